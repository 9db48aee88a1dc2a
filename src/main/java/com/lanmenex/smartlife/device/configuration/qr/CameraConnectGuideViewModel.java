/*
 * Fetches a pairing token for the given params from ConfigurationModel's RxJava stream and
 * publishes just the token string as LiveData. Each subscription is held in a CompositeDisposable
 * that is disposed in onCleared, so a pending request cannot deliver after the ViewModel is gone.
 * Only failures of type WCloudHTTPError reach the error event. Any other failure is only logged,
 * so the screen gets neither a token nor an error.
 */
package com.lanmenex.smartlife.device.configuration.qr;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.device.configuration.ConfigurationModel;
import com.lanmenex.smartlife.device.data.ConfigurationParams;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The pairing token the camera reads from the QR code.
 */
public class CameraConnectGuideViewModel extends BaseViewModel<ConfigurationModel> {
    private final MutableLiveData<String> mToken = new MutableLiveData<>();
    /**
     * Holds every fetchToken subscription until onCleared.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public CameraConnectGuideViewModel(@NonNull Application application, ConfigurationModel model) {
        super(application, model);
    }

    public LiveData<String> getToken() {
        return mToken;
    }

    public void fetchToken(ConfigurationParams params) {
        // setValue only works on the main thread, so this relies on the model's stream delivering
        // there.
        mDisposables.add(mModel.fetchDeviceParingToken(params)
                .subscribe(token -> mToken.setValue(token.getToken()), throwable -> {
                    LogUtils.e(throwable);
                    // Code and message are taken from the HTTP error and wrapped in a ViewState
                    // error for the screen's toast.
                    if (throwable instanceof WCloudHTTPError) {
                        WCloudHTTPError error = (WCloudHTTPError) throwable;
                        getShowErrorViewEvent().setValue(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
                    }
                }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing cancels any fetch still in flight, and a disposed CompositeDisposable also
        // disposes anything added to it later.
        mDisposables.dispose();
    }
}
