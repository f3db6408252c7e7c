/*
 * Carries out UserInviteDao on a RoomDatabase with three helpers made in the constructor. An
 * insertion adapter handles upserts, a deletion adapter keys an entity by its uid, and a shared
 * statement deletes by a bare uid. Each write runs in its own transaction. The two reads map
 * cursor columns onto new UserInvite objects, and loadAllByIds first builds its SQL text with one
 * placeholder per requested id, then binds the ids as arguments.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.UserInvite;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores UserInvite rows. There are two delete paths: one takes the entity, the other a raw uid.
 */
public final class UserInviteDao_AppDatabase_Impl implements UserInviteDao {
  private final RoomDatabase __db;

  /**
   * Only insertAll uses it, passing the whole varargs array.
   */
  private final EntityInsertionAdapter<UserInvite> __insertionAdapterOfUserInvite;

  /**
   * Only delete(UserInvite) uses it. handle binds the entity and runs the DELETE once.
   */
  private final EntityDeletionOrUpdateAdapter<UserInvite> __deletionAdapterOfUserInvite;

  /**
   * Backs delete(int), and is acquired and released around each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public UserInviteDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Created once and reused for every insertAll call on this instance.
    this.__insertionAdapterOfUserInvite = new EntityInsertionAdapter<UserInvite>(__db) {
      @Override
      public String createQuery() {
        // Re-inserting an invite that conflicts with a stored row overwrites that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `UserInvite`(`uid`,`user_name`,`email`,`phone_number`,`image`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInvite value) {
        // uid is always bound as a number. Each later column is bound either as its text or as
        // NULL.
        stmt.bindLong(1, value.getUid());
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumber());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
      }
    };
    // Matches on uid only. The other fields of the object passed in are never compared.
    this.__deletionAdapterOfUserInvite = new EntityDeletionOrUpdateAdapter<UserInvite>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserInvite` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInvite value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    // Has the same SQL as the deletion adapter, but the uid comes straight from the caller instead
    // of from an entity.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserInvite WHERE uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(UserInvite... people) {
    // Either every invite in the array is written or none is, since a throw skips
    // setTransactionSuccessful.
    __db.beginTransaction();
    try {
      // Under OR REPLACE, an invite in the array that conflicts with an earlier one in the same
      // call overwrites it.
      __insertionAdapterOfUserInvite.insert(people);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UserInvite user) {
    // If the entity's uid matches no row, nothing is deleted and the transaction still commits.
    __db.beginTransaction();
    try {
      // handle returns the number of rows it deleted, and this method drops that number.
      __deletionAdapterOfUserInvite.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(int uid) {
    // Has the same effect as delete(UserInvite) but needs only the id.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, uid);
      // The deleted-row count is ignored here too, so neither delete method tells the caller
      // whether a row existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<UserInvite> getAll() {
    // Without ORDER BY, the order of the result is not defined.
    final String _sql = "SELECT * FROM UserInvite";
    // Zero arguments, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Positions are resolved by name once per call, before any row is read.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final List<UserInvite> _result = new ArrayList<UserInvite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserInvite _item;
        // Each row becomes a separate UserInvite, and nothing is cached between calls.
        _item = new UserInvite();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed in finally, so an exception from a setter cannot leave the cursor open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserInvite> loadAllByIds(int[] userIds) {
    StringBuilder _stringBuilder = new StringBuilder();
    // For ids {4, 7, 9} this builds "SELECT * FROM UserInvite WHERE uid IN (?,?,?)". An empty
    // array gives "IN ()", which SQLite accepts and which matches no rows.
    _stringBuilder.append("SELECT * FROM UserInvite WHERE uid IN (");
    // A null array throws NullPointerException here, before any query runs.
    final int _inputSize = userIds.length;
    // one "?" placeholder per id, comma separated
    for (int _i = 0; _i < _inputSize; _i++) {
      _stringBuilder.append("?");
      // Skips the comma after the last placeholder, so three ids give ?,?,? and not ?,?,?,.
      if (_i < _inputSize - 1) {
        _stringBuilder.append(",");
      }
    }
    _stringBuilder.append(")");
    // Only placeholders are spliced into the text. The id values travel as bound arguments.
    final String _sql = _stringBuilder.toString();
    // The id list is the query's only argument, so the argument count equals the array length.
    final int _argCount = 0 + _inputSize;
    // For three ids this asks for a query object with three argument slots, which the loop below
    // fills.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Arguments are 1-based and bound in array order, matching the placeholders from left to
    // right.
    int _argIndex = 1;
    for (int _item : userIds) {
      _statement.bindLong(_argIndex, _item);
      // After the loop, _argIndex equals the array length plus one, so every slot up to _argCount
      // has been bound.
      _argIndex ++;
    }
    // Ids with no row are simply absent from the result. A duplicated id still returns its row
    // once, and the result order does not follow the array order.
    final Cursor _cursor = __db.query(_statement);
    // Column lookup and row mapping are the same as in getAll. Only the WHERE clause differs.
    try {
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone_number");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      // When no id matches, the result is an empty list rather than null.
      final List<UserInvite> _result = new ArrayList<UserInvite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserInvite _item_1;
        _item_1 = new UserInvite();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item_1.setUid(_tmpUid);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item_1.setUserName(_tmpUserName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item_1.setEmail(_tmpEmail);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item_1.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item_1.setImage(_tmpImage);
        _result.add(_item_1);
      }
      // Holds one entry per matching row, in the order SQLite returned them.
      return _result;
    } finally {
      // Closed in finally, so a failure while mapping rows does not leave the cursor open.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed, and the list is always empty.
    return Collections.emptyList();
  }
}
