/*
 * Model for the scene list screen. It passes list, enable, execute and detail requests to
 * SmartRepository, and each result goes back through the caller's OnViewStateCallback. The house's
 * device list comes from DeviceRepository, and the current house id is taken from BaseFamilyModel.
 */
package com.lanmenex.smartlife.smart.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanmenex.smartlife.common.mvvm.model.BaseFamilyModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.data.repository.smart.SmartRepository;
import com.lanmenex.smartlife.data.repository.smart.source.SmartDataSourceImpl;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDetailInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneListInfo;

import java.util.List;

public class IntelligentModel extends BaseFamilyModel {

    private final SmartRepository mSmartRepository;
    private final DeviceRepository mDeviceRepository;

    public IntelligentModel(@NonNull Application application) {
        super(application);
        mSmartRepository = new SmartRepository(new SmartDataSourceImpl());
        // The device repository is built from a data source and the app database instance; the
        // smart repository takes only its data source.
        mDeviceRepository = new DeviceRepository(new DeviceDataSourceImpl(application), AppDatabase.getInstance(application));
    }

    public void fetchSceneList(OnViewStateCallback<WCloudSceneListInfo> callback) {
        // Uses the house id held by the base class, turned into a string, so callers need not pass
        // one.
        mSmartRepository.fetchSceneList(getHouseId() + "", callback);
    }

    public void enableScene(String sceneId, int enable, OnViewStateCallback<Object> callback) {
        mSmartRepository.enableScene(sceneId, enable, callback);
    }

    public void executeScene(String sceneId, OnViewStateCallback<Object> callback) {
        mSmartRepository.executeScene(sceneId, callback);
    }

    public void fetchSceneDetailInfo(String sceneId, OnViewStateCallback<WCloudSceneDetailInfo> callback) {
        mSmartRepository.fetchSceneDetailInfo(sceneId, callback);
    }

    public List<DeviceDetail> getAllDeviceListByHouseId() {
        // Returns the list directly instead of through a callback; the fragment uses it to check
        // which scene devices are offline.
        return mDeviceRepository.getCloudDeviceList(getHouseId());
    }
}
