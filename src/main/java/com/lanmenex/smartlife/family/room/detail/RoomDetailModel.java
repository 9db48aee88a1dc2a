/*
 * Gives the room detail screen one place to read a room's devices and to save or fetch device
 * state. It wraps a RoomRepository and a DeviceRepository, both built over the same AppDatabase
 * instance. Each call passes straight to one of them. The room list query and the cloud property
 * fetch are both scoped by the house id from getHouseId, which is read on every call.
 */
package com.lanmenex.smartlife.family.room.detail;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseFamilyModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.data.repository.room.RoomRepository;
import com.lanmenex.smartlife.data.repository.room.source.RoomDataSourceImpl;
import com.lanmenex.smartlife.sdk.common.entity.WCloudListInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceProperty;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceRequestInfo;

import java.util.List;

public class RoomDetailModel extends BaseFamilyModel {

    private final RoomRepository mRoomRepository;
    private final DeviceRepository mDeviceRepository;

    public RoomDetailModel(Application application) {
        super(application);
        // Both repositories get their remote source and the database from the same application, so
        // device writes made here go to the database the room list is read from.
        mRoomRepository = new RoomRepository(new RoomDataSourceImpl(application), AppDatabase.getInstance(application));
        mDeviceRepository = new DeviceRepository(new DeviceDataSourceImpl(application), AppDatabase.getInstance(application));
    }

    public LiveData<RoomAndDeviceList> getRoomAndDeviceList(int roomId) {
        // The house id is read at call time, so the returned LiveData covers the room within
        // whichever house is current at that moment.
        return mRoomRepository.getRoomAndDeviceList(roomId, getHouseId());
    }

    public void updateDevice(DeviceDetail deviceDetail) {
        mDeviceRepository.updateDevice(deviceDetail);
    }

    public void updateDeviceList(List<DeviceDetail> deviceDetails) {
        mDeviceRepository.updateDeviceList(deviceDetails);
    }

    public void getDeviceById(String deviceId, OnViewStateCallback<DeviceDetail> callback) {
        mDeviceRepository.getDeviceById(deviceId, callback);
    }

    // 获取开关最新状态
    public void fetchDeviceProperties(List<WCloudDeviceRequestInfo> deviceList, OnViewStateCallback<WCloudListInfo<WCloudDeviceProperty>> callback) {
        // The property request goes out under the current house id, and both success and failure
        // come back through callback.
        mDeviceRepository.fetchDeviceProperties(getHouseId(), deviceList, callback);
    }
}
