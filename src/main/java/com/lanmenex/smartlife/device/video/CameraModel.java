/*
 * Supplies the camera view model with device records, looked up by id through a repository backed
 * by the remote device data source and the app database.
 */
package com.lanmenex.smartlife.device.video;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;

public class CameraModel extends BaseModel {
    private DeviceRepository mDeviceRepository;

    public CameraModel(@NonNull Application application) {
        super(application);

        mDeviceRepository = new DeviceRepository(new DeviceDataSourceImpl(application), AppDatabase.getInstance(application));
    }

    /**
     * Each call asks the repository again and returns its LiveData unchanged.
     */
    public LiveData<DeviceDetail> getDeviceById(String deviceId) {
        return mDeviceRepository.getDevice(deviceId);
    }
}
