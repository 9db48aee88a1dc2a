// Stand-in for the cloud SDK's cloud-storage state of a camera.
package com.lanmenex.smartlife.sdk.device.entity;

public class WCloudCameraCloudStatus {
    private String device_id;
    private int status;
    /** Expiry time in milliseconds since the epoch; 0 if never opened. */
    private long expires;
    private long open_time;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    /** 1 while cloud storage is open and not expired, else 0. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public void setOpen_time(long open_time) {
        this.open_time = open_time;
    }
}
