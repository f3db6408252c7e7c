/*
 * Stores, clears and reads AdvisoryStatusData rows, and can delete the rows for one crop week and
 * pcropId. The constructor builds three helpers that live as long as the object: an insertion
 * adapter whose SQL replaces clashing rows, and two reusable delete statements. Each write
 * acquires what it needs, runs in a transaction closed in finally, and then releases its
 * statement. The read binds the same two filters as the targeted delete and copies each matching
 * row into a new object.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.AdvisoryStatusData;

import d.t.c_2;
import d.t.e_2;
import d.t.g_2;
import d.t.h_2;
import d.v.a.f_2;
import d.v.a.g.d_2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdvisoryStatusDao_Impl implements AdvisoryStatusDao {
  private final e_2 __db;

  private final c_2<AdvisoryStatusData> __insertionAdapterOfAdvisoryStatusData;

  private final h_2 __preparedStmtOfNukeTable;

  private final h_2 __preparedStmtOfDeleteByCropWeek;

  public AdvisoryStatusDao_Impl(e_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdvisoryStatusData = new c_2<AdvisoryStatusData>(__db) {
      @Override
      public String createQuery() {
        // There are six columns here. nullif(?, 0) turns an id of 0 into NULL, and OR REPLACE
        // overwrites any row that clashes on a unique constraint.
        return "INSERT OR REPLACE INTO `AdvisoryStatusData`(`_id`,`cropWeek`,`isDone`,`cropId`,`pcropId`,`isHealth`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, AdvisoryStatusData value) {
        ((d_2) stmt).c.bindLong(1, value.get_id());
        // Bind positions 2 to 6 follow the column order cropWeek, isDone, cropId, pcropId,
        // isHealth. Reordering either the SQL or these binds without the other would put values in
        // the wrong columns.
        if (value.getCropWeek() == null) {
          ((d_2) stmt).c.bindNull(2);
        } else {
          ((d_2) stmt).c.bindString(2, value.getCropWeek());
        }
        if (value.getIsDone() == null) {
          ((d_2) stmt).c.bindNull(3);
        } else {
          ((d_2) stmt).c.bindString(3, value.getIsDone());
        }
        if (value.getCropId() == null) {
          ((d_2) stmt).c.bindNull(4);
        } else {
          ((d_2) stmt).c.bindString(4, value.getCropId());
        }
        if (value.getPcropId() == null) {
          ((d_2) stmt).c.bindNull(5);
        } else {
          ((d_2) stmt).c.bindString(5, value.getPcropId());
        }
        if (value.getIsHealth() == null) {
          ((d_2) stmt).c.bindNull(6);
        } else {
          ((d_2) stmt).c.bindString(6, value.getIsHealth());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new h_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AdvisoryStatusData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCropWeek = new h_2(__db) {
      @Override
      public String createQuery() {
        // The table name is upper case here. SQLite table names ignore case, so this hits the same
        // table that the insert writes.
        final String _query = "DELETE FROM ADVISORYSTATUSDATA where cropWeek=? AND pcropId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AdvisoryStatusData> offline) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdvisoryStatusData.insert(offline);
      // This line runs only if the whole list inserts without throwing. endTransaction in finally
      // runs either way.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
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
  public void deleteByCropWeek(String cropWeek, String pcropId) {
    final f_2 _stmt = __preparedStmtOfDeleteByCropWeek.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null argument is bound as NULL. Because cropWeek = NULL is never true in SQL, a null
      // cropWeek or pcropId deletes nothing.
      if (cropWeek == null) {
        ((d_2) _stmt).c.bindNull(_argIndex);
      } else {
        ((d_2) _stmt).c.bindString(_argIndex, cropWeek);
      }
      _argIndex = 2;
      if (pcropId == null) {
        ((d_2) _stmt).c.bindNull(_argIndex);
      } else {
        ((d_2) _stmt).c.bindString(_argIndex, pcropId);
      }
      ((d.v.a.g.e_2) _stmt).d();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction closes, including when binding or the
      // delete throws.
      __preparedStmtOfDeleteByCropWeek.release(_stmt);
    }
  }

  @Override
  public List<AdvisoryStatusData> getAllData(String cropCount, String pcropId) {
    // cropCount filters the cropWeek column, the same pairing that deleteByCropWeek uses, so the
    // two methods act on the same row set.
    final String _sql = "Select * from  AdvisoryStatusData where cropWeek=? AND pcropId = ?";
    final g_2 _statement = g_2.j(_sql, 2);
    int _argIndex = 1;
    if (cropCount == null) {
      _statement.v(_argIndex);
    } else {
      _statement.x(_argIndex, cropCount);
    }
    _argIndex = 2;
    if (pcropId == null) {
      _statement.v(_argIndex);
    } else {
      _statement.x(_argIndex, pcropId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCropWeek = _cursor.getColumnIndexOrThrow("cropWeek");
      final int _cursorIndexOfIsDone = _cursor.getColumnIndexOrThrow("isDone");
      final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("cropId");
      final int _cursorIndexOfPcropId = _cursor.getColumnIndexOrThrow("pcropId");
      final int _cursorIndexOfIsHealth = _cursor.getColumnIndexOrThrow("isHealth");
      // The list is sized to the row count up front. getColumnIndexOrThrow throws if a named
      // column is missing, and no match gives an empty list.
      final List<AdvisoryStatusData> _result = new ArrayList<AdvisoryStatusData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdvisoryStatusData _item;
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCropWeek;
        _tmpCropWeek = _cursor.getString(_cursorIndexOfCropWeek);
        final String _tmpIsDone;
        _tmpIsDone = _cursor.getString(_cursorIndexOfIsDone);
        final String _tmpCropId;
        _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
        final String _tmpPcropId;
        _tmpPcropId = _cursor.getString(_cursorIndexOfPcropId);
        final String _tmpIsHealth;
        _tmpIsHealth = _cursor.getString(_cursorIndexOfIsHealth);
        // The constructor takes its values in the order id, cropWeek, isDone, cropId, pcropId,
        // isHealth, which is also the table's column order.
        _item = new AdvisoryStatusData(_tmp_id,_tmpCropWeek,_tmpIsDone,_tmpCropId,_tmpPcropId,_tmpIsHealth);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even when reading a row throws.
      _cursor.close();
      _statement.B();
    }
  }
}
