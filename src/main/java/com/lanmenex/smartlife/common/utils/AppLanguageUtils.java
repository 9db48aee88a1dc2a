package com.lanmenex.smartlife.common.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.lanmenex.smartlife.data.repository.data.Keys;
import com.lanmenex.smartlife.data.repository.data.SPUtils;
import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings;

import java.util.Locale;

/**
 * 应用语言工具类
 */
public class AppLanguageUtils {

    /**
     * 应用支持的语言
     */
    public enum LangMode {
        SIMPLIFIED_CHINESE(Locale.SIMPLIFIED_CHINESE),
        TRADITIONAL_CHINESE(Locale.TRADITIONAL_CHINESE),
        ENGLISH(Locale.ENGLISH),
        FRENCH(Locale.FRANCE),
        GERMAN(Locale.GERMANY),
        ITALIAN(Locale.ITALY);

        private final Locale mLocale;

        LangMode(Locale locale) {
            mLocale = locale;
        }

        public Locale getLocale() {
            return mLocale;
        }
    }

    private AppLanguageUtils() {
    }

    /**
     * The language chosen in the settings, else the supported language the app is shown in, taken
     * from the application's configuration. Chinese is simplified for China and traditional for
     * any other region; a language the app does not support gives English.
     */
    public static LangMode getCurrentLangMode() {
        String chosen = SPUtils.get().getString(Keys.LANG_MODE);
        if (!TextUtils.isEmpty(chosen)) {
            return LangMode.valueOf(chosen);
        }
        Locale locale = ResUtil.getCurrentLanguage(Utils.getApp());
        String language = locale.getLanguage();
        if (TextUtils.equals(language, Locale.CHINESE.getLanguage())) {
            return TextUtils.equals(locale.getCountry(), Locale.SIMPLIFIED_CHINESE.getCountry())
                    ? LangMode.SIMPLIFIED_CHINESE : LangMode.TRADITIONAL_CHINESE;
        }
        for (LangMode mode : LangMode.values()) {
            if (TextUtils.equals(language, mode.getLocale().getLanguage())) {
                return mode;
            }
        }
        return LangMode.ENGLISH;
    }

    /**
     * Keeps the chosen language; the cloud answers in it from now on (see {@link #applyToCloud()}).
     */
    public static void setCurrentLangMode(LangMode mode) {
        SPUtils.get().putString(Keys.LANG_MODE, mode.name());
        applyToCloud();
    }

    /**
     * Sets the SDK's language (what the weather and other answers come in) to the current one.
     */
    public static void applyToCloud() {
        WCloudSessionManager session = WCloudSessionManager.sharedInstance();
        WCloudSystemSettings settings = session.getSystemSettings();
        settings.languageType = WCloudSystemSettings.LanguageType.fromLocale(getCurrentLangMode().getLocale());
        session.configSystemSetting(settings);
    }
}
