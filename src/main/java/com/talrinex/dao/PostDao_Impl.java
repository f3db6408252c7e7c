/*
 * Saves, updates, deletes and reads PostData rows in a SQLite table named PostData, using the
 * database object passed to the constructor. The constructor builds one insert-or-replace adapter
 * and three holders for fixed statements. The write methods use them inside a beginTransaction /
 * setTransactionSuccessful / endTransaction bracket, and the statement-based writes acquire a
 * statement before the bracket and release it after. Each read builds a query object, runs it on
 * __db, copies every row into a new PostData by looking up column names, and in a finally block
 * closes the cursor and calls B() on the query. Apart from _id, all 24 columns are written and
 * read as nullable strings.
 */
package com.talrinex.dao;

import android.database.Cursor;

import com.talrinex.data.PostData;

import d.t.c_2;
import d.t.e_2;
import d.t.g_2;
import d.t.h_2;
import d.v.a.f_2;
import d.v.a.g.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method goes through the same __db, so a maintainer adding a column must change the insert
 * SQL, bind, and all three read methods together.
 */
public final class PostDao_Impl implements PostDao {
  /**
   * Shared by every method: it opens and ends each write's transaction and runs each read's query.
   */
  private final e_2 __db;

  /**
   * Created once in the constructor and reused by insertAll; it pairs the INSERT OR REPLACE text
   * with the bind method that fills its 25 placeholders.
   */
  private final c_2<PostData> __insertionAdapterOfPostData;

  /**
   * Holds the one-parameter DELETE used by deleteByUserId; a statement is taken from it with
   * acquire and must be handed back with release.
   */
  private final h_2 __preparedStmtOfDeleteByUserId;

  /**
   * Holds the two-parameter UPDATE used by update, taken and returned with the same
   * acquire/release pair.
   */
  private final h_2 __preparedStmtOfUpdate;

  /**
   * Holds the parameterless DELETE of all rows used by nukeTable.
   */
  private final h_2 __preparedStmtOfNukeTable;

