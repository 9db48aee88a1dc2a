package com.lanmenex.smartlife.device.video;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraCloudBackInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 录像回放: the camera's cloud recordings, shared by the playback screen and its cloud tab.
 */
public class CameraPlayBackViewModel extends BaseViewModel<CameraPlayBackModel> {
    private final MutableLiveData<ViewState<WCloudCameraCloudBackInfo>> cloudBackInfo = new MutableLiveData<>();

    public CameraPlayBackViewModel(@NonNull Application application, CameraPlayBackModel model) {
        super(application, model);
    }

    public LiveData<ViewState<WCloudCameraCloudBackInfo>> getCloudBackInfo() {
        return cloudBackInfo;
    }

    /**
     * Every clip of the camera kept in the cloud, newest first.
     */
    public void fetchCameraCloudBackInfo(String deviceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", deviceId);
        mModel.fetchCameraCloudBackInfo(params, cloudBackInfo::postValue);
    }
}
