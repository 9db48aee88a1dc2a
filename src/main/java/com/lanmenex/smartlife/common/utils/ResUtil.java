package com.lanmenex.smartlife.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.lanmenex.smartlife.common.R;

import java.util.Locale;

/**
 * 资源工具类：错误码对应的提示文字、当前语言
 */
public class ResUtil {

    /**
     * Cloud error code to the string shown for it.
     */
    private static final SparseIntArray ERROR_MESSAGES = new SparseIntArray();

    static {
        ERROR_MESSAGES.put(10001, R.string.common_error_10001);
        ERROR_MESSAGES.put(10002, R.string.common_error_10002);
        ERROR_MESSAGES.put(10003, R.string.common_error_10003);
        ERROR_MESSAGES.put(20202, R.string.common_error_20202);
        ERROR_MESSAGES.put(20301, R.string.common_error_20301);
        ERROR_MESSAGES.put(20302, R.string.common_error_20302);
        ERROR_MESSAGES.put(20303, R.string.common_error_20303);
        ERROR_MESSAGES.put(20311, R.string.common_error_20311);
        ERROR_MESSAGES.put(20401, R.string.common_error_20401);
        ERROR_MESSAGES.put(20402, R.string.common_error_20402);
        ERROR_MESSAGES.put(20403, R.string.common_error_20403);
        ERROR_MESSAGES.put(20404, R.string.common_error_20404);
        ERROR_MESSAGES.put(20501, R.string.common_error_20501);
        ERROR_MESSAGES.put(20502, R.string.common_error_20502);
        ERROR_MESSAGES.put(20503, R.string.common_error_20503);
        ERROR_MESSAGES.put(20504, R.string.common_error_20504);
        ERROR_MESSAGES.put(20505, R.string.common_error_20505);
        ERROR_MESSAGES.put(20506, R.string.common_error_20506);
        ERROR_MESSAGES.put(20507, R.string.common_error_20507);
        ERROR_MESSAGES.put(20601, R.string.common_error_20601);
        ERROR_MESSAGES.put(20701, R.string.common_error_20701);
        ERROR_MESSAGES.put(20702, R.string.common_error_20702);
        ERROR_MESSAGES.put(20801, R.string.common_error_20801);
        ERROR_MESSAGES.put(20802, R.string.common_error_20802);
        ERROR_MESSAGES.put(20901, R.string.common_error_20901);
        ERROR_MESSAGES.put(20902, R.string.common_error_20902);
    }

    private ResUtil() {
    }

    /**
     * The text for a cloud error code. An unknown code gives a general failure text that names
     * the code.
     */
    public static String getErrorMessageByCode(Context context, int code) {
        return getErrorMessageByCode(context, code, null);
    }

    /**
     * Like {@link #getErrorMessageByCode(Context, int)}, but an unknown code gives the fallback
     * text when there is one.
     */
    public static String getErrorMessageByCode(Context context, int code, String fallback) {
        int resId = ERROR_MESSAGES.get(code);
        if (resId != 0) {
            return context.getString(resId);
        }
        if (!TextUtils.isEmpty(fallback)) {
            return fallback;
        }
        return context.getString(R.string.common_error_unknown, code);
    }

    /**
     * The first locale of the context's configuration, i.e. the language its resources are
     * shown in.
     */
    @SuppressWarnings("deprecation")
    public static Locale getCurrentLanguage(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    /**
     * Whether two locales have the same language and country (variants and scripts are not
     * compared). Two nulls are equal.
     */
    public static boolean equalsLocale(Locale first, Locale second) {
        if (first == null || second == null) {
            return first == second;
        }
        return TextUtils.equals(first.getLanguage(), second.getLanguage())
                && TextUtils.equals(first.getCountry(), second.getCountry());
    }
}
