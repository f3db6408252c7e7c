/*
 * Runs HomeActivity's community tab in Robolectric against the AppRun backend helpers. Another
 * user posts questions, the signed-in user opens the tab, and the tests act on rows of
 * rcvCommunity. The tests then read the outcome back through post and surveys, not only from the
 * screen. openCommunityTab sets me, postId, list and home, which comment and the tests read, so it
 * runs first except in the problem test, which sets home itself. The offline test also checks that
 * a comment waits in offlineCommentDao until runJobs sends it.
 */
package com.talrinex.fragments;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.activities.PostQuestionActivity;
import com.talrinex.controller.AudioRecorderDialog;
import com.talrinex.controller.Functions;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.controller.TalriNex;
import com.talrinex.database.AppDatabase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The community tab (Home tab 1): a like, a voice comment and a survey answer reach the stand-in; a problem opens its question. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class CommunityFragmentTest {
    /**
     * postId keeps the last question asked, which the tests expect as row 0, the newest.
     */
    String me, postId;
    RecyclerView list;
    HomeActivity home;

    /** posts questions by another farmer, then opens Home's community tab on its community list */
    void openCommunityTab(int posts) throws Exception {
        host();
        String asker = newUser();
        for (int i = 0; i < posts; i++) {
            postId = ask(asker, "0", "patti peeli " + i);
        }
        me = signIn();
        home = home("community");
        until(() -> home.findViewById(R.id.communityTab) != null);
        tap(home.findViewById(R.id.communityTab));
        list = home.findViewById(R.id.rcvCommunity);
        // getChildCount only counts rows laid out on screen, so the wait is capped at 4. For
        // example, 7 posts wait for 4 rows and 1 post waits for 1.
        until(() -> list.getChildCount() >= Math.min(posts, 4));
    }

    /** The survey questions the user has not answered. */
    static JSONObject surveys(String userId) throws Exception {
        // The tests check this object with has("1") and has("2") to see which questions are still
        // unanswered.
        return data(api().getSurveyQuestions(SEASON, "hi", VERSION, "device", "", userId)).getJSONObject("result");
    }

    /** Comments on the newest post, the first row, with a voice note when asked; gives the comment sheet. */
    Dialog comment(String text, boolean voice) throws Exception {
        // Child 0 is the newest post, the one postId names.
        tap(list.getChildAt(0).findViewById(R.id.tvCommentCount));
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (voice) {
            tap(sheet.findViewById(R.id.ivVoiceRecorder));
            AudioRecorderDialog recorder = (AudioRecorderDialog) home.getSupportFragmentManager().findFragmentByTag("AudioRecorderDialog");
            tap(recorder.getView().findViewById(R.id.tvStop));
            // Robolectric's MediaRecorder writes no file; a phone's would be there.
            Files.write(Paths.get(((CommunityFragment) home.getSupportFragmentManager().findFragmentByTag("1")).filePath), "voice".getBytes());
        }
        ((EditText) sheet.findViewById(R.id.edtComment)).setText(text);
        // The sheet is returned open so callers can read its comment list or dismiss it.
        tap(sheet.findViewById(R.id.tvSendComment));
        return sheet;
    }

    @Test
    public void likeCommentAndSurvey() throws Exception {
        openCommunityTab(7);
        // The first name is set before commenting because the sheet shows the writer's name beside
        // the comment.
        prefs().edit().putString("SharedPreference_First_Name", "Ramesh").commit();
        tap(list.getChildAt(0).findViewById(R.id.tvLike));
        // likes is read as a string, so it is compared with "1".
        until(() -> "1".equals(post(me, postId).getString("likes")));
        Dialog sheet = comment("Mere khet mein bhi", true);
        // After the expert's answer.
        until(() -> post(me, postId).getJSONArray("comments").length() == 2);
        // Index 1 is the user's comment, after the expert's answer at 0. Its recording_key is a
        // JSON array in a string, holding one entry for the voice note.
        assertEquals(1, new JSONArray(post(me, postId).getJSONArray("comments").getJSONObject(1).getString("recording_key")).length());
        // The sheet lists the comment just sent at the top, then the expert's answer, each under its writer.
        RecyclerView comments = sheet.findViewById(R.id.rvDetails);
        until(() -> comments.getChildCount() == 2);
        // The expected text passes the stored answer through Functions.fromHtml, as the row
        // renders it.
        String answer = post(me, postId).getJSONArray("comments").getJSONObject(0).getString("comment_text");
        assertEquals(Arrays.asList("Ramesh: Mere khet mein bhi", "विशेषज्ञ: " + Functions.fromHtml(answer)), Arrays.asList(
                text(comments.getChildAt(0), R.id.tvName) + ": " + text(comments.getChildAt(0), R.id.tvComment),
                text(comments.getChildAt(1), R.id.tvName) + ": " + text(comments.getChildAt(1), R.id.tvComment)));

        // Home again, on the community list with its stored page shown at once: the survey questions come after it.
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).surveyQuestionsDao().nukeTable();
        home = home("community");
        list = home.findViewById(R.id.rcvCommunity);
        // Waits until row 3 holds the survey card, after the three newest posts.
        until(() -> list.getChildCount() > 3 && list.getChildAt(3).findViewById(R.id.surveyCardView) != null);
        // The card goes between the posts, each post shown once, newest first.
        List<String> rows = new ArrayList<>();
        // Seven posts and one card make 8 positions. Each position is scrolled to and idled first,
        // because findViewHolderForAdapterPosition has no holder for a row not laid out.
        for (int i = 0; i < 8; i++) {
            list.scrollToPosition(i);
            idle(100);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(row.findViewById(R.id.surveyCardView) != null ? "survey" : text(row, R.id.txtQuestionRelated));
        }
        assertEquals(Arrays.asList("patti peeli 6", "patti peeli 5", "patti peeli 4", "survey",
                "patti peeli 3", "patti peeli 2", "patti peeli 1", "patti peeli 0"), rows);
        // Back at the top, child 3 is the survey card again and can be tapped.
        list.scrollToPosition(0);
        idle(300);
        tap(list.getChildAt(3).findViewById(R.id.surveyCardView));
        Dialog survey = ShadowDialog.getLatestDialog();
        RecyclerView options = survey.findViewById(R.id.rvOptions);
        until(() -> options.getChildCount() == 3);
        tap(options.getChildAt(1));
        tap(survey.findViewById(R.id.linearGo));
        // Answering one question takes question "1" out of the unanswered set while "2" stays.
        until(() -> !surveys(me).has("1"));
        assertTrue(surveys(me).has("2"));
    }

    @Test
    public void aSecondTapOnLikeCountsNothing() throws Exception {
        openCommunityTab(1);
        tap(list.getChildAt(0).findViewById(R.id.tvLike));
        // Two taps in a row; likes must still end at "1", and the label must start with "1 ".
        tap(list.getChildAt(0).findViewById(R.id.tvLike));
        until(() -> "1".equals(post(me, postId).getString("likes")));
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tvLike)).getText().toString().startsWith("1 "));
    }

    @Test
    public void aCommentWrittenOfflineIsSentWhenTheNetworkReturns() throws Exception {
        openCommunityTab(1);
        network(false);
        comment("Dawa kab daalein?", false).dismiss();
        AppDatabase db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        assertEquals(1, db.offlineCommentDao().getAllComment().size());
        // Offline, the comment waits as one queued row, and the server still holds only the
        // expert's answer.
        assertEquals(1, post(me, postId).optJSONArray("comments").length());
        // Reopened, the sheet lists the queued comment once, beside the expert's answer.
        tap(list.getChildAt(0).findViewById(R.id.tvCommentCount));
        RecyclerView comments = ShadowDialog.getLatestDialog().findViewById(R.id.rvDetails);
        until(() -> comments.getChildCount() > 0);
        // Two rows: the queued comment and the expert's answer.
        assertEquals(2, comments.getChildCount());

        reconnect();
        // After the network returns, runJobs sends the queue: the comment lands at index 1 and the
        // queue empties.
        runJobs();
        assertEquals("Dawa kab daalein?", post(me, postId).getJSONArray("comments").getJSONObject(1).getString("comment_text"));
        assertEquals(0, db.offlineCommentDao().getAllComment().size());
    }

    @Test
    public void aTappedProblemOpensTheQuestionForIt() throws Exception {
        host();
        signIn();
        // The master drop-down data fills SharedPreferences_OPTIONS. The test waits for that key
        // before opening Home, so the problem list has entries.
        TalriNex.getMasterDropDownData();
        until(() -> prefs().contains("SharedPreferences_OPTIONS"));
        home = home("community");
        RecyclerView problems = home.findViewById(R.id.rcvProblem);
        until(() -> problems.getChildCount() > 1);
        tap(problems.getChildAt(1));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PostQuestionActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 is expected to carry option 1's key from the same stored options in the
        // problem_related extra.
        assertEquals(SharedPreferencesUtils.getProblemRelated(home, "SharedPreferences_OPTIONS").get(1).getKey(), next.getStringExtra("problem_related"));
    }
}
