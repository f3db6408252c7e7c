/*
 * Full-screen dialog that loads and answers one daily quiz question. onCreateView first checks the
 * local status table for today's crop week and day. It fetches only when no row is found and the
 * device is online. showQuestion binds up to four option views. sendAnswer locks them, sends or
 * queues the answer, records the status row, credits points when right and broadcasts a refresh.
 * cropId, pCropId, cropWeek and cropDay are set in onCreateView and reused by every later request
 * and row, so they must be set before getDailyQuiz or sendAnswer runs.
 */
package com.talrinex.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talrinex.R;
import com.talrinex.controller.Functions;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.DailyQuizStatusData;
import com.talrinex.data.OfflineQuizData;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.InternetConnection;

import java.util.Collections;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The daily quiz of the quiz crop (SharedPreferences_quiz_crop_id, as for the dashboard's quiz
 * ring): the first question of getDailyQuiz with its options. The tapped option goes to
 * updateDailyQuizResponse (offline it is queued in OfflineQuizData for OfflineQuizService), a
 * right answer (the option at index "answer") earns the daily_quiz points, and the
 * DailyQuizStatusData row of the crop's week and day marks today's quiz done, which empties the
 * ring; the weekly quiz task is marked too. from "1" (dashboard, stories) then refreshes the
 * dashboard and offers the next story, "" (weekly tasks) the reward tab.
 */
public class QuizFragment extends DialogFragment {
    private static final String FROM = "from";
    SharedPreferences sharedPreferences;
    AppDatabase appDatabase;
    TextView tvQuestion, tvResult;
    TextView[] tvOptions;
    /**
     * Shared by the fetch, the answer request and both database rows, so all of them refer to the
     * same crop, week and day.
     */
    String from, cropId, pCropId, cropWeek, cropDay;

