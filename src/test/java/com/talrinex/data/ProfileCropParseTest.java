/*
 * Stores the data array of a getProfileCrop reply in SharedPreferences_SelectedCropData and checks
 * that Functions.getProfileCropList turns it back into CropsData objects, each with its own list
 * of CropWeekDetails. Reply keys map to getters of the same names.
 */
package com.talrinex.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrinex.controller.Functions;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileCropParseTest {

    @Test
    public void getProfileCropPayloadYieldsCropsWithTheirWeeks() throws Exception {
        // One crop with two weeks: week 0 is sowing, and week 1 is germination spanning stage
        // weeks 1 to 2; weekly_task_progress sits beside data and is not stored here.
        String body = "{\"weekly_task_progress\":{\"advisory_understand\":\"1\"},\"data\":[{\"crop_id\":\"2\",\"p_crop_id\":\"77\","
                + "\"field_id\":\"5\",\"area_unit\":\"acre\",\"field_size\":\"2\",\"is_sowing_done\":\"yes\",\"date_of_sowing\":\"2024-07-01\","
                + "\"expected_date_of_sowing\":\"\",\"seed_type\":\"hybrid\",\"crop_in_weeks\":\"2\",\"crop_status\":\"1\",\"season_end_crop_week\":\"3\","
                + "\"crop_week_detail\":[{\"crop_week\":0,\"stage_id\":\"1\",\"stage_name\":\"sowing\",\"display_name\":\"बुवाई\",\"stage_start_week\":\"0\",\"stage_end_week\":\"0\",\"is_new_stage\":1},"
                + "{\"crop_week\":1,\"stage_id\":\"2\",\"stage_name\":\"germination\",\"display_name\":\"अंकुरण\",\"stage_start_week\":\"1\",\"stage_end_week\":\"2\",\"is_new_stage\":1}]}]}";
        // The helper reads the list from the preferences it is passed, so the app's TalriNex file
        // is used directly.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        // Stored as LaunchActivity.getProfileCrop stores the reply's data array.
        prefs.edit().putString("SharedPreferences_SelectedCropData", new JSONObject(body).getJSONArray("data").toString()).commit();

        List<CropsData> crops = Functions.getProfileCropList(prefs);

        assertEquals(1, crops.size());
        CropsData crop = crops.get(0);
        assertEquals("2", crop.getCrop_id());
        assertEquals("77", crop.getP_crop_id());
        assertEquals("yes", crop.getIs_sowing_done());
        assertEquals("2024-07-01", crop.getDate_of_sowing());
        assertEquals("3", crop.getSeason_end_crop_week());
        List<CropWeekDetails> weeks = crop.getCropWeekDetailsLis();
        assertEquals(2, weeks.size());
        // crop_week and is_new_stage arrive as JSON numbers and come back as ints, while
        // stage_end_week stays the string "2".
        assertEquals(1, weeks.get(1).getCrop_week());
        assertEquals("अंकुरण", weeks.get(1).getDisplay_name());
        assertEquals("2", weeks.get(1).getStage_end_week());
        assertEquals(1, weeks.get(1).getIs_new_stage());
    }
}
