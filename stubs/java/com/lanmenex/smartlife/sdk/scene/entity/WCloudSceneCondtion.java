// Stand-in for the cloud SDK's scene condition: a timer (type 2, cron) or a device property test
// (type 1).
package com.lanmenex.smartlife.sdk.scene.entity;

import java.io.Serializable;

public class WCloudSceneCondtion implements Serializable {
    private int type;
    private String cron;
    private String name;
    private String device_id;
    private String product_key;
    private String property_name;
    private String property_name_label;
    private String match_rule;
    private String property_value;
    private WCloudSceneDeviceInfo device_info;

    /** 1 device property, 2 timer. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Timer as "minute hour * * days", days like "1,2,3" or "*". */
    public String getCron() {
        return cron;
    }

    public void setCron(String cron) {
        this.cron = cron;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    /** "eq", "gt", "lt", "gte" or "lte". */
    public String getMatch_rule() {
        return match_rule;
    }

    public void setMatch_rule(String match_rule) {
        this.match_rule = match_rule;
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
