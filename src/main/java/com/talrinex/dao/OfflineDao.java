/*
 * Declares the Room operations on the OfflineData table: a bulk insert in which clashing rows
 * replace stored ones, deleting every row or the rows with one crop_id, and reading all rows.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.OfflineData;

import java.util.List;

@Dao
public interface OfflineDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<OfflineData> companyList);

    @Query("DELETE FROM OfflineData")
    void nukeTable();

    @Query("DELETE FROM OfflineData WHERE crop_id = :cropId")
    void deleteByCropId(String cropId);

    @Query("Select * from  OfflineData")
    List<OfflineData> getAllData();
}
