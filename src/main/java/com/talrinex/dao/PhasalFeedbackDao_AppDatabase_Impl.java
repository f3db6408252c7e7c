/*
 * Implements PhasalFeedbackDao by writing to, emptying and querying the PhsalFeedback table of the
 * given RoomDatabase. Two helpers are created in the constructor and reused for the object's
 * lifetime: an insertion adapter for INSERT OR REPLACE and a shared DELETE statement. Writes go
 * through insert or nukeTable, each inside its own transaction. Reads go through getFeedback,
 * which maps at most one row back into an entity. Every pooled statement and cursor is released in
 * a finally block.
 */
package com.talrinex.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talrinex.data.PhsalFeedback;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PhasalFeedbackDao_AppDatabase_Impl implements PhasalFeedbackDao {
  // Source of transactions and queries; the adapter and the shared statement are bound to it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PhsalFeedback> __insertionAdapterOfPhsalFeedback;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public PhasalFeedbackDao_AppDatabase_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 3 receive _id, givenFeedback and cropWeek, with a null feedback string
    // bound as NULL.
    this.__insertionAdapterOfPhsalFeedback = new EntityInsertionAdapter<PhsalFeedback>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 is turned into NULL by nullif and other ids pass through; OR REPLACE lets an
        // entity with id 12 overwrite a stored row 12.
        return "INSERT OR REPLACE INTO `PhsalFeedback` (`_id`,`givenFeedback`,`cropWeek`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PhsalFeedback entity) {
        statement.bindLong(1, entity.get_id());
        if (entity.getGivenFeedback() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getGivenFeedback());
        }
        statement.bindLong(3, entity.getCropWeek());
      }
    };
    // Shared DELETE statement that is compiled once and reused through acquire and release.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PhsalFeedback";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PhsalFeedback phsalFeedback) {
    __db.assertNotSuspendingTransaction();
    // Without setTransactionSuccessful, endTransaction undoes the insert, so an exception in the
    // adapter leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhsalFeedback.insert(phsalFeedback);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally even if the transaction fails, keeping it
    // available for the next clear.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public PhsalFeedback getFeedback(final int cropWeek, final String givenFeedback) {
    // SQL equality with NULL is never true, so passing a null givenFeedback always produces a null
    // result.
    final String _sql = "Select * from  PhsalFeedback where cropWeek = ? AND givenFeedback = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cropWeek);
    _argIndex = 2;
    if (givenFeedback == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, givenFeedback);
    }
    __db.assertNotSuspendingTransaction();
    // Column positions are resolved by name, which keeps the mapping correct whatever order SELECT
    // * returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGivenFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "givenFeedback");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "cropWeek");
      final PhsalFeedback _result;
      // Reads only the first row; if cropWeek 3 and the same text match two rows, the second is
      // skipped, and no match yields null.
      if(_cursor.moveToFirst()) {
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpGivenFeedback;
        if (_cursor.isNull(_cursorIndexOfGivenFeedback)) {
          _tmpGivenFeedback = null;
        } else {
          _tmpGivenFeedback = _cursor.getString(_cursorIndexOfGivenFeedback);
        }
        final int _tmpCropWeek;
        _tmpCropWeek = _cursor.getInt(_cursorIndexOfCropWeek);
        _result = new PhsalFeedback(_tmp_id,_tmpGivenFeedback,_tmpCropWeek);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query goes back to Room's pool, whether the mapping
      // succeeded or threw.
      _statement.release();
    }
  }

  // No converters are needed since _id and cropWeek are read as int and givenFeedback as String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
