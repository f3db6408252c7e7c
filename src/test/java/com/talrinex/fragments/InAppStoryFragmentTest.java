/*
 * Opens the dashboard's farmer-story ring and checks which step InAppNewStoryFragment shows,
 * together with the way that step ends. Both tests first let two seconds of clock pass, then build
 * HomeActivity with the "salah" page type and the launch flag, and wait until the ring can be
 * tapped before tapping it. The story is then found by its tag in the fragment manager. The second
 * test marks this week's first three tasks done, so that the story shows the phone-verify step,
 * and then runs the change-number sheet through its OTP step.
 */
package com.talrinex.fragments;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.controller.Functions;
import com.talrinex.controller.TalriNex;
import com.talrinex.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The dashboard's farmer-story ring opens the in-app story of the user's next step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class InAppStoryFragmentTest {

    @Test
    public void aSownCropWithItsAdvisoryUnreadShowsTheAdvisoryStep() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        // The dashboard skips its reload within a second of the clock's start (its double-tap guard).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // These extras are the same ones both tests use to open the dashboard as it is entered
        // from launch.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("pageType", "salah").putExtra("fromLaunch", "Y")).setup().get();
        await(() -> home.findViewById(R.id.llKisanView).hasOnClickListeners());
        tap(home.findViewById(R.id.llKisanView));
        await(() -> home.getSupportFragmentManager().findFragmentByTag("InAppNewStoryFragment") != null);
        InAppNewStoryFragment story = (InAppNewStoryFragment) home.getSupportFragmentManager().findFragmentByTag("InAppNewStoryFragment");
        // The advisory step is identified by the title text it sets in tvViewTitle.
        assertEquals("इस सप्ताह की सलाह देखें", ((TextView) story.getView().findViewById(R.id.tvViewTitle)).getText().toString());
    }

    @Test
    public void theVerifyNumberStepClosesOnceTheNumberIsVerified() throws Exception {
        make("Lucknow", "Uttar Pradesh", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("pageType", "salah").putExtra("fromLaunch", "Y")).setup().get();
        await(() -> home.findViewById(R.id.llKisanView).hasOnClickListeners());
        // This week's advisory read, photo sent and quiz played: the next step is the number.
        await(() -> AppDatabase.getDatabase(home).pfTaskDao().getPFTaskCheck(TalriNex.getActivityWeek()) != null);
        Functions.updatePFTaskInDatabase("1");
        Functions.updatePFTaskInDatabase("2");
        Functions.updatePFTaskInDatabase("3");
        tap(home.findViewById(R.id.llKisanView));
        await(() -> home.getSupportFragmentManager().findFragmentByTag("InAppNewStoryFragment") != null);
        InAppNewStoryFragment story = (InAppNewStoryFragment) home.getSupportFragmentManager().findFragmentByTag("InAppNewStoryFragment");
        // tvPhoneVerify opens changeNumberDialog inside the story's child fragment manager, not
        // the activity's.
        tap(story.getView().findViewById(R.id.tvPhoneVerify));
        await(() -> story.getChildFragmentManager().findFragmentByTag("changeNumberDialog") != null);
        Dialog sheet = ((DialogFragment) story.getChildFragmentManager().findFragmentByTag("changeNumberDialog")).getDialog();
        // This builds a ten-digit number that starts with 7 and changes from run to run. For
        // example, a nanoTime of 123456789012 modulo 800000000 is 256789012; adding 100000000
        // gives 356789012, so the number is "7356789012".
        String number = "7" + (100000000 + System.nanoTime() % 800000000);
        ((EditText) sheet.findViewById(R.id.editTextPhonenumber)).setText(number);
        tap(sheet.findViewById(R.id.tvDarjKare));
        // The latest dialog stops showing once the number has been submitted, and only then can
        // the OTP be entered.
        assertTrue(await(() -> !ShadowDialog.getLatestDialog().isShowing()));
        ((EditText) sheet.findViewById(R.id.ediTextOTP)).setText(
                data(api().updatePhoneNumber(SEASON, "hi", VERSION, "device", "", number, id, "")).getJSONObject("result").getString("otp"));
        // The OTP is taken from result.otp of an updatePhoneNumber response that the test asks for
        // itself with the same number.
        tap(sheet.findViewById(R.id.txtVerify));

        // Verifying the number completes the last step, so the story fragment is removed from the
        // dashboard.
        assertTrue(await(() -> home.getSupportFragmentManager().findFragmentByTag("InAppNewStoryFragment") == null));
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
