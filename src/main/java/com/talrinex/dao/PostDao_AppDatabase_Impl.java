/*
 * Maps `PostData` objects to and from the SQLite table `PostData` through Room, with one method
 * for each declared `PostDao` operation. The constructor builds one insertion adapter and three
 * reusable statements, all bound to the same `RoomDatabase`. Writes acquire one of these, bind the
 * arguments in placeholder order, execute inside a database transaction, and hand the statement
 * back. Reads acquire a pooled query and resolve the 33 column indices by name once per call. They
 * then copy every column of each row into a fresh `PostData`, turning SQL NULL into a null string.
 * Each read closes its cursor and returns the query to the pool, even when mapping throws part way
 * through.
 */
package com.talrinex.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talrinex.data.PostData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds compiled-statement holders tied to the one database passed in, so an instance serves that
 * database only and is not meant to be pointed at another one later.
 */
public final class PostDao_AppDatabase_Impl implements PostDao {
  /**
   * The database every statement, query and transaction in this class goes through; the adapters
   * built in the constructor also keep their own reference to it.
   */
  private final RoomDatabase __db;

  /**
   * Knows both the `INSERT OR REPLACE` text and how to spread a `PostData` over its 33
   * placeholders; `insertAll` is its only user.
   */
  private final EntityInsertionAdapter<PostData> __insertionAdapterOfPostData;

