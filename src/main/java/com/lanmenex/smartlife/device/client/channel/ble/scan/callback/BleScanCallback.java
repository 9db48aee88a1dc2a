package com.lanmenex.smartlife.device.client.channel.ble.scan.callback;

import com.lanmenex.smartlife.device.client.channel.ble.smartble.data.BleDevice;

import java.util.List;

/**
 * Events of one scan, on the main thread: each matching device once as it turns up, then all of
 * them when the scan ends.
 */
public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
