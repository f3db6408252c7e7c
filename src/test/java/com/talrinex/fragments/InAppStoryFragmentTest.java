/*
 * With the account from make, tapping the dashboard's farmer-story ring must open
 * InAppNewStoryFragment at the step the test name describes, a sown crop whose advisory is unread,
 * shown by its title text. Home is built directly with the pageType and fromLaunch extras, after
 * the main looper's clock has run two seconds past its start. The test then waits for the ring's
 * click listener, taps it, and waits for the fragment by its tag before reading the title.
 */
package com.talrinex.fragments;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.controller.TalriNex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The dashboard's farmer-story ring opens the in-app story of the user's next step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class InAppStoryFragmentTest {

    @Test
    public void aSownCropWithItsAdvisoryUnreadShowsTheAdvisoryStep() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        // The dashboard skips its reload within a second of the clock's start (its double-tap guard).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("pageType", "salah").putExtra("fromLaunch", "Y")).setup().get();
        // A tap before the listener is set would do nothing, so the test waits for it.
        await(() -> home.findViewById(R.id.llKisanView).hasOnClickListeners());
        tap(home.findViewById(R.id.llKisanView));
        await(() -> home.getSupportFragmentManager().findFragmentByTag("InAppNewStoryFragment") != null);
        InAppNewStoryFragment story = (InAppNewStoryFragment) home.getSupportFragmentManager().findFragmentByTag("InAppNewStoryFragment");
        // The exact title text is compared, so any change to that string resource breaks the test.
        assertEquals("इस सप्ताह की सलाह देखें", ((TextView) story.getView().findViewById(R.id.tvViewTitle)).getText().toString());
    }
}
