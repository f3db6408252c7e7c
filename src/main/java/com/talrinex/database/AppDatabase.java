/*
 * Declares the Room database: the entity classes that become tables, schema version 21, the type
 * converters for list and object fields, and one abstract accessor per DAO, whose bodies Room
 * generates. getDatabase builds one shared instance on the first call and returns it on every
 * later call, and every DAO comes from that instance. The contacts table is not in Room's entity
 * list, so raw SQL creates it whenever the file opens and contactsDao reaches it. The builder
 * allows queries on the main thread.
 */
package com.talrinex.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.talrinex.controller.DataConverter;
import com.talrinex.controller.ListConverters;
import com.talrinex.dao.AddCropStatusDao;
import com.talrinex.dao.AdvisoryPhotoDao;
import com.talrinex.dao.AdvisoryStatusDao;
import com.talrinex.dao.ContactsDao;
import com.talrinex.dao.ContactsDao_Impl;
import com.talrinex.dao.DailyQuizStatusDao;
import com.talrinex.dao.DailyRewardDao;
import com.talrinex.dao.FeedbackDao;
import com.talrinex.dao.JankariFeedbackDao;
import com.talrinex.dao.KhetOfflineDao;
import com.talrinex.dao.LuckyDrawOfflineDao;
import com.talrinex.dao.OfflineCommentDao;
import com.talrinex.dao.OfflineDao;
import com.talrinex.dao.OfflineGrowthDao;
import com.talrinex.dao.OfflineLikeDao;
import com.talrinex.dao.OfflineQuizDao;
import com.talrinex.dao.OfflineRewardDataDao;
import com.talrinex.dao.OfflineWeeklyCropInfoDao;
import com.talrinex.dao.PFTaskDao;
import com.talrinex.dao.PhasalFeedbackDao;
import com.talrinex.dao.PostDao;
import com.talrinex.dao.PostFeedbackDao;
import com.talrinex.dao.ProfileOfflineDao;
import com.talrinex.dao.RemoteNotificationDao;
import com.talrinex.dao.SurveyQuestionsDao;
import com.talrinex.dao.TrackUserDao;
import com.talrinex.dao.TrackUserOfflineDao;
import com.talrinex.dao.UserInviteDao;
import com.talrinex.dao.WeeklyCropInfoDao;
import com.talrinex.dao.WeeklyDao;
import com.talrinex.data.AddCropStatusData;
import com.talrinex.data.AdvisoryPhotoData;
import com.talrinex.data.AdvisoryStatusData;
import com.talrinex.data.DailyQuizStatusData;
import com.talrinex.data.DailyRewardData;
import com.talrinex.data.FeedbackData;
import com.talrinex.data.JankariFeedBackData;
import com.talrinex.data.KhetOfflineData;
import com.talrinex.data.LuckyDrawData;
import com.talrinex.data.OfflineCommentData;
import com.talrinex.data.OfflineData;
import com.talrinex.data.OfflineGrowthData;
import com.talrinex.data.OfflineLikeData;
import com.talrinex.data.OfflineQuizData;
import com.talrinex.data.OfflineRewardData;
import com.talrinex.data.OfflineWeeklyCropInfoData;
import com.talrinex.data.PFTaskData;
import com.talrinex.data.PhsalFeedback;
import com.talrinex.data.PostData;
import com.talrinex.data.PostFeedbackData;
import com.talrinex.data.ProfileOfflineData;
import com.talrinex.data.RemoteNotificationData;
import com.talrinex.data.SurveyQuestions;
import com.talrinex.data.TrackUserData;
import com.talrinex.data.TrackUserOfflineData;
import com.talrinex.data.UserInvite;
import com.talrinex.data.WeeklyAdvisoryData;
import com.talrinex.data.WeeklyCropInfo;

/**
 * The app's Room database (schema 21); AppDatabase_Impl is its implementation. One instance serves
 * the whole app, and callers query it on the main thread.
 */
