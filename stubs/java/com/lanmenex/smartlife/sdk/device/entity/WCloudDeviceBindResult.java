// Stand-in for the cloud SDK's pairing-token check answer.
package com.lanmenex.smartlife.sdk.device.entity;

public class WCloudDeviceBindResult {
    private String token;
    private String device_id;
    private String product_key;
    /** 0 waiting for the device, 1 device checked in, 2 device bound. */
    private int bind_status;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** The device that checked in with the token; null while none has. */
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

    public void setBind_status(int bind_status) {
        this.bind_status = bind_status;
    }
}
