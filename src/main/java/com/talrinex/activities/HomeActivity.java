/*
 * Hosts the app's main screen: a bottom navigation bar whose four tabs and centre button each swap
 * a fragment into frame_container_details, plus an assistant bottom sheet, crop, location,
 * phone-number and expert-feedback dialogs. onCreate fills the static sharedPreferences and
 * homeActivity, then runs init, setListener and setInitView in that order. Connectivity callbacks
 * drive a sync path: rows queued in Room tables are sent through Retrofit calls or handed to
 * upload services, and the local broadcast receivers registered in onStart clear a table once its
 * service reports a matching count. Static fields hold the location dialogs' spinners and working
 * values, so the static location methods depend on onCreate having run.
 */
package com.talrinex.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.makeramen.roundedimageview.RoundedImageView;
import com.novoda.merlin.Merlin;
import com.talrinex.R;
import com.talrinex.bottombar.SpaceItem;
import com.talrinex.bottombar.SpaceNavigationView;
import com.talrinex.controller.Constants;
import com.talrinex.controller.ChangeNumberDialog;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.NumberChangeCallback;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.AssistantDataModel;
import com.talrinex.data.CropsData;
import com.talrinex.data.Faq;
import com.talrinex.data.MasterCropData;
import com.talrinex.data.StateCityDataModel;
import com.talrinex.database.AppDatabase;
import com.talrinex.dotsLoading.linear.LoadingScaly;
import com.talrinex.network.DroidListener;
import com.talrinex.network.DroidNet;
import com.talrinex.speech.Speech;
import com.talrinex.views.Log;
import com.talrinex.views.ProgressBarDialog;
import java.util.ArrayList;
import java.util.List;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import com.talrinex.bottombar.SpaceOnClickListener;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.PFTaskData;
import com.talrinex.data.PostFeedbackData;
import com.talrinex.data.ProfileResultData;
import com.talrinex.fragments.CommunityFragment;
import com.talrinex.fragments.PhasalDetailFragment;
import com.talrinex.fragments.PhasalFragment;
import com.talrinex.fragments.RewardFragment;
import com.talrinex.fragments.ShareFragment;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.InternetConnection;
import java.util.Random;
import java.util.concurrent.Executors;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.Window;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.talrinex.data.DailyRewardData;
import java.util.Objects;
import android.app.AlertDialog;
import android.content.DialogInterface;
import com.novoda.merlin.Connectable;
import com.talrinex.controller.ImageCompresser;
import com.talrinex.data.AddCropStatusData;
import com.talrinex.data.FeedbackData;
import com.talrinex.data.JankariFeedBackData;
import com.talrinex.data.KhetOfflineData;
import com.talrinex.data.LuckyDrawData;
import com.talrinex.data.OfflineCommentData;
import com.talrinex.data.OfflineData;
import com.talrinex.data.OfflineGrowthData;
import com.talrinex.data.OfflineLikeData;
import com.talrinex.data.OfflineQuizData;
import com.talrinex.data.OfflineWeeklyCropInfoData;
import com.talrinex.data.ProfileOfflineData;
import com.talrinex.services.FeedBackService;
import com.talrinex.services.FileUploadINGrowthService;
import com.talrinex.services.FileUploadLuckyDrawService;
import com.talrinex.services.FileUploadService;
import com.talrinex.services.JankariFeedbackService;
import com.talrinex.services.OfflineCommentService;
import com.talrinex.services.OfflineLikeService;
import com.talrinex.services.OfflineQuizService;
import com.talrinex.services.WeeklyCropInfoService;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.talrinex.controller.GeocoderHandler;
import com.talrinex.controller.RewardPoints;
import com.talrinex.fragments.KeywordDetailDialog;
import com.talrinex.simpleTooltip.SimpleTooltip;
import com.talrinex.simpleTooltip.SimpleTooltipUtils;
import com.talrinex.speech.TextToSpeechCallback;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import android.net.Uri;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talrinex.data.Prompt;
import java.util.Calendar;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.DatePicker;
import java.util.concurrent.TimeUnit;
import android.widget.FrameLayout;
import androidx.core.text.HtmlCompat;
import com.talrinex.adapter.SpinnerArrayAdapter;
import android.location.Address;
import android.location.Geocoder;
import android.os.Message;
import android.widget.AdapterView;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.talrinex.adapter.SpinnerHintArrayAdapter;
import java.util.Arrays;
import com.talrinex.controller.GlideApp;

/**
 * Implements InitInterface through init and setListener, and DroidListener through
 * onInternetConnectivityChanged. The inner adapters read and write the activity's view fields
 * directly, so the assistant sheet, the add-crop sheet and their adapters share state through this
 * instance.
 */
@SuppressLint("NonConstantResourceId")
public class HomeActivity extends AppCompatActivity implements InitInterface, DroidListener {

