/*
 * Shows a full-height bottom sheet with the advisory for one keyword: a title with a type icon, an
 * image pager, symptoms, general advice, management steps split into chemical and organic tabs,
 * suggested videos, community posts and a yes/no feedback card. The keyword id and risk flag come
 * from the fragment arguments, and the host activity's intent extras override them when present. A
 * bundled asset JSON is bound first when one exists, and a server request fills the same views
 * when it answers. Both paths save the keyword JSON under SharedPreferences_Savdhani, and
 * setChemicalTabData reads it back on every tab switch. Feedback goes to the server when online or
 * into the local database when offline, and either way the keyword id joins a stored list that
 * hides the card next time.
 */
package com.talrinex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.activities.PostDetailsActivity;
import com.talrinex.activities.PostQuestionActivity;
import com.talrinex.activities.VideoPlayerActivity;
import com.talrinex.adapter.ChemicalNameAdapter;
import com.talrinex.adapter.ChemicalAdapter;
import com.talrinex.adapter.ImagesSavdhaniAdapter;
import com.talrinex.adapter.SavdhaniManagementAdapter;
import com.talrinex.adapter.SymptomsAdapter;
import com.talrinex.adapter.TextAdvisesAdapter;
import com.talrinex.adapter.YTContentAdapter;
import com.talrinex.controller.FetchJsonFromAssetsFile;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GlideApp;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.ChemicalNameModel;
import com.talrinex.data.JankariFeedBackData;
import com.talrinex.data.MasterCropData;
import com.talrinex.data.PostData;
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
 * Runs as a dialog fragment. Callers are expected to build it through newInstance so that
 * getArguments is non-null when onCreateView reads the risk and keyword entries. Views are looked
 * up once in init and kept in package-private fields, many of which are declared further down the
 * class.
 */
public class KeywordDetailDialog extends BottomSheetDialogFragment {
    /**
     * Time, from SystemClock.elapsedRealtime, of the last accepted tap. A single value is shared
     * by the feedback buttons, the expert and photo-upload entries, the trade-name links and the
     * community rows, so a tap on any of them also blocks a quick tap on another while
     * Functions.doubleTapCheck still reports the window as open.
     */
    long mLastLongClick = 0;

    ViewPager pager;
    RelativeLayout rlSuzavView;
    ImageView ivWhatAppShare;
    RelativeLayout rlShareView;
    /**
     * Loading placeholder and its wrapper. setStageShimmer shows both and starts the animation,
     * and setStageShimmerGone hides them after a delay.
     */
    ShimmerFrameLayout shimmerFrameLayout;
    RelativeLayout rlShimmerView;
    RelativeLayout rlPhotoUploadView;
    AppCompatTextView txtUplaod;
    AppCompatTextView tvExpTime;
    /**
     * Opened in onCreateView. It is read for the crop list, the crop id, reward values, the saved
     * keyword JSON, the management_info lookup and the one-time audio flag.
     */
    SharedPreferences sharedPreferences;
    /**
     * Page index last reported by the image pager's page-change listener. getNextPossibleItemIndex
     * checks it so that the previous arrow on the first page stays at 0.
     */
    int currentPositionTop = 0;
    /**
     * First completely visible community card. The scroll listener compares each new value with it
     * and redraws the dot row only when the index changes.
     */
    int currentPosition = 0;
    LinearLayout dotCropLayout;
    /**
     * Argument keys that newInstance writes and onCreateView reads back.
     */
    private static final String KEYWORD = "keyword";
    private static final String RISK = "risk";
    /**
     * Id of the keyword being shown. It forms part of the asset file name, is the key into the
     * server's result object, is sent with every request and is the entry added to the stored
     * feedback list, so onCreateView settles it before init runs.
     */
    String keyword_id = "";
    /**
     * A value of "1" shows the alert tag in init, and any other value hides it.
     */
    String risk = "0";
    List<MasterCropData> masterCropList = new ArrayList<>();
    AppDatabase appDatabase;
    /**
     * Base path taken from the keyword JSON. It is handed to the image pager adapter together with
     * the file names collected in imagesList.
     */
    String image_path = "";
    MaterialCardView cardHealthStatus;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tvOrganic, tvChemical;
    /**
     * Crop id derived in init from the stored crop list and the selected crop. It is sent with the
     * advisory and feedback requests and stored in each offline feedback row.
     */
    String p_crop_id = "0";
    /**
     * Taken from the host intent's fromNotification extra when that key exists, and otherwise left
     * at "N".
     */
    String fromNotification = "N";
    AppCompatTextView txtTitle;
    MaterialCardView cardFeedback;
    AppCompatTextView tvHa;
    AppCompatTextView tvNa;
    AppCompatTextView tvFeedbackPoint;
    AppCompatTextView tvQuestionList;
    AppCompatTextView tvAlertTag, tvNoChemical, tvOrganicReadMore, tvChemicalReadMore, tvOrganicName;
    LinearLayout llExpertView, llOrganicView, llChemicalView, llOrganicHeight, llChemicalHeight;
    LinearLayout llOrganicTab, llChemicalTab;
    RelativeLayout rlChemicalMid;
    String problem_related;
    LinearLayout llRokdhamView;
    AppCompatTextView txtChecmicalName;
    /**
     * Text spoken by the management play button after a tab switch. setChemicalTabData rebuilds it
     * from the advisory, note and chemical_usage fields of each chemical or organic entry.
     */
    String chemicalAudioText = "";
    String organicAudioText = "";

    /**
     * Builds the fragment with both values in its arguments, where onCreateView finds them after
     * recreation as well.
     */
    public static KeywordDetailDialog newInstance(String risk, String keyword) {
        KeywordDetailDialog fragment = new KeywordDetailDialog();
        // The capacity of 1 is only a sizing hint for Bundle, so the second entry still fits.
        Bundle args = new Bundle(1);
        args.putString(RISK, risk);
        args.putString(KEYWORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle only takes effect when it is called before the dialog is created, which happens
        // after onCreate. That is why it comes first here.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.SheetDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Open the sheet expanded at full height
        final BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // Finds the sheet container by the design_bottom_sheet id. If the lookup fails, the sheet
        // keeps its default size and state.
        View bottomSheet = dialog.findViewById(com.karumi.dexter.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            // Matching the parent's height makes the sheet fill the screen instead of wrapping its
            // content, and requestLayout applies the new height.
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            bottomSheet.requestLayout();

            // With hiding turned off, a downward drag cannot hide the sheet. imgBack closes it
            // through dismiss().
            behavior.setHideable(false);
            behavior.setFitToContents(true);
        }
        // getView is non-null here because onCreateView has already returned the inflated layout.
        // Clearing the container's colour leaves only the layout's own background visible.
        View view = (View) getView().getParent();
        view.setBackgroundColor(Color.TRANSPARENT);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The show listener runs once the dialog window exists, so the sheet view can be found
        // inside it. It repeats the expansion that onStart also applies.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setOnShowListener(dialog -> {

            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = (FrameLayout) d.findViewById(com.karumi.dexter.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior beh = BottomSheetBehavior.from(bottomSheet);
                beh.setState(BottomSheetBehavior.STATE_EXPANDED);
                // A peek height equal to the full display height means the collapsed state is as
                // tall as the screen. Resources.getSystem supplies the device display metrics
                // rather than the app's resources.
                beh.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
            }
        });
        return bottomSheetDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every call logs the same screen name. They are wrapped together so that a failure in any
        // of them does not stop the fragment from resuming. appDatabase is already set because
        // onCreateView runs before onResume.
        try {
            TalriNex.logVisitedPageTabEvent("KEYWORD_ADVISORY_SCREEN_VISIT");
            Functions.setFirebaseUserEventTrack("KEYWORD_ADVISORY_SCREEN_VISIT");
            Functions.logScreenView(getActivity(), "KEYWORD_ADVISORY_SCREEN_VISIT", "KEYWORD_ADVISORY_SCREEN_VISIT");
            Functions.setFirebaseLogEventTrack(getActivity(), "APP_SCREEN_TRACK", "KEYWORD_ADVISORY_SCREEN_VISIT", "", "");
            Functions.setUserScreenTrackEvent(appDatabase, "KEYWORD_ADVISORY_SCREEN_VISIT", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the sheet and opens the preferences and database that later methods use. It
        // then resolves keyword_id and risk before init, so every lookup and request started in
        // init uses the final values.
        View view = inflater.inflate(R.layout.popup_savdhani_details, container, false);
        sharedPreferences = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(TalriNex.getInstance());
        // Sets the speech engine's locale to the app language before any play button can be
        // pressed.
        Speech.getInstance().setLocale(Functions.getLocaleLanguage());
        risk = getArguments().getString(RISK);
        keyword_id = getArguments().getString(KEYWORD);
        // Extras on the host activity's intent take precedence over the fragment arguments. For
        // example, an activity started with a keyword_id extra of "45" shows keyword 45 whatever
        // newInstance received. Only keys that are present replace the values read above.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("keyword_id"))
                keyword_id = extras.getString("keyword_id");
            if (extras.containsKey("risk"))
                risk = extras.getString("risk");
            if (extras.containsKey("fromNotification"))
                fromNotification = extras.getString("fromNotification");
        }
        // init must run after keyword_id and risk are final, since it checks risk and starts
        // requests that send keyword_id.
        init(view);
        return view;
    }

