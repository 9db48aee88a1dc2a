/*
 * Implements the device data source by calling the WCloud SDK and keeping the local database's
 * device table in step with each successful cloud change. Simple calls either turn the SDK's
 * success or WCloudHTTPError into a ViewState, or pass the caller's raw callback straight through.
 * Unbind by detail, room change and rename run inside RxJava Observables subscribed on the io
 * scheduler and observed on the Android main thread, so their database work happens off the main
 * thread and their ViewState arrives on it. In those three methods devices of type "local_ble"
 * never reach the cloud; only the database changes for them. One lazily created
 * WCloudDeviceRegistration is shared by bind, unbind, command, status, pairing-token and
 * cloud-check calls.
 */
package com.lanmenex.smartlife.data.repository.device.source;

import android.app.Application;
import android.text.TextUtils;

import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.data.repository.SafeObserver;
import com.lanmenex.smartlife.sdk.common.entity.WCloudListInfo;
import com.lanmenex.smartlife.sdk.device.WCloudDeviceManager;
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
import com.lanmenex.smartlife.sdk.family.WCloudRoomManager;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.share.WCloudShareManager;
import com.lanmenex.smartlife.sdk.share.entity.WCloudDeviceShareCode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 设备数据获取接口实现
 *
 */
public class DeviceDataSourceImpl implements DeviceDataSource {

    /**
     * Created on first use by getDeviceRegistration and then reused for the life of this object;
     * read it only through that method.
     */
    private WCloudDeviceRegistration mDeviceRegistration;
    /**
     * Used only to obtain AppDatabase.getInstance for the device DAO.
     */
    private Application mApplication;

    public DeviceDataSourceImpl(Application application) {
        mApplication = application;
    }

    /**
     * Synchronized so that two threads calling at once, such as an io thread inside an Rx method
     * and a caller's thread, cannot each create a separate registration.
     */
    private synchronized WCloudDeviceRegistration getDeviceRegistration() {
        if (mDeviceRegistration == null) {
            mDeviceRegistration = new WCloudDeviceRegistration();
        }
        return mDeviceRegistration;
    }

