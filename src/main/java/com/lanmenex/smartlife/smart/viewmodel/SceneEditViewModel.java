/*
 * Serves as the shared base of the scene editors. Public methods build a request and a callback,
 * and subclasses send the request to their own model through the abstract methods. save picks
 * update or create by whether the scene has a task id. Saving and deleting share one reply
 * handler. Loaded details go to mSceneDetail, a successful save or delete goes to mSaved, and
 * every failure goes to the base error event.
 */
package com.lanmenex.smartlife.smart.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.event.SingleLiveEvent;
import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneCreateInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDetailInfo;

import java.util.List;

/**
 * A scene editor's state: the scene being edited, and the one-off answers to saving (create for a
 * new scene, update for an existing one) and deleting it. Errors go to the error event.
 */
public abstract class SceneEditViewModel<M extends BaseModel> extends BaseViewModel<M> {
    /**
     * Plain LiveData, so a view that is recreated after a fetch still receives the last scene that
     * was loaded.
     */
    private final MutableLiveData<WCloudSceneDetailInfo> mSceneDetail = new MutableLiveData<>();
    private final SingleLiveEvent<Object> mSaved = new SingleLiveEvent<>();

    public SceneEditViewModel(@NonNull Application application, M model) {
        super(application, model);
    }

    public LiveData<WCloudSceneDetailInfo> getSceneDetail() {
        return mSceneDetail;
    }

    /** Posted after a save or a delete went through. */
    public LiveData<Object> getSaved() {
        return mSaved;
    }

    public void fetchSceneDetailInfo(String sceneId) {
        fetchSceneDetailInfo(sceneId, state -> state.onSuccess(mSceneDetail::postValue)
                .onError(getShowErrorViewEvent()::postValue));
    }

    public void save(WCloudSceneDetailInfo scene) {
        // A scene with a task id is sent whole as an update. Without one, the create request below
        // is built from the scene instead.
        if (scene.getTask_id() != null) {
            updateScene(scene, this::onSaved);
            return;
        }
        // Only the fields set below are copied into the create request. The house id is taken from
        // the model, not from the scene.
        WCloudSceneCreateInfo info = new WCloudSceneCreateInfo();
        info.setHouse_id(mModel.getHouseId());
        info.setScene_name(scene.getScene_name());
        info.setType(scene.getType());
        info.setEnable(scene.getEnable());
        info.setCondition_type(scene.getCondition_type());
        info.setBackground(scene.getBackground());
        info.setCondition_list(scene.getCondition_list());
        info.setAction_list(scene.getAction_list());
        createScene(info, this::onSaved);
    }

    public void deleteScene(String sceneId) {
        // Delete shares onSaved with save, so an observer of getSaved cannot tell a finished
        // delete from a finished save.
        deleteScene(sceneId, this::onSaved);
    }

    private void onSaved(ViewState<Object> state) {
        // On success the reply's data is posted to mSaved; on failure the error goes to the base
        // error event.
        state.onSuccess(mSaved::postValue).onError(getShowErrorViewEvent()::postValue);
    }

    public abstract List<DeviceDetail> getAllDeviceListByHouseId();

    /**
     * Subclasses implement these four calls with their own model. The public methods above supply
     * the callbacks that route each reply.
     */
    protected abstract void fetchSceneDetailInfo(String sceneId, OnViewStateCallback<WCloudSceneDetailInfo> callback);

    protected abstract void createScene(WCloudSceneCreateInfo info, OnViewStateCallback<Object> callback);

    protected abstract void updateScene(WCloudSceneDetailInfo info, OnViewStateCallback<Object> callback);

    protected abstract void deleteScene(String sceneId, OnViewStateCallback<Object> callback);
}
