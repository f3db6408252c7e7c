/*
 * Stores, clears and queries AdvisoryPhotoData rows. The constructor builds two helpers. One is an
 * insertion adapter whose SQL replaces clashing rows and whose bind step maps an object's five
 * fields to parameters in column order. The other is a reusable delete statement that is acquired
 * and released around each call. Writes run in a transaction that is ended in a finally block.
 * Reads turn the rows matching a crop week and pcropId into new objects.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.AdvisoryPhotoData;

import d.t.c_2;
import d.t.e_2;
import d.t.g_2;
import d.t.h_2;
import d.v.a.f_2;
import d.v.a.g.d_2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdvisoryPhotoDao_Impl implements AdvisoryPhotoDao {
  private final e_2 __db;

  private final c_2<AdvisoryPhotoData> __insertionAdapterOfAdvisoryPhotoData;

  private final h_2 __preparedStmtOfNukeTable;

  public AdvisoryPhotoDao_Impl(e_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdvisoryPhotoData = new c_2<AdvisoryPhotoData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL instead of a literal 0. OR REPLACE overwrites any
        // existing row that clashes on a unique constraint.
        return "INSERT OR REPLACE INTO `AdvisoryPhotoData`(`_id`,`cropWeek`,`cropId`,`pcropId`,`isPhoto`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, AdvisoryPhotoData value) {
        ((d_2) stmt).c.bindLong(1, value.get_id());
        // A null string field is bound as SQL NULL. Each bind index must follow the column list
        // above, running from 1 for `_id` to 5 for `isPhoto`.
        if (value.getCropWeek() == null) {
          ((d_2) stmt).c.bindNull(2);
        } else {
          ((d_2) stmt).c.bindString(2, value.getCropWeek());
        }
        if (value.getCropId() == null) {
          ((d_2) stmt).c.bindNull(3);
        } else {
          ((d_2) stmt).c.bindString(3, value.getCropId());
        }
        if (value.getPcropId() == null) {
          ((d_2) stmt).c.bindNull(4);
        } else {
          ((d_2) stmt).c.bindString(4, value.getPcropId());
        }
        if (value.getIsPhoto() == null) {
          ((d_2) stmt).c.bindNull(5);
        } else {
          ((d_2) stmt).c.bindString(5, value.getIsPhoto());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new h_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AdvisoryPhotoData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AdvisoryPhotoData> offline) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdvisoryPhotoData.insert(offline);
      // The success mark is reached only if the whole list inserts without throwing.
      // endTransaction in finally runs either way.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    final f_2 _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      ((d.v.a.g.e_2) _stmt).d();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is handed back in finally, after the transaction ends, whether or not the
      // delete threw.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<AdvisoryPhotoData> getAllData(String cropCount, String pcropId) {
    // The cropCount argument is compared with the cropWeek column. Parameter 1 is cropWeek and
    // parameter 2 is pcropId.
    final String _sql = "Select * from  AdvisoryPhotoData where cropWeek=? AND pcropId = ?";
    final g_2 _statement = g_2.j(_sql, 2);
    int _argIndex = 1;
    if (cropCount == null) {
      _statement.v(_argIndex);
    } else {
      _statement.x(_argIndex, cropCount);
    }
    _argIndex = 2;
    if (pcropId == null) {
      _statement.v(_argIndex);
    } else {
      _statement.x(_argIndex, pcropId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfCropWeek = _cursor.getColumnIndexOrThrow("cropWeek");
      final int _cursorIndexOfCropId = _cursor.getColumnIndexOrThrow("cropId");
      final int _cursorIndexOfPcropId = _cursor.getColumnIndexOrThrow("pcropId");
      final int _cursorIndexOfIsPhoto = _cursor.getColumnIndexOrThrow("isPhoto");
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is absent. When no rows match, the method returns an empty list.
      final List<AdvisoryPhotoData> _result = new ArrayList<AdvisoryPhotoData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdvisoryPhotoData _item;
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCropWeek;
        _tmpCropWeek = _cursor.getString(_cursorIndexOfCropWeek);
        final String _tmpCropId;
        _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
        final String _tmpPcropId;
        _tmpPcropId = _cursor.getString(_cursorIndexOfPcropId);
        final String _tmpIsPhoto;
        _tmpIsPhoto = _cursor.getString(_cursorIndexOfIsPhoto);
        _item = new AdvisoryPhotoData(_tmp_id,_tmpCropWeek,_tmpCropId,_tmpPcropId,_tmpIsPhoto);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed here even if building an item throws.
      _cursor.close();
      _statement.B();
    }
  }
}
