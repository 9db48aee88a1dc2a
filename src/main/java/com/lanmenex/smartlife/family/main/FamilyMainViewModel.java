/*
 * Backs the family home screen by exposing the current house and its rooms and devices from the
 * model as LiveData, keeping device online and switch state in the database in step with MQTT
 * pushes, and carrying weather and notification events to the UI. House changes in mHouseDetail
 * drive the room and device lists through switchMap. Device status comes in through onTopicMessage
 * or a sent topic's reply listener, goes to onMessage, then updateDeviceStatus, then MQTTSubject,
 * whose map step writes changed devices back through the model. Status requests go out over MQTT
 * when it is connected; otherwise a delayed handler message falls back to the model's property
 * fetch. onCleared undoes the topic listener, handler and subscription that the constructor set
 * up.
 */
package com.lanmenex.smartlife.family.main;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.huawei.secure.android.common.util.LogsUtil;
import com.worthcloud.avlib.listener.OnTopicListener;
import com.worthcloud.avlib.listener.OperateListener;
import com.worthcloud.net.ResultUtils;
import com.worthcloud.util.JsonUtils;
import com.lanmenex.smartlife.common.SmartLifeApplication;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.service.BackgroundThread;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.common.utils.SystemUtils;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.data.event.DeviceStatusMessage;
import com.lanmenex.smartlife.data.event.DeviceTopicMessage;
import com.lanmenex.smartlife.data.repository.SafeObserver;
import com.lanmenex.smartlife.data.repository.weather.WeatherRepository;
import com.lanmenex.smartlife.data.repository.weather.source.WeatherDataSourceImpl;
import com.lanmenex.smartlife.sdk.WCloudNotificationListener;
import com.lanmenex.smartlife.sdk.WCloudNotificationOpenListener;
import com.lanmenex.smartlife.sdk.common.entity.WCloudListInfo;
import com.lanmenex.smartlife.sdk.common.entity.WCloudWeatherInfo.HeWeather6Bean;
import com.lanmenex.smartlife.sdk.device.WCloudDeviceRegistration;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceProperty;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceRequestInfo;

import io.reactivex.Observable;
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

/**
 * 这里是主页的 ViewModel
 * ViewModel 的职责很简单，专注于为 UI 准备并管理数据。
 * 它们还处理与其他部分的应用进行沟通的工作，例如加载数据或转发用户修改。
 */
public class FamilyMainViewModel extends BaseViewModel<FamilyMainModel> implements OnTopicListener {
    
