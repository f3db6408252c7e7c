package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.FeedbackData;

import d.t.c_2;
import d.t.e_2;
import d.t.g_2;
import d.t.h_2;
import d.v.a.f_2;
import d.v.a.g.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps FeedbackData rows, including the local path of a recording. Only whole-table reads,
 * inserts and deletes are offered.
 */
@SuppressWarnings("unchecked")
public final class FeedbackDao_Impl implements FeedbackDao {
  private final e_2 db;

  private final c_2<FeedbackData> insertionAdapterOfFeedbackData;

  private final h_2 preparedStmtOfNukeTable;

  public FeedbackDao_Impl(e_2 db) {
    this.db = db;
    this.insertionAdapterOfFeedbackData = new c_2<FeedbackData>(db) {
      @Override
      public String createQuery() {
        // An _id of 0 becomes NULL through nullif, so new feedback does not collide on key 0. Any
        // other id replaces a row that clashes with it.
        return "INSERT OR REPLACE INTO `FeedbackData`(`_id`,`userid`,`feedbackText`,`recording_local_path`) VALUES (nullif(?, 0),?,?,?)";
      }

      // _id is read straight from the field while the other columns use getters. Bind positions
      // must follow the column list in createQuery.
      @Override
      public void bind(f_2 stmt, FeedbackData value) {
        ((d_2) stmt).c.bindLong(1, value._id);
        if (value.getUserid() == null) {
          ((d_2) stmt).c.bindNull(2);
        } else {
          ((d_2) stmt).c.bindString(2, value.getUserid());
        }
        if (value.getFeedbackText() == null) {
          ((d_2) stmt).c.bindNull(3);
        } else {
          ((d_2) stmt).c.bindString(3, value.getFeedbackText());
        }
        if (value.getRecording_local_path() == null) {
          ((d_2) stmt).c.bindNull(4);
        } else {
          ((d_2) stmt).c.bindString(4, value.getRecording_local_path());
        }
      }
    };
    this.preparedStmtOfNukeTable = new h_2(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FeedbackData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<FeedbackData> mFeedbackData) {
    // The list is written in one transaction, which is marked successful only after insert
    // returns.
    db.beginTransaction();
    try {
      insertionAdapterOfFeedbackData.insert(mFeedbackData);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    final f_2 _stmt = preparedStmtOfNukeTable.acquire();
    db.beginTransaction();
    try {
      ((d.v.a.g.e_2) _stmt).d();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<FeedbackData> getAllData() {
    final String _sql = "Select * from  FeedbackData";
    final g_2 _statement = g_2.j(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // Every listed column must exist, or getColumnIndexOrThrow throws before any row is read.
      // The cursor is still closed in finally.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfFeedbackText = _cursor.getColumnIndexOrThrow("feedbackText");
      final int _cursorIndexOfRecordingLocalPath = _cursor.getColumnIndexOrThrow("recording_local_path");
      final List<FeedbackData> _result = new ArrayList<FeedbackData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedbackData _item;
        _item = new FeedbackData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item._id = _tmp;
        final String _tmpUserid;
        _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
        _item.setUserid(_tmpUserid);
        final String _tmpFeedbackText;
        _tmpFeedbackText = _cursor.getString(_cursorIndexOfFeedbackText);
        _item.setFeedbackText(_tmpFeedbackText);
        final String _tmpRecording_local_path;
        _tmpRecording_local_path = _cursor.getString(_cursorIndexOfRecordingLocalPath);
        _item.setRecording_local_path(_tmpRecording_local_path);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.B();
    }
  }
}
