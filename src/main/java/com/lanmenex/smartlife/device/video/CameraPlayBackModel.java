/*
 * Fetches a camera's cloud playback info. It builds its own DeviceRepository over a
 * DeviceDataSourceImpl and the app database, then passes each request's parameters and callback
 * straight to it.
 */
package com.lanmenex.smartlife.device.video;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraCloudBackInfo;

import java.util.Map;

/**
 * Model for camera playback: the clips recorded in the cloud, through the device repository.
 */
public class CameraPlayBackModel extends BaseModel {
    private final DeviceRepository mDeviceRepository;

    public CameraPlayBackModel(@NonNull Application application) {
        super(application);
        mDeviceRepository = new DeviceRepository(new DeviceDataSourceImpl(application), AppDatabase.getInstance(application));
    }

    public void fetchCameraCloudBackInfo(Map<String, Object> params, OnViewStateCallback<WCloudCameraCloudBackInfo> callback) {
        // params is passed on unchanged, with the view model supplying the device_id key. The
        // result comes back only through the callback.
        mDeviceRepository.fetchCameraCloudBackInfo(params, callback);
    }
}
