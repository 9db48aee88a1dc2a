// Stand-in for the cloud SDK's pairing progress of one device.
package com.lanmenex.smartlife.sdk.device.entity;

public class WCloudDeviceStatus {
    private String deviceId;
    private String productKey;
    private int bindStatus;
    private int onlineStatus;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    /** 1 once the device has checked in with the pairing token, else 0. */
    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }
}
