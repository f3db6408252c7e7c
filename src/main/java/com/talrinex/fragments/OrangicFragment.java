/*
 * Shows a full-screen dialog that plays a sequence of stories, each made of timed cards that show
 * either a video or an image with optional audio, under a segmented progress bar. Story JSON comes
 * from a SharedPreferences cache or, when that is empty, from a network call. Both paths parse it
 * with Gson into storyData and call setStoryView. setStoryView picks the starting story,
 * setStoryCardView sets up per-story state and the progress bar, and setUpdatedCardView renders
 * the card at counter. The progress-view callbacks and the tap handlers move counter and
 * storyCounter, and the current indices are saved on every card so a later open resumes there.
 */
package com.talrinex.fragments;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GlideApp;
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
 * Implements StoriesProgressView.StoriesListener so the progress bar can report onNext, onPrev and
 * onComplete back to this dialog.
 */
public class OrangicFragment extends DialogFragment implements StoriesProgressView.StoriesListener {
    SharedPreferences sharedPreferences;
    StoriesProgressView storiesProgressView;
    RoundedImageView ivClose, ivSend;
    MaterialCardView cardQuestion, cardRedirect;
    TextView tvBack, tvSubTitle, tvOne, tvTwo, tvThree, tvFour, tvTitle, tvQuestions, tvTitleSend, ivEditStoryDecs,
            ivEditStoryTitle, ivEditStoryMeta;
    /**
     * Holds the parsed stories. It stays null until getOrganicStories parses data, and
     * setStoryView and everything after it assume it is set.
     */
    List<StoryData.Story> storyData;
    /**
     * Numeric id of the current story, parsed in setStoryCardView and sent along with quiz answers
     * in submitStoryAnswer.
     */
    int storyId = 0;
    View view;
    /**
     * storyType selects the onComplete branch. image_path, audioPath and video_path are the media
     * base URLs read from the story JSON. filepath is the media URL last built by
     * setUpdatedCardView, and the share icon downloads it.
     */
    String storyType = "1", cardType = "1", image_path = "", action_param = "", audioPath = "", video_path = "", filepath = "";
    RelativeLayout rlNoInternetConnection, rlMainView;
    AppCompatTextView tvNoDataAvailable;
    LinearLayout llStoryView, llVideoView, llEditStoryView, llShareView;
    ImageView ivStoryView, ivEditStoryView, ivShareIcon, ivAudioIcon;
    AppDatabase appDatabase;
    ProgressBar progressBar;
    Activity homeActivity;
    VideoView video_view;
    /**
     * Card durations in milliseconds for the current story, one entry per card, rebuilt by
     * add_element each time a story starts.
     */
    int[] cardDuration = new int[0];
    /**
     * Set only on API 23 and above. The mute listener that uses it is installed only in that same
     * branch.
     */
    AudioManager audioManager = null;
    /**
     * counter is the card index inside the current story. storyCounter is the index of that story
     * in storyData.
     */
    int counter = 0, storyCounter = 0;
    /**
     * Audio player for the current card. It is null whenever no audio is loaded, and
     * setMediaPlayerStop releases it and sets it back to null.
     */
    MediaPlayer mediaPlayer;
    /**
     * Copy of the current story's card list, replaced each time setStoryCardView runs.
     */
    List<StoryData.Card> storyCardDataList;

    /**
     * Sets the frameless full-screen style before the dialog is created, and caches the activity,
     * preferences and database used by the rest of the class.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog);
        homeActivity = getActivity();
        sharedPreferences = getActivity().getSharedPreferences("TalriNex", 0);
        appDatabase = AppDatabase.getDatabase(getActivity());
        TalriNex.engagementToolActivity("et_organic");
        // A thread policy built with permitAll stops StrictMode from flagging disk or network work
        // done on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    /**
     * Each page-visit tracking call runs inside a try, so a failure in analytics does not break
     * resuming the dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            TalriNex.logVisitedPageTabEvent("et_organic");
            Functions.setFirebaseUserEventTrack("ET_STORIES_ACTION_CLICK");
            Functions.setUserScreenTrackEvent(appDatabase, "et_organic", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no arguments. All story content is loaded later from preferences or the network.
     */
    public static OrangicFragment newInstance() {
        OrangicFragment fragment = new OrangicFragment();
        return fragment;
    }

