/*
 * Connection events from BleManager: onStartConnect runs on the connecting caller's thread, and
 * the other events are posted to the main thread.
 */
package com.lanmenex.smartlife.device.client.channel.ble.smartble.callback;

import android.bluetooth.BluetoothGatt;

import com.lanmenex.smartlife.device.client.channel.ble.smartble.data.BleDevice;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.exception.BleException;

/**
 * Outcome of BleManager.connect, on the main thread. Success comes once the services are known.
 */
public abstract class BleGattCallback {

    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    /**
     * isActiveDisConnected is true when BleManager.disconnect ended the link, and false when the
     * link dropped.
     */
    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
