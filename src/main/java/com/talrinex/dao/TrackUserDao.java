/*
 * Declares the four operations on the TrackUserData table: a batch upsert, clearing the table,
 * deleting one row by uid, and reading every row sorted by date_time.
 * TrackUserDao_AppDatabase_Impl carries them out.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.TrackUserData;

import java.util.List;

@Dao
public interface TrackUserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(TrackUserData... trackUserData);

    @Query("DELETE FROM TrackUserData")
    void nukeTable();

    @Query("DELETE FROM TrackUserData WHERE uid = :uid")
    void delete(int uid);

    @Query("SELECT * FROM TrackUserData ORDER BY date_time ASC")
    List<TrackUserData> getAll();
}
