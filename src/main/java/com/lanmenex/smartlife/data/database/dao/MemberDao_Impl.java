/*
 * Implements the member queries on a RoomDatabase. The constructor builds the insert, delete and
 * update adapters and one shared delete-by-house statement. Each write method runs its statement
 * inside its own transaction and calls setTransactionSuccessful only after the statement finishes,
 * so an exception leaves endTransaction to roll back. The live query keeps one bound statement for
 * the lifetime of its LiveData and re-reads the table whenever Room's invalidation tracker reports
 * a change to member.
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

import com.lanmenex.smartlife.data.database.entity.MemberDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the member table. Rows are deleted and updated by their numeric id.
 */
public final class MemberDao_Impl implements MemberDao {
  private final RoomDatabase __db;

  /**
   * Binds all four columns from a MemberDetail; string columns get NULL when the getter returns
   * null.
   */
  private final EntityInsertionAdapter<MemberDetail> __insertionAdapterOfMemberDetail;

  private final EntityDeletionOrUpdateAdapter<MemberDetail> __deletionAdapterOfMemberDetail;

  private final EntityDeletionOrUpdateAdapter<MemberDetail> __updateAdapterOfMemberDetail;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public MemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMemberDetail = new EntityInsertionAdapter<MemberDetail>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL in place of an id of 0, so such rows never store 0 as their id;
        // with OR REPLACE, a nonzero id that already exists has its row overwritten instead of
        // raising a conflict.
        return "INSERT OR REPLACE INTO `member` (`id`,`username`,`house_id`,`share_nick_name`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MemberDetail value) {
        statement.bindLong(1, value.getId());
        if (value.getUsername() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUsername());
        }
        statement.bindLong(3, value.getHouseId());
        if (value.getShareNickName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getShareNickName());
        }
      }
    };
    this.__deletionAdapterOfMemberDetail = new EntityDeletionOrUpdateAdapter<MemberDetail>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so a MemberDetail whose other fields differ from the stored row
        // still deletes it, and an id with no row deletes nothing.
        return "DELETE FROM `member` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MemberDetail value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMemberDetail = new EntityDeletionOrUpdateAdapter<MemberDetail>(__db) {
      @Override
      public String createQuery() {
        // The id is bound both as the new value and in the WHERE clause (positions 1 and 5), so an
        // update never moves a row to another id; OR ABORT makes a constraint breach throw, which
        // rolls back the surrounding transaction.
        return "UPDATE OR ABORT `member` SET `id` = ?,`username` = ?,`house_id` = ?,`share_nick_name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MemberDetail value) {
        statement.bindLong(1, value.getId());
        if (value.getUsername() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUsername());
        }
        statement.bindLong(3, value.getHouseId());
        if (value.getShareNickName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getShareNickName());
        }
        statement.bindLong(5, value.getId());
      }
    };
    // One compiled statement reused across clear calls; every acquire must be paired with a
    // release, which clear does in its finally block.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from member where house_id = ?";
        return _query;
      }
    };
  }

  @Override
  public LiveData<List<MemberDetail>> loadAllMemberLiveDataByHouseId(final int houseId) {
    final String _sql = "select * from member where house_id = ?";
    // Pooled query object sized for one argument; it stays bound to houseId and is reused on every
    // re-run until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, houseId);
    // false runs the callable without a transaction, since it is a single read of one table; the
    // LiveData re-runs it when member is invalidated while it has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"member"}, false, new Callable<List<MemberDetail>>() {
      @Override
      public List<MemberDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "house_id");
          final int _cursorIndexOfShareNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "share_nick_name");
          // Sized to the row count; a house with no members yields an empty list, not null.
          final List<MemberDetail> _result = new ArrayList<MemberDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MemberDetail _item;
            _item = new MemberDetail();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _item.setUsername(_tmpUsername);
            final int _tmpHouseId;
            _tmpHouseId = _cursor.getInt(_cursorIndexOfHouseId);
            _item.setHouseId(_tmpHouseId);
            final String _tmpShareNickName;
            _tmpShareNickName = _cursor.getString(_cursorIndexOfShareNickName);
            _item.setShareNickName(_tmpShareNickName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement is kept for the next one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back only when the callable is collected, because every re-run
        // of the LiveData reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public void clear(final int houseId) {
    // Checked before any statement is taken, so a rejected call leaves nothing to release.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    int _argIndex = 1;
    // Bound before the transaction opens; the row count from executeUpdateDelete is not used, so
    // clearing a house with no members does nothing and reports nothing.
    _stmt.bindLong(_argIndex, houseId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, inside finally, so the shared statement is returned even
      // when the delete throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void insertMember(final List<MemberDetail> memberList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound and executed in turn inside one transaction, so a failure partway
      // through rolls back the whole batch; an empty list writes nothing.
      __insertionAdapterOfMemberDetail.insert(memberList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MemberDetail member) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete-by-id statement once for this member.
      __deletionAdapterOfMemberDetail.handle(member);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MemberDetail member) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update-by-id statement once; if no row has this id, nothing changes and nothing
      // is thrown.
      __updateAdapterOfMemberDetail.handle(member);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
