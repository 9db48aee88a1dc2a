package com.lanmenex.smartlife.device.client.channel.ble.smartble.callback;

import com.lanmenex.smartlife.device.client.channel.ble.smartble.exception.BleException;

/**
 * Outcome of BleManager.write, once per packet written (current counts from 1 to total), on the
 * main thread. A failure ends the write.
 */
public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
