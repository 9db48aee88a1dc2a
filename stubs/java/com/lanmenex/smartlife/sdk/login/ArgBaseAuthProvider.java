// Stand-in for the cloud SDK's signed-in user operations: sign-out, account deletion and profile.
package com.lanmenex.smartlife.sdk.login;

import com.lanmenex.smartlife.sdk.ArgUser;
import com.lanmenex.smartlife.sdk.cloud.AccountService;
import com.lanmenex.smartlife.sdk.cloud.CloudCall;
import com.lanmenex.smartlife.sdk.network.callback.AuthProviderListener;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

public class ArgBaseAuthProvider {

    public void signOut(WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, AccountService::signOut);
    }

    public void deleteAccountCheck(WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, AccountService::deleteAccountCheck);
    }

    /** Deletes the signed-in account with the code sent by deleteAccountAuthCode. */
    public void deleteAccount(String authCode, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> AccountService.deleteAccount(authCode));
    }

    public void deleteAccountAuthCode(String phone, String nationCode, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> AccountService.sendDeleteCode(phone, nationCode));
    }

    public void fetchUserProfile(AuthProviderListener<ArgUser> listener) {
        CloudCall.run(listener, AccountService::profile);
    }

    public void updateUserNickName(String nickName, AuthProviderListener<ArgUser> listener) {
        CloudCall.run(listener, () -> AccountService.updateNickName(nickName));
    }

    /** Uploads the picture at that local path as the avatar. */
    public void updateUserAvatar(String localFilePath, AuthProviderListener<ArgUser> listener) {
        CloudCall.run(listener, () -> AccountService.updateAvatar(localFilePath));
    }
}
