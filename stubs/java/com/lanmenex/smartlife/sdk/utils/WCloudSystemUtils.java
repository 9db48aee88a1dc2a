// Stand-in for the cloud SDK's URL helper: the user-service base URL of the chosen region.
package com.lanmenex.smartlife.sdk.utils;

import com.lanmenex.smartlife.sdk.WCloudSystemSettings;

public class WCloudSystemUtils {

    /** Base URL of the region's user service, ending with "/". */
    public static String userServiceBaseUrl(WCloudSystemSettings settings) {
        WCloudSystemSettings.ServiceLocation location = settings == null || settings.serviceLocation == null
                ? WCloudSystemSettings.ServiceLocation.CN : settings.serviceLocation;
        return "https://user-" + location.getHost() + ".lanmenex.example/";
    }
}
