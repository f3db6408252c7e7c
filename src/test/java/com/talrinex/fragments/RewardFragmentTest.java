/*
 * Drives the reward tab end to end against the backend: each test gives a user points, opens
 * Home's reward tab once it shows them, taps a pending reward row, then checks the server's
 * points, the stored preference or the earned rewards. credit, rewardTab and tapRow must run in
 * that order. The tab waits for the balance that credit has already pushed into the preferences,
 * and the row tap needs the tab's carousel. The claim tests cover a balance above, equal to and
 * below the 200 points a recharge coupon takes.
 */
package com.talrinex.fragments;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.controller.TalriNex;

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
        // Signs up a new user on each pass until that user's spin result points at a gift card.
        // The result is an index into the spin list, stored as a JSON string inside json_data; for
        // example, profile_contest_result 2 picks the list's third entry. The loop has no bound,
        // so it ends only when the server picks a gift card.
        JSONObject prize;
        do {
            signUp("Lucknow", "Uttar Pradesh", true);
            JSONObject spin = data(api().getContestData(SEASON, "hi", VERSION, id, "d", "1", "0"))
                    .getJSONArray("result").getJSONObject(0);
            prize = new JSONArray(spin.getJSONArray("json_data").getJSONObject(0).getString("spin")).getJSONObject(spin.getInt("profile_contest_result"));
        } while (!prize.getString("type").equals("giftcard"));
        sowAndFetch();
        // credit returns the whole balance after the top-up, not just the 150 added.
        int balance = credit(150);
        HomeActivity home = rewardTab(balance);

        tapRow(home, "jackpot");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSpinPlay));
        // Five seconds of main-looper time let the wheel stop, after which the newest dialog is
        // the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) result.findViewById(R.id.text)).getText().toString().contains(prize.getString("value")));
        idle(1000);
        tap(result.findViewById(R.id.tvRewardMsg));
        // Polls the server until the only earned reward is a gift card with status 2.
        assertTrue(await(() -> {
            JSONArray earned = data(api().getEarnedRewards(SEASON, "hi", VERSION, id, "0"))
                    .getJSONObject("result").getJSONArray("rewards");
            return earned.length() == 1 && earned.getJSONObject(0).getString("type").equals("giftcard") && earned.getJSONObject(0).getString("status").equals("2");
        }));
        assertEquals(balance - 100, points());
    }

    @Test
    public void aClaimTakesItsPointsOffTheBalance() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        // The claim must take exactly 200 both on the server and in the preference the tab reads;
        // a balance of 300 goes to 100.
        int balance = credit(300);
        HomeActivity home = rewardTab(balance);
        tapRow(home, "recharge_coupon");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvRewardMsg));
        assertTrue(await(() -> points() == balance - 200));
        assertTrue(await(() -> prefs().getString("SharedPreferences_REWARD_POINT", "").equals("" + (balance - 200))));
    }

    @Test
    public void aClaimOfTheWholeBalanceIsTaken() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        // Tops up to exactly 200: a user holding 50 points gets 150, so the claim reaches the edge
        // where price equals balance and leaves 0.
        int balance = credit(200 - points());
        HomeActivity home = rewardTab(balance);
        tapRow(home, "recharge_coupon");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvRewardMsg));
        assertTrue(await(() -> points() == 0));
    }

    @Test
    public void aClaimBeyondTheBalanceIsRefused() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        int balance = credit(0);
        HomeActivity home = rewardTab(balance);
        // A refusal shows as no new dialog: the latest dialog stays the same object, and the
        // points do not change.
        Dialog before = ShadowDialog.getLatestDialog();
        tapRow(home, "recharge_coupon");
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(balance, points());
    }

    /** The stand-in credits points; the app learns the balance from the profile. */
    static int credit(int points) throws Exception {
        // The balance is read back from the server afterwards, so it includes points held before
        // the credit.
        call(api().creditRewardPoint("hi", VERSION, id, "" + points, ""));
        int balance = points();
        // getProfile makes the app fetch the profile, and the wait lasts until the stored balance
        // matches the server's.
        TalriNex.getProfile();
        await(() -> prefs().getString("SharedPreferences_REWARD_POINT", "").equals("" + balance));
        return balance;
    }

    /** Home's reward tab, once it shows the balance. */
    static HomeActivity rewardTab(int balance) throws Exception {
        HomeActivity home = home();
        // Taps whatever view in the window shows the reward label; the tab's fragment is then
        // found under tag 2.
        tap(home.getWindow().getDecorView(), home.getString(R.string.str_reward));
        TextView shown = ((RewardFragment) home.getSupportFragmentManager().findFragmentByTag("2")).tvRewardPoint;
        assertTrue(await(() -> shown.getText().toString().equals("" + balance)));
        return home;
    }

    /** A person's tap on the pending reward row of the type the stand-in lists, once the turning carousel rests on it. */
    static void tapRow(HomeActivity home, String type) throws Exception {
        JSONArray pending = data(api().getPendingRewards(SEASON, "hi", VERSION, id, "0")).getJSONArray("result");
        String title = "";
        // Keeps the title of the last pending reward of the type. With none, it stays empty, no
        // row matches and the wait fails.
        for (int i = 0; i < pending.length(); i++) {
            title = pending.getJSONObject(i).getString("type").equals(type) ? pending.getJSONObject(i).getString("title") : title;
        }
        String wanted = title;
        // A one-slot array carries the match out of the lambda, which may only capture effectively
        // final locals.
        View[] found = new View[1];
        assertTrue(await(60000, () -> {
            RecyclerView list = home.findViewById(R.id.rcvPendingReward);
            // Reset on each poll, so a row seen earlier but since scrolled away does not count.
            found[0] = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // A row counts only at the list's left edge, where the carousel rests; the view to
                // tap is its llRewardView.
                found[0] = row.getLeft() == 0 && wanted.contentEquals(((TextView) row.findViewById(R.id.tvTitle)).getText()) ? row.findViewById(R.id.llRewardView) : found[0];
            }
            // Polls for up to 60 seconds and succeeds only once the list has stopped scrolling
            // with the row in place.
            return found[0] != null && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
        }));
        tap(found[0]);
    }
}
