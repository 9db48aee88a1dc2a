/*
 * Bridges React Native JavaScript to native device services: it fetches and observes one device
 * detail, sends commands over MQTT or HTTP, loads product specs, and manages a BLE connection with
 * notify setup and timed reconnects. Most state hangs on one cached LiveData of the current
 * DeviceDetail, which fetchDevice sets and the spec and BLE methods read, so JS must call
 * fetchDevice first. Connected BLE devices are tracked in a map keyed by the JS deviceId. Results
 * go back as promise payloads, either JSON strings from toJsonString or maps from createResult.
 * Asynchronous updates go to JS through the static sendEvent, fed by topic and web-socket pushes,
 * Bluetooth broadcasts and BLE callbacks, and ACL disconnects schedule retries on
 * ReconnectHandler.
 */
package com.lanmenex.smartlife.rn.react.modules;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.worthcloud.avlib.listener.OnTopicListener;
import com.lanmenex.smartlife.common.SmartLifeApplication;
import com.lanmenex.smartlife.common.receiver.BluetoothMonitorReceiver;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.device.client.channel.ble.scan.BleScanRuleConfig;
import com.lanmenex.smartlife.device.client.channel.ble.scan.BleScannerManager;
import com.lanmenex.smartlife.device.client.channel.ble.scan.callback.BleScanCallback;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.BleManager;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.callback.BleGattCallback;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.data.BleDevice;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.exception.BleException;
import com.lanmenex.smartlife.rn.react.ReactModel;
import com.lanmenex.smartlife.rn.react.modules.bluetooth.ApplyBleDevice;
import com.lanmenex.smartlife.rn.react.modules.entity.DeviceTopicRNRespMessage;
import com.lanmenex.smartlife.rn.react.modules.entity.DeviceTopicRNSendMessage;
import com.lanmenex.smartlife.sdk.common.entity.WCloudListInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceProperty;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceRequestInfo;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.product.entity.WCloudSpec;
import com.lanmenex.smartlife.sdk.push.WCloudWebSocketPushHandler;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RN <----> NATIVE 通信
 */
public class DeviceBridgeModule extends ReactContextBaseJavaModule implements LifecycleEventListener, ActivityEventListener, OnTopicListener, BluetoothMonitorReceiver.OnStateChangeListener {
    /**
     * Event whose payload is a JSON object with "action" (deviceInfoChange or deviceStatusChange)
     * and "device" holding the detail.
     */
    public static final String EVENT_NAME_NOTIFICATION = "Notification_Device_Native";
    /**
     * Event carrying raw topic and web-socket messages, plus the JSON replies to property queries.
     */
    public static final String EVENT_NAME_NOTIFICATION_PROPERTY = "Notification_Device_Property_Native";
    /**
     * Event whose payload is {"state": boolean}, sent on adapter on/off transitions and after the
     * enable-Bluetooth dialog returns.
     */
    public static final String EVENT_NAME_NOTIFICATION_BLE_STATE = "Notification_Device_Ble_State";
    /**
     * Web-socket pushes are dropped while the cached device's category equals this value.
     */
    private static final String PREFIX_IOT_PLATFORM = "wiot"; //接入IOT平台
    /**
     * Request code handed to the enable-Bluetooth screen and matched again in onActivityResult.
     */
    private static final int ENABLE_REQUEST = 16;
    /**
     * Static so the static sendEvent can emit; each constructed module overwrites it, so events go
     * through the most recently created context.
     */
    public static ReactApplicationContext reactApplicationContext;
    /**
     * Created lazily by getModel once an activity exists; null before that.
     */
    private ReactModel mModel;
    /**
     * Pending fetchDevice promise; the first LiveData emission resolves and clears it, so later
     * emissions become deviceInfoChange events instead.
     */
    private Promise mPromise;

    /**
     * Detail of the device JS is working with; methods that need it resolve an error payload while
     * it or its value is null.
     */
    private LiveData<DeviceDetail> mDetailLiveData;
    /**
     * Keyed by the deviceId passed from JS. Entries are added on connect, scan match or a
     * connected-device lookup, and removed when notify setup fails or JS disconnects the device.
     */
    private ArrayMap<String, ApplyBleDevice> mConnectDevices = new ArrayMap<>();
    /**
     * Registered in the constructor for adapter-state and ACL connect/disconnect broadcasts, and
     * reports back to this module as its OnStateChangeListener.
     */
    private BluetoothMonitorReceiver mBluetoothMonitorReceiver = new BluetoothMonitorReceiver(this);

