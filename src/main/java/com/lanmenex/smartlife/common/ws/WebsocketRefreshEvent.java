package com.lanmenex.smartlife.common.ws;

/**
 * EventBus event: the cloud's web socket reported a change of this device (DeviceInfoActivity
 * leaves for the home screen when it is the device it shows).
 */
public class WebsocketRefreshEvent {
    private final String deviceId;

    public WebsocketRefreshEvent(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
