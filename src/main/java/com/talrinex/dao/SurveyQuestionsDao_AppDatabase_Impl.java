/*
 * Stores and reads SurveyQuestions rows, whose item lists pass through the shared converter as one
 * text column. The constructor prepares two reusable statements, the replace-on-insert adapter and
 * the table-wide delete, and insertAll and nukeTable each run one of them inside a transaction.
 * The three read methods share one row-mapping loop and differ only in their WHERE, ORDER BY and
 * LIMIT clauses. A column change must therefore be copied into all three loops and into the
 * adapter's bind step.
 */
package com.talrinex.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talrinex.data.SurveyQuestionItemData;
import com.talrinex.data.SurveyQuestions;
import com.talrinex.controller.DataConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for SurveyQuestions. The question items are kept in one text column: DataConverter
 * encodes them on write and decodes them into a list on read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SurveyQuestionsDao_AppDatabase_Impl implements SurveyQuestionsDao {
  private final RoomDatabase __db;

  // Created in the constructor and reused by every insertAll call, so its compiled statement is
  // kept for reuse.
  private final EntityInsertionAdapter __insertionAdapterOfSurveyQuestions;

  // One converter instance serves both directions. The read side must understand whatever format
  // the write side produces.
  private final DataConverter __dataConverter = new DataConverter();

  // Holds the compiled DELETE. The acquire and release calls in nukeTable let it be reused across
  // calls.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public SurveyQuestionsDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveyQuestions = new EntityInsertionAdapter<SurveyQuestions>(__db) {
      @Override
      public String createQuery() {
        // nullif stores NULL in place of an _id of 0, so 0 is never written as an id. Any other
        // _id is written as given and, with OR REPLACE, overwrites the row that already has it.
        return "INSERT OR REPLACE INTO `SurveyQuestions`(`_id`,`keyValue`,`surveyQuestionItemData`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyQuestions value) {
        // Parameter 1 is _id and 2 is keyValue, matching the column list. Both are bound as
        // integers with no null case.
        stmt.bindLong(1, value.get_id());
        stmt.bindLong(2, value.getKeyValue());
        final String _tmp;
        // A null result from the converter is stored as SQL NULL.
        _tmp = __dataConverter.fromOptionValuesList(value.getSurveyQuestionItemData());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM SurveyQuestions";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<SurveyQuestions> sq) {
    // All or nothing: a failure on any item rolls back the whole list.
    __db.beginTransaction();
    try {
      // The adapter binds and executes the insert once per list element. An empty list executes
      // nothing and commits an empty transaction.
      __insertionAdapterOfSurveyQuestions.insert(sq);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause every row is removed; the table itself remains.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<SurveyQuestions> getAllQuestions() {
    // Sorted ascending by keyValue so callers receive questions in sequence.
    final String _sql = "Select * from  SurveyQuestions order by keyValue";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike the writes, no transaction wraps this read; the query runs directly on the database.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are resolved once by name. A renamed or missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOf_Id = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfKeyValue = _cursor.getColumnIndexOrThrow("keyValue");
      final int _cursorIndexOfSurveyQuestionItemData = _cursor.getColumnIndexOrThrow("surveyQuestionItemData");
      // Sized to the row count, so with no rows the method returns an empty list rather than null.
      final List<SurveyQuestions> _result = new ArrayList<SurveyQuestions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SurveyQuestions _item;
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOf_Id);
        final int _tmpKeyValue;
        _tmpKeyValue = _cursor.getInt(_cursorIndexOfKeyValue);
        final List<SurveyQuestionItemData> _tmpSurveyQuestionItemData;
        final String _tmp;
        // Whatever getString returns is passed to the converter without a null check here, unlike
        // the write side, which checks the converter's output.
        _tmp = _cursor.getString(_cursorIndexOfSurveyQuestionItemData);
        // Decoded with the same converter that encoded the column on insert.
        _tmpSurveyQuestionItemData = __dataConverter.toOptionValuesList(_tmp);
        // Built through the three-argument constructor rather than setters, in _id, keyValue,
        // item-list order.
        _item = new SurveyQuestions(_tmp_id,_tmpKeyValue,_tmpSurveyQuestionItemData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed first, then the query is released back to Room's pool; it must not be
      // used after this point.
      _statement.release();
    }
  }

  @Override
  public List<SurveyQuestions> getAllQuestions(String key) {
    // keyValue is compared with a string argument. A null key matches nothing and returns an empty
    // list.
    final String _sql = "Select * from  SurveyQuestions where keyValue=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Same mapping loop as getAllQuestions(). Without an ORDER BY, the matching rows come back in
    // whatever order SQLite yields.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOf_Id = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfKeyValue = _cursor.getColumnIndexOrThrow("keyValue");
      final int _cursorIndexOfSurveyQuestionItemData = _cursor.getColumnIndexOrThrow("surveyQuestionItemData");
      final List<SurveyQuestions> _result = new ArrayList<SurveyQuestions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SurveyQuestions _item;
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOf_Id);
        final int _tmpKeyValue;
        _tmpKeyValue = _cursor.getInt(_cursorIndexOfKeyValue);
        final List<SurveyQuestionItemData> _tmpSurveyQuestionItemData;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSurveyQuestionItemData);
        _tmpSurveyQuestionItemData = __dataConverter.toOptionValuesList(_tmp);
        _item = new SurveyQuestions(_tmp_id,_tmpKeyValue,_tmpSurveyQuestionItemData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SurveyQuestions> getNextQuestion(int key) {
    // Strictly greater plus "limit 0,1" returns at most the one question after key. With keyValues
    // 1, 2, 5 and key 2, the list holds the keyValue 5 row; with key 5 it is empty. If several
    // rows share the next keyValue, one of them is returned with no rule for which.
    final String _sql = "Select * from  SurveyQuestions where keyValue>? order by keyValue limit 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as an integer; there is no null branch because the parameter is a primitive.
    _statement.bindLong(_argIndex, key);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOf_Id = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfKeyValue = _cursor.getColumnIndexOrThrow("keyValue");
      final int _cursorIndexOfSurveyQuestionItemData = _cursor.getColumnIndexOrThrow("surveyQuestionItemData");
      final List<SurveyQuestions> _result = new ArrayList<SurveyQuestions>(_cursor.getCount());
      // Because of the limit, this loop runs at most once, so the returned list holds zero or one
      // element.
      while(_cursor.moveToNext()) {
        final SurveyQuestions _item;
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOf_Id);
        final int _tmpKeyValue;
        _tmpKeyValue = _cursor.getInt(_cursorIndexOfKeyValue);
        final List<SurveyQuestionItemData> _tmpSurveyQuestionItemData;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSurveyQuestionItemData);
        _tmpSurveyQuestionItemData = __dataConverter.toOptionValuesList(_tmp);
        _item = new SurveyQuestions(_tmp_id,_tmpKeyValue,_tmpSurveyQuestionItemData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
