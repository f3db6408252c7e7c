/*
 * Drives a reward screen that shows the user's point total against a required threshold, three
 * weekly tasks whose done state comes from the local database, and lists of pending, earned and
 * community rewards. onCreateView binds the views, then getRewardUpdate posts a short delayed
 * refresh that either calls the server or rebuilds the lists from JSON cached in the "TalriNex"
 * preferences. Pull-to-refresh and the UPDATE_REWARD broadcast run the same refresh. A feedback
 * card leads to a rating sheet with an optional voice recording; its path reaches filePath through
 * AUDIO_RECORD_RECEIVER, and the feedback is then uploaded or stored in the database.
 */
package com.talrinex.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.talrinex.R;
import com.talrinex.activities.CropSelectionActivity;
import com.talrinex.activities.HomeActivity;
import com.talrinex.activities.PostQuestionActivity;
import com.talrinex.adapter.EarnedRewardAdapter;
import com.talrinex.adapter.PendingRewardAdapter;
import com.talrinex.controller.AudioPlayerTask;
import com.talrinex.controller.AudioRecorderCallback;
import com.talrinex.controller.AudioRecorderDialog;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GlideApp;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.CropsData;
import com.talrinex.data.FeedbackData;
import com.talrinex.data.OfflineRewardData;
import com.talrinex.data.PFTaskData;
import com.talrinex.data.RewardData;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.simpleTooltip.SimpleTooltip;
import com.talrinex.simpleTooltip.SimpleTooltipUtils;
import com.talrinex.speech.Speech;
import com.talrinex.speech.TextToSpeechCallback;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.views.ProgressBarDialog;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lint warnings for concatenated setText strings, such as "+" followed by a point value, and for
 * constant-condition checks are suppressed for the whole class.
 */
@SuppressLint("SetTextI18n")
@SuppressWarnings("ConstantConditions")
public class RewardFragment extends Fragment {
    ImageView ivProgPic, ivTag1, ivTag2, ivTag3, ivTag4, ivPlayVideo, ivRewardBanner;
    AppDatabase appDatabase;
    CardView mediaPlayer;
    TextView tvRewardPoint, tvCropHealth, tvAdvisoryPoint, tvDailyQuizPoint, tvFeedbackPoint;
    ProgressBar progressBar;
    SharedPreferences sharedPreferences;
    View view;
    EarnedRewardAdapter earnedRewardAdapter;
    LinearLayout llShare, llNoDataAvailble, llRewardNotAvailable, llRewardAvailable, llCommunityReward,
            dotCommunityLayout, llVoiceRecordView, llDailyQuiz, llDailyQuizPoint, llAdvisory, llAdvisoryPoint,
            llCropHealthPoint, llPhasalHealth;
    NestedScrollView nestedScroll;
    PendingRewardAdapter pendingRewardAdapter;
    RecyclerView rcvEarnedReward, rcvPendingReward, rcvCommunityReward;
    RelativeLayout rlShare, rlCropHealth, rlAdvisoryTick, rlDailyQuiz;
    HomeActivity homeActivity;
    ProgressBarDialog progressBarDialog;
    TextView textEarnedReward, textEarnedRewardMsg, tvUpload, tvAdvise, tvQuiz, tvHa, tvNa;
    ShimmerFrameLayout shimmerFrameLayout, shimmerLayoutEarn;
    ImageView ivCamera, ivRoktham, ivQuiz;
    /**
     * Holds the elapsedRealtime of the last accepted tap on the recording controls. It is passed
     * to Functions.doubleTapCheck, and a true result makes that tap return early. It is updated
     * only when a tap gets through.
     */
    long mLastLongClick = 0;
    /**
     * The three reward lists below are replaced with new ArrayLists on every render rather than
     * cleared, so an adapter built earlier keeps its old list until a new adapter is set.
     */
    ArrayList<RewardData> earnedCommunityRewardArray = new ArrayList<>();
    ArrayList<RewardData> earnedRewardArray = new ArrayList<>();
    ArrayList<RewardData> pendingRewardArray = new ArrayList<>();
    /**
     * Filled by setHowEarnView from a JSON array of plain strings, one entry per element.
     */
    ArrayList<String> howEarnArray = new ArrayList<>();
    HowEarnAdapter howEarnAdapter;
    MaterialCardView cardFeedback;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tvSharePoint, mFileNameTextView;
    /**
     * The profile crop list is read once per view creation. Its size decides whether the advisory
     * task switches the home navigation or opens crop selection.
     */
    List<CropsData> cropsDataList = new ArrayList<>();
    /**
     * Path of the current voice recording; "" means there is none. AUDIO_RECORD_RECEIVER sets it
     * and tvChangeAudio clears it. uploadFeedback attaches it as a file part when it is not empty,
     * and saveOfflineData stores it in the feedback row.
     */
    String filePath = "";
    MaterialCardView materialCardView;
    ImageView ivThumb;
    /**
     * Created in onCreateView on the thread that runs it, the main thread, so autoScrollRunnable
     * always runs on the UI thread.
     */
    private Handler handler;
    /**
     * Next pending-reward position the auto-scroll will move to. It wraps back to 0 once it
     * reaches the adapter's item count.
     */
    private int currentItem = 0;
    /**
     * Delay in milliseconds between two auto-scroll steps, and before the first one.
     */
    private final long scrollInterval = 2200;
    /**
     * Last first-fully-visible community item seen by the scroll listener, kept so the dots are
     * redrawn only when it changes.
     */
    int currentPosition = 0;
    /**
     * These audio fields are assigned when a feedback sheet is built or the recorder is opened.
     * They always refer to the most recent sheet.
     */
    AudioPlayerTask audioPlayerTask;
    AudioRecorderDialog audioRecorderDialog;
    AudioRecorderCallback audioRecorderCallback;
    ImageView mPlayButton;

    public RewardFragment() {
    }

    /**
     * Returns a new fragment each call, with no arguments bundle.
     */
    public static RewardFragment getInstance() {
        return new RewardFragment();
    }

    /**
     * homeActivity is set only when the host is a HomeActivity. onCreate and nearly every method
     * read it without a null check, so the fragment relies on being hosted there.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof HomeActivity) {
            homeActivity = (HomeActivity) context;
        }
    }

    /**
     * Both receivers are registered on the host activity with RECEIVER_NOT_EXPORTED, so only
     * broadcasts from inside this app reach them. onDestroy unregisters them. getActivity already
     * returns the host here because attach comes before create.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ContextCompat.registerReceiver(getActivity(), AUDIO_RECORD_RECEIVER, new IntentFilter("AUDIO_RECORD_RECEIVER"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getActivity(), UPDATE_REWARD, new IntentFilter("UPDATE_REWARD"), ContextCompat.RECEIVER_NOT_EXPORTED);
        super.onCreate(savedInstanceState);
        // The preferences and the database are loaded here and again in onCreateView, so both are
        // set before any view work runs.
        sharedPreferences = homeActivity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(homeActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The four tracking calls send the same screen event name to different sinks. They share
        // one try, so a failure in any of them is printed and the resume still completes.
        try {
            TalriNex.logVisitedPageTabEvent("DASHBOARD_REWARD_SCREEN_VISIT");
            Functions.setFirebaseUserEventTrack("DASHBOARD_REWARD_SCREEN_VISIT");
            Functions.logScreenView(getActivity(), "DASHBOARD_REWARD_SCREEN_VISIT", "DASHBOARD_REWARD_SCREEN_VISIT");
            Functions.setUserScreenTrackEvent(appDatabase, "DASHBOARD_REWARD_SCREEN_VISIT", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_reward, container, false);
        // These are reloaded because a fragment instance can get a new view without onCreate
        // running again, and each new view should see current profile data.
        sharedPreferences = homeActivity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(homeActivity);
        cropsDataList = Functions.getProfileCropList(sharedPreferences);
        progressBarDialog = new ProgressBarDialog(homeActivity);
        Functions.setAudioFeature(homeActivity, "reward");
        // The no-argument Handler binds to the looper of the calling thread. Here that is the main
        // looper, which autoScrollRunnable needs in order to touch the RecyclerView.
        handler = new Handler();
        // setInitView must run first. getRewardUpdate's posted runnable and setSwipeRefresh both
        // use views it binds, and those fields stay null until it has run.
        setInitView();
        getRewardUpdate();
        setTestimonalBanner();
        setSwipeRefresh();
        return view;
    }

    /**
     * Stops and hides the top placeholder shimmer. Both pending-reward callbacks and
     * setPendingRewardView call it, so whichever path finishes first removes it.
     */
    void setShimmerGone() {
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
    }

