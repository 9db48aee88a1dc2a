// Stand-in for the MQTT client of the WorthCloud camera/P2P/MQTT library (com.worthcloud.*, not served): one
// connection to the device-status topic of a user, served by TopicServer.
package com.worthcloud.net;

import com.worthcloud.avlib.listener.OnTopicListener;
import com.worthcloud.avlib.listener.OperateListener;
import com.worthcloud.util.JsonUtils;

import org.json.JSONException;

/**
 * Connects for a topic id, publishes JSON commands and hands every message of the topic (replies to
 * this client's commands and pushes about the devices its user sees) to one listener, on the
 * library's network thread.
 */
public class TopicClient {
    /** publish: sent. */
    public static final int SEND_OK = 0;
    /** publish: not connected. */
    public static final int SEND_NOT_CONNECTED = -1;
    /** publish: not a JSON object. */
    public static final int SEND_BAD_MESSAGE = -2;

    private volatile String mTopicId;
    private volatile OnTopicListener mListener;
    private volatile boolean mConnected;
    // Each connect and disconnect starts a new generation, so a connect still under way when
    // disconnect is called does not attach afterwards.
    private int mGeneration;

    /**
     * Connects for the topic; the result comes through result, then listener.onConnectActive(true).
     * Fails with TopicServer.CONNECT_NO_TOPIC or CONNECT_REFUSED.
     */
    public void connect(String topicId, OnTopicListener listener, OperateListener result) {
        int generation;
        synchronized (this) {
            generation = ++mGeneration;
        }
        TopicServer.get().connect(this, generation, topicId, listener, result);
    }

    /** Ends the connection; the listener hears onConnectActive(false). */
    public void disconnect() {
        synchronized (this) {
            mGeneration++;
        }
        TopicServer.get().disconnect(this);
    }

    public boolean isConnected() {
        return mConnected;
    }

    public String getTopicId() {
        return mTopicId;
    }

    /** Sends a JSON command to the cloud; its reply comes back on the topic. */
    public int publish(String json) {
        if (!mConnected) {
            return SEND_NOT_CONNECTED;
        }
        try {
            TopicServer.get().publish(this, JsonUtils.jsonToMap(json));
        } catch (JSONException e) {
            return SEND_BAD_MESSAGE;
        }
        return SEND_OK;
    }

    synchronized boolean attach(int generation, String topicId, OnTopicListener listener) {
        if (generation != mGeneration) {
            return false;
        }
        mTopicId = topicId;
        mListener = listener;
        mConnected = true;
        return true;
    }

    void detach() {
        mConnected = false;
    }

    OnTopicListener listener() {
        return mListener;
    }
}
