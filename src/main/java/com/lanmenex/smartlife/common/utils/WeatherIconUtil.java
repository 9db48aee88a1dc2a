/*
 * Picks a drawable for a weather condition code string, matching the whole code in one case and
 * otherwise only its first character.
 */
package com.lanmenex.smartlife.common.utils;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.lanmenex.smartlife.common.R;

/**
 * 天气图标: the icon of a weather condition code (100 clear, other 1xx clouds, 3xx rain, 4xx snow).
 */
public class WeatherIconUtil {

    private WeatherIconUtil() {
    }

    @DrawableRes
    public static int getMainResourceId(String condCode) {
        // Null or empty gives the generic icon, and this check keeps charAt(0) below from failing.
        if (TextUtils.isEmpty(condCode)) {
            return R.drawable.ic_weather_other;
        }
        // Must come before the switch, because "100" starts with '1' and would otherwise get the
        // cloudy icon.
        if (TextUtils.equals(condCode, "100")) {
            return R.drawable.ic_weather_sunny;
        }
        switch (condCode.charAt(0)) {
            case '1':
                return R.drawable.ic_weather_cloudy;
            case '3':
                return R.drawable.ic_weather_rain;
            case '4':
                return R.drawable.ic_weather_snow;
            default:
                return R.drawable.ic_weather_other;
        }
    }
}
