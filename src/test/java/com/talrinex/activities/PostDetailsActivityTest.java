package com.talrinex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.Stand;
import com.talrinex.controller.TalriNex;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A question with the expert's answer, opened from "my questions": like, comment, useful, call-back, report, visibility. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class PostDetailsActivityTest {

    @Test
    public void theAskerActsOnTheExpertsAnswer() throws Exception {
        Stand stand = new Stand();
        String me = stand.signIn();
        String postId = stand.ask(me, "101", "Patte murjha rahe hain");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("pageType", "community")).setup().get();
        Stand.until(() -> ((RecyclerView) home.findViewById(R.id.rcvExpertSalah)).getChildCount() == 1);
        Stand.tap(((RecyclerView) home.findViewById(R.id.rcvExpertSalah)).getChildAt(0));
        PostDetailsActivity details = Robolectric.buildActivity(PostDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView comments = details.findViewById(R.id.rvDetails);
        Stand.until(() -> comments.getChildCount() == 1);

        Stand.tap(details.findViewById(R.id.tvLike));
        ((EditText) details.findViewById(R.id.edtComment)).setText("Dhanyavaad");
        Stand.tap(details.findViewById(R.id.tvSendComment));
        Stand.until(() -> comments.getChildCount() == 2);
        View answer = comments.getChildAt(0);
        Stand.tap(answer.findViewById(R.id.llHaView));
        Stand.tap(details.findViewById(R.id.tvExpertCall));
        Stand.tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtDarjKare));
        Stand.until(() -> Stand.shows(details.getWindow().getDecorView(), details.getString(R.string.str_expert_call_sucess_msg)));
        Stand.tap(answer.findViewById(R.id.ivIsReport));
        Stand.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rlReportView));
        Dialog reasons = ShadowDialog.getLatestDialog();
        Stand.tap(reasons.findViewById(R.id.txtDarjKare));
        Stand.until(() -> Stand.shows(details.getWindow().getDecorView(), details.getString(R.string.str_report_darj)));
        Stand.tap(details.findViewById(R.id.txtNo));

        Stand.until(() -> !stand.posts(stand.newUser()).toString().contains("\"post_id\":\"" + postId + "\""));
        JSONObject post = stand.post(me, postId);
        assertEquals("1", post.getString("likes"));
        assertEquals("Dhanyavaad", post.getJSONArray("comments").getJSONObject(1).getString("comment_text"));
        assertEquals("1", post.getJSONArray("comments").getJSONObject(0).getString("is_useful"));
        assertEquals(View.VISIBLE, answer.findViewById(R.id.rlYesFView).getVisibility());
        assertFalse(details.findViewById(R.id.llMoreExpHelp).isShown());
    }
}
