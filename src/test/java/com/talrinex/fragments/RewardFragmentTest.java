package com.talrinex.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.AppRun;
import com.talrinex.R;
import com.talrinex.RegisteredUser;
import com.talrinex.activities.HomeActivity;
import com.talrinex.controller.TalriNex;
import com.talrinex.services.Api;
import com.talrinex.services.RetrofitClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Rewards on the reward tab: the spin wheel, claims with points and the balance they need. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class RewardFragmentTest {

    @Test
    public void theWheelLandsOnTheServersPrizeWhichIsRecorded() throws Exception {
        JSONObject prize;
        do {
            RegisteredUser.make("Lucknow", "Uttar Pradesh");
            JSONObject spin = data(api().getContestData(TalriNex.getSeasonName(), "hi", TalriNex.getAppVersion(), RegisteredUser.id, "d", "1", "0"))
                    .getJSONArray("result").getJSONObject(0);
            prize = new JSONArray(spin.getJSONArray("json_data").getJSONObject(0).getString("spin")).getJSONObject(spin.getInt("profile_contest_result"));
        } while (!prize.getString("type").equals("giftcard"));
        int balance = credit(150);
        HomeActivity home = rewardTab();
        TextView shown = home.findViewById(R.id.tvRewardPoint);
        assertTrue(RegisteredUser.await(() -> shown.getText().toString().equals("" + balance)));

        RegisteredUser.tap(row(home, "jackpot"));
        RegisteredUser.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSpinPlay));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) result.findViewById(R.id.text)).getText().toString().contains(prize.getString("value")));
        RegisteredUser.await(() -> false);
        RegisteredUser.tap(result.findViewById(R.id.tvRewardMsg));
        assertTrue(RegisteredUser.await(() -> {
            JSONArray earned = data(api().getEarnedRewards(TalriNex.getSeasonName(), "hi", TalriNex.getAppVersion(), RegisteredUser.id, "0"))
                    .getJSONObject("result").getJSONArray("rewards");
            return earned.length() == 1 && earned.getJSONObject(0).getString("type").equals("giftcard") && earned.getJSONObject(0).getString("status").equals("2");
        }));
        assertEquals(balance - 100, StoriesTest.points());
    }

    @Test
    public void aClaimTakesItsPointsOffTheBalance() throws Exception {
        RegisteredUser.make("Lucknow", "Uttar Pradesh");
        int balance = credit(300);
        HomeActivity home = rewardTab();
        RegisteredUser.tap(row(home, "recharge_coupon"));
        RegisteredUser.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvRewardMsg));
        assertTrue(RegisteredUser.await(() -> StoriesTest.points() == balance - 200));
        assertTrue(RegisteredUser.await(() -> RegisteredUser.prefs().getString("SharedPreferences_REWARD_POINT", "").equals("" + (balance - 200))));
    }

    @Test
    public void aClaimBeyondTheBalanceIsRefused() throws Exception {
        RegisteredUser.make("Lucknow", "Uttar Pradesh");
        int balance = credit(0);
        HomeActivity home = rewardTab();
        View recharge = row(home, "recharge_coupon");
        Dialog before = ShadowDialog.getLatestDialog();
        RegisteredUser.tap(recharge);
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(balance, StoriesTest.points());
    }

    static Api api() {
        return RetrofitClient.getInstance().getApi();
    }

    static JSONObject data(retrofit2.Call<okhttp3.ResponseBody> call) throws Exception {
        return RegisteredUser.call(call).getJSONObject("data");
    }

    /** The stand-in credits points; the app learns the balance from the profile. */
    static int credit(int points) throws Exception {
        RegisteredUser.call(api().creditRewardPoint("hi", TalriNex.getAppVersion(), RegisteredUser.id, "" + points, ""));
        int balance = StoriesTest.points();
        TalriNex.getProfile();
        RegisteredUser.await(() -> RegisteredUser.prefs().getString("SharedPreferences_REWARD_POINT", "").equals("" + balance));
        return balance;
    }

    static HomeActivity rewardTab() throws Exception {
        HomeActivity home = RegisteredUser.home();
        AppRun.tap(home.getWindow().getDecorView(), home.getString(R.string.str_reward));
        return home;
    }

    /** The pending reward row of the type the stand-in lists, scrolled into view. */
    static View row(HomeActivity home, String type) throws Exception {
        JSONArray pending = data(api().getPendingRewards(TalriNex.getSeasonName(), "hi", TalriNex.getAppVersion(), RegisteredUser.id, "0")).getJSONArray("result");
        String title = "";
        for (int i = 0; i < pending.length(); i++) {
            title = pending.getJSONObject(i).getString("type").equals(type) ? pending.getJSONObject(i).getString("title") : title;
        }
        String wanted = title;
        View[] found = new View[1];
        RegisteredUser.await(() -> {
            RecyclerView list = home.findViewById(R.id.rcvPendingReward);
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
                found[0] = h != null && wanted.contentEquals(((TextView) h.itemView.findViewById(R.id.tvTitle)).getText()) ? h.itemView.findViewById(R.id.llRewardView) : null;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
