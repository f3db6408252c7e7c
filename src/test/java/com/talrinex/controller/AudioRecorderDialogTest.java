/*
 * Shows AudioRecorderDialog on a bare FragmentActivity, with a receiver for AUDIO_RECORD_RECEIVER
 * collecting every intent, and checks what one tap does. imgClose must send nothing and report "0"
 * through the callback. tvStop, on a recorder the fragment manager restored after recreate, must
 * send one broadcast. The main looper is idled after show, because the fragment transaction
 * commits asynchronously and getView has no view before that.
 */
package com.talrinex.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.talrinex.AppRun;
import com.talrinex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Voice notes: a closed recorder keeps nothing, sends the screen's AUDIO_RECORD_RECEIVER nothing
 * and reports "0". (A kept recording reaches the screens in the question, comment and feedback tests.)
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRecorderDialogTest {

    @Test
    public void closeKeepsNothingAndReportsIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Intent> received = new ArrayList<>();
        ContextCompat.registerReceiver(activity, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("AUDIO_RECORD_RECEIVER"), ContextCompat.RECEIVER_NOT_EXPORTED);
        List<String> results = new ArrayList<>();
        // results::add collects each string the dialog reports, so the assertion can check both
        // count and value.
        AudioRecorderDialog dialog = new AudioRecorderDialog(results::add);
        dialog.show(activity.getSupportFragmentManager(), "AudioRecorderDialog");
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tap(dialog.getView().findViewById(R.id.imgClose));
        assertTrue(received.isEmpty());
        // Exactly one report, "0".
        assertEquals(List.of("0"), results);
    }

    @Test
    public void aRecorderRecreatedWithItsScreenStillHandsOverItsRecording() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The instance is not kept; after recreate the restored one is found by the same tag.
        new AudioRecorderDialog(result -> { }).show(controller.get().getSupportFragmentManager(), "AudioRecorderDialog");
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();

        List<Intent> received = new ArrayList<>();
        // controller.get() now returns the recreated activity, so the receiver is registered on
        // the new screen.
        ContextCompat.registerReceiver(controller.get(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("AUDIO_RECORD_RECEIVER"), ContextCompat.RECEIVER_NOT_EXPORTED);
        DialogFragment recorder = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("AudioRecorderDialog");
        AppRun.tap(recorder.getView().findViewById(R.id.tvStop));
        // Exactly one intent for a single tap on tvStop.
        assertEquals(1, received.size());
    }
}
