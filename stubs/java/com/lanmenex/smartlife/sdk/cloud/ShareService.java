// Stand-in for the cloud's sharing service: devices and groups shared with an account directly
// or through a share code, and the lists of what a user shares and receives.
package com.lanmenex.smartlife.sdk.cloud;

import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.share.entity.WCloudDeviceShareCode;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareAndAcceptPlus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shares devices and groups with other accounts, either directly or through share codes held in
 * CloudStore. A share adds the receiver's uid to the target's sharedTo set. Sharing a device needs
 * store.manages, and sharing a group needs the user to own it. A code is named "device##" or
 * "group##" followed by a new token, and it expires CODE_LIFETIME after it is issued. Accepting a
 * code does not remove it, so several accounts can use the same code until it expires. A share can
 * be removed by whoever may manage the device or owns the group, or by the receiver.
 */
public final class ShareService {
    static final String DEVICE_CODE_PREFIX = "device##";
    static final String GROUP_CODE_PREFIX = "group##";
    private static final long CODE_LIFETIME = 24 * 60 * 60 * 1000L;

    private ShareService() {
    }

    /** The device's owner (or house owner) shares it with another account. */
    public static Object shareDevice(String deviceId, String account) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.Device device = managedDevice(store, uid, deviceId);
        Records.Account receiver = receiver(store, uid, account);
        device.sharedTo.add(receiver.uid);
        Map<String, Object> answer = HouseService.idAnswer("device_id", device.id);
        answer.put("account", receiver.username);
        return answer;
    }

    /** Shares every device now in the room with another account. */
    public static Object shareRoom(int roomId, String account) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Object[] found = store.findRoom(roomId);
        if (found == null || !store.inHouse(uid, (Records.House) found[0])) {
            throw CloudError.of(CloudError.ROOM_NOT_FOUND);
        }
        Records.Account receiver = receiver(store, uid, account);
        List<String> shared = new ArrayList<>();
        for (Records.Device device : store.devices.values()) {
            if (device.houseId == houseIdOf(found) && device.roomId == roomId && store.manages(uid, device)) {
                device.sharedTo.add(receiver.uid);
                shared.add(device.id);
            }
        }
        if (shared.isEmpty()) {
            throw CloudError.of(CloudError.DEVICE_NOT_FOUND, "no device of yours in the room");
        }
        Map<String, Object> answer = HouseService.idAnswer("room_id", roomId);
        answer.put("device_ids", shared);
        return answer;
    }

    public static Object shareGroup(String account, int groupId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.Group group = ownedGroup(store, uid, groupId);
        Records.Account receiver = receiver(store, uid, account);
        group.sharedTo.add(receiver.uid);
        Map<String, Object> answer = HouseService.idAnswer("group_id", group.id);
        answer.put("account", receiver.username);
        return answer;
    }

    public static WCloudDeviceShareCode deviceCode(String deviceId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.Device device = managedDevice(store, uid, deviceId);
        return issueCode(store, uid, false, device.id);
    }

    public static WCloudDeviceShareCode groupCode(int groupId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.Group group = ownedGroup(store, uid, groupId);
        return issueCode(store, uid, true, String.valueOf(group.id));
    }

    /** Accepts a share code: the device or group is shared with the signed-in user. */
    public static Object acceptCode(String code) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.ShareCode shareCode = code == null ? null : store.shareCodes.get(code.trim());
        if (shareCode == null || shareCode.expires < store.now()) {
            throw CloudError.of(CloudError.SHARE_CODE_INVALID);
        }
        if (shareCode.issuerUid.equals(uid)) {
            throw CloudError.of(CloudError.SHARE_TO_SELF);
        }
        if (shareCode.group) {
            Records.Group group = store.groups.get(Integer.parseInt(shareCode.targetId));
            if (group == null) {
                throw CloudError.of(CloudError.SHARE_CODE_INVALID);
            }
            group.sharedTo.add(uid);
            return HouseService.idAnswer("group_id", group.id);
        }
        Records.Device device = store.devices.get(shareCode.targetId);
        if (device == null) {
            throw CloudError.of(CloudError.SHARE_CODE_INVALID);
        }
        device.sharedTo.add(uid);
        return HouseService.idAnswer("device_id", device.id);
    }

    public static WCloudUserShareAndAcceptPlus myShares() throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        List<WCloudUserShareAndAcceptPlus.ShareDeviceBean> shared = new ArrayList<>();
        List<WCloudUserShareAndAcceptPlus.ShareDeviceBean> accepted = new ArrayList<>();
        for (Records.Device device : store.devices.values()) {
            if (device.ownerUid.equals(uid)) {
                for (String receiver : device.sharedTo) {
                    shared.add(bean(store, device.id, device.name, device.productKey, false, receiver));
                }
            } else if (device.sharedTo.contains(uid)) {
                accepted.add(bean(store, device.id, device.name, device.productKey, false, device.ownerUid));
            }
        }
        for (Records.Group group : store.groups.values()) {
            String id = String.valueOf(group.id);
            if (group.ownerUid.equals(uid)) {
                for (String receiver : group.sharedTo) {
                    shared.add(bean(store, id, group.name, group.productKey, true, receiver));
                }
            } else if (group.sharedTo.contains(uid)) {
                accepted.add(bean(store, id, group.name, group.productKey, true, group.ownerUid));
            }
        }
        WCloudUserShareAndAcceptPlus answer = new WCloudUserShareAndAcceptPlus();
        answer.setShare_list(shared);
        answer.setAccept_list(accepted);
        return answer;
    }

    /** The sharer withdraws a device share from an account, or the receiver gives it back. */
    public static Object removeDeviceShare(String account, String deviceId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.Device device = store.visibleDevice(uid, deviceId);
        Records.Account other = store.requireAccount(account);
        if (!store.manages(uid, device) && !other.uid.equals(uid)) {
            throw CloudError.of(CloudError.NO_PERMISSION);
        }
        if (!device.sharedTo.remove(other.uid)) {
            throw CloudError.of(CloudError.DEVICE_NOT_FOUND, "not shared with " + other.username);
        }
        return HouseService.idAnswer("device_id", device.id);
    }

    /** The sharer withdraws a group share from an account, or the receiver gives it back. */
    public static Object removeGroupShare(String account, int groupId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.Group group = store.visibleGroup(uid, groupId);
        Records.Account other = store.requireAccount(account);
        if (!group.ownerUid.equals(uid) && !other.uid.equals(uid)) {
            throw CloudError.of(CloudError.NO_PERMISSION);
        }
        if (!group.sharedTo.remove(other.uid)) {
            throw CloudError.of(CloudError.GROUP_NOT_FOUND, "not shared with " + other.username);
        }
        return HouseService.idAnswer("group_id", group.id);
    }

    private static int houseIdOf(Object[] found) {
        return ((Records.House) found[0]).id;
    }

    private static Records.Device managedDevice(CloudStore store, String uid, String deviceId) throws WCloudHTTPError {
        Records.Device device = store.visibleDevice(uid, deviceId);
        if (!store.manages(uid, device)) {
            throw CloudError.of(CloudError.NO_PERMISSION);
        }
        return device;
    }

    private static Records.Group ownedGroup(CloudStore store, String uid, int groupId) throws WCloudHTTPError {
        Records.Group group = store.visibleGroup(uid, groupId);
        if (!group.ownerUid.equals(uid)) {
            throw CloudError.of(CloudError.NO_PERMISSION);
        }
        return group;
    }

    private static Records.Account receiver(CloudStore store, String uid, String account) throws WCloudHTTPError {
        Records.Account receiver = store.requireAccount(CloudStore.requireText(account, "account"));
        if (receiver.uid.equals(uid)) {
            throw CloudError.of(CloudError.SHARE_TO_SELF);
        }
        return receiver;
    }

    private static WCloudDeviceShareCode issueCode(CloudStore store, String uid, boolean group, String targetId) {
        Records.ShareCode shareCode = new Records.ShareCode();
        shareCode.code = (group ? GROUP_CODE_PREFIX : DEVICE_CODE_PREFIX) + store.newToken();
        shareCode.group = group;
        shareCode.targetId = targetId;
        shareCode.issuerUid = uid;
        shareCode.expires = store.now() + CODE_LIFETIME;
        store.shareCodes.put(shareCode.code, shareCode);
        WCloudDeviceShareCode answer = new WCloudDeviceShareCode();
        answer.setShare_code(shareCode.code);
        answer.setExpire_time(shareCode.expires);
        return answer;
    }

    private static WCloudUserShareAndAcceptPlus.ShareDeviceBean bean(CloudStore store, String id, String name,
            String productKey, boolean group, String otherUid) {
        Records.Account other = store.accountByUid(otherUid);
        Catalog.Product product = Catalog.product(productKey);
        WCloudUserShareAndAcceptPlus.ShareDeviceBean bean = new WCloudUserShareAndAcceptPlus.ShareDeviceBean();
        bean.setDevice_id(id);
        bean.setDevice_name(name);
        bean.setProduct_key(productKey);
        bean.setGroup(group);
        bean.setProduct_icon(product == null ? "" : Catalog.icon(product.key));
        bean.setUsername(other == null ? "" : other.username);
        bean.setNick_name(other == null ? "" : other.nickName);
        return bean;
    }
}
