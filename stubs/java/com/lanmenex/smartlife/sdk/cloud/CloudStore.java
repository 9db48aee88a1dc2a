// Stand-in for the cloud behind the SDK: one in-memory store that every SDK manager reads and
// writes, the device-state bridge the camera/MQTT library stand-in uses, and the test hooks for
// what only the physical world provides (a device joining, going on/offline, raising an alarm).
package com.lanmenex.smartlife.sdk.cloud;

import android.util.Log;

import com.google.gson.Gson;
import com.lanmenex.smartlife.sdk.WCloudNotificationListener;
import com.lanmenex.smartlife.sdk.WCloudNotificationOpenListener;
import com.lanmenex.smartlife.sdk.common.entity.WCloudWeatherInfo;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.push.WCloudWebSocketPushHandler;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.LongSupplier;

public final class CloudStore {

    /** Told after a device's property values or online state changed. */
    public interface DeviceListener {
        /**
         * @param changed the values that were reported or set (never null, may be empty)
         * @param online  the new online state, or null when it did not change
         */
        void onDeviceChanged(String deviceId, Map<String, Object> changed, Boolean online);
    }

    static final String TAG = "WCloud";
    private static final CloudStore INSTANCE = new CloudStore();

    // Everything below is guarded by this store's monitor.
    final Map<String, Records.Account> accounts = new LinkedHashMap<>();
    final Map<String, Records.Code> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    Records.Session session;
    final Map<Integer, Records.House> houses = new LinkedHashMap<>();
    final Map<String, Records.Device> devices = new LinkedHashMap<>();
    final Map<String, Records.Pairing> pairings = new HashMap<>();
    final Map<Integer, Records.Group> groups = new LinkedHashMap<>();
    final Map<String, Records.ShareCode> shareCodes = new HashMap<>();
    final Map<String, Records.Scene> scenes = new LinkedHashMap<>();
    final List<Records.LogEntry> logs = new ArrayList<>();
    final Map<String, Map<Integer, Integer>> pushSwitches = new HashMap<>();
    final Map<String, WCloudWeatherInfo.HeWeather6Bean> weatherAnswers = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    int nextUid;
    int nextHouseId;
    int nextRoomId;
    int nextGroupId;
    int nextSceneId;
    long nextLogId;
    private LongSupplier clock;
    private Map<String, String> lastNotification;
    private String lastNotificationUid;

    private final List<Runnable> pendingEvents = new ArrayList<>();
    private final List<DeviceListener> deviceListeners = new CopyOnWriteArrayList<>();
    private volatile WCloudNotificationListener notificationListener;
    private volatile WCloudNotificationOpenListener notificationOpenListener;

    private CloudStore() {
        clear();
    }

    public static CloudStore get() {
        return INSTANCE;
    }

    // ---------------------------------------------------------------- camera/MQTT stand-in bridge

    /** The signed-in user, or null when nobody is signed in. */
    public synchronized String currentUid() {
        Records.Session current = liveSession();
        return current == null ? null : current.uid;
    }

    /** That user's topic id (the id of the user's ArgAuthorization); null for an unknown user. */
    public synchronized String topicOf(String uid) {
        Records.Account account = accountByUid(uid);
        return account == null ? null : account.topicId;
    }

    /** Topic ids of every user who sees the device (its owner, its house's people, its sharees) or the group of that id. */
    public synchronized List<String> topicsSeeing(String deviceId) {
        Set<String> topics = new LinkedHashSet<>();
        Records.Device device = devices.get(deviceId);
        if (device != null) {
            for (String uid : viewers(device)) {
                String topic = topicOf(uid);
                if (topic != null) {
                    topics.add(topic);
                }
            }
        }
        Records.Group group = group(deviceId);
        if (group != null) {
            for (Records.Account account : accounts.values()) {
                if (account.topicId != null && seesGroup(account.uid, group)) {
                    topics.add(account.topicId);
                }
            }
        }
        return new ArrayList<>(topics);
    }

    public synchronized boolean hasDevice(String deviceId) {
        return devices.containsKey(deviceId);
    }

