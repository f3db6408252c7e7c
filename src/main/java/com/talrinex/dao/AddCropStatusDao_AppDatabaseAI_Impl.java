/*
 * Implements the crop status DAO by running fixed SQL against the RoomDatabase held in __db. The
 * constructor sets up one insertion adapter and four reusable write statements, all tied to that
 * database. Each write method binds its arguments to one of these, runs it inside its own
 * transaction, and hands the statement back. Each read method binds a pooled query, walks the
 * cursor, and copies every column into a new AddCropStatusData. It then closes the cursor and
 * releases the query on the way out. Every method blocks the calling thread until the database
 * work is done.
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

import com.talrinex.data.AddCropStatusData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AddCropStatusDao_AppDatabaseAI_Impl implements AddCropStatusDao {
  // Database that every statement and query here runs against; it also supplies the transactions
  // that wrap each write.
  private final RoomDatabase __db;

  // Writes a whole AddCropStatusData row; it is built once so that every insertAll call reuses the
  // same insert statement.
  private final EntityInsertionAdapter<AddCropStatusData> __insertionAdapterOfAddCropStatusData;

  // Reusable compiled UPDATE; acquire takes it and release must give it back, which update does in
  // a finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  // Statement that empties the whole table; it has no placeholders, so nothing is bound before it
  // runs.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  // Reusable DELETE keyed on cropId alone, used by deleteByCropId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCropId;

  // Reusable DELETE that needs both cropId and pcropIds to match, used by deleteByCropData.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCropData;

  // Nothing touches the database here; the constructor only sets up the statement holders that
  // later calls acquire and reuse.
  public AddCropStatusDao_AppDatabaseAI_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddCropStatusData = new EntityInsertionAdapter<AddCropStatusData>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an ids of 0 into NULL and passes any other value through. For example, ids
        // 0 is written as NULL, while ids 7 is written as 7. With OR REPLACE, a row that clashes
        // with an existing row on a primary or unique key replaces it instead of failing.
        return "INSERT OR REPLACE INTO `AddCropStatusData` (`ids`,`cropId`,`pcropIds`,`sessionId`,`fieldId`,`sowingDate`,`sowingDone`,`sowingExpDate`,`sessionEnd`,`sessionEndTotal`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddCropStatusData value) {
        // Placeholder positions follow the column list in createQuery: 1 is ids, 2 is cropId, and
        // so on up to 11 for status. Reordering either side would store values in the wrong
        // columns. ids is bound without a null check.
        stmt.bindLong(1, value.getIds());
        // Each String field binds SQL NULL when it is null instead of passing null to bindString;
        // the same pattern repeats for every text column below.
        if (value.getCropId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCropId());
        }
        if (value.getPcropIds() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPcropIds());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSessionId());
        }
        if (value.getFieldId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFieldId());
        }
        if (value.getSowingDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSowingDate());
        }
        if (value.getSowingDone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSowingDone());
        }
        if (value.getSowingExpDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSowingExpDate());
        }
        if (value.getSessionEnd() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSessionEnd());
        }
        if (value.getSessionEndTotal() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSessionEndTotal());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStatus());
        }
      }
    };
    // Placeholders are bound in order: sowingDate, expectedSowingDate, isDone, then crop_id for
    // the WHERE clause.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE AddCropStatusData SET sowingDate=?, sowingExpDate=?, sowingDone=? WHERE cropId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AddCropStatusData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCropId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AddCropStatusData where cropId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCropData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AddCropStatusData where cropId=? AND pcropIds = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final AddCropStatusData data) {
    // Room check made before any blocking database work; it throws when called from a
    // suspending-transaction context where a blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. setTransactionSuccessful marks it for commit, and
    // endTransaction in the finally block commits it, or rolls it back if insert threw first.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddCropStatusData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final String sowingDate, final String expectedSowingDate, final String isDone,
      final String crop_id) {
    __db.assertNotSuspendingTransaction();
    // The shared UPDATE is taken from its holder, and all four arguments are rebound on every
    // call, so no value from an earlier call carries over.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // A null sowingDate, expectedSowingDate or isDone writes SQL NULL into that column for every
    // matching row.
    if (sowingDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sowingDate);
    }
    _argIndex = 2;
    if (expectedSowingDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, expectedSowingDate);
    }
    _argIndex = 3;
    if (isDone == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, isDone);
    }
    _argIndex = 4;
    // A null crop_id binds NULL, so the WHERE clause matches nothing and no row changes.
    if (crop_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, crop_id);
    }
    // The outer finally returns the statement to its holder even when the transaction throws, so
    // the next caller can acquire it again.
    try {
      __db.beginTransaction();
      try {
        // Changes every row with this cropId; the count of affected rows that executeUpdateDelete
        // returns is discarded, so callers cannot tell whether anything matched.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // Removes every row of the table inside one transaction; on an empty table it simply deletes
    // nothing.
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
  public void deleteByCropId(final String cropId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCropId.acquire();
    int _argIndex = 1;
    // Deletes all rows sharing this cropId; a null cropId binds NULL, so nothing is deleted.
    if (cropId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cropId);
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
      __preparedStmtOfDeleteByCropId.release(_stmt);
    }
  }

  @Override
  public void deleteByCropData(final String cropId, final String pCropId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCropData.acquire();
    int _argIndex = 1;
    // Both conditions must hold. For example, cropId "A" with pCropId "B" deletes a row holding
    // "A" and "B" but keeps one holding "A" and "C". A null for either argument deletes nothing.
    if (cropId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cropId);
    }
    _argIndex = 2;
    if (pCropId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pCropId);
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
      __preparedStmtOfDeleteByCropData.release(_stmt);
    }
  }

  @Override
  public List<AddCropStatusData> getAllDataByStatus(final String status) {
    // Read methods take a pooled RoomSQLiteQuery sized for one argument instead of a shared
    // statement; it goes back to the pool via release in the finally block.
    final String _sql = "Select * from  AddCropStatusData where  status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status binds NULL, and status = NULL is never true, so the result is an empty list,
    // not the rows whose status is null.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // Same blocking-call check as the write methods, placed after binding but before the query
    // runs.
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on __db with no transaction around it; false asks for no copy of the
    // cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, before the loop. getColumnIndexOrThrow throws
      // if the result lacks a column, so a column renamed in the table without updating these
      // names fails here.
      final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ids");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropIds = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropIds");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
      final int _cursorIndexOfSowingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowingDate");
      final int _cursorIndexOfSowingDone = CursorUtil.getColumnIndexOrThrow(_cursor, "sowingDone");
      final int _cursorIndexOfSowingExpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowingExpDate");
      final int _cursorIndexOfSessionEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionEnd");
      final int _cursorIndexOfSessionEndTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionEndTotal");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Presized to the row count; a query with no matching rows returns an empty list, never
      // null.
      final List<AddCropStatusData> _result = new ArrayList<AddCropStatusData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AddCropStatusData _item;
        _item = new AddCropStatusData();
        // ids is read with getInt and set without a null check. Every other column below maps SQL
        // NULL to a null field and otherwise to its string value.
        _item.setIds(_cursor.getInt(_cursorIndexOfIds));
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _item.setCropId(null);
        } else {
          _item.setCropId(_cursor.getString(_cursorIndexOfCropId));
        }
        if (_cursor.isNull(_cursorIndexOfPcropIds)) {
          _item.setPcropIds(null);
        } else {
          _item.setPcropIds(_cursor.getString(_cursorIndexOfPcropIds));
        }
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.setSessionId(null);
        } else {
          _item.setSessionId(_cursor.getString(_cursorIndexOfSessionId));
        }
        if (_cursor.isNull(_cursorIndexOfFieldId)) {
          _item.setFieldId(null);
        } else {
          _item.setFieldId(_cursor.getString(_cursorIndexOfFieldId));
        }
        if (_cursor.isNull(_cursorIndexOfSowingDate)) {
          _item.setSowingDate(null);
        } else {
          _item.setSowingDate(_cursor.getString(_cursorIndexOfSowingDate));
        }
        if (_cursor.isNull(_cursorIndexOfSowingDone)) {
          _item.setSowingDone(null);
        } else {
          _item.setSowingDone(_cursor.getString(_cursorIndexOfSowingDone));
        }
        if (_cursor.isNull(_cursorIndexOfSowingExpDate)) {
          _item.setSowingExpDate(null);
        } else {
          _item.setSowingExpDate(_cursor.getString(_cursorIndexOfSowingExpDate));
        }
        if (_cursor.isNull(_cursorIndexOfSessionEnd)) {
          _item.setSessionEnd(null);
        } else {
          _item.setSessionEnd(_cursor.getString(_cursorIndexOfSessionEnd));
        }
        if (_cursor.isNull(_cursorIndexOfSessionEndTotal)) {
          _item.setSessionEndTotal(null);
        } else {
          _item.setSessionEndTotal(_cursor.getString(_cursorIndexOfSessionEndTotal));
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.setStatus(null);
        } else {
          _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        }
        _result.add(_item);
      }
      // The list is returned only after every row has been copied, so the caller never sees the
      // cursor.
      return _result;
    } finally {
      // Both steps run even when a column lookup or row mapping throws, so the cursor is never
      // left open and the query always returns to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AddCropStatusData> getAllData() {
    final String _sql = "Select * from  AddCropStatusData";
    // Zero arguments are bound. The query has no ORDER BY, so rows come back in whatever order
    // SQLite yields them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Mapping matches getAllDataByStatus column for column; a change to one copy has to be made
      // in all three read methods.
      final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ids");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropIds = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropIds");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
      final int _cursorIndexOfSowingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowingDate");
      final int _cursorIndexOfSowingDone = CursorUtil.getColumnIndexOrThrow(_cursor, "sowingDone");
      final int _cursorIndexOfSowingExpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowingExpDate");
      final int _cursorIndexOfSessionEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionEnd");
      final int _cursorIndexOfSessionEndTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionEndTotal");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // An empty table gives an empty list rather than null.
      final List<AddCropStatusData> _result = new ArrayList<AddCropStatusData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AddCropStatusData _item;
        _item = new AddCropStatusData();
        _item.setIds(_cursor.getInt(_cursorIndexOfIds));
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _item.setCropId(null);
        } else {
          _item.setCropId(_cursor.getString(_cursorIndexOfCropId));
        }
        if (_cursor.isNull(_cursorIndexOfPcropIds)) {
          _item.setPcropIds(null);
        } else {
          _item.setPcropIds(_cursor.getString(_cursorIndexOfPcropIds));
        }
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.setSessionId(null);
        } else {
          _item.setSessionId(_cursor.getString(_cursorIndexOfSessionId));
        }
        if (_cursor.isNull(_cursorIndexOfFieldId)) {
          _item.setFieldId(null);
        } else {
          _item.setFieldId(_cursor.getString(_cursorIndexOfFieldId));
        }
        if (_cursor.isNull(_cursorIndexOfSowingDate)) {
          _item.setSowingDate(null);
        } else {
          _item.setSowingDate(_cursor.getString(_cursorIndexOfSowingDate));
        }
        if (_cursor.isNull(_cursorIndexOfSowingDone)) {
          _item.setSowingDone(null);
        } else {
          _item.setSowingDone(_cursor.getString(_cursorIndexOfSowingDone));
        }
        if (_cursor.isNull(_cursorIndexOfSowingExpDate)) {
          _item.setSowingExpDate(null);
        } else {
          _item.setSowingExpDate(_cursor.getString(_cursorIndexOfSowingExpDate));
        }
        if (_cursor.isNull(_cursorIndexOfSessionEnd)) {
          _item.setSessionEnd(null);
        } else {
          _item.setSessionEnd(_cursor.getString(_cursorIndexOfSessionEnd));
        }
        if (_cursor.isNull(_cursorIndexOfSessionEndTotal)) {
          _item.setSessionEndTotal(null);
        } else {
          _item.setSessionEndTotal(_cursor.getString(_cursorIndexOfSessionEndTotal));
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.setStatus(null);
        } else {
          _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        }
        _result.add(_item);
      }
      // Each call builds fresh AddCropStatusData objects, so changing them does not touch the
      // stored rows until they are written back through insertAll or update.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AddCropStatusData> getAllData(final String cropId) {
    // Several rows can share one cropId, so this overload returns a list; a null cropId matches
    // nothing and yields an empty list.
    final String _sql = "Select * from  AddCropStatusData where  cropId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cropId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cropId);
    }
    // Binding happens before this check, as in the other read methods; the query itself runs only
    // after it passes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ids");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropIds = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropIds");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
      final int _cursorIndexOfSowingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowingDate");
      final int _cursorIndexOfSowingDone = CursorUtil.getColumnIndexOrThrow(_cursor, "sowingDone");
      final int _cursorIndexOfSowingExpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowingExpDate");
      final int _cursorIndexOfSessionEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionEnd");
      final int _cursorIndexOfSessionEndTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionEndTotal");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Presized to the cursor's row count; when no row has this cropId, the loop never runs and
      // the list stays empty.
      final List<AddCropStatusData> _result = new ArrayList<AddCropStatusData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AddCropStatusData _item;
        _item = new AddCropStatusData();
        _item.setIds(_cursor.getInt(_cursorIndexOfIds));
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _item.setCropId(null);
        } else {
          _item.setCropId(_cursor.getString(_cursorIndexOfCropId));
        }
        if (_cursor.isNull(_cursorIndexOfPcropIds)) {
          _item.setPcropIds(null);
        } else {
          _item.setPcropIds(_cursor.getString(_cursorIndexOfPcropIds));
        }
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.setSessionId(null);
        } else {
          _item.setSessionId(_cursor.getString(_cursorIndexOfSessionId));
        }
        if (_cursor.isNull(_cursorIndexOfFieldId)) {
          _item.setFieldId(null);
        } else {
          _item.setFieldId(_cursor.getString(_cursorIndexOfFieldId));
        }
        if (_cursor.isNull(_cursorIndexOfSowingDate)) {
          _item.setSowingDate(null);
        } else {
          _item.setSowingDate(_cursor.getString(_cursorIndexOfSowingDate));
        }
        if (_cursor.isNull(_cursorIndexOfSowingDone)) {
          _item.setSowingDone(null);
        } else {
          _item.setSowingDone(_cursor.getString(_cursorIndexOfSowingDone));
        }
        if (_cursor.isNull(_cursorIndexOfSowingExpDate)) {
          _item.setSowingExpDate(null);
        } else {
          _item.setSowingExpDate(_cursor.getString(_cursorIndexOfSowingExpDate));
        }
        if (_cursor.isNull(_cursorIndexOfSessionEnd)) {
          _item.setSessionEnd(null);
        } else {
          _item.setSessionEnd(_cursor.getString(_cursorIndexOfSessionEnd));
        }
        if (_cursor.isNull(_cursorIndexOfSessionEndTotal)) {
          _item.setSessionEndTotal(null);
        } else {
          _item.setSessionEndTotal(_cursor.getString(_cursorIndexOfSessionEndTotal));
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.setStatus(null);
        } else {
          _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether mapping succeeds or throws; after release, the pooled query must not be used
      // again by this method.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: every column here is read and bound with plain int and String cursor
  // and statement calls, so no type converters are involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
