/*
 * Declares the device operations the repository layer calls: binding and unbinding, moving devices
 * between rooms, renaming, sharing by account, share code or group, reading basic info, properties
 * and status, sending commands, camera alert and cloud-storage queries, and the pairing-token and
 * cloud-check steps of adding a device. Every method is asynchronous and hands its result only to
 * the callback passed last. Methods taking an OnViewStateCallback receive the result wrapped as a
 * success or error ViewState. Methods taking a WCloudHttpCallback receive the raw SDK result or
 * WCloudHTTPError, so callers must handle both styles.
 */
package com.lanmenex.smartlife.data.repository.device.source;

import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.sdk.common.entity.WCloudListInfo;
import com.lanmenex.smartlife.sdk.device.WCloudDeviceRegistration;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraCloudBackInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraCloudStatus;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraWarnDailyCount;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraWarnInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCreateDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBasicInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBindResult;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceProperty;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceRequestInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceStatus;
import com.lanmenex.smartlife.sdk.device.entity.WCloudParingToken;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.List;
import java.util.Map;

/**
 * 设备数据获取接口
 *
 */
public interface DeviceDataSource {

    /**
     * 添加设备
     *
     * @param createDevice 添加设备参数
     * @param callback     回调
     */
    void bindDevice(WCloudCreateDevice createDevice, OnViewStateCallback<WCloudDevice> callback);

    /**
     * 删除设备
     *
     * @param detail   设备详情
     * @param callback 回调
     */
    void unbindDevice(DeviceDetail detail, OnViewStateCallback<Object> callback);

    /**
     * 删除设备
     *
     * @param deviceId 设备ID
     * @param callback 回调
     */
    void unbindDevice(String deviceId, OnViewStateCallback<Object> callback);

    /**
     * 修改设备所在房间
     *
     * @param details    设备详情列表
     * @param roomDetail 房间信息详情
     * @param callback   回调
     */
    void modifyDeviceRoom(List<DeviceDetail> details, RoomDetail roomDetail,
                          OnViewStateCallback<Object> callback);

    /**
     * 修改设备名称
     *
     * @param detail   设备详情
     * @param name     新设备名称
     * @param callback 回调
     */
    void modifyDeviceName(DeviceDetail detail, String name, OnViewStateCallback<WCloudDeviceBasicInfo> callback);

    /**
     * 通过账号分享设备
     *
     * @param deviceId 设备ID
     * @param username 账号
     * @param callback 回调
     */
    void shareDeviceByAccount(String deviceId, String username, OnViewStateCallback<Object> callback);

    /**
     * 获取分享码
     *
     * @param deviceId 设备ID
     * @param callback 回调
     */
    void fetchDeviceShareCode(String deviceId, OnViewStateCallback<String> callback);

    /**
     * 通过分享码获取分享设备
     *
     * @param shareCode 分享码
     * @param callback          回调
     */
    void shareDeviceByShareCode(String shareCode, WCloudHttpCallback<Object> callback);

    /**
     * Reads basic info for one device by its ID; the result arrives wrapped in a ViewState.
     */
    void fetchDeviceBasicInfo(String deviceId, OnViewStateCallback<WCloudDeviceBasicInfo> callback);

    /**
     * Queries property values for several devices in one request, each described by a
     * WCloudDeviceRequestInfo; the list result arrives as a ViewState.
     */
    void fetchDeviceProperties(List<WCloudDeviceRequestInfo> devices,
                               OnViewStateCallback<WCloudListInfo<WCloudDeviceProperty>> callback);

    /**
     * Sends a control command built as WCloudDeviceRegistration.CommandParams; the raw SDK
     * callback gets the outcome.
     */
    void sendCommand(WCloudDeviceRegistration.CommandParams params, WCloudHttpCallback<Object> callback);


    /**
     * Fetches camera alert records for a device, with filter parameters passed as a key-value map.
     */
    void fetchCameraWarnInfo(String deviceId, Map<String, Object> params,
                             OnViewStateCallback<WCloudCameraWarnInfo> callback);

    /**
     * Fetches camera cloud playback info; the device is identified only through the params map.
     */
    void fetchCameraCloudBackInfo(Map<String, Object> params,
                                  OnViewStateCallback<WCloudCameraCloudBackInfo> callback);

    /**
     * Turns on camera cloud storage with the given parameters; the caller learns only success or
     * failure.
     */
    void openCameraCloud(Map<String, Object> params, OnViewStateCallback<Object> callback);

    /**
     * Gets per-day camera alert counts; unlike the neighbouring camera methods it reports through
     * a raw WCloudHttpCallback.
     */
    void getCameraWarnDailyNum(String deviceId, Map<String, Object> params,
                               WCloudHttpCallback<WCloudCameraWarnDailyCount> callback);

    void getCameraCloudStatus(String deviceId, OnViewStateCallback<WCloudCameraCloudStatus> callback);

    /**
     * Queries device status using a product key and a token as well as the device ID.
     */
    void fetchDeviceStatus(String deviceId, String productKey, String token,
                           WCloudHttpCallback<WCloudDeviceStatus> callback);

    /**
     * Requests a pairing token for a product, pairing type and region, for use while adding a new
     * device.
     */
    void fetchDeviceParingToken(String productKey, String paringType, String region,
                                WCloudHttpCallback<WCloudParingToken> callback);

    /**
     * Asks the cloud, by token, whether a device has been bound; the bind result comes back
     * through the raw callback.
     */
    void checkDeviceInCloud(String token, WCloudHttpCallback<WCloudDeviceBindResult> callback);

    /**
     * 通过账号共享群组
     *
     * @param groupId     群组ID
     * @param username    用户名称
     * @param callback    回调
     */

    public void shareGroupByAccount(int groupId, String username, WCloudHttpCallback<Object> callback);
}
