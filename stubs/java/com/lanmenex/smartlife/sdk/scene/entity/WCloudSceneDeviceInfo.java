// Stand-in for the cloud SDK's device summary inside a scene rule, filled from the device's
// current state.
package com.lanmenex.smartlife.sdk.scene.entity;

import java.io.Serializable;

public class WCloudSceneDeviceInfo implements Serializable {
    private String device_id;
    private String device_name;
    private String online;
    private String room_name;
    private String device_icon;
    private String productKey;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    /** "1" online, "0" offline. */
    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getDevice_icon() {
        return device_icon;
    }

    public void setDevice_icon(String device_icon) {
        this.device_icon = device_icon;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }
}
