/*
 * Defines the backend contract that SmartRepository depends on: the scene create, update, enable,
 * execute and delete actions, the scene list and detail fetches, and product feature lookup. Each
 * method reports its outcome asynchronously through a WCloudHttpCallback rather than returning a
 * value.
 */
package com.lanmenex.smartlife.data.repository.smart.source;

import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.product.entity.WCloudDeviceFeatureParentInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneCreateInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDetailInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneListInfo;

public interface SmartDataSource {
    /**
     * Write operations take WCloudHttpCallback<Object>, so implementations may deliver any payload
     * type on success.
     */
    void createScene(WCloudSceneCreateInfo info, WCloudHttpCallback<Object> callback);

    void updateScene(WCloudSceneDetailInfo detailInfo, WCloudHttpCallback<Object> callback);

    /**
     * targetState is a plain int whose accepted values are left to the implementation.
     */
    void enableScene(String sceneId, int targetState, WCloudHttpCallback<Object> callback);

    void executeScene(String sceneId, WCloudHttpCallback<Object> callback);

    void deleteScene(String sceneId, WCloudHttpCallback<Object> callback);

    void fetchSceneList(String houseId, WCloudHttpCallback<WCloudSceneListInfo> callback);

    void fetchSceneDetailInfo(String sceneId, WCloudHttpCallback<WCloudSceneDetailInfo> callback);

    void fetchProductFeatures(String pid, WCloudHttpCallback<WCloudDeviceFeatureParentInfo> callback);
}
