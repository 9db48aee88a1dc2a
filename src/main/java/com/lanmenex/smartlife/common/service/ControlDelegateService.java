package com.lanmenex.smartlife.common.service;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.worthcloud.avlib.basemedia.MediaControl;
import com.worthcloud.avlib.bean.LinkInfo;
import com.worthcloud.avlib.listener.OnTopicListener;
import com.worthcloud.avlib.listener.OperateListener;
import com.worthcloud.avlib.listener.ValueCallBack;
import com.worthcloud.net.ResultUtils;
import com.worthcloud.net.TopicClient;
import com.worthcloud.util.JsonUtils;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's link to the camera library: the MQTT topic of the signed-in user and the P2P links to
 * cameras. initialize connects the topic; a message sent with a listener has its replies (those
 * carrying its msg_id) handed to that listener, every other message of the topic goes to all topic
 * listeners. Messages arrive on the library's network thread.
 */
public class ControlDelegateService {
    // A sent message's listener is kept this long after its last reply; firmware upgrades send
    // several replies under one msg_id.
    private static final long REPLY_KEEP_MS = 60 * 1000;

    private static volatile ControlDelegateService sInstance;

    private final Gson mGson = new Gson();
    private final TopicClient mTopicClient = new TopicClient();
    // Listeners by key; a key registered twice keeps both, and removing it drops the latest.
    private final Map<String, List<OnTopicListener>> mTopicListeners = new LinkedHashMap<>();
    private final Map<String, PendingReply> mPendingReplies = new HashMap<>();
    private final Map<String, LinkDevice> mLinkDevices = new HashMap<>();

    private final OnTopicListener mTopicListener = new OnTopicListener() {
        @Override
        public void onTopicMessage(String message) {
            dispatch(message);
        }

        @Override
        public void onConnectActive(boolean isConnect) {
            for (OnTopicListener listener : topicListeners()) {
                listener.onConnectActive(isConnect);
            }
        }
    };

    private static final class PendingReply {
        final OnTopicListener listener;
        long lastUse;

        PendingReply(OnTopicListener listener) {
            this.listener = listener;
            this.lastUse = System.currentTimeMillis();
        }
    }

    private ControlDelegateService() {
    }

    public static ControlDelegateService getInstance() {
        if (sInstance == null) {
            synchronized (ControlDelegateService.class) {
                if (sInstance == null) {
                    sInstance = new ControlDelegateService();
                }
            }
        }
        return sInstance;
    }

    /**
     * Connects the topic of the signed-in user (the saved topic id). Already connected to that
     * topic: success at once; connected to another: that connection ends first.
     */
    public void initialize(String topicId, OperateListener listener) {
        synchronized (this) {
            if (mTopicClient.isConnected()) {
                if (TextUtils.equals(topicId, mTopicClient.getTopicId())) {
                    if (listener != null) {
                        listener.success();
                    }
                    return;
                }
                mTopicClient.disconnect();
            }
        }
        mTopicClient.connect(topicId, mTopicListener, new OperateListener() {
            @Override
            public void success() {
                if (listener != null) {
                    listener.success();
                }
            }

            @Override
            public void fail(long code) {
                if (listener != null) {
                    listener.fail(code);
                }
            }
        });
    }

    /** Ends the topic connection and every camera link. */
    public void unInitialize() {
        mTopicClient.disconnect();
        synchronized (this) {
            mPendingReplies.clear();
        }
        List<LinkDevice> links;
        synchronized (mLinkDevices) {
            links = new ArrayList<>(mLinkDevices.values());
            mLinkDevices.clear();
        }
        for (LinkDevice link : links) {
            link.unlink();
        }
    }

    public boolean isConnected() {
        return mTopicClient.isConnected();
    }

