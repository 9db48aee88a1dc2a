/*
 * Failure causes that BleLinker hands to OnLinkListener.onError, one per failing step.
 */
package com.lanmenex.smartlife.device.client.channel.ble.hifen.ble;

public enum LinkingError {
    MODULE_NOT_FOUND,
    CONNECT_FAILED,
    CHARACTERISTIC_NOT_FOUND,
    NOTIFY_FAILED,
    WRITE_FAILED
}
