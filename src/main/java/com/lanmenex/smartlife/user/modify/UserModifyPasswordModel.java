/*
 * Hands a password change to a UserRepository built once from the default user data source and the
 * app database. The account is the one from getUserName, which is inherited from BaseModel, so
 * callers supply only the old and new password. The outcome comes back through the callback.
 */
package com.lanmenex.smartlife.user.modify;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;

public class UserModifyPasswordModel extends BaseModel {
    private final UserRepository mRepository;

    public UserModifyPasswordModel(@NonNull Application application) {
        super(application);
        mRepository = new UserRepository(new UserDataSourceImpl(), AppDatabase.getInstance(application));
    }

    /**
     * Changes the signed-in account's password, given its current one.
     */
    public void modifyPassword(String oldPassword, String newPassword, OnViewStateCallback<Object> callback) {
        mRepository.passwordResetByOldPassword(getUserName(), oldPassword, newPassword, callback);
    }
}
