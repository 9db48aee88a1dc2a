/*
 * Room entity for a house row keyed by the cloud's house id. It is built from a house-info record
 * or a room-list snapshot through the two convert overloads, which both overwrite all six columns
 * and differ only in how roomNum is obtained. isMaster compares the stored owner and user ids.
 */
package com.lanmenex.smartlife.data.database.entity;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;
import com.lanmenex.smartlife.sdk.family.entity.WCloudRoomInfoList;

/**
 * One house the user owns or has joined. userId is the user the row was fetched for, so the user
 * owns the house when ownerId equals userId.
 */
@Entity(tableName = "house")
public class HouseDetail {

    @PrimaryKey
    @ColumnInfo(name = "house_id")
    private int houseId;

    private String name;

    private String address;

    @ColumnInfo(name = "owner_id")
    private String ownerId;

    @ColumnInfo(name = "user_id")
    private String userId;

    @ColumnInfo(name = "room_num")
    private int roomNum;

    public HouseDetail convert(ArgHouseInfo info) {
        houseId = info.getHouseId();
        name = info.getName();
        address = info.getAddress();
        ownerId = info.getOwnerId();
        userId = info.getUserId();
        roomNum = info.getRoomNum();
        return this;
    }

    /**
     * Takes the house fields of a room snapshot. The room count is the number of rooms listed.
     */
    public HouseDetail convert(WCloudRoomInfoList roomInfoList) {
        houseId = roomInfoList.getHouseId();
        name = roomInfoList.getName();
        address = roomInfoList.getAddress();
        ownerId = roomInfoList.getOwnerId();
        userId = roomInfoList.getUserId();
        // A null room list counts as zero rooms; a list of three rooms gives roomNum 3.
        roomNum = roomInfoList.getRoomList() == null ? 0 : roomInfoList.getRoomList().size();
        return this;
    }

    public boolean isMaster() {
        // TextUtils.equals treats two nulls as equal, so a row with neither id set counts as
        // owned, while one null and one set id gives false.
        return TextUtils.equals(ownerId, userId);
    }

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }
}
