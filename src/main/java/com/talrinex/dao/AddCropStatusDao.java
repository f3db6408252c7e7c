/*
 * Declares the storage operations for crop status rows: inserting one row that replaces any row it
 * clashes with on a key, updating the three sowing columns by cropId, deleting everything or by
 * cropId (optionally also by pcropIds), and reading rows unfiltered, by status, or by cropId.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.AddCropStatusData;

import java.util.List;

@Dao
public interface AddCropStatusDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void  insertAll(AddCropStatusData data);

    /**
     * Every row with the given crop_id is changed, not just one; a null crop_id matches no rows,
     * because SQL equality with NULL is never true.
     */
    @Query("UPDATE AddCropStatusData SET sowingDate=:sowingDate, sowingExpDate=:expectedSowingDate, sowingDone=:isDone WHERE cropId = :crop_id")
    void update(String sowingDate, String expectedSowingDate, String isDone, String crop_id);

    @Query("DELETE FROM AddCropStatusData")
    void nukeTable();

    @Query("DELETE FROM AddCropStatusData where cropId=:cropId")
    void deleteByCropId(String cropId);

    @Query("DELETE FROM AddCropStatusData where cropId=:cropId AND pcropIds = :pCropId")
    void deleteByCropData(String cropId, String pCropId);


    @Query("Select * from  AddCropStatusData where  status = :status")
    List<AddCropStatusData> getAllDataByStatus(String status);

    @Query("Select * from  AddCropStatusData")
    List<AddCropStatusData> getAllData();

    @Query("Select * from  AddCropStatusData where  cropId = :cropId")
    List<AddCropStatusData> getAllData(String cropId);
}
