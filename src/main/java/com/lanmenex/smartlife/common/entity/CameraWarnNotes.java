/*
 * Serializable holder for one camera warning note row: an image resource id, a device id, note
 * text and a selection flag, each read and written through a plain getter and setter pair.
 */
package com.lanmenex.smartlife.common.entity;

import java.io.Serializable;

public class CameraWarnNotes implements Serializable {
    int imgRes;
    String deviceId;
    boolean isSelected;
    String notesText;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getNotesText() {
        return notesText;
    }

    public void setNotesText(String notesText) {
        this.notesText = notesText;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
