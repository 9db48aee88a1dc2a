/*
 * Model behind editing manual scenes. It forwards create, update, delete, detail and
 * product-feature requests to SmartRepository, with results returned through the caller's
 * OnViewStateCallback. DeviceRepository supplies the current house's device list for choosing
 * action devices. It has no enable, execute or list call, unlike the automatic-scene model.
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

import java.util.List;

public class SceneManualEditModel extends BaseModel {

    private final SmartRepository mSmartRepository;
    private final DeviceRepository mDeviceRepository;

    public SceneManualEditModel(@NonNull Application application) {
        super(application);
        mSmartRepository = new SmartRepository(new SmartDataSourceImpl());
        // Built the same way as in the other scene models, from the application context and the
        // shared database instance.
        mDeviceRepository = new DeviceRepository(new DeviceDataSourceImpl(application), AppDatabase.getInstance(application));
    }

    public List<DeviceDetail> getAllDeviceListByHouseId() {
        // Returns the devices of the house held by the base model at the time of the call.
        return mDeviceRepository.getCloudDeviceList(getHouseId());
    }

    public void createScene(WCloudSceneCreateInfo sceneInfo, OnViewStateCallback<Object> callback) {
        mSmartRepository.createScene(sceneInfo, callback);
    }

    public void updateScene(WCloudSceneDetailInfo sceneInfo, OnViewStateCallback<Object> callback) {
        mSmartRepository.updateScene(sceneInfo, callback);
    }

    public void deleteScene(String sceneId, OnViewStateCallback<Object> callback) {
        mSmartRepository.deleteScene(sceneId, callback);
    }

    public void fetchSceneDetailInfo(String sceneId, OnViewStateCallback<WCloudSceneDetailInfo> callback) {
        mSmartRepository.fetchSceneDetailInfo(sceneId, callback);
    }

    /**
     * The product keys are handed to the repository as one string.
     */
    public void fetchProductFeatures(String pks, OnViewStateCallback<WCloudDeviceFeatureParentInfo> callback) {
        mSmartRepository.fetchProductFeatures(pks, callback);
    }
}
