/*
 * Shows one crop advisory keyword, chosen by the keyword_id intent extra: a title with a type
 * icon, a pager of stage_1 images, symptom, advisory and management lists with text-to-speech
 * buttons, chemical and organic tabs, up to two suggested videos and a yes/no feedback card.
 * onCreate reads the extras and calls init. init binds the views, sets the starting tab and starts
 * the video request. It then loads the keyword from a bundled asset JSON when one exists, or from
 * the keyword advisory API otherwise. Both load paths store the keyword object in
 * SharedPreferences under SharedPreferences_Savdhani, and setChemicalTabData reads it back from
 * there each time a tab or the management header is tapped. Feedback goes to the server when
 * online and into the local Room feedback table when offline; in both cases the keyword id joins a
 * saved list, so the card stays hidden on later visits.
 */
package com.talrinex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.talrinex.R;
import com.talrinex.adapter.ChemicalNameAdapter;
import com.talrinex.adapter.ChemicalAdapter;
import com.talrinex.adapter.ImagesSavdhaniAdapter;
import com.talrinex.adapter.SavdhaniManagementAdapter;
import com.talrinex.adapter.SymptomsAdapter;
import com.talrinex.adapter.TextAdvisesAdapter;
import com.talrinex.adapter.YTContentAdapter;
import com.talrinex.controller.FetchJsonFromAssetsFile;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.ChemicalNameModel;
import com.talrinex.data.JankariFeedBackData;
import com.talrinex.data.MasterCropData;
import com.talrinex.data.YTContentData;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.Api;
import com.talrinex.services.RetrofitClient;
import com.talrinex.speech.Speech;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.views.Log;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements InitInterface through init, which binds views, shows or hides the feedback card and
 * starts loading, and setListener, which init calls once to wire the click handlers that do not
 * depend on loaded data; the audio buttons are wired later by the load methods and by
 * setChemicalTabData.
 */
public class SavdhaniDetailsActivity extends AppCompatActivity implements InitInterface {

    /**
     * Reference to this activity, assigned in onCreate before init runs, so anonymous listeners,
     * network callbacks and adapters can be handed the activity as their context.
     */
    SavdhaniDetailsActivity homeActivity;
    SharedPreferences sharedPreferences;
    AppCompatTextView txtTitle, tvOrganicReadMore, tvChemicalReadMore, tvAlertTag, tvOrganicName, txtChecmicalName, tvUploadPhotoReward, txtUplaod;
    TextView tvOrganic, tvChemical;
    ImageView imgPlaySuzav, imgPlaySalah, imgPlay, imgBack, imgPrevios, imgNext;
    RecyclerView rvSuzav, rvLaxan, rcvOrganicInfo, rcvChemicalInfo, rvGeneralAdvise, rcvYTContent;
    LinearLayout llOrganicView, llChemicalView, llRokdhamView, llExpertView, llOrganicTab, llChemicalTab,
            llOrganicHeight, llChemicalHeight, llYTContentView;

    RelativeLayout rlShimmerView, relLaxan, relAdvise, relSuzav, rlChemicalMid, rlSuzavView, rlShareView, rlPhotoUploadView;
    MaterialCardView cardHealthStatus;
    FrameLayout frameLayout;
    ProgressBar pbLaxan, pbSalah, pbSuzav;
    SwipeRefreshLayout swipeRefreshLayout;
    NestedScrollView nsv;
    ShimmerFrameLayout shimmerFrameLayout;
    AppDatabase appDatabase;
    MaterialCardView cardFeedback;
    AppCompatTextView tvHa, tvNa, tvFeedbackPoint;

    /**
     * Filled in init from the master crop list kept in sharedPreferences.
     */
    List<MasterCropData> masterCropList = new ArrayList<>();
    /**
     * Replaced with a new list at the start of every suggested-video response, so a repeated
     * request never stacks old entries on new ones.
     */
    List<YTContentData> ytContentData = new ArrayList<>();
    /**
     * Rebuilt from the keyword's stage_1 image names on each load; the pager adapter and the arrow
     * visibility both follow its size.
     */
    List<String> imagesList = new ArrayList<>();
    /**
     * Raw symptom strings handed to SymptomsAdapter; reset on each load so a refresh does not
     * duplicate rows.
     */
    List<String> symptomsList = new ArrayList<>();
    /**
     * Time of the last accepted guarded tap, in SystemClock.elapsedRealtime milliseconds. It is
     * shared by the feedback, question, photo-upload and trade-name buttons, so a tap on one of
     * them can also block a quick tap on another.
     */
    long mLastLongClick = 0;
    /**
     * Last page reported by the pager's onPageSelected; getNextPossibleItemIndex uses it only to
     * stop the previous arrow from going below page 0.
     */
    int currentPositionTop = 0;
    AppCompatTextView tvExpTime, tvOrDekhe, tvNoChemical;
    DotsIndicator dotIndicator;
    ViewPager pager;
    /**
     * Defaults hold when the intent has no extras: an empty keyword_id, risk "0" (alert tag
     * hidden), p_crop_id "0" until init looks it up, and fromNotification "N".
     */
    String keyword_id = "", risk = "0", image_path = "", problem_related, p_crop_id = "0", fromNotification = "N";
    /**
     * Trade-name arrays taken from the management_info entry of the current keyword by
     * setChemicalTabData and read later by openChemicalNameDialog. They are only overwritten when
     * a tradename array is present, so they can still hold values from an earlier call.
     */
    JSONArray chemicalTradeName = null, organicTradeName = null;
    /**
     * Reused for both lists inside setChemicalTabData, so once that method finishes it holds the
     * organic adapter, the one created last.
     */
    ChemicalAdapter chemicalOrganicManagementAdapter;
    /**
     * Plain text for the management audio button, built by concatenating the converted advisory,
     * note and chemical_usage fields of every entry in the chemical or organic advisory array.
     */
    String chemicalAudioText = "", organicAudioText = "";
    /**
     * Keyword ids that already have feedback, saved through SharedPreferencesUtils under
     * ADVISORY_FEEDBACK_KIDS; a keyword in this list keeps the feedback card hidden.
     */
    List<String> ADVISORY_FEEDBACK_KIDS_Array = new ArrayList<>();

