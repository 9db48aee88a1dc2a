/*
 * Backs a camera settings screen: requests made through the model and commands sent to the device
 * as topic messages each publish their result on a dedicated LiveData with postValue, so replies
 * from any thread reach observers on the main thread. Model requests show the loading flag before
 * they start and clear it in every callback. Device commands go through the shared
 * ControlDelegateService with a listener per request, and their replies are parsed here. Firmware
 * check and update also arm a 30-second main-thread timer that hides the loading view if no reply
 * arrives. The constructor registers a general topic listener, and onCleared removes it along with
 * any pending timer.
 */
package com.lanmenex.smartlife.device.setting;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.reflect.TypeToken;
import com.worthcloud.avlib.listener.OnTopicListener;
import com.worthcloud.net.ResultUtils;
import com.worthcloud.util.JsonUtils;
import com.lanmenex.smartlife.common.entity.FirmwareUpdateInfo;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.event.DeviceStatusMessage;
import com.lanmenex.smartlife.data.event.DeviceTopicDefMessage;
import com.lanmenex.smartlife.data.event.DeviceTopicMessage;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraCloudStatus;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBasicInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class DeviceCameraSettingViewModel extends BaseViewModel<DeviceCameraSettingModel> implements OnTopicListener {

    private final MutableLiveData<ViewState<WCloudDeviceBasicInfo>> basicInfo = new MutableLiveData<>();
    /**
     * Receives both firmware check and update replies, parsed by onMessage.
     */
    private final MutableLiveData<DeviceTopicMessage<FirmwareUpdateInfo>> mFirmwareUpdate = new MutableLiveData<>();
    /**
     * Holds the dp_status map taken from the first entry of a command 300009 reply; nothing else
     * writes it.
     */
    private final MutableLiveData<Map<String,String>> cameraStatus = new MutableLiveData<>();
    /**
     * Written only by controlDeviceSleep, and only after the device answers with code 0.
     */
    private final MutableLiveData<String> deviceSleepStatusEvent = new MutableLiveData<>();
    /**
     * Written only by controlDeviceSound, with the volume that was requested, after a code 0
     * reply.
     */
    private final MutableLiveData<Integer> deviceSoundEvent = new MutableLiveData<>();
    private final MutableLiveData<ViewState<WCloudCameraCloudStatus>> cameraCloudStatus = new MutableLiveData<>();
    private final MutableLiveData<ViewState<Object>> openCameraCloud = new MutableLiveData<>();
    private final MutableLiveData<ViewState<Object>> deleteDeviceEvent = new MutableLiveData<>();

    // Hides the loading view when the device does not answer in time
    private Handler mMessageTimeOut = new Handler(Looper.getMainLooper()){
        // The message's what value is ignored: any delayed message hides the loading view. A
        // device reply removes the pending message.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            getShowLoadingViewEvent().postValue(false);
        }
    };

    public DeviceCameraSettingViewModel(@NonNull Application application, DeviceCameraSettingModel model) {
        super(application, model);
        // Registered under the simple class name; onCleared removes the same key, so both calls
        // must use the same name.
        ControlDelegateService.getInstance().addTopicListener(this.getClass().getSimpleName(), this);
    }

    public String getUserId() {
        return mModel.getUserId();
    }

    public LiveData<DeviceDetail> getDeviceById(String deviceId) {
        return mModel.getDeviceById(deviceId);
    }

    public LiveData<String> getDeviceSleepStatus() {
        return deviceSleepStatusEvent;
    }

    public LiveData<Integer> getDeviceSound() {
        return deviceSoundEvent;
    }

    public LiveData<Map<String, String>> getStatus() {
        return cameraStatus;
    }

    public LiveData<DeviceTopicMessage<FirmwareUpdateInfo>> getFirmwareUpdate() {
        return mFirmwareUpdate;
    }

    public LiveData<ViewState<Object>> getDeleteDevice() {
        return deleteDeviceEvent;
    }

    public LiveData<ViewState<Object>> getOpenCameraCloud() {
        return openCameraCloud;
    }

    public MutableLiveData<ViewState<WCloudDeviceBasicInfo>> getBasicInfo() {
        return basicInfo;
    }

    public MutableLiveData<ViewState<WCloudCameraCloudStatus>> getCameraCloudStatus() {
        return cameraCloudStatus;
    }

    public LiveData<HouseDetail> getHouseDetail() {
        return mModel.getHouseDetail();
    }

    /**
     * The loading flag is cleared in the callback whatever the state, so an error result also ends
     * the loading view before deleteDeviceEvent is posted.
     */
    public void deleteDevice(DeviceDetail deviceDetail) {
        getShowLoadingViewEvent().postValue(true);
        mModel.deleteDevice(deviceDetail, new OnViewStateCallback<Object>() {
            @Override
            public void onCallback(ViewState<Object> state) {
                getShowLoadingViewEvent().postValue(false);
                deleteDeviceEvent.postValue(state);
            }
        });
    }

    /**
     * Same loading pattern; the result, error or success, reaches observers through basicInfo.
     */
    public void fetchDeviceBasicInfo(String deviceId) {
        getShowLoadingViewEvent().postValue(true);
        mModel.fetchDeviceBasicInfo(deviceId, new OnViewStateCallback<WCloudDeviceBasicInfo>() {
            @Override
            public void onCallback(ViewState<WCloudDeviceBasicInfo> state) {
                getShowLoadingViewEvent().postValue(false);
                basicInfo.postValue(state);
            }
        });
    }

    /**
     * Shares its name with the no-argument getter of the LiveData it fills; the argument decides
     * which one is called.
     */
    public void getCameraCloudStatus(String deviceId) {
        getShowLoadingViewEvent().postValue(true);
        mModel.getCameraCloudStatus(deviceId, new OnViewStateCallback<WCloudCameraCloudStatus>() {
            @Override
            public void onCallback(ViewState<WCloudCameraCloudStatus> state) {
                getShowLoadingViewEvent().postValue(false);
                cameraCloudStatus.postValue(state);
            }
        });
    }

    public void openCameraCloud(String deviceId, long date) {
        getShowLoadingViewEvent().postValue(true);
        // The body carries the expiry and the device id as given, e.g. openCameraCloud("d1", 30L)
        // sends {expires=30, device_id=d1}; date is not converted to any other unit.
        Map<String, Object> param = new HashMap<>();
        param.put("expires", date);
        param.put("device_id", deviceId);
        mModel.openCameraCloud(param, new OnViewStateCallback<Object>() {
            @Override
            public void onCallback(ViewState<Object> state) {
                getShowLoadingViewEvent().postValue(false);
                openCameraCloud.postValue(state);
            }
        });
    }
    /**
     * Requests four properties of one device in a single command 300009 message and routes the
     * reply to onStatusMessage, which fills cameraStatus; unlike sendMessage, it shows no loading
     * view and arms no timeout.
     */
    public void getCameraStatus(String deviceId){

        DeviceTopicMessage cameraStatusMessage =  new DeviceTopicMessage<>(300009);
        List list = new ArrayList();
        DeviceStatusMessage statusMessage = new DeviceStatusMessage(deviceId)
                                                .addDpStatus(new String[]{"device_sleep", "basic_device_volume", "sd_status", "sd_storage"});
        // A single entry is sent, which matches onStatusMessage reading only index 0 of the
        // reply's data list.
        list.add(statusMessage);

        cameraStatusMessage.setData(list);

        ControlDelegateService.getInstance().sendTopMessage(cameraStatusMessage, new OnTopicListener() {

            @Override
            public void onTopicMessage(String s) {
                onStatusMessage(s);
            }

            @Override
            public void onConnectActive(boolean b) {
                Log.d("active", Boolean.toString(b));
            }
        });

    }

    /**
     * Check and update differ only in the command number passed, 300015 or 300016; both replies
     * arrive in onMessage and on mFirmwareUpdate.
     */
    public void checkFirmwareInfo(String deviceID) {
        sendMessage(deviceID,  300015);
    }

    public void updateFirmware(String deviceID) {
        sendMessage(deviceID,  300016);
    }

    private void sendMessage(String deviceID, int command) {
        // Clearing first leaves at most one pending timer, so after two quick calls the 30 seconds
        // count from the second one.
        mMessageTimeOut.removeCallbacksAndMessages(null);
        mMessageTimeOut.sendEmptyMessageDelayed(0, 30000);
        getShowLoadingViewEvent().postValue(true);
        DeviceTopicMessage simpleMessage = new DeviceTopicMessage<>(command, deviceID);
        simpleMessage.setData("");

        ControlDelegateService.getInstance().sendTopMessage(simpleMessage, new OnTopicListener() {
            @Override
            public void onTopicMessage(String s) {
                onMessage(s);
            }

            @Override
            public void onConnectActive(boolean b) {

            }
        });
    }

    /**
     * Parses the reply into a map and switches on its integer command; only 300009 is handled and
     * other commands are dropped. Any exception along the way, for example from an empty data
     * list, is caught and logged and leaves cameraStatus unchanged.
     */
    public void onStatusMessage(String message) {
        LogUtils.e("DeviceCameraSetting收到设备的推送消息:",message, ThreadUtils.isMainThread());

        try {
            HashMap<String, Object> hashMap = JsonUtils.jsonToMap(message);
            int command = (int) ResultUtils.getFromResult(hashMap, "command");
            switch (command) {
                case 300009: {
                    List dataList = ResultUtils.getListFromResult(hashMap, "data");
                    Map deviceObject = (Map) dataList.get(0);
                    // Only the first device's dp_status map is published; the other fields of that
                    // entry are not used.
                    Map dataMap = ResultUtils.getMapFromResult(deviceObject, "dp_status");
                    cameraStatus.postValue(dataMap);
                }
                break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    public void onMessage(String message) {
        try {
            LogUtils.d(message);
            // Gson needs the TypeToken to keep FirmwareUpdateInfo as the generic type; without it,
            // data would come back as a generic map.
            DeviceTopicMessage<FirmwareUpdateInfo> simpleMessage = GsonUtils.fromJson(message, new TypeToken<DeviceTopicMessage<FirmwareUpdateInfo>>(){}.getType());
            getShowLoadingViewEvent().postValue(false);
            mFirmwareUpdate.postValue(simpleMessage);
            // The timer is removed only after a successful parse; if parsing throws, the loading
            // view stays until the 30-second timer fires.
            mMessageTimeOut.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * Sends {property: 1 or 0}. The sleep state is posted as "1" or "0" only when the reply code is
     * 0; any other code leaves the LiveData unchanged.
     */
    public void controlDeviceSleep(String deviceId, String property, boolean flag){
            DeviceTopicMessage topicMessage = new DeviceTopicMessage<>(300013,deviceId);
            Map map = new HashMap<String,Object>();
            // Booleans go out as 1 or 0, e.g. flag true with property "device_sleep" sends
            // {device_sleep=1}.
            map.put(property,(flag)?1:0);
            topicMessage.setData(map);
        ControlDelegateService.getInstance().sendTopMessage(topicMessage, new OnTopicListener() {

            @Override
            public void onTopicMessage(String s) {

                try {
                    HashMap<String, Object> hashMap = JsonUtils.jsonToMap(s);
                    Integer code = (Integer) hashMap.get("code");
                    if(code == 0){
                        if(flag){
                            deviceSleepStatusEvent.postValue("1");
                        }else {

                            deviceSleepStatusEvent.postValue("0");
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onConnectActive(boolean b) {
                Log.d("topicMessage", "fail");
            }
        });
    }

    /**
     * Sends command 300013 like controlDeviceSleep, but with an integer value; on a code 0 reply
     * it posts the requested volume, not a value read from the reply. Example: volume 60 for
     * "basic_device_volume" sends {basic_device_volume=60} and then posts 60.
     */
    public void controlDeviceSound(String deviceId, String property, int volume){

            DeviceTopicMessage topicMessage = new DeviceTopicMessage<>(300013,deviceId);
            Map map = new HashMap<String,Object>();
            map.put(property,volume);
            topicMessage.setData(map);
            ControlDelegateService.getInstance().sendTopMessage(topicMessage, new OnTopicListener() {

                @Override
                public void onTopicMessage(String s) {
                    Log.d("deviceSound...",s);
                    try {
                        HashMap<String, Object> hashMap = JsonUtils.jsonToMap(s);
                        Integer code = (Integer) hashMap.get("code");
                        if(code == 0){
                            deviceSoundEvent.postValue(volume);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onConnectActive(boolean b) {
                    Log.d("topicMessage", "fail");
                }
            });

    }

    /**
     * Sends the same command 300013, building the data with DeviceTopicDefMessage.addProperty
     * instead of a hand-made map; replies are only logged, so no LiveData changes.
     */
    public void controlDevice(String deviceId, String property, int value){
        DeviceTopicDefMessage topicMessage = new DeviceTopicDefMessage(300013,deviceId);
        topicMessage.addProperty(property,value);
        ControlDelegateService.getInstance().sendTopMessage(topicMessage, new OnTopicListener() {

            @Override
            public void onTopicMessage(String s) {
                Log.d("topicMessage", s);
            }

            @Override
            public void onConnectActive(boolean b) {
                Log.d("topicMessage", "fail");
            }
        });
    }

    @Override
    protected void onCleared() {
        ControlDelegateService.getInstance().removeTopicListener(this.getClass().getSimpleName());
        // Pending timeouts are dropped before the handler is nulled, so a late timer cannot post
        // to the loading event after clearing; sendMessage uses the handler and can only be called
        // before this point.
        if (mMessageTimeOut != null) {
            mMessageTimeOut.removeCallbacksAndMessages(null);
        }
        mMessageTimeOut = null;
        super.onCleared();
    }

    /**
     * Messages that reach the general listener registered in the constructor are only logged;
     * state changes come from the per-request listeners given to sendTopMessage.
     */
    @Override
    public void onTopicMessage(String msg) {
        Log.d("topicMessage", msg);
    }

    @Override
    public void onConnectActive(boolean newActiveState) {
        Log.d("topicMessage", "fail");
    }

}
