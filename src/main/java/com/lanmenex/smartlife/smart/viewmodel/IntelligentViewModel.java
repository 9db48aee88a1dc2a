/*
 * Holds the Smart tab's observable state and hands each request to IntelligentModel, which answers
 * through a callback that posts into one of the fields below. The scene list is kept in plain
 * LiveData, so an observer that subscribes later still gets the last list. For enable, only a
 * success is posted, and it carries the value that was requested; a failure goes to the base
 * class's error event instead. The house detail and the device list come straight from the model
 * and are not held here.
 */
package com.lanmenex.smartlife.smart.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.event.SingleLiveEvent;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDetailInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneListInfo;
import com.lanmenex.smartlife.smart.model.IntelligentModel;

import java.util.List;

/**
 * The Smart tab's shared state: the current house's scenes, and the results of running, enabling
 * and looking into one. Run, detail and enable results are one-off events.
 */
public class IntelligentViewModel extends BaseViewModel<IntelligentModel> {
    /**
     * The whole ViewState is posted, so observers of the scene list get error states as well as
     * data.
     */
    private final MutableLiveData<ViewState<WCloudSceneListInfo>> mSceneList = new MutableLiveData<>();
    private final SingleLiveEvent<ViewState<WCloudSceneDetailInfo>> mSceneDetail = new SingleLiveEvent<>();
    private final SingleLiveEvent<ViewState<Object>> mSceneExecute = new SingleLiveEvent<>();
    /**
     * Holds the requested enable value rather than a ViewState, because enableScene posts here
     * only on success.
     */
    private final SingleLiveEvent<Integer> mSceneEnable = new SingleLiveEvent<>();

    public IntelligentViewModel(@NonNull Application application, IntelligentModel model) {
        super(application, model);
    }

    public LiveData<HouseDetail> getHouseDetail() {
        // Returned as the model gives it; this class keeps no copy of the house.
        return mModel.getHouseDetail();
    }

    public LiveData<ViewState<WCloudSceneListInfo>> getSceneList() {
        return mSceneList;
    }

    public LiveData<ViewState<WCloudSceneDetailInfo>> getSceneDetail() {
        return mSceneDetail;
    }

    public LiveData<ViewState<Object>> getSceneExecute() {
        return mSceneExecute;
    }

    /** The new enable value (1 on, 2 off) once the cloud took it. */
    public LiveData<Integer> getSceneEnable() {
        return mSceneEnable;
    }

    public void fetchSceneList() {
        // postValue lets the model's callback run on any thread, and the value reaches observers
        // on the main thread.
        mModel.fetchSceneList(mSceneList::postValue);
    }

    public void fetchSceneDetailInfo(String sceneId) {
        mModel.fetchSceneDetailInfo(sceneId, mSceneDetail::postValue);
    }

    public void executeScene(String sceneId) {
        mModel.executeScene(sceneId, mSceneExecute::postValue);
    }

    public void enableScene(String sceneId, int enable) {
        // The posted value is the enable argument, not anything read from the reply. For example,
        // a successful call with enable 2 posts 2.
        mModel.enableScene(sceneId, enable, state -> state
                .onSuccess(data -> mSceneEnable.postValue(enable))
                .onError(getShowErrorViewEvent()::postValue));
    }

    /**
     * A plain synchronous call to the model, with no LiveData in between, so the caller gets the
     * list at once.
     */
    public List<DeviceDetail> getAllDeviceListByHouseId() {
        return mModel.getAllDeviceListByHouseId();
    }
}
