// Stand-in for the cloud SDK's device manager: property state of several devices at once.
package com.lanmenex.smartlife.sdk.device;

import com.lanmenex.smartlife.sdk.cloud.CloudCall;
import com.lanmenex.smartlife.sdk.cloud.DeviceService;
import com.lanmenex.smartlife.sdk.common.entity.WCloudListInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceProperty;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceRequestInfo;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.ArrayList;
import java.util.List;

public class WCloudDeviceManager {
    private static final WCloudDeviceManager INSTANCE = new WCloudDeviceManager();

    public static WCloudDeviceManager sharedInstance() {
        return INSTANCE;
    }

    /** One entry per requested device the user sees: online_status and dp_status. */
    public void fetchDevicesPropertyStatus(List<WCloudDeviceRequestInfo> devices,
                                           WCloudHttpCallback<WCloudListInfo<WCloudDeviceProperty>> callback) {
        List<WCloudDeviceRequestInfo> copy = devices == null ? new ArrayList<>() : new ArrayList<>(devices);
        CloudCall.run(callback, () -> DeviceService.properties(copy));
    }
}
