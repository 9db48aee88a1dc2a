/*
 * Gives the push-settings view model two cloud calls: reading the push switch status and setting
 * one switch. Each call is handed to a UserRepository built once from the default user data source
 * and the app database. Results come back through the caller's OnViewStateCallback.
 */
package com.lanmenex.smartlife.user.message;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;
import com.lanmenex.smartlife.sdk.message.entity.WCloudPushSwitchStatus;

import java.util.Map;

/**
 * Forwards the push switch requests to UserRepository; the parameter maps pass through unchanged.
 */
public class UserMessageCenterSettingsModel extends BaseModel {

    private final UserRepository mUserRepository;

    public UserMessageCenterSettingsModel(Application application) {
        super(application);
        // One repository per model, created with the application's database instance.
        mUserRepository = new UserRepository(new UserDataSourceImpl(), AppDatabase.getInstance(application));
    }

    public void fetchMessageCenterPushSwitchStatus(Map<String, Object> params, OnViewStateCallback<WCloudPushSwitchStatus> callback) {
        mUserRepository.fetchMessageCenterPushSwitchStatus(params, callback);
    }

    public void pushControl(Map<String, Object> params, OnViewStateCallback<WCloudPushSwitchStatus.ControlListBean> callback) {
        mUserRepository.pushControl(params, callback);
    }
}
