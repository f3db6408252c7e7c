/*
 * Shows one community post, its pictures, audio and comment thread, and handles liking, sharing,
 * text or voice comments, feedback answers and expert callback requests. onCreate reads the intent
 * extras, then init either fetches the post by post_id and hands it to bindData or, when offline,
 * binds the postData passed in. bindData paints the screen and calls saveCommentDataOffline to
 * rebuild the thread. Likes, comments and feedback that are not sent at once go into local
 * database tables, and queued likes and comments are merged back in when binding. Handlers share
 * post_id, postData, filePath and the mLastLongClick double-tap timestamp.
 */
package com.talrinex.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.talrinex.R;
import com.talrinex.adapter.ImagesSavdhaniAdapter;
import com.talrinex.adapter.CommunityQuesDetailsAdapter;
import com.talrinex.controller.AudioPlayerTask;
import com.talrinex.controller.AudioRecorderCallback;
import com.talrinex.controller.AudioRecorderDialog;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.ExpertResponceModel;
import com.talrinex.data.JankariFeedBackData;
import com.talrinex.data.OfflineCommentData;
import com.talrinex.data.OfflineLikeData;
import com.talrinex.data.PostData;
import com.talrinex.data.ProblemRelatedData;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.views.Log;
import com.talrinex.views.ProgressBarDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onCreate calls init to find the views and start the data load, then setListener to attach
 * handlers, so setListener relies on every view that init has found. The two inner adapters drive
 * the single-choice lists in the report dialog and the expert callback sheet. They write the
 * chosen row index into optionType and expertCallType, and the submit buttons read those fields.
 */
public class PostDetailsActivity extends AppCompatActivity implements InitInterface {

    /**
     * Local store for cached posts, queued likes, queued comments and feedback rows. bindData
     * reads it and writes to it every time it runs.
     */
    AppDatabase appDatabase;
    /**
     * Shared by every guarded click: each handler asks Functions.doubleTapCheck with this value
     * and then stores SystemClock.elapsedRealtime(). Because the field is shared, one quick tap on
     * any guarded view can also block a tap on a different one.
     */
    public long mLastLongClick = 0;
    /**
     * post_id decides whether init fetches from the server, and bindData overwrites it from
     * postData. filePath holds a recorded audio waiting to be sent and is cleared after each send
     * or queue. audio_Path is the playback source that bindData builds. audioPathUrl and imagePath
     * are base paths from the server response, passed on to the adapters.
     */
    String post_id = "", crop_id = "", filePath = "", audio_Path = "", audioPathUrl = "", imagePath = "", risk = "0",
            fromNotification = "N", p_crop_id = "0", type = "0";
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout llMainView, llCropView, llMoreExpHelp, llNoInternet, llDescription, llAudioView;
    AppCompatTextView tvAlertTag, tvTryAgain, tvSendComment, tvUserName, tvUserLocation, tvLike, tvExpertCall,
            tvShare, tvCropWeekName, tvOffline, txtDescription, tvNoComment, tvCropName, txtDate, tvAudioPath, txtQuestionRelated;
    NestedScrollView nsv;
    ViewPager pager;
    /**
     * Comes from the intent's serializable extra, or is replaced by the entry matching post_id
     * after a fetch. likeCommunityPost, the share handler and bindData all read it.
     */
    PostData postData;
    AppCompatEditText edtComment;
    ImageView imgPrevios, imgNext, imgPlay, ivCrop, imgBack, ivVoiceRecorder;
    FrameLayout frameLayout;
    SharedPreferences sharedPreferences;
    RecyclerView rvDetails;
    CommunityQuesDetailsAdapter postQuesDetailsAdapter;
    RelativeLayout rlChatView, rlAudioPathView;
    List<String> pictures = new ArrayList<>();
    /**
     * Page index last reported by onPageSelected. getNextPossibleItemIndex uses it only to stop a
     * backward step below the first picture; the step itself starts from pager.getCurrentItem().
     */
    int currentPositionTop = 0;
    /**
     * Set by the recording broadcast and shown in tvAudioPath. When it is empty, the recorder
     * callback does not send a comment.
     */
    String fileName="";
    /**
     * Created at the end of init, bound to aProgress and mPlayButton so it can show playback
     * state. It is stopped in onDestroy.
     */
    private AudioPlayerTask audioPlayerTask;

