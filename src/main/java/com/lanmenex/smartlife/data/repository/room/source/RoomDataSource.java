/*
 * Declares the cloud calls for rooms inside a house: fetch all rooms with their devices, create,
 * delete, rename and reorder. The whole new order goes in one call as a list of
 * WCloudRoomOrderInfo.
 */
package com.lanmenex.smartlife.data.repository.room.source;

import com.lanmenex.smartlife.sdk.family.entity.WCloudRoomInfoList;
import com.lanmenex.smartlife.sdk.family.entity.WCloudRoomOrderInfo;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.List;

/**
 * Room operations against the cloud, mirrored into the local tables on success.
 */
public interface RoomDataSource {

    void fetchHouseAllRoomAndDevices(int houseId, WCloudHttpCallback<WCloudRoomInfoList> callback);

    /**
     * Needs both the house id and the room id.
     */
    void deleteRoomById(int houseId, int roomId, WCloudHttpCallback<Object> callback);

    void createNewRoom(int houseId, String name, WCloudHttpCallback<WCloudRoomInfoList.WCloudRoomInfo> callback);

    void modifyRoomName(int roomId, String roomName, WCloudHttpCallback<Object> callback);

    void modifyRoomOrder(List<WCloudRoomOrderInfo> orderInfoList, WCloudHttpCallback<Object> callback);
}
