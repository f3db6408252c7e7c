package com.talrinex.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.novoda.merlin.Merlin;
import com.talrinex.R;
import com.talrinex.controller.ChangeNumberDialog;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.DailyRewardData;
import com.talrinex.data.PFTaskData;
import com.talrinex.database.AppDatabase;
import com.talrinex.network.DroidListener;
import com.talrinex.network.DroidNet;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.InternetConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen that also syncs offline data once connectivity returns. The static homeActivity and
 * sharedPreferences must be assigned before these methods run, because the network callbacks and
 * the number dialog read them directly.
 */
public class HomeActivity extends AppCompatActivity implements InitInterface, DroidListener {
    public static HomeActivity homeActivity;
    public static SharedPreferences sharedPreferences;
    String fromLaunch;
    AppDatabase appDatabase;
    Merlin merlin;
    ChangeNumberDialog changeNumberDialog;
    /**
     * Passes the "MSG" extra to updateCommunity. Exceptions are caught so a malformed intent
     * cannot crash the activity.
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
                            // Preferences are written only when status_code is "0". A missing data
                            // object throws here and is caught, which leaves earlier values in
                            // place.
                            if (jsonObject.optString("status_code").equals("0")) {
                                JSONObject resultObj = jsonObject.optJSONObject("data").optJSONObject("result");
                                if (resultObj != null) {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_AUDIO_PATH", "" + resultObj.optString("audio_path"));

                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_is_survey_visible", resultObj.optString("is_survey_visible"));

                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_survey_post_position", resultObj.optString("survey_post_position"));
                                    JSONArray jsonArray = resultObj.optJSONArray("posts");
                                    {
                                        // An empty or absent posts array keeps the previously
                                        // cached community posts.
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


    void getFirebaseToken() {
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    // A failed token task stores nothing and makes no server call.
                    if (!task.isSuccessful()) {
                        return;
                    }

                    // The token is stored before the connectivity check, so it is kept even when
                    // offline.
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_FCM_TOKEN", "" + task.getResult());
                    if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                        RetrofitClient.getInstance().getApi().updateFCMToken(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                                TalriNex.getAppVersion(), Functions.getDeviceid(HomeActivity.this), task.getResult(), Build.MODEL, Build.VERSION.RELEASE, Build.BRAND).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                TalriNex.sendEmail(TalriNex.getInstance(), t.getMessage().toString());
                            }
                        });
                    }
                }
            });
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Returns only when none of the three permissions is granted. Any one grant lets the
            // code read the line number.
            if (ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // String concatenation turns a null result into the text "null" before
            // Functions.getMobileNumber sees it.
            String number = "" + telephonyManager.getLine1Number();
            number = Functions.getMobileNumber(number);
            if (!TextUtils.isEmpty(number)) {
                number = valid(number);
                if (!TalriNex.getUserNumber().equalsIgnoreCase(number)) {
                    // The dialog is offered only when all of these hold: the stored number is not
                    // this literal, sowing is recorded, no number change has been saved yet, the
                    // device is online, and the update flag is already "Y".
                    if (!sharedPreferences.getString("SharedPreferences_MOBILE_NO", "").equalsIgnoreCase("9876543210")
                            && !TextUtils.isEmpty(sharedPreferences.getString("SharedPreference_Sowing_Done", ""))
                            && TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_Number_Change", ""))) {
                        if (InternetConnection.checkConnectionForFasl(this)) {
                            if (sharedPreferences.getString("SharedPreferences_Number_Update_Dialog", "N").equalsIgnoreCase("Y"))
                                changeNumberDialog(number);
                        }
                    }
                    // The flag is set after the first mismatch, so that call only arms the dialog.
                    // It can appear on a later call that still sees a different number.
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Number_Update_Dialog", "Y");
                }
                android.util.Log.v("deviceInfo:-", "" + number);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reduces a "+"-prefixed number to the digits after its prefix. For example, "+001234567890"
     * (13 chars) drops 3 chars to give "1234567890", and a 14-char number drops 4. Any other
     * length, or a number without "+", is returned unchanged.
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

    void changeNumberDialog(String number) {
        Dialog bottomSheetDialog = new Dialog(homeActivity, R.style.NewDialog);
        bottomSheetDialog.setContentView(R.layout.update_number_dialog);
        // Not cancelable by back press or an outside tap. Only imgClose, tvDarjKare or tvDarjKare1
        // dismiss it.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = bottomSheetDialog.getWindow();
        // Applied after show(). The current attributes are copied first, so only width and height
        // are overridden.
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
                // Yes sends the update immediately and then shows the success view with
                // tvDarjKare. No only swaps the view and makes no server call.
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
                // Saving "1" makes the Number_Change check in getFirebaseToken fail, so the dialog
                // is not offered again. Closing with imgClose does not save it.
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

    void updateNumber(String number) {
        // Sends the new number together with the stored MOBILE_NO, or "" if none is stored. The
        // response is ignored and there is no retry.
        RetrofitClient.getInstance().getApi().changePhoneNumber(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(), Functions.getDeviceid(HomeActivity.this), TalriNex.getUserId_2(), number,
                sharedPreferences.getString("SharedPreferences_MOBILE_NO", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                TalriNex.sendEmail(TalriNex.getInstance(), t.getMessage().toString());
            }
        });
    }


    @Override
    protected void onDestroy() {
        android.util.Log.v("HomeActivity", "onDestroy");
        Functions.setAudioView(this, true, "");
        HomeActivity.deleteCache(this);
        Functions.StopTTSpeaker();
        super.onDestroy();
        System.gc();
        // UPDATE_COMMUNITY must have been registered through the Context, not
        // LocalBroadcastManager. Otherwise unregisterReceiver throws IllegalArgumentException.
        unregisterReceiver(UPDATE_COMMUNITY);
    }

    @Override
    protected void onStart() {
        super.onStart();
        android.util.Log.v("HomeActivity", "onStart");
        DroidNet.getInstance().addInternetConnectivityListener(this);
        try {
            if (merlin == null) {
                merlin = new Merlin.Builder().withConnectableCallbacks().build(this);
                merlin.bind();
            }
            // Each action string must match the one used by the sender. These nine receivers are
            // unregistered in onPause, so keep both lists in step when adding one.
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

    @Override
    protected void onStop() {
        super.onStop();
        android.util.Log.v("HomeActivity", "onStop");
        DroidNet.getInstance().removeInternetConnectivityChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        android.util.Log.v("HomeActivity", "onPause");
        // All unregister calls share one try block. An exception from any of them skips the calls
        // that follow it.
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

    @Override
    protected void onResume() {
        android.util.Log.v("HomeActivity", "onResume");
        try {
            Functions.StopTTSpeaker();
            super.onResume();
            // fromLaunch must be set before resume. Only "N" triggers an advisory refresh, and a
            // null value is caught below.
            if (fromLaunch.equalsIgnoreCase("N"))
                updateAdvisoryData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        android.util.Log.i("HomeActivity Net", "" + isConnected);
        if (isConnected) {
            try {
                // Offline sync runs only for a user with an id. Merlin is created lazily here as
                // in onStart, so it is bound at most once.
                if (!TextUtils.isEmpty(TalriNex.getUserId_2())) {
                    if (merlin == null) {
                        merlin = new Merlin.Builder().withConnectableCallbacks().build(this);
                        merlin.bind();
                    }
                    Functions.updateAdvisoryData(this);
                    setOfflineDataUploadToServerService();
                    // Each offline upload needs both the database and preferences, and they run in
                    // this order.
                    if (appDatabase != null && sharedPreferences != null) {
                        setOfflineAddCropUpdateAPI();
                        setOfflinePFTaskUpdateAPI();
                        setOfflineSettingUpdateAPI();
                        setOfflineKhetLocation();
                        // requireNonNull throws on null, and the catch below handles it, which
                        // skips the reward update.
                        List<DailyRewardData> dailyRewardDataList = Objects.requireNonNull(appDatabase).dailyRewardDao().getAll();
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
     * Rows fetched with "1" are handed over as one list and sent as a chain. An empty result sends
     * nothing.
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
     * Sends only the first entry. On success it removes that entry and calls itself, so rows
     * upload one at a time, in list order, each after the previous one succeeds.
     */
    void offlinePfTaskUpdateAPI(List<PFTaskData> pfTaskData) {
        String status = "";
        // The status is recomputed from the current head each round. It is "advisory" only for
        // status "1", otherwise empty.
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
                            // A non-zero status_code or a failure stops the chain. The remaining
                            // entries stay stored for the next time connectivity is regained.
                            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                                appDatabase.pfTaskDao().updatePFAPIStatus("1", TalriNex.getActivityWeek());
                                pfTaskData.remove(0);
                                if (pfTaskData.size() > 0) {
                                    offlinePfTaskUpdateAPI(pfTaskData);
                                } else {
                                    // After the last entry succeeds, the whole table is cleared,
                                    // not just the rows that were sent.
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
                TalriNex.sendEmail(TalriNex.getInstance(), t.getMessage().toString());
            }
        });
    }


}
