/*
 * Connects the user-center screen to the user repository. Nickname and avatar changes go to the
 * remote service through UserRepository. On success, the returned user's new value is written into
 * the local user table by uid, and then the caller's callback gets a success ViewState. On failure
 * the local write is skipped and the callback gets an error ViewState with the service's code and
 * message.
 */
package com.lanmenex.smartlife.user.center;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.UserDetail;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;
import com.lanmenex.smartlife.sdk.ArgUser;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.AuthProviderListener;

public class UserCenterModel extends BaseModel {

    /**
     * Built once in the constructor from a remote data source and the app database, and used by
     * every call in this class.
     */
    private UserRepository mUserRepository;

    public UserCenterModel(Application application) {
        super(application);
        mUserRepository = new UserRepository(new UserDataSourceImpl(), AppDatabase.getInstance(application));
    }

    public void updateUserNickName(String nickname, OnViewStateCallback<ArgUser> callback) {
        mUserRepository.updateUserNickName(nickname, new AuthProviderListener<ArgUser>() {
            @Override
            public void argHttpSuccessCallback(ArgUser user) {
                // The local row is updated before the callback fires, so the caller hears of
                // success only after the stored name matches the server's reply. The uid comes
                // from the response, not from local state.
                AppDatabase.getInstance(mApplication).runInTransaction(() -> {
                    AppDatabase.getInstance(mApplication).userDao().updateNameById(user.getNickName(), user.getUid());
                });
                callback.onCallback(ViewState.ofSuccess(user));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError wCloudHTTPError) {
                callback.onCallback(ViewState.ofError(wCloudHTTPError.getErrorCode(), wCloudHTTPError.getErrorMsg()));
            }
        });
    }

    public LiveData<UserDetail> queryUserInfo() {
        // Profile reads are keyed by getUserId() and returned as the repository's LiveData.
        return mUserRepository.queryUserInfo(getUserId());
    }

    public void updateUserAvatar(String imgPath, OnViewStateCallback<ArgUser> callback) {
        mUserRepository.updateUserAvatar(imgPath, new AuthProviderListener<ArgUser>() {
            @Override
            public void argHttpSuccessCallback(ArgUser argUser) {
                // Follows the nickname path: the icon returned by the server is stored against the
                // response uid, and only then is success reported.
                AppDatabase.getInstance(mApplication).runInTransaction(() -> {
                    AppDatabase.getInstance(mApplication).userDao().updateIconById(argUser.getIcon(), argUser.getUid());
                });
                callback.onCallback(ViewState.ofSuccess(argUser));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError wCloudHTTPError) {
                callback.onCallback(ViewState.ofError(wCloudHTTPError.getErrorCode(), wCloudHTTPError.getErrorMsg()));
            }
        });
    }
}
