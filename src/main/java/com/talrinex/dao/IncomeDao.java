/*
 * Declares insert, lookup-by-seed-type, delete-by-seed-type and clear operations for IncomeData
 * records.
 */
package com.talrinex.dao;

import com.talrinex.data.IncomeData;

import java.util.List;

public interface IncomeDao {

    void deleteBySeedType(String seedtype);

    IncomeData getIncomeBySeedType(String seedtype);

    void insertAll(List<IncomeData> incomeData);

    void nukeTable();
}
