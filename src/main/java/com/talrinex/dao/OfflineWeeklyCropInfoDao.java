/*
 * Declares the Room operations for OfflineWeeklyCropInfoData: a batch upsert, a full wipe, a full
 * read, and a read filtered by week and parent crop id.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.OfflineWeeklyCropInfoData;

import java.util.List;

@Dao
public interface OfflineWeeklyCropInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<OfflineWeeklyCropInfoData> weeklyCropInfo);

    @Query("DELETE FROM OfflineWeeklyCropInfoData")
    void nukeTable();

    @Query("Select * from  OfflineWeeklyCropInfoData")
    List<OfflineWeeklyCropInfoData> getWeeklyInfo();

    /**
     * Both filters must match; a null argument is compared with = and so matches no row.
     */
    @Query("Select * from  OfflineWeeklyCropInfoData where crop_week=:cropWeek AND p_crop_id = :pCropId")
    List<OfflineWeeklyCropInfoData> getAllData(String cropWeek,String pCropId);

}
