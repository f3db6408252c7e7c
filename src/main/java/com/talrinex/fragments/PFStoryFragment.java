/*
 * Shows a full-screen, swipeable sequence of stories, each made of timed image cards. The stories
 * come from a JSON copy cached in SharedPreferences and from a server request that replaces it.
 * setUserStoryData and getUserStories load the list into storyData. setStoryView picks the story
 * to resume from. setStoryCardView builds that story's cards and durations for the
 * StoriesProgressView and wires the navigation taps. setUpdatedCardView draws the card at index
 * counter. The progress view calls back into onNext, onPrev and onComplete, which move counter and
 * storyCounter, show a quiz or redirect card for special story types, and then open a bottom sheet
 * of weekly tasks.
 */
package com.talrinex.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.activities.CropSelectionActivity;
import com.talrinex.activities.HomeActivity;
import com.talrinex.activities.PostQuestionActivity;
import com.talrinex.controller.FetchJsonFromAssetsFile;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GlideApp;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.CropsData;
import com.talrinex.data.PFTaskData;
import com.talrinex.data.StoryData;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.storyProgress.StoriesProgressView;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.views.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dialog that plays the stories and acts as the StoriesListener for its progress bar. Every view
 * lookup and click listener is rebuilt each time a story starts, because setStoryCardView runs
 * again on each story change.
 */
public class PFStoryFragment extends DialogFragment implements StoriesProgressView.StoriesListener {

    RoundedImageView ivClose;
    AppCompatTextView tvNoDataAvailable;
    ProgressBar progressBar;
    ImageView ivStoryView;
    ImageView ivEditStoryView;
    TextView ivEditStoryTitle;
    TextView ivEditStoryDecs;
    TextView ivEditStoryMeta;
    /**
     * Numeric id of the current story, parsed from its string id in setStoryCardView and sent with
     * quiz answers in submitStoryAnswer.
     */
    int storyId = 0;
    /**
     * Type code of the current story. "3" makes onComplete show a question card, "4" makes it show
     * a redirect card, and any other value moves on to the next story.
     */
    String storyType = "1";
    /**
     * Set from the same story type as storyType on every story change. It is only written, never
     * read, in this class.
     */
    String cardType = "1";
    /**
     * Base URL or path prefix from the story payload. Each card's media path is appended to it to
     * form the image address.
     */
    String image_path = "";
    /**
     * Raw JSON string of the current story's action: a page and data pair for redirect stories, or
     * a question with options for quiz stories. It is parsed again wherever it is needed.
     */
    String action_param = "";
    /**
     * The crops in the user's profile, read once in onCreate. showAppFeatureDialog uses an empty
     * list to send the user to crop selection instead of the home tab.
     */
    List<CropsData> cropsDataList = new ArrayList<>();

    MaterialCardView cardQuestion;
    TextView tvQuestions;
    TextView tvOne;
    TextView tvTwo;
    TextView tvThree;
    TextView tvFour;
    MaterialCardView cardRedirect;
    RoundedImageView ivSend;
    TextView tvTitleSend;

    LinearLayout llStoryView;
    LinearLayout llEditStoryView;

    View view;
    SharedPreferences sharedPreferences;
    RelativeLayout rlNoInternetConnection;
    AppDatabase appDatabase;
    LinearLayout llShareView;