  /**
   * Reusable holder for the single-argument delete by `user_id`; each call to `deleteByUserId`
   * acquires it, binds the argument, and releases it in a `finally` block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  /**
   * Reusable holder for the two-argument update; placeholder 1 is the new `is_viewd` value and
   * placeholder 2 is the `post_id` being matched.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Reusable holder for the unconditional delete, which takes no arguments, so `nukeTable` binds
   * nothing before executing.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  /**
   * Only stores the database and creates the holder objects; each holder compiles its SQL when it
   * is first acquired, not here, so building this object does not touch the database.
   */
  public PostDao_AppDatabase_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose `createQuery` and `bind` must agree: bind index N fills the Nth
    // placeholder, which belongs to the Nth listed column.
    this.__insertionAdapterOfPostData = new EntityInsertionAdapter<PostData>(__db) {
      @Override
      protected String createQuery() {
        // `OR REPLACE` makes SQLite delete any existing row that collides on a unique or
        // primary-key constraint and then insert the new one. `nullif(?, 0)` turns an `_id` of 0
        // into NULL and passes every other value through. Example: items with `_id` 0 and 5 bind
        // NULL and 5; a stored row with `_id` 5 is replaced rather than raising a conflict.
        return "INSERT OR REPLACE INTO `PostData` (`_id`,`post_id`,`crop_id`,`p_crop_id`,`keyword`,`problem_related`,`picture_key`,`description`,`name`,`likes`,`views`,`vote_type`,`is_commented`,`display_name`,`crop_age`,`created_on`,`is_viewd`,`comments`,`user_id`,`recording_key`,`recording_local_path`,`posted_user_name`,`profile_picture`,`posted_user_location`,`post_type`,`share_link`,`is_expert`,`is_community_visible`,`keyword_intensity_level`,`is_applied`,`is_crop_healthy`,`keyword_name`,`is_expert_comment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final PostData value) {
        // `_id` is read as a primitive, so it is never null; it widens to long for `bindLong` and
        // lands in the `nullif` placeholder, which is where 0 becomes NULL.
        stmt.bindLong(1, value.get_id());
        // The null check comes first because Android's `bindString` rejects a null value with an
        // exception; `bindNull` stores SQL NULL instead, which the readers turn back into a null
        // field.
        if (value.getPost_id() == null) {
          stmt.bindNull(2);
        } else {
          // `post_id` is the value `update` and `getPostByPostId` match on. Two stored rows may
          // carry the same `post_id` unless a constraint forbids it, because nothing in this
          // method checks for duplicates.
          stmt.bindString(2, value.getPost_id());
        }
        if (value.getCrop_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCrop_id());
        }
        if (value.getP_crop_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getP_crop_id());
        }
        if (value.getKeyword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKeyword());
        }
        if (value.getProblem_related() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProblem_related());
        }
        if (value.getPicture_key() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPicture_key());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        // `likes` is bound with `bindString` like every column after `_id`, so counts arrive as
        // whatever text the object holds; the readers hand them back as strings too.
        if (value.getLikes() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLikes());
        }
        if (value.getViews() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getViews());
        }
        if (value.getVote_type() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVote_type());
        }
        if (value.getIs_commented() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIs_commented());
        }
        if (value.getDisplay_name() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDisplay_name());
        }
        if (value.getCrop_age() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCrop_age());
        }
        // `created_on` is the column `getPosts` sorts on, so the text stored here decides the
        // order that method returns.
        if (value.getCreated_on() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCreated_on());
        }
        // This is the column `update` rewrites later, so a row inserted with one value here can
        // have it changed without re-inserting the whole object.
        if (value.getIs_viewd() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getIs_viewd());
        }
        if (value.getComments() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getComments());
        }
        // `user_id` is what `deleteByUserId` matches on; a null here stores NULL, and such a row
        // can never be removed by that method because `= NULL` never matches.
        if (value.getUser_id() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUser_id());
        }
        if (value.getRecording_key() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRecording_key());
        }
        if (value.getRecording_local_path() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRecording_local_path());
        }
        if (value.getPosted_user_name() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPosted_user_name());
        }
        if (value.getProfile_picture() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getProfile_picture());
        }
        if (value.getPosted_user_location() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPosted_user_location());
        }
        if (value.getPost_type() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPost_type());
        }
        if (value.getShare_link() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getShare_link());
        }
        if (value.getIs_expert() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getIs_expert());
        }
        if (value.getIs_community_visible() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getIs_community_visible());
        }
        if (value.getKeyword_intensity_level() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getKeyword_intensity_level());
        }
        if (value.getIs_applied() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getIs_applied());
        }
        if (value.getIs_crop_healthy() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getIs_crop_healthy());
        }
        if (value.getKeyword_name() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getKeyword_name());
        }
        // Index 33 is the last placeholder. Adding a column means changing the column list, the
        // placeholder count and this bind sequence, as well as the index lookups and setters in
        // all three read methods, or positions will shift.
        if (value.getIs_expert_comment() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getIs_expert_comment());
        }
      }
    };
    // Holder for the per-user delete; its SQL text is returned each time the holder needs to
    // compile a fresh statement.
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null argument is bound as NULL, and `user_id = NULL` is never true in SQL, so a null
        // id deletes no rows instead of all of them.
        final String _query = "DELETE FROM PostData where user_id = ?";
        return _query;
      }
    };
    // Holder for the update that changes only the `is_viewd` column and leaves every other column
    // alone.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no `LIMIT`, so every row whose `post_id` equals the argument gets the new
        // `is_viewd`. If no row matches, nothing changes and no error is raised.
        final String _query = "UPDATE PostData SET is_viewd = ? WHERE post_id =?";
        return _query;
      }
    };
    // Holder for the statement that empties the table; unlike the other two holders, it has no
    // placeholders.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no `WHERE` clause every row is removed in one statement.
        final String _query = "DELETE FROM PostData";
        return _query;
      }
    };
  }

  /**
   * Runs all inserts in one transaction, so the list lands as a whole or not at all. Example: with
   * three items where the second insert throws, the success mark is never set, `endTransaction`
   * rolls back, and the first item is gone too.
   */
  @Override
  public void insertAll(final List<PostData> postDataList) {
    // `RoomDatabase` throws here if a suspending transaction is open and this thread is not the
    // one running it, so a blocking write cannot slip past it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its statement once, then binds and executes it for each item in list
      // order and releases it. Later items overwrite earlier ones that collide, because of `OR
      // REPLACE`. An empty list runs no insert, and the empty transaction still commits.
      __insertionAdapterOfPostData.insert(postDataList);
      // Set only after every item went in. Moving this before the insert would commit partial work
      // when an item fails.
      __db.setTransactionSuccessful();
    } finally {
      // In `finally` so the transaction always ends on this thread. It commits if marked
      // successful and rolls back otherwise, and any exception still propagates to the caller.
      __db.endTransaction();
    }
  }

  /**
   * Removes every row whose `user_id` equals the argument, in one statement inside its own
   * transaction.
   */
  @Override
  public void deleteByUserId(final String user_id) {
    __db.assertNotSuspendingTransaction();
    // Hands back the cached compiled statement when it is free, or compiles a separate one when
    // another caller holds it, so two threads never share one set of bindings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    // Argument index 1 is the only placeholder; a null id goes in as NULL, which matches no row.
    if (user_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, user_id);
    }
    // The outer `try` makes sure the statement is released even if beginning or ending the
    // transaction throws.
    try {
      __db.beginTransaction();
      try {
        // Returns the number of deleted rows, but the count is discarded, so callers cannot tell
        // whether anything matched.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returning the statement lets the next `acquire` reuse it without recompiling. Leftover
      // bindings do no harm, because every caller binds all placeholders again before executing.
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  /**
   * The first argument is the new value and the second is the key; the order follows the SQL
   * placeholders, not the order the columns appear in the table.
   */
  @Override
  public void update(final String is_viewd, final String post_id) {
    __db.assertNotSuspendingTransaction();
    // Acquires the shared update statement; the same release-in-`finally` pattern as the delete
    // keeps it reusable for later calls.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // Null stores SQL NULL in `is_viewd`, which the readers return as a null field rather than as
    // empty text.
    if (is_viewd == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, is_viewd);
    }
    // Index 2 is the `WHERE` placeholder; binding the key at index 1 instead would write the key
    // into `is_viewd`.
    _argIndex = 2;
    // A null `post_id` binds NULL, and `post_id = NULL` matches nothing, so the call changes no
    // rows.
    if (post_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, post_id);
    }
    try {
      __db.beginTransaction();
      try {
        // Can touch zero, one or many rows, depending on how many share the `post_id`; the count
        // is not returned.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer `finally`, so a failed update still frees the statement for the next
      // caller.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Empties the whole table in one transaction, either completely or, on failure, not at all.
   */
  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // No arguments to bind, so the acquired statement goes straight to execution.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes every row; a later `getPosts` or `getAllPosts` returns an empty list, and
        // `getPostByPostId` returns null.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release mirrors the other writers, so the compiled delete is reused on the next call.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  /**
   * Returns every row, newest first by `created_on`, each copied into its own `PostData`.
   */
  @Override
  public List<PostData> getPosts() {
    // `DESC` on `created_on` follows SQLite's comparison of the stored values; NULLs count as
    // smallest, so they come last. Rows with equal values have no fixed order among themselves.
    final String _sql = "Select * from  PostData ORDER BY created_on DESC";
    // Takes a query object from Room's pool sized for zero arguments; it must go back through
    // `release`, which the `finally` block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before the read so a blocking query is not run from the wrong thread during a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // `false` returns the live cursor without copying it, and the null cancellation signal means
    // the query cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is resolved once before the loop and then reused for every row. A missing
      // column throws `IllegalArgumentException` here, so a table that lacks an expected column
      // fails at once rather than filling the wrong fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
      final int _cursorIndexOfPCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_crop_id");
      final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
      final int _cursorIndexOfProblemRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_related");
      final int _cursorIndexOfPictureKey = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_key");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
      final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
      final int _cursorIndexOfVoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "vote_type");
      final int _cursorIndexOfIsCommented = CursorUtil.getColumnIndexOrThrow(_cursor, "is_commented");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfCropAge = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_age");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_viewd");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfRecordingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_key");
      final int _cursorIndexOfRecordingLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_local_path");
      final int _cursorIndexOfPostedUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_user_name");
      final int _cursorIndexOfProfilePic = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_picture");
      final int _cursorIndexOfPostedUserLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_user_location");
      final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "post_type");
      final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "share_link");
      final int _cursorIndexOfIsExpert = CursorUtil.getColumnIndexOrThrow(_cursor, "is_expert");
      final int _cursorIndexOfIsCommunityVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_community_visible");
      final int _cursorIndexOfKeywordIntensityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword_intensity_level");
      final int _cursorIndexOfIsApplied = CursorUtil.getColumnIndexOrThrow(_cursor, "is_applied");
      final int _cursorIndexOfIsCropHealthy = CursorUtil.getColumnIndexOrThrow(_cursor, "is_crop_healthy");
      final int _cursorIndexOfKeywordName = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword_name");
      final int _cursorIndexOfIsExpertComment = CursorUtil.getColumnIndexOrThrow(_cursor, "is_expert_comment");
      // Sized from the row count so the list does not grow while filling; an empty table gives an
      // empty list, never null.
      final List<PostData> _result = new ArrayList<PostData>(_cursor.getCount());
      // The cursor starts before the first row, so the first `moveToNext` lands on row one, and
      // the loop stops after the last row.
      while(_cursor.moveToNext()) {
        final PostData _item;
        // A new object per row, so the returned items share no state with each other or with the
        // cursor.
        _item = new PostData();
        final int _tmp;
        // `_id` is read as an int with no NULL check, unlike the text columns, which go through
        // `isNull` first.
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        // Checking `isNull` before reading keeps SQL NULL as a null field. That keeps a missing
        // value apart from an empty string, which round-trips as stored.
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPostId);
        }
        _item.setPost_id(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCrop_id(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPCropId)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPCropId);
        }
        _item.setP_crop_id(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfKeyword);
        }
        _item.setKeyword(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfProblemRelated)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfProblemRelated);
        }
        _item.setProblem_related(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPictureKey)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPictureKey);
        }
        _item.setPicture_key(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfLikes)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfLikes);
        }
        // `likes` comes back as the stored text, with no parsing into a number, matching how it
        // was written.
        _item.setLikes(_tmp_9);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfViews)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfViews);
        }
        _item.setViews(_tmp_10);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfVoteType)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfVoteType);
        }
        _item.setVote_type(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfIsCommented)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfIsCommented);
        }
        _item.setIs_commented(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplay_name(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfCropAge)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfCropAge);
        }
        _item.setCrop_age(_tmp_14);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfCreatedOn);
        }
        // The value this method sorted on, copied back unchanged so callers can see why rows are
        // in this order.
        _item.setCreated_on(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfIsViewed)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfIsViewed);
        }
        // Reflects the latest value written by `update`, since each call reads the table afresh.
        _item.setIs_viewd(_tmp_16);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfComments)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfComments);
        }
        _item.setComments(_tmp_17);
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfUserId);
        }
        // `user_id` is copied as stored, so callers can group or filter rows by it after the read.
        _item.setUser_id(_tmp_18);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfRecordingKey)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfRecordingKey);
        }
        _item.setRecording_key(_tmp_19);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfRecordingLocalPath)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfRecordingLocalPath);
        }
        _item.setRecording_local_path(_tmp_20);
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfPostedUserName)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfPostedUserName);
        }
        _item.setPosted_user_name(_tmp_21);
        final String _tmp_22;
        if (_cursor.isNull(_cursorIndexOfProfilePic)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getString(_cursorIndexOfProfilePic);
        }
        _item.setProfile_picture(_tmp_22);
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfPostedUserLocation)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfPostedUserLocation);
        }
        _item.setPosted_user_location(_tmp_23);
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfPostType)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfPostType);
        }
        _item.setPost_type(_tmp_24);
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfShareLink)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfShareLink);
        }
        _item.setShare_link(_tmp_25);
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfIsExpert)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfIsExpert);
        }
        _item.setIs_expert(_tmp_26);
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfIsCommunityVisible)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfIsCommunityVisible);
        }
        _item.setIs_community_visible(_tmp_27);
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfKeywordIntensityLevel)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfKeywordIntensityLevel);
        }
        _item.setKeyword_intensity_level(_tmp_28);
        final String _tmp_29;
        if (_cursor.isNull(_cursorIndexOfIsApplied)) {
          _tmp_29 = null;
        } else {
          _tmp_29 = _cursor.getString(_cursorIndexOfIsApplied);
        }
        _item.setIs_applied(_tmp_29);
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfIsCropHealthy)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfIsCropHealthy);
        }
        _item.setIs_crop_healthy(_tmp_30);
        final String _tmp_31;
        if (_cursor.isNull(_cursorIndexOfKeywordName)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getString(_cursorIndexOfKeywordName);
        }
        _item.setKeyword_name(_tmp_31);
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfIsExpertComment)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfIsExpertComment);
        }
        // Last of the 33 column copies; the setter sequence mirrors the index lookups above one
        // for one.
        _item.setIs_expert_comment(_tmp_32);
        // Appended in cursor order, so the list keeps the `ORDER BY` result.
        _result.add(_item);
      }
      // The list is a plain `ArrayList` filled before the cursor closes, so it remains usable
      // after the `finally` block runs.
      return _result;
    } finally {
      // Both cleanups sit in `finally`, so a throw from an index lookup or a setter still closes
      // the cursor and returns the pooled query.
      _cursor.close();
      _statement.release();
    }
  }
  /**
   * Same row-to-object copy as `getPosts` but with no `ORDER BY`, so the row order is whatever
   * SQLite produces and callers must not rely on it.
   */
  @Override
  public List<PostData> getAllPosts() {
    // With no `ORDER BY` clause, SQLite is free to return rows in any order.
    final String _sql = "Select * from  PostData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the same uncopied, uncancellable read as `getPosts`.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups duplicate those in the other two readers; a renamed column has to change in
      // all three places and in the insert.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
      final int _cursorIndexOfPCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_crop_id");
      final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
      final int _cursorIndexOfProblemRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_related");
      final int _cursorIndexOfPictureKey = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_key");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
      final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
      final int _cursorIndexOfVoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "vote_type");
      final int _cursorIndexOfIsCommented = CursorUtil.getColumnIndexOrThrow(_cursor, "is_commented");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfCropAge = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_age");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_viewd");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfRecordingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_key");
      final int _cursorIndexOfRecordingLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_local_path");
      final int _cursorIndexOfPostedUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_user_name");
      final int _cursorIndexOfProfilePic = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_picture");
      final int _cursorIndexOfPostedUserLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_user_location");
      final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "post_type");
      final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "share_link");
      final int _cursorIndexOfIsExpert = CursorUtil.getColumnIndexOrThrow(_cursor, "is_expert");
      final int _cursorIndexOfIsCommunityVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_community_visible");
      final int _cursorIndexOfKeywordIntensityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword_intensity_level");
      final int _cursorIndexOfIsApplied = CursorUtil.getColumnIndexOrThrow(_cursor, "is_applied");
      final int _cursorIndexOfIsCropHealthy = CursorUtil.getColumnIndexOrThrow(_cursor, "is_crop_healthy");
      final int _cursorIndexOfKeywordName = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword_name");
      final int _cursorIndexOfIsExpertComment = CursorUtil.getColumnIndexOrThrow(_cursor, "is_expert_comment");
      // Presized from the row count; zero rows yields an empty list.
      final List<PostData> _result = new ArrayList<PostData>(_cursor.getCount());
      // Walks every row once, from first to last.
      while(_cursor.moveToNext()) {
        final PostData _item;
        _item = new PostData();
        final int _tmp;
        // `_id` again goes through `getInt` with no `isNull` check.
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPostId);
        }
        _item.setPost_id(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCrop_id(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPCropId)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPCropId);
        }
        _item.setP_crop_id(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfKeyword);
        }
        _item.setKeyword(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfProblemRelated)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfProblemRelated);
        }
        _item.setProblem_related(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPictureKey)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPictureKey);
        }
        _item.setPicture_key(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfLikes)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfLikes);
        }
        _item.setLikes(_tmp_9);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfViews)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfViews);
        }
        _item.setViews(_tmp_10);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfVoteType)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfVoteType);
        }
        _item.setVote_type(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfIsCommented)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfIsCommented);
        }
        _item.setIs_commented(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplay_name(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfCropAge)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfCropAge);
        }
        _item.setCrop_age(_tmp_14);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfCreatedOn);
        }
        _item.setCreated_on(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfIsViewed)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfIsViewed);
        }
        // Returns the current `is_viewd`, including any change made by `update` after the insert.
        _item.setIs_viewd(_tmp_16);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfComments)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfComments);
        }
        _item.setComments(_tmp_17);
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUser_id(_tmp_18);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfRecordingKey)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfRecordingKey);
        }
        _item.setRecording_key(_tmp_19);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfRecordingLocalPath)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfRecordingLocalPath);
        }
        _item.setRecording_local_path(_tmp_20);
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfPostedUserName)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfPostedUserName);
        }
        _item.setPosted_user_name(_tmp_21);
        final String _tmp_22;
        if (_cursor.isNull(_cursorIndexOfProfilePic)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getString(_cursorIndexOfProfilePic);
        }
        _item.setProfile_picture(_tmp_22);
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfPostedUserLocation)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfPostedUserLocation);
        }
        _item.setPosted_user_location(_tmp_23);
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfPostType)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfPostType);
        }
        _item.setPost_type(_tmp_24);
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfShareLink)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfShareLink);
        }
        _item.setShare_link(_tmp_25);
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfIsExpert)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfIsExpert);
        }
        _item.setIs_expert(_tmp_26);
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfIsCommunityVisible)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfIsCommunityVisible);
        }
        _item.setIs_community_visible(_tmp_27);
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfKeywordIntensityLevel)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfKeywordIntensityLevel);
        }
        _item.setKeyword_intensity_level(_tmp_28);
        final String _tmp_29;
        if (_cursor.isNull(_cursorIndexOfIsApplied)) {
          _tmp_29 = null;
        } else {
          _tmp_29 = _cursor.getString(_cursorIndexOfIsApplied);
        }
        _item.setIs_applied(_tmp_29);
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfIsCropHealthy)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfIsCropHealthy);
        }
        _item.setIs_crop_healthy(_tmp_30);
        final String _tmp_31;
        if (_cursor.isNull(_cursorIndexOfKeywordName)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getString(_cursorIndexOfKeywordName);
        }
        _item.setKeyword_name(_tmp_31);
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfIsExpertComment)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfIsExpertComment);
        }
        _item.setIs_expert_comment(_tmp_32);
        // Added in the order SQLite produced.
        _result.add(_item);
      }
      // A fresh list per call; changing it has no effect on the table.
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even when mapping fails, so the pooled
      // query is not lost.
      _cursor.close();
      _statement.release();
    }
  }
  /**
   * Returns the first row whose `post_id` equals the argument, or null when none does.
   */
  @Override
  public PostData getPostByPostId(final String post_id) {
    final String _sql = "Select * from  PostData where post_id = ?";
    // The pooled query is sized for one argument, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null `post_id` binds NULL, which matches no row, so the method returns null for it.
    if (post_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, post_id);
    }
    // The same thread check as the other methods, run after binding and before the read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved even when the result will be empty, so a missing column throws here
      // whether or not any row matches.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
      final int _cursorIndexOfPCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_crop_id");
      final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
      final int _cursorIndexOfProblemRelated = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_related");
      final int _cursorIndexOfPictureKey = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_key");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
      final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
      final int _cursorIndexOfVoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "vote_type");
      final int _cursorIndexOfIsCommented = CursorUtil.getColumnIndexOrThrow(_cursor, "is_commented");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfCropAge = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_age");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "created_on");
      final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_viewd");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfRecordingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_key");
      final int _cursorIndexOfRecordingLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_local_path");
      final int _cursorIndexOfPostedUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_user_name");
      final int _cursorIndexOfProfilePic = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_picture");
      final int _cursorIndexOfPostedUserLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_user_location");
      final int _cursorIndexOfPostType = CursorUtil.getColumnIndexOrThrow(_cursor, "post_type");
      final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "share_link");
      final int _cursorIndexOfIsExpert = CursorUtil.getColumnIndexOrThrow(_cursor, "is_expert");
      final int _cursorIndexOfIsCommunityVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_community_visible");
      final int _cursorIndexOfKeywordIntensityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword_intensity_level");
      final int _cursorIndexOfIsApplied = CursorUtil.getColumnIndexOrThrow(_cursor, "is_applied");
      final int _cursorIndexOfIsCropHealthy = CursorUtil.getColumnIndexOrThrow(_cursor, "is_crop_healthy");
      final int _cursorIndexOfKeywordName = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword_name");
      final int _cursorIndexOfIsExpertComment = CursorUtil.getColumnIndexOrThrow(_cursor, "is_expert_comment");
      // Declared `final` with no initial value, so each branch below assigns it exactly once.
      final PostData _result;
      // `moveToFirst` returns false on an empty result. With duplicate `post_id` values, only the
      // first row returned is used, and without `ORDER BY` which row that is is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new PostData();
        final int _tmp;
        // `_id` is read as an int with no NULL check, as in the list readers.
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPostId);
        }
        _result.setPost_id(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCropId);
        }
        _result.setCrop_id(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPCropId)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPCropId);
        }
        _result.setP_crop_id(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfKeyword);
        }
        _result.setKeyword(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfProblemRelated)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfProblemRelated);
        }
        _result.setProblem_related(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPictureKey)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPictureKey);
        }
        _result.setPicture_key(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfLikes)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfLikes);
        }
        _result.setLikes(_tmp_9);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfViews)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfViews);
        }
        _result.setViews(_tmp_10);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfVoteType)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfVoteType);
        }
        _result.setVote_type(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfIsCommented)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfIsCommented);
        }
        _result.setIs_commented(_tmp_12);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.setDisplay_name(_tmp_13);
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfCropAge)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfCropAge);
        }
        _result.setCrop_age(_tmp_14);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfCreatedOn);
        }
        _result.setCreated_on(_tmp_15);
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfIsViewed)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfIsViewed);
        }
        // Gives this one post's current `is_viewd`, so the effect of `update` can be checked for a
        // single id.
        _result.setIs_viewd(_tmp_16);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfComments)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfComments);
        }
        _result.setComments(_tmp_17);
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUser_id(_tmp_18);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfRecordingKey)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfRecordingKey);
        }
        _result.setRecording_key(_tmp_19);
        final String _tmp_20;
        if (_cursor.isNull(_cursorIndexOfRecordingLocalPath)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getString(_cursorIndexOfRecordingLocalPath);
        }
        _result.setRecording_local_path(_tmp_20);
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfPostedUserName)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfPostedUserName);
        }
        _result.setPosted_user_name(_tmp_21);
        final String _tmp_22;
        if (_cursor.isNull(_cursorIndexOfProfilePic)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getString(_cursorIndexOfProfilePic);
        }
        _result.setProfile_picture(_tmp_22);
        final String _tmp_23;
        if (_cursor.isNull(_cursorIndexOfPostedUserLocation)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getString(_cursorIndexOfPostedUserLocation);
        }
        _result.setPosted_user_location(_tmp_23);
        final String _tmp_24;
        if (_cursor.isNull(_cursorIndexOfPostType)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getString(_cursorIndexOfPostType);
        }
        _result.setPost_type(_tmp_24);
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfShareLink)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfShareLink);
        }
        _result.setShare_link(_tmp_25);
        final String _tmp_26;
        if (_cursor.isNull(_cursorIndexOfIsExpert)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getString(_cursorIndexOfIsExpert);
        }
        _result.setIs_expert(_tmp_26);
        final String _tmp_27;
        if (_cursor.isNull(_cursorIndexOfIsCommunityVisible)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getString(_cursorIndexOfIsCommunityVisible);
        }
        _result.setIs_community_visible(_tmp_27);
        final String _tmp_28;
        if (_cursor.isNull(_cursorIndexOfKeywordIntensityLevel)) {
          _tmp_28 = null;
        } else {
          _tmp_28 = _cursor.getString(_cursorIndexOfKeywordIntensityLevel);
        }
        _result.setKeyword_intensity_level(_tmp_28);
        final String _tmp_29;
        if (_cursor.isNull(_cursorIndexOfIsApplied)) {
          _tmp_29 = null;
        } else {
          _tmp_29 = _cursor.getString(_cursorIndexOfIsApplied);
        }
        _result.setIs_applied(_tmp_29);
        final String _tmp_30;
        if (_cursor.isNull(_cursorIndexOfIsCropHealthy)) {
          _tmp_30 = null;
        } else {
          _tmp_30 = _cursor.getString(_cursorIndexOfIsCropHealthy);
        }
        _result.setIs_crop_healthy(_tmp_30);
        final String _tmp_31;
        if (_cursor.isNull(_cursorIndexOfKeywordName)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getString(_cursorIndexOfKeywordName);
        }
        _result.setKeyword_name(_tmp_31);
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfIsExpertComment)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfIsExpertComment);
        }
        // After this last setter the object holds all 33 columns of the matched row.
        _result.setIs_expert_comment(_tmp_32);
      } else {
        // No matching row gives null rather than an empty object, so callers must check before
        // using the result.
        _result = null;
      }
      // Returned after the cursor's data has been copied, so it stays valid once the `finally`
      // block closes the cursor.
      return _result;
    } finally {
      // Runs whether a row was found, none was found, or mapping threw.
      _cursor.close();
      _statement.release();
    }
  }
  /**
   * Empty because every column maps directly through `getString`/`bindString`, or
   * `getInt`/`bindLong` for `_id`, so no type converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