    public static QuizFragment newInstance(String from) {
        QuizFragment fragment = new QuizFragment();
        Bundle args = new Bundle(1);
        args.putString(FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog);
        // Assumes the fragment came from newInstance; otherwise getArguments returns null and this
        // line throws.
        from = getArguments().getString(FROM);
        sharedPreferences = getActivity().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz, container, false);
        // Closing writes nothing, so an unanswered quiz can be opened again the same day.
        view.findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        // In the dashboard's story run the quiz comes before the crop-health story, as the story
        // dialogs step on through UPDATE_STORY.
        View tvNext = view.findViewById(R.id.tvNext);
        tvNext.setVisibility("1".equals(from) ? View.VISIBLE : View.GONE);
        tvNext.setOnClickListener(v -> {
            getActivity().sendBroadcast(new Intent("UPDATE_STORY").putExtra("STORY_NAME", "STORY_CROP_HEALTH").setPackage(getActivity().getPackageName()));
            dismiss();
        });
        tvQuestion = view.findViewById(R.id.tvQuestion);
        tvResult = view.findViewById(R.id.tvResult);
        // Only four option views exist; a question with more options shows just the first four.
        tvOptions = new TextView[]{view.findViewById(R.id.tvOne), view.findViewById(R.id.tvTwo), view.findViewById(R.id.tvThree), view.findViewById(R.id.tvFour)};
        // Falls back to crop "1" when no quiz crop is stored.
        cropId = sharedPreferences.getString("SharedPreferences_quiz_crop_id", "1");
        cropWeek = "" + TalriNex.getCropWeekByCropID(cropId);
        cropDay = "" + TalriNex.getCropWeekDayByCropID(cropId);
        pCropId = Functions.getPCropId(sharedPreferences, cropId);
        // A non-empty result means today's row exists, so the question is not fetched again. For
        // example, after answering on day 2 of week 3, reopening that day shows the done text.
        if (!appDatabase.dailyQuizStatusDao().getDailyQuizStatus(cropWeek, cropDay, pCropId).isEmpty()) {
            tvResult.setText(R.string.str_quiz_done_today);
        } else if (InternetConnection.checkConnectionForFasl(getActivity())) {
            getDailyQuiz();
        } else {
            tvResult.setText(R.string.no_connection);
        }
        return view;
    }

    void getDailyQuiz() {
        RetrofitClient.getInstance().getApi().getDailyQuiz(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                TalriNex.getUserId_2(), cropId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit gives a null body on an HTTP error response, and a missing "data"
                    // or "result" also throws here. Both end in the no-data text.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Only the first result is shown, even if the server returns more.
                    showQuestion(jsonObject.optJSONObject("data").optJSONArray("result").optJSONObject(0));
                } catch (Exception e) {
                    e.printStackTrace();
                    tvResult.setText(R.string.str_no_data_available);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                tvResult.setText(R.string.str_no_data_available);
            }
        });
    }

    void showQuestion(JSONObject quiz) {
        tvQuestion.setText(quiz.optString("question"));
        JSONArray options = quiz.optJSONArray("options");
        // If "options" is missing, options.length() throws inside onResponse's try, which shows
        // the no-data text.
        for (int i = 0; i < tvOptions.length; i++) {
            // Each listener captures its own index, so a tap reports the position of the view that
            // was tapped.
            final int index = i;
            tvOptions[i].setVisibility(i < options.length() ? View.VISIBLE : View.GONE);
            tvOptions[i].setText(options.optString(i));
            tvOptions[i].setOnClickListener(v -> sendAnswer(quiz, index));
        }
    }

    void sendAnswer(JSONObject quiz, int index) {
        for (TextView tvOption : tvOptions) {
            // All options are locked after one tap. A second tap would insert another status row
            // and could credit the points again.
            tvOption.setEnabled(false);
        }
        JSONArray options = quiz.optJSONArray("options");
        String contestId = quiz.optString("contest_id");
        String answer = options.optString(index);
        // The answer is compared as a string. With "answer" 2, optString gives "2", which matches
        // index 2 and yields "1". The option text, not its index, is what gets sent as answer.
        String isTrue = String.valueOf(index).equals(quiz.optString("answer")) ? "1" : "0";
        // Online, the answer is sent once and both callbacks do nothing; only the offline branch
        // writes to the queue table.
        if (InternetConnection.checkConnectionForFasl(getActivity())) {
            RetrofitClient.getInstance().getApi().updateDailyQuizResponse(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                    TalriNex.getUserId_2(), Functions.getDeviceid(getActivity()), contestId, cropId, pCropId, cropWeek, cropDay, answer, isTrue, "").enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        } else {
            OfflineQuizData offlineQuizData = new OfflineQuizData();
            offlineQuizData.setQuizID(contestId);
            offlineQuizData.setCropId(cropId);
            offlineQuizData.setPcropId(pCropId);
            offlineQuizData.setCropWeek(cropWeek);
            offlineQuizData.setCropDay(cropDay);
            offlineQuizData.setAnsValue(answer);
            offlineQuizData.setIs_true(isTrue);
            offlineQuizData.setMetaData("");
            appDatabase.offlineQuizDao().insertAll(Collections.singletonList(offlineQuizData));
        }
        // This row is written in both branches. It is what onCreateView looks up to show the done
        // text on later opens today.
        DailyQuizStatusData statusData = new DailyQuizStatusData();
        statusData.setQuizID(contestId);
        statusData.setCropId(cropId);
        statusData.setPcropId(pCropId);
        statusData.setCropWeek(cropWeek);
        statusData.setCropDay(cropDay);
        statusData.setAnsValue(answer);
        // The status row keeps the right-or-wrong flag in its metaData field.
        statusData.setMetaData(isTrue);
        appDatabase.dailyQuizStatusDao().insertAll(Collections.singletonList(statusData));
        Functions.updatePFTaskInDatabase("3");
        if (isTrue.equals("1")) {
            // The amount is read from preferences, so the shown text matches what
            // updateRewardPoints adds.
            String points = RewardPoints.getDailyQuizRewardPoint(sharedPreferences);
            Functions.updateRewardPoints(sharedPreferences, points);
            tvResult.setText(getString(R.string.str_quiz_correct, points));
        } else {
            // Shows the right option's text by the index in "answer"; optInt gives 0 when the
            // field is missing or not a number.
            tvResult.setText(getString(R.string.str_quiz_wrong, options.optString(quiz.optInt("answer"))));
        }
        // The "1" caller gets UPDATE_UI and every other caller gets UPDATE_REWARD. setPackage
        // keeps the broadcast within this app.
        getActivity().sendBroadcast(new Intent("1".equals(from) ? "UPDATE_UI" : "UPDATE_REWARD").setPackage(getActivity().getPackageName()));
    }
}
