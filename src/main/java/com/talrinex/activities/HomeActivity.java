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

/**
 * In library modules R.id values are not constant. This suppresses the lint warning about using
 * them where a constant is expected.
 */
@SuppressLint("NonConstantResourceId")
public class HomeActivity extends AppCompatActivity implements InitInterface, DroidListener {

    public static SpaceNavigationView mCircleNavigationView;
    public static HomeActivity homeActivity;
    /**
     * registerForActivityResult has to run before the activity reaches STARTED, and a field
     * initializer meets that rule. The callback reads the static homeActivity, which onCreate
     * sets, not the launcher's own instance.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            if (result.getResultCode() == RESULT_OK) {
                                // Only RESULT_OK shows the success dialog. A cancelled or failed
                                // result does nothing.
                                Functions.openPostQuestionSuccessDialog(homeActivity);

                            }
                        }
                    });
    public DroidNet mDroidNet;
    Merlin merlin;
    LoadingScaly aiLoading;
    BottomSheetDialog mBottomSheetAiDialog;
    boolean isExit = false;
    AppUpdateManager appUpdateManager;
    AssistantDataModel assistantDataModel;
    FragmentManager fragmentManager;
    List<MasterCropData> masterCropList;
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
    int cropday, cropmonth, cropyear;
    MaterialCardView cardHealthStatus;
    static Spinner spinState;
    static RelativeLayout rlStateSpinner, rlCitySpinner;
    RelativeLayout llDateView, llExpertView;
    static ProgressBarDialog progressBarDialog;
    NumberChangeCallback numberChangeCallback;
    String fromLaunch, pageType;
    NestedScrollView nestedScrollAi;
    AppDatabase appDatabase;
    long mLastLongClick = 0;
    List<CropsData> cropsDataList = new ArrayList<>();
    RecyclerView rcvAddCrop, rcvPrompt, rcvFaq;
    String[] cropId = new String[1];
    String[] cropName = new String[1];
    /**
     * These fields are static, so their values carry over to any later HomeActivity instance in
     * the same process. country starts as "India" and the rest start empty.
     */
    static String state = "", newState = "", city = "", newCity = "", area = "", pincode = "", country = "India";
    static double latitude, longitude;
    static Spinner spinCity;
    /**
     * This is static and reassigned in every onCreate with the parsed state and city list.
     */
    static ArrayList<StateCityDataModel> stateCityDataModels = new ArrayList<>();
    ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher;

    BroadcastReceiver UPDATE_COMMUNITY = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Any exception from updateCommunity is printed and swallowed, so one bad broadcast
            // cannot crash the receiver. A missing "MSG" extra reaches updateCommunity as null.
            try {
                String msg = intent.getStringExtra("MSG");
                updateCommunity(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The navigation view writes its own state into the same bundle. onCreate hands that
        // bundle back through initWithSaveInstanceState.
        mCircleNavigationView.onSaveInstanceState(outState);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The locale is applied to the base context, so getString calls, such as the tab labels
        // below, resolve in the language LocaleManager chooses.
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // layoutInDisplayCutoutMode exists only from API 28. SHORT_EDGES lets the window draw into
        // the cutout area on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Registered before super.onCreate, so an UPDATE_COMMUNITY broadcast can arrive before
        // setContentView and init() have run. RECEIVER_NOT_EXPORTED means broadcasts sent by other
        // apps are never delivered here.
        ContextCompat.registerReceiver(this, UPDATE_COMMUNITY, new IntentFilter("UPDATE_COMMUNITY"), ContextCompat.RECEIVER_NOT_EXPORTED);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_feed);

        // This must be assigned before progressBarDialog is built below and before any launcher
        // result arrives. Both of them go through this static field.
        homeActivity = this;
        DroidNet.init(this);
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);
        savedInstanceStates = savedInstanceState;
        appDatabase = AppDatabase.getDatabase(this);
        sharedPreferences = this.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        progressBarDialog = new ProgressBarDialog(homeActivity);
        // withConnectableCallbacks only enables connect events. Merlin does not deliver disconnect
        // or bindable callbacks unless they are requested as well.
        merlin = new Merlin.Builder()
                .withConnectableCallbacks()
                .build(this);
        // This reads the profile crop list from preferences and replaces the empty list the field
        // started with.
        cropsDataList = Functions.getProfileCropList(sharedPreferences);
        Speech.getInstance().setLocale(Functions.getLocaleLanguage());
        Functions.setUserScreenTrackEvent(appDatabase, "Home", "0");
        Functions.setFirebaseLogEventTrack(this, "APP_SCREEN_TRACK", "Home", TalriNex.getUserId_2(), "");
        stateCityDataModels = Functions.parseStateCityListData(homeActivity, sharedPreferences);
        masterCropList = Functions.getMasterCropList(sharedPreferences);
        // profileCropList is declared further down. Java allows a method body to use a field
        // declared later.
        profileCropList = Functions.getSelectedCropIdList(sharedPreferences);

        // getExtras() returns null when the intent carries no extras, and the check below handles
        // that. fromLaunch and pageType stay null when their keys are absent.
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
        // savedInstanceStates is null on a fresh launch and holds the bundle filled in
        // onSaveInstanceState after recreation.
        mCircleNavigationView.initWithSaveInstanceState(savedInstanceStates);
        // Tabs are added in this order, so each tab's position follows the order of these calls.
        mCircleNavigationView.addSpaceItem(new SpaceItem(getString(R.string.phasal), R.mipmap.tab_phasal));
        mCircleNavigationView.addSpaceItem(new SpaceItem(getString(R.string.salah), R.mipmap.tab_comm));
        mCircleNavigationView.addSpaceItem(new SpaceItem(getString(R.string.str_reward), R.mipmap.tab_reward));
        mCircleNavigationView.addSpaceItem(new SpaceItem(getResources().getString(R.string.str_share), R.mipmap.tab_share));

        // equalsIgnoreCase returns false for null, so a missing "fromLaunch" extra skips the API
        // calls. Either "A" or "a" triggers them.
        if ("A".equalsIgnoreCase(fromLaunch)) {
            TalriNex.callAPIs(this, false);
        }

        init();
        setListener();
        setInitView();
    }

    List<String> profileCropList;

    /**
     * This clears the offline like table once the broadcast reports that all queued likes were
     * handled. The other receivers below follow the same count-versus-list rule for their own
     * tables.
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
                // This starts as an empty list, so a missing "offlineLikeData" extra counts as
                // size 0.
                List<?> offlineDataList = new ArrayList<>();
                if (intent.hasExtra("offlineLikeData")) {
                    offlineDataList = (List<?>) intent.getSerializableExtra("offlineLikeData");
                }
                // When neither extra is present, count is 0 and the list is empty, so 0 == 0 and
                // the table is still cleared. The table is cleared only when the reported count
                // matches the list size exactly. For example, 3 and 3 clears it, while 3 and 2
                // keeps it.
                if (count == offlineDataList.size()) {
                    appDatabase.offlineLikeDao().nukeTable();
                }
            }
        }
    };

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

    InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            // completeUpdate is skipped when appUpdateManager is null, and the status is logged in
            // either case.
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // Once the update is downloaded, install it
                if (appUpdateManager != null)
                    appUpdateManager.completeUpdate();
                Log.e("mAppUpdateManager", "InstallStateUpdatedListener: state: Done" + state.installStatus());
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                // The listener removes itself once the update is installed, so no further install
                // states reach it.
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateUpdatedListener);
                }
            }
        }
    };
}
