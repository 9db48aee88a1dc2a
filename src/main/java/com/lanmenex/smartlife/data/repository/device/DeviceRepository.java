/*
 * Sits between callers and two stores: DeviceDataSource for cloud requests (binding, sharing,
 * commands, pairing tokens, camera data) and the AppDatabase device DAO for locally cached
 * DeviceDetail rows. Most methods pass their arguments and callback straight through, and remote
 * results arrive asynchronously through OnViewStateCallback or WCloudHttpCallback. The DAO reads
 * that return a list or an entity hand back their result directly, and getDevice returns LiveData.
 * fetchDeviceProperties is where the two stores meet: it forwards the fetched cloud properties to
 * the caller, then merges switch and online state into the cached devices of a house and writes
 * them back if anything changed.
 */
package com.lanmenex.smartlife.data.repository.device;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.data.repository.BaseRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSource;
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
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.List;
import java.util.Map;

public class DeviceRepository extends BaseRepository {

    /**
     * Every cloud request in this class goes through this source.
     */
    private final DeviceDataSource mDataSource;
    private final AppDatabase mDatabase;

    public DeviceRepository(DeviceDataSource dataSource, AppDatabase database) {
        mDataSource = dataSource;
        mDatabase = database;
    }

    public void getDeviceById(String deviceId,
                              OnViewStateCallback<DeviceDetail> callback) {
        // Reads the DAO on the calling thread and always reports success with whatever the DAO
        // returns, including null; this method never produces an error state.
        DeviceDetail deviceDetail = mDatabase.deviceDao().getDeviceById(deviceId);
        callback.onCallback(ViewState.ofSuccess(deviceDetail));
    }

    /**
     * 根据设备id查询设备信息
     *
     * @param deviceId 设备id
     * @return 设备信息的[LiveData]
     */
    public LiveData<DeviceDetail> getDevice(String deviceId) {
        // Returns the DAO's LiveData itself, so callers observe it rather than receive a one-time
        // value.
        return mDatabase.deviceDao().loadDeviceById(deviceId);
    }

    /** 绑定设备 */
    public void bindDevice(WCloudCreateDevice createDevice,
                           OnViewStateCallback<WCloudDevice> callback) {
        mDataSource.bindDevice(createDevice, callback);
    }

    /** 解绑云端设备 */
    public void unbindDevice(DeviceDetail deviceDetail,
                             OnViewStateCallback<Object> callback) {
        mDataSource.unbindDevice(deviceDetail, callback);
    }

    /** 解绑云端设备 */
    public void unbindDevice(String deviceId,
                             OnViewStateCallback<Object> callback) {
        mDataSource.unbindDevice(deviceId, callback);
    }

    /** 获取设备列表 */
    public List<DeviceDetail> getDeviceList(int houseId) {
        // fetchDeviceProperties uses this method to load the rows it merges and then writes back.
        return mDatabase.deviceDao().loadAllDevicesByHouseId(houseId);
    }

    /** 获取云端设备列表 */
    public List<DeviceDetail> getCloudDeviceList(int houseId) {
        return mDatabase.deviceDao().loadCloudDevices(houseId);
    }


    /** 更新设备列表 */
    public void updateDeviceList(List<DeviceDetail> deviceDetails) {
        // Writes the given entities back in one DAO call; fetchDeviceProperties uses it after a
        // merge.
        mDatabase.deviceDao().updateDevices(deviceDetails);
    }

    /** 更新设备 */
    public void updateDevice(DeviceDetail deviceDetail) {
        mDatabase.deviceDao().updateDevice(deviceDetail);
    }

    /** 修改设备房间 */
    public void modifyDeviceRoom(List<DeviceDetail> deviceDetails,
                                 RoomDetail roomDetail,
                                 OnViewStateCallback<Object> callback) {
        // Moves every listed device to roomDetail in a single data source call.
        mDataSource.modifyDeviceRoom(deviceDetails, roomDetail, callback);
    }

    /** 修改设备名称 */
    public void modifyDeviceName(DeviceDetail device, String deviceName,
                                 OnViewStateCallback<WCloudDeviceBasicInfo> callback) {
        mDataSource.modifyDeviceName(device, deviceName, callback);
    }

    /** 通过账号共享设备 */
    public void shareDeviceByAccount(String deviceId, String account,
                                     OnViewStateCallback<Object> callback) {
        mDataSource.shareDeviceByAccount(deviceId, account, callback);
    }

    /** 获取设备分享码 */
    public void fetchDeviceShareCode(String deviceId,
                                     OnViewStateCallback<String> callback) {
        mDataSource.fetchDeviceShareCode(deviceId, callback);
    }

