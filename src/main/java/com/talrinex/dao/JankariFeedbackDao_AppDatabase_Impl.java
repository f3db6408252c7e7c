/*
 * Backs JankariFeedbackDao on a RoomDatabase. The constructor prepares one insert adapter for the
 * seven JankariFeedBackData columns and one shared DELETE statement, and the methods reuse both on
 * each call. getAllData reads every row through a cursor and rebuilds each object with its
 * seven-argument constructor. insertAll and nukeTable each run inside their own transaction. Both
 * write paths free what they borrow in finally blocks, so a thrown SQLite error leaves no open
 * transaction or held statement behind.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.JankariFeedBackData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores, reads and clears JankariFeedBackData rows. Column names appear in the insert SQL, the
 * cursor lookups and the constructor call, so renaming a column means changing all three together.
 */
public final class JankariFeedbackDao_AppDatabase_Impl implements JankariFeedbackDao {
    /**
     * Every query and transaction goes through this one database handle.
     */
    private final RoomDatabase __db;
    /**
     * Created once in the constructor; every insertAll reuses it to bind and run the INSERT for
     * each list element.
     */
    private final EntityInsertionAdapter<JankariFeedBackData> __insertionAdapterOfJankariFeedBackData;
    /**
     * nukeTable borrows this with acquire and returns it with release, and the two calls must stay
     * matched.
     */
    private final SharedSQLiteStatement __preparedStmtOfNukeTable;

    public JankariFeedbackDao_AppDatabase_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfJankariFeedBackData = new EntityInsertionAdapter<JankariFeedBackData>(database) {

            @Override
            public String createQuery() {
                // nullif turns an _id of 0 into NULL, so a row still holding 0 is never written
                // with key 0. Any other _id is sent as is, and OR REPLACE overwrites a clashing
                // row instead of failing.
                return "INSERT OR REPLACE INTO `JankariFeedBackData`(`_id`,`typeURL`,`userResponse`,`p_crop_id`,`keyword_id`,`post_id`,`is_applied`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, JankariFeedBackData jankariFeedBackData) {
                // The int _id is widened to long for bindLong, so every int value binds unchanged.
                statement.bindLong(1, (long) jankariFeedBackData._id);
                // Placeholders are 1-based and follow the column list: _id is 1, then typeURL to
                // is_applied are 2 to 7. A null string is bound as NULL and never passed to
                // bindString.
                if (jankariFeedBackData.getTypeURL() == null) {
                    statement.bindNull(2);
                } else {
                    String typeURL = jankariFeedBackData.getTypeURL();
                    statement.bindString(2, typeURL);
                }
                if (jankariFeedBackData.getUserResponse() == null) {
                    statement.bindNull(3);
                } else {
                    String userResponse = jankariFeedBackData.getUserResponse();
                    statement.bindString(3, userResponse);
                }
                if (jankariFeedBackData.getP_crop_id() == null) {
                    statement.bindNull(4);
                } else {
                    String p_crop_id = jankariFeedBackData.getP_crop_id();
                    statement.bindString(4, p_crop_id);
                }
                if (jankariFeedBackData.getKeyword_id() == null) {
                    statement.bindNull(5);
                } else {
                    String keyword_id = jankariFeedBackData.getKeyword_id();
                    statement.bindString(5, keyword_id);
                }
                if (jankariFeedBackData.getPost_id() == null) {
                    statement.bindNull(6);
                } else {
                    String post_id = jankariFeedBackData.getPost_id();
                    statement.bindString(6, post_id);
                }
                if (jankariFeedBackData.getIs_applied() == null) {
                    statement.bindNull(7);
                } else {
                    String is_applied = jankariFeedBackData.getIs_applied();
                    statement.bindString(7, is_applied);
                }
            }
        };
        // Holds a single DELETE with no WHERE clause, reused by every nukeTable call rather than
        // rebuilt.
        this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM JankariFeedBackData";
            }
        };
    }

    @Override
    public List<JankariFeedBackData> getAllData() {
        ArrayList<JankariFeedBackData> arrayList;
        // The 0 is the bind-argument count, because the SELECT has no placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from  JankariFeedBackData", 0);
        Cursor cursor = this.__db.query(query);
        try {
            // Each index is looked up by name once, before the loop, so the column order of SELECT
            // * does not matter. A missing column throws IllegalArgumentException.
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("typeURL");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("userResponse");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("p_crop_id");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("keyword_id");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("post_id");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("is_applied");
            // The list is sized from getCount, so adding rows never has to grow it.
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // _id comes back as an int. The string columns are read with getString directly,
                // with no isNull check before each one.
                int id = cursor.getInt(columnIndexOrThrow);
                String typeURL = cursor.getString(columnIndexOrThrow2);
                String userResponse = cursor.getString(columnIndexOrThrow3);
                String pCropId = cursor.getString(columnIndexOrThrow4);
                String keywordId = cursor.getString(columnIndexOrThrow5);
                String postId = cursor.getString(columnIndexOrThrow6);
                String isApplied = cursor.getString(columnIndexOrThrow7);
                // The arguments are positional and six of them are strings, so swapping two would
                // still compile and quietly mix up fields.
                arrayList.add(new JankariFeedBackData(id, typeURL, userResponse, pCropId, keywordId, postId, isApplied));
            }
            // An empty table gives an empty list, not null.
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertAll(List<JankariFeedBackData> list) {
        // The whole list goes in under one transaction. Success is marked only after insert
        // returns, so if a row throws, endTransaction runs unmarked.
        this.__db.beginTransaction();
        try {
            // insert binds and runs the statement once per element, in list order. For example,
            // two elements that both carry _id 5 end as one stored row holding the later element's
            // values, because OR REPLACE overwrites the first.
            this.__insertionAdapterOfJankariFeedBackData.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void nukeTable() {
        // The statement is taken before the transaction and released in finally after
        // endTransaction, so it is handed back even when the DELETE throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfNukeTable.acquire();
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the count of removed rows, and nothing here uses it.
            // Clearing an already empty table is not an error.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfNukeTable.release(statement);
        }
    }

    /**
     * The list is empty because every field maps to an int or a String column and needs no
     * converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
