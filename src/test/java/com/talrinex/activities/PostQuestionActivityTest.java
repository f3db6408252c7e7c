package com.talrinex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.AppRun;
import com.talrinex.R;
import com.talrinex.Stand;
import com.talrinex.camera.CameraActivity;
import com.talrinex.controller.AudioRecorderDialog;
import com.talrinex.controller.TalriNex;
import com.talrinex.database.AppDatabase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Ask the expert from the community tab: crop, camera photo, description, voice note. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class PostQuestionActivityTest {
    Stand stand;
    HomeActivity home;
    Intent ask;

    /** Home's community tab, with the camera and microphone allowed, and its "ask" tapped. */
    PostQuestionActivity ask(HomeActivity onHome) throws Exception {
        home = onHome;
        Stand.until(() -> home.findViewById(R.id.rlPostQues) != null);
        Stand.tap(home.findViewById(R.id.rlPostQues));
        ask = shadowOf(home).getNextStartedActivityForResult().intent;
        PostQuestionActivity q = Robolectric.buildActivity(PostQuestionActivity.class, ask).setup().get();
        RecyclerView crops = q.findViewById(R.id.rcvCrop);
        Stand.until(() -> crops.getChildCount() > 1);
        Stand.tap(crops.getChildAt(0).findViewById(R.id.llCropView));
        return q;
    }

    HomeActivity communityTab() throws Exception {
        stand.signIn();
        return Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("pageType", "community")).setup().get();
    }

    void newStand() throws Exception {
        stand = new Stand();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    static void photo(PostQuestionActivity q) {
        Stand.tap(q.findViewById(R.id.linearCamera));
        CameraActivity.bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shadowOf(q).receiveResult(shadowOf(q).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
    }

    JSONArray myPosts() throws Exception {
        return Stand.body(stand.api.getPosts(TalriNex.getSeasonName(), "hi", TalriNex.getAppVersion(), "device", "", TalriNex.getUserId_2()))
                .getJSONObject("result").getJSONArray("posts");
    }

    @Test
    public void aQuestionWithPhotoAndVoiceIsPostedAndListed() throws Exception {
        newStand();
        HomeActivity registered = AppRun.registeredUserOnHome();
        AppRun.tap(registered.getWindow().getDecorView(), registered.getString(R.string.salah));
        PostQuestionActivity q = ask(registered);
        photo(q);
        Stand.tap(q.findViewById(R.id.tvNext));
        ((EditText) q.findViewById(R.id.editTextDescription)).setText("Patton par safed dhabbe");
        Stand.tap(q.findViewById(R.id.llVoiceRecordView));
        AudioRecorderDialog recorder = (AudioRecorderDialog) q.getSupportFragmentManager().findFragmentByTag("AudioRecorderDialog");
        Stand.tap(recorder.getView().findViewById(R.id.tvStop));
        // Robolectric's MediaRecorder writes no file; a phone's would be there.
        Files.write(Paths.get(q.filePath), "voice".getBytes());
        Stand.tap(q.findViewById(R.id.txtDarjKare));
        Stand.until(q::isFinishing);

        shadowOf(home).receiveResult(ask, shadowOf(q).getResultCode(), shadowOf(q).getResultIntent());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvShareWhatapp));
        RecyclerView mine = home.findViewById(R.id.rcvExpertSalah);
        Stand.until(() -> ((TextView) mine.getChildAt(0).findViewById(R.id.txtQuestionRelated)).getText().toString().equals("Patton par safed dhabbe"));
        JSONObject post = myPosts().getJSONObject(0);
        assertEquals(1, myPosts().length());
        assertEquals(1, new JSONArray(post.getString("picture_key")).length());
        assertEquals(1, new JSONArray(post.getString("recording_key")).length());
    }

    @Test
    public void aQuestionWithoutAPhotoIsRefused() throws Exception {
        newStand();
        PostQuestionActivity q = ask(communityTab());
        assertFalse(q.findViewById(R.id.tvNext).isShown());
        // Past the hidden Next, submit checks again.
        q.findViewById(R.id.txtDarjKare).performClick();
        Stand.until(() -> Stand.shows(q.getWindow().getDecorView(), q.getString(R.string.str_upload_phasal_photo)));
        assertFalse(q.isFinishing());
        assertEquals(0, AppDatabase.getDatabase(q).offlineDao().getAllData().size());
        assertEquals(0, myPosts().length());
    }

    @Test
    public void aQuestionAskedOfflineIsSentWhenTheNetworkReturns() throws Exception {
        newStand();
        PostQuestionActivity q = ask(communityTab());
        Stand.network(false);
        photo(q);
        Stand.tap(q.findViewById(R.id.tvNext));
        ((EditText) q.findViewById(R.id.editTextDescription)).setText("Baali kaali pad gayi");
        Stand.tap(q.findViewById(R.id.tvNext));
        Stand.tap(q.findViewById(R.id.txtDarjKare));
        Stand.until(q::isFinishing);
        AppDatabase db = AppDatabase.getDatabase(q);
        assertEquals(1, db.offlineDao().getAllData().size());

        Stand.reconnect();
        Stand.runJobs();
        assertEquals("Baali kaali pad gayi", myPosts().getJSONObject(0).getString("description"));
        assertTrue(db.offlineDao().getAllData().isEmpty());
    }
}
