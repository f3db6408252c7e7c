package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.JankariFeedBackData;

import d.t.c_2;
import d.t.e_2;
import d.t.g_2;
import d.t.h_2;
import d.v.a.f_2;
import d.v.a.g.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores, reads and clears JankariFeedBackData rows. Column names appear in the insert SQL, the
 * cursor lookups and the constructor call, so renaming a column means changing all three together.
 */
public final class JankariFeedbackDao_Impl implements JankariFeedbackDao {
    private final e_2 __db;
    private final c_2<JankariFeedBackData> __insertionAdapterOfJankariFeedBackData;
    private final h_2 __preparedStmtOfNukeTable;

    public JankariFeedbackDao_Impl(e_2 database) {
        this.__db = database;
        this.__insertionAdapterOfJankariFeedBackData = new c_2<JankariFeedBackData>(database) {

            @Override
            public String createQuery() {
                // nullif turns an _id of 0 into NULL, so a row still holding 0 is never written
                // with key 0. Any other _id is sent as is, and OR REPLACE overwrites a clashing
                // row instead of failing.
                return "INSERT OR REPLACE INTO `JankariFeedBackData`(`_id`,`typeURL`,`userResponse`,`p_crop_id`,`keyword_id`,`post_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(f_2 statement, JankariFeedBackData jankariFeedBackData) {
                ((d_2) statement).c.bindLong(1, (long) jankariFeedBackData._id);
                // Placeholders are 1-based and follow the column list: _id is 1, then typeURL to
                // post_id are 2 to 6. A null string is bound as NULL and never passed to
                // bindString.
                if (jankariFeedBackData.getTypeURL() == null) {
                    ((d_2) statement).c.bindNull(2);
                } else {
                    String typeURL = jankariFeedBackData.getTypeURL();
                    ((d_2) statement).c.bindString(2, typeURL);
                }
                if (jankariFeedBackData.getUserResponse() == null) {
                    ((d_2) statement).c.bindNull(3);
                } else {
                    String userResponse = jankariFeedBackData.getUserResponse();
                    ((d_2) statement).c.bindString(3, userResponse);
                }
                if (jankariFeedBackData.getP_crop_id() == null) {
                    ((d_2) statement).c.bindNull(4);
                } else {
                    String p_crop_id = jankariFeedBackData.getP_crop_id();
                    ((d_2) statement).c.bindString(4, p_crop_id);
                }
                if (jankariFeedBackData.getKeyword_id() == null) {
                    ((d_2) statement).c.bindNull(5);
                } else {
                    String keyword_id = jankariFeedBackData.getKeyword_id();
                    ((d_2) statement).c.bindString(5, keyword_id);
                }
                if (jankariFeedBackData.getPost_id() == null) {
                    ((d_2) statement).c.bindNull(6);
                } else {
                    String post_id = jankariFeedBackData.getPost_id();
                    ((d_2) statement).c.bindString(6, post_id);
                }
            }
        };
        this.__preparedStmtOfNukeTable = new h_2(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM JankariFeedBackData";
            }
        };
    }

    @Override
    public List<JankariFeedBackData> getAllData() {
        ArrayList<JankariFeedBackData> arrayList;
        g_2 query = g_2.j("Select * from  JankariFeedBackData", 0);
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
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(columnIndexOrThrow);
                String typeURL = cursor.getString(columnIndexOrThrow2);
                String userResponse = cursor.getString(columnIndexOrThrow3);
                String pCropId = cursor.getString(columnIndexOrThrow4);
                String keywordId = cursor.getString(columnIndexOrThrow5);
                String postId = cursor.getString(columnIndexOrThrow6);
                // The arguments are positional and five of them are strings, so swapping two would
                // still compile and quietly mix up fields.
                arrayList.add(new JankariFeedBackData(id, typeURL, userResponse, pCropId, keywordId, postId));
            }
            // An empty table gives an empty list, not null.
            return arrayList;
        } finally {
            cursor.close();
            query.B();
        }
    }

    @Override
    public void insertAll(List<JankariFeedBackData> list) {
        // The whole list goes in under one transaction. Success is marked only after insert
        // returns, so if a row throws, endTransaction runs unmarked.
        this.__db.beginTransaction();
        try {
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
}
