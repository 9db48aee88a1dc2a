package com.lanmenex.smartlife.device.event;

/**
 * Asks the pairing screens to go back to the Wi-Fi screen, to try again.
 */
public class PopStackEvent {
    public static PopStackEvent popToWifi() {
        return new PopStackEvent();
    }
}
