/*
 * Stores and reads OfflineWeeklyCropInfoData rows through the database handle passed to the
 * constructor. The constructor builds two reusable statement helpers once: an upsert whose bind
 * step copies the eleven entity fields into numbered parameters, and a delete-all statement.
 * insertAll and nukeTable each run their write between beginTransaction and endTransaction.
 * getAllData and getWeeklyInfo run a SELECT, find column positions by name and copy each row into
 * a new entity. Both reads close their cursor in a finally block, so callers get a list that holds
 * no cursor.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.OfflineWeeklyCropInfoData;

import d.t.c_2;
import d.t.e_2;
import d.t.g_2;
import d.t.h_2;
import d.v.a.f_2;
import d.v.a.g.d_2;

import java.util.ArrayList;
import java.util.List;

public final class OfflineWeeklyCropInfoDao_Impl implements OfflineWeeklyCropInfoDao {
  /**
   * Shared by every method; all transactions and queries go through this one handle.
   */
  private final e_2 __db;

  /**
   * Built once in the constructor and reused by every insertAll call.
   */
  private final c_2<OfflineWeeklyCropInfoData> __insertionAdapterOfOfflineWeeklyCropInfoData;

  /**
   * nukeTable acquires this for each call and has to release it afterwards.
   */
  private final h_2 __preparedStmtOfNukeTable;

  public OfflineWeeklyCropInfoDao_Impl(e_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineWeeklyCropInfoData = new c_2<OfflineWeeklyCropInfoData>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row that clashes on a unique key instead of failing.
        // nullif(?, 0) turns an _id of 0 into NULL, so an entity with _id 0 is written with no
        // explicit key, while _id 7 is written as 7.
        return "INSERT OR REPLACE INTO `OfflineWeeklyCropInfoData`(`_id`,`p_crop_id`,`season_id`,`crop_week`,`crop_id`,`field_id`,`info_type`,`info_text`,`info_value`,`info_metadata`,`user_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter numbers follow the column list in the SQL: 1 is _id, 2 is p_crop_id, and so on
      // up to 11 for user_id. A column added or moved needs the SQL and these indexes changed
      // together.
      @Override
      public void bind(f_2 stmt, OfflineWeeklyCropInfoData value) {
        ((d_2) stmt).c.bindLong(1, value.get_id());
        // Each nullable text field takes the bindNull path when it is null, so it is stored as SQL
        // NULL and never passed to bindString; the same pattern repeats for every column up to
        // user_id.
        if (value.getP_crop_id() == null) {
          ((d_2) stmt).c.bindNull(2);
        } else {
          ((d_2) stmt).c.bindString(2, value.getP_crop_id());
        }
        if (value.getSeason_id() == null) {
          ((d_2) stmt).c.bindNull(3);
        } else {
          ((d_2) stmt).c.bindString(3, value.getSeason_id());
        }
        if (value.getCrop_week() == null) {
          ((d_2) stmt).c.bindNull(4);
        } else {
          ((d_2) stmt).c.bindString(4, value.getCrop_week());
        }
        if (value.getCrop_id() == null) {
          ((d_2) stmt).c.bindNull(5);
        } else {
          ((d_2) stmt).c.bindString(5, value.getCrop_id());
        }
        if (value.getField_id() == null) {
          ((d_2) stmt).c.bindNull(6);
        } else {
          ((d_2) stmt).c.bindString(6, value.getField_id());
        }
        if (value.getInfo_type() == null) {
          ((d_2) stmt).c.bindNull(7);
        } else {
          ((d_2) stmt).c.bindString(7, value.getInfo_type());
        }
        if (value.getInfo_text() == null) {
          ((d_2) stmt).c.bindNull(8);
        } else {
          ((d_2) stmt).c.bindString(8, value.getInfo_text());
        }
        if (value.getInfo_value() == null) {
          ((d_2) stmt).c.bindNull(9);
        } else {
          ((d_2) stmt).c.bindString(9, value.getInfo_value());
        }
        if (value.getInfo_metadata() == null) {
          ((d_2) stmt).c.bindNull(10);
        } else {
          ((d_2) stmt).c.bindString(10, value.getInfo_metadata());
        }
        if (value.getUser_id() == null) {
          ((d_2) stmt).c.bindNull(11);
        } else {
          ((d_2) stmt).c.bindString(11, value.getUser_id());
        }
      }
    };
    // The DELETE has no WHERE clause, so it removes every row for every user and week.
    this.__preparedStmtOfNukeTable = new h_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineWeeklyCropInfoData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<OfflineWeeklyCropInfoData> list) {
    // One transaction covers the whole list. If insert throws, setTransactionSuccessful is skipped
    // and endTransaction closes the transaction without it being marked successful.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineWeeklyCropInfoData.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // Acquired before the transaction starts and released in finally after it ends, so the
    // statement is returned even when the DELETE throws.
    final f_2 _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // executes the DELETE statement
      ((d.v.a.g.e_2) _stmt).d();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<OfflineWeeklyCropInfoData> getAllData(String crop_week, String p_crop_id) {
    // A row is returned only when both columns match, for example crop_week "3" and p_crop_id "A"
    // together.
    final String _sql = "Select * from  OfflineWeeklyCropInfoData where crop_week=? AND p_crop_id = ?";
    final g_2 _statement = g_2.j(_sql, 2);
    // Indexes follow the placeholder order in _sql: crop_week first, then p_crop_id. Swapping them
    // would match each value against the wrong column.
    int _argIndex = 1;
    if (crop_week == null) {
      _statement.v(_argIndex);
    } else {
      _statement.x(_argIndex, crop_week);
    }
    _argIndex = 2;
    if (p_crop_id == null) {
      _statement.v(_argIndex);
    } else {
      _statement.x(_argIndex, p_crop_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Positions are looked up by name once, before the loop, so the table's column order does
      // not matter; getColumnIndexOrThrow throws if a column is missing from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPCropId = _cursor.getColumnIndexOrThrow("p_crop_id");
      final int _cursorIndexOfSeasonId = _cursor.getColumnIndexOrThrow("season_id");
      final int _cursorIndexOfCropWeek = _cursor.getColumnIndexOrThrow("crop_week");
      final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("crop_id");
      final int _cursorIndexOfFieldId = _cursor.getColumnIndexOrThrow("field_id");
      final int _cursorIndexOfInfoType = _cursor.getColumnIndexOrThrow("info_type");
      final int _cursorIndexOfInfoText = _cursor.getColumnIndexOrThrow("info_text");
      final int _cursorIndexOfInfoValue = _cursor.getColumnIndexOrThrow("info_value");
      final int _cursorIndexOfInfoMetadata = _cursor.getColumnIndexOrThrow("info_metadata");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      // Sized to the row count, so the list does not grow while it is filled; with no match the
      // method returns an empty list, not null.
      final List<OfflineWeeklyCropInfoData> _result = new ArrayList<OfflineWeeklyCropInfoData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineWeeklyCropInfoData _item;
        _item = new OfflineWeeklyCropInfoData();
        _item.set_id(_cursor.getInt(_cursorIndexOfId));
        _item.setP_crop_id(_cursor.getString(_cursorIndexOfPCropId));
        _item.setSeason_id(_cursor.getString(_cursorIndexOfSeasonId));
        _item.setCrop_week(_cursor.getString(_cursorIndexOfCropWeek));
        _item.setCrop_id(_cursor.getString(_cursorIndexOfCropId));
        _item.setField_id(_cursor.getString(_cursorIndexOfFieldId));
        _item.setInfo_type(_cursor.getString(_cursorIndexOfInfoType));
        _item.setInfo_text(_cursor.getString(_cursorIndexOfInfoText));
        _item.setInfo_value(_cursor.getString(_cursorIndexOfInfoValue));
        _item.setInfo_metadata(_cursor.getString(_cursorIndexOfInfoMetadata));
        _item.setUser_id(_cursor.getString(_cursorIndexOfUserId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both return and exception, so the cursor is closed even if a getter throws; B() on
      // the statement follows on the same path.
      _cursor.close();
      _statement.B();
    }
  }

  @Override
  public List<OfflineWeeklyCropInfoData> getWeeklyInfo() {
    // Returns every row whatever its week, crop or user, in an order the SQL does not fix.
    final String _sql = "Select * from  OfflineWeeklyCropInfoData";
    // The 0 matches the number of placeholders in _sql, which here is none.
    final g_2 _statement = g_2.j(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPCropId = _cursor.getColumnIndexOrThrow("p_crop_id");
      final int _cursorIndexOfSeasonId = _cursor.getColumnIndexOrThrow("season_id");
      final int _cursorIndexOfCropWeek = _cursor.getColumnIndexOrThrow("crop_week");
      final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("crop_id");
      final int _cursorIndexOfFieldId = _cursor.getColumnIndexOrThrow("field_id");
      final int _cursorIndexOfInfoType = _cursor.getColumnIndexOrThrow("info_type");
      final int _cursorIndexOfInfoText = _cursor.getColumnIndexOrThrow("info_text");
      final int _cursorIndexOfInfoValue = _cursor.getColumnIndexOrThrow("info_value");
      final int _cursorIndexOfInfoMetadata = _cursor.getColumnIndexOrThrow("info_metadata");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      // Same row mapping as getAllData, so a column change has to be made in both loops and in the
      // insert binding.
      final List<OfflineWeeklyCropInfoData> _result = new ArrayList<OfflineWeeklyCropInfoData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineWeeklyCropInfoData _item;
        _item = new OfflineWeeklyCropInfoData();
        _item.set_id(_cursor.getInt(_cursorIndexOfId));
        _item.setP_crop_id(_cursor.getString(_cursorIndexOfPCropId));
        _item.setSeason_id(_cursor.getString(_cursorIndexOfSeasonId));
        _item.setCrop_week(_cursor.getString(_cursorIndexOfCropWeek));
        _item.setCrop_id(_cursor.getString(_cursorIndexOfCropId));
        _item.setField_id(_cursor.getString(_cursorIndexOfFieldId));
        _item.setInfo_type(_cursor.getString(_cursorIndexOfInfoType));
        _item.setInfo_text(_cursor.getString(_cursorIndexOfInfoText));
        _item.setInfo_value(_cursor.getString(_cursorIndexOfInfoValue));
        _item.setInfo_metadata(_cursor.getString(_cursorIndexOfInfoMetadata));
        _item.setUser_id(_cursor.getString(_cursorIndexOfUserId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.B();
    }
  }
}
