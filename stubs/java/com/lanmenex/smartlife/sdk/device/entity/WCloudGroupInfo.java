// Stand-in for the cloud SDK's device group.
package com.lanmenex.smartlife.sdk.device.entity;

import java.util.List;

public class WCloudGroupInfo {
    private int groupId;
    private String groupName;
    private String productKey;
    private String productIcon;
    private long createTime;
    private String label;
    private int houseId;
    private String ownerId;
    private List<WCloudGroupDevice> devices;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getProductIcon() {
        return productIcon;
    }

    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /** "master" for the group's owner, "share" for others. */
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public List<WCloudGroupDevice> getDevices() {
        return devices;
    }

    public void setDevices(List<WCloudGroupDevice> devices) {
        this.devices = devices;
    }
}
