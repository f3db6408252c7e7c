/*
 * Shows a full-screen, auto-advancing story viewer: a list of stories, each made of timed cards,
 * read from a saved JSON string or fetched from the stories API. Loading goes through
 * setUserStoryData or getUserStories into setStoryView, which picks the starting story;
 * setStoryCardView then sets up that story's cards and setUpdatedCardView draws the current card.
 * StoriesProgressView drives the timing and calls back into onNext, onPrev and onComplete. The
 * fields counter (card index) and storyCounter (story index) are shared by all these methods and
 * the click listeners. At the end of a story, onComplete either shows a question or redirect card
 * or moves on to the next story.
 */
package com.talrinex.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.activities.PostQuestionActivity;
import com.talrinex.controller.FetchJsonFromAssetsFile;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GlideApp;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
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
 * Dialog fragment that also listens to StoriesProgressView, so the progress bar's timer events
 * move the card index forward and back.
 */
public class StorysFragment extends DialogFragment implements StoriesProgressView.StoriesListener {

    /**
     * Shared preferences
     */
    SharedPreferences sharedPreferences;

    /*
     * view
     * */
    View view;

    /**
     * LinearLayout objects
     */
    LinearLayout llShareView, llEditStoryView,llStoryView;

    /**
     * AppCompatTextView objects
     */
    AppCompatTextView tvNoDataAvailable;


    /**
     * TextView Objects
     */
    TextView tvFour, tvOne, tvTwo, tvThree, tvQuestions, tvTitle, tvSubTitle, tvBack,tvTitleSend;
    /**
     * These fields are declared as TextView but are filled from AppCompatTextView casts in
     * setUpdatedCardView.
     */
    TextView ivEditStoryTitle,ivEditStoryDecs;
    TextView  ivEditStoryMeta;

    /**
     * Icon on the redirect card; onComplete sets its image from the "page" value in action_param.
     */
    RoundedImageView ivSend;

    /**
     * RelativeLayout class object
     */
    RelativeLayout rlMainView, rlNoInternetConnection;

    /**
     * Looked up again on every card draw and hidden at once; the Glide listeners only ever hide
     * it.
     */
    ProgressBar progressBar;

    /**
     * ImageView class object
     */
    ImageView ivStoryView,ivEditStoryView;

    /**
     * Close button in the fragment's own layout; showDialog declares its own local ivClose for the
     * bottom sheet.
     */
    RoundedImageView ivClose;

    /**
     * MaterialCardView class object
     */
    MaterialCardView cardRedirect, cardQuestion;

    /**
     * List<StoryData.Story> class object
     */
    List<StoryData.Story> storyData;

    /**
     * List<StoryData.Card> class object
     */
    List<StoryData.Card> storyCardDataList;

    /**
     * AppDatabase class object
     */
    AppDatabase appDatabase;

    /**
     * StoriesProgressView class objects
     */
    StoriesProgressView storiesProgressView;


    /**
     * Time of the last ACTION_DOWN on the reverse or skip area, used by onTouchListener to tell a
     * tap from a hold.
     */
    long pressTime = 0L;
    /**
     * Hold threshold in milliseconds. A press longer than this counts as a pause, not a tap.
     */
    long limit = 500L;

    /**
     * Numeric id of the current story, parsed from its string id and sent with submitStoryAnswer.
     */
    int storyId = 0;
    /**
     * Index of the current card within storyCardDataList. It is reset to 0 for each story, and
     * onNext and onPrev step it.
     */
    int counter = 0;
    /**
     * Index of the current story within storyData. It is saved to preferences each time
     * setStoryCardView runs, so a later opening resumes at this story.
     */
    int storyCounter = 0;
    /**
     * Type of the current story. onComplete checks for "3" (question) and "4" (redirect); other
     * values just move on to the next story.
     */
    String storyType = "1";
    /**
     * Always set to the story's type, not a card type. The per-card type check reads getCardType
     * directly.
     */
    String cardType = "1";
    /**
     * URL prefix from the story payload. Each card's media path is appended to it to build the
     * image URL.
     */
    String image_path = "";
    /**
     * JSON string of the current story. onComplete and cardRedirect read keys such as page, data,
     * question and options from it.
     */
    String action_param = "";
    /**
     * Per-card durations in milliseconds, rebuilt with add_element for each story and passed to
     * the progress view.
     */
    int[] cardDuration = {};


