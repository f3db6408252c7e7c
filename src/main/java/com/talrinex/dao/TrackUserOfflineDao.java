/*
 * Declares a batch upsert, a table clear, a delete by uid and a full read for the
 * TrackUserOfflineData table. Unlike TrackUserDao, getAll here has no ORDER BY, so the row order
 * is not fixed.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.TrackUserOfflineData;

import java.util.List;

@Dao
public interface TrackUserOfflineDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(TrackUserOfflineData... trackUserData);

    @Query("DELETE FROM TrackUserOfflineData")
    void nukeTable();

    @Query("DELETE FROM TrackUserOfflineData WHERE uid = :uid")
    void delete(int uid);

    @Query("SELECT * FROM TrackUserOfflineData")
    List<TrackUserOfflineData> getAll();
}
