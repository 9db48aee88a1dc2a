package com.lanmenex.smartlife.data.repository;

import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

/**
 * Base of the repositories: turns an SDK callback into one ViewState for the caller.
 */
public abstract class BaseRepository {

    /**
     * Success becomes ViewState.ofSuccess with the SDK result, failure ViewState.ofError with the
     * error's code and message.
     */
    protected <T> WCloudHttpCallback<T> createCallback(OnViewStateCallback<T> callback) {
        return new WCloudHttpCallback<T>() {
            @Override
            public void argHttpSuccessCallback(T data) {
                callback.onCallback(ViewState.ofSuccess(data));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        };
    }
}
