/*
 * Shows one community post with its pictures, audio, like and view counts and comments, and lets
 * the user like it, share it and comment on it. onCreate reads the intent extras. When online with
 * a non-empty post_id, getPosts fetches the post, replaces postData and calls bindData; when
 * offline, onCreate binds the passed postData directly. bindData is the one renderer: it fills
 * every view from postData, rebuilds the comment list through saveCommentDataOffline and builds
 * the picture pager. Like and comment actions change postData or the local database and then
 * render again. mMediaPlayer, isPlaying and audio_Path are shared by onPlayMedia, onPlay and
 * stopPlaying, and onPause and onDestroy release the player.
 */
package com.talrinex.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.core.text.HtmlCompat;

import com.talrinex.R;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.TalriNex;
import com.talrinex.adapter.ImagesSavdhaniAdapter;
import com.talrinex.adapter.SalahQuestionDetailsAdapter;
import com.talrinex.data.OfflineCommentData;
import com.talrinex.data.OfflineLikeData;
import com.talrinex.data.PostData;
import com.talrinex.data.ProblemRelatedData;
import com.talrinex.database.AppDatabase;
import com.talrinex.data.InsertHomeFeedData;
import com.talrinex.data.ExpertResponceModel;
import com.talrinex.data.StateCityDataModel;
import com.talrinex.services.RetrofitClient;
import com.talrinex.controller.Functions;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.views.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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
 * onCreate calls the InitInterface methods init and setListener in that order. Most view fields
 * are public and are assigned in init, so they are null until it has run.
 */
public class QuestionDetailsActivity extends AppCompatActivity implements InitInterface {

    public ImageView imgBack;
    public RecyclerView rvDetails;
    /**
     * Starts empty. It is filled from the extras and then overwritten by bindData with postData's
     * own id. getPosts is only called while it is non-empty.
     */
    public String post_id = "";
    public AppDatabase appDatabase;
    public LinearLayout llUserDetail;
    public AppCompatTextView txtQuestionRelated, txtDate;
    public LinearLayout llAudioView;
    public RelativeLayout rlChatView;
    public AppCompatEditText edtComment;
    public AppCompatTextView tvCommentCount;
    public AppCompatTextView txtDescription, tvCommentCount1;
    public ImageView ivIsExpert;
    /**
     * Null until the postData extra or a getPosts response provides it. bindData does nothing
     * while it is null.
     */
    public PostData postData;
    /**
     * Flipped by the ivPlay listener that onPlayMedia installs, after onPlay has read the old
     * value. stopPlaying sets it back to false.
     */
    public boolean isPlaying = false;
    /**
     * Set by bindData. It holds either the stored audio base plus the first recording key, or a
     * local file path. It stays empty when the post has no playable recording.
     */
    public String audio_Path = "";
    /**
     * Prefix placed before every picture name. It comes from the extras or from the image_path
     * field of a getPosts response, and is passed to the pager adapter and used when sharing.
     */
    public String imagePath = "";
    public ImageView mPlayButton;
    public AppCompatTextView tvLike, tvShare, tvView, tvSendComment, tvOffline, tvNoComment;
    public FrameLayout frameLayout;
    public SharedPreferences sharedPreferences;

    /**
     * Only "Y" changes back navigation, which then restarts HomeActivity instead of just
     * finishing.
     */
    public String fromNotification = "N";
    public ProgressBar progressBar, progress, pb;
    /**
     * elapsedRealtime of the last share tap in the thank-you sheet that passed
     * Functions.doubleTapCheck.
     */
    public long mLastLongClick = 0;
    public String p_crop_id = "0";
    /**
     * Only "0", the default, makes onCreate report the expert response view.
     */
    public String type = "0";
    public NestedScrollView nsv;



    @Override
    public void attachBaseContext(Context base) {
        // The base context is wrapped before super, so every resource lookup in this activity goes
        // through the context that LocaleManager.setLocale returns.
        super.attachBaseContext(LocaleManager.setLocale(base));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before init, whose findViewById calls search this layout.
        setContentView(R.layout.activity_question_details);
        sharedPreferences = getSharedPreferences("TalriNex", MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(this);
        // Each extra is read only when its key is present, so a missing key keeps the field's
        // default.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("postData")) {
                postData = (PostData) bundle.getSerializable("postData");
            }
            if (bundle.containsKey("imagePath")) {
                imagePath = bundle.getString("imagePath");
            }

            if (bundle.containsKey("post_id")) {
                post_id = bundle.getString("post_id");
            }

            if (bundle.containsKey("fromNotification")) {
                fromNotification = bundle.getString("fromNotification");
            }

            if (bundle.containsKey("type")) {
                type = bundle.getString("type");
            }

        }


        // Both trackers receive post_id as it came from the extras, which may still be empty at
        // this point.
        Functions.setFirebaseLogEventTrack(this, "App_Screen_Track", "Salah Detail", post_id, "");
        Functions.setUserScreenTrackEvent(appDatabase, "Salah Detail", "" + post_id);
        p_crop_id = Functions.getP_Crop_Id(sharedPreferences);
        // init must come first because setListener attaches listeners to the views that init
        // assigns. In the reverse order the listener calls would hit null fields.
        init();
        setListener();

