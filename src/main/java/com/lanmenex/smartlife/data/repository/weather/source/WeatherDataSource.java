/*
 * Declares one lookup: the weather at a longitude and latitude, longitude first, delivered as
 * WCloudWeatherInfo.HeWeather6Bean.
 */
package com.lanmenex.smartlife.data.repository.weather.source;

import com.lanmenex.smartlife.sdk.common.entity.WCloudWeatherInfo;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

/**
 * Current weather for a coordinate pair.
 */
public interface WeatherDataSource {

    void queryWeatherDetail(double lon, double lat, WCloudHttpCallback<WCloudWeatherInfo.HeWeather6Bean> listener);
}
