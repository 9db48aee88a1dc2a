/*
 * Adapts account, sharing and message-center operations onto the SDK classes: most methods build
 * or fetch a provider or manager, pass their arguments through and hand the caller's callback on,
 * so results arrive later through that callback. Login, profile, sign-out and account deletion use
 * a fresh ArgBaseAuthProvider per call. Registration and password reset pair a new phone provider
 * with a new manager. The share calls reuse one lazily created WCloudShareManager, code
 * verification reuses one WCloudRegisterManager, and the message calls go through the SDK's shared
 * WCloudMessageManager. The two message-center fetches wrap the SDK callback so the caller
 * receives a ViewState of success or error instead.
 */
package com.lanmenex.smartlife.data.repository.user.source;

import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.MemberDetail;
import com.lanmenex.smartlife.sdk.ArgLoginManager;
import com.lanmenex.smartlife.sdk.ArgResetPasswordManager;
import com.lanmenex.smartlife.sdk.ArgUser;
import com.lanmenex.smartlife.sdk.WCloudRegisterManager;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;
import com.lanmenex.smartlife.sdk.login.ArgBaseAuthProvider;
import com.lanmenex.smartlife.sdk.login.ArgPhoneAuthProvider;
import com.lanmenex.smartlife.sdk.message.WCloudMessageManager;
import com.lanmenex.smartlife.sdk.message.entity.WCloudPushSwitchStatus;
import com.lanmenex.smartlife.sdk.message.entity.WCloudTaskLogList;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.AuthProviderListener;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.register.ArgPhoneRegisterProvider;
import com.lanmenex.smartlife.sdk.resetpassword.ArgPhoneResetPasswordProvider;
import com.lanmenex.smartlife.sdk.share.WCloudShareManager;
import com.lanmenex.smartlife.sdk.user.WCloudUserManager;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareAndAcceptPlus;

import java.util.Map;

public class UserDataSourceImpl implements UserDataSource {
    private WCloudRegisterManager mRegisterManager;
    private WCloudMessageManager mMessageManager;
    private WCloudShareManager mWCloudShareManager;

    @Override
    public void login(String userName, String password, String code, AuthProviderListener<ArgAuthorization> callback) {
        // The three login strings go into a phone auth provider. ArgLoginManager.initialize() is
        // called on every login before the provider is handed over, and the listener receives the
        // resulting ArgAuthorization.
        ArgPhoneAuthProvider phoneAuthProvider = new ArgPhoneAuthProvider(userName, password, code);
        ArgLoginManager.initialize().login(phoneAuthProvider, callback);
    }

    @Override
    public void logout(WCloudHttpCallback<Object> callback) {
        new ArgBaseAuthProvider().signOut(callback);
    }

    @Override
    public void deleteAccountCheck(WCloudHttpCallback<Object> callback) {
        new ArgBaseAuthProvider().deleteAccountCheck(callback);
    }

    @Override
    public void deleteAccount(String auth_code, WCloudHttpCallback<Object> callback) {
        new ArgBaseAuthProvider().deleteAccount(auth_code, callback);
    }

    @Override
    public void sendRegisterAuthCode(String phoneNum, String nationCode, WCloudHttpCallback<Object> callback) {
        ArgPhoneRegisterProvider provider = new ArgPhoneRegisterProvider();
        // This builds its own new WCloudRegisterManager rather than the one cached by
        // getRegisterManager, and passes nationCode along with the number.
        new WCloudRegisterManager().fetchRegisterCode(phoneNum,nationCode, provider,callback);
    }


    @Override
    public void sendDeleteAccountCode(String phoneNum, String nationCode, WCloudHttpCallback<Object> callback) {
        new ArgBaseAuthProvider().deleteAccountAuthCode(phoneNum,nationCode,callback);
    }

    @Override
    public void register(String phone, String password, String authCode, String cityCode, WCloudHttpCallback<Object> callback) {
        ArgPhoneRegisterProvider provider = new ArgPhoneRegisterProvider();
        // The SDK takes authCode first, then phone and password, which is not this method's
        // parameter order; cityCode is not passed on.
        new WCloudRegisterManager().registerNewer(authCode, phone, password, provider,callback);
    }

    @Override
    public void sendResetCode(String phoneNum, String nationCode, WCloudHttpCallback<Object> callback) {
        ArgPhoneResetPasswordProvider provider = new ArgPhoneResetPasswordProvider();
        new ArgResetPasswordManager().fetchResetCode(phoneNum, nationCode,provider,callback);
    }

    @Override
    public void passwordResetByAuthCode(String phoneNum, String code, String password, WCloudHttpCallback<Object> callback) {
        ArgPhoneResetPasswordProvider provider = new ArgPhoneResetPasswordProvider();
        // The SDK expects the new password before the code, the reverse of this method's
        // parameters, so swapping them here would send the code as the password.
        new ArgResetPasswordManager().passwordResetByAuthcode(phoneNum,password,code, provider, callback);
    }

    @Override
    public void passwordReset(String phoneNum, String oldPassword, String newPassword, WCloudHttpCallback<Object> callback) {
        ArgPhoneResetPasswordProvider provider = new ArgPhoneResetPasswordProvider();
        new ArgResetPasswordManager().passwordReset(phoneNum,oldPassword,newPassword, provider, callback);
    }

    @Override
    public void fetchUserProfile(AuthProviderListener<ArgUser> callback) {
        new ArgBaseAuthProvider().fetchUserProfile(callback);
    }

    @Override
    public void updateUserNickName(String nickName, AuthProviderListener<ArgUser> callback) {
        new ArgBaseAuthProvider().updateUserNickName(nickName, callback);
    }

