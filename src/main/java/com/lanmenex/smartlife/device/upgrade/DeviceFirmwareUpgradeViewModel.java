/*
 * Drives the firmware check and upgrade flow for one device over the topic-message channel.
 * checkFirmwareInfo and updateFirmware both go through sendMessage, which shows the loading view,
 * arms a 30-second timeout on a main-looper Handler and sends a command code with empty data.
 * Replies come either from the per-message listener or from the listener registered in the
 * constructor, and both end in onMessage. onMessage hides loading and publishes the parsed message
 * through mFirmwareUpdate. onCleared unregisters the listener and drops the Handler.
 */
package com.lanmenex.smartlife.device.upgrade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.worthcloud.avlib.listener.OnTopicListener;
import com.lanmenex.smartlife.common.entity.FirmwareUpdateInfo;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.event.DeviceTopicMessage;

public class DeviceFirmwareUpgradeViewModel extends BaseViewModel<DeviceFirmwareUpgradeModel>
implements OnTopicListener {

    private LiveData<DeviceDetail> mDeviceDetail;
    private final MutableLiveData<DeviceTopicMessage<FirmwareUpdateInfo>> mFirmwareUpdate;
    /**
     * Its only job is the timeout: any message it handles hides the loading view, whatever its
     * what code.
     */
    private Handler mMessageTimeOut;

    public DeviceFirmwareUpgradeViewModel(@NonNull Application application, DeviceFirmwareUpgradeModel model) {
        super(application, model);
        mFirmwareUpdate = new MutableLiveData<>();
        mMessageTimeOut = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                getShowLoadingViewEvent().postValue(false);
            }
        };

        // Registered under the class's simple name, the same key onCleared uses to remove it.
        ControlDelegateService.getInstance().addTopicListener(getClass().getSimpleName(), this);
    }

    public LiveData<DeviceTopicMessage<FirmwareUpdateInfo>> getFirmwareUpdate() {
        return mFirmwareUpdate;
    }

    public void checkFirmwareInfo(String deviceID) {
        sendMessage(deviceID, 300015);
    }

    public void updateFirmware(String deviceID) {
        sendMessage(deviceID, 300016);
    }

    public LiveData<DeviceDetail> getDeviceById(String deviceId) {
        // Only the first call queries the model; later calls return that same LiveData even when
        // given a different id.
        if (mDeviceDetail == null) {
            mDeviceDetail = mModel.getDeviceById(deviceId);
        }
        return mDeviceDetail;
    }

    // 发送协议消息
    private void sendMessage(String deviceID, int command) {
        // 发送消息前设置 30 秒后关闭 loading 的超时消息
        mMessageTimeOut.removeCallbacksAndMessages(null);
        // Pending messages were cleared just before, so only one timeout is ever queued: sends at
        // 0 s and 20 s hide loading at 50 s, not 30 s.
        mMessageTimeOut.sendEmptyMessageDelayed(0, 30 * 1000);

        getShowLoadingViewEvent().postValue(true);

        DeviceTopicMessage messageContent = new DeviceTopicMessage(command, deviceID);
        // Both commands carry an empty string as data; only the command code and device id differ
        // between them.
        messageContent.setData("");
        ControlDelegateService.getInstance().sendTopMessage(messageContent, new OnTopicListener() {
            @Override
            public void onTopicMessage(String msg) {
                onMessage(msg);
            }

            @Override
            public void onConnectActive(boolean result) {

            }
        });
    }

    //订阅对象的回调
    @Override
    public void onTopicMessage(String msg) {
        onMessage(msg);
    }

    //订阅对象的回调
    @Override
    public void onConnectActive(boolean result) {
    }


    //region MQTT消息

    //回调方法，用来接收mqtt上报的消息
    public void onMessage(String msg) {
        try {
            LogUtils.d(msg);

            // A malformed reply throws here and is caught below, so loading stays shown until the
            // timeout fires.
            DeviceTopicMessage<FirmwareUpdateInfo> msgData = GsonUtils.fromJson(msg, new TypeToken<DeviceTopicMessage<FirmwareUpdateInfo>>(){}.getType());
            getShowLoadingViewEvent().postValue(false);

            // postValue rather than setValue, so this works from whatever thread the topic
            // callback runs on.
            mFirmwareUpdate.postValue(msgData);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    //endregion

    @Override
    protected void onCleared() {
        ControlDelegateService.getInstance().removeTopicListener(getClass().getSimpleName());
        // Removing queued messages keeps a pending timeout from posting to the loading event after
        // the view model is cleared.
        if (mMessageTimeOut != null) {
            mMessageTimeOut.removeCallbacksAndMessages(null);
            mMessageTimeOut = null;
        }
        super.onCleared();
    }
}
