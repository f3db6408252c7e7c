/*
 * Implements AdvisoryStatusDao against the RoomDatabase given to the constructor. The constructor
 * builds one insertion adapter and two reusable DELETE statements, one for the whole table and one
 * filtered by cropWeek and pcropId. Every write method opens its own transaction, and every
 * statement it borrows is returned in a finally block. getAllData binds its two filters into a
 * pooled query and maps each row into a new AdvisoryStatusData made of an int id and five nullable
 * strings.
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

import com.talrinex.data.AdvisoryStatusData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdvisoryStatusDao_AppDatabaseAI_Impl implements AdvisoryStatusDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdvisoryStatusData> __insertionAdapterOfAdvisoryStatusData;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCropWeek;

  public AdvisoryStatusDao_AppDatabaseAI_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdvisoryStatusData = new EntityInsertionAdapter<AdvisoryStatusData>(__db) {
      @Override
      protected String createQuery() {
        // When _id is 0 it reaches SQLite as NULL through nullif, so SQLite picks the key for an
        // integer primary key; OR REPLACE overwrites any row that already has a nonzero id.
        return "INSERT OR REPLACE INTO `AdvisoryStatusData` (`_id`,`cropWeek`,`isDone`,`cropId`,`pcropId`,`isHealth`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AdvisoryStatusData value) {
        // Positions 1 to 6 follow the column list above, and every nullable field binds NULL
        // instead of calling bindString with null.
        stmt.bindLong(1, value.get_id());
        if (value.getCropWeek() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCropWeek());
        }
        if (value.getIsDone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIsDone());
        }
        if (value.getCropId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCropId());
        }
        if (value.getPcropId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPcropId());
        }
        if (value.getIsHealth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIsHealth());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AdvisoryStatusData";
        return _query;
      }
    };
    // Filtered DELETE reused by deleteByCropWeek, which binds both placeholders on every call
    // before running it.
    this.__preparedStmtOfDeleteByCropWeek = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ADVISORYSTATUSDATA where cropWeek=? AND pcropId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AdvisoryStatusData> advisoryStatusData) {
    __db.assertNotSuspendingTransaction();
    // All elements go in under one transaction, so an exception partway through leaves none of
    // them stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdvisoryStatusData.insert(advisoryStatusData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared full-table DELETE, and the outer finally hands it back whether or not the
    // delete commits.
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
  public void deleteByCropWeek(String cropWeek, String pCropId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCropWeek.acquire();
    int _argIndex = 1;
    // Binding NULL makes cropWeek = NULL false for every row, so a null cropWeek or pCropId
    // deletes nothing.
    if (cropWeek == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cropWeek);
    }
    _argIndex = 2;
    if (pCropId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pCropId);
    }
    try {
      // The transaction commits only if executeUpdateDelete returns normally; otherwise
      // endTransaction rolls the delete back.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByCropWeek.release(_stmt);
    }
  }

  @Override
  public List<AdvisoryStatusData> getAllData(String cropweek, String pcropid) {
    // Both filters must match exactly, and a null for either one returns an empty list, because
    // comparing with NULL never matches.
    final String _sql = "Select * from  AdvisoryStatusData where cropWeek=? AND pcropId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cropweek == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cropweek);
    }
    _argIndex = 2;
    if (pcropid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pcropid);
    }
    __db.assertNotSuspendingTransaction();
    // Opens the cursor without copying it and with no cancellation signal; the finally block below
    // closes it and releases the pooled query on every exit path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name before the loop, so a schema lacking any of the six columns
      // fails at once.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "cropWeek");
      final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
      final int _cursorIndexOfIsHealth = CursorUtil.getColumnIndexOrThrow(_cursor, "isHealth");
      // The list is sized from the row count, so the rows are added without the list having to
      // grow.
      final List<AdvisoryStatusData> _result = new ArrayList<AdvisoryStatusData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdvisoryStatusData _item;
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCropWeek;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmpCropWeek = null;
        } else {
          _tmpCropWeek = _cursor.getString(_cursorIndexOfCropWeek);
        }
        final String _tmpIsDone;
        if (_cursor.isNull(_cursorIndexOfIsDone)) {
          _tmpIsDone = null;
        } else {
          _tmpIsDone = _cursor.getString(_cursorIndexOfIsDone);
        }
        final String _tmpCropId;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmpCropId = null;
        } else {
          _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
        }
        final String _tmpPcropId;
        if (_cursor.isNull(_cursorIndexOfPcropId)) {
          _tmpPcropId = null;
        } else {
          _tmpPcropId = _cursor.getString(_cursorIndexOfPcropId);
        }
        final String _tmpIsHealth;
        if (_cursor.isNull(_cursorIndexOfIsHealth)) {
          _tmpIsHealth = null;
        } else {
          _tmpIsHealth = _cursor.getString(_cursorIndexOfIsHealth);
        }
        // The constructor order is id, cropWeek, isDone, cropId, pcropId and isHealth, which
        // differs from the order of the delete filters.
        _item = new AdvisoryStatusData(_tmp_id,_tmpCropWeek,_tmpIsDone,_tmpCropId,_tmpPcropId,_tmpIsHealth);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converters are required, since every field is an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
