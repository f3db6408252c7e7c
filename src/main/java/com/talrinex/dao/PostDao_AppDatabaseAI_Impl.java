/*
 * Stores and reads PostData rows in a local SQLite table through Room, implementing PostDao on top
 * of one RoomDatabase handle. Writes go through an insertion adapter that binds all 33 columns of
 * an entity, and through three reusable statements: one deletes by user, one sets is_viewd for one
 * post_id and one empties the table. Each write runs inside its own transaction. Reads run SELECT
 * queries, look up every column index once and then copy each row into a fresh PostData, turning
 * SQL NULL into Java null. Each PostDao method runs synchronously on the caller's thread and first
 * asserts that no suspending transaction is active.
 */
package com.talrinex.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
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
 * The unchecked-warning suppression covers the whole class. All of its fields are final and set
 * once in the constructor, so the same adapter and statement holders serve every call made on this
 * instance.
 */
@SuppressWarnings("unchecked")
public final class PostDao_AppDatabaseAI_Impl implements PostDao {
  /**
   * The database handle every method works through. It supplies the transactions, the thread check
   * done by assertNotSuspendingTransaction, and the connection that the adapter, the shared
   * statements and DBUtil.query all run against.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole PostData entities. It owns the INSERT OR REPLACE text and the bind step that maps
   * each getter to its placeholder, and insertAll hands it the whole list inside one transaction.
   */
  private final EntityInsertionAdapter<PostData> __insertionAdapterOfPostData;

