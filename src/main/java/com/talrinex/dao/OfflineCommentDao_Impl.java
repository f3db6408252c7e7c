/*
 * Stores, clears and reads offline comment rows in the OfflineCommentData table through the shared
 * __db handle. The constructor builds two reusable statement helpers: an insert-or-replace query
 * whose binder maps each OfflineCommentData field to a positional parameter, and a delete-all
 * query. insertAll and nukeTable wrap their writes in beginTransaction, setTransactionSuccessful
 * and endTransaction, so success is marked only when no exception is thrown. getAllComment reads
 * every row through a cursor and copies each column back onto a new OfflineCommentData.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.OfflineCommentData;

import d.t.c_2;
import d.t.e_2;
import d.t.g_2;
import d.t.h_2;
import d.v.a.f_2;
import d.v.a.g.d_2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class OfflineCommentDao_Impl implements OfflineCommentDao {
  private final e_2 __db;

  private final c_2<OfflineCommentData> __insertionAdapterOfOfflineCommentData;

  private final h_2 __preparedStmtOfNukeTable;

  public OfflineCommentDao_Impl(final e_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineCommentData = new c_2<OfflineCommentData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, so an object still holding id 0 is not stored
        // with key 0. OR REPLACE lets a row that conflicts on a key overwrite the stored one.
        return "INSERT OR REPLACE INTO `OfflineCommentData`(`_id`,`user_id`,`post_id`,`comment_text`,`likes`,`view`,`datetime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, OfflineCommentData value) {
        ((d_2) stmt).c.bindLong(1, value.get_id());
        // A null field binds SQL NULL and any other value binds as text, so likes and view are
        // stored as strings too.
        if (value.getUser_id() == null) {
          ((d_2) stmt).c.bindNull(2);
        } else {
          ((d_2) stmt).c.bindString(2, value.getUser_id());
        }
        if (value.getPost_id() == null) {
          ((d_2) stmt).c.bindNull(3);
        } else {
          ((d_2) stmt).c.bindString(3, value.getPost_id());
        }
        if (value.getComment_text() == null) {
          ((d_2) stmt).c.bindNull(4);
        } else {
          ((d_2) stmt).c.bindString(4, value.getComment_text());
        }
        if (value.getLikes() == null) {
          ((d_2) stmt).c.bindNull(5);
        } else {
          ((d_2) stmt).c.bindString(5, value.getLikes());
        }
        if (value.getView() == null) {
          ((d_2) stmt).c.bindNull(6);
        } else {
          ((d_2) stmt).c.bindString(6, value.getView());
        }
        if (value.getDatetime() == null) {
          ((d_2) stmt).c.bindNull(7);
        } else {
          ((d_2) stmt).c.bindString(7, value.getDatetime());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new h_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineCommentData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<OfflineCommentData> dataList) {
    // The whole list is inserted under one transaction. If insert throws, setTransactionSuccessful
    // is skipped and endTransaction closes without marking success.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineCommentData.insert(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The statement is taken before the transaction starts and released in the finally block after
    // endTransaction, so it is handed back even when the delete throws.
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
  public List<OfflineCommentData> getAllComment() {
    final String _sql = "Select * from  OfflineCommentData";
    // The argument count is 0 because the query has no placeholders.
    final g_2 _statement = g_2.j(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if a column is missing instead of returning -1.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("post_id");
      final int _cursorIndexOfCommentText = _cursor.getColumnIndexOrThrow("comment_text");
      final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
      final int _cursorIndexOfView = _cursor.getColumnIndexOrThrow("view");
      final int _cursorIndexOfDatetime = _cursor.getColumnIndexOrThrow("datetime");
      // The list is presized to the row count. An empty table gives an empty list, never null.
      final List<OfflineCommentData> _result = new ArrayList<OfflineCommentData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineCommentData _item;
        _item = new OfflineCommentData();
        _item.set_id(_cursor.getInt(_cursorIndexOfId));
        _item.setUser_id(_cursor.getString(_cursorIndexOfUserId));
        _item.setPost_id(_cursor.getString(_cursorIndexOfPostId));
        _item.setComment_text(_cursor.getString(_cursorIndexOfCommentText));
        _item.setLikes(_cursor.getString(_cursorIndexOfLikes));
        _item.setView(_cursor.getString(_cursorIndexOfView));
        // getString returns null for a SQL NULL, mirroring the nulls bound on insert.
        _item.setDatetime(_cursor.getString(_cursorIndexOfDatetime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even when mapping a row throws.
      _cursor.close();
      _statement.B();
    }
  }
}
