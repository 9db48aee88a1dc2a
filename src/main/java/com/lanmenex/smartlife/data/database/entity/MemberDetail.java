package com.lanmenex.smartlife.data.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.lanmenex.smartlife.sdk.family.entity.WCloudRoomInfoList;

/**
 * One member of a house, known to the cloud by username and house id.
 */
@Entity(tableName = "member")
public class MemberDetail {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private String username;

    @ColumnInfo(name = "house_id")
    private int houseId;

    @ColumnInfo(name = "share_nick_name")
    private String shareNickName;

    /**
     * Takes the member's username and share nickname. The house id is set by the caller.
     */
    public MemberDetail convert(WCloudRoomInfoList.WCloudHouseMember member) {
        username = member.getUsername();
        shareNickName = member.getShareNickName();
        return this;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getShareNickName() {
        return shareNickName;
    }

    public void setShareNickName(String shareNickName) {
        this.shareNickName = shareNickName;
    }
}
