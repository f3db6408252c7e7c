/*
 * Drives the dashboard through its story run into the crop-health story and checks the photo
 * upload end to end, as well as how the story behaves when its screen is recreated or stopped. The
 * path goes from the quiz ring to the quiz dialog's Next button, then to the "Crop Health" story
 * and its crop sheet, then to CameraActivity and the device camera, and finally to the thumbnail
 * and success dialogs. The tests play the camera app themselves by writing the JPEG and passing
 * results back along the chain. The static helpers dashboard, cropHealthStory and shown are shared
 * by the tests, and each helper waits for its screen before handing it on.
 */
package com.talrinex.fragments;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.activities.PostQuestionActivity;
import com.talrinex.camera.CameraActivity;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Weekly crop-health photo: the dashboard's story run goes on from the quiz to the crop-health
 * story, whose upload takes a crop and a camera photo, sends it and shows the success dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropHealthPhotoTest {

    @Test
    public void aPhotoOfTheCropIsUploadedForItsPoints() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        // The added crop, as CropSelectionActivity keeps it when the crop is added there.
        prefs().edit().putString("SharedPreferences_P_CROP_ID", profileCrop().getJSONArray("data").getJSONObject(0).getString("p_crop_id")).commit();
        HomeActivity home = home();
        allowCameraAndMic();
        tap(home.findViewById(R.id.llQuizView));
        // The quiz story opens as the fragment tagged "dialog", and its Next button carries the
        // story run on to "Crop Health".
        tap(shown(home, "dialog").findViewById(R.id.tvNext));
        View story = shown(home, "Crop Health");
        tap(story.findViewById(R.id.txtHealthy));
        tap(story.findViewById(R.id.txtUplaod));
        View sheet = shown(home, "cropHealthByProblemDialog");
        RecyclerView crops = sheet.findViewById(R.id.rcvCrop);
        // The crop list fills after the sheet is shown, so getChildAt(0) is only safe once at
        // least one row is attached.
        await(() -> crops.getChildCount() > 0);
        tap(crops.getChildAt(0).findViewById(R.id.llCropView));
        tap(sheet.findViewById(R.id.linearCamera));

        // The device's camera app, which CameraActivity asks for the photo, writes it where it was asked to.
        ShadowActivity.IntentForResult toCamera = shadowOf(home).getNextStartedActivityForResult();
        // CameraActivity is built from the intent the dashboard started for a result, so it gets
        // the extras the sheet put there.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, toCamera.intent).setup().get();
        // This is the intent CameraActivity itself sent to the camera app, one step further down
        // the chain.
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        try (FileOutputStream out = new FileOutputStream(new File(camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera.jpg"))) {
            // A 64 by 48 bitmap saved as JPEG at quality 90 is enough to give the upload a real
            // image file.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data, so CameraActivity has to find the photo in the file written
        // above; once it gets RESULT_OK it sets its own result code.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Forwarding CameraActivity's own result code to the dashboard closes the loop, running
        // from the dashboard to CameraActivity, on to the camera and back.
        shadowOf(home).receiveResult(toCamera.intent, shadowOf(camera).getResultCode(), null);

        // The points are read before the upload, so the last assertion can only pass if the upload
        // itself credited them.
        int before = points();
        Dialog thumbnails = ShadowDialog.getLatestDialog();
        tap(thumbnails.findViewById(R.id.txtGoOn));
        // A different dialog that is showing means the upload finished and the success dialog
        // replaced the thumbnails.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != thumbnails && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(RewardPoints.getPostQuestionRewardPoint(prefs()),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvRewardPoint)).getText().toString());
        assertTrue(points() > before);
    }

    @Test
    public void theCropSheetStillTakesAPhotoAfterItsScreenIsRecreated() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        ActivityController<HomeActivity> controller = dashboard();
        allowCameraAndMic();
        View story = cropHealthStory(controller.get());
        tap(story.findViewById(R.id.txtHealthy));
        tap(story.findViewById(R.id.txtUplaod));
        shown(controller.get(), "cropHealthByProblemDialog");
        // recreate destroys the activity and builds a new one, and the sheet comes back from saved
        // state rather than from a tap.
        controller.recreate();

        // The controller now holds the new activity, so views must be looked up through it and not
        // through the destroyed one.
        HomeActivity home = controller.get();
        View sheet = shown(home, "cropHealthByProblemDialog");
        RecyclerView crops = sheet.findViewById(R.id.rcvCrop);
        await(() -> crops.getChildCount() > 0);
        tap(crops.getChildAt(0).findViewById(R.id.llCropView));
        tap(sheet.findViewById(R.id.linearCamera));
        assertEquals(CameraActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theStoryClosesBehindTheQuestionScreenAfterItsScreenIsStopped() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        ActivityController<HomeActivity> controller = dashboard();
        // Tapping the unhealthy choice leaves the story for PostQuestionActivity, started for a
        // result.
        tap(cropHealthStory(controller.get()).findViewById(R.id.txtUnhealthy));
        assertEquals(PostQuestionActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
        controller.pause().stop().saveInstanceState(new Bundle());
        // Pending main-thread work runs while the dashboard is stopped and its state is saved.
        idle(1500);

        controller.restart().resume();
        // After the restart, the story must be gone rather than restored on top of the dashboard.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("Crop Health"));
    }

    /** The dashboard as the launcher opens it (AppRun.home), its controller kept. */
    static ActivityController<HomeActivity> dashboard() throws Exception {
        launch(null);
        Intent[] toHome = new Intent[1];
        // The one-element array lets the lambda hand out the intent, because a lambda can only
        // capture effectively final locals.
        await(() -> (toHome[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, toHome[0]).setup();
        // A click listener on the quiz ring shows that the dashboard has finished loading, so the
        // tests can start tapping.
        await(() -> controller.get().findViewById(R.id.llQuizView).hasOnClickListeners());
        return controller;
    }

    /** The crop-health story, reached from the quiz story as the story run goes on. */
    static View cropHealthStory(HomeActivity home) throws Exception {
        tap(home.findViewById(R.id.llQuizView));
        tap(shown(home, "dialog").findViewById(R.id.tvNext));
        return shown(home, "Crop Health");
    }

    /** The view of the dialog fragment the app shows with tag, once shown. */
    static View shown(HomeActivity home, String tag) throws Exception {
        await(() -> {
            Fragment f = home.getSupportFragmentManager().findFragmentByTag(tag);
            // A fragment can be found by its tag before its view exists, so both checks are needed
            // or getView below could return null.
            return f != null && f.getView() != null;
        });
        return home.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }
}
