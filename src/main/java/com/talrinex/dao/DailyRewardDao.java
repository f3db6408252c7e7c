/*
 * Declares the operations for reading, inserting, deleting by id and clearing DailyRewardData
 * records.
 */
package com.talrinex.dao;

import com.talrinex.data.DailyRewardData;

import java.util.List;

public interface DailyRewardDao {

    List<DailyRewardData> getAll();

    void insertAll(DailyRewardData... dailyRewardData);

    void delete(int Id);

    void nukeTable();
}