    public synchronized void addTopicListener(String key, OnTopicListener listener) {
        if (listener == null) {
            return;
        }
        List<OnTopicListener> listeners = mTopicListeners.get(key);
        if (listeners == null) {
            listeners = new ArrayList<>();
            mTopicListeners.put(key, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeTopicListener(String key) {
        List<OnTopicListener> listeners = mTopicListeners.get(key);
        if (listeners == null) {
            return;
        }
        listeners.remove(listeners.size() - 1);
        if (listeners.isEmpty()) {
            mTopicListeners.remove(key);
        }
    }

    /**
     * Sends a message object (DeviceTopicMessage and the like) as JSON; its replies go to
     * listener. When it cannot be sent, listener hears onConnectActive(false).
     */
    public void sendTopMessage(Object message, OnTopicListener listener) {
        JsonElement tree = mGson.toJsonTree(message);
        String msgId = null;
        if (tree.isJsonObject()) {
            JsonObject object = tree.getAsJsonObject();
            if (!object.has("msg_id")) {
                object.add("msg_id", new JsonPrimitive(UUID.randomUUID().toString().replace("-", "")));
            }
            if (!object.has("timestamp")) {
                object.add("timestamp", new JsonPrimitive(System.currentTimeMillis()));
            }
            msgId = object.get("msg_id").getAsString();
        }
        if (listener != null && msgId != null) {
            synchronized (this) {
                purgePendingReplies();
                mPendingReplies.put(msgId, new PendingReply(listener));
            }
        }
        if (mTopicClient.publish(tree.toString()) != TopicClient.SEND_OK) {
            synchronized (this) {
                mPendingReplies.remove(msgId);
            }
            if (listener != null) {
                listener.onConnectActive(false);
            }
        }
    }

    /** Sends a JSON message as it is; its replies go to the topic listeners. 0 when sent. */
    public int sendTopMessage(String json) {
        return mTopicClient.publish(json);
    }

    /** The P2P link to a camera, one per device id. */
    public LinkDevice getLinkDevice(String deviceId) {
        synchronized (mLinkDevices) {
            LinkDevice link = mLinkDevices.get(deviceId);
            if (link == null) {
                link = new LinkDevice(deviceId);
                mLinkDevices.put(deviceId, link);
            }
            return link;
        }
    }

    private void dispatch(String message) {
        String msgId = null;
        try {
            msgId = ResultUtils.getStringFromResult(JsonUtils.jsonToMap(message), "msg_id");
        } catch (JSONException ignored) {
            // Not an object: it goes to the topic listeners.
        }
        OnTopicListener target = null;
        synchronized (this) {
            purgePendingReplies();
            PendingReply pending = msgId == null ? null : mPendingReplies.get(msgId);
            if (pending != null) {
                pending.lastUse = System.currentTimeMillis();
                target = pending.listener;
            }
        }
        if (target != null) {
            target.onTopicMessage(message);
            return;
        }
        for (OnTopicListener listener : topicListeners()) {
            listener.onTopicMessage(message);
        }
    }

    private synchronized List<OnTopicListener> topicListeners() {
        List<OnTopicListener> all = new ArrayList<>();
        for (List<OnTopicListener> listeners : mTopicListeners.values()) {
            all.addAll(listeners);
        }
        return all;
    }

    private void purgePendingReplies() {
        long now = System.currentTimeMillis();
        Iterator<PendingReply> iterator = mPendingReplies.values().iterator();
        while (iterator.hasNext()) {
            if (now - iterator.next().lastUse > REPLY_KEEP_MS) {
                iterator.remove();
            }
        }
    }

    /**
     * A camera's P2P link. play hands the link to the callback (linking first when needed); every
     * callback added with play hears the results of later links too, until it is removed.
     */
    public static class LinkDevice {
        private final String mDeviceId;
        private final List<ValueCallBack<LinkInfo>> mCallBacks = new CopyOnWriteArrayList<>();
        private volatile LinkInfo mLinkInfo;
        private boolean mLinking;

        LinkDevice(String deviceId) {
            mDeviceId = deviceId;
        }

        public boolean isLinkSuccess() {
            return mLinkInfo != null && MediaControl.getInstance().isLinked(mDeviceId);
        }

        /** Opens the link unless it is open or being opened. */
        public void linkDevice() {
            synchronized (this) {
                if (mLinking || isLinkSuccess()) {
                    return;
                }
                mLinking = true;
            }
            MediaControl.getInstance().p2pLink(mDeviceId, new ValueCallBack<LinkInfo>() {
                @Override
                public void success(LinkInfo linkInfo) {
                    synchronized (LinkDevice.this) {
                        mLinkInfo = linkInfo;
                        mLinking = false;
                    }
                    for (ValueCallBack<LinkInfo> callBack : mCallBacks) {
                        callBack.success(linkInfo);
                    }
                }

                @Override
                public void fail(long code, String msg) {
                    synchronized (LinkDevice.this) {
                        mLinkInfo = null;
                        mLinking = false;
                    }
                    for (ValueCallBack<LinkInfo> callBack : mCallBacks) {
                        callBack.fail(code, msg);
                    }
                }
            });
        }

        public void play(ValueCallBack<LinkInfo> callBack) {
            if (callBack != null && !mCallBacks.contains(callBack)) {
                mCallBacks.add(callBack);
            }
            LinkInfo linkInfo = mLinkInfo;
            if (linkInfo != null && isLinkSuccess()) {
                if (callBack != null) {
                    callBack.success(linkInfo);
                }
            } else {
                linkDevice();
            }
        }

        public void removeValueCallback(ValueCallBack<LinkInfo> callBack) {
            mCallBacks.remove(callBack);
        }

        void unlink() {
            mLinkInfo = null;
            MediaControl.getInstance().p2pUnlink(mDeviceId);
        }
    }
}
