/*
 * Binds the scene editor's abstract server calls to SceneAutoEditModel and adds a lookup of one
 * product's features. SceneEditViewModel builds the save and delete requests and routes their
 * replies. Each override here only hands the request and the callback on to the model. Fetched
 * features land in mFeatures on success, and failures go to the base error event.
 */
package com.lanmenex.smartlife.smart.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;


import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.sdk.product.entity.WCloudDeviceFeatureParentInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneCreateInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDetailInfo;
import com.lanmenex.smartlife.smart.model.SceneAutoEditModel;

import java.util.List;

public class SceneAutoEditViewModel extends SceneEditViewModel<SceneAutoEditModel> {

    public SceneAutoEditViewModel(@NonNull Application application, SceneAutoEditModel model) {
        super(application, model);
    }

    /**
     * Plain LiveData, so an observer that subscribes after a fetch still receives the last
     * features loaded.
     */
    private final MutableLiveData<WCloudDeviceFeatureParentInfo> mFeatures = new MutableLiveData<>();

    public LiveData<WCloudDeviceFeatureParentInfo> getFeatures() {
        return mFeatures;
    }

    public void fetchProductFeatures(String pk) {
        // pk goes to the model unchanged. When several fetches overlap, the last reply to arrive
        // is the one observers see.
        mModel.fetchProductFeatures(pk, state -> state.onSuccess(mFeatures::postValue)
                .onError(getShowErrorViewEvent()::postValue));
    }

    @Override
    public List<DeviceDetail> getAllDeviceListByHouseId() {
        return mModel.getAllDeviceListByHouseId();
    }

    @Override
    protected void fetchSceneDetailInfo(String sceneId, OnViewStateCallback<WCloudSceneDetailInfo> callback) {
        // Called from the base class's public fetchSceneDetailInfo, which supplies the callback
        // that fills the scene detail.
        mModel.fetchSceneDetailInfo(sceneId, callback);
    }

    @Override
    protected void createScene(WCloudSceneCreateInfo info, OnViewStateCallback<Object> callback) {
        // Reached from save only when the scene has no task id, with the create request the base
        // class built.
        mModel.createScene(info, callback);
    }

    @Override
    protected void updateScene(WCloudSceneDetailInfo info, OnViewStateCallback<Object> callback) {
        // Reached from save when the scene carries a task id; the whole scene object goes to the
        // model.
        mModel.updateScene(info, callback);
    }

    @Override
    protected void deleteScene(String sceneId, OnViewStateCallback<Object> callback) {
        mModel.deleteScene(sceneId, callback);
    }
}
