/*
 * Opens the advisory tab on a crop that has run past its season, ends the season from the card and
 * follows the user to a new crop. The season-end card and its text are checked first and the
 * summary's quiz count after the tap. The profile's crop list must be empty before the dashboard
 * is opened, because only then does it show the add-crop card.
 */
package com.talrinex.fragments;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.talrinex.R;
import com.talrinex.activities.CropSelectionActivity;
import com.talrinex.activities.HomeActivity;
import com.talrinex.controller.TalriNex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J26: the advisory tab's season-end card of a crop past its last week (5). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class SeasonEndTest {

    @Test
    public void endingTheSeasonShowsTheSummaryAndThenOffersANewCrop() throws Exception {
        HomeActivity home = advisoryTab(40);
        View tab = home.findViewById(R.id.frame_container_details);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.relativeSessionEndCard).getVisibility());
        assertEquals(home.getString(R.string.str_aapke) + " मक्का " + home.getString(R.string.str_phasal_end_txts), text(tab, R.id.tvPhasalEndText));

        // The summary is filled at the tap; its visibility is not checked, since the crop list the app
        // fetches once the season has ended shows the week's advice tabs again whenever it lands.
        tap(tab.findViewById(R.id.tvHa));
        // Zero right answers, as no quiz was answered for this crop.
        assertEquals("0 " + home.getString(R.string.str_quiz_right_answer), text(tab, R.id.tvEndQuiz));
        idle(1500);
        // After 1.5 seconds of idling, the profile's crop list is empty: ending the season removes
        // the crop.
        assertEquals(0, profileCrop().getJSONArray("data").length());

        // With no crop left, the dashboard (the bar's centre button) offers a new crop on its season-end card.
        tap(((ViewGroup) home.findViewById(R.id.navigation)).getChildAt(2));
        tap(home.findViewById(R.id.frame_container_details).findViewById(R.id.llAddNewSession));
        // The add-crop card must start crop selection as a new activity.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CropSelectionActivity.class.getName(), next.getComponent().getClassName());
    }
}
