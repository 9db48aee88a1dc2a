// Stand-in for the cloud SDK's registration manager: registration codes and new accounts.
package com.lanmenex.smartlife.sdk;

import com.lanmenex.smartlife.sdk.cloud.AccountService;
import com.lanmenex.smartlife.sdk.cloud.CloudCall;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.register.ArgPhoneRegisterProvider;

public class WCloudRegisterManager {

    /** Sends a registration code to the account; fails with 20311 if it is registered already. */
    public void fetchRegisterCode(String phone, String nationCode, ArgPhoneRegisterProvider provider,
                                  WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> AccountService.sendRegisterCode(phone, nationCode));
    }

    public void registerNewer(String authCode, String phone, String password, ArgPhoneRegisterProvider provider,
                              WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> AccountService.register(authCode, phone, password));
    }

    public void authCodeVerify4Register(String authCode, String username, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> AccountService.verifyRegisterCode(authCode, username));
    }

    public void authCodeVerify4Password(String authCode, String username, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> AccountService.verifyResetCode(authCode, username));
    }
}
