// Stand-in for the push service's client (Alibaba Cloud push SDK): binds this device's push
// channel to one account and answers through CommonCallback on a background thread.
package com.alibaba.sdk.android.push;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CloudPushService {
    private static final String TAG = "CloudPush";
    private static final CloudPushService INSTANCE = new CloudPushService();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "cloud-push");
        thread.setDaemon(true);
        return thread;
    });
    private volatile String boundAccount;

    public static CloudPushService get() {
        return INSTANCE;
    }

    /** Binds the push channel to the account, replacing any earlier binding. */
    public void bindAccount(String account, CommonCallback callback) {
        executor.execute(() -> {
            if (account == null || account.trim().isEmpty()) {
                answer(callback, null, "ACCOUNT_EMPTY", "account is empty");
                return;
            }
            boundAccount = account.trim();
            Log.i(TAG, "push bound to account " + boundAccount);
            answer(callback, boundAccount, null, null);
        });
    }

    /** Removes the binding; fails when no account is bound. */
    public void unbindAccount(CommonCallback callback) {
        executor.execute(() -> {
            String account = boundAccount;
            if (account == null) {
                answer(callback, null, "NOT_BOUND", "no account is bound");
                return;
            }
            boundAccount = null;
            Log.i(TAG, "push unbound from account " + account);
            answer(callback, account, null, null);
        });
    }

    /** The account the push channel is bound to, or null. */
    public String getBoundAccount() {
        return boundAccount;
    }

    private static void answer(CommonCallback callback, String response, String errorCode, String errorMessage) {
        if (callback == null) {
            return;
        }
        try {
            if (errorCode == null) {
                callback.onSuccess(response);
            } else {
                callback.onFailed(errorCode, errorMessage);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "push callback threw", e);
        }
    }
}
