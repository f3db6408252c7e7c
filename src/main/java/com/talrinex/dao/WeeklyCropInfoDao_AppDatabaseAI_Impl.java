/*
 * Stores, changes and reads rows of the WeeklyCropInfo table through a Room database, where each
 * row has an integer _id and seven text columns. Rows go in through insertAll via an insertion
 * adapter that binds each entity's fields. Two shared pre-compiled statements change rows: one
 * deletes every row, the other sets status by week, day and pcropId. Six select methods each bind
 * their filter strings, run the query and turn every cursor row into a new WeeklyCropInfo. Every
 * write runs in its own transaction, and every pooled statement or query is released in a finally
 * block. Every DAO method blocks the calling thread and refuses to run inside a suspending
 * transaction.
 */
package com.talrinex.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talrinex.data.WeeklyCropInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The insertion adapter and the two shared statements are built once in the constructor and reused
 * by every call on this instance, so they all stay bound to the same __db.
 */
public final class WeeklyCropInfoDao_AppDatabaseAI_Impl implements WeeklyCropInfoDao {
  /**
   * Database that every statement and query runs against; it also supplies the begin,
   * mark-successful and end transaction calls that wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes one WeeklyCropInfo per call of its bind method; insertAll feeds it the whole list
   * inside a single transaction.
   */
  private final EntityInsertionAdapter<WeeklyCropInfo> __insertionAdapterOfWeeklyCropInfo;

