/*
 * Writes, wipes and reads AdvisoryPhotoData rows through the RoomDatabase passed to the
 * constructor. The constructor prepares an insertion adapter and a reusable DELETE statement, and
 * insertAll and nukeTable each run theirs inside a transaction of their own. getAllData takes a
 * pooled query on every call and turns each cursor row into a new AdvisoryPhotoData. The columns
 * are an int id plus four nullable strings, so no type converters are involved.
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

import com.talrinex.data.AdvisoryPhotoData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdvisoryPhotoDao_AppDatabase_Impl implements AdvisoryPhotoDao {
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE that insertAll runs once per list element, and the bind
  // positions below must follow the column order in its SQL.
  private final EntityInsertionAdapter<AdvisoryPhotoData> __insertionAdapterOfAdvisoryPhotoData;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public AdvisoryPhotoDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdvisoryPhotoData = new EntityInsertionAdapter<AdvisoryPhotoData>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) writes NULL for an id of 0, so SQLite assigns the key when _id is an
        // integer primary key; a nonzero id that already exists replaces that row.
        return "INSERT OR REPLACE INTO `AdvisoryPhotoData` (`_id`,`cropWeek`,`cropId`,`pcropId`,`isPhoto`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AdvisoryPhotoData value) {
        stmt.bindLong(1, value.get_id());
        // An absent string is bound as SQL NULL, because the Android binder rejects a null passed
        // to bindString.
        if (value.getCropWeek() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCropWeek());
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
        if (value.getIsPhoto() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIsPhoto());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AdvisoryPhotoData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AdvisoryPhotoData> advisoryPhotoData) {
    __db.assertNotSuspendingTransaction();
    // The whole list shares one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row in the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdvisoryPhotoData.insert(advisoryPhotoData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // acquire lends out the shared compiled DELETE, and the outer finally returns it even when the
    // delete or the commit throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      __db.beginTransaction();
      try {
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
  public List<AdvisoryPhotoData> getAllData(String cropweek, String pcropid) {
    // A null argument is bound as NULL, and cropWeek = NULL is never true in SQL, so a null
    // cropweek or pcropid yields an empty list rather than the rows whose columns are null.
    final String _sql = "Select * from  AdvisoryPhotoData where cropWeek=? AND pcropId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cropweek == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cropweek);
    }
    _argIndex = 2;
    if (pcropid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pcropid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal; the finally block
    // closes the cursor and returns the pooled query object.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is looked up by name once, so a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "cropWeek");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
      final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
      final int _cursorIndexOfIsPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhoto");
      final List<AdvisoryPhotoData> _result = new ArrayList<AdvisoryPhotoData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdvisoryPhotoData _item;
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCropWeek;
        if (_cursor.isNull(_cursorIndexOfCropWeek)) {
          _tmpCropWeek = null;
        } else {
          _tmpCropWeek = _cursor.getString(_cursorIndexOfCropWeek);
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
        final String _tmpIsPhoto;
        if (_cursor.isNull(_cursorIndexOfIsPhoto)) {
          _tmpIsPhoto = null;
        } else {
          _tmpIsPhoto = _cursor.getString(_cursorIndexOfIsPhoto);
        }
        // The constructor takes id, cropWeek, cropId, pcropId and isPhoto in that order, and
        // swapping two of the string temporaries would silently mix up fields.
        _item = new AdvisoryPhotoData(_tmp_id,_tmpCropWeek,_tmpCropId,_tmpPcropId,_tmpIsPhoto);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps straight to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
