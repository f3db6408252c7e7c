/*
 * Implements OfflineRewardDataDao over the RoomDatabase handed to the constructor, writing and
 * reading OfflineRewardData rows of seven columns. Writes go through two statements built once in
 * the constructor, an insert-or-replace adapter used by insertAll and a parameterless delete used
 * by nukeTable, each wrapped in its own transaction. Reads run a select, resolve column indexes by
 * name, and build one OfflineRewardData per row, mapping NULL text columns to null. Each method
 * checks that it is not in a suspending transaction before touching the database, and frees its
 * statement or cursor in finally.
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
public final class OfflineRewardDataDao_AppDatabaseAI_Impl implements OfflineRewardDataDao {
  private final RoomDatabase __db;

  // Reused for every insertAll; bind fills seven placeholders in the exact order of the column
  // list in createQuery.
  private final EntityInsertionAdapter<OfflineRewardData> __insertionAdapterOfOfflineRewardData;

  // Borrowed by nukeTable through acquire and returned through release.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public OfflineRewardDataDao_AppDatabaseAI_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineRewardData = new EntityInsertionAdapter<OfflineRewardData>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an _id of 0 into NULL, so such an entity is not stored under key 0. With OR
        // REPLACE, a conflicting existing row is deleted and replaced by this one instead of
        // causing an error.
        return "INSERT OR REPLACE INTO `OfflineRewardData` (`_id`,`contestID`,`rewardID`,`type`,`value`,`text`,`is_true`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OfflineRewardData value) {
        // Slot 1 takes _id as a long; slots 2 to 7 are strings, each bound as NULL when its getter
        // returns null.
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
    // Rejects calls made from inside a suspending Room transaction before opening a blocking one.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction, so a failure on the fourth of ten rows rolls
    // back the first three too.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineRewardData.insert(offlineRewardData);
      __db.setTransactionSuccessful();
    } finally {
      // Commits if setTransactionSuccessful ran; otherwise it rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction so that the outer finally can always return it, even if
    // beginTransaction itself throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      __db.beginTransaction();
      try {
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
    // Unordered select over every row.
    final String _sql = "Select * from  OfflineRewardData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The null argument passes no cancellation signal; the query runs synchronously on the
    // caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once; getColumnIndexOrThrow fails if the table lacks any of these
      // seven columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfContestID = CursorUtil.getColumnIndexOrThrow(_cursor, "contestID");
      final int _cursorIndexOfRewardID = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardID");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfIsTrue = CursorUtil.getColumnIndexOrThrow(_cursor, "is_true");
      // An empty table gives an empty list, not null.
      final List<OfflineRewardData> _result = new ArrayList<OfflineRewardData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineRewardData _item;
        _item = new OfflineRewardData();
        _item.set_id(_cursor.getInt(_cursorIndexOfId));
        final String _tmpContestID;
        // Text columns are checked with isNull first, so a stored NULL stays null in the entity;
        // the same check guards each of the six string fields.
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
      // The cursor is closed and the pooled query released on both success and exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OfflineRewardData> getRewardList(final int limits) {
    // Same row mapping as getAllReward, capped by LIMIT: limits 3 over 8 stored rows yields 3, 0
    // yields none, and a negative value lifts the cap under SQLite rules.
    final String _sql = "Select * from  OfflineRewardData limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the only placeholder at index 1, widening the int to long.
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
      while (_cursor.moveToNext()) {
        final OfflineRewardData _item;
        _item = new OfflineRewardData();
        _item.set_id(_cursor.getInt(_cursorIndexOfId));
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

  // No converters are needed, since every field maps directly to a long, int or String column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
