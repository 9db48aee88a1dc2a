// Stand-in for the cloud SDK's session manager: the system settings, the signed-in session and
// the notification listeners.
package com.lanmenex.smartlife.sdk;

import com.lanmenex.smartlife.sdk.cloud.CloudStore;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;

public class WCloudSessionManager {
    private static final WCloudSessionManager INSTANCE = new WCloudSessionManager();

    public WCloudSystemSettings systemSettings = new WCloudSystemSettings();

    private WCloudSessionManager() {
    }

    public static WCloudSessionManager sharedInstance() {
        return INSTANCE;
    }

    /** The live settings object; change its fields, then pass it to configSystemSetting. */
    public WCloudSystemSettings getSystemSettings() {
        return systemSettings;
    }

    /** Applies the settings: later requests go to that region with those credentials. */
    public void configSystemSetting(WCloudSystemSettings settings) {
        if (settings == null) {
            return;
        }
        if (settings != systemSettings) {
            systemSettings.serviceLocation = settings.serviceLocation;
            systemSettings.appKey = settings.appKey;
            systemSettings.appSecret = settings.appSecret;
            systemSettings.languageType = settings.languageType;
        }
        if (systemSettings.serviceLocation == null) {
            systemSettings.serviceLocation = WCloudSystemSettings.ServiceLocation.CN;
        }
    }

    /** The signed-in session, or null when nobody is signed in. */
    public ArgAuthorization getAuthorization() {
        return CloudStore.get().authorization();
    }

    public void setNotificationOpenListener(WCloudNotificationOpenListener listener) {
        CloudStore.get().setNotificationOpenListener(listener);
    }

    public void setNotificationListener(WCloudNotificationListener listener) {
        CloudStore.get().setNotificationListener(listener);
    }
}
