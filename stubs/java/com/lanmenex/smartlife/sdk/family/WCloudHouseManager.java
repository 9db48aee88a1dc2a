// Stand-in for the cloud SDK's house manager.
package com.lanmenex.smartlife.sdk.family;

import com.lanmenex.smartlife.sdk.cloud.CloudCall;
import com.lanmenex.smartlife.sdk.cloud.HouseService;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.ArrayList;
import java.util.List;

public class WCloudHouseManager {
    private static final WCloudHouseManager INSTANCE = new WCloudHouseManager();

    public static WCloudHouseManager initialize() {
        return INSTANCE;
    }

    /** Every house the user owns or is a member of. */
    public void fetchHouseList(WCloudHttpCallback<List<ArgHouseInfo>> callback) {
        CloudCall.run(callback, HouseService::houseList);
    }

    /** A new house with the default rooms. */
    public void createNewHouse(String name, String address, WCloudHttpCallback<ArgHouseInfo> callback) {
        CloudCall.run(callback, () -> HouseService.createHouse(name, address, null));
    }

    /** A new house with exactly the named rooms. */
    public void createNewHouse(String name, String address, List<String> roomNames,
                               WCloudHttpCallback<ArgHouseInfo> callback) {
        List<String> copy = roomNames == null ? new ArrayList<>() : new ArrayList<>(roomNames);
        CloudCall.run(callback, () -> HouseService.createHouse(name, address, copy));
    }

    /** The owner deletes the house with everything in it; a member leaves it. */
    public void deleteHouse(String houseId, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> HouseService.deleteHouse(houseId));
    }

    public void modifyHouseName(String newName, String houseId, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> HouseService.renameHouse(newName, houseId));
    }

    public void modifyHouseAddr(String newAddress, String houseId, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> HouseService.changeAddress(newAddress, houseId));
    }
}
