package com.talrinex.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talrinex.R;
import com.talrinex.backend.BackendStandIn;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.DailyQuizStatusData;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.Api;
import com.talrinex.services.RetrofitClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Daily quiz: the tapped answer reaches the server, which scores it, and today's quiz is marked done. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class QuizFragmentTest {

    @Test
    public void theRightAnswerIsScoredAndTodaysQuizMarkedDone() throws Exception {
        BackendStandIn.start();
        Api api = RetrofitClient.getInstance().getApi();
        String userId = new JSONObject(api.register_later(TalriNex.getSeasonName(), "hi", TalriNex.getAppVersion(), "device", "", "hi", "[]", "", "", "wifi")
                .execute().body().string()).getJSONObject("data").getJSONObject("result").getString("user_id");
        RuntimeEnvironment.getApplication().getSharedPreferences("TalriNex", Context.MODE_PRIVATE).edit()
                .putString("SharedPreference_UserId", userId).commit();
        AppDatabase db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        db.clearAllTables();
        int answer = new JSONObject(api.getDailyQuiz(TalriNex.getSeasonName(), "hi", TalriNex.getAppVersion(), userId, "1").execute().body().string())
                .getJSONObject("data").getJSONArray("result").getJSONObject(0).getInt("answer");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuizFragment quiz = QuizFragment.newInstance("1");
        quiz.show(activity.getSupportFragmentManager(), "dialog");
        View option = null;
        for (long deadline = System.currentTimeMillis() + 10000; System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            option = quiz.getView().findViewById(new int[]{R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour}[answer]);
            if (option.getVisibility() == View.VISIBLE) {
                break;
            }
        }
        option.performClick();

        List<DailyQuizStatusData> status = db.dailyQuizStatusDao().getAllQuizData();
        assertEquals(1, status.size());
        assertEquals("1", status.get(0).getMetaData());
        String points = "0";
        for (long deadline = System.currentTimeMillis() + 10000; points.equals("0") && System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            JSONArray board = new JSONObject(api.getQuizLeaderboard(TalriNex.getSeasonName(), "hi", TalriNex.getAppVersion(), userId).execute().body().string())
                    .getJSONObject("data").getJSONArray("result");
            for (int i = 0; i < board.length(); i++) {
                if (board.getJSONObject(i).getString("user_id").equals(userId)) {
                    points = board.getJSONObject(i).getString("points");
                }
            }
        }
        assertNotEquals("0", points);
    }
}
