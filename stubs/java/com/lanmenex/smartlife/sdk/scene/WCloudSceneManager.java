// Stand-in for the cloud SDK's scene manager.
package com.lanmenex.smartlife.sdk.scene;

import com.lanmenex.smartlife.sdk.cloud.CloudCall;
import com.lanmenex.smartlife.sdk.cloud.SceneService;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneCreateInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDetailInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneListInfo;

public class WCloudSceneManager {
    private static final WCloudSceneManager INSTANCE = new WCloudSceneManager();

    public static WCloudSceneManager initialize() {
        return INSTANCE;
    }

    /** Creates a manual scene (type 1) or automation (type 2); the answer is its WCloudSceneInfo. */
    public void createScene(WCloudSceneCreateInfo info, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> SceneService.create(info));
    }

    /** Replaces the scene's name, flags, conditions and actions (task_id names the scene). */
    public void updateScene(WCloudSceneDetailInfo info, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> SceneService.update(info));
    }

    /** 1 enables, 2 disables. */
    public void enableScene(String taskId, int targetState, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> SceneService.enable(taskId, targetState));
    }

    public void executeScene(String taskId, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> SceneService.execute(taskId));
    }

    public void deleteScene(String taskId, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> SceneService.delete(taskId));
    }

    public void fetchSceneList(String houseId, WCloudHttpCallback<WCloudSceneListInfo> callback) {
        CloudCall.run(callback, () -> SceneService.list(houseId));
    }

    public void fetchSceneDetailInfo(String taskId, WCloudHttpCallback<WCloudSceneDetailInfo> callback) {
        CloudCall.run(callback, () -> SceneService.detail(taskId));
    }
}
