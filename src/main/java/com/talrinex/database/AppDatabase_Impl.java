/*
 * Creates, checks and serves a Room SQLite schema of 28 tables, and hands out one lazily created
 * DAO object per DAO type. createOpenHelper wraps a delegate in a RoomOpenHelper. On a new file
 * the delegate creates the tables and stamps room_master_table. After creation or migration,
 * onValidateSchema compares each live table with the columns it expects. On every open the
 * delegate records the database and starts invalidation tracking. createInvalidationTracker
 * watches the same 28 table names, and clearAllTables empties them in one transaction. The 28 DAO
 * getters all lock on the database object.
 */
package com.talrinex.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.talrinex.dao.AddCropStatusDao;
import com.talrinex.dao.AddCropStatusDao_AppDatabase_Impl;
import com.talrinex.dao.AdvisoryPhotoDao;
import com.talrinex.dao.AdvisoryPhotoDao_AppDatabase_Impl;
import com.talrinex.dao.AdvisoryStatusDao;
import com.talrinex.dao.AdvisoryStatusDao_AppDatabase_Impl;
import com.talrinex.dao.DailyQuizStatusDao;
import com.talrinex.dao.DailyQuizStatusDao_AppDatabase_Impl;
import com.talrinex.dao.DailyRewardDao;
import com.talrinex.dao.DailyRewardDao_AppDatabase_Impl;
import com.talrinex.dao.FeedbackDao;
import com.talrinex.dao.FeedbackDao_AppDatabase_Impl;
import com.talrinex.dao.JankariFeedbackDao;
import com.talrinex.dao.JankariFeedbackDao_AppDatabase_Impl;
import com.talrinex.dao.KhetOfflineDao;
import com.talrinex.dao.KhetOfflineDao_AppDatabase_Impl;
import com.talrinex.dao.LuckyDrawOfflineDao;
import com.talrinex.dao.LuckyDrawOfflineDao_AppDatabase_Impl;
import com.talrinex.dao.OfflineCommentDao;
import com.talrinex.dao.OfflineCommentDao_AppDatabase_Impl;
import com.talrinex.dao.OfflineDao;
import com.talrinex.dao.OfflineDao_AppDatabase_Impl;
import com.talrinex.dao.OfflineGrowthDao;
import com.talrinex.dao.OfflineGrowthDao_AppDatabase_Impl;
import com.talrinex.dao.OfflineLikeDao;
import com.talrinex.dao.OfflineLikeDao_AppDatabase_Impl;
import com.talrinex.dao.OfflineQuizDao;
import com.talrinex.dao.OfflineQuizDao_AppDatabase_Impl;
import com.talrinex.dao.OfflineRewardDataDao;
import com.talrinex.dao.OfflineRewardDataDao_AppDatabase_Impl;
import com.talrinex.dao.OfflineWeeklyCropInfoDao;
import com.talrinex.dao.OfflineWeeklyCropInfoDao_AppDatabase_Impl;
import com.talrinex.dao.PFTaskDao;
import com.talrinex.dao.PFTaskDao_AppDatabase_Impl;
import com.talrinex.dao.PhasalFeedbackDao;
import com.talrinex.dao.PhasalFeedbackDao_AppDatabase_Impl;
import com.talrinex.dao.PostDao;
import com.talrinex.dao.PostDao_AppDatabase_Impl;
import com.talrinex.dao.PostFeedbackDao;
import com.talrinex.dao.PostFeedbackDao_AppDatabase_Impl;
import com.talrinex.dao.ProfileOfflineDao;
import com.talrinex.dao.ProfileOfflineDao_AppDatabase_Impl;
import com.talrinex.dao.RemoteNotificationDao;
import com.talrinex.dao.RemoteNotificationDao_AppDatabase_Impl;
import com.talrinex.dao.SurveyQuestionsDao;
import com.talrinex.dao.SurveyQuestionsDao_AppDatabase_Impl;
import com.talrinex.dao.TrackUserDao;
import com.talrinex.dao.TrackUserDao_AppDatabase_Impl;
import com.talrinex.dao.TrackUserOfflineDao;
import com.talrinex.dao.TrackUserOfflineDao_AppDatabase_Impl;
import com.talrinex.dao.UserInviteDao;
import com.talrinex.dao.UserInviteDao_AppDatabase_Impl;
import com.talrinex.dao.WeeklyCropInfoDao;
import com.talrinex.dao.WeeklyCropInfoDao_AppDatabase_Impl;
import com.talrinex.dao.WeeklyDao;
import com.talrinex.dao.WeeklyDao_AppDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete AppDatabase that supplies the abstract DAO accessors and the schema callbacks
 * RoomDatabase needs; Room's builder locates it by the _Impl suffix on the AppDatabase name, so
 * the class name has to keep that form.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO instances, one field per DAO type, each null until its getter first runs. They are
  // volatile so a thread that sees a non-null reference without taking the lock also sees a fully
  // constructed object; the getters' unlocked fast path depends on this.
  private volatile AddCropStatusDao _addCropStatusDao;

  private volatile AdvisoryPhotoDao _advisoryPhotoDao;

  private volatile AdvisoryStatusDao _advisoryStatusDao;

  private volatile DailyQuizStatusDao _dailyQuizStatusDao;

  private volatile DailyRewardDao _dailyRewardDao;

  private volatile FeedbackDao _feedbackDao;

  private volatile JankariFeedbackDao _jankariFeedbackDao;

  private volatile KhetOfflineDao _khetOfflineDao;

  private volatile LuckyDrawOfflineDao _luckyDrawOfflineDao;

  private volatile OfflineCommentDao _offlineCommentDao;

  // Filled by offlineDao(); like the other cache fields it only ever goes from null to an
  // instance, as no shown code writes null back.
  private volatile OfflineDao _offlineDao;

  private volatile OfflineGrowthDao _offlineGrowthDao;

  private volatile OfflineLikeDao _offlineLikeDao;

  private volatile OfflineQuizDao _offlineQuizDao;

  private volatile OfflineRewardDataDao _offlineRewardDataDao;

  private volatile OfflineWeeklyCropInfoDao _offlineWeeklyCropInfoDao;

  // Filled by pfTaskDao(); the field and getter names use different capitalisation, so trace it by
  // its PFTaskDao type.
  private volatile PFTaskDao _pFTaskDao;

  private volatile PhasalFeedbackDao _phasalFeedbackDao;

  private volatile PostDao _postDao;

  private volatile PostFeedbackDao _postFeedbackDao;

  // Filled by the getter named ProfileOfflineDao, which is spelled the same as the type it
  // returns.
  private volatile ProfileOfflineDao _profileOfflineDao;

  private volatile RemoteNotificationDao _remoteNotificationDao;

  private volatile SurveyQuestionsDao _surveyQuestionsDao;

  private volatile TrackUserDao _trackUserDao;

  private volatile TrackUserOfflineDao _trackUserOfflineDao;

  private volatile UserInviteDao _userInviteDao;

  private volatile WeeklyCropInfoDao _weeklyCropInfoDao;

  // Filled by weeklyAdvisoryDao(); the getter name and this field's type name differ, and the
  // object held is a WeeklyDao_AppDatabase_Impl.
  private volatile WeeklyDao _weeklyDao;

  // Called by RoomDatabase during initialisation with the builder's configuration; the helper
  // returned here opens the file on the first getWritableDatabase or getReadableDatabase, and that
  // is when the delegate methods below run.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 21 is the schema version: when a stored file has a lower version, RoomOpenHelper
    // applies migrations from the configuration or, when allowed, drops and recreates the tables,
    // and then runs onValidateSchema on the result.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(21) {
      // Runs for a file that has no schema yet. Tables keyed by _id, id or ids use AUTOINCREMENT,
      // so SQLite remembers the largest key ever used in sqlite_sequence and never hands a deleted
      // key out again. The uid tables have a plain INTEGER primary key, where the next automatic
      // key is the current largest plus one. For example, with uid rows 1 to 5, deleting row 5
      // lets the next automatic key be 5 again.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names and declared types here must agree with the TableInfo expectations in
        // onValidateSchema, since any difference fails the open; in this table cropWeek is TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DailyQuizStatusData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `quizID` TEXT, `cropId` TEXT, `pcropId` TEXT, `cropWeek` TEXT, `cropDay` TEXT, `ansValue` TEXT, `metaData` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineWeeklyCropInfoData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `p_crop_id` TEXT, `season_id` TEXT, `crop_week` TEXT, `crop_id` TEXT, `field_id` TEXT, `info_type` TEXT, `info_text` TEXT, `info_value` TEXT, `info_metadata` TEXT, `user_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WeeklyCropInfo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cropWeek` TEXT, `cropDay` TEXT, `isDone` TEXT, `cropId` TEXT, `pcropId` TEXT, `infoTypo` TEXT, `status` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineQuizData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `quizID` TEXT, `cropWeek` TEXT, `cropDay` TEXT, `cropId` TEXT, `pcropId` TEXT, `ansValue` TEXT, `is_true` TEXT, `metaData` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineRewardData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contestID` TEXT, `rewardID` TEXT, `type` TEXT, `value` TEXT, `text` TEXT, `is_true` TEXT)");
        // First of the uid-keyed tables: uid is INTEGER NOT NULL with a table-level PRIMARY KEY
        // clause, which still makes it an alias of the SQLite rowid, but without AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DailyRewardData` (`uid` INTEGER NOT NULL, `reward_points` TEXT, `metadata` TEXT, `created_on` TEXT, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `KhetOfflineData` (`uid` INTEGER NOT NULL, `field_id` TEXT, `season_id` TEXT, `p_crop_id` TEXT, `latitude` TEXT, `longitude` TEXT, `khet_address` TEXT, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdvisoryPhotoData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cropWeek` TEXT, `cropId` TEXT, `pcropId` TEXT, `isPhoto` TEXT)");
        // is_action is the one NOT NULL INTEGER besides the key, and it has no DEFAULT, so an
        // insert that leaves it out fails; the validator expects notNull true for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrackUserOfflineData` (`uid` INTEGER NOT NULL, `user_id` TEXT, `last_login_time` TEXT, `app_time_spent` TEXT, `is_action` INTEGER NOT NULL, `user_track_event` TEXT, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrackUserData` (`uid` INTEGER NOT NULL, `screen_name` TEXT, `activity_id` TEXT, `date_time` TEXT, PRIMARY KEY(`uid`))");
        // Widest uid table, with 21 columns; apart from uid, every column is nullable TEXT,
        // including dates and the field size.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProfileOfflineData` (`uid` INTEGER NOT NULL, `first_name` TEXT, `last_name` TEXT, `phone_number` TEXT, `status` TEXT, `city` TEXT, `state` TEXT, `country` TEXT, `field_id` TEXT, `field_size` TEXT, `p_crop_id` TEXT, `crop_id` TEXT, `is_sowing_done` TEXT, `sowing_date` TEXT, `expected_sowing_date` TEXT, `seed_type` TEXT, `area_unit` TEXT, `crop_status` TEXT, `season_feedback` TEXT, `season_end_crop_week` TEXT, `app_language` TEXT, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserInvite` (`uid` INTEGER NOT NULL, `user_name` TEXT, `email` TEXT, `phone_number` TEXT, `image` TEXT, PRIMARY KEY(`uid`))");
        // keyValue is a required INTEGER next to a nullable TEXT payload column; it is not a key,
        // so several rows can share one keyValue.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyQuestions` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyValue` INTEGER NOT NULL, `surveyQuestionItemData` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdvisoryStatusData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cropWeek` TEXT, `isDone` TEXT, `cropId` TEXT, `pcropId` TEXT, `isHealth` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LuckyDrawData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `seasonId` TEXT, `cropId` TEXT, `pcropId` TEXT, `crop_week` TEXT, `focus_area` TEXT, `latitude` TEXT, `longitude` TEXT, `imagesPath` TEXT)");
        // cropWeek is a NOT NULL INTEGER here, while most other tables store cropWeek as TEXT.
        // When a query compares the two, SQLite gives the TEXT side numeric affinity, so a stored
        // '3' matches the integer 3.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WeeklyAdvisoryData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cropWeek` INTEGER NOT NULL, `cropId` TEXT, `pcropId` TEXT, `stageName` TEXT, `image_path` TEXT, `generalAdvisory` TEXT, `advisoryImages` TEXT, `chemicalNeeds` TEXT, `diasesData` TEXT, `pestData` TEXT, `nutritionData` TEXT, `keyword_advisory` TEXT)");
        // Largest table, with 33 columns; everything except the _id key is nullable TEXT, counts
        // such as likes and views included, so ordering by them compares strings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PostData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_id` TEXT, `crop_id` TEXT, `p_crop_id` TEXT, `keyword` TEXT, `problem_related` TEXT, `picture_key` TEXT, `description` TEXT, `name` TEXT, `likes` TEXT, `views` TEXT, `vote_type` TEXT, `is_commented` TEXT, `display_name` TEXT, `crop_age` TEXT, `created_on` TEXT, `is_viewd` TEXT, `comments` TEXT, `user_id` TEXT, `recording_key` TEXT, `recording_local_path` TEXT, `posted_user_name` TEXT, `profile_picture` TEXT, `posted_user_location` TEXT, `post_type` TEXT, `share_link` TEXT, `is_expert` TEXT, `is_community_visible` TEXT, `keyword_intensity_level` TEXT, `is_applied` TEXT, `is_crop_healthy` TEXT, `keyword_name` TEXT, `is_expert_comment` TEXT)");
        // PhsalFeedback is the table name as stored and is what validation, clearing and tracking
        // refer to; renaming it would be a schema change that existing files need migrated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PhsalFeedback` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `givenFeedback` TEXT, `cropWeek` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyWord` TEXT, `problemRelated` TEXT, `picture_area` TEXT, `description` TEXT, `latitude` TEXT, `longitude` TEXT, `created_on` TEXT, `crop_age` TEXT, `season_id` TEXT, `crop_id` TEXT, `p_crop_id` TEXT, `display_name` TEXT, `is_viewd` TEXT, `recording_local_path` TEXT, `imagesPath` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineGrowthData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audio_id` TEXT, `status` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeedbackData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` TEXT, `rate` TEXT, `feedbackText` TEXT, `recording_local_path` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JankariFeedBackData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeURL` TEXT, `userResponse` TEXT, `p_crop_id` TEXT, `keyword_id` TEXT, `post_id` TEXT, `is_applied` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineCommentData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `post_id` TEXT, `comment_text` TEXT, `likes` TEXT, `view` TEXT, `datetime` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineLikeData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_id` TEXT, `type` TEXT, `comment_id` TEXT, `datetime` TEXT)");
        // The key column of this table is named ids, not _id, and the validator expects that exact
        // name as primary-key position 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AddCropStatusData` (`ids` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cropId` TEXT, `pcropIds` TEXT, `sessionId` TEXT, `fieldId` TEXT, `sowingDate` TEXT, `sowingDone` TEXT, `sowingExpDate` TEXT, `sessionEnd` TEXT, `sessionEndTotal` TEXT, `status` TEXT)");
        // The key here is named id; the AUTOINCREMENT rule still applies, so ids of deleted
        // notifications are not reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RemoteNotificationData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT, `title` TEXT, `type` TEXT, `status` TEXT, `metadata` TEXT, `created_on` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PFTaskData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `crop_id` TEXT, `p_crop_id` TEXT, `crop_week` TEXT, `activity_week` TEXT, `daily_quiz` TEXT, `photo_upload` TEXT, `advisory_understand` TEXT, `status` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PostFeedbackData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_id` TEXT, `user_id` TEXT, `crop_id` TEXT, `p_crop_id` TEXT, `is_expert_comment` TEXT, `Is_exeprt_response_viewed` TEXT, `is_feedback_given` TEXT, `feedback_popup_shown_count` TEXT, `activity_day` TEXT, `status` TEXT)");
        // room_master_table holds the identity hash that RoomOpenHelper reads on later opens; the
        // fixed id means INSERT OR REPLACE overwrites one row instead of adding rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same identity string passed to RoomOpenHelper below; on
        // later opens the helper compares the stored value with that string and the legacy one,
        // and fails the open if neither matches.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b8be8a9fbf01efe2735585b5d0d23fb4')");
      }

      // Used on the destructive path, when no migration covers the version step and the
      // configuration allows dropping data; the helper then calls createAllTables. A table left
      // out of this list would survive, and because createAllTables uses IF NOT EXISTS its old
      // shape would then fail validation.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DailyQuizStatusData`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineWeeklyCropInfoData`");
        _db.execSQL("DROP TABLE IF EXISTS `WeeklyCropInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineQuizData`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineRewardData`");
        _db.execSQL("DROP TABLE IF EXISTS `DailyRewardData`");
        _db.execSQL("DROP TABLE IF EXISTS `KhetOfflineData`");
        _db.execSQL("DROP TABLE IF EXISTS `AdvisoryPhotoData`");
        _db.execSQL("DROP TABLE IF EXISTS `TrackUserOfflineData`");
        _db.execSQL("DROP TABLE IF EXISTS `TrackUserData`");
        _db.execSQL("DROP TABLE IF EXISTS `ProfileOfflineData`");
        _db.execSQL("DROP TABLE IF EXISTS `UserInvite`");
        _db.execSQL("DROP TABLE IF EXISTS `SurveyQuestions`");
        _db.execSQL("DROP TABLE IF EXISTS `AdvisoryStatusData`");
        _db.execSQL("DROP TABLE IF EXISTS `LuckyDrawData`");
        _db.execSQL("DROP TABLE IF EXISTS `WeeklyAdvisoryData`");
        _db.execSQL("DROP TABLE IF EXISTS `PostData`");
        _db.execSQL("DROP TABLE IF EXISTS `PhsalFeedback`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineData`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineGrowthData`");
        _db.execSQL("DROP TABLE IF EXISTS `FeedbackData`");
        _db.execSQL("DROP TABLE IF EXISTS `JankariFeedBackData`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineCommentData`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineLikeData`");
        _db.execSQL("DROP TABLE IF EXISTS `AddCropStatusData`");
        _db.execSQL("DROP TABLE IF EXISTS `RemoteNotificationData`");
        _db.execSQL("DROP TABLE IF EXISTS `PFTaskData`");
        _db.execSQL("DROP TABLE IF EXISTS `PostFeedbackData`");
        // mCallbacks holds the RoomDatabase.Callback objects added through the builder and is null
        // when none were added; onDestructiveMigration tells them the stored rows were discarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, so any callback that seeds rows finds the tables
      // already in place.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, once creation or migration is finished. It stores the database in the
      // RoomDatabase mDatabase field and sets up invalidation tracking on it before user callbacks
      // run, so the tracker is in place for anything those callbacks do.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations and removes Room's FTS content-sync triggers, so migration SQL can
      // alter tables without those triggers firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing follows the migrations here; the schema check happens separately in
      // onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables one at a time, in createAllTables order, and returns at the first
      // mismatch, so a report names only the first bad table. Each expected column is
      // TableInfo.Column(name, type, notNull, primaryKeyPosition, default, source): position 1
      // marks the only key column, 0 a non-key column, and a null default means no DEFAULT clause.
      // The helper turns a false result into a failed open that carries the Expected/Found text.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Eight columns, so initial capacity 8. At HashMap's 0.75 load factor the threshold is 6,
        // so the seventh put resizes the table; this costs a little time and changes no result.
        final HashMap<String, TableInfo.Column> _columnsDailyQuizStatusData = new HashMap<String, TableInfo.Column>(8);
        // _id is given notNull true and key position 1, matching INTEGER PRIMARY KEY AUTOINCREMENT
        // NOT NULL; the other seven columns are nullable, non-key TEXT.
        _columnsDailyQuizStatusData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuizStatusData.put("quizID", new TableInfo.Column("quizID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuizStatusData.put("cropId", new TableInfo.Column("cropId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuizStatusData.put("pcropId", new TableInfo.Column("pcropId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuizStatusData.put("cropWeek", new TableInfo.Column("cropWeek", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuizStatusData.put("cropDay", new TableInfo.Column("cropDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuizStatusData.put("ansValue", new TableInfo.Column("ansValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuizStatusData.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the table must report no foreign keys and no indices; an index created
        // on it outside the entity definitions would make the sets differ and fail the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyQuizStatusData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyQuizStatusData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyQuizStatusData = new TableInfo("DailyQuizStatusData", _columnsDailyQuizStatusData, _foreignKeysDailyQuizStatusData, _indicesDailyQuizStatusData);
        final TableInfo _existingDailyQuizStatusData = TableInfo.read(_db, "DailyQuizStatusData");
        // The failure text names the entity class com.talrinex.data.DailyQuizStatusData and prints
        // both descriptions, so the differing column can be seen in the exception message.
        if (! _infoDailyQuizStatusData.equals(_existingDailyQuizStatusData)) {
          return new RoomOpenHelper.ValidationResult(false, "DailyQuizStatusData(com.talrinex.data.DailyQuizStatusData).\n"
                  + " Expected:\n" + _infoDailyQuizStatusData + "\n"
                  + " Found:\n" + _existingDailyQuizStatusData);
        }
        // Eleven snake_case columns. Names are compared exactly, so changing one on either side
        // breaks validation for files made earlier unless a migration renames the column.
        final HashMap<String, TableInfo.Column> _columnsOfflineWeeklyCropInfoData = new HashMap<String, TableInfo.Column>(11);
        _columnsOfflineWeeklyCropInfoData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWeeklyCropInfoData.put("p_crop_id", new TableInfo.Column("p_crop_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWeeklyCropInfoData.put("season_id", new TableInfo.Column("season_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWeeklyCropInfoData.put("crop_week", new TableInfo.Column("crop_week", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWeeklyCropInfoData.put("crop_id", new TableInfo.Column("crop_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWeeklyCropInfoData.put("field_id", new TableInfo.Column("field_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWeeklyCropInfoData.put("info_type", new TableInfo.Column("info_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWeeklyCropInfoData.put("info_text", new TableInfo.Column("info_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWeeklyCropInfoData.put("info_value", new TableInfo.Column("info_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWeeklyCropInfoData.put("info_metadata", new TableInfo.Column("info_metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWeeklyCropInfoData.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineWeeklyCropInfoData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineWeeklyCropInfoData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineWeeklyCropInfoData = new TableInfo("OfflineWeeklyCropInfoData", _columnsOfflineWeeklyCropInfoData, _foreignKeysOfflineWeeklyCropInfoData, _indicesOfflineWeeklyCropInfoData);
        final TableInfo _existingOfflineWeeklyCropInfoData = TableInfo.read(_db, "OfflineWeeklyCropInfoData");
        if (! _infoOfflineWeeklyCropInfoData.equals(_existingOfflineWeeklyCropInfoData)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineWeeklyCropInfoData(com.talrinex.data.OfflineWeeklyCropInfoData).\n"
                  + " Expected:\n" + _infoOfflineWeeklyCropInfoData + "\n"
                  + " Found:\n" + _existingOfflineWeeklyCropInfoData);
        }
        // infoTypo is the stored column name and has to stay spelled this way for existing files
        // to pass; isDone and status are TEXT, so flag values are kept as strings.
        final HashMap<String, TableInfo.Column> _columnsWeeklyCropInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsWeeklyCropInfo.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyCropInfo.put("cropWeek", new TableInfo.Column("cropWeek", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyCropInfo.put("cropDay", new TableInfo.Column("cropDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyCropInfo.put("isDone", new TableInfo.Column("isDone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyCropInfo.put("cropId", new TableInfo.Column("cropId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyCropInfo.put("pcropId", new TableInfo.Column("pcropId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyCropInfo.put("infoTypo", new TableInfo.Column("infoTypo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyCropInfo.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeeklyCropInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeeklyCropInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeeklyCropInfo = new TableInfo("WeeklyCropInfo", _columnsWeeklyCropInfo, _foreignKeysWeeklyCropInfo, _indicesWeeklyCropInfo);
        final TableInfo _existingWeeklyCropInfo = TableInfo.read(_db, "WeeklyCropInfo");
        if (! _infoWeeklyCropInfo.equals(_existingWeeklyCropInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "WeeklyCropInfo(com.talrinex.data.WeeklyCropInfo).\n"
                  + " Expected:\n" + _infoWeeklyCropInfo + "\n"
                  + " Found:\n" + _existingWeeklyCropInfo);
        }
        // Holds the columns of DailyQuizStatusData plus is_true, in a different order. Order does
        // not matter because columns are held in a map keyed by name and the maps are compared as
        // maps.
        final HashMap<String, TableInfo.Column> _columnsOfflineQuizData = new HashMap<String, TableInfo.Column>(9);
        _columnsOfflineQuizData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineQuizData.put("quizID", new TableInfo.Column("quizID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineQuizData.put("cropWeek", new TableInfo.Column("cropWeek", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineQuizData.put("cropDay", new TableInfo.Column("cropDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineQuizData.put("cropId", new TableInfo.Column("cropId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineQuizData.put("pcropId", new TableInfo.Column("pcropId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineQuizData.put("ansValue", new TableInfo.Column("ansValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineQuizData.put("is_true", new TableInfo.Column("is_true", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineQuizData.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineQuizData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineQuizData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineQuizData = new TableInfo("OfflineQuizData", _columnsOfflineQuizData, _foreignKeysOfflineQuizData, _indicesOfflineQuizData);
        final TableInfo _existingOfflineQuizData = TableInfo.read(_db, "OfflineQuizData");
        if (! _infoOfflineQuizData.equals(_existingOfflineQuizData)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineQuizData(com.talrinex.data.OfflineQuizData).\n"
                  + " Expected:\n" + _infoOfflineQuizData + "\n"
                  + " Found:\n" + _existingOfflineQuizData);
        }
        // Seven columns with only _id required; contestID and rewardID are plain nullable TEXT
        // with no uniqueness, so duplicate reward rows are allowed by the schema.
        final HashMap<String, TableInfo.Column> _columnsOfflineRewardData = new HashMap<String, TableInfo.Column>(7);
        _columnsOfflineRewardData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRewardData.put("contestID", new TableInfo.Column("contestID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRewardData.put("rewardID", new TableInfo.Column("rewardID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRewardData.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRewardData.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRewardData.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRewardData.put("is_true", new TableInfo.Column("is_true", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineRewardData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineRewardData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineRewardData = new TableInfo("OfflineRewardData", _columnsOfflineRewardData, _foreignKeysOfflineRewardData, _indicesOfflineRewardData);
        final TableInfo _existingOfflineRewardData = TableInfo.read(_db, "OfflineRewardData");
        if (! _infoOfflineRewardData.equals(_existingOfflineRewardData)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineRewardData(com.talrinex.data.OfflineRewardData).\n"
                  + " Expected:\n" + _infoOfflineRewardData + "\n"
                  + " Found:\n" + _existingOfflineRewardData);
        }
        // First uid table checked. uid is notNull at key position 1, matching PRIMARY KEY(uid);
        // SQLite reports the same key position whether the key is declared on the column or as a
        // table constraint, so both forms pass alike.
        final HashMap<String, TableInfo.Column> _columnsDailyRewardData = new HashMap<String, TableInfo.Column>(4);
        _columnsDailyRewardData.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyRewardData.put("reward_points", new TableInfo.Column("reward_points", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyRewardData.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyRewardData.put("created_on", new TableInfo.Column("created_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyRewardData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyRewardData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyRewardData = new TableInfo("DailyRewardData", _columnsDailyRewardData, _foreignKeysDailyRewardData, _indicesDailyRewardData);
        final TableInfo _existingDailyRewardData = TableInfo.read(_db, "DailyRewardData");
        if (! _infoDailyRewardData.equals(_existingDailyRewardData)) {
          return new RoomOpenHelper.ValidationResult(false, "DailyRewardData(com.talrinex.data.DailyRewardData).\n"
                  + " Expected:\n" + _infoDailyRewardData + "\n"
                  + " Found:\n" + _existingDailyRewardData);
        }
        // latitude and longitude are TEXT, so ordering or range filters on them compare strings
        // unless a query converts them: '10.5' sorts before '9.1' because '1' is less than '9'.
        final HashMap<String, TableInfo.Column> _columnsKhetOfflineData = new HashMap<String, TableInfo.Column>(7);
        _columnsKhetOfflineData.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKhetOfflineData.put("field_id", new TableInfo.Column("field_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKhetOfflineData.put("season_id", new TableInfo.Column("season_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKhetOfflineData.put("p_crop_id", new TableInfo.Column("p_crop_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKhetOfflineData.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKhetOfflineData.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKhetOfflineData.put("khet_address", new TableInfo.Column("khet_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKhetOfflineData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKhetOfflineData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKhetOfflineData = new TableInfo("KhetOfflineData", _columnsKhetOfflineData, _foreignKeysKhetOfflineData, _indicesKhetOfflineData);
        final TableInfo _existingKhetOfflineData = TableInfo.read(_db, "KhetOfflineData");
        if (! _infoKhetOfflineData.equals(_existingKhetOfflineData)) {
          return new RoomOpenHelper.ValidationResult(false, "KhetOfflineData(com.talrinex.data.KhetOfflineData).\n"
                  + " Expected:\n" + _infoKhetOfflineData + "\n"
                  + " Found:\n" + _existingKhetOfflineData);
        }
        // Five columns; isPhoto is TEXT, so a yes/no flag is whatever string the writer stored.
        final HashMap<String, TableInfo.Column> _columnsAdvisoryPhotoData = new HashMap<String, TableInfo.Column>(5);
        _columnsAdvisoryPhotoData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvisoryPhotoData.put("cropWeek", new TableInfo.Column("cropWeek", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvisoryPhotoData.put("cropId", new TableInfo.Column("cropId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvisoryPhotoData.put("pcropId", new TableInfo.Column("pcropId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvisoryPhotoData.put("isPhoto", new TableInfo.Column("isPhoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdvisoryPhotoData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdvisoryPhotoData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdvisoryPhotoData = new TableInfo("AdvisoryPhotoData", _columnsAdvisoryPhotoData, _foreignKeysAdvisoryPhotoData, _indicesAdvisoryPhotoData);
        final TableInfo _existingAdvisoryPhotoData = TableInfo.read(_db, "AdvisoryPhotoData");
        if (! _infoAdvisoryPhotoData.equals(_existingAdvisoryPhotoData)) {
          return new RoomOpenHelper.ValidationResult(false, "AdvisoryPhotoData(com.talrinex.data.AdvisoryPhotoData).\n"
                  + " Expected:\n" + _infoAdvisoryPhotoData + "\n"
                  + " Found:\n" + _existingAdvisoryPhotoData);
        }
        // is_action is required but not a key, hence notNull true with position 0; this is the
        // only place outside the key where this table expects notNull.
        final HashMap<String, TableInfo.Column> _columnsTrackUserOfflineData = new HashMap<String, TableInfo.Column>(6);
        _columnsTrackUserOfflineData.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackUserOfflineData.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackUserOfflineData.put("last_login_time", new TableInfo.Column("last_login_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackUserOfflineData.put("app_time_spent", new TableInfo.Column("app_time_spent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackUserOfflineData.put("is_action", new TableInfo.Column("is_action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackUserOfflineData.put("user_track_event", new TableInfo.Column("user_track_event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackUserOfflineData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackUserOfflineData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackUserOfflineData = new TableInfo("TrackUserOfflineData", _columnsTrackUserOfflineData, _foreignKeysTrackUserOfflineData, _indicesTrackUserOfflineData);
        final TableInfo _existingTrackUserOfflineData = TableInfo.read(_db, "TrackUserOfflineData");
        if (! _infoTrackUserOfflineData.equals(_existingTrackUserOfflineData)) {
          return new RoomOpenHelper.ValidationResult(false, "TrackUserOfflineData(com.talrinex.data.TrackUserOfflineData).\n"
                  + " Expected:\n" + _infoTrackUserOfflineData + "\n"
                  + " Found:\n" + _existingTrackUserOfflineData);
        }
        // Four columns keyed by uid; date_time is TEXT, so time ordering relies on the strings
        // being written in a sortable form.
        final HashMap<String, TableInfo.Column> _columnsTrackUserData = new HashMap<String, TableInfo.Column>(4);
        _columnsTrackUserData.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackUserData.put("screen_name", new TableInfo.Column("screen_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackUserData.put("activity_id", new TableInfo.Column("activity_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackUserData.put("date_time", new TableInfo.Column("date_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackUserData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackUserData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackUserData = new TableInfo("TrackUserData", _columnsTrackUserData, _foreignKeysTrackUserData, _indicesTrackUserData);
        final TableInfo _existingTrackUserData = TableInfo.read(_db, "TrackUserData");
        if (! _infoTrackUserData.equals(_existingTrackUserData)) {
          return new RoomOpenHelper.ValidationResult(false, "TrackUserData(com.talrinex.data.TrackUserData).\n"
                  + " Expected:\n" + _infoTrackUserData + "\n"
                  + " Found:\n" + _existingTrackUserData);
        }
        // 21 columns: HashMap rounds a capacity of 21 up to 32 buckets with a threshold of 24, so
        // these puts cause no resize.
        final HashMap<String, TableInfo.Column> _columnsProfileOfflineData = new HashMap<String, TableInfo.Column>(21);
        _columnsProfileOfflineData.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileOfflineData.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileOfflineData.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileOfflineData.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileOfflineData.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileOfflineData.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileOfflineData.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileOfflineData.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileOfflineData.put("field_id", new TableInfo.Column("field_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileOfflineData.put("field_size", new TableInfo.Column("field_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileOfflineData.put("p_crop_id", new TableInfo.Column("p_crop_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileOfflineData.put("crop_id", new TableInfo.Column("crop_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileOfflineData.put("is_sowing_done", new TableInfo.Column("is_sowing_done", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileOfflineData.put("sowing_date", new TableInfo.Column("sowing_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileOfflineData.put("expected_sowing_date", new TableInfo.Column("expected_sowing_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileOfflineData.put("seed_type", new TableInfo.Column("seed_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileOfflineData.put("area_unit", new TableInfo.Column("area_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileOfflineData.put("crop_status", new TableInfo.Column("crop_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileOfflineData.put("season_feedback", new TableInfo.Column("season_feedback", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileOfflineData.put("season_end_crop_week", new TableInfo.Column("season_end_crop_week", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileOfflineData.put("app_language", new TableInfo.Column("app_language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileOfflineData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileOfflineData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileOfflineData = new TableInfo("ProfileOfflineData", _columnsProfileOfflineData, _foreignKeysProfileOfflineData, _indicesProfileOfflineData);
        final TableInfo _existingProfileOfflineData = TableInfo.read(_db, "ProfileOfflineData");
        if (! _infoProfileOfflineData.equals(_existingProfileOfflineData)) {
          return new RoomOpenHelper.ValidationResult(false, "ProfileOfflineData(com.talrinex.data.ProfileOfflineData).\n"
                  + " Expected:\n" + _infoProfileOfflineData + "\n"
                  + " Found:\n" + _existingProfileOfflineData);
        }
        // Five nullable TEXT columns under a uid key; nothing in the schema stops two rows from
        // having the same email or phone_number.
        final HashMap<String, TableInfo.Column> _columnsUserInvite = new HashMap<String, TableInfo.Column>(5);
        _columnsUserInvite.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInvite.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInvite.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInvite.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInvite.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInvite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInvite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInvite = new TableInfo("UserInvite", _columnsUserInvite, _foreignKeysUserInvite, _indicesUserInvite);
        final TableInfo _existingUserInvite = TableInfo.read(_db, "UserInvite");
        if (! _infoUserInvite.equals(_existingUserInvite)) {
          return new RoomOpenHelper.ValidationResult(false, "UserInvite(com.talrinex.data.UserInvite).\n"
                  + " Expected:\n" + _infoUserInvite + "\n"
                  + " Found:\n" + _existingUserInvite);
        }
        // keyValue is the only required non-key column, expected as INTEGER notNull with position
        // 0.
        final HashMap<String, TableInfo.Column> _columnsSurveyQuestions = new HashMap<String, TableInfo.Column>(3);
        _columnsSurveyQuestions.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestions.put("keyValue", new TableInfo.Column("keyValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestions.put("surveyQuestionItemData", new TableInfo.Column("surveyQuestionItemData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyQuestions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurveyQuestions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveyQuestions = new TableInfo("SurveyQuestions", _columnsSurveyQuestions, _foreignKeysSurveyQuestions, _indicesSurveyQuestions);
        final TableInfo _existingSurveyQuestions = TableInfo.read(_db, "SurveyQuestions");
        if (! _infoSurveyQuestions.equals(_existingSurveyQuestions)) {
          return new RoomOpenHelper.ValidationResult(false, "SurveyQuestions(com.talrinex.data.SurveyQuestions).\n"
                  + " Expected:\n" + _infoSurveyQuestions + "\n"
                  + " Found:\n" + _existingSurveyQuestions);
        }
        // Six columns with the same crop key pair as AdvisoryPhotoData plus isDone and isHealth,
        // all nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsAdvisoryStatusData = new HashMap<String, TableInfo.Column>(6);
        _columnsAdvisoryStatusData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvisoryStatusData.put("cropWeek", new TableInfo.Column("cropWeek", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvisoryStatusData.put("isDone", new TableInfo.Column("isDone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvisoryStatusData.put("cropId", new TableInfo.Column("cropId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvisoryStatusData.put("pcropId", new TableInfo.Column("pcropId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvisoryStatusData.put("isHealth", new TableInfo.Column("isHealth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdvisoryStatusData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdvisoryStatusData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdvisoryStatusData = new TableInfo("AdvisoryStatusData", _columnsAdvisoryStatusData, _foreignKeysAdvisoryStatusData, _indicesAdvisoryStatusData);
        final TableInfo _existingAdvisoryStatusData = TableInfo.read(_db, "AdvisoryStatusData");
        if (! _infoAdvisoryStatusData.equals(_existingAdvisoryStatusData)) {
          return new RoomOpenHelper.ValidationResult(false, "AdvisoryStatusData(com.talrinex.data.AdvisoryStatusData).\n"
                  + " Expected:\n" + _infoAdvisoryStatusData + "\n"
                  + " Found:\n" + _existingAdvisoryStatusData);
        }
        // The table is LuckyDrawData, not the DAO's name; the failure text names the entity
        // com.talrinex.data.LuckyDrawData. It mixes camelCase (seasonId) and snake_case
        // (crop_week) column names, and both must match exactly.
        final HashMap<String, TableInfo.Column> _columnsLuckyDrawData = new HashMap<String, TableInfo.Column>(9);
        _columnsLuckyDrawData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLuckyDrawData.put("seasonId", new TableInfo.Column("seasonId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLuckyDrawData.put("cropId", new TableInfo.Column("cropId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLuckyDrawData.put("pcropId", new TableInfo.Column("pcropId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLuckyDrawData.put("crop_week", new TableInfo.Column("crop_week", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLuckyDrawData.put("focus_area", new TableInfo.Column("focus_area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLuckyDrawData.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLuckyDrawData.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLuckyDrawData.put("imagesPath", new TableInfo.Column("imagesPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLuckyDrawData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLuckyDrawData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLuckyDrawData = new TableInfo("LuckyDrawData", _columnsLuckyDrawData, _foreignKeysLuckyDrawData, _indicesLuckyDrawData);
        final TableInfo _existingLuckyDrawData = TableInfo.read(_db, "LuckyDrawData");
        if (! _infoLuckyDrawData.equals(_existingLuckyDrawData)) {
          return new RoomOpenHelper.ValidationResult(false, "LuckyDrawData(com.talrinex.data.LuckyDrawData).\n"
                  + " Expected:\n" + _infoLuckyDrawData + "\n"
                  + " Found:\n" + _existingLuckyDrawData);
        }
        // Thirteen columns; cropWeek here is INTEGER notNull, unlike the TEXT cropWeek of the
        // status tables, so changing either type needs a migration and a matching change in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsWeeklyAdvisoryData = new HashMap<String, TableInfo.Column>(13);
        _columnsWeeklyAdvisoryData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyAdvisoryData.put("cropWeek", new TableInfo.Column("cropWeek", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyAdvisoryData.put("cropId", new TableInfo.Column("cropId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyAdvisoryData.put("pcropId", new TableInfo.Column("pcropId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyAdvisoryData.put("stageName", new TableInfo.Column("stageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyAdvisoryData.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyAdvisoryData.put("generalAdvisory", new TableInfo.Column("generalAdvisory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyAdvisoryData.put("advisoryImages", new TableInfo.Column("advisoryImages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyAdvisoryData.put("chemicalNeeds", new TableInfo.Column("chemicalNeeds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyAdvisoryData.put("diasesData", new TableInfo.Column("diasesData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyAdvisoryData.put("pestData", new TableInfo.Column("pestData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyAdvisoryData.put("nutritionData", new TableInfo.Column("nutritionData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeeklyAdvisoryData.put("keyword_advisory", new TableInfo.Column("keyword_advisory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeeklyAdvisoryData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeeklyAdvisoryData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeeklyAdvisoryData = new TableInfo("WeeklyAdvisoryData", _columnsWeeklyAdvisoryData, _foreignKeysWeeklyAdvisoryData, _indicesWeeklyAdvisoryData);
        final TableInfo _existingWeeklyAdvisoryData = TableInfo.read(_db, "WeeklyAdvisoryData");
        if (! _infoWeeklyAdvisoryData.equals(_existingWeeklyAdvisoryData)) {
          return new RoomOpenHelper.ValidationResult(false, "WeeklyAdvisoryData(com.talrinex.data.WeeklyAdvisoryData).\n"
                  + " Expected:\n" + _infoWeeklyAdvisoryData + "\n"
                  + " Found:\n" + _existingWeeklyAdvisoryData);
        }
        // 33 columns: a requested capacity of 33 becomes 64 buckets with a threshold of 48, so no
        // resize happens while filling it.
        final HashMap<String, TableInfo.Column> _columnsPostData = new HashMap<String, TableInfo.Column>(33);
        _columnsPostData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("post_id", new TableInfo.Column("post_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("crop_id", new TableInfo.Column("crop_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("p_crop_id", new TableInfo.Column("p_crop_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("problem_related", new TableInfo.Column("problem_related", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("picture_key", new TableInfo.Column("picture_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("likes", new TableInfo.Column("likes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("views", new TableInfo.Column("views", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("vote_type", new TableInfo.Column("vote_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("is_commented", new TableInfo.Column("is_commented", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("crop_age", new TableInfo.Column("crop_age", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("created_on", new TableInfo.Column("created_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("is_viewd", new TableInfo.Column("is_viewd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("comments", new TableInfo.Column("comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("recording_key", new TableInfo.Column("recording_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("recording_local_path", new TableInfo.Column("recording_local_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("posted_user_name", new TableInfo.Column("posted_user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("profile_picture", new TableInfo.Column("profile_picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("posted_user_location", new TableInfo.Column("posted_user_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("post_type", new TableInfo.Column("post_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("share_link", new TableInfo.Column("share_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("is_expert", new TableInfo.Column("is_expert", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("is_community_visible", new TableInfo.Column("is_community_visible", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("keyword_intensity_level", new TableInfo.Column("keyword_intensity_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("is_applied", new TableInfo.Column("is_applied", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("is_crop_healthy", new TableInfo.Column("is_crop_healthy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("keyword_name", new TableInfo.Column("keyword_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostData.put("is_expert_comment", new TableInfo.Column("is_expert_comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPostData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostData = new TableInfo("PostData", _columnsPostData, _foreignKeysPostData, _indicesPostData);
        final TableInfo _existingPostData = TableInfo.read(_db, "PostData");
        if (! _infoPostData.equals(_existingPostData)) {
          return new RoomOpenHelper.ValidationResult(false, "PostData(com.talrinex.data.PostData).\n"
                  + " Expected:\n" + _infoPostData + "\n"
                  + " Found:\n" + _existingPostData);
        }
        // Expected under the table name PhsalFeedback; cropWeek is a required INTEGER, so an
        // insert lacking it fails.
        final HashMap<String, TableInfo.Column> _columnsPhsalFeedback = new HashMap<String, TableInfo.Column>(3);
        _columnsPhsalFeedback.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhsalFeedback.put("givenFeedback", new TableInfo.Column("givenFeedback", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhsalFeedback.put("cropWeek", new TableInfo.Column("cropWeek", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhsalFeedback = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhsalFeedback = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhsalFeedback = new TableInfo("PhsalFeedback", _columnsPhsalFeedback, _foreignKeysPhsalFeedback, _indicesPhsalFeedback);
        final TableInfo _existingPhsalFeedback = TableInfo.read(_db, "PhsalFeedback");
        if (! _infoPhsalFeedback.equals(_existingPhsalFeedback)) {
          return new RoomOpenHelper.ValidationResult(false, "PhsalFeedback(com.talrinex.data.PhsalFeedback).\n"
                  + " Expected:\n" + _infoPhsalFeedback + "\n"
                  + " Found:\n" + _existingPhsalFeedback);
        }
        // Sixteen columns: capacity 16 gives a threshold of 12, so the thirteenth put resizes
        // once.
        final HashMap<String, TableInfo.Column> _columnsOfflineData = new HashMap<String, TableInfo.Column>(16);
        _columnsOfflineData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineData.put("keyWord", new TableInfo.Column("keyWord", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineData.put("problemRelated", new TableInfo.Column("problemRelated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineData.put("picture_area", new TableInfo.Column("picture_area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineData.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineData.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineData.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineData.put("created_on", new TableInfo.Column("created_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineData.put("crop_age", new TableInfo.Column("crop_age", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineData.put("season_id", new TableInfo.Column("season_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineData.put("crop_id", new TableInfo.Column("crop_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineData.put("p_crop_id", new TableInfo.Column("p_crop_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineData.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineData.put("is_viewd", new TableInfo.Column("is_viewd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineData.put("recording_local_path", new TableInfo.Column("recording_local_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineData.put("imagesPath", new TableInfo.Column("imagesPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineData = new TableInfo("OfflineData", _columnsOfflineData, _foreignKeysOfflineData, _indicesOfflineData);
        final TableInfo _existingOfflineData = TableInfo.read(_db, "OfflineData");
        if (! _infoOfflineData.equals(_existingOfflineData)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineData(com.talrinex.data.OfflineData).\n"
                  + " Expected:\n" + _infoOfflineData + "\n"
                  + " Found:\n" + _existingOfflineData);
        }
        // Three columns: capacity 3 rounds up to 4 buckets with a threshold of 3, so no resize
        // occurs.
        final HashMap<String, TableInfo.Column> _columnsOfflineGrowthData = new HashMap<String, TableInfo.Column>(3);
        _columnsOfflineGrowthData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineGrowthData.put("audio_id", new TableInfo.Column("audio_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineGrowthData.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineGrowthData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineGrowthData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineGrowthData = new TableInfo("OfflineGrowthData", _columnsOfflineGrowthData, _foreignKeysOfflineGrowthData, _indicesOfflineGrowthData);
        final TableInfo _existingOfflineGrowthData = TableInfo.read(_db, "OfflineGrowthData");
        if (! _infoOfflineGrowthData.equals(_existingOfflineGrowthData)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineGrowthData(com.talrinex.data.OfflineGrowthData).\n"
                  + " Expected:\n" + _infoOfflineGrowthData + "\n"
                  + " Found:\n" + _existingOfflineGrowthData);
        }
        // The user column here is userid with no underscore, while several other tables use
        // user_id; each table is checked against its own spelling.
        final HashMap<String, TableInfo.Column> _columnsFeedbackData = new HashMap<String, TableInfo.Column>(5);
        _columnsFeedbackData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackData.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackData.put("rate", new TableInfo.Column("rate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackData.put("feedbackText", new TableInfo.Column("feedbackText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackData.put("recording_local_path", new TableInfo.Column("recording_local_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedbackData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedbackData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedbackData = new TableInfo("FeedbackData", _columnsFeedbackData, _foreignKeysFeedbackData, _indicesFeedbackData);
        final TableInfo _existingFeedbackData = TableInfo.read(_db, "FeedbackData");
        if (! _infoFeedbackData.equals(_existingFeedbackData)) {
          return new RoomOpenHelper.ValidationResult(false, "FeedbackData(com.talrinex.data.FeedbackData).\n"
                  + " Expected:\n" + _infoFeedbackData + "\n"
                  + " Found:\n" + _existingFeedbackData);
        }
        // The table name is JankariFeedBackData with a capital B; createAllTables, dropAllTables,
        // clearAllTables, the tracker list and this check all use that same spelling.
        final HashMap<String, TableInfo.Column> _columnsJankariFeedBackData = new HashMap<String, TableInfo.Column>(7);
        _columnsJankariFeedBackData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJankariFeedBackData.put("typeURL", new TableInfo.Column("typeURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJankariFeedBackData.put("userResponse", new TableInfo.Column("userResponse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJankariFeedBackData.put("p_crop_id", new TableInfo.Column("p_crop_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJankariFeedBackData.put("keyword_id", new TableInfo.Column("keyword_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJankariFeedBackData.put("post_id", new TableInfo.Column("post_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJankariFeedBackData.put("is_applied", new TableInfo.Column("is_applied", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJankariFeedBackData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJankariFeedBackData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJankariFeedBackData = new TableInfo("JankariFeedBackData", _columnsJankariFeedBackData, _foreignKeysJankariFeedBackData, _indicesJankariFeedBackData);
        final TableInfo _existingJankariFeedBackData = TableInfo.read(_db, "JankariFeedBackData");
        if (! _infoJankariFeedBackData.equals(_existingJankariFeedBackData)) {
          return new RoomOpenHelper.ValidationResult(false, "JankariFeedBackData(com.talrinex.data.JankariFeedBackData).\n"
                  + " Expected:\n" + _infoJankariFeedBackData + "\n"
                  + " Found:\n" + _existingJankariFeedBackData);
        }
        // Seven columns including view and datetime, both TEXT; likes is TEXT here as in PostData.
        final HashMap<String, TableInfo.Column> _columnsOfflineCommentData = new HashMap<String, TableInfo.Column>(7);
        _columnsOfflineCommentData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineCommentData.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineCommentData.put("post_id", new TableInfo.Column("post_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineCommentData.put("comment_text", new TableInfo.Column("comment_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineCommentData.put("likes", new TableInfo.Column("likes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineCommentData.put("view", new TableInfo.Column("view", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineCommentData.put("datetime", new TableInfo.Column("datetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineCommentData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineCommentData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineCommentData = new TableInfo("OfflineCommentData", _columnsOfflineCommentData, _foreignKeysOfflineCommentData, _indicesOfflineCommentData);
        final TableInfo _existingOfflineCommentData = TableInfo.read(_db, "OfflineCommentData");
        if (! _infoOfflineCommentData.equals(_existingOfflineCommentData)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineCommentData(com.talrinex.data.OfflineCommentData).\n"
                  + " Expected:\n" + _infoOfflineCommentData + "\n"
                  + " Found:\n" + _existingOfflineCommentData);
        }
        // Five columns; comment_id sits beside post_id, both nullable TEXT, so a row may carry
        // either, both or neither.
        final HashMap<String, TableInfo.Column> _columnsOfflineLikeData = new HashMap<String, TableInfo.Column>(5);
        _columnsOfflineLikeData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineLikeData.put("post_id", new TableInfo.Column("post_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineLikeData.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineLikeData.put("comment_id", new TableInfo.Column("comment_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineLikeData.put("datetime", new TableInfo.Column("datetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineLikeData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineLikeData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineLikeData = new TableInfo("OfflineLikeData", _columnsOfflineLikeData, _foreignKeysOfflineLikeData, _indicesOfflineLikeData);
        final TableInfo _existingOfflineLikeData = TableInfo.read(_db, "OfflineLikeData");
        if (! _infoOfflineLikeData.equals(_existingOfflineLikeData)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineLikeData(com.talrinex.data.OfflineLikeData).\n"
                  + " Expected:\n" + _infoOfflineLikeData + "\n"
                  + " Found:\n" + _existingOfflineLikeData);
        }
        // The key column is ids; pcropIds and sessionId are ordinary nullable TEXT columns, not
        // keys.
        final HashMap<String, TableInfo.Column> _columnsAddCropStatusData = new HashMap<String, TableInfo.Column>(11);
        _columnsAddCropStatusData.put("ids", new TableInfo.Column("ids", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddCropStatusData.put("cropId", new TableInfo.Column("cropId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddCropStatusData.put("pcropIds", new TableInfo.Column("pcropIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddCropStatusData.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddCropStatusData.put("fieldId", new TableInfo.Column("fieldId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddCropStatusData.put("sowingDate", new TableInfo.Column("sowingDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddCropStatusData.put("sowingDone", new TableInfo.Column("sowingDone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddCropStatusData.put("sowingExpDate", new TableInfo.Column("sowingExpDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddCropStatusData.put("sessionEnd", new TableInfo.Column("sessionEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddCropStatusData.put("sessionEndTotal", new TableInfo.Column("sessionEndTotal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddCropStatusData.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddCropStatusData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddCropStatusData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddCropStatusData = new TableInfo("AddCropStatusData", _columnsAddCropStatusData, _foreignKeysAddCropStatusData, _indicesAddCropStatusData);
        final TableInfo _existingAddCropStatusData = TableInfo.read(_db, "AddCropStatusData");
        if (! _infoAddCropStatusData.equals(_existingAddCropStatusData)) {
          return new RoomOpenHelper.ValidationResult(false, "AddCropStatusData(com.talrinex.data.AddCropStatusData).\n"
                  + " Expected:\n" + _infoAddCropStatusData + "\n"
                  + " Found:\n" + _existingAddCropStatusData);
        }
        // The key column is id; created_on is TEXT, like the other created_on columns in this
        // schema.
        final HashMap<String, TableInfo.Column> _columnsRemoteNotificationData = new HashMap<String, TableInfo.Column>(7);
        _columnsRemoteNotificationData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteNotificationData.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteNotificationData.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteNotificationData.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteNotificationData.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteNotificationData.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRemoteNotificationData.put("created_on", new TableInfo.Column("created_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteNotificationData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteNotificationData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteNotificationData = new TableInfo("RemoteNotificationData", _columnsRemoteNotificationData, _foreignKeysRemoteNotificationData, _indicesRemoteNotificationData);
        final TableInfo _existingRemoteNotificationData = TableInfo.read(_db, "RemoteNotificationData");
        if (! _infoRemoteNotificationData.equals(_existingRemoteNotificationData)) {
          return new RoomOpenHelper.ValidationResult(false, "RemoteNotificationData(com.talrinex.data.RemoteNotificationData).\n"
                  + " Expected:\n" + _infoRemoteNotificationData + "\n"
                  + " Found:\n" + _existingRemoteNotificationData);
        }
        // Ten columns; daily_quiz, photo_upload and advisory_understand are TEXT, so task states
        // are strings.
        final HashMap<String, TableInfo.Column> _columnsPFTaskData = new HashMap<String, TableInfo.Column>(10);
        _columnsPFTaskData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPFTaskData.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPFTaskData.put("crop_id", new TableInfo.Column("crop_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPFTaskData.put("p_crop_id", new TableInfo.Column("p_crop_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPFTaskData.put("crop_week", new TableInfo.Column("crop_week", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPFTaskData.put("activity_week", new TableInfo.Column("activity_week", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPFTaskData.put("daily_quiz", new TableInfo.Column("daily_quiz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPFTaskData.put("photo_upload", new TableInfo.Column("photo_upload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPFTaskData.put("advisory_understand", new TableInfo.Column("advisory_understand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPFTaskData.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPFTaskData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPFTaskData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPFTaskData = new TableInfo("PFTaskData", _columnsPFTaskData, _foreignKeysPFTaskData, _indicesPFTaskData);
        final TableInfo _existingPFTaskData = TableInfo.read(_db, "PFTaskData");
        if (! _infoPFTaskData.equals(_existingPFTaskData)) {
          return new RoomOpenHelper.ValidationResult(false, "PFTaskData(com.talrinex.data.PFTaskData).\n"
                  + " Expected:\n" + _infoPFTaskData + "\n"
                  + " Found:\n" + _existingPFTaskData);
        }
        final HashMap<String, TableInfo.Column> _columnsPostFeedbackData = new HashMap<String, TableInfo.Column>(11);
        _columnsPostFeedbackData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostFeedbackData.put("post_id", new TableInfo.Column("post_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostFeedbackData.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostFeedbackData.put("crop_id", new TableInfo.Column("crop_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostFeedbackData.put("p_crop_id", new TableInfo.Column("p_crop_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostFeedbackData.put("is_expert_comment", new TableInfo.Column("is_expert_comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostFeedbackData.put("Is_exeprt_response_viewed", new TableInfo.Column("Is_exeprt_response_viewed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostFeedbackData.put("is_feedback_given", new TableInfo.Column("is_feedback_given", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostFeedbackData.put("feedback_popup_shown_count", new TableInfo.Column("feedback_popup_shown_count", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostFeedbackData.put("activity_day", new TableInfo.Column("activity_day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostFeedbackData.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostFeedbackData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPostFeedbackData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostFeedbackData = new TableInfo("PostFeedbackData", _columnsPostFeedbackData, _foreignKeysPostFeedbackData, _indicesPostFeedbackData);
        final TableInfo _existingPostFeedbackData = TableInfo.read(_db, "PostFeedbackData");
        if (! _infoPostFeedbackData.equals(_existingPostFeedbackData)) {
          return new RoomOpenHelper.ValidationResult(false, "PostFeedbackData(com.talrinex.data.PostFeedbackData).\n"
                  + " Expected:\n" + _infoPostFeedbackData + "\n"
                  + " Found:\n" + _existingPostFeedbackData);
        }
        // Reached only when all 28 tables matched, which lets the helper finish creating or
        // migrating the database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b8be8a9fbf01efe2735585b5d0d23fb4", "7434eaef80356aeef5fcbd5f9a5851d9");
    // A null configuration name gives an in-memory database, otherwise a file of that name. The
    // RoomOpenHelper built above is installed as the callback, which is how the delegate methods
    // get called; the two strings passed to it are the identity hash written to room_master_table
    // and a legacy hash it also accepts.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so another SQLite implementation can be
    // plugged in without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the 28 tables whose writes notify observers; a table left out of this list would not
  // trigger refreshes for queries watching it. Both maps are empty, so no table is treated as an
  // FTS shadow and no view expands into tables.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DailyQuizStatusData","OfflineWeeklyCropInfoData","WeeklyCropInfo","OfflineQuizData","OfflineRewardData","DailyRewardData","KhetOfflineData","AdvisoryPhotoData","TrackUserOfflineData","TrackUserData","ProfileOfflineData","UserInvite","SurveyQuestions","AdvisoryStatusData","LuckyDrawData","WeeklyAdvisoryData","PostData","PhsalFeedback","OfflineData","OfflineGrowthData","FeedbackData","JankariFeedBackData","OfflineCommentData","OfflineLikeData","AddCropStatusData","RemoteNotificationData","PFTaskData","PostFeedbackData");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses RoomDatabase's transaction methods rather than calling _db directly, so the
      // invalidation tracker sees the deletes when the transaction ends.
      super.beginTransaction();
      // DELETE leaves AUTOINCREMENT counters in sqlite_sequence: if DailyQuizStatusData last
      // handed out _id 57, the first row inserted after clearing gets 58. The uid tables, having
      // no AUTOINCREMENT, start again at 1 once empty.
      _db.execSQL("DELETE FROM `DailyQuizStatusData`");
      _db.execSQL("DELETE FROM `OfflineWeeklyCropInfoData`");
      _db.execSQL("DELETE FROM `WeeklyCropInfo`");
      _db.execSQL("DELETE FROM `OfflineQuizData`");
      _db.execSQL("DELETE FROM `OfflineRewardData`");
      // room_master_table is not in this list, so the identity hash survives and the next open
      // still matches.
      _db.execSQL("DELETE FROM `DailyRewardData`");
      _db.execSQL("DELETE FROM `KhetOfflineData`");
      _db.execSQL("DELETE FROM `AdvisoryPhotoData`");
      _db.execSQL("DELETE FROM `TrackUserOfflineData`");
      _db.execSQL("DELETE FROM `TrackUserData`");
      _db.execSQL("DELETE FROM `ProfileOfflineData`");
      _db.execSQL("DELETE FROM `UserInvite`");
      _db.execSQL("DELETE FROM `SurveyQuestions`");
      _db.execSQL("DELETE FROM `AdvisoryStatusData`");
      _db.execSQL("DELETE FROM `LuckyDrawData`");
      _db.execSQL("DELETE FROM `WeeklyAdvisoryData`");
      _db.execSQL("DELETE FROM `PostData`");
      _db.execSQL("DELETE FROM `PhsalFeedback`");
      _db.execSQL("DELETE FROM `OfflineData`");
      _db.execSQL("DELETE FROM `OfflineGrowthData`");
      _db.execSQL("DELETE FROM `FeedbackData`");
      _db.execSQL("DELETE FROM `JankariFeedBackData`");
      _db.execSQL("DELETE FROM `OfflineCommentData`");
      _db.execSQL("DELETE FROM `OfflineLikeData`");
      _db.execSQL("DELETE FROM `AddCropStatusData`");
      _db.execSQL("DELETE FROM `RemoteNotificationData`");
      _db.execSQL("DELETE FROM `PFTaskData`");
      _db.execSQL("DELETE FROM `PostFeedbackData`");
      // Without this call, endTransaction rolls back, so an exception from any DELETE leaves every
      // table as it was and propagates after the finally block.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, ending the transaction before the checkpoint
      // and VACUUM, which need it closed.
      super.endTransaction();
      // In WAL mode a FULL checkpoint copies the write-ahead log into the main file, so the VACUUM
      // below works on current data; the cursor is closed at once because only the side effect
      // matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller had an outer
      // transaction open; the space freed by the deletes then stays in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the 28 DAO interfaces to the converter classes its implementation reports it
  // needs. RoomDatabase checks this at initialisation against the converter instances given to the
  // builder and fails if a required one is missing.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The map is keyed by interface class, so the order of these puts, which differs from the
    // table order, has no effect.
    _typeConvertersMap.put(RemoteNotificationDao.class, RemoteNotificationDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(AddCropStatusDao.class, AddCropStatusDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineLikeDao.class, OfflineLikeDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineCommentDao.class, OfflineCommentDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(DailyQuizStatusDao.class, DailyQuizStatusDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineWeeklyCropInfoDao.class, OfflineWeeklyCropInfoDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(WeeklyCropInfoDao.class, WeeklyCropInfoDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineQuizDao.class, OfflineQuizDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineRewardDataDao.class, OfflineRewardDataDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(DailyRewardDao.class, DailyRewardDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(KhetOfflineDao.class, KhetOfflineDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdvisoryPhotoDao.class, AdvisoryPhotoDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrackUserOfflineDao.class, TrackUserOfflineDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrackUserDao.class, TrackUserDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileOfflineDao.class, ProfileOfflineDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserInviteDao.class, UserInviteDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(WeeklyDao.class, WeeklyDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(PostDao.class, PostDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(PostFeedbackDao.class, PostFeedbackDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdvisoryStatusDao.class, AdvisoryStatusDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(PhasalFeedbackDao.class, PhasalFeedbackDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineDao.class, OfflineDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(SurveyQuestionsDao.class, SurveyQuestionsDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineGrowthDao.class, OfflineGrowthDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedbackDao.class, FeedbackDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(JankariFeedbackDao.class, JankariFeedbackDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(LuckyDrawOfflineDao.class, LuckyDrawOfflineDao_AppDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(PFTaskDao.class, PFTaskDao_AppDatabase_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Empty set: no AutoMigrationSpec classes are required, so the builder need not be given any.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Empty list: there are no automatic migrations, so bringing an existing file up to version 21
  // depends on Migration objects in the configuration or, where allowed, the drop-and-recreate
  // path.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  // Double-checked lazy creation. After the first call, the volatile read returns the cached DAO
  // without locking. Otherwise the lock on this database makes concurrent first callers share one
  // instance. The DAO is given this database, so it works against this instance's helper and
  // transactions.
  @Override
  public RemoteNotificationDao remoteNotificationDao() {
    if (_remoteNotificationDao != null) {
      return _remoteNotificationDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // unlocked read and entering synchronized; without this, two DAO objects could exist.
        if(_remoteNotificationDao == null) {
          _remoteNotificationDao = new RemoteNotificationDao_AppDatabase_Impl(this);
        }
        // Returned while still holding the lock; no shown code resets the field to null, so this
        // is the object later callers receive too.
        return _remoteNotificationDao;
      }
    }
  }

  // Same lazy pattern. The lock is the database object itself, shared by all 28 getters, so two
  // threads making first calls to different getters briefly wait on each other; later calls skip
  // the lock.
  @Override
  public AddCropStatusDao addCropStatusDao() {
    if (_addCropStatusDao != null) {
      return _addCropStatusDao;
    } else {
      synchronized(this) {
        if(_addCropStatusDao == null) {
          _addCropStatusDao = new AddCropStatusDao_AppDatabase_Impl(this);
        }
        return _addCropStatusDao;
      }
    }
  }

  // Returns one OfflineLikeDao_AppDatabase_Impl for the life of this database object; a second
  // AppDatabase_Impl instance builds its own DAO bound to itself.
  @Override
  public OfflineLikeDao offlineLikeDao() {
    if (_offlineLikeDao != null) {
      return _offlineLikeDao;
    } else {
      synchronized(this) {
        if(_offlineLikeDao == null) {
          _offlineLikeDao = new OfflineLikeDao_AppDatabase_Impl(this);
        }
        return _offlineLikeDao;
      }
    }
  }

  // The fast path reads the volatile field twice, once to test and once to return; since it only
  // moves from null to an instance, both reads see the same object once it is set.
  @Override
  public OfflineCommentDao offlineCommentDao() {
    if (_offlineCommentDao != null) {
      return _offlineCommentDao;
    } else {
      synchronized(this) {
        if(_offlineCommentDao == null) {
          _offlineCommentDao = new OfflineCommentDao_AppDatabase_Impl(this);
        }
        return _offlineCommentDao;
      }
    }
  }

  // Its converter needs are listed in getRequiredTypeConverters under DailyQuizStatusDao.class;
  // that map and this getter both use the interface type, not the implementation class.
  @Override
  public DailyQuizStatusDao dailyQuizStatusDao() {
    if (_dailyQuizStatusDao != null) {
      return _dailyQuizStatusDao;
    } else {
      synchronized(this) {
        if(_dailyQuizStatusDao == null) {
          _dailyQuizStatusDao = new DailyQuizStatusDao_AppDatabase_Impl(this);
        }
        return _dailyQuizStatusDao;
      }
    }
  }

  // Built on first use; nothing in this class creates DAOs up front, so a DAO that is never asked
  // for is never allocated.
  @Override
  public OfflineWeeklyCropInfoDao offlineWeeklyCropInfoDao() {
    if (_offlineWeeklyCropInfoDao != null) {
      return _offlineWeeklyCropInfoDao;
    } else {
      synchronized(this) {
        if(_offlineWeeklyCropInfoDao == null) {
          _offlineWeeklyCropInfoDao = new OfflineWeeklyCropInfoDao_AppDatabase_Impl(this);
        }
        return _offlineWeeklyCropInfoDao;
      }
    }
  }

  // Declared to return the WeeklyCropInfoDao interface, so callers never depend on
  // WeeklyCropInfoDao_AppDatabase_Impl by name.
  @Override
  public WeeklyCropInfoDao weeklyCropInfoDao() {
    if (_weeklyCropInfoDao != null) {
      return _weeklyCropInfoDao;
    } else {
      synchronized(this) {
        if(_weeklyCropInfoDao == null) {
          _weeklyCropInfoDao = new WeeklyCropInfoDao_AppDatabase_Impl(this);
        }
        return _weeklyCropInfoDao;
      }
    }
  }

  // Same check, lock and recheck sequence; the constructor runs at most once per database object
  // because it is reached only while the lock is held and the field is null.
  @Override
  public OfflineQuizDao offlineQuizDao() {
    if (_offlineQuizDao != null) {
      return _offlineQuizDao;
    } else {
      synchronized(this) {
        if(_offlineQuizDao == null) {
          _offlineQuizDao = new OfflineQuizDao_AppDatabase_Impl(this);
        }
        return _offlineQuizDao;
      }
    }
  }

  // Caches into _offlineRewardDataDao; a thread that finds it null takes the lock, and every
  // thread after the first assignment returns without locking.
  @Override
  public OfflineRewardDataDao offlineRewardDataDao() {
    if (_offlineRewardDataDao != null) {
      return _offlineRewardDataDao;
    } else {
      synchronized(this) {
        if(_offlineRewardDataDao == null) {
          _offlineRewardDataDao = new OfflineRewardDataDao_AppDatabase_Impl(this);
        }
        return _offlineRewardDataDao;
      }
    }
  }

  // Lazy getter for the daily reward DAO; the instance is kept for as long as this database object
  // lives, and nothing here clears it on close.
  @Override
  public DailyRewardDao dailyRewardDao() {
    if (_dailyRewardDao != null) {
      return _dailyRewardDao;
    } else {
      synchronized(this) {
        if(_dailyRewardDao == null) {
          _dailyRewardDao = new DailyRewardDao_AppDatabase_Impl(this);
        }
        return _dailyRewardDao;
      }
    }
  }

  // Lazy getter following the same pattern; the constructor receives this database, the shared
  // object that also serves as the lock.
  @Override
  public KhetOfflineDao khetOfflineDao() {
    if (_khetOfflineDao != null) {
      return _khetOfflineDao;
    } else {
      synchronized(this) {
        if(_khetOfflineDao == null) {
          _khetOfflineDao = new KhetOfflineDao_AppDatabase_Impl(this);
        }
        return _khetOfflineDao;
      }
    }
  }

  // Same double-checked pattern; because the field is volatile, the unlocked read cannot observe a
  // reference to a partly built AdvisoryPhotoDao_AppDatabase_Impl.
  @Override
  public AdvisoryPhotoDao advisoryPhotoDao() {
    if (_advisoryPhotoDao != null) {
      return _advisoryPhotoDao;
    } else {
      synchronized(this) {
        if(_advisoryPhotoDao == null) {
          _advisoryPhotoDao = new AdvisoryPhotoDao_AppDatabase_Impl(this);
        }
        return _advisoryPhotoDao;
      }
    }
  }

  // Lazy getter whose instance is cached in _trackUserOfflineDao; concurrent first callers
  // serialise on this database and all get that one object.
  @Override
  public TrackUserOfflineDao trackUserOfflineDao() {
    if (_trackUserOfflineDao != null) {
      return _trackUserOfflineDao;
    } else {
      synchronized(this) {
        if(_trackUserOfflineDao == null) {
          _trackUserOfflineDao = new TrackUserOfflineDao_AppDatabase_Impl(this);
        }
        return _trackUserOfflineDao;
      }
    }
  }

  // Same pattern for TrackUserDao; it is kept separate from the offline tracking DAO and has its
  // own field and its own entry in the converter map.
  @Override
  public TrackUserDao trackUserDao() {
    if (_trackUserDao != null) {
      return _trackUserDao;
    } else {
      synchronized(this) {
        if(_trackUserDao == null) {
          _trackUserDao = new TrackUserDao_AppDatabase_Impl(this);
        }
        return _trackUserDao;
      }
    }
  }

  // The method name starts with a capital letter and matches its return type; it overrides the
  // declaration in AppDatabase, so renaming it here alone would break the override.
  @Override
  public ProfileOfflineDao ProfileOfflineDao() {
    if (_profileOfflineDao != null) {
      return _profileOfflineDao;
    } else {
      synchronized(this) {
        if(_profileOfflineDao == null) {
          _profileOfflineDao = new ProfileOfflineDao_AppDatabase_Impl(this);
        }
        return _profileOfflineDao;
      }
    }
  }

  // Lazy getter for UserInviteDao; the first call under contention may block briefly on this
  // database's monitor, and later calls do not.
  @Override
  public UserInviteDao userInviteDao() {
    if (_userInviteDao != null) {
      return _userInviteDao;
    } else {
      synchronized(this) {
        if(_userInviteDao == null) {
          _userInviteDao = new UserInviteDao_AppDatabase_Impl(this);
        }
        return _userInviteDao;
      }
    }
  }

  // Named weeklyAdvisoryDao but returns WeeklyDao; it caches in _weeklyDao, and its converter
  // needs are listed under WeeklyDao.class.
  @Override
  public WeeklyDao weeklyAdvisoryDao() {
    if (_weeklyDao != null) {
      return _weeklyDao;
    } else {
      synchronized(this) {
        if(_weeklyDao == null) {
          _weeklyDao = new WeeklyDao_AppDatabase_Impl(this);
        }
        return _weeklyDao;
      }
    }
  }

  // Lazy getter for PostDao, cached in _postDao and bound to this database when it is constructed.
  @Override
  public PostDao postDao() {
    if (_postDao != null) {
      return _postDao;
    } else {
      synchronized(this) {
        if(_postDao == null) {
          _postDao = new PostDao_AppDatabase_Impl(this);
        }
        return _postDao;
      }
    }
  }

  // Same pattern for PostFeedbackDao; whichever thread first finds the field null inside the lock
  // constructs it, and the others reuse it.
  @Override
  public PostFeedbackDao postFeedbackDao() {
    if (_postFeedbackDao != null) {
      return _postFeedbackDao;
    } else {
      synchronized(this) {
        if(_postFeedbackDao == null) {
          _postFeedbackDao = new PostFeedbackDao_AppDatabase_Impl(this);
        }
        return _postFeedbackDao;
      }
    }
  }

  // Lazy getter for AdvisoryStatusDao; the recheck inside synchronized stops a second instance
  // from being built by a thread that lost the race.
  @Override
  public AdvisoryStatusDao advisoryStatusDao() {
    if (_advisoryStatusDao != null) {
      return _advisoryStatusDao;
    } else {
      synchronized(this) {
        if(_advisoryStatusDao == null) {
          _advisoryStatusDao = new AdvisoryStatusDao_AppDatabase_Impl(this);
        }
        return _advisoryStatusDao;
      }
    }
  }

  // Returns PhasalFeedbackDao, whose name differs in spelling from the PhsalFeedback table it is
  // checked against elsewhere in this class.
  @Override
  public PhasalFeedbackDao phasalFeedbackDao() {
    if (_phasalFeedbackDao != null) {
      return _phasalFeedbackDao;
    } else {
      synchronized(this) {
        if(_phasalFeedbackDao == null) {
          _phasalFeedbackDao = new PhasalFeedbackDao_AppDatabase_Impl(this);
        }
        return _phasalFeedbackDao;
      }
    }
  }

  // Lazy getter for OfflineDao, cached in _offlineDao; as with the others, construction happens
  // under the database lock.
  @Override
  public OfflineDao offlineDao() {
    if (_offlineDao != null) {
      return _offlineDao;
    } else {
      synchronized(this) {
        if(_offlineDao == null) {
          _offlineDao = new OfflineDao_AppDatabase_Impl(this);
        }
        return _offlineDao;
      }
    }
  }

  // Same double-checked creation for SurveyQuestionsDao, with the instance reused for every later
  // call.
  @Override
  public SurveyQuestionsDao surveyQuestionsDao() {
    if (_surveyQuestionsDao != null) {
      return _surveyQuestionsDao;
    } else {
      synchronized(this) {
        if(_surveyQuestionsDao == null) {
          _surveyQuestionsDao = new SurveyQuestionsDao_AppDatabase_Impl(this);
        }
        return _surveyQuestionsDao;
      }
    }
  }

  // Lazy getter for OfflineGrowthDao; the volatile field gives lock-free reads once it has been
  // set.
  @Override
  public OfflineGrowthDao offlineGrowthDao() {
    if (_offlineGrowthDao != null) {
      return _offlineGrowthDao;
    } else {
      synchronized(this) {
        if(_offlineGrowthDao == null) {
          _offlineGrowthDao = new OfflineGrowthDao_AppDatabase_Impl(this);
        }
        return _offlineGrowthDao;
      }
    }
  }

  // Lazy getter for FeedbackDao, created on first request and bound to this database object.
  @Override
  public FeedbackDao feedbackDao() {
    if (_feedbackDao != null) {
      return _feedbackDao;
    } else {
      synchronized(this) {
        if(_feedbackDao == null) {
          _feedbackDao = new FeedbackDao_AppDatabase_Impl(this);
        }
        return _feedbackDao;
      }
    }
  }

  // Returns JankariFeedbackDao, spelled with a lowercase b, unlike the JankariFeedBackData table
  // name used elsewhere in this class.
  @Override
  public JankariFeedbackDao jankariFeedbackDao() {
    if (_jankariFeedbackDao != null) {
      return _jankariFeedbackDao;
    } else {
      synchronized(this) {
        if(_jankariFeedbackDao == null) {
          _jankariFeedbackDao = new JankariFeedbackDao_AppDatabase_Impl(this);
        }
        return _jankariFeedbackDao;
      }
    }
  }

  // Named for LuckyDrawOfflineDao while the table checked in onValidateSchema is LuckyDrawData;
  // creation follows the same locked, rechecked path.
  @Override
  public LuckyDrawOfflineDao luckyDrawOfflineDao() {
    if (_luckyDrawOfflineDao != null) {
      return _luckyDrawOfflineDao;
    } else {
      synchronized(this) {
        if(_luckyDrawOfflineDao == null) {
          _luckyDrawOfflineDao = new LuckyDrawOfflineDao_AppDatabase_Impl(this);
        }
        return _luckyDrawOfflineDao;
      }
    }
  }

  // Caches into _pFTaskDao despite the pfTaskDao method name; like the other 27 getters it locks
  // on this database only on the first, null-field path.
  @Override
  public PFTaskDao pfTaskDao() {
    if (_pFTaskDao != null) {
      return _pFTaskDao;
    } else {
      synchronized(this) {
        if(_pFTaskDao == null) {
          _pFTaskDao = new PFTaskDao_AppDatabase_Impl(this);
        }
        return _pFTaskDao;
      }
    }
  }
}
