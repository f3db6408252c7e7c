package com.talrinex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.RegisteredUser;
import com.talrinex.controller.TalriNex;
import com.talrinex.speech.Speech;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/** The dashboard's assistant sheet: its prompts and FAQs come from the stand-in's content, an answer is read aloud, a shortcut opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class AssistantTest {
    private HomeActivity home;
    private Dialog sheet;

    @Before
    public void openTheSheet() throws Exception {
        RegisteredUser.make("Lucknow", "Uttar Pradesh");
        home = RegisteredUser.home();
        RegisteredUser.await(() -> RegisteredUser.prefs().contains("SharedPreferences_assistant_faq"));
        RegisteredUser.tap(home.findViewById(R.id.llExpertView));
        sheet = ShadowDialog.getLatestDialog();
        RegisteredUser.await(() -> ((RecyclerView) sheet.findViewById(R.id.rcvFaq)).getChildCount() == 2);
    }

    @Test
    public void aFaqsAnswerShowsAndIsReadAloud() throws Exception {
        // The device's speech engine comes up.
        ShadowTextToSpeech engine = shadowOf((TextToSpeech) ReflectionHelpers.getField(Speech.getInstance(), "textToSpeech"));
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        RegisteredUser.await(() -> !Speech.getInstance().isSpeaking());

        ((RecyclerView) sheet.findViewById(R.id.rcvFaq)).getChildAt(0).findViewById(R.id.llMainView).performClick();
        TextView answer = sheet.findViewById(R.id.tvFaqTextView);
        assertTrue(RegisteredUser.await(() -> answer.getText().toString().startsWith("हर हफ्ते")));
        answer.performClick();
        assertTrue(RegisteredUser.await(() -> answer.getText().toString().equals(engine.getLastSpokenText())));
    }

    @Test
    public void theWeatherPromptsShortcutOpensTheWeatherScreen() throws Exception {
        RecyclerView prompts = sheet.findViewById(R.id.rcvPrompt);
        assertEquals(8, prompts.getAdapter().getItemCount());
        prompts.getChildAt(1).performClick();
        assertTrue(RegisteredUser.await(() -> sheet.findViewById(R.id.llWeatherView).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.llLocationView).getVisibility());
        sheet.findViewById(R.id.llLocationView).performClick();
        assertEquals(WeatherActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!sheet.isShowing());
    }
}
