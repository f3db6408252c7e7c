/*
 * Room DAO contract for `OfflineCommentData`: it inserts a list, replacing rows on conflict, reads
 * every stored comment and deletes all rows.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.OfflineCommentData;

import java.util.List;

@Dao
public interface OfflineCommentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<OfflineCommentData> offlineCommentData);

    @Query("Select * from  OfflineCommentData")
    List<OfflineCommentData> getAllComment();

    @Query("DELETE FROM OfflineCommentData")
    void nukeTable();

}
