// Stand-in for the cloud SDK's scene feature: one product property a scene can test or set.
package com.lanmenex.smartlife.sdk.product.entity;

import java.util.Map;

public class WCloudDeviceFeatureInfo {
    private String product_key;
    private String property_name;
    private String name;
    private String desp;
    /** "bool", "value" or "enum". */
    private String data_type;
    private double min;
    private double max;
    private String unit;
    private Map<String, String> values;

    public String getProduct_key() {
        return product_key;
    }

    public void setProduct_key(String product_key) {
        this.product_key = product_key;
    }

    /** Property identifier, e.g. "power_switch". */
    public String getProperty_name() {
        return property_name;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /** Allowed values and their labels, for bool and enum properties. */
    public Map<String, String> getValues() {
        return values;
    }

    public void setValues(Map<String, String> values) {
        this.values = values;
    }
}
