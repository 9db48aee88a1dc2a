// Stand-in for LinkInfo of the WorthCloud camera/P2P/MQTT library (com.worthcloud.*, not served).
package com.worthcloud.avlib.bean;

/**
 * An open P2P link to one camera. The handle tells links to the same camera apart: a link that was
 * dropped and opened again gets a new handle.
 */
public class LinkInfo {
    private final String deviceId;
    private final long linkHandle;

    public LinkInfo(String deviceId, long linkHandle) {
        this.deviceId = deviceId;
        this.linkHandle = linkHandle;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getLinkHandle() {
        return linkHandle;
    }
}
