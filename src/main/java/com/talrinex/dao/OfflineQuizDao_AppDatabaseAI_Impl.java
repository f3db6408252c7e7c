/*
 * Writes and reads OfflineQuizData rows in a RoomDatabase for the OfflineQuizDao operations.
 * insertAll passes a list through an insertion adapter that binds nine fields per object, inside
 * one transaction. nukeTable clears the table with a shared DELETE statement that is borrowed and
 * returned on each call. getAllQuizData and getQuizList run a SELECT, turn each cursor row into a
 * new OfflineQuizData, and always close the cursor and return their pooled query. Every method
 * first checks that it is not called inside a suspending transaction of the database passed to the
 * constructor.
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

/**
 * Holds no per-call state; the adapter and DELETE statement built in the constructor are reused by
 * every call on this instance.
 */
public final class OfflineQuizDao_AppDatabaseAI_Impl implements OfflineQuizDao {
  private final RoomDatabase __db;

  /**
   * Writes one OfflineQuizData per execution; bind fills the nine placeholders in the same order
   * as the column list in createQuery.
   */
  private final EntityInsertionAdapter<OfflineQuizData> __insertionAdapterOfOfflineQuizData;

  /**
   * Compiled once and shared; nukeTable must release it after each use so the next call can reuse
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public OfflineQuizDao_AppDatabaseAI_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineQuizData = new EntityInsertionAdapter<OfflineQuizData>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an _id of 0 into NULL, so objects still at the default 0 are not stored
        // under key 0; any other _id is written as given, and OR REPLACE replaces a row it clashes
        // with on a unique key.
        return "INSERT OR REPLACE INTO `OfflineQuizData` (`_id`,`quizID`,`cropWeek`,`cropDay`,`cropId`,`pcropId`,`ansValue`,`is_true`,`metaData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final OfflineQuizData value) {
        // Placeholder 1 is always bound with the int _id; positions 2 to 9 follow quizID,
        // cropWeek, cropDay, cropId, pcropId, ansValue, is_true and metaData.
        stmt.bindLong(1, value.get_id());
        // Every String field takes the same path: a Java null is bound as SQL NULL, anything else
        // as text, so an empty string and a null stay distinct in the table.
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
          // is_true is stored as text like the other fields, not as a boolean or number.
          stmt.bindString(8, value.getIs_true());
        }
        if (value.getMetaData() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMetaData());
        }
      }
    };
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
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list: if the adapter throws on any element,
    // setTransactionSuccessful is never reached and endTransaction undoes the rows already written
    // in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineQuizData.insert(offlineRewardData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the outer finally, so it is returned even when the
    // delete or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes every row; the count of deleted rows is ignored.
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
    final String _sql = "Select * from  OfflineQuizData";
    // A pooled query with no arguments; release in the finally returns it only after the cursor
    // has been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory first (false) and has no cancellation signal (null).
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The nine column indexes are resolved by name once, before the loop; a column missing from
      // the result throws here instead of mapping wrong fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfQuizID = CursorUtil.getColumnIndexOrThrow(_cursor, "quizID");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "cropWeek");
      final int _cursorIndexOfCropDay = CursorUtil.getColumnIndexOrThrow(_cursor, "cropDay");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
      final int _cursorIndexOfAnsValue = CursorUtil.getColumnIndexOrThrow(_cursor, "ansValue");
      final int _cursorIndexOfIsTrue = CursorUtil.getColumnIndexOrThrow(_cursor, "is_true");
      final int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
      // Sized from the row count; an empty table returns an empty list, never null.
      final List<OfflineQuizData> _result = new ArrayList<OfflineQuizData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineQuizData _item;
        _item = new OfflineQuizData();
        final int _tmp;
        // _id is read as an int to match the value set_id takes.
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpQuizID;
        // A SQL NULL becomes a null field, so an object read back has the same nulls that bind
        // wrote.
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

  @Override
  public List<OfflineQuizData> getQuizList(final int limits) {
    // No ORDER BY is given, so which rows fill the limit is left to SQLite.
    final String _sql = "Select * from  OfflineQuizData limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // limits is bound as a number: 5 returns at most 5 rows, 0 returns none, and a negative value
    // places no cap at all, by SQLite's LIMIT rules.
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
      // Capacity comes from the rows the LIMIT lets through, so it never exceeds a positive limits
      // value.
      final List<OfflineQuizData> _result = new ArrayList<OfflineQuizData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineQuizData _item;
        _item = new OfflineQuizData();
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

  /**
   * Reports that no type converters are required; every column maps to an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
