/*
 * Declares Room operations on the WeeklyAdvisoryData table: a replacing batch insert, a full
 * delete and two reads that each return a single row.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.WeeklyAdvisoryData;

import java.util.List;

@Dao
public interface WeeklyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(List<WeeklyAdvisoryData> weeklyAdvisoryData);

    @Query("DELETE FROM WeeklyAdvisoryData")
    public void nukeTable();

    /**
     * Returns one entity, or null when no row matches both the week number and the week id.
     */
    @Query("SELECT * FROM WeeklyAdvisoryData WHERE crop_week_no = :cropWeekNumber AND crops_week_id = :cropWeekId")
    public WeeklyAdvisoryData getWeeklyAdvisoryByCropWeek(int cropWeekNumber, String cropWeekId);

    /**
     * Same name as the filtered read but takes no filter, so it returns one row from the whole
     * table.
     */
    @Query("SELECT * FROM WeeklyAdvisoryData")
    public WeeklyAdvisoryData getWeeklyAdvisoryByCropWeek();
}