    @Override
    public void bindDevice(WCloudCreateDevice createDevice, OnViewStateCallback<WCloudDevice> callback) {
        // The callback runs on whatever thread the SDK delivers on; the database insert and the
        // caller's callback both happen there, with no switch to the main thread.
        getDeviceRegistration().bindDevice(createDevice, new WCloudHttpCallback<WCloudDevice>() {
            @Override
            public void argHttpSuccessCallback(WCloudDevice wCloudDevice) {
                // Marks the freshly bound device online before conversion, so both the stored row
                // and the object handed to the caller carry online "1".
                wCloudDevice.setOnline("1");
                DeviceDetail deviceDetail = new DeviceDetail().convert(wCloudDevice);
                // The house ID comes from the request, not the response, so the stored row belongs
                // to the house the caller chose.
                deviceDetail.setHouseId(createDevice.getHouse_id());
                // The insert runs before the callback, so a caller that reloads devices on success
                // already sees the new one.
                AppDatabase.getInstance(mApplication).deviceDao().insertDevice(deviceDetail);
                callback.onCallback(ViewState.ofSuccess(wCloudDevice));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                // Failure leaves the database untouched.
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    @Override
    public void unbindDevice(DeviceDetail detail, OnViewStateCallback<Object> callback) {
        // Because of subscribeOn(io) this block runs on an io thread; for cloud devices the
        // emitter is completed later, from the SDK callback.
        Observable.create(emitter -> {
            // A local BLE device exists only in the database, so it is deleted there and success
            // is signalled with no network call; the type match ignores case.
            if ("local_ble".equalsIgnoreCase(detail.getDeviceType())) {
                AppDatabase.getInstance(mApplication).deviceDao().deleteById(detail.getDeviceId());
                // A placeholder object is emitted because RxJava 2 does not allow null values in
                // onNext.
                emitter.onNext(new Object());
                emitter.onComplete();
            } else {
                getDeviceRegistration().unbindDevice(detail.getDeviceId(), new WCloudHttpCallback<Object>() {
                    @Override
                    public void argHttpSuccessCallback(Object o) {
                        // The row is deleted only after the cloud confirms, so a failed unbind
                        // keeps the device listed.
                        AppDatabase.getInstance(mApplication).deviceDao().deleteById(detail.getDeviceId());
                        emitter.onNext(o);
                        emitter.onComplete();
                    }

                    @Override
                    public void argHttpFailureCallback(WCloudHTTPError error) {
                        emitter.onError(error);
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        callback.onCallback(ViewState.ofSuccess(o));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HTTP failures keep the SDK's code and message; any other throwable, for
                        // example a database exception thrown inside the Observable, maps to code
                        // -1 with its message.
                        if (e instanceof WCloudHTTPError) {
                            WCloudHTTPError ee = (WCloudHTTPError) e;
                            callback.onCallback(ViewState.ofError(ee.getErrorCode(), ee.getErrorMsg()));
                        } else {
                            callback.onCallback(ViewState.ofError(-1, e.getMessage()));
                        }
                    }
                });
    }

    @Override
    public void unbindDevice(String deviceId, OnViewStateCallback<Object> callback) {
        // Unlike the DeviceDetail overload, this one has no local BLE branch: it always calls the
        // cloud, deletes the row only on success, and calls back on the SDK's callback thread.
        getDeviceRegistration().unbindDevice(deviceId, new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object o) {
                AppDatabase.getInstance(mApplication).deviceDao().deleteById(deviceId);
                callback.onCallback(ViewState.ofSuccess(o));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    @Override
    public void modifyDeviceRoom(List<DeviceDetail> details, RoomDetail roomDetail,
                                 OnViewStateCallback<Object> callback) {
        // The map step runs on the io thread and splits the list: local BLE devices get their new
        // room in the database at once, and the rest are returned for the cloud request.
        Observable.just(details).map(ds -> {
            // 本地蓝牙设备只更新数据库，其余设备需同步到云端
            List<DeviceDetail> localList = new ArrayList<>(), wifiList = new ArrayList<>();
            for (DeviceDetail detail : ds) {
                if (TextUtils.equals(detail.getDeviceType(), "local_ble")) {
                    // A null room means the device is taken out of any room, stored as room ID -1
                    // with an empty name.
                    detail.setRoomId(roomDetail == null ? -1 : roomDetail.getRoomId());
                    detail.setRoomName(roomDetail == null ? "" : roomDetail.getName());
                    localList.add(detail);
                } else {
                    wifiList.add(detail);
                }
            }
            if (!localList.isEmpty()) {
                // These local changes are committed before the cloud request and remain even if
                // that request fails.
                AppDatabase.getInstance(mApplication).deviceDao().updateDevices(localList);
            }
            return wifiList;
        }).flatMap(list -> Observable.create(emitter -> {
            // When every device was local BLE, success is emitted without any network request.
            if (list.isEmpty()) {
                emitter.onNext(new Object());
                emitter.onComplete();
            } else {
                // Builds a comma-separated ID list with no trailing comma; for IDs a, b and c the
                // loop appends a, ",", b, ",", c and yields "a,b,c".
                StringBuilder deviceIds = new StringBuilder();
                for (int i = 0, size = list.size(); i < size; i++) {
                    DeviceDetail detail = list.get(i);
                    deviceIds.append(detail.getDeviceId());
                    if (i < size - 1) {
                        deviceIds.append(",");
                    }
                }
                // One request moves all non-local devices together; -1 is sent as the room ID when
                // roomDetail is null.
                WCloudRoomManager.initialize().updateDeviceRoom(deviceIds.toString(), roomDetail == null ? -1 :
                        roomDetail.getRoomId(), new WCloudHttpCallback<Object>() {
                    @Override
                    public void argHttpSuccessCallback(Object o) {
                        // Iterates the full input list, not only the cloud devices, so local BLE
                        // entries are set and written a second time with the same values.
                        for (DeviceDetail detail : details) {
                            detail.setRoomId(roomDetail == null ? -1 : roomDetail.getRoomId());
                            detail.setRoomName(roomDetail == null ? "" : roomDetail.getName());
                        }
                        // Cloud devices' rows change only after the cloud accepts the move; on
                        // failure they keep their old room locally.
                        AppDatabase.getInstance(mApplication).deviceDao().updateDevices(details);
                        emitter.onNext(o);
                        emitter.onComplete();
                    }

                    @Override
                    public void argHttpFailureCallback(WCloudHTTPError error) {
                        emitter.onError(error);
                        emitter.onComplete();
                    }
                });
            }
        })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        callback.onCallback(ViewState.ofSuccess(o));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same mapping as in unbindDevice: SDK error codes pass through, any other
                        // throwable becomes -1.
                        if (e instanceof WCloudHTTPError) {
                            WCloudHTTPError ee = (WCloudHTTPError) e;
                            callback.onCallback(ViewState.ofError(ee.getErrorCode(), ee.getErrorMsg()));
                        } else {
                            callback.onCallback(ViewState.ofError(-1, e.getMessage()));
                        }
                    }
                });
    }

    @Override
    public void modifyDeviceName(DeviceDetail detail, String name,
                                 OnViewStateCallback<WCloudDeviceBasicInfo> callback) {
        // The emitter type is given explicitly so the Observable and the observer below share
        // WCloudDeviceBasicInfo.
        Observable.create((ObservableEmitter<WCloudDeviceBasicInfo> emitter) -> {
            // Local BLE devices are renamed in the database only; this type check is
            // case-sensitive, unlike the one in unbindDevice.
            if (TextUtils.equals(detail.getDeviceType(), "local_ble")) {
                AppDatabase.getInstance(mApplication).deviceDao().updateDeviceName(name, detail.getDeviceId());
                // Emits a new empty WCloudDeviceBasicInfo because there is no cloud response and
                // null cannot be emitted, so callers get no filled-in fields for local devices.
                emitter.onNext(new WCloudDeviceBasicInfo());
                emitter.onComplete();
                return;
            }
            // A WCloudDevice carrying only the device ID is what the SDK rename request is issued
            // from.
            WCloudDevice device = new WCloudDevice();
            device.setDeviceId(detail.getDeviceId());
            device.modifyDeviceInfo(name, new WCloudHttpCallback<WCloudDeviceBasicInfo>() {
                @Override
                public void argHttpSuccessCallback(WCloudDeviceBasicInfo wCloudDeviceBasicInfo) {
                    // The local name changes only after the cloud rename succeeds.
                    AppDatabase.getInstance(mApplication).deviceDao().updateDeviceName(name, detail.getDeviceId());
                    emitter.onNext(wCloudDeviceBasicInfo);
                    emitter.onComplete();
                }

                @Override
                public void argHttpFailureCallback(WCloudHTTPError error) {
                    emitter.onError(error);
                    emitter.onComplete();
                }
            });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeObserver<WCloudDeviceBasicInfo>() {
                    @Override
                    public void onNext(WCloudDeviceBasicInfo wCloudDeviceBasicInfo) {
                        callback.onCallback(ViewState.ofSuccess(wCloudDeviceBasicInfo));
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof WCloudHTTPError) {
                            WCloudHTTPError ee = (WCloudHTTPError) e;
                            callback.onCallback(ViewState.ofError(ee.getErrorCode(), ee.getErrorMsg()));
                        } else {
                            callback.onCallback(ViewState.ofError(-1, e.getMessage()));
                        }
                    }
                });
    }

    @Override
    public void shareDeviceByAccount(String deviceId, String username, OnViewStateCallback<Object> callback) {
        // Shares by account name, passing the username for both account arguments and 0 for the
        // two leading numeric ones; the outcome is wrapped as a ViewState on the SDK's callback
        // thread.
        new WCloudShareManager().shareDevice(0, 0, deviceId, username, username,
                new WCloudHttpCallback<Object>() {
                    @Override
                    public void argHttpSuccessCallback(Object o) {
                        callback.onCallback(ViewState.ofSuccess(o));
                    }

                    @Override
                    public void argHttpFailureCallback(WCloudHTTPError error) {
                        callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
                    }
                });
    }

    @Override
    public void fetchDeviceShareCode(String deviceId, OnViewStateCallback<String> callback) {
        // Only the share code string is handed on; the other contents of WCloudDeviceShareCode are
        // dropped.
        new WCloudShareManager().fetchDeviceShareCode(0, deviceId, new WCloudHttpCallback<WCloudDeviceShareCode>() {
            @Override
            public void argHttpSuccessCallback(WCloudDeviceShareCode shareCode) {
                callback.onCallback(ViewState.ofSuccess(shareCode.getShare_code()));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    @Override
    public void shareDeviceByShareCode(String shareCode, WCloudHttpCallback<Object> callback) {
        // Pass-through: the caller's raw callback gets the SDK result, and nothing is written to
        // the database here.
        new WCloudShareManager().deviceShareByCode(shareCode, callback);
    }

    @Override
    public void shareGroupByAccount(int groupId, String username, WCloudHttpCallback<Object> callback) {
        // Pass-through; the SDK takes the username before the group ID, the reverse of this
        // method's parameter order.
        new WCloudShareManager().shareGroup(username, groupId, callback);
    }

    @Override
    public void fetchDeviceBasicInfo(String deviceId, OnViewStateCallback<WCloudDeviceBasicInfo> callback) {
        // Only the device ID is set before the SDK fetches the info.
        WCloudDevice device = new WCloudDevice();
        device.setDeviceId(deviceId);
        device.fetchDeviceBasicInfo(new WCloudHttpCallback<WCloudDeviceBasicInfo>() {
            @Override
            public void argHttpSuccessCallback(WCloudDeviceBasicInfo basicInfo) {
                callback.onCallback(ViewState.ofSuccess(basicInfo));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    @Override
    public void fetchDeviceProperties(List<WCloudDeviceRequestInfo> list,
                                      OnViewStateCallback<WCloudListInfo<WCloudDeviceProperty>> callback) {
        // Uses the SDK's shared manager instance; the whole list goes in one request and the list
        // result is wrapped unchanged.
        WCloudDeviceManager.sharedInstance().fetchDevicesPropertyStatus(list, new
                WCloudHttpCallback<WCloudListInfo<WCloudDeviceProperty>>() {
                    @Override
                    public void argHttpSuccessCallback(WCloudListInfo<WCloudDeviceProperty> listInfo) {
                        callback.onCallback(ViewState.ofSuccess(listInfo));
                    }

                    @Override
                    public void argHttpFailureCallback(WCloudHTTPError error) {
                        callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
                    }
                });
    }

    @Override
    public void sendCommand(WCloudDeviceRegistration.CommandParams params, WCloudHttpCallback<Object> callback) {
        // Sent through the shared registration; the caller's raw callback receives the result.
        getDeviceRegistration().sendCommand(params, callback);
    }

    @Override
    public void fetchCameraWarnInfo(String deviceId, Map<String, Object> params,
                                    OnViewStateCallback<WCloudCameraWarnInfo> callback) {
        // Here the device ID is passed as an argument, so the WCloudDevice needs no fields set.
        WCloudDevice device = new WCloudDevice();
        device.fetchCameraWarnInfo(deviceId, params, new WCloudHttpCallback<WCloudCameraWarnInfo>() {
            @Override
            public void argHttpSuccessCallback(WCloudCameraWarnInfo backInfo) {
                callback.onCallback(ViewState.ofSuccess(backInfo));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    @Override
    public void fetchCameraCloudBackInfo(Map<String, Object> params, OnViewStateCallback<WCloudCameraCloudBackInfo> callback) {
        // Which camera is meant comes entirely from params.
        WCloudDevice device = new WCloudDevice();
        device.fetchCameraCloudBackInfo(params, new WCloudHttpCallback<WCloudCameraCloudBackInfo>() {
            @Override
            public void argHttpSuccessCallback(WCloudCameraCloudBackInfo backInfo) {
                callback.onCallback(ViewState.ofSuccess(backInfo));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    @Override
    public void getCameraWarnDailyNum(String deviceId, Map<String, Object> params,
                                      WCloudHttpCallback<WCloudCameraWarnDailyCount> callback) {
        WCloudDevice device = new WCloudDevice();
        // Forwards both outcomes unchanged to the caller's raw callback, with no ViewState
        // wrapping.
        device.getCameraWarnDailyNum(deviceId, params, new WCloudHttpCallback<WCloudCameraWarnDailyCount>() {
            @Override
            public void argHttpSuccessCallback(WCloudCameraWarnDailyCount count) {
                callback.argHttpSuccessCallback(count);
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.argHttpFailureCallback(error);
            }
        });
    }

    @Override
    public void getCameraCloudStatus(String deviceId, OnViewStateCallback<WCloudCameraCloudStatus> callback) {
        WCloudDevice device = new WCloudDevice();
        device.getCameraCloudStatus(deviceId, new WCloudHttpCallback<WCloudCameraCloudStatus>() {
            @Override
            public void argHttpSuccessCallback(WCloudCameraCloudStatus backInfo) {
                callback.onCallback(ViewState.ofSuccess(backInfo));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    @Override
    public void openCameraCloud(Map<String, Object> params, OnViewStateCallback<Object> callback) {
        WCloudDevice device = new WCloudDevice();
        device.openCameraCloud(params, new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object o) {
                callback.onCallback(ViewState.ofSuccess(o));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    @Override
    public void fetchDeviceStatus(String deviceId, String productKey, String token,
                                  WCloudHttpCallback<WCloudDeviceStatus> callback) {
        // Status, pairing token and cloud check all go straight to the shared registration with
        // the caller's raw callback, and none of them touches the database.
        getDeviceRegistration().fetchDeviceStatus(deviceId, productKey, token, callback);
    }

    @Override
    public void fetchDeviceParingToken(String productKey, String paringType, String region,
                                       WCloudHttpCallback<WCloudParingToken> callback) {
        getDeviceRegistration().fetchDeviceParingToken(productKey, paringType, region, callback);
    }

    @Override
    public void checkDeviceInCloud(String token, WCloudHttpCallback<WCloudDeviceBindResult> callback) {
        getDeviceRegistration().checkDeviceInCloud(token, callback);
    }
}
