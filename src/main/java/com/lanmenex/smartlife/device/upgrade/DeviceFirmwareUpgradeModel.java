/*
 * Gives the firmware-upgrade view model its device data, using a repository built from the remote
 * device data source and the app database to answer lookups by id as LiveData.
 */
package com.lanmenex.smartlife.device.upgrade;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;

public class DeviceFirmwareUpgradeModel extends BaseModel {
    private final DeviceRepository mDeviceRepository;

    public DeviceFirmwareUpgradeModel(Application application) {
        super(application);
        mDeviceRepository = new DeviceRepository(new DeviceDataSourceImpl(application), AppDatabase.getInstance(application));
    }

    /**
     * Returns the repository's LiveData directly and keeps no cache of its own; the view model
     * does the caching.
     */
    public LiveData<DeviceDetail> getDeviceById(String deviceId) {
        return mDeviceRepository.getDevice(deviceId);
    }
}
