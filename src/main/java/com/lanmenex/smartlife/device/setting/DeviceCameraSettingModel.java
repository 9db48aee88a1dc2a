/*
 * Thin data layer for the camera settings screen. Each method forwards to one DeviceRepository
 * built over a remote data source and the app database. Results come back through the given
 * callback, except the device row, which is returned as LiveData.
 */
package com.lanmenex.smartlife.device.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseFamilyModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraCloudStatus;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBasicInfo;

import java.util.Map;

/**
 * Camera settings data: the cached device, its cloud basic info, unbinding and the cloud
 * recording service, all through the device repository.
 */
public class DeviceCameraSettingModel extends BaseFamilyModel {

    /**
     * Each model instance creates its own repository, taking the database from
     * AppDatabase.getInstance and the remote side from a data source holding the application.
     */
    private final DeviceRepository mDeviceRepository;

    public DeviceCameraSettingModel(@NonNull Application application) {
        super(application);
        mDeviceRepository = new DeviceRepository(
                new DeviceDataSourceImpl(application),
                AppDatabase.getInstance(application)
        );
    }

    @NonNull
    public LiveData<DeviceDetail> getDeviceById(@NonNull String deviceId) {
        // The repository's LiveData is returned as is, so the caller observes it rather than
        // getting a single value.
        return mDeviceRepository.getDevice(deviceId);
    }

    public void deleteDevice(@NonNull DeviceDetail deviceDetail, @NonNull OnViewStateCallback<Object> callback) {
        // Removal goes through the repository's unbind and passes the whole row, not only its id.
        mDeviceRepository.unbindDevice(deviceDetail, callback);
    }

    public void fetchDeviceBasicInfo(@NonNull String deviceId, @NonNull OnViewStateCallback<WCloudDeviceBasicInfo> callback) {
        mDeviceRepository.fetchDeviceBasicInfo(deviceId, callback);
    }

    public void getCameraCloudStatus(@NonNull String deviceId, @NonNull OnViewStateCallback<WCloudCameraCloudStatus> callback) {
        mDeviceRepository.getCameraCloudStatus(deviceId, callback);
    }

    /**
     * The params (expires, device_id) go to the cloud as given.
     */
    public void openCameraCloud(@NonNull Map<String, Object> params, @NonNull OnViewStateCallback<Object> callback) {
        mDeviceRepository.openCameraCloud(params, callback);
    }
}
