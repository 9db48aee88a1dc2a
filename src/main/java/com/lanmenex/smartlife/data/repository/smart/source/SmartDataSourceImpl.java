/*
 * Implements SmartDataSource by handing each call to the SDK: the seven scene methods go to
 * WCloudSceneManager, and fetchProductFeatures goes to WCloudProductManager. The caller's callback
 * is passed through untouched, so the SDK's success and failure calls reach SmartRepository's
 * adapters directly.
 */
package com.lanmenex.smartlife.data.repository.smart.source;

import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.product.WCloudProductManager;
import com.lanmenex.smartlife.sdk.product.entity.WCloudDeviceFeatureParentInfo;
import com.lanmenex.smartlife.sdk.scene.WCloudSceneManager;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneCreateInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDetailInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneListInfo;

/**
 * Holds no fields. Each method gets a manager through initialize() at call time instead of keeping
 * a reference, so whatever that factory returns on that call is the instance that gets used.
 */
public class SmartDataSourceImpl implements SmartDataSource {

    @Override
    public void createScene(WCloudSceneCreateInfo info, WCloudHttpCallback<Object> callback) {
        WCloudSceneManager.initialize().createScene(info, callback);
    }

    @Override
    public void updateScene(WCloudSceneDetailInfo detailInfo, WCloudHttpCallback<Object> callback) {
        WCloudSceneManager.initialize().updateScene(detailInfo, callback);
    }

    @Override
    public void enableScene(String sceneId, int targetState, WCloudHttpCallback<Object> callback) {
        // The three arguments are forwarded in the same order they arrive, with no validation at
        // this layer.
        WCloudSceneManager.initialize().enableScene(sceneId, targetState, callback);
    }

    @Override
    public void executeScene(String sceneId, WCloudHttpCallback<Object> callback) {
        WCloudSceneManager.initialize().executeScene(sceneId, callback);
    }

    @Override
    public void deleteScene(String sceneId, WCloudHttpCallback<Object> callback) {
        WCloudSceneManager.initialize().deleteScene(sceneId, callback);
    }

    @Override
    public void fetchSceneList(String houseId, WCloudHttpCallback<WCloudSceneListInfo> callback) {
        WCloudSceneManager.initialize().fetchSceneList(houseId, callback);
    }

    @Override
    public void fetchSceneDetailInfo(String sceneId, WCloudHttpCallback<WCloudSceneDetailInfo> callback) {
        WCloudSceneManager.initialize().fetchSceneDetailInfo(sceneId, callback);
    }

    @Override
    public void fetchProductFeatures(String pid, WCloudHttpCallback<WCloudDeviceFeatureParentInfo> callback) {
        // This is the one call routed to the product manager instead of the scene manager; it is
        // otherwise the same plain pass-through.
        WCloudProductManager.initialize().fetchProductFeatures(pid, callback);
    }
}
