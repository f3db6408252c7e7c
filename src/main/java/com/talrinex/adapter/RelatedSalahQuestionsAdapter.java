/*
 * Fills a RecyclerView with community posts held in a shared List<PostData>. When a survey
 * question is pending and there are more than three posts, it inserts one survey card at row 3, so
 * later posts shift down by one. Each post row binds its text, picture, counts and audio, and
 * wires taps for liking (sent at once when online, queued in the Room database when not), sharing,
 * a comment bottom sheet, playing the recording and opening QuestionDetailsActivity. The comment
 * and survey sheets are built on demand and keep their views in adapter fields, so
 * openCommentDialog must run before saveCommentDataOffline or sendPostComment, and setSurveyDialog
 * before generateOptions. Survey questions are fetched into the database, the next one is picked
 * from the last answered id in SharedPreferences, and the nested options adapter reports choices
 * back before surveyResponse submits them.
 */
package com.talrinex.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.text.HtmlCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.activities.QuestionDetailsActivity;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.OfflineCommentData;
import com.talrinex.data.OfflineLikeData;
import com.talrinex.data.PostData;
import com.talrinex.data.ProblemRelatedData;
import com.talrinex.data.ProfileResultData;
import com.talrinex.data.SurveyQuestionItemData;
import com.talrinex.data.SurveyQuestions;
import com.talrinex.database.AppDatabase;
import com.talrinex.data.ExpertResponceModel;
import com.talrinex.data.StateCityDataModel;
import com.talrinex.services.RetrofitClient;
import com.talrinex.controller.Functions;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.controller.SharedPreferencesUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Two view types are used: CONTENT_TYPE rows inflate row_item_salah into an ItemViewHolder, and
 * the single AD_TYPE row inflates community_survey_item into a SurveyViewHolder. Many public
 * fields below hold views of whichever bottom sheet was opened last. Opening another sheet
 * therefore repoints the references that the earlier sheet's listeners read through these fields.
 */
