package com.lanmenex.smartlife.common.entity;

/**
 * Data of the firmware messages (300015 check, 300016 upgrade, 300017 progress, 300018 result):
 * the version the device runs, the newest version it can get (the same when there is none), and the
 * upgrade's progress in percent (progress messages and the result only).
 */
public class FirmwareUpdateInfo {
    private String current_version;
    private String new_version;
    private int progress;

    public String getCurrent_version() {
        return current_version;
    }

    public String getNew_version() {
        return new_version;
    }

    public int getProgress() {
        return progress;
    }
}
