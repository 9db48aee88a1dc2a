/*
 * Whether BleScannerManager has a scan running.
 */
package com.lanmenex.smartlife.device.client.channel.ble.scan.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
