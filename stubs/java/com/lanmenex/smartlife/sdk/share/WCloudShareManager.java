// Stand-in for the cloud SDK's share manager: sharing devices, groups, rooms and houses with
// accounts, and share codes.
package com.lanmenex.smartlife.sdk.share;

import com.lanmenex.smartlife.sdk.cloud.CloudCall;
import com.lanmenex.smartlife.sdk.cloud.HouseService;
import com.lanmenex.smartlife.sdk.cloud.ShareService;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.share.entity.WCloudDeviceShareCode;

public class WCloudShareManager {

    /** Shares the device with the account; the two numbers are not used by this cloud. */
    public void shareDevice(int shareType, int permission, String deviceId, String username, String username2,
                            WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> ShareService.shareDevice(deviceId, username));
    }

    public void shareDevice(String deviceId, String mobile, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> ShareService.shareDevice(deviceId, mobile));
    }

    /** A code another user can scan to receive the device; the number is not used by this cloud. */
    public void fetchDeviceShareCode(int shareType, String deviceId, WCloudHttpCallback<WCloudDeviceShareCode> callback) {
        CloudCall.run(callback, () -> ShareService.deviceCode(deviceId));
    }

    /** Accepts a "device##..." or "group##..." code for the signed-in user. */
    public void deviceShareByCode(String code, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> ShareService.acceptCode(code));
    }

    public void shareGroup(String username, int groupId, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> ShareService.shareGroup(username, groupId));
    }

    public void fetchGroupShareCode(int groupId, WCloudHttpCallback<WCloudDeviceShareCode> callback) {
        CloudCall.run(callback, () -> ShareService.groupCode(groupId));
    }

    /** Adds the account as a member of the house. */
    public void shareHouse(int houseId, String account, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> HouseService.shareHouse(houseId, account));
    }

    /** Shares the devices now in the room with the account. */
    public void shareRoom(int roomId, String account, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> ShareService.shareRoom(roomId, account));
    }

    public void updateShareMemberNickName(String nickName, String username, int houseId,
                                          WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> HouseService.renameMember(nickName, username, houseId));
    }
}
