/*
 * Room DAO contract for the OfflineRewardData table: batch insert-or-replace, clear, read all and
 * read a limited count; OfflineRewardDataDao_AppDatabaseAI_Impl implements it.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.OfflineRewardData;

import java.util.List;

@Dao
public interface OfflineRewardDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(List<OfflineRewardData> offlineRewardData);

    @Query("DELETE FROM OfflineRewardData")
    void nukeTable();

    @Query("Select * from  OfflineRewardData")
    public List<OfflineRewardData> getAllReward();

    /**
     * :limits binds to the LIMIT clause; without ORDER BY, which rows come back is unspecified.
     */
    @Query("Select * from  OfflineRewardData limit :limits")
    public List<OfflineRewardData> getRewardList(int limits);
}
