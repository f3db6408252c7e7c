/*
 * Holds app-wide constants as public static finals with no behaviour: key strings named for
 * SharedPreferences, activity and permission request codes, asset and URL path prefixes, locale
 * tags, plain tokens and broadcast action names. Other code reads these names instead of retyping
 * the literals, so a value written in one place and read in another stays identical. Every field
 * is a compile-time constant, so javac inlines it into each caller, and changing a value means
 * recompiling every class that uses it.
 */
package com.talrinex.utilities;

/**
 * Only static members are declared, so the class works as a namespace; nothing in it holds state
 * or runs code.
 */
public class Constants {

    /**
     * Each key's string value is what gets persisted, not the constant name: renaming the constant
     * is harmless, but editing the string makes data saved under the old key unreachable. Keys
     * here mostly repeat their own constant name, which keeps them unique as long as the constant
     * names stay unique.
     */
    public static final String SharedPreferences_VERIFY_OTP = "SharedPreferences_VERIFY_OTP";
    public static final String SharedPreferences_MOBILE_NO = "SharedPreferences_MOBILE_NO";
    public static final String SharedPreferences_StateCityData = "SharedPreferences_StateCityData";
    public static final String SharedPreferences_crop_status = "SharedPreferences_crop_status";
    public static final String SharedPreferences_WeeklyWeatherData = "SharedPreferences_WeeklyWeatherData";
    public static final String SharedPreferences_SessionEndCropID = "SharedPreferences_SessionEndCropID";
    public static final String SharedPreferences_Quiz = "SharedPreferences_Quiz";
    public static final String SharedPreferences_Session_End_Data = "SharedPreferences_Session_End_Data";
    public static final String SharedPreferences_Submit_SessionEnd_DATA = "SharedPreferences_Submit_SessionEnd_DATA";
    public static final String SharedPreferences_FCM_TOKEN = "SharedPreferences_FCM_TOKEN";

    /**
     * Constant names mix the SharedPreference_ and SharedPreferences_ prefixes; only the string
     * values must stay distinct, so a new key should be checked against every existing value
     * before it is added.
     */
    public static final String SharedPreference_City = "SharedPreference_City";
    public static final String SharedPreference_DailyLogin_Date = "SharedPreference_DailyLogin_Date";
    public static final String SharedPreference_Community_Banner = "SharedPreference_Community_Banner";
    public static final String SharedPreference_First_Name = "SharedPreference_First_Name";
    public static final String SharedPreferences_Earned_Reward = "SharedPreferences_Earned_Reward";
    public static final String SharedPreference_Lucky_Draw = "SharedPreference_Lucky_Draw";
    public static final String SharedPreference_Referral_Link = "SharedPreference_Referral_Link";
    public static final String SharedPreference_Reward = "SharedPreference_Reward";
    public static final String SharedPreference_Spin_Date = "SharedPreference_Spin_Date";
    public static final String SharedPreference_Invite_Msg = "SharedPreference_Invite_Msg";
    public static final String SharedPreference_RongoHelpLineNumber = "SharedPreference_RongoHelpLineNumber";

    public static final String SharedPreferences_Pragati = "SharedPreferences_Pragati";
    public static final String SharedPreferences_USER_CROP_WEEK = "SharedPreferences_USER_CROP_WEEK";
    public static final String SharedPreference_Last_Name = "SharedPreference_Last_Name";
    public static final String SharedPreference_State = "SharedPreference_State";
    public static final String SharedPreference_Reward_Info_Dialog = "SharedPreference_Reward_Info_Dialog";

    public static final String SharedPreference_Referral_by = "SharedPreference_Referral_by";
    public static final String SharedPreference_Referral_code = "SharedPreference_Referral_code";
    public static final String SharedPreference_Referral_Image = "SharedPreference_Referral_Image";
    public static final String SharedPreference_utm_campaign = "SharedPreference_utm_campaign";

    public static final String SharedPreference_IsAction = "SharedPreference_IsAction";
    /**
     * Unlike its neighbours, the value differs from the constant name in case (lowercase s in
     * sowingDate), so a key typed by hand from the constant name would miss stored data; read and
     * write it through the constant.
     */
    public static final String SharedPreference_SowingDate = "SharedPreference_sowingDate";
    public static final String SharedPreference_Sowing_Done = "SharedPreference_Sowing_Done";
    public static final String SharedPreference_LastLoginTime = "SharedPreference_LastLoginTime";
    public static final String SharedPreference_User_State = "SharedPreference_User_State";

