/*
 * Declares Room access to KhetOfflineData: insert any number of rows with replace on clash, delete
 * one row by entity or by uid, empty the table, and read every row.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.KhetOfflineData;

import java.util.List;

@Dao
public interface KhetOfflineDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(KhetOfflineData... khetOfflineDataArr);

    @Delete
    void delete(KhetOfflineData khetOfflineData);

    @Query("DELETE FROM KhetOfflineData")
    void nukeTable();

    @Query("DELETE FROM KhetOfflineData WHERE uid = :uid")
    void delete(int uid);

    @Query("SELECT * FROM KhetOfflineData")
    List<KhetOfflineData> getAll();
}
