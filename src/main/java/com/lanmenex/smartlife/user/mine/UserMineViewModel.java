/*
 * Keeps the latest profile in mUserProfile, which fetchUserProfile fills through the model, with
 * errors sent to the shared error event. The open methods route to other pages by ARouter path.
 * Those that pass a nickname read it from the latest profile, which is null until the first fetch
 * succeeds.
 */
package com.lanmenex.smartlife.user.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.sdk.ArgUser;

/**
 * The "me" tab: the user's profile for the header, and the pages its rows open (the binding calls
 * the open* methods).
 */
public class UserMineViewModel extends BaseViewModel<UserMineModel> {
    private final MutableLiveData<ArgUser> mUserProfile = new MutableLiveData<>();

    public UserMineViewModel(@NonNull Application application, UserMineModel model) {
        super(application, model);
    }

    public LiveData<ArgUser> getUserProfile() {
        return mUserProfile;
    }

    public String getUserName() {
        // Read from the model rather than from the fetched profile, so it does not wait for
        // fetchUserProfile.
        return mModel.getUserName();
    }

    public void fetchUserProfile() {
        // postValue delivers on the main thread, so observers may see only the newest profile if
        // fetches overlap.
        mModel.fetchUserProfile(state -> state.onSuccess(mUserProfile::postValue)
                .onError(getShowErrorViewEvent()::postValue));
    }

    private String getNickName() {
        // null both before the first successful fetch and when the profile has no nickname;
        // withString then carries null.
        return mUserProfile.getValue() == null ? null : mUserProfile.getValue().getNickName();
    }

    public void openUserCenter() {
        ARouter.getInstance().build("/user/center").withString("nickName", getNickName()).navigation();
    }

    public void openMyQrCode() {
        // Carries both names; before any profile arrives, accountName is set from the model while
        // nickName is null.
        ARouter.getInstance().build("/user/qr_code")
                .withString("accountName", getUserName())
                .withString("nickName", getNickName())
                .navigation();
    }

    public void openFamilyManger() {
        ARouter.getInstance().build("/family/manager").navigation();
    }

    public void openUserShare() {
        ARouter.getInstance().build("/user/share").withString("nickName", getNickName()).navigation();
    }

    public void openSettings() {
        ARouter.getInstance().build("/user/settings").navigation();
    }
}
