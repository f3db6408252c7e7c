package com.talrinex.fragments;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.card.MaterialCardView;
import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.CropsData;
import com.talrinex.data.MasterCropData;
import com.talrinex.data.PFTaskData;
import com.talrinex.database.AppDatabase;
import com.talrinex.swipeButton.OnStateChangeListener;
import com.talrinex.swipeButton.SwipeButton;
import com.talrinex.utilities.InternetConnection;
import java.util.List;

public class PhasalDetailFragment extends Fragment implements InitInterface {

    List<MasterCropData> masterCropList;
    View view;
    ImageView imgNext, imgNextS, imgPlay, imgPrevios, imgPreviosS, imgPlayChemical;
    public static HomeActivity homeActivity;
    SharedPreferences sharedPreferences;
    RecyclerView rcvCropList, rcvMyPager, rcvSavdhani, rcvYTContent, rvChemical, rcvOrganic;
    AppDatabase appDatabase;
    MaterialCardView cardHealthStatus;
    ImageView ivAddCrop, ivPhasalIcon, ivSpeaker, ivCamera, ivCropNext, ivDownload, ivYes,
            ivWeekPrevious, ivWeekNext;
    TextView tvHa, tvNa, tvNoSavdhani, tvStageName, tvWeekName, tvPhasalEndText, tvOrganic, tvChemical,
            tvBuvayText, tvOrganicReadMore, tvChemicalReadMore, tvSowingReward, tvSharePoints,
            tvEndQuiz, tvEndExpert, tvEndPhotos, tvTipsText, tvChangeSowingDate, tvNoChemical,
            tvAdvisoryText, tvAdvisoryPoint, tvSowingDate;
    AppCompatTextView tvUploadPhotoReward, txtOrganicName, txtChecmicalName, tvOrDekhe,
            txtUplaod, txtYes, txtNo, txtTitle, tvExpTime;
    LinearLayout llAddCrop, dotLayout, llSavadhaniTabView, llCropAdvisoryTopCard, llSessionEnd,
            llOrganicHeight, llChemicalHeight, llSavdhani, llFertilizer, llSalahTabView,
            llChemicalTabView, llPestDownload, llDoneView, llAdvisoryPoint;
    RelativeLayout rlChemicalMid, relativeArrow, relativeSessionEndCard, rlChemicalAudio, rlShimmerView,
            rlPageSwipe, rlPhotoUploadView;
    LinearLayout llSowingView, llCropTaskView, llTipInfoView, llInfoUnderstand,
            llOrganicTab, llChemicalTab, llOrganicView, llChemicalView, llYTContentView,
            llChemicalTabGroup, llMainContentView;
    ProgressBar pbChemical;
    Toolbar toolbar;
    RelativeLayout relativeBuaiCard;
    ViewPager stageViewPager;
    PhasalDetailFragment phasalDetailFragment;
    RecyclerView rcvCrop;
    SwipeButton swipeBtnDisabled;

