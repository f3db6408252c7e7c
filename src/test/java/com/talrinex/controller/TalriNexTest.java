/*
 * Checks TalriNex's crop calculations from the stored selected-crop list: crop week and day since
 * sowing, the selected crop's instance id, the season for display and for assets, and the list
 * stored by getProfileCrop after a season is started through the API. Each test starts from
 * cleared preferences and builds crops with crop(), dated relative to today so the week counts
 * stay fixed.
 */
package com.talrinex.controller;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class TalriNexTest {

    private SharedPreferences sp;

    @Before
    public void setUp() {
        sp = prefs();
        sp.edit().clear().commit();
    }

    /**
     * Today minus the given days in the stored date format; a negative count gives a future date,
     * used here for an expected sowing day.
     */
    private static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.getTime());
    }

    private void storeCrops(String... crops) {
        // Replaces the whole selected-crop list with the given JSON objects.
        sp.edit().putString("SharedPreferences_SelectedCropData", "[" + String.join(",", crops) + "]").commit();
    }

    /**
     * p_crop_id is the crop id with a 0 appended, so crop "2" has "20", the value getSelectedPCrop
     * must return.
     */
    private static String crop(String id, String sown, String sowing, String expected) {
        return "{\"crop_id\":\"" + id + "\",\"p_crop_id\":\"" + id + "0\",\"is_sowing_done\":\"" + sown
                + "\",\"date_of_sowing\":\"" + sowing + "\",\"expected_date_of_sowing\":\"" + expected + "\"}";
    }

    @Test
    public void cropWeekAndDayCountFromTheSelectedCropsSowingDay() {
        // Crop 1 was sown today, crop 2 fifteen days ago, and crop 3 is not yet sown, with its
        // expected sowing five days ahead.
        storeCrops(crop("1", "yes", daysAgo(0), ""), crop("2", "yes", daysAgo(15), ""),
                crop("3", "no", "0000-00-00 00:00:00", daysAgo(-5)));
        sp.edit().putString("SharedPreferences_CROP_ID", "2").putString("SharedPreferences_P_CROP_ID", "99").commit();

        // The expected values fit week = days / 7 + 1 and day = days % 7 + 1: day 0 gives week 1
        // day 1, day 15 gives week 3 day 2, and an unsown crop gives week 0.
        assertEquals(1, TalriNex.getCropWeekByCropID("1"));
        assertEquals(1, TalriNex.getCropWeekDayByCropID("1"));
        assertEquals(0, TalriNex.getCropWeekByCropID("3"));
        // 15 days after sowing: week 3, its second day; the week is stored for the screens.
        assertEquals(3, TalriNex.getCropWeekDaysFunction());
        assertEquals(2, TalriNex.getCropWeekDayByCropID("2"));
        assertEquals("3", sp.getString("SharedPreferences_CROP_WEEK", ""));
        // The selected crop's own instance id wins over a stale stored one.
        assertEquals("20", TalriNex.getSelectedPCrop());
    }

    @Test
    public void seasonFollowsTheSowingMonthAndOnlyCropOneHasSeasonalAssets() {
        // Crop 1 was sown in July; crop 2 is unsown with an expected sowing in November, so its
        // season follows the expected date.
        storeCrops(crop("1", "yes", "2024-07-10 10:00:00", ""), crop("2", "no", "0000-00-00 00:00:00", "2024-11-05 10:00:00"));
        sp.edit().putString("SharedPreferences_CROP_ID", "1").commit();
        assertEquals("kharif", TalriNex.getSeasonNameForDispaly());
        assertEquals("kharif", TalriNex.getSeasonNameFunction());
        sp.edit().putString("SharedPreferences_CROP_ID", "2").commit();
        assertEquals("rabi", TalriNex.getSeasonNameForDispaly());
        // The display season and the asset season differ: crop 2 shows rabi but loads "all"
        // assets, while crop 1 keeps kharif for both.
        assertEquals("all", TalriNex.getSeasonNameFunction());
    }

    @Test
    public void getProfileCropStoresTheCropListTheBackendKeeps() throws Exception {
        host();
        // Registers a user and starts a season for crop 1 sown eight days ago, so getProfileCrop
        // has a stored crop to return.
        String userId = register("Lucknow", "Uttar Pradesh");
        call(api().startNewCropSeason(SEASON, "hi", VERSION, userId, "0", "0", "1", "yes", daysAgo(8), "0000-00-00 00:00:00", ""));
        sp.edit().putString("SharedPreference_UserId", userId).putString("SharedPreferences_CROP_ID", "1").commit();

        TalriNex.getProfileCrop();
        // The reply arrives asynchronously, so the test waits for the selected-crop key; the same
        // reply also leaves the advisory progress key.
        assertTrue(await(() -> sp.contains("SharedPreferences_SelectedCropData")));
        JSONArray crops = new JSONArray(sp.getString("SharedPreferences_SelectedCropData", "[]"));
        assertEquals("1", crops.getJSONObject(0).getString("crop_id"));
        assertTrue(sp.contains("SharedPreferences_crop_advisory_progress"));
        // The stored sowing date gives the week: 8 days after sowing is week 2.
        assertEquals(2, TalriNex.getCropWeekDaysFunction());
    }
}
