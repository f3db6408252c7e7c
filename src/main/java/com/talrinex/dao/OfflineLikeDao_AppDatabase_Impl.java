/*
 * Keeps a local table of OfflineLikeData rows in a RoomDatabase: insertAll writes a list through
 * an insertion adapter, nukeTable clears the table with a reusable DELETE, and getAllLike and
 * getLikeByPostId read rows back into new objects. Both writes run inside a transaction that is
 * rolled back if any step throws. Both reads close their cursor and return their pooled query
 * object in a finally block. The adapter and the DELETE statement are built once in the
 * constructor against the database passed in.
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

import com.talrinex.data.OfflineLikeData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OfflineLikeDao_AppDatabase_Impl implements OfflineLikeDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and the binding of one object's fields; insertAll runs it
   * once per list element.
   */
  private final EntityInsertionAdapter<OfflineLikeData> __insertionAdapterOfOfflineLikeData;

  /**
   * Shared DELETE statement; acquire and release in nukeTable let the same compiled statement
   * serve each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public OfflineLikeDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineLikeData = new EntityInsertionAdapter<OfflineLikeData>(__db) {
      @Override
      protected String createQuery() {
        // With nullif, an _id of 0 is written as NULL, while a value such as 7 is written as 7
        // and, under OR REPLACE, replaces any row that clashes with it on a unique key.
        return "INSERT OR REPLACE INTO `OfflineLikeData` (`_id`,`post_id`,`type`,`comment_id`,`datetime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OfflineLikeData value) {
        // Placeholder numbers must stay in step with the column list above: 1 is _id, 2 post_id, 3
        // type, 4 comment_id, 5 datetime.
        stmt.bindLong(1, value.get_id());
        if (value.getPost_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPost_id());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getComment_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getComment_id());
        }
        if (value.getDatetime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDatetime());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineLikeData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<OfflineLikeData> offlineLikeData) {
    __db.assertNotSuspendingTransaction();
    // Wrapping the per-row inserts in one transaction makes the list all-or-nothing: a failure on
    // the third of five rows leaves none of the five written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineLikeData.insert(offlineLikeData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; the outer finally guarantees the matching
    // release even if the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row of the table; the returned count of deleted rows is not used.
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
  public List<OfflineLikeData> getAllLike() {
    final String _sql = "Select * from  OfflineLikeData";
    // Zero bind arguments; the pooled query is returned by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is opened without copying it into memory first (false) and without a cancellation
    // signal (null).
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name, so the mapping does not depend on column order in the
      // table; an absent column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_id");
      final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
      // Capacity comes from the row count, so a result of no rows is an empty list rather than
      // null.
      final List<OfflineLikeData> _result = new ArrayList<OfflineLikeData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineLikeData _item;
        _item = new OfflineLikeData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpPost_id;
        // NULL columns become null fields, so a row written with no post_id reads back with a null
        // post_id.
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPost_id = null;
        } else {
          _tmpPost_id = _cursor.getString(_cursorIndexOfPostId);
        }
        _item.setPost_id(_tmpPost_id);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpComment_id;
        if (_cursor.isNull(_cursorIndexOfCommentId)) {
          _tmpComment_id = null;
        } else {
          _tmpComment_id = _cursor.getString(_cursorIndexOfCommentId);
        }
        _item.setComment_id(_tmpComment_id);
        final String _tmpDatetime;
        if (_cursor.isNull(_cursorIndexOfDatetime)) {
          _tmpDatetime = null;
        } else {
          _tmpDatetime = _cursor.getString(_cursorIndexOfDatetime);
        }
        _item.setDatetime(_tmpDatetime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OfflineLikeData> getLikeByPostId(String post_id) {
    final String _sql = "Select * from  OfflineLikeData where post_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the condition post_id = NULL, which SQL never treats as true, so passing
    // null returns an empty list.
    if (post_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, post_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_id");
      final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
      final List<OfflineLikeData> _result = new ArrayList<OfflineLikeData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineLikeData _item;
        _item = new OfflineLikeData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpPost_id;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPost_id = null;
        } else {
          _tmpPost_id = _cursor.getString(_cursorIndexOfPostId);
        }
        _item.setPost_id(_tmpPost_id);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpComment_id;
        if (_cursor.isNull(_cursorIndexOfCommentId)) {
          _tmpComment_id = null;
        } else {
          _tmpComment_id = _cursor.getString(_cursorIndexOfCommentId);
        }
        _item.setComment_id(_tmpComment_id);
        final String _tmpDatetime;
        if (_cursor.isNull(_cursorIndexOfDatetime)) {
          _tmpDatetime = null;
        } else {
          _tmpDatetime = _cursor.getString(_cursorIndexOfDatetime);
        }
        _item.setDatetime(_tmpDatetime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since every field is an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
