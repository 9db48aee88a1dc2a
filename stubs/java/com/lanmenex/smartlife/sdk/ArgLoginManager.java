// Stand-in for the cloud SDK's sign-in manager.
package com.lanmenex.smartlife.sdk;

import com.lanmenex.smartlife.sdk.cloud.AccountService;
import com.lanmenex.smartlife.sdk.cloud.CloudCall;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;
import com.lanmenex.smartlife.sdk.login.ArgPhoneAuthProvider;
import com.lanmenex.smartlife.sdk.network.callback.AuthProviderListener;

public class ArgLoginManager {
    private static final ArgLoginManager INSTANCE = new ArgLoginManager();

    public static ArgLoginManager initialize() {
        return INSTANCE;
    }

    /** Signs in; the answer is the new session (also kept by WCloudSessionManager). */
    public void login(ArgPhoneAuthProvider provider, AuthProviderListener<ArgAuthorization> listener) {
        CloudCall.run(listener, () -> AccountService.login(provider.getUserName(), provider.getPassword(),
                provider.getCode()));
    }
}