    /**
     * Static so that adapters, dialogs and static helpers can switch tabs. Items are added in
     * onCreate in the order 0 to 3, and the click handler treats -1 as the centre position, so
     * index 1 is the community tab and index 2 is the reward tab wherever a badge or
     * changeCurrentItem uses a number.
     */
    public static SpaceNavigationView mCircleNavigationView;
    /**
     * Set in onCreate before anything else reads it. Static methods such as
     * showLocationConfirmDialog, updateSettings, setKeywordDetail and onSearchCalled use it as
     * their Context and host, so calling them before onCreate has run would dereference null.
     */
    public static HomeActivity homeActivity;
    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity reaches STARTED. Both "post question" entries of the assistant sheet launch
     * PostQuestionActivity through it.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // Only an OK result opens the success dialog; a cancelled or failed
                            // post question returns silently.
                            if (result.getResultCode() == RESULT_OK) {
                                Functions.openPostQuestionSuccessDialog(homeActivity);

                            }
                        }
                    });
    public DroidNet mDroidNet;
    /**
     * Built in onCreate with connectable callbacks, bound in onStart and unbound in onPause.
     * onStart and onInternetConnectivityChanged rebuild it only when it is null, so the same
     * instance normally lives for the whole activity.
     */
    Merlin merlin;
    /**
     * Set once a Connectable has been registered on merlin, so later connectivity changes do not
     * add another callback that would enqueue the same uploads again on every connect.
     */
    boolean isConnectableRegistered = false;
    LoadingScaly aiLoading;
    /**
     * Stays null until showInAppFeatureDialog first runs. checkForUpdate only offers the location
     * dialog when this sheet exists and is not showing, so before the assistant has been opened
     * once that prompt is not shown from there.
     */
    BottomSheetDialog mBottomSheetAiDialog;
    /**
     * The first back press with an empty back stack sets this and shows the advisory screen; every
     * later one shows the exit dialog. Nothing in this class sets it back to false.
     */
    boolean isExit = false;
    AppUpdateManager appUpdateManager;
    AssistantDataModel assistantDataModel;
    FragmentManager fragmentManager;
    List<MasterCropData> masterCropList;
    /**
     * Kept from onCreate so the navigation view can be initialised from the saved state that
     * onSaveInstanceState wrote into it.
     */
    Bundle savedInstanceStates;
    FaqAdapter faqAdapter;
    List<Faq> faqAiList;
    LinearLayout llHelpLineCall,llSeasonValidation,llAiCommunityView,llAiLoading,
            llMoreEarn,llNoCropView,llCommunityView,llUserAudioChat,llUploadPhoto,llAddCropView,llCropMainView,llSelectedCrop,
            llCropView,llRewardClick,llFaqView,llRewardView, llLocationView, llNoLocation, llUpdateLocation, llExpertHelpView,llBestPracticeView,llWeatherView, llUploadPhotoView;
    ImageView ivAiCrop,ivCropAi,ivAiWeather,ivFaqImage,ivAiNoCrop,ivAiBestPractise,ivAiCommunity,ivAiReward,
            ivAiUploadPhoto,ivAiUploadPhotos,ivAiFaq,ivAiAudioNarrow,ivAiFaqTitle ;
    TextView tvTitleText, tvAiCrop, tvAiWeather,tvRightMessage,
            tvSeasonValidation,tvExpTime1,tvExpTime,tvFaqRightMessage,tvAiNoCrop,tvAiBestPractise,tvAiCommunity,tvAiFaqTitle,tvAiReward,tvAiUploadPhoto,tvCropTextAi,tvAiUploadPhotoText;
    RoundedImageView ivFaqVideoIcon,ivFaqYtVideoIcon;
    /**
     * Static and rebound each time cityStateDialog or showLocationConfirmDialog inflates a dialog,
     * so the Places result handled in onActivityResult writes into whichever of those dialogs was
     * opened last.
     */
    public static AppCompatTextView txtAskExpert,txtAddress;
    /**
     * This is static and is reassigned in onCreate from the private "TalriNex" preferences file.
     * Its value stays set in the process after the activity is gone.
     */
    public static SharedPreferences sharedPreferences;
    LinearLayout  llBestPractice;
    RelativeLayout rlFaqVideoView,rlFaqYtVideoView, rlFaqTextView;
    TextView tvSeasonValidationtxt,tvFaqTextView ;
    ChangeNumberDialog changeNumberDialog;
    RecyclerView rcvCrop;
    /**
     * Hold the date picked in the add-crop sheet, with the month zero-based as DatePicker reports
     * it, until the submit click builds a Calendar from them.
     */
    int cropday, cropmonth, cropyear;
    MaterialCardView cardHealthStatus;
    /**
     * The two location dialogs bind these static spinners and layouts so the static
     * setStateListData and setCityListData can fill them without a dialog reference.
     */
    static Spinner spinState;
    static RelativeLayout rlStateSpinner, rlCitySpinner;
    RelativeLayout llDateView, llExpertView;
    /**
     * Created in onCreate and used by the static updateSettings; startNewSession creates its own
     * local dialog instead.
     */
    static ProgressBarDialog progressBarDialog;
    NumberChangeCallback numberChangeCallback;
    /**
     * Read from the launching intent's extras. fromLaunch "A" triggers TalriNex.callAPIs in
     * onCreate and "N" makes onResume refresh the advisory screen.
     */
    String fromLaunch, pageType;
    NestedScrollView nestedScrollAi;
    AppDatabase appDatabase;
    /**
     * Time of the last accepted tap. Functions.doubleTapCheck receives it and a click is ignored
     * when that check returns true; otherwise this is moved to the current elapsed time.
     */
    long mLastLongClick = 0;
    List<CropsData> cropsDataList = new ArrayList<>();
    RecyclerView rcvAddCrop, rcvPrompt, rcvFaq;
    /**
     * One-element arrays so lambdas and the adapters can write the chosen crop. AddCropAdapter
     * fills index 0 when a row becomes selected; showAddCropDialog and each assistant prompt click
     * replace the arrays with fresh ones holding "".
     */
    String[] cropId = new String[1];
    String[] cropName = new String[1];
    /**
     * Static working values for the location flow. state, city, country, area and pincode come
     * from the Places result and the geocoder; newState and newCity come from the spinners or the
     * profile. updateSettings sends all of them.
     */
    static String state = "", newState = "", city = "", newCity = "", area = "", pincode = "", country = "India";
    static double latitude, longitude;
    static Spinner spinCity;
    /**
     * Parsed from preferences in onCreate and used by every Hindi/English state and city lookup
     * below; an empty list makes those lookups return their input unchanged.
     */
    static ArrayList<StateCityDataModel> stateCityDataModels = new ArrayList<>();
    /**
     * Used by setInAppUpdate to start the Play update flow; the result code is only logged.
     */
    ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                    result -> android.util.Log.v("mAppUpdateManager", "result: " + result.getResultCode()));

    /**
     * Receives the "UPDATE_COMMUNITY" broadcast and moves the screen to the community tab; the
     * "MSG" extra "Y" also brings up a toast. Registered in onCreate and unregistered in
     * onDestroy.
     */
    BroadcastReceiver UPDATE_COMMUNITY = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            try {
                String msg = intent.getStringExtra("MSG");
                updateCommunity(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Lets the navigation view write its own state into the bundle, which onCreate hands back
     * through initWithSaveInstanceState on recreation.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mCircleNavigationView.onSaveInstanceState(outState);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the locale from LocaleManager so every string and layout
        // this activity loads uses the chosen app language.
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // On API 28 and up the window may draw into the display cutout area along the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Registered before super.onCreate and not exported, so only broadcasts from this app
        // reach it; the matching unregisterReceiver sits in onDestroy.
        ContextCompat.registerReceiver(this, UPDATE_COMMUNITY, new IntentFilter("UPDATE_COMMUNITY"), ContextCompat.RECEIVER_NOT_EXPORTED);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_feed);

        // Must come before the ProgressBarDialog and the state/city parse below, which take
        // homeActivity as their Context.
        homeActivity = this;
        DroidNet.init(this);
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);
        savedInstanceStates = savedInstanceState;
        appDatabase = AppDatabase.getDatabase(this);
        // Assigned before the crop lists, state/city list and everything in init read it; moving
        // any of those reads above this line would read a null or stale preferences object.
        sharedPreferences = this.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        progressBarDialog = new ProgressBarDialog(homeActivity);
        // withConnectableCallbacks is what allows setOfflineDataUploadToServerService to register
        // its Connectable later.
        merlin = new Merlin.Builder()
                .withConnectableCallbacks()
                .build(this);
        // cropsDataList, masterCropList and profileCropList are snapshots taken here; tab clicks,
        // setSelectedCropList and showAddCropDialog reload them from preferences when they need
        // current values.
        cropsDataList = Functions.getProfileCropList(sharedPreferences);
        Speech.getInstance().setLocale(Functions.getLocaleLanguage());
        Functions.setUserScreenTrackEvent(appDatabase, "Home", "0");
        Functions.setFirebaseLogEventTrack(this, "APP_SCREEN_TRACK", "Home", TalriNex.getUserId_2(), "");
        stateCityDataModels = Functions.parseStateCityListData(homeActivity, sharedPreferences);
        masterCropList = Functions.getMasterCropList(sharedPreferences);
        profileCropList = Functions.getSelectedCropIdList(sharedPreferences);

        // Extras are optional; when a key is missing the matching field stays null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("fromLaunch")) {
                fromLaunch = extras.getString("fromLaunch");
            }
            if (extras.containsKey("pageType")) {
                pageType = extras.getString("pageType");

            }
        }

        fragmentManager = getSupportFragmentManager();

        mCircleNavigationView = findViewById(R.id.navigation);
        mCircleNavigationView.setCentreButtonSelectable(true);
        mCircleNavigationView.initWithSaveInstanceState(savedInstanceStates);
        // The order of these four addSpaceItem calls fixes the indices 0 to 3 that onItemClick,
        // setInitView and the badge calls rely on.
        mCircleNavigationView.addSpaceItem(new SpaceItem(getString(R.string.phasal), R.mipmap.tab_phasal));
        mCircleNavigationView.addSpaceItem(new SpaceItem(getString(R.string.salah), R.mipmap.tab_comm));
        mCircleNavigationView.addSpaceItem(new SpaceItem(getString(R.string.str_reward), R.mipmap.tab_reward));
        mCircleNavigationView.addSpaceItem(new SpaceItem(getResources().getString(R.string.str_share), R.mipmap.tab_share));

        if ("A".equalsIgnoreCase(fromLaunch)) {
            TalriNex.callAPIs(this, false);
        }

        // setListener uses llExpertView, which init looks up, so init must run first; setInitView
        // then selects the first tab and fragment.
        init();
        setListener();
        setInitView();
    }

    /**
     * Crop ids the user has selected, reloaded when the assistant sheet opens. setSelectedCropList
     * keeps master crops that are in it and showAddCropDialog keeps those that are not.
     */
    List<String> profileCropList;

    /**
     * Each receiver below follows one pattern: the broadcast carries a count under its own key and
     * a list under the same extra name that setOfflineDataUploadToServerService put on the upload
     * intent. When they are equal the whole Room table is cleared. A missing count counts as 0, so
     * a broadcast with neither extra clears the table. For example a count of 3 with a list of 3
     * rows clears it, while a count of 2 with 3 rows keeps every row for the next connect.
     */
    BroadcastReceiver mLikeListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int count;
                if (intent.hasExtra("que_like_count")) {
                    count = intent.getIntExtra("que_like_count", 0);
                } else {
                    count = 0;
                }
                List<?> offlineDataList = new ArrayList<>();
                if (intent.hasExtra("offlineLikeData")) {
                    offlineDataList = (List<?>) intent.getSerializableExtra("offlineLikeData");
                }
                if (count == offlineDataList.size()) {
                    appDatabase.offlineLikeDao().nukeTable();
                }
            }
        }
    };

    /**
     * Clears the offline comment table when "que_comment_count" equals the size of the
     * "offlineCommentData" list.
     */
    BroadcastReceiver mCommentListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int count;
                if (intent.hasExtra("que_comment_count")) {
                    count = intent.getIntExtra("que_comment_count", 0);
                } else {
                    count = 0;
                }
                List<?> offlineDataList = new ArrayList<>();
                if (intent.hasExtra("offlineCommentData")) {
                    offlineDataList = (List<?>) intent.getSerializableExtra("offlineCommentData");
                }
                if (count == offlineDataList.size()) {
                    appDatabase.offlineCommentDao().nukeTable();
                }
            }
        }
    };

    /**
     * Clears the weekly crop info table when "que_weekly_count" equals the size of the
     * "weeklyCropInfoData" list.
     */
    BroadcastReceiver mWeeklyCropInfoListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int count;
                if (intent.hasExtra("que_weekly_count")) {
                    count = intent.getIntExtra("que_weekly_count", 0);
                } else {
                    count = 0;
                }
                List<?> offlineDataList = new ArrayList<>();
                if (intent.hasExtra("weeklyCropInfoData")) {
                    offlineDataList = (List<?>) intent.getSerializableExtra("weeklyCropInfoData");
                }
                if (count == offlineDataList.size()) {
                    appDatabase.offlineWeeklyCropInfoDao().nukeTable();
                }
            }
        }
    };

    /**
     * Clears the offline quiz table when "que_quiz_count" equals the size of the "offlineQuizData"
     * list.
     */
    BroadcastReceiver mQuizListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int count;
                if (intent.hasExtra("que_quiz_count")) {
                    count = intent.getIntExtra("que_quiz_count", 0);
                } else {
                    count = 0;
                }
                List<?> offlineDataList = new ArrayList<>();
                if (intent.hasExtra("offlineQuizData")) {
                    offlineDataList = (List<?>) intent.getSerializableExtra("offlineQuizData");
                }
                if (count == offlineDataList.size()) {
                    appDatabase.offlineQuizDao().nukeTable();
                }
            }
        }
    };

    /**
     * Clears the jankari feedback table when "que_jankari_count" equals the size of the
     * "jankariFeedBackData" list.
     */
    BroadcastReceiver mJannkariListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int count;
                if (intent.hasExtra("que_jankari_count")) {
                    count = intent.getIntExtra("que_jankari_count", 0);
                } else {
                    count = 0;
                }
                List<?> jankariFeedBackDataList = new ArrayList<>();
                if (intent.hasExtra("jankariFeedBackData")) {
                    jankariFeedBackDataList = (List<?>) intent.getSerializableExtra("jankariFeedBackData");
                }
                if (count == jankariFeedBackDataList.size()) {
                    appDatabase.jankariFeedbackDao().nukeTable();
                }
            }
        }
    };

    /**
     * Clears the offline question table when "que_offline_count" equals the size of the
     * "offlineData" list.
     */
    BroadcastReceiver myLocalBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int count;
                if (intent.hasExtra("que_offline_count")) {
                    count = intent.getIntExtra("que_offline_count", 0);
                } else {
                    count = 0;
                }
                List<?> phasalOfflineDataList = new ArrayList<>();
                if (intent.hasExtra("offlineData")) {
                    phasalOfflineDataList = (List<?>) intent.getSerializableExtra("offlineData");
                }
                if (count == phasalOfflineDataList.size()) {
                    appDatabase.offlineDao().nukeTable();
                }
            }
        }
    };

    /**
     * Clears the offline growth table when "que_pragati_count" equals the size of the
     * "OfflineGrowthData" list.
     */
    BroadcastReceiver myPragatiListenr = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int count;
                if (intent.hasExtra("que_pragati_count")) {
                    count = intent.getIntExtra("que_pragati_count", 0);
                } else {
                    count = 0;
                }
                List<?> phasalOfflineDataList = new ArrayList<>();
                if (intent.hasExtra("OfflineGrowthData")) {
                    phasalOfflineDataList = (List<?>) intent.getSerializableExtra("OfflineGrowthData");
                }
                if (count == phasalOfflineDataList.size()) {
                    appDatabase.offlineGrowthDao().nukeTable();
                }
            }
        }
    };

    /**
     * Clears the feedback table when "que_feedback_count" equals the size of the "feedBackData"
     * list.
     */
    BroadcastReceiver mFeedbackListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int count;
                if (intent.hasExtra("que_feedback_count")) {
                    count = intent.getIntExtra("que_feedback_count", 0);
                } else {
                    count = 0;
                }
                List<?> phasalFeedBackDataList = new ArrayList<>();
                if (intent.hasExtra("feedBackData")) {
                    phasalFeedBackDataList = (List<?>) intent.getSerializableExtra("feedBackData");
                }
                if (count == phasalFeedBackDataList.size()) {
                    appDatabase.feedbackDao().nukeTable();
                }
            }
        }
    };

    /**
     * Clears the lucky draw table when the broadcast's count equals the size of the
     * "luckyDrawData" list.
     */
    BroadcastReceiver mLuckyDrawLister = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int count;
                if (intent.hasExtra("que_pragati_count")) {
                    count = intent.getIntExtra("que_pragati_count", 0);
                } else {
                    count = 0;
                }
                List<?> luckyDrawOfflineDataList = new ArrayList<>();
                if (intent.hasExtra("luckyDrawData")) {
                    luckyDrawOfflineDataList = (List<?>) intent.getSerializableExtra("luckyDrawData");
                }
                if (count == luckyDrawOfflineDataList.size()) {
                    appDatabase.luckyDrawOfflineDao().nukeTable();
                }
            }
        }
    };

    /**
     * Registered by setInAppUpdate. A DOWNLOADED state installs the update at once, and INSTALLED
     * removes this listener so it stops receiving states; other states are ignored.
     */
    InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // Once the update is downloaded, install it
                if (appUpdateManager != null)
                    appUpdateManager.completeUpdate();
                Log.e("mAppUpdateManager", "InstallStateUpdatedListener: state: Done" + state.installStatus());
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateUpdatedListener);
                }
            }
        }
    };


    /**
     * Runs once from onCreate after the content view is set. It seeds the task table, prepares the
     * floating expert button, checks the phone-number and daily-login rules, and when online
     * starts the update check, API refresh, FCM token fetch and community download; badges are set
     * after a short delay. Any exception is caught and printed, so a failure part way skips the
     * remaining steps.
     */
    @Override
    public void init() {
        try {
            // Seed the task table with the current crop's row when it is empty
            Executors.newSingleThreadExecutor().execute(() -> {
                List<PFTaskData> taskData = appDatabase.pfTaskDao().getAllData();
                if (taskData == null || taskData.isEmpty()) {
                    PFTaskData data = new PFTaskData();
                    data.setActivity_week(TalriNex.getActivityWeek());
                    data.setCrop_id(TalriNex.getSelectedCrop());
                    data.setP_crop_id(TalriNex.getSelectedPCrop());
                    data.setCrop_week(TalriNex.getCurrentCropWeek());
                    // A seeded week starts with the advisory, quiz and photo flags all "0".
                    data.setAdvisory_understand("0");
                    data.setDaily_quiz("0");
                    data.setPhoto_upload("0");
                    data.setUser_id(TalriNex.getUserId_2());
                    List<PFTaskData> dataList = new ArrayList<>();
                    dataList.add(data);
                    appDatabase.pfTaskDao().insertAll(dataList);
                }
            });

            llExpertView = findViewById(R.id.llExpertView);
            llExpertView.setVisibility(View.GONE);
            txtAskExpert = findViewById(R.id.txtAskExpert);
            // Marathi gets a smaller text size and padding for the floating button; every other
            // language uses the larger setting.
            if (TalriNex.getDefaultLanguage().equalsIgnoreCase("mr")) {
                txtAskExpert.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                txtAskExpert.setPadding(24, 14, 14, 9);
            } else {
                txtAskExpert.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34.0f);
                txtAskExpert.setPadding(34, 14, 34, 9);
            }

            // Only when the action flag is "Y" and no mobile number is stored does the number
            // dialog open.
            if (sharedPreferences.getString("SharedPreference_IsAction", "N").equalsIgnoreCase("Y")) {
                if (TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_MOBILE_NO", ""))) {
                    changeNumberDialog();
                }
            }

            setDailyLoginAlertFunction();


            // Everything in this block needs the network; offline, the same work is picked up
            // through onInternetConnectivityChanged when the connection returns.
            if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                checkForUpdate();

                TalriNex.callAPIs(this, false);
                // The in-app update flow starts only when both the update flag and the version
                // flag in preferences are "1".
                if (sharedPreferences.getString("SharedPreference_App_Update", "0").equalsIgnoreCase("1") && sharedPreferences.getString("SharedPreference_App_Version", "0").equalsIgnoreCase("1")) {
                    setInAppUpdate();
                }

                // With no stored FCM token the fetch is retried after 4444 ms, and connectivity is
                // checked again at that moment because it may have dropped.
                if (TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""))) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (InternetConnection.checkConnectionForFasl(HomeActivity.this)) {
                                getFirebaseToken();
                            }
                        }
                    }, 4444);

                }

            }

            // Badges are set 555 ms later, after setInitView has selected a tab.
            if (mCircleNavigationView != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The reward badge needs the visibility flag to be anything but "0" and
                        // more than 200 points: 201 shows a red "1" on index 2, 200 shows nothing.
                        if (!sharedPreferences.getString("SharedPreference_Reward_Visible", "0").equalsIgnoreCase("0")) {
                            int rp = Integer.parseInt(Functions.updateRewardPoints(sharedPreferences, "0"));
                            if (rp > 200) {
                                mCircleNavigationView.showBadgeAtIndex(2, Integer.parseInt("1"), Color.RED);
                                mCircleNavigationView.shouldShowFullBadgeText(true);
                            }
                        }

                        // A positive stored counter is shown as the badge number on index 1, the
                        // community tab.
                        int count = Integer.parseInt(sharedPreferences.getString("SharedPreference_Salah_Counter", "0"));
                        if (!TextUtils.isEmpty(String.valueOf(count))) {
                            if (count > 0) {
                                mCircleNavigationView.showBadgeAtIndex(1, count, Color.RED);
                                mCircleNavigationView.shouldShowFullBadgeText(true);
                            }
                        }

                        // checkForUpdate stores the pending expert response array under this key;
                        // while any value is stored, index 1 gets a badge of 1.
                        String postID = sharedPreferences.getString("SharedPreference_pending_expert_response", null);
                        if (postID != null && !TextUtils.isEmpty(postID)) {
                            mCircleNavigationView.showBadgeAtIndex(1, 1, Color.RED);
                            mCircleNavigationView.shouldShowFullBadgeText(true);
                        }

                    }
                }, 555);
            }

            // The community fetch needs a user id; without one it is skipped.
            if (!TextUtils.isEmpty(TalriNex.getUserId_2())) {
                getCommunityList();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for pending expert answers. A non-empty "pending_expert_response" list is
     * stored for the community badge, the first answer is shown in a dialog, and a feedback row is
     * created for its post if none exists. Otherwise the first "pending_expert_feedback" item may
     * bring up the feedback dialog, and when nothing is pending the location dialog can be
     * offered. Failures are ignored.
     */
    void checkForUpdate() {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().checkForUpdate(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(), TalriNex.getSelectedCrop());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String res = response.body().string();
                        if (!TextUtils.isEmpty(res)) {
                            JSONObject obj = new JSONObject(res);
                            if (obj.length() > 0) {
                                String statusCode = obj.optString("status_code");
                                // Only status_code "0" is acted on; any other code leaves
                                // preferences and the database untouched.
                                if (statusCode.equalsIgnoreCase("0")) {
                                    JSONObject objData = obj.optJSONObject("data");
                                    if (objData != null && objData.length() > 0) {
                                        JSONArray arrayResponse = objData.optJSONArray("pending_expert_response");
                                        if (arrayResponse != null && arrayResponse.length() > 0) {
                                            // The whole array is stored as text; init only checks
                                            // that the value is non-empty, so any pending answer
                                            // lights the community badge.
                                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_pending_expert_response", arrayResponse + "");
                                            JSONObject object = arrayResponse.optJSONObject(0);
                                            openExpertResponseDialog(object.getString("post_id"), object.getString("crop_id"), object.getString("description"), object.getString("picture_key"), object.getString("keyword"));
                                            PostFeedbackData data = appDatabase.postFeedbackDao().getPostFeedbackByPostId(object.getString("post_id"));
                                            if (data == null) {
                                                List<PostFeedbackData> postFeedbackDataList = new ArrayList<>();
                                                // The row id comes from Random.nextInt, and the
                                                // stored activity day lets later checks tell whether
                                                // a popup was already shown today.
                                                PostFeedbackData postFeedbackData = new PostFeedbackData(new Random().nextInt(), object.getString("post_id"), TalriNex.getUserId_2(), object.getString("crop_id"), "", "0", "0", "0", "0", TalriNex.getActivityDayFunction(), "0");
                                                postFeedbackDataList.add(postFeedbackData);
                                                appDatabase.postFeedbackDao().insertAll(postFeedbackDataList);
                                            }
                                        } else {
                                            JSONArray arrayFeedback = objData.optJSONArray("pending_expert_feedback");
                                            if (arrayFeedback != null && arrayFeedback.length() > 0) {
                                                JSONObject object = arrayFeedback.optJSONObject(0);
                                                PostFeedbackData data = appDatabase.postFeedbackDao().getPostFeedbackByPostId(object.getString("post_id"));
                                                // A post with no local row gets one inserted and its
                                                // feedback dialog shown straight away.
                                                if (data == null) {
                                                    List<PostFeedbackData> postFeedbackDataList = new ArrayList<>();
                                                    PostFeedbackData postFeedbackData = new PostFeedbackData(new Random().nextInt(), object.getString("post_id"), TalriNex.getUserId_2(), object.getString("crop_id"), "", "0", "0", "0", "0", TalriNex.getActivityDayFunction(), "0");
                                                    postFeedbackDataList.add(postFeedbackData);
                                                    appDatabase.postFeedbackDao().insertAll(postFeedbackDataList);
                                                    showExpertResponseFeedBackDialog(object.getString("post_id"), object.getString("crop_id"), object.getString("description"), object.getString("picture_key"), object.getString("keyword"));
                                                } else {
                                                    // A known post is reconsidered only on a new
                                                    // activity day, and shows again only while the
                                                    // answer was viewed, no feedback was given and the
                                                    // popup count is below 2. Starting from count "0":
                                                    // the next day shows it and stores 1, the day after
                                                    // shows it and stores 2, and after that it never
                                                    // shows again.
                                                    if (!data.getActivity_day().equalsIgnoreCase(TalriNex.getActivityDayFunction())) {
                                                        int popupCount = Integer.parseInt(data.getFeedback_popup_shown_count());
                                                        if (data.getIs_exeprt_response_viewed().equalsIgnoreCase("1") && data.getIs_feedback_given().equalsIgnoreCase("0") && popupCount < 2) {
                                                            appDatabase.postFeedbackDao().updateActivityDayStatus(TalriNex.getActivityDayFunction(), object.getString("post_id"));
                                                            appDatabase.postFeedbackDao().updateFeedbackCount(String.valueOf(popupCount + 1), object.getString("post_id"));
                                                            showExpertResponseFeedBackDialog(object.getString("post_id"), object.getString("crop_id"), object.getString("description"), object.getString("picture_key"), object.getString("keyword"));
                                                        }
                                                    } else {
                                                        // On the same activity day the location dialog is
                                                        // offered instead, when no state is stored and the
                                                        // assistant sheet exists but is hidden.
                                                        if (mBottomSheetAiDialog != null && !mBottomSheetAiDialog.isShowing()) {
                                                            if (TextUtils.isEmpty(TalriNex.getSelectedState())) {
                                                                showLocationConfirmDialog();
                                                            }
                                                        }
                                                    }
                                                }

                                            } else {
                                                // No pending feedback at all takes the same location
                                                // check.
                                                if (mBottomSheetAiDialog != null && !mBottomSheetAiDialog.isShowing()) {
                                                    if (TextUtils.isEmpty(TalriNex.getSelectedState())) {
                                                        showLocationConfirmDialog();
                                                    }
                                                }
                                            }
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
            }
        });
    }

    /**
     * Wires the floating expert button and the navigation bar. Each tab switch stores its index,
     * stops any audio, toggles the expert button and replaces the fragment in
     * frame_container_details under a tag equal to the index.
     */
    @Override
    public void setListener() {
        llExpertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap too soon after the previous accepted one is dropped, so rapid taps cannot
                // stack several assistant sheets.
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                showInAppFeatureDialog();
            }
        });

        // Centre-button taps arrive through onItemClick with index -1, so this callback is left
        // empty.
        mCircleNavigationView.setSpaceOnClickListener(new SpaceOnClickListener() {
            @Override
            public void onCentreButtonClick() {
            }

            @Override
            public void onItemClick(int itemIndex, String itemTitle) {
                android.util.Log.v("onItemClick", "onItemClick --- " + itemIndex + " : " + itemTitle);
                // The stored index is what setInitView reads to restore the same tab on the next
                // launch without a pageType extra.
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_tab_pos", "" + itemIndex);
                // Audio views are reset and speech stopped so narration from the previous tab does
                // not keep playing.
                Functions.setAudioView(HomeActivity.this, true, "");
                Functions.StopTTSpeaker();
                if (itemIndex == 0) {
                    llExpertView.setVisibility(View.GONE);

                    // With no crops in the profile, tab 0 opens CropSelectionActivity instead of
                    // the detail fragment.
                    cropsDataList = Functions.getProfileCropList(sharedPreferences);
                    if (cropsDataList.size() == 0) {
                        Intent intent = new Intent(homeActivity, CropSelectionActivity.class);
                        intent.putExtra("tab", "0");
                        startActivity(intent);
                    } else {
                        fragmentManager.beginTransaction().replace(R.id.frame_container_details, PhasalDetailFragment.getInstance(), "0").commit();
                    }

                    // When the profile reports pending views, the reward badge on index 2 is
                    // removed one second later.
                    ProfileResultData data = Functions.getData();
                    if (data != null) {
                        if (data.getView_pending_count() > 0) {

                            mCircleNavigationView.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    mCircleNavigationView.hideBadgeAtIndex(2);
                                }
                            }, 1000);

                        }
                    }

                } else if (itemIndex == -1) {

                    // The expert button appears only on the centre screen, 400 ms after the
                    // switch; every other tab hides it at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llExpertView.setVisibility(View.VISIBLE);
                        }
                    }, 400);

                    fragmentManager.beginTransaction().replace(R.id.frame_container_details, PhasalFragment.getInstance(), "-1").commit();
                } else if (itemIndex == 1) {
                    llExpertView.setVisibility(View.GONE);
                    fragmentManager.beginTransaction().replace(R.id.frame_container_details, CommunityFragment.getInstance(), "1").commit();
                } else if (itemIndex == 2) {
                    llExpertView.setVisibility(View.GONE);
                    fragmentManager.beginTransaction().replace(R.id.frame_container_details, RewardFragment.getInstance(), "2").commit();
                } else if (itemIndex == 3) {
                    llExpertView.setVisibility(View.GONE);
                    fragmentManager.beginTransaction().replace(R.id.frame_container_details, ShareFragment.getInstance(), "3").commit();
                }
            }

            @Override
            public void onItemReselected(int itemIndex, String itemTitle) {
            }
        });
    }

    /**
     * Shows the ChangeNumberDialog fragment used when no mobile number is stored; its callback
     * returns whether the value it receives is "1".
     */
    void changeNumberDialog() {
        numberChangeCallback = s -> s.equalsIgnoreCase("1");
        changeNumberDialog = new ChangeNumberDialog(homeActivity, numberChangeCallback);
        changeNumberDialog.show(homeActivity.getSupportFragmentManager(), "changeNumberDialog");
    }

    /**
     * Chooses the first screen. A pageType extra wins: "salah" maps to the centre screen,
     * "community" to 1, "reward" to 2, "phasal_detail" to 0 or the centre screen when no crops
     * exist, "share_tab" to 3, and any other value refreshes the advisory screen. Without the
     * extra the saved tab index is used the same way.
     */
    void setInitView() {
        try {
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("pageType")) {
                String pageType = intent.getStringExtra("pageType");
                if (pageType.equalsIgnoreCase("salah")) {
                    mCircleNavigationView.changeCurrentItem(-1);
                    fragmentManager.beginTransaction().replace(R.id.frame_container_details, PhasalFragment.getInstance(), "-1").commit();
                } else if (pageType.equalsIgnoreCase("community")) {
                    mCircleNavigationView.changeCurrentItem(1);
                    fragmentManager.beginTransaction().replace(R.id.frame_container_details, CommunityFragment.getInstance(), "1").commit();
                } else if (pageType.equalsIgnoreCase("reward")) {
                    mCircleNavigationView.changeCurrentItem(2);
                    fragmentManager.beginTransaction().replace(R.id.frame_container_details, RewardFragment.getInstance(), "2").commit();
                } else if (pageType.equalsIgnoreCase("phasal_detail")) {

                    if (cropsDataList.size() == 0) {
                        mCircleNavigationView.changeCurrentItem(-1);
                        fragmentManager.beginTransaction().replace(R.id.frame_container_details, PhasalFragment.getInstance(), "-1").commit();
                    } else {
                        mCircleNavigationView.changeCurrentItem(0);
                        fragmentManager.beginTransaction().replace(R.id.frame_container_details, PhasalDetailFragment.getInstance(), "0").commit();
                    }
                } else if (pageType.equalsIgnoreCase("share_tab")) {
                    mCircleNavigationView.changeCurrentItem(3);
                    fragmentManager.beginTransaction().replace(R.id.frame_container_details, ShareFragment.getInstance(), "3").commit();
                } else {
                    updateAdvisoryData();
                }
            } else {
                // The default "-1" and the stored centre index "-1" match none of these branches,
                // so both end in updateAdvisoryData, which shows the centre screen.
                if (sharedPreferences.getString("SharedPreference_tab_pos", "-1").equalsIgnoreCase("1")) {
                    mCircleNavigationView.changeCurrentItem(1);
                    fragmentManager.beginTransaction().replace(R.id.frame_container_details, CommunityFragment.getInstance(), "1").commit();
                } else if (sharedPreferences.getString("SharedPreference_tab_pos", "-1").equalsIgnoreCase("0")) {
                    if (cropsDataList.size() == 0) {
                        mCircleNavigationView.changeCurrentItem(-1);
                        fragmentManager.beginTransaction().replace(R.id.frame_container_details, PhasalFragment.getInstance(), "-1").commit();
                    } else {
                        mCircleNavigationView.changeCurrentItem(0);
                        fragmentManager.beginTransaction().replace(R.id.frame_container_details, PhasalDetailFragment.getInstance(), "0").commit();
                    }
                } else if (sharedPreferences.getString("SharedPreference_tab_pos", "-1").equalsIgnoreCase("2")) {
                    mCircleNavigationView.changeCurrentItem(2);
                    fragmentManager.beginTransaction().replace(R.id.frame_container_details, RewardFragment.getInstance(), "2").commit();
                } else if (sharedPreferences.getString("SharedPreference_tab_pos", "-1").equalsIgnoreCase("3")) {
                    mCircleNavigationView.changeCurrentItem(3);
                    fragmentManager.beginTransaction().replace(R.id.frame_container_details, ShareFragment.getInstance(), "3").commit();
                } else {
                    updateAdvisoryData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to the community tab at once; 999 ms later a "Y" message also brings up the
     * already-uploaded toast, by which time the fragment transaction has run.
     */
    void updateCommunity(String msg) {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(msg)) {
                        if (msg.equalsIgnoreCase("Y")) {
                            Functions.setCustomBlackToastBar(HomeActivity.this, getString(R.string.str_photo_already_upload));
                        }
                    }
                }
            }, 999);
            mCircleNavigationView.changeCurrentItem(1);
            fragmentManager.beginTransaction().replace(R.id.frame_container_details, CommunityFragment.getInstance(), "1").commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes advisory data through Functions, then moves to the centre screen and its fragment.
     */
    void updateAdvisoryData() {
        try {
            Functions.updateAdvisoryData(this);
            mCircleNavigationView.changeCurrentItem(-1);
            fragmentManager.beginTransaction().replace(R.id.frame_container_details, PhasalFragment.getInstance(), "-1").commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    

    /**
     * Downloads page 1 of community posts and caches the audio path, survey flags and posts JSON
     * in preferences for the community screen. The posts value is replaced only when the new array
     * is non-empty, so an empty reply keeps the older cache. Failures are ignored.
     */
    void getCommunityList() {
        RetrofitClient.getInstance().getApi().getCommunityPosts(TalriNex.getSeasonName(),
                TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(), TalriNex.getUserId_2(), String.valueOf(1)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            String res = response.body().string();
                            JSONObject jsonObject = new JSONObject(res);
                            if (jsonObject.optString("status_code").equals("0")) {
                                JSONObject resultObj = jsonObject.optJSONObject("data").optJSONObject("result");
                                if (resultObj != null) {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_AUDIO_PATH", "" + resultObj.optString("audio_path"));

                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_is_survey_visible", resultObj.optString("is_survey_visible"));

                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_survey_post_position", resultObj.optString("survey_post_position"));
                                    JSONArray jsonArray = resultObj.optJSONArray("posts");
                                    {
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Salah_Community", jsonArray.toString());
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
     * Fetches the FCM token asynchronously, stores it and sends it with device details to the
     * server. Separately it reads the SIM line number and compares it with the registered number
     * to decide whether to offer the number-update dialog.
     */
    void getFirebaseToken() {
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    // A failed token task leaves the stored token empty, so the next init
                    // schedules another fetch.
                    if (!task.isSuccessful()) {
                        return;
                    }

                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_FCM_TOKEN", "" + task.getResult());
                    if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                        RetrofitClient.getInstance().getApi().updateFCMToken(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                                TalriNex.getAppVersion(), Functions.getDeviceid(HomeActivity.this), task.getResult(), Build.MODEL, Build.VERSION.RELEASE, Build.BRAND).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
                            }
                        });
                    }
                }
            });
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // The early return happens only when all three permissions are missing; any one
            // granted lets the code go on to read the line number.
            if (ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String number = "" + telephonyManager.getLine1Number();
            number = Functions.getMobileNumber(number);
            if (!TextUtils.isEmpty(number)) {
                number = valid(number);
                // The first mismatch only arms the dialog flag, which is set to "Y" after the
                // check, so the dialog appears on a later mismatch. It also needs the stored
                // number to differ from a fixed value, a non-empty sowing flag, no earlier
                // number-change answer, and a connection.
                if (!TalriNex.getUserNumber().equalsIgnoreCase(number)) {
                    if (!sharedPreferences.getString("SharedPreferences_MOBILE_NO", "").equalsIgnoreCase("9876543210")
                            && !TextUtils.isEmpty(sharedPreferences.getString("SharedPreference_Sowing_Done", ""))
                            && TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_Number_Change", ""))) {
                        if (InternetConnection.checkConnectionForFasl(this)) {
                            if (sharedPreferences.getString("SharedPreferences_Number_Update_Dialog", "N").equalsIgnoreCase("Y"))
                                changeNumberDialog(number);
                        }
                    }
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Number_Update_Dialog", "Y");
                }
                android.util.Log.v("deviceInfo:-", "" + number);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Strips a leading country prefix from numbers that begin with "+": a 13-character value drops
     * its first 3 characters and a 14-character value its first 4, leaving 10 digits in both
     * cases. Other lengths and numbers without "+" come back unchanged.
     */
    String valid(String number) {
        if (number.startsWith("+")) {
            if (number.length() == 13) {
                number = number.substring(3);
            } else if (number.length() == 14) {
                number = number.substring(4);
            }
        }
        return number;
    }

    /**
     * Non-cancellable dialog that offers the detected number. "Yes" sends it to the server and
     * shows the success view with the first confirm button, "No" shows the other wording and
     * button. Either confirm button stores "1" under the number-change key, which stops
     * getFirebaseToken from offering the dialog again.
     */
    void changeNumberDialog(String number) {
        Dialog bottomSheetDialog = new Dialog(homeActivity, R.style.NewDialog);
        bottomSheetDialog.setContentView(R.layout.update_number_dialog);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
        // The window is sized to its content after show, because the window's attributes are only
        // copied once the dialog exists on screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = bottomSheetDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        ImageView imgClose = bottomSheetDialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        ImageView ivLogo = bottomSheetDialog.findViewById(R.id.ivLogo);
        ivLogo.setImageResource(R.mipmap.number_change);
        TextView txtTitle = bottomSheetDialog.findViewById(R.id.txtTitle);
        txtTitle.setText(R.string.str_update_number);
        TextView tvNumber = bottomSheetDialog.findViewById(R.id.tvNumber);
        tvNumber.setText(number);
        LinearLayout llNumberChange = bottomSheetDialog.findViewById(R.id.llNumberChange);
        llNumberChange.setVisibility(View.VISIBLE);
        LinearLayout llSuccessView = bottomSheetDialog.findViewById(R.id.llSuccessView);
        llSuccessView.setVisibility(View.GONE);
        TextView tvDarjKare = bottomSheetDialog.findViewById(R.id.tvDarjKare);
        TextView tvDarjKare1 = bottomSheetDialog.findViewById(R.id.tvDarjKare1);

        TextView tvYes = bottomSheetDialog.findViewById(R.id.txtYes);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateNumber(number);
                llNumberChange.setVisibility(View.GONE);
                llSuccessView.setVisibility(View.VISIBLE);
                ivLogo.setImageResource(R.mipmap.n_done);
                txtTitle.setText(R.string.str_update_number_text);
                tvNumber.setVisibility(View.GONE);
                tvDarjKare.setVisibility(View.VISIBLE);
                tvDarjKare1.setVisibility(View.GONE);
            }
        });
        TextView tvNo = bottomSheetDialog.findViewById(R.id.txtNo);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llNumberChange.setVisibility(View.GONE);
                llSuccessView.setVisibility(View.VISIBLE);
                ivLogo.setImageResource(R.mipmap.n_success);
                txtTitle.setText(R.string.str_update_number_text1);
                tvNumber.setVisibility(View.GONE);
                tvDarjKare.setVisibility(View.GONE);
                tvDarjKare1.setVisibility(View.VISIBLE);
            }
        });
        tvDarjKare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Number_Change", "1");
                llNumberChange.setVisibility(View.GONE);
                llSuccessView.setVisibility(View.VISIBLE);
                ivLogo.setImageResource(R.mipmap.n_success);
                tvNumber.setVisibility(View.GONE);
                bottomSheetDialog.dismiss();

            }
        });
        tvDarjKare1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Number_Change", "1");
                llNumberChange.setVisibility(View.GONE);
                llSuccessView.setVisibility(View.VISIBLE);
                tvNumber.setVisibility(View.GONE);
                bottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * Sends the new number together with the currently stored number; the reply is ignored and
     * only a network failure is reported through TalriNex.sendEmail.
     */
    void updateNumber(String number) {
        RetrofitClient.getInstance().getApi().changePhoneNumber(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(), Functions.getDeviceid(HomeActivity.this), TalriNex.getUserId_2(), number,
                sharedPreferences.getString("SharedPreferences_MOBILE_NO", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * Clears the app's cache directory and stops audio before the activity goes; the
     * UPDATE_COMMUNITY receiver registered in onCreate is released last.
     */
    @Override
    protected void onDestroy() {
        android.util.Log.v("HomeActivity", "onDestroy");
        Functions.setAudioView(this, true, "");
        HomeActivity.deleteCache(this);
        Functions.StopTTSpeaker();
        super.onDestroy();
        System.gc();
        unregisterReceiver(UPDATE_COMMUNITY);
    }

    /**
     * Re-adds the DroidNet listener that onStop removes and binds merlin again. It also registers
     * the nine local receivers that clear synced tables; onPause unregisters each of them.
     */
    @Override
    protected void onStart() {
        super.onStart();
        android.util.Log.v("HomeActivity", "onStart");
        DroidNet.getInstance().addInternetConnectivityListener(this);
        try {
            if (merlin == null) {
                merlin = new Merlin.Builder().withConnectableCallbacks().build(this);
            }
            // onCreate builds merlin and onPause unbinds it, so each start binds it again.
            merlin.bind();
            // Every action string registered here is paired with its receiver; the upload
            // services' broadcasts must use the same actions or their tables are never cleared.
            IntentFilter localIntentFilter = new IntentFilter("my.own.weeklyCropInfo");
            LocalBroadcastManager.getInstance(HomeActivity.this).registerReceiver(mWeeklyCropInfoListener,
                    localIntentFilter);
            IntentFilter localIntentFilterr = new IntentFilter("my.own.broadcast");
            LocalBroadcastManager.getInstance(HomeActivity.this).registerReceiver(myLocalBroadcastReceiver,
                    localIntentFilterr);

            IntentFilter localIntentFilter1 = new IntentFilter("my.own.broadcast.pragati");
            LocalBroadcastManager.getInstance(HomeActivity.this).registerReceiver(myPragatiListenr,
                    localIntentFilter1);

            IntentFilter localIntentFilter3 = new IntentFilter("my.own.broadcast.feedback");
            LocalBroadcastManager.getInstance(HomeActivity.this).registerReceiver(mFeedbackListener,
                    localIntentFilter3);

            IntentFilter localIntentFilter2 = new IntentFilter("my.own.broadcast.LuckyDraw");
            LocalBroadcastManager.getInstance(HomeActivity.this).registerReceiver(mLuckyDrawLister,
                    localIntentFilter2);

            IntentFilter localIntentFilter4 = new IntentFilter("my.own.broadcast.jankari");
            LocalBroadcastManager.getInstance(this).registerReceiver(mJannkariListener,
                    localIntentFilter4);

            IntentFilter localIntentFilter5 = new IntentFilter("my.own.broadcast.quiz");
            LocalBroadcastManager.getInstance(this).registerReceiver(mQuizListener,
                    localIntentFilter5);


            IntentFilter localIntentFilter6 = new IntentFilter("my.own.broadcast.comment");
            LocalBroadcastManager.getInstance(this).registerReceiver(mCommentListener,
                    localIntentFilter6);

            IntentFilter localIntentFilter7 = new IntentFilter("my.own.broadcast.like");
            LocalBroadcastManager.getInstance(this).registerReceiver(mLikeListener,
                    localIntentFilter7);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs with onStart so DroidNet stops calling this activity while it is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        android.util.Log.v("HomeActivity", "onStop");
        DroidNet.getInstance().removeInternetConnectivityChangeListener(this);
    }

    /**
     * Unbinds merlin and unregisters the local receivers registered in onStart, so no table is
     * cleared while the activity is paused. Any exception, such as a receiver that was never
     * registered, is caught and printed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        android.util.Log.v("HomeActivity", "onPause");
        try {
            Functions.StopTTSpeaker();
            merlin.unbind();
            LocalBroadcastManager.getInstance(HomeActivity.this).unregisterReceiver(myLocalBroadcastReceiver);
            LocalBroadcastManager.getInstance(HomeActivity.this).unregisterReceiver(myPragatiListenr);

            LocalBroadcastManager.getInstance(HomeActivity.this).unregisterReceiver(mFeedbackListener);

            LocalBroadcastManager.getInstance(HomeActivity.this).unregisterReceiver(mLuckyDrawLister);

            LocalBroadcastManager.getInstance(HomeActivity.this).unregisterReceiver(mJannkariListener);

            LocalBroadcastManager.getInstance(HomeActivity.this).unregisterReceiver(mQuizListener);

            LocalBroadcastManager.getInstance(HomeActivity.this).unregisterReceiver(mWeeklyCropInfoListener);

            LocalBroadcastManager.getInstance(this).unregisterReceiver(mCommentListener);

            LocalBroadcastManager.getInstance(this).unregisterReceiver(mLikeListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops speech on every return to the screen; launches marked "N" also refresh the advisory
     * screen each time the activity resumes.
     */
    @Override
    protected void onResume() {
        android.util.Log.v("HomeActivity", "onResume");
        try {
            Functions.StopTTSpeaker();
            super.onResume();
            if (fromLaunch.equalsIgnoreCase("N"))
                updateAdvisoryData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts only to a connection coming up and only for a known user. It refreshes advisory data,
     * registers the one-time upload Connectable, then sends queued crop, task, settings and
     * field-location rows and daily rewards through the methods below.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        android.util.Log.i("HomeActivity Net", "" + isConnected);
        if (isConnected) {
            try {
                if (!TextUtils.isEmpty(TalriNex.getUserId_2())) {
                    // merlin may be null here when this callback arrives before onStart, so it is
                    // built and bound on the spot.
                    if (merlin == null) {
                        merlin = new Merlin.Builder().withConnectableCallbacks().build(this);
                        merlin.bind();
                    }
                    Functions.updateAdvisoryData(this);
                    setOfflineDataUploadToServerService();
                    if (appDatabase != null && sharedPreferences != null) {
                        setOfflineAddCropUpdateAPI();
                        setOfflinePFTaskUpdateAPI();
                        setOfflineSettingUpdateAPI();
                        setOfflineKhetLocation();
                        List<DailyRewardData> dailyRewardDataList = Objects.requireNonNull(appDatabase).dailyRewardDao().getAll();
                        // Reward points are posted only when the daily reward table has rows.
                        if (dailyRewardDataList != null && dailyRewardDataList.size() > 0) {
                            updateRewardPoints();
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects task rows whose status is "1" and sends them one at a time through
     * offlinePfTaskUpdateAPI.
     */
    public void setOfflinePFTaskUpdateAPI() {
        try {
            List<PFTaskData> pfStatusData = new ArrayList<PFTaskData>();
            pfStatusData = appDatabase.pfTaskDao().getPFStatusData("1");
            if (pfStatusData != null && pfStatusData.size() > 0) {
                offlinePfTaskUpdateAPI(pfStatusData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the first row of the list; a status of "1" is sent as "advisory", anything else as an
     * empty status. On status_code "0" the row is marked done, removed from the list, and the
     * method calls itself for the next one. After the last row the whole task table is cleared,
     * and init seeds it again on the next launch. With two rows that is two calls, then the clear.
     */
    void offlinePfTaskUpdateAPI(List<PFTaskData> pfTaskData) {
        String status = "";
        if (pfTaskData.get(0).getStatus().equalsIgnoreCase("1")) {
            status = "advisory";
        }
        RetrofitClient.getInstance().getApi().updateWeeklyCropProgress(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(), TalriNex.getUserId_2(), pfTaskData.get(0).getCrop_id(),
                pfTaskData.get(0).getCrop_week(), pfTaskData.get(0).getP_crop_id(), "", status, "1", pfTaskData.get(0).getActivity_week()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                appDatabase.pfTaskDao().updatePFAPIStatus("1", TalriNex.getActivityWeek());
                                pfTaskData.remove(0);
                                if (pfTaskData.size() > 0) {
                                    offlinePfTaskUpdateAPI(pfTaskData);
                                } else {
                                    appDatabase.pfTaskDao().nukeTable();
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
                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
            }
        });
    }

    //Sync offline data to server
    void setOfflineDataUploadToServerService(){
        try{

            //offline data ko send karte hai
            if(merlin != null && !isConnectableRegistered){
                isConnectableRegistered = true;
                android.util.Log.v("HomeActivity", "merlin Start");
                merlin.registerConnectable(new Connectable() {
                    @Override
                    public void onConnect() {
                        List<OfflineData> allOfflineData = appDatabase.offlineDao().getAllData();

                        if (allOfflineData != null && allOfflineData.size() > 0) {
                            Intent msgIntent = new Intent(HomeActivity.this, FileUploadService.class);
                            msgIntent.putExtra("offlineData", (Serializable) allOfflineData);
                            FileUploadService.enqueueWork(HomeActivity.this, msgIntent);
                        }

                        List<OfflineGrowthData> allGrowthDataList = appDatabase.offlineGrowthDao().getAllData();
                        if (allGrowthDataList != null && allGrowthDataList.size() > 0) {
                            Intent msgIntent = new Intent(HomeActivity.this, FileUploadINGrowthService.class);
                            msgIntent.putExtra("OfflineGrowthData", (Serializable) allGrowthDataList);
                            FileUploadINGrowthService.enqueueWork(HomeActivity.this, msgIntent);
                        }

                        List<OfflineWeeklyCropInfoData> allOfflineWeeklyCropInfoData = appDatabase.offlineWeeklyCropInfoDao().getWeeklyInfo();
                        if(allOfflineWeeklyCropInfoData != null && allOfflineWeeklyCropInfoData.size()>0){
                            Intent msgIntent = new Intent(HomeActivity.this, WeeklyCropInfoService.class);
                            msgIntent.putExtra("weeklyCropInfoData", (Serializable) allOfflineWeeklyCropInfoData);
                            WeeklyCropInfoService.enqueueWork(HomeActivity.this, msgIntent);
                        }

                        List<FeedbackData> allOfflineFeedbackData = appDatabase.feedbackDao().getAllData();
                        if (allOfflineFeedbackData != null && allOfflineFeedbackData.size() > 0) {
                            Intent msgIntent = new Intent(HomeActivity.this, FeedBackService.class);
                            msgIntent.putExtra("feedBackData", (Serializable) allOfflineFeedbackData);
                            FeedBackService.enqueueWork(HomeActivity.this, msgIntent);
                        }

                        List<LuckyDrawData> allOfflineLuckyDrawData = appDatabase.luckyDrawOfflineDao().getAllData();
                        if (allOfflineLuckyDrawData != null && allOfflineLuckyDrawData.size() > 0) {
                            Intent msgIntent = new Intent(HomeActivity.this, FileUploadLuckyDrawService.class);
                            msgIntent.putExtra("luckyDrawData", (Serializable) allOfflineLuckyDrawData);
                            FileUploadLuckyDrawService.enqueueWork(HomeActivity.this, msgIntent);
                        }

                        List<JankariFeedBackData> allOfflineJankariFeedBackData = appDatabase.jankariFeedbackDao().getAllData();
                        if (allOfflineJankariFeedBackData != null && allOfflineJankariFeedBackData.size() > 0) {
                            Intent msgIntent = new Intent(HomeActivity.this, JankariFeedbackService.class);
                            msgIntent.putExtra("jankariFeedBackData", (Serializable) allOfflineJankariFeedBackData);
                            JankariFeedbackService.enqueueWork(HomeActivity.this, msgIntent);
                        }

                        List<OfflineQuizData> allOfflineQuizDataList = appDatabase.offlineQuizDao().getAllQuizData();
                        if(allOfflineQuizDataList != null && allOfflineQuizDataList.size()>0){
                            Intent msgIntent = new Intent(HomeActivity.this, OfflineQuizService.class);
                            msgIntent.putExtra("offlineQuizData", (Serializable) allOfflineQuizDataList);
                            OfflineQuizService.enqueueWork(HomeActivity.this, msgIntent);
                        }

                        List<OfflineCommentData> allOfflineCommentData = appDatabase.offlineCommentDao().getAllComment();
                        if(allOfflineCommentData != null && allOfflineCommentData.size()>0){
                            Intent msgIntent = new Intent(HomeActivity.this, OfflineCommentService.class);
                            msgIntent.putExtra("offlineCommentData", (Serializable) allOfflineCommentData);
                            OfflineCommentService.enqueueWork(HomeActivity.this, msgIntent);
                        }

                        List<OfflineLikeData> allOfflineLikeData = appDatabase.offlineLikeDao().getAllLike();
                        if(allOfflineLikeData != null && allOfflineLikeData.size()>0){
                            Intent msgIntent = new Intent(HomeActivity.this, OfflineLikeService.class);
                            msgIntent.putExtra("offlineLikeData", (Serializable) allOfflineLikeData);
                            OfflineLikeService.enqueueWork(HomeActivity.this, msgIntent);
                        }
                    }
                });
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A fragment back stack is popped first; otherwise the first press goes to the advisory screen
     * and later presses ask to exit.
     */
    @Override
    public void onBackPressed() {
        android.util.Log.i("HomeActivity", "Home - onBackPressed");

        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else if (isExit) {
            showExitConfirmationDialog();
        } else {
            isExit = true;
            updateAdvisoryData();
        }
    }

    /**
     * Confirming finishes every activity in the task and then ends the process with System.exit,
     * so nothing further on the back stack is shown.
     */
    void showExitConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity);
        builder.setMessage(R.string.str_exit_msg)
                .setPositiveButton(getString(R.string.str_ha), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finishAffinity();
                        System.exit(0);
                    }
                })
                .setNegativeButton(getString(R.string.str_na), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    //Retrofit call to upload offline data and then delete that data
    void postQuestionOffline(List<OfflineData> offlineData){
        final int[] index = {0};
        if(!TextUtils.isEmpty(TalriNex.getUserId_2())){
            // The OkHttp create overload taking the content first and the media type second is
            // used for every text part.
            RequestBody user_id = RequestBody.create(TalriNex.getUserId_2(), MediaType.parse("text/plain"));
            RequestBody deviceId = RequestBody.create(Functions.getDeviceid(this), MediaType.parse("text/plain"));
            RequestBody deviceToken = RequestBody.create(TalriNex.getFCMToken(), MediaType.parse("text/plain"));
            RequestBody appVersion = RequestBody.create(TalriNex.getAppVersion(), MediaType.parse("text/plain"));
            RequestBody appLanguage = RequestBody.create(TalriNex.getDefaultLanguage(), MediaType.parse("text/plain"));
            RequestBody season_id = RequestBody.create(offlineData.get(index[0]).getSeason_id(), MediaType.parse("text/plain"));
            RequestBody crop_id = RequestBody.create(offlineData.get(index[0]).getCrop_id(), MediaType.parse("text/plain"));
            RequestBody p_crop_id = RequestBody.create(offlineData.get(index[0]).getP_crop_id(), MediaType.parse("text/plain"));
            RequestBody crop_age = RequestBody.create(offlineData.get(index[0]).getCrop_age(), MediaType.parse("text/plain"));
            RequestBody keyWord = RequestBody.create(offlineData.get(index[0]).getKeyWord().trim(), MediaType.parse("text/plain"));
            RequestBody problemRelated = RequestBody.create(""+offlineData.get(index[0]).getProblemRelated(), MediaType.parse("text/plain"));
            RequestBody picture_area = RequestBody.create(offlineData.get(index[0]).getPicture_area(), MediaType.parse("text/plain"));
            RequestBody description = RequestBody.create(offlineData.get(index[0]).getDescription().trim(), MediaType.parse("text/plain"));
            RequestBody lat = RequestBody.create(""+offlineData.get(index[0]).getLatitude(), MediaType.parse("text/plain"));
            RequestBody longt = RequestBody.create(""+offlineData.get(index[0]).getLongitude(), MediaType.parse("text/plain"));
            RequestBody type = RequestBody.create(offlineData.get(index[0]).getDisplay_name(), MediaType.parse("text/plain"));
            RequestBody season_name = RequestBody.create(TalriNex.getSeasonName(), MediaType.parse("text/plain"));

            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", user_id);
            map.put("season_id", season_id);
            map.put("crop_id", crop_id);
            map.put("p_crop_id", p_crop_id);
            map.put("crop_week", crop_age);
            map.put("keyword", keyWord);
            map.put("problem_related", problemRelated);
            map.put("picture_area_focused", picture_area);
            map.put("description", description);
            map.put("geo_latitude", lat);
            map.put("geo_longitude", longt);
            map.put("device_id", deviceId);
            map.put("fcm_token", deviceToken);
            map.put("app_version", appVersion);
            map.put("type", type);
            map.put("app_language", appLanguage);
            map.put("season_name", season_name);

            // The recording path is sent both as text and as a file part; the part key carries a
            // filename, so for a file named a.m4a the part becomes audio[] with filename a.m4a in
            // its Content-Disposition.
            if(offlineData.get(index[0]).getRecording_local_path() != null){
                map.put("audio_path[]", RequestBody.create(offlineData.get(index[0]).getRecording_local_path(), MediaType.parse("text/plain")));
                File audio_path = new File(offlineData.get(index[0]).getRecording_local_path());
                if(audio_path.exists()){
                    Log.v("filePath: ", offlineData.get(index[0]).getRecording_local_path()+"");
                }
                map.put("audio[]\"; filename=\"" + audio_path.getName() , getRequestAudioFile(audio_path));
            }

            List<File> listFile = new ArrayList<>();
            List<String> imageArrayList = offlineData.get(index[0]).getImagesPath();
            if(imageArrayList != null){
                if (imageArrayList.size() > 0) {
                    for (int i = 0; i < imageArrayList.size(); i++) {
                        final File f = new File(imageArrayList.get(i).toString().trim());
                        try {
                            File file = new ImageCompresser(this).compressToFile(f);
                            map.put("picture[]" + "\"; filename=\"" + f.getName(), getRequestFile(file));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            RetrofitClient.getInstance().getApi().postQuestion(map).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null) {
                        if (response.isSuccessful()) {
                            try {
                                String val = response.body().string();
                                if (!TextUtils.isEmpty(val)) {
                                    JSONObject jsonRootObject = new JSONObject(val);
                                    if(jsonRootObject.length() > 0){
                                        String status = jsonRootObject.optString("status_code");
                                        if(status.equalsIgnoreCase("0")){
                                            appDatabase.offlineDao().deleteByCropId(offlineData.get(index[0]).getCrop_id());
                                            offlineData.remove(index[0]);
                                            if(!offlineData.isEmpty()){
                                                index[0] += 1;
                                                postQuestionOffline(offlineData);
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
                    TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
                }
            });
        }
    }

    /**
     * Wraps a file with an image media type for the picture parts.
     */
    RequestBody getRequestFile(File file){
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("image/*"));
        return requestFile;
    }

    /**
     * Wraps a file with an audio media type for the recording part.
     */
    RequestBody getRequestAudioFile(File file){
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("audio/*"));
        return requestFile;
    }

    //Upload offline add crop API
    public void setOfflineAddCropUpdateAPI(){
        try{
            List<AddCropStatusData> offlineAddCropData = new ArrayList<>();
            offlineAddCropData = appDatabase.addCropStatusDao().getAllData();
            if(offlineAddCropData != null && offlineAddCropData.size() > 0){
                offlineAddCropUpdateAPI(offlineAddCropData);
            }

            List<OfflineData> allOfflineData = appDatabase.offlineDao().getAllData();
            if(allOfflineData != null && allOfflineData.size() > 0){
                postQuestionOffline(allOfflineData);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the first queued crop addition to startNewCropSeason with two literal "0" values. On
     * status_code "0" the rows for that crop id are deleted, the entry leaves the list, and the
     * method runs again while entries remain.
     */
    void offlineAddCropUpdateAPI(List<AddCropStatusData> offlineAddCropData){
        final int[] index = {0};
        Call<ResponseBody> call = RetrofitClient
                .getInstance().getApi().startNewCropSeason(
                        TalriNex.getSeasonName(),
                        TalriNex.getDefaultLanguage(),
                        TalriNex.getAppVersion(),
                        TalriNex.getUserId_2(),
                        "0",
                        "0",
                        offlineAddCropData.get(index[0]).getCropId(),
                        offlineAddCropData.get(index[0]).getSowingDone(),
                        offlineAddCropData.get(index[0]).getSowingDate(),
                        offlineAddCropData.get(index[0]).getSowingExpDate(), "");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        try {
                            String val = response.body().string();
                            if (!TextUtils.isEmpty(val)) {
                                JSONObject jsonRootObject = new JSONObject(val);
                                String statusCode = jsonRootObject.optString("status_code");
                                if (statusCode.equalsIgnoreCase("0")) {
                                    appDatabase.addCropStatusDao().deleteByCropId(offlineAddCropData.get(index[0]).getCropId());
                                    offlineAddCropData.remove(index[0]);
                                    if(!offlineAddCropData.isEmpty()){
                                        index[0] += 1;
                                        offlineAddCropUpdateAPI(offlineAddCropData);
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
                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
            }
        });
    }

    //Update Settings data
    public void setOfflineSettingUpdateAPI(){
        try{
            List<ProfileOfflineData> offlineSettingsData = new ArrayList<>();
            offlineSettingsData = appDatabase.ProfileOfflineDao().getAll();
            if(offlineSettingsData != null && offlineSettingsData.size() > 0){
                offlineSettingsUpdateAPI(offlineSettingsData);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Always sends the list's first row with the field size unit "acre". On status_code "0" its
     * sowing date is stored, the row is deleted by uid and removed from the list, and the method
     * calls itself while rows remain. Three queued rows mean three calls in order; a failed reply
     * stops the chain and leaves the rest for the next connect.
     */
    void offlineSettingsUpdateAPI(List<ProfileOfflineData> profileOfflineData){
        String audiEnable = "0";
        if(TalriNex.getAudioEnable()){
            audiEnable = "1";
        }

        final int[] index = {0};
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().updateSetting(
                TalriNex.getSeasonName(),
                TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(),
                Functions.getDeviceid(this),
                TalriNex.getFCMToken(),
                TalriNex.getDefaultLanguage(),
                TalriNex.getUserId_2(),
                profileOfflineData.get(index[0]).getFirstName(),
                profileOfflineData.get(index[0]).getLastName(),
                profileOfflineData.get(index[0]).getPhoneNumber(),
                profileOfflineData.get(index[0]).getCity(),
                profileOfflineData.get(index[0]).getState(),
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                profileOfflineData.get(index[0]).getFieldId(),
                "acre",
                profileOfflineData.get(index[0]).getFieldSize(),
                profileOfflineData.get(index[0]).getP_crop_id(),
                profileOfflineData.get(index[0]).getIs_sowing_done(),
                profileOfflineData.get(index[0]).getSowingDate(),
                profileOfflineData.get(index[0]).getExpectedSowingDate(),
                profileOfflineData.get(index[0]).getSeedType(),
                audiEnable
        );

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        try {
                            String val = response.body().string();
                            if (!TextUtils.isEmpty(val)) {
                                JSONObject jsonRootObject = new JSONObject(val);

                                String status_code = jsonRootObject.optString("status_code");
                                if (status_code.equalsIgnoreCase("0")) {
                                    SharedPreferencesUtils.storeStateOfString(HomeActivity.sharedPreferences, "SharedPreference_sowingDate", profileOfflineData.get(index[0]).getSowingDate());
                                    android.util.Log.v("App delete profile id", ""+ profileOfflineData.get(index[0]).getUid());
                                    appDatabase.ProfileOfflineDao().delete(profileOfflineData.get(index[0]).getUid());
                                    profileOfflineData.remove(index[0]);
                                    if(profileOfflineData.size() > 0){
                                        offlineSettingsUpdateAPI(profileOfflineData);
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
                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Sends queued field locations through updateFieldLocation when the table has rows.
     */
    public  void setOfflineKhetLocation(){
        try{
            List<KhetOfflineData> khetOfflineData = new ArrayList<>();
            khetOfflineData = appDatabase.khetOfflineDao().getAll();
            if(khetOfflineData != null && khetOfflineData.size() > 0){
                updateFieldLocation(khetOfflineData);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends only the first queued row. onResponse runs for any HTTP reply, so the table is cleared
     * whatever status comes back; only a network failure keeps it.
     */
    void updateFieldLocation(List<KhetOfflineData> khetOfflineData){
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().updateFieldLocation(
                TalriNex.getSeasonName(),
                TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(),
                Functions.getDeviceid(this),
                sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""),
                SharedPreferencesUtils.getUserId(this),
                khetOfflineData.get(0).getSeason_id(),
                khetOfflineData.get(0).getP_crop_id(),
                khetOfflineData.get(0).getFieldId(),
                khetOfflineData.get(0).getLatitude()+"",
                khetOfflineData.get(0).getLongitude()+"",
                khetOfflineData.get(0).getKhet_address()
        );
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                appDatabase.khetOfflineDao().nukeTable();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Queues the daily login reward when no login date is stored or today is after the stored day,
     * then stores today. A second launch on the same day gets nothing, because equal dates are not
     * "after". Users without an id get nothing and no date is stored.
     */
    public void setDailyLoginAlertFunction() {

        try {
            String userId = SharedPreferencesUtils.getUserId(this);
            if (!TextUtils.isEmpty(userId)) {
                String dailyLoginDate = sharedPreferences.getString("SharedPreference_DailyLogin_Date", "");
                if (!TextUtils.isEmpty(dailyLoginDate)) {
                    // Both dates go through the same "dd/MM/yyyy" format, so the comparison is at
                    // whole-day precision.
                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    Date loayclDate = format.parse(dailyLoginDate);
                    Date currentDate = format.parse(Functions.getCurrentDate());
                    if (Objects.requireNonNull(currentDate).after(loayclDate)) {
                        Functions.setDailyReward(appDatabase, RewardPoints.getDailyLoginPoint(sharedPreferences));
                    }
                } else {
                    Functions.setDailyReward(appDatabase, RewardPoints.getDailyLoginPoint(sharedPreferences));
                }
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_DailyLogin_Date", Functions.getCurrentDate());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the daily login toast with the reward points and stores today as the login date. The
     * countdown runs 3000 ms with 1000 ms ticks, calling show on each tick and at the end.
     */
    void setCustomToastBar() {

        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_DailyLogin_Date", Functions.getCurrentDate());

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.customtoast, findViewById(R.id.custom_toast_layout));
        Toast toast = new Toast(this);

        String pref = getString(R.string.str_aaj_login) + "" + RewardPoints.getDailyLoginPoint(sharedPreferences) + " " + getString(R.string.str_aaj_login_text);
        TextView text = layout.findViewById(R.id.tvTitle);
        text.setText(Html.fromHtml(pref));
        toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setView(layout);
        // Re-show the toast on every tick so it stays visible for the whole countdown
        CountDownTimer toastCountDown;
        toastCountDown = new CountDownTimer(Math.max(3000, 1000), 1000 /*Tick duration*/) {
            public void onTick(long millisUntilFinished) {
                toast.show();
            }

            public void onFinish() {
                toast.show();
            }
        };
        toastCountDown.start();
    }

    /**
     * Toggles the assistant greeting: while speech is playing, a tap only stops it and no tooltip
     * appears; otherwise a tooltip is anchored to the assistant icon and the same text is spoken.
     * The tooltip's next button stops speech and closes it.
     */
    public void speakWithTooltipAi() {

        final String rewardString = homeActivity.getString(R.string.str_high_ai);
        final View targetViewAi = homeActivity.findViewById(R.id.ivAiGF);
        if (targetViewAi != null && !TextUtils.isEmpty(rewardString)) {
            if (Speech.getInstance().isSpeaking()) {
                Speech.getInstance().stopTextToSpeech();
                return;
            }
            final SimpleTooltip tooltip = new SimpleTooltip.Builder(homeActivity)
                    .anchorView(targetViewAi)
                    .text(rewardString)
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
                    .cornerRadius(222)
                    .overlayOffset(5.0f)
                    .build();
            tooltip.show();
            final View viewNext = tooltip.findViewById(R.id.btn_next);
            viewNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Speech.getInstance().stopTextToSpeech();
                    if (tooltip.isShowing()) {
                        tooltip.dismiss();
                    }
                }
            });

            Speech.getInstance().say(rewardString, new TextToSpeechCallback() {

                @Override
                public void onStart() {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError() {

                }
            });

        }
    }

    /**
     * Hands the permission result to whatever fragment is in the container; requireNonNull throws
     * when none is attached.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Objects.requireNonNull(getSupportFragmentManager().findFragmentById(R.id.frame_container_details)).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Forwards every result to the current fragment first, then handles share codes, the
     * post-question code and the Places result locally.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Objects.requireNonNull(getSupportFragmentManager().findFragmentById(R.id.frame_container_details)).onActivityResult(requestCode, resultCode, data);

        // Share results are only logged, and only when the result is OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == Constants.WHATS_APP_SHARE_CODE) {
                android.util.Log.v("WHATS_APP_SHARE_CODE", "10101");
            }
            if (requestCode == Constants.FACEBOOK_SHARE_CODE) {
                android.util.Log.v("FACEBOOK_SHARE_CODE", "20202");
            }
            if (requestCode == Constants.SMS_SHARE_CODE) {
                android.util.Log.v("SMS_SHARE_CODE", "40404");
            }
            if (requestCode == Constants.MORE_SHARE_CODE) {
                android.util.Log.v("MORE_SHARE_CODE", "30303");
            }
        }

        // The post-question dialog opens for this request code whatever the result code.
        if (requestCode == Constants.POST_QUESTION_CODE) {
            Functions.openPostQuestionSuccessDialog(homeActivity);
        }

        // Result of the place autocomplete picker
        if (requestCode == 202) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                android.util.Log.i("TAG", "Place: " + place.getName() + ", " + place.getId() + ", " + place.getAddress());

                txtAddress.setText(place.getAddress());
                area = place.getAddress();
                // The LAT_LNG field requested in onSearchCalled makes coordinates available here;
                // requireNonNull turns a missing value into an exception.
                latitude = Objects.requireNonNull(place.getLatLng()).latitude;
                longitude = place.getLatLng().longitude;

                android.util.Log.i("TAG", "Lat-Long: " + latitude + ", " + longitude);

                // isChange is true, so the geocoder also maps the found state into newState for
                // the location dialog.
                getAddressFromLocation(latitude, longitude, this, new GeocoderHandler(), true);
            }
        }

    }

    // ************ Update Reward Points **********

    String getDailyLoginReward() {
        String resultData = "";
        try {
            List<DailyRewardData> dailyRewardData = appDatabase.dailyRewardDao().getAll();
            if (dailyRewardData.size() > 0) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < dailyRewardData.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("reward_points", dailyRewardData.get(i).getReward_points());
                    object.put("metadata", dailyRewardData.get(i).getMetadata());
                    object.put("created_on", dailyRewardData.get(i).getCreated_on());
                    array.put(object);
                }
                resultData = array.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultData;
    }

    /**
     * Posts the queued daily rewards. Any HTTP reply clears the reward table; a network failure
     * keeps the rows for the next connection.
     */
    void updateRewardPoints() {
        try {

            RetrofitClient.getInstance().getApi().updateRewardPoints(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                    TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(this), getDailyLoginReward())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            appDatabase.dailyRewardDao().nukeTable();
                            android.util.Log.v("DailyLogin", "" + response);
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // *************************** SHOW KEYWORD DETAIL **************************

    public static void setKeywordDetail(String risk, String keyword) {
        try {
            KeywordDetailDialog keywordDetailDialog = new KeywordDetailDialog();
            keywordDetailDialog = KeywordDetailDialog.newInstance(risk, keyword);
            FragmentTransaction ft = homeActivity.getSupportFragmentManager().beginTransaction();
            ft.add(keywordDetailDialog, "KeywordDetailDialog");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancellable consent dialog; "yes" sends "1", "no" sends "0", and close just dismisses
     * without sending anything.
     */
    public static void setWhatsAppNotification() {
        final Dialog descriptionDialog = new Dialog(homeActivity, R.style.NewDialog);
        descriptionDialog.setContentView(R.layout.whatsapp_notification_dialog);
        descriptionDialog.setCanceledOnTouchOutside(false);
        descriptionDialog.setCancelable(false);
        descriptionDialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = descriptionDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        ImageView closeImaView = descriptionDialog.findViewById(R.id.imgClose);
        closeImaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                descriptionDialog.dismiss();
            }
        });
        AppCompatTextView tvHaWhatsApp = descriptionDialog.findViewById(R.id.tvHa);
        tvHaWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                descriptionDialog.dismiss();
                updateUserConsent("1");
            }
        });
        AppCompatTextView tvNaWhatsApp = descriptionDialog.findViewById(R.id.tvNa);
        tvNaWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                descriptionDialog.dismiss();
                updateUserConsent("0");
            }
        });

    }

    /**
     * Does nothing offline. On status_code "0" the "data" string is parsed as a JSON array, the
     * first entry's "whatsapp" value is stored, and the status dialog shows the choice the user
     * made rather than the stored value.
     */
    public static void updateUserConsent(final String status) {
        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
            RetrofitClient.getInstance().getApi().updateUserConsent(TalriNex.getSeasonName(), TalriNex.
                            getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(), "whatsapp", status)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            try {
                                if (response != null) {
                                    if (response.isSuccessful()) {
                                        String resultData = response.body().string();
                                        if (!TextUtils.isEmpty(resultData)) {
                                            JSONObject jsonObject = new JSONObject(resultData);
                                            if (jsonObject.length() > 0) {
                                                String statusCode = jsonObject.optString("status_code");
                                                if (statusCode.equalsIgnoreCase("0")) {
                                                    JSONArray jsonArray = new JSONArray(jsonObject.optString("data"));
                                                    if (jsonArray.length() > 0) {
                                                        JSONObject jsonObject1 = jsonArray.optJSONObject(0);
                                                        String whatsAppNotif = jsonObject1.optString("whatsapp");
                                                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_WhatsApp_Notif", "" + whatsAppNotif);
                                                        updateWhatsAppStatusDialog(status);
                                                    }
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
                        public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                            TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
                        }
                    });
        }
    }

    /**
     * Full-screen dialog confirming the consent choice; "1" gets the yes text and image, any other
     * value the no version.
     */
    public static void updateWhatsAppStatusDialog(String whatsAppStatus) {
        final Dialog descriptionDialog = new Dialog(homeActivity, R.style.NewDialog);
        descriptionDialog.setContentView(R.layout.whatsapp_status_dialog);
        descriptionDialog.setCanceledOnTouchOutside(false);
        descriptionDialog.setCancelable(false);
        descriptionDialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = descriptionDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "WhatsApp Notification", TalriNex.getUserId_2(), "Done");

        ImageView closeImaView = descriptionDialog.findViewById(R.id.imgClose);
        closeImaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                descriptionDialog.dismiss();
            }
        });
        TextView btnDone = (TextView) descriptionDialog.findViewById(R.id.tvDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                descriptionDialog.dismiss();
            }
        });
        ImageView ivWhatsAppPic = (ImageView) descriptionDialog.findViewById(R.id.ivWhatsAppStatus);
        TextView tvTitle = (TextView) descriptionDialog.findViewById(R.id.tvTitle);
        if (whatsAppStatus.equalsIgnoreCase("1")) {
            tvTitle.setText(homeActivity.getResources().getString(R.string.str_whatapp_status_yes_txt));
            ivWhatsAppPic.setImageResource(R.mipmap.whatsapp_yes_btn);
        } else {
            tvTitle.setText(homeActivity.getResources().getString(R.string.str_whatapp_status_no_txt));
            ivWhatsAppPic.setImageResource(R.mipmap.whatsapp_no_btn);
            TextView tv = new TextView(homeActivity);
            LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.
                    WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lay.setMargins(10, 2, 20, 10);
            tv.setLayoutParams(lay);

            tv.setTag(0);
            tv.setText(homeActivity.getResources().getString(R.string.str_whatapp_status_no_txt));
            String textTermsAndCons = (String) tv.getText();
            SpannableString termsAndConsWord = new SpannableString(textTermsAndCons);
            // The underline, colour and 1.1 size spans cover characters 14 to 21 of the no-text,
            // with the end index exclusive.
            termsAndConsWord.setSpan(new UnderlineSpan(), 14, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            termsAndConsWord.setSpan(new ForegroundColorSpan(Color.rgb(255, 69, 0)), 14, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            termsAndConsWord.setSpan(new RelativeSizeSpan(1.10f), 14, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitle.setText(termsAndConsWord);
        }
    }

    /**
     * Empties the app's cache directory, including the directory entry itself; exceptions are only
     * printed.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth first: each child is removed before its directory, and the first failure stops
     * the walk and returns false. For a directory holding file a and folder b with file c, it
     * deletes a, then c, then b, then the directory. A null path or one that is neither a file nor
     * a directory returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Builds and shows the assistant bottom sheet. Prompt rows from AssistantDataModel drive it: a
     * tap fades every answer section out, shows a loader, and after 999 ms reveals the section for
     * that prompt's action type. Most other views here are looked up once per opening and stored
     * in fields that those adapters and animations use.
     */
    void showInAppFeatureDialog() {
        try {
            profileCropList = Functions.getSelectedCropIdList(sharedPreferences);
            mBottomSheetAiDialog = new BottomSheetDialog(HomeActivity.this);
            View view = HomeActivity.this.getLayoutInflater().inflate(R.layout.bottom_in_app_feature_dialog, null);
            mBottomSheetAiDialog.setContentView(view);
            BottomSheetBehavior bottomSheetBehavior;
            // design_bottom_sheet is the container id used by Material's BottomSheetDialog. A peek
            // height of 0 plus STATE_EXPANDED opens it fully, and dragging it to hidden dismisses
            // the dialog.
            View designSheet = mBottomSheetAiDialog.findViewById(R.id.design_bottom_sheet);
            if (designSheet != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(designSheet);
                bottomSheetBehavior.setHideable(true);
                bottomSheetBehavior.setPeekHeight(0);
                designSheet.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                designSheet.requestLayout();
                bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        try {
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                mBottomSheetAiDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });
            } else {
                // Without that container, the behaviour is taken from the inflated view's parent
                // and given the same expand and hide handling.
                bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
                bottomSheetBehavior.setHideable(true);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        try {
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                mBottomSheetAiDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });
            }

            aiLoading = view.findViewById(R.id.aiLoading);
            llAiLoading = view.findViewById(R.id.llAiLoading);
            llAiLoading.setVisibility(View.GONE);

            // This local txtAskExpert belongs to the sheet and shadows the static field of the
            // same name; the sizes here are smaller than those set for the floating button in
            // init.
            TextView txtAskExpert = view.findViewById(R.id.txtAskExpert);
            if (TalriNex.getDefaultLanguage().equalsIgnoreCase("mr")) {
                txtAskExpert.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                txtAskExpert.setPadding(9, 9, 9, 5);
            } else {
                txtAskExpert.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                txtAskExpert.setPadding(33, 9, 29, 5);
            }

            ImageView ivClose = view.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetAiDialog.dismiss();
                    Speech.getInstance().stopTextToSpeech();
                }
            });

            ivAiAudioNarrow = view.findViewById(R.id.ivAiAudioNarrow);
            llUserAudioChat = view.findViewById(R.id.llUserAudioChat);
            // Toggles the spoken dashboard message, with the icon changed to pause while it plays
            // and back when it ends or fails.
            llUserAudioChat.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("UseCompatLoadingForDrawables")
                @Override
                public void onClick(View v) {
                    try {
                        if (Speech.getInstance().isSpeaking()) {
                            Speech.getInstance().stopTextToSpeech();
                        } else {
                            Speech.getInstance().say(Functions.getAudioMessage(homeActivity, "dashboard_assistant"), new TextToSpeechCallback() {
                                @Override
                                public void onStart() {
                                    ivAiAudioNarrow.setImageResource(R.mipmap.pause);
                                }

                                @Override
                                public void onCompleted() {
                                    ivAiAudioNarrow.setImageResource(R.mipmap.audio);
                                }

                                @Override
                                public void onError() {
                                    ivAiAudioNarrow.setImageResource(R.mipmap.audio);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            nestedScrollAi = view.findViewById(R.id.nestedScrollAi);

            // Prompts and FAQs both come from this one model, so a missing or malformed JSON
            // aborts the whole sheet in the outer catch.
            assistantDataModel = AssistantDataModel.fromJson(Functions.getAssistantFaq(homeActivity));

            List<Prompt> mChipsList = assistantDataModel.getPrompts();

            rcvPrompt = (RecyclerView) view.findViewById(R.id.rcvPrompt);
            rcvPrompt.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            ChipAdapter chipAdapter = new ChipAdapter(mChipsList);
            rcvPrompt.setAdapter(chipAdapter);

            LinearLayout llAiAudioPlay = view.findViewById(R.id.llAiAudioPlay);
            ImageView ivAiAudioPlay = view.findViewById(R.id.ivAiAudioPlay);
            TextView tvAiAudioMsg = view.findViewById(R.id.tvAiAudioMsg);

            llAiAudioPlay.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("UseCompatLoadingForDrawables")
                @Override
                public void onClick(View v) {
                    try {
                        if (Speech.getInstance().isSpeaking()) {
                            Speech.getInstance().stopTextToSpeech();
                            ivAiAudioPlay.setImageResource(R.mipmap.audio);
                        } else {
                            // Speaks the fixed question text followed by the voice text stored in
                            // preferences.
                            Speech.getInstance().say(getResources().getString(R.string.str_aap_kya_jana_chahte_hai) + "  " + sharedPreferences.getString("SharedPreference_AI_Voice_Text", ""), new TextToSpeechCallback() {
                                @Override
                                public void onStart() {
                                    ivAiAudioPlay.setImageResource(R.mipmap.pause);
                                }

                                @Override
                                public void onCompleted() {
                                    ivAiAudioPlay.setImageResource(R.mipmap.audio);
                                }

                                @Override
                                public void onError() {
                                    ivAiAudioPlay.setImageResource(R.mipmap.audio);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            tvRightMessage = (TextView) view.findViewById(R.id.tvRightMessage);
            tvRightMessage.setVisibility(View.GONE);

            llCropMainView = (LinearLayout) view.findViewById(R.id.llCropMainView);
            llCropMainView.setVisibility(View.VISIBLE);

            llCropView = (LinearLayout) view.findViewById(R.id.llCropView);
            llCropView.setVisibility(View.GONE);

            rcvCrop = (RecyclerView) view.findViewById(R.id.rcvCrop);
            rcvCrop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            ivCropAi = view.findViewById(R.id.ivCropAi);
            tvCropTextAi = view.findViewById(R.id.tvCropTextAi);

            llSelectedCrop = (LinearLayout) view.findViewById(R.id.llSelectedCrop);
            llSelectedCrop.setVisibility(View.GONE);
            // Tapping the selected-crop card closes the sheet and moves to tab 0, the crop detail
            // screen.
            llSelectedCrop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetAiDialog.dismiss();
                    mCircleNavigationView.changeCurrentItem(0);

                }
            });

            llNoCropView = (LinearLayout) view.findViewById(R.id.llNoCropView);
            llNoCropView.setVisibility(View.GONE);

            llAddCropView = (LinearLayout) view.findViewById(R.id.llAddCropView);
            // Adding a crop needs a connection; offline, a toast is shown instead of the add-crop
            // sheet.
            llAddCropView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (InternetConnection.checkConnection(homeActivity)) {
                        showAddCropDialog();
                    } else {
                        Toast.makeText(homeActivity, "" + homeActivity.getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Must run after rcvCrop and llNoCropView have been looked up, because
            // setSelectedCropList writes to both.
            setSelectedCropList();

            llUploadPhotoView = (LinearLayout) view.findViewById(R.id.llUploadPhotoView);
            llUploadPhotoView.setVisibility(View.GONE);

            TextView tvUploadPhotoReward = view.findViewById(R.id.tvUploadPhotoReward);
            tvUploadPhotoReward.setText("+" + RewardPoints.getUploadPictureRewardPoint(sharedPreferences));

            cardHealthStatus = view.findViewById(R.id.cardHealthStatus);
            // Same double-tap guard as the floating button, then the sheet closes and
            // PostQuestionActivity opens through activityResultLauncher so its OK result brings up
            // the success dialog.
            cardHealthStatus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (Functions.doubleTapCheck(mLastLongClick))
                        return;
                    mLastLongClick = SystemClock.elapsedRealtime();
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "Ai Chat", "" + TalriNex.getUserId_2(), "Post Question");
                    Functions.setUserScreenTrackEvent(appDatabase, "Ai Chat", "Post Question" + TalriNex.getUserId_2());
                    mBottomSheetAiDialog.dismiss();
                    Intent intent = new Intent(homeActivity, PostQuestionActivity.class);
                    intent.putExtra("keyword_id", "0");
                    intent.putExtra("type", "2");
                    intent.putExtra("problem_related", "1");
                    activityResultLauncher.launch(intent);
                }
            });

            llWeatherView = view.findViewById(R.id.llWeatherView);
            llWeatherView.setVisibility(View.GONE);
            llNoLocation = view.findViewById(R.id.llNoLocation);
            llNoLocation.setVisibility(View.GONE);
            llUpdateLocation = view.findViewById(R.id.llUpdateLocation);
            llUpdateLocation.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {
                    cityStateDialog();
                }
            });
            TextView tvLocationName = view.findViewById(R.id.tvLocationName);
            // The label shows the city, then the state, each converted to its Hindi name when the
            // state/city list has a match.
            tvLocationName.setText(cityEnglishToHindi(TalriNex.getSelectedState(), TalriNex.getSelectedCity()) + ", " + stateEnglishToHindi(TalriNex.getSelectedState()));
            ImageView ivWeatherIcon = view.findViewById(R.id.ivWeatherIcon);

            String weeklyWeatherJson = sharedPreferences.getString("SharedPreferences_WeeklyWeatherData", "");

            if (!TextUtils.isEmpty(weeklyWeatherJson)) {
                JSONObject jsonObjMain = new JSONObject(weeklyWeatherJson);
                JSONObject mainDataObj = jsonObjMain.optJSONObject("data");
                if (mainDataObj != null && mainDataObj.length() > 0) {
                    JSONArray arrWeather = mainDataObj.optJSONArray("weather_data");
                    if (arrWeather != null && arrWeather.length() > 0) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        String curretnDate = sdf.format(Calendar.getInstance().getTime());
                        for (int i = 0; i < arrWeather.length(); i++) {
                            JSONObject weatherObject = arrWeather.optJSONObject(i);
                            SimpleDateFormat sdfOne = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            String weatherDate = sdfOne.format(sdfOne.parse(weatherObject.optString("date")));
                            boolean sameDate = curretnDate.equalsIgnoreCase(weatherDate);
                        }
                    }
                }
            }
            llLocationView = (LinearLayout) view.findViewById(R.id.llLocationView);
            llLocationView.setVisibility(View.VISIBLE);
            // The location card closes the sheet and opens WeatherActivity with the same extras
            // updateSettings uses.
            llLocationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetAiDialog.dismiss();
                    Intent intent = new Intent(HomeActivity.this, WeatherActivity.class);
                    intent.putExtra("weather_alert", "");
                    intent.putExtra("fromNotification", "Y");
                    startActivity(intent);
                }
            });

            llBestPracticeView = (LinearLayout) view.findViewById(R.id.llBestPracticeView);
            llBestPracticeView.setVisibility(View.GONE);
            llBestPractice = (LinearLayout) view.findViewById(R.id.llBestPractice);
            llBestPractice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetAiDialog.dismiss();
                    Intent intent = new Intent(HomeActivity.this, BestPractiseActivity.class);
                    intent.putExtra("pageType", "1");
                    intent.putExtra("fromLaunch", "Y");
                    intent.putExtra("tab", "0");
                    startActivity(intent);
                }
            });

            llMoreEarn = view.findViewById(R.id.llMoreEarn);
            llMoreEarn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetAiDialog.dismiss();
                    Intent intent = new Intent(HomeActivity.this, EarnMoreActivity.class);
                    intent.putExtra("pageType", "1");
                    intent.putExtra("fromLaunch", "Y");
                    intent.putExtra("tab", "0");
                    startActivity(intent);
                }
            });

            llRewardView = (LinearLayout) view.findViewById(R.id.llRewardView);
            llRewardView.setVisibility(View.GONE);
            llRewardClick = (LinearLayout) view.findViewById(R.id.llRewardClick);
            llRewardClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetAiDialog.dismiss();
                    mCircleNavigationView.changeCurrentItem(2);
                }
            });

            llCommunityView = (LinearLayout) view.findViewById(R.id.llCommunityView);
            llCommunityView.setVisibility(View.GONE);
            llAiCommunityView = view.findViewById(R.id.llAiCommunityView);
            llAiCommunityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetAiDialog.dismiss();
                    mCircleNavigationView.changeCurrentItem(1);
                }
            });

            llExpertHelpView = view.findViewById(R.id.llExpertHelpView);
            llExpertHelpView.setVisibility(View.GONE);
            tvExpTime = view.findViewById(R.id.tvExpTime);
            tvExpTime1 = view.findViewById(R.id.tvExpTime1);

            // The expected expert reply time is shown as 2 hours within working hours and 24 hours
            // outside them.
            if (Functions.isWithinWorkingHours()) {
                tvExpTime.setText("2" + " " + getResources().getString(R.string.str_ghante_me));
                tvExpTime1.setText("2" + " " + getResources().getString(R.string.str_ghante_me));
            } else {
                tvExpTime.setText("24" + " " + getResources().getString(R.string.str_ghante_me));
                tvExpTime1.setText("24" + " " + getResources().getString(R.string.str_ghante_me));
            }

            llUploadPhoto = view.findViewById(R.id.llUploadPhoto);
            llUploadPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "Ai Chat", "" + TalriNex.getUserId_2(), "Post Question");
                    Functions.setUserScreenTrackEvent(appDatabase, "Ai Chat", "Post Question" + TalriNex.getUserId_2());
                    mBottomSheetAiDialog.dismiss();
                    Intent intent = new Intent(homeActivity, PostQuestionActivity.class);
                    intent.putExtra("keyword_id", "0");
                    intent.putExtra("type", "2");
                    intent.putExtra("problem_related", "1");
                    activityResultLauncher.launch(intent);
                }
            });

            llHelpLineCall = view.findViewById(R.id.llHelpLineCall);
            llHelpLineCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setFirebaseUserEventTrack("DASHBOARD_HELPLINE_ACTION_CLICK");
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "AI", "Help Line number", "Help Line number");
                    TalriNex.saveHelplineTrigger();

                    mBottomSheetAiDialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only fills in the dialer, so no call permission is needed and
                    // the user still has to place the call.
                    intent.setData(Uri.parse("tel:000-00000000"));
                    startActivity(intent);
                }
            });

            // faq view
            llFaqView = view.findViewById(R.id.llFaqView);
            llFaqView.setVisibility(View.GONE);
            tvFaqRightMessage = view.findViewById(R.id.tvFaqRightMessage);
            tvFaqRightMessage.setVisibility(View.GONE);

            rlFaqTextView = view.findViewById(R.id.rlFaqTextView);
            rlFaqTextView.setVisibility(View.GONE);
            tvFaqTextView = view.findViewById(R.id.tvFaqTextView);
            ivAiFaq = view.findViewById(R.id.ivAiFaq);
            ivFaqImage = view.findViewById(R.id.ivFaqImage);

            rlFaqYtVideoView = view.findViewById(R.id.rlFaqYtVideoView);
            ivFaqYtVideoIcon = view.findViewById(R.id.ivFaqYtVideoIcon);
            rlFaqVideoView = view.findViewById(R.id.rlFaqVideoView);
            ivFaqVideoIcon = view.findViewById(R.id.ivFaqVideoIcon);

            ivFaqImage.setVisibility(View.GONE);
            rlFaqYtVideoView.setVisibility(View.GONE);
            rlFaqVideoView.setVisibility(View.GONE);

            // FAQs are shown two per row; the selected one fills the shared answer views through
            // FaqAdapter.
            faqAiList = assistantDataModel.getFaqs();
            rcvFaq = view.findViewById(R.id.rcvFaq);
            rcvFaq.setVisibility(View.VISIBLE);
            rcvFaq.setLayoutManager(new GridLayoutManager(this, 2));
            faqAdapter = new FaqAdapter(faqAiList);
            rcvFaq.setAdapter(faqAdapter);

            // Each text view below reads its own text aloud through Functions.setAiAudioPlayer,
            // passing the icon that shows the play state.
            tvFaqTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setAiAudioPlayer(tvFaqTextView.getText().toString(), ivAiFaq);
                }
            });

            tvAiCrop = view.findViewById(R.id.tvAiCrop);
            ivAiCrop = view.findViewById(R.id.ivAiCrop);
            tvAiNoCrop = view.findViewById(R.id.tvAiNoCrop);
            ivAiNoCrop = view.findViewById(R.id.ivAiNoCrop);
            tvAiUploadPhotoText = view.findViewById(R.id.tvAiUploadPhotoText);
            ivAiUploadPhoto = view.findViewById(R.id.ivAiUploadPhoto);
            tvAiWeather = view.findViewById(R.id.tvAiWeather);
            ivAiWeather = view.findViewById(R.id.ivAiWeather);
            tvAiBestPractise = view.findViewById(R.id.tvAiBestPractise);
            ivAiBestPractise = view.findViewById(R.id.ivAiBestPractise);
            tvAiReward = view.findViewById(R.id.tvAiReward);
            ivAiReward = view.findViewById(R.id.ivAiReward);
            tvAiCommunity = view.findViewById(R.id.tvAiCommunity);
            ivAiCommunity = view.findViewById(R.id.ivAiCommunity);
            tvAiUploadPhoto = view.findViewById(R.id.tvAiUploadPhoto);
            ivAiUploadPhotos = view.findViewById(R.id.ivAiUploadPhotos);
            tvAiFaqTitle = view.findViewById(R.id.tvAiFaqTitle);
            ivAiFaqTitle = view.findViewById(R.id.ivAiFaqTitle);

            tvAiCrop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setAiAudioPlayer(tvAiCrop.getText().toString(), ivAiCrop);
                }
            });
            tvAiNoCrop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setAiAudioPlayer(tvAiNoCrop.getText().toString(), ivAiNoCrop);
                }
            });
            tvAiUploadPhotoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setAiAudioPlayer(tvAiUploadPhotoText.getText().toString(), ivAiUploadPhoto);
                }
            });
            tvAiWeather.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setAiAudioPlayer(tvAiWeather.getText().toString(), ivAiWeather);
                }
            });
            tvAiBestPractise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setAiAudioPlayer(tvAiBestPractise.getText().toString(), ivAiBestPractise);
                }
            });
            tvAiReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setAiAudioPlayer(tvAiReward.getText().toString(), ivAiReward);
                }
            });
            tvAiCommunity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setAiAudioPlayer(tvAiCommunity.getText().toString(), ivAiCommunity);
                }
            });
            tvAiUploadPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setAiAudioPlayer(tvAiUploadPhoto.getText().toString(), ivAiUploadPhotos);
                }
            });
            tvAiFaqTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setAiAudioPlayer(tvAiFaqTitle.getText().toString(), ivAiFaqTitle);
                }
            });
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) view.getParent())
                    .getLayoutParams();
            ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

            mBottomSheetAiDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scrolls the assistant sheet to the bottom twice: once after the current layout pass and
     * again 99 ms later, the length of the fade animations, so sections revealed by an animation
     * are reached too.
     */
    void setScrollBottomView() {
        try {
            nestedScrollAi.post(new Runnable() {
                @Override
                public void run() {
                    nestedScrollAi.fullScroll(View.FOCUS_DOWN);
                    nestedScrollAi.smoothScrollTo(0, nestedScrollAi.getChildAt(0).getBottom());
                }
            });

            nestedScrollAi.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nestedScrollAi.fullScroll(View.FOCUS_DOWN);
                    nestedScrollAi.smoothScrollTo(0, nestedScrollAi.getBottom());
                }
            }, 99);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fades the view out over 99 ms and only then sets it GONE, so the space it used collapses
     * after the fade.
     */
    void setViewGoneAnim(final View view) {
        try {
            view.animate()
                    .alpha(0f)
                    .setDuration(99L)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setVisibility(View.GONE);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setListener(null) clears a listener left by setViewGoneAnim on the same animator; without
     * it, an earlier fade-out listener could hide the view again once this fade-in ends.
     */
    void setViewVisibleAnim(final View view) {
        try {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
            view.animate()
                    .alpha(1f)
                    .setDuration(99L)
                    .setListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fades the loader in and at the same moment fades out all eight answer sections, so only one
     * section is visible after each prompt.
     */
    void setLoadingVisibleAnim(final View view) {
        try {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
            view.animate()
                    .alpha(1f)
                    .setDuration(99L)
                    .setListener(null);

            homeActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setViewGoneAnim(llCropMainView);
                    setViewGoneAnim(llUploadPhotoView);
                    setViewGoneAnim(llWeatherView);
                    setViewGoneAnim(llBestPracticeView);
                    setViewGoneAnim(llRewardView);
                    setViewGoneAnim(llCommunityView);
                    setViewGoneAnim(llExpertHelpView);
                    setViewGoneAnim(llFaqView);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the loader fades out, reveals the section that matches the prompt's action type.
     * "expert" and "expert_helpline" both reveal the expert help section, and an unknown type
     * reveals nothing but still scrolls to the bottom.
     */
    void setLoadingGoneAnim(final View view, final String actionType) {
        try {
            view.animate()
                    .alpha(0f)
                    .setDuration(99L)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setVisibility(View.GONE);

                            homeActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (actionType.equalsIgnoreCase("roktham_info")) {
                                        // With crops in the profile the crop list is shown; with
                                        // none, the no-crop text and the add-crop button appear
                                        // instead.
                                        if (!profileCropList.isEmpty()) {
                                            llCropView.setVisibility(View.VISIBLE);
                                            llAddCropView.setVisibility(View.GONE);
                                            llNoCropView.setVisibility(View.GONE);
                                        } else {
                                            llCropView.setVisibility(View.GONE);
                                            llNoCropView.setVisibility(View.VISIBLE);
                                            llAddCropView.setVisibility(View.VISIBLE);
                                        }
                                        setViewVisibleAnim(llCropMainView);
                                    } else if (actionType.equalsIgnoreCase("post_question")) {
                                        setViewVisibleAnim(llUploadPhotoView);
                                    } else if (actionType.equalsIgnoreCase("expert")) {
                                        setViewVisibleAnim(llExpertHelpView);
                                    } else if (actionType.equalsIgnoreCase("community")) {
                                        setViewVisibleAnim(llCommunityView);
                                    } else if (actionType.equalsIgnoreCase("weather_info")) {
                                        // With no stored state the weather section shows the "set
                                        // location" card instead of the location card.
                                        if (TextUtils.isEmpty(TalriNex.getSelectedState())){
                                            llNoLocation.setVisibility(View.VISIBLE);
                                            llLocationView.setVisibility(View.GONE);
                                        }else {
                                            llNoLocation.setVisibility(View.GONE);
                                            llLocationView.setVisibility(View.VISIBLE);
                                        }
                                        setViewVisibleAnim(llWeatherView);
                                    } else if (actionType.equalsIgnoreCase("expert_helpline")) {
                                        setViewVisibleAnim(llExpertHelpView);
                                    } else if (actionType.equalsIgnoreCase("reward_info")) {
                                        setViewVisibleAnim(llRewardView);
                                    } else if (actionType.equalsIgnoreCase("income_increase_info")) {
                                        setViewVisibleAnim(llBestPracticeView);
                                    } else if (actionType.equalsIgnoreCase("faq")) {
                                        setViewVisibleAnim(llFaqView);
                                    }

                                    setScrollBottomView();

                                }
                            });
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Location picker sheet: it rebinds the static address field, spinners and layouts to this
     * dialog, fills the state list, and on confirm closes and calls updateSettings with the chosen
     * values.
     */
    void cityStateDialog() {
        final BottomSheetDialog cityDialog = new BottomSheetDialog(homeActivity);
        View dialog = LayoutInflater.from(homeActivity).inflate(R.layout.city_state_dialog, null);
        cityDialog.setContentView(dialog);

        AppCompatTextView tvTitle = dialog.findViewById(R.id.tvTitle);
        txtAddress = dialog.findViewById(R.id.txtAddress);

        rlCitySpinner = dialog.findViewById(R.id.rlCitySpinner);
        rlStateSpinner = dialog.findViewById(R.id.rlStateSpinner1);
        spinState = dialog.findViewById(R.id.spinnerState);
        spinCity = dialog.findViewById(R.id.spinnerCity);

        txtAddress.setOnClickListener(v -> onSearchCalled());

        setStateListData();

        AppCompatTextView tvLocationDarjKare = dialog.findViewById(R.id.tvLocationDarjKare);
        tvLocationDarjKare.setOnClickListener(v -> {
            cityDialog.dismiss();
            updateSettings();
        });

        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(view -> cityDialog.dismiss());

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) dialog.getParent())
                .getLayoutParams();
        ((View) dialog.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent)); // set background transparent

        cityDialog.show();
    }

    /**
     * Sheet for adding a crop. It lists master crops not already in the profile, all unselected;
     * picking one switches the sheet to a date picker through AddCropAdapter, and the confirm
     * button validates the crop and season before starting a new crop season.
     */
    void showAddCropDialog() {
        cropId = new String[]{""};
        cropName = new String[]{""};
        masterCropList = Functions.getMasterCropList(sharedPreferences);
        List<MasterCropData> cropList = new ArrayList<>();

        // With an empty profile every master crop is offered; otherwise crops already selected are
        // left out.
        if (!profileCropList.isEmpty()) {
            for (int i = 0; i < masterCropList.size(); i++) {
                if (!profileCropList.contains(masterCropList.get(i).getCrop_id())) {
                    cropList.add(new MasterCropData(masterCropList.get(i).getCrop_name(),
                            masterCropList.get(i).getCrop_id(),
                            masterCropList.get(i).getSeason(),
                            masterCropList.get(i).getLanguage(),
                            masterCropList.get(i).getCrop_image(),
                            masterCropList.get(i).getDisplay_name(),
                            "0"));
                }
            }
        } else {
            for (int i = 0; i < masterCropList.size(); i++) {
                cropList.add(new MasterCropData(masterCropList.get(i).getCrop_name(),
                        masterCropList.get(i).getCrop_id(),
                        masterCropList.get(i).getSeason(),
                        masterCropList.get(i).getLanguage(),
                        masterCropList.get(i).getCrop_image(),
                        masterCropList.get(i).getDisplay_name(),
                        "0"));
            }
        }

        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(homeActivity);
        View sheetView = getLayoutInflater().inflate(R.layout.add_crop_dialog, null);
        mBottomSheetDialog.setContentView(sheetView);

        ImageView ivClose = sheetView.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(v -> mBottomSheetDialog.dismiss());

        llDateView = sheetView.findViewById(R.id.llDateView);
        llDateView.setVisibility(View.GONE);

        tvTitleText = sheetView.findViewById(R.id.tvTitleText);

        TextView tvSowingPoints = sheetView.findViewById(R.id.tvSowingPoints);
        tvSowingPoints.setText("+" + RewardPoints.getSowingDateRewardPoint(sharedPreferences));
        rcvAddCrop = sheetView.findViewById(R.id.rcvAddCrop);
        rcvAddCrop.setLayoutManager(new LinearLayoutManager(this));
        rcvAddCrop.setAdapter(new AddCropAdapter(cropList));

        llSeasonValidation = sheetView.findViewById(R.id.llSeasonValidation);
        llSeasonValidation.setVisibility(View.GONE);

        tvSeasonValidation = sheetView.findViewById(R.id.tvSeasonValidation);
        tvSeasonValidationtxt = sheetView.findViewById(R.id.tvSeasonValidationtxt);

        DatePicker datePicker = sheetView.findViewById(R.id.datePicker);
        // Sowing dates are limited to 365 days either side of now.
        datePicker.setMinDate(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(365));
        datePicker.setMaxDate(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(365));

        // The fields start at the picker's shown date, so an earlier opening's pick does not carry
        // over. monthOfYear is zero-based, so March is stored as 2.
        cropyear = datePicker.getYear();
        cropmonth = datePicker.getMonth();
        cropday = datePicker.getDayOfMonth();
        datePicker.setOnDateChangedListener((view1, year, monthOfYear, dayOfMonth) -> {
            cropday = dayOfMonth;
            cropmonth = monthOfYear;
            cropyear = year;
        });

        AppCompatTextView txtDarjKare = sheetView.findViewById(R.id.txtDarjKare);
        txtDarjKare.setOnClickListener(v -> {
            if (InternetConnection.checkConnection(HomeActivity.this)) {
                // The Calendar keeps the current time of day and only its date fields are replaced
                // before formatting.
                Calendar calendar = Calendar.getInstance(Locale.US);
                calendar.set(Calendar.DAY_OF_MONTH, cropday);
                calendar.set(Calendar.MONTH, cropmonth);
                calendar.set(Calendar.YEAR, cropyear);

                // For example day 5 with month index 2 produces a string that begins "05-03-".
                String dateSelected = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(calendar.getTime());
                // The season lookup takes the month from "1" for January; cropmonth is zero-based.
                String seasonType = Functions.getSeasonNameArray(HomeActivity.this, cropId[0], String.valueOf(cropmonth + 1));

                // Functions.setCropDataSelection fills the validation views and returns false to
                // keep the sheet open when the crop and season do not fit.
                boolean isProceed = Functions.setCropDataSelection(HomeActivity.this, cropId[0], sharedPreferences,
                        seasonType, dateSelected, tvSeasonValidation, tvSeasonValidationtxt, llSeasonValidation);

                if (isProceed) {
                    mBottomSheetDialog.dismiss();
                    startNewSession(cropName[0], dateSelected.toString().trim(), cropId[0], "0");
                }
            }
        });

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent())
                .getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent)); // set background transparent

        mBottomSheetDialog.show();
    }

    /**
     * Starts a new crop season on the server. An empty date sends "no" with zero timestamps; a
     * date before now sends "yes" with it as crop_ready_date; a later date sends "no" with it as
     * sowing_date. The progress dialog is shown before the connectivity check.
     */
    void startNewSession(final String season, final String dateOfSowing, final String cropId, final String sessionEndCropId) {
        Functions.setFirebaseUserEventTrack("ADD_CROP_SUBMIT_ACTION_CLICK");

        final ProgressBarDialog progressBarDialog = new ProgressBarDialog(HomeActivity.this);
        progressBarDialog.showProgressDialogWithTitle(getResources().getString(R.string.app_name));

        if (InternetConnection.checkConnection(HomeActivity.this)) {
            String no_sowing_date;
            String crop_ready_date;
            String sowing_date;
            String crop_dead_date = "";

            if (TextUtils.isEmpty(dateOfSowing)) {
                no_sowing_date = "no";
                crop_ready_date = "0000-00-00 00:00:00";
                sowing_date = "0000-00-00 00:00:00";
            } else {
                long cropDateTimeStamp = Functions.covertToMili("dd-MM-yyyy", dateOfSowing);

                long currentTimeStamp = System.currentTimeMillis();

                if (currentTimeStamp > cropDateTimeStamp) {
                    no_sowing_date = "yes";
                    crop_ready_date = Functions.converOneDateFormatToOther("dd-MM-yyyy", "yyyy-MM-dd hh:mm:ss", dateOfSowing);
                    sowing_date = "0000-00-00 00:00:00";
                } else {
                    no_sowing_date = "no";
                    crop_ready_date = "0000-00-00 00:00:00";
                    sowing_date = Functions.converOneDateFormatToOther("dd-MM-yyyy", "yyyy-MM-dd hh:mm:ss", dateOfSowing);
                }
            }

            RetrofitClient.getInstance().getApi().startNewCropSeason(season, TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                    TalriNex.getUserId_2(), TalriNex.getSelectedPCrop(), sessionEndCropId, cropId, no_sowing_date, crop_ready_date, sowing_date, crop_dead_date)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                            if (response != null) {
                                if (response.isSuccessful()) {
                                    // A successful reply refreshes the app's API data and stores
                                    // the crop id and tab index "0", so the next launch opens the
                                    // crop detail tab.
                                    TalriNex.callAPIs(HomeActivity.this, true);
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_CROP_ID", cropId);
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_tab_pos", "0");

                                    // Switching to the first tab and closing the dialogs waits 444
                                    // ms, after TalriNex.callAPIs has been started. Any exception
                                    // in this step is caught and printed.
                                    new Handler().postDelayed(() -> {
                                        try {
                                            mCircleNavigationView.changeCurrentItem(0);
                                            mBottomSheetAiDialog.dismiss();
                                            progressBarDialog.hideProgressDialogWithTitle();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }, 444);
                                } else {
                                    progressBarDialog.hideProgressDialogWithTitle();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // A failed call sends its message through TalriNex.sendEmail before
                            // the progress dialog is hidden.
                            TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
                            progressBarDialog.hideProgressDialogWithTitle();
                        }
                    });

        }
    }

    /**
     * Fills the assistant's crop strip with the profile's crops in master-list order, plus an
     * "Other" row with crop id "0" that opens the add-crop sheet. Because that row is always
     * appended, the list is never empty and the adapter is always set.
     */
    void setSelectedCropList() {
        masterCropList = Functions.getMasterCropList(sharedPreferences);
        List<MasterCropData> cropList = new ArrayList<>();

        if (!masterCropList.isEmpty()) {
            for (int i = 0; i < masterCropList.size(); i++) {
                if (profileCropList.contains(masterCropList.get(i).getCrop_id())) {
                    cropList.add(new MasterCropData(masterCropList.get(i).getCrop_name(),
                            masterCropList.get(i).getCrop_id(),
                            masterCropList.get(i).getSeason(),
                            masterCropList.get(i).getLanguage(),
                            masterCropList.get(i).getCrop_image(),
                            masterCropList.get(i).getDisplay_name(),
                            "0"));
                }
            }
        }
        cropList.add(new MasterCropData("",
                "0",
                "",
                "",
                "",
                getResources().getString(R.string.str_other),
                "0"));

        if (!cropList.isEmpty()) {
            rcvCrop.setAdapter(new SelectCropAdapter(cropList));
            llNoCropView.setVisibility(View.GONE);
        } else {
            llNoCropView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Full-height sheet showing an expert's answer to a post: the crop name, the first picture
     * from the JSON array in pictureFile, the HTML description and a keyword tag. The button
     * closes the sheet and opens PostDetailsActivity for that post.
     */
    void openExpertResponseDialog(final String postID, String cropID, String decs, String pictureFile, String keyword) {

        try {
            final BottomSheetDialog expertsheetDialog = new BottomSheetDialog(HomeActivity.this);

            View dialogView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.bottom_dialog_expert_responce, null);
            expertsheetDialog.setContentView(dialogView);

            FrameLayout bottomsheet = expertsheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomsheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomsheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

            ImageView imgClose = dialogView.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expertsheetDialog.dismiss();
                }
            });

            AppCompatTextView tvCropName = dialogView.findViewById(R.id.tvCropName);
            tvCropName.setText((Functions.getCropName(homeActivity, cropID)) + " " + homeActivity.getResources().getString(R.string.phasal));

            final ImageView ivIcon = dialogView.findViewById(R.id.ivIcon);

            try {
                // A missing picture value, or one that fails to parse as a JSON array, shows the
                // placeholder; an empty array leaves the icon unchanged.
                if (pictureFile != null && !TextUtils.isEmpty(pictureFile)) {
                    JSONArray jsonArray = new JSONArray(pictureFile);
                    if (jsonArray.length() > 0) {
                        String imgURL = "https://agriapp.example//uploads//picture_taken/" + jsonArray.opt(0).toString();
                        Functions.displayImage(imgURL, ivIcon);
                    }
                } else {
                    ivIcon.setImageResource(R.mipmap.placeholder);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ivIcon.setImageResource(R.mipmap.placeholder);
            }

            AppCompatTextView txtQuestionRelated = dialogView.findViewById(R.id.txtQuestionRelated);
            txtQuestionRelated.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(decs)) {
                txtQuestionRelated.setVisibility(View.VISIBLE);
                txtQuestionRelated.setText(HtmlCompat.fromHtml(decs, HtmlCompat.FROM_HTML_MODE_LEGACY));
            }

            AppCompatTextView tvAlertTag = dialogView.findViewById(R.id.tvAlertTag);
            LinearLayout rlRogView = dialogView.findViewById(R.id.llRogView);
            // A keyword of "0" or an empty one hides the tag row.
            if (!TextUtils.isEmpty(keyword) && !keyword.equalsIgnoreCase("0")) {
                rlRogView.setVisibility(View.VISIBLE);
                tvAlertTag.setText("" + Functions.getKeywordName(homeActivity, keyword));
            } else {
                rlRogView.setVisibility(View.GONE);
            }


            LinearLayout llSujavDekhe = dialogView.findViewById(R.id.llSujavDekhe);
            llSujavDekhe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expertsheetDialog.dismiss();
                    Intent mIntent = new Intent(homeActivity, PostDetailsActivity.class);
                    mIntent.putExtra("imagePath", "");
                    mIntent.putExtra("type", "1");
                    mIntent.putExtra("post_id", postID);
                    mIntent.putExtra("crop_id", cropID);
                    startActivity(mIntent);
                }
            });

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) dialogView.getParent()).getLayoutParams();
            ((View) dialogView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

            expertsheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancellable sheet asking whether the expert's advice helped. "Yes" shows the thanks
     * sheet, "No" the report sheet. Only when online are the local feedback flag and the server
     * updated, so an offline answer leaves the post eligible for checkForUpdate to ask again.
     */
    void showExpertResponseFeedBackDialog(final String postID, String cropID, String decs, String pictureFile, String keyword) {
        try {
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(homeActivity);
            final View sheetView = getLayoutInflater().inflate(R.layout.bottom_expert_responce_home_dialog, null);
            mBottomSheetDialog.setContentView(sheetView);

            ImageView ivClose = sheetView.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetDialog.dismiss();
                }
            });

            final ImageView ivIcon = sheetView.findViewById(R.id.ivIcon);

            try {


                if (pictureFile != null && !TextUtils.isEmpty(pictureFile)) {
                    JSONArray jsonArray = new JSONArray(pictureFile);
                    if (jsonArray.length() > 0) {
                        String imgURL = "https://agriapp.example//uploads//picture_taken/" + jsonArray.opt(0).toString();
                        Functions.displayImage(imgURL, ivIcon);
                    }
                } else {
                    ivIcon.setImageResource(R.mipmap.placeholder);
                }

            } catch (Exception e) {
                e.printStackTrace();
                ivIcon.setImageResource(R.mipmap.placeholder);
            }

            AppCompatTextView txtQuestionRelated = sheetView.findViewById(R.id.txtQuestionRelated);
            txtQuestionRelated.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(decs)) {
                txtQuestionRelated.setVisibility(View.VISIBLE);
                txtQuestionRelated.setText(HtmlCompat.fromHtml(decs, HtmlCompat.FROM_HTML_MODE_LEGACY));
            }

            AppCompatTextView tvAlertTag = sheetView.findViewById(R.id.tvAlertTag);
            LinearLayout rlRogView = sheetView.findViewById(R.id.llRogView);
            if (!TextUtils.isEmpty(keyword) && !keyword.equalsIgnoreCase("0")) {
                rlRogView.setVisibility(View.VISIBLE);
                tvAlertTag.setText("" + Functions.getKeywordName(homeActivity, keyword));
            } else {
                rlRogView.setVisibility(View.GONE);
            }

            LinearLayout rlHaView = sheetView.findViewById(R.id.llHaView);
            LinearLayout rlNaView = sheetView.findViewById(R.id.llNaView);


            rlHaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                        appDatabase.postFeedbackDao().updateFeedbackStatus("1", postID);
                        saveExpertResponseFeedback(postID, "1");
                    }

                    showFeedbackSuccessDialog();
                    mBottomSheetDialog.dismiss();
                }
            });

            rlNaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                        appDatabase.postFeedbackDao().updateFeedbackStatus("1", postID);
                        saveExpertResponseFeedback(postID, "0");
                    }
                    showFeedBackReportDialog(postID);
                    mBottomSheetDialog.dismiss();
                }
            });


            LinearLayout llSujavDekhe = sheetView.findViewById(R.id.llSujavDekhe);
            llSujavDekhe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetDialog.dismiss();

                    Intent mIntent = new Intent(homeActivity, PostDetailsActivity.class);
                    mIntent.putExtra("imagePath", "");
                    mIntent.putExtra("type", "1");
                    mIntent.putExtra("post_id", postID);
                    mIntent.putExtra("crop_id", cropID);
                    startActivity(mIntent);
                }
            });

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
            ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            mBottomSheetDialog.setCanceledOnTouchOutside(false);
            mBottomSheetDialog.setCancelable(false);
            mBottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the feedback value in two parameter positions; the result is ignored either way.
     */
    void saveExpertResponseFeedback(String post_id, String isApplied) {
        Call<ResponseBody> callNotification = RetrofitClient.getInstance().getApi().saveExpertResponseFeedback(TalriNex.getSeasonName(),
                TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(homeActivity),
                TalriNex.getFCMToken(), post_id, isApplied, isApplied, TalriNex.getUserId_2());

        callNotification.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }
        });
    }


    /**
     * Asks for an expert callback of the given type; any HTTP reply shows the success toast, and a
     * failure is silent.
     */
    void submitExpertCallbackRequest(String post_id, String type) {

        Call<ResponseBody> callNotification = RetrofitClient.getInstance().getApi().submitExpertCallbackRequest(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                TalriNex.getUserId_2(), TalriNex.getSelectedCrop(), post_id, type);

        callNotification.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                Functions.setCustomToastBar(homeActivity, homeActivity.getResources().getString(R.string.str_expert_call_sucess_msg));

            }
        });
    }

    /**
     * Thanks sheet with only a close button.
     */
    void showFeedbackSuccessDialog() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(homeActivity);
        final View sheetView = getLayoutInflater().inflate(R.layout.bottom_yes_thanks_dialog, null);
        mBottomSheetDialog.setContentView(sheetView);

        ImageView ivClose = sheetView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.show();

    }


    /**
     * Non-cancellable report sheet with three reasons sent as types "0", "1" and "2". A tap
     * highlights the chosen reason, disables all three so only one is sent, shows the thanks sheet
     * and, when online, requests a callback.
     */
    void showFeedBackReportDialog(final String post_id) {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(homeActivity);
        final View sheetView = getLayoutInflater().inflate(R.layout.bottom_no_thanks_dialog, null);
        mBottomSheetDialog.setContentView(sheetView);

        ImageView ivClose = sheetView.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });


        final AppCompatTextView tvOptMsg1 = sheetView.findViewById(R.id.tvOptMsg1);
        final AppCompatTextView tvOptMsg2 = sheetView.findViewById(R.id.tvOptMsg2);
        final AppCompatTextView tvOptMsg3 = sheetView.findViewById(R.id.tvOptMsg3);


        tvOptMsg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tvOptMsg1.setTextColor(homeActivity.getResources().getColor(R.color.white));
                tvOptMsg2.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                tvOptMsg3.setTextColor(homeActivity.getResources().getColor(R.color.ekad));


                tvOptMsg1.setBackgroundResource(R.drawable.rounded_orange_corner);
                tvOptMsg2.setBackgroundResource(R.drawable.round_view_organge);
                tvOptMsg3.setBackgroundResource(R.drawable.round_view_organge);

                tvOptMsg1.setEnabled(false);
                tvOptMsg2.setEnabled(false);
                tvOptMsg3.setEnabled(false);

                mBottomSheetDialog.dismiss();
                showFeedbackSuccessDialog();

                if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                    submitExpertCallbackRequest(post_id, "0");
                }

            }
        });

        tvOptMsg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tvOptMsg2.setTextColor(homeActivity.getResources().getColor(R.color.white));
                tvOptMsg1.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                tvOptMsg3.setTextColor(homeActivity.getResources().getColor(R.color.ekad));

                tvOptMsg2.setBackgroundResource(R.drawable.rounded_orange_corner);
                tvOptMsg1.setBackgroundResource(R.drawable.round_view_organge);
                tvOptMsg3.setBackgroundResource(R.drawable.round_view_organge);


                tvOptMsg1.setEnabled(false);
                tvOptMsg2.setEnabled(false);
                tvOptMsg3.setEnabled(false);


                mBottomSheetDialog.dismiss();
                showFeedbackSuccessDialog();
                if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                    submitExpertCallbackRequest(post_id, "1");
                }

            }
        });

        tvOptMsg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tvOptMsg3.setTextColor(homeActivity.getResources().getColor(R.color.white));
                tvOptMsg2.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                tvOptMsg1.setTextColor(homeActivity.getResources().getColor(R.color.ekad));


                tvOptMsg3.setBackgroundResource(R.drawable.rounded_orange_corner);
                tvOptMsg2.setBackgroundResource(R.drawable.round_view_organge);
                tvOptMsg1.setBackgroundResource(R.drawable.round_view_organge);

                tvOptMsg1.setEnabled(false);
                tvOptMsg2.setEnabled(false);
                tvOptMsg3.setEnabled(false);


                mBottomSheetDialog.dismiss();
                showFeedbackSuccessDialog();

                if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                    submitExpertCallbackRequest(post_id, "2");
                }

            }
        });

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.show();

    }


    /**
     * Static location prompt used by checkForUpdate. It resets the location-update flag to "0",
     * binds the static dialog views, and when profile data exists stores its city and state and
     * uses them as newState and newCity for preselection. setStateListData then replaces the
     * spinner adapters set here and selects the profile's state.
     */
    public static void showLocationConfirmDialog() {

        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_App_Location_Update", "0");

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
        final View dialogView = LayoutInflater.from(homeActivity).inflate(R.layout.location_confirm_dialog, null);
        bottomSheetDialog.setContentView(dialogView);

        AppCompatTextView tvTitle = dialogView.findViewById(R.id.tvTitle);

        txtAddress = dialogView.findViewById(R.id.txtAddress);
        rlCitySpinner = dialogView.findViewById(R.id.rlCitySpinner);
        rlStateSpinner = dialogView.findViewById(R.id.rlStateSpinner1);
        spinState = dialogView.findViewById(R.id.spinnerState);
        spinCity = dialogView.findViewById(R.id.spinnerCity);
        LinearLayout llLocationGPS = dialogView.findViewById(R.id.llLocationGPS);
        llLocationGPS.setVisibility(View.GONE);


        ProfileResultData profileData = Functions.getData();

        if (profileData != null) {

            newState = profileData.getUserProfileData().getLocation_state();
            newCity = profileData.getUserProfileData().getLocation_city();

            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_User_City", newCity);
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_User_State", newState);

            List<String> alist = new ArrayList<>();
            alist.add(stateEnglishToHindi(newState));

            // Custom Adapter
            SpinnerArrayAdapter arrayAdapter1 = new SpinnerArrayAdapter(homeActivity, R.layout.spinner_item_list, alist);
            spinState.setAdapter(arrayAdapter1);


            List<String> alist1 = new ArrayList<>();
            alist1.add(cityEnglishToHindi(newState, newCity));

            // Custom Adapter
            SpinnerArrayAdapter arrayAdapter2 = new SpinnerArrayAdapter(homeActivity, R.layout.spinner_item_list, alist1);
            spinCity.setAdapter(arrayAdapter2);

        }

        txtAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSearchCalled();
            }
        });

        setStateListData();

        AppCompatTextView tvLocationDarjKare = dialogView.findViewById(R.id.tvLocationDarjKare);

        tvLocationDarjKare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                updateSettings();
            }
        });

        ImageView ivClose = dialogView.findViewById(R.id.imgClose);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) dialogView.getParent()).getLayoutParams();
        ((View) dialogView.getParent()).setBackgroundColor(homeActivity.getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();

    }

    /**
     * Fills the state spinner with Hindi state names in stateCityDataModels order, so a spinner
     * position equals that list's index. Choosing "Other" shows the address search and sets both
     * values to "Other"; choosing a state stores its English name in newState and reloads the
     * cities.
     */
    static void setStateListData()
    {
        ArrayList<String> stateList = new ArrayList<String>();

        for (int i = 0; i < stateCityDataModels.size(); i++) {
            stateList.add(stateCityDataModels.get(i).getState_hindi());
        }


        // The city spinner starts holding only its hint until a state is chosen.
        setCityListData("");

        SpinnerHintArrayAdapter adapterState = new SpinnerHintArrayAdapter(homeActivity, R.layout.spinner_item_list, stateList);
        adapterState.add(homeActivity.getString(R.string.str_select_state));
        spinState.setAdapter(adapterState);
        // Position getCount() is chosen after the hint is added, and the listener ignores the hint
        // text, so this first selection changes nothing.
        spinState.setSelection(adapterState.getCount());

        spinState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String st = parent.getItemAtPosition(position).toString();

                if (!st.equalsIgnoreCase(homeActivity.getString(R.string.str_select_state))) {
                    if (st.equalsIgnoreCase(homeActivity.getString(R.string.str_other))) {
                        txtAddress.setVisibility(View.VISIBLE);
                        rlCitySpinner.setVisibility(View.GONE);
                        newCity = "Other";
                        newState = "Other";
                    } else {
                        rlCitySpinner.setVisibility(View.VISIBLE);
                        txtAddress.setVisibility(View.GONE);

                        for (int i = 0; i < stateCityDataModels.size(); i++) {
                            if (st.equalsIgnoreCase(stateCityDataModels.get(i).getState_hindi())) {
                                newState = stateCityDataModels.get(i).getState_english();
                            }
                        }
                    }
                    setCityListData(st);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Because positions match the model's order, the index of the state whose English name
        // equals newState selects it directly.
        if (!TextUtils.isEmpty(newState)) {
            for (int i = 0; i < stateCityDataModels.size(); i++) {
                if (newState.equalsIgnoreCase(stateCityDataModels.get(i).getState_english())) {
                    spinState.setSelection(i);
                }
            }
        }
    }

    /**
     * Fills the city spinner for a state given by its Hindi name, or with just the hint when the
     * name is empty. Choosing a city stores its English name in newCity, "Other" stores "Other"
     * and shows the address search, and the city matching the current newCity is preselected.
     */
    static void setCityListData(final String state)
    {
        ArrayList<String> stateList = new ArrayList<String>();

        if (TextUtils.isEmpty(state)) {

            stateList.add(homeActivity.getString(R.string.str_select_jila));
            SpinnerHintArrayAdapter adapterState = new SpinnerHintArrayAdapter(homeActivity, R.layout.spinner_item_list, stateList);
            adapterState.add(homeActivity.getString(R.string.str_select_jila));
            spinCity.setAdapter(adapterState);

        } else {

            for (int i = 0; i < stateCityDataModels.size(); i++) {
                if (state.equalsIgnoreCase(stateCityDataModels.get(i).getState_hindi())) {
                    for (int j = 0; j < stateCityDataModels.get(i).getCityList().size(); j++) {

                        stateList.add(stateCityDataModels.get(i).getCityList().get(j).getCity_hindi());
                    }
                }
            }

            SpinnerHintArrayAdapter adapterState = new SpinnerHintArrayAdapter(homeActivity, R.layout.spinner_item_list, stateList);
            adapterState.add(homeActivity.getString(R.string.str_select_jila));
            spinCity.setAdapter(adapterState);
            spinCity.setSelection(adapterState.getCount());

            spinCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String selectedCity = parent.getItemAtPosition(position).toString();

                    if (!selectedCity.equalsIgnoreCase(homeActivity.getString(R.string.str_select_jila))) {
                        if (selectedCity.equalsIgnoreCase(homeActivity.getString(R.string.str_other))) {
                            txtAddress.setVisibility(View.VISIBLE);
                            newCity = "Other";
                        } else {
                            txtAddress.setVisibility(View.GONE);

                            for (int i = 0; i < stateCityDataModels.size(); i++) {
                                if (state.equalsIgnoreCase(stateCityDataModels.get(i).getState_hindi())) {
                                    for (int j = 0; j < stateCityDataModels.get(i).getCityList().size(); j++) {
                                        if (selectedCity.equalsIgnoreCase(stateCityDataModels.get(i).getCityList().get(j).getCity_hindi())) {
                                            newCity = stateCityDataModels.get(i).getCityList().get(j).getCity_english();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // City positions follow that state's city list, so index j of the matching English
            // city is its spinner position.
            for (int i = 0; i < stateCityDataModels.size(); i++) {
                if (newState.equalsIgnoreCase(stateCityDataModels.get(i).getState_english())) {
                    for (int j = 0; j < stateCityDataModels.get(i).getCityList().size(); j++) {

                        if (newCity.equalsIgnoreCase(stateCityDataModels.get(i).getCityList().get(j).getCity_english())) {
                            spinCity.setSelection(j);
                        }

                    }
                }
            }

            adapterState.notifyDataSetChanged();
        }
    }

    /**
     * Opens the full-screen Places autocomplete limited to India and asking for id, name, address
     * and coordinates. Places is initialised on first use with the key from resources, and the
     * result comes back to onActivityResult under request code 202.
     */
    static void onSearchCalled() {
        if (!Places.isInitialized()) {
            Places.initialize(homeActivity, homeActivity.getResources().getString(R.string.place_key));
        }
        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

        // Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                .setCountry("IN")
                .build(homeActivity);
        homeActivity.startActivityForResult(intent, 202);
    }


    /**
     * Reverse-geocodes off the main thread because Geocoder.getFromLocation blocks. The first
     * match updates the static city, state, country and pincode and builds an address line; with
     * isChange set and state data loaded, newState becomes the Hindi name of the matching state.
     * For example an admin area equal to one entry's English name gives that entry's Hindi name.
     */
    static void getAddressFromLocation(final double latitude, final double longitude, final Context context, final Handler handler, final boolean isChange) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Geocoder geocoder = new Geocoder(context, Locale.US);
                String result = null;
                try {
                    List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                            sb.append(address.getAddressLine(i));

                        }
                        if (!TextUtils.isEmpty(address.getThoroughfare())) {
                            sb.append(address.getThoroughfare()).append(", ");
                        }

                        if (!TextUtils.isEmpty(address.getLocality())) {
                            sb.append(address.getLocality()).append(", ");
                            city = address.getLocality();
                        }

                        if (!TextUtils.isEmpty(address.getAdminArea())) {
                            sb.append(address.getAdminArea()).append(", ");
                            state = address.getAdminArea();

                        }
                        if (!TextUtils.isEmpty(address.getCountryName())) {
                            country = address.getCountryName();
                            if (!TextUtils.isEmpty(address.getPostalCode())) {
                                sb.append(address.getCountryName()).append(", ");
                            } else {
                                sb.append(address.getCountryName()).append("");
                            }
                        }


                        if (!TextUtils.isEmpty(address.getPostalCode())) {
                            pincode = address.getPostalCode();
                            sb.append(address.getPostalCode()).append("");
                        }

                        result = sb.toString();
                        if (isChange) {
                            if (!TextUtils.isEmpty(state) && stateCityDataModels.size() > 0) {
                                for (int i = 0; i < stateCityDataModels.size(); i++) {
                                    if (state.trim().
                                            equalsIgnoreCase(stateCityDataModels.get(i).getState_english().trim())) {
                                        newState = stateCityDataModels.get(i).getState_hindi();
                                        break;
                                    }
                                    newState = "Other";
                                }
                                android.util.Log.v("+++ state1 ++", newState + "-" + city);
                                // The early return still runs the finally block, so the handler
                                // receives the address message in this case too.
                                return;
                            }
                        }
                    }
                } catch (IOException e) {
                    android.util.Log.v("Location Address Loader", "Unable connect to Geocoder", e);
                } finally {
                    // The handler is always told the outcome, with a fallback text when no address was found
                    Message msg = Message.obtain();
                    msg.setTarget(handler);
                    if (result != null) {
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("address", result);
                        msg.setData(bundle);
                    } else {
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        result = " Unable to get address for this location.";
                        bundle.putString("address", result);
                        msg.setData(bundle);
                    }
                    msg.sendToTarget();


                }
            }
        };

        thread.start();
    }

    /**
     * Returns the Hindi name of an English state name; empty input or an empty state list returns
     * the input, and a name with no match comes back unchanged.
     */
    static String stateEnglishToHindi(String state) {
        try {
            if (TextUtils.isEmpty(state)) {
                return state;
            }

            if (stateCityDataModels.isEmpty()) {
                return state;
            }

            for (int i = 0; i < stateCityDataModels.size(); i++) {
                if (state.equalsIgnoreCase(stateCityDataModels.get(i).getState_english())) {
                    state = stateCityDataModels.get(i).getState_hindi();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Returns the Hindi city name found under the matching English state; with an empty state or
     * no list the city is returned unchanged.
     */
    static String cityEnglishToHindi(String state, String city) {
        try {
            if (TextUtils.isEmpty(state)) {
                return city;
            }

            if (stateCityDataModels.size() <= 0) {
                return city;
            }

            for (int i = 0; i < stateCityDataModels.size(); i++) {
                if (state.equalsIgnoreCase(stateCityDataModels.get(i).getState_english())) {
                    for (int j = 0; j < stateCityDataModels.get(i).getCityList().size(); j++) {
                        if (city.equalsIgnoreCase(stateCityDataModels.get(i).getCityList().get(j).getCity_english())) {
                            city = stateCityDataModels.get(i).getCityList().get(j).getCity_hindi();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return city;
    }

    /**
     * Maps a Hindi state name back to English. Empty input or an empty list returns newState
     * instead of the input, and a value that is already English matches no Hindi name and is
     * returned as is.
     */
    static String getEnglishState(String state) {
        try {
            if (TextUtils.isEmpty(state)) {
                return newState;
            }

            if (stateCityDataModels.size() <= 0) {
                return newState;
            }

            for (int i = 0; i < stateCityDataModels.size(); i++) {
                if (state.equalsIgnoreCase(stateCityDataModels.get(i).getState_hindi())) {
                    state = stateCityDataModels.get(i).getState_english();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Maps a Hindi city under a Hindi state back to its English name; with an empty state or no
     * list it returns newCity.
     */
    static String getEnglishStateCity(String state, String city) {
        try {
            if (TextUtils.isEmpty(state)) {
                return newCity;
            }

            if (stateCityDataModels.size() <= 0) {
                return newCity;
            }

            for (int i = 0; i < stateCityDataModels.size(); i++) {
                if (state.equalsIgnoreCase(stateCityDataModels.get(i).getState_hindi())) {
                    for (int j = 0; j < stateCityDataModels.get(i).getCityList().size(); j++) {
                        if (city.equalsIgnoreCase(stateCityDataModels.get(i).getCityList().get(j).getCity_hindi())) {
                            city = stateCityDataModels.get(i).getCityList().get(j).getCity_english();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return city;
    }

    /**
     * Sends the location choice to the server. newState may hold an English name from the spinner
     * or a Hindi one from the geocoder, and getEnglishState copes with both because an English
     * name matches no Hindi entry and passes through. On status_code "0" it stores city and state,
     * refreshes the profile, broadcasts UPDATE_UI and opens WeatherActivity. The progress dialog
     * is hidden on every path.
     */
    static void updateSettings() {
        progressBarDialog.showProgressDialogWithTitle(homeActivity.getResources().getString(R.string.app_name));
        RetrofitClient.getInstance().getApi().updateProfile(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(homeActivity), TalriNex.getFCMToken(), TalriNex.getUserId_2(), newCity, getEnglishState(newState), country, "" + latitude, "" + longitude, pincode, getEnglishState(state), getEnglishStateCity(state, city), area).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String resp = response.body().string();
                    if (!TextUtils.isEmpty(resp)) {
                        JSONObject jsonObject = new JSONObject(resp);
                        if (jsonObject.length() > 0) {
                            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                Toast.makeText(homeActivity, "" + homeActivity.getResources().getString(R.string.str_info_darj_ho_gaya_he), Toast.LENGTH_SHORT).show();
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_User_City", newCity);
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_User_State", newState);
                                TalriNex.getProfile();


                                Intent in11 = new Intent();
                                in11.setAction("UPDATE_UI");
                                homeActivity.sendBroadcast(in11);
                                Intent in = new Intent(homeActivity, WeatherActivity.class);
                                in.putExtra("weather_alert", "");
                                in.putExtra("fromNotification", "Y");
                                homeActivity.startActivity(in);
                            }
                        }
                    }
                    progressBarDialog.hideProgressDialogWithTitle();
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBarDialog.hideProgressDialogWithTitle();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressBarDialog.hideProgressDialogWithTitle();
            }
        });
    }

    /**
     * Starts the Play in-app update: immediate when an update is available and that type is
     * allowed, otherwise the flexible flow. A second info request installs an update that is
     * already downloaded, and installStateUpdatedListener handles downloads that finish later.
     */
    public void setInAppUpdate() {
        try {
            appUpdateManager = AppUpdateManagerFactory.create(this);

            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, intentSenderLauncher, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build());
                } else {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, intentSenderLauncher, AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build());
                }
            });

            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    appUpdateManager.completeUpdate();
                } else if (appUpdateInfo.installStatus() == InstallStatus.INSTALLED) {
                    if (appUpdateManager != null) {
                        appUpdateManager.unregisterListener(installStateUpdatedListener);
                    }
                }
            });

            appUpdateManager.registerListener(installStateUpdatedListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Crop strip in the assistant sheet. Tapping a real crop marks it as the only selected row;
     * binding that row shows the selected-crop card with the crop's name and icon. The "Other"
     * row, crop id "0", opens the add-crop sheet instead.
     */
    public class SelectCropAdapter extends RecyclerView.Adapter<SelectCropAdapter.ViewHolder> {
        List<MasterCropData> listdata;

        public SelectCropAdapter(List<MasterCropData> listdata) {
            this.listdata = listdata;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_history_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {

                holder.tvTitle.setText(listdata.get(position).getDisplay_name());

                holder.llCropView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listdata.get(position).getCrop_id().equalsIgnoreCase("0")) {
                                    if (InternetConnection.checkConnection(homeActivity)) {
                                        showAddCropDialog();
                                    } else {
                                        Toast.makeText(homeActivity, "" + homeActivity.getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    for (int i = 0; i < listdata.size(); i++) {
                                        if (listdata.get(position).getCrop_id().equalsIgnoreCase(listdata.get(i).getCrop_id())) {
                                            listdata.get(i).setStatus("1");
                                        } else {
                                            listdata.get(i).setStatus("0");
                                        }
                                    }
                                    notifyDataSetChanged();
                                }
                            }
                        });


                // Real crops get a fixed square icon; the "Other" row keeps its image's natural
                // width at the same height.
                ViewGroup.LayoutParams params = holder.ivCrop.getLayoutParams();
                if (listdata.get(position).getCrop_id().equalsIgnoreCase("0")) {
                    holder.ivCrop.setImageResource(R.mipmap.no_crops);
                    holder.ivCrop.setBackground(null);
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.height = holder.itemView.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._42sdp);

                } else {
                    params.width = holder.itemView.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._42sdp);
                    params.height = holder.itemView.getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._42sdp);

                    Functions.setSelectedCrop(listdata.get(position).getCrop_id(), holder.ivCrop);
                    holder.ivCrop.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.circle_shape_dark_grey));
                    if (listdata.get(position).getStatus().equalsIgnoreCase("1")) {
                        llSelectedCrop.setVisibility(View.VISIBLE);
                        tvCropTextAi.setText(listdata.get(position).getDisplay_name() + " " + homeActivity.getString(R.string.str_ai_phasal_salah));
                        Functions.setSelectedCrop(listdata.get(position).getCrop_id(), ivCropAi);
                        holder.ivCrop.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.circle_shape_app_border));
                    }
                }
                holder.ivCrop.setLayoutParams(params);
                // Each bind scrolls the sheet down, so rows drawn after a selection stay in view.
                setScrollBottomView();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout llCropView;
            TextView tvTitle;
            ImageView ivCrop;

            public ViewHolder(View itemView) {
                super(itemView);
                llCropView = (LinearLayout) itemView.findViewById(R.id.llCropView);
                this.tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                this.ivCrop = (ImageView) itemView.findViewById(R.id.ivCrop);
            }
        }
    }

    /**
     * FAQ grid with a single selected entry. The selected entry's bind fills the shared answer
     * views outside the list according to its type: text, image, audio, video or yt_video.
     */
    public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.ViewHolder> {
        private final List<Faq> faqList;

        public FaqAdapter(List<Faq> faqList) {
            this.faqList = faqList;
        }

        @Override
        public FaqAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FaqAdapter.ViewHolder holder, int position) {
            holder.questionText.setText(faqList.get(position).getQuestion());

            holder.llMainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks only the tapped entry as "1" and redraws, so at most one FAQ drives
                    // the answer views.
                    for (int i = 0; i < faqList.size(); i++) {
                        if (i == position) {
                            faqList.get(i).setStatus("1");
                        } else {
                            faqList.get(i).setStatus("0");
                        }
                    }
                    notifyDataSetChanged();
                }
            });


            if (faqList.get(position).getStatus().equalsIgnoreCase("1")) {
                tvFaqRightMessage.setVisibility(View.VISIBLE);
                tvFaqRightMessage.setText("" + faqList.get(position).getQuestion());
                android.util.Log.e("meta", "MetaData:  " + faqList.get(position).getMetadata());
                if (faqList.get(position).getType().equalsIgnoreCase("text")) {

                    rlFaqTextView.setVisibility(View.VISIBLE);
                    ivFaqImage.setVisibility(View.GONE);
                    rlFaqYtVideoView.setVisibility(View.GONE);
                    rlFaqVideoView.setVisibility(View.GONE);
                    tvFaqTextView.setText("" + faqList.get(position).getDescription());

                } else if (faqList.get(position).getType().equalsIgnoreCase("image")) {

                    rlFaqTextView.setVisibility(View.GONE);
                    ivFaqImage.setVisibility(View.VISIBLE);
                    rlFaqYtVideoView.setVisibility(View.GONE);
                    rlFaqVideoView.setVisibility(View.GONE);
                    GlideApp.with(TalriNex.getInstance())
                            .load(faqList.get(position).getMetadata())
                            .placeholder(Functions.imageProgressLoader())
                            .into(ivFaqImage);
                } else if (faqList.get(position).getType().equalsIgnoreCase("audio")) {
                    // An "audio" FAQ only replaces the answer text and leaves the other answer
                    // views as they were.
                    tvFaqTextView.setText("Audio sune...");

                } else if (faqList.get(position).getType().equalsIgnoreCase("video")) {
                    rlFaqTextView.setVisibility(View.GONE);
                    ivFaqImage.setVisibility(View.GONE);
                    rlFaqYtVideoView.setVisibility(View.GONE);
                    rlFaqVideoView.setVisibility(View.VISIBLE);
                    // The video URL and its thumbnail both come from the metadata appended to a
                    // fixed base.
                    String url = "https://media.example/" + faqList.get(position).getMetadata();

                    GlideApp
                            .with(TalriNex.getInstance())
                            .load(url)
                            .centerCrop()
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .into(ivFaqVideoIcon);


                    rlFaqVideoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Functions.shortVideoPlayDialog(homeActivity, faqList.get(position).getQuestion(), url);
                        }
                    });

                } else if (faqList.get(position).getType().equalsIgnoreCase("yt_video")) {

                    rlFaqTextView.setVisibility(View.GONE);
                    ivFaqImage.setVisibility(View.GONE);
                    rlFaqYtVideoView.setVisibility(View.VISIBLE);
                    rlFaqVideoView.setVisibility(View.GONE);
                    // The metadata is used as the video id in both the thumbnail path and the
                    // watch link.
                    String youtubeVideoThumb = "https://img.youtube.com/vi/" + faqList.get(position).getMetadata() + "/0.jpg";

                    GlideApp
                            .with(TalriNex.getInstance())
                            .load(youtubeVideoThumb)
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .into(ivFaqYtVideoIcon);

                    rlFaqYtVideoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Functions.youtubeVideoPlayDialog(homeActivity, faqList.get(position).getDescription(), "https://www.youtube.com/watch?v=" + faqList.get(position).getMetadata());
                        }
                    });

                }
                holder.questionText.setTextColor(getResources().getColor(R.color.bunai_yes));
                holder.llMainView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.round_tips_view));
            } else {
                holder.questionText.setTextColor(getResources().getColor(R.color.ekad));
                holder.llMainView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.round));
            }

            setScrollBottomView();
        }

        @Override
        public int getItemCount() {
            return faqList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView questionText;
            LinearLayout llMainView;

            ViewHolder(View itemView) {
                super(itemView);
                questionText = itemView.findViewById(R.id.question_text);
                llMainView = itemView.findViewById(R.id.llMainView);
            }
        }
    }

    /**
     * Numbered prompt list in the assistant sheet. A tap marks the prompt as selected, shows it as
     * the user's message, and starts the loader-then-section animation for its action type.
     */
    public class ChipAdapter extends RecyclerView.Adapter<ChipAdapter.ChipViewHolder> {

        public class ChipViewHolder extends RecyclerView.ViewHolder {

            TextView userMessage, tvNo;
            RoundedImageView ivAiIcon;

            LinearLayout llMainView;

            public ChipViewHolder(View v) {
                super(v);
                tvNo = (TextView) v.findViewById(R.id.tvNo);
                userMessage = (TextView) v.findViewById(R.id.userMessage);
                ivAiIcon = (RoundedImageView) v.findViewById(R.id.ivAiIcon);
                llMainView = (LinearLayout) v.findViewById(R.id.llMainView);
            }
        }

        List<Prompt> promptList;

        public ChipAdapter(List<Prompt> messageList) {
            promptList = messageList;
        }

        @Override
        public ChipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chip_item_message, parent, false);
            return new ChipViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ChipViewHolder holder, int position) {

            // Numbers start at 1, so the first prompt reads "1. ".
            holder.tvNo.setText("" + (position + 1) + ". ");
            holder.userMessage.setText(" " + promptList.get(position).getQuestion());
            if (promptList.get(position).getActionType().equalsIgnoreCase("roktham_info")) {
                holder.ivAiIcon.setImageResource(R.mipmap.aid);
            } else if (promptList.get(position).getActionType().equalsIgnoreCase("post_question")) {
                holder.ivAiIcon.setImageResource(R.mipmap.aik);
            } else if (promptList.get(position).getActionType().equalsIgnoreCase("expert")) {
                holder.ivAiIcon.setImageResource(R.mipmap.aie);
            } else if (promptList.get(position).getActionType().equalsIgnoreCase("community")) {
                holder.ivAiIcon.setImageResource(R.mipmap.aic);
            } else if (promptList.get(position).getActionType().equalsIgnoreCase("weather_info")) {
                holder.ivAiIcon.setImageResource(R.mipmap.aiw);
            } else if (promptList.get(position).getActionType().equalsIgnoreCase("expert_helpline")) {
                holder.ivAiIcon.setImageResource(R.mipmap.aip);
            } else if (promptList.get(position).getActionType().equalsIgnoreCase("reward_info")) {
                holder.ivAiIcon.setImageResource(R.mipmap.air);
            } else if (promptList.get(position).getActionType().equalsIgnoreCase("income_increase_info")) {
                holder.ivAiIcon.setImageResource(R.mipmap.aiv);
            } else if (promptList.get(position).getActionType().equalsIgnoreCase("faq")) {
                holder.ivAiIcon.setImageResource(R.mipmap.aiq);
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing an empty text with a throwaway ImageView resets the shared audio
                    // player before a new answer appears.
                    Functions.setAiAudioPlayer("", new ImageView(homeActivity));
                    setLoadingVisibleAnim(llAiLoading);
                    // Clears any earlier crop pick so a later add-crop submit cannot reuse it.
                    cropId = new String[]{""};
                    cropName = new String[]{""};
                    for (int i = 0; i < promptList.size(); i++) {
                        if (i == position) {
                            promptList.get(i).setStatus("1");
                        } else {
                            promptList.get(i).setStatus("0");
                        }
                    }

                    tvRightMessage.setVisibility(View.VISIBLE);
                    tvRightMessage.setText("" + promptList.get(position).getQuestion());


                    // The 999 ms delay lets the loader show before setLoadingGoneAnim reveals the
                    // answer section.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String name = promptList.get(position).getActionType();
                            setLoadingGoneAnim(llAiLoading, name);
                        }
                    }, 999);


                    notifyDataSetChanged();


                }
            });

            if (promptList.get(position).getStatus().equalsIgnoreCase("1")) {
                holder.tvNo.setTextColor(getResources().getColor(R.color.white));
                holder.userMessage.setTextColor(getResources().getColor(R.color.white));
                holder.llMainView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.rounded_orange_corner));
            } else {
                holder.tvNo.setTextColor(getResources().getColor(R.color.ekad));
                holder.userMessage.setTextColor(getResources().getColor(R.color.ekad));
                holder.llMainView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.faq_item_background));
            }

            setScrollBottomView();
        }

        @Override
        public int getItemCount() {
            return promptList.size();
        }


    }


    /**
     * Crop choices in the add-crop sheet. Tapping a row makes it the only selected one; binding
     * the selected row switches the sheet to the date view, writes cropId[0] and cropName[0] for
     * the submit button, and sets the assistant's crop icon.
     */
    public class AddCropAdapter extends RecyclerView.Adapter<AddCropAdapter.ViewHolder> {
        List<MasterCropData> listdata;

        public AddCropAdapter(List<MasterCropData> listdata) {
            this.listdata = listdata;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_add_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                Functions.setSelectedCropName(listdata.get(position).getCrop_id(), holder.ivCrop, holder.tvCropTitle);

                holder.llCropView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (int i = 0; i < listdata.size(); i++) {
                                    if (listdata.get(position).getCrop_id().equalsIgnoreCase(listdata.get(i).getCrop_id())) {
                                        listdata.get(i).setStatus("1");
                                    } else {
                                        listdata.get(i).setStatus("0");
                                    }
                                }
                                notifyDataSetChanged();


                            }
                        });

                if (listdata.get(position).getStatus().equalsIgnoreCase("1")) {

                    tvTitleText.setText(getResources().getString(R.string.str_apni_buvay_ki_date_darj_kare));
                    rcvAddCrop.setVisibility(View.GONE);
                    llDateView.setVisibility(View.VISIBLE);
                    cropId[0] = listdata.get(position).getCrop_id();
                    cropName[0] = listdata.get(position).getDisplay_name();
                    Functions.setSelectedCrop(listdata.get(position).getCrop_id(), ivCropAi);
                    holder.llCropView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.round_view_organge));
                } else {
                    holder.llCropView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.round_view));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivCrop;
            TextView tvCropTitle;
            LinearLayout llCropView;

            public ViewHolder(View itemView) {
                super(itemView);
                this.ivCrop = (ImageView) itemView.findViewById(R.id.ivCrop);
                this.tvCropTitle = (TextView) itemView.findViewById(R.id.tvCropTitle);
                llCropView = (LinearLayout) itemView.findViewById(R.id.llCropView);
            }
        }
    }
}
