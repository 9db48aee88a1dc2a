/*
 * Holds two LiveData that the settings screen observes: the full switch status from
 * fetchMessageCenterPushSwitchStatus, and the single switch returned by each pushControl. Both
 * calls go through the model. Success posts the result to the matching LiveData, and any error is
 * posted to the shared error event from BaseViewModel instead.
 */
package com.lanmenex.smartlife.user.message;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.sdk.message.entity.WCloudPushSwitchStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息推送控制开关: loads the user's push switches and sets one at a time.
 */
public class UserMessageCenterSettingsViewModel extends BaseViewModel<UserMessageCenterSettingsModel> {

    private final MutableLiveData<WCloudPushSwitchStatus> mSwitchStatus = new MutableLiveData<>();
    private final MutableLiveData<WCloudPushSwitchStatus.ControlListBean> mSwitch = new MutableLiveData<>();

    public UserMessageCenterSettingsViewModel(Application application, UserMessageCenterSettingsModel model) {
        super(application, model);
    }

    public LiveData<WCloudPushSwitchStatus> switchStatus() {
        return mSwitchStatus;
    }

    /**
     * The switch as the cloud set it, after each pushControl.
     */
    public LiveData<WCloudPushSwitchStatus.ControlListBean> getSwitch() {
        return mSwitch;
    }

    public void fetchMessageCenterPushSwitchStatus() {
        // Sent with an empty parameter map; postValue lets the callback deliver from any thread,
        // and observers see only the latest value if several arrive before the main thread runs.
        mModel.fetchMessageCenterPushSwitchStatus(new HashMap<>(), state -> state.onSuccess(mSwitchStatus::postValue)
                .onError(getShowErrorViewEvent()::postValue));
    }

    /**
     * type 5 warnings, 6 notices; enable 1 on, 2 off.
     */
    public void pushControl(int type, int enable) {
        // A fresh map per call; for example, turning warnings off sends type 5 and enable 2.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("enable", enable);
        mModel.pushControl(map, state -> state.onSuccess(mSwitch::postValue)
                .onError(getShowErrorViewEvent()::postValue));
    }
}