    /**
     * Created on first use; any entry not yet disposed is disposed in onHostDestroy.
     */
    private List<Disposable> mDisposables;
    /**
     * Main-looper handler that retries a lost connection within a time window; its queue is
     * cleared on explicit connect, explicit disconnect, ACL connect and host destroy.
     */
    private ReconnectHandler mReconnectHandler = new ReconnectHandler(this);
    /**
     * Main-looper handler for the delayed connect after a scan match; cleared on a new match and
     * on host destroy.
     */
    private Handler mDispatchHandler = new Handler(Looper.getMainLooper());
    /**
     * Pending openBlePermission promise, resolved once in onActivityResult and then cleared.
     */
    private Promise mBleEnablePromise;

    /**
     * Last reported adapter state; it starts at 0, which matches neither STATE_ON nor STATE_OFF,
     * so the first ON or OFF broadcast is reported and later repeats are suppressed.
     */
    private volatile int mBleState = 0;
    /**
     * Makes onHostResume register the topic and web-socket listeners once; onHostDestroy clears
     * it.
     */
    private boolean isAddNotifyListener = false;
    /**
     * Forwards text web-socket pushes to JS as property events; binary frames are ignored.
     */
    private final WCloudWebSocketPushHandler.SimpleSocketListener mSimpleSocketListener = new WCloudWebSocketPushHandler.SimpleSocketListener() {
        @Override
        public <T> void onMessage(String text, T arg) {
            try {
                // A null LiveData or null value lets the push through; only a cached device in the
                // IoT platform category blocks it.
                if (mDetailLiveData != null && mDetailLiveData.getValue() != null && TextUtils.equals(mDetailLiveData.getValue().getCategory(), PREFIX_IOT_PLATFORM))
                    return;
                LogUtils.d("web socket 发送一条推送给RN", text);
                sendEvent(EVENT_NAME_NOTIFICATION_PROPERTY, text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public <T> void onMessage(ByteBuffer text, T arg) {

        }
    };

    /**
     * Registers the Bluetooth receiver and the lifecycle and activity listeners on the given
     * context; onHostDestroy unregisters the receiver.
     */
    public DeviceBridgeModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
        initBle();
        // Published statically so sendEvent, which has no instance, can reach JS.
        reactApplicationContext = reactContext;

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        reactContext.registerReceiver(mBluetoothMonitorReceiver, filter);

        // Needed for onHostResume and onHostDestroy to be called.
        reactContext.addLifecycleEventListener(this);

        // Needed for onActivityResult to receive the enable-Bluetooth result.
        reactContext.addActivityEventListener(this);
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public String getName() {
        return "DeviceBridgeModule";
    }

    /**
     * Returns null until an activity is available, then keeps reusing the one model built from
     * that activity's Application.
     */
    private ReactModel getModel() {
        if (mModel == null && getCurrentActivity() != null) {
            mModel = new ReactModel(getCurrentActivity().getApplication());
        }
        return mModel;
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // On teardown every tracked BLE device is disconnected and the map emptied, so no entry
        // outlives the JS instance.
        if (mConnectDevices != null && !mConnectDevices.isEmpty()) {
            for (String deviceId : mConnectDevices.keySet()) {
                ApplyBleDevice applyBleDevice = mConnectDevices.get(deviceId);
                if (applyBleDevice != null) {
                    applyBleDevice.disconnect();
                }
            }
            mConnectDevices.clear();
        }

    }

    private void addDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new ArrayList<>();
        }
        mDisposables.add(disposable);
    }

    @Override
    public void onHostResume() {
        // Registration waits for an activity; a resume without one tries again on the next resume.
        if (!isAddNotifyListener && getCurrentActivity() != null) {
            // Builds the model now so later React methods find it ready.
            getModel();
            // Keyed by the class simple name, the same key onHostDestroy removes; pushes then
            // arrive in onTopicMessage.
            ControlDelegateService.getInstance().addTopicListener(getClass().getSimpleName(), this);
            isAddNotifyListener = true;
            //添加web socket监听
            SmartLifeApplication.getMainApplication().addWebSocketListener(mSimpleSocketListener);
        }
    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        //移除web socket监听
        SmartLifeApplication.getMainApplication().removeWebSocketListener(mSimpleSocketListener);
        reactApplicationContext.unregisterReceiver(mBluetoothMonitorReceiver);
        if (isAddNotifyListener && getCurrentActivity() != null) {
            LogUtils.d("移除RN页面的推送监听");
            ControlDelegateService.getInstance().removeTopicListener(getClass().getSimpleName());
            isAddNotifyListener = false;
        }
        // Drops pending delayed connects and reconnects so none run after the host is gone.
        mDispatchHandler.removeCallbacksAndMessages(null);
        mReconnectHandler.removeCallbacksAndMessages(null);
        if (mDisposables == null) {
            return;
        }
        // Only still-active disposables are disposed; the list itself is kept.
        for (Disposable disposable : mDisposables) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Other request codes, or this one with no pending promise, are ignored.
        if (requestCode == ENABLE_REQUEST && mBleEnablePromise != null) {
            Map<String, Object> map = new HashMap<>();
            // state is true only for RESULT_OK, so a cancelled dialog reports false while the
            // promise still resolves with code 200.
            map.put("state", resultCode == Activity.RESULT_OK);
            sendEvent(EVENT_NAME_NOTIFICATION_BLE_STATE, GsonUtils.toJson(map));
            if (mBleEnablePromise != null) {
                mBleEnablePromise.resolve(createResult(200, "success"));
                mBleEnablePromise = null;
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onTopicMessage(String msg) {
        // MQTT topic pushes take the same path as direct onMessage calls.
        onMessage(msg);
    }

    /**
     * Emits the message unchanged as a property event; an exception from the emit is printed and
     * swallowed.
     */
    public void onMessage(String msg) {
        try {
            LogUtils.d("发送一条推送给RN", msg);
            sendEvent(EVENT_NAME_NOTIFICATION_PROPERTY, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectActive(boolean isAutoConnect) {

    }

    /**
     * Promise payload shape {"code": code, "data": data} as a JSON string. createResult instead
     * returns a map with "code" and "msg".
     */
    private String toJsonString(int code, Object data) {
        Map<String, Object> param = new HashMap<>();
        param.put("code", code);
        param.put("data", data);
        return GsonUtils.toJson(param);
    }

    /**
     * Answers from the cache when the cached detail has the same deviceId; otherwise it loads the
     * detail and observes it on the UI thread.
     */
    @ReactMethod
    public void fetchDevice(final String deviceId, final Promise promise) {
        // Code 500 when there is no activity or model yet.
        if (getModel() == null || getCurrentActivity() == null) {
            promise.resolve(toJsonString(500, "native module initialize failed"));
            return;
        }
        if (mDetailLiveData != null) {
            DeviceDetail deviceDetail = mDetailLiveData.getValue();
            if (deviceDetail != null && TextUtils.equals(deviceDetail.getDeviceId(), deviceId)) {
                promise.resolve(toJsonString(200, deviceDetail));
                return;
            }
        }

        // Kept in a field so the observer can tell its first emission from later ones; a second
        // fetchDevice before that emission replaces the stored promise.
        mPromise = promise;
        // LiveData.observe must run on the main thread, hence the hop.
        getCurrentActivity().runOnUiThread(() -> {
            mDetailLiveData = getModel().loadDeviceDetail(deviceId);
            // The current activity is cast to AppCompatActivity to serve as the LifecycleOwner, so
            // the observer lives as long as that activity.
            mDetailLiveData.observe((AppCompatActivity) getCurrentActivity(), detail -> {
                if (mPromise != null) {
                    mPromise.resolve(toJsonString(200, detail));
                    mPromise = null;
                } else {
                    if (detail == null) {
                        // A null detail after the promise was answered closes the current activity
                        // instead of emitting.
                        getCurrentActivity().finish();
                        return;
                    }
                    Map<String, Object> map = new ArrayMap<>();
                    map.put("action", "deviceInfoChange");
                    map.put("device", detail);
                    sendEvent(EVENT_NAME_NOTIFICATION, GsonUtils.toJson(map));
                }
            });
        });
    }

    @Deprecated
    @ReactMethod
    public void fetchVirtualDeviceInfo(String deviceId, final Callback callback, final Callback errorCallback) {

    }


    @Deprecated
    @ReactMethod
    public void fetchProperties(final String deviceId, final Callback callback, final Callback errorCallback) {

    }

    @Deprecated
    @ReactMethod
    public void modifyProperties(final String deviceId, final String property, final Callback callback, final Callback errorCallback) {

    }

    @Deprecated
    @ReactMethod
    public void fetchDevicePropertyHistoryLog(String deviceId, String paramKey, int pageNum, int pageSize, final Callback callback, final Callback errorCallback) {

    }

    /**
     * 属性查询指令(300009)走HTTP请求，其余消息通过MQTT发送
     *
     * @param data 发送的json
     */
    @ReactMethod
    public void sendTopicMessage(String data, final Promise promise) {
        // Null or empty data skips parsing and goes straight to MQTT.
        if (!TextUtils.isEmpty(data)) {
            DeviceTopicRNSendMessage msg = GsonUtils.fromJson(data, DeviceTopicRNSendMessage.class);
            List<WCloudDeviceRequestInfo> mrequestDeviceInfo = new ArrayList<>();
            WCloudDeviceRequestInfo deviceInfo = new WCloudDeviceRequestInfo();
            // Only this command takes the HTTP path; every other command, and a null parse result,
            // falls through to MQTT.
            if (msg != null && msg.getCommand() == 300009) {
                // Only the first data entry's device_id and product_key are used for the request.
                if (msg.getData() != null && msg.getData() != null && msg.getData().size() > 0 && !TextUtils.isEmpty(msg.getData().get(0).getDevice_id())) {
                    deviceInfo.setDevice_id(msg.getData().get(0).getDevice_id());
                    deviceInfo.setProduct_key(msg.getData().get(0).getProduct_key());
                    mrequestDeviceInfo.add(deviceInfo);
                    // The promise resolves before the HTTP call returns; the properties reach JS
                    // later as a property event.
                    promise.resolve(toJsonString(200, true));
                    mModel.fetchDeviceProperties(mrequestDeviceInfo, new WCloudHttpCallback<WCloudListInfo<WCloudDeviceProperty>>() {
                        @Override
                        public void argHttpSuccessCallback(WCloudListInfo<WCloudDeviceProperty> wCloudDevicePropertyWCloudListInfo) {
                            // The reply reuses the request's msg_id and timestamp so JS can pair
                            // it with its request, with 0 in the slot the failure path fills with
                            // the error code.
                            DeviceTopicRNRespMessage deviceTopicMessage = new DeviceTopicRNRespMessage(300009, 0, msg.getMsg_id(), msg.getTimestamp());
                            deviceTopicMessage.setData(wCloudDevicePropertyWCloudListInfo.getList());
                            try {
                                LogUtils.d("发送设备物模型状态值推送给RN", GsonUtils.toJson(deviceTopicMessage));
                                sendEvent(EVENT_NAME_NOTIFICATION_PROPERTY, GsonUtils.toJson(deviceTopicMessage));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void argHttpFailureCallback(WCloudHTTPError argHTTPError) {
                            // The reply carries the error code instead of properties.
                            sendEvent(EVENT_NAME_NOTIFICATION_PROPERTY, GsonUtils.toJson(new DeviceTopicRNRespMessage(300009,
                                    argHTTPError.getErrorCode(), msg.getMsg_id(), msg.getTimestamp())));
                        }
                    });
                } else {
                    // A missing device_id resolves 400 and sends nothing.
                    promise.resolve(toJsonString(400, "device_id is required"));
                }
                // This command never reaches MQTT, whatever the HTTP outcome.
                return;
            }
        }
        // A return of 0 counts as sent; any other value, e.g. 3, resolves code 420 with
        // {"errCode": 3, "message": ...}.
        int i = ControlDelegateService.getInstance().sendTopMessage(data);
        if (i == 0) {
            promise.resolve(toJsonString(200, true));
        } else {
            Map<String, Object> param = new HashMap<>();
            param.put("errCode", i);
            param.put("message", "MQTT没有初始化成功或断开连接");
            promise.resolve(toJsonString(420, param));
        }
    }

    @ReactMethod
    public void fetchPropertiesDef(final String deviceId, final Promise promise) {
        // Needs fetchDevice first; without the LiveData the call resolves 500 at once.
        if (getModel() == null || mDetailLiveData == null) {
            promise.resolve(createResult(500, "native module initialize failed"));
            return;
        }
        DeviceDetail deviceDetail = mDetailLiveData.getValue();
        if (deviceDetail == null) {
            // Falls back to the model's stored detail when the LiveData has no value yet.
            deviceDetail = getModel().getDeviceDetail(deviceId);
        }

        // An exception thrown while starting the request resolves code 300 with its message
        // instead of propagating to JS.
        try {
            getModel().fetchProductSpec(deviceDetail.getProductKey(), new WCloudHttpCallback<List<WCloudSpec>>() {
                @Override
                public void argHttpSuccessCallback(List<WCloudSpec> wCloudSpecs) {
                    promise.resolve(toJsonString(200, wCloudSpecs));
                }

                @Override
                public void argHttpFailureCallback(WCloudHTTPError argHTTPError) {
                    promise.resolve(toJsonString(300, argHTTPError.getErrorMsg()));
                }
            });
        } catch (Exception e) {
            promise.resolve(toJsonString(300, e.getMessage()));
        }
    }

    @ReactMethod
    public void controlDevice(String deviceId, String message, final Promise promise) {
        // Success resolves code 200; failure resolves the server's error code and message, both as
        // createResult maps rather than JSON strings.
        getModel().sendCommand(deviceId, message, new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object o) {
                if (promise != null) {
                    promise.resolve(createResult(200, "success"));
                }
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                if (promise != null) {
                    promise.resolve(createResult(error.getErrorCode(), error.getErrorMsg()));
                }
            }
        });
    }

    @Deprecated
    @ReactMethod
    public void fetchTimerList(final String deviceId, String productId, Callback callback, Callback errorCallback) {

    }

    @ReactMethod
    public void createTimer(String deviceId, ReadableMap data, Callback callBack, Callback errCallBack) {
        // Opens the native timer list page with deviceId and the map's switchKey; neither callback
        // is invoked.
        ARouter.getInstance().build("/device/timer_list")
                .withString("deviceId", deviceId)
                .withString("switchKey", data.getString("switchKey"))
                .navigation();
    }

    @Deprecated
    @ReactMethod
    public void modifyTimer(String deviceId, ReadableMap data, Callback callBack, Callback errCallBack) {

    }

    @Deprecated
    @ReactMethod
    public void createCountDown(String deviceId, ReadableMap data, Callback callBack, Callback errCallBack) {

    }

    @Deprecated
    @ReactMethod
    public void deleteTimer(String timerId, Callback callBack, Callback errCallBack) {

    }

    @Deprecated
    @ReactMethod
    public void devicePriorityFind(String deviceId, Callback callBack, Callback errCallBack) {

    }

    @Deprecated
    @ReactMethod
    public void devicePrioritySetting(String data, Callback callBack, Callback errCallBack) {

    }


    @ReactMethod
    public void isOpenBlePermission(final Promise promise) {
        // Reports the adapter's enabled state as code 200 or 400 and never rejects.
        boolean blueEnable = BleScannerManager.getInstance().isBlueEnable();
        promise.resolve(createResult(blueEnable ? 200 : 400, blueEnable ? "success" : "failed"));
    }

    /**
     * Resolution waits for onActivityResult; with no activity the call resolves 300 at once.
     */
    @ReactMethod
    public void openBlePermission(final Promise promise) {
        if (getCurrentActivity() == null) {
            promise.resolve(createResult(300, "Current activity not available"));
            return;
        }

        mBleEnablePromise = promise;
        BleManager.enableForActivity(getCurrentActivity(), ENABLE_REQUEST);
    }

    @ReactMethod
    public void disconnectBleDevice(final String deviceId, final Promise promise) {
        // Without a cached detail the call reports success without touching BLE.
        if (mDetailLiveData == null || mDetailLiveData.getValue() == null) {
            promise.resolve(createResult(200, "success"));
            return;
        }

        DeviceDetail deviceDetail = mDetailLiveData.getValue();
        // Marks the cached device offline and saves it before disconnecting.
        deviceDetail.setOnline("0");
        if (getModel() != null)
            getModel().updateDeviceDetail(deviceDetail);
        // Removing the entry first makes ReconnectHandler skip this device if a reconnect message
        // is still queued.
        mConnectDevices.remove(deviceId);
        getCurrentActivity().runOnUiThread(() -> {
            // Disconnects every BLE device, not only deviceId, and resolves on the UI thread after
            // that call.
            BleManager.getInstance().disconnectAllDevice();
            promise.resolve(createResult(200, "success"));
        });
        // Clears pending reconnects so none fire after an explicit disconnect.
        mReconnectHandler.removeCallbacksAndMessages(null);

    }

    @ReactMethod
    public void connectBleDevice(final String deviceId, final String serialNumber, final String ServiceUUID, final String CharacteristicUUID, final Promise promise) {
        // Cancels any pending reconnect so it cannot overlap this connect.
        mReconnectHandler.removeCallbacksAndMessages(null);
        if (mDetailLiveData == null || mDetailLiveData.getValue() == null) {
            promise.resolve(createResult(400, "请先调用fetchDevice方法"));
            return;
        }
        getCurrentActivity().runOnUiThread(() -> {
            // The MAC comes from the cached detail; the connect runs on the UI thread.
            connectBleDeviceReal(deviceId, mDetailLiveData.getValue().getMac(), ServiceUUID, CharacteristicUUID, promise);
        });
    }

    @ReactMethod
    public void bleDeviceIsConnected(final String deviceId, final Promise promise) {
        // A tracked entry answers 200 straight away.
        if (mConnectDevices.containsKey(deviceId)) {
            promise.resolve(createResult(200, "success"));
            return;
        }

        if (mDetailLiveData == null || mDetailLiveData.getValue() == null) {
            promise.resolve(createResult(400, "not find ble device"));
            return;
        }

        // Otherwise it looks for a device BleManager already has connected whose MAC matches the
        // cached detail, and adopts it into the map so later writes can find it.
        List<BleDevice> allConnectedDevice = BleManager.getInstance().getAllConnectedDevice();
        DeviceDetail deviceDetail = mDetailLiveData.getValue();
        if (allConnectedDevice != null && deviceDetail != null) {
            for (BleDevice bleDevice : allConnectedDevice) {
                if (TextUtils.equals(bleDevice.getMac(), deviceDetail.getMac())) {
                    // No UUID setters are applied to the adopted entry, unlike on the connect
                    // paths.
                    ApplyBleDevice device = new ApplyBleDevice(bleDevice, deviceId);
                    mConnectDevices.put(deviceId, device);
                    promise.resolve(createResult(200, "success"));
                    return;
                }
            }
        }
        promise.resolve(createResult(400, "not find ble device"));
    }

    /**
     * Scans until a device whose MAC equals deviceId appears, records it and connects 200 ms
     * later. When the scan ends the promise gets 500 if no entry exists, and callback learns
     * whether the entry is marked connected.
     */
    private void scanBleDevice(final String deviceId, final String ServiceUUID, final String CharacteristicUUID, final Promise promise, Consumer<Boolean> callback) {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setAutoConnect(true)
                .build();

        BleScannerManager.getInstance().initScanRule(scanRuleConfig);

        BleScannerManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                LogUtils.d("开始扫描");
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                String mac = bleDevice.getMac();
                if (TextUtils.equals(deviceId, mac)) {
                    // Drops any earlier delayed connect so only the latest match goes on to
                    // connect.
                    mDispatchHandler.removeCallbacksAndMessages(null);
                    if (!mConnectDevices.containsKey(deviceId)) {
                        mConnectDevices.put(deviceId, new ApplyBleDevice(bleDevice, deviceId).setServiceUUID(ServiceUUID).setNotifyCharacteristicUUID(CharacteristicUUID).setConnect(true));
                    } else {
                        mConnectDevices.get(deviceId).setConnect(true);
                    }
                    // Scanning stops before the delayed connect starts.
                    BleScannerManager.getInstance().cancelScan();
                    LogUtils.d("开始连接设备", ThreadUtils.isMainThread());

                    // The connect is posted 200 ms later on the main looper instead of running
                    // inside the scan callback.
                    mDispatchHandler.postDelayed(() -> {
                        connectBleDeviceReal(deviceId, bleDevice.getMac(), ServiceUUID, CharacteristicUUID, promise);
                    }, 200);
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                try {
                    // When a match was recorded the promise is left for the connect path to
                    // answer.
                    if (!mConnectDevices.containsKey(deviceId) && promise != null) {
                        promise.resolve(createResult(500, "not find ble device"));
                    }

                    if (callback != null) {
                        // False when there is no entry or the entry is not marked connected.
                        callback.accept(mConnectDevices.containsKey(deviceId) && mConnectDevices.get(deviceId) != null && mConnectDevices.get(deviceId).isConnect());
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Connects by MAC. A given promise is answered by a connect failure or by startNotify; a null
     * promise, as reconnects pass, makes a failure schedule another reconnect instead.
     */
    private void connectBleDeviceReal(final String deviceId, String mac, final String ServiceUUID, final String CharacteristicUUID, final Promise promise) {
        if (mDetailLiveData == null || mDetailLiveData.getValue() == null) {
            if (promise != null) {
                promise.resolve(createResult(400, "请先调用fetchDevice方法"));
            }
            return;
        }
        BleManager.getInstance().connect(mac, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                LogUtils.e(exception.toString());
                // Explicit connects report the failure description with code 400; reconnects retry
                // after the 1000 ms delay of sendMessage.
                if (promise != null) {
                    promise.resolve(createResult(400, exception.getDescription()));
                } else {
                    sendMessage(deviceId);
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                LogUtils.d("连接成功");
                // A later disconnect gets a fresh reconnect window.
                mReconnectHandler.mStartTimes = 0;
                // An existing entry keeps the UUIDs it already has; only an untracked device gets
                // a new entry here.
                if (!mConnectDevices.containsKey(deviceId)) {
                    mConnectDevices.put(deviceId, new ApplyBleDevice(bleDevice, deviceId).setServiceUUID(ServiceUUID).setNotifyCharacteristicUUID(CharacteristicUUID).setConnect(true));
                }

                DeviceDetail deviceDetail = mDetailLiveData.getValue();
                if (deviceDetail == null) {
                    if (promise != null)
                        promise.resolve(createResult(400, "not find"));
                    return;
                }
                // startNotify answers the promise; its boolean result decides whether the device
                // stays tracked.
                mConnectDevices.get(deviceId).startNotify(ServiceUUID, CharacteristicUUID, promise, new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // A failed notify setup drops the entry so reconnects skip it; success
                        // marks the device online with switch status 1, saves it and emits
                        // deviceStatusChange.
                        if (aBoolean == Boolean.FALSE) {
                            mConnectDevices.remove(deviceId);
                        } else {
                            deviceDetail.setOnline("1");
                            deviceDetail.setSwitchStatus(1);
                            Map<String, Object> map = new ArrayMap<>();
                            map.put("action", "deviceStatusChange");
                            map.put("device", deviceDetail);
                            if (getModel() != null)
                                getModel().updateDeviceDetail(deviceDetail);
                            sendEvent(EVENT_NAME_NOTIFICATION, GsonUtils.toJson(map));
                        }
                    }
                });
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                // Nothing is reported without a tracked device and a cached detail.
                if (mConnectDevices == null || mConnectDevices.isEmpty() || mDetailLiveData == null || mDetailLiveData.getValue() == null) {
                    return;
                }
                for (Map.Entry<String, ApplyBleDevice> entry : mConnectDevices.entrySet()) {
                    // Matches by MAC; only the first match is marked offline and reported, and no
                    // reconnect is scheduled here, since onDeviceStateChange does that on the ACL
                    // broadcast.
                    if (entry.getValue() != null && entry.getValue().getDevice() != null && TextUtils.equals(entry.getValue().getDevice().getMac(), device.getMac())) {
                        DeviceDetail deviceDetail = mDetailLiveData.getValue();
                        if (deviceDetail == null) return;
                        deviceDetail.setOnline("0");
                        Map<String, Object> map = new ArrayMap<>();
                        map.put("action", "deviceStatusChange");
                        map.put("device", deviceDetail);
                        if (getModel() != null)
                            getModel().updateDeviceDetail(deviceDetail);
                        sendEvent(EVENT_NAME_NOTIFICATION, GsonUtils.toJson(map));
                        break;
                    }
                }
            }
        });
    }

    @ReactMethod
    public void bleDeviceWriteData(String deviceId, String ServiceUUID, String CharacteristicUUID, ReadableArray data, Promise promise) {
        // Untracked devices are rejected with "500" instead of resolved.
        if (!mConnectDevices.containsKey(deviceId)) {
            promise.reject("500", "No connection nothing device!");
            return;
        }
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < data.size(); i++) {
            // Each JS number is narrowed to a byte, e.g. 255 becomes -1 and 256 becomes 0.
            bytes[i] = (byte) data.getInt(i);
        }
        mConnectDevices.get(deviceId).write(ServiceUUID, CharacteristicUUID, bytes, promise);
    }


    @Override
    public @Nullable
    Map<String, Object> getConstants() {
        return super.getConstants();
    }


    private void initBle() {
    }

    @Override
    public void onStateChange(int state) {
        /*
        STATE_OFF：10 关闭
        STATE_TURNING_ON：11 正在打开
        STATE_TURNING_OFF：13 正在关闭
        STATE_ON：12 打开
        */

        if (!(state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF)) return;

        LogUtils.d(mBleState + "《》" + state + "<>" + this.hashCode());
        // Repeated broadcasts of the same state are dropped, so OFF followed by OFF emits once;
        // the intermediate turning states were filtered above.
        if (mBleState == state) return;
        mBleState = state;
        Map<String, Object> map = new HashMap<>();
        // state is true only for STATE_ON.
        map.put("state", state == BluetoothAdapter.STATE_ON);
        LogUtils.d(state == BluetoothAdapter.STATE_ON ? "蓝牙已打开" : "蓝牙已关闭");
        sendEvent(EVENT_NAME_NOTIFICATION_BLE_STATE, GsonUtils.toJson(map));
    }

    @Override
    public void onDeviceStateChange(BluetoothDevice device, boolean isConnected) {
        // Only disconnects are handled here; a connect broadcast, or a null device, lands in the
        // else branch and clears pending reconnects.
        if (device != null && !isConnected) {
            if (mDetailLiveData != null && mDetailLiveData.getValue() != null) {
                for (Map.Entry<String, ApplyBleDevice> entry : mConnectDevices.entrySet()) {
                    if (entry.getValue() != null && entry.getValue().getDevice() != null && TextUtils.equals(entry.getValue().getDevice().getMac(), device.getAddress())) {
                        // The matching entry is flagged not connected whatever the device type.
                        entry.getValue().setConnect(false);
                        DeviceDetail value = mDetailLiveData.getValue();
                        // Offline marking, the event and the reconnect happen only for a cached
                        // device of type local_ble.
                        if (value != null && TextUtils.equals("local_ble", value.getDeviceType())) {
                            value.setOnline("0");
                            Map<String, Object> map = new ArrayMap<>();
                            map.put("action", "deviceStatusChange");
                            map.put("device", value);
                            if (getModel() != null)
                                getModel().updateDeviceDetail(value);
                            sendEvent(EVENT_NAME_NOTIFICATION, GsonUtils.toJson(map));
                            // The reconnect is keyed by the cached detail's deviceId, which must
                            // equal the map key for ReconnectHandler to act on it.
                            sendMessage(value.getDeviceId());
                        }
                        break;
                    }
                }
            }
        } else {
            mReconnectHandler.removeCallbacksAndMessages(null);
        }
    }

    @Deprecated
    @ReactMethod
    public void fetchFaultMsg(String code, String model, Callback callBack, Callback errCallBack) {

    }

    /**
     * Keeps at most one pending reconnect: any queued what=0 message is removed, then a new one
     * carrying deviceId is posted 1000 ms ahead.
     */
    private void sendMessage(String deviceId) {
        if (mReconnectHandler.hasMessages(0))
            mReconnectHandler.removeMessages(0);
        mReconnectHandler.sendMessageDelayed(mReconnectHandler.obtainMessage(0, deviceId), 1000);
    }

    /**
     * Map payload {"code", "msg"}, the shape most BLE and command methods resolve with.
     */
    public static WritableMap createResult(int code, String msg) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt("code", code);
        writableMap.putString("msg", msg);
        return writableMap;
    }

    public static WritableArray bytesToWritableArray(byte[] value) {
        WritableArray arrayList = Arguments.createArray();
        for (byte datum : value) {
            // Masking gives each byte its unsigned value, e.g. (byte) -1 becomes 255, the reverse
            // of the narrowing in bleDeviceWriteData.
            arrayList.pushInt(datum & 0xFF);
        }
        return arrayList;
    }

    public static void sendEvent(String eventName, String event) {
        // A no-op until a module has been constructed; the payload is always sent as a string.
        if (reactApplicationContext != null) {
            reactApplicationContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, event);
        }
    }

    /**
     * Holds the module weakly and runs on the main looper; each message carries the deviceId to
     * reconnect in obj.
     */
    private static class ReconnectHandler extends Handler {
        /**
         * Five minutes in milliseconds, 300000.
         */
        private static final long mTotalTimes = 5 * 60 * 1000;
        /**
         * 0 means no window is open; the connect-success callback resets it through the module.
         */
        private long mStartTimes = 0;
        private WeakReference<DeviceBridgeModule> mReference;

        public ReconnectHandler(DeviceBridgeModule context) {
            super(Looper.getMainLooper());
            mReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            DeviceBridgeModule module = mReference.get();
            if (module == null) return;
            // The window starts at the first handled message and is cleared when it expires or a
            // connect succeeds. The next message after expiry drops, and the one after that opens a
            // new five-minute window.
            if (mStartTimes == 0) {
                mStartTimes = System.currentTimeMillis();
            }

            if ((System.currentTimeMillis() - mStartTimes) > mTotalTimes) {
                mStartTimes = 0;
                return;
            }
            String deviceId = (String) msg.obj;
            // Devices dropped by disconnectBleDevice or a failed notify setup are not retried.
            if (TextUtils.isEmpty(deviceId) || !module.mConnectDevices.containsKey(deviceId)) {
                return;
            }
            ApplyBleDevice applyBleDevice = module.mConnectDevices.get(deviceId);
            LogUtils.d("开始重连");
            // Reconnects only when BleManager reports the device not connected, passing a null
            // promise so each failure reschedules via sendMessage. Retries thus repeat about once
            // a second after each failure, and stop once a message arrives more than five minutes
            // after the first, because that message returns without connecting and nothing
            // reschedules.
            if (!BleManager.getInstance().isConnected(applyBleDevice.getDevice())) {
                module.connectBleDeviceReal(deviceId, applyBleDevice.getDevice().getMac(), applyBleDevice.getServiceUUID(), applyBleDevice.getNotifyCharacteristicUUID(), null);
            }
        }
    }
}
