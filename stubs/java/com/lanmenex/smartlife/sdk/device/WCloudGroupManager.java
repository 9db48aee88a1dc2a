// Stand-in for the cloud SDK's device-group manager.
package com.lanmenex.smartlife.sdk.device;

import com.lanmenex.smartlife.sdk.cloud.CloudCall;
import com.lanmenex.smartlife.sdk.cloud.GroupService;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupInfo;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WCloudGroupManager {

    /** Groups the user's devices (only their ids are read) in the house. */
    public void createGroup(int houseId, String groupName, List<? extends WCloudDevice> devices,
                            WCloudHttpCallback<WCloudGroupInfo> callback) {
        List<WCloudDevice> copy = devices == null ? new ArrayList<>() : new ArrayList<>(devices);
        CloudCall.run(callback, () -> GroupService.create(houseId, groupName, copy));
    }

    public void fetchDeviceInGroups(String deviceId, WCloudHttpCallback<List<WCloudGroupInfo>> callback) {
        CloudCall.run(callback, () -> GroupService.groupsOf(deviceId));
    }

    public void updateGroupName(int groupId, String groupName, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> GroupService.rename(groupId, groupName));
    }

    /** The owner dissolves the group; a user it was shared with drops it. */
    public void deleteGroup(int groupId, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> GroupService.delete(groupId));
    }

    /** The group with its devices. */
    public void fetchGroupDevices(int groupId, WCloudHttpCallback<WCloudGroupInfo> callback) {
        CloudCall.run(callback, () -> GroupService.withDevices(groupId));
    }

    /** Replaces the group's devices (only their ids are read). */
    public void updateGroupDevices(int groupId, List<? extends WCloudGroupDevice> devices,
                                   WCloudHttpCallback<Object> callback) {
        List<WCloudGroupDevice> copy = devices == null ? new ArrayList<>() : new ArrayList<>(devices);
        CloudCall.run(callback, () -> GroupService.setDevices(groupId, copy));
    }

    /** Takes the device out of the group. */
    public void exitGroup(int groupId, String deviceId, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> GroupService.removeDevice(groupId, deviceId));
    }

    public void asyncGroupSendCommand(int groupId, Map<String, Object> commands, WCloudHttpCallback<Object> callback) {
        Map<String, Object> copy = commands == null ? new HashMap<>() : new HashMap<>(commands);
        CloudCall.run(callback, () -> GroupService.sendCommand(groupId, copy));
    }

    /** Product keys that can share a group with the product; empty if it cannot be grouped. */
    public void fetchGroupProductKeys(String productKey, WCloudHttpCallback<List<String>> callback) {
        CloudCall.run(callback, () -> GroupService.groupableKeys(productKey));
    }
}
