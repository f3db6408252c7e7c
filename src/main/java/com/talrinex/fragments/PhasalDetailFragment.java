/*
 * Shows the weekly crop advice screen inside HomeActivity for the crop the user has selected. The
 * screen holds a crop strip, a pager of crop-week stages, a general-advice carousel, chemical and
 * organic tabs, a pest, disease and nutrition keyword list, video suggestions, sowing-date entry
 * and a season-end view. onCreateView runs init, which binds views and calls setCropView; that
 * reaches setCropData, which stores the week keys, loads the week's advice and builds the stage
 * pager in displayData, and setListener then wires the controls. Advice comes from
 * Functions.getWeeklyAdvisory, else from the bundle cached in SharedPreferences, else from the
 * server through getCropAdvisoryBundle. parseWeeklyJson stores it under
 * SharedPreferences_Weekly_Advisory, where setChemicalTabData reads it back. State is shared with
 * TalriNex through the "TalriNex" preferences file, and server replies reload the profile crop and
 * redraw through displayData.
 */
package com.talrinex.fragments;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.adapter.HighRiskSavdhaniAdapter;
import com.talrinex.adapter.StagesAdapter;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.CropWeekDetails;
import com.talrinex.data.CropsData;
import com.talrinex.data.MasterCropData;
import com.talrinex.data.SavdhaniDataList;
import com.talrinex.data.YTContentData;
import com.talrinex.database.AppDatabase;
import com.talrinex.simpleTooltip.SimpleTooltip;
import com.talrinex.simpleTooltip.SimpleTooltipUtils;
import com.talrinex.speech.Speech;
import com.talrinex.speech.TextToSpeechCallback;
import com.talrinex.swipeButton.SwipeButton;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import android.graphics.Paint;
import android.os.StrictMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.PFTaskData;
import com.talrinex.swipeButton.OnStateChangeListener;
import com.talrinex.utilities.InternetConnection;
import android.os.SystemClock;
import android.util.Log;
import com.talrinex.activities.PostQuestionActivity;
import com.talrinex.activities.VideoPlayerActivity;
import android.Manifest;
import android.app.Dialog;
import android.os.Build;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.talrinex.controller.ImageZoomDialog;
import com.talrinex.data.TopSliderData;
import com.talrinex.download.Downloader;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import java.io.File;
import android.content.res.Resources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talrinex.activities.BestPractiseActivity;
import com.talrinex.activities.CropSelectionActivity;
import com.talrinex.adapter.ChemicalNameAdapter;
import com.talrinex.data.ChemicalNameModel;
import com.talrinex.data.InsertHomeFeedData;
import com.talrinex.data.ProfileResultData;
import com.talrinex.services.RetrofitClient;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import okhttp3.ResponseBody;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.os.Looper;
import androidx.core.content.res.ResourcesCompat;
import com.talrinex.utilities.DateUtils;
import java.util.Iterator;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import com.talrinex.views.CustomTypefaceSpan;
import android.view.ViewTreeObserver;
import com.talrinex.adapter.ChemicalAdapter;
import com.talrinex.data.DiasesData;
import com.talrinex.data.NutritionData;
import com.talrinex.data.PestData;
import java.util.Collections;
import java.util.Comparator;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.PagerAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonArray;
import com.talrinex.adapter.MyPagerAdapter;
import com.talrinex.adapter.YTContentAdapter;
import com.talrinex.views.CarouselLayoutManager;
import java.util.Calendar;
import android.annotation.SuppressLint;
import com.talrinex.activities.FieldMapDrawActivity;

/**
 * Most fields are view references that init() fills from the inflated layout, so nothing that
 * touches them may run before init(). The list and string fields hold the last loaded crop and
 * week. displayData, parseWeeklyJson, setChemicalTabData and setNewSavdhaniView replace them on
 * each call rather than merging into them.
 */
public class PhasalDetailFragment extends Fragment implements InitInterface {
    /**
     * Static, so every instance of this fragment shares the HomeActivity attached last. All
     * inflation, dialogs, toasts and adapters in this class use it as their Context, and onCreate
     * reads it, so the host must be a HomeActivity.
     */
    public static HomeActivity homeActivity;
    /**
     * Time of the last accepted tap, from SystemClock.elapsedRealtime(). Every guard that calls
     * Functions.doubleTapCheck shares this one value, including showReward, so a tap on one
     * control can hold back a quick tap on another.
     */
    long mLastLongClick = 0;
    /**
     * mYear, mMonth and mDay are set to today by openDatePicker and seed its DatePickerDialog.
     * mMonth is 0-based, as Calendar.MONTH returns it.
     */
    int mYear = 0;
    int mMonth = 0;
    int mDay = 0;
    /**
     * Number of stage entries the pager gets, read from TalriNex.getCropWeekDaysFunction() on each
     * displayData call. It is raised to 1 when that value is 0.
     */
    int cropWeek = 0;
    /**
     * Written twice per page change: onPageSelected sets it to the pager position, then
     * setViewData overwrites it with that entry's crop week. getNextPossibleItemIndex reads it to
     * stop backward steps below zero.
     */
    int  cropCurrent = 0;
    AppDatabase appDatabase;
    /**
     * cropmonth and cropyear, with cropday, hold the date picked in the sowing sheet. txtEnter in
     * openSowingDate turns them into a dd-MM-yyyy string.
     */
    int cropmonth;
    int cropyear;
    View view;
    Toolbar toolbar;
    TextView tvAdvisoryPoint, tvAdvisoryText, tvOrganic, tvChemical;
    ImageView ivPhasalIcon,  imgPlay, imgPlayChemical;
    AppCompatTextView txtChecmicalName;
    AppCompatTextView txtOrganicName;
    TextView tvOrganicReadMore;
    TextView tvChemicalReadMore;
    TextView tvTipsText;
    TextView tvStageName;
    TextView tvWeekName;
    LinearLayout llInfoUnderstand;
    LinearLayout llSavadhaniTabView;
    LinearLayout llSalahTabView;
    RelativeLayout relativeArrow;
    ImageView imgNext;
    ImageView imgNextS;
    ImageView imgPreviosS;
    ImageView imgPrevios;
    ImageView ivCropNext;
    ImageView ivDownload;
    ImageView ivNudgeIcon;
    ImageView ivSpeaker;
    ImageView ivWeekNext;
    ImageView ivWeekPrevious;
    ImageView ivYes;
    ViewPager stageViewPager;
    LinearLayout dotLayout;
    RecyclerView rcvCrop;
    RecyclerView rcvCropList;
    ImageView ivAddCrop;
    LinearLayout llAdvisoryPoint;
    LinearLayout llTipInfoView;
    LinearLayout llChemicalTabGroup;
    LinearLayout llCropTaskView;
    LinearLayout llOrganicTab;
    LinearLayout llChemicalTab;
    LinearLayout llChemicalView;
    LinearLayout llFertilizer;
    LinearLayout llChemicalTabView;
    LinearLayout llChemicalHeight, llOrganicHeight;
    RelativeLayout rlChemicalAudio;
    AppCompatTextView txtNo;
    AppCompatTextView txtYes;
    AppCompatTextView txtUplaod;
    TextView tvHa, tvNa, tvNoChemical;
    LinearLayout llPestDownload;
    LinearLayout llSavdhani;
    RecyclerView rcvOrganic;
    RecyclerView rvChemical;
    ProgressBar pbChemical;

    ImageView ivCamera;
    LinearLayout llSessionEnd;
    LinearLayout llMainContentView;
    RelativeLayout rlShimmerView;
    RelativeLayout rlChemicalMid;
    TextView tvNoSavdhani;
    LinearLayout llSowingView;
    RecyclerView rcvYTContent;
    MaterialCardView cardHealthStatus;
    TextView tvSowingDate;
    TextView tvEndExpert;
    AppCompatTextView tvExpTime, tvOrDekhe;
    TextView tvEndQuiz;
    TextView tvEndPhotos;
    TextView tvSharePoints;
    LinearLayout llYTContentView;
    LinearLayout llAddCrop;
    ShimmerFrameLayout shimmerFrameLayout;
    RecyclerView rcvSavdhani;
    RelativeLayout rlPhotoUploadView;
    LinearLayout llDoneView;
    TextView tvSeasonValidation;
    TextView tvSeasonValidationtxt;
    AppCompatTextView tvUploadPhotoReward;
    TextView tvNudgeText;
    RelativeLayout relativeBuaiCard;
    RecyclerView rcvMyPager;


    String season_id = "";
    /**
     * Base path from the weekly advice JSON, handed to MyPagerAdapter together with the advice
     * image names in bindData.
     */
    String image_path = "";
    /**
     * Profile-crop field id, set by displayData from the entry whose crop id matches the selected
     * crop. When sowing is marked done it is written to SharedPreferences_Field_ID.
     */
    String field_id = "";
    /**
     * Profile-crop id, set and stored by displayData in the same way under
     * SharedPreferences_P_CROP_ID.
     */
    String p_crop_id = "";
    String s_name = "";
    /**
     * Set again from each weekly JSON by parseWeeklyJson and setNewSavdhaniView. It is passed to
     * HighRiskSavdhaniAdapter together with the keyword image names.
     */
    String keyword_image_path = "";
    /**
     * Crop shown first. onCreate fills it from the activity's crop_id extra. setCropView otherwise
     * takes TalriNex.getSelectedCrop(), or the first master crop that is in the profile when that
     * is also empty.
     */
    String CropID = "";
    /**
     * sowingDate and expectedSowingDate take their values from the profile crop entry in
     * displayData. They are compared against this same literal before any date is shown.
     */
    String sowingDate = "0000-00-00 00:00:00";
    String expectedSowingDate = "0000-00-00 00:00:00";

    /**
     * Read from the host activity's "tab" extra in onCreate and not read again in this class.
     */
    String tab = "1";
    /**
     * Sent as the problem_related extra when the photo-upload controls open PostQuestionActivity.
     * The crop-health tile in cropTaskDialog sends its own "0" instead.
     */
    String problem_related = "1";
    /**
     * chemicalAudioText and organicAudioText are rebuilt by setChemicalTabData from the advice,
     * note and chemical_usage fields. The speaker icon and the tab's play button read them.
     */
    String chemicalAudioText = "";
    String organicAudioText = "";

    /**
     * Self reference set in onCreateView. init checks isAdded and the visible hint on it, and
     * displayData hands it to StagesAdapter.
     */
    PhasalDetailFragment phasalDetailFragment;
    /**
     * Non-blank general advice lines of the current week, replaced by parseWeeklyJson. The speaker
     * icon adds it to its text through the list's toString form.
     */
    List<String> generalAdvisory = new ArrayList<>();
    /**
     * Pager positions, as strings, saved under "IS_NEW" by setViewData.
     */
    List<String> integers = new ArrayList<>();

    /**
     * Pager source built by displayData; a pager position indexes straight into it.
     * fetchDataFromAssetFileForWeeklyAdvisory declares a local of the same name and does not touch
     * this field.
     */
    List<CropWeekDetails> cropWeekDetails = new ArrayList<>();
    /**
     * Keyword list of the shown week, rebuilt by setNewSavdhaniView. getYTSugesstions sends its
     * keyword ids with each video request.
     */
    List<SavdhaniDataList> highRiskData = new ArrayList<>();
    /**
     * Crops shown in rcvCrop, built by setCropView from the master list filtered by the profile's
     * crop ids.
     */
    List<MasterCropData> masterCropData = new ArrayList<>();
    List<YTContentData> ytContentData = new ArrayList<>();
    /**
     * Profile crops loaded in onCreateView. cropTaskDialog checks whether it is empty to choose
     * between switching tabs and opening crop selection.
     */
    List<CropsData> cropsDataList = new ArrayList<>();

    StagesAdapter stagesAdapter;
    SelectCropAdapter selectCropAdapter;
    HighRiskSavdhaniAdapter highRiskSavdhaniAdapter;
    SharedPreferences sharedPreferences;

    ScrollView nestedSV;

    /**
     * chemicalTradeName and organicTradeName are set by setChemicalTabData and read by
     * openChemicalNameDialog.
     */
    JSONArray chemicalTradeName;
    JSONArray organicTradeName;
    List<MasterCropData> masterCropList;

    /**
     * Index of the first fully visible card in rcvCropList. The dots are only rebuilt when a
     * scroll changes it.
     */
    int currentPosition = 0;

    LinearLayout llCropAdvisoryTopCard;
    SwipeButton swipeBtnDisabled;
    TextView tvChangeSowingDate;
    RelativeLayout relativeSessionEndCard, rlPageSwipe;

    TextView tvSowingReward;
    TextView tvPhasalEndText;
    AppCompatTextView txtTitle;
    TextView tvBuvayText;

    LinearLayout llOrganicView;

    /**
     * Takes no arguments, because crop and tab come from the host activity's intent extras in
     * onCreate, not from fragment arguments.
     */
    public static PhasalDetailFragment getInstance() {
        PhasalDetailFragment detail = new PhasalDetailFragment();
        return detail;
    }

    /**
     * Only a HomeActivity host sets homeActivity. onCreate and onCreateView call methods on it, so
     * any other host leaves them without a usable activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HomeActivity) {
            homeActivity = (HomeActivity) context;
        }
    }

    /**
     * Opens the "TalriNex" preferences file and the database through homeActivity, then copies the
     * tab and crop_id extras when present. An extra present with a null value copies null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = homeActivity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(homeActivity);

        // Extras are read from the host activity's intent, so every instance of this fragment in
        // that activity starts from the same crop_id.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("tab")) {
                tab = bundle.getString("tab");
            }
            if (bundle.containsKey("crop_id")) {
                CropID = bundle.getString("crop_id");
            }
        }
    }

    /**
     * The steps run in a fixed order: register the receiver, inflate, init(), setListener(), load
     * the shown week, then start the placeholder. init must come first because setListener binds
     * to views it finds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered on each view creation; the matching unregisterReceiver is in onDestroy.
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
        ContextCompat.registerReceiver(getActivity(), UPDATE_CROP_INFO, new IntentFilter("UPDATE_CROP_INFO"), ContextCompat.RECEIVER_NOT_EXPORTED);
        view = inflater.inflate(R.layout.fragment_phasal_detail, container, false);
        sharedPreferences = homeActivity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(homeActivity);
        phasalDetailFragment = this;
        // Kept for cropTaskDialog. displayData reads the same list again into a local each time.
        cropsDataList = Functions.getProfileCropList(sharedPreferences);

        Functions.setAudioFeature(homeActivity, "crop_advisory");
        Functions.setFirebaseUserEventTrack("CROP_ADVISORY_SCREEN_VISIT");


        nestedSV = view.findViewById(R.id.nestedScroll);

        init();
        setListener();
        // init() showed the crop before the stage pager had its listener, so the advice of the
        // week the pager shows is loaded here.
        if (stageViewPager.getAdapter() != null) {
            fetchDataFromAssetFileForWeeklyAdvisory(stageViewPager.getCurrentItem());
        }

        // Runs after the load above, which already posted setStageShimmerGone's delayed reveal.
        // The placeholder shown here therefore stays up until that runnable fires about 999 ms
        // later.
        setStageShimmer();
        return view;
    }

    /**
     * Hides the main content and starts the shimmer. It also assigns shimmerFrameLayout, which
     * setStageShimmerGone stops, so that method relies on this one having run first.
     */
    void setStageShimmer(){
        llMainContentView.setVisibility(View.GONE);
        rlShimmerView.setVisibility(View.VISIBLE);
        shimmerFrameLayout = view.findViewById(R.id.stageShimmerLayout);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
    }

