/*
 * Persists and reads PostFeedbackData rows through a RoomDatabase with one insertion adapter and
 * six shared statements, all built once in the constructor and reused. Each write first refuses to
 * run inside a suspending transaction, then binds its arguments by position. It runs its statement
 * in a transaction and hands the statement back in an outer finally. The update methods each set
 * one column on every row with a given post_id, so they only change rows that insertAll already
 * stored. The two readers map columns by name into setters and close their cursor on every path.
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

import com.talrinex.data.PostFeedbackData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO backed by one table, PostFeedbackData. Every write runs in its own transaction. Reads
 * map columns by name, and every column except _id is read and written as a nullable string.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PostFeedbackDao_AppDatabase_Impl implements PostFeedbackDao {
  // The database that every statement and transaction in this class runs on.
  private final RoomDatabase __db;

  // Writes whole rows with OR REPLACE. insertAll feeds it the caller's list.
  private final EntityInsertionAdapter<PostFeedbackData> __insertionAdapterOfPostFeedbackData;

  // Cached delete statement with post_id as its only argument, used by deleteByUserId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  // Cached update of feedback_popup_shown_count, bound by updateFeedbackCount as the value first
  // and then post_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFeedbackCount;

  // Cached update of Is_exeprt_response_viewed, bound by updatePostView.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePostView;

  // Cached update of is_feedback_given, bound by updateFeedbackStatus.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFeedbackStatus;

  // Cached update of activity_day, bound by updateActivityDayStatus.
  private final SharedSQLiteStatement __preparedStmtOfUpdateActivityDayStatus;

  // Cached statement that empties the table, used by nukeTable.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  // Only creates the adapter and the statement holders. Nothing is read or written until a DAO
  // method runs.
  public PostFeedbackDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each insert call on this adapter reuses one statement and rebinds it through bind below for
    // every element.
    this.__insertionAdapterOfPostFeedbackData = new EntityInsertionAdapter<PostFeedbackData>(__db) {
      @Override
      protected String createQuery() {
        // An _id of 0 is bound as NULL through nullif, so the row goes in as new and the database
        // assigns its key instead of storing 0. Any other id is written as given. OR REPLACE
        // deletes a row that clashes on a key or unique column and writes the new one in full, so
        // columns are never merged with the old row.
        return "INSERT OR REPLACE INTO `PostFeedbackData` (`_id`,`post_id`,`user_id`,`crop_id`,`p_crop_id`,`is_expert_comment`,`Is_exeprt_response_viewed`,`is_feedback_given`,`feedback_popup_shown_count`,`activity_day`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PostFeedbackData value) {
        // Bind positions 1 to 11 must follow the column order in the INSERT list above. Adding or
        // reordering a column means changing both together.
        stmt.bindLong(1, value.get_id());
        // From here on, each string field binds NULL when its getter returns null. A row inserted
        // with only post_id set therefore stores NULL in columns 3 to 11.
        if (value.getPost_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPost_id());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_id());
        }
        if (value.getCrop_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCrop_id());
        }
        if (value.getP_crop_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getP_crop_id());
        }
        if (value.getIs_expert_comment() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIs_expert_comment());
        }
        if (value.getIs_exeprt_response_viewed() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIs_exeprt_response_viewed());
        }
        if (value.getIs_feedback_given() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIs_feedback_given());
        }
        if (value.getFeedback_popup_shown_count() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFeedback_popup_shown_count());
        }
        if (value.getActivity_day() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getActivity_day());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStatus());
        }
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on post_id, not on user_id. A null argument binds NULL, and `post_id =
        // NULL` never matches in SQL, so nothing is deleted.
        final String _query = "DELETE FROM PostFeedbackData where post_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFeedbackCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The count is bound as a string, like every other non-id column here. A null post_id
        // matches no row, so the update does nothing rather than failing.
        final String _query = "UPDATE PostFeedbackData SET feedback_popup_shown_count = ? WHERE post_id =?";
        return _query;
      }
    };
    // Sets the viewed flag on every row with the given post_id. Rows for other posts are
    // untouched.
    this.__preparedStmtOfUpdatePostView = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PostFeedbackData SET Is_exeprt_response_viewed = ? WHERE post_id =?";
        return _query;
      }
    };
    // Sets is_feedback_given to whatever string the caller passes, on all rows that share the
    // post_id.
    this.__preparedStmtOfUpdateFeedbackStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PostFeedbackData SET is_feedback_given = ? WHERE post_id =?";
        return _query;
      }
    };
    // Sets activity_day on all rows with the post_id. Position 1 is the new value and position 2
    // is the key.
    this.__preparedStmtOfUpdateActivityDayStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PostFeedbackData SET activity_day = ? WHERE post_id =?";
        return _query;
      }
    };
    // Has no WHERE clause and no placeholders, so it removes every row.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PostFeedbackData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<PostFeedbackData> postDataList) {
    // Throws if this thread is inside a suspending Room transaction, instead of risking a deadlock
    // on the blocking call below.
    __db.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction, so a failure on any row rolls back the rows
    // before it. An empty list commits an empty transaction.
    __db.beginTransaction();
    try {
      // Elements are written in list order through the one adapter statement.
      __insertionAdapterOfPostFeedbackData.insert(postDataList);
      __db.setTransactionSuccessful();
    } finally {
      // Without the success flag, ending the transaction rolls back everything inserted so far.
      __db.endTransaction();
    }
  }

  // Removes every row whose post_id equals the argument, however many there are.
  @Override
  public void deleteByUserId(final String post_id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused across calls. It must be released in the outer finally so it
    // goes back to the cache even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    // The SQL has one placeholder, so position 1 is the only one bound.
    int _argIndex = 1;
    if (post_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, post_id);
    }
    try {
      // The transaction is opened after binding and inside the release guard. endTransaction rolls
      // back unless setTransactionSuccessful was reached.
      __db.beginTransaction();
      try {
        // The count of deleted rows is ignored. Zero matches still commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  // Stores the count as the caller's string on every row with this post_id. When no such row
  // exists, nothing changes and no row is created.
  @Override
  public void updateFeedbackCount(final String feedback_popup_shown_count, final String post_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFeedbackCount.acquire();
    int _argIndex = 1;
    // For example, the arguments "2" and "p1" bind "2" at position 1 and "p1" at position 2,
    // setting the count to "2" on rows whose post_id is "p1".
    if (feedback_popup_shown_count == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, feedback_popup_shown_count);
    }
    // Position 2 is the WHERE post_id placeholder; position 1 is the new value.
    _argIndex = 2;
    if (post_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, post_id);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateFeedbackCount.release(_stmt);
    }
  }

  // A null flag writes NULL into Is_exeprt_response_viewed. A null post_id, by contrast, matches
  // nothing and changes no row.
  @Override
  public void updatePostView(final String Is_exeprt_response_viewed, final String post_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePostView.acquire();
    int _argIndex = 1;
    if (Is_exeprt_response_viewed == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, Is_exeprt_response_viewed);
    }
    // Same binding order as the other updates: the new flag first, then post_id for the WHERE
    // clause.
    _argIndex = 2;
    if (post_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, post_id);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePostView.release(_stmt);
    }
  }

  // Targets is_feedback_given. A call for a post with no stored row changes nothing and raises no
  // error.
  @Override
  public void updateFeedbackStatus(final String is_feedback_given, final String post_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFeedbackStatus.acquire();
    int _argIndex = 1;
    if (is_feedback_given == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, is_feedback_given);
    }
    // Position 2 is the post_id used in the WHERE clause.
    _argIndex = 2;
    if (post_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, post_id);
    }
    try {
      __db.beginTransaction();
      try {
        // Writes to every matching row, so rows that share a post_id all receive the same value.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateFeedbackStatus.release(_stmt);
    }
  }

  // Writes activity_day on every row with this post_id. A null activity_day sets the column to
  // NULL.
  @Override
  public void updateActivityDayStatus(final String activity_day, final String post_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateActivityDayStatus.acquire();
    int _argIndex = 1;
    if (activity_day == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activity_day);
    }
    _argIndex = 2;
    if (post_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, post_id);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateActivityDayStatus.release(_stmt);
    }
  }

  // Empties the table in one transaction. There are no arguments, so the statement goes from
  // acquire straight into the guarded block.
  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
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

  // Maps every row to a new PostFeedbackData in cursor order, without opening a transaction around
  // the read.
  @Override
  public List<PostFeedbackData> getAllPostFeedback() {
    final String _sql = "Select * from  PostFeedbackData";
    // The query object comes from Room's shared pool. The second argument is the number of
    // placeholders, 0 here, and it must match the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as-is, without copying it into memory first; null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name, so the column order of `SELECT *` does not matter. A
      // missing column throws instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
      final int _cursorIndexOfPCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_crop_id");
      final int _cursorIndexOfIsExpertComment = CursorUtil.getColumnIndexOrThrow(_cursor, "is_expert_comment");
      final int _cursorIndexOfIsExeprtResponseViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "Is_exeprt_response_viewed");
      final int _cursorIndexOfIsFeedbackGiven = CursorUtil.getColumnIndexOrThrow(_cursor, "is_feedback_given");
      final int _cursorIndexOfFeedbackPopupShownCount = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback_popup_shown_count");
      final int _cursorIndexOfActivityDay = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_day");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Sized to the row count so the list does not grow while filling. An empty table returns an
      // empty list, never null.
      final List<PostFeedbackData> _result = new ArrayList<PostFeedbackData>(_cursor.getCount());
      // Each pass builds one item from the current row. The null check below repeats the same
      // pattern for all ten string columns.
      while (_cursor.moveToNext()) {
        final PostFeedbackData _item;
        // A new object per row, filled through setters. All eleven columns are set, so no
        // constructor default survives.
        _item = new PostFeedbackData();
        final int _tmp;
        // _id is read as int, although it is bound with bindLong on insert.
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpPost_id;
        // Each nullable column is checked first, so SQL NULL becomes a Java null rather than being
        // read through getString.
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPost_id = null;
        } else {
          _tmpPost_id = _cursor.getString(_cursorIndexOfPostId);
        }
        _item.setPost_id(_tmpPost_id);
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUser_id(_tmpUser_id);
        final String _tmpCrop_id;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmpCrop_id = null;
        } else {
          _tmpCrop_id = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCrop_id(_tmpCrop_id);
        final String _tmpP_crop_id;
        if (_cursor.isNull(_cursorIndexOfPCropId)) {
          _tmpP_crop_id = null;
        } else {
          _tmpP_crop_id = _cursor.getString(_cursorIndexOfPCropId);
        }
        _item.setP_crop_id(_tmpP_crop_id);
        final String _tmpIs_expert_comment;
        if (_cursor.isNull(_cursorIndexOfIsExpertComment)) {
          _tmpIs_expert_comment = null;
        } else {
          _tmpIs_expert_comment = _cursor.getString(_cursorIndexOfIsExpertComment);
        }
        _item.setIs_expert_comment(_tmpIs_expert_comment);
        final String _tmpIs_exeprt_response_viewed;
        if (_cursor.isNull(_cursorIndexOfIsExeprtResponseViewed)) {
          _tmpIs_exeprt_response_viewed = null;
        } else {
          _tmpIs_exeprt_response_viewed = _cursor.getString(_cursorIndexOfIsExeprtResponseViewed);
        }
        _item.setIs_exeprt_response_viewed(_tmpIs_exeprt_response_viewed);
        final String _tmpIs_feedback_given;
        if (_cursor.isNull(_cursorIndexOfIsFeedbackGiven)) {
          _tmpIs_feedback_given = null;
        } else {
          _tmpIs_feedback_given = _cursor.getString(_cursorIndexOfIsFeedbackGiven);
        }
        _item.setIs_feedback_given(_tmpIs_feedback_given);
        final String _tmpFeedback_popup_shown_count;
        if (_cursor.isNull(_cursorIndexOfFeedbackPopupShownCount)) {
          _tmpFeedback_popup_shown_count = null;
        } else {
          _tmpFeedback_popup_shown_count = _cursor.getString(_cursorIndexOfFeedbackPopupShownCount);
        }
        _item.setFeedback_popup_shown_count(_tmpFeedback_popup_shown_count);
        final String _tmpActivity_day;
        if (_cursor.isNull(_cursorIndexOfActivityDay)) {
          _tmpActivity_day = null;
        } else {
          _tmpActivity_day = _cursor.getString(_cursorIndexOfActivityDay);
        }
        _item.setActivity_day(_tmpActivity_day);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      // Items keep the order the cursor returned them in. The SQL has no ORDER BY, so this query
      // does not fix that order.
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first matching row, mapped the same way as in getAllPostFeedback, or null.
  @Override
  public PostFeedbackData getPostFeedbackByPostId(final String post_id) {
    // post_id is not enforced as unique here. If several rows share it, only the first row the
    // cursor returns is mapped.
    final String _sql = "Select * from  PostFeedbackData where post_id = ?";
    // 1 is the placeholder count, matching the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null post_id binds NULL, which `post_id = ?` never matches, so the method returns null.
    if (post_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, post_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved before moveToFirst, so a missing column throws even when no
      // row matches.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
      final int _cursorIndexOfPCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_crop_id");
      final int _cursorIndexOfIsExpertComment = CursorUtil.getColumnIndexOrThrow(_cursor, "is_expert_comment");
      final int _cursorIndexOfIsExeprtResponseViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "Is_exeprt_response_viewed");
      final int _cursorIndexOfIsFeedbackGiven = CursorUtil.getColumnIndexOrThrow(_cursor, "is_feedback_given");
      final int _cursorIndexOfFeedbackPopupShownCount = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback_popup_shown_count");
      final int _cursorIndexOfActivityDay = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_day");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final PostFeedbackData _result;
      // No matching row yields null rather than an empty object, so callers must check the result.
      if (_cursor.moveToFirst()) {
        // Filled field by field exactly as in getAllPostFeedback, so a column change must be made
        // in both readers.
        _result = new PostFeedbackData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp);
        final String _tmpPost_id;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPost_id = null;
        } else {
          _tmpPost_id = _cursor.getString(_cursorIndexOfPostId);
        }
        _result.setPost_id(_tmpPost_id);
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUser_id(_tmpUser_id);
        final String _tmpCrop_id;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmpCrop_id = null;
        } else {
          _tmpCrop_id = _cursor.getString(_cursorIndexOfCropId);
        }
        _result.setCrop_id(_tmpCrop_id);
        final String _tmpP_crop_id;
        if (_cursor.isNull(_cursorIndexOfPCropId)) {
          _tmpP_crop_id = null;
        } else {
          _tmpP_crop_id = _cursor.getString(_cursorIndexOfPCropId);
        }
        _result.setP_crop_id(_tmpP_crop_id);
        final String _tmpIs_expert_comment;
        if (_cursor.isNull(_cursorIndexOfIsExpertComment)) {
          _tmpIs_expert_comment = null;
        } else {
          _tmpIs_expert_comment = _cursor.getString(_cursorIndexOfIsExpertComment);
        }
        _result.setIs_expert_comment(_tmpIs_expert_comment);
        final String _tmpIs_exeprt_response_viewed;
        if (_cursor.isNull(_cursorIndexOfIsExeprtResponseViewed)) {
          _tmpIs_exeprt_response_viewed = null;
        } else {
          _tmpIs_exeprt_response_viewed = _cursor.getString(_cursorIndexOfIsExeprtResponseViewed);
        }
        _result.setIs_exeprt_response_viewed(_tmpIs_exeprt_response_viewed);
        final String _tmpIs_feedback_given;
        if (_cursor.isNull(_cursorIndexOfIsFeedbackGiven)) {
          _tmpIs_feedback_given = null;
        } else {
          _tmpIs_feedback_given = _cursor.getString(_cursorIndexOfIsFeedbackGiven);
        }
        _result.setIs_feedback_given(_tmpIs_feedback_given);
        final String _tmpFeedback_popup_shown_count;
        if (_cursor.isNull(_cursorIndexOfFeedbackPopupShownCount)) {
          _tmpFeedback_popup_shown_count = null;
        } else {
          _tmpFeedback_popup_shown_count = _cursor.getString(_cursorIndexOfFeedbackPopupShownCount);
        }
        _result.setFeedback_popup_shown_count(_tmpFeedback_popup_shown_count);
        final String _tmpActivity_day;
        if (_cursor.isNull(_cursorIndexOfActivityDay)) {
          _tmpActivity_day = null;
        } else {
          _tmpActivity_day = _cursor.getString(_cursorIndexOfActivityDay);
        }
        _result.setActivity_day(_tmpActivity_day);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
      } else {
        // Reached whenever nothing matches, including when post_id was null.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor before returning the query to the pool, whether or not a row was found.
      _cursor.close();
      _statement.release();
    }
  }

  // Every column maps to String or int, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
