package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.KhetOfflineData;

import d.t.b;
import d.t.c_2;
import d.t.e_2;
import d.t.g_2;
import d.t.h_2;
import d.v.a.f_2;
import d.v.a.g.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores offline KhetOfflineData rows keyed by uid. Unlike the other tables here, uid is written
 * exactly as given, with no nullif.
 */
public final class KhetOfflineDao_Impl implements KhetOfflineDao {
    private final e_2 __db;
    private final b<KhetOfflineData> __deletionAdapterOfKhetOfflineData;
    private final c_2<KhetOfflineData> __insertionAdapterOfKhetOfflineData;
    private final h_2 __preparedStmtOfDelete;
    private final h_2 __preparedStmtOfNukeTable;

    public KhetOfflineDao_Impl(e_2 database) {
        this.__db = database;
        this.__insertionAdapterOfKhetOfflineData = new c_2<KhetOfflineData>(database) {

            @Override
            public String createQuery() {
                // uid is bound as is, 0 included. Each row must therefore carry its own uid. If
                // uid is unique, two rows with the same uid end as one, and OR REPLACE keeps the
                // later.
                return "INSERT OR REPLACE INTO `KhetOfflineData`(`uid`,`field_id`,`season_id`,`p_crop_id`,`latitude`,`longitude`,`khet_address`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(f_2 statement, KhetOfflineData khetOfflineData) {
                ((d_2) statement).c.bindLong(1, (long) khetOfflineData.getUid());
                if (khetOfflineData.getFieldId() == null) {
                    ((d_2) statement).c.bindNull(2);
                } else {
                    String fieldId = khetOfflineData.getFieldId();
                    ((d_2) statement).c.bindString(2, fieldId);
                }
                if (khetOfflineData.getSeason_id() == null) {
                    ((d_2) statement).c.bindNull(3);
                } else {
                    String season_id = khetOfflineData.getSeason_id();
                    ((d_2) statement).c.bindString(3, season_id);
                }
                if (khetOfflineData.getP_crop_id() == null) {
                    ((d_2) statement).c.bindNull(4);
                } else {
                    String p_crop_id = khetOfflineData.getP_crop_id();
                    ((d_2) statement).c.bindString(4, p_crop_id);
                }
                if (khetOfflineData.getLatitude() == null) {
                    ((d_2) statement).c.bindNull(5);
                } else {
                    // Latitude and longitude are stored as the strings the getters return. Nothing
                    // here parses or checks them as numbers.
                    String latitude = khetOfflineData.getLatitude();
                    ((d_2) statement).c.bindString(5, latitude);
                }
                if (khetOfflineData.getLongitude() == null) {
                    ((d_2) statement).c.bindNull(6);
                } else {
                    String longitude = khetOfflineData.getLongitude();
                    ((d_2) statement).c.bindString(6, longitude);
                }
                if (khetOfflineData.getKhet_address() == null) {
                    ((d_2) statement).c.bindNull(7);
                } else {
                    String khet_address = khetOfflineData.getKhet_address();
                    ((d_2) statement).c.bindString(7, khet_address);
                }
            }
        };
        this.__deletionAdapterOfKhetOfflineData = new b<KhetOfflineData>(database) {

            @Override
            public String createQuery() {
                // Only uid is read from the entity, so its other fields need not match the stored
                // row.
                return "DELETE FROM `KhetOfflineData` WHERE `uid` = ?";
            }

            @Override
            public void bind(f_2 statement, KhetOfflineData khetOfflineData) {
                ((d_2) statement).c.bindLong(1, (long) khetOfflineData.getUid());
            }
        };
        this.__preparedStmtOfNukeTable = new h_2(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM KhetOfflineData";
            }
        };
        this.__preparedStmtOfDelete = new h_2(database) {

            @Override
            public String createQuery() {
                // This matches the same rows as the entity delete above, but takes a bare uid.
                return "DELETE FROM KhetOfflineData WHERE uid = ?";
            }
        };
    }

    @Override
    public void insertAll(KhetOfflineData... khetOfflineDataArr) {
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
        f_2 statement = this.__preparedStmtOfNukeTable.acquire();
        this.__db.beginTransaction();
        try {
            ((d.v.a.g.e_2) statement).d();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfNukeTable.release(statement);
        }
    }

    @Override
    public void delete(int uid) {
        f_2 statement = this.__preparedStmtOfDelete.acquire();
        this.__db.beginTransaction();
        try {
            ((d_2) statement).c.bindLong(1, (long) uid);
            ((d.v.a.g.e_2) statement).d();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(statement);
        }
    }

    @Override
    public List<KhetOfflineData> getAll() {
        ArrayList<KhetOfflineData> arrayList;
        g_2 query = g_2.j("SELECT * FROM KhetOfflineData", 0);
        Cursor cursor = this.__db.query(query);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("uid");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("field_id");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("season_id");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("p_crop_id");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("latitude");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("longitude");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("khet_address");
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // This row is built with a no-arg constructor and setters, so fields are matched
                // by name, not by argument position.
                KhetOfflineData khetOfflineData = new KhetOfflineData();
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
            query.B();
        }
    }
}
