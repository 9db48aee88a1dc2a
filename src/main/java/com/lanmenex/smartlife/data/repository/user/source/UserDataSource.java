/*
 * Declares the calls of the signed-in user: login and logout, registration, password reset,
 * account deletion, profile edits, sharing of devices, houses, rooms and groups, and the message
 * centre. Results come back through three callback kinds. Login and the profile calls use
 * AuthProviderListener, the two message-centre fetches use OnViewStateCallback, and all the rest
 * use WCloudHttpCallback. Phone numbers go with a separate nation code wherever a verification
 * code is sent.
 */
package com.lanmenex.smartlife.data.repository.user.source;

import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.entity.MemberDetail;
import com.lanmenex.smartlife.sdk.ArgUser;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;
import com.lanmenex.smartlife.sdk.message.entity.WCloudPushSwitchStatus;
import com.lanmenex.smartlife.sdk.message.entity.WCloudTaskLogList;
import com.lanmenex.smartlife.sdk.network.callback.AuthProviderListener;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareAndAcceptPlus;

import java.util.Map;

/**
 * Account, sharing and message-centre operations of the signed-in user.
 */
public interface UserDataSource {

    /**
     * The code argument comes in addition to the password.
     */
    void login(String userName, String password, String code, AuthProviderListener<ArgAuthorization> callback);

    void logout(WCloudHttpCallback<Object> callback);

    void deleteAccountCheck(WCloudHttpCallback<Object> callback);

    /**
     * Takes a verification code; sendDeleteAccountCode is the call here that sends one for this
     * purpose.
     */
    void deleteAccount(String auth_code, WCloudHttpCallback<Object> callback);

    void sendRegisterAuthCode(String phoneNum, String nationCode, WCloudHttpCallback<Object> callback);

    void sendDeleteAccountCode(String phoneNum, String nationCode, WCloudHttpCallback<Object> callback);

    /**
     * Takes the code from sendRegisterAuthCode along with a city code; authCodeVerify4Register
     * checks such a code on its own.
     */
    void register(String phone, String password, String authCode, String cityCode, WCloudHttpCallback<Object> callback);

    void sendResetCode(String phoneNum, String nationCode, WCloudHttpCallback<Object> callback);

    /**
     * Resets without the old password; passwordReset below needs the old one instead.
     */
    void passwordResetByAuthCode(String phoneNum, String code, String password, WCloudHttpCallback<Object> callback);

    void passwordReset(String phoneNum, String oldPassword, String newPassword, WCloudHttpCallback<Object> callback);

    void fetchUserProfile(AuthProviderListener<ArgUser> callback);

    void updateUserNickName(String nickName, AuthProviderListener<ArgUser> callback);

    void updateUserAvatar(String avatarPath, AuthProviderListener<ArgUser> callback);

    void fetchMyShareAndAcceptDevices(WCloudHttpCallback<WCloudUserShareAndAcceptPlus> callback);

    /**
     * Removes a share by the other user's account, scoped to one house; the next two calls scope
     * it to a device or a group.
     */
    void deleteShareUser(String userAccount, int houseId, WCloudHttpCallback<Object> callback);

    void deleteShareDevice(String userAccount, String deviceId, WCloudHttpCallback<Object> callback);

    /**
     * The recipient is named by mobile number, as in shareHouse and shareRoom.
     */
    void shareDevice(String deviceId, String mobile, WCloudHttpCallback<Object> callback);

    void shareHouse(int houseId, String mobile, WCloudHttpCallback<Object> callback);

    void shareRoom(int roomId, String mobile, WCloudHttpCallback<Object> callback);

    void updateShareMemberNickName(MemberDetail memberDetail, String nickName, WCloudHttpCallback<Object> callback);

    void authCodeVerify4Register(String authCode, String username, WCloudHttpCallback<Object> callback);

    void authCodeVerify4Password(String authCode, String username, WCloudHttpCallback<Object> callback);

    /**
     * Takes the group id as a String, unlike GroupDataSource, where group ids are int.
     */
    void deleteShareDeviceGroup(String userAccount, String groupId, WCloudHttpCallback<Object> callback);

    /**
     * Query parameters go as a free map, so the keys are set by the caller.
     */
    void fetchMessageCenterTaskList(Map<String, Object> param, OnViewStateCallback<WCloudTaskLogList> callback);

    void fetchMessageCenterPushSwitchStatus(Map<String, Object> param, OnViewStateCallback<WCloudPushSwitchStatus> callback);

    void pushControl(Map<String, Object> param, WCloudHttpCallback<WCloudPushSwitchStatus.ControlListBean> callback);
}
