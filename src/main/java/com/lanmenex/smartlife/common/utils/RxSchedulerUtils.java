package com.lanmenex.smartlife.common.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava 线程切换工具类
 */
public class RxSchedulerUtils {

    private RxSchedulerUtils() {
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread. Used with compose(), so a
     * retryWhen placed before it also runs its retries on io.
     */
    public static <T> ObservableTransformer<T, T> observableToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
