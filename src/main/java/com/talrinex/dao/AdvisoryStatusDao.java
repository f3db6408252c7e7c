/*
 * Declares the queries on AdvisoryStatusData: a batch insert that replaces on conflict, a full
 * wipe, and a select and a delete that both filter on cropWeek and pcropId.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.AdvisoryStatusData;

import java.util.List;

@Dao
public interface AdvisoryStatusDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<AdvisoryStatusData> advisoryStatusData);

    @Query("DELETE FROM AdvisoryStatusData")
    void nukeTable();


    @Query("Select * from  AdvisoryStatusData where cropWeek=:cropweek AND pcropId = :pcropid")
    List<AdvisoryStatusData> getAllData(String cropweek, String pcropid);

    /**
     * SQLite ignores case in table names, so ADVISORYSTATUSDATA names the same table as the other
     * queries.
     */
    @Query("DELETE FROM ADVISORYSTATUSDATA where cropWeek=:cropWeek AND pcropId = :pCropId")
    void deleteByCropWeek(String cropWeek, String pCropId);


}
