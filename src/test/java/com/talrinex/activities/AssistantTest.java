/*
 * Checks the dashboard's assistant sheet end to end. A user made in Lucknow reaches home, and the
 * test waits for the FAQ content to be stored before opening the sheet. It then starts the speech
 * engine by hand, taps the eighth prompt to list the FAQs, opens the first answer and checks that
 * tapping it speaks exactly that text. Last, it taps the second prompt, whose location row must
 * start WeatherActivity and close the sheet.
 */
package com.talrinex.activities;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.controller.TalriNex;
import com.talrinex.speech.Speech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/** The dashboard's assistant sheet: its prompts and FAQs come from the stand-in's content, an answer is read aloud, a shortcut opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class AssistantTest {

    @Test
    public void aFaqIsReadAloudAndTheWeatherPromptOpensTheWeatherScreen() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        HomeActivity home = home();
        // The sheet is opened only after the FAQ content is in preferences, so its lists are built
        // from that content.
        await(() -> prefs().contains("SharedPreferences_assistant_faq"));
        Dialog sheet = assistant(home);
        // The device's speech engine comes up.
        ShadowTextToSpeech engine = shadowOf((TextToSpeech) ReflectionHelpers.getField(Speech.getInstance(), "textToSpeech"));
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        await(() -> !Speech.getInstance().isSpeaking());

        RecyclerView prompts = sheet.findViewById(R.id.rcvPrompt);
        // Eight prompts are expected; index 7 lists the FAQs and index 1 gives the weather answer.
        assertEquals(8, prompts.getAdapter().getItemCount());
        tap(prompts.getChildAt(7));
        RecyclerView faqs = sheet.findViewById(R.id.rcvFaq);
        assertTrue(await(() -> faqs.isShown() && faqs.getChildCount() == 2));
        tap(faqs.getChildAt(0).findViewById(R.id.llMainView));
        TextView answer = sheet.findViewById(R.id.tvFaqTextView);
        // Only the opening words of the answer are matched, so later text in the FAQ content does
        // not affect the test.
        assertTrue(await(() -> answer.getText().toString().startsWith("हर हफ्ते")));
        tap(answer);
        // Equality with the engine's last spoken text shows that the whole displayed answer was
        // read, not just part of it.
        assertTrue(await(() -> answer.getText().toString().equals(engine.getLastSpokenText())));

        tap(prompts.getChildAt(1));
        assertTrue(await(() -> sheet.findViewById(R.id.llWeatherView).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.llLocationView).getVisibility());
        tap(sheet.findViewById(R.id.llLocationView));
        assertEquals(WeatherActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Opening the weather screen must also dismiss the sheet.
        assertFalse(sheet.isShowing());
    }
}
