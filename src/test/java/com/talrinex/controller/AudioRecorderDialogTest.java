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
import androidx.fragment.app.FragmentActivity;

import com.talrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Voice notes: the recorder hands a kept recording to the screen's AUDIO_RECORD_RECEIVER. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecorderDialogTest {
    private final List<String> results = new ArrayList<>();
    private final List<Intent> received = new ArrayList<>();
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContextCompat.registerReceiver(activity, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("AUDIO_RECORD_RECEIVER"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void tapInNewRecorder(int viewId) {
        AudioRecorderDialog dialog = new AudioRecorderDialog(results::add);
        dialog.show(activity.getSupportFragmentManager(), "AudioRecorderDialog");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stopSendsTheRecordingsPathToTheScreen() {
        tapInNewRecorder(R.id.tvStop);
        assertEquals(1, received.size());
        String path = received.get(0).getStringExtra("mFilePath");
        assertTrue(path, path.endsWith("/" + received.get(0).getStringExtra("mFileName")));
        assertTrue(results.isEmpty());
    }

    @Test
    public void closeKeepsNothingAndReportsIt() {
        tapInNewRecorder(R.id.imgClose);
        assertTrue(received.isEmpty());
        assertEquals(List.of("0"), results);
    }
}
