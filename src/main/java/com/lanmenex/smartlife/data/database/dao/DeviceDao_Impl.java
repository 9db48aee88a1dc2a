/*
 * Maps rows of the `device` table to DeviceDetail objects and back, for the DeviceDao interface,
 * using the Room database passed to the constructor. The constructor sets up one insertion
 * adapter, two delete/update adapters and seven shared statements, and each write method borrows
 * one of them inside its own transaction, so a failure part-way leaves the table unchanged. Reads
 * come in two forms: blocking methods that query on the caller's thread and return a list or one
 * row, and LiveData methods whose stored query is re-run whenever Room's invalidation tracker
 * reports a change to `device`. Every read turns each cursor row into a new DeviceDetail by
 * finding the twenty columns by name and copying them through the setters. Several queries treat
 * rows whose device_type is 'local_ble' or 'zdk_group' apart from the rest, and they do so by
 * plain text comparison in SQL.
 */
package com.lanmenex.smartlife.data.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmenex.smartlife.data.database.entity.DeviceDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeviceDao_Impl implements DeviceDao {
  /**
   * Database that every adapter and statement below is bound to; also used to open and close the
   * transaction around each write and to reach the invalidation tracker that drives the LiveData
   * reads.
   */
  private final RoomDatabase __db;

  /**
   * Its INSERT is compiled once and reused, so insertDevices binds and executes the same statement
   * once for each list element rather than building SQL per row.
   */
  private final EntityInsertionAdapter<DeviceDetail> __insertionAdapterOfDeviceDetail;

  /**
   * Deletes by the integer `id` column only; every other field of the object passed in is ignored
   * when choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceDetail> __deletionAdapterOfDeviceDetail;

  /**
   * Rewrites all twenty columns of the row whose `id` equals the object's id; when no row has that
   * id the table is left as it was.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceDetail> __updateAdapterOfDeviceDetail;

  /**
   * Each SharedSQLiteStatement hands out one compiled statement through acquire() and gets it back
   * through release(); the methods below release in a finally block so the statement can be reused
   * by the next call even after a failure.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceName;

  /**
   * Used only by updateRoomName; its filter is on room_id, not on house or device.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRoomName;

  /**
   * Used by deleteById, which despite its name matches the text device_id column, not the integer
   * `id` the adapters use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * __preparedStmtOfClear is the house-scoped delete used by clear(int); __preparedStmtOfClear_1
   * below is the delete over all houses used by clear().
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfClear_1;

  /**
   * Removes a house's rows except 'local_ble' and 'zdk_group'; the next statement removes only
   * 'zdk_group' rows, so running both removes the same rows with a non-NULL type as the
   * house-scoped clear.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearCloudDevice;

  private final SharedSQLiteStatement __preparedStmtOfClearGroup;

  /**
   * Only creates the adapter and statement objects; SQL is compiled when a statement is first
   * acquired, which calls the matching createQuery().
   */
  public DeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceDetail = new EntityInsertionAdapter<DeviceDetail>(__db) {
      @Override
      public String createQuery() {
        // Columns are listed in the order of bind indexes 1 to 20 below, so adding or moving a
        // column means changing the list and the binds together. OR REPLACE removes any existing
        // row that clashes on a unique key before writing this one. nullif(?, 0) sends an id of 0
        // as NULL, so an object whose id was never set to a nonzero value is not stored under the
        // key 0.
        return "INSERT OR REPLACE INTO `device` (`id`,`bind_time`,`category`,`device_id`,`device_type`,`icon`,`label`,`model`,`name`,`online`,`house_id`,`owner_id`,`product_key`,`product_name`,`room_name`,`room_id`,`switch_status`,`ip`,`mac`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DeviceDetail value) {
        // Primitive fields (id, bind time, house id, room id, switch status) are bound directly;
        // each String is checked first because bindString rejects null, so a null String is
        // written as SQL NULL instead.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getBindTime());
        if (value.getCategory() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCategory());
        }
        if (value.getDeviceId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDeviceId());
        }
        if (value.getDeviceType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDeviceType());
        }
        if (value.getIcon() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getIcon());
        }
        if (value.getLabel() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getLabel());
        }
        if (value.getModel() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getModel());
        }
        if (value.getName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getName());
        }
        if (value.getOnline() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getOnline());
        }
        // house_id is an int bound at index 11, between the online and owner_id strings, matching
        // its place as the 11th column of the INSERT list.
        statement.bindLong(11, value.getHouseId());
        if (value.getOwnerId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getOwnerId());
        }
        if (value.getProductKey() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getProductKey());
        }
        if (value.getProductName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getProductName());
        }
        if (value.getRoomName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getRoomName());
        }
        // room_id and switch_status are ints, so this adapter never stores NULL for them; an
        // object with no room writes whatever getRoomId() returns.
        statement.bindLong(16, value.getRoomId());
        statement.bindLong(17, value.getSwitchStatus());
        if (value.getIp() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getIp());
        }
        if (value.getMac() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getMac());
        }
        if (value.getVersion() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getVersion());
        }
      }
    };
    this.__deletionAdapterOfDeviceDetail = new EntityDeletionOrUpdateAdapter<DeviceDetail>(__db) {
      @Override
      public String createQuery() {
        // Only the row key is bound, so an object whose device_id matches a row but whose id does
        // not deletes nothing.
        return "DELETE FROM `device` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DeviceDetail value) {
        // Index 1 is the sole placeholder of the DELETE above; the value is the same id the insert
        // and update adapters bind first.
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDeviceDetail = new EntityDeletionOrUpdateAdapter<DeviceDetail>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash throw and undo this one statement. The SET list binds
        // indexes 1 to 20 in the insert's column order, and a 21st placeholder carries the WHERE
        // key.
        return "UPDATE OR ABORT `device` SET `id` = ?,`bind_time` = ?,`category` = ?,`device_id` = ?,`device_type` = ?,`icon` = ?,`label` = ?,`model` = ?,`name` = ?,`online` = ?,`house_id` = ?,`owner_id` = ?,`product_key` = ?,`product_name` = ?,`room_name` = ?,`room_id` = ?,`switch_status` = ?,`ip` = ?,`mac` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DeviceDetail value) {
        // SET `id` takes the same value as the WHERE key at index 21, so an update rewrites the
        // row in place and never moves it to another id.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getBindTime());
        if (value.getCategory() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCategory());
        }
        if (value.getDeviceId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDeviceId());
        }
        if (value.getDeviceType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDeviceType());
        }
        if (value.getIcon() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getIcon());
        }
        if (value.getLabel() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getLabel());
        }
        if (value.getModel() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getModel());
        }
        if (value.getName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getName());
        }
        if (value.getOnline() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getOnline());
        }
        // Same index 11 for house_id as in the insert; the two bind methods must stay in step with
        // their own SQL strings separately.
        statement.bindLong(11, value.getHouseId());
        if (value.getOwnerId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getOwnerId());
        }
        if (value.getProductKey() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getProductKey());
        }
        if (value.getProductName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getProductName());
        }
        if (value.getRoomName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getRoomName());
        }
        statement.bindLong(16, value.getRoomId());
        statement.bindLong(17, value.getSwitchStatus());
        if (value.getIp() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getIp());
        }
        if (value.getMac() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getMac());
        }
        if (value.getVersion() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getVersion());
        }
        // The WHERE key; an object whose id is 0 or matches no row changes nothing, and handle()
        // then reports a count of 0.
        statement.bindLong(21, value.getId());
      }
    };
    this.__preparedStmtOfUpdateDeviceName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches device_id as text; every row carrying that device_id gets the new name, not just
        // the first.
        final String _query = "update device set name = ? where device_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRoomName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filters on room_id alone with no house condition, so rows in any house that share the
        // room id all get the new room name.
        final String _query = "update device set room_name = ? where room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the text device_id, so it removes every row sharing that value, which may be
        // more than one.
        final String _query = "delete from device where device_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In SQL, comparing a NULL device_type with `!=` is not true, so rows with a NULL type
        // survive together with the 'local_ble' rows.
        final String _query = "delete from device where house_id = ? and device_type != 'local_ble'";
        return _query;
      }
    };
    this.__preparedStmtOfClear_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same type filter as the statement above but with no house condition, so it clears all
        // houses at once.
        final String _query = "delete from device where device_type != 'local_ble'";
        return _query;
      }
    };
    this.__preparedStmtOfClearCloudDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both inequalities must hold, so only rows whose type is non-NULL and neither 'local_ble'
        // nor 'zdk_group' are deleted for the house.
        final String _query = "delete from device where house_id = ? and device_type != 'local_ble' and device_type != 'zdk_group'";
        return _query;
      }
    };
    this.__preparedStmtOfClearGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // `==` is SQLite's other spelling of `=`; this deletes only the 'zdk_group' rows of the
        // given house.
        final String _query = "delete from device where house_id = ? and device_type == 'zdk_group'";
        return _query;
      }
    };
  }

  /**
   * The whole list is written in one transaction: if any row throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back the rows already written. An empty list opens and
   * commits a transaction with no changes.
   */
  @Override
  public void insertDevices(final List<DeviceDetail> devices) {
    // Room throws IllegalStateException here when the caller has a suspending transaction in its
    // context but this thread is not inside it, which keeps blocking writes out of a coroutine
    // transaction run on another thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceDetail.insert(devices);
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not insert threw; it commits only when setTransactionSuccessful was
      // reached and rolls back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Because the insert uses OR REPLACE, a device whose nonzero id is already stored overwrites
   * that row instead of raising an error.
   */
  @Override
  public void insertDevice(final DeviceDetail deviceDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceDetail.insert(deviceDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Matches rows by each object's integer id, not device_id; handleMultiple executes the DELETE
   * once per element, and the total it returns is discarded here.
   */
  @Override
  public void deleteDeviceList(final List<DeviceDetail> detailList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDeviceDetail.handleMultiple(detailList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Replaces every stored column with the object's values, so a field left null on the object
   * becomes NULL in the table rather than keeping its old value.
   */
  @Override
  public void updateDevice(final DeviceDetail device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDeviceDetail.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * One transaction covers all elements, so if one update aborts on a constraint, the updates
   * before it in the list are rolled back as well.
   */
  @Override
  public void updateDevices(final List<DeviceDetail> devices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDeviceDetail.handleMultiple(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired and bound before the transaction opens and released only after the
   * transaction ends, so it is never given back while still executing.
   */
  @Override
  public void updateDeviceName(final String name, final String deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeviceName.acquire();
    int _argIndex = 1;
    // A null name is bound as NULL and clears the stored name of the matched rows.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    // A null deviceId binds NULL, and `device_id = NULL` is never true in SQL, so no row is
    // changed.
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDeviceName.release(_stmt);
    }
  }

  /**
   * Renames the room on every row with this room_id; roomId is an int, so only the name can be
   * bound as NULL.
   */
  @Override
  public void updateRoomName(final String name, final int roomId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRoomName.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, roomId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRoomName.release(_stmt);
    }
  }

  /**
   * Returns how many rows executeUpdateDelete removed, e.g. 0 when no row has that device_id and 2
   * when two rows share it; the count is read before commit and returned after endTransaction.
   */
  @Override
  public int deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Returns the number of rows removed for this house; local 'local_ble' rows and rows with a NULL
   * device_type stay, as the statement's filter shows.
   */
  @Override
  public int clear(final int houseId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, houseId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * No arguments to bind; returns how many rows were removed across every house.
   */
  @Override
  public int clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear_1.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear_1.release(_stmt);
    }
  }

  /**
   * Returns the count removed; leaves the house's 'local_ble' and 'zdk_group' rows, which
   * clearGroup and nothing else here can then remove separately.
   */
  @Override
  public int clearCloudDevice(final int houseId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCloudDevice.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, houseId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCloudDevice.release(_stmt);
    }
  }

  /**
   * Returns how many 'zdk_group' rows of the house were deleted; other types are untouched.
   */
  @Override
  public int clearGroup(final int houseId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearGroup.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, houseId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearGroup.release(_stmt);
    }
  }

  /**
   * The query is bound once here and captured by the Callable; createLiveData re-runs call() on
   * Room's background executor whenever the tracker marks `device` as changed while the LiveData
   * is observed, and false means the read is not wrapped in a transaction.
   */
  @Override
  public LiveData<List<DeviceDetail>> loadLiveDataAllDevicesByHouseId(final int houseId) {
    // desc puts the most recent bind_time first, e.g. rows with 300, 100 and 200 come back as 300,
    // 200, 100.
    final String _sql = "select * from device where house_id = ? order by bind_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // The table array decides which writes trigger a re-run; since only `device` is listed,
    // changes to other tables never refresh this list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"device"}, false, new Callable<List<DeviceDetail>>() {
      @Override
      public List<DeviceDetail> call() throws Exception {
        // Runs the captured statement on each re-run with no cancellation signal; the same bound
        // houseId is used every time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, not position, so `select *` still maps correctly if the
          // table's column order differs; a column missing from the result throws
          // IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bind_time");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "product_key");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
          final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfSwitchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_status");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          // Sized to the row count up front so the list does not grow while rows are added.
          final List<DeviceDetail> _result = new ArrayList<DeviceDetail>(_cursor.getCount());
          // The cursor starts before the first row, so an empty result skips the loop and returns
          // an empty list, never null.
          while (_cursor.moveToNext()) {
            final DeviceDetail _item;
            _item = new DeviceDetail();
            final int _tmpId;
            // On an Android SQLite cursor getInt and getLong turn a NULL column into 0, so numeric
            // fields of the result are never null.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpBindTime;
            _tmpBindTime = _cursor.getLong(_cursorIndexOfBindTime);
            _item.setBindTime(_tmpBindTime);
            final String _tmpCategory;
            // getString returns null for a NULL column, matching the adapters, which store a null
            // String as NULL.
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            final String _tmpDeviceType;
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            _item.setDeviceType(_tmpDeviceType);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _item.setIcon(_tmpIcon);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            _item.setLabel(_tmpLabel);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            _item.setModel(_tmpModel);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpOnline;
            _tmpOnline = _cursor.getString(_cursorIndexOfOnline);
            _item.setOnline(_tmpOnline);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _item.setHouseId(_tmpHouseId);
            final String _tmpOwnerId;
            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            _item.setOwnerId(_tmpOwnerId);
            final String _tmpProductKey;
            _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
            _item.setProductKey(_tmpProductKey);
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            _item.setProductName(_tmpProductName);
            final String _tmpRoomName;
            _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
            _item.setRoomName(_tmpRoomName);
            final int _tmpRoomId;
            _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            _item.setRoomId(_tmpRoomId);
            final int _tmpSwitchStatus;
            _tmpSwitchStatus = _cursor.getInt(_cursorIndexOfSwitchStatus);
            _item.setSwitchStatus(_tmpSwitchStatus);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            _item.setIp(_tmpIp);
            final String _tmpMac;
            _tmpMac = _cursor.getString(_cursorIndexOfMac);
            _item.setMac(_tmpMac);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            _item.setVersion(_tmpVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, even when a column lookup throws; the statement is
          // not released here because later re-runs need it.
          _cursor.close();
        }
      }

      // Because the bound query is reused across re-runs, it is returned to Room's pool only when
      // this Callable object is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * There is no ORDER BY, so the row order is whatever SQLite's plan gives; callers wanting a
   * stable order have loadAllDeviceByRoomIdOrder.
   */
  @Override
  public LiveData<List<DeviceDetail>> loadAllDeviceByRoomId(final int houseId, final int roomId) {
    // `room_id == ?` is the same test as `room_id = ?` in SQLite; houseId binds at index 1 and
    // roomId at index 2.
    final String _sql = "select * from device where house_id = ? and room_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, roomId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"device"}, false, new Callable<List<DeviceDetail>>() {
      @Override
      public List<DeviceDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bind_time");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "product_key");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
          final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfSwitchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_status");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          // Each re-run builds a fresh list and fresh DeviceDetail objects, so a list already
          // delivered to observers is not changed by later runs.
          final List<DeviceDetail> _result = new ArrayList<DeviceDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeviceDetail _item;
            _item = new DeviceDetail();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpBindTime;
            _tmpBindTime = _cursor.getLong(_cursorIndexOfBindTime);
            _item.setBindTime(_tmpBindTime);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            final String _tmpDeviceType;
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            _item.setDeviceType(_tmpDeviceType);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _item.setIcon(_tmpIcon);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            _item.setLabel(_tmpLabel);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            _item.setModel(_tmpModel);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpOnline;
            _tmpOnline = _cursor.getString(_cursorIndexOfOnline);
            _item.setOnline(_tmpOnline);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _item.setHouseId(_tmpHouseId);
            final String _tmpOwnerId;
            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            _item.setOwnerId(_tmpOwnerId);
            final String _tmpProductKey;
            _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
            _item.setProductKey(_tmpProductKey);
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            _item.setProductName(_tmpProductName);
            final String _tmpRoomName;
            _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
            _item.setRoomName(_tmpRoomName);
            final int _tmpRoomId;
            _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            _item.setRoomId(_tmpRoomId);
            final int _tmpSwitchStatus;
            _tmpSwitchStatus = _cursor.getInt(_cursorIndexOfSwitchStatus);
            _item.setSwitchStatus(_tmpSwitchStatus);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            _item.setIp(_tmpIp);
            final String _tmpMac;
            _tmpMac = _cursor.getString(_cursorIndexOfMac);
            _item.setMac(_tmpMac);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            _item.setVersion(_tmpVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists the house's devices outside the given room that belong to ownerId; e.g. with roomId 3
   * and owner 'u1', 'u1' rows in rooms 1 and 5 are returned while room 3 and other owners' rows
   * are left out.
   */
  @Override
  public LiveData<List<DeviceDetail>> loadAllOtherDeviceByRoomId(final int houseId,
      final int roomId, final String ownerId) {
    final String _sql = "select * from device where house_id = ? and room_id != ? and owner_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, roomId);
    _argIndex = 3;
    // With a null ownerId, `owner_id = NULL` is never true, so this LiveData always emits an empty
    // list; rows whose owner_id is NULL are never returned either.
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"device"}, false, new Callable<List<DeviceDetail>>() {
      @Override
      public List<DeviceDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bind_time");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "product_key");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
          final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfSwitchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_status");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          // Same mapping as the other list queries; any change to the column set has to be
          // repeated in each of them, since every query has its own copy.
          final List<DeviceDetail> _result = new ArrayList<DeviceDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeviceDetail _item;
            _item = new DeviceDetail();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpBindTime;
            _tmpBindTime = _cursor.getLong(_cursorIndexOfBindTime);
            _item.setBindTime(_tmpBindTime);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            final String _tmpDeviceType;
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            _item.setDeviceType(_tmpDeviceType);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _item.setIcon(_tmpIcon);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            _item.setLabel(_tmpLabel);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            _item.setModel(_tmpModel);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpOnline;
            _tmpOnline = _cursor.getString(_cursorIndexOfOnline);
            _item.setOnline(_tmpOnline);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _item.setHouseId(_tmpHouseId);
            final String _tmpOwnerId;
            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            _item.setOwnerId(_tmpOwnerId);
            final String _tmpProductKey;
            _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
            _item.setProductKey(_tmpProductKey);
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            _item.setProductName(_tmpProductName);
            final String _tmpRoomName;
            _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
            _item.setRoomName(_tmpRoomName);
            final int _tmpRoomId;
            _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            _item.setRoomId(_tmpRoomId);
            final int _tmpSwitchStatus;
            _tmpSwitchStatus = _cursor.getInt(_cursorIndexOfSwitchStatus);
            _item.setSwitchStatus(_tmpSwitchStatus);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            _item.setIp(_tmpIp);
            final String _tmpMac;
            _tmpMac = _cursor.getString(_cursorIndexOfMac);
            _item.setMac(_tmpMac);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            _item.setVersion(_tmpVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same filter as loadAllDeviceByRoomId but ordered oldest binding first, e.g. bind_time 100,
   * 200, 300; ties keep no defined order.
   */
  @Override
  public LiveData<List<DeviceDetail>> loadAllDeviceByRoomIdOrder(final int homeId,
      final int current_room_id) {
    // homeId is bound into the house_id slot and current_room_id into room_id; the parameter names
    // differ from the other methods but the columns are the same.
    final String _sql = "select * from device where house_id = ? and room_id = ? order by bind_time asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, homeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, current_room_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"device"}, false, new Callable<List<DeviceDetail>>() {
      @Override
      public List<DeviceDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bind_time");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "product_key");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
          final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfSwitchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_status");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final List<DeviceDetail> _result = new ArrayList<DeviceDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DeviceDetail _item;
            _item = new DeviceDetail();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpBindTime;
            _tmpBindTime = _cursor.getLong(_cursorIndexOfBindTime);
            _item.setBindTime(_tmpBindTime);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            final String _tmpDeviceType;
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            _item.setDeviceType(_tmpDeviceType);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _item.setIcon(_tmpIcon);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            _item.setLabel(_tmpLabel);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            _item.setModel(_tmpModel);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpOnline;
            _tmpOnline = _cursor.getString(_cursorIndexOfOnline);
            _item.setOnline(_tmpOnline);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _item.setHouseId(_tmpHouseId);
            final String _tmpOwnerId;
            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            _item.setOwnerId(_tmpOwnerId);
            final String _tmpProductKey;
            _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
            _item.setProductKey(_tmpProductKey);
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            _item.setProductName(_tmpProductName);
            final String _tmpRoomName;
            _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
            _item.setRoomName(_tmpRoomName);
            final int _tmpRoomId;
            _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            _item.setRoomId(_tmpRoomId);
            final int _tmpSwitchStatus;
            _tmpSwitchStatus = _cursor.getInt(_cursorIndexOfSwitchStatus);
            _item.setSwitchStatus(_tmpSwitchStatus);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            _item.setIp(_tmpIp);
            final String _tmpMac;
            _tmpMac = _cursor.getString(_cursorIndexOfMac);
            _item.setMac(_tmpMac);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            _item.setVersion(_tmpVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read on the caller's thread; Room's query path throws on the main thread unless the
   * database was built to allow main-thread queries. There is no ORDER BY, so the order is not
   * fixed.
   */
  @Override
  public List<DeviceDetail> loadAllDevicesByHouseId(final int houseId) {
    final String _sql = "select * from device where house_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // Checked after binding but before querying, so a call from the wrong transaction context
    // fails without touching the cursor.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bind_time");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "product_key");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfSwitchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_status");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final List<DeviceDetail> _result = new ArrayList<DeviceDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceDetail _item;
        _item = new DeviceDetail();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpBindTime;
        _tmpBindTime = _cursor.getLong(_cursorIndexOfBindTime);
        _item.setBindTime(_tmpBindTime);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpDeviceType;
        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _item.setModel(_tmpModel);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpOnline;
        _tmpOnline = _cursor.getString(_cursorIndexOfOnline);
        _item.setOnline(_tmpOnline);
        final int _tmpHouseId;
        _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
        _item.setHouseId(_tmpHouseId);
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpProductKey;
        _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
        _item.setProductKey(_tmpProductKey);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final String _tmpRoomName;
        _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        _item.setRoomName(_tmpRoomName);
        final int _tmpRoomId;
        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final int _tmpSwitchStatus;
        _tmpSwitchStatus = _cursor.getInt(_cursorIndexOfSwitchStatus);
        _item.setSwitchStatus(_tmpSwitchStatus);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        _item.setIp(_tmpIp);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _item.setMac(_tmpMac);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        _result.add(_item);
      }
      // The returned list is built from new DeviceDetail objects; the finally block still closes
      // the cursor and releases the statement after this return value is computed.
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData reads, the statement is released straight after use because it is run
      // only once.
      _statement.release();
    }
  }

  /**
   * Emits one row or null, and refreshes on any `device` change, so observers receive null after
   * the matching row is deleted.
   */
  @Override
  public LiveData<DeviceDetail> loadDeviceById(final String id) {
    final String _sql = "select * from device where device_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and since `device_id = NULL` is never true the LiveData emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"device"}, false, new Callable<DeviceDetail>() {
      @Override
      public DeviceDetail call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bind_time");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "product_key");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
          final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfSwitchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_status");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final DeviceDetail _result;
          // moveToFirst reads only the first matching row; any further rows with the same
          // device_id are skipped, and no row at all yields null.
          if (_cursor.moveToFirst()) {
            _result = new DeviceDetail();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpBindTime;
            _tmpBindTime = _cursor.getLong(_cursorIndexOfBindTime);
            _result.setBindTime(_tmpBindTime);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _result.setCategory(_tmpCategory);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _result.setDeviceId(_tmpDeviceId);
            final String _tmpDeviceType;
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            _result.setDeviceType(_tmpDeviceType);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _result.setIcon(_tmpIcon);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            _result.setLabel(_tmpLabel);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            _result.setModel(_tmpModel);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpOnline;
            _tmpOnline = _cursor.getString(_cursorIndexOfOnline);
            _result.setOnline(_tmpOnline);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _result.setHouseId(_tmpHouseId);
            final String _tmpOwnerId;
            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            _result.setOwnerId(_tmpOwnerId);
            final String _tmpProductKey;
            _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
            _result.setProductKey(_tmpProductKey);
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            _result.setProductName(_tmpProductName);
            final String _tmpRoomName;
            _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
            _result.setRoomName(_tmpRoomName);
            final int _tmpRoomId;
            _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            _result.setRoomId(_tmpRoomId);
            final int _tmpSwitchStatus;
            _tmpSwitchStatus = _cursor.getInt(_cursorIndexOfSwitchStatus);
            _result.setSwitchStatus(_tmpSwitchStatus);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            _result.setIp(_tmpIp);
            final String _tmpMac;
            _tmpMac = _cursor.getString(_cursorIndexOfMac);
            _result.setMac(_tmpMac);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            _result.setVersion(_tmpVersion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking form of loadDeviceById with the same single-row rule; the statement is released in
   * the finally block once the row is read.
   */
  @Override
  public DeviceDetail getDeviceById(final String id) {
    final String _sql = "select * from device where device_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bind_time");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "product_key");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfSwitchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_status");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final DeviceDetail _result;
      // With several rows sharing a device_id, which one comes first is not fixed, since the query
      // has no ORDER BY.
      if (_cursor.moveToFirst()) {
        _result = new DeviceDetail();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpBindTime;
        _tmpBindTime = _cursor.getLong(_cursorIndexOfBindTime);
        _result.setBindTime(_tmpBindTime);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.setCategory(_tmpCategory);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _result.setDeviceId(_tmpDeviceId);
        final String _tmpDeviceType;
        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _result.setDeviceType(_tmpDeviceType);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _result.setIcon(_tmpIcon);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _result.setLabel(_tmpLabel);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _result.setModel(_tmpModel);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpOnline;
        _tmpOnline = _cursor.getString(_cursorIndexOfOnline);
        _result.setOnline(_tmpOnline);
        final int _tmpHouseId;
        _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
        _result.setHouseId(_tmpHouseId);
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _result.setOwnerId(_tmpOwnerId);
        final String _tmpProductKey;
        _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
        _result.setProductKey(_tmpProductKey);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _result.setProductName(_tmpProductName);
        final String _tmpRoomName;
        _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        _result.setRoomName(_tmpRoomName);
        final int _tmpRoomId;
        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
        _result.setRoomId(_tmpRoomId);
        final int _tmpSwitchStatus;
        _tmpSwitchStatus = _cursor.getInt(_cursorIndexOfSwitchStatus);
        _result.setSwitchStatus(_tmpSwitchStatus);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        _result.setIp(_tmpIp);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _result.setMac(_tmpMac);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts every device in the house, including 'local_ble' and 'zdk_group' rows, and re-counts
   * after each change to `device`.
   */
  @Override
  public LiveData<Integer> getDeviceCount(final int houseId) {
    final String _sql = "select count(*) from device where house_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"device"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) produces one row, so for a house with 4 devices the emitted value is 4 and an
          // empty house gives 0, not null.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // Column 0 is the only column of the count query; the null branches cover a result
            // with no row or a NULL value.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of only the 'local_ble' rows of a house, the ones both clear methods and
   * clearCloudDevice keep.
   */
  @Override
  public List<DeviceDetail> loadLocalBleDevices(final int houseId) {
    final String _sql = "select * from device where house_id = ? and device_type == 'local_ble'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bind_time");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "product_key");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfSwitchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_status");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final List<DeviceDetail> _result = new ArrayList<DeviceDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceDetail _item;
        _item = new DeviceDetail();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpBindTime;
        _tmpBindTime = _cursor.getLong(_cursorIndexOfBindTime);
        _item.setBindTime(_tmpBindTime);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpDeviceType;
        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _item.setModel(_tmpModel);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpOnline;
        _tmpOnline = _cursor.getString(_cursorIndexOfOnline);
        _item.setOnline(_tmpOnline);
        final int _tmpHouseId;
        _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
        _item.setHouseId(_tmpHouseId);
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpProductKey;
        _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
        _item.setProductKey(_tmpProductKey);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final String _tmpRoomName;
        _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        _item.setRoomName(_tmpRoomName);
        final int _tmpRoomId;
        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final int _tmpSwitchStatus;
        _tmpSwitchStatus = _cursor.getInt(_cursorIndexOfSwitchStatus);
        _item.setSwitchStatus(_tmpSwitchStatus);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        _item.setIp(_tmpIp);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _item.setMac(_tmpMac);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * `not in` excludes both named types, and rows with a NULL device_type are also left out because
   * `NULL not in (...)` is not true.
   */
  @Override
  public List<DeviceDetail> loadCloudDevices(final int houseId) {
    final String _sql = "select * from device where house_id = ? and device_type not in ('local_ble','zdk_group')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bind_time");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "product_key");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfSwitchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_status");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      // Returns exactly the rows clearCloudDevice would delete for the same house.
      final List<DeviceDetail> _result = new ArrayList<DeviceDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceDetail _item;
        _item = new DeviceDetail();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpBindTime;
        _tmpBindTime = _cursor.getLong(_cursorIndexOfBindTime);
        _item.setBindTime(_tmpBindTime);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpDeviceType;
        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item.setLabel(_tmpLabel);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _item.setModel(_tmpModel);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpOnline;
        _tmpOnline = _cursor.getString(_cursorIndexOfOnline);
        _item.setOnline(_tmpOnline);
        final int _tmpHouseId;
        _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
        _item.setHouseId(_tmpHouseId);
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpProductKey;
        _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
        _item.setProductKey(_tmpProductKey);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final String _tmpRoomName;
        _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        _item.setRoomName(_tmpRoomName);
        final int _tmpRoomId;
        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final int _tmpSwitchStatus;
        _tmpSwitchStatus = _cursor.getInt(_cursorIndexOfSwitchStatus);
        _item.setSwitchStatus(_tmpSwitchStatus);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        _item.setIp(_tmpIp);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _item.setMac(_tmpMac);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds the SQL at call time because the number of product keys decides how many placeholders
   * the IN list needs; the statement is bound, run once and released.
   */
  @Override
  public List<DeviceDetail> loadCloudDevicesByProductKey(final int houseId,
      final List<String> productKeyList) {
    // StringUtil.newStringBuilder only supplies the builder; the SQL text is then assembled piece
    // by piece below.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from device where house_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and product_key in (");
    // size() is read once and drives both the placeholder count and the argument count; a null
    // list throws NullPointerException here.
    final int _inputSize = productKeyList.size();
    // Appends _inputSize comma-separated '?' marks, e.g. 3 keys give `in (?,?,?)` and 0 keys give
    // `in ()`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Besides the key match, only rows labelled 'master' and not of type 'zdk_group' are returned;
    // a NULL label or type excludes the row.
    _stringBuilder.append(") and label = 'master' and device_type != 'zdk_group'");
    final String _sql = _stringBuilder.toString();
    // One slot for house_id plus one per key, e.g. 3 keys give 4 arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // Keys start at index 2 because index 1 holds house_id; a null key is bound as NULL and cannot
    // match, since `product_key = NULL` is never true.
    _argIndex = 2;
    for (String _item : productKeyList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Advances once per list element, so the last key lands at index 1 + _inputSize, the final
      // slot counted in _argCount.
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBindTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bind_time");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
      final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "product_key");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndexOrThrow(_cursor, "room_name");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final int _cursorIndexOfSwitchStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "switch_status");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final List<DeviceDetail> _result = new ArrayList<DeviceDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Named _item_1 because _item is already taken by the loop over product keys earlier in
        // this method.
        final DeviceDetail _item_1;
        _item_1 = new DeviceDetail();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final long _tmpBindTime;
        _tmpBindTime = _cursor.getLong(_cursorIndexOfBindTime);
        _item_1.setBindTime(_tmpBindTime);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item_1.setCategory(_tmpCategory);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item_1.setDeviceId(_tmpDeviceId);
        final String _tmpDeviceType;
        _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        _item_1.setDeviceType(_tmpDeviceType);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item_1.setIcon(_tmpIcon);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        _item_1.setLabel(_tmpLabel);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _item_1.setModel(_tmpModel);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmpName);
        final String _tmpOnline;
        _tmpOnline = _cursor.getString(_cursorIndexOfOnline);
        _item_1.setOnline(_tmpOnline);
        final int _tmpHouseId;
        _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
        _item_1.setHouseId(_tmpHouseId);
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _item_1.setOwnerId(_tmpOwnerId);
        final String _tmpProductKey;
        _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
        _item_1.setProductKey(_tmpProductKey);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item_1.setProductName(_tmpProductName);
        final String _tmpRoomName;
        _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
        _item_1.setRoomName(_tmpRoomName);
        final int _tmpRoomId;
        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
        _item_1.setRoomId(_tmpRoomId);
        final int _tmpSwitchStatus;
        _tmpSwitchStatus = _cursor.getInt(_cursorIndexOfSwitchStatus);
        _item_1.setSwitchStatus(_tmpSwitchStatus);
        final String _tmpIp;
        _tmpIp = _cursor.getString(_cursorIndexOfIp);
        _item_1.setIp(_tmpIp);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _item_1.setMac(_tmpMac);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        _item_1.setVersion(_tmpVersion);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed; the statement was acquired with _argCount slots, so
      // the pool gets back a query sized to this call.
      _statement.release();
    }
  }
}
