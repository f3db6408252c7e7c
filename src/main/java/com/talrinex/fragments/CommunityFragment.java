/*
 * Runs a screen with two tabs, expert questions and a paged community feed. setCommunityFunction
 * reads the stored SharedPreferences_Salah_Tab value ("1" or "2") each time it is called and fills
 * the matching list. Tab "1" reads the local post table and, when that table is empty and the
 * device is online, refills it through getPosts. Tab "2" shows the post list loaded when the view
 * is created, or else fetches it one page at a time through getCommunityList, with onLoadMore
 * asking for later pages. The public methods openCommentDialog, likeCommunityPost and
 * setSurveyDialog share the fields postData, postCommunityData, edtComment and filePath. Comments
 * sent offline or over 2G, and likes made offline, are saved in the database, and the saved
 * comments are merged into the lists shown.
 */
package com.talrinex.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.activities.PostQuestionActivity;
import com.talrinex.adapter.CommunityAdapter;
import com.talrinex.adapter.CommunityQuesDetailsAdapter;
import com.talrinex.adapter.CommunityQuestionsAdapter;
import com.talrinex.adapter.CropProblemPostQuesAdapter;
import com.talrinex.adapter.SalahQuestionDetailsAdapter;
import com.talrinex.controller.AudioRecorderCallback;
import com.talrinex.controller.AudioRecorderDialog;
import com.talrinex.controller.ChangeNumberDialog;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.NumberChangeCallback;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.ExpertResponceModel;
import com.talrinex.data.OfflineCommentData;
import com.talrinex.data.OfflineLikeData;
import com.talrinex.data.PostData;
import com.talrinex.data.ProblemRelatedData;
import com.talrinex.data.ProfileResultData;
import com.talrinex.data.SurveyQuestionItemData;
import com.talrinex.data.SurveyQuestions;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.views.GridSpacingItemDecoration;
import com.talrinex.views.LinkTextView;
import com.talrinex.views.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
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
 * InitInterface supplies the init/setListener pair, and onCreateView calls them in that order.
 * CommunityAdapter.OnLoadMoreListener supplies onLoadMore, which asks for the next feed page.
 */
public class CommunityFragment extends Fragment implements InitInterface, CommunityAdapter.OnLoadMoreListener {
    View view;
    RecyclerView rcvExpertSalah,rcvCommunity;
    HomeActivity homeActivity;
    SharedPreferences sharedPreferences;
    AppCompatTextView tvHeaderTitle;
    LinearLayout linearNoData;
    ImageView bannerImage;
    AppCompatTextView communityTab,txtBannertext,txtQuestionText;
    RelativeLayout rlbanner,rlSubHeader;
    AppCompatTextView expertSalahTab,communityTab1,expertSalahTab1;
    CommunityQuestionsAdapter communityQuestionsAdapter;
    CommunityAdapter communityAdapter;
    AppCompatTextView txtAskExpert;
    MaterialCardView cardHealthStatus;
    AppCompatTextView txtUplaod;
    RelativeLayout rlPhotoUploadView,rlPostQues;
    TextView tvUploadPhotoReward;
    AppCompatTextView tvExpTime;
    /**
     * Timestamp shared by every double-tap guard in this fragment. It is passed to
     * Functions.doubleTapCheck and set to SystemClock.elapsedRealtime() after each accepted tap.
     * Because one field serves all guarded controls, an accepted tap on one control also counts
     * against a quick tap on another.
     */
    long mLastLongClick = 0;
    LinkTextView tvNext;
    LinearLayout llQuestionTab,llCommunityTab;
    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Gate for setCommunityDataFirst, so page 1 is requested once per reset. setCommunityFunction
     * sets it back to true just before it asks for a first page.
     */
    boolean isLoad = true;
    CommunityFragment communityFragment;
    View viewPost,viewPost1;
    LinearLayout llCommunityBtn,llQuestionBtn,llCommunityBtn1,llQuestionBtn1;
    NestedScrollView nestedSV;
    LinearLayout llExpertView;
    RelativeLayout rlSubHeader1;
    AppCompatTextView tvPostQues,tvRewardPoint,tvRewardNew,tvRewardNew1;
    View viewCommunity,viewCommunity1;
    AppDatabase appDatabase;
    /**
     * Snapshot loaded once in onCreateView. Tab "2" shows it directly when it is non-empty, and
     * later tab switches reuse the same snapshot rather than reloading it.
     */
    List<PostData> communityList;
    RecyclerView rcvProblem;
    ChangeNumberDialog changeNumberDialog;
    NumberChangeCallback numberChangeCallback;
    /**
     * Rows for the question tab, read from appDatabase. The positions passed to setLikeEvent and
     * saveCommentDataOffline index into this list while tab "1" is active, so they must match the
     * order the question adapter shows.
     */
    List<PostData> postData = new ArrayList<>();
    /**
     * Page number, starting at 1, for getCommunityList. setCommunityDataFirst resets it to 1 and
     * onLoadMore increases it by one for each page it requests.
     */
    int pageCount = 1;
    /**
     * Feed rows used while tab "2" is active. saveCommentDataOffline indexes it by position, and
     * setLikeEvent searches it by post id.
     */
    public List<PostData> postCommunityData = new ArrayList<>();
    List<ExpertResponceModel> expertResponceModels = new ArrayList<>();
    RecyclerView rvOptions;
    /**
     * Answer text picked for a "select" survey question. It is sent by surveyResponse and reset to
     * "" after a successful reply.
     */
    String selectedOption = "";
    BottomSheetDialog surveyBottomDialog;
    AutoCompleteTextView ediOption;
    String audioUrlPath = "";
    TextView tvPointsSurvey ;
    /**
     * Key of the survey question now on screen. generateOptions sets it, surveyResponse sends it,
     * and a successful reply stores it as the last answered survey id.
     */
    String survey_id = "0";
    String field_type = "";
    TextView txtQuestion;
    /**
     * Local path of the latest recording, delivered by AUDIO_RECORD_RECEIVER. sendPostComment
     * attaches the file when this path is non-empty, and saveCommentDataOffline resets it to ""
     * after each rebuild of the comment list.
     */
    String filePath = "";
    String fileName="";
    AppCompatEditText edtComment;
    String imagePath = "";
    RelativeLayout rlChatView;
    AppCompatTextView tvCommentCount;
    AppCompatTextView tvNoComment;
    AudioRecorderDialog audioRecorderDialog;
    AudioRecorderCallback audioRecorderCallback;
    AppCompatTextView tvOffline;
    AppCompatTextView tvSendComment;
    RecyclerView rvDetails;
    CommunityQuesDetailsAdapter salahQuestionDetailsAdapter;
    LinearLayout llRongoHelpLineNumber;
    AppCompatTextView tvCommunityNoData,tvRongoHelpLineNumber;
    String audio_path = "";
    /**
     * Returns a new fragment each time, with no argument bundle, so every setting comes from
     * shared preferences and the database.
     */
    public static CommunityFragment getInstance() {
        return new CommunityFragment();
    }
    /**
     * Positions (as strings) of the options ticked in a "select_multiple" question. The list below
     * holds the ticked option texts. The fragment and every SurveyOptionsAdapter share both lists.
     */
    List<String> selectedStringsList = new ArrayList<>();
    List<String> selectedStringsListForNames = new ArrayList<>();

