/*
 * Stores and reads weekly crop info rows through a Room database: saving a list of rows, deleting
 * every row, and reading rows back either all at once or filtered by crop week and p_crop_id. The
 * two write paths use statement holders built once in the constructor and reused on every call.
 * Each read builds a new query per call, maps each cursor row into a new OfflineWeeklyCropInfoData
 * and returns the list. Before touching the database, every method asserts it is not inside a
 * suspending transaction. The database handle passed to the constructor is the only state the
 * methods share.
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

import com.talrinex.data.OfflineWeeklyCropInfoData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineWeeklyCropInfoDao_AppDatabase_Impl implements OfflineWeeklyCropInfoDao {
  // The database every method runs against. It is also handed to both statement holders, so their
  // statements compile against the same database.
  private final RoomDatabase __db;

  // Builds and binds the insert statement used by insertAll. It is created once so the compiled
  // statement can be reused across calls.
  private final EntityInsertionAdapter<OfflineWeeklyCropInfoData> __insertionAdapterOfOfflineWeeklyCropInfoData;

  // Holds the delete-all statement. acquire hands a statement out and release gives it back, so
  // every use in nukeTable must pair the two calls.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  // Only builds the two statement holders; no SQL runs until a method is called.
  public OfflineWeeklyCropInfoDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineWeeklyCropInfoData = new EntityInsertionAdapter<OfflineWeeklyCropInfoData>(__db) {
      @Override
      protected String createQuery() {
        // Because of INSERT OR REPLACE, an insert that hits an existing key overwrites that row
        // instead of failing. nullif(?, 0) stores NULL for _id when the bound id is 0 and the id
        // itself otherwise: an id of 0 becomes NULL, while 7 stays 7.
        return "INSERT OR REPLACE INTO `OfflineWeeklyCropInfoData` (`_id`,`p_crop_id`,`season_id`,`crop_week`,`crop_id`,`field_id`,`info_type`,`info_text`,`info_value`,`info_metadata`,`user_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OfflineWeeklyCropInfoData value) {
        // Parameter positions follow the column list in the INSERT, from 1 for _id to 11 for
        // user_id. _id is bound directly with no null check. Each later column is a String that
        // gets bindNull when null, because bindString is never given a null.
        stmt.bindLong(1, value.get_id());
        if (value.getP_crop_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getP_crop_id());
        }
        if (value.getSeason_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSeason_id());
        }
        if (value.getCrop_week() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCrop_week());
        }
        if (value.getCrop_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCrop_id());
        }
        if (value.getField_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getField_id());
        }
        if (value.getInfo_type() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInfo_type());
        }
        if (value.getInfo_text() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInfo_text());
        }
        if (value.getInfo_value() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInfo_value());
        }
        if (value.getInfo_metadata() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInfo_metadata());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUser_id());
        }
      }
    };
    // The delete-all SQL is compiled once and shared by every nukeTable call.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineWeeklyCropInfoData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<OfflineWeeklyCropInfoData> weeklyCropInfo) {
    // This Room check fails fast when called from inside a suspending transaction, before any
    // statement or transaction is opened.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in under one transaction. If insert throws, endTransaction runs without
    // setTransactionSuccessful and every row written so far is rolled back. An empty list commits
    // with no rows changed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineWeeklyCropInfoData.insert(weeklyCropInfo);
      // Must come after insert, so that an exception thrown during insert skips the commit mark.
      __db.setTransactionSuccessful();
    } finally {
      // Always closes the transaction, but commits only if it was marked successful above.
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and released in the outer finally. It
    // therefore returns to its holder even when the delete or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row in the table; the count of affected rows is discarded.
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
  public List<OfflineWeeklyCropInfoData> getWeeklyInfo() {
    // Has no WHERE or ORDER BY, so it returns every row in whatever order SQLite yields them.
    final String _sql = "Select * from  OfflineWeeklyCropInfoData";
    // The 0 means the SQL has no ? placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Opens the cursor that the finally block below must close.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is absent from the result, so renaming a column without updating these names
      // fails here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_crop_id");
      final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_week");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "field_id");
      final int _cursorIndexOfInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "info_type");
      final int _cursorIndexOfInfoText = CursorUtil.getColumnIndexOrThrow(_cursor, "info_text");
      final int _cursorIndexOfInfoValue = CursorUtil.getColumnIndexOrThrow(_cursor, "info_value");
      final int _cursorIndexOfInfoMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "info_metadata");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      // The list is pre-sized to the row count. An empty table yields an empty list, never null.
      final List<OfflineWeeklyCropInfoData> _result = new ArrayList<OfflineWeeklyCropInfoData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineWeeklyCropInfoData _item;
        _item = new OfflineWeeklyCropInfoData();
        final int _tmp;
        // _id is read as an int with no isNull check, unlike the string columns that follow.
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpP_crop_id;
        // Each string column is checked with isNull first, so a SQL NULL becomes a Java null in
        // the item.
        if (_cursor.isNull(_cursorIndexOfPCropId)) {
          _tmpP_crop_id = null;
        } else {
          _tmpP_crop_id = _cursor.getString(_cursorIndexOfPCropId);
        }
        _item.setP_crop_id(_tmpP_crop_id);
        final String _tmpSeason_id;
        if (_cursor.isNull(_cursorIndexOfSeasonId)) {
          _tmpSeason_id = null;
        } else {
          _tmpSeason_id = _cursor.getString(_cursorIndexOfSeasonId);
        }
        _item.setSeason_id(_tmpSeason_id);
        final String _tmpCrop_week;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmpCrop_week = null;
        } else {
          _tmpCrop_week = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCrop_week(_tmpCrop_week);
        final String _tmpCrop_id;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmpCrop_id = null;
        } else {
          _tmpCrop_id = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCrop_id(_tmpCrop_id);
        final String _tmpField_id;
        if (_cursor.isNull(_cursorIndexOfFieldId)) {
          _tmpField_id = null;
        } else {
          _tmpField_id = _cursor.getString(_cursorIndexOfFieldId);
        }
        _item.setField_id(_tmpField_id);
        final String _tmpInfo_type;
        if (_cursor.isNull(_cursorIndexOfInfoType)) {
          _tmpInfo_type = null;
        } else {
          _tmpInfo_type = _cursor.getString(_cursorIndexOfInfoType);
        }
        _item.setInfo_type(_tmpInfo_type);
        final String _tmpInfo_text;
        if (_cursor.isNull(_cursorIndexOfInfoText)) {
          _tmpInfo_text = null;
        } else {
          _tmpInfo_text = _cursor.getString(_cursorIndexOfInfoText);
        }
        _item.setInfo_text(_tmpInfo_text);
        final String _tmpInfo_value;
        if (_cursor.isNull(_cursorIndexOfInfoValue)) {
          _tmpInfo_value = null;
        } else {
          _tmpInfo_value = _cursor.getString(_cursorIndexOfInfoValue);
        }
        _item.setInfo_value(_tmpInfo_value);
        final String _tmpInfo_metadata;
        if (_cursor.isNull(_cursorIndexOfInfoMetadata)) {
          _tmpInfo_metadata = null;
        } else {
          _tmpInfo_metadata = _cursor.getString(_cursorIndexOfInfoMetadata);
        }
        _item.setInfo_metadata(_tmpInfo_metadata);
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUser_id(_tmpUser_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws. release hands the query object back to Room, so _statement
      // must not be used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OfflineWeeklyCropInfoData> getAllData(final String cropWeek, final String pCropId) {
    // Both filters use =, so a null argument bound as NULL matches no row, because NULL = NULL is
    // not true in SQL. For example, getAllData(null, "5") returns an empty list.
    final String _sql = "Select * from  OfflineWeeklyCropInfoData where crop_week=? AND p_crop_id = ?";
    // 2 is the number of ? placeholders. The argument indexes bound below are 1-based: crop week
    // is 1 and p_crop_id is 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup and row mapping here repeat getWeeklyInfo exactly. A column change must be
      // made in both methods and in the insert binding.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_crop_id");
      final int _cursorIndexOfSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "season_id");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_week");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "field_id");
      final int _cursorIndexOfInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "info_type");
      final int _cursorIndexOfInfoText = CursorUtil.getColumnIndexOrThrow(_cursor, "info_text");
      final int _cursorIndexOfInfoValue = CursorUtil.getColumnIndexOrThrow(_cursor, "info_value");
      final int _cursorIndexOfInfoMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "info_metadata");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final List<OfflineWeeklyCropInfoData> _result = new ArrayList<OfflineWeeklyCropInfoData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineWeeklyCropInfoData _item;
        _item = new OfflineWeeklyCropInfoData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmpP_crop_id;
        if (_cursor.isNull(_cursorIndexOfPCropId)) {
          _tmpP_crop_id = null;
        } else {
          _tmpP_crop_id = _cursor.getString(_cursorIndexOfPCropId);
        }
        _item.setP_crop_id(_tmpP_crop_id);
        final String _tmpSeason_id;
        if (_cursor.isNull(_cursorIndexOfSeasonId)) {
          _tmpSeason_id = null;
        } else {
          _tmpSeason_id = _cursor.getString(_cursorIndexOfSeasonId);
        }
        _item.setSeason_id(_tmpSeason_id);
        final String _tmpCrop_week;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmpCrop_week = null;
        } else {
          _tmpCrop_week = _cursor.getString(_cursorIndexOfCropWeek);
        }
        _item.setCrop_week(_tmpCrop_week);
        final String _tmpCrop_id;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmpCrop_id = null;
        } else {
          _tmpCrop_id = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCrop_id(_tmpCrop_id);
        final String _tmpField_id;
        if (_cursor.isNull(_cursorIndexOfFieldId)) {
          _tmpField_id = null;
        } else {
          _tmpField_id = _cursor.getString(_cursorIndexOfFieldId);
        }
        _item.setField_id(_tmpField_id);
        final String _tmpInfo_type;
        if (_cursor.isNull(_cursorIndexOfInfoType)) {
          _tmpInfo_type = null;
        } else {
          _tmpInfo_type = _cursor.getString(_cursorIndexOfInfoType);
        }
        _item.setInfo_type(_tmpInfo_type);
        final String _tmpInfo_text;
        if (_cursor.isNull(_cursorIndexOfInfoText)) {
          _tmpInfo_text = null;
        } else {
          _tmpInfo_text = _cursor.getString(_cursorIndexOfInfoText);
        }
        _item.setInfo_text(_tmpInfo_text);
        final String _tmpInfo_value;
        if (_cursor.isNull(_cursorIndexOfInfoValue)) {
          _tmpInfo_value = null;
        } else {
          _tmpInfo_value = _cursor.getString(_cursorIndexOfInfoValue);
        }
        _item.setInfo_value(_tmpInfo_value);
        final String _tmpInfo_metadata;
        if (_cursor.isNull(_cursorIndexOfInfoMetadata)) {
          _tmpInfo_metadata = null;
        } else {
          _tmpInfo_metadata = _cursor.getString(_cursorIndexOfInfoMetadata);
        }
        _item.setInfo_metadata(_tmpInfo_metadata);
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUser_id(_tmpUser_id);
        _result.add(_item);
      }
      // Holds only rows matching both values; the list is empty when nothing matches.
      return _result;
    } finally {
      // Same cleanup as getWeeklyInfo; it runs whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps straight to a String or int, so no type converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
