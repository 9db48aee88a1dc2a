/*
 * Implements HouseDao on a RoomDatabase. The constructor builds an insertion adapter, an update
 * adapter and four shared statements once, and each call reuses them. Writes follow one order:
 * check the caller is not in a suspending transaction, acquire and bind the statement, begin a
 * transaction, execute, mark success, end the transaction, and release the statement. Reads bind a
 * pooled RoomSQLiteQuery and map cursor columns by name into HouseDetail objects, either once or
 * again each time the house table changes.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmenex.smartlife.data.database.entity.HouseDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the house table. Every write runs in its own transaction, LiveData results are
 * rebuilt each time the table changes, and plain results are read once on the calling thread.
 */
public final class HouseDao_Impl implements HouseDao {
  /**
   * Every statement runs against this database, and its invalidation tracker triggers the LiveData
   * reruns.
   */
  private final RoomDatabase __db;

  /**
   * Built on INSERT OR REPLACE, so a conflicting house row is replaced instead of aborting the
   * batch.
   */
  private final EntityInsertionAdapter<HouseDetail> __insertionAdapterOfHouseDetail;

  /**
   * Built on UPDATE OR ABORT, matched on house_id.
   */
  private final EntityDeletionOrUpdateAdapter<HouseDetail> __updateAdapterOfHouseDetail;

  /**
   * Compiled once and handed out per call through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHouseById;

  private final SharedSQLiteStatement __preparedStmtOfRoomNumUpdate;

  private final SharedSQLiteStatement __preparedStmtOfReplaceRoomNum;

  public HouseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHouseDetail = new EntityInsertionAdapter<HouseDetail>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes the bind indexes: house_id is 1 and room_num is 6.
        return "INSERT OR REPLACE INTO `house` (`house_id`,`name`,`address`,`owner_id`,`user_id`,`room_num`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HouseDetail value) {
        // house_id and room_num are bound with bindLong and have no null branch.
        statement.bindLong(1, value.getHouseId());
        // Each string field takes the bindNull branch when null, so the column stores SQL NULL.
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAddress());
        }
        if (value.getOwnerId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getOwnerId());
        }
        if (value.getUserId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUserId());
        }
        statement.bindLong(6, value.getRoomNum());
      }
    };
    this.__updateAdapterOfHouseDetail = new EntityDeletionOrUpdateAdapter<HouseDetail>(__db) {
      @Override
      public String createQuery() {
        // The SET and WHERE clauses both use the object's own house_id, so the key stays the same;
        // if no row has that id, nothing changes.
        return "UPDATE OR ABORT `house` SET `house_id` = ?,`name` = ?,`address` = ?,`owner_id` = ?,`user_id` = ?,`room_num` = ? WHERE `house_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HouseDetail value) {
        statement.bindLong(1, value.getHouseId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAddress());
        }
        if (value.getOwnerId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getOwnerId());
        }
        if (value.getUserId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUserId());
        }
        statement.bindLong(6, value.getRoomNum());
        // Index 7 fills the WHERE clause and must hold the same id as index 1.
        statement.bindLong(7, value.getHouseId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from house";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHouseById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from house where house_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRoomNumUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Relative change: a stored 3 with num -1 becomes 2.
        final String _query = "update house set room_num = room_num + ? where house_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfReplaceRoomNum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update house set room_num = ? where house_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertHouse(final List<HouseDetail> houseList) {
    // Blocking write, so it must not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list commits together. If the third of three rows throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back all three.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHouseDetail.insert(houseList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertHouse(final HouseDetail house) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHouseDetail.insert(house);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHouse(final HouseDetail house) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter's count of updated rows is dropped here.
      __updateAdapterOfHouseDetail.handle(house);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement goes back
    // to its holder even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void deleteHouseById(final int houseId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHouseById.acquire();
    int _argIndex = 1;
    // Arguments are bound before the transaction opens, so a transaction is never begun for an
    // unbound statement.
    _stmt.bindLong(_argIndex, houseId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHouseById.release(_stmt);
    }
  }

  @Override
  public void roomNumUpdate(final int num, final int houseId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRoomNumUpdate.acquire();
    int _argIndex = 1;
    // Index 1 is the delta and index 2 the house, matching the order of the placeholders.
    _stmt.bindLong(_argIndex, num);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, houseId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRoomNumUpdate.release(_stmt);
    }
  }

  @Override
  public void replaceRoomNum(final int roomNum, final int houseId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfReplaceRoomNum.acquire();
    int _argIndex = 1;
    // Index 1 is the new absolute count and index 2 the house.
    _stmt.bindLong(_argIndex, roomNum);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, houseId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfReplaceRoomNum.release(_stmt);
    }
  }

  @Override
  public LiveData<List<HouseDetail>> loadAllHouseByUser(final String userId) {
    final String _sql = "select * from house where user_id = ?";
    // The query comes from a pool and has one argument slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null user binds NULL, and `user_id = NULL` matches no row, so the list comes back empty.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The callable reruns whenever the house table is invalidated. It queries outside any
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"house"}, false, new Callable<List<HouseDetail>>() {
      @Override
      public List<HouseDetail> call() throws Exception {
        // Runs each time the tracker fires, reusing the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name on every run, and a missing column throws.
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRoomNum = CursorUtil.getColumnIndexOrThrow(_cursor, "room_num");
          // Sized to the row count, so the list needs no resizing.
          final List<HouseDetail> _result = new ArrayList<HouseDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HouseDetail _item;
            _item = new HouseDetail();
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _item.setHouseId(_tmpHouseId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final String _tmpOwnerId;
            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            _item.setOwnerId(_tmpOwnerId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final int _tmpRoomNum;
            _tmpRoomNum = _cursor.getInt(_cursorIndexOfRoomNum);
            _item.setRoomNum(_tmpRoomNum);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is shared by every rerun, so it goes back to the pool only when this
      // callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<HouseDetail> loadHouseLiveDataById(final int houseId) {
    final String _sql = "select * from house where house_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"house"}, false, new Callable<HouseDetail>() {
      @Override
      public HouseDetail call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfRoomNum = CursorUtil.getColumnIndexOrThrow(_cursor, "room_num");
          final HouseDetail _result;
          // Only the first row is read, and an empty cursor emits null to observers.
          if (_cursor.moveToFirst()) {
            _result = new HouseDetail();
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _result.setHouseId(_tmpHouseId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _result.setAddress(_tmpAddress);
            final String _tmpOwnerId;
            _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
            _result.setOwnerId(_tmpOwnerId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final int _tmpRoomNum;
            _tmpRoomNum = _cursor.getInt(_cursorIndexOfRoomNum);
            _result.setRoomNum(_tmpRoomNum);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same deferred release as in the list query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public HouseDetail loadHouseById(final int houseId) {
    final String _sql = "select * from house where house_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // Runs on the calling thread and blocks it until the cursor is read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfRoomNum = CursorUtil.getColumnIndexOrThrow(_cursor, "room_num");
      final HouseDetail _result;
      // No row yields null, so callers must check before use.
      if (_cursor.moveToFirst()) {
        _result = new HouseDetail();
        final int _tmpHouseId;
        _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
        _result.setHouseId(_tmpHouseId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _result.setOwnerId(_tmpOwnerId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final int _tmpRoomNum;
        _tmpRoomNum = _cursor.getInt(_cursorIndexOfRoomNum);
        _result.setRoomNum(_tmpRoomNum);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor closes first, then the statement returns to the pool at once, since no later
      // rerun needs it.
      _cursor.close();
      _statement.release();
    }
  }
}