    StoriesProgressView storiesProgressView;
    /**
     * All stories from the cache or the server. Each server reply replaces the whole list.
     */
    List<StoryData.Story> storyData;
    /**
     * A fresh copy of the current story's cards, rebuilt on every story change so that counter
     * indexes into it.
     */
    List<StoryData.Card> storyCardDataList;
    /**
     * Display time of each card in milliseconds, in the same order as storyCardDataList. It is
     * handed to the progress view as the length of each segment.
     */
    int[] cardDuration = new int[]{};
    RelativeLayout rlMainView;
    TextView tvTitle;
    TextView tvSubTitle;
    TextView tvBack;
    /**
     * Index of the card on screen within the current story. It is reset to 0 on each story change
     * and moved by onNext and onPrev.
     */
    int counter = 0;
    /**
     * Index of the current story in storyData. It is saved to preferences on every card so a later
     * opening resumes at this story.
     */
    int storyCounter = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frameless style and the full-screen theme, together with getTheme, make the dialog
        // cover the whole screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog);
        sharedPreferences = getActivity().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(getActivity());
        // The crops are read before any view exists, because the task sheet's advisory row
        // branches on this list.
        cropsDataList = Functions.getProfileCropList(sharedPreferences);
        TalriNex.engagementToolActivity("et_kisaan");
        // Relaxes the StrictMode thread policy on the calling (main) thread, so disk or network
        // work done on the UI thread is not reported. The DAO lookup in showAppFeatureDialog is
        // one such call.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen-visit analytics are wrapped so that a tracking failure cannot break resuming the
        // dialog.
        try {
            TalriNex.logVisitedPageTabEvent("et_kisaan");
            Functions.setFirebaseUserEventTrack("et_kisaan");
            Functions.setUserScreenTrackEvent(appDatabase, "et_kisaan", "0");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates the dialog with no arguments. All of its data comes from preferences and the network
     * once the view is built.
     */
    public static PFStoryFragment newInstance() {
        PFStoryFragment f = new PFStoryFragment();
        return f;
    }

    /**
     * Returns the same full-screen theme given to setStyle, so the dialog window uses it as well.
     */
    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The progress spinner starts hidden. setUpdatedCardView shows it while each card image
        // loads.
        view = inflater.inflate(R.layout.fragment_kisan_dialog, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        llShareView = view.findViewById(R.id.llShareView);
        rlNoInternetConnection = view.findViewById(R.id.rlNoInternetConnection);
        // Stories are loaded only when a connection exists. Offline, the view shows only the
        // no-connection panel, and tvNoDataAvailable is never looked up.
        if (InternetConnection.checkConnection(getActivity())) {
            rlNoInternetConnection.setVisibility(View.GONE);
            tvNoDataAvailable = view.findViewById(R.id.tvNoDataAvailable);
            tvNoDataAvailable.setVisibility(View.GONE);
            // Loading starts here, and it may reach setStoryView and the whole card setup before
            // onCreateView returns the view.
            setUserStoryData();
        } else {
            rlNoInternetConnection.setVisibility(View.VISIBLE);
        }
        ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Chooses the starting story and starts it. The starting story is the saved resume index when
     * that index is inside the list, and 0 otherwise. An empty list shows the no-data text. A
     * non-numeric saved value makes parseInt throw, which the catch absorbs, so no story starts.
     */
    void setStoryView() {
        try {
            if (storyData.size() > 0) {
                // The share strip stays hidden in both branches. Its click listener is still
                // attached, but it has no effect while the strip is hidden.
                llShareView.setVisibility(View.GONE);
                llShareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Functions.shareFeatureNew(getActivity(), "general");
                    }
                });
                tvNoDataAvailable.setVisibility(View.GONE);
                storyCounter = 0;
                // Resume example: with 5 stories, a saved "3" starts at story 3. A saved "7" fails
                // the size check, so playback starts at 0. "null" or an empty value also keeps 0.
                String store_count = sharedPreferences.getString("SharedPreferences_kisan_count", "0");
                if (!TextUtils.isEmpty(store_count) && !store_count.equalsIgnoreCase("null")) {
                    if (storyData.size() > Integer.parseInt(store_count)) {
                        storyCounter = Integer.parseInt(store_count);
                    }
                }
                // The selected flag is set on the model only. Nothing in this class reads it back.
                storyData.get(storyCounter).setStorySelected("1");
                setStoryCardView();
            } else {
                llShareView.setVisibility(View.GONE);
                tvNoDataAvailable.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns a new array one slot longer than the first initialStones entries of array, with
     * newStone converted from seconds to milliseconds placed last. Example: add_element(2, [3000,
     * 5000], 4) gives [3000, 5000, 4000]. The array must hold at least initialStones entries.
     */
    public static int[] add_element(int initialStones, int[] array, int newStone) {
        int[] temp = new int[initialStones + 1];
        for (int j = 0; j < initialStones; j++) {
            temp[j] = array[j];
        }
        // Card durations arrive in seconds, while the progress view is given milliseconds.
        temp[initialStones] = ((int) TimeUnit.SECONDS.toMillis(newStone));
        return temp;
    }

    /**
     * Prepares the story at storyCounter: it copies its cards, records its id, type and action,
     * and builds the duration array. It then restarts the progress view at the first card and
     * rebinds every navigation and action view before drawing the card. Any exception stops the
     * setup part way, and the catch absorbs it.
     */
    void setStoryCardView() {
        try {
            storyCardDataList = new ArrayList<>();
            storyCardDataList.addAll(storyData.get(storyCounter).getCards());
            // cardType and storyType both take the story's type. Only storyType drives behaviour,
            // in onComplete and showDialog.
            cardType = storyData.get(storyCounter).getStoryType();
            // A story id that is not numeric throws here. The catch then skips the whole setup for
            // that story.
            storyId = Integer.parseInt(storyData.get(storyCounter).getStoryId());
            storyType = storyData.get(storyCounter).getStoryType();
            action_param = storyData.get(storyCounter).getActionParam();

            // Every story starts at its first card, including when the user steps back to an
            // earlier story.
            counter = 0;
            cardDuration = new int[]{};
            for (int i = 0; i < storyCardDataList.size(); i++) {
                storyCardDataList.get(i).getCardMediaPath();
                // Builds the durations one element at a time, passing the loop index as the count
                // already filled. Example: durations "5", "3" become [] → [5000] → [5000, 3000].
                cardDuration = add_element(i, cardDuration, Integer.parseInt(storyCardDataList.get(i).getCardDuration()));
            }

            storiesProgressView = view.findViewById(R.id.stories);
            // The count and the durations must be set before startStories. The listener must be
            // set before it as well, or the first callbacks are missed.
            storiesProgressView.setStoriesCount(storyCardDataList.size());
            storiesProgressView.setStoriesCountWithDuration(cardDuration);
            storiesProgressView.setStoriesListener(PFStoryFragment.this);
            storiesProgressView.startStories(counter);

            rlMainView = view.findViewById(R.id.rlMainView);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);
            // The empty-string prefix turns a null description into the text "null" instead of a
            // crash.
            tvSubTitle.setText("" + storyData.get(storyCounter).getDescription());

            tvBack = view.findViewById(R.id.tvBack);
            // Back starts hidden for each story. setUpdatedCardView shows it again unless this is
            // the first card of the first story.
            tvBack.setVisibility(View.GONE);
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back on the first card either closes the dialog (first story) or restarts
                    // the previous story at its first card. On any later card, the progress view
                    // is asked to step back. Example: storyCounter 2, counter 0 goes to story 1,
                    // card 0.
                    if (counter - 1 < 0) {
                        if ((storyCounter - 1) < 0) {
                            tvBack.setVisibility(View.GONE);
                            dismiss();
                        } else {
                            // The pre-decrement already changes the field. The assignment stores
                            // the same value again.
                            storyCounter = --storyCounter;
                            setStoryCardView();
                        }
                    } else {
                        storiesProgressView.reverse();
                    }
                }
            });
            TextView tvNext = view.findViewById(R.id.tvNext);
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Next on the last card of the last story broadcasts UPDATE_STORY and closes
                    // the dialog. On the last card of another story it starts the next story.
                    // Otherwise the progress view is asked to skip ahead.
                    if (storyCardDataList.size() == (counter + 1)) {
                        if (storyData.size() == (storyCounter + 1)) {
                            // The implicit broadcast carries the action UPDATE_STORY and the extra
                            // STORY_NAME=STORY. Receivers outside this class decide what to do
                            // with it.
                            Intent intent = new Intent();
                            intent.setAction("UPDATE_STORY");
                            intent.putExtra("STORY_NAME", "STORY");
                            getActivity().sendBroadcast(intent);
                            dismiss();
                        } else {
                            storyCounter = ++storyCounter;
                            setStoryCardView();
                        }
                    } else {
                        storiesProgressView.skip();
                    }
                }
            });
            // The question and redirect cards are hidden at the start of every story. onComplete
            // reveals them at the end of type "3" or "4" stories.
            cardQuestion = view.findViewById(R.id.cardQuestion);
            cardQuestion.setVisibility(View.GONE);
            tvQuestions = view.findViewById(R.id.tvQuestions);

            tvOne = view.findViewById(R.id.tvOne);
            tvOne.setVisibility(View.GONE);
            tvTwo = view.findViewById(R.id.tvTwo);
            tvTwo.setVisibility(View.GONE);
            tvThree = view.findViewById(R.id.tvThree);
            tvThree.setVisibility(View.GONE);
            tvFour = view.findViewById(R.id.tvFour);
            tvFour.setVisibility(View.GONE);

            cardRedirect = view.findViewById(R.id.cardRedirect);
            cardRedirect.setVisibility(View.GONE);
            ivSend = view.findViewById(R.id.ivSend);
            tvTitleSend = view.findViewById(R.id.tvTitleSend);

            // Tapping the redirect card reads the page from action_param. "keyword_detail" opens
            // that keyword in the home activity, "community" relaunches HomeActivity on pageType
            // "2", and "expert_advice" opens the question screen. These three also stop the
            // progress view and close the dialog. Any other page does nothing, and invalid JSON is
            // caught.
            cardRedirect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        JSONObject jsonObject = new JSONObject("" + action_param);
                        if (jsonObject.length() > 0) {
                            String page = jsonObject.optString("page");
                            String data = jsonObject.optString("data");
                            Log.v("data:", page + "-" + data);
                            // The community_post, daily_quiz and reward pages have no action on
                            // tap. onComplete still gives them a label and icon.
                            if (page.equalsIgnoreCase("community_post")) {
                            } else if (page.equalsIgnoreCase("keyword_detail")) {
                                // Navigation PF Detail page
                                HomeActivity.homeActivity.setKeywordDetail("1", data);
                                // Destroying the progress view before dismissing stops its timers.
                                // Without it, callbacks such as onNext could reach a dialog that
                                // is closing.
                                storiesProgressView.destroy();
                                dismiss();

                            } else if (page.equalsIgnoreCase("community")) {
                                // Navigation Community Category page
                                Intent it = new Intent(getActivity(), HomeActivity.class);
                                it.putExtra("pageType", "2");
                                it.putExtra("fromLaunch", "Y");
                                startActivity(it);

                                storiesProgressView.destroy();
                                dismiss();

                            } else if (page.equalsIgnoreCase("expert_advice")) {
                                Intent intent = new Intent(getActivity(), PostQuestionActivity.class);
                                startActivity(intent);
                                storiesProgressView.destroy();
                                dismiss();

                            } else if (page.equalsIgnoreCase("daily_quiz")) {
                            } else if (page.equalsIgnoreCase("reward")) {
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });

            // Both card layouts start hidden. setUpdatedCardView reveals one of them depending on
            // the card type.
            llStoryView = view.findViewById(R.id.llStoryView);
            llStoryView.setVisibility(View.GONE);
            llEditStoryView = view.findViewById(R.id.llEditStoryView);
            llEditStoryView.setVisibility(View.GONE);

            // The left tap zone repeats the Back button's logic. It also has the press-to-pause
            // touch listener attached.
            View reverse = view.findViewById(R.id.reverse);
            reverse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (counter - 1 < 0) {
                        if ((storyCounter - 1) < 0) {
                            tvBack.setVisibility(View.GONE);
                            dismiss();
                        } else {
                            storyCounter = --storyCounter;
                            setStoryCardView();
                        }
                    } else {
                        storiesProgressView.reverse();
                    }
                }
            });
            // The touch listener pauses on press and resumes on release. It swallows the click
            // when the hold lasted longer than limit.
            reverse.setOnTouchListener(onTouchListener);

            // The right tap zone repeats the Next button's logic. It also shares the pause
            // behaviour.
            View skip = view.findViewById(R.id.skip);
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (storyCardDataList.size() == (counter + 1)) {
                        if (storyData.size() == (storyCounter + 1)) {

                            Intent intent = new Intent();
                            intent.setAction("UPDATE_STORY");
                            intent.putExtra("STORY_NAME", "STORY");
                            getActivity().sendBroadcast(intent);
                            dismiss();
                        } else {
                            storyCounter = ++storyCounter;
                            setStoryCardView();
                        }
                    } else {
                        storiesProgressView.skip();
                    }
                }
            });
            skip.setOnTouchListener(onTouchListener);
            // The first card is drawn only after all listeners exist, so that the views it
            // touches, such as tvBack, are already bound.
            setUpdatedCardView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the card at counter in the current story. It logs an analytics event, saves the resume
     * index, and picks the plain or edit layout by card type. It then loads the card image into
     * both layouts and fills the edit layout's texts from a language-keyed JSON description.
     */
    void setUpdatedCardView() {
        try {
            // The event label joins the story id and the card index. Example: story "12" on its
            // third card logs "Story_12_2".
            Functions.setFirebaseLogEventTrack(getActivity(), "et_story_track", "et_kisaan", "" + TalriNex.getUserId_2(), "Story_" + storyData.get(storyCounter).getStoryId() + "_" + counter);
            Functions.setUserScreenTrackEvent(appDatabase, "et_story_track", "et_kisaan_" + TalriNex.getUserId_2());

            // Every card shown writes the current story index as the resume index that
            // setStoryView reads. Only finishing the last plain story in onComplete writes "0".
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_kisan_count", String.valueOf(storyCounter));
            // The advisory data refresh runs on every card change, not once per story.
            Functions.updateAdvisoryData(getActivity());
            // Back becomes visible once the user is past the very first card overall. Nothing in
            // this method hides it again.
            if (counter > 0 || storyCounter > 0) {
                tvBack.setVisibility(View.VISIBLE);
            }
            Log.e("", "=== " + counter + " = " + storyCounter);
            // Card type "1" uses the full-image layout. Every other type uses the layout with a
            // title, meta and description.
            if (storyCardDataList.get(counter).getCardType().equalsIgnoreCase("1")) {
                llStoryView.setVisibility(View.VISIBLE);
                llEditStoryView.setVisibility(View.GONE);
            } else {
                llStoryView.setVisibility(View.GONE);
                llEditStoryView.setVisibility(View.VISIBLE);
            }

            // The spinner is tinted with the accent colour each time it is shown, and hidden by
            // whichever image request finishes first.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
            ivStoryView = view.findViewById(R.id.ivStoryView);
            // Both image views receive the same URL, so the visible layout has its image whichever
            // type the card is.
            GlideApp.with(getActivity())
                    .load(image_path + storyCardDataList.get(counter).getCardMediaPath())
                    .error(Functions.imageProgressLoader(getActivity()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide continue normally: it shows the error
                            // drawable on failure or sets the loaded image on success. The
                            // listener only hides the spinner.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .placeholder(Functions.imageProgressLoader(getActivity()))
                    .into(ivStoryView);

            // Second load of the same image, for the edit layout's image view.
            ivEditStoryView = view.findViewById(R.id.ivEditStoryView);
            GlideApp.with(getActivity())
                    .load(image_path + storyCardDataList.get(counter).getCardMediaPath())
                    .error(Functions.imageProgressLoader(getActivity()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .placeholder(Functions.imageProgressLoader(getActivity()))
                    .into(ivEditStoryView);

            ivEditStoryTitle = view.findViewById(R.id.ivEditStoryTitle);
            ivEditStoryDecs = view.findViewById(R.id.ivEditStoryDecs);
            ivEditStoryMeta = view.findViewById(R.id.ivEditStoryMeta);


            // When the description is empty, the three text views keep the text of the previous
            // card.
            if (!TextUtils.isEmpty(storyCardDataList.get(counter).getCardDescription())) {
                JSONObject jsonObject = new JSONObject("" + storyCardDataList.get(counter).getCardDescription());
                if (jsonObject.length() > 0) {
                    // throws when the description has no entry for the current language
                    jsonObject.getString(TalriNex.getDefaultLanguage());
                    // If the language entry is a plain string, not an object, optJSONObject
                    // returns null. The next line then throws, and the catch below absorbs it.
                    JSONObject jsonLang = jsonObject.optJSONObject(TalriNex.getDefaultLanguage());
                    ivEditStoryTitle.setText(jsonLang.optString("card_title"));
                    ivEditStoryMeta.setText(jsonLang.optString("card_meta"));
                    ivEditStoryDecs.setText(jsonLang.optString("card_description"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales the bitmap to a single pixel with filtering, so the pixel's value approximates the
     * image's average colour. The temporary bitmap is recycled after its pixel is read.
     */
    public static int getDominantColor(Bitmap bitmap) {
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
        final int color = newBitmap.getPixel(0, 0);
        newBitmap.recycle();
        return color;
    }

    @Override
    public void onNext() {
        // The card index advances before redrawing. The progress view is relied on to call this
        // only while a following card exists.
        counter++;
        setUpdatedCardView();
    }

    @Override
    public void onPrev() {
        // Already on the first card: the index stays unchanged and nothing is redrawn.
        if ((counter - 1) < 0) {
            return;
        }
        --counter;
        setUpdatedCardView();
    }

    @Override
    public void onComplete() {
        if (storyType.equalsIgnoreCase("3")) {
            cardQuestion.setVisibility(View.VISIBLE);
            try {
                JSONObject jsonObject = new JSONObject("" + action_param);
                if (jsonObject.length() > 0) {
                    String question = jsonObject.optString("question");
                    jsonObject.optString("answer");
                    JSONArray options = jsonObject.optJSONArray("options");
                    tvQuestions.setText(question);
                    // Exactly as many option views as options are shown, for 1 to 4 options. An
                    // array of 5 or more matches none of the size checks, so only the question
                    // text appears.
                    if (options != null && options.length() > 0) {

                        if (options.length() == 1) {
                            tvOne.setText(options.optString(0));
                            tvOne.setVisibility(View.VISIBLE);
                        }
                        if (options.length() == 2) {
                            tvOne.setText(options.optString(0));
                            tvTwo.setText(options.optString(1));

                            tvOne.setVisibility(View.VISIBLE);
                            tvTwo.setVisibility(View.VISIBLE);
                        }
                        if (options.length() == 3) {
                            tvOne.setText(options.optString(0));
                            tvTwo.setText(options.optString(1));
                            tvThree.setText(options.optString(2));

                            tvOne.setVisibility(View.VISIBLE);
                            tvTwo.setVisibility(View.VISIBLE);
                            tvThree.setVisibility(View.VISIBLE);
                        }
                        if (options.length() == 4) {
                            tvOne.setText(options.optString(0));
                            tvTwo.setText(options.optString(1));
                            tvThree.setText(options.optString(2));
                            tvFour.setText(options.optString(3));

                            tvOne.setVisibility(View.VISIBLE);
                            tvTwo.setVisibility(View.VISIBLE);
                            tvThree.setVisibility(View.VISIBLE);
                            tvFour.setVisibility(View.VISIBLE);
                        }
                    }
                    // Each option submits its own displayed text as the answer. A hidden option
                    // view cannot be tapped.
                    tvOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            submitStoryAnswer(tvOne.getText().toString());
                        }
                    });

                    tvTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            submitStoryAnswer(tvTwo.getText().toString());
                        }
                    });

                    tvThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            submitStoryAnswer(tvThree.getText().toString());
                        }
                    });

                    tvFour.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            submitStoryAnswer(tvFour.getText().toString());
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (storyType.equalsIgnoreCase("4")) {
            // Only the redirect card's label and icon are set here. The tap action was wired in
            // setStoryCardView.
            cardRedirect.setVisibility(View.VISIBLE);
            try {
                Log.v("data:", "" + action_param);
                JSONObject jsonObject = new JSONObject("" + action_param);
                if (jsonObject.length() > 0) {
                    String page = jsonObject.optString("page");
                    String data = jsonObject.optString("data");
                    Log.v("data:", page + "-" + data);
                    // "community_post", "keyword_detail" and "community" share the same label.
                    // Expert advice, quiz and reward each have their own text and icon.
                    if (page.equalsIgnoreCase("community_post")) {
                        tvTitleSend.setText(getActivity().getString(R.string.str_adhik_jane));
                        ivSend.setImageResource(R.mipmap.cb);
                    } else if (page.equalsIgnoreCase("keyword_detail")) {
                        tvTitleSend.setText(getActivity().getString(R.string.str_adhik_jane));
                        ivSend.setImageResource(R.mipmap.story_redi);

                    } else if (page.equalsIgnoreCase("community")) {
                        tvTitleSend.setText(getActivity().getString(R.string.str_adhik_jane));
                        ivSend.setImageResource(R.mipmap.cb);
                    } else if (page.equalsIgnoreCase("expert_advice")) {
                        tvTitleSend.setText(getActivity().getString(R.string.str_prachan_puche));
                        ivSend.setImageResource(R.mipmap.advisory_logo);
                    } else if (page.equalsIgnoreCase("daily_quiz")) {
                        tvTitleSend.setText(getActivity().getString(R.string.str_prachan_dekhe));
                        ivSend.setImageResource(R.mipmap.quiz_icon);
                    } else if (page.equalsIgnoreCase("reward")) {
                        tvTitleSend.setText(getActivity().getString(R.string.str_reward_dekhe));
                        ivSend.setImageResource(R.mipmap.reward);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Automatic advance to the next story happens only for plain story types. Quiz and
            // redirect stories wait for the user.
            if (storyData.size() != (storyCounter + 1)) {
                storyCounter = storyCounter + 1;
                setStoryCardView();
            } else {
                // After the last plain story ends, the resume index goes back to the start, so the
                // next opening begins at story 0.
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_kisan_count", "0");
            }
        }
        // The task sheet is opened even when the line above has just started the next story.
        showAppFeatureDialog();
        Log.v("onComplete=", "=" + storyType);
    }

    // Pauses the story while pressed; a long press does not count as a click
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // ACTION_DOWN records the press time and pauses playback. It returns false so the view
            // still receives the release and can perform its click.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressTime = System.currentTimeMillis();
                    storiesProgressView.pause();
                    return false;
                // On release, playback resumes. Returning true when the hold exceeded limit
                // consumes the event, so a long hold does not navigate. Example: held 800 ms → 500
                // < 800 → no click; held 200 ms → click runs.
                case MotionEvent.ACTION_UP:
                    long now = System.currentTimeMillis();
                    storiesProgressView.resume();
                    return limit < now - pressTime;
            }
            return false;
        }
    };

    /**
     * Set on each ACTION_DOWN and compared on ACTION_UP. The anonymous listener above reads it at
     * touch time, so declaring it after the listener is fine.
     */
    long pressTime = 0L;
    /**
     * Hold threshold in milliseconds. A longer press is treated as pause-only, not as a tap.
     */
    long limit = 500L;

    @Override
    public void onDestroy() {
        // The progress view is created only once a story has started, so it may still be null if
        // no stories loaded.
        if (storiesProgressView != null) {
            storiesProgressView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * fragment starts, as the Activity Result API requires. A RESULT_OK from the question screen
     * opened by the crop-health row shows the success dialog.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Functions.openPostQuestionSuccessDialog(getActivity());
                    }
                }
            });

    /**
     * Builds a non-cancelable bottom sheet listing weekly tasks with their reward points: crop
     * photo upload, advisory, daily quiz and share. Rows for tasks the stored week record marks as
     * done ("1") are dimmed, tagged and disabled. Each row's action closes both the sheet and this
     * dialog, except crop health, which only opens the question screen after permissions are
     * granted.
     */
    void showAppFeatureDialog() {
        try {
            BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
            View sheetView = getLayoutInflater().inflate(R.layout.bottom_pf_task_dialog, null);
            mBottomSheetDialog.setContentView(sheetView);
            RelativeLayout rlDailyQuiz = (RelativeLayout) sheetView.findViewById(R.id.rlDailyQuiz);
            RelativeLayout rlCropHealth = (RelativeLayout) sheetView.findViewById(R.id.rlCropHealth);
            RelativeLayout rlAdvisoryTick = (RelativeLayout) sheetView.findViewById(R.id.rlAdvisoryTick);
            RelativeLayout rlShare = (RelativeLayout) sheetView.findViewById(R.id.rlShare);
            LinearLayout llPhasalHealth = (LinearLayout) sheetView.findViewById(R.id.llPhasalHealth);
            LinearLayout llAdvisory = (LinearLayout) sheetView.findViewById(R.id.llAdvisory);
            LinearLayout llDailyQuiz = (LinearLayout) sheetView.findViewById(R.id.llDailyQuiz);
            LinearLayout llCropHealthPoint = (LinearLayout) sheetView.findViewById(R.id.llCropHealthPoint);
            LinearLayout llAdvisoryPoint = (LinearLayout) sheetView.findViewById(R.id.llAdvisoryPoint);
            LinearLayout llDailyQuizPoint = (LinearLayout) sheetView.findViewById(R.id.llDailyQuizPoint);
            LinearLayout llShare = (LinearLayout) sheetView.findViewById(R.id.llShare);

            ImageView ivTag1 = (ImageView) sheetView.findViewById(R.id.ivTag1);
            ivTag1.setVisibility(View.GONE);
            ImageView ivTag2 = (ImageView) sheetView.findViewById(R.id.ivTag2);
            ivTag2.setVisibility(View.GONE);
            ImageView ivTag3 = (ImageView) sheetView.findViewById(R.id.ivTag3);
            ivTag3.setVisibility(View.GONE);
            ImageView ivTag4 = (ImageView) sheetView.findViewById(R.id.ivTag3);
            ivTag4.setVisibility(View.GONE);

            TextView tvUpload = (TextView) sheetView.findViewById(R.id.tvUpload);
            TextView tvAdvise = (TextView) sheetView.findViewById(R.id.tvAdvise);
            TextView tvQuiz = (TextView) sheetView.findViewById(R.id.tvQuiz);
            ImageView ivCamera = (ImageView) sheetView.findViewById(R.id.ivCamera);
            ImageView ivRoktham = (ImageView) sheetView.findViewById(R.id.ivRoktham);
            ImageView ivQuiz = (ImageView) sheetView.findViewById(R.id.ivQuiz);
            TextView tvCropHealthPoint = (TextView) sheetView.findViewById(R.id.tvCropHealthPoint);
            // Each row's "+N" label comes from point values kept in preferences.
            tvCropHealthPoint.setText("+" + RewardPoints.getPostQuestionRewardPoint(sharedPreferences));
            TextView tvAdvisoryPoint = (TextView) sheetView.findViewById(R.id.tvAdvisoryPoint);
            tvAdvisoryPoint.setText("+" + RewardPoints.getAdvisoryFeedbackRewardPoint(sharedPreferences));
            TextView tvDailyQuizPoint = (TextView) sheetView.findViewById(R.id.tvDailyQuizPoint);
            tvDailyQuizPoint.setText("+" + RewardPoints.getDailyQuizRewardPoint(sharedPreferences));
            TextView tvSharePoint = (TextView) sheetView.findViewById(R.id.tvSharePoint);
            tvSharePoint.setText("+" + RewardPoints.getInviteRewardPoint(sharedPreferences));

            try {
                // The task record is keyed by the current activity week. A null result means no
                // task has been done yet, so every row keeps its active look.
                PFTaskData pfTaskData = appDatabase.pfTaskDao().getPFTaskCheck(TalriNex.getActivityWeek());
                if (pfTaskData != null) {

                    // A completed task greys its row and removes its listener. setEnabled(false)
                    // is what keeps the row inert, because a disabled view does not perform clicks
                    // even after a listener is attached again below.
                    if (pfTaskData.getPhoto_upload().equalsIgnoreCase("1")) {
                        llPhasalHealth.setAlpha(0.5f);
                        ivTag1.setVisibility(View.VISIBLE);
                        llCropHealthPoint.setVisibility(View.GONE);
                        ivCamera.setImageResource(R.mipmap.camara_gray);
                        llPhasalHealth.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.r_w_bgu));
                        rlCropHealth.setOnClickListener(null);
                        rlCropHealth.setEnabled(false);
                        tvUpload.setTextColor(getResources().getColor(R.color.grey_300));
                    } else {
                        // An open task gets the coloured icon, text and points badge, and its row
                        // is enabled.
                        rlCropHealth.setEnabled(true);
                        ivCamera.setImageResource(R.mipmap.camara_green);
                        tvUpload.setTextColor(getResources().getColor(R.color.ekad));
                        llCropHealthPoint.setVisibility(View.VISIBLE);
                        ivTag1.setVisibility(View.GONE);
                        llPhasalHealth.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.r_w_bg));
                    }

                    if (pfTaskData.getAdvisory_understand().equalsIgnoreCase("1")) {
                        llAdvisory.setAlpha(0.5f);
                        ivTag2.setVisibility(View.VISIBLE);
                        llAdvisoryPoint.setVisibility(View.GONE);
                        ivRoktham.setImageResource(R.mipmap.roktham_gray);
                        llAdvisory.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.r_w_bgu));
                        rlAdvisoryTick.setOnClickListener(null);
                        rlAdvisoryTick.setEnabled(false);
                        tvAdvise.setTextColor(getResources().getColor(R.color.grey_300));
                    } else {
                        rlAdvisoryTick.setEnabled(true);
                        ivRoktham.setImageResource(R.mipmap.advice);
                        tvAdvise.setTextColor(getResources().getColor(R.color.ekad));
                        llAdvisoryPoint.setVisibility(View.VISIBLE);
                        ivTag2.setVisibility(View.GONE);
                        llAdvisory.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.r_w_bg));
                    }

                    if (pfTaskData.getDaily_quiz().equalsIgnoreCase("1")) {
                        llDailyQuiz.setAlpha(0.5f);
                        ivTag3.setVisibility(View.VISIBLE);
                        llDailyQuizPoint.setVisibility(View.GONE);
                        ivQuiz.setImageResource(R.mipmap.quiz_gray);
                        llDailyQuiz.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.r_w_bgu));
                        rlDailyQuiz.setOnClickListener(null);
                        rlDailyQuiz.setEnabled(false);
                        tvQuiz.setTextColor(getResources().getColor(R.color.grey_300));
                    } else {
                        rlDailyQuiz.setEnabled(true);
                        ivQuiz.setImageResource(R.mipmap.quiz_r);
                        tvQuiz.setTextColor(getResources().getColor(R.color.ekad));
                        llDailyQuizPoint.setVisibility(View.VISIBLE);
                        ivTag3.setVisibility(View.GONE);
                        llDailyQuiz.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.r_w_bg));
                    }
                } else {
                    // Without a week record, only text colours, badges, tags and backgrounds are
                    // set. The icons keep the images from the layout.
                    tvUpload.setTextColor(getResources().getColor(R.color.ekad));
                    llCropHealthPoint.setVisibility(View.VISIBLE);
                    ivTag1.setVisibility(View.GONE);
                    llPhasalHealth.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.r_w_bg));
                    tvAdvise.setTextColor(getResources().getColor(R.color.ekad));
                    llAdvisoryPoint.setVisibility(View.VISIBLE);
                    ivTag2.setVisibility(View.GONE);
                    llAdvisory.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.r_w_bg));
                    tvQuiz.setTextColor(getResources().getColor(R.color.ekad));
                    llDailyQuizPoint.setVisibility(View.VISIBLE);
                    ivTag3.setVisibility(View.GONE);
                    llDailyQuiz.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.r_w_bg));
                }
                // The listeners are attached after the done and not-done styling, so every row
                // gets one. Disabled rows still ignore taps.
                rlCropHealth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Functions.setFirebaseLogEventTrack(getActivity(), "APP_SCREEN_TRACK", "et_CropHealth", "" + TalriNex.getUserId_2(), "WeekCropInfo");
                        Functions.setUserScreenTrackEvent(appDatabase, "et_CropHealth", "" + TalriNex.getUserId_2());
                        try {
                            // From Android 13 (TIRAMISU), reading media needs the separate
                            // READ_MEDIA_* permissions. Older versions use the storage
                            // permissions.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                Dexter.withContext(getActivity()).withPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
                                        .withListener(new MultiplePermissionsListener() {
                                            @Override
                                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                                // The question screen opens only when every
                                                // requested permission is granted. A partial grant
                                                // does nothing.
                                                if (report.areAllPermissionsGranted()) {
                                                    Intent intent = new Intent(getActivity(), PostQuestionActivity.class);
                                                    intent.putExtra("keyword_id", "0");
                                                    intent.putExtra("type", "2");
                                                    intent.putExtra("problem_related", "1");
                                                    // Launching through activityResultLauncher routes
                                                    // the result back to the success-dialog callback.
                                                    activityResultLauncher.launch(intent);
                                                }
                                            }

                                            @Override
                                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                                // Continues straight to the system prompt without
                                                // showing the user an explanation first.
                                                token.continuePermissionRequest();
                                            }
                                        }).check();
                            } else {
                                Dexter.withContext(getActivity()).withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                        .withListener(new MultiplePermissionsListener() {
                                            @Override
                                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                                if (report.areAllPermissionsGranted()) {
                                                    Intent intent = new Intent(getActivity(), PostQuestionActivity.class);
                                                    intent.putExtra("keyword_id", "0");
                                                    intent.putExtra("type", "2");
                                                    intent.putExtra("problem_related", "1");
                                                    activityResultLauncher.launch(intent);
                                                }
                                            }

                                            @Override
                                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                                token.continuePermissionRequest();
                                            }
                                        }).check();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

                rlAdvisoryTick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Users with profile crops go to the first home navigation tab. Users
                        // without crops are sent to crop selection with the phasal_detail page
                        // type.
                        if (cropsDataList.size() > 0) {
                            HomeActivity.mCircleNavigationView.changeCurrentItem(0);
                        } else {
                            Intent intent = new Intent(getActivity(), CropSelectionActivity.class);
                            intent.putExtra("fromLaunch", "N");
                            intent.putExtra("tab", "0");
                            intent.putExtra("pageType", "phasal_detail");
                            startActivity(intent);
                        }
                        mBottomSheetDialog.dismiss();
                        dismiss();
                    }
                });

                rlDailyQuiz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Functions.setFirebaseLogEventTrack(getActivity(), "APP_SCREEN_TRACK", "et_Quiz", "" + TalriNex.getUserId_2(), "Quiz");
                        Functions.setUserScreenTrackEvent(appDatabase, "et_Quiz", "" + TalriNex.getUserId_2());

                        // The quiz is added through the activity's fragment manager, so it stays
                        // on screen after this dialog is dismissed just after.
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        // Create and show the dialog.
                        QuizFragment quizFragment = QuizFragment.newInstance("");
                        quizFragment.show(ft, "QuizFragment");
                        mBottomSheetDialog.dismiss();
                        dismiss();
                    }
                });
                rlShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Functions.shareFeatureNew(getActivity(), "general");
                        mBottomSheetDialog.dismiss();
                        dismiss();
                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            ImageView ivClose = sheetView.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss();
                    dismiss();
                }
            });

            // The sheet's parent container loses its default background, so only the inflated
            // layout's own background shows. The layout params read here are not used afterwards.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
            ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            // With both cancel paths off, the sheet closes only through its buttons, each of which
            // also dismisses this dialog.
            mBottomSheetDialog.setCanceledOnTouchOutside(false);
            mBottomSheetDialog.setCancelable(false);
            mBottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a thank-you bottom sheet whose middle section depends on storyType. Types "1" and "2"
     * show share buttons, type "3" shows a two-option question, and type "4" shows a keyword card
     * or navigates straight away. Any exception while building it stops the sheet from showing.
     */
    void showDialog() {
        try {
            BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
            View sheetView = getLayoutInflater().inflate(R.layout.bottom_story_thanks_dialog, null);
            mBottomSheetDialog.setContentView(sheetView);
            TextView tvTagDecs = sheetView.findViewById(R.id.tvTagDecs);
            LinearLayout llRewardView = sheetView.findViewById(R.id.llRewardView);
            MaterialCardView cardKeyword = sheetView.findViewById(R.id.cardKeyword);
            cardKeyword.setVisibility(View.GONE);
            MaterialCardView questionCard = sheetView.findViewById(R.id.questionCard);
            questionCard.setVisibility(View.GONE);
            RelativeLayout rlShareView = sheetView.findViewById(R.id.rlShareView);
            rlShareView.setVisibility(View.VISIBLE);

            TextView tvRewardNew = sheetView.findViewById(R.id.tvRewardNew);
            tvRewardNew.setText(RewardPoints.getInviteRewardPoint(sharedPreferences));

            TextView tvRewardPoint1 = sheetView.findViewById(R.id.tvRewardPoint1);
            tvRewardPoint1.setText(RewardPoints.getInviteRewardPoint(sharedPreferences));

            TextView tvQuestions = sheetView.findViewById(R.id.tvQuestions);
            TextView tvHa = sheetView.findViewById(R.id.tvHa);
            TextView tvNa = sheetView.findViewById(R.id.tvNa);

            TextView tvRewardPointQuestion = sheetView.findViewById(R.id.tvRewardPointQuestion);
            tvRewardPointQuestion.setText(RewardPoints.getDailyQuizRewardPoint(sharedPreferences));

            RoundedImageView ivKeyword = sheetView.findViewById(R.id.ivKeyword);
            TextView tvKeywordText = sheetView.findViewById(R.id.tvKeywordText);
            // Types "1" and "2" show the same share section. Other types replace it with the
            // question or keyword card.
            if (storyType.equalsIgnoreCase("1")) {
                rlShareView.setVisibility(View.VISIBLE);
                cardKeyword.setVisibility(View.GONE);
                questionCard.setVisibility(View.GONE);
            } else if (storyType.equalsIgnoreCase("2")) {
                rlShareView.setVisibility(View.VISIBLE);
                cardKeyword.setVisibility(View.GONE);
                questionCard.setVisibility(View.GONE);
            } else if (storyType.equalsIgnoreCase("3")) {
                rlShareView.setVisibility(View.GONE);
                cardKeyword.setVisibility(View.GONE);
                questionCard.setVisibility(View.VISIBLE);

                // Invalid action JSON throws here, so the whole sheet is skipped.
                JSONObject jsonObject = new JSONObject("" + action_param);
                if (jsonObject.length() > 0) {
                    String question = jsonObject.optString("question");
                    jsonObject.optString("answer");
                    JSONArray options = jsonObject.optJSONArray("options");
                    tvQuestions.setText(question);
                    // Only the first two options are used. A missing "options" array throws when
                    // it is read, and the sheet is not shown.
                    tvHa.setText(options.optString(0));
                    tvNa.setText(options.optString(1));
                    tvHa.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            submitStoryAnswer(tvHa.getText().toString());
                            mBottomSheetDialog.dismiss();
                        }
                    });

                    tvNa.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            submitStoryAnswer(tvNa.getText().toString());
                            mBottomSheetDialog.dismiss();
                        }
                    });
                }
            } else if (storyType.equalsIgnoreCase("4")) {
                // For redirect stories the keyword card replaces the share section.
                rlShareView.setVisibility(View.GONE);
                cardKeyword.setVisibility(View.VISIBLE);
                questionCard.setVisibility(View.GONE);

                Log.v("data:", "" + action_param);
                JSONObject jsonObject = new JSONObject("" + action_param);
                if (jsonObject.length() > 0) {
                    String page = jsonObject.optString("page");
                    String data = jsonObject.optString("data");
                    Log.v("data:", page + "-" + data);
                    if (page.equalsIgnoreCase("community_post")) {

                    } else if (page.equalsIgnoreCase("keyword_detail")) {
                        // Navigation PF Detail page

                        JSONObject jsonObject1 = new JSONObject(FetchJsonFromAssetsFile.loadAdvisoryKeywordJSONFromAsset(getActivity(), data));
                        // The keyword's display name comes from a bundled asset file looked up by
                        // the story's data value. Invalid asset JSON throws, and the sheet is not
                        // shown.
                        if (jsonObject1.length() > 0) {
                            tvKeywordText.setText(jsonObject1.optString("name"));
                        }
                        cardKeyword.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HomeActivity.homeActivity.setKeywordDetail("1", data);
                                mBottomSheetDialog.dismiss();
                                dismiss();
                            }
                        });
                    } else if (page.equalsIgnoreCase("community")) {
                        // Navigation Community Category page
                        Intent it = new Intent(getActivity(), HomeActivity.class);
                        // The "community" and "expert_advice" pages navigate while the sheet is
                        // being built, not on a tap. This dialog is dismissed before the sheet is
                        // shown.
                        it.putExtra("pageType", "2");
                        it.putExtra("fromLaunch", "Y");
                        startActivity(it);

                        mBottomSheetDialog.dismiss();
                        dismiss();

                    } else if (page.equalsIgnoreCase("expert_advice")) {
                        Intent intent = new Intent(getActivity(), PostQuestionActivity.class);
                        startActivity(intent);

                        mBottomSheetDialog.dismiss();
                        dismiss();
                    } else if (page.equalsIgnoreCase("daily_quiz")) {
                    } else if (page.equalsIgnoreCase("reward")) {
                    }
                }
            }
            AppCompatTextView tvShareWhatapp = (AppCompatTextView) sheetView.findViewById(R.id.tvShareWhatapp);
            tvShareWhatapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (InternetConnection.checkConnectionForFasl(getActivity())) {
                            // With a connection, the first card's image URL is shared. Otherwise,
                            // or on any error such as an empty card list, a generic share message
                            // is sent.
                            String url_image = image_path + storyCardDataList.get(0).getCardMediaPath();
                            Functions.shareWhatAppUrlIntent(getActivity(), url_image);
                        } else {
                            Functions.shareWhatAppIntent(getActivity(), "general");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Functions.shareWhatAppIntent(getActivity(), "general");
                    }
                }
            });
            AppCompatTextView tvShareCopy = (AppCompatTextView) sheetView.findViewById(R.id.tvShareCopy);
            tvShareCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Functions.shareSMSIntent(getActivity(), "general");
                }
            });

            AppCompatTextView tvSharefacebook = (AppCompatTextView) sheetView.findViewById(R.id.tvSharefacebook);
            tvSharefacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Functions.shareFacebookIntent(getActivity(), "general");
                }
            });
            AppCompatTextView tvShareMore = (AppCompatTextView) sheetView.findViewById(R.id.tvShareMore);
            tvShareMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Functions.performShare(getActivity(), appDatabase);
                }
            });
            // This close button dismisses only the sheet. The story dialog stays open.
            ImageView ivClose = sheetView.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss();
                }
            });
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
            ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            mBottomSheetDialog.setCanceledOnTouchOutside(false);
            mBottomSheetDialog.setCancelable(false);
            mBottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the question card and, when online, posts the chosen answer with the story id. Any
     * HTTP response, successful or not, shows the confirmation toast. A network failure is
     * reported by email. Offline, the card still hides but nothing is sent.
     */
    void submitStoryAnswer(String answer) {
        cardQuestion.setVisibility(View.GONE);
        if (InternetConnection.checkConnectionForFasl(getActivity())) {
            RetrofitClient.getInstance().getApi().submitStoryAnswer(
                            TalriNex.getSeasonName(),
                            TalriNex.getDefaultLanguage(),
                            TalriNex.getAppVersion(),
                            TalriNex.getUserId_2(),
                            String.valueOf(storyId),
                            answer)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> responseBody) {
                            try {
                                // getResources throws if the fragment is no longer attached when
                                // the reply arrives. The try keeps that from crashing.
                                Toast.makeText(getActivity(), "" + getResources().getString(R.string.str_info_darj_ho_gaya_he), Toast.LENGTH_SHORT).show();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // The failure message is forwarded as text through the app's email
                            // reporter, with "null" when the throwable has no message.
                            TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
                        }
                    });
        }
    }

    /**
     * Shows the cached stories from preferences right away when present, then always requests
     * fresh ones from the server. An empty cache skips straight to the request. An exception
     * anywhere in the cached path, such as a missing "stories" key, skips the final request as
     * well.
     */
    void setUserStoryData() {
        try {
            String pf_data = sharedPreferences.getString("SharedPreferences_pf_data", null);
            if (!TextUtils.isEmpty(pf_data)) {
                JSONObject jsonObject = new JSONObject(pf_data);
                Log.v("pf story=", "" + jsonObject.toString());
                if (jsonObject.length() > 0) {
                    image_path = jsonObject.optString("image_path");
                    // A missing "stories" key gives an empty string here, and new JSONArray("")
                    // throws.
                    JSONArray jsonArray = new JSONArray(jsonObject.optString("stories"));
                    if (jsonArray.length() > 0) {
                        Gson gson = new Gson();
                        // Gson maps the whole cached object onto StoryData, so the cache has the
                        // same shape as the server's "data" object.
                        StoryData storyData1 = gson.fromJson(jsonObject.toString(), StoryData.class);
                        storyData = storyData1.getStories();
                        if (storyData != null && storyData.size() > 0) {
                            setStoryView();
                        } else {
                            tvNoDataAvailable.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvNoDataAvailable.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                getUserStories();
            }
            // This request runs after the cached stories are shown. Its reply replaces them and
            // restarts playback from the saved index.
            getUserStories();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests the "pf" stories for the current season, language, app version and user. A reply
     * with status_code "0" and a non-empty list replaces storyData and restarts playback. An empty
     * list shows the no-data text. Any other status, or an HTTP error, is ignored.
     */
    void getUserStories() {
        if (InternetConnection.checkConnectionForFasl(getActivity())) {
            RetrofitClient.getInstance().getApi().getUserStories(
                            TalriNex.getSeasonName(),
                            TalriNex.getDefaultLanguage(),
                            TalriNex.getAppVersion(),
                            TalriNex.getUserId_2(), "pf")
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> responseBody) {
                            try {
                                if (responseBody != null && responseBody.isSuccessful()) {
                                    // The body stream can be read only once, so it is copied into
                                    // a string before parsing.
                                    String story_response = responseBody.body().string();

                                    if (!TextUtils.isEmpty(story_response)) {
                                        Log.v("", "PF-Story : " + story_response);
                                        JSONObject jsonObject = new JSONObject(story_response);
                                        if (jsonObject.length() > 0) {
                                            // Only status "0" is treated as success. A missing
                                            // "data" object then makes the next line throw, and
                                            // the outer catch absorbs it.
                                            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                                JSONObject jsonData = jsonObject.optJSONObject("data");
                                                image_path = jsonData.optString("image_path");
                                                JSONArray jsonArray = new JSONArray(jsonData.optString("stories"));
                                                if (jsonArray.length() > 0) {
                                                    Gson gson = new Gson();
                                                    StoryData storyData = gson.fromJson(jsonData.toString(), StoryData.class);
                                                    // The local variable shadows the field, so the
                                                    // qualified name is needed to store the new list on
                                                    // the fragment.
                                                    PFStoryFragment.this.storyData = storyData.getStories();

                                                    // Restarting resets the current story to the saved
                                                    // resume index and the card to 0, even while the
                                                    // cached stories are already playing.
                                                    setStoryView();
                                                } else {
                                                    tvNoDataAvailable.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
                        }
                    });
        }
    }
}
