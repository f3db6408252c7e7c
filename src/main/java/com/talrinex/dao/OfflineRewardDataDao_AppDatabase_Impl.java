/*
 * Stores and reads OfflineRewardData rows through Room for the OfflineRewardDataDao contract.
 * Writes use one insertion adapter and one shared DELETE statement, both built once in the
 * constructor over the same database handle. Reads build a pooled query, walk a cursor and copy
 * each of the seven columns into a new entity. Every method first checks that it is not running
 * inside a suspending transaction. Every statement, cursor and transaction it opens is released or
 * ended in a finally block.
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

import com.talrinex.data.OfflineRewardData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineRewardDataDao_AppDatabase_Impl implements OfflineRewardDataDao {
  // Database handle shared by the adapter, the shared statement and every query; all transactions
  // and cursors come from it.
  private final RoomDatabase __db;

  // Builds and binds the upsert statement for each entity passed to insertAll; its compiled
  // statement is reused across calls.
  private final EntityInsertionAdapter<OfflineRewardData> __insertionAdapterOfOfflineRewardData;

  // One reusable DELETE statement; each acquire must be paired with a release in a finally block
  // so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public OfflineRewardDataDao_AppDatabase_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineRewardData = new EntityInsertionAdapter<OfflineRewardData>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) stores an _id of 0 as NULL, so a new object whose id was never set is not
        // written with id 0. With OR REPLACE, a row that clashes on a unique key is removed and
        // the new one is written in its place. The seven placeholders follow the column list
        // order, which bind must match.
        return "INSERT OR REPLACE INTO `OfflineRewardData` (`_id`,`contestID`,`rewardID`,`type`,`value`,`text`,`is_true`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final OfflineRewardData value) {
        stmt.bindLong(1, value.get_id());
        if (value.getContestID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContestID());
        }
        if (value.getRewardID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRewardID());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
        if (value.getText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getText());
        }
        if (value.getIs_true() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIs_true());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineRewardData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<OfflineRewardData> offlineRewardData) {
    // Throws instead of running when the call comes from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineRewardData.insert(offlineRewardData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the deleted row count, which is ignored here.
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
  public List<OfflineRewardData> getAllReward() {
    final String _sql = "Select * from  OfflineRewardData";
    // 0 is the number of bind arguments; the query object comes from Room's pool and must be
    // released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory first, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop; getColumnIndexOrThrow throws if the
      // result lacks one of the seven columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfContestID = CursorUtil.getColumnIndexOrThrow(_cursor, "contestID");
      final int _cursorIndexOfRewardID = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardID");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfIsTrue = CursorUtil.getColumnIndexOrThrow(_cursor, "is_true");
      // getCount sizes the list up front to the row count.
      final List<OfflineRewardData> _result = new ArrayList<OfflineRewardData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineRewardData _item;
        _item = new OfflineRewardData();
        final int _tmp;
        // _id is read as an int although bind writes it as a long.
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpContestID;
        // Each text column is checked with isNull first so that a SQL NULL becomes a Java null
        // field.
        if (_cursor.isNull(_cursorIndexOfContestID)) {
          _tmpContestID = null;
        } else {
          _tmpContestID = _cursor.getString(_cursorIndexOfContestID);
        }
        _item.setContestID(_tmpContestID);
        final String _tmpRewardID;
        if (_cursor.isNull(_cursorIndexOfRewardID)) {
          _tmpRewardID = null;
        } else {
          _tmpRewardID = _cursor.getString(_cursorIndexOfRewardID);
        }
        _item.setRewardID(_tmpRewardID);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _item.setText(_tmpText);
        final String _tmpIs_true;
        if (_cursor.isNull(_cursorIndexOfIsTrue)) {
          _tmpIs_true = null;
        } else {
          _tmpIs_true = _cursor.getString(_cursorIndexOfIsTrue);
        }
        _item.setIs_true(_tmpIs_true);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released whether the mapping finishes or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OfflineRewardData> getRewardList(final int limits) {
    final String _sql = "Select * from  OfflineRewardData limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to long for the single placeholder at index 1.
    _statement.bindLong(_argIndex, limits);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfContestID = CursorUtil.getColumnIndexOrThrow(_cursor, "contestID");
      final int _cursorIndexOfRewardID = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardID");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfIsTrue = CursorUtil.getColumnIndexOrThrow(_cursor, "is_true");
      final List<OfflineRewardData> _result = new ArrayList<OfflineRewardData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineRewardData _item;
        _item = new OfflineRewardData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpContestID;
        if (_cursor.isNull(_cursorIndexOfContestID)) {
          _tmpContestID = null;
        } else {
          _tmpContestID = _cursor.getString(_cursorIndexOfContestID);
        }
        _item.setContestID(_tmpContestID);
        final String _tmpRewardID;
        if (_cursor.isNull(_cursorIndexOfRewardID)) {
          _tmpRewardID = null;
        } else {
          _tmpRewardID = _cursor.getString(_cursorIndexOfRewardID);
        }
        _item.setRewardID(_tmpRewardID);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _item.setText(_tmpText);
        final String _tmpIs_true;
        if (_cursor.isNull(_cursorIndexOfIsTrue)) {
          _tmpIs_true = null;
        } else {
          _tmpIs_true = _cursor.getString(_cursorIndexOfIsTrue);
        }
        _item.setIs_true(_tmpIs_true);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every mapped column is a String or int and needs no type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
