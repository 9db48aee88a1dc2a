// Stand-in for the cloud SDK's scene action: set one property of one device.
package com.lanmenex.smartlife.sdk.scene.entity;

import java.io.Serializable;

public class WCloudSceneAction implements Serializable {
    private String device_id;
    private String product_key;
    private String name;
    private String property_name;
    private String property_name_label;
    private String property_value;
    private WCloudSceneDeviceInfo device_info;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getProduct_key() {
        return product_key;
    }

    public void setProduct_key(String product_key) {
        this.product_key = product_key;
    }

    /** Optional text of the action. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Property identifier, e.g. "power_switch". */
    public String getProperty_name() {
        return property_name;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public String getProperty_name_label() {
        return property_name_label;
    }

    public void setProperty_name_label(String property_name_label) {
        this.property_name_label = property_name_label;
    }

    public String getProperty_value() {
        return property_value;
    }

    public void setProperty_value(String property_value) {
        this.property_value = property_value;
    }

    public WCloudSceneDeviceInfo getDevice_info() {
        return device_info;
    }

    public void setDevice_info(WCloudSceneDeviceInfo device_info) {
        this.device_info = device_info;
    }
}
