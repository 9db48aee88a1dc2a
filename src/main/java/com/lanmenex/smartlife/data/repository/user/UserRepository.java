/*
 * Groups account, sharing and message-center operations, turning most SDK callbacks into ViewState
 * results and writing server changes into the local AppDatabase. Most methods forward to the
 * injected UserDataSource, either through createCallback from the base class or through an inline
 * WCloudHttpCallback that maps success to ViewState.ofSuccess and errors to ViewState.ofError. The
 * inline adapters are used where a database write must come first: logout clears the device table,
 * deleteShareUser removes the member row and updateShareMemberNickName rewrites it, each only
 * after the server reports success and before the caller is notified. Some methods pass SDK
 * listeners straight through, and queryUserInfo reads LiveData from the database without any
 * network call.
 */
package com.lanmenex.smartlife.data.repository.user;

import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.MemberDetail;
import com.lanmenex.smartlife.data.database.entity.UserDetail;
import com.lanmenex.smartlife.data.repository.BaseRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSource;
import com.lanmenex.smartlife.sdk.ArgUser;
import com.lanmenex.smartlife.sdk.WCloudRegisterManager;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;
import com.lanmenex.smartlife.sdk.message.entity.WCloudPushSwitchStatus;
import com.lanmenex.smartlife.sdk.message.entity.WCloudTaskLogList;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.AuthProviderListener;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.register.ArgPhoneRegisterProvider;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareAndAcceptPlus;

import java.util.Map;

public class UserRepository extends BaseRepository {
    private final UserDataSource mDataSource;
    /**
     * Used only for local writes after successful server calls and for the user LiveData query,
     * never for network work.
     */
    private final AppDatabase mDatabase;

    public UserRepository(UserDataSource dataSource, AppDatabase database) {
        this.mDataSource = dataSource;
        mDatabase = database;
    }

    /**
     * Passes a fixed empty string as the third argument, which callers cannot override. The
     * listener receives the SDK's ArgAuthorization directly, with no ViewState wrapping.
     */
    public void login(String phone, String password, AuthProviderListener<ArgAuthorization> listener) {
        mDataSource.login(phone, password, "", listener);
    }

    public void sendRegisterAuthCode(String phone, String nationCode, OnViewStateCallback<Object> callback) {
        mDataSource.sendRegisterAuthCode(phone, nationCode, createCallback(callback));
    }

    /**
     * Unlike the other methods, registration bypasses mDataSource. It builds a fresh
     * ArgPhoneRegisterProvider and WCloudRegisterManager on each call, so the injected data source
     * has no effect on it. registerNewer takes authCode first, ahead of phone and password.
     */
    public void register(String phone, String password, String authCode, OnViewStateCallback<Object> callback) {
        ArgPhoneRegisterProvider provider = new ArgPhoneRegisterProvider();
        WCloudRegisterManager manager = new WCloudRegisterManager();
        manager.registerNewer(authCode, phone, password, provider, createCallback(callback));
    }

    public void sendDeleteAccountCode(String phone, String nationCode, OnViewStateCallback<Object> callback) {
        mDataSource.sendDeleteAccountCode(phone, nationCode, createCallback(callback));
    }

    public void sendResetCode(String account, String nationCode, OnViewStateCallback<Object> callback) {
        mDataSource.sendResetCode(account, nationCode, createCallback(callback));
    }

    public void passwordResetByAuthCode(String account, String authCode, String password, OnViewStateCallback<Object> callback) {
        mDataSource.passwordResetByAuthCode(account, authCode, password, createCallback(callback));
    }

    /**
     * Maps to the data source's passwordReset, with oldPassword in the second position, where
     * passwordResetByAuthCode puts the auth code.
     */
    public void passwordResetByOldPassword(String account, String oldPassword, String password, OnViewStateCallback<Object> callback) {
        mDataSource.passwordReset(account, oldPassword, password, createCallback(callback));
    }

