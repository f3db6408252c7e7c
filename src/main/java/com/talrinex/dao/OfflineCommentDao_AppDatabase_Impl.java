/*
 * Stores offline comments in the OfflineCommentData table and reads them back. The constructor
 * prepares an insert adapter and a shared DELETE statement once. insertAll and nukeTable reuse
 * them inside transactions, and getAllComment rebuilds each row through setters. Each public
 * method calls assertNotSuspendingTransaction before it touches the database. The seven column
 * names recur in the INSERT, the bind positions and the cursor lookups, and they must change
 * together.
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

import com.talrinex.data.OfflineCommentData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements OfflineCommentDao on top of __db. Calls are synchronous, and every write runs inside
 * its own transaction.
 */
@SuppressWarnings("unchecked")
public final class OfflineCommentDao_AppDatabase_Impl implements OfflineCommentDao {
  /**
   * Every query and transaction goes through this handle.
   */
  private final RoomDatabase __db;

  /**
   * Created once and reused by every insertAll call.
   */
  private final EntityInsertionAdapter<OfflineCommentData> __insertionAdapterOfOfflineCommentData;

  /**
   * nukeTable borrows this statement and returns it in finally, and reusing it depends on that
   * pairing.
   */
  private final SharedSQLiteStatement __nukeTableStatement;

  public OfflineCommentDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineCommentData = new EntityInsertionAdapter<OfflineCommentData>(__db) {
      @Override
      protected String createQuery() {
        // nullif stores an _id of 0 as NULL, so SQLite assigns the key. A nonzero _id replaces any
        // stored row it clashes with.
        return "INSERT OR REPLACE INTO `OfflineCommentData` (`_id`,`user_id`,`post_id`,`comment_text`,`likes`,`view`,`datetime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OfflineCommentData value) {
        // Read through get_id(). The value 0 marks an unsaved comment, as described for nullif
        // above.
        stmt.bindLong(1, value.get_id());
        // A null string goes to bindNull and any other string to bindString, at positions 2 to 7
        // in the column order of createQuery.
        if (value.getUser_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser_id());
        }
        if (value.getPost_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPost_id());
        }
        if (value.getComment_text() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getComment_text());
        }
        // likes and view are bound as text, so they are stored and read back as strings, not
        // numbers.
        if (value.getLikes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLikes());
        }
        if (value.getView() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getView());
        }
        if (value.getDatetime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDatetime());
        }
      }
    };
    this.__nukeTableStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineCommentData";
        return _query;
      }
    };
  }

  /**
   * All rows commit together or not at all. An empty list commits with no change.
   */
  @Override
  public void insertAll(final List<OfflineCommentData> offlineCommentData) {
    // This check runs before beginTransaction, so a call from a suspending transaction throws
    // before any transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The statement is bound and executed once per element, in list order. A later element with
      // the same nonzero _id as an earlier one replaces it, leaving one row.
      __insertionAdapterOfOfflineCommentData.insert(offlineCommentData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in its own transaction. The shared statement is released even if the delete
   * throws.
   */
  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __nukeTableStatement.acquire();
    try {
      // beginTransaction sits inside the outer try, so the statement is still released even if
      // beginTransaction itself throws.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __nukeTableStatement.release(_stmt);
    }
  }

  @Override
  public List<OfflineCommentData> getAllComment() {
    // Columns are looked up by name, so a renamed or dropped column makes getColumnIndexOrThrow
    // throw.
    final String _sql = "Select * from  OfflineCommentData";
    // The 0 is the bind-argument count, because the SELECT has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false asks for no copy of the cursor, and the null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUser_id = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfCommentText = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_text");
      final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
      final int _cursorIndexOfView = CursorUtil.getColumnIndexOrThrow(_cursor, "view");
      final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "datetime");
      // An empty table gives an empty list, never null.
      final List<OfflineCommentData> _result = new ArrayList<OfflineCommentData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineCommentData _item;
        // Built with the no-arg constructor and filled through setters, one column at a time. A
        // NULL column leaves that field null.
        _item = new OfflineCommentData();
        final int _tmp_id;
        // _id is read as an int to match set_id, so keys are expected to stay within int range.
        _tmp_id = _cursor.getInt(_cursorIndexOf_id);
        _item.set_id(_tmp_id);
        final String _tmpUser_id;
        // Each string column is tested with isNull first and set to null explicitly, instead of
        // being read with getString regardless of its value.
        if (_cursor.isNull(_cursorIndexOfUser_id)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUser_id);
        }
        _item.setUser_id(_tmpUser_id);
        final String _tmpPost_id;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPost_id = null;
        } else {
          _tmpPost_id = _cursor.getString(_cursorIndexOfPostId);
        }
        _item.setPost_id(_tmpPost_id);
        final String _tmpComment_text;
        if (_cursor.isNull(_cursorIndexOfCommentText)) {
          _tmpComment_text = null;
        } else {
          _tmpComment_text = _cursor.getString(_cursorIndexOfCommentText);
        }
        _item.setComment_text(_tmpComment_text);
        final String _tmpLikes;
        if (_cursor.isNull(_cursorIndexOfLikes)) {
          _tmpLikes = null;
        } else {
          _tmpLikes = _cursor.getString(_cursorIndexOfLikes);
        }
        _item.setLikes(_tmpLikes);
        final String _tmpView;
        if (_cursor.isNull(_cursorIndexOfView)) {
          _tmpView = null;
        } else {
          _tmpView = _cursor.getString(_cursorIndexOfView);
        }
        _item.setView(_tmpView);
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
      // The cursor and the pooled query are freed even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every column maps directly to an int or a String, so no converter instances are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
