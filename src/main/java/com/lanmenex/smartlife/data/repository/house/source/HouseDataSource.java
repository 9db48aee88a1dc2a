/*
 * Declares the cloud calls for houses: list, create, delete, rename and change the address. Rename
 * and address changes take the local HouseDetail entity instead of an id.
 */
package com.lanmenex.smartlife.data.repository.house.source;

import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.List;

/**
 * House operations against the cloud, mirrored into the local house table on success.
 */
public interface HouseDataSource {

    void fetchHouseList(WCloudHttpCallback<List<ArgHouseInfo>> callback);

    void createHouse(String name, WCloudHttpCallback<ArgHouseInfo> callback);

    /**
     * Unlike the overload above, this one also takes the room names to create and reports through
     * OnViewStateCallback.
     */
    void createHouse(String name, List<String> roomList, OnViewStateCallback<ArgHouseInfo> callback);

    void deleteHouse(int houseId, WCloudHttpCallback<Object> callback);

    void modifyHouseName(HouseDetail houseDetail, String newName, OnViewStateCallback<Object> callback);

    void modifyHouseAddress(HouseDetail houseDetail, String newAddress, OnViewStateCallback<Object> callback);
}
