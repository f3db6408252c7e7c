/*
 * Stores and reads DailyQuizStatusData rows in a Room database, where each row holds an integer
 * _id and seven nullable text columns. The constructor builds two write statements once: an
 * insert-or-replace adapter used by insertAll and a shared DELETE used by nukeTable, and each
 * write runs inside its own transaction. Each read takes a pooled query, binds any filter values,
 * walks the cursor by column name and copies each row into a new DailyQuizStatusData. The cursor
 * is then closed and the query returned to the pool. The only state is the database handle and
 * those two statements, all fixed at construction.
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

import com.talrinex.data.DailyQuizStatusData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method blocks the calling thread on database work; none returns an observable or
 * suspending result, so callers must keep these calls off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DailyQuizStatusDao_AppDatabaseAI_Impl implements DailyQuizStatusDao {
  // Handle shared by every method; the statements, queries and transactions below all run against
  // this one database.
  private final RoomDatabase __db;

  // Compiles the INSERT once and rebinds it for each entity handed to insertAll.
  private final EntityInsertionAdapter<DailyQuizStatusData> __insertionAdapterOfDailyQuizStatusData;

  // Cached compiled DELETE; each use must be paired with a release so the statement can be handed
  // out again.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  // Both write statements are tied to the database passed in here, so every call on this instance
  // works on that one database.
  public DailyQuizStatusDao_AppDatabaseAI_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyQuizStatusData = new EntityInsertionAdapter<DailyQuizStatusData>(__db) {
      @Override
      protected String createQuery() {
        // The eight placeholders map to bind positions 1 to 8 in the listed column order.
        // nullif(?, 0) turns an _id of 0 into NULL, and OR REPLACE makes a row whose key clashes
        // with a stored one overwrite it instead of failing. Example: an entity with _id 0 is
        // written with a NULL id, while one with _id 5 replaces any stored row with id 5.
        return "INSERT OR REPLACE INTO `DailyQuizStatusData` (`_id`,`quizID`,`cropId`,`pcropId`,`cropWeek`,`cropDay`,`ansValue`,`metaData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DailyQuizStatusData value) {
        // The primitive id is always bound as a number; the nullif in the SQL, not this code,
        // handles the 0 case.
        stmt.bindLong(1, value.get_id());
        // Each text field is bound as SQL NULL when unset rather than passing null to bindString;
        // the same check repeats for positions 3 to 8.
        if (value.getQuizID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuizID());
        }
        if (value.getCropId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCropId());
        }
        if (value.getPcropId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPcropId());
        }
        if (value.getCropWeek() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCropWeek());
        }
        if (value.getCropDay() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCropDay());
        }
        if (value.getAnsValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAnsValue());
        }
        if (value.getMetaData() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMetaData());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row goes while the table itself stays.
        final String _query = "DELETE FROM DailyQuizStatusData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<DailyQuizStatusData> dailyQuizStatusData) {
    // Refuses to run this blocking call from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already written, so a list of 10 that fails
    // at the 7th stores none. An empty list commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyQuizStatusData.insert(dailyQuizStatusData);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every exit so the transaction never stays open on the connection after a failure.
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the statement is
    // returned even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is discarded, so callers cannot learn how many rows were
        // removed.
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
  public List<DailyQuizStatusData> getAllQuizData() {
    final String _sql = "Select * from  DailyQuizStatusData";
    // Pooled query with zero bind arguments; it must be released once the cursor is finished with
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than an in-memory copy, and null passes no
    // cancellation signal, so the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the order of SELECT * does not matter; a missing column
      // throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfQuizID = CursorUtil.getColumnIndexOrThrow(_cursor, "quizID");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "cropWeek");
      final int _cursorIndexOfCropDay = CursorUtil.getColumnIndexOrThrow(_cursor, "cropDay");
      final int _cursorIndexOfAnsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ansValue");
      final int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
      // getCount sizes the list up front; an empty table yields an empty list, never null.
      final List<DailyQuizStatusData> _result = new ArrayList<DailyQuizStatusData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyQuizStatusData _item;
        _item = new DailyQuizStatusData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpQuizID;
        // isNull is checked first so a stored NULL becomes a Java null; every text column below
        // follows the same pattern.
        if (_cursor.isNull(_cursorIndexOfQuizID)) {
          _tmpQuizID = null;
        } else {
          _tmpQuizID = _cursor.getString(_cursorIndexOfQuizID);
        }
        _item.setQuizID(_tmpQuizID);
        final String _tmpCropId;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmpCropId = null;
        } else {
          _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCropId(_tmpCropId);
        final String _tmpPcropId;
        if (_cursor.isNull(_cursorIndexOfPcropId)) {
          _tmpPcropId = null;
        } else {
          _tmpPcropId = _cursor.getString(_cursorIndexOfPcropId);
        }
        _item.setPcropId(_tmpPcropId);
        final String _tmpCropWeek;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmpCropWeek = null;
        } else {
          _tmpCropWeek = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCropWeek(_tmpCropWeek);
        final String _tmpCropDay;
        if (_cursor.isNull(_cursorIndexOfCropDay)) {
          _tmpCropDay = null;
        } else {
          _tmpCropDay = _cursor.getString(_cursorIndexOfCropDay);
        }
        _item.setCropDay(_tmpCropDay);
        final String _tmpAnsValue;
        if (_cursor.isNull(_cursorIndexOfAnsValue)) {
          _tmpAnsValue = null;
        } else {
          _tmpAnsValue = _cursor.getString(_cursorIndexOfAnsValue);
        }
        _item.setAnsValue(_tmpAnsValue);
        final String _tmpMetaData;
        if (_cursor.isNull(_cursorIndexOfMetaData)) {
          _tmpMetaData = null;
        } else {
          _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
        }
        _item.setMetaData(_tmpMetaData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both happen on every
      // exit, including a throw from a column lookup.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DailyQuizStatusData> getDailyQuizStatus(final String crop_week, final String crop_day,
      final String cropID) {
    // All three filters must match exactly, and the cropID argument is compared with the pcropId
    // column, not cropId.
    final String _sql = "Select * from  DailyQuizStatusData WHERE cropWeek =? AND cropDay = ? AND pcropId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. Because cropWeek = NULL is never true in SQL, such a
    // call returns an empty list rather than rows whose week is NULL. The same holds for the other
    // two arguments.
    if (crop_week == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, crop_week);
    }
    _argIndex = 2;
    if (crop_day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, crop_day);
    }
    _argIndex = 3;
    if (cropID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cropID);
    }
    __db.assertNotSuspendingTransaction();
    // Maps rows the same way getAllQuizData does, limited to rows matching all three bound values.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfQuizID = CursorUtil.getColumnIndexOrThrow(_cursor, "quizID");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "cropWeek");
      final int _cursorIndexOfCropDay = CursorUtil.getColumnIndexOrThrow(_cursor, "cropDay");
      final int _cursorIndexOfAnsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ansValue");
      final int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
      final List<DailyQuizStatusData> _result = new ArrayList<DailyQuizStatusData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyQuizStatusData _item;
        _item = new DailyQuizStatusData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpQuizID;
        if (_cursor.isNull(_cursorIndexOfQuizID)) {
          _tmpQuizID = null;
        } else {
          _tmpQuizID = _cursor.getString(_cursorIndexOfQuizID);
        }
        _item.setQuizID(_tmpQuizID);
        final String _tmpCropId;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmpCropId = null;
        } else {
          _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCropId(_tmpCropId);
        final String _tmpPcropId;
        if (_cursor.isNull(_cursorIndexOfPcropId)) {
          _tmpPcropId = null;
        } else {
          _tmpPcropId = _cursor.getString(_cursorIndexOfPcropId);
        }
        _item.setPcropId(_tmpPcropId);
        final String _tmpCropWeek;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmpCropWeek = null;
        } else {
          _tmpCropWeek = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCropWeek(_tmpCropWeek);
        final String _tmpCropDay;
        if (_cursor.isNull(_cursorIndexOfCropDay)) {
          _tmpCropDay = null;
        } else {
          _tmpCropDay = _cursor.getString(_cursorIndexOfCropDay);
        }
        _item.setCropDay(_tmpCropDay);
        final String _tmpAnsValue;
        if (_cursor.isNull(_cursorIndexOfAnsValue)) {
          _tmpAnsValue = null;
        } else {
          _tmpAnsValue = _cursor.getString(_cursorIndexOfAnsValue);
        }
        _item.setAnsValue(_tmpAnsValue);
        final String _tmpMetaData;
        if (_cursor.isNull(_cursorIndexOfMetaData)) {
          _tmpMetaData = null;
        } else {
          _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
        }
        _item.setMetaData(_tmpMetaData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DailyQuizStatusData> getDailyQuizStatus(final String crop_week,
      final String crop_day) {
    // Same as the three-argument overload without the pcropId filter, so rows for every crop on
    // that week and day come back. Example: week "3" and day "2" return every matching row,
    // whatever its pcropId.
    final String _sql = "Select * from  DailyQuizStatusData WHERE cropWeek =? AND cropDay = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (crop_week == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, crop_week);
    }
    _argIndex = 2;
    if (crop_day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, crop_day);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfQuizID = CursorUtil.getColumnIndexOrThrow(_cursor, "quizID");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "cropWeek");
      final int _cursorIndexOfCropDay = CursorUtil.getColumnIndexOrThrow(_cursor, "cropDay");
      final int _cursorIndexOfAnsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ansValue");
      final int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
      final List<DailyQuizStatusData> _result = new ArrayList<DailyQuizStatusData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyQuizStatusData _item;
        _item = new DailyQuizStatusData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpQuizID;
        if (_cursor.isNull(_cursorIndexOfQuizID)) {
          _tmpQuizID = null;
        } else {
          _tmpQuizID = _cursor.getString(_cursorIndexOfQuizID);
        }
        _item.setQuizID(_tmpQuizID);
        final String _tmpCropId;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmpCropId = null;
        } else {
          _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCropId(_tmpCropId);
        final String _tmpPcropId;
        if (_cursor.isNull(_cursorIndexOfPcropId)) {
          _tmpPcropId = null;
        } else {
          _tmpPcropId = _cursor.getString(_cursorIndexOfPcropId);
        }
        _item.setPcropId(_tmpPcropId);
        final String _tmpCropWeek;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmpCropWeek = null;
        } else {
          _tmpCropWeek = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCropWeek(_tmpCropWeek);
        final String _tmpCropDay;
        if (_cursor.isNull(_cursorIndexOfCropDay)) {
          _tmpCropDay = null;
        } else {
          _tmpCropDay = _cursor.getString(_cursorIndexOfCropDay);
        }
        _item.setCropDay(_tmpCropDay);
        final String _tmpAnsValue;
        if (_cursor.isNull(_cursorIndexOfAnsValue)) {
          _tmpAnsValue = null;
        } else {
          _tmpAnsValue = _cursor.getString(_cursorIndexOfAnsValue);
        }
        _item.setAnsValue(_tmpAnsValue);
        final String _tmpMetaData;
        if (_cursor.isNull(_cursorIndexOfMetaData)) {
          _tmpMetaData = null;
        } else {
          _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
        }
        _item.setMetaData(_tmpMetaData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps to an int or a String, and neither needs a type converter.
    return Collections.emptyList();
  }
}
