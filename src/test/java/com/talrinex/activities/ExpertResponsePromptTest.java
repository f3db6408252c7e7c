package com.talrinex.activities;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talrinex.R;
import com.talrinex.controller.TalriNex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home's prompts about expert answers: an unread one opens the post; a read one asks "useful?", and "no" asks for a call-back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class ExpertResponsePromptTest {

    @Test
    public void homeShowsTheAnswerThenAsksAboutIt() throws Exception {
        host();
        String me = signIn();
        String readElsewhere = ask(me, "101", "Tana gal raha hai");
        // read on the web, with no feedback given
        call(api().viewExpertResponse(SEASON, "hi", VERSION, "web", "", readElsewhere, me));
        String unread = ask(me, "102", "Patton mein chhed");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        until(() -> dialogWith(R.id.llSujavDekhe) != null);
        press(dialogWith(R.id.llSujavDekhe).findViewById(R.id.llSujavDekhe));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(unread, open.getStringExtra("post_id"));
        Robolectric.buildActivity(PostDetailsActivity.class, open).setup();
        until(() -> data(api().checkForUpdate(SEASON, "hi", VERSION, me, ""))
                .getJSONArray("pending_expert_response").length() == 0);

        HomeActivity next = Robolectric.buildActivity(HomeActivity.class).setup().get();
        until(() -> dialogWith(R.id.llNaView) != null);
        press(dialogWith(R.id.llNaView).findViewById(R.id.llNaView));
        press(dialogWith(R.id.tvOptMsg1).findViewById(R.id.tvOptMsg1));
        until(() -> showing(next.getWindow().getDecorView(), next.getString(R.string.str_expert_call_sucess_msg)) != null);
        assertEquals("0", post(me, readElsewhere).getJSONArray("comments").getJSONObject(0).getString("is_useful"));
    }
}
