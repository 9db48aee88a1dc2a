// Stand-in for ValueCallBack of the WorthCloud camera/P2P/MQTT library (com.worthcloud.*, not served).
package com.worthcloud.avlib.listener;

/**
 * Result of an operation that gives a value, such as a P2P link. Called on the library's thread.
 */
public interface ValueCallBack<T> {

    void success(T value);

    void fail(long code, String msg);
}
