// Stand-in for the app's voice-assistant account-linking client (the triple part's TripleManager):
// it links the user's account with the Alexa and Google skills through the vendor's linking
// service and the assistants' sign-in, which can't be had here. Answered on the cloud SDK stand-in's
// network thread: the status says the account is not linked and gives the web login (a page on the
// cloud stand-in's local host); a link or an auth code is refused, and no link can go through the
// Alexa app.
package com.lanmenex.smartlife.triple;

import android.content.Context;

import com.lanmenex.smartlife.sdk.cloud.CloudCall;
import com.lanmenex.smartlife.sdk.cloud.CloudError;
import com.lanmenex.smartlife.sdk.cloud.PanelHost;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.triple.entities.AccountLink;
import com.lanmenex.smartlife.triple.entities.CheckParam;
import com.lanmenex.smartlife.triple.entities.SkillParam;

public final class TripleManager {

    private TripleManager() {
    }

    public static void linkSkill(SkillParam param, WCloudHttpCallback<AccountLink> callback) {
        refuse(callback);
    }

    public static void checkLinkStatus(CheckParam param, WCloudHttpCallback<AccountLink> callback) {
        CloudCall.run(callback, () -> new AccountLink(false, PanelHost.loginPageUrl()));
    }

    public static void getAuthCode(String clientId, String uid, String redirectUri, String accessToken,
                                   String refreshToken, WCloudHttpCallback<String> callback) {
        refuse(callback);
    }

    /**
     * Whether the Alexa app can take the link itself: it needs the linking service's app link, which
     * the service never gives here.
     */
    public static boolean isSupportAlexAppLink(Context context) {
        return false;
    }

    private static <T> void refuse(WCloudHttpCallback<T> callback) {
        CloudCall.run(callback, () -> {
            throw new WCloudHTTPError(CloudError.SERVER_ERROR, "not linked: the account linking service is not available");
        });
    }
}