    public ObservableField<String> familyName = new ObservableField<>();
    //天气信息
    private MutableLiveData<ViewState<HeWeather6Bean>> weatherInfoModel = new MutableLiveData<>();
    //通知上报事件
    private final MutableLiveData<Map<String, String>> notificationEvent = new MutableLiveData<>();
    //房屋信息数据
    private LiveData<HouseDetail> mHouseDetail;
    //房间数据信息
    private LiveData<List<RoomAndDeviceList>> mRoomList;
    //所有设备信息
    private LiveData<List<DeviceDetail>> mDeviceList;
    //天气查询仓库
    private WeatherRepository weatherRepository;
    //定时查询使用
    private Handler mSendMsgHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message on this handler runs the property fetch, whatever its what value.
            // fetchDeviceListStates posts one after 500 ms when MQTT is not ready, so this is a
            // fallback request and not a retry of the MQTT request.
            fetchDeviceProperties();
        }
    };
    //初始化 worthcloud sdk 事件回调
    private final MutableLiveData<Boolean> initWorthCloudSDKEvent = new MutableLiveData<>();
    
    /**
     * The SDK, notification listeners and topic listener are set up before mHouseDetail is
     * assigned. Both switchMap sources and the MQTT map step read that field, so it must be set
     * before initMQTTSubscribe. The init loading view shown here stays until refreshData's
     * callback hides it.
     */
    public FamilyMainViewModel(Application application, FamilyMainModel model) {
        super(application, model);
        // Taken so the log at the end of the constructor reports how many milliseconds setup took.
        long startTime = System.currentTimeMillis();
        initWorthCloudSDK();
        initNotificationListener();
        initNotificationOpenListener();
        //当前房屋信息
        mHouseDetail = mModel.getHouseDetail();
        //房屋里所对应的房间设备信息
        mRoomList = Transformations.switchMap(mHouseDetail, houseDetail -> model.getRoomList(houseDetail.getHouseId()));
        // switchMap drops the previous house's source and subscribes to the new house id each time
        // mHouseDetail emits, so both the room list and the device list follow the current house.
        mDeviceList = Transformations.switchMap(mHouseDetail, houseDetail -> model.getAllDeviceListOrder(houseDetail.getHouseId()));
        weatherRepository = WeatherRepository.getInstance(new WeatherDataSourceImpl());
        //显示整个页面加载的样式
        getShowInitLoadingViewEvent().postValue(true);
        initMQTTSubscribe();
        LogUtils.d("耗时", System.currentTimeMillis() - startTime);
    }
    
    /**
     * 初始化 worthcloud sdk
     */
    private void initWorthCloudSDK() {
        // The SDK result reaches the UI only through initWorthCloudSDKEvent, posted from the
        // callback. The id passed to fail is dropped, so observers just see false.
        SmartLifeApplication
                .getMainApplication()
                .initWorthCloudSDK(new OperateListener() {
                    @Override
                    public void success() {
                        LogsUtil.d("test ===", "SDK初始化成功回调");
                        initWorthCloudSDKEvent.postValue(true);
                    }
                    
                    @Override
                    public void fail(long id) {
                        initWorthCloudSDKEvent.postValue(false);
                    }
                });
        // Registers this view model for pushed topic messages under its simple class name, and
        // onCleared removes it with the same key, so the two keys must stay in step.
        ControlDelegateService.getInstance().addTopicListener(getClass().getSimpleName(), this);
    }
    
    /**
     * 跳转到天气详情
     */
    public void openWeatherDetail(Double lng, Double lat, String city, String district) {
        // lng and lat are unboxed for withDouble, so null coordinates throw a NullPointerException
        // before navigation.
        ARouter
                .getInstance()
                .build("/weather/detail")
                .withDouble("lng", lng)
                .withDouble("lat", lat)
                .withString("city", city)
                .withString("district", district)
                .navigation();
    }
    
    
    public MutableLiveData<ViewState<HeWeather6Bean>> getWeatherInfoModel() {
        return weatherInfoModel;
    }
    
    /**
     * Replaces the field itself. Observers attached to the previous object get no later weather
     * states, because the refresh and failure methods post to whichever object the field holds at
     * that time.
     */
    public void setWeatherInfoModel(MutableLiveData<ViewState<HeWeather6Bean>> weatherInfoModel) {
        this.weatherInfoModel = weatherInfoModel;
    }
    
    
    public LiveData<HouseDetail> getHouseDetail() {
        return mHouseDetail;
    }
    
    public LiveData<List<RoomAndDeviceList>> getRoomList() {
        return mRoomList;
    }
    
    public LiveData<List<DeviceDetail>> getDeviceList() {
        return mDeviceList;
    }
    
    /**
     * Not cached here, unlike house, rooms and devices, so each call asks the model again.
     */
    public LiveData<List<HouseDetail>> getHouseDetailList() {
        return mModel.getHouseDetailList();
    }
    
    public LiveData<Boolean> getInitWorthCloudSDK() {
        return initWorthCloudSDKEvent;
    }
    
    /**
     * Holds the latest notification map posted by the callback set in initNotificationListener.
     */
    public LiveData<Map<String, String>> getNotification() {
        return notificationEvent;
    }
    
    /**
     * Only forwards the id to the model. Nothing here refreshes rooms, devices or statuses
     * afterwards.
     */
    public void switchHouse(int houseId) {
        mModel.switchHouse(houseId);
    }
    
    /**
     * 刷新当前家下所有房间和设备，成功后再请求设备属性
     */
    public void refreshData() {
        getShowLoadingViewEvent().postValue(true);
        // Device properties are fetched only on success, but both loading views are hidden after
        // the callback runs whatever state it delivers, so a failed refresh still clears the
        // loading screens.
        mModel.fetchHouseAllRoomAndDevices(state -> {
            state.onSuccess(houseDetail -> {
                LogUtils.d("数据回来了");
                fetchDeviceProperties();
            });
            getShowInitLoadingViewEvent().postValue(false);
            getShowLoadingViewEvent().postValue(false);
        });
    }
    
    /**
     * Subscription to the MQTTSubject pipeline, disposed in onCleared.
     */
    private Disposable mDisposable;
    private DeviceTopicMessage<List<DeviceStatusMessage<String>>> mLastTopicMessage;
    /**
     * Feeds pushed status batches into the map step built in initMQTTSubscribe. It is set to null
     * in onCleared, and updateDeviceStatus checks for that before emitting.
     */
    private PublishSubject<List<Map<String, Object>>> MQTTSubject = PublishSubject.create();
    
    /**
     * 拿到推送的数据进行区分
     */
    private void initMQTTSubscribe() {
        // 不支持backpressure
        mDisposable = MQTTSubject
                .map(maps -> {
                    // Without a loaded house there is nothing to compare against, so the batch
                    // passes through unchanged and nothing is written.
                    if (mHouseDetail.getValue() == null) {
                        return maps;
                    }
                    // Reads the house's devices from the model synchronously for each batch, so
                    // the comparison uses the stored rows at the time of the push.
                    List<DeviceDetail> deviceDetailList = mModel.getAllDeviceListByHouseId(mHouseDetail.getValue().getHouseId());
                    if (deviceDetailList == null) {
                        return maps;
                    }
                    // Stays true while no field differs. Any change flips it and leads to a single
                    // write of the whole list after the loops.
                    boolean isUnNeedUpdate = true;
                    for (DeviceDetail device : deviceDetailList) {
                        // Because of the break, each stored device uses only the first map with
                        // the same device_id, and later duplicates in the batch are ignored.
                        for (Map map : maps) {
                            String deviceId = ResultUtils.getStringFromResult(map, "device_id");
                            if (TextUtils.equals(device.getDeviceId(), deviceId)) {
                                String online = ResultUtils.getStringFromResult(map, "online_status");
                                String switchStatus = ResultUtils.getStringFromResult(map, "power_switch");
                                //校验服务器数据和本地数据的差异
                                if (!TextUtils.equals(device.getOnline(), online)) {
                                    // Example: a stored online value of "0" against a pushed "1"
                                    // sets the device to "1" and marks the batch for saving.
                                    LogUtils.d(device.getName() + ":" + device.getRoomName(), "在线状态发生改变:" + device.getOnline() + "->" + online);
                                    device.setOnline(online);
                                    isUnNeedUpdate = false;
                                }
                                // The switch is compared as text, so a stored 0 becomes "0" and a
                                // pushed "1" differs and is parsed to 1. An empty value leaves the
                                // switch unchanged. A non-numeric value fails in Integer.valueOf,
                                // is printed, and does not mark the batch.
                                if (!TextUtils.isEmpty(switchStatus) && !TextUtils.equals(device.getSwitchStatus() + "", switchStatus)) {
                                    try {
                                        LogUtils.d(device.getName(), "开关发生改变:" + device.getSwitchStatus() + "->" + switchStatus);
                                        device.setSwitchStatus(Integer.valueOf(switchStatus));
                                        isUnNeedUpdate = false;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            }
                        }
                    }
                    if (!isUnNeedUpdate) {
                        LogUtils.w("推送过来的数据发生了变化，修改数据库");
                        //如果需要更新数据库，则更新
                        mModel.updateDeviceList(deviceDetailList);
                    }
                    // The batch is returned unchanged, and the subscribe below takes no consumer,
                    // so the database update in this step is the only effect of the chain.
                    return maps;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }
    
    /**
     * 获取当前家下所有设备的状态信息，MQTT 未连接时 500 毫秒后改为请求设备属性
     */
    public void fetchDeviceListStates() {
        // When MQTT is connected and a house is loaded, the request goes out over MQTT, and any
        // pending fallback message is removed so the property fetch does not also run.
        if (ControlDelegateService.getInstance().isConnected() && mHouseDetail.getValue() != null) {
            sendDeviceListStatesMsg();
            if (mSendMsgHandler != null) {
                mSendMsgHandler.removeCallbacksAndMessages(null);
            }
        } else {
            if (mSendMsgHandler != null) {
                LogUtils.d("MQTT 还未连接上，500毫秒后继续发消息");
                // Schedules one property fetch, not another MQTT attempt. Each call made while
                // disconnected queues its own message. After onCleared the handler is null and
                // nothing is scheduled.
                mSendMsgHandler.sendEmptyMessageDelayed(0, 500);
            }
        }
    }
    
    /**
     * 发送获取当前设备个状态，直接发给服务器
     */
    private synchronized void sendDeviceListStatesMsg() {
        // The lock covers only building the chain. The message itself is built later on an io
        // thread.
        if (mHouseDetail.getValue() == null) {
            return;
        }
        Observable
                .defer(() -> {
                    // The house is read again inside defer on the io thread, so the list reflects
                    // the time the chain runs, not the time this method was called.
                    List<DeviceDetail> deviceDetailList = mModel.getAllDeviceListByHouseId(mHouseDetail.getValue().getHouseId());
                    // Uses command 300009, the same value onMessage treats as the reply carrying
                    // all device properties.
                    DeviceTopicMessage<Object> messageInfo = new DeviceTopicMessage<>(300009);
                    List<DeviceStatusMessage<String>> statusMessageList = new ArrayList<>();
                    for (DeviceDetail device : deviceDetailList) {
                        // Devices of type local_ble or zdk_group get no entry in the request.
                        if (TextUtils.equals(device.getDeviceType(), "local_ble") || TextUtils.equals(device.getDeviceType(), "zdk_group")) {
                            continue;
                        }
                        DeviceStatusMessage<String> statusMessage = new DeviceStatusMessage<>(device.getDeviceId());
                        // Devices of model sxzes are asked for device_sleep, and every other model
                        // is asked for power_switch.
                        String dpStatus = TextUtils.equals(device.getModel(), "sxzes") ? "device_sleep" : "power_switch";
                        statusMessage.addDpStatus(dpStatus);
                        statusMessageList.add(statusMessage);
                    }
                    messageInfo.setData(statusMessageList);
                    return Observable.just(messageInfo);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeObserver<DeviceTopicMessage<?>>() {
                    @Override
                    public void onNext(DeviceTopicMessage<?> message) {
                        // The reply comes back on this listener and is handled by onMessage like
                        // any other push.
                        sendTopic(message, new OnTopicListener() {
                            @Override
                            public void onTopicMessage(String message) {
                                FamilyMainViewModel.this.onMessage(message);
                            }
            
                            @Override
                            public void onConnectActive(boolean isConnect) {
            
                            }
                        });
                    }
                    
                    // Errors raised while building the message end here and are dropped, so no
                    // message is sent and no error view is shown.
                    @Override
                    public void onError(Throwable e) {
                    
                    }
                });
    }
    
    /**
     * 发送 MQTT 主题消息
     */
    private synchronized void sendTopic(DeviceTopicMessage<?> message, OnTopicListener listener) {
        // A null message is skipped without a callback.
        if (message != null) {
            ControlDelegateService.getInstance().sendTopMessage(message, listener);
        }
    }
    
    
    /**
     * 设置设备开关，接口失败时改用 MQTT 下发
     */
    public void setDeviceSwitch(String deviceId, boolean state, String onlineStatus) {
        // First sends power_switch as 1 or 0 through the model's command call. Only on error does
        // it send the same value as an MQTT topic message addressed to that device, whose reply
        // goes through onMessage.
        WCloudDeviceRegistration.CommandParams commandParams = new WCloudDeviceRegistration.CommandParams(deviceId, 300013);
        commandParams.addProperty("power_switch", state ? 1 : 0);
        mModel.sendCommand(commandParams, viewState -> viewState
                .onError(error -> {
                    DeviceTopicMessage<Object> topicMessage = new DeviceTopicMessage<>(300013, deviceId);
                    Map map = new HashMap();
                    map.put("power_switch", state ? 1 : 0);
                    topicMessage.setData(map);
                    sendTopic(topicMessage, new OnTopicListener() {
                        @Override
                        public void onTopicMessage(String message) {
                            FamilyMainViewModel.this.onMessage(message);
                        }
            
                        @Override
                        public void onConnectActive(boolean isConnect) {
            
                        }
                    });
                }));
    }
    
    /**
     * 推送回调
     */
    @Override
    public void onTopicMessage(String message) {
        // Pushes from the listener registered in initWorthCloudSDK arrive here and share onMessage
        // with replies to sent topics.
        onMessage(message);
    }
    
    /**
     * 连接回调
     */
    @Override
    public void onConnectActive(boolean isConnect) {
    
    }
    
    
    /**
     * 获取当前家下所有设备的属性
     */
    public void fetchDeviceProperties() {
        // Builds one request per stored device with its id and product key, and sends nothing when
        // there is no house or the list is null or empty. Only the error state is handled here, by
        // raising the shared error view; the success state is not handled in this method.
        if (mHouseDetail.getValue() == null) {
            return;
        }
        List<DeviceDetail> deviceDetailList = mModel.getAllDeviceListByHouseId(mHouseDetail.getValue().getHouseId());
        if (deviceDetailList == null || deviceDetailList.size() == 0) {
            return;
        }
        List<WCloudDeviceRequestInfo> deviceRequestInfoList = new ArrayList<>();
        for (DeviceDetail device : deviceDetailList) {
            WCloudDeviceRequestInfo deviceRequestInfo = new WCloudDeviceRequestInfo();
            deviceRequestInfo.setDevice_id(device.getDeviceId());
            deviceRequestInfo.setProduct_key(device.getProductKey());
            deviceRequestInfoList.add(deviceRequestInfo);
        }
        mModel.fetchDeviceProperties(deviceRequestInfoList, new OnViewStateCallback<WCloudListInfo<WCloudDeviceProperty>>() {
            @Override
            public void onCallback(ViewState<WCloudListInfo<WCloudDeviceProperty>> state) {
                state
                        .onError(new Consumer<ViewState.Error<WCloudListInfo<WCloudDeviceProperty>>>() {
                            @Override
                            public void accept(ViewState.Error<WCloudListInfo<WCloudDeviceProperty>> error) {
                                getShowErrorViewEvent().postValue(error);
                            }
                        });
            }
        });
    }
    
    /**
     * 处理设备推送的消息
     */
    public void onMessage(String message) {
        // Logs the raw push together with whether it arrived on the main thread.
        LogUtils.e("DeviceFragment收到设备的推送消息:", message, ThreadUtils.isMainThread());
        if (StringUtils.isEmpty(message)) {
            return;
        }
        try {
            Map messageMap = JsonUtils.jsonToMap(message);
            int command = (int) ResultUtils.getFromResult(messageMap, "command");
            switch (command) {
                case 300007:
                    // 设备状态发生改变
                    String deviceId = (String) messageMap.get("device_id");
                    Map<String, Object> data = ResultUtils.getMapFromResult(messageMap, "data");
                    data.put("device_id", deviceId);
                    updateDeviceStatus(Arrays.asList(data));
                    break;
                case 300014:
                    // 设备中心上报的设备状态变化
                    String deviceId2 = (String) messageMap.get("device_id");
                    Map<String, Object> data2 = ResultUtils.getMapFromResult(messageMap, "data");
                    data2.put("device_id", deviceId2);
                    // 上报即视为在线
                    data2.put("online_status", "1");
                    // Example: a 300014 push for device d1 with data {power_switch: 1} becomes
                    // [{power_switch: 1, device_id: d1, online_status: "1"}].
                    updateDeviceStatus(Arrays.asList(data2));
                    break;
                case 300009:
                    //所有设备当前属性
                    ArrayList<Map<String, Object>> sendInfoList = ResultUtils.getListFromResult(messageMap, "data");
                    
                    // Relinks sxzes devices before the status list is passed on. The linking runs
                    // on a background thread, so it does not hold up the update.
                    linkDevice();
                    updateDeviceStatus(sendInfoList);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 重连 sxzes 型号的设备
     */
    private void linkDevice() {
        // Works on the device list's current snapshot, and relinks nothing while it has no value.
        List<DeviceDetail> data = mDeviceList.getValue();
        if (data != null) {
            BackgroundThread.post(() -> {
                for (int i = 0; i < data.size(); i++) {
                    DeviceDetail device = data.get(i);
                    //在线状态不为空的 sxzes 型号设备
                    if (!TextUtils.isEmpty(device.getOnline()) && TextUtils.equals("sxzes",
                            device.getModel())) {
                        String deviceId = device.getDeviceId();
                        // Only devices whose link is not reported as successful are relinked, so
                        // repeated 300009 replies leave linked devices alone.
                        if (!ControlDelegateService.getInstance().getLinkDevice(deviceId).isLinkSuccess()) {
                            //未连接成功则重新连接
                            ControlDelegateService.getInstance().getLinkDevice(deviceId).linkDevice();
                        }
                    }
                }
            });
        }
    }
    
    /**
     * MQTT 获取到的设备信息传给 Model 层，进行更新数据
     */
    private void updateDeviceStatus(List<Map<String, Object>> sendInfoList) {
        // A null list is dropped, and so is any list after onCleared nulled the subject. An empty
        // list is still passed on and leads to no database write.
        if (sendInfoList == null || MQTTSubject == null) {
            return;
        }
        MQTTSubject.onNext(sendInfoList);
    }
    
    public String returnUserId() {
        return mModel.getUserId();
    }
    
    @Override
    protected void onCleared() {
        super.onCleared();
        // Pending fallback fetches are removed and the handler is nulled, so fetchDeviceListStates
        // can no longer schedule any.
        if (mSendMsgHandler != null) {
            mSendMsgHandler.removeCallbacksAndMessages(null);
        }
        mSendMsgHandler = null;
        ControlDelegateService.getInstance().removeTopicListener(getClass().getSimpleName());
        // The subscription is disposed before MQTTSubject is nulled, so the map step gets no
        // further batches; updateDeviceStatus drops the replies that still come.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
        MQTTSubject = null;
    }
    /**
     * 刷新当前时间的天气
     */
    public void refreshWeatherInfo(double lng, double lat) {
        // Loading is posted first, so observers see it before the result that the callback posts
        // later.
        weatherInfoModel.postValue(ViewState.ofLoading());
        weatherRepository.requsetWeatherNow(lng, lat, new OnViewStateCallback<HeWeather6Bean>() {
            @Override
            public void onCallback(ViewState<HeWeather6Bean> state) {
                state
                        .onSuccess(new Consumer<HeWeather6Bean>() {
                            @Override
                            public void accept(HeWeather6Bean heWeather6Beans) {
                                weatherInfoModel.postValue(ViewState.ofSuccess(heWeather6Beans));
                            }
                        })
                        .onError(new Consumer<ViewState.Error<HeWeather6Bean>>() {
                            @Override
                            public void accept(ViewState.Error<HeWeather6Bean> error) {
                                weatherInfoModel.postValue(error);
                                getShowErrorViewEvent().postValue(error);
                            }
                        })
                        .onComplete(new Consumer<Void>() {
                            @Override
                            public void accept(Void aVoid) {
                                // This hides the general loading view. The weather state itself is
                                // set to success or to the error, which also goes through the
                                // shared error event.
                                getShowLoadingViewEvent().postValue(false);
                            }
                        });
                
            }
        });
    }
    
    /**
     * 设置通知点击打开的监听
     */
    public void initNotificationOpenListener() {
        SmartLifeApplication.getMainApplication().argSessionManager
                .setNotificationOpenListener(new WCloudNotificationOpenListener() {
                    @Override
                    public void onOpenNotification(String message) {
                        LogsUtil.d("onOpenNotification ===", message);
                        try{
                            Map jMap = JsonUtils.jsonToMap(message);
                            // A msg_type of "message" opens the message center flagged as new, and
                            // "event" may open the camera page. Any other type, or a missing one,
                            // does nothing.
                            String msgType = (String) jMap.get("msg_type");
                            if (TextUtils.equals(msgType,"message")){
                                ARouter.getInstance()
                                        .build("/user/message_center")
                                        .withString("msgType", msgType)
                                        .withBoolean("isNewMessage", true)
                                        .navigation();
                            }else if (TextUtils.equals(msgType,"event")){
                                LogUtils.d("msgMap ===", jMap);
                                // The device id check is a substring test on the raw JSON. The
                                // camera page is not opened when CameraActivity is already the top
                                // activity.
                                if (message.contains("device_id")){
                                    if (!SystemUtils.isTopActivity("CameraActivity", SmartLifeApplication.getAppContext())){
                                        // The id is read by parsing the message a second time with
                                        // Gson into a HashMap, instead of from jMap.
                                        String deviceId = (String) new Gson().fromJson(message,new HashMap().getClass()).get("device_id");
                                        ARouter.getInstance()
                                                .build("/device/camera")
                                                .withSerializable("deviceId", deviceId)
                                                .navigation();
                                    }
                                }

                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                    }
                });
    }
    
    public void initNotificationListener(){
        SmartLifeApplication.getMainApplication().argSessionManager
                .setNotificationListener(new WCloudNotificationListener() {
                    @Override
                    public void onNotification(Map<String, String> map) {
                        // postValue delivers on the main thread and keeps only the latest map if
                        // several arrive before that delivery runs.
                        notificationEvent.postValue(map);
                    }
                });
    }
    
    /**
     * 天气刷新失败
     */
    public void refreshWeatherInfoFailed(int code, String msg) {
        // Posts straight to the weather state without touching the loading or shared error events,
        // unlike an error inside refreshWeatherInfo.
        weatherInfoModel.postValue(ViewState.ofError(code, msg));
    }
    
    public void refreshWeatherInfoNoPermission() {
        // Same path as the failure method, with code -1 and a fixed no-permission message.
        weatherInfoModel.postValue(ViewState.ofError(-1, "没有权限"));
    }
}
