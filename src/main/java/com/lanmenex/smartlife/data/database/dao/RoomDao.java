/*
 * Declares reads and writes on room rows, scoped by room or by house. The two loaders that return
 * each room with its devices are marked @Transaction, so the room query and the device lookup see
 * the same data. The remaining methods read or change room rows alone, by room id or by house.
 */
package com.lanmenex.smartlife.data.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;

import java.util.List;

/**
 * The room table. Room lists come in order_num order.
 */
@Dao
public interface RoomDao {

    /**
     * Emits null through the LiveData when no room has both the given id and house.
     */
    @Transaction
    @Query("select * from room where room_id = :roomId and house_id = :houseId")
    LiveData<RoomAndDeviceList> loadRoomAndDeviceListById(int roomId, int houseId);

    /**
     * Matches on room_id alone, with no house filter.
     */
    @Query("select * from room where room_id = :roomId")
    LiveData<RoomDetail> loadRoomById(int roomId);

    @Transaction
    @Query("select * from room where house_id = :houseId order by order_num asc")
    LiveData<List<RoomAndDeviceList>> loadAllRoomAndDeviceListById(int houseId);

    @Query("select * from room where house_id = :houseId order by order_num asc")
    LiveData<List<RoomDetail>> loadAllRoomByHouseId(int houseId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRoom(RoomDetail room);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRoom(List<RoomDetail> roomList);

    @Query("delete from room where house_id = :houseId")
    void clear(int houseId);

    @Query("delete from room where room_id = :roomId")
    void deleteRoomById(int roomId);

    /**
     * Changes only the name column; the other columns keep their values.
     */
    @Query("update room set name = :name where room_id = :roomId")
    void updateName(int roomId, String name);

    @Query("update room set order_num = :orderNum where room_id = :roomId")
    void updateOrderNum(int roomId, int orderNum);

    /**
     * Each room is matched by room_id; a room with no stored row changes nothing.
     */
    @Update
    void updateRooms(List<RoomDetail> roomList);
}