    @Override
    public void updateUserAvatar(String avatarPath, AuthProviderListener<ArgUser> callback) {
        new ArgBaseAuthProvider().updateUserAvatar(avatarPath, callback);
    }

    @Override
    public void fetchMyShareAndAcceptDevices(WCloudHttpCallback<WCloudUserShareAndAcceptPlus> callback) {
        new WCloudUserManager().fetchMyShareAndAcceptDevices(callback);
    }

    @Override
    public void deleteShareUser(String userAccount, int houseId, WCloudHttpCallback<Object> callback) {
        WCloudUserManager userManager = new WCloudUserManager();
        userManager.deleteShareUser(userAccount, houseId, callback);
    }

    @Override
    public void deleteShareDevice(String userAccount, String deviceId, WCloudHttpCallback<Object> callback) {
        WCloudUserManager userManager  = new WCloudUserManager();
        userManager.deleteShareDevice(userAccount, deviceId,callback);
    }

    @Override
    public void shareDevice(String deviceId, String mobile, WCloudHttpCallback<Object> callback) {
        getWCloudShareManager().shareDevice(deviceId, mobile, callback);
    }

    @Override
    public void shareHouse(int houseId, String mobile, WCloudHttpCallback<Object> callback) {
        getWCloudShareManager().shareHouse(houseId, mobile, callback);
    }

    @Override
    public void shareRoom(int roomId, String mobile, WCloudHttpCallback<Object> callback) {
        getWCloudShareManager().shareRoom(roomId, mobile, callback);
    }

    @Override
    public void updateShareMemberNickName(MemberDetail memberDetail, String nickName, WCloudHttpCallback<Object> callback) {
        // The member is identified by the username and house id read from memberDetail, so
        // memberDetail must not be null; nickName goes first in the SDK call.
        getWCloudShareManager().updateShareMemberNickName(nickName,memberDetail.getUsername(), memberDetail.getHouseId(), callback);
    }
    @Override
    public void authCodeVerify4Register(String authCode, String username, WCloudHttpCallback<Object> callback) {
        // Both verify methods share the single manager from getRegisterManager.
        getRegisterManager().authCodeVerify4Register(authCode, username, callback);
    }

    @Override
    public void authCodeVerify4Password(String authCode, String username, WCloudHttpCallback<Object> callback) {
        getRegisterManager().authCodeVerify4Password(authCode, username, callback);
    }

    @Override
    public void deleteShareDeviceGroup(String userAccount, String groupId, WCloudHttpCallback<Object> callback) {
        try {
            WCloudUserManager userManager = new WCloudUserManager();
            // groupId arrives as text but the SDK needs an int; a non-numeric value such as "abc"
            // throws NumberFormatException, which the catch below turns into a failure callback.
            userManager.deleteShareDeviceGroup(userAccount, Integer.parseInt(groupId), callback);
        } catch (Exception e) {
            // Any exception from building the manager or making the call is reported through the
            // same failure path with error code -1 and the exception message, so the caller
            // handles it like an HTTP error instead of the exception propagating.
            callback.argHttpFailureCallback(new WCloudHTTPError(-1, e.getMessage()));
        }
    }

    @Override
    public void fetchMessageCenterTaskList(Map<String,Object> param, OnViewStateCallback<WCloudTaskLogList> callback) {
        // The SDK's two-method callback is folded into the caller's single OnViewStateCallback, so
        // the caller only branches on the ViewState.
        getMessageManager().fetchMessageCenterTaskList(param, new WCloudHttpCallback<WCloudTaskLogList>() {
            @Override
            public void argHttpSuccessCallback(WCloudTaskLogList wCloudTaskLogList) {
                callback.onCallback(ViewState.ofSuccess(wCloudTaskLogList));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError e) {
                // The SDK error's code and message are copied into the error state unchanged.
                callback.onCallback(ViewState.ofError(e.getErrorCode(),e.getErrorMsg()));
            }
        });
    }

    @Override
    public void fetchMessageCenterPushSwitchStatus(Map<String,Object> param, OnViewStateCallback<WCloudPushSwitchStatus> callback) {
        getMessageManager().fetchMessageCenterPushSwitchStatus(param, new WCloudHttpCallback<WCloudPushSwitchStatus>() {
            @Override
            public void argHttpSuccessCallback(WCloudPushSwitchStatus wCloudPushSwitch) {
                callback.onCallback(ViewState.ofSuccess(wCloudPushSwitch));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError wCloudHTTPError) {
                callback.onCallback(ViewState.ofError(wCloudHTTPError.getErrorCode(), wCloudHTTPError.getErrorMsg()));
            }
        });
    }

    @Override
    public void pushControl(Map<String,Object> param, WCloudHttpCallback<WCloudPushSwitchStatus.ControlListBean> callback) {
        // Unlike the two fetches above, the caller's raw SDK callback is passed straight through.
        getMessageManager().pushControl(param, callback);
    }

    /**
     * Created on the first share call and reused by all four share methods afterwards; this getter
     * is not synchronized, unlike getRegisterManager.
     */
    private WCloudShareManager getWCloudShareManager(){
        if (mWCloudShareManager == null){
            mWCloudShareManager = new WCloudShareManager();
        }
        return mWCloudShareManager;
    }

    /**
     * Synchronized so two threads cannot both see null here and each create a manager.
     */
    private synchronized WCloudRegisterManager getRegisterManager() {
        if (mRegisterManager == null)
            mRegisterManager = new WCloudRegisterManager();

        return mRegisterManager;
    }

    private WCloudMessageManager getMessageManager(){
        // Reads the SDK's shared instance on every call and stores it in mMessageManager; the
        // field is only assigned here, and the returned value is that shared instance.
        return mMessageManager = WCloudMessageManager.sharedInstance();
    }
}
