package com.lanmenex.smartlife.device.client.channel.ble.smartble.data;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

/**
 * A peripheral seen by a scan or asked for by MAC, with the product the cloud says it is.
 */
public class BleDevice {
    private final BluetoothDevice mDevice;
    private String mProductName;
    private String mProductKey;
    private String mProductIcon;

    public BleDevice(BluetoothDevice device) {
        mDevice = device;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    @SuppressLint("MissingPermission")
    public String getName() {
        return mDevice.getName();
    }

    public String getMac() {
        return mDevice.getAddress();
    }

    /** The product's name once the cloud has named the advertised product key, else null. */
    public String getProductName() {
        return mProductName;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    public void setProductKey(String productKey) {
        mProductKey = productKey;
    }

    public void setProductIcon(String productIcon) {
        mProductIcon = productIcon;
    }
}
