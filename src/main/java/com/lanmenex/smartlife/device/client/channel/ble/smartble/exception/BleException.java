package com.lanmenex.smartlife.device.client.channel.ble.smartble.exception;

/**
 * A failed Bluetooth operation: a code (the GATT status where there is one) and a description.
 */
public class BleException {
    private final int mCode;
    private final String mDescription;

    public BleException(int code, String description) {
        mCode = code;
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    @Override
    public String toString() {
        return "BleException{code=" + mCode + ", description='" + mDescription + "'}";
    }
}
