/*
 * Declares the Room operations on the OfflineQuizData table: a bulk insert that replaces
 * conflicting rows, a delete of every row, a read of all rows and a read capped by a row count.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.OfflineQuizData;

import java.util.List;

@Dao
public interface OfflineQuizDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(List<OfflineQuizData> offlineRewardData);

    @Query("DELETE FROM OfflineQuizData")
    public void nukeTable();

    @Query("Select * from  OfflineQuizData")
    public List<OfflineQuizData> getAllQuizData();

    @Query("Select * from  OfflineQuizData limit :limits")
    public List<OfflineQuizData> getQuizList(int limits);
}