    /**
     * The signed-in user's set-properties command to the group the app names by that id, as the
     * MQTT cloud takes it; false when there is no such group.
     */
    public boolean sendGroupCommand(String id, Map<String, Object> values) throws WCloudHTTPError {
        Records.Group group = group(id);
        if (group != null) {
            transact(() -> GroupService.sendCommand(group.id, values));
        }
        return group != null;
    }

    /** The group the app names by that id (its number as text, as in a device row), or null. */
    synchronized Records.Group group(String id) {
        for (Records.Group group : groups.values()) {
            if (String.valueOf(group.id).equals(id) && !devices.containsKey(id)) {
                return group;
            }
        }
        return null;
    }

    /** A fresh copy of the device's property values (numbers as Double); null for no such device. */
    public synchronized Map<String, Object> deviceStatus(String deviceId) {
        Records.Device device = devices.get(deviceId);
        return device == null ? null : new LinkedHashMap<>(device.props);
    }

    public synchronized boolean isDeviceOnline(String deviceId) {
        Records.Device device = devices.get(deviceId);
        return device != null && device.online;
    }

    /**
     * The device reports values: they are merged into its state, listeners are told, and
     * automations that test them run. Unknown devices are ignored.
     */
    public void updateDeviceStatus(String deviceId, Map<String, Object> values) {
        transactQuietly(() -> {
            Records.Device device = devices.get(deviceId);
            if (device != null && values != null && !values.isEmpty()) {
                changeProperties(device, normalize(values), true);
            }
            return null;
        });
    }

    /** The device goes on- or offline; listeners are told when the state changes. */
    public void setDeviceOnline(String deviceId, boolean online) {
        transactQuietly(() -> {
            Records.Device device = devices.get(deviceId);
            if (device != null && device.online != online) {
                device.online = online;
                queueDeviceEvent(device.id, new LinkedHashMap<>(), online);
            }
            return null;
        });
    }

    public synchronized String deviceVersion(String deviceId) {
        Records.Device device = devices.get(deviceId);
        return device == null ? null : device.version;
    }

    public synchronized void setDeviceVersion(String deviceId, String version) {
        Records.Device device = devices.get(deviceId);
        if (device != null) {
            device.version = version;
        }
    }

    public void addDeviceListener(DeviceListener listener) {
        if (listener != null && !deviceListeners.contains(listener)) {
            deviceListeners.add(listener);
        }
    }

    // ---------------------------------------------------------------- test hooks

    /** The last verification code sent to that account, or null. */
    public synchronized String lastCode(String account) {
        return lastCodes.get(account);
    }

    /**
     * The account signs in on another phone: the cloud ends the older session, the one this phone
     * holds for it, and says so over this phone's web socket.
     */
    public void signInElsewhere(String account) {
        transactQuietly(() -> {
            if (liveSession() != null && session.uid.equals(requireAccount(account).uid)) {
                session = null;
                pendingEvents.add(WCloudWebSocketPushHandler.sharedInstance()::sessionEnded);
            }
            return null;
        });
    }

    /**
     * The newest live pairing token the signed-in user asked for that product, or null: what a
     * device is given over Wi-Fi broadcast, BLE or a QR code before it joins.
     */
    public synchronized String lastPairingToken(String productKey) {
        Records.Session current = liveSession();
        Records.Pairing last = null;
        for (Records.Pairing pairing : pairings.values()) {
            if (current != null && pairing.uid.equals(current.uid) && pairing.productKey.equals(productKey)
                    && pairing.expires >= now() && (last == null || pairing.expires >= last.expires)) {
                last = pairing;
            }
        }
        return last == null ? null : last.token;
    }

    /**
     * The physical device joins the cloud with a pairing token (what it does after it got the
     * token over Wi-Fi, BLE or a QR code). From then on fetchDeviceStatus reports it and
     * bindDevice accepts it.
     */
    public void deviceJoined(String token, String deviceId, String mac, String ip) {
        transactQuietly(() -> {
            Records.Pairing pairing = pairings.get(token);
            if (pairing == null || pairing.expires < now()) {
                throw new IllegalArgumentException("no live pairing token " + token);
            }
            if (deviceId == null || deviceId.isEmpty()) {
                throw new IllegalArgumentException("device id missing");
            }
            pairing.joinedDeviceId = deviceId;
            pairing.joinedMac = mac;
            pairing.joinedIp = ip;
            Log.i(TAG, "device " + deviceId + " joined with pairing token " + token);
            return null;
        });
    }

