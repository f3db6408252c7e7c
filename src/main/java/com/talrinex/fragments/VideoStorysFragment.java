/*
 * Shows a full-screen dialog that plays a list of stories. Each story is a run of timed cards, and
 * each card shows either a video or an image with optional audio. onCreateView checks connectivity
 * and calls setUserStoryData, which gets the story JSON from the server through getUserStories or
 * from a cached preference string. It then hands the parsed list to setStoryView. That method
 * picks the story to resume and calls setStoryCardView, which builds the card durations, wires
 * navigation and lets setUpdatedCardView render the card at counter. The StoriesProgressView
 * callbacks onNext, onPrev and onComplete move counter and storyCounter, which all of these
 * methods share with the path prefixes and mediaPlayer.
 */
package com.talrinex.fragments;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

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
 * Acts as the StoriesProgressView listener, so the progress bar drives card changes through
 * onNext, onPrev and onComplete, while the tap areas and buttons step it through skip and reverse.
 */
public class VideoStorysFragment extends DialogFragment implements StoriesProgressView.StoriesListener {

    TextView tvSubTitle, tvOne, tvTwo, tvThree, tvFour, tvQuestions, tvTitle, ivEditStoryTitle, ivEditStoryDecs, ivEditStoryMeta, tvTitleSend, tvBack;
    ImageView ivStoryView, ivEditStoryView, ivShareIcon, ivAudioIcon;
    AppCompatTextView tvNoDataAvailable;
    VideoView video_view;
    RoundedImageView ivClose, ivSend;
    ProgressBar progressBar;
    View view;
    MediaPlayer mediaPlayer;
    MaterialCardView cardQuestion, cardRedirect;
    StoriesProgressView storiesProgressView;
    RelativeLayout rlMainView, rlNoInternetConnection;
    LinearLayout llStoryView, llEditStoryView, llVideoView;
    SharedPreferences sharedPreferences;
    AppDatabase appDatabase;
    /**
     * Holds the stories parsed from the response or the cache; storyCounter indexes into this
     * list.
     */
    List<StoryData.Story> storyData;
    /**
     * Holds a copy of the current story's cards, rebuilt each time setStoryCardView runs; counter
     * indexes into it.
     */
    List<StoryData.Card> storyCardDataList;
    /**
     * pressTime is the moment of the last ACTION_DOWN, and limit is the hold length in
     * milliseconds that separates a pause-hold from a tap.
     */
    long pressTime = 0L;
    long limit = 500L;
    /**
     * storyCounter is the story index and counter is the card index within that story; both must
     * stay inside the sizes of storyData and storyCardDataList, because each render reads them
     * directly.
     */
    int storyId = 0, counter = 0, storyCounter = 0;
    /**
     * The three path fields are URL prefixes taken from the response; card media and audio paths
     * are joined onto them, and filepath keeps the URL the download button fetches for the current
     * card.
     */
    String storyType = "1", cardType = "1", image_path = "", audioPath = "", action_param = "", video_path = "", filepath = "";
    /**
     * Holds one duration in milliseconds per card of the current story, in card order, and is
     * passed to the progress view.
     */
    int[] cardDuration = new int[0];
    /**
     * Stays null below API 23, because only that branch of onCreateView fetches the service and
     * attaches the volume toggle.
     */
    AudioManager audioManager = null;

    public VideoStorysFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getTheme returns the same style, so the full-screen frameless look applies whichever way
        // the dialog's theme is read.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog);
        // This preference file holds the resume index under "SharedPreferences_story_count" and
        // the cached story JSON under "SharedPreferences_story_data"; this class reads both keys
        // and writes only the first.
        sharedPreferences = getActivity().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(getActivity());
        TalriNex.logVisitedPageTabEvent("et_rongo");
        TalriNex.engagementToolActivity("et_rongo");
        Functions.setFirebaseUserEventTrack("et_rongo");
        Functions.setUserScreenTrackEvent(appDatabase, "et_rongo", "0");

        // permitAll lifts strict-mode checks for the calling main thread, and the setting outlives
        // this fragment. The MediaPlayer setup in setUpdatedCardView runs on this
        // thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }


    /**
     * Passes no arguments bundle; all story data is loaded after the view is created.
     */
    public static VideoStorysFragment newInstance() {
        VideoStorysFragment rightBottomDialogFragment = new VideoStorysFragment();
        return rightBottomDialogFragment;
    }

