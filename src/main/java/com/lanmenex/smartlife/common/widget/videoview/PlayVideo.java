/*
 * Holds a recorded clip's details. VideoPlayer.playReplay reads cameraId and url from it to start
 * the replay. Fields stay null or 0 until their setters are called, and they are passed on as they
 * are.
 */
package com.lanmenex.smartlife.common.widget.videoview;

import com.worthcloud.avlib.basemedia.MediaControl;

/**
 * A recorded clip to replay: the camera it comes from and its address.
 */
public class PlayVideo {
    private MediaControl.PlayType playType;
    private String url;
    private String videoName;
    private String cameraId;
    private int videoID;

    public void setPlayType(MediaControl.PlayType playType) {
        this.playType = playType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /**
     * playReplay makes this the player's device id, which stop() later uses when it stops
     * playback.
     */
    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public void setVideoID(int videoID) {
        this.videoID = videoID;
    }
}
