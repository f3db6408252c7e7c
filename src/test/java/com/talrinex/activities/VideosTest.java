/*
 * Follows the video screens. Tapping a tile in the best-practice list starts the player with that
 * tile's videos, and the link on a keyword's detail screen starts the player with suggestions.
 * Each player is built from the intent its screen recorded as started. player() searches the view
 * tree for the YouTube WebView so the page it was given can be checked.
 */
package com.talrinex.activities;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;
import com.talrinex.R;
import com.talrinex.controller.TalriNex;
import com.talrinex.verticalViewPager.VerticalViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Videos: the best-practice grid from getYTContent, a tile's videos in the player, and the
 * suggestions (getYTSugesstions) a keyword's screen opens. Playback stops at the YouTube IFrame
 * page: the host's WebView runs no JavaScript, so the player never reports ready.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class VideosTest {
    /**
     * Depth-first search for the first WebViewYouTubePlayer under v; returns null while none is
     * attached yet, which the waits use as their condition.
     */
    private static WebView player(View v) {
        if (v instanceof WebViewYouTubePlayer) {
            return (WebView) v;
        }
        // The instanceof test sits in the loop condition, so a leaf view skips the loop and falls
        // through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = player(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    @Test
    public void aTileOfTheListOpensItsVideosInThePlayer() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        BestPractiseActivity list = Robolectric.buildActivity(BestPractiseActivity.class).setup().get();
        RecyclerView tiles = list.findViewById(R.id.rcvBestPractise);
        // Tiles are bound asynchronously; two children means the list has loaded.
        assertTrue(await(() -> tiles.getChildCount() == 2));
        assertEquals("बुवाई", ((android.widget.TextView) tiles.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        tap(tiles.getChildAt(0));

        // Robolectric does not start the next activity itself, so the player is built from the
        // intent the list screen recorded.
        VideoPlayerActivity p = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(await(() -> player(p.getWindow().getDecorView()) != null));
        p.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The wait passes once the player's WebView has been handed HTML with a base URL, after
        // the connectivity broadcast above.
        await(() -> shadowOf(player(p.getWindow().getDecorView())).getLastLoadDataWithBaseURL() != null);
        assertEquals(1, ((VerticalViewPager) p.findViewById(R.id.viewPager)).getAdapter().getCount());
        // tvSubTitle is a static field of VideoPlayerActivity, so it is read through the class,
        // not the instance.
        assertEquals("सही दूरी पर बुवाई", VideoPlayerActivity.tvSubTitle.getText().toString());
        assertEquals("https://www.youtube.com", shadowOf(player(p.getWindow().getDecorView())).getLastLoadDataWithBaseURL().baseUrl);
    }

    @Test
    public void theKeywordScreensVideosAreTheSuggestionsForItsKeyword() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        // keyword_id "101" selects the keyword whose suggestions the player receives.
        SavdhaniDetailsActivity keyword = Robolectric.buildActivity(SavdhaniDetailsActivity.class, new Intent().putExtra("keyword_id", "101")).setup().get();
        tap(keyword.findViewById(R.id.tvOrDekhe));
        VideoPlayerActivity p = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(keyword).getNextStartedActivity()).setup().get();
        VerticalViewPager pager = p.findViewById(R.id.viewPager);
        // The pager's adapter and the static subtitle are both filled asynchronously, so both are
        // waited for before reading.
        assertTrue(await(() -> pager.getAdapter() != null && VideoPlayerActivity.tvSubTitle.length() > 0));
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("फॉल आर्मीवर्म की पहचान", VideoPlayerActivity.tvSubTitle.getText().toString());
    }
}
