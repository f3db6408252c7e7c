/*
 * Holds one contact as _id, contactId, name and mobileNumber, with both a no-argument and a full
 * constructor and a getter and setter for each field. Serializable lets an instance be written out
 * whole.
 */
package com.talrinex.data;

import java.io.Serializable;

public class ContactsData implements Serializable {

    /**
     * Like the other three fields it is public, so callers can change it without going through the
     * setters.
     */
    public int _id;
    public String contactId;
    public String name;
    public String mobileNumber ;

    public ContactsData() {
    }

    public ContactsData(int _id, String contactId, String name, String mobileNumber) {
        this._id = _id;
        this.contactId = contactId;
        this.name = name;
        this.mobileNumber = mobileNumber;
    }

    public String  getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
