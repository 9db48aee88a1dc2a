// Stand-in for the cloud SDK's bind request: the device that checked in with a pairing token and
// where to put it.
package com.lanmenex.smartlife.sdk.device.entity;

public class WCloudCreateDevice {
    private String device_id;
    private String product_key;
    private String token;
    private String name;
    private int house_id;
    private int room_id;
    private String mac;
    private String ip;
    private String version;

    public WCloudCreateDevice() {
        room_id = -1;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getProduct_key() {
        return product_key;
    }

    public void setProduct_key(String product_key) {
        this.product_key = product_key;
    }

    /** The pairing token the device checked in with. */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** Device name; the product name when empty. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    /** Room id, or -1 for none. */
    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