  /**
   * Reusable statement that deletes every row of the table; acquired and released around each
   * nukeTable call.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  /**
   * Reusable statement whose four placeholders are filled on each updateWeeklyCropStatus call
   * before it runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateWeeklyCropStatus;

  /**
   * The constructor runs no SQL. Each anonymous subclass only supplies the query text and binding,
   * and the statement is compiled from it when first acquired.
   */
  public WeeklyCropInfoDao_AppDatabaseAI_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeeklyCropInfo = new EntityInsertionAdapter<WeeklyCropInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so an unsaved entity with id 0 is written without a
        // key value of its own. OR REPLACE makes a row that clashes with an existing one on a
        // unique key replace that row instead of failing the batch. The eight placeholders follow
        // the column list order exactly, and bind below must keep that order.
        return "INSERT OR REPLACE INTO `WeeklyCropInfo` (`_id`,`cropWeek`,`cropDay`,`isDone`,`cropId`,`pcropId`,`infoTypo`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WeeklyCropInfo entity) {
        // Index 1 is _id. It is bound as a long even though the entity exposes it through an int
        // getter.
        statement.bindLong(1, entity.get_id());
        // Each text field is bound as NULL when absent, because bindString is only ever given
        // non-null values. The same pattern repeats for indexes 3 to 8.
        if (entity.getCropWeek() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCropWeek());
        }
        if (entity.getCropDay() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCropDay());
        }
        if (entity.getIsDone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIsDone());
        }
        if (entity.getCropId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCropId());
        }
        if (entity.getPcropId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPcropId());
        }
        if (entity.getInfoTypo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getInfoTypo());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStatus());
        }
      }
    };
    // Deletes every row with no WHERE clause. Compiled once and shared, because the text never
    // changes between calls.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM WeeklyCropInfo";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWeeklyCropStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The placeholders are, in order, status, cropWeek, cropDay and pcropId.
        // updateWeeklyCropStatus binds them in that order even though its own parameters list
        // pCropId last under a different capitalisation.
        final String _query = "UPDATE WeeklyCropInfo SET status = ? WHERE cropWeek =? AND cropDay = ? AND pcropId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<WeeklyCropInfo> weeklyCropInfo) {
    // Throws if the caller is inside a suspending transaction, where this blocking call must not
    // run.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. A failure on any element undoes the rows already
    // written, and a list of 3 entities costs one commit instead of 3.
    __db.beginTransaction();
    try {
      // Binds and executes the adapter's statement once per element, in list order. For an empty
      // list, an empty transaction is simply committed.
      __insertionAdapterOfWeeklyCropInfo.insert(weeklyCropInfo);
      // Reached only if every insert succeeded. Without it, endTransaction in the finally block
      // rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement for this call; it must be handed back with release whatever
    // happens below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // Runs the delete inside its own transaction. The count of removed rows is returned by the
        // call but discarded here.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Runs after the transaction has ended, even on an exception, so the shared statement can be
      // acquired again by the next call.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public void updateWeeklyCropStatus(final String status, final String cropWeek,
      final String cropDay, final String pCropId) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the try block, directly on the shared statement acquired here.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWeeklyCropStatus.acquire();
    // Arguments are bound by position to match the UPDATE text: 1 status, 2 cropWeek, 3 cropDay, 4
    // pcropId.
    int _argIndex = 1;
    // A null status stores SQL NULL in the matched rows.
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    // A null in any of the three WHERE values makes its equality test never true in SQL, so the
    // update changes no rows.
    if (cropWeek == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cropWeek);
    }
    _argIndex = 3;
    if (cropDay == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cropDay);
    }
    _argIndex = 4;
    // Every row that matches all three keys is updated. For example, ("x", "3", "2", "p7") sets
    // status to "x" on each row with cropWeek "3", cropDay "2" and pcropId "p7", however many
    // there are.
    if (pCropId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pCropId);
    }
    try {
      __db.beginTransaction();
      try {
        // Runs the update inside its own transaction. The number of changed rows is returned by
        // the call but not reported to the caller.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the shared statement for reuse even if the update threw.
      __preparedStmtOfUpdateWeeklyCropStatus.release(_stmt);
    }
  }

  @Override
  public List<WeeklyCropInfo> getWeeklyCropInfo(final String cropWeek, final String cropDay,
      final String status, final String pCropId) {
    // Matches on all four of cropWeek, cropDay, status and pcropId. The bind order below follows
    // the placeholder order, which differs from the parameter order only in where status sits
    // relative to the SQL text.
    final String _sql = "Select * from  WeeklyCropInfo where cropWeek=?  AND cropDay = ? AND status = ? AND pcropId = ?";
    // Takes a pooled query object sized for 4 arguments; it is returned to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (cropWeek == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cropWeek);
    }
    _argIndex = 2;
    if (cropDay == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cropDay);
    }
    _argIndex = 3;
    // As in every select here, a null argument is bound as NULL, which never equals any value, so
    // the query then returns an empty list rather than the rows whose column is NULL.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    _argIndex = 4;
    if (pCropId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pCropId);
    }
    // The check comes after binding but before any database access, so a forbidden call fails
    // before running the query.
    __db.assertNotSuspendingTransaction();
    // The false flag leaves the cursor as the query returns it instead of copying it, and the null
    // argument means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, rather than per row. A missing
      // column throws here instead of producing a half-filled entity.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "cropWeek");
      final int _cursorIndexOfCropDay = CursorUtil.getColumnIndexOrThrow(_cursor, "cropDay");
      final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
      final int _cursorIndexOfInfoTypo = CursorUtil.getColumnIndexOrThrow(_cursor, "infoTypo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Pre-sizes the list to the row count. With no matching rows the loop never runs and an
      // empty list, not null, is returned.
      final List<WeeklyCropInfo> _result = new ArrayList<WeeklyCropInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeeklyCropInfo _item;
        _item = new WeeklyCropInfo();
        final int _tmp;
        // _id is read as an int to match set_id.
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        // Text columns are checked for NULL first, so an absent value becomes a Java null rather
        // than whatever getString would return.
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCropWeek(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCropDay)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCropDay);
        }
        _item.setCropDay(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsDone)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfIsDone);
        }
        _item.setIsDone(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCropId(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPcropId)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPcropId);
        }
        _item.setPcropId(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfInfoTypo)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfInfoTypo);
        }
        _item.setInfoTypo(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmp_7);
        _result.add(_item);
      }
      // Each row becomes a separate new entity, so callers may change the returned objects without
      // touching the database.
      return _result;
    } finally {
      // Closes the cursor before returning the query object to its pool. Both run even when
      // mapping throws, so neither leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WeeklyCropInfo> getWeeklyCropInfo(final String cropWeek, final String status) {
    // Two-filter version that ignores cropDay and pcropId: it returns every row of the week whose
    // status matches, across all days and parent crops.
    final String _sql = "Select * from  WeeklyCropInfo where cropWeek=? AND status = ?";
    // The 2 passed here is the placeholder count and must match the number of ? marks in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cropWeek == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cropWeek);
    }
    _argIndex = 2;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // Runs the same blocking-call check, cursor lifecycle and row mapping as the four-filter
    // overload above.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "cropWeek");
      final int _cursorIndexOfCropDay = CursorUtil.getColumnIndexOrThrow(_cursor, "cropDay");
      final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
      final int _cursorIndexOfInfoTypo = CursorUtil.getColumnIndexOrThrow(_cursor, "infoTypo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Empty match yields an empty list; rows come back in whatever order the database returns
      // them, since no ORDER BY is given.
      final List<WeeklyCropInfo> _result = new ArrayList<WeeklyCropInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeeklyCropInfo _item;
        _item = new WeeklyCropInfo();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCropWeek(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCropDay)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCropDay);
        }
        _item.setCropDay(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsDone)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfIsDone);
        }
        _item.setIsDone(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCropId(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPcropId)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPcropId);
        }
        _item.setPcropId(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfInfoTypo)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfInfoTypo);
        }
        _item.setInfoTypo(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmp_7);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WeeklyCropInfo> getCropInfoByWeek(final String cropWeek, final String pCropId,
      final String infoType) {
    // Filters on week, pcropId and the infoTypo column. The infoType argument is bound to that
    // column, so callers pass the value stored in infoTypo.
    final String _sql = "Select * from  WeeklyCropInfo where cropWeek=? AND pcropId = ? AND infoTypo = ?";
    // Three placeholders, bound in the order cropWeek, pCropId, infoType.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (cropWeek == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cropWeek);
    }
    _argIndex = 2;
    if (pCropId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pCropId);
    }
    _argIndex = 3;
    if (infoType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, infoType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "cropWeek");
      final int _cursorIndexOfCropDay = CursorUtil.getColumnIndexOrThrow(_cursor, "cropDay");
      final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
      final int _cursorIndexOfInfoTypo = CursorUtil.getColumnIndexOrThrow(_cursor, "infoTypo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Each returned row satisfies all three filters; the mapping below is identical to the other
      // selects.
      final List<WeeklyCropInfo> _result = new ArrayList<WeeklyCropInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeeklyCropInfo _item;
        _item = new WeeklyCropInfo();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCropWeek(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCropDay)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCropDay);
        }
        _item.setCropDay(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsDone)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfIsDone);
        }
        _item.setIsDone(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCropId(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPcropId)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPcropId);
        }
        _item.setPcropId(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfInfoTypo)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfInfoTypo);
        }
        _item.setInfoTypo(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmp_7);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WeeklyCropInfo> getCropInfoByWeek(final String cropWeek) {
    // Single-filter version that returns every row of one week, whatever its day, status, type or
    // parent crop.
    final String _sql = "Select * from  WeeklyCropInfo where cropWeek=?";
    // One placeholder; a null week binds NULL and returns an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cropWeek == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cropWeek);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "cropWeek");
      final int _cursorIndexOfCropDay = CursorUtil.getColumnIndexOrThrow(_cursor, "cropDay");
      final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
      final int _cursorIndexOfInfoTypo = CursorUtil.getColumnIndexOrThrow(_cursor, "infoTypo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // The result holds one entity per row in the week, in database order.
      final List<WeeklyCropInfo> _result = new ArrayList<WeeklyCropInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeeklyCropInfo _item;
        _item = new WeeklyCropInfo();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCropWeek(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCropDay)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCropDay);
        }
        _item.setCropDay(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsDone)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfIsDone);
        }
        _item.setIsDone(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCropId(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPcropId)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPcropId);
        }
        _item.setPcropId(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfInfoTypo)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfInfoTypo);
        }
        _item.setInfoTypo(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmp_7);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WeeklyCropInfo> checkCropInfoByWeek(final String cropWeek, final String pCropId,
      final String cropDay) {
    // Matches on week, pcropId and cropDay. It returns the matching rows themselves, so a caller
    // checking existence tests whether the list is empty.
    final String _sql = "Select * from  WeeklyCropInfo where cropWeek=? AND pcropId = ? AND cropDay = ?";
    // Three placeholders, bound as cropWeek, pCropId, cropDay, which matches the parameter order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (cropWeek == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cropWeek);
    }
    _argIndex = 2;
    if (pCropId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pCropId);
    }
    _argIndex = 3;
    if (cropDay == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cropDay);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "cropWeek");
      final int _cursorIndexOfCropDay = CursorUtil.getColumnIndexOrThrow(_cursor, "cropDay");
      final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
      final int _cursorIndexOfInfoTypo = CursorUtil.getColumnIndexOrThrow(_cursor, "infoTypo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // An empty list here means no row exists for that week, parent crop and day.
      final List<WeeklyCropInfo> _result = new ArrayList<WeeklyCropInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeeklyCropInfo _item;
        _item = new WeeklyCropInfo();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCropWeek(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCropDay)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCropDay);
        }
        _item.setCropDay(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsDone)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfIsDone);
        }
        _item.setIsDone(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCropId(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPcropId)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPcropId);
        }
        _item.setPcropId(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfInfoTypo)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfInfoTypo);
        }
        _item.setInfoTypo(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmp_7);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WeeklyCropInfo> getWeeklyInfo() {
    // No WHERE clause, so every row in the table is read.
    final String _sql = "Select * from  WeeklyCropInfo";
    // Zero arguments: the pooled query object carries no bindings and is still released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "cropWeek");
      final int _cursorIndexOfCropDay = CursorUtil.getColumnIndexOrThrow(_cursor, "cropDay");
      final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
      final int _cursorIndexOfInfoTypo = CursorUtil.getColumnIndexOrThrow(_cursor, "infoTypo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // The whole table is loaded into memory at once, one entity per row.
      final List<WeeklyCropInfo> _result = new ArrayList<WeeklyCropInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeeklyCropInfo _item;
        _item = new WeeklyCropInfo();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCropWeek(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCropDay)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCropDay);
        }
        _item.setCropDay(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsDone)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfIsDone);
        }
        _item.setIsDone(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCropId(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPcropId)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPcropId);
        }
        _item.setPcropId(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfInfoTypo)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfInfoTypo);
        }
        _item.setInfoTypo(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmp_7);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps to a String or an int, so no type converters
   * are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
