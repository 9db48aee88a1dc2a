/*
 * Backs the login screen. login checks the input locally, raises the loading flag and hands the
 * credentials to LoginModel. On success it posts to enterApp so the view can move on; errors go to
 * the shared error event. It also exposes the saved user name and the current server info from the
 * model.
 */
package com.lanmenex.smartlife.login;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.RegexUtils;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.login.data.ServerInfo;

public class LoginViewModel extends BaseViewModel<LoginModel> {
    public ObservableField<String> phoneCode = new ObservableField<>();
    /**
     * Each success posts a new Object, so observers react to the arrival of a value and not to its
     * content.
     */
    private MutableLiveData<Object> enterApp = new MutableLiveData<>();

    public LoginViewModel(@NonNull Application application, LoginModel model) {
        super(application, model);
    }

    public String getUserName() {
        return mModel.getUserName();
    }

    public LiveData<Object> getEnterApp() {
        return enterApp;
    }

    public void login(String userName, String password) {
        // An empty user name or password gives error code -2, and no request is made.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-2, getApplication()
                    .getString(R.string.login_account_password_empty)));
            return;
        }
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-2, getApplication()
                    .getString(R.string.login_account_password_empty)));
            return;
        }
        // The password must be 6 to 16 ASCII letters or digits, and neither all digits nor all
        // letters. For example, "abc123" passes, while "123456" and "abcdef" fail with code -3.
        if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", password)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-3,
                    getApplication().getString(R.string.login_password_set_tips)));
            return;
        }

        getShowLoadingViewEvent().postValue(true);
        // onComplete clears the loading flag raised above once the model's state has been handled,
        // after either the success or the error branch.
        mModel.login(userName, password, state ->
                state.onSuccess(authorization -> enterApp.postValue(new Object())).onError(getShowErrorViewEvent()::postValue).onComplete(v -> getShowLoadingViewEvent().postValue(false)));
    }

    public ServerInfo getCurrentServer(Context context) {
        return mModel.getServerInfo(context);
    }
}