    public static final String SharedPreference_Default_Language = "SharedPreference_Default_Language";
    public static final String SharedPreference_UserId = "SharedPreference_UserId";
    public static final String SharedPreference_Protocol = "SharedPreference_Protocol";
    public static final String SharedPreference_NetworkType = "SharedPreference_NetworkType";
    public static final String SharedPreference_Salah_PostId = "SharedPreference_Salah_PostId";
    public static final String SharedPreference_Salah_Counter = "SharedPreference_Salah_Counter";
    public static final String SharedPreferences_SPIN_RESULT = "SharedPreferences_SPIN_RESULT";
    public static final String SharedPreferences_REWARD_POINT = "SharedPreferences_REWARD_POINT";
    public static final String SharedPreferences_REWARD_LIST = "SharedPreferences_REWARD_LIST";
    public static final String SharedPreferences_How_Earn_Reward = "SharedPreferences_How_Earn_Reward";
    public static final String SharedPreferences_Pending_Reward = "SharedPreferences_Pending_Reward";
    public static final String SharedPreferences_FertilizerInfo = "SharedPreferences_FertilizerInfo";

    public static final String SharedPreference_Time_FOR_API_CALL = "SharedPreference_Time_FOR_API_CALL";
    public static final String SharedPreference_Time_FOR_API_CALL_PROFILE = "SharedPreference_Time_FOR_API_CALL_PROFILE";

    public static final String SharedPreferences_Weekly_Crop_Question = "SharedPreferences_Weekly_Crop_Question";
    public static final String SharedPreferences_Field_ID = "SharedPreferences_Field_ID";
    public static final String SharedPreferences_CROP_FOCUSED_AREA = "SharedPreferences_CROP_FOCUSED_AREA";
    public static final String SharedPreferences_CROP_WEEK_DAY = "SharedPreferences_CROP_WEEK_DAY";
    public static final String SharedPreferences_SEED_TYPES = "SharedPreferences_SEED_TYPES";
    public static final String SharedPreferences_Master_Crop_List = "SharedPreferences_Master_Crop_List";

    public static final String SharedPreferences_OPTIONS = "SharedPreferences_OPTIONS";
    public static final String SharedPreferences_CONTEST_ID = "SharedPreferences_CONTEST_ID";
    public static final String SharedPreferences_IMAGE_PATH = "SharedPreferences_IMAGE_PATH";
    public static final String SharedPreferences_AUDIO_PATH = "SharedPreferences_AUDIO_PATH";
    public static final String SharedPreferences_JSON_KEYWORD = "SharedPreferences_JSON_KEYWORD";
    public static final String SharedPreferences_Weekly_Advisory = "SharedPreferences_Weekly_Advisory";

    /**
     * Charset name in the form accepted by Charset.forName and the String(byte[], String)
     * constructor.
     */
    public static final String FILE_ENCODING_TYPE = "UTF-8";
    public static final String Click_Event = "App_Click_Event";
    public static final String Screen_Track = "App_Screen_Track";

    /**
     * Request codes here and below (100, 101, 111, 2001 to 2003, 10101, 20202, 30303, 40404) are
     * pairwise distinct, so a result or permission callback can switch on the code without
     * ambiguity; all stay below 65536, the limit FragmentActivity enforces on request codes.
     */
    public static final int CAMERA_REQUEST_CODE = 100;
    public static final int GALLERY_REQUEST_CODE = 101;

