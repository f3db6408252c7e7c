/*
 * Declares the Room operations on the OfflineGrowthData table: a bulk insert that replaces
 * clashing rows, deleting every row, and reading all rows.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.OfflineGrowthData;

import java.util.List;

@Dao
public interface OfflineGrowthDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<OfflineGrowthData> companyList);

    @Query("DELETE FROM OfflineGrowthData")
    void nukeTable();

    @Query("Select * from  OfflineGrowthData")
    List<OfflineGrowthData> getAllData();
}
