/*
 * Declares Room access to the FeedbackData table: a bulk insert that replaces clashing rows, a
 * delete of every row, and a read of all rows as a list.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.FeedbackData;

import java.util.List;

@Dao
public interface FeedbackDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<FeedbackData> mFeedbackData);

    @Query("DELETE FROM FeedbackData")
    void nukeTable();

    @Query("Select * from  FeedbackData")
    List<FeedbackData> getAllData();
}