@Database(entities = {AddCropStatusData.class, AdvisoryPhotoData.class, AdvisoryStatusData.class,
        DailyQuizStatusData.class, DailyRewardData.class, FeedbackData.class, JankariFeedBackData.class,
        KhetOfflineData.class, LuckyDrawData.class, OfflineCommentData.class, OfflineData.class,
        OfflineGrowthData.class, OfflineLikeData.class, OfflineQuizData.class, OfflineRewardData.class,
        OfflineWeeklyCropInfoData.class, PFTaskData.class, PhsalFeedback.class, PostData.class,
        PostFeedbackData.class, ProfileOfflineData.class, RemoteNotificationData.class, SurveyQuestions.class,
        TrackUserData.class, TrackUserOfflineData.class, UserInvite.class, WeeklyAdvisoryData.class,
        WeeklyCropInfo.class}, version = 21, exportSchema = false)
@TypeConverters({ListConverters.class, DataConverter.class})
public abstract class AppDatabase extends RoomDatabase {

    // Process-wide single instance; it is assigned only inside the synchronized getDatabase, so
    // two threads calling at the same time still share one database.
    private static AppDatabase INSTANCE;

    // Room generates the body of each abstract accessor below, and the DAO it returns runs its
    // queries on this database.
    public abstract RemoteNotificationDao remoteNotificationDao();

    public abstract AddCropStatusDao addCropStatusDao();

    public abstract OfflineLikeDao offlineLikeDao();

    public abstract OfflineCommentDao offlineCommentDao();

    public abstract DailyQuizStatusDao dailyQuizStatusDao();

    public abstract OfflineWeeklyCropInfoDao offlineWeeklyCropInfoDao();

    public abstract WeeklyCropInfoDao weeklyCropInfoDao();

    public abstract OfflineQuizDao offlineQuizDao();

    public abstract OfflineRewardDataDao offlineRewardDataDao();

    public abstract DailyRewardDao dailyRewardDao();

    public abstract KhetOfflineDao khetOfflineDao();

    public abstract AdvisoryPhotoDao advisoryPhotoDao();

    public abstract TrackUserOfflineDao trackUserOfflineDao();

    public abstract TrackUserDao trackUserDao();

    // This accessor's name starts with a capital letter, unlike its neighbours, so callers must
    // use it exactly as written.
    public abstract ProfileOfflineDao ProfileOfflineDao();

    public abstract UserInviteDao userInviteDao();

    public abstract WeeklyDao weeklyAdvisoryDao();

    public abstract PostDao postDao();

    public abstract PostFeedbackDao postFeedbackDao();

    public abstract AdvisoryStatusDao advisoryStatusDao();

    public abstract PhasalFeedbackDao phasalFeedbackDao();

    public abstract OfflineDao offlineDao();

    public abstract SurveyQuestionsDao surveyQuestionsDao();

    public abstract OfflineGrowthDao offlineGrowthDao();

    public abstract FeedbackDao feedbackDao();

    public abstract JankariFeedbackDao jankariFeedbackDao();

    public abstract LuckyDrawOfflineDao luckyDrawOfflineDao();

    public abstract PFTaskDao pfTaskDao();

    /**
     * The phone contacts cache. Its ContactsData table is not in schema 21, so getDatabase creates
     * it when the file opens.
     */
    public ContactsDao contactsDao() {
        // Builds a new ContactsDao_Impl on every call; each object it returns works on this same
        // database.
        return new ContactsDao_Impl(this);
    }

    // Builds the database only on the first call; later calls ignore their context argument and
    // return the same instance. It is synchronized so two concurrent first calls cannot build two
    // instances. The builder gets the application context, so the database holds no reference to
    // an Activity.
    public static synchronized AppDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            // The file name is fixed; changing it would open a new, empty database file and leave
            // the old data behind.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "talrinex_database")
                    .allowMainThreadQueries()
                    .addCallback(new Callback() {
                        @Override
                        public void onOpen(@NonNull SupportSQLiteDatabase db) {
                            // onOpen runs on every open, including the first one after the file is
                            // created, so IF NOT EXISTS keeps the statement from failing once the
                            // table exists. These columns must match what ContactsDao_Impl reads
                            // and writes, because Room checks this table against no entity.
                            db.execSQL("CREATE TABLE IF NOT EXISTS `ContactsData` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contactId` TEXT, `name` TEXT, `mobileNumber` TEXT)");
                        }
                    })
                    .build();
        }
        return INSTANCE;
    }
}
