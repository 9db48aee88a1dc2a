package com.lanmenex.smartlife.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * A WebView for outside pages: scripts run, but the page gets no file access and the platform's
 * own script bridges are removed.
 */
public class SafeWebView extends WebView {
    @SuppressLint("SetJavaScriptEnabled")
    public SafeWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }
}
