/*
 * Stores `LuckyDrawData` records in a Room-managed SQLite table and reads them back, implementing
 * the `LuckyDrawOfflineDao` operations. The constructor builds one reusable insert adapter and two
 * shared statements, for update and delete-all, bound to the same `RoomDatabase`. Each write wraps
 * its statement in a transaction and always releases it. Each query binds its arguments, walks a
 * cursor and rebuilds `LuckyDrawData` objects column by column. `imagesPath` is the only field
 * that passes through `ListConverters`, which turns the list into one stored string and back.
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

import com.talrinex.controller.ListConverters;
import com.talrinex.data.LuckyDrawData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LuckyDrawOfflineDao_AppDatabase_Impl implements LuckyDrawOfflineDao {
  /**
   * Database every statement and query in this class runs against; transactions are begun and
   * ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the insert-or-replace statement for each entity passed to `insertAll`.
   */
  private final EntityInsertionAdapter<LuckyDrawData> __insertionAdapterOfLuckyDrawData;

  /**
   * Reusable compiled UPDATE, acquired and released on each call to `updateUPCountStatus`.
   */
  private final SharedSQLiteStatement __updateUPCountStatusStatement;

  /**
   * Reusable compiled DELETE of every row, used only by `nukeTable`.
   */
  private final SharedSQLiteStatement __nukeTableStatement;

  /**
   * Only creates the statement holders; the SQL strings are supplied through `createQuery`.
   */
  public LuckyDrawOfflineDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLuckyDrawData = new EntityInsertionAdapter<LuckyDrawData>(__db) {
      @Override
      protected String createQuery() {
        // `nullif(?, 0)` stores an `_id` of 0 as NULL instead of 0. INSERT OR REPLACE then
        // replaces any existing row that clashes on a unique constraint rather than failing.
        return "INSERT OR REPLACE INTO `LuckyDrawData` (`_id`,`seasonId`,`cropId`,`pcropId`,`crop_week`,`focus_area`,`latitude`,`longitude`,`imagesPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LuckyDrawData value) {
        // Placeholder order must match the column list in `createQuery`: `_id` is 1 and
        // `imagesPath` is 9. Each nullable string is bound as SQL NULL when it is null.
        stmt.bindLong(1, value._id);
        if (value.getSeasonId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSeasonId());
        }
        if (value.getCropId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCropId());
        }
        if (value.getPcropId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPcropId());
        }
        if (value.getCrop_week() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCrop_week());
        }
        if (value.getFocus_area() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFocus_area());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLongitude());
        }
        // The image path list is stored as one string produced by `ListConverters`; `fromString`
        // in the queries reads it back.
        final String _tmp = ListConverters.fromArrayLisr(value.getImagesPath());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
      }
    };
    this.__updateUPCountStatusStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // First placeholder is the new `seasonId`, second is the `cropId` to match. Every row with
        // that `cropId` is changed, not just one.
        final String _query = "UPDATE LuckyDrawData SET seasonId =? WHERE cropId =?";
        return _query;
      }
    };
    this.__nukeTableStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows but keeps the table itself.
        final String _query = "DELETE FROM LuckyDrawData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<LuckyDrawData> incomeData) {
    __db.assertNotSuspendingTransaction();
    // All entities go in one transaction, so if one insert throws, none of the list is kept.
    __db.beginTransaction();
    try {
      // Inserts each element of the list in order; a later element that clashes with an earlier
      // one replaces it.
      __insertionAdapterOfLuckyDrawData.insert(incomeData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUPCountStatus(String sid, String upid) {
    __db.assertNotSuspendingTransaction();
    // Borrowed statement must go back through `release` in the outer finally, even when the update
    // throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __updateUPCountStatusStatement.acquire();
    int _argIndex = 1;
    // `sid` becomes the new `seasonId`, and NULL is bound when it is null. `upid` is matched
    // against `cropId`; a null `upid` makes `cropId = NULL`, which matches no row under SQL rules.
    if (sid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sid);
    }
    _argIndex = 2;
    if (upid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, upid);
    }
    // Arguments are bound before the transaction opens. The inner finally ends the transaction,
    // and it commits only if `setTransactionSuccessful` ran.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updateUPCountStatusStatement.release(_stmt);
    }
  }

  @Override
  public void nukeTable() {
    // Room throws here when called inside a suspending (coroutine) transaction; the same check
    // starts every method in this class.
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release order as `updateUPCountStatus`, with no arguments to
    // bind.
    final SupportSQLiteStatement _stmt = __nukeTableStatement.acquire();
    try {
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
  public List<LuckyDrawData> getAllData() {
    // No arguments, so the query is acquired with 0 bind slots.
    final String _sql = "Select * from  LuckyDrawData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Column positions are looked up by name once, before the loop. The lookup throws if a column
    // is missing, so a renamed column fails here rather than yielding wrong values.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_week");
      final int _cursorIndexOfFocusArea = CursorUtil.getColumnIndexOrThrow(_cursor, "focus_area");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfImagesPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesPath");
      // List is sized to the row count up front; an empty table gives an empty list, never null.
      final List<LuckyDrawData> _result = new ArrayList<LuckyDrawData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LuckyDrawData _item;
        final int _tmp_id;
        // `_id` is read as an int, while the insert binds it with `bindLong`.
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSeasonId;
        if (_cursor.isNull(_cursorIndexOfSeasonId)) {
          _tmpSeasonId = null;
        } else {
          _tmpSeasonId = _cursor.getString(_cursorIndexOfSeasonId);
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
        final String _tmpCrop_week;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmpCrop_week = null;
        } else {
          _tmpCrop_week = _cursor.getString(_cursorIndexOfCropWeek);
        }
        final String _tmpFocus_area;
        if (_cursor.isNull(_cursorIndexOfFocusArea)) {
          _tmpFocus_area = null;
        } else {
          _tmpFocus_area = _cursor.getString(_cursorIndexOfFocusArea);
        }
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        final ArrayList<String> _tmpImagesPath;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfImagesPath)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfImagesPath);
        }
        // `fromString` gets null when the column is NULL, so the converter decides what list, if
        // any, a NULL image column becomes.
        _tmpImagesPath = ListConverters.fromString(_tmp);
        // Constructor arguments follow the table's column order, with `_id` first and `imagesPath`
        // last.
        _item = new LuckyDrawData(_tmp_id,_tmpSeasonId,_tmpCropId,_tmpPcropId,_tmpCrop_week,_tmpFocus_area,_tmpLatitude,_tmpLongitude,_tmpImagesPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor and releasing the query object run even if reading a row throws.
      _statement.release();
    }
  }

  @Override
  public List<LuckyDrawData> getAllData(String currWeek, String pcropID) {
    // Returns rows matching both `crop_week` and `pcropId`. A null argument is bound as NULL,
    // which equality never matches, so the result is then an empty list.
    final String _sql = "Select * from  LuckyDrawData where crop_week=? AND pcropId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (currWeek == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currWeek);
    }
    _argIndex = 2;
    if (pcropID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pcropID);
    }
    // Both arguments are bound before the check and the query; the row mapping that follows
    // matches `getAllData()` with no arguments.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_week");
      final int _cursorIndexOfFocusArea = CursorUtil.getColumnIndexOrThrow(_cursor, "focus_area");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfImagesPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesPath");
      final List<LuckyDrawData> _result = new ArrayList<LuckyDrawData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LuckyDrawData _item;
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSeasonId;
        if (_cursor.isNull(_cursorIndexOfSeasonId)) {
          _tmpSeasonId = null;
        } else {
          _tmpSeasonId = _cursor.getString(_cursorIndexOfSeasonId);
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
        final String _tmpCrop_week;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmpCrop_week = null;
        } else {
          _tmpCrop_week = _cursor.getString(_cursorIndexOfCropWeek);
        }
        final String _tmpFocus_area;
        if (_cursor.isNull(_cursorIndexOfFocusArea)) {
          _tmpFocus_area = null;
        } else {
          _tmpFocus_area = _cursor.getString(_cursorIndexOfFocusArea);
        }
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        final ArrayList<String> _tmpImagesPath;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfImagesPath)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfImagesPath);
        }
        _tmpImagesPath = ListConverters.fromString(_tmp);
        _item = new LuckyDrawData(_tmp_id,_tmpSeasonId,_tmpCropId,_tmpPcropId,_tmpCrop_week,_tmpFocus_area,_tmpLatitude,_tmpLongitude,_tmpImagesPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LuckyDrawData getByPostId(String pId) {
    // Matches on `cropId`, not on any column named after the parameter `pId`.
    final String _sql = "Select * from  LuckyDrawData where cropId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonId");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_week");
      final int _cursorIndexOfFocusArea = CursorUtil.getColumnIndexOrThrow(_cursor, "focus_area");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfImagesPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesPath");
      final LuckyDrawData _result;
      // Only the first matching row is read. Any further rows with the same `cropId` are ignored,
      // and their order is not set by the query.
      if(_cursor.moveToFirst()) {
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSeasonId;
        if (_cursor.isNull(_cursorIndexOfSeasonId)) {
          _tmpSeasonId = null;
        } else {
          _tmpSeasonId = _cursor.getString(_cursorIndexOfSeasonId);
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
        final String _tmpCrop_week;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmpCrop_week = null;
        } else {
          _tmpCrop_week = _cursor.getString(_cursorIndexOfCropWeek);
        }
        final String _tmpFocus_area;
        if (_cursor.isNull(_cursorIndexOfFocusArea)) {
          _tmpFocus_area = null;
        } else {
          _tmpFocus_area = _cursor.getString(_cursorIndexOfFocusArea);
        }
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        final ArrayList<String> _tmpImagesPath;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfImagesPath)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfImagesPath);
        }
        _tmpImagesPath = ListConverters.fromString(_tmp);
        _result = new LuckyDrawData(_tmp_id,_tmpSeasonId,_tmpCropId,_tmpPcropId,_tmpCrop_week,_tmpFocus_area,_tmpLatitude,_tmpLongitude,_tmpImagesPath);
      } else {
        // No matching row, or a null `pId`, gives null rather than an exception, so callers must
        // check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because `ListConverters` is called directly as a static helper in this
   * class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
