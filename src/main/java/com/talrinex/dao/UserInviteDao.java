/*
 * Declares the operations on the UserInvite table: an upsert, two ways to delete (by entity or by
 * bare uid), a full read, and a read of the rows whose uid is in a given id array.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.UserInvite;

import java.util.List;

@Dao
public interface UserInviteDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(UserInvite... people);

    @Delete
    void delete(UserInvite user);

    @Query("DELETE FROM UserInvite WHERE uid = :uid")
    void delete(int uid);

    @Query("SELECT * FROM UserInvite")
    List<UserInvite> getAll();

    @Query("SELECT * FROM UserInvite WHERE uid IN (:userIds)")
    List<UserInvite> loadAllByIds(int[] userIds);
}