    /**
     * Inflates the layout, wires the audio toggle and the close button, then calls
     * setStoryPermission to start loading stories. The audio icon starts hidden and only video
     * cards show it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_organic_dialog, container, false);
        llShareView = view.findViewById(R.id.llShareView);
        rlNoInternetConnection = view.findViewById(R.id.rlNoInternetConnection);
        ivAudioIcon = view.findViewById(R.id.ivAudioIcon);
        ivAudioIcon.setVisibility(View.GONE);
        ivShareIcon = view.findViewById(R.id.ivShareIcon);
        // ADJUST_MUTE and ADJUST_UNMUTE exist only from API 23, so the volume toggle is set up
        // only on those devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            // A music-stream volume above 1 counts as sound on. For example, a level of 1 or 0
            // shows the muted icon.
            if (vol > 1) {
                ivAudioIcon.setImageResource(R.mipmap.audio);
            } else {
                ivAudioIcon.setImageResource(R.mipmap.audio_w_off);
            }
            ivAudioIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the live volume on every tap, so the toggle follows changes made with
                    // the hardware keys. Above 1 it mutes, otherwise it unmutes.
                    if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 1) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_MUTE, 0);
                        ivAudioIcon.setImageResource(R.mipmap.audio_w_off);
                    } else {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_UNMUTE, 0);
                        ivAudioIcon.setImageResource(R.mipmap.audio);
                    }

                }
            });
        }
        ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases any card audio before dismissing, so the sound does not keep playing
                // after the dialog closes.
                setMediaPlayerStop();
                dismiss();
            }
        });
        setStoryPermission();
        return view;
    }

    /**
     * Looks up tvNoDataAvailable only on the connected path. setStoryView and getOrganicStories
     * use that field later, and they are reached only through this branch.
     */
    void setStoryPermission() {
        try {
            if (InternetConnection.checkConnection(getActivity())) {
                rlNoInternetConnection.setVisibility(View.GONE);
                tvNoDataAvailable = view.findViewById(R.id.tvNoDataAvailable);
                tvNoDataAvailable.setVisibility(View.GONE);
                getOrganicStories();
            } else {
                rlNoInternetConnection.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Installs the share-download handler, chooses the starting story from the saved index, marks
     * that story as selected and builds its cards. With an empty list it hides sharing and shows
     * the no-data label instead.
     */
    void setStoryView() {
        try {
            if (storyData.size() > 0) {
                ivShareIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Takes the text after the last dot as the extension and the text after
                        // the last slash, minus ".ext", as the name. For example, ".../x/a.b.jpg"
                        // gives r = "jpg" and name = "a.b".
                        String r = filepath.substring(filepath.lastIndexOf(".") + 1);
                        String name = filepath.substring(filepath.lastIndexOf("/") + 1).replace("." + r, "");
                        Log.v("file1:", r+" -- "+name);
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(filepath));
                        request.setTitle("Download");
                        request.setDescription("Downloading...");
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // Saves the file into the public Downloads folder as name.ext. The icon
                        // turns green as soon as the request is queued, not when the download
                        // finishes.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name + "." + r);
                        DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                        manager.enqueue(request);
                        ivShareIcon.setImageResource(R.mipmap.green_yes);
                    }
                });
                tvNoDataAvailable.setVisibility(View.GONE);
                storyCounter = 0;
                // Uses the saved story index only when it is below the story count. For example, a
                // saved "5" with 3 stories starts at story 0. A non-numeric value throws, and the
                // catch leaves the dialog without a story.
                String count = sharedPreferences.getString("SharedPreferences_organic_story_count", "0");
                if (!TextUtils.isEmpty(count) && storyData.size() > Integer.parseInt(count)) {
                    storyCounter = Integer.parseInt(count);
                }
                storyData.get(storyCounter).setStorySelected("1");
                setStoryCardView();

            } else {
                llShareView.setVisibility(View.GONE);
                tvNoDataAvailable.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new array of length n + 1 that holds the first n values of myarray, followed by
     * ele converted from seconds to milliseconds. For example, n = 2, [5000, 3000] and ele = 4
     * give [5000, 3000, 4000]. myarray must hold at least n items.
     */
    public static int[] add_element(int n, int[] myarray, int ele) {
        int[] newArray = new int[n + 1];
        for (int i = 0; i < n; i++) {
            newArray[i] = myarray[i];
        }
        // durations arrive in seconds, the progress view expects milliseconds
        newArray[n] = (int) TimeUnit.SECONDS.toMillis(ele);
        return newArray;
    }

    /**
     * Runs on every story change. It resets the per-story fields, builds the duration array,
     * chooses the first card, restarts the progress bar, rebinds all navigation handlers, hides
     * the quiz and redirect panels, then renders the card.
     */
    void setStoryCardView() {
        try {
            storyCardDataList = new ArrayList<>();
            storyCardDataList.addAll(storyData.get(storyCounter).getCards());
            cardType = storyData.get(storyCounter).getStoryType();
            // Story id, card durations and the saved card index are parsed with Integer.parseInt.
            // Any non-numeric value throws, and the catch at the end skips the rest of the setup.
            storyId = Integer.parseInt(storyData.get(storyCounter).getStoryId());
            storyType = storyData.get(storyCounter).getStoryType();
            action_param = storyData.get(storyCounter).getActionParam();
            counter = 0;
            cardDuration = new int[0];
            // Passing i as n grows the array by one slot per card, so cardDuration ends up with
            // one entry per card, in card order.
            for (int i = 0; i < storyCardDataList.size(); i++) {
                cardDuration = add_element(i, cardDuration,
                        Integer.parseInt(storyCardDataList.get(i).getCardDuration()));
            }
            String cardCount = sharedPreferences.getString("SharedPreferences_organic_story_card_count", "0");
            // The saved card index is a single key shared by all stories. It is used only for the
            // story whose index is saved and when it is below this story's card count, otherwise
            // playback starts at card 0. For example, a saved "3" with 2 cards starts at 0.
            if (!TextUtils.isEmpty(cardCount) && storyCardDataList.size() > Integer.parseInt(cardCount)
                    && String.valueOf(storyCounter).equals(sharedPreferences.getString("SharedPreferences_organic_story_count", "0"))) {
                counter = Integer.parseInt(cardCount);
            }
            storiesProgressView = view.findViewById(R.id.stories);
            // The segment count and durations must be set before startStories(counter), which
            // begins the bar at the chosen card's segment.
            storiesProgressView.setStoriesCount(storyCardDataList.size());
            storiesProgressView.setStoriesCountWithDuration(cardDuration);
            storiesProgressView.setStoriesListener(this);
            storiesProgressView.startStories(counter);

            rlMainView = view.findViewById(R.id.rlMainView);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubTitle = view.findViewById(R.id.tvSubTitle);
            // String concatenation turns a null description into the text "null".
            tvSubTitle.setText("" + storyData.get(storyCounter).getDescription());
            tvBack = view.findViewById(R.id.tvBack);
            tvBack.setVisibility(View.VISIBLE);
            // On the first card, back moves to the previous story. On the first card of the first
            // story, it broadcasts UPDATE_STORY with STORY_NAME set to STORY_QUIZ and closes the
            // dialog. Otherwise it asks the progress bar to step back one segment. Card audio is
            // released in every case.
            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (counter - 1 < 0) {
                        if ((storyCounter - 1) < 0) {
                            Intent intent = new Intent();
                            intent.setAction("UPDATE_STORY");
                            intent.putExtra("STORY_NAME", "STORY_QUIZ");
                            getActivity().sendBroadcast(intent);
                            dismiss();
                        } else {
                            // Decrements storyCounter by one. setStoryCardView then rebuilds the
                            // view for that story.
                            storyCounter = --storyCounter;
                            setStoryCardView();
                        }
                    } else {
                        storiesProgressView.reverse();
                    }
                    setMediaPlayerStop();
                }
            });

            TextView tvNext = view.findViewById(R.id.tvNext);
            tvNext.setVisibility(View.VISIBLE);
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On the last card, next moves to the following story, or closes the dialog
                    // after the last story. Closing this way keeps the saved indices as last
                    // written. On earlier cards it asks the progress bar to skip a segment.
                    if (storyCardDataList.size() == counter + 1) {
                        if (storyData.size() == storyCounter + 1) {
                            dismiss();
                        } else {
                            storyCounter = ++storyCounter;
                            setStoryCardView();
                        }
                    } else {
                        storiesProgressView.skip();
                    }
                    setMediaPlayerStop();
                }
            });

            // The quiz and redirect panels and all four option views are hidden at the start of
            // each story. onComplete makes the relevant ones visible again.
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

            llStoryView = view.findViewById(R.id.llStoryView);
            llStoryView.setVisibility(View.GONE);
            llEditStoryView = view.findViewById(R.id.llEditStoryView);
            llEditStoryView.setVisibility(View.GONE);
            llVideoView = view.findViewById(R.id.llVideoView);
            llVideoView.setVisibility(View.GONE);
            video_view = view.findViewById(R.id.video_view);

            // The reverse tap zone repeats the tvBack logic. It also gets onTouchListener so that
            // a long press pauses playback instead of navigating.
            View reverse = view.findViewById(R.id.reverse);
            reverse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (counter - 1 < 0) {
                        if ((storyCounter - 1) < 0) {
                            Intent intent = new Intent();
                            intent.setAction("UPDATE_STORY");
                            intent.putExtra("STORY_NAME", "STORY_QUIZ");
                            getActivity().sendBroadcast(intent);
                            dismiss();
                        } else {
                            storyCounter = --storyCounter;
                            setStoryCardView();
                        }
                    } else {
                        storiesProgressView.reverse();
                    }
                    setMediaPlayerStop();
                }
            });
            reverse.setOnTouchListener(onTouchListener);
            // The skip tap zone repeats the tvNext logic. With onTouchListener attached, only a
            // short tap reaches this click handler.
            View skip = view.findViewById(R.id.skip);
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (storyCardDataList.size() == counter + 1) {
                        if (storyData.size() == storyCounter + 1) {
                            dismiss();
                        } else {
                            storyCounter = ++storyCounter;
                            setStoryCardView();
                        }
                    } else {
                        storiesProgressView.skip();
                    }

                    setMediaPlayerStop();
                }
            });
            skip.setOnTouchListener(onTouchListener);
            // Renders the card at counter after all views and handlers for this story are in
            // place.
            setUpdatedCardView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves the card index, sends tracking events, then shows either the video or the image (with
     * optional audio) for the card at counter and fills the text fields from its JSON description.
     * counter must be a valid index into storyCardDataList, otherwise the get calls throw and the
     * catch skips the render.
     */
    void setUpdatedCardView() {
        try {
            // Saves the card index first. setStoryCardView reads this key back to resume at this
            // card when the same story is reopened.
            SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                    "SharedPreferences_organic_story_card_count", counter + "");
            // The event label is "Story_<storyId>_<counter>". For example, story "12" on card 0
            // gives "Story_12_0".
            Functions.setFirebaseLogEventTrack(getActivity(), "et_organic",
                    "et_organic",
                    TalriNex.getUserId_2() + "",
                    "Story_" + storyData.get(storyCounter).getStoryId() + "_" + counter);
            Functions.setUserScreenTrackEvent(appDatabase, "et_organic", "et_organic_" + TalriNex.getUserId_2());
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_organic_counter", counter + "");

            if (counter > 1 || storyCounter > 0) {
                tvBack.setVisibility(View.VISIBLE);
            }
            Log.v("AudioPath--", "" + storyCounter + "-" + counter + "-" + storyCardDataList.get(counter).getCardAudioPath());

            // This writes the current story index on every card change. On the next open,
            // setStoryView therefore starts at this story. Only onComplete on the last plain story
            // writes "0" back.
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_organic_story_count", storyCounter + "");
            Functions.updateAdvisoryData(getActivity());

            storyCardDataList.get(counter).getCardType().equalsIgnoreCase("1");
            progressBar = view.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            ivStoryView = view.findViewById(R.id.ivStoryView);
            ivEditStoryView = view.findViewById(R.id.ivEditStoryView);
            // A case-insensitive "video" media type selects the video branch. Any other value is
            // treated as an image.
            if (storyCardDataList.get(counter).getCardMediaType().equalsIgnoreCase("video")) {
                llVideoView.setVisibility(View.VISIBLE);
                llStoryView.setVisibility(View.GONE);
                llEditStoryView.setVisibility(View.GONE);
                ivAudioIcon.setVisibility(View.VISIBLE);

                // The share path joins the video base and the card path with "/".
                filepath = video_path + "/" + storyCardDataList.get(counter).getCardMediaPath();
                Log.e("filepath","--filepath"+filepath);
                progressBar.setVisibility(View.VISIBLE);
                Uri uri = Uri.parse(video_path + "/" + storyCardDataList.get(counter).getCardMediaPath());
                MediaController mediaController = new MediaController(getActivity());
                mediaController.setAnchorView(video_view);
                video_view.setVideoURI(uri);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        video_view.start();
                    }
                }).start();
                // The spinner shown above stays visible until the video is prepared, completes or
                // fails. Returning false from onError leaves VideoView's default error handling in
                // place.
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
                    public boolean onError(MediaPlayer mp, int what, int extra) {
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
                // Stops any video from an earlier card before the image layout is shown.
                video_view.stopPlayback();
                Handler handler = new Handler(Looper.getMainLooper());
                // Posting to the main looper runs the audio setup after this method returns. The
                // runnable reads counter when it runs, not when it is posted.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With audio, the card's segment restarts only once the audio is prepared,
                        // so the timer starts together with the sound. Without audio, the segment
                        // restarts immediately.
                        if (!TextUtils.isEmpty(storyCardDataList.get(counter).getCardAudioPath())) {
                            try {
                                // Releases any previous player first, so only one card's audio
                                // plays at a time.
                                setMediaPlayerStop();
                                mediaPlayer = new MediaPlayer();
                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                                if (mediaPlayer.isPlaying()) {
                                    setMediaPlayerStop();
                                }
                                // Appends the card's audio path directly to audioPath, with no
                                // separator added.
                                String audio_Path = audioPath + storyCardDataList.get(counter).getCardAudioPath();
                                Log.v("audioPath", audio_Path + "");
                                mediaPlayer.setDataSource(audio_Path);

                                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        mp.start();
                                        storiesProgressView.startStories(counter);
                                    }
                                });
                                // Prepares in the background. onPrepared then starts the sound and
                                // restarts the progress segment.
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
                // The share path inserts "/" between the image base and the card path. The Glide
                // loads below use image_path plus the card path with no separator.
                filepath = image_path + "/" + storyCardDataList.get(counter).getCardMediaPath();
                ivStoryView = view.findViewById(R.id.ivStoryView);
                (GlideApp.with(getActivity()).load(image_path + storyCardDataList.get(counter).getCardMediaPath()))
                        .error(Functions.imageProgressLoader(getActivity())).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).placeholder(Functions.imageProgressLoader(getActivity())).into(ivStoryView);

                ivEditStoryView = view.findViewById(R.id.ivEditStoryView);

                (GlideApp.with(getActivity()).load(image_path + storyCardDataList.get(counter).getCardMediaPath()))
                        .error(Functions.imageProgressLoader(getActivity())).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).placeholder(Functions.imageProgressLoader(getActivity())).into(ivEditStoryView);
            }

            ivEditStoryTitle = view.findViewById(R.id.ivEditStoryTitle);
            ivEditStoryDecs = view.findViewById(R.id.ivEditStoryDecs);
            ivEditStoryMeta = view.findViewById(R.id.ivEditStoryMeta);


            // The card description is a JSON object keyed by language code, and each value holds
            // card_title, card_meta and card_description. For example, with language "en" and
            // {"en":{"card_title":"A"}}, the title shows "A" and the other two fields become
            // empty. getString throws when the language key is missing, and the catch then leaves
            // the earlier card's text in place.
            if (!TextUtils.isEmpty(storyCardDataList.get(counter).getCardDescription())) {
                JSONObject cardDesObj = new JSONObject("" + storyCardDataList.get(counter).getCardDescription());
                if (cardDesObj.length() > 0) {
                    cardDesObj.getString(TalriNex.getDefaultLanguage());
                    JSONObject langObj = cardDesObj.optJSONObject(TalriNex.getDefaultLanguage());
                    ivEditStoryTitle.setText(langObj.optString("card_title"));
                    ivEditStoryMeta.setText(langObj.optString("card_meta"));
                    ivEditStoryDecs.setText(langObj.optString("card_description"));

                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Progress-bar callback for moving forward. It increments counter and renders that card.
     */
    @Override
    public void onNext() {
        counter += 1;
        setUpdatedCardView();
    }

    /**
     * Ignored when already on card 0, so counter never goes below zero.
     */
    @Override
    public void onPrev() {
        if ((counter - 1) < 0) return;
        --counter;
        setUpdatedCardView();
    }

    /**
     * Stops, resets and releases the player, then clears the field. Once the field is null,
     * further calls do nothing. Exceptions are logged and swallowed.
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
     * Called when the story's last segment ends. Type "3" shows a question built from
     * action_param, and type "4" shows a redirect panel styled by page name. Any other type moves
     * to the next story, or on the last story resets both saved indices to "0" so the next open
     * starts from the beginning.
     */
    @Override
    public void onComplete() {
        if (storyType.equalsIgnoreCase("3")) {
            cardQuestion.setVisibility(View.VISIBLE);
            try {
                // action_param is expected to look like {"question":..., "answer":...,
                // "options":[...]}. Only arrays of length 1 to 4 make options visible, filled in
                // order. For example, 2 options show tvOne and tvTwo.
                JSONObject json = new JSONObject("" + action_param);
                if (json.length() > 0) {
                    String question = json.optString("question");
                    String answer = json.optString("answer");
                    JSONArray array = json.optJSONArray("options");
                    tvQuestions.setText(question);
                    if (array != null && array.length() > 0) {
                        if (array.length() == 1) {
                            tvOne.setText(array.optString(0));
                            tvOne.setVisibility(View.VISIBLE);
                        }
                        if (array.length() == 2) {
                            tvOne.setText(array.optString(0));
                            tvTwo.setText(array.optString(1));
                            tvOne.setVisibility(View.VISIBLE);
                            tvTwo.setVisibility(View.VISIBLE);
                        }
                        if (array.length() == 3) {
                            tvOne.setText(array.optString(0));
                            tvTwo.setText(array.optString(1));
                            tvThree.setText(array.optString(2));
                            tvOne.setVisibility(View.VISIBLE);
                            tvTwo.setVisibility(View.VISIBLE);
                            tvThree.setVisibility(View.VISIBLE);
                        }
                        if (array.length() == 4) {
                            tvOne.setText(array.optString(0));
                            tvTwo.setText(array.optString(1));
                            tvThree.setText(array.optString(2));
                            tvFour.setText(array.optString(3));
                            tvOne.setVisibility(View.VISIBLE);
                            tvTwo.setVisibility(View.VISIBLE);
                            tvThree.setVisibility(View.VISIBLE);
                            tvFour.setVisibility(View.VISIBLE);
                        }

                    }
                    // Each option submits the text it shows as the answer. Listeners are set on
                    // all four views even when some remain hidden.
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
            // The page name picks the redirect title and icon. An unmatched page leaves whatever
            // title and icon the views already had.
            cardRedirect.setVisibility(View.VISIBLE);
            try {
                Log.v("data:", "" + action_param);
                JSONObject json = new JSONObject("" + action_param);
                if (json.length() > 0) {
                    String page_name = json.optString("page");
                    String data = json.optString("data");
                    Log.v("data:", "" + page_name + "-" + data);
                    if (page_name.equalsIgnoreCase("community_post")) {
                        tvTitleSend.setText(getActivity().getString(R.string.str_adhik_jane));
                        ivSend.setImageResource(R.mipmap.cb);
                    } else if (page_name.equalsIgnoreCase("keyword_detail")) {
                        tvTitleSend.setText(getActivity().getString(R.string.str_adhik_jane));
                        ivSend.setImageResource(R.mipmap.story_redi);
                    } else if (page_name.equalsIgnoreCase("community")) {
                        tvTitleSend.setText(getActivity().getString(R.string.str_adhik_jane));
                        ivSend.setImageResource(R.mipmap.cb);
                    } else if (page_name.equalsIgnoreCase("expert_advice")) {
                        tvTitleSend.setText(getActivity().getString(R.string.str_prachan_puche));
                        ivSend.setImageResource(R.mipmap.advisory_logo);
                    } else if (page_name.equalsIgnoreCase("daily_quiz")) {
                        tvTitleSend.setText(getActivity().getString(R.string.str_prachan_dekhe));
                        ivSend.setImageResource(R.mipmap.quiz_icon);
                    } else if (page_name.equalsIgnoreCase("reward")) {
                        tvTitleSend.setText(getActivity().getString(R.string.str_reward_dekhe));
                        ivSend.setImageResource(R.mipmap.reward);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Advancing here rebuilds the view through setStoryCardView for the next story.
            if (storyData.size() != storyCounter + 1) {
                storyCounter = storyCounter + 1;
                setStoryCardView();
            } else {
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_organic_story_count", "0");
                SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                        "SharedPreferences_organic_story_card_count", "0");
            }
        }
        Log.v("onComplete=", "=" + storyType);
    }

    /**
     * Releases card audio whenever the dialog is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        setMediaPlayerStop();
    }

    /**
     * Releases any leftover player on attach. On the first attach the field is still null, so
     * nothing happens.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        setMediaPlayerStop();
    }

    /**
     * Destroys the progress bar, when one was created, before the fragment is torn down, and
     * releases any audio.
     */
    @Override
    public void onDestroy() {
        if (storiesProgressView != null) {
            storiesProgressView.destroy();
        }
        super.onDestroy();
        setMediaPlayerStop();
    }

    /**
     * Hides the question panel and, when the connection check passes, posts the chosen option text
     * together with storyId. Retrofit calls onResponse for any HTTP reply, including error codes,
     * so the confirmation toast shows for those too. Network failures are ignored.
     */
    void submitStoryAnswer(String str) {
        cardQuestion.setVisibility(View.GONE);
        if (InternetConnection.checkConnectionForFasl(getActivity())) {
            Call<ResponseBody> call = RetrofitClient.getInstance().getApi().submitStoryAnswer(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                    TalriNex.getAppVersion(), TalriNex.getUserId_2(),
                    String.valueOf(storyId),
                    str);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // getResources throws once the fragment is detached, and the catch absorbs
                        // that.
                        Toast.makeText(getActivity(), "" + getResources().getString(R.string.str_info_darj_ho_gaya_he), Toast.LENGTH_SHORT).show();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }
    }


    /**
     * A press pauses both the progress bar and the audio, and a release resumes both. On release
     * it returns true when the press lasted longer than limit, which consumes the event so the
     * click does not fire. For example, an 800 ms hold returns true and does not navigate, while a
     * 200 ms tap returns false and the click navigates.
     */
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
                    return false;
                case MotionEvent.ACTION_UP:
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                    }
                    long now = System.currentTimeMillis();
                    storiesProgressView.resume();
                    return limit < now - pressTime;
            }
            return false;
        }
    };

    /**
     * Time of the last ACTION_DOWN, used to measure how long the press lasted.
     */
    long pressTime = 0L;
    /**
     * Press length in milliseconds that separates a tap from a hold.
     */
    long limit = 500L;

    /**
     * Reads cached story JSON first. The cached form has image_path, audio_path, video_path and
     * stories at the top level. Without a cache, it fetches from the network, where the same
     * object sits under "data" and status_code "0" marks success.
     */
    void getOrganicStories() {
        try {
            String e = sharedPreferences.getString("SharedPreferences_organic_data", "");
            if (!TextUtils.isEmpty(e)) {
                JSONObject jsonObject = new JSONObject(e);
                image_path = (jsonObject.optString("image_path"));
                audioPath = (jsonObject.optString("audio_path"));
                video_path = (jsonObject.optString("video_path"));
                // The stories field is read as a JSONArray only to check that it is non-empty.
                // Gson then parses the whole object into StoryData.
                JSONArray arr = new JSONArray(jsonObject.optString("stories"));
                if (arr.length() > 0) {
                    StoryData parser = new Gson().fromJson(jsonObject.toString(), StoryData.class);
                    storyData = parser.getStories();
                    setStoryView();
                } else {
                    tvNoDataAvailable.setVisibility(View.VISIBLE);
                }
            } else {
                // When there is no cache and the connection check fails, nothing is shown and no
                // label is set.
                if (InternetConnection.checkConnectionForFasl(getActivity())) {
                    Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getUserStories(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                            TalriNex.getAppVersion(), TalriNex.getUserId_2(),
                            "organic");
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                // Retrofit on Android delivers this callback on the main thread,
                                // so the views can be updated directly.
                                if (response != null && response.isSuccessful()) {
                                    String str = response.body().string();
                                    if (!TextUtils.isEmpty(str)) {
                                        JSONObject json = new JSONObject(str);
                                        if (json.length() > 0) {
                                            // Any status_code other than "0" is ignored, leaving
                                            // the dialog empty.
                                            if (json.optString("status_code").equalsIgnoreCase("0")) {
                                                JSONObject jsonObject = json.optJSONObject("data");
                                                image_path = (jsonObject.optString("image_path"));
                                                audioPath = (jsonObject.optString("audio_path"));
                                                video_path = (jsonObject.optString("video_path"));
                                                JSONArray arr = new JSONArray(jsonObject.optString("stories"));
                                                if (arr.length() > 0) {
                                                    StoryData parser = new Gson().fromJson(jsonObject.toString(), StoryData.class);
                                                    storyData = parser.getStories();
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

                        // Left empty, so a network failure leaves the dialog with neither stories
                        // nor the no-data label.
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the same style set in onCreate, so the dialog opens full screen.
     */
    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }

}
