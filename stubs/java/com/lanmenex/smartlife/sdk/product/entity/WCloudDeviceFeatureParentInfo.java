// Stand-in for the cloud SDK's scene features of one or more products.
package com.lanmenex.smartlife.sdk.product.entity;

import java.util.List;

public class WCloudDeviceFeatureParentInfo {
    private List<WCloudDeviceFeatureInfo> condition_list;
    private List<WCloudDeviceFeatureInfo> action_list;

    public List<WCloudDeviceFeatureInfo> getCondition_list() {
        return condition_list;
    }

    public void setCondition_list(List<WCloudDeviceFeatureInfo> condition_list) {
        this.condition_list = condition_list;
    }

    public List<WCloudDeviceFeatureInfo> getAction_list() {
        return action_list;
    }

    public void setAction_list(List<WCloudDeviceFeatureInfo> action_list) {
        this.action_list = action_list;
    }
}
