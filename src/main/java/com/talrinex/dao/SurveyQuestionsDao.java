/*
 * Room data-access contract for SurveyQuestions keyed by keyValue: a bulk replace-on-conflict
 * insert, a full wipe, an ordered read of all questions, a lookup by one key, and the next
 * question after a key.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.SurveyQuestions;

import java.util.List;

@Dao
public interface SurveyQuestionsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SurveyQuestions> sq);

    @Query("DELETE FROM SurveyQuestions")
    void nukeTable();

    @Query("Select * from  SurveyQuestions order by keyValue")
    List<SurveyQuestions> getAllQuestions();

    @Query("Select * from  SurveyQuestions where keyValue=:key")
    List<SurveyQuestions> getAllQuestions(String key);

    @Query("Select * from  SurveyQuestions where keyValue>:key order by keyValue limit 0,1")
    List<SurveyQuestions> getNextQuestion(int key);
}