    /**
     * The first step happens one interval after this call. autoScrollRunnable then reposts itself.
     */
    private void startAutoScroll() {
        handler.postDelayed(autoScrollRunnable, scrollInterval);
    }

    /**
     * Removes every pending post of autoScrollRunnable, which ends the self-reposting chain.
     */
    private void stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable);
    }

    /**
     * Speaks message while a modal tooltip sits above anchor. The tooltip text is a fixed string,
     * not message. If speech is already running, the call only stops it and returns, so a second
     * call acts as a stop with no tooltip.
     */
    void speakWithTooltip(View anchor, String message, Runnable onComplete) {
        if (anchor == null || TextUtils.isEmpty(message)) return;
        if (Speech.getInstance().isSpeaking()) {
            Speech.getInstance().stopTextToSpeech();
            return;
        }
        // The tooltip is modal with a dark overlay. It closes on an outside touch but not on an
        // inside one, and uses the custom layout whose tvText holds the text.
        SimpleTooltip tooltip = new SimpleTooltip.Builder(getActivity())
                .anchorView(anchor)
                .text("यहाँ रिवार्ड्स क्लैम करें")
                .gravity(Gravity.TOP)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(false)
                .animationPadding(SimpleTooltipUtils.pxFromDp(50))
                .contentView(R.layout.reward_tooltip_custom, R.id.tvText)
                .focusable(true)
                .showArrow(true)
                .arrowDirection(4)
                .transparentOverlay(false)
                .overlayWindowBackgroundColor(Color.BLACK)
                .highlightShape(2)
                .cornerRadius(25f)
                .overlayOffset(9)
                .build();
        tooltip.show();
        // The btn_next button in the custom layout stops the speech and closes the tooltip.
        // onComplete is not run from this path.
        tooltip.findViewById(R.id.btn_next).setOnClickListener(v -> {
            Speech.getInstance().stopTextToSpeech();
            if (tooltip.isShowing()) tooltip.dismiss();
        });
        // Both completion and error close the tooltip if it is still open and then run onComplete,
        // so the caller continues whether or not speech succeeded.
        Speech.getInstance().say(message, new TextToSpeechCallback() {
            public void onStart() {
            }

            public void onCompleted() {
                if (tooltip.isShowing()) tooltip.dismiss();
                if (onComplete != null) onComplete.run();
            }

            public void onError() {
                if (tooltip.isShowing()) tooltip.dismiss();
                if (onComplete != null) onComplete.run();
            }
        });
    }


    void
    setInitView() {
        // All bindings share one try. An exception, such as a non-numeric value from
        // getPfRequirePoint or a view missing from the layout, skips every step after it and
        // leaves those fields null.
        try {
            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            nestedScroll = (NestedScrollView) view.findViewById(R.id.nestedScroll);
            shimmerFrameLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmerLayout);
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmer();
            shimmerLayoutEarn = (ShimmerFrameLayout) view.findViewById(R.id.shimmerLayoutEarn);
            shimmerLayoutEarn.setVisibility(View.GONE);
            ivProgPic = (ImageView) view.findViewById(R.id.ivProgPic);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            // The bar's maximum is the required point count, so progress is shown as a share of
            // that requirement.
            progressBar.setMax(Integer.parseInt(TalriNex.getPfRequirePoint()));

            // For example, with a requirement of "200" and a total of "250", the tick shows and
            // the bar is capped at 200. With a total of "120", the tick is hidden and the bar
            // shows 120. A total of exactly 200 is not greater, so the bar is full but no tick
            // appears.
            if (Integer.parseInt(Functions.updateRewardPoints(sharedPreferences, (0 + ""))) > Integer.parseInt(TalriNex.getPfRequirePoint())) {
                ivProgPic.setImageResource(R.mipmap.greentick);
                ivProgPic.setVisibility(View.VISIBLE);
                progressBar.setProgress(Integer.parseInt(TalriNex.getPfRequirePoint()));
            } else {
                ivProgPic.setVisibility(View.GONE);
                progressBar.setProgress(Integer.parseInt(Functions.updateRewardPoints(sharedPreferences, (0 + ""))));
            }
            rlDailyQuiz = (RelativeLayout) view.findViewById(R.id.rlDailyQuiz);
            rlCropHealth = (RelativeLayout) view.findViewById(R.id.rlCropHealth);
            rlAdvisoryTick = (RelativeLayout) view.findViewById(R.id.rlAdvisoryTick);
            rlShare = (RelativeLayout) view.findViewById(R.id.rlShare);
            llPhasalHealth = (LinearLayout) view.findViewById(R.id.llPhasalHealth);
            llAdvisory = (LinearLayout) view.findViewById(R.id.llAdvisory);
            llDailyQuiz = (LinearLayout) view.findViewById(R.id.llDailyQuiz);
            llCropHealthPoint = (LinearLayout) view.findViewById(R.id.llCropHealthPoint);
            llAdvisoryPoint = (LinearLayout) view.findViewById(R.id.llAdvisoryPoint);
            llDailyQuizPoint = (LinearLayout) view.findViewById(R.id.llDailyQuizPoint);
            llShare = (LinearLayout) view.findViewById(R.id.llShare);
            // The done tags start hidden. setTvKaryaStatus shows the tags for tasks already
            // completed this week.
            ivTag1 = (ImageView) view.findViewById(R.id.ivTag1);
            ivTag1.setVisibility(View.GONE);
            ivTag2 = (ImageView) view.findViewById(R.id.ivTag2);
            ivTag2.setVisibility(View.GONE);
            ivTag3 = (ImageView) view.findViewById(R.id.ivTag3);
            ivTag3.setVisibility(View.GONE);
            ivTag4 = (ImageView) view.findViewById(R.id.ivTag3);
            ivTag4.setVisibility(View.GONE);
            tvUpload = (TextView) view.findViewById(R.id.tvUpload);
            tvAdvise = (TextView) view.findViewById(R.id.tvAdvise);
            tvQuiz = (TextView) view.findViewById(R.id.tvQuiz);
            ivCamera = (ImageView) view.findViewById(R.id.ivCamera);
            ivRoktham = (ImageView) view.findViewById(R.id.ivRoktham);
            ivQuiz = (ImageView) view.findViewById(R.id.ivQuiz);
            // Each task badge is "+" followed by the value from RewardPoints; for example, a value
            // of "10" shows "+10".
            tvCropHealth = (TextView) view.findViewById(R.id.tvCropHealthPoint);
            tvCropHealth.setText("+" + RewardPoints.getPostQuestionRewardPoint(sharedPreferences));
            tvAdvisoryPoint = (TextView) view.findViewById(R.id.tvAdvisoryPoint);
            tvAdvisoryPoint.setText("+" + RewardPoints.getAdvisoryFeedbackRewardPoint(sharedPreferences));
            tvDailyQuizPoint = (TextView) view.findViewById(R.id.tvDailyQuizPoint);
            tvDailyQuizPoint.setText("+" + RewardPoints.getDailyQuizRewardPoint(sharedPreferences));
            tvSharePoint = (TextView) view.findViewById(R.id.tvSharePoint);
            tvSharePoint.setText("+" + RewardPoints.getInviteRewardPoint(sharedPreferences));
            // Every task row, tag, icon and text setTvKaryaStatus touches is bound above this
            // call, so it must stay after them.
            setTvKaryaStatus();
            llCommunityReward = (LinearLayout) view.findViewById(R.id.llCommunityReward);
            // The community section stays hidden until setCommunityRewardView receives a non-empty
            // array.
            llCommunityReward.setVisibility(View.GONE);
            dotCommunityLayout = (LinearLayout) view.findViewById(R.id.dotCommunityLayout);
            rcvCommunityReward = (RecyclerView) view.findViewById(R.id.rcvCommunityReward);
            // The community and pending lists scroll horizontally. The earned list below uses the
            // default vertical layout.
            rcvCommunityReward.setLayoutManager(new LinearLayoutManager(homeActivity, RecyclerView.HORIZONTAL, false));
            rcvPendingReward = (RecyclerView) view.findViewById(R.id.rcvPendingReward);
            rcvPendingReward.setLayoutManager(new LinearLayoutManager(homeActivity, RecyclerView.HORIZONTAL, false));
            rcvPendingReward.setVisibility(View.GONE);
            // Any touch on the pending list cancels auto-scroll. Returning false lets the
            // RecyclerView still handle the drag itself. Auto-scroll resumes only when
            // setPendingRewardView runs again.
            rcvPendingReward.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    handler.removeCallbacks(autoScrollRunnable);
                    return false;
                }
            });
            rcvEarnedReward = (RecyclerView) view.findViewById(R.id.rcvEarnedReward);
            rcvEarnedReward.setLayoutManager(new LinearLayoutManager(homeActivity));
            rcvEarnedReward.setVisibility(View.GONE);
            tvRewardPoint = (TextView) view.findViewById(R.id.tvRewardPoint);
            // Shows the same total that drives the progress bar above.
            tvRewardPoint.setText(Functions.updateRewardPoints(sharedPreferences, (0 + "")));

            llNoDataAvailble = (LinearLayout) view.findViewById(R.id.llNoDataAvailble);
            llRewardNotAvailable = (LinearLayout) view.findViewById(R.id.llRewardNotAvailable);
            llRewardAvailable = (LinearLayout) view.findViewById(R.id.llRewardAvailable);
            textEarnedReward = (TextView) view.findViewById(R.id.textEarnedReward);
            textEarnedRewardMsg = (TextView) view.findViewById(R.id.textEarnedRewardMsg);

            // Both status rows scroll the page to x 200, y 250.
            llRewardNotAvailable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nestedScroll.smoothScrollTo(200, 250);
                }
            });

            llRewardAvailable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nestedScroll.smoothScrollTo(200, 250);
                }
            });
            // The feedback card starts hidden. In this class only the swipe-refresh handler can
            // make it visible.
            cardFeedback = (MaterialCardView) view.findViewById(R.id.cardFeedback);
            cardFeedback.setVisibility(View.GONE);
            tvFeedbackPoint = (TextView) view.findViewById(R.id.tvFeedbackPoint);
            tvFeedbackPoint.setText("+" + RewardPoints.getAdvisoryFeedbackRewardPoint(sharedPreferences));
            tvHa = (TextView) view.findViewById(R.id.tvHa);
            tvNa = (TextView) view.findViewById(R.id.tvNa);
            // A "Yes" answer sets the feedback flag that keeps the card hidden on refresh. It then
            // sends a fixed rating of "5.0" with an empty description, uploading when connected
            // and saving offline otherwise. Both paths end in openThankYou once they succeed.
            tvHa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Reward", "Yes", "Feed Back");
                    // This opens the same "TalriNex" preferences file as sharedPreferences, so the
                    // refresh check sees the flag.
                    SharedPreferences ads = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                    SharedPreferencesUtils.storeStateOfString(ads, "SharedPreferences_Reward_feedback", "1");
                    if (InternetConnection.checkConnection(homeActivity)) {
                        uploadFeedback("", "5.0");
                    } else {
                        saveOfflineData("", "5.0");
                    }
                }
            });
            // A "No" answer sets the same flag but opens the rating sheet, so the user picks the
            // rating and may add text or audio.
            tvNa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Reward", "No", "Feed Back");
                    SharedPreferences ads = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                    SharedPreferencesUtils.storeStateOfString(ads, "SharedPreferences_Reward_feedback", "1");
                    openFeedBackDialog();
                }
            });

            materialCardView = (MaterialCardView) view.findViewById(R.id.materialCardView);
            materialCardView.setVisibility(View.GONE);
            ivThumb = (ImageView) view.findViewById(R.id.ivThumb);
            ivPlayVideo = (ImageView) view.findViewById(R.id.ivPlayVideo);
            ivRewardBanner = (ImageView) view.findViewById(R.id.ivRewardBanner);
            // Pager snapping makes each fling settle on a single pending card. The auto-scroll
            // also moves one position per step.
            SnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(rcvPendingReward);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads SharedPreferences_REWARD_POINT directly with a fixed threshold of 200. For example,
     * "150" gives 200 − 150 = 50, shown before the "points to earn" string. "200" or more shows
     * the available message. A non-numeric value is caught and leaves the views unchanged.
     */
    void setRewardPoint() {
        try {

            String rewardPoint = sharedPreferences.getString("SharedPreferences_REWARD_POINT", "0");
            if (Integer.parseInt(rewardPoint) > 199) {
                textEarnedReward.setText(getResources().getString(R.string.str_reward_msg));
                llRewardAvailable.setVisibility(View.VISIBLE);
                llRewardNotAvailable.setVisibility(View.GONE);
            } else {
                textEarnedReward.setText(getString(R.string.str_r_m));
                String remainPoint = String.valueOf(200 - Integer.parseInt(rewardPoint));
                textEarnedRewardMsg.setText(remainPoint + " " + getString(R.string.str_point_prapt_kare));
                llRewardAvailable.setVisibility(View.GONE);
                llRewardNotAvailable.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setSwipeRefresh() {
        try {
            // A refresh reruns the data load, banner and task status, then repeats setInitView's
            // progress logic for the new total. The spinner is turned off by checkAPICall or when
            // a network request is queued.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getRewardUpdate();
                    setTestimonalBanner();
                    setTvKaryaStatus();
                    progressBar.setMax(Integer.parseInt(TalriNex.getPfRequirePoint()));
                    if (Integer.parseInt(Functions.updateRewardPoints(sharedPreferences, (0 + ""))) > Integer.parseInt(TalriNex.getPfRequirePoint())) {
                        ivProgPic.setImageResource(R.mipmap.greentick);
                        ivProgPic.setVisibility(View.VISIBLE);
                        progressBar.setProgress(Integer.parseInt(TalriNex.getPfRequirePoint()));
                    } else {
                        ivProgPic.setVisibility(View.GONE);
                        progressBar.setProgress(Integer.parseInt(Functions.updateRewardPoints(sharedPreferences, (0 + ""))));
                    }
                    // The feedback card is shown only when the total is above
                    // SharedPreference_pf_point_required (default "0") and the feedback flag is
                    // not "1". For example, a required "200", a total "240" and flag "0" show it.
                    // When the total is not above, the card's visibility is left as it was.
                    if (Integer.parseInt(Functions.updateRewardPoints(sharedPreferences, (0 + ""))) > Integer.parseInt(sharedPreferences.getString("SharedPreference_pf_point_required", "0"))) {
                        String spReward = sharedPreferences.getString("SharedPreferences_Reward_feedback", "0");
                        if (spReward.equalsIgnoreCase("1")) {
                            cardFeedback.setVisibility(View.GONE);
                        } else {
                            cardFeedback.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the task row for TalriNex.getActivityWeek(). For each of the three tasks, "1" marks it
     * done: dimmed, tagged, points hidden and the row disabled. Any other value shows it as open.
     * With no row for the week, all three are shown as open.
     */
    void setTvKaryaStatus() {
        try {
            // The row is looked up by the current activity week. A null result means no task has
            // been recorded for that week.
            PFTaskData getTvKaryaStatus = appDatabase.pfTaskDao().getPFTaskCheck(TalriNex.getActivityWeek());
            if (getTvKaryaStatus != null) {
                // Only "1", in any letter case, marks a task done; "0" or "" keep it open. A null
                // field throws, and the catch then skips every later step, including the click
                // listeners.
                if (getTvKaryaStatus.getPhoto_upload().equalsIgnoreCase("1")) {
                    llPhasalHealth.setAlpha(0.5f);
                    ivTag1.setVisibility(View.VISIBLE);
                    llCropHealthPoint.setVisibility(View.GONE);
                    ivCamera.setImageResource(R.mipmap.camara_gray);
                    llPhasalHealth.setBackground(ContextCompat.getDrawable(homeActivity, R.mipmap.r_w_bgu));
                    rlCropHealth.setOnClickListener(null);
                    rlCropHealth.setEnabled(false);
                    tvUpload.setTextColor(getResources().getColor(R.color.grey_300));
                } else {
                    rlCropHealth.setEnabled(true);
                    ivCamera.setImageResource(R.mipmap.camara_green);
                    tvUpload.setTextColor(getResources().getColor(R.color.ekad));
                    llCropHealthPoint.setVisibility(View.VISIBLE);
                    ivTag1.setVisibility(View.GONE);
                    llPhasalHealth.setBackground(ContextCompat.getDrawable(homeActivity, R.mipmap.r_w_bg));
                }
                if (getTvKaryaStatus.getAdvisory_understand().equalsIgnoreCase("1")) {
                    llAdvisory.setAlpha(0.5f);
                    ivTag2.setVisibility(View.VISIBLE);
                    llAdvisoryPoint.setVisibility(View.GONE);
                    ivRoktham.setImageResource(R.mipmap.roktham_gray);
                    llAdvisory.setBackground(ContextCompat.getDrawable(homeActivity, R.mipmap.r_w_bgu));
                    rlAdvisoryTick.setOnClickListener(null);
                    rlAdvisoryTick.setEnabled(false);
                    tvAdvise.setTextColor(getResources().getColor(R.color.grey_300));
                } else {
                    rlAdvisoryTick.setEnabled(true);
                    ivRoktham.setImageResource(R.mipmap.advice);
                    tvAdvise.setTextColor(getResources().getColor(R.color.ekad));
                    llAdvisoryPoint.setVisibility(View.VISIBLE);
                    ivTag2.setVisibility(View.GONE);
                    llAdvisory.setBackground(ContextCompat.getDrawable(homeActivity, R.mipmap.r_w_bg));
                }
                if (getTvKaryaStatus.getDaily_quiz().equalsIgnoreCase("1")) {
                    llDailyQuiz.setAlpha(0.5f);
                    ivTag3.setVisibility(View.VISIBLE);
                    llDailyQuizPoint.setVisibility(View.GONE);
                    ivQuiz.setImageResource(R.mipmap.quiz_gray);
                    llDailyQuiz.setBackground(ContextCompat.getDrawable(homeActivity, R.mipmap.r_w_bgu));
                    rlDailyQuiz.setOnClickListener(null);
                    rlDailyQuiz.setEnabled(false);
                    tvQuiz.setTextColor(getResources().getColor(R.color.grey_300));
                } else {
                    rlDailyQuiz.setEnabled(true);
                    ivQuiz.setImageResource(R.mipmap.quiz_r);
                    tvQuiz.setTextColor(getResources().getColor(R.color.ekad));
                    llDailyQuizPoint.setVisibility(View.VISIBLE);
                    ivTag3.setVisibility(View.GONE);
                    llDailyQuiz.setBackground(ContextCompat.getDrawable(homeActivity, R.mipmap.r_w_bg));
                }
            } else {
                tvUpload.setTextColor(getResources().getColor(R.color.ekad));
                llCropHealthPoint.setVisibility(View.VISIBLE);
                ivTag1.setVisibility(View.GONE);
                llPhasalHealth.setBackground(ContextCompat.getDrawable(homeActivity, R.mipmap.r_w_bg));

                tvAdvise.setTextColor(getResources().getColor(R.color.ekad));
                llAdvisoryPoint.setVisibility(View.VISIBLE);
                ivTag2.setVisibility(View.GONE);
                llAdvisory.setBackground(ContextCompat.getDrawable(homeActivity, R.mipmap.r_w_bg));
                tvQuiz.setTextColor(getResources().getColor(R.color.ekad));
                llDailyQuizPoint.setVisibility(View.VISIBLE);
                ivTag3.setVisibility(View.GONE);
                llDailyQuiz.setBackground(ContextCompat.getDrawable(homeActivity, R.mipmap.r_w_bg));
            }

            // The listeners are attached after the status block, so open rows respond to taps.
            // Rows disabled above stay disabled, because setting a click listener does not enable
            // a view and a disabled view delivers no clicks.
            rlCropHealth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Functions.setFirebaseUserEventTrack("REWARD_TASKS_PHOTO_UPLOAD_ACTION_CLICK");
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Reward", "PF_TASK", "Post Question");
                    Functions.setUserScreenTrackEvent(appDatabase, "PF_TASK", "Post Question");
                    try {
                        Intent in = new Intent(homeActivity, PostQuestionActivity.class);
                        in.putExtra("keyword_id", "0");
                        in.putExtra("type", "2");
                        in.putExtra("problem_related", "1");
                        // Starting through activityResultLauncher means a RESULT_OK return opens
                        // the post-question success dialog. The extras ask for type "2" with
                        // problem_related "1".
                        activityResultLauncher.launch(in);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            rlAdvisoryTick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Functions.setFirebaseUserEventTrack("REWARD_TASKS_PHOTO_UPLOAD_ACTION_CLICK");
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Reward", "PF_TASK", "Advisory Understand");
                    Functions.setUserScreenTrackEvent(appDatabase, "PF_TASK", "Advisory Understand");
                    // When the profile has crops, the home navigation moves to its first item.
                    // Otherwise crop selection opens with the extras set here.
                    if (cropsDataList.size() > 0) {
                        HomeActivity.mCircleNavigationView.changeCurrentItem(0);
                    } else {
                        Intent intent = new Intent(homeActivity, CropSelectionActivity.class);
                        intent.putExtra("fromLaunch", "N");
                        intent.putExtra("tab", "0");
                        intent.putExtra("pageType", "phasal_detail");
                        startActivity(intent);
                    }
                }
            });

            rlDailyQuiz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Functions.setFirebaseUserEventTrack("REWARD_TASKS_QUIZ_ACTION_CLICK");
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Reward", "PF_TASK", "Quiz");
                    Functions.setUserScreenTrackEvent(appDatabase, "PF_TASK", "Quiz");
                    // The quiz opens as a bottom sheet under this fragment's child manager, tagged
                    // "QuizFragment".
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    QuizFragment bottomSheetDialogFragment = QuizFragment.newInstance("");
                    bottomSheetDialogFragment.show(transaction, "QuizFragment");
                }
            });

            rlShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Functions.setFirebaseUserEventTrack("REWARD_TASKS_SHARE_ACTION_CLICK");
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Reward", "PF_TASK", "Share");
                    Functions.setUserScreenTrackEvent(appDatabase, "PF_TASK", "Share");
                    Functions.shareFeatureNew(homeActivity, "general");

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setTestimonalBanner() {
        try {
            // The guide JSON comes from preferences. An empty string or an empty object makes the
            // method change nothing, so the banner keeps its layout default and the video card
            // stays hidden.
            String pageWiseVideos = sharedPreferences.getString("SharedPreferences_PageWiseGuide", "");
            if (!TextUtils.isEmpty(pageWiseVideos)) {
                JSONObject jsonObject = new JSONObject(pageWiseVideos);
                boolean jsonVideoArray = (jsonObject.length() > 0) ? true : false;
                if (jsonVideoArray) {
                    // Online, the remote banner URL is loaded with full disk caching, so later
                    // loads can come from disk. An empty URL hides the banner.
                    if (InternetConnection.checkConnectionForFasl(getActivity())) {
                        String rewardPfBanner = jsonObject.optString("reward_pf_banner");
                        if (!TextUtils.isEmpty(rewardPfBanner)) {

                            GlideApp.with(homeActivity)
                                    .load(rewardPfBanner) // image url
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
                                    .placeholder(Functions.imageProgressLoader(homeActivity)).into(ivRewardBanner);
                        } else {
                            ivRewardBanner.setVisibility(View.GONE);
                        }
                    } else {
                        // Offline, a bundled banner is chosen by language: "gu", then "mr", and
                        // the Hindi banner for any other code.
                        if (TalriNex.getDefaultLanguage().equalsIgnoreCase("gu")) {
                            ivRewardBanner.setImageResource(R.drawable.gu_reward_pf_banner);
                        } else if (TalriNex.getDefaultLanguage().equalsIgnoreCase("mr")) {
                            ivRewardBanner.setImageResource(R.drawable.mr_reward_pf_banner);
                        } else {
                            ivRewardBanner.setImageResource(R.drawable.hi_reward_pf_banner);
                        }
                    }
                    // reward_pf_video holds its own JSON string, parsed a second time. An empty
                    // string or empty object hides the video card.
                    String rewardPfVideo = jsonObject.optString("reward_pf_video");
                    if (!TextUtils.isEmpty(rewardPfVideo)) {
                        JSONObject jsonObjectPfReward = new JSONObject(rewardPfVideo);
                        if (jsonObjectPfReward.length() > 0) {
                            materialCardView.setVisibility(View.VISIBLE);
                            ivPlayVideo.setVisibility(View.VISIBLE);
                            String titlePfReward = jsonObjectPfReward.optString("title");
                            String videoPfReward = jsonObjectPfReward.optString("video");
                            String typePfReward = jsonObjectPfReward.optString("type");
                            String thubnailPfReward = jsonObjectPfReward.optString("thumbnail");
                            // Offline, the thumbnail falls back to a bundled image and the play
                            // icon is hidden. The tap listener below is still attached.
                            if (!InternetConnection.checkConnectionForFasl(homeActivity)) {
                                ivThumb.setImageResource(R.drawable.page_wise_reward);
                                ivPlayVideo.setVisibility(View.GONE);
                            }
                            ivThumb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Functions.setFirebaseUserEventTrack("REWARD_VIDEOS_VISIT");
                                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Reward", "" + videoPfReward, "Video Play");
                                    // The "type" value picks the player: "youtube" or "local". Any
                                    // other type makes the tap only log the event.
                                    if (typePfReward.equalsIgnoreCase("youtube")) {
                                        Functions.youtubeVideoPlayDialog(homeActivity, titlePfReward, videoPfReward);
                                    } else if (typePfReward.equalsIgnoreCase("local")) {
                                        Functions.shortVideoPlayDialog(homeActivity, titlePfReward, videoPfReward);
                                    }
                                }
                            });
                        } else {
                            materialCardView.setVisibility(View.GONE);
                        }
                    } else {
                        materialCardView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            // Malformed JSON at either level lands here and hides the video card. The banner keeps
            // whatever was set before the exception.
            e.printStackTrace();
            materialCardView.setVisibility(View.GONE);
        }
    }


    void openFeedBackDialog() {
        // Each call builds a new sheet. The fields llVoiceRecordView, mediaPlayer,
        // mFileNameTextView and mPlayButton are overwritten to point into it, so the receiver and
        // the recorder callback always update the latest sheet.
        BottomSheetDialog dialog = new BottomSheetDialog(homeActivity);
        final View customView = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_feedback_dialog, null);
        dialog.setContentView(customView);
        AppCompatTextView txtOfflineSMS = (AppCompatTextView) customView.findViewById(R.id.txtOfflineSMS);
        // The offline notice is visible only when there is no connection, so the user knows the
        // answer will be stored locally.
        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
            txtOfflineSMS.setVisibility(View.GONE);
        } else {
            txtOfflineSMS.setVisibility(View.VISIBLE);
        }
        final AppCompatEditText editTextDescription = customView.findViewById(R.id.editTextDescription);
        final RatingBar ratingbar = customView.findViewById(R.id.ratingBar);
        AppCompatTextView txtDarjKare = customView.findViewById(R.id.txtDarjKare);
        txtDarjKare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rateValue = String.valueOf(ratingbar.getRating());
                // The rating must be above 0. For example, 3.5 is sent as "3.5". A rating of 0
                // shows a toast and keeps the sheet open.
                if (ratingbar.getRating() > 0.0) {
                    dialog.dismiss();
                    // Logs an App Events "Rate" event carrying the chosen rating as text before
                    // the feedback is sent.
                    Bundle eventValues = new Bundle();
                    eventValues.putString("Max. Rating Value", rateValue);
                    AppEventsLogger logger = AppEventsLogger.newLogger(homeActivity);
                    logger.logEvent("Rate", eventValues);
                    // Same online/offline split as the "Yes" button, but with the typed
                    // description and the chosen rating.
                    if (InternetConnection.checkConnection(homeActivity)) {
                        uploadFeedback(editTextDescription.getText().toString(), rateValue);
                    } else {
                        saveOfflineData(editTextDescription.getText().toString(), rateValue);

                    }
                } else {
                    Toast.makeText(homeActivity, "" + homeActivity.getResources().getString(R.string.str_rate_text), Toast.LENGTH_SHORT).show();
                }
            }
        });

        llVoiceRecordView = (LinearLayout) customView.findViewById(R.id.llVoiceRecordView);
        llVoiceRecordView.setVisibility(View.VISIBLE);
        mediaPlayer = (CardView) customView.findViewById(R.id.mediaPlayer);
        mediaPlayer.setVisibility(View.GONE);
        mFileNameTextView = (TextView) customView.findViewById(R.id.file_name_text_view);
        mPlayButton = (ImageView) customView.findViewById(R.id.ivPlay);
        ProgressBar aProgress = (ProgressBar) customView.findViewById(R.id.aProgress);
        aProgress.setVisibility(View.GONE);
        // One player per sheet, bound to this sheet's progress bar and play button.
        audioPlayerTask = new AudioPlayerTask(homeActivity, aProgress, mPlayButton);
        // Plays whatever filePath holds at tap time, so a recording replaced later is what plays.
        mPlayButton.setOnClickListener(view -> {
            mediaPlayer.setVisibility(View.VISIBLE);
            audioPlayerTask.onPlayMedia(filePath);
        });

        // A quick repeat tap is dropped by doubleTapCheck. The timestamp is stored only for taps
        // that pass.
        llVoiceRecordView.setOnClickListener(v -> {
            if (Functions.doubleTapCheck(mLastLongClick)) return;
            mLastLongClick = SystemClock.elapsedRealtime();
            setAudioFeature();
        });

        TextView tvChangeAudio = (TextView) customView.findViewById(R.id.tvChangeAudio);
        tvChangeAudio.setOnClickListener(v -> {
            if (Functions.doubleTapCheck(mLastLongClick)) return;
            mLastLongClick = SystemClock.elapsedRealtime();
            // filePath is cleared before recording again, so a discarded recording is neither
            // uploaded nor stored unless a new path arrives through the receiver.
            filePath = "";
            mediaPlayer.setVisibility(View.GONE);
            mPlayButton.setImageResource(R.mipmap.audio);
            setAudioFeature();
        });
        ImageView imgClose = customView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ((View) (customView.getParent())).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // The rating, description and recording are read only when the submit button is tapped,
        // not when the sheet closes.
        dialog.show();
    }

    void saveOfflineData(String description, String rateValue) {
        try {
            // Builds a single row with id 0, the user id, the rating, the description and the
            // current filePath, which may be "". On success the card is hidden and openThankYou
            // credits the points at once, as after an online upload. A database exception skips
            // both.
            List<FeedbackData> feedbackDataList = new ArrayList<>();
            feedbackDataList.add(new FeedbackData(0, SharedPreferencesUtils.getUserId(homeActivity), rateValue, description, filePath));
            appDatabase.feedbackDao().insertAll(feedbackDataList);
            cardFeedback.setVisibility(View.GONE);
            openThankYou();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * OkHttp reads the file when the request body is written, so the recording must still exist
     * when the upload runs.
     */
    RequestBody getRequestAudioFile(final File file) {
        return RequestBody.create(file, MediaType.parse("audio/*"));
    }

    void uploadFeedback(String description, String rateValue) {
        // The progress dialog is closed in every callback path below.
        progressBarDialog.showProgressDialogWithTitle(getResources().getString(R.string.app_name));
        // Every field is sent as a text/plain part. type is always "1" and post_id is always
        // empty.
        RequestBody bUserId = RequestBody.create(TalriNex.getUserId_2(), MediaType.parse("text/plain"));
        RequestBody bDeviceId = RequestBody.create(Functions.getDeviceid(homeActivity), MediaType.parse("text/plain"));
        RequestBody bDevice_token = RequestBody.create(TalriNex.getFCMToken(), MediaType.parse("text/plain"));
        RequestBody bAppversion = RequestBody.create(TalriNex.getAppVersion(), MediaType.parse("text/plain"));
        RequestBody bfeedback = RequestBody.create(description, MediaType.parse("text/plain"));
        RequestBody bType = RequestBody.create("1", MediaType.parse("text/plain"));
        RequestBody bReting = RequestBody.create(rateValue, MediaType.parse("text/plain"));
        RequestBody bPostid = RequestBody.create("", MediaType.parse("text/plain"));
        RequestBody bLanguage = RequestBody.create(TalriNex.getDefaultLanguage(), MediaType.parse("text/plain"));
        RequestBody SEASONNAME = RequestBody.create(TalriNex.getSeasonName(), MediaType.parse("text/plain"));
        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_id", bUserId);
        params.put("feedback", bfeedback);
        params.put("device_id", bDeviceId);
        params.put("fcm_token", bDevice_token);
        params.put("app_version", bAppversion);
        params.put("type", bType);
        params.put("rate", bReting);
        params.put("post_id", bPostid);
        params.put("app_language", bLanguage);
        params.put("season_name", SEASONNAME);
        // Audio is attached only when a recording exists. Its path is also sent as a text part.
        if (!TextUtils.isEmpty(filePath)) {
            RequestBody audio_path = RequestBody.create(filePath, MediaType.parse("text/plain"));
            params.put("audio_path[]", audio_path);
            File audio = new File(filePath);
            // Retrofit writes each part-map key inside name="…" of the part header. This key
            // closes the name and adds a filename, so the header becomes name="audio[]";
            // filename="rec.aac" for a file named rec.aac.
            params.put("audio[]\"; filename=\"" + audio.getName(), getRequestAudioFile(audio));
        }
        // The call runs asynchronously. On Android, Retrofit delivers the callbacks on the main
        // thread, so they may touch views directly.
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().uploadFeedBack(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    progressBarDialog.hideProgressDialogWithTitle();
                    // A non-success HTTP code, an empty body or any status other than "0" only
                    // closes the progress dialog, and the feedback card stays.
                    if (response != null && response.isSuccessful()) {
                        String response_ = response.body().string();
                        if (!TextUtils.isEmpty(response_)) {
                            JSONObject jsonObject = new JSONObject(response_);
                            if (jsonObject.length() > 0) {
                                String status_code = jsonObject.optString("status_code");
                                // Only status_code "0" hides the card, marks
                                // SharedPreference_IsAction "Y" and credits the points.
                                if (status_code.equalsIgnoreCase("0")) {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_IsAction", "Y");
                                    progressBarDialog.hideProgressDialogWithTitle();
                                    cardFeedback.setVisibility(View.GONE);
                                    openThankYou();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBarDialog.hideProgressDialogWithTitle();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the progress dialog is closed and the throwable's message
                // is sent through TalriNex.sendEmail.
                progressBarDialog.hideProgressDialogWithTitle();
                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
            }
        });
    }

    void openThankYou() {
        try {
            // The points are credited through updateRewardPoints before the sheet is built. This
            // runs after both a successful upload and an offline save.
            BottomSheetDialog dialog = new BottomSheetDialog(homeActivity);
            final View customView = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_thank_savdhani_dialog, null);
            dialog.setContentView(customView);
            Functions.updateRewardPoints(sharedPreferences, RewardPoints.getAdvisoryFeedbackRewardPoint(sharedPreferences));
            AppCompatTextView tvAddPoints = (AppCompatTextView) customView.findViewById(R.id.tvAddPoints);
            tvAddPoints.setText("+" + RewardPoints.getAdvisoryFeedbackRewardPoint(sharedPreferences));
            // This is the sheet's own view, not the fragment's tvRewardPoint. The fragment's total
            // text changes only when getRewardUpdate or setInitView runs.
            AppCompatTextView tvRewardPoint = (AppCompatTextView) customView.findViewById(R.id.tvRewardPoint);
            tvRewardPoint.setText("+" + RewardPoints.getInviteRewardPoint(sharedPreferences));
            AppCompatTextView tvTitle = (AppCompatTextView) customView.findViewById(R.id.tvTitle);
            tvTitle.setText(R.string.str_share_savdhani_text);
            ImageView imgClose = customView.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                }
            });
            MaterialCardView cardShareView = customView.findViewById(R.id.cardShareView);
            cardShareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Functions.shareFeatureNew(homeActivity, "general");
                }
            });
            // The offline notice is shown only without a connection, as in the rating sheet.
            AppCompatTextView txtOfflineSMS = (AppCompatTextView) customView.findViewById(R.id.txtOfflineSMS);
            if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                txtOfflineSMS.setVisibility(View.GONE);
            } else {
                txtOfflineSMS.setVisibility(View.VISIBLE);
            }

            // After setContentView, the content view's parent is the sheet container. Its
            // background is set to transparent, so only the layout's own background shows.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) customView.getParent()).getLayoutParams();
            ((View) (customView.getParent())).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setAudioFeature() {
        try {
            // On API 33 and above, READ_MEDIA_AUDIO is requested in place of the two
            // external-storage permissions. Apart from the permission list, the two branches are
            // identical.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Dexter.withContext(homeActivity)
                        .withPermissions(
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.READ_MEDIA_AUDIO
                        ).withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    // The recorder reports "1" to show the player and hide the
                                    // record row. Any other value shows the record row and hides
                                    // the player.
                                    audioRecorderCallback = s -> {
                                        if (s.equalsIgnoreCase("1")) {
                                            mPlayButton.setImageResource(R.mipmap.audio);
                                            llVoiceRecordView.setVisibility(View.GONE);
                                            mediaPlayer.setVisibility(View.VISIBLE);
                                        } else {
                                            mediaPlayer.setVisibility(View.GONE);
                                            llVoiceRecordView.setVisibility(View.VISIBLE);
                                        }
                                    };
                                    audioRecorderDialog = new AudioRecorderDialog(audioRecorderCallback);
                                    // The recorder opens as a child dialog. The callback only
                                    // toggles views; filePath is set only by
                                    // AUDIO_RECORD_RECEIVER.
                                    audioRecorderDialog.show(getChildFragmentManager(), "AudioRecorderDialog");
                                }
                                // A permanently denied permission sends the user to the app's
                                // settings page. When permissions are only partly granted and none
                                // is permanently denied, nothing happens.
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    openAppSettings();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // The request continues at once, with no explanation screen shown
                                // first.
                                token.continuePermissionRequest();
                            }
                        }).check();
            } else {
                Dexter.withContext(homeActivity)
                        .withPermissions(
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        ).withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    audioRecorderCallback = s -> {
                                        if (s.equalsIgnoreCase("1")) {
                                            mPlayButton.setImageResource(R.mipmap.audio);
                                            llVoiceRecordView.setVisibility(View.GONE);
                                            mediaPlayer.setVisibility(View.VISIBLE);
                                        } else {
                                            mediaPlayer.setVisibility(View.GONE);
                                            llVoiceRecordView.setVisibility(View.VISIBLE);
                                        }
                                    };
                                    audioRecorderDialog = new AudioRecorderDialog(audioRecorderCallback);
                                    audioRecorderDialog.show(getChildFragmentManager(), "AudioRecorderDialog");
                                }
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    openAppSettings();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openAppSettings() {
        // The package URI opens this app's own details page in system settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", homeActivity.getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // These calls share one try, so an exception in an earlier call, such as an unregister
        // failure, skips the calls after it.
        super.onDestroy();
        try {
            Functions.setAudioView(homeActivity, true, "");
            if (audioPlayerTask != null) {
                audioPlayerTask.stopPlaying();
            }
            homeActivity.unregisterReceiver(UPDATE_REWARD);
            homeActivity.unregisterReceiver(AUDIO_RECORD_RECEIVER);
            stopAutoScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects the mFilePath extra. filePath is assigned before any view is touched. If no feedback
     * sheet has been built, the null view access is caught and only filePath changes. Otherwise
     * the player is shown and starts playing at once.
     */
    BroadcastReceiver AUDIO_RECORD_RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    String mFileName = intent.getStringExtra("mFileName");
                    filePath = intent.getStringExtra("mFilePath");
                    llVoiceRecordView.setVisibility(View.GONE);
                    mediaPlayer.setVisibility(View.VISIBLE);
                    audioPlayerTask.onPlayMedia(filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Any UPDATE_REWARD broadcast reruns the full reward refresh.
     */
    BroadcastReceiver UPDATE_REWARD = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                getRewardUpdate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void getRewardUpdate() {
        try {
            // The work is posted to the main looper after 111 ms, so it always runs on the UI
            // thread whatever thread calls this method.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvRewardPoint.setText(Functions.updateRewardPoints(sharedPreferences, (0 + "")));
                    setTvKaryaStatus();
                    if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                        // A 2G connection is handled like offline: cached JSON is used first.
                        // Because the device is still online, checkAPICall can fetch any list that
                        // has no cache.
                        if (InternetConnection.getNetworkClass(homeActivity).equalsIgnoreCase("2G")) {
                            checkAPICall();
                        } else {
                            // On a faster connection, contest data and both reward lists are
                            // fetched fresh and the cache is ignored for rendering.
                            TalriNex.getContestData();
                            getPendingRewardsData();
                            getEarnedRewardsData();
                        }
                    } else {
                        checkAPICall();
                    }
                    // The profile is fetched whichever path runs.
                    TalriNex.getProfile();
                }
            }, 111);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void checkAPICall() {
        try {
            // Cache-first for pending rewards. A non-empty cached array is rendered and nothing is
            // fetched. Without a cache, a fetch runs only when connected.
            String pending_reward = sharedPreferences.getString("SharedPreferences_Pending_Reward", "");
            if (!TextUtils.isEmpty(pending_reward)) {
                setPendingRewardView(new JSONArray(sharedPreferences.getString("SharedPreferences_Pending_Reward", "")));
            } else {
                if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                    getPendingRewardsData();
                }
            }
            String community_reward = sharedPreferences.getString("SharedPreferences_community_earned_rewards", "");
            // getEarnedRewardsData stores each array through string concatenation, so a missing
            // array is saved as "null". That value is skipped here.
            if (!TextUtils.isEmpty(community_reward) && !community_reward.equals("null")) {
                setCommunityRewardView(new JSONArray(community_reward));
            }
            String earned_reward = sharedPreferences.getString("SharedPreferences_Earned_Reward", "");
            // A stored "null" is not empty, so it reaches the JSONArray parse, which throws, and
            // the catch below shows the no-data view.
            if (!TextUtils.isEmpty(earned_reward)) {
                setEarnedRewardView(new JSONArray(sharedPreferences.getString("SharedPreferences_Earned_Reward", "")));
            } else {
                // The fetch is queued and the offline fallback is rendered right away. A network
                // result replaces it later through setEarnedRewardView.
                if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                    getEarnedRewardsData();
                }
                earnedRewardArray = new ArrayList<>();
                // Only the first offline row is considered, and only when is_true is "1". Its
                // contest id must parse as an int.
                List<OfflineRewardData> getReward = appDatabase.offlineRewardDataDao().getAllReward();
                if (getReward.size() > 0) {
                    String isave = getReward.get(0).getIs_true();
                    if (isave.equalsIgnoreCase("1")) {
                        RewardData rewardData = new RewardData();
                        rewardData.set_id(Integer.parseInt(getReward.get(0).getContestID()));
                        rewardData.setRewardId(getReward.get(0).getRewardID());
                        rewardData.setRewardTitle(getReward.get(0).getText());
                        rewardData.setStatus("0");
                        rewardData.setType(getReward.get(0).getType());
                        rewardData.setMetadata(getReward.get(0).getValue());
                        // The offline item takes its crop week from preferences, defaulting to
                        // "0".
                        rewardData.setCropWeek(sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0"));
                        earnedRewardArray.add(rewardData);
                    }
                }
                if (earnedRewardArray.size() > 0) {
                    llNoDataAvailble.setVisibility(View.GONE);
                    rcvEarnedReward.setVisibility(View.VISIBLE);
                    earnedRewardAdapter = new EarnedRewardAdapter(homeActivity, earnedRewardArray);
                    rcvEarnedReward.setAdapter(earnedRewardAdapter);
                } else {
                    llNoDataAvailble.setVisibility(View.VISIBLE);
                    rcvEarnedReward.setVisibility(View.GONE);
                }
            }
            // The refresh spinner is turned off on the cache path as well as in the catch.
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
            // Reached when a cached string fails to parse or a contest id is non-numeric. The
            // no-data view is shown and the earned shimmer stopped.
            e.printStackTrace();
            llNoDataAvailble.setVisibility(View.VISIBLE);
            shimmerLayoutEarn.stopShimmer();
            shimmerLayoutEarn.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    void getPendingRewardsData() {
        // The spinner is turned off as soon as the request is queued, not when it returns.
        swipeRefreshLayout.setRefreshing(false);
        // The query sends season, language, app version, user id and crop week, which defaults to
        // "0".
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getPendingRewards(
                TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(homeActivity), sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The top shimmer is hidden on any response, including error codes.
                setShimmerGone();
                if (response != null && response.isSuccessful()) {
                    try {
                        String responseData = response.body().string();
                        if (!TextUtils.isEmpty(responseData)) {
                            JSONObject jsonObject = new JSONObject(responseData);
                            if (jsonObject.length() > 0) {
                                String statusCode = jsonObject.optString("status_code");
                                if (statusCode.equalsIgnoreCase("0")) {
                                    JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                                    if (jsonObjectData != null && jsonObjectData.length() > 0) {
                                        JSONArray jsonArray = jsonObjectData.optJSONArray("result");
                                        // Only a non-empty result is cached, so an empty result
                                        // leaves the previous cache in place. It is still
                                        // rendered, which hides the list.
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Pending_Reward", "" + jsonArray);
                                        }
                                        setPendingRewardView(jsonArray);
                                    }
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
                // On failure only the shimmer is hidden, and the list keeps whatever it showed
                // before.
                setShimmerGone();
            }
        });
    }

    void setPendingRewardView(JSONArray jsonArray) {
        try {
            setShimmerGone();
            // Each item's _id is its index in the array. required_points is kept in the status
            // slot, which the sort below uses.
            pendingRewardArray = new ArrayList<>();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject.optString("type").equalsIgnoreCase("download_pesticide")) {
                        RewardData rewardData = new RewardData();
                        rewardData.set_id(i);
                        rewardData.setRewardId(jsonObject.optString("id"));
                        rewardData.setRewardTitle(jsonObject.optString("title"));
                        rewardData.setDescription(jsonObject.optString("description"));
                        rewardData.setMetadata(jsonObject.optString("reward"));
                        rewardData.setType(jsonObject.optString("type"));
                        rewardData.setStatus(jsonObject.optString("required_points"));
                        pendingRewardArray.add(rewardData);
                    } else if (jsonObject.optString("type").equalsIgnoreCase("jackpot")) {
                        // A jackpot is listed only when the contest-available value is not "0".
                        // Other types are always listed.
                        String getContestAvailable = Functions.getContestAvailable(sharedPreferences);
                        if (!getContestAvailable.equalsIgnoreCase("0")) {
                            RewardData rewardData = new RewardData();
                            rewardData.set_id(i);
                            rewardData.setRewardId(jsonObject.optString("id"));
                            rewardData.setRewardTitle(jsonObject.optString("title"));
                            rewardData.setDescription(jsonObject.optString("description"));
                            rewardData.setMetadata(jsonObject.optString("reward"));
                            rewardData.setType(jsonObject.optString("type"));
                            rewardData.setStatus(jsonObject.optString("required_points"));
                            pendingRewardArray.add(rewardData);
                        }
                    } else {
                        RewardData rewardData = new RewardData();
                        rewardData.set_id(i);
                        rewardData.setRewardId(jsonObject.optString("id"));
                        rewardData.setRewardTitle(jsonObject.optString("title"));
                        rewardData.setDescription(jsonObject.optString("description"));
                        rewardData.setMetadata(jsonObject.optString("reward"));
                        rewardData.setType(jsonObject.optString("type"));
                        rewardData.setStatus(jsonObject.optString("required_points"));
                        pendingRewardArray.add(rewardData);
                    }

                }
            }
            if (!pendingRewardArray.isEmpty()) {
                // Items are ordered by required points as text, not as numbers. For example,
                // "100", "150" and "50" sort in that order because the first characters are
                // compared.
                Collections.sort(pendingRewardArray, new Comparator<RewardData>() {
                    public int compare(RewardData obj1, RewardData obj2) {
                        // Use compareTo method for string attributes
                        return obj1.getStatus().compareTo(obj2.getStatus());
                    }
                });
                rcvPendingReward.setVisibility(View.VISIBLE);
                // The adapter also receives the current contest id from preferences.
                pendingRewardAdapter = new PendingRewardAdapter(homeActivity, pendingRewardArray, sharedPreferences.getString("SharedPreferences_CONTEST_ID", ""));
                rcvPendingReward.setAdapter(pendingRewardAdapter);
                // Auto-scroll starts each time a non-empty list is rendered.
                startAutoScroll();
            } else {
                rcvPendingReward.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void getEarnedRewardsData() {
        swipeRefreshLayout.setRefreshing(false);
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getEarnedRewards(
                TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(homeActivity), sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setShimmerGone();
                // Both shimmers are hidden on every response and on failure.
                shimmerLayoutEarn.stopShimmer();
                shimmerLayoutEarn.setVisibility(View.GONE);
                if (response != null && response.isSuccessful()) {
                    try {
                        String responseData = response.body().string();
                        if (!TextUtils.isEmpty(responseData)) {
                            JSONObject jsonObject = new JSONObject(responseData);
                            if (jsonObject.length() > 0) {
                                String statusCode = jsonObject.optString("status_code");
                                if (statusCode.equalsIgnoreCase("0")) {
                                    JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                                    if (jsonObjectData != null && jsonObjectData.length() > 0) {
                                        JSONObject jsonObjectResult = jsonObjectData.optJSONObject("result");
                                        if (jsonObjectResult != null && jsonObjectResult.length() > 0) {
                                            // The rewards array is cached and rendered. A missing
                                            // array is stored as "null", and setEarnedRewardView
                                            // then shows only the offline row or the no-data view.
                                            JSONArray jsonArray = jsonObjectResult.optJSONArray("rewards");

                                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Earned_Reward", "" + jsonArray);
                                            setEarnedRewardView(jsonArray);

                                            JSONArray optJSONArrayHowEarn = jsonObjectResult.optJSONArray("how_to_earn_list");
                                            // The how-to-earn list is only cached here; this
                                            // callback does not render it.
                                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_How_Earn_Reward", "" + optJSONArrayHowEarn);

                                            JSONArray jsonArrayCommunityReward = jsonObjectResult.optJSONArray("community_earned_rewards");
                                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_community_earned_rewards", "" + jsonArrayCommunityReward);
                                            // The community array is cached the same way and
                                            // rendered. A missing array leaves the section as it
                                            // was.
                                            setCommunityRewardView(jsonArrayCommunityReward);
                                        }
                                    }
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
                setShimmerGone();
                shimmerLayoutEarn.stopShimmer();
                shimmerLayoutEarn.setVisibility(View.GONE);
                if (t instanceof SocketTimeoutException) {

                }
            }
        });
    }

    void setCommunityRewardView(JSONArray jsonArray) {
        try {
            // Each entry keeps only the type and the user_count, placed in the reward-id slot. The
            // adapter reads that slot as the count.
            earnedCommunityRewardArray = new ArrayList<>();
            // A null or empty array leaves the section's visibility unchanged.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    RewardData rewardData = new RewardData();
                    rewardData.set_id(i);
                    rewardData.setType(jsonObject.optString("type"));
                    rewardData.setRewardId(jsonObject.optString("user_count"));
                    earnedCommunityRewardArray.add(rewardData);
                }
                if (!earnedCommunityRewardArray.isEmpty()) {
                    llCommunityReward.setVisibility(View.VISIBLE);
                    RewardCommunityAdapter rewardCommunityAdapter = new RewardCommunityAdapter(earnedCommunityRewardArray);
                    rcvCommunityReward.setAdapter(rewardCommunityAdapter);
                    // The dots start with the first card selected.
                    addDots(earnedCommunityRewardArray.size(), 0);
                    rcvCommunityReward.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            // The position is -1 while no card is fully visible in mid-scroll, and
                            // then no dot is drawn as selected. For example, with 3 cards,
                            // settling on card 1 redraws the dots with the middle one wide.
                            int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                            if (firstVisibleItemPosition != currentPosition) {
                                currentPosition = firstVisibleItemPosition;
                                addDots(earnedCommunityRewardArray.size(), currentPosition);
                            }
                        }
                    });
                } else {
                    llCommunityReward.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void addDots(int size, int currentPosition) {
        // All dots are removed and rebuilt on each call, one per item.
        dotCommunityLayout.removeAllViews();
        int dotSize = 25; // dot size in pixels
        for (int i = 0; i < size; i++) {
            View dot = new View(getActivity());
            // The selected dot is 52 px wide and the others 25 px. For size 3 at position 1 the
            // widths are 25, 52, 25, each with 8 px margins on both sides.
            int dotWidth = i == currentPosition ? 52 : dotSize;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotSize);
            params.setMargins(8, 0, 8, 0);
            dot.setLayoutParams(params);
            dot.setBackgroundResource(i == currentPosition ? R.drawable.indicator_selected : R.drawable.indicator_unselected);
            dotCommunityLayout.addView(dot);
        }
    }

    /**
     * Builds the earned list from the server array, then appends the first offline reward when it
     * is flagged "1". Server items take the crop week from TalriNex. The offline item takes it
     * from SharedPreferences_CROP_WEEK, defaulting to "0".
     */
    void setEarnedRewardView(JSONArray jsonArray) {
        try {
            earnedRewardArray = new ArrayList<>();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    RewardData rewardData = new RewardData();
                    rewardData.set_id(i);
                    rewardData.setRewardId(jsonObject.optString("reward_id"));
                    rewardData.setRewardTitle(jsonObject.optString("reward_title"));
                    rewardData.setStatus(jsonObject.optString("status"));
                    rewardData.setType(jsonObject.optString("type"));
                    rewardData.setMetadata(jsonObject.optString("metadata"));
                    rewardData.setCropWeek(TalriNex.getCurrentCropWeek());
                    earnedRewardArray.add(rewardData);
                }
            }
            // As in checkAPICall, only the first offline row is read, and it is added only when
            // is_true is "1".
            List<OfflineRewardData> getReward = appDatabase.offlineRewardDataDao().getAllReward();
            if (getReward.size() > 0) {
                String isave = getReward.get(0).getIs_true();
                if (isave.equalsIgnoreCase("1")) {
                    RewardData rewardData = new RewardData();
                    // A non-numeric contest id throws. The catch then shows the no-data view
                    // without setting the adapter for server items already built.
                    rewardData.set_id(Integer.parseInt(getReward.get(0).getContestID()));
                    rewardData.setRewardId(getReward.get(0).getRewardID());
                    rewardData.setRewardTitle(getReward.get(0).getText());
                    rewardData.setStatus("0");
                    rewardData.setType(getReward.get(0).getType());
                    rewardData.setMetadata(getReward.get(0).getValue());
                    rewardData.setCropWeek(sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0"));
                    earnedRewardArray.add(rewardData);
                }
            }
            if (earnedRewardArray.size() > 0) {
                llNoDataAvailble.setVisibility(View.GONE);
                rcvEarnedReward.setVisibility(View.VISIBLE);
                earnedRewardAdapter = new EarnedRewardAdapter(homeActivity, earnedRewardArray);
                rcvEarnedReward.setAdapter(earnedRewardAdapter);
            } else {
                llNoDataAvailble.setVisibility(View.VISIBLE);
                rcvEarnedReward.setVisibility(View.GONE);
            }
            // The earned shimmer is stopped on both the success path and the catch.
            shimmerLayoutEarn.stopShimmer();
            shimmerLayoutEarn.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            llNoDataAvailble.setVisibility(View.VISIBLE);
            shimmerLayoutEarn.stopShimmer();
            shimmerLayoutEarn.setVisibility(View.GONE);
        }
    }

    void setHowEarnView(JSONArray jsonArray) {
        try {
            // Each element is read as a string. An exception part way leaves the entries read so
            // far.
            howEarnArray = new ArrayList<>();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    howEarnArray.add(jsonArray.getString(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // For example, with 3 items the steps scroll to 0, 1, 2. The next step finds
            // currentItem at 3, resets it and scrolls to 0, and the step after that scrolls to 0
            // again before moving on to 1.
            int itemCount = rcvPendingReward.getAdapter().getItemCount();
            if (currentItem < itemCount) {
                rcvPendingReward.smoothScrollToPosition(currentItem++);
            } else {
                currentItem = 0;
                rcvPendingReward.smoothScrollToPosition(currentItem);
            }

            // The runnable reposts itself every interval until removeCallbacks runs, from a touch
            // on the list or from onDestroy.
            handler.postDelayed(this, scrollInterval);
        }
    };

    /**
     * The launcher is registered in a field initializer, which runs while the fragment is
     * constructed, before it is created; registerForActivityResult must be called before that
     * point.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Functions.openPostQuestionSuccessDialog(homeActivity);
            }
        }
    });

    /**
     * An inner class, built in setCommunityRewardView from the community list. Each row shows an
     * icon and a Hindi message built from the type and the user count.
     */
    public class RewardCommunityAdapter extends RecyclerView.Adapter<RewardCommunityAdapter.ViewHolder> {
        List<RewardData> listdata;
        /**
         * The message is held in a field shared across binds. A row with an unrecognised type
         * shows the text from the previously bound row, or "" if none has been bound yet.
         */
        String type = "";

        public RewardCommunityAdapter(List<RewardData> listdata) {
            this.listdata = listdata;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_reward_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The count is taken from the reward-id slot, where setCommunityRewardView stores
            // user_count.
            if (listdata.get(position).getType().equalsIgnoreCase("jackpot")) {
                holder.ivRewardIcon.setImageResource(R.mipmap.spin_icon_big);
                type = " " + listdata.get(position).getRewardId() + " किसानो ने जीता  जैकपॉट";
            } else if (listdata.get(position).getType().equalsIgnoreCase("recharge_coupon")) {
                holder.ivRewardIcon.setImageResource(R.mipmap.recharge_big);
                type = " " + listdata.get(position).getRewardId() + " किसानो ने जीता  ₹50 का रिचार्ज कूपन";
            } else if (listdata.get(position).getType().equalsIgnoreCase("expert_call")) {
                holder.ivRewardIcon.setImageResource(R.mipmap.e_call_big);
                type = " " + listdata.get(position).getRewardId() + " किसानो ने जीता  एक्सपर्ट कॉल";
            } else if (listdata.get(position).getType().equalsIgnoreCase("combo")) {
                holder.ivRewardIcon.setImageResource(R.mipmap.combo_big);
                type = " " + listdata.get(position).getRewardId() + " किसानो ने जीता  एक्सपर्ट कॉल + ₹50 का रिचार्ज कूपन";
            } else if (listdata.get(position).getType().equalsIgnoreCase("download_pesticide")) {
                holder.ivRewardIcon.setImageResource(R.mipmap.dava_ferti);
                type = " " + listdata.get(position).getRewardId() + " किसानो ने जीता  उर्वरक-दवाई";
            }
            holder.tvTitle.setText(type);
        }


        @Override
        public int getItemCount() {
            return listdata.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvTitle;
            public ImageView ivRewardIcon;

            public ViewHolder(View itemView) {
                super(itemView);
                this.tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                this.ivRewardIcon = (ImageView) itemView.findViewById(R.id.ivRewardIcon);
            }
        }
    }

    /**
     * A static nested adapter that puts each string of its list into one row's tvTitle.
     */
    public static class HowEarnAdapter extends RecyclerView.Adapter<HowEarnAdapter.ViewHolder> {
        List<String> listdata;

        public HowEarnAdapter(List<String> listdata) {
            this.listdata = listdata;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.how_earned_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.tvTitle.setText(listdata.get(position));
        }


        @Override
        public int getItemCount() {
            return listdata.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                this.tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            }
        }
    }

}
