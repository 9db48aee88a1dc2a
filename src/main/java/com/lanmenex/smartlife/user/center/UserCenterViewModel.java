/*
 * Exposes the user-center actions to the screen. Each action checks or prepares its input, shows
 * the loading indicator and calls UserCenterModel. Failures go to the error event, and the
 * onComplete handler hides the loading indicator. Profile data is passed straight through as
 * LiveData.
 */
package com.lanmenex.smartlife.user.center;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.utils.FileUtils;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.UserDetail;
import com.lanmenex.smartlife.user.R;

public class UserCenterViewModel extends BaseViewModel<UserCenterModel> {

    public UserCenterViewModel(@NonNull Application application, UserCenterModel model) {
        super(application, model);
        userCenterModel = model;
    }
    private UserCenterModel userCenterModel;

    private Application mApplication;

    /**
     * 更新账户名称
     */
    public void updateUserNickName(String nickName) {
        // TextUtils.isEmpty is true for null or "". Such input posts an error with code -2 and a
        // localized hint, then returns before the loading indicator is shown or any request is
        // made.
        if (TextUtils.isEmpty(nickName)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-2, getApplication().getString(R.string.common_input_20_hint)));
            return;
        }
        getShowLoadingViewEvent().postValue(true);
        mModel.updateUserNickName(nickName, state -> state.onSuccess(user -> {
        }).onError(error -> {
            getShowErrorViewEvent().postValue(error);
        }).onComplete(nullBody -> getShowLoadingViewEvent().postValue(false)));
    }

    /**
     * 获取个人中心数据源
     */
    public LiveData<UserDetail> queryUserInfo() {
        return userCenterModel.queryUserInfo();
    }

    /**
     * 更新头像
     */
    public void updateUserAvatar(String imgPath) {
        // The image is compressed first, and only the compressed file's path is uploaded. The
        // loading indicator appears after compression returns.
        String compressPath = FileUtils.compressImage(imgPath);
        getShowLoadingViewEvent().postValue(true);
        mModel.updateUserAvatar(compressPath, state -> state.onSuccess(user -> {
            Log.d("UserCenterViewModel", user.getIcon());
        }).onError(error -> {
            getShowErrorViewEvent().postValue(error);
        }).onComplete(nullBody -> getShowLoadingViewEvent().postValue(false)));
    }
}
