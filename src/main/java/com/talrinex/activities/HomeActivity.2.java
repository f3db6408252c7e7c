package com.talrinex.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talrinex.R;
import com.talrinex.bottombar.SpaceNavigationView;
import com.talrinex.bottombar.SpaceOnClickListener;
import com.talrinex.controller.ChangeNumberDialog;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.NumberChangeCallback;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.CropsData;
import com.talrinex.data.PFTaskData;
import com.talrinex.data.PostFeedbackData;
import com.talrinex.data.ProfileResultData;
import com.talrinex.database.AppDatabase;
import com.talrinex.fragments.CommunityFragment;
import com.talrinex.fragments.PhasalDetailFragment;
import com.talrinex.fragments.PhasalFragment;
import com.talrinex.fragments.RewardFragment;
import com.talrinex.fragments.ShareFragment;
import com.talrinex.network.DroidListener;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.InternetConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Host screen for the bottom navigation. Tab index -1 is the advisory tab, 0 is crop detail, 1
 * community, 2 rewards and 3 share. Each fragment is added with a tag equal to its index string.
 * The static fields let other classes reach this instance, its navigation bar and its preferences.
 */
public class HomeActivity extends AppCompatActivity implements InitInterface, DroidListener {
    @SuppressLint("StaticFieldLeak")
    public static HomeActivity homeActivity;
    @SuppressLint("StaticFieldLeak")
    public static SpaceNavigationView mCircleNavigationView;
    FragmentManager fragmentManager;
    RelativeLayout llExpertView;
    @SuppressLint("StaticFieldLeak")
    public static AppCompatTextView txtAskExpert;
    List<CropsData> cropsDataList = new ArrayList<>();
    ChangeNumberDialog changeNumberDialog;
    NumberChangeCallback numberChangeCallback;
    @SuppressLint("StaticFieldLeak")
    public static SharedPreferences sharedPreferences;
    AppDatabase appDatabase;
    BottomSheetDialog mBottomSheetAiDialog;
    long mLastLongClick = 0;


