/*
 * Implements the room queries on a RoomDatabase. Plain reads map each cursor row into a
 * RoomDetail. The two room-with-devices reads first collect the room ids into a LongSparseArray of
 * empty lists, then pass that map to the private device fetcher, which fills the lists from the
 * device table, and finally pair each room row with its list. Writes go either through the insert
 * and update adapters or through one of four shared statements, and each write runs in its own
 * transaction that is marked successful only after the statement finishes.
 */
package com.lanmenex.smartlife.data.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.collection.LongSparseArray;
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
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the room table. A RoomAndDeviceList result is read in one transaction: the room
 * rows first, then every device row whose room_id matches, so it follows changes to both tables.
 */
public final class RoomDao_Impl implements RoomDao {
  /**
   * Used by every query and write for transactions, statement compilation and change tracking.
   */
  private final RoomDatabase __db;

  /**
   * REPLACE insert that binds room_id, name, order_num and house_id in that order.
   */
  private final EntityInsertionAdapter<RoomDetail> __insertionAdapterOfRoomDetail;

  private final EntityDeletionOrUpdateAdapter<RoomDetail> __updateAdapterOfRoomDetail;

  /**
   * Each of the four shared statements is compiled once; the matching method acquires it, binds
   * it, runs it and releases it in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRoomById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrderNum;

  public RoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomDetail = new EntityInsertionAdapter<RoomDetail>(__db) {
      @Override
      public String createQuery() {
        // room_id is bound exactly as given, with no nullif, so the caller's id is stored as is;
        // OR REPLACE overwrites a conflicting row instead of failing.
        return "INSERT OR REPLACE INTO `room` (`room_id`,`name`,`order_num`,`house_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RoomDetail value) {
        statement.bindLong(1, value.getRoomId());
        // A null name is bound as SQL NULL rather than throwing.
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        statement.bindLong(3, value.getOrderNum());
        statement.bindLong(4, value.getHouseId());
      }
    };
    this.__updateAdapterOfRoomDetail = new EntityDeletionOrUpdateAdapter<RoomDetail>(__db) {
      @Override
      public String createQuery() {
        // room_id is bound at positions 1 and 5 with the same value, so the row keeps its id and
        // is matched by room_id only.
        return "UPDATE OR ABORT `room` SET `room_id` = ?,`name` = ?,`order_num` = ?,`house_id` = ? WHERE `room_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RoomDetail value) {
        statement.bindLong(1, value.getRoomId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        statement.bindLong(3, value.getOrderNum());
        statement.bindLong(4, value.getHouseId());
        statement.bindLong(5, value.getRoomId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from room where house_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRoomById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from room where room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update room set name = ? where room_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrderNum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update room set order_num = ? where room_id = ?";
        return _query;
      }
    };
  }

  @Override
  public LiveData<RoomAndDeviceList> loadRoomAndDeviceListById(final int roomId, final int houseId) {
    final String _sql = "select * from room where room_id = ? and house_id = ?";
    // Two arguments: position 1 takes roomId and position 2 takes houseId, matching the order of
    // the placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roomId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, houseId);
    // Observes both device and room, so a device change in this room also re-runs the query; true
    // marks the computation as transactional, matching the transaction opened inside call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"device","room"}, true, new Callable<RoomAndDeviceList>() {
      @Override
      public RoomAndDeviceList call() throws Exception {
        // The transaction spans the room query and the device fetch, so both read the same state
        // of the database.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
            final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
            // Maps each room_id to the list its devices will be added to; the map holds one list
            // per distinct id.
            final LongSparseArray<ArrayList<DeviceDetail>> _collectionDeviceDetailList = new LongSparseArray<ArrayList<DeviceDetail>>();
            // First pass only collects keys: for roomId 5, the map ends as {5: []}.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfRoomId);
              ArrayList<DeviceDetail> _tmpDeviceDetailListCollection = _collectionDeviceDetailList.get(_tmpKey);
              if (_tmpDeviceDetailListCollection == null) {
                _tmpDeviceDetailListCollection = new ArrayList<DeviceDetail>();
                _collectionDeviceDetailList.put(_tmpKey, _tmpDeviceDetailListCollection);
              }
            }
            // Rewinds to before the first row, so the second read starts from the top.
            _cursor.moveToPosition(-1);
            // Fills the lists in place; these same list objects are later set on the result.
            __fetchRelationshipdeviceAscomLanmenexSmartlifeDataDatabaseEntityDeviceDetail(_collectionDeviceDetailList);
            final RoomAndDeviceList _result;
            // Only the first row is used; when no room matches, the LiveData value is null.
            if(_cursor.moveToFirst()) {
              final RoomDetail _tmpRoomDetail;
              // A RoomDetail is built unless all four columns are NULL, in which case roomDetail
              // is null while the device list is still set.
              if (! (_cursor.isNull(_cursorIndexOfRoomId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfOrderNum) && _cursor.isNull(_cursorIndexOfHouseId))) {
                _tmpRoomDetail = new RoomDetail();
                final int _tmpRoomId;
                _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
                _tmpRoomDetail.setRoomId(_tmpRoomId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpRoomDetail.setName(_tmpName);
                final int _tmpOrderNum;
                _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
                _tmpRoomDetail.setOrderNum(_tmpOrderNum);
                final int _tmpHouseId;
                _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
                _tmpRoomDetail.setHouseId(_tmpHouseId);
              } else {
                _tmpRoomDetail = null;
              }
              ArrayList<DeviceDetail> _tmpDeviceDetailListCollection_1 = null;
              // The same room_id key used in the first pass finds this room's filled list.
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfRoomId);
              _tmpDeviceDetailListCollection_1 = _collectionDeviceDetailList.get(_tmpKey_1);
              // Falls back to an empty list, so deviceDetailList is never null on a returned
              // result.
              if (_tmpDeviceDetailListCollection_1 == null) {
                _tmpDeviceDetailListCollection_1 = new ArrayList<DeviceDetail>();
              }
              _result = new RoomAndDeviceList();
              _result.roomDetail = _tmpRoomDetail;
              _result.deviceDetailList = _tmpDeviceDetailListCollection_1;
            } else {
              _result = null;
            }
            // Marked successful only after the result is fully built; an exception while mapping
            // ends the transaction without this mark.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Runs even when the query or the mapping throws, so the transaction is always closed.
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement only when the callable is collected, since each re-run
        // reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<RoomDetail> loadRoomById(final int roomId) {
    final String _sql = "select * from room where room_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, roomId);
    // Watches only the room table, so device changes do not re-run it; one query needs no
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"room"}, false, new Callable<RoomDetail>() {
      @Override
      public RoomDetail call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final RoomDetail _result;
          // Only the first row is read; no matching row yields null.
          if (_cursor.moveToFirst()) {
            _result = new RoomDetail();
            final int _tmpRoomId;
            _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            _result.setRoomId(_tmpRoomId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final int _tmpOrderNum;
            _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
            _result.setOrderNum(_tmpOrderNum);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _result.setHouseId(_tmpHouseId);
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

  @Override
  public LiveData<List<RoomAndDeviceList>> loadAllRoomAndDeviceListById(final int houseId) {
    final String _sql = "select * from room where house_id = ? order by order_num asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // Same two-pass scheme as the single-room loader, applied to every room of the house and
    // watching both tables.
    return __db.getInvalidationTracker().createLiveData(new String[]{"device","room"}, true, new Callable<List<RoomAndDeviceList>>() {
      @Override
      public List<RoomAndDeviceList> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
            final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
            final LongSparseArray<ArrayList<DeviceDetail>> _collectionDeviceDetailList = new LongSparseArray<ArrayList<DeviceDetail>>();
            // For rooms 3, 7 and 3 again, the map holds {3: [], 7: []}, and both rows for room 3
            // later share one list.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfRoomId);
              ArrayList<DeviceDetail> _tmpDeviceDetailListCollection = _collectionDeviceDetailList.get(_tmpKey);
              if (_tmpDeviceDetailListCollection == null) {
                _tmpDeviceDetailListCollection = new ArrayList<DeviceDetail>();
                _collectionDeviceDetailList.put(_tmpKey, _tmpDeviceDetailListCollection);
              }
            }
            // Rewinds so the building loop below starts at the first row again.
            _cursor.moveToPosition(-1);
            __fetchRelationshipdeviceAscomLanmenexSmartlifeDataDatabaseEntityDeviceDetail(_collectionDeviceDetailList);
            // Result order follows the cursor, so the order_num ascending order is kept; a house
            // with no rooms yields an empty list.
            final List<RoomAndDeviceList> _result = new ArrayList<RoomAndDeviceList>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final RoomAndDeviceList _item;
              final RoomDetail _tmpRoomDetail;
              // A room row whose four columns are all NULL gives an item with a null roomDetail,
              // but it is still added.
              if (! (_cursor.isNull(_cursorIndexOfRoomId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfOrderNum) && _cursor.isNull(_cursorIndexOfHouseId))) {
                _tmpRoomDetail = new RoomDetail();
                final int _tmpRoomId;
                _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
                _tmpRoomDetail.setRoomId(_tmpRoomId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpRoomDetail.setName(_tmpName);
                final int _tmpOrderNum;
                _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
                _tmpRoomDetail.setOrderNum(_tmpOrderNum);
                final int _tmpHouseId;
                _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
                _tmpRoomDetail.setHouseId(_tmpHouseId);
              } else {
                _tmpRoomDetail = null;
              }
              ArrayList<DeviceDetail> _tmpDeviceDetailListCollection_1 = null;
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfRoomId);
              _tmpDeviceDetailListCollection_1 = _collectionDeviceDetailList.get(_tmpKey_1);
              // Gives an empty list when no devices were found for the key, never null.
              if (_tmpDeviceDetailListCollection_1 == null) {
                _tmpDeviceDetailListCollection_1 = new ArrayList<DeviceDetail>();
              }
              _item = new RoomAndDeviceList();
              _item.roomDetail = _tmpRoomDetail;
              _item.deviceDetailList = _tmpDeviceDetailListCollection_1;
              _result.add(_item);
            }
            // Marked successful only after every row is mapped.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RoomDetail>> loadAllRoomByHouseId(final int houseId) {
    final String _sql = "select * from room where house_id = ? order by order_num asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // Reads rooms only, with no devices attached, so device changes do not re-run it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"room"}, false, new Callable<List<RoomDetail>>() {
      @Override
      public List<RoomDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          // Sized to the row count; an empty house yields an empty list.
          final List<RoomDetail> _result = new ArrayList<RoomDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomDetail _item;
            _item = new RoomDetail();
            final int _tmpRoomId;
            _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            _item.setRoomId(_tmpRoomId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final int _tmpOrderNum;
            _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
            _item.setOrderNum(_tmpOrderNum);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _item.setHouseId(_tmpHouseId);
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

  @Override
  public void insertRoom(final RoomDetail room) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the REPLACE insert once for this room.
      __insertionAdapterOfRoomDetail.insert(room);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRoom(final List<RoomDetail> roomList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rooms are written in one transaction; a failure partway through rolls back the whole
      // list.
      __insertionAdapterOfRoomDetail.insert(roomList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear(final int houseId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, houseId);
    __db.beginTransaction();
    try {
      // Removes the room rows of this house only; the returned row count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after endTransaction, so the shared statement is returned even on
      // failure.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void deleteRoomById(final int roomId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRoomById.acquire();
    int _argIndex = 1;
    // A roomId with no row makes the delete a no-op.
    _stmt.bindLong(_argIndex, roomId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRoomById.release(_stmt);
    }
  }

  @Override
  public void updateName(final int roomId, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    // Arguments follow the SQL order: name fills the SET placeholder, then room_id fills the WHERE
    // placeholder.
    _stmt.bindLong(_argIndex, roomId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateName.release(_stmt);
    }
  }

  @Override
  public void updateOrderNum(final int roomId, final int orderNum) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrderNum.acquire();
    int _argIndex = 1;
    // orderNum fills the SET placeholder and roomId the WHERE placeholder; each call moves one
    // room in its own transaction, while updateRooms writes a whole list in one.
    _stmt.bindLong(_argIndex, orderNum);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, roomId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrderNum.release(_stmt);
    }
  }

  @Override
  public void updateRooms(final List<RoomDetail> roomList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update for each room in turn by room_id; a constraint breach aborts the list and
      // the transaction rolls back all earlier rows.
      __updateAdapterOfRoomDetail.handleMultiple(roomList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills, in place, the device lists of _map, whose keys are room ids; the loaders call it inside
   * their read transaction with lists that start empty.
   */
  private void __fetchRelationshipdeviceAscomLanmenexSmartlifeDataDatabaseEntityDeviceDetail(final LongSparseArray<ArrayList<DeviceDetail>> _map) {
    // No keys means no query, which avoids building an IN () clause with no placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits the keys into chunks of at most MAX_BIND_PARAMETER_CNT and calls itself on each;
      // the chunk maps hold the same list objects, so filling a chunk fills _map. With a limit of
      // 999 and 2100 keys, the chunks are 999, 999 and 102.
      LongSparseArray<ArrayList<DeviceDetail>> _tmpInnerMap = new LongSparseArray<ArrayList<DeviceDetail>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched at once, then a fresh map is started and the counter resets to
        // 0.
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipdeviceAscomLanmenexSmartlifeDataDatabaseEntityDeviceDetail(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<DeviceDetail>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the remaining keys; when the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no empty call is made.
      if(_tmpIndex > 0) {
        __fetchRelationshipdeviceAscomLanmenexSmartlifeDataDatabaseEntityDeviceDetail(_tmpInnerMap);
      }
      // Returns so the oversized map is not queried as a whole.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`bind_time`,`category`,`device_id`,`device_type`,`icon`,`label`,`model`,`name`,`online`,`house_id`,`owner_id`,`product_key`,`product_name`,`room_name`,`room_id`,`switch_status`,`ip`,`mac`,`version` FROM `device` WHERE `room_id` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key: for keys 3 and 7, the SQL ends in IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the IN list takes arguments, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in the map's index order, starting at position 1 to match the placeholders.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // No transaction is opened here; the caller's transaction covers this read.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing; without a room_id column, no row can be
      // matched to a list, so every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "room_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Each field below is set only when its column was found; a missing column leaves that field
      // at the DeviceDetail default.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfBindTime = CursorUtil.getColumnIndex(_cursor, "bind_time");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(_cursor, "category");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndex(_cursor, "device_id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndex(_cursor, "device_type");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndex(_cursor, "icon");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndex(_cursor, "label");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndex(_cursor, "model");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfOnline = CursorUtil.getColumnIndex(_cursor, "online");
      final int _cursorIndexOfHouseId = CursorUtil.getColumnIndex(_cursor, "house_id");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndex(_cursor, "owner_id");
      final int _cursorIndexOfProductKey = CursorUtil.getColumnIndex(_cursor, "product_key");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "product_name");
      final int _cursorIndexOfRoomName = CursorUtil.getColumnIndex(_cursor, "room_name");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndex(_cursor, "room_id");
      final int _cursorIndexOfSwitchStatus = CursorUtil.getColumnIndex(_cursor, "switch_status");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndex(_cursor, "ip");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndex(_cursor, "mac");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(_cursor, "version");
      while(_cursor.moveToNext()) {
        // Device rows with a NULL room_id are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<DeviceDetail> _tmpRelation = _map.get(_tmpKey);
          // A room_id that is not a key of this map yields null, and the row is skipped.
          if (_tmpRelation != null) {
            final DeviceDetail _item_1;
            _item_1 = new DeviceDetail();
            if (_cursorIndexOfId != -1) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item_1.setId(_tmpId);
            }
            if (_cursorIndexOfBindTime != -1) {
              final long _tmpBindTime;
              _tmpBindTime = _cursor.getLong(_cursorIndexOfBindTime);
              _item_1.setBindTime(_tmpBindTime);
            }
            if (_cursorIndexOfCategory != -1) {
              final String _tmpCategory;
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
              _item_1.setCategory(_tmpCategory);
            }
            if (_cursorIndexOfDeviceId != -1) {
              final String _tmpDeviceId;
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
              _item_1.setDeviceId(_tmpDeviceId);
            }
            if (_cursorIndexOfDeviceType != -1) {
              final String _tmpDeviceType;
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
              _item_1.setDeviceType(_tmpDeviceType);
            }
            if (_cursorIndexOfIcon != -1) {
              final String _tmpIcon;
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
              _item_1.setIcon(_tmpIcon);
            }
            if (_cursorIndexOfLabel != -1) {
              final String _tmpLabel;
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              _item_1.setLabel(_tmpLabel);
            }
            if (_cursorIndexOfModel != -1) {
              final String _tmpModel;
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
              _item_1.setModel(_tmpModel);
            }
            if (_cursorIndexOfName != -1) {
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _item_1.setName(_tmpName);
            }
            if (_cursorIndexOfOnline != -1) {
              final String _tmpOnline;
              _tmpOnline = _cursor.getString(_cursorIndexOfOnline);
              _item_1.setOnline(_tmpOnline);
            }
            if (_cursorIndexOfHouseId != -1) {
              final int _tmpHouseId;
              _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
              _item_1.setHouseId(_tmpHouseId);
            }
            if (_cursorIndexOfOwnerId != -1) {
              final String _tmpOwnerId;
              _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
              _item_1.setOwnerId(_tmpOwnerId);
            }
            if (_cursorIndexOfProductKey != -1) {
              final String _tmpProductKey;
              _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
              _item_1.setProductKey(_tmpProductKey);
            }
            if (_cursorIndexOfProductName != -1) {
              final String _tmpProductName;
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
              _item_1.setProductName(_tmpProductName);
            }
            if (_cursorIndexOfRoomName != -1) {
              final String _tmpRoomName;
              _tmpRoomName = _cursor.getString(_cursorIndexOfRoomName);
              _item_1.setRoomName(_tmpRoomName);
            }
            if (_cursorIndexOfRoomId != -1) {
              final int _tmpRoomId;
              _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
              _item_1.setRoomId(_tmpRoomId);
            }
            if (_cursorIndexOfSwitchStatus != -1) {
              final int _tmpSwitchStatus;
              _tmpSwitchStatus = _cursor.getInt(_cursorIndexOfSwitchStatus);
              _item_1.setSwitchStatus(_tmpSwitchStatus);
            }
            if (_cursorIndexOfIp != -1) {
              final String _tmpIp;
              _tmpIp = _cursor.getString(_cursorIndexOfIp);
              _item_1.setIp(_tmpIp);
            }
            if (_cursorIndexOfMac != -1) {
              final String _tmpMac;
              _tmpMac = _cursor.getString(_cursorIndexOfMac);
              _item_1.setMac(_tmpMac);
            }
            if (_cursorIndexOfVersion != -1) {
              final String _tmpVersion;
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              _item_1.setVersion(_tmpVersion);
            }
            // Devices are appended in cursor order; the query has no ORDER BY, so their order
            // within a room is whatever the database returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
      // Unlike the LiveData queries, this statement is built for each call and so is released
      // right away.
      _stmt.release();
    }
  }
}
