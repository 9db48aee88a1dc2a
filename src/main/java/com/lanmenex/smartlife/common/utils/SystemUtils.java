package com.lanmenex.smartlife.common.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * 系统相关工具类
 */
public class SystemUtils {

    private SystemUtils() {
    }

    /**
     * Whether the activity on top of this app's current task has the given simple class name,
     * e.g. "CameraActivity". The package is not compared.
     */
    public static boolean isTopActivity(String activityName, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Since Android 5 this only lists the caller's own tasks, which is all that is needed here.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        if (top == null) {
            return false;
        }
        String className = top.getClassName();
        String simpleName = className.substring(className.lastIndexOf('.') + 1);
        return simpleName.equals(activityName);
    }
}
