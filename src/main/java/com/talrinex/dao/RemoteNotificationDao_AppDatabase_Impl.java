/*
 * Writes and reads RemoteNotificationData rows through one RoomDatabase. The constructor builds an
 * insertion adapter whose SQL names seven columns and whose bind step fills them from the entity's
 * getters. insertAll runs that adapter inside a transaction, and getAllData maps every cursor row
 * back through the setters. Both sides use the same seven column names, so adding a column means
 * changing the SQL, the bind indices and the cursor lookups together.
 */
package com.talrinex.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talrinex.data.RemoteNotificationData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements RemoteNotificationDao on Room over the RemoteNotificationData table, in the form of
 * the other generated DAOs.
 */
public final class RemoteNotificationDao_AppDatabase_Impl implements RemoteNotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RemoteNotificationData> __insertionAdapterOfRemoteNotificationData;

  public RemoteNotificationDao_AppDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemoteNotificationData = new EntityInsertionAdapter<RemoteNotificationData>(__db) {
      @Override
      protected String createQuery() {
        // With an id of 0, nullif turns the first placeholder into NULL, so 0 never reaches the
        // table. An id of 7 is written as 7, and OR REPLACE overwrites any row already holding 7.
        return "INSERT OR REPLACE INTO `RemoteNotificationData` (`id`,`message`,`title`,`type`,`status`,`metadata`,`created_on`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RemoteNotificationData value) {
        // Bind indices follow the column order in the SQL above: 1 is id and 7 is created_on. The
        // id is bound unconditionally, while each text field binds SQL NULL when its getter
        // returns null.
        stmt.bindLong(1, value.getId());
        if (value.getMessage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessage());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        if (value.getMetadata() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMetadata());
        }
        if (value.getCreated_on() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreated_on());
        }
      }
    };
  }

  @Override
  public void insertAll(RemoteNotificationData... remoteNotificationData) {
    // If setTransactionSuccessful is never reached, endTransaction rolls back, so an exception on
    // any element discards the whole batch.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRemoteNotificationData.insert(remoteNotificationData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RemoteNotificationData> getAllData() {
    final String _sql = "Select * from  RemoteNotificationData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws here
      // instead of filling the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      // The list is sized to the row count, so an empty table gives an empty list, never null.
      final List<RemoteNotificationData> _result = new ArrayList<RemoteNotificationData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RemoteNotificationData _item;
        _item = new RemoteNotificationData();
        // id is read with getInt and no null check, while the text columns below map SQL NULL to a
        // Java null.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setMessage(_cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage));
        _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
        _item.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus));
        _item.setMetadata(_cursor.isNull(_cursorIndexOfMetadata) ? null : _cursor.getString(_cursorIndexOfMetadata));
        _item.setCreated_on(_cursor.isNull(_cursorIndexOfCreatedOn) ? null : _cursor.getString(_cursorIndexOfCreatedOn));
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs on success and on exception. The released query returns to Room's pool and must
      // not be touched afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