    /**
     * Builds the view, sets up the volume toggle, starts loading stories only when a connection is
     * found, and wires the retry and close controls.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_video_story_dialog, container, false);
        ivAudioIcon = view.findViewById(R.id.ivAudioIcon);
        ivAudioIcon.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            // Music-stream volumes of 0 or 1 count as muted for the icon; for example, a volume of
            // 1 shows the off icon and a volume of 2 shows the on icon.
            int currentRingtone = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            if (currentRingtone > 1) {
                ivAudioIcon.setImageResource(R.mipmap.audio);
            } else {
                ivAudioIcon.setImageResource(R.mipmap.audio_w_off);
            }
            ivAudioIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-reads the live music volume on every tap, so the toggle follows changes
                    // made with the hardware keys; flags of 0 ask for no system volume panel.
                    if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 1) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, -100, 0);
                        ivAudioIcon.setImageResource(R.mipmap.audio_w_off);
                    } else {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, 100, 0);
                        ivAudioIcon.setImageResource(R.mipmap.audio);
                    }
                }
            });
        }

        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        ivShareIcon = view.findViewById(R.id.ivShareIcon);
        rlNoInternetConnection = view.findViewById(R.id.rlNoInternetConnection);
        AppCompatTextView tvTryAgain = view.findViewById(R.id.tvTryAgain);
        // tvNoDataAvailable is looked up only in this branch, and only this branch starts loading,
        // so the later methods that show it always run after this lookup.
        if (InternetConnection.checkConnection(getActivity())) {
            rlNoInternetConnection.setVisibility(View.GONE);
            tvNoDataAvailable = view.findViewById(R.id.tvNoDataAvailable);
            tvNoDataAvailable.setVisibility(View.GONE);
            ivShareIcon.setVisibility(View.VISIBLE);
            setUserStoryData();
        } else {
            rlNoInternetConnection.setVisibility(View.VISIBLE);
            ivShareIcon.setVisibility(View.GONE);
        }
        // Opens the wireless settings screen only; nothing here reloads the stories when the user
        // returns.
        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                getActivity().startActivity(intent);
            }
        });

        ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the audio before dismissing, so an image card's sound does not keep
                // playing after the dialog closes.
                Functions.updateAdvisoryData(getActivity());
                setMediaPlayerStop();
                dismiss();
            }
        });
        return view;
    }

    /**
     * Runs after storyData is filled; it enables the download button, picks the starting story and
     * builds its cards. An empty list instead shows the no-data message, and any exception is
     * logged and leaves the view as it stood.
     */
    void setStoryView() {
        try {
            if (storyData.size() > 0) {
                ivShareIcon.setVisibility(View.VISIBLE);
                // Reads filepath when tapped, so it downloads whichever card setUpdatedCardView
                // showed last, not the card shown when this listener was attached.
                ivShareIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Splits the card URL into extension and base name, then saves base, a
                        // dot and extension. For ".../clip.mp4", file1 is "mp4", file2
                        // is "clip" and the saved name is "clip.mp4".
                        String file1 = filepath.substring(filepath.lastIndexOf(".") + 1);
                        String file2 = filepath.substring(filepath.lastIndexOf("/") + 1).replace("." + file1, "");
                        Log.v("file1:", file1 + " -- " + file2);
                        // DownloadManager fetches the URL in the background into the public
                        // Downloads folder and posts a notification when it finishes; the green
                        // icon is set as soon as the request is queued.
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(filepath));
                        request.setTitle("Download");
                        request.setDescription("Downloading...");
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, file2 + "." + file1);
                        DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                        manager.enqueue(request);
                        ivShareIcon.setImageResource(R.mipmap.green_yes);
                    }
                });
                tvNoDataAvailable.setVisibility(View.GONE);
                // Resets the index before reading the stored value, so a stale index from an
                // earlier load cannot carry over when the stored value is out of range.
                storyCounter = 0;
                // The stored index is used only when it is below the story count; otherwise
                // playback starts at story 0. Within this class the value is written as the current
                // story index each time a card is shown and as "0" after the last story completes. A non-numeric
                // value throws, and the catch leaves the screen unfilled.
                String story_count = sharedPreferences.getString("SharedPreferences_story_count", "0");
                if (!TextUtils.isEmpty(story_count)) {
                    if (storyData.size() > Integer.parseInt(story_count)) {
                        storyCounter = Integer.parseInt(story_count);
                    }
                }
                // Marks only the starting story as selected; no other story's flag is cleared
                // here.
                storyData.get(storyCounter).setStorySelected("1");
                setStoryCardView();
            } else {
                ivShareIcon.setVisibility(View.GONE);
                tvNoDataAvailable.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new array of length n + 1 that copies the first n entries and appends the seconds
     * value as milliseconds. For example, n = 2, [5000, 3000] and addition 4 give [5000, 3000,
     * 4000]. cardDuration must hold at least n entries.
     */
    public static int[] add_element(int n, int[] cardDuration, int addition) {
        int[] newArray = new int[n + 1];
        for (int i = 0; i < n; i++) {
            newArray[i] = cardDuration[i];
        }
        newArray[n] = (int) TimeUnit.SECONDS.toMillis(addition);
        return newArray;
    }

    /**
     * Loads the story at storyCounter: it copies its cards, reads its type, id and action JSON,
     * resets counter to 0, and restarts the progress bar with one segment per card. It then
     * rebinds every control and renders the first card. Navigation calls it again whenever the
     * story changes.
     */
    void setStoryCardView() {
        try {
            storyCardDataList = new ArrayList<>();
            storyCardDataList.addAll(storyData.get(storyCounter).getCards());
            // cardType and storyType are both read from getStoryType, and storyType is the value
            // that onComplete and showDialog branch on.
            cardType = storyData.get(storyCounter).getStoryType();
            // A story id that is not numeric throws here, and the catch then leaves the card view
            // unbuilt.
            storyId = Integer.parseInt(storyData.get(storyCounter).getStoryId());
            storyType = storyData.get(storyCounter).getStoryType();
            action_param = storyData.get(storyCounter).getActionParam();
            // Every story starts at its first card, even when reached by stepping backward from
            // the next story.
            counter = 0;
            cardDuration = new int[0];
            // Each card's duration string is whole seconds; for example, cards with "5" and "10"
            // build [5000, 10000]. A non-numeric duration throws to the catch.
            for (int i = 0; i < storyCardDataList.size(); i++) {
                storyCardDataList.get(i).getCardMediaPath();
                cardDuration = add_element(i, cardDuration, Integer.parseInt(storyCardDataList.get(i).getCardDuration()));
            }
            storiesProgressView = view.findViewById(R.id.stories);
            // Sets the segment count before the durations and the listener, and only then starts
            // at counter, which is 0 here, so the bar never runs with a stale count.
            storiesProgressView.setStoriesCount(storyCardDataList.size());
            storiesProgressView.setStoriesCountWithDuration(cardDuration);
            storiesProgressView.setStoriesListener(this);
            storiesProgressView.startStories(counter);

            rlMainView = view.findViewById(R.id.rlMainView);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);
            // The empty-string prefix turns a null description into the text "null" rather than
            // throwing.
            tvSubTitle.setText("" + storyData.get(storyCounter).getDescription());
            tvBack = view.findViewById(R.id.tvBack);
            // On the first card of the first story, this broadcasts "UPDATE_STORY" with
            // "STORY_KISAN" and closes. On the first card of a later story, it rebuilds the
            // previous story from its first card. Otherwise it asks the progress view to step
            // back. The audio stop that follows runs before the next card's audio runnable, which
            // is posted to the main looper.
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (counter - 1 < 0) {
                        if (storyCounter - 1 < 0) {
                            Intent intent = new Intent();
                            intent.setAction("UPDATE_STORY");
                            intent.putExtra("STORY_NAME", "STORY_KISAN");
                            getActivity().sendBroadcast(intent);
                            VideoStorysFragment.this.dismiss();
                        } else {
                            storyCounter = storyCounter - 1;
                            setStoryCardView();
                        }
                    } else {
                        storiesProgressView.reverse();
                    }
                    setMediaPlayerStop();
                }
            });
            TextView tvNext = view.findViewById(R.id.tvNext);
            // Mirrors the back button. With 3 cards and counter 2, size equals counter + 1, so it
            // moves to the next story, or on the last story broadcasts "STORY_QUIZ" and closes;
            // otherwise it skips within the story.
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (storyCardDataList.size() == counter + 1) {
                        if (storyData.size() == storyCounter + 1) {
                            Intent intent = new Intent();
                            intent.setAction("UPDATE_STORY");
                            intent.putExtra("STORY_NAME", "STORY_QUIZ");
                            getActivity().sendBroadcast(intent);
                            VideoStorysFragment.this.dismiss();
                        } else {
                            storyCounter = storyCounter + 1;
                            setStoryCardView();
                        }
                    } else {
                        storiesProgressView.skip();
                    }
                    setMediaPlayerStop();
                }
            });

            // The question and redirect cards are hidden on every story build, so a quiz or link
            // from the previous story does not stay on screen; onComplete shows them again for
            // types 3 and 4.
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
            // Reads the current story's action JSON at tap time and routes on its "page" value.
            // Text that is not JSON throws into the catch, and an empty object fails the length
            // check, so in both cases nothing happens.
            cardRedirect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        JSONObject jsonObject = new JSONObject("" + action_param);
                        if (jsonObject.length() > 0) {
                            String page = jsonObject.optString("page");
                            String id = jsonObject.optString("data");
                            Log.v("data:", page + "-" + id);
                            if (page.equalsIgnoreCase("community_post")) {

                            } else if (page.equalsIgnoreCase("keyword_detail")) {
                                // Destroys the progress view before dismissing, so its timers do
                                // not fire callbacks into a closing dialog.
                                HomeActivity.setKeywordDetail("1", id);
                                storiesProgressView.destroy();
                                VideoStorysFragment.this.dismiss();
                            } else if (page.equalsIgnoreCase("community")) {
                                Intent intent = new Intent(getActivity(), HomeActivity.class);
                                intent.putExtra("pageType", "2");
                                intent.putExtra("fromLaunch", "Y");
                                startActivity(intent);
                                storiesProgressView.destroy();
                                VideoStorysFragment.this.dismiss();
                            } else if (page.equalsIgnoreCase("expert_advice")) {
                                Intent intent = new Intent(getActivity(), PostQuestionActivity.class);
                                startActivity(intent);
                                storiesProgressView.destroy();
                                VideoStorysFragment.this.dismiss();
                            } else if (page.equalsIgnoreCase("daily_quiz")) {

                            } else if (page.equalsIgnoreCase("reward")) {

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // All three content containers start hidden; setUpdatedCardView then shows the one
            // that matches the card's media type.
            llVideoView = view.findViewById(R.id.llVideoView);
            llVideoView.setVisibility(View.GONE);
            video_view = view.findViewById(R.id.video_view);

            llStoryView = view.findViewById(R.id.llStoryView);
            llStoryView.setVisibility(View.GONE);

            llEditStoryView = view.findViewById(R.id.llEditStoryView);
            llEditStoryView.setVisibility(View.GONE);

            // This tap area repeats the back button's logic and also has the hold-to-pause touch
            // listener; the touch listener decides whether a release still counts as a click.
            View reverse = view.findViewById(R.id.reverse);
            reverse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (counter - 1 < 0) {
                        if (storyCounter - 1 < 0) {
                            Intent intent = new Intent();
                            intent.setAction("UPDATE_STORY");
                            intent.putExtra("STORY_NAME", "STORY_KISAN");
                            getActivity().sendBroadcast(intent);
                            VideoStorysFragment.this.dismiss();
                        } else {
                            storyCounter = storyCounter - 1;
                            setStoryCardView();
                        }
                    } else {
                        storiesProgressView.reverse();
                    }
                    setMediaPlayerStop();
                }
            });
            reverse.setOnTouchListener(onTouchListener);

            // This tap area repeats the next button's logic, including the broadcast at the end of
            // the last story, and shares the same touch listener.
            View skip = view.findViewById(R.id.skip);
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (storyCardDataList.size() == counter + 1) {
                        if (storyData.size() == storyCounter + 1) {
                            Intent intent = new Intent();
                            intent.setAction("UPDATE_STORY");
                            intent.putExtra("STORY_NAME", "STORY_QUIZ");
                            getActivity().sendBroadcast(intent);
                            VideoStorysFragment.this.dismiss();
                        } else {
                            storyCounter = storyCounter + 1;
                            setStoryCardView();
                        }
                    } else {
                        storiesProgressView.skip();
                    }
                    setMediaPlayerStop();
                }
            });
            skip.setOnTouchListener(onTouchListener);
            // Renders card 0 only after every view and listener above has been looked up, because
            // the render touches those fields.
            setUpdatedCardView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Pauses the story while pressed; a press longer than the limit consumes the release
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressTime = System.currentTimeMillis();
                    storiesProgressView.pause();
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    // Returning false on the press leaves the view's own click detection working,
                    // so a short tap still becomes a click.
                    return false;
                case MotionEvent.ACTION_UP:
                    long now = System.currentTimeMillis();
                    storiesProgressView.resume();
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                    // Example: a 200 ms tap gives 500 < 200, which is false, so the click fires
                    // and steps a card; an 800 ms hold gives true, which consumes the release, so
                    // the card only pauses and resumes.
                    return limit < now - pressTime;
            }
            return false;
        }
    };

    /**
     * Renders the card at counter in the story at storyCounter. It logs the view, saves
     * storyCounter as the resume point, and then shows either the video layout or the image layout
     * with optional audio. Any exception is logged and leaves the screen partly updated.
     */
    void setUpdatedCardView() {
        try {
            Functions.setFirebaseLogEventTrack(getActivity(), "et_story_track", "et_rongo", "" + TalriNex.getUserId_2(), "Story_" + storyData.get(storyCounter).getStoryId() + "_" + counter);
            Functions.setUserScreenTrackEvent(appDatabase, "et_story_track", "et_rongo_" + TalriNex.getUserId_2());
            // Saves the story index on every card change, so reopening the dialog resumes at this
            // story's first card, not at the card.
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_story_count", String.valueOf(storyCounter));
            Functions.updateAdvisoryData(getActivity());


            // Only a media type equal to "video", ignoring case, takes the video path; every other
            // value, including an empty one, is treated as an image card.
            if (storyCardDataList.get(counter).getCardMediaType().equalsIgnoreCase("video")) {

                llVideoView.setVisibility(View.VISIBLE);
                llStoryView.setVisibility(View.GONE);
                llEditStoryView.setVisibility(View.GONE);
                ivAudioIcon.setVisibility(View.VISIBLE);
                // The download button fetches this video URL, built as video_path, a slash and the
                // card's media path.
                filepath = video_path + "/" + storyCardDataList.get(counter).getCardMediaPath();
                progressBar.setVisibility(View.VISIBLE);
                Uri vu = Uri.parse(video_path + "/" + storyCardDataList.get(counter).getCardMediaPath());
                MediaController mediaController = new MediaController(getActivity());
                mediaController.setAnchorView(video_view);
                video_view.setVideoURI(vu);
                final Thread starter = new Thread(new Runnable() {
                    public void run() {
                        video_view.start();
                    }
                });
                starter.start();
                // The spinner shown above is hidden when the video becomes ready, when it finishes
                // or when it fails, so none of these outcomes leaves it spinning.
                video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
                video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
                video_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                });
            } else {
                Log.v("image", "--image");
                llVideoView.setVisibility(View.GONE);
                llStoryView.setVisibility(View.VISIBLE);
                llEditStoryView.setVisibility(View.GONE);
                ivAudioIcon.setVisibility(View.GONE);
                // Stops any video from a previous card, so its sound does not play over the image
                // card.
                video_view.stopPlayback();
                progressBar.setVisibility(View.VISIBLE);

                Handler handler = new Handler(Looper.getMainLooper());
                // The posted runnable reads counter when it runs, not when it is posted, so it
                // sets up audio for whichever card is current at that point.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With audio, the progress bar is restarted only once the sound is
                        // prepared and playing, so the card's timer starts together with the
                        // audio; without audio it restarts at once.
                        if (!TextUtils.isEmpty(storyCardDataList.get(counter).getCardAudioPath())) {
                            try {
                                setMediaPlayerStop();
                                // Releases the previous player before creating a new one, so at
                                // most one player is held in mediaPlayer.
                                mediaPlayer = new MediaPlayer();
                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                if (mediaPlayer.isPlaying()) {
                                    setMediaPlayerStop();
                                }
                                // The audio prefix is joined to the card path with no separator,
                                // unlike the slash used for the video and the download URLs.
                                String audio = audioPath + storyCardDataList.get(counter).getCardAudioPath();

                                Log.v("audioPath", "" + audio);
                                mediaPlayer.setDataSource(audio);
                                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        mp.start();
                                        storiesProgressView.startStories(counter);
                                    }
                                });
                                // prepareAsync returns at once and fires the listener when the
                                // stream is ready, so the main thread does not wait on the
                                // network.
                                mediaPlayer.prepareAsync();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            setMediaPlayerStop();
                            storiesProgressView.startStories(counter);
                        }
                    }
                });
                // The download button fetches this URL, built as image_path, a slash and the
                // card's media path.
                filepath = image_path + "/" + storyCardDataList.get(counter).getCardMediaPath();
                ivStoryView = view.findViewById(R.id.ivStoryView);
                // Glide shows the progress drawable while loading and on error; each listener
                // hides the spinner and returns false, so Glide still puts the result or the error
                // drawable into the view.
                GlideApp.with(getActivity())
                        .load(image_path + storyCardDataList.get(counter).getCardMediaPath())
                        .error(Functions.imageProgressLoader(getActivity()))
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
                        .into(ivStoryView);

                ivEditStoryView = view.findViewById(R.id.ivEditStoryView);
                // Loads the same image into the second image view with the same placeholder, error
                // drawable and spinner handling.
                GlideApp.with(getActivity())
                        .load(image_path + storyCardDataList.get(counter).getCardMediaPath())
                        .error(Functions.imageProgressLoader(getActivity()))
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

                ivEditStoryTitle = view.findViewById(R.id.ivEditStoryTitle);
                ivEditStoryDecs = view.findViewById(R.id.ivEditStoryDecs);
                ivEditStoryMeta = view.findViewById(R.id.ivEditStoryMeta);

                // The description is a JSON object keyed by language code, each holding
                // card_title, card_meta and card_description. getString throws when the default
                // language key is missing, which jumps to the outer catch and leaves the three
                // text fields unchanged; missing inner keys become empty strings through
                // optString.
                if (!TextUtils.isEmpty(storyCardDataList.get(counter).getCardDescription())) {
                    JSONObject jsonObject = new JSONObject("" + storyCardDataList.get(counter).getCardDescription());
                    if (jsonObject.length() > 0) {
                        jsonObject.getString(TalriNex.getDefaultLanguage());
                        JSONObject jsonObject1 = jsonObject.optJSONObject(TalriNex.getDefaultLanguage());

                        ivEditStoryTitle.setText(jsonObject1.optString("card_title"));
                        ivEditStoryMeta.setText(jsonObject1.optString("card_meta"));
                        ivEditStoryDecs.setText(jsonObject1.optString("card_description"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scaling to a single pixel with filtering blends the whole bitmap into one colour, which is
     * returned as an ARGB int after the scaled copy is recycled.
     */
    public static int getDominantColor(Bitmap bitmap) {
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
        final int color = newBitmap.getPixel(0, 0);
        newBitmap.recycle();
        return color;
    }

    /**
     * Called by the progress view when it moves forward; it advances the card index and renders
     * that card.
     */
    @Override
    public void onNext() {
        counter++;
        setUpdatedCardView();
    }

    @Override
    public void onPrev() {
        // Stays on card 0 instead of going negative; moving to an earlier story is handled by the
        // back controls, not here.
        if ((counter - 1) < 0) return;
        --counter;
        setUpdatedCardView();
    }

    /**
     * Stops, resets and releases the player, then clears the field, so repeated calls do nothing
     * and the touch listener skips a released player. Exceptions from the player are logged and
     * swallowed.
     */
    void setMediaPlayerStop() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the progress bar reaches the end of the current story. Type "3" shows the quiz
     * from action_param and type "4" shows the redirect card; both wait for the user. Any other
     * type moves to the next story, or after the last story resets the stored resume index to "0".
     */
    @Override
    public void onComplete() {
        if (storyType.equalsIgnoreCase("3")) {
            cardQuestion.setVisibility(View.VISIBLE);
            try {
                JSONObject jsonObject = new JSONObject("" + action_param);
                if (jsonObject.length() > 0) {
                    String questions = jsonObject.optString("question");
                    jsonObject.optString("answer");
                    JSONArray options = jsonObject.optJSONArray("options");
                    tvQuestions.setText(questions);
                    // Only option counts of 1 to 4 have a branch, and each shows that many option
                    // views in order, starting from tvOne.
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
                    // Each option submits its own displayed text as the answer; submitStoryAnswer
                    // hides the question card straight away.
                    tvOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitStoryAnswer(tvOne.getText().toString());
                        }
                    });
                    tvTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitStoryAnswer(tvTwo.getText().toString());
                        }
                    });
                    tvThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitStoryAnswer(tvThree.getText().toString());
                        }
                    });
                    tvFour.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitStoryAnswer(tvFour.getText().toString());
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (storyType.equalsIgnoreCase("4")) {
            cardRedirect.setVisibility(View.VISIBLE);
            try {
                Log.v("data:", "" + action_param);
                JSONObject jsonObject = new JSONObject("" + action_param);
                if (jsonObject.length() > 0) {
                    String page = jsonObject.optString("page");
                    String id = jsonObject.optString("data");
                    Log.v("data:", page + "-" + id);
                    // Only the label and icon of the redirect card change here; the tap listener
                    // set in setStoryCardView performs the navigation.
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Example with 3 stories: at storyCounter 1, 1 + 1 does not equal 3, so story 2 is
            // built; at storyCounter 2 the stored index is reset, so the next opening starts from
            // story 0.
            if (storyData.size() != storyCounter + 1) {
                storyCounter = storyCounter + 1;
                setStoryCardView();
            } else {
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_story_count", "0");
            }
        }
        Log.v("onComplete=", "=" + storyType);
    }

    @Override
    public void onDestroy() {
        // Destroys the progress view before the superclass teardown so its timers stop, then
        // releases the audio player.
        if (storiesProgressView != null) {
            storiesProgressView.destroy();
        }
        super.onDestroy();
        setMediaPlayerStop();
    }

    /**
     * Releases the audio player whenever the dialog leaves the foreground, so sound does not
     * continue in the background.
     */
    @Override
    public void onStop() {
        super.onStop();
        setMediaPlayerStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Releases any player this instance still holds at attach time; a new instance has none,
        // so the call does nothing for it.
        setMediaPlayerStop();
    }

    /**
     * Builds a bottom sheet whose sections depend on storyType: sharing for types 1 and 2, a
     * two-answer question for 3, and a keyword or navigation action for 4. Any exception is logged
     * and the sheet is not shown.
     */
    void showDialog() {
        try {
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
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
            // Both reward labels show the invite reward value read from the shared preferences.
            tvRewardNew.setText(RewardPoints.getInviteRewardPoint(sharedPreferences));
            TextView tvRewardPoint = sheetView.findViewById(R.id.tvRewardPoint1);
            tvRewardPoint.setText(RewardPoints.getInviteRewardPoint(sharedPreferences));

            TextView tvQuestions = sheetView.findViewById(R.id.tvQuestions);
            TextView tvHa = sheetView.findViewById(R.id.tvHa);
            TextView tvNa = sheetView.findViewById(R.id.tvNa);

            TextView tvRewardPointQuestion = sheetView.findViewById(R.id.tvRewardPointQuestion);
            tvRewardPointQuestion.setText(RewardPoints.getDailyQuizRewardPoint(sharedPreferences));


            RoundedImageView ivKeyword = sheetView.findViewById(R.id.ivKeyword);
            TextView tvKeywordText = sheetView.findViewById(R.id.tvKeywordText);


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
                    String questions = jsonObject.optString("question");
                    jsonObject.optString("answer");
                    JSONArray options = jsonObject.optJSONArray("options");
                    tvQuestions.setText(questions);
                    // Only the first two entries of the options array are used, one for each of
                    // the two answer buttons.
                    tvHa.setText(options.optString(0));
                    tvNa.setText(options.optString(1));

                    tvHa.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitStoryAnswer(tvHa.getText().toString());
                            mBottomSheetDialog.dismiss();
                        }
                    });
                    tvNa.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                    String id = jsonObject.optString("data");
                    Log.v("data:", page + "-" + id);
                    if (page.equalsIgnoreCase("community_post")) {

                    } else if (page.equalsIgnoreCase("keyword_detail")) {

                        // Looks up the keyword record for the id through FetchJsonFromAssetsFile
                        // and shows its "name"; a tap opens the keyword detail and closes both the
                        // sheet and the story dialog.
                        JSONObject jsonObject1 = new JSONObject(FetchJsonFromAssetsFile.loadAdvisoryKeywordJSONFromAsset(getActivity(), id));
                        if (jsonObject1.length() > 0) {
                            tvKeywordText.setText(jsonObject1.optString("name"));
                        }
                        cardKeyword.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HomeActivity.setKeywordDetail("1", id);
                                mBottomSheetDialog.dismiss();
                                VideoStorysFragment.this.dismiss();
                            }
                        });
                    } else if (page.equalsIgnoreCase("community")) {
                        // For "community" and "expert_advice", the activity starts and both
                        // dialogs are dismissed while the sheet is still being built, without
                        // waiting for a tap.
                        Intent intent = new Intent(getActivity(), HomeActivity.class);
                        intent.putExtra("pageType", "2");
                        intent.putExtra("fromLaunch", "Y");
                        startActivity(intent);
                        mBottomSheetDialog.dismiss();
                        VideoStorysFragment.this.dismiss();
                    } else if (page.equalsIgnoreCase("expert_advice")) {
                        Intent intent = new Intent(getActivity(), PostQuestionActivity.class);
                        startActivity(intent);
                        mBottomSheetDialog.dismiss();
                        VideoStorysFragment.this.dismiss();
                    } else if (page.equalsIgnoreCase("daily_quiz")) {

                    } else if (page.equalsIgnoreCase("reward")) {

                    }
                }
            }

            AppCompatTextView tvShareWhatapp = sheetView.findViewById(R.id.tvShareWhatapp);
            tvShareWhatapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // With a connection it shares the first card's image URL of the current
                        // story; without one, or if building that URL throws, it falls back to the
                        // "general" share.
                        if (InternetConnection.checkConnectionForFasl(getActivity()))
                            Functions.shareWhatAppUrlIntent(getActivity(), image_path + storyCardDataList.get(0).getCardMediaPath());
                        else
                            Functions.shareWhatAppIntent(getActivity(), "general");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Functions.shareWhatAppIntent(getActivity(), "general");
                    }
                }
            });
            AppCompatTextView tvShareCopy = sheetView.findViewById(R.id.tvShareCopy);
            tvShareCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.shareSMSIntent(getActivity(), "general");
                }
            });
            AppCompatTextView tvSharefacebook = sheetView.findViewById(R.id.tvSharefacebook);
            tvSharefacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.shareFacebookIntent(getActivity(), "general");
                }
            });
            AppCompatTextView tvShareMore = sheetView.findViewById(R.id.tvShareMore);
            tvShareMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.performShare(getActivity(), appDatabase);
                }
            });
            ImageView ivClose = sheetView.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetDialog.dismiss();
                }
            });
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
            ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

            // Outside touches and the back key cannot close the sheet; only the close icon or an
            // action handler dismisses it.
            mBottomSheetDialog.setCanceledOnTouchOutside(false);
            mBottomSheetDialog.setCancelable(false);
            mBottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the question card right away and sends the answer with the current storyId when a
     * connection is found; without one, nothing is sent and no message is shown.
     */
    void submitStoryAnswer(String value) {
        cardQuestion.setVisibility(View.GONE);
        if (InternetConnection.checkConnectionForFasl(getActivity())) {
            // storyId is the id parsed in setStoryCardView for the story at storyCounter, so the
            // answer is tied to the story being shown.
            Call<ResponseBody> call = RetrofitClient.getInstance().getApi().submitStoryAnswer(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(), String.valueOf(storyId), value);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        Toast.makeText(getActivity(), "" + getResources().getString(R.string.str_info_darj_ho_gaya_he), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network failures are passed to TalriNex.sendEmail with the throwable's
                    // message, and the screen is left unchanged.
                    TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
                }
            });
        }
    }

    /**
     * Online, it always fetches fresh stories. Offline, it reads the cached JSON from preferences,
     * and if nothing is cached it falls back to getUserStories, which sends nothing unless its own
     * connection check passes.
     */
    void setUserStoryData() {
        try {
            if (InternetConnection.checkConnectionForFasl(getActivity())) {
                getUserStories();
            } else {
                String topic = sharedPreferences.getString("SharedPreferences_story_data", null);
                if (!TextUtils.isEmpty(topic)) {
                    JSONObject jsonObject1 = new JSONObject(topic);
                    if (jsonObject1.length() > 0) {
                        audioPath = jsonObject1.optString("audio_path");
                        image_path = jsonObject1.optString("image_path");
                        // The "stories" value is re-read as a JSONArray only to count entries; for
                        // example, two story objects give a length of 2, and Gson then maps the
                        // whole cached object to StoryData.
                        JSONArray stories = new JSONArray(jsonObject1.optString("stories"));
                        if (stories.length() > 0) {
                            StoryData storyData1 = new Gson().fromJson(jsonObject1.toString(), StoryData.class);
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an asynchronous request for all of the user's stories. A successful reply with
     * status_code "0" sets the three path prefixes and then the story list, then calls
     * setStoryView. Other replies leave the screen as it is.
     */
    void getUserStories() {
        if (InternetConnection.checkConnectionForFasl(getActivity())) {
            Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getUserStories(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(), "all");
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response != null && response.isSuccessful()) {
                            // string() reads and closes the body, so the response text can be read
                            // only once and is kept in result.
                            String result = response.body().string();
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.length() > 0) {
                                    String status_code = jsonObject.optString("status_code");
                                    if (status_code.equalsIgnoreCase("0")) {
                                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                        // The prefixes are set before setStoryView runs, because
                                        // setUpdatedCardView builds every media, audio and
                                        // download URL from them.
                                        audioPath = jsonObject1.optString("audio_path");
                                        image_path = jsonObject1.optString("image_path");
                                        video_path = jsonObject1.optString("video_path");
                                        JSONArray stories = new JSONArray(jsonObject1.optString("stories"));
                                        if (stories.length() > 0) {
                                            // Gson maps the whole data object, so the StoryData
                                            // fields must match the response keys, including the
                                            // nested cards.
                                            StoryData storyData1 = new Gson().fromJson(jsonObject1.toString(), StoryData.class);
                                            storyData = storyData1.getStories();
                                            setStoryView();
                                        } else {
                                            // A response with an empty stories array shows the
                                            // no-data message instead of building any cards.
                                            tvNoDataAvailable.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Failure handling matches submitStoryAnswer: the message is passed to
                    // TalriNex.sendEmail, and no no-data or retry state is shown.
                    TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
                }
            });
        }
    }
}
