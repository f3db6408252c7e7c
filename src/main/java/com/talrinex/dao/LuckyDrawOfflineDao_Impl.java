/*
 * Stores LuckyDrawData records in the LuckyDrawData table of the given database and reads them
 * back. The constructor builds two reusable statement holders: an insert adapter whose bind step
 * maps each object's fields onto the nine placeholders of an INSERT OR REPLACE, and a statement
 * that empties the table. The image path list is flattened to a single string by ListConverters on
 * write and expanded again on read. Both getAllData overloads map cursor rows to objects the same
 * way, and both write paths run inside a transaction that commits only if the statement completes.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.LuckyDrawData;
import com.talrinex.database.ListConverters;

import d.t.c_2;
import d.t.e_2;
import d.t.g_2;
import d.t.h_2;
import d.v.a.f_2;
import d.v.a.g.d_2;

import java.util.ArrayList;
import java.util.List;

public final class LuckyDrawOfflineDao_Impl implements LuckyDrawOfflineDao {
    /**
     * Database handle shared by every method here for queries and transaction control.
     */
    private final e_2 __db;
    /**
     * Created once in the constructor and reused for every batch passed to insertAll.
     */
    private final c_2<LuckyDrawData> __insertionAdapterOfLuckyDrawData;
    /**
     * Holds the table-wipe statement; nukeTable acquires it and must release it when done.
     */
    private final h_2 __preparedStmtOfNukeTable;

    public LuckyDrawOfflineDao_Impl(e_2 database) {
        this.__db = database;
        this.__insertionAdapterOfLuckyDrawData = new c_2<LuckyDrawData>(database) {

            @Override
            public String createQuery() {
                // nullif turns an _id of 0 into NULL, so a new object with id 0 leaves the key to
                // the database, while any other id overwrites the row that clashes on a unique
                // key.
                return "INSERT OR REPLACE INTO `LuckyDrawData`(`_id`,`seasonId`,`cropId`,`pcropId`,`crop_week`,`focus_area`,`latitude`,`longitude`,`imagesPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            // Placeholder positions 1 to 9 must follow the column order in createQuery; adding a
            // column means updating both the query and this index sequence.
            @Override
            public void bind(f_2 statement, LuckyDrawData luckyDrawData) {
                ((d_2) statement).c.bindLong(1, (long) luckyDrawData._id);
                // Each nullable String is bound as SQL NULL rather than passed as null, so an
                // absent value is stored as NULL.
                if (luckyDrawData.getSeasonId() == null) {
                    ((d_2) statement).c.bindNull(2);
                } else {
                    String seasonId = luckyDrawData.getSeasonId();
                    ((d_2) statement).c.bindString(2, seasonId);
                }
                if (luckyDrawData.getCropId() == null) {
                    ((d_2) statement).c.bindNull(3);
                } else {
                    String cropId = luckyDrawData.getCropId();
                    ((d_2) statement).c.bindString(3, cropId);
                }
                if (luckyDrawData.getPcropId() == null) {
                    ((d_2) statement).c.bindNull(4);
                } else {
                    String pcropId = luckyDrawData.getPcropId();
                    ((d_2) statement).c.bindString(4, pcropId);
                }
                if (luckyDrawData.getCrop_week() == null) {
                    ((d_2) statement).c.bindNull(5);
                } else {
                    String crop_week = luckyDrawData.getCrop_week();
                    ((d_2) statement).c.bindString(5, crop_week);
                }
                if (luckyDrawData.getFocus_area() == null) {
                    ((d_2) statement).c.bindNull(6);
                } else {
                    String focus_area = luckyDrawData.getFocus_area();
                    ((d_2) statement).c.bindString(6, focus_area);
                }
                if (luckyDrawData.getLatitude() == null) {
                    ((d_2) statement).c.bindNull(7);
                } else {
                    String latitude = luckyDrawData.getLatitude();
                    ((d_2) statement).c.bindString(7, latitude);
                }
                if (luckyDrawData.getLongitude() == null) {
                    ((d_2) statement).c.bindNull(8);
                } else {
                    String longitude = luckyDrawData.getLongitude();
                    ((d_2) statement).c.bindString(8, longitude);
                }
                // The list is converted first and only its string form is checked, so a null
                // result from the converter stores NULL; getAllData reverses it with
                // ListConverters.fromString.
                String fromArrayLisr = ListConverters.fromArrayLisr(luckyDrawData.getImagesPath());
                if (fromArrayLisr == null) {
                    ((d_2) statement).c.bindNull(9);
                } else {
                    ((d_2) statement).c.bindString(9, fromArrayLisr);
                }
            }
        };
        // Deletes all rows without dropping the table, so the schema stays in place.
        this.__preparedStmtOfNukeTable = new h_2(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM LuckyDrawData";
            }
        };
    }

    /**
     * Returns every row, or an empty list when the table is empty.
     */
    @Override
    public List<LuckyDrawData> getAllData() {
        ArrayList<LuckyDrawData> arrayList;
        // The second argument is the placeholder count, zero here because the query takes no
        // parameters.
        g_2 query = g_2.j("Select * from  LuckyDrawData", 0);
        Cursor cursor = this.__db.query(query);
        try {
            // Column indexes are resolved once before the loop; getColumnIndexOrThrow throws if a
            // column is missing, which fails the read instead of returning misaligned fields.
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("seasonId");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("cropId");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("pcropId");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("crop_week");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("focus_area");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("latitude");
            int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow("longitude");
            int columnIndexOrThrow9 = cursor.getColumnIndexOrThrow("imagesPath");
            // Sized from the row count to avoid growing the list while rows are added.
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(columnIndexOrThrow);
                String seasonId = cursor.getString(columnIndexOrThrow2);
                String cropId = cursor.getString(columnIndexOrThrow3);
                String pcropId = cursor.getString(columnIndexOrThrow4);
                String cropWeek = cursor.getString(columnIndexOrThrow5);
                String focusArea = cursor.getString(columnIndexOrThrow6);
                String latitude = cursor.getString(columnIndexOrThrow7);
                // Constructor argument order must match LuckyDrawData's constructor; longitude and
                // imagesPath are read inline in positions eight and nine.
                arrayList.add(new LuckyDrawData(id, seasonId, cropId, pcropId, cropWeek, focusArea, latitude, cursor.getString(columnIndexOrThrow8), ListConverters.fromString(cursor.getString(columnIndexOrThrow9))));
            }
            return arrayList;
        } finally {
            // Runs even if mapping throws, so the cursor is closed on every path.
            cursor.close();
            query.B();
        }
    }

    /**
     * Wrapping the batch in one transaction means a failure partway through rolls back all rows
     * inserted so far; an empty list commits nothing.
     */
    @Override
    public void insertAll(List<LuckyDrawData> list) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLuckyDrawData.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void nukeTable() {
        // The acquired statement must be handed back; release sits in the finally block below so
        // it happens even when the delete throws.
        f_2 statement = this.__preparedStmtOfNukeTable.acquire();
        this.__db.beginTransaction();
        try {
            ((d.v.a.g.e_2) statement).d();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released only after endTransaction, so the statement is not returned while the
            // transaction is still open.
            this.__preparedStmtOfNukeTable.release(statement);
        }
    }

    /**
     * Filters on both crop_week and pcropId; a row must match both to be returned.
     */
    @Override
    public List<LuckyDrawData> getAllData(String cropWeekArg, String pcropIdArg) {
        ArrayList<LuckyDrawData> arrayList;
        // Two placeholders, bound below at positions 1 and 2 in the order they appear in the SQL.
        g_2 query = g_2.j("Select * from  LuckyDrawData where crop_week=? AND pcropId = ?", 2);
        // A null argument is bound as SQL NULL, but crop_week = NULL is never true in SQL, so for
        // example getAllData(null, "7") returns an empty list even if rows have a NULL crop_week.
        if (cropWeekArg == null) {
            query.v(1);
        } else {
            query.x(1, cropWeekArg);
        }
        if (pcropIdArg == null) {
            query.v(2);
        } else {
            query.x(2, pcropIdArg);
        }
        // From here on the mapping is identical to the unfiltered overload, so any column change
        // must be made in both.
        Cursor cursor = this.__db.query(query);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("seasonId");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("cropId");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("pcropId");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("crop_week");
            int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("focus_area");
            int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("latitude");
            int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow("longitude");
            int columnIndexOrThrow9 = cursor.getColumnIndexOrThrow("imagesPath");
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(columnIndexOrThrow);
                String seasonId = cursor.getString(columnIndexOrThrow2);
                String cropId = cursor.getString(columnIndexOrThrow3);
                String pcropId = cursor.getString(columnIndexOrThrow4);
                String cropWeek = cursor.getString(columnIndexOrThrow5);
                String focusArea = cursor.getString(columnIndexOrThrow6);
                String latitude = cursor.getString(columnIndexOrThrow7);
                arrayList.add(new LuckyDrawData(id, seasonId, cropId, pcropId, cropWeek, focusArea, latitude, cursor.getString(columnIndexOrThrow8), ListConverters.fromString(cursor.getString(columnIndexOrThrow9))));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.B();
        }
    }
}
