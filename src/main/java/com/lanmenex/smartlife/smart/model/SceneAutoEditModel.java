/*
 * Model behind editing automatic scenes. It forwards create, update, enable, execute, delete,
 * list, detail and product-feature requests to SmartRepository, and each result returns through
 * the caller's OnViewStateCallback. DeviceRepository supplies the current house's device list,
 * synchronously. Repositories are built once in the constructor and kept for the model's lifetime.
 */
package com.lanmenex.smartlife.smart.model;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.data.repository.smart.SmartRepository;
import com.lanmenex.smartlife.data.repository.smart.source.SmartDataSourceImpl;
import com.lanmenex.smartlife.sdk.product.entity.WCloudDeviceFeatureParentInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneCreateInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDetailInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneListInfo;

import java.util.List;

public class SceneAutoEditModel extends BaseModel {

    private final SmartRepository mSmartRepository;
    private final DeviceRepository mDeviceRepository;

    public SceneAutoEditModel(@NonNull Application application) {
        super(application);
        mSmartRepository = new SmartRepository(new SmartDataSourceImpl());
        // Both repositories are created here and never replaced.
        mDeviceRepository = new DeviceRepository(new DeviceDataSourceImpl(application), AppDatabase.getInstance(application));
    }

    public List<DeviceDetail> getAllDeviceListByHouseId() {
        // The house id comes from the base model, so the list follows whichever house it holds
        // when called.
        return mDeviceRepository.getCloudDeviceList(getHouseId());
    }

    public void createScene(WCloudSceneCreateInfo sceneInfo, OnViewStateCallback<Object> callback) {
        mSmartRepository.createScene(sceneInfo, callback);
    }

    public void updateScene(WCloudSceneDetailInfo sceneInfo, OnViewStateCallback<Object> callback) {
        mSmartRepository.updateScene(sceneInfo, callback);
    }

    public void enableScene(String sceneId, int enable, OnViewStateCallback<Object> callback) {
        mSmartRepository.enableScene(sceneId, enable, callback);
    }

    public void executeScene(String sceneId, OnViewStateCallback<Object> callback) {
        mSmartRepository.executeScene(sceneId, callback);
    }

    public void deleteScene(String sceneId, OnViewStateCallback<Object> callback) {
        mSmartRepository.deleteScene(sceneId, callback);
    }

    /**
     * Unlike the list screen's model, the caller supplies the home id, so the list can be fetched
     * for a home other than the base model's.
     */
    public void fetchSceneList(String homeId, OnViewStateCallback<WCloudSceneListInfo> callback) {
        mSmartRepository.fetchSceneList(homeId, callback);
    }

    public void fetchSceneDetailInfo(String sceneId, OnViewStateCallback<WCloudSceneDetailInfo> callback) {
        mSmartRepository.fetchSceneDetailInfo(sceneId, callback);
    }

    /**
     * The product key is passed through unchanged; features come back through the callback.
     */
    public void fetchProductFeatures(String pk, OnViewStateCallback<WCloudDeviceFeatureParentInfo> callback) {
        mSmartRepository.fetchProductFeatures(pk, callback);
    }
}
