/*
 * Checks an old and new password on the device before asking the model to change the password, and
 * reports through the base class's loading and error events plus a one-shot success event. The
 * checks run in order, and each posts its error and returns, so a rejected input never reaches the
 * model or shows loading.
 */
package com.lanmenex.smartlife.user.modify;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.RegexUtils;
import com.lanmenex.smartlife.common.event.SingleLiveEvent;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.user.R;

/**
 * Old password + new password. Local errors: -2 a field is empty, -3 the new password fails the
 * rule the login screen applies.
 */
public class UserModifyPasswordViewModel extends BaseViewModel<UserModifyPasswordModel> {
    /**
     * One-shot, so the screen reacts to a success once and not again when it subscribes anew.
     */
    private final SingleLiveEvent<Object> mModifySuccess = new SingleLiveEvent<>();

    public UserModifyPasswordViewModel(@NonNull Application application, UserModifyPasswordModel model) {
        super(application, model);
    }

    public SingleLiveEvent<Object> getModifySuccess() {
        return mModifySuccess;
    }

    public String getUserName() {
        return mModel.getUserName();
    }

    public void modifyPassword(String oldPassword, String newPassword) {
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-2,
                    getApplication().getString(R.string.user_password_empty)));
            return;
        }
        // Six to sixteen letters or digits, not only digits and not only letters: "abc123" passes,
        // while "123456", "abcdef" and "ab12" fail.
        if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", newPassword)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-3,
                    getApplication().getString(R.string.login_password_set_tips)));
            return;
        }
        getShowLoadingViewEvent().postValue(true);
        mModel.modifyPassword(oldPassword, newPassword, state -> state.onSuccess(mModifySuccess::postValue)
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(v -> getShowLoadingViewEvent().postValue(false)));
    }
}
