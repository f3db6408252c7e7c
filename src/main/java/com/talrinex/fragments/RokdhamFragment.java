/*
 * Shows a full-screen, story-style dialog of advisory cards for the keywords saved in the
 * "SharedPreference_pending_expert_response" preference. onCreateView calls setSavdhaniData, which
 * reads that JSON list. For each entry it calls setKeywordData, which builds cards from a bundled
 * asset file or, if none exists, from the result of the asynchronous getKeywordAdvisory call.
 * Groups of cards are collected in highRiskData, and setStoryCardView starts a StoriesProgressView
 * over one group's cards in tempList. The onNext and onPrev callbacks move the shared counter, and
 * setUpdatedCardView redraws the visible panel for it. The Back and Next labels move between cards
 * and groups, and they close the dialog with an "UPDATE_STORY" broadcast. The "Ha" and "Na" labels
 * open bottom pop-ups that offer sharing or lead to the post details screen.
 */
package com.talrinex.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.activities.PostDetailsActivity;
import com.talrinex.controller.FetchJsonFromAssetsFile;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GlideApp;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.PostData;
import com.talrinex.data.ProblemRelatedData;
import com.talrinex.data.SavdhaniCardList;
import com.talrinex.data.SavdhaniDataList;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.storyProgress.StoriesProgressView;
import com.talrinex.views.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RokdhamFragment extends DialogFragment implements StoriesProgressView.StoriesListener {

    /**
     * Created in setStoryCardView, so it stays null when no group was ever loaded; onDestroy
     * checks for that.
     */
    StoriesProgressView storiesProgressView;
    RoundedImageView ivClose;
    SharedPreferences sharedPreferences;
    TextView tvNoDataAvailable,tvMoreText;
    View view;
    /**
     * Set from each entry of the pending list in turn, so after the loop they hold the last
     * entry's values; viewExpertResponse, rokthamNoDialog and the image path fallback read them.
     */
    String postId,cropID,keyword;
    /**
     * Only written to the log in onComplete.
     */
    String storyType = "1";
    /**
     * Base URL prefix for card images, joined with each card's image name; filled from the keyword
     * JSON, or derived from keyword in setUpdatedCardView when still empty.
     */
    String image_path = "";
    List<SavdhaniCardList> savdhaniCardLists = new ArrayList<>();
    /**
     * One SavdhaniDataList per keyword group; only groups with at least three cards are added.
     */
    List<SavdhaniDataList> highRiskData = new ArrayList<>();
    /**
     * Cards of the group being played. Back and Next compare counter against its size to detect
     * the first and last card.
     */
    List<SavdhaniCardList> tempList = new ArrayList<>();
    /**
     * Index of the visible card inside tempList; set to 0 by setStoryCardView, raised by onNext
     * and lowered by onPrev, which stops at 0.
     */
    int counter = 0;
    /**
     * Index of the current group in highRiskData; saved to preferences as text on each card
     * render, and reset to "0" once the last card of the last group is passed.
     */
    int storyCounter = 0;
    LinearLayout llMoreView;
    RelativeLayout rlMainView;
    AppDatabase appDatabase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Removes the dialog frame and applies the full-screen theme, which getTheme also returns.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog);
        // Mode 0 is Context.MODE_PRIVATE; the same "TalriNex" file holds the pending list, the
        // story position and the API call time.
        sharedPreferences = getActivity().getSharedPreferences("TalriNex", 0);
        appDatabase = AppDatabase.getDatabase(getActivity());
        // Three analytics calls record a visit to this screen under the same "et_rokdham" tag.
        TalriNex.engagementToolActivity("et_rokdham");
        TalriNex.logVisitedPageTabEvent("et_rokdham");
        Functions.setFirebaseUserEventTrack("et_rokdham");

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    /**
     * Takes no arguments; every input is read from preferences and the database after creation.
     */
    public static RokdhamFragment newInstance() {
        return new RokdhamFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in a field because each helper method finds its child views
        // through it, so it must be set before setSavdhaniData runs.
        view = inflater.inflate(R.layout.fragment_rokdham_dialog, container, false);

        setSavdhaniData();
        return view;
    }

    //Set Savdhani Post Data
    void setSavdhaniData() {

        // Any exception, such as malformed JSON in the preference, is printed and stops the setup
        // at that point, so later listeners in this block may stay unbound.
        try {

            tvNoDataAvailable = view.findViewById(R.id.tvNoDataAvailable);
            tvNoDataAvailable.setText(getResources().getString(R.string.str_no_data_available));
            tvMoreText = view.findViewById(R.id.tvMoreText);
            llMoreView = view.findViewById(R.id.llMoreView);

            ivClose = view.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });


            // The preference holds the text of a JSON array of objects with keys such as post_id,
            // crop_id and keyword; when it is null or empty, only the no-data label is shown.
            String keyword_id = sharedPreferences.getString("SharedPreference_pending_expert_response", null);
            if (!TextUtils.isEmpty(keyword_id)) {

                JSONArray jsonArray = new JSONArray(keyword_id);
                if (jsonArray != null && jsonArray.length() > 0) {

                    // Each entry is handed to setKeywordData. On the asset path, each call
                    // rebuilds highRiskData and resets storyCounter synchronously, so the story on
                    // screen comes from the last entry processed.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        postId = jsonArray.optJSONObject(i).optString("post_id");
                        cropID = jsonArray.optJSONObject(i).optString("crop_id");

                        keyword = jsonArray.optJSONObject(i).optString("keyword");
                        String associated_keyword = jsonArray.optJSONObject(i).optString("associated_keyword");

                        String intensity = jsonArray.optJSONObject(i).optString("keyword_intensity_level");
                        String path = jsonArray.optJSONObject(i).optString("picture_key");

                        // keyword is passed as the keyword id; setKeywordData trims it before
                        // building the asset file name.
                        setKeywordData(keyword, cropID);

                    }

                }

            } else {

                tvNoDataAvailable.setVisibility(View.VISIBLE);
            }

            // Back checks three cases in order. If there are no cards, it leaves with STORY_QUIZ.
            // If the card index is above 0, it steps the progress view back. If the card index is
            // 0, it moves to the previous group, or leaves when already on group 0. Example:
            // counter 0 and storyCounter 2 sets storyCounter to 1 and restarts the cards; counter
            // 0 and storyCounter 0 sends the broadcast.
            TextView tvBack = view.findViewById(R.id.tvBack);
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tempList.size() > 0) {
                        int pos = counter - 1;
                        if (pos < 0) {

                            int keywordPos = storyCounter - 1;
                            if (keywordPos < 0) {
                                Intent broadCastIntent = new Intent();
                                broadCastIntent.setAction("UPDATE_STORY");
                                broadCastIntent.putExtra("STORY_NAME", "STORY_QUIZ");
                                // The broadcast names the story to show after this one, and the
                                // dialog is then dismissed.
                                getActivity().sendBroadcast(broadCastIntent);
                                dismiss();
                            } else {
                                storyCounter = storyCounter - 1;
                                setStoryCardView();
                            }
                        } else {

                            // Counter itself is only changed in onNext, onPrev and
                            // setStoryCardView, so the redraw for a step back happens through the
                            // listener.
                            storiesProgressView.reverse();
                        }

                    } else {

                        Intent broadCastIntent = new Intent();
                        broadCastIntent.setAction("UPDATE_STORY");
                        broadCastIntent.putExtra("STORY_NAME", "STORY_QUIZ");
                        getActivity().sendBroadcast(broadCastIntent);
                        dismiss();
                    }
                }
            });

            // Next mirrors Back. On the last card of the last group it leaves with STORY_ORGANIC;
            // on the last card of an earlier group it starts the next group; otherwise it skips
            // ahead one card. Example: with 4 cards, counter 3 counts as the last card because 4
            // == 3 + 1.
            TextView tvNext = view.findViewById(R.id.tvNext);
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (tempList.size() > 0) {

                        if (tempList.size() == counter + 1) {

                            if (highRiskData.size() == storyCounter + 1) {

                                Intent broadCastIntent = new Intent();
                                broadCastIntent.setAction("UPDATE_STORY");
                                broadCastIntent.putExtra("STORY_NAME", "STORY_ORGANIC");
                                getActivity().sendBroadcast(broadCastIntent);
                                dismiss();
                                // Resetting the saved position to "0" after the final card means
                                // the next visit starts from the first group; the no-cards branch
                                // below leaves the saved value unchanged.
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_story_savdhani_count", "0");
                            } else {
                                storyCounter = storyCounter + 1;
                                setStoryCardView();
                            }
                        } else {
                            storiesProgressView.skip();
                        }
                    } else {

                        // With no cards loaded, Next closes straight away and points at the
                        // organic story.
                        Intent broadCastIntent = new Intent();
                        broadCastIntent.setAction("UPDATE_STORY");
                        broadCastIntent.putExtra("STORY_NAME", "STORY_ORGANIC");
                        getActivity().sendBroadcast(broadCastIntent);
                        dismiss();

                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Set Card View Progress Bar
    void setStoryCardView() {

        try {
            // Called each time a group starts playing.
            TalriNex.checkForUpdate();

            // Card index and tempList are reset before the progress view is sized, because the
            // segment count below must equal the new list's length. A new ArrayList is built, so
            // the list stored inside the group is not changed by later edits to tempList. An empty
            // highRiskData makes get(0) throw, and the exception is printed and the rest is
            // skipped.
            counter = 0;
            tempList = new ArrayList<>();
            tempList.addAll(highRiskData.get(0).getSavdhaniCardLists());

            Log.v("size: ", storyCounter + "-" + highRiskData.size() + "--" + tempList.size());
            storiesProgressView = view.findViewById(R.id.stories);
            // One progress segment per card, 4000 ms each, and this fragment receives the onNext,
            // onPrev and onComplete callbacks. Playback starts at index 0.
            storiesProgressView.setStoriesCount(tempList.size());
            storiesProgressView.setStoryDuration(4000L);
            storiesProgressView.setStoriesListener(RokdhamFragment.this);
            storiesProgressView.startStories(counter);

            rlMainView = view.findViewById(R.id.rlMainView);
            TextView tvTitle = view.findViewById(R.id.tvSubTitle);
            // Every card in a group gets the same name from the keyword JSON, so the subtitle
            // shows the group name.
            tvTitle.setText(tempList.get(counter).getName());

            // Draws card 0 right away; later cards are drawn from onNext and onPrev.
            setUpdatedCardView();

            // bind reverse view
            View reverse = view.findViewById(R.id.reverse);
            reverse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    storiesProgressView.reverse();
                }
            });
            // The shared touch listener pauses playback while pressed. It returns true on a long
            // press, which consumes the up event, so Android does not run the click and no step
            // happens.
            reverse.setOnTouchListener(onTouchListener);

            // bind skip view
            View skip = view.findViewById(R.id.skip);
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storiesProgressView.skip();
                }
            });
            skip.setOnTouchListener(onTouchListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //set Story Next Previous View
    void setUpdatedCardView() {

        // Runs on every card change, so each change repeats the analytics calls, the position
        // save, the listener binding and the expert-response network call below.
        try {

            // The event label joins the keyword id and card index; for example, keyword "12" on
            // card 2 gives "Savdhani_12_2".
            Functions.setFirebaseLogEventTrack(getActivity(), "et_story_track", "et_rokdham", "" + TalriNex.getUserId_2(), "Savdhani_" + tempList.get(counter).getKeyword_id() + "_" + counter);
            Functions.setUserScreenTrackEvent(appDatabase, "et_story_track", "et_rokdham" + "_" + TalriNex.getUserId_2());
            //Save Story Position
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_story_savdhani_count", "" + storyCounter);

            RelativeLayout rlOne = view.findViewById(R.id.rlOne);
            RelativeLayout rlSecond = view.findViewById(R.id.rlSecond);
            RelativeLayout rlThree = view.findViewById(R.id.rlThree);
            RelativeLayout rlFour = view.findViewById(R.id.rlFour);
            RelativeLayout rlFive = view.findViewById(R.id.rlFive);
            ImageView ivSavdhani = view.findViewById(R.id.ivSavdhani);
            ivSavdhani.setVisibility(View.VISIBLE);
            ImageView ivSavdhaniOne = view.findViewById(R.id.ivSavdhaniOne1);
            AppCompatTextView tvOne = view.findViewById(R.id.tvOne);

            AppCompatTextView tvTitleTwo = view.findViewById(R.id.tvTitleTwo);
            TextView tvDecsTwo = view.findViewById(R.id.tvDecsTwo);

            TextView tvTitleThree = view.findViewById(R.id.tvTitleThree);
            AppCompatTextView tvDecsFour = view.findViewById(R.id.tvDecsFour);

            //Set Answer Yes Or No TextView
            TextView tvHa = view.findViewById(R.id.tvHa);
            TextView tvNa = view.findViewById(R.id.tvNa);
            // The "Ha" and "Na" labels open the yes and no pop-ups; their listeners are bound
            // again on every card.
            tvHa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    rokthamYesDialog();
                }
            });
            tvNa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rokthamNoDialog();
                }
            });

            //set Expert Response View Status
            viewExpertResponse();

            // Status picks the card icon. Every card built in this class gets status "1", so the
            // first icon is the one that appears.
            if (tempList.get(counter).getStatus().equalsIgnoreCase("1")) {
                ivSavdhaniOne.setImageResource(R.mipmap.diea);
            } else if (tempList.get(counter).getStatus().equalsIgnoreCase("2")) {
                ivSavdhaniOne.setImageResource(R.mipmap.pes);
            } else if (tempList.get(counter).getStatus().equalsIgnoreCase("3")) {
                ivSavdhaniOne.setImageResource(R.mipmap.nutr);
            }

            Log.v("Data:", storyCounter + "-" + counter + "-" + tempList.size());
            // When the keyword data gave no image_path, the base path is built from a crop id
            // looked up from keyword. A keyword that is not a number makes parseInt throw, and the
            // outer catch then skips the image, text and panel updates below.
            if (TextUtils.isEmpty(image_path)) {
                int cropId = Functions.getCropIdByKeyword(Integer.parseInt(keyword));
                image_path = "https://media.example/assets/image/advisory/keyword/" + cropId + "/";
            }
            // Loads base path plus the card's image name into the main image, showing a progress
            // placeholder until it arrives.
            GlideApp.with(getActivity())
                    .load(image_path + tempList.get(counter).getImage())
                    .placeholder(Functions.imageProgressLoader(getActivity()))
                    .into(ivSavdhani);


            // The same card text goes into three panels; only one panel is visible at a time, so
            // each panel layout shows it in its own style.
            tvOne.setText(tempList.get(counter).getName());
            tvDecsTwo.setText(tempList.get(counter).getText());
            tvTitleThree.setText(tempList.get(counter).getText());
            tvDecsFour.setText(tempList.get(counter).getText());

            // storyCounter is only lowered when the result stays at 0 or above, so this block runs
            // for every card.
            if (storyCounter >= 0) {

                ivSavdhani.setVisibility(View.VISIBLE);
                // Panel choice by card index: 0 shows rlOne and 1 shows rlSecond, whatever the
                // list size. The last card always shows rlFive and plays the audio cue. Middle
                // cards of 4- or 5-card groups show rlThree, then rlFour. Example with 3 cards: 0
                // gives rlOne, 1 gives rlSecond, 2 gives rlFive.
                if (counter == 0) {

                    rlOne.setVisibility(View.VISIBLE);
                    rlSecond.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                }
                if (counter == 1) {
                    rlOne.setVisibility(View.GONE);
                    rlSecond.setVisibility(View.VISIBLE);
                    rlThree.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                }

                // Groups need more than two cards to be kept, so the sizes handled are 3, 4 and 5.
                // At larger sizes, cards from index 2 onward leave the earlier panel visible.
                if (tempList.size() == 3) {

                    if (counter == 2) {

                        rlOne.setVisibility(View.GONE);
                        rlSecond.setVisibility(View.GONE);
                        rlThree.setVisibility(View.GONE);
                        rlFour.setVisibility(View.GONE);
                        rlFive.setVisibility(View.VISIBLE);
                        // Plays the audio cue only when the closing panel appears.
                        Functions.setAudioFeature(getActivity(), "sotry_roktham");
                    }
                }

                if (tempList.size() == 4) {

                    if (counter == 2) {

                        rlOne.setVisibility(View.GONE);
                        rlSecond.setVisibility(View.GONE);
                        rlThree.setVisibility(View.VISIBLE);
                        rlFour.setVisibility(View.GONE);
                        rlFive.setVisibility(View.GONE);
                    }

                    // For a 4-card group, the fourth card is the last one, so it gets the closing
                    // panel and the cue.
                    if (counter == 3) {

                        rlOne.setVisibility(View.GONE);
                        rlSecond.setVisibility(View.GONE);
                        rlThree.setVisibility(View.GONE);
                        rlFour.setVisibility(View.GONE);
                        rlFive.setVisibility(View.VISIBLE);
                        Functions.setAudioFeature(getActivity(), "sotry_roktham");
                    }
                }

                if (tempList.size() == 5) {

                    if (counter == 2) {

                        rlOne.setVisibility(View.GONE);
                        rlSecond.setVisibility(View.GONE);
                        rlThree.setVisibility(View.VISIBLE);
                        rlFour.setVisibility(View.GONE);
                        rlFive.setVisibility(View.GONE);
                    }

                    if (counter == 3) {

                        rlOne.setVisibility(View.GONE);
                        rlSecond.setVisibility(View.GONE);
                        rlThree.setVisibility(View.GONE);
                        rlFour.setVisibility(View.VISIBLE);
                        rlFive.setVisibility(View.GONE);
                    }

                    // For a 5-card group, the closing panel and cue come on the fifth card.
                    if (counter == 4) {

                        rlOne.setVisibility(View.GONE);
                        rlSecond.setVisibility(View.GONE);
                        rlThree.setVisibility(View.GONE);
                        rlFour.setVisibility(View.GONE);
                        rlFive.setVisibility(View.VISIBLE);
                        Functions.setAudioFeature(getActivity(), "sotry_roktham");
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an asset path under advisory_image/keyword from the selected crop and the given file
     * name, and lets Functions turn it into a Drawable.
     */
    public Drawable getDrawable(String path) {

        return Functions.getAssetsKeywordImage(getActivity(), "advisory_image/keyword/" + TalriNex.getSelectedCrop() + "/" + path);
    }

    /*
     * On Touch Listener for progress
     * */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        // Pauses playback on press so a held finger freezes the current card. It returns false on
        // ACTION_DOWN so the view still gets the gesture. On ACTION_UP it resumes and returns true
        // only when the press lasted longer than limit, which stops the click. Example: a 800 ms
        // hold gives 500 < 800, so the event is consumed and no step occurs; a 200 ms tap returns
        // false, so the click runs.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressTime = System.currentTimeMillis();
                    storiesProgressView.pause();
                    return false;
                case MotionEvent.ACTION_UP:
                    long now = System.currentTimeMillis();
                    storiesProgressView.resume();
                    return limit < now - pressTime;
            }
            return false;
        }
    };
    /**
     * Declared after the listener but only read when a touch arrives, by which time both fields
     * are initialised. limit is the long-press threshold in milliseconds.
     */
    long pressTime = 0L;
    long limit = 500L;

    @Override
    public void onNext() {
        // The index is not checked against tempList here; the Next label handles leaving at the
        // last card.
        counter = counter + 1;
        setUpdatedCardView();
    }

    @Override
    public void onPrev() {

        // Stays on the first card instead of going below 0.
        int pos = counter - 1;
        if (pos < 0) return;
        counter = pos;
        setUpdatedCardView();

    }

    @Override
    public void onComplete() {
        // Only logs; moving to another group or closing is left to the Back and Next labels.
        Log.v("onComplete=", "=" + storyType);
    }

    @Override
    public void onDestroy() {
        // The progress view is only created once a group has loaded, so it may still be null here.
        if (storiesProgressView != null) {
            storiesProgressView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds the card groups for one keyword. It uses the asset file
     * advisory_keyword/<language>/<id>.json when present and otherwise falls back to a network
     * request. It starts playback when a group with at least three cards results, and shows the
     * no-data label when none does.
     */
    void setKeywordData(String keyword_id, String crop_id) {

        try {
            Log.v("Local keyword_id", " keyword_id: " + keyword_id);
            if (FetchJsonFromAssetsFile.assetExists(getActivity(), "advisory_keyword/" + TalriNex.getDefaultLanguage() + "/" + keyword_id.trim() + ".json")) {

                // The storyCounter and list resets come before parsing, so a keyword that yields
                // nothing leaves empty lists rather than the previous keyword's cards.
                JSONObject jsonObject = new JSONObject(FetchJsonFromAssetsFile.loadAdvisoryKeywordJSONFromAsset(getActivity(), keyword_id.toString().trim()));
                storyCounter = 0;
                String position = sharedPreferences.getString("SharedPreferences_story_savdhani_count", "0");

                highRiskData = new ArrayList<>();
                savdhaniCardLists = new ArrayList<>();
                if (jsonObject != null && jsonObject.length() > 0) {

                    String name = jsonObject.optString("name");
                    // optString returns an empty string when the key is missing, which leaves the
                    // keyword-based URL fallback in setUpdatedCardView in effect.
                    image_path = jsonObject.optString("image_path");
                    List<String> imageUrlList = new ArrayList<>();
                    // Only images.stage_1.image is read; other stages in the file are not used.
                    JSONObject imgObject = jsonObject.optJSONObject("images");
                    if (imgObject != null && imgObject.length() > 0) {

                        JSONObject jObject = imgObject.optJSONObject("stage_1");
                        if (jObject != null && jObject.length() > 0) {

                            JSONArray imageArray = jObject.optJSONArray("image");
                            if (imageArray != null && imageArray.length() > 0) {

                                for (int img = 0; img < imageArray.length(); img++) {
                                    imageUrlList.add(imageArray.optString(img));
                                }
                            }
                        }
                    }

                    SavdhaniCardList savdhaniCardList;

                    JSONArray jsonArray = jsonObject.optJSONArray("advisory");
                    // imgTextSize is the smaller of the image count and the advisory count, so
                    // cards are built only when both lists are non-empty.
                    int imgTextSize = imageUrlList.size() > jsonArray.length() ? jsonArray.length() : imageUrlList.size();
                    if (jsonArray != null && imgTextSize > 0) {

                        // One card per image, with its text taken from the advisory entry at the
                        // same index. org.json's optString(int) gives an empty string for an index
                        // past the end.
                        for (int i = 0; i < imageUrlList.size(); i++) {

                            savdhaniCardList = new SavdhaniCardList();
                            savdhaniCardList.setKeyword_id(keyword_id);
                            savdhaniCardList.setName(name);
                            savdhaniCardList.setStatus("1");
                            savdhaniCardList.setType("1");
                            savdhaniCardList.setImage(imageUrlList.get(i));
                            savdhaniCardList.setText(jsonArray.optString(i));

                            savdhaniCardLists.add(savdhaniCardList);
                        }
                    }

                    // The group record reuses the card list and uses the first image as its cover.
                    SavdhaniDataList savdhaniDataList = new SavdhaniDataList();
                    savdhaniDataList.setType("1");
                    savdhaniDataList.setStatus("1");
                    savdhaniDataList.setName(name);
                    savdhaniDataList.setBitmap(imageUrlList.get(0));
                    savdhaniDataList.setKeyword_id(keyword_id);
                    savdhaniDataList.setSavdhaniCardLists(savdhaniCardLists);

                    Log.v("savdhaniCardLists: ", "" + jsonArray.length() + "-" + keyword_id + "-" + savdhaniCardLists.size());
                    // Groups of two or fewer cards are dropped, which matches the panel layout in
                    // setUpdatedCardView needing at least three cards.
                    if (savdhaniCardLists.size() > 2) {
                        highRiskData.add(savdhaniDataList);
                    }
                }

                if (highRiskData.size() > 0) {

                    tvNoDataAvailable.setVisibility(View.GONE);
                    // More than six groups shows a "+N" badge; for example, 8 groups shows "+2".
                    if (highRiskData.size() > 6) {
                        llMoreView.setVisibility(View.VISIBLE);
                        tvMoreText.setText("+" + (highRiskData.size() - 6));
                    }
                    setStoryCardView();
                } else {

                    tvNoDataAvailable.setVisibility(View.VISIBLE);
                }

            } else {

                // No bundled file for this language and keyword, so the advisory is fetched.
                getKeywordAdvisory(keyword_id, crop_id);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void getKeywordAdvisory(String keyword_id, String crop_id) {

        // An empty update time is sent with the request.
        String advisoryUpdateTime = "";
        // Retrofit's enqueue runs the request off the main thread and delivers the callback on
        // Android's main thread, so the view updates inside it are allowed.
        RetrofitClient.getInstance().getApi().getKeywordAdvisory(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(), keyword_id.toString(), crop_id, advisoryUpdateTime).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    highRiskData = new ArrayList<>();
                    savdhaniCardLists = new ArrayList<>();
                    // A null body, as on an error status, throws here and is caught below, leaving
                    // the screen unchanged.
                    String responseString = response.body().string();
                    JSONObject dataObject = new JSONObject(responseString);
                    JSONObject jDataObject = null;
                    // A status_code of "0" counts as success; only then is data.result taken, and
                    // that object is keyed by keyword id.
                    if (dataObject != null && dataObject.length() > 0 && dataObject.optString("status_code").equalsIgnoreCase("0")) {

                        JSONObject jObject = dataObject.optJSONObject("data");
                        if (jObject != null && jObject.length() > 0) {
                            jDataObject = jObject.optJSONObject("result");

                        }
                    }

                    // The id may hold several keywords separated by commas; "12,15", for example,
                    // gives ["12","15"], and each is looked up in the result in that order.
                    String[] splitKeyword = TextUtils.split(keyword_id, ",");
                    List<String> keywordLists = new ArrayList<>(Arrays.asList(splitKeyword));
                    for (String s : keywordLists) {

                        if (jDataObject != null && jDataObject.length() > 0) {

                            SavdhaniCardList savdhaniCardList;
                            int weekDays = TalriNex.getCropWeekDaysFunction();
                            // Cards are built only while the crop week count is above 0 and below
                            // the season end week; otherwise the no-data label is shown.
                            if (weekDays > 0 && weekDays < TalriNex.getSessionEndWeek()) {

                                // The resets happen inside the loop, so each keyword rebuilds the
                                // lists and restarts playback from its own group.
                                storyCounter = 0;
                                String position = sharedPreferences.getString("SharedPreferences_story_savdhani_count", "0");

                                highRiskData = new ArrayList<>();
                                savdhaniCardLists = new ArrayList<>();
                                JSONObject jsonObject = jDataObject.optJSONObject(s);
                                if (jsonObject != null && jsonObject.length() > 0) {

                                    String name = jsonObject.optString("name");
                                    image_path = jsonObject.optString("image_path");
                                    List<String> imageUrlList = new ArrayList<>();
                                    JSONObject imgObject = jsonObject.optJSONObject("images");
                                    if (imgObject != null && imgObject.length() > 0) {

                                        JSONObject jObject = imgObject.optJSONObject("stage_1");
                                        if (jObject != null && jObject.length() > 0) {

                                            JSONArray imageArray = jObject.optJSONArray("image");
                                            if (imageArray != null && imageArray.length() > 0) {

                                                for (int img = 0; img < imageArray.length(); img++) {
                                                    imageUrlList.add(imageArray.optString(img));
                                                }
                                            }
                                        }
                                    }

                                    // This response uses the "symptoms" array for card text, and
                                    // each card pairs text i with image i.
                                    JSONArray jsonArray = jsonObject.optJSONArray("symptoms");

                                    if (jsonArray != null && jsonArray.length() > 0) {

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            savdhaniCardList = new SavdhaniCardList();
                                            savdhaniCardList.setKeyword_id(s);
                                            savdhaniCardList.setName(name);
                                            savdhaniCardList.setStatus("1");
                                            savdhaniCardList.setType("1");
                                            savdhaniCardList.setImage(imageUrlList.get(i));
                                            savdhaniCardList.setText(jsonArray.optString(i));

                                            savdhaniCardLists.add(savdhaniCardList);
                                        }
                                    }

                                    SavdhaniDataList savdhaniDataList = new SavdhaniDataList();
                                    savdhaniDataList.setType("1");
                                    savdhaniDataList.setStatus("1");
                                    savdhaniDataList.setName(name);
                                    savdhaniDataList.setBitmap(imageUrlList.get(0));
                                    savdhaniDataList.setKeyword_id(s);
                                    savdhaniDataList.setSavdhaniCardLists(savdhaniCardLists);

                                    Log.v("savdhaniCardLists: ", "" + jsonArray.length() + "-" + keyword_id + "-" + savdhaniCardLists.size());
                                    // The same rule as the asset path applies: more than two cards
                                    // are needed for a group to be kept.
                                    if (savdhaniCardLists.size() > 2) {
                                        highRiskData.add(savdhaniDataList);
                                    }
                                }

                                if (highRiskData.size() > 0) {

                                    tvNoDataAvailable.setVisibility(View.GONE);
                                    if (highRiskData.size() > 6) {
                                        llMoreView.setVisibility(View.VISIBLE);
                                        tvMoreText.setText("+" + (highRiskData.size() - 6));
                                    }
                                    setStoryCardView();
                                } else {

                                    tvNoDataAvailable.setVisibility(View.VISIBLE);
                                }
                            } else {

                                tvNoDataAvailable.setVisibility(View.VISIBLE);
                            }
                        } else {

                            tvNoDataAvailable.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure, the error message goes to TalriNex.sendEmail;
                // String.valueOf turns a null message into "null".
                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
            }
        });
    }

    //Show Dialog On Click Roktham "Ha"
    void rokthamYesDialog() {

        try {

            // A separate pop-up on top of the story dialog. Its window exists once content is set,
            // and the layout parameters below make it full width, content height and pinned to the
            // bottom.
            final Dialog dialog = new Dialog(getActivity(), R.style.NewDialog);
            dialog.setContentView(R.layout.roktham_yes_dialog);
            dialog.show();

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);

            ImageView ivClosePopUp = dialog.findViewById(R.id.ivClose);
            ivClosePopUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Closing the pop-up also closes the story dialog.
                    dialog.dismiss();
                    dismiss();
                }
            });

            TextView tvSharePoint = dialog.findViewById(R.id.tvSharePoint);
            // Shows the invite reward as "+<points>", read from preferences.
            tvSharePoint.setText("+" + RewardPoints.getInviteRewardPoint(sharedPreferences));

            MaterialCardView cardShareView = dialog.findViewById(R.id.cardShareView);
            cardShareView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Sharing closes only the pop-up, so the story stays open.
                    dialog.dismiss();
                    Functions.shareFeatureNew(getActivity(), "weekly_advisory");

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Show Dialog on Click Roktham "Na"
    void rokthamNoDialog() {

        try {
            final Dialog dialog = new Dialog(getActivity(), R.style.NewDialog);
            dialog.setContentView(R.layout.roktham_no_dialog);
            dialog.show();

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);

            // Plays the expert-response audio cue as soon as the pop-up opens.
            Functions.setAudioFeature(getActivity(), "sotry_roktham_expert_response");
            ImageView ivClosePopUp = dialog.findViewById(R.id.ivClose);
            ivClosePopUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    dismiss();
                }
            });

            AppCompatTextView tvTipsText = dialog.findViewById(R.id.tvTipsText);
            tvTipsText.setText(Functions.getUTFEncode(getResources().getString(R.string.str_roktham_tip_text)));

            // The post lookup has its own try, so a missing post leaves the post views empty but
            // still lets the next and share buttons below get their listeners.
            try {

                final RelativeLayout rlCommunityNext = dialog.findViewById(R.id.rlCommunityNext);
                AppCompatTextView txtQuestionType = dialog.findViewById(R.id.txtQuestionType);
                AppCompatTextView txtQuestionRelated = dialog.findViewById(R.id.txtQuestionRelated);
                AppCompatTextView tvExpertSujav = dialog.findViewById(R.id.tvExpertSujav);
                ImageView ivCommunity = dialog.findViewById(R.id.ivCommunity);

                // The post is read from the local database by postId, which is the last pending
                // entry's id; a missing row makes the getters below throw into this try's catch.
                PostData postData = appDatabase.postDao().getPostByPostId(postId);

                final String post_id = postData.getPost_id();
                final String crop_id = postData.getCrop_id();
                String problemRelated = postData.getProblem_related();
                String relatedText = getActivity().getResources().getString(R.string.str_other);
                List<ProblemRelatedData> problemOptionList = SharedPreferencesUtils.getProblemRelated(getActivity(), "SharedPreferences_OPTIONS");
                // Finds the option whose key matches the post's problem type. Keys "5" and "0"
                // show the option text alone; any other match adds the str_samndhi suffix. With no
                // match, the text stays str_other.
                if (problemOptionList != null && problemOptionList.size() > 0) {

                    for (int i = 0; i < problemOptionList.size(); i++) {
                        if (problemRelated.equalsIgnoreCase(problemOptionList.get(i).getKey())) {

                            if (problemRelated.equalsIgnoreCase("5") || problemRelated.equalsIgnoreCase("0")) {

                                relatedText = problemOptionList.get(i).getValue();
                            } else {

                                relatedText = problemOptionList.get(i).getValue() + " " + getActivity().getResources().getString(R.string.str_samndhi);
                            }

                            break;
                        }
                    }
                }
                txtQuestionType.setText(relatedText);
                // Prepending "" makes a null description show as the text "null" instead of
                // throwing.
                txtQuestionRelated.setText(HtmlCompat.fromHtml("" + postData.getDescription(), 0));

                // A non-empty JSON array of comments marks the post as answered, which switches
                // the label to the green expert style.
                if (!TextUtils.isEmpty(postData.getComments())) {

                    JSONArray jsonArray = new JSONArray(postData.getComments());
                    if (jsonArray != null && jsonArray.length() > 0) {

                        tvExpertSujav.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.yes_t, 0, 0, 0);
                        tvExpertSujav.setText(getActivity().getResources().getText(R.string.str_expert_sujav));
                        tvExpertSujav.setTextColor(getActivity().getResources().getColor(R.color.white));
                        tvExpertSujav.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_green_expert));
                    }
                }

                try {

                    String imgPath = postData.getPicture_key();
                    // picture_key takes two forms. A path containing "storage" is read as a
                    // bracketed, comma-separated list of local files, and only the first file is
                    // decoded; for example, "[/storage/a.jpg,/storage/b.jpg]" gives
                    // "/storage/a.jpg". Any other value is parsed as a JSON array of uploaded
                    // names, and the first name is joined to the remote upload path. Any parse or
                    // decode error shows the placeholder image.
                    if (imgPath.contains("storage")) {

                        List<String> pictureKey = new ArrayList<>(Arrays.asList(imgPath.replace("[", "").replace("]", "").split(",")));
                        File imgFile = new File(pictureKey.get(0));
                        if (imgFile.exists()) {

                            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                            ivCommunity.setImageBitmap(myBitmap);
                        }
                    } else {

                        JSONArray jImgArray = new JSONArray(imgPath);
                        if (jImgArray != null && jImgArray.length() > 0) {

                            String imgUrl = "https://media.example//uploads//picture_taken/" + jImgArray.opt(0).toString();
                            Functions.displayImage(imgUrl, ivCommunity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ivCommunity.setImageResource(R.drawable.placeholder);
                }

                // Opens post details with type "1" and the ids from the database record, then
                // closes both dialogs.
                rlCommunityNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(getActivity(), PostDetailsActivity.class);
                        intent.putExtra("imagePath", "");
                        intent.putExtra("type", "1");
                        intent.putExtra("post_id", post_id);
                        intent.putExtra("crop_id", crop_id);
                        startActivity(intent);
                        dialog.dismiss();
                        dismiss();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Opens post details with type "0" for postId, marked as not from a notification, then
            // closes both dialogs.
            AppCompatTextView tvNextBtn = dialog.findViewById(R.id.tvNextBtn);
            tvNextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), PostDetailsActivity.class);
                    intent.putExtra("post_id", postId);
                    intent.putExtra("type", "0");
                    intent.putExtra("fromNotification", "N");
                    getActivity().startActivity(intent);
                    dialog.dismiss();
                    dismiss();
                }
            });

            TextView tvSharePoint = dialog.findViewById(R.id.tvSharePoint);
            tvSharePoint.setText("+" + RewardPoints.getInviteRewardPoint(sharedPreferences));

            MaterialCardView cardShareView = dialog.findViewById(R.id.cardShareView);
            cardShareView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                    Functions.shareFeatureNew(getActivity(), "weekly_advisory");

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Mark the expert response of the current post as viewed
    void viewExpertResponse() {

        // The API expects a JSON array of post ids as text; one id gives a string such as ["123"].
        JSONArray postIds = new JSONArray();
        postIds.put(postId);

        RetrofitClient.getInstance().getApi().viewExpertResponse(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(getActivity()), TalriNex.getFCMToken(), "" + postIds, TalriNex.getUserId_2()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Only a successful response with status_code "0" records the current time under
                // "SharedPreference_Time_FOR_API_CALL".
                if (response != null && response.isSuccessful()) {

                    try {

                        String responseString = response.body().string();
                        if (!TextUtils.isEmpty(responseString)) {

                            JSONObject dataObject = new JSONObject(responseString);
                            if (dataObject != null && dataObject.length() > 0) {
                                if (dataObject.optString("status_code").equalsIgnoreCase("0")) {

                                    SharedPreferencesUtils.storeStateLong(sharedPreferences, "SharedPreference_Time_FOR_API_CALL", System.currentTimeMillis());
                                }
                            }
                        }
                        TalriNex.checkForUpdate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            // Failures are ignored, so the time is simply not recorded.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Returns the same full-screen style passed to setStyle in onCreate, so the dialog the
     * fragment builds uses it.
     */
    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }
}
