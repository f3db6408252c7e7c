/*
 * Runs the launch screen: onCreate records device details, opens the Room database and the
 * "TalriNex" preferences, closes out the last session's screen-track rows, then init picks what to
 * fetch and where to go. For a logged-in, connected user, setNextEventFunction fires thirteen
 * Retrofit requests whose callbacks cache JSON in preferences or Room tables; ids pending under
 * "SharedPreference_Salah_PostId" are reported first by viewExpertResponse, whose response starts
 * that chain. Notification extras open a detail screen directly, a link with an "app/" segment
 * goes through submitLinkLog, and otherwise nextScreen waits three seconds and picks the home, OTP
 * or login screen. Most methods read appDatabase or sharedPreferences, which onCreate assigns
 * before init and the tracking step run.
 */
package com.talrinex.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.messaging.FirebaseMessaging;
import com.talrinex.R;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.CropAreaFocusedData;
import com.talrinex.data.PostData;
import com.talrinex.data.ProblemRelatedData;
import com.talrinex.data.ProfileResultData;
import com.talrinex.data.SeedTypeData;
import com.talrinex.data.SurveyQuestionItemData;
import com.talrinex.data.SurveyQuestions;
import com.talrinex.data.TrackUserData;
import com.talrinex.data.TrackUserOfflineData;
import com.talrinex.database.AppDatabase;
import com.talrinex.data.InsertHomeFeedData;
import com.talrinex.services.RetrofitClient;
import com.talrinex.controller.Functions;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Splash activity that both warms the local caches and routes to the first real screen. Every path
 * that leaves it calls finish(), so Back from the next screen does not return here.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Bound in onCreate after setContentView; its image depends on the selected language.
     */
    public ImageView ivLogo;
    /**
     * Room database handle, assigned in onCreate before setUserTrackEventFunction and init, which
     * both read tables through it. The network callbacks also write posts and survey rows through
     * it after onCreate has returned.
     */
    public AppDatabase appDatabase;
    /**
     * Private preferences file named "TalriNex". It serves as the key/value cache that the fetch
     * callbacks fill and that the routing and reward logic read back.
     */
    public SharedPreferences sharedPreferences;

    /**
     * Starts the data work first and then routes. Pending ids under SharedPreference_Salah_PostId
     * are sent through viewExpertResponse, and in that case setNextEventFunction runs only from
     * that call's response callback. With no pending ids, or with no connection,
     * setNextEventFunction runs straight away. Routing below does not wait for any of these
     * requests.
     */
    private void init() {
        if (InternetConnection.checkConnectionForFasl(MainActivity.this)) {
            if (!TextUtils.isEmpty(sharedPreferences.getString("SharedPreference_Salah_PostId", ""))) {
                String stringPostId = sharedPreferences.getString("SharedPreference_Salah_PostId", "");
                // The stored value is comma separated, so "12,45" becomes ["12", "45"]. A doubled
                // comma, as in "12,,45", leaves an empty entry, which viewExpertResponse drops
                // before sending.
                List<String> stringList = new ArrayList<>(Arrays.asList(stringPostId.split(",")));
                if (stringList.size() > 0) {
                    viewExpertResponse(stringList);
                } else {
                    setNextEventFunction();
                }
            }else {
                setNextEventFunction();
            }
        }else {
            setNextEventFunction();
        }
        // Runs on every launch, after the fetch chain has been started or deferred. It does its
        // own connection check to choose between the online reward call and the local record.
        setDailyLoginFunction();
        // Notification payload: the "type" extra lands in PostId and the "id" extra lands in
        // BannerId. Either one defaults to "" when its key is absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String PostId = "";
            if (bundle.containsKey("type")) {
                PostId = bundle.getString("type");
            }
            String BannerId = "";
            if (bundle.containsKey("id")) {
                BannerId = bundle.getString("id");
            }
            Log.v("asdasdasdsd", "" + BannerId+" : "+PostId);
            // Both extras are needed to route directly. With one missing the flow falls back to
            // setNextScreen. For example, type "keyword" with id "7" opens SavdhaniDetailsActivity
            // with keyword_id "7" and fromNotification "Y".
            if (!TextUtils.isEmpty(PostId) && !TextUtils.isEmpty(BannerId)) {
                Intent intent;
                // A user who has not logged in is sent to the login options screen whatever the
                // type, and the notification target is dropped.
                if (!TextUtils.isEmpty(SharedPreferencesUtils.getUserId(this))){
                    if (PostId.equalsIgnoreCase("post")) {
                        intent = new Intent(MainActivity.this, QuestionDetailsActivity.class);
                        intent.putExtra("post_id", BannerId);
                        intent.putExtra("fromNotification", "Y");
                    } else if (PostId.equalsIgnoreCase("keyword")) {
                        intent = new Intent(MainActivity.this, SavdhaniDetailsActivity.class);
                        intent.putExtra("keyword_id", BannerId);
                        intent.putExtra("fromNotification", "Y");
                    } else if (PostId.equalsIgnoreCase("weather")) {
                        intent = new Intent(MainActivity.this, WeatherDetailsActivity.class);
                        intent.putExtra("weather_alert", BannerId);
                        intent.putExtra("fromNotification", "Y");
                    } else if (PostId.equalsIgnoreCase("page")) {
                        intent = new Intent(MainActivity.this, HomeActivity.class);
                        intent.putExtra("pageType", BannerId);
                    } else {
                        intent = new Intent(MainActivity.this, HomeActivity.class);
                    }
                }else {
                    intent = new Intent(MainActivity.this, LoginOptionsScreenActivity.class);
                }
                // finish() takes the splash off the back stack, so nextScreen and setNextScreen
                // are skipped for this launch.
                startActivity(intent);
                finish();
            } else {
                setNextScreen();
            }
        }else {
            setNextScreen();
        }
    }

    /**
     * Waits 3000 ms on a Handler bound to the calling thread's looper, then routes from the stored
     * login state. It is reached from setNextScreen and from the submitLinkLog callbacks.
     */
    private void nextScreen() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Three outcomes. A user id with OTP flag "Y" opens home. A user id with flag "N",
                // which is also the default when the key is missing, opens OTPActivity with
                // fromSplash "Y". No user id, or a flag with any other value, opens the login
                // options screen.
                if (!TextUtils.isEmpty(SharedPreferencesUtils.getUserId(MainActivity.this)) && sharedPreferences.getString("SharedPreferences_VERIFY_OTP", "N").equalsIgnoreCase("Y")) {
                    Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                } else if (!TextUtils.isEmpty(SharedPreferencesUtils.getUserId(MainActivity.this)) && sharedPreferences.getString("SharedPreferences_VERIFY_OTP", "N").equalsIgnoreCase("N")) {
                    Intent intent = new Intent(MainActivity.this, OTPActivity.class);
                    intent.putExtra("fromSplash", "Y");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(MainActivity.this, LoginOptionsScreenActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 3000);
    }

    /**
     * The wrapped context is attached before super, so the layout, strings and logo loaded later
     * in onCreate all resolve in the language that LocaleManager chooses.
     */
    @Override
    public void attachBaseContext(Context context) {
        // Apply the new locale and set the context to have that locale
        context = LocaleManager.setLocale(context);
        super.attachBaseContext(context);
    }

    /**
     * Returns the whole minutes between SharedPreference_LastLoginTime and the newest tracked row,
     * days and hours included. For example, 10:00:00 to 11:25:30 is 5,130,000 ms, which is 1 hour
     * and 25 minutes, so "85" is returned. At least two rows are needed. With fewer rows, or when
     * either date fails to parse, "0" is returned.
     */
    public String getAppSpentTimeInMintues() {
        // A fresh formatter is built on each call. Locale.US fixes how digits and fields are
        // parsed whatever the device locale is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        List<TrackUserData> trackUserDataList = appDatabase.trackUserDao().getAll();
        String scount = "0";
        if (trackUserDataList.size() > 1) {
            try {
                Date date = simpleDateFormat.parse(sharedPreferences.getString("SharedPreference_LastLoginTime", ""));
                // The end time is the dateTime of the last element in the list returned by getAll.
                Date date1 = simpleDateFormat.parse(trackUserDataList.get(trackUserDataList.size() - 1).getDateTime());
                long difference = date1.getTime() - date.getTime();
                System.out.println("startDate : " + date);
                System.out.println("endDate : " + date1);
                System.out.println("different : " + difference);
                // Splitting into days, hours and minutes and then adding them back equals
                // truncating the difference divided by 60,000. For example, 183,840,000 ms gives 2
                // days, a remainder of 11,040,000, then 3 hours, a remainder of 240,000, then 4
                // minutes: 2880 + 180 + 4 = 3064.
                long secondsInMilli = 1000;
                long minutesInMilli = secondsInMilli * 60;
                long hoursInMilli = minutesInMilli * 60;
                long daysInMilli = hoursInMilli * 24;
                long elapsedDays = difference / daysInMilli;
                difference = difference % daysInMilli;
                long elapsedHours = difference / hoursInMilli;
                difference = difference % hoursInMilli;
                long elapsedMinutes = elapsedDays * 24 * 60 + elapsedHours * 60 + difference / minutesInMilli;
                System.out.println("elapsedMinutes : " + elapsedMinutes);
                // Java's / and % keep the sign of the dividend. A newest row older than the last
                // login therefore gives negative minutes, and the absolute value is returned instead.
                scount = String.valueOf(elapsedMinutes < 0 ? -elapsedMinutes : elapsedMinutes);
            } catch (Exception e) {
                // An unparsable time, such as an empty SharedPreference_LastLoginTime, throws
                // ParseException. It lands here and "0" is returned.
                e.printStackTrace();
            }
        }
        return scount;
    }

    /**
     * Fetches the contest list for the stored crop and crop week, where the week defaults to "0".
     * It caches the list only when status_code is "0" and data.result is a non-empty array. Any
     * other outcome keeps the earlier cached value.
     */
    public void getContestData() {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getContestData(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(this), Functions.getDeviceid(MainActivity.this), sharedPreferences.getString("SharedPreferences_CROP_ID", ""), sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful means an HTTP 2xx code. Other codes are ignored just like a failed
                // request.
                if (response != null && response.isSuccessful()) {
                    try {
                        // string() reads the whole body at once and consumes it, so the body is
                        // read exactly once per callback.
                        String responseString = response.body().string();
                        if (!TextUtils.isEmpty(responseString)) {
                            JSONObject jsonObject = new JSONObject(responseString);
                            if (jsonObject.length() > 0) {
                                String status_code = jsonObject.optString("status_code");
                                // optString returns "" for a missing key and the text form of a
                                // number, so both 0 and "0" match here and an absent status does
                                // not.
                                if (status_code.equalsIgnoreCase("0")) {
                                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                    if (jsonObject1 != null && jsonObject1.length() > 0) {
                                        JSONArray resultJsonArray = jsonObject1.optJSONArray("result");
                                        if (resultJsonArray != null && resultJsonArray.length() > 0) {
                                            // The array is stored as its JSON text through string
                                            // concatenation, so anyone reading it must parse it
                                            // back into a JSONArray.
                                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_CONTEST", "" + resultJsonArray);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A transport failure leaves the cached contest data from earlier launches untouched.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Builds the body for updateRewardPoints as a one-element array, for example
     * [{"reward_points":"10","metadata":"daily_login","created_on":<current date string>}].
     * reward_points holds a string because getDailyLoginRewardPoint returns one. Returns "" only
     * if building the JSON throws.
     */
    public String getDailyLoginReward() {
        String result = "";
        try {
            JSONArray dataJsonArray = new JSONArray();
            JSONObject dataJsonObject = new JSONObject();
            dataJsonObject.put("reward_points", getDailyLoginRewardPoint());
            dataJsonObject.put("metadata", "daily_login");
            dataJsonObject.put("created_on", Functions.getCurrentDate());
            dataJsonArray.put(dataJsonObject);
            result = "" + dataJsonArray;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the "daily_login" entry of the reward JSON that getMasterRewardPoints caches under
     * SharedPreference_Reward. Because that fetch is asynchronous, the value read at launch may be
     * the one cached on an earlier launch.
     */
    public String getDailyLoginRewardPoint() {
        String dailyLoginRewardPoint = "0";
        try {
            String SharedPreference_Reward = sharedPreferences.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(SharedPreference_Reward)) {
                JSONObject jsonObject = new JSONObject(SharedPreference_Reward);
                if (jsonObject.length() > 0) {
                    // getString throws when the key is missing, and the catch then leaves "0". A
                    // numeric value comes back as its text, so {"daily_login":10} yields "10".
                    dailyLoginRewardPoint = jsonObject.getString("daily_login");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dailyLoginRewardPoint;
    }

    /**
     * Fetches fertilizer info for TalriNex.getSelectedCrop() and caches data.result under
     * SharedPreferences_FertilizerInfo.
     */
    public void getFertilizerInfo() {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getFertilizerInfo(TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(MainActivity.this), sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), SharedPreferencesUtils.getUserId(this), TalriNex.getSelectedCrop());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        // Unlike most fetchers, this one does not check for an empty body. An
                        // empty or non-JSON body makes the JSONObject constructor throw, and the
                        // catch below takes it.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.length() > 0) {
                            String status_code = jsonObject.optString("status_code");
                            if (status_code.equalsIgnoreCase("0")) {
                                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                if (jsonObject1 != null && jsonObject1.length() > 0) {
                                    JSONObject resultJsonObject = jsonObject1.optJSONObject("result");
                                    if (resultJsonObject != null && resultJsonObject.length() > 0) {
                                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_FertilizerInfo", "" + resultJsonObject);
                                    }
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
     * Caches the whole response, not only data.result, under SharedPreferences_StateCityData, once
     * status_code is "0". setNextEventFunction can request it twice on a single launch.
     */
    public void getMasterCityData() {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getMasterCityData(TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(MainActivity.this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String responseString = response.body().string();
                        if (!TextUtils.isEmpty(responseString)) {
                            JSONObject jsonObject = new JSONObject(responseString);
                            if (jsonObject.length() > 0) {
                                String status_code = jsonObject.optString("status_code");
                                if (status_code.equalsIgnoreCase("0")) {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_StateCityData", jsonObject.toString());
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
     * One response fills four caches: the rewards array, seed types, problem options and crop
     * focus areas. Each is saved only when its section is present and non-empty, so a missing
     * section leaves that cache as it was.
     */
    public void getMasterDropDownData() {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getMasterDropdownData(TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(MainActivity.this), sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), SharedPreferencesUtils.getUserId(this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String resultString = response.body().string();
                        if (!TextUtils.isEmpty(resultString)) {
                            JSONObject jsonObject = new JSONObject(resultString);
                            if (jsonObject.length() > 0) {
                                String status_code = jsonObject.optString("status_code");
                                if (status_code.equalsIgnoreCase("0")) {
                                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                    if (jsonObject1 != null && jsonObject1.length() > 0) {
                                        JSONObject resultJsonObject = jsonObject1.optJSONObject("result");
                                        if (resultJsonObject != null && resultJsonObject.length() > 0) {
                                            JSONArray rewardJsonArray = resultJsonObject.optJSONArray("rewards");
                                            if (rewardJsonArray != null && rewardJsonArray.length() > 0) {
                                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_REWARD_LIST", "" + rewardJsonArray);
                                            }

                                            // Each key/value pair of seed_type becomes one
                                            // SeedTypeData. For example, {"1":"A","2":"B"} gives
                                            // ("1","A") and ("2","B").
                                            JSONObject seedTypeJSONObject = resultJsonObject.optJSONObject("seed_type");
                                            ArrayList<SeedTypeData> seedTypeDataList = new ArrayList<>();
                                            if (seedTypeJSONObject != null && seedTypeJSONObject.length() > 0) {
                                                Iterator<String> iterator = seedTypeJSONObject.keys();
                                                while (iterator.hasNext()) {
                                                    String str = iterator.next();
                                                    String keyValue = seedTypeJSONObject.optString(str);
                                                    seedTypeDataList.add(new SeedTypeData(str, keyValue));
                                                }
                                                SharedPreferencesUtils.saveSeedTypes(MainActivity.this, seedTypeDataList, "SharedPreferences_SEED_TYPES");
                                            }

                                            // Handled the same way as seed_type and saved under
                                            // SharedPreferences_OPTIONS.
                                            JSONObject problemRelatedJSONObject = resultJsonObject.optJSONObject("problem_related");
                                            ArrayList<ProblemRelatedData> problemRelatedDataList = new ArrayList<>();
                                            if (problemRelatedJSONObject != null && problemRelatedJSONObject.length() > 0) {
                                                Iterator<String> iterator = problemRelatedJSONObject.keys();
                                                while (iterator.hasNext()) {
                                                    String str = iterator.next();
                                                    String keyValue = problemRelatedJSONObject.optString(str);
                                                    problemRelatedDataList.add(new ProblemRelatedData(str, keyValue));
                                                }
                                                SharedPreferencesUtils.saveProblemRelated(MainActivity.this, problemRelatedDataList, "SharedPreferences_OPTIONS");
                                            }

                                            JSONObject cropJSONObject = resultJsonObject.optJSONObject("crop_area_focused");
                                            ArrayList<CropAreaFocusedData> cropAreaFocusedDataList = new ArrayList<>();
                                            if (cropJSONObject != null && cropJSONObject.length() > 0) {
                                                Iterator<String> iterator = cropJSONObject.keys();
                                                while (iterator.hasNext()) {
                                                    String str = iterator.next();
                                                    // Each crop_area_focused entry must itself be an
                                                    // object. If one is not, jsonObject2 is null,
                                                    // optString throws NullPointerException into the
                                                    // outer catch, and this list is not saved. The three
                                                    // sections saved above stay saved.
                                                    JSONObject jsonObject2 = cropJSONObject.optJSONObject(str);
                                                    String textString = jsonObject2.optString("text");
                                                    String descriptionString = jsonObject2.optString("description");
                                                    String imageString = jsonObject2.optString("image");
                                                    cropAreaFocusedDataList.add(new CropAreaFocusedData(str, textString, descriptionString, imageString));
                                                }
                                                SharedPreferencesUtils.saveCropArea(MainActivity.this, cropAreaFocusedDataList, "SharedPreferences_CROP_FOCUSED_AREA");
                                            }
                                        }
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
     * Caches data.result under SharedPreference_Reward. That is the JSON getDailyLoginRewardPoint
     * reads to find the daily login points.
     */
    public void getMasterRewardPoints() {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getMasterRewardPoints(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String responseString = response.body().string();
                        if (!TextUtils.isEmpty(responseString)) {
                            JSONObject jsonObject = new JSONObject(responseString);
                            if (jsonObject.length() > 0) {
                                String status_code = jsonObject.optString("status_code");
                                if (status_code.equalsIgnoreCase("0")) {
                                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                    if (jsonObject1 != null && jsonObject1.length() > 0) {
                                        JSONObject resultJsonObject = jsonObject1.optJSONObject("result");
                                        if (resultJsonObject != null && resultJsonObject.length() > 0) {
                                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Reward", "" + resultJsonObject);
                                        }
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
     * Fetches the post feed. It caches the banner image and audio path, then replaces the posts
     * table when the response carries at least one post. It runs from setNextEventFunction and
     * again from getProfile when the profile reports pending views.
     */
    public void getPosts() {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getPosts(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(MainActivity.this), sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), SharedPreferencesUtils.getUserId(this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String resultString = response.body().string();
                        if (!TextUtils.isEmpty(resultString)) {
                            JSONObject jsonObject = new JSONObject(resultString);
                            if (jsonObject.length() > 0) {
                                String status_code = jsonObject.optString("status_code");
                                if (status_code.equalsIgnoreCase("0")) {
                                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                    if (jsonObject1 != null && jsonObject1.length() > 0) {
                                        JSONObject resultJsonObject = jsonObject1.optJSONObject("result");
                                        if (resultJsonObject != null && resultJsonObject.length() > 0) {
                                            try {
                                                String bannerImage = resultJsonObject.optString("banner_image");
                                                String BannerText = resultJsonObject.optString("banner_text");
                                                String no_question_text = resultJsonObject.optString("no_question_text");
                                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "bannerImage", "" + bannerImage);
                                                // audio_path is read from the top-level response
                                                // object, not from data.result like the other
                                                // fields.
                                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_AUDIO_PATH", jsonObject.optString("audio_path"));
                                                JSONArray postJsonArray = resultJsonObject.optJSONArray("posts");
                                                // An empty or missing posts array leaves the
                                                // existing rows in place instead of clearing them.
                                                if (postJsonArray != null && postJsonArray.length() > 0) {
                                                    List<PostData> postDataList = Functions.getPostData(MainActivity.this, postJsonArray);
                                                    // getPostData runs before nukeTable. If converting
                                                    // the posts throws, the inner catch is reached and
                                                    // the old rows are still there.
                                                    appDatabase.postDao().nukeTable();
                                                    appDatabase.postDao().insertAll(postDataList);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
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
     * Fetches the crop progress timeline for the stored season and the comma-separated crop ids
     * from Functions.getCommaSepPCropId. Only getProfile calls it, after a profile is present.
     */
    public void getPragatiData() {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getCropPragatiTimeline(TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(this), sharedPreferences.getString("SharedPreferences_SEASON_ID", ""), Functions.getCommaSepPCropId(sharedPreferences));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String responseString = response.body().string();
                        if (!TextUtils.isEmpty(responseString)) {
                            JSONObject jsonObject = new JSONObject(responseString);
                            if (jsonObject.length() > 0) {
                                String status_code = jsonObject.optString("status_code");
                                if (status_code.equalsIgnoreCase("0")) {
                                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                    if (jsonObject1 != null && jsonObject1.length() > 0) {
                                        JSONObject resultJsonObject = jsonObject1.optJSONObject("result");
                                        // The result object is not checked for null here. A
                                        // missing result is stored as the text "null", which
                                        // replaces any earlier value.
                                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Pragati", "" + resultJsonObject);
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
     * Loads the profile and uses it to decide the next steps. A result with no "profile" logs the
     * user out and opens the login options. Otherwise the whole response goes to
     * InsertHomeFeedData, and the posts and progress timeline are requested after it.
     */
    public void getProfile() {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getProfile(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(MainActivity.this), sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), SharedPreferencesUtils.getUserId(this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String resultString = response.body().string();
                        if (!TextUtils.isEmpty(resultString)) {
                            JSONObject jsonObject = new JSONObject(resultString);
                            if (jsonObject.length() > 0) {
                                // Unlike the other fetchers, status_code is not checked. Any 2xx
                                // JSON with a non-empty data.result is acted upon.
                                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                if (jsonObject1 != null && jsonObject1.length() > 0) {
                                    JSONObject resultJsonObject = jsonObject1.optJSONObject("result");
                                    if (resultJsonObject != null && resultJsonObject.length() > 0) {
                                        JSONObject profileJsonObject = resultJsonObject.optJSONObject("profile");
                                        // The logout runs only when data.result is non-empty and
                                        // has no profile object. An empty result reaches neither
                                        // branch.
                                        if (profileJsonObject == null) {
                                            SharedPreferencesUtils.logout(sharedPreferences);
                                            Intent intent = new Intent(MainActivity.this, LoginOptionsScreenActivity.class);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            InsertHomeFeedData insertHomeFeedData = new InsertHomeFeedData(jsonObject);
                                            ProfileResultData fullProfileResultData = insertHomeFeedData.insertData();
                                            // getView_pending_count above zero triggers a second
                                            // getPosts call in addition to the one in
                                            // setNextEventFunction.
                                            if (fullProfileResultData != null && fullProfileResultData.getView_pending_count()>0){
                                                getPosts();
                                            }
                                            getPragatiData();
                                        }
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
     * Caches the daily quiz result object under SharedPreferences_Quiz, following the usual
     * status_code "0" and non-empty checks.
     */
    public void getQuizData() {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getAllDailyQuiz(TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String responseString = response.body().string();
                        if (!TextUtils.isEmpty(responseString)) {
                            JSONObject jsonObject = new JSONObject(responseString);
                            if (jsonObject.length() > 0) {
                                String status_code = jsonObject.optString("status_code");
                                if (status_code.equalsIgnoreCase("0")) {
                                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                    if (jsonObject1 != null && jsonObject1.length() > 0) {
                                        JSONObject resultJsonObject = jsonObject1.optJSONObject("result");
                                        if (resultJsonObject != null && resultJsonObject.length() > 0) {
                                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Quiz", "" + resultJsonObject);
                                        }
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
     * Sends the stored season, crop, P-crop and field ids. The season-end summary is cached under
     * SharedPreferences_Session_End_Data, as the text "null" when result is missing.
     */
    public void getSessionEndData() {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getSeasonEndSummary(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(this), sharedPreferences.getString("SharedPreferences_SEASON_ID", ""), sharedPreferences.getString("SharedPreferences_CROP_ID", ""), sharedPreferences.getString("SharedPreferences_P_CROP_ID", ""), sharedPreferences.getString("SharedPreferences_Field_ID", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String responseString = response.body().string();
                        if (!TextUtils.isEmpty(responseString)) {
                            JSONObject jsonObject = new JSONObject(responseString);
                            if (jsonObject.length() > 0) {
                                String status_code = jsonObject.optString("status_code");
                                if (status_code.equalsIgnoreCase("0")) {
                                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                    if (jsonObject1 != null && jsonObject1.length() > 0) {
                                        JSONObject resultJsonObject = jsonObject1.optJSONObject("result");
                                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Session_End_Data", "" + resultJsonObject);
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
     * The list lives outside the callback and is cleared inside it before being refilled. Each key
     * of data.result becomes one SurveyQuestions that wraps exactly one SurveyQuestionItemData.
     * For example, {"q":{"id":"4","question":"…","field_type":"radio","options":["Yes","No"]}}
     * gives SurveyQuestions(0, 4, [item(0,"4","…","radio",["Yes","No"])]).
     */
    public void getSurveyQuestions() {
        List<SurveyQuestions> surveyQuestionsList = new ArrayList<>();
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getSurveyQuestions(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(MainActivity.this), sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), SharedPreferencesUtils.getUserId(this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response != null && response.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.length() > 0) {
                            String status_code = jsonObject.optString("status_code");
                            if (status_code.equalsIgnoreCase("0")) {
                                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                if (jsonObject1 != null && jsonObject1.length() > 0) {
                                    JSONObject resultJsonObject = jsonObject1.optJSONObject("result");
                                    surveyQuestionsList.clear();
                                    if (resultJsonObject != null && resultJsonObject.length() > 0) {
                                        Iterator<String> iter = resultJsonObject.keys();
                                        while (iter.hasNext()) {
                                            String key = iter.next();
                                            JSONObject jsonObject2 = resultJsonObject.optJSONObject(key);
                                            String idString = jsonObject2.optString("id");
                                            // An empty id becomes 0 and "12" becomes 12. A
                                            // non-numeric id throws NumberFormatException and
                                            // aborts the whole save. The old table then survives,
                                            // because nukeTable comes after the loop.
                                            int id = Integer.parseInt(idString.equalsIgnoreCase("") ? "0" : idString);
                                            String Question = jsonObject2.optString("question");
                                            String fieldTypeString = jsonObject2.optString("field_type");
                                            JSONArray optionsJsonArray = jsonObject2.optJSONArray("options");
                                            ArrayList<SurveyQuestionItemData> surveyQuestionItemDataList = new ArrayList<>();
                                            ArrayList<String> options = new ArrayList<>();
                                            if (optionsJsonArray != null && optionsJsonArray.length() > 0) {
                                                for (int i = 0; i < optionsJsonArray.length(); i++) {
                                                    options.add(optionsJsonArray.optString(i));
                                                }
                                            }
                                            surveyQuestionItemDataList.add(new SurveyQuestionItemData(0, idString, Question, fieldTypeString, options));
                                            surveyQuestionsList.add(new SurveyQuestions(0, id, surveyQuestionItemDataList));
                                        }
                                    }

                                    // Runs even when result is missing or empty, so such a
                                    // response leaves both the survey table and the "survey"
                                    // preference empty.
                                    appDatabase.surveyQuestionsDao().nukeTable();
                                    appDatabase.surveyQuestionsDao().insertAll(surveyQuestionsList);
                                    SharedPreferencesUtils.saveSurveyQuestions(MainActivity.this, surveyQuestionsList, "survey");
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
     * Turns every tracked screen row into {"screen_name","id","time"} and returns the array as
     * text. For example, two rows give "[{…},{…}]". It returns "" when there are no rows or when
     * reading them throws.
     */
    public String getUserTrackData() {
        List<TrackUserData> trackUserDataList;
        String stringJsonArray = "";
        try {
            trackUserDataList = appDatabase.trackUserDao().getAll();
            if (trackUserDataList.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < trackUserDataList.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("screen_name", trackUserDataList.get(i).getScreenName());
                    jsonObject.put("id", trackUserDataList.get(i).getActivityId());
                    jsonObject.put("time", trackUserDataList.get(i).getDateTime());
                    jsonArray.put(jsonObject);
                }
                stringJsonArray = "" + jsonArray;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringJsonArray;
    }

    /**
     * Fetches the weekly advisory for the stored crop and crop week, which defaults to "0".
     * data.result is cached under SharedPreferences_Weekly_Advisory, as "null" if result is
     * absent.
     */
    public void getWeeklyAdvisory() {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getWeeklyAdvisory(TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(MainActivity.this), sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), SharedPreferencesUtils.getUserId(this), sharedPreferences.getString("SharedPreferences_CROP_ID", ""), sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String resultString = response.body().string();
                        if (!TextUtils.isEmpty(resultString)) {
                            JSONObject jsonObject = new JSONObject(resultString);
                            if (jsonObject.length() > 0) {
                                String status_code = jsonObject.optString("status_code");
                                if (status_code.equalsIgnoreCase("0")) {
                                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                    if (jsonObject1 != null && jsonObject1.length() > 0) {
                                        JSONObject resultJsonObject = jsonObject1.optJSONObject("result");
                                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Weekly_Advisory", "" + resultJsonObject);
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
     * Fetches the weekly crop question for TalriNex.getSelectedPCrop() and caches data.result
     * under SharedPreferences_Weekly_Crop_Question.
     */
    public void getWeeklyCropQuestion() {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getWeeklyCropInfoQuestion(TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(this), TalriNex.getSelectedPCrop());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String responseString = response.body().string();
                        if (!TextUtils.isEmpty(responseString)) {
                            JSONObject jsonObject = new JSONObject(responseString);
                            if (jsonObject.length() > 0) {
                                String status_code = jsonObject.optString("status_code");
                                if (status_code.equalsIgnoreCase("0")) {
                                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                    if (jsonObject1 != null && jsonObject1.length() > 0) {
                                        JSONObject resultJsonObject = jsonObject1.optJSONObject("result");
                                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Weekly_Crop_Question", "" + resultJsonObject);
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
     * Fetches weekly weather for the stored crop and crop week.
     */
    public void getWeeklyWeather() {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getWeeklyWeatherData(TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(this), sharedPreferences.getString("SharedPreferences_CROP_ID", ""), sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0"));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String responseString = response.body().string();
                        if (!TextUtils.isEmpty(responseString)) {
                            JSONObject jsonObject = new JSONObject(responseString);
                            // No status_code or content check is made here. Any parsable JSON from
                            // a 2xx response replaces the cached weather.
                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_WeeklyWeatherData", jsonObject.toString());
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
     * The order matters. appDatabase and sharedPreferences must be set before
     * setUserTrackEventFunction and init read them, and the logo is chosen before init may leave
     * the screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setAppOpenData();
        // setAppOpenData above does not touch these fields, so it can run before they are
        // assigned.
        appDatabase = AppDatabase.getDatabase(this);
        sharedPreferences = getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        Functions.setFirebaseLogEventTrack(MainActivity.this, "App_Screen_Track", "Main", "", "");
        TalriNex.getInstance();
        // TalriNex.getInstance() is called just before the static mFirebaseAnalytics field is
        // used.
        TalriNex.mFirebaseAnalytics.setUserProperty("UserID", SharedPreferencesUtils.getUserId(this));
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // Set to "1" on every launch.
        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_App_Update", "1");
        // Runs before init, so the previous session's track rows are sent, or queued offline, and
        // the table is reset before this session records anything.
        setUserTrackEventFunction();
        TalriNex.getCropWeekDaysFunction();
        TalriNex.getMasterCropData();

        ivLogo = findViewById(R.id.ivLogo);
        // The check ignores case: "gu" or "GU" picks the alternate logo, and every other language
        // code uses the default one.
        if (TalriNex.getDefaultLanguage().equalsIgnoreCase("gu")) {
            ivLogo.setImageResource(R.mipmap.rongo_logo_gu);
        } else {
            ivLogo.setImageResource(R.mipmap.rongo_logo);
        }
        // init may start another activity and call finish(). onCreate still continues to
        // setDynamicLink, which only stores the link data.
        init();
        setDynamicLink();
    }

    @Override
    public void onDestroy() {
        // System.gc() only asks for a collection, and the runtime may skip it.
        super.onDestroy();
        System.gc();
    }

    /**
     * Fills the static TalriNex.mAppOpenData with version name, ANDROID_ID, brand, model, device
     * type, OS release and network class. updateAppActivity later reads these. An exception stops
     * the remaining setters, and those fields keep their earlier values.
     */
    public void setAppOpenData() {
        try {
            TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            TalriNex.mAppOpenData.mPackageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            TalriNex.mAppOpenData.setCurrentAppVersion(TalriNex.mAppOpenData.getmPackageInfo().versionName);
            // The "" + prefix turns a null ANDROID_ID into the text "null".
            TalriNex.mAppOpenData.setAndroidId("" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            TalriNex.mAppOpenData.setmBrand(Build.BRAND);
            TalriNex.mAppOpenData.setmModel(Build.MODEL);
            TalriNex.mAppOpenData.setmDeviceType("Android");
            TalriNex.mAppOpenData.setmOsVersion(Build.VERSION.RELEASE);
            TalriNex.mAppOpenData.setmInterNetConnection(InternetConnection.getNetworkClass(this));
            // The device id field is reset to "" on every launch.
            TalriNex.mAppOpenData.setmDeviceId("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grants the daily login reward at most once per calendar day for a logged-in user. It goes
     * online through updateRewardPoints, or is recorded locally through Functions.setDailyReward
     * when there is no connection. This method only reads SharedPreference_DailyLogin_Date and
     * never writes it.
     */
    public void setDailyLoginFunction() {
        try {
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getUserId(this))) {
                String lastDate = sharedPreferences.getString("SharedPreference_DailyLogin_Date", "");
                // With no stored date, the reward is granted on this launch.
                if (!TextUtils.isEmpty(lastDate)) {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    Date dateLastDate = formatter.parse(lastDate);
                    // Both dates are parsed with "dd/MM/yyyy", so they carry no time of day. Two
                    // launches on the same day compare equal, after() is false, and nothing is
                    // granted. If the current date string does not match that pattern, parse
                    // throws and the catch skips the reward.
                    Date currentDate = formatter.parse(Functions.getCurrentDate());
                    if (currentDate.after(dateLastDate)) {
                        if (InternetConnection.checkConnectionForFasl(MainActivity.this)) {
                            updateRewardPoints();
                        } else {
                            // With no connection, the points cached in SharedPreference_Reward are
                            // recorded locally.
                            Functions.setDailyReward(appDatabase, getDailyLoginRewardPoint());
                        }
                    }
                } else {
                    if (InternetConnection.checkConnectionForFasl(MainActivity.this)) {
                        updateRewardPoints();
                    } else {
                        Functions.setDailyReward(appDatabase, getDailyLoginRewardPoint());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores whichever incoming link it finds under SharedPreference_DynamicLink and logs a
     * "deepLink" track event with the link as its id. It tries two sources: Firebase's resolved
     * dynamic link, which arrives asynchronously, and the raw intent data, checked at once. Both
     * write the same key, so the one that runs last wins.
     */
    public void setDynamicLink() {
        try {
            // The listeners are registered with this activity, so the Tasks API removes them when
            // the activity stops.
            FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                @Override
                public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                    Uri deepLink = null;
                    if (pendingDynamicLinkData != null) {
                        deepLink = pendingDynamicLinkData.getLink();
                    }
                    if (deepLink != null && !TextUtils.isEmpty(deepLink.toString())) {
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_DynamicLink", "" + deepLink);
                        Functions.setUserScreenTrackEvent(appDatabase, "deepLink", deepLink + "");
                    }
                }
            }).addOnFailureListener(this, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.w("TAG", "getDynamicLink:onFailure", e);
                }
            });
            // The raw intent URI is stored here as well. setNextScreen reads the same intent data
            // separately to decide whether to call submitLinkLog.
            Intent intent = getIntent();
            if (intent != null && intent.getData() != null) {
                Uri dataUrl = intent.getData();
                if (dataUrl != null && !TextUtils.isEmpty(dataUrl.toString())) {
                    Log.e("trackUserLink", "" + dataUrl);
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_DynamicLink", "" + dataUrl);
                    Functions.setUserScreenTrackEvent(appDatabase, "deepLink", dataUrl + "");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once per launch, from init or from the viewExpertResponse callback. It always clears
     * the two feedback flags and the feedback table, then starts the fetch chain only when there
     * is a connection and a user id.
     */
    public void setNextEventFunction() {

        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_GIVEN_FEEDBACK_WEATHER_DETAIL", "N");
        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_GIVEN_FEEDBACK_PHASAL", "N");
        appDatabase.phasalFeedbackDao().nukeTable();

        try {

            // runOnUiThread runs the block at once when the caller is already on the main thread
            // and posts it otherwise. The thirteen requests are only enqueued here; their
            // callbacks complete in no fixed order.
            if (InternetConnection.checkConnectionForFasl(MainActivity.this) && !TextUtils.isEmpty(SharedPreferencesUtils.getUserId(this))) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getProfile();
                        getSurveyQuestions();
                        getMasterDropDownData();
                        getWeeklyAdvisory();
                        getFertilizerInfo();
                        getQuizData();
                        getContestData();
                        getWeeklyWeather();
                        getMasterRewardPoints();
                        getSessionEndData();
                        getMasterCityData();
                        getWeeklyCropQuestion();
                        getPosts();
                    }
                });

                // getMasterCityData was already requested above. These branches can add a second
                // request, taken when no profile is available or when the stored call time is not
                // earlier than the content expiry.
                ProfileResultData profileResultData = Functions.getData();
                if (profileResultData != null) {
                    String api_content_expiry = profileResultData.getApi_content_expiry();
                    if (!TextUtils.isEmpty(api_content_expiry)) {
                        long ExpiryTimeInMill = Functions.covertToMili("yyyy-MM-dd HH:mm:ss", api_content_expiry);
                        // The stored time defaults to 0. With no stored value, any positive expiry
                        // is greater, so the "Not Expire" branch is taken and no extra request is
                        // made.
                        long CurrentTime = sharedPreferences.getLong("SharedPreference_Time_FOR_API_CALL", 0);
                        if (ExpiryTimeInMill > CurrentTime) {
                            Log.v("MainActivity", "Not Expire");
                        } else {
                            Log.v("MainActivity", "Expire");
                            getMasterCityData();
                        }
                    }
                } else {
                    getMasterCityData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached when no notification route applied. A logged-in, connected launch whose intent data
     * contains "app/" is logged through submitLinkLog, which then routes. Every other case goes to
     * nextScreen.
     */
    public void setNextScreen() {
        try {
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getUserId(this))) {
                if (InternetConnection.checkConnectionForFasl(MainActivity.this)) {
                    Intent intent = getIntent();
                    if (intent != null && intent.getData() != null) {
                        Uri dataUrl = intent.getData();
                        if (dataUrl != null) {
                            Log.v("trackUserLink", "" + dataUrl);
                            String UrlString = dataUrl.toString();
                            // split takes a regular expression, but "app/" has no special
                            // characters. If "app/" occurs twice, parts[1] holds only the text
                            // between the first and second occurrence.
                            String[] parts = UrlString.split("app/");
                            if (parts.length > 1 && !TextUtils.isEmpty(parts[1])) {
                                // The text after "app/" is split on "/". Trailing empty parts are
                                // dropped, so "A/B/" gives two parts, while "A//C" keeps its empty
                                // middle part and gives three.
                                String[] StringSplit = parts[1].toString().split("/");
                                // Three parts send the type plus two decoded values. Two parts
                                // send an empty post id.
                                if (StringSplit.length == 3) {
                                    Log.v("track3", "" + StringSplit[0]);
                                    Log.v("track3", "" + StringSplit[1]);
                                    Log.v("track3", "" + StringSplit[2]);
                                    submitLinkLog(StringSplit[0], Functions.decodeToString(StringSplit[1]), Functions.decodeToString(StringSplit[2]));
                                } else if (StringSplit.length == 2) {
                                    // With two parts there is no post id, so the submitLinkLog
                                    // callback falls back to nextScreen.
                                    Log.v("track2", "" + StringSplit[0]);
                                    Log.v("track2", "" + StringSplit[1]);
                                    submitLinkLog(StringSplit[0], Functions.decodeToString(StringSplit[1]), "");
                                } else {
                                    // One part, or four or more, sends only the first part, with
                                    // "0" as the feature value and no post id.
                                    submitLinkLog(StringSplit[0], "0", "");
                                }
                            } else {
                                nextScreen();
                            }
                        }
                    } else {
                        nextScreen();
                    }
                } else {
                    nextScreen();
                }
            } else {
                nextScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the previous session's tracking and starts a new one. For a logged-in user with more
     * than one tracked row, the time spent and the row list are sent or queued offline. In every
     * branch the last-open time is updated and a "Main" row is recorded. Without a user id the
     * table is not cleared, so rows build up until login.
     */
    public void setUserTrackEventFunction() {
        try {
            if (!TextUtils.isEmpty(SharedPreferencesUtils.getUserId(this))) {
                List<TrackUserData> trackUserDataList = appDatabase.trackUserDao().getAll();
                // The time-spent and track-event strings are both computed here, before nukeTable
                // below removes the rows they are read from.
                if (trackUserDataList.size() > 1) {
                    String appTimeSpent = getAppSpentTimeInMintues();
                    String userTrackEvent = getUserTrackData();

                    if (InternetConnection.checkConnectionForFasl(MainActivity.this)) {
                        updateAppActivity(appTimeSpent, userTrackEvent);
                    } else {
                        TrackUserOfflineData activityOffline = new TrackUserOfflineData();
                        // The uid is any random int, negative values included.
                        activityOffline.setUid(new Random().nextInt());

                        // A missing SharedPreference_IsAction counts as "N", so the action flag is
                        // false.
                        if (sharedPreferences.getString("SharedPreference_IsAction", "N").equalsIgnoreCase("Y")) {
                            activityOffline.setAction(true);
                        } else {
                            activityOffline.setAction(false);
                        }

                        activityOffline.setLastLoginTime(sharedPreferences.getString("SharedPreference_LastLoginTime", ""));
                        activityOffline.setUserId(SharedPreferencesUtils.getUserId(this));
                        activityOffline.setAppTimeSpent(appTimeSpent);
                        activityOffline.setUserTrackEvent(userTrackEvent);
                        appDatabase.trackUserOfflineDao().insertAll(activityOffline);
                    }
                    // The table is cleared whether the data went online or into the offline table,
                    // and a fresh "Main" row starts the new session.
                    Functions.setLastAppOpenTime(sharedPreferences);
                    appDatabase.trackUserDao().nukeTable();
                    Functions.setUserScreenTrackEvent(appDatabase, "Main", "0");
                } else {
                    // A single row, or none, carries no time span, so it is dropped without being
                    // reported.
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

    // Logs the opened link, then opens the linked post or moves on to the next screen
    public void submitLinkLog(String type, String features_key_value, String PostId) {
        // The post id alone decides where the callback routes.
        final String dmPostId = PostId;
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().submitLinkLog(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(this), features_key_value, type, PostId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Routing depends only on dmPostId. The response status is not checked, and
                // onFailure moves on through nextScreen.
                if (!TextUtils.isEmpty(dmPostId)) {
                    // A non-empty post id opens that question with type "0" and fromNotification
                    // "Y", even when the log request returned an HTTP error.
                    Intent intent = new Intent(MainActivity.this, QuestionDetailsActivity.class);
                    intent.putExtra("post_id", dmPostId);
                    intent.putExtra("type", "0");
                    intent.putExtra("fromNotification", "Y");
                    startActivity(intent);
                    finish();
                } else {
                    nextScreen();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure still moves the user on after the usual three-second delay.
                nextScreen();
            }
        });
    }

    //User kya sudhi App ma kya pan jase te mate
    public void updateAppActivity(String appTimeSpent, String userTrackEvent) {
        try {
            // A missing SharedPreference_IsAction counts as "N", which sends false.
            boolean IsAction = sharedPreferences.getString("SharedPreference_IsAction", "N").equalsIgnoreCase("Y");
            JSONArray deviceDetailsJsonArray = new JSONArray();
            JSONObject deviceDetailsJsonObject = new JSONObject();
            deviceDetailsJsonObject.put("model_no_name", TalriNex.mAppOpenData.getmModel());
            deviceDetailsJsonObject.put("device_os", TalriNex.mAppOpenData.getmOsVersion());
            deviceDetailsJsonObject.put("device_brand_name", TalriNex.mAppOpenData.getmBrand());
            deviceDetailsJsonObject.put("device_id", TalriNex.mAppOpenData.getAndroidId());
            deviceDetailsJsonArray.put(deviceDetailsJsonObject);
            // Sends the last login time, the minutes from getAppSpentTimeInMintues, the stored
            // network type and speed, the track rows, and a one-element device array built from
            // mAppOpenData. Both callbacks are empty, so nothing on this device depends on the
            // outcome.
            Call<ResponseBody> call = RetrofitClient.getInstance().getApi().updateAppActivity(Functions.getDeviceid(this), TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(this), sharedPreferences.getString("SharedPreference_LastLoginTime", ""), appTimeSpent, sharedPreferences.getString("SharedPreference_NetworkType", ""), sharedPreferences.getString("SharedPreference_NetworkSpeed", ""), IsAction, userTrackEvent, deviceDetailsJsonArray.toString());
            call.enqueue(new Callback<ResponseBody>() {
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

    //Daily Login Reward update mate
    public void updateRewardPoints() {
        try {

            // The body comes from getDailyLoginReward, a one-element JSON array built from the
            // cached points. The response and any failure are not acted on.
            Call<ResponseBody> call = RetrofitClient.getInstance().getApi().updateRewardPoints(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(this), "" + getDailyLoginReward());
            call.enqueue(new Callback<ResponseBody>() {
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

    /**
     * Sends the pending post ids as a JSON array with empty entries removed, so ["12","","45"]
     * goes out as ["12","45"].
     */
    public void viewExpertResponse(List<String> stringList) {
        Log.v("stringList",""+stringList);

        JSONArray jsonArray = new JSONArray();
        for (int ti = 0; ti < stringList.size(); ti++) {
            // Blank ids left by doubled or trailing commas are skipped here.
            if (!TextUtils.isEmpty(stringList.get(ti).toString())){
                jsonArray.put(stringList.get(ti));
            }
        }
        Log.v("jsonArray",""+jsonArray);
        final Call<ResponseBody> call = RetrofitClient.getInstance().getApi().viewExpertResponse(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(this), sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""),"" + jsonArray, SharedPreferencesUtils.getUserId(this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any response, including an HTTP error, clears the pending ids and starts the
                // fetch chain. On a transport failure neither happens: the ids stay stored for the
                // next launch, and this launch fetches no data.
                SharedPreferencesUtils.storeStateOfString(sharedPreferences,"SharedPreference_Salah_PostId","");
                setNextEventFunction();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
