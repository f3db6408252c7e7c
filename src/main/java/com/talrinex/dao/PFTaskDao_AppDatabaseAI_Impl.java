/*
 * Stores and reads PFTaskData rows in a Room database on behalf of PFTaskDao callers. The
 * constructor prepares one insertion adapter and five reusable write statements, all tied to the
 * same RoomDatabase. insertAll, the four update methods and nukeTable each run one of those
 * statements inside a transaction of their own, then hand the statement back for reuse. The five
 * query methods bind their arguments into a pooled RoomSQLiteQuery, open a cursor and copy every
 * column of each row into a new PFTaskData, turning SQL NULL into Java null. Every method first
 * asserts that it is not running inside a suspending transaction, so all of them are blocking
 * calls.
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

/**
 * Every statement here binds or reads the columns one at a time. Adding a column to PFTaskData
 * therefore means changing the insert SQL, the bind positions and all five row-copy blocks
 * together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PFTaskDao_AppDatabaseAI_Impl implements PFTaskDao {
  // The single database that every statement, transaction and query in this class runs against. It
  // is fixed at construction.
  private final RoomDatabase __db;

  // Writes whole PFTaskData objects. Given a list, it binds and executes its one insert statement
  // once per element.
  private final EntityInsertionAdapter<PFTaskData> __insertionAdapterOfPFTaskData;

  // Each SharedSQLiteStatement field holds one fixed UPDATE or DELETE whose SQL comes from
  // createQuery. A caller borrows the compiled statement with acquire and must give it back with
  // release.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePFQuizStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePFAdvisoryStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePFUploadPhotoStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePFAPIStatus;

  // Holds a DELETE with no WHERE clause and is used only by nukeTable.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  // Only builds the adapter and statement objects around the given database. No SQL is executed
  // until a DAO method is called.
  public PFTaskDao_AppDatabaseAI_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPFTaskData = new EntityInsertionAdapter<PFTaskData>(__db) {
      @Override
      protected String createQuery() {
        // The ten placeholders follow the column list, and bind below must use the same positions.
        // nullif(?, 0) stores an _id of 0 as NULL, while an _id of 5 passes through as 5. OR
        // REPLACE makes a row that clashes with an existing row on a unique key replace that row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `PFTaskData` (`_id`,`user_id`,`crop_id`,`p_crop_id`,`crop_week`,`activity_week`,`daily_quiz`,`photo_upload`,`advisory_understand`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PFTaskData value) {
        // _id is bound with bindLong and has no null check. The nine text fields at positions 2 to
        // 10 are each bound as NULL when their getter returns null, because bindString does not
        // accept null.
        stmt.bindLong(1, value.get_id());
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
        // Position 10 is status. updatePFAPIStatus rewrites this column and getPFStatusData
        // filters on it.
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStatus());
        }
      }
    };
    // Rewrites daily_quiz on every row whose activity_week matches, not just one row. Parameter 1
    // is the new value and parameter 2 is the week.
    this.__preparedStmtOfUpdatePFQuizStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PFTaskData SET daily_quiz =? WHERE activity_week = ?";
        return _query;
      }
    };
    // Same shape as the quiz statement, but it rewrites advisory_understand for all rows of one
    // activity_week.
    this.__preparedStmtOfUpdatePFAdvisoryStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PFTaskData SET advisory_understand =? WHERE activity_week =?";
        return _query;
      }
    };
    // Rewrites photo_upload for all rows of one activity_week. Parameter 1 is the value and
    // parameter 2 is the week.
    this.__preparedStmtOfUpdatePFUploadPhotoStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PFTaskData SET photo_upload =? WHERE activity_week = ?";
        return _query;
      }
    };
    // Rewrites status for all rows of one activity_week. That status column is the one
    // getPFStatusData later filters on.
    this.__preparedStmtOfUpdatePFAPIStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PFTaskData SET status =? WHERE activity_week =?";
        return _query;
      }
    };
    // Removes every row of the table at once, regardless of week, crop or user.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PFTaskData";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. If any element fails, endTransaction runs without
  // the success mark and every row from this call is rolled back. An empty list opens and commits
  // a transaction that writes nothing.
  @Override
  public void insertAll(final List<PFTaskData> pfTaskData) {
    // Throws when called inside a suspending transaction, so this blocking call cannot run on a
    // connection that is held by such a transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPFTaskData.insert(pfTaskData);
      // Reached only after every element has been inserted. endTransaction commits only when this
      // mark is set; otherwise it rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets daily_quiz on all rows with the given activity_week. For example, ("1", "3") writes "1"
  // into every row whose week is "3". A null week updates nothing, because = never matches NULL in
  // SQL. A null daily_quiz clears the column on the matched rows.
  @Override
  public void updatePFQuizStatus(final String daily_quiz, final String activity_week) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The parameters are bound before the transaction
    // starts, and the outer finally releases the statement even if binding or executing throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePFQuizStatus.acquire();
    int _argIndex = 1;
    if (daily_quiz == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, daily_quiz);
    }
    // The week goes to position 2 because it comes after the value in the UPDATE text.
    _argIndex = 2;
    if (activity_week == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activity_week);
    }
    try {
      __db.beginTransaction();
      try {
        // The count of changed rows that executeUpdateDelete returns is discarded, so callers
        // cannot tell whether any row matched.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Hands the statement back for the next call. While it stays acquired, other calls receive a
      // separately compiled statement instead of the shared one.
      __preparedStmtOfUpdatePFQuizStatus.release(_stmt);
    }
  }

  // Follows the same bind, transaction and release sequence as updatePFQuizStatus, but writes
  // advisory_understand. A null activity_week matches no row, and a null advisory_understand
  // stores NULL.
  @Override
  public void updatePFAdvisoryStatus(final String advisory_understand,
      final String activity_week) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePFAdvisoryStatus.acquire();
    int _argIndex = 1;
    if (advisory_understand == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, advisory_understand);
    }
    // Position 2 carries the week for the WHERE clause, after the new value at position 1.
    _argIndex = 2;
    if (activity_week == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activity_week);
    }
    try {
      __db.beginTransaction();
      try {
        // Every row for that week changes in one statement, so either all of them are updated or,
        // on failure, none are.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePFAdvisoryStatus.release(_stmt);
    }
  }

  // Writes photo_upload for every row of one activity_week, using the same acquire, bind,
  // transaction and release steps as the other updates. A null week changes nothing.
  @Override
  public void updatePFUploadPhotoStatus(final String photo_upload, final String activity_week) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePFUploadPhotoStatus.acquire();
    int _argIndex = 1;
    if (photo_upload == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, photo_upload);
    }
    _argIndex = 2;
    if (activity_week == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, activity_week);
    }
    // The transaction is opened only after both parameters are bound, so a failure during binding
    // never leaves a transaction open.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Runs whether or not the update succeeded, so the shared statement is never left borrowed.
      __preparedStmtOfUpdatePFUploadPhotoStatus.release(_stmt);
    }
  }

  // Writes status for every row of one activity_week. Rows updated here are what getPFStatusData
  // returns when it is asked for the same status value.
  @Override
  public void updatePFAPIStatus(final String status, final String activity_week) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePFAPIStatus.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (activity_week == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // A null activity_week is bound as NULL, which makes the WHERE clause false for every row,
      // so nothing is updated.
      _stmt.bindString(_argIndex, activity_week);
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
      // Releasing here keeps the shared status statement available for the next call.
      __preparedStmtOfUpdatePFAPIStatus.release(_stmt);
    }
  }

  // Deletes every PFTaskData row in one transaction. The statement has no parameters, so it is
  // acquired, executed and released with no binding step.
  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes all rows in a single statement, so a failure leaves the table unchanged once
        // endTransaction rolls back.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  // Returns every row as a new list, which is empty when the table is empty. The query has no
  // ORDER BY, so the order of rows is whatever SQLite produces.
  @Override
  public List<PFTaskData> getAllData() {
    final String _sql = "Select * from  PFTaskData";
    // The argument count is 0 because the SQL has no placeholders. The query object is taken from
    // a pool and is returned to it by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs outside any explicit transaction. false asks Room not to copy the cursor, and null
    // supplies no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop. getColumnIndexOrThrow throws
      // when a column is missing, so a renamed column fails here rather than leaving fields at
      // their defaults.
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
      // getCount sizes the list up front. With 0 rows the loop never runs and the method returns
      // an empty list, never null.
      final List<PFTaskData> _result = new ArrayList<PFTaskData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PFTaskData _item;
        _item = new PFTaskData();
        final int _tmp;
        // _id is read with getInt, the same value the insert adapter writes with bindLong.
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpUser_id;
        // Each text column is tested with isNull first, so a SQL NULL becomes a Java null on the
        // item.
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
        final String _tmpCrop_week;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmpCrop_week = null;
        } else {
          _tmpCrop_week = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCrop_week(_tmpCrop_week);
        final String _tmpActivity_week;
        if (_cursor.isNull(_cursorIndexOfActivityWeek)) {
          _tmpActivity_week = null;
        } else {
          _tmpActivity_week = _cursor.getString(_cursorIndexOfActivityWeek);
        }
        _item.setActivity_week(_tmpActivity_week);
        final String _tmpDaily_quiz;
        if (_cursor.isNull(_cursorIndexOfDailyQuiz)) {
          _tmpDaily_quiz = null;
        } else {
          _tmpDaily_quiz = _cursor.getString(_cursorIndexOfDailyQuiz);
        }
        _item.setDaily_quiz(_tmpDaily_quiz);
        final String _tmpPhoto_upload;
        if (_cursor.isNull(_cursorIndexOfPhotoUpload)) {
          _tmpPhoto_upload = null;
        } else {
          _tmpPhoto_upload = _cursor.getString(_cursorIndexOfPhotoUpload);
        }
        _item.setPhoto_upload(_tmpPhoto_upload);
        final String _tmpAdvisory_understand;
        if (_cursor.isNull(_cursorIndexOfAdvisoryUnderstand)) {
          _tmpAdvisory_understand = null;
        } else {
          _tmpAdvisory_understand = _cursor.getString(_cursorIndexOfAdvisoryUnderstand);
        }
        _item.setAdvisory_understand(_tmpAdvisory_understand);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query even when a column lookup or a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all rows for one activity_week, since several rows can share a week. A null argument
  // gives an empty list because = NULL is never true.
  @Override
  public List<PFTaskData> getPFStatus(final String activity_week) {
    final String _sql = "Select * from  PFTaskData WHERE activity_week =?";
    // The argument count is 1, matching the single placeholder that is bound at index 1 just
    // below.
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
      // From here on, each row is copied field by field exactly as in getAllData.
      final List<PFTaskData> _result = new ArrayList<PFTaskData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PFTaskData _item;
        _item = new PFTaskData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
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
        final String _tmpCrop_week;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmpCrop_week = null;
        } else {
          _tmpCrop_week = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCrop_week(_tmpCrop_week);
        final String _tmpActivity_week;
        if (_cursor.isNull(_cursorIndexOfActivityWeek)) {
          _tmpActivity_week = null;
        } else {
          _tmpActivity_week = _cursor.getString(_cursorIndexOfActivityWeek);
        }
        _item.setActivity_week(_tmpActivity_week);
        final String _tmpDaily_quiz;
        if (_cursor.isNull(_cursorIndexOfDailyQuiz)) {
          _tmpDaily_quiz = null;
        } else {
          _tmpDaily_quiz = _cursor.getString(_cursorIndexOfDailyQuiz);
        }
        _item.setDaily_quiz(_tmpDaily_quiz);
        final String _tmpPhoto_upload;
        if (_cursor.isNull(_cursorIndexOfPhotoUpload)) {
          _tmpPhoto_upload = null;
        } else {
          _tmpPhoto_upload = _cursor.getString(_cursorIndexOfPhotoUpload);
        }
        _item.setPhoto_upload(_tmpPhoto_upload);
        final String _tmpAdvisory_understand;
        if (_cursor.isNull(_cursorIndexOfAdvisoryUnderstand)) {
          _tmpAdvisory_understand = null;
        } else {
          _tmpAdvisory_understand = _cursor.getString(_cursorIndexOfAdvisoryUnderstand);
        }
        _item.setAdvisory_understand(_tmpAdvisory_understand);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query object after the cursor is closed.
      _statement.release();
    }
  }

  // Uses the same WHERE clause as getPFStatus but keeps only the first matching row. When several
  // rows share the week, which one comes first is not fixed, because the query has no ORDER BY.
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
      // moveToFirst is false when no row matched, including when the argument is null. In that
      // case the method returns null instead of an empty object.
      if(_cursor.moveToFirst()) {
        _result = new PFTaskData();
        final int _tmpId;
        // Only the first row is read. Any further matches stay unread in the cursor and are
        // discarded when it closes.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmpId);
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
        final String _tmpCrop_week;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmpCrop_week = null;
        } else {
          _tmpCrop_week = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _result.setCrop_week(_tmpCrop_week);
        final String _tmpActivity_week;
        if (_cursor.isNull(_cursorIndexOfActivityWeek)) {
          _tmpActivity_week = null;
        } else {
          _tmpActivity_week = _cursor.getString(_cursorIndexOfActivityWeek);
        }
        _result.setActivity_week(_tmpActivity_week);
        final String _tmpDaily_quiz;
        if (_cursor.isNull(_cursorIndexOfDailyQuiz)) {
          _tmpDaily_quiz = null;
        } else {
          _tmpDaily_quiz = _cursor.getString(_cursorIndexOfDailyQuiz);
        }
        _result.setDaily_quiz(_tmpDaily_quiz);
        final String _tmpPhoto_upload;
        if (_cursor.isNull(_cursorIndexOfPhotoUpload)) {
          _tmpPhoto_upload = null;
        } else {
          _tmpPhoto_upload = _cursor.getString(_cursorIndexOfPhotoUpload);
        }
        _result.setPhoto_upload(_tmpPhoto_upload);
        final String _tmpAdvisory_understand;
        if (_cursor.isNull(_cursorIndexOfAdvisoryUnderstand)) {
          _tmpAdvisory_understand = null;
        } else {
          _tmpAdvisory_understand = _cursor.getString(_cursorIndexOfAdvisoryUnderstand);
        }
        _result.setAdvisory_understand(_tmpAdvisory_understand);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Narrows the lookup to rows that match both activity_week and crop_id and returns the first
  // such row, or null. For example, ("4", "12") returns the first row whose week is "4" and whose
  // crop is "12". A null in either argument makes the method return null.
  @Override
  public PFTaskData getPFTaskCheckByCrop(final String activity_week, final String crop_id) {
    final String _sql = "Select * from  PFTaskData WHERE activity_week =? AND crop_id =?";
    // The argument count is 2: index 1 is the week and index 2 is the crop, in the order they
    // appear in the SQL.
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
      // Returns null when no row matches both conditions. When several rows do, only the first one
      // is read.
      if(_cursor.moveToFirst()) {
        _result = new PFTaskData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmpId);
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
        final String _tmpCrop_week;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmpCrop_week = null;
        } else {
          _tmpCrop_week = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _result.setCrop_week(_tmpCrop_week);
        final String _tmpActivity_week;
        if (_cursor.isNull(_cursorIndexOfActivityWeek)) {
          _tmpActivity_week = null;
        } else {
          _tmpActivity_week = _cursor.getString(_cursorIndexOfActivityWeek);
        }
        _result.setActivity_week(_tmpActivity_week);
        final String _tmpDaily_quiz;
        if (_cursor.isNull(_cursorIndexOfDailyQuiz)) {
          _tmpDaily_quiz = null;
        } else {
          _tmpDaily_quiz = _cursor.getString(_cursorIndexOfDailyQuiz);
        }
        _result.setDaily_quiz(_tmpDaily_quiz);
        final String _tmpPhoto_upload;
        if (_cursor.isNull(_cursorIndexOfPhotoUpload)) {
          _tmpPhoto_upload = null;
        } else {
          _tmpPhoto_upload = _cursor.getString(_cursorIndexOfPhotoUpload);
        }
        _result.setPhoto_upload(_tmpPhoto_upload);
        final String _tmpAdvisory_understand;
        if (_cursor.isNull(_cursorIndexOfAdvisoryUnderstand)) {
          _tmpAdvisory_understand = null;
        } else {
          _tmpAdvisory_understand = _cursor.getString(_cursorIndexOfAdvisoryUnderstand);
        }
        _result.setAdvisory_understand(_tmpAdvisory_understand);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query object once the single-row read is done or has failed.
      _statement.release();
    }
  }

  // Lists every row whose status equals the given value, such as rows set through
  // updatePFAPIStatus. A null argument returns an empty list, since rows with a NULL status are
  // not matched by =.
  @Override
  public List<PFTaskData> getPFStatusData(final String status) {
    final String _sql = "Select * from  PFTaskData WHERE status =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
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
      // The list is presized from the row count, and the method returns an empty list when nothing
      // matches.
      final List<PFTaskData> _result = new ArrayList<PFTaskData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PFTaskData _item;
        _item = new PFTaskData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmpId);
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
        final String _tmpCrop_week;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmpCrop_week = null;
        } else {
          _tmpCrop_week = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCrop_week(_tmpCrop_week);
        final String _tmpActivity_week;
        if (_cursor.isNull(_cursorIndexOfActivityWeek)) {
          _tmpActivity_week = null;
        } else {
          _tmpActivity_week = _cursor.getString(_cursorIndexOfActivityWeek);
        }
        _item.setActivity_week(_tmpActivity_week);
        final String _tmpDaily_quiz;
        if (_cursor.isNull(_cursorIndexOfDailyQuiz)) {
          _tmpDaily_quiz = null;
        } else {
          _tmpDaily_quiz = _cursor.getString(_cursorIndexOfDailyQuiz);
        }
        _item.setDaily_quiz(_tmpDaily_quiz);
        final String _tmpPhoto_upload;
        if (_cursor.isNull(_cursorIndexOfPhotoUpload)) {
          _tmpPhoto_upload = null;
        } else {
          _tmpPhoto_upload = _cursor.getString(_cursorIndexOfPhotoUpload);
        }
        _item.setPhoto_upload(_tmpPhoto_upload);
        final String _tmpAdvisory_understand;
        if (_cursor.isNull(_cursorIndexOfAdvisoryUnderstand)) {
          _tmpAdvisory_understand = null;
        } else {
          _tmpAdvisory_understand = _cursor.getString(_cursorIndexOfAdvisoryUnderstand);
        }
        _item.setAdvisory_understand(_tmpAdvisory_understand);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      // Returns a list the method builds itself, so changes a caller makes to it do not touch the
      // database.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column here is read and written as a plain String or int,
  // so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
