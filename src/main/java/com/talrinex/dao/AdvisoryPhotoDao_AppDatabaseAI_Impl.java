/*
 * Stores and reads AdvisoryPhotoData rows in the AdvisoryPhotoData table of a RoomDatabase,
 * implementing AdvisoryPhotoDao. insertAll writes a whole list through one insertion adapter
 * inside a single transaction, nukeTable empties the table through a reused compiled statement,
 * and getAllData returns the rows matching both cropWeek and pcropId. Each method first asserts it
 * is not inside a suspending transaction, and each write commits only when it finishes without
 * throwing.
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
public final class AdvisoryPhotoDao_AppDatabaseAI_Impl implements AdvisoryPhotoDao {
    private final RoomDatabase __db;

    // Supplies the INSERT OR REPLACE text and binds one entity into it; the column list and bind
    // positions must stay in the same order.
    private final EntityInsertionAdapter<AdvisoryPhotoData> __insertionAdapterOfAdvisoryPhotoData;

    // Compiled delete-all statement, acquired by nukeTable and released after each use so the next
    // call can reuse it.
    private final SharedSQLiteStatement __preparedStmtOfNukeTable;

    public AdvisoryPhotoDao_AppDatabaseAI_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAdvisoryPhotoData = new EntityInsertionAdapter<AdvisoryPhotoData>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) stores an _id of 0 as NULL rather than 0; OR REPLACE makes a row
                // that clashes on a unique or primary key replace the existing row.
                return "INSERT OR REPLACE INTO `AdvisoryPhotoData` (`_id`,`cropWeek`,`cropId`,`pcropId`,`isPhoto`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, AdvisoryPhotoData value) {
                // _id binds to position 1 as a long; cropWeek, cropId, pcropId and isPhoto follow
                // in positions 2 to 5, each bound as NULL when its getter returns null because
                // bindString rejects null.
                stmt.bindLong(1, value.get_id());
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
    public void insertAll(final List<AdvisoryPhotoData> advisoryPhotoData) {
        __db.assertNotSuspendingTransaction();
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
    public List<AdvisoryPhotoData> getAllData(final String cropWeek, final String pcropId) {
        final String _sql = "Select * from  AdvisoryPhotoData where cropWeek=? AND pcropId = ?";
        // Pooled query object with two argument slots, returned to the pool by the release in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (cropWeek == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cropWeek);
        }
        // cropWeek fills position 1 and pcropId position 2, matching the order of the placeholders
        // in the query text.
        _argIndex = 2;
        if (pcropId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pcropId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are found once by name; a missing column throws before any row is
            // read.
            final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfCropWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "cropWeek");
            final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
            final int _cursorIndexOfPcropId = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropId");
            final int _cursorIndexOfIsPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhoto");
            final List<AdvisoryPhotoData> _result = new ArrayList<AdvisoryPhotoData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AdvisoryPhotoData _item;
                // Column values are collected first because the entity is built in one constructor
                // call rather than through setters.
                final int _tmp_id;
                _tmp_id = _cursor.getInt(_cursorIndexOf_id);
                final String _tmpCropWeek;
                // Text columns are checked with isNull so SQL NULL arrives as Java null.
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
                // Constructor arguments follow the order _id, cropWeek, cropId, pcropId, isPhoto;
                // if the constructor's parameter order changes, this call must change with it.
                _item = new AdvisoryPhotoData(_tmp_id,_tmpCropWeek,_tmpCropId,_tmpPcropId,_tmpIsPhoto);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query happen on every path, including when
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Empty because each column is read and written as a number or String directly, so no type
    // converter is needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