    /**
     * Posts to the calling thread's looper through new Handler(), so it must be called on a looper
     * thread. Each call posts its own reveal, and several calls simply repeat the same visibility
     * changes.
     */
    void setStageShimmerGone(){
        // Keep the placeholder shown briefly before revealing the content
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                llMainContentView.setVisibility(View.VISIBLE);
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(View.GONE);
                rlShimmerView.setVisibility(View.GONE);
            }
        }, 999);
    }

    /**
     * Shows a modal tooltip above relativeBuaiCard and reads the same text aloud. Calling it while
     * speech plays works as a stop toggle.
     */
    void speakWithTooltipSowing() {
        String data = getString(R.string.str_high_sowing_view);
        RelativeLayout anchorView = relativeBuaiCard;

        if (anchorView!=null && !TextUtils.isEmpty(data)) {
            // When speech is already playing, the call only stops it and returns, and no tooltip
            // is shown.
            if (Speech.getInstance().isSpeaking()){
                Speech.getInstance().stopTextToSpeech();
                return;
            }

            // The tooltip is modal with a black overlay, and only a touch outside closes it. Its
            // text goes into tvText of reward_tooltip_custom, whose btn_next is wired below.
            final SimpleTooltip tooltip = new SimpleTooltip.Builder(homeActivity)
                    .anchorView(anchorView)
                    .text(data)
                    .gravity(Gravity.TOP)
                    .dismissOnOutsideTouch(true)
                    .dismissOnInsideTouch(false)
                    .modal(true)
                    .animated(false)
                    .animationPadding(SimpleTooltipUtils.pxFromDp(22))
                    .contentView(R.layout.reward_tooltip_custom, R.id.tvText)
                    .focusable(true)
                    .showArrow(true)
                    .arrowDirection(4)
                    .transparentOverlay(false)
                    .overlayWindowBackgroundColor(Color.BLACK)
                    .highlightShape(2)
                    .cornerRadius(52)
                    .overlayOffset(2)
                    .build();

            tooltip.show();

            // btn_next ends the speech and dismisses the tooltip. The speech callbacks are empty,
            // so speech ending on its own leaves the tooltip open.
            tooltip.findViewById(R.id.btn_next).setOnClickListener(v -> {
                Speech.getInstance().stopTextToSpeech();
                if (tooltip.isShowing()) {
                    tooltip.dismiss();
                }



            });

            Speech.getInstance().say(data, new TextToSpeechCallback() {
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
     * Same tooltip-and-speech pattern anchored below the given view, with a smaller corner radius.
     * Its btn_next can chain into speakWithTooltipSowing.
     */
    void speakWithTooltipPlot(View anchorView) {
        String data = getString(R.string.str_high_pure_season_info);

        if (anchorView!=null && !TextUtils.isEmpty(data)) {
            if (Speech.getInstance().isSpeaking()){
                Speech.getInstance().stopTextToSpeech();
                return;
            }

            final SimpleTooltip tooltip = new SimpleTooltip.Builder(homeActivity)
                    .anchorView(anchorView)
                    .text(data)
                    .gravity(Gravity.BOTTOM)
                    .dismissOnOutsideTouch(true)
                    .dismissOnInsideTouch(false)
                    .modal(true)
                    .animated(false)
                    .animationPadding(SimpleTooltipUtils.pxFromDp(22))
                    .contentView(R.layout.reward_tooltip_custom, R.id.tvText)
                    .focusable(true)
                    .showArrow(true)
                    .arrowDirection(4)
                    .transparentOverlay(false)
                    .overlayWindowBackgroundColor(Color.BLACK)
                    .highlightShape(2)
                    .cornerRadius(22)
                    .overlayOffset(2)
                    .build();

            tooltip.show();

            tooltip.findViewById(R.id.btn_next).setOnClickListener(v -> {
                Speech.getInstance().stopTextToSpeech();
                if (tooltip.isShowing()) {
                    tooltip.dismiss();

                }

                // Continue with the sowing tooltip when that card is shown
                if (relativeBuaiCard.getVisibility()==View.VISIBLE){
                    // The sowing tooltip is posted 222 ms after this dismiss, and only while
                    // relativeBuaiCard is visible at click time.
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            speakWithTooltipSowing();
                        }
                    };
                    handler.postDelayed(runnable, 222);
                }


            });

            Speech.getInstance().say(data, new TextToSpeechCallback() {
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
     * Registered for the "UPDATE_CROP_INFO" action in onCreateView and unregistered in onDestroy.
     * onReceive has no body.
     */
    BroadcastReceiver UPDATE_CROP_INFO = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    /**
     * Created in the field initializer, because registerForActivityResult must be called before
     * the fragment is created. RESULT_OK opens the post-question success dialog, and any other
     * result code is ignored.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Functions.openPostQuestionSuccessDialog(homeActivity);

                    }
                }
            });

    /**
     * Launched by the field-map card in CardAdapter. Only boundary_json is kept, under
     * SharedPreference_Field_Bountry, and the next launch passes it back as boundaryJson.
     * getProfileCrop(false) then reloads the crop.
     */
    ActivityResultLauncher<Intent> mapDrawLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data1 = result.getData();
                    if (data1 != null) {
                        try {
                            String boundary_json = data1.getStringExtra("boundary_json");
                            String field_geo_latitude = data1.getStringExtra("field_geo_latitude");
                            String field_geo_longitude = data1.getStringExtra("field_geo_longitude");
                            String field_name = data1.getStringExtra("field_name");
                            String field_size = data1.getStringExtra("field_size");
                            String field_created = data1.getStringExtra("field_created");

                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Field_Bountry",
                                    boundary_json);

                            getProfileCrop(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

    /**
     * Day picked in the sowing sheet. txtEnter reads 0 as "no date"; openSowingDate seeds it from
     * the picker each time the sheet opens.
     */
    int cropday = 0;
    boolean userInteraction = true;
    boolean isFirstTime = false;

    /**
     * Binds views and sets their starting visibility. It wires the swipe button and the download
     * card, then calls setCropView, which starts loading the crop. For an attached fragment with
     * the visible hint set, it may also show the add-crop reward and the intro tour.
     */
    @Override
    public void init() {
        tvStageName = (TextView) view.findViewById(R.id.tvStageName);
        tvWeekName = (TextView) view.findViewById(R.id.tvWeekName);
        rcvCropList = (RecyclerView) view.findViewById(R.id.rcvCropList);
        dotLayout = (LinearLayout) view.findViewById(R.id.dotIndicator);
        llInfoUnderstand = (LinearLayout) view.findViewById(R.id.llInfoUnderstand);

        llAdvisoryPoint = (LinearLayout) view.findViewById(R.id.llAdvisoryPoint);
        llAdvisoryPoint.setVisibility(View.GONE);
        tvAdvisoryPoint = (TextView) view.findViewById(R.id.tvAdvisoryPoint);
        // Reward labels show "+" followed by the value RewardPoints returns for the preferences.
        tvAdvisoryPoint.setText("+" + RewardPoints.getAdvisoryFeedbackRewardPoint(sharedPreferences));

        llDoneView = (LinearLayout) view.findViewById(R.id.llDoneView);
        llDoneView.setVisibility(View.GONE);
        ivYes = (ImageView) view.findViewById(R.id.ivYes);
        ivYes.setVisibility(View.GONE);
        tvSharePoints = (TextView) view.findViewById(R.id.tvSharePoints);
        tvSharePoints.setVisibility(View.GONE);
        tvSharePoints.setText("+" + RewardPoints.getAdvisoryFeedbackRewardPoint(sharedPreferences));

        tvAdvisoryText = (TextView) view.findViewById(R.id.tvAdvisoryText);
        tvAdvisoryText.setText(getResources().getString(R.string.str_point_prapt));
        swipeBtnDisabled = (SwipeButton) view.findViewById(R.id.swipeBtnDisabled);
        // A one-element array, so the anonymous listener below can write a flag that lambdas and
        // inner classes cannot reassign as a local.
        final boolean isPointUpdate[] = {false};
        // On a completed swipe, the button and point badge are swapped for the done view. The task
        // rows of TalriNex.getActivityWeek() then decide between a thank-you (no points) and
        // awarding the advisory points.
        swipeBtnDisabled.setOnStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onStateChange(boolean active) {
                if (active) {
                    Functions.setFirebaseUserEventTrack("CROP_ADVISORY_UNDESTAND_ACTION_CLICK");
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "Crop Advisory", TalriNex.getUserId_2() + "", "Swipe button");
                    Functions.setUserScreenTrackEvent(appDatabase, "Crop Advisory", TalriNex.getUserId_2() + "");
                    llAdvisoryPoint.setVisibility(View.GONE);
                    swipeBtnDisabled.setVisibility(View.GONE);
                    llDoneView.setVisibility(View.VISIBLE);
                    tvAdvisoryText.setText(getResources().getString(R.string.str_point_prapt));
                    ivYes.setVisibility(View.GONE);
                    tvSharePoints.setVisibility(View.VISIBLE);
                    Functions.setFirebaseUserEventTrack("et_rongo");

                    List<PFTaskData> advisoryUnderstands = appDatabase.pfTaskDao().getPFStatus(TalriNex.getActivityWeek());
                    if (advisoryUnderstands != null && advisoryUnderstands.size() > 0) {
                        // The last row examined decides the flag. A row with advisory_understand
                        // "1" sets it false and stops the loop; rows before it set it true. For
                        // rows ["0","1"] the flag ends false, so no points are given. An empty or
                        // null result sets it true.
                        for (int i = 0; i < advisoryUnderstands.size(); i++) {
                            if (advisoryUnderstands.get(i).getAdvisory_understand().equalsIgnoreCase("1")) {
                                ivYes.setVisibility(View.VISIBLE);
                                tvSharePoints.setVisibility(View.GONE);
                                tvAdvisoryText.setText(getResources().getString(R.string.str_thank_you));
                                Functions.updateAdvisoryData(getActivity());
                                isPointUpdate[0] = false;
                                break;
                            } else {
                                isPointUpdate[0] = true;
                            }
                        }
                    } else {
                        isPointUpdate[0] = true;
                    }

                    // Points and weekly progress are only added when no row of the week was
                    // already marked understood.
                    if (isPointUpdate[0]) {
                        TalriNex.updateWeeklyCropProgress("1", "1");
                        Functions.updateRewardPoints(sharedPreferences, RewardPoints.getAdvisoryFeedbackRewardPoint(sharedPreferences));
                    }
                    // Runs after the rows were read, so the reward decision above reflects the
                    // state before this swipe.
                    Functions.updatePFTaskInDatabase("1");

                    // 2222 ms after the swipe, the done view, the understand block and the point
                    // badge are hidden together.
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            llDoneView.setVisibility(View.GONE);
                            llInfoUnderstand.setVisibility(View.GONE);
                            llAdvisoryPoint.setVisibility(View.GONE);
                        }
                    }, 2222);

                }
            }
        });
        // Must be loaded before setCropView below, which filters this list.
        masterCropList = Functions.getMasterCropList(sharedPreferences);
        ivSpeaker = (ImageView) view.findViewById(R.id.ivSpeaker);


        rlShimmerView = (RelativeLayout) view.findViewById(R.id.rlShimmerView);
        llMainContentView = (LinearLayout) view.findViewById(R.id.llMainContentView);
        tvSowingReward = (TextView) view.findViewById(R.id.tvSowingReward);
        tvSowingReward.setText("+" + RewardPoints.getSowingDateRewardPoint(sharedPreferences));


        tvUploadPhotoReward = (AppCompatTextView) view.findViewById(R.id.tvUploadPhotoReward);
        tvUploadPhotoReward.setText("+" + RewardPoints.getUploadPictureRewardPoint(sharedPreferences));
        tvExpTime = (AppCompatTextView) view.findViewById(R.id.tvExpTime);
        // The expected answer time reads "2" or "24" followed by the same string, chosen by
        // Functions.isWithinWorkingHours().
        if (Functions.isWithinWorkingHours()) {
            tvExpTime.setText("2 " + getResources().getString(R.string.str_ghante_me));
        } else {
            tvExpTime.setText("24 " + getResources().getString(R.string.str_ghante_me));
        }

        ivCamera = (ImageView) view.findViewById(R.id.ivCamera);
        llAddCrop = (LinearLayout) view.findViewById(R.id.llAddCrop);
        ivAddCrop = (ImageView) view.findViewById(R.id.ivAddCrop);
        ivPhasalIcon = (ImageView) view.findViewById(R.id.ivPhasalIcon);
        tvPhasalEndText = (TextView) view.findViewById(R.id.tvPhasalEndText);
        llCropAdvisoryTopCard = (LinearLayout) view.findViewById(R.id.llCropAdvisoryTopCard);
        llSowingView = (LinearLayout) view.findViewById(R.id.llSowingView);
        llSowingView.setVisibility(View.GONE);
        llCropTaskView = (LinearLayout) view.findViewById(R.id.llCropTaskView);
        llCropTaskView.setVisibility(View.GONE);
        llTipInfoView = (LinearLayout) view.findViewById(R.id.llTipInfoView);
        llTipInfoView.setVisibility(View.GONE);
        tvTipsText = (TextView) view.findViewById(R.id.tvTipsText);
        tvTipsText.setText(Functions.getUTFEncode(getResources().getString(R.string.str_roktham_tip_text)));
        ivWeekPrevious = (ImageView) view.findViewById(R.id.ivWeekPrevious);
        ivWeekNext = (ImageView) view.findViewById(R.id.ivWeekNext);
        relativeSessionEndCard = (RelativeLayout) view.findViewById(R.id.relativeSessionEndCard);
        relativeSessionEndCard.setVisibility(View.GONE);

        tvHa = (TextView) view.findViewById(R.id.tvHa);
        tvNa = (TextView) view.findViewById(R.id.tvNa);
        cardHealthStatus = (MaterialCardView) view.findViewById(R.id.cardHealthStatus);
        rlPhotoUploadView = (RelativeLayout) view.findViewById(R.id.rlPhotoUploadView);
        txtUplaod = (AppCompatTextView) view.findViewById(R.id.txtUplaod);
        llSessionEnd = (LinearLayout) view.findViewById(R.id.llSessionEnd);
        tvEndQuiz = (TextView) view.findViewById(R.id.tvEndQuiz);
        tvEndExpert = (TextView) view.findViewById(R.id.tvEndExpert);
        tvEndPhotos = (TextView) view.findViewById(R.id.tvEndPhotos);
        txtTitle = (AppCompatTextView) view.findViewById(R.id.txtTitle);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        relativeArrow = (RelativeLayout) view.findViewById(R.id.relativeArrow);
        stageViewPager = (ViewPager) view.findViewById(R.id.stageViewPager);
        tvBuvayText = (TextView) view.findViewById(R.id.tvBuvayText);
        tvSowingDate = (TextView) view.findViewById(R.id.tvSowingDate);
        tvChangeSowingDate = (TextView) view.findViewById(R.id.tvChangeSowingDate);
        tvChangeSowingDate.setPaintFlags(tvChangeSowingDate.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        relativeBuaiCard = (RelativeLayout) view.findViewById(R.id.relativeBuaiCard);

        txtYes = (AppCompatTextView) view.findViewById(R.id.txtYes);
        txtNo = (AppCompatTextView) view.findViewById(R.id.txtNo);


        llSalahTabView = (LinearLayout) view.findViewById(R.id.llSalahTabView);
        llSavadhaniTabView = (LinearLayout) view.findViewById(R.id.llSavadhaniTabView);
        llChemicalTabView = (LinearLayout) view.findViewById(R.id.llChemicalTabView);
        llPestDownload = (LinearLayout) view.findViewById(R.id.llPestDownload);

        tvNoChemical = (TextView) view.findViewById(R.id.tvNoChemical);
        tvNoChemical.setVisibility(View.GONE);
        llChemicalTabGroup = (LinearLayout) view.findViewById(R.id.llChemicalTabGroup);
        rlChemicalMid = (RelativeLayout) view.findViewById(R.id.rlChemicalMid);
        llOrganicTab = (LinearLayout) view.findViewById(R.id.llOrganicTab);
        tvOrganic = (TextView) view.findViewById(R.id.tvOrganic);


        llChemicalTab = (LinearLayout) view.findViewById(R.id.llChemicalTab);
        tvChemical = (TextView) view.findViewById(R.id.tvChemical);
        rlChemicalAudio = (RelativeLayout) view.findViewById(R.id.rlChemicalAudio);
        llChemicalView = (LinearLayout) view.findViewById(R.id.llChemicalView);
        llOrganicView = (LinearLayout) view.findViewById(R.id.llOrganicView);
        llOrganicHeight = (LinearLayout) view.findViewById(R.id.llOrganicHeight);
        llChemicalHeight = (LinearLayout) view.findViewById(R.id.llChemicalHeight);
        tvOrganicReadMore = (TextView) view.findViewById(R.id.tvOrganicReadMore);
        tvChemicalReadMore = (TextView) view.findViewById(R.id.tvChemicalReadMore);

        // Starts on the chemical tab. setChemicalTabData("1") below applies the same styling again
        // and binds the tab clicks.
        rlChemicalMid.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.bottom_corner_chem));
        llOrganicTab.setBackground(null);
        llChemicalTab.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_blue_right));
        tvOrganic.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.organic, 0, 0, 0);
        tvChemical.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dava_t, 0, 0, 0);
        tvOrganic.setTextColor(getResources().getColor(R.color.ekad));
        tvChemical.setTextColor(getResources().getColor(R.color.white));
        llOrganicView.setVisibility(View.GONE);
        llChemicalView.setVisibility(View.VISIBLE);

        rlPageSwipe = view.findViewById(R.id.rlPageSwipe);
        rlPageSwipe.setVisibility(View.GONE);

        llSavdhani = view.findViewById(R.id.llSavdhani);
        llFertilizer = view.findViewById(R.id.llFertilizer);
        pbChemical = view.findViewById(R.id.pbChemical);
        imgPlay = view.findViewById(R.id.imgPlay);
        imgPlayChemical = view.findViewById(R.id.imgPlayChemical);


        imgNext = view.findViewById(R.id.imgNext);
        imgPrevios = view.findViewById(R.id.imgPrevios);
        imgNextS = view.findViewById(R.id.imgNextS);
        imgPreviosS = view.findViewById(R.id.imgPreviosS);

        rvChemical = view.findViewById(R.id.rcvChemicalInfo);
        rvChemical.setLayoutManager(new LinearLayoutManager(homeActivity, LinearLayoutManager.VERTICAL, false));
        rvChemical.setNestedScrollingEnabled(false);
        rcvOrganic = view.findViewById(R.id.rcvOrganicInfo);
        rcvOrganic.setLayoutManager(new LinearLayoutManager(homeActivity, LinearLayoutManager.VERTICAL, false));
        rcvOrganic.setNestedScrollingEnabled(false);
        txtChecmicalName = view.findViewById(R.id.txtChecmicalName);
        txtChecmicalName.setVisibility(View.GONE);
        txtChecmicalName.setPaintFlags(txtChecmicalName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtOrganicName = view.findViewById(R.id.tvOrganicName);
        txtOrganicName.setVisibility(View.GONE);
        txtOrganicName.setPaintFlags(txtOrganicName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Can run before any weekly advice has been stored. With no
        // SharedPreferences_Weekly_Advisory value it shows tvNoChemical with the tab group
        // visible.
        setChemicalTabData("1");

        rcvMyPager = view.findViewById(R.id.rcvMyPager);
        tvNoSavdhani = view.findViewById(R.id.tvNoSavdhani);
        rcvSavdhani = view.findViewById(R.id.rcvSavdhani);
        rcvSavdhani.setLayoutManager(new LinearLayoutManager(homeActivity, LinearLayoutManager.HORIZONTAL, false));
        llYTContentView = view.findViewById(R.id.llYTContentView);
        llYTContentView.setVisibility(View.GONE);
        tvOrDekhe = view.findViewById(R.id.tvOrDekhe);
        tvOrDekhe.setPaintFlags(tvChangeSowingDate.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        rcvYTContent = view.findViewById(R.id.rcvYTContent);
        rcvYTContent.setLayoutManager(new LinearLayoutManager(homeActivity, LinearLayoutManager.HORIZONTAL, false));

        ivCropNext = (ImageView) view.findViewById(R.id.ivCropNext);
        ivCropNext.setVisibility(View.GONE);
        rcvCrop = (RecyclerView) view.findViewById(R.id.rcvCrop);
        rcvCrop.setLayoutManager(new LinearLayoutManager(homeActivity, LinearLayoutManager.HORIZONTAL, false));
        llAddCrop.setVisibility(View.VISIBLE);

        // The add-crop entry hides when the profile has as many crops as the master list. Only the
        // two counts are compared.
        List<CropsData> cropData = Functions.getProfileCropList(sharedPreferences);
        List<MasterCropData> mData = Functions.getMasterCropList(sharedPreferences);
        if (cropData.size() == mData.size()) {
            llAddCrop.setVisibility(View.GONE);
        }

        // Loads the crop strip and, through setCropData, the advice and the stage pager. The pager
        // listener is not bound yet at this point, which is why onCreateView loads the shown week
        // once more after setListener.
        setCropView();

        ivDownload = (ImageView) view.findViewById(R.id.ivDownload);
        LinearLayout llPestNudge = (LinearLayout) view.findViewById(R.id.llPestNudge);
        AppCompatTextView tvRewardPoint = (AppCompatTextView) view.findViewById(R.id.tvRewardPoint);
        llPestNudge.setVisibility(View.GONE);

        ivDownload.setImageResource(R.mipmap.download);
        ivDownload.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.app_circle_shape));
        llPestDownload.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_box_orange));
        llPestDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (InternetConnection.checkConnection(homeActivity)) {
                        // Replaces this thread's StrictMode policy with one that permits
                        // everything. The policy stays in place for later work on the thread,
                        // including the file check and download reached from
                        // accessStoragePermission.
                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                        accessStoragePermission(llPestDownload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Runs only when the fragment is added and its user-visible hint is true at init time.
        if (phasalDetailFragment.isAdded() && phasalDetailFragment.getUserVisibleHint()) {
            // The flag is reset to "0" before the toast, so the add-crop reward shows once per
            // time it is set. The toast is posted 99 ms later.
            if (sharedPreferences.getString("SharedPreference_Show_Add_Crop_Reward", "0").equalsIgnoreCase("1")) {
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Show_Add_Crop_Reward", "0");
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showReward();
                    }
                }, 99);

                // Same week-restoring rule as onResume. A different crop than the last one
                // recorded in SET_CROP starts at TalriNex's current week; the same crop returns to
                // the last viewed position.
                String setCrop = sharedPreferences.getString("SharedPreferences_SET_CROP", "");
                if (!setCrop.equalsIgnoreCase(TalriNex.getSelectedCrop())) {
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_USER_CROP_WEEK", TalriNex.getCurrentCropWeek());
                } else {
                    String week = sharedPreferences.getString("SharedPreferences_USER_LAST_CROP_WEEK", TalriNex.getCurrentCropWeek());
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_USER_CROP_WEEK", week);
                }
            }

            // The tour shows while the stored flag is "0". appIntroTourDialog stores "1" as soon
            // as it opens.
            String isTour = sharedPreferences.getString("SharedPreference_Phasal_Detail_Tour", "0");
            if (isTour.equalsIgnoreCase("0")) {
                appIntroTourDialog();
            }
        }

    }

        /**
         * Needs init() to have run, since every listener is attached to a field init() filled. It
         * is called once from onCreateView.
         */
        @Override
    public void setListener() {


        // The spoken text is a label, the general-advice list, the chemical label, then the
        // chemical and organic audio texts. They come from the last parseWeeklyJson and
        // setChemicalTabData runs.
        ivSpeaker.setOnClickListener(v -> {
            String say = "Crop Advisory " + getResources().getString(R.string.general_salah);
            say = say + " " + generalAdvisory;
            say = say + " " + getResources().getString(R.string.chemical);
            say = say + " " + chemicalAudioText;
            say = say + " " + organicAudioText;
            Speech.getInstance().say(say, new TextToSpeechCallback() {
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

        });
        // Opens VideoPlayerActivity with type "333" and the literal string "keyword_id" as its
        // data extra.
        tvOrDekhe.setOnClickListener(v -> {
            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK",
                    "Crop Advisory", "" + TalriNex.getUserId_2(), "Yt Video");
            Functions.setUserScreenTrackEvent(appDatabase, "Crop Advisory",
                    "Yt Video" + TalriNex.getUserId_2());
            Intent intent = new Intent(homeActivity, VideoPlayerActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("type", "333");
            intent.putExtra("data", "keyword_id");
            startActivity(intent);
        });

        llCropTaskView.setOnClickListener(view -> {
        });

        llAddCrop.setOnClickListener(view -> {
            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK",
                    "Crop Advisory", "" + TalriNex.getUserId_2(), "Add Crop");
            Functions.setUserScreenTrackEvent(appDatabase, "Crop Advisory",
                    "Add Crop" + TalriNex.getUserId_2());
            sendCropSelection();

        });

        // Opens the sowing sheet with flag "1" and isPoint "0", so no reward row is shown and no
        // points are added, and only when InternetConnection.checkConnection passes.
        tvChangeSowingDate.setOnClickListener(v -> {
            Functions.setFirebaseUserEventTrack("CROP_ADVISORY_SOWING_DATE_ACTION_CLICK");
            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK",
                    "Crop Advisory", "" + TalriNex.getUserId_2(), "Update Sowing Date");
            Functions.setUserScreenTrackEvent(appDatabase, "Crop Advisory",
                    "Update Sowing Date" + TalriNex.getUserId_2());
            if (InternetConnection.checkConnection(homeActivity)) {
                openSowingDate("1", "0");
            }
        });


        // The toggle's state lives in the button text. Text equal to str_kam_kare means expanded,
        // so the tap collapses the block to 300 px and scrolls to (300, 500); any other text
        // expands it to WRAP_CONTENT. setHeightDynamic sets the starting collapsed state.
        tvOrganicReadMore.setOnClickListener(v -> {
            if (tvOrganicReadMore.getText().toString().equalsIgnoreCase(String.valueOf(getResources().getText(R.string.str_kam_kare)))) {
                //This will collapse
                ViewGroup.LayoutParams layoutParams = llOrganicHeight.getLayoutParams();
                layoutParams.height = 300;
                llOrganicHeight.setLayoutParams(layoutParams);
                tvOrganicReadMore.setText(getResources().getString(R.string.str_readmore));
                tvOrganicReadMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.down_arrow, 0);
                nestedSV.smoothScrollTo(300,500);
            } else {
                //This will expand
                ViewGroup.LayoutParams layoutParams = llOrganicHeight.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                llOrganicHeight.setLayoutParams(layoutParams);
                tvOrganicReadMore.setText(getResources().getText(R.string.str_kam_kare));
                tvOrganicReadMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
            }
        });
        // Same text-driven expand and collapse as the organic block, applied to the chemical
        // block.
        tvChemicalReadMore.setOnClickListener(v -> {
            if (tvChemicalReadMore.getText().toString().equalsIgnoreCase(String.valueOf(getResources().getText(R.string.str_kam_kare)))) {
                //This will collapse
                ViewGroup.LayoutParams layoutParams = llChemicalHeight.getLayoutParams();
                layoutParams.height = 300;
                llChemicalHeight.setLayoutParams(layoutParams);
                tvChemicalReadMore.setText(getResources().getString(R.string.str_readmore));
                tvChemicalReadMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.down_arrow, 0);
                nestedSV.smoothScrollTo(300,500);
            } else {
                //This will expand
                ViewGroup.LayoutParams layoutParams = llChemicalHeight.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                llChemicalHeight.setLayoutParams(layoutParams);
                tvChemicalReadMore.setText(getResources().getText(R.string.str_kam_kare));
                tvChemicalReadMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
            }
        });
        txtChecmicalName.setOnClickListener(v -> {
            openChemicalNameDialog("1");
        });
        txtOrganicName.setOnClickListener(v -> {
            openChemicalNameDialog("2");
        });

        // Each selection stores the position under both week keys and updates the stage popup
        // state. It then loads that week's advice, stores the entry's display name as the stage
        // name and asks for video suggestions.
        stageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                cropCurrent = position;
                Log.v("stagePos", "--Stage--" + position);
                // The pager position, not the crop week, is stored. onResume and init later copy
                // USER_LAST_CROP_WEEK back into USER_CROP_WEEK when the crop is unchanged.
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_USER_LAST_CROP_WEEK", String.valueOf(position));
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_USER_CROP_WEEK", String.valueOf(position));
                setViewData(position);
                // The position is passed as the week index.
                // fetchDataFromAssetFileForWeeklyAdvisory clamps values past the last week.
                fetchDataFromAssetFileForWeeklyAdvisory(position);
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Stage_Name",
                        cropWeekDetails.get(position).getDisplay_name());
                // Video ids come from whatever highRiskData holds now. parseWeeklyJson, which
                // rebuilds it, does that inside its posted runnable.
                getYTSugesstions(cropWeekDetails.get(position).getDisplay_name(), "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Makes the next arrow visible again, then steps back one page through
        // getNextPossibleItemIndex.
        ivWeekPrevious.setOnClickListener(v -> {
            ivWeekNext.setVisibility(View.VISIBLE);
            stageViewPager.setCurrentItem(getNextPossibleItemIndex(-1));

        });
        // Steps forward with wrap-around. With 4 pages and page 3 shown, (3 + 1) % 4 gives page 0.
        ivWeekNext.setOnClickListener(v -> {

            stageViewPager.setCurrentItem(getNextPossibleItemIndex(1));

        });

        llFertilizer.setOnClickListener(v -> {
            Functions.setFirebaseUserEventTrack("FERTILIZER_INFO_ACTION_CLICK");
            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK",
                    "Crop Advisory", "" + TalriNex.getUserId_2(), "Pesticide");
            Functions.setUserScreenTrackEvent(appDatabase, "Crop Advisory",
                    "Pesticide" + TalriNex.getUserId_2());
            downloadPesticideDialog();
        });

        // current is -1 when no card is fully visible, so the > 0 test also blocks that case. Any
        // exception, such as a layout manager that is not a LinearLayoutManager, is caught and
        // printed.
        imgPrevios.setOnClickListener(view12 -> {
            try {
                if (rcvMyPager.getAdapter() == null) {
                    return;
                }
                int current = getCurrentItem();
                if (current > 0) {
                    setCurrentItem(current - 1, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // No upper check here. From -1 (no card fully visible) this scrolls to position 0.
        imgNext.setOnClickListener(view1 -> {
            try {
                if (rcvMyPager.getAdapter() == null) {
                    return;
                }
                int current = getCurrentItem();

                setCurrentItem(current + 1, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Same stepping for the keyword list, using getCurrentItemS and setCurrentItemS.
        imgPreviosS.setOnClickListener(view12 -> {
            try {
                if (rcvSavdhani.getAdapter() == null) {
                    return;
                }
                int current = getCurrentItemS();
                if (current > 0) {
                    setCurrentItemS(current - 1, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        imgNextS.setOnClickListener(view1 -> {
            try {
                if (rcvSavdhani.getAdapter() == null) {
                    return;
                }
                int current = getCurrentItemS();

                setCurrentItemS(current + 1, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // relativeBuaiCard and txtYes both open the sowing sheet with flag "1" and the reward row
        // shown. txtNo below passes flag "0", which selects the other prompt text. All three are
        // gated by doubleTapCheck and checkConnectionForFasl.
        relativeBuaiCard.setOnClickListener(v -> {

            if (Functions.doubleTapCheck(mLastLongClick)) {
                return;
            }
            mLastLongClick = SystemClock.elapsedRealtime();
            if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                openSowingDate("1", "1");
            }
        });
        txtYes.setOnClickListener(v -> {
            if (Functions.doubleTapCheck(mLastLongClick)) {
                return;
            }
            mLastLongClick = SystemClock.elapsedRealtime();
            if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                openSowingDate("1", "1");
            }
        });
        txtNo.setOnClickListener(v -> {
            if (Functions.doubleTapCheck(mLastLongClick)) {
                return;
            }
            mLastLongClick = SystemClock.elapsedRealtime();
            if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                openSowingDate("0", "1");
            }
        });

        // cardHealthStatus, rlPhotoUploadView and txtUplaod do the same thing. Each opens
        // PostQuestionActivity through activityResultLauncher with keyword_id "0", type "2" and
        // the current problem_related, so success shows the post-question dialog.
        cardHealthStatus.setOnClickListener(v -> {
            if (Functions.doubleTapCheck(mLastLongClick)) {
                return;
            }
            mLastLongClick = SystemClock.elapsedRealtime();
            Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_CROP_ADVISORY_VISIT");
            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK",
                    "Crop Advisory", "" + TalriNex.getUserId_2(), "Post Question");
            Functions.setUserScreenTrackEvent(appDatabase, "Crop Advisory",
                    "Post Question" + TalriNex.getUserId_2());
            Intent intent = new Intent(homeActivity, PostQuestionActivity.class);
            intent.putExtra("keyword_id", "0");
            intent.putExtra("type", "2");
            intent.putExtra("problem_related", problem_related);
            activityResultLauncher.launch(intent);
        });
        rlPhotoUploadView.setOnClickListener(v -> {
            if (Functions.doubleTapCheck(mLastLongClick)) {
                return;
            }
            mLastLongClick = SystemClock.elapsedRealtime();
            Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_CROP_ADVISORY_VISIT");
            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK",
                    "Crop Advisory", "" + TalriNex.getUserId_2(), "Post Question");
            Functions.setUserScreenTrackEvent(appDatabase, "Crop Advisory",
                    "Post Question" + TalriNex.getUserId_2());
            Intent intent = new Intent(homeActivity, PostQuestionActivity.class);
            intent.putExtra("keyword_id", "0");
            intent.putExtra("type", "2");
            intent.putExtra("problem_related", problem_related);
            activityResultLauncher.launch(intent);
        });
        txtUplaod.setOnClickListener(v -> {
            if (Functions.doubleTapCheck(mLastLongClick)) {
                return;
            }
            mLastLongClick = SystemClock.elapsedRealtime();
            Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_CROP_ADVISORY_VISIT");
            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK",
                    "Crop Advisory", "" + TalriNex.getUserId_2(), "Post Question");
            Functions.setUserScreenTrackEvent(appDatabase, "Crop Advisory",
                    "Post Question" + TalriNex.getUserId_2());
            Intent intent = new Intent(homeActivity, PostQuestionActivity.class);
            intent.putExtra("keyword_id", "0");
            intent.putExtra("type", "2");
            intent.putExtra("problem_related", problem_related);
            activityResultLauncher.launch(intent);
        });
        // Ends the season: shows the season-end block and calls setSessionEndData(""). An empty id
        // ends the selected crop's season on the server and saves harvest info.
        tvHa.setOnClickListener(v -> {
            llSessionEnd.setVisibility(View.VISIBLE);
            llSalahTabView.setVisibility(View.GONE);
            relativeSessionEndCard.setVisibility(View.GONE);
            llTipInfoView.setVisibility(View.GONE);
            setSessionEndData("");
        });

        // Shows the same season-end block without any server call or change to its texts.
        tvNa.setOnClickListener(v -> {
            llSessionEnd.setVisibility(View.VISIBLE);
            llSalahTabView.setVisibility(View.GONE);
            relativeSessionEndCard.setVisibility(View.GONE);
            llTipInfoView.setVisibility(View.GONE);

        });
    }
    // Position of the first fully visible item in the savdhani list
    int getCurrentItemS() {
        // Returns -1 when no item is fully visible. The cast relies on the horizontal
        // LinearLayoutManager set in init.
        return ((LinearLayoutManager) rcvSavdhani.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }
    void setCurrentItemS(int position, boolean smooth) {
        if (smooth) rcvSavdhani.smoothScrollToPosition(position);
        else rcvSavdhani.scrollToPosition(position);
    }

    /**
     * Two-page intro tour in a full-width dialog. The seen flag is stored as the dialog is built,
     * so leaving by back or outside touch also counts as seen. The close, skip and finishing next
     * button store it again.
     */
    void appIntroTourDialog() {
        final Dialog dialogTour = new Dialog(homeActivity, R.style.NewDialog);
        dialogTour.setContentView(R.layout.app_intro_tour_dialog);
        dialogTour.setCanceledOnTouchOutside(true);
        dialogTour.setCancelable(true);

        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Phasal_Detail_Tour", "1");

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialogTour.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        ImageView ivClose;
        ivClose = (ImageView) dialogTour.findViewById(R.id.imgClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Phasal_Detail_Tour", "1");
                dialogTour.dismiss();
            }
        });

        // The two entries only set the page count. TourBannerAdapter chooses image and text by
        // position, not by type.
        final List<TopSliderData> tourDataList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            TopSliderData sliderData = new TopSliderData();
            sliderData.setType(i + "");
            tourDataList.add(sliderData);
        }
        ViewPager viewPagerTour = (ViewPager) dialogTour.findViewById(R.id.viewPagerTour);
        DotsIndicator dotsIndicator = (DotsIndicator) dialogTour.findViewById(R.id.dotTour);
        final TextView tvCount = (TextView) dialogTour.findViewById(R.id.tvCount);

        tvCount.setText("1/" + tourDataList.size());
        viewPagerTour.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvCount.setText((position + 1) + "/" + tourDataList.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        TourBannerAdapter sliderAdapter = new TourBannerAdapter(tourDataList);
        viewPagerTour.setAdapter(sliderAdapter);
        dotsIndicator.setViewPager(viewPagerTour);

        ImageView tvNextBtn;
        tvNextBtn = (ImageView) dialogTour.findViewById(R.id.tvNextBtn);
        tvNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next button dismisses from the last page. On page index 1 of 2, current
                // becomes 2, which equals the size, so the flag is stored and the dialog closes.
                int current = viewPagerTour.getCurrentItem();
                current++;
                if (current < tourDataList.size()) {
                    // move to next screen
                    viewPagerTour.setCurrentItem(current);
                }

                if (current == tourDataList.size()) {
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Phasal_Detail_Tour", "1");
                    dialogTour.dismiss();
                }

            }
        });
        AppCompatTextView tvSkipBtn;
        tvSkipBtn = (AppCompatTextView) dialogTour.findViewById(R.id.tvSkipBtn);
        tvSkipBtn.setPaintFlags(tvSkipBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvSkipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Phasal_Detail_Tour", "1");
                dialogTour.dismiss();
            }
        });
        if (!dialogTour.isShowing()) dialogTour.show();
    }

    /**
     * Rotates through a JSON array of tips held as a string, with the next index under
     * SharedPreferences_Tips_Count. With 3 tips and a count of "2", the third tip shows and "3" is
     * stored; the next call finds 3 out of range, resets to "0" and shows nothing. A non-numeric
     * count or bad JSON ends in the catch.
     */
    void setTipsView() {
        try {
            int tipsPos = Integer.parseInt(sharedPreferences.getString("SharedPreferences_Tips_Count", "0"));
            String tips = sharedPreferences.getString("SharedPreferences_Tips", "").trim();
            if (!TextUtils.isEmpty(tips)) {
                JSONArray jsonArray = new JSONArray(tips);
                if (jsonArray.length() > 0 && jsonArray.length() > tipsPos) {
                    llTipInfoView.setVisibility(View.VISIBLE);
                    tvTipsText.setText("" + Functions.getUTFEncode(jsonArray.get(tipsPos).toString()));
                    tipsPos += 1;
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Tips_Count", tipsPos + "");
                } else {
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Tips_Count", "0");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a Dexter permission check, then opens the pesticide file if it is already in public
     * Downloads, or starts a download otherwise. The report is not read, so the body runs once the
     * check finishes.
     */
    void accessStoragePermission(View view) {
        // API 33 and later ask for READ_MEDIA_IMAGES. Older versions ask for the write and read
        // external storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withContext(homeActivity)
                    .withPermissions(Manifest.permission.READ_MEDIA_IMAGES)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            try {
                                String postImgUrl = sharedPreferences.getString("SharedPreferences_seasonalPesticides", "");
                                if (!TextUtils.isEmpty(postImgUrl)) {
                                    // The local name is built from the URL. For "a/b/chart.pdf"
                                    // the extension is "pdf" and the base "chart", giving
                                    // "<crop>_<language>_chart.pdf" from TalriNex's selected crop
                                    // and default language.
                                    String mExtension = postImgUrl.substring(postImgUrl.lastIndexOf(".") + 1);
                                    String mImageName = postImgUrl.substring(postImgUrl.lastIndexOf("/") + 1);
                                    mImageName = mImageName.replace("." + mExtension, "");
                                    String fileName = TalriNex.getSelectedCrop() + "_" + TalriNex.getDefaultLanguage() + "_" + mImageName;

                                    com.talrinex.views.Log.v("file:", mExtension + " -- " + fileName);
                                    mImageName = fileName + "." + mExtension;
                                    File mImageFile = new File(Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_DOWNLOADS), mImageName);
                                    if (mImageFile.exists()) {
                                        ImageZoomDialog.openZoomableImage(homeActivity, postImgUrl, mImageFile);
                                    } else {
                                        Downloader.downloadFile(homeActivity, postImgUrl, mImageName, view);
                                    }
                                    // Only this API-33 branch rebuilds the top slider. Both
                                    // branches set the tick icon once the open or download has
                                    // been started, before any download can finish.
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            setTopSliderFeature();
                                            ivDownload.setImageResource(R.drawable.yes_mark);
                                            ivDownload.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.app_circle_shape));
                                        }
                                    });
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            // Continues straight to the system dialog without showing any
                            // rationale.
                            permissionToken.continuePermissionRequest();
                        }
                    }).check();
        } else {
            Dexter.withContext(homeActivity)
                    .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            try {
                                String postImgUrl = sharedPreferences.getString("SharedPreferences_seasonalPesticides", "");
                                if (!TextUtils.isEmpty(postImgUrl)) {
                                    String mExtension = postImgUrl.substring(postImgUrl.lastIndexOf(".") + 1);
                                    String mImageName = postImgUrl.substring(postImgUrl.lastIndexOf("/") + 1);
                                    mImageName = mImageName.replace("." + mExtension, "");
                                    String fileName = TalriNex.getSelectedCrop() + "_" + TalriNex.getDefaultLanguage() + "_" + mImageName;

                                    com.talrinex.views.Log.v("file:", mExtension + " -- " + fileName);
                                    mImageName = fileName + "." + mExtension;
                                    File mImageFile = new File(Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_DOWNLOADS), mImageName);
                                    if (mImageFile.exists()) {
                                        ImageZoomDialog.openZoomableImage(homeActivity, postImgUrl, mImageFile);
                                    } else {
                                        Downloader.downloadFile(homeActivity, postImgUrl, mImageName, view);
                                    }
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            ivDownload.setImageResource(R.drawable.yes_mark);
                                            ivDownload.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.app_circle_shape));
                                        }
                                    });
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            permissionToken.continuePermissionRequest();
                        }
                    }).check();
        }
    }

    /**
     * Shows a long toast with a custom view holding the earned points from
     * SharedPreferences_points_earned, or "95" when unset. It shares the tap guard, so a tap just
     * before can suppress it.
     */
    void showReward() {
        try {
            if (Functions.doubleTapCheck(mLastLongClick)) return;
            mLastLongClick = SystemClock.elapsedRealtime();
            LayoutInflater inflater = getLayoutInflater();
            View rewardView = inflater.inflate(R.layout.add_crop_reward_toast, null);
            TextView tvAddCropPoints = rewardView.findViewById(R.id.tvAddCropPoints);
            tvAddCropPoints.setText("" + sharedPreferences.getString("SharedPreferences_points_earned", "95"));
            Toast toast = new Toast(getActivity());
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(rewardView);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom-centred dialog that stores SharedPreference_Davai_dialog "1"; setInfoAlertDownload
     * checks that flag. Both buttons only dismiss.
     */
    void cropFertiDavaiDialog() {
        try {
            Dialog dialog = new Dialog(homeActivity, R.style.NewDialog);
            dialog.setContentView(R.layout.crop_ferti_davai_dialog);
            dialog.show();

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Davai_dialog", "1");

            ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            ImageView ivCrop = (ImageView) dialog.findViewById(R.id.ivCrop);
            Functions.setSelectedCrop(TalriNex.getSelectedCrop(), ivCrop);

            TextView txtDarjKare = (TextView) dialog.findViewById(R.id.txtDarjKare);
            txtDarjKare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom dialog of the week's tasks. It reads the task row before marking the advice as
     * understood, then reads it again to lay out the task tiles. Any exception closes nothing and
     * is only printed.
     */
    void cropTaskDialog(String type) {
        try {
            Dialog dialog = new Dialog(homeActivity, R.style.NewDialog);
            dialog.setContentView(R.layout.crop_task_dialog);
            dialog.show();

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);

            Functions.setAudioFeature(homeActivity, "crop_advisory_understood");
            LinearLayout llTaskDonePoint = dialog.findViewById(R.id.llTaskDonePoint);
            // This read happens before updatePFTaskInDatabase below, so the point row shows
            // whenever the advice had not yet been marked understood, including when no row
            // exists.
            PFTaskData pfTaskData = appDatabase.pfTaskDao().getPFTaskCheck(TalriNex.getActivityWeek());
            if (pfTaskData != null) {
                if (pfTaskData.getAdvisory_understand().equalsIgnoreCase("1")) {
                    llTaskDonePoint.setVisibility(View.GONE);
                } else {
                    llTaskDonePoint.setVisibility(View.VISIBLE);
                }
            } else {
                llTaskDonePoint.setVisibility(View.VISIBLE);
            }
            llInfoUnderstand.setVisibility(View.GONE);
            Functions.updatePFTaskInDatabase("1");

            ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            TextView tvAdvisoryPoints = (TextView) dialog.findViewById(R.id.tvAdvisoryPoints);
            tvAdvisoryPoints.setText("+" + RewardPoints.getAdvisoryFeedbackRewardPoint(sharedPreferences));
            TextView tvSharePoint = (TextView) dialog.findViewById(R.id.tvSharePoint);
            tvSharePoint.setText("+" + RewardPoints.getInviteRewardPoint(sharedPreferences));
            MaterialCardView cardShareView = (MaterialCardView) dialog.findViewById(R.id.cardShareView);
            cardShareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Functions.shareFeatureNew(homeActivity, "weekly_advisory");
                }
            });

            RelativeLayout rlGiftView = (RelativeLayout) dialog.findViewById(R.id.rlGiftView);
            LinearLayout llPfTask = (LinearLayout) dialog.findViewById(R.id.llPfTask);
            rlGiftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Functions.getRewardDialog(homeActivity);
                }
            });
            RelativeLayout rlCropHealth = (RelativeLayout) dialog.findViewById(R.id.rlCropHealth);
            RelativeLayout rlAdvisoryTick = (RelativeLayout) dialog.findViewById(R.id.rlAdvisoryTick);
            RelativeLayout rlDailyQuiz = (RelativeLayout) dialog.findViewById(R.id.rlDailyQuiz);

            rlCropHealth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "et_CropHealth", "" + TalriNex.getUserId_2(), "WeekCropInfo");
                    Functions.setUserScreenTrackEvent(appDatabase, "et_CropHealth", "" + TalriNex.getUserId_2());
                    try {
                        // The camera and media permissions must all be granted before
                        // PostQuestionActivity opens, here with problem_related "0".
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            Dexter.withContext(homeActivity)
                                    .withPermissions(Manifest.permission.CAMERA,
                                            Manifest.permission.READ_MEDIA_IMAGES,
                                            Manifest.permission.READ_MEDIA_AUDIO,
                                            Manifest.permission.READ_MEDIA_VIDEO)
                                    .withListener(new MultiplePermissionsListener() {
                                        @Override
                                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                                Intent intent = new Intent(homeActivity, PostQuestionActivity.class);
                                                intent.putExtra("keyword_id", "0");
                                                intent.putExtra("type", "2");
                                                intent.putExtra("problem_related", "0");
                                                activityResultLauncher.launch(intent);
                                            }
                                        }

                                        @Override
                                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                            permissionToken.continuePermissionRequest();
                                        }
                                    }).check();
                        } else {
                            Dexter.withContext(homeActivity)
                                    .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .withListener(new MultiplePermissionsListener() {
                                        @Override
                                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                                Intent intent = new Intent(homeActivity, PostQuestionActivity.class);
                                                intent.putExtra("keyword_id", "0");
                                                intent.putExtra("type", "2");
                                                intent.putExtra("problem_related", "0");
                                                activityResultLauncher.launch(intent);
                                            }
                                        }

                                        @Override
                                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                            permissionToken.continuePermissionRequest();
                                        }
                                    }).check();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // With profile crops present, HomeActivity's navigation moves to item 0; otherwise
            // crop selection opens.
            rlAdvisoryTick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cropsDataList.size() > 0) {
                        HomeActivity.mCircleNavigationView.changeCurrentItem(0);
                    } else {
                        sendCropSelection();
                    }
                }
            });
            rlDailyQuiz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "et_Quiz", "" + TalriNex.getUserId_2(), "Quiz");
                    Functions.setUserScreenTrackEvent(appDatabase, "et_Quiz", "" + TalriNex.getUserId_2());
                    // The quiz shows as a DialogFragment in a new transaction on the host's
                    // support fragment manager, tagged "dialog".
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    DialogFragment dialogFragment = QuizFragment.newInstance("");
                    dialogFragment.show(fragmentTransaction, "dialog");
                }
            });

            // Read again: the task state was just updated above
            PFTaskData pfTaskDataUpdated = appDatabase.pfTaskDao().getPFTaskCheck(TalriNex.getActivityWeek());
            if (pfTaskDataUpdated != null) {
                // Counts completed tasks from three flags. Photo "1", advice "1" and quiz "0" give
                // 2, so the task list stays and the gift view hides; only 3 shows the gift view.
                int task = 0;
                if (pfTaskDataUpdated.getPhoto_upload().equalsIgnoreCase("1")) {
                    rlCropHealth.setVisibility(View.VISIBLE);
                    task++;
                } else {
                    rlCropHealth.setVisibility(View.GONE);
                }
                if (pfTaskDataUpdated.getAdvisory_understand().equalsIgnoreCase("1")) {
                    rlAdvisoryTick.setVisibility(View.GONE);
                    task++;
                } else {
                    rlAdvisoryTick.setVisibility(View.GONE);
                }
                if (pfTaskDataUpdated.getDaily_quiz().equalsIgnoreCase("1")) {
                    rlDailyQuiz.setVisibility(View.VISIBLE);
                    task++;
                } else {
                    rlDailyQuiz.setVisibility(View.GONE);
                }
                if (task == 3) {
                    rlGiftView.setVisibility(View.VISIBLE);
                    llPfTask.setVisibility(View.GONE);
                } else {
                    rlGiftView.setVisibility(View.GONE);
                    llPfTask.setVisibility(View.VISIBLE);
                }
            } else {
                rlGiftView.setVisibility(View.GONE);
                llPfTask.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The backward guard tests cropCurrent, which setViewData sets to a crop week, while the step
     * itself uses the pager's current item. With 4 pages, item 2 and a step of -1, it returns 1.
     * With cropCurrent 3 and item 0, it returns abs(-1 % 4) = 1.
     */
    int getNextPossibleItemIndex(int indexIncrement) {
        int currentItem = stageViewPager.getCurrentItem();

        int numberOfTabs = 0;
        if (stageViewPager.getAdapter() != null)
            numberOfTabs = stageViewPager.getAdapter().getCount();

        if (cropCurrent + indexIncrement < 0) return 0;
        int index = Math.abs((currentItem + indexIncrement) % numberOfTabs);
        return index;
    }

    /**
     * Functions.checkCropExits decides the path. A known crop stores its id, the season-end week
     * (the week list size) and both week keys, then loads advice, runs displayData and scrolls the
     * strip to it. An unknown crop shows the season-end block and only sends harvest info for that
     * id.
     */
    void setCropData(String selectedCrop) {
        try {
            com.talrinex.views.Log.v("cropID-", "cropId--" + selectedCrop);
            Boolean checkExits = Functions.checkCropExits(homeActivity, selectedCrop, sharedPreferences);
            if (checkExits) {
                setStageShimmer();
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_CROP_ID", selectedCrop);
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_season_end_crop_week", "" + Functions.getCropWeekDetailsList(homeActivity).size());
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_USER_CROP_WEEK", String.valueOf(TalriNex.getCropWeekDaysFunction()));
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_USER_LAST_CROP_WEEK", String.valueOf(TalriNex.getCropWeekDaysFunction()));
                Functions.setProgressData(sharedPreferences);
                fetchDataFromAssetFileForWeeklyAdvisory(TalriNex.getCropWeekDaysFunction());
                displayData();
                llCropAdvisoryTopCard.setVisibility(View.VISIBLE);
                // Needs selectCropAdapter. setCropView creates it before calling here, and the
                // adapter's own clicks come later.
                rcvCrop.smoothScrollToPosition(selectCropAdapter.getSelectedCropPos());
            } else {
                setStageShimmerGone();
                llCropAdvisoryTopCard.setVisibility(View.GONE);
                llSessionEnd.setVisibility(View.VISIBLE);
                llSalahTabView.setVisibility(View.GONE);
                relativeSessionEndCard.setVisibility(View.GONE);
                llTipInfoView.setVisibility(View.GONE);
                setSessionEndData(selectedCrop);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Lists trade names in a bottom sheet: type "1" uses chemicalTradeName, anything else
     * organicTradeName. The name links only become visible when setChemicalTabData found a
     * non-empty array, which is how this dialog is normally reached.
     */
    void openChemicalNameDialog(String type) {
        try {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
            View bottomSheetView = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_dialog_chemical_name, null);
            bottomSheetDialog.setContentView(bottomSheetView);
            ImageView imgClose = bottomSheetView.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });

            ArrayList<ChemicalNameModel> chemicalNameModel = new ArrayList<>();
            if (type.equalsIgnoreCase("1")) {
                if (chemicalTradeName.length() > 0) {
                    for (int i = 0; i < chemicalTradeName.length(); i++) {
                        JSONObject jsonObject = chemicalTradeName.optJSONObject(i);
                        try {
                            // Each entry is taken with optString, so object entries appear as
                            // their JSON text. The second constructor argument is always "".
                            chemicalNameModel.add(new ChemicalNameModel("" + chemicalTradeName.optString(i), ""));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            } else {
                if (organicTradeName.length() > 0) {
                    for (int i = 0; i < organicTradeName.length(); i++) {
                        JSONObject jsonObject = organicTradeName.optJSONObject(i);
                        try {
                            chemicalNameModel.add(new ChemicalNameModel("" + organicTradeName.optString(i), ""));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }

            RecyclerView rcvChemicalName = bottomSheetView.findViewById(R.id.rcvChemicalName);
            rcvChemicalName.setLayoutManager(new LinearLayoutManager(homeActivity));
            ChemicalNameAdapter chemicalNameAdapter = new ChemicalNameAdapter(chemicalNameModel, homeActivity, type);
            rcvChemicalName.setAdapter(chemicalNameAdapter);

            // The sheet's parent exists only after setContentView, and its background is cleared
            // before show().
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) bottomSheetView.getParent()).getLayoutParams();
            View viewParent = (View) bottomSheetView.getParent();
            viewParent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            bottomSheetDialog.show();
        } catch (Resources.NotFoundException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Opens CropSelectionActivity with fromLaunch "N", tab "0" and pageType "phasal_detail". It
     * does not wait for a result.
     */
    void sendCropSelection() {

        try {
            Intent intent = new Intent(homeActivity, CropSelectionActivity.class);
            intent.putExtra("fromLaunch", "N");
            intent.putExtra("tab", "0");
            intent.putExtra("pageType", "phasal_detail");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the crop strip from the master list, keeping crops whose id is in the profile's id
     * list and keeping master-list order. Each entry's status is "1" for CropID and "0" otherwise.
     * For profile ids [A, B], master order [B, C, A] and CropID "A", the strip is B "0", A "1".
     */
    public void setCropView() {
        try {

            if (TextUtils.isEmpty(CropID)) {
                CropID = TalriNex.getSelectedCrop();
            }

            com.talrinex.views.Log.v("Crop-id:", "Crop-Slider-id-" + CropID + " - " + TalriNex.getSelectedCrop());
            masterCropData = new ArrayList<>();

            List<String> image = Functions.getSelectedCropIdList(sharedPreferences);

            // No profile crop ids moves HomeActivity's navigation to item -1, and the strip stays
            // empty.
            if (image.size() == 0) {
                HomeActivity.mCircleNavigationView.changeCurrentItem(-1);
            }
            if (masterCropList != null && masterCropList.size() > 0) {
                for (int i = 0; i < masterCropList.size(); i++) {

                    if (image.contains(masterCropList.get(i).getCrop_id())) {
                        // Reachable only when TalriNex.getSelectedCrop() is also empty. The first
                        // matching crop then becomes CropID but keeps status "0".
                        if (TextUtils.isEmpty(CropID)) {
                            CropID = masterCropList.get(i).getCrop_id();
                            masterCropData.add(new MasterCropData(masterCropList.get(i).getCrop_name(), masterCropList.get(i).getCrop_id(),
                                    masterCropList.get(i).getSeason(), masterCropList.get(i).getLanguage(), masterCropList.get(i).getCrop_image(), masterCropList.get(i).getDisplay_name(),
                                    "0"));
                        }else if (masterCropList.get(i).getCrop_id().equalsIgnoreCase(CropID) ){
                            CropID = masterCropList.get(i).getCrop_id();
                            masterCropData.add(new MasterCropData(masterCropList.get(i).getCrop_name(), masterCropList.get(i).getCrop_id(),
                                    masterCropList.get(i).getSeason(), masterCropList.get(i).getLanguage(), masterCropList.get(i).getCrop_image(), masterCropList.get(i).getDisplay_name(),
                                    "1"));
                        }  else {
                            masterCropData.add(new MasterCropData(masterCropList.get(i).getCrop_name(), masterCropList.get(i).getCrop_id(),
                                    masterCropList.get(i).getSeason(), masterCropList.get(i).getLanguage(), masterCropList.get(i).getCrop_image(), masterCropList.get(i).getDisplay_name(),
                                    "0"));

                        }
                    }
                }
            }
            if (masterCropData.size() > 0) {

                selectCropAdapter = new SelectCropAdapter(masterCropData);
                rcvCrop.setAdapter(selectCropAdapter);
                // The next-arrow hint shows only for more than three crops.
                if (masterCropData.size() > 3) {
                    ivCropNext.setVisibility(View.VISIBLE);
                } else {
                    ivCropNext.setVisibility(View.GONE);
                }
                setCropData(CropID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the visit, then restores USER_CROP_WEEK. A crop different from SET_CROP, which
     * displayData writes, starts at TalriNex.getCurrentCropWeek(); the same crop goes back to the
     * last viewed position.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            com.talrinex.views.Log.v("onResume2", "onResume");

            TalriNex.logVisitedPageTabEvent("CROP_ADVISORY_SCREEN_VISIT");
            Functions.setUserScreenTrackEvent(appDatabase, "CROP_ADVISORY_SCREEN_VISIT", "0");
            Functions.setFirebaseUserEventTrack("CROP_ADVISORY_SCREEN_VISIT");
            Functions.logScreenView(getActivity(), "CROP_ADVISORY_SCREEN_VISIT", "CROP_ADVISORY_SCREEN_VISIT");
            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "CROP_ADVISORY_SCREEN_VISIT", "", Functions.getCurrentDateTime());


            String SharedPreferences_SET_CROP = sharedPreferences.getString("SharedPreferences_SET_CROP", "");
            if (!SharedPreferences_SET_CROP.equalsIgnoreCase(TalriNex.getSelectedCrop())) {
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_USER_CROP_WEEK", TalriNex.getCurrentCropWeek());
            } else {
                String SharedPreferences_USER_LAST_CROP_WEEK = sharedPreferences.getString("SharedPreferences_USER_LAST_CROP_WEEK", TalriNex.getCurrentCropWeek());
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_USER_CROP_WEEK", SharedPreferences_USER_LAST_CROP_WEEK);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            Functions.setAudioView(homeActivity, true, "");
            // The try block also catches the IllegalArgumentException that unregisterReceiver
            // throws for a receiver that is not registered.
            getActivity().unregisterReceiver(UPDATE_CROP_INFO);
        } catch (Exception e) {
            e.printStackTrace();
        }


        super.onDestroy();
    }

    /**
     * With an empty cropId, the selected crop's season is ended on the server and then its harvest
     * info is saved. With a non-empty cropId, only harvest info is sent, for cropId.
     */
    void setSessionEndData(String cropId) {
        try {
            if (TextUtils.isEmpty(cropId)) {
                cropId = TalriNex.getSelectedCrop();
                endCurrentSession(cropId);
                saveHarvestInfo(cropId);
            } else {
                saveHarvestInfo(cropId);
            }

            // Hides the advice sections and the health card, whichever branch ran above.
            llSalahTabView.setVisibility(View.GONE);
            llFertilizer.setVisibility(View.GONE);
            llChemicalTabView.setVisibility(View.GONE);
            llSavadhaniTabView.setVisibility(View.GONE);
            llPestDownload.setVisibility(View.GONE);
            cardHealthStatus.setVisibility(View.GONE);

            Functions.setFirebaseUserEventTrack("CROP_ADVISORY_SEASON_END_VISIT");
            Functions.setSelectedCrop(cropId,ivPhasalIcon);
            tvPhasalEndText.setText(getString(R.string.str_aapke) + " " + Functions.getCropName(homeActivity, cropId) + " " + getString(R.string.str_phasal_end_txts));

            LinearLayout llAddNewSession = view.findViewById(R.id.llAddNewSession);
            llAddNewSession.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCropSelection();
                }
            });

            LinearLayout llBestPractice = view.findViewById(R.id.llBestPractice);
            llBestPractice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(homeActivity, BestPractiseActivity.class);
                    intent.putExtra("tab", "0");
                    startActivity(intent);
                }
            });
            // Session-end counts come from SharedPreferences_Session_End_Data. With quiz_response
            // "4", the text is "4 " plus the string resource, with the span covering 0 to 1, the
            // trimmed length of the count.
            String crop_end_data = sharedPreferences.getString("SharedPreferences_Session_End_Data", null);
            if (TextUtils.isEmpty(crop_end_data)) {
            } else {
                JSONObject jObj = new JSONObject(crop_end_data);
                if (jObj.length() > 0) {
                    tvEndQuiz.setText(Functions.spannableStr(jObj.optString("quiz_response") + " " + getString(R.string.str_quiz_right_answer), 0, jObj.optString("quiz_response").toString().trim().length()));
                    tvEndExpert.setText(Functions.spannableStr(jObj.optString("expert_advice") + " " + getString(R.string.str_total_expert_salah), 0, jObj.optString("expert_advice").toString().trim().length()));
                    tvEndPhotos.setText(Functions.spannableStr(jObj.optString("upload_picture") + " " + getString(R.string.str_total_photo_darj), 0, jObj.optString("upload_picture").toString().trim().length()));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * An empty id falls back to TalriNex.getSelectedCrop().
     */
    void saveHarvestInfo(String cropid) {
        if (TextUtils.isEmpty(cropid)) {
            cropid = TalriNex.getSelectedCrop();
        }

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
        String currentDateandTime = df.format(new Date(System.currentTimeMillis()));

        String currentCrop = cropid;
        // Sends "yes" with the current time in yyyy-MM-dd hh:mm:ss, US locale. Both callbacks are
        // empty, so nothing waits on the reply.
        RetrofitClient.getInstance().getApi().saveHarvestInfo(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(),
                currentCrop, TalriNex.getSelectedPCrop(), "yes", currentDateandTime).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Any response, whatever its HTTP code, hides the understand block and reloads the profile
     * crop, which then redraws through displayData. A failure changes nothing.
     */
    public void endCurrentSession(String sessionEndCropId) {
        com.talrinex.views.Log.v("sessionEndCropId", "sessionEndCropId--" + sessionEndCropId);

        RetrofitClient.getInstance().getApi().endCurrentCropSeason(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(), sessionEndCropId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    llInfoUnderstand.setVisibility(View.GONE);
                    getProfileCrop(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * When connected, fetches the profile, stores it through InsertHomeFeedData and, with user
     * profile data present, rebuilds the crop strip. getProfileCrop(true) below starts at once, so
     * the two replies may reach displayData in either order.
     */
    public void getProfile() {
        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
            RetrofitClient.getInstance().getApi().getProfile(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                    Functions.getDeviceid(homeActivity), TalriNex.getFCMToken(), TalriNex.getUserId_2()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null) {
                        if (response.isSuccessful()) {
                            String jsonString = "";
                            try {
                                jsonString = response.body().string();
                                if (TextUtils.isEmpty(jsonString)) {

                                } else {
                                    JSONObject jsonObject = new JSONObject(jsonString);
                                    if (jsonObject.length() > 0) {
                                        ProfileResultData responseData = new InsertHomeFeedData(jsonObject).insertData();
                                        if (responseData != null) {
                                            if (responseData.getUserProfileData() != null) {
                                                TalriNex.getActivityWeekFunction();
                                                Functions.updateAdvisoryData(homeActivity);
                                                setCropView();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }
        getProfileCrop(true);
    }

    /**
     * Fertilizer sheet with two tabs that starts on DAP. Each tab restyles both tabs and refills
     * the same views through setFertilizerData.
     */
    void downloadPesticideDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
        View bottomSheetView = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_dialog_prati_ekad, null);
        bottomSheetDialog.setContentView(bottomSheetView);
        ImageView imgClose = bottomSheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        LinearLayout llDAPTab = bottomSheetView.findViewById(R.id.llDAPTab);
        AppCompatTextView tvDAP = bottomSheetView.findViewById(R.id.tvDAP);
        LinearLayout llSSPTab = bottomSheetView.findViewById(R.id.llSSPTab);
        AppCompatTextView tvSSP = bottomSheetView.findViewById(R.id.tvSSP);

        llDAPTab.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_blue_right));
        tvDAP.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dava_t, 0, 0, 0);
        tvDAP.setTextColor(getResources().getColor(R.color.chem));
        llSSPTab.setBackground(null);
        tvSSP.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dava, 0, 0, 0);
        tvSSP.setTextColor(getResources().getColor(R.color.ekad));

        AppCompatTextView txtSSPTitle = bottomSheetView.findViewById(R.id.txtSSPTitle);
        AppCompatTextView txtUria = bottomSheetView.findViewById(R.id.txtUria);
        AppCompatTextView txtSSP = bottomSheetView.findViewById(R.id.txtSSP);
        AppCompatTextView txtPotas = bottomSheetView.findViewById(R.id.txtPotas);

        ViewGroup layoutRoot = bottomSheetView.findViewById(R.id.layoutRoot);
        ViewGroup layoutRoot1 = bottomSheetView.findViewById(R.id.layoutRoot1);

        setFertilizerData("DAP", txtSSPTitle, txtUria, txtSSP, txtPotas, layoutRoot, layoutRoot1);

        llDAPTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llDAPTab.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_blue_right));
                tvDAP.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dava_t, 0, 0, 0);
                tvDAP.setTextColor(getResources().getColor(R.color.chem));
                llSSPTab.setBackground(null);
                tvSSP.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dava, 0, 0, 0);
                tvSSP.setTextColor(getResources().getColor(R.color.ekad));
                setFertilizerData("DAP", txtSSPTitle, txtUria, txtSSP, txtPotas, layoutRoot, layoutRoot1);

            }
        });

        llSSPTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSSPTab.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_blue_right));
                tvSSP.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dava_t, 0, 0, 0);
                tvSSP.setTextColor(getResources().getColor(R.color.chem));
                llDAPTab.setBackground(null);
                tvDAP.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dava, 0, 0, 0);
                tvDAP.setTextColor(getResources().getColor(R.color.ekad));
                setFertilizerData("SSP", txtSSPTitle, txtUria, txtSSP, txtPotas, layoutRoot, layoutRoot1);
            }
        });


        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) bottomSheetView.getParent()).getLayoutParams();
        View viewParent = (View) bottomSheetView.getParent();
        viewParent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();
    }

    /**
     * Fills one fertilizer option from SharedPreferences_FertilizerInfo. "DAP" reads option_2 with
     * urea, dap and mop; any other type reads option_1 with urea, ssp and mop. A missing option
     * object throws after the title was set and ends in the catch.
     */
    void setFertilizerData(String type, TextView txtSSPTitle, TextView txtUria, TextView txtSSP, TextView txtPotas,
                           ViewGroup breakupTab, ViewGroup breakupTab1) {
        try {
            // Both columns are emptied first, so switching tabs replaces the rows instead of
            // adding to them.
            breakupTab.invalidate();
            breakupTab.removeAllViews();
            breakupTab1.invalidate();
            breakupTab1.removeAllViews();
            String fertilizerJsonData = sharedPreferences.getString("SharedPreferences_FertilizerInfo", "");
            if (!TextUtils.isEmpty(fertilizerJsonData)) {
                JSONObject jsonObject = new JSONObject(fertilizerJsonData);
                if (jsonObject.length() > 0) {
                    if (type.equalsIgnoreCase("DAP")) {
                        txtSSPTitle.setText(R.string.str_d_a_p);

                        JSONObject jsonObject1 = jsonObject.optJSONObject("option_2");
                        txtUria.setText(jsonObject1.optString("urea"));
                        txtSSP.setText(jsonObject1.optString("dap"));
                        txtPotas.setText(jsonObject1.optString("mop"));

                        JSONObject jsonObjectUriaBArt = jsonObject1.optJSONObject("urea_breakup");
                        if (jsonObjectUriaBArt != null && jsonObjectUriaBArt.length() > 0) {
                            // Each urea_breakup key adds a label to breakupTab and its value to
                            // breakupTab1 at the same index, so row i lines up across the two
                            // columns. {"first":"20","second":"30"} gives two labels on the left
                            // and "20" and "30" on the right.
                            Iterator<String> dateIterator = jsonObjectUriaBArt.keys();
                            while (dateIterator.hasNext()) {
                                String key = dateIterator.next();
                                String sahiValue = jsonObjectUriaBArt.optString(key);
                                LinearLayout itemBreak1 = new LinearLayout(homeActivity);
                                itemBreak1.setOrientation(LinearLayout.VERTICAL);
                                TextView txtLabel = new TextView(homeActivity);
                                txtLabel.setText(key);
                                txtLabel.setTextSize(14f);
                                txtLabel.setPadding(0, 10, 0, 5);
                                txtLabel.setTypeface(ResourcesCompat.getFont(homeActivity, R.font.poppins_medium));
                                txtLabel.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                                itemBreak1.addView(txtLabel);
                                breakupTab.addView(itemBreak1);

                                LinearLayout itemBreak2 = new LinearLayout(homeActivity);
                                itemBreak2.setOrientation(LinearLayout.VERTICAL);
                                TextView txtLabel2 = new TextView(homeActivity);
                                txtLabel2.setText(sahiValue);
                                txtLabel2.setTextSize(14f);
                                txtLabel2.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                                txtLabel2.setPadding(0, 10, 0, 5);
                                txtLabel2.setTypeface(ResourcesCompat.getFont(homeActivity, R.font.poppins_medium));
                                txtLabel2.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                                itemBreak2.addView(txtLabel2);
                                breakupTab1.addView(itemBreak2);
                            }
                        }
                    } else {
                        txtSSPTitle.setText(getString(R.string.str_ssp));

                        JSONObject jsonObject1 = jsonObject.optJSONObject("option_1");
                        txtUria.setText(jsonObject1.optString("urea"));
                        txtSSP.setText(jsonObject1.optString("ssp"));
                        txtPotas.setText(jsonObject1.optString("mop"));

                        JSONObject jsonObjectUriaBArt = jsonObject1.optJSONObject("urea_breakup");
                        if (jsonObjectUriaBArt != null && jsonObjectUriaBArt.length() > 0) {
                            Iterator<String> dateIterator = jsonObjectUriaBArt.keys();
                            while (dateIterator.hasNext()) {
                                String key = dateIterator.next();
                                String sahiValue = jsonObjectUriaBArt.optString(key);
                                LinearLayout itemBreak1 = new LinearLayout(homeActivity);
                                itemBreak1.setOrientation(LinearLayout.VERTICAL);
                                TextView txtLabel = new TextView(homeActivity);
                                txtLabel.setText(key);
                                txtLabel.setTextSize(14f);
                                txtLabel.setPadding(0, 10, 0, 5);
                                txtLabel.setTypeface(ResourcesCompat.getFont(homeActivity, R.font.poppins_medium));
                                txtLabel.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                                itemBreak1.addView(txtLabel);
                                breakupTab.addView(itemBreak1);

                                LinearLayout itemBreak2 = new LinearLayout(homeActivity);
                                itemBreak2.setOrientation(LinearLayout.VERTICAL);
                                TextView txtLabel2 = new TextView(homeActivity);
                                txtLabel2.setText(sahiValue);
                                txtLabel2.setTextSize(14f);
                                txtLabel2.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                                txtLabel2.setPadding(0, 10, 0, 5);
                                txtLabel2.setTypeface(ResourcesCompat.getFont(homeActivity, R.font.poppins_medium));
                                txtLabel2.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                                itemBreak2.addView(txtLabel2);
                                breakupTab1.addView(itemBreak2);
                            }
                        }
                    }

                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Finds the profile crop matching the selected crop, builds the stage list from the first
     * cropWeek week entries and sets up the sowing and season-end cards. It then installs the
     * pager, followed by the top cards and the video request.
     */
    public void displayData() {
        try {
            // Refreshed from TalriNex on every call, so values changed on an earlier run do not
            // carry over.
            cropWeek = TalriNex.getCropWeekDaysFunction();
            com.talrinex.views.Log.v("phasal-crop-id:", "-Display-" + TalriNex.getSelectedCrop() + " - " + cropWeek);
            // A local that hides the field of the same name. The field is not refreshed here.
            List<CropsData> cropsDataList = Functions.getProfileCropList(sharedPreferences);
            if (cropsDataList != null && !cropsDataList.isEmpty()) {
                for (int i = 0; i < cropsDataList.size(); i++) {
                    if (cropsDataList.get(i).getCrop_id().equalsIgnoreCase(TalriNex.getSelectedCrop())) {
                        p_crop_id = cropsDataList.get(i).getP_crop_id();
                        field_id = cropsDataList.get(i).getField_id();
                        String isSowingDone = cropsDataList.get(i).getIs_sowing_done();
                        sowingDate = cropsDataList.get(i).getDate_of_sowing();
                        expectedSowingDate = cropsDataList.get(i).getExpected_date_of_sowing();

                        cropWeekDetails = new ArrayList<>();
                        List<CropWeekDetails> cropWeeksList = Functions.getCropWeekDetailsList(homeActivity);
                        Log.v("@@@@@@@@@@@1", "@@@@@@@@@@@1-" + cropWeek + " - " + cropWeekDetails.size());
                        // A week of 0 is treated as 1, so the pager gets a single entry, and both
                        // arrows are hidden.
                        if (cropWeek == 0) {
                            cropWeek = 1;
                            ivWeekPrevious.setVisibility(View.INVISIBLE);
                            ivWeekNext.setVisibility(View.INVISIBLE);
                        } else {
                            ivWeekPrevious.setVisibility(View.VISIBLE);
                        }
                        if (!cropWeeksList.isEmpty()) {
                            // Takes the lower of cropWeek and the list size. cropWeek 5 with 20
                            // weeks copies entries 0 to 4; cropWeek 25 copies all 20, and the
                            // season-end entry below is then appended.
                            for (int j = 0; j < cropWeek && j < cropWeeksList.size(); j++) {
                                CropWeekDetails itmData = new CropWeekDetails();
                                itmData.setStage_id(cropWeeksList.get(j).getStage_id());
                                itmData.setCrop_week(cropWeeksList.get(j).getCrop_week());
                                itmData.setStage_name(cropWeeksList.get(j).getStage_name());
                                itmData.setDisplay_name(cropWeeksList.get(j).getDisplay_name());
                                itmData.setStage_start_week(cropWeeksList.get(j).getStage_start_week());
                                itmData.setStage_end_week(cropWeeksList.get(j).getStage_end_week());
                                itmData.setIs_new_stage(cropWeeksList.get(j).getIs_new_stage());
                                cropWeekDetails.add(itmData);
                            }
                        }
                        // Sowing done with a real date: the date is shown and the ids, week,
                        // status and feedback are stored.
                        if (isSowingDone.equalsIgnoreCase("yes")) {
                            if (!TextUtils.isEmpty(sowingDate) && !sowingDate.equalsIgnoreCase("0000-00-00 00:00:00")) {
                                String cDate = Functions.converOneDateFormatToOther("yyyy-MM-dd hh:mm:ss"
                                        , "dd-MM-yyyy", sowingDate);
                                tvSowingDate.setText(": " + DateUtils.parseDateHindi(cDate,
                                        "dd-MM-yyyy", "dd MMMM yyyy"));
                                tvBuvayText.setText(getResources().getString(R.string.str_buvay) + "");

                                SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                                        "SharedPreference_sowingDate", sowingDate);
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                                        "SharedPreferences_Field_ID", field_id);
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                                        "SharedPreferences_P_CROP_ID", p_crop_id);
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                                        "SharedPreferences_CROP_WEEK", String.valueOf(cropWeek));
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                                        "SharedPreferences_crop_status", cropsDataList.get(i).getCrop_status());
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                                        "SharedPreferences_season_feedback", cropsDataList.get(i).getSeason_feedback());
                                // The week has reached or passed the advice length. A closing
                                // entry is added whose id and week come from
                                // SharedPreferences_season_end_crop_week, so "20" gives week 20,
                                // and the season-end card replaces the advice.
                                if (cropWeek >= cropWeeksList.size()) {
                                    // Season is over: append a closing "Session End" stage
                                    CropWeekDetails sessionData = new CropWeekDetails();
                                    sessionData.setStage_id(sharedPreferences
                                            .getString("SharedPreferences_season_end_crop_week", "0"));
                                    sessionData.setCrop_week(Integer.parseInt(sharedPreferences
                                            .getString("SharedPreferences_season_end_crop_week", "0")));
                                    sessionData.setStage_name("Session End");
                                    sessionData.setDisplay_name(getString(R.string.str_phasal_end_txt));
                                    sessionData.setStage_start_week(sharedPreferences
                                            .getString("SharedPreferences_season_end_crop_week", "0"));
                                    sessionData.setStage_end_week(sharedPreferences
                                            .getString("SharedPreferences_season_end_crop_week", "0"));
                                    sessionData.setIs_new_stage(1);
                                    cropWeekDetails.add(sessionData);
                                    ivWeekPrevious.setVisibility(View.VISIBLE);
                                    ivWeekNext.setVisibility(View.INVISIBLE);
                                    cardHealthStatus.setVisibility(View.GONE);
                                    llInfoUnderstand.setVisibility(View.GONE);
                                    relativeSessionEndCard.setVisibility(View.VISIBLE);
                                    relativeBuaiCard.setVisibility(View.GONE);
                                    llTipInfoView.setVisibility(View.GONE);
                                    Functions.setSelectedCrop(TalriNex.getSelectedCrop(), ivPhasalIcon);
                                    tvPhasalEndText.setText(getString(R.string.str_aapke) + " "
                                            + Functions.getCropName(homeActivity, TalriNex.getSelectedCrop()) + " "
                                            + getString(R.string.str_phasal_end_txts));
                                } else {
                                    relativeSessionEndCard.setVisibility(View.GONE);
                                    relativeBuaiCard.setVisibility(View.GONE);
                                    llSalahTabView.setVisibility(View.VISIBLE);
                                    llFertilizer.setVisibility(View.VISIBLE);
                                    llChemicalTabView.setVisibility(View.VISIBLE);
                                    llSavadhaniTabView.setVisibility(View.VISIBLE);
                                    llTipInfoView.setVisibility(View.GONE);
                                    llSessionEnd.setVisibility(View.GONE);
                                    llCropTaskView.setVisibility(View.GONE);
                                    cardHealthStatus.setVisibility(View.VISIBLE);
                                    // setOnScrollChangeListener exists from API 23. It is attached
                                    // 99 ms later on the main looper, and each pass through here
                                    // replaces the previous listener.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Show the "understood" prompt once the user scrolls past the advisory
                                                nestedSV.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                                                    @Override
                                                    public void onScrollChange(View view, int x, int y, int oldScrollX, int oldScrollY) {
                                                        // Above 550 px the understand block is made opaque
                                                        // and its visibility decided. Below 500 px it is
                                                        // made transparent. Between the two, nothing
                                                        // changes.
                                                        if (view.getScrollY() > 550) {
                                                            llInfoUnderstand.setAlpha(1f);
                                                            List<PFTaskData> pfTaskDataList = appDatabase.pfTaskDao()
                                                                    .getPFStatus(TalriNex.getActivityWeek());
                                                            if (pfTaskDataList != null && pfTaskDataList.size() > 0) {
                                                                // Rows are checked in order. An understood row for
                                                                // this crop hides the block and stops the loop. An
                                                                // understood row for another crop shows it without
                                                                // points, and a row not understood shows it with
                                                                // points. Without a stop, the last row's outcome
                                                                // stays.
                                                                for (int i = 0; i < pfTaskDataList.size(); i++) {
                                                                    if (pfTaskDataList.get(i).getAdvisory_understand()
                                                                            .equalsIgnoreCase("1")) {
                                                                        if (pfTaskDataList.get(i).getCrop_id()
                                                                                .equalsIgnoreCase(TalriNex.getSelectedCrop())) {
                                                                            llInfoUnderstand.setVisibility(View.GONE);
                                                                            llAdvisoryPoint.setVisibility(View.GONE);
                                                                            break;
                                                                        } else {
                                                                            llInfoUnderstand.setVisibility(View.VISIBLE);
                                                                            llAdvisoryPoint.setVisibility(View.GONE);
                                                                        }
                                                                    } else {
                                                                        llInfoUnderstand.setVisibility(View.VISIBLE);
                                                                        llAdvisoryPoint.setVisibility(View.VISIBLE);
                                                                    }
                                                                }
                                                            } else {
                                                                // With no rows, the point badge appears only if the
                                                                // block was already visible before this event. The
                                                                // first crossing shows the block alone, and the
                                                                // badge follows on the next scroll event.
                                                                if (llInfoUnderstand.getVisibility() == View.VISIBLE) {
                                                                    llAdvisoryPoint.setVisibility(View.VISIBLE);
                                                                }
                                                                llInfoUnderstand.setVisibility(View.VISIBLE);
                                                            }
                                                        } else if (view.getScrollY() < 500) {
                                                            llInfoUnderstand.setAlpha(0f);
                                                        }
                                                    }
                                                });
                                            }
                                        }, 99);
                                    }
                                }
                            } else {
                                // Sowing marked done but with no usable date shows the sowing
                                // card.
                                relativeBuaiCard.setVisibility(View.VISIBLE);
                                relativeSessionEndCard.setVisibility(View.GONE);
                            }
                        } else if (isSowingDone.equalsIgnoreCase("no")) {
                            if (!TextUtils.isEmpty(expectedSowingDate) && !expectedSowingDate.equalsIgnoreCase("0000-00-00 00:00:00")) {
                                String cDate = Functions.converOneDateFormatToOther("yyyy-MM-dd hh:mm:ss"
                                        , "dd-MM-yyyy"
                                        , expectedSowingDate);
                                tvSowingDate.setText(": " + DateUtils.parseDateHindi(cDate,
                                        "dd-MM-yyyy", "dd MMMM yyyy"));
                                tvBuvayText.setText(getResources().getString(R.string.str_exp_buvay) + "");
                                if (!TextUtils.isEmpty(expectedSowingDate)) {
                                    if (!expectedSowingDate.equalsIgnoreCase("0000-00-00 00:00:00")) {
                                        relativeSessionEndCard.setVisibility(View.GONE);
                                        long sowingMilli = Functions.covertToMili("yyyy-MM-dd hh:mm:ss", expectedSowingDate);
                                        Date currentDate = new Date();
                                        currentDate.setTime(System.currentTimeMillis());
                                        Date sowingDate = new Date();
                                        sowingDate.setTime(sowingMilli);
                                        long cD = Functions.getDaysDifference(currentDate, sowingDate);
                                        if (cD <= 7) {
                                            relativeBuaiCard.setVisibility(View.VISIBLE);
                                        } else {
                                            relativeBuaiCard.setVisibility(View.GONE);
                                        }
                                    } else {
                                        relativeBuaiCard.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    relativeBuaiCard.setVisibility(View.VISIBLE);
                                }
                            } else {
                                relativeBuaiCard.setVisibility(View.VISIBLE);
                            }
                        }
                        // The labels use the last entry's display name, or its stage name when
                        // that is blank. They also use its crop week through Functions.getName and
                        // a season label for "kharif" or "rabi", which is empty for any other
                        // season.
                        if (cropWeekDetails != null && !cropWeekDetails.isEmpty()) {
                            if (!TextUtils.isEmpty(cropWeekDetails.get(cropWeekDetails.size() - 1).getDisplay_name())) {
                                tvStageName.setText(cropWeekDetails.get(cropWeekDetails.size() - 1).getDisplay_name());
                            } else {
                                tvStageName.setText(cropWeekDetails.get(cropWeekDetails.size() - 1).getStage_name());
                            }

                            String season = TalriNex.getSeasonNameForDispaly();
                            String suchnaType = "";
                            if (season.equalsIgnoreCase("kharif")) {
                                suchnaType = homeActivity.getString(R.string.str_kharif_season);
                            } else if (season.equalsIgnoreCase("rabi")) {
                                suchnaType = homeActivity.getString(R.string.str_rabi_season);
                            }
                            tvWeekName.setText(Functions.getName(cropWeekDetails.get(cropWeekDetails.size() - 1).getCrop_week()) + "  " +
                                    homeActivity.getResources().getString(R.string.saptah) + " (" + suchnaType + ") ");

                            // SET_CROP records the last crop drawn. onResume and init compare it
                            // with the selected crop to decide which week to restore.
                            if (!sharedPreferences.getString("SharedPreferences_SET_CROP", "")
                                    .equalsIgnoreCase(TalriNex.getSelectedCrop())) {
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences
                                        , "SharedPreferences_SET_CROP", TalriNex.getSelectedCrop());
                            }
                            userInteraction = false;
                            stagesAdapter = new StagesAdapter(phasalDetailFragment, homeActivity, cropWeekDetails);
                            stageViewPager.setAdapter(stagesAdapter);
                            // The current page comes from TalriNex.getCurrentCropWeek(), not from
                            // cropWeek. A non-numeric value throws and lands in the outer catch.
                            stageViewPager.setCurrentItem(Integer.parseInt(TalriNex.getCurrentCropWeek()));
                            stagesAdapter.notifyDataSetChanged();

                            // The stage popup check only runs here for lists longer than two
                            // entries, and it uses the last entry.
                            if (cropWeekDetails.size() > 2) {
                                setViewData(cropWeekDetails.size() - 1);
                            }
                        }
                        break;
                    }
                }
            }
            // Rebuilt on each call, so the three top cards reflect the latest pesticide file and
            // field data.
            setTopSliderFeature();
            if (cropWeekDetails != null && !cropWeekDetails.isEmpty()) {
                // Videos are requested for the first entry's stage name, while the onPageSelected
                // path uses the selected entry.
                String stageName = cropWeekDetails.get(0).getDisplay_name();
                getYTSugesstions(stageName, "");
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Sets cropCurrent and s_name from the entry at the position. For a new-stage entry whose crop
     * week equals SharedPreferences_CROP_WEEK, a popup announces the stage.
     */
    void setViewData(int position) {
        try {
            Functions.setUserScreenTrackEvent(appDatabase, "Phasal Detail", "crop_week: " + position);
            if (cropWeekDetails != null && !cropWeekDetails.isEmpty()) {
                cropCurrent = cropWeekDetails.get(position).getCrop_week();
                s_name = cropWeekDetails.get(position).getDisplay_name();
                if (cropWeekDetails.get(position).getCrop_week() == Integer.parseInt(sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0"))) {
                    isFirstTime = false;
                }
                if (cropWeekDetails.get(position).getIs_new_stage() == 1
                        && cropWeekDetails.get(position).getCrop_week() == Integer.parseInt(sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0"))) {
                    String s_charan = cropWeekDetails.get(position).getDisplay_name() + " " + homeActivity.getResources().getString(R.string.str_charan);
                    String s_view = homeActivity.getResources().getString(R.string.str_ab_apki_phasal) + " " + s_charan + " " + homeActivity.getResources().getString(R.string.str_me_he);
                    final Dialog bottomSheetDialog = new Dialog(homeActivity, R.style.NewDialog);
                    bottomSheetDialog.setContentView(R.layout.pop_up_new_advosiry);
                    bottomSheetDialog.setCanceledOnTouchOutside(true);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    Window window = bottomSheetDialog.getWindow();
                    layoutParams.copyFrom(window.getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(layoutParams);
                    AppCompatTextView txtDarjKare = bottomSheetDialog.findViewById(R.id.txtDarjKare);
                    AppCompatTextView txtTitle = bottomSheetDialog.findViewById(R.id.txtTitle);
                    SpannableString spanString = new SpannableString(s_view);
                    Typeface fontTypeFace = ResourcesCompat.getFont(homeActivity, R.font.poppins_medium);
                    // The span covers s_charan from its first index in s_view to that index plus
                    // its trimmed length. For "Now Flowering stage here" with s_charan "Flowering
                    // stage", the span is 4 to 19.
                    int i = s_view.indexOf(s_charan) + s_charan.trim().length();
                    spanString.setSpan(new CustomTypefaceSpan("", fontTypeFace), s_view.indexOf(s_charan), i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(homeActivity, R.color.colorPrimary)), s_view.indexOf(s_charan), i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtTitle.setText(spanString, TextView.BufferType.SPANNABLE);
                    txtTitle.setMovementMethod(LinkMovementMethod.getInstance());
                    txtTitle.setHighlightColor(Color.TRANSPARENT);
                    txtDarjKare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomSheetDialog.dismiss();
                        }
                    });

                    // Stores list positions as strings, not crop week numbers. A position is added
                    // once only, and the popup is shown only when its position is added. A null or
                    // empty stored list is replaced by a new one.
                    integers = SharedPreferencesUtils.getList(homeActivity, "IS_NEW");
                    if (integers != null && integers.size() > 0) {
                        if (!integers.contains("" + position)) {
                            integers.add("" + position);
                            bottomSheetDialog.show();
                        }
                    } else {
                        integers = new ArrayList<>();
                        integers.add("" + position);
                        bottomSheetDialog.show();
                    }
                    SharedPreferencesUtils.saveList(homeActivity, integers, "IS_NEW");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When SharedPreference_Davai_dialog is "1", a modal tooltip is shown under the anchor 999 ms
     * later. The same flag value is stored again.
     */
    void setInfoAlertDownload(final View ancher) {
        try {
            if (sharedPreferences.getString("SharedPreference_Davai_dialog", "0").equalsIgnoreCase("1")) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Davai_dialog", "1");
                        final SimpleTooltip tooltip = new SimpleTooltip.Builder(homeActivity)
                                .anchorView(ancher)
                                .gravity(Gravity.BOTTOM)
                                .arrowDirection(4)
                                .modal(true)
                                .animated(true)
                                .transparentOverlay(false)
                                .overlayWindowBackgroundColor(Color.BLACK)
                                .highlightShape(2)
                                .cornerRadius(22f)
                                .overlayOffset(22F)
                                .contentView(R.layout.tooltip_custom, R.id.tv_text)
                                .text(R.string.str_download_is_ok)
                                .focusable(true)
                                .build();

                        View view = tooltip.findViewById(R.id.btn_next);
                        view.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (tooltip.isShowing()) {
                                    tooltip.dismiss();
                                }
                            }
                        });
                        tooltip.show();
                    }
                }, 999);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three fixed cards: position 0 is the pesticide download, 1 the fertilizer sheet and 2 the
     * field map, as CardAdapter lays them out. The dots restart at 0 and follow the first fully
     * visible card.
     */
    void setTopSliderFeature() {
        try {
            List<String> items = new ArrayList<>();
            items.add("0");
            items.add("1");
            items.add("2");

            rcvCropList.setLayoutManager(new LinearLayoutManager(homeActivity, RecyclerView.HORIZONTAL, false));
            rcvCropList.setAdapter(new CardAdapter(items));
            addDots(items.size(), 0);

            rcvCropList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // A scroll with no fully visible card gives -1, and addDots then draws every
                    // dot unselected.
                    if (firstVisible != currentPosition) {
                        currentPosition = firstVisible;
                        addDots(items.size(), currentPosition);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The selected dot is 52 by 25 px and the others 25 by 25, each with 8 px side margins. Three
     * dots with position 1 are 25, 52 and 25 wide.
     */
    void addDots(int count, int position) {
        dotLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(homeActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(i == position ? 52 : 25, 25);
            params.setMargins(8, 0, 8, 0);
            dot.setLayoutParams(params);
            dot.setBackgroundResource(i == position ? R.drawable.indicator_selected : R.drawable.indicator_unselected);
            dotLayout.addView(dot);
        }
    }

    /**
     * Fetches the selected crop's advice bundle. It caches weekly_advisory, parses the entry at
     * index week and stores the task, week list, fertilizer, keyword and pesticide parts, then
     * redraws through displayData.
     */
    void getCropAdvisoryBundle(int week) {
        RetrofitClient.getInstance().getApi().getCropAdvisoryBundle(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(), TalriNex.getSelectedCrop(), "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String body = response.body().string();
                    if (!TextUtils.isEmpty(body)) {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.length() > 0) {
                            // "data" arrives as a JSON string and is parsed again. A missing key
                            // gives "", which the JSONObject constructor rejects, ending in the
                            // catch.
                            jsonObject = new JSONObject(jsonObject.optString("data"));
                            if (jsonObject.length() > 0) {
                                JSONArray jsonArray = jsonObject.optJSONArray("weekly_advisory");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_SelectedCropBundle", "" + jsonArray);
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // Picks the entry whose index equals week. A week past
                                            // the array's end parses nothing, though the array is
                                            // still cached.
                                            if (i == week) {
                                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                                parseWeeklyJson(jsonObject1);
                                                break;
                                            }
                                        }
                                    }
                                }
                                JSONObject jsonObjectWeeklyQuestion = jsonObject.optJSONObject("weekly_crop_task");
                                if (jsonObjectWeeklyQuestion != null && jsonObjectWeeklyQuestion.length() > 0)
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Weekly_Crop_Question", "" + jsonObjectWeeklyQuestion);
                                JSONArray jsonArrayAllweek = jsonObject.optJSONArray("crop_week_detail");
                                if (jsonArrayAllweek != null && jsonArrayAllweek.length() > 0) {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_crop_week_detail", "" + jsonArrayAllweek);
                                }

                                //Store fertilizer info
                                JSONObject selectedCrop_fertilizer_info = jsonObject.optJSONObject("fertilizer_info");
                                if (selectedCrop_fertilizer_info != null && selectedCrop_fertilizer_info.length() > 0) {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_FertilizerInfo", "" + selectedCrop_fertilizer_info);
                                }
                                //Store high risk keywords
                                JSONObject selectedCrop_high_risk_keyword = jsonObject.optJSONObject("high_risk_keyword");
                                if (selectedCrop_high_risk_keyword != null && selectedCrop_high_risk_keyword.length() > 0) {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_HighRiskKeywordData", "" + selectedCrop_high_risk_keyword);
                                }
                                //Store Seasonal Pesticides
                                String seasonal_pesticides = jsonObject.optString("seasonal_pesticides");
                                // optString gives "" for a missing key, so the stored pesticide
                                // path is cleared then. init and CardAdapter treat an empty path
                                // as no file.
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_seasonalPesticides", "" + seasonal_pesticides);
                                displayData();
                            } else {
                                setStageShimmerGone();
                            }
                        }
                    }
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Nothing else happens on failure. The caller,
                // fetchDataFromAssetFileForWeeklyAdvisory, posts setStageShimmerGone right after
                // starting this call, so the placeholder still ends.
                t.getMessage();
            }
        });
    }

    /**
     * Takes advice for one week from Functions.getWeeklyAdvisory, then the cached bundle, then the
     * server. Each call also stores the week list size as the season-end week.
     */
    public void fetchDataFromAssetFileForWeeklyAdvisory(int week) {
        try {
            int advisorySize = 0;
            List<CropWeekDetails> cropWeekDetails = Functions.getCropWeekDetailsList(homeActivity);
            if (cropWeekDetails.size() > 0) {
                advisorySize = cropWeekDetails.size();
            }
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_season_end_crop_week", String.valueOf(advisorySize));

            // Only weeks above 1 are clamped to the last index. With 20 weeks, 25 becomes 19; with
            // an empty list, 2 becomes -1 and then 0, while 0 and 1 pass through unchanged.
            if (week > 1 && week >= advisorySize) {
                week = advisorySize - 1;
                if (week == -1) {
                    week = 0;
                }
            }
            com.talrinex.views.Log.v("fetchAssetAdvisory", "fetchAssetAdvisory- " + week + " - " + TalriNex.getSelectedCrop());
            JSONObject object = Functions.getWeeklyAdvisory(homeActivity, week);
            if (object != null && object.length() > 0) {
                parseWeeklyJson(object);
            } else if (!TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_SelectedCropBundle", ""))) {
                JSONArray jsonArrayWeeklyAdvisory = new JSONArray(sharedPreferences.getString("SharedPreferences_SelectedCropBundle", ""));
                // A cached bundle that is too short for the week parses nothing and does not reach
                // the server. Only an empty cached array or no cache calls getCropAdvisoryBundle.
                if (jsonArrayWeeklyAdvisory.length() > 0) {
                    for (int i = 0; i < jsonArrayWeeklyAdvisory.length(); i++) {
                        if (i == week) {
                            JSONObject object1 = jsonArrayWeeklyAdvisory.getJSONObject(i);
                            parseWeeklyJson(object1);
                            break;
                        }
                    }
                } else {
                    getCropAdvisoryBundle(week);
                }
            } else {
                getCropAdvisoryBundle(week);
            }
            // The reveal is posted even while a server call is still pending. The content shows
            // after about 999 ms and is redrawn when the reply arrives.
            setStageShimmerGone();
        } catch (Exception e) {
            e.printStackTrace();
            setStageShimmerGone();
        }
    }

    /**
     * The work is posted to the main looper, so it runs after the caller returns and on the UI
     * thread from any caller. The JSON is stored first because setChemicalTabData in the same
     * runnable reads it from preferences.
     */
    void parseWeeklyJson(final JSONObject jsonObject) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Weekly_Advisory", "" + String.valueOf(jsonObject));
                    llSessionEnd.setVisibility(View.GONE);
                    llFertilizer.setVisibility(View.VISIBLE);
                    llSalahTabView.setVisibility(View.VISIBLE);
                    llChemicalTabView.setVisibility(View.VISIBLE);
                    llSavadhaniTabView.setVisibility(View.VISIBLE);
                    llCropTaskView.setVisibility(View.GONE);
                    if (jsonObject != null && jsonObject.length() > 0) {
                        try {
                            // A week without "stage" reveals the content early; the end of the
                            // runnable reveals it again.
                            if (TextUtils.isEmpty(jsonObject.optString("stage"))) {
                                setStageShimmerGone();
                            }
                            image_path = jsonObject.optString("image_path");
                            keyword_image_path = jsonObject.optString("keyword_image_path");
                            JSONArray jsonArrayGeneralAdvisory = jsonObject.optJSONArray("general_advisory");
                            generalAdvisory = new ArrayList<>();
                            if (jsonArrayGeneralAdvisory != null && jsonArrayGeneralAdvisory.length() > 0) {
                                for (int i = 0; i < jsonArrayGeneralAdvisory.length(); i++) {
                                    if (!TextUtils.isEmpty(jsonArrayGeneralAdvisory.getString(i))) {
                                        generalAdvisory.add(jsonArrayGeneralAdvisory.getString(i));
                                    }
                                }
                            }
                            // The advice tab shows only with at least one non-blank line, and a
                            // single line hides both carousel arrows.
                            if (generalAdvisory != null && generalAdvisory.size() > 0) {
                                llSalahTabView.setVisibility(View.VISIBLE);
                                relativeArrow.setVisibility(View.VISIBLE);
                                if (generalAdvisory.size() == 1) {
                                    imgNext.setVisibility(View.GONE);
                                    imgPrevios.setVisibility(View.GONE);
                                } else {
                                    imgNext.setVisibility(View.VISIBLE);
                                    imgPrevios.setVisibility(View.VISIBLE);
                                }
                            } else {
                                //Not show tab if empty or not general advisory
                                llSalahTabView.setVisibility(View.GONE);
                            }

                            JSONArray jsonArray = jsonObject.optJSONArray("advisory_image");
                            List<String> advisoryImage = new ArrayList<>();
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    advisoryImage.add(jsonArray.optString(i));
                                }
                            }
                            bindData(generalAdvisory, advisoryImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Each newly parsed week switches back to the chemical tab.
                    setChemicalTabData("1");
                    setNewSavdhaniView(jsonObject);
                    setStageShimmerGone();
                }
            });
            InternetConnection.checkConnectionForFasl(homeActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * typeView "1" selects the chemical tab and any other value the organic tab. Each call rebinds
     * both tab clicks, whose handlers call this method again, and rebuilds both lists and audio
     * texts from the stored weekly advice.
     */
    void setChemicalTabData(String typeView) {
        try {
            if (typeView.equalsIgnoreCase("1")) {
                rlChemicalMid.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.bottom_corner_chem));
                llOrganicTab.setBackground(null);
                llChemicalTab.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_blue_right));
                tvOrganic.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                tvChemical.setTextColor(homeActivity.getResources().getColor(R.color.chem));
                llOrganicView.setVisibility(View.GONE);
                llChemicalView.setVisibility(View.VISIBLE);
            } else {
                rlChemicalMid.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.bottom_corner_org));
                llOrganicTab.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_blue_left));
                llChemicalTab.setBackground(null);
                tvOrganic.setTextColor(homeActivity.getResources().getColor(R.color.org));
                tvChemical.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                llOrganicView.setVisibility(View.VISIBLE);
                llChemicalView.setVisibility(View.GONE);
            }
            // Tapping organic restyles the tabs, then calls this method with "0", which re-reads
            // the advice and rebinds these listeners.
            llOrganicTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlChemicalMid.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.bottom_corner_org));
                    llOrganicTab.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_blue_left));
                    llChemicalTab.setBackground(null);
                    tvOrganic.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.organic_t, 0, 0, 0);
                    tvChemical.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dava, 0, 0, 0);
                    tvOrganic.setTextColor(getResources().getColor(R.color.org));
                    tvChemical.setTextColor(getResources().getColor(R.color.ekad));
                    llOrganicView.setVisibility(View.VISIBLE);
                    llChemicalView.setVisibility(View.GONE);
                    setChemicalTabData("0");
                }
            });

            llChemicalTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlChemicalMid.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.bottom_corner_chem));
                    llOrganicTab.setBackground(null);
                    llChemicalTab.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_blue_right));
                    tvOrganic.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.organic, 0, 0, 0);
                    tvChemical.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dava_t, 0, 0, 0);
                    tvOrganic.setTextColor(getResources().getColor(R.color.ekad));
                    tvChemical.setTextColor(getResources().getColor(R.color.chem));
                    llOrganicView.setVisibility(View.GONE);
                    llChemicalView.setVisibility(View.VISIBLE);
                    setChemicalTabData("1");
                }
            });
            String shared_data_for_loc = sharedPreferences.getString("SharedPreferences_Weekly_Advisory", null);
            if (shared_data_for_loc != null && shared_data_for_loc.length() > 0) {
                JSONObject jobj = new JSONObject(shared_data_for_loc);
                if (jobj.length() > 0) {
                    // the audio texts are rebuilt on every call, so start from empty
                    organicAudioText = "";
                    chemicalAudioText = "";
                    List<String> organicData = new ArrayList<>();
                    String organic_info = jobj.optString("organic_info");
                    if (!TextUtils.isEmpty(organic_info)) {
                        // organic_info names an entry in the management_info object returned by
                        // Functions.getChemicalOrganicInfo. That entry's "advisory" array fills
                        // the organic list.
                        JSONObject jobjChemical = Functions.getChemicalOrganicInfo(sharedPreferences, "management_info");
                        if (jobjChemical != null && jobjChemical.length() > 0) {
                            JSONObject jobjOrganic = jobjChemical.optJSONObject(organic_info);
                            JSONArray jarrOrganic = jobjOrganic.optJSONArray("advisory");
                            if (jarrOrganic != null && jarrOrganic.length() > 0) {
                                for (int a = 0; a < jarrOrganic.length(); a++) {
                                    organicData.add(jarrOrganic.getString(a));
                                    // Each advice item is parsed as JSON object text for its
                                    // advisory, note and chemical_usage fields. An item that is
                                    // not object text throws into the outer catch and stops the
                                    // rest of the method.
                                    JSONObject jObjAudio=new JSONObject(jarrOrganic.optString(a));
                                    organicAudioText +=Functions.getConvertHtml(jObjAudio.optString("advisory"));
                                    organicAudioText +=Functions.getConvertHtml(jObjAudio.optString("note"));
                                    organicAudioText +=Functions.getConvertHtml(jObjAudio.optString("chemical_usage"));
                                }
                            }

                            JSONArray jarrOrg = jobjOrganic.optJSONArray("tradename");
                            organicTradeName = jarrOrg;
                            // The organic name link shows only when the first trade name is
                            // non-blank.
                            if (jarrOrg != null && jarrOrg.length() > 0) {
                                if (!TextUtils.isEmpty(organicTradeName.getString(0)))
                                    txtOrganicName.setVisibility(View.VISIBLE);
                            } else {
                                txtOrganicName.setVisibility(View.GONE);
                            }
                        }
                    }
                    ChemicalAdapter chemicalAdapter_o = new ChemicalAdapter(homeActivity, organicData);
                    rcvOrganic.setAdapter(chemicalAdapter_o);

                    // Blank items are skipped. The chemical adapter and trade names are only
                    // replaced when the array is non-empty.
                    JSONArray jarrChemical = jobj.optJSONArray("chemical_advisory");
                    List<String> chemicalData = new ArrayList<>();
                    if (jarrChemical != null && jarrChemical.length() > 0) {
                        for (int a = 0; a < jarrChemical.length(); a++) {
                            if(!TextUtils.isEmpty(jarrChemical.getString(a))) {
                                chemicalData.add(jarrChemical.getString(a));
                                JSONObject jObjAudio=new JSONObject(jarrChemical.optString(a));
                                chemicalAudioText +=Functions.getConvertHtml(jObjAudio.optString("advisory"));
                                chemicalAudioText +=Functions.getConvertHtml(jObjAudio.optString("note"));
                                chemicalAudioText +=Functions.getConvertHtml(jObjAudio.optString("chemical_usage"));
                            }
                        }
                        ChemicalAdapter chemicalAdapter = new ChemicalAdapter(homeActivity, chemicalData);
                        rvChemical.setAdapter(chemicalAdapter);
                        JSONArray jarrChem = jobj.optJSONArray("chemical_tradename");
                        chemicalTradeName = jarrChem;
                        if (jarrChem != null && jarrChem.length() > 0) {
                            if (!TextUtils.isEmpty(chemicalTradeName.getString(0)))
                                txtChecmicalName.setVisibility(View.VISIBLE);
                        } else {
                            txtChecmicalName.setVisibility(View.GONE);
                        }
                    }
                    // One play button serves both tabs. Its listener follows typeView: 0 with the
                    // chemical text, 1 with the organic text.
                    if (typeView.equalsIgnoreCase("1")) {
                        imgPlayChemical.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Functions.setFirebaseUserEventTrack("CROP_ADVISORY_CHEMICAL_ACTION_CLICK");
                                Functions.setUserScreenTrackEvent(appDatabase,"Crop Advisory","Chemical Audio");
                                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Phasal Detail","", "Chemical Audio");
                                pbChemical.setVisibility(View.VISIBLE);
                                Functions.PlayTTSpeaker(0, chemicalAudioText, pbChemical, imgPlayChemical);
                            }
                        });
                        if (chemicalData.size() > 0) {
                            tvNoChemical.setVisibility(View.GONE);
                            llChemicalView.setVisibility(View.VISIBLE);
                            tvChemicalReadMore.setVisibility(View.VISIBLE);
                            llChemicalTabGroup.setVisibility(View.VISIBLE);
                            rlChemicalAudio.setVisibility(View.VISIBLE);
                        } else {
                            rlChemicalAudio.setVisibility(View.GONE);
                            llChemicalTabGroup.setVisibility(View.VISIBLE);
                            tvNoChemical.setVisibility(View.VISIBLE);
                            llChemicalView.setVisibility(View.GONE);
                            tvChemicalReadMore.setVisibility(View.GONE);
                        }
                    } else {
                        imgPlayChemical.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Functions.setFirebaseUserEventTrack("CROP_ADVISORY_ORGANIC_ACTION_CLICK");
                                Functions.setUserScreenTrackEvent(appDatabase,"Crop Advisory","Organic Audio");
                                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Phasal Detail","", "Organic Audio");
                                pbChemical.setVisibility(View.VISIBLE);
                                Functions.PlayTTSpeaker(1, organicAudioText, pbChemical, imgPlayChemical);
                            }
                        });
                        if (!organicData.isEmpty()) {
                            tvNoChemical.setVisibility(View.GONE);
                            rlChemicalAudio.setVisibility(View.VISIBLE);
                            llChemicalTabGroup.setVisibility(View.VISIBLE);
                            llOrganicView.setVisibility(View.VISIBLE);
                            tvOrganicReadMore.setVisibility(View.VISIBLE);
                        } else {
                            rlChemicalAudio.setVisibility(View.GONE);
                            llChemicalTabGroup.setVisibility(View.VISIBLE);
                            tvNoChemical.setVisibility(View.VISIBLE);
                            llOrganicView.setVisibility(View.GONE);
                            tvOrganicReadMore.setVisibility(View.GONE);
                        }
                    }
                    // Runs after the adapters are set, so the next layout pass measures the new
                    // lists.
                    setHeightDynamic();
                } else {
                    // A stored advice object with no keys hides the tab group; the placeholder
                    // icon below changes with it.
                    rlChemicalAudio.setVisibility(View.GONE);
                    tvNoChemical.setVisibility(View.VISIBLE);
                    llChemicalTabGroup.setVisibility(View.GONE);
                }
            } else {
                rlChemicalAudio.setVisibility(View.GONE);
                tvNoChemical.setVisibility(View.VISIBLE);
                llChemicalTabGroup.setVisibility(View.VISIBLE);
            }
            // The placeholder icon follows the tab group's visibility: holder_gray while the group
            // is visible, holder otherwise.
            if (llChemicalTabGroup.getVisibility() == View.VISIBLE) {
                tvNoChemical.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.holder_gray, 0, 0);
            } else {
                tvNoChemical.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.holder, 0, 0);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Two one-shot layout listeners that remove themselves on first call and collapse each block
     * to 300 px. Read-more stays only when the measured height, from the pass that fired the
     * callback, is above 290: 800 keeps it, 200 hides it. The text is also reset so the toggle in
     * setListener starts collapsed.
     */
    void setHeightDynamic(){
        try {
            llOrganicHeight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    llOrganicHeight.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams layoutParams = llOrganicHeight.getLayoutParams();
                    layoutParams.height = 300;
                    llOrganicHeight.setLayoutParams(layoutParams);
                    tvOrganicReadMore.setVisibility(View.VISIBLE);
                    tvOrganicReadMore.setText(homeActivity.getResources().getString(R.string.str_readmore));
                    tvOrganicReadMore.setRotation(0);
                    if(llOrganicHeight.getMeasuredHeight()>290){
                        llOrganicHeight.setLayoutParams(layoutParams);
                        tvOrganicReadMore.setVisibility(View.VISIBLE);
                    }else{
                        tvOrganicReadMore.setVisibility(View.GONE);
                    }
                }
            });
            llChemicalHeight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    llChemicalHeight.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams layoutParams = llChemicalHeight.getLayoutParams();
                    layoutParams.height = 300;
                    llChemicalHeight.setLayoutParams(layoutParams);
                    tvChemicalReadMore.setVisibility(View.VISIBLE);
                    tvChemicalReadMore.setText(homeActivity.getResources().getString(R.string.str_readmore));
                    tvChemicalReadMore.setRotation(0);
                    if(llChemicalHeight.getMeasuredHeight()>290){
                        llChemicalHeight.setLayoutParams(layoutParams);
                        tvChemicalReadMore.setVisibility(View.VISIBLE);
                    }else{
                        tvChemicalReadMore.setVisibility(View.GONE);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the keyword list from the week's disease, pest and nutrition arrays. When keyword
     * data for the user's state exists, ids in its "high" array are marked type "1", and the list
     * is sorted so they lead. The adapter is replaced even when the list is empty.
     */
    void setNewSavdhaniView(JSONObject jobjnew){
        try{
            highRiskData = new ArrayList<>();
            List<PestData> mPestData = new ArrayList<>();
            List<DiasesData> mDiseData=new ArrayList<>();
            List<NutritionData> mNutritionData=new ArrayList<>();
                keyword_image_path=jobjnew.optString("keyword_image_path");
                JSONArray jarrDiases=jobjnew.optJSONArray("disease");
                if(jarrDiases!=null&&jarrDiases.length()>0){
                    for(int c=0;c<jarrDiases.length();c++){
                        JSONObject jobjDiases=jarrDiases.optJSONObject(c);
                        String name=jobjDiases.optString("name");
                        String keyword_id=jobjDiases.optString("keyword_id");
                        String image_name=jobjDiases.optString("image_name");
                        mDiseData.add(new DiasesData(name,keyword_id,image_name));
                    }
                }
                JSONArray jarrPest=jobjnew.optJSONArray("pest");
                if(jarrPest!=null&&jarrPest.length()>0){
                    for(int c=0;c<jarrPest.length();c++){
                        JSONObject jobjPest=jarrPest.optJSONObject(c);
                        String name=jobjPest.optString("name");
                        String keyword_id=jobjPest.optString("keyword_id");
                        String image_name=jobjPest.optString("image_name");
                        mPestData.add(new PestData(name,keyword_id,image_name));
                    }
                }
                JSONArray jarrNutrition=jobjnew.optJSONArray("nutrition");
                if(jarrNutrition!=null&&jarrNutrition.length()>0){
                    for(int c=0;c<jarrNutrition.length();c++){
                        JSONObject jobjNutrition=jarrNutrition.optJSONObject(c);
                        String name=jobjNutrition.optString("name");
                        String keyword_id=jobjNutrition.optString("keyword_id");
                        String image_name=jobjNutrition.optString("image_name");
                        mNutritionData.add(new NutritionData(name,keyword_id,image_name));
                    }
                }
                highRiskData = getHighRiskData(mPestData,mDiseData,mNutritionData);
                String shared_data = sharedPreferences.getString("SharedPreferences_HighRiskKeywordData", null);
                if(!TextUtils.isEmpty(shared_data)){
                    JSONObject jobj=new JSONObject(shared_data);
                    if(jobj.length()>0){
                        Iterator<String> itr=jobj.keys();
                        while (itr.hasNext()){
                            String stateId=itr.next();
                            // State keys are compared to TalriNex.getSelectedState() ignoring
                            // case.
                            if(stateId.equalsIgnoreCase(TalriNex.getSelectedState().toLowerCase())){
                                JSONObject Jobjstate=jobj.optJSONObject(stateId);
                                // "high" is read as text and parsed. A state without it gives "",
                                // which JSONArray rejects, so the method ends in the catch before
                                // the adapter is set.
                                JSONArray jarr=new JSONArray(Jobjstate.optString("high"));
                                if(jarr.length()>0){
                                    highRiskData = new ArrayList<>();
                                    List<String> keywordIdArr=new ArrayList<>();
                                    for (int c=0;c<jarr.length();c++){
                                        keywordIdArr.add(jarr.getString(c));
                                    }
                                    // The rebuilt list keeps pest, then disease, then nutrition
                                    // order, with status "1", "2" and "3".
                                    for (int c = 0; c < mPestData.size(); c++) {
                                        SavdhaniDataList list = new SavdhaniDataList();
                                        list.setName(mPestData.get(c).getName());
                                        list.setStatus("1");
                                        list.setBitmap(mPestData.get(c).getImage());
                                        list.setKeyword_id(mPestData.get(c).getKeyword_id());
                                        if(keywordIdArr.contains(mPestData.get(c).getKeyword_id())){
                                            list.setType("1");
                                        }else{
                                            list.setType("0");
                                        }
                                        highRiskData.add(list);
                                    }
                                    for (int c = 0; c < mDiseData.size(); c++) {
                                        SavdhaniDataList list = new SavdhaniDataList();
                                        list.setName(mDiseData.get(c).getName());
                                        list.setStatus("2");
                                        list.setKeyword_id(mDiseData.get(c).getKeyword_id());
                                        list.setBitmap(mDiseData.get(c).getImage());
                                        if(keywordIdArr.contains(mDiseData.get(c).getKeyword_id())){
                                            list.setType("1");
                                        }else{
                                            list.setType("0");
                                        }
                                        highRiskData.add(list);
                                    }
                                    for (int c = 0; c < mNutritionData.size(); c++) {
                                        SavdhaniDataList list = new SavdhaniDataList();
                                        list.setName(mNutritionData.get(c).getName());
                                        list.setStatus("3");
                                        list.setBitmap(mNutritionData.get(c).getImage());
                                        list.setKeyword_id(mNutritionData.get(c).getKeyword_id());
                                        if(keywordIdArr.contains(mNutritionData.get(c).getKeyword_id())){
                                            list.setType("1");
                                        }else{
                                            list.setType("0");
                                        }
                                        highRiskData.add(list);
                                    }
                                }
                            }
                        }
                    }
                    // high-risk entries (type "1") go first
                    Collections.sort(highRiskData, new Comparator<SavdhaniDataList>() {
                        @Override
                        public int compare(SavdhaniDataList o1, SavdhaniDataList o2) {
                            return o1.getType().compareTo(o2.getType());
                        }
                    });
                    // A stable sort on type followed by a reverse. Pest P1 "0", P2 "1" and disease
                    // D1 "0" sort to P1, D1, P2 and reverse to P2, D1, P1. The sort only runs when
                    // keyword data is stored.
                    Collections.reverse(highRiskData);
                }
                if(!highRiskData.isEmpty()) {
                    tvNoSavdhani.setVisibility(View.GONE);
                    rlPageSwipe.setVisibility(View.VISIBLE);
                    rcvSavdhani.setVisibility(View.VISIBLE);
                }
                else {
                    tvNoSavdhani.setVisibility(View.VISIBLE);
                    rlPageSwipe.setVisibility(View.GONE);
                }
                Log.v("highRisk-Size: ","highRisk == "+highRiskData.size());
                highRiskSavdhaniAdapter = new HighRiskSavdhaniAdapter(homeActivity, highRiskData,keyword_image_path);
                rcvSavdhani.setAdapter(highRiskSavdhaniAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Base keyword list with every type "0", in pest, disease, nutrition order. setNewSavdhaniView
     * keeps it when no state data marks any id.
     */
    List<SavdhaniDataList> getHighRiskData(List<PestData> mPestData ,List<DiasesData> mDiaseData,List<NutritionData> mNutritionData){
        List<SavdhaniDataList> highRiskData = new ArrayList<>();
        for (int i = 0; i < mPestData.size(); i++) {
            SavdhaniDataList mSavdhaniDataList = new SavdhaniDataList();
            mSavdhaniDataList.setName(mPestData.get(i).getName());
            mSavdhaniDataList.setStatus("1");
            mSavdhaniDataList.setKeyword_id(mPestData.get(i).getKeyword_id());
            mSavdhaniDataList.setType("0");
            mSavdhaniDataList.setBitmap(mPestData.get(i).getImage());
            highRiskData.add(mSavdhaniDataList);
        }
        for (int i = 0; i < mDiaseData.size(); i++) {
            SavdhaniDataList mSavdhaniDataList = new SavdhaniDataList();
            mSavdhaniDataList.setName(mDiaseData.get(i).getName());
            mSavdhaniDataList.setStatus("2");
            mSavdhaniDataList.setKeyword_id(mDiaseData.get(i).getKeyword_id());
            mSavdhaniDataList.setType("0");
            mSavdhaniDataList.setBitmap(mDiaseData.get(i).getImage());
            highRiskData.add(mSavdhaniDataList);
        }
        for (int i = 0; i < mNutritionData.size(); i++) {
            SavdhaniDataList mSavdhaniDataList = new SavdhaniDataList();
            mSavdhaniDataList.setName(mNutritionData.get(i).getName());
            mSavdhaniDataList.setStatus("3");
            mSavdhaniDataList.setKeyword_id(mNutritionData.get(i).getKeyword_id());
            mSavdhaniDataList.setType("0");
            mSavdhaniDataList.setBitmap(mNutritionData.get(i).getImage());
            highRiskData.add(mSavdhaniDataList);
        }
        return highRiskData;
    }

    // Make the full view sticky
    void topSticky(){

        //Toolbar layout params change
       FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        // The cast requires the toolbar's parent to be a FrameLayout. 145 dp is converted to
        // pixels through Functions.convertDpToPixel.
        params.height = ((int) Functions.convertDpToPixel(145, homeActivity));

        toolbar.setLayoutParams(params);

        // The pager's parent must be a RelativeLayout. The pager gets a 95 dp height and a 10 dp
        // top margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stageViewPager.getLayoutParams();
        layoutParams.height = (int) Functions.convertDpToPixel(95, homeActivity);
        layoutParams.setMargins(0,(int) Functions.convertDpToPixel(10, homeActivity),0,0);
        stageViewPager.setLayoutParams(layoutParams);
    }

    /**
     * A new CarouselLayoutManager and MyPagerAdapter are made on each call. getCurrentItem casts
     * this manager to LinearLayoutManager, and the arrow handlers catch any failure of that cast.
     */
    void bindData(List<String> stageName,List<String> stageImg){
        rcvMyPager.setLayoutManager(new CarouselLayoutManager(homeActivity, CarouselLayoutManager.HORIZONTAL, false));
        rcvMyPager.setAdapter(new MyPagerAdapter(homeActivity, stageName,stageImg, image_path));
    }

    /**
     * -1 when no card is fully visible.
     */
    int getCurrentItem(){
        return ((LinearLayoutManager)rcvMyPager.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    void setCurrentItem(int pos, boolean anim){
        if(anim) rcvMyPager.smoothScrollToPosition(pos);
        else rcvMyPager.scrollToPosition(pos);
    }

    /**
     * flag "1" picks one prompt text and anything else the other. isPoint "1" shows the reward row
     * and adds points on save. The sheet opens expanded, and hiding it dismisses it.
     */
    void openSowingDate(String flag, String isPoint) {
        //for Bottom sheet dialog
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
        final View dialogView = LayoutInflater.from(homeActivity).inflate(
                R.layout.sowing_date_dialog, null);
        bottomSheetDialog.setContentView(dialogView);

        // When the sheet container is found, its behavior is set directly. With peek height 0 and
        // hideable, dragging down reaches STATE_HIDDEN, which the callback turns into dismiss.
        // Otherwise the behavior is taken from dialogView's parent.
        View view = bottomSheetDialog.findViewById(com.karumi.dexter.R.id.design_bottom_sheet);
        if (view != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
            behavior.setHideable(true);
            behavior.setPeekHeight(0);

            view.getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            view.requestLayout();
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {

                    try {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            bottomSheetDialog.dismiss();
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
            //for dialog create
            BottomSheetBehavior<View> bse = BottomSheetBehavior.from((View) dialogView.getParent());

            bse.setHideable(true);
            bse.setState(BottomSheetBehavior.STATE_EXPANDED);
            bse.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {

                    try {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            bottomSheetDialog.dismiss();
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

        //for audio
        Functions.setAudioFeature(homeActivity, "crop_selection_sowing_date");

        LinearLayout llSeasonValidation = dialogView.findViewById(R.id.llSeasonValidation);
        llSeasonValidation.setVisibility(View.GONE);
        // Kept in fields for openDatePicker, which passes them to Functions.setCropDataSelection.
        tvSeasonValidation = dialogView.findViewById(R.id.tvSeasonValidation);
        tvSeasonValidationtxt = dialogView.findViewById(R.id.tvSeasonValidationtxt);

        LinearLayout llPointView = dialogView.findViewById(R.id.llPointView);
        TextView tvSowingPoints = dialogView.findViewById(R.id.tvSowingPoints);
        tvSowingPoints.setText("+" + RewardPoints.getSowingDateRewardPoint(sharedPreferences));

        if (isPoint.equalsIgnoreCase("1")) {
            llPointView.setVisibility(View.VISIBLE);
        } else {
            llPointView.setVisibility(View.GONE);
        }


        AppCompatTextView txtYourSowingText =  dialogView.findViewById(R.id.txtYourSowingText);
        if (flag.equalsIgnoreCase("1")) {
            txtYourSowingText.setText(R.string.str_apni_buvay_ki_date_darj_kare);
        } else {
            txtYourSowingText.setText(R.string.str_apni_expe_buvay_date_dark_kare);
        }

        Calendar mCurrentDate = Calendar.getInstance();

        // Allow dates within one year before or after today
        DatePicker datePicker = dialogView.findViewById(R.id.datePicker);
        datePicker.setMinDate(System.currentTimeMillis() - 31536000000L);
        datePicker.setMaxDate(System.currentTimeMillis() + (31536000000L));

        // cropday, cropmonth and cropyear start at the picker's shown date and follow the user's
        // changes, so a value from an earlier opening of the sheet does not carry over. cropmonth
        // is 0-based, like Calendar.MONTH.
        cropyear = datePicker.getYear();
        cropmonth = datePicker.getMonth();
        cropday = datePicker.getDayOfMonth();
        datePicker.setOnDateChangedListener((view12, year, monthOfYear, dayOfMonth) -> {
            cropday = dayOfMonth;
            cropmonth = (monthOfYear);
            cropyear = year;
        });

        ImageView imgClose = dialogView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        AppCompatTextView txtEnter = dialogView.findViewById(R.id.txtEnter);
        txtEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cropday of 0 means no date was picked, so only the prompt toast is shown.
                if (cropday == 0) {
                    Toast.makeText(
                            homeActivity,
                            homeActivity.getResources().getString(R.string.str_date_darj_kare), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // The calendar starts at now and gets the picked day, month and year, so the
                    // time of day stays. cropday 5 with cropmonth 2 gives "05-03-" and the year.
                    Calendar selectedCalendar = Calendar.getInstance(Locale.US);
                    selectedCalendar.set(Calendar.DAY_OF_MONTH, cropday);
                    selectedCalendar.set(Calendar.MONTH, cropmonth);
                    selectedCalendar.set(Calendar.YEAR, cropyear);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy",Locale.US);
                    String selectedDate = simpleDateFormat.format(selectedCalendar.getTime());
                    saveSowingInfo(selectedDate.toString().trim());

                    if (isPoint.equalsIgnoreCase("1")) {
                        // A fixed "75" goes to Functions.updateRewardPoints before the server
                        // replies.
                        Functions.updateRewardPoints(sharedPreferences, "75");
                    }
                    bottomSheetDialog.dismiss();
                }
            }
        });

        // The parent exists once setContentView has run; its background is cleared before show().
        View bottomSheetInternal = ((View) dialogView.getParent());
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheetInternal.getLayoutParams();

        bottomSheetInternal.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();

    }

    /**
     * The picker starts on today. The chosen month plus one goes to Functions.getSeasonNameArray,
     * and the result, the date and the validation views go to Functions.setCropDataSelection.
     * tvSeasonValidation and tvSeasonValidationtxt come from the last openSowingDate.
     */
    void openDatePicker(AppCompatEditText aecCropSowingDate, LinearLayout llSeasonValidation) {
        llSeasonValidation.setVisibility(View.GONE);
        Calendar mCurrentDate = Calendar.getInstance(Locale.US);
        mYear = mCurrentDate.get(Calendar.YEAR);
        mMonth
                = mCurrentDate.get(Calendar.MONTH);
        mDay = mCurrentDate.get
                (Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                homeActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view,
                                  int year,
                                  int monthOfYear,
                                  int dayOfMonth) {
                Calendar selectedCalendar = Calendar.getInstance(Locale.US);
                selectedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                selectedCalendar.set(Calendar.YEAR, year);
                selectedCalendar.set(Calendar.MONTH, monthOfYear);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy",Locale.US);

                String selectedDate = simpleDateFormat.format(selectedCalendar.getTime());
                com.talrinex.views.Log.v("monthOfYear: ", "" + String.valueOf(monthOfYear));
                String sessionName = Functions.getSeasonNameArray(homeActivity, TalriNex.getSelectedCrop(), String.valueOf(monthOfYear + 1));
                Log.v("sessionName: ", "" + sessionName);
                Functions.setCropDataSelection(homeActivity, TalriNex.getSelectedCrop(), sharedPreferences, sessionName, selectedDate, aecCropSowingDate, tvSeasonValidation, tvSeasonValidationtxt, llSeasonValidation);

            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();

        // The dialog's buttons exist only after show(), so they are styled afterwards.
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setMinHeight(200);
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextSize(homeActivity.getResources().getDimension(com.intuit.sdp.R.dimen._8sdp));
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setText(R.string.str_thik_he);

        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextSize(homeActivity.getResources().getDimension(com.intuit.sdp.R.dimen._8sdp));
        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setText(getString(R.string.str_rad_kare));

    }

    /**
     * A date before now is sent as a done sowing in previousDate; otherwise it is sent as expected
     * in futureDate. The other field gets the all-zero literal. SharedPreference_Sowing_Done is
     * stored before the request, whatever its outcome.
     */
    void saveSowingInfo(String sowingDate) {
        String isSowingDateFuture = "";
        String previousDate = "";
        String futureDate = "";

        long selected = Functions.covertToMili("dd-MM-yyyy", sowingDate);

        if (System.currentTimeMillis() > selected) {
            isSowingDateFuture = "yes";
            previousDate = Functions.converOneDateFormatToOther("dd-MM-yyyy", "yyyy-MM-dd hh:mm:ss", sowingDate);
            futureDate = "0000-00-00 00:00:00";
        } else {
            isSowingDateFuture = "no";
            futureDate = Functions.converOneDateFormatToOther("dd-MM-yyyy", "yyyy-MM-dd hh:mm:ss", sowingDate);
            previousDate = "0000-00-00 00:00:00";
        }

        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Sowing_Done", isSowingDateFuture);
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().saveSowingInfo(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(homeActivity), TalriNex.getFCMToken(), TalriNex.getUserId_2(), TalriNex.getSeasonId(), TalriNex.getSelectedCrop(), isSowingDateFuture, previousDate, futureDate, "", TalriNex.getSelectedPCrop());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String apiResponse = response.body().string();
                    if (!TextUtils.isEmpty(apiResponse)) {
                        JSONObject jsonObject = new JSONObject(apiResponse);
                        if (jsonObject.length() > 0) {
                            String statusCode = jsonObject.optString("status_code");
                            // Only status_code "0" stores the dd-MM-yyyy date and the call time,
                            // shows the toast and reloads the profile crop. Other codes change
                            // nothing further.
                            if (statusCode.equalsIgnoreCase("0")) {
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_sowingDate", sowingDate);
                                SharedPreferencesUtils.storeStateLong(sharedPreferences, "SharedPreference_Time_FOR_API_CALL", System.currentTimeMillis());
                                Toast.makeText(
                                        homeActivity, "" + getResources().getString(R.string.str_info_darj_ho_gaya_he),
                                        Toast.LENGTH_SHORT).show();
                                getProfileCrop(false);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A throwable with no message is reported as "null".
                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
            }
        });

    }

    // get profile crop
    public void getProfileCrop(boolean isCropUpdate) {
        // Stores weekly_task_progress and the crop data array, clearing the data when the array is
        // empty. It then reloads advice for TalriNex's week and redraws. A missing "data" key
        // makes the JSONArray parse throw, so the reload and redraw are skipped.
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getProfileCrop(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(homeActivity), TalriNex.getFCMToken(), TalriNex.getUserId_2(), TalriNex.getSelectedCrop(), TalriNex.getActivityWeek());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String apiResponse = response.body().string();
                    if (!TextUtils.isEmpty(apiResponse)) {
                        JSONObject jsonObject = new JSONObject(apiResponse);
                        if (jsonObject.length() > 0) {

                            JSONObject Progressjsonobject = jsonObject.optJSONObject("weekly_task_progress");
                            if (Progressjsonobject != null && Progressjsonobject.length() > 0) {
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_crop_advisory_progress", Progressjsonobject + "");
                            }

                            JSONArray jsonArray = new JSONArray(jsonObject.optString("data"));
                            if (jsonArray.length() > 0) {
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_SelectedCropData", jsonArray + "");
                                Functions.setProgressData(sharedPreferences);
                            } else {
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_SelectedCropData", "");
                            }
                        }
                    }

                    fetchDataFromAssetFileForWeeklyAdvisory(TalriNex.getCropWeekDaysFunction());

                    displayData();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Sends the keyword ids of highRiskData as JSON array text, such as ["k1","k2"], or "" when
     * there are none. The list shows up to three items and hides on an empty result, an error or a
     * failure.
     */
    public void getYTSugesstions(String stage,String keyword){
        JsonArray array = new JsonArray();
        if(highRiskData.size() > 0){
            for (int i = 0; i < highRiskData.size(); i++) {
                array.add(highRiskData.get(i).getKeyword_id());
            }
        }
        String keyword_ids = array.isEmpty() ? "" : array.toString();
        Call<ResponseBody> mapiCall = RetrofitClient.getInstance().getApi().getYTSugesstions(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(),
                TalriNex.getSelectedCrop(), TalriNex.getCurrentCropWeek(), Functions.getEnglishCropName(sharedPreferences),
                stage, keyword, "", keyword_ids);
        mapiCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Cleared before parsing, so a reply that fails to parse leaves the list empty
                    // and the section hidden.
                    ytContentData = new ArrayList<>();
                    String apiResponse = response.body().string();
                    if (!TextUtils.isEmpty(apiResponse)) {
                        JSONObject jsonObject = new JSONObject(apiResponse);
                        if (jsonObject.length() > 0) {
                            JSONArray mJsonArray = new JSONArray(jsonObject.optString("data"));
                            if (mJsonArray.length() > 0) {
                                // Show at most three suggestions
                                for (int i = 0; i < mJsonArray.length(); i++) {
                                    if(i == 3)break;
                                    JSONObject mJsonObject1 = mJsonArray.optJSONObject(i);
                                    String type = mJsonObject1.optString("type");
                                    String url = mJsonObject1.optString("url");
                                    String description = mJsonObject1.optString("description");
                                    String tags = mJsonObject1.optString("tags");
                                    ytContentData.add(new YTContentData(type,url,description,tags));
                                }
                            }
                        }
                    }
                    if(ytContentData.size() > 0){
                        llYTContentView.setVisibility(View.VISIBLE);
                        rcvYTContent.setAdapter(new YTContentAdapter(homeActivity,ytContentData));
                    } else {
                        llYTContentView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    llYTContentView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                llYTContentView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Two fixed tour pages chosen by position: tour_4 with the season text, then tour_5 with the
     * sowing text. The list only gives the count.
     */
    public class TourBannerAdapter extends PagerAdapter {
        List<TopSliderData> tourData;

        public TourBannerAdapter(final List<TopSliderData> tourData) {
            this.tourData = tourData;
        }

        @Override
        public int getCount() {
            return tourData.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            LayoutInflater layoutInflater = (LayoutInflater) homeActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent and added at index 0 of the pager. destroyItem removes the
            // same view.
            View view = layoutInflater.inflate(R.layout.tour_banner_items, null);
            TextView txtTitle = view.findViewById(R.id.tvTitle);
            ImageView imageView = view.findViewById(R.id.imageView);
            if (position == 0) {
                imageView.setImageResource(R.drawable.tour_4);
                txtTitle.setText(homeActivity.getResources().getString(R.string.str_high_pure_season_info));
            } else if (position == 1) {
                imageView.setImageResource(R.drawable.tour_5);
                txtTitle.setText(homeActivity.getResources().getString(R.string.str_high_sowing_view));
            }
            ((ViewPager) container).addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return view == object;
        }
    }
    /**
     * Crop chips: status "1" is drawn as selected. A click marks every entry with the clicked
     * crop's id and loads it through setCropData, then rebinds all rows.
     */
    public class SelectCropAdapter extends RecyclerView.Adapter<SelectCropAdapter.ViewHolder> {

        List<MasterCropData> listdata;

        public SelectCropAdapter(List<MasterCropData> listdata) {
            this.listdata = listdata;

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        /**
         * Index of the crop matching TalriNex.getSelectedCrop(), compared case-insensitively. If
         * ids repeat, the last match wins; with no match, 0 is returned.
         */
        int getSelectedCropPos() {
            int pos = 0;
            for (int i = 0; i < listdata.size(); i++) {
                if (TalriNex.getSelectedCrop().equalsIgnoreCase(listdata.get(i).getCrop_id())) {
                    pos = i;

                }
            }
            return pos;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                holder.tvTitle.setText(listdata.get(position).getDisplay_name());

                holder.llCropView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // setCropData runs once for each entry whose id matches, so it runs once
                        // when ids are unique.
                        for (int i = 0; i < listdata.size(); i++) {
                            if (listdata.get(position).getCrop_id().equalsIgnoreCase(listdata.get(i).getCrop_id())) {
                                listdata.get(i).setStatus("1");
                                setCropData(listdata.get(position).getCrop_id());
                            } else
                                listdata.get(i).setStatus("0");
                        }
                        notifyDataSetChanged();
                    }
                });

                // Status alone picks the background, border and font; the text colour is the same
                // in both cases.
                if (listdata.get(position).getStatus().equalsIgnoreCase("1")) {

                    holder.llCropView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.crop_selection));
                    holder.ivCrop.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.circle_orange_border));
                    holder.tvTitle.setTextColor(getResources().getColor(R.color.ekad));
                    holder.tvTitle.setTypeface(ResourcesCompat.getFont(homeActivity, R.font.poppins_semibold));

                } else {
                    holder.llCropView.setBackground(null);
                    holder.ivCrop.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.circle_shape));
                    holder.tvTitle.setTextColor(getResources().getColor(R.color.ekad));
                    holder.tvTitle.setTypeface(ResourcesCompat.getFont(homeActivity, R.font.poppins_medium));
                }
                Functions.setSelectedCrop(listdata.get(position).getCrop_id(), holder.ivCrop);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            return listdata.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTitle;
            ImageView ivCrop;
            LinearLayout llCropView;

            public ViewHolder(View itemView) {
                super(itemView);
                llCropView = itemView.findViewById(R.id.llCropView);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                ivCrop = itemView.findViewById(R.id.ivCrop);


            }
        }
    }

    /**
     * Three fixed cards: 0 pesticide download, 1 fertilizer, 2 field map. All three listeners are
     * bound on every card, but only the visible section can be tapped.
     */
    class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
        List<String> stringList;

        public CardAdapter(List<String> titleList) {
            this.stringList = titleList;
        }

        @NonNull
        @Override
        public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(homeActivity).inflate(R.layout.feature_list_items, parent, false);
            return new CardViewHolder(view);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(CardViewHolder holder, int position) {

            if (position == 2) {
                holder.llFieldMap.setVisibility(View.VISIBLE);
                holder.llPestDownloads.setVisibility(View.GONE);
                holder.llFertiView.setVisibility(View.GONE);
                // INVISIBLE keeps the reward badge's space. The badge hides once
                // SharedPreference_Field_Point holds any text.
                if (!TextUtils.isEmpty(sharedPreferences.getString("SharedPreference_Field_Point", ""))) {
                    holder.llFieldReward.setVisibility(View.INVISIBLE);
                } else {
                    holder.llFieldReward.setVisibility(View.VISIBLE);
                }

            } else if (position == 0) {
                holder.llFieldMap.setVisibility(View.GONE);
                holder.llPestDownloads.setVisibility(View.VISIBLE);
                holder.llFertiView.setVisibility(View.GONE);
                holder.llFieldReward.setVisibility(View.INVISIBLE);
                // The card shows a tick when a file named from crop, language and the URL's base
                // name is already in public Downloads. Otherwise it shows the download icon.
                String allFilePath = sharedPreferences.getString("SharedPreferences_seasonalPesticides", "");
                if (!TextUtils.isEmpty(allFilePath)) {
                    String extension = allFilePath.substring(allFilePath.lastIndexOf(".") + 1);
                    String fileName = allFilePath.substring(allFilePath.lastIndexOf("/") + 1).replace("." + extension, "");
                    fileName = TalriNex.getSelectedCrop() + "_" + TalriNex.getDefaultLanguage() + "_" + fileName;
                    File pdfFile = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS), fileName);
                    if (pdfFile.exists()) {
                        holder.ivDownload.setImageResource(R.drawable.yes_mark);
                    } else {
                        holder.ivDownload.setImageResource(R.mipmap.download_r);
                    }
                }
            } else if (position == 1) {
                holder.llFieldMap.setVisibility(View.GONE);
                holder.llPestDownloads.setVisibility(View.GONE);
                holder.llFertiView.setVisibility(View.VISIBLE);
                holder.llFieldReward.setVisibility(View.INVISIBLE);


            }
            holder.llFieldMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(homeActivity, FieldMapDrawActivity.class);
                    // "" is passed when no boundary has been saved: a new field.
                    intent.putExtra("boundaryJson", sharedPreferences.getString("SharedPreference_Field_Bountry", ""));
                    mapDrawLauncher.launch(intent);
                }
            });
            holder.llPestDownloads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (InternetConnection.checkConnection(homeActivity)) {
                            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                            StrictMode.setThreadPolicy(policy);
                            accessStoragePermission(holder.llPestDownloads);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            });
            holder.llFertiView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Functions.setFirebaseUserEventTrack("FERTILIZER_INFO_ACTION_CLICK");
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "Crop Advisory", TalriNex.getUserId_2() + "", "Pesticide");
                    Functions.setUserScreenTrackEvent(appDatabase, "Crop Advisory", "Pesticide" + TalriNex.getUserId_2());

                    downloadPesticideDialog();
                }
            });

        }

        @Override
        public int getItemCount() {
            return stringList.size();
        }


        //ViewHolder class where declared the view component
        class CardViewHolder extends RecyclerView.ViewHolder {

            TextView tvFarmMapTitle;
            TextView tvFieldReward;
            LinearLayout llFieldReward;
            LinearLayout llFieldMap;
            LinearLayout llPestDownloads;
            LinearLayout llFertiView;
            ImageView ivDownload;

            /**
             * The reward text is set once when the holder is created, not on each bind.
             */
            public CardViewHolder(View itemView) {
                super(itemView);
                ivDownload = itemView.findViewById(R.id.ivDownload);
                tvFarmMapTitle = itemView.findViewById(R.id.tvFarmMapTitle);
                tvFieldReward = itemView.findViewById(R.id.tvFieldReward);
                tvFieldReward.setText("+" + RewardPoints.getAddFieldRewardPoint(sharedPreferences));
                llFieldReward = itemView.findViewById(R.id.llFieldReward);
                llFieldMap = itemView.findViewById(R.id.llFieldMap);
                llPestDownloads = itemView.findViewById(R.id.llPestDownloads);
                llFertiView = itemView.findViewById(R.id.llFertiView);

            }
        }
    }

}
