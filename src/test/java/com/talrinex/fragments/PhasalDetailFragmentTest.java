package com.talrinex.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.AppRun;
import com.talrinex.R;
import com.talrinex.RegisteredUser;
import com.talrinex.activities.HomeActivity;
import com.talrinex.controller.TalriNex;
import com.talrinex.services.Api;
import com.talrinex.services.RetrofitClient;

import org.json.JSONObject;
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

/** Home's advisory tab (J7) on the shipped assets and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class PhasalDetailFragmentTest {

    /** Home on its advisory tab for a registered user in Lucknow whose maize was sown days ago. */
    public static HomeActivity home(int days) throws Exception {
        RegisteredUser.make("Lucknow", "Uttar Pradesh");
        String sown = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() - days * 86400000L));
        RegisteredUser.call(api().startNewCropSeason(TalriNex.getSeasonName(), "hi", TalriNex.getAppVersion(), RegisteredUser.id, "0", "0", "1",
                "yes", sown, "", ""));
        RegisteredUser.prefs().edit().remove("SharedPreferences_SelectedCropData").commit();
        TalriNex.getProfileCrop();
        RegisteredUser.await(() -> RegisteredUser.prefs().contains("SharedPreferences_SelectedCropData"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("pageType", "phasal_detail").putExtra("fromLaunch", "Y");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle(2000);
        return home;
    }

    public static Api api() {
        return RetrofitClient.getInstance().getApi();
    }

    /** The user's reward points at the stand-in. */
    public static int points() throws Exception {
        return RegisteredUser.call(api().getProfile(TalriNex.getSeasonName(), "hi", TalriNex.getAppVersion(), "", "", TalriNex.getUserId_2()))
                .getJSONObject("data").getJSONObject("result").getInt("reward_points");
    }

    /** The stand-in's active crops of the user. */
    public static JSONObject profileCrop() throws Exception {
        return RegisteredUser.call(api().getProfileCrop(TalriNex.getSeasonName(), "hi", TalriNex.getAppVersion(), "", "", TalriNex.getUserId_2(), "1", "1"));
    }

    public static void idle(long ms) {
        AppRun.idleUntil(ms, () -> false);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(View root, int list, int item, int id) {
        return text(((RecyclerView) root.findViewById(list)).getChildAt(item), id);
    }

    @Test
    public void showsTheCropWeeksAdviceMovesBetweenWeeksAndSendsTheUnderstoodSwipe() throws Exception {
        View tab = home(15).findViewById(R.id.frame_container_details);

        // Days 14-20 after sowing are crop week 2 (germination), with week 2's advice, chemical
        // and organic management, trade names and the keywords, Lucknow's high-risk one first.
        assertEquals("अंकुरण", text(tab, R.id.tvStageName));
        assertTrue(text(tab, R.id.tvWeekName).startsWith("दूसरा"));
        assertEquals("गोभ में फॉल आर्मीवर्म की जाँच करें।", text(tab, R.id.rcvMyPager, 0, R.id.txtDesc));
        assertTrue(text(tab, R.id.rcvChemicalInfo, 0, R.id.tvManage).startsWith("इमामेक्टिन बेंजोएट"));
        assertTrue(text(tab, R.id.rcvOrganicInfo, 0, R.id.tvManage).startsWith("नीम का तेल"));
        assertEquals("फॉल आर्मीवर्म", text(tab, R.id.rcvSavdhani, 0, R.id.tvName));
        tab.findViewById(R.id.txtChecmicalName).performClick();
        idle(300);
        assertEquals("इमामेक्टिन बेंजोएट 5% एसजी", text(ShadowDialog.getLatestDialog().findViewById(R.id.rcvChemicalName), R.id.rcvChemicalName, 0,
                R.id.tvTechnicalName));
        ShadowDialog.getLatestDialog().dismiss();

        tab.findViewById(R.id.ivWeekPrevious).performClick();
        idle(300);
        assertEquals("अंकुरण के बाद खाली जगह पर दोबारा बीज डालें।", text(tab, R.id.rcvMyPager, 0, R.id.txtDesc));
        tab.findViewById(R.id.ivWeekNext).performClick();
        idle(300);
        assertEquals("गोभ में फॉल आर्मीवर्म की जाँच करें।", text(tab, R.id.rcvMyPager, 0, R.id.txtDesc));

        int before = points();
        View swipe = tab.findViewById(R.id.swipeBtnDisabled);
        long now = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 1}, {MotionEvent.ACTION_MOVE, swipe.getWidth()}, {MotionEvent.ACTION_UP, swipe.getWidth()}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], e[1], 10, 0));
        }
        idle(1000);
        assertEquals("1", profileCrop().getJSONObject("weekly_task_progress").getString("advisory_understand"));
        assertEquals(before + 5, points());
    }

    @Test
    public void aSowingDateSevenDaysBackTurnsTheCropWeekFromSowingToGermination() throws Exception {
        View tab = home(6).findViewById(R.id.frame_container_details);
        assertEquals("बुवाई", text(tab, R.id.tvStageName));
        assertTrue(text(tab, R.id.tvWeekName).startsWith("शून्य"));
        assertEquals("बुवाई से पहले बीज का फफूंदनाशक से उपचार करें।", text(tab, R.id.rcvMyPager, 0, R.id.txtDesc));

        tab.findViewById(R.id.tvChangeSowingDate).performClick();
        idle(300);
        Calendar sown = Calendar.getInstance();
        sown.add(Calendar.DATE, -7);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker))
                .updateDate(sown.get(Calendar.YEAR), sown.get(Calendar.MONTH), sown.get(Calendar.DAY_OF_MONTH));
        ShadowDialog.getLatestDialog().findViewById(R.id.txtEnter).performClick();
        idle(2000);

        assertEquals("अंकुरण", text(tab, R.id.tvStageName));
        assertTrue(text(tab, R.id.tvWeekName).startsWith("पहला"));
        assertEquals("अंकुरण के बाद खाली जगह पर दोबारा बीज डालें।", text(tab, R.id.rcvMyPager, 0, R.id.txtDesc));
    }
}
