/*
 * Checks how Speech queues text. A say call made before the TextToSpeech engine has initialised
 * must already count as speaking. Firing the engine's init listener by hand must then speak the
 * queued text and report start, then completed, after which it is no longer speaking.
 */
package com.talrinex.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest {

    /** A text said before the engine is ready is spoken once it is: start, then completed. */
    @Test
    public void reportsStartThenCompleted() {
        // Resets the singleton so init builds a fresh engine, the one getLastTextToSpeechInstance
        // returns below.
        ReflectionHelpers.setStaticField(Speech.class, "instance", null);
        Speech.init(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        Speech.getInstance().say("namaste", new TextToSpeechCallback() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onCompleted() {
                events.add("completed");
            }

            @Override
            public void onError() {
                events.add("error");
            }
        });
        assertTrue(Speech.getInstance().isSpeaking());

        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // An init with SUCCESS is what releases the queued text.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The callbacks arrive through the main looper, so it is run before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("namaste", engine.getLastSpokenText());
        assertEquals(List.of("start", "completed"), events);
        assertFalse(Speech.getInstance().isSpeaking());
    }
}
