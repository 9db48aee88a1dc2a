/*
 * Gathers the data calls a device panel's bridge makes. Device records go through a
 * DeviceRepository built on a remote source and the app database. Product specs go through a
 * ProductRepository, and property status goes straight to the shared WCloudDeviceManager. Cloud
 * calls report through the callback passed in. loadDeviceDetail returns observable data, while
 * getDeviceDetail reads the database and returns at once.
 */
package com.lanmenex.smartlife.rn.react;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.data.repository.product.ProductRepository;
import com.lanmenex.smartlife.data.repository.product.source.ProductDataSourceImpl;
import com.lanmenex.smartlife.sdk.common.entity.WCloudListInfo;
import com.lanmenex.smartlife.sdk.device.WCloudDeviceManager;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceProperty;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceRequestInfo;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.product.entity.WCloudSpec;

import java.util.List;

/**
 * The data a device panel's bridge (DeviceBridgeModule) reads and changes: the cached device, the
 * product's property specs, commands and property states from the cloud.
 */
public class ReactModel extends BaseModel {
    private final DeviceRepository mDeviceRepository;
    private final ProductRepository mProductRepository;

    public ReactModel(Application application) {
        super(application);
        // Both repositories are created per model; the database is the shared instance from
        // getInstance.
        mDeviceRepository = new DeviceRepository(new DeviceDataSourceImpl(application), AppDatabase.getInstance(application));
        mProductRepository = new ProductRepository(new ProductDataSourceImpl(application));
    }

    /**
     * Repository LiveData, for callers that watch the device for changes.
     */
    public LiveData<DeviceDetail> loadDeviceDetail(String deviceId) {
        return mDeviceRepository.getDevice(deviceId);
    }

    public DeviceDetail getDeviceDetail(String deviceId) {
        // A direct, synchronous DAO read that skips the repository and its LiveData.
        return AppDatabase.getInstance(mApplication).deviceDao().getDeviceById(deviceId);
    }

    public void fetchProductSpec(String productKey, WCloudHttpCallback<List<WCloudSpec>> callback) {
        mProductRepository.fetchProductSpec(productKey, callback);
    }

    public void sendCommand(String deviceId, String commandJson, WCloudHttpCallback<Object> callback) {
        mDeviceRepository.sendCommand(deviceId, commandJson, callback);
    }

    public void updateDeviceDetail(DeviceDetail deviceDetail) {
        mDeviceRepository.updateDevice(deviceDetail);
    }

    public void fetchDeviceProperties(List<WCloudDeviceRequestInfo> list,
                                      WCloudHttpCallback<WCloudListInfo<WCloudDeviceProperty>> callback) {
        // Goes to the SDK manager directly rather than a repository; one call can ask about
        // several devices, one request info each.
        WCloudDeviceManager.sharedInstance().fetchDevicesPropertyStatus(list, callback);
    }
}
