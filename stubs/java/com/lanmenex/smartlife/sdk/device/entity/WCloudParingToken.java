// Stand-in for the cloud SDK's pairing token: a device that joins with it can then be bound
// by the user who asked for it.
package com.lanmenex.smartlife.sdk.device.entity;

public class WCloudParingToken {
    private String token;
    private String product_key;
    private String paring_type;
    private String region;
    /** Expiry time in milliseconds since the epoch. */
    private long expire_time;
    /** Region label the device must belong to ("cn", "us", "eu"). */
    private String domain;
    /** Host the device reports to. */
    private String base_host;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getProduct_key() {
        return product_key;
    }

    public void setProduct_key(String product_key) {
        this.product_key = product_key;
    }

    public String getParing_type() {
        return paring_type;
    }

    public void setParing_type(String paring_type) {
        this.paring_type = paring_type;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getBase_host() {
        return base_host;
    }

    public void setBase_host(String base_host) {
        this.base_host = base_host;
    }
}
