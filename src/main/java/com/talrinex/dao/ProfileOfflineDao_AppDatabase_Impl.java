/*
 * Implements ProfileOfflineDao on top of a RoomDatabase. insertAll writes through an insertion
 * adapter that maps an entity's 21 fields onto placeholders. Each update and delete acquires its
 * own shared statement, binds its arguments, runs it inside a transaction and releases it. Each
 * read takes a pooled query, binds its arguments and opens a cursor. It then resolves column
 * positions by name and copies every row into a new ProfileOfflineData. Every acquire is paired
 * with a release in a finally block, so shared statements and pooled queries go back for reuse
 * even when a call throws.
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

import com.talrinex.data.ProfileOfflineData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed data access for ProfileOfflineData. Every method runs synchronously on the calling
 * thread, and each write runs inside its own transaction, so a failed write leaves the table as it
 * was.
 */
public final class ProfileOfflineDao_AppDatabase_Impl implements ProfileOfflineDao {
  /**
   * The one database that every statement, transaction and query in this class goes through. It is
   * fixed for the object's lifetime.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities; used only by insertAll.
   */
  private final EntityInsertionAdapter<ProfileOfflineData> insertionAdapter;

  /**
   * Used only by the four-argument update. It must be released after each use so that the next
   * call can take the same compiled statement again.
   */
  private final SharedSQLiteStatement updateStatement;

  /**
   * Kept apart from updateStatement because its SQL has six placeholders, not four. Only the
   * six-argument update acquires it.
   */
  private final SharedSQLiteStatement updateWithLocationStatement;

  /**
   * Deletes every row; its SQL has no placeholders to bind.
   */
  private final SharedSQLiteStatement nukeTableStatement;

  /**
   * Only delete(int) uses this statement, and it binds the single uid placeholder afresh on every
   * call before executing.
   */
  private final SharedSQLiteStatement deleteStatement;

