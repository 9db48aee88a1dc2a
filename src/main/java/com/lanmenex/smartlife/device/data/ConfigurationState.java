package com.lanmenex.smartlife.device.data;

/**
 * Where pairing stands: the step (0 send the Wi-Fi to the device, 1 the device joins the cloud,
 * 2 bind it to the account) and that step's state.
 */
public class ConfigurationState {
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;

    private final int index;
    private final int state;

    public ConfigurationState(int index, int state) {
        this.index = index;
        this.state = state;
    }

    public int getIndex() {
        return index;
    }

    public int getState() {
        return state;
    }

    public boolean isFailure() {
        return state == STATE_FAILED;
    }
}
