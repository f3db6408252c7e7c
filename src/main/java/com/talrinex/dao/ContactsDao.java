/*
 * Contract for storing, clearing and reading contacts, either all of them or up to a given count.
 */
package com.talrinex.dao;

import com.talrinex.data.ContactsData;

import java.util.List;

public interface ContactsDao {

    void insertAll(List<ContactsData> contacts);

    void nukeTable();

    List<ContactsData> getAllContactsList();

    List<ContactsData> getContactsList(int count);
}
