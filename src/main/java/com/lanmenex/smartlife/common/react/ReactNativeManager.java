/*
 * Opens React Native plugin screens for a device product. In debug mode open routes straight to
 * the hybrid screen with a fixed module and bundle name. Otherwise it builds a ReactNativeTask and
 * runs it on the shared pool. The task's progress, success, error and completion are relayed to
 * the registered listener on the main thread, and on success the screen opens with the module and
 * bundle path the task reported. getPluginInfo separately loads cached package details from
 * preferences, falling back to a fresh PackageInfo.
 */
package com.lanmenex.smartlife.common.react;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.common.utils.AppLanguageUtils;
import com.lanmenex.smartlife.common.utils.MainThreadExecutor;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.data.repository.data.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * React Native 模块管理类，负责获取和下载相关功能
 */
public class ReactNativeManager implements LifecycleObserver {

    private static final String TAG = "ReactNativeManager";

    /**
     * Up to three download tasks run in parallel, on threads that every manager shares. Their
     * callbacks are reposted to the main thread through mMainThreadExecutor.
     */
    private static final Executor mExecutor = Executors.newFixedThreadPool(3);
    /**
     * One per manager; each relayed callback wraps its listener call in a runnable posted here.
     */
    private final MainThreadExecutor mMainThreadExecutor = new MainThreadExecutor();

    private final Context mContext;

    /**
     * Read inside the posted runnables rather than captured, so the listener set at the time each
     * callback runs is the one used, and a null listener simply drops the callback.
     */
    private OnResultListener mResultListener;

    private ReactNativeManager(LifecycleOwner owner, Context context) {
        // Without an owner the manager is not registered as a lifecycle observer.
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
        SPUtils.get();
        this.mContext = context;
    }

    public static ReactNativeManager with(Context context) {
        return new ReactNativeManager(null, context);
    }

    public static ReactNativeManager with(LifecycleOwner owner, Context context) {
        return new ReactNativeManager(owner, context);
    }

    public void silentDownload(PackageInfo... list) {
        executeList(list);
    }

    public void setResultListener(OnResultListener resultListener) {
        mResultListener = resultListener;
    }

    public void open(PackageInfo info, boolean useDebug) {
        if (useDebug) {
            Bundle bundle = new Bundle();
            bundle.putString("deviceId", info.getDeviceId());
            bundle.putString("productKey", info.getProductId());
            bundle.putBoolean("virtual", info.getVirtual());
            // get current language from application
            Locale locale = ResUtil.getCurrentLanguage(mContext);
            // Traditional Chinese is sent as zh-TW; any other locale sends only its language code,
            // e.g. fr-FR sends fr.
            if (ResUtil.equalsLocale(locale, Locale.TRADITIONAL_CHINESE)) {
                bundle.putString("lang", "zh-TW");
            } else {
                bundle.putString("lang", locale.getLanguage());
            }
            // In debug mode onComplete is the only callback, fired before navigation, and no task
            // runs.
            if (mResultListener != null) {
                mResultListener.onComplete();
            }
            ARouter.getInstance()
                    .build("/hybrid/rn")
                    .withString("moduleName", "MyReactNativeApp")
                    .withString("jsBundleFile", "index.android.bundle")
                    .withBundle("jsProperties", bundle)
                    .withBoolean("useDebug", true)
                    .navigation();
            return;
        }
        ReactNativeTask task = new ReactNativeTask(mContext, info.getDeviceId(), info.getProductId());
        task.setOnResultListener(new OnResultListener() {
            @Override
            public void onProgress(long total, long current, int percent) {
                mMainThreadExecutor.execute(() -> {
                    if (mResultListener != null) {
                        mResultListener.onProgress(total, current, percent);
                    }
                });
            }

            @Override
            public void onSuccess(PackageInfo info) {
                mMainThreadExecutor.execute(() -> {
                    if (mResultListener != null) {
                        mResultListener.onSuccess(info);
                    }
                });
                // Called directly, not through mMainThreadExecutor, so navigation runs on
                // whichever thread the task reports success from, after the listener's onSuccess
                // has been queued.
                openReactActivity(info);
            }

            @Override
            public void onError(int code, String message) {
                mMainThreadExecutor.execute(() -> {
                    if (mResultListener != null) {
                        mResultListener.onError(code, message);
                    }
                });
            }

            @Override
            public void onComplete() {
                mMainThreadExecutor.execute(() -> {
                    if (mResultListener != null) {
                        mResultListener.onComplete();
                    }
                });
            }
        });
        // open returns at once; the outcome arrives later through the listener.
        mExecutor.execute(task);
    }

