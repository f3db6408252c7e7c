/*
 * Checks static helpers in Functions that read the app's TalriNex preferences: date conversion,
 * the selected crop's week list, week question keys, post parsing, crop name and p_crop_id lookup,
 * and the season check for a sowing month. Each test clears the preference file first and writes
 * only the keys its helper reads, so no result depends on what an earlier test left.
 */
package com.talrinex.controller;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrinex.data.CropWeekDetails;
import com.talrinex.data.PostData;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Activity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class FunctionsTest {

    private SharedPreferences sp;

    @Before
    public void setUp() {
        // The same preference file the helpers read; commit makes the clear finish before any test
        // writes.
        sp = RuntimeEnvironment.getApplication().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        sp.edit().clear().commit();
    }

    @Test
    public void convertsDatesAndGivesZeroForAnUnparsableOne() {
        // The output pattern drops the time, so "2024-03-05 10:20:00" becomes "05-03-2024".
        assertEquals("05-03-2024", Functions.converOneDateFormatToOther("yyyy-MM-dd hh:mm:ss", "dd-MM-yyyy", "2024-03-05 10:20:00"));
        long day = Functions.covertToMili("dd-MM-yyyy", "06-03-2024") - Functions.covertToMili("dd-MM-yyyy", "05-03-2024");
        // Consecutive days parsed with the same pattern are 24 × 60 × 60 × 1000 = 86,400,000 ms
        // apart.
        assertEquals(24L * 60 * 60 * 1000, day);
        // An unparsable date yields 0 instead of throwing.
        assertEquals(0L, Functions.covertToMili("dd-MM-yyyy", "not a date"));
    }

    @Test
    public void weekHelpersReadTheSelectedCropAndTheWeeksQuestionKeys() {
        // Two crops are stored; only the one matching SharedPreferences_CROP_ID "2" supplies the
        // two weeks read below.
        sp.edit().putString("SharedPreferences_SelectedCropData", "[{\"crop_id\":\"1\",\"crop_week_detail\":[]},"
                + "{\"crop_id\":\"2\",\"crop_week_detail\":[{\"crop_week\":1,\"stage_name\":\"sowing\"},{\"crop_week\":2,\"stage_name\":\"growth\"}]}]")
                .putString("SharedPreferences_CROP_ID", "2").commit();
        // An activity that is built but not created is enough as a Context for reading
        // preferences.
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        List<CropWeekDetails> weeks = Functions.getCropWeekDetailsList(activity);
        assertEquals(2, weeks.size());
        assertEquals("growth", weeks.get(1).getStage_name());

        // crop_week is a list of key lists indexed by week: week "1" selects the second list
        // ["3","7"], returned joined as "3","7" with its quotes, while week "5" is past the end
        // and gives an empty string.
        String task = "{\"crop_week\":[[\"1\"],[\"3\",\"7\"]],\"questions\":{}}";
        assertEquals("\"3\",\"7\"", Functions.getWeeklyCropDayNew(task, "1"));
        assertEquals("", Functions.getWeeklyCropDayNew(task, "5"));
    }

    @Test
    public void getPostDataParsesThePostPayload() throws Exception {
        sp.edit().putString("SharedPreference_UserId", "42").commit();
        // The second post has only an id and empty comments; the list still has two entries, and
        // empty comments come back as an empty string.
        JSONArray posts = new JSONArray("[{\"post_id\":\"7\",\"keyword\":\"12\",\"picture_key\":\"[\\\"a.jpg\\\"]\",\"description\":\"leaf spots\","
                + "\"likes\":\"3\",\"vote_type\":\"1\",\"created_on\":\"2024-03-05 10:20:00\",\"posted_user_name\":\"Ram\",\"is_expert\":\"0\","
                + "\"comments\":[{\"comment_id\":\"1\",\"comment_text\":\"spray\"}]},{\"post_id\":\"8\",\"comments\":[]}]");

        List<PostData> list = Functions.getPostData(posts);

        assertEquals(2, list.size());
        PostData post = list.get(0);
        assertEquals("7", post.getPost_id());
        assertEquals("[\"a.jpg\"]", post.getPicture_key());
        assertEquals("leaf spots", post.getDescription());
        assertEquals("1", post.getVote_type());
        assertEquals("Ram", post.getPosted_user_name());
        // user_id is absent from the payload; it comes from SharedPreference_UserId, here "42".
        assertEquals("42", post.getUser_id());
        // Comments are kept as a JSON array string, so they are parsed again to be read.
        assertEquals("spray", new JSONArray(post.getComments()).getJSONObject(0).getString("comment_text"));
        assertEquals("", list.get(1).getComments());
    }

    @Test
    public void storedSelectedCropIsTheOneTheCropHelpersRead() {
        sp.edit().putString("SharedPreferences_Master_Crop_List", "[{\"crop_id\":\"1\",\"crop_name\":\"Maize\"},"
                + "{\"crop_id\":\"2\",\"crop_name\":\"Rice\"}]")
                .putString("SharedPreferences_SelectedCropData", "[{\"crop_id\":\"2\",\"p_crop_id\":\"20\"}]").commit();
        SharedPreferencesUtils.storeStateOfString(sp, "SharedPreferences_CROP_ID", "2");

        // Crop id "2" is looked up in the master list to give its English name, Rice.
        assertEquals("Rice", Functions.getEnglishCropName(sp));
        assertEquals("20", Functions.getPCropId(sp, TalriNex.getSelectedCrop()));
        // Crop "1" is not in the selected list, so its p_crop_id is an empty string.
        assertEquals("", Functions.getPCropId(sp, "1"));
    }

    @Test
    public void sowingMonthMustFallInOneOfTheCropsSeasons() {
        sp.edit().putString("SharedPreferences_Master_Crop_List", "[{\"crop_id\":\"1\",\"season\":\"kharif,rabi\"},"
                + "{\"crop_id\":\"2\",\"season\":\"kharif\"}]").commit();
        // Sowing months are 1-based: July is kharif, December rabi, which rice is not sown in.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The result is the listed season of the crop that contains the month, or an empty string
        // when none does.
        assertEquals("kharif", Functions.getSeasonNameArray(activity, "2", "7"));
        assertEquals("", Functions.getSeasonNameArray(activity, "2", "12"));
        assertEquals("rabi", Functions.getSeasonNameArray(activity, "1", "12"));
    }
}
