/*
 * Drives whole app launches through the AppRun helpers and checks each screen that opens by its
 * class. It also reads prefs, the saved profile and the logged backend calls. The fresh install
 * goes through language, login, register, OTP, location, dashboard and crop selection in order,
 * calling play on each screen before awaiting the next. The OTP tests stop on the OTP screen and
 * check that no further screen opens. The last two tests start from a registered user whose home
 * screen has been finished.
 */
package com.talrinex.activities;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.talrinex.R;
import com.talrinex.backend.BackendStandIn;
import com.talrinex.controller.TalriNex;
import com.talrinex.database.AppDatabase;
import com.talrinex.fragments.PhasalDetailFragment;
import com.talrinex.fragments.PhasalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The app's start: a fresh install to the weekly advisory, a returning user, a notification tap. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * nextIs passes 10000 to next and compares classes, mapping a null activity to null. A screen
     * that never opens therefore fails as a class mismatch rather than as a NullPointerException.
     */
    private static Activity nextIs(Class<?> expected) throws Exception {
        Activity a = next(10000);
        assertEquals(expected, a == null ? null : a.getClass());
        return a;
    }

    /**
     * The fragment in frame_container_details is the tab Home is showing. The tests tell the
     * dashboard from the advisory by its class.
     */
    private static Fragment tab(Activity home) {
        return ((HomeActivity) home).getSupportFragmentManager().findFragmentById(R.id.frame_container_details);
    }

    @Test
    public void aFreshInstallRegistersAndReachesTheWeeklyAdvisory() throws Exception {
        Activity launch = launch(null);
        SharedPreferences prefs = launch.getSharedPreferences("TalriNex", 0);
        phoneAt(18.53, 73.86);
        // The install's messaging token is stored and sent; the dynamic link fails as without Play
        // services, and the start goes on.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        play(nextIs(LanguageActivity.class));
        assertEquals(token, prefs.getString("SharedPreferences_FCM_TOKEN", ""));
        // Passes once some logged fcm_token request carried exactly the token read above.
        assertTrue(await(() -> BackendStandIn.logged("fcm_token").stream().anyMatch(f -> f.get("fcm_token").getAsString().equals(token))));
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.equals("getDynamicLink:onFailure")));

        play(nextIs(LoginActivity.class));
        play(nextIs(RegisterActivity.class));
        Activity otp = nextIs(OTPActivity.class);
        assertEquals(4, otp.getIntent().getStringExtra("otp").length());
        // The state and district picked on the form.
        assertEquals("Uttar Pradesh", profile().getString("location_state"));
        assertEquals("Lucknow", profile().getString("location_city"));
        play(otp);
        Activity location = nextIs(LocationActivity.class);
        assertTrue(await(5000, () -> prefs.getString("SharedPreferences_VERIFY_OTP", "").equals("Y")));
        play(location);

        Activity dashboard = nextIs(HomeActivity.class);
        assertTrue(tab(dashboard) instanceof PhasalFragment);
        // "Allow": the phone's place, near Pune, stored and sent.
        assertEquals("Maharashtra", prefs.getString("SharedPreference_User_State", ""));
        assertTrue(await(() -> profile().getString("location_city").equals("Pune") && TalriNex.getSelectedCity().equals("Pune")));
        play(dashboard);
        play(nextIs(CropSelectionActivity.class));
        Activity advisory = nextIs(HomeActivity.class);
        assertTrue(tab(advisory) instanceof PhasalDetailFragment);
        assertEquals("1", prefs.getString("SharedPreferences_CROP_ID", ""));
        assertFalse(prefs.getString("SharedPreferences_P_CROP_ID", "").isEmpty());
    }

    @Test
    public void aWrongOtpIsRefused() throws Exception {
        launch(null);
        play(nextIs(LanguageActivity.class));
        play(nextIs(LoginActivity.class));
        play(nextIs(RegisterActivity.class));
        Activity otp = nextIs(OTPActivity.class);
        // Typing "2222", or "2223" when the sent code is "2222", always gives a wrong entry: a
        // sent "4817" gets "2222", and a sent "2222" gets "2223".
        String sent = otp.getIntent().getStringExtra("otp");
        ((EditText) otp.findViewById(R.id.ediTextOTP)).setText(sent.equals("2222") ? "2223" : "2222");
        tap(otp.findViewById(R.id.rlVerifyOtp));

        // No next screen here means the wrong code kept the user on the OTP screen.
        assertNull(next(2000));
        assertEquals(otp.getString(R.string.str_please_enter_valid_otp),
                ((TextView) otp.findViewById(R.id.snackbar_text)).getText().toString());
        // The "N" default also passes when the flag was never written, so this checks only that
        // verification was not recorded.
        assertEquals("N", otp.getSharedPreferences("TalriNex", 0).getString("SharedPreferences_VERIFY_OTP", "N"));
    }

    @Test
    public void todaysDayAndMonthAreNoOtp() throws Exception {
        launch(null);
        play(nextIs(LanguageActivity.class));
        play(nextIs(LoginActivity.class));
        play(nextIs(RegisterActivity.class));
        Activity otp = nextIs(OTPActivity.class);
        // ddMM gives the day and then the month, two digits each: four digits, the same length as
        // the OTP the fresh install checks.
        String today = new SimpleDateFormat("ddMM", Locale.US).format(new Date());
        // assumeFalse skips the test when the sent OTP equals today's digits, since typing them
        // would then be correct.
        assumeFalse(today.equals(otp.getIntent().getStringExtra("otp")));
        ((EditText) otp.findViewById(R.id.ediTextOTP)).setText(today);
        tap(otp.findViewById(R.id.rlVerifyOtp));

        assertNull(next(2000));
        assertEquals("N", otp.getSharedPreferences("TalriNex", 0).getString("SharedPreferences_VERIFY_OTP", "N"));
    }

    @Test
    public void aReturningUserGoesStraightHome() throws Exception {
        registeredUserOnHome().finish();
        launch(null);
        Activity home = nextIs(HomeActivity.class);
        // fromLaunch "Y" shows that HomeActivity was opened by the launch screen.
        assertEquals("Y", home.getIntent().getStringExtra("fromLaunch"));
        // LaunchActivity resets the tab on every cold launch, so Home opens on the dashboard.
        assertTrue(tab(home) instanceof PhasalFragment);
    }

    @Test
    public void aPostNotificationOpensThePost() throws Exception {
        registeredUserOnHome().finish();
        // These extras form the notification tap. type "post" leads to the post screen, id arrives
        // there as post_id, and title is saved with the notification.
        Bundle tap = new Bundle();
        tap.putString("type", "post");
        tap.putString("id", "7");
        tap.putString("title", "Reply from the expert");
        Activity launch = launch(tap);

        Activity post = nextIs(PostDetailsActivity.class);
        assertEquals("7", post.getIntent().getStringExtra("post_id"));
        // The notification is stored on the way in, so the first saved row must carry the tapped
        // title.
        assertEquals("Reply from the expert", AppDatabase.getDatabase(launch).remoteNotificationDao().getAllData().get(0).getTitle());
    }
}
