// Stand-in for the WorthCloud MQTT cloud behind the library's client (com.worthcloud.*, not served): it answers the
// app's device commands from the cloud SDK stand-in's device store (CloudStore) and pushes that store's changes.
package com.worthcloud.net;

import android.text.TextUtils;

import com.lanmenex.smartlife.sdk.cloud.CloudError;
import com.lanmenex.smartlife.sdk.cloud.CloudStore;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.worthcloud.avlib.listener.OnTopicListener;
import com.worthcloud.avlib.listener.OperateListener;
import com.worthcloud.util.JsonUtils;
import com.worthcloud.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Messages are JSON objects {command, code, msg_id, timestamp, device_id, data}; a reply carries
 * the msg_id and timestamp of its command and goes to the sending client only. Property values go
 * out as text (1.0 as "1").
 * <ul>
 * <li>300009 status query, data [{device_id, dp_status:[names]}] (no names: all): reply data
 * [{device_id, online_status "1"/"0", dp_status:{name: value}, and each name: value}] for the
 * devices the user sees.</li>
 * <li>300013 set properties, device_id, data {name: value}: the store is updated (numbers as
 * Double) and the reply's data holds the values set. To a group's id (the number as text) it
 * sets them on the group's online members; the group then pushes 300014 as a device would.</li>
 * <li>300015 firmware check: data {current_version, new_version}. 300016 upgrade: reply as for the
 * check with progress 0, then 300017 {.., progress} every step and 300018 with the new
 * current_version once the store holds it (or code 3 when the device went offline).</li>
 * <li>Pushes to every connected client whose user sees the device: 300007 when it goes on or
 * offline, data {online_status, and each property: value}; 300014 when properties change, data
 * {name: value} of the changed ones.</li>
 * </ul>
 * Codes: 0 ok, 1 bad command, 2 no such device for this user, 3 device offline, 4 no newer
 * firmware, 5 upgrade already running. Everything runs on one network thread.
 */
public final class TopicServer {
    /** connect: no topic id given. */
    public static final long CONNECT_NO_TOPIC = 1;
    /** connect: the topic is not the signed-in user's. */
    public static final long CONNECT_REFUSED = 2;
    /** connect: disconnected before the connection was made. */
    public static final long CONNECT_CANCELLED = 3;

    public static final int CODE_OK = 0;
    public static final int CODE_BAD_MESSAGE = 1;
    public static final int CODE_NO_DEVICE = 2;
    public static final int CODE_OFFLINE = 3;
    public static final int CODE_NO_UPDATE = 4;
    public static final int CODE_UPGRADING = 5;

    private static final int CMD_STATUS_CHANGED = 300007;
    private static final int CMD_QUERY_STATUS = 300009;
    private static final int CMD_SET_PROPERTIES = 300013;
    private static final int CMD_PROPERTIES_REPORTED = 300014;
    private static final int CMD_FIRMWARE_CHECK = 300015;
    private static final int CMD_FIRMWARE_UPGRADE = 300016;
    private static final int CMD_FIRMWARE_PROGRESS = 300017;
    private static final int CMD_FIRMWARE_RESULT = 300018;

    private static final long UPGRADE_STEP_MS = 100;
    private static final int UPGRADE_STEP_PERCENT = 10;

    private static volatile TopicServer sInstance;