    public void open(PackageInfo info) {
        open(info, false);
    }

    /**
     * Synchronized on this manager, so successes from concurrent tasks build and send their
     * bundles one at a time.
     */
    private synchronized void openReactActivity(PackageInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", info.getDeviceId());
        bundle.putString("productKey", info.getProductId());
        bundle.putBoolean("virtual", info.getVirtual());
        Locale currentLocale = AppLanguageUtils.getCurrentLangMode().getLocale();
        // English is the fallback for unlisted languages. zh with country CN gives zh, and zh with
        // any other country (e.g. TW or HK) gives zh-TW. fr, de, it, en and es pass through as
        // their two-letter codes, so ja falls back to en.
        String language = "en";
        //目前app支持的语言，增加语言在这里增加
        if (TextUtils.equals(currentLocale.getLanguage(), Locale.SIMPLIFIED_CHINESE.getLanguage())) {
            //如果是中文，还需要区分简体还是繁体
            if (TextUtils.equals(currentLocale.getCountry(), Locale.SIMPLIFIED_CHINESE.getCountry())) {
                language = Locale.SIMPLIFIED_CHINESE.getLanguage();
            } else {
                language = Locale.TRADITIONAL_CHINESE.getLanguage() + "-" + Locale.TRADITIONAL_CHINESE.getCountry();
            }
        } else if (TextUtils.equals(currentLocale.getLanguage(), Locale.FRANCE.getLanguage())) {
            language = Locale.FRANCE.getLanguage();
        } else if (TextUtils.equals(currentLocale.getLanguage(), Locale.GERMANY.getLanguage())) {
            language = Locale.GERMANY.getLanguage();
        } else if (TextUtils.equals(currentLocale.getLanguage(), Locale.ITALY.getLanguage())) {
            language = Locale.ITALY.getLanguage();
        } else if (TextUtils.equals(currentLocale.getLanguage(), Locale.UK.getLanguage())) {
            language = Locale.UK.getLanguage();
        } else if (TextUtils.equals(currentLocale.getLanguage(), new Locale("es").getLanguage())) {
            language = new Locale("es").getLanguage();
        }
        LogUtils.d("current lang", language);
        bundle.putString("lang", language);
        ARouter.getInstance()
                .build("/hybrid/rn")
                .withString("moduleName", info.getModuleName())
                .withString("jsBundleFile", info.getJsBundlePath())
                .withBundle("jsProperties", bundle)
                .navigation();
    }

    public static Observable<PackageInfo> getPluginInfo(String productId, String deviceId) {
        // defer repeats the preference read on every subscription, on the io scheduler, and the
        // result is delivered on the main thread.
        return Observable.defer(() -> {
            // Cached entries are keyed by product id only, e.g. product 42 reads key p_42. A
            // cached entry keeps its stored device id; the deviceId argument is used only when
            // nothing is cached or the JSON fails to parse.
            String json = SPUtils.get().getString("p_" + productId, null);
            PackageInfo info = null;
            if (json == null) {
                // 如果为空说明不存在
                info = new PackageInfo(deviceId, productId);
            } else {
                try {
                    info = GsonUtils.fromJson(json, PackageInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    info = new PackageInfo(deviceId, productId);
                }
            }
            return Observable.just(info);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void executeList(PackageInfo... list) {

    }

    /**
     * Simple implementation of {@link OnResultListener}
     */
    public abstract static class SimpleResultListener implements OnResultListener {
        /**
         * Supplies an empty onSuccess so subclasses need not override it.
         */
        @Override
        public void onSuccess(PackageInfo info) {
        }
    }
}
