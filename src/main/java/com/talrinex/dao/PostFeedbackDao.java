/*
 * Declares Room queries for the PostFeedbackData table, keyed by _id: bulk load and insert,
 * deleting one or every row, fetching one row, and four updates that each set a single column of
 * one row.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.PostFeedbackData;

import java.util.List;

@Dao
public interface PostFeedbackDao {
    @Query("SELECT * FROM PostFeedbackData")
    List<PostFeedbackData> getAllPostFeedback();

    /**
     * The replace strategy makes a row with an existing key overwrite the stored one rather than
     * fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<PostFeedbackData> feedback);

    @Query("delete from PostFeedbackData WHERE _id =:id")
    void deleteByUserId(String id);

    @Query("delete from PostFeedbackData")
    void nukeTable();

    /**
     * Returns null when no row has this _id.
     */
    @Query("Select * from  PostFeedbackData where _id = :postId")
    PostFeedbackData getPostFeedbackByPostId(String postId);

    /**
     * Each update writes its String argument into one column of the row whose _id matches; an
     * unmatched id changes nothing.
     */
    @Query("update PostFeedbackData set postView = :postView  where _id =:id")
    void updatePostView(String postView,String id);

    @Query("update PostFeedbackData set activity_day_status = :activity_day_status  where _id =:id")
    void updateActivityDayStatus(String activity_day_status,String id);

    @Query("update PostFeedbackData set feedbackStatus = :feedbackStatus  where _id =:id")
    void updateFeedbackStatus(String feedbackStatus,String id);

    @Query("update PostFeedbackData set feedbackCount = :feedbackCount  where _id =:id")
    void updateFeedbackCount(String feedbackCount,String id);

}
