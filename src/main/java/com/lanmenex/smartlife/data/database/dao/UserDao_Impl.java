/*
 * Implements the user table access on Room. The constructor builds one insert adapter and two
 * reusable update statements, and each method binds its arguments to positional placeholders.
 * Insert and updates run inside a transaction on the shared database. The uid query returns
 * LiveData whose Callable re-runs the same bound statement each time the invalidation tracker
 * reports a change to the user table. Update statements are acquired from their
 * SharedSQLiteStatement and released in finally, so every acquire is paired with a release.
 */
package com.lanmenex.smartlife.data.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmenex.smartlife.data.database.entity.UserDetail;

import java.util.concurrent.Callable;

/**
 * Reads and writes the user table, matching rows by uid.
 */
public final class UserDao_Impl implements UserDao {
  /**
   * Database that the adapter, the shared statements and every transaction run on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserDetail> __insertionAdapterOfUserDetail;

  /**
   * Each shared statement reuses one compiled SQLite statement, so each acquire must be matched by
   * a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateNameById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIconById;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserDetail = new EntityInsertionAdapter<UserDetail>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a second insert with an existing uid rewrite that row, so a null
        // name or icon overwrites a stored value.
        return "INSERT OR REPLACE INTO `user` (`uid`,`name`,`icon`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserDetail value) {
        // uid is bound without a null check; UserDetail starts it as an empty string and marks it
        // non-null.
        statement.bindString(1, value.getUid());
        // A null name or icon is stored as SQL NULL instead of being passed to bindString.
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getIcon() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getIcon());
        }
      }
    };
    this.__preparedStmtOfUpdateNameById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update user set name = ? where uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIconById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update user set icon = ? where uid = ?";
        return _query;
      }
    };
  }

  @Override
  public LiveData<UserDetail> queryUserInfo(final String uid) {
    final String _sql = "select * from user where uid = ?";
    // The acquired query has one argument slot and lives as long as the LiveData's Callable; it is
    // released in finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // The false flag runs the Callable outside a transaction; it runs again whenever the user
    // table is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<UserDetail>() {
      @Override
      public UserDetail call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final UserDetail _result;
          // Only the first row is read, and uid is the primary key, so there is at most one. No
          // match gives observers null, as before the profile is first inserted.
          if (_cursor.moveToFirst()) {
            _result = new UserDetail();
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            _result.setUid(_tmpUid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _result.setIcon(_tmpIcon);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when a column lookup throws.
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
  public void insertUser(final UserDetail user) {
    // Room throws here if the call comes from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserDetail.insert(user);
      // Without this mark, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNameById(final String name, final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNameById.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    // uid goes to the second placeholder, matching "where uid = ?".
    _argIndex = 2;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    __db.beginTransaction();
    try {
      // The returned row count is discarded, so an unknown uid updates nothing and raises no
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement returns to its pool even if execution
      // throws.
      __preparedStmtOfUpdateNameById.release(_stmt);
    }
  }

  @Override
  public void updateIconById(final String icon, final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIconById.acquire();
    int _argIndex = 1;
    if (icon == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, icon);
    }
    _argIndex = 2;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    __db.beginTransaction();
    try {
      // Same steps as the name update: bind both values, run in a transaction, then release in
      // finally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIconById.release(_stmt);
    }
  }
}
