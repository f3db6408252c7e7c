/*
 * Registers a friend with the user's referral code, opens the share tab, and checks the invite
 * count and each share button's intent. The friend must be registered before Home opens, and the
 * test waits for the stored count to read 1 before opening the tab. Each share call taps a button
 * and pops the activity it started, so successive calls see each button's own intent.
 */
package com.talrinex.fragments;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.controller.TalriNex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The share tab: WhatsApp, SMS and Facebook shares carry the referral text, and the count of people who joined by it shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class ShareFragmentTest {
    /**
     * Set by the test before share runs, since share reads it.
     */
    private HomeActivity home;

    /**
     * Waits until the tap has started an activity, then consumes it, so the next call sees only
     * the next start.
     */
    private Intent share(int button) throws Exception {
        tap(home.findViewById(button));
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void sharesCarryTheReferralTextAndTheInviteCountShows() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        // A friend joins with this user's referral code.
        call(api().register(SEASON, "hi", VERSION, "friend", "",
                "Mohan", "", "7" + (100000000 + System.nanoTime() % 800000000), "hi", "Lucknow", "Uttar Pradesh", "India", "", "", "", "", "",
                "[]", "TN" + id, "whatsapp", "wifi"));
        home = home();
        await(() -> prefs().getString("SharedPreference_invite_people_count", "").equals("1"));
        assertTrue(tap(home.getWindow().getDecorView(), home.getString(R.string.str_share)));
        await(() -> home.findViewById(R.id.tvInviteCount) != null);
        assertEquals("1", ((TextView) home.findViewById(R.id.tvInviteCount)).getText().toString());
        String referral = TalriNex.getReferralText(home);

        Intent whatsApp = share(R.id.tvShareWhatapp);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(referral, whatsApp.getStringExtra(Intent.EXTRA_TEXT));
        // The SMS button puts the same text under sms_body.
        assertEquals(referral, share(R.id.tvShareCopy).getStringExtra("sms_body"));
        // Facebook's share dialog, its feed page given the referral text (the page itself needs facebook.com, out of this host's reach).
        Intent facebook = share(R.id.tvSharefacebook);
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        assertEquals(referral, facebook.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params").getString("hashtag"));
        // The general share area opens a chooser instead of naming one app.
        assertEquals(Intent.ACTION_CHOOSER, share(R.id.llShareView).getAction());
    }
}
