/*
 * Declares Room queries for the PostData table: reading all posts, inserting a batch, deleting one
 * or every row, fetching one by _id and setting a post's feedback count.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.PostData;

import java.util.List;

@Dao
public interface PostDao {
    @Query("SELECT * FROM PostData")
    List<PostData> getAllPosts();

    /**
     * Sorted by _id from highest to lowest, whereas getAllPosts leaves the row order to SQLite.
     */
    @Query("SELECT * FROM PostData order by _id desc")
    List<PostData> getPosts();

    /**
     * A post whose key is already stored replaces the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<PostData> posts);

    @Query("delete from PostData WHERE _id =:id")
    void deleteByUserId(String id);


    @Query("delete from PostData")
    void nukeTable();

    @Query("Select * from  PostData where _id = :postId")
    PostData getPostByPostId(String postId);

    /**
     * Writes the String value into feedBackCount for the row with this _id; an unknown id changes
     * nothing.
     */
    @Query("update PostData set feedBackCount = :feedbackCount  where _id =:id")
    void update(String feedbackCount,String id);
}