    /** 通过分享码共享设备 */
    public void shareDeviceByShareCode(String shareCode,
                                       WCloudHttpCallback<Object> callback) {
        // Takes a WCloudHttpCallback instead of an OnViewStateCallback, and that callback is
        // passed straight to the data source.
        mDataSource.shareDeviceByShareCode(shareCode, callback);
    }

    /**
     * 根据设备Id 获取设备基本信息
     *
     * @param deviceId 设备id
     */
    public void fetchDeviceBasicInfo(String deviceId,
                                     OnViewStateCallback<WCloudDeviceBasicInfo> callback) {
        mDataSource.fetchDeviceBasicInfo(deviceId, callback);
    }

    /**
     * 获取设备状态，并覆盖更新到设备列表
     */
    public void fetchDeviceProperties(int houseId,
                                      List<WCloudDeviceRequestInfo> devices,
                                      OnViewStateCallback<WCloudListInfo<WCloudDeviceProperty>> callback) {
        // Passes the request to the data source with a wrapping callback, so the fetched
        // properties can also be merged into the cached devices of houseId.
        mDataSource.fetchDeviceProperties(devices,
                new OnViewStateCallback<WCloudListInfo<WCloudDeviceProperty>>() {
                    @Override
                    public void onCallback(ViewState<WCloudListInfo<WCloudDeviceProperty>> viewState) {
                        viewState.onSuccess(deviceListProperties -> {
                            // The caller is told first, before any merge, and a null callback is
                            // allowed; the merge below still runs without one.
                            if (callback != null) {
                                callback.onCallback(ViewState.ofSuccess(deviceListProperties));
                            }
                            // There is nothing to merge when the response has no records or the
                            // house has no cached devices.
                            if (deviceListProperties.getList() == null || deviceListProperties.getList().size() == 0) {
                                return;
                            }
                            List<DeviceDetail> list = getDeviceList(houseId);
                            if (list == null || list.size() == 0) {
                                return;
                            }
                            // Tracks whether any switch or online value changed; the list is
                            // written back only in that case.
                            boolean isEqual = true;
                            for (DeviceDetail deviceDetail : list) {
                                boolean find = false;
                                for (WCloudDeviceProperty record : deviceListProperties.getList()) {
                                    // Records are matched by device id, and the break after a
                                    // match means only the first record with that id is used.
                                    if (TextUtils.equals(deviceDetail.getDeviceId(), record.getDevice_id())) {
                                        if (record.getDp_status() != null) {
                                            for (Map.Entry<String, Object> entry : record.getDp_status().entrySet()) {
                                                // Either key counts as the device's switch, and the
                                                // break below stops at the first such key found in
                                                // the map's iteration order.
                                                if (TextUtils.equals(entry.getKey(), "power_switch")
                                                        || TextUtils.equals(entry.getKey(), "power_switch1")) {
                                                    find = true;
                                                    int lastSwitchStatus = deviceDetail.getSwitchStatus();
                                                    // The value must be a Double and is truncated to
                                                    // int. E.g. a local status of 0 and a record value
                                                    // of 1.0 give 1, so the change is logged, stored on
                                                    // the entity, and marks the list as changed.
                                                    int currentSwitchStatus = ((Double) entry.getValue()).intValue();
                                                    if (lastSwitchStatus != currentSwitchStatus) {
                                                        LogUtils.d(deviceDetail.getName(), "开关发生改变:" + lastSwitchStatus + "->" + entry.getValue());
                                                        try {
                                                            deviceDetail.setSwitchStatus(((Double) entry.getValue()).intValue());
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        isEqual = false;
                                                    }
                                                    // 只取第一个开关状态
                                                    break;
                                                }
                                            }
                                            // Online state is compared as text: a cached "0"
                                            // against an online_status of 1 (text "1") differs, so
                                            // the entity takes "1". This check runs only when the
                                            // record has a dp_status map.
                                            if (!TextUtils.equals(deviceDetail.getOnline(), "" + record.getOnline_status())) {
                                                LogUtils.d(deviceDetail.getName() + ":" + deviceDetail.getRoomName(),
                                                        "在线状态发生改变:" + deviceDetail.getOnline() + "->" + record.getOnline_status());
                                                deviceDetail.setOnline(record.getOnline_status() + "");
                                                isEqual = false;
                                            }
                                        }
                                        break;
                                    }
                                }
                                // A device with no matching record, or whose record has no power
                                // switch key, gets switch status -1. This alone does not flip
                                // isEqual, so the -1 is saved only when another change triggers
                                // the update.
                                if (!find) {
                                    deviceDetail.setSwitchStatus(-1);
                                }
                            }
                            if (!isEqual) {
                                LogUtils.w("推送过来的数据发生了变化，修改数据库");
                                // Writes the whole list, including entities changed only in
                                // memory, such as those set to -1 above.
                                updateDeviceList(list);
                            }
                        }).onError(wCloudListInfoError -> {
                            // Errors from the data source are forwarded with their code and
                            // message, and no merge takes place.
                            if (callback != null) {
                                callback.onCallback(ViewState.ofError(wCloudListInfoError.code, wCloudListInfoError.message));
                            }
                        });
                    }
                });
    }

    /** 设备发送命令 */
    public void sendCommand(WCloudDeviceRegistration.CommandParams commandParams,
                            OnViewStateCallback<Object> callback) {
        // Unlike the overload below, this one takes an OnViewStateCallback and adapts it with
        // createCallback from BaseRepository.
        mDataSource.sendCommand(commandParams, createCallback(callback));
    }

    /**
     * 发送设备命令
     *
     * @param deviceCode  设备code
     * @param commandJson 设备命令json
     */
    public void sendCommand(String deviceCode, String commandJson, WCloudHttpCallback<Object> callback) {
        try {
            // Parses the JSON into a key-to-value map; Gson reads untyped numbers as Double, e.g.
            // {"power_switch":1} becomes power_switch=1.0.
            Map<String, Object> commands = GsonUtils.fromJson(commandJson, new TypeToken<Map<String, Object>>() {
            }.getType());
            WCloudDeviceRegistration.CommandParams commandParams =
                    new WCloudDeviceRegistration.CommandParams(deviceCode, commands);
            mDataSource.sendCommand(commandParams, callback);
        } catch (Exception e) {
            // Any exception thrown while parsing or while handing off the command is reported as a
            // failure with code -1 and the exception's message, instead of propagating.
            callback.argHttpFailureCallback(new WCloudHTTPError(-1, e.getMessage()));
        }
    }

    /**
     * 获取设备状态
     *
     * @param deviceId   设备id
     * @param productKey 设备产品码
     */
    public void fetchDeviceStatus(String deviceId, String productKey, String token,
                                  WCloudHttpCallback<WCloudDeviceStatus> callback) {
        mDataSource.fetchDeviceStatus(deviceId, productKey, token, callback);
    }

    /** 获取设备配网Token。 */
    public void fetchDeviceParingToken(String productKey,
                                       String paringType,
                                       String region,
                                       WCloudHttpCallback<WCloudParingToken> callback) {
        mDataSource.fetchDeviceParingToken(productKey, paringType, region, callback);
    }

    /**
     * 通过token验证设备是否已经绑定到云端
     *
     * @param token 设备token
     */
    public void checkDeviceInCloud(String token,
                                   WCloudHttpCallback<WCloudDeviceBindResult> callback) {
        mDataSource.checkDeviceInCloud(token, callback);
    }

    /**
     * 通过账号分享群组
     *
     * @param groupId 群组id
     * @param account 分享用户账号
     */
    public void shareGroupByAccount(int groupId, String account,
                                    OnViewStateCallback<Object> callback) {
        // Like the first sendCommand, adapts the callback with createCallback before delegating.
        mDataSource.shareGroupByAccount(groupId, account, createCallback(callback));

    }

    /**
     * 获取摄像头告警信息
     *
     * @param deviceId 设备唯一码
     * @param params   请求所需参数
     */
    public void fetchCameraWarnInfo(String deviceId, Map<String, Object> params,
                                    OnViewStateCallback<WCloudCameraWarnInfo> callback) {
        // This and the camera calls below are plain delegations, and their params maps are passed
        // through as given.
        mDataSource.fetchCameraWarnInfo(deviceId, params, callback);
    }

    /**
     * 获取摄像头云录像信息
     */
    public void fetchCameraCloudBackInfo(Map<String, Object> params,
                                         OnViewStateCallback<WCloudCameraCloudBackInfo> callback) {
        mDataSource.fetchCameraCloudBackInfo(params, callback);
    }

    /**
     * 获取每天告警次数
     *
     * @param deviceId 设备id
     * @param param    参数
     */
    public void getCameraWarnDailyNum(String deviceId, Map<String, Object> param,
                                      WCloudHttpCallback<WCloudCameraWarnDailyCount> callback) {
        mDataSource.getCameraWarnDailyNum(deviceId, param, callback);
    }

    /**
     * 获取摄像头云录像服务状态
     *
     * @param deviceId 设备id
     */
    public void getCameraCloudStatus(String deviceId, OnViewStateCallback<WCloudCameraCloudStatus> callback) {
        mDataSource.getCameraCloudStatus(deviceId, callback);
    }

    /**
     * 开启摄像头的云录制服务
     *
     * @param params 参数
     */
    public void openCameraCloud(Map<String, Object> params, OnViewStateCallback<Object> callback) {
        mDataSource.openCameraCloud(params, callback);
    }
}
