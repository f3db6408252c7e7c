package com.talrinex.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.Stand;
import com.talrinex.activities.HomeActivity;
import com.talrinex.controller.AudioRecorderDialog;
import com.talrinex.controller.TalriNex;
import com.talrinex.database.AppDatabase;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The community tab (Home tab 1): a like, a voice comment and a survey answer reach the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class CommunityFragmentTest {
    Stand stand;
    String me, postId;
    RecyclerView list;
    HomeActivity home;

    /** posts questions by another farmer, then opens Home's community tab on its community list */
    void openCommunityTab(int posts) throws Exception {
        stand = new Stand();
        String asker = stand.newUser();
        for (int i = 0; i < posts; i++) {
            postId = stand.ask(asker, "0", "patti peeli " + i);
        }
        me = stand.signIn();
        home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("pageType", "community")).setup().get();
        Stand.until(() -> home.findViewById(R.id.communityTab) != null);
        Stand.tap(home.findViewById(R.id.communityTab));
        list = home.findViewById(R.id.rcvCommunity);
        Stand.until(() -> list.getChildCount() >= posts);
    }

    /** Comments on the newest post, the first row, with a voice note when asked. */
    void comment(String text, boolean voice) throws Exception {
        Stand.tap(list.getChildAt(0).findViewById(R.id.tvCommentCount));
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (voice) {
            Stand.tap(sheet.findViewById(R.id.ivVoiceRecorder));
            AudioRecorderDialog recorder = (AudioRecorderDialog) home.getSupportFragmentManager().findFragmentByTag("AudioRecorderDialog");
            Stand.tap(recorder.getView().findViewById(R.id.tvStop));
            // Robolectric's MediaRecorder writes no file; a phone's would be there.
            Files.write(Paths.get(((CommunityFragment) home.getSupportFragmentManager().findFragmentByTag("1")).filePath), "voice".getBytes());
        }
        ((EditText) sheet.findViewById(R.id.edtComment)).setText(text);
        Stand.tap(sheet.findViewById(R.id.tvSendComment));
    }

    @Test
    public void likeCommentAndSurvey() throws Exception {
        openCommunityTab(4);
        Stand.tap(list.getChildAt(0).findViewById(R.id.tvLike));
        Stand.until(() -> "1".equals(stand.post(me, postId).getString("likes")));
        comment("Mere khet mein bhi", true);
        Stand.until(() -> stand.post(me, postId).getJSONArray("comments").length() == 1);
        assertEquals(1, new JSONArray(stand.post(me, postId).getJSONArray("comments").getJSONObject(0).getString("recording_key")).length());

        Stand.until(() -> list.getChildAt(3).findViewById(R.id.surveyCardView) != null);
        Stand.tap(list.getChildAt(3).findViewById(R.id.surveyCardView));
        Dialog survey = ShadowDialog.getLatestDialog();
        RecyclerView options = survey.findViewById(R.id.rvOptions);
        Stand.until(() -> options.getChildCount() == 3);
        Stand.tap(options.getChildAt(1));
        Stand.tap(survey.findViewById(R.id.linearGo));
        Stand.until(() -> !stand.surveys(me).has("1"));
        assertTrue(stand.surveys(me).has("2"));
    }

    @Test
    public void aSecondTapOnLikeCountsNothing() throws Exception {
        openCommunityTab(1);
        Stand.tap(list.getChildAt(0).findViewById(R.id.tvLike));
        Stand.tap(list.getChildAt(0).findViewById(R.id.tvLike));
        Stand.until(() -> "1".equals(stand.post(me, postId).getString("likes")));
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tvLike)).getText().toString().startsWith("1 "));
    }

    @Test
    public void aCommentWrittenOfflineIsSentWhenTheNetworkReturns() throws Exception {
        openCommunityTab(1);
        Stand.network(false);
        comment("Dawa kab daalein?", false);
        AppDatabase db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        assertEquals(1, db.offlineCommentDao().getAllComment().size());
        assertEquals(0, stand.post(me, postId).optJSONArray("comments").length());

        Stand.reconnect();
        Stand.runJobs();
        assertEquals("Dawa kab daalein?", stand.post(me, postId).getJSONArray("comments").getJSONObject(0).getString("comment_text"));
        assertEquals(0, db.offlineCommentDao().getAllComment().size());
    }
}