    /**
     * The device raises an event (e.g. a camera's "motion" alarm): an "event" entry is logged
     * for everyone who sees the device, and the signed-in user is notified if alarms are on.
     *
     * @return the id of the log entry
     */
    public long raiseDeviceEvent(String deviceId, String eventType, String message, String videoUrl,
                                 String videoImage) {
        return transactQuietly(() -> {
            Records.Device device = devices.get(deviceId);
            if (device == null) {
                throw new IllegalArgumentException("no device " + deviceId);
            }
            Records.LogEntry entry = MessageService.newEntry(this, "event");
            entry.recipients.addAll(viewers(device));
            entry.taskId = eventType;
            entry.taskName = eventType;
            entry.taskDescribe = message;
            entry.deviceId = device.id;
            entry.deviceName = device.name;
            entry.deviceIcon = Catalog.icon(device.productKey);
            entry.messageContent = message;
            entry.videoUrl = videoUrl;
            entry.videoImage = videoImage;
            entry.eventType = eventType;
            MessageService.notifyEntry(this, entry);
            return entry.id;
        });
    }

    /**
     * The user taps the last notification shown to the signed-in user: the SDK's open listener
     * gets it as JSON. Returns false when there is none or no listener.
     */
    public boolean openLastNotification() {
        Map<String, String> message;
        WCloudNotificationOpenListener listener = notificationOpenListener;
        synchronized (this) {
            String uid = currentUid();
            if (listener == null || lastNotification == null || uid == null || !uid.equals(lastNotificationUid)) {
                return false;
            }
            message = new LinkedHashMap<>(lastNotification);
        }
        String json = new Gson().toJson(message);
        CloudCall.post(() -> listener.onOpenNotification(json));
        return true;
    }

    /** Replaces the cloud's clock (milliseconds since the epoch); null restores the real one. */
    public synchronized void setClock(LongSupplier clock) {
        this.clock = clock == null ? System::currentTimeMillis : clock;
    }

    /** Waits until every queued request has been answered (at most 10 s). */
    public void awaitIdle() {
        CloudCall.awaitIdle(10_000);
    }

    /** Forgets everything the cloud holds (accounts, houses, devices, ...); device listeners stay. */
    public synchronized void reset() {
        clear();
        notificationListener = null;
        notificationOpenListener = null;
    }

    // ---------------------------------------------------------------- SDK session side

    public void setNotificationListener(WCloudNotificationListener listener) {
        notificationListener = listener;
    }

    public void setNotificationOpenListener(WCloudNotificationOpenListener listener) {
        notificationOpenListener = listener;
    }

    /** A copy of the signed-in session's authorization, or null. */
    public synchronized ArgAuthorization authorization() {
        Records.Session current = liveSession();
        return current == null ? null : new ArgAuthorization(current.auth);
    }

    // ---------------------------------------------------------------- package internals

    /** Runs op under the store's lock, then tells listeners about what it changed. */
    <T> T transact(CloudCall.Op<T> op) throws WCloudHTTPError {
        try {
            synchronized (this) {
                return op.run();
            }
        } finally {
            flushEvents();
        }
    }

    private <T> T transactQuietly(CloudCall.Op<T> op) {
        try {
            return transact(op);
        } catch (WCloudHTTPError e) {
            throw new IllegalStateException(e.getErrorMsg(), e);
        }
    }

    long now() {
        return clock.getAsLong();
    }

