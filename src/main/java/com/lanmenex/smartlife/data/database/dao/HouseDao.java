/*
 * Declares the Room queries for the house table: user- and id-scoped reads, whole-table and per-id
 * deletes, inserts that replace on conflict, and two ways to change room_num.
 */
package com.lanmenex.smartlife.data.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lanmenex.smartlife.data.database.entity.HouseDetail;

import java.util.List;

/**
 * The house table, one row per house id.
 */
@Dao
public interface HouseDao {

    /**
     * Emits a fresh list each time the house table changes while observed.
     */
    @Query("select * from house where user_id = :userId")
    LiveData<List<HouseDetail>> loadAllHouseByUser(String userId);

    @Query("select * from house where house_id = :houseId")
    LiveData<HouseDetail> loadHouseLiveDataById(int houseId);

    /**
     * Blocking read that gives null when no row has this id.
     */
    @Query("select * from house where house_id = :houseId")
    HouseDetail loadHouseById(int houseId);

    @Query("delete from house")
    void clear();

    /**
     * A conflicting row replaces the stored one, so re-inserting a house overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHouse(List<HouseDetail> houseList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHouse(HouseDetail house);

    @Query("delete from house where house_id = :houseId")
    void deleteHouseById(int houseId);

    @Update
    void updateHouse(HouseDetail house);

    /**
     * Adds num, which may be negative, to the house's room count.
     */
    @Query("update house set room_num = room_num + :num where house_id = :houseId")
    void roomNumUpdate(int num, int houseId);

    /**
     * Sets an absolute count, where roomNumUpdate adds a delta to the stored value.
     */
    @Query("update house set room_num = :roomNum where house_id = :houseId")
    void replaceRoomNum(int roomNum, int houseId);
}
