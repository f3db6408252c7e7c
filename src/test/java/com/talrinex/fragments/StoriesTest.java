/*
 * Opens the dashboard's story ring and steps through the server's stories by advancing main-looper
 * time. The quiz story must end on its question, and a right answer must raise the user's points
 * on the server. The redirect card that follows must start PostQuestionActivity. The second test
 * closes a story and checks that reopening the ring lands on the same one. openRing is the shared
 * entry: it waits for the ring to take taps, taps it and returns the story fragment's view once a
 * title shows.
 */
package com.talrinex.fragments;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.activities.PostQuestionActivity;
import com.talrinex.controller.TalriNex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Stories: the dashboard's story ring plays the server's stories card by card, takes a quiz answer and follows a redirect. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class StoriesTest {

    @Test
    public void theRingsStoriesAdvanceTakeTheQuizAnswerAndRedirect() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        HomeActivity home = home();
        // The first opening shows the sheet under the tag dialog; a reopening uses story.
        View story = openRing(home, "dialog");
        TextView title = story.findViewById(R.id.tvSubTitle);
        String first = title.getText().toString();

        // The first story's card runs out (5 s) and the quiz story follows; its card (10 s) ends on the question.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Comparing titles shows the sheet moved on without depending on either story's text.
        assertTrue(!first.contentEquals(title.getText()));
        // Eleven seconds cover the quiz card's ten, leaving the question card visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.VISIBLE, story.findViewById(R.id.cardQuestion).getVisibility());
        int before = points();
        tap(story.findViewById(R.id.tvOne)); // the right option in the stand-in's media.json
        // Points were read from the server before the answer, and await polls until they rise.
        assertTrue(await(() -> points() > before));

        // The next story's redirect card opens the page its action_param names.
        tap(story.findViewById(R.id.skip));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        tap(story.findViewById(R.id.cardRedirect));
        assertEquals(PostQuestionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRingReopensOnTheStoryLeftOpen() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        HomeActivity home = home();
        View story = openRing(home, "dialog");
        String first = text(story, R.id.tvSubTitle);
        tap(story.findViewById(R.id.ivClose));

        // The reopened sheet must show the title seen before closing.
        assertEquals(first, text(openRing(home, "story"), R.id.tvSubTitle));
    }

    /** A person's tap on the dashboard's story ring; the story sheet, shown under tag, once its title shows. */
    static View openRing(HomeActivity home, String tag) throws Exception {
        // The ring reacts only once it has a click listener, so an earlier tap would do nothing.
        await(() -> home.findViewById(R.id.llStoryView).hasOnClickListeners());
        tap(home.findViewById(R.id.llStoryView));
        // Waits until the fragment under the tag is a VideoStorysFragment; a non-empty title then
        // marks the sheet as filled.
        await(() -> home.getSupportFragmentManager().findFragmentByTag(tag) instanceof VideoStorysFragment);
        View story = home.getSupportFragmentManager().findFragmentByTag(tag).getView();
        assertTrue(await(() -> ((TextView) story.findViewById(R.id.tvSubTitle)).length() > 0));
        return story;
    }
}
