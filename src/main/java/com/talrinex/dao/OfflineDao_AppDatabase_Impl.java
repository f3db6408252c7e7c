/*
 * Implements OfflineDao over a RoomDatabase with one insertion adapter and two shared delete
 * statements. All three are built once in the constructor and reused on every call. Writes bind
 * each OfflineData field to its column position and store the image path list as one converted
 * string. Each write runs in a transaction that commits only when the statement finishes without
 * throwing. getAllData runs a pooled query, maps every row back through the setters and
 * ListConverters.fromString, and closes the cursor and releases the query on every path.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.OfflineData;
import com.talrinex.controller.ListConverters;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class OfflineDao_AppDatabase_Impl implements OfflineDao {
  /**
   * The database that every statement and transaction in this class runs on.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement for OfflineData rows. insertAll hands it the whole list.
   */
  private final EntityInsertionAdapter<OfflineData> __insertionAdapterOfOfflineData;

  /**
   * Cached statement that empties the table. Each acquire must be paired with a release, as
   * nukeTable does.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  /**
   * Cached statement with one placeholder for deleteByCropId. Its argument is rebound on every
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCropId;

  /**
   * Only creates the adapter and the statement holders. No row is read or written until a DAO
   * method runs.
   */
  public OfflineDao_AppDatabase_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The adapter reuses its insert statement and calls bind once for each element passed to
    // insert.
    this.__insertionAdapterOfOfflineData = new EntityInsertionAdapter<OfflineData>(__db) {
      @Override
      public String createQuery() {
        // The query writes 16 columns. nullif turns an _id of 0 into NULL, so 0 is never stored as
        // an id. A row that clashes with an existing unique key replaces the stored row instead of
        // aborting the insert.
        return "INSERT OR REPLACE INTO `OfflineData`(`_id`,`keyWord`,`problemRelated`,`picture_area`,`description`,`latitude`,`longitude`,`created_on`,`crop_age`,`season_id`,`crop_id`,`p_crop_id`,`display_name`,`is_viewd`,`recording_local_path`,`imagesPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one value per placeholder in column order: position 1 is _id as a long, and
      // positions 2 to 15 are the string getters, each bound as NULL when the getter returns null.
      // For example, an item with _id 0 and only crop_id set binds 0 (which nullif turns into
      // NULL), NULL at every position except 11, and the converted image list at 16.
      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineData value) {
        stmt.bindLong(1, value.get_id());
        if (value.getKeyWord() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKeyWord());
        }
        if (value.getProblemRelated() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProblemRelated());
        }
        if (value.getPicture_area() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPicture_area());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLongitude());
        }
        if (value.getCreated_on() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreated_on());
        }
        if (value.getCrop_age() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCrop_age());
        }
        if (value.getSeason_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSeason_id());
        }
        if (value.getCrop_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCrop_id());
        }
        if (value.getP_crop_id() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getP_crop_id());
        }
        if (value.getDisplay_name() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDisplay_name());
        }
        if (value.getIs_viewd() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIs_viewd());
        }
        if (value.getRecording_local_path() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRecording_local_path());
        }
        // The image list is stored as the one string that ListConverters.fromArrayLisr returns.
        // When that result is null, the column gets NULL instead.
        final String _tmp = ListConverters.fromArrayLisr(value.getImagesPath());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp);
        }
      }
    };
    // Has no WHERE clause and no placeholders, so it clears the whole table each time it runs.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineData";
        return _query;
      }
    };
    // Its single placeholder is filled by deleteByCropId just before execution.
    this.__preparedStmtOfDeleteByCropId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineData WHERE crop_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<OfflineData> companyList) {
    // The whole list goes through one transaction. If any row throws, setTransactionSuccessful is
    // never reached, and the transaction ends unmarked in the finally block.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per element in list order. An empty list
      // writes nothing but still commits.
      __insertionAdapterOfOfflineData.insert(companyList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so it is handed back whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // Affects every row. The count of deleted rows returned here is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public void deleteByCropId(final String cropId) {
    // Unlike insertAll, this acquires a cached statement, so the finally must both end the
    // transaction and release it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCropId.acquire();
    __db.beginTransaction();
    try {
      // Binding happens inside the try, so a failing bind still ends the transaction and returns
      // the statement. A null cropId binds NULL, and crop_id = NULL matches no row, so nothing is
      // removed.
      if (cropId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, cropId);
      }
      // Removes every row whose crop_id equals the argument. Zero matches is not an error, and the
      // transaction still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCropId.release(_stmt);
    }
  }

  /**
   * Reads the whole table in one pass without opening a transaction.
   */
  @Override
  public List<OfflineData> getAllData() {
    final String _sql = "Select * from  OfflineData";
    // 0 is the number of placeholders, which matches the SQL because it has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // All 16 column positions are resolved by name once, before the loop. A renamed or missing
      // column throws here instead of feeding items the wrong data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfKeyWord = _cursor.getColumnIndexOrThrow("keyWord");
      final int _cursorIndexOfProblemRelated = _cursor.getColumnIndexOrThrow("problemRelated");
      final int _cursorIndexOfPictureArea = _cursor.getColumnIndexOrThrow("picture_area");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("created_on");
      final int _cursorIndexOfCropAge = _cursor.getColumnIndexOrThrow("crop_age");
      final int _cursorIndexOfSeasonId = _cursor.getColumnIndexOrThrow("season_id");
      final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("crop_id");
      final int _cursorIndexOfPCropId = _cursor.getColumnIndexOrThrow("p_crop_id");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("display_name");
      final int _cursorIndexOfIsViewd = _cursor.getColumnIndexOrThrow("is_viewd");
      final int _cursorIndexOfRecordingLocalPath = _cursor.getColumnIndexOrThrow("recording_local_path");
      final int _cursorIndexOfImagesPath = _cursor.getColumnIndexOrThrow("imagesPath");
      // The list is sized to the row count. An empty table returns an empty list, never null.
      final List<OfflineData> _result = new ArrayList<OfflineData>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits each row once and skips
      // entirely when the cursor is empty.
      while(_cursor.moveToNext()) {
        final OfflineData _item;
        // Each row gets a new OfflineData from the no-argument constructor, filled by setters for
        // all 16 columns.
        _item = new OfflineData();
        _item.set_id(_cursor.getInt(_cursorIndexOfId));
        _item.setKeyWord(_cursor.getString(_cursorIndexOfKeyWord));
        _item.setProblemRelated(_cursor.getString(_cursorIndexOfProblemRelated));
        _item.setPicture_area(_cursor.getString(_cursorIndexOfPictureArea));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setLatitude(_cursor.getString(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getString(_cursorIndexOfLongitude));
        _item.setCreated_on(_cursor.getString(_cursorIndexOfCreatedOn));
        _item.setCrop_age(_cursor.getString(_cursorIndexOfCropAge));
        _item.setSeason_id(_cursor.getString(_cursorIndexOfSeasonId));
        _item.setCrop_id(_cursor.getString(_cursorIndexOfCropId));
        _item.setP_crop_id(_cursor.getString(_cursorIndexOfPCropId));
        _item.setDisplay_name(_cursor.getString(_cursorIndexOfDisplayName));
        _item.setIs_viewd(_cursor.getString(_cursorIndexOfIsViewd));
        _item.setRecording_local_path(_cursor.getString(_cursorIndexOfRecordingLocalPath));
        // Converted separately because the column holds one string while the field is an
        // ArrayList.
        final ArrayList<String> _tmpImagesPath;
        final String _tmp;
        // Reading back depends on ListConverters.fromString accepting exactly what fromArrayLisr
        // wrote. Changing one converter without the other breaks rows that are already stored.
        _tmp = _cursor.getString(_cursorIndexOfImagesPath);
        _tmpImagesPath = ListConverters.fromString(_tmp);
        _item.setImagesPath(_tmpImagesPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs even when a column lookup or conversion throws, so the cursor is always closed.
      _cursor.close();
      // Released after the cursor is closed, so the pooled query is not reused while its cursor is
      // still open.
      _statement.release();
    }
  }

  /**
   * Reports no converter classes. ListConverters is called directly in bind and getAllData
   * instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
