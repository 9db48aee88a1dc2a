// Stand-in for the cloud's device-group service: groups of devices of groupable products, their
// members and group-wide commands.
package com.lanmenex.smartlife.sdk.cloud;

import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupInfo;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GroupService {

    private GroupService() {
    }

    /** A group of the user's own devices in one house; the products must group together. */
    public static WCloudGroupInfo create(int houseId, String name, List<? extends WCloudDevice> devices) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.House house = store.visibleHouse(uid, houseId);
        List<String> ids = new ArrayList<>();
        if (devices != null) {
            for (WCloudDevice device : devices) {
                if (device != null) {
                    ids.add(device.getDeviceId());
                }
            }
        }
        List<Records.Device> members = members(store, uid, house.id, ids);
        Records.Group group = new Records.Group();
        group.id = store.nextGroupId++;
        group.houseId = house.id;
        group.name = CloudStore.requireText(name, "group name");
        group.productKey = members.get(0).productKey;
        group.ownerUid = uid;
        group.createTime = store.now();
        for (Records.Device device : members) {
            group.deviceIds.add(device.id);
        }
        store.groups.put(group.id, group);
        return groupInfo(store, group, uid, true);
    }

    public static List<WCloudGroupInfo> groupsOf(String deviceId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.Device device = store.visibleDevice(uid, deviceId);
        List<WCloudGroupInfo> list = new ArrayList<>();
        for (Records.Group group : store.groups.values()) {
            if (group.deviceIds.contains(device.id) && store.seesGroup(uid, group)) {
                list.add(groupInfo(store, group, uid, false));
            }
        }
        return list;
    }

    public static Object rename(int groupId, String name) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.Group group = ownedGroup(store, groupId);
        group.name = CloudStore.requireText(name, "group name");
        return HouseService.idAnswer("group_id", group.id);
    }

    /** The owner dissolves the group; a user it was shared with drops the share. */
    public static Object delete(int groupId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.Group group = store.visibleGroup(uid, groupId);
        if (group.ownerUid.equals(uid)) {
            store.removeGroup(group);
        } else if (group.sharedTo.contains(uid)) {
            group.sharedTo.remove(uid);
        } else {
            throw CloudError.of(CloudError.NO_PERMISSION);
        }
        return HouseService.idAnswer("group_id", group.id);
    }

    public static WCloudGroupInfo withDevices(int groupId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        return groupInfo(store, store.visibleGroup(uid, groupId), uid, true);
    }

    /** Replaces the group's devices. */
    public static Object setDevices(int groupId, List<? extends WCloudGroupDevice> devices) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.Group group = ownedGroup(store, groupId);
        List<String> ids = new ArrayList<>();
        if (devices != null) {
            for (WCloudGroupDevice device : devices) {
                if (device != null) {
                    ids.add(device.getDeviceId());
                }
            }
        }
        List<Records.Device> members = members(store, group.ownerUid, group.houseId, ids);
        Catalog.Product product = Catalog.product(group.productKey);
        for (Records.Device device : members) {
            if (product == null || !product.groupKeys.contains(device.productKey)) {
                throw CloudError.of(CloudError.PARAM_INVALID, device.id + " cannot join this group");
            }
        }
        group.deviceIds.clear();
        for (Records.Device device : members) {
            group.deviceIds.add(device.id);
        }
        return HouseService.idAnswer("group_id", group.id);
    }

    /** Takes one device out of the group. */
    public static Object removeDevice(int groupId, String deviceId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.Group group = ownedGroup(store, groupId);
        if (!group.deviceIds.remove(deviceId)) {
            throw CloudError.of(CloudError.DEVICE_NOT_FOUND, "not in the group");
        }
        return HouseService.idAnswer("group_id", group.id);
    }

    /** Sets the properties on every online device of the group. */
    public static Object sendCommand(int groupId, Map<String, Object> values) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.Group group = store.visibleGroup(uid, groupId);
        List<Records.Device> targets = new ArrayList<>();
        Map<Records.Device, Map<String, Object>> checked = new LinkedHashMap<>();
        for (String id : group.deviceIds) {
            Records.Device device = store.devices.get(id);
            if (device != null) {
                checked.put(device, DeviceService.checkedValues(device, values));
                if (device.online) {
                    targets.add(device);
                }
            }
        }
        if (targets.isEmpty()) {
            throw CloudError.of(CloudError.DEVICE_OFFLINE);
        }
        List<String> sent = new ArrayList<>();
        for (Records.Device device : targets) {
            store.changeProperties(device, checked.get(device), true);
            sent.add(device.id);
        }
        // The group reports the values too, so that its own row shows them.
        store.queueDeviceEvent(String.valueOf(group.id), new LinkedHashMap<>(checked.get(targets.get(0))), null);
        Map<String, Object> answer = HouseService.idAnswer("group_id", group.id);
        answer.put("device_ids", sent);
        return answer;
    }

    /** The member a group reports as: its first online one, else its first; null when it has none. */
    static Records.Device reporter(CloudStore store, Records.Group group) {
        Records.Device first = null;
        for (String id : group.deviceIds) {
            Records.Device device = store.devices.get(id);
            if (device != null && device.online) {
                return device;
            }
            first = first == null ? device : first;
        }
        return first;
    }

    /** Product keys that may share a group with that product (empty when it cannot be grouped). */
    public static List<String> groupableKeys(String productKey) throws WCloudHTTPError {
        CloudStore.get().requireUid();
        Catalog.Product product = DeviceService.requireProduct(productKey);
        return new ArrayList<>(product.groupKeys);
    }

    static WCloudGroupInfo groupInfo(CloudStore store, Records.Group group, String uid, boolean withDevices) {
        WCloudGroupInfo info = new WCloudGroupInfo();
        info.setGroupId(group.id);
        info.setGroupName(group.name);
        info.setProductKey(group.productKey);
        info.setProductIcon(Catalog.icon(group.productKey));
        info.setCreateTime(group.createTime);
        info.setLabel(group.ownerUid.equals(uid) ? "master" : "share");
        info.setHouseId(group.houseId);
        info.setOwnerId(group.ownerUid);
        if (withDevices) {
            List<WCloudGroupDevice> devices = new ArrayList<>();
            for (String id : group.deviceIds) {
                Records.Device device = store.devices.get(id);
                if (device != null) {
                    WCloudGroupDevice member = new WCloudGroupDevice();
                    member.setDeviceId(device.id);
                    member.setProductKey(device.productKey);
                    member.setDeviceName(device.name);
                    member.setRoomName(store.roomName(device));
                    member.setOnline(device.online ? "1" : "0");
                    devices.add(member);
                }
            }
            info.setDevices(devices);
        }
        return info;
    }

    private static Records.Group ownedGroup(CloudStore store, int groupId) throws WCloudHTTPError {
        String uid = store.requireUid();
        Records.Group group = store.visibleGroup(uid, groupId);
        if (!group.ownerUid.equals(uid)) {
            throw CloudError.of(CloudError.NO_PERMISSION);
        }
        return group;
    }

    /** The devices for a group: known, owned by the user, in the house, of groupable products. */
    private static List<Records.Device> members(CloudStore store, String uid, int houseId, List<String> ids)
            throws WCloudHTTPError {
        if (ids.isEmpty()) {
            throw CloudError.of(CloudError.PARAM_INVALID, "no devices");
        }
        List<Records.Device> members = new ArrayList<>();
        Catalog.Product first = null;
        for (String id : ids) {
            Records.Device device = store.visibleDevice(uid, id);
            if (!device.ownerUid.equals(uid) || device.houseId != houseId) {
                throw CloudError.of(CloudError.NO_PERMISSION, device.id);
            }
            Catalog.Product product = DeviceService.requireProduct(device.productKey);
            if (first == null) {
                first = product;
            }
            if (!first.groupKeys.contains(product.key)) {
                throw CloudError.of(CloudError.PARAM_INVALID, device.id + " cannot be grouped with " + first.key);
            }
            if (!members.contains(device)) {
                members.add(device);
            }
        }
        return members;
    }
}
