/*
 * Stores ProfileOfflineData rows in a local SQLite table through a RoomDatabase, with batch
 * upsert, removal of one row by uid, removal of every row, and two reads that map result rows back
 * into objects. The constructor builds one insertion adapter and two shared delete statements that
 * later methods reuse, so it must run before any other call. Each write runs in its own
 * transaction that is begun and ended on __db. Each read binds its arguments, walks a Cursor
 * column by column into new ProfileOfflineData instances, and then closes the cursor and returns
 * the pooled query in a finally block.
 */
package com.talrinex.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talrinex.data.ProfileOfflineData;

import java.util.ArrayList;
import java.util.List;

/**
 * The unchecked suppression covers calls made through the raw EntityInsertionAdapter type of
 * __insertionAdapterOfProfileOfflineData.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileOfflineDao_Impl implements ProfileOfflineDao {
  // Every statement, transaction and query in this class runs against this database, which the
  // constructor sets once and nothing replaces.
  private final RoomDatabase __db;

  // Turns each ProfileOfflineData into one INSERT OR REPLACE execution. The field is declared raw,
  // so its type argument is fixed only where the constructor creates it.
  private final EntityInsertionAdapter __insertionAdapterOfProfileOfflineData;

  // Holds the compiled delete-all statement. Each acquire must be followed by a release, as
  // nukeTable does in its finally block, so that a later call can reuse the statement.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  // Holds the compiled delete-by-uid statement. Its single parameter is bound again on every call
  // to delete.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ProfileOfflineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means a row that breaks a uniqueness constraint of the table is removed and the
    // new row is written, so inserting the same key twice updates the row instead of throwing.
    this.__insertionAdapterOfProfileOfflineData = new EntityInsertionAdapter<ProfileOfflineData>(__db) {
      @Override
      public String createQuery() {
        // The twenty placeholders are positional: index n in bind must feed the nth column listed
        // here. Adding or reordering a column therefore means changing both this list and every
        // index in bind.
        return "INSERT OR REPLACE INTO `ProfileOfflineData`(`uid`,`first_name`,`last_name`,`phone_number`,`status`,`city`,`state`,`country`,`field_id`,`field_size`,`p_crop_id`,`crop_id`,`is_sowing_done`,`sowing_date`,`expected_sowing_date`,`seed_type`,`area_unit`,`crop_status`,`season_feedback`,`season_end_crop_week`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileOfflineData value) {
        // Indices start at 1. uid is an int widened to long, and it is the only column bound
        // without a null check.
        stmt.bindLong(1, value.getUid());
        // Every string column follows the same pattern: a null getter result binds SQL NULL, and
        // any other value binds the text. For example, a profile whose city is null stores NULL at
        // index 6 while index 5 still receives its status.
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumber());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        if (value.getCity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCountry());
        }
        if (value.getFieldId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFieldId());
        }
        if (value.getFieldSize() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFieldSize());
        }
        if (value.getP_crop_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getP_crop_id());
        }
        if (value.getCrop_id() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCrop_id());
        }
        if (value.getIs_sowing_done() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIs_sowing_done());
        }
        if (value.getSowingDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSowingDate());
        }
        if (value.getExpectedSowingDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExpectedSowingDate());
        }
        if (value.getSeedType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSeedType());
        }
        if (value.getArea_unit() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getArea_unit());
        }
        if (value.getCrop_status() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCrop_status());
        }
        if (value.getSeason_feedback() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSeason_feedback());
        }
        // Index 20 is the last placeholder and matches the twentieth listed column,
        // season_end_crop_week.
        if (value.getSeason_end_crop_week() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSeason_end_crop_week());
        }
      }
    };
    // Deletes every row because there is no WHERE clause. Nothing is bound, so the statement is
    // the same on every use.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM ProfileOfflineData";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // delete fills the single ? with the uid at index 1 before each execution.
        String _query = "DELETE FROM ProfileOfflineData WHERE uid = ?";
        return _query;
      }
    };
  }

  // Writes all given profiles inside one transaction. If any insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back the earlier rows of the same
  // call. An empty argument list begins and commits a transaction that changes nothing.
  @Override
  public void insertAll(ProfileOfflineData... profile) {
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per array element, in array order. If
      // one call carries two profiles with the same key, the later element wins under OR REPLACE.
      __insertionAdapterOfProfileOfflineData.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table with one statement. The statement is acquired before the transaction and
  // released only after endTransaction, so it is returned whether the delete commits or throws.
  @Override
  public void nukeTable() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of affected rows, and this method discards it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  // Removes the row whose uid equals the argument. A uid with no matching row deletes nothing and
  // raises no error.
  @Override
  public void delete(int uid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The int uid is widened to long to fill the only placeholder.
      _stmt.bindLong(_argIndex, uid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Returns every row whose crop_id and p_crop_id both equal the arguments, in whatever order
  // SQLite yields them because the query has no ORDER BY. A null argument binds SQL NULL, and a
  // comparison with NULL is never true. Passing null for either argument therefore gives an empty
  // list, even for rows whose column holds NULL.
  @Override
  public List<ProfileOfflineData> getOfflineProfile(String cropId, String p_cropId) {
    final String _sql = "Select * from  ProfileOfflineData where crop_id=? AND p_crop_id = ?";
    // Acquires a pooled query sized for two arguments. The release in the finally block returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cropId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cropId);
    }
    _argIndex = 2;
    if (p_cropId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, p_cropId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks a column, so a renamed column fails here
      // before any row is read.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfFieldId = _cursor.getColumnIndexOrThrow("field_id");
      final int _cursorIndexOfFieldSize = _cursor.getColumnIndexOrThrow("field_size");
      final int _cursorIndexOfPCropId = _cursor.getColumnIndexOrThrow("p_crop_id");
      final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("crop_id");
      final int _cursorIndexOfIsSowingDone = _cursor.getColumnIndexOrThrow("is_sowing_done");
      final int _cursorIndexOfSowingDate = _cursor.getColumnIndexOrThrow("sowing_date");
      final int _cursorIndexOfExpectedSowingDate = _cursor.getColumnIndexOrThrow("expected_sowing_date");
      final int _cursorIndexOfSeedType = _cursor.getColumnIndexOrThrow("seed_type");
      final int _cursorIndexOfAreaUnit = _cursor.getColumnIndexOrThrow("area_unit");
      final int _cursorIndexOfCropStatus = _cursor.getColumnIndexOrThrow("crop_status");
      final int _cursorIndexOfSeasonFeedback = _cursor.getColumnIndexOrThrow("season_feedback");
      final int _cursorIndexOfSeasonEndCropWeek = _cursor.getColumnIndexOrThrow("season_end_crop_week");
      // The capacity comes from the cursor's row count, so the list never has to grow. With zero
      // matching rows the method returns an empty list, never null.
      final List<ProfileOfflineData> _result = new ArrayList<ProfileOfflineData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProfileOfflineData _item;
        // Each row gets a fresh ProfileOfflineData filled through its setters. The int uid and
        // every string column are copied exactly as the cursor returns them.
        _item = new ProfileOfflineData();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _item.setLastName(_tmpLastName);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _item.setCity(_tmpCity);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _item.setCountry(_tmpCountry);
        final String _tmpFieldId;
        _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
        _item.setFieldId(_tmpFieldId);
        final String _tmpFieldSize;
        _tmpFieldSize = _cursor.getString(_cursorIndexOfFieldSize);
        _item.setFieldSize(_tmpFieldSize);
        final String _tmpP_cropId;
        _tmpP_cropId = _cursor.getString(_cursorIndexOfPCropId);
        _item.setP_crop_id(_tmpP_cropId);
        final String _tmpCropId;
        _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
        _item.setCrop_id(_tmpCropId);
        final String _tmpIs_sowing_done;
        _tmpIs_sowing_done = _cursor.getString(_cursorIndexOfIsSowingDone);
        _item.setIs_sowing_done(_tmpIs_sowing_done);
        final String _tmpSowingDate;
        _tmpSowingDate = _cursor.getString(_cursorIndexOfSowingDate);
        _item.setSowingDate(_tmpSowingDate);
        final String _tmpExpectedSowingDate;
        _tmpExpectedSowingDate = _cursor.getString(_cursorIndexOfExpectedSowingDate);
        _item.setExpectedSowingDate(_tmpExpectedSowingDate);
        final String _tmpSeedType;
        _tmpSeedType = _cursor.getString(_cursorIndexOfSeedType);
        _item.setSeedType(_tmpSeedType);
        final String _tmpArea_unit;
        _tmpArea_unit = _cursor.getString(_cursorIndexOfAreaUnit);
        _item.setArea_unit(_tmpArea_unit);
        final String _tmpCrop_status;
        _tmpCrop_status = _cursor.getString(_cursorIndexOfCropStatus);
        _item.setCrop_status(_tmpCrop_status);
        final String _tmpSeason_feedback;
        _tmpSeason_feedback = _cursor.getString(_cursorIndexOfSeasonFeedback);
        _item.setSeason_feedback(_tmpSeason_feedback);
        final String _tmpSeason_end_crop_week;
        _tmpSeason_end_crop_week = _cursor.getString(_cursorIndexOfSeasonEndCropWeek);
        _item.setSeason_end_crop_week(_tmpSeason_end_crop_week);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and then the pooled query is released, and both steps run even when
      // mapping throws, so neither one is left open.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row with the same column mapping as getOfflineProfile, so any change to the
  // columns must be made in both loops. Row order is unspecified because the query has no ORDER
  // BY, and an empty table gives an empty list.
  @Override
  public List<ProfileOfflineData> getAll() {
    final String _sql = "SELECT * FROM ProfileOfflineData";
    // The query takes zero arguments, so nothing is bound before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfFieldId = _cursor.getColumnIndexOrThrow("field_id");
      final int _cursorIndexOfFieldSize = _cursor.getColumnIndexOrThrow("field_size");
      final int _cursorIndexOfPCropId = _cursor.getColumnIndexOrThrow("p_crop_id");
      final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("crop_id");
      final int _cursorIndexOfIsSowingDone = _cursor.getColumnIndexOrThrow("is_sowing_done");
      final int _cursorIndexOfSowingDate = _cursor.getColumnIndexOrThrow("sowing_date");
      final int _cursorIndexOfExpectedSowingDate = _cursor.getColumnIndexOrThrow("expected_sowing_date");
      final int _cursorIndexOfSeedType = _cursor.getColumnIndexOrThrow("seed_type");
      final int _cursorIndexOfAreaUnit = _cursor.getColumnIndexOrThrow("area_unit");
      final int _cursorIndexOfCropStatus = _cursor.getColumnIndexOrThrow("crop_status");
      final int _cursorIndexOfSeasonFeedback = _cursor.getColumnIndexOrThrow("season_feedback");
      final int _cursorIndexOfSeasonEndCropWeek = _cursor.getColumnIndexOrThrow("season_end_crop_week");
      final List<ProfileOfflineData> _result = new ArrayList<ProfileOfflineData>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last one, so the loop
      // body runs exactly once per row.
      while(_cursor.moveToNext()) {
        final ProfileOfflineData _item;
        _item = new ProfileOfflineData();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _item.setLastName(_tmpLastName);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _item.setCity(_tmpCity);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _item.setCountry(_tmpCountry);
        final String _tmpFieldId;
        _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
        _item.setFieldId(_tmpFieldId);
        final String _tmpFieldSize;
        _tmpFieldSize = _cursor.getString(_cursorIndexOfFieldSize);
        _item.setFieldSize(_tmpFieldSize);
        final String _tmpP_cropId;
        _tmpP_cropId = _cursor.getString(_cursorIndexOfPCropId);
        _item.setP_crop_id(_tmpP_cropId);
        final String _tmpCropId;
        _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
        _item.setCrop_id(_tmpCropId);
        final String _tmpIs_sowing_done;
        _tmpIs_sowing_done = _cursor.getString(_cursorIndexOfIsSowingDone);
        _item.setIs_sowing_done(_tmpIs_sowing_done);
        final String _tmpSowingDate;
        _tmpSowingDate = _cursor.getString(_cursorIndexOfSowingDate);
        _item.setSowingDate(_tmpSowingDate);
        final String _tmpExpectedSowingDate;
        _tmpExpectedSowingDate = _cursor.getString(_cursorIndexOfExpectedSowingDate);
        _item.setExpectedSowingDate(_tmpExpectedSowingDate);
        final String _tmpSeedType;
        _tmpSeedType = _cursor.getString(_cursorIndexOfSeedType);
        _item.setSeedType(_tmpSeedType);
        final String _tmpArea_unit;
        _tmpArea_unit = _cursor.getString(_cursorIndexOfAreaUnit);
        _item.setArea_unit(_tmpArea_unit);
        final String _tmpCrop_status;
        _tmpCrop_status = _cursor.getString(_cursorIndexOfCropStatus);
        _item.setCrop_status(_tmpCrop_status);
        final String _tmpSeason_feedback;
        _tmpSeason_feedback = _cursor.getString(_cursorIndexOfSeasonFeedback);
        _item.setSeason_feedback(_tmpSeason_feedback);
        final String _tmpSeason_end_crop_week;
        _tmpSeason_end_crop_week = _cursor.getString(_cursorIndexOfSeasonEndCropWeek);
        _item.setSeason_end_crop_week(_tmpSeason_end_crop_week);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup follows the same order as in getOfflineProfile: the cursor is closed first and the
      // pooled query is released second.
      _cursor.close();
      _statement.release();
    }
  }
}