  /**
   * Holder for the delete-by-user statement. acquire hands out a compiled statement that
   * deleteByUserId binds and runs, and release gives it back so the next call can reuse it instead
   * of preparing the SQL again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  /**
   * Holder for the statement that changes is_viewd on rows with a given post_id. update binds two
   * slots on it, in the order the SQL names them.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Holder for the unfiltered DELETE used by nukeTable. It takes no arguments, so its statement is
   * acquired and run without any bind step.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  /**
   * Builds the insertion adapter and the three shared statements against the same database handle,
   * so all writes from this DAO share its connection and transactions. No SQL is executed here;
   * the holders keep their SQL text until a method acquires a statement from them.
   */
  public PostDao_AppDatabaseAI_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter pairs the insert SQL below with a bind routine. The positions filled in bind
    // must line up one to one with the column list, because the statement is positional and a
    // shifted index would store a value in the wrong column without any error.
    this.__insertionAdapterOfPostData = new EntityInsertionAdapter<PostData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Lists 33 columns and 33 placeholders in the same order that bind fills slots 1 to 33.
        // With OR REPLACE, a row that clashes with an existing one on a unique or primary key
        // replaces it instead of failing the insert. nullif(?, 0) turns an _id of 0 into NULL, so
        // the literal key 0 is never written, while any other id is stored as given. For example,
        // _id 0 becomes NULL and _id 7 stays 7.
        return "INSERT OR REPLACE INTO `PostData` (`_id`,`post_id`,`crop_id`,`p_crop_id`,`keyword`,`problem_related`,`picture_key`,`description`,`name`,`likes`,`views`,`vote_type`,`is_commented`,`display_name`,`crop_age`,`created_on`,`is_viewd`,`comments`,`user_id`,`recording_key`,`recording_local_path`,`posted_user_name`,`profile_picture`,`posted_user_location`,`post_type`,`share_link`,`is_expert`,`is_community_visible`,`keyword_intensity_level`,`is_applied`,`is_crop_healthy`,`keyword_name`,`is_expert_comment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the compiled insert statement before that row is executed. The
      // adapter calls it once per element of the list passed to insert, reusing the same statement
      // each time.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PostData entity) {
        // _id is an int, so it has no null case and is widened to a long for binding. The SQL then
        // turns a value of 0 into NULL.
        statement.bindLong(1, entity.get_id());
        // Every remaining column is a String: a null getter result binds SQL NULL, and anything
        // else binds as text. For an entity with post_id p1 and crop_id null, slot 2 gets p1 and
        // slot 3 gets NULL.
        if (entity.getPost_id() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPost_id());
        }
        if (entity.getCrop_id() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCrop_id());
        }
        if (entity.getP_crop_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getP_crop_id());
        }
        if (entity.getKeyword() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getKeyword());
        }
        if (entity.getProblem_related() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getProblem_related());
        }
        if (entity.getPicture_key() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPicture_key());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDescription());
        }
        if (entity.getName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getName());
        }
        // likes and views are bound as strings like every other field, so any counting done on
        // them must parse the text. This adapter does no numeric conversion.
        if (entity.getLikes() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLikes());
        }
        if (entity.getViews() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getViews());
        }
        if (entity.getVote_type() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getVote_type());
        }
        if (entity.getIs_commented() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getIs_commented());
        }
        if (entity.getDisplay_name() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDisplay_name());
        }
        if (entity.getCrop_age() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCrop_age());
        }
        // created_on is bound as text too. getPosts sorts on this column, so the order it returns
        // depends on how these stored strings compare in the database, not on any date parsing in
        // Java.
        if (entity.getCreated_on() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCreated_on());
        }
        // This is the same column that update rewrites for a single post_id. If this insert
        // replaces an existing row, whatever this getter returns overwrites the value that update
        // set earlier.
        if (entity.getIs_viewd() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getIs_viewd());
        }
        if (entity.getComments() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getComments());
        }
        if (entity.getUser_id() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getUser_id());
        }
        if (entity.getRecording_key() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getRecording_key());
        }
        if (entity.getRecording_local_path() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getRecording_local_path());
        }
        if (entity.getPosted_user_name() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getPosted_user_name());
        }
        if (entity.getProfile_picture() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getProfile_picture());
        }
        if (entity.getPosted_user_location() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getPosted_user_location());
        }
        if (entity.getPost_type() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getPost_type());
        }
        if (entity.getShare_link() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getShare_link());
        }
        if (entity.getIs_expert() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getIs_expert());
        }
        if (entity.getIs_community_visible() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getIs_community_visible());
        }
        if (entity.getKeyword_intensity_level() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getKeyword_intensity_level());
        }
        if (entity.getIs_applied() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getIs_applied());
        }
        if (entity.getIs_crop_healthy() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getIs_crop_healthy());
        }
        if (entity.getKeyword_name() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getKeyword_name());
        }
        // Slot 33 is the last placeholder. Adding a column means adding it to the column list,
        // adding a placeholder, binding it at the matching position here, and reading it in all
        // three queries below.
        if (entity.getIs_expert_comment() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getIs_expert_comment());
        }
      }
    };
    // Deletes every row whose user_id equals the single bound argument. With a null argument the
    // comparison user_id = NULL is never true in SQL, so nothing is deleted.
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM PostData where user_id = ?";
        return _query;
      }
    };
    // Slot 1 is the new is_viewd value and slot 2 is the post_id to match. Every row with that
    // post_id changes, not only the first.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE PostData SET is_viewd = ? WHERE post_id =?";
        return _query;
      }
    };
    // Removes every row of PostData with no filter. The table and its schema remain, and later
    // inserts work as before.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM PostData";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces the whole list as one unit. Either every element is written or, if any
   * insert throws, the transaction is rolled back and none are. An empty list commits a
   * transaction that changes nothing.
   */
  @Override
  public void insertAll(final List<PostData> postDataList) {
    // Throws if this thread is running a suspending Room transaction. Blocking calls like this one
    // must run outside such a transaction, and every PostDao method here makes the same check
    // before touching the database.
    __db.assertNotSuspendingTransaction();
    // The transaction opens before any insert, so the rows are committed together rather than with
    // one commit per row.
    __db.beginTransaction();
    try {
      // Runs the adapter's insert for each element in list order, reusing one compiled statement
      // and calling bind for each entity. Later elements that clash on a key replace rows written
      // by earlier ones.
      __insertionAdapterOfPostData.insert(postDataList);
      // Marks success only after the last insert returns. If an insert throws, this line is
      // skipped and endTransaction rolls back every row written so far.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both paths. It commits when success was marked and rolls back otherwise, so this
      // method never leaves a transaction open.
      __db.endTransaction();
    }
  }

  /**
   * Removes all posts stored for one user_id, inside a transaction. Nothing is returned, so
   * callers cannot tell whether any row matched.
   */
  @Override
  public void deleteByUserId(final String user_id) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. It must be handed back through release, which the outer
    // finally guarantees even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    // A null user_id binds SQL NULL. Because user_id = NULL is never true, the delete then removes
    // no rows, including rows whose user_id is itself NULL.
    if (user_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, user_id);
    }
    // The outer try exists only to release the statement, and the inner one ends the transaction.
    // Both steps run even when execution fails, with the transaction ended first and the statement
    // released second.
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows affected, and that count is dropped here.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  /**
   * Sets is_viewd on every row whose post_id matches. Arguments follow the order of the SQL
   * placeholders, value first and key second, so swapping them at a call site would write the key
   * into is_viewd and search for the value as a post_id.
   */
  @Override
  public void update(final String is_viewd, final String post_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // A null is_viewd binds SQL NULL. This clears the column on the matching rows rather than
    // skipping the update.
    if (is_viewd == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, is_viewd);
    }
    // The index is set to 2 for the WHERE placeholder. Each of the two binds targets a fixed slot
    // that matches the SQL text.
    _argIndex = 2;
    // A null post_id cannot match any row, because post_id = NULL is never true, so the update
    // then changes nothing.
    if (post_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, post_id);
    }
    try {
      __db.beginTransaction();
      try {
        // Runs inside its own transaction. If the statement throws, setTransactionSuccessful is
        // skipped and the change is rolled back.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Deletes every stored post in one transaction and returns nothing. Unlike deleteByUserId, it
   * binds no argument before running.
   */
  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // A single DELETE with no WHERE clause, so one run of the statement empties the table
        // whatever its size.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release sits in the outer finally, so it happens after endTransaction and leaves the
      // statement free for the next nukeTable call.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  /**
   * Reads every post as a new list of new PostData objects, newest first by created_on. An empty
   * table gives an empty list, not null.
   */
  @Override
  public List<PostData> getPosts() {
    // created_on is compared as stored. For text values the comparison goes character by
    // character, so 9 sorts above 10 in this descending order. Rows whose created_on is NULL come
    // last, because SQLite ranks NULL below every other value.
    final String _sql = "Select * from  PostData ORDER BY created_on DESC";
    // Takes a pooled query object for this SQL with zero arguments. It goes back to the pool
    // through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal. The cursor must
    // be closed afterwards, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop, and reused for every row. A
      // missing column makes getColumnIndexOrThrow throw before any row is read, so a table
      // without one of these 33 names fails the whole call.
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
      final int _cursorIndexOfIsViewd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_viewd");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfRecordingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_key");
      final int _cursorIndexOfRecordingLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_local_path");
      final int _cursorIndexOfPostedUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_user_name");
      final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_picture");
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
      // The list is sized to the row count up front, so it does not grow while rows are added.
      final List<PostData> _result = new ArrayList<PostData>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and stops after
      // the last. With zero rows the body never runs.
      while (_cursor.moveToNext()) {
        final PostData _item;
        _item = new PostData();
        final int _tmp_id;
        // _id is read with getInt and no null check, matching the int field. It was written from
        // the same int getter, so stored ids fit.
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp_id);
        final String _tmpPost_id;
        // isNull is checked first so that a SQL NULL becomes a Java null in the entity. Every
        // String field below follows the same two-branch pattern.
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPost_id = null;
        } else {
          _tmpPost_id = _cursor.getString(_cursorIndexOfPostId);
        }
        _item.setPost_id(_tmpPost_id);
        final String _tmpCrop_id;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmpCrop_id = null;
        } else {
          _tmpCrop_id = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCrop_id(_tmpCrop_id);
        final String _tmpP_crop_id;
        if (_cursor.isNull(_cursorIndexOfPCropId)) {
          _tmpP_crop_id = null;
        } else {
          _tmpP_crop_id = _cursor.getString(_cursorIndexOfPCropId);
        }
        _item.setP_crop_id(_tmpP_crop_id);
        final String _tmpKeyword;
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _tmpKeyword = null;
        } else {
          _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
        }
        _item.setKeyword(_tmpKeyword);
        final String _tmpProblem_related;
        if (_cursor.isNull(_cursorIndexOfProblemRelated)) {
          _tmpProblem_related = null;
        } else {
          _tmpProblem_related = _cursor.getString(_cursorIndexOfProblemRelated);
        }
        _item.setProblem_related(_tmpProblem_related);
        final String _tmpPicture_key;
        if (_cursor.isNull(_cursorIndexOfPictureKey)) {
          _tmpPicture_key = null;
        } else {
          _tmpPicture_key = _cursor.getString(_cursorIndexOfPictureKey);
        }
        _item.setPicture_key(_tmpPicture_key);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpLikes;
        if (_cursor.isNull(_cursorIndexOfLikes)) {
          _tmpLikes = null;
        } else {
          _tmpLikes = _cursor.getString(_cursorIndexOfLikes);
        }
        _item.setLikes(_tmpLikes);
        final String _tmpViews;
        if (_cursor.isNull(_cursorIndexOfViews)) {
          _tmpViews = null;
        } else {
          _tmpViews = _cursor.getString(_cursorIndexOfViews);
        }
        _item.setViews(_tmpViews);
        final String _tmpVote_type;
        if (_cursor.isNull(_cursorIndexOfVoteType)) {
          _tmpVote_type = null;
        } else {
          _tmpVote_type = _cursor.getString(_cursorIndexOfVoteType);
        }
        _item.setVote_type(_tmpVote_type);
        final String _tmpIs_commented;
        if (_cursor.isNull(_cursorIndexOfIsCommented)) {
          _tmpIs_commented = null;
        } else {
          _tmpIs_commented = _cursor.getString(_cursorIndexOfIsCommented);
        }
        _item.setIs_commented(_tmpIs_commented);
        final String _tmpDisplay_name;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplay_name = null;
        } else {
          _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplay_name(_tmpDisplay_name);
        final String _tmpCrop_age;
        if (_cursor.isNull(_cursorIndexOfCropAge)) {
          _tmpCrop_age = null;
        } else {
          _tmpCrop_age = _cursor.getString(_cursorIndexOfCropAge);
        }
        _item.setCrop_age(_tmpCrop_age);
        final String _tmpCreated_on;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreated_on = null;
        } else {
          _tmpCreated_on = _cursor.getString(_cursorIndexOfCreatedOn);
        }
        // created_on comes back as the same text that was stored, with no parsing. This is the
        // value the ORDER BY above sorted on.
        _item.setCreated_on(_tmpCreated_on);
        final String _tmpIs_viewd;
        if (_cursor.isNull(_cursorIndexOfIsViewd)) {
          _tmpIs_viewd = null;
        } else {
          _tmpIs_viewd = _cursor.getString(_cursorIndexOfIsViewd);
        }
        _item.setIs_viewd(_tmpIs_viewd);
        final String _tmpComments;
        if (_cursor.isNull(_cursorIndexOfComments)) {
          _tmpComments = null;
        } else {
          _tmpComments = _cursor.getString(_cursorIndexOfComments);
        }
        _item.setComments(_tmpComments);
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUser_id(_tmpUser_id);
        final String _tmpRecording_key;
        if (_cursor.isNull(_cursorIndexOfRecordingKey)) {
          _tmpRecording_key = null;
        } else {
          _tmpRecording_key = _cursor.getString(_cursorIndexOfRecordingKey);
        }
        _item.setRecording_key(_tmpRecording_key);
        final String _tmpRecording_local_path;
        if (_cursor.isNull(_cursorIndexOfRecordingLocalPath)) {
          _tmpRecording_local_path = null;
        } else {
          _tmpRecording_local_path = _cursor.getString(_cursorIndexOfRecordingLocalPath);
        }
        _item.setRecording_local_path(_tmpRecording_local_path);
        final String _tmpPosted_user_name;
        if (_cursor.isNull(_cursorIndexOfPostedUserName)) {
          _tmpPosted_user_name = null;
        } else {
          _tmpPosted_user_name = _cursor.getString(_cursorIndexOfPostedUserName);
        }
        _item.setPosted_user_name(_tmpPosted_user_name);
        final String _tmpProfile_picture;
        if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
          _tmpProfile_picture = null;
        } else {
          _tmpProfile_picture = _cursor.getString(_cursorIndexOfProfilePicture);
        }
        _item.setProfile_picture(_tmpProfile_picture);
        final String _tmpPosted_user_location;
        if (_cursor.isNull(_cursorIndexOfPostedUserLocation)) {
          _tmpPosted_user_location = null;
        } else {
          _tmpPosted_user_location = _cursor.getString(_cursorIndexOfPostedUserLocation);
        }
        _item.setPosted_user_location(_tmpPosted_user_location);
        final String _tmpPost_type;
        if (_cursor.isNull(_cursorIndexOfPostType)) {
          _tmpPost_type = null;
        } else {
          _tmpPost_type = _cursor.getString(_cursorIndexOfPostType);
        }
        _item.setPost_type(_tmpPost_type);
        final String _tmpShare_link;
        if (_cursor.isNull(_cursorIndexOfShareLink)) {
          _tmpShare_link = null;
        } else {
          _tmpShare_link = _cursor.getString(_cursorIndexOfShareLink);
        }
        _item.setShare_link(_tmpShare_link);
        final String _tmpIs_expert;
        if (_cursor.isNull(_cursorIndexOfIsExpert)) {
          _tmpIs_expert = null;
        } else {
          _tmpIs_expert = _cursor.getString(_cursorIndexOfIsExpert);
        }
        _item.setIs_expert(_tmpIs_expert);
        final String _tmpIs_community_visible;
        if (_cursor.isNull(_cursorIndexOfIsCommunityVisible)) {
          _tmpIs_community_visible = null;
        } else {
          _tmpIs_community_visible = _cursor.getString(_cursorIndexOfIsCommunityVisible);
        }
        _item.setIs_community_visible(_tmpIs_community_visible);
        final String _tmpKeyword_intensity_level;
        if (_cursor.isNull(_cursorIndexOfKeywordIntensityLevel)) {
          _tmpKeyword_intensity_level = null;
        } else {
          _tmpKeyword_intensity_level = _cursor.getString(_cursorIndexOfKeywordIntensityLevel);
        }
        _item.setKeyword_intensity_level(_tmpKeyword_intensity_level);
        final String _tmpIs_applied;
        if (_cursor.isNull(_cursorIndexOfIsApplied)) {
          _tmpIs_applied = null;
        } else {
          _tmpIs_applied = _cursor.getString(_cursorIndexOfIsApplied);
        }
        _item.setIs_applied(_tmpIs_applied);
        final String _tmpIs_crop_healthy;
        if (_cursor.isNull(_cursorIndexOfIsCropHealthy)) {
          _tmpIs_crop_healthy = null;
        } else {
          _tmpIs_crop_healthy = _cursor.getString(_cursorIndexOfIsCropHealthy);
        }
        _item.setIs_crop_healthy(_tmpIs_crop_healthy);
        final String _tmpKeyword_name;
        if (_cursor.isNull(_cursorIndexOfKeywordName)) {
          _tmpKeyword_name = null;
        } else {
          _tmpKeyword_name = _cursor.getString(_cursorIndexOfKeywordName);
        }
        _item.setKeyword_name(_tmpKeyword_name);
        final String _tmpIs_expert_comment;
        if (_cursor.isNull(_cursorIndexOfIsExpertComment)) {
          _tmpIs_expert_comment = null;
        } else {
          _tmpIs_expert_comment = _cursor.getString(_cursorIndexOfIsExpertComment);
        }
        _item.setIs_expert_comment(_tmpIs_expert_comment);
        // Each row becomes its own PostData, so no object is shared between rows or between calls.
        _result.add(_item);
      }
      // The list is fully built at this point, and the finally block still closes the cursor
      // before control reaches the caller.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether mapping succeeded or threw, so
      // a bad row leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same mapping as getPosts but has no ORDER BY, so row order is whatever SQLite
   * produces and is not guaranteed. Callers that need the newest post first should use getPosts.
   */
  @Override
  public List<PostData> getAllPosts() {
    final String _sql = "Select * from  PostData";
    // No arguments are bound, so the pooled query object is taken with an argument count of zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfIsViewd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_viewd");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfRecordingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_key");
      final int _cursorIndexOfRecordingLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_local_path");
      final int _cursorIndexOfPostedUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_user_name");
      final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_picture");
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
      // Preallocated to the row count, just as in getPosts.
      final List<PostData> _result = new ArrayList<PostData>(_cursor.getCount());
      // Walks the rows once, and each row produces a new entity copied field by field from the
      // cursor.
      while (_cursor.moveToNext()) {
        final PostData _item;
        _item = new PostData();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp_id);
        final String _tmpPost_id;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPost_id = null;
        } else {
          _tmpPost_id = _cursor.getString(_cursorIndexOfPostId);
        }
        _item.setPost_id(_tmpPost_id);
        final String _tmpCrop_id;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmpCrop_id = null;
        } else {
          _tmpCrop_id = _cursor.getString(_cursorIndexOfCropId);
        }
        _item.setCrop_id(_tmpCrop_id);
        final String _tmpP_crop_id;
        if (_cursor.isNull(_cursorIndexOfPCropId)) {
          _tmpP_crop_id = null;
        } else {
          _tmpP_crop_id = _cursor.getString(_cursorIndexOfPCropId);
        }
        _item.setP_crop_id(_tmpP_crop_id);
        final String _tmpKeyword;
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _tmpKeyword = null;
        } else {
          _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
        }
        _item.setKeyword(_tmpKeyword);
        final String _tmpProblem_related;
        if (_cursor.isNull(_cursorIndexOfProblemRelated)) {
          _tmpProblem_related = null;
        } else {
          _tmpProblem_related = _cursor.getString(_cursorIndexOfProblemRelated);
        }
        _item.setProblem_related(_tmpProblem_related);
        final String _tmpPicture_key;
        if (_cursor.isNull(_cursorIndexOfPictureKey)) {
          _tmpPicture_key = null;
        } else {
          _tmpPicture_key = _cursor.getString(_cursorIndexOfPictureKey);
        }
        _item.setPicture_key(_tmpPicture_key);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpLikes;
        if (_cursor.isNull(_cursorIndexOfLikes)) {
          _tmpLikes = null;
        } else {
          _tmpLikes = _cursor.getString(_cursorIndexOfLikes);
        }
        _item.setLikes(_tmpLikes);
        final String _tmpViews;
        if (_cursor.isNull(_cursorIndexOfViews)) {
          _tmpViews = null;
        } else {
          _tmpViews = _cursor.getString(_cursorIndexOfViews);
        }
        _item.setViews(_tmpViews);
        final String _tmpVote_type;
        if (_cursor.isNull(_cursorIndexOfVoteType)) {
          _tmpVote_type = null;
        } else {
          _tmpVote_type = _cursor.getString(_cursorIndexOfVoteType);
        }
        _item.setVote_type(_tmpVote_type);
        final String _tmpIs_commented;
        if (_cursor.isNull(_cursorIndexOfIsCommented)) {
          _tmpIs_commented = null;
        } else {
          _tmpIs_commented = _cursor.getString(_cursorIndexOfIsCommented);
        }
        _item.setIs_commented(_tmpIs_commented);
        final String _tmpDisplay_name;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplay_name = null;
        } else {
          _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplay_name(_tmpDisplay_name);
        final String _tmpCrop_age;
        if (_cursor.isNull(_cursorIndexOfCropAge)) {
          _tmpCrop_age = null;
        } else {
          _tmpCrop_age = _cursor.getString(_cursorIndexOfCropAge);
        }
        _item.setCrop_age(_tmpCrop_age);
        final String _tmpCreated_on;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreated_on = null;
        } else {
          _tmpCreated_on = _cursor.getString(_cursorIndexOfCreatedOn);
        }
        _item.setCreated_on(_tmpCreated_on);
        final String _tmpIs_viewd;
        if (_cursor.isNull(_cursorIndexOfIsViewd)) {
          _tmpIs_viewd = null;
        } else {
          _tmpIs_viewd = _cursor.getString(_cursorIndexOfIsViewd);
        }
        _item.setIs_viewd(_tmpIs_viewd);
        final String _tmpComments;
        if (_cursor.isNull(_cursorIndexOfComments)) {
          _tmpComments = null;
        } else {
          _tmpComments = _cursor.getString(_cursorIndexOfComments);
        }
        _item.setComments(_tmpComments);
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUser_id(_tmpUser_id);
        final String _tmpRecording_key;
        if (_cursor.isNull(_cursorIndexOfRecordingKey)) {
          _tmpRecording_key = null;
        } else {
          _tmpRecording_key = _cursor.getString(_cursorIndexOfRecordingKey);
        }
        _item.setRecording_key(_tmpRecording_key);
        final String _tmpRecording_local_path;
        if (_cursor.isNull(_cursorIndexOfRecordingLocalPath)) {
          _tmpRecording_local_path = null;
        } else {
          _tmpRecording_local_path = _cursor.getString(_cursorIndexOfRecordingLocalPath);
        }
        _item.setRecording_local_path(_tmpRecording_local_path);
        final String _tmpPosted_user_name;
        if (_cursor.isNull(_cursorIndexOfPostedUserName)) {
          _tmpPosted_user_name = null;
        } else {
          _tmpPosted_user_name = _cursor.getString(_cursorIndexOfPostedUserName);
        }
        _item.setPosted_user_name(_tmpPosted_user_name);
        final String _tmpProfile_picture;
        if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
          _tmpProfile_picture = null;
        } else {
          _tmpProfile_picture = _cursor.getString(_cursorIndexOfProfilePicture);
        }
        _item.setProfile_picture(_tmpProfile_picture);
        final String _tmpPosted_user_location;
        if (_cursor.isNull(_cursorIndexOfPostedUserLocation)) {
          _tmpPosted_user_location = null;
        } else {
          _tmpPosted_user_location = _cursor.getString(_cursorIndexOfPostedUserLocation);
        }
        _item.setPosted_user_location(_tmpPosted_user_location);
        final String _tmpPost_type;
        if (_cursor.isNull(_cursorIndexOfPostType)) {
          _tmpPost_type = null;
        } else {
          _tmpPost_type = _cursor.getString(_cursorIndexOfPostType);
        }
        _item.setPost_type(_tmpPost_type);
        final String _tmpShare_link;
        if (_cursor.isNull(_cursorIndexOfShareLink)) {
          _tmpShare_link = null;
        } else {
          _tmpShare_link = _cursor.getString(_cursorIndexOfShareLink);
        }
        _item.setShare_link(_tmpShare_link);
        final String _tmpIs_expert;
        if (_cursor.isNull(_cursorIndexOfIsExpert)) {
          _tmpIs_expert = null;
        } else {
          _tmpIs_expert = _cursor.getString(_cursorIndexOfIsExpert);
        }
        _item.setIs_expert(_tmpIs_expert);
        final String _tmpIs_community_visible;
        if (_cursor.isNull(_cursorIndexOfIsCommunityVisible)) {
          _tmpIs_community_visible = null;
        } else {
          _tmpIs_community_visible = _cursor.getString(_cursorIndexOfIsCommunityVisible);
        }
        _item.setIs_community_visible(_tmpIs_community_visible);
        final String _tmpKeyword_intensity_level;
        if (_cursor.isNull(_cursorIndexOfKeywordIntensityLevel)) {
          _tmpKeyword_intensity_level = null;
        } else {
          _tmpKeyword_intensity_level = _cursor.getString(_cursorIndexOfKeywordIntensityLevel);
        }
        _item.setKeyword_intensity_level(_tmpKeyword_intensity_level);
        final String _tmpIs_applied;
        if (_cursor.isNull(_cursorIndexOfIsApplied)) {
          _tmpIs_applied = null;
        } else {
          _tmpIs_applied = _cursor.getString(_cursorIndexOfIsApplied);
        }
        _item.setIs_applied(_tmpIs_applied);
        final String _tmpIs_crop_healthy;
        if (_cursor.isNull(_cursorIndexOfIsCropHealthy)) {
          _tmpIs_crop_healthy = null;
        } else {
          _tmpIs_crop_healthy = _cursor.getString(_cursorIndexOfIsCropHealthy);
        }
        _item.setIs_crop_healthy(_tmpIs_crop_healthy);
        final String _tmpKeyword_name;
        if (_cursor.isNull(_cursorIndexOfKeywordName)) {
          _tmpKeyword_name = null;
        } else {
          _tmpKeyword_name = _cursor.getString(_cursorIndexOfKeywordName);
        }
        _item.setKeyword_name(_tmpKeyword_name);
        final String _tmpIs_expert_comment;
        if (_cursor.isNull(_cursorIndexOfIsExpertComment)) {
          _tmpIs_expert_comment = null;
        } else {
          _tmpIs_expert_comment = _cursor.getString(_cursorIndexOfIsExpertComment);
        }
        _item.setIs_expert_comment(_tmpIs_expert_comment);
        _result.add(_item);
      }
      // An empty table returns an empty list.
      return _result;
    } finally {
      // As in getPosts, the cursor is closed and the query object released on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one post by post_id and returns it, or null when no row matches. If several rows
   * share the post_id, only the first one the cursor yields is returned, and the query does not
   * fix which one that is.
   */
  @Override
  public PostData getPostByPostId(final String post_id) {
    final String _sql = "Select * from  PostData where post_id = ?";
    // Pooled query object sized for one argument, the post_id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null post_id binds SQL NULL. Because post_id = NULL never holds, the lookup then returns
    // null.
    if (post_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, post_id);
    }
    // The thread check runs after binding but before the query, so a failed check stops the call
    // before any database read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The index lookups match those of the list queries. Even though at most one row is mapped,
      // a missing column still throws.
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
      final int _cursorIndexOfIsViewd = CursorUtil.getColumnIndexOrThrow(_cursor, "is_viewd");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfRecordingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_key");
      final int _cursorIndexOfRecordingLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recording_local_path");
      final int _cursorIndexOfPostedUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_user_name");
      final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_picture");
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
      final PostData _result;
      // moveToFirst is false for an empty result, which sends control to the null branch.
      // Otherwise only the first row is read and any later rows are ignored.
      if (_cursor.moveToFirst()) {
        _result = new PostData();
        final int _tmp_id;
        _tmp_id = _cursor.getInt(_cursorIndexOfId);
        // _result is final and assigned exactly once on each branch, so Java's definite-assignment
        // rule checks that no path returns it unset.
        _result.set_id(_tmp_id);
        final String _tmpPost_id;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPost_id = null;
        } else {
          _tmpPost_id = _cursor.getString(_cursorIndexOfPostId);
        }
        _result.setPost_id(_tmpPost_id);
        final String _tmpCrop_id;
        if (_cursor.isNull(_cursorIndexOfCropId)) {
          _tmpCrop_id = null;
        } else {
          _tmpCrop_id = _cursor.getString(_cursorIndexOfCropId);
        }
        _result.setCrop_id(_tmpCrop_id);
        final String _tmpP_crop_id;
        if (_cursor.isNull(_cursorIndexOfPCropId)) {
          _tmpP_crop_id = null;
        } else {
          _tmpP_crop_id = _cursor.getString(_cursorIndexOfPCropId);
        }
        _result.setP_crop_id(_tmpP_crop_id);
        final String _tmpKeyword;
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _tmpKeyword = null;
        } else {
          _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
        }
        _result.setKeyword(_tmpKeyword);
        final String _tmpProblem_related;
        if (_cursor.isNull(_cursorIndexOfProblemRelated)) {
          _tmpProblem_related = null;
        } else {
          _tmpProblem_related = _cursor.getString(_cursorIndexOfProblemRelated);
        }
        _result.setProblem_related(_tmpProblem_related);
        final String _tmpPicture_key;
        if (_cursor.isNull(_cursorIndexOfPictureKey)) {
          _tmpPicture_key = null;
        } else {
          _tmpPicture_key = _cursor.getString(_cursorIndexOfPictureKey);
        }
        _result.setPicture_key(_tmpPicture_key);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpLikes;
        if (_cursor.isNull(_cursorIndexOfLikes)) {
          _tmpLikes = null;
        } else {
          _tmpLikes = _cursor.getString(_cursorIndexOfLikes);
        }
        _result.setLikes(_tmpLikes);
        final String _tmpViews;
        if (_cursor.isNull(_cursorIndexOfViews)) {
          _tmpViews = null;
        } else {
          _tmpViews = _cursor.getString(_cursorIndexOfViews);
        }
        _result.setViews(_tmpViews);
        final String _tmpVote_type;
        if (_cursor.isNull(_cursorIndexOfVoteType)) {
          _tmpVote_type = null;
        } else {
          _tmpVote_type = _cursor.getString(_cursorIndexOfVoteType);
        }
        _result.setVote_type(_tmpVote_type);
        final String _tmpIs_commented;
        if (_cursor.isNull(_cursorIndexOfIsCommented)) {
          _tmpIs_commented = null;
        } else {
          _tmpIs_commented = _cursor.getString(_cursorIndexOfIsCommented);
        }
        _result.setIs_commented(_tmpIs_commented);
        final String _tmpDisplay_name;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplay_name = null;
        } else {
          _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.setDisplay_name(_tmpDisplay_name);
        final String _tmpCrop_age;
        if (_cursor.isNull(_cursorIndexOfCropAge)) {
          _tmpCrop_age = null;
        } else {
          _tmpCrop_age = _cursor.getString(_cursorIndexOfCropAge);
        }
        _result.setCrop_age(_tmpCrop_age);
        final String _tmpCreated_on;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreated_on = null;
        } else {
          _tmpCreated_on = _cursor.getString(_cursorIndexOfCreatedOn);
        }
        _result.setCreated_on(_tmpCreated_on);
        final String _tmpIs_viewd;
        if (_cursor.isNull(_cursorIndexOfIsViewd)) {
          _tmpIs_viewd = null;
        } else {
          _tmpIs_viewd = _cursor.getString(_cursorIndexOfIsViewd);
        }
        // is_viewd here reflects any earlier update call for this post_id, because update writes
        // the same column.
        _result.setIs_viewd(_tmpIs_viewd);
        final String _tmpComments;
        if (_cursor.isNull(_cursorIndexOfComments)) {
          _tmpComments = null;
        } else {
          _tmpComments = _cursor.getString(_cursorIndexOfComments);
        }
        _result.setComments(_tmpComments);
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUser_id(_tmpUser_id);
        final String _tmpRecording_key;
        if (_cursor.isNull(_cursorIndexOfRecordingKey)) {
          _tmpRecording_key = null;
        } else {
          _tmpRecording_key = _cursor.getString(_cursorIndexOfRecordingKey);
        }
        _result.setRecording_key(_tmpRecording_key);
        final String _tmpRecording_local_path;
        if (_cursor.isNull(_cursorIndexOfRecordingLocalPath)) {
          _tmpRecording_local_path = null;
        } else {
          _tmpRecording_local_path = _cursor.getString(_cursorIndexOfRecordingLocalPath);
        }
        _result.setRecording_local_path(_tmpRecording_local_path);
        final String _tmpPosted_user_name;
        if (_cursor.isNull(_cursorIndexOfPostedUserName)) {
          _tmpPosted_user_name = null;
        } else {
          _tmpPosted_user_name = _cursor.getString(_cursorIndexOfPostedUserName);
        }
        _result.setPosted_user_name(_tmpPosted_user_name);
        final String _tmpProfile_picture;
        if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
          _tmpProfile_picture = null;
        } else {
          _tmpProfile_picture = _cursor.getString(_cursorIndexOfProfilePicture);
        }
        _result.setProfile_picture(_tmpProfile_picture);
        final String _tmpPosted_user_location;
        if (_cursor.isNull(_cursorIndexOfPostedUserLocation)) {
          _tmpPosted_user_location = null;
        } else {
          _tmpPosted_user_location = _cursor.getString(_cursorIndexOfPostedUserLocation);
        }
        _result.setPosted_user_location(_tmpPosted_user_location);
        final String _tmpPost_type;
        if (_cursor.isNull(_cursorIndexOfPostType)) {
          _tmpPost_type = null;
        } else {
          _tmpPost_type = _cursor.getString(_cursorIndexOfPostType);
        }
        _result.setPost_type(_tmpPost_type);
        final String _tmpShare_link;
        if (_cursor.isNull(_cursorIndexOfShareLink)) {
          _tmpShare_link = null;
        } else {
          _tmpShare_link = _cursor.getString(_cursorIndexOfShareLink);
        }
        _result.setShare_link(_tmpShare_link);
        final String _tmpIs_expert;
        if (_cursor.isNull(_cursorIndexOfIsExpert)) {
          _tmpIs_expert = null;
        } else {
          _tmpIs_expert = _cursor.getString(_cursorIndexOfIsExpert);
        }
        _result.setIs_expert(_tmpIs_expert);
        final String _tmpIs_community_visible;
        if (_cursor.isNull(_cursorIndexOfIsCommunityVisible)) {
          _tmpIs_community_visible = null;
        } else {
          _tmpIs_community_visible = _cursor.getString(_cursorIndexOfIsCommunityVisible);
        }
        _result.setIs_community_visible(_tmpIs_community_visible);
        final String _tmpKeyword_intensity_level;
        if (_cursor.isNull(_cursorIndexOfKeywordIntensityLevel)) {
          _tmpKeyword_intensity_level = null;
        } else {
          _tmpKeyword_intensity_level = _cursor.getString(_cursorIndexOfKeywordIntensityLevel);
        }
        _result.setKeyword_intensity_level(_tmpKeyword_intensity_level);
        final String _tmpIs_applied;
        if (_cursor.isNull(_cursorIndexOfIsApplied)) {
          _tmpIs_applied = null;
        } else {
          _tmpIs_applied = _cursor.getString(_cursorIndexOfIsApplied);
        }
        _result.setIs_applied(_tmpIs_applied);
        final String _tmpIs_crop_healthy;
        if (_cursor.isNull(_cursorIndexOfIsCropHealthy)) {
          _tmpIs_crop_healthy = null;
        } else {
          _tmpIs_crop_healthy = _cursor.getString(_cursorIndexOfIsCropHealthy);
        }
        _result.setIs_crop_healthy(_tmpIs_crop_healthy);
        final String _tmpKeyword_name;
        if (_cursor.isNull(_cursorIndexOfKeywordName)) {
          _tmpKeyword_name = null;
        } else {
          _tmpKeyword_name = _cursor.getString(_cursorIndexOfKeywordName);
        }
        _result.setKeyword_name(_tmpKeyword_name);
        final String _tmpIs_expert_comment;
        if (_cursor.isNull(_cursorIndexOfIsExpertComment)) {
          _tmpIs_expert_comment = null;
        } else {
          _tmpIs_expert_comment = _cursor.getString(_cursorIndexOfIsExpertComment);
        }
        // This is the last field copied, so the entity now carries all 33 columns of the first
        // matching row.
        _result.setIs_expert_comment(_tmpIs_expert_comment);
      } else {
        // No matching row gives null rather than an empty PostData, so callers must check for null
        // before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Runs after the return value is fixed, closing the cursor and releasing the query object on
      // both the found and not-found paths.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports which type converter classes this DAO needs. The list is empty because every column is
   * read and written as an int or a String, which Room handles without converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
