/*
 * Loads crop 2's week-1 advisory through Functions.getWeeklyAdvisory with Gujarati as the stored
 * language, and checks the stage, the first general advice line and the first pest keyword id
 * against the Hindi asset.
 */
package com.talrinex.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeeklyAdvisoryAssetTest {

    @Test
    public void shippedCropWeekGivesStageAndAdviceThroughTheHindiFallback() {
        // The activity is created so it can open the assets and read the TalriNex preferences.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // Rice ships only as crop_2_advisory_all_hi.json, so a Gujarati user reads it through the
        // loaders' fallback to hi.
        activity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE).edit()
                .putString("SharedPreference_Default_Language", "gu")
                .putString("SharedPreferences_CROP_ID", "2").commit();

        // The returned object holds the stage plus general_advisory and pest arrays, each read at
        // index 0 below.
        JSONObject week = Functions.getWeeklyAdvisory(activity, 1);

        assertEquals("अंकुरण", week.optString("stage"));
        assertEquals("21–25 दिन की पौध की रोपाई करें।", week.optJSONArray("general_advisory").optString(0));
        assertEquals("201", week.optJSONArray("pest").optJSONObject(0).optString("keyword_id"));
    }
}
