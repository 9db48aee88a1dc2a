/*
 * Declares Room access to the user table: a live lookup of one profile by uid, a whole-row insert
 * that replaces any row with the same uid, and single-column updates of name and icon.
 */
package com.lanmenex.smartlife.data.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanmenex.smartlife.data.database.entity.UserDetail;

/**
 * The user table, keyed by uid.
 */
@Dao
public interface UserDao {

    @Query("select * from user where uid = :uid")
    LiveData<UserDetail> queryUserInfo(String uid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(UserDetail user);

    /**
     * An update whose uid matches no row changes nothing and never creates a row.
     */
    @Query("update user set name = :name where uid = :uid")
    void updateNameById(String name, String uid);

    @Query("update user set icon = :icon where uid = :uid")
    void updateIconById(String icon, String uid);
}
