// Stand-in for the SDK's network layer: runs each request against the store on one background
// thread and answers through exactly one callback, as an HTTP client would.
package com.lanmenex.smartlife.sdk.cloud;

import android.util.Log;

import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CloudCall {

    /** One request's work on the store; throws WCloudHTTPError when the cloud refuses it. */
    public interface Op<T> {
        T run() throws WCloudHTTPError;
    }

    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(1, 1, 0L,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), runnable -> {
        Thread thread = new Thread(runnable, "wcloud-http");
        thread.setDaemon(true);
        return thread;
    });

    private CloudCall() {
    }

    /**
     * Queues the request. Its answer goes to callback on the network thread: success with the
     * result, or failure with the error.
     */
    public static <T> void run(WCloudHttpCallback<T> callback, Op<T> op) {
        EXECUTOR.execute(() -> {
            T result = null;
            WCloudHTTPError error = null;
            try {
                result = CloudStore.get().transact(op);
            } catch (WCloudHTTPError e) {
                error = e;
            } catch (RuntimeException e) {
                Log.e(CloudStore.TAG, "request failed", e);
                error = CloudError.of(CloudError.SERVER_ERROR, String.valueOf(e.getMessage()));
            }
            if (callback == null) {
                return;
            }
            try {
                if (error == null) {
                    callback.argHttpSuccessCallback(result);
                } else {
                    callback.argHttpFailureCallback(error);
                }
            } catch (Throwable t) {
                // A failing callback is the app's fault; it must not stop the network thread.
                Log.e(CloudStore.TAG, "callback threw", t);
            }
        });
    }

    /** Runs a push (notification, socket message) on the network thread. */
    public static void post(Runnable push) {
        EXECUTOR.execute(() -> {
            try {
                push.run();
            } catch (Throwable t) {
                Log.e(CloudStore.TAG, "push listener threw", t);
            }
        });
    }

    /** Waits until every queued request and push, and any they queued in turn, has run. */
    static void awaitIdle(long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            Future<?> marker = EXECUTOR.submit(() -> { });
            try {
                marker.get(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                throw new IllegalStateException("cloud requests still running", e);
            }
        } while (!EXECUTOR.getQueue().isEmpty());
    }
}
