/*
 * Declares the Room queries for the device table, in three groups: inserts and updates, deletes
 * that differ in which device types they keep, and reads that return either observable LiveData or
 * a plain list. Rows typed local_ble survive every clear variant. zdk_group rows are kept by
 * clearCloudDevice and removed on their own by clearGroup. In SQL a NULL device_type makes both
 * `!=` and `not in` yield NULL, so a row with no type is never deleted by the clear variants and
 * never returned by loadCloudDevices.
 */
package com.lanmenex.smartlife.data.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lanmenex.smartlife.data.database.entity.DeviceDetail;

import java.util.List;

/**
 * The device table. Rows of type "local_ble" live only here; every other row mirrors the cloud.
 */
@Dao
public interface DeviceDao {

    /**
     * An incoming row that conflicts with a stored one replaces it rather than failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDevices(List<DeviceDetail> devices);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDevice(DeviceDetail deviceDetail);

    @Delete
    void deleteDeviceList(List<DeviceDetail> detailList);

    @Update
    void updateDevice(DeviceDetail device);

    @Update
    void updateDevices(List<DeviceDetail> devices);

    @Query("update device set name = :name where device_id = :deviceId")
    void updateDeviceName(String name, String deviceId);

    /**
     * Matches on room_id alone, so devices with that room id in any house get the new room_name.
     */
    @Query("update device set room_name = :name where room_id = :roomId")
    void updateRoomName(String name, int roomId);

    @Query("delete from device where device_id = :id")
    int deleteById(String id);

    /**
     * Removes every non-local_ble row of the house, zdk_group rows included.
     */
    @Query("delete from device where house_id = :houseId and device_type != 'local_ble'")
    int clear(int houseId);

    /**
     * Same rule as the house-scoped version, applied to all houses at once.
     */
    @Query("delete from device where device_type != 'local_ble'")
    int clear();

    /**
     * Keeps local_ble and zdk_group rows. For example, a house holding one local_ble, one
     * zdk_group and two cloud devices keeps 2 rows and returns 2.
     */
    @Query("delete from device where house_id = :houseId and device_type != 'local_ble' and device_type != 'zdk_group'")
    int clearCloudDevice(int houseId);

    @Query("delete from device where house_id = :houseId and device_type == 'zdk_group'")
    int clearGroup(int houseId);

    /**
     * Newest binding first, where the room-ordered query below lists oldest first.
     */
    @Query("select * from device where house_id = :houseId order by bind_time desc")
    LiveData<List<DeviceDetail>> loadLiveDataAllDevicesByHouseId(int houseId);

    @Query("select * from device where house_id = :houseId and room_id == :roomId")
    LiveData<List<DeviceDetail>> loadAllDeviceByRoomId(int houseId, int roomId);

    /**
     * Lists devices of this owner that sit in the house but outside the given room.
     */
    @Query("select * from device where house_id = :houseId and room_id != :roomId and owner_id = :ownerId")
    LiveData<List<DeviceDetail>> loadAllOtherDeviceByRoomId(int houseId, int roomId, String ownerId);

    @Query("select * from device where house_id = :homeId and room_id = :current_room_id order by bind_time asc")
    LiveData<List<DeviceDetail>> loadAllDeviceByRoomIdOrder(int homeId, int current_room_id);

    @Query("select * from device where house_id = :houseId")
    List<DeviceDetail> loadAllDevicesByHouseId(int houseId);

    @Query("select * from device where device_id = :id")
    LiveData<DeviceDetail> loadDeviceById(String id);

    /**
     * Blocking counterpart of loadDeviceById, giving null when no row matches.
     */
    @Query("select * from device where device_id = :id")
    DeviceDetail getDeviceById(String id);

    @Query("select count(*) from device where house_id = :houseId")
    LiveData<Integer> getDeviceCount(int houseId);

    @Query("select * from device where house_id = :houseId and device_type == 'local_ble'")
    List<DeviceDetail> loadLocalBleDevices(int houseId);

    @Query("select * from device where house_id = :houseId and device_type not in ('local_ble','zdk_group')")
    List<DeviceDetail> loadCloudDevices(int houseId);

    /**
     * Only rows labelled master whose product_key appears in the list, groups excluded.
     */
    @Query("select * from device where house_id = :houseId and product_key in (:productKeyList) and label = 'master' and device_type != 'zdk_group'")
    List<DeviceDetail> loadCloudDevicesByProductKey(int houseId, List<String> productKeyList);
}
