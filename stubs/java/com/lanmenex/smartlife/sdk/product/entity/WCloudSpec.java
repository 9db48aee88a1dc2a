// Stand-in for the cloud SDK's product property definition (the device's thing model).
package com.lanmenex.smartlife.sdk.product.entity;

import java.util.Map;

public class WCloudSpec {
    private String identifier;
    private String name;
    /** "rw" or "r". */
    private String access_mode;
    /** "bool", "value", "enum" or "string". */
    private String data_type;
    private double min;
    private double max;
    private double step;
    private String unit;
    private Map<String, String> values;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAccess_mode(String access_mode) {
        this.access_mode = access_mode;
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

    public double getStep() {
        return step;
    }

    public void setStep(double step) {
        this.step = step;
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