    /**
     * Passes the base context through LocaleManager before the activity uses it, so the string
     * resources loaded on this screen come from the context that call returns.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to run
     * before the activity reaches STARTED. The question and photo-upload screens are launched
     * through this launcher.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only RESULT_OK from the launched question screen shows the success dialog; a
                    // cancelled or other result is ignored.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Functions.openPostQuestionSuccessDialog(homeActivity);
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_savdhani_details);
        homeActivity = SavdhaniDetailsActivity.this;
        // Private preferences file through which this activity reads and writes keys such as
        // SharedPreferences_Savdhani, keyword_detail, SharedPreferences_Stage_Name and
        // SharedPreference_IsAction.
        sharedPreferences = this.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(this);
        // Sets the speech locale before any play button can be tapped, so spoken advisory text
        // uses the app's chosen language.
        Speech.getInstance().setLocale(Functions.getLocaleLanguage());
        Functions.setFirebaseUserEventTrack("KEYWORD_ADVISORY_SCREEN_VISIT");
        Functions.setFirebaseLogEventTrack(this, "APP_SCREEN_TRACK", "Savdhani Detail", keyword_id, "");
        Functions.setUserScreenTrackEvent(appDatabase, "Savdhani Detail", keyword_id + "");

        // Extras must be read before init, because init uses risk for the alert tag and keyword_id
        // for the feedback card, the video request and the keyword load. A missing key keeps the
        // field's default value.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("keyword_id")) {
                keyword_id = b.getString("keyword_id");
            }
            if (b.containsKey("risk")) {
                risk = b.getString("risk");
            }
            if (b.containsKey("fromNotification")) {
                fromNotification = b.getString("fromNotification");
            }
        }
        init();
    }

    /**
     * Pull-to-refresh re-runs setKeywordData. That method clears the spinner straight away and
     * reloads from the asset or the API, but the shimmer overlay is not shown again.
     */
    void setSwipeRefresh() {
        try {
            swipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            setKeywordData();
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view, applies the starting tab and section state, then calls setListener,
     * setKeywordData, setStageShimmer and setSwipeRefresh in that order. The video request goes
     * out from the middle of this method.
     */
    @Override
    public void init() {
        // Reads the crop list and the saved feedback list, then resolves the parent crop id for
        // the selected crop; p_crop_id is later sent with the advisory request, the feedback
        // request and the offline feedback row.
        masterCropList = Functions.getMasterCropList(sharedPreferences);
        ADVISORY_FEEDBACK_KIDS_Array = SharedPreferencesUtils.getArrayList(SavdhaniDetailsActivity.this, "ADVISORY_FEEDBACK_KIDS");
        p_crop_id = Functions.getPCropId(sharedPreferences, TalriNex.getSelectedCrop());
        rlShimmerView = findViewById(R.id.rlShimmerView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        tvUploadPhotoReward = findViewById(R.id.tvUploadPhotoReward);

        // Shows the photo-upload reward as "+" followed by the configured points, so a value of 10
        // reads "+10".
        String rewardpoints = RewardPoints.getUploadPictureRewardPoint(sharedPreferences);
        tvUploadPhotoReward.setText("+" + rewardpoints);

        txtTitle = findViewById(R.id.txtTitle);
        pbLaxan = findViewById(R.id.pbLaxan);
        pbSuzav = findViewById(R.id.pbSuzav);
        pbSalah = findViewById(R.id.pbSalah);
        cardHealthStatus = findViewById(R.id.cardHealthStatus);
        rlPhotoUploadView = findViewById(R.id.rlPhotoUploadView);
        txtUplaod = findViewById(R.id.txtUplaod);
        tvExpTime = findViewById(R.id.tvExpTime);
        // Chooses the number in front of the str_ghante_me text: 2 inside working hours as
        // Functions.isWithinWorkingHours reports them, 24 outside.
        if (Functions.isWithinWorkingHours()) {
            tvExpTime.setText("2 " + getResources().getString(R.string.str_ghante_me));
        } else {
            tvExpTime.setText("24 " + getResources().getString(R.string.str_ghante_me));
        }

        rlShareView = findViewById(R.id.rlShareView);
        // The share row starts hidden; its click listener is still wired in setListener.
        rlShareView.setVisibility(View.GONE);

        nsv = findViewById(R.id.nsv);

        frameLayout = findViewById(R.id.frameLayout);
        imgBack = findViewById(R.id.imgBack);
        imgPlaySuzav = findViewById(R.id.imgPlaySuzav);
        imgPlaySalah = findViewById(R.id.imgPlaySalah);
        imgPlay = findViewById(R.id.imgPlay);
        imgPrevios = findViewById(R.id.imgPrevios);
        imgNext = findViewById(R.id.imgNext);
        dotIndicator = findViewById(R.id.dotIndicator);
        pager = findViewById(R.id.pager);

        relLaxan = findViewById(R.id.relLaxan);
        relAdvise = findViewById(R.id.relAdvise);
        relSuzav = findViewById(R.id.relSuzav);
        rlSuzavView = findViewById(R.id.rlSuzavView);
        rvSuzav = findViewById(R.id.rvSuzav);

        rcvChemicalInfo = findViewById(R.id.rcvChemicalInfo);
        // Nested scrolling is turned off so these lists scroll with the outer NestedScrollView
        // instead of scrolling inside it.
        rcvChemicalInfo.setNestedScrollingEnabled(false);
        rcvOrganicInfo = findViewById(R.id.rcvOrganicInfo);
        rcvOrganicInfo.setNestedScrollingEnabled(false);

        rvGeneralAdvise = findViewById(R.id.rvGeneralAdvise);
        rvLaxan = findViewById(R.id.rvLaxan);
        // Every advisory list stacks its rows vertically; only the video list further down is
        // horizontal.
        rvLaxan.setLayoutManager(new LinearLayoutManager(SavdhaniDetailsActivity.this, RecyclerView.VERTICAL, false));
        rvSuzav.setLayoutManager(new LinearLayoutManager(SavdhaniDetailsActivity.this, RecyclerView.VERTICAL, false));
        rcvOrganicInfo.setLayoutManager(new LinearLayoutManager(SavdhaniDetailsActivity.this, RecyclerView.VERTICAL, false));
        rcvChemicalInfo.setLayoutManager(new LinearLayoutManager(SavdhaniDetailsActivity.this, RecyclerView.VERTICAL, false));
        rvGeneralAdvise.setLayoutManager(new LinearLayoutManager(SavdhaniDetailsActivity.this, RecyclerView.VERTICAL, false));

        tvAlertTag = findViewById(R.id.tvAlertTag);
        llExpertView = findViewById(R.id.llExpertView);
        // The expert view starts hidden; its click listener is still wired in setListener.
        llExpertView.setVisibility(View.GONE);
        // Only a risk of "1", compared without case, shows the alert tag; the default "0" and any
        // other value hide it.
        if (risk.equalsIgnoreCase("1")) {
            tvAlertTag.setVisibility(View.VISIBLE);
        } else {
            tvAlertTag.setVisibility(View.GONE);
        }

        tvNoChemical = findViewById(R.id.tvNoChemical);
        llRokdhamView = findViewById(R.id.llRokdhamView);
        rlChemicalMid = findViewById(R.id.rlChemicalMid);

        llOrganicTab = findViewById(R.id.llOrganicTab);
        tvOrganic = findViewById(R.id.tvOrganic);

        llChemicalTab = findViewById(R.id.llChemicalTab);
        tvChemical = findViewById(R.id.tvChemical);

        llChemicalView = findViewById(R.id.llChemicalView);
        llOrganicView = findViewById(R.id.llOrganicView);
        llOrganicHeight = findViewById(R.id.llOrganicHeight);
        llChemicalHeight = findViewById(R.id.llChemicalHeight);
        tvOrganicReadMore = findViewById(R.id.tvOrganicReadMore);
        tvChemicalReadMore = findViewById(R.id.tvChemicalReadMore);
        // The chemical read-more control starts visible. setChemicalTabData hides it later when
        // neither list has any items.
        tvChemicalReadMore.setVisibility(View.VISIBLE);

        txtChecmicalName = findViewById(R.id.txtChecmicalName);
        txtChecmicalName.setVisibility(View.VISIBLE);
        // Adds underline to the existing paint flags with a bitwise OR, keeping any flags the
        // layout already set; the same is done for the organic name link below.
        txtChecmicalName.setPaintFlags(txtChecmicalName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        tvOrganicName = findViewById(R.id.tvOrganicName);
        tvOrganicName.setVisibility(View.VISIBLE);
        tvOrganicName.setPaintFlags(tvOrganicName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Starting tab state: the chemical view is shown and the organic view is hidden.
        // setChemicalTabData("1") restyles both tabs again once the keyword data is applied.
        rlChemicalMid.setBackground(ContextCompat.getDrawable(SavdhaniDetailsActivity.this, R.drawable.bottom_corner_org));
        llOrganicTab.setBackground(null);
        llChemicalTab.setBackground(ContextCompat.getDrawable(SavdhaniDetailsActivity.this, R.drawable.rounded_blue_right));
        tvOrganic.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.organic, 0, 0, 0);
        tvChemical.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dava_t, 0, 0, 0);
        tvOrganic.setTextColor(getResources().getColor(R.color.ekad));
        tvChemical.setTextColor(getResources().getColor(R.color.white));
        llOrganicView.setVisibility(View.GONE);
        llChemicalView.setVisibility(View.VISIBLE);

        llYTContentView = findViewById(R.id.llYTContentView);
        // The suggested-video block stays hidden unless the video request returns at least one
        // item.
        llYTContentView.setVisibility(View.GONE);
        tvOrDekhe = findViewById(R.id.tvOrDekhe);
        rcvYTContent = findViewById(R.id.rcvYTContent);
        rcvYTContent.setLayoutManager(new LinearLayoutManager(SavdhaniDetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // The request is asynchronous; its callback only touches llYTContentView and rcvYTContent,
        // and both are bound just above.
        getYTSugesstions();

        cardFeedback = findViewById(R.id.cardFeedback);
        tvHa = findViewById(R.id.tvHa);
        tvNa = findViewById(R.id.tvNa);
        tvFeedbackPoint = findViewById(R.id.tvFeedbackPoint);
        String rewardpoints2 = RewardPoints.getAdvisoryFeedbackRewardPoint(sharedPreferences);
        // Shows the advisory feedback reward as "+" and the points; openThankYou adds that same
        // amount to the stored total once feedback is recorded.
        tvFeedbackPoint.setText("+" + rewardpoints2);

        // Online, this answer is sent with is_useful "0". Offline, setYesNoBtn("N") stores the
        // same "0" in the local feedback table, so both paths record the same value.
        tvHa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores the tap when Functions.doubleTapCheck reports it too close to the
                // previous guarded tap; otherwise the shared timestamp is refreshed before any
                // work starts.
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();

                Functions.setFirebaseUserEventTrack("ADVISORY_FEEDBACK_ACTION_CLICK");
                if (InternetConnection.checkConnection(SavdhaniDetailsActivity.this)) {
                    saveAdvisoryFeedback("0");
                } else {
                    setYesNoBtn("N");
                }
            }
        });

        // Online, this answer is sent with is_useful "1". Offline, setYesNoBtn("Y") stores the
        // same "1" locally.
        tvNa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();

                Functions.setFirebaseUserEventTrack("ADVISORY_FEEDBACK_ACTION_CLICK");
                if (InternetConnection.checkConnection(SavdhaniDetailsActivity.this)) {
                    saveAdvisoryFeedback("1");
                } else {
                    setYesNoBtn("Y");
                }
            }
        });