  /**
   * Builds all four statement holders up front, so the SQL strings are fixed for the life of this
   * object.
   */
  public PostDao_Impl(e_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostData = new c_2<PostData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing row on a unique or primary key
        // replaces that row instead of failing. nullif(?, 0) writes NULL for an _id of 0, so a
        // PostData with _id 0 is stored with a NULL _id, while one with _id 7 is stored as 7.
        return "INSERT OR REPLACE INTO `PostData`(`_id`,`post_id`,`keyword`,`problem_related`,`picture_key`,`description`,`name`,`likes`,`views`,`vote_type`,`is_commented`,`display_name`,`crop_age`,`created_on`,`is_viewd`,`comments`,`user_id`,`recording_key`,`recording_local_path`,`posted_user_name`,`profile_picture`,`posted_user_location`,`post_type`,`share_link`,`is_expert`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders from one PostData in the exact order of the column list above:
      // position 1 is _id, 2 is post_id, and so on through 25 for is_expert. Reordering either
      // side alone would put values into the wrong columns.
      @Override
      public void bind(f_2 stmt, PostData value) {
        long _tmp;
        // _id is the only numeric value and is always bound, even when it is 0; the SQL's nullif
        // is what turns 0 into NULL.
        _tmp = value.get_id();
        ((d_2) stmt).c.bindLong(1, _tmp);
        // Each string field uses the same pattern: a null getter result binds SQL NULL, and any
        // other value binds as text. This keeps null fields as NULL in the table instead of
        // failing in bindString.
        if (value.getPost_id() == null) {
          ((d_2) stmt).c.bindNull(2);
        } else {
          ((d_2) stmt).c.bindString(2, value.getPost_id());
        }
        if (value.getKeyword() == null) {
          ((d_2) stmt).c.bindNull(3);
        } else {
          ((d_2) stmt).c.bindString(3, value.getKeyword());
        }
        if (value.getProblem_related() == null) {
          ((d_2) stmt).c.bindNull(4);
        } else {
          ((d_2) stmt).c.bindString(4, value.getProblem_related());
        }
        if (value.getPicture_key() == null) {
          ((d_2) stmt).c.bindNull(5);
        } else {
          ((d_2) stmt).c.bindString(5, value.getPicture_key());
        }
        if (value.getDescription() == null) {
          ((d_2) stmt).c.bindNull(6);
        } else {
          ((d_2) stmt).c.bindString(6, value.getDescription());
        }
        if (value.getName() == null) {
          ((d_2) stmt).c.bindNull(7);
        } else {
          ((d_2) stmt).c.bindString(7, value.getName());
        }
        if (value.getLikes() == null) {
          ((d_2) stmt).c.bindNull(8);
        } else {
          ((d_2) stmt).c.bindString(8, value.getLikes());
        }
        if (value.getViews() == null) {
          ((d_2) stmt).c.bindNull(9);
        } else {
          ((d_2) stmt).c.bindString(9, value.getViews());
        }
        if (value.getVote_type() == null) {
          ((d_2) stmt).c.bindNull(10);
        } else {
          ((d_2) stmt).c.bindString(10, value.getVote_type());
        }
        if (value.getIs_commented() == null) {
          ((d_2) stmt).c.bindNull(11);
        } else {
          ((d_2) stmt).c.bindString(11, value.getIs_commented());
        }
        if (value.getDisplay_name() == null) {
          ((d_2) stmt).c.bindNull(12);
        } else {
          ((d_2) stmt).c.bindString(12, value.getDisplay_name());
        }
        if (value.getCrop_age() == null) {
          ((d_2) stmt).c.bindNull(13);
        } else {
          ((d_2) stmt).c.bindString(13, value.getCrop_age());
        }
        if (value.getCreated_on() == null) {
          ((d_2) stmt).c.bindNull(14);
        } else {
          ((d_2) stmt).c.bindString(14, value.getCreated_on());
        }
        if (value.getIs_viewd() == null) {
          ((d_2) stmt).c.bindNull(15);
        } else {
          ((d_2) stmt).c.bindString(15, value.getIs_viewd());
        }
        if (value.getComments() == null) {
          ((d_2) stmt).c.bindNull(16);
        } else {
          ((d_2) stmt).c.bindString(16, value.getComments());
        }
        if (value.getUser_id() == null) {
          ((d_2) stmt).c.bindNull(17);
        } else {
          ((d_2) stmt).c.bindString(17, value.getUser_id());
        }
        if (value.getRecording_key() == null) {
          ((d_2) stmt).c.bindNull(18);
        } else {
          ((d_2) stmt).c.bindString(18, value.getRecording_key());
        }
        if (value.getRecording_local_path() == null) {
          ((d_2) stmt).c.bindNull(19);
        } else {
          ((d_2) stmt).c.bindString(19, value.getRecording_local_path());
        }
        if (value.getPosted_user_name() == null) {
          ((d_2) stmt).c.bindNull(20);
        } else {
          ((d_2) stmt).c.bindString(20, value.getPosted_user_name());
        }
        if (value.getProfile_picture() == null) {
          ((d_2) stmt).c.bindNull(21);
        } else {
          ((d_2) stmt).c.bindString(21, value.getProfile_picture());
        }
        if (value.getPosted_user_location() == null) {
          ((d_2) stmt).c.bindNull(22);
        } else {
          ((d_2) stmt).c.bindString(22, value.getPosted_user_location());
        }
        if (value.getPost_type() == null) {
          ((d_2) stmt).c.bindNull(23);
        } else {
          ((d_2) stmt).c.bindString(23, value.getPost_type());
        }
        if (value.getShare_link() == null) {
          ((d_2) stmt).c.bindNull(24);
        } else {
          ((d_2) stmt).c.bindString(24, value.getShare_link());
        }
        // is_expert is bound as text like the others, so a flag such as this is stored as whatever
        // string the object holds, not as a number.
        if (value.getIs_expert() == null) {
          ((d_2) stmt).c.bindNull(25);
        } else {
          ((d_2) stmt).c.bindString(25, value.getIs_expert());
        }
      }
    };
    // A NULL uid bound here makes the condition user_id = NULL, which SQL never treats as true, so
    // no rows are deleted.
    this.__preparedStmtOfDeleteByUserId = new h_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PostData where user_id = ?";
        return _query;
      }
    };
    // Sets is_viewd on every row whose post_id matches. If several rows share a post_id, all of
    // them change; if none match, nothing happens.
    this.__preparedStmtOfUpdate = new h_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PostData SET is_viewd = ? WHERE post_id =?";
        return _query;
      }
    };
    // Has no WHERE clause, so it removes every row in PostData while leaving the table itself in
    // place.
    this.__preparedStmtOfNukeTable = new h_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PostData";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction, so either all rows are stored or, if insert throws,
   * none of them are.
   */
  @Override
  public void insertAll(final List<PostData> posts) {
    __db.beginTransaction();
    try {
      // Each element goes through the adapter's bind, so every PostData in the list follows the
      // same null and _id rules.
      __insertionAdapterOfPostData.insert(posts);
      // Reached only when insert returns normally. If an exception skips this line, endTransaction
      // runs without the success mark and the inserts are not kept.
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not insert threw, so the transaction opened above is never left open.
      __db.endTransaction();
    }
  }

  /**
   * Removes every row whose user_id equals uid, inside its own transaction.
   */
  @Override
  public void deleteByUserId(final String uid) {
    // Acquired before the transaction starts and released in the outermost finally, so the
    // statement goes back to its holder even if endTransaction throws.
    final f_2 _stmt = __preparedStmtOfDeleteByUserId.acquire();
    __db.beginTransaction();
    try {
      try {
        int _argIndex = 1;
        // Only one placeholder exists, so _argIndex stays 1. A null uid is bound as NULL rather
        // than passed to bindString.
        if (uid == null) {
          ((d_2) _stmt).c.bindNull(_argIndex);
        } else {
          ((d_2) _stmt).c.bindString(_argIndex, uid);
        }
        ((d.v.a.g.e_2) _stmt).d();
        // Marked successful only after d() returns, so a failure during the delete leaves the
        // transaction unmarked when it ends.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Pairs with acquire above; skipping it would leave this holder's statement checked out.
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  /**
   * isViewed fills placeholder 1 (the new is_viewd value) and postId fills placeholder 2 (the
   * match), following the order of the ? marks in the UPDATE text.
   */
  @Override
  public void update(final String isViewed, final String postId) {
    final f_2 _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      try {
        int _argIndex = 1;
        // A null isViewed is bound as NULL, so the matched rows get NULL in is_viewd instead of a
        // string.
        if (isViewed == null) {
          ((d_2) _stmt).c.bindNull(_argIndex);
        } else {
          ((d_2) _stmt).c.bindString(_argIndex, isViewed);
        }
        _argIndex = 2;
        // A null postId makes post_id = NULL, which matches no row, so the update changes nothing.
        if (postId == null) {
          ((d_2) _stmt).c.bindNull(_argIndex);
        } else {
          ((d_2) _stmt).c.bindString(_argIndex, postId);
        }
        ((d.v.a.g.e_2) _stmt).d();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Empties the table using the same acquire, transaction and release pattern as the other writes,
   * but with nothing to bind.
   */
  @Override
  public void nukeTable() {
    // No arguments are bound before running this statement, since its SQL has no placeholders.
    final f_2 _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      try {
        ((d.v.a.g.e_2) _stmt).d();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  /**
   * Returns every stored post as a new list, sorted by created_on from the highest value down. An
   * empty table gives an empty list, not null.
   */
  @Override
  public List<PostData> getPosts() {
    // created_on is written with bindString, so the order follows how the stored values compare in
    // SQLite, not any date parsing in this class.
    final String _sql = "Select * from  PostData ORDER BY created_on DESC";
    // The second argument matches the number of ? marks in the SQL: 0 here and 1 in
    // getPostByPostId.
    final g_2 _statement = g_2.j(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop, so the loop reads by index.
      // getColumnIndexOrThrow fails at once if the table lacks any expected column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("post_id");
      final int _cursorIndexOfKeyword = _cursor.getColumnIndexOrThrow("keyword");
      final int _cursorIndexOfProblemRelated = _cursor.getColumnIndexOrThrow("problem_related");
      final int _cursorIndexOfPictureKey = _cursor.getColumnIndexOrThrow("picture_key");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
      final int _cursorIndexOfViews = _cursor.getColumnIndexOrThrow("views");
      final int _cursorIndexOfVoteType = _cursor.getColumnIndexOrThrow("vote_type");
      final int _cursorIndexOfIsCommented = _cursor.getColumnIndexOrThrow("is_commented");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("display_name");
      final int _cursorIndexOfCropAge = _cursor.getColumnIndexOrThrow("crop_age");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("created_on");
      final int _cursorIndexOfIsViewd = _cursor.getColumnIndexOrThrow("is_viewd");
      final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("comments");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfRecordingKey = _cursor.getColumnIndexOrThrow("recording_key");
      final int _cursorIndexOfRecordingLocalPath = _cursor.getColumnIndexOrThrow("recording_local_path");
      final int _cursorIndexOfPostedUserName = _cursor.getColumnIndexOrThrow("posted_user_name");
      final int _cursorIndexOfProfilePicture = _cursor.getColumnIndexOrThrow("profile_picture");
      final int _cursorIndexOfPostedUserLocation = _cursor.getColumnIndexOrThrow("posted_user_location");
      final int _cursorIndexOfPostType = _cursor.getColumnIndexOrThrow("post_type");
      final int _cursorIndexOfShareLink = _cursor.getColumnIndexOrThrow("share_link");
      final int _cursorIndexOfIsExpert = _cursor.getColumnIndexOrThrow("is_expert");
      // Sized from the cursor's row count, so a query returning 12 rows builds a list with room
      // for 12 from the start.
      final List<PostData> _result = new ArrayList<PostData>(_cursor.getCount());
      // Each pass builds a fresh PostData, so no two list entries share an object.
      while(_cursor.moveToNext()) {
        final PostData _item;
        _item = new PostData();
        final int _tmp;
        // _id is read with getInt, and a NULL _id comes back as 0 here, which the insert SQL would
        // again write as NULL.
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        _item.setPost_id(_cursor.getString(_cursorIndexOfPostId));
        _item.setKeyword(_cursor.getString(_cursorIndexOfKeyword));
        _item.setProblem_related(_cursor.getString(_cursorIndexOfProblemRelated));
        _item.setPicture_key(_cursor.getString(_cursorIndexOfPictureKey));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setLikes(_cursor.getString(_cursorIndexOfLikes));
        _item.setViews(_cursor.getString(_cursorIndexOfViews));
        _item.setVote_type(_cursor.getString(_cursorIndexOfVoteType));
        _item.setIs_commented(_cursor.getString(_cursorIndexOfIsCommented));
        _item.setDisplay_name(_cursor.getString(_cursorIndexOfDisplayName));
        _item.setCrop_age(_cursor.getString(_cursorIndexOfCropAge));
        _item.setCreated_on(_cursor.getString(_cursorIndexOfCreatedOn));
        _item.setIs_viewd(_cursor.getString(_cursorIndexOfIsViewd));
        _item.setComments(_cursor.getString(_cursorIndexOfComments));
        _item.setUser_id(_cursor.getString(_cursorIndexOfUserId));
        _item.setRecording_key(_cursor.getString(_cursorIndexOfRecordingKey));
        _item.setRecording_local_path(_cursor.getString(_cursorIndexOfRecordingLocalPath));
        _item.setPosted_user_name(_cursor.getString(_cursorIndexOfPostedUserName));
        _item.setProfile_picture(_cursor.getString(_cursorIndexOfProfilePicture));
        _item.setPosted_user_location(_cursor.getString(_cursorIndexOfPostedUserLocation));
        _item.setPost_type(_cursor.getString(_cursorIndexOfPostType));
        _item.setShare_link(_cursor.getString(_cursorIndexOfShareLink));
        _item.setIs_expert(_cursor.getString(_cursorIndexOfIsExpert));
        _result.add(_item);
      }
      // Returned from inside try, so the finally block still closes the cursor and calls B()
      // before the caller gets the list.
      return _result;
    } finally {
      // Runs on both the normal and the exception path, so no cursor is left open by a failed
      // column lookup.
      _cursor.close();
      _statement.B();
    }
  }

  /**
   * Reads the same columns into PostData objects as getPosts but without ORDER BY, so the row
   * order is whatever SQLite returns and callers must not rely on it.
   */
  @Override
  public List<PostData> getAllPosts() {
    // With no WHERE clause, every row is returned; an empty table gives an empty list.
    final String _sql = "Select * from  PostData";
    final g_2 _statement = g_2.j(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("post_id");
      final int _cursorIndexOfKeyword = _cursor.getColumnIndexOrThrow("keyword");
      final int _cursorIndexOfProblemRelated = _cursor.getColumnIndexOrThrow("problem_related");
      final int _cursorIndexOfPictureKey = _cursor.getColumnIndexOrThrow("picture_key");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
      final int _cursorIndexOfViews = _cursor.getColumnIndexOrThrow("views");
      final int _cursorIndexOfVoteType = _cursor.getColumnIndexOrThrow("vote_type");
      final int _cursorIndexOfIsCommented = _cursor.getColumnIndexOrThrow("is_commented");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("display_name");
      final int _cursorIndexOfCropAge = _cursor.getColumnIndexOrThrow("crop_age");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("created_on");
      final int _cursorIndexOfIsViewd = _cursor.getColumnIndexOrThrow("is_viewd");
      final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("comments");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfRecordingKey = _cursor.getColumnIndexOrThrow("recording_key");
      final int _cursorIndexOfRecordingLocalPath = _cursor.getColumnIndexOrThrow("recording_local_path");
      final int _cursorIndexOfPostedUserName = _cursor.getColumnIndexOrThrow("posted_user_name");
      final int _cursorIndexOfProfilePicture = _cursor.getColumnIndexOrThrow("profile_picture");
      final int _cursorIndexOfPostedUserLocation = _cursor.getColumnIndexOrThrow("posted_user_location");
      final int _cursorIndexOfPostType = _cursor.getColumnIndexOrThrow("post_type");
      final int _cursorIndexOfShareLink = _cursor.getColumnIndexOrThrow("share_link");
      final int _cursorIndexOfIsExpert = _cursor.getColumnIndexOrThrow("is_expert");
      final List<PostData> _result = new ArrayList<PostData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PostData _item;
        _item = new PostData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.set_id(_tmp);
        _item.setPost_id(_cursor.getString(_cursorIndexOfPostId));
        _item.setKeyword(_cursor.getString(_cursorIndexOfKeyword));
        _item.setProblem_related(_cursor.getString(_cursorIndexOfProblemRelated));
        _item.setPicture_key(_cursor.getString(_cursorIndexOfPictureKey));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setLikes(_cursor.getString(_cursorIndexOfLikes));
        _item.setViews(_cursor.getString(_cursorIndexOfViews));
        _item.setVote_type(_cursor.getString(_cursorIndexOfVoteType));
        _item.setIs_commented(_cursor.getString(_cursorIndexOfIsCommented));
        _item.setDisplay_name(_cursor.getString(_cursorIndexOfDisplayName));
        _item.setCrop_age(_cursor.getString(_cursorIndexOfCropAge));
        _item.setCreated_on(_cursor.getString(_cursorIndexOfCreatedOn));
        _item.setIs_viewd(_cursor.getString(_cursorIndexOfIsViewd));
        _item.setComments(_cursor.getString(_cursorIndexOfComments));
        _item.setUser_id(_cursor.getString(_cursorIndexOfUserId));
        _item.setRecording_key(_cursor.getString(_cursorIndexOfRecordingKey));
        _item.setRecording_local_path(_cursor.getString(_cursorIndexOfRecordingLocalPath));
        _item.setPosted_user_name(_cursor.getString(_cursorIndexOfPostedUserName));
        _item.setProfile_picture(_cursor.getString(_cursorIndexOfProfilePicture));
        _item.setPosted_user_location(_cursor.getString(_cursorIndexOfPostedUserLocation));
        _item.setPost_type(_cursor.getString(_cursorIndexOfPostType));
        _item.setShare_link(_cursor.getString(_cursorIndexOfShareLink));
        _item.setIs_expert(_cursor.getString(_cursorIndexOfIsExpert));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.B();
    }
  }

  /**
   * Looks up a post by post_id and returns only the first matching row as a PostData, or null when
   * nothing matches.
   */
  @Override
  public PostData getPostByPostId(final String uid) {
    final String _sql = "Select * from  PostData where post_id = ?";
    // Created with room for one argument, to fill the single ? in the WHERE clause.
    final g_2 _statement = g_2.j(_sql, 1);
    int _argIndex = 1;
    // A null uid is bound with v and any other value with x, mirroring the bindNull/bindString
    // split in the writes. A NULL match never equals any row, so this case returns null.
    if (uid == null) {
      _statement.v(_argIndex);
    } else {
      _statement.x(_argIndex, uid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("post_id");
      final int _cursorIndexOfKeyword = _cursor.getColumnIndexOrThrow("keyword");
      final int _cursorIndexOfProblemRelated = _cursor.getColumnIndexOrThrow("problem_related");
      final int _cursorIndexOfPictureKey = _cursor.getColumnIndexOrThrow("picture_key");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLikes = _cursor.getColumnIndexOrThrow("likes");
      final int _cursorIndexOfViews = _cursor.getColumnIndexOrThrow("views");
      final int _cursorIndexOfVoteType = _cursor.getColumnIndexOrThrow("vote_type");
      final int _cursorIndexOfIsCommented = _cursor.getColumnIndexOrThrow("is_commented");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("display_name");
      final int _cursorIndexOfCropAge = _cursor.getColumnIndexOrThrow("crop_age");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("created_on");
      final int _cursorIndexOfIsViewd = _cursor.getColumnIndexOrThrow("is_viewd");
      final int _cursorIndexOfComments = _cursor.getColumnIndexOrThrow("comments");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfRecordingKey = _cursor.getColumnIndexOrThrow("recording_key");
      final int _cursorIndexOfRecordingLocalPath = _cursor.getColumnIndexOrThrow("recording_local_path");
      final int _cursorIndexOfPostedUserName = _cursor.getColumnIndexOrThrow("posted_user_name");
      final int _cursorIndexOfProfilePicture = _cursor.getColumnIndexOrThrow("profile_picture");
      final int _cursorIndexOfPostedUserLocation = _cursor.getColumnIndexOrThrow("posted_user_location");
      final int _cursorIndexOfPostType = _cursor.getColumnIndexOrThrow("post_type");
      final int _cursorIndexOfShareLink = _cursor.getColumnIndexOrThrow("share_link");
      final int _cursorIndexOfIsExpert = _cursor.getColumnIndexOrThrow("is_expert");
      final PostData _result;
      // moveToFirst reads only one row. If several rows share this post_id, the rest are ignored
      // and SQL does not fix which one comes first.
      if(_cursor.moveToFirst()) {
        _result = new PostData();
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _result.set_id(_tmp);
        _result.setPost_id(_cursor.getString(_cursorIndexOfPostId));
        _result.setKeyword(_cursor.getString(_cursorIndexOfKeyword));
        _result.setProblem_related(_cursor.getString(_cursorIndexOfProblemRelated));
        _result.setPicture_key(_cursor.getString(_cursorIndexOfPictureKey));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setLikes(_cursor.getString(_cursorIndexOfLikes));
        _result.setViews(_cursor.getString(_cursorIndexOfViews));
        _result.setVote_type(_cursor.getString(_cursorIndexOfVoteType));
        _result.setIs_commented(_cursor.getString(_cursorIndexOfIsCommented));
        _result.setDisplay_name(_cursor.getString(_cursorIndexOfDisplayName));
        _result.setCrop_age(_cursor.getString(_cursorIndexOfCropAge));
        _result.setCreated_on(_cursor.getString(_cursorIndexOfCreatedOn));
        _result.setIs_viewd(_cursor.getString(_cursorIndexOfIsViewd));
        _result.setComments(_cursor.getString(_cursorIndexOfComments));
        _result.setUser_id(_cursor.getString(_cursorIndexOfUserId));
        _result.setRecording_key(_cursor.getString(_cursorIndexOfRecordingKey));
        _result.setRecording_local_path(_cursor.getString(_cursorIndexOfRecordingLocalPath));
        _result.setPosted_user_name(_cursor.getString(_cursorIndexOfPostedUserName));
        _result.setProfile_picture(_cursor.getString(_cursorIndexOfProfilePicture));
        _result.setPosted_user_location(_cursor.getString(_cursorIndexOfPostedUserLocation));
        _result.setPost_type(_cursor.getString(_cursorIndexOfPostType));
        _result.setShare_link(_cursor.getString(_cursorIndexOfShareLink));
        _result.setIs_expert(_cursor.getString(_cursorIndexOfIsExpert));
      } else {
        // An empty result is reported as null, so callers must check for null before using the
        // returned post.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and calls B() on the query whether a post was found, not found, or a
      // column lookup threw.
      _cursor.close();
      _statement.B();
    }
  }
}
