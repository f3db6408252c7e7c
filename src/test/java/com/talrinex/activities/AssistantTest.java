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
        await(() -> prefs().contains("SharedPreferences_assistant_faq"));
        Dialog sheet = assistant(home);
        RecyclerView faqs = sheet.findViewById(R.id.rcvFaq);
        await(() -> faqs.getChildCount() == 2);
        // The device's speech engine comes up.
        ShadowTextToSpeech engine = shadowOf((TextToSpeech) ReflectionHelpers.getField(Speech.getInstance(), "textToSpeech"));
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        await(() -> !Speech.getInstance().isSpeaking());

        faqs.getChildAt(0).findViewById(R.id.llMainView).performClick();
        TextView answer = sheet.findViewById(R.id.tvFaqTextView);
        assertTrue(await(() -> answer.getText().toString().startsWith("हर हफ्ते")));
        answer.performClick();
        assertTrue(await(() -> answer.getText().toString().equals(engine.getLastSpokenText())));

        RecyclerView prompts = sheet.findViewById(R.id.rcvPrompt);
        assertEquals(8, prompts.getAdapter().getItemCount());
        prompts.getChildAt(1).performClick();
        assertTrue(await(() -> sheet.findViewById(R.id.llWeatherView).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.llLocationView).getVisibility());
        sheet.findViewById(R.id.llLocationView).performClick();
        assertEquals(WeatherActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(sheet.isShowing());
    }
}
