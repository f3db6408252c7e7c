/*
 * Writes, clears and reads WeeklyAdvisoryData rows through Room for the WeeklyDao interface.
 * Construction prepares two reusable pieces on the given database: an insert-or-replace adapter
 * that binds all thirteen entity properties to numbered parameters, and a shared DELETE of the
 * whole table. insertAll and nukeTable each wrap their statement in a transaction. The two lookups
 * run a SELECT, copy at most the first cursor row into a new WeeklyAdvisoryData and return null
 * when the result is empty. Every statement or cursor taken is released or closed in a finally
 * block, so the pooled objects are returned whether the work succeeds or throws.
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

import com.talrinex.data.WeeklyAdvisoryData;

import java.util.Collections;
import java.util.List;

/**
 * Its only state is the three final fields set in the constructor, so calls share nothing besides
 * the database and its two prepared statements.
 */
public final class WeeklyDao_AppDatabase_Impl implements WeeklyDao {
  /**
   * Database every call uses; the insert adapter and the shared delete are tied to this same
   * instance.
   */
  private final RoomDatabase db;

  /**
   * Compiled once and rebound per entity, so inserting a list reuses one prepared statement
   * instead of preparing the SQL again for each row.
   */
  private final EntityInsertionAdapter<WeeklyAdvisoryData> __insertionAdapterOfWeeklyAdvisoryData;

