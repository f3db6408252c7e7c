/*
 * Tests home's prompts about expert answers against the backend. The user asks three questions,
 * and two of the answers are marked as viewed through the web API. Home first offers the unread
 * answer, whose post is opened until no responses are pending. answerAtStart() then rebuilds home
 * twice so the "useful?" sheet comes up each time, once answered yes and once no, and the
 * comments' is_useful flags are checked.
 */
package com.talrinex.activities;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talrinex.R;
import com.talrinex.controller.TalriNex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Home's prompts about expert answers: an unread one opens the post; a read one asks "useful?", and "yes" or "no" (with a call-back) ends on the thanks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class ExpertResponsePromptTest {

    /** Home started again; its sheet about a read answer answered through the view id, then the thanks shown. */
    static void answerAtStart(int choice) throws Exception {
        // A fresh HomeActivity is built on each call because the sheet is offered when home
        // starts.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        until(() -> dialogWith(R.id.llNaView) != null);
        // choice is a view id inside the sheet: llHaView for yes and llNaView for no.
        tap(dialogWith(R.id.llNaView).findViewById(choice));
        if (choice == R.id.llNaView) {
            // A no leads to a second dialog; its first option is tapped, and the test waits for
            // the call-back success message on home before going on.
            tap(dialogWith(R.id.tvOptMsg1).findViewById(R.id.tvOptMsg1));
            until(() -> showing(home.getWindow().getDecorView(), home.getString(R.string.str_expert_call_sucess_msg)) != null);
        }
        // Both paths must end with the thanks text in the most recent dialog.
        assertTrue(showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.str_thank_for_giving_responce)).isShown());
    }

    @Test
    public void homeShowsTheAnswerThenAsksAboutIt() throws Exception {
        host();
        String me = signIn();
        String useful = ask(me, "101", "Tana gal raha hai"), notUseful = ask(me, "103", "Patte peele");
        // read on the web, with no feedback given
        for (String read : new String[]{useful, notUseful}) {
            // Viewing through the "web" source marks these two answers as read without giving any
            // feedback.
            call(api().viewExpertResponse(SEASON, "hi", VERSION, "web", "", read, me));
        }
        // The unread question is asked only after the other two were viewed, so it stays unread.
        String unread = ask(me, "102", "Patton mein chhed");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        until(() -> dialogWith(R.id.llSujavDekhe) != null);
        tap(dialogWith(R.id.llSujavDekhe).findViewById(R.id.llSujavDekhe));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(unread, open.getStringExtra("post_id"));
        Robolectric.buildActivity(PostDetailsActivity.class, open).setup();
        // Polls checkForUpdate until the pending list is empty, so the later starts of home ask
        // only about the read answers.
        until(() -> data(api().checkForUpdate(SEASON, "hi", VERSION, me, ""))
                .getJSONArray("pending_expert_response").length() == 0);

        // The yes call must run before the no call, because the assertions expect the useful post
        // to be marked "1" and notUseful to be marked "0".
        answerAtStart(R.id.llHaView);
        answerAtStart(R.id.llNaView);
        // The no answer is polled because it is saved after the thanks appear.
        until(() -> "0".equals(post(me, notUseful).getJSONArray("comments").getJSONObject(0).getString("is_useful")));
        assertEquals("1", post(me, useful).getJSONArray("comments").getJSONObject(0).getString("is_useful"));
    }
}