    String newToken() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            builder.append(Character.forDigit(random.nextInt(16), 16));
        }
        return builder.toString();
    }

    Records.Session liveSession() {
        if (session != null && (session.expires < now() || accountByUid(session.uid) == null)) {
            session = null;
        }
        return session;
    }

    /** The signed-in user's uid; fails with 20202 when nobody is signed in. */
    String requireUid() throws WCloudHTTPError {
        Records.Session current = liveSession();
        if (current == null) {
            throw CloudError.of(CloudError.NOT_SIGNED_IN);
        }
        return current.uid;
    }

    Records.Account accountByUid(String uid) {
        if (uid == null) {
            return null;
        }
        for (Records.Account account : accounts.values()) {
            if (account.uid.equals(uid)) {
                return account;
            }
        }
        return null;
    }

    Records.Account requireAccount(String name) throws WCloudHTTPError {
        Records.Account account = name == null ? null : accounts.get(name.trim());
        if (account == null) {
            throw CloudError.of(CloudError.ACCOUNT_NOT_FOUND);
        }
        return account;
    }

    boolean inHouse(String uid, Records.House house) {
        return house.ownerUid.equals(uid) || house.member(uid) != null;
    }

    boolean sees(String uid, Records.Device device) {
        Records.House house = houses.get(device.houseId);
        return uid.equals(device.ownerUid) || (house != null && inHouse(uid, house))
                || device.sharedTo.contains(uid);
    }

    boolean seesGroup(String uid, Records.Group group) {
        Records.House house = houses.get(group.houseId);
        return uid.equals(group.ownerUid) || (house != null && inHouse(uid, house))
                || group.sharedTo.contains(uid);
    }

    /** Everyone who sees the device. */
    Set<String> viewers(Records.Device device) {
        Set<String> uids = new LinkedHashSet<>();
        uids.add(device.ownerUid);
        Records.House house = houses.get(device.houseId);
        if (house != null) {
            uids.add(house.ownerUid);
            for (Records.Member member : house.members) {
                uids.add(member.uid);
            }
        }
        uids.addAll(device.sharedTo);
        return uids;
    }

    /** May the user manage the device (rename, move, remove for all)? Its owner or house owner. */
    boolean manages(String uid, Records.Device device) {
        Records.House house = houses.get(device.houseId);
        return uid.equals(device.ownerUid) || (house != null && uid.equals(house.ownerUid));
    }

    Records.House visibleHouse(String uid, int houseId) throws WCloudHTTPError {
        Records.House house = houses.get(houseId);
        if (house == null || !inHouse(uid, house)) {
            throw CloudError.of(CloudError.HOUSE_NOT_FOUND);
        }
        return house;
    }

    Records.House ownedHouse(String uid, int houseId) throws WCloudHTTPError {
        Records.House house = visibleHouse(uid, houseId);
        if (!house.ownerUid.equals(uid)) {
            throw CloudError.of(CloudError.NO_PERMISSION);
        }
        return house;
    }

    Records.Device visibleDevice(String uid, String deviceId) throws WCloudHTTPError {
        Records.Device device = deviceId == null ? null : devices.get(deviceId);
        if (device == null || !sees(uid, device)) {
            throw CloudError.of(CloudError.DEVICE_NOT_FOUND);
        }
        return device;
    }

    Records.Group visibleGroup(String uid, int groupId) throws WCloudHTTPError {
        Records.Group group = groups.get(groupId);
        if (group == null || !seesGroup(uid, group)) {
            throw CloudError.of(CloudError.GROUP_NOT_FOUND);
        }
        return group;
    }

    /** The room with that id and the house holding it, as {house, room}; null if none. */
    Object[] findRoom(int roomId) {
        for (Records.House house : houses.values()) {
            Records.Room room = house.room(roomId);
            if (room != null) {
                return new Object[]{house, room};
            }
        }
        return null;
    }

    String roomName(Records.Device device) {
        Records.House house = houses.get(device.houseId);
        Records.Room room = house == null ? null : house.room(device.roomId);
        return room == null ? "" : room.name;
    }

    static int parseId(String text) throws WCloudHTTPError {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            throw CloudError.of(CloudError.PARAM_INVALID, "id " + text);
        }
    }

    static String requireText(String text, String what) throws WCloudHTTPError {
        if (text == null || text.trim().isEmpty()) {
            throw CloudError.of(CloudError.PARAM_INVALID, what + " missing");
        }
        return text.trim();
    }

    /** Numbers become Double, as the cloud's JSON would give them; other values stay. */
    static Map<String, Object> normalize(Map<String, ?> values) {
        Map<String, Object> normalized = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Number) {
                value = ((Number) value).doubleValue();
            } else if (value instanceof Boolean) {
                value = ((Boolean) value) ? 1.0 : 0.0;
            }
            normalized.put(entry.getKey(), value);
        }
        return normalized;
    }

    /** Merges values into the device, tells listeners, and runs automations when asked. */
    void changeProperties(Records.Device device, Map<String, Object> values, boolean runAutomations) {
        Map<String, Object> before = new LinkedHashMap<>(device.props);
        device.props.putAll(values);
        queueDeviceEvent(device.id, new LinkedHashMap<>(values), null);
        if (runAutomations) {
            SceneService.runAutomations(this, device, before, values.keySet());
        }
    }

    /** Removes a device and everything that points at it. */
    void removeDevice(Records.Device device) {
        devices.remove(device.id);
        for (Records.Group group : groups.values()) {
            group.deviceIds.remove(device.id);
        }
        shareCodes.values().removeIf(code -> !code.group && code.targetId.equals(device.id));
        for (Records.Scene scene : scenes.values()) {
            scene.actions.removeIf(action -> device.id.equals(action.getDevice_id()));
            scene.conditions.removeIf(condition -> device.id.equals(condition.getDevice_id()));
        }
    }

    /** Removes a house with its devices, groups, scenes and share codes. */
    void removeHouse(Records.House house) {
        for (Records.Device device : new ArrayList<>(devices.values())) {
            if (device.houseId == house.id) {
                removeDevice(device);
            }
        }
        for (Records.Group group : new ArrayList<>(groups.values())) {
            if (group.houseId == house.id) {
                removeGroup(group);
            }
        }
        scenes.values().removeIf(scene -> scene.houseId == house.id);
        houses.remove(house.id);
    }

    void removeGroup(Records.Group group) {
        groups.remove(group.id);
        shareCodes.values().removeIf(code -> code.group && code.targetId.equals(String.valueOf(group.id)));
    }

    void queueDeviceEvent(String deviceId, Map<String, Object> changed, Boolean online) {
        pendingEvents.add(() -> {
            for (DeviceListener listener : deviceListeners) {
                try {
                    listener.onDeviceChanged(deviceId, new LinkedHashMap<>(changed), online);
                } catch (RuntimeException e) {
                    Log.e(TAG, "device listener threw", e);
                }
            }
        });
    }

    /** Shows a notification to the signed-in user (called with the message's fields). */
    void notifySignedInUser(Map<String, String> message) {
        lastNotification = new LinkedHashMap<>(message);
        lastNotificationUid = session == null ? null : session.uid;
        WCloudNotificationListener listener = notificationListener;
        if (listener != null) {
            Map<String, String> copy = new HashMap<>(message);
            pendingEvents.add(() -> CloudCall.post(() -> listener.onNotification(copy)));
        }
    }

    private void flushEvents() {
        List<Runnable> events;
        synchronized (this) {
            if (pendingEvents.isEmpty()) {
                return;
            }
            events = new ArrayList<>(pendingEvents);
            pendingEvents.clear();
        }
        for (Runnable event : events) {
            event.run();
        }
    }

    private void clear() {
        accounts.clear();
        codes.clear();
        lastCodes.clear();
        session = null;
        houses.clear();
        devices.clear();
        pairings.clear();
        groups.clear();
        shareCodes.clear();
        scenes.clear();
        logs.clear();
        pushSwitches.clear();
        weatherAnswers.clear();
        pendingEvents.clear();
        nextUid = 10000001;
        nextHouseId = 1001;
        nextRoomId = 2001;
        nextGroupId = 3001;
        nextSceneId = 5001;
        nextLogId = 1;
        clock = System::currentTimeMillis;
        lastNotification = null;
        lastNotificationUid = null;
    }
}