  /**
   * Shared delete statement that must be acquired before use and released afterwards so later
   * calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public WeeklyDao_AppDatabase_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfWeeklyAdvisoryData = new EntityInsertionAdapter<WeeklyAdvisoryData>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a key collision delete the old row and store the new one. nullif(?, 0)
        // turns an id of 0 into NULL, so _id 0 is never stored as the key 0. An id of 12 is
        // written as 12 and overwrites any row already holding 12.
        return "INSERT OR REPLACE INTO `WeeklyAdvisoryData` (`_id`,`cropWeek`,`cropId`,`pcropId`,`stageName`,`image_path`,`generalAdvisory`,`advisoryImages`,`chemicalNeeds`,`diasesData`,`pestData`,`nutritionData`,`keyword_advisory`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WeeklyAdvisoryData value) {
        // Index 1 is _id and 2 is cropWeek, and 3 through 13 follow the text columns in the order
        // the query lists them. The two must stay in step whenever a column changes.
        statement.bindLong(1, value.get_id());
        statement.bindLong(2, value.getCropWeek());
        // A null text property is bound as SQL NULL, so the stored column holds NULL rather than
        // some substitute string.
        if (value.getCropId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCropId());
        }
        if (value.getPcropId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPcropId());
        }
        if (value.getStageName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getStageName());
        }
        if (value.getImage_path() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getImage_path());
        }
        if (value.getGeneralAdvisory() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getGeneralAdvisory());
        }
        if (value.getAdvisoryImages() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getAdvisoryImages());
        }
        if (value.getChemicalNeeds() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getChemicalNeeds());
        }
        if (value.getDiasesData() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getDiasesData());
        }
        if (value.getPestData() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getPestData());
        }
        if (value.getNutritionData() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getNutritionData());
        }
        if (value.getKeyword_advisory() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getKeyword_advisory());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause and no parameters: every run empties the whole table.
        final String _query = "DELETE FROM WeeklyAdvisoryData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<WeeklyAdvisoryData> weeklyAdvisoryData) {
    // Room verifies that this blocking method is not being called from within a suspending
    // transaction.
    db.assertNotSuspendingTransaction();
    // All rows go in under one transaction. An exception on any element skips
    // setTransactionSuccessful, and endTransaction then rolls back the earlier rows, so a batch
    // lands whole or not at all. An empty list commits with nothing written.
    db.beginTransaction();
    try {
      // Each list element is bound through bind above and executed on the same compiled statement.
      __insertionAdapterOfWeeklyAdvisoryData.insert(weeklyAdvisoryData);
      db.setTransactionSuccessful();
    } finally {
      // Runs on every exit; the transaction commits only when setTransactionSuccessful was reached
      // before it.
      db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in the outer finally, so it
    // returns to the pool even if the delete or the commit fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      db.beginTransaction();
      try {
        // The returned count of deleted rows is not used.
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public WeeklyAdvisoryData getWeeklyAdvisoryByCropWeek(final int cropWeek, final String cropId) {
    // Placeholders are cropWeek then cropId; acquire receives 2 so the pooled query reserves both
    // argument slots.
    final String _sql = "Select * from  WeeklyAdvisoryData where cropWeek = ? AND cropId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cropWeek);
    _argIndex = 2;
    // Binding NULL makes the test cropId = NULL, which never matches in SQL. A null cropId
    // therefore always produces a null result.
    if (cropId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cropId);
    }
    db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than copied, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Each column index is resolved by name once; if the result lacks a column, an exception is
      // thrown before any value is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "cropWeek");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
      final int _cursorIndexOfStageName = CursorUtil.getColumnIndexOrThrow(_cursor, "stageName");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfGeneralAdvisory = CursorUtil.getColumnIndexOrThrow(_cursor, "generalAdvisory");
      final int _cursorIndexOfAdvisoryImages = CursorUtil.getColumnIndexOrThrow(_cursor, "advisoryImages");
      final int _cursorIndexOfChemicalNeeds = CursorUtil.getColumnIndexOrThrow(_cursor, "chemicalNeeds");
      final int _cursorIndexOfDiasesData = CursorUtil.getColumnIndexOrThrow(_cursor, "diasesData");
      final int _cursorIndexOfPestData = CursorUtil.getColumnIndexOrThrow(_cursor, "pestData");
      final int _cursorIndexOfNutritionData = CursorUtil.getColumnIndexOrThrow(_cursor, "nutritionData");
      final int _cursorIndexOfKeywordAdvisory = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword_advisory");
      final WeeklyAdvisoryData _result;
      // Just the first row becomes the result: an empty cursor gives null, and extra matching rows
      // are ignored. With no ORDER BY, SQLite picks which one is first.
      if(_cursor.moveToFirst()) {
        final int _tmp_id;
        // The two int columns are read directly with no isNull check, since the entity stores them
        // as ints.
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCropWeek;
        _tmpCropWeek = _cursor.getInt(_cursorIndexOfCropWeek);
        final String _tmpCropId;
        // Checking isNull first keeps a NULL column as null in the returned object.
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
        final String _tmpStageName;
        if (_cursor.isNull(_cursorIndexOfStageName)) {
          _tmpStageName = null;
        } else {
          _tmpStageName = _cursor.getString(_cursorIndexOfStageName);
        }
        final String _tmpImage_path;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImage_path = null;
        } else {
          _tmpImage_path = _cursor.getString(_cursorIndexOfImagePath);
        }
        final String _tmpGeneralAdvisory;
        if (_cursor.isNull(_cursorIndexOfGeneralAdvisory)) {
          _tmpGeneralAdvisory = null;
        } else {
          _tmpGeneralAdvisory = _cursor.getString(_cursorIndexOfGeneralAdvisory);
        }
        final String _tmpAdvisoryImages;
        if (_cursor.isNull(_cursorIndexOfAdvisoryImages)) {
          _tmpAdvisoryImages = null;
        } else {
          _tmpAdvisoryImages = _cursor.getString(_cursorIndexOfAdvisoryImages);
        }
        final String _tmpChemicalNeeds;
        if (_cursor.isNull(_cursorIndexOfChemicalNeeds)) {
          _tmpChemicalNeeds = null;
        } else {
          _tmpChemicalNeeds = _cursor.getString(_cursorIndexOfChemicalNeeds);
        }
        final String _tmpDiasesData;
        if (_cursor.isNull(_cursorIndexOfDiasesData)) {
          _tmpDiasesData = null;
        } else {
          _tmpDiasesData = _cursor.getString(_cursorIndexOfDiasesData);
        }
        final String _tmpPestData;
        if (_cursor.isNull(_cursorIndexOfPestData)) {
          _tmpPestData = null;
        } else {
          _tmpPestData = _cursor.getString(_cursorIndexOfPestData);
        }
        final String _tmpNutritionData;
        if (_cursor.isNull(_cursorIndexOfNutritionData)) {
          _tmpNutritionData = null;
        } else {
          _tmpNutritionData = _cursor.getString(_cursorIndexOfNutritionData);
        }
        final String _tmpKeyword_advisory;
        if (_cursor.isNull(_cursorIndexOfKeywordAdvisory)) {
          _tmpKeyword_advisory = null;
        } else {
          _tmpKeyword_advisory = _cursor.getString(_cursorIndexOfKeywordAdvisory);
        }
        // Values are passed in table column order, which the entity constructor must also follow
        // or fields get swapped.
        _result = new WeeklyAdvisoryData(_tmp_id,_tmpCropWeek,_tmpCropId,_tmpPcropId,_tmpStageName,_tmpImage_path,_tmpGeneralAdvisory,_tmpAdvisoryImages,_tmpChemicalNeeds,_tmpDiasesData,_tmpPestData,_tmpNutritionData,_tmpKeyword_advisory);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor close and query release run on every exit, including failures during column lookup
      // or reading.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WeeklyAdvisoryData getWeeklyAdvisoryByCropWeek() {
    // Reads the entire table with nothing to filter on and keeps only the row that comes first, or
    // null when the table has no rows.
    final String _sql = "Select * from  WeeklyAdvisoryData";
    // Zero is passed because this query has no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "cropWeek");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
      final int _cursorIndexOfStageName = CursorUtil.getColumnIndexOrThrow(_cursor, "stageName");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfGeneralAdvisory = CursorUtil.getColumnIndexOrThrow(_cursor, "generalAdvisory");
      final int _cursorIndexOfAdvisoryImages = CursorUtil.getColumnIndexOrThrow(_cursor, "advisoryImages");
      final int _cursorIndexOfChemicalNeeds = CursorUtil.getColumnIndexOrThrow(_cursor, "chemicalNeeds");
      final int _cursorIndexOfDiasesData = CursorUtil.getColumnIndexOrThrow(_cursor, "diasesData");
      final int _cursorIndexOfPestData = CursorUtil.getColumnIndexOrThrow(_cursor, "pestData");
      final int _cursorIndexOfNutritionData = CursorUtil.getColumnIndexOrThrow(_cursor, "nutritionData");
      final int _cursorIndexOfKeywordAdvisory = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword_advisory");
      final WeeklyAdvisoryData _result;
      // With no WHERE or ORDER BY, the row returned is whichever one SQLite yields first.
      if(_cursor.moveToFirst()) {
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCropWeek;
        _tmpCropWeek = _cursor.getInt(_cursorIndexOfCropWeek);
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
        final String _tmpStageName;
        if (_cursor.isNull(_cursorIndexOfStageName)) {
          _tmpStageName = null;
        } else {
          _tmpStageName = _cursor.getString(_cursorIndexOfStageName);
        }
        final String _tmpImage_path;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImage_path = null;
        } else {
          _tmpImage_path = _cursor.getString(_cursorIndexOfImagePath);
        }
        final String _tmpGeneralAdvisory;
        if (_cursor.isNull(_cursorIndexOfGeneralAdvisory)) {
          _tmpGeneralAdvisory = null;
        } else {
          _tmpGeneralAdvisory = _cursor.getString(_cursorIndexOfGeneralAdvisory);
        }
        final String _tmpAdvisoryImages;
        if (_cursor.isNull(_cursorIndexOfAdvisoryImages)) {
          _tmpAdvisoryImages = null;
        } else {
          _tmpAdvisoryImages = _cursor.getString(_cursorIndexOfAdvisoryImages);
        }
        final String _tmpChemicalNeeds;
        if (_cursor.isNull(_cursorIndexOfChemicalNeeds)) {
          _tmpChemicalNeeds = null;
        } else {
          _tmpChemicalNeeds = _cursor.getString(_cursorIndexOfChemicalNeeds);
        }
        final String _tmpDiasesData;
        if (_cursor.isNull(_cursorIndexOfDiasesData)) {
          _tmpDiasesData = null;
        } else {
          _tmpDiasesData = _cursor.getString(_cursorIndexOfDiasesData);
        }
        final String _tmpPestData;
        if (_cursor.isNull(_cursorIndexOfPestData)) {
          _tmpPestData = null;
        } else {
          _tmpPestData = _cursor.getString(_cursorIndexOfPestData);
        }
        final String _tmpNutritionData;
        if (_cursor.isNull(_cursorIndexOfNutritionData)) {
          _tmpNutritionData = null;
        } else {
          _tmpNutritionData = _cursor.getString(_cursorIndexOfNutritionData);
        }
        final String _tmpKeyword_advisory;
        if (_cursor.isNull(_cursorIndexOfKeywordAdvisory)) {
          _tmpKeyword_advisory = null;
        } else {
          _tmpKeyword_advisory = _cursor.getString(_cursorIndexOfKeywordAdvisory);
        }
        // Assembled the same way as in the filtered lookup, from the thirteen values just read.
        _result = new WeeklyAdvisoryData(_tmp_id,_tmpCropWeek,_tmpCropId,_tmpPcropId,_tmpStageName,_tmpImage_path,_tmpGeneralAdvisory,_tmpAdvisoryImages,_tmpChemicalNeeds,_tmpDiasesData,_tmpPestData,_tmpNutritionData,_tmpKeyword_advisory);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Prevents a leaked cursor or an unreturned pooled query when reading throws partway.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column maps straight to an int or a String, so no type converter class is
   * required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
