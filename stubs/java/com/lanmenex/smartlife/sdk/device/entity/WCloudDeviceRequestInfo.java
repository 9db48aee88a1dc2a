// Stand-in for the cloud SDK's device reference in a property query.
package com.lanmenex.smartlife.sdk.device.entity;

public class WCloudDeviceRequestInfo {
    private String device_id;
    private String product_key;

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
}
