/*
 * Stores and reads PFTaskData rows through a RoomDatabase, implementing PFTaskDao. A list of rows
 * is written in bulk with INSERT OR REPLACE. Single columns are updated for all rows sharing an
 * activity_week, and the table can be emptied. Rows are read back by full scan or filtered by
 * activity_week, crop_id or status. Write statements are built once in the constructor, acquired
 * per call, run inside their own transaction and released in a finally block; reads bind into a
 * pooled query, map each column onto a new PFTaskData, and close the cursor and release the query
 * even when mapping throws.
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

import com.talrinex.data.PFTaskData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PFTaskDao_AppDatabase_Impl implements PFTaskDao {
  // Supplies the connection and transaction control that every statement and query in this class
  // runs against; all prepared statements below are bound to this same instance.
  private final RoomDatabase __db;

  // Turns one PFTaskData (or a list of them) into executions of the INSERT OR REPLACE statement
  // built in the constructor; used only by insertAll.
  private final EntityInsertionAdapter<PFTaskData> __insertionAdapterOfPFTaskData;

  // Reusable compiled UPDATE for daily_quiz; each use must pair acquire() with release() so the
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePFQuizStatus;

  // Reusable compiled UPDATE for advisory_understand, acquired and released by
  // updatePFAdvisoryStatus.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePFAdvisoryStatus;

  // Reusable compiled UPDATE for photo_upload, acquired and released by updatePFUploadPhotoStatus.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePFUploadPhotoStatus;

  // Reusable compiled UPDATE for status, acquired and released by updatePFAPIStatus;
  // getPFStatusData later filters on the same column.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePFAPIStatus;

  // Reusable compiled DELETE with no WHERE clause, used by nukeTable to remove every row.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  // Only builds the statement objects; each SQL string is supplied through createQuery, so no
  // table access happens here.
  public PFTaskDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPFTaskData = new EntityInsertionAdapter<PFTaskData>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, so a row built without an id is stored under a
        // key the database picks instead of key 0; a nonzero _id that matches an existing key
        // makes OR REPLACE overwrite that row, e.g. _id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `PFTaskData` (`_id`,`user_id`,`crop_id`,`p_crop_id`,`crop_week`,`activity_week`,`daily_quiz`,`photo_upload`,`advisory_understand`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PFTaskData value) {
        // Placeholder numbers must follow the column list above: 1 is _id, 2 user_id and so on up
        // to 10 for status; reordering either side silently shifts values into the wrong columns.
        stmt.bindLong(1, value.get_id());
        // Each String column is checked first because bindString does not accept null; a null
        // field is stored as SQL NULL, and the readers below map it back to null.
        if (value.getUser_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser_id());
        }
        if (value.getCrop_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCrop_id());
        }
        if (value.getP_crop_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getP_crop_id());
        }
        if (value.getCrop_week() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCrop_week());
        }
        if (value.getActivity_week() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActivity_week());
        }
        if (value.getDaily_quiz() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDaily_quiz());
        }
        if (value.getPhoto_upload() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhoto_upload());
        }
        if (value.getAdvisory_understand() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAdvisory_understand());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStatus());
        }
      }
    };
    // Sets daily_quiz on every row whose activity_week equals the second argument, so one call can
    // change several rows.
    this.__preparedStmtOfUpdatePFQuizStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PFTaskData SET daily_quiz =? WHERE activity_week = ?";
        return _query;
      }
    };
    // Same shape as the quiz update: first placeholder is the new advisory_understand value,
    // second the activity_week to match.
    this.__preparedStmtOfUpdatePFAdvisoryStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PFTaskData SET advisory_understand =? WHERE activity_week =?";
        return _query;
      }
    };
    // First placeholder is the new photo_upload value, second the activity_week to match.
    this.__preparedStmtOfUpdatePFUploadPhotoStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PFTaskData SET photo_upload =? WHERE activity_week = ?";
        return _query;
      }
    };
    // First placeholder is the new status value, second the activity_week to match.
    this.__preparedStmtOfUpdatePFAPIStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PFTaskData SET status =? WHERE activity_week =?";
        return _query;
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PFTaskData";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction: if any row throws, setTransactionSuccessful is
  // never reached and endTransaction rolls back every row already written; an empty list commits
  // with no change.
  @Override
  public void insertAll(final List<PFTaskData> pfTaskData) {
    // Guards against blocking database calls made while a suspending Room transaction is active on
    // this thread; every query and write method here starts with this check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPFTaskData.insert(pfTaskData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds the new daily_quiz value and the activity_week filter, then runs the update in its own
  // transaction; e.g. ("1", "5") sets daily_quiz to "1" on all rows whose activity_week is "5".
  // The affected-row count is discarded, so a call that matches nothing looks the same as one that
  // succeeds.
  @Override
  public void updatePFQuizStatus(final String daily_quiz, final String activity_weeks) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePFQuizStatus.acquire();
    int _argIndex = 1;
    if (daily_quiz == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, daily_quiz);
    }
    _argIndex = 2;
    // A null activity_week binds NULL, and activity_week = NULL is never true in SQL, so such a
    // call updates no rows.
    if (activity_weeks == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activity_weeks);
    }
    // The outer finally releases the statement even if beginTransaction or the update throws, so
    // the shared statement is not left held.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePFQuizStatus.release(_stmt);
    }
  }

  // Same bind, transaction and release steps as updatePFQuizStatus, but writes
  // advisory_understand; a null activity_Week_advisory matches no rows.
  @Override
  public void updatePFAdvisoryStatus(final String advisory_understand,
      final String activity_Week_advisory) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePFAdvisoryStatus.acquire();
    int _argIndex = 1;
    if (advisory_understand == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, advisory_understand);
    }
    _argIndex = 2;
    if (activity_Week_advisory == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activity_Week_advisory);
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
      __preparedStmtOfUpdatePFAdvisoryStatus.release(_stmt);
    }
  }

  // Same bind, transaction and release steps as updatePFQuizStatus, but writes photo_upload for
  // all rows of the given activity week.
  @Override
  public void updatePFUploadPhotoStatus(final String photo_upload,
      final String activity_week_photo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePFUploadPhotoStatus.acquire();
    int _argIndex = 1;
    if (photo_upload == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, photo_upload);
    }
    _argIndex = 2;
    if (activity_week_photo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activity_week_photo);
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
      __preparedStmtOfUpdatePFUploadPhotoStatus.release(_stmt);
    }
  }

  // Same steps as the other updates but writes the status column, which is the column
  // getPFStatusData later filters on; e.g. ("sent", "3") makes rows of week "3" visible to
  // getPFStatusData("sent").
  @Override
  public void updatePFAPIStatus(final String status, final String activity_week_API) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePFAPIStatus.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (activity_week_API == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activity_week_API);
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
      __preparedStmtOfUpdatePFAPIStatus.release(_stmt);
    }
  }

  // Deletes every row in a single transaction; there are no arguments to bind, and the statement
  // is released in the outer finally even if the delete throws.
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

  // Returns every row, with no ORDER BY, so the order of the list is up to the database; an empty
  // table gives an empty list, never null.
  @Override
  public List<PFTaskData> getAllData() {
    final String _sql = "Select * from  PFTaskData";
    // Takes a pooled query object sized for zero arguments; it must be released after the cursor
    // closes, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal; the cursor stays
    // open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow fails
      // at once if the table lacks a column instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
      final int _cursorIndexOfPCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_crop_id");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_week");
      final int _cursorIndexOfActivityWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_week");
      final int _cursorIndexOfDailyQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_quiz");
      final int _cursorIndexOfPhotoUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_upload");
      final int _cursorIndexOfAdvisoryUnderstand = CursorUtil.getColumnIndexOrThrow(_cursor, "advisory_understand");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Sizes the list to the cursor's row count so it does not grow while rows are added.
      final List<PFTaskData> _result = new ArrayList<PFTaskData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PFTaskData _item;
        _item = new PFTaskData();
        final int _tmp;
        // _id is read as an int, matching the int value bound with bindLong on insert.
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        // A NULL column is kept as null rather than read through getString, so readers see the
        // same nulls that insert stored.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUser_id(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCrop_id(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPCropId)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPCropId);
        }
        _item.setP_crop_id(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCrop_week(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfActivityWeek)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfActivityWeek);
        }
        _item.setActivity_week(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDailyQuiz)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDailyQuiz);
        }
        _item.setDaily_quiz(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPhotoUpload)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPhotoUpload);
        }
        _item.setPhoto_upload(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfAdvisoryUnderstand)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfAdvisoryUnderstand);
        }
        _item.setAdvisory_understand(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmp_9);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor first and then returns the query object to the pool, whether mapping
      // finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all rows whose activity_week equals the argument, mapped the same way as getAllData; a
  // null argument binds NULL and so yields an empty list.
  @Override
  public List<PFTaskData> getPFStatus(final String activity_week) {
    final String _sql = "Select * from  PFTaskData WHERE activity_week =?";
    // Pooled query sized for one argument, matching the single placeholder in the SQL above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (activity_week == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activity_week);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
      final int _cursorIndexOfPCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_crop_id");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_week");
      final int _cursorIndexOfActivityWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_week");
      final int _cursorIndexOfDailyQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_quiz");
      final int _cursorIndexOfPhotoUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_upload");
      final int _cursorIndexOfAdvisoryUnderstand = CursorUtil.getColumnIndexOrThrow(_cursor, "advisory_understand");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<PFTaskData> _result = new ArrayList<PFTaskData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PFTaskData _item;
        _item = new PFTaskData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUser_id(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCrop_id(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPCropId)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPCropId);
        }
        _item.setP_crop_id(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCrop_week(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfActivityWeek)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfActivityWeek);
        }
        _item.setActivity_week(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDailyQuiz)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDailyQuiz);
        }
        _item.setDaily_quiz(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPhotoUpload)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPhotoUpload);
        }
        _item.setPhoto_upload(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfAdvisoryUnderstand)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfAdvisoryUnderstand);
        }
        _item.setAdvisory_understand(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmp_9);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same filter as getPFStatus but maps only the first matching row and returns null when
  // none match; with several rows in the same week, which one comes first is not fixed because
  // there is no ORDER BY.
  @Override
  public PFTaskData getPFTaskCheck(final String activity_week) {
    final String _sql = "Select * from  PFTaskData WHERE activity_week =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (activity_week == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activity_week);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
      final int _cursorIndexOfPCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_crop_id");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_week");
      final int _cursorIndexOfActivityWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_week");
      final int _cursorIndexOfDailyQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_quiz");
      final int _cursorIndexOfPhotoUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_upload");
      final int _cursorIndexOfAdvisoryUnderstand = CursorUtil.getColumnIndexOrThrow(_cursor, "advisory_understand");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final PFTaskData _result;
      // moveToFirst returns false on an empty result, which sends control to the null branch
      // instead of reading a missing row.
      if(_cursor.moveToFirst()) {
        _result = new PFTaskData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUser_id(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCropId);
        }
        _result.setCrop_id(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPCropId)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPCropId);
        }
        _result.setP_crop_id(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _result.setCrop_week(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfActivityWeek)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfActivityWeek);
        }
        _result.setActivity_week(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDailyQuiz)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDailyQuiz);
        }
        _result.setDaily_quiz(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPhotoUpload)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPhotoUpload);
        }
        _result.setPhoto_upload(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfAdvisoryUnderstand)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfAdvisoryUnderstand);
        }
        _result.setAdvisory_understand(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmp_9);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up the first row matching both activity_week and crop_id, or returns null; arguments
  // bind in placeholder order, activity_week to 1 and crop_id to 2, and a null for either matches
  // nothing.
  @Override
  public PFTaskData getPFTaskCheckByCrop(final String activity_week, final String crop_id) {
    final String _sql = "Select * from  PFTaskData WHERE activity_week =? AND crop_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (activity_week == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activity_week);
    }
    _argIndex = 2;
    if (crop_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, crop_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
      final int _cursorIndexOfPCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_crop_id");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_week");
      final int _cursorIndexOfActivityWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_week");
      final int _cursorIndexOfDailyQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_quiz");
      final int _cursorIndexOfPhotoUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_upload");
      final int _cursorIndexOfAdvisoryUnderstand = CursorUtil.getColumnIndexOrThrow(_cursor, "advisory_understand");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final PFTaskData _result;
      if(_cursor.moveToFirst()) {
        _result = new PFTaskData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUser_id(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCropId);
        }
        _result.setCrop_id(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPCropId)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPCropId);
        }
        _result.setP_crop_id(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _result.setCrop_week(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfActivityWeek)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfActivityWeek);
        }
        _result.setActivity_week(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDailyQuiz)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDailyQuiz);
        }
        _result.setDaily_quiz(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPhotoUpload)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPhotoUpload);
        }
        _result.setPhoto_upload(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfAdvisoryUnderstand)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfAdvisoryUnderstand);
        }
        _result.setAdvisory_understand(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmp_9);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose status equals the argument, for example the rows given that status
  // through updatePFAPIStatus; a null argument yields an empty list.
  @Override
  public List<PFTaskData> getPFStatusData(final String API_Status) {
    final String _sql = "Select * from  PFTaskData WHERE status =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (API_Status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, API_Status);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
      final int _cursorIndexOfPCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_crop_id");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_week");
      final int _cursorIndexOfActivityWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_week");
      final int _cursorIndexOfDailyQuiz = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_quiz");
      final int _cursorIndexOfPhotoUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_upload");
      final int _cursorIndexOfAdvisoryUnderstand = CursorUtil.getColumnIndexOrThrow(_cursor, "advisory_understand");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<PFTaskData> _result = new ArrayList<PFTaskData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PFTaskData _item;
        _item = new PFTaskData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUser_id(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCrop_id(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPCropId)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPCropId);
        }
        _item.setP_crop_id(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCrop_week(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfActivityWeek)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfActivityWeek);
        }
        _item.setActivity_week(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDailyQuiz)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDailyQuiz);
        }
        _item.setDaily_quiz(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPhotoUpload)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPhotoUpload);
        }
        _item.setPhoto_upload(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfAdvisoryUnderstand)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfAdvisoryUnderstand);
        }
        _item.setAdvisory_understand(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmp_9);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that no type converters are needed, since every column here is read and written
  // directly as an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
