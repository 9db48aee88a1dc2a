// Stand-in for the cloud's device service: pairing tokens, binding and unbinding, property state
// and commands, device information, and a camera's alarms and cloud recording.
package com.lanmenex.smartlife.sdk.cloud;

import android.util.Log;

import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.sdk.common.entity.WCloudListInfo;
import com.lanmenex.smartlife.sdk.device.WCloudDeviceRegistration;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraCloudBackInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraCloudStatus;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraWarnDailyCount;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraWarnInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCreateDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBasicInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBindResult;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceProperty;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceRequestInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceStatus;
import com.lanmenex.smartlife.sdk.device.entity.WCloudParingToken;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers the SDK's device requests from the shared in-memory CloudStore without any network call:
 * each public method first requires a signed-in user, and most then check that the caller can see
 * or manage the device before reading or changing the store's records directly.
 */
public final class DeviceService {
    /** The "set properties" command, as the app numbers it. */
    public static final int COMMAND_SET_PROPERTIES = 300013;
    private static final long PAIRING_LIFETIME = 10 * 60 * 1000L;

    private DeviceService() {
    }

    public static WCloudParingToken pairingToken(String productKey, String paringType, String region) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Catalog.Product product = requireProduct(productKey);
        if ("local_ble".equals(product.deviceType)) {
            throw CloudError.of(CloudError.PARAM_INVALID, product.key + " does not join the cloud");
        }
        Records.Pairing pairing = new Records.Pairing();
        pairing.token = store.newToken();
        pairing.productKey = product.key;
        pairing.type = paringType;
        pairing.region = region == null || region.isEmpty()
                ? WCloudSessionManager.sharedInstance().systemSettings.serviceLocation.getHost()
                : region;
        pairing.uid = uid;
        pairing.expires = store.now() + PAIRING_LIFETIME;
        store.pairings.put(pairing.token, pairing);
        WCloudParingToken token = new WCloudParingToken();
        token.setToken(pairing.token);
        token.setProduct_key(pairing.productKey);
        token.setParing_type(paringType);
        token.setRegion(pairing.region);
        token.setExpire_time(pairing.expires);
        token.setDomain(pairing.region);
        token.setBase_host(Catalog.baseUrl());
        return token;
    }

    /** Pairing progress: bindStatus 1 once the device has joined with the token. */
    public static WCloudDeviceStatus pairingStatus(String deviceId, String productKey, String token) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.Pairing pairing = livePairing(store, token);
        if (productKey != null && !productKey.isEmpty() && !productKey.equals(pairing.productKey)) {
            throw CloudError.of(CloudError.PARAM_INVALID, "product key does not match the token");
        }
        WCloudDeviceStatus status = new WCloudDeviceStatus();
        status.setDeviceId(deviceId);
        status.setProductKey(pairing.productKey);
        boolean joined = pairing.joinedDeviceId != null
                && (deviceId == null || deviceId.isEmpty() || deviceId.equals(pairing.joinedDeviceId));
        status.setBindStatus(joined ? 1 : 0);
        Records.Device device = store.devices.get(pairing.joinedDeviceId == null ? "" : pairing.joinedDeviceId);
        status.setOnlineStatus(joined && (device == null || device.online) ? 1 : 0);
        return status;
    }

    public static WCloudDeviceBindResult checkToken(String token) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.Pairing pairing = livePairing(store, token);
        WCloudDeviceBindResult result = new WCloudDeviceBindResult();
        result.setToken(pairing.token);
        result.setProduct_key(pairing.productKey);
        result.setDevice_id(pairing.joinedDeviceId);
        result.setBind_status(pairing.boundDeviceId != null ? 2 : pairing.joinedDeviceId != null ? 1 : 0);
        return result;
    }

    /** Binds the device that joined with the request's token to the user, in the given house. */
    public static WCloudDevice bind(WCloudCreateDevice request) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        if (request == null) {
            throw CloudError.of(CloudError.PARAM_INVALID, "bind request missing");
        }
        Records.Pairing pairing = livePairing(store, request.getToken());
        String deviceId = request.getDevice_id() == null || request.getDevice_id().isEmpty()
                ? pairing.joinedDeviceId : request.getDevice_id();
        if (pairing.joinedDeviceId == null || !pairing.joinedDeviceId.equals(deviceId)) {
            throw CloudError.of(CloudError.DEVICE_NOT_JOINED);
        }
        if (request.getProduct_key() != null && !request.getProduct_key().isEmpty()
                && !request.getProduct_key().equals(pairing.productKey)) {
            throw CloudError.of(CloudError.PARAM_INVALID, "product key does not match the token");
        }
        Records.House house = store.visibleHouse(uid, request.getHouse_id());
        if (request.getRoom_id() != -1 && house.room(request.getRoom_id()) == null) {
            throw CloudError.of(CloudError.ROOM_NOT_FOUND);
        }
        if (store.devices.containsKey(deviceId)) {
            throw CloudError.of(CloudError.DEVICE_ALREADY_BOUND);
        }
        Catalog.Product product = requireProduct(pairing.productKey);
        Records.Device device = new Records.Device();
        device.id = deviceId;
        device.houseId = house.id;
        device.roomId = request.getRoom_id();
        device.name = request.getName() == null || request.getName().trim().isEmpty()
                ? product.name : request.getName().trim();
        device.productKey = product.key;
        device.ownerUid = uid;
        device.bindTime = store.now();
        device.online = true;
        device.mac = firstText(request.getMac(), pairing.joinedMac);
        device.ip = firstText(request.getIp(), pairing.joinedIp);
        device.version = firstText(request.getVersion(), product.firmware);
        device.props.putAll(Catalog.initialValues(product));
        store.devices.put(device.id, device);
        pairing.boundDeviceId = device.id;
        Log.i(CloudStore.TAG, "device " + device.id + " bound to uid " + uid + " in house " + house.id);
        return device(store, device, uid);
    }

    /**
     * The device's owner or house owner removes it for everyone; a user it was shared with
     * only drops the share.
     */
    public static Object unbind(String deviceId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.Device device = store.visibleDevice(uid, deviceId);
        if (store.manages(uid, device)) {
            store.removeDevice(device);
        } else if (device.sharedTo.contains(uid)) {
            device.sharedTo.remove(uid);
        } else {
            throw CloudError.of(CloudError.NO_PERMISSION);
        }
        return HouseService.idAnswer("device_id", deviceId);
    }

    public static Object sendCommand(WCloudDeviceRegistration.CommandParams params) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        if (params == null || params.getCommand() != COMMAND_SET_PROPERTIES) {
            throw CloudError.of(CloudError.PARAM_INVALID, "unsupported command");
        }
        Records.Group group = store.group(params.getDeviceId());
        if (group != null) {
            // The home switches a group as it does a device, by the group's id.
            return GroupService.sendCommand(group.id, params.getProperties());
        }
        Records.Device device = store.visibleDevice(uid, params.getDeviceId());
        Map<String, Object> values = checkedValues(device, params.getProperties());
        if (!device.online) {
            throw CloudError.of(CloudError.DEVICE_OFFLINE);
        }
        store.changeProperties(device, values, true);
        return new LinkedHashMap<>(values);
    }

    public static WCloudListInfo<WCloudDeviceProperty> properties(List<WCloudDeviceRequestInfo> requests) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        List<WCloudDeviceProperty> list = new ArrayList<>();
        if (requests != null) {
            for (WCloudDeviceRequestInfo request : requests) {
                String id = request == null ? null : request.getDevice_id();
                Records.Group group = store.group(id);
                // A group (asked for by its id, as the home lists it) answers as the member it reports as.
                Records.Device device = group == null ? store.devices.get(id)
                        : store.seesGroup(uid, group) ? GroupService.reporter(store, group) : null;
                if (device != null && (group != null || store.sees(uid, device))) {
                    WCloudDeviceProperty property = new WCloudDeviceProperty();
                    property.setDevice_id(id);
                    property.setProduct_key(device.productKey);
                    property.setOnline_status(device.online ? 1 : 0);
                    property.setDp_status(new LinkedHashMap<>(device.props));
                    list.add(property);
                }
            }
        }
        WCloudListInfo<WCloudDeviceProperty> info = new WCloudListInfo<>();
        info.setList(list);
        return info;
    }

    public static WCloudDeviceBasicInfo basicInfo(String deviceId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        return basicInfo(store, store.visibleDevice(uid, deviceId));
    }

    public static WCloudDeviceBasicInfo rename(String deviceId, String name) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.Device device = store.visibleDevice(uid, deviceId);
        if (!store.manages(uid, device)) {
            throw CloudError.of(CloudError.NO_PERMISSION);
        }
        device.name = CloudStore.requireText(name, "device name");
        return basicInfo(store, device);
    }

    /** One page of the camera's alarms, newest first (params: start_time, end_time, page, number, event_type). */
    public static WCloudCameraWarnInfo warnInfo(String deviceId, Map<String, Object> params) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.Device device = store.visibleDevice(uid, deviceId);
        String eventType = MessageService.text(params, "event_type");
        List<Records.LogEntry> events = new ArrayList<>();
        for (Records.LogEntry entry : MessageService.window(store, uid, "event", params)) {
            if (device.id.equals(entry.deviceId) && (eventType.isEmpty() || eventType.equals(entry.eventType))) {
                events.add(entry);
            }
        }
        List<Records.LogEntry> page = MessageService.page(events, params);
        WCloudCameraWarnInfo info = new WCloudCameraWarnInfo();
        info.setTotal(events.size());
        if (!page.isEmpty()) {
            List<WCloudCameraWarnInfo.WarnBean> list = new ArrayList<>();
            for (Records.LogEntry entry : page) {
                WCloudCameraWarnInfo.EventMsgBean message = new WCloudCameraWarnInfo.EventMsgBean();
                message.setVideo_url(entry.videoUrl);
                message.setVideo_image(entry.videoImage);
                message.setContent(entry.messageContent);
                WCloudCameraWarnInfo.EvenDataBean data = new WCloudCameraWarnInfo.EvenDataBean();
                data.setEvent_type(entry.eventType);
                data.setEvent_time(entry.createTime);
                data.setEvent_msg(message);
                WCloudCameraWarnInfo.WarnBean bean = new WCloudCameraWarnInfo.WarnBean();
                bean.setId(entry.id);
                bean.setDevice_id(entry.deviceId);
                bean.setDevice_name(device.name);
                bean.setCreate_time(entry.createTime);
                bean.setEvent_type(entry.eventType);
                bean.setEven_data(data);
                list.add(bean);
            }
            info.setList(list);
        }
        return info;
    }

    /** Alarm counts per day (yyyy-MM-dd) of the camera, within start_time/end_time when given. */
    public static WCloudCameraWarnDailyCount dailyCount(String deviceId, Map<String, Object> params) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.Device device = store.visibleDevice(uid, deviceId);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Records.LogEntry entry : MessageService.window(store, uid, "event", params)) {
            if (device.id.equals(entry.deviceId)) {
                String day = format.format(new Date(entry.createTime));
                counts.put(day, counts.getOrDefault(day, 0) + 1);
            }
        }
        List<WCloudCameraWarnDailyCount.DailyBean> list = new ArrayList<>();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            WCloudCameraWarnDailyCount.DailyBean bean = new WCloudCameraWarnDailyCount.DailyBean();
            bean.setDate(count.getKey());
            bean.setCnt(count.getValue());
            list.add(bean);
        }
        WCloudCameraWarnDailyCount answer = new WCloudCameraWarnDailyCount();
        answer.setList(list);
        return answer;
    }

    public static WCloudCameraCloudStatus cloudStatus(String deviceId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.Device device = camera(store.visibleDevice(uid, deviceId));
        WCloudCameraCloudStatus status = new WCloudCameraCloudStatus();
        status.setDevice_id(device.id);
        status.setStatus(device.cloudExpires > store.now() ? 1 : 0);
        status.setExpires(device.cloudExpires);
        status.setOpen_time(device.cloudOpenTime);
        return status;
    }

    /** Opens (or extends) cloud recording of a camera until "expires" (epoch time, s or ms). */
    public static Object openCloud(Map<String, Object> params) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.Device device = camera(store.visibleDevice(uid, MessageService.text(params, "device_id")));
        if (!device.ownerUid.equals(uid)) {
            throw CloudError.of(CloudError.NO_PERMISSION);
        }
        long expires = MessageService.time(params, "expires", 0);
        if (expires <= store.now()) {
            throw CloudError.of(CloudError.PARAM_INVALID, "expiry not in the future");
        }
        if (device.cloudExpires <= store.now()) {
            device.cloudOpenTime = store.now();
        }
        device.cloudExpires = expires;
        Map<String, Object> answer = HouseService.idAnswer("device_id", device.id);
        answer.put("expires", expires);
        return answer;
    }

    /** Clips recorded in the cloud for the camera's alarms (params: device_id, start_time, end_time). */
    public static WCloudCameraCloudBackInfo cloudRecords(Map<String, Object> params) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.Device device = camera(store.visibleDevice(uid, MessageService.text(params, "device_id")));
        if (device.cloudOpenTime == 0) {
            throw CloudError.of(CloudError.CLOUD_STORAGE_CLOSED);
        }
        List<WCloudCameraCloudBackInfo.RecordBean> list = new ArrayList<>();
        for (Records.LogEntry entry : MessageService.window(store, uid, "event", params)) {
            boolean recorded = entry.createTime >= device.cloudOpenTime && entry.createTime <= device.cloudExpires;
            if (device.id.equals(entry.deviceId) && recorded && entry.videoUrl != null) {
                WCloudCameraCloudBackInfo.RecordBean record = new WCloudCameraCloudBackInfo.RecordBean();
                record.setStart_time(entry.createTime);
                record.setEnd_time(entry.createTime);
                record.setVideo_url(entry.videoUrl);
                record.setVideo_image(entry.videoImage);
                record.setEvent_type(entry.eventType);
                list.add(record);
            }
        }
        WCloudCameraCloudBackInfo info = new WCloudCameraCloudBackInfo();
        info.setDevice_id(device.id);
        info.setTotal(list.size());
        info.setList(list);
        return info;
    }

    /** The device as the user sees it. */
    static WCloudDevice device(CloudStore store, Records.Device device, String uid) {
        Catalog.Product product = Catalog.product(device.productKey);
        WCloudDevice answer = new WCloudDevice();
        answer.setDeviceId(device.id);
        answer.setName(device.name);
        answer.setIcon(Catalog.icon(device.productKey));
        answer.setProductKey(device.productKey);
        answer.setProductName(product == null ? "" : product.name);
        answer.setCategory(product == null ? "" : product.category);
        answer.setDeviceType(product == null ? "" : product.deviceType);
        answer.setModel(product == null ? "" : product.model);
        answer.setOnline(device.online ? "1" : "0");
        answer.setOwnerId(device.ownerUid);
        answer.setHouseId(device.houseId);
        answer.setRoomId(device.roomId);
        answer.setRoomName(store.roomName(device));
        answer.setBindTime(device.bindTime);
        answer.setLabel(device.ownerUid.equals(uid) ? "master" : "share");
        answer.setIp(device.ip);
        answer.setMac(device.mac);
        answer.setVersion(device.version);
        return answer;
    }

    /**
     * The values of a set-properties request, checked against the product's spec (known,
     * writable, in range) and with numbers as Double.
     */
    static Map<String, Object> checkedValues(Records.Device device, Map<String, Object> requested) throws WCloudHTTPError {
        if (requested == null || requested.isEmpty()) {
            throw CloudError.of(CloudError.PARAM_INVALID, "no properties");
        }
        Catalog.Product product = requireProduct(device.productKey);
        Map<String, Object> values = CloudStore.normalize(requested);
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Catalog.Spec spec = product.spec(entry.getKey());
            if (spec == null || !spec.writable()) {
                throw CloudError.of(CloudError.PROPERTY_INVALID, entry.getKey());
            }
            entry.setValue(checkedValue(spec, entry.getValue()));
        }
        return values;
    }

    static Object checkedValue(Catalog.Spec spec, Object value) throws WCloudHTTPError {
        if ("string".equals(spec.type)) {
            return String.valueOf(value);
        }
        double number;
        try {
            number = value instanceof Double ? (Double) value : Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            throw CloudError.of(CloudError.PROPERTY_INVALID, spec.identifier + " = " + value);
        }
        boolean allowed = "value".equals(spec.type)
                ? number >= spec.min && number <= spec.max
                : spec.values.containsKey(String.valueOf((long) number)) && number == Math.rint(number);
        if (!allowed) {
            throw CloudError.of(CloudError.PROPERTY_INVALID, spec.identifier + " = " + value);
        }
        return number;
    }

    static Catalog.Product requireProduct(String productKey) throws WCloudHTTPError {
        Catalog.Product product = Catalog.product(productKey);
        if (product == null) {
            throw CloudError.of(CloudError.PRODUCT_NOT_FOUND);
        }
        return product;
    }

    private static WCloudDeviceBasicInfo basicInfo(CloudStore store, Records.Device device) {
        Catalog.Product product = Catalog.product(device.productKey);
        WCloudDeviceBasicInfo info = new WCloudDeviceBasicInfo();
        info.setDevice_id(device.id);
        info.setName(device.name);
        info.setProduct_key(device.productKey);
        info.setProduct_name(product == null ? "" : product.name);
        info.setIcon(Catalog.icon(device.productKey));
        info.setOnline(device.online ? "1" : "0");
        info.setHouse_id(device.houseId);
        info.setRoom_id(device.roomId);
        info.setRoom_name(store.roomName(device));
        info.setOwner_id(device.ownerUid);
        info.setBind_time(device.bindTime);
        info.setIp(device.ip);
        info.setMac(device.mac);
        info.setVersion(device.version);
        return info;
    }

    private static Records.Pairing livePairing(CloudStore store, String token) throws WCloudHTTPError {
        String uid = store.requireUid();
        Records.Pairing pairing = token == null ? null : store.pairings.get(token);
        if (pairing == null || pairing.expires < store.now() || !pairing.uid.equals(uid)) {
            throw CloudError.of(CloudError.TOKEN_INVALID);
        }
        return pairing;
    }

    private static Records.Device camera(Records.Device device) throws WCloudHTTPError {
        Catalog.Product product = Catalog.product(device.productKey);
        if (product == null || !"camera".equals(product.category)) {
            throw CloudError.of(CloudError.PARAM_INVALID, device.id + " is not a camera");
        }
        return device;
    }

    private static String firstText(String first, String second) {
        return first != null && !first.isEmpty() ? first : second;
    }
}
