/*
 * Writes, looks up and deletes IncomeData rows keyed by seed type. The constructor builds one
 * insert-or-replace writer and two delete statements from the shared db handle. Writes run inside
 * a transaction that is marked successful only after the statement returns, and the acquired
 * statements are released in finally. getIncomeBySeedType maps at most one row through the
 * IncomeData constructor.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.IncomeData;

import d.t.c_2;
import d.t.e_2;
import d.t.g_2;
import d.t.h_2;
import d.v.a.f_2;
import d.v.a.g.d_2;

import java.util.List;

@SuppressWarnings("unchecked")
public final class IncomeDao_Impl implements IncomeDao {
  private final e_2 db;

  private final c_2<IncomeData> insertionAdapterOfIncomeData;

  /**
   * Reused for each call. deleteBySeedType binds its single placeholder afresh before every run.
   */
  private final h_2 preparedStmtOfDeleteBySeedType;

  private final h_2 preparedStmtOfNukeTable;

  public IncomeDao_Impl(e_2 db) {
    this.db = db;
    this.insertionAdapterOfIncomeData = new c_2<IncomeData>(db) {
      @Override
      public String createQuery() {
        // Five columns and five placeholders. An _id of 0 becomes NULL through nullif. An _id of 7
        // is bound as 7, and OR REPLACE then overwrites any row that conflicts on a unique or
        // primary key.
        return "INSERT OR REPLACE INTO `IncomeData`(`_id`,`crop_id`,`seedType`,`income`,`text`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      // Positions 1 to 5 follow the column list in createQuery. Each null String getter takes the
      // bindNull branch instead of bindString.
      @Override
      public void bind(f_2 stmt, IncomeData value) {
        ((d_2) stmt).c.bindLong(1, value.get_id());
        if (value.getCrop_id() == null) {
          ((d_2) stmt).c.bindNull(2);
        } else {
          ((d_2) stmt).c.bindString(2, value.getCrop_id());
        }
        if (value.getSeedType() == null) {
          ((d_2) stmt).c.bindNull(3);
        } else {
          ((d_2) stmt).c.bindString(3, value.getSeedType());
        }
        if (value.getIncome() == null) {
          ((d_2) stmt).c.bindNull(4);
        } else {
          ((d_2) stmt).c.bindString(4, value.getIncome());
        }
        if (value.getText() == null) {
          ((d_2) stmt).c.bindNull(5);
        } else {
          ((d_2) stmt).c.bindString(5, value.getText());
        }
      }
    };
    this.preparedStmtOfDeleteBySeedType = new h_2(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IncomeData where seedType = ?";
        return _query;
      }
    };
    this.preparedStmtOfNukeTable = new h_2(db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this empties IncomeData entirely, unlike the seed-type
        // delete.
        final String _query = "DELETE FROM IncomeData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<IncomeData> incomeData) {
    // The list is inserted as one batch. setTransactionSuccessful runs only if insert returns
    // without throwing.
    db.beginTransaction();
    try {
      insertionAdapterOfIncomeData.insert(incomeData);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteBySeedType(final String seedtype) {
    // The statement is acquired outside the try but released in finally after endTransaction, so a
    // failed bind or delete still returns it.
    final f_2 _stmt = preparedStmtOfDeleteBySeedType.acquire();
    db.beginTransaction();
    try {
      // There is only one placeholder, so the index stays at 1. A null seedtype takes the bindNull
      // branch instead of bindString.
      int _argIndex = 1;
      if (seedtype == null) {
        ((d_2) _stmt).c.bindNull(_argIndex);
      } else {
        ((d_2) _stmt).c.bindString(_argIndex, seedtype);
      }
      ((d.v.a.g.e_2) _stmt).d();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteBySeedType.release(_stmt);
    }
  }

  @Override
  public void nukeTable() {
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
  public IncomeData getIncomeBySeedType(final String seedtype) {
    // Returns at most one IncomeData. moveToFirst reads only the first matching row, further
    // matches are ignored, and no match gives null.
    final String _sql = "Select * from  IncomeData where seedType = ?";
    final g_2 _statement = g_2.j(_sql, 1);
    int _argIndex = 1;
    if (seedtype == null) {
      _statement.v(_argIndex);
    } else {
      _statement.x(_argIndex, seedtype);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      // The indexes are resolved by name before the row is read. A missing column throws before
      // any value is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("crop_id");
      final int _cursorIndexOfSeedType = _cursor.getColumnIndexOrThrow("seedType");
      final int _cursorIndexOfIncome = _cursor.getColumnIndexOrThrow("income");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final IncomeData _result;
      if(_cursor.moveToFirst()) {
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCrop_id;
        _tmpCrop_id = _cursor.getString(_cursorIndexOfCropId);
        final String _tmpSeedType;
        _tmpSeedType = _cursor.getString(_cursorIndexOfSeedType);
        final String _tmpIncome;
        _tmpIncome = _cursor.getString(_cursorIndexOfIncome);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        // The object is built through the five-argument constructor in column order: _id, crop_id,
        // seedType, income, text.
        _result = new IncomeData(_tmp_id,_tmpCrop_id,_tmpSeedType,_tmpIncome,_tmpText);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed in finally, so it is released on the null path and when reading
      // throws.
      _cursor.close();
      _statement.B();
    }
  }
}
