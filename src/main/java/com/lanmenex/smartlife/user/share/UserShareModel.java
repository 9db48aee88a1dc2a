/*
 * Fetches the user's shares and ends them through a user repository over the remote user source
 * and the app database. The fetch turns the cloud's HTTP callback into a ViewState for the view
 * model's callback. Ending a share picks the group or device call and hands the callback straight
 * to the repository.
 */
package com.lanmenex.smartlife.user.share;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareAndAcceptPlus;

public class UserShareModel extends BaseModel {
    private final UserRepository mRepository;

    public UserShareModel(Application application) {
        super(application);
        mRepository = new UserRepository(new UserDataSourceImpl(), AppDatabase.getInstance(application));
    }

    /**
     * The devices and groups the user shares, and those shared with the user.
     */
    public void fetchShares(OnViewStateCallback<WCloudUserShareAndAcceptPlus> callback) {
        mRepository.fetchMyShareAndAcceptDevices(new WCloudHttpCallback<WCloudUserShareAndAcceptPlus>() {
            @Override
            public void argHttpSuccessCallback(WCloudUserShareAndAcceptPlus shares) {
                // Success carries the whole object, which the activity splits into its own and
                // received lists.
                callback.onCallback(ViewState.ofSuccess(shares));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                // The cloud error's code and message are both kept, so the screen's message lookup
                // can use the code.
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    /**
     * Ends the share of the device or group with the account (the receiver's, or the user's own).
     */
    public void deleteShare(String account, String id, boolean group, OnViewStateCallback<Object> callback) {
        // Group shares and device shares end through different repository calls that take the same
        // arguments.
        if (group) {
            mRepository.deleteShareDeviceGroup(account, id, callback);
        } else {
            mRepository.deleteShareDevice(account, id, callback);
        }
    }
}
