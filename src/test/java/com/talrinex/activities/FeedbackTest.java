/*
 * Exercises the profile's feedback sheet. With camera and mic allowed, the test taps a star
 * rating, types a description, opens the audio recorder dialog and stops it to get a file path,
 * then writes a few bytes at that path. It submits the sheet, waits for the thank-you dialog and
 * reads feedback_rating back through the profile API.
 */
package com.talrinex.activities;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talrinex.R;
import com.talrinex.controller.TalriNex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/** Feedback: the profile's sheet sends stars, text and a voice note (uploadFeedBack) and thanks the user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class FeedbackTest {
    @Test
    public void theProfilesSheetSendsStarsTextAndVoiceAndThanksTheUser() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        // Permissions are granted before the screen is built, so tapping the voice row goes
        // straight to the recorder.
        allowCameraAndMic();
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        tap(a.findViewById(R.id.tvNa));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RatingBar stars = sheet.findViewById(R.id.ratingBar);
        // A tap sets some rating; the test does not fix its value but reads it back with getRating
        // for the final check.
        tap(stars);
        ((EditText) sheet.findViewById(R.id.editTextDescription)).setText("Advice came in time");

        tap(sheet.findViewById(R.id.llVoiceRecordView));
        assertTrue(await(() -> a.getSupportFragmentManager().findFragmentByTag("AudioRecorderDialog") != null));
        DialogFragment recorder = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("AudioRecorderDialog");
        tap(recorder.getView().findViewById(R.id.tvStop));
        // filePath is filled only once stopping the recorder has completed, hence the wait.
        assertTrue(await(() -> !a.filePath.isEmpty()));
        // What the microphone would have recorded (the host's MediaRecorder writes no file).
        try (FileOutputStream voice = new FileOutputStream(a.filePath)) {
            // A few bytes are written so that the upload has a non-empty file at filePath.
            voice.write(new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        }

        tap(sheet.findViewById(R.id.txtDarjKare));
        // The null check comes first because the latest dialog may still be the feedback sheet,
        // which has no txtTitle.
        assertTrue(await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtTitle) != null
                && a.getString(R.string.str_thank_you).contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtTitle)).getText())));
        // The rating is compared as a float's string form, for example 3.0f as "3.0", so the
        // profile must return it in that form.
        assertEquals("" + stars.getRating(), data(api().getProfile(SEASON, "hi", VERSION, "device", "", id)).getString("feedback_rating"));
    }
}
