/*
 * Tests PostQuestionActivity opened from Home's community tab: a crop is chosen, camera photos are
 * added, a description is written and a voice note is recorded. It also covers a submit refused
 * for lacking a photo and a question queued offline until the network returns. ask opens the
 * screen and picks the first crop. photo sets CameraActivity.bitmap and then answers the camera
 * request with RESULT_OK. myPosts reads the user's posts from the API to see what reached the
 * backend. The screen's result goes back to Home by hand through receiveResult, using the home and
 * ask fields that ask sets.
 */
package com.talrinex.activities;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.camera.CameraActivity;
import com.talrinex.controller.AudioRecorderDialog;
import com.talrinex.controller.TalriNex;
import com.talrinex.database.AppDatabase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Ask the expert from the community tab: crop, camera photos, description, voice note. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class PostQuestionActivityTest {
    /**
     * The Home that started the question screen, set by ask and used when the result is handed
     * back.
     */
    HomeActivity home;
    /**
     * The intent Home started for a result; receiveResult needs it to route the result back.
     */
    Intent ask;

    /** Home's community tab, with the camera and microphone allowed, and its "ask" tapped. */
    PostQuestionActivity ask(HomeActivity onHome) throws Exception {
        home = onHome;
        until(() -> home.findViewById(R.id.rlPostQues) != null);
        tap(home.findViewById(R.id.rlPostQues));
        // getNextStartedActivityForResult consumes the request, so its intent is kept in the
        // field.
        ask = shadowOf(home).getNextStartedActivityForResult().intent;
        PostQuestionActivity q = Robolectric.buildActivity(PostQuestionActivity.class, ask).setup().get();
        RecyclerView crops = q.findViewById(R.id.rcvCrop);
        // More than one crop must be bound before the first one is tapped.
        until(() -> crops.getChildCount() > 1);
        tap(crops.getChildAt(0).findViewById(R.id.llCropView));
        return q;
    }

    HomeActivity communityTab() throws Exception {
        signIn();
        return home("community");
    }

    @Before
    public void setUp() throws Exception {
        host();
        allowCameraAndMic();
    }

    static void photo(PostQuestionActivity q) throws Exception {
        tap(q.findViewById(R.id.linearCamera));
        // Set before the result is delivered, so the picture is already in place when the question
        // screen handles the camera's return.
        CameraActivity.bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // Answers the recorded camera request with RESULT_OK and no data intent.
        shadowOf(q).receiveResult(shadowOf(q).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
    }

    JSONArray myPosts() throws Exception {
        return data(api().getPosts(SEASON, "hi", VERSION, "device", "", TalriNex.getUserId_2()))
                .getJSONObject("result").getJSONArray("posts");
    }

    @Test
    public void aQuestionWithTwoPhotosAndVoiceIsSentStepByStep() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        PostQuestionActivity q = ask(home("community"));
        // After a crop is picked, the crop list is hidden and the photo step shows.
        assertFalse(q.findViewById(R.id.rcvCrop).isShown());
        photo(q);
        // Adds the second photo through the upload view's dialog; its 48x64 size differs from the
        // first photo's 64x48.
        tap(q.findViewById(R.id.rlPhotoUploadView));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.linearCamera));
        CameraActivity.bitmap = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        shadowOf(q).receiveResult(shadowOf(q).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // The description field stays hidden until Next is tapped.
        assertFalse(q.findViewById(R.id.editTextDescription).isShown());
        tap(q.findViewById(R.id.tvNext));
        // After Next, the photo list is hidden and the description step shows.
        assertFalse(q.findViewById(R.id.rvAllPhotos).isShown());
        ((EditText) q.findViewById(R.id.editTextDescription)).setText("Patton par safed dhabbe");
        tap(q.findViewById(R.id.llVoiceRecordView));
        AudioRecorderDialog recorder = (AudioRecorderDialog) q.getSupportFragmentManager().findFragmentByTag("AudioRecorderDialog");
        tap(recorder.getView().findViewById(R.id.tvStop));
        // Robolectric's MediaRecorder writes no file; a phone's would be there.
        Files.write(Paths.get(q.filePath), "voice".getBytes());
        tap(q.findViewById(R.id.txtDarjKare));
        // A successful submit finishes the question screen.
        until(q::isFinishing);

        // Passes the screen's result code and intent back to Home, as the platform would.
        shadowOf(home).receiveResult(ask, shadowOf(q).getResultCode(), shadowOf(q).getResultIntent());
        assertTrue(showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.audio_post_question_success)).isShown());
        RecyclerView mine = home.findViewById(R.id.rcvExpertSalah);
        until(() -> ((TextView) mine.getChildAt(0).findViewById(R.id.txtQuestionRelated)).getText().toString().equals("Patton par safed dhabbe"));
        JSONObject post = myPosts().getJSONObject(0);
        assertEquals(1, myPosts().length());
        // picture_key holds a JSON array encoded as a string, so it is parsed again; two photos
        // give a length of 2, and the one voice note gives a recording_key length of 1.
        assertEquals(2, new JSONArray(post.getString("picture_key")).length());
        assertEquals(1, new JSONArray(post.getString("recording_key")).length());

        // The expert answers it with the advice of the crop week's keyword (zinc, at sowing): the
        // advice texts themselves, which Home's next start offers in its sheet and the post shows.
        String chemical = "जिंक सल्फेट 21% 2 किग्रा और 1 किग्रा चूना प्रति एकड़ छिड़कें।";
        assertEquals(chemical, post.getJSONArray("comments").getJSONObject(0).getString("comment_text_chemical_info"));
        // A second start of Home must offer the sheet that holds llSujavDekhe; dialogWith finds
        // the dialog containing that view.
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().get();
        until(() -> dialogWith(R.id.llSujavDekhe) != null);
        tap(dialogWith(R.id.llSujavDekhe).findViewById(R.id.llSujavDekhe));
        // Tapping in the sheet records an intent, and PostDetailsActivity is built from it.
        PostDetailsActivity details = Robolectric.buildActivity(PostDetailsActivity.class, shadowOf(next).getNextStartedActivity()).setup().get();
        RecyclerView comments = details.findViewById(R.id.rvDetails);
        until(() -> comments.getChildCount() == 1);
        assertEquals(chemical, text(comments.getChildAt(0), R.id.tvChemicalInfo));
    }

    @Test
    public void aQuestionWithoutAPhotoIsRefused() throws Exception {
        PostQuestionActivity q = ask(communityTab());
        // Without a photo, Next is not shown.
        assertFalse(q.findViewById(R.id.tvNext).isShown());
        // Past the hidden Next, submit checks again.
        q.findViewById(R.id.txtDarjKare).performClick();
        until(() -> showing(q.getWindow().getDecorView(), q.getString(R.string.str_upload_phasal_photo)) != null);
        assertFalse(q.isFinishing());
        // Nothing may be queued offline or sent to the backend.
        assertEquals(0, AppDatabase.getDatabase(q).offlineDao().getAllData().size());
        assertEquals(0, myPosts().length());
    }

    @Test
    public void aQuestionAskedOfflineIsSentWhenTheNetworkReturns() throws Exception {
        PostQuestionActivity q = ask(communityTab());
        // The network is turned off before the photo, so the submit goes to the offline table
        // instead of the backend.
        network(false);
        photo(q);
        // The first Next leaves the photo step and the second leaves the description step; submit
        // is reached only after both.
        tap(q.findViewById(R.id.tvNext));
        ((EditText) q.findViewById(R.id.editTextDescription)).setText("Baali kaali pad gayi");
        tap(q.findViewById(R.id.tvNext));
        tap(q.findViewById(R.id.txtDarjKare));
        until(q::isFinishing);
        AppDatabase db = AppDatabase.getDatabase(q);
        // Exactly one question is queued while offline.
        assertEquals(1, db.offlineDao().getAllData().size());

        reconnect();
        // After reconnecting and running the pending jobs, the queued question must be on the
        // backend and gone from the table.
        runJobs();
        assertEquals("Baali kaali pad gayi", myPosts().getJSONObject(0).getString("description"));
        assertTrue(db.offlineDao().getAllData().isEmpty());
    }
}