    public void logout(OnViewStateCallback<Object> callback) {
        mDataSource.logout(new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object data) {
                // The device table is cleared before the caller hears of success, so anything
                // reacting to the success state already finds no cached devices. On failure the
                // local data is left as it was.
                UserRepository.this.mDatabase.deviceDao().clear();
                callback.onCallback(ViewState.ofSuccess(data));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));

            }
        });
    }

    /**
     * Reports the server's answer unchanged; no local state is touched whether the check passes or
     * fails.
     */
    public void deleteAccountCheck(OnViewStateCallback<Object> callback) {
        mDataSource.deleteAccountCheck(new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object data) {
                callback.onCallback(ViewState.ofSuccess(data));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError wCloudHTTPError) {
                callback.onCallback(ViewState.ofError(wCloudHTTPError.getErrorCode(), wCloudHTTPError.getErrorMsg()));
            }
        });
    }

    /**
     * Unlike logout, a successful account deletion does not clear any local table here.
     */
    public void deleteAccount(String authCode, OnViewStateCallback<Object> callback) {
        mDataSource.deleteAccount(authCode, new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object data) {
                callback.onCallback(ViewState.ofSuccess(data));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError wCloudHTTPError) {
                callback.onCallback(ViewState.ofError(wCloudHTTPError.getErrorCode(), wCloudHTTPError.getErrorMsg()));
            }
        });
    }

    /**
     * Passes the SDK listener straight through, and this method does not write the fetched profile
     * into the user table.
     */
    public void fetchUserProfile(AuthProviderListener<ArgUser> listener) {
        mDataSource.fetchUserProfile(listener);
    }

    /**
     * A pure database read that returns LiveData for the row keyed by uid and makes no network
     * request.
     */
    public LiveData<UserDetail> queryUserInfo(String uid) {
        return mDatabase.userDao().queryUserInfo(uid);
    }

    public void updateUserNickName(String nickName, AuthProviderListener<ArgUser> listener) {
        mDataSource.updateUserNickName(nickName, listener);
    }

    public void updateUserAvatar(String filePath, AuthProviderListener<ArgUser> listener) {
        mDataSource.updateUserAvatar(filePath, listener);
    }

    public void fetchMyShareAndAcceptDevices(WCloudHttpCallback<WCloudUserShareAndAcceptPlus> listener) {
        mDataSource.fetchMyShareAndAcceptDevices(listener);
    }

    public void deleteShareUser(MemberDetail detail, OnViewStateCallback<Object> callback) {
        // The server call is keyed by the username and house id taken from detail. After success,
        // that same object is passed to memberDao().delete, so the local removal depends on detail
        // matching the stored row.
        mDataSource.deleteShareUser(detail.getUsername(), detail.getHouseId(), new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object data) {
                UserRepository.this.mDatabase.memberDao().delete(detail);
                callback.onCallback(ViewState.ofSuccess(data));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    /**
     * No local table is updated after the server removes a shared device.
     */
    public void deleteShareDevice(String userName, String deviceId, OnViewStateCallback<Object> callback) {
        mDataSource.deleteShareDevice(userName, deviceId, new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object data) {
                callback.onCallback(ViewState.ofSuccess(data));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    public void shareDevice(String deviceId, String receiver, OnViewStateCallback<Object> callback) {
        mDataSource.shareDevice(deviceId, receiver, createCallback(callback));
    }

    public void shareHouse(int houseId, String phoneNumber, OnViewStateCallback<Object> callback) {
        mDataSource.shareHouse(houseId, phoneNumber, createCallback(callback));
    }

    public void shareRoom(int roomId, String phoneNumber, OnViewStateCallback<Object> callback) {
        mDataSource.shareRoom(roomId, phoneNumber, createCallback(callback));
    }

    public void updateShareMemberNickName(MemberDetail detail, String nickName, OnViewStateCallback<Object> callback) {
        mDataSource.updateShareMemberNickName(detail, nickName, new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object data) {
                // detail is changed in place before the database update, so the caller's own
                // MemberDetail carries the new nickname after success. On failure it keeps the old
                // one and the database is untouched.
                detail.setShareNickName(nickName);
                UserRepository.this.mDatabase.memberDao().update(detail);
                callback.onCallback(ViewState.ofSuccess(data));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError errorInfo) {
                callback.onCallback(ViewState.ofError(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
            }
        });
    }

    public void authCodeVerify4Register(String authCode, String account, OnViewStateCallback<Object> callback) {
        mDataSource.authCodeVerify4Register(authCode, account, createCallback(callback));
    }

    public void authCodeVerify4Password(String authCode, String account, OnViewStateCallback<Object> callback) {
        mDataSource.authCodeVerify4Password(authCode, account, createCallback(callback));
    }

    public void deleteShareDeviceGroup(String username, String groupId, OnViewStateCallback<Object> callback) {
        mDataSource.deleteShareDeviceGroup(username, groupId, createCallback(callback));
    }

    public void fetchMessageCenterTaskList(Map<String, Object> params, OnViewStateCallback<WCloudTaskLogList> callback) {
        // The caller's OnViewStateCallback goes straight to the data source without
        // createCallback, so that data source is what delivers the ViewState.
        mDataSource.fetchMessageCenterTaskList(params, callback);
    }

    public void fetchMessageCenterPushSwitchStatus(Map<String, Object> params, OnViewStateCallback<WCloudPushSwitchStatus> callback) {
        mDataSource.fetchMessageCenterPushSwitchStatus(params, callback);
    }

    public void pushControl(Map<String, Object> params, OnViewStateCallback<WCloudPushSwitchStatus.ControlListBean> callback) {
        // Unlike the two message-center fetches above, this call wraps the callback with
        // createCallback before handing it to the data source.
        mDataSource.pushControl(params, createCallback(callback));
    }

}
