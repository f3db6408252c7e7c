/*
 * Backs FeedbackDao with Room calls on one RoomDatabase. The constructor builds an insertion
 * adapter and a shared DELETE statement once, and the methods reuse them on every call. insertAll
 * and nukeTable each wrap their write in a transaction. getAllData runs a SELECT, walks the cursor
 * and copies each row into a new FeedbackData. The INSERT column list, the bind positions and the
 * cursor lookups all name the same five columns and must change together.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.FeedbackData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps FeedbackData rows, including the local path of a recording. Only whole-table reads,
 * inserts and deletes are offered.
 */
@SuppressWarnings("unchecked")
public final class FeedbackDao_AppDatabase_Impl implements FeedbackDao {
  private final RoomDatabase db;

  /**
   * Built once in the constructor and reused by every insertAll call.
   */
  private final EntityInsertionAdapter<FeedbackData> insertionAdapterOfFeedbackData;

  /**
   * Used only by nukeTable, which must pair each acquire with a release so that the next call can
   * take the statement again.
   */
  private final SharedSQLiteStatement preparedStmtOfNukeTable;

  public FeedbackDao_AppDatabase_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfFeedbackData = new EntityInsertionAdapter<FeedbackData>(db) {
      @Override
      public String createQuery() {
        // An _id of 0 becomes NULL through nullif, so new feedback does not collide on key 0. Any
        // other id replaces a row that clashes with it.
        return "INSERT OR REPLACE INTO `FeedbackData`(`_id`,`userid`,`rate`,`feedbackText`,`recording_local_path`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      // _id is read straight from the field while the other columns use getters. Bind positions
      // must follow the column list in createQuery.
      @Override
      public void bind(SupportSQLiteStatement stmt, FeedbackData value) {
        stmt.bindLong(1, value._id);
        // Each nullable string is checked first: a null goes to bindNull, and anything else goes
        // to bindString at the same position.
        if (value.getUserid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserid());
        }
        if (value.getRate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRate());
        }
        if (value.getFeedbackText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFeedbackText());
        }
        if (value.getRecording_local_path() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRecording_local_path());
        }
      }
    };
    this.preparedStmtOfNukeTable = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FeedbackData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<FeedbackData> mFeedbackData) {
    // The list is written in one transaction, which is marked successful only after insert
    // returns.
    db.beginTransaction();
    try {
      // Each list element is bound and executed in turn. If one throws, setTransactionSuccessful
      // is skipped, so endTransaction rolls back the rows already written in this call.
      insertionAdapterOfFeedbackData.insert(mFeedbackData);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The statement is acquired before the transaction and handed back in finally after
    // endTransaction, whatever executeUpdateDelete does.
    final SupportSQLiteStatement _stmt = preparedStmtOfNukeTable.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<FeedbackData> getAllData() {
    final String _sql = "Select * from  FeedbackData";
    // The 0 is the bind-argument count, because the SELECT has no placeholders. The pooled query
    // is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // Every listed column must exist, or getColumnIndexOrThrow throws before any row is read.
      // The cursor is still closed in finally.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("rate");
      final int _cursorIndexOfFeedbackText = _cursor.getColumnIndexOrThrow("feedbackText");
      final int _cursorIndexOfRecordingLocalPath = _cursor.getColumnIndexOrThrow("recording_local_path");
      // The list is sized to the row count, and an empty table returns an empty list rather than
      // null.
      final List<FeedbackData> _result = new ArrayList<FeedbackData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedbackData _item;
        _item = new FeedbackData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item._id = _tmp;
        final String _tmpUserid;
        // Each string column is read with getString, with no isNull check first, and passed
        // straight to its setter.
        _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
        _item.setUserid(_tmpUserid);
        final String _tmpRate;
        _tmpRate = _cursor.getString(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final String _tmpFeedbackText;
        _tmpFeedbackText = _cursor.getString(_cursorIndexOfFeedbackText);
        _item.setFeedbackText(_tmpFeedbackText);
        final String _tmpRecording_local_path;
        _tmpRecording_local_path = _cursor.getString(_cursorIndexOfRecordingLocalPath);
        _item.setRecording_local_path(_tmpRecording_local_path);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because every column is a String or the int _id, so no type converters are
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
