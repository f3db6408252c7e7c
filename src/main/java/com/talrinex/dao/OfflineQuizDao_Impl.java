/*
 * Keeps quiz answer records in the OfflineQuizData table. Batches go in through one INSERT OR
 * REPLACE adapter inside a transaction. Reads come back either capped by a row limit or as the
 * whole table, and nukeTable deletes every row. The __db handle, the adapter and the delete
 * statement are fixed in the constructor, and every method uses them. All eight non-id columns are
 * written and read as strings, including is_true and metaData, so any typing of those values is
 * left to callers.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.OfflineQuizData;

import d.t.c_2;
import d.t.e_2;
import d.t.g_2;
import d.t.h_2;
import d.v.a.f_2;
import d.v.a.g.d_2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineQuizDao_Impl implements OfflineQuizDao {
  private final e_2 __db;

  private final c_2 __insertionAdapterOfOfflineQuizData;

  private final h_2 __preparedStmtOfNukeTable;

  // Both helper objects are created once here and reused on every call, so the query text is fixed
  // when the DAO is built.
  public OfflineQuizDao_Impl(e_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineQuizData = new c_2<OfflineQuizData>(__db) {
      @Override
      public String createQuery() {
        // Nine columns map to nine placeholders. nullif turns an _id of 0 into NULL, so a new quiz
        // entry with id 0 is not stored under that id, while a nonzero _id takes part in the OR
        // REPLACE conflict check.
        return "INSERT OR REPLACE INTO `OfflineQuizData`(`_id`,`quizID`,`cropWeek`,`cropDay`,`cropId`,`pcropId`,`ansValue`,`is_true`,`metaData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, OfflineQuizData value) {
        ((d_2) stmt).c.bindLong(1, value.get_id());
        // Each nullable string is bound as SQL NULL when missing. A quiz with no metaData is
        // stored with metaData NULL.
        if (value.getQuizID() == null) {
          ((d_2) stmt).c.bindNull(2);
        } else {
          ((d_2) stmt).c.bindString(2, value.getQuizID());
        }
        if (value.getCropWeek() == null) {
          ((d_2) stmt).c.bindNull(3);
        } else {
          ((d_2) stmt).c.bindString(3, value.getCropWeek());
        }
        if (value.getCropDay() == null) {
          ((d_2) stmt).c.bindNull(4);
        } else {
          ((d_2) stmt).c.bindString(4, value.getCropDay());
        }
        if (value.getCropId() == null) {
          ((d_2) stmt).c.bindNull(5);
        } else {
          ((d_2) stmt).c.bindString(5, value.getCropId());
        }
        if (value.getPcropId() == null) {
          ((d_2) stmt).c.bindNull(6);
        } else {
          ((d_2) stmt).c.bindString(6, value.getPcropId());
        }
        if (value.getAnsValue() == null) {
          ((d_2) stmt).c.bindNull(7);
        } else {
          ((d_2) stmt).c.bindString(7, value.getAnsValue());
        }
        if (value.getIs_true() == null) {
          ((d_2) stmt).c.bindNull(8);
        } else {
          ((d_2) stmt).c.bindString(8, value.getIs_true());
        }
        if (value.getMetaData() == null) {
          ((d_2) stmt).c.bindNull(9);
        } else {
          ((d_2) stmt).c.bindString(9, value.getMetaData());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new h_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineQuizData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<OfflineQuizData> data) {
    // The whole list is written in one transaction. setTransactionSuccessful is reached only after
    // insert returns, and endTransaction runs in finally on both paths.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineQuizData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The DELETE runs inside its own transaction. The statement is released only after
    // endTransaction, so release runs even when the delete throws.
    final f_2 _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      ((d.v.a.g.e_2) _stmt).d();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<OfflineQuizData> getQuizList(int limit) {
    // There is no ORDER BY, so which rows fall inside the limit is up to SQLite.
    final String _sql = "Select * from  OfflineQuizData limit ?";
    final g_2 _statement = g_2.j(_sql, 1);
    int _argIndex = 1;
    // limit is passed at index 1, the query's only placeholder. With 12 stored rows, a limit of 5
    // returns at most 5 entries. Under SQLite rules, a limit of 0 returns none and a negative
    // limit returns all 12.
    _statement.o(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so a change to the column order does not break the mapping.
      // A missing column throws here instead.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfQuizID = _cursor.getColumnIndexOrThrow("quizID");
      final int _cursorIndexOfCropWeek = _cursor.getColumnIndexOrThrow("cropWeek");
      final int _cursorIndexOfCropDay = _cursor.getColumnIndexOrThrow("cropDay");
      final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("cropId");
      final int _cursorIndexOfPcropId = _cursor.getColumnIndexOrThrow("pcropId");
      final int _cursorIndexOfAnsValue = _cursor.getColumnIndexOrThrow("ansValue");
      final int _cursorIndexOfIsTrue = _cursor.getColumnIndexOrThrow("is_true");
      final int _cursorIndexOfMetaData = _cursor.getColumnIndexOrThrow("metaData");
      // The list is presized from the cursor count. An empty table or a limit of 0 yields an empty
      // list, not null.
      final List<OfflineQuizData> _result = new ArrayList<OfflineQuizData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineQuizData _item;
        _item = new OfflineQuizData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        // getString returns null for NULL columns, so fields stored as NULL by the adapter come
        // back null on the object.
        _tmp_1 = _cursor.getString(_cursorIndexOfQuizID);
        _item.setQuizID(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCropWeek);
        _item.setCropWeek(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCropDay);
        _item.setCropDay(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCropId);
        _item.setCropId(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfPcropId);
        _item.setPcropId(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAnsValue);
        _item.setAnsValue(_tmp_6);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfIsTrue);
        _item.setIs_true(_tmp_7);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfMetaData);
        _item.setMetaData(_tmp_8);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even if a row fails to map, then B is called on the statement.
      _cursor.close();
      _statement.B();
    }
  }

  @Override
  public List<OfflineQuizData> getAllQuizData() {
    // The mapping is the same as in getQuizList, but without a LIMIT, so every stored quiz row is
    // read into memory at once.
    final String _sql = "Select * from  OfflineQuizData";
    final g_2 _statement = g_2.j(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfQuizID = _cursor.getColumnIndexOrThrow("quizID");
      final int _cursorIndexOfCropWeek = _cursor.getColumnIndexOrThrow("cropWeek");
      final int _cursorIndexOfCropDay = _cursor.getColumnIndexOrThrow("cropDay");
      final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("cropId");
      final int _cursorIndexOfPcropId = _cursor.getColumnIndexOrThrow("pcropId");
      final int _cursorIndexOfAnsValue = _cursor.getColumnIndexOrThrow("ansValue");
      final int _cursorIndexOfIsTrue = _cursor.getColumnIndexOrThrow("is_true");
      final int _cursorIndexOfMetaData = _cursor.getColumnIndexOrThrow("metaData");
      final List<OfflineQuizData> _result = new ArrayList<OfflineQuizData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineQuizData _item;
        _item = new OfflineQuizData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfQuizID);
        _item.setQuizID(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCropWeek);
        _item.setCropWeek(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCropDay);
        _item.setCropDay(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCropId);
        _item.setCropId(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfPcropId);
        _item.setPcropId(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAnsValue);
        _item.setAnsValue(_tmp_6);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfIsTrue);
        _item.setIs_true(_tmp_7);
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfMetaData);
        _item.setMetaData(_tmp_8);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.B();
    }
  }
}