    @Override
    public void init() {
        tvStageName = (TextView) view.findViewById(R.id.tvStageName);
        tvWeekName = (TextView) view.findViewById(R.id.tvWeekName);
        rcvCropList = (RecyclerView) view.findViewById(R.id.rcvCropList);
        dotLayout = (LinearLayout) view.findViewById(R.id.dotIndicator);
        llInfoUnderstand = (LinearLayout) view.findViewById(R.id.llInfoUnderstand);

        llAdvisoryPoint = (LinearLayout) view.findViewById(R.id.llAdvisoryPoint);
        // The prompt's point badge, done banner, tick and points label all start hidden. The swipe
        // listener decides which of them to show.
        llAdvisoryPoint.setVisibility(View.GONE);
        tvAdvisoryPoint = (TextView) view.findViewById(R.id.tvAdvisoryPoint);
        // The same advisory feedback reward value is shown here and in tvSharePoints, with a
        // leading "+", e.g. "+10" for a value of 10.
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
        // One-element array so the anonymous listener can write the flag, since captured locals
        // must be effectively final. The same array is shared by every swipe for this view, and
        // each swipe path sets it before reading it.
        final boolean isPointUpdate[] = {false};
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
                    // The label is reset to the points text on each swipe. It switches to
                    // thank-you only when a row for this week is already marked "1".
                    tvAdvisoryText.setText(getResources().getString(R.string.str_point_prapt));
                    ivYes.setVisibility(View.GONE);
                    tvSharePoints.setVisibility(View.VISIBLE);
                    Functions.setFirebaseUserEventTrack("et_rongo");

                    List<PFTaskData> advisoryUnderstands = appDatabase.pfTaskDao().getPFStatus(TalriNex.getActivityWeek());
                    if (advisoryUnderstands != null && advisoryUnderstands.size() > 0) {
                        for (int i = 0; i < advisoryUnderstands.size(); i++) {
                            // The loop stops at the first row marked "1" and leaves the flag
                            // false, even if earlier rows had set it true. The flag ends true only
                            // when no row for this activity week is "1", so points are given at
                            // most once per week.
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
                        // A null or empty list for this week counts as not yet understood, so the
                        // reward is given.
                        isPointUpdate[0] = true;
                    }

                    // Weekly progress and reward points change only on the first acknowledgement.
                    // A repeat swipe shows the thank-you text instead of the points label.
                    if (isPointUpdate[0]) {
                        TalriNex.updateWeeklyCropProgress("1", "1");
                        Functions.updateRewardPoints(sharedPreferences, RewardPoints.getAdvisoryFeedbackRewardPoint(sharedPreferences));
                    }
                    // The task is recorded as "1" on every swipe, whether or not points were
                    // given.
                    Functions.updatePFTaskInDatabase("1");

                    // The no-argument Handler binds to the looper of the thread running the
                    // listener, so the delayed run stays on that thread. About 2.2 seconds after
                    // the swipe, the done banner and the whole prompt block are hidden.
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
        masterCropList = Functions.getMasterCropList(sharedPreferences);
        ivSpeaker = (ImageView) view.findViewById(R.id.ivSpeaker);


        rlShimmerView = (RelativeLayout) view.findViewById(R.id.rlShimmerView);
        llMainContentView = (LinearLayout) view.findViewById(R.id.llMainContentView);
        tvSowingReward = (TextView) view.findViewById(R.id.tvSowingReward);
        tvSowingReward.setText("+" + RewardPoints.getSowingDateRewardPoint(sharedPreferences));


        tvUploadPhotoReward = (AppCompatTextView) view.findViewById(R.id.tvUploadPhotoReward);
        tvUploadPhotoReward.setText("+" + RewardPoints.getUploadPictureRewardPoint(sharedPreferences));
        tvExpTime = (AppCompatTextView) view.findViewById(R.id.tvExpTime);
        // The expert reply time is shown as 2 hours inside working hours and as 24 hours
        // otherwise.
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
        // The sowing, task, tip and session-end cards start hidden. Only the tip text is filled
        // here.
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

        // Starting state is the chemical tab selected: the chemical tab is highlighted with white
        // text and its list is shown, while the organic tab is plain and its list is hidden. This
        // must agree with the "1" passed to setChemicalTabData below.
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
        // Nested scrolling is off so these vertical lists scroll with the enclosing page rather
        // than on their own.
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
        // Called only after both lists, with their layout managers, and both name labels are bound
        // and hidden.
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

        List<CropsData> cropData = Functions.getProfileCropList(sharedPreferences);
        List<MasterCropData> mData = Functions.getMasterCropList(sharedPreferences);
        // The add-crop entry hides once the profile holds as many crops as the master list. For
        // example, 3 profile crops against 3 master crops hides it, while 2 against 3 keeps it
        // visible.
        if (cropData.size() == mData.size()) {
            llAddCrop.setVisibility(View.GONE);
        }

        // Runs after llAddCrop visibility is decided and rcvCrop has its layout manager.
        setCropView();

        ivDownload = (ImageView) view.findViewById(R.id.ivDownload);
        LinearLayout llPestNudge = (LinearLayout) view.findViewById(R.id.llPestNudge);
        AppCompatTextView tvRewardPoint = (AppCompatTextView) view.findViewById(R.id.tvRewardPoint);
        // The pest nudge is hidden and its reward label is bound but never filled here.
        llPestNudge.setVisibility(View.GONE);

        ivDownload.setImageResource(R.mipmap.download);
        ivDownload.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.app_circle_shape));
        llPestDownload.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_box_orange));
        llPestDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The download runs only when a connection is available. Any exception from
                    // the permission flow is printed and otherwise ignored.
                    if (InternetConnection.checkConnection(homeActivity)) {
                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                        accessStoragePermission(llPestDownload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The reward, the crop-week update and the tour run only while this fragment is attached
        // and marked visible to the user. Otherwise init only binds views.
        if (phasalDetailFragment.isAdded() && phasalDetailFragment.getUserVisibleHint()) {
            if (sharedPreferences.getString("SharedPreference_Show_Add_Crop_Reward", "0").equalsIgnoreCase("1")) {
                // The flag is cleared before the reward is scheduled, so it shows once per setting
                // of "1".
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Show_Add_Crop_Reward", "0");
                // A 99 ms delay runs showReward after the rest of init and the current UI pass.
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showReward();
                    }
                }, 99);

                String setCrop = sharedPreferences.getString("SharedPreferences_SET_CROP", "");
                // If the stored crop differs from the selected crop, the user's crop week starts
                // from the current crop week. For the same crop, the last saved week is restored,
                // falling back to the current week when none is stored.
                if (!setCrop.equalsIgnoreCase(TalriNex.getSelectedCrop())) {
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_USER_CROP_WEEK", TalriNex.getCurrentCropWeek());
                } else {
                    String week = sharedPreferences.getString("SharedPreferences_USER_LAST_CROP_WEEK", TalriNex.getCurrentCropWeek());
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_USER_CROP_WEEK", week);
                }
            }

            // The default "0" means the tour dialog opens whenever this key was never stored.
            String isTour = sharedPreferences.getString("SharedPreference_Phasal_Detail_Tour", "0");
            if (isTour.equalsIgnoreCase("0")) {
                appIntroTourDialog();
            }
        }

    }


}
