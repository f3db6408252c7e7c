package com.talrinex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talrinex.R;
import com.talrinex.RegisteredUser;
import com.talrinex.controller.TalriNex;
import com.talrinex.services.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/** Feedback: the profile's sheet sends stars, text and a voice note (uploadFeedBack) and thanks the user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class FeedbackTest {
    @Test
    public void theProfilesSheetSendsStarsTextAndVoiceAndThanksTheUser() throws Exception {
        RegisteredUser.make("Lucknow", "Uttar Pradesh");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        RegisteredUser.tap(a.findViewById(R.id.tvNa));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RatingBar) sheet.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) sheet.findViewById(R.id.editTextDescription)).setText("Advice came in time");

        RegisteredUser.tap(sheet.findViewById(R.id.llVoiceRecordView));
        assertTrue(RegisteredUser.await(() -> a.getSupportFragmentManager().findFragmentByTag("AudioRecorderDialog") != null));
        DialogFragment recorder = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("AudioRecorderDialog");
        RegisteredUser.tap(recorder.getView().findViewById(R.id.tvStop));
        assertTrue(RegisteredUser.await(() -> !a.filePath.isEmpty()));
        // What the microphone would have recorded (the host's MediaRecorder writes no file).
        try (FileOutputStream voice = new FileOutputStream(a.filePath)) {
            voice.write(new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        }

        RegisteredUser.tap(sheet.findViewById(R.id.txtDarjKare));
        assertTrue(RegisteredUser.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtTitle) != null
                && "Thank you".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtTitle)).getText())));
        assertEquals("4.0", RegisteredUser.call(RetrofitClient.getInstance().getApi().getProfile(TalriNex.getSeasonName(), "hi",
                TalriNex.getAppVersion(), "device", "", RegisteredUser.id)).getJSONObject("data").getString("feedback_rating"));
    }
}
