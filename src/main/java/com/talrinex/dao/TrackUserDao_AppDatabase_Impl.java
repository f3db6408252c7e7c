/*
 * Carries out TrackUserDao against one RoomDatabase. The constructor builds one insertion adapter
 * and two reusable delete statements. Each write method uses one of them inside a transaction, and
 * getAll maps a query cursor into new TrackUserData objects. The adapter and statements are all
 * created with __db, so an instance stays tied to the database it was built with.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.TrackUserData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores and reads TrackUserData rows. Each write runs in its own transaction on __db.
 */
public final class TrackUserDao_AppDatabase_Impl implements TrackUserDao {
  /**
   * Every statement, transaction and query in this class goes through this one database.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and the bind step, and only insertAll uses it, passing the
   * whole array.
   */
  private final EntityInsertionAdapter<TrackUserData> __insertionAdapterOfTrackUserData;

  /**
   * It is reused between calls. Every acquire below is paired with a release in a finally block,
   * so the statement can be used again.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Only stores the database and creates the helper objects. No SQL runs here.
   */
  public TrackUserDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackUserData = new EntityInsertionAdapter<TrackUserData>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts with an existing one replaces it instead of making the insert fail.
        return "INSERT OR REPLACE INTO `TrackUserData`(`uid`,`screen_name`,`activity_id`,`date_time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackUserData value) {
        // uid is bound with no null check, unlike the three text columns below.
        stmt.bindLong(1, value.getUid());
        // Placeholders are 1-based and follow the column list in the query. A null property is
        // stored as SQL NULL.
        if (value.getScreenName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScreenName());
        }
        if (value.getActivityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActivityId());
        }
        if (value.getDateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDateTime());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TrackUserData";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TrackUserData WHERE uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(TrackUserData... trackUserData) {
    // If any row throws, setTransactionSuccessful is skipped and endTransaction rolls back the
    // whole batch, so no partial insert remains.
    __db.beginTransaction();
    try {
      // Binds and executes the statement once per element, in array order. An empty array commits
      // a transaction that writes nothing.
      __insertionAdapterOfTrackUserData.insert(trackUserData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so a caller cannot tell an empty table from a full
      // one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, and in finally, so it is handed
      // back even when the delete throws.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public void delete(int uid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A uid with no matching row deletes nothing and is not an error.
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, uid);
      // Deletes the rows whose uid equals the argument. The affected count is not returned to the
      // caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<TrackUserData> getAll() {
    // date_time is compared as text, so the order is chronological only for fixed-width formats.
    // For example, "9:00" sorts after "10:00".
    final String _sql = "SELECT * FROM TrackUserData ORDER BY date_time ASC";
    // Takes a pooled query object with zero arguments, since the SQL has no placeholders. It goes
    // back to the pool in the finally block, after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column position is resolved once, before the loop. A missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfScreenName = _cursor.getColumnIndexOrThrow("screen_name");
      final int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
      final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("date_time");
      // An empty table yields an empty list, never null.
      final List<TrackUserData> _result = new ArrayList<TrackUserData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrackUserData _item;
        // A fresh object is built for each row and filled through setters, so TrackUserData must
        // offer a no-argument constructor reachable from this package.
        _item = new TrackUserData();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpScreenName;
        _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
        _item.setScreenName(_tmpScreenName);
        final String _tmpActivityId;
        _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
        _item.setActivityId(_tmpActivityId);
        final String _tmpDateTime;
        _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
        _item.setDateTime(_tmpDateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping a row throws, so the cursor is always closed.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this DAO needs no type converters. The list is always empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
