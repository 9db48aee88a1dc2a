/*
 * Declares the cloud calls for device groups: create one in a house, list the groups a device
 * belongs to, rename, delete, read and update members, remove one device, get a share code, send
 * one command map to the whole group, and look up product keys. Each call hands its result to the
 * WCloudHttpCallback passed last, typed by what the call yields. Calls with no useful payload use
 * Object.
 */
package com.lanmenex.smartlife.data.repository.group.source;

import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupInfo;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.share.entity.WCloudDeviceShareCode;

import java.util.List;
import java.util.Map;

/**
 * Device group operations against the cloud.
 */
public interface GroupDataSource {

    /**
     * devices may be null.
     */
    void createGroup(int houseId, String groupName, List<? extends WCloudDevice> devices,
                     WCloudHttpCallback<WCloudGroupInfo> callback);

    /**
     * Keyed by device id as a String, while every other group call here keys by the int group id.
     */
    void fetchDeviceInGroups(String deviceId, WCloudHttpCallback<List<WCloudGroupInfo>> callback);

    void updateGroupName(int groupId, String groupName, WCloudHttpCallback<Object> callback);

    void deleteGroup(int groupId, WCloudHttpCallback<Object> callback);

    void fetchGroupDevices(int groupId, WCloudHttpCallback<WCloudGroupInfo> callback);

    void updateGroupDevices(int groupId, List<? extends WCloudGroupDevice> devices, WCloudHttpCallback<Object> callback);

    void exitGroup(int groupId, String deviceId, WCloudHttpCallback<Object> callback);

    void fetchGroupShareCode(int groupId, WCloudHttpCallback<WCloudDeviceShareCode> callback);

    /**
     * One map of commands is sent for the whole group, not per device.
     */
    void groupSendCommand(int groupId, Map<String, Object> commands, WCloudHttpCallback<Object> callback);

    void fetchGroupProductKeys(String productKey, WCloudHttpCallback<List<String>> callback);
}
