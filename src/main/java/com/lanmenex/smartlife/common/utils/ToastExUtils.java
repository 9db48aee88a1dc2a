package com.lanmenex.smartlife.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.lanmenex.smartlife.common.R;

/**
 * 带图标的自定义 Toast
 */
public class ToastExUtils {

    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAIL = 1;
    public static final int TYPE_WARNING = 2;

    private ToastExUtils() {
    }

    /**
     * Shows a short toast in the middle of the screen with an icon for the type: 0 success,
     * 1 failure, 2 warning (any other type shows the warning icon). May be called from any
     * thread.
     */
    public static void showCustomToast(int type, String text) {
        show(Utils.getApp(), type, text);
    }

    /**
     * Same as {@link #showCustomToast(int, String)} with a string resource.
     */
    public static void showCustomToast(Context context, int type, @StringRes int textRes) {
        show(context.getApplicationContext(), type, context.getString(textRes));
    }

    private static void show(Context context, int type, String text) {
        ThreadUtils.runOnUiThread(() -> {
            // makeText keeps the text on the toast; the custom view then replaces its look.
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            View view = LayoutInflater.from(context).inflate(R.layout.common_toast_custom, null);
            ImageView icon = view.findViewById(R.id.common_iv_toast_icon);
            TextView message = view.findViewById(R.id.common_tv_toast_text);
            icon.setImageResource(getIconRes(type));
            message.setText(text);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    private static int getIconRes(int type) {
        switch (type) {
            case TYPE_SUCCESS:
                return R.drawable.common_toast_success;
            case TYPE_FAIL:
                return R.drawable.common_toast_fail;
            default:
                return R.drawable.common_toast_warning;
        }
    }
}
