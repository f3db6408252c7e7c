/*
 * Room-backed store for ContactsData rows. An EntityInsertionAdapter writes batches with
 * replace-on-conflict. A SharedSQLiteStatement is reused for clearing the table. Two reads use
 * pooled RoomSQLiteQuery objects and fill public fields of freshly built objects. Writes run
 * inside a transaction that is always ended in finally. Each acquired statement or query is
 * released once its work is done.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.ContactsData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactsDao_Impl implements ContactsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContactsData> __insertionAdapterOfContactsData;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public ContactsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactsData = new EntityInsertionAdapter<ContactsData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL. OR REPLACE overwrites any row that clashes on a
        // unique constraint.
        return "INSERT OR REPLACE INTO `ContactsData`(`_id`,`contactId`,`name`,`mobileNumber`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactsData value) {
        // Position 1 is `_id`. Positions 2 to 4 are contactId, name and mobileNumber, and each one
        // is bound as NULL when the field is null.
        stmt.bindLong(1, value._id);
        if (value.contactId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.contactId);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.mobileNumber == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mobileNumber);
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ContactsData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<ContactsData> contacts) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactsData.insert(contacts);
      // This is reached only if every contact in the list inserted without throwing.
      // endTransaction in finally then closes the transaction.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    // acquire hands out the shared compiled statement, and release in finally returns it, so later
    // calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows that executeUpdateDelete returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public List<ContactsData> getAllContactsList() {
    final String _sql = "Select * from  ContactsData";
    // The query takes no arguments, so it is acquired with zero parameter slots. release in
    // finally hands it back to Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contactId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobileNumber");
      // The list is presized to the cursor's row count. An empty table gives an empty list, and a
      // missing column makes getColumnIndexOrThrow throw.
      final List<ContactsData> _result = new ArrayList<ContactsData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactsData _item;
        // ContactsData is built empty and its public fields are assigned one by one from the
        // current row.
        _item = new ContactsData();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item.contactId = _cursor.getString(_cursorIndexOfContactId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.mobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactsData> getContactsList(int count) {
    // In SQLite a LIMIT of 0 returns no rows, and a negative LIMIT means no upper bound. For
    // example, count 5 returns at most five contacts.
    final String _sql = "Select * from  ContactsData limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // count is bound as a long at position 1, the only slot this query was acquired with.
    _statement.bindLong(_argIndex, count);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfContactId = _cursor.getColumnIndexOrThrow("contactId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobileNumber");
      final List<ContactsData> _result = new ArrayList<ContactsData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactsData _item;
        _item = new ContactsData();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item.contactId = _cursor.getString(_cursorIndexOfContactId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.mobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object goes back to the pool only after the cursor is closed, even if reading a
      // row threw.
      _statement.release();
    }
  }
}
