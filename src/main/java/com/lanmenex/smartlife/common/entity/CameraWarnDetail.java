package com.lanmenex.smartlife.common.entity;

import java.io.Serializable;

/**
 * One camera alarm as the message and alarm lists show it: when, which device, the message, the
 * snapshot and the clip, and whether its clip is the one playing.
 */
public class CameraWarnDetail implements Serializable {
    String startTime;
    String videoUrl;
    String videoImage;
    String deviceId;
    String type;
    String deviceName;
    String content;
    boolean play;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The event type, e.g. "cry_detect", "voice_detect" or "movement_detect".
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
