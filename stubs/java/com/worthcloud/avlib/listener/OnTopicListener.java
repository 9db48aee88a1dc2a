// Stand-in for OnTopicListener of the WorthCloud camera/P2P/MQTT library (com.worthcloud.*, not served).
package com.worthcloud.avlib.listener;

/**
 * Receives the messages of an MQTT topic and the changes of its connection. Both are called on the
 * library's network thread.
 */
public interface OnTopicListener {

    void onTopicMessage(String message);

    void onConnectActive(boolean isConnect);
}
