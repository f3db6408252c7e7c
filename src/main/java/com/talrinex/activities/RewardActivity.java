/*
 * Shows the user's reward screen and runs a photo-upload flow that earns points. On create, the
 * point total is shown. When online, three independent requests fetch contest, pending and
 * earned-reward data, and each caches its JSON in shared preferences. Offline, the cached JSON and
 * the first stored offline reward row rebuild the lists. The photo flow moves through chained
 * bottom sheets: crop area, guidelines, permission check, camera or gallery pick, then a thumbnail
 * sheet that collects compressed paths in imagesPath; submitting either uploads the batch as
 * multipart or, on 2G or with no connection, queues it in the local database, then resets the
 * shared selection and path state and opens the success sheet.
 */
package com.talrinex.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.talrinex.R;
import com.talrinex.controller.Constants;
import com.talrinex.controller.TalriNex;
import com.talrinex.adapter.CropAreaForRewardAdapter;
import com.talrinex.adapter.EarnedRewardAdapter;
import com.talrinex.adapter.PendingRewardAdapter;
import com.talrinex.adapter.ThumbnailsAdapter;
import com.talrinex.data.AdvisoryPhotoData;
import com.talrinex.data.CropAreaFocusedData;
import com.talrinex.data.LuckyDrawData;
import com.talrinex.data.OfflineRewardData;
import com.talrinex.data.RewardData;
import com.talrinex.database.AppDatabase;
import com.talrinex.controller.ImageCompresser;
import com.talrinex.services.RetrofitClient;
import com.talrinex.controller.Functions;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.SharedPreferencesUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields below carry state between the sheets of the photo flow and the reward lists, so most of
 * them are set in one method and read in another; none is guarded for use from other threads.
 */
