/*
 * Fetches camera alarm data for a device by forwarding each request to a repository built on the
 * remote device data source and the app database. Neither method returns a value; results reach
 * the caller only through the callback it passes.
 */
package com.lanmenex.smartlife.device.video;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraWarnDailyCount;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraWarnInfo;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.Map;

public class CameraWarnModel extends BaseModel {
    DeviceRepository mDeviceRepository;
    public CameraWarnModel(@NonNull Application application) {
        super(application);
        mDeviceRepository = new DeviceRepository(new DeviceDataSourceImpl(application), AppDatabase.getInstance(application));
    }

    /**
     * deviceId, params and the view-state callback go to the repository unchanged.
     */
    public void fetchCameraWarnInfo(String deviceId, Map<String, Object> params, OnViewStateCallback<WCloudCameraWarnInfo> callback) {
        mDeviceRepository.fetchCameraWarnInfo(deviceId, params, callback);
    }

    /**
     * Unlike fetchCameraWarnInfo, this takes the SDK's HTTP callback type, so callers must supply
     * that type rather than a view-state callback.
     */
    public void getCameraWarnDailyNum(String deviceId, Map<String,Object> params,  WCloudHttpCallback<WCloudCameraWarnDailyCount> callback) {
        mDeviceRepository.getCameraWarnDailyNum(deviceId, params, callback);
    }
}
