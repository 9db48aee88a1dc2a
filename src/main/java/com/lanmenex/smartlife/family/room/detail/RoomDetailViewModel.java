/*
 * Keeps a room's device list in step with real device state from two sources. One is a cloud
 * property fetch that runs each time the room's LiveData emits. The other is topic messages
 * delivered through ControlDelegateService, which onMessage parses into lists of status maps and
 * pushes into MQTTSubject. The subject's map step writes changed online and switch values into the
 * cached DeviceDetail objects and saves the list only when some value differed. The view model
 * registers as a topic listener in the constructor; onCleared removes it, disposes the
 * subscription and drops the subject, after which pushes are ignored.
 */
package com.lanmenex.smartlife.family.room.detail;

import android.app.Application;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.worthcloud.avlib.listener.OnTopicListener;
import com.worthcloud.net.ResultUtils;
import com.worthcloud.util.JsonUtils;
import com.worthcloud.util.Logger;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.data.event.DeviceStatusMessage;
import com.lanmenex.smartlife.data.event.DeviceTopicMessage;
import com.lanmenex.smartlife.sdk.common.entity.WCloudListInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceProperty;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceRequestInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class RoomDetailViewModel extends BaseViewModel<RoomDetailModel> implements OnTopicListener {

    /**
     * Set by the first getRoomAndDeviceList call and read by onMessage and the MQTTSubject
     * pipeline; while it is null, every push is dropped.
     */
    private LiveData<RoomAndDeviceList> mRoomAndDeviceList;
    private final MediatorLiveData<Boolean> isRefreshData = new MediatorLiveData<>();
    /**
     * Carries each status list from updateDeviceStatus to the map step built in initMQTTSubscribe;
     * it is set to null in onCleared.
     */
    private PublishSubject<List<Map<String, Object>>> MQTTSubject = PublishSubject.create();
    /**
     * Held so onCleared can dispose the subject subscription.
     */
    private Disposable mDisposable;
    private LiveData<HouseDetail> mHouseDetail;

    public LiveData<HouseDetail> getHouseDetail() {
        return mHouseDetail;
    }

    public RoomDetailViewModel(Application application, RoomDetailModel model) {
        super(application, model);
        // Registered under the simple class name; onCleared removes it under that same key, so the
        // two calls must stay matched.
        ControlDelegateService.getInstance().addTopicListener(this.getClass().getSimpleName(), this);
        mHouseDetail = mModel.getHouseDetail();
        initMQTTSubscribe();
    }

    public LiveData<RoomAndDeviceList> getRoomAndDeviceList(int roomId) {
        // Only the first call's roomId is used: later calls return the same cached LiveData
        // whatever id they pass, and the source is added to isRefreshData only once.
        if (mRoomAndDeviceList == null) {
            mRoomAndDeviceList = mModel.getRoomAndDeviceList(roomId);
            // On each emission that has a device list, a fresh cloud property fetch runs for those
            // devices; in every case the refresh flag ends false.
            isRefreshData.addSource(mRoomAndDeviceList, roomAndDeviceList -> {
                if (roomAndDeviceList == null || roomAndDeviceList.deviceDetailList == null) {
                    isRefreshData.setValue(false);
                    return;
                }
                // 获取设备最新的属性值，去更新设备状态
                fetchDeviceProperties(roomAndDeviceList.deviceDetailList);
                LogUtils.d("是否去获取最新的设备状态", false);
                isRefreshData.setValue(false);
            });
        }
        return mRoomAndDeviceList;
    }

    private void sendDeviceListStatesMsg(List<DeviceDetail> deviceDetails) {
        // Builds one 300009 status query covering every device except those of type local_ble,
        // each asking for a single data point. Replies are routed to onMessage, where 300009 data
        // is read as a list of status maps.
        DeviceTopicMessage topicMessage = new DeviceTopicMessage(300009);
        List<DeviceStatusMessage> list = new ArrayList<>();
        for (DeviceDetail device : deviceDetails) {
            if (TextUtils.equals(device.getDeviceType(), "local_ble")) {
                continue;
            }
            DeviceStatusMessage statusMessage = new DeviceStatusMessage(device.getDeviceId());
            // 睡眠仪只查询睡眠在离床状态，其他灯发送通用查询类型
            list.add(statusMessage.addDpStatus(TextUtils.equals(device.getModel(), "sxzes") ? "device_sleep" : "power_switch"));
        }
        topicMessage.setData(list);
        ControlDelegateService.getInstance().sendTopMessage(topicMessage, new OnTopicListener() {
            @Override
            public void onConnectActive(boolean b) {
            }

            @Override
            public void onTopicMessage(String s) {
                RoomDetailViewModel.this.onMessage(s);
            }
        });
    }

    // 获取设备在线及开关状态
    public void fetchDeviceProperties(List<DeviceDetail> detailList) {
        // A null list sends nothing, but an empty list still sends a request with no devices.
        if(detailList == null){
            return;
        }
        List<WCloudDeviceRequestInfo> requestDeviceList = new ArrayList<>();
        for (DeviceDetail device : detailList) {
            // Each request entry carries only the device id and product key, in the same order as
            // detailList.
            WCloudDeviceRequestInfo requestDeviceInfo = new WCloudDeviceRequestInfo();
            requestDeviceInfo.setDevice_id(device.getDeviceId());
            requestDeviceInfo.setProduct_key(device.getProductKey());
            requestDeviceList.add(requestDeviceInfo);
        }
        mModel.fetchDeviceProperties(requestDeviceList, new OnViewStateCallback<WCloudListInfo<WCloudDeviceProperty>>() {
            @Override
            public void onCallback(ViewState<WCloudListInfo<WCloudDeviceProperty>> state) {
                state.onSuccess(new Consumer<WCloudListInfo<WCloudDeviceProperty>>() {
                    @Override
                    public void accept(WCloudListInfo<WCloudDeviceProperty> deviceListProperties) {
                        // An empty or missing result leaves the devices and the database
                        // untouched.
                        if (deviceListProperties.getList() == null || deviceListProperties.getList().size() == 0) {
                            return;
                        }
                        boolean isStatusEquals = true;
                        // The outer loop runs over local devices and the inner one over returned
                        // properties; a device with no matching property keeps its current values.
                        for (DeviceDetail device : detailList) {
                            for (WCloudDeviceProperty deviceProperty : deviceListProperties.getList()) {
                                if (TextUtils.equals(device.getDeviceId(), deviceProperty.getDevice_id())) {
                                    for (Map.Entry<String, Object> dpStatus : deviceProperty.getDp_status().entrySet()) {
                                        if (TextUtils.equals(dpStatus.getKey(), "power_switch")) {
                                            // The cast expects a Double, so a reported 1.0 becomes
                                            // 1. With a stored 0 the two differ, so the device is
                                            // set to 1 and the list is marked for saving.
                                            if (device.getSwitchStatus() != ((Double) dpStatus.getValue()).intValue()) {
                                                LogUtils.d(device.getName(), "开关发生改变:" + device.getSwitchStatus() + "->" + dpStatus.getValue());
                                                isStatusEquals = false;
                                                try {
                                                    device.setSwitchStatus(((Double) dpStatus.getValue()).intValue());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            // Only the power_switch entry matters here, so the
                                            // scan stops once it is found, whether or not it
                                            // changed.
                                            break;
                                        }
                                    }
                                    // Online status is compared as text: a reported 1 becomes "1"
                                    // and matches a stored "1".
                                    if (!TextUtils.equals(device.getOnline(), deviceProperty.getOnline_status() + "")) {
                                        LogUtils.d(device.getName() + ":" + device.getRoomName(), "在线状态发生改变:" + device.getOnline() + "->" + deviceProperty.getOnline_status());
                                        isStatusEquals = false;
                                        device.setOnline(deviceProperty.getOnline_status() + "");
                                    }
                                    // The first property with this device's id is applied, and any
                                    // later ones for the same id are not checked.
                                    break;
                                }
                            }
                        }
                        // The whole detailList is saved, not just the changed devices, and nothing
                        // is saved when every value matched.
                        if (!isStatusEquals) {
                            LogUtils.w("推送过来的数据发生了变化，修改数据库");
                            mModel.updateDeviceList(detailList);
                        }
                    }
                }).onError(new Consumer<ViewState.Error<WCloudListInfo<WCloudDeviceProperty>>>() {
                    @Override
                    public void accept(ViewState.Error<WCloudListInfo<WCloudDeviceProperty>> wCloudListInfoError) {
                        // Failures go to the error-view event, and the devices stay as they were.
                        getShowErrorViewEvent().postValue(wCloudListInfoError);
                    }
                });
            }
        });
    }

    /**
     * onlineStatus must not be null; "0" means offline, and then nothing is sent.
     */
    public void setDeviceSwitch(String deviceId, boolean isOpen, String onlineStatus) {
        if (onlineStatus.equals("0")) {
            ToastUtils.showShort("设备不在线");
            return;
        }
        // Command 300013 is addressed to one device and carries power_switch as 1 for on or 0 for
        // off. This method changes no local state; the list updates only when the reply reaches
        // onMessage.
        DeviceTopicMessage topicMessage = new DeviceTopicMessage(300013, deviceId);
        Map<String, Object> map = new HashMap<>();
        map.put("power_switch", isOpen ? 1 : 0);

        topicMessage.setData(map);
        ControlDelegateService.getInstance().sendTopMessage(topicMessage, new OnTopicListener() {
            @Override
            public void onConnectActive(boolean b) {
            }

            @Override
            public void onTopicMessage(String s) {
                RoomDetailViewModel.this.onMessage(s);
            }
        });
    }

    private void initMQTTSubscribe() {
        // Subscribed from the constructor, before the room list exists: onMessage passes nothing
        // on until the list has loaded.
        mDisposable = MQTTSubject.map(statuses -> {
            // These are the same DeviceDetail objects held in the LiveData value, so the setters
            // below change them in place before they are saved.
            final List<DeviceDetail> deviceDetails = mRoomAndDeviceList.getValue().deviceDetailList;
            if (deviceDetails == null) {
                return statuses;
            }
            boolean isStatusEquals = true;
            for (DeviceDetail device : deviceDetails) {
                // For each device, the first status map whose device_id matches is applied, and
                // the break skips the rest.
                for (Map<String, Object> status : statuses) {
                    String deviceId = ResultUtils.getStringFromResult(status, "device_id");
                    if (TextUtils.equals(device.getDeviceId(), deviceId)) {
                        String online = ResultUtils.getStringFromResult(status, "online_status");
                        String switchStatus = ResultUtils.getStringFromResult(status, "power_switch");
                        if (!TextUtils.equals(device.getOnline(), online)) {
                            LogUtils.d(device.getName(), "在线状态发生改变:" + device.getOnline() + "->" + online);
                            isStatusEquals = false;
                            device.setOnline(online);
                        }
                        // A status map with an empty or absent power_switch leaves the switch
                        // value alone and can change only the online field.
                        if (!TextUtils.isEmpty(switchStatus)) {
                            try {
                                // Compared as text, so a stored 1 equals "1", while a pushed "0"
                                // differs and is parsed to 0.
                                if (!TextUtils.equals(device.getSwitchStatus() + "", switchStatus)) {
                                    LogUtils.d(device.getName(), "开关发生改变:" + device.getSwitchStatus() + "->" + switchStatus);
                                    device.setSwitchStatus(Integer.valueOf(switchStatus));
                                    isStatusEquals = false;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                }
            }
            //需要更新数据
            if (!isStatusEquals) {
                LogUtils.w("推送过来的数据发生了变化，修改数据库");
                mModel.updateDeviceList(deviceDetails); //修改数据库，页面自动修改
            }
            // The list passes through unchanged and the subscriber does nothing with it, so the
            // saving above is the pipeline's only effect.
            return statuses;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    public void onConnectActive(boolean b) {

    }

    @Override
    public void onTopicMessage(String payload) {
        // Entry point for topic pushes delivered to this view model as a registered listener.
        onMessage(payload);
    }

    public void onMessage(String payload) {
        Logger.e("DeviceFragment收到设备的推送消息: " + payload);
        if (StringUtils.isEmpty(payload) || mRoomAndDeviceList == null || mRoomAndDeviceList.getValue() == null
                || mRoomAndDeviceList.getValue().deviceDetailList == null) {
            return;
        }
        LogUtils.e("DeviceFragment收到设备的推送消息:", payload);
        if (StringUtils.isEmpty(payload)) return;
        try {
            Map<String, Object> jMap = JsonUtils.jsonToMap(payload);
            // The command number decides how data is read: 300009 holds a list of status maps,
            // while 300007 and 300014 each hold one map; any other command is ignored.
            int cmd = (int) ResultUtils.getFromResult(jMap, "command");
            switch (cmd) {
                case 300009: {
                    //状态查询
                    List<Map<String, Object>> jMapData = ResultUtils.getListFromResult(jMap, "data");
                    updateDeviceStatus(jMapData);
                    break;
                }
                // No break follows, so control continues into the 300014 case.
                case 300007:
                    // 先按原样推送数据，再补充设备ID后推送 (its data holds the online status)
                    updateDeviceStatus(Arrays.asList(ResultUtils.getMapFromResult(jMap, "data")));
                case 300014:{
                    // The device id is taken from the top level of the message, not from its data
                    // map.
                    String deviceId = (String) jMap.get("device_id");
                    Map<String, Object> jData = ResultUtils.getMapFromResult(jMap, "data");
                    // A 300014 push has no device id or online flag in its data, so both are added
                    // here; the device counts as online because it sent the push. A 300007 push
                    // gets its device id only.
                    jData.put("device_id", deviceId);
                    if (cmd == 300014) {
                        jData.put("online_status", "1");
                    }
                    updateDeviceStatus(Arrays.asList(jData));
                    break;
                }
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateDeviceStatus(List<Map<String, Object>> jMapData) {
        // Null lists are dropped, and the subject check turns pushes after onCleared into no-ops.
        if (jMapData != null && MQTTSubject != null) {
            MQTTSubject.onNext(jMapData);
        }
    }

    @Override
    protected void onCleared() {
        // Uses the same key as the registration in the constructor.
        ControlDelegateService.getInstance().removeTopicListener(this.getClass().getSimpleName());
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;

        // With the subject null, updateDeviceStatus ignores any message that still arrives.
        MQTTSubject = null;
        super.onCleared();
    }

}