    /**
     * The JSON prefix ends in crop_ rather than a slash, so a suffix must be appended to complete
     * a file name, while the other asset prefixes end in a slash and take a file name directly.
     * All are relative to the assets root with no leading slash, as AssetManager.open expects.
     */
    public static final String ASSETS_ADVISORY_JSON_PATH = "advisory_json/crop_";
    public static final String ASSETS_ADVISORY_CROP_IMAGE_PATH = "advisory_image/crop/";
    public static final String ASSETS_ADVISORY_KEYWORD_IMAGE_PATH = "advisory_image/keyword/";
    public static final String ASSETS_ADVISORY_WEATHER_IMAGE_PATH = "advisory_image/weather/";
    public static final String ASSETS_ADVISORY_KEYWORD_PATH = "advisory_keyword/";
    /**
     * Locale tags in language_COUNTRY form with an underscore, which neither the one-argument
     * Locale constructor nor Locale.forLanguageTag parses as a pair; split first, e.g. hi_IN gives
     * language hi and country IN.
     */
    public static final String Hindi_Language = "hi_IN";
    public static final String Gujarati_Language = "gu_IN";
    public static final String English_Language = "en_US";
    public static final String Marathi_Language = "mr_IN";
    public static final String STATE_NAME = "Gujarat";
    /**
     * Package name of Google's text-to-speech engine, the form TextToSpeech accepts when an engine
     * is chosen explicitly.
     */
    public static final String GOOGLE_TTS_ENGINE = "com.google.android.tts";
    /**
     * FileProvider.getUriForFile needs an authority matching one declared in the app manifest and
     * throws IllegalArgumentException otherwise, so this value must change together with the
     * manifest.
     */
    public static final String providerAuthority = "com.talrinex.fileprovider";
    /**
     * Permission request codes come back in onRequestPermissionsResult and share no value with the
     * activity request codes above.
     */
    public static final int PERMISSION_READ_STORAGE = 2001;
    public static final int PERMISSION_CAMERA = 2002;
    public static final int PERMISSION_WRITE_STORAGE = 2003;
    public static final String SharedPreference_ASK_Helpful_Date = "SharedPreference_ASK_Helpful_Date";
    public static final String SharedPreference_App_Update = "SharedPreference_App_Update";
    public static final String SharedPreference_App_Version = "SharedPreference_App_Version";
    public static final String SharedPreference_DynamicLink = "SharedPreference_DynamicLink";
    public static final String SharedPreference_internet_radio = "SharedPreference_internet_radio";
    public static final String SharedPreference_NetworkSpeed = "SharedPreference_NetworkSpeed";
    public static final String MediaPrefs = "TalriNex";
    public static final String SharedPreference_Multi_Crop_Info_status = "SharedPreference_Multi_Crop_Info_status";
    public static final String SharedPreference_Multi_Language_Info_status = "SharedPreference_Multi_Language_Info_status";
    public static final String SharedPreferences_season_feedback = "SharedPreferences_season_feedback";
    public static final String SharedPreferences_Salah_Community = "SharedPreferences_Salah_Community";
    public static final String SharedPreferences_Salah_Tab = "SharedPreferences_Salah_Tab";
    public static final String SharedPreferences_CONTEST = "SharedPreferences_CONTEST";
    public static final String SharedPreferences_CROP_ID = "SharedPreferences_CROP_ID";
    /**
     * Both URL prefixes end in a slash, so a file name appended directly forms the full address.
     */
    public static final String AUDIO_PATH_LINK = "https://app.example/uploads/voice_recorded/";
    public static final String IMAGE_PATH_LINK = "https://app.example//uploads//picture_taken/";
    public static final String SharedPreferences_CROP_WEEK = "SharedPreferences_CROP_WEEK";
    public static final String ADVISORY_FEEDBACK_KIDS = "ADVISORY_FEEDBACK_KIDS";
    public static final String SharedPreferences_LAST_SURVEY_ID = "SharedPreferences_LAST_SURVEY_ID";
    public static final String SharedPreferences_P_CROP_ID = "SharedPreferences_P_CROP_ID";

    public static final String SharedPreferences_SEASON_ID = "SharedPreferences_SEASON_ID";
    public static final String SharedPreferences_SEASON_NAME = "SharedPreferences_SEASON_NAME";
    public static final int POST_QUESTION_CODE = 111;
    /**
     * Short lowercase tokens, unlike the prefixed keys; String.equals comparisons against them are
     * exact and case-sensitive.
     */
    public static final String PAGE = "page";
    public static final String KEYWORD = "keyword";
    public static final String POST = "post";
    public static final String WEATHER = "weather";
    public static final String SharedPreferences_WEATHER_ALERT = "SharedPreferences_WEATHER_ALERT";
    public static final String SharedPreferences_WEATHER_ADVISORY = "SharedPreferences_WEATHER_ADVISORY";
    public static final int WHATS_APP_SHARE_CODE = 10101;
    public static final int FACEBOOK_SHARE_CODE = 20202;
    public static final int MORE_SHARE_CODE = 30303;
    public static final int SMS_SHARE_CODE = 40404;
    /**
     * Two distinct ints, 0 and 1, usable as list view types; adding another type needs a third
     * distinct value.
     */
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_LOADING = 1;
    public static final String SharedPreferences_GIVEN_FEEDBACK_PHASAL = "SharedPreferences_GIVEN_FEEDBACK_PHASAL";
    public static final String SharedPreferences_GIVEN_FEEDBACK_WEATHER_DETAIL = "SharedPreferences_GIVEN_FEEDBACK_WEATHER_DETAIL";
    public static final String ADHIK = "adhik";
    public static final String SALAH = "salah";
    public static final String SharedPreferences_season_end_crop_week = "SharedPreferences_season_end_crop_week";
    public static final String PRAGATI = "pragati";

    /**
     * A fixed label string; it is a constant, not a reading of the device's current network.
     */
    public static final String NETWORK_TYPE = "2G";

    /**
     * Nested holder for broadcast action names; a sender and its receiver only match when both use
     * the identical string, so these are shared instead of retyped.
     */
    public static class BROADCAST_RECEIVER {
        public static final String UPDATE_CROP_INFO = "UPDATE_CROP_INFO";
        public static final String AUDIO_RECORD_RECEIVER = "AUDIO_RECORD_RECEIVER";
        public static final String UPDATE_COMMUNITY_RECEIVER = "UPDATE_COMMUNITY_RECEIVER";
        public static final String NOTIFICATION_COUNT = "NOTIFICATION_COUNT";

    }
}
