/*
 * Checks what a launch does with the screen visits stored in the trackUser table since the launch
 * before it. The setup launches once, keeps SharedPreference_LastLoginTime in lastLaunch and
 * visits WeatherActivity, leaving two rows. Each test then launches again and checks one result:
 * the profile's last_login_time, the fields BackendStandIn logged under "app_activity", or, with
 * the network off, the row kept in the offline table.
 */
package com.talrinex.activities;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.talrinex.R;
import com.talrinex.backend.BackendStandIn;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.TrackUserOfflineData;
import com.talrinex.database.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Usage reporting: the next launch sends the screens visited since the last one (updateAppActivity);
 * offline, they wait in TrackUserOfflineData. (updateFCMToken, the install's new messaging token:
 * LaunchActivityTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class UsageReportingTest {
    private AppDatabase db;
    private String lastLaunch;

    @Before
    public void launchThenVisitTheWeather() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        // The launched activity is finished at once; only the stored time and the visit row it
        // leaves are needed.
        launch(null).finish();
        // Read after the first launch, so it is the time the next launch is expected to report.
        lastLaunch = prefs().getString("SharedPreference_LastLoginTime", "");
        Robolectric.buildActivity(WeatherActivity.class).setup().get().finish();
        // Two rows: one from the launch and one from the weather visit.
        assertEquals(2, db.trackUserDao().getAll().size());
    }

    @Test
    public void theNextLaunchSendsTheVisits() throws Exception {
        launch(null);
        // The profile gets the previous launch's time, not the time of this launch.
        assertTrue(await(() -> lastLaunch.equals(profile().optString("last_login_time"))));
        assertEquals("Main", db.trackUserDao().getAll().get(0).getScreenName());
        // The sent rows are gone; only one row, named "Main", remains, and nothing waits offline.
        assertEquals(1, db.trackUserDao().getAll().size());
        assertTrue(db.trackUserOfflineDao().getAll().isEmpty());
    }

    @Test
    public void theNextLaunchSendsTheActionTaken() throws Exception {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        tap(a.findViewById(R.id.tvNa));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.ratingBar));
        ((EditText) sheet.findViewById(R.id.editTextDescription)).setText("Advice came in time");
        tap(sheet.findViewById(R.id.txtDarjKare));
        // The action flag must be "Y" before the screen is finished and the app relaunched, so the
        // next launch reads it.
        until(() -> prefs().getString("SharedPreference_IsAction", "").equals("Y"));
        a.finish();
        launch(null);
        until(() -> BackendStandIn.logged("app_activity").stream().anyMatch(f -> f.get("user_id").getAsString().equals(id)));
        // action_taken is compared as the string "true", among any app_activity entries for this
        // user.
        assertTrue(BackendStandIn.logged("app_activity").stream().anyMatch(f -> f.get("user_id").getAsString().equals(id)
                && f.get("action_taken").getAsString().equals("true")));
    }

    @Test
    public void theTimeSpentCountsTheHoursToo() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date lastVisit = format.parse(db.trackUserDao().getAll().get(1).getDateTime());
        // Moves the last launch to 85 minutes before the second row's visit, e.g. visit 10:30:00
        // gives 09:05:00. "85" is then expected, so a span past an hour must count its 60 minutes,
        // not just the 25.
        prefs().edit().putString("SharedPreference_LastLoginTime", format.format(new Date(lastVisit.getTime() - 85 * 60000L))).commit();
        launch(null);
        until(() -> BackendStandIn.logged("app_activity").stream().anyMatch(f -> f.get("user_id").getAsString().equals(id)));
        assertTrue(BackendStandIn.logged("app_activity").stream().anyMatch(f -> f.get("user_id").getAsString().equals(id)
                && f.get("app_time_spent").getAsString().equals("85")));
    }

    @Test
    public void offlineTheVisitsWaitInTheOfflineTable() throws Exception {
        // The network is switched off before launching, so the visits cannot be sent.
        network(false);
        launch(null);
        await(() -> !db.trackUserOfflineDao().getAll().isEmpty());
        List<TrackUserOfflineData> waiting = db.trackUserOfflineDao().getAll();
        assertEquals(1, waiting.size());
        assertEquals(id, waiting.get(0).getUserId());
        assertEquals(lastLaunch, waiting.get(0).getLastLoginTime());
        assertTrue(waiting.get(0).getUserTrackEvent().contains("\"screen_name\":\"WEATHER_ADVISORY_SCREEN_VISIT\""));
        // The offline row carries the events as JSON text with the weather screen's name, and one
        // trackUser row is still left.
        assertEquals(1, db.trackUserDao().getAll().size());
    }
}
