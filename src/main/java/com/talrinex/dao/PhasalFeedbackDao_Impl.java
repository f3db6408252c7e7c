/*
 * Persists PhsalFeedback rows through the shared database handle, using an upsert helper and a
 * delete-all statement that the constructor builds once. insert and nukeTable wrap their write in
 * a transaction. getFeedback looks up one row by crop week and feedback text and builds the entity
 * through its three-argument constructor.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.PhsalFeedback;

import d.t.c_2;
import d.t.e_2;
import d.t.g_2;
import d.t.h_2;
import d.v.a.f_2;
import d.v.a.g.d_2;

public final class PhasalFeedbackDao_Impl implements PhasalFeedbackDao {
  private final e_2 __db;

  private final c_2<PhsalFeedback> __insertionAdapterOfPhsalFeedback;

  private final h_2 __preparedStmtOfNukeTable;

  public PhasalFeedbackDao_Impl(e_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhsalFeedback = new c_2<PhsalFeedback>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an _id of 0 as NULL, so new entries carry no explicit key, and
        // INSERT OR REPLACE overwrites a row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `PhsalFeedback`(`_id`,`givenFeedback`,`cropWeek`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(f_2 stmt, PhsalFeedback value) {
        ((d_2) stmt).c.bindLong(1, value.get_id());
        // givenFeedback is the only field with a null check; a null value is stored as SQL NULL.
        if (value.getGivenFeedback() == null) {
          ((d_2) stmt).c.bindNull(2);
        } else {
          ((d_2) stmt).c.bindString(2, value.getGivenFeedback());
        }
        ((d_2) stmt).c.bindLong(3, value.getCropWeek());
      }
    };
    this.__preparedStmtOfNukeTable = new h_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PhsalFeedback";
        return _query;
      }
    };
  }

  @Override
  public void insert(PhsalFeedback phsalFeedback) {
    // An exception skips setTransactionSuccessful, so the finally block ends the transaction
    // without it being marked successful.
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
    // Released in finally after the transaction ends, so the statement goes back even if the
    // DELETE fails.
    final f_2 _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // executes the DELETE statement
      ((d.v.a.g.e_2) _stmt).d();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public PhsalFeedback getFeedback(int cropWeek, String feedback) {
    final String _sql = "Select * from  PhsalFeedback where cropWeek = ? AND givenFeedback = ?";
    final g_2 _statement = g_2.j(_sql, 2);
    int _argIndex = 1;
    // cropWeek is an int parameter, so unlike feedback it needs no null branch.
    _statement.o(_argIndex, cropWeek);
    _argIndex = 2;
    if (feedback == null) {
      _statement.v(_argIndex);
    } else {
      _statement.x(_argIndex, feedback);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfGivenFeedback = _cursor.getColumnIndexOrThrow("givenFeedback");
      final int _cursorIndexOfCropWeek = _cursor.getColumnIndexOrThrow("cropWeek");
      final PhsalFeedback _result;
      // Only the first matching row is read and any later ones are ignored. No match returns null,
      // so callers have to check for it.
      if(_cursor.moveToFirst()) {
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpGivenFeedback;
        _tmpGivenFeedback = _cursor.getString(_cursorIndexOfGivenFeedback);
        final int _tmpCropWeek;
        _tmpCropWeek = _cursor.getInt(_cursorIndexOfCropWeek);
        _result = new PhsalFeedback(_tmp_id,_tmpGivenFeedback,_tmpCropWeek);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.B();
    }
  }
}
