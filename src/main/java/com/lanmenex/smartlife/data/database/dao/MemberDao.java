/*
 * Declares the reads and writes for member rows, all scoped to one house or one row: a live list
 * per house, a per-house wipe, a batch insert that overwrites on conflict, and single-row delete
 * and update.
 */
package com.lanmenex.smartlife.data.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lanmenex.smartlife.data.database.entity.MemberDetail;

import java.util.List;

/**
 * The member table, the members of each house.
 */
@Dao
public interface MemberDao {

    @Query("select * from member where house_id = :houseId")
    LiveData<List<MemberDetail>> loadAllMemberLiveDataByHouseId(int houseId);

    @Query("delete from member where house_id = :houseId")
    void clear(int houseId);

    /**
     * With REPLACE, an incoming member whose key already exists overwrites the stored row instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMember(List<MemberDetail> memberList);

    @Delete
    void delete(MemberDetail member);

    @Update
    void update(MemberDetail member);
}
