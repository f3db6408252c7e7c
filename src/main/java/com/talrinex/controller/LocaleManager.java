/*
 * The language passes one way. setNewLocale or setLanguagePref writes the code to preferences, and
 * setLocale reads it back and returns a Context whose Configuration carries that Locale, which
 * also becomes the JVM default. A screen's context is built only when the screen is created, so a
 * change shows after the screen is recreated.
 */
package com.talrinex.controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Applies the app language (hi, gu or mr) kept in the "TalriNex" preferences under
 * SharedPreference_Default_Language. Screens wrap their base context with setLocale in
 * attachBaseContext, so everything they inflate and look up uses that language.
 */
public class LocaleManager {

    /**
     * The language used while none has been chosen.
     */
    public static final String DEFAULT_LANGUAGE = "hi";

    public static Context setLocale(Context context) {
        return updateResources(context, getLanguage(context));
    }

    /**
     * Stores the language and applies it; screens started afterwards pick it up.
     */
    public static void setNewLocale(AppCompatActivity activity, String language) {
        setLanguagePref(activity, language);
        // The returned context is discarded, so this call only changes Locale.setDefault. Screens
        // already open keep their resources until recreated, which TalriNex.setNewLocale does.
        updateResources(activity, language);
    }

    public static void setLanguagePref(Activity activity, String language) {
        SharedPreferencesUtils.storeStateOfString(prefs(activity), "SharedPreference_Default_Language", language);
    }

    private static String getLanguage(Context context) {
        return prefs(context).getString("SharedPreference_Default_Language", DEFAULT_LANGUAGE);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        // The default applies to the whole process, for example to String.format and to
        // SimpleDateFormat when no Locale is given.
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
