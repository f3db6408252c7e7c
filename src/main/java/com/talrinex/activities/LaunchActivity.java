/*
 * Runs the launch screen: it resets per-launch preference flags, flushes the previous session's
 * screen-tracking rows, records any deep link, and then chooses which screen to open. onCreate
 * sets the locale and the shared fields, writes the flag defaults and calls init. init starts the
 * API, dynamic-link, FCM-token and tracking work, then routes: notification extras open a matching
 * detail screen, otherwise nextScreen decides from the stored user id, OTP flag, mobile number and
 * language. The "TalriNex" SharedPreferences file and the AppDatabase are the state shared by
 * every method and callback. Network calls go through Retrofit's enqueue, so their callbacks run
 * after init has already moved on.
 */
package com.talrinex.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.messaging.FirebaseMessaging;
import com.talrinex.R;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GlideApp;
import com.talrinex.controller.ImageDownloaderAsyncTask;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.RemoteNotificationData;
import com.talrinex.data.TrackUserData;
import com.talrinex.data.TrackUserOfflineData;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.InternetConnection;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LaunchActivity extends AppCompatActivity {

    AppDatabase appDatabase;
    SharedPreferences sharedPreferences;
    /**
     * Filled from the notification extras "type" and "id" in init; when either stays an empty
     * string, init falls through to nextScreen instead of opening a detail screen.
     */
    String type = "", id = "";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here lets resources resolve with the stored locale before
        // onCreate runs; onCreate applies the default language again before super.onCreate.
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate and setContentView so the layout inflates with the chosen
        // language.
        Functions.setLocale(this, TalriNex.getDefaultLanguage());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        ImageDownloaderAsyncTask.cancelAllDownloads(LaunchActivity.this);

        // Both fields are read by init, the Retrofit and Firebase callbacks and nextScreen, so
        // they must be assigned before init is called below.
        appDatabase = AppDatabase.getDatabase(LaunchActivity.this);
        sharedPreferences = getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        ImageView ivIcon = findViewById(R.id.ivLogo);
        Functions.setRongoLogo(ivIcon);

        ImageView ivBanner = findViewById(R.id.ivSplash);
        // The splash resource id from Functions.getSplashImage is boxed to an Integer so Glide
        // treats it as a resource; the memory cache is skipped while other cache layers and the
        // source stay allowed.
        GlideApp.with(LaunchActivity.this)
                .load(Integer.valueOf(Functions.getSplashImage()))
                .skipMemoryCache(true)
                .onlyRetrieveFromCache(false)
                .placeholder(Functions.imageProgressLoader(LaunchActivity.this))
                .into(ivBanner);

        // Turns on FCM auto-initialisation before getFirebaseToken asks for a token inside init.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        Functions.setFirebaseUserEventTrack("LAUNCH_SCREEN_VISIT");
        // An empty stored user id marks someone who has not logged in, so these first-visit track
        // calls repeat on every launch until a user id is saved.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getUserId(this))) {
            Functions.setFirebaseUserTrack(this);
            Functions.setFirebaseUserEventTrack("EVENT_VISIT_LAUNCH_FIRST");
        }


        // These writes run on every launch and overwrite whatever the previous session left, so
        // later screens always start from the same flag values.
        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_App_Update", "1");
        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_IsShare", "N");
        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_feedback_alert", "0");
        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Notification_Permission", "0");
        // Audio enabled by default
        SharedPreferencesUtils.storeBoolean(sharedPreferences, "SharedPreferences_audio_enable", true);

        //Reward alert
        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Reward_Visible", "0");
        // Saves the current crop week number from TalriNex.getCropWeekDaysFunction as text for
        // later screens to compare against.
        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_USER_LAST_CROP_WEEK", String.valueOf(TalriNex.getCropWeekDaysFunction()));
        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Salah_Community", "");

        // Reset app tab position
        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_tab_pos", "-1");

        // Request a location update while the location is not confirmed
        if (TalriNex.getLocationConfirm().equalsIgnoreCase("0")) {
            // When the location is already confirmed, this flag keeps whatever value an earlier
            // session stored.
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_App_Location_Update", "1");
        }

        // Runs after every default above is written; the tracking step inside init still reads the
        // previous session's IsAction value because the reset comes after this call.
        init();
        // The action flag is reset only after init has reported it with the last session's tracking.
        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_IsAction", "N");
    }

    void init() {
        // One try covers all routing, so an exception anywhere in these steps still ends in
        // nextScreen.
        try {
            TalriNex.callAPIs(this, false);
            setDynamicLink();
            getFirebaseToken();
            setUserTrackEventFunction();
            // Only a stored user id enables post loading, link logging and notification routing;
            // without one the flow goes straight to nextScreen.
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getUserId(this))) {
                TalriNex.getPosts();

                if (InternetConnection.checkConnectionForFasl(this)) {
                    Intent intent = getIntent();
                    if (intent != null && intent.getData() != null) {

                        Uri deepLink = intent.getData();
                        if (deepLink != null) {

                            Log.v("trackUserLink", deepLink + "");
                            // For a link ending in "app/post/abc/def", arr[1] is "post/abc/def"
                            // and arr2 becomes resource "post", encoded source "abc" and encoded
                            // item "def"; two parts log no item id, one part logs source "0".
                            String[] arr = deepLink.toString().split("app/");
                            if (!TextUtils.isEmpty(arr[1])) {
                                String[] arr2 = arr[1].toString().split("/");
                                if (arr2.length == 3) {
                                    Log.v("track3", arr2[0] + "");
                                    Log.v("track3", arr2[1] + "");
                                    Log.v("track3", arr2[2] + "");
                                    // submitLinkLog is asynchronous, so init continues to the
                                    // extras check below without waiting for its response.
                                    submitLinkLog(arr2[0], Functions.decodeToString(arr2[1]), Functions.decodeToString(arr2[2]));
                                } else if (arr2.length == 2) {
                                    Log.v("track2", arr2[0] + "");
                                    Log.v("track2", arr2[1] + "");
                                    submitLinkLog(arr2[0], Functions.decodeToString(arr2[1]), "");
                                } else {
                                    submitLinkLog(arr2[0], "0", "");
                                }
                            }
                        }
                    }
                }

                // Notification taps deliver "type", "id", "title" and "message" as extras; a
                // normal launch has none of these keys.
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    if (bundle.containsKey("type"))
                        type = bundle.getString("type");
                    if (bundle.containsKey("id"))
                        id = bundle.getString("id");
                    // The id must parse as an int; a non-numeric id throws NumberFormatException
                    // at the next line and the outer catch sends the user to nextScreen.
                    if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id)) {
                        //save notification
                        RemoteNotificationData mNotificationData = new RemoteNotificationData();
                        mNotificationData.setId(Integer.parseInt(id));
                        mNotificationData.setTitle(bundle.getString("title"));
                        mNotificationData.setMessage(bundle.getString("message"));
                        mNotificationData.setType(type);
                        // Saved with status "0" and today's date so the notification is listed
                        // locally before its target screen opens.
                        mNotificationData.setStatus("0");
                        mNotificationData.setCreated_on(Functions.getCurrentDate());
                        appDatabase.remoteNotificationDao().insertAll(mNotificationData);


                        Intent intent;
                        // The type is compared without case. For example, type "keyword" with id
                        // "12" opens SavdhaniDetailsActivity with keyword_id "12", while an
                        // unlisted type opens HomeActivity with the type passed as pageType and
                        // the id as "id".
                        if (type.equalsIgnoreCase("post")) {
                            TalriNex.getPosts();
                            intent = new Intent(this, PostDetailsActivity.class);
                            intent.putExtra("post_id", id);
                            intent.putExtra("fromNotification", "Y");
                        } else if (type.equalsIgnoreCase("keyword")) {
                            intent = new Intent(this, SavdhaniDetailsActivity.class);
                            intent.putExtra("keyword_id", id);
                            intent.putExtra("fromNotification", "Y");
                        } else if (type.equalsIgnoreCase("weather")) {
                            intent = new Intent(this, WeatherActivity.class);
                            intent.putExtra("weather_alert", id);
                            intent.putExtra("fromNotification", "Y");
                        } else if (type.equalsIgnoreCase("best_practices")) {
                            intent = new Intent(this, BestPractiseActivity.class);
                            intent.putExtra("pageType", id);
                            intent.putExtra("fromLaunch", "Y");
                        } else if (type.equalsIgnoreCase("kamai_ke_jariye")) {
                            intent = new Intent(this, EarnMoreActivity.class);
                            intent.putExtra("pageType", id);
                            intent.putExtra("fromLaunch", "Y");
                        } else if (type.equalsIgnoreCase("page")) {
                            intent = new Intent(this, HomeActivity.class);
                            intent.putExtra("pageType", id);
                            intent.putExtra("fromLaunch", "Y");
                        } else {
                            intent = new Intent(this, HomeActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("pageType", type);
                            intent.putExtra("fromLaunch", "Y");
                        }
                        startActivity(intent);
                        // Finishing here removes the launch screen, so Back from the opened screen
                        // does not return to the splash.
                        finish();
                    } else
                        nextScreen();
                } else
                    nextScreen();
            } else
                nextScreen();
        } catch (Exception e) {
            e.printStackTrace();
            nextScreen();
        }
    }

    /**
     * Captures a deep link from two places, the Firebase Dynamic Links result and the intent's own
     * data URI, and stores each under SharedPreference_DynamicLink together with a "deepLink"
     * screen event.
     */
    void setDynamicLink() {
        try {
            // The listeners are bound to this activity and delivered on the main thread after this
            // method returns, so when both paths find a link, the Firebase value is written last
            // and remains stored.
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(getIntent())
                    .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                        @Override
                        public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                            // Get deep link from result (may be null if no link is found)
                            Uri deepLink = null;
                            if (pendingDynamicLinkData != null) {
                                deepLink = pendingDynamicLinkData.getLink();
                            }
                            if (deepLink != null && !TextUtils.isEmpty(deepLink.toString())) {
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_DynamicLink", deepLink + "");
                                Functions.setUserScreenTrackEvent(appDatabase, "deepLink", deepLink + "");
                            }
                        }
                    })
                    .addOnFailureListener(this, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.w("TAG", "getDynamicLink:onFailure", e);
                        }
                    });


            // This synchronous check catches a plain app link in the launching intent, with no
            // wait for the Firebase lookup.
            Intent intent = getIntent();
            if (intent != null && intent.getData() != null) {
                Uri deepLink = intent.getData();
                if (deepLink != null && !TextUtils.isEmpty(deepLink.toString())) {
                    Log.v("trackUserLink", deepLink + "");
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_DynamicLink", deepLink + "");
                    Functions.setUserScreenTrackEvent(appDatabase, "deepLink", deepLink + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a token only while none is stored; once saved, later launches skip the request and
     * do not call updateDeviceData from here.
     */
    void getFirebaseToken() {
        try {
            if (TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""))) {
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(Task<String> task) {
                                if (task.isSuccessful()) {
                                    // The token must be saved before updateDeviceData, which sends
                                    // TalriNex.getFCMToken() to the server.
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_FCM_TOKEN", task.getResult() + "");
                                    updateDeviceData();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes after a 111 ms delay on a Handler bound to the main thread's looper, because onCreate
     * creates it.
     */
    void nextScreen() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A user id plus VERIFY_OTP "Y" opens home directly; a user id plus "N" goes
                // through getProfileCrop; a user id with any other OTP value falls through to the
                // later branches.
                if (!TextUtils.isEmpty(SharedPreferencesUtils.getUserId(LaunchActivity.this)) && sharedPreferences.getString("SharedPreferences_VERIFY_OTP", "N").equalsIgnoreCase("Y")) {
                    Intent intent = new Intent(LaunchActivity.this, HomeActivity.class);
                    intent.putExtra("fromLaunch", "Y");
                    startActivity(intent);
                    finish();
                } else if (!TextUtils.isEmpty(SharedPreferencesUtils.getUserId(LaunchActivity.this)) && sharedPreferences.getString("SharedPreferences_VERIFY_OTP", "N").equalsIgnoreCase("N")) {
                    getProfileCrop();
                } else if (!TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_MOBILE_NO", ""))) {
                    if (InternetConnection.checkConnectionForFasl(LaunchActivity.this)) {
                        if (sharedPreferences.getString("SharedPreferences_VERIFY_OTP", "N").equalsIgnoreCase("N")) {
                            getProfileCrop();
                        } else {
                            Intent intent = new Intent(LaunchActivity.this, HomeActivity.class);
                            intent.putExtra("fromLaunch", "Y");
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        Intent intent = new Intent(LaunchActivity.this, HomeActivity.class);
                        intent.putExtra("fromLaunch", "Y");
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // The language key defaults to "1" when absent, so a fresh install always
                    // reaches LanguageActivity first.
                    if (sharedPreferences.getString("SharedPreference_App_Language", "1").equalsIgnoreCase("1")) {
                        Intent intent = new Intent(LaunchActivity.this, LanguageActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // A non-empty user id can only reach this point when VERIFY_OTP holds a
                        // value other than "Y" or "N".
                        if (TextUtils.isEmpty(SharedPreferencesUtils.getUserId(LaunchActivity.this))) {
                            Intent intent = new Intent(LaunchActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(LaunchActivity.this, HomeActivity.class);
                            intent.putExtra("fromLaunch", "Y");
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        }, 111);
    }

    // Fetch user profile/crop data, then open the home screen
    void getProfileCrop() {
        try {
            // The request is only enqueued; home opens immediately below, so the response writes
            // its preferences after the launch screen has gone.
            RetrofitClient.getInstance().getApi().getProfileCrop(
                    TalriNex.getSeasonName(),
                    TalriNex.getDefaultLanguage(),
                    TalriNex.getAppVersion(),
                    Functions.getDeviceid(LaunchActivity.this),
                    TalriNex.getFCMToken(),
                    TalriNex.getUserId_2(),
                    TalriNex.getSelectedCrop(),
                    TalriNex.getActivityWeek()
            ).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // A non-success status leaves body() null; the resulting exception is
                        // caught below and nothing is stored.
                        String strResponse = response.body().string();
                        if (!TextUtils.isEmpty(strResponse)) {
                            JSONObject jsonObject = new JSONObject(strResponse);
                            if (jsonObject.length() > 0) {
                                JSONObject jsonProgress = jsonObject.optJSONObject("weekly_task_progress");
                                // The weekly progress object is stored only when present and
                                // non-empty, so an earlier saved value survives a response without
                                // it.
                                if (jsonProgress != null && jsonProgress.length() > 0)
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_crop_advisory_progress", jsonProgress + "");

                                // optString returns "" when "data" is missing, and new
                                // JSONArray("") throws, which leaves the stored crop data
                                // unchanged.
                                JSONArray jsonArray = new JSONArray(jsonObject.optString("data"));
                                if (jsonArray.length() > 0) {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_SelectedCropData", jsonArray + "");
                                    // Runs only after new crop data is saved, so the progress is
                                    // derived from the latest array.
                                    Functions.setProgressData(sharedPreferences);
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
            TalriNex.getProfile();
            Intent intent = new Intent(LaunchActivity.this, HomeActivity.class);
            intent.putExtra("fromLaunch", "Y");
            intent.putExtra("pageType", "salah");
            // Together with finishAffinity these flags clear this task's stack, so home becomes
            // the root and Back cannot return to launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finishAffinity();
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the FCM token with Build.MODEL, the OS release and Build.BRAND when online; both
     * callbacks are empty, and offline calls are skipped, with no retry from this method.
     */
    void updateDeviceData() {
        try {
            if (InternetConnection.checkConnectionForFasl(this)) {
                RetrofitClient.getInstance().getApi().updateFCMToken(
                        TalriNex.getSeasonName(),
                        TalriNex.getDefaultLanguage(),
                        TalriNex.getAppVersion(),
                        Functions.getDeviceid(this),
                        TalriNex.getFCMToken(),
                        Build.MODEL,
                        Build.VERSION.RELEASE,
                        Build.BRAND
                ).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The API receives the decoded source before the resource name, then the item id, together
     * with season, language, version and user id.
     */
    void submitLinkLog(String resource_name, String source, String itemID) {
        RetrofitClient.getInstance().getApi().submitLinkLog(
                TalriNex.getSeasonName(),
                TalriNex.getDefaultLanguage(),
                TalriNex.getAppVersion(),
                SharedPreferencesUtils.getUserId(this),
                source,
                resource_name,
                itemID
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Runs on any HTTP response, including error statuses; an empty itemID opens
                // nothing, leaving routing to init's other paths.
                if (!TextUtils.isEmpty(itemID)) {
                    Intent intent = new Intent(LaunchActivity.this, PostDetailsActivity.class);
                    intent.putExtra("post_id", itemID);
                    // Type "0" and fromNotification "Y" are passed along with the post id from the
                    // link.
                    intent.putExtra("type", "0");
                    intent.putExtra("fromNotification", "Y");
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    // Sends or stores the tracked app activity when more than one event is recorded
    void setUserTrackEventFunction() {
        try {
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getUserId(this))) {
                List<TrackUserData> trackUserDataList = appDatabase.trackUserDao().getAll();
                // Fewer than two rows give no usable time span, so such a session is discarded
                // without upload.
                if (trackUserDataList.size() > 1) {
                    // Both values must be taken before nukeTable below empties the table they read
                    // from.
                    String timeSpentOnApp = getAppSpentTimeInMintues();
                    String userTrackData = getUserTrackData();
                    if (InternetConnection.checkConnectionForFasl(this))
                        updateAppActivity(timeSpentOnApp, userTrackData);
                    else {
                        TrackUserOfflineData trackUserOfflineData = new TrackUserOfflineData();
                        Random random = new Random();
                        // The uid is a random int that can be negative; it only keys the queued
                        // offline row.
                        trackUserOfflineData.setUid(random.nextInt());
                        // The IsAction flag still holds the previous session's value here because
                        // onCreate resets it after init returns.
                        if (sharedPreferences.getString("SharedPreference_IsAction", "N").equalsIgnoreCase("Y"))
                            trackUserOfflineData.setAction(true);
                        else
                            trackUserOfflineData.setAction(false);
                        trackUserOfflineData.setLastLoginTime(sharedPreferences.getString("SharedPreference_LastLoginTime", ""));
                        trackUserOfflineData.setUserId(SharedPreferencesUtils.getUserId(this));
                        trackUserOfflineData.setAppTimeSpent(timeSpentOnApp);
                        trackUserOfflineData.setUserTrackEvent(userTrackData);
                        appDatabase.trackUserOfflineDao().insertAll(trackUserOfflineData);
                    }
                    Functions.setLastAppOpenTime(sharedPreferences);
                    // Clearing before the "Main" event makes that event the first row of the new
                    // session.
                    appDatabase.trackUserDao().nukeTable();
                    Functions.setUserScreenTrackEvent(appDatabase, "Main", "0");
                } else {
                    Functions.setLastAppOpenTime(sharedPreferences);
                    appDatabase.trackUserDao().nukeTable();
                    Functions.setUserScreenTrackEvent(appDatabase, "Main", "0");
                }

            } else {
                Functions.setLastAppOpenTime(sharedPreferences);
                Functions.setUserScreenTrackEvent(appDatabase, "Main", "0");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns every tracked row, in the order getAll returns them, into {screen_name, id, time}; it
     * returns "" for an empty table or on any JSON error.
     */
    String getUserTrackData() {
        String userTrackData = "";
        try {
            List<TrackUserData> trackUserDataList = appDatabase.trackUserDao().getAll();
            if (trackUserDataList.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject;
                for (int i = 0; i < trackUserDataList.size(); i++) {
                    jsonObject = new JSONObject();
                    jsonObject.put("screen_name", trackUserDataList.get(i).getScreenName());
                    jsonObject.put("id", trackUserDataList.get(i).getActivityId());
                    jsonObject.put("time", trackUserDataList.get(i).getDateTime());
                    jsonArray.put(jsonObject);
                }
                userTrackData = jsonArray.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return userTrackData;
    }

    /**
     * Measures from the stored last login time to the last row's time; it returns "0" with fewer
     * than two rows or when either time fails to parse, as an empty login string does.
     */
    String getAppSpentTimeInMintues() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String time_spent = "0";
        List<TrackUserData> trackUserDataList = appDatabase.trackUserDao().getAll();
        if (trackUserDataList.size() > 1) {
            try {
                Date d1 = null;
                Date d2 = null;
                d1 = simpleDateFormat.parse(sharedPreferences.getString("SharedPreference_LastLoginTime", ""));
                // The end point is the last element of getAll, so the result depends on the order
                // in which the DAO returns rows.
                d2 = simpleDateFormat.parse(trackUserDataList.get(trackUserDataList.size() - 1).getDateTime());

                //in milliseconds
                long diff = d2.getTime() - d1.getTime();

                System.out.println("startDate : " + d1);
                System.out.println("endDate : " + d2);
                System.out.println("different : " + diff);

                // The whole gap in minutes, days and hours included, so 1 h 25 min gives "85"
                // and 2 days 3 h 7 min gives "3067". A negative gap, from a last row older than
                // the login time, keeps its sign through Java's / and % and the sign is dropped
                // below.
                long elapsedDays = diff / (24 * 60 * 60 * 1000);
                diff = diff % (24 * 60 * 60 * 1000);
                long elapsedHours = diff / (60 * 60 * 1000);
                diff = diff % (60 * 60 * 1000);
                // The sum equals the whole gap divided by 60000, truncated, so leftover seconds
                // are dropped: a gap of 90 seconds gives "1".
                long elapsedMinutes = elapsedDays * 24 * 60 + elapsedHours * 60 + diff / (60 * 1000);
                System.out.println("elapsedMinutes : " + elapsedMinutes);
                time_spent = String.valueOf(elapsedMinutes < 0 ? -elapsedMinutes : elapsedMinutes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return time_spent;
    }

    /**
     * keyboardClicked carries the JSON array from getUserTrackData, and time_spent the minutes
     * string from getAppSpentTimeInMintues.
     */
    void updateAppActivity(String time_spent, String keyboardClicked) {
        try {
            // Read before onCreate resets the flag, so it reports whether the previous session
            // recorded an action.
            boolean isAction = sharedPreferences.getString("SharedPreference_IsAction", "N").equalsIgnoreCase("Y");
            JSONArray jsonDeviceDetail = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("model_no_name", TalriNex.mAppOpenData.getmModel());
            jsonObject.put("device_os", TalriNex.mAppOpenData.getmOsVersion());
            jsonObject.put("device_brand_name", TalriNex.mAppOpenData.getmBrand());
            jsonObject.put("device_id", TalriNex.mAppOpenData.getAndroidId());
            // The device details go as a one-element JSON array built from TalriNex.mAppOpenData.
            jsonDeviceDetail.put(jsonObject);
            RetrofitClient.getInstance().getApi().updateAppActivity(Functions.getDeviceid(this),
                    TalriNex.getSeasonName(),
                    TalriNex.getDefaultLanguage(),
                    TalriNex.getAppVersion(),
                    SharedPreferencesUtils.getUserId(this),
                    sharedPreferences.getString("SharedPreference_LastLoginTime", ""),
                    time_spent,
                    sharedPreferences.getString("SharedPreference_NetworkType", ""),
                    sharedPreferences.getString("SharedPreference_NetworkSpeed", ""),
                    isAction,
                    keyboardClicked,
                    jsonDeviceDetail.toString()
            ).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc() only asks the runtime for a collection; the runtime may ignore it.
        System.gc();
    }
}
