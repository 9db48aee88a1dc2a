/*
 * Wraps a UserRepository for the login screen. On a successful login it stores the token and then
 * the user name, asks the main application to bind the returned uid, and reports a success
 * ViewState to the caller. A failure skips all of that and reports the error code and message
 * instead. getServerInfo maps the stored server location to a ServiceLocation and picks the
 * matching display name from the login_server_list string array.
 */
package com.lanmenex.smartlife.login;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.common.SmartLifeApplication;
import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;
import com.lanmenex.smartlife.login.data.ServerInfo;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.AuthProviderListener;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

public class LoginModel extends BaseModel {
    private final UserRepository mRepository;

    public LoginModel(@NonNull Application application) {
        super(application);

        // The repository combines a new UserDataSourceImpl with the AppDatabase instance for this
        // application and is kept for the model's lifetime.
        mRepository = new UserRepository(new UserDataSourceImpl(),
                AppDatabase.getInstance(application));
    }

    public void login(final String userName, String password,
                      OnViewStateCallback<ArgAuthorization> callback) {
        mRepository.login(userName, password, new AuthProviderListener<ArgAuthorization>() {
            @Override
            public void argHttpSuccessCallback(ArgAuthorization authorization) {
                // saveTokenInfo returns the object on which saveUserName is called, so the token
                // is saved before the user name, and both happen before the success state is sent.
                saveTokenInfo(authorization).saveUserName(userName);
                // The bind result is only logged and has no effect on the success state sent
                // below, so login is reported as successful even when binding fails.
                SmartLifeApplication.getMainApplication()
                        .bindAccount(authorization.getUid(), new WCloudHttpCallback<String>() {
                            @Override
                            public void argHttpSuccessCallback(String response) {
                                LogUtils.d("alipush: bind success");
                            }

                            @Override
                            public void argHttpFailureCallback(WCloudHTTPError errorResponse) {
                                LogUtils.d("alipush: bind fail");
                            }
                        });
                callback.onCallback(ViewState.ofSuccess(authorization));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError errorResponse) {
                callback.onCallback(ViewState.ofError(errorResponse.getErrorCode(),
                        errorResponse.getErrorMsg()));
            }
        });
    }

    public ServerInfo getServerInfo(Context context) {
        // A stored location of 0 is treated as unset and falls back to CN; any other value is
        // resolved through getByValue.
        int location = getServerLocation();
        WCloudSystemSettings.ServiceLocation serviceLocation;
        if (location != 0) {
            serviceLocation = WCloudSystemSettings.ServiceLocation.getByValue(location);
        } else {
            serviceLocation = WCloudSystemSettings.ServiceLocation.CN;
        }
        // Array order: index 0 for CN and any location not listed, 1 for US, 2 for EU, 3 for
        // CN_TEST. The CN_TEST case needs at least four entries, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        String[] serverList = context.getResources().getStringArray(R.array.login_server_list);
        String serverName;
        switch (serviceLocation) {
            case US:
                serverName = serverList[1];
                break;
            case EU:
                serverName = serverList[2];
                break;
            case CN_TEST:
                serverName = serverList[3];
                break;
            default:
                serverName = serverList[0];
                break;
        }
        return new ServerInfo(serviceLocation, serverName);
    }
}
