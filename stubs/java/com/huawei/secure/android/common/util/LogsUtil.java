// Stand-in for Huawei SecurityBase's LogsUtil (com.huawei.secure.android.common.util): logs through
// android.util.Log.
package com.huawei.secure.android.common.util;

import android.util.Log;

public class LogsUtil {
    private LogsUtil() {
    }

    /**
     * A null message is logged as "null".
     */
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
