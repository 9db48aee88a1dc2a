/*
 * Hands the task-log query map and its callback straight to a UserRepository built once in the
 * constructor.
 */
package com.lanmenex.smartlife.user.message.fragment;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;
import com.lanmenex.smartlife.sdk.message.entity.WCloudTaskLogList;

import java.util.Map;

public class UserOtherMessageModel extends BaseModel {

    UserRepository mUserRepository;

    public UserOtherMessageModel(Application application) {
        super(application);
        // The repository pairs a UserDataSourceImpl with the application's AppDatabase instance.
        mUserRepository = new UserRepository(new UserDataSourceImpl(), AppDatabase.getInstance(application));
    }

    public void fetchMessageCenterTaskList(Map<String, Object> map, OnViewStateCallback<WCloudTaskLogList> callback) {
        // The result reaches the caller only through the callback; this method returns nothing
        // itself.
        mUserRepository.fetchMessageCenterTaskList(map, callback);
    }
}
