/*
 * Carries the values one setup run reported for a device. deviceId, productKey and version can be
 * read back. random, code and wifiCloud can only be set and show up only in toString.
 */
package com.lanmenex.smartlife.device.client;

/**
 * What a setup transport learnt of the device it configured.
 */
public class DeviceResultModel {
    private String random;
    private String code;
    private String wifiCloud;
    private String deviceId;
    private String productKey;
    private String version;

    public void setRandom(String random) {
        this.random = random;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setWifiCloud(String wifiCloud) {
        this.wifiCloud = wifiCloud;
    }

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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints all six fields, including the write-only ones, with null fields shown as the text
        // "null".
        return "DeviceResultModel{random='" + random + "', code='" + code + "', wifiCloud='" + wifiCloud
                + "', deviceId='" + deviceId + "', productKey='" + productKey + "', version='" + version + "'}";
    }
}