    /**
     * homeActivity is set only when the host is a HomeActivity. onCreateView uses it straight
     * away, so this fragment needs that host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof  HomeActivity) {
            homeActivity = (HomeActivity) context;
        }
    }

    /**
     * Undoes the registration made in onCreateView. Android throws IllegalArgumentException when
     * asked to unregister a receiver that is not registered, and the catch absorbs that.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            getActivity().unregisterReceiver(AUDIO_RECORD_RECEIVER);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The receiver is registered before the view exists, so a recording broadcast can update
        // filePath at any time. RECEIVER_NOT_EXPORTED limits it to broadcasts from this app, and
        // the sender must use the action "AUDIO_RECORD_RECEIVER".
        ContextCompat.registerReceiver(getActivity(), AUDIO_RECORD_RECEIVER, new IntentFilter("AUDIO_RECORD_RECEIVER"), ContextCompat.RECEIVER_NOT_EXPORTED);

        view = inflater.inflate(R.layout.fragment_community, container, false);
        // Reference to this fragment, passed into the adapters and used to check isAdded and the
        // visible hint below.
        communityFragment = this;
        sharedPreferences = homeActivity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(homeActivity);
        communityList =  Functions.loadPostData(homeActivity);
        // The audio feature for "community" is turned on only when the fragment is attached and
        // its user-visible hint is true.
        if(communityFragment.isAdded() && communityFragment.getUserVisibleHint()) {
            Functions.setAudioFeature(homeActivity,"community");
        }
        // init must come first: it finds every view that the listeners set in setListener refer
        // to.
        init();
        setListener();
        return view;
    }

    @Override
    public void init() {
        tvHeaderTitle = view.findViewById(R.id.tvHeaderTitle);
        rlbanner = view.findViewById(R.id.rlbanner);
        rlSubHeader = view.findViewById(R.id.rlSubHeader);
        tvNext = view.findViewById(R.id.tvNext);
        cardHealthStatus = view.findViewById(R.id.cardHealthStatus);
        txtUplaod = view.findViewById(R.id.txtUplaod);
        rlPhotoUploadView = view.findViewById(R.id.rlPhotoUploadView);
        tvUploadPhotoReward = view.findViewById(R.id.tvUploadPhotoReward);
        // Shows the question reward with a leading "+". The reward point lines below use the same
        // value without the sign.
        tvUploadPhotoReward.setText("+"+RewardPoints.getPostQuestionRewardPoint(sharedPreferences));
        tvExpTime = view.findViewById(R.id.tvExpTime);
        // Shows the expected answer time: "2" inside working hours, otherwise "24", each followed
        // by the localized suffix string.
        if(Functions.isWithinWorkingHours()){
            tvExpTime.setText("2 "+getResources().getString(R.string.str_ghante_me));
        }else{
            tvExpTime.setText("24 "+getResources().getString(R.string.str_ghante_me));
        }


        llQuestionTab = view.findViewById(R.id.llQuestionTab);
        llCommunityTab = view.findViewById(R.id.llCommunityTab);
        shimmerFrameLayout = view.findViewById(R.id.shimmerLayout);
        // The shimmer starts here and stays up until setShimmerGone runs at the end of a load
        // path.
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        llCommunityBtn = view.findViewById(R.id.llCommunityBtn);
        llQuestionBtn = view.findViewById(R.id.llQuestionBtn);
        expertSalahTab = view.findViewById(R.id.expertSalahTab);
        communityTab = view.findViewById(R.id.communityTab);
        viewCommunity = view.findViewById(R.id.viewCommunity);
        viewPost = view.findViewById(R.id.viewPost);
        tvCommunityNoData = view.findViewById(R.id.tvCommunityNoData);
        tvCommunityNoData.setVisibility(View.GONE);

        llCommunityBtn1 = view.findViewById(R.id.llCommunityBtn1);
        llQuestionBtn1 = view.findViewById(R.id.llQuestionBtn1);
        expertSalahTab1 = view.findViewById(R.id.expertSalahTab1);
        communityTab1 = view.findViewById(R.id.communityTab1);
        viewCommunity1 = view.findViewById(R.id.viewCommunity1);
        viewPost1 = view.findViewById(R.id.viewPost1);

        txtBannertext = view.findViewById(R.id.txtBannertext);
        txtQuestionText = view.findViewById(R.id.txtQuestionText);

        txtAskExpert = view.findViewById(R.id.txtAskExpert);
        rlPostQues = view.findViewById(R.id.rlPostQues);
        tvPostQues = view.findViewById(R.id.tvPostQues);
        tvRewardPoint = view.findViewById(R.id.tvRewardPoint);
        tvRewardPoint.setText(""+RewardPoints.getPostQuestionRewardPoint(sharedPreferences));
        tvRewardNew = view.findViewById(R.id.tvRewardNew);
        tvRewardNew.setText(""+RewardPoints.getPostQuestionRewardPoint(sharedPreferences));
        tvRewardNew1 = view.findViewById(R.id.tvRewardNew1);
        tvRewardNew1.setText(""+RewardPoints.getPostQuestionRewardPoint(sharedPreferences));
        linearNoData = view.findViewById(R.id.linearNoData);
        bannerImage = view.findViewById(R.id.bannerImage);

        rcvExpertSalah = view.findViewById(R.id.rcvExpertSalah);
        // Nested scrolling is turned off on both lists, so the enclosing NestedScrollView scrolls
        // the whole page as one and its listener sees every scroll.
        rcvExpertSalah.setLayoutManager(new LinearLayoutManager(homeActivity,RecyclerView.VERTICAL,false));
        rcvExpertSalah.setHasFixedSize(true);
        rcvExpertSalah.setNestedScrollingEnabled(false);
        rcvExpertSalah.setDrawingCacheEnabled(true);
        rcvExpertSalah.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        rcvCommunity = view.findViewById(R.id.rcvCommunity);
        rcvCommunity.setLayoutManager(new LinearLayoutManager(homeActivity));
        rcvCommunity.setHasFixedSize(true);
        rcvCommunity.setNestedScrollingEnabled(false);
        rcvCommunity.setDrawingCacheEnabled(true);
        rcvCommunity.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        llRongoHelpLineNumber = view.findViewById(R.id.llRongoHelpLineNumber);
        tvRongoHelpLineNumber = view.findViewById(R.id.tvRongoHelpLineNumber);
        tvHeaderTitle.setText(getResources().getString(R.string.salah));
        rlSubHeader.setVisibility(View.VISIBLE);
        rlbanner.setVisibility(View.VISIBLE);

        llCommunityBtn.setVisibility(View.VISIBLE);
        llQuestionBtn.setVisibility(View.VISIBLE);

        llExpertView = view.findViewById(R.id.llExpertView);
        rlSubHeader1 = view.findViewById(R.id.rlSubHeader1);
        nestedSV = view.findViewById(R.id.scrollview);

        // The thresholds below leave a gap. scrollY 950 is above 900, so the header shows. scrollY
        // 800 is below 850, so it hides. scrollY 870 matches neither branch, so the current alpha
        // is kept and the header does not flicker at the boundary.
        nestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fades the sticky header in and out, and shows the loading row near the bottom.
                int header = 850;
                if (scrollY > header + 50) {
                    if(rlSubHeader1.getAlpha() != 1.0f)
                        rlSubHeader1.setAlpha(1.0f);
                    if(llExpertView.getAlpha() != 1.0f)
                        llExpertView.setAlpha(1.0f);
                }else if (scrollY < header) {
                    if(rlSubHeader1.getAlpha() != 0.0f)
                        rlSubHeader1.setAlpha(0.0f);
                    if(llExpertView.getAlpha() != 0.0f)
                        llExpertView.setAlpha(0.0f);
                }

                // This local view hides the field of the same name. Child 0 is the scrolled
                // content. Example: content height 3000, viewport 1200 and scrollY 1795 give 2995,
                // which is at least 2990, so the loading row is asked for.
                View view = v.getChildAt(0);
                if(view != null){
                    int measuredHeight = view.getMeasuredHeight();
                    if (v.getScrollY() + v.getHeight() >=  (measuredHeight-10)) {
                        if (communityAdapter != null){
                            communityAdapter.showLoading();
                        }
                    }
                }
            }
        });

        rcvProblem = view.findViewById(R.id.rcvProblem);
        // Three-column grid of problem options. The 5dp gap is converted to pixels for the current
        // screen density.
        rcvProblem.addItemDecoration(new GridSpacingItemDecoration(3, (int) Functions.convertDpToPixel(5, homeActivity), false));
        rcvProblem.setNestedScrollingEnabled(false);
        rcvProblem.setLayoutManager(new GridLayoutManager(homeActivity,3));

        // Both calls come after every findViewById above, because they use rcvProblem, the
        // shimmer, the tab indicators and the lists.
        setRogOptionView();
        setCommunityFunction();

    }

    @Override
    public void setListener() {

        // Records the helpline tap in the trackers, saves the trigger and opens the dialer with
        // the number filled in. ACTION_DIAL only opens the dialer and does not place the call. Any
        // exception, such as having no dialer app, is caught and printed.
        llRongoHelpLineNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    Functions.setFirebaseUserEventTrack("DASHBOARD_HELPLINE_ACTION_CLICK");
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Community", "Help Line number", "Help Line number");
                    TalriNex.saveHelplineTrigger();
                    Intent call = new Intent(Intent.ACTION_DIAL);
                    call.setData(Uri.parse("tel:000-00000000"));
                    startActivity(call);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Goes straight to the question screen, with no double-tap guard and no mobile number
        // check.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Community", "" , "Ask Expert");
                sendPostQuestion("1");
            }
        });

        // A guarded tap opens ChangeNumberDialog when no mobile number is stored. Otherwise it
        // opens the question screen with problem_related "1".
        cardHealthStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_COMMUNITY_VISIT");
                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Community", "" , "Photo upload");
                if(TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_MOBILE_NO",""))) {
                    changeNumberDialog();
                } else {
                    sendPostQuestion("1");
                }
            }
        });

        // Same flow as cardHealthStatus: guard, tracking, then either the number dialog or the
        // question screen.
        rlPhotoUploadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_COMMUNITY_VISIT");
                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Community", "" , "Photo upload");
                if(TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_MOBILE_NO",""))) {
                    changeNumberDialog();
                } else {
                    sendPostQuestion("1");
                }
            }
        });

        // Each of the four tab controls shows the shimmer, stores the tab value ("1" or "2") and
        // calls setCommunityFunction. That method reads the stored value back, so the store must
        // come first. The "1" suffixed controls are copies in the sticky header.
        expertSalahTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shimmerFrameLayout.setVisibility(View.VISIBLE);
                shimmerFrameLayout.startShimmer();
                SharedPreferencesUtils.storeStateOfString(sharedPreferences,"SharedPreferences_Salah_Tab","1");
                setCommunityFunction();
            }
        });

        communityTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shimmerFrameLayout.setVisibility(View.VISIBLE);
                shimmerFrameLayout.startShimmer();
                SharedPreferencesUtils.storeStateOfString(sharedPreferences,"SharedPreferences_Salah_Tab","2");
                setCommunityFunction();
            }
        });

        expertSalahTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shimmerFrameLayout.setVisibility(View.VISIBLE);
                shimmerFrameLayout.startShimmer();
                SharedPreferencesUtils.storeStateOfString(sharedPreferences,"SharedPreferences_Salah_Tab","1");
                setCommunityFunction();
            }
        });

        communityTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shimmerFrameLayout.setVisibility(View.VISIBLE);
                shimmerFrameLayout.startShimmer();
                SharedPreferencesUtils.storeStateOfString(sharedPreferences,"SharedPreferences_Salah_Tab","2");
                setCommunityFunction();
            }
        });

        rlPostQues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                sendPostQuestion("1");
            }
        });

        // This view is visible only on tab "2", as set in setCommunityFunction. It opens the
        // question screen after the guard.
        llExpertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_COMMUNITY_VISIT");
                sendPostQuestion("1");
            }
        });
    }

    /**
     * Builds a new callback and dialog on each call and shows the dialog through the host
     * activity's fragment manager under the tag "changeNumberDialog".
     */
    void changeNumberDialog(){
        numberChangeCallback = str -> {
            str.equalsIgnoreCase("1");
        };
        changeNumberDialog = new ChangeNumberDialog(homeActivity,numberChangeCallback);
        changeNumberDialog.show(homeActivity.getSupportFragmentManager(),"changeNumberDialog");
    }

