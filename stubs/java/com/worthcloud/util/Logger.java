// Stand-in for Logger of the WorthCloud camera/P2P/MQTT library (com.worthcloud.*, not served).
package com.worthcloud.util;

import android.util.Log;

/**
 * The library's log, written to the Android log under the tag "WorthCloud".
 */
public final class Logger {
    private static final String TAG = "WorthCloud";

    private Logger() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
