/*
 * Stores and reads DailyQuizStatusData rows in the DailyQuizStatusData table. The constructor
 * builds an insert-or-replace writer and a delete-all statement once from the shared db handle,
 * and the methods reuse them or run their own SELECT. The write methods run inside a db
 * transaction: setTransactionSuccessful is reached only after the statement returns, and a finally
 * block always calls endTransaction. Both read methods copy every column of each cursor row into a
 * new DailyQuizStatusData through its setters, and close the cursor before returning.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.DailyQuizStatusData;

import d.t.c_2;
import d.t.e_2;
import d.t.g_2;
import d.t.h_2;
import d.v.a.f_2;
import d.v.a.g.d_2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DailyQuizStatusDao_Impl implements DailyQuizStatusDao {
  /**
   * Shared handle that every method uses to open transactions or run queries; the constructor also
   * passes it to both prepared writers.
   */
  private final e_2 db;

  private final c_2<DailyQuizStatusData> insertionAdapterOfDailyQuizStatusData;

  /**
   * Built once in the constructor and reused on each call, so nukeTable must release it after
   * every acquire.
   */
  private final h_2 preparedStmtOfNukeTable;

  public DailyQuizStatusDao_Impl(e_2 db) {
    this.db = db;
    this.insertionAdapterOfDailyQuizStatusData = new c_2<DailyQuizStatusData>(db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, so new objects can leave _id at 0. An _id of 5
        // binds 5, and OR REPLACE then overwrites any row that conflicts on a unique or primary
        // key instead of failing.
        return "INSERT OR REPLACE INTO `DailyQuizStatusData`(`_id`,`quizID`,`cropId`,`pcropId`,`cropWeek`,`cropDay`,`ansValue`,`metaData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      // Binds 1-based positions in the same order as the column list in createQuery. _id is always
      // bound as a number; each String field is bound with bindNull when its getter returns null,
      // and as text otherwise.
      @Override
      public void bind(f_2 stmt,
          DailyQuizStatusData value) {
        ((d_2) stmt).c.bindLong(1, value.get_id());
        if (value.getQuizID() == null) {
          ((d_2) stmt).c.bindNull(2);
        } else {
          ((d_2) stmt).c.bindString(2, value.getQuizID());
        }
        if (value.getCropId() == null) {
          ((d_2) stmt).c.bindNull(3);
        } else {
          ((d_2) stmt).c.bindString(3, value.getCropId());
        }
        if (value.getPcropId() == null) {
          ((d_2) stmt).c.bindNull(4);
        } else {
          ((d_2) stmt).c.bindString(4, value.getPcropId());
        }
        if (value.getCropWeek() == null) {
          ((d_2) stmt).c.bindNull(5);
        } else {
          ((d_2) stmt).c.bindString(5, value.getCropWeek());
        }
        if (value.getCropDay() == null) {
          ((d_2) stmt).c.bindNull(6);
        } else {
          ((d_2) stmt).c.bindString(6, value.getCropDay());
        }
        if (value.getAnsValue() == null) {
          ((d_2) stmt).c.bindNull(7);
        } else {
          ((d_2) stmt).c.bindString(7, value.getAnsValue());
        }
        if (value.getMetaData() == null) {
          ((d_2) stmt).c.bindNull(8);
        } else {
          ((d_2) stmt).c.bindString(8, value.getMetaData());
        }
      }
    };
    this.preparedStmtOfNukeTable = new h_2(db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM DailyQuizStatusData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<DailyQuizStatusData> quizData) {
    // The whole list is written in one transaction. setTransactionSuccessful is reached only if
    // insert returns without throwing, and endTransaction runs in finally either way.
    db.beginTransaction();
    try {
      insertionAdapterOfDailyQuizStatusData.insert(quizData);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it is handed back even if the delete throws.
    final f_2 _stmt = preparedStmtOfNukeTable.acquire();
    db.beginTransaction();
    try {
      ((d.v.a.g.e_2) _stmt).d();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<DailyQuizStatusData> getAllQuizData() {
    // There is no WHERE or ORDER BY, so every row comes back in whatever order SQLite yields. An
    // empty table gives an empty list, not null.
    final String _sql = "Select * from  DailyQuizStatusData";
    final g_2 _statement = g_2.j(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfQuizID = _cursor.getColumnIndexOrThrow("quizID");
      final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("cropId");
      final int _cursorIndexOfPcropId = _cursor.getColumnIndexOrThrow("pcropId");
      final int _cursorIndexOfCropWeek = _cursor.getColumnIndexOrThrow("cropWeek");
      final int _cursorIndexOfCropDay = _cursor.getColumnIndexOrThrow("cropDay");
      final int _cursorIndexOfAnsValue = _cursor.getColumnIndexOrThrow("ansValue");
      final int _cursorIndexOfMetaData = _cursor.getColumnIndexOrThrow("metaData");
      // Sized from getCount so the list need not grow. The cursor starts before the first row, so
      // moveToNext visits each row once.
      final List<DailyQuizStatusData> _result = new ArrayList<DailyQuizStatusData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyQuizStatusData _item;
        _item = new DailyQuizStatusData();
        final int _tmp;
        // _id is the only column read as a number. The rest use getString, which yields null for a
        // NULL cell, so a missing field stays null on the item.
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpQuizID;
        _tmpQuizID = _cursor.getString(_cursorIndexOfQuizID);
        _item.setQuizID(_tmpQuizID);
        final String _tmpCropId;
        _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
        _item.setCropId(_tmpCropId);
        final String _tmpPcropId;
        _tmpPcropId = _cursor.getString(_cursorIndexOfPcropId);
        _item.setPcropId(_tmpPcropId);
        final String _tmpCropWeek;
        _tmpCropWeek = _cursor.getString(_cursorIndexOfCropWeek);
        _item.setCropWeek(_tmpCropWeek);
        final String _tmpCropDay;
        _tmpCropDay = _cursor.getString(_cursorIndexOfCropDay);
        _item.setCropDay(_tmpCropDay);
        final String _tmpAnsValue;
        _tmpAnsValue = _cursor.getString(_cursorIndexOfAnsValue);
        _item.setAnsValue(_tmpAnsValue);
        final String _tmpMetaData;
        _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
        _item.setMetaData(_tmpMetaData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both cleanup calls sit in finally, so they run even when reading a row throws.
      _cursor.close();
      _statement.B();
    }
  }

  @Override
  public List<DailyQuizStatusData> getDailyQuizStatus(final String tuple, final String startIndex,
      final String lastIndex) {
    final String _sql = "Select * from  DailyQuizStatusData WHERE cropWeek =? AND cropDay = ? AND pcropId = ?";
    final g_2 _statement = g_2.j(_sql, 3);
    // Arguments bind by position and not by name: tuple fills the cropWeek slot, startIndex fills
    // cropDay and lastIndex fills pcropId.
    int _argIndex = 1;
    if (tuple == null) {
      _statement.v(_argIndex);
    } else {
      _statement.x(_argIndex, tuple);
    }
    _argIndex = 2;
    if (startIndex == null) {
      _statement.v(_argIndex);
    } else {
      _statement.x(_argIndex, startIndex);
    }
    _argIndex = 3;
    if (lastIndex == null) {
      _statement.v(_argIndex);
    } else {
      _statement.x(_argIndex, lastIndex);
    }
    // From here the row mapping is the same as in getAllQuizData. A filter that matches nothing
    // returns an empty list.
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfQuizID = _cursor.getColumnIndexOrThrow("quizID");
      final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("cropId");
      final int _cursorIndexOfPcropId = _cursor.getColumnIndexOrThrow("pcropId");
      final int _cursorIndexOfCropWeek = _cursor.getColumnIndexOrThrow("cropWeek");
      final int _cursorIndexOfCropDay = _cursor.getColumnIndexOrThrow("cropDay");
      final int _cursorIndexOfAnsValue = _cursor.getColumnIndexOrThrow("ansValue");
      final int _cursorIndexOfMetaData = _cursor.getColumnIndexOrThrow("metaData");
      final List<DailyQuizStatusData> _result = new ArrayList<DailyQuizStatusData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyQuizStatusData _item;
        _item = new DailyQuizStatusData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpQuizID;
        _tmpQuizID = _cursor.getString(_cursorIndexOfQuizID);
        _item.setQuizID(_tmpQuizID);
        final String _tmpCropId;
        _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
        _item.setCropId(_tmpCropId);
        final String _tmpPcropId;
        _tmpPcropId = _cursor.getString(_cursorIndexOfPcropId);
        _item.setPcropId(_tmpPcropId);
        final String _tmpCropWeek;
        _tmpCropWeek = _cursor.getString(_cursorIndexOfCropWeek);
        _item.setCropWeek(_tmpCropWeek);
        final String _tmpCropDay;
        _tmpCropDay = _cursor.getString(_cursorIndexOfCropDay);
        _item.setCropDay(_tmpCropDay);
        final String _tmpAnsValue;
        _tmpAnsValue = _cursor.getString(_cursorIndexOfAnsValue);
        _item.setAnsValue(_tmpAnsValue);
        final String _tmpMetaData;
        _tmpMetaData = _cursor.getString(_cursorIndexOfMetaData);
        _item.setMetaData(_tmpMetaData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // As in getAllQuizData, the cursor is closed in finally whether or not mapping succeeds.
      _cursor.close();
      _statement.B();
    }
  }
}
