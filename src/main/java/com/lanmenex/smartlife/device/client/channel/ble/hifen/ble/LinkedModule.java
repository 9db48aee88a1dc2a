package com.lanmenex.smartlife.device.client.channel.ble.hifen.ble;

/**
 * The module a run reached: its Bluetooth address and the id it notified.
 */
public class LinkedModule {
    private final String mMac;
    private final String mModuleId;

    public LinkedModule(String mac, String moduleId) {
        mMac = mac;
        mModuleId = moduleId;
    }

    @Override
    public String toString() {
        return "LinkedModule{mac='" + mMac + "', moduleId='" + mModuleId + "'}";
    }
}