  /**
   * The statements are only built here. Their SQL is compiled on first acquire and reused after
   * that.
   */
  public ProfileOfflineDao_AppDatabase_Impl(RoomDatabase __db) {
    // Every statement built below keeps this database reference and later compiles its SQL against
    // it.
    this.__db = __db;
    // The adapter owns both the INSERT text and the mapping from entity fields to placeholders.
    // insertAll adds only the transaction around it.
    this.insertionAdapter = new EntityInsertionAdapter<ProfileOfflineData>(__db) {
      // Supplies the SQL that the adapter compiles when it first needs its statement.
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on the primary key or a unique
        // column is deleted and written again in full. Every column takes the new entity's value,
        // nulls included, and the insert doesn't fail. The 21 placeholders follow the column list
        // order, and bind() must mirror it.
        return "INSERT OR REPLACE INTO `ProfileOfflineData` (`uid`,`first_name`,`last_name`,`phone_number`,`status`,`city`,`state`,`country`,`field_id`,`field_size`,`p_crop_id`,`crop_id`,`is_sowing_done`,`sowing_date`,`expected_sowing_date`,`seed_type`,`area_unit`,`crop_status`,`season_feedback`,`season_end_crop_week`,`app_language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The adapter calls this once per entity, just before executing the insert. It reads the
      // entity only through getters and never modifies it.
      @Override
      protected void bind(SupportSQLiteStatement stmt, ProfileOfflineData entity) {
        // Positions are 1-based and must match the column order in createQuery(). If a column
        // moves there without its bind moving here, values are silently written into the wrong
        // columns. The int uid is widened to long for binding.
        stmt.bindLong(1, entity.getUid());
        // A null field is stored as SQL NULL, not as an empty string, and reads back as null.
        if (entity.getFirstName() == null) {
          // Every string field follows this pattern because bindString doesn't accept null: a null
          // value must go through bindNull instead.
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getLastName());
        }
        if (entity.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getPhoneNumber());
        }
        if (entity.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getStatus());
        }
        if (entity.getCity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getCity());
        }
        if (entity.getState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getState());
        }
        if (entity.getCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getCountry());
        }
        if (entity.getFieldId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getFieldId());
        }
        if (entity.getFieldSize() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getFieldSize());
        }
        // Position 11 is p_crop_id and 12 is crop_id, the two keys the read methods filter on.
        // Swapping these two binds would store each ID in the other's column, and later lookups
        // would then miss the row.
        if (entity.getP_crop_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getP_crop_id());
        }
        if (entity.getCrop_id() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getCrop_id());
        }
        // is_sowing_done is written as text, like every column except uid, so the entity's string
        // is stored exactly as given.
        if (entity.getIs_sowing_done() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getIs_sowing_done());
        }
        if (entity.getSowingDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getSowingDate());
        }
        if (entity.getExpectedSowingDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getExpectedSowingDate());
        }
        if (entity.getSeedType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getSeedType());
        }
        if (entity.getArea_unit() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getArea_unit());
        }
        if (entity.getCrop_status() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getCrop_status());
        }
        if (entity.getSeason_feedback() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getSeason_feedback());
        }
        if (entity.getSeason_end_crop_week() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.getSeason_end_crop_week());
        }
        // This is the last placeholder. The number of binds in this method must equal the 21
        // question marks in createQuery().
        if (entity.getApp_language() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.getApp_language());
        }
      }
    };
    // The four placeholders are bound in this order: sowing_date, expected_sowing_date and
    // is_sowing_done, then crop_id in the WHERE clause. The four-argument update follows the same
    // order.
    this.updateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The row is chosen by crop_id alone, so every row sharing that crop_id changes, whatever
        // its p_crop_id or uid.
        final String _query = "UPDATE ProfileOfflineData SET sowing_date=?, expected_sowing_date=?, is_sowing_done=? WHERE crop_id = ?";
        return _query;
      }
    };
    // Its six placeholders are the three sowing columns, then city, then state, then crop_id. The
    // six-argument update binds them at positions 1 to 6 in that order.
    this.updateWithLocationStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This picks rows the same way as the shorter update, and it also overwrites city and
        // state. A null for either of those writes NULL.
        final String _query = "UPDATE ProfileOfflineData SET sowing_date=?, expected_sowing_date=?, is_sowing_done=?, city=?, state=? WHERE crop_id = ?";
        return _query;
      }
    };
    // No arguments are ever bound to this statement, so one compiled copy serves every nukeTable
    // call unchanged.
    this.nukeTableStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProfileOfflineData";
        return _query;
      }
    };
    // The single placeholder is compared with uid, the first column the insertion adapter writes.
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProfileOfflineData WHERE uid = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts all the given entities in one transaction: either every row is written or, if any
   * insert throws, none are. An empty argument list commits an empty transaction and changes
   * nothing.
   */
  @Override
  public void insertAll(final ProfileOfflineData... users) {
    // This is a blocking call. Room rejects it when it's made from a coroutine context inherited
    // from a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction around the whole array also gives a single commit for the batch, not one
    // commit per row.
    __db.beginTransaction();
    // If an insert throws partway through the array, setTransactionSuccessful is skipped.
    // endTransaction then rolls back the rows this call had already written.
    try {
      // The adapter binds and executes one insert per entity, in array order. Under REPLACE, a
      // later entity that clashes with an earlier one in the same call wins. For users [a, b]
      // where a and b clash on a key, the table ends up holding b's values.
      insertionAdapter.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path and commits only if the transaction was marked successful. When the
      // caller already has a transaction open, this one nests inside it, and nothing becomes
      // permanent until the outer transaction commits.
      __db.endTransaction();
    }
  }

  /**
   * Sets the three sowing columns on every row whose crop_id equals the argument. A null argument
   * writes NULL into its column and never means "leave unchanged". No affected-row count is
   * returned, so the caller can't tell whether anything matched.
   */
  @Override
  public void update(final String sowingDate, final String expectedSowingDate,
      final String isDone, final String crop_id) {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is shared between calls. The release in the outer finally returns it
    // for reuse even when the update throws. All four arguments are rebound on each call, so no
    // binding from an earlier call carries over.
    final SupportSQLiteStatement _stmt = updateStatement.acquire();
    // Positions count from 1 in the order of the ? marks in updateStatement's SQL. For update("a",
    // "b", "c", "7"), a, b and c go to the three SET columns and 7 to the filter, so every row
    // whose crop_id is 7 gets those three values.
    int _argIndex = 1;
    if (sowingDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sowingDate);
    }
    // Each position is assigned outright rather than incremented, so it can be checked directly
    // against the SET list: 2 is expected_sowing_date and 3 is is_sowing_done.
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
    // Binding NULL here makes the filter crop_id = NULL, which is never true in SQL. A null
    // crop_id therefore updates no rows at all, not the rows whose crop_id is NULL.
    if (crop_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, crop_id);
    }
    try {
      // setTransactionSuccessful is reached only when the statement runs without throwing.
      // Otherwise endTransaction rolls the change back.
      __db.beginTransaction();
      try {
        // Any row count the statement produces goes unused, so an update that matches no rows and
        // one that matches many look the same to the caller.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      updateStatement.release(_stmt);
    }
  }

  /**
   * Same as the four-argument update, but city and state are overwritten too. The row filter is
   * still crop_id only.
   */
  @Override
  public void update(final String sowingDate, final String expectedSowingDate,
      final String isDone, final String city, final String state, final String crop_id) {
    __db.assertNotSuspendingTransaction();
    // Each SharedSQLiteStatement keeps its own compiled SQL, so bindings made here never reach
    // updateStatement.
    final SupportSQLiteStatement _stmt = updateWithLocationStatement.acquire();
    // For update("a", "b", "c", null, "S", "7"), every row with crop_id 7 gets the three sowing
    // values, a NULL city and the state S.
    int _argIndex = 1;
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
    // A null city or state clears the stored value; there is no case that keeps the existing
    // value.
    if (city == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, city);
    }
    // city and state are bound independently. A call that passes a city with a null state writes
    // the city and clears the state.
    _argIndex = 5;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state);
    }
    _argIndex = 6;
    // As in the four-argument form, a null crop_id matches no row.
    if (crop_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, crop_id);
    }
    // The outer finally returns the shared statement whether or not the transaction commits.
    try {
      // Same begin, execute, mark and end order as the four-argument update, so a statement that
      // throws leaves every matching row as it was.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      updateWithLocationStatement.release(_stmt);
    }
  }

  /**
   * Empties the table but keeps its schema. The transaction makes the delete all-or-nothing.
   */
  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // Nothing needs binding here, so the statement goes straight from acquire to execution.
    final SupportSQLiteStatement _stmt = nukeTableStatement.acquire();
    try {
      __db.beginTransaction();
      try {
        // A DELETE with no WHERE clause removes all rows in one statement. For a table of 50 rows,
        // either all 50 go or, if the transaction rolls back, all 50 stay.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returned to its shared slot even if the delete throws, so the next nukeTable call can
      // reuse it.
      nukeTableStatement.release(_stmt);
    }
  }

  /**
   * Deletes the row whose uid equals id. An id with no matching row is a silent no-op, since the
   * affected count is dropped.
   */
  @Override
  public void delete(final int id) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding and released in the finally below, matching the pattern of the other
    // writes.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    // The int id is widened to long for binding, so every int value reaches the query unchanged.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // delete(5) removes only the row whose uid is 5. A call with an id that no row has, such
        // as -1, runs the statement and changes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      deleteStatement.release(_stmt);
    }
  }

  /**
   * Returns every row in a new list, which is empty (never null) when the table has no rows. This
   * is blocking, and Room rejects it on the main thread unless the database was built to allow
   * main-thread queries.
   */
  @Override
  public List<ProfileOfflineData> getAll() {
    // The query has no ORDER BY, so the list comes back in whatever order SQLite returns the rows.
    // Callers shouldn't rely on that order.
    final String _sql = "SELECT * FROM ProfileOfflineData";
    // The query object comes from a shared pool, sized here for zero arguments. It must go back
    // through release() in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the read can't be stopped partway.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because the query is SELECT *. A missing column throws here
      // before any row is read, so schema drift fails loudly instead of filling the wrong fields.
      // Indexes are resolved once, outside the row loop.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "field_id");
      final int _cursorIndexOfFieldSize = CursorUtil.getColumnIndexOrThrow(_cursor, "field_size");
      final int _cursorIndexOfPCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_crop_id");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
      final int _cursorIndexOfIsSowingDone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sowing_done");
      final int _cursorIndexOfSowingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowing_date");
      final int _cursorIndexOfExpectedSowingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expected_sowing_date");
      final int _cursorIndexOfSeedType = CursorUtil.getColumnIndexOrThrow(_cursor, "seed_type");
      final int _cursorIndexOfAreaUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "area_unit");
      final int _cursorIndexOfCropStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_status");
      final int _cursorIndexOfSeasonFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "season_feedback");
      final int _cursorIndexOfSeasonEndCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "season_end_crop_week");
      final int _cursorIndexOfAppLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "app_language");
      // getCount() only sets the list's starting capacity. With no rows the loop never runs and
      // the empty list is returned.
      final List<ProfileOfflineData> _result = new ArrayList<ProfileOfflineData>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one. The loop
      // ends when moveToNext returns false after the last row.
      while(_cursor.moveToNext()) {
        final ProfileOfflineData _item;
        // A fresh entity is made for each row, so no two list elements share an object. Changing
        // one returned item affects neither the others nor the database.
        _item = new ProfileOfflineData();
        final int _tmpUid;
        // uid is read without a null check, unlike the string columns.
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpFirstName;
        // isNull is checked first so a NULL column maps to a null field, keeping NULL and an empty
        // string apart.
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _item.setLastName(_tmpLastName);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.setCountry(_tmpCountry);
        final String _tmpFieldId;
        if (_cursor.isNull(_cursorIndexOfFieldId)) {
          _tmpFieldId = null;
        } else {
          _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
        }
        _item.setFieldId(_tmpFieldId);
        final String _tmpFieldSize;
        if (_cursor.isNull(_cursorIndexOfFieldSize)) {
          _tmpFieldSize = null;
        } else {
          _tmpFieldSize = _cursor.getString(_cursorIndexOfFieldSize);
        }
        _item.setFieldSize(_tmpFieldSize);
        final String _tmpP_crop_id;
        if (_cursor.isNull(_cursorIndexOfPCropId)) {
          _tmpP_crop_id = null;
        } else {
          _tmpP_crop_id = _cursor.getString(_cursorIndexOfPCropId);
        }
        // p_crop_id and crop_id are read back exactly as they were stored, so callers can compare
        // them with the strings they passed in.
        _item.setP_crop_id(_tmpP_crop_id);
        final String _tmpCrop_id;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmpCrop_id = null;
        } else {
          _tmpCrop_id = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCrop_id(_tmpCrop_id);
        final String _tmpIs_sowing_done;
        if (_cursor.isNull(_cursorIndexOfIsSowingDone)) {
          _tmpIs_sowing_done = null;
        } else {
          _tmpIs_sowing_done = _cursor.getString(_cursorIndexOfIsSowingDone);
        }
        _item.setIs_sowing_done(_tmpIs_sowing_done);
        final String _tmpSowingDate;
        if (_cursor.isNull(_cursorIndexOfSowingDate)) {
          _tmpSowingDate = null;
        } else {
          _tmpSowingDate = _cursor.getString(_cursorIndexOfSowingDate);
        }
        _item.setSowingDate(_tmpSowingDate);
        final String _tmpExpectedSowingDate;
        if (_cursor.isNull(_cursorIndexOfExpectedSowingDate)) {
          _tmpExpectedSowingDate = null;
        } else {
          _tmpExpectedSowingDate = _cursor.getString(_cursorIndexOfExpectedSowingDate);
        }
        _item.setExpectedSowingDate(_tmpExpectedSowingDate);
        final String _tmpSeedType;
        if (_cursor.isNull(_cursorIndexOfSeedType)) {
          _tmpSeedType = null;
        } else {
          _tmpSeedType = _cursor.getString(_cursorIndexOfSeedType);
        }
        _item.setSeedType(_tmpSeedType);
        final String _tmpArea_unit;
        if (_cursor.isNull(_cursorIndexOfAreaUnit)) {
          _tmpArea_unit = null;
        } else {
          _tmpArea_unit = _cursor.getString(_cursorIndexOfAreaUnit);
        }
        _item.setArea_unit(_tmpArea_unit);
        final String _tmpCrop_status;
        if (_cursor.isNull(_cursorIndexOfCropStatus)) {
          _tmpCrop_status = null;
        } else {
          _tmpCrop_status = _cursor.getString(_cursorIndexOfCropStatus);
        }
        _item.setCrop_status(_tmpCrop_status);
        final String _tmpSeason_feedback;
        if (_cursor.isNull(_cursorIndexOfSeasonFeedback)) {
          _tmpSeason_feedback = null;
        } else {
          _tmpSeason_feedback = _cursor.getString(_cursorIndexOfSeasonFeedback);
        }
        _item.setSeason_feedback(_tmpSeason_feedback);
        final String _tmpSeason_end_crop_week;
        if (_cursor.isNull(_cursorIndexOfSeasonEndCropWeek)) {
          _tmpSeason_end_crop_week = null;
        } else {
          _tmpSeason_end_crop_week = _cursor.getString(_cursorIndexOfSeasonEndCropWeek);
        }
        _item.setSeason_end_crop_week(_tmpSeason_end_crop_week);
        final String _tmpApp_language;
        if (_cursor.isNull(_cursorIndexOfAppLanguage)) {
          _tmpApp_language = null;
        } else {
          _tmpApp_language = _cursor.getString(_cursorIndexOfAppLanguage);
        }
        _item.setApp_language(_tmpApp_language);
        // Items are appended in cursor order, so the list keeps the row order of the query.
        _result.add(_item);
      }
      // The finally block still runs after this return, closing the cursor before the caller
      // receives the list. The entities hold only strings and an int copied out of the cursor, so
      // they stay usable after it closes.
      return _result;
    } finally {
      // The cursor is closed before its query goes back to the pool, on success and on exception
      // alike.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rows must match both crop_id and p_crop_id, and more than one can match, hence the list. A
   * null for either argument binds NULL, and "= NULL" is never true, so the result is then empty.
   */
  @Override
  public List<ProfileOfflineData> getOfflineProfile(final String crop_id, final String p_crop_id) {
    // Like getAll, this query has no ORDER BY. When several rows match both IDs, their positions
    // in the list carry no meaning.
    final String _sql = "Select * from  ProfileOfflineData where crop_id=? AND p_crop_id = ?";
    // The pooled query is sized for the two placeholders bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // getOfflineProfile("7", "2") binds 7 to crop_id and 2 to p_crop_id. A row with crop_id 7 and
    // p_crop_id 3 is left out here, though getOfflineProfileCropId("7") would include it.
    int _argIndex = 1;
    if (crop_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, crop_id);
    }
    _argIndex = 2;
    if (p_crop_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, p_crop_id);
    }
    // Both arguments are bound before the blocking check, so a rejected call still releases
    // nothing that was opened; the cursor doesn't exist yet.
    __db.assertNotSuspendingTransaction();
    // From this point the cursor is closed by the finally below on every path, including when a
    // column lookup throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Because columns are found by name, their physical order in the table has no effect on this
      // mapping.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "field_id");
      final int _cursorIndexOfFieldSize = CursorUtil.getColumnIndexOrThrow(_cursor, "field_size");
      final int _cursorIndexOfPCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_crop_id");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
      final int _cursorIndexOfIsSowingDone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sowing_done");
      final int _cursorIndexOfSowingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowing_date");
      final int _cursorIndexOfExpectedSowingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expected_sowing_date");
      final int _cursorIndexOfSeedType = CursorUtil.getColumnIndexOrThrow(_cursor, "seed_type");
      final int _cursorIndexOfAreaUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "area_unit");
      final int _cursorIndexOfCropStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_status");
      final int _cursorIndexOfSeasonFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "season_feedback");
      final int _cursorIndexOfSeasonEndCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "season_end_crop_week");
      final int _cursorIndexOfAppLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "app_language");
      final List<ProfileOfflineData> _result = new ArrayList<ProfileOfflineData>(_cursor.getCount());
      // Each matching row becomes one new entity carrying all 21 columns, not only the two that
      // were filtered on.
      while(_cursor.moveToNext()) {
        final ProfileOfflineData _item;
        _item = new ProfileOfflineData();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _item.setLastName(_tmpLastName);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.setCountry(_tmpCountry);
        final String _tmpFieldId;
        if (_cursor.isNull(_cursorIndexOfFieldId)) {
          _tmpFieldId = null;
        } else {
          _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
        }
        _item.setFieldId(_tmpFieldId);
        final String _tmpFieldSize;
        if (_cursor.isNull(_cursorIndexOfFieldSize)) {
          _tmpFieldSize = null;
        } else {
          _tmpFieldSize = _cursor.getString(_cursorIndexOfFieldSize);
        }
        _item.setFieldSize(_tmpFieldSize);
        final String _tmpP_crop_id;
        if (_cursor.isNull(_cursorIndexOfPCropId)) {
          _tmpP_crop_id = null;
        } else {
          _tmpP_crop_id = _cursor.getString(_cursorIndexOfPCropId);
        }
        _item.setP_crop_id(_tmpP_crop_id);
        final String _tmpCrop_id;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmpCrop_id = null;
        } else {
          _tmpCrop_id = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCrop_id(_tmpCrop_id);
        final String _tmpIs_sowing_done;
        if (_cursor.isNull(_cursorIndexOfIsSowingDone)) {
          _tmpIs_sowing_done = null;
        } else {
          _tmpIs_sowing_done = _cursor.getString(_cursorIndexOfIsSowingDone);
        }
        _item.setIs_sowing_done(_tmpIs_sowing_done);
        final String _tmpSowingDate;
        if (_cursor.isNull(_cursorIndexOfSowingDate)) {
          _tmpSowingDate = null;
        } else {
          _tmpSowingDate = _cursor.getString(_cursorIndexOfSowingDate);
        }
        _item.setSowingDate(_tmpSowingDate);
        final String _tmpExpectedSowingDate;
        if (_cursor.isNull(_cursorIndexOfExpectedSowingDate)) {
          _tmpExpectedSowingDate = null;
        } else {
          _tmpExpectedSowingDate = _cursor.getString(_cursorIndexOfExpectedSowingDate);
        }
        _item.setExpectedSowingDate(_tmpExpectedSowingDate);
        final String _tmpSeedType;
        if (_cursor.isNull(_cursorIndexOfSeedType)) {
          _tmpSeedType = null;
        } else {
          _tmpSeedType = _cursor.getString(_cursorIndexOfSeedType);
        }
        _item.setSeedType(_tmpSeedType);
        final String _tmpArea_unit;
        if (_cursor.isNull(_cursorIndexOfAreaUnit)) {
          _tmpArea_unit = null;
        } else {
          _tmpArea_unit = _cursor.getString(_cursorIndexOfAreaUnit);
        }
        _item.setArea_unit(_tmpArea_unit);
        final String _tmpCrop_status;
        if (_cursor.isNull(_cursorIndexOfCropStatus)) {
          _tmpCrop_status = null;
        } else {
          _tmpCrop_status = _cursor.getString(_cursorIndexOfCropStatus);
        }
        _item.setCrop_status(_tmpCrop_status);
        final String _tmpSeason_feedback;
        if (_cursor.isNull(_cursorIndexOfSeasonFeedback)) {
          _tmpSeason_feedback = null;
        } else {
          _tmpSeason_feedback = _cursor.getString(_cursorIndexOfSeasonFeedback);
        }
        _item.setSeason_feedback(_tmpSeason_feedback);
        final String _tmpSeason_end_crop_week;
        if (_cursor.isNull(_cursorIndexOfSeasonEndCropWeek)) {
          _tmpSeason_end_crop_week = null;
        } else {
          _tmpSeason_end_crop_week = _cursor.getString(_cursorIndexOfSeasonEndCropWeek);
        }
        _item.setSeason_end_crop_week(_tmpSeason_end_crop_week);
        final String _tmpApp_language;
        if (_cursor.isNull(_cursorIndexOfAppLanguage)) {
          _tmpApp_language = null;
        } else {
          _tmpApp_language = _cursor.getString(_cursorIndexOfAppLanguage);
        }
        _item.setApp_language(_tmpApp_language);
        _result.add(_item);
      }
      // An empty list, never null, comes back when no row has both IDs.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters on crop_id only, so rows for any p_crop_id come back. A null crop_id returns an empty
   * list for the same NULL-comparison reason.
   */
  @Override
  public List<ProfileOfflineData> getOfflineProfileCropId(final String crop_id) {
    // For any crop_id, this method returns every row that getOfflineProfile would return for that
    // crop_id with any p_crop_id, since it applies one condition fewer.
    final String _sql = "Select * from  ProfileOfflineData where crop_id=?";
    // The pooled query is sized for its single placeholder and returned in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Position 1 is the only ? in this SQL.
    int _argIndex = 1;
    if (crop_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, crop_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // If any of these 21 names is missing from the result, the lookup throws here. The finally
      // block still closes the cursor and releases the pooled query.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "field_id");
      final int _cursorIndexOfFieldSize = CursorUtil.getColumnIndexOrThrow(_cursor, "field_size");
      final int _cursorIndexOfPCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_crop_id");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
      final int _cursorIndexOfIsSowingDone = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sowing_done");
      final int _cursorIndexOfSowingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowing_date");
      final int _cursorIndexOfExpectedSowingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expected_sowing_date");
      final int _cursorIndexOfSeedType = CursorUtil.getColumnIndexOrThrow(_cursor, "seed_type");
      final int _cursorIndexOfAreaUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "area_unit");
      final int _cursorIndexOfCropStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_status");
      final int _cursorIndexOfSeasonFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "season_feedback");
      final int _cursorIndexOfSeasonEndCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "season_end_crop_week");
      final int _cursorIndexOfAppLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "app_language");
      // The starting capacity equals the number of matching rows, for example 3 when three rows
      // share the crop_id, so the list never has to grow while it fills.
      final List<ProfileOfflineData> _result = new ArrayList<ProfileOfflineData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProfileOfflineData _item;
        _item = new ProfileOfflineData();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _item.setLastName(_tmpLastName);
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        _item.setCountry(_tmpCountry);
        final String _tmpFieldId;
        if (_cursor.isNull(_cursorIndexOfFieldId)) {
          _tmpFieldId = null;
        } else {
          _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
        }
        _item.setFieldId(_tmpFieldId);
        final String _tmpFieldSize;
        if (_cursor.isNull(_cursorIndexOfFieldSize)) {
          _tmpFieldSize = null;
        } else {
          _tmpFieldSize = _cursor.getString(_cursorIndexOfFieldSize);
        }
        _item.setFieldSize(_tmpFieldSize);
        final String _tmpP_crop_id;
        if (_cursor.isNull(_cursorIndexOfPCropId)) {
          _tmpP_crop_id = null;
        } else {
          _tmpP_crop_id = _cursor.getString(_cursorIndexOfPCropId);
        }
        _item.setP_crop_id(_tmpP_crop_id);
        final String _tmpCrop_id;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmpCrop_id = null;
        } else {
          _tmpCrop_id = _cursor.getString(_cursorIndexOfCropId);
        }
        // Every returned item's crop_id equals the argument, because a row with a NULL crop_id can
        // never satisfy the filter.
        _item.setCrop_id(_tmpCrop_id);
        final String _tmpIs_sowing_done;
        if (_cursor.isNull(_cursorIndexOfIsSowingDone)) {
          _tmpIs_sowing_done = null;
        } else {
          _tmpIs_sowing_done = _cursor.getString(_cursorIndexOfIsSowingDone);
        }
        _item.setIs_sowing_done(_tmpIs_sowing_done);
        final String _tmpSowingDate;
        if (_cursor.isNull(_cursorIndexOfSowingDate)) {
          _tmpSowingDate = null;
        } else {
          _tmpSowingDate = _cursor.getString(_cursorIndexOfSowingDate);
        }
        _item.setSowingDate(_tmpSowingDate);
        final String _tmpExpectedSowingDate;
        if (_cursor.isNull(_cursorIndexOfExpectedSowingDate)) {
          _tmpExpectedSowingDate = null;
        } else {
          _tmpExpectedSowingDate = _cursor.getString(_cursorIndexOfExpectedSowingDate);
        }
        _item.setExpectedSowingDate(_tmpExpectedSowingDate);
        final String _tmpSeedType;
        if (_cursor.isNull(_cursorIndexOfSeedType)) {
          _tmpSeedType = null;
        } else {
          _tmpSeedType = _cursor.getString(_cursorIndexOfSeedType);
        }
        _item.setSeedType(_tmpSeedType);
        final String _tmpArea_unit;
        if (_cursor.isNull(_cursorIndexOfAreaUnit)) {
          _tmpArea_unit = null;
        } else {
          _tmpArea_unit = _cursor.getString(_cursorIndexOfAreaUnit);
        }
        _item.setArea_unit(_tmpArea_unit);
        final String _tmpCrop_status;
        if (_cursor.isNull(_cursorIndexOfCropStatus)) {
          _tmpCrop_status = null;
        } else {
          _tmpCrop_status = _cursor.getString(_cursorIndexOfCropStatus);
        }
        _item.setCrop_status(_tmpCrop_status);
        final String _tmpSeason_feedback;
        if (_cursor.isNull(_cursorIndexOfSeasonFeedback)) {
          _tmpSeason_feedback = null;
        } else {
          _tmpSeason_feedback = _cursor.getString(_cursorIndexOfSeasonFeedback);
        }
        _item.setSeason_feedback(_tmpSeason_feedback);
        final String _tmpSeason_end_crop_week;
        if (_cursor.isNull(_cursorIndexOfSeasonEndCropWeek)) {
          _tmpSeason_end_crop_week = null;
        } else {
          _tmpSeason_end_crop_week = _cursor.getString(_cursorIndexOfSeasonEndCropWeek);
        }
        _item.setSeason_end_crop_week(_tmpSeason_end_crop_week);
        final String _tmpApp_language;
        if (_cursor.isNull(_cursorIndexOfAppLanguage)) {
          _tmpApp_language = null;
        } else {
          _tmpApp_language = _cursor.getString(_cursorIndexOfAppLanguage);
        }
        _item.setApp_language(_tmpApp_language);
        _result.add(_item);
      }
      // The list holds rows for every p_crop_id stored under this crop_id, in cursor order.
      return _result;
    } finally {
      // The cursor is closed on every path, including when a row read throws partway through the
      // loop.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column maps to a String or int field.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList returns an immutable list, so callers can read this result but can't
    // add to it.
    return Collections.emptyList();
  }
}