    private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "worthcloud-mqtt");
        thread.setDaemon(true);
        return thread;
    });
    private final List<TopicClient> mClients = new CopyOnWriteArrayList<>();
    private final Map<String, String> mReleasedFirmware = new ConcurrentHashMap<>();
    private final Set<String> mUpgrading = ConcurrentHashMap.newKeySet();

    private TopicServer() {
    }

    public static TopicServer get() {
        if (sInstance == null) {
            synchronized (TopicServer.class) {
                if (sInstance == null) {
                    TopicServer server = new TopicServer();
                    CloudStore.get().addDeviceListener(server::onDeviceChanged);
                    sInstance = server;
                }
            }
        }
        return sInstance;
    }

    /** The cloud offers this firmware version for the device (the firmware check reports it when newer). */
    public void releaseFirmware(String deviceId, String version) {
        mReleasedFirmware.put(deviceId, version);
    }

    void connect(TopicClient client, int generation, String topicId, OnTopicListener listener, OperateListener result) {
        mExecutor.execute(() -> {
            long failure = 0;
            if (TextUtils.isEmpty(topicId)) {
                failure = CONNECT_NO_TOPIC;
            } else {
                CloudStore store = CloudStore.get();
                String uid = store.currentUid();
                if (uid == null || !topicId.equals(store.topicOf(uid))) {
                    failure = CONNECT_REFUSED;
                } else if (!client.attach(generation, topicId, listener)) {
                    failure = CONNECT_CANCELLED;
                }
            }
            if (failure != 0) {
                if (result != null) {
                    result.fail(failure);
                }
                return;
            }
            if (!mClients.contains(client)) {
                mClients.add(client);
            }
            if (result != null) {
                result.success();
            }
            if (listener != null) {
                listener.onConnectActive(true);
            }
        });
    }

    void disconnect(TopicClient client) {
        boolean wasConnected = client.isConnected();
        client.detach();
        mClients.remove(client);
        OnTopicListener listener = client.listener();
        if (wasConnected && listener != null) {
            mExecutor.execute(() -> listener.onConnectActive(false));
        }
    }

    void publish(TopicClient client, Map<String, Object> command) {
        mExecutor.execute(() -> {
            try {
                handle(client, command);
            } catch (RuntimeException e) {
                Logger.e("Command failed: " + e);
            }
        });
    }

    private void handle(TopicClient client, Map<String, Object> command) {
        Object code = command.get("command");
        switch (code instanceof Number ? ((Number) code).intValue() : -1) {
            case CMD_QUERY_STATUS:
                queryStatus(client, command);
                break;
            case CMD_SET_PROPERTIES:
                setProperties(client, command);
                break;
            case CMD_FIRMWARE_CHECK:
                checkFirmware(client, command);
                break;
            case CMD_FIRMWARE_UPGRADE:
                upgradeFirmware(client, command);
                break;
            default:
                reply(client, command, CODE_BAD_MESSAGE, null);
                break;
        }
    }

    private void queryStatus(TopicClient client, Map<String, Object> command) {
        List<Object> answer = new ArrayList<>();
        List<Object> asked = ResultUtils.getListFromResult(command, "data");
        if (asked != null) {
            for (Object item : asked) {
                if (!(item instanceof Map)) {
                    continue;
                }
                String deviceId = ResultUtils.getStringFromResult((Map<?, ?>) item, "device_id");
                if (sees(client, deviceId)) {
                    answer.add(statusEntry(deviceId, names(((Map<?, ?>) item).get("dp_status"))));
                }
            }
        }
        reply(client, command, CODE_OK, answer);
    }

    private void setProperties(TopicClient client, Map<String, Object> command) {
        String deviceId = ResultUtils.getStringFromResult(command, "device_id");
        Map<String, Object> data = ResultUtils.getMapFromResult(command, "data");
        if (deviceId == null || data == null || data.isEmpty()) {
            reply(client, command, CODE_BAD_MESSAGE, null);
            return;
        }
        CloudStore store = CloudStore.get();
        try {
            // A group's members take the values (the group is no device of its own).
            if (store.sendGroupCommand(deviceId, data)) {
                reply(client, command, CODE_OK, texts(data));
                return;
            }
        } catch (WCloudHTTPError e) {
            int code = e.getErrorCode() == CloudError.DEVICE_OFFLINE ? CODE_OFFLINE : CODE_BAD_MESSAGE;
            reply(client, command, e.getErrorCode() == CloudError.GROUP_NOT_FOUND ? CODE_NO_DEVICE : code, null);
            return;
        }
        if (!sees(client, deviceId)) {
            reply(client, command, CODE_NO_DEVICE, null);
            return;
        }
        if (!store.isDeviceOnline(deviceId)) {
            reply(client, command, CODE_OFFLINE, null);
            return;
        }
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object value = entry.getValue();
            values.put(entry.getKey(), value instanceof Number ? ((Number) value).doubleValue() : value);
        }
        reply(client, command, CODE_OK, texts(values));
        store.updateDeviceStatus(deviceId, values);
    }

    private void checkFirmware(TopicClient client, Map<String, Object> command) {
        String deviceId = ResultUtils.getStringFromResult(command, "device_id");
        if (!sees(client, deviceId)) {
            reply(client, command, CODE_NO_DEVICE, null);
            return;
        }
        String current = CloudStore.get().deviceVersion(deviceId);
        reply(client, command, CODE_OK, firmware(current, newestFirmware(deviceId), null));
    }

    private void upgradeFirmware(TopicClient client, Map<String, Object> command) {
        String deviceId = ResultUtils.getStringFromResult(command, "device_id");
        if (!sees(client, deviceId)) {
            reply(client, command, CODE_NO_DEVICE, null);
            return;
        }
        CloudStore store = CloudStore.get();
        String current = store.deviceVersion(deviceId);
        String target = newestFirmware(deviceId);
        if (!store.isDeviceOnline(deviceId)) {
            reply(client, command, CODE_OFFLINE, firmware(current, target, null));
        } else if (TextUtils.equals(current, target)) {
            reply(client, command, CODE_NO_UPDATE, firmware(current, target, null));
        } else if (!mUpgrading.add(deviceId)) {
            reply(client, command, CODE_UPGRADING, firmware(current, target, null));
        } else {
            reply(client, command, CODE_OK, firmware(current, target, 0));
            String msgId = ResultUtils.getStringFromResult(command, "msg_id");
            mExecutor.schedule(() -> upgradeStep(deviceId, current, target, msgId, UPGRADE_STEP_PERCENT),
                    UPGRADE_STEP_MS, TimeUnit.MILLISECONDS);
        }
    }

    private void upgradeStep(String deviceId, String current, String target, String msgId, int progress) {
        CloudStore store = CloudStore.get();
        if (!store.isDeviceOnline(deviceId)) {
            mUpgrading.remove(deviceId);
            push(deviceId, CMD_FIRMWARE_RESULT, CODE_OFFLINE, msgId,
                    firmware(current, target, progress - UPGRADE_STEP_PERCENT));
            return;
        }
        push(deviceId, CMD_FIRMWARE_PROGRESS, CODE_OK, msgId, firmware(current, target, progress));
        if (progress < 100) {
            mExecutor.schedule(() -> upgradeStep(deviceId, current, target, msgId, progress + UPGRADE_STEP_PERCENT),
                    UPGRADE_STEP_MS, TimeUnit.MILLISECONDS);
            return;
        }
        store.setDeviceVersion(deviceId, target);
        mUpgrading.remove(deviceId);
        push(deviceId, CMD_FIRMWARE_RESULT, CODE_OK, msgId, firmware(target, target, 100));
    }

    private void onDeviceChanged(String deviceId, Map<String, Object> changed, Boolean online) {
        Map<String, Object> changedCopy = changed == null ? null : new LinkedHashMap<>(changed);
        mExecutor.execute(() -> {
            if (online != null) {
                Map<String, Object> data = texts(CloudStore.get().deviceStatus(deviceId));
                data.put("online_status", online ? "1" : "0");
                push(deviceId, CMD_STATUS_CHANGED, CODE_OK, null, data);
            } else if (changedCopy != null && !changedCopy.isEmpty()) {
                push(deviceId, CMD_PROPERTIES_REPORTED, CODE_OK, null, texts(changedCopy));
            }
        });
    }

    private void reply(TopicClient client, Map<String, Object> command, int code, Object data) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("command", command.get("command"));
        message.put("code", code);
        message.put("msg_id", command.get("msg_id"));
        Object timestamp = command.get("timestamp");
        message.put("timestamp", timestamp != null ? timestamp : System.currentTimeMillis());
        if (command.get("device_id") != null) {
            message.put("device_id", command.get("device_id"));
        }
        if (data != null) {
            message.put("data", data);
        }
        message.values().removeIf(value -> value == null);
        send(client, JsonUtils.toJson(message));
    }

    private void push(String deviceId, int command, int code, String msgId, Object data) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("command", command);
        message.put("code", code);
        message.put("msg_id", msgId != null ? msgId : UUID.randomUUID().toString().replace("-", ""));
        message.put("timestamp", System.currentTimeMillis());
        message.put("device_id", deviceId);
        message.put("data", data);
        String json = JsonUtils.toJson(message);
        List<String> topics = CloudStore.get().topicsSeeing(deviceId);
        for (TopicClient client : mClients) {
            if (topics != null && topics.contains(client.getTopicId())) {
                send(client, json);
            }
        }
    }

    private void send(TopicClient client, String json) {
        OnTopicListener listener = client.listener();
        if (!client.isConnected() || listener == null) {
            return;
        }
        try {
            listener.onTopicMessage(json);
        } catch (RuntimeException e) {
            Logger.e("Topic listener failed: " + e);
        }
    }

    private boolean sees(TopicClient client, String deviceId) {
        CloudStore store = CloudStore.get();
        if (deviceId == null || !store.hasDevice(deviceId)) {
            return false;
        }
        List<String> topics = store.topicsSeeing(deviceId);
        return topics != null && topics.contains(client.getTopicId());
    }

    private Map<String, Object> statusEntry(String deviceId, List<String> names) {
        CloudStore store = CloudStore.get();
        Map<String, Object> status = store.deviceStatus(deviceId);
        if (status == null) {
            status = Collections.emptyMap();
        }
        Map<String, Object> dpStatus = new LinkedHashMap<>();
        for (String name : names.isEmpty() ? status.keySet() : names) {
            String text = text(status.get(name));
            if (text != null) {
                dpStatus.put(name, text);
            }
        }
        // Each value is also given beside dp_status, where the home and room lists read it.
        Map<String, Object> entry = new LinkedHashMap<>(dpStatus);
        entry.put("device_id", deviceId);
        entry.put("online_status", store.isDeviceOnline(deviceId) ? "1" : "0");
        entry.put("dp_status", dpStatus);
        return entry;
    }

    private String newestFirmware(String deviceId) {
        String current = CloudStore.get().deviceVersion(deviceId);
        String released = mReleasedFirmware.get(deviceId);
        return released != null && compareVersions(released, current) > 0 ? released : current;
    }

    private static Map<String, Object> firmware(String current, String newest, Integer progress) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current_version", current);
        data.put("new_version", newest);
        if (progress != null) {
            data.put("progress", progress);
        }
        data.values().removeIf(value -> value == null);
        return data;
    }

    /** Compares the numbers of two versions part by part ("1.10" is newer than "1.9"); null is oldest. */
    private static int compareVersions(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String[] left = a.replaceAll("^[^0-9]+", "").split("[^0-9]+");
        String[] right = b.replaceAll("^[^0-9]+", "").split("[^0-9]+");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            long l = i < left.length && !left[i].isEmpty() ? Long.parseLong(left[i]) : 0;
            long r = i < right.length && !right[i].isEmpty() ? Long.parseLong(right[i]) : 0;
            if (l != r) {
                return Long.compare(l, r);
            }
        }
        return 0;
    }

    private static List<String> names(Object dpStatus) {
        List<String> names = new ArrayList<>();
        if (dpStatus instanceof List) {
            for (Object item : (List<?>) dpStatus) {
                if (item instanceof List) {
                    names.addAll(names(item));
                } else if (item != null) {
                    names.add(String.valueOf(item));
                }
            }
        } else if (dpStatus instanceof String) {
            names.add((String) dpStatus);
        }
        return names;
    }

    private static Map<String, Object> texts(Map<String, Object> values) {
        Map<String, Object> texts = new LinkedHashMap<>();
        if (values != null) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                String text = text(entry.getValue());
                if (text != null) {
                    texts.put(entry.getKey(), text);
                }
            }
        }
        return texts;
    }

    private static String text(Object value) {
        if (value instanceof Map || value instanceof List) {
            return JsonUtils.toJson(value);
        }
        Map<String, Object> holder = Collections.singletonMap("v", value);
        return ResultUtils.getStringFromResult(holder, "v");
    }
}
