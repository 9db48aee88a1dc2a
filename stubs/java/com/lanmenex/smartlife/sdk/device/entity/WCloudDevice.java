// Stand-in for the cloud SDK's device: a device as the signed-in user sees it, plus the requests
// about one device.
package com.lanmenex.smartlife.sdk.device.entity;

import com.lanmenex.smartlife.sdk.cloud.CloudCall;
import com.lanmenex.smartlife.sdk.cloud.DeviceService;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import java.util.HashMap;
import java.util.Map;

public class WCloudDevice {
    private String deviceId;
    private String name;
    private String icon;
    private String productKey;
    private String productName;
    private String category;
    private String deviceType;
    private String model;
    private String online;
    private String ownerId;
    private int houseId;
    private int roomId;
    private String roomName;
    private long bindTime;
    private String label;
    private String ip;
    private String mac;
    private String version;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /** "wifi", or "local_ble". */
    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /** e.g. "sxzes" for the camera. */
    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /** "1" online, "0" offline. */
    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    /** Room id, or -1 for none. */
    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public long getBindTime() {
        return bindTime;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }

    /** "master" for the device's owner, "share" for others. */
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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

    /** Renames this device (deviceId must be set). */
    public void modifyDeviceInfo(String name, WCloudHttpCallback<WCloudDeviceBasicInfo> callback) {
        String id = deviceId;
        CloudCall.run(callback, () -> DeviceService.rename(id, name));
    }

    /** Basic information of this device (deviceId must be set). */
    public void fetchDeviceBasicInfo(WCloudHttpCallback<WCloudDeviceBasicInfo> callback) {
        String id = deviceId;
        CloudCall.run(callback, () -> DeviceService.basicInfo(id));
    }

    /** A page of the camera's alarms (params: start_time, end_time, page, number, event_type). */
    public void fetchCameraWarnInfo(String deviceId, Map<String, Object> params,
                                    WCloudHttpCallback<WCloudCameraWarnInfo> callback) {
        Map<String, Object> copy = copy(params);
        CloudCall.run(callback, () -> DeviceService.warnInfo(deviceId, copy));
    }

    /** Clips recorded in the cloud (params: device_id, start_time, end_time). */
    public void fetchCameraCloudBackInfo(Map<String, Object> params, WCloudHttpCallback<WCloudCameraCloudBackInfo> callback) {
        Map<String, Object> copy = copy(params);
        CloudCall.run(callback, () -> DeviceService.cloudRecords(copy));
    }

    /** Alarm counts per day (params: optional start_time, end_time). */
    public void getCameraWarnDailyNum(String deviceId, Map<String, Object> params,
                                      WCloudHttpCallback<WCloudCameraWarnDailyCount> callback) {
        Map<String, Object> copy = copy(params);
        CloudCall.run(callback, () -> DeviceService.dailyCount(deviceId, copy));
    }

    public void getCameraCloudStatus(String deviceId, WCloudHttpCallback<WCloudCameraCloudStatus> callback) {
        CloudCall.run(callback, () -> DeviceService.cloudStatus(deviceId));
    }

    /** Opens cloud recording (params: device_id, expires as epoch time). */
    public void openCameraCloud(Map<String, Object> params, WCloudHttpCallback<Object> callback) {
        Map<String, Object> copy = copy(params);
        CloudCall.run(callback, () -> DeviceService.openCloud(copy));
    }

    private static Map<String, Object> copy(Map<String, Object> params) {
        return params == null ? new HashMap<>() : new HashMap<>(params);
    }
}
