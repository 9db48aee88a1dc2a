package com.lanmenex.smartlife.user.settings;

import android.app.Application;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.push.CommonCallback;
import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.common.SmartLifeApplication;
import com.lanmenex.smartlife.common.event.SingleLiveEvent;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.data.repository.data.SPUtils;

public class UserSettingsViewModel extends BaseViewModel<UserSettingsModel> {
    private final SingleLiveEvent<Object> mLogoutEvent = new SingleLiveEvent<>();

    public UserSettingsViewModel(@NonNull Application application, UserSettingsModel model) {
        super(application, model);
    }

    public SingleLiveEvent<Object> getLogoutEvent() {
        return mLogoutEvent;
    }

    /**
     * On success the local session ends as after deleting the account: the stored keys go, the
     * control service stops and push is unbound (its result only logged).
     */
    public void logout() {
        getShowLoadingViewEvent().postValue(true);
        mModel.logout(state -> state.onSuccess(o -> {
            SPUtils.get().remove("topic_id");
            SPUtils.get().remove("auth");
            ControlDelegateService.getInstance().unInitialize();
            SmartLifeApplication.getMainApplication().unbindAccount(new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    LogUtils.d("alipush unbind success");
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    LogUtils.d("alipush unbind fail");
                }
            });
            mLogoutEvent.postValue(new Object());
        }).onError(getShowErrorViewEvent()::postValue)
                .onComplete(v -> getShowLoadingViewEvent().postValue(false)));
    }
}
