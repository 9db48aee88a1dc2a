/*
 * Room entity for a room row keyed by the cloud room id, filled by convert, which copies all four
 * columns from a cloud room record.
 */
package com.lanmenex.smartlife.data.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.lanmenex.smartlife.sdk.family.entity.WCloudRoomInfoList;

/**
 * One room of a house. Rooms are listed by order_num.
 */
@Entity(tableName = "room")
public class RoomDetail {

    @PrimaryKey
    @ColumnInfo(name = "room_id")
    private int roomId;

    private String name;

    @ColumnInfo(name = "order_num")
    private int orderNum;

    @ColumnInfo(name = "house_id")
    private int houseId;

    public RoomDetail convert(WCloudRoomInfoList.WCloudRoomInfo roomInfo) {
        roomId = roomInfo.getId();
        name = roomInfo.getName();
        // The cloud's order number is copied unchanged into order_num.
        orderNum = roomInfo.getOrderNumber();
        houseId = roomInfo.getHouseId();
        return this;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }
}