public class RewardActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate and used as the context for dialogs, intents, permission requests
     * and inflaters, so it is null until onCreate has run.
     */
    public RewardActivity homeActivity;
    /**
     * Total points label, written on load and again when a photo batch is submitted.
     */
    public TextView tvRewardPoint;
    public RecyclerView rcvEarnedReward, rcvHowEarn, rcvPendingReward;
    /**
     * Inner adapter defined at the end of this class; a new one is created on every setHowEarnView
     * call.
     */
    public HowEarnAdapter howEarnAdapter;
    public EarnedRewardAdapter earnedRewardAdapter;
    /**
     * setEarnedRewardView replaces this list on every call, while the offline branch of
     * getRewardUpdate appends to the instance created here.
     */
    public ArrayList<RewardData> earnedRewardArray = new ArrayList<>();
    /**
     * Replaced by a new list on every setPendingRewardView call.
     */
    public ArrayList<RewardData> pendingRewardArray = new ArrayList<>();
    public ArrayList<String> howEarnArray = new ArrayList<>();
    public RelativeLayout rlEarnedRewardView, rlPendingRewardView;
    public PendingRewardAdapter pendingRewardAdapter;
    public SharedPreferences sharedPreferences;
    public AppDatabase appDatabase;
    /**
     * Crop area picked in the crop sheet, stored through getSelectedArea; null until picked and
     * reset to null after a batch is submitted or queued. Its image and description fill the
     * guideline sheet, and its type becomes the picture_area_focused value.
     */
    public CropAreaFocusedData mSelectedList;
    public CropAreaForRewardAdapter cropAreaAdapter;
    public ThumbnailsAdapter thumbnailsAdapter;
    /**
     * Compressed photo paths of the current batch in capture order; one entry is added per camera
     * or gallery result outside label mode, and the list is cleared when the thumbnail sheet is
     * closed or the batch is submitted or queued.
     */
    public ArrayList<String> imagesPath = new ArrayList<>();
    /**
     * Absolute path of the file the camera is told to write, set by createImageFile; the camera
     * result is turned back into a path from this field. The gallery branch overwrites it with the
     * picked image's path.
     */
    public String mCurrentPhotoPath = "";
    /**
     * Output URI handed to the camera in dispatchTakePictureIntent.
     */
    public Uri fileUri;
    /**
     * Put as an extra on the camera and gallery intents and copied back from a result intent only
     * when that extra is present.
     */
    public String seedKey = "";
    //Dialog
    public BottomSheetDialog bottomSheetDialogCrop, bottomSheetDialogGuideLine, bottomSheetDialogLabel, bottomSheetThumbnail;
    /**
     * Preview image of the label sheet, looked up again each time openPhotoLabelDialog builds a
     * sheet.
     */
    public ImageView imgPhotoLabel;
    /**
     * Mode flag holding "Y" or "N". The label sheet's upload button sets "Y" so the next camera or
     * gallery result goes to openPhotoLabelDialog instead of the batch; that sheet's delete, close
     * and txtDarjKare buttons set it back to "N".
     */
    public String forPhotoLabel = "N";
    /**
     * Button of the most recently built label sheet; tapping it dismisses the sheet and leaves
     * label mode.
     */
    public AppCompatTextView txtDarjKare;

    /**
     * Resources and strings of this activity resolve against the context returned by
     * LocaleManager.setLocale, which is passed to the base class in place of the original context.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    /**
     * Preferences and database are assigned before setInitView and getRewardUpdate because both
     * read them. setInitView must run before getRewardUpdate, since it looks up tvRewardPoint and
     * the two section layouts that getRewardUpdate and the network callbacks write to.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        Functions.setFirebaseLogEventTrack(this, "App_Screen_Track", "Reward", "", "");
        // The private "TalriNex" preferences file holds the cached JSON arrays, crop ids, crop
        // week and reward table that the rest of this activity reads.
        sharedPreferences = getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(this);
        homeActivity = this;
        setInitView();
        getRewardUpdate();
    }

    /**
     * Everything runs inside one try, so a failed view lookup or cast stops the remaining setup
     * and is only printed.
     */
    public void setInitView() {
        try {
            ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            tvRewardPoint = findViewById(R.id.tvRewardPoint);
            // "0" is passed as the amount here; the same helper receives the upload-picture reward
            // when a batch is submitted in openThumbnailDialog.
            String cropPoints = Functions.updateRewardPoints(sharedPreferences, "0");
            tvRewardPoint.setText(cropPoints);
            rcvHowEarn = findViewById(R.id.rcvHowEarn);
            rcvHowEarn.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            ImageView ivRewardArrow = findViewById(R.id.ivRewardArrow);
            RelativeLayout rlRewardPointKamaye = findViewById(R.id.rlRewardPointKamaye);
            rlRewardPointKamaye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the header toggles the how-to-earn list; the arrow uses white_up
                    // while the list is shown and white_down while it is hidden.
                    if (rcvHowEarn.getVisibility() == View.VISIBLE) {
                        rcvHowEarn.setVisibility(View.GONE);
                        ivRewardArrow.setImageResource(R.drawable.white_down);
                    } else {
                        rcvHowEarn.setVisibility(View.VISIBLE);
                        ivRewardArrow.setImageResource(R.drawable.white_up);
                    }
                }
            });
            // Both reward sections start hidden; setEarnedRewardView and setPendingRewardView show
            // a section only when it has at least one item.
            rlEarnedRewardView = (RelativeLayout) findViewById(R.id.rlEarnedRewardView);
            rlEarnedRewardView.setVisibility(View.GONE);
            rlPendingRewardView = (RelativeLayout) findViewById(R.id.rlPendingRewardView);
            rlPendingRewardView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the total, then either fetches all three data sets or, with no connection,
     * rebuilds the sections from cached strings. The three requests are enqueued together with no
     * ordering between them, and each callback renders only its own section.
     */
    public void getRewardUpdate() {
        try {
            String cropPoints = Functions.updateRewardPoints(sharedPreferences, "0");
            tvRewardPoint.setText(cropPoints);
            if (InternetConnection.checkConnectionForFasl(this)) {
                getContestData();
                getPendingRewardsData();
                getEarnedRewardsData();
            } else {
                // Each cached key is parsed only when non-empty. getPendingRewardsData and
                // getEarnedRewardsData blank their own keys before each request, so an empty key
                // means no non-empty successful reply has been stored since the last attempt.
                if (!TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_How_Earn_Reward", "")))
                    setHowEarnView(new JSONArray(sharedPreferences.getString("SharedPreferences_How_Earn_Reward", "")));
                if (!TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_Pending_Reward", "")))
                    setPendingRewardView(new JSONArray(sharedPreferences.getString("SharedPreferences_Pending_Reward", "")));
                if (!TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_Earned_Reward", "")))
                    setEarnedRewardView(new JSONArray(sharedPreferences.getString("SharedPreferences_Earned_Reward", "")));
                else {
                    // With no cached earned list, only the first row of the offline reward table
                    // can appear, and only when its is_true value is "1" in any case. Its contest
                    // ID becomes the item id and its status is fixed at "0", mirroring the tail of
                    // setEarnedRewardView. A contest ID that is not a number throws, and the catch
                    // ends the method.
                    List<OfflineRewardData> getData = appDatabase.offlineRewardDataDao().getAllReward();
                    if (getData.size() > 0) {
                        if (getData.get(0).getIs_true().equalsIgnoreCase("1")) {
                            RewardData earnedData = new RewardData();
                            earnedData.set_id(Integer.parseInt(getData.get(0).getContestID()));
                            earnedData.setRewardId(getData.get(0).getRewardID());
                            earnedData.setRewardTitle(getData.get(0).getText());
                            earnedData.setStatus("0");
                            earnedData.setType(getData.get(0).getType());
                            earnedData.setMetadata(getData.get(0).getValue());
                            earnedData.setCropWeek(sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0"));
                            earnedRewardArray.add(earnedData);
                        }
                    }
                    // The section is shown and a new adapter is bound only when that row was
                    // added; otherwise the section stays hidden.
                    if (earnedRewardArray.size() > 0) {
                        rlEarnedRewardView.setVisibility(View.VISIBLE);
                        rcvEarnedReward = findViewById(R.id.rcvEarnedReward);
                        rcvEarnedReward.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                        earnedRewardAdapter = new EarnedRewardAdapter(this, earnedRewardArray);
                        rcvEarnedReward.setAdapter(earnedRewardAdapter);
                    } else {
                        rlEarnedRewardView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches contest data for the saved crop ID and crop week, then stores the result array under
     * SharedPreferences_CONTEST; nothing on this screen is redrawn from it. A reply counts only
     * when HTTP succeeds, the body is non-empty JSON, status_code is "0" and data.result is a
     * non-empty array; otherwise, and on network failure, the stored value stays as it was.
     */
    public void getContestData() {
        RetrofitClient.getInstance().getApi()
                .getContestData(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                        SharedPreferencesUtils.getUserId(this),
                        Functions.getDeviceid(this),
                        sharedPreferences.getString("SharedPreferences_CROP_ID", ""),
                        sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0"))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if ((response != null) && (response.isSuccessful())) {
                            try {
                                String responseData = response.body().string();
                                if (!TextUtils.isEmpty(responseData)) {
                                    JSONObject jsonObject = new JSONObject(responseData);
                                    if ((jsonObject.length() > 0) && jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                        JSONObject data = jsonObject.optJSONObject("data");
                                        if ((data != null) && (data.length() > 0)) {
                                            JSONArray result = data.optJSONArray("result");
                                            if ((result != null) && (result.length() > 0)) {
                                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_CONTEST", result + "");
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
     * Blanks the cached pending list before requesting, so if this request fails or returns
     * nothing, a later offline visit shows no pending section. A good reply stores the array's
     * string form and renders it.
     */
    public void getPendingRewardsData() {
        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Pending_Reward", "");
        RetrofitClient.getInstance().getApi()
                .getPendingRewards(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                        TalriNex.getAppVersion(),
                        SharedPreferencesUtils.getUserId(this),
                        sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0"))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if ((response != null) && (response.isSuccessful())) {
                            try {
                                String responseData = response.body().string();
                                if (!TextUtils.isEmpty(responseData)) {
                                    JSONObject jsonObject = new JSONObject(responseData);
                                    // Same acceptance chain as the contest reply: successful HTTP,
                                    // non-empty body, status_code "0", then a non-empty data
                                    // object.
                                    if ((jsonObject.length() > 0) && jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                        JSONObject data = jsonObject.optJSONObject("data");
                                        if ((data != null) && (data.length() > 0)) {
                                            JSONArray result = data.optJSONArray("result");
                                            // Only a non-empty result array is cached and shown;
                                            // an empty one leaves the section as it was.
                                            if ((result != null) && (result.length() > 0)) {
                                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Pending_Reward", result + "");
                                                setPendingRewardView(result);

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
     * Blanks the cached earned list, then, on a status_code "0" reply whose data.result object is
     * non-empty, caches and renders both its rewards array and its how_to_earn_list. The
     * how-to-earn key is not blanked first, so its previous copy survives a failed request.
     */
    public void getEarnedRewardsData() {
        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Earned_Reward", "");
        RetrofitClient.getInstance().getApi()
                .getEarnedRewards(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                        TalriNex.getAppVersion(),
                        SharedPreferencesUtils.getUserId(this),
                        sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0"))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if ((response != null) && response.isSuccessful()) {
                            try {
                                String responseData = response.body().string();
                                if (!TextUtils.isEmpty(responseData)) {
                                    JSONObject jsonObject = new JSONObject(responseData);
                                    if ((jsonObject.length() > 0) && jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                        JSONObject data = jsonObject.optJSONObject("data");
                                        if ((data != null) && (data.length() > 0)) {
                                            // Unlike the pending reply, result here is an object
                                            // holding two arrays rather than an array itself.
                                            JSONObject result = data.optJSONObject("result");
                                            if ((result != null) && (result.length() > 0)) {
                                                JSONArray rewards = result.optJSONArray("rewards");
                                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Earned_Reward", rewards + "");
                                                setEarnedRewardView(rewards);
                                                JSONArray howEarn = result.optJSONArray("how_to_earn_list");
                                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_How_Earn_Reward", howEarn + "");
                                                setHowEarnView(howEarn);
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
     * Builds earnedRewardArray from the reply, appends the first offline reward row when its
     * is_true is "1", then binds a fresh adapter or hides the section. A null or empty array still
     * reaches the offline step. For example, two server rewards plus a qualifying offline row give
     * three items with ids 0, 1 and the parsed contest ID.
     */
    public void setEarnedRewardView(JSONArray rewards) {
        try {
            earnedRewardArray = new ArrayList<>();
            if ((rewards != null) && (rewards.length() > 0)) {
                rlEarnedRewardView.setVisibility(View.VISIBLE);
                for (int j = 0; j < rewards.length(); j++) {
                    JSONObject jsonObject = rewards.optJSONObject(j);
                    RewardData rewardData = new RewardData();
                    // The item id is the array index; the server's reward_id is kept separately in
                    // rewardId.
                    rewardData.set_id(j);
                    rewardData.setRewardId(jsonObject.optString("reward_id"));
                    rewardData.setRewardTitle(jsonObject.optString("reward_title"));
                    rewardData.setStatus(jsonObject.optString("status"));
                    rewardData.setType(jsonObject.optString("type"));
                    rewardData.setMetadata(jsonObject.optString("metadata"));
                    // Each item is tagged with the crop week saved in preferences at render time,
                    // not a value from the reply.
                    rewardData.setCropWeek(sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0"));
                    earnedRewardArray.add(rewardData);
                }
            }
            // The offline row is appended after the server list, so it is always shown last.
            List<OfflineRewardData> getData = appDatabase.offlineRewardDataDao().getAllReward();
            if (getData.size() > 0) {
                if (getData.get(0).getIs_true().equalsIgnoreCase("1")) {
                    RewardData earnedData = new RewardData();
                    earnedData.set_id(Integer.parseInt(getData.get(0).getContestID()));
                    earnedData.setRewardId(getData.get(0).getRewardID());
                    earnedData.setRewardTitle(getData.get(0).getText());
                    earnedData.setStatus("0");
                    earnedData.setType(getData.get(0).getType());
                    earnedData.setMetadata(getData.get(0).getValue());
                    earnedData.setCropWeek(sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0"));
                    earnedRewardArray.add(earnedData);
                }
            }
            // The layout manager and adapter are recreated on each call instead of updating an
            // existing adapter.
            if (earnedRewardArray.size() > 0) {
                rlEarnedRewardView.setVisibility(View.VISIBLE);
                rcvEarnedReward = findViewById(R.id.rcvEarnedReward);
                rcvEarnedReward.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                earnedRewardAdapter = new EarnedRewardAdapter(this, earnedRewardArray);
                rcvEarnedReward.setAdapter(earnedRewardAdapter);
            } else {
                rlEarnedRewardView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each reply object to RewardData and shows the items in a two-column grid. Items of type
     * "jackpot" in any case are dropped when Functions.getContestAvailable returns "0". For
     * example, three items whose middle one is a jackpot, with contests unavailable, give two
     * entries with ids 0 and 2, since ids keep the array index.
     */
    public void setPendingRewardView(JSONArray rewards) {
        try {
            pendingRewardArray = new ArrayList<>();
            if ((rewards != null) && (rewards.length() > 0)) {
                rlPendingRewardView.setVisibility(View.VISIBLE);
                for (int j = 0; j < rewards.length(); j++) {
                    JSONObject jsonObject = rewards.optJSONObject(j);
                    if (jsonObject.optString("type").equalsIgnoreCase("jackpot")) {
                        if (!Functions.getContestAvailable(sharedPreferences).equalsIgnoreCase("0")) {
                            RewardData rewardData = new RewardData();
                            rewardData.set_id(j);
                            rewardData.setRewardId(jsonObject.optString("id"));
                            rewardData.setRewardTitle(jsonObject.optString("title"));
                            rewardData.setDescription(jsonObject.optString("description"));
                            rewardData.setMetadata(jsonObject.optString("reward"));
                            rewardData.setType(jsonObject.optString("type"));
                            // required_points is stored in the status field and the reward value
                            // in metadata.
                            rewardData.setStatus(jsonObject.optString("required_points"));
                            pendingRewardArray.add(rewardData);
                        }
                    } else {
                        // Items of any other type are always added, with the same field mapping as
                        // jackpots.
                        RewardData rewardData = new RewardData();
                        rewardData.set_id(j);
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
            if (pendingRewardArray.size() > 0) {
                rlPendingRewardView.setVisibility(View.VISIBLE);
                rcvPendingReward = findViewById(R.id.rcvPendingReward);
                rcvPendingReward.setLayoutManager(new GridLayoutManager(this, 2));
                // The adapter receives the saved contest ID string, which is empty when none has
                // been stored.
                String IS_CONTEST = sharedPreferences.getString("SharedPreferences_CONTEST_ID", "");
                pendingRewardAdapter = new PendingRewardAdapter(this, pendingRewardArray, IS_CONTEST);
                rcvPendingReward.setAdapter(pendingRewardAdapter);
            } else {
                rlPendingRewardView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each array entry as a string into a new list and binds a fresh HowEarnAdapter. A null
     * or empty array binds an empty list, which clears any rows shown earlier; a failing getString
     * aborts before the adapter is replaced.
     */
    public void setHowEarnView(JSONArray howEarn) {
        try {
            howEarnArray = new ArrayList<>();
            if ((howEarn != null) && (howEarn.length() > 0)) {
                for (int j = 0; j < howEarn.length(); j++) {
                    String value = howEarn.getString(j);
                    howEarnArray.add(value);
                }
            }
            howEarnAdapter = new HowEarnAdapter(howEarnArray);
            rcvHowEarn.setAdapter(howEarnAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //File Section
    public void showImagePickerOptions() {
        // Opens a non-cancelable sheet offering camera or gallery; accessPermission calls it only
        // once every requested permission is granted. Closing it reopens the guideline sheet if
        // one was created earlier, so the user steps back one sheet instead of leaving the flow.
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(homeActivity);
        View sheetView = homeActivity.getLayoutInflater().inflate(R.layout.bottom_photo_uplaod_options, null);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        LinearLayout linearCamera = sheetView.findViewById(R.id.linearCamera);
        LinearLayout linearGallery = sheetView.findViewById(R.id.linearGallery);
        View imgClose = sheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                if (bottomSheetDialogGuideLine != null) {
                    bottomSheetDialogGuideLine.show();
                }
            }
        });
        linearCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                // Capture is offered only when the device reports a camera; otherwise a toast
                // explains and no request is started.
                if (homeActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                    dispatchTakePictureIntent();
                } else {
                    Toast.makeText(homeActivity, "Camera not supported", Toast.LENGTH_LONG).show();
                }
            }
        });
        linearGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                // The gallery pick uses ACTION_PICK over external images, and its result arrives
                // in onActivityResult with GALLERY_REQUEST_CODE.
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                galleryIntent.putExtra("seedKey", seedKey);
                homeActivity.startActivityForResult(galleryIntent, Constants.GALLERY_REQUEST_CODE);
            }
        });
        // The sheet's container background is set to transparent, so only the inflated layout's
        // own background shows.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(homeActivity.getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.show();
    }

    public void dispatchTakePictureIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra("seedKey", seedKey);
        if (cameraIntent.resolveActivity(homeActivity.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Log.e("lpl", ex.getMessage());
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(homeActivity, "com.talrinex.provider", photoFile);
            } else {
                fileUri = Uri.fromFile(photoFile);
            }
            // The capture is started only when a target file was created.
            if (photoFile != null) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                homeActivity.startActivityForResult(cameraIntent, Constants.CAMERA_REQUEST_CODE);
            }
        }
    }

    /**
     * Names the file "JPEG_" plus a yyyyMMdd_HHmmss timestamp plus "_", and File.createTempFile
     * adds a random number and the ".JPEG" suffix, so two captures in the same second still get
     * distinct files. On Android Q and later, the hidden ".test" folder sits in the app's external
     * files directory; earlier versions use a ".test" folder at the root of shared external
     * storage.
     */
    public File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storageDir = new File((new File(homeActivity.getExternalFilesDir(null), ".test")).getAbsolutePath());
        } else {
            storageDir = new File(Environment.getExternalStorageDirectory()
                    + "/.test");
        }
        // mkdirs also creates missing parents; its result is not checked, and if the folder still
        // does not exist, createTempFile throws IOException to the caller.
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".JPEG",         /* suffix */
                    new File(homeActivity.getExternalFilesDir(null) + "/.test")      /* directory */
            );
        } else {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".JPEG",         /* suffix */
                    new File(Environment.getExternalStorageDirectory()
                            + "/.test")      /* directory */
            );
        }

        // Stored so onActivityResult can find the picture, since the camera result is not read for
        // a path.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Handles only successful camera and gallery results; cancellations and other request codes
     * fall through. Each branch resolves a file path. In label mode ("Y") the path is shown in the
     * label sheet; otherwise it is compressed, the compressed path is appended to imagesPath, and
     * a new thumbnail sheet opens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            if ((data != null) && data.hasExtra("seedKey")) {
                seedKey = data.getStringExtra("seedKey");
            }
            try {
                // The camera branch rebuilds a URI from mCurrentPhotoPath and takes its path,
                // removing "/root" wherever it occurs; for example, "/root/storage/a.JPEG" becomes
                // "/storage/a.JPEG".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri newfile = FileProvider.getUriForFile(homeActivity, "com.talrinex.provider", new File(mCurrentPhotoPath));
                    String imagepath = newfile.getPath();
                    if (imagepath.contains("/root")) {
                        imagepath = imagepath.replace("/root", "");
                    }
                    if (forPhotoLabel.equalsIgnoreCase("Y")) {
                        openPhotoLabelDialog(imagepath);
                    } else {
                        // The compressed copy joins the batch, and uploadWeeklyPicture runs
                        // ImageCompresser on it again before sending.
                        String path = Functions.compressImage(homeActivity, imagepath);
                        imagesPath.add(path);
                        openThumbnailDialog();
                    }

                } else {
                    Uri newfile = Uri.fromFile(new File(mCurrentPhotoPath));
                    String imagepath = newfile.getPath();
                    if (imagepath.contains("/root")) {
                        imagepath = imagepath.replace("/root", "");
                    }
                    if (forPhotoLabel.equalsIgnoreCase("Y")) {
                        openPhotoLabelDialog(imagepath);
                    } else {
                        String path = Functions.compressImage(homeActivity, imagepath);
                        imagesPath.add(path);
                        openThumbnailDialog();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == Constants.GALLERY_REQUEST_CODE && resultCode == RESULT_OK) {
            if ((data != null) && data.hasExtra("seedKey")) {
                seedKey = data.getStringExtra("seedKey");
            }
            try {
                // The picked URI is resolved to a file path through the MediaStore DATA column of
                // the first row.
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = homeActivity.getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                mCurrentPhotoPath = cursor.getString(columnIndex);
                cursor.close();
                // When that column is null, the image is decoded from the URI and a path is
                // obtained from Functions.getGooglePhotoImagePath instead.
                if (mCurrentPhotoPath == null) {
                    mCurrentPhotoPath = Functions.getGooglePhotoImagePath(Functions.getBitmapFromUri(selectedImage, homeActivity), homeActivity);
                }
                if (mCurrentPhotoPath.contains("/root")) {
                    mCurrentPhotoPath = mCurrentPhotoPath.replace("/root", "");
                }
                if (forPhotoLabel.equalsIgnoreCase("Y")) {
                    openPhotoLabelDialog(mCurrentPhotoPath);
                } else {
                    String path = Functions.compressImage(homeActivity, mCurrentPhotoPath);
                    imagesPath.add(path);
                    openThumbnailDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the camera permission and both external-storage permissions through Dexter, and
     * opens the picker only when all three are granted. Any denial ends the flow with nothing
     * shown. When a rationale would be shown, the request simply continues so the system prompt
     * appears again.
     */
    public void accessPermission() {
        Dexter.withContext(homeActivity)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            showImagePickerOptions();

                        }
                    }
                }).check();
    }

    /**
     * Stores the crop area picked in the crop sheet; openGuidlinesDialog, uploadWeeklyPicture and
     * the offline queue read it later.
     */
    public void getSelectedArea(CropAreaFocusedData mSelectedList) {
        this.mSelectedList = mSelectedList;
    }

    /**
     * Shows the completion sheet after a batch is uploaded or queued. Both point labels show the
     * weekly_crop_health reward, and the offline note appears only when there is no connection.
     * Each share button records an Invite track event with its channel before starting the share.
     */
    public void openSuccessForHealthy() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
        View sheetView = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_success_for_healthy, null);
        bottomSheetDialog.setContentView(sheetView);
        AppCompatTextView txtOfflineSMS = sheetView.findViewById(R.id.txtOfflineSMS);
        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
            txtOfflineSMS.setVisibility(View.GONE);
        } else {
            txtOfflineSMS.setVisibility(View.VISIBLE);
        }
        AppCompatTextView tvRewardPoint = sheetView.findViewById(R.id.tvRewardPoint);
        String cropReward = getCropHealthRewardPoint();
        tvRewardPoint.setText(cropReward);
        AppCompatTextView tvRewardNew = sheetView.findViewById(R.id.tvRewardNew);
        tvRewardNew.setText(cropReward);
        AppCompatTextView tvShareWhatapp = sheetView.findViewById(R.id.tvShareWhatapp);
        tvShareWhatapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Errors from the WhatsApp share are shown as a toast with the exception message;
                // SMS errors are only printed, and the Facebook and more-options handlers have no
                // try.
                try {
                    Functions.setUserScreenTrackEvent(appDatabase, "Invite", "WhatsApp");
                    Functions.shareWhatAppIntent(homeActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(homeActivity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        AppCompatTextView tvShareCopy = sheetView.findViewById(R.id.tvShareCopy);
        tvShareCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Functions.setUserScreenTrackEvent(appDatabase, "Invite", "SMS");
                    String sms = TalriNex.getReferralText(homeActivity);
                    Functions.shareSMSIntent(homeActivity, sms);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        AppCompatTextView tvShareFacebook = sheetView.findViewById(R.id.tvSharefacebook);
        tvShareFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Functions.setUserScreenTrackEvent(appDatabase, "Invite", "Facebook");
                Functions.shareFacebookIntent(homeActivity);
            }
        });
        AppCompatTextView tvShareMore = sheetView.findViewById(R.id.tvShareMore);
        tvShareMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Functions.performShare(homeActivity, appDatabase);
            }
        });
        ImageView imgClose = sheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();
    }

    /**
     * Builds a non-cancelable sheet that either invites a label photo or, in label mode, previews
     * imagepath. Upload switches to label mode and restarts the permission and picker flow, whose
     * result calls this method again with the new image, producing a new sheet. Delete returns the
     * same sheet to its capture view; close and txtDarjKare dismiss it; all three turn label mode
     * off.
     */
    public void openPhotoLabelDialog(String imagepath) {
        bottomSheetDialogLabel = new BottomSheetDialog(homeActivity);
        View sheetView = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_photo_label_upload, null);
        bottomSheetDialogLabel.setContentView(sheetView);
        bottomSheetDialogLabel.setCancelable(false);
        bottomSheetDialogLabel.setCanceledOnTouchOutside(false);
        AppCompatTextView txtUpload = sheetView.findViewById(R.id.txtUpload);
        txtDarjKare = sheetView.findViewById(R.id.txtDarjKare);
        LinearLayout linear_capture = (LinearLayout) sheetView.findViewById(R.id.linearCapture);
        ProgressBar pb = (ProgressBar) sheetView.findViewById(R.id.pb);
        RelativeLayout relative_label_upload = (RelativeLayout) sheetView.findViewById(R.id.relativeLabelUpload);
        imgPhotoLabel = (ImageView) sheetView.findViewById(R.id.imgPhotoLabel);
        ImageView img_delete = (ImageView) sheetView.findViewById(R.id.imgDelete);
        // The mode decides which half of the sheet is visible: the capture prompt or the preview
        // with its delete button.
        if (forPhotoLabel.equalsIgnoreCase("Y")) {
            linear_capture.setVisibility(View.GONE);
            relative_label_upload.setVisibility(View.VISIBLE);
            Functions.displayImage(imagepath, imgPhotoLabel);
        } else {
            linear_capture.setVisibility(View.VISIBLE);
            relative_label_upload.setVisibility(View.GONE);
        }
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forPhotoLabel = "N";
                // Clearing both the resource and the bitmap leaves the preview empty before the
                // capture view returns.
                imgPhotoLabel.setImageResource(0);
                imgPhotoLabel.setImageBitmap(null);
                linear_capture.setVisibility(View.VISIBLE);
                relative_label_upload.setVisibility(View.GONE);
            }
        });
        ImageView imgClose = sheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialogLabel.dismiss();
                forPhotoLabel = "N";
            }
        });
        txtUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forPhotoLabel = "Y";
                bottomSheetDialogLabel.dismiss();
                accessPermission();
            }
        });
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(homeActivity.getResources().getColor(android.R.color.transparent));
        txtDarjKare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forPhotoLabel = "N";
                bottomSheetDialogLabel.dismiss();
            }
        });
        bottomSheetDialogLabel.show();
    }

    /**
     * Opens the first sheet of the photo flow, listing the saved focus areas horizontally beside
     * the upload-picture points. The adapter also receives the current mSelectedList. No list is
     * bound when no areas are saved. Upload moves on to the guideline sheet, and the sheet object
     * is kept in a field so later sheets can reopen it.
     */
    public void openCrops() {
        bottomSheetDialogCrop = new BottomSheetDialog(homeActivity);
        View sheetView = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_lucky_draw_crops, null);
        bottomSheetDialogCrop.setContentView(sheetView);
        ImageView nextImg = (ImageView) sheetView.findViewById(R.id.nextImg);
        bottomSheetDialogCrop.setCancelable(false);
        bottomSheetDialogCrop.setCanceledOnTouchOutside(false);
        AppCompatTextView tvPointsUploadPicture = (AppCompatTextView) sheetView.findViewById(R.id.tvPointsUploadPicture);
        String uploadPicReward = getUploadPictureRewardPoint();
        // For example, an upload_picture reward of "10" reads as "10 " followed by the
        // point-earned string.
        tvPointsUploadPicture.setText(uploadPicReward + " " + getString(R.string.str_point_earned));
        final RecyclerView rvCrop = (RecyclerView) sheetView.findViewById(R.id.rvCrops);
        rvCrop.setLayoutManager(new LinearLayoutManager(homeActivity, LinearLayoutManager.HORIZONTAL, false));
        rvCrop.setNestedScrollingEnabled(false);
        rvCrop.setHasFixedSize(true);
        final List<CropAreaFocusedData> cropAreaFocusedData = SharedPreferencesUtils.getCropArea(homeActivity, "SharedPreferences_CROP_FOCUSED_AREA");
        if (cropAreaFocusedData != null && cropAreaFocusedData.size() > 0) {
            cropAreaAdapter = new CropAreaForRewardAdapter(homeActivity, cropAreaFocusedData, mSelectedList);
            rvCrop.setAdapter(cropAreaAdapter);
        }
        final AppCompatTextView txtUpload = (AppCompatTextView) sheetView.findViewById(R.id.txtUpload);
        final AppCompatTextView txtGoOn = (AppCompatTextView) sheetView.findViewById(R.id.txtGoOn);
        ImageView imgClose = sheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialogCrop.dismiss();
            }
        });
        CoordinatorLayout.LayoutParams layoutParams1 = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(homeActivity.getResources().getColor(android.R.color.transparent));
        nextImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll is posted to the list so it runs after pending layout; it targets the
                // last area, e.g. index 4 when five areas are saved.
                rvCrop.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cropAreaFocusedData != null && cropAreaFocusedData.size() > 0) {
                            int total = cropAreaFocusedData.size() - 1;
                            rvCrop.smoothScrollToPosition(total);
                        }
                    }
                });
            }
        });
        txtUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialogCrop.dismiss();
                openGuidlinesDialog();
            }
        });
        bottomSheetDialogCrop.show();
    }

    /**
     * Shows capture guidance for the chosen area, with image and description taken from
     * mSelectedList when set; the lucky draw text is hidden. Close steps back to the crop sheet,
     * and upload goes to the permission check and picker. The sheet is kept in a field so the
     * picker's close button can reopen it.
     */
    public void openGuidlinesDialog() {
        bottomSheetDialogGuideLine = new BottomSheetDialog(homeActivity);
        final View sheetView = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_guideline_for_photo_capture, null);
        bottomSheetDialogGuideLine.setContentView(sheetView);
        bottomSheetDialogGuideLine.setCanceledOnTouchOutside(false);
        bottomSheetDialogGuideLine.setCancelable(false);
        final AppCompatTextView txtUpload = (AppCompatTextView) sheetView.findViewById(R.id.txtUpload);
        final AppCompatTextView txtLuckyDraw = (AppCompatTextView) sheetView.findViewById(R.id.txtLuckyDraw);
        final AppCompatTextView txtDescription = (AppCompatTextView) sheetView.findViewById(R.id.txtDescription);
        AppCompatImageView imgGuideline = (AppCompatImageView) sheetView.findViewById(R.id.imgGuideline);
        txtLuckyDraw.setVisibility(View.GONE);
        if (mSelectedList != null) {
            Functions.displayImage(mSelectedList.getImage(), imgGuideline);
            txtDescription.setText(mSelectedList.getDescription());
        }
        ImageView imgClose = sheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialogGuideLine.dismiss();
                if (bottomSheetDialogCrop != null) {
                    bottomSheetDialogCrop.show();
                }
            }
        });
        txtUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialogGuideLine.dismiss();
                accessPermission();
            }
        });
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(homeActivity.getResources().getColor(android.R.color.transparent));
        bottomSheetDialogGuideLine.show();
    }

    /**
     * Built anew after each added photo, showing every path in imagesPath as a thumbnail next to
     * the upload-picture points. Close discards the batch and returns to the crop sheet.
     * Upload-more dismisses this sheet and repeats the picker flow, after which onActivityResult
     * opens a fresh sheet with one more thumbnail.
     */
    public void openThumbnailDialog() {
        bottomSheetThumbnail = new BottomSheetDialog(homeActivity);
        final View sheetView = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_upload_more_photos, null);
        bottomSheetThumbnail.setContentView(sheetView);
        final AppCompatTextView txtTPoints = (AppCompatTextView) sheetView.findViewById(R.id.tvPointsUploadPicture);
        String tPoints = getUploadPictureRewardPoint();
        txtTPoints.setText(tPoints + getString(R.string.str_point_earned));
        ImageView imgNext = (ImageView) sheetView.findViewById(R.id.imgNext);
        final ProgressBar pb = (ProgressBar) sheetView.findViewById(R.id.pb);
        LinearLayout linearLuckYDraw = (LinearLayout) sheetView.findViewById(R.id.linearLuckYDraw);
        linearLuckYDraw.setVisibility(View.VISIBLE);
        bottomSheetThumbnail.setCanceledOnTouchOutside(false);
        bottomSheetThumbnail.setCancelable(false);
        // The next arrow is hidden when the batch holds exactly one image, since there is nothing
        // to scroll to.
        if (imagesPath.size() == 1) {
            imgNext.setVisibility(View.GONE);
        } else {
            imgNext.setVisibility(View.VISIBLE);
        }

        final RecyclerView rvAllPhotos = (RecyclerView) sheetView.findViewById(R.id.rvAllPhotos);
        rvAllPhotos.setLayoutManager(new LinearLayoutManager(homeActivity, LinearLayoutManager.HORIZONTAL, false));
        thumbnailsAdapter = new ThumbnailsAdapter(imagesPath);
        rvAllPhotos.setAdapter(thumbnailsAdapter);
        rvAllPhotos.setNestedScrollingEnabled(false);
        final TextView txtUploadMore = (AppCompatTextView) sheetView.findViewById(R.id.txtUploadMore);
        final AppCompatTextView txtGoOn = (AppCompatTextView) sheetView.findViewById(R.id.txtGoOn);
        txtGoOn.setText(getResources().getString(R.string.str_darj_kare));
        ImageView imgClose = sheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetThumbnail.dismiss();
                if (bottomSheetDialogCrop != null) {
                    bottomSheetDialogCrop.show();
                }
                // Closing clears the collected paths, so reopening the flow starts a new batch.
                if (imagesPath != null && imagesPath.size() > 0) {
                    imagesPath.clear();
                }
            }
        });
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvAllPhotos.post(new Runnable() {
                    @Override
                    public void run() {
                        if (imagesPath != null && imagesPath.size() > 0) {
                            // Scrolls to the last thumbnail; with three images that is index 2.
                            rvAllPhotos.smoothScrollToPosition(imagesPath.size() - 1);
                        }
                    }
                });
            }
        });
        txtUploadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetThumbnail.dismiss();
                accessPermission();
            }
        });
        // Submit adds the upload reward to the total label and, when the batch is non-empty, saves
        // an AdvisoryPhotoData row for the user crop week and selected crops, all before the
        // outcome is known. With a 2G connection or none, the batch is queued as a LuckyDrawData
        // row on a background thread; with a faster connection, uploadWeeklyPicture sends it.
        txtGoOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvRewardPoint.setText(Functions.updateRewardPoints(sharedPreferences, getUploadPictureRewardPoint()));
                if (imagesPath.size() > 0) {
                    ArrayList<AdvisoryPhotoData> advisoryPhotoArray = new ArrayList<>();
                    advisoryPhotoArray.add(new AdvisoryPhotoData(0, sharedPreferences.getString("SharedPreferences_USER_CROP_WEEK", "0"), TalriNex.getSelectedCrop(), TalriNex.getSelectedPCrop(), "1"));
                    appDatabase.advisoryPhotoDao().insertAll(advisoryPhotoArray);
                }
                if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                    String networkClass = InternetConnection.getNetworkClass(homeActivity);
                    if (networkClass.equalsIgnoreCase("2G")) {
                        // The focus area type is copied into a final local so the background task
                        // can capture it; it is empty when no area was chosen.
                        String finalFocus_area = "";
                        if (mSelectedList != null) {
                            finalFocus_area = mSelectedList.getType();
                        }
                        final String finalFocus_area1 = finalFocus_area;
                        Executors.newSingleThreadExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<LuckyDrawData> luckyDraw = new ArrayList<>();
                                luckyDraw.add(new LuckyDrawData(0, sharedPreferences.getString("SharedPreferences_SEASON_ID", ""), sharedPreferences.getString("SharedPreferences_CROP_ID", ""), sharedPreferences.getString("SharedPreferences_P_CROP_ID", ""), sharedPreferences.getString("SharedPreferences_CROP_WEEK", ""), finalFocus_area1, "", "", imagesPath));
                                appDatabase.luckyDrawOfflineDao().insertAll(luckyDraw);
                            }
                        });
                        // A Handler created on this click's thread runs the reset 1000 ms later:
                        // it hides progress, clears mSelectedList, mCurrentPhotoPath and
                        // imagesPath so the next batch starts empty, then swaps the thumbnail
                        // sheet for the success sheet.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Functions.hideProgress(homeActivity, pb);
                                txtGoOn.setVisibility(View.VISIBLE);
                                mSelectedList = null;
                                mCurrentPhotoPath = "";
                                imagesPath.clear();
                                if (bottomSheetThumbnail != null) {
                                    if (bottomSheetThumbnail.isShowing()) {
                                        bottomSheetThumbnail.dismiss();
                                    }
                                }
                                openSuccessForHealthy();
                            }
                        }, 1000);
                    } else {
                        // Upload the pictures to the server
                        uploadWeeklyPicture(pb, txtGoOn);
                    }
                } else {
                    // With no connection at all, the batch takes the same queued route and delayed
                    // reset as on 2G.
                    String finalFocus_area = "";
                    if (mSelectedList != null) {
                        finalFocus_area = mSelectedList.getType();
                    }
                    final String finalFocus_area2 = finalFocus_area;
                    Executors.newSingleThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<LuckyDrawData> luckyDraw = new ArrayList<>();
                            luckyDraw.add(new LuckyDrawData(0, sharedPreferences.getString("SharedPreferences_SEASON_ID", ""), sharedPreferences.getString("SharedPreferences_CROP_ID", ""), sharedPreferences.getString("SharedPreferences_P_CROP_ID", ""), sharedPreferences.getString("SharedPreferences_CROP_WEEK", ""), finalFocus_area2, "", "", imagesPath));
                            appDatabase.luckyDrawOfflineDao().insertAll(luckyDraw);
                        }
                    });
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Functions.hideProgress(homeActivity, pb);
                            txtGoOn.setVisibility(View.VISIBLE);
                            mSelectedList = null;
                            mCurrentPhotoPath = "";
                            imagesPath.clear();
                            if (bottomSheetThumbnail != null) {
                                if (bottomSheetThumbnail.isShowing()) {
                                    bottomSheetThumbnail.dismiss();
                                }
                            }
                            openSuccessForHealthy();
                        }
                    }, 1000);
                }
            }
        });
        bottomSheetThumbnail.show();
    }

    /**
     * Multipart upload of the batch. The submit button stays hidden while progress shows, until a
     * response or a failure arrives. Every text field is sent as a text/plain part; latitude and
     * longitude are always sent empty.
     */
    public void uploadWeeklyPicture(final ProgressBar pb, final AppCompatTextView txtGoOn) {
        txtGoOn.setVisibility(View.GONE);
        Functions.showProgress(homeActivity, pb);
        // The user ID is trimmed; every other text value is sent as stored, and a key missing from
        // preferences is sent as an empty string.
        String userId = SharedPreferencesUtils.getUserId(homeActivity).trim();
        RequestBody user_id = RequestBody.create(userId, MediaType.parse("text/plain"));
        String season_id = sharedPreferences.getString("SharedPreferences_SEASON_ID", "");
        RequestBody season_idReq = RequestBody.create(season_id, MediaType.parse("text/plain"));
        String crop_id = sharedPreferences.getString("SharedPreferences_CROP_ID", "");
        RequestBody crop_idReq = RequestBody.create(crop_id, MediaType.parse("text/plain"));
        String p_crop_id = sharedPreferences.getString("SharedPreferences_P_CROP_ID", "");
        RequestBody p_crop_idReq = RequestBody.create(p_crop_id, MediaType.parse("text/plain"));
        String crop_week = sharedPreferences.getString("SharedPreferences_CROP_WEEK", "");
        RequestBody crop_weekReq = RequestBody.create(crop_week, MediaType.parse("text/plain"));
        String device_id = Functions.getDeviceid(homeActivity);
        RequestBody device_idReq = RequestBody.create(device_id, MediaType.parse("text/plain"));
        String fcm_token = sharedPreferences.getString("SharedPreferences_FCM_TOKEN", "");
        RequestBody fcmReq = RequestBody.create(fcm_token, MediaType.parse("text/plain"));
        String finalFocus_area = "";
        if (mSelectedList != null) {
            finalFocus_area = mSelectedList.getType();
        }
        // The focus value is the selected area's type, or an empty part when no area was chosen.
        RequestBody focusReq = RequestBody.create(finalFocus_area, MediaType.parse("text/plain"));
        RequestBody geo_latitudeReq = RequestBody.create("", MediaType.parse("text/plain"));
        RequestBody geo_longitudeReq = RequestBody.create("", MediaType.parse("text/plain"));
        RequestBody app_versionReq = RequestBody.create(TalriNex.getAppVersion(), MediaType.parse("text/plain"));
        Map<String, RequestBody> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("season_id", season_idReq);
        map.put("crop_id", crop_idReq);
        map.put("p_crop_id", p_crop_idReq);
        map.put("crop_week", crop_weekReq);
        map.put("picture_area_focused", focusReq);
        map.put("geo_latitude", geo_latitudeReq);
        map.put("geo_longitude", geo_longitudeReq);
        map.put("device_id", device_idReq);
        map.put("fcm_token", fcmReq);
        map.put("app_version", app_versionReq);
        RequestBody blobBody = null;
        RequestBody app_language = RequestBody.create(TalriNex.getDefaultLanguage(), MediaType.parse("text/plain"));
        map.put("app_language", app_language);
        if (imagesPath != null && imagesPath.size() > 0) {
            // Each collected path becomes one image part. A path whose compression throws is
            // skipped and the remaining images are still sent.
            for (int i = 0; i < imagesPath.size(); i++) {
                String file = imagesPath.get(i).toString().trim();
                File file1 = new File(file);
                try {
                    File newFile = new ImageCompresser(homeActivity).compressToFile(file1);
                    blobBody = getRequestFile(newFile);
                    // The key closes the quoted part name and appends a filename, so a part header
                    // built as name="key" reads name="picture[]"; filename="<original name>". Two
                    // paths with the same file name give the same key, so the later image replaces
                    // the earlier in the map.
                    map.put("picture[]\"; filename=\"" + file1.getName(), blobBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        RetrofitClient.getInstance().getApi()
                .uploadWeeklyPicture(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Progress ends and the button returns on any response, HTTP errors
                        // included, so the user can submit again.
                        Functions.hideProgress(homeActivity, pb);
                        txtGoOn.setVisibility(View.VISIBLE);
                        if ((response != null) && (response.isSuccessful())) {
                            try {
                                String responseData = response.body().string();
                                if (!TextUtils.isEmpty(responseData)) {
                                    JSONObject jsonObject = new JSONObject(responseData);
                                    // Only status_code "0" marks SharedPreference_IsAction as "Y",
                                    // resets the batch state and swaps the thumbnail sheet for the
                                    // success sheet; any other reply leaves the sheet and images
                                    // in place for another try.
                                    if ((jsonObject.length() > 0) && jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_IsAction", "Y");
                                        mSelectedList = null;
                                        mCurrentPhotoPath = "";
                                        imagesPath.clear();
                                        if ((bottomSheetThumbnail != null) && bottomSheetThumbnail.isShowing()) {
                                            bottomSheetThumbnail.dismiss();
                                        }
                                        openSuccessForHealthy();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Functions.hideProgress(homeActivity, pb);
                                txtGoOn.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On network failure the batch and the open sheet are kept as well.
                        Functions.hideProgress(homeActivity, pb);
                        txtGoOn.setVisibility(View.VISIBLE);
                    }
                });
    }

    public RequestBody getRequestFile(File compressedFile) {
        RequestBody image = RequestBody.create(compressedFile, MediaType.parse("image/*"));
        return image;
    }

    /**
     * Reads weekly_crop_info from the reward JSON stored under SharedPreference_Reward. It returns
     * "0" when nothing is stored, the object is empty, the text is not valid JSON, or the key is
     * missing, because getString throws and the catch keeps the default. For example,
     * {"weekly_crop_info":5} returns "5".
     */
    public String getWeeklyCropInfoRewardPoint() {
        String reward = "0";
        try {
            String points = sharedPreferences.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(points)) {
                JSONObject jsonObject = new JSONObject(points);
                if (jsonObject.length() > 0) {
                    reward = jsonObject.getString("weekly_crop_info");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reward;
    }

    /**
     * Same lookup for upload_picture, used for the point labels in the crop and thumbnail sheets
     * and for the amount passed on submit. For example, {"upload_picture":"10"} returns "10",
     * while {} returns "0" because the empty object skips the lookup.
     */
    public String getUploadPictureRewardPoint() {
        String reward = "0";
        try {
            String points = sharedPreferences.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(points)) {
                JSONObject jsonObject = new JSONObject(points);
                if (jsonObject.length() > 0) {
                    reward = jsonObject.getString("upload_picture");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reward;
    }

    /**
     * Same lookup for weekly_crop_health, which the success sheet shows in both of its point
     * labels; a missing key yields "0".
     */
    public String getCropHealthRewardPoint() {
        String reward = "0";
        try {
            String points = sharedPreferences.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(points)) {
                JSONObject jsonObject = new JSONObject(points);
                if (jsonObject.length() > 0) {
                    reward = jsonObject.getString("weekly_crop_health");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reward;
    }

    /**
     * Binds the how-to-earn strings, one per row, into the how_earned_list_item layout. It keeps
     * the list it is given, not a copy; setHowEarnView sidesteps change notifications by building
     * a new list and adapter each time.
     */
    public class HowEarnAdapter extends RecyclerView.Adapter<HowEarnAdapter.ViewHolder> {
        public List<String> listdata;

        public HowEarnAdapter(List<String> listdata) {
            this.listdata = listdata;
        }

        @Override
        public HowEarnAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View listItem = layoutInflater.inflate(R.layout.how_earned_list_item, parent, false);
            HowEarnAdapter.ViewHolder viewHolder = new HowEarnAdapter.ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(HowEarnAdapter.ViewHolder holder, int position) {
            // Each row shows the string at its position unchanged; getItemCount keeps position
            // within the list.
            holder.tvTitle.setText(listdata.get(position));
        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }

        /**
         * The holder looks up tvTitle once when the row is created, so binding only sets its text.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tvTitle;
            public ViewHolder(View itemView) {
                super(itemView);
                this.tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            }
        }
    }
}
