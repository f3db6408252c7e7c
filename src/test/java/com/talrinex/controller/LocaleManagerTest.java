/*
 * Checks that a context wrapped by LocaleManager.setLocale takes its language from the stored
 * choice, and falls back to DEFAULT_LANGUAGE once the TalriNex preferences are cleared.
 */
package com.talrinex.controller;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocaleManagerTest {

    /**
     * Reads the first locale of the wrapped context's configuration, the one resources are
     * resolved with.
     */
    private static String language(Context context) {
        return LocaleManager.setLocale(context).getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void wrappedContextFollowsTheChosenLanguageThenTheDefault() {
        Context app = RuntimeEnvironment.getApplication();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();

        // The language is set through an activity but read through the application, so the choice
        // must live where both see it.
        LocaleManager.setNewLocale(activity, "hi");
        assertEquals("hi", language(app));

        app.getSharedPreferences("TalriNex", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals(LocaleManager.DEFAULT_LANGUAGE, language(app));
    }
}
