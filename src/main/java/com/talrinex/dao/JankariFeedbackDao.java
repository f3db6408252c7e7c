/*
 * Declares Room access to the JankariFeedBackData table: insert a list that replaces clashing
 * rows, empty the table, and read every row back.
 */
package com.talrinex.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.talrinex.data.JankariFeedBackData;

import java.util.List;

@Dao
public interface JankariFeedbackDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<JankariFeedBackData> list);

    @Query("DELETE FROM JankariFeedBackData")
    void nukeTable();

    @Query("Select * from  JankariFeedBackData")
    List<JankariFeedBackData> getAllData();
}
