// Stand-in for OperateListener of the WorthCloud camera/P2P/MQTT library (com.worthcloud.*, not served).
package com.worthcloud.avlib.listener;

/**
 * Result of an operation that gives no value, such as connecting to the MQTT topic. Called on the
 * library's network thread.
 */
public interface OperateListener {

    void success();

    void fail(long code);
}