    @Override
    public void init() {
        try {
            // Seed the task table with the current crop's row when it is empty
            Executors.newSingleThreadExecutor().execute(() -> {
                // The query runs on a new single-thread executor, off the main thread. The seeded
                // row starts with all three task flags at "0".
                List<PFTaskData> taskData = appDatabase.pfTaskDao().getAllData();
                if (taskData == null || taskData.isEmpty()) {
                    PFTaskData data = new PFTaskData();
                    data.setActivity_week(TalriNex.getActivityWeek());
                    data.setCrop_id(TalriNex.getSelectedCrop());
                    data.setP_crop_id(TalriNex.getSelectedPCrop());
                    data.setCrop_week(TalriNex.getCurrentCropWeek());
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
            // For "mr" the text is smaller and the side padding tighter. Padding values are in
            // pixels, not sp.
            if (TalriNex.getDefaultLanguage().equalsIgnoreCase("mr")) {
                txtAskExpert.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                txtAskExpert.setPadding(24, 14, 14, 9);
            } else {
                txtAskExpert.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34.0f);
                txtAskExpert.setPadding(34, 14, 34, 9);
            }

            // The number dialog opens only when the action flag is "Y" and no mobile number is
            // stored.
            if (sharedPreferences.getString("SharedPreference_IsAction", "N").equalsIgnoreCase("Y")) {
                if (TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_MOBILE_NO", ""))) {
                    changeNumberDialog();
                }
            }

            setDailyLoginAlertFunction();


            if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                checkForUpdate();

                TalriNex.callAPIs(this, false);
                // The in-app update starts only when both stored flags are "1".
                if (sharedPreferences.getString("SharedPreference_App_Update", "0").equalsIgnoreCase("1") && sharedPreferences.getString("SharedPreference_App_Version", "0").equalsIgnoreCase("1")) {
                    setInAppUpdate();
                }

                if (TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""))) {
                    // The token is fetched only when none is stored. Connectivity is checked again
                    // when the delayed task runs, because it may have changed in the 4444 ms.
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

            if (mCircleNavigationView != null) {
                // Badges are set only if the navigation view already existed when init ran.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!sharedPreferences.getString("SharedPreference_Reward_Visible", "0").equalsIgnoreCase("0")) {
                            // The reward badge shows "1" on tab 2 only when rewards are visible
                            // and the points string parses above 200. This runs later on the
                            // handler, outside init's try block.
                            int rp = Integer.parseInt(Functions.updateRewardPoints(sharedPreferences, "0"));
                            if (rp > 200) {
                                mCircleNavigationView.showBadgeAtIndex(2, Integer.parseInt("1"), Color.RED);
                                mCircleNavigationView.shouldShowFullBadgeText(true);
                            }
                        }

                        int count = Integer.parseInt(sharedPreferences.getString("SharedPreference_Salah_Counter", "0"));
                        if (!TextUtils.isEmpty(String.valueOf(count))) {
                            if (count > 0) {
                                mCircleNavigationView.showBadgeAtIndex(1, count, Color.RED);
                                mCircleNavigationView.shouldShowFullBadgeText(true);
                            }
                        }

                        // This runs after the counter badge and targets the same index 1 with a
                        // count of 1.
                        String postID = sharedPreferences.getString("SharedPreference_pending_expert_response", null);
                        if (postID != null && !TextUtils.isEmpty(postID)) {
                            mCircleNavigationView.showBadgeAtIndex(1, 1, Color.RED);
                            mCircleNavigationView.shouldShowFullBadgeText(true);
                        }

                    }
                }, 555);
            }

            // The community list is fetched only when a user id is present.
            if (!TextUtils.isEmpty(TalriNex.getUserId_2())) {
                getCommunityList();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends season, language, app version, user id and selected crop. The response drives the
     * expert-response badge, the expert dialogs and the location prompt.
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
                                // Only status code "0" is handled. optString gives an empty string
                                // for a missing key, so a missing code is ignored like any other.
                                if (statusCode.equalsIgnoreCase("0")) {
                                    JSONObject objData = obj.optJSONObject("data");
                                    if (objData != null && objData.length() > 0) {
                                        JSONArray arrayResponse = objData.optJSONArray("pending_expert_response");
                                        if (arrayResponse != null && arrayResponse.length() > 0) {
                                            // The whole array is stored as its JSON text. The
                                            // badge check in init only tests that the value is
                                            // non-empty, so any stored text puts a badge on tab 1.
                                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_pending_expert_response", arrayResponse + "");
                                            JSONObject object = arrayResponse.optJSONObject(0);
                                            // Only the first pending response opens a dialog. The
                                            // others stay in the stored array.
                                            openExpertResponseDialog(object.getString("post_id"), object.getString("crop_id"), object.getString("description"), object.getString("picture_key"), object.getString("keyword"));
                                            PostFeedbackData data = appDatabase.postFeedbackDao().getPostFeedbackByPostId(object.getString("post_id"));
                                            if (data == null) {
                                                List<PostFeedbackData> postFeedbackDataList = new ArrayList<>();
                                                // A local feedback row is created the first time a
                                                // post id is seen. Its popup count and flags start
                                                // at "0", and it is stamped with today's activity
                                                // day.
                                                PostFeedbackData postFeedbackData = new PostFeedbackData(new Random().nextInt(), object.getString("post_id"), TalriNex.getUserId_2(), object.getString("crop_id"), "", "0", "0", "0", "0", TalriNex.getActivityDayFunction(), "0");
                                                postFeedbackDataList.add(postFeedbackData);
                                                appDatabase.postFeedbackDao().insertAll(postFeedbackDataList);
                                            }
                                        } else {
                                            // Pending feedback is looked at only when there are no
                                            // pending expert responses.
                                            JSONArray arrayFeedback = objData.optJSONArray("pending_expert_feedback");
                                            if (arrayFeedback != null && arrayFeedback.length() > 0) {
                                                JSONObject object = arrayFeedback.optJSONObject(0);
                                                PostFeedbackData data = appDatabase.postFeedbackDao().getPostFeedbackByPostId(object.getString("post_id"));
                                                if (data == null) {
                                                    List<PostFeedbackData> postFeedbackDataList = new ArrayList<>();
                                                    PostFeedbackData postFeedbackData = new PostFeedbackData(new Random().nextInt(), object.getString("post_id"), TalriNex.getUserId_2(), object.getString("crop_id"), "", "0", "0", "0", "0", TalriNex.getActivityDayFunction(), "0");
                                                    postFeedbackDataList.add(postFeedbackData);
                                                    appDatabase.postFeedbackDao().insertAll(postFeedbackDataList);
                                                    showExpertResponseFeedBackDialog(object.getString("post_id"), object.getString("crop_id"), object.getString("description"), object.getString("picture_key"), object.getString("keyword"));
                                                } else {
                                                    // The feedback dialog is shown at most once per
                                                    // activity day. The row's day is updated before
                                                    // showing, so a later check on the same day takes
                                                    // the else branch.
                                                    if (!data.getActivity_day().equalsIgnoreCase(TalriNex.getActivityDayFunction())) {
                                                        int popupCount = Integer.parseInt(data.getFeedback_popup_shown_count());
                                                        // A reminder is shown only when the expert response
                                                        // was viewed, no feedback was given, and fewer than
                                                        // two popups were counted.
                                                        if (data.getIs_exeprt_response_viewed().equalsIgnoreCase("1") && data.getIs_feedback_given().equalsIgnoreCase("0") && popupCount < 2) {
                                                            appDatabase.postFeedbackDao().updateActivityDayStatus(TalriNex.getActivityDayFunction(), object.getString("post_id"));
                                                            appDatabase.postFeedbackDao().updateFeedbackCount(String.valueOf(popupCount), object.getString("post_id"));
                                                            showExpertResponseFeedBackDialog(object.getString("post_id"), object.getString("crop_id"), object.getString("description"), object.getString("picture_key"), object.getString("keyword"));
                                                        }
                                                    } else {
                                                        // The location prompt needs mBottomSheetAiDialog to
                                                        // exist and not be showing, and no state to be
                                                        // selected. It is reached only when no feedback
                                                        // dialog was due.
                                                        if (mBottomSheetAiDialog != null && !mBottomSheetAiDialog.isShowing()) {
                                                            if (TextUtils.isEmpty(TalriNex.getSelectedState())) {
                                                                showLocationConfirmDialog();
                                                            }
                                                        }
                                                    }
                                                }

                                            } else {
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
                        // Any parse error or missing key leaves preferences and dialogs as they
                        // were.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    @Override
    public void setListener() {
        llExpertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is ignored if it falls within the double-tap window of the last
                // accepted one. elapsedRealtime is not affected by wall-clock changes.
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                showInAppFeatureDialog();
            }
        });

        mCircleNavigationView.setSpaceOnClickListener(new SpaceOnClickListener() {
            @Override
            public void onCentreButtonClick() {
            }

            @Override
            public void onItemClick(int itemIndex, String itemTitle) {
                android.util.Log.v("onItemClick", "onItemClick --- " + itemIndex + " : " + itemTitle);
                // The tab is saved as a string. setInitView restores it when the intent has no
                // pageType.
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_tab_pos", "" + itemIndex);
                Functions.setAudioView(HomeActivity.this, true, "");
                Functions.StopTTSpeaker();
                if (itemIndex == 0) {
                    llExpertView.setVisibility(View.GONE);

                    cropsDataList = Functions.getProfileCropList(sharedPreferences);
                    // With no profile crops, crop selection opens instead, and the current
                    // fragment stays in place.
                    if (cropsDataList.size() == 0) {
                        Intent intent = new Intent(homeActivity, CropSelectionActivity.class);
                        intent.putExtra("tab", "0");
                        startActivity(intent);
                    } else {
                        fragmentManager.beginTransaction().replace(R.id.frame_container_details, PhasalDetailFragment.getInstance(), "0").commit();
                    }

                    ProfileResultData data = Functions.getData();
                    if (data != null) {
                        if (data.getView_pending_count() > 0) {

                            // When the profile has pending views, the tab 2 badge is hidden one
                            // second after tab 0 opens.
                            mCircleNavigationView.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    mCircleNavigationView.hideBadgeAtIndex(2);
                                }
                            }, 1000);

                        }
                    }

                } else if (itemIndex == -1) {

                    // The expert button appears only on tab -1, after 400 ms. Every other tab
                    // hides it at once.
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

    void changeNumberDialog() {
        // The callback only compares the dialog's result with "1".
        numberChangeCallback = s -> s.equalsIgnoreCase("1");
        // This uses the static homeActivity, so that field must be set before this runs.
        changeNumberDialog = new ChangeNumberDialog(homeActivity, numberChangeCallback);
        changeNumberDialog.show(homeActivity.getSupportFragmentManager(), "changeNumberDialog");
    }

    /**
     * A pageType extra takes priority over the saved tab. Unknown page types or saved values fall
     * back to the advisory tab, which also refreshes advisory data.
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

                    // cropsDataList holds what tab 0 last loaded. Before that load it is empty, so
                    // this opens tab -1.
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
     * The tab switch happens at once. The toast appears 999 ms later, only when msg is "Y".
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
     * Advisory data is refreshed before switching to tab -1.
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

}
