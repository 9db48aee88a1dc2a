package com.lanmenex.smartlife.device.client.channel.ble.hifen.ble;

import android.net.wifi.WifiInfo;

/**
 * Events of one BleLinker run, on the main thread.
 */
public interface OnLinkListener {

    void onModuleLinked(LinkedModule linkedModule);

    void onModuleLinkTimeOut();

    void onDataNotified(byte[] data);

    /**
     * @return true to go ahead (the run finishes), false to stop the run there.
     */
    boolean onModuleId(String moduleId);

    void onFinished();

    void onError(LinkingError linkingError);

    void onProgress(LinkingProgress linkingProgress);

    void onBluetoothEnabledChanged(boolean isEnabled);

    void onWifiConnectivityChanged(boolean isConnected, String ssid, WifiInfo wifiInfo);
}
