/*
 * Model for the BLE device screen: it reads and writes local BLE device rows through the app
 * database's device DAO and forwards product lookups to a ProductRepository built on
 * ProductDataSourceImpl. The DAO calls run synchronously on whatever thread calls them, and the
 * repository call reports back through the given callback.
 */
package com.lanmenex.smartlife.device.bledevice;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.repository.product.ProductRepository;
import com.lanmenex.smartlife.data.repository.product.source.ProductDataSourceImpl;
import com.lanmenex.smartlife.sdk.product.entity.WCloudArrayProductSimpleInfo;

import java.util.List;

public class BleDeviceModel extends BaseModel {

    private final ProductRepository mProductRepository;

    public BleDeviceModel(Application application) {
        super(application);
        mProductRepository = new ProductRepository(new ProductDataSourceImpl(application));
    }

    public void insertBleDeviceToDB(List<DeviceDetail> deviceDetails) {
        // Writes every row in one DAO call on the calling thread, so callers run it off the main
        // thread, as addDevices2DB does.
        AppDatabase.getInstance(mApplication).deviceDao().insertDevices(deviceDetails);
    }

    public List<DeviceDetail> loadLocalBleDevices() {
        // Only rows for the house id held by BaseModel are returned, so devices stored under
        // another house are not treated as known.
        return AppDatabase.getInstance(mApplication).deviceDao().loadLocalBleDevices(this.getHouseId());
    }

    public void fetchInfoByProductKey(String productKeys, final OnViewStateCallback<WCloudArrayProductSimpleInfo> callback) {
        // The keys arrive as one comma-separated string built by the caller.
        mProductRepository.fetchInfoByProductKey(productKeys, callback);
    }
}
