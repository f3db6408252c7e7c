/*
 * Declares Room access to LuckyDrawData: bulk insert with replace, set seasonId on the rows
 * matching a cropId, clear or list the table, filter by crop_week and pcropId, and fetch one row
 * by cropId.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.LuckyDrawData;

import java.util.List;

@Dao
public interface LuckyDrawOfflineDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<LuckyDrawData> incomeData);

    /**
     * Every row whose cropId equals upid gets seasonId sid. If no row matches, nothing changes.
     */
    @Query("UPDATE LuckyDrawData SET seasonId =:sid WHERE cropId =:upid")
    void updateUPCountStatus(String sid, String upid);

    @Query("DELETE FROM LuckyDrawData")
    void nukeTable();

    @Query("Select * from  LuckyDrawData")
    List<LuckyDrawData> getAllData();

    @Query("Select * from  LuckyDrawData where crop_week=:currWeek AND pcropId = :pcropID")
    List<LuckyDrawData> getAllData(String currWeek, String pcropID);

    @Query("Select * from  LuckyDrawData where cropId = :pId")
    LuckyDrawData getByPostId(String pId);
}