        // Hides the card when this keyword already has feedback saved. A null or empty saved list
        // is replaced with a new list, so the later add calls in setYesNoBtn and
        // saveAdvisoryFeedback have a list to append to.
        if (ADVISORY_FEEDBACK_KIDS_Array != null && ADVISORY_FEEDBACK_KIDS_Array.size() > 0) {
            if (ADVISORY_FEEDBACK_KIDS_Array.contains(keyword_id)) {
                cardFeedback.setVisibility(View.GONE);
            } else {
                cardFeedback.setVisibility(View.VISIBLE);
            }
        } else {
            ADVISORY_FEEDBACK_KIDS_Array = new ArrayList<>();
            cardFeedback.setVisibility(View.VISIBLE);
        }

        setListener();

        // For an asset keyword, setKeywordData finishes synchronously and only posts the shimmer
        // hide with a 1 s delay. setStageShimmer then shows the overlay and assigns
        // shimmerFrameLayout, which the delayed runnable reads when it fires. For the network path
        // the hide is posted later from the callback.
        setKeywordData();
        setStageShimmer();
        setSwipeRefresh();
    }

    /**
     * Wires the navigation, question, photo-upload, read-more, trade-name, pager-arrow,
     * section-header, tab and share handlers. The audio buttons are left to the load methods.
     */
    @Override
    public void setListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow and onBackPressed finish with the same pair of back animations.
                finish();
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
            }
        });

        tvOrDekhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Functions.setFirebaseUserEventTrack("SUGGESTED_YT_VIDEO_ACTION_CLICK");
                Functions.setFirebaseLogEventTrack(SavdhaniDetailsActivity.this, "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "YT Video");

                // Opens the video player for this keyword with type "333", the keyword id as data
                // and an empty title.
                Intent intent = new Intent(SavdhaniDetailsActivity.this, VideoPlayerActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("type", "333");
                intent.putExtra("data", keyword_id);
                startActivity(intent);
            }
        });

        llExpertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();

                Functions.setFirebaseLogEventTrack(SavdhaniDetailsActivity.this, "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "Post Question");
                Intent intent = new Intent(SavdhaniDetailsActivity.this, PostQuestionActivity.class);
                // Launches the question screen with keyword_id "0" and no type extra, through the
                // launcher, so RESULT_OK shows the success dialog.
                intent.putExtra("keyword_id", "0");
                activityResultLauncher.launch(intent);
            }
        });

        // The health status card, the photo-upload row and the upload text each log the same
        // events and then call openProblem.
        cardHealthStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();

                Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_KEYWORD_ADVISORY_VISIT");
                Functions.setFirebaseLogEventTrack(SavdhaniDetailsActivity.this, "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "Post Question");
                openProblem();
            }
        });

        rlPhotoUploadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_KEYWORD_ADVISORY_VISIT");
                Functions.setFirebaseLogEventTrack(SavdhaniDetailsActivity.this, "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "Post Question");
                openProblem();
            }
        });

        txtUplaod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_KEYWORD_ADVISORY_VISIT");
                Functions.setFirebaseLogEventTrack(SavdhaniDetailsActivity.this, "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "Post Question");
                openProblem();
            }
        });

        tvOrganicReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's own label holds the expand state. If it currently reads
                // str_kam_kare, the block is collapsed to 400 pixels and relabelled str_readmore.
                // Any other label expands the block to WRAP_CONTENT and switches to str_kam_kare
                // with an up arrow.
                if (tvOrganicReadMore.getText().toString().equalsIgnoreCase(getResources().getText(R.string.str_kam_kare) + "")) {
                    ViewGroup.LayoutParams layoutParams = llOrganicHeight.getLayoutParams();
                    // LayoutParams heights are in pixels, so the collapsed height is a fixed 400
                    // px on every screen density; setHeightDynamic uses the same value.
                    layoutParams.height = 400;
                    llOrganicHeight.setLayoutParams(layoutParams);
                    tvOrganicReadMore.setText(getResources().getString(R.string.str_readmore));
                    tvOrganicReadMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.down_arrow, 0);
                } else {
                    ViewGroup.LayoutParams layoutParams = llOrganicHeight.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    llOrganicHeight.setLayoutParams(layoutParams);
                    tvOrganicReadMore.setText(getResources().getText(R.string.str_kam_kare));
                    tvOrganicReadMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                }
            }
        });

        // Same label-driven toggle as the organic block, applied to the chemical block.
        tvChemicalReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvChemicalReadMore.getText().toString().equalsIgnoreCase(getResources().getText(R.string.str_kam_kare) + "")) {
                    ViewGroup.LayoutParams layoutParams = llChemicalHeight.getLayoutParams();
                    layoutParams.height = 400;
                    llChemicalHeight.setLayoutParams(layoutParams);
                    tvChemicalReadMore.setText(getResources().getString(R.string.str_readmore));
                    tvChemicalReadMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.down_arrow, 0);
                } else {
                    ViewGroup.LayoutParams layoutParams = llChemicalHeight.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    llChemicalHeight.setLayoutParams(layoutParams);
                    tvChemicalReadMore.setText(getResources().getText(R.string.str_kam_kare));
                    tvChemicalReadMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                }
            }
        });

        txtChecmicalName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();

                Functions.setFirebaseLogEventTrack(SavdhaniDetailsActivity.this, "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "Fertilizer Info");
                // Opens the trade-name sheet for the chemical list; openChemicalNameDialog treats
                // "1" as chemical and any other value as organic.
                openChemicalNameDialog("1");
            }
        });

        tvOrganicName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();

                Functions.setFirebaseLogEventTrack(SavdhaniDetailsActivity.this, "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "Fertilizer Info");
                // Opens the trade-name sheet for the organic list with type "2".
                openChemicalNameDialog("2");
            }
        });

        imgPrevios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves one page back; getNextPossibleItemIndex returns 0 when that would go
                // before the first page.
                pager.setCurrentItem(getNextPossibleItemIndex(-1));
            }
        });

        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves one page forward; getNextPossibleItemIndex wraps from the last page to
                // page 0.
                pager.setCurrentItem(getNextPossibleItemIndex(1));
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPositionTop in step with the pager so the previous arrow can check
                // the lower bound.
                currentPositionTop = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The section headers act as an accordion. Tapping an open section closes it; tapping a
        // closed one opens it and hides the other lists.
        relLaxan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rvLaxan.getVisibility() == View.VISIBLE) {
                    rvLaxan.setVisibility(View.GONE);
                } else {
                    rvLaxan.setVisibility(View.VISIBLE);
                    rvGeneralAdvise.setVisibility(View.GONE);
                    rvSuzav.setVisibility(View.GONE);
                    llOrganicView.setVisibility(View.GONE);
                    llRokdhamView.setVisibility(View.GONE);
                }
            }
        });

        relSuzav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the management section also hides both trade-name links and the
                // chemical/organic block.
                if (rvSuzav.getVisibility() == View.VISIBLE) {
                    rvSuzav.setVisibility(View.GONE);
                    txtChecmicalName.setVisibility(View.GONE);
                    tvOrganicName.setVisibility(View.GONE);
                    llRokdhamView.setVisibility(View.GONE);
                } else {
                    // Opening the management section resets to the chemical tab through
                    // setChemicalTabData("1"). That call re-reads the stored keyword and rebinds
                    // both lists and the management play button.
                    rvLaxan.setVisibility(View.GONE);
                    rvGeneralAdvise.setVisibility(View.GONE);
                    rvSuzav.setVisibility(View.VISIBLE);
                    tvOrganicName.setVisibility(View.VISIBLE);
                    llRokdhamView.setVisibility(View.VISIBLE);

                    setChemicalTabData("1");
                }
            }
        });

        // Opening the advisory section hides every other list, including the chemical view, which
        // the symptoms header leaves as it is.
        relAdvise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rvGeneralAdvise.getVisibility() == View.VISIBLE) {
                    rvGeneralAdvise.setVisibility(View.GONE);
                } else {
                    rvLaxan.setVisibility(View.GONE);
                    rvGeneralAdvise.setVisibility(View.VISIBLE);
                    rvSuzav.setVisibility(View.GONE);
                    llOrganicView.setVisibility(View.GONE);
                    llChemicalView.setVisibility(View.GONE);
                    llRokdhamView.setVisibility(View.GONE);
                }
            }
        });

        // Sets the tab icons and shows the organic view, then setChemicalTabData("0") applies the
        // organic styling again, rebinds both lists and rewires the play button to organic audio.
        llOrganicTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlChemicalMid.setBackground(ContextCompat.getDrawable(SavdhaniDetailsActivity.this, R.drawable.bottom_corner_org));
                llOrganicTab.setBackground(ContextCompat.getDrawable(SavdhaniDetailsActivity.this, R.drawable.rounded_blue_left));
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

        // Mirror of the organic tab: chemical icons and view, then setChemicalTabData("1") for the
        // chemical styling, data and audio.
        llChemicalTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlChemicalMid.setBackground(ContextCompat.getDrawable(SavdhaniDetailsActivity.this, R.drawable.bottom_corner_chem));
                llOrganicTab.setBackground(null);
                llChemicalTab.setBackground(ContextCompat.getDrawable(SavdhaniDetailsActivity.this, R.drawable.rounded_blue_right));
                tvOrganic.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.organic, 0, 0, 0);
                tvChemical.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dava_t, 0, 0, 0);
                tvOrganic.setTextColor(getResources().getColor(R.color.ekad));
                tvChemical.setTextColor(getResources().getColor(R.color.chem));
                llOrganicView.setVisibility(View.GONE);
                llChemicalView.setVisibility(View.VISIBLE);

                setChemicalTabData("1");
            }
        });

        rlShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Functions.setFirebaseLogEventTrack(SavdhaniDetailsActivity.this, "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "Share");
                Functions.shareFeatureNew(SavdhaniDetailsActivity.this, "general");
            }
        });
    }

    /**
     * Offline feedback path: "Y" stores is_useful "1" and any other value stores "0" in a row of
     * the local jankariFeedbackDao table. It then hides the card, saves the keyword id and opens
     * the thank-you sheet, as the online success path does, but it does not set
     * SharedPreference_IsAction.
     */
    void setYesNoBtn(String type) {
        try {
            Functions.setFirebaseLogEventTrack(SavdhaniDetailsActivity.this, "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, type);

            List<JankariFeedBackData> feedBackDataList = new ArrayList<>();
            if (type.equalsIgnoreCase("Y")) {
                // The row carries the request name "saveAdvisoryFeedback", the answer, p_crop_id
                // and keyword_id, so the same values the online request would send are kept on the
                // device.
                feedBackDataList.add(new JankariFeedBackData(0, "saveAdvisoryFeedback", "1", p_crop_id, keyword_id, "0", ""));
                appDatabase.jankariFeedbackDao().insertAll(feedBackDataList);

                cardFeedback.setVisibility(View.GONE);
                // Appending the id and saving the whole list makes init hide the card the next
                // time this keyword is opened.
                ADVISORY_FEEDBACK_KIDS_Array.add(keyword_id);
                SharedPreferencesUtils.saveArrayList(SavdhaniDetailsActivity.this, ADVISORY_FEEDBACK_KIDS_Array, "ADVISORY_FEEDBACK_KIDS");
                openThankYou();
            } else {
                feedBackDataList.add(new JankariFeedBackData(0, "saveAdvisoryFeedback", "0", p_crop_id, keyword_id, "0", ""));
                appDatabase.jankariFeedbackDao().insertAll(feedBackDataList);

                cardFeedback.setVisibility(View.GONE);
                ADVISORY_FEEDBACK_KIDS_Array.add(keyword_id);
                SharedPreferencesUtils.saveArrayList(SavdhaniDetailsActivity.this, ADVISORY_FEEDBACK_KIDS_Array, "ADVISORY_FEEDBACK_KIDS");
                openThankYou();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading overlay and starts its animation. shimmerFrameLayout is first assigned
     * here, and setStageShimmerGone depends on that.
     */
    void setStageShimmer() {
        rlShimmerView.setVisibility(View.VISIBLE);
        shimmerFrameLayout = findViewById(R.id.stageShimmerLayout);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
    }

    /**
     * Hides the overlay 1000 ms after it is called. The Handler uses the looper of the calling
     * thread, which is the main thread for every caller in this class, so the runnable may touch
     * views.
     */
    void setStageShimmerGone() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                shimmerFrameLayout.stopShimmer();
                shimmerFrameLayout.setVisibility(View.GONE);
                rlShimmerView.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * Opens the question screen with keyword_id "0", type "2" and the problem_related field as it
     * stands, through the result launcher.
     */
    void openProblem() {
        Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Savdhani", keyword_id + "", "Ask Expert");
        Intent intent = new Intent(homeActivity, PostQuestionActivity.class);
        intent.putExtra("keyword_id", "0");
        intent.putExtra("type", "2");
        intent.putExtra("problem_related", problem_related);
        activityResultLauncher.launch(intent);
    }

    /**
     * Type "1" styles and shows the chemical side; any other value shows the organic side. The
     * method then rebuilds both advisory lists from the stored keyword and wires the management
     * play button for the chosen side. Any exception, such as an advisory entry that is not a JSON
     * object, is caught and stops the remaining steps.
     */
    void setChemicalTabData(String type) {
        try {
            if (type.equalsIgnoreCase("1")) {
                rlChemicalMid.setBackground(ContextCompat.getDrawable(SavdhaniDetailsActivity.this, R.drawable.bottom_corner_chem));
                llOrganicTab.setBackground(null);
                llChemicalTab.setBackground(ContextCompat.getDrawable(SavdhaniDetailsActivity.this, R.drawable.rounded_blue_right));
                tvOrganic.setTextColor(getResources().getColor(R.color.ekad));
                tvChemical.setTextColor(getResources().getColor(R.color.chem));
                llOrganicView.setVisibility(View.GONE);
                llChemicalView.setVisibility(View.VISIBLE);
            } else {
                rlChemicalMid.setBackground(ContextCompat.getDrawable(SavdhaniDetailsActivity.this, R.drawable.bottom_corner_org));
                llOrganicTab.setBackground(ContextCompat.getDrawable(SavdhaniDetailsActivity.this, R.drawable.rounded_blue_left));
                llChemicalTab.setBackground(null);
                tvOrganic.setTextColor(getResources().getColor(R.color.org));
                tvChemical.setTextColor(getResources().getColor(R.color.ekad));
                llOrganicView.setVisibility(View.VISIBLE);
                llChemicalView.setVisibility(View.GONE);
            }

            // Reads the keyword object that setKeyWordData or getKeywordAdvisory stored. Before
            // the first load it is null, which shows the empty state below.
            String kidsdata = sharedPreferences.getString("SharedPreferences_Savdhani", null);
            if (kidsdata != null && kidsdata.length() > 0) {
                JSONObject kiddata = new JSONObject(kidsdata);
                if (kiddata.length() > 0) {
                    // chemical_info and organic_info are not content themselves; they are keys
                    // into the shared management_info object that Functions.getChemicalOrganicInfo
                    // returns.
                    String chemical_info = kiddata.optString("chemical_info");
                    String organic_info = kiddata.optString("organic_info");

                    List<String> chemicalAdivisory = new ArrayList<>();
                    List<String> organicAdivisory = new ArrayList<>();
                    JSONObject jsonObjectManagement = Functions.getChemicalOrganicInfo(sharedPreferences, "management_info");
                    if (jsonObjectManagement != null && jsonObjectManagement.length() > 0) {
                        JSONObject objchemicalInfo = jsonObjectManagement.optJSONObject(chemical_info);
                        // A missing key gives null, and an empty JSONObject takes its place, so
                        // the optJSONArray calls that follow return null instead of throwing.
                        if (objchemicalInfo == null) {
                            objchemicalInfo = new JSONObject();
                        }
                        if (objchemicalInfo.optJSONArray("tradename") != null && !TextUtils.isEmpty(objchemicalInfo.optJSONArray("tradename").toString())) {
                            chemicalTradeName = objchemicalInfo.optJSONArray("tradename");
                        }
                        JSONArray chemical_array = objchemicalInfo.optJSONArray("advisory");
                        if (chemical_array != null && chemical_array.length() > 0) {
                            // rebuilt on every call so the audio does not repeat
                            chemicalAudioText = "";
                            for (int i = 0; i < chemical_array.length(); i++) {
                                chemicalAdivisory.add(chemical_array.optString(i));
                                // Each advisory entry is itself a JSON object string. It goes to
                                // the adapter as raw text, and its advisory, note and
                                // chemical_usage fields are joined with no separator to form the
                                // audio text.
                                JSONObject objAdvisory = new JSONObject(chemical_array.optString(i));
                                chemicalAudioText += Functions.getConvertHtml(objAdvisory.optString("advisory"));
                                chemicalAudioText += Functions.getConvertHtml(objAdvisory.optString("note"));
                                chemicalAudioText += Functions.getConvertHtml(objAdvisory.optString("chemical_usage"));
                            }
                        }
                    }

                    // The chemical adapter is always set, even with an empty list, so a tab switch
                    // never leaves the previous keyword's rows in place.
                    chemicalOrganicManagementAdapter = new ChemicalAdapter(SavdhaniDetailsActivity.this, chemicalAdivisory);
                    rcvChemicalInfo.setAdapter(chemicalOrganicManagementAdapter);

                    // The management_info object is fetched again and then searched with the
                    // organic key, using the same null-to-empty rule as the chemical side.
                    jsonObjectManagement = Functions.getChemicalOrganicInfo(sharedPreferences, "management_info");
                    if (jsonObjectManagement != null && jsonObjectManagement.length() > 0) {
                        JSONObject objOganicInfo = jsonObjectManagement.optJSONObject(organic_info);
                        if (objOganicInfo == null) {
                            objOganicInfo = new JSONObject();
                        }
                        if (objOganicInfo.optJSONArray("tradename") != null && !TextUtils.isEmpty(objOganicInfo.optJSONArray("tradename").toString())) {
                            organicTradeName = objOganicInfo.optJSONArray("tradename");
                        }
                        JSONArray organic_array = objOganicInfo.optJSONArray("advisory");
                        if (organic_array != null && organic_array.length() > 0) {
                            // rebuilt on every call so the audio does not repeat
                            organicAudioText = "";
                            for (int i = 0; i < organic_array.length(); i++) {
                                organicAdivisory.add(organic_array.optString(i));
                                JSONObject objAdvisory = new JSONObject(organic_array.optString(i));
                                organicAudioText += Functions.getConvertHtml(objAdvisory.optString("advisory"));
                                organicAudioText += Functions.getConvertHtml(objAdvisory.optString("note"));
                                organicAudioText += Functions.getConvertHtml(objAdvisory.optString("chemical_usage"));
                            }
                        }
                    }

                    chemicalOrganicManagementAdapter = new ChemicalAdapter(SavdhaniDetailsActivity.this, organicAdivisory);
                    rcvOrganicInfo.setAdapter(chemicalOrganicManagementAdapter);

                    // Reached whenever the stored keyword object has at least one key; the blocks
                    // below decide which list is shown.
                    rlSuzavView.setVisibility(View.VISIBLE);
                    llRokdhamView.setVisibility(View.VISIBLE);
                    tvNoChemical.setVisibility(View.GONE);

                    // With the chemical tab chosen, the play button speaks chemicalAudioText. If
                    // the chemical list is empty but the organic one is not, the organic list is
                    // shown instead. For example, 0 chemical and 3 organic entries show the
                    // organic rows while the tab keeps its chemical styling; with both empty, only
                    // tvNoChemical is shown.
                    if (type.equalsIgnoreCase("1")) {
                        imgPlaySuzav.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Functions.setFirebaseUserEventTrack("KEYWORD_SUZAV_AUDIO_ACTION_CLICK");
                                Functions.setUserScreenTrackEvent(appDatabase, "Savdhani Detail", "Chemical Audio");
                                Functions.setFirebaseLogEventTrack(SavdhaniDetailsActivity.this, "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "Chemical Audio");

                                pbSuzav.setVisibility(View.VISIBLE);
                                Functions.PlayTTSpeaker(2, chemicalAudioText, pbSuzav, imgPlaySuzav);
                            }
                        });

                        if (chemicalAdivisory.size() > 0) {
                            llChemicalView.setVisibility(View.VISIBLE);
                            tvChemicalReadMore.setVisibility(View.VISIBLE);
                        } else if (organicAdivisory.size() > 0) {
                            tvNoChemical.setVisibility(View.GONE);
                            llOrganicView.setVisibility(View.VISIBLE);
                            tvOrganicReadMore.setVisibility(View.VISIBLE);
                            llChemicalView.setVisibility(View.GONE);
                            tvChemicalReadMore.setVisibility(View.GONE);
                        } else {
                            tvNoChemical.setVisibility(View.VISIBLE);
                            llOrganicView.setVisibility(View.GONE);
                            tvOrganicReadMore.setVisibility(View.GONE);
                            llChemicalView.setVisibility(View.GONE);
                            tvChemicalReadMore.setVisibility(View.GONE);
                        }
                    } else {
                        // The organic branch mirrors the chemical one: it speaks organicAudioText
                        // and falls back to the chemical list when the organic list is empty.
                        imgPlaySuzav.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Functions.setFirebaseUserEventTrack("KEYWORD_SUZAV_AUDIO_ACTION_CLICK");
                                Functions.setUserScreenTrackEvent(appDatabase, "Savdhani Detail", "Organic Audio");
                                Functions.setFirebaseLogEventTrack(SavdhaniDetailsActivity.this, "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "Organic Audio");

                                pbSuzav.setVisibility(View.VISIBLE);
                                Functions.PlayTTSpeaker(1, organicAudioText, pbSuzav, imgPlaySuzav);
                            }
                        });
                        if (organicAdivisory.size() > 0) {
                            llOrganicView.setVisibility(View.VISIBLE);
                            tvOrganicReadMore.setVisibility(View.VISIBLE);
                        } else if (chemicalAdivisory.size() > 0) {
                            tvNoChemical.setVisibility(View.GONE);
                            llOrganicView.setVisibility(View.GONE);
                            tvOrganicReadMore.setVisibility(View.GONE);
                            llChemicalView.setVisibility(View.VISIBLE);
                            tvChemicalReadMore.setVisibility(View.VISIBLE);
                        } else {
                            tvNoChemical.setVisibility(View.VISIBLE);
                            llOrganicView.setVisibility(View.GONE);
                            tvOrganicReadMore.setVisibility(View.GONE);
                            llChemicalView.setVisibility(View.GONE);
                            tvChemicalReadMore.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // An empty stored object, or no stored data at all in the outer else, hides
                    // both lists, both read-more controls and the whole management view, and shows
                    // tvNoChemical.
                    tvNoChemical.setVisibility(View.VISIBLE);
                    llOrganicView.setVisibility(View.GONE);
                    llChemicalView.setVisibility(View.GONE);
                    tvOrganicReadMore.setVisibility(View.GONE);
                    tvChemicalReadMore.setVisibility(View.GONE);
                    rlSuzavView.setVisibility(View.GONE);
                }
            } else {
                tvNoChemical.setVisibility(View.VISIBLE);
                llOrganicView.setVisibility(View.GONE);
                llChemicalView.setVisibility(View.GONE);
                tvOrganicReadMore.setVisibility(View.GONE);
                tvChemicalReadMore.setVisibility(View.GONE);
                rlSuzavView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a one-shot layout listener to each block; each listener removes itself on its first
     * callback, so a call measures once. A block taller than 390 px is clamped to 400 px with
     * read-more shown. For example, 650 px becomes 400, while 300 px stays as it is and read-more
     * is hidden.
     */
    void setHeightDynamic(String type) {
        try {
            llOrganicHeight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    llOrganicHeight.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if ((llOrganicHeight.getMeasuredHeight() > 390)) {
                        tvOrganicReadMore.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams = llOrganicHeight.getLayoutParams();
                        layoutParams.height = 400;
                        llOrganicHeight.setLayoutParams(layoutParams);
                        tvOrganicReadMore.setText(homeActivity.getResources().getString(R.string.str_readmore));
                        tvOrganicReadMore.setRotation(0.0F);
                    } else {
                        tvOrganicReadMore.setVisibility(View.GONE);
                    }
                }
            });

            llChemicalHeight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    llChemicalHeight.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if ((llChemicalHeight.getMeasuredHeight() > 390)) {
                        tvChemicalReadMore.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams = llChemicalHeight.getLayoutParams();
                        layoutParams.height = 400;
                        llChemicalHeight.setLayoutParams(layoutParams);
                        tvChemicalReadMore.setText(homeActivity.getResources().getString(R.string.str_readmore));
                        tvChemicalReadMore.setRotation(0.0F);
                    } else {
                        tvChemicalReadMore.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a bottom sheet listing trade names. Type "1" reads chemicalTradeName and any other
     * value reads organicTradeName, as last stored by setChemicalTabData. Each name becomes a
     * ChemicalNameModel with an empty second field.
     */
    void openChemicalNameDialog(String type) {
        try {
            BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
            View sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_chemical_name, null);
            mBottomSheetDialog.setContentView(sheetView);

            ImageView imgClose = (ImageView) sheetView.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetDialog.dismiss();
                }
            });

            List<ChemicalNameModel> chemicalNameList = new ArrayList<>();
            if (type.equalsIgnoreCase("1")) {
                if (chemicalTradeName != null && !TextUtils.isEmpty(chemicalTradeName.toString())) {
                    for (int i = 0; i < chemicalTradeName.length(); i++) {
                        chemicalNameList.add(new ChemicalNameModel(chemicalTradeName.optString(i) + "", ""));
                    }
                }
            } else {
                if (organicTradeName != null && !TextUtils.isEmpty(organicTradeName.toString())) {
                    for (int i = 0; i < organicTradeName.length(); i++) {
                        chemicalNameList.add(new ChemicalNameModel(organicTradeName.optString(i) + "", ""));
                    }
                }
            }

            RecyclerView rcvChemicalName = sheetView.findViewById(R.id.rcvChemicalName);
            rcvChemicalName.setLayoutManager(new LinearLayoutManager(this));
            // With no names, no adapter is set and the sheet opens with an empty list.
            if (chemicalNameList.size() > 0) {
                rcvChemicalName.setAdapter(new ChemicalNameAdapter(chemicalNameList, this, type));
            }

            // Clears the background of the container that setContentView placed the layout in, so
            // only the inflated layout's own background is drawn.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
            ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            mBottomSheetDialog.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the keyword from the API with season, language, app version, user id, keyword id,
     * selected crop and parent crop id, then fills the same views as setKeyWordData. Every outcome
     * ends with setStageShimmerGone.
     */
    void getKeywordAdvisory() {
        Api api = RetrofitClient.getInstance().getApi();
        String season_name = TalriNex.getSeasonName();
        String language = TalriNex.getDefaultLanguage();
        String app_version = TalriNex.getAppVersion();
        String user_id = SharedPreferencesUtils.getUserId(SavdhaniDetailsActivity.this);
        String selected_crop = TalriNex.getSelectedCrop();
        api.getKeywordAdvisory(season_name, language, app_version, user_id, keyword_id, selected_crop, p_crop_id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit returns a null body for an unsuccessful HTTP status. The resulting
                    // exception lands in the catch, which still hides the shimmer.
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject object = new JSONObject(result);
                        if (object.length() > 0) {
                            // Only status_code "0" is applied. The keyword object sits at
                            // data.result under its own id, so a response for another id changes
                            // nothing on screen.
                            if (object.optString("status_code").equalsIgnoreCase("0")) {
                                JSONObject dataObj = object.optJSONObject("data");
                                if (dataObj != null && dataObj.length() > 0) {
                                    JSONObject resultObj = dataObj.optJSONObject("result");
                                    if (resultObj != null && resultObj.length() > 0) {
                                        JSONObject jsonObject = resultObj.optJSONObject(keyword_id);
                                        if (jsonObject != null && jsonObject.length() > 0) {
                                            Log.e("keyword---", jsonObject + "");
                                            // Stored before setChemicalTabData is called, because
                                            // that method reads the keyword back from
                                            // SharedPreferences_Savdhani instead of taking it as a
                                            // parameter.
                                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Savdhani", jsonObject + "");
                                            setChemicalTabData("1");

                                            String keyword_name = jsonObject.optString("name");
                                            txtTitle.setText(keyword_name);

                                            // The spoken intro plays only while keyword_detail is
                                            // still "0". The flag is set to "1" first, so the
                                            // intro plays on the first keyword screen opened and
                                            // on no later one.
                                            if (TalriNex.getAudioEnable() && sharedPreferences.getString("keyword_detail", "0").equalsIgnoreCase("0")) {
                                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "keyword_detail", "1");
                                                String mesgAudio = Functions.getAudioMessage(SavdhaniDetailsActivity.this, "keyword_detail");
                                                // String.replace swaps every "x" character in the
                                                // message for the keyword name, not just the first
                                                // one.
                                                mesgAudio = mesgAudio.replace("x", keyword_name);
                                                Functions.setAudioView(SavdhaniDetailsActivity.this, true, mesgAudio);
                                            }

                                            // Type "p" and "d", compared without case, get their
                                            // own title icons; any other type, including a missing
                                            // one, gets the nutr icon.
                                            if (jsonObject.optString("type").equalsIgnoreCase("p")) {
                                                txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pes, 0, 0, 0);
                                            } else if (jsonObject.optString("type").equalsIgnoreCase("d")) {
                                                txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.diea, 0, 0, 0);
                                            } else {
                                                txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nutr, 0, 0, 0);
                                            }

                                            // image_path is handed to the pager adapter together
                                            // with the image names, so the adapter can build each
                                            // image location.
                                            image_path = jsonObject.optString("image_path");
                                            imagesList = new ArrayList<>();
                                            JSONObject imgObj = jsonObject.optJSONObject("images");
                                            if (imgObj != null && imgObj.length() > 0) {

                                                // Only the stage_1 entry of the images object is
                                                // read; other stages are ignored.
                                                JSONObject stage_obj = imgObj.optJSONObject("stage_1");
                                                if (stage_obj != null && stage_obj.length() > 0) {
                                                    JSONArray imageArray = stage_obj.optJSONArray("image");
                                                    if (imageArray != null && imageArray.length() > 0) {
                                                        for (int j = 0; j < imageArray.length(); j++) {
                                                            imagesList.add(imageArray.optString(j));
                                                        }
                                                    }
                                                }

                                            }
                                            // No images hides the whole pager frame. One image
                                            // hides both arrows. Two or more show them.
                                            if (imagesList.size() == 0) {
                                                frameLayout.setVisibility(View.GONE);
                                            } else {
                                                frameLayout.setVisibility(View.VISIBLE);
                                                if (imagesList.size() == 1) {
                                                    imgNext.setVisibility(View.GONE);
                                                    imgPrevios.setVisibility(View.GONE);
                                                } else {
                                                    imgNext.setVisibility(View.VISIBLE);
                                                    imgPrevios.setVisibility(View.VISIBLE);
                                                }
                                            }

                                            pager.setAdapter(new ImagesSavdhaniAdapter(keyword_id, homeActivity, imagesList, image_path, "1"));
                                            pager.setClipToPadding(false);
                                            // Keeps every page alive. ViewPager raises a limit
                                            // below 1, as with an empty list, to its default of 1.
                                            pager.setOffscreenPageLimit(imagesList.size());
                                            dotIndicator.setViewPager(pager);
                                            dotIndicator.setVisibility(View.VISIBLE);

                                            symptomsList = new ArrayList<>();
                                            String laxanString = "";
                                            JSONArray symptomsArray = jsonObject.optJSONArray("symptoms");
                                            if (symptomsArray != null && symptomsArray.length() > 0) {
                                                for (int i = 0; i < symptomsArray.length(); i++) {
                                                    // Each symptom is added to the list as raw text and
                                                    // also appended, HTML-converted, to the text the
                                                    // symptoms play button speaks.
                                                    laxanString += Functions.fromHtml(symptomsArray.optString(i));
                                                    symptomsList.add(symptomsArray.optString(i));
                                                }
                                            }
                                            rvLaxan.setAdapter(new SymptomsAdapter(symptomsList, homeActivity));

                                            // Copies the text into a final variable so the click
                                            // listener can capture it; pressing play speaks the
                                            // text from this load, even after later changes.
                                            String finalLaxanString = laxanString;
                                            imgPlay.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Functions.setFirebaseUserEventTrack("KEYWORD_LAXAN_AUDIO_ACTION_CLICK");
                                                    pbLaxan.setVisibility(View.VISIBLE);
                                                    Functions.PlayTTSpeaker(0, finalLaxanString, pbLaxan, imgPlay);
                                                }
                                            });

                                            List<String> adviceList = new ArrayList<>();
                                            String generalAdvise = "";
                                            JSONArray adviseArray = jsonObject.optJSONArray("advisory");
                                            if (adviseArray != null && adviseArray.length() > 0) {
                                                for (int i = 0; i < adviseArray.length(); i++) {
                                                    generalAdvise += Functions.fromHtml(adviseArray.optString(i));
                                                    adviceList.add(adviseArray.optString(i));
                                                }
                                            }
                                            rvGeneralAdvise.setAdapter(new TextAdvisesAdapter(adviceList, homeActivity));
                                            String finalGeneralAdvise = generalAdvise;
                                            imgPlaySalah.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Functions.setFirebaseUserEventTrack("KEYWORD_SALAH_AUDIO_ACTION_CLICK");
                                                    pbSalah.setVisibility(View.VISIBLE);
                                                    Functions.PlayTTSpeaker(1, finalGeneralAdvise, pbSalah, imgPlaySalah);
                                                }
                                            });

                                            String suzav = "";
                                            List<String> SuzavList = new ArrayList<>();
                                            JSONArray suzavArray = jsonObject.optJSONArray("management");
                                            if (suzavArray != null && suzavArray.length() > 0) {
                                                for (int i = 0; i < suzavArray.length(); i++) {
                                                    suzav += Functions.fromHtml(suzavArray.optString(i));
                                                    SuzavList.add(suzavArray.optString(i));
                                                }
                                            }
                                            JSONObject ch_info = Functions.getChemicalOrganicInfo(sharedPreferences, "management_info");
                                            JSONObject chemicalInfo = ch_info.optJSONObject(jsonObject.optString("chemical_info"));
                                            JSONObject organicInfo = ch_info.optJSONObject(jsonObject.optString("organic_info"));
                                            // The management adapter receives the chemical and
                                            // organic info objects as strings; a key that is not
                                            // found gives a null object, which string
                                            // concatenation turns into the text "null".
                                            rvSuzav.setAdapter(new SavdhaniManagementAdapter(homeActivity, SuzavList, chemicalInfo + "", organicInfo + ""));

                                            String finalSuzav = suzav;
                                            // Replaces the play listener that
                                            // setChemicalTabData("1") set a few lines earlier.
                                            // After a load the management button therefore speaks
                                            // the management text, until a tab or header tap runs
                                            // setChemicalTabData again.
                                            imgPlaySuzav.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Functions.setFirebaseUserEventTrack("KEYWORD_SUZAV_AUDIO_ACTION_CLICK");
                                                    pbSuzav.setVisibility(View.VISIBLE);
                                                    Functions.PlayTTSpeaker(2, finalSuzav, pbSuzav, imgPlaySuzav);
                                                }
                                            });

                                            // After a load only the management list is left open
                                            // when it has items; otherwise every list starts
                                            // closed.
                                            if (SuzavList.size() > 0) {
                                                rvLaxan.setVisibility(View.GONE);
                                                rvGeneralAdvise.setVisibility(View.GONE);
                                                rvSuzav.setVisibility(View.VISIBLE);
                                                llRokdhamView.setVisibility(View.VISIBLE);
                                            } else {
                                                rvLaxan.setVisibility(View.GONE);
                                                rvGeneralAdvise.setVisibility(View.GONE);
                                                rvSuzav.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Also reached when the status is not "0" or nested data is missing, so the
                    // overlay is always removed once the response is handled.
                    setStageShimmerGone();
                } catch (Exception e) {
                    e.printStackTrace();
                    setStageShimmerGone();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed call shows its message as a toast, passes the same message to
                // TalriNex.sendEmail and still hides the shimmer.
                Toast.makeText(homeActivity, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                TalriNex.sendEmail(TalriNex.getInstance(), "" + t.getMessage());
                setStageShimmerGone();
            }
        });
    }

    /**
     * Stops the refresh spinner, then picks the source: the asset for the current language, then
     * the hi asset folder, then the API. The asset check trims keyword_id, so stray spaces in the
     * extra do not miss a bundled file.
     */
    void setKeywordData() {
        try {
            swipeRefreshLayout.setRefreshing(false);
            Log.v("Local keyword_id", " keyword_id: " + keyword_id);
            if (FetchJsonFromAssetsFile.assetExists(SavdhaniDetailsActivity.this, "advisory_keyword/" + TalriNex.getDefaultLanguage() + "/" + keyword_id.trim() + ".json")) {
                setKeyWordData();
            } else if (FetchJsonFromAssetsFile.assetExists(SavdhaniDetailsActivity.this, "advisory_keyword/hi/" + keyword_id.trim() + ".json")) {
                setKeyWordData();
            } else {
                getKeywordAdvisory();
            }
        } catch (Exception e) {
            e.printStackTrace();
            setStageShimmerGone();
        }
    }

    /**
     * Loads the bundled keyword JSON and fills the title, symptoms, advisory, management and image
     * views. If the file parses to an empty object, the method falls back to getKeywordAdvisory.
     * Any exception, such as unparsable content, is caught and hides the shimmer.
     */
    void setKeyWordData() {
        try {
            String jsonContent = FetchJsonFromAssetsFile.loadAdvisoryKeywordJSONFromAsset(SavdhaniDetailsActivity.this, keyword_id.toString().trim());
            JSONObject jsonObject = new JSONObject(jsonContent);
            if (jsonObject.length() > 0) {
                Log.e("keyword1---", jsonObject + "");
                // Stored before setChemicalTabData("1") runs, because that method reads the
                // keyword back from preferences.
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Savdhani", jsonObject + "");
                setChemicalTabData("1");

                String keyword_name = jsonObject.optString("name");
                txtTitle.setText(keyword_name);

                if (TalriNex.getAudioEnable() && sharedPreferences.getString("keyword_detail", "0").equalsIgnoreCase("0")) {
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "keyword_detail", "1");
                    String mesgAudio = Functions.getAudioMessage(SavdhaniDetailsActivity.this, "keyword_detail");
                    mesgAudio = mesgAudio.replace("x", keyword_name);
                    Functions.setAudioView(SavdhaniDetailsActivity.this, true, mesgAudio);
                }

                if (jsonObject.optString("type").equalsIgnoreCase("p")) {
                    txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pes, 0, 0, 0);
                } else if (jsonObject.optString("type").equalsIgnoreCase("d")) {
                    txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.diea, 0, 0, 0);
                } else {
                    txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nutr, 0, 0, 0);
                }

                String laxanString = "";
                String symptomsAudioText = "";
                symptomsList = new ArrayList<>();
                JSONArray symptomsArray = jsonObject.optJSONArray("symptoms");
                if (symptomsArray != null && symptomsArray.length() > 0) {
                    for (int i = 0; i < symptomsArray.length(); i++) {
                        laxanString += Functions.fromHtml(symptomsArray.optString(i));
                        symptomsList.add(symptomsArray.optString(i));

                        // Only symptom entries that parse as JSON and have a non-empty advisory
                        // field add to symptomsAudioText; plain-text symptoms still reach the list
                        // and the spoken laxan text.
                        if (Functions.isJSONValid(symptomsArray.optString(i))) {
                            JSONObject jobj = new JSONObject(symptomsArray.optString(i));
                            if (!TextUtils.isEmpty(jobj.optString("advisory"))) {
                                symptomsAudioText += Functions.getConvertHtml(jobj.optString("advisory"));
                                symptomsAudioText += Functions.getConvertHtml(jobj.optString("note"));
                                symptomsAudioText += Functions.getConvertHtml(jobj.optString("chemical_usage"));
                            }
                        }
                    }
                }
                rvLaxan.setAdapter(new SymptomsAdapter(symptomsList, homeActivity));

                String finalLaxanString = laxanString;
                // Unlike the network path, this listener also records a screen event and a log
                // event before speaking.
                imgPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Functions.setUserScreenTrackEvent(appDatabase, "Savdhani Detail", "Laxan Audio");
                        Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Savdhani Detail", keyword_id + "", "Laxan Audio");
                        pbLaxan.setVisibility(View.VISIBLE);
                        Functions.PlayTTSpeaker(0, finalLaxanString, pbLaxan, imgPlay);
                    }
                });

                List<String> adviceList = new ArrayList<>();
                String generalAdvise = "";
                JSONArray adviseArray = jsonObject.optJSONArray("advisory");
                if (adviseArray != null && adviseArray.length() > 0) {
                    for (int i = 0; i < adviseArray.length(); i++) {
                        generalAdvise += Functions.fromHtml(adviseArray.optString(i));
                        adviceList.add(adviseArray.optString(i));
                    }
                }
                rvGeneralAdvise.setAdapter(new TextAdvisesAdapter(adviceList, homeActivity));
                String finalGeneralAdvise = generalAdvise;
                imgPlaySalah.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Functions.setUserScreenTrackEvent(appDatabase, "Savdhani Detail", "Salah Audio");
                        Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Savdhani Detail", keyword_id + "", "Salah Audio");
                        pbSalah.setVisibility(View.VISIBLE);
                        Functions.PlayTTSpeaker(1, finalGeneralAdvise, pbSalah, imgPlaySalah);
                    }
                });

                String suzav = "";
                List<String> SuzavList = new ArrayList<>();
                JSONArray suzavArray = jsonObject.optJSONArray("management");
                if (suzavArray != null && suzavArray.length() > 0) {
                    for (int i = 0; i < suzavArray.length(); i++) {
                        suzav += Functions.fromHtml(suzavArray.optString(i));
                        SuzavList.add(suzavArray.optString(i));
                    }
                }
                JSONObject ch_info = Functions.getChemicalOrganicInfo(sharedPreferences, "management_info");
                JSONObject chemicalInfo = ch_info.optJSONObject(jsonObject.optString("chemical_info"));
                JSONObject organicInfo = ch_info.optJSONObject(jsonObject.optString("organic_info"));
                rvSuzav.setAdapter(new SavdhaniManagementAdapter(homeActivity, SuzavList, chemicalInfo + "", organicInfo + ""));

                String finalSuzav = suzav;
                // Overrides the management play listener set by setChemicalTabData("1") above, so
                // after an asset load the button speaks the management text.
                imgPlaySuzav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Functions.setUserScreenTrackEvent(appDatabase, "Savdhani Detail", "Suzav Audio");
                        Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Savdhani Detail", keyword_id + "", "Suzav Audio");
                        pbSuzav.setVisibility(View.VISIBLE);
                        Functions.PlayTTSpeaker(2, finalSuzav, pbSuzav, imgPlaySuzav);
                    }
                });

                if (SuzavList.size() > 0) {
                    rvLaxan.setVisibility(View.GONE);
                    rvGeneralAdvise.setVisibility(View.GONE);
                    rvSuzav.setVisibility(View.VISIBLE);
                    llRokdhamView.setVisibility(View.VISIBLE);
                } else {
                    rvLaxan.setVisibility(View.GONE);
                    rvGeneralAdvise.setVisibility(View.GONE);
                    rvSuzav.setVisibility(View.GONE);
                }

                // The image pager is filled after the lists here, while the network path fills it
                // first; the resulting views are the same.
                image_path = jsonObject.optString("image_path");
                imagesList = new ArrayList<>();
                JSONObject imgObj = jsonObject.optJSONObject("images");
                if (imgObj != null && imgObj.length() > 0) {

                    JSONObject stage_obj = imgObj.optJSONObject("stage_1");
                    if (stage_obj != null && stage_obj.length() > 0) {
                        JSONArray imageArray = stage_obj.optJSONArray("image");
                        if (imageArray != null && imageArray.length() > 0) {
                            for (int j = 0; j < imageArray.length(); j++) {
                                imagesList.add(imageArray.optString(j));
                            }
                        }
                    }

                }
                if (imagesList.size() == 0) {
                    frameLayout.setVisibility(View.GONE);
                } else {
                    frameLayout.setVisibility(View.VISIBLE);
                    if (imagesList.size() == 1) {
                        imgNext.setVisibility(View.GONE);
                        imgPrevios.setVisibility(View.GONE);
                    } else {
                        imgNext.setVisibility(View.VISIBLE);
                        imgPrevios.setVisibility(View.VISIBLE);
                    }
                }

                pager.setAdapter(new ImagesSavdhaniAdapter(keyword_id, homeActivity, imagesList, image_path, "1"));
                pager.setClipToPadding(false);
                pager.setOffscreenPageLimit(imagesList.size());
                dotIndicator.setViewPager(pager);
                dotIndicator.setVisibility(View.VISIBLE);
            } else {
                getKeywordAdvisory();
            }
            // Hides the shimmer after both a successful asset load and the network fallback; the
            // fallback's callback posts its own hide later as well.
            setStageShimmerGone();
        } catch (Exception e) {
            e.printStackTrace();
            setStageShimmerGone();
        }
    }

    /**
     * Returns the page index the arrows should move to, wrapping forward from the last page. The
     * caller passes -1 or 1.
     */
    int getNextPossibleItemIndex(int plus) {
        int currentItem = pager.getCurrentItem();
        int imageSize = 0;
        if (pager.getAdapter() != null) {
            imageSize = pager.getAdapter().getCount();
        }
        // Going back from page 0: currentPositionTop 0 plus -1 gives -1, so 0 is returned. Going
        // forward with 3 pages from page 2 gives (2 + 1) % 3 = 0, the first page.
        if (currentPositionTop + plus < 0) {
            return 0;
        }
        // wraps around to the first image after the last one
        return Math.abs((currentItem + plus) % imageSize);
    }

    /**
     * Asks for suggested videos using crop, week, stage and keyword details; keyword_id is passed
     * twice, with an empty string between the two.
     */
    public void getYTSugesstions() {
        Api api = RetrofitClient.getInstance().getApi();
        String season_name = TalriNex.getSeasonName();
        String language = TalriNex.getDefaultLanguage();
        String app_version = TalriNex.getAppVersion();
        // Uses TalriNex.getUserId_2 here, while the keyword request takes its user id from
        // SharedPreferencesUtils.getUserId.
        String user_id = TalriNex.getUserId_2();
        String selected_crop = TalriNex.getSelectedCrop();
        String crop_plantingweek = TalriNex.getCurrentCropWeek();
        String crop_name = Functions.getEnglishCropName(sharedPreferences);
        String stagename = sharedPreferences.getString("SharedPreferences_Stage_Name", "");
        api.getYTSugesstions(season_name, language, app_version, user_id, selected_crop, crop_plantingweek, crop_name, stagename, keyword_id, "", keyword_id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ytContentData = new ArrayList<YTContentData>();
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.length() > 0) {
                            // The data field is read with optString and parsed again as an array.
                            // A missing field gives an empty string, which throws, and the catch
                            // leaves the video block hidden.
                            JSONArray jsonArray = new JSONArray(jsonObject.optString("data"));
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Stops after two entries, so no more than two videos are ever
                                    // shown, however many the server sends.
                                    if (i == 2) {
                                        break;
                                    }
                                    JSONObject obj = jsonArray.optJSONObject(i);
                                    String keyword_type = obj.optString("type");
                                    String yt_url = obj.optString("url");
                                    String title = obj.optString("description");
                                    String tags = obj.optString("tags");
                                    ytContentData.add(new YTContentData(keyword_type, yt_url, title, tags));
                                }
                            }
                        }
                    }
                    // An empty result leaves the block at the GONE state init gave it.
                    if (ytContentData.size() > 0) {
                        llYTContentView.setVisibility(View.VISIBLE);
                        rcvYTContent.setAdapter(new YTContentAdapter(SavdhaniDetailsActivity.this, ytContentData));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                llYTContentView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the yes/no answer with device, token, user, crop, week, parent crop and advisory ids.
     * On status_code "0" it hides the card, saves the keyword id, sets SharedPreference_IsAction
     * to "Y" and opens the thank-you sheet.
     */
    void saveAdvisoryFeedback(String is_useful) {
        Api api = RetrofitClient.getInstance().getApi();
        String season_name = TalriNex.getSeasonName();
        String language = TalriNex.getDefaultLanguage();
        String app_version = TalriNex.getAppVersion();
        String device_id = Functions.getDeviceid(this);
        String fcm_token = TalriNex.getFCMToken();
        String user_id = TalriNex.getUserId_2();
        // crop_id is read from the SharedPreferences_SEASON_ID key, and the week falls back to "0"
        // when none is stored.
        String crop_id = sharedPreferences.getString("SharedPreferences_SEASON_ID", "");
        String week_no = sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0");
        // Local copy of the field, so the request uses the parent crop id init resolved.
        String p_crop_id = this.p_crop_id;
        String advisory_id = keyword_id;
        api.saveAdvisoryFeedback(season_name, language, app_version, device_id, fcm_token, user_id, crop_id, week_no, p_crop_id, advisory_id, is_useful).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.length() > 0) {
                            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                cardFeedback.setVisibility(View.GONE);
                                ADVISORY_FEEDBACK_KIDS_Array.add(keyword_id);
                                SharedPreferencesUtils.saveArrayList(SavdhaniDetailsActivity.this, ADVISORY_FEEDBACK_KIDS_Array, "ADVISORY_FEEDBACK_KIDS");

                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_IsAction", "Y");
                                // Both answers open the same thank-you sheet.
                                if (is_useful.equalsIgnoreCase("1")) {
                                    openThankYou();
                                } else {
                                    openThankYou();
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
                // A failed request only shows a toast; the card stays visible and nothing is
                // stored, so the user can answer again.
                Toast.makeText(SavdhaniDetailsActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the thank-you sheet and adds the advisory feedback reward to the stored points through
     * Functions.updateRewardPoints. Every call adds the reward again, whether it comes from the
     * online path or the offline path.
     */
    void openThankYou() {
        try {
            BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(SavdhaniDetailsActivity.this);
            View sheetView = LayoutInflater.from(SavdhaniDetailsActivity.this).inflate(R.layout.bottom_thank_savdhani_dialog, null);
            mBottomSheetDialog.setContentView(sheetView);

            String rewardpoints = RewardPoints.getAdvisoryFeedbackRewardPoint(sharedPreferences);
            Functions.updateRewardPoints(sharedPreferences, rewardpoints);

            AppCompatTextView tvAddPoints = (AppCompatTextView) sheetView.findViewById(R.id.tvAddPoints);
            tvAddPoints.setText("+" + RewardPoints.getAdvisoryFeedbackRewardPoint(sharedPreferences));

            AppCompatTextView tvRewardPoint = (AppCompatTextView) sheetView.findViewById(R.id.tvRewardPoint);
            // The sheet also shows the invite reward next to the share card.
            tvRewardPoint.setText("+" + RewardPoints.getInviteRewardPoint(sharedPreferences));

            AppCompatTextView tvTitle = (AppCompatTextView) sheetView.findViewById(R.id.tvTitle);
            tvTitle.setText(R.string.str_share_savdhani_text);

            ImageView imgClose = (ImageView) sheetView.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetDialog.dismiss();
                }
            });

            MaterialCardView cardShareView = (MaterialCardView) sheetView.findViewById(R.id.cardShareView);
            cardShareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.shareFeatureNew(SavdhaniDetailsActivity.this, "weekly_advisory");
                }
            });

            AppCompatTextView txtOfflineSMS = sheetView.findViewById(R.id.txtOfflineSMS);
            // The offline SMS note is shown only when InternetConnection.checkConnectionForFasl
            // reports no connection.
            if (InternetConnection.checkConnectionForFasl(SavdhaniDetailsActivity.this)) {
                txtOfflineSMS.setVisibility(View.GONE);
            } else {
                txtOfflineSMS.setVisibility(View.VISIBLE);
            }

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
            ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            mBottomSheetDialog.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Finishes with the same back animation as the toolbar back arrow.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    @Override
    protected void onStop() {
        // Stops any spoken text when the screen leaves the foreground, so audio does not keep
        // playing behind another screen.
        Functions.StopTTSpeaker();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clears the audio view with an empty message and stops speech before the activity is torn
        // down. System.gc afterwards is only a request that the runtime may ignore.
        Functions.setAudioView(SavdhaniDetailsActivity.this, true, "");
        Functions.StopTTSpeaker();

        super.onDestroy();
        System.gc();
    }
}
