/*
 * Stores and reads AddCropStatusData rows in the AddCropStatusData table of a RoomDatabase,
 * implementing AddCropStatusDao. The constructor builds one insertion adapter and four reusable
 * write statements, all tied to the same database handle. Each write method binds its arguments,
 * runs in its own transaction and then hands its statement back for reuse. The three read methods
 * repeat one inline mapping: look up the eleven column indexes once, then turn each cursor row
 * into a new AddCropStatusData through its setters. Every interface method first asserts it is not
 * inside a suspending transaction, so each call blocks its thread until the database work ends.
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

import com.talrinex.data.AddCropStatusData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AddCropStatusDao_AppDatabase_Impl implements AddCropStatusDao {
    // Database handle shared by the adapter, every statement and every transaction below; all
    // reads and writes go through it.
    private final RoomDatabase __db;

    // Supplies the INSERT OR REPLACE text and binds one entity into it for insertAll; the column
    // list in the query and the bind positions must stay in the same order.
    private final EntityInsertionAdapter<AddCropStatusData> __insertionAdapterOfAddCropStatusData;

    // Compiled statement for update; like the other SharedSQLiteStatement fields it is taken with
    // acquire and must be handed back with release so later calls can reuse it.
    private final SharedSQLiteStatement __preparedStmtOfUpdate;

    // Compiled statement that deletes every row, used by nukeTable.
    private final SharedSQLiteStatement __preparedStmtOfNukeTable;

    // Compiled statement deleting by cropId alone, used by deleteByCropId.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByCropId;

    // Compiled statement deleting by cropId and pcropIds together, used by deleteByCropData.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByCropData;

    // Builds the helpers without touching the database; each statement's SQL is compiled only when
    // it is first acquired.
    public AddCropStatusDao_AppDatabase_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAddCropStatusData = new EntityInsertionAdapter<AddCropStatusData>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) stores an ids of 0 as NULL rather than 0, e.g. ids 0 binds NULL
                // while ids 7 stays 7. OR REPLACE means a row clashing with an existing row on a
                // unique or primary key deletes that row and takes its place instead of failing.
                return "INSERT OR REPLACE INTO `AddCropStatusData` (`ids`,`cropId`,`pcropIds`,`sessionId`,`fieldId`,`sowingDate`,`sowingDone`,`sowingExpDate`,`sessionEnd`,`sessionEndTotal`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, AddCropStatusData value) {
                // ids goes to position 1 as a long; positions 2 to 11 follow the column list
                // exactly, so adding or reordering a column means changing the query and these
                // binds together.
                stmt.bindLong(1, value.getIds());
                // Each text column binds NULL explicitly when its getter returns null, because
                // Android's bindString rejects a null value.
                if (value.getCropId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCropId());
                }
                if (value.getPcropIds() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPcropIds());
                }
                if (value.getSessionId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSessionId());
                }
                if (value.getFieldId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFieldId());
                }
                if (value.getSowingDate() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSowingDate());
                }
                if (value.getSowingDone() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSowingDone());
                }
                if (value.getSowingExpDate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSowingExpDate());
                }
                if (value.getSessionEnd() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSessionEnd());
                }
                if (value.getSessionEndTotal() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSessionEndTotal());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getStatus());
                }
            }
        };
        // Sets three sowing columns on every row whose cropId matches; nothing here makes cropId
        // unique, so one call may change several rows.
        this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder order is sowingDate, sowingExpDate, sowingDone, then cropId, which
                // differs from the insert column order where sowingDone comes before
                // sowingExpDate.
                final String _query = "UPDATE AddCropStatusData SET sowingDate=?, sowingExpDate=?, sowingDone=? WHERE cropId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so executing it removes every row in the table.
                final String _query = "DELETE FROM AddCropStatusData";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByCropId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes all rows for one cropId regardless of their pcropIds.
                final String _query = "DELETE FROM AddCropStatusData where cropId=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByCropData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Narrower delete: a row goes only when both cropId and pcropIds equal the bound
                // values.
                final String _query = "DELETE FROM AddCropStatusData where cropId=? AND pcropIds = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final AddCropStatusData addCropStatusData) {
        // Throws if the caller is inside a suspending transaction, since this method blocks the
        // calling thread.
        __db.assertNotSuspendingTransaction();
        // The insert runs in a transaction that commits only if setTransactionSuccessful is
        // reached; if insert throws, endTransaction rolls it back and the exception reaches the
        // caller.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAddCropStatusData.insert(addCropStatusData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Arguments map by position, not by name match with the insert: sowing_date to sowingDate,
    // expdate to sowingExpDate, isDone to sowingDone. A null value writes NULL into its column,
    // but a null crop_id makes the test cropId = NULL, which is never true, so no row changes.
    @Override
    public void update(final String sowing_date, final String expdate, final String isDone,
            final String crop_id) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before binding and stays bound until release, which runs in
        // the outer finally even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        int _argIndex = 1;
        if (sowing_date == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, sowing_date);
        }
        // The index is set explicitly for each placeholder, so it must match the position of that
        // ? in the query text.
        _argIndex = 2;
        if (expdate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, expdate);
        }
        _argIndex = 3;
        if (isDone == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, isDone);
        }
        _argIndex = 4;
        if (crop_id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, crop_id);
        }
        // The outer try guarantees release; the inner try guarantees endTransaction, which commits
        // only when setTransactionSuccessful ran and otherwise rolls back.
        try {
            __db.beginTransaction();
            try {
                // The affected row count is discarded, so an unmatched crop_id is a silent no-op
                // rather than an error.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdate.release(_stmt);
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
    public void deleteByCropId(final String cropId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCropId.acquire();
        int _argIndex = 1;
        if (cropId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cropId);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteByCropId.release(_stmt);
        }
    }

    @Override
    public void deleteByCropData(final String cropId, final String pcropId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCropData.acquire();
        int _argIndex = 1;
        if (cropId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, cropId);
        }
        _argIndex = 2;
        if (pcropId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, pcropId);
        }
        try {
            __db.beginTransaction();
            try {
                // As with the other writes, the number of deleted rows is not reported back to the
                // caller.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteByCropData.release(_stmt);
        }
    }

    @Override
    public List<AddCropStatusData> getAllDataByStatus(final String status) {
        final String _sql = "Select * from  AddCropStatusData where  status = ?";
        // Takes a pooled query object with one argument slot; the release in the finally block
        // returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        __db.assertNotSuspendingTransaction();
        // false means the cursor is read directly without being copied first, and null means no
        // cancellation signal is used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are found once by name before the loop; getColumnIndexOrThrow
            // throws if a column is missing, so a table without one of the eleven columns fails
            // here instead of reading wrong data.
            final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ids");
            final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
            final int _cursorIndexOfPcropIds = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropIds");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
            final int _cursorIndexOfSowingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowingDate");
            final int _cursorIndexOfSowingDone = CursorUtil.getColumnIndexOrThrow(_cursor, "sowingDone");
            final int _cursorIndexOfSowingExpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowingExpDate");
            final int _cursorIndexOfSessionEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionEnd");
            final int _cursorIndexOfSessionEndTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionEndTotal");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            // Sized to the row count so adding each row never grows the backing array.
            final List<AddCropStatusData> _result = new ArrayList<AddCropStatusData>(_cursor.getCount());
            // moveToNext starts before the first row and returns false once past the last, so an
            // empty result skips the loop and returns an empty list.
            while(_cursor.moveToNext()) {
                final AddCropStatusData _item;
                // The entity is built with its no-argument constructor and then filled by setters,
                // one per column.
                _item = new AddCropStatusData();
                // ids is read as an int, while it is written as a long by the insertion adapter.
                _item.setIds(_cursor.getInt(_cursorIndexOfIds));
                final String _tmpCropId;
                // Each text column is checked with isNull first so a SQL NULL becomes a Java null
                // on the entity.
                if (_cursor.isNull(_cursorIndexOfCropId)) {
                    _tmpCropId = null;
                } else {
                    _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
                }
                _item.setCropId(_tmpCropId);
                final String _tmpPcropIds;
                if (_cursor.isNull(_cursorIndexOfPcropIds)) {
                    _tmpPcropIds = null;
                } else {
                    _tmpPcropIds = _cursor.getString(_cursorIndexOfPcropIds);
                }
                _item.setPcropIds(_tmpPcropIds);
                final String _tmpSessionId;
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                _item.setSessionId(_tmpSessionId);
                final String _tmpFieldId;
                if (_cursor.isNull(_cursorIndexOfFieldId)) {
                    _tmpFieldId = null;
                } else {
                    _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
                }
                _item.setFieldId(_tmpFieldId);
                final String _tmpSowingDate;
                if (_cursor.isNull(_cursorIndexOfSowingDate)) {
                    _tmpSowingDate = null;
                } else {
                    _tmpSowingDate = _cursor.getString(_cursorIndexOfSowingDate);
                }
                _item.setSowingDate(_tmpSowingDate);
                final String _tmpSowingDone;
                if (_cursor.isNull(_cursorIndexOfSowingDone)) {
                    _tmpSowingDone = null;
                } else {
                    _tmpSowingDone = _cursor.getString(_cursorIndexOfSowingDone);
                }
                _item.setSowingDone(_tmpSowingDone);
                final String _tmpSowingExpDate;
                if (_cursor.isNull(_cursorIndexOfSowingExpDate)) {
                    _tmpSowingExpDate = null;
                } else {
                    _tmpSowingExpDate = _cursor.getString(_cursorIndexOfSowingExpDate);
                }
                _item.setSowingExpDate(_tmpSowingExpDate);
                final String _tmpSessionEnd;
                if (_cursor.isNull(_cursorIndexOfSessionEnd)) {
                    _tmpSessionEnd = null;
                } else {
                    _tmpSessionEnd = _cursor.getString(_cursorIndexOfSessionEnd);
                }
                _item.setSessionEnd(_tmpSessionEnd);
                final String _tmpSessionEndTotal;
                if (_cursor.isNull(_cursorIndexOfSessionEndTotal)) {
                    _tmpSessionEndTotal = null;
                } else {
                    _tmpSessionEndTotal = _cursor.getString(_cursorIndexOfSessionEndTotal);
                }
                _item.setSessionEndTotal(_tmpSessionEndTotal);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.setStatus(_tmpStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the pooled query released
            // on every path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AddCropStatusData> getAllData() {
        final String _sql = "Select * from  AddCropStatusData";
        // Zero argument slots because the query has no placeholders, so nothing is bound before
        // running it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ids");
            final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
            final int _cursorIndexOfPcropIds = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropIds");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
            final int _cursorIndexOfSowingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowingDate");
            final int _cursorIndexOfSowingDone = CursorUtil.getColumnIndexOrThrow(_cursor, "sowingDone");
            final int _cursorIndexOfSowingExpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowingExpDate");
            final int _cursorIndexOfSessionEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionEnd");
            final int _cursorIndexOfSessionEndTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionEndTotal");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final List<AddCropStatusData> _result = new ArrayList<AddCropStatusData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AddCropStatusData _item;
                _item = new AddCropStatusData();
                _item.setIds(_cursor.getInt(_cursorIndexOfIds));
                final String _tmpCropId;
                if (_cursor.isNull(_cursorIndexOfCropId)) {
                    _tmpCropId = null;
                } else {
                    _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
                }
                _item.setCropId(_tmpCropId);
                final String _tmpPcropIds;
                if (_cursor.isNull(_cursorIndexOfPcropIds)) {
                    _tmpPcropIds = null;
                } else {
                    _tmpPcropIds = _cursor.getString(_cursorIndexOfPcropIds);
                }
                _item.setPcropIds(_tmpPcropIds);
                final String _tmpSessionId;
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                _item.setSessionId(_tmpSessionId);
                final String _tmpFieldId;
                if (_cursor.isNull(_cursorIndexOfFieldId)) {
                    _tmpFieldId = null;
                } else {
                    _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
                }
                _item.setFieldId(_tmpFieldId);
                final String _tmpSowingDate;
                if (_cursor.isNull(_cursorIndexOfSowingDate)) {
                    _tmpSowingDate = null;
                } else {
                    _tmpSowingDate = _cursor.getString(_cursorIndexOfSowingDate);
                }
                _item.setSowingDate(_tmpSowingDate);
                final String _tmpSowingDone;
                if (_cursor.isNull(_cursorIndexOfSowingDone)) {
                    _tmpSowingDone = null;
                } else {
                    _tmpSowingDone = _cursor.getString(_cursorIndexOfSowingDone);
                }
                _item.setSowingDone(_tmpSowingDone);
                final String _tmpSowingExpDate;
                if (_cursor.isNull(_cursorIndexOfSowingExpDate)) {
                    _tmpSowingExpDate = null;
                } else {
                    _tmpSowingExpDate = _cursor.getString(_cursorIndexOfSowingExpDate);
                }
                _item.setSowingExpDate(_tmpSowingExpDate);
                final String _tmpSessionEnd;
                if (_cursor.isNull(_cursorIndexOfSessionEnd)) {
                    _tmpSessionEnd = null;
                } else {
                    _tmpSessionEnd = _cursor.getString(_cursorIndexOfSessionEnd);
                }
                _item.setSessionEnd(_tmpSessionEnd);
                final String _tmpSessionEndTotal;
                if (_cursor.isNull(_cursorIndexOfSessionEndTotal)) {
                    _tmpSessionEndTotal = null;
                } else {
                    _tmpSessionEndTotal = _cursor.getString(_cursorIndexOfSessionEndTotal);
                }
                _item.setSessionEndTotal(_tmpSessionEndTotal);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.setStatus(_tmpStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AddCropStatusData> getAllData(final String cropId) {
        final String _sql = "Select * from  AddCropStatusData where  cropId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (cropId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cropId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ids");
            final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "cropId");
            final int _cursorIndexOfPcropIds = CursorUtil.getColumnIndexOrThrow(_cursor, "pcropIds");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
            final int _cursorIndexOfSowingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowingDate");
            final int _cursorIndexOfSowingDone = CursorUtil.getColumnIndexOrThrow(_cursor, "sowingDone");
            final int _cursorIndexOfSowingExpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sowingExpDate");
            final int _cursorIndexOfSessionEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionEnd");
            final int _cursorIndexOfSessionEndTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionEndTotal");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            // The same column-to-setter mapping as the other readers, repeated inline for this
            // query.
            final List<AddCropStatusData> _result = new ArrayList<AddCropStatusData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AddCropStatusData _item;
                _item = new AddCropStatusData();
                _item.setIds(_cursor.getInt(_cursorIndexOfIds));
                final String _tmpCropId;
                if (_cursor.isNull(_cursorIndexOfCropId)) {
                    _tmpCropId = null;
                } else {
                    _tmpCropId = _cursor.getString(_cursorIndexOfCropId);
                }
                _item.setCropId(_tmpCropId);
                final String _tmpPcropIds;
                if (_cursor.isNull(_cursorIndexOfPcropIds)) {
                    _tmpPcropIds = null;
                } else {
                    _tmpPcropIds = _cursor.getString(_cursorIndexOfPcropIds);
                }
                _item.setPcropIds(_tmpPcropIds);
                final String _tmpSessionId;
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                _item.setSessionId(_tmpSessionId);
                final String _tmpFieldId;
                if (_cursor.isNull(_cursorIndexOfFieldId)) {
                    _tmpFieldId = null;
                } else {
                    _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
                }
                _item.setFieldId(_tmpFieldId);
                final String _tmpSowingDate;
                if (_cursor.isNull(_cursorIndexOfSowingDate)) {
                    _tmpSowingDate = null;
                } else {
                    _tmpSowingDate = _cursor.getString(_cursorIndexOfSowingDate);
                }
                _item.setSowingDate(_tmpSowingDate);
                final String _tmpSowingDone;
                if (_cursor.isNull(_cursorIndexOfSowingDone)) {
                    _tmpSowingDone = null;
                } else {
                    _tmpSowingDone = _cursor.getString(_cursorIndexOfSowingDone);
                }
                _item.setSowingDone(_tmpSowingDone);
                final String _tmpSowingExpDate;
                if (_cursor.isNull(_cursorIndexOfSowingExpDate)) {
                    _tmpSowingExpDate = null;
                } else {
                    _tmpSowingExpDate = _cursor.getString(_cursorIndexOfSowingExpDate);
                }
                _item.setSowingExpDate(_tmpSowingExpDate);
                final String _tmpSessionEnd;
                if (_cursor.isNull(_cursorIndexOfSessionEnd)) {
                    _tmpSessionEnd = null;
                } else {
                    _tmpSessionEnd = _cursor.getString(_cursorIndexOfSessionEnd);
                }
                _item.setSessionEnd(_tmpSessionEnd);
                final String _tmpSessionEndTotal;
                if (_cursor.isNull(_cursorIndexOfSessionEndTotal)) {
                    _tmpSessionEndTotal = null;
                } else {
                    _tmpSessionEndTotal = _cursor.getString(_cursorIndexOfSessionEndTotal);
                }
                _item.setSessionEndTotal(_tmpSessionEndTotal);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.setStatus(_tmpStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Empty because every column is read and written as a number or String that cursors and
    // statements handle directly, so no type converter is needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
