/*
 * Declares the queries on the WeeklyCropInfo table: a list upsert, a table clear, and a status
 * update keyed by week, day and pcropId. It also declares several filtered reads, each returning
 * every matching row with no ORDER BY.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.WeeklyCropInfo;

import java.util.List;

@Dao
public interface WeeklyCropInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<WeeklyCropInfo> weeklyCropInfo);

    @Query("DELETE FROM WeeklyCropInfo")
    void nukeTable();

    /**
     * Sets status on every row that matches all three keys. The parameter order is status first,
     * then the keys, and no count of changed rows is returned.
     */
    @Query("UPDATE WeeklyCropInfo SET status = :status WHERE cropWeek =:cropWeek AND cropDay = :cropDay AND pcropId = :pCropId")
    void updateWeeklyCropStatus(String status, String cropWeek, String cropDay, String pCropId);

    /**
     * Every argument is compared with =, so a null argument matches no row, because NULL = NULL is
     * not true in SQL.
     */
    @Query("Select * from  WeeklyCropInfo where cropWeek=:cropWeek  AND cropDay = :cropDay AND status = :status AND pcropId = :pCropId")
    List<WeeklyCropInfo> getWeeklyCropInfo(String cropWeek, String cropDay, String status, String pCropId);

    @Query("Select * from  WeeklyCropInfo where cropWeek=:cropWeek AND status = :status")
    List<WeeklyCropInfo> getWeeklyCropInfo(String cropWeek, String status);

    /**
     * The infoType argument is compared against the infoTypo column.
     */
    @Query("Select * from  WeeklyCropInfo where cropWeek=:cropWeek AND pcropId = :pCropId AND infoTypo = :infoType")
    List<WeeklyCropInfo> getCropInfoByWeek(String cropWeek, String pCropId, String infoType);

    @Query("Select * from  WeeklyCropInfo where cropWeek=:cropWeek")
    List<WeeklyCropInfo> getCropInfoByWeek(String cropWeek);

    @Query("Select * from  WeeklyCropInfo where cropWeek=:cropWeek AND pcropId = :pCropId AND cropDay = :cropDay")
    List<WeeklyCropInfo> checkCropInfoByWeek(String cropWeek, String pCropId, String cropDay);

    @Query("Select * from  WeeklyCropInfo")
    List<WeeklyCropInfo> getWeeklyInfo();
}
