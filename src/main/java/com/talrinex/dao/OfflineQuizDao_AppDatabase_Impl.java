/*
 * Persists and reads OfflineQuizData rows for the OfflineQuizDao interface, using the one
 * RoomDatabase passed to the constructor. The constructor builds two reusable statements, an
 * insert-or-replace adapter and a whole-table delete, which insertAll and nukeTable run inside
 * their own transactions. getAllQuizData and getQuizList run a select, look up each column index
 * by name once, then copy every cursor row into a new OfflineQuizData, keeping SQL NULLs as Java
 * nulls. Every method first asserts it is not inside a suspending transaction, and each frees its
 * statement or cursor in a finally block, so pooled resources come back even when SQLite throws.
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

import com.talrinex.data.OfflineQuizData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineQuizDao_AppDatabase_Impl implements OfflineQuizDao {
  // Shared handle used by every method for transactions and queries; it is set once here and never
  // replaced.
  private final RoomDatabase __db;

  // Built once per DAO instance and reused on each insertAll call; the binding order in bind must
  // match the column list in createQuery.
  private final EntityInsertionAdapter<OfflineQuizData> __insertionAdapterOfOfflineQuizData;

  // Reusable DELETE statement; nukeTable borrows it with acquire and must hand it back with
  // release.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public OfflineQuizDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineQuizData = new EntityInsertionAdapter<OfflineQuizData>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, so an entity whose _id is still 0 is written
        // with a NULL key instead of the literal 0, e.g. _id 0 binds NULL while _id 7 binds 7. OR
        // REPLACE means a row that clashes with an existing key is removed and the new one is
        // written, instead of raising an error.
        return "INSERT OR REPLACE INTO `OfflineQuizData` (`_id`,`quizID`,`cropWeek`,`cropDay`,`cropId`,`pcropId`,`ansValue`,`is_true`,`metaData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OfflineQuizData value) {
        // _id goes in as a long at index 1, the nullif placeholder; unlike the string fields that
        // follow, it has no null branch.
        stmt.bindLong(1, value.get_id());
        // Each string field is bound as NULL when it is absent, so positions 2 to 9 keep their
        // slots even for empty fields, and bindString is never given null.
        if (value.getQuizID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuizID());
        }
        if (value.getCropWeek() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCropWeek());
        }
        if (value.getCropDay() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCropDay());
        }
        if (value.getCropId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCropId());
        }
        if (value.getPcropId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPcropId());
        }
        if (value.getAnsValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAnsValue());
        }
        if (value.getIs_true() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIs_true());
        }
        if (value.getMetaData() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMetaData());
        }
      }
    };
    // The delete takes no parameters, so the same compiled statement can be shared across calls
    // without rebinding.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineQuizData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<OfflineQuizData> offlineRewardData) {
    // Fails fast when called from inside a suspending Room transaction, which this blocking code
    // cannot take part in.
    __db.assertNotSuspendingTransaction();
    // All rows go in under one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the whole batch back, so a list of 3 either adds 3 rows or
    // none. An empty list just commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineQuizData.insert(offlineRewardData);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both paths and commits only when the success flag was set; otherwise it rolls
      // back.
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and given back in the outer finally, so it
    // returns to the shared slot even when the delete or the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row; the returned count of deleted rows is not used.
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
  public List<OfflineQuizData> getAllQuizData() {
    // There is no ORDER BY, so rows come back in whatever order SQLite scans the table.
    final String _sql = "Select * from  OfflineQuizData";
    // Pooled query object with zero bind arguments; it must be released in finally so it can be
    // reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously on the caller's thread, and the null argument passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. If any of these nine names is
      // missing, getColumnIndexOrThrow throws here rather than partway through a row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfQuizID = CursorUtil.getColumnIndexOrThrow(_cursor, "quizID");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "cropWeek");
      final int _cursorIndexOfCropDay = CursorUtil.getColumnIndexOrThrow(_cursor, "cropDay");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
      final int _cursorIndexOfAnsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ansValue");
      final int _cursorIndexOfIsTrue = CursorUtil.getColumnIndexOrThrow(_cursor, "is_true");
      final int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
      // Sized from the row count up front; an empty table yields an empty list, never null.
      final List<OfflineQuizData> _result = new ArrayList<OfflineQuizData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineQuizData _item;
        _item = new OfflineQuizData();
        // _id is read with getInt, so it comes back as a 32-bit int.
        _item.set_id(_cursor.getInt(_cursorIndexOfId));
        final String _tmpQuizID;
        // The isNull check keeps a SQL NULL as a Java null rather than relying on what getString
        // returns for it; the same pattern repeats for each text column below.
        if (_cursor.isNull(_cursorIndexOfQuizID)) {
          _tmpQuizID = null;
        } else {
          _tmpQuizID = _cursor.getString(_cursorIndexOfQuizID);
        }
        _item.setQuizID(_tmpQuizID);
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
        final String _tmpAnsValue;
        if (_cursor.isNull(_cursorIndexOfAnsValue)) {
          _tmpAnsValue = null;
        } else {
          _tmpAnsValue = _cursor.getString(_cursorIndexOfAnsValue);
        }
        _item.setAnsValue(_tmpAnsValue);
        final String _tmpIs_true;
        if (_cursor.isNull(_cursorIndexOfIsTrue)) {
          _tmpIs_true = null;
        } else {
          _tmpIs_true = _cursor.getString(_cursorIndexOfIsTrue);
        }
        _item.setIs_true(_tmpIs_true);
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
      // The cursor is closed before the pooled query is released, on success and on exception
      // alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OfflineQuizData> getQuizList(final int limits) {
    // The limit is a bound parameter, not spliced into the SQL. Under SQLite rules, limits 0
    // returns no rows and a negative value returns all rows. With 12 rows stored, limits 5 returns
    // 5 of them, and which 5 is unspecified without ORDER BY.
    final String _sql = "Select * from  OfflineQuizData limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to long and bound at slot 1, the only placeholder.
    _statement.bindLong(_argIndex, limits);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfQuizID = CursorUtil.getColumnIndexOrThrow(_cursor, "quizID");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "cropWeek");
      final int _cursorIndexOfCropDay = CursorUtil.getColumnIndexOrThrow(_cursor, "cropDay");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
      final int _cursorIndexOfAnsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ansValue");
      final int _cursorIndexOfIsTrue = CursorUtil.getColumnIndexOrThrow(_cursor, "is_true");
      final int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
      final List<OfflineQuizData> _result = new ArrayList<OfflineQuizData>(_cursor.getCount());
      // Row mapping is identical to getAllQuizData; only the number of rows differs.
      while (_cursor.moveToNext()) {
        final OfflineQuizData _item;
        _item = new OfflineQuizData();
        _item.set_id(_cursor.getInt(_cursorIndexOfId));
        final String _tmpQuizID;
        if (_cursor.isNull(_cursorIndexOfQuizID)) {
          _tmpQuizID = null;
        } else {
          _tmpQuizID = _cursor.getString(_cursorIndexOfQuizID);
        }
        _item.setQuizID(_tmpQuizID);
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
        final String _tmpAnsValue;
        if (_cursor.isNull(_cursorIndexOfAnsValue)) {
          _tmpAnsValue = null;
        } else {
          _tmpAnsValue = _cursor.getString(_cursorIndexOfAnsValue);
        }
        _item.setAnsValue(_tmpAnsValue);
        final String _tmpIs_true;
        if (_cursor.isNull(_cursorIndexOfIsTrue)) {
          _tmpIs_true = null;
        } else {
          _tmpIs_true = _cursor.getString(_cursorIndexOfIsTrue);
        }
        _item.setIs_true(_tmpIs_true);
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

  // Returns an empty list because every column is bound and read as a plain long, int or String,
  // so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
