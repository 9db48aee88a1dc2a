package com.lanmenex.smartlife.data.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;

import java.io.Serializable;

/**
 * One row of the device table: a cloud device, a local BLE device ("local_ble") or a group
 * ("zdk_group"). device_id is unique, so inserting a device again replaces its old row.
 */
@Entity(tableName = "device", indices = {@Index(value = "device_id", unique = true)})
public class DeviceDetail implements Serializable {

    // With autoGenerate, an int id of 0 on insert lets Room assign the key; a nonzero id is used
    // as given.
    @PrimaryKey(autoGenerate = true)
    private int id;

    // Stored as a long column; convert copies it unchanged.
    @ColumnInfo(name = "bind_time")
    private long bindTime;

    private String category;

    // Uniquely indexed, so a second row with the same device_id conflicts, and the insert's
    // conflict strategy decides whether it fails or replaces.
    @ColumnInfo(name = "device_id")
    private String deviceId;

    @ColumnInfo(name = "device_type")
    private String deviceType;

    private String icon;

    private String label;

    private String model;

    private String name;

    // Kept as the string the cloud record gives, not as a boolean.
    private String online;

    @ColumnInfo(name = "house_id")
    private int houseId;

    @ColumnInfo(name = "owner_id")
    private String ownerId;

    @ColumnInfo(name = "product_key")
    private String productKey;

    @ColumnInfo(name = "product_name")
    private String productName;

    @ColumnInfo(name = "room_name")
    private String roomName;

    // Devices are joined to RoomDetail on this column through RoomAndDeviceList.
    @ColumnInfo(name = "room_id")
    private int roomId;

    // convert never touches this field; it changes only through setSwitchStatus and starts at 0 on
    // a new object.
    @ColumnInfo(name = "switch_status")
    private int switchStatus;

    private String ip;

    private String mac;

    private String version;

    /**
     * Copies the cloud device's fields into this row and returns it. The row id is left alone.
     */
    public DeviceDetail convert(WCloudDevice device) {
        // Every copied field is overwritten even when the source value is null; a device whose
        // getIp() returns null clears a previously held ip.
        bindTime = device.getBindTime();
        category = device.getCategory();
        deviceId = device.getDeviceId();
        deviceType = device.getDeviceType();
        icon = device.getIcon();
        label = device.getLabel();
        model = device.getModel();
        name = device.getName();
        online = device.getOnline();
        houseId = device.getHouseId();
        ownerId = device.getOwnerId();
        productKey = device.getProductKey();
        productName = device.getProductName();
        roomName = device.getRoomName();
        roomId = device.getRoomId();
        ip = device.getIp();
        mac = device.getMac();
        version = device.getVersion();
        // Returning this lets new DeviceDetail().convert(device) build a row in one expression.
        return this;
    }

    // Stays 0 on an object built with convert until it is set or read back from the table.
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getBindTime() {
        return bindTime;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
