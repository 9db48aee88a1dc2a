/*
 * Supplies current weather for a coordinate, answering from a SharedPreferences cache when a
 * recent, same-language, nearby result exists and otherwise querying WeatherDataSource and saving
 * the reply. The instance from getInstance holds the "weather" SPUtils store that
 * requsetWeatherNow reads and its success callback writes under the keys "saveTimes", "detail" and
 * "lang". Results reach the caller as a ViewState of success or error.
 */
package com.lanmenex.smartlife.data.repository.weather;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.repository.BaseRepository;
import com.lanmenex.smartlife.data.repository.weather.source.WeatherDataSource;
import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.sdk.common.entity.WCloudWeatherInfo;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

public class WeatherRepository extends BaseRepository {
    private SPUtils mSPUtil;
    private static WeatherRepository mInstance;
    private final WeatherDataSource weatherDataSource;

    /**
     * The singleton is created with the first data source passed in; later calls ignore their
     * argument. The SPUtils store is only set here, so requsetWeatherNow needs an instance
     * obtained through this method.
     */
    public static WeatherRepository getInstance(WeatherDataSource weatherDataSource) {
        if (mInstance == null) {
            mInstance = new WeatherRepository(weatherDataSource);
        }
        if (mInstance.mSPUtil == null)
            mInstance.mSPUtil = SPUtils.getInstance(KEY_WEATHER);
        return mInstance;
    }

    public WeatherRepository(WeatherDataSource weatherDataSource) {
        this.weatherDataSource = weatherDataSource;
    }

    /**
     * 2 × 3600 × 1000 = 7,200,000 ms, the two hours a cached reply stays usable.
     */
    private final static long SAVE_TIMES = 2 * 3600 * 1000L;
    private final static String KEY_WEATHER = "weather";

    /**
     * 获取天气详情
     *
     * @param lon   经度
     * @param lat   纬度
     * @param callback
     */

    public void requsetWeatherNow(double lon, double lat, OnViewStateCallback<WCloudWeatherInfo.HeWeather6Bean> callback) {
        // A saved time of 0 skips the cache check and goes straight to the network.
        long lastTime = mSPUtil.getLong("saveTimes");
        String lang = WCloudSessionManager.sharedInstance().systemSettings.languageType.getValue();
        //本地有缓存的天气信息且语言没变
        if (lastTime != 0 && TextUtils.equals(lang, mSPUtil.getString("lang"))) {
            String detailJson = this.mSPUtil.getString("detail");
            try {
                // Any failure in this block, such as empty or malformed JSON, a missing basic
                // section or an unparsable lon/lat string, is caught below and the method falls
                // through to the network request.
                WCloudWeatherInfo.HeWeather6Bean cachedBean = GsonUtils.fromJson(detailJson, WCloudWeatherInfo.HeWeather6Bean.class);
                double lastLon = Double.parseDouble(cachedBean.getBasic().getLon());
                double lastLat = Double.parseDouble(cachedBean.getBasic().getLat());
                //有效时间内且在已缓存定位的5000米范围内,才调用本地数据
                if (System.currentTimeMillis() - lastTime <= SAVE_TIMES && inRange(lon, lat, lastLon, lastLat)) {
                    LogUtils.d("天气信息在有效时间和范围内");
                    callback.onCallback(ViewState.ofSuccess(cachedBean));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        //否则从服务器获取最新天气信息
        weatherDataSource.queryWeatherDetail(lon, lat, new WCloudHttpCallback<WCloudWeatherInfo.HeWeather6Bean>() {
            @Override
            public void argHttpSuccessCallback(WCloudWeatherInfo.HeWeather6Bean heWeather6Bean) {
                //保存时间
                mSPUtil.put("saveTimes", System.currentTimeMillis());
                //保存天气信息
                mSPUtil.put("detail", GsonUtils.toJson(heWeather6Bean));
                //保存设置的语言
                mSPUtil.put("lang", WCloudSessionManager.sharedInstance().systemSettings.languageType.getValue());

                callback.onCallback(ViewState.ofSuccess(heWeather6Bean));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError e) {
                // Failures write nothing, so any earlier cached entry stays as it was.
                callback.onCallback(ViewState.ofError(e.getErrorCode(), e.getErrorMsg()));
            }
        });
    }

    /**
     * Tests a rectangle around the cached point, not a circle: the latitude half-width is fixed,
     * the longitude half-width d is computed from lastLat, and all bounds are inclusive.
     */
    private boolean inRange(double lon, double lat, double lastLon, double lastLat) {
        // 5000米范围，按地球半径换算成经纬度（角度）
        double d = Math.asin(Math.sin(0.0003924030764401193) / Math.cos(lastLat * Math.PI / 180)) * 2 * 180 / Math.PI;
        return lon >= lastLon - d && lon <= lastLon + d && lat >= lastLat - 0.04496608029593653
                && lat <= lastLat + 0.04496608029593653;
    }
}
