// Stand-in for the cloud SDK's room manager, including the house snapshot.
package com.lanmenex.smartlife.sdk.family;

import com.lanmenex.smartlife.sdk.cloud.CloudCall;
import com.lanmenex.smartlife.sdk.cloud.HouseService;
import com.lanmenex.smartlife.sdk.family.entity.WCloudRoomInfoList;
import com.lanmenex.smartlife.sdk.family.entity.WCloudRoomOrderInfo;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.ArrayList;
import java.util.List;

public class WCloudRoomManager {
    private static final WCloudRoomManager INSTANCE = new WCloudRoomManager();

    public static WCloudRoomManager initialize() {
        return INSTANCE;
    }

    /** The house's rooms with their devices, devices in no room, members and groups. */
    public void fetchHouseRoomListAndDeives(String houseId, WCloudHttpCallback<WCloudRoomInfoList> callback) {
        CloudCall.run(callback, () -> HouseService.snapshot(houseId));
    }

    /** Deletes the room; its devices stay in the house, in no room. */
    public void deleteRoom(String roomId, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> HouseService.deleteRoom(roomId));
    }

    public void createNewRoom(String houseId, String name, WCloudHttpCallback<WCloudRoomInfoList.WCloudRoomInfo> callback) {
        CloudCall.run(callback, () -> HouseService.createRoom(houseId, name));
    }

    public void modifyRoomName(String roomId, String name, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> HouseService.renameRoom(roomId, name));
    }

    public void modifyRoomOrder(List<WCloudRoomOrderInfo> orders, WCloudHttpCallback<Object> callback) {
        List<WCloudRoomOrderInfo> copy = new ArrayList<>();
        if (orders != null) {
            for (WCloudRoomOrderInfo order : orders) {
                WCloudRoomOrderInfo item = new WCloudRoomOrderInfo();
                item.setRoom_id(order.getRoom_id());
                item.setOrder_number(order.getOrder_number());
                copy.add(item);
            }
        }
        CloudCall.run(callback, () -> HouseService.reorderRooms(copy));
    }

    /** Moves devices (ids joined by commas) into the room, or into no room for -1. */
    public void updateDeviceRoom(String deviceIds, int roomId, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> HouseService.moveDevices(deviceIds, roomId));
    }
}