    /**
     * Binds the problem grid from cached options when any are stored. With no cache it only asks
     * TalriNex to fetch the dropdown data. init is the only caller, so the grid gets an adapter
     * only when a later init finds the options cached.
     */
    void setRogOptionView(){
        try{
            List<ProblemRelatedData> problemRelatedData = SharedPreferencesUtils.getProblemRelated(homeActivity, "SharedPreferences_OPTIONS");
            if (problemRelatedData != null && problemRelatedData.size() > 0){
                // This dialog is handed to the adapter and is not shown by this method.
                BottomSheetDialog problemDialog = new BottomSheetDialog(homeActivity);
                CropProblemPostQuesAdapter cropProblemAdapter = new CropProblemPostQuesAdapter(homeActivity,problemRelatedData,problemDialog);
                rcvProblem.setAdapter(cropProblemAdapter);
            } else {
                TalriNex.getMasterDropDownData();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Routes on the stored tab: "1", or nothing stored, gives the question list, and "2" gives the
     * community feed. Any other value matches neither branch, so the shimmer keeps running.
     * Exceptions are printed and leave the views as they were.
     */
    void setCommunityFunction(){
        try {
            if (sharedPreferences.getString("SharedPreferences_Salah_Tab", "1").equalsIgnoreCase("1")) {
                viewPost.setVisibility(View.VISIBLE);
                viewPost1.setVisibility(View.VISIBLE);
                viewCommunity.setVisibility(View.GONE);
                viewCommunity1.setVisibility(View.GONE);
                llExpertView.setVisibility(View.GONE);

                llQuestionTab.setVisibility(View.VISIBLE);
                llCommunityTab.setVisibility(View.GONE);
                // The table is read again on every switch. Cached rows win over the network, and
                // getPosts runs only when the table is empty and the device is online.
                postData = appDatabase.postDao().getPosts();
                if(!postData.isEmpty()) {
                    setQuesListFromDB();
                } else {
                    if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                        getPosts();
                    } else {
                        linearNoData.setVisibility(View.VISIBLE);
                        rcvExpertSalah.setVisibility(View.GONE);
                        setShimmerGone();
                    }
                }
            } else if (sharedPreferences.getString("SharedPreferences_Salah_Tab", "1").equalsIgnoreCase("2")) {
                viewPost.setVisibility(View.GONE);
                viewPost1.setVisibility(View.GONE);
                viewCommunity.setVisibility(View.VISIBLE);
                viewCommunity1.setVisibility(View.VISIBLE);
                llExpertView.setVisibility(View.VISIBLE);

                llQuestionTab.setVisibility(View.GONE);
                llCommunityTab.setVisibility(View.VISIBLE);
                List<PostData>  commuityListFuture = communityList;
                // runOnUiThread runs the block at once when called on the UI thread, as the click
                // handlers are, and otherwise posts it.
                homeActivity.runOnUiThread(()-> {
                        // The feed adapter is built once and reused. The survey questions are
                        // fetched only when it is first built.
                        if (communityAdapter == null) {
                            getSurveyQuestions();
                            communityAdapter = new CommunityAdapter(communityFragment, this,imagePath,audioUrlPath,homeActivity);
                        }
                        if (rcvCommunity.getAdapter() != communityAdapter) {
                            rcvCommunity.setAdapter(communityAdapter);
                        }

                        // A non-empty snapshot is shown at once. With an empty snapshot, being
                        // online fetches page 1 (isLoad is reset so the gate lets it through).
                        // Being offline shows the no-data text.
                        if(!commuityListFuture.isEmpty()){
                                communityAdapter.setDataInstant(commuityListFuture);
                            setShimmerGone();
                            tvCommunityNoData.setVisibility(View.GONE);
                        } else {
                            if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                                isLoad = true;
                                setCommunityDataFirst();
                            } else {
                                setShimmerGone();
                                tvCommunityNoData.setVisibility(View.VISIBLE);
                            }
                        }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing beyond the base class: showing or hiding the fragment triggers no reload.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Logs a visit to each tracker on every resume, including a row written through appDatabase. A
     * failure in any of them is printed and skips the calls after it.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            TalriNex.logVisitedPageTabEvent("COMMUNITY_SCREEN_VISIT");
            Functions.logScreenView(getActivity(), "COMMUNITY_SCREEN_VISIT", "COMMUNITY_SCREEN_VISIT");
            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "COMMUNITY_SCREEN_VISIT", "", "");
            Functions.setUserScreenTrackEvent(appDatabase, "COMMUNITY_SCREEN_VISIT","0");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only the first call after isLoad becomes true gets through, so repeated calls do not ask for
     * page 1 twice.
     */
    void setCommunityDataFirst(){
        try {
            if (isLoad){
                isLoad  = false;
                pageCount = 1;
                getCommunityList(pageCount);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fixed extras: keyword_id "0", type "2" and the given problem_related. Launching through
     * activityResultLauncher makes a RESULT_OK reply refresh the current tab.
     */
    void sendPostQuestion(String problem_related) {
        Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Community", "" , "Photo upload");
        Intent postQuestionActivity = new Intent(homeActivity, PostQuestionActivity.class);
        postQuestionActivity.putExtra("keyword_id", "0");
        postQuestionActivity.putExtra("type", "2");
        postQuestionActivity.putExtra("problem_related", problem_related);
        activityResultLauncher.launch(postQuestionActivity);
    }

    /**
     * registerForActivityResult must be called before the fragment is created, and the field
     * initializer meets that rule. On RESULT_OK the tab is reloaded and the success dialog shown.
     * Any other result is ignored.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        setCommunityFunction();
                        Functions.openPostQuestionSuccessDialog(homeActivity);
                    }
                }
            });

    /**
     * Sends season, language, app version, device id, FCM token and user id. A reply with
     * status_code "0" and a non-empty data.result updates the banner texts and stores the image
     * and audio paths in shared preferences before the question list is bound.
     */
    void getPosts() {
        RetrofitClient.getInstance().getApi().getPosts(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(homeActivity), TalriNex.getFCMToken(), TalriNex.getUserId_2()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String responseBody = response.body().string();
                        if (!TextUtils.isEmpty(responseBody)) {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            if (jsonObject.length() > 0 && jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null && data.length() > 0) {
                                    JSONObject result = data.optJSONObject("result");
                                    if (result != null && result.length() > 0) {
                                        txtBannertext.setText(result.optString("banner_text"));
                                        txtQuestionText.setText(result.optString("no_question_text"));
                                        imagePath = result.optString("image_path");
                                        audioUrlPath = result.optString("audio_path");
                                        SharedPreferencesUtils.storeStateOfString(sharedPreferences,"SharedPreferences_AUDIO_PATH",audioUrlPath);
                                        SharedPreferencesUtils.storeStateOfString(sharedPreferences,"bannerImage",result.optString("banner_image"));

                                        // The table is cleared and refilled only when the reply
                                        // has at least one post, so it then holds exactly the
                                        // latest server list. An empty posts array keeps the old
                                        // rows.
                                        JSONArray postQues = result.optJSONArray("posts");
                                        if (postQues != null && postQues.length() > 0) {
                                            List<PostData> postData = Functions.getPostData(postQues);
                                            appDatabase.postDao().nukeTable();
                                            appDatabase.postDao().insertAll(postData);
                                        }
                                        // Runs even when no posts arrived, so setQuesListFromDB
                                        // picks between the list and the no-data view from what
                                        // the table holds.
                                        setQuesListFromDB();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        setShimmerGone();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setShimmerGone();
                // "" + handles a null message, which then shows as "null".
                Toast.makeText(homeActivity,""+t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    void setShimmerGone(){
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
    }

    /**
     * Reads the table again rather than trusting the caller's list. It also stops the shimmer
     * first, so every caller ends with the shimmer hidden.
     */
    void setQuesListFromDB(){
        setShimmerGone();
        postData = appDatabase.postDao().getPosts();
        if (postData.isEmpty()){
            linearNoData.setVisibility(View.VISIBLE);
            rcvExpertSalah.setVisibility(View.GONE);
        }else{
            linearNoData.setVisibility(View.GONE);
            rcvExpertSalah.setVisibility(View.VISIBLE);
            // A new adapter is built on each call from the freshly read list and the current
            // imagePath.
            communityQuestionsAdapter = new CommunityQuestionsAdapter(getActivity(),communityFragment, postData,imagePath);
            rcvExpertSalah.setAdapter(communityQuestionsAdapter);
        }
    }

    @Override
    public void onLoadMore() {
        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
            pageCount = pageCount + 1;
            getCommunityList(pageCount);
        }
    }

    /**
     * The parameter hides the field of the same name. Page 1 replaces the content through addAll.
     * Page 2 and later remove the loading row, append the rows and allow more loads. An empty or
     * missing posts array removes the loading row and calls setMore(false), which stops further
     * paging.
     */
    void getCommunityList(int pageCount) {
        RetrofitClient.getInstance().getApi().getCommunityPosts(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(), TalriNex.getUserId_2(),String.valueOf(pageCount)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful() && response.body() != null) {
                    try {
                        String responseData = response.body().string();
                        JSONObject jsonObject = new JSONObject(responseData);
                        if (jsonObject.optString("status_code").equals("0")) {
                            // A missing "data" object throws NullPointerException here. The catch
                            // then shows the no-data text.
                            JSONObject result = jsonObject.optJSONObject("data").optJSONObject("result");
                            if (result != null) {
                                imagePath = result.optString("image_path");
                                audioUrlPath = result.optString("audio_path");
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences,"SharedPreferences_AUDIO_PATH",audioUrlPath);

                                // The survey flags are stored as the server sends them. optString
                                // turns a missing key into "".
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences,"SharedPreferences_is_survey_visible",result.optString("is_survey_visible"));
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences,"SharedPreferences_survey_post_position",result.optString("survey_post_position"));


                                JSONArray jsonArray = result.optJSONArray("posts");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    // Each page overwrites this key, so it ends up holding the raw
                                    // JSON of the last page received.
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Salah_Community", jsonArray.toString());
                                    List<PostData> communityPostData = Functions.getPostData(jsonArray);
                                    if (!communityPostData.isEmpty()){
                                        if (pageCount == 1) {
                                            communityAdapter.addAll(communityPostData);
                                        } else {
                                            communityAdapter.dismissLoading();
                                            communityAdapter.addItemMore(communityPostData);
                                            communityAdapter.setMore(true);
                                        }
                                    } else {
                                        communityAdapter.dismissLoading();
                                        communityAdapter.setMore(false);
                                    }
                                } else {
                                    communityAdapter.dismissLoading();
                                    communityAdapter.setMore(false);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tvCommunityNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvCommunityNoData.setVisibility(View.VISIBLE);
                }
                // Runs after both the success path and the error path, so the shimmer always stops
                // once a reply arrives.
                setShimmerGone();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                tvCommunityNoData.setVisibility(View.VISIBLE);
                setShimmerGone();
            }
        });
    }

    /**
     * Builds the comment sheet for one post. commentData is that post's comments as a JSON array
     * string. The fields edtComment, tvCommentCount, tvNoComment, tvOffline, tvSendComment and
     * rvDetails are reassigned to this sheet's views, so sendPostComment and
     * saveCommentDataOffline always act on the most recently opened sheet.
     */
    public void openCommentDialog(int postion, String postID, String commentData) {
        BottomSheetDialog commentBottomDialog = new BottomSheetDialog(homeActivity);
        View mView = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_comment_dialog, null);
        commentBottomDialog.setContentView(mView);
        // Taps outside the sheet do not close it. Only the close icon does.
        commentBottomDialog.setCanceledOnTouchOutside(false);
        ImageView imgClose = mView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentBottomDialog.dismiss();
            }
        });

        ImageView ivVoiceRecorder = mView.findViewById(R.id.ivVoiceRecorder);
        AppCompatTextView tvAudioPath = mView.findViewById(R.id.tvAudioPath);
        RelativeLayout rlAudioPathView = mView.findViewById(R.id.rlAudioPathView);
        ivVoiceRecorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback set here is the one AUDIO_RECORD_RECEIVER calls. When the recording
                // broadcast arrives, it shows the file name and the row holding the path.
                audioRecorderCallback =  str->{
                    Log.v("status",""+str);
                    if (str.equalsIgnoreCase("1")){
                        tvAudioPath.setText(fileName);
                        ivVoiceRecorder.setVisibility(View.VISIBLE);
                        rlAudioPathView.setVisibility(View.VISIBLE);
                    }
                };
                audioRecorderDialog = new AudioRecorderDialog(audioRecorderCallback);
                audioRecorderDialog.show(homeActivity.getSupportFragmentManager(),"AudioRecorderDialog");
                }

        });

        tvCommentCount = mView.findViewById(R.id.tvCommentCount);
        tvCommentCount.setVisibility(View.GONE);
        // The count comes from the length of commentData. Text that does not parse as JSON leaves
        // the count hidden.
        try {
            if (!TextUtils.isEmpty(commentData)) {
                JSONArray responce = new JSONArray(commentData);
                if (responce.length() > 0) {
                    tvCommentCount.setVisibility(View.VISIBLE);
                    tvCommentCount.setText(responce.length()+" "+homeActivity.getResources().getString(R.string.str_comments_txt));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        rlChatView = mView.findViewById(R.id.rlChatView);
        edtComment = mView.findViewById(R.id.edtComment);
        tvNoComment = mView.findViewById(R.id.tvNoComment);
        tvOffline = mView.findViewById(R.id.tvOffline);
        tvOffline.setVisibility(View.GONE);
        tvSendComment = mView.findViewById(R.id.tvSendComment);
        tvSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank text field only shows a snackbar, so a recording cannot be sent without
                // text. A non-2G connection sends the comment to the server. 2G, or no connection,
                // saves it offline and shows a toast.
                if(!TextUtils.isEmpty(edtComment.getText().toString().trim())) {
                    if (Functions.doubleTapCheck(mLastLongClick)) {
                        return;
                    }
                    mLastLongClick = SystemClock.elapsedRealtime();
                    // Only the label is cleared here. filePath is kept, so the send below still
                    // attaches the recording.
                    rlAudioPathView.setVisibility(View.GONE);
                    tvAudioPath.setText("");
                    if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                        if(!InternetConnection.getNetworkClass(homeActivity).equalsIgnoreCase("2G")){
                            sendPostComment(postID,commentData, postion);
                        }else{
                            saveCommentDataOffline(true, true,postID,commentData,postion);
                            Toast.makeText(homeActivity, "" + getResources().getString(R.string.str_internet_comment_msg), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        saveCommentDataOffline(true, true,postID,commentData,postion);
                        Toast.makeText(homeActivity, "" + getResources().getString(R.string.str_internet_comment_msg), Toast.LENGTH_SHORT).show();
                    }
                    ivVoiceRecorder.setVisibility(View.VISIBLE);
                    rlAudioPathView.setVisibility(View.GONE);
                } else {
                    Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), "" + getResources().getString(R.string.str_feedback_edittext));
                }
            }
        });

        rvDetails = mView.findViewById(R.id.rvDetails);
        rvDetails.setLayoutManager(new LinearLayoutManager(homeActivity,RecyclerView.VERTICAL,false));
        // First render of the sheet with isSave false. The field of a newly built sheet holds no
        // typed text, so the list holds only the server comments and this post's saved offline
        // comments.
        saveCommentDataOffline(false, true,postID,commentData,postion);
        // After setContentView the layout has a parent, the sheet container. Its default
        // background is set to transparent.
        View parent = (View) mView.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        parent.setBackgroundColor(homeActivity.getResources().getColor(android.R.color.transparent));
        commentBottomDialog.show();
    }

    RequestBody getRequestAudioFile(File file) {
        return RequestBody.create(file, MediaType.parse("audio/*"));
    }

    /**
     * Reads edtComment and filePath when it runs. The caller must call it before
     * saveCommentDataOffline clears them.
     */
    void sendPostComment(String postID, String commentData, int postion){
        RequestBody webUserId = RequestBody.create(SharedPreferencesUtils.getUserId(homeActivity).trim(), MediaType.parse("text/plain"));
        RequestBody deviceId = RequestBody.create(Functions.getDeviceid(homeActivity), MediaType.parse("text/plain"));
        RequestBody fctmToken = RequestBody.create(sharedPreferences.getString("SharedPreferences_FCM_TOKEN",""), MediaType.parse("text/plain"));
        RequestBody appVersion = RequestBody.create(TalriNex.getAppVersion(), MediaType.parse("text/plain"));
        RequestBody appLanguage = RequestBody.create(TalriNex.getDefaultLanguage(), MediaType.parse("text/plain"));
        RequestBody post_id = RequestBody.create(postID, MediaType.parse("text/plain"));
        RequestBody comment_text = RequestBody.create(edtComment.getText().toString(), MediaType.parse("text/plain"));
        RequestBody season_name = RequestBody.create(TalriNex.getSeasonName(), MediaType.parse("text/plain"));

        Map<String, RequestBody> requestBodyMap = new HashMap<String, RequestBody>();

        requestBodyMap.put("user_id", webUserId);
        requestBodyMap.put("device_id", deviceId);
        requestBodyMap.put("fcm_token", fctmToken);
        requestBodyMap.put("app_version", appVersion);
        requestBodyMap.put("app_language", appLanguage);
        requestBodyMap.put("post_id", post_id);
        requestBodyMap.put("comment_text", comment_text);
        requestBodyMap.put("season_name", season_name);

        // With a recording, the path goes out as both recording_key and audio_path[]. The file
        // part's key embeds a filename, so Retrofit's part header gets name="audio[]";
        // filename="rec1.m4a" when the file is rec1.m4a.
        if (!TextUtils.isEmpty(filePath)) {
            RequestBody key = RequestBody.create(filePath, MediaType.parse("text/plain"));
            requestBodyMap.put("recording_key", key);
            requestBodyMap.put("audio_path[]", key);
            File file = new File(filePath);
            requestBodyMap.put("audio[]\"; filename=\"" + file.getName(), getRequestAudioFile(file));
        }

        RetrofitClient.getInstance().getApi().savePostComment(requestBodyMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any server reply, including an error status, rebuilds the list. Since isSave is
                // false and the device is online, the typed comment is listed first.
                saveCommentDataOffline(false, true,postID,commentData,postion);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    // Optionally stores the typed comment offline, then rebuilds the comment list and updates the post.
    void saveCommentDataOffline(boolean isSave, boolean isLoad, String postID, String commentData, int postion){
        try {
            if (isSave) {
                // The row id comes from Random.nextInt() and can be any int. The row keeps the
                // trimmed text, the current filePath and the current date and time.
                List<OfflineCommentData> offlineComment = new ArrayList<>();
                offlineComment.add(new OfflineCommentData(new Random().nextInt(),
                        SharedPreferencesUtils.getUserId(homeActivity), postID,
                        edtComment.getText().toString().trim(),"",filePath,Functions.getCurrentDateTime()));
                appDatabase.offlineCommentDao().insertAll(offlineComment);
            }
            // This parameter hides the isLoad field. Every caller passes true.
            if (isLoad){
                expertResponceModels = new ArrayList<>();
                // The typed comment is shown first only when online and not just stored. Otherwise
                // it already appears through the stored offline rows appended below.
                if (!isSave && InternetConnection.checkConnectionForFasl(homeActivity) && !TextUtils.isEmpty(edtComment.getText().toString().trim())) {
                    expertResponceModels.add(new ExpertResponceModel(TalriNex.getUserFullName(),
                            "0", postID,
                            "1", SharedPreferencesUtils.getUserId(homeActivity),
                            edtComment.getText().toString().trim(), "",
                            "", "", "", "",
                            Functions.getCurrentDateTime(), "0", "",
                            "",filePath,"","","","",
                            "","",""));
                }
                // Server comments are copied in order, one model per array element. A non-object
                // element gives null and throws, and the catch then leaves the sheet's list as it
                // was.
                if (!TextUtils.isEmpty(commentData)) {
                    JSONArray jsonArray = new JSONArray(commentData);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ExpertResponceModel expertResponceModelObj = new ExpertResponceModel();
                            expertResponceModelObj.setPosted_user_name(jsonArray.optJSONObject(i).optString("posted_user_name"));
                            expertResponceModelObj.setComment_id(jsonArray.optJSONObject(i).optString("comment_id"));
                            expertResponceModelObj.setPost_id(jsonArray.optJSONObject(i).optString("post_id"));
                            expertResponceModelObj.setType(jsonArray.optJSONObject(i).optString("type"));
                            expertResponceModelObj.setUser_id(jsonArray.optJSONObject(i).optString("user_id"));
                            expertResponceModelObj.setComment_text(jsonArray.optJSONObject(i).optString("comment_text"));

                            expertResponceModelObj.setComment_text_chemical_info(jsonArray.optJSONObject(i).optString("comment_text_chemical_info"));
                            expertResponceModelObj.setComment_text_organic_info(jsonArray.optJSONObject(i).optString("comment_text_organic_info"));
                            expertResponceModelObj.setIs_action_required(jsonArray.optJSONObject(i).optString("is_action_required"));
                            expertResponceModelObj.setIs_applied(jsonArray.optJSONObject(i).optString("is_applied"));
                            expertResponceModelObj.setNot_applied_reason(jsonArray.optJSONObject(i).optString("not_applied_reason"));
                            expertResponceModelObj.setIs_useful(jsonArray.optJSONObject(i).optString("is_useful"));
                            expertResponceModelObj.setNot_useful_reason(jsonArray.optJSONObject(i).optString("not_useful_reason"));

                            expertResponceModelObj.setCreated_on(jsonArray.optJSONObject(i).optString("created_on"));
                            expertResponceModelObj.setVote_type(jsonArray.optJSONObject(i).optString("vote_type"));
                            expertResponceModelObj.setLikes(jsonArray.optJSONObject(i).optString("likes"));
                            expertResponceModelObj.setKeyword_advisory(jsonArray.optJSONObject(i).optString("keyword_advisory"));
                            expertResponceModelObj.setIs_expert(jsonArray.optJSONObject(i).optString("is_expert"));
                            expertResponceModelObj.setRecording_local_path(jsonArray.optJSONObject(i).optString("recording_key"));
                            expertResponceModelObj.setRecording_key(jsonArray.optJSONObject(i).optString("recording_local_path"));
                            expertResponceModels.add(expertResponceModelObj);
                        }
                    }
                }
                // The stored offline comments of this post are appended, each one shown under the
                // current user's name, unless the post's comments already hold it.
                List<OfflineCommentData> checkOfflineComment = appDatabase.offlineCommentDao().getAllComment();
                if (checkOfflineComment.size() > 0){
                    for (int i = 0; i<checkOfflineComment.size(); i++) {
                        if (!TextUtils.equals(postID, checkOfflineComment.get(i).getPost_id()))
                            continue;
                        // A comment queued from this sheet is already in the post's comments with
                        // comment_id "0", so it is not listed again.
                        boolean listed = false;
                        // Example: a row shown with comment_id "0" and text "yellow leaves", plus
                        // a stored row with the same text, makes listed true, so the stored row is
                        // skipped. A server comment with id "57" and the same text does not count.
                        for (ExpertResponceModel shown : expertResponceModels)
                            listed |= "0".equals(shown.getComment_id()) && TextUtils.equals(shown.getComment_text(), checkOfflineComment.get(i).getComment_text());
                        if (listed)
                            continue;
                        ExpertResponceModel expertResponceModel = new ExpertResponceModel();
                        expertResponceModel.setPost_id(checkOfflineComment.get(i).getPost_id());
                        expertResponceModel.setUser_id(SharedPreferencesUtils.getUserId(homeActivity));
                        expertResponceModel.setComment_text(checkOfflineComment.get(i).getComment_text());
                        expertResponceModel.setCreated_on(checkOfflineComment.get(i).getDatetime());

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
                        expertResponceModel.setRecording_local_path(checkOfflineComment.get(i).getView());
                        expertResponceModel.setRecording_key("");

                        expertResponceModels.add(expertResponceModel);
                    }
                }
                // Taken only while the field still holds text, which means right after a send. The
                // typed comment is put first with comment_id "0", followed by the server comments.
                // The list is written back into the post's comments JSON, so the card shows the
                // new count and the next sheet opened for that post skips the matching offline
                // row. Example: 3 server comments give "4" plus the comments label.
                if (!TextUtils.isEmpty(edtComment.getText().toString().trim())) {
                    List<ExpertResponceModel> expertResponceModel = new ArrayList<>();
                    ExpertResponceModel expertResponceModelObj = new ExpertResponceModel();
                    expertResponceModelObj.setPosted_user_name(TalriNex.getUserFullName());
                    expertResponceModelObj.setComment_id("0");
                    expertResponceModelObj.setPost_id(postID);
                    expertResponceModelObj.setType("1");
                    expertResponceModelObj.setUser_id(SharedPreferencesUtils.getUserId(homeActivity));
                    expertResponceModelObj.setComment_text(edtComment.getText().toString().trim());
                    expertResponceModelObj.setIs_action_required("");
                    expertResponceModelObj.setIs_applied("");
                    expertResponceModelObj.setNot_applied_reason("");
                    expertResponceModelObj.setIs_useful("");
                    expertResponceModelObj.setNot_useful_reason("");

                    expertResponceModelObj.setCreated_on(Functions.getCurrentDateTime());
                    expertResponceModelObj.setVote_type("");
                    expertResponceModelObj.setLikes("0");
                    expertResponceModelObj.setIs_expert("");
                    expertResponceModelObj.setRecording_local_path(filePath);
                    expertResponceModelObj.setRecording_key("");

                    expertResponceModel.add(expertResponceModelObj);

                    if (!TextUtils.isEmpty(commentData)) {
                        JSONArray jsonArraySubmit = new JSONArray(commentData);
                        if (jsonArraySubmit.length() > 0) {
                            for (int i = 0; i < jsonArraySubmit.length(); i++) {
                                ExpertResponceModel model = new ExpertResponceModel();
                                model.setPosted_user_name(jsonArraySubmit.optJSONObject(i).optString("posted_user_name"));
                                model.setComment_id(jsonArraySubmit.optJSONObject(i).optString("comment_id"));
                                model.setPost_id(jsonArraySubmit.optJSONObject(i).optString("post_id"));
                                model.setType(jsonArraySubmit.optJSONObject(i).optString("type"));
                                model.setUser_id(jsonArraySubmit.optJSONObject(i).optString("user_id"));
                                model.setComment_text(jsonArraySubmit.optJSONObject(i).optString("comment_text"));
                                model.setComment_text_chemical_info(jsonArraySubmit.optJSONObject(i).optString("comment_text_chemical_info"));
                                model.setComment_text_organic_info(jsonArraySubmit.optJSONObject(i).optString("comment_text_organic_info"));
                                model.setIs_action_required(jsonArraySubmit.optJSONObject(i).optString("is_action_required"));
                                model.setIs_applied(jsonArraySubmit.optJSONObject(i).optString("is_applied"));
                                model.setNot_applied_reason(jsonArraySubmit.optJSONObject(i).optString("not_applied_reason"));
                                model.setIs_useful(jsonArraySubmit.optJSONObject(i).optString("is_useful"));

                                model.setNot_useful_reason(jsonArraySubmit.optJSONObject(i).optString("not_useful_reason"));
                                model.setCreated_on(jsonArraySubmit.optJSONObject(i).optString("created_on"));
                                model.setVote_type(jsonArraySubmit.optJSONObject(i).optString("vote_type"));
                                model.setLikes(jsonArraySubmit.optJSONObject(i).optString("likes"));
                                model.setIs_expert(jsonArraySubmit.optJSONObject(i).optString("is_expert"));
                                model.setRecording_local_path(jsonArraySubmit.optJSONObject(i).optString("recording_key"));
                                model.setRecording_key(jsonArraySubmit.optJSONObject(i).optString("recording_local_path"));
                                expertResponceModel.add(model);
                            }
                        }
                    }
                    Gson gson = new Gson();
                    // The TypeToken gives Gson the generic list type to serialize. The result is
                    // parsed again as a JSONArray, so its length can be counted and its text
                    // stored.
                    String convertArrayToString = gson.toJson(expertResponceModel, new TypeToken<ArrayList<ExpertResponceModel>>() {}.getType());
                    JSONArray jsonArray = new JSONArray(convertArrayToString);
                    // The tab decides which list postion indexes. A position out of range throws.
                    // The catch then leaves the list, the text field and filePath as they were.
                    if (sharedPreferences.getString("SharedPreferences_Salah_Tab", "1").equalsIgnoreCase("1")) {
                        postData.get(postion).setComments("" + jsonArray);
                        communityQuestionsAdapter.notifyDataSetChanged();
                    } else {
                        postCommunityData.get(postion).setComments("" + jsonArray);
                        communityAdapter.notifyDataSetChanged();
                    }
                    tvCommentCount.setVisibility(View.VISIBLE);
                    tvCommentCount.setText(jsonArray.length() + " " + homeActivity.getResources().getString(R.string.str_comments_txt));
                }
                // The empty message follows expertResponceModels, which is the list shown below,
                // not the JSON written into the post.
                if (expertResponceModels.size() > 0) {
                    tvNoComment.setVisibility(View.GONE);
                } else {
                    tvNoComment.setVisibility(View.VISIBLE);
                }
                rvDetails.setAdapter(new SalahQuestionDetailsAdapter(homeActivity, expertResponceModels));
                // Clearing the text and filePath last means the next rebuild sees an empty field
                // and skips the branches for the typed comment and the post update.
                edtComment.setText("");
                filePath = "";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the survey sheet. It reassigns the survey fields (surveyBottomDialog, txtQuestion,
     * tvPointsSurvey, rvOptions, ediOption) that generateOptions, SurveyOptionsAdapter and
     * surveyResponse use afterwards.
     */
    public void setSurveyDialog() {
        surveyBottomDialog = new BottomSheetDialog(homeActivity);
        View mView = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_survey_dialog, null);
        surveyBottomDialog.setContentView(mView);
        ImageView imgClose = mView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                surveyBottomDialog.dismiss();
            }
        });

        TextView txtTitle = mView.findViewById(R.id.txtTitle);
        txtQuestion = mView.findViewById(R.id.txtQuestion);
        tvPointsSurvey = mView.findViewById(R.id.tvPointsSurvey);
        tvPointsSurvey.setText(RewardPoints.getSurveyRewardPoint(sharedPreferences) + " " + homeActivity.getString(R.string.str_points));

        rvOptions = mView.findViewById(R.id.rvOptions);
        rvOptions.setLayoutManager(new LinearLayoutManager(homeActivity, RecyclerView.VERTICAL, false));

        ediOption = mView.findViewById(R.id.ediOption);
        // The answer field works as a toggle for the option list, not as text input. Its cursor is
        // hidden and each tap shows or hides rvOptions.
        ediOption.setCursorVisible(false);
        ediOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (rvOptions.getVisibility() == View.VISIBLE) {
                    rvOptions.setVisibility(View.GONE);
                } else {
                    rvOptions.setVisibility(View.VISIBLE);
                }
            }
        });

        LinearLayout linearGo = mView.findViewById(R.id.linearGo);
        linearGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The answer field must be non-empty before sending. The option list is closed,
                // the shared guard is checked and then surveyResponse sends the answer.
                if (InternetConnection.checkConnection(homeActivity)) {
                    if (TextUtils.isEmpty(ediOption.getText().toString().trim())) {
                        Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), homeActivity.getString(R.string.str_please_select_option));
                        Toast.makeText(homeActivity, homeActivity.getString(R.string.str_please_select_option), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (rvOptions.getVisibility() == View.VISIBLE) {
                        rvOptions.setVisibility(View.GONE);
                    }
                    if (Functions.doubleTapCheck(mLastLongClick)) {
                        return;
                    }
                    mLastLongClick = SystemClock.elapsedRealtime();
                    surveyResponse();
                } else {
                    Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), homeActivity.getString(R.string.no_connection));
                }
            }
        });
        // Must run after txtQuestion and rvOptions are assigned above, because it writes into
        // both.
        generateOptions();
        View parent = (View) mView.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        parent.setBackgroundColor(homeActivity.getResources().getColor(android.R.color.transparent));
        surveyBottomDialog.show();
    }

     /**
      * The stored last survey id becomes "0" when it is empty or the text "null". It must be
      * numeric, because Integer.parseInt below runs outside the try.
      */
     void generateOptions() {
        String lastID = !TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_LAST_SURVEY_ID", "0")) ? sharedPreferences.getString("SharedPreferences_LAST_SURVEY_ID", "0") : "0";
        if (lastID.equalsIgnoreCase("null") || lastID == null) {
            lastID = "0";
        }
        // The query gets the last answered id, and only the first row it returns is shown.
        List<SurveyQuestions> lastSurvey = appDatabase.surveyQuestionsDao().getNextQuestion(Integer.parseInt(lastID));
        if (!lastSurvey.isEmpty()) {
            try {
                List<SurveyQuestionItemData> surveyQuestionItemData = lastSurvey.get(0).getSurveyQuestionItemData();
                survey_id = "" + lastSurvey.get(0).getKeyValue();
                // Each item overwrites the question text and field_type. getSurveyQuestions stores
                // exactly one item per question, so in practice one pass sets the question.
                for (int i = 0; i < surveyQuestionItemData.size(); i++) {
                    txtQuestion.setText(surveyQuestionItemData.get(i).getQuestion());
                    field_type =surveyQuestionItemData.get(i).getField_type();
                    List<String> listData = surveyQuestionItemData.get(i).getOptions();
                    if(!listData.isEmpty()){
                        // The adapter gets the fragment's own selection lists, so ticks stay when
                        // a new adapter is built. surveyResponse clears them after a successful
                        // reply.
                        SurveyOptionsAdapter optionsAdapter = new SurveyOptionsAdapter(listData,field_type,selectedOption,selectedStringsList,selectedStringsListForNames);
                        rvOptions.setAdapter(optionsAdapter);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no next question, the current tab's adapter is refreshed instead.
            if (sharedPreferences.getString("SharedPreferences_Salah_Tab", "1").equalsIgnoreCase("1")) {
                communityQuestionsAdapter.notifyDataSetChanged();
            } else {
                communityAdapter.notifyDataSetChanged();
            }
        }
    }

     /**
      * Asks for the survey questions, with the FCM token read from shared preferences.
      */
     void getSurveyQuestions() {
        RetrofitClient.getInstance().getApi().getSurveyQuestions(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                Functions.getDeviceid(homeActivity), sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), SharedPreferencesUtils.getUserId(homeActivity)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    if (response != null && response.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.length() > 0 && jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null && data.length() > 0) {
                                JSONObject resultObj = data.optJSONObject("result");
                                List<SurveyQuestions> questionsList = new ArrayList<>();
                                if (resultObj != null && resultObj.length() > 0) {
                                    // Each key of result becomes one question. An empty id maps to
                                    // 0. A non-numeric id throws, and since the insert comes after
                                    // the loop, that drops the whole batch.
                                    for (Iterator iterator = resultObj.keys(); iterator.hasNext(); ) {
                                        String key = (String) iterator.next();
                                        JSONObject subObj = resultObj.optJSONObject(key);
                                        String id = subObj.optString("id");

                                        int lastID = Integer.parseInt(id.equalsIgnoreCase("") ? "0" : id);
                                        String question = subObj.optString("question");
                                        String field_type = subObj.optString("field_type");
                                        JSONArray options = subObj.optJSONArray("options");
                                        List<SurveyQuestionItemData> surveyQuestionItemData = new ArrayList<>();
                                        List<String> optionsList = new ArrayList<>();
                                        if (options != null && options.length() > 0) {
                                            for (int i = 0; i < options.length(); i++) {
                                                optionsList.add(options.optString(i));
                                            }
                                        }
                                        surveyQuestionItemData.add(new SurveyQuestionItemData(0,id,question,field_type,optionsList));
                                        questionsList.add(new SurveyQuestions(0, lastID,surveyQuestionItemData));
                                    }
                                }
                                // Runs even when result was empty, inserting an empty list. The
                                // same list is also saved to shared preferences under "survey".
                                appDatabase.surveyQuestionsDao().insertAll(questionsList);
                                SharedPreferencesUtils.saveSurveyQuestions(homeActivity ,questionsList,"survey");
                                if (communityAdapter != null) {
                                    communityAdapter.notifyDataSetChanged();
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

            }
        });
    }

    /**
     * "select" sends selectedOption. "select_multiple" joins the ticked texts with commas: ticking
     * "Wheat" then "Rice" sends "Wheat,Rice". Any other field type sends "".
     */
    void surveyResponse() {
        String selectedValue = "";
         if(field_type.equalsIgnoreCase("select")){
             selectedValue  = selectedOption;
         }else if(field_type.equalsIgnoreCase("select_multiple")){
             selectedValue = TextUtils.join(",", selectedStringsListForNames);
         }
        RetrofitClient.getInstance().getApi().surveyResponse(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                Functions.getDeviceid(homeActivity), sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), SharedPreferencesUtils.getUserId(homeActivity),
                survey_id, selectedValue).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A successful reply clears every selection and records survey_id as the last
                // answered id, both in its own key and inside the stored profile JSON. That makes
                // the next lookup move past this question.
                if (response != null && response.isSuccessful()) {
                    ediOption.getText().clear();
                    selectedStringsList.clear();
                    selectedStringsListForNames.clear();
                    selectedOption = "";
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_IsAction", "Y");
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_LAST_SURVEY_ID", "" + survey_id);
                    ProfileResultData profileResultData = Functions.getData();
                    if (profileResultData != null) {
                        profileResultData.setLast_survey_id("" + survey_id);
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_profileResultData", new Gson().toJson(profileResultData));
                    }
                    List<SurveyQuestions> surveyQuestions = appDatabase.surveyQuestionsDao().getNextQuestion(Integer.parseInt(survey_id));
                    // With no further question, the sheet closes and the share dialog shows the
                    // survey reward. generateOptions then runs either way, to show the next
                    // question or to refresh the tab again.
                    if (surveyQuestions.isEmpty()) {
                        if (sharedPreferences.getString("SharedPreferences_Salah_Tab", "1").equalsIgnoreCase("1")) {
                            communityQuestionsAdapter.notifyDataSetChanged();
                        } else {
                            communityAdapter.notifyDataSetChanged();
                        }
                        surveyBottomDialog.dismiss();
                        Functions.openCommenShareDialog(homeActivity, RewardPoints.getSurveyRewardPoint(sharedPreferences), sharedPreferences, appDatabase);
                    }
                    generateOptions();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Online, the like count is raised on screen at once and the request is sent. Its reply is not
     * read. Offline, the same update is made and a like row is saved. Each call adds one like.
     */
    public void likeCommunityPost(int pos, String postID) {
        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
            setLikeEvent(false,pos,postID);
            RetrofitClient.getInstance().getApi().likeCommunityPost(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                    SharedPreferencesUtils.getUserId(homeActivity), postID, "", "1").enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } else {
            setLikeEvent(true,pos,postID);
        }
    }

    /**
     * Tab "1" finds the post by position. Tab "2" finds it by post id, ignoring case, and raises
     * every matching row. Both set vote_type to "1" and refresh the matching adapter.
     */
    void setLikeEvent(boolean isSave, int postion, String postID){
        try {
            int likeCount;
            if (sharedPreferences.getString("SharedPreferences_Salah_Tab", "1").equalsIgnoreCase("1")) {
                // Likes must parse as an int. "12" becomes "13", and an empty count is 0. A
                // non-numeric value throws before the offline record is written, so nothing changes
                // and nothing is stored.
                likeCount = TextUtils.isEmpty(postData.get(postion).getLikes()) ? 0 : Integer.parseInt(postData.get(postion).getLikes());
                postData.get(postion).setLikes(String.valueOf(likeCount + 1));
                postData.get(postion).setVote_type("1");
                communityQuestionsAdapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i<postCommunityData.size();i++){
                    if (postCommunityData.get(i).getPost_id().equalsIgnoreCase(postID)) {
                        likeCount = TextUtils.isEmpty(postCommunityData.get(i).getLikes()) ? 0 : Integer.parseInt(postCommunityData.get(i).getLikes());
                        postCommunityData.get(i).setLikes(String.valueOf(likeCount + 1));
                        postCommunityData.get(i).setVote_type("1");
                    }
                }
                communityAdapter.notifyDataSetChanged();
            }
            // The offline row is written only after the on-screen update succeeds. It gets a
            // random id, the post id, the vote "1", an empty field and the current date and time.
            if (isSave){
                List<OfflineLikeData> offlineLike = new ArrayList<>();
                offlineLike.add(new OfflineLikeData(new Random().nextInt(), postID, "1", "", Functions.getCurrentDateTime()));
                appDatabase.offlineLikeDao().insertAll(offlineLike);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so it writes directly into the fragment's rvOptions, ediOption and
     * selectedOption when an option is picked.
     */
    class SurveyOptionsAdapter extends RecyclerView.Adapter<SurveyOptionsAdapter.ViewHolder> {
        List<String> listdata = new ArrayList<>();
        String field_type = "";
        List<String> selectedStringsList ;
        List<String> selectedStringsListForNames ;
        String selectedStr="";
        /**
         * The two lists are the fragment's own objects, not copies, so ticks made here are what
         * surveyResponse reads.
         */
        public SurveyOptionsAdapter(List<String> listdata, String field_type, String selectedStr, List<String> selectedString, List<String> selectedStringsListForNames) {
            this.listdata = listdata;
            this.field_type = field_type;
            this.selectedStringsList = selectedString;
            this.selectedStr = selectedStr;
            this.selectedStringsListForNames = selectedStringsListForNames;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_questions_selection, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }
        @Override
        public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.textView.setText(listdata.get(position));
            // For "select", the option whose text equals selectedStr, ignoring case, is marked.
            // For "select_multiple", options whose position string is in selectedStringsList are
            // marked.
            if(field_type.equalsIgnoreCase("select")){
                if(listdata.get(position).equalsIgnoreCase(selectedStr)){
                    holder.imgSelection.setImageResource(R.mipmap.uria_selected);
                }else{
                    holder.imgSelection.setImageResource(R.mipmap.uria_unselected);
                }
            }else if(field_type.equalsIgnoreCase("select_multiple")){
                if(selectedStringsList.contains(""+position)){
                    holder.imgSelection.setImageResource(R.mipmap.uria_selected);
                }else{
                    holder.imgSelection.setImageResource(R.mipmap.uria_unselected);
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A single choice passes the option text. A multiple choice passes both the
                    // text and the position as a string.
                    if(field_type.equalsIgnoreCase("select")){
                        singleSelection(listdata.get(position));
                    }else if(field_type.equalsIgnoreCase("select_multiple")){
                        multipleSelection(listdata.get(position),""+position);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }
        /**
         * Records the choice both here and in the fragment, closes the list, shows the choice in
         * the answer field and redraws so only this option is marked.
         */
        public void singleSelection(String selectedString){
            selectedStr  = selectedString;
            rvOptions.setVisibility(View.GONE);
            selectedOption = selectedString;
            ediOption.setText(selectedOption);
            notifyDataSetChanged();
        }
        /**
         * Toggles the position and the text separately. Tapping position 2, "Rice", adds "2" and
         * "Rice", and a second tap removes both. The answer field then shows the ticked texts
         * joined with commas.
         */
        public void multipleSelection(String selectedStrForNames,String selectedString){
            selectedStr  = selectedString;
            if(selectedStringsList.contains(selectedString)){
                selectedStringsList.remove(selectedStr);
            }else{
                selectedStringsList.add(selectedStr);

            }
            if(selectedStringsListForNames.contains(selectedStrForNames)){
                selectedStringsListForNames.remove(selectedStrForNames);
            }else{
                selectedStringsListForNames.add(selectedStrForNames);

            }
            ediOption.setText(TextUtils.join(",", selectedStringsListForNames));
            notifyDataSetChanged();
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            AppCompatTextView textView;
            ImageView imgSelection;
            public ViewHolder(View itemView) {
                super(itemView);
                // The option text view has the id R.id.checkbox, and the marker image is kept
                // apart from it.
                this.textView = itemView.findViewById(R.id.checkbox);
                this.imgSelection = itemView.findViewById(R.id.imgSelection);
            }
        }
    }

    /**
     * A missing extra leaves filePath null. TextUtils.isEmpty treats null as empty, so
     * sendPostComment then sends no recording. The callback fires only after a comment sheet has
     * created it.
     */
    BroadcastReceiver AUDIO_RECORD_RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    fileName = intent.getStringExtra("mFileName");
                    filePath = intent.getStringExtra("mFilePath");
                    if(audioRecorderCallback != null){
                        audioRecorderCallback.onDone("1");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    };

}
