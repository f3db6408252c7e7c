/*
 * Exercises the app's local database through its DAOs: each test writes rows, reads them back
 * through the DAO queries, and checks filters, ordering, single-column updates and deletes. setUp
 * gets the database for the Robolectric application and empties every table first, so each test
 * starts from zero rows and its index-0 reads and size checks hold whatever ran before. Rows are
 * built by the small factory methods at the bottom, which fill only the fields a query filters on
 * or a test asserts. Lists of image paths are checked after a round trip, in the same order they
 * were written.
 */
package com.talrinex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talrinex.data.FeedbackData;
import com.talrinex.data.JankariFeedBackData;
import com.talrinex.data.LuckyDrawData;
import com.talrinex.data.OfflineCommentData;
import com.talrinex.data.OfflineData;
import com.talrinex.data.OfflineLikeData;
import com.talrinex.data.RemoteNotificationData;
import com.talrinex.data.SurveyQuestionItemData;
import com.talrinex.data.SurveyQuestions;
import com.talrinex.data.TrackUserData;
import com.talrinex.data.TrackUserOfflineData;
import com.talrinex.data.WeeklyCropInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private AppDatabase db;

    @Before
    public void setUp() {
        db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        // Without clearing, rows left by another test could shift the get(0) reads and the size
        // counts asserted below.
        db.clearAllTables();
    }

    @Test
    public void launchAndOfflineQueueTablesStoreReadAndDelete() {
        RemoteNotificationData n = new RemoteNotificationData();
        n.setId(7);
        n.setTitle("title");
        n.setMessage("message");
        db.remoteNotificationDao().insertAll(n);
        assertEquals("message", db.remoteNotificationDao().getAllData().get(0).getMessage());

        // uid 1 carries the dateTime string that sorts later and uid 2 the one that sorts earlier.
        // Expecting uid 2 at index 0 means getAll must order by that string, since insertion order
        // alone would put uid 1 first.
        db.trackUserDao().insertAll(trackUser(1, "2024-01-02"), trackUser(2, "2024-01-01"));
        assertEquals(2, db.trackUserDao().getAll().get(0).getUid());
        db.trackUserDao().nukeTable();
        assertTrue(db.trackUserDao().getAll().isEmpty());

        TrackUserOfflineData t = new TrackUserOfflineData();
        t.setUid(3);
        t.setAction(true);
        db.trackUserOfflineDao().insertAll(t);
        assertTrue(db.trackUserOfflineDao().getAll().get(0).isAction());
        // This delete takes the uid, 3 here, not the row object that was inserted.
        db.trackUserOfflineDao().delete(3);
        assertTrue(db.trackUserOfflineDao().getAll().isEmpty());

        db.offlineDao().insertAll(Collections.singletonList(question("1")));
        // The two-path list from question() must come back equal and in the same order.
        assertEquals(Arrays.asList("/a.jpg", "/b.jpg"), db.offlineDao().getAllData().get(0).getImagesPath());
        db.offlineDao().nukeTable();
        assertTrue(db.offlineDao().getAllData().isEmpty());

        // Every row here is tied to post "p1", so the lookup by that post id below finds the like.
        db.offlineLikeDao().insertAll(Collections.singletonList(new OfflineLikeData(0, "p1", "1", "", "now")));
        db.offlineCommentDao().insertAll(Collections.singletonList(new OfflineCommentData(0, "u", "p1", "hi", "", "", "now")));
        db.feedbackDao().insertAll(Collections.singletonList(new FeedbackData(0, "u", "4", "good", "")));
        db.jankariFeedbackDao().insertAll(Collections.singletonList(new JankariFeedBackData(0, "url", "1", "P1", "k", "p1", "1")));
        assertEquals("1", db.offlineLikeDao().getLikeByPostId("p1").get(0).getType());
        assertEquals("hi", db.offlineCommentDao().getAllComment().get(0).getComment_text());
        assertEquals("4", db.feedbackDao().getAllData().get(0).getRate());
        assertEquals("1", db.jankariFeedbackDao().getAllData().get(0).getIs_applied());
        // Only the like and feedback tables are emptied here; the comment and feedback-on-advice
        // rows stay until the next setUp clears them.
        db.offlineLikeDao().nukeTable();
        db.feedbackDao().nukeTable();
        assertTrue(db.offlineLikeDao().getAllLike().isEmpty());
        assertTrue(db.feedbackDao().getAllData().isEmpty());
    }

    @Test
    public void weeklyCropInfoMatchesWeekDayStatusAndCropAndUpdatesStatus() {
        // All three rows are week 3, day 2: status "1" on P1, status "0" on P1, and status "0" on
        // P2.
        db.weeklyCropInfoDao().insertAll(Arrays.asList(weekly("3", "2", "1", "P1"), weekly("3", "2", "0", "P1"), weekly("3", "2", "0", "P2")));
        // Only the first row matches all four keys, so the count is 1.
        assertEquals(1, db.weeklyCropInfoDao().getWeeklyCropInfo("3", "2", "1", "P1").size());
        // The arguments here run status, week, day, crop, unlike the getter's week, day, status,
        // crop. Setting status "1" for week 3, day 2 of P1 brings both P1 rows to a match (2),
        // while the P2 row keeps "0" and matches nothing (0).
        db.weeklyCropInfoDao().updateWeeklyCropStatus("1", "3", "2", "P1");
        assertEquals(2, db.weeklyCropInfoDao().getWeeklyCropInfo("3", "2", "1", "P1").size());
        assertEquals(0, db.weeklyCropInfoDao().getWeeklyCropInfo("3", "2", "1", "P2").size());
    }

    @Test
    public void luckyDrawMatchesWeekAndCropAndUpdatesSeason() {
        ArrayList<String> images = new ArrayList<>(Arrays.asList("/x.jpg"));
        // C1 and C3 share crop P1 but differ in week (4 and 5); C2 is week 4 on crop P2. Only C1
        // matches week "4" on P1.
        db.luckyDrawOfflineDao().insertAll(Arrays.asList(new LuckyDrawData(0, "S1", "C1", "P1", "4", "area", "", "", images),
                new LuckyDrawData(0, "S1", "C2", "P2", "4", "area", "", "", images),
                new LuckyDrawData(0, "S1", "C3", "P1", "5", "area", "", "", images)));
        List<LuckyDrawData> week4 = db.luckyDrawOfflineDao().getAllData("4", "P1");
        assertEquals(1, week4.size());
        assertEquals(images, week4.get(0).getImagesPath());
        // The new season comes first and the post id second; only C1 changes, so C2 still reads
        // S1.
        db.luckyDrawOfflineDao().updateUPCountStatus("S9", "C1");
        assertEquals("S9", db.luckyDrawOfflineDao().getByPostId("C1").getSeasonId());
        assertEquals("S1", db.luckyDrawOfflineDao().getByPostId("C2").getSeasonId());
        // A post id with no row gives null, not an exception.
        assertNull(db.luckyDrawOfflineDao().getByPostId("C9"));
    }

    @Test
    public void deleteByCropIdRemovesOnlyThatCropsQuestions() {
        // Crop "1" has two identical rows; deleting by that crop removes both, leaving only the
        // crop "2" row.
        db.offlineDao().insertAll(Arrays.asList(question("1"), question("1"), question("2")));
        db.offlineDao().deleteByCropId("1");
        List<OfflineData> left = db.offlineDao().getAllData();
        assertEquals(1, left.size());
        assertEquals("2", left.get(0).getCrop_id());
    }

    @Test
    public void nextSurveyQuestionIsTheNextHigherKey() {
        List<SurveyQuestionItemData> items = Collections.singletonList(new SurveyQuestionItemData(0, "q2", "Which?", "select", Arrays.asList("a", "b")));
        // Keys go in as 3, 2, 1, and only key 2 carries question items. Asking for the question
        // after 1 must give key 2, the next higher key, not key 3, even though 3 was inserted
        // first.
        db.surveyQuestionsDao().insertAll(Arrays.asList(new SurveyQuestions(0, 3, null), new SurveyQuestions(0, 2, items), new SurveyQuestions(0, 1, null)));
        List<SurveyQuestions> next = db.surveyQuestionsDao().getNextQuestion(1);
        assertEquals(2, next.get(0).getKeyValue());
        assertEquals("Which?", next.get(0).getSurveyQuestionItemData().get(0).getQuestion());
        // Nothing is higher than 3, so the query gives an empty list rather than null.
        assertTrue(db.surveyQuestionsDao().getNextQuestion(3).isEmpty());
    }

    private static TrackUserData trackUser(int uid, String dateTime) {
        TrackUserData t = new TrackUserData();
        t.setUid(uid);
        t.setDateTime(dateTime);
        return t;
    }

    /**
     * Every question row is identical apart from its crop id, each with its own mutable list of
     * two image paths.
     */
    private static OfflineData question(String cropId) {
        return new OfflineData(0, "k", "1", "area", "text", "", "", "now", "3", "S1", cropId, "P1", "q", "1", "",
                new ArrayList<>(Arrays.asList("/a.jpg", "/b.jpg")));
    }

    /**
     * Only week, day, status and crop are set, the four values the weekly queries match on.
     */
    private static WeeklyCropInfo weekly(String week, String day, String status, String pCropId) {
        WeeklyCropInfo w = new WeeklyCropInfo();
        w.setCropWeek(week);
        w.setCropDay(day);
        w.setStatus(status);
        w.setPcropId(pCropId);
        return w;
    }
}
