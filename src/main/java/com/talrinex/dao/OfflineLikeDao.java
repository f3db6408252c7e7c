/*
 * Declares the Room operations on the OfflineLikeData table: a bulk insert that replaces clashing
 * rows, deleting every row, reading every row, and reading the rows whose post_id equals the
 * argument, which may be several rows or none.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.OfflineLikeData;

import java.util.List;

@Dao
public interface OfflineLikeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<OfflineLikeData> offlineLikeData);

    @Query("DELETE FROM OfflineLikeData")
    void nukeTable();

    @Query("Select * from  OfflineLikeData")
    List<OfflineLikeData> getAllLike();

    @Query("Select * from  OfflineLikeData where post_id=:post_id")
    List<OfflineLikeData> getLikeByPostId(String post_id);
}
