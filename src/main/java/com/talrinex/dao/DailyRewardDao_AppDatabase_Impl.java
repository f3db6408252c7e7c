/*
 * Persists DailyRewardData rows in SQLite through Room and reads them back. The constructor builds
 * one insert adapter and two reusable delete statements, all tied to the same database. Each write
 * acquires its statement, runs it inside its own transaction, and releases it afterward. getAll
 * runs a one-off SELECT and copies each cursor row into a new DailyRewardData through its setters.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.DailyRewardData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores DailyRewardData keyed by uid. Rows can be deleted one at a time by uid, or the whole
 * table can be cleared.
 */
@SuppressWarnings("unchecked")
public final class DailyRewardDao_AppDatabase_Impl implements DailyRewardDao {
  /**
   * Shared by the adapter and both statements, so every write begins and ends its transaction on
   * this one database.
   */
  private final RoomDatabase db;

  /**
   * Reused across insertAll calls; it binds the four columns in the order listed by its query.
   */
  private final EntityInsertionAdapter<DailyRewardData> insertionAdapterOfDailyRewardData;

  /**
   * A SharedSQLiteStatement can reuse one compiled statement between calls, so each acquire must
   * be paired with a release.
   */
  private final SharedSQLiteStatement preparedStmtOfNukeTable;

  private final SharedSQLiteStatement preparedStmtOfDelete;

  public DailyRewardDao_AppDatabase_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfDailyRewardData = new EntityInsertionAdapter<DailyRewardData>(db) {
      @Override
      public String createQuery() {
        // Unlike the _id tables, uid is written exactly as given with no nullif, so a uid of 0 is
        // stored as 0. OR REPLACE overwrites an existing row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `DailyRewardData`(`uid`,`reward_points`,`metadata`,`created_on`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          DailyRewardData value) {
        // Parameter indices 1 to 4 follow the column list in createQuery. The int uid is widened
        // to a long.
        stmt.bindLong(1, value.getUid());
        // Null strings go through bindNull, so a null reward_points is stored as SQL NULL and
        // comes back as null from getAll.
        if (value.getReward_points() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReward_points());
        }
        if (value.getMetadata() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMetadata());
        }
        if (value.getCreated_on() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreated_on());
        }
      }
    };
    this.preparedStmtOfNukeTable = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DailyRewardData";
        return _query;
      }
    };
    this.preparedStmtOfDelete = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DailyRewardData WHERE uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final DailyRewardData... data) {
    // All rows passed in one call share one transaction. setTransactionSuccessful runs only if
    // insert returns without throwing.
    db.beginTransaction();
    try {
      insertionAdapterOfDailyRewardData.insert(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The statement is acquired before the transaction starts and released only after
    // endTransaction.
    final SupportSQLiteStatement _stmt = preparedStmtOfNukeTable.acquire();
    db.beginTransaction();
    try {
      // Removes every row; on an empty table it changes nothing, and the returned count is
      // ignored.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public void delete(final int uid) {
    // The statement is released in finally after endTransaction, so it is returned even if the
    // delete throws. A uid with no matching row deletes nothing.
    final SupportSQLiteStatement _stmt = preparedStmtOfDelete.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      // The query has only one placeholder, so index 1 is the only one bound.
      _stmt.bindLong(_argIndex, uid);
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<DailyRewardData> getAll() {
    // Returns every row in unspecified order. An empty table yields an empty list.
    final String _sql = "SELECT * FROM DailyRewardData";
    // The argument count is 0 because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // Column indices are looked up once, before the loop. A missing column throws before any row
      // is read.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfReward_points = _cursor.getColumnIndexOrThrow("reward_points");
      final int _cursorIndexOfMetadata = _cursor.getColumnIndexOrThrow("metadata");
      final int _cursorIndexOfCreated_on = _cursor.getColumnIndexOrThrow("created_on");
      // The list is presized to the cursor's row count.
      final List<DailyRewardData> _result = new ArrayList<DailyRewardData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyRewardData _item;
        _item = new DailyRewardData();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpReward_points;
        // getString returns null for a NULL column, matching how bind stored null fields.
        _tmpReward_points = _cursor.getString(_cursorIndexOfReward_points);
        _item.setReward_points(_tmpReward_points);
        final String _tmpMetadata;
        _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
        _item.setMetadata(_tmpMetadata);
        final String _tmpCreated_on;
        _tmpCreated_on = _cursor.getString(_cursorIndexOfCreated_on);
        _item.setCreated_on(_tmpCreated_on);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping a row throws: the cursor is closed first, then the query object is
      // released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every field is an int or a String, which need no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
