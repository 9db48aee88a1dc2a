// Stand-in for the cloud SDK's share code of a device ("device##...") or group ("group##...").
package com.lanmenex.smartlife.sdk.share.entity;

public class WCloudDeviceShareCode {
    private String share_code;
    /** Expiry time in milliseconds since the epoch. */
    private long expire_time;

    public String getShare_code() {
        return share_code;
    }

    public void setShare_code(String share_code) {
        this.share_code = share_code;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }
}
