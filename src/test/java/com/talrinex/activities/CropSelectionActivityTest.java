/*
 * Tests crop selection for a user who signed up without a crop. setUp registers the user and loads
 * the master crop list. sheet() builds CropSelectionActivity and taps a crop tile to get its
 * sowing-date dialog, and press() taps a dialog button, idles and returns the next started intent.
 * The tests check the crop saved on the profile, the points awarded and what the advisory tab of a
 * HomeActivity built from that intent shows. sheet() sets the activity field that press() reads,
 * so it must run first in every test.
 */
package com.talrinex.activities;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.controller.FetchJsonFromAssetsFile;
import com.talrinex.controller.Functions;
import com.talrinex.controller.TalriNex;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** J5: a registered user without a crop picks one, with a sowing date or without. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class CropSelectionActivityTest {
    private CropSelectionActivity activity;

    @Before
    public void setUp() throws Exception {
        signUp("Lucknow", "Uttar Pradesh", true);
        // The crop list is fetched and given time to settle before any activity is built, so the
        // tiles have data.
        TalriNex.getMasterCropData();
        idle(500);
    }

    /** The date sheet of the crop tile. */
    private Dialog sheet(int tile) throws Exception {
        activity = Robolectric.buildActivity(CropSelectionActivity.class).setup().get();
        // Tiles are addressed by their position in the RecyclerView, so tile 0 is whatever crop
        // the list puts first, which the first test expects to be crop_id "1".
        tap(((RecyclerView) activity.findViewById(R.id.rcvCrop)).getChildAt(tile).findViewById(R.id.llCropView));
        return ShadowDialog.getLatestDialog();
    }

    private Intent press(Dialog sheet, int button) throws Exception {
        tap(sheet.findViewById(button));
        // The 1500 idle gives the save and the start of the next screen time to finish before the
        // started intent is read.
        idle(1500);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aCropWithTodaysSowingDateIsAddedWithItsPointsAndShownOnTheAdvisoryTab() throws Exception {
        // txtDarjKare confirms with the date the picker already holds, which the assertions treat
        // as today.
        Intent next = press(sheet(0), R.id.txtDarjKare);

        JSONObject crop = profileCrop().getJSONArray("data").getJSONObject(0);
        assertEquals("1", crop.getString("crop_id"));
        assertEquals("yes", crop.getString("is_sowing_done"));
        // A crop added with sowing done is expected to bring the total to 25; the skip test
        // expects 0.
        assertEquals(25, points());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // HomeActivity is built from the exact intent that crop selection fired, so any extras on
        // it reach the tab.
        View tab = Robolectric.buildActivity(HomeActivity.class, next).setup().get().findViewById(R.id.frame_container_details);
        idle(2000);
        assertEquals("मक्का", text(tab, R.id.rcvCrop, 0, R.id.tvTitle));
        assertEquals("बुवाई", text(tab, R.id.tvStageName));
    }

    @Test
    public void aSecondCropOfTodaysSeasonIsAddedAndShowsItsOwnAdvisory() throws Exception {
        press(sheet(0), R.id.txtDarjKare);
        TalriNex.getProfileCrop();
        // The profile crops are fetched again and the test waits for a selected crop to be stored,
        // so that the second visit sees the first crop as already added.
        until(() -> prefs().contains("SharedPreferences_SelectedCropData"));
        // The season's crops not added yet: another one is there.
        Intent next = press(sheet(0), R.id.txtDarjKare);

        JSONObject second = profileCrop().getJSONArray("data").getJSONObject(1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        View tab = home.findViewById(R.id.frame_container_details);
        idle(2000);
        assertEquals(2, ((RecyclerView) tab.findViewById(R.id.rcvCrop)).getAdapter().getItemCount());
        // The crop added last becomes the selected crop.
        assertEquals(second.getString("crop_id"), TalriNex.getSelectedCrop());
        // The first page's description must equal the first general advisory of week 0 for the
        // selected crop.
        assertEquals(Functions.getWeeklyAdvisory(home, 0).getJSONArray("general_advisory").getString(0), text(tab, R.id.rcvMyPager, 0, R.id.txtDesc));
    }

    @Test
    public void skippingTheSowingDateAddsTheCropToBeSownTodayWithoutPoints() throws Exception {
        // tvNextBtn skips the sowing date instead of confirming one.
        assertEquals(HomeActivity.class.getName(), press(sheet(0), R.id.tvNextBtn).getComponent().getClassName());

        JSONObject crop = profileCrop().getJSONArray("data").getJSONObject(0);
        assertEquals("no", crop.getString("is_sowing_done"));
        // Only the yyyy-MM-dd prefix in Locale.US is compared, so any time part stored after it
        // does not matter.
        assertTrue(crop.getString("expected_date_of_sowing").startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));
        assertEquals(0, points());
    }

    @Test
    public void aKharifOnlyCropIsRefusedAJanuarySowingDateAndTakenWithAJuneOne() throws Exception {
        // The shipped crop list, where rice is sown in kharif (June to September) only.
        prefs().edit().putString("SharedPreferences_Master_Crop_List",
                new JSONObject(FetchJsonFromAssetsFile.getAllCropListJSONFromAsset(RuntimeEnvironment.getApplication())).getString("data")).commit();
        Dialog sheet = sheet(1);
        DatePicker picker = sheet.findViewById(R.id.datePicker);
        // A January 15 date in the current year falls outside the crop's season, so the confirm
        // must show the warning instead of saving.
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.JANUARY, 15);
        tap(sheet.findViewById(R.id.txtDarjKare));
        assertTrue(sheet.findViewById(R.id.llSeasonValidation).isShown());
        // The warning must end with the kharif season's name, taken from the same string resource
        // the app uses.
        assertTrue(text(sheet.getWindow().getDecorView(), R.id.tvSeasonValidation).endsWith(": " + activity.getString(R.string.str_kharif_season)));

        // The same sheet stays open; moving the date to June 15 lets the next confirm go through.
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.JUNE, 15);

        assertEquals(HomeActivity.class.getName(), press(sheet, R.id.txtDarjKare).getComponent().getClassName());
        // The saved crop is crop_id "2", the one on tile 1.
        assertEquals("2", profileCrop().getJSONArray("data").getJSONObject(0).getString("crop_id"));
    }
}