        if (InternetConnection.checkConnection(this)) {
            // The post is fetched only with a known id, and its response calls bindData. When
            // online without an id, nothing is bound, even if a postData extra was passed.
            if (!TextUtils.isEmpty(post_id)) {
                getPosts();
            }

            if (type.equalsIgnoreCase("0")) {
                viewExpertResponse();
            }
            // The view is reported on every online open, whatever the id and type.
            viewCommunityPost();


        } else {
            // Offline, the screen shows whatever postData came in the extras.
            bindData();
        }

    }

    @Override
    public void init() {
        progressBar = findViewById(R.id.progressBar);

        progress = findViewById(R.id.progress);
        // Stays hidden until onPlayMedia shows it. startPlaying or the resume path of onPlay hides
        // it again.
        progress.setVisibility(View.GONE);

        pb = findViewById(R.id.pb);
        nsv = findViewById(R.id.nsv);
        txtDescription = findViewById(R.id.txtDescription);
        imgPrevios = findViewById(R.id.imgPrevios);
        frameLayout = findViewById(R.id.frameLayout);
        imgNext = findViewById(R.id.imgNext);
        pager = findViewById(R.id.pager);
        imgPlay = findViewById(R.id.imgPlay);
        imgBack = findViewById(R.id.imgBack);
        rvDetails = findViewById(R.id.rvDetails);
        txtQuestionRelated = findViewById(R.id.txtQuestionRelated);
        llUserDetail = findViewById(R.id.llUserDetail);
        txtDate = findViewById(R.id.txtDate);
        llAudioView = findViewById(R.id.llAudioView);
        // Hidden until bindData finds a recording that can be played.
        llAudioView.setVisibility(View.GONE);
        rvDetails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlChatView = findViewById(R.id.rlChatView);

        edtComment = findViewById(R.id.edtComment);
        tvSendComment = findViewById(R.id.tvSendComment);
        tvUserName = findViewById(R.id.tvUserName);
        tvUserLocation = findViewById(R.id.tvUserLocation);
        tvLike = findViewById(R.id.tvLike);
        tvShare = findViewById(R.id.tvShare);
        tvView = findViewById(R.id.tvView);
        tvCropWeekName = findViewById(R.id.tvCropWeekName);
        tvCommentCount = findViewById(R.id.tvCommentCount);

        tvCommentCount1 = findViewById(R.id.tvCommentCount1);
        // Starts at zero. bindData replaces the text only when the post has at least one server
        // comment.
        tvCommentCount1.setText("0 " + getResources().getString(R.string.str_comments_txt));
        tvOffline = findViewById(R.id.tvOffline);
        tvNoComment = findViewById(R.id.tvNoComment);
        ivIsExpert = findViewById(R.id.ivIsExpert);

    }

    @Override
    public void setListener() {
        // Same navigation as onBackPressed.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fromNotification.equalsIgnoreCase("Y")) {
                    Intent i = new Intent(QuestionDetailsActivity.this, HomeActivity.class);
                    // When opened from a notification there is no home screen below this one.
                    // HomeActivity is started with NEW_TASK and CLEAR_TOP, and finishAffinity
                    // closes this task.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finishAffinity();
                    overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                } else {
                    finish();
                }
            }
        });

        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postData == null) {
                    return;
                }
                // A post already voted "1" only gets its icon redrawn, so it is never liked twice.
                // Otherwise the icon is drawn unliked and likeCommunityPost runs, and its
                // setLikeEvent sets the vote to "1" and renders the liked icon.
                if (!TextUtils.isEmpty(postData.getVote_type())) {
                    if (postData.getVote_type().equalsIgnoreCase("1")) {
                        tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like, 0, 0, 0);
                    } else {
                        tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unlike, 0, 0, 0);
                        likeCommunityPost();
                    }
                } else {
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unlike, 0, 0, 0);
                    likeCommunityPost();
                }
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // The progress bar is shown before any work, and every branch below, including
                    // the catch, hides it again.
                    Functions.showProgress(QuestionDetailsActivity.this, pb);
                    // Concatenates a resource prefix, the description and the share link with HTML
                    // breaks, then converts the result to plain text through fromHtml and
                    // concatenation with "".
                    String shareTxt = "" + HtmlCompat.fromHtml(getResources().getString(R.string.str_rongo_community) + postData.getDescription() + "</br> <br>" +
                            postData.getShare_link() + "</br>", 0);
                    if (InternetConnection.checkConnectionForFasl(QuestionDetailsActivity.this)) {
                        // picture_key must be a JSON array here. A value that does not parse
                        // throws, and the catch hides the progress bar and shows the exception
                        // message in a snackbar.
                        JSONArray jsonArray = new JSONArray(postData.getPicture_key());
                        if (jsonArray.length() > 0) {
                            if (TextUtils.isEmpty(imagePath)) {
                                // With no prefix from the extras or from getPosts, a fixed default
                                // prefix is used for the picture name.
                                imagePath = "https://farmapp.example//uploads//picture_taken/";
                            }
                            // Only the first picture is attached to the share. The progress
                            // indicator is hidden when that image has loaded or failed to load.
                            Glide.with(QuestionDetailsActivity.this)
                                    .asBitmap()
                                    .load(imagePath + jsonArray.opt(0).toString())
                                    .into(new SimpleTarget<Bitmap>() {

                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            Functions.hideProgress(QuestionDetailsActivity.this, pb);
                                            Functions.shareCommunity(QuestionDetailsActivity.this, shareTxt, resource);
                                        }

                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            Functions.hideProgress(QuestionDetailsActivity.this, pb);
                                        }

                                    });
                        } else {
                            Functions.hideProgress(QuestionDetailsActivity.this, pb);
                            Functions.shareCommunity(QuestionDetailsActivity.this, shareTxt, null);
                        }

                    } else {
                        Functions.hideProgress(QuestionDetailsActivity.this, pb);
                        Functions.shareCommunity(QuestionDetailsActivity.this, shareTxt, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Functions.hideProgress(QuestionDetailsActivity.this, pb);
                    Functions.showSnackBar(findViewById(android.R.id.content), "" + e.getMessage());
                }
            }
        });

        tvSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is empty or only whitespace is ignored.
                if (!TextUtils.isEmpty(edtComment.getText().toString().trim())) {
                    // Online, the comment is sent to the server. Offline, it is stored as a
                    // database row and the list is redrawn from that row.
                    if (InternetConnection.checkConnectionForFasl(QuestionDetailsActivity.this)) {
                        sendPostComment();
                    } else {
                        saveCommentDataOffline(true, true);
                    }

                }

            }
        });
        imgPrevios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Moves to the previous picture, or stays on the first one; see
                    // getNextPossibleItemIndex.
                    pager.setCurrentItem(getNextPossibleItemIndex(-1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    pager.setCurrentItem(getNextPossibleItemIndex(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selected page for the left-edge test in getNextPossibleItemIndex.
                currentPositionTop = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        llAudioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPlayMedia();
            }
        });

        // This first listener only prepares the player. onPlayMedia then replaces it with a
        // toggle, so the first tap prepares the audio and each later tap plays or pauses it.
        mPlayButton = findViewById(R.id.ivPlay);
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPlayMedia();

            }
        });
    }

    public int currentPositionTop = 0;

    public ViewPager pager;

    // Index of the neighbouring image, wrapping around the pager's item count.
    private int getNextPossibleItemIndex(int direction) {
        final int currentItem = pager.getCurrentItem();
        final int size = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        final int possibleNext = currentItem + direction;
        // currentPositionTop is the last page reported by onPageSelected. With 3 pictures on page
        // 0, a direction of -1 gives -1, so the method returns 0 and Previous does not wrap.
        if (currentPositionTop + direction < 0) {
            return 0;
        }
        // Wraps forward. With 3 pictures on page 2, a direction of +1 gives 3 % 3 = 0, the first
        // picture. On page 1 with +1, it gives 2.
        return Math.abs(possibleNext % size);
    }


    /**
     * Null whenever no player exists. Each start path builds a new one, and stopPlaying releases
     * it and sets it back to null.
     */
    public MediaPlayer mMediaPlayer = null;


    /**
     * Builds, prepares and starts a new player from the beginning. onPlay reaches it when the
     * toggle is tapped after stopPlaying has released the old player, for example after onPause.
     */
    private void startPlaying() {
        mPlayButton.setImageResource(R.mipmap.pause);
        mMediaPlayer = new MediaPlayer();
        try {
            Log.v("startPlaying: yes-", "1- " + audio_Path);
            // audio_Path may be a remote URL or a local file path, and the string form of
            // setDataSource accepts either.
            mMediaPlayer.setDataSource(audio_Path);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.start();
                }
            });
            mMediaPlayer.prepare();
            // When the clip ends, stopPlaying releases the player, resets isPlaying and sets the
            // icon back to play.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying();
                }
            });

            // Keeps the display awake while the clip is active. stopPlaying clears the flag.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            progress.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the player and nulls it, so the next play builds a new one. isPlaying is reset
     * here because completion, onPause or onDestroy end playback without a tap. The keep-screen-on
     * flag set in startPlaying is cleared here.
     */
    private void stopPlaying() {
        try {
            mPlayButton.setImageResource(R.mipmap.play);
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            isPlaying = false;
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives the value of isPlaying from before the tap. Worked case: after onPlayMedia, the
     * first tap passes false and the player is non-null, so it starts and the flag becomes true.
     * The second tap passes true, so it pauses and the flag becomes false.
     */
    private void onPlay(boolean isPlaying) {
        if (!isPlaying) {
            //currently MediaPlayer is not playing audio
            if (mMediaPlayer == null) {
                // The player was released, for example by completion or onPause, so a new one is
                // built and played from the start.
                startPlaying(); //start from beginning
            } else {
                mPlayButton.setImageResource(R.mipmap.pause);
                // Resumes a prepared or paused player from its current position.
                mMediaPlayer.start(); //resume the currently paused MediaPlayer
                progress.setVisibility(View.GONE);
            }
        } else {
            //pause the MediaPlayer
            mPlayButton.setImageResource(R.mipmap.play);
            mMediaPlayer.pause();

        }
    }

    /**
     * Builds a prepared player for audio_Path without starting it, then installs the toggle
     * listener on ivPlay. Playback begins on the next ivPlay tap, and the progress bar stays
     * visible until that tap hides it.
     */
    private void onPlayMedia() {

        try {
            Functions.setFirebaseLogEventTrack(this, "App_Click_Event", "Salah Detail", post_id, "Audio Play");
            progress.setVisibility(View.VISIBLE);
            Log.v("onPlayMedia: yes-", "1- " + audio_Path);
            // Any earlier player is released first. This also resets isPlaying to false, so the
            // next toggle starts playback.
            if (mMediaPlayer != null) {
                stopPlaying();
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(audio_Path);
            mMediaPlayer.prepare();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    stopPlaying();
                }
            });


            // Replaces the listener set in setListener, so later taps on ivPlay toggle playback
            // instead of preparing again.
            mPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPlay(isPlaying);
                    // Must come after onPlay, which needs the value from before the tap.
                    isPlaying = !isPlaying;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /*
     *
     * pictures  - Array list of images which we use for swipe
     *
     */


    public ImageView imgPrevios, imgNext, imgPlay;
    /**
     * Picture names or local paths shown in the pager. bindData clears and refills it.
     */
    public List<String> pictures = new ArrayList<>();
    public AppCompatTextView tvUserName, tvUserLocation, tvCropWeekName;
    public SalahQuestionDetailsAdapter salahQuestionDetailsAdapter;
    /**
     * Rows given to the comment adapter. saveCommentDataOffline replaces the list each time it
     * rebuilds.
     */
    public List<ExpertResponceModel> expertResponceModels = new ArrayList<>();

    /**
     * Renders everything from postData. It runs after a getPosts response, on an offline open and
     * after every like. All steps share one try block, so an exception at any step, such as an
     * unparseable created_on, skips every later step without any message.
     */
    public void bindData() {
        try {
            if (postData != null) {
                // From here on, every call uses the post's own id rather than the one from the
                // extras.
                post_id = postData.getPost_id();
                Log.v("post_id: ", "" + post_id);

                /*location++*/
                List<String> addressStr = Arrays.asList(postData.getPosted_user_location().split(","));
                if (addressStr.size() > 1) {
                    Log.v("location++: ", addressStr.get(0) + " - " + addressStr.get(1));

                    List<StateCityDataModel> stateCityDataModelList = Functions.parseStateCityListData(sharedPreferences);
                    for (int s = 0; s < stateCityDataModelList.size(); s++) {
                        if (addressStr.get(1).toString().trim().equalsIgnoreCase(stateCityDataModelList.get(s).getState_english())) {
                            for (int c = 0; c < stateCityDataModelList.get(s).getCityList().size(); c++) {
                                if (addressStr.get(0).toString().trim().equalsIgnoreCase(stateCityDataModelList.get(s).getCityList().get(c).getCity_english())) {
                                    tvUserLocation.setText(stateCityDataModelList.get(s).getCityList().get(c).getCity_hindi() + ", " + stateCityDataModelList.get(s).getState_hindi());
                                }
                            }
                        }
                    }
                }

                // Posts of type "3" hide the poster row and show the expert string as the name.
                if (postData.getPost_type().equalsIgnoreCase("3")) {
                    llUserDetail.setVisibility(View.GONE);
                    tvUserName.setText(getResources().getString(R.string.str_rongo_expert));
                } else {
                    tvUserName.setText("" + postData.getPosted_user_name());
                    llUserDetail.setVisibility(View.VISIBLE);

                }


                if (postData.getIs_expert().equalsIgnoreCase("1")) {
                    ivIsExpert.setVisibility(View.VISIBLE);
                } else {
                    ivIsExpert.setVisibility(View.GONE);
                }


                if (!TextUtils.isEmpty(postData.getVote_type())) {
                    if (postData.getVote_type().equalsIgnoreCase("1")) {
                        tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like, 0, 0, 0);
                    } else {
                        tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unlike, 0, 0, 0);

                    }
                } else {
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.unlike, 0, 0, 0);

                }

                // Any stored offline like for this post forces the voted state, so the like stays
                // visible after each render.
                if (appDatabase.offlineLikeDao().getLikeByPostId(post_id).size() > 0) {
                    postData.setVote_type("1");
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like, 0, 0, 0);
                }

                // An empty count is shown as 0.
                if (!TextUtils.isEmpty(postData.getLikes())) {
                    tvLike.setText(postData.getLikes() + " " + getResources().getString(R.string.str_like_txt));
                } else {
                    tvLike.setText("0" + " " + getResources().getString(R.string.str_like_txt));
                }
                if (!TextUtils.isEmpty(postData.getViews())) {
                    tvView.setText(postData.getViews() + " " + getResources().getString(R.string.str_view_txt));
                } else {
                    tvView.setText("0" + " " + getResources().getString(R.string.str_view_txt));
                }


                if (!TextUtils.isEmpty(postData.getComments())) {
                    // The comment count is the length of the comments JSON array. An empty array
                    // hides tvCommentCount but leaves tvCommentCount1 as it was.
                    JSONArray postCommentsArray = new JSONArray(postData.getComments());
                    if (postCommentsArray.length() > 0) {
                        tvCommentCount.setText(postCommentsArray.length() + " " + getResources().getString(R.string.str_comments_txt));
                        tvCommentCount1.setText(postCommentsArray.length() + " " + getResources().getString(R.string.str_comments_txt));
                        tvCommentCount.setVisibility(View.VISIBLE);

                    } else {
                        tvCommentCount.setVisibility(View.GONE);
                    }
                } else {
                    tvCommentCount.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(postData.getDescription())) {
                    txtDescription.setVisibility(View.VISIBLE);
                    txtDescription.setText(HtmlCompat.fromHtml(postData.getDescription(), 0));
                } else {
                    txtDescription.setVisibility(View.GONE);
                }




                /*set audio*/
                audio_Path = "";
                llAudioView.setVisibility(View.GONE);
                // A remote recording is used only when online. The first key in its JSON array is
                // appended to the stored audio base, or to a default base when getPosts has not
                // stored one. Offline, a post with a remote key keeps the audio row hidden,
                // because the local branch below is not reached.
                if (!TextUtils.isEmpty(postData.getRecording_key()) && !postData.getRecording_key().equalsIgnoreCase("null")) {
                    if (InternetConnection.checkConnectionForFasl(QuestionDetailsActivity.this)) {
                        JSONArray jsonArray = new JSONArray(postData.getRecording_key().toString());
                        if (jsonArray.length() > 0) {
                            audio_Path = sharedPreferences.getString("SharedPreferences_AUDIO_PATH", "https://farmapp.example/uploads/voice_recorded/") + jsonArray.opt(0).toString();
                            llAudioView.setVisibility(View.VISIBLE);
                            Log.v("audio_Path: yes-", "if- " + audio_Path);
                        }

                    }
                } else {
                    if (!postData.getRecording_local_path().equalsIgnoreCase("null")) {
                        if (!TextUtils.isEmpty(postData.getRecording_local_path())) {
                            audio_Path = postData.getRecording_local_path();
                            // replaceString also rewrites audio_Path itself. The row is shown only
                            // when the cleaned file exists.
                            if (new File(replaceString(audio_Path)).exists()) {
                                llAudioView.setVisibility(View.VISIBLE);
                                Log.v("audio_Path: yes-", "else- " + audio_Path);
                            }
                        }

                    }
                }

                // Offline views append post_id to the comma list in preferences, adding it again
                // on each offline view. Example: "12,15" becomes "12,15,20".
                if (!InternetConnection.checkConnectionForFasl(QuestionDetailsActivity.this)) {
                    if (!TextUtils.isEmpty(sharedPreferences.getString("SharedPreference_Salah_PostId", ""))) {
                        List<String> outPocValue = new ArrayList<>(Arrays.asList(sharedPreferences.getString("SharedPreference_Salah_PostId", "").split(",")));
                        List<String> newList = new ArrayList<>();
                        if (outPocValue.size() > 0) {
                            for (int i = 0; i < outPocValue.size(); i++) {
                                newList.add(outPocValue.get(i));
                            }
                        }

                        newList.add(post_id);
                        String value = TextUtils.join(",", newList);
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Salah_PostId", value);
                        outPocValue.clear();
                    } else {
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Salah_PostId", post_id);
                    }

                    // The counter is reduced by one only when it is positive and the stored post
                    // is still marked unviewed ("0"). This must come before the update below,
                    // which marks the post "1"; in the other order the counter would never go
                    // down.
                    int counter = Integer.parseInt(sharedPreferences.getString("SharedPreference_Salah_Counter", "0"));
                    if (counter > 0) {
                        if (appDatabase.postDao().getPostByPostId(post_id).getIs_viewd().equalsIgnoreCase("0")) {
                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Salah_Counter", "" + (counter - 1));
                        }

                    }


                }

                // Marks this post as viewed in the database on every render.
                appDatabase.postDao().update("1", post_id);

                if (!TextUtils.isEmpty(postData.getKeyword())) {
                    // keyword must be an integer string, or parseInt throws into the catch. A
                    // positive keyword uses display_name. Otherwise problem_related is looked up
                    // among the stored options, and the first match wins.
                    if (Integer.parseInt(postData.getKeyword()) > 0) {
                        txtQuestionRelated.setText(postData.getDisplay_name() + " " + getString(R.string.str_samndhi));
                    } else {
                        List<ProblemRelatedData> problemRelatedData = SharedPreferencesUtils.getProblemRelated(QuestionDetailsActivity.this, "SharedPreferences_OPTIONS");
                        if (problemRelatedData != null && problemRelatedData.size() > 0) {
                            for (int k = 0; k < problemRelatedData.size(); k++) {
                                if (postData.getProblem_related().equalsIgnoreCase(problemRelatedData.get(k).getKey())) {
                                    txtQuestionRelated.setText(problemRelatedData.get(k).getValue() + " " + getString(R.string.str_samndhi));
                                    break;
                                }
                            }
                        }

                    }
                }


                // created_on is parsed with a fixed pattern in the US locale, so the digits parse
                // the same whatever the app locale is.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                calendar.setTime(dateFormat.parse(postData.getCreated_on()));
                tvCropWeekName.setText(Functions.setTimeAgoMyTopic(this, calendar.getTimeInMillis()));
                // Rebuilds the comment list. Any text still in edtComment is listed first, and
                // then the field is cleared.
                saveCommentDataOffline(false, true);

                pictures.clear();
                String getImages = postData.getPicture_key();
                // A value containing "storage" is treated as a list of local paths: brackets and
                // quotes are stripped and the rest is split on commas. Example:
                // ["/storage/a.jpg","/storage/b.jpg"] gives two paths. Any other value is parsed
                // as a JSON array of picture names.
                if (getImages.contains("storage")) {
                    getImages = getImages.replace("[", "").replace("]", "").replace("\"", "");
                    pictures = new ArrayList<>(Arrays.asList(getImages.split(",")));
                } else {
                    JSONArray jsonArray = new JSONArray(getImages);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            pictures.add(jsonArray.opt(i).toString());
                        }
                    }
                }


                // No pictures hides the whole frame. The arrows are shown only for two or more
                // pictures.
                if (pictures.size() == 0) {
                    frameLayout.setVisibility(View.GONE);

                } else {
                    frameLayout.setVisibility(View.VISIBLE);
                    if (pictures.size() == 1) {
                        imgNext.setVisibility(View.GONE);
                        imgPrevios.setVisibility(View.GONE);
                    } else {
                        imgNext.setVisibility(View.VISIBLE);
                        imgPrevios.setVisibility(View.VISIBLE);
                    }
                }


                // A new adapter is built on each render. The offscreen limit equals the picture
                // count, so every page stays loaded.
                ImagesSavdhaniAdapter adapter = new ImagesSavdhaniAdapter(postData.getKeyword(), this, pictures, imagePath, "0");
                pager.setAdapter(adapter);
                pager.setClipToPadding(false);
                pager.setOffscreenPageLimit(pictures.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Cleans up the stored audio path in place and returns it.
    public String replaceString(String path) {
        // Example: "[/x/a.mp3]" becomes "/x/a.mp3", and each "\/" becomes "/".
        audio_Path = audio_Path.replace("[", "").replace("]", "");
        audio_Path = audio_Path.replace("\\/", "/");
        return audio_Path;
    }

    /**
     * Sends the trimmed text with the user id and post_id. The field is not cleared before
     * sending: on success, saveCommentDataOffline lists the sent text first and then clears it. An
     * unsuccessful response or a network failure leaves the text in place.
     */
    public void sendPostComment() {

        RetrofitClient.getInstance().getApi().savePostComment(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(QuestionDetailsActivity.this),
                post_id, edtComment.getText().toString().trim()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        try {

                            saveCommentDataOffline(false, true);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    /**
     * Online, reports a like with an empty field and "1", and counts it locally only when the
     * response is successful. Offline, it stores the like in the database and counts it at once. A
     * network failure changes nothing.
     */
    public void likeCommunityPost() {
        if (InternetConnection.checkConnectionForFasl(QuestionDetailsActivity.this)) {
            RetrofitClient.getInstance().getApi().likeCommunityPost(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                    SharedPreferencesUtils.getUserId(QuestionDetailsActivity.this), postData.getPost_id(), "", "1").enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null) {
                        if (response.isSuccessful()) {
                            setLikeEvent(false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }

            });
        } else {
            setLikeEvent(true);
        }

    }


    /**
     * isFromOffline stores the typed comment in the database under a random id. isFromCommentShow
     * rebuilds the list in a fixed order: the typed comment first unless it was just stored, then
     * the server comments in postData, then every stored offline comment for this post.
     */
    public void saveCommentDataOffline(boolean isFromOffline, boolean isFromCommentShow) {
        try {
            if (isFromOffline) {
                List<OfflineCommentData> offlineCommentData = new ArrayList<>();
                // The row gets a random int id, the user id, post_id, the trimmed text, two empty
                // fields and the current time.
                offlineCommentData.add(new OfflineCommentData(new Random().nextInt(), SharedPreferencesUtils.getUserId(QuestionDetailsActivity.this), post_id, edtComment.getText().toString().trim(),
                        "", "", Functions.getCurrentDateTime()));
                appDatabase.offlineCommentDao().insertAll(offlineCommentData);
            }


            if (isFromCommentShow) {
                // A new list each call, so nothing from an earlier rebuild stays in it.
                expertResponceModels = new ArrayList<>();
                // Shows the just-typed text at the top immediately, since postData's comment list
                // is not refreshed after sending. A comment just stored offline is listed from its row.
                if (!isFromOffline && !TextUtils.isEmpty(edtComment.getText().toString().trim())) {
                    expertResponceModels.add(new ExpertResponceModel(TalriNex.getUserFullName(), "0", post_id, "1", SharedPreferencesUtils.getUserId(this),
                            edtComment.getText().toString().trim(), "", "", "", "", "", Functions.getCurrentDateTime(), "0", "", ""));
                }


                if (!TextUtils.isEmpty(postData.getComments())) {
                    // optString returns "" for a missing key, so incomplete server comments still
                    // produce rows.
                    JSONArray postCommentsArray = new JSONArray(postData.getComments());
                    if (postCommentsArray.length() > 0) {
                        for (int j = 0; j < postCommentsArray.length(); j++) {
                            ExpertResponceModel expertResponceModel = new ExpertResponceModel();
                            expertResponceModel.setPosted_user_name(postCommentsArray.optJSONObject(j).optString("posted_user_name"));
                            expertResponceModel.setComment_id(postCommentsArray.optJSONObject(j).optString("comment_id"));
                            expertResponceModel.setPost_id(postCommentsArray.optJSONObject(j).optString("post_id"));
                            expertResponceModel.setType(postCommentsArray.optJSONObject(j).optString("type"));
                            expertResponceModel.setUser_id(postCommentsArray.optJSONObject(j).optString("user_id"));
                            expertResponceModel.setComment_text(postCommentsArray.optJSONObject(j).optString("comment_text"));
                            expertResponceModel.setIs_action_required(postCommentsArray.optJSONObject(j).optString("is_action_required"));
                            expertResponceModel.setIs_applied(postCommentsArray.optJSONObject(j).optString("is_applied"));
                            expertResponceModel.setNot_applied_reason(postCommentsArray.optJSONObject(j).optString("not_applied_reason"));
                            expertResponceModel.setIs_useful(postCommentsArray.optJSONObject(j).optString("is_useful"));
                            expertResponceModel.setNot_useful_reason(postCommentsArray.optJSONObject(j).optString("not_useful_reason"));
                            expertResponceModel.setCreated_on(postCommentsArray.optJSONObject(j).optString("created_on"));
                            expertResponceModel.setVote_type(postCommentsArray.optJSONObject(j).optString("vote_type"));
                            expertResponceModel.setLikes(postCommentsArray.optJSONObject(j).optString("likes"));
                            expertResponceModel.setIs_expert(postCommentsArray.optJSONObject(j).optString("is_expert"));
                            expertResponceModels.add(expertResponceModel);
                        }
                    }
                }

                // Every stored offline comment is loaded, and TextUtils.equals keeps only those
                // for this post, with null values allowed on either side. Each one is shown as the
                // current user's comment of type "1".
                List<OfflineCommentData> comment = appDatabase.offlineCommentDao().getAllComment();
                if (comment.size() > 0) {
                    for (int m = 0; m < comment.size(); m++) {
                        if (!TextUtils.equals(post_id, comment.get(m).getPost_id())) {
                            continue;
                        }
                        ExpertResponceModel expertResponceModel = new ExpertResponceModel();
                        expertResponceModel.setPost_id(comment.get(m).getPost_id());
                        expertResponceModel.setUser_id(SharedPreferencesUtils.getUserId(QuestionDetailsActivity.this));
                        expertResponceModel.setComment_text(comment.get(m).getComment_text());
                        expertResponceModel.setCreated_on(comment.get(m).getDatetime());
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

                if (expertResponceModels.size() > 0) {
                    tvNoComment.setVisibility(View.GONE);
                } else {
                    tvNoComment.setVisibility(View.VISIBLE);
                }
                // A new adapter is set each time instead of changing the old one's data.
                salahQuestionDetailsAdapter = new SalahQuestionDetailsAdapter(QuestionDetailsActivity.this, expertResponceModels);
                rvDetails.setAdapter(salahQuestionDetailsAdapter);
                salahQuestionDetailsAdapter.notifyDataSetChanged();


                // This must run after the typed-text row was built from this field, so the clear
                // comes last.
                edtComment.setText("");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*Counts one more like locally; offline likes are stored in the database*/
    public void setLikeEvent(boolean isFromOffline) {
        try {
            if (isFromOffline) {
                List<OfflineLikeData> offlineLikeData = new ArrayList<>();
                // The row gets a random int id, the post id, "1", an empty field and the current
                // time.
                offlineLikeData.add(new OfflineLikeData(new Random().nextInt(), postData.getPost_id(), "1", "", Functions.getCurrentDateTime()));
                appDatabase.offlineLikeDao().insertAll(offlineLikeData);

            }

            // likes must be an integer string, or empty for 0. If it is not, parseInt throws before
            // the count, vote type and rebind are applied, although an offline row may already have
            // been stored.
            int likes = TextUtils.isEmpty(postData.getLikes()) ? 0 : Integer.parseInt(postData.getLikes());
            postData.setLikes(String.valueOf(likes + 1));
            postData.setVote_type("1");
            // Renders again. The offline-like check in bindData also keeps the liked icon.
            bindData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a view of post_id. Both the response and a failure are ignored.
     */
    public void viewCommunityPost() {
        RetrofitClient.getInstance().getApi().viewCommunityPost(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                SharedPreferencesUtils.getUserId(QuestionDetailsActivity.this), post_id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    public void viewExpertResponse() {
        // post_id is sent as a one-element JSON array string. Example: post "42" is sent as
        // ["42"].
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(post_id);

        RetrofitClient.getInstance().getApi().viewExpertResponse(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(QuestionDetailsActivity.this),
                sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), "" + jsonArray, SharedPreferencesUtils.getUserId(QuestionDetailsActivity.this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        try {
                            String str = response.body().string();
                            if (!TextUtils.isEmpty(str)) {
                                JSONObject mainObjectData = new JSONObject(str);
                                if (mainObjectData.length() > 0) {
                                    // status_code "0" stores the current time under
                                    // SharedPreference_Time_FOR_API_CALL, then refreshes the
                                    // profile if the device is still online.
                                    if (mainObjectData.optString("status_code").equalsIgnoreCase("0")) {
                                        SharedPreferencesUtils.storeStateLong(sharedPreferences, "SharedPreference_Time_FOR_API_CALL", System.currentTimeMillis());
                                        if (InternetConnection.checkConnectionForFasl(QuestionDetailsActivity.this)) {
                                            getProfile();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });


    }

    /**
     * Fetches the profile and hands the whole JSON object to InsertHomeFeedData.insertData. If
     * HomeActivity's static navigation view exists, after 1000 ms it reads the counter and shows a
     * red badge at index 2 with that count, or hides the badge when the count is 0 or less.
     */
    public void getProfile() {
        RetrofitClient.getInstance().getApi().getProfile(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                Functions.getDeviceid(this), sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""),
                SharedPreferencesUtils.getUserId(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        try {
                            String str = response.body().string();
                            if (!TextUtils.isEmpty(str)) {
                                JSONObject mainObjectData = new JSONObject(str);
                                if (mainObjectData.length() > 0) {
                                    new InsertHomeFeedData(mainObjectData).insertData();


                                    if (HomeActivity.mCircleNavigationView != null) {
                                        HomeActivity.mCircleNavigationView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                int count = Integer.parseInt(sharedPreferences.getString("SharedPreference_Salah_Counter", "0"));
                                                if (count > 0) {
                                                    HomeActivity.mCircleNavigationView.showBadgeAtIndex(2, count, Color.RED);
                                                    HomeActivity.mCircleNavigationView.shouldShowFullBadgeText(true);
                                                } else {
                                                    HomeActivity.mCircleNavigationView.hideBadgeAtIndex(2);
                                                }

                                            }
                                        }, 1000);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure is only logged.
                android.util.Log.v("ASASAS", t.getMessage());
            }
        });
    }

    /**
     * Bottom sheet with a thank-you line. Its button dismisses the sheet and finishes this
     * activity, and the close icon only dismisses it.
     */
    public void openProblem() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_problem, null);
        bottomSheetDialog.setContentView(sheetView);

        TextView txtAskExpert = sheetView.findViewById(R.id.txtAskExpert);
        AppCompatTextView txtYourSowingText = sheetView.findViewById(R.id.txtYourSowingText);
        txtYourSowingText.setText(getString(R.string.str_thank_for_giving_responce));
        txtAskExpert.setText(getString(R.string.str_go_back));

        ImageView imgClose = sheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();

            }
        });

        txtAskExpert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                finish();
            }
        });

        // The parent of sheetView is the container that setContentView created. It is made
        // transparent so the sheet layout's own background shows.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();


    }

    /**
     * Reads the post_question value from the stored reward JSON. Example: {"post_question":"10"}
     * gives "10". It returns "0" when the preference is empty, when the object is empty, or when
     * the key is missing and getString throws into the catch.
     */
    public String getPostQuestionRewardPoint() {
        String points = "0";
        try {
            String getUserRewardPoints = sharedPreferences.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(getUserRewardPoints)) {
                JSONObject jsonObjectData = new JSONObject(getUserRewardPoints);
                if (jsonObjectData.length() > 0) {
                    points = jsonObjectData.getString("post_question");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return points;
    }

    /**
     * Same lookup as getPostQuestionRewardPoint, for the people_invite key, with "0" in the same
     * cases.
     */
    public String getInviteRewardPoint() {
        String Invitepoints = "0";
        try {
            String getUserRewardPoints = sharedPreferences.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(getUserRewardPoints)) {
                JSONObject jsonObjectData = new JSONObject(getUserRewardPoints);
                if (jsonObjectData.length() > 0) {
                    Invitepoints = jsonObjectData.getString("people_invite");


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Invitepoints;
    }

    /**
     * "Y" sets the thank-you title, and any other value sets the title for a given response. The
     * reward views show the question and invite points.
     */
    public void openThankYou(String screenNumber) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_thank_you_dialog, null);
        bottomSheetDialog.setContentView(sheetView);

        AppCompatTextView tvRewardPoint = sheetView.findViewById(R.id.tvRewardPoint);
        AppCompatTextView tvRewardPoint2 = sheetView.findViewById(R.id.tvRewardNew);
        tvRewardPoint.setText(getPostQuestionRewardPoint());
        tvRewardPoint2.setText(getInviteRewardPoint());

        AppCompatTextView txtTitle = sheetView.findViewById(R.id.txtTitle);
        TextView txtEnter = sheetView.findViewById(R.id.txtEnter);
        ImageView imgClose = sheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();

            }
        });

        txtEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                // The sheet is dismissed on every tap, but a tap too soon after the last accepted
                // one stops here. Only an accepted tap updates mLastLongClick and shares.
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();

                Functions.performShare(QuestionDetailsActivity.this, appDatabase);


            }
        });

        if (screenNumber.equalsIgnoreCase("Y")) {
            txtTitle.setText(getString(R.string.str_thank_you));
        } else {
            txtTitle.setText(R.string.str_thank_for_giving_responce);
        }

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        bottomSheetDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 67 returning RESULT_OK opens the thank-you sheet.
        if (requestCode == 67) {
            if (resultCode == RESULT_OK) {
                openThankYou("N");
            }
        }
    }

    /**
     * Same navigation as the back button. super is not called, so each branch ends the activity
     * itself.
     */
    @Override
    public void onBackPressed() {
        if (fromNotification.equalsIgnoreCase("Y")) {
            Intent i = new Intent(QuestionDetailsActivity.this, HomeActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finishAffinity();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } else {
            finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();


        // The offline banner is refreshed on every resume. The content is not rendered again.
        if (InternetConnection.checkConnectionForFasl(this)) {
            tvOffline.setVisibility(View.GONE);
        } else {
            tvOffline.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Releases the player so audio stops when the activity leaves the foreground. A later
            // toggle tap sees isPlaying false and a null player, so onPlay calls startPlaying.
            if (mMediaPlayer != null) {
                stopPlaying();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // Asks TTSAudioPlayer's shared instance to stopAll before the player is released.
        TTSAudioPlayer.getInstance().stopAll();
        super.onDestroy();
        try {
            if (mMediaPlayer != null) {
                stopPlaying();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows pb and fetches this post. On status_code "0", it reads data.result: image_path
     * replaces imagePath, audio_path is stored in preferences, and Functions.getPostDataByPostId
     * picks the post with this id out of the posts array before bindData runs. pb is hidden after
     * parsing, on an exception and on failure.
     */
    public void getPosts() {
        pb.setVisibility(View.VISIBLE);
        RetrofitClient.getInstance().getApi().
                getSingleCommunityPost(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(QuestionDetailsActivity.this), post_id
                ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        try {
                            String str = response.body().string();
                            if (!TextUtils.isEmpty(str)) {
                                JSONObject mainObjectData = new JSONObject(str);
                                if (mainObjectData.length() > 0) {
                                    if (mainObjectData.optString("status_code").equalsIgnoreCase("0")) {
                                        JSONObject dataObject = mainObjectData.optJSONObject("data");
                                        if (dataObject != null && dataObject.length() > 0) {
                                            final JSONObject resultObj = dataObject.optJSONObject("result");
                                            if (resultObj != null && resultObj.length() > 0) {
                                                imagePath = resultObj.optString("image_path");
                                                // Stored before bindData runs, so the audio URL that
                                                // bindData builds uses this response's base.
                                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_AUDIO_PATH", resultObj.optString("audio_path"));
                                                JSONArray jsonArray = resultObj.optJSONArray("posts");
                                                if (jsonArray != null && jsonArray.length() > 0) {
                                                    postData = Functions.getPostDataByPostId(QuestionDetailsActivity.this, jsonArray, post_id);
                                                    bindData();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            pb.setVisibility(View.GONE);

                        } catch (Exception e) {
                            e.printStackTrace();

                            pb.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                pb.setVisibility(View.GONE);
            }
        });

    }


}
