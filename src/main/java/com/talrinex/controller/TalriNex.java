/*
 * Acts as the process-wide hub. onCreate stores the instance and application context in static
 * fields, starts Firebase, Speech and analytics, and fills mAppOpenData with device facts; every
 * static getter then reads the "TalriNex" preferences through prefs(), which needs that instance.
 * The wrappers send language, season, app version and user id to the backend through
 * RetrofitClient, and their JsonCallback subclasses write parts of each reply to the same
 * preferences or to AppDatabase. Replies arrive later, so a screen sees fresh data only if it
 * reads after they land; callAPIs starts the usual refresh.
 */
package com.talrinex.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talrinex.BuildConfig;
import com.talrinex.data.CropAreaFocusedData;
import com.talrinex.data.CropsData;
import com.talrinex.data.InsertHomeFeedData;
import com.talrinex.data.ProblemRelatedData;
import com.talrinex.data.ProfileResultData;
import com.talrinex.data.SeedTypeData;
import com.talrinex.database.AppDatabase;
import com.talrinex.model.AppOpenData;
import com.talrinex.services.RetrofitClient;
import com.talrinex.speech.Speech;
import com.talrinex.utilities.InternetConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Application class. Its static getters read the private "TalriNex" preferences, and its
 * wrappers call the backend and store the replies where the screens read them. Crop week and day
 * count from the selected crop's sowing date (week 1 is the sowing day and the six days after it; 0
 * means not sown), the activity week and day count the same way from the profile's created_on,
 * and the season is kharif for June to September and rabi otherwise.
 */
public class TalriNex extends Application {

