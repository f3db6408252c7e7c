/*
 * Keeps reward records in the OfflineRewardData table. A list is written in a single transaction
 * through an INSERT OR REPLACE adapter. Rows can be read with a cap or read in full, each turned
 * into a new OfflineRewardData, and nukeTable clears the table with a prepared DELETE. The
 * constructor sets up the shared __db handle, the adapter and the delete statement once, and every
 * method uses them. The six non-id fields, including value and is_true, are stored and read back
 * as strings.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.OfflineRewardData;

import d.t.c_2;
import d.t.e_2;
import d.t.g_2;
import d.t.h_2;
import d.v.a.f_2;
import d.v.a.g.d_2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineRewardDataDao_Impl implements OfflineRewardDataDao {
  private final e_2 __db;

  private final c_2 __insertionAdapterOfOfflineRewardData;

  private final h_2 __preparedStmtOfNukeTable;

  // The adapter and the delete statement are made once per DAO and reused on each call.
  public OfflineRewardDataDao_Impl(e_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineRewardData = new c_2<OfflineRewardData>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders, with _id first. nullif turns an _id of 0 into NULL, so unsaved
        // objects whose id is still 0 are not stored under id 0, while any other id can replace a
        // conflicting row.
        return "INSERT OR REPLACE INTO `OfflineRewardData`(`_id`,`contestID`,`rewardID`,`type`,`value`,`text`,`is_true`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, OfflineRewardData value) {
        ((d_2) stmt).c.bindLong(1, value.get_id());
        // A missing string is bound as SQL NULL instead of being passed as a string, so a reward
        // with no text is stored with text NULL.
        if (value.getContestID() == null) {
          ((d_2) stmt).c.bindNull(2);
        } else {
          ((d_2) stmt).c.bindString(2, value.getContestID());
        }
        if (value.getRewardID() == null) {
          ((d_2) stmt).c.bindNull(3);
        } else {
          ((d_2) stmt).c.bindString(3, value.getRewardID());
        }
        if (value.getType() == null) {
          ((d_2) stmt).c.bindNull(4);
        } else {
          ((d_2) stmt).c.bindString(4, value.getType());
        }
        if (value.getValue() == null) {
          ((d_2) stmt).c.bindNull(5);
        } else {
          ((d_2) stmt).c.bindString(5, value.getValue());
        }
        if (value.getText() == null) {
          ((d_2) stmt).c.bindNull(6);
        } else {
          ((d_2) stmt).c.bindString(6, value.getText());
        }
        if (value.getIs_true() == null) {
          ((d_2) stmt).c.bindNull(7);
        } else {
          ((d_2) stmt).c.bindString(7, value.getIs_true());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new h_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineRewardData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<OfflineRewardData> data) {
    // setTransactionSuccessful comes only after the whole list is inserted. endTransaction in
    // finally closes the transaction even if one element fails.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineRewardData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so it is returned on every path. The unfiltered DELETE removes all reward
    // rows.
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
  public List<OfflineRewardData> getRewardList(int limit) {
    // Without ORDER BY, which rows fall inside the limit is left to SQLite.
    final String _sql = "Select * from  OfflineRewardData limit ?";
    final g_2 _statement = g_2.j(_sql, 1);
    int _argIndex = 1;
    // limit fills the single placeholder. With 8 stored rewards, a limit of 3 gives at most 3.
    // Under SQLite rules, a limit of 0 gives none and a negative limit gives all 8.
    _statement.o(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is resolved once, before the loop. getColumnIndexOrThrow stops the read
      // if a column is missing.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfContestID = _cursor.getColumnIndexOrThrow("contestID");
      final int _cursorIndexOfRewardID = _cursor.getColumnIndexOrThrow("rewardID");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfIsTrue = _cursor.getColumnIndexOrThrow("is_true");
      // The list is presized from the row count, so the result is empty, never null, when nothing
      // matches.
      final List<OfflineRewardData> _result = new ArrayList<OfflineRewardData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineRewardData _item;
        _item = new OfflineRewardData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        // NULL columns come back from getString as null, so a reward stored without contestID
        // keeps a null contestID.
        _tmp_1 = _cursor.getString(_cursorIndexOfContestID);
        _item.setContestID(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfRewardID);
        _item.setRewardID(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfValue);
        _item.setValue(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfIsTrue);
        _item.setIs_true(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor in finally keeps it from leaking when a row fails to map. B is then
      // called on the statement.
      _cursor.close();
      _statement.B();
    }
  }

  @Override
  public List<OfflineRewardData> getAllReward() {
    // This is the same mapping as getRewardList without a LIMIT, so the full table is loaded into
    // one list.
    final String _sql = "Select * from  OfflineRewardData";
    final g_2 _statement = g_2.j(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfContestID = _cursor.getColumnIndexOrThrow("contestID");
      final int _cursorIndexOfRewardID = _cursor.getColumnIndexOrThrow("rewardID");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfIsTrue = _cursor.getColumnIndexOrThrow("is_true");
      final List<OfflineRewardData> _result = new ArrayList<OfflineRewardData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineRewardData _item;
        _item = new OfflineRewardData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfContestID);
        _item.setContestID(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfRewardID);
        _item.setRewardID(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfValue);
        _item.setValue(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfIsTrue);
        _item.setIs_true(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.B();
    }
  }
}
