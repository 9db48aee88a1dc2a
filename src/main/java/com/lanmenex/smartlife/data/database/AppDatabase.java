package com.lanmenex.smartlife.data.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lanmenex.smartlife.data.database.dao.DeviceDao;
import com.lanmenex.smartlife.data.database.dao.HouseDao;
import com.lanmenex.smartlife.data.database.dao.MemberDao;
import com.lanmenex.smartlife.data.database.dao.RoomDao;
import com.lanmenex.smartlife.data.database.dao.UserDao;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.database.entity.MemberDetail;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.data.database.entity.UserDetail;

/**
 * The app's local cache, one instance per process. Its DAOs are called from SDK callback threads,
 * Rx io threads and the main thread alike (models read plain lists on the calling thread), so
 * main-thread queries are allowed.
 */
@Database(entities = {DeviceDetail.class, HouseDetail.class, RoomDetail.class, MemberDetail.class, UserDetail.class},
        version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "smart_life.db";

    private static volatile AppDatabase sInstance;

    public static AppDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return sInstance;
    }

    public abstract DeviceDao deviceDao();

    public abstract HouseDao houseDao();

    public abstract RoomDao roomDao();

    public abstract MemberDao memberDao();

    public abstract UserDao userDao();
}
