// Stand-in for the cloud's home service: houses, their rooms and members, and the snapshot of a
// house (rooms, devices, members, groups) that the app mirrors.
package com.lanmenex.smartlife.sdk.cloud;

import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupInfo;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;
import com.lanmenex.smartlife.sdk.family.entity.WCloudRoomInfoList;
import com.lanmenex.smartlife.sdk.family.entity.WCloudRoomOrderInfo;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HouseService {
    /** Rooms a house gets when it is created without a room list. */
    static final List<String> DEFAULT_ROOMS = Arrays.asList("Living Room", "Bedroom", "Kitchen");

    private HouseService() {
    }

    public static List<ArgHouseInfo> houseList() throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        List<ArgHouseInfo> list = new ArrayList<>();
        for (Records.House house : store.houses.values()) {
            if (store.inHouse(uid, house)) {
                list.add(houseInfo(house, uid));
            }
        }
        return list;
    }

    /**
     * Creates a house owned by the signed-in user. With roomNames null it gets the default
     * rooms; otherwise exactly the named ones. Recommended scenes are added to it.
     */
    public static ArgHouseInfo createHouse(String name, String address, List<String> roomNames) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.House house = new Records.House();
        house.id = store.nextHouseId++;
        house.name = CloudStore.requireText(name, "house name");
        house.address = address == null ? "" : address;
        house.ownerUid = uid;
        house.createTime = store.now();
        for (String roomName : roomNames == null ? DEFAULT_ROOMS : roomNames) {
            addRoom(store, house, CloudStore.requireText(roomName, "room name"));
        }
        store.houses.put(house.id, house);
        SceneService.addRecommendedScenes(store, house);
        return houseInfo(house, uid);
    }

    /** The owner deletes the house with everything in it; a member leaves it. */
    public static Object deleteHouse(String houseId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.House house = store.visibleHouse(uid, CloudStore.parseId(houseId));
        if (house.ownerUid.equals(uid)) {
            store.removeHouse(house);
        } else {
            house.members.removeIf(member -> member.uid.equals(uid));
        }
        return idAnswer("house_id", house.id);
    }

    public static Object renameHouse(String newName, String houseId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.House house = store.ownedHouse(store.requireUid(), CloudStore.parseId(houseId));
        house.name = CloudStore.requireText(newName, "house name");
        return idAnswer("house_id", house.id);
    }

    public static Object changeAddress(String newAddress, String houseId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.House house = store.ownedHouse(store.requireUid(), CloudStore.parseId(houseId));
        house.address = newAddress == null ? "" : newAddress;
        return idAnswer("house_id", house.id);
    }

    /** The snapshot of one house as the signed-in user sees it. */
    public static WCloudRoomInfoList snapshot(String houseId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.House house = store.visibleHouse(uid, CloudStore.parseId(houseId));
        WCloudRoomInfoList info = new WCloudRoomInfoList();
        info.setHouseId(house.id);
        info.setName(house.name);
        info.setAddress(house.address);
        info.setOwnerId(house.ownerUid);
        info.setUserId(uid);

        List<WCloudRoomInfoList.WCloudRoomInfo> rooms = new ArrayList<>();
        for (Records.Room room : sortedRooms(house)) {
            WCloudRoomInfoList.WCloudRoomInfo roomInfo = roomInfo(room);
            roomInfo.setDeviceList(new ArrayList<>());
            rooms.add(roomInfo);
        }
        List<WCloudDevice> unplaced = new ArrayList<>();
        for (Records.Device device : store.devices.values()) {
            if (device.houseId == house.id) {
                WCloudDevice answer = DeviceService.device(store, device, uid);
                WCloudRoomInfoList.WCloudRoomInfo roomInfo = null;
                for (WCloudRoomInfoList.WCloudRoomInfo candidate : rooms) {
                    if (candidate.getId() == device.roomId) {
                        roomInfo = candidate;
                    }
                }
                if (roomInfo == null) {
                    unplaced.add(answer);
                } else {
                    roomInfo.getDeviceList().add(answer);
                }
            } else if (device.sharedTo.contains(uid)) {
                // A device shared with the user directly shows in each of the user's houses.
                WCloudDevice answer = DeviceService.device(store, device, uid);
                answer.setHouseId(house.id);
                answer.setRoomId(-1);
                answer.setRoomName("");
                unplaced.add(answer);
            }
        }
        info.setRoomList(rooms);
        info.setDeviceList(unplaced);

        List<WCloudRoomInfoList.WCloudHouseMember> members = new ArrayList<>();
        members.add(member(store, house.ownerUid, null, "owner"));
        for (Records.Member member : house.members) {
            members.add(member(store, member.uid, member.shareNickName, "member"));
        }
        info.setHouseMember(members);

        List<WCloudGroupInfo> groups = new ArrayList<>();
        for (Records.Group group : store.groups.values()) {
            if (group.houseId == house.id || group.sharedTo.contains(uid)) {
                groups.add(GroupService.groupInfo(store, group, uid, false));
            }
        }
        info.setDeviceGroupList(groups);
        return info;
    }

    public static WCloudRoomInfoList.WCloudRoomInfo createRoom(String houseId, String name) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.House house = store.ownedHouse(store.requireUid(), CloudStore.parseId(houseId));
        Records.Room room = addRoom(store, house, CloudStore.requireText(name, "room name"));
        WCloudRoomInfoList.WCloudRoomInfo info = roomInfo(room);
        info.setDeviceList(new ArrayList<>());
        return info;
    }

    /** Deletes the room; its devices stay in the house, in no room. */
    public static Object deleteRoom(String roomId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.Room room = ownedRoom(store, roomId);
        Records.House house = store.houses.get(room.houseId);
        house.rooms.remove(room);
        for (Records.Device device : store.devices.values()) {
            if (device.houseId == house.id && device.roomId == room.id) {
                device.roomId = -1;
            }
        }
        return idAnswer("room_id", room.id);
    }

    public static Object renameRoom(String roomId, String name) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.Room room = ownedRoom(store, roomId);
        room.name = CloudStore.requireText(name, "room name");
        return idAnswer("room_id", room.id);
    }

    /** Sets room positions; every room must belong to one house the user owns. */
    public static Object reorderRooms(List<WCloudRoomOrderInfo> orders) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        if (orders == null || orders.isEmpty()) {
            throw CloudError.of(CloudError.PARAM_INVALID, "room order missing");
        }
        List<Records.Room> rooms = new ArrayList<>();
        Integer houseId = null;
        for (WCloudRoomOrderInfo order : orders) {
            Records.Room room = ownedRoom(store, String.valueOf(order.getRoom_id()));
            if (houseId != null && houseId != room.houseId) {
                throw CloudError.of(CloudError.PARAM_INVALID, "rooms of several houses");
            }
            houseId = room.houseId;
            rooms.add(room);
        }
        for (int i = 0; i < rooms.size(); i++) {
            rooms.get(i).order = orders.get(i).getOrder_number();
        }
        return idAnswer("house_id", houseId);
    }

    /**
     * Moves the listed devices (ids joined by commas) into the room, or into no room for -1.
     * Ids the cloud does not know (e.g. local Bluetooth devices) are skipped.
     */
    public static Object moveDevices(String deviceIds, int roomId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        List<Records.Device> moved = new ArrayList<>();
        for (String id : Catalog.splitKeys(deviceIds)) {
            Records.Device device = store.devices.get(id);
            if (device != null && store.sees(uid, device)) {
                moved.add(device);
            }
        }
        if (moved.isEmpty()) {
            throw CloudError.of(CloudError.DEVICE_NOT_FOUND);
        }
        for (Records.Device device : moved) {
            Records.House house = store.houses.get(device.houseId);
            if (house == null || !store.inHouse(uid, house)) {
                throw CloudError.of(CloudError.NO_PERMISSION);
            }
            if (roomId != -1 && house.room(roomId) == null) {
                throw CloudError.of(CloudError.ROOM_NOT_FOUND);
            }
        }
        for (Records.Device device : moved) {
            device.roomId = roomId;
        }
        return idAnswer("room_id", roomId);
    }

    /** The owner adds an existing account to the house. */
    public static Object shareHouse(int houseId, String account) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.House house = store.ownedHouse(uid, houseId);
        Records.Account invitee = store.requireAccount(account);
        if (invitee.uid.equals(uid)) {
            throw CloudError.of(CloudError.SHARE_TO_SELF);
        }
        if (house.member(invitee.uid) != null) {
            throw CloudError.of(CloudError.ALREADY_MEMBER);
        }
        Records.Member member = new Records.Member();
        member.uid = invitee.uid;
        house.members.add(member);
        return idAnswer("house_id", house.id);
    }

    public static Object renameMember(String nickName, String account, int houseId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.House house = store.ownedHouse(store.requireUid(), houseId);
        Records.Member member = house.member(store.requireAccount(account).uid);
        if (member == null) {
            throw CloudError.of(CloudError.ACCOUNT_NOT_FOUND, "not a member");
        }
        member.shareNickName = nickName;
        return idAnswer("house_id", house.id);
    }

    /** The owner removes a member, or a member removes themself. */
    public static Object removeMember(String account, int houseId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.House house = store.visibleHouse(uid, houseId);
        Records.Account removed = store.requireAccount(account);
        if (!house.ownerUid.equals(uid) && !removed.uid.equals(uid)) {
            throw CloudError.of(CloudError.NO_PERMISSION);
        }
        if (!house.members.removeIf(member -> member.uid.equals(removed.uid))) {
            throw CloudError.of(CloudError.ACCOUNT_NOT_FOUND, "not a member");
        }
        return idAnswer("house_id", house.id);
    }

    static ArgHouseInfo houseInfo(Records.House house, String uid) {
        ArgHouseInfo info = new ArgHouseInfo();
        info.setHouseId(house.id);
        info.setName(house.name);
        info.setAddress(house.address);
        info.setOwnerId(house.ownerUid);
        info.setUserId(uid);
        info.setRoomNum(house.rooms.size());
        info.setCreateTime(house.createTime);
        return info;
    }

    private static Records.Room addRoom(CloudStore store, Records.House house, String name) {
        Records.Room room = new Records.Room();
        room.id = store.nextRoomId++;
        room.houseId = house.id;
        room.name = name;
        room.order = house.rooms.size() + 1;
        house.rooms.add(room);
        return room;
    }

    private static Records.Room ownedRoom(CloudStore store, String roomId) throws WCloudHTTPError {
        String uid = store.requireUid();
        Object[] found = store.findRoom(CloudStore.parseId(roomId));
        if (found == null || !store.inHouse(uid, (Records.House) found[0])) {
            throw CloudError.of(CloudError.ROOM_NOT_FOUND);
        }
        if (!((Records.House) found[0]).ownerUid.equals(uid)) {
            throw CloudError.of(CloudError.NO_PERMISSION);
        }
        return (Records.Room) found[1];
    }

    private static List<Records.Room> sortedRooms(Records.House house) {
        List<Records.Room> rooms = new ArrayList<>(house.rooms);
        rooms.sort(Comparator.comparingInt((Records.Room room) -> room.order).thenComparingInt(room -> room.id));
        return rooms;
    }

    private static WCloudRoomInfoList.WCloudRoomInfo roomInfo(Records.Room room) {
        WCloudRoomInfoList.WCloudRoomInfo info = new WCloudRoomInfoList.WCloudRoomInfo();
        info.setId(room.id);
        info.setName(room.name);
        info.setOrderNumber(room.order);
        info.setHouseId(room.houseId);
        return info;
    }

    private static WCloudRoomInfoList.WCloudHouseMember member(CloudStore store, String uid, String shareNickName,
                                                               String role) {
        Records.Account account = store.accountByUid(uid);
        WCloudRoomInfoList.WCloudHouseMember member = new WCloudRoomInfoList.WCloudHouseMember();
        member.setUid(uid);
        member.setUsername(account == null ? "" : account.username);
        member.setNickName(account == null ? "" : account.nickName);
        member.setShareNickName(shareNickName);
        member.setIcon(account == null ? "" : account.icon);
        member.setRole(role);
        return member;
    }

    static Map<String, Object> idAnswer(String key, Object id) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(key, id);
        return answer;
    }
}
