// Stand-in for the cloud SDK's weather manager.
package com.lanmenex.smartlife.sdk.device;

import com.lanmenex.smartlife.sdk.cloud.CloudCall;
import com.lanmenex.smartlife.sdk.cloud.WeatherService;
import com.lanmenex.smartlife.sdk.common.entity.WCloudWeatherInfo;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

public class WCloudWeatherManager {
    private static final WCloudWeatherManager INSTANCE = new WCloudWeatherManager();

    public static WCloudWeatherManager getInstance() {
        return INSTANCE;
    }

    /** Current weather at location "lon,lat"; a bad point or key gives a status other than "ok". */
    public void requsetWeatherNow(String location, String key, WCloudHttpCallback<WCloudWeatherInfo> callback) {
        CloudCall.run(callback, () -> WeatherService.now(location, key));
    }
}
