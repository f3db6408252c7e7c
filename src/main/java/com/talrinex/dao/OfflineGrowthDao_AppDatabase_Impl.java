/*
 * Implements OfflineGrowthDao over a RoomDatabase with one insertion adapter and one shared
 * delete-all statement, both built in the constructor and reused. insertAll and nukeTable each run
 * in their own transaction, which commits only if the statement completes. getAllData reads _id,
 * audio_id and status from each row and builds items through the three-argument constructor. The
 * cursor is closed on every path.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.OfflineGrowthData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class OfflineGrowthDao_AppDatabase_Impl implements OfflineGrowthDao {
  /**
   * The database that all statements and transactions in this class run on.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and binds one OfflineGrowthData per execution.
   */
  private final EntityInsertionAdapter<OfflineGrowthData> __insertionAdapterOfOfflineGrowthData;

  /**
   * Cached delete-all statement. nukeTable acquires it and releases it on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public OfflineGrowthDao_AppDatabase_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineGrowthData = new EntityInsertionAdapter<OfflineGrowthData>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an _id of 0 into NULL, so 0 is never stored as an id. A row that clashes
        // with an existing unique key replaces the stored row instead of aborting the insert.
        return "INSERT OR REPLACE INTO `OfflineGrowthData`(`_id`,`audio_id`,`status`) VALUES (nullif(?, 0),?,?)";
      }

      // Position 1 is _id as a long. Positions 2 and 3 are audio_id and status, each bound as NULL
      // when its getter returns null. For example, _id 0 with audio_id "a1" and a null status
      // binds 0, "a1" and NULL, and nullif stores NULL instead of 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineGrowthData value) {
        stmt.bindLong(1, value.get_id());
        if (value.getAudio_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAudio_id());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
      }
    };
    // Has no placeholders, so the statement clears the whole table each time it runs.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineGrowthData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<OfflineGrowthData> companyList) {
    // The whole list commits together. If any row throws, setTransactionSuccessful is skipped, and
    // endTransaction in finally closes the transaction unmarked.
    __db.beginTransaction();
    try {
      // Executes once per list element. An empty list commits with no rows written.
      __insertionAdapterOfOfflineGrowthData.insert(companyList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The statement is acquired before the transaction and released only after endTransaction in
    // finally, so it is returned even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned but not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<OfflineGrowthData> getAllData() {
    final String _sql = "Select * from  OfflineGrowthData";
    // 0 placeholders, matching the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is resolved once by name. A missing column throws before any row is
      // read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfAudioId = _cursor.getColumnIndexOrThrow("audio_id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      // Capacity is the row count, so the list does not grow while filling. An empty table gives
      // an empty list.
      final List<OfflineGrowthData> _result = new ArrayList<OfflineGrowthData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineGrowthData _item;
        // Every column is read into a local first because each item is built by a single
        // constructor call at the end of the row.
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmp_audio_id;
        _tmp_audio_id = _cursor.getString(_cursorIndexOfAudioId);
        final String _tmp_status;
        _tmp_status = _cursor.getString(_cursorIndexOfStatus);
        // The constructor arguments are positional, so their order must match the constructor's
        // parameter order.
        _item = new OfflineGrowthData(_tmp_id,_tmp_audio_id,_tmp_status);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs even if a column lookup throws, so the cursor is never left open. An empty table
      // still returns an empty list.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converter classes, since every column maps to int or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
