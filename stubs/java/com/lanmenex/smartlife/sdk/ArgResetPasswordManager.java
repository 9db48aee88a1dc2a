// Stand-in for the cloud SDK's password-reset manager.
package com.lanmenex.smartlife.sdk;

import com.lanmenex.smartlife.sdk.cloud.AccountService;
import com.lanmenex.smartlife.sdk.cloud.CloudCall;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.resetpassword.ArgPhoneResetPasswordProvider;

public class ArgResetPasswordManager {

    public void fetchResetCode(String phone, String nationCode, ArgPhoneResetPasswordProvider provider,
                               WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> AccountService.sendResetCode(phone, nationCode));
    }

    /** Note the order: the new password comes before the code. */
    public void passwordResetByAuthcode(String phone, String newPassword, String authCode,
                                        ArgPhoneResetPasswordProvider provider, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> AccountService.resetPasswordByCode(phone, newPassword, authCode));
    }

    public void passwordReset(String phone, String oldPassword, String newPassword,
                              ArgPhoneResetPasswordProvider provider, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> AccountService.resetPassword(phone, oldPassword, newPassword));
    }
}
