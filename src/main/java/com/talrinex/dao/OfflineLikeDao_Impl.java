/*
 * Keeps like records in the OfflineLikeData table. A list is written in one batch of INSERT OR
 * REPLACE statements inside a transaction, nukeTable empties the table with a reusable DELETE, and
 * the two queries turn each cursor row into a new OfflineLikeData. The constructor builds the
 * insert adapter and the delete statement once from the shared __db handle, and every method
 * relies on them afterwards.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.OfflineLikeData;

import d.t.c_2;
import d.t.e_2;
import d.t.g_2;
import d.t.h_2;
import d.v.a.f_2;
import d.v.a.g.d_2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineLikeDao_Impl implements OfflineLikeDao {
  private final e_2 __db;

  private final c_2 __insertionAdapterOfOfflineLikeData;

  private final h_2 __preparedStmtOfNukeTable;

  public OfflineLikeDao_Impl(e_2 __db) {
    this.__db = __db;
    // Placeholders 1 to 5 in bind follow the column order of the query below: _id, post_id, type,
    // comment_id, datetime.
    this.__insertionAdapterOfOfflineLikeData = new c_2<OfflineLikeData>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an _id of 0 as NULL, so an object whose id was never set is not written
        // with id 0. An id of 7 is written as 7 and, under OR REPLACE, replaces any row it
        // conflicts with.
        return "INSERT OR REPLACE INTO `OfflineLikeData`(`_id`,`post_id`,`type`,`comment_id`,`datetime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, OfflineLikeData value) {
        ((d_2) stmt).c.bindLong(1, value.get_id());
        // Each string field is checked and bound as SQL NULL when absent. A like with no
        // comment_id is therefore stored with comment_id NULL rather than as text.
        if (value.getPost_id() == null) {
          ((d_2) stmt).c.bindNull(2);
        } else {
          ((d_2) stmt).c.bindString(2, value.getPost_id());
        }
        if (value.getType() == null) {
          ((d_2) stmt).c.bindNull(3);
        } else {
          ((d_2) stmt).c.bindString(3, value.getType());
        }
        if (value.getComment_id() == null) {
          ((d_2) stmt).c.bindNull(4);
        } else {
          ((d_2) stmt).c.bindString(4, value.getComment_id());
        }
        if (value.getDatetime() == null) {
          ((d_2) stmt).c.bindNull(5);
        } else {
          ((d_2) stmt).c.bindString(5, value.getDatetime());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new h_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineLikeData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<OfflineLikeData> data) {
    // endTransaction is in finally, so it always pairs with beginTransaction. If insert throws
    // partway through the list, setTransactionSuccessful is skipped and the batch is not marked
    // successful.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineLikeData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The statement is acquired before the transaction opens and released in finally, after
    // endTransaction, so it is returned even if the delete throws. The DELETE has no WHERE, so
    // every row is removed.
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
  public List<OfflineLikeData> getAllLike() {
    final String _sql = "Select * from  OfflineLikeData";
    final g_2 _statement = g_2.j(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow fails as soon as a column is missing, so a renamed column is caught
      // before any row is mapped.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("post_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCommentId = _cursor.getColumnIndexOrThrow("comment_id");
      final int _cursorIndexOfDatetime = _cursor.getColumnIndexOrThrow("datetime");
      // The list is sized to the row count, so an empty table gives an empty list, not null.
      final List<OfflineLikeData> _result = new ArrayList<OfflineLikeData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineLikeData _item;
        _item = new OfflineLikeData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPostId);
        _item.setPost_id(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCommentId);
        _item.setComment_id(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDatetime);
        _item.setDatetime(_tmp_4);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed whether mapping finishes or throws.
      _cursor.close();
      _statement.B();
    }
  }

  @Override
  public List<OfflineLikeData> getLikeByPostId(String postId) {
    final String _sql = "Select * from  OfflineLikeData where post_id=?";
    final g_2 _statement = g_2.j(_sql, 1);
    int _argIndex = 1;
    // post_id = ? follows SQL equality, so rows whose post_id is NULL never match any argument. A
    // postId of "42" returns each like stored with post_id "42", in no guaranteed order.
    if (postId == null) {
      _statement.v(_argIndex);
    } else {
      _statement.x(_argIndex, postId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("post_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCommentId = _cursor.getColumnIndexOrThrow("comment_id");
      final int _cursorIndexOfDatetime = _cursor.getColumnIndexOrThrow("datetime");
      final List<OfflineLikeData> _result = new ArrayList<OfflineLikeData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineLikeData _item;
        _item = new OfflineLikeData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPostId);
        _item.setPost_id(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCommentId);
        _item.setComment_id(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDatetime);
        _item.setDatetime(_tmp_4);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.B();
    }
  }
}
