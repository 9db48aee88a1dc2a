/*
 * Fetches the current weather for one coordinate pair through the weather manager and passes on
 * only the first weather entry, and only when its status is "ok". The coordinates are sent as a
 * single "longitude,latitude" string. The inner callback unwraps the response and turns a null
 * response, a missing or empty list, or a status other than "ok" into a failure with code -1. An
 * exception thrown while starting the request is logged and swallowed, so in that case the
 * listener gets neither callback.
 */
package com.lanmenex.smartlife.data.repository.weather.source;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.sdk.common.entity.WCloudWeatherInfo;
import com.lanmenex.smartlife.sdk.device.WCloudWeatherManager;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.List;

public class WeatherDataSourceImpl implements WeatherDataSource {
    @Override
    public void queryWeatherDetail(double lon, double lat, WCloudHttpCallback<WCloudWeatherInfo.HeWeather6Bean> listener) {
        // Longitude comes first, joined by a comma using Java's double formatting; for example lon
        // 116.4 and lat 39.9 give "116.4,39.9".
        StringBuilder builder = new StringBuilder();
        builder.append(lon);
        builder.append(",");
        builder.append(lat);
        String data = builder.toString();

        LogUtils.d("queryWeather::" + data);
        try {
            WCloudWeatherManager.getInstance().requsetWeatherNow(data, "YOUR_WEATHER_API_KEY", new WCloudHttpCallback<WCloudWeatherInfo>() {

                @Override
                public void argHttpSuccessCallback(WCloudWeatherInfo wCloudWeatherInfo) {
                    LogUtils.d("success: " + GsonUtils.toJson(wCloudWeatherInfo));
                    // With a null listener the response is only logged and then dropped.
                    if (listener != null) {
                        if (wCloudWeatherInfo != null) {
                            List<WCloudWeatherInfo.HeWeather6Bean> list = wCloudWeatherInfo.getHeWeather6();
                            if (list != null && list.size() > 0) {
                                WCloudWeatherInfo.HeWeather6Bean bean = list.get(0);
                                // TextUtils.equals accepts null, so an entry with a null status
                                // counts as a failure rather than throwing.
                                if (TextUtils.equals(bean.getStatus(), "ok")) {
                                    listener.argHttpSuccessCallback(bean);
                                    return;
                                }
                            }
                        }
                        // Every path that did not return above ends here, so the listener always
                        // gets exactly one callback when it is non-null.
                        listener.argHttpFailureCallback(new WCloudHTTPError(-1, ""));
                    }
                }

                @Override
                public void argHttpFailureCallback(WCloudHTTPError wCloudHTTPError) {
                    LogUtils.d("error: " + wCloudHTTPError.getErrorMsg());
                    if (listener != null) {
                        // Request errors are passed through unchanged, so their code and message
                        // come from the manager, not -1.
                        listener.argHttpFailureCallback(wCloudHTTPError);
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e(e.toString());
            e.printStackTrace();
        }
    }
}
