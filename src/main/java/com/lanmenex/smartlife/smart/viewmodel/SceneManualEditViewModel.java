/*
 * Binds the scene editor's abstract calls to SceneManualEditModel. Each override forwards its
 * arguments and callback unchanged. SceneEditViewModel builds the save requests and routes the
 * replies into LiveData, so this class holds no state of its own, and unlike the automatic editor
 * it has no feature lookup.
 */
package com.lanmenex.smartlife.smart.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneCreateInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDetailInfo;
import com.lanmenex.smartlife.smart.model.SceneManualEditModel;

import java.util.List;

public class SceneManualEditViewModel extends SceneEditViewModel<SceneManualEditModel> {

    public SceneManualEditViewModel(@NonNull Application application, SceneManualEditModel model) {
        super(application, model);
    }

    @Override
    public List<DeviceDetail> getAllDeviceListByHouseId() {
        return mModel.getAllDeviceListByHouseId();
    }

    @Override
    protected void fetchSceneDetailInfo(String sceneId, OnViewStateCallback<WCloudSceneDetailInfo> callback) {
        // Called from the base class's public fetch, whose callback posts the loaded scene.
        mModel.fetchSceneDetailInfo(sceneId, callback);
    }

    @Override
    protected void createScene(WCloudSceneCreateInfo info, OnViewStateCallback<Object> callback) {
        mModel.createScene(info, callback);
    }

    @Override
    protected void updateScene(WCloudSceneDetailInfo info, OnViewStateCallback<Object> callback) {
        // Reached from save when the scene carries a task id; the model receives the whole scene.
        mModel.updateScene(info, callback);
    }

    @Override
    protected void deleteScene(String sceneId, OnViewStateCallback<Object> callback) {
        mModel.deleteScene(sceneId, callback);
    }
}
