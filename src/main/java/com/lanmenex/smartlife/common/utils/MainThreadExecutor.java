package com.lanmenex.smartlife.common.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * 在主线程执行任务的 Executor
 */
public class MainThreadExecutor implements Executor {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Always posts, even when called on the main thread, so the command runs after the current
     * message.
     */
    @Override
    public void execute(@NonNull Runnable command) {
        mHandler.post(command);
    }
}
