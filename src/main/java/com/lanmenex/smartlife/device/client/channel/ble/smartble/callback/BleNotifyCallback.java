package com.lanmenex.smartlife.device.client.channel.ble.smartble.callback;

import com.lanmenex.smartlife.device.client.channel.ble.smartble.exception.BleException;

/**
 * Outcome of BleManager.notify and each value the characteristic then sends, on the main thread.
 */
public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
