package com.lanmenex.smartlife.common.widget.videoview;

/**
 * Result of a player operation that takes a while, such as a recording: progress while it runs
 * (seconds for a recording), then success or fail. Called on the main thread.
 */
public interface OperationCallBack<T> {

    void success(T result);

    void progress(int progress);

    void fail(int code, String msg);
}
