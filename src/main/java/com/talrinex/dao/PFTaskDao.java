/*
 * Declares the Room queries on pfTask_pf_table: bulk insert with replace, delete every row,
 * lookups by crop_id or p_crop_id, and four updates that each set one status column.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.PFTaskData;

import java.util.List;

@Dao
public interface PFTaskDao {

    /**
     * Runs the same query as getPFStatusData; both return every row for the given crop_id.
     */
    @Query("Select * from pfTask_pf_table WHERE crop_id =:cropId ")

    public List<PFTaskData> getPFStatus(String cropId);

    @Query("Select * from pfTask_pf_table WHERE crop_id = :cropId  ")
    public List<PFTaskData> getPFStatusData(String cropId);



    /**
     * A row whose key already exists is overwritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<PFTaskData> pFTaskData);

    @Query("DELETE FROM pfTask_pf_table")
    public void nukeTable();


    @Query("Select * from pfTask_pf_table where p_crop_id =:p_crop_id And crop_id = :cropId")
    public PFTaskData getPFTaskCheckByCrop(String p_crop_id, String cropId);

    /**
     * The argument is compared against p_crop_id. Room returns the first matching row, or null
     * when none match.
     */
    @Query("Select * from pfTask_pf_table where p_crop_id =:pf_task_id")
    public PFTaskData getPFTaskCheck(String pf_task_id);

    /**
     * Sets the status on every row with that p_crop_id; if no row matches, nothing changes.
     */
    @Query("UPDATE pfTask_pf_table SET pf_advisory_status = :status WHERE p_crop_id = :pf_task_id")
    void updatePFAdvisoryStatus(String pf_task_id, String status);

    @Query("UPDATE pfTask_pf_table SET pf_upload_photo_status = :status WHERE p_crop_id = :pf_task_id")
    void updatePFUploadPhotoStatus(String pf_task_id, String status);

    @Query("UPDATE pfTask_pf_table SET pf_quiz_status = :status WHERE p_crop_id = :pf_task_id")
    void updatePFQuizStatus(String pf_task_id, String status);

    @Query("UPDATE pfTask_pf_table SET pf_api_status = :status WHERE p_crop_id = :pf_task_id")
    void updatePFAPIStatus(String pf_task_id, String status);

    @Query("Select * from pfTask_pf_table")
    List<PFTaskData> getAllData();
}
