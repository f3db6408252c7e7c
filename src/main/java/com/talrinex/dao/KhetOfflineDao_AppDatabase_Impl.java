/*
 * Implements KhetOfflineDao on a RoomDatabase, keeping field records keyed by uid. The constructor
 * builds four reusable pieces: an insert adapter, an entity delete adapter, and two shared
 * statements, one to clear the table and one to delete by uid. Every write wraps its work in a
 * transaction that is marked successful only after the statement returns. Every borrowed shared
 * statement is released in finally. getAll reads the whole table back and fills each
 * KhetOfflineData through setters. There are two routes to removing one row, by entity or by bare
 * uid, and both end in the same WHERE uid = ? match.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.KhetOfflineData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores offline KhetOfflineData rows keyed by uid. Unlike the other tables here, uid is written
 * exactly as given, with no nullif.
 */
public final class KhetOfflineDao_AppDatabase_Impl implements KhetOfflineDao {
    private final RoomDatabase __db;
    /**
     * Used only by delete(KhetOfflineData), which binds the entity's uid into the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<KhetOfflineData> __deletionAdapterOfKhetOfflineData;
    /**
     * Reused by every insertAll call, once for each vararg element.
     */
    private final EntityInsertionAdapter<KhetOfflineData> __insertionAdapterOfKhetOfflineData;
    /**
     * Used by delete(int). Each call must pair its acquire with a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    /**
     * Used by nukeTable, with the same acquire and release pairing.
     */
    private final SharedSQLiteStatement __preparedStmtOfNukeTable;

    public KhetOfflineDao_AppDatabase_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfKhetOfflineData = new EntityInsertionAdapter<KhetOfflineData>(database) {

            @Override
            public String createQuery() {
                // uid is bound as is, 0 included. Each row must therefore carry its own uid. If
                // uid is unique, two rows with the same uid end as one, and OR REPLACE keeps the
                // later.
                return "INSERT OR REPLACE INTO `KhetOfflineData`(`uid`,`field_id`,`season_id`,`p_crop_id`,`latitude`,`longitude`,`khet_address`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, KhetOfflineData khetOfflineData) {
                // getUid is widened from int to long, so any int uid, including zero and
                // negatives, is written exactly.
                statement.bindLong(1, (long) khetOfflineData.getUid());
                // A nullable string column goes to bindNull when its getter returns null, and
                // otherwise to bindString at the position matching the column list.
                if (khetOfflineData.getFieldId() == null) {
                    statement.bindNull(2);
                } else {
                    String fieldId = khetOfflineData.getFieldId();
                    statement.bindString(2, fieldId);
                }
                if (khetOfflineData.getSeason_id() == null) {
                    statement.bindNull(3);
                } else {
                    String season_id = khetOfflineData.getSeason_id();
                    statement.bindString(3, season_id);
                }
                if (khetOfflineData.getP_crop_id() == null) {
                    statement.bindNull(4);
                } else {
                    String p_crop_id = khetOfflineData.getP_crop_id();
                    statement.bindString(4, p_crop_id);
                }
                if (khetOfflineData.getLatitude() == null) {
                    statement.bindNull(5);
                } else {
                    // Latitude and longitude are stored as the strings the getters return. Nothing
                    // here parses or checks them as numbers.
                    String latitude = khetOfflineData.getLatitude();
                    statement.bindString(5, latitude);
                }
                if (khetOfflineData.getLongitude() == null) {
                    statement.bindNull(6);
                } else {
                    String longitude = khetOfflineData.getLongitude();
                    statement.bindString(6, longitude);
                }
                if (khetOfflineData.getKhet_address() == null) {
                    statement.bindNull(7);
                } else {
                    String khet_address = khetOfflineData.getKhet_address();
                    statement.bindString(7, khet_address);
                }
            }
        };
        this.__deletionAdapterOfKhetOfflineData = new EntityDeletionOrUpdateAdapter<KhetOfflineData>(database) {

            @Override
            public String createQuery() {
                // Only uid is read from the entity, so its other fields need not match the stored
                // row.
                return "DELETE FROM `KhetOfflineData` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, KhetOfflineData khetOfflineData) {
                // Position 1 is the only placeholder. An entity with uid 42, for example, deletes
                // the stored row with uid 42 and leaves every other row.
                statement.bindLong(1, (long) khetOfflineData.getUid());
            }
        };
        this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM KhetOfflineData";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                // This matches the same rows as the entity delete above, but takes a bare uid.
                return "DELETE FROM KhetOfflineData WHERE uid = ?";
            }
        };
    }

    @Override
    public void insertAll(KhetOfflineData... khetOfflineDataArr) {
        // Called with no arguments, the array is empty, and the transaction commits with no
        // change.
        this.__db.beginTransaction();
        try {
            // Every argument goes in under one transaction. Success is marked only after insert
            // returns, so if a row throws, endTransaction runs unmarked.
            this.__insertionAdapterOfKhetOfflineData.insert(khetOfflineDataArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(KhetOfflineData khetOfflineData) {
        this.__db.beginTransaction();
        try {
            // A uid with no stored row matches nothing in the DELETE, and no error is raised.
            this.__deletionAdapterOfKhetOfflineData.handle(khetOfflineData);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void nukeTable() {
        // The statement is taken before the transaction and released in finally after
        // endTransaction, so it is handed back even if the DELETE throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfNukeTable.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfNukeTable.release(statement);
        }
    }

    @Override
    public void delete(int uid) {
        // This follows the same acquire, transaction and release order as nukeTable. The uid is
        // bound inside the try, so a bind failure still releases the statement.
        SupportSQLiteStatement statement = this.__preparedStmtOfDelete.acquire();
        this.__db.beginTransaction();
        try {
            // Rebinding position 1 on each call replaces whatever uid the shared statement held
            // from an earlier call.
            statement.bindLong(1, (long) uid);
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(statement);
        }
    }

    @Override
    public List<KhetOfflineData> getAll() {
        ArrayList<KhetOfflineData> arrayList;
        // The 0 is the bind-argument count, because the SELECT has no placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM KhetOfflineData", 0);
        Cursor cursor = this.__db.query(query);
        try {
            // Indexes are found by name before the loop. A missing column throws
            // IllegalArgumentException, and finally still closes the cursor.
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("uid");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("field_id");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("season_id");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("p_crop_id");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("latitude");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("longitude");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("khet_address");
            // The list is sized to the row count up front, and an empty table yields an empty
            // list.
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // This row is built with a no-arg constructor and setters, so fields are matched
                // by name, not by argument position.
                KhetOfflineData khetOfflineData = new KhetOfflineData();
                // uid is read with getInt. The other six columns are read with getString, with no
                // isNull check before each one.
                khetOfflineData.setUid(cursor.getInt(columnIndexOrThrow));
                khetOfflineData.setFieldId(cursor.getString(columnIndexOrThrow2));
                khetOfflineData.setSeason_id(cursor.getString(columnIndexOrThrow3));
                khetOfflineData.setP_crop_id(cursor.getString(columnIndexOrThrow4));
                khetOfflineData.setLatitude(cursor.getString(columnIndexOrThrow5));
                khetOfflineData.setLongitude(cursor.getString(columnIndexOrThrow6));
                khetOfflineData.setKhet_address(cursor.getString(columnIndexOrThrow7));
                arrayList.add(khetOfflineData);
            }
            // An empty table gives an empty list, not null.
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The list is empty because every column is an int or a String and needs no converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
