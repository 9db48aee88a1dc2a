/*
 * Loads a product's pairing guide through ConfigurationModel and publishes it as LiveData for
 * GuideActivity. Each fetch is bracketed by loading events, so the screen can show progress while
 * the request runs.
 */
package com.lanmenex.smartlife.device.configuration;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.sdk.product.entity.WCloudProductGuide;

import java.util.List;

/**
 * 配网指南: how to get the product ready for pairing, step by step.
 */
public class GuideViewModel extends BaseViewModel<ConfigurationModel> {
    private final MutableLiveData<List<WCloudProductGuide>> mGuide = new MutableLiveData<>();

    public GuideViewModel(@NonNull Application application, ConfigurationModel model) {
        super(application, model);
    }

    public LiveData<List<WCloudProductGuide>> getGuide() {
        return mGuide;
    }

    public void fetchProductGuide(String productKey) {
        // postValue is used here and in the callbacks, so the model may call back on any thread.
        getShowLoadingViewEvent().postValue(true);
        // A success posts the step list to mGuide and an error posts its state to the error event.
        // onComplete hides the loading view again.
        mModel.fetchProductGuide(productKey, state -> state
                .onSuccess(mGuide::postValue)
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(v -> getShowLoadingViewEvent().postValue(false)));
    }
}
