/*
 * Queues rows in the app's Room tables, runs each sync service's work directly and checks what
 * happens after the report. A queued like reaches the server and its table empties. A feedback
 * batch with one row the server refuses stays whole. setUp must start HomeActivity before any
 * service runs, because its receivers do the clearing.
 */
package com.talrinex.services;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talrinex.activities.HomeActivity;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.FeedbackData;
import com.talrinex.data.OfflineLikeData;
import com.talrinex.database.AppDatabase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The offline queue sync: HomeActivity's receivers clear a table when its service reports every row sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class OfflineSyncServiceTest {
    /**
     * The app's database, the same one getDatabase hands the services.
     */
    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        host();
        db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        // setup takes the activity to resumed, so its receivers exist before the services report.
        Robolectric.buildActivity(HomeActivity.class).setup();
    }

    @Test
    public void queuedLikeReachesTheServerAndItsTableIsCleared() throws Exception {
        String userId = signIn();
        String postId = ask(userId, "0", "");
        // The like refers to a post asked just now, so the server has a real post to update.
        db.offlineLikeDao().insertAll(List.of(new OfflineLikeData(1, postId, "1", "", "2024-11-02 10:00:00")));

        // onHandleWork is called directly and runs on the test thread; the main looper is then
        // idled so the report reaches HomeActivity's receivers.
        Robolectric.setupService(OfflineLikeService.class).onHandleWork(new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, db.offlineLikeDao().getAllLike().size());
        JSONObject post = post(userId, postId);
        assertEquals("1", post.getString("likes"));
        assertEquals("1", post.getString("vote_type"));
    }

    @Test
    public void aRowTheServerRefusesKeepsTheWholeTable() throws Exception {
        // The second row names a user the server has no record of, so the batch is not fully sent
        // and neither row is removed.
        db.feedbackDao().insertAll(List.of(new FeedbackData(0, signIn(), "5.0", "Achha laga", ""),
                new FeedbackData(0, "no-such-user", "4.0", "Theek hai", "")));

        Robolectric.setupService(FeedBackService.class).onHandleWork(new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, db.feedbackDao().getAllData().size());
    }
}
