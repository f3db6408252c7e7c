/*
 * Declares the queries on DailyQuizStatusData: a batch insert that replaces on conflict, a full
 * wipe, a lookup by cropWeek and pcropId with an optional quizId filter, and an unfiltered read of
 * every row.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.DailyQuizStatusData;

import java.util.List;

@Dao
public interface DailyQuizStatusDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<DailyQuizStatusData> advisoryStatusData);

    @Query("DELETE FROM DailyQuizStatusData")
    void nukeTable();

    @Query("Select * from  DailyQuizStatusData where cropWeek=:cropweek AND pcropId =:pcropid")
    List<DailyQuizStatusData> getDailyQuizStatus(String cropweek, String pcropid);

    /**
     * This overload also requires quizId to match, and as with the other form, a null argument
     * matches no rows.
     */
    @Query("Select * from  DailyQuizStatusData where cropWeek=:cropweek AND pcropId =:pcropid AND quizId =:quizId")
    List<DailyQuizStatusData> getDailyQuizStatus(String cropweek, String pcropid, String quizId);


    @Query("Select * from  DailyQuizStatusData")
    List<DailyQuizStatusData> getAllQuizData();
}
