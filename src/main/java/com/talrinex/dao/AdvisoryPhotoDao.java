/*
 * Declares the Room queries for the AdvisoryPhotoData table: replacing batch inserts, deletion of
 * every row, and reads of the rows matching both cropWeek and pcropId.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.AdvisoryPhotoData;

import java.util.List;

@Dao
public interface AdvisoryPhotoDao {

    /**
     * Rows clashing on a key replace the old row rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(List<AdvisoryPhotoData> advisoryPhotoData);

    @Query("DELETE FROM AdvisoryPhotoData")
    public void nukeTable();

    @Query("Select * from  AdvisoryPhotoData where cropWeek=:cropWeek AND pcropId = :pcropId")
    public List<AdvisoryPhotoData> getAllData(String cropWeek,String pcropId);

}
