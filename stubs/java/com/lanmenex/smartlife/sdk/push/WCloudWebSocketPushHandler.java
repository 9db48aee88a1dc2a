// Stand-in for the cloud SDK's WebSocket push channel: for each change of a device the
// signed-in user sees, listeners get {"command":300007,"device_id":...,"data":{...}}; when the
// cloud ends this phone's session because the account signed in on another one, {"command":300100}.
package com.lanmenex.smartlife.sdk.push;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.lanmenex.smartlife.sdk.cloud.CloudCall;
import com.lanmenex.smartlife.sdk.cloud.CloudStore;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class WCloudWebSocketPushHandler {
    /** The "device status changed" push, as the app numbers it. */
    public static final int COMMAND_STATUS_CHANGED = 300007;
    /** This phone's session was ended: the account signed in on another phone. */
    public static final int COMMAND_SIGNED_IN_ELSEWHERE = 300100;
    private static final WCloudWebSocketPushHandler INSTANCE = new WCloudWebSocketPushHandler();

    private final List<SimpleSocketListener> listeners = new CopyOnWriteArrayList<>();
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Double.class, (JsonSerializer<Double>) (value, type, context) ->
                    value == Math.rint(value) && !Double.isInfinite(value)
                            ? new JsonPrimitive(value.longValue()) : new JsonPrimitive(value))
            .create();

    private WCloudWebSocketPushHandler() {
        CloudStore.get().addDeviceListener(this::onDeviceChanged);
    }

    public static WCloudWebSocketPushHandler sharedInstance() {
        return INSTANCE;
    }

    public void addListener(SimpleSocketListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SimpleSocketListener listener) {
        listeners.remove(listener);
    }

    private void onDeviceChanged(String deviceId, Map<String, Object> changed, Boolean online) {
        CloudStore store = CloudStore.get();
        String uid = store.currentUid();
        if (listeners.isEmpty() || uid == null || !store.topicsSeeing(deviceId).contains(store.topicOf(uid))) {
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>(changed);
        if (online != null) {
            data.put("online_status", online ? 1 : 0);
        }
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("command", COMMAND_STATUS_CHANGED);
        message.put("device_id", deviceId);
        message.put("data", data);
        String text = gson.toJson(message);
        for (SimpleSocketListener listener : listeners) {
            CloudCall.post(() -> listener.onMessage(text, deviceId));
        }
    }

    /** The cloud ended this phone's session because the account signed in on another phone. */
    public void sessionEnded() {
        String text = gson.toJson(Collections.singletonMap("command", COMMAND_SIGNED_IN_ELSEWHERE));
        for (SimpleSocketListener listener : listeners) {
            CloudCall.post(() -> listener.onMessage(text, null));
        }
    }

    /** Receives the channel's messages; arg is the id of the device the message is about. */
    public abstract static class SimpleSocketListener {
        public abstract <T> void onMessage(String text, T arg);

        public abstract <T> void onMessage(ByteBuffer bytes, T arg);
    }
}
