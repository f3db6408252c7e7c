/*
 * Drives StoriesProgressView's segment timers with main-looper time and records each listener call
 * in order. The first test shows each segment running for its own duration. The second checks that
 * skip and reverse report at once, that a pause holds the timer, and that the run ends with a
 * single complete.
 */
package com.talrinex.storyProgress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoriesProgressViewTest {

    /**
     * Filled by the listener set in setUp; JUnit makes a new instance per test, so each test
     * starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    private StoriesProgressView view;

    @Before
    public void setUp() {
        view = new StoriesProgressView(RuntimeEnvironment.getApplication(), null);
        view.setStoriesListener(new StoriesProgressView.StoriesListener() {
            public void onNext() { calls.add("next"); }
            public void onPrev() { calls.add("prev"); }
            public void onComplete() { calls.add("complete"); }
        });
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void eachSegmentRunsForItsOwnDurationThenCompletes() {
        // With 100 and 300 ms there is nothing at 80 and next by 140, since the first segment ends
        // at 100. At 340 there is still only next, because the second segment runs to about 400,
        // and complete comes by 490.
        view.setStoriesCountWithDuration(new int[]{100, 300});
        view.startStories(0);
        idle(80);
        assertEquals(List.of(), calls);
        idle(60);
        assertEquals(List.of("next"), calls);
        idle(200);
        assertEquals(List.of("next"), calls);
        idle(150);
        assertEquals(List.of("next", "complete"), calls);
    }

    @Test
    public void skipReversePauseAndResume() {
        view.setStoriesCount(3);
        view.setStoryDuration(1000);
        view.startStories(1);
        // From segment 1, the first reverse gives prev; the second, at segment 0, adds nothing;
        // the skip then gives next.
        view.reverse();
        view.reverse();
        view.skip();
        assertEquals(List.of("prev", "next"), calls);
        view.pause();
        // Three paused seconds, well past the 1000 ms duration, bring no call.
        idle(3000);
        assertEquals(List.of("prev", "next"), calls);
        view.resume();
        idle(1100);
        view.skip();
        view.skip();
        // The resumed time and two skips add only next and then complete, so the run ends once.
        assertEquals(List.of("prev", "next", "next", "complete"), calls);
    }
}
