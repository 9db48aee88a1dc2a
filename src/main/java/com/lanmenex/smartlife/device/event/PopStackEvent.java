package com.lanmenex.smartlife.device.event;

/**
 * Asks the pairing screens to go back to one of them, e.g. to the Wi-Fi screen to try again.
 */
public class PopStackEvent {
    public static final int TARGET_WIFI = 1;

    private final int target;

    private PopStackEvent(int target) {
        this.target = target;
    }

    public static PopStackEvent popToWifi() {
        return new PopStackEvent(TARGET_WIFI);
    }

    public int getTarget() {
        return target;
    }
}
