/*
 * Carries out TrackUserOfflineDao on a RoomDatabase with six columns per row. insertAll binds
 * every entity through the insertion adapter inside one transaction. nukeTable and delete acquire
 * a shared statement, run it in a transaction and release it afterwards. getAll turns each cursor
 * row into a new TrackUserOfflineData, and is_action is the one column converted between its Java
 * and SQL types in both directions.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.TrackUserOfflineData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Follows the same write and read pattern as TrackUserDao_Impl, plus a boolean flag stored as an
 * integer.
 */
public final class TrackUserOfflineDao_AppDatabase_Impl implements TrackUserOfflineDao {
  private final RoomDatabase __db;

  /**
   * Maps one entity onto the six placeholders. Only insertAll uses it.
   */
  private final EntityInsertionAdapter<TrackUserOfflineData> __insertionAdapterOfTrackUserOfflineData;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public TrackUserOfflineDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter keeps __db and is reused for every insertAll call on this instance.
    this.__insertionAdapterOfTrackUserOfflineData = new EntityInsertionAdapter<TrackUserOfflineData>(__db) {
      @Override
      public String createQuery() {
        // A conflicting row is replaced rather than failing the insert. The six placeholders are
        // bound in the order the columns are listed.
        return "INSERT OR REPLACE INTO `TrackUserOfflineData`(`uid`,`user_id`,`last_login_time`,`app_time_spent`,`is_action`,`user_track_event`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackUserOfflineData value) {
        // uid goes in with no null check. Each remaining text column becomes SQL NULL when its
        // getter returns null.
        stmt.bindLong(1, value.getUid());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getLastLoginTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastLoginTime());
        }
        if (value.getAppTimeSpent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppTimeSpent());
        }
        final int _tmp;
        // is_action is only ever written as 1 or 0.
        _tmp = value.isAction() ? 1 : 0;
        // Written with bindLong because SQLite has no separate boolean column type.
        stmt.bindLong(5, _tmp);
        if (value.getUserTrackEvent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserTrackEvent());
        }
      }
    };
    // Created once here and reused, so each method only binds its arguments and executes.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TrackUserOfflineData";
        return _query;
      }
    };
    // The uid placeholder is this statement's only argument, and delete binds it on every call.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TrackUserOfflineData WHERE uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(TrackUserOfflineData... trackUserData) {
    // The batch is all-or-nothing: an exception skips setTransactionSuccessful, and endTransaction
    // rolls back every row.
    __db.beginTransaction();
    try {
      // Binds and runs each element in array order inside the open transaction. Under OR REPLACE,
      // when two elements of one call conflict, only the later one is kept.
      __insertionAdapterOfTrackUserOfflineData.insert(trackUserData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so it is returned on both success and failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // Removes every row. The deleted count is not passed back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public void delete(int uid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // The uid is bound to placeholder 1 before execution. A uid that matches nothing deletes zero
    // rows without error.
    __db.beginTransaction();
    try {
      // Nothing is read back, so a caller cannot tell whether the uid existed.
      _stmt.bindLong(1, uid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<TrackUserOfflineData> getAll() {
    // There is no ORDER BY, so rows come back in whatever order SQLite yields. Callers that need
    // an order must sort the list themselves.
    final String _sql = "SELECT * FROM TrackUserOfflineData";
    // A pooled query object with no bound arguments. It is released only after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by name, so the mapping does not depend on the column order of the
      // table or of SELECT *.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfLastLoginTime = _cursor.getColumnIndexOrThrow("last_login_time");
      final int _cursorIndexOfAppTimeSpent = _cursor.getColumnIndexOrThrow("app_time_spent");
      final int _cursorIndexOfIsAction = _cursor.getColumnIndexOrThrow("is_action");
      final int _cursorIndexOfUserTrackEvent = _cursor.getColumnIndexOrThrow("user_track_event");
      // The list is sized from the row count, and an empty table gives an empty list.
      final List<TrackUserOfflineData> _result = new ArrayList<TrackUserOfflineData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrackUserOfflineData _item;
        // The DAO lives in another package, so TrackUserOfflineData needs a public no-argument
        // constructor and public setters.
        _item = new TrackUserOfflineData();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        // Text columns are copied as getString returns them, with no trimming or conversion.
        _item.setUserId(_tmpUserId);
        final String _tmpLastLoginTime;
        _tmpLastLoginTime = _cursor.getString(_cursorIndexOfLastLoginTime);
        _item.setLastLoginTime(_tmpLastLoginTime);
        final String _tmpAppTimeSpent;
        _tmpAppTimeSpent = _cursor.getString(_cursorIndexOfAppTimeSpent);
        _item.setAppTimeSpent(_tmpAppTimeSpent);
        final boolean _tmpIsAction;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAction);
        // Any non-zero value reads as true, so a stored 2 still maps to true.
        _tmpIsAction = _tmp != 0;
        _item.setAction(_tmpIsAction);
        final String _tmpUserTrackEvent;
        _tmpUserTrackEvent = _cursor.getString(_cursorIndexOfUserTrackEvent);
        _item.setUserTrackEvent(_tmpUserTrackEvent);
        _result.add(_item);
      }
      // The list is returned after the loop has consumed the cursor, and the cursor itself never
      // leaves this method.
      return _result;
    } finally {
      // Runs even when a setter throws partway through a row.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Always an empty list, because the boolean column is converted inline and not by a converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
