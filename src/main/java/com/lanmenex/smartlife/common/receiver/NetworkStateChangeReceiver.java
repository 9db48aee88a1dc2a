package com.lanmenex.smartlife.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * 网络状态变化监听，跟随 LifecycleOwner 的生命周期自动注册/注销
 */
public class NetworkStateChangeReceiver extends BroadcastReceiver implements LifecycleEventObserver {

    private final Context mContext;
    private final MutableLiveData<NetworkUtils.NetworkType> mNetworkType = new MutableLiveData<>();
    private NetworkUtils.NetworkType mLastType;

    private NetworkStateChangeReceiver(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Starts listening at once and stops when the owner is destroyed.
     */
    @SuppressWarnings("deprecation")
    public static NetworkStateChangeReceiver with(Context context, LifecycleOwner owner) {
        NetworkStateChangeReceiver receiver = new NetworkStateChangeReceiver(context);
        receiver.mContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        owner.getLifecycle().addObserver(receiver);
        return receiver;
    }

    /**
     * The network type after each change. The state at registration is not posted, so the first
     * value comes with the first change.
     */
    public LiveData<NetworkUtils.NetworkType> getNetworkType() {
        return mNetworkType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        // The sticky broadcast delivered on registration only records the starting state.
        if (isInitialStickyBroadcast()) {
            mLastType = type;
            return;
        }
        if (type != mLastType) {
            mLastType = type;
            mNetworkType.postValue(type);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            mContext.unregisterReceiver(this);
        }
    }
}
