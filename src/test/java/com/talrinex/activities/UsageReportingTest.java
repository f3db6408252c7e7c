package com.talrinex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.talrinex.AppRun;
import com.talrinex.RegisteredUser;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.TrackUserOfflineData;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Usage reporting: the next launch sends the screens visited since the last one (updateAppActivity);
 * offline, they wait in TrackUserOfflineData. (updateFCMToken follows a new FCM token, which this host
 * never gets: FirebaseMessaging.getToken fails with MISSING_INSTANCEID_SERVICE without Play services.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class UsageReportingTest {
    private AppDatabase db;
    private String lastLaunch;

    @Before
    public void launchThenVisitTheWeather() throws Exception {
        RegisteredUser.make("Lucknow", "Uttar Pradesh");
        db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        AppRun.launch(null).finish();
        lastLaunch = RegisteredUser.prefs().getString("SharedPreference_LastLoginTime", "");
        Robolectric.buildActivity(WeatherActivity.class).setup().get().finish();
        assertEquals(2, db.trackUserDao().getAll().size());
    }

    @Test
    public void theNextLaunchSendsTheVisits() throws Exception {
        AppRun.launch(null);
        assertTrue(RegisteredUser.await(() -> lastLaunch.equals(RegisteredUser.call(RetrofitClient.getInstance().getApi().getProfile(TalriNex.getSeasonName(),
                "hi", TalriNex.getAppVersion(), "device", "", RegisteredUser.id)).getJSONObject("data").getJSONArray("profile").getJSONObject(0)
                .optString("last_login_time"))));
        assertEquals("Main", db.trackUserDao().getAll().get(0).getScreenName());
        assertEquals(1, db.trackUserDao().getAll().size());
        assertTrue(waiting().isEmpty());
    }

    /** This user's rows in the offline table (the database outlives a test). */
    private List<TrackUserOfflineData> waiting() {
        List<TrackUserOfflineData> rows = db.trackUserOfflineDao().getAll();
        rows.removeIf(row -> !RegisteredUser.id.equals(row.getUserId()));
        return rows;
    }

    @Test
    public void offlineTheVisitsWaitInTheOfflineTable() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AppRun.launch(null);
        RegisteredUser.await(() -> !waiting().isEmpty());
        List<TrackUserOfflineData> waiting = waiting();
        assertEquals(1, waiting.size());
        assertEquals(lastLaunch, waiting.get(0).getLastLoginTime());
        assertTrue(waiting.get(0).getUserTrackEvent().contains("\"screen_name\":\"WEATHER_ADVISORY_SCREEN_VISIT\""));
        assertEquals(1, db.trackUserDao().getAll().size());
    }
}