    /**
     * Receives the in-app "AUDIO_RECORD_RECEIVER" broadcast registered in onCreate, which carries
     * mFileName and mFilePath. It stores both and then fires the current audioRecorderCallback
     * with "1". The callback is only created when ivVoiceRecorder is tapped, so a broadcast that
     * arrives earlier just updates the two fields.
     */
    BroadcastReceiver AUDIO_RECORD_RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    fileName = intent.getStringExtra("mFileName");
                    filePath = intent.getStringExtra("mFilePath");
                    if (audioRecorderCallback != null)
                        audioRecorderCallback.onDone("1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * The base context is passed through LocaleManager.setLocale before the activity attaches it,
     * so every resource lookup on this screen goes through the context it returns.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout is set, and unregistered in onDestroy.
        // RECEIVER_NOT_EXPORTED stops other apps from delivering this action here.
        ContextCompat.registerReceiver(this, AUDIO_RECORD_RECEIVER, new IntentFilter("AUDIO_RECORD_RECEIVER"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        setContentView(R.layout.activity_post_details);
        progressBarDialog = new ProgressBarDialog(this);
        sharedPreferences = getSharedPreferences("TalriNex", MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(this);
        // Crop id derived from the stored preferences and the selected crop; saveYesNoData stores
        // it with each offline feedback row.
        p_crop_id = Functions.getPCropId(sharedPreferences, TalriNex.getSelectedCrop());
        Functions.setAudioFeature(this, "post_detail");

        // firebase tracking
        Functions.setFirebaseUserEventTrack("POST_DETAIL_SCREEN_VISIT");
        Functions.logScreenView(this, "POST_DETAIL_SCREEN_VISIT", "POST_DETAIL_SCREEN_VISIT");
        // The extras must be read before init, because init checks post_id to choose between a
        // server fetch and an offline bind of postData. Each key is read only when present, so a
        // missing key keeps the field's default, such as risk "0".
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("postData"))
                postData = (PostData) getIntent().getExtras().getSerializable("postData");
            if (getIntent().getExtras().containsKey("imagePath"))
                imagePath = getIntent().getExtras().getString("imagePath");
            if (getIntent().getExtras().containsKey("risk"))
                risk = getIntent().getExtras().getString("risk");
            if (getIntent().getExtras().containsKey("crop_id"))
                crop_id = getIntent().getExtras().getString("crop_id");
            if (getIntent().getExtras().containsKey("post_id"))
                post_id = getIntent().getExtras().getString("post_id");
            if (getIntent().getExtras().containsKey("fromNotification"))
                fromNotification = getIntent().getExtras().getString("fromNotification");
            if (getIntent().getExtras().containsKey("type"))
                type = getIntent().getExtras().getString("type");
        }

        // firebase tracking
        Functions.setFirebaseLogEventTrack(this, "APP_SCREEN_TRACK", "Salah Detail", post_id, "");
        Functions.setUserScreenTrackEvent(appDatabase, "Salah Detail", "" + post_id);
        // Order matters: init finds the views that setListener and setSwipeRefresh attach to.
        init();
        setListener();
        setSwipeRefresh();
        // The shimmer is only shown when online, and rlShimmerView is only assigned here. init has
        // already enqueued the fetch, but Retrofit runs its callbacks on the main thread after
        // onCreate returns, so the shimmer exists by the time the fetch hides it.
        if (InternetConnection.checkConnectionForFasl(this)) {
            rlShimmerView = (RelativeLayout) findViewById(R.id.rlShimmerView);
            setStageShimmer();
        }
    }

    /**
     * Needs rlShimmerView, which onCreate sets just before calling this; it also sets
     * shimmerFrameLayout, which setStageShimmerGone checks.
     */
    void setStageShimmer() {
        rlShimmerView.setVisibility(View.VISIBLE);
        shimmerFrameLayout = (ShimmerFrameLayout) findViewById(R.id.stageShimmerLayout);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
    }

    /**
     * Hides the placeholder after a 999 ms delay. The null check covers the offline start, where
     * setStageShimmer never ran and both views stay unset. Every fetch outcome and every bind call
     * this, so it can be posted several times; each repeat only sets the same views to gone again.
     */
    void setStageShimmerGone() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shimmerFrameLayout != null) {
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    rlShimmerView.setVisibility(View.GONE);
                }
            }
        }, 999);
    }

    void setSwipeRefresh() {
        try {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull to refresh fetches from the server when online and post_id is known.
                    // Offline, it rebinds whatever postData already holds, which also merges any
                    // newly queued likes and comments.
                    if (InternetConnection.checkConnectionForFasl(PostDetailsActivity.this)) {
                        if (!TextUtils.isEmpty(post_id))
                            getSingleCommunityPost();
                    } else {
                        bindData();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * txtYes and txtNo answer the community visibility prompt. txtYes1 and txtNo1 answer the
     * expert-response feedback card.
     */
    AppCompatTextView txtYes, txtNo, txtYes1, txtNo1;
    MaterialCardView cardViewFeedBack, cardViewCommunityOpen;
    ProgressBar progressBar, progress;
    RelativeLayout rlShimmerView;
    private ShimmerFrameLayout shimmerFrameLayout;
    ProgressBarDialog progressBarDialog;

    @Override
    public void init() {
        // The community prompt and the feedback card start hidden; bindData decides whether the
        // feedback card appears.
        cardViewCommunityOpen = (MaterialCardView) findViewById(R.id.cardViewCommunityOpen);
        cardViewCommunityOpen.setVisibility(View.GONE);

        txtYes = (AppCompatTextView) findViewById(R.id.txtYes);
        txtNo = (AppCompatTextView) findViewById(R.id.txtNo);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        llMainView = (LinearLayout) findViewById(R.id.llMainView);
        llNoInternet = (LinearLayout) findViewById(R.id.llNoInternet);
        llCropView = (LinearLayout) findViewById(R.id.llCropView);
        llDescription = (LinearLayout) findViewById(R.id.llDescription);
        tvAlertTag = (AppCompatTextView) findViewById(R.id.tvAlertTag);

        cardViewFeedBack = (MaterialCardView) findViewById(R.id.cardViewFeedBack);
        cardViewFeedBack.setVisibility(View.GONE);
        txtYes1 = (AppCompatTextView) findViewById(R.id.txtYes1);
        txtNo1 = (AppCompatTextView) findViewById(R.id.txtNo1);
        llMoreExpHelp = (LinearLayout) findViewById(R.id.llMoreExpHelp);
        tvExpertCall = (AppCompatTextView) findViewById(R.id.tvExpertCall);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progress = (ProgressBar) findViewById(R.id.progress);
        progress.setVisibility(View.GONE);
        nsv = (NestedScrollView) findViewById(R.id.nsv);
        txtDescription = (AppCompatTextView) findViewById(R.id.txtDescription);
        imgPrevios = (ImageView) findViewById(R.id.imgPrevios);
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        imgNext = (ImageView) findViewById(R.id.imgNext);
        pager = (ViewPager) findViewById(R.id.pager);
        imgPlay = (ImageView) findViewById(R.id.imgPlay);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        rvDetails = (RecyclerView) findViewById(R.id.rvDetails);
        rvDetails.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        txtQuestionRelated = (AppCompatTextView) findViewById(R.id.txtQuestionRelated);
        txtDate = (AppCompatTextView) findViewById(R.id.txtDate);
        llAudioView = (LinearLayout) findViewById(R.id.llAudioView);
        llAudioView.setVisibility(View.GONE);
        rlChatView = (RelativeLayout) findViewById(R.id.rlChatView);
        rlChatView.setVisibility(View.VISIBLE);
        edtComment = (AppCompatEditText) findViewById(R.id.edtComment);
        tvSendComment = (AppCompatTextView) findViewById(R.id.tvSendComment);

        tvUserName = (AppCompatTextView) findViewById(R.id.tvUserName);
        tvUserLocation = (AppCompatTextView) findViewById(R.id.tvUserLocation);
        tvLike = (AppCompatTextView) findViewById(R.id.tvLike);
        tvShare = (AppCompatTextView) findViewById(R.id.tvShare);
        tvCropWeekName = (AppCompatTextView) findViewById(R.id.tvCropWeekName);
        tvOffline = (AppCompatTextView) findViewById(R.id.tvOffline);
        tvOffline.setVisibility(View.GONE);
        tvNoComment = (AppCompatTextView) findViewById(R.id.tvNoComment);
        tvCropName = (AppCompatTextView) findViewById(R.id.tvCropName);
        ivCrop = (ImageView) findViewById(R.id.ivCrop);
        ivVoiceRecorder = (ImageView) findViewById(R.id.ivVoiceRecorder);
        tvAudioPath = (AppCompatTextView) findViewById(R.id.tvAudioPath);
        rlAudioPathView = (RelativeLayout) findViewById(R.id.rlAudioPathView);
        // The load starts only after every view that bindData and saveCommentDataOffline touch has
        // been found. When online, the post view is recorded even if post_id is empty. When
        // offline, the postData from the intent is bound directly, or, if it is null, the
        // no-internet panel is shown.
        if (InternetConnection.checkConnectionForFasl(this)) {
            if (!TextUtils.isEmpty(post_id))
                getSingleCommunityPost();
            viewCommunityPost();
        } else {
            bindData();
        }

        tvTryAgain = (AppCompatTextView) findViewById(R.id.tvTryAgain);
        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the fetch when there is an id to fetch; with no post_id there is nothing
                // to reload, so the screen closes.
                if (!TextUtils.isEmpty(post_id))
                    getSingleCommunityPost();
                else
                    finish();
            }
        });

        aProgress = findViewById(R.id.aProgress);
        mPlayButton = (ImageView) findViewById(R.id.ivPlay);
        // The player is built last, after the views it drives are found. setListener, which runs
        // next, attaches clicks to mPlayButton.
        audioPlayerTask = new AudioPlayerTask(this, aProgress, mPlayButton);
    }

    @Override
    public void setListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both preference keys are set to "1" before finishing. onBackPressed does not
                // write them, so only this back icon leaves them set.
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Salah_Tab", "1");
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_tab_pos", "1");

                finish();
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
            }
        });

        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                // firebase track event
                Functions.setFirebaseUserEventTrack("COMMUNITY_ADVISORY_LIKE_ACTION_CLICK");

                // An already liked post ("1") only gets the liked icon, and no request is sent, so
                // a post cannot be liked twice from here. Otherwise the icon is set to unlike and
                // likeCommunityPost runs. If that succeeds, or if the like is queued offline,
                // setLikeEvent sets vote_type to "1" and rebinds with the liked icon.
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
                    // firebase tracking
                    Functions.setFirebaseUserEventTrack("COMMUNITY_ADVISORY_SHARE_ACTION_CLICK");

                    JSONObject jsonObject, jsonObject1;
                    String strMsg = "";
                    // Share text comes from the expert_response message stored in the share-data
                    // preference JSON. If the preference is absent or has no such object, strMsg
                    // stays empty.
                    String shareJsonObjectData = sharedPreferences.getString("SharedPreferences_share_data", null);
                    if (!TextUtils.isEmpty(shareJsonObjectData)) {
                        jsonObject = new JSONObject(shareJsonObjectData);
                        if (jsonObject != null && jsonObject.length() > 0) {
                            jsonObject1 = jsonObject.optJSONObject("expert_response");
                            if (jsonObject1 != null && jsonObject1.length() > 0) {
                                strMsg = jsonObject1.optString("message");
                                jsonObject1.optString("image");
                            }
                        }
                    }
                    // Built as HTML, then flattened by fromHtml. For example, description D,
                    // message M and link L give "<label>: D<br><br>M<br>L", which reads as the
                    // label line, a blank line, M, and L.
                    String shareMessage = "<br><br>" + strMsg + "<br>" + postData.getShare_link();
                    if (!TextUtils.isEmpty(postData.getDescription()))
                        shareMessage = getResources().getString(R.string.str_samsiya) + ": " + postData.getDescription() + shareMessage;
                    // picture_key must be a JSON array string. When it has at least one entry, the
                    // first key is appended to the media base path and shared with the text; with
                    // no pictures the generic expert_response share runs instead. A parse failure
                    // is caught, and nothing is shared.
                    JSONArray jsonarray = new JSONArray(postData.getPicture_key());
                    if (jsonarray.length() > 0) {
                        Functions.shareCommunity(PostDetailsActivity.this, HtmlCompat.fromHtml(shareMessage, HtmlCompat.FROM_HTML_MODE_LEGACY) + "", "https://media.example//uploads//picture_taken/" + jsonarray.opt(0).toString());
                    } else {
                        Functions.shareFeatureNew(PostDetailsActivity.this, "expert_response");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ivVoiceRecorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a fresh callback and dialog. The callback is kept in a field so
                // the broadcast receiver can reach it after recording ends.
                audioRecorderCallback = new AudioRecorderCallback() {
                    @Override
                    public void onDone(String result) {
                        if (result.equalsIgnoreCase("1")) {
                            tvAudioPath.setText(fileName);
                            ivVoiceRecorder.setVisibility(View.VISIBLE);
                            rlAudioPathView.setVisibility(View.VISIBLE);
                            // The empty second argument is ignored: sendPostComment reads
                            // comment_text straight from edtComment, so any typed text is sent
                            // together with the recording.
                            if (!TextUtils.isEmpty(fileName))
                                sendPostComment(post_id, "");
                        }
                    }
                };
                audioRecorderDialog = new AudioRecorderDialog(audioRecorderCallback);
                audioRecorderDialog.show(getSupportFragmentManager(), "AudioRecorderDialog");
            }
        });

        tvSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();

                // Either typed text or a pending recording is enough to send.
                if (TextUtils.isEmpty(edtComment.getText().toString().trim()) && TextUtils.isEmpty(filePath)) {
                    Functions.showSnackBar(findViewById(android.R.id.content), "" + getResources().getString(R.string.str_feedback_edittext));
                } else {
                    if (InternetConnection.checkConnectionForFasl(PostDetailsActivity.this)) {
                        // A 2G connection is handled like no connection: the comment is queued
                        // locally and displayed at once, and saveCommentDataOffline clears the box
                        // and the pending recording.
                        if (InternetConnection.getNetworkClass(PostDetailsActivity.this).equalsIgnoreCase("2G")) {
                            saveCommentDataOffline(true, true);
                            Toast.makeText(PostDetailsActivity.this, "" + getResources().getString(R.string.str_internet_comment_msg), Toast.LENGTH_SHORT).show();
                        } else {
                            sendPostComment(post_id, edtComment.getText().toString());
                        }
                    } else {
                        saveCommentDataOffline(true, true);
                        Toast.makeText(PostDetailsActivity.this, "" + getResources().getString(R.string.str_internet_comment_msg), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        imgPrevios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getNextPossibleItemIndex(-1) steps back and stops at the first picture; the
                    // try/catch keeps a failed index computation from closing the screen.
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
                    // Forward stepping wraps round: on the last of three pictures, the next index
                    // is 0.
                    pager.setCurrentItem(getNextPossibleItemIndex(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the position is recorded; the arrows read it back through
                // getNextPossibleItemIndex.
                currentPositionTop = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // Both the audio row and the play icon play audio_Path through the same player, each
        // behind the shared double-tap guard.
        llAudioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                audioPlayerTask.onPlayMedia(audio_Path);
            }
        });

        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                audioPlayerTask.onPlayMedia(audio_Path);
            }
        });

        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                // Sends "0" to updateCommunityVisibility; only a "1" answer stores the interest
                // preference when a response arrives.
                updateCommunityVisibility("0");
            }
        });
        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                updateCommunityVisibility("1");
            }
        });
        txtNo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                // Online, a "no" goes to the server as "2". Offline, it is stored as "0" in a
                // feedback row, and the thank-you sheet is shown at once.
                if (InternetConnection.checkConnection(PostDetailsActivity.this)) {
                    saveExpertResponseFeedback("2");
                } else {
                    saveYesNoData("0");
                    openThankYou("Y");
                }
            }
        });
        txtYes1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                // Online, a "yes" is sent as "1", and the reward points are added in the response
                // handler. Offline, openThankYou adds them instead, so either path adds them once.
                if (InternetConnection.checkConnection(PostDetailsActivity.this)) {
                    saveExpertResponseFeedback("1");
                } else {
                    saveYesNoData("1");
                    openThankYou("Y");
                }
            }
        });

        tvExpertCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reason picker; the request itself is sent only from the sheet's submit
                // button.
                submitExpertCallback();
            }
        });
    }

    ///submit expert callback bottom sheet start
    int expertCallType;

    /**
     * The reason list is a JSON array string from preferences, and each element is turned into a
     * string row. If it does not parse, the catch skips the list and the submit handler, so the
     * sheet opens with only the close button wired. expertCallType starts at 0 and keeps its value
     * between openings, so the first reason, or the last one chosen, shows as selected.
     */
    void submitExpertCallback() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_expert_callback_dialog, null);
        bottomSheetDialog.setContentView(sheetView);
        try {
            ((ImageView) sheetView.findViewById(R.id.imgClose)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });
            RecyclerView rcvCallBackReason = (RecyclerView) sheetView.findViewById(R.id.rcvCallBackReason);
            ArrayList<String> arrayList = new ArrayList<>();
            String expertCallbackReason = sharedPreferences.getString("SharedPreference_expert_callback_reason", null);
            JSONArray jsonArray = new JSONArray(expertCallbackReason);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++)
                    arrayList.add(jsonArray.get(i) + "");
            }
            rcvCallBackReason.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            ExpertCallTypesAdapter typeAdapter = new ExpertCallTypesAdapter(arrayList);
            rcvCallBackReason.setAdapter(typeAdapter);
            ((AppCompatTextView) sheetView.findViewById(R.id.txtDarjKare)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty("" + expertCallType)) {
                        // The selected row index goes to the server as text: picking the third
                        // reason sends "2". The sheet closes straight away, without waiting for
                        // the response.
                        submitExpertCallbackRequest(expertCallType + "");
                        bottomSheetDialog.dismiss();
                    } else {
                        Functions.setCustomBlackToastBar(PostDetailsActivity.this, getResources().getString(R.string.str_option_select));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The sheet view gets a parent as soon as setContentView runs. Making that container
        // transparent means only the inflated layout's own background is drawn.
        View parent = (View) sheetView.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        ((View) sheetView.getParent())
                .setBackgroundColor(
                        getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();
    }

    void submitExpertCallbackRequest(String callType) {
        // Sends the season, language, app version, user, selected crop, post id and the chosen
        // reason index.
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().submitExpertCallbackRequest(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                TalriNex.getUserId_2(), TalriNex.getSelectedCrop(), post_id, callType);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any response, whatever its HTTP status, hides the "more help" row and shows the
                // success toast; a network failure changes nothing on screen.
                llMoreExpHelp.setVisibility(View.GONE);
                Functions.setCustomToastBar(PostDetailsActivity.this, getString(R.string.str_expert_call_sucess_msg));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Index of the chosen report reason, set by TypesAdapter rows and read by the report submit
     * button. It starts at 0 and is kept across dialogs.
     */
    int optionType;

    /**
     * The sheet offers a single report row, which closes the sheet and opens the reason dialog for
     * the same post id.
     */
    void openReport(String post_id) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_report_option, null);
        bottomSheetDialog.setContentView(sheetView);
        ((ImageView) sheetView.findViewById(R.id.imgClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        ((RelativeLayout) sheetView.findViewById(R.id.rlReportView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                reportUpdateDialog(post_id);
            }
        });
        View parent = (View) sheetView.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        ((View) sheetView.getParent())
                .setBackgroundColor(
                        getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();
    }

    void reportUpdateDialog(String post_id) {
        try {
            // The window is resized only after show(), copying the current attributes first so
            // that only the width and height change to wrap the content.
            final Dialog dialog = new Dialog(PostDetailsActivity.this, R.style.NewDialog);
            dialog.setContentView(R.layout.report_update_dialog);
            dialog.show();

            // size the dialog to wrap its content
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            ((ImageView) dialog.findViewById(R.id.imgClose)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            RecyclerView rcvReport = (RecyclerView) dialog.findViewById(R.id.rcvReport);
            ArrayList<String> arrayList = new ArrayList<>();
            // A missing or unparseable reason list is caught here, so the dialog still opens, with
            // an empty list and working buttons.
            try {
                String reportPost = sharedPreferences.getString("SharedPreferences_ReportPost", null);
                JSONArray jsonArray = new JSONArray(reportPost);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++)
                        arrayList.add(jsonArray.get(i) + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            rcvReport.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            TypesAdapter typeAdapter = new TypesAdapter(arrayList);
            rcvReport.setAdapter(typeAdapter);

            ((AppCompatTextView) dialog.findViewById(R.id.txtDarjKare)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // firebase tracking
                    Functions.setFirebaseUserEventTrack("COMMUNITY_ADVISORY_REPORT_ACTION_CLICK");

                    if (!TextUtils.isEmpty("" + optionType)) {
                        dialog.dismiss();
                        Functions.setCustomBlackToastBar(PostDetailsActivity.this, getResources().getString(R.string.str_report_darj));
                        // The choice goes out as the index string, the content type "post" and the
                        // post id. The confirmation toast is shown before this call, so it does
                        // not wait for any result.
                        TalriNex.reportUserContent(optionType + "", "post", post_id);
                    } else {
                        Functions.setCustomBlackToastBar(PostDetailsActivity.this, getResources().getString(R.string.str_option_select));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void saveExpertResponseFeedback(String isApplied) {
        // isApplied is sent in two argument slots, matching the two fields saveYesNoData writes
        // for the offline path.
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().saveExpertResponseFeedback(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(), Functions.getDeviceid(this), sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""),
                post_id, isApplied, isApplied, SharedPreferencesUtils.getUserId(PostDetailsActivity.this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any response, whatever its status, adds the advisory feedback reward points and
                // hides the card. A network failure leaves the card visible so it can be answered
                // again.
                Functions.updateRewardPoints(sharedPreferences, RewardPoints.getAdvisoryFeedbackRewardPoint(sharedPreferences));
                cardViewFeedBack.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Unlike the back icon, this writes no tab preferences.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    @Override
    protected void onDestroy() {
        // All cleanup runs in one try, so an exception from an earlier step skips the later ones,
        // including unregistering the receiver; super.onDestroy runs either way.
        try {
            Functions.setAudioView(this, true, "");
            Functions.StopTTSpeaker();
            if (audioPlayerTask != null)
                audioPlayerTask.stopPlaying();
            unregisterReceiver(AUDIO_RECORD_RECEIVER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Steps through the picture pager. A step below the first page returns 0. Otherwise the result
     * is (current item + offset) modulo the page count, made non-negative. For example, with 3
     * pages: page 2 with +1 gives 0, so it wraps; page 1 with -1 gives 0; page 0 with -1 hits the
     * first check and stays at 0.
     */
    int getNextPossibleItemIndex(int offset) {
        if (currentPositionTop + offset < 0) {
            return 0;
        } else {
            int max = pager.getCurrentItem();
            int length = pager.getAdapter() != null ? pager.getAdapter().getCount() : 0;
            int i = (max + offset) % length;
            return Math.abs(i);
        }
    }

    void openThankYou(String type) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_thank_you_dialog, null);
        bottomSheetDialog.setContentView(sheetView);
        // The advisory feedback reward points are added every time this sheet is built. That
        // happens on the offline feedback path and after a successful return with request code 67.
        Functions.updateRewardPoints(sharedPreferences, RewardPoints.getAdvisoryFeedbackRewardPoint(sharedPreferences));
        ((AppCompatTextView) sheetView.findViewById(R.id.tvRewardPoint)).setText(RewardPoints.getPostQuestionRewardPoint(sharedPreferences));
        ((AppCompatTextView) sheetView.findViewById(R.id.tvRewardNew)).setText(RewardPoints.getInviteRewardPoint(sharedPreferences));
        AppCompatTextView txtTitle = (AppCompatTextView) sheetView.findViewById(R.id.txtTitle);
        ((ImageView) sheetView.findViewById(R.id.imgClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        ((AppCompatTextView) sheetView.findViewById(R.id.txtEnter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                bottomSheetDialog.dismiss();
                // Closes the sheet and starts the app's general share through
                // Functions.performShare.
                Functions.performShare(PostDetailsActivity.this, appDatabase);
            }
        });
        // "Y" is passed by the offline feedback buttons; the activity-result path passes "N" for
        // the other title.
        if (type.equalsIgnoreCase("Y")) {
            txtTitle.setText(getString(R.string.str_thank_you));
        } else {
            txtTitle.setText(R.string.str_thank_for_giving_responce);
        }

        View parent = (View) sheetView.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        ((View) sheetView.getParent())
                .setBackgroundColor(
                        getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();
    }

    //class TypesAdapter
    class TypesAdapter extends RecyclerView.Adapter<TypesAdapter.ViewHolder> {
        /**
         * Backs the single-choice list in the report dialog. The selection lives in the activity's
         * optionType rather than in the adapter, so it outlives the dialog.
         */
        List<String> listdata;

        public TypesAdapter(List<String> listdata) {
            this.listdata = listdata;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem = layoutInflater.inflate(R.layout.row_item_option_type, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.textView.setText(listdata.get(position));
            // A row shows as selected when its position equals optionType. A fresh dialog
            // therefore shows row 0, or the last chosen row, as picked.
            if (position == optionType) {
                holder.imgSelection.setImageResource(R.mipmap.uria_selected);
            } else {
                holder.imgSelection.setImageResource(R.mipmap.uria_unselected);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // notifyDataSetChanged rebinds every row, which moves the selected icon and
                    // refreshes the position each row captured for its click listener.
                    optionType = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Both adapters inflate row_item_option_type, whose label view is txtSeedName.
             */
            public TextView textView;
            ImageView imgSelection;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.txtSeedName);
                imgSelection = (ImageView) itemView.findViewById(R.id.imgSelection);
            }
        }
    }

    //class ExpertCallTypesAdapter
    class ExpertCallTypesAdapter extends RecyclerView.Adapter<ExpertCallTypesAdapter.ViewHolder> {
        /**
         * Same single-choice pattern as TypesAdapter, but it writes expertCallType, which the
         * callback sheet's submit button reads.
         */
        List<String> listdata;

        public ExpertCallTypesAdapter(List<String> listdata) {
            this.listdata = listdata;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem = layoutInflater.inflate(R.layout.row_item_option_type, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.textView.setText(listdata.get(position));
            // Row 0 shows as selected until another row is tapped, because expertCallType starts
            // at 0.
            if (position == expertCallType) {
                holder.imgSelection.setImageResource(R.mipmap.uria_selected);
            } else {
                holder.imgSelection.setImageResource(R.mipmap.uria_unselected);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expertCallType = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            ImageView imgSelection;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.txtSeedName);
                imgSelection = (ImageView) itemView.findViewById(R.id.imgSelection);
            }
        }
    }

    /**
     * The callback is replaced on every recorder tap, and the broadcast receiver calls whichever
     * callback is current.
     */
    AudioRecorderDialog audioRecorderDialog;
    AudioRecorderCallback audioRecorderCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 67 and RESULT_OK shows the thank-you sheet with the "N"
        // title, which also adds reward points.
        if (requestCode == 67 && resultCode == RESULT_OK) {
            openThankYou("N");
        }
    }

    void viewCommunityPost() {
        // Records that the post was viewed. Both outcomes are ignored, so the screen does not
        // depend on this call.
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().viewCommunityPost(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(this), post_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    void likeCommunityPost() {
        // Online, the like is sent with an empty second field and a value of "1", with a progress
        // dialog shown while it runs. Offline, setLikeEvent(true) queues a row and updates the
        // screen at once.
        if (InternetConnection.checkConnectionForFasl(PostDetailsActivity.this)) {
            progressBarDialog.showProgressDialogWithTitle(getResources().getString(R.string.app_name));
            Call<ResponseBody> call = RetrofitClient.getInstance().getApi().likeCommunityPost(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                    TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(this), postData.getPost_id(),
                    "", "1");
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only a successful response bumps the local count; an unsuccessful one leaves
                    // the count and icon unchanged. The progress dialog is hidden on every
                    // outcome.
                    if (response != null && response.isSuccessful()) {
                        setLikeEvent(false);
                    }
                    progressBarDialog.hideProgressDialogWithTitle();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progressBarDialog.hideProgressDialogWithTitle();
                }
            });
        } else {
            setLikeEvent(true);
        }
    }

    /**
     * isIsert queues an offline like row under a random id. The count in likes must be numeric, or
     * empty for 0. Otherwise parseInt throws, and the catch skips the count, the vote and the
     * rebind, although any queued row stays in the database.
     */
    void setLikeEvent(boolean isIsert) {
        try {
            if (isIsert) {
                List<OfflineLikeData> offlineLikeData = new ArrayList<>();
                // A new random int is used as the row id.
                offlineLikeData.add(new OfflineLikeData((new Random().nextInt()), postData.getPost_id(), "1", "",
                        Functions.getCurrentDateTime()));
                appDatabase.offlineLikeDao().insertAll(offlineLikeData);
            }
            // For example, likes "4" becomes "5". Setting vote_type to "1" makes the like handler
            // show the liked icon without calling likeCommunityPost again.
            int like = TextUtils.isEmpty(postData.getLikes()) ? 0 : Integer.parseInt(postData.getLikes());
            postData.setLikes("" + (like + 1));
            postData.setVote_type("1");
            bindData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    RequestBody getRequestAudioFile(File file) {
        return RequestBody.create(file, (MediaType.parse("audio/*")));
    }

    void sendPostComment(String pid, String commentText) {
        // Every field goes as a text/plain part keyed by its form name, and the map is sent in a
        // single savePostComment call.
        RequestBody UserID = RequestBody.create(SharedPreferencesUtils.getUserId(this).trim(), MediaType.parse("text/plain"));
        RequestBody DeviceID = RequestBody.create(Functions.getDeviceid(this), MediaType.parse("text/plain"));
        RequestBody FCM_Token = RequestBody.create(sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), MediaType.parse("text/plain"));
        RequestBody AppVersion = RequestBody.create(TalriNex.getAppVersion(), MediaType.parse("text/plain"));
        RequestBody AppLanguage = RequestBody.create(TalriNex.getDefaultLanguage(), MediaType.parse("text/plain"));
        RequestBody POSTID = RequestBody.create(pid, MediaType.parse("text/plain"));
        // comment_text is taken from edtComment at call time, not from commentText, so both the
        // send button and the recorder path send whatever is in the box.
        RequestBody CommmentTEXT = RequestBody.create(edtComment.getText().toString(), MediaType.parse("text/plain"));
        RequestBody SeasonName = RequestBody.create(TalriNex.getSeasonName(), MediaType.parse("text/plain"));

        Map<String, RequestBody> map = new HashMap<>();
        map.put("user_id", UserID);
        map.put("device_id", DeviceID);
        map.put("fcm_token", FCM_Token);
        map.put("app_version", AppVersion);
        map.put("app_language", AppLanguage);
        map.put("post_id", POSTID);
        map.put("comment_text", CommmentTEXT);
        map.put("season_name", SeasonName);
        // With a pending recording, its local path is sent as both recording_key and audio_path[],
        // and the file itself goes as an audio part.
        if (!TextUtils.isEmpty(filePath)) {
            RequestBody requestFilePath = RequestBody.create(filePath, MediaType.parse("text/plain"));
            map.put("recording_key", requestFilePath);
            map.put("audio_path[]", requestFilePath);
            File fileAudio = new File(filePath);
            // The quotes inside this key add a filename once the key is written into a quoted
            // multipart part name. A file called x.m4a yields the header name "audio[]";
            // filename="x.m4a".
            map.put("audio[]\"; filename=\"" + fileAudio.getName(), getRequestAudioFile(fileAudio));
        }
        RetrofitClient.getInstance().getApi().savePostComment(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any response counts as sent. If still connected, the post is re-fetched and the
                // recording row, filePath and the box are cleared. If the connection dropped, the
                // thread is redisplayed without queueing, which also clears the box and filePath.
                if (InternetConnection.checkConnection(PostDetailsActivity.this)) {
                    getSingleCommunityPost();
                    rlAudioPathView.setVisibility(View.GONE);
                    tvAudioPath.setText("");
                    filePath = "";
                    edtComment.setText("");
                } else {
                    saveCommentDataOffline(false, true);
                }
                if (!TextUtils.isEmpty(filePath)) {
                    rlAudioPathView.setVisibility(View.GONE);
                    tvAudioPath.setText("");
                    filePath = "";
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * The post id goes as a one-element JSON array string, such as ["123"]. A status_code of "0"
     * stores the current time under SharedPreference_Time_FOR_API_CALL and marks the post's
     * feedback row viewed.
     */
    void viewExpertResponse() {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(post_id);
        // The one-element JSON array holding post_id is sent as a string, along with the device id
        // and the push token.
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().viewExpertResponse(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(), Functions.getDeviceid(this), TalriNex.getFCMToken(), jsonArray + "", TalriNex.getUserId_2());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Nothing is retried here; bindData calls this again on every bind where the user
                // owns the post and is_commented is "1".
                if (response != null && response.isSuccessful()) {
                    try {
                        String strData = response.body().string();
                        if (!TextUtils.isEmpty(strData)) {
                            JSONObject jsonObject = new JSONObject(strData);
                            if (jsonObject != null && jsonObject.length() > 0) {
                                String status_code = jsonObject.optString("status_code");
                                if (status_code.equalsIgnoreCase("0")) {
                                    SharedPreferencesUtils.storeStateLong(sharedPreferences, "SharedPreference_Time_FOR_API_CALL", System.currentTimeMillis());
                                    appDatabase.postFeedbackDao().updatePostView("1", post_id);
                                }
                            }
                        }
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
     * The expected response shape is status_code "0", then data.result holding audio_path,
     * image_path and posts. postData is replaced by the entry in posts matching post_id. The
     * shimmer and the refresh end after any response.
     */
    void getSingleCommunityPost() {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getSingleCommunityPost(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(), TalriNex.getUserId_2(), post_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String strData = response.body().string();
                        if (!TextUtils.isEmpty(strData)) {
                            JSONObject jsonObject = new JSONObject(strData);
                            if (jsonObject != null && jsonObject.length() > 0) {
                                String status_code = jsonObject.optString("status_code");
                                if (status_code.equalsIgnoreCase("0")) {
                                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                    if (jsonObject1 != null && jsonObject1.length() > 0) {
                                        JSONObject jsonObject2 = jsonObject1.optJSONObject("result");
                                        if (jsonObject2 != null && jsonObject2.length() > 0) {
                                            // Both base paths are kept for the comment adapter and
                                            // the picture pager. The audio base is also stored in
                                            // preferences, where bindData reads it to build the
                                            // playback URL.
                                            audioPathUrl = jsonObject2.optString("audio_path");
                                            imagePath = jsonObject2.optString("image_path");
                                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_AUDIO_PATH",
                                                    jsonObject2.optString("audio_path"));
                                            JSONArray jsonarrayPosts = jsonObject2.optJSONArray("posts");
                                            // An empty or missing posts array leaves postData and
                                            // the screen as they were; only the shimmer and the
                                            // refresh indicator are cleared below.
                                            if (jsonarrayPosts != null && jsonarrayPosts.length() > 0) {
                                                postData = Functions.getPostDataByPostId(jsonarrayPosts, post_id);
                                                bindData();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        setStageShimmerGone();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                // Runs after every response, whether or not it was parsed successfully, so a
                // refresh never stays spinning after a response arrives.
                setStageShimmerGone();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The toast shows the failure message; a throwable with no message shows the text
                // "null".
                Toast.makeText(PostDetailsActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                setStageShimmerGone();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Queues the feedback for later sending, tagged with the endpoint name. The answer is written
     * in two fields, matching the two isApplied arguments sent online. The feedback card is hidden;
     * the reward points are added by openThankYou.
     */
    void saveYesNoData(String type) {
        try {
            List<JankariFeedBackData> jankariFeedBackData = new ArrayList<>();
            // Stored with the endpoint name, so the queued row records which call it stands for.
            // type is written both before p_crop_id and after post_id.
            jankariFeedBackData.add(new JankariFeedBackData(0, "saveExpertResponseFeedback", type, p_crop_id,
                    "0", post_id, type));
            appDatabase.jankariFeedbackDao().insertAll(jankariFeedBackData);
            cardViewFeedBack.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paints the screen from postData; with postData null, only the no-internet panel is shown. It
     * runs on open, after each fetch, on an offline refresh and after a like. Everything is inside
     * one try, so an exception part-way, such as an unparseable created_on or a non-numeric
     * counter preference, leaves the later steps undone, including the pictures and hiding the
     * shimmer.
     */
    void bindData() {
        try {
            if (postData != null) {
                llNoInternet.setVisibility(View.GONE);
                llMainView.setVisibility(View.VISIBLE);
                llDescription.setVisibility(View.VISIBLE);
                llCropView.setVisibility(View.VISIBLE);
                // A crop id passed in the intent wins over the post's own crop for the name and
                // the icon.
                if (TextUtils.isEmpty(crop_id)) {
                    tvCropName.setText(Functions.getCropName(PostDetailsActivity.this, postData.getCrop_id()));
                    Functions.setSelectedCrop(postData.getCrop_id(), ivCrop);
                } else {
                    tvCropName.setText(Functions.getCropName(PostDetailsActivity.this, crop_id));
                    Functions.setSelectedCrop(crop_id, ivCrop);
                }
                // post_id is realigned with postData, so later requests and database lookups use
                // the post's own id even when the screen opened with only postData.
                post_id = postData.getPost_id();
                if (postData.getUser_id().equalsIgnoreCase(TalriNex.getUserId_2()) && postData.getIs_commented().equalsIgnoreCase("1")) {
                    // Only the post's owner, and only when is_commented is "1", reports that the
                    // expert response was seen.
                    viewExpertResponse();
                }

                // The feedback card is shown only for unviewed posts whose is_applied is "0". For
                // viewed posts its visibility is left as it was, which is hidden from init unless
                // an earlier bind showed it.
                if (postData.getIs_viewd().equalsIgnoreCase("0")) {
                    if (postData.getIs_applied() != null && postData.getIs_applied().equalsIgnoreCase("0")) {
                        cardViewFeedBack.setVisibility(View.VISIBLE);
                    } else {
                        cardViewFeedBack.setVisibility(View.GONE);
                    }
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

                // A queued offline like overrides the server's vote, so a like that has not been
                // sent yet still shows as liked after a rebind.
                if (appDatabase.offlineLikeDao().getLikeByPostId(post_id).size() > 0) {
                    postData.setVote_type("1");
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.like, 0, 0, 0);
                }

                // An empty value, or the literal string "null", hides the tag. "1" shows the
                // healthy tag; any other value shows the unhealthy tag, with keyword_name
                // replacing its label when present.
                if (!TextUtils.isEmpty(postData.getIs_crop_healthy()) && postData.getIs_crop_healthy() != null &&
                        !postData.getIs_crop_healthy().equalsIgnoreCase("null")) {
                    tvAlertTag.setVisibility(View.VISIBLE);
                    if (postData.getIs_crop_healthy().equalsIgnoreCase("1")) {
                        tvAlertTag.setBackground(ContextCompat.getDrawable(PostDetailsActivity.this, R.drawable.rounded_green_new_tag));
                        tvAlertTag.setText(getResources().getString(R.string.str_healthy));
                        tvAlertTag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nutr_w, 0, 0, 0);
                    } else {
                        tvAlertTag.setBackground(ContextCompat.getDrawable(PostDetailsActivity.this, R.drawable.rounded_red_new));
                        tvAlertTag.setText(getResources().getString(R.string.str_unhealthy));
                        tvAlertTag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pes_w, 0, 0, 0);
                        if (!TextUtils.isEmpty(postData.getKeyword_name()))
                            tvAlertTag.setText(postData.getKeyword_name() + "");
                    }
                } else {
                    tvAlertTag.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(postData.getComments())) {
                    JSONArray jsonArray = new JSONArray(postData.getComments());
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // The post's owner gets the expert-call row once at least one comment
                        // exists.
                        if (postData.getUser_id().equalsIgnoreCase(TalriNex.getUserId_2())) {
                            llMoreExpHelp.setVisibility(View.VISIBLE);
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ExpertResponceModel expertResponceModel = new ExpertResponceModel();
                            expertResponceModel.setComment_text(jsonArray.optJSONObject(i).optString("comment_text"));
                            expertResponceModel.setComment_text_chemical_info(jsonArray.optJSONObject(i).optString("comment_text_chemical_info"));
                            expertResponceModel.setComment_text_organic_info(jsonArray.optJSONObject(i).optString("comment_text_organic_info"));
                            expertResponceModel.setIs_applied(jsonArray.optJSONObject(i).optString("is_applied"));
                            expertResponceModels.add(expertResponceModel);
                        }
                    }
                }
                if (!TextUtils.isEmpty(postData.getDescription())) {
                    txtDescription.setVisibility(View.VISIBLE);
                    txtDescription.setText(HtmlCompat.fromHtml(postData.getDescription(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                } else {
                    txtDescription.setVisibility(View.GONE);
                }
                // The audio row starts hidden on each bind and is shown only when a playable
                // source is found. A server recording is used only when online; offline, a post
                // with a recording_key shows no audio row.
                audio_Path = "";
                llAudioView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(postData.getRecording_key()) &&
                        !postData.getRecording_key().equalsIgnoreCase("null")) {
                    if (InternetConnection.checkConnectionForFasl(PostDetailsActivity.this)) {
                        // recording_key is a JSON array of keys. Only the first is played,
                        // appended to the stored base path or to the default base when none is
                        // stored: base B with ["r1.m4a"] gives B + "r1.m4a".
                        JSONArray jsonarrayAudio = new JSONArray(postData.getRecording_key().toString());
                        if (jsonarrayAudio.length() > 0) {
                            audio_Path = sharedPreferences.getString("SharedPreferences_AUDIO_PATH", "https://media.example/uploads/voice_recorded/") + jsonarrayAudio.opt(0).toString();
                            llAudioView.setVisibility(View.VISIBLE);
                            Log.v("audio_Path: yes-", "if- " + audio_Path);
                        }
                    }
                } else {
                    // Without a server key, a local recording path is used. The row appears only
                    // if the file named by Functions.replaceAudioLinkString(audio_Path) exists,
                    // while audio_Path keeps the unconverted path for playback.
                    if (postData.getRecording_local_path() != null && !postData.getRecording_local_path().equalsIgnoreCase("null")
                            && !TextUtils.isEmpty(postData.getRecording_local_path())) {
                        audio_Path = postData.getRecording_local_path();
                        File file = new File(Functions.replaceAudioLinkString(audio_Path));
                        if (file.exists()) {
                            llAudioView.setVisibility(View.VISIBLE);
                            Log.v("audio_Path: yes-", "else- " + audio_Path);
                        }
                    }
                }

                // Offline binds append post_id to the comma-separated viewed list. Nothing removes
                // duplicates, so binding post 15 twice after post 12 gives "12,15,15".
                if (!InternetConnection.checkConnectionForFasl(PostDetailsActivity.this)) {
                    if (!TextUtils.isEmpty(sharedPreferences.getString("SharedPreference_Salah_PostId", ""))) {
                        List<String> myList = new ArrayList<String>(Arrays.asList(sharedPreferences.getString("SharedPreference_Salah_PostId"
                                , "").split(",")));
                        List<String> newList = new ArrayList<String>();
                        if (myList.size() > 0) {
                            for (int i = 0; i < myList.size(); i++)
                                newList.add(myList.get(i));
                        }
                        newList.add(post_id);
                        String listString = TextUtils.join(",", newList);
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Salah_PostId", listString);
                        newList.clear();
                        myList.clear();
                    } else {
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Salah_PostId", post_id);
                    }
                    // The stored counter drops by one only if the cached row is still unviewed.
                    // The same bind then marks that row viewed, so a second bind finds is_viewd
                    // "1" and leaves the count alone; for example, "3" becomes "2" once. A counter
                    // of "0" is never changed.
                    int counter = Integer.parseInt(sharedPreferences.getString("SharedPreference_Salah_Counter", "0"));
                    if (counter > 0) {
                        PostData postDataFromDb = appDatabase.postDao().getPostByPostId(post_id);
                        if (postDataFromDb.getIs_viewd().equalsIgnoreCase("0"))
                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Salah_Counter", "" + (counter - 1));
                    }
                }
                // update is_viewed flag
                appDatabase.postDao().update("1", post_id);
                // The description is the fallback. When problem_related matches a stored option
                // key, that option's value plus a suffix string replaces it.
                txtQuestionRelated.setText(HtmlCompat.fromHtml("" + postData.getDescription(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                List<ProblemRelatedData> problemRelatedData = SharedPreferencesUtils.getProblemRelated(PostDetailsActivity.this,
                        "SharedPreferences_OPTIONS");
                if (problemRelatedData != null && problemRelatedData.size() > 0) {
                    for (int j = 0; j < problemRelatedData.size(); j++) {
                        if (postData.getProblem_related().equalsIgnoreCase(problemRelatedData.get(j).getKey())) {
                            txtQuestionRelated.setText(problemRelatedData.get(j).getValue() + " " + getString(R.string.str_samndhi));
                            break;
                        }
                    }
                }
                // created_on must match yyyy-MM-dd HH:mm:ss. It is parsed in the device's default
                // time zone, and the resulting millis feed the relative "time ago" label.
                SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                Calendar myCal = Calendar.getInstance();
                myCal.setTime(dateParser.parse(postData.getCreated_on()));
                tvCropWeekName.setText(Functions.setTimeAgoMyTopic(PostDetailsActivity.this, myCal.getTimeInMillis()));

                // Rebuilds the thread without queueing. When online, any text still in the box is
                // shown as the user's own comment and then cleared, so a refresh also empties the
                // box.
                saveCommentDataOffline(false, true);
                pictures = new ArrayList<>();
                final String pictureAdvisory = postData.getPicture_key();
                // Local picture paths are recognised by "storage" and split by hand: brackets and
                // quotes are removed and the rest is split on commas, so
                // ["a/storage/1.jpg","a/storage/2.jpg"] yields two paths. Every other value is
                // parsed as a JSON array.
                if (pictureAdvisory.contains("storage")) {
                    String finalStrData = pictureAdvisory.replace("[", "");
                    finalStrData = finalStrData.replace("]", "");
                    String finalStrData1 = finalStrData.replace("\"", "");
                    pictures = new ArrayList<String>(Arrays.asList(finalStrData1.split(",")));
                } else {
                    JSONArray jsonarrayPicutre = new JSONArray(pictureAdvisory);
                    if (jsonarrayPicutre.length() > 0) {
                        for (int i = 0; i < jsonarrayPicutre.length(); i++) {
                            pictures.add(jsonarrayPicutre.opt(i).toString());
                        }
                    }
                }
                // With no pictures, the whole image frame is hidden; the arrows appear only when
                // there are two or more pictures.
                if (pictures.isEmpty()) {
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
                // A new adapter is made on every bind, so a refresh replaces the pages. The
                // offscreen limit equals the picture count, keeping every page alive; a count of 0
                // is raised by ViewPager to its default of one.
                pager.setAdapter(new ImagesSavdhaniAdapter(postData.getKeyword(), PostDetailsActivity.this, pictures, imagePath, "0"));
                pager.setClipToPadding(false);
                pager.setOffscreenPageLimit(pictures.size());
            } else {
                llNoInternet.setVisibility(View.VISIBLE);
            }
            setStageShimmerGone();
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Found at the end of init and handed to audioPlayerTask; setListener attaches playback to
     * this icon.
     */
    ImageView mPlayButton;
    ProgressBar aProgress;

    /**
     * When isDbInsert is true, the current text and filePath are queued. This must happen before
     * the display step clears edtComment. When isDisplay is true, the list is rebuilt as server
     * comments, then every comment queued for this post, then, while online and not queueing, any text still in the box.
     * filePath is always cleared at the end.
     */
    void saveCommentDataOffline(boolean isDbInsert, boolean isDisplay) {
        try {
            if (isDbInsert) {
                List<OfflineCommentData> offlineCommentData = new ArrayList<>();
                // The trimmed text and the pending recording path are saved under a random id and
                // the current time. A recording with no text is queued with empty text.
                offlineCommentData.add(new OfflineCommentData((new Random().nextInt()), SharedPreferencesUtils.getUserId(PostDetailsActivity.this),
                        post_id, edtComment.getText().toString().trim(), "", filePath,
                        Functions.getCurrentDateTime()));
                appDatabase.offlineCommentDao().insertAll(offlineCommentData);
            }

            //display data
            if (isDisplay) {
                expertResponceModels = new ArrayList<>();
                // Server comments come first. Each comments array element must be an object;
                // optJSONObject returns null for anything else, and the exception ends this method
                // inside the catch.
                if (!TextUtils.isEmpty(postData.getComments())) {
                    JSONArray jsonArray = new JSONArray(postData.getComments());
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ExpertResponceModel expertResponceModel = new ExpertResponceModel();
                            expertResponceModel.setPosted_user_name(jsonArray.optJSONObject(i).optString("posted_user_name"));
                            expertResponceModel.setComment_id(jsonArray.optJSONObject(i).optString("comment_id"));
                            expertResponceModel.setPost_id(jsonArray.optJSONObject(i).optString("post_id"));
                            expertResponceModel.setType(jsonArray.optJSONObject(i).optString("type"));
                            expertResponceModel.setUser_id(jsonArray.optJSONObject(i).optString("user_id"));
                            expertResponceModel.setComment_text(jsonArray.optJSONObject(i).optString("comment_text"));
                            expertResponceModel.setComment_text_chemical_info(jsonArray.optJSONObject(i).optString("comment_text_chemical_info"));
                            expertResponceModel.setComment_text_organic_info(jsonArray.optJSONObject(i).optString("comment_text_organic_info"));
                            expertResponceModel.setIs_action_required(jsonArray.optJSONObject(i).optString("is_action_required"));
                            expertResponceModel.setIs_applied(jsonArray.optJSONObject(i).optString("is_applied"));
                            expertResponceModel.setNot_applied_reason(jsonArray.optJSONObject(i).optString("not_applied_reason"));
                            expertResponceModel.setIs_useful(jsonArray.optJSONObject(i).optString("is_useful"));
                            expertResponceModel.setNot_useful_reason(jsonArray.optJSONObject(i).optString("not_useful_reason"));
                            expertResponceModel.setCreated_on(jsonArray.optJSONObject(i).optString("created_on"));
                            expertResponceModel.setVote_type(jsonArray.optJSONObject(i).optString("vote_type"));
                            expertResponceModel.setLikes(jsonArray.optJSONObject(i).optString("likes"));
                            expertResponceModel.setKeyword_advisory(jsonArray.optJSONObject(i).optString("keyword_advisory"));
                            expertResponceModel.setIs_expert(jsonArray.optJSONObject(i).optString("is_expert"));
                            expertResponceModel.setRecording_local_path(jsonArray.optJSONObject(i).optString("recording_local_path"));
                            expertResponceModel.setRecording_key(jsonArray.optJSONObject(i).optString("recording_key"));
                            expertResponceModel.setPicture_key(jsonArray.optJSONObject(i).optString("picture_key"));
                            expertResponceModel.setProfile_picture(jsonArray.optJSONObject(i).optString("profile_picture"));
                            expertResponceModels.add(expertResponceModel);
                        }
                    }
                }

                // All queued comments are read, then filtered to this post.
                List<OfflineCommentData> CommentData = appDatabase.offlineCommentDao().getAllComment();
                if (CommentData.size() > 0) {
                    for (int i = 0; i < CommentData.size(); i++) {
                        // Rows for other posts are skipped, and stay queued in the table.
                        if (!TextUtils.equals(post_id, CommentData.get(i).getPost_id()))
                            continue;
                        ExpertResponceModel expertResponceModel = new ExpertResponceModel();
                        expertResponceModel.setPost_id(CommentData.get(i).getPost_id());
                        expertResponceModel.setUser_id(SharedPreferencesUtils.getUserId(PostDetailsActivity.this));
                        expertResponceModel.setComment_text(CommentData.get(i).getComment_text());
                        expertResponceModel.setCreated_on(CommentData.get(i).getDatetime());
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
                        expertResponceModel.setComment_text_chemical_info("");
                        expertResponceModel.setComment_text_organic_info("");
                        // The row's view field is shown as the comment's local recording path.
                        expertResponceModel.setRecording_local_path(CommentData.get(i).getView());
                        expertResponceModel.setRecording_key("");
                        expertResponceModels.add(expertResponceModel);
                    }
                }

                // A queueing call has already stored this text, so the box is shown as a pending
                // comment only when nothing was queued and the device is online. It gets comment
                // id "0" and the current time.
                if (!isDbInsert && InternetConnection.checkConnectionForFasl(PostDetailsActivity.this) &&
                        !TextUtils.isEmpty(edtComment.getText().toString().trim())) {
                    expertResponceModels.add(new ExpertResponceModel(TalriNex.getUserFullName(), "0", post_id, "1",
                            SharedPreferencesUtils.getUserId(PostDetailsActivity.this), edtComment.getText().toString().trim(),
                            "", "", "", "", "", Functions.getCurrentDateTime(), "0", "",
                            "", filePath, "", "", "", "", ""
                            , "", ""));
                }

                // The empty-state label is shown only when the server, the queue and the box
                // together give no comments.
                if (expertResponceModels.size() > 0) {
                    tvNoComment.setVisibility(View.GONE);
                } else {
                    tvNoComment.setVisibility(View.VISIBLE);
                }
                // A new adapter is made on each display, with the current base paths. That lets
                // the image and audio bases from the last fetch reach every row.
                postQuesDetailsAdapter = new CommunityQuesDetailsAdapter(PostDetailsActivity.this, imagePath, audioPathUrl, expertResponceModels);
                rvDetails.setAdapter(postQuesDetailsAdapter);
                postQuesDetailsAdapter.notifyDataSetChanged();
                // The box is cleared after every display, so any text in it is either queued or
                // shown before it is lost.
                edtComment.setText("");
            }

            // The pending recording is cleared even when isDisplay is false, so the next send
            // starts with no attachment.
            if (!TextUtils.isEmpty(filePath)) {
                rlAudioPathView.setVisibility(View.GONE);
                tvAudioPath.setText("");
                filePath = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilt from scratch by saveCommentDataOffline each time it displays; bindData's comment
     * loop appends to whatever list is current.
     */
    List<ExpertResponceModel> expertResponceModels = new ArrayList<>();

    /** The comment rows' share buttons share the post as the screen's own share button does. */
    public void sharePost() {
        // Going through performClick runs tvShare's handler, including its analytics event and its
        // choice between sharing with a picture and the generic share.
        tvShare.performClick();
    }

    void updateCommunityVisibility(String YesNo) {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().updateCommunityVisibility(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(this), post_id, YesNo);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a "yes" with a response, whatever its status, stores the interest
                // preference; a "no" or a failure stores nothing.
                if (YesNo.equalsIgnoreCase("1")) {
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_community_interest", "1");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
