package com.lanmenex.smartlife.common.widget.dialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 通知设置提示: says that the app's notifications are off; the caller's confirm action opens their
 * settings.
 */
public final class NotificationSettingsDialog {

    private NotificationSettingsDialog() {
    }

    public static MessageDialog show(AppCompatActivity activity, String title, String message,
                                     String cancel, String confirm) {
        return MessageDialog.show(activity, title, message, cancel, confirm);
    }
}
