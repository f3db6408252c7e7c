/*
 * Follows an asker who opens their own question from the community tab and acts on the expert's
 * answer in PostDetailsActivity: a like, a comment, the answer marked useful, an expert call-back
 * and a report. Each action goes to the backend and rebinds the comment list, so every step waits
 * with until instead of asserting at once. At the end the post is read back through post() to
 * compare likes, comments and the useful flag, and the report is confirmed from BackendStandIn's
 * log.
 */
package com.talrinex.activities;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.backend.BackendStandIn;
import com.talrinex.controller.TalriNex;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A question with the expert's answer, opened from "my questions": like, comment, the answer useful, call-back, report. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class PostDetailsActivityTest {

    @Test
    public void theAskerActsOnTheExpertsAnswer() throws Exception {
        host();
        String me = signIn();
        // ask returns the new post's id, which is used at the end to read the post back.
        String postId = ask(me, "101", "Patte murjha rahe hain");
        HomeActivity home = home("community");
        // The list must hold exactly the one question before its row is tapped.
        until(() -> ((RecyclerView) home.findViewById(R.id.rcvExpertSalah)).getChildCount() == 1);
        tap(((RecyclerView) home.findViewById(R.id.rcvExpertSalah)).getChildAt(0));
        // Tapping the row only records an intent, so PostDetailsActivity is built from it here.
        PostDetailsActivity details = Robolectric.buildActivity(PostDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView comments = details.findViewById(R.id.rvDetails);
        // One row at first: the expert's answer.
        until(() -> comments.getChildCount() == 1);

        tap(details.findViewById(R.id.tvLike));
        // The like's answer binds the list again, with any text in the box as a pending comment.
        until(() -> "1".equals(details.postData.getVote_type()));
        ((EditText) details.findViewById(R.id.edtComment)).setText("Dhanyavaad");
        tap(details.findViewById(R.id.tvSendComment));
        // Two rows once the comment is sent: the answer, then "Dhanyavaad".
        until(() -> comments.getChildCount() == 2);
        // The expert's answer is the first row (looked up at each step: the list is bound again as answers come).
        tap(comments.getChildAt(0).findViewById(R.id.llHaView));
        tap(details.findViewById(R.id.tvExpertCall));
        // Confirms the call-back request in its dialog; the success message is then searched for
        // on screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtDarjKare));
        until(() -> showing(details.getWindow().getDecorView(), details.getString(R.string.str_expert_call_sucess_msg)) != null);
        // A report takes two dialogs: the report choice, then the reasons sheet, confirmed with
        // txtDarjKare.
        tap(comments.getChildAt(0).findViewById(R.id.ivIsReport));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rlReportView));
        Dialog reasons = ShadowDialog.getLatestDialog();
        tap(reasons.findViewById(R.id.txtDarjKare));
        until(() -> BackendStandIn.logged("report").stream().anyMatch(r -> r.get("type").getAsString().equals("comment")));
        // Waits until the backend holds both comments and marks the first one useful, so the reads
        // below see the final state.
        until(() -> post(me, postId).getJSONArray("comments").length() == 2
                && "1".equals(post(me, postId).getJSONArray("comments").getJSONObject(0).getString("is_useful")));
        JSONObject post = post(me, postId);
        assertEquals("1", post.getString("likes"));
        assertEquals("Dhanyavaad", post.getJSONArray("comments").getJSONObject(1).getString("comment_text"));
        // rlYesFView is visible on the answer row once the answer is marked useful.
        assertEquals(View.VISIBLE, comments.getChildAt(0).findViewById(R.id.rlYesFView).getVisibility());
    }
}
