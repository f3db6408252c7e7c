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

/**
 * Crop advisory screen hosted by HomeActivity. onCreateView runs init() and then setListener()
 * from InitInterface, and it starts with a loading placeholder until setStageShimmerGone() reveals
 * the content.
 */
public class PhasalDetailFragment extends Fragment implements InitInterface {
    /**
     * This is set only in onAttach, and only when the host is a HomeActivity. onCreate and
     * onCreateView dereference it, so any other host fails there. Being static, it is shared by
     * every instance, and the last attached one wins.
     */
    public static HomeActivity homeActivity;
    long mLastLongClick = 0;
    int mYear = 0;
    int mMonth = 0;
    int mDay = 0;
    int cropWeek = 0;
    int  cropCurrent = 0;
    AppDatabase appDatabase;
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
    String image_path = "";
    String field_id = "";
    String p_crop_id = "";
    String s_name = "";
    String keyword_image_path = "";
    String CropID = "";
    String sowingDate = "0000-00-00 00:00:00";
    String expectedSowingDate = "0000-00-00 00:00:00";

    String tab = "1";
    String problem_related = "1";
    String chemicalAudioText = "";
    String organicAudioText = "";

    PhasalDetailFragment phasalDetailFragment;
    List<String> generalAdvisory = new ArrayList<>();
    List<String> integers = new ArrayList<>();

    List<CropWeekDetails> cropWeekDetails = new ArrayList<>();
    List<SavdhaniDataList> highRiskData = new ArrayList<>();
    List<MasterCropData> masterCropData = new ArrayList<>();
    List<YTContentData> ytContentData = new ArrayList<>();
    List<CropsData> cropsDataList = new ArrayList<>();

    StagesAdapter stagesAdapter;
    SelectCropAdapter selectCropAdapter;
    HighRiskSavdhaniAdapter highRiskSavdhaniAdapter;
    SharedPreferences sharedPreferences;

    ScrollView nestedSV;

    JSONArray chemicalTradeName;
    JSONArray organicTradeName;
    List<MasterCropData> masterCropList;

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
     * This always returns a new instance with no arguments; see onCreate for where state comes
     * from.
     */
    public static PhasalDetailFragment getInstance() {
        PhasalDetailFragment detail = new PhasalDetailFragment();
        return detail;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HomeActivity) {
            homeActivity = (HomeActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = homeActivity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(homeActivity);

        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            // A key present with a null value sets tab or CropID to null, replacing the defaults.
            if (bundle.containsKey("tab")) {
                tab = bundle.getString("tab");
            }
            if (bundle.containsKey("crop_id")) {
                CropID = bundle.getString("crop_id");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The receiver is tied to the activity context rather than the fragment.
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        ContextCompat.registerReceiver(getActivity(), UPDATE_CROP_INFO, new IntentFilter("UPDATE_CROP_INFO"), ContextCompat.RECEIVER_NOT_EXPORTED);
        view = inflater.inflate(R.layout.fragment_phasal_detail, container, false);
        // Fetched again here as well as in onCreate, so a recreated view works from the
        // homeActivity attached at that point.
        sharedPreferences = homeActivity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(homeActivity);
        phasalDetailFragment = this;
        cropsDataList = Functions.getProfileCropList(sharedPreferences);

        Functions.setAudioFeature(homeActivity, "crop_advisory");
        Functions.setFirebaseUserEventTrack("CROP_ADVISORY_SCREEN_VISIT");


        nestedSV = view.findViewById(R.id.nestedScroll);

        // setStageShimmer touches llMainContentView and rlShimmerView, which are not assigned in
        // this file, so it must run after init().
        init();
        setListener();

        setStageShimmer();
        return view;
    }

    /**
     * Hides the content and runs the shimmer placeholder. setStageShimmerGone() undoes each of
     * these steps.
     */
    void setStageShimmer(){
        llMainContentView.setVisibility(View.GONE);
        rlShimmerView.setVisibility(View.VISIBLE);
        shimmerFrameLayout = view.findViewById(R.id.stageShimmerLayout);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
    }

    /**
     * The handler is built with the no-argument constructor, so it posts to the calling thread's
     * Looper. Call this from the main thread. The content becomes visible 999 ms after the call.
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
     * Speaks the sowing hint and shows it in a modal tooltip above relativeBuaiCard. This works as
     * a toggle: while speech is playing, a call only stops it and shows nothing.
     */
    void speakWithTooltipSowing() {
        String data = getString(R.string.str_high_sowing_view);
        RelativeLayout anchorView = relativeBuaiCard;

        if (anchorView!=null && !TextUtils.isEmpty(data)) {
            if (Speech.getInstance().isSpeaking()){
                Speech.getInstance().stopTextToSpeech();
                return;
            }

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

            // The next button stops speech and closes the tooltip. The isShowing check covers the
            // case where an outside touch has already dismissed it.
            tooltip.findViewById(R.id.btn_next).setOnClickListener(v -> {
                Speech.getInstance().stopTextToSpeech();
                if (tooltip.isShowing()) {
                    tooltip.dismiss();
                }



            });

            // The callbacks do nothing, so the tooltip does not close when speech ends. Only the
            // next button or an outside touch closes it.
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
     * This works like speakWithTooltipSowing but anchors below the given view. It uses the same
     * toggle rule: if speech is already playing, the call just stops it.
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
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            speakWithTooltipSowing();
                        }
                    };
                    // The sowing tooltip starts 222 ms after this one closes. At that moment
                    // speakWithTooltipSowing returns without showing anything if speech is still
                    // reported as playing.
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


    BroadcastReceiver UPDATE_CROP_INFO = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    /**
     * Registered as a field initializer, so it happens during construction.
     * registerForActivityResult must be called before the fragment reaches STARTED. Only RESULT_OK
     * opens the success dialog; any other result is ignored.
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
     * Also registered at construction time. This handles only RESULT_OK with a non-null data
     * intent; anything else is dropped silently.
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

                            // getStringExtra gives null when the extra is absent, so the stored
                            // boundary can be null.
                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Field_Bountry",
                                    boundary_json);

                            // The try only prints exceptions. If this call throws, the boundary
                            // stored above stays stored.
                            getProfileCrop(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

    int cropday = 0;

}
