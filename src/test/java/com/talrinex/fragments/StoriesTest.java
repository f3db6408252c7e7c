package com.talrinex.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talrinex.R;
import com.talrinex.RegisteredUser;
import com.talrinex.activities.HomeActivity;
import com.talrinex.activities.PostQuestionActivity;
import com.talrinex.controller.TalriNex;
import com.talrinex.services.RetrofitClient;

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
        RegisteredUser.make("Lucknow", "Uttar Pradesh");
        HomeActivity home = RegisteredUser.home();
        RegisteredUser.await(() -> home.findViewById(R.id.llStoryView).hasOnClickListeners());
        RegisteredUser.tap(home.findViewById(R.id.llStoryView));
        RegisteredUser.await(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") instanceof VideoStorysFragment);
        View story = home.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        TextView title = story.findViewById(R.id.tvSubTitle);
        assertTrue(RegisteredUser.await(() -> title.length() > 0));
        String first = title.getText().toString();

        // The first story's card runs out (5 s) and the quiz story follows; its card (10 s) ends on the question.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(!first.contentEquals(title.getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.VISIBLE, story.findViewById(R.id.cardQuestion).getVisibility());
        int before = points();
        RegisteredUser.tap(story.findViewById(R.id.tvOne)); // the right option in the stand-in's media.json
        assertTrue(RegisteredUser.await(() -> points() > before));

        // The next story's redirect card opens the page its action_param names.
        RegisteredUser.tap(story.findViewById(R.id.skip));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        RegisteredUser.tap(story.findViewById(R.id.cardRedirect));
        assertEquals(PostQuestionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    static int points() throws Exception {
        return RegisteredUser.call(RetrofitClient.getInstance().getApi().getProfile(TalriNex.getSeasonName(), "hi", TalriNex.getAppVersion(), "d", "",
                RegisteredUser.id)).getJSONObject("data").getJSONArray("profile").getJSONObject(0).getInt("reward_points");
    }
}