    /**
     * default page constructor
     */
    public StorysFragment() {

    }

    /**
     * Returns a new Stories dialog instance
     */
    public static StorysFragment newInstance() {
        // There are no arguments to set; this is the same as calling the public constructor.
        StorysFragment storysFragment = new StorysFragment();
        return storysFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-frame style with FullScreenDialog must be set here, before the dialog is created,
        // to take effect. getTheme returns the same style.
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog);

        // Opens the app's private preferences. The story cache and the resume index are read from
        // and written to them.
        sharedPreferences = getActivity().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);

        /*
         * Initialize database
         * */
        appDatabase = AppDatabase.getDatabase(getActivity());

        // Records a visit to this screen under the same event name through several tracking
        // helpers. The local-database entry below needs appDatabase, so it must stay after the
        // getDatabase call.
        TalriNex.logVisitedPageTabEvent("et_rongo");
        TalriNex.engagementToolActivity("et_rongo");
        Functions.setFirebaseUserEventTrack("et_rongo");

        /* Set User event tracking in Local Database
         * */
        Functions.setUserScreenTrackEvent(appDatabase, "et_rongo", "0");
        // Relaxes the thread policy for the whole thread while this dialog is created.
        StrictMode.ThreadPolicy policy = new
                StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

    }

    /**
     * Builds the dialog view. Story loading only starts when a connection is reported; otherwise
     * the no-internet panel stays visible.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_story_dialog, container, false);

        /**
         * Initialize share view id
         */
        llShareView = (LinearLayout) view.findViewById(R.id.llShareView);

        /* Initialize No Internet Connection Layout id's
         * */
        rlNoInternetConnection = (RelativeLayout) view.findViewById(R.id.rlNoInternetConnection);

        /*
         * No Internet text
         * */
        if (InternetConnection.checkConnection(getActivity())) {
            // tvNoDataAvailable is only looked up in this branch. The later load paths that show
            // or hide it rely on having come through here.
            rlNoInternetConnection.setVisibility(View.GONE);
            tvNoDataAvailable = (AppCompatTextView) view.findViewById(R.id.tvNoDataAvailable);
            tvNoDataAvailable.setVisibility(View.GONE);
            // Loads stories from the saved copy, or from the network if none is saved. The network
            // path fills the UI later, in its callback.
            setUserStoryData();
        } else {
            // Offline: nothing is loaded and storiesProgressView stays null, which onDestroy
            // checks for.
            rlNoInternetConnection.setVisibility(View.VISIBLE);
        }

        /*
         * Story close view id
         * */
        ivClose = (RoundedImageView) view.findViewById(R.id.ivClose);
        // Closing runs Functions.updateAdvisoryData first and then dismisses the dialog.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Functions.updateAdvisoryData(getActivity());
                dismiss();
            }
        });

        return view;
    }


    /**
     * This method is used to set User story view
     */
    void setStoryView() {
        // Any failure here, such as a non-numeric saved index or story id, is caught and only
        // printed, which leaves the dialog without a started story.
        try {
            // Picks the starting story and hands over to setStoryCardView. If the list is empty,
            // only the no-data text is shown.
            if (storyData.size() > 0) {
                // The share row stays hidden, even though it gets a click listener just below.
                llShareView.setVisibility(View.GONE);

                llShareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Functions.shareFeatureNew(getActivity() ,"general");
                    }
                });

                tvNoDataAvailable.setVisibility(View.GONE);
                // Defaults to the first story. A saved index is used only if it is inside the
                // list: with 5 stories, a saved "2" resumes at index 2, while a saved "5" falls
                // back to 0.
                storyCounter = 0;
                String str_story_count = sharedPreferences.getString("SharedPreferences_story_count", "0");
                if (!TextUtils.isEmpty(str_story_count) && storyData.size() > Integer.parseInt(str_story_count)) {
                    storyCounter = Integer.parseInt(str_story_count);
                }
                // Marks the resumed story as selected on the story object.
                storyData.get(storyCounter).setStorySelected("1");
                // These values are read again in setStoryCardView, which always reads them for the
                // current storyCounter.
                cardType = storyData.get(storyCounter).getStoryType();
                storyId = Integer.parseInt(storyData.get(storyCounter).getStoryId());
                storyType = storyData.get(storyCounter).getStoryType();
                action_param = storyData.get(storyCounter).getActionParam();

                // Builds the cards of the chosen story and starts its progress timer.
                setStoryCardView();

            } else {
                // Empty list: the no-data message is shown and no progress view is started.
                llShareView.setVisibility(View.GONE);
                tvNoDataAvailable.setVisibility(View.VISIBLE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Returns a new array one slot longer. It copies the first length entries and puts newElement,
     * converted from seconds to milliseconds, in the last slot. Example: length 2, array {3000,
     * 5000}, newElement 4 gives {3000, 5000, 4000}.
     */
    public static int[] add_element(int length, int array[], int newElement) {
        // The caller passes the loop index as length, so the array grows from 0 to one entry per
        // card.
        int temp[] = new int[length + 1];
        for (int i = 0; i < length; i++) {
            temp[i] = array[i];

        }
        // add the new element
        temp[length] = (int) TimeUnit.SECONDS.toMillis(newElement);
        return temp;
    }

    /**
     * This method is used to set Story Card view data
     */
    void setStoryCardView() {
        // Sets up the story at storyCounter: saves the index, copies its cards, builds durations,
        // starts the progress view and rebinds every control. The back and next buttons and
        // onComplete call this again to switch stories.
        try {
            // Saves the story index now, so closing the dialog mid-story resumes this story next
            // time.
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_story_count", storyCounter + "");
            // A fresh list per story. Card indexes in counter refer to this list.
            storyCardDataList = new ArrayList<>();
            storyCardDataList.addAll(storyData.get(storyCounter).getCards());
            cardType = storyData.get(storyCounter).getStoryType();
            storyId = Integer.parseInt(storyData.get(storyCounter).getStoryId());
            storyType = storyData.get(storyCounter).getStoryType();
            action_param = storyData.get(storyCounter).getActionParam();
            // Each story starts at its first card.
            counter = 0;
            // Emptied so the durations of the previous story are not carried over.
            cardDuration = new int[]{};

            // Each card's duration string must parse as an integer number of seconds. Otherwise
            // parseInt throws, and the catch below stops the rest of this setup.
            for(int i=0;i<storyCardDataList.size();i++){

                storyCardDataList.get(i).getCardMediaPath();

                // Passing i as the length means entries 0..i-1 are kept and entry i is this card's
                // duration.
                cardDuration=  add_element(i, cardDuration, Integer.parseInt(storyCardDataList.get(i).getCardDuration()));

            }

            storiesProgressView = (StoriesProgressView) view.findViewById(R.id.stories);
            // The count and the duration array come from the same list, so each card has one
            // duration.
            storiesProgressView.setStoriesCount(storyCardDataList.size());
            storiesProgressView.setStoriesCountWithDuration(cardDuration);
            // This fragment receives onNext, onPrev and onComplete from the progress view.
            storiesProgressView.setStoriesListener(this);
            // counter was reset to 0 above, so progress always starts at the first card.
            storiesProgressView.startStories(counter); // start from 0


            rlMainView = (RelativeLayout) view.findViewById(R.id.rlMainView);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);

            tvSubTitle = (TextView) view.findViewById(R.id.tvSubTitle);
            // Prepending "" turns a null description into the text "null" instead of throwing.
            tvSubTitle.setText(""+storyData.get(storyCounter).getDescription());

            tvBack = (TextView) view.findViewById(R.id.tvBack);
            // Hidden again for each new story. setUpdatedCardView shows it when there is somewhere
            // to go back to.
            tvBack.setVisibility(View.GONE);
            // Back: inside a story it rewinds one card. On the first card it goes to the previous
            // story, or just hides the button on the very first story.
            tvBack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // counter - 1 < 0 is true only on card 0.
                    if (counter - 1 < 0) {
                        if (storyCounter - 1 < 0) {
                            tvBack.setVisibility(View.GONE);
                        } else {
                            // Steps to the previous story and rebuilds it from its first card, not
                            // its last.
                            storyCounter = --storyCounter;
                            setStoryCardView();
                        }
                    } else {
                        storiesProgressView.reverse();
                    }
                }
            });
            TextView tvNext = (TextView) view.findViewById(R.id.tvNext);
            // Next: skips to the following card. On the last card it moves to the next story, and
            // on the last card of the last story it sends the UPDATE_STORY broadcast and closes.
            tvNext.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // True only when the current card is the last one of this story.
                    if (storyCardDataList.size() == counter + 1) {
                        if (storyData.size() == storyCounter + 1) {
                            Intent intent = new Intent();
                            // Other components can tell from this broadcast, with STORY_NAME set
                            // to STORY_QUIZ, that the viewer reached its end through the next
                            // button.
                            intent.setAction("UPDATE_STORY");
                            intent.putExtra("STORY_NAME", "STORY_QUIZ");
                            getActivity().sendBroadcast(intent);
                            dismiss();
                        } else {
                            storyCounter = ++storyCounter;
                            setStoryCardView();
                        }
                    } else {
                        // Skipping advances the progress view, which then calls onNext to move
                        // counter and redraw.
                        storiesProgressView.skip();
                    }

                }
            });

            /**
             * Initialize Card Question objects
             */
            cardQuestion = (MaterialCardView) view.findViewById(R.id.cardQuestion);
            // The question card and its four option rows start hidden for every story. onComplete
            // shows them only for story type "3".
            cardQuestion.setVisibility(View.GONE);
            tvQuestions = (TextView) view.findViewById(R.id.tvQuestions);
            tvOne = (TextView) view.findViewById(R.id.tvOne);
            tvOne.setVisibility(View.GONE);
            tvTwo = (TextView) view.findViewById(R.id.tvTwo);
            tvTwo.setVisibility(View.GONE);
            tvThree = (TextView) view.findViewById(R.id.tvThree);
            tvThree.setVisibility(View.GONE);
            tvFour = (TextView) view.findViewById(R.id.tvFour);
            tvFour.setVisibility(View.GONE);

            cardRedirect = (MaterialCardView) view.findViewById(R.id.cardRedirect);
            // The redirect card also starts hidden; onComplete shows it only for story type "4".
            cardRedirect.setVisibility(View.GONE);

            ivSend = (RoundedImageView) view.findViewById(R.id.ivSend);
            tvTitleSend = (TextView) view.findViewById(R.id.tvTitleSend);

            // The redirect button acts on the "page" value in action_param. Pages that open
            // another screen stop the progress view and close the dialog.
            cardRedirect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // Prepending "" means a null action_param becomes the text "null", which
                        // is not a valid JSON object, so the catch below ends the handler.
                        JSONObject jsonObject = new JSONObject("" + action_param);
                        if (jsonObject.length() > 0) {
                            String page = jsonObject.optString("page");
                            String data = jsonObject.optString("data");
                            Log.v("data:", page + "-" + data);
                            if (page.equalsIgnoreCase("community_post")) {

                            } else if (page.equalsIgnoreCase("keyword_detail")) {
                                // Uses the static HomeActivity.homeActivity reference, so this
                                // needs that activity instance to exist.
                                HomeActivity.homeActivity.setKeywordDetail("1",data);
                                // The progress view is stopped before dismissing so its timer does
                                // not keep calling into this fragment.
                                storiesProgressView.destroy();
                                dismiss();
                            } else if (page.equalsIgnoreCase("community")) {
                                Intent intentOpen = new Intent(getActivity(), HomeActivity.class);
                                // Opens HomeActivity with pageType "2" and fromLaunch "Y".
                                intentOpen.putExtra("pageType", "2");
                                intentOpen.putExtra("fromLaunch", "Y");
                                startActivity(intentOpen);
                                storiesProgressView.destroy();
                                dismiss();
                            } else if (page.equalsIgnoreCase("expert_advice")) {
                                Intent intentExpertAdvice = new Intent(getActivity(), PostQuestionActivity.class);
                                startActivity(intentExpertAdvice);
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

            /**
             * story view and edit story view
             */
            llStoryView = (LinearLayout) view.findViewById(R.id.llStoryView);
            // Both card layouts start hidden. setUpdatedCardView shows one of them depending on
            // the card type.
            llStoryView.setVisibility(View.GONE);

            llEditStoryView = (LinearLayout) view.findViewById(R.id.llEditStoryView);
            llEditStoryView.setVisibility(View.GONE);

            // bind reverse view
            View reverse = view.findViewById(R.id.reverse);
            // A tap on the left area rewinds one card; the touch listener below can cancel the tap
            // when it was a long hold.
            reverse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    storiesProgressView.reverse();
                }
            });
            // Sharing onTouchListener lets a press anywhere on these areas pause the progress view
            // while held.
            reverse.setOnTouchListener(onTouchListener);
            // bind skip view
            View skip = view.findViewById(R.id.skip);
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the right area moves forward one card; after the progress view's
                    // skip, onNext redraws the card.
                    storiesProgressView.skip();
                }
            });
            skip.setOnTouchListener(onTouchListener);

            // Draws card 0 now, since onNext only fires for later cards.
            setUpdatedCardView();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This method is used to set Story Card view data
     */
    void setUpdatedCardView() {
        // Draws the card at counter in the current story: tracks the view, sets back-button
        // visibility, picks the card layout, loads the image and fills the texts. Both card
        // layouts get the same image, and only one of them is visible.
        try {

            // The event label joins the story id and card index, e.g. story id "12" at card 3
            // gives "Story_12_3".
            Functions.setFirebaseLogEventTrack(getActivity(), "et_story_track", "et_rongo", "" + TalriNex.getUserId_2(), "Story_" + storyData.get(storyCounter).getStoryId() + "_" + counter);
            Functions.setUserScreenTrackEvent(appDatabase, "et_story_track", "et_rongo" + "_" + TalriNex.getUserId_2());
            // Shows the back button from the third card of the first story onward, or on any card
            // of a later story. It never hides it, so it stays visible once shown for that story.
            if (counter > 1 || storyCounter > 0) {
                tvBack.setVisibility(View.VISIBLE);
            }
            /**
             * Story Image Card condition
             */
            if (storyCardDataList.get(counter).getCardType().equalsIgnoreCase("1")) {
                llStoryView.setVisibility(View.VISIBLE);
                llEditStoryView.setVisibility(View.GONE);
            }
            else
            {
                llStoryView.setVisibility(View.GONE);
                llEditStoryView.setVisibility(View.VISIBLE);
            }

            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);

            /*
             * Story image view
             */
            ivStoryView = (ImageView) view.findViewById(R.id.ivStoryView);
            // The URL is image_path followed by the card's media path. The loader drawable is used
            // both as the placeholder and on error.
            GlideApp.with(getActivity()).load(image_path + storyCardDataList.get(counter).getCardMediaPath())
                    .error(
                            Functions.imageProgressLoader(getActivity()))
                    .listener(new RequestListener<Drawable>() {
                        // Returning false in both callbacks lets Glide go on with its normal
                        // handling: it shows the error drawable or puts the image in the view.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {


                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .placeholder(Functions.imageProgressLoader(getActivity()))
                    .into(ivStoryView);

            /*
             * Story image view
             */
            ivEditStoryView = (ImageView) view.findViewById(R.id.ivEditStoryView);
            // Same request as above, into the image view of the second layout.
            GlideApp.with(getActivity()).load(image_path + storyCardDataList.get(counter).getCardMediaPath())
                    .error(
                            Functions.imageProgressLoader(getActivity()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {


                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .placeholder(Functions.imageProgressLoader(getActivity()))
                    .into(ivEditStoryView);

            ivEditStoryTitle = (AppCompatTextView) view.findViewById(R.id.ivEditStoryTitle);
            ivEditStoryDecs = (AppCompatTextView) view.findViewById(R.id.ivEditStoryDecs);
            ivEditStoryMeta = (AppCompatTextView) view.findViewById(R.id.ivEditStoryMeta);

            // The description is a JSON object keyed by language code, each holding card_title,
            // card_meta and card_description.
            if(!TextUtils.isEmpty(storyCardDataList.get(counter).getCardDescription())) {
                JSONObject jsonObject = new JSONObject(""+storyCardDataList.get(counter).getCardDescription());
                if(jsonObject.length()>0)
                {
                    // throws when there is no entry for the current language
                    jsonObject.getString(TalriNex.getDefaultLanguage());
                    // If the value for the language is not an object, optJSONObject returns null,
                    // and the next line throws and is caught, leaving the texts of the previous
                    // card.
                    JSONObject newObject = jsonObject.optJSONObject(TalriNex.getDefaultLanguage());
                    ivEditStoryTitle.setText(newObject.optString("card_title"));
                    ivEditStoryMeta.setText(newObject.optString("card_meta"));
                    ivEditStoryDecs.setText(newObject.optString("card_description"));
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public static int getDominantColor(Bitmap bitmap) {
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
        final int color = newBitmap.getPixel(0, 0);
        newBitmap.recycle();
        return color;
    }

    /**
     * Called by the progress view when it moves to the next card, after its timer or after skip.
     * counter moves up one and the card is redrawn.
     */
    @Override
    public void onNext() {
        counter = ++counter;
        setUpdatedCardView();

    }

    @Override
    public void onPrev() {
        // Guards against going below the first card, so counter never becomes negative.
        if ((counter - 1) < 0) return;
        counter = --counter;
        setUpdatedCardView();
    }


    /**
     * Called when the last card's timer of the current story ends. Question and redirect stories
     * stop here and wait for the user, while other story types move straight on.
     */
    @Override
    public void onComplete() {

        if (storyType.equalsIgnoreCase("3")) {
            // Type "3": the question card uses the "question" and "options" keys of action_param.
            // An option only does something when tapped.
            cardQuestion.setVisibility(View.VISIBLE);
            try {
                JSONObject jsonObject = new JSONObject("" + action_param);
                if (jsonObject.length() > 0) {
                    String question = jsonObject.optString("question");
                    String answer = jsonObject.optString("answer");
                    JSONArray jsonArray = jsonObject.optJSONArray("options");

                    tvQuestions.setText(question);
                    // Only an exact length of 1 to 4 shows option rows. A missing, empty or longer
                    // array leaves all four hidden.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        if (jsonArray.length() == 1) {
                            tvOne.setText(jsonArray.optString(0));
                            tvOne.setVisibility(View.VISIBLE);

                        }
                        if (jsonArray.length() == 2) {
                            tvOne.setText(jsonArray.optString(0));
                            tvTwo.setText(jsonArray.optString(1));
                            tvOne.setVisibility(View.VISIBLE);
                            tvTwo.setVisibility(View.VISIBLE);
                        }
                        if (jsonArray.length() == 3) {
                            tvOne.setText(jsonArray.optString(0));
                            tvTwo.setText(jsonArray.optString(1));
                            tvThree.setText(jsonArray.optString(2));
                            tvOne.setVisibility(View.VISIBLE);
                            tvTwo.setVisibility(View.VISIBLE);
                            tvThree.setVisibility(View.VISIBLE);
                        }
                        if (jsonArray.length() == 4) {
                            tvOne.setText(jsonArray.optString(0));
                            tvTwo.setText(jsonArray.optString(1));
                            tvThree.setText(jsonArray.optString(2));
                            tvFour.setText(jsonArray.optString(3));
                            tvOne.setVisibility(View.VISIBLE);
                            tvTwo.setVisibility(View.VISIBLE);
                            tvThree.setVisibility(View.VISIBLE);
                            tvFour.setVisibility(View.VISIBLE);
                        }
                    }
                    // Listeners are set on all four rows, visible or not. Each sends its own
                    // current text as the answer.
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

        } else  if (storyType.equalsIgnoreCase("4")) {
            // Type "4": the redirect card's label and icon are picked from "page". An unknown page
            // leaves the label and icon as they were; the click action is in cardRedirect's
            // listener.
            cardRedirect.setVisibility(View.VISIBLE);
            try {
                Log.v("data:", "" + action_param);
                JSONObject jsonObject = new JSONObject("" + action_param);
                if (jsonObject.length() > 0) {
                    String page = jsonObject.optString("page");
                    String data = jsonObject.optString("data");
                    Log.v("data:", page + "-" + data);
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
            // Any other type: after the last story, the saved index is set back to "0" so the next
            // opening starts from the beginning. Otherwise the next story starts.
            if (storyData.size() == storyCounter + 1) {
               SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_story_count", "0");

            } else {
                // setStoryCardView saves the new index and restarts the progress view for that
                // story's cards.
                storyCounter = ++storyCounter;
                setStoryCardView();
            }
        }
        Log.v("onComplete=", "=" + storyType);
    }

    /**
     * Pauses the story while a finger is down and resumes it on release. A hold longer than limit
     * returns true on ACTION_UP, so the click handler does not run. Example: a press of 800 ms
     * gives 500 < 800, so nothing is skipped; a 200 ms tap returns false and the click skips or
     * rewinds.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning false on ACTION_DOWN lets the view keep tracking the gesture, so
                    // the click can still fire on release.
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


    @Override
    public void onDestroy() {
        // Null when the dialog was opened offline or no stories were set up, since the field is
        // only assigned in setStoryCardView.
        if (storiesProgressView != null) {
            storiesProgressView.destroy();
        }
        super.onDestroy();
    }

    /**
     * This method is used to show the story thanks bottom sheet
     */
    void showDialog() {
        try {
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
            View sheetView = getLayoutInflater().inflate(R.layout.bottom_story_thanks_dialog, null);
            mBottomSheetDialog.setContentView(sheetView);


            TextView tvTagDecs = (TextView) sheetView.findViewById(R.id.tvTagDecs);


            LinearLayout llRewardView = (LinearLayout) sheetView.findViewById(R.id.llRewardView);

            /**
             * Initialize Card Keyword Select objects
             */
            MaterialCardView cardKeyword = (MaterialCardView) sheetView.findViewById(R.id.cardKeyword);
            cardKeyword.setVisibility(View.GONE);

            /**
             * Initialize Card Question Answer objects
             */
            MaterialCardView questionCard = (MaterialCardView) sheetView.findViewById(R.id.questionCard);
            questionCard.setVisibility(View.GONE);


            /**
             * Initialize Share View
             */
            RelativeLayout rlShareView = (RelativeLayout) sheetView.findViewById(R.id.rlShareView);
            rlShareView.setVisibility(View.VISIBLE);

            TextView tvRewardNew = (TextView) sheetView.findViewById(R.id.tvRewardNew);
            tvRewardNew.setText(RewardPoints.getInviteRewardPoint(sharedPreferences));

            TextView tvRewardPoint1 = (TextView) sheetView.findViewById(R.id.tvRewardPoint1);
            tvRewardPoint1.setText(RewardPoints.getInviteRewardPoint(sharedPreferences));

            TextView tvQuestions = (TextView) sheetView.findViewById(R.id.tvQuestions);
            TextView tvHa = (TextView) sheetView.findViewById(R.id.tvHa);
            TextView tvNa = (TextView) sheetView.findViewById(R.id.tvNa);

            TextView tvRewardPointQuestion = (TextView) sheetView.findViewById(R.id.tvRewardPointQuestion);
            tvRewardPointQuestion.setText(RewardPoints.getDailyQuizRewardPoint(sharedPreferences));

            RoundedImageView ivKeyword   = (RoundedImageView)sheetView.findViewById(R.id.ivKeyword);
            TextView tvKeywordText   = (TextView)sheetView.findViewById(R.id.tvKeywordText);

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
                JSONObject jsonObject = new JSONObject("" + action_param);
                if (jsonObject.length() > 0) {
                    String question = jsonObject.optString("question");
                    String answer = jsonObject.optString("answer");
                    JSONArray jsonArray = jsonObject.optJSONArray("options");
                    tvQuestions.setText(question);
                    tvHa.setText(jsonArray.optString(0));
                    tvNa.setText(jsonArray.optString(1));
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
                        JSONObject jsonObjectNew = new JSONObject(FetchJsonFromAssetsFile.loadAdvisoryKeywordJSONFromAsset(getActivity(), data));
                        if (jsonObjectNew.length() > 0) {
                            tvKeywordText.setText(jsonObjectNew.optString("name"));
                        }

                        cardKeyword.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                HomeActivity.homeActivity.setKeywordDetail("1",data);
                                mBottomSheetDialog.dismiss();
                                dismiss();
                            }
                        });
                    } else if (page.equalsIgnoreCase("community")) {
                        Intent intentKeyword = new Intent(getActivity(), HomeActivity.class);
                        intentKeyword.putExtra("pageType", "2");
                        intentKeyword.putExtra("fromLaunch", "Y");
                        startActivity(intentKeyword);
                        mBottomSheetDialog.dismiss();
                        dismiss();

                    } else if (page.equalsIgnoreCase("expert_advice")) {
                        Intent intentExpertAdvice = new Intent(getActivity(), PostQuestionActivity.class);
                        startActivity(intentExpertAdvice);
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
                            Functions.shareWhatAppUrlIntent(getActivity(), image_path + storyCardDataList.get(0).getCardMediaPath());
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


            ImageView ivClose = (ImageView) sheetView.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetDialog.dismiss();

                }
            });

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                    ((View) sheetView.getParent()).getLayoutParams();

            ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));  // make background of the dialog transparent
            mBottomSheetDialog.setCanceledOnTouchOutside(false);
            mBottomSheetDialog.setCancelable(false);

            mBottomSheetDialog.show();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * This method is used to submit story answer
     */
    void submitStoryAnswer(String answer) {
        // Hides the question card before sending. If there is no connection, nothing is sent and
        // the card stays hidden.
        cardQuestion.setVisibility(View.GONE);
        if (InternetConnection.checkConnectionForFasl(getActivity())) {
            // Sends the season, language, app version, user id, the current storyId and the chosen
            // option text as the answer.
            RetrofitClient.getInstance().getApi()
                    .submitStoryAnswer(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                            TalriNex.getAppVersion(), TalriNex.getUserId_2(), String.valueOf(storyId), answer)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                // The confirmation toast is shown on any HTTP response, without
                                // checking the status. getResources throws if the fragment is
                                // already detached, and that is caught here.
                                Toast.makeText(getActivity(), "" + getResources().getString(R.string.str_info_darj_ho_gaya_he), Toast.LENGTH_SHORT).show();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // On a network failure, the error message is passed to
                            // TalriNex.sendEmail; the user is not told.
                            TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));

                        }
                    });
        }
    }


    /**
     * This method is used to load the saved User Stories, or fetch them from the api when none are saved
     */
    void setUserStoryData() {

        try {
            // The saved copy has the same shape as the API's "data" object: image_path and a
            // stories array at the top level.
            String jsonObject = sharedPreferences.getString("SharedPreferences_story_data", null);
            // A missing or empty saved string goes to the network. A saved object with no keys
            // does nothing, leaving the dialog blank.
            if (!TextUtils.isEmpty(jsonObject)) {
                JSONObject jsonObjectNew = new JSONObject(jsonObject);
                if (jsonObjectNew.length() > 0) {
                    image_path = jsonObjectNew.optString("image_path");
                    // Checks that the stories array has entries before Gson maps the whole object
                    // to StoryData.
                    JSONArray jsonArray = new JSONArray(jsonObjectNew.optString("stories"));
                    if (jsonArray.length() > 0) {
                        StoryData storyDataResponse = new Gson().fromJson(jsonObjectNew.toString(), StoryData.class);
                        storyData = storyDataResponse.getStories();
                        // After mapping, the list is checked again, since Gson may return null or
                        // an empty list.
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
                // No saved copy. The stories come from the API, and the UI is filled in its
                // callback.
                getUserStories();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This method is used to get User Stories api
     */
    void getUserStories() {
        // Does nothing when offline, so the dialog stays empty without a message.
        if (InternetConnection.checkConnectionForFasl(getActivity())) {
            RetrofitClient.getInstance().getApi()
                    .getUserStories(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                            TalriNex.getAppVersion(), TalriNex.getUserId_2(), "all")
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                if (response != null && response.isSuccessful()) {
                                    String resultString = response.body().string();
                                    if (!TextUtils.isEmpty(resultString)) {
                                        JSONObject jsonObject = new JSONObject(resultString);
                                        if (jsonObject.length() > 0) {
                                            // Only a status_code of "0" is treated as success; any
                                            // other value is ignored without showing anything.
                                            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                                JSONObject jsonObjectNew = jsonObject.optJSONObject("data");
                                                // Sets image_path before the cards are built, since
                                                // every card URL uses it as a prefix.
                                                image_path = jsonObjectNew.optString("image_path");
                                                JSONArray jsonArray = new JSONArray(jsonObjectNew.optString("stories"));
                                                if (jsonArray.length() > 0) {
                                                    StoryData storyDataResponse = new Gson().fromJson(jsonObjectNew.toString(), StoryData.class);
                                                    storyData = storyDataResponse.getStories();
                                                    // The response is only used for this session;
                                                    // nothing is saved to preferences here.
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
                            // A failed request passes the error message to TalriNex.sendEmail and
                            // leaves the dialog empty.
                            TalriNex.sendEmail(TalriNex.getInstance(), "" + t.getMessage());
                        }
                    });
        }
    }

    @Override
    public int getTheme() {
        // Must match the style set in onCreate, so the dialog uses the full-screen theme in both
        // places.
        return R.style.FullScreenDialog;
    }


}