    /**
     * Set in onCreate; prefs() and so every getter depends on it.
     */
    public static TalriNex talriNex;
    public static Context mContext;
    public static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Filled once in onCreate; if the package lookup throws, the fields after it stay unset.
     */
    public static AppOpenData mAppOpenData = new AppOpenData();
    public static boolean howToEarn = true;
    /**
     * Created lazily by getProxy and reused after that.
     */
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        talriNex = this;
        mContext = getApplicationContext();
        FirebaseApp.initializeApp(this);
        Speech.init(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        try {
            mAppOpenData.mPackageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            mAppOpenData.setCurrentAppVersion(mAppOpenData.getmPackageInfo().versionName);
            // Concatenating with "" turns a null ANDROID_ID into the text "null" instead of
            // storing null.
            mAppOpenData.setAndroidId("" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            mAppOpenData.setmBrand(Build.BRAND);
            mAppOpenData.setmModel(Build.MODEL);
            mAppOpenData.setmDeviceType("Android");
            mAppOpenData.setmOsVersion(Build.VERSION.RELEASE);
            mAppOpenData.setmDeviceId("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static TalriNex getInstance() {
        return talriNex;
    }

    static SharedPreferences prefs() {
        return talriNex.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
    }

    /** The video cache proxy of VideosAdapter, one per app. */
    public static HttpProxyCacheServer getProxy(Context context) {
        // The application context is this TalriNex instance, so every caller shares one proxy.
        TalriNex app = (TalriNex) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }

    // ---- user and settings ----

    public static String getUserId_2() {
        return prefs().getString("SharedPreference_UserId", "");
    }

    public static String getUserFullName() {
        // trim removes the joining space when a name part is missing: "A" and "" give "A".
        return (prefs().getString("SharedPreference_First_Name", "") + " " + prefs().getString("SharedPreference_Last_Name", "")).trim();
    }

    public static String getUserNumber() {
        return prefs().getString("SharedPreferences_MOBILE_NO", "");
    }

    public static String getUserPic() {
        return prefs().getString("SharedPreference_profile_picture", "");
    }

    public static String getUserRewardLevel() {
        return prefs().getString("SharedPreference_pf_reward_level", "");
    }

    public static String getDefaultLanguage() {
        return prefs().getString("SharedPreference_Default_Language", LocaleManager.DEFAULT_LANGUAGE);
    }

    public static String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public static String getFCMToken() {
        return prefs().getString("SharedPreferences_FCM_TOKEN", "");
    }

    public static String getSelectedState() {
        return prefs().getString("SharedPreference_User_State", "");
    }

    public static String getSelectedCity() {
        return prefs().getString("SharedPreference_User_City", "");
    }

    public static String getLatitute() {
        return prefs().getString("SharedPreferences_Latitude", "");
    }

    public static String getLongitude() {
        return prefs().getString("SharedPreferences_Longitude", "");
    }

    /** "1" once a state is stored for the user, else "0". */
    public static String getLocationConfirm() {
        return TextUtils.isEmpty(getSelectedState()) ? "0" : "1";
    }

    public static boolean getAudioEnable() {
        // Audio counts as on until a value is stored.
        return prefs().getBoolean("SharedPreferences_audio_enable", true);
    }

    public static String getAudioPath() {
        return prefs().getString("SharedPreferences_AUDIO_PATH", "");
    }

    public static String getWhatsAppNotificationStatus() {
        return prefs().getString("SharedPreference_WhatsApp_Notif", "");
    }

    public static String getPfRequirePoint() {
        // Defaults to "0" rather than an empty string.
        return prefs().getString("SharedPreference_pf_point_required", "0");
    }

    public static String getWeeklyCropQuestion() {
        return prefs().getString("SharedPreferences_Weekly_Crop_Question", "");
    }

    public static String getReferralText(Activity activity) {
        return prefs().getString("SharedPreference_Referral_Link", "");
    }

    /** The image of the "app" (invite to the app) entry of the share data. */
    public static String getReferralImage(Activity activity) {
        try {
            // share_data is stored by getContentData. A missing or unparsable entry, or one
            // without an "app" object, throws into the catch and gives "".
            return new JSONObject(prefs().getString("SharedPreferences_share_data", "")).optJSONObject("app").optString("image");
        } catch (Exception e) {
            return "";
        }
    }

    public static void setNewLocale(AppCompatActivity activity, String language) {
        LocaleManager.setNewLocale(activity, language);
        // recreate rebuilds the screen and its base context, so the new language shows at once.
        activity.recreate();
    }

    public static void setCropSwitch(AppCompatActivity activity, String language) {
        setNewLocale(activity, language);
    }

    public static void logVisitedPageTabEvent(String pageName) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.EVENT_PARAM_USER_ID, getUserId_2());
        bundle.putString(Constants.EVENT_PARAM_DATE_TIME, Functions.getCurrentDateTime());
        mFirebaseAnalytics.logEvent(pageName, bundle);
    }

    // ---- selected crop, crop week and day ----

    public static String getSelectedCrop() {
        return prefs().getString("SharedPreferences_CROP_ID", "");
    }

    /** The profile crop with this id, or null. */
    static CropsData getCropData(String cropId) {
        for (CropsData crop : Functions.getProfileCropList(prefs())) {
            // Ids are matched ignoring case, and the first match wins.
            if (cropId.equalsIgnoreCase(crop.getCrop_id())) {
                return crop;
            }
        }
        return null;
    }

    public static String getSelectedPCrop() {
        CropsData crop = getCropData(getSelectedCrop());
        // Falls back to the separately stored SharedPreferences_P_CROP_ID when the selected crop
        // is not in the profile list.
        return crop != null ? crop.getP_crop_id() : prefs().getString("SharedPreferences_P_CROP_ID", "");
    }

    /** The day of a "yyyy-MM-dd..." text (UTC midnight), or null for none ("0000-00-00 ..."). */
    static Date dateOf(String text) {
        try {
            if (TextUtils.isEmpty(text) || text.startsWith("0000")) {
                return null;
            }
            // Only the date part is read: parse stops after the pattern, so any trailing time text
            // is ignored.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Parsing in UTC keeps every day a whole multiple of 86400000 ms apart, so day
            // differences never pick up a daylight-saving hour.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** Whole days from the date to today; Integer.MIN_VALUE for no date. */
    static int daysSince(String text) {
        Date date = dateOf(text);
        // Today is formatted in the device's zone and read back as a UTC midnight, so it compares
        // exactly with dates parsed the same way.
        Date today = dateOf(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        // Example: a date 10 days before today gives 864000000 ms / 86400000 = 10; a future date
        // gives a negative count.
        return date == null ? Integer.MIN_VALUE : (int) ((today.getTime() - date.getTime()) / 86400000L);
    }

    /** Days since the crop was sown; negative when it is not sown yet. */
    static int cropDays(String cropId) {
        CropsData crop = getCropData(cropId);
        if (crop == null || !"yes".equalsIgnoreCase(crop.getIs_sowing_done())) {
            // -1 keeps unsown or unknown crops negative, like a future sowing date or a missing
            // one, which gives Integer.MIN_VALUE.
            return -1;
        }
        return daysSince(crop.getDate_of_sowing());
    }

    public static int getCropWeekByCropID(String cropId) {
        int days = cropDays(cropId);
        // Example: 0 days is week 1, 6 days is still week 1, 7 days is week 2 and 15 days is week
        // 3; negative days give 0.
        return days < 0 ? 0 : days / 7 + 1;
    }

    public static int getCropWeekDayByCropID(String cropId) {
        int days = cropDays(cropId);
        // Same scale for the day: 0 days is day 1, 6 days is day 7 and 15 days is day 2.
        return days < 0 ? 0 : days % 7 + 1;
    }

    /** The selected crop's week, also stored as SharedPreferences_CROP_WEEK. */
    public static int getCropWeekDaysFunction() {
        int week = getCropWeekByCropID(getSelectedCrop());
        // Stored so that getCropWeeks can read the week later without the crop list.
        SharedPreferencesUtils.storeStateOfString(prefs(), "SharedPreferences_CROP_WEEK", String.valueOf(week));
        return week;
    }

    public static String getCurrentCropWeek() {
        return String.valueOf(getCropWeekByCropID(getSelectedCrop()));
    }

    public static int getCropWeeks() {
        // Reads the value getCropWeekDaysFunction last stored, and "0" until then.
        return Integer.parseInt(prefs().getString("SharedPreferences_CROP_WEEK", "0"));
    }

    public static int getSessionEndWeek() {
        try {
            // Any failure, such as the selected crop missing from the profile list or a season end
            // week that is not a number, gives 0.
            return Integer.parseInt(getCropData(getSelectedCrop()).getSeason_end_crop_week());
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- activity week and day (from the profile's created_on) ----

    public static int getActivityWeekFunction() {
        // A missing or unreadable created_on gives Integer.MIN_VALUE, and a future one a negative
        // count; max(..., 0) turns both into week 1. Example: 20 days gives 20 / 7 + 1 = 3.
        return Math.max(daysSince(prefs().getString("SharedPreference_created_on", "")), 0) / 7 + 1;
    }

    public static String getActivityWeek() {
        return String.valueOf(getActivityWeekFunction());
    }

    public static String getActivityDayFunction() {
        // Same clamping: 20 days gives 20 % 7 + 1 = day 7.
        return String.valueOf(Math.max(daysSince(prefs().getString("SharedPreference_created_on", "")), 0) % 7 + 1);
    }

    // ---- season ----

    static String seasonOf(Calendar calendar) {
        // Calendar months are zero-based, hence the +1, so June is 6 and September is 9.
        int month = calendar.get(Calendar.MONTH) + 1;
        return month >= 6 && month <= 9 ? Constants.KHARIF_SEASON : Constants.RABI_SEASON;
    }

    /** The current season. */
    public static String getSeasonName() {
        return seasonOf(Calendar.getInstance());
    }

    public static String getSeasonId() {
        // "1" for kharif and "2" for rabi.
        return Constants.KHARIF_SEASON.equals(getSeasonName()) ? "1" : "2";
    }

    /** The season the crop is sown in (or expected to be), else the current one. */
    public static String getSeasonNameForQuiz(String cropId) {
        CropsData crop = getCropData(cropId);
        // A sown crop uses its sowing date and an unsown one its expected date; a missing crop or
        // date falls back to today's season.
        Date date = crop == null ? null : dateOf("yes".equalsIgnoreCase(crop.getIs_sowing_done()) ? crop.getDate_of_sowing() : crop.getExpected_date_of_sowing());
        if (date == null) {
            return getSeasonName();
        }
        // The date is a UTC midnight, so it is read in UTC; in a zone west of UTC, the first day
        // of a month would read as the last day of the month before.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(date);
        return seasonOf(calendar);
    }

    public static String getSeasonNameForDispaly() {
        return getSeasonNameForQuiz(getSelectedCrop());
    }

    /** The season part of the selected crop's advisory asset name: only crop "1" has seasons. */
    public static String getSeasonNameFunction() {
        return getSelectedCrop().equalsIgnoreCase("1") ? getSeasonNameForQuiz("1") : Constants.ALL_SEASON;
    }

    /** True when the user's profile was created before the current season began. */
    public static boolean getLastSessionFunction() {
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH) + 1;
        int year = now.get(Calendar.YEAR);
        // Start of the current season: "-06-01" of this year from June to September, "-10-01" of
        // this year from October on, and "-10-01" of last year from January to May. Example: in
        // March of year Y the start is (Y-1)-10-01.
        String start = month >= 6 && month <= 9 ? year + "-06-01" : (month >= 10 ? year : year - 1) + "-10-01";
        Date created = dateOf(prefs().getString("SharedPreference_created_on", ""));
        // With no created_on the result is false.
        return created != null && created.before(dateOf(start));
    }

    // ---- backend wrappers ----

    /** Reads a reply as JSON; failures and unreadable replies are dropped. */
    abstract static class JsonCallback implements Callback<ResponseBody> {
        /**
         * Receives the parsed body of a successful, non-empty reply.
         */
        abstract void onJson(JSONObject json) throws Exception;

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
                if (response.isSuccessful()) {
                    // string() reads and closes the body, so it can be read only once.
                    String body = response.body().string();
                    if (!TextUtils.isEmpty(body)) {
                        onJson(new JSONObject(body));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
        }
    }

    /**
     * Shared callback for requests whose replies are not used.
     */
    static final JsonCallback IGNORE = new JsonCallback() {
        @Override
        void onJson(JSONObject json) {
        }
    };

    /** The "data" object of a reply with status_code "0", else null. */
    static JSONObject data(JSONObject json) {
        // optString gives "" for a missing status_code, so such replies also give null.
        return json.optString("status_code").equals("0") ? json.optJSONObject("data") : null;
    }

    static void store(String key, Object value) {
        // Null and empty values are not stored, so a field missing from a reply keeps the value
        // stored before. JSON objects and arrays are stored as their toString() text.
        if (value != null && value.toString().length() > 0) {
            SharedPreferencesUtils.storeStateOfString(prefs(), key, value.toString());
        }
    }

    /**
     * Refreshes what the screens read from the backend. Master content (crop list, dropdowns) is
     * fetched when isForceUpdate is true, when it is not cached or when the
     * profile's api_content_expiry has passed; the user's data is fetched on every call.
     */
    public static void callAPIs(AppCompatActivity activity, boolean isForceUpdate) {
        // Nothing is requested offline, and the stored data stays as it was.
        if (!InternetConnection.checkConnectionForFasl(activity)) {
            return;
        }
        // Stored before the requests, so later readers see this season.
        store("SharedPreferences_SEASON_ID", getSeasonId());
        ProfileResultData profile = Functions.getData();
        String expiry = profile != null ? profile.getApi_content_expiry() : null;
        // Master content is fetched again when forced, when no crop list is stored yet, or when
        // api_content_expiry parses to a time at or before now; an empty or missing expiry alone
        // does not cause a fetch.
        if (isForceUpdate || TextUtils.isEmpty(prefs().getString("SharedPreferences_Master_Crop_List", ""))
                || !TextUtils.isEmpty(expiry) && Functions.covertToMili("yyyy-MM-dd HH:mm:ss", expiry) <= System.currentTimeMillis()) {
            getMasterCropData();
            getMasterDropDownData();
        }
        // The user-specific calls need a stored user id, so before sign-up only master content is
        // fetched.
        if (!TextUtils.isEmpty(getUserId_2())) {
            // All these requests start together and finish in any order, and none waits for
            // another's stored result; getPageWiseGuide, for example, sends the crop week computed
            // before getProfileCrop's reply lands.
            getProfile();
            getProfileCrop();
            getPageWiseGuide();
            getMasterRewardPoints();
            getContestData();
            getSeasonEndSummary();
            getAboutRongoContent();
            getContentData();
        }
    }

    /** Master crop list: the bundled allCropList.json until the backend's reply replaces it. */
    public static void getMasterCropData() {
        // The bundled list is stored first so a crop list exists offline on first run; the
        // backend's reply then overwrites it.
        if (TextUtils.isEmpty(prefs().getString("SharedPreferences_Master_Crop_List", ""))) {
            saveMasterCropData(FetchJsonFromAssetsFile.getAllCropListJSONFromAsset(talriNex));
        }
        RetrofitClient.getInstance().getApi().getMasterCropData(getSeasonName(), getDefaultLanguage(), getAppVersion())
                .enqueue(new JsonCallback() {
                    @Override
                    void onJson(JSONObject json) {
                        // The whole reply is passed back as text and parsed again by
                        // saveMasterCropData.
                        saveMasterCropData(json.toString());
                    }
                });
    }

    static void saveMasterCropData(String reply) {
        try {
            // Only the "data" array is kept, and a missing or empty array leaves the earlier list
            // in place. The status_code is not read here.
            JSONArray crops = new JSONObject(reply).optJSONArray("data");
            if (crops != null && crops.length() > 0) {
                store("SharedPreferences_Master_Crop_List", crops);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Dropdown lists: the bundled masterDropdownList.json until the backend's reply replaces it. */
    public static void getMasterDropDownData() {
        // The stored problem-related options are taken as a sign that the whole dropdown set is
        // stored.
        if (SharedPreferencesUtils.getProblemRelated(talriNex, "SharedPreferences_OPTIONS") == null) {
            saveMasterDropDownData(FetchJsonFromAssetsFile.getMasterDropDownDataJSONFromAsset(talriNex));
        }
        RetrofitClient.getInstance().getApi().getMasterData(getDefaultLanguage(), getAppVersion(), Functions.getDeviceid(talriNex), getFCMToken())
                .enqueue(new JsonCallback() {
                    @Override
                    void onJson(JSONObject json) {
                        saveMasterDropDownData(json.toString());
                    }
                });
    }

    static void saveMasterDropDownData(String reply) {
        try {
            // data() returns null unless status_code is "0", so any other reply throws here and
            // nothing is stored.
            JSONObject result = data(new JSONObject(reply)).optJSONObject("result");
            JSONArray rewards = result.optJSONArray("rewards");
            if (rewards != null && rewards.length() > 0) {
                store("SharedPreferences_REWARD_LIST", rewards);
            }
            JSONObject seedTypes = result.optJSONObject("seed_type");
            if (seedTypes != null && seedTypes.length() > 0) {
                List<SeedTypeData> list = new ArrayList<>();
                // Each key and value of the object becomes one SeedTypeData, in the object's key
                // order; the same pattern is used for the problem options and focus areas below.
                for (Iterator<String> keys = seedTypes.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    list.add(new SeedTypeData(key, seedTypes.optString(key)));
                }
                SharedPreferencesUtils.saveSeedTypes(talriNex, list, "SharedPreferences_SEED_TYPES");
            }
            JSONObject problems = result.optJSONObject("problem_related");
            if (problems != null && problems.length() > 0) {
                List<ProblemRelatedData> list = new ArrayList<>();
                for (Iterator<String> keys = problems.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    list.add(new ProblemRelatedData(key, problems.optString(key)));
                }
                SharedPreferencesUtils.saveProblemRelated(talriNex, list, "SharedPreferences_OPTIONS");
            }
            JSONObject areas = result.optJSONObject("crop_area_focused");
            if (areas != null && areas.length() > 0) {
                List<CropAreaFocusedData> list = new ArrayList<>();
                for (Iterator<String> keys = areas.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    JSONObject area = areas.optJSONObject(key);
                    list.add(new CropAreaFocusedData(key, area.optString("text"), area.optString("description"), area.optString("image")));
                }
                SharedPreferencesUtils.saveCropArea(talriNex, list, "SharedPreferences_CROP_FOCUSED_AREA");
            }
            store("SharedPreferences_ReportPost", result.optJSONArray("report_post"));
            store("SharedPreferences_ReportComment", result.optJSONArray("report_comment"));
            store("SharedPreference_expert_callback_reason", result.optJSONArray("expert_callback_reason"));
            JSONArray states = result.optJSONArray("state_city");
            if (states != null && states.length() > 0) {
                // As the getMasterCityData reply, for both of its readers: each state with its
                // districts at data.result[i] (Functions.parseStateCityListData), and the whole list
                // in the language at data.result[0] (RegisterActivity.setUpCityStateData).
                states.getJSONObject(0).put(getDefaultLanguage(), states.toString());
                // The language copy was taken before the put, so it does not contain itself, while
                // the list stored here is the changed one that holds it.
                store("SharedPreferences_StateCityData", new JSONObject().put("status_code", "0").put("data", new JSONObject().put("result", states)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Share texts, tips, the progressive-farmer stories and the points they need, the quiz crop and the assistant's prompts and FAQs. */
    static void getContentData() {
        RetrofitClient.getInstance().getApi().getContentData(getSeasonName(), getDefaultLanguage(), getAppVersion(), Functions.getDeviceid(talriNex), getUserId_2())
                .enqueue(new JsonCallback() {
                    @Override
                    void onJson(JSONObject json) {
                        JSONObject content = data(json);
                        store("SharedPreferences_share_data", content.optJSONObject("share_data"));
                        store("SharedPreferences_Tips", content.optJSONArray("tips"));
                        store("SharedPreferences_pf_data", content.optJSONObject("pf_data"));
                        // This is the value that getPfRequirePoint reads back.
                        store("SharedPreference_pf_point_required", content.optString("pf_point_required"));
                        store("SharedPreferences_quiz_crop_id", content.optString("quiz_crop_id"));
                        store("SharedPreferences_assistant_faq", content.optJSONObject("assistant"));
                    }
                });
    }

    public static void getProfile() {
        RetrofitClient.getInstance().getApi().getProfile(getSeasonName(), getDefaultLanguage(), getAppVersion(), Functions.getDeviceid(talriNex), getFCMToken(), getUserId_2())
                .enqueue(new JsonCallback() {
                    @Override
                    void onJson(JSONObject json) {
                        // The whole reply is handed to InsertHomeFeedData.insertData; nothing is
                        // stored here directly.
                        new InsertHomeFeedData(json).insertData();
                    }
                });
    }

    /** The profile's crop list and this week's task progress. */
    public static void getProfileCrop() {
        RetrofitClient.getInstance().getApi().getProfileCrop(getSeasonName(), getDefaultLanguage(), getAppVersion(), Functions.getDeviceid(talriNex), getFCMToken(),
                getUserId_2(), getSelectedCrop(), getActivityWeek()).enqueue(new JsonCallback() {
            @Override
            void onJson(JSONObject json) throws Exception {
                JSONObject progress = json.optJSONObject("weekly_task_progress");
                if (progress != null && progress.length() > 0) {
                    // The length check is needed because store would keep an empty object: its
                    // text "{}" is not empty.
                    store("SharedPreferences_crop_advisory_progress", progress);
                }
                // data is read as text and parsed as an array; a missing data gives "", which
                // throws and ends the handler after the progress was stored.
                JSONArray crops = new JSONArray(json.optString("data"));
                if (crops.length() > 0) {
                    store("SharedPreferences_SelectedCropData", crops);
                    Functions.setProgressData(prefs());
                    // Recomputes the selected crop's week from the profile crop list and stores it
                    // for getCropWeeks.
                    getCropWeekDaysFunction();
                }
            }
        });
    }

    /** The expert-question posts into the PostData table. */
    public static void getPosts() {
        RetrofitClient.getInstance().getApi().getPosts(getSeasonName(), getDefaultLanguage(), getAppVersion(), Functions.getDeviceid(talriNex), getFCMToken(), getUserId_2())
                .enqueue(new JsonCallback() {
                    @Override
                    void onJson(JSONObject json) {
                        JSONObject result = data(json).optJSONObject("result");
                        // audio_path is the value that getAudioPath returns.
                        store("SharedPreferences_AUDIO_PATH", result.optString("audio_path"));
                        store("bannerImage", result.optString("banner_image"));
                        JSONArray posts = result.optJSONArray("posts");
                        if (posts != null && posts.length() > 0) {
                            AppDatabase appDatabase = AppDatabase.getDatabase(talriNex);
                            // The table is emptied and refilled only when the reply has posts, so
                            // a reply without posts keeps the old ones.
                            appDatabase.postDao().nukeTable();
                            appDatabase.postDao().insertAll(Functions.getPostData(posts));
                        }
                    }
                });
    }

    public static void getPageWiseGuide() {
        // The crop and its week are read from preferences when the request is made.
        RetrofitClient.getInstance().getApi().getPageWiseGuide(getSeasonName(), getDefaultLanguage(), getAppVersion(), getUserId_2(), getSelectedCrop(), getCurrentCropWeek())
                .enqueue(new JsonCallback() {
                    @Override
                    void onJson(JSONObject json) {
                        store("SharedPreferences_PageWiseGuide", json.optJSONObject("data"));
                    }
                });
    }

    static void getAboutRongoContent() {
        RetrofitClient.getInstance().getApi().getAboutRongoContent(getSeasonName(), getDefaultLanguage(), getAppVersion(), getUserId_2(), getSelectedCrop(), getCurrentCropWeek())
                .enqueue(new JsonCallback() {
                    @Override
                    void onJson(JSONObject json) {
                        // The "data" object is taken directly, without data(), so any status_code
                        // is accepted here.
                        store("SharedPreferences_Rongo_Benefit", json.optJSONObject("data"));
                    }
                });
    }

    static void getMasterRewardPoints() {
        RetrofitClient.getInstance().getApi().getMasterRewardPoints(getSeasonName(), getDefaultLanguage(), getAppVersion(), getUserId_2())
                .enqueue(new JsonCallback() {
                    @Override
                    void onJson(JSONObject json) {
                        store("SharedPreference_Reward", data(json).optJSONObject("result"));
                    }
                });
    }

    public static void getContestData() {
        RetrofitClient.getInstance().getApi().getContestData(getSeasonName(), getDefaultLanguage(), getAppVersion(), getUserId_2(), Functions.getDeviceid(talriNex),
                getSelectedCrop(), getCurrentCropWeek()).enqueue(new JsonCallback() {
            @Override
            void onJson(JSONObject json) {
                // A reply whose status is not "0" ends in JsonCallback's catch, and the contest
                // list stays as it was.
                store("SharedPreferences_CONTEST", data(json).optJSONArray("result"));
            }
        });
    }

    static void getSeasonEndSummary() {
        RetrofitClient.getInstance().getApi().getSeasonEndSummary(getSeasonName(), getDefaultLanguage(), getAppVersion(), getUserId_2(), getSeasonId(),
                getSelectedCrop(), getSelectedPCrop(), prefs().getString("SharedPreferences_Field_ID", "")).enqueue(new JsonCallback() {
            @Override
            void onJson(JSONObject json) {
                store("SharedPreferences_Session_End_Data", data(json).optJSONObject("result"));
            }
        });
    }

    /** The weather of the user's city for the profile's crops, kept whole as the screens read it. */
    public static void getWeeklyWeather() {
        RetrofitClient.getInstance().getApi().getWeatherData(getSeasonName(), getDefaultLanguage(), getAppVersion(), getUserId_2(),
                "" + Functions.getProfileCropListByWeather(talriNex), getSelectedCity(), getSelectedState()).enqueue(new JsonCallback() {
            @Override
            void onJson(JSONObject json) {
                // The entire reply is stored, status included, without the data() check.
                store("SharedPreferences_WeeklyWeatherData", json);
            }
        });
    }

    /** Keeps the pending expert responses (or "" when none) that the badges and prompts read. */
    public static void checkForUpdate() {
        RetrofitClient.getInstance().getApi().checkForUpdate(getSeasonName(), getDefaultLanguage(), getAppVersion(), getUserId_2(), getSelectedCrop())
                .enqueue(new JsonCallback() {
                    @Override
                    void onJson(JSONObject json) {
                        JSONArray pending = data(json).optJSONArray("pending_expert_response");
                        // Unlike store, this writes "" when nothing is pending, so an earlier list
                        // is cleared.
                        SharedPreferencesUtils.storeStateOfString(prefs(), "SharedPreference_pending_expert_response",
                                pending != null && pending.length() > 0 ? pending.toString() : "");
                    }
                });
    }

    /** Task "1" is the advisory understood, any other the crop photo; isPoint is sent as is_point_given. */
    public static void updateWeeklyCropProgress(String type, String isPoint) {
        RetrofitClient.getInstance().getApi().updateWeeklyCropProgress(getSeasonName(), getDefaultLanguage(), getAppVersion(), getUserId_2(), getSelectedCrop(),
                getCurrentCropWeek(), getSelectedPCrop(), "", type.equals("1") ? "advisory" : "", isPoint, getActivityWeek()).enqueue(IGNORE);
    }

    public static void engagementToolActivity(String metadata) {
        // The reply is ignored through IGNORE, and a failed send is not retried.
        RetrofitClient.getInstance().getApi().engagementToolActivity(getSeasonName(), getDefaultLanguage(), getAppVersion(), getUserId_2(), metadata).enqueue(IGNORE);
    }

    public static void saveHelplineTrigger() {
        RetrofitClient.getInstance().getApi().saveHelplineTrigger(getDefaultLanguage(), getAppVersion(), getUserId_2(), getUserNumber()).enqueue(IGNORE);
    }

    public static void reportUserContent(String option, String type, String metadata) {
        RetrofitClient.getInstance().getApi().reportUserContent(getSeasonName(), getDefaultLanguage(), getAppVersion(), getUserId_2(), option, type, metadata).enqueue(IGNORE);
    }

    /** Reports an error message to the backend. */
    public static void sendEmail(Context context, String message) {
        // The message goes to the reportAppError request along with language, version and user id;
        // context is not used.
        RetrofitClient.getInstance().getApi().reportAppError(getDefaultLanguage(), getAppVersion(), getUserId_2(), message).enqueue(IGNORE);
    }
}
