package com.lanmenex.smartlife.common.service;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

/**
 * 应用共用的后台线程：任务按投递顺序逐个执行
 */
public final class BackgroundThread extends HandlerThread {

    private static BackgroundThread sInstance;
    private static Handler sHandler;

    private BackgroundThread() {
        super("BackgroundThread", Process.THREAD_PRIORITY_BACKGROUND);
    }

    private static synchronized Handler getHandler() {
        // The thread is started on first use and then kept for the life of the process.
        if (sInstance == null) {
            sInstance = new BackgroundThread();
            sInstance.start();
            sHandler = new Handler(sInstance.getLooper());
        }
        return sHandler;
    }

    /**
     * Runs the task on the background thread, after the tasks posted before it.
     */
    public static void post(Runnable runnable) {
        getHandler().post(runnable);
    }
}
