/*
 * Data layer for the camera message screen. It builds a device repository and a user repository
 * over the application's AppDatabase instance, and each request method forwards its arguments to
 * one of them. Results come back through the caller's OnViewStateCallback.
 */
package com.lanmenex.smartlife.user.message.fragment;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraWarnInfo;
import com.lanmenex.smartlife.sdk.message.entity.WCloudTaskLogList;

import java.util.Map;

public class UserCameraMessageModel extends BaseModel {


    DeviceRepository mDeviceRepository;
    UserRepository mUserRepository;

    public UserCameraMessageModel(Application application) {
        super(application);
        // Each model instance makes its own repositories; both are handed the database from
        // AppDatabase.getInstance.
        this.mDeviceRepository = new DeviceRepository(
                new DeviceDataSourceImpl(application),
                AppDatabase.getInstance(application)
        );
        this.mUserRepository = new UserRepository(
                new UserDataSourceImpl(),
                AppDatabase.getInstance(application)
        );
    }

    /**
     * Passes the device id, query map and callback through to the device repository unchanged.
     */
    public void fetchCameraWarnInfo(String deviceId, Map<String, Object> params, OnViewStateCallback<WCloudCameraWarnInfo> callback) {
        mDeviceRepository.fetchCameraWarnInfo(deviceId, params, callback);

    }

    /**
     * params is the map built by the view model: start_time, end_time, page, number, task_type and
     * device_id.
     */
    public void fetchMessageCenterTaskList(Map<String, Object> params, OnViewStateCallback<WCloudTaskLogList> callback) {
        mUserRepository.fetchMessageCenterTaskList(params, callback);
    }

}