public class RelatedSalahQuestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int CONTENT_TYPE = 0;
    /**
     * View type of the survey card; it is used only for that one row.
     */
    private static final int AD_TYPE = 1;
    /**
     * Number of posts that must be exceeded before getItemCount adds the survey row.
     * getItemViewType and onBindViewHolder test the literal 3 instead, so the three places have to
     * be changed together to keep the count and the card's slot in step.
     */
    private static final int LIST_AD_DELTA = 3;
    /**
     * Answer field of the survey sheet, assigned by setSurveyDialog. selecteSingle and
     * selectedMultiple write the chosen text into it, and the Go button refuses to submit while it
     * is blank.
     */
    public AutoCompleteTextView ediOption;
    /**
     * Rows shown in the comment sheet; saveCommentDataOffline replaces this list on each call
     * instead of appending to it.
     */
    public List<ExpertResponceModel> expertResponceModels = new ArrayList<>();
    /**
     * Playback flag of the shared player. The play button's listener passes it to onPlay before
     * flipping it, and stopPlaying flips it again when a track ends, so after one full play it is
     * back to false.
     */
    public boolean isPlaying = false;
    /**
     * True while the database holds a question after the last answered survey id. It adds the
     * survey row in getItemCount and getItemViewType, and generateOptions or surveyResponse clear
     * it when none remains.
     */
    public boolean isSurvey = false;
    public HomeActivity homeActivity;
    /**
     * Backing list held by reference: setLikeEvent and saveCommentDataOffline change its items in
     * place and then call notifyDataSetChanged.
     */
    public List<PostData> postData;
    /**
     * Prefix joined to a post's first picture key. populateItemRows and the share action set it to
     * a default when it is empty, and it is also passed on to QuestionDetailsActivity.
     */
    public String imagePath;
    /**
     * Views of the most recently opened comment sheet, assigned in openCommentDialog. edtComment,
     * tvNoComment, tvCommentCount and rvDetails are later read by saveCommentDataOffline and
     * sendPostComment.
     */
    public RelativeLayout rlChatView;
    public AppCompatEditText edtComment;
    public AppCompatTextView tvNoComment, tvOffline, tvSendComment, tvCommentCount;
    public RecyclerView rvDetails;
    /**
     * Recreated on every saveCommentDataOffline call over the freshly built comment list.
     */
    public SalahQuestionDetailsAdapter salahQuestionDetailsAdapter;
    /**
     * Survey sheet, assigned by setSurveyDialog; surveyResponse dismisses it once the last
     * question is answered.
     */
    public BottomSheetDialog surveybottomSheetDialog;
    public RecyclerView rvOptions;
    /**
     * Written by generateOptions, so setSurveyDialog must assign them before it runs.
     */
    public TextView txtQuestion, tvPointsSurvey;
    public surveyOptionsAdapter surveyOptionsAdapter;
    /**
     * Field type of the question on screen. surveyResponse builds an answer only for "select"
     * (single text) and "select_multiple" (comma-joined names); any other type sends an empty
     * string.
     */
    public String field_type = "";
    /**
     * Key of the question on screen, set by generateOptions. surveyResponse sends it and then
     * stores it as the last answered id, which decides the next question.
     */
    public String survey_id = "0";
    public AppDatabase appDatabase;
    public SharedPreferences sharedPreferences;
    /**
     * Current single-choice answer, written by selecteSingle and cleared after a successful
     * submission.
     */
    public String selectedOption = "";
    /**
     * Multi-choice state: the first list holds tapped option indices as strings such as "0" and
     * "2", the second the matching option texts. Both are handed by reference to
     * surveyOptionsAdapter, which edits them in place, and surveyResponse clears them after a
     * successful submission.
     */
    public List<String> selectedStringsList = new ArrayList<>();
    public List<String> selectedStringsListForNames = new ArrayList<>();
    /**
     * One player shared by every row. It is null until onPlayMedia or startPlaying creates one,
     * and again after stopPlaying releases it.
     */
    public MediaPlayer mMediaPlayer = null;

    /**
     * Opens the database and preferences and sets isSurvey from questions already stored. A fetch
     * started here runs asynchronously and does not change isSurvey, so the questions it brings
     * are seen only by a later adapter or by generateOptions. Once empty and "null" values are
     * mapped to "0", the stored last id must be numeric, or Integer.parseInt throws out of the
     * constructor.
     */
    public RelatedSalahQuestionsAdapter(HomeActivity homeActivity, List<PostData> postData, String imagePath) {
        this.homeActivity = homeActivity;
        this.imagePath = imagePath;
        this.postData = postData;
        appDatabase = AppDatabase.getDatabase(homeActivity);
        sharedPreferences = homeActivity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);

        //get survey questions from server
        if (appDatabase.surveyQuestionsDao().getAllQuestions().size() == 0 && InternetConnection.checkConnection(homeActivity)) {
            getSurveyQuestions();
        }
        String last_Survey_Id = "0";
        // An absent key yields "0". An empty stored value keeps the "0" set above, and the literal
        // text "null" is mapped back to "0" just below.
        if (!TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_LAST_SURVEY_ID", "0"))) {
            last_Survey_Id = sharedPreferences.getString("SharedPreferences_LAST_SURVEY_ID", "0");
        }
        if (last_Survey_Id.equalsIgnoreCase("null")) {
            last_Survey_Id = "0";
        }
        // Any question returned for the last answered id means a survey is still pending.
        List<SurveyQuestions> surveyQuestions = appDatabase.surveyQuestionsDao().getNextQuestion(Integer.parseInt(last_Survey_Id));
        if (!surveyQuestions.isEmpty()) {
            isSurvey = true;
        }
    }

    /**
     * Handles taps on a play button that onPlayMedia has already set up. isPlaying is the state
     * before the tap: false starts or resumes, true pauses. The create branch is reached once
     * stopPlaying has released the player at the end of a track. Before that, the player prepared
     * by onPlayMedia is simply started.
     */
    private void onPlay(final boolean isPlaying, ImageView mPlayButton, ProgressBar progress, String audio_Path) {
        if (!isPlaying) {
            if (mMediaPlayer == null) {
                startPlaying(mPlayButton, progress, audio_Path);
            } else {
                mPlayButton.setImageResource(R.mipmap.pause);
                mMediaPlayer.start();
                progress.setVisibility(View.GONE);
            }
        } else {
            // Pausing keeps the player and its position, so the next tap resumes instead of
            // reloading.
            mPlayButton.setImageResource(R.mipmap.play);
            mMediaPlayer.pause();
        }
    }

    /**
     * First tap on a row's play button. It releases any player left from this or another row,
     * prepares a new one for audio_Path synchronously, and swaps the button's listener so later
     * taps go through onPlay. It does not start playback; the next tap does. If setting the source
     * or preparing throws, the progress bar is hidden and the old listener stays, so another tap
     * repeats this method.
     */
    private void onPlayMedia(final ImageView mPlayButton, final ProgressBar progress, final String audio_Path) {
        try {
            progress.setVisibility(View.VISIBLE);
            if (mMediaPlayer != null) {
                // Only one player exists at a time. Releasing the previous one also stops
                // whichever row was playing, so the flag and the keep-screen-on flag are reset
                // with it.
                mMediaPlayer.release();
                isPlaying = false;
                homeActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(audio_Path);
            mMediaPlayer.prepare();
            // When the track ends, stopPlaying restores the play icon and drops the player.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying(mPlayButton);
                }
            });
            // Replaces the listener set in populateItemRows until the row is bound again.
            mPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPlay(isPlaying, mPlayButton, progress, audio_Path);
                    isPlaying = !isPlaying;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the player for a replay after stopPlaying has released it. It shows the pause icon
     * first and keeps the screen on while audio plays. start() is called from the prepared
     * listener, which is registered before the synchronous prepare().
     */
    private void startPlaying(final ImageView mPlayButton, ProgressBar progress, String audio_Path) {
        try {
            mPlayButton.setImageResource(R.mipmap.pause);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(audio_Path);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.start();
                }
            });
            mMediaPlayer.prepare();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying(mPlayButton);
                }
            });
            // Cleared again by stopPlaying or by the next onPlayMedia.
            homeActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            progress.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * Ends playback on the shared player: the icon goes back to play, and the player is stopped,
     * reset, released and set to null so onPlay creates a fresh one next time. If the player is
     * already null, the call fails after the icon change and isPlaying is left untouched.
     */
    private void stopPlaying(ImageView mPlayButton) {
        try {
            mPlayButton.setImageResource(R.mipmap.play);
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            // Called from the completion listener while isPlaying is true, so this returns it to
            // false and the next tap takes onPlay's start branch.
            isPlaying = !isPlaying;
            homeActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the next survey question into the open survey sheet. The question after the last
     * answered id sets survey_id, the question text and field_type, and a new options adapter is
     * built over the shared selection state. When no question remains, the survey row is removed
     * from the list instead.
     */
    public void generateOptions() {
        String surveyId = "0";
        if (!TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_LAST_SURVEY_ID", "0"))) {
            surveyId = sharedPreferences.getString("SharedPreferences_LAST_SURVEY_ID", "0");
        }
        Log.e("surveyId bbbb", "" + surveyId);
        if (surveyId.equalsIgnoreCase("null")) {
            surveyId = "0";
        }
        // The fetch is asynchronous, so its result is not seen by the lookup below in this call.
        if (appDatabase.surveyQuestionsDao().getAllQuestions().size() == 0 && InternetConnection.checkConnection(homeActivity)) {
            getSurveyQuestions();
        }
        Log.e("surveyId aaaa", surveyId + " =Survey Data size= " + appDatabase.surveyQuestionsDao().getAllQuestions().size());
        // Same numeric rule as the constructor: a non-numeric stored id throws here, outside the
        // try block below.
        List<SurveyQuestions> surveyQuestions = appDatabase.surveyQuestionsDao().getNextQuestion(Integer.parseInt(surveyId));
        if (!surveyQuestions.isEmpty()) {
            try {
                // Questions stored by getSurveyQuestions hold exactly one item each, so the loop
                // runs once for them. If a question held several, the last item's text, type and
                // options would be the ones left on screen.
                List<SurveyQuestionItemData> surveyQuestionList = surveyQuestions.get(0).getSurveyQuestionItemData();
                survey_id = "" + surveyQuestions.get(0).getKeyValue();
                for (int i = 0; i < surveyQuestionList.size(); i++) {
                    txtQuestion.setText(surveyQuestionList.get(i).getQuestion());
                    field_type = surveyQuestionList.get(i).getField_type();
                    List<String> listdata = surveyQuestionList.get(i).getOptions();
                    // With no options, whatever adapter rvOptions already has stays in place.
                    if (!listdata.isEmpty()) {
                        // The selection lists are passed by reference, so taps in the new adapter
                        // update this adapter's lists. surveyResponse clears them before calling
                        // here, so each new question starts unselected.
                        surveyOptionsAdapter = new surveyOptionsAdapter(listdata, field_type, selectedOption, selectedStringsList, selectedStringsListForNames);
                        rvOptions.setAdapter(surveyOptionsAdapter);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Dropping the flag and notifying removes the survey row and moves later posts back up
            // one position.
            isSurvey = false;
            notifyDataSetChanged();
        }
    }

    /**
     * Resolves the audio for post pos at tap time. A non-empty recording_key other than "null"
     * must be a JSON array; its first element is appended to the stored audio base path, or to a
     * default path when none is stored, so ["a.mp3"] gives base + "a.mp3". Otherwise the local
     * recording path is returned as stored, without replaceString. An empty key array, a null
     * local path or bad JSON give "".
     */
    public String getAudioLink(int pos) {
        String audio_path = "";
        try {
            if (postData.get(pos).getRecording_key() != null && !TextUtils.isEmpty(postData.get(pos).getRecording_key()) && !postData.get(pos).getRecording_key().equalsIgnoreCase("null")) {
                JSONArray pictureKey_jsonArray = new JSONArray(postData.get(pos).getRecording_key().toString());
                if (pictureKey_jsonArray.length() > 0) {
                    audio_path = sharedPreferences.getString("SharedPreferences_AUDIO_PATH", "https://app.example/uploads/voice_recorded/") + pictureKey_jsonArray.opt(0).toString();
                }
            } else if (!postData.get(pos).getRecording_local_path().equalsIgnoreCase("null") && !TextUtils.isEmpty(postData.get(pos).getRecording_local_path())) {
                audio_path = postData.get(pos).getRecording_local_path();
                File audioFile = new File(replaceString(audio_path));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return audio_path;
    }

    @Override
    public int getItemCount() {
        // One extra row is added for the survey card, but only when there are more than 3 posts.
        // Examples with a pending survey: 3 posts give 3 rows, 4 give 5, and 10 give 11.
        int adManagerAdViewBonus = 0;
        if (postData.size() > 0 && postData.size() > LIST_AD_DELTA) {
            adManagerAdViewBonus = isSurvey ? 1 : 0;
        }
        return postData.size() + adManagerAdViewBonus;
    }

    /**
     * Only row 3 can be the survey card, and only while isSurvey is set; getItemCount makes that
     * row exist only with four or more posts. With four posts, rows 0-2 and 4 are posts and row 3
     * is the card.
     */
    @Override
    public int getItemViewType(int position) {
        if (isSurvey && position == 3) {
            return AD_TYPE;
        }
        return CONTENT_TYPE;
    }

    /* get survey questions from server*/
    public void getSurveyQuestions() {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getSurveyQuestions(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(homeActivity), sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), SharedPreferencesUtils.getUserId(homeActivity));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Errors are only logged. A bad body, a non-object entry or a non-numeric id
                    // aborts the whole parse before anything is stored.
                    if (response != null && response.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // Only a status_code of "0" counts as success.
                        if (jsonObject.length() > 0 && jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                            JSONObject data_jsonObject = jsonObject.optJSONObject("data");
                            if (data_jsonObject != null && data_jsonObject.length() > 0) {
                                JSONObject result_jsonObject = data_jsonObject.optJSONObject("result");
                                ArrayList<SurveyQuestions> surveyQuestionsArrayList = new ArrayList<>();
                                if (result_jsonObject != null && result_jsonObject.length() > 0) {
                                    // result is a keyed object, not an array; its key names are
                                    // not used, only the values under them.
                                    for (Iterator<String> it = result_jsonObject.keys(); it.hasNext(); ) {
                                        String key = it.next();
                                        JSONObject itemJson = result_jsonObject.optJSONObject(key);
                                        String Id = itemJson.optString("id");
                                        // An empty or missing id becomes 0; "12" becomes 12.
                                        int parentId = Integer.parseInt(Id.equalsIgnoreCase("") ? "0" : Id);
                                        String question = itemJson.optString("question");
                                        String fieldType = itemJson.optString("field_type");
                                        JSONArray optionsJsonArray = itemJson.optJSONArray("options");
                                        ArrayList<SurveyQuestionItemData> surveyQuestionItemArrayList = new ArrayList<>();
                                        ArrayList<String> optionsArrayList = new ArrayList<>();
                                        if (optionsJsonArray != null && optionsJsonArray.length() > 0) {
                                            for (int k = 0; k < optionsJsonArray.length(); k++) {
                                                optionsArrayList.add(optionsJsonArray.optString(k));
                                            }
                                        }
                                        surveyQuestionItemArrayList.add(new SurveyQuestionItemData(0, Id, question, fieldType, optionsArrayList));
                                        surveyQuestionsArrayList.add(new SurveyQuestions(0, parentId, surveyQuestionItemArrayList));
                                    }
                                }
                                // Runs whenever data is a non-empty object, so an empty or missing
                                // result stores an empty list.
                                appDatabase.surveyQuestionsDao().insertAll(surveyQuestionsArrayList);
                                SharedPreferencesUtils.saveSurveyQuestions(homeActivity, surveyQuestionsArrayList, "survey");
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Reads the survey reward from the JSON kept under SharedPreference_Reward, so {"survey":"10"}
     * gives "10". A missing or empty preference, an empty object or a missing survey key all give
     * "0"; the missing key does so through the caught exception.
     */
    public String getSurveyRewardPoint() {
        String surveyReward = "0";
        try {
            String reward = sharedPreferences.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(reward)) {
                JSONObject jsonObject = new JSONObject(reward);
                if (jsonObject.length() > 0) {
                    surveyReward = jsonObject.getString("survey");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return surveyReward;
    }

    /**
     * Likes post pos. Online, the request is sent and the local count changes only after a
     * successful HTTP response; a failed or unsuccessful call leaves the row as it was. Offline,
     * the count changes at once and the like is queued in the database.
     */
    public void likeCommunityPost(final int pos) {
        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
            Call<ResponseBody> call = RetrofitClient.getInstance().getApi().likeCommunityPost(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(homeActivity), postData.get(pos).getPost_id(),
                    "", "1");
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.isSuccessful()) {
                        setLikeEvent(false, pos);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } else {
            setLikeEvent(true, pos);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            // Post rows after the survey card read one index lower. With the card at row 3, row 4
            // shows postData[3], while rows 0-2 map directly.
            populateItemRows((ItemViewHolder) holder, isSurvey && position > 3 ? position - 1 : position);
        } else if (holder instanceof SurveyViewHolder) {
            showSurveyView((SurveyViewHolder) holder, position);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // AD_TYPE rows get the survey card layout, every other type a post row.
        if (viewType == AD_TYPE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_survey_item, parent, false);
            return new SurveyViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_salah, parent, false);
            return new ItemViewHolder(v);
        }
    }

    /**
     * Opens a comment sheet for post pos and stores its views in the adapter's fields for
     * saveCommentDataOffline and sendPostComment. The header count is shown only when the post's
     * comments JSON has entries; malformed JSON leaves it hidden. The list is filled once before
     * the sheet is shown.
     */
    public void openCommentDialog(int pos) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
        View v = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_comment_dialog, null);
        bottomSheetDialog.setContentView(v);
        // Touches outside do not close the sheet; imgClose dismisses it.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        (v.findViewById(R.id.imgClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        tvCommentCount = (AppCompatTextView) v.findViewById(R.id.tvCommentCount);
        tvCommentCount.setVisibility(View.GONE);
        try {
            if (!TextUtils.isEmpty(postData.get(pos).getComments())) {
                JSONArray commentsJsonArray = new JSONArray(postData.get(pos).getComments());
                if (commentsJsonArray.length() > 0) {
                    tvCommentCount.setVisibility(View.VISIBLE);
                    tvCommentCount.setText(commentsJsonArray.length() + " " + homeActivity.getResources().getString(R.string.str_comments_txt));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        rlChatView = (RelativeLayout) v.findViewById(R.id.rlChatView);
        edtComment = (AppCompatEditText) v.findViewById(R.id.edtComment);
        tvNoComment = (AppCompatTextView) v.findViewById(R.id.tvNoComment);
        tvOffline = (AppCompatTextView) v.findViewById(R.id.tvOffline);
        // The offline notice reflects the connection when the sheet opens and is not updated while
        // it stays open.
        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
            tvOffline.setVisibility(View.GONE);
        } else {
            tvOffline.setVisibility(View.VISIBLE);
        }
        tvSendComment = (AppCompatTextView) v.findViewById(R.id.tvSendComment);
        tvSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text is ignored. Online, the comment is sent and the
                // list refreshed after the server accepts it; offline, it is stored and shown at
                // once.
                if (!TextUtils.isEmpty(edtComment.getText().toString().trim())) {
                    if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                        sendPostComment(pos);
                    } else {
                        saveCommentDataOffline(true, true, pos);
                    }
                }
            }
        });
        rvDetails = (RecyclerView) v.findViewById(R.id.rvDetails);
        // Orientation 1 is vertical, not reversed.
        rvDetails.setLayoutManager(new LinearLayoutManager(homeActivity, 1, false));

        // Initial fill: isAdddata is false, so nothing is stored, and with nothing typed yet only
        // server and queued comments appear.
        saveCommentDataOffline(false, true, pos);

        // After setContentView, v sits inside the dialog's sheet frame. Clearing that frame's
        // background lets the inflated layout's own background show.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) v.getParent()).getLayoutParams();
        ((View) v.getParent()).setBackgroundColor(homeActivity.getResources().getColor(android.R.color.transparent));
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) v.getParent());
        int height = v.getMeasuredHeight();

        bottomSheetDialog.show();
    }

    /**
     * Binds the post at position to a row. Everything runs in one try block, so the first failure
     * stops binding there and leaves the later views as they were. Such failures include a null
     * field, a picture_key that is not a JSON array, or a date in another format.
     */
    public void populateItemRows(final ItemViewHolder holder, final int position) {
        try {
            // Starts with the raw location, then replaces it with getState_hindi() of any
            // state-list entry whose getState_english() matches, ignoring case. The loop has no
            // break, so the last match wins.
            holder.tvUserLocation.setText("" + postData.get(position).getPosted_user_location());

            List<StateCityDataModel> stateCityDataModel = Functions.parseStateCityListData(sharedPreferences);
            for (int i1 = 0; i1 < stateCityDataModel.size(); i1++) {
                if (postData.get(position).getPosted_user_location().equalsIgnoreCase(stateCityDataModel.get(i1).getState_english())) {
                    holder.tvUserLocation.setText("" + stateCityDataModel.get(i1).getState_hindi());
                }
            }
            // post_type "3" hides the user block; every other value shows it with the poster's
            // name.
            if (postData.get(position).getPost_type().equalsIgnoreCase("3")) {
                holder.llUserDetail.setVisibility(View.GONE);
            } else {
                holder.llUserDetail.setVisibility(View.VISIBLE);
                holder.tvUserName.setText("" + postData.get(position).getPosted_user_name());
            }

            // is_expert "1" shows the badge; any other value hides it, which also resets a
            // recycled row.
            if (postData.get(position).getIs_expert().equalsIgnoreCase("1")) {
                holder.ivIsExpert.setVisibility(View.VISIBLE);
            } else {
                holder.ivIsExpert.setVisibility(View.GONE);
            }

            // picture_key must be a JSON array string, and its first key is appended to imagePath.
            // When imagePath is empty it is set to a default prefix here. Because it is a field,
            // that value stays for later rows, sharing and the detail screen.
            JSONArray pictureKey_jsonArray = new JSONArray(postData.get(position).getPicture_key());
            if (pictureKey_jsonArray.length() > 0) {
                holder.ivIcon.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(imagePath)) {
                    imagePath = "https://app.example//uploads//picture_taken/";
                }
                Functions.displayImage(imagePath + pictureKey_jsonArray.opt(0).toString(), holder.ivIcon);
            } else {
                holder.ivIcon.setVisibility(View.GONE);
            }
            // Share text is the community string resource, the description and the share link. A
            // picture is attached only when online, the icon is shown and the key array has an
            // entry; Glide then loads it as a bitmap and shares once it is ready. Every other case
            // shares text alone at once, and a failed image load hides the progress without
            // sharing.
            holder.tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Functions.showProgress(homeActivity, holder.progressBar);
                        String messageTxt = homeActivity.getResources().getString(R.string.str_rongo_community) + postData.get(position).getDescription() + "</br> <br>" + postData.get(position).getShare_link() + "</br>";
                        // Concatenating the Spanned with "" keeps only its plain text, so the
                        // markup is not part of what is shared.
                        messageTxt = "" + HtmlCompat.fromHtml(messageTxt, 0);
                        final String finalMessageTxt = messageTxt;
                        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                            // The icon's visibility stands for the bind-time check that the post
                            // has a picture.
                            if (holder.ivIcon.getVisibility() == View.VISIBLE) {
                                JSONArray pictureKey_jsonArray = new JSONArray(postData.get(position).getPicture_key());
                                if (pictureKey_jsonArray.length() > 0) {
                                    if (TextUtils.isEmpty(imagePath)) {
                                        imagePath = "https://app.example//uploads//picture_taken/";
                                    }
                                    Glide.with(homeActivity).asBitmap().load(imagePath + pictureKey_jsonArray.opt(0).toString()).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap imageBitmap, Transition<? super Bitmap> transition) {
                                            Functions.hideProgress(homeActivity, holder.progressBar);
                                            Functions.shareCommunity(homeActivity, finalMessageTxt, imageBitmap);
                                        }

                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            Functions.hideProgress(homeActivity, holder.progressBar);
                                        }
                                    });
                                } else {
                                    Functions.hideProgress(homeActivity, holder.progressBar);
                                    Functions.shareCommunity(homeActivity, finalMessageTxt, null);
                                }
                            } else {
                                Functions.hideProgress(homeActivity, holder.progressBar);
                                Functions.shareCommunity(homeActivity, finalMessageTxt, null);
                            }
                        } else {
                            Functions.hideProgress(homeActivity, holder.progressBar);
                            Functions.shareCommunity(homeActivity, finalMessageTxt, null);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Toast.makeText(homeActivity, "" + e1.getMessage(), Toast.LENGTH_SHORT).show();
                        Functions.hideProgress(homeActivity, holder.progressBar);
                    }
                }
            });

            // Counts are shown as stored, so likes "5" gives "5 " followed by the like label.
            holder.tvLike.setText(postData.get(position).getLikes() + " " + holder.itemView.getContext().getResources().getString(R.string.str_like_txt));
            holder.tvView.setText(postData.get(position).getViews() + " " + holder.itemView.getContext().getResources().getString(R.string.str_view_txt));
            // vote_type "1" shows the liked icon; empty or any other value shows the unlike icon.
            if (!TextUtils.isEmpty(postData.get(position).getVote_type())) {
                if (postData.get(position).getVote_type().equalsIgnoreCase("1")) {
                    holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like, 0, 0, 0);
                } else {
                    holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unlike, 0, 0, 0);
                }
            } else {
                holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unlike, 0, 0, 0);
            }
            // A tap on a post whose vote_type is already "1" only redraws the icon and sends
            // nothing. Otherwise the icon stays on unlike until setLikeEvent sets vote_type to "1"
            // and notifyDataSetChanged redraws the row.
            holder.tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(postData.get(position).getVote_type())) {
                        if (postData.get(position).getVote_type().equalsIgnoreCase("1")) {
                            holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like, 0, 0, 0);
                        } else {
                            holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unlike, 0, 0, 0);
                            likeCommunityPost(position);
                        }
                    } else {
                        holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unlike, 0, 0, 0);
                        likeCommunityPost(position);
                    }
                }
            });

            // created_on must match yyyy-MM-dd HH:mm:ss. It is read in the device's default time
            // zone and shown as a relative time. Any other format throws and ends the bind here.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Calendar c = Calendar.getInstance();
            c.setTime(sdf.parse(postData.get(position).getCreated_on()));
            holder.txtDate.setText(Functions.setTimeAgoMyTopic(holder.itemView.getContext(), c.getTimeInMillis()));

            if (!TextUtils.isEmpty(postData.get(position).getDescription())) {
                holder.txtQuestionRelated.setVisibility(View.VISIBLE);
                holder.txtQuestionRelated.setText(HtmlCompat.fromHtml(postData.get(position).getDescription(), 0));
            } else {
                holder.txtQuestionRelated.setVisibility(View.GONE);
            }
            // The label defaults to the str_other string. The post's problem_related key is looked
            // up in the stored option list, and the first match gives its value, followed by the
            // str_samndhi string unless the key is "5" or "0". The label is then shown in bold.
            String probBy = "";
            probBy = homeActivity.getResources().getString(R.string.str_other);
            List<ProblemRelatedData> problemRelatedData = SharedPreferencesUtils.getProblemRelated(holder.itemView.getContext(), "SharedPreferences_OPTIONS");
            if (problemRelatedData != null && problemRelatedData.size() > 0) {
                for (int k = 0; k < problemRelatedData.size(); k++) {
                    if (postData.get(position).getProblem_related().equalsIgnoreCase(problemRelatedData.get(k).getKey())) {
                        if (!postData.get(position).getProblem_related().equalsIgnoreCase("5") && !postData.get(position).getProblem_related().equalsIgnoreCase("0")) {
                            probBy = problemRelatedData.get(k).getValue() + " " + homeActivity.getResources().getString(R.string.str_samndhi);
                        } else {
                            probBy = problemRelatedData.get(k).getValue();
                        }
                        break;
                    }
                }
            }
            holder.tvRog.setText(HtmlCompat.fromHtml("<B>" + probBy + "</B>", 0));

            // The comment count and the tvExpertSujav marker are reset first because the row may
            // be recycled from another post. The marker shows when any comment has type "0".
            holder.tvCommentCount.setText("0" + " " + homeActivity.getResources().getString(R.string.str_comments_txt));
            holder.tvExpertSujav.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(postData.get(position).getComments())) {
                JSONArray commentsJsonArray = new JSONArray(postData.get(position).getComments());
                if (commentsJsonArray.length() > 0) {
                    holder.tvCommentCount.setText(commentsJsonArray.length() + " " + homeActivity.getResources().getString(R.string.str_comments_txt));
                    for (int k = 0; k < commentsJsonArray.length(); k++) {
                        if (commentsJsonArray.optJSONObject(k).optString("type").equalsIgnoreCase("0")) {
                            holder.tvExpertSujav.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            holder.tvExpertSujav.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Opens the comment sheet for this row's post index.
            holder.tvCommentCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCommentDialog(position);
                }
            });
            // is_commented "1" shows txtNew; any other value hides it.
            if (postData.get(position).getIs_commented().equalsIgnoreCase("1")) {
                holder.txtNew.setVisibility(View.VISIBLE);
            } else {
                holder.txtNew.setVisibility(View.GONE);
            }
            // Opens QuestionDetailsActivity with the whole PostData, imagePath, type "0" and the
            // post id. position is captured at bind time, so the tap reads whatever postData holds
            // at that index when tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(holder.itemView.getContext(), QuestionDetailsActivity.class);
                    intent.putExtra("postData", postData.get(position));
                    intent.putExtra("imagePath", imagePath);
                    intent.putExtra("type", "0");
                    intent.putExtra("post_id", postData.get(position).getPost_id());
                    holder.itemView.getContext().startActivity(intent);
                }
            });
            // Resolves the audio link only when tapped; onPlayMedia then replaces this listener on
            // the button.
            holder.ivPlay.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String audio_path = getAudioLink(position);
                            Log.e("audio_Path-1-", "" + audio_path);
                            onPlayMedia(holder.ivPlay, holder.progress, audio_path);
                        }
                    });


            //Play recordings
            holder.llAudioView.setVisibility(View.GONE);
            // The audio bar starts hidden. It is shown for a non-empty remote recording key array
            // only while online, or else for a local path that names an existing file after
            // replaceString.
            if (postData.get(position).getRecording_key() != null && !TextUtils.isEmpty(postData.get(position).getRecording_key()) && !postData.get(position).getRecording_key().equalsIgnoreCase("null")) {
                if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                    JSONArray recordingKey_jsonArray = new JSONArray(postData.get(position).getRecording_key().toString());
                    if (recordingKey_jsonArray.length() > 0) {
                        holder.llAudioView.setVisibility(View.VISIBLE);
                    }
                }
            } else if (!postData.get(position).getRecording_local_path().equalsIgnoreCase("null") && !TextUtils.isEmpty(postData.get(position).getRecording_local_path())) {
                String audio_path = postData.get(position).getRecording_local_path();
                File audioFile = new File(replaceString(audio_path));
                if (audioFile.exists()) {
                    holder.llAudioView.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Strips every [ and ] and turns each escaped \/ into /, so [\/rec\/a.3gp] becomes /rec/a.3gp.
     */
    public String replaceString(String str) {
        str = str.replace("[", "");
        str = str.replace("]", "");
        return str.replace("\\/", "/");
    }

    /**
     * Stores and/or shows comments for post pos using the comment sheet's views, so
     * openCommentDialog must have run. isAdddata stores the typed text as an offline comment, and
     * isCallAddapter false stops after that. Otherwise the sheet's list is rebuilt. When text is
     * still in the edit box, it is also put first in the post's comments JSON, the row counts
     * refresh and the box is cleared. Callers are the initial fill (false, true), the offline send
     * (true, true) and a successful online send (false, true).
     */
    public void saveCommentDataOffline(boolean isAdddata, boolean isCallAddapter, int pos) {
        try {
            if (isAdddata) {
                List<OfflineCommentData> offlineCommentDataArrayList = new ArrayList<>();
                // The stored row's id comes from Random.nextInt(), not from the server.
                offlineCommentDataArrayList.add(new OfflineCommentData(new Random().nextInt(), SharedPreferencesUtils.getUserId(homeActivity), postData.get(pos).getPost_id(), edtComment.getText().toString().trim(), "", "", Functions.getCurrentDateTime()));
                appDatabase.offlineCommentDao().insertAll(offlineCommentDataArrayList);
            }
            if (!isCallAddapter) {
                return;
            }
            // The list is rebuilt from scratch on every call, in this order: the typed comment if
            // there is one and it was not just stored, then the post's server comments, then the
            // stored offline comments of this post not among them.
            expertResponceModels = new ArrayList<>();
            // After a successful online send the text is still in the box, so it is listed first
            // even though the post's comments JSON does not have it yet.
            if (!isAdddata && !TextUtils.isEmpty(edtComment.getText().toString().trim())) {
                expertResponceModels.add(new ExpertResponceModel(TalriNex.getUserFullName(), "0", postData.get(pos).getPost_id(), "1", SharedPreferencesUtils.getUserId(homeActivity), edtComment.getText().toString().trim(), "", "", "", "", "", Functions.getCurrentDateTime(), "0", "", ""));
            }
            // is_expert is blanked for these rows, whereas the copy written back below keeps each
            // comment's is_expert.
            if (!TextUtils.isEmpty(postData.get(pos).getComments())) {
                JSONArray commentsJsonArray = new JSONArray(postData.get(pos).getComments());
                if (commentsJsonArray.length() > 0) {
                    for (int i = 0; i < commentsJsonArray.length(); i++) {
                        ExpertResponceModel expertResponceModel = new ExpertResponceModel();
                        expertResponceModel.setPosted_user_name(commentsJsonArray.optJSONObject(i).optString("posted_user_name"));
                        expertResponceModel.setComment_id(commentsJsonArray.optJSONObject(i).optString("comment_id"));
                        expertResponceModel.setPost_id(commentsJsonArray.optJSONObject(i).optString("post_id"));
                        expertResponceModel.setType(commentsJsonArray.optJSONObject(i).optString("type"));
                        expertResponceModel.setUser_id(commentsJsonArray.optJSONObject(i).optString("user_id"));
                        expertResponceModel.setComment_text(commentsJsonArray.optJSONObject(i).optString("comment_text"));
                        expertResponceModel.setIs_action_required(commentsJsonArray.optJSONObject(i).optString("is_action_required"));
                        expertResponceModel.setIs_applied(commentsJsonArray.optJSONObject(i).optString("is_applied"));
                        expertResponceModel.setNot_applied_reason(commentsJsonArray.optJSONObject(i).optString("not_applied_reason"));
                        expertResponceModel.setIs_useful(commentsJsonArray.optJSONObject(i).optString("is_useful"));
                        expertResponceModel.setNot_useful_reason(commentsJsonArray.optJSONObject(i).optString("not_useful_reason"));
                        expertResponceModel.setCreated_on(commentsJsonArray.optJSONObject(i).optString("created_on"));
                        expertResponceModel.setVote_type(commentsJsonArray.optJSONObject(i).optString("vote_type"));
                        expertResponceModel.setLikes(commentsJsonArray.optJSONObject(i).optString("likes"));
                        expertResponceModel.setIs_expert("");
                        expertResponceModels.add(expertResponceModel);
                    }
                }
            }

            // Post ids are compared as strings, so 42 and "42" match whatever types the two
            // classes declare.
            List<OfflineCommentData> offlineCommentData = appDatabase.offlineCommentDao().getAllComment();
            if (offlineCommentData.size() > 0) {
                for (int i = 0; i < offlineCommentData.size(); i++) {
                    if (!String.valueOf(offlineCommentData.get(i).getPost_id()).equals(String.valueOf(postData.get(pos).getPost_id()))) {
                        continue;
                    }
                    // A comment queued from this sheet is already in the post's comments with
                    // comment_id "0", so it is not listed again.
                    boolean listed = false;
                    for (ExpertResponceModel shown : expertResponceModels) {
                        listed |= "0".equals(shown.getComment_id()) && TextUtils.equals(shown.getComment_text(), offlineCommentData.get(i).getComment_text());
                    }
                    if (listed) {
                        continue;
                    }
                    ExpertResponceModel expertResponceModel = new ExpertResponceModel();
                    expertResponceModel.setPost_id(offlineCommentData.get(i).getPost_id());
                    expertResponceModel.setUser_id(SharedPreferencesUtils.getUserId(homeActivity));
                    expertResponceModel.setComment_text(offlineCommentData.get(i).getComment_text());
                    expertResponceModel.setCreated_on(offlineCommentData.get(i).getDatetime());
                    // Queued comments are shown as the current user's, with type "1" and vote_type
                    // "0".
                    expertResponceModel.setType("1");
                    expertResponceModel.setPosted_user_name(TalriNex.getUserFullName());
                    expertResponceModel.setComment_id("");
                    expertResponceModel.setIs_action_required("");
                    expertResponceModel.setIs_applied("");
                    expertResponceModel.setNot_applied_reason("");
                    expertResponceModel.setIs_useful("");
                    expertResponceModel.setNot_useful_reason("");
                    expertResponceModel.setVote_type("0");
                    expertResponceModel.setIs_expert("");
                    expertResponceModels.add(expertResponceModel);
                }
            }
            // With text still in the box, the post's comments JSON is rebuilt as this new comment
            // (comment_id "0") followed by the existing ones. Two stored comments become 3, and
            // the sheet and row counts show 3. The "0" id is what lets a queued copy be skipped
            // when the sheet is opened again.
            if (!TextUtils.isEmpty(edtComment.getText().toString().trim())) {
                List<ExpertResponceModel> expertResponceModelArrayList = new ArrayList<>();
                ExpertResponceModel expertResponceModel = new ExpertResponceModel();
                expertResponceModel.setPosted_user_name(TalriNex.getUserFullName());
                expertResponceModel.setComment_id("0");
                expertResponceModel.setPost_id(postData.get(pos).getPost_id());
                expertResponceModel.setType("1");
                expertResponceModel.setUser_id(SharedPreferencesUtils.getUserId(homeActivity));
                expertResponceModel.setComment_text(edtComment.getText().toString().trim());
                expertResponceModel.setIs_action_required("");
                expertResponceModel.setIs_applied("");
                expertResponceModel.setNot_applied_reason("");
                expertResponceModel.setIs_useful("");
                expertResponceModel.setNot_useful_reason("");
                expertResponceModel.setCreated_on(Functions.getCurrentDateTime());
                expertResponceModel.setVote_type("");
                expertResponceModel.setLikes("0");
                expertResponceModel.setIs_expert("");
                expertResponceModelArrayList.add(expertResponceModel);
                if (!TextUtils.isEmpty(postData.get(pos).getComments())) {
                    JSONArray commentsJsonArray = new JSONArray(postData.get(pos).getComments());
                    if (commentsJsonArray.length() > 0) {
                        for (int i = 0; i < commentsJsonArray.length(); i++) {
                            ExpertResponceModel expertResponceModel1 = new ExpertResponceModel();
                            expertResponceModel1.setPosted_user_name(commentsJsonArray.optJSONObject(i).optString("posted_user_name"));
                            expertResponceModel1.setComment_id(commentsJsonArray.optJSONObject(i).optString("comment_id"));
                            expertResponceModel1.setPost_id(commentsJsonArray.optJSONObject(i).optString("post_id"));
                            expertResponceModel1.setType(commentsJsonArray.optJSONObject(i).optString("type"));
                            expertResponceModel1.setUser_id(commentsJsonArray.optJSONObject(i).optString("user_id"));
                            expertResponceModel1.setComment_text(commentsJsonArray.optJSONObject(i).optString("comment_text"));
                            expertResponceModel1.setIs_action_required(commentsJsonArray.optJSONObject(i).optString("is_action_required"));
                            expertResponceModel1.setIs_applied(commentsJsonArray.optJSONObject(i).optString("is_applied"));
                            expertResponceModel1.setNot_applied_reason(commentsJsonArray.optJSONObject(i).optString("not_applied_reason"));
                            expertResponceModel1.setIs_useful(commentsJsonArray.optJSONObject(i).optString("is_useful"));
                            expertResponceModel1.setNot_useful_reason(commentsJsonArray.optJSONObject(i).optString("not_useful_reason"));
                            expertResponceModel1.setCreated_on(commentsJsonArray.optJSONObject(i).optString("created_on"));
                            expertResponceModel1.setVote_type(commentsJsonArray.optJSONObject(i).optString("vote_type"));
                            expertResponceModel1.setLikes(commentsJsonArray.optJSONObject(i).optString("likes"));
                            expertResponceModel1.setIs_expert(commentsJsonArray.optJSONObject(i).optString("is_expert"));
                            expertResponceModelArrayList.add(expertResponceModel1);
                        }
                    }
                }
                Gson gson = new Gson();
                String json = gson.toJson(expertResponceModelArrayList, new TypeToken<ArrayList<ExpertResponceModel>>() {
                }.getType());
                JSONArray jsonArray = new JSONArray(json);
                postData.get(pos).setComments("" + jsonArray);

                // Refreshes the post rows so their comment counts use the new JSON.
                notifyDataSetChanged();
                tvCommentCount.setVisibility(View.VISIBLE);
                tvCommentCount.setText(jsonArray.length() + " " + homeActivity.getResources().getString(R.string.str_comments_txt));
            }
            if (expertResponceModels.size() > 0) {
                tvNoComment.setVisibility(View.GONE);
            } else {
                tvNoComment.setVisibility(View.VISIBLE);
            }
            // A new adapter is set on each call instead of updating the previous one.
            salahQuestionDetailsAdapter = new SalahQuestionDetailsAdapter(homeActivity, expertResponceModels);
            rvDetails.setAdapter(salahQuestionDetailsAdapter);
            salahQuestionDetailsAdapter.notifyDataSetChanged();
            // Cleared last because every branch above reads the typed text; clearing earlier would
            // drop it from the list and from the post's comments.
            edtComment.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called by surveyOptionsAdapter for single-choice questions. It hides the options, remembers
     * the choice for surveyResponse and shows it in the answer field.
     */
    public void selecteSingle(String selectedStr) {
        rvOptions.setVisibility(View.GONE);
        selectedOption = selectedStr;
        ediOption.setText(selectedStr);
    }

    /**
     * Called after each multi-choice toggle with the options adapter's lists, which are the same
     * objects as these fields. The field shows the names joined by commas, for example A,B.
     */
    public void selectedMultiple(List<String> selectedStringsList, List<String> selectedStringsListForNames) {
        this.selectedStringsList = selectedStringsList;
        this.selectedStringsListForNames = selectedStringsListForNames;
        ediOption.setText(TextUtils.join(",", selectedStringsListForNames));
    }

    /* Save comment */
    public void sendPostComment(final int pos) {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().savePostComment(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(homeActivity), postData.get(pos).getPost_id(), edtComment.getText().toString().trim());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        saveCommentDataOffline(false, true, pos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Adds one to the stored like count and marks the post as liked. For example, "4" becomes "5".
     * An empty count is 0; a non-numeric one throws before anything changes. isSaveLocal also
     * queues the like for later sending.
     */
    public void setLikeEvent(boolean isSaveLocal, int pos) {
        try {
            int like = TextUtils.isEmpty(postData.get(pos).getLikes()) ? 0 : Integer.parseInt(postData.get(pos).getLikes());
            postData.get(pos).setLikes(String.valueOf(like + 1));
            postData.get(pos).setVote_type("1");
            // Redraws before queueing, so the row changes even if the database insert then throws.
            notifyDataSetChanged();
            if (isSaveLocal) {
                List<OfflineLikeData> offlineLikeDataArrayList = new ArrayList<>();
                offlineLikeDataArrayList.add(new OfflineLikeData(new Random().nextInt(), postData.get(pos).getPost_id(), "1", "", Functions.getCurrentDateTime()));
                appDatabase.offlineLikeDao().insertAll(offlineLikeDataArrayList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows a new survey sheet on each call and points the survey fields at its views.
     * generateOptions runs only after txtQuestion and rvOptions are assigned, since it writes into
     * them.
     */
    public void setSurveyDialog() {

        surveybottomSheetDialog = new BottomSheetDialog(homeActivity);
        View v = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_survey_dialog, null);
        surveybottomSheetDialog.setContentView(v);
        (v.findViewById(R.id.imgClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                surveybottomSheetDialog.dismiss();
            }
        });

        final TextView txtTitle = (TextView) v.findViewById(R.id.txtTitle);
        txtQuestion = (TextView) v.findViewById(R.id.txtQuestion);
        tvPointsSurvey = (TextView) v.findViewById(R.id.tvPointsSurvey);
        tvPointsSurvey.setText(getSurveyRewardPoint() + " " + homeActivity.getString(R.string.str_points));
        rvOptions = (RecyclerView) v.findViewById(R.id.rvOptions);
        rvOptions.setLayoutManager(new LinearLayoutManager(homeActivity, 1, false));
        ediOption = (AutoCompleteTextView) v.findViewById(R.id.ediOption);
        // The cursor is hidden, and a tap shows or hides the option list.
        ediOption.setCursorVisible(false);
        ediOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rvOptions.getVisibility() == View.VISIBLE) {
                    rvOptions.setVisibility(View.GONE);
                } else {
                    rvOptions.setVisibility(View.VISIBLE);
                }
            }
        });
        ((LinearLayout) v.findViewById(R.id.linearGo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs a connection and a non-blank answer field; otherwise a snackbar
                // shows the matching message.
                if (InternetConnection.checkConnection(homeActivity)) {
                    if (TextUtils.isEmpty(ediOption.getText().toString().trim())) {
                        Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), homeActivity.getString(R.string.str_please_select_option));
                        return;
                    } else {
                        if (rvOptions.getVisibility() == View.VISIBLE) {
                            rvOptions.setVisibility(View.GONE);
                        }
                        surveyResponse();
                    }
                } else {
                    Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), homeActivity.getString(R.string.no_connection));
                }
            }
        });

        generateOptions();
        // The sheet frame is made transparent, as in the comment sheet.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) v.getParent()).getLayoutParams();
        ((View) v.getParent()).setBackgroundColor(homeActivity.getResources().getColor(android.R.color.transparent));
        surveybottomSheetDialog.show();
    }

    /**
     * The card shows the reward points and opens a new survey sheet on tap; position is only
     * logged.
     */
    public void showSurveyView(final SurveyViewHolder holder, final int position) {
        holder.tvRewardNew.setText(getSurveyRewardPoint());

        holder.surveyCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("survey", position + "");
                setSurveyDialog();

            }
        });

    }

    /**
     * Submits the answer to the question on screen: selectedOption for "select", the comma-joined
     * names such as "Red,Blue" for "select_multiple", and "" for other types. After a successful
     * response the selections are cleared, survey_id becomes the last answered id in preferences
     * and in the stored profile JSON, and the next question is loaded into the same sheet. When
     * none remains, the card is removed, the sheet closed and the share dialog opened with the
     * reward.
     */
    public void surveyResponse() {
        String optionsString = "";
        if (field_type.equalsIgnoreCase("select")) {
            optionsString = selectedOption;
        } else if (field_type.equalsIgnoreCase("select_multiple")) {
            optionsString = TextUtils.join(",", selectedStringsListForNames);
        }

        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().surveyResponse(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(homeActivity), sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), SharedPreferencesUtils.getUserId(homeActivity), survey_id, optionsString);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    // The lists are cleared in place because surveyOptionsAdapter holds the same
                    // objects.
                    ediOption.getText().clear();
                    selectedStringsList.clear();
                    selectedStringsListForNames.clear();
                    selectedOption = "";
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_IsAction", "Y");
                    // Storing the id advances the survey: the constructor and generateOptions look
                    // up the question after it.
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_LAST_SURVEY_ID", "" + survey_id);
                    ProfileResultData profileResultData = Functions.getData();
                    if (profileResultData != null) {
                        profileResultData.setLast_survey_id(survey_id);
                        Gson gson = new Gson();
                        String jsonUserInfo = gson.toJson(profileResultData);
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "profileResultData", jsonUserInfo);
                    }
                    List<SurveyQuestions> surveyQuestions = appDatabase.surveyQuestionsDao().getNextQuestion(Integer.parseInt(survey_id));
                    // An empty result means this was the last question.
                    if (surveyQuestions.isEmpty()) {
                        isSurvey = false;
                        notifyDataSetChanged();
                        surveybottomSheetDialog.dismiss();
                        Functions.openCommenShareDialog(homeActivity, getSurveyRewardPoint(), sharedPreferences, appDatabase);
                    }
                    // Runs in both cases; with no question left it clears isSurvey and notifies
                    // once more.
                    generateOptions();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Looks up a post row's views once per holder; both progress bars start hidden.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView txtQuestionRelated, txtDate, txtNew, tvCommentCount, tvView, tvLike, tvShare, tvRog, tvExpertSujav;
        public ProgressBar progressBar, progress;
        public AppCompatTextView tvUserLocation, tvUserName;
        public LinearLayout llUserDetail, llAudioView;
        public ImageView ivIcon, ivPlay, ivIsExpert;

        public ItemViewHolder(View view) {
            super(view);
            llUserDetail = (LinearLayout) view.findViewById(R.id.llUserDetail);
            ivIsExpert = (ImageView) view.findViewById(R.id.ivIsExpert);
            progressBar = (ProgressBar) view.findViewById(R.id.pb);
            progressBar.setVisibility(View.GONE);
            txtQuestionRelated = (AppCompatTextView) view.findViewById(R.id.txtQuestionRelated);
            txtDate = (AppCompatTextView) view.findViewById(R.id.txtDate);
            txtNew = (AppCompatTextView) view.findViewById(R.id.txtNew);
            tvCommentCount = (AppCompatTextView) view.findViewById(R.id.tvCommentCount);
            tvView = (AppCompatTextView) view.findViewById(R.id.tvView);
            tvLike = (AppCompatTextView) view.findViewById(R.id.tvLike);
            tvShare = (AppCompatTextView) view.findViewById(R.id.tvShare);
            tvRog = (AppCompatTextView) view.findViewById(R.id.tvRog);
            tvExpertSujav = (AppCompatTextView) view.findViewById(R.id.tvExpertSujav);
            tvUserLocation = (AppCompatTextView) view.findViewById(R.id.tvUserLocation);
            tvUserName = (AppCompatTextView) view.findViewById(R.id.tvUserName);
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            ivPlay = (ImageView) view.findViewById(R.id.ivPlay);
            progress = (ProgressBar) view.findViewById(R.id.progress);
            progress.setVisibility(View.GONE);
            llAudioView = (LinearLayout) view.findViewById(R.id.llAudioView);
        }
    }

    /**
     * Lists the options of one survey question. As an inner class it reports taps to the outer
     * adapter through selecteSingle and selectedMultiple. It edits the selection lists it was
     * given, which are the outer adapter's own lists.
     */
    public class surveyOptionsAdapter extends RecyclerView.Adapter<surveyOptionsAdapter.ViewHolder> {
        /**
         * listdata holds the option texts in display order; selectedStringsListForNames holds the
         * texts picked in multi-choice mode.
         */
        public List<String> listdata, selectedStringsListForNames;
        /**
         * field_type is a copy taken at construction. selectedStr is the chosen text in
         * single-choice mode, or the last tapped index in multi-choice mode.
         */
        public String field_type = "", selectedStr = "";
        public List<String> selectedStringsList = new ArrayList<>();

        public surveyOptionsAdapter(List<String> listdata, String field_type, String selectedStr, List<String> selectedStringsList, List<String> selectedStringsListForNames) {
            this.listdata = listdata;
            this.field_type = field_type;
            this.selectedStringsList = selectedStringsList;
            this.selectedStr = selectedStr;
            this.selectedStringsListForNames = selectedStringsListForNames;
        }

        /**
         * Single choice marks the option whose text equals selectedStr, ignoring case. Multi
         * choice marks an option when its index string is in selectedStringsList, so "2" marks the
         * third option.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.textView.setText(listdata.get(position));
            if (field_type.equalsIgnoreCase("select")) {
                if (listdata.get(position).equalsIgnoreCase(selectedStr)) {
                    holder.imgSelection.setImageResource(R.mipmap.uria_selected);
                } else {
                    holder.imgSelection.setImageResource(R.mipmap.uria_unselected);
                }
            } else if (field_type.equalsIgnoreCase("select_multiple")) {
                if (selectedStringsList.contains(position + "")) {
                    holder.imgSelection.setImageResource(R.mipmap.uria_selected);
                } else {
                    holder.imgSelection.setImageResource(R.mipmap.uria_unselected);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (field_type.equalsIgnoreCase("select")) {
                        singleSelection(listdata.get(position));
                    } else if (field_type.equalsIgnoreCase("select_multiple")) {
                        multipleSelection(listdata.get(position), position + "");
                    }
                }
            });
        }

        /**
         * Toggles the index and the text separately. A first tap on option 1 "B" adds "1" and "B";
         * a second tap removes both. The outer adapter is then told, which rewrites the answer
         * field, and all rows are redrawn.
         */
        public void multipleSelection(String surveyName, String selectedStr) {
            this.selectedStr = selectedStr;
            if (selectedStringsList.contains(this.selectedStr)) {
                selectedStringsList.remove(this.selectedStr);
            } else {
                selectedStringsList.add(this.selectedStr);
            }
            if (selectedStringsListForNames.contains(surveyName)) {
                selectedStringsListForNames.remove(surveyName);
            } else {
                selectedStringsListForNames.add(surveyName);
            }
            selectedMultiple(selectedStringsList, selectedStringsListForNames);
            notifyDataSetChanged();
        }

        /**
         * Remembers the text so rebinding marks it, then hands it to the outer adapter, which
         * hides the list and fills the answer field, and redraws.
         */
        public void singleSelection(String selectedStr) {
            this.selectedStr = selectedStr;
            selecteSingle(selectedStr);
            notifyDataSetChanged();

        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }


        /**
         * The option text sits in a view with id checkbox, read as an AppCompatTextView;
         * imgSelection shows the selected or unselected mark.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView textView;
            public ImageView imgSelection;

            public ViewHolder(View itemView) {
                super(itemView);
                this.textView = (AppCompatTextView) itemView.findViewById(R.id.checkbox);
                this.imgSelection = (ImageView) itemView.findViewById(R.id.imgSelection);
            }
        }

        @Override
        public surveyOptionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_questions_selection, parent, false);
            surveyOptionsAdapter.ViewHolder viewHolder = new surveyOptionsAdapter.ViewHolder(view);
            return viewHolder;

        }
    }

    /**
     * Survey card views: tvRewardNew shows the points and surveyCardView is the tap target.
     */
    public class SurveyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvRewardNew;
        public MaterialCardView surveyCardView;

        public SurveyViewHolder(View itemView) {
            super(itemView);
            surveyCardView = itemView.findViewById(R.id.surveyCardView);
            tvRewardNew = (TextView) itemView.findViewById(R.id.tvRewardNew);
        }
    }


}
