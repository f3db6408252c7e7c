/*
 * Runs one timed quiz for the contest whose id arrives in the intent, reading its questions from a
 * JSON array cached in SharedPreferences. setDailyQuestion loads the question for the current
 * 1-based counter, resets the four option views and restarts a 30-second CountDownTimer. Tapping
 * an option locks all options and colours the right one green and a wrong pick red. The Next
 * button, once an option is picked, or the timer running out advances the counter, and on the last
 * question either one opens a result sheet. The shared isAllCorrect flag only ever turns false, so
 * any wrong or missing answer leads to the failure sheet.
 */
package com.talrinex.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrinex.R;
import com.talrinex.database.AppDatabase;
import com.talrinex.controller.Functions;
import com.talrinex.controller.LocaleManager;
import com.talrinex.views.Log;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContestActivity extends AppCompatActivity {

    public SharedPreferences sharedPreferences;
    public AppDatabase appDatabase;
    private CountDownTimer countDownTimer;
    private ProgressBar progressBar;
    private TextView tvProgressTimer;
    private TextView tvTimer;
    private TextView tvQuestionsCounter;
    private TextView tvTitle;
    private TextView txtQuestion;
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvThree;
    private TextView tvFour;
    private ImageView ivBack;
    private Button btnNext;
    /**
     * Index "0" to "3" of the option tapped for the current question, or empty while none is
     * picked; setSelectionClickable(true) clears it, and the Next button refuses to advance while
     * it is empty.
     */
    private String isPosition = "";
    /**
     * Index of the correct option as read from the question's "answer" field, compared
     * case-insensitively as a string against isPosition.
     */
    private String isAnswer = "";
    /**
     * Matched case-insensitively against each cached contest's "id"; when the intent lacks the
     * extra it becomes null, which equalsIgnoreCase never matches, so no question loads.
     */
    private String contestID = "";
    /**
     * 1-based number of the current question, also used as the key into the quiz object; it runs
     * from 1 up to isTotalQues.
     */
    private int isQuesCounter = 1;
    /**
     * Count of keys in the first quiz object, refreshed on each load, so the keys must be "1"
     * through this count for every question to load.
     */
    private int isTotalQues = 1;
    /**
     * progress is the bar's current value and endTime its maximum; setTimerView resets them to 1
     * and 29 for each question, and 100 only feeds the secondary progress set before the first
     * timer starts.
     */
    private int progress = 0;
    private int endTime = 100;
    private long mLastLongClick = 0;
    /**
     * Starts true and is cleared by a wrong pick or by a timer that ends with no pick; nothing
     * sets it back, so it decides which sheet follows the last question.
     */
    private boolean isAllCorrect = true;

    /**
     * Loads the question numbered isQuesCounter for the matching contest and restarts the timer.
     * Nothing happens when the stored text is empty, no entry has the id, or json_data is empty. A
     * parse error, a missing key or fewer than four options is caught below, and any text already
     * set stays on screen.
     */
    private void setDailyQuestion() {
        try {
            String string = sharedPreferences.getString("SharedPreferences_CONTEST", "");
            if (!TextUtils.isEmpty(string)) {
                JSONArray jsonArray = new JSONArray(string);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Log.v("contestID", contestID + "");
                        if (jsonObject.optString("id").equalsIgnoreCase(contestID)) {
                            JSONArray jContest = jsonObject.getJSONArray("json_data");

                            if (jContest != null && jContest.length() > 0) {
                                for (int j = 0; j < jContest.length(); j++) {

                                    JSONObject jData = jContest.getJSONObject(j);
                                    // With several json_data entries every pass reloads the same
                                    // question, and the title of the last entry is the one that
                                    // stays.
                                    tvTitle.setText(jData.getString("display_title"));

                                    //Questions
                                    String questionsData = jsonObject.getString("quiz");
                                    // The "quiz" value holds JSON text for an array; only its
                                    // first object is used, and that object maps question numbers
                                    // to question entries.
                                    JSONArray questionsArray = new JSONArray(questionsData);
                                    JSONObject jQuestions = questionsArray.getJSONObject(0);
                                    // length() counts keys, so a quiz object with keys "1" to "5"
                                    // gives 5 questions.
                                    isTotalQues = jQuestions.length();
                                    // If the counter is 2, this reads key "2".
                                    JSONObject result = jQuestions.getJSONObject(String.valueOf(isQuesCounter));
                                    android.util.Log.v("answer", result.getString("answer") + "");
                                    isAnswer = result.getString("answer");
                                    txtQuestion.setText(result.getString("question") + "");
                                    JSONArray jsonArray1 = result.optJSONArray("options");
                                    Gson gson = new Gson();
                                    Type listType = new TypeToken<List<String>>() {
                                    }.getType();
                                    // Gson turns the options array into a list of strings; a
                                    // missing "options" key makes jsonArray1 null, so the toString
                                    // call throws and the catch below absorbs it.
                                    List<String> optionList = gson.fromJson(jsonArray1.toString(), listType);

                                    // Only the first four options are shown, labelled A to D, so
                                    // list positions 0 to 3 line up with the index strings used by
                                    // the click listeners and the answer.
                                    tvOne.setText("(A)  " + optionList.get(0));
                                    tvTwo.setText("(B)  " + optionList.get(1));
                                    tvThree.setText("(C)  " + optionList.get(2));
                                    tvFour.setText("(D)  " + optionList.get(3));
                                }
                                // With counter 2 of 5 the text ends in "(2 / 5)".
                                tvQuestionsCounter.setText(getResources().getText(R.string.str_sawal) + "(" + isQuesCounter + " / " + isTotalQues + ")");
                                // Re-enables and whitens the options and clears the previous pick
                                // before the new question can be answered.
                                setSelectionClickable(true);
                                // Cancelling the running timer first keeps the previous question's
                                // onFinish from firing and advancing the counter a second time.
                                if (countDownTimer != null)
                                    countDownTimer.cancel();
                                setTimerView();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the views and sets their starting look; it must run before setListner and
     * setDailyQuestion, which both use these fields. A failure here is only printed, and later
     * fields stay null.
     */
    private void setInitView() {
        try {
            ivBack = (ImageView) findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            tvTitle = (TextView) findViewById(R.id.tvTitle);
            txtQuestion = (TextView) findViewById(R.id.txtQuestion);
            tvOne = (TextView) findViewById(R.id.tvOne);
            tvTwo = (TextView) findViewById(R.id.tvTwo);
            tvThree = (TextView) findViewById(R.id.tvThree);
            tvFour = (TextView) findViewById(R.id.tvFour);
            tvOne.setBackground(getResources().getDrawable(R.drawable.rounded_white_border));
            tvTwo.setBackground(getResources().getDrawable(R.drawable.rounded_white_border));
            tvThree.setBackground(getResources().getDrawable(R.drawable.rounded_white_border));
            tvFour.setBackground(getResources().getDrawable(R.drawable.rounded_white_border));
            tvQuestionsCounter = (TextView) findViewById(R.id.tvQuestionsCounter);

            // Placeholder counter with a hard-coded label; it shows "(1 / 1)" from the field
            // defaults until setDailyQuestion writes the resource-based text.
            tvQuestionsCounter.setText("सवाल" + " (" + isQuesCounter + " / " + isTotalQues + ")");

            tvProgressTimer = (TextView) findViewById(R.id.tvProgressTimer);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            // Turns the bar a quarter turn counter-clockwise about its centre; setFillAfter keeps
            // that rotation after the animation ends.
            RotateAnimation progressBarAnimation = new RotateAnimation(
                    0,
                    -90,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            progressBarAnimation.setFillAfter(true);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.circularprogressbar));
            progressBar.startAnimation(progressBarAnimation);
            // Before the first timer, the secondary progress equals the initial endTime of 100 and
            // the main progress is empty.
            progressBar.setSecondaryProgress(endTime);
            progressBar.setProgress(0);

            tvTimer = (TextView) findViewById(R.id.tvTimer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the four option views to indices "0" to "3" and wires Next; each option tap records
     * its index and grades it at once through setSelection.
     */
    private void setListner() {
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPosition = "0";
                setSelection();
            }
        });

        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPosition = "1";
                setSelection();

            }
        });

        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPosition = "2";
                setSelection();
            }
        });

        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPosition = "3";
                setSelection();

            }
        });

        btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next works only after a pick; without one it shows a snack bar and the timer
                // keeps running.
                if (!TextUtils.isEmpty(isPosition)) {
                    // On the last question the timer is stopped so its onFinish cannot open a
                    // second result sheet.
                    if (isQuesCounter == isTotalQues) {
                        if (countDownTimer != null)
                            countDownTimer.cancel();
                        showDialog(isAllCorrect ? "1" : "0");
                    } else {
                        // Earlier questions advance the counter, and setDailyQuestion then loads
                        // the next key and restarts the timer.
                        isQuesCounter++;
                        setDailyQuestion();
                    }

                } else {
                    Functions.showSnackBar(findViewById(android.R.id.content), getString(R.string.str_ques_answer_de));
                }
            }
        });
    }

    /**
     * Grades the pick in isPosition against isAnswer. The options are disabled and whitened first,
     * so a question takes one pick only and no colour from an earlier pick remains. A correct pick
     * turns green; otherwise the correct option turns green, the picked one red, and isAllCorrect
     * is cleared.
     */
    private void setSelection() {
        try {
            setSelectionClickable(false);
            if (isAnswer.equalsIgnoreCase(isPosition)) {
                if (isPosition.equalsIgnoreCase("0")) {
                    tvOne.setBackground(getResources().getDrawable(R.drawable.rounded_green_light_border));
                } else if (isPosition.equalsIgnoreCase("1")) {
                    tvTwo.setBackground(getResources().getDrawable(R.drawable.rounded_green_light_border));
                } else if (isPosition.equalsIgnoreCase("2")) {
                    tvThree.setBackground(getResources().getDrawable(R.drawable.rounded_green_light_border));
                } else if (isPosition.equalsIgnoreCase("3")) {
                    tvFour.setBackground(getResources().getDrawable(R.drawable.rounded_green_light_border));
                }
            } else {
                isAllCorrect = false;
                // An answer outside "0" to "3" leaves no option green, so only the red pick shows.
                if (isAnswer.equalsIgnoreCase("0")) {
                    tvOne.setBackground(getResources().getDrawable(R.drawable.rounded_green_light_border));
                } else if (isAnswer.equalsIgnoreCase("1")) {
                    tvTwo.setBackground(getResources().getDrawable(R.drawable.rounded_green_light_border));
                } else if (isAnswer.equalsIgnoreCase("2")) {
                    tvThree.setBackground(getResources().getDrawable(R.drawable.rounded_green_light_border));
                } else if (isAnswer.equalsIgnoreCase("3")) {
                    tvFour.setBackground(getResources().getDrawable(R.drawable.rounded_green_light_border));
                }
                if (isPosition.equalsIgnoreCase("0")) {
                    tvOne.setBackground(getResources().getDrawable(R.drawable.rounded_red_light_border));
                } else if (isPosition.equalsIgnoreCase("1")) {
                    tvTwo.setBackground(getResources().getDrawable(R.drawable.rounded_red_light_border));
                } else if (isPosition.equalsIgnoreCase("2")) {
                    tvThree.setBackground(getResources().getDrawable(R.drawable.rounded_red_light_border));
                } else if (isPosition.equalsIgnoreCase("3")) {
                    tvFour.setBackground(getResources().getDrawable(R.drawable.rounded_red_light_border));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables or disables all four options and resets them to the white border either way. Only
     * true clears isPosition, so disabling while grading keeps the recorded pick for the Next
     * check.
     */
    private void setSelectionClickable(boolean flag) {
        if (flag)
            isPosition = "";
        tvOne.setEnabled(flag);
        tvTwo.setEnabled(flag);
        tvThree.setEnabled(flag);
        tvFour.setEnabled(flag);
        tvOne.setBackground(getResources().getDrawable(R.drawable.rounded_white_border));
        tvTwo.setBackground(getResources().getDrawable(R.drawable.rounded_white_border));
        tvThree.setBackground(getResources().getDrawable(R.drawable.rounded_white_border));
        tvFour.setBackground(getResources().getDrawable(R.drawable.rounded_white_border));
    }

    /**
     * Starts a 30-second countdown that ticks each second and keeps it in countDownTimer, so later
     * loads, Next and onDestroy can cancel it.
     */
    private void setTimerView() {
        progress = 1;
        endTime = 29;
        countDownTimer = new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated: 29999 ms remaining shows 29.
                tvTimer.setText((millisUntilFinished / 1000) + " " + getResources().getString(R.string.str_second_bache_he));
                tvProgressTimer.setText(((millisUntilFinished / 1000)) + "");
                // Progress rises by one per tick from 1 against a maximum of 29, so the bar fills
                // as the seconds count down.
                progressBar.setMax(endTime);
                progressBar.setSecondaryProgress(endTime);
                progressBar.setProgress(progress);
                progress++;
            }

            public void onFinish() {
                tvTimer.setText(R.string.str_time_stop);
                // A question left unanswered counts as wrong.
                if (TextUtils.isEmpty(isPosition))
                    isAllCorrect = false;
                // Same advance rule as Next: the last question opens the result sheet, and earlier
                // ones load the next question.
                if (isQuesCounter == isTotalQues) {
                    showDialog(isAllCorrect ? "1" : "0");
                } else {
                    isQuesCounter++;
                    setDailyQuestion();
                }
            }
        }.start();
    }

    /**
     * Showing bottom sheet dialog
     */
    private void showDialog(String code) {
        // Code "1" shows the success texts in green with the description visible; any other code
        // shows the failure texts in red and hides the description.
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ContestActivity.this);
        View sheetView1 = getLayoutInflater().inflate(R.layout.contest_result_dialog, null);
        mBottomSheetDialog.setContentView(sheetView1);
        TextView tvTagText = (TextView) sheetView1.findViewById(R.id.tvTagText);
        TextView tvTagDecs = (TextView) sheetView1.findViewById(R.id.tvTagDecs);
        TextView tvBottomText = (TextView) sheetView1.findViewById(R.id.tvBottomText);
        if (code.equalsIgnoreCase("1")) {
            tvTagText.setText(R.string.str_aapne_sabhi_ques_true);
            tvTagText.setTextColor(getResources().getColor(R.color.GREEN));
            tvTagDecs.setVisibility(View.VISIBLE);
            tvTagDecs.setText(R.string.str_aap_lucky_draw_namakit);
            tvBottomText.setText("विजेता ३० मई को घोषित किया जाएगा");
        } else {
            tvTagText.setText(R.string.str_wrong_ques_answer);
            tvTagText.setTextColor(getResources().getColor(R.color.color_red));
            tvTagDecs.setVisibility(View.GONE);
            tvBottomText.setText(R.string.str_try_after_tomorrow);
        }

        // Only this close icon leaves the sheet, because cancelling by back press or outside touch
        // is turned off below; closing it also ends the activity.
        ImageView ivClose = (ImageView) sheetView1.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                finish();
            }
        });

        // The sheet's parent exists only after setContentView, so this step must stay after it;
        // clearing the parent's colour lets the inflated layout's own background show.
        CoordinatorLayout.LayoutParams mParams = (CoordinatorLayout.LayoutParams) ((View) sheetView1.getParent()).getLayoutParams();
        ((View) sheetView1.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.show();
    }


    /**
     * Attaches the context returned by LocaleManager.setLocale instead of the plain base, so the
     * resources and strings used here resolve against it.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    /**
     * Order matters: preferences and contestID are set before setDailyQuestion reads them, and
     * views and listeners are bound before the first question and timer start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest);
        sharedPreferences = getSharedPreferences("TalriNex", MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(this);
        Intent intent = getIntent();
        if (intent != null) {
            contestID = intent.getStringExtra("contestID");
        }
        Functions.setFirebaseLogEventTrack(ContestActivity.this, "App_Screen_Track", "Contest", contestID, "");
        setInitView();
        setListner();
        setDailyQuestion();
    }

    /**
     * Cancelling here stops ticks and onFinish from touching views or opening a sheet after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
