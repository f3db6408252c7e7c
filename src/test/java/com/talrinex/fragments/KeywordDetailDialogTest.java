package com.talrinex.fragments;

import static com.talrinex.fragments.PhasalDetailFragmentTest.idle;
import static com.talrinex.fragments.PhasalDetailFragmentTest.points;
import static com.talrinex.fragments.PhasalDetailFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.controller.TalriNex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J8 from Home: a keyword of the advisory tab opens KeywordDetailDialog (HomeActivity.setKeywordDetail). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class KeywordDetailDialogTest {

    @Test
    public void aHighRiskKeywordOfTheAdvisoryOpensItsDetailAndTakesTheUsefulAnswer() throws Exception {
        HomeActivity home = PhasalDetailFragmentTest.home(15);
        ((RecyclerView) home.findViewById(R.id.rcvSavdhani)).getChildAt(0).performClick();
        idle(1500);
        View dialog = home.getSupportFragmentManager().findFragmentByTag("KeywordDetailDialog").getView();

        assertEquals("फॉल आर्मीवर्म", text(dialog, R.id.txtTitle));
        assertEquals("10% पौधों में नुकसान दिखे तो उपाय करें।", text(dialog, R.id.rvSuzav, 0, R.id.tvManage));
        assertTrue(text(dialog, R.id.rcvChemicalInfo, 1, R.id.tvManage).startsWith("नुकसान जारी रहे तो क्लोरेंट्रानिलिप्रोल"));
        dialog.findViewById(R.id.relLaxan).performClick();
        idle(300);
        assertEquals("पत्तियों पर खिड़की जैसे पारदर्शी धब्बे दिखते हैं।", text(dialog, R.id.rvLaxan, 0, R.id.tvManage));

        int before = points();
        dialog.findViewById(R.id.tvNa).performClick();
        idle(1000);
        assertEquals(View.GONE, dialog.findViewById(R.id.cardFeedback).getVisibility());
        assertEquals(before + 5, points());
    }
}
