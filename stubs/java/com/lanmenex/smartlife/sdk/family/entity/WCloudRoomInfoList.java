// Stand-in for the cloud SDK's snapshot of one house: its rooms with their devices, the devices
// in no room, its members and its device groups.
package com.lanmenex.smartlife.sdk.family.entity;

import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupInfo;
import java.util.List;

public class WCloudRoomInfoList {
    private int houseId;
    private String name;
    private String address;
    private String ownerId;
    private String userId;
    private List<WCloudRoomInfo> roomList;
    private List<WCloudDevice> deviceList;
    private List<WCloudHouseMember> houseMember;
    private List<WCloudGroupInfo> deviceGroupList;

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /** The signed-in user. */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<WCloudRoomInfo> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<WCloudRoomInfo> roomList) {
        this.roomList = roomList;
    }

    /** Devices in no room, and devices shared with the user directly. */
    public List<WCloudDevice> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<WCloudDevice> deviceList) {
        this.deviceList = deviceList;
    }

    /** The owner first, then the members. */
    public List<WCloudHouseMember> getHouseMember() {
        return houseMember;
    }

    public void setHouseMember(List<WCloudHouseMember> houseMember) {
        this.houseMember = houseMember;
    }

    public List<WCloudGroupInfo> getDeviceGroupList() {
        return deviceGroupList;
    }

    public void setDeviceGroupList(List<WCloudGroupInfo> deviceGroupList) {
        this.deviceGroupList = deviceGroupList;
    }

    public static class WCloudRoomInfo {
        private int id;
        private String name;
        private int orderNumber;
        private int houseId;
        private List<WCloudDevice> deviceList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /** Position of the room in its house, counted from 1. */
        public int getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(int orderNumber) {
            this.orderNumber = orderNumber;
        }

        public int getHouseId() {
            return houseId;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        public List<WCloudDevice> getDeviceList() {
            return deviceList;
        }

        public void setDeviceList(List<WCloudDevice> deviceList) {
            this.deviceList = deviceList;
        }
    }

    public static class WCloudHouseMember {
        private String uid;
        private String username;
        private String nickName;
        private String shareNickName;
        private String icon;
        /** "owner" or "member". */
        private String role;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /** Account name of the member. */
        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /** The member's own nickname. */
        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /** Nickname the house owner gave the member. */
        public String getShareNickName() {
            return shareNickName;
        }

        public void setShareNickName(String shareNickName) {
            this.shareNickName = shareNickName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setRole(String role) {
            this.role = role;
        }
    }
}
