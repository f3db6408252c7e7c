/*
 * Checks Home's advisory tab for a crop sown a given number of days back, the argument of
 * advisoryTab, reading texts from its lists through text(view, listId, row, childId). The first
 * test reads week 3's stage, advice, chemical and organic management, trade-name dialog and
 * keywords, steps back a week and forward again, then swipes the button that marks the advice as
 * understood, which must show on the backend's weekly task progress and add 5 points. The second
 * starts at 6 days, in week 1, and sets the sowing date 7 days back through the date dialog, which
 * moves the tab to week 2.
 */
package com.talrinex.fragments;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;

import com.talrinex.R;
import com.talrinex.controller.TalriNex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Home's advisory tab (J7) on the shipped assets and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class PhasalDetailFragmentTest {

    @Test
    public void showsTheCropWeeksAdviceMovesBetweenWeeksAndSendsTheUnderstoodSwipe() throws Exception {
        // 15 days after sowing falls in days 14 to 20, so week 3.
        View tab = advisoryTab(15).findViewById(R.id.frame_container_details);

        // Days 14-20 after sowing are crop week 3 as the dashboard counts it (1: the week of
        // sowing), in germination, with its advice, chemical and organic management, trade names
        // and the keywords, Lucknow's high-risk one first.
        assertEquals("अंकुरण", text(tab, R.id.tvStageName));
        assertTrue(text(tab, R.id.tvWeekName).startsWith("तीसरा"));
        assertEquals("गोभ में फॉल आर्मीवर्म की जाँच करें।", text(tab, R.id.rcvMyPager, 0, R.id.txtDesc));
        assertTrue(text(tab, R.id.rcvChemicalInfo, 0, R.id.tvManage).startsWith("इमामेक्टिन बेंजोएट"));
        assertEquals("फॉल आर्मीवर्म", text(tab, R.id.rcvSavdhani, 0, R.id.tvName));
        tap(tab.findViewById(R.id.txtChecmicalName));
        idle(300);
        // The trade-name dialog is read through its own list, then dismissed before the tab is
        // used again.
        assertEquals("इमामेक्टिन बेंजोएट 5% एसजी", text(ShadowDialog.getLatestDialog().findViewById(R.id.rcvChemicalName), R.id.rcvChemicalName, 0,
                R.id.tvTechnicalName));
        ShadowDialog.getLatestDialog().dismiss();
        tap(tab.findViewById(R.id.llOrganicTab));
        assertTrue(text(tab, R.id.rcvOrganicInfo, 0, R.id.tvManage).startsWith("नीम का तेल"));

        // Stepping back shows week 2's advice; stepping forward again must bring week 3's back.
        tap(tab.findViewById(R.id.ivWeekPrevious));
        idle(300);
        assertEquals("अंकुरण के बाद खाली जगह पर दोबारा बीज डालें।", text(tab, R.id.rcvMyPager, 0, R.id.txtDesc));
        tap(tab.findViewById(R.id.ivWeekNext));
        idle(300);
        assertEquals("गोभ में फॉल आर्मीवर्म की जाँच करें।", text(tab, R.id.rcvMyPager, 0, R.id.txtDesc));

        int before = points();
        View swipe = tab.findViewById(R.id.swipeBtnDisabled);
        // All three events share one time; they press at x 1, move to the button's full width and
        // lift there, at y 10, a full drag across the button.
        long now = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 1}, {MotionEvent.ACTION_MOVE, swipe.getWidth()}, {MotionEvent.ACTION_UP, swipe.getWidth()}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], e[1], 10, 0));
        }
        idle(1000);
        // The swipe must set advisory_understand to "1" in the crop's weekly task progress on the
        // backend.
        assertEquals("1", profileCrop().getJSONObject("weekly_task_progress").getString("advisory_understand"));
        assertEquals(before + 5, points());
    }

    @Test
    public void aSowingDateSevenDaysBackTurnsTheCropWeekFromSowingToGermination() throws Exception {
        // 6 days is the last day of week 1 (days 0 to 6), still the sowing stage.
        View tab = advisoryTab(6).findViewById(R.id.frame_container_details);
        assertEquals("बुवाई", text(tab, R.id.tvStageName));
        assertTrue(text(tab, R.id.tvWeekName).startsWith("पहला"));
        assertEquals("बुवाई से पहले बीज का फफूंदनाशक से उपचार करें।", text(tab, R.id.rcvMyPager, 0, R.id.txtDesc));

        tap(tab.findViewById(R.id.tvChangeSowingDate));
        idle(300);
        Calendar sown = Calendar.getInstance();
        // 7 days back is the first day of week 2; Calendar.add carries the day over month and year
        // ends, and Calendar.MONTH is 0-based as DatePicker.updateDate expects.
        sown.add(Calendar.DATE, -7);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker))
                .updateDate(sown.get(Calendar.YEAR), sown.get(Calendar.MONTH), sown.get(Calendar.DAY_OF_MONTH));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtEnter));
        // The tab loads again after the new date is entered, so the test waits two seconds before
        // reading it.
        idle(2000);

        assertEquals("अंकुरण", text(tab, R.id.tvStageName));
        assertTrue(text(tab, R.id.tvWeekName).startsWith("दूसरा"));
        // Week 2's advice is the same text the first test sees after stepping back from week 3.
        assertEquals("अंकुरण के बाद खाली जगह पर दोबारा बीज डालें।", text(tab, R.id.rcvMyPager, 0, R.id.txtDesc));
    }
}
