package com.talrinex.activities;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.talrinex.R;
import com.talrinex.database.AppDatabase;
import com.talrinex.fragments.PhasalDetailFragment;
import com.talrinex.fragments.PhasalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The app's start: a fresh install to the weekly advisory, a returning user, a notification tap. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private static Activity nextIs(Class<?> expected) throws Exception {
        Activity a = next(10000);
        assertEquals(expected, a == null ? null : a.getClass());
        return a;
    }

    private static Fragment tab(Activity home) {
        return ((HomeActivity) home).getSupportFragmentManager().findFragmentById(R.id.frame_container_details);
    }

    @Test
    public void aFreshInstallRegistersAndReachesTheWeeklyAdvisory() throws Exception {
        Activity launch = launch(null);
        SharedPreferences prefs = launch.getSharedPreferences("TalriNex", 0);
        // Outside calls at launch fail as the real services do without Play services; the app's
        // callbacks run and the start goes on.
        Task<String> token = FirebaseMessaging.getInstance().getToken();
        play(nextIs(LanguageActivity.class));
        assertTrue(await(10000, token::isComplete));
        assertFalse(token.isSuccessful());
        assertEquals("", prefs.getString("SharedPreferences_FCM_TOKEN", ""));
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.equals("getDynamicLink:onFailure")));

        play(nextIs(LoginActivity.class));
        play(nextIs(RegisterActivity.class));
        Activity otp = nextIs(OTPActivity.class);
        assertEquals(4, otp.getIntent().getStringExtra("otp").length());
        play(otp);
        Activity location = nextIs(LocationActivity.class);
        assertTrue(await(5000, () -> prefs.getString("SharedPreferences_VERIFY_OTP", "").equals("Y")));
        play(location);

        Activity dashboard = nextIs(HomeActivity.class);
        assertTrue(tab(dashboard) instanceof PhasalFragment);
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
        String sent = otp.getIntent().getStringExtra("otp");
        ((EditText) otp.findViewById(R.id.ediTextOTP)).setText(sent.equals("2222") ? "2223" : "2222");
        tap(otp.findViewById(R.id.rlVerifyOtp));

        assertNull(next(2000));
        assertEquals(otp.getString(R.string.str_please_enter_valid_otp),
                ((TextView) otp.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals("N", otp.getSharedPreferences("TalriNex", 0).getString("SharedPreferences_VERIFY_OTP", "N"));
    }

    @Test
    public void aReturningUserGoesStraightHome() throws Exception {
        registeredUserOnHome().finish();
        launch(null);
        Activity home = nextIs(HomeActivity.class);
        assertEquals("Y", home.getIntent().getStringExtra("fromLaunch"));
        // LaunchActivity resets the tab on every cold launch, so Home opens on the dashboard.
        assertTrue(tab(home) instanceof PhasalFragment);
    }

    @Test
    public void aPostNotificationOpensThePost() throws Exception {
        registeredUserOnHome().finish();
        Bundle tap = new Bundle();
        tap.putString("type", "post");
        tap.putString("id", "7");
        tap.putString("title", "Reply from the expert");
        Activity launch = launch(tap);

        Activity post = nextIs(PostDetailsActivity.class);
        assertEquals("7", post.getIntent().getStringExtra("post_id"));
        assertEquals("Reply from the expert", AppDatabase.getDatabase(launch).remoteNotificationDao().getAllData().get(0).getTitle());
    }
}
