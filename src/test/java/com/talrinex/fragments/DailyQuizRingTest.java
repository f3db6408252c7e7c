/*
 * Checks the dashboard's quiz ring and QuizFragment's rule of one answer a day. top() draws the
 * ring off screen at 100 x 100 and samples a pixel near its top edge, so the ring's state is read
 * as a colour: the active colour before the quiz is answered and a different one after it is
 * closed. answer() fetches the day's quiz, takes its answer index and taps the matching one of the
 * four options in the fragment tagged "dialog"; the first test uses it from Home, the second from
 * a bare FragmentActivity.
 */
package com.talrinex.fragments;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.controller.TalriNex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Daily quiz from the dashboard's quiz ring: answered, the points given, the ring emptied; one answer a day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyQuizRingTest {

    @Test
    public void theRingsQuizIsAnsweredAndTheRingEmpties() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        HomeActivity home = home();
        // The ring can be tapped only once the dashboard has set its click listener.
        await(() -> home.findViewById(R.id.llQuizView).hasOnClickListeners());
        int active = ContextCompat.getColor(home, R.color.views_active);
        // Before any answer the top of the ring is drawn in the active colour.
        assertEquals(active, top(home.findViewById(R.id.quizProgress)));

        // Points are read before the quiz opens, so a rise shows the right answer was credited.
        int before = points();
        tap(home.findViewById(R.id.llQuizView));
        QuizFragment quiz = answer(home);
        assertTrue(await(() -> points() > before));
        tap(quiz.getView().findViewById(R.id.ivClose));
        // After the quiz closes the ring is drawn again, and its top must no longer use the active
        // colour.
        assertTrue(await(() -> top(home.findViewById(R.id.quizProgress)) != active));
    }

    @Test
    public void aSecondQuizOnTheSameDayIsNotOffered() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The first quiz uses tag "dialog" because answer() looks it up by that tag; the second
        // uses "again" so the two fragments don't share a tag.
        QuizFragment.newInstance("1").show(activity.getSupportFragmentManager(), "dialog");
        answer(activity);

        QuizFragment again = QuizFragment.newInstance("1");
        again.show(activity.getSupportFragmentManager(), "again");
        String done = activity.getString(R.string.str_quiz_done_today);
        // The second quiz must show the done-today message in tvResult instead of a question.
        assertTrue(await(() -> done.equals(text(again.getView(), R.id.tvResult))));
        // One more second passes so that later setup runs before the check that the first option
        // stays hidden.
        idle(1000);
        assertEquals(View.GONE, again.getView().findViewById(R.id.tvOne).getVisibility());
    }

    /** Taps the right answer of the quiz shown with tag "dialog" (the option at the question's answer index). */
    static QuizFragment answer(FragmentActivity host) throws Exception {
        // answer is a 0-based index into tvOne to tvFour; an answer of 2, for example, taps
        // tvThree.
        int right = call(api().getDailyQuiz(SEASON, "hi", VERSION,
                id, "1")).getJSONObject("data").getJSONArray("result").getJSONObject(0).getInt("answer");
        await(() -> host.getSupportFragmentManager().findFragmentByTag("dialog") instanceof QuizFragment);
        QuizFragment quiz = (QuizFragment) host.getSupportFragmentManager().findFragmentByTag("dialog");
        View option = quiz.getView().findViewById(new int[]{R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour}[right]);
        // The option is tapped only once it is visible, after the question has loaded.
        assertTrue(await(() -> option.getVisibility() == View.VISIBLE));
        tap(option);
        return quiz;
    }

    /** The colour at the top of the ring drawn 100 px wide. */
    static int top(View ring) {
        // Exact 100 x 100 measure and layout give the ring a known size before it is drawn into a
        // bitmap of that size.
        ring.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        ring.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap));
        // (50, 2) is the horizontal centre, two pixels below the top edge, where the ring's arc
        // starts on a 100 px drawing.
        return bitmap.getPixel(50, 2);
    }
}
