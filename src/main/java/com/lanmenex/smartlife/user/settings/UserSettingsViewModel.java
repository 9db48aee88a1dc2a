package com.lanmenex.smartlife.user.settings;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanmenex.smartlife.common.SmartLifeApplication;
import com.lanmenex.smartlife.common.event.SingleLiveEvent;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;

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
            SmartLifeApplication.getMainApplication().clearLogin();
            mLogoutEvent.postValue(new Object());
        }).onError(getShowErrorViewEvent()::postValue)
                .onComplete(v -> getShowLoadingViewEvent().postValue(false)));
    }
}
