// Stand-in for the cloud SDK's property state of one device (numbers in dp_status are Double).
package com.lanmenex.smartlife.sdk.device.entity;

import java.util.Map;

public class WCloudDeviceProperty {
    private String device_id;
    private String product_key;
    private int online_status;
    private Map<String, Object> dp_status;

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

    /** 1 online, 0 offline. */
    public int getOnline_status() {
        return online_status;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    public Map<String, Object> getDp_status() {
        return dp_status;
    }

    public void setDp_status(Map<String, Object> dp_status) {
        this.dp_status = dp_status;
    }
}
