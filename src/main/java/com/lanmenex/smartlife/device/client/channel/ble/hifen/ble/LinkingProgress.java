/*
 * Steps BleLinker reports through onProgress, listed in the order a run reaches them.
 */
package com.lanmenex.smartlife.device.client.channel.ble.hifen.ble;

public enum LinkingProgress {
    SCAN_MODULE,
    CONNECT_MODULE,
    SEND_DATA,
    WAIT_MODULE_ID
}
