/*
 * Stores and reads WeeklyCropInfo rows in an SQLite table through the RoomDatabase handle given to
 * the constructor. Writes go through an insertion adapter or one of two shared statements. Each
 * write runs inside a transaction that is marked successful only after its statement runs, so an
 * exception thrown before that point rolls the change back. Reads take a pooled query, bind each
 * argument as text or NULL, and copy every cursor row into a new WeeklyCropInfo, finding each
 * column by name. Each statement and query acquired here is released, and each cursor closed, in a
 * finally block so they can be reused by later calls.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.WeeklyCropInfo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements WeeklyCropInfoDao. All SQL and column names live here as literal strings, so they
 * must match the WeeklyCropInfo table exactly or the calls below fail at run time.
 */
@SuppressWarnings("unchecked")
public final class WeeklyCropInfoDao_Impl implements WeeklyCropInfoDao {
  /**
   * The one database every method uses, both for transactions and for running queries.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT used by insertAll, so that a list of entities can be written with
   * a single statement text.
   */
  private final EntityInsertionAdapter<WeeklyCropInfo> __insertionAdapterOfWeeklyCropInfo;

  /**
   * One DELETE statement that is reused across calls through acquire and release instead of being
   * compiled each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  /**
   * The reusable UPDATE for status. Its four placeholders are bound in order: status, cropWeek,
   * cropDay, pcropId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateWeeklyCropStatus;

  /**
   * Only wires the adapter and the statements to the database. No SQL is compiled until a method
   * first acquires or uses them.
   */
  public WeeklyCropInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeeklyCropInfo = new EntityInsertionAdapter<WeeklyCropInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that when a new row clashes with an existing row on a key or
        // unique constraint, the old row is replaced. nullif turns an _id of 0 into NULL, so an
        // object with id 0 is inserted with a NULL _id rather than with the value 0.
        return "INSERT OR REPLACE INTO `WeeklyCropInfo`(`_id`,`cropWeek`,`cropDay`,`isDone`,`cropId`,`pcropId`,`infoTypo`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeeklyCropInfo value) {
        // The order of the binds must match the column list above: 1 is _id, and 2 to 8 are
        // cropWeek through status.
        stmt.bindLong(1, value.get_id());
        // Each nullable text field is bound as SQL NULL when it is null, because bindString does
        // not accept a null value.
        if (value.getCropWeek() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCropWeek());
        }
        if (value.getCropDay() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCropDay());
        }
        if (value.getIsDone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIsDone());
        }
        if (value.getCropId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCropId());
        }
        if (value.getPcropId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPcropId());
        }
        if (value.getInfoTypo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInfoTypo());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WeeklyCropInfo";
        return _query;
      }
    };
    // The WHERE clause compares each value with "=". A NULL argument therefore matches no row,
    // since NULL = NULL is not true in SQL.
    this.__preparedStmtOfUpdateWeeklyCropStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE WeeklyCropInfo SET status = ? WHERE cropWeek =? AND cropDay = ? AND pcropId = ?";
        return _query;
      }
    };
  }

  /**
   * The whole list is written in one transaction, so either every row is stored or, if an insert
   * throws, none are. An empty list commits with no rows changed.
   */
  @Override
  public void insertAll(List<WeeklyCropInfo> news) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWeeklyCropInfo.insert(news);
      // If this call is not reached, endTransaction rolls the work back instead of committing it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row in the table but leaves the table itself in place.
   */
  @Override
  public void nukeTable() {
    // The statement is acquired before the transaction starts and is released only after the
    // transaction ends, so the shared statement is never handed out while it is still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  /**
   * Sets status on every row that matches week, day and pcropId. If nothing matches, nothing
   * changes and no error is raised.
   */
  @Override
  public void updateWeeklyCropStatus(final String status, final String week, final String day,
      final String pcropId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWeeklyCropStatus.acquire();
    __db.beginTransaction();
    try {
      // Each index must follow the order of the placeholders in the UPDATE. For example, status
      // goes to 1 because it is the SET value, and pcropId goes to 4.
      int _argIndex = 1;
      if (status == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, status);
      }
      _argIndex = 2;
      if (week == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, week);
      }
      _argIndex = 3;
      if (day == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, day);
      }
      _argIndex = 4;
      if (pcropId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pcropId);
      }
      // executeUpdateDelete returns the count of changed rows, but that count is discarded here,
      // so a caller cannot tell whether any row was updated.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing the statement in the finally block returns it for reuse even when the update
      // throws.
      __preparedStmtOfUpdateWeeklyCropStatus.release(_stmt);
    }
  }

  /**
   * Returns every row whose cropWeek equals weekId, or an empty list when none match. A null
   * weekId binds NULL, which matches no row.
   */
  @Override
  public List<WeeklyCropInfo> getCropInfoByWeek(final String weekId) {
    final String _sql = "Select * from  WeeklyCropInfo where cropWeek=?";
    // Takes a query from Room's pool, sized for one argument. It has to be handed back by release
    // once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (weekId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, weekId);
    }
    // The read runs outside any explicit transaction.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are found by name once, before the loop. A missing column throws
      // IllegalArgumentException here rather than giving wrong data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCropWeek = _cursor.getColumnIndexOrThrow("cropWeek");
      final int _cursorIndexOfCropDay = _cursor.getColumnIndexOrThrow("cropDay");
      final int _cursorIndexOfIsDone = _cursor.getColumnIndexOrThrow("isDone");
      final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("cropId");
      final int _cursorIndexOfPcropId = _cursor.getColumnIndexOrThrow("pcropId");
      final int _cursorIndexOfInfoTypo = _cursor.getColumnIndexOrThrow("infoTypo");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      // The list is sized to the row count up front, which avoids regrowing it while rows are
      // added.
      final List<WeeklyCropInfo> _result = new ArrayList<WeeklyCropInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeeklyCropInfo _item;
        _item = new WeeklyCropInfo();
        final int _tmp;
        // _id is read with getInt, while every other column is read with getString. getString
        // returns null for a NULL column, so those fields on the entity can be null.
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCropWeek);
        _item.setCropWeek(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCropDay);
        _item.setCropDay(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfIsDone);
        _item.setIsDone(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCropId);
        _item.setCropId(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfPcropId);
        _item.setPcropId(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfInfoTypo);
        _item.setInfoTypo(_tmp_6);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmp_7);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both happen even if
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Narrows the week filter to rows that also match pcropId and the infoTypo column. Note that
   * infoType binds to the column spelled infoTypo.
   */
  @Override
  public List<WeeklyCropInfo> getCropInfoByWeek(final String weekId, final String pcropId,
      final String infoType) {
    // The three placeholders bind in this order: weekId, pcropId, infoType.
    final String _sql = "Select * from  WeeklyCropInfo where cropWeek=? AND pcropId = ? AND infoTypo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (weekId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, weekId);
    }
    _argIndex = 2;
    if (pcropId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pcropId);
    }
    _argIndex = 3;
    if (infoType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, infoType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCropWeek = _cursor.getColumnIndexOrThrow("cropWeek");
      final int _cursorIndexOfCropDay = _cursor.getColumnIndexOrThrow("cropDay");
      final int _cursorIndexOfIsDone = _cursor.getColumnIndexOrThrow("isDone");
      final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("cropId");
      final int _cursorIndexOfPcropId = _cursor.getColumnIndexOrThrow("pcropId");
      final int _cursorIndexOfInfoTypo = _cursor.getColumnIndexOrThrow("infoTypo");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final List<WeeklyCropInfo> _result = new ArrayList<WeeklyCropInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeeklyCropInfo _item;
        _item = new WeeklyCropInfo();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCropWeek);
        _item.setCropWeek(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCropDay);
        _item.setCropDay(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfIsDone);
        _item.setIsDone(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCropId);
        _item.setCropId(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfPcropId);
        _item.setPcropId(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfInfoTypo);
        _item.setInfoTypo(_tmp_6);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmp_7);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the whole table with no filter, so the size of the list grows with the number of rows
   * stored.
   */
  @Override
  public List<WeeklyCropInfo> getWeeklyInfo() {
    final String _sql = "Select * from  WeeklyCropInfo";
    // Zero arguments are declared because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCropWeek = _cursor.getColumnIndexOrThrow("cropWeek");
      final int _cursorIndexOfCropDay = _cursor.getColumnIndexOrThrow("cropDay");
      final int _cursorIndexOfIsDone = _cursor.getColumnIndexOrThrow("isDone");
      final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("cropId");
      final int _cursorIndexOfPcropId = _cursor.getColumnIndexOrThrow("pcropId");
      final int _cursorIndexOfInfoTypo = _cursor.getColumnIndexOrThrow("infoTypo");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final List<WeeklyCropInfo> _result = new ArrayList<WeeklyCropInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeeklyCropInfo _item;
        _item = new WeeklyCropInfo();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCropWeek);
        _item.setCropWeek(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCropDay);
        _item.setCropDay(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfIsDone);
        _item.setIsDone(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCropId);
        _item.setCropId(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfPcropId);
        _item.setPcropId(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfInfoTypo);
        _item.setInfoTypo(_tmp_6);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmp_7);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows for one week that have the given status string. The match is exact, so case
   * and spacing must agree with what was stored.
   */
  @Override
  public List<WeeklyCropInfo> getWeeklyCropInfo(final String weekId, final String status) {
    final String _sql = "Select * from  WeeklyCropInfo where cropWeek=? AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (weekId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, weekId);
    }
    _argIndex = 2;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCropWeek = _cursor.getColumnIndexOrThrow("cropWeek");
      final int _cursorIndexOfCropDay = _cursor.getColumnIndexOrThrow("cropDay");
      final int _cursorIndexOfIsDone = _cursor.getColumnIndexOrThrow("isDone");
      final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("cropId");
      final int _cursorIndexOfPcropId = _cursor.getColumnIndexOrThrow("pcropId");
      final int _cursorIndexOfInfoTypo = _cursor.getColumnIndexOrThrow("infoTypo");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final List<WeeklyCropInfo> _result = new ArrayList<WeeklyCropInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeeklyCropInfo _item;
        _item = new WeeklyCropInfo();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCropWeek);
        _item.setCropWeek(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCropDay);
        _item.setCropDay(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfIsDone);
        _item.setIsDone(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCropId);
        _item.setCropId(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfPcropId);
        _item.setPcropId(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfInfoTypo);
        _item.setInfoTypo(_tmp_6);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmp_7);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the rows that match week, day, status and pcropId together. This is the same key that
   * updateWeeklyCropStatus filters on, with status added.
   */
  @Override
  public List<WeeklyCropInfo> getWeeklyCropInfo(final String week, final String day,
      final String status, final String pcropId) {
    // The four placeholders are bound in order: week, day, status, pcropId. A null in any of them
    // leaves the result empty, because that test compares with NULL.
    final String _sql = "Select * from  WeeklyCropInfo where cropWeek=?  AND cropDay = ? AND status = ? AND pcropId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (week == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, week);
    }
    _argIndex = 2;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    _argIndex = 3;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    _argIndex = 4;
    if (pcropId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pcropId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCropWeek = _cursor.getColumnIndexOrThrow("cropWeek");
      final int _cursorIndexOfCropDay = _cursor.getColumnIndexOrThrow("cropDay");
      final int _cursorIndexOfIsDone = _cursor.getColumnIndexOrThrow("isDone");
      final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("cropId");
      final int _cursorIndexOfPcropId = _cursor.getColumnIndexOrThrow("pcropId");
      final int _cursorIndexOfInfoTypo = _cursor.getColumnIndexOrThrow("infoTypo");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final List<WeeklyCropInfo> _result = new ArrayList<WeeklyCropInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeeklyCropInfo _item;
        _item = new WeeklyCropInfo();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCropWeek);
        _item.setCropWeek(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCropDay);
        _item.setCropDay(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfIsDone);
        _item.setIsDone(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCropId);
        _item.setCropId(_tmp_4);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfPcropId);
        _item.setPcropId(_tmp_5);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfInfoTypo);
        _item.setInfoTypo(_tmp_6);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmp_7);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