    public void init(View v) {
        // Stored lists and ids are read first, because the feedback card's visibility and the
        // outgoing requests depend on them.
        masterCropList = Functions.getMasterCropList(sharedPreferences);
        // Keyword ids that already have feedback. The result may be null or empty, and the check
        // near the end of init replaces it with a fresh list in that case.
        ADVISORY_FEEDBACK_KIDS_Array = SharedPreferencesUtils.getArrayList(TalriNex.getInstance(), "ADVISORY_FEEDBACK_KIDS");
        p_crop_id = Functions.getPCropId(sharedPreferences, TalriNex.getSelectedCrop());
        // Placeholder views are bound here, but the placeholder is only started in setStageShimmer
        // at the end of init.
        this.shimmerFrameLayout = v.findViewById(R.id.stageShimmerLayout);
        this.rlShimmerView = v.findViewById(R.id.rlShimmerView);
        swipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout);
        tvUploadPhotoReward = v.findViewById(R.id.tvUploadPhotoReward);
        // Reward labels carry a leading plus, so a configured value of 10 is shown as "+10".
        tvUploadPhotoReward.setText("+" + RewardPoints.getUploadPictureRewardPoint(sharedPreferences));
        txtTitle = v.findViewById(R.id.txtTitle);
        this.pbLaxan = v.findViewById(R.id.pbLaxan);
        this.pbSuzav = v.findViewById(R.id.pbSuzav);
        this.pbSalah = v.findViewById(R.id.pbSalah);
        cardHealthStatus = v.findViewById(R.id.cardHealthStatus);
        rlPhotoUploadView = v.findViewById(R.id.rlPhotoUploadView);
        txtUplaod = v.findViewById(R.id.txtUplaod);
        tvExpTime = v.findViewById(R.id.tvExpTime);
        // The reply-time label shows "2" inside working hours and "24" outside them, followed by
        // the str_ghante_me string.
        if (Functions.isWithinWorkingHours()) {
            tvExpTime.setText("2" + " " + getResources().getString(R.string.str_ghante_me));
        } else {
            tvExpTime.setText("24" + " " + getResources().getString(R.string.str_ghante_me));
        }
        rlShareView = v.findViewById(R.id.rlShareView);
        // The share row starts hidden. Its click listener is attached in setListener.
        rlShareView.setVisibility(View.GONE);
        ivWhatAppShare = v.findViewById(R.id.ivWhatAppShare);
        ivWhatAppShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Functions.setFirebaseUserEventTrack("SHARE_CARD_WHATSAPP_ACTION_CLICK");
                Functions.setFirebaseLogEventTrack(getActivity(), "APP_CLICK_TRACK", "Savdhani", "", "WhatsApp Share");
                Functions.shareWhatAppIntent(getActivity(), "general");
            }
        });
        nsv = v.findViewById(R.id.nsv);
        frameLayout = v.findViewById(R.id.frameLayout);
        imgBack = v.findViewById(R.id.imgBack);
        imgPlaySuzav = v.findViewById(R.id.imgPlaySuzav);
        imgPlaySalah = v.findViewById(R.id.imgPlaySalah);
        imgPlay = v.findViewById(R.id.imgPlay);
        imgPrevios = v.findViewById(R.id.imgPrevios);
        imgNext = v.findViewById(R.id.imgNext);
        dotIndicator = v.findViewById(R.id.dotIndicator);
        pager = v.findViewById(R.id.pager);
        relLaxan = v.findViewById(R.id.relLaxan);
        relAdvise = v.findViewById(R.id.relAdvise);
        relSuzav = v.findViewById(R.id.relSuzav);
        rlSuzavView = v.findViewById(R.id.rlSuzavView);
        rvSuzav = v.findViewById(R.id.rvSuzav);
        rcvChemicalInfo = v.findViewById(R.id.rcvChemicalInfo);
        // Nested scrolling is turned off on both info lists so they move with the outer
        // NestedScrollView instead of scrolling on their own.
        rcvChemicalInfo.setNestedScrollingEnabled(false);
        rcvOrganicInfo = v.findViewById(R.id.rcvOrganicInfo);
        rcvOrganicInfo.setNestedScrollingEnabled(false);
        rvGeneralAdvise = v.findViewById(R.id.rvGeneralAdvise);
        rvLaxan = v.findViewById(R.id.rvLaxan);
        // All content lists are vertical. Only the video and community rows, set up below, scroll
        // horizontally.
        rvLaxan.setLayoutManager(new LinearLayoutManager(TalriNex.getInstance(), LinearLayoutManager.VERTICAL, false));
        rvSuzav.setLayoutManager(new LinearLayoutManager(TalriNex.getInstance(), LinearLayoutManager.VERTICAL, false));
        rcvOrganicInfo.setLayoutManager(new LinearLayoutManager(TalriNex.getInstance(), LinearLayoutManager.VERTICAL, false));
        rcvChemicalInfo.setLayoutManager(new LinearLayoutManager(TalriNex.getInstance(), LinearLayoutManager.VERTICAL, false));
        rvGeneralAdvise.setLayoutManager(new LinearLayoutManager(TalriNex.getInstance(), LinearLayoutManager.VERTICAL, false));
        tvAlertTag = v.findViewById(R.id.tvAlertTag);
        // The expert entry starts hidden. Its listener is still attached in setListener.
        llExpertView = v.findViewById(R.id.llExpertView);
        llExpertView.setVisibility(View.GONE);
        // risk must be non-null here, which newInstance or the intent extra provides. A value of
        // "1" shows the alert tag.
        if (risk.equalsIgnoreCase("1")) {
            tvAlertTag.setVisibility(View.VISIBLE);
        } else {
            tvAlertTag.setVisibility(View.GONE);
        }
        // Views of the management block. setChemicalTabData switches them between the chemical
        // list, the organic list and the no-data text.
        tvNoChemical = v.findViewById(R.id.tvNoChemical);
        llRokdhamView = v.findViewById(R.id.llRokdhamView);
        rlChemicalMid = v.findViewById(R.id.rlChemicalMid);
        llOrganicTab = v.findViewById(R.id.llOrganicTab);
        tvOrganic = v.findViewById(R.id.tvOrganic);
        llChemicalTab = v.findViewById(R.id.llChemicalTab);
        tvChemical = v.findViewById(R.id.tvChemical);
        llChemicalView = v.findViewById(R.id.llChemicalView);
        llOrganicView = v.findViewById(R.id.llOrganicView);
        llOrganicHeight = v.findViewById(R.id.llOrganicHeight);
        llChemicalHeight = v.findViewById(R.id.llChemicalHeight);
        tvOrganicReadMore = v.findViewById(R.id.tvOrganicReadMore);
        tvChemicalReadMore = v.findViewById(R.id.tvChemicalReadMore);
        // The initial tab state is chemical: chemical view shown, organic view hidden, chemical
        // tab background set. setChemicalTabData("1") applies the same state again once data is
        // bound.
        tvChemicalReadMore.setVisibility(View.VISIBLE);
        txtChecmicalName = v.findViewById(R.id.txtChecmicalName);
        txtChecmicalName.setVisibility(View.VISIBLE);
        // OR-ing the underline flag into the existing paint flags underlines the trade-name links
        // without clearing their other flags.
        txtChecmicalName.setPaintFlags(txtChecmicalName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvOrganicName = v.findViewById(R.id.tvOrganicName);
        tvOrganicName.setVisibility(View.VISIBLE);
        tvOrganicName.setPaintFlags(tvOrganicName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        rlChemicalMid.setBackground(ContextCompat.getDrawable(TalriNex.getInstance(), R.drawable.bottom_corner_org));
        llOrganicTab.setBackground(null);
        llChemicalTab.setBackground(ContextCompat.getDrawable(TalriNex.getInstance(), R.drawable.rounded_blue_right));
        tvOrganic.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.organic, 0, 0, 0);
        tvChemical.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dava_t, 0, 0, 0);
        tvOrganic.setTextColor(getResources().getColor(R.color.ekad));
        tvChemical.setTextColor(getResources().getColor(R.color.white));
        llOrganicView.setVisibility(View.GONE);
        llChemicalView.setVisibility(View.VISIBLE);
        llYTContentView = v.findViewById(R.id.llYTContentView);
        // The video row stays hidden until getYTSugesstions reads at least one item.
        llYTContentView.setVisibility(View.GONE);
        tvOrDekhe = v.findViewById(R.id.tvOrDekhe);
        rcvYTContent = v.findViewById(R.id.rcvYTContent);
        // Suggested videos are shown side by side in a horizontal row.
        rcvYTContent.setLayoutManager(new LinearLayoutManager(TalriNex.getInstance(), LinearLayoutManager.HORIZONTAL, false));
        // The request starts here because its callback uses llYTContentView and rcvYTContent,
        // which are bound just above.
        getYTSugesstions();
        cardCommunityView = v.findViewById(R.id.cardCommunityView);
        // The community card stays hidden until an advisory response carries community posts.
        cardCommunityView.setVisibility(View.GONE);
        dotCropLayout = v.findViewById(R.id.dotCropLayout);
        rcvCommunity = v.findViewById(R.id.rcvCommunity);
        // Community cards scroll horizontally, and the dot row in dotCropLayout follows the first
        // fully visible card.
        rcvCommunity.setLayoutManager(new LinearLayoutManager(TalriNex.getInstance(), LinearLayoutManager.HORIZONTAL, false));
        cardFeedback = v.findViewById(R.id.cardFeedback);
        tvHa = v.findViewById(R.id.tvHa);
        tvNa = v.findViewById(R.id.tvNa);
        tvFeedbackPoint = v.findViewById(R.id.tvFeedbackPoint);
        // Same plus-prefixed format as the photo-upload reward label.
        tvFeedbackPoint.setText("+" + RewardPoints.getAdvisoryFeedbackRewardPoint(sharedPreferences));
        tvQuestionList = v.findViewById(R.id.tvQuestionList);
        tvQuestionList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before HomeActivity starts. The stored tab value "2" and
                // the pageType, fromLaunch and tab extras choose the community page there.
                dismiss();
                Functions.setFirebaseUserEventTrack("COMMUNITY_SCREEN_VISIT");
                Functions.setFirebaseLogEventTrack(getActivity(), "APP_CLICK_TRACK", "Keyword", TalriNex.getUserId_2(), "Question List");
                Functions.setUserScreenTrackEvent(appDatabase, "Keyword", TalriNex.getUserId_2());
                // Written before startActivity, so the value is already stored when HomeActivity
                // starts.
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Salah_Tab", "2");
                Intent i = new Intent(getActivity(), HomeActivity.class);
                i.putExtra("pageType", "community");
                i.putExtra("fromLaunch", "Y");
                i.putExtra("tab", "2");
                startActivity(i);
            }
        });
        tvHa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap inside the double-tap window is ignored. Otherwise this tap's time
                // is recorded before any work starts.
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.setFirebaseUserEventTrack("ADVISORY_FEEDBACK_ACTION_CLICK");
                // When online, this button sends is_useful "0" to the server. When offline, it
                // calls setYesNoBtn("N"), whose else branch also stores "0", so both paths record
                // the same value for this button.
                if (InternetConnection.checkConnection(getActivity())) {
                    saveAdvisoryFeedback("0");
                } else {
                    setYesNoBtn("N");
                }
            }
        });
        tvNa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.setFirebaseUserEventTrack("ADVISORY_FEEDBACK_ACTION_CLICK");
                // The other answer button sends "1" when online. When offline it calls
                // setYesNoBtn("Y"), which stores "1".
                if (InternetConnection.checkConnection(getActivity())) {
                    saveAdvisoryFeedback("1");
                } else {
                    setYesNoBtn("Y");
                }
            }
        });
        // The card is hidden when this keyword id is already in the stored list. A null or empty
        // list is replaced by a new one so that later add calls have a list to append to.
        if (ADVISORY_FEEDBACK_KIDS_Array != null && ADVISORY_FEEDBACK_KIDS_Array.size() > 0) {
            if (ADVISORY_FEEDBACK_KIDS_Array.contains(keyword_id)) {
                cardFeedback.setVisibility(View.GONE);
            } else {
                cardFeedback.setVisibility(View.VISIBLE);
            }
        } else {
            // Replacing the list here also protects setYesNoBtn and saveAdvisoryFeedback, which
            // append to this field without a null check.
            ADVISORY_FEEDBACK_KIDS_Array = new ArrayList<>();
            cardFeedback.setVisibility(View.VISIBLE);
        }
        // setKeywordData may bind asset data and post the delayed placeholder removal before
        // setStageShimmer runs. The placeholder then shows until that posted task fires about a
        // second later.
        setListener();
        setKeywordData();
        setStageShimmer();
        // Refresh handling is attached last. A pull repeats the same load that init has just
        // started.
        setSwipeRefresh();
    }

    public void setListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only this dialog is dismissed. onDestroyView then clears the audio view.
                dismiss();
            }
        });
        tvOrDekhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Functions.setFirebaseUserEventTrack("SUGGESTED_YT_VIDEO_ACTION_CLICK");
                Functions.setFirebaseLogEventTrack(getActivity(), "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "YT Video");
                // Opens the video player with type "333", an empty title and the keyword id as its
                // data.
                Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("type", "333");
                intent.putExtra("data", keyword_id);
                startActivity(intent);
            }
        });
        llExpertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.setFirebaseLogEventTrack(getActivity(), "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "Post Question");
                Intent mIntent = new Intent(getActivity(), PostQuestionActivity.class);
                mIntent.putExtra("keyword_id", "0");
                // Launched through activityResultLauncher, so a RESULT_OK from the question screen
                // shows the success dialog. Unlike openProblem, it sends no type or
                // problem_related extra.
                activityResultLauncher.launch(mIntent);
            }
        });
        cardHealthStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_KEYWORD_ADVISORY_VISIT");
                Functions.setFirebaseLogEventTrack(getActivity(), "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "Post Question");
                // cardHealthStatus, rlPhotoUploadView and txtUplaod all lead to openProblem with
                // the same analytics events and the same double-tap guard.
                openProblem();
            }
        });
        rlPhotoUploadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_KEYWORD_ADVISORY_VISIT");
                Functions.setFirebaseLogEventTrack(getActivity(), "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "Post Question");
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
                Functions.setFirebaseLogEventTrack(getActivity(), "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "Post Question");
                openProblem();
            }
        });
        // Toggle between the collapsed (400px) and the full height of the organic list
        tvOrganicReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text holds the expand/collapse state. When it reads str_kam_kare the
                // list is expanded, so it collapses to a fixed 400 px and shows str_readmore with
                // a down arrow. Otherwise it expands to WRAP_CONTENT and shows str_kam_kare with
                // an up arrow. Changing either string or setting the label elsewhere changes which
                // branch runs.
                if (tvOrganicReadMore.getText().toString().equalsIgnoreCase("" + getResources().getText(R.string.str_kam_kare))) {
                    ViewGroup.LayoutParams params = llOrganicHeight.getLayoutParams();
                    params.height = 400;
                    llOrganicHeight.setLayoutParams(params);
                    tvOrganicReadMore.setText(getResources().getString(R.string.str_readmore));
                    tvOrganicReadMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.down_arrow, 0);
                } else {
                    ViewGroup.LayoutParams params = llOrganicHeight.getLayoutParams();
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    llOrganicHeight.setLayoutParams(params);
                    tvOrganicReadMore.setText(getResources().getText(R.string.str_kam_kare));
                    tvOrganicReadMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                }
            }
        });

        // The same toggle for the chemical list, keyed on its own label and container.
        tvChemicalReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvChemicalReadMore.getText().toString().equalsIgnoreCase("" + getResources().getText(R.string.str_kam_kare))) {
                    ViewGroup.LayoutParams params = llChemicalHeight.getLayoutParams();
                    params.height = 400;
                    llChemicalHeight.setLayoutParams(params);
                    tvChemicalReadMore.setText(getResources().getString(R.string.str_readmore));
                    tvChemicalReadMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.down_arrow, 0);
                } else {
                    ViewGroup.LayoutParams params = llChemicalHeight.getLayoutParams();
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    llChemicalHeight.setLayoutParams(params);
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
                Functions.setFirebaseLogEventTrack(getActivity(), "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "Fertilizer Info");
                // "1" lists chemical trade names and "2" lists organic ones.
                // openChemicalNameDialog treats any value other than "1" as organic.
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
                Functions.setFirebaseLogEventTrack(getActivity(), "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "Fertilizer Info");
                openChemicalNameDialog("2");
            }
        });
        imgPrevios.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Moves one page back or forward with wrap-around, as computed by
                // getNextPossibleItemIndex.
                pager.setCurrentItem(getNextPossibleItemIndex(-1));
            }
        });
        imgNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // From the last image, forward wraps to the first. For example, with 4 images,
                // page 3 plus 1 gives 4 % 4 = 0.
                pager.setCurrentItem(getNextPossibleItemIndex(1));
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                // Only the selected page is tracked. The scroll callbacks are left empty.
                currentPositionTop = position;
            }
        });
        relLaxan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Works as an accordion: tapping an open section closes it, and opening one closes
                // the others. This one leaves llChemicalView as it is, while relAdvise also hides
                // it.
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
            public void onClick(View view) {
                // Closing the management section also hides both trade-name links and
                // llRokdhamView. Opening it shows tvOrganicName and llRokdhamView, closes the
                // other two sections and rebuilds the chemical tab from the saved JSON.
                if (rvSuzav.getVisibility() == View.VISIBLE) {
                    rvSuzav.setVisibility(View.GONE);
                    txtChecmicalName.setVisibility(View.GONE);
                    tvOrganicName.setVisibility(View.GONE);
                    llRokdhamView.setVisibility(View.GONE);
                } else {
                    rvLaxan.setVisibility(View.GONE);
                    rvGeneralAdvise.setVisibility(View.GONE);
                    rvSuzav.setVisibility(View.VISIBLE);
                    tvOrganicName.setVisibility(View.VISIBLE);
                    llRokdhamView.setVisibility(View.VISIBLE);
                    setChemicalTabData("1");
                }
            }
        });
        relAdvise.setOnClickListener(new View.OnClickListener() {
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
        llOrganicTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Styles the organic tab as selected with its own icons. setChemicalTabData("0")
                // then repeats the colour and visibility change and rebuilds both lists.
                rlChemicalMid.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bottom_corner_org));
                llOrganicTab.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_blue_left));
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
                // The chemical counterpart: icons and colours are switched back, then
                // setChemicalTabData("1") runs.
                rlChemicalMid.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bottom_corner_chem));
                llOrganicTab.setBackground(null);
                llChemicalTab.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_blue_right));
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
            public void onClick(View v) {
                Functions.setFirebaseLogEventTrack(getActivity(), "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "Share");
                // Shares with the general tag, the same one the header share icon uses.
                Functions.shareFeatureNew(getActivity(), "general");
            }
        });
    }

    void setSwipeRefresh() {
        try {
            // set the refresh listener
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull reruns the whole load. setKeywordData stops the spinner at once, so
                    // it does not stay visible while data arrives.
                    setKeywordData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline feedback path. It writes one row to the local feedback table with type
     * saveAdvisoryFeedback, the value "1" for "Y" and "0" for anything else, the crop id and the
     * keyword id. It then hides the card, appends the keyword to the stored list and opens the
     * thank-you sheet. The two branches differ only in that value.
     */
    void setYesNoBtn(String str) {

        try {
            Functions.setFirebaseLogEventTrack(getActivity(), "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, str);
            List<JankariFeedBackData> jankariFeedBackDataList = new ArrayList<>();
            if (str.equalsIgnoreCase("Y")) {
                // The row's leading 0 and trailing "0" and "" are passed as literals. Only the
                // answer value, p_crop_id and keyword_id vary between calls.
                jankariFeedBackDataList.add(new JankariFeedBackData(0, "saveAdvisoryFeedback", "1", p_crop_id, keyword_id, "0", ""));
                appDatabase.jankariFeedbackDao().insertAll(jankariFeedBackDataList);
                cardFeedback.setVisibility(View.GONE);
                ADVISORY_FEEDBACK_KIDS_Array.add(keyword_id);
                // Saving the list under ADVISORY_FEEDBACK_KIDS makes init hide the card the next
                // time this keyword opens.
                SharedPreferencesUtils.saveArrayList(getActivity(), ADVISORY_FEEDBACK_KIDS_Array, "ADVISORY_FEEDBACK_KIDS");
                openThankYou();
            } else {
                jankariFeedBackDataList.add(new JankariFeedBackData(0, "saveAdvisoryFeedback", "0", p_crop_id, keyword_id, "0", ""));
                appDatabase.jankariFeedbackDao().insertAll(jankariFeedBackDataList);
                cardFeedback.setVisibility(View.GONE);
                ADVISORY_FEEDBACK_KIDS_Array.add(keyword_id);
                SharedPreferencesUtils.saveArrayList(getActivity(), ADVISORY_FEEDBACK_KIDS_Array, "ADVISORY_FEEDBACK_KIDS");
                openThankYou();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading placeholder and starts its animation. setStageShimmerGone reverses all
     * three changes.
     */
    void setStageShimmer() {
        this.rlShimmerView.setVisibility(View.VISIBLE);
        this.shimmerFrameLayout.setVisibility(View.VISIBLE);
        this.shimmerFrameLayout.startShimmer();
    }

    void setStageShimmerGone() {
        // Hiding is delayed by 1000 ms, so the placeholder stays for about a second after data is
        // bound. A Handler created without a looper uses the calling thread's looper. The callers
        // here are the main thread and Retrofit callbacks, which Retrofit delivers on the Android
        // main thread.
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
     * Opens the question screen in type "2" with keyword_id "0" and the problem_related field. Its
     * result returns to activityResultLauncher.
     */
    void openProblem() {
        Functions.setFirebaseLogEventTrack(getActivity(), "APP_CLICK_TRACK", "Savdhani", "" + keyword_id, "Ask Expert");
        Intent mIntentPostQuestion = new Intent(getActivity(), PostQuestionActivity.class);
        mIntentPostQuestion.putExtra("keyword_id", "0");
        mIntentPostQuestion.putExtra("type", "2");
        mIntentPostQuestion.putExtra("problem_related", problem_related);
        activityResultLauncher.launch(mIntentPostQuestion);
    }

    /**
     * Rebuilds both management lists from the keyword JSON saved under SharedPreferences_Savdhani
     * and shows one tab: "1" selects chemical, and anything else selects organic. The keyword's
     * chemical_info and organic_info ids are looked up in the stored management_info object. Each
     * advisory entry becomes a row and adds its advisory, note and chemical_usage text to that
     * tab's audio string. If the chosen tab has no rows, the other tab's list is shown, and if
     * both are empty, tvNoChemical appears. Any JSON error ends the method in the catch.
     */
    void setChemicalTabData(String str) {
        try {
            // Tab styling is applied first, so it changes even when no saved JSON exists.
            if (str.equalsIgnoreCase("1")) {
                rlChemicalMid.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bottom_corner_chem));
                llOrganicTab.setBackground(null);
                llChemicalTab.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_blue_right));
                tvOrganic.setTextColor(getResources().getColor(R.color.ekad));
                tvChemical.setTextColor(getResources().getColor(R.color.chem));
                llOrganicView.setVisibility(View.GONE);
                llChemicalView.setVisibility(View.VISIBLE);
            } else {
                rlChemicalMid.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bottom_corner_org));
                llOrganicTab.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_blue_left));
                llChemicalTab.setBackground(null);
                tvOrganic.setTextColor(getResources().getColor(R.color.org));
                tvChemical.setTextColor(getResources().getColor(R.color.ekad));
                llOrganicView.setVisibility(View.VISIBLE);
                llChemicalView.setVisibility(View.GONE);
            }
            // The saved JSON comes from setKeyWordData or getKeywordAdvisory. Before either has
            // run the value is null, and the no-data branch at the end is taken.
            String message = sharedPreferences.getString("SharedPreferences_Savdhani", null);
            if (message != null && message.length() > 0) {
                JSONObject jsonRoot = new JSONObject(message);
                if (jsonRoot.length() > 0) {
                    // optString returns an empty string when a field is missing, and that id then
                    // matches no entry in management_info.
                    String chemical_info_id = jsonRoot.optString("chemical_info");
                    String organic_info_id = jsonRoot.optString("organic_info");
                    List<String> chemicalList = new ArrayList<>();
                    List<String> organicList = new ArrayList<>();
                    // Rebuilt on every call so the audio text is not repeated
                    chemicalAudioText = "";
                    organicAudioText = "";
                    JSONObject jsonMangementInfo = Functions.getChemicalOrganicInfo(sharedPreferences, "management_info");
                    if (jsonMangementInfo != null && jsonMangementInfo.length() > 0) {
                        JSONObject chemical_info = jsonMangementInfo.optJSONObject(chemical_info_id);
                        // A chemical_info id with no entry in management_info is treated as an
                        // empty entry, and an entry with no tradename keeps the earlier names.
                        if (chemical_info == null) {
                            chemical_info = new JSONObject();
                        }
                        // The array is kept only when present. A keyword without tradename
                        // therefore leaves the names from an earlier keyword for
                        // openChemicalNameDialog.
                        if (chemical_info.optJSONArray("tradename") != null && !TextUtils.isEmpty(chemical_info.optJSONArray("tradename").toString())) {
                            chemicalTradeName = chemical_info.optJSONArray("tradename");
                        }
                        JSONArray mgmtArray = chemical_info.optJSONArray("advisory");
                        if (mgmtArray != null && mgmtArray.length() > 0) {
                            for (int i = 0; i < mgmtArray.length(); i++) {
                                chemicalList.add(mgmtArray.optString(i));
                                // Each advisory entry must itself be a JSON object string. An
                                // entry that is not one throws here, and the catch then skips the
                                // rest of the method, including the organic list and the height
                                // check.
                                JSONObject summary = new JSONObject(mgmtArray.optString(i));
                                chemicalAudioText += Functions.getConvertHtml(summary.optString("advisory"));
                                chemicalAudioText += Functions.getConvertHtml(summary.optString("note"));
                                chemicalAudioText += Functions.getConvertHtml(summary.optString("chemical_usage"));
                            }
                        }
                    }
                    // The field is assigned twice: first the chemical adapter, then the organic
                    // one. It ends up holding the organic adapter, while each RecyclerView keeps
                    // the adapter it was given.
                    chemicalOrganicManagementAdapter = new ChemicalAdapter(getActivity(), chemicalList);
                    rcvChemicalInfo.setAdapter(chemicalOrganicManagementAdapter);
                    // management_info is read again for the organic lookup and gives the same
                    // stored object as above.
                    jsonMangementInfo = Functions.getChemicalOrganicInfo(sharedPreferences, "management_info");
                    if (jsonMangementInfo != null && jsonMangementInfo.length() > 0) {
                        JSONObject organic_info = jsonMangementInfo.optJSONObject(organic_info_id);
                        if (organic_info == null) {
                            organic_info = new JSONObject();
                        }
                        if (organic_info.optJSONArray("tradename") != null && !TextUtils.isEmpty(organic_info.optJSONArray("tradename").toString())) {
                            // Same rule as the chemical names: a missing tradename array leaves
                            // organicTradeName unchanged.
                            organicTradeName = organic_info.optJSONArray("tradename");
                        }
                        JSONArray mgmtArray = organic_info.optJSONArray("advisory");
                        if (mgmtArray != null && mgmtArray.length() > 0) {
                            for (int i = 0; i < mgmtArray.length(); i++) {
                                organicList.add(mgmtArray.optString(i));
                                JSONObject summary = new JSONObject(mgmtArray.optString(i));
                                organicAudioText += Functions.getConvertHtml(summary.optString("advisory"));
                                organicAudioText += Functions.getConvertHtml(summary.optString("note"));
                                organicAudioText += Functions.getConvertHtml(summary.optString("chemical_usage"));
                            }
                        }
                    }
                    chemicalOrganicManagementAdapter = new ChemicalAdapter(getActivity(), organicList);
                    rcvOrganicInfo.setAdapter(chemicalOrganicManagementAdapter);
                    // When saved JSON exists, the management block is shown and the no-data text
                    // hidden. The tab-specific fallback below may show that text again.
                    rlSuzavView.setVisibility(View.VISIBLE);
                    llRokdhamView.setVisibility(View.VISIBLE);
                    tvNoChemical.setVisibility(View.GONE);
                    if (str.equalsIgnoreCase("1")) {
                        // Rebinding here replaces any earlier listener so that the button reads
                        // the audio text of the tab just shown. setKeyWordData and
                        // getKeywordAdvisory call this method and then bind their own management
                        // listener, so theirs stays in place until a tab is tapped.
                        imgPlaySuzav.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                Functions.setFirebaseUserEventTrack("KEYWORD_SUZAV_AUDIO_ACTION_CLICK");
                                Functions.setUserScreenTrackEvent(appDatabase, "Savdhani Detail", "Chemical Audio");
                                Functions.setFirebaseLogEventTrack(getActivity(), "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "Chemical Audio");
                                pbSuzav.setVisibility(View.VISIBLE);
                                // chemicalAudioText is a field and is read at tap time, so a later
                                // rebuild changes what an already-bound listener speaks.
                                Functions.PlayTTSpeaker(2, chemicalAudioText, pbSuzav, imgPlaySuzav);
                            }
                        });
                        // Fallback when the chemical tab is requested: chemical rows if any exist,
                        // otherwise organic rows with the chemical view hidden, otherwise the
                        // no-data text. For example, with no chemical entry and an organic
                        // advisory of two items, the organic list shows two rows even though str
                        // is "1".
                        if(!chemicalList.isEmpty()){
                            llChemicalView.setVisibility(View.VISIBLE);
                            tvChemicalReadMore.setVisibility(View.VISIBLE);
                        }else if(!organicList.isEmpty()){
                            tvNoChemical.setVisibility(View.GONE);
                            llOrganicView.setVisibility(View.VISIBLE);
                            tvOrganicReadMore.setVisibility(View.VISIBLE);
                            llChemicalView.setVisibility(View.GONE);
                            tvChemicalReadMore.setVisibility(View.GONE);
                        }else{
                            tvNoChemical.setVisibility(View.VISIBLE);
                            llOrganicView.setVisibility(View.GONE);
                            tvOrganicReadMore.setVisibility(View.GONE);
                            llChemicalView.setVisibility(View.GONE);
                            tvChemicalReadMore.setVisibility(View.GONE);
                        }
                    } else {
                        imgPlaySuzav.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                Functions.setFirebaseUserEventTrack("KEYWORD_SUZAV_AUDIO_ACTION_CLICK");
                                Functions.setUserScreenTrackEvent(appDatabase, "Savdhani Detail", "Organic Audio");
                                Functions.setFirebaseLogEventTrack(getActivity(), "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "Organic Audio");
                                pbSuzav.setVisibility(View.VISIBLE);
                                // Reads organicAudioText at tap time, the text built on the last
                                // call.
                                Functions.PlayTTSpeaker(1, organicAudioText, pbSuzav, imgPlaySuzav);
                            }
                        });
                        // Mirror of the chemical fallback, preferring organic rows and then
                        // chemical rows.
                        if(!organicList.isEmpty()){
                            llOrganicView.setVisibility(View.VISIBLE);
                            tvOrganicReadMore.setVisibility(View.VISIBLE);
                        }else if(!chemicalList.isEmpty()){
                            tvNoChemical.setVisibility(View.GONE);
                            llOrganicView.setVisibility(View.GONE);
                            tvOrganicReadMore.setVisibility(View.GONE);
                            llChemicalView.setVisibility(View.VISIBLE);
                            tvChemicalReadMore.setVisibility(View.VISIBLE);
                        }else{
                            tvNoChemical.setVisibility(View.VISIBLE);
                            llOrganicView.setVisibility(View.GONE);
                            tvOrganicReadMore.setVisibility(View.GONE);
                            llChemicalView.setVisibility(View.GONE);
                            tvChemicalReadMore.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // The saved JSON parsed to an empty object, so nothing can be shown and the
                    // whole management block is hidden.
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
            // The height check runs after the adapters are set, so its one-shot listener measures
            // the new rows on the next layout pass.
            setHeightDynamic(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides after layout whether each list needs a read-more control. A one-shot global-layout
     * listener waits until the container has been measured, removes itself, and compares the
     * measured height with 390 px. Above that, the container is clamped to 400 px and the label
     * reset to str_readmore; otherwise the control is hidden. For example, a list measuring 620 px
     * becomes 400 px with the control shown, while one measuring 300 px keeps its height.
     */
    void setHeightDynamic(String str) {
        try {
            llOrganicHeight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first stops later layouts, including the one caused by
                    // the height change below, from running this check again.
                    llOrganicHeight.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (llOrganicHeight.getMeasuredHeight() > 390) {
                        tvOrganicReadMore.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params = llOrganicHeight.getLayoutParams();
                        // 400 px is the same collapsed height that the read-more toggle in
                        // setListener uses.
                        params.height = 400;
                        llOrganicHeight.setLayoutParams(params);
                        tvOrganicReadMore.setText(getActivity().getResources().getString(R.string.str_readmore));
                        tvOrganicReadMore.setRotation(0);

                    } else {
                        tvOrganicReadMore.setVisibility(View.GONE);
                    }
                }
            });
            llChemicalHeight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The same one-shot check for the chemical container.
                    llChemicalHeight.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (llChemicalHeight.getMeasuredHeight() > 390) {
                        tvChemicalReadMore.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params = llChemicalHeight.getLayoutParams();
                        params.height = 400;
                        llChemicalHeight.setLayoutParams(params);
                        tvChemicalReadMore.setText(getActivity().getResources().getString(R.string.str_readmore));
                        tvChemicalReadMore.setRotation(0);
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
     * Builds a separate bottom sheet listing trade names from chemicalTradeName when value is "1",
     * or from organicTradeName for any other value. setChemicalTabData fills these arrays, so they
     * reflect the last keyword JSON that had a tradename array. If none has been seen, the list
     * stays empty and no adapter is attached.
     */
    void openChemicalNameDialog(String value) {
        // Only a missing resource is caught here. Any other exception reaches the click listener
        // that called this method.
        try {
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
            View paymentBottomsheet = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_dialog_chemical_name, null);
            bottomSheetDialog.setContentView(paymentBottomsheet);
            ImageView imgClose = paymentBottomsheet.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });
            ArrayList<ChemicalNameModel> list = new ArrayList<>();
            if (value.equalsIgnoreCase("1")) {
                if (chemicalTradeName != null && !TextUtils.isEmpty(chemicalTradeName.toString())) {
                    for (int i = 0; i < chemicalTradeName.length(); i++) {
                        // Each element becomes one row with an empty second field. optString turns
                        // a non-string element into its text form.
                        ChemicalNameModel mList = new ChemicalNameModel("" + chemicalTradeName.optString(i), "");
                        list.add(mList);
                    }
                }
            } else {
                if (organicTradeName != null && !TextUtils.isEmpty(organicTradeName.toString())) {
                    for (int i = 0; i < organicTradeName.length(); i++) {
                        ChemicalNameModel mList = new ChemicalNameModel("" + organicTradeName.optString(i), "");
                        list.add(mList);
                    }
                }
            }
            RecyclerView rcvChemicalName = paymentBottomsheet.findViewById(R.id.rcvChemicalName);
            rcvChemicalName.setLayoutManager(new LinearLayoutManager(getActivity()));
            // With no names, the RecyclerView is left without an adapter and the sheet shows only
            // its frame.
            if (list.size() > 0) {
                rcvChemicalName.setAdapter(new ChemicalNameAdapter(list, getActivity(), value));
            }
            // The content view's parent exists only after setContentView, so this lookup must
            // follow it. The parent's background is then cleared so only the inflated layout's
            // background shows.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) paymentBottomsheet.getParent()).getLayoutParams();
            View parent = ((View) paymentBottomsheet.getParent());
            int transparentColor = getResources().getColor(android.R.color.transparent);
            parent.setBackgroundColor(transparentColor);
            bottomSheetDialog.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the keyword advisory with season, language, app version, user, keyword, selected
     * crop and p_crop_id. On a response with status_code "0", data.community_post becomes
     * postData. The entry in data.result keyed by keyword_id is saved under
     * SharedPreferences_Savdhani and bound to the same views that setKeyWordData fills. After
     * parsing, the community card is shown when postData is not empty, and the placeholder is
     * removed on every outcome.
     */
    void getKeywordAdvisory() {
        Api api = RetrofitClient.getInstance().getApi();
        Call<ResponseBody> call = api.getKeywordAdvisory(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                SharedPreferencesUtils.getUserId(getActivity()), keyword_id, TalriNex.getSelectedCrop(), "" + p_crop_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit's body() is null for unsuccessful HTTP statuses. The resulting
                    // exception lands in the catch, which still removes the placeholder.
                    String jsonT = response.body().string();
                    if (!TextUtils.isEmpty(jsonT)) {
                        JSONObject jsonRoot = new JSONObject(jsonT);
                        if (jsonRoot.length() > 0) {
                            // Only status_code "0" is bound. Any other code leaves the views as
                            // they were but still reaches the community and placeholder steps
                            // below.
                            if (jsonRoot.optString("status_code").equalsIgnoreCase("0")) {
                                JSONObject jsonObject = jsonRoot.optJSONObject("data");
                                if (jsonObject != null && jsonObject.length() > 0) {
                                    JSONArray jsonArrayCommunity = jsonObject.optJSONArray("community_post");
                                    if (jsonArrayCommunity != null && jsonArrayCommunity.length() > 0) {
                                        // postData is replaced only when the response has posts,
                                        // so an earlier list stays if a later response has none.
                                        postData = Functions.getPostData(jsonArrayCommunity);
                                    }
                                    JSONObject jsonResult = jsonObject.optJSONObject("result");
                                    if (jsonResult != null && jsonResult.length() > 0) {
                                        // The result object is keyed by keyword id, and an absent
                                        // or empty entry skips all binding.
                                        JSONObject jsonKeyword = jsonResult.optJSONObject(keyword_id);
                                        if (jsonKeyword != null && jsonKeyword.length() > 0) {
                                            // The save must come before setChemicalTabData, which
                                            // reads this preference, so the tabs are built from
                                            // the server copy.
                                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Savdhani", "" + jsonKeyword);
                                            setChemicalTabData("1");
                                            String title = jsonKeyword.optString("name");
                                            txtTitle.setText(title);
                                            // The intro audio plays only while the stored
                                            // keyword_detail flag is "0". The flag becomes "1"
                                            // before playback, so later keywords skip it.
                                            // String.replace swaps every lowercase x in the
                                            // message for the title; for example, "x found" with
                                            // title "Aphid" becomes "Aphid found".
                                            if (TalriNex.getAudioEnable()) {
                                                if (sharedPreferences.getString("keyword_detail", "0").equalsIgnoreCase("0")) {
                                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "keyword_detail", "1");
                                                    String str = Functions.getAudioMessage(getActivity(), "keyword_detail").replace("x", title);
                                                    Functions.setAudioView(getActivity(), true, str);
                                                }
                                            }
                                            // Types "p" and "d" get their own icons. Any other
                                            // value, including a missing type, gets the nutr icon.
                                            if (jsonKeyword.optString("type").equalsIgnoreCase("p")) {
                                                txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pes, 0, 0, 0);
                                            } else if (jsonKeyword.optString("type").equalsIgnoreCase("d")) {
                                                txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.diea, 0, 0, 0);
                                            } else {
                                                txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nutr, 0, 0, 0);
                                            }
                                            image_path = jsonKeyword.optString("image_path");
                                            // Images are read only from images.stage_1.image, and
                                            // other stages are ignored. The list is recreated, so
                                            // a refresh does not append to earlier images.
                                            imagesList = new ArrayList<>();
                                            JSONObject jsonImages = jsonKeyword.optJSONObject("images");
                                            if (jsonImages != null && jsonImages.length() > 0) {
                                                JSONObject jsonStage = jsonImages.optJSONObject("stage_1");
                                                if (jsonStage != null && jsonStage.length() > 0) {
                                                    JSONArray jsonImages_List = jsonStage.optJSONArray("image");
                                                    if (jsonImages_List != null && jsonImages_List.length() > 0) {
                                                        for (int i = 0; i < jsonImages_List.length(); i++) {
                                                            imagesList.add(jsonImages_List.optString(i));
                                                        }
                                                    }
                                                }
                                            }
                                            // With no images the pager frame is hidden. With
                                            // exactly one, the arrows are hidden because paging
                                            // would wrap back to the same image.
                                            if (imagesList.isEmpty()) {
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
                                            // The adapter gets the keyword, the file names and
                                            // image_path. The last argument is the literal "1".
                                            pager.setAdapter(new ImagesSavdhaniAdapter(keyword_id, getActivity(), imagesList, image_path, "1"));
                                            pager.setClipToPadding(false);
                                            // The offscreen limit equals the image count, so every
                                            // page stays created. ViewPager raises a limit below 1
                                            // to 1, which covers an empty list.
                                            pager.setOffscreenPageLimit(imagesList.size());
                                            dotIndicator.setViewPager(pager);
                                            dotIndicator.setVisibility(View.VISIBLE);
                                            // One-element arrays let the anonymous click listeners
                                            // read text built after them, because captured locals
                                            // must be effectively final.
                                            final String[] laxanStrin = {""};
                                            symptomsList = new ArrayList<>();
                                            JSONArray jsonLaxan = jsonKeyword.optJSONArray("symptoms");
                                            if (jsonLaxan != null && jsonLaxan.length() > 0) {
                                                for (int i = 0; i < jsonLaxan.length(); i++) {
                                                    // The spoken text is the HTML-converted rows joined
                                                    // with no separator, while the list adapter receives
                                                    // the raw strings.
                                                    laxanStrin[0] += Functions.fromHtml(jsonLaxan.optString(i));
                                                    symptomsList.add(jsonLaxan.optString(i));
                                                }
                                            }
                                            // A new adapter is created on every response,
                                            // replacing the rows bound from the asset.
                                            rvLaxan.setAdapter(new SymptomsAdapter(symptomsList, getActivity()));
                                            imgPlay.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Starting one section's audio resets the other two
                                                    // play icons to the audio image.
                                                    imgPlaySalah.setImageResource(R.mipmap.audio);
                                                    imgPlaySuzav.setImageResource(R.mipmap.audio);
                                                    Functions.setFirebaseUserEventTrack("KEYWORD_LAXAN_AUDIO_ACTION_CLICK");
                                                    pbLaxan.setVisibility(View.VISIBLE);
                                                    Functions.PlayTTSpeaker(0, laxanStrin[0], pbLaxan, imgPlay);
                                                }
                                            });
                                            final String[] generalAdvise = {""};
                                            List<String> advisesList = new ArrayList<>();
                                            JSONArray jsonGemeralAdvise = jsonKeyword.optJSONArray("advisory");
                                            if (jsonGemeralAdvise != null && jsonGemeralAdvise.length() > 0) {
                                                for (int i = 0; i < jsonGemeralAdvise.length(); i++) {
                                                    generalAdvise[0] += Functions.fromHtml(jsonGemeralAdvise.optString(i));
                                                    advisesList.add(jsonGemeralAdvise.optString(i));
                                                }
                                            }
                                            // General advice is bound the same way as the
                                            // symptoms: raw strings for the list, converted text
                                            // for playback.
                                            rvGeneralAdvise.setAdapter(new TextAdvisesAdapter(advisesList, getActivity()));
                                            imgPlaySalah.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    imgPlay.setImageResource(R.mipmap.audio);
                                                    imgPlaySuzav.setImageResource(R.mipmap.audio);
                                                    Functions.setFirebaseUserEventTrack("KEYWORD_SALAH_AUDIO_ACTION_CLICK");
                                                    pbSalah.setVisibility(View.VISIBLE);
                                                    Functions.PlayTTSpeaker(1, generalAdvise[0], pbSalah, imgPlaySalah);
                                                }
                                            });
                                            final String[] manageMentAdvise = {""};
                                            List<String> managementList = new ArrayList<>();
                                            JSONArray jsonManageMentAdvise = jsonKeyword.optJSONArray("management");
                                            if (jsonManageMentAdvise != null && jsonManageMentAdvise.length() > 0) {
                                                for (int i = 0; i < jsonManageMentAdvise.length(); i++) {
                                                    manageMentAdvise[0] += Functions.fromHtml(jsonManageMentAdvise.optString(i));
                                                    managementList.add(jsonManageMentAdvise.optString(i));
                                                }
                                            }
                                            // chemical_info and organic_info are ids into the
                                            // stored management_info object. An id without an
                                            // entry gives null, which string concatenation passes
                                            // to the adapter as "null".
                                            String chemical_info_id = jsonKeyword.optString("chemical_info");
                                            String organic_info_id = jsonKeyword.optString("organic_info");
                                            JSONObject jsonMangementInfo = Functions.getChemicalOrganicInfo(sharedPreferences, "management_info");
                                            JSONObject chemical_info = jsonMangementInfo.optJSONObject(chemical_info_id);
                                            JSONObject organic_info = jsonMangementInfo.optJSONObject(organic_info_id);
                                            rvSuzav.setAdapter(new SavdhaniManagementAdapter(getActivity(), managementList, chemical_info + "", organic_info + ""));
                                            imgPlaySuzav.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    imgPlay.setImageResource(R.mipmap.audio);
                                                    imgPlaySalah.setImageResource(R.mipmap.audio);
                                                    Functions.setFirebaseUserEventTrack("KEYWORD_SUZAV_AUDIO_ACTION_CLICK");
                                                    pbSuzav.setVisibility(View.VISIBLE);
                                                    Functions.PlayTTSpeaker(2, manageMentAdvise[0], pbSuzav, imgPlaySuzav);
                                                }
                                            });
                                            // When management rows exist, that section opens and
                                            // the other two close. Otherwise all three lists stay
                                            // closed.
                                            if (managementList.size() > 0) {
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
                    // Runs for every parsed response, including non-zero status codes. postData
                    // starts as an empty list, so isEmpty can be called before any posts arrive.
                    if (!postData.isEmpty()) {
                        cardCommunityView.setVisibility(View.VISIBLE);
                        // The dots start at position 0 and then follow the first completely
                        // visible card.
                        rcvCommunity.setAdapter(new CommunityAdapter(postData));
                        addDots(postData.size(), 0);
                        rcvCommunity.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                // findFirstCompletelyVisibleItemPosition returns
                                // RecyclerView.NO_POSITION (-1) when no card is fully visible.
                                // addDots then highlights no dot.
                                int visibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                                if (visibleItemPosition != currentPosition) {
                                    currentPosition = visibleItemPosition;
                                    addDots(postData.size(), currentPosition);
                                }
                            }
                        });
                    }
                    // The delayed placeholder removal is posted after parsing, in both the normal
                    // and the exception path.
                    setStageShimmerGone();
                } catch (Exception e) {
                    e.printStackTrace();
                    setStageShimmerGone();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request is reported through TalriNex.sendEmail, and the shimmer is
                // still removed.
                TalriNex.sendEmail(TalriNex.getInstance(), "" + t.getMessage());
                setStageShimmerGone();
            }
        });
    }

    /**
     * Rebuilds the indicator row for the community list. Each post gets one view, 25 px high with
     * 8 px side margins; the current one is 52 px wide and the rest 25 px. For size 3 and
     * currentPosition 1, the widths are 25, 52 and 25. A currentPosition outside 0 to size - 1
     * leaves every dot unselected.
     */
    void addDots(int size, int currentPosition) {
        // Old dots are removed first so repeated calls do not stack rows.
        dotCropLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            View dot = new View(getActivity());
            // The wider, selected-drawable dot marks the current card. All other dots share the
            // unselected drawable.
            int dotWidth = (i == currentPosition) ? 52 : 25;
            int dotHeight = 25;
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotWidth, dotHeight);
            dotParams.setMargins(8, 0, 8, 0);
            dot.setLayoutParams(dotParams);
            dot.setBackgroundResource(i == currentPosition ? R.drawable.indicator_selected : R.drawable.indicator_unselected);
            dotCropLayout.addView(dot);
        }
    }

    /**
     * Entry point for the first load and for pull-to-refresh. The spinner is stopped immediately.
     * When a bundled file exists under advisory_keyword, first in the app language folder and then
     * in the hi folder, it is bound at once; the server request also runs and overwrites the same
     * views when it answers.
     */
    void setKeywordData() {
        try {
            swipeRefreshLayout.setRefreshing(false);
            Log.v("Local keyword_id", " keyword_id: " + keyword_id);
            // keyword_id is trimmed for the file name. With language code L and id 45, the paths
            // checked are advisory_keyword/L/45.json and then advisory_keyword/hi/45.json.
            if (FetchJsonFromAssetsFile.assetExists(getActivity(), "advisory_keyword/" + TalriNex.getDefaultLanguage() + "/" + keyword_id.trim() + ".json")) {
                setKeyWordData();
            } else {
                if (FetchJsonFromAssetsFile.assetExists(getActivity(), "advisory_keyword/hi/" + keyword_id.trim() + ".json")) {
                    setKeyWordData();
                } else {
                    // Without a bundled file, the server is the only source of the advisory.
                    getKeywordAdvisory();
                }
            }
            getKeywordAdvisory();
        } catch (Exception e) {
            e.printStackTrace();
            setStageShimmerGone();
        }
    }

    /**
     * Binds the bundled keyword JSON. It saves the JSON under SharedPreferences_Savdhani and
     * builds the chemical tab, then sets the title and type icon. Next it fills the symptoms,
     * general advice and management lists with their play buttons, and finally the image pager.
     * The asset loader receives only the trimmed id, so it picks the language folder itself. An
     * empty JSON object falls back to getKeywordAdvisory.
     */
    void setKeyWordData() {
        try {
            // A missing or malformed asset makes the JSONObject constructor throw. The catch then
            // removes the placeholder without binding anything.
            JSONObject jsonRoot = new JSONObject(FetchJsonFromAssetsFile.loadAdvisoryKeywordJSONFromAsset(getActivity(), keyword_id.toString().trim()));
            if (jsonRoot != null && jsonRoot.length() > 0) {
                // Saved before setChemicalTabData, which reads this preference back to build the
                // tabs.
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Savdhani", "" + jsonRoot);
                setChemicalTabData("1");
                String title = jsonRoot.optString("name");
                txtTitle.setText(title);
                if (TalriNex.getAudioEnable()) {
                    if (sharedPreferences.getString("keyword_detail", "0").equalsIgnoreCase("0")) {
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "keyword_detail", "1");
                        // Same one-time intro as the server path: the flag is set before playback,
                        // and every lowercase x becomes the title.
                        String str = Functions.getAudioMessage(getActivity(), "keyword_detail").replace("x", title);
                        Functions.setAudioView(getActivity(), true, str);
                    }
                }
                if (jsonRoot.optString("type").equalsIgnoreCase("p")) {
                    txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pes, 0, 0, 0);
                } else if (jsonRoot.optString("type").equalsIgnoreCase("d")) {
                    txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.diea, 0, 0, 0);
                } else {
                    txtTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nutr, 0, 0, 0);
                }
                final String[] laxanStrin = {""};
                symptomsList = new ArrayList<>();
                String symptom_audioText = "";
                JSONArray jsonLaxan = jsonRoot.optJSONArray("symptoms");
                if (jsonLaxan != null && jsonLaxan.length() > 0) {
                    for (int i = 0; i < jsonLaxan.length(); i++) {
                        laxanStrin[0] += Functions.fromHtml(jsonLaxan.optString(i));
                        symptomsList.add(jsonLaxan.optString(i));
                        if (Functions.isJSONValid(jsonLaxan.optString(i))) {
                            JSONObject symptoms_obj = new JSONObject(jsonLaxan.optString(i));
                            if (!TextUtils.isEmpty(symptoms_obj.optString("advisory"))) {
                                symptom_audioText += Functions.getConvertHtml(symptoms_obj.optString("advisory"));
                                symptom_audioText += Functions.getConvertHtml(symptoms_obj.optString("note"));
                                symptom_audioText += Functions.getConvertHtml(symptoms_obj.optString("chemical_usage"));
                            }
                        }
                    }
                }
                // The symptom rows receive the raw strings, while laxanStrin holds the
                // HTML-converted text read aloud by imgPlay.
                rvLaxan.setAdapter(new SymptomsAdapter(symptomsList, getActivity()));
                imgPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These play listeners log a screen event and an analytics event. They do
                        // not reset the other play icons, which the server-path listeners do.
                        Functions.setUserScreenTrackEvent(appDatabase, "Savdhani Detail", "Laxan Audio");
                        Functions.setFirebaseLogEventTrack(getActivity(), "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "Laxan Audio");
                        pbLaxan.setVisibility(View.VISIBLE);
                        Functions.PlayTTSpeaker(0, laxanStrin[0], pbLaxan, imgPlay);
                    }
                });
                final String[] generalAdvise = {""};
                List<String> advisesList = new ArrayList<>();
                JSONArray jsonGemeralAdvise = jsonRoot.optJSONArray("advisory");
                if (jsonGemeralAdvise != null && jsonGemeralAdvise.length() > 0) {
                    for (int i = 0; i < jsonGemeralAdvise.length(); i++) {
                        generalAdvise[0] += Functions.fromHtml(jsonGemeralAdvise.optString(i));
                        advisesList.add(jsonGemeralAdvise.optString(i));
                    }
                }
                rvGeneralAdvise.setAdapter(new TextAdvisesAdapter(advisesList, getActivity()));
                imgPlaySalah.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Functions.setUserScreenTrackEvent(appDatabase, "Savdhani Detail", "Salah Audio");
                        Functions.setFirebaseLogEventTrack(getActivity(), "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "Salah Audio");
                        pbSalah.setVisibility(View.VISIBLE);
                        Functions.PlayTTSpeaker(1, generalAdvise[0], pbSalah, imgPlaySalah);
                    }
                });
                final String[] manageMentAdvise = {""};
                List<String> managementList = new ArrayList<>();
                JSONArray jsonManageMentAdvise = jsonRoot.optJSONArray("management");
                if (jsonManageMentAdvise != null && jsonManageMentAdvise.length() > 0) {
                    for (int i = 0; i < jsonManageMentAdvise.length(); i++) {
                        manageMentAdvise[0] += Functions.fromHtml(jsonManageMentAdvise.optString(i));
                        managementList.add(jsonManageMentAdvise.optString(i));
                    }
                }
                // The same management_info lookup as in getKeywordAdvisory. An id without an entry
                // reaches the adapter as the string "null".
                JSONObject jsonMangementInfo = Functions.getChemicalOrganicInfo(sharedPreferences, "management_info");
                JSONObject chemical_info = jsonMangementInfo.optJSONObject(jsonRoot.optString("chemical_info"));
                JSONObject organic_info = jsonMangementInfo.optJSONObject(jsonRoot.optString("organic_info"));
                rvSuzav.setAdapter(new SavdhaniManagementAdapter(getActivity(), managementList, chemical_info + "", organic_info + ""));
                // Bound after setChemicalTabData, so this listener replaces the tab's chemical one
                // and speaks the management text until a tab is tapped.
                imgPlaySuzav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Functions.setUserScreenTrackEvent(appDatabase, "Savdhani Detail", "Suzav Audio");
                        Functions.setFirebaseLogEventTrack(getActivity(), "APP_CLICK_TRACK", "Savdhani Detail", keyword_id, "Suzav Audio");
                        pbSuzav.setVisibility(View.VISIBLE);
                        Functions.PlayTTSpeaker(2, manageMentAdvise[0], pbSuzav, imgPlaySuzav);
                    }
                });
                if (managementList.size() > 0) {
                    rvLaxan.setVisibility(View.GONE);
                    rvGeneralAdvise.setVisibility(View.GONE);
                    rvSuzav.setVisibility(View.VISIBLE);
                    llRokdhamView.setVisibility(View.VISIBLE);

                } else {
                    rvLaxan.setVisibility(View.GONE);
                    rvGeneralAdvise.setVisibility(View.GONE);
                    rvSuzav.setVisibility(View.GONE);
                }
                // Images are read last here, while the server path reads them right after the
                // title. The resulting pager state is the same.
                image_path = jsonRoot.optString("image_path");
                imagesList = new ArrayList<>();
                JSONObject jsonImages = jsonRoot.optJSONObject("images");
                if (jsonImages != null && jsonImages.length() > 0) {
                    JSONObject jsonStage = jsonImages.optJSONObject("stage_1");
                    if (jsonStage != null && jsonStage.length() > 0) {
                        JSONArray jsonImages_List = jsonStage.optJSONArray("image");
                        if (jsonImages_List != null && jsonImages_List.length() > 0) {
                            for (int i = 0; i < jsonImages_List.length(); i++) {
                                imagesList.add(jsonImages_List.optString(i));
                            }
                        }
                    }
                }
                if (imagesList.isEmpty()) {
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
                // The same pager setup as the server path: the adapter, an offscreen limit equal
                // to the image count, and the dots indicator bound to the pager.
                pager.setAdapter(new ImagesSavdhaniAdapter(keyword_id, getActivity(), imagesList, image_path, "1"));
                pager.setClipToPadding(false);
                pager.setOffscreenPageLimit(imagesList.size());
                dotIndicator.setViewPager(pager);
                dotIndicator.setVisibility(View.VISIBLE);
            } else {
                // An empty asset object falls back to the server request.
                getKeywordAdvisory();
            }
            // Removal is scheduled on success too, with the usual one-second delay.
            setStageShimmerGone();
        } catch (Exception e) {
            e.printStackTrace();
            setStageShimmerGone();
        }
    }

    // Next pager index, wrapping around the number of images
    int getNextPossibleItemIndex(int forward) {
        final int currentItem = pager.getCurrentItem();
        final int totalItems = pager.getAdapter() != null ? pager.getAdapter().getCount() : 0;
        // Going back from the first page returns 0 instead of wrapping, and every other move uses
        // the remainder. With 3 images, page 2 forward gives 3 % 3 = 0, page 1 back gives 0 % 3 =
        // 0, and page 0 back hits this check and stays at 0.
        if ((currentPositionTop + forward) < 0) {
            return 0;
        } else {
            return Math.abs((currentItem + forward) % totalItems);
        }
    }

    /**
     * Video section views: tvOrDekhe opens the full video list, llYTContentView wraps the
     * suggestions, and rcvYTContent holds them.
     */
    AppCompatTextView tvOrDekhe;

    LinearLayout llYTContentView;
    RecyclerView rcvYTContent;

    /**
     * Requests video suggestions with crop, crop week, English crop name and stored stage name,
     * sending keyword_id in two parameter slots. The response's data field is parsed from its
     * string form as a JSON array, and at most the first two entries are kept, each becoming a
     * YTContentData with type, url, description and tags. The section is shown only when at least
     * one entry was read, and a failed request hides it.
     */
    public void getYTSugesstions() {
        Api api = RetrofitClient.getInstance().getApi();
        Call<ResponseBody> call = api.getYTSugesstions(TalriNex.getSeasonName(),
                TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(),
                TalriNex.getSelectedCrop(), TalriNex.getCurrentCropWeek(),
                Functions.getEnglishCropName(sharedPreferences), sharedPreferences.getString("SharedPreferences_Stage_Name", ""), keyword_id, "", keyword_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Reset on every response, so a refresh never appends to an earlier list.
                    ytContentData = new ArrayList<>();
                    String jsonT = response.body().string();
                    if (!TextUtils.isEmpty(jsonT)) {
                        JSONObject jsonRoot = new JSONObject(jsonT);
                        if (jsonRoot != null && jsonRoot.length() > 0) {
                            // data is read with optString and parsed again, so it may arrive
                            // either as an array or as a string holding one.
                            JSONArray jsonArray = new JSONArray(jsonRoot.optString("data"));
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Caps the list at two items: indexes 0 and 1 are read, and
                                    // index 2 ends the loop. For example, five entries give two
                                    // suggestions.
                                    if (i == 2) {
                                        break;
                                    }
                                    // optJSONObject returns null for an entry that is not an
                                    // object, and the next call then throws. The catch skips
                                    // showing the row for that response.
                                    JSONObject obj = jsonArray.optJSONObject(i);
                                    String type = obj.optString("type");
                                    String url = obj.optString("url");
                                    String description = obj.optString("description");
                                    String tags = obj.optString("tags");
                                    ytContentData.add(new YTContentData(type, url, description, tags));
                                }
                            }
                        }
                    }
                    // An empty result leaves the section in whatever state it already had, hidden
                    // after init.
                    if (ytContentData.size() > 0) {
                        llYTContentView.setVisibility(View.VISIBLE);
                        rcvYTContent.setAdapter(new YTContentAdapter(getActivity(), ytContentData));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only a transport failure hides the section here. Parse errors are caught inside
                // onResponse.
                llYTContentView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Content lists bound in init. rcvOrganicInfo and rcvChemicalInfo are refilled by
     * setChemicalTabData on every tab switch.
     */
    RecyclerView rvGeneralAdvise, rvLaxan, rvSuzav, rcvOrganicInfo, rcvChemicalInfo;
    /**
     * Holds the last ChemicalAdapter that setChemicalTabData created.
     */
    ChemicalAdapter chemicalOrganicManagementAdapter;
    AppCompatTextView tvUploadPhotoReward;

    /**
     * Online feedback path. It sends the device id, push token, user, stored season id, crop week,
     * p_crop_id, keyword_id and is_useful ("0" from tvHa, "1" from tvNa). Only a status_code "0"
     * reply hides the card, stores the keyword in the feedback list, sets
     * SharedPreference_IsAction to "Y" and opens the thank-you sheet. Both is_useful values open
     * the same sheet. A transport failure shows the error message in a toast and leaves the card
     * visible.
     */
    void saveAdvisoryFeedback(final String is_useful) {
        Api api = RetrofitClient.getInstance().getApi();
        Call<ResponseBody> call = api.saveAdvisoryFeedback(TalriNex.getSeasonName(),
                TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                Functions.getDeviceid(getActivity()), TalriNex.getFCMToken(),
                TalriNex.getUserId_2(), sharedPreferences.getString("SharedPreferences_SEASON_ID", ""), sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0"),
                p_crop_id, keyword_id, is_useful);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // body() is null for unsuccessful HTTP statuses, and the catch then leaves the
                    // card in place.
                    String jsonT = response.body().string();
                    if (!TextUtils.isEmpty(jsonT)) {
                        JSONObject jsonRoot = new JSONObject(jsonT);
                        if (jsonRoot != null && jsonRoot.length() > 0) {
                            if (jsonRoot.optString("status_code").equalsIgnoreCase("0")) {
                                cardFeedback.setVisibility(View.GONE);
                                ADVISORY_FEEDBACK_KIDS_Array.add(keyword_id);
                                SharedPreferencesUtils.saveArrayList(getActivity(), ADVISORY_FEEDBACK_KIDS_Array, "ADVISORY_FEEDBACK_KIDS");
                                // The IsAction flag is written only on the online path.
                                // setYesNoBtn does not set it.
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_IsAction", "Y");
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
                Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the thank-you sheet after feedback. Each time it opens, it credits the
     * advisory-feedback reward through Functions.updateRewardPoints, so every call adds points
     * once. The labels show the feedback and invite rewards with a plus sign, the share card
     * shares with the weekly_advisory tag, and an extra text appears when checkConnectionForFasl
     * reports no connection.
     */
    void openThankYou() {
        try {
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
            View paymentBottomsheet = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_thank_savdhani_dialog, null);
            bottomSheetDialog.setContentView(paymentBottomsheet);
            // Points are credited before the sheet is shown, whether or not the sheet later
            // appears.
            Functions.updateRewardPoints(sharedPreferences, RewardPoints.getAdvisoryFeedbackRewardPoint(sharedPreferences));
            AppCompatTextView tvAddPoints = paymentBottomsheet.findViewById(R.id.tvAddPoints);
            tvAddPoints.setText("+" + RewardPoints.getAdvisoryFeedbackRewardPoint(sharedPreferences));
            AppCompatTextView tvRewardPoint = paymentBottomsheet.findViewById(R.id.tvRewardPoint);
            tvRewardPoint.setText("+" + RewardPoints.getInviteRewardPoint(sharedPreferences));
            AppCompatTextView tvTitle = paymentBottomsheet.findViewById(R.id.tvTitle);
            tvTitle.setText(R.string.str_share_savdhani_text);
            ImageView imgClose = paymentBottomsheet.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });
            MaterialCardView cardShareView = paymentBottomsheet.findViewById(R.id.cardShareView);
            cardShareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Functions.shareFeatureNew(getActivity(), "weekly_advisory");
                }
            });
            AppCompatTextView txtOfflineSMS = paymentBottomsheet.findViewById(R.id.txtOfflineSMS);
            // The offline text is shown only when the connection check fails, which is also the
            // path through setYesNoBtn.
            if (!InternetConnection.checkConnectionForFasl(getActivity())) {
                txtOfflineSMS.setVisibility(View.VISIBLE);
            } else {
                txtOfflineSMS.setVisibility(View.GONE);
            }
            // The parent lookup works only after setContentView. Its background is made
            // transparent before show.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) paymentBottomsheet.getParent()).getLayoutParams();
            View parent = ((View) paymentBottomsheet.getParent());
            int transparentColor = getResources().getColor(android.R.color.transparent);
            parent.setBackgroundColor(transparentColor);
            bottomSheetDialog.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Community posts from the last advisory response that had any. The adapter's click handler
     * and the scroll listener that redraws the dots both read this field.
     */
    List<PostData> postData = new ArrayList<>();

    /**
     * A non-static inner adapter, so it uses the fragment's getActivity for resources and image
     * loading and shares mLastLongClick with the fragment's other tap handlers. It keeps the list
     * reference it is given rather than a copy.
     */
    public class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.ViewHolder> {
        List<PostData> postData;

        public CommunityAdapter(List<PostData> listdata) {
            this.postData = listdata;
        }

        @Override
        public CommunityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem = layoutInflater.inflate(R.layout.keyword_community_list_item, parent, false);
            CommunityAdapter.ViewHolder viewHolder = new CommunityAdapter.ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final CommunityAdapter.ViewHolder holder, final int position) {
            // A failure while binding one row is caught, so the other rows still bind.
            try {
                // The description is rendered from HTML in legacy mode. The crop name is followed
                // by a space and the phasal string.
                holder.tvQuestion.setText(HtmlCompat.fromHtml(postData.get(position).getDescription(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                holder.tvCropName.setText(Functions.getCropName(getActivity(), postData.get(position).getCrop_id()) + " " + getActivity().getResources().getString(R.string.phasal));
                holder.tvLocation.setText(Functions.getConvertHtml(postData.get(position).getPosted_user_location()));
                // picture_key is a JSON array of file names, and only the first is loaded, with a
                // placeholder until it arrives. An empty key leaves the image view as inflated.
                String picture_key = postData.get(position).getPicture_key();
                if (!TextUtils.isEmpty(picture_key)) {
                    JSONArray array = new JSONArray(picture_key);
                    if (array.length() > 0)
                        GlideApp.with(getActivity())
                                .load("https://cdn.example//uploads//picture_taken/" + array.opt(0).toString())
                                .placeholder(R.drawable.placeholder)
                                .into(holder.ivCommunity);
                }
                // The listener captures position at bind time. The list is not changed after the
                // adapter is set, so the index stays valid.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same double-tap guard as the fragment's own buttons, through the
                        // shared timestamp.
                        if (Functions.doubleTapCheck(mLastLongClick)) {
                            return;
                        }
                        mLastLongClick = SystemClock.elapsedRealtime();
                        Functions.setFirebaseLogEventTrack(holder.itemView.getContext(), "APP_CLICK_TRACK", "Keyword Detail", "", "CommunityDetail Page");
                        Intent intent = new Intent(holder.itemView.getContext(), PostDetailsActivity.class);
                        // The whole PostData goes to the details screen, along with its crop and
                        // post ids as separate extras.
                        intent.putExtra("postData", postData.get(position));
                        intent.putExtra("imagePath", "imagePath");
                        intent.putExtra("type", "0");
                        intent.putExtra("crop_id", postData.get(position).getCrop_id());
                        intent.putExtra("post_id", postData.get(position).getPost_id());
                        holder.itemView.getContext().startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the list given to the constructor.
            return postData.size();
        }

        /**
         * Holds the four row views, looked up once per inflated row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public RoundedImageView ivCommunity;
            public TextView tvQuestion, tvCropName, tvLocation;

            public ViewHolder(View itemView) {
                super(itemView);
                this.ivCommunity = (RoundedImageView) itemView.findViewById(R.id.ivCommunity);
                this.tvQuestion = (TextView) itemView.findViewById(R.id.tvQuestion);
                this.tvCropName = (TextView) itemView.findViewById(R.id.tvCropName);
                this.tvLocation = (TextView) itemView.findViewById(R.id.tvLocation);
            }
        }
    }

    /**
     * Spinners for the symptoms, management and general-advice audio. Each is passed to
     * PlayTTSpeaker together with its play icon.
     */
    ProgressBar pbLaxan, pbSuzav, pbSalah;
    /**
     * Keyword ids that already have feedback. It is saved under ADVISORY_FEEDBACK_KIDS whenever an
     * id is added.
     */
    List<String> ADVISORY_FEEDBACK_KIDS_Array = new ArrayList<>();
    ImageView imgPlay, imgPrevios, imgNext, imgPlaySalah, imgPlaySuzav;
    DotsIndicator dotIndicator;
    List<String> symptomsList = new ArrayList<>();
    List<String> imagesList = new ArrayList<>();
    List<YTContentData> ytContentData = new ArrayList<>();
    FrameLayout frameLayout;
    RelativeLayout relLaxan, relAdvise, relSuzav;
    NestedScrollView nsv;
    ImageView imgBack;
    /**
     * Trade-name arrays kept from the last keyword JSON that had them. openChemicalNameDialog
     * reads them.
     */
    JSONArray chemicalTradeName = null, organicTradeName = null;
    MaterialCardView cardCommunityView;
    RecyclerView rcvCommunity;

    /**
     * Assigned in the instance initializer below, which runs during construction. That is before
     * the fragment is created, as registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> activityResultLauncher;

    {
        // Used by the expert entry and openProblem. Only RESULT_OK shows the post-question success
        // dialog; any other result does nothing.
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Functions.openPostQuestionSuccessDialog(getActivity());
                        }
                    }
                });
    }

    /**
     * Not a framework callback. It finishes the host activity rather than only the sheet, using
     * the back transition animations.
     */
    public void onBackPressed() {
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the audio view text when the sheet's view is destroyed.
        Functions.setAudioView(getActivity(), true, "");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Repeats the clear when the fragment detaches.
        Functions.setAudioView(getActivity(), true, "");
    }
}
