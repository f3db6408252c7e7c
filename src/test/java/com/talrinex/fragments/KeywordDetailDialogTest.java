/*
 * Opens a keyword's detail in two ways, by tapping the first keyword on Home's advisory tab and
 * from a notification intent with type "keyword" and id "201" that LaunchActivity passes on. Each
 * path checks the title and the first management item, taps a section header to show its list,
 * then sends the "useful?" answer, which must hide the feedback card and add 5 points. The third
 * test answers with the network off and reads the total in shared preferences, which must rise by
 * exactly 5. Lists are read with text(view, listId, row, childId), the child view of a given row.
 */
package com.talrinex.fragments;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.activities.LaunchActivity;
import com.talrinex.activities.SavdhaniDetailsActivity;
import com.talrinex.controller.TalriNex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J8: a keyword's symptoms, advice and management, and the "useful?" answer, from Home's advisory
 * tab (HomeActivity.setKeywordDetail opens KeywordDetailDialog) and from a type=keyword
 * notification (LaunchActivity routes it to SavdhaniDetailsActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class KeywordDetailDialogTest {

    @Test
    public void aHighRiskKeywordOfTheAdvisoryOpensItsDetailAndTakesTheUsefulAnswer() throws Exception {
        // 15 days after sowing is crop week 3 in the advisory tab, whose keyword list shows the
        // high-risk keyword first, in row 0.
        HomeActivity home = advisoryTab(15);
        tap(((RecyclerView) home.findViewById(R.id.rcvSavdhani)).getChildAt(0));
        // The dialog fills in after the tap, so the test waits before looking it up by its tag.
        idle(1500);
        View dialog = home.getSupportFragmentManager().findFragmentByTag("KeywordDetailDialog").getView();

        assertEquals("फॉल आर्मीवर्म", text(dialog, R.id.txtTitle));
        assertEquals("10% पौधों में नुकसान दिखे तो उपाय करें।", text(dialog, R.id.rvSuzav, 0, R.id.tvManage));
        // Row 1 of the chemical list is the second management step, checked by its opening words
        // only.
        assertTrue(text(dialog, R.id.rcvChemicalInfo, 1, R.id.tvManage).startsWith("नुकसान जारी रहे तो क्लोरेंट्रानिलिप्रोल"));
        // The symptoms list is read only after its header is tapped.
        tap(dialog.findViewById(R.id.relLaxan));
        idle(300);
        assertEquals("पत्तियों पर खिड़की जैसे पारदर्शी धब्बे दिखते हैं।", text(dialog, R.id.rvLaxan, 0, R.id.tvManage));

        int before = points();
        // Either answer, tvNa here and tvHa below, earns the same 5 points.
        tap(dialog.findViewById(R.id.tvNa));
        idle(1000);
        assertEquals(View.GONE, dialog.findViewById(R.id.cardFeedback).getVisibility());
        assertEquals(before + 5, points());
    }

    @Test
    public void aKeywordNotificationOpensTheKeywordAndSendsTheAnswer() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                .putExtra("type", "keyword").putExtra("id", "201").putExtra("title", "भूरा फुदका").putExtra("message", "सावधान");
        Activity launch = Robolectric.buildActivity(LaunchActivity.class, notification).setup().get();
        // LaunchActivity starts SavdhaniDetailsActivity rather than showing the keyword itself;
        // building that activity from the same intent passes it id "201" and the title.
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(SavdhaniDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The decor view is searched so that lookups see the whole window of the details activity.
        View screen = Robolectric.buildActivity(SavdhaniDetailsActivity.class, next).setup().get().getWindow().getDecorView();
        idle(1500);

        assertEquals("भूरा फुदका", text(screen, R.id.txtTitle));
        assertEquals("प्रति पौधा 10 से अधिक कीट दिखें तो उपाय करें।", text(screen, R.id.rvSuzav, 0, R.id.tvManage));
        tap(screen.findViewById(R.id.relAdvise));
        idle(300);
        assertEquals("खेत में लगातार पानी भरा न रखें।", text(screen, R.id.rvGeneralAdvise, 0, R.id.tvManage));

        int before = points();
        tap(screen.findViewById(R.id.tvHa));
        idle(1000);
        assertEquals(View.GONE, screen.findViewById(R.id.cardFeedback).getVisibility());
        assertEquals(before + 5, points());
    }

    @Test
    public void anOfflineAnswerCreditsItsRewardOnce() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                .putExtra("type", "keyword").putExtra("id", "201").putExtra("title", "भूरा फुदका").putExtra("message", "सावधान");
        Intent next = shadowOf(Robolectric.buildActivity(LaunchActivity.class, notification).setup().get()).getNextStartedActivity();
        View screen = Robolectric.buildActivity(SavdhaniDetailsActivity.class, next).setup().get().getWindow().getDecorView();
        idle(1500);
        // The network goes off only after the screen has loaded, so just the answer is made
        // offline.
        network(false);
        // The stored total defaults to "0" when absent. Exactly 5 more afterwards shows the
        // offline answer is credited once, not twice.
        int before = Integer.parseInt(prefs().getString("SharedPreferences_REWARD_POINT", "0"));
        tap(screen.findViewById(R.id.tvHa));
        idle(1000);
        assertEquals(before + 5, Integer.parseInt(prefs().getString("SharedPreferences_REWARD_POINT", "0")));
    }
}
