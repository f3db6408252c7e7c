/*
 * Implements WeeklyCropInfoDao on a Room database, turning each method into fixed SQL on the
 * WeeklyCropInfo table. Writes use three objects that the constructor builds once and reuses: an
 * insertion adapter for a batch upsert, and two shared prepared statements, one to clear the table
 * and one to update status. Each write runs in its own transaction. Reads take a pooled
 * RoomSQLiteQuery, bind string arguments in placeholder order, run it through DBUtil.query and
 * copy each cursor row into a new WeeklyCropInfo. Every method first asserts that the caller is
 * not inside a suspending transaction, and each call blocks the calling thread.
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

import com.talrinex.data.WeeklyCropInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WeeklyCropInfoDao_AppDatabase_Impl implements WeeklyCropInfoDao {
  // Database that every statement below is tied to; it opens and closes the transactions used by
  // the write methods.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for each insertAll call; its SQL is an upsert, so a
  // clash replaces the existing row instead of failing.
  private final EntityInsertionAdapter<WeeklyCropInfo> __insertionAdapterOfWeeklyCropInfo;

  // Shared statement compiled from createQuery; each use must pair acquire with release so Room
  // can hand the compiled statement out again.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  // Same acquire/release contract as the delete statement; its four placeholders are bound per
  // call in updateWeeklyCropStatus.
  private final SharedSQLiteStatement __preparedStmtOfUpdateWeeklyCropStatus;

  public WeeklyCropInfoDao_AppDatabase_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeeklyCropInfo = new EntityInsertionAdapter<WeeklyCropInfo>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) sends NULL in place of an _id of 0: an entity with _id 0 binds NULL, while
        // _id 7 binds 7. OR REPLACE means a row that clashes on a unique key is replaced rather
        // than rejected.
        return "INSERT OR REPLACE INTO `WeeklyCropInfo` (`_id`,`cropWeek`,`cropDay`,`isDone`,`cropId`,`pcropId`,`infoTypo`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final WeeklyCropInfo value) {
        // Positions 1 to 8 must follow the column order listed in createQuery. _id is bound
        // directly with no null check, unlike the string columns after it.
        stmt.bindLong(1, value.get_id());
        // Each string column binds SQL NULL when the field is null, because bindString is not
        // given null; a null field therefore stays NULL in the stored row.
        if (value.getCropWeek() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCropWeek());
        }
        if (value.getCropDay() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCropDay());
        }
        if (value.getIsDone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIsDone());
        }
        if (value.getCropId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCropId());
        }
        if (value.getPcropId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPcropId());
        }
        if (value.getInfoTypo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInfoTypo());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
      }
    };
    // No WHERE clause, so every row is removed while the table itself remains.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WeeklyCropInfo";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWeeklyCropStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every condition uses =, and in SQL NULL = NULL is not true. If any of cropWeek, cropDay
        // or pcropId is bound as NULL, no row matches and the update changes nothing.
        final String _query = "UPDATE WeeklyCropInfo SET status = ? WHERE cropWeek =? AND cropDay = ? AND pcropId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<WeeklyCropInfo> weeklyCropInfo) {
    // Fails fast when called from inside a suspending transaction, before any transaction is
    // opened here.
    __db.assertNotSuspendingTransaction();
    // The whole list goes through one transaction, so if one row fails the others are rolled back
    // with it.
    __db.beginTransaction();
    try {
      // Runs the upsert once per element in list order; an empty list commits an empty
      // transaction.
      __insertionAdapterOfWeeklyCropInfo.insert(weeklyCropInfo);
      // Must come after the insert: endTransaction in the finally block commits only when this
      // flag was set, and rolls back otherwise.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in the outer finally, so
    // it goes back even if the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows that executeUpdateDelete returns is discarded.
        _stmt.executeUpdateDelete();
        // Without this flag, endTransaction would roll the delete back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release must happen after endTransaction; releasing first would let another caller take
      // the statement while this one is still in use.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public void updateWeeklyCropStatus(final String status, final String cropWeek, final String cropDay,
      final String pCropId) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens. The order status, cropWeek, cropDay,
    // pCropId must match the ? positions in the UPDATE text, not the order used by the reads.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWeeklyCropStatus.acquire();
    // A null status binds NULL and clears the column on matching rows; a null key argument instead
    // matches nothing.
    if (status == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, status);
    }
    if (cropWeek == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, cropWeek);
    }
    if (cropDay == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, cropDay);
    }
    if (pCropId == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, pCropId);
    }
    try {
      // The update runs in its own transaction even though it is a single statement, so a failure
      // leaves the table unchanged.
      __db.beginTransaction();
      try {
        // The count of changed rows is discarded, so the caller cannot tell whether any row
        // matched.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release runs whether or not the update succeeded; the bound values stay on the shared
      // statement until the next call binds over them.
      __preparedStmtOfUpdateWeeklyCropStatus.release(_stmt);
    }
  }

  @Override
  public List<WeeklyCropInfo> getWeeklyCropInfo(final String cropWeek, final String cropDay,
      final String status, final String pCropId) {
    // Only rows matching all four values come back; because = never matches NULL, a null for any
    // argument yields an empty list.
    final String _sql = "Select * from  WeeklyCropInfo where cropWeek=?  AND cropDay = ? AND status = ? AND pcropId = ?";
    // The pooled query is sized for exactly four arguments. _argIndex follows the placeholder
    // order cropWeek, cropDay, status, pcropId.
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
    // Checked after binding but before the cursor is opened, so a misuse throws before any
    // database work.
    __db.assertNotSuspendingTransaction();
    // Runs outside an explicit transaction with no cancellation signal; false asks DBUtil not to
    // copy the cursor first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, rather than per row;
      // getColumnIndexOrThrow throws if the result lacks a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "cropWeek");
      final int _cursorIndexOfCropDay = CursorUtil.getColumnIndexOrThrow(_cursor, "cropDay");
      final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
      final int _cursorIndexOfInfoTypo = CursorUtil.getColumnIndexOrThrow(_cursor, "infoTypo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Capacity is preset to the row count; an empty result returns an empty list rather than
      // null.
      final List<WeeklyCropInfo> _result = new ArrayList<WeeklyCropInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WeeklyCropInfo _item;
        _item = new WeeklyCropInfo();
        final int _tmp;
        // _id is read with no null check, mirroring the direct bind on insert, and is narrowed to
        // int to fit set_id.
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpCropWeek;
        // isNull is checked first so a NULL column becomes a null field.
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmpCropWeek = null;
        } else {
          _tmpCropWeek = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCropWeek(_tmpCropWeek);
        final String _tmpCropDay;
        if (_cursor.isNull(_cursorIndexOfCropDay)) {
          _tmpCropDay = null;
        } else {
          _tmpCropDay = _cursor.getString(_cursorIndexOfCropDay);
        }
        _item.setCropDay(_tmpCropDay);
        final String _tmpIsDone;
        if (_cursor.isNull(_cursorIndexOfIsDone)) {
          _tmpIsDone = null;
        } else {
          _tmpIsDone = _cursor.getString(_cursorIndexOfIsDone);
        }
        _item.setIsDone(_tmpIsDone);
        final String _tmpCropId;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmpCropId = null;
        } else {
          _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCropId(_tmpCropId);
        final String _tmpPcropId;
        if (_cursor.isNull(_cursorIndexOfPcropId)) {
          _tmpPcropId = null;
        } else {
          _tmpPcropId = _cursor.getString(_cursorIndexOfPcropId);
        }
        _item.setPcropId(_tmpPcropId);
        final String _tmpInfoTypo;
        if (_cursor.isNull(_cursorIndexOfInfoTypo)) {
          _tmpInfoTypo = null;
        } else {
          _tmpInfoTypo = _cursor.getString(_cursorIndexOfInfoTypo);
        }
        _item.setInfoTypo(_tmpInfoTypo);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        // Rows are appended in cursor order; the SQL has no ORDER BY, so the order is whatever
        // SQLite returns.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query is returned to Room's pool in finally, on success and
      // on exception; _statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WeeklyCropInfo> getWeeklyCropInfo(final String cropWeek, final String status) {
    // Filters on week and status only, so matching rows for every pcropId and every day of that
    // week come back together.
    final String _sql = "Select * from  WeeklyCropInfo where cropWeek=? AND status = ?";
    // Two placeholders, bound as cropWeek then status.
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
    __db.assertNotSuspendingTransaction();
    // Same execution path as the four-argument overload: no transaction, no copy, no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column mapping below repeats the one in each other read; a column added to the table
      // has to be added to every copy.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "cropWeek");
      final int _cursorIndexOfCropDay = CursorUtil.getColumnIndexOrThrow(_cursor, "cropDay");
      final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
      final int _cursorIndexOfInfoTypo = CursorUtil.getColumnIndexOrThrow(_cursor, "infoTypo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // An empty list, not null, when nothing matches.
      final List<WeeklyCropInfo> _result = new ArrayList<WeeklyCropInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WeeklyCropInfo _item;
        _item = new WeeklyCropInfo();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpCropWeek;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmpCropWeek = null;
        } else {
          _tmpCropWeek = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCropWeek(_tmpCropWeek);
        final String _tmpCropDay;
        if (_cursor.isNull(_cursorIndexOfCropDay)) {
          _tmpCropDay = null;
        } else {
          _tmpCropDay = _cursor.getString(_cursorIndexOfCropDay);
        }
        _item.setCropDay(_tmpCropDay);
        final String _tmpIsDone;
        if (_cursor.isNull(_cursorIndexOfIsDone)) {
          _tmpIsDone = null;
        } else {
          _tmpIsDone = _cursor.getString(_cursorIndexOfIsDone);
        }
        _item.setIsDone(_tmpIsDone);
        final String _tmpCropId;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmpCropId = null;
        } else {
          _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCropId(_tmpCropId);
        final String _tmpPcropId;
        if (_cursor.isNull(_cursorIndexOfPcropId)) {
          _tmpPcropId = null;
        } else {
          _tmpPcropId = _cursor.getString(_cursorIndexOfPcropId);
        }
        _item.setPcropId(_tmpPcropId);
        final String _tmpInfoTypo;
        if (_cursor.isNull(_cursorIndexOfInfoTypo)) {
          _tmpInfoTypo = null;
        } else {
          _tmpInfoTypo = _cursor.getString(_cursorIndexOfInfoTypo);
        }
        _item.setInfoTypo(_tmpInfoTypo);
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
      // Both resources are freed even if mapping a row throws part-way through.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WeeklyCropInfo> getCropInfoByWeek(final String cropWeek, final String pCropId,
      final String infoType) {
    // The infoType parameter is compared with the column spelled infoTypo; the argument order is
    // cropWeek, pcropId, infoTypo.
    final String _sql = "Select * from  WeeklyCropInfo where cropWeek=? AND pcropId = ? AND infoTypo = ?";
    // Sized for three arguments to match the three placeholders.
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
    // The cursor is read straight from the database without a copy, as in the other reads.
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
      // Sized from the row count; it stays empty when any argument is null, since = never matches
      // NULL.
      final List<WeeklyCropInfo> _result = new ArrayList<WeeklyCropInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WeeklyCropInfo _item;
        _item = new WeeklyCropInfo();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpCropWeek;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmpCropWeek = null;
        } else {
          _tmpCropWeek = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCropWeek(_tmpCropWeek);
        final String _tmpCropDay;
        if (_cursor.isNull(_cursorIndexOfCropDay)) {
          _tmpCropDay = null;
        } else {
          _tmpCropDay = _cursor.getString(_cursorIndexOfCropDay);
        }
        _item.setCropDay(_tmpCropDay);
        final String _tmpIsDone;
        if (_cursor.isNull(_cursorIndexOfIsDone)) {
          _tmpIsDone = null;
        } else {
          _tmpIsDone = _cursor.getString(_cursorIndexOfIsDone);
        }
        _item.setIsDone(_tmpIsDone);
        final String _tmpCropId;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmpCropId = null;
        } else {
          _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCropId(_tmpCropId);
        final String _tmpPcropId;
        if (_cursor.isNull(_cursorIndexOfPcropId)) {
          _tmpPcropId = null;
        } else {
          _tmpPcropId = _cursor.getString(_cursorIndexOfPcropId);
        }
        _item.setPcropId(_tmpPcropId);
        final String _tmpInfoTypo;
        if (_cursor.isNull(_cursorIndexOfInfoTypo)) {
          _tmpInfoTypo = null;
        } else {
          _tmpInfoTypo = _cursor.getString(_cursorIndexOfInfoTypo);
        }
        _item.setInfoTypo(_tmpInfoTypo);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      // Each row becomes a separate new WeeklyCropInfo, so callers can change the returned items
      // without affecting the table.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WeeklyCropInfo> getCropInfoByWeek(final String cropWeek) {
    // Returns every row of the given week whatever its day, type or status; a null cropWeek
    // matches no row.
    final String _sql = "Select * from  WeeklyCropInfo where cropWeek=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cropWeek == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cropWeek);
    }
    __db.assertNotSuspendingTransaction();
    // Same query path and cursor handling as the other reads.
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
      final List<WeeklyCropInfo> _result = new ArrayList<WeeklyCropInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WeeklyCropInfo _item;
        _item = new WeeklyCropInfo();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpCropWeek;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmpCropWeek = null;
        } else {
          _tmpCropWeek = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCropWeek(_tmpCropWeek);
        final String _tmpCropDay;
        if (_cursor.isNull(_cursorIndexOfCropDay)) {
          _tmpCropDay = null;
        } else {
          _tmpCropDay = _cursor.getString(_cursorIndexOfCropDay);
        }
        _item.setCropDay(_tmpCropDay);
        final String _tmpIsDone;
        if (_cursor.isNull(_cursorIndexOfIsDone)) {
          _tmpIsDone = null;
        } else {
          _tmpIsDone = _cursor.getString(_cursorIndexOfIsDone);
        }
        _item.setIsDone(_tmpIsDone);
        final String _tmpCropId;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmpCropId = null;
        } else {
          _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCropId(_tmpCropId);
        final String _tmpPcropId;
        if (_cursor.isNull(_cursorIndexOfPcropId)) {
          _tmpPcropId = null;
        } else {
          _tmpPcropId = _cursor.getString(_cursorIndexOfPcropId);
        }
        _item.setPcropId(_tmpPcropId);
        final String _tmpInfoTypo;
        if (_cursor.isNull(_cursorIndexOfInfoTypo)) {
          _tmpInfoTypo = null;
        } else {
          _tmpInfoTypo = _cursor.getString(_cursorIndexOfInfoTypo);
        }
        _item.setInfoTypo(_tmpInfoTypo);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      // Empty list when the week has no rows.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WeeklyCropInfo> checkCropInfoByWeek(final String cropWeek, final String pCropId,
      final String cropDay) {
    // Same shape as the three-argument getCropInfoByWeek but filters on cropDay instead of
    // infoTypo; the matching rows come back as a list, empty when none match.
    final String _sql = "Select * from  WeeklyCropInfo where cropWeek=? AND pcropId = ? AND cropDay = ?";
    // The argument order cropWeek, pcropId, cropDay must match the placeholders in the SQL above.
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
    // No transaction wraps this read, so rows written at the same time by another thread may or
    // may not be seen.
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
      final List<WeeklyCropInfo> _result = new ArrayList<WeeklyCropInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WeeklyCropInfo _item;
        _item = new WeeklyCropInfo();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpCropWeek;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmpCropWeek = null;
        } else {
          _tmpCropWeek = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCropWeek(_tmpCropWeek);
        final String _tmpCropDay;
        if (_cursor.isNull(_cursorIndexOfCropDay)) {
          _tmpCropDay = null;
        } else {
          _tmpCropDay = _cursor.getString(_cursorIndexOfCropDay);
        }
        _item.setCropDay(_tmpCropDay);
        final String _tmpIsDone;
        if (_cursor.isNull(_cursorIndexOfIsDone)) {
          _tmpIsDone = null;
        } else {
          _tmpIsDone = _cursor.getString(_cursorIndexOfIsDone);
        }
        _item.setIsDone(_tmpIsDone);
        final String _tmpCropId;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmpCropId = null;
        } else {
          _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCropId(_tmpCropId);
        final String _tmpPcropId;
        if (_cursor.isNull(_cursorIndexOfPcropId)) {
          _tmpPcropId = null;
        } else {
          _tmpPcropId = _cursor.getString(_cursorIndexOfPcropId);
        }
        _item.setPcropId(_tmpPcropId);
        final String _tmpInfoTypo;
        if (_cursor.isNull(_cursorIndexOfInfoTypo)) {
          _tmpInfoTypo = null;
        } else {
          _tmpInfoTypo = _cursor.getString(_cursorIndexOfInfoTypo);
        }
        _item.setInfoTypo(_tmpInfoTypo);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      // A list of every match is returned even when the caller only needs to know whether one
      // exists.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WeeklyCropInfo> getWeeklyInfo() {
    // No WHERE clause, so every row in the table is read into memory at once and the list grows
    // with the table.
    final String _sql = "Select * from  WeeklyCropInfo";
    // Zero arguments, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs like the filtered reads, just without bound arguments.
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
      final List<WeeklyCropInfo> _result = new ArrayList<WeeklyCropInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WeeklyCropInfo _item;
        _item = new WeeklyCropInfo();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpCropWeek;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmpCropWeek = null;
        } else {
          _tmpCropWeek = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCropWeek(_tmpCropWeek);
        final String _tmpCropDay;
        if (_cursor.isNull(_cursorIndexOfCropDay)) {
          _tmpCropDay = null;
        } else {
          _tmpCropDay = _cursor.getString(_cursorIndexOfCropDay);
        }
        _item.setCropDay(_tmpCropDay);
        final String _tmpIsDone;
        if (_cursor.isNull(_cursorIndexOfIsDone)) {
          _tmpIsDone = null;
        } else {
          _tmpIsDone = _cursor.getString(_cursorIndexOfIsDone);
        }
        _item.setIsDone(_tmpIsDone);
        final String _tmpCropId;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmpCropId = null;
        } else {
          _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCropId(_tmpCropId);
        final String _tmpPcropId;
        if (_cursor.isNull(_cursorIndexOfPcropId)) {
          _tmpPcropId = null;
        } else {
          _tmpPcropId = _cursor.getString(_cursorIndexOfPcropId);
        }
        _item.setPcropId(_tmpPcropId);
        final String _tmpInfoTypo;
        if (_cursor.isNull(_cursorIndexOfInfoTypo)) {
          _tmpInfoTypo = null;
        } else {
          _tmpInfoTypo = _cursor.getString(_cursorIndexOfInfoTypo);
        }
        _item.setInfoTypo(_tmpInfoTypo);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      // Empty list when the table holds no rows.
      return _result;
    } finally {
      // Closing the cursor here also covers a getColumnIndexOrThrow failure before the loop
      // starts.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because no column needs a type converter: each one is bound and read as
  // a string or an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
