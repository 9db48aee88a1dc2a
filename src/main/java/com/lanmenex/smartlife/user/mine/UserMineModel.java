/*
 * Loads the signed-in user's profile from the cloud through UserRepository for the me tab. On
 * success it saves the uid, nickname and icon as a UserDetail row in the app database before
 * telling the caller. A failure goes to the caller as an error state carrying the cloud's code and
 * message.
 */
package com.lanmenex.smartlife.user.mine;

import android.app.Application;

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

public class UserMineModel extends BaseModel {
    private final UserRepository mRepository;

    public UserMineModel(Application application) {
        super(application);
        // Built once per model from the default user data source and the application's database.
        mRepository = new UserRepository(new UserDataSourceImpl(), AppDatabase.getInstance(application));
    }

    /**
     * The signed-in user's profile as the cloud has it, also kept in the user table.
     */
    public void fetchUserProfile(OnViewStateCallback<ArgUser> callback) {
        mRepository.fetchUserProfile(new AuthProviderListener<ArgUser>() {
            @Override
            public void argHttpSuccessCallback(ArgUser user) {
                // Stored as the row the user centre shows and changes.
                UserDetail detail = new UserDetail();
                detail.setUid(user.getUid());
                detail.setName(user.getNickName());
                detail.setIcon(user.getIcon());
                // The database write comes first, and the caller is told of success only after it
                // returns.
                AppDatabase.getInstance(mApplication).userDao().insertUser(detail);
                callback.onCallback(ViewState.ofSuccess(user));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                // Code and message pass unchanged into the view state; the screen later maps the
                // code to the text it shows.
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }
}
