/*
 * Declares PhsalFeedback table access: insert with replacement on conflict, deletion of all rows,
 * and lookup of one row by cropWeek and givenFeedback together.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.PhsalFeedback;

@Dao
public interface PhasalFeedbackDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PhsalFeedback temp);

    @Query("DELETE FROM PhsalFeedback")
    void nukeTable();

    @Query("SELECT * FROM PhsalFeedback WHERE cropWeek = :cropWeek and givenFeedback= :givenFeedback")
    PhsalFeedback  getFeedback(int cropWeek , String givenFeedback);
}
