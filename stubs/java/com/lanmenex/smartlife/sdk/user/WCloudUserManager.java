// Stand-in for the cloud SDK's user manager: the user's shares, and withdrawing them.
package com.lanmenex.smartlife.sdk.user;

import com.lanmenex.smartlife.sdk.cloud.CloudCall;
import com.lanmenex.smartlife.sdk.cloud.HouseService;
import com.lanmenex.smartlife.sdk.cloud.ShareService;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

public class WCloudUserManager {

    public void fetchMyShareAndAcceptDevices(WCloudHttpCallback<WCloudUserShareAndAcceptPlus> callback) {
        CloudCall.run(callback, ShareService::myShares);
    }

    /** The house owner removes a member, or a member leaves. */
    public void deleteShareUser(String account, int houseId, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> HouseService.removeMember(account, houseId));
    }

    public void deleteShareDevice(String account, String deviceId, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> ShareService.removeDeviceShare(account, deviceId));
    }

    public void deleteShareDeviceGroup(String account, int groupId, WCloudHttpCallback<Object> callback) {
        CloudCall.run(callback, () -> ShareService.removeGroupShare(account, groupId));
    }
}
