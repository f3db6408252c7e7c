/*
 * Drives the app from a cold launch under Robolectric, picks Gujarati on the language screen, and
 * checks that each onboarding screen and the dashboard show Gujarati text, then switches to
 * Marathi from the profile's spinner. in resolves a string resource for a given locale, and shows
 * checks that the text differs from English and then looks for it in the activity's view tree.
 * Each next call returns the activity started after the previous step, so the order of tap, next
 * and play calls must follow the order of the screens.
 */
package com.talrinex.activities;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.res.Configuration;

import com.talrinex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The language a person chooses: the first run's screens in Gujarati, then Marathi chosen on the profile. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /** The app's text id in the language. */
    private static String in(String language, int id) {
        // Copies the app's current configuration so that only the locale changes;
        // createConfigurationContext then resolves resources in that locale and leaves the app's
        // own configuration alone.
        Configuration config = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        config.setLocale(new Locale(language));
        return RuntimeEnvironment.getApplication().createConfigurationContext(config).getString(id);
    }

    /** Screen a shows the text id in the language (and that text is not the English one). */
    private static void shows(Activity a, String language, int id) {
        // Without this guard, an untranslated resource would match English, and finding it on
        // screen would prove nothing about the language.
        assertNotEquals(in("en", id), in(language, id));
        assertNotNull(a.getClass().getSimpleName() + " shows no " + in(language, id), showing(a.getWindow().getDecorView(), in(language, id)));
    }

    @Test
    public void gujaratiChosenAtTheStartThenMarathiOnTheProfile() throws Exception {
        launch(null);
        Activity a = next(10000);
        tap(a.findViewById(R.id.tvGujarati));
        // Login, register, OTP and location, each played through as a person does, then the dashboard.
        for (int text : new int[]{R.string.str_login, R.string.start_register, R.string.start_verify, R.string.start_location_allow}) {
            a = next(10000);
            shows(a, "gu", text);
            play(a);
        }
        shows(next(10000), "gu", R.string.phasal);

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Position 1 of the language spinner must be Marathi, since the restarted screen is
        // checked against "mr".
        pick(profile.findViewById(R.id.spinnerLang), 1);
        Activity restarted = next(10000);
        // Choosing a language must restart into HomeActivity rather than leave the person on the
        // profile.
        assertEquals(HomeActivity.class, restarted.getClass());
        shows(restarted, "mr", R.string.phasal);
    }
}
