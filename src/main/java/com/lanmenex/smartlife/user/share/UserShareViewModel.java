/*
 * Holds the latest shares and a one-shot event of the share that ended, for the share list and for
 * its detail screen, each with its own instance. Fetching posts into the shares data with no
 * loading indicator. Ending a share shows loading, posts the ended share itself on success and
 * routes errors to the base error event.
 */
package com.lanmenex.smartlife.user.share;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.event.SingleLiveEvent;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareAndAcceptPlus;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareAndAcceptPlus.ShareDeviceBean;

/**
 * 设备共享 and its detail: the shares, and ending one.
 */
public class UserShareViewModel extends BaseViewModel<UserShareModel> {
    /**
     * Plain LiveData keeps the last lists, so an observer created anew redraws them at once.
     */
    private final MutableLiveData<WCloudUserShareAndAcceptPlus> mShares = new MutableLiveData<>();
    /**
     * One-shot, so a removal is acted on once and not replayed when a screen subscribes again.
     */
    private final SingleLiveEvent<ShareDeviceBean> mDeleted = new SingleLiveEvent<>();

    public UserShareViewModel(@NonNull Application application, UserShareModel model) {
        super(application, model);
    }

    public LiveData<WCloudUserShareAndAcceptPlus> getShares() {
        return mShares;
    }

    /** The share that ended. */
    public SingleLiveEvent<ShareDeviceBean> getDeleted() {
        return mDeleted;
    }

    public String getUserName() {
        return mModel.getUserName();
    }

    public void fetchShares() {
        mModel.fetchShares(state -> state.onSuccess(mShares::postValue)
                .onError(getShowErrorViewEvent()::postValue));
    }

    /**
     * Ends the share's device or group for the account.
     */
    public void deleteShare(ShareDeviceBean share, String account) {
        getShowLoadingViewEvent().postValue(true);
        mModel.deleteShare(account, share.getDevice_id(), share.isGroup(), state -> state
                .onSuccess(o -> mDeleted.postValue(share))
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(v -> getShowLoadingViewEvent().postValue(false)));
    }
}
