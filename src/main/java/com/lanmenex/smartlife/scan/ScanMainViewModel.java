/*
 * Connects the scan screen to ScanMainModel. Each share request raises the loading event, calls
 * the model, and on success posts SHARE_SUCCESS to shareSuccessEvent, which ScanMainActivity
 * watches; on failure it posts the error to the error event. postValue is used throughout because
 * it may be called from any thread.
 */
package com.lanmenex.smartlife.scan;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.utils.ResUtil;

public class ScanMainViewModel extends BaseViewModel<ScanMainModel> {
    public static String SHARE_SUCCESS = "shareSuccess";
    private final MutableLiveData<String> shareSuccessEvent = new MutableLiveData<>();

    public ScanMainViewModel(Application application, ScanMainModel model) {
        super(application, model);
    }

    public MutableLiveData<String> getSuccessEvent() {
        return shareSuccessEvent;
    }

    public void shareHouse(String accountName) {
        getShowLoadingViewEvent().postValue(true);
        // The house comes from the model's current house id, not from the scanned code.
        int houseId = mModel.getHouseId();
        mModel.shareHouse(houseId, accountName, (result) -> {
            result.onSuccess(o -> {
                shareSuccessEvent.postValue(SHARE_SUCCESS);
            }).onError(error -> {
                // The message is rewritten through ResUtil from the error code, with the original
                // message also passed in, before it is posted.
                error.message = ResUtil.getErrorMessageByCode(getApplication(), error.code, error.message);
                getShowErrorViewEvent().postValue(error);
            }).onComplete(o -> getShowLoadingViewEvent().postValue(false));
        });
    }

    public void shareDeviceByShareCode(String shareCode) {
        getShowLoadingViewEvent().postValue(true);
        mModel.shareDeviceByShareCode(shareCode, (viewState) -> {
            // Loading is hidden first, on every result, before success or error is handled.
            getShowLoadingViewEvent().postValue(false);
            viewState.onSuccess(value -> {
                shareSuccessEvent.postValue(SHARE_SUCCESS);
            }).onError(error -> {
                // Device-share errors are posted without rewriting the message.
                getShowErrorViewEvent().postValue(error);
            });
        });
    }
}
