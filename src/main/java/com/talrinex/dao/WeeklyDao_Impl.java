/*
 * Stores and reads WeeklyAdvisoryData rows for the WeeklyDao interface, sending every call through
 * the __db object given to the constructor. The constructor builds two reusable helpers: one holds
 * an INSERT OR REPLACE statement plus the binding of an entity's thirteen values, and the other
 * holds a DELETE of the whole table. insertAll and nukeTable wrap their single statement in
 * beginTransaction, setTransactionSuccessful and endTransaction. The two lookup methods run a
 * plain query and map at most one row back into a WeeklyAdvisoryData. The insert column list, the
 * bind positions and the argument order in the readers are each written out by hand and must stay
 * aligned.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.WeeklyAdvisoryData;

import d.t.c_2;
import d.t.e_2;
import d.t.g_2;
import d.t.h_2;
import d.v.a.f_2;
import d.v.a.g.d_2;

import java.util.List;

public final class WeeklyDao_Impl implements WeeklyDao {
  /**
   * Every transaction and query in this class goes through this one object, which is assigned only
   * in the constructor.
   */
  private final e_2 __db;

  /**
   * Built once in the constructor and reused by each insertAll call; it pairs the SQL from
   * createQuery with the per-row bind below.
   */
  private final c_2<WeeklyAdvisoryData> __insertionAdapterOfWeeklyAdvisoryData;

  /**
   * Holds the table-wide DELETE; nukeTable takes a statement from it with acquire and hands it
   * back with release.
   */
  private final h_2 __preparedStmtOfNukeTable;

  public WeeklyDao_Impl(e_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeeklyAdvisoryData = new c_2<WeeklyAdvisoryData>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that collides with an existing unique key replaces that
        // row instead of failing. nullif(?, 0) writes an _id of 0 as NULL, so an entity with _id 0
        // stores NULL in that column while _id 7 stores 7.
        return "INSERT OR REPLACE INTO `WeeklyAdvisoryData`(`_id`,`cropWeek`,`cropId`,`pcropId`,`stageName`,`image_path`,`generalAdvisory`,`advisoryImages`,`chemicalNeeds`,`diasesData`,`pestData`,`nutritionData`,`keyword_advisory`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, WeeklyAdvisoryData value) {
        final d_2 statement = (d_2) stmt;
        statement.c.bindLong(1, value.get_id());
        statement.c.bindLong(2, value.getCropWeek());
        // Each String field uses bindNull when its getter returns null and bindString otherwise,
        // so a missing value is stored as SQL NULL rather than as text.
        if (value.getCropId() == null) {
          statement.c.bindNull(3);
        } else {
          statement.c.bindString(3, value.getCropId());
        }
        if (value.getPcropId() == null) {
          statement.c.bindNull(4);
        } else {
          statement.c.bindString(4, value.getPcropId());
        }
        if (value.getStageName() == null) {
          statement.c.bindNull(5);
        } else {
          statement.c.bindString(5, value.getStageName());
        }
        if (value.getImage_path() == null) {
          statement.c.bindNull(6);
        } else {
          statement.c.bindString(6, value.getImage_path());
        }
        if (value.getGeneralAdvisory() == null) {
          statement.c.bindNull(7);
        } else {
          statement.c.bindString(7, value.getGeneralAdvisory());
        }
        if (value.getAdvisoryImages() == null) {
          statement.c.bindNull(8);
        } else {
          statement.c.bindString(8, value.getAdvisoryImages());
        }
        if (value.getChemicalNeeds() == null) {
          statement.c.bindNull(9);
        } else {
          statement.c.bindString(9, value.getChemicalNeeds());
        }
        if (value.getDiasesData() == null) {
          statement.c.bindNull(10);
        } else {
          statement.c.bindString(10, value.getDiasesData());
        }
        if (value.getPestData() == null) {
          statement.c.bindNull(11);
        } else {
          statement.c.bindString(11, value.getPestData());
        }
        if (value.getNutritionData() == null) {
          statement.c.bindNull(12);
        } else {
          statement.c.bindString(12, value.getNutritionData());
        }
        if (value.getKeyword_advisory() == null) {
          statement.c.bindNull(13);
        } else {
          statement.c.bindString(13, value.getKeyword_advisory());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new h_2(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in WeeklyAdvisoryData is removed.
        final String _query = "DELETE FROM WeeklyAdvisoryData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<WeeklyAdvisoryData> learnItems) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWeeklyAdvisoryData.insert(learnItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The statement is acquired before the transaction starts and released in finally after
    // endTransaction, so it goes back to the helper even when the delete throws.
    final f_2 _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      ((d.v.a.g.e_2) _stmt).d();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public WeeklyAdvisoryData getWeeklyAdvisoryByCropWeek(int cropweek,String crop_id) {
    final String _sql = "Select * from  WeeklyAdvisoryData where cropWeek = ? AND cropId = ?";
    final g_2 _statement = g_2.j(_sql, 2);
    int _argIndex = 1;
    _statement.o(_argIndex, cropweek);
    _argIndex = 2;
    // A null crop_id takes a separate binding call instead of the String one.
    if (crop_id == null) {
      _statement.v(_argIndex);
    } else {
      _statement.x(_argIndex, crop_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are located by name, so the indexes do not depend on the column order of SELECT *,
      // and a missing column throws instead of reading the wrong slot.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCropWeek = _cursor.getColumnIndexOrThrow("cropWeek");
      final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("cropId");
      final int _cursorIndexOfPcropId = _cursor.getColumnIndexOrThrow("pcropId");
      final int _cursorIndexOfStageName = _cursor.getColumnIndexOrThrow("stageName");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfGeneralAdvisory = _cursor.getColumnIndexOrThrow("generalAdvisory");
      final int _cursorIndexOfAdvisoryImages = _cursor.getColumnIndexOrThrow("advisoryImages");
      final int _cursorIndexOfChemicalNeeds = _cursor.getColumnIndexOrThrow("chemicalNeeds");
      final int _cursorIndexOfDiasesData = _cursor.getColumnIndexOrThrow("diasesData");
      final int _cursorIndexOfPestData = _cursor.getColumnIndexOrThrow("pestData");
      final int _cursorIndexOfNutritionData = _cursor.getColumnIndexOrThrow("nutritionData");
      final int _cursorIndexOfKeywordAdvisory = _cursor.getColumnIndexOrThrow("keyword_advisory");
      final WeeklyAdvisoryData _result;
      // moveToFirst is false for an empty result, and that is the only path that yields null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCropWeek;
        _tmpCropWeek = _cursor.getInt(_cursorIndexOfCropWeek);
        final String _tmpCropId;
        _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
        final String _tmpPcropId;
        _tmpPcropId = _cursor.getString(_cursorIndexOfPcropId);
        final String _tmpStageName;
        _tmpStageName = _cursor.getString(_cursorIndexOfStageName);
        final String _tmpImage_path;
        _tmpImage_path = _cursor.getString(_cursorIndexOfImagePath);
        final String _tmpGeneralAdvisory;
        _tmpGeneralAdvisory = _cursor.getString(_cursorIndexOfGeneralAdvisory);
        final String _tmpAdvisoryImages;
        _tmpAdvisoryImages = _cursor.getString(_cursorIndexOfAdvisoryImages);
        final String _tmpChemicalNeeds;
        _tmpChemicalNeeds = _cursor.getString(_cursorIndexOfChemicalNeeds);
        final String _tmpDiasesData;
        _tmpDiasesData = _cursor.getString(_cursorIndexOfDiasesData);
        final String _tmpPestData;
        _tmpPestData = _cursor.getString(_cursorIndexOfPestData);
        final String _tmpNutritionData;
        _tmpNutritionData = _cursor.getString(_cursorIndexOfNutritionData);
        final String _tmpKeyword_advisory;
        _tmpKeyword_advisory = _cursor.getString(_cursorIndexOfKeywordAdvisory);
        // Values are passed in the table's column order, with _id first and keyword_advisory last.
        _result = new WeeklyAdvisoryData(_tmpId,_tmpCropWeek,_tmpCropId,_tmpPcropId,_tmpStageName,_tmpImage_path,_tmpGeneralAdvisory,_tmpAdvisoryImages,_tmpChemicalNeeds,_tmpDiasesData,_tmpPestData,_tmpNutritionData,_tmpKeyword_advisory);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor whether the mapping succeeds or
      // getColumnIndexOrThrow throws.
      _cursor.close();
      _statement.B();
    }
  }

  @Override
  public WeeklyAdvisoryData getWeeklyAdvisoryByCropWeek() {
    final String _sql = "Select * from  WeeklyAdvisoryData";
    // There are zero placeholders, so nothing is bound before the query runs.
    final g_2 _statement = g_2.j(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCropWeek = _cursor.getColumnIndexOrThrow("cropWeek");
      final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("cropId");
      final int _cursorIndexOfPcropId = _cursor.getColumnIndexOrThrow("pcropId");
      final int _cursorIndexOfStageName = _cursor.getColumnIndexOrThrow("stageName");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfGeneralAdvisory = _cursor.getColumnIndexOrThrow("generalAdvisory");
      final int _cursorIndexOfAdvisoryImages = _cursor.getColumnIndexOrThrow("advisoryImages");
      final int _cursorIndexOfChemicalNeeds = _cursor.getColumnIndexOrThrow("chemicalNeeds");
      final int _cursorIndexOfDiasesData = _cursor.getColumnIndexOrThrow("diasesData");
      final int _cursorIndexOfPestData = _cursor.getColumnIndexOrThrow("pestData");
      final int _cursorIndexOfNutritionData = _cursor.getColumnIndexOrThrow("nutritionData");
      final int _cursorIndexOfKeywordAdvisory = _cursor.getColumnIndexOrThrow("keyword_advisory");
      final WeeklyAdvisoryData _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpCropWeek;
        _tmpCropWeek = _cursor.getInt(_cursorIndexOfCropWeek);
        final String _tmpCropId;
        _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
        final String _tmpPcropId;
        _tmpPcropId = _cursor.getString(_cursorIndexOfPcropId);
        final String _tmpStageName;
        _tmpStageName = _cursor.getString(_cursorIndexOfStageName);
        final String _tmpImage_path;
        _tmpImage_path = _cursor.getString(_cursorIndexOfImagePath);
        final String _tmpGeneralAdvisory;
        _tmpGeneralAdvisory = _cursor.getString(_cursorIndexOfGeneralAdvisory);
        final String _tmpAdvisoryImages;
        _tmpAdvisoryImages = _cursor.getString(_cursorIndexOfAdvisoryImages);
        final String _tmpChemicalNeeds;
        _tmpChemicalNeeds = _cursor.getString(_cursorIndexOfChemicalNeeds);
        final String _tmpDiasesData;
        _tmpDiasesData = _cursor.getString(_cursorIndexOfDiasesData);
        final String _tmpPestData;
        _tmpPestData = _cursor.getString(_cursorIndexOfPestData);
        final String _tmpNutritionData;
        _tmpNutritionData = _cursor.getString(_cursorIndexOfNutritionData);
        final String _tmpKeyword_advisory;
        _tmpKeyword_advisory = _cursor.getString(_cursorIndexOfKeywordAdvisory);
        _result = new WeeklyAdvisoryData(_tmpId,_tmpCropWeek,_tmpCropId,_tmpPcropId,_tmpStageName,_tmpImage_path,_tmpGeneralAdvisory,_tmpAdvisoryImages,_tmpChemicalNeeds,_tmpDiasesData,_tmpPestData,_tmpNutritionData,_tmpKeyword_advisory);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // This is the same cleanup as in the overload: the cursor is closed even if mapping throws.
      _cursor.close();
      _statement.B();
    }
  }
}
