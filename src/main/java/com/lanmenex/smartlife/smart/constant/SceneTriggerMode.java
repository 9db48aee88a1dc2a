/*
 * Maps each scene type to the number the cloud uses, read through getValue: 1 and 2 for manual and
 * automatic scenes, 3 and 4 for their recommended forms.
 */
package com.lanmenex.smartlife.smart.constant;

/**
 * Scene types as the cloud numbers them.
 */
public enum SceneTriggerMode {
    TRIGGER_MANUAL(1),
    TRIGGER_AUTO(2),
    TRIGGER_AUTO_RECOMMEND(3),
    TRIGGER_MANUAL_RECOMMEND(4);
    private final int value;

    SceneTriggerMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
