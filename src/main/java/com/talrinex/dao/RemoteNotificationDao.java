/*
 * Room data-access contract for RemoteNotificationData: a varargs insert that replaces rows on key
 * conflict, and a read of every stored row with no ORDER BY.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.RemoteNotificationData;

import java.util.List;

@Dao
public interface RemoteNotificationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(RemoteNotificationData... remoteNotificationData);

    @Query("Select * from  RemoteNotificationData")
    List<RemoteNotificationData> getAllData();
}
