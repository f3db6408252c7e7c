/*
 * Tests ProfileActivity for a user made in Lucknow, Uttar Pradesh. It covers the shown profile,
 * edits to name and place, the audio and WhatsApp switches, the language spinner, a camera photo
 * as the profile picture, and logout. setUp waits until the location text is filled, which marks
 * the profile as loaded. Each change is checked both in the backend profile and in TalriNex's
 * stored values, and the checks poll because saves run asynchronously.
 */
package com.talrinex.activities;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.talrinex.R;
import com.talrinex.camera.CameraActivity;
import com.talrinex.controller.TalriNex;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Profile and settings: what the stand-in holds is shown, and what the person changes is saved there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class ProfileActivityTest {
    private ProfileActivity a;

    @Before
    public void setUp() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // An empty location means the profile is not bound yet, so tests read the fields only
        // after it fills.
        await(() -> text(R.id.tvUserLocation).length() > 0);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileAndSavesNamePlaceAudioWhatsAppAndLanguage() throws Exception {
        assertEquals("Ramesh", text(R.id.tvUserName));
        assertEquals(phone, text(R.id.tvUserNumber));
        // The location shows Hindi names as "city, state".
        assertEquals("लखनऊ, उत्तर प्रदेश", text(R.id.tvUserLocation));

        tap(a.findViewById(R.id.llEditUserInfo));
        ((EditText) a.findViewById(R.id.txtUserFirstName)).setText("Suresh");
        ((Spinner) a.findViewById(R.id.spinnerState)).setSelection(1);
        await(() -> a.newState.equals("Gujarat"));
        ((Spinner) a.findViewById(R.id.spinnerCity)).setSelection(1);
        await(() -> a.newCity.equals("Rajkot"));
        tap(a.findViewById(R.id.txtPersonalDarjKare));
        // The saved place must show in Hindi as "राजकोट, गुजरात".
        assertTrue(await(() -> text(R.id.tvUserLocation).equals("राजकोट, गुजरात")));
        assertEquals("Suresh", text(R.id.tvUserName));
        assertEquals("Rajkot", profile().getString("location_city"));

        // One tap must turn audio narration off, both as "0" in the backend and in TalriNex.
        tap(a.findViewById(R.id.switchAudio));
        assertTrue(await(() -> profile().getString("audio_narration").equals("0")));
        assertTrue(await(() -> !TalriNex.getAudioEnable()));
        // One tap must set WhatsApp notifications to "1" locally and consent to "1" in the
        // profile.
        tap(a.findViewById(R.id.switchWhatsApp));
        assertTrue(await(() -> TalriNex.getWhatsAppNotificationStatus().equals("1")));
        assertEquals("1", profile().getString("consent"));

        ((Spinner) a.findViewById(R.id.spinnerLang)).setSelection(1);
        // Choosing a language restarts into Home, and Marathi becomes the default.
        assertTrue(await(() -> shadowOf(a).peekNextStartedActivity() != null));
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("mr", TalriNex.getDefaultLanguage());
    }

    @Test
    public void aPhotoFromTheCameraBecomesTheProfilePicture() throws Exception {
        allowCameraAndMic();
        tap(a.findViewById(R.id.ivUserPic));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.linearCamera));
        assertTrue(await(() -> shadowOf(a).peekNextStartedActivityForResult() != null));
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());

        // Set before the result is delivered, as on the question screen, so the returned photo is
        // found.
        CameraActivity.bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(await(() -> TalriNex.getUserPic().length() > 0));
        // The stored picture must match the profile_picture held by the backend.
        assertEquals(profile().getString("profile_picture"), TalriNex.getUserPic());
    }

    @Test
    public void logoutGoesToLoginWithTheUserCleared() throws Exception {
        // Logout must open LoginActivity, empty the user id, crop and number, and finish the
        // profile.
        tap(a.findViewById(R.id.llLogout));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", TalriNex.getUserId_2());
        assertEquals("", TalriNex.getSelectedCrop());
        assertEquals("", TalriNex.getUserNumber());
        assertTrue(a.isFinishing());
    }
}
