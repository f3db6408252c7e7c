/*
 * Builds, checks and empties a local SQLite database of 28 tables, and hands out one reusable DAO
 * object for each of 28 DAO interfaces. When the database opens, the helper from createOpenHelper
 * steps through the nested delegate. For a new file it calls createAllTables and onCreate. On a
 * destructive wipe it calls dropAllTables. After a migration it calls onValidateSchema to compare
 * each table's live columns with the expected ones. It then calls onOpen to store the handle and
 * start change tracking. The same 28 table names, spelled exactly alike, must appear in the
 * CREATE, DROP, validation, invalidation-tracker and DELETE lists, or those steps drift apart.
 * Every DAO getter passes this instance to the DAO object it builds, so all DAOs share one
 * connection pool and one lock.
 */
package com.talrinex.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.talrinex.dao.AddCropStatusDao;
import com.talrinex.dao.AddCropStatusDao_AppDatabaseAI_Impl;
import com.talrinex.dao.AdvisoryPhotoDao;
import com.talrinex.dao.AdvisoryPhotoDao_AppDatabaseAI_Impl;
import com.talrinex.dao.AdvisoryStatusDao;
import com.talrinex.dao.AdvisoryStatusDao_AppDatabaseAI_Impl;
import com.talrinex.dao.DailyQuizStatusDao;
import com.talrinex.dao.DailyQuizStatusDao_AppDatabaseAI_Impl;
import com.talrinex.dao.DailyRewardDao;
import com.talrinex.dao.DailyRewardDao_AppDatabaseAI_Impl;
import com.talrinex.dao.FeedbackDao;
import com.talrinex.dao.FeedbackDao_AppDatabaseAI_Impl;
import com.talrinex.dao.JankariFeedbackDao;
import com.talrinex.dao.JankariFeedbackDao_AppDatabaseAI_Impl;
import com.talrinex.dao.KhetOfflineDao;
import com.talrinex.dao.KhetOfflineDao_AppDatabaseAI_Impl;
import com.talrinex.dao.LuckyDrawOfflineDao;
import com.talrinex.dao.LuckyDrawOfflineDao_AppDatabaseAI_Impl;
import com.talrinex.dao.OfflineCommentDao;
import com.talrinex.dao.OfflineCommentDao_AppDatabaseAI_Impl;
import com.talrinex.dao.OfflineDao;
import com.talrinex.dao.OfflineDao_AppDatabaseAI_Impl;
import com.talrinex.dao.OfflineGrowthDao;
import com.talrinex.dao.OfflineGrowthDao_AppDatabaseAI_Impl;
import com.talrinex.dao.OfflineLikeDao;
import com.talrinex.dao.OfflineLikeDao_AppDatabaseAI_Impl;
import com.talrinex.dao.OfflineQuizDao;
import com.talrinex.dao.OfflineQuizDao_AppDatabaseAI_Impl;
import com.talrinex.dao.OfflineRewardDataDao;
import com.talrinex.dao.OfflineRewardDataDao_AppDatabaseAI_Impl;
import com.talrinex.dao.OfflineWeeklyCropInfoDao;
import com.talrinex.dao.OfflineWeeklyCropInfoDao_AppDatabaseAI_Impl;
import com.talrinex.dao.PFTaskDao;
import com.talrinex.dao.PFTaskDao_AppDatabaseAI_Impl;
import com.talrinex.dao.PhasalFeedbackDao;
import com.talrinex.dao.PhasalFeedbackDao_AppDatabaseAI_Impl;
import com.talrinex.dao.PostDao;
import com.talrinex.dao.PostDao_AppDatabaseAI_Impl;
import com.talrinex.dao.PostFeedbackDao;
import com.talrinex.dao.PostFeedbackDao_AppDatabaseAI_Impl;
import com.talrinex.dao.ProfileOfflineDao;
import com.talrinex.dao.ProfileOfflineDao_AppDatabaseAI_Impl;
import com.talrinex.dao.RemoteNotificationDao;
import com.talrinex.dao.RemoteNotificationDao_AppDatabaseAI_Impl;
import com.talrinex.dao.SurveyQuestionsDao;
import com.talrinex.dao.SurveyQuestionsDao_AppDatabaseAI_Impl;
import com.talrinex.dao.TrackUserDao;
import com.talrinex.dao.TrackUserDao_AppDatabaseAI_Impl;
import com.talrinex.dao.TrackUserOfflineDao;
import com.talrinex.dao.TrackUserOfflineDao_AppDatabaseAI_Impl;
import com.talrinex.dao.UserInviteDao;
import com.talrinex.dao.UserInviteDao_AppDatabaseAI_Impl;
import com.talrinex.dao.WeeklyCropInfoDao;
import com.talrinex.dao.WeeklyCropInfoDao_AppDatabaseAI_Impl;
import com.talrinex.dao.WeeklyDao;
import com.talrinex.dao.WeeklyDao_AppDatabaseAI_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final subclass of AppDatabaseAI that RoomDatabase drives through the overridden hooks below:
 * schema creation and checks, change tracking, bulk clearing, converter and auto-migration
 * lookups, and the DAO accessors. The two suppressed warning kinds apply to the whole class body.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabaseAI_Impl extends AppDatabaseAI {
  // Each DAO field starts null and is assigned at most once, by its getter, while holding this
  // instance's lock. Being volatile lets the getter's unlocked null check see a fully built object
  // written by another thread, so after the first call no getter needs to lock. No method in this
  // class sets a DAO field back to null.
  private volatile RemoteNotificationDao _remoteNotificationDao;

  private volatile AddCropStatusDao _addCropStatusDao;

  private volatile OfflineLikeDao _offlineLikeDao;

  private volatile OfflineCommentDao _offlineCommentDao;

  private volatile DailyQuizStatusDao _dailyQuizStatusDao;

  private volatile OfflineWeeklyCropInfoDao _offlineWeeklyCropInfoDao;

  private volatile WeeklyCropInfoDao _weeklyCropInfoDao;

  private volatile OfflineQuizDao _offlineQuizDao;

  private volatile OfflineRewardDataDao _offlineRewardDataDao;

  private volatile DailyRewardDao _dailyRewardDao;

  // Filled lazily by khetOfflineDao(). Like the other DAO fields, it is never cleared, so the same
  // object serves every later caller.
  private volatile KhetOfflineDao _khetOfflineDao;

  private volatile AdvisoryPhotoDao _advisoryPhotoDao;

  private volatile TrackUserOfflineDao _trackUserOfflineDao;

  private volatile TrackUserDao _trackUserDao;

  // Read and written only by the accessor named ProfileOfflineDao(), whose capital first letter
  // differs from the other getters. Renaming either one means renaming the override in
  // AppDatabaseAI as well.
  private volatile ProfileOfflineDao _profileOfflineDao;

  private volatile UserInviteDao _userInviteDao;

  // Backs the accessor weeklyAdvisoryDao(). The field and DAO type are named WeeklyDao even though
  // the getter's name mentions advisory, so look up usages by type rather than by getter name.
  private volatile WeeklyDao _weeklyDao;

  private volatile PostDao _postDao;

  private volatile PostFeedbackDao _postFeedbackDao;

  private volatile AdvisoryStatusDao _advisoryStatusDao;

  private volatile PhasalFeedbackDao _phasalFeedbackDao;

  private volatile OfflineDao _offlineDao;

  private volatile SurveyQuestionsDao _surveyQuestionsDao;

  private volatile OfflineGrowthDao _offlineGrowthDao;

  private volatile FeedbackDao _feedbackDao;

  private volatile JankariFeedbackDao _jankariFeedbackDao;

  private volatile LuckyDrawOfflineDao _luckyDrawOfflineDao;

  // Backs pfTaskDao(). The field's letter case (_pFTaskDao) differs from the getter's, so a search
  // by name must allow for both forms.
  private volatile PFTaskDao _pFTaskDao;

  // RoomDatabase calls this once during initialization with the builder's configuration. It wraps
  // the schema delegate in a RoomOpenHelper callback and then asks the configured factory for the
  // helper that will really open the file. The two hash strings after the delegate go to
  // RoomOpenHelper. On open it checks the value stored in room_master_table against them and
  // refuses a file whose stored hash matches neither.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 20 passed to the delegate is the schema version. When an existing file reports a lower
    // version, RoomOpenHelper looks for migrations in the configuration. If none fits and
    // destructive fallback is allowed, it runs dropAllTables followed by createAllTables. Raising
    // the number without a matching migration or fallback makes opening an older file fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20) {
      // Runs only when the file has no schema yet, and it runs before onCreate. Because every
      // statement uses IF NOT EXISTS, a table of the same name already present is left with
      // whatever columns it has. Only the validation pass would reveal such a mismatch.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // An _id declared INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite choose an id larger than
        // any it has ever used for this table, recording the high mark in sqlite_sequence. Ids are
        // therefore never reused after deletes. The seven other columns are nullable TEXT, which
        // validation expects as notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DailyQuizStatusData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `quizID` TEXT, `cropId` TEXT, `pcropId` TEXT, `cropWeek` TEXT, `cropDay` TEXT, `ansValue` TEXT, `metaData` TEXT)");
        // Eleven columns, all nullable TEXT apart from the auto-incremented _id. The snake_case
        // names here must match, letter for letter, the keys used when this table is checked in
        // onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineWeeklyCropInfoData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `p_crop_id` TEXT, `season_id` TEXT, `crop_week` TEXT, `crop_id` TEXT, `field_id` TEXT, `info_type` TEXT, `info_text` TEXT, `info_value` TEXT, `info_metadata` TEXT, `user_id` TEXT)");
        // The column spelled infoTypo is kept exactly as written. Validation looks it up by this
        // name, so correcting the spelling here alone would make every existing file fail the
        // check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WeeklyCropInfo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cropWeek` TEXT, `cropDay` TEXT, `isDone` TEXT, `cropId` TEXT, `pcropId` TEXT, `infoTypo` TEXT, `status` TEXT)");
        // Same key scheme as the daily quiz table, plus an is_true column. Every value column is
        // TEXT, so flags and numbers are stored as strings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineQuizData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `quizID` TEXT, `cropWeek` TEXT, `cropDay` TEXT, `cropId` TEXT, `pcropId` TEXT, `ansValue` TEXT, `is_true` TEXT, `metaData` TEXT)");
        // Seven columns. contestID, rewardID, type, value, text and is_true are all nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineRewardData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contestID` TEXT, `rewardID` TEXT, `type` TEXT, `value` TEXT, `text` TEXT, `is_true` TEXT)");
        // Here uid is declared INTEGER NOT NULL and made the key by a table-level PRIMARY KEY
        // clause without AUTOINCREMENT. It still aliases SQLite's rowid, but with no AUTOINCREMENT
        // a freed highest value can be handed out again after a delete. Validation expects uid as
        // notNull with key position 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DailyRewardData` (`uid` INTEGER NOT NULL, `reward_points` TEXT, `metadata` TEXT, `created_on` TEXT, PRIMARY KEY(`uid`))");
        // Same uid key form as the reward table. Latitude and longitude are kept as TEXT, so any
        // numeric comparison has to happen after reading them back.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `KhetOfflineData` (`uid` INTEGER NOT NULL, `field_id` TEXT, `season_id` TEXT, `p_crop_id` TEXT, `latitude` TEXT, `longitude` TEXT, `khet_address` TEXT, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdvisoryPhotoData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cropWeek` TEXT, `cropId` TEXT, `pcropId` TEXT, `isPhoto` TEXT)");
        // is_action is the only non-key column in this table declared INTEGER NOT NULL. Its
        // validation entry must keep notNull true, or every existing file would fail the check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrackUserOfflineData` (`uid` INTEGER NOT NULL, `user_id` TEXT, `last_login_time` TEXT, `app_time_spent` TEXT, `is_action` INTEGER NOT NULL, `user_track_event` TEXT, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrackUserData` (`uid` INTEGER NOT NULL, `screen_name` TEXT, `activity_id` TEXT, `date_time` TEXT, PRIMARY KEY(`uid`))");
        // At 21 columns, this table is the second widest after PostData. The expected-column map
        // built for it during validation is sized to exactly 21.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProfileOfflineData` (`uid` INTEGER NOT NULL, `first_name` TEXT, `last_name` TEXT, `phone_number` TEXT, `status` TEXT, `city` TEXT, `state` TEXT, `country` TEXT, `field_id` TEXT, `field_size` TEXT, `p_crop_id` TEXT, `crop_id` TEXT, `is_sowing_done` TEXT, `sowing_date` TEXT, `expected_sowing_date` TEXT, `seed_type` TEXT, `area_unit` TEXT, `crop_status` TEXT, `season_feedback` TEXT, `season_end_crop_week` TEXT, `app_language` TEXT, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserInvite` (`uid` INTEGER NOT NULL, `user_name` TEXT, `email` TEXT, `phone_number` TEXT, `image` TEXT, PRIMARY KEY(`uid`))");
        // keyValue is INTEGER NOT NULL, so an insert that leaves it out or passes NULL raises a
        // constraint error in SQLite. surveyQuestionItemData is free TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyQuestions` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyValue` INTEGER NOT NULL, `surveyQuestionItemData` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdvisoryStatusData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cropWeek` TEXT, `isDone` TEXT, `cropId` TEXT, `pcropId` TEXT, `isHealth` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LuckyDrawData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `seasonId` TEXT, `cropId` TEXT, `pcropId` TEXT, `crop_week` TEXT, `focus_area` TEXT, `latitude` TEXT, `longitude` TEXT, `imagesPath` TEXT)");
        // cropWeek here is INTEGER NOT NULL, unlike the nullable TEXT cropWeek columns of the
        // other tables. Values read from this table and from those come back as different types.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WeeklyAdvisoryData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cropWeek` INTEGER NOT NULL, `cropId` TEXT, `pcropId` TEXT, `stageName` TEXT, `image_path` TEXT, `generalAdvisory` TEXT, `advisoryImages` TEXT, `chemicalNeeds` TEXT, `diasesData` TEXT, `pestData` TEXT, `nutritionData` TEXT, `keyword_advisory` TEXT)");
        // The widest table, with 33 columns: the auto-incremented _id plus 32 nullable TEXT
        // columns. The validation map for it is created with capacity 33 to match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PostData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_id` TEXT, `crop_id` TEXT, `p_crop_id` TEXT, `keyword` TEXT, `problem_related` TEXT, `picture_key` TEXT, `description` TEXT, `name` TEXT, `likes` TEXT, `views` TEXT, `vote_type` TEXT, `is_commented` TEXT, `display_name` TEXT, `crop_age` TEXT, `created_on` TEXT, `is_viewd` TEXT, `comments` TEXT, `user_id` TEXT, `recording_key` TEXT, `recording_local_path` TEXT, `posted_user_name` TEXT, `profile_picture` TEXT, `posted_user_location` TEXT, `post_type` TEXT, `share_link` TEXT, `is_expert` TEXT, `is_community_visible` TEXT, `keyword_intensity_level` TEXT, `is_applied` TEXT, `is_crop_healthy` TEXT, `keyword_name` TEXT, `is_expert_comment` TEXT)");
        // The table name PhsalFeedback is used exactly as written in the DROP, validation,
        // invalidation-tracker and DELETE lists below. Changing it in one place only would split
        // the schema from those steps.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PhsalFeedback` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `givenFeedback` TEXT, `cropWeek` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyWord` TEXT, `problemRelated` TEXT, `picture_area` TEXT, `description` TEXT, `latitude` TEXT, `longitude` TEXT, `created_on` TEXT, `crop_age` TEXT, `season_id` TEXT, `crop_id` TEXT, `p_crop_id` TEXT, `display_name` TEXT, `is_viewd` TEXT, `recording_local_path` TEXT, `imagesPath` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineGrowthData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audio_id` TEXT, `status` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeedbackData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userid` TEXT, `rate` TEXT, `feedbackText` TEXT, `recording_local_path` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JankariFeedBackData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeURL` TEXT, `userResponse` TEXT, `p_crop_id` TEXT, `keyword_id` TEXT, `post_id` TEXT, `is_applied` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineCommentData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `post_id` TEXT, `comment_text` TEXT, `likes` TEXT, `view` TEXT, `datetime` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineLikeData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_id` TEXT, `type` TEXT, `comment_id` TEXT, `datetime` TEXT)");
        // This table's key column is named ids rather than _id. The name must match the validation
        // entry, which marks ids as key position 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AddCropStatusData` (`ids` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cropId` TEXT, `pcropIds` TEXT, `sessionId` TEXT, `fieldId` TEXT, `sowingDate` TEXT, `sowingDone` TEXT, `sowingExpDate` TEXT, `sessionEnd` TEXT, `sessionEndTotal` TEXT, `status` TEXT)");
        // The key column here is id, again not _id. Like the others it is AUTOINCREMENT, so
        // deleting notifications never frees their ids for reuse.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RemoteNotificationData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT, `title` TEXT, `type` TEXT, `status` TEXT, `metadata` TEXT, `created_on` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PFTaskData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `crop_id` TEXT, `p_crop_id` TEXT, `crop_week` TEXT, `activity_week` TEXT, `daily_quiz` TEXT, `photo_upload` TEXT, `advisory_understand` TEXT, `status` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PostFeedbackData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_id` TEXT, `user_id` TEXT, `crop_id` TEXT, `p_crop_id` TEXT, `is_expert_comment` TEXT, `Is_exeprt_response_viewed` TEXT, `is_feedback_given` TEXT, `feedback_popup_shown_count` TEXT, `activity_day` TEXT, `status` TEXT)");
        // Room's bookkeeping table is created after the entity tables. Its row lets a later open
        // tell whether the file was built for this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one bookkeeping row no matter how
        // often this runs. The hash written here must equal the first hash string given to the
        // RoomOpenHelper constructor, or the next open rejects the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b8be8a9fbf01efe2735585b5d0d23fb4')");
      }

      // Used when RoomOpenHelper wipes the database instead of migrating it. All 28 entity tables
      // are dropped, but room_master_table is not. The createAllTables call that follows
      // overwrites its single row in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets the wipe go on when an older or partly built file lacks some of these
        // tables. Without it, the first missing table would throw and leave the rest in place.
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
        // Callbacks hear about the destructive migration only after every drop has run, so a
        // callback never sees a half-dropped schema. mCallbacks may be null when the builder
        // registered none.
        if (mCallbacks != null) {
          // The list size is read once before the loop, and each registered callback is then
          // called in list order.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards to registered callbacks. By the time this runs, createAllTables has already
      // built the tables, so a callback may insert seed rows here.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the tracker setup and before the callbacks, so code reached
        // from either finds the open database instead of a stale or null one.
        mDatabase = _db;
        // Prepares change tracking on this connection. Later writes to any of the 28 tables listed
        // in createInvalidationTracker can then be reported to observers.
        internalInitInvalidationTracker(_db);
        // User callbacks run last, once storage and tracking are ready. Their own reads and writes
        // therefore go through a fully initialized database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. It removes whatever full-text-search sync triggers exist
      // in the file, so migration SQL can alter or copy tables without those triggers firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty. This schema declares no full-text-search tables, as the empty shadow-table map
      // in createInvalidationTracker also shows, so no triggers need rebuilding after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // RoomOpenHelper calls this after migrating, to confirm that the migrated tables match what
      // the entity classes expect. For each table it builds the expected column map and reads the
      // live description with TableInfo.read. The two are compared with equals, and the first
      // mismatch ends the check. Tables are checked in the same order they are created, so a file
      // with several damaged tables reports only the earliest one.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Map capacity 8 equals the column count. In each TableInfo.Column the arguments are name,
        // type, notNull, key position, default and origin. Key position 1 marks the sole
        // primary-key column, and 0 marks a column outside the key.
        final HashMap<String, TableInfo.Column> _columnsDailyQuizStatusData = new HashMap<String, TableInfo.Column>(8);
        // Because the AUTOINCREMENT key is declared NOT NULL in the CREATE statement, notNull is
        // true here. Declaring it false would make validation fail even on a freshly built file.
        _columnsDailyQuizStatusData.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuizStatusData.put("quizID", new TableInfo.Column("quizID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuizStatusData.put("cropId", new TableInfo.Column("cropId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuizStatusData.put("pcropId", new TableInfo.Column("pcropId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuizStatusData.put("cropWeek", new TableInfo.Column("cropWeek", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuizStatusData.put("cropDay", new TableInfo.Column("cropDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuizStatusData.put("ansValue", new TableInfo.Column("ansValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyQuizStatusData.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that the table has neither foreign keys nor indices. Every other table
        // in this method declares the same.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyQuizStatusData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyQuizStatusData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyQuizStatusData = new TableInfo("DailyQuizStatusData", _columnsDailyQuizStatusData, _foreignKeysDailyQuizStatusData, _indicesDailyQuizStatusData);
        // Reads the columns, foreign keys and indices the file actually holds for this table, so
        // the comparison reflects the stored schema, not the entity class.
        final TableInfo _existingDailyQuizStatusData = TableInfo.read(_db, "DailyQuizStatusData");
        // Suppose a migration had created quizID as INTEGER instead of TEXT. The column maps would
        // differ, equals would return false, and validation would stop here with
        // DailyQuizStatusData named in the message.
        if (! _infoDailyQuizStatusData.equals(_existingDailyQuizStatusData)) {
          // The message names the table and, in parentheses, the entity class it maps to. It then
          // prints the expected and found descriptions on separate lines, so the differing column
          // can be spotted by comparing the two blocks.
          return new RoomOpenHelper.ValidationResult(false, "DailyQuizStatusData(com.talrinex.data.DailyQuizStatusData).\n"
                  + " Expected:\n" + _infoDailyQuizStatusData + "\n"
                  + " Found:\n" + _existingDailyQuizStatusData);
        }
        // Eleven expected columns, matching the eleven in its CREATE statement. Only _id is NOT
        // NULL. All the snake_case TEXT columns must exist with these exact names.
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
        // Eight columns, infoTypo included under that exact spelling. A migration that renamed it
        // would fail here, not at the first query.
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
        // Nine columns, all nullable TEXT apart from the key. If a migration added a tenth column
        // to the file without adding it here, the found map would have an extra entry and the
        // check would fail.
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
        // Seven columns. The capacity argument 7 equals the number of put calls that follow.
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
        // The key column here is uid, with key position 1 and notNull true. Its TEXT columns
        // reward_points, metadata and created_on may all be null.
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
        // Seven columns keyed by uid. latitude and longitude are expected as TEXT, so a migration
        // that turned them into REAL would fail this check.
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
        // Only five columns: the key and four nullable TEXT fields. The map capacity of 5 matches.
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
        // Six columns. is_action is the one non-key column with notNull true, mirroring the
        // INTEGER NOT NULL in its CREATE statement.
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
        // Four columns keyed by uid. screen_name, activity_id and date_time are nullable TEXT.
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
        // Twenty-one columns keyed by uid. Every one of the 20 non-key columns is nullable TEXT,
        // including the date-like sowing_date and expected_sowing_date.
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
        // Five columns keyed by uid. email, phone_number and image are nullable TEXT.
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
        // Three columns. keyValue has notNull true but key position 0, so it is required without
        // being part of the primary key.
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
        // Six columns. isDone and isHealth are stored as TEXT, not INTEGER, and validation checks
        // them as TEXT.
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
        // Nine columns validated for the table named LuckyDrawData. crop_week is snake_case here,
        // while seasonId, cropId and pcropId are camelCase, and each must match its CREATE
        // statement exactly.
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
        // Thirteen columns. cropWeek is expected as INTEGER with notNull true and key position 0,
        // so a file where it is TEXT or nullable fails here.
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
        // Thirty-three columns, the largest map in this method. A single missing or retyped column
        // among them makes the whole table fail.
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
        // Three columns. cropWeek is INTEGER and notNull, as in WeeklyAdvisoryData. The table name
        // checked is PhsalFeedback, matching its CREATE statement.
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
        // Sixteen columns, mixing camelCase (keyWord, problemRelated, imagesPath) and snake_case
        // names. Each must keep the exact case used in the CREATE statement.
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
        // Three columns: the key plus audio_id and status, both nullable TEXT.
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
        // Five columns. The user column here is spelled userid, with no underscore, unlike user_id
        // in several other tables.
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
        // Seven columns. typeURL keeps its uppercase letters, and the map lookup is
        // case-sensitive.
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
        // Seven columns. view is singular here, while PostData uses views, so the two tables'
        // columns are not interchangeable.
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
        // Five columns. Each post_id, type, comment_id and datetime is nullable TEXT.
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
        // Eleven columns. The key is ids, and the crop column is pcropIds, plural, so neither
        // matches the naming used in the other crop tables.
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
        // Seven columns keyed by id, at key position 1. The other six are nullable TEXT.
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
        // Ten columns. daily_quiz, photo_upload and advisory_understand are TEXT like the rest, so
        // completion flags are stored as strings.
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
        // Eleven columns, including Is_exeprt_response_viewed with its capital I.
        // feedback_popup_shown_count is TEXT, so any counting done on it happens in code after
        // reading.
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
        // Reached only when all 28 tables matched. A true result with no message lets opening
        // continue to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b8be8a9fbf01efe2735585b5d0d23fb4", "7434eaef80356aeef5fcbd5f9a5851d9");
    // The configured name decides which file opens. SupportSQLiteOpenHelper treats a null name as
    // an in-memory database that disappears when closed. The callback built above is what creates,
    // migrates, validates and opens the schema.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration. The returned helper does not touch the
    // file yet. The file is opened, and the callback above runs, on the first request for a
    // readable or writable database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the object RoomDatabase uses to tell observers which tables changed. Both maps are
  // empty because the schema declares no full-text-search shadow tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The 28 names listed are the only tables whose changes reach observers. A table created in
    // createAllTables but missing here would be written without notifying anything that watches
    // it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DailyQuizStatusData","OfflineWeeklyCropInfoData","WeeklyCropInfo","OfflineQuizData","OfflineRewardData","DailyRewardData","KhetOfflineData","AdvisoryPhotoData","TrackUserOfflineData","TrackUserData","ProfileOfflineData","UserInvite","SurveyQuestions","AdvisoryStatusData","LuckyDrawData","WeeklyAdvisoryData","PostData","PhsalFeedback","OfflineData","OfflineGrowthData","FeedbackData","JankariFeedBackData","OfflineCommentData","OfflineLikeData","AddCropStatusData","RemoteNotificationData","PFTaskData","PostFeedbackData");
  }

  // Deletes every row of every entity table inside one transaction, then compacts the file. It
  // throws if called on the main thread. room_master_table is not touched, so the schema hash
  // survives.
  @Override
  public void clearAllTables() {
    // The delete, checkpoint and VACUUM below can take noticeable time on a large file, which is
    // why the main thread is rejected before any work starts.
    super.assertNotMainThread();
    // Obtaining the writable database first opens the file if needed, so creation, migration or
    // validation may run before the deletes.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than straight to the handle, so the
      // invalidation tracker learns about the changes when it ends.
      super.beginTransaction();
      // DELETE without WHERE removes rows but does not reset sqlite_sequence. If this table's
      // highest _id was 57 before clearing, the next insert still gets 58 or more.
      _db.execSQL("DELETE FROM `DailyQuizStatusData`");
      _db.execSQL("DELETE FROM `OfflineWeeklyCropInfoData`");
      _db.execSQL("DELETE FROM `WeeklyCropInfo`");
      _db.execSQL("DELETE FROM `OfflineQuizData`");
      _db.execSQL("DELETE FROM `OfflineRewardData`");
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
      // Marked successful only after all 28 deletes. If any delete throws, this is skipped,
      // endTransaction rolls the whole batch back, and no table ends up half cleared.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether the deletes succeeded or failed, so the transaction is never left open.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint, moving the deletions into the main file before
      // VACUUM. The returned cursor is closed at once because its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. When the caller had already opened an outer
      // transaction, endTransaction above closed only the inner one, so compaction is skipped and
      // only the deletes and checkpoint take effect.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // RoomDatabase uses this map while initializing to check that every converter class a DAO needs
  // was supplied to the builder. Each entry keys a DAO interface to the list its implementation
  // reports.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each list comes from a static method on the implementation class, so no DAO object is built
    // here. The lazy getters below stay untouched until first called.
    _typeConvertersMap.put(RemoteNotificationDao.class, RemoteNotificationDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(AddCropStatusDao.class, AddCropStatusDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineLikeDao.class, OfflineLikeDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineCommentDao.class, OfflineCommentDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(DailyQuizStatusDao.class, DailyQuizStatusDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineWeeklyCropInfoDao.class, OfflineWeeklyCropInfoDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(WeeklyCropInfoDao.class, WeeklyCropInfoDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineQuizDao.class, OfflineQuizDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineRewardDataDao.class, OfflineRewardDataDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(DailyRewardDao.class, DailyRewardDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(KhetOfflineDao.class, KhetOfflineDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdvisoryPhotoDao.class, AdvisoryPhotoDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrackUserOfflineDao.class, TrackUserOfflineDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrackUserDao.class, TrackUserDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileOfflineDao.class, ProfileOfflineDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserInviteDao.class, UserInviteDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(WeeklyDao.class, WeeklyDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(PostDao.class, PostDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(PostFeedbackDao.class, PostFeedbackDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdvisoryStatusDao.class, AdvisoryStatusDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(PhasalFeedbackDao.class, PhasalFeedbackDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineDao.class, OfflineDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(SurveyQuestionsDao.class, SurveyQuestionsDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineGrowthDao.class, OfflineGrowthDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedbackDao.class, FeedbackDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(JankariFeedbackDao.class, JankariFeedbackDao_AppDatabaseAI_Impl.getRequiredConverters());
    _typeConvertersMap.put(LuckyDrawOfflineDao.class, LuckyDrawOfflineDao_AppDatabaseAI_Impl.getRequiredConverters());
    // With this entry the map holds one key for each of the 28 DAO interfaces that have a getter
    // in this class.
    _typeConvertersMap.put(PFTaskDao.class, PFTaskDao_AppDatabaseAI_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration spec classes are required, so the set stays empty and the builder need not
  // supply any specs.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new, empty set is returned on each call, so a caller that adds to it changes nothing here.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns no automatic migrations. Moving from an older schema version therefore relies entirely
  // on migrations or destructive fallback set in the builder configuration.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The specs map passed in is not read, which matches the empty spec set declared above.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Returns one shared DAO object for this database through double-checked locking. If the field
  // is already set, the method returns without taking a lock. Otherwise it locks, checks again,
  // and creates the object only if it is still missing.
  @Override
  public RemoteNotificationDao remoteNotificationDao() {
    if (_remoteNotificationDao != null) {
      return _remoteNotificationDao;
    } else {
      // The lock is this database instance, the same one every DAO getter here uses, so two
      // threads fetching different DAOs for the first time briefly wait on each other.
      synchronized(this) {
        // The second check covers a thread that waited on the lock while another thread created
        // the DAO. Without it, the waiter would build a second object and overwrite the first.
        if(_remoteNotificationDao == null) {
          // The DAO gets this database as its back-reference, which is how its queries reach the
          // open helper and transaction methods defined in RoomDatabase.
          _remoteNotificationDao = new RemoteNotificationDao_AppDatabaseAI_Impl(this);
        }
        // Returning from inside the lock guarantees the caller sees the value this thread either
        // wrote or found.
        return _remoteNotificationDao;
      }
    }
  }

  // Same locking pattern. Once set, the field only ever holds this one object, so callers may keep
  // the returned reference for as long as the database object lives.
  @Override
  public AddCropStatusDao addCropStatusDao() {
    if (_addCropStatusDao != null) {
      return _addCropStatusDao;
    } else {
      synchronized(this) {
        if(_addCropStatusDao == null) {
          _addCropStatusDao = new AddCropStatusDao_AppDatabaseAI_Impl(this);
        }
        return _addCropStatusDao;
      }
    }
  }

  // Every call after the first returns the object cached in _offlineLikeDao without locking,
  // thanks to the volatile field.
  @Override
  public OfflineLikeDao offlineLikeDao() {
    if (_offlineLikeDao != null) {
      return _offlineLikeDao;
    } else {
      synchronized(this) {
        if(_offlineLikeDao == null) {
          _offlineLikeDao = new OfflineLikeDao_AppDatabaseAI_Impl(this);
        }
        return _offlineLikeDao;
      }
    }
  }

  // The fast path reads the field twice, once to test and once to return. That is sound only
  // because the field changes just from null to non-null.
  @Override
  public OfflineCommentDao offlineCommentDao() {
    if (_offlineCommentDao != null) {
      return _offlineCommentDao;
    } else {
      synchronized(this) {
        if(_offlineCommentDao == null) {
          _offlineCommentDao = new OfflineCommentDao_AppDatabaseAI_Impl(this);
        }
        return _offlineCommentDao;
      }
    }
  }

  // A first call from two threads at once still produces a single object, since the creating step
  // happens only while holding the shared lock.
  @Override
  public DailyQuizStatusDao dailyQuizStatusDao() {
    if (_dailyQuizStatusDao != null) {
      return _dailyQuizStatusDao;
    } else {
      synchronized(this) {
        if(_dailyQuizStatusDao == null) {
          _dailyQuizStatusDao = new DailyQuizStatusDao_AppDatabaseAI_Impl(this);
        }
        return _dailyQuizStatusDao;
      }
    }
  }

  // The DAO object is built only when first requested. Databases that never ask for it never load
  // its implementation class's instance.
  @Override
  public OfflineWeeklyCropInfoDao offlineWeeklyCropInfoDao() {
    if (_offlineWeeklyCropInfoDao != null) {
      return _offlineWeeklyCropInfoDao;
    } else {
      synchronized(this) {
        if(_offlineWeeklyCropInfoDao == null) {
          _offlineWeeklyCropInfoDao = new OfflineWeeklyCropInfoDao_AppDatabaseAI_Impl(this);
        }
        return _offlineWeeklyCropInfoDao;
      }
    }
  }

  // Same lazy creation. The object is tied to this database instance and is not shared with any
  // other AppDatabaseAI_Impl.
  @Override
  public WeeklyCropInfoDao weeklyCropInfoDao() {
    if (_weeklyCropInfoDao != null) {
      return _weeklyCropInfoDao;
    } else {
      synchronized(this) {
        if(_weeklyCropInfoDao == null) {
          _weeklyCropInfoDao = new WeeklyCropInfoDao_AppDatabaseAI_Impl(this);
        }
        return _weeklyCropInfoDao;
      }
    }
  }

  // Constructing the DAO runs under the lock, so any slow work in its constructor delays other
  // first-time DAO requests too.
  @Override
  public OfflineQuizDao offlineQuizDao() {
    if (_offlineQuizDao != null) {
      return _offlineQuizDao;
    } else {
      synchronized(this) {
        if(_offlineQuizDao == null) {
          _offlineQuizDao = new OfflineQuizDao_AppDatabaseAI_Impl(this);
        }
        return _offlineQuizDao;
      }
    }
  }

  // The returned object is cached rather than rebuilt per call, so repeated calls are cheap after
  // the first.
  @Override
  public OfflineRewardDataDao offlineRewardDataDao() {
    if (_offlineRewardDataDao != null) {
      return _offlineRewardDataDao;
    } else {
      synchronized(this) {
        if(_offlineRewardDataDao == null) {
          _offlineRewardDataDao = new OfflineRewardDataDao_AppDatabaseAI_Impl(this);
        }
        return _offlineRewardDataDao;
      }
    }
  }

  // Reuses the field _dailyRewardDao across calls and threads. A failed construction leaves the
  // field null, so the next call tries again.
  @Override
  public DailyRewardDao dailyRewardDao() {
    if (_dailyRewardDao != null) {
      return _dailyRewardDao;
    } else {
      synchronized(this) {
        if(_dailyRewardDao == null) {
          _dailyRewardDao = new DailyRewardDao_AppDatabaseAI_Impl(this);
        }
        return _dailyRewardDao;
      }
    }
  }

  // Mirrors the other getters: fast unsynchronized read, then a locked check-and-create.
  @Override
  public KhetOfflineDao khetOfflineDao() {
    if (_khetOfflineDao != null) {
      return _khetOfflineDao;
    } else {
      synchronized(this) {
        if(_khetOfflineDao == null) {
          _khetOfflineDao = new KhetOfflineDao_AppDatabaseAI_Impl(this);
        }
        return _khetOfflineDao;
      }
    }
  }

  // The implementation object receives this database and keeps working through it, so it must not
  // be used after the database is closed.
  @Override
  public AdvisoryPhotoDao advisoryPhotoDao() {
    if (_advisoryPhotoDao != null) {
      return _advisoryPhotoDao;
    } else {
      synchronized(this) {
        if(_advisoryPhotoDao == null) {
          _advisoryPhotoDao = new AdvisoryPhotoDao_AppDatabaseAI_Impl(this);
        }
        return _advisoryPhotoDao;
      }
    }
  }

  // Same double-checked pattern over _trackUserOfflineDao. Only this method assigns that field.
  @Override
  public TrackUserOfflineDao trackUserOfflineDao() {
    if (_trackUserOfflineDao != null) {
      return _trackUserOfflineDao;
    } else {
      synchronized(this) {
        if(_trackUserOfflineDao == null) {
          _trackUserOfflineDao = new TrackUserOfflineDao_AppDatabaseAI_Impl(this);
        }
        return _trackUserOfflineDao;
      }
    }
  }

  // Kept separate from trackUserOfflineDao; each getter guards its own field, though both use the
  // same lock.
  @Override
  public TrackUserDao trackUserDao() {
    if (_trackUserDao != null) {
      return _trackUserDao;
    } else {
      synchronized(this) {
        if(_trackUserDao == null) {
          _trackUserDao = new TrackUserDao_AppDatabaseAI_Impl(this);
        }
        return _trackUserDao;
      }
    }
  }

  // The capitalized method name is part of the contract with AppDatabaseAI and must stay as it is
  // for the override to hold.
  @Override
  public ProfileOfflineDao ProfileOfflineDao() {
    if (_profileOfflineDao != null) {
      return _profileOfflineDao;
    } else {
      synchronized(this) {
        if(_profileOfflineDao == null) {
          _profileOfflineDao = new ProfileOfflineDao_AppDatabaseAI_Impl(this);
        }
        return _profileOfflineDao;
      }
    }
  }

  // Creates its DAO at most once per database object, under the lock on this instance.
  @Override
  public UserInviteDao userInviteDao() {
    if (_userInviteDao != null) {
      return _userInviteDao;
    } else {
      synchronized(this) {
        if(_userInviteDao == null) {
          _userInviteDao = new UserInviteDao_AppDatabaseAI_Impl(this);
        }
        return _userInviteDao;
      }
    }
  }

  // Hands out a WeeklyDao under the name weeklyAdvisoryDao, caching it in _weeklyDao.
  @Override
  public WeeklyDao weeklyAdvisoryDao() {
    if (_weeklyDao != null) {
      return _weeklyDao;
    } else {
      synchronized(this) {
        if(_weeklyDao == null) {
          _weeklyDao = new WeeklyDao_AppDatabaseAI_Impl(this);
        }
        return _weeklyDao;
      }
    }
  }

  // Once set, the cached value in _postDao is returned unchanged on every later call.
  @Override
  public PostDao postDao() {
    if (_postDao != null) {
      return _postDao;
    } else {
      synchronized(this) {
        if(_postDao == null) {
          _postDao = new PostDao_AppDatabaseAI_Impl(this);
        }
        return _postDao;
      }
    }
  }

  // Same pattern. The DAO shares the database's single connection setup with every other DAO
  // handed out here.
  @Override
  public PostFeedbackDao postFeedbackDao() {
    if (_postFeedbackDao != null) {
      return _postFeedbackDao;
    } else {
      synchronized(this) {
        if(_postFeedbackDao == null) {
          _postFeedbackDao = new PostFeedbackDao_AppDatabaseAI_Impl(this);
        }
        return _postFeedbackDao;
      }
    }
  }

  // The null check outside the lock is the common path. The locked branch runs at most a few
  // times, during the first concurrent calls.
  @Override
  public AdvisoryStatusDao advisoryStatusDao() {
    if (_advisoryStatusDao != null) {
      return _advisoryStatusDao;
    } else {
      synchronized(this) {
        if(_advisoryStatusDao == null) {
          _advisoryStatusDao = new AdvisoryStatusDao_AppDatabaseAI_Impl(this);
        }
        return _advisoryStatusDao;
      }
    }
  }

  // Lazily builds and caches the phasal feedback DAO under the shared lock.
  @Override
  public PhasalFeedbackDao phasalFeedbackDao() {
    if (_phasalFeedbackDao != null) {
      return _phasalFeedbackDao;
    } else {
      synchronized(this) {
        if(_phasalFeedbackDao == null) {
          _phasalFeedbackDao = new PhasalFeedbackDao_AppDatabaseAI_Impl(this);
        }
        return _phasalFeedbackDao;
      }
    }
  }

  // Only the first call pays for locking and construction. Later calls just read the volatile
  // field.
  @Override
  public OfflineDao offlineDao() {
    if (_offlineDao != null) {
      return _offlineDao;
    } else {
      synchronized(this) {
        if(_offlineDao == null) {
          _offlineDao = new OfflineDao_AppDatabaseAI_Impl(this);
        }
        return _offlineDao;
      }
    }
  }

  // Same lazy, cached creation, tied to this database instance.
  @Override
  public SurveyQuestionsDao surveyQuestionsDao() {
    if (_surveyQuestionsDao != null) {
      return _surveyQuestionsDao;
    } else {
      synchronized(this) {
        if(_surveyQuestionsDao == null) {
          _surveyQuestionsDao = new SurveyQuestionsDao_AppDatabaseAI_Impl(this);
        }
        return _surveyQuestionsDao;
      }
    }
  }

  // Repeated calls from any thread return the one object stored in _offlineGrowthDao.
  @Override
  public OfflineGrowthDao offlineGrowthDao() {
    if (_offlineGrowthDao != null) {
      return _offlineGrowthDao;
    } else {
      synchronized(this) {
        if(_offlineGrowthDao == null) {
          _offlineGrowthDao = new OfflineGrowthDao_AppDatabaseAI_Impl(this);
        }
        return _offlineGrowthDao;
      }
    }
  }

  // Returns the cached feedback DAO, creating it under the instance lock on first use.
  @Override
  public FeedbackDao feedbackDao() {
    if (_feedbackDao != null) {
      return _feedbackDao;
    } else {
      synchronized(this) {
        if(_feedbackDao == null) {
          _feedbackDao = new FeedbackDao_AppDatabaseAI_Impl(this);
        }
        return _feedbackDao;
      }
    }
  }

  // Same double-checked pattern. The field _jankariFeedbackDao is written only here.
  @Override
  public JankariFeedbackDao jankariFeedbackDao() {
    if (_jankariFeedbackDao != null) {
      return _jankariFeedbackDao;
    } else {
      synchronized(this) {
        if(_jankariFeedbackDao == null) {
          _jankariFeedbackDao = new JankariFeedbackDao_AppDatabaseAI_Impl(this);
        }
        return _jankariFeedbackDao;
      }
    }
  }

  // The only DAO getter whose field and type name mention the lucky draw. It follows the same
  // lazy, locked creation.
  @Override
  public LuckyDrawOfflineDao luckyDrawOfflineDao() {
    if (_luckyDrawOfflineDao != null) {
      return _luckyDrawOfflineDao;
    } else {
      synchronized(this) {
        if(_luckyDrawOfflineDao == null) {
          _luckyDrawOfflineDao = new LuckyDrawOfflineDao_AppDatabaseAI_Impl(this);
        }
        return _luckyDrawOfflineDao;
      }
    }
  }

  // Last accessor. Like the others, it builds its DAO once under the shared lock and then returns
  // the cached object from _pFTaskDao.
  @Override
  public PFTaskDao pfTaskDao() {
    if (_pFTaskDao != null) {
      return _pFTaskDao;
    } else {
      synchronized(this) {
        if(_pFTaskDao == null) {
          _pFTaskDao = new PFTaskDao_AppDatabaseAI_Impl(this);
        }
        return _pFTaskDao;
      }
    }
  }
}
