/*
 * Stores, clears and looks up PhsalFeedback rows through a RoomDatabase. The constructor builds
 * two reusable helpers once: an insertion adapter that binds an entity's three fields to an INSERT
 * OR REPLACE statement, and a shared DELETE statement. insert and nukeTable each wrap their single
 * write in a transaction, so a failed write rolls back. getFeedback binds its two arguments into a
 * pooled query and turns at most the first matching row into an entity. It frees both the cursor
 * and the query afterward.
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
public final class PhasalFeedbackDao_AppDatabaseAI_Impl implements PhasalFeedbackDao {
  // Database that supplies transactions and queries; both helpers below are tied to it in the
  // constructor.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PhsalFeedback> __insertionAdapterOfPhsalFeedback;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public PhasalFeedbackDao_AppDatabaseAI_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds _id, givenFeedback and cropWeek to placeholders 1 to 3 in column order; a null
    // feedback string is bound as SQL NULL.
    this.__insertionAdapterOfPhsalFeedback = new EntityInsertionAdapter<PhsalFeedback>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) sends an id of 0 to SQLite as NULL and keeps any other id as it is; with OR
        // REPLACE, an entity with id 7 overwrites an existing row 7 instead of failing.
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
    // Compiled once, then lent out by acquire and taken back by release, so repeated clears reuse
    // one statement.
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
    // The insert commits only if setTransactionSuccessful runs; if the adapter throws,
    // endTransaction rolls it back.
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
    // The outer finally returns the statement even when the delete or the transaction throws, so
    // later calls can acquire it again.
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
    // A null givenFeedback is bound as NULL, and NULL never equals anything in SQL, so such a
    // lookup matches no row and returns null.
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
    // Columns are found by name rather than position, so the mapping does not depend on the column
    // order SELECT * yields.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGivenFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "givenFeedback");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "cropWeek");
      final PhsalFeedback _result;
      // Only the first matching row is read and any further match for the same week and feedback
      // is ignored; with no match the result is null.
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
      // Runs on success and on exception alike: the cursor is closed before the query object goes
      // back to Room's pool.
      _statement.release();
    }
  }

  // The list is empty because every column here maps directly to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
