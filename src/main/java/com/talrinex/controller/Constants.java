/*
 * Gathers the app's shared literals in one place: preference keys, broadcast and intent action
 * names, analytics event names and parameter keys, crop id strings, asset and remote path
 * prefixes, permission and activity request codes, and media playback settings. Nothing here
 * executes; every field is static and final with a literal initializer, so each is a compile-time
 * constant that javac copies into each class reading it, and an edited value only reaches classes
 * that are recompiled. Two static nested classes group broadcast names and share types, reached as
 * Constants.BROADCAST_RECEIVER.X and Constants.SHARE.X. Code matching these strings compares the
 * literal value, so renaming a field is harmless while editing a value changes what is matched or
 * stored.
 */
package com.talrinex.controller;

/**
 * Each String field is a compile-time constant, so any of them can serve as a case label in a
 * switch on a String. Equal literals are interned by the JLS, but strings read back from storage,
 * intents or the network are not, so comparisons against these fields must use equals rather than
 * ==.
 */
public class Constants {

    /**
     * Feed-type tag; Constants.SHARE.WEATHER holds the same text "weather" in a separate field, so
     * editing one leaves the other unchanged and any code comparing values across the two would
     * then stop matching.
     */
    public final static String WEATHER = "weather";
    public final static String POST="post";
    public final static String REWARD="reward";
    public final static String BEST_PRACTICES="best_practices";
    public final static String SHARE_TAB="share_tab";
    /**
     * Season values are lowercase and String.equals is case-sensitive, so a season arriving as
     * "Kharif" matches none of these three unless the caller lowercases it first or uses
     * equalsIgnoreCase.
     */
    public final static String ALL_SEASON="all";
    public final static String KHARIF_SEASON="kharif";
    public final static String RABI_SEASON="rabi";
    /**
     * A MIME type paired with a charset name, the two extra arguments a WebView.loadData or
     * loadDataWithBaseURL call takes alongside HTML content; "UTF-8" is also a name
     * Charset.forName always accepts, because every Java platform must support that charset.
     */
    public final static String MIME_TYPE_TH = "text/html";
    public final static String FILE_ENCODING_TYPE = "UTF-8";
    public final static String JAIVIK_STORY="jaivik_story";
    public final static String RONGO_STORY="rongo_story";
    public final static String PF_STORY="pf_story";
    public final static String KAMAI_KE_JARIYE="kamai_ke_jariye";
    /**
     * Every ET_ field's value starts with "et_", eight in all counting ET_CROP_HEALTH and ET_QUIZ
     * further down, so a startsWith("et_") test separates them from the other tags. ET_KISAN holds
     * "et_kisaan" with a double a, and it is that text, not the field name, that must match.
     */
    public final static String ET_ROKDHAM ="et_rokdham";
    public final static String ET_KISAN="et_kisaan";
    public final static String ET_RONGO="et_rongo";
    public final static String ET_ORGANIC="et_organic";
    public final static String ET_STORY_TRACK ="et_story_track";
    public final static String ET_INVITE="et_invite";
    /**
     * Unlike the lowercase tags around it, this value is uppercase "STORY", and every STORY_ value
     * further down begins with the same text, so a startsWith(STORY) test matches those as well as
     * STORY itself.
     */
    public final static String STORY="STORY";
    public final static String COMMUNITY="community";
    public final static String ET_CROP_HEALTH ="et_crop_health";
    public final static String ET_QUIZ="et_quiz";
    public final static String SALAH="salah";
    public final static String KEYWORD="keyword";

    /**
     * Audio focus states ordered by how much playback may continue: 0 means focus is lost with no
     * quieter playback allowed, 1 means focus is lost but playback may go on at reduced volume, 2
     * means full focus. They line up with VOLUME_DUCK for state 1 and VOLUME_NORMAL for state 2.
     */
    public final static int AUDIO_NO_FOCUS_NO_DUCK = 0;
    public final static int AUDIO_NO_FOCUS_CAN_DUCK = 1;
    public final static int AUDIO_FOCUSED = 2;

    /**
     * Parameter keys attached to events; each value is the field name with the EVENT_PARAM_ prefix
     * removed, so EVENT_PARAM_DATE_TIME holds "DATE_TIME".
     */
    public final static String EVENT_PARAM_USER_ID="USER_ID";
    public final static String EVENT_PARAM_DATE_TIME="DATE_TIME";
    public final static String EVENT_PARAM_KEYWORD="KEYWORD";

    /**
     * Parameter keys whose text drops the FB_ prefix but keeps EVENT_PARAM_, so
     * FB_EVENT_PARAM_LEVEL holds "EVENT_PARAM_LEVEL"; whatever receives them sees only this text,
     * never the field name.
     */
    public final static String FB_EVENT_PARAM_ORDER_ID="EVENT_PARAM_ORDER_ID";
    public final static String FB_EVENT_PARAM_CONTENT_ID="EVENT_PARAM_CONTENT_ID";
    public final static String FB_EVENT_PARAM_LEVEL="EVENT_PARAM_LEVEL";
    public final static String FB_EVENT_PARAM_DESCRIPTION="EVENT_PARAM_DESCRIPTION";
    public final static String FB_EVENT_PARAM_SUCCESS="EVENT_PARAM_SUCCESS";
    public final static String FB_EVENT_PARAM_SUBSCRIPTION_ID="EVENT_PARAM_SUBSCRIPTION_ID ";
    public final static String FB_EVENT_PARAM_NUMBER="EVENT_PARAM_NUMBER";
    public final static String FB_EVENT_PARAM_NUM_ITEMS="EVENT_PARAM_NUM_ITEMS";
    public final static String FB_EVENT_PARAM_AD_TYPE="EVENT_PARAM_AD_TYPE";
    public final static String FB_EVENT_PARAM_SEARCH_STRING="EVENT_PARAM_SEARCH_STRING";

    /**
     * Broadcast action names. BROADCAST_QUE is a string prefix of seven of the other eight;
     * WEEKLY_CROP_INFO_QUE ("my.own.weeklyCropInfo") lacks the "broadcast" segment. An Android
     * IntentFilter matches actions by exact equality, though, so a receiver registered only for
     * BROADCAST_QUE does not receive LIKE_QUE.
     */
    public final static String LIKE_QUE="my.own.broadcast.like";
    public final static String COMMENT_QUE="my.own.broadcast.comment";
    public final static String FEEDBACK_QUE="my.own.broadcast.feedback";
    public final static String PRAGATI_QUE="my.own.broadcast.pragati";
    public final static String LUCKY_DRAW_QUE="my.own.broadcast.LuckyDraw";
    public final static String BROADCAST_QUE="my.own.broadcast";
    public final static String JANKARI_QUE="my.own.broadcast.jankari";
    public final static String WEEKLY_CROP_INFO_QUE="my.own.weeklyCropInfo";
    public final static String QUIZ_QUE="my.own.broadcast.quiz";

    /**
     * Counter names, lowercase with a que_ prefix; most pair by name with a queue action above,
     * such as QUE_QUIZ_COUNT with QUIZ_QUE, while QUE_OFFLINE_COUNT has no matching action.
     */
    public final static String QUE_LIKE_COUNT="que_like_count";
    public final static String QUE_COMMENT_COUNT="que_comment_count";
    public final static String QUE_FEEDBACK_COUNT="que_feedback_count";
    public final static String QUE_PRAGATI_COUNT="que_pragati_count";
    public final static String QUE_LUCKY_DRAW_COUNT="que_pragati_count";
    public final static String QUE_OFFLINE_COUNT="que_offline_count";
    public final static String QUE_WEEKLY_COUNT="que_weekly_count";
    public final static String QUE_QUIZ_COUNT="que_quiz_count";
    public final static String QUE_JANKARI_COUNT="que_jankari_count";

    /**
     * Keys for data held while offline; their casing is not uniform ("offlineData",
     * "OfflineGrowthData", "ADVISORY_FEEDBACK_KIDS") and keys compare case-sensitively, so reuse
     * these fields instead of retyping a value from memory.
     */
    public final static String OFFLINE_DATA="offlineData";
    public final static String OFFLINE_LIKE_DATA="offlineLikeData";
    public final static String OFFLINE_COMMENT_DATA="offlineCommentData";
    public final static String FEEDBACK_DATA="feedBackData";
    public final static String WEEKLY_CROP_INFO_DATA="weeklyCropInfoData";
    public final static String LUCKY_DRAW_DATA="luckyDrawData";
    public final static String JANKARI_FEEDBACK_DATA="jankariFeedBackData";
    public final static String ADVISORY_FEEDBACK_KIDS="ADVISORY_FEEDBACK_KIDS";
    public final static String OFFLINE_QUIZ_DATA="offlineQuizData";
    public final static String OFFLINE_GROWTH_DATA="OfflineGrowthData";

    /**
     * Preference keys whose text equals the field name. Stored data is found only under the exact
     * key text, so changing a value here makes an existing install read the default instead of
     * what it saved earlier, while renaming only the field loses nothing.
     */
    public final static String SharedPreference_Ai_AUDIO="SharedPreference_Ai_AUDIO";
    public final static String SharedPreference_Spin_Date="SharedPreference_Spin_Date";
    public final static String SharedPreference_Sowing_Done="SharedPreference_Sowing_Done";
    public final static String SharedPreference_Reward_Info_Dialog="SharedPreference_Reward_Info_Dialog";
    public final static String SharedPreference_UserId = "SharedPreference_UserId";
    public final static String SharedPreference_RongoHelpLineNumber ="SharedPreference_RongoHelpLineNumber";
    public static final String SharedPreference_AI_Voice_Text = "SharedPreference_AI_Voice_Text";
    public final static String SharedPreference_profileResultData="SharedPreference_profileResultData";
    public final static String SharedPreference_App_Tour="SharedPreference_App_Tour";
    public final static String SharedPreference_Reward="SharedPreference_Reward";
    public final static String SharedPreference_Davai_dialog = "SharedPreference_Davai_dialog";
    public final static String SharedPreference_User_State = "SharedPreference_User_State";
    public final static String SharedPreference_User_City = "SharedPreference_User_City";
    public final static String SharedPreference_User_Area = "SharedPreference_User_Area";
    public final static String SharedPreference_Default_Language = "SharedPreference_Default_Language";
    public final static String SharedPreference_App_Language = "SharedPreference_App_Language";
    public final static String SharedPreference_tab_pos = "SharedPreference_tab_pos";


    /**
     * Intent action strings in reverse-domain form, which keeps them apart from action names other
     * apps use; since actions match by exact text, any sender and any receiver of these actions
     * have to use the identical string.
     */
    public final static String NEXT_ACTION = "com.talrinex.musicplayerlite.NEXT";
    public final static String PREV_ACTION = "com.talrinex.musicplayerlite.PREV";
    public final static String PLAY_PAUSE_ACTION = "com.talrinex.musicplayerlite.PLAYPAUSE";
    /**
     * A notification channel id; on Android 8.0 and later a notification posted to a channel id
     * that was never created is not shown, and a created channel keeps its settings under this id,
     * so changing the text yields a new channel on upgraded installs.
     */
    public final static String CHANNEL_ID = "com.talrinex.musicplayerlite.CHANNEL_ID";
    public final static String MEDIA_SESSION_TAG = "com.talrinex.musicplayerlite.MediaSession";
    /**
     * Notification id 101; Service.startForeground rejects 0, so it has to stay non-zero, and
     * posting again with the same id replaces the earlier notification instead of adding a second
     * one.
     */
    public final static int NOTIFICATION_ID = 101;

    /**
     * Story card types whose values equal their names and all start with "STORY_"; they share no
     * text with the lowercase story tags near the top ("jaivik_story", "pf_story"), so a value
     * from one group never equals one from the other.
     */
    public final static String STORY_QUIZ ="STORY_QUIZ";
    public final static String STORY_KISAN ="STORY_KISAN";
    public final static String STORY_SAVDHANI ="STORY_SAVDHANI";
    public final static String STORY_WEATHER ="STORY_WEATHER";
    public final static String STORY_TEST ="STORY_TEST";
    public final static String STORY_INVITE ="STORY_INVITE";
    public final static String STORY_WEEKLY_QUIZ ="STORY_WEEKLY_QUIZ";
    public final static String STORY_CROP_HEALTH ="STORY_CROP_HEALTH";
    public final static String STORY_ORGANIC ="STORY_ORGANIC";


    /**
     * Crop ids held as decimal strings. Across this group and the block starting at Tomato further
     * down, each of "1" to "21" appears exactly once: this group covers 1 to 12 and the later one
     * 13 to 21. Being Strings, they match only by equals on the exact text, so "03" or an int 3
     * will not match COTTON.
     */
    public final static String COTTON = "3";
    public final static String GROUNDNUT = "11";
    public final static String BITTERGOURD = "8";
    public final static String OKRA = "5";
    public final static String BOTTLEGOURD = "9";
    public final static String PEARMILLET = "6";
    public final static String CORIANDER = "7";
    public final static String SOYABEAN = "12";
    public final static String WATERMELON = "10";
    public final static String WHEAT = "4";
    public final static String RICE = "2";
    public final static String MAIZE = "1";
    public final static String COMMENT="comment";
    public final static String PAGE="page";
    /**
     * Textual permission labels, kept apart from the numeric request codes below; the numbers are
     * the kind passed to requestPermissions and echoed back in onRequestPermissionsResult to tell
     * which request finished.
     */
    public final static String LOCATION_PERMISSION = "LOCATION_PERMISSION";
    public final static String STORAGE_PERMISSION = "STORAGE_PERMISSION";
    public final static String CAMERA_PERMISSION = "CAMERA_PERMISSION";
    public final static String NOTIFICATION_PERMISSION = "NOTIFICATION_PERMISSION";
    public final static String MICROPHONE_PERMISSION = "MICROPHONE_PERMISSION";
    /**
     * The codes 2002, 2003, 2005, 2006 and 2007 are all distinct, so a result handler can tell
     * them apart, and all are non-negative and below 65536, the 16-bit range that the AndroidX
     * activity and fragment APIs accept for request codes.
     */
    public final static int PERMISSION_WRITE_STORAGE = 2003;
    public final static int PERMISSION_FINE_LOCATION = 2005;
    public final static int PERMISSION_CAMERA = 2002;
    public final static int PERMISSION_NOTIFICATION = 2007;
    public final static int PERMISSION_MICROPHONE = 2006;
    /**
     * FileProvider authority; FileProvider.getUriForFile only builds a content URI when this text
     * equals the android:authorities value declared for a FileProvider, and it fails otherwise.
     */
    public final static String providerAuthority = "com.talrinex.fileprovider";

    /**
     * Event names. Values follow two suffix patterns, _VISIT for a screen reached and
     * _ACTION_CLICK for a tap, and do not always mirror the field name: EVENT_ACTIVATE_APP holds
     * "APP_ACTIVATE" and EVENT_LOGIN holds "LOGIN_SEND_OTP_ACTION_CLICK", so search by value when
     * tracing an event back to code.
     */
    public final static String EVENT_ACTIVATE_APP ="APP_ACTIVATE";
    public final static String EVENT_VISIT_LAUNCH_FIRST ="EVENT_VISIT_LAUNCH_FIRST";
    public final static String EVENT_VISIT_LAUNCH ="LAUNCH_SCREEN_VISIT";
    public final static String EVENT_LOGIN ="LOGIN_SEND_OTP_ACTION_CLICK";
    public final static String EVENT_VISIT_OTP ="OTP_SCREEN_VISIT";
    public final static String EVENT_VISIT_LOGIN ="LOGIN_SCREEN_VISIT";
    public final static String EVENT_VISIT_LANGUAGE ="LANGUAGE_SCREEN_VISIT";
    public final static String EVENT_OTP ="OTP_SUBMIT_ACTION_CLICK";
    public final static String EVENT_VISIT_CROP_ADVISORY ="CROP_ADVISORY_SCREEN_VISIT";
    public final static String EVENT_VISIT_KEYWORD_ADVISORY ="KEYWORD_ADVISORY_SCREEN_VISIT";
    public final static String EVENT_VISIT_WEATHER_ADVISORY ="WEATHER_ADVISORY_SCREEN_VISIT";
    public final static String EVENT_PERMISSION ="PERMISSION_ACTION_CLICK";
    public final static String EVENT_OTP_VERIFY ="OTP_VERIFY_SUCCESS_VISIT";

    public final static String EVENT_QUIZ_KEYWORD ="QUIZ_KEYWORD_ACTION_CLICK";
    public final static String EVENT_LOGIN_NEXT ="LOGIN_VERIFY_LATER_ACTION_CLICK";
    public final static String EVENT_OTP_NEXT ="OTP_VERIFY_LATER_ACTION_CLICK";
    public final static String EVENT_APP_FEEDBACK ="APP_FEEDBACK_ACTION_CLICK";
    public final static String EVENT_UPDATE_SETTING ="UPDATE_SETTING_ACTION_CLICK";

    public final static String EVENT_VISIT_DASHBOARD ="DASHBOARD_SCREEN_VISIT";
    public final static String EVENT_ET_STORIES ="ET_STORIES_ACTION_CLICK";
    public final static String EVENT_BEST_PRACTISE ="DASHBOARD_BEST_PRACTISE_ACTION_CLICK";
    public final static String EVENT_RONGO_KNOW_MORE ="RONGO_KNOW_MORE_ACTION_CLICK";
    public final static String EVENT_EARN_MORE ="DASHBOARD_EARN_MORE_ACTION_CLICK";
    public final static String EVENT_HELPLINE ="DASHBOARD_HELPLINE_ACTION_CLICK";
    public final static String EVENT_TESTIMONIAL ="DASHBOARD_TESTIMONIAL_CLICK";
    public final static String EVENT_VISIT_COMMUNITY ="COMMUNITY_SCREEN_VISIT";
    public final static String EVENT_VISIT_REWARD ="DASHBOARD_REWARD_SCREEN_VISIT";
    public final static String EVENT_SUGGESTED_YT_VIDEO ="SUGGESTED_YT_VIDEO_ACTION_CLICK";

    public final static String EVENT_VISIT_ADD_CROP ="DASHBOARD_ADD_CROP_SCREEN_VISIT";
    public final static String EVENT_ADD_CROP_SUBMIT ="ADD_CROP_SUBMIT_ACTION_CLICK";
    public final static String EVENT_ADD_CROP_LIST ="ADD_CROP_LIST_ACTION_CLICK";
    public final static String EVENT_ADD_CROP_DATE ="ADD_CROP_DATE_ACTION_CLICK";

    /**
     * Pairs such as KEYWORD_SUZAV_AUDIO and WEATHER_SUZAV_AUDIO differ only in their first word,
     * so the same kind of tap stays separable by the screen it came from.
     */
    public final static String EVENT_VISIT_CROP_ADVISORY_SEASON_END ="CROP_ADVISORY_SEASON_END_VISIT";
    public final static String EVENT_VISIT_ADD_CROP_VIDEOS ="ADD_CROP_VIDEOS_VISIT";
    public final static String EVENT_WEATHER_LOCATION_UPDATE ="WEATHER_LOCATION_UPDATE_ACTION_CLICK";
    public final static String EVENT_CROP_ADVISORY_SOWING_DATE ="CROP_ADVISORY_SOWING_DATE_ACTION_CLICK";
    public final static String EVENT_KEYWORD_SUZAV_AUDIO ="KEYWORD_SUZAV_AUDIO_ACTION_CLICK";
    public final static String EVENT_WEATHER_SUZAV_AUDIO ="WEATHER_SUZAV_AUDIO_ACTION_CLICK";
    public final static String EVENT_KEYWORD_SALAH_AUDIO ="KEYWORD_SALAH_AUDIO_ACTION_CLICK";
    public final static String EVENT_KEYWORD_LAXAN_AUDIO ="KEYWORD_LAXAN_AUDIO_ACTION_CLICK";
    public final static String EVENT_WEATHER_LAXAN_AUDIO ="WEATHER_LAXAN_AUDIO_ACTION_CLICK";
    public final static String EVENT_CROP_ADVISORY_CHEMICAL ="CROP_ADVISORY_CHEMICAL_ACTION_CLICK";
    public final static String EVENT_CROP_ADVISORY_ORGANIC ="CROP_ADVISORY_ORGANIC_ACTION_CLICK";
    public final static String EVENT_FERTILIZER_INFO ="FERTILIZER_INFO_ACTION_CLICK";
    public final static String EVENT_PHOTO_UPLOAD_SUBMIT ="PHOTO_UPLOAD_SUBMIT_ACTION_CLICK";
    public final static String EVENT_PHOTO_UPLOAD_DESCRIPTION ="PHOTO_UPLOAD_DESCRIPTION_ACTION_CLICK";
    public final static String EVENT_PHOTO_UPLOAD_PROBLEM ="PHOTO_UPLOAD_PROBLEM_ACTION_CLICK";
    public final static String EVENT_PHOTO_UPLOAD_CROP ="PHOTO_UPLOAD_CROP_ACTION_CLICK";
    public final static String EVENT_PHOTO_UPLOAD_PICTURE ="PHOTO_UPLOAD_PICTURE_ACTION_CLICK";
    public final static String EVENT_PHOTO_UPLOAD_DATE ="PHOTO_UPLOAD_DATE_ACTION_CLICK";
    public final static String EVENT_COMMUNITY_ADVISORY_LIKE ="COMMUNITY_ADVISORY_LIKE_ACTION_CLICK";
    public final static String EVENT_COMMUNITY_ADVISORY_SHARE ="COMMUNITY_ADVISORY_SHARE_ACTION_CLICK";
    public final static String EVENT_COMMUNITY_ADVISORY_REPORT ="COMMUNITY_ADVISORY_REPORT_ACTION_CLICK";
    public final static String EVENT_REWARD_TASKS_QUIZ ="REWARD_TASKS_QUIZ_ACTION_CLICK";
    public final static String EVENT_REWARD_TASKS_SHARE ="REWARD_TASKS_SHARE_ACTION_CLICK";
    public final static String EVENT_REWARD_TASKS_PHOTO_UPLOAD ="REWARD_TASKS_PHOTO_UPLOAD_ACTION_CLICK";
    public final static String EVENT_REWARD_TASKS_ADVISORY_UNDERSTAND ="REWARD_TASKS_PHOTO_UPLOAD_ACTION_CLICK";
    public final static String EVENT_CROP_ADVISORY_UNDERSTAND ="CROP_ADVISORY_UNDESTAND_ACTION_CLICK";

    /**
     * The photo upload visit events carry the entry point in the value (dashboard, community,
     * weather, keyword advisory, crop advisory), so one screen reached from different places is
     * recorded under different names.
     */
    public final static String EVENT_VISIT_QUIZ ="DASHBOARD_QUIZ_SCREEN_VISIT";
    public final static String EVENT_VISIT_PROFILE ="DASHBOARD_PROFILE_SCREEN_VISIT";
    public final static String EVENT_VISIT_POST_DETAIL ="POST_DETAIL_SCREEN_VISIT";
    public final static String EVENT_VISIT_PHOTO_UPLOAD_DASHBOARD ="PHOTO_UPLOAD_DASHBOARD_VISIT";
    public final static String EVENT_VISIT_PHOTO_UPLOAD ="PHOTO_UPLOAD_VISIT";
    public final static String EVENT_VISIT_PHOTO_UPLOAD_COMMUNITY ="PHOTO_UPLOAD_COMMUNITY_VISIT";
    public final static String EVENT_VISIT_PHOTO_UPLOAD_WEATHER ="PHOTO_UPLOAD_WEATHER_VISIT";
    public final static String EVENT_VISIT_PHOTO_UPLOAD_KEYWORD_ADVISORY ="PHOTO_UPLOAD_KEYWORD_ADVISORY_VISIT";
    public final static String EVENT_VISIT_PHOTO_UPLOAD_CROP_ADVISORY ="PHOTO_UPLOAD_CROP_ADVISORY_VISIT";
    public final static String EVENT_IN_APP_VIDEO ="IN_APP_VIDEO_ACTION_CLICK";
    public final static String EVENT_VISIT_REWARD_VIDEOS ="REWARD_VIDEOS_VISIT";
    public final static String EVENT_VISIT_SHARE ="SHARE_SCREEN_VISIT";
    public final static String EVENT_VISIT_SHARE_VIDEOS ="SHARE_VIDEOS_VISIT";
    public final static String EVENT_VISIT_RONGO_KNOWN_VIDEOS ="RONGO_KNOWN_VIDEOS_VISIT";

    public final static String EVENT_ADVISORY_FEEDBACK  ="ADVISORY_FEEDBACK_ACTION_CLICK";

    /**
     * Generic tracker names, one each for clicks, screens, errors and location, unlike the
     * specific events above; anything that tells one occurrence from another has to travel
     * alongside the name rather than in it.
     */
    public final static String EVENT_CLICK_TRACKER ="APP_CLICK_TRACK";
    public final static String EVENT_SCREEN_TRACKER  = "APP_SCREEN_TRACK";
    public final static String EVENT_ERROR_LOG  = "APP_ERROR_LOG";
    public final static String EVENT_LOCATION  = "EVENT_LOCATION";

    public final static String EVENT_SHARE_CARD_COMMON = "SHARE_CARD_COMMON_ACTION_CLICK";
    public final static String EVENT_SHARE_CARD_WEATHER = "SHARE_CARD_WEATHER_ACTION_CLICK";
    public final static String EVENT_SHARE_CARD_WHATSAPP = "SHARE_CARD_WHATSAPP_ACTION_CLICK";
    public final static String EVENT_ASK_TO_EXPERT = "ASK_TO_EXPERT";

    public final static int CAMERA1_REQUEST_CODE=100;
    public final static int CAMERA_REQUEST_CODE=100;
    public final static int GALLERY_REQUEST_CODE=101;
    /**
     * From here keys use two prefixes, "SharedPreference_" and "SharedPreferences_", and each
     * value repeats its own field's prefix, so two keys can differ only by that s; reference the
     * field rather than a retyped string.
     */
    public final static String SharedPreference_Protocol="SharedPreference_Protocol";
    public final static String SharedPreference_IsAction = "SharedPreference_IsAction";
    public final static String SharedPreference_IsShare = "SharedPreference_IsShare";
    public final static String SharedPreferences_WEATHER_ADVISORY="SharedPreferences_WEATHER_ADVISORY";
    public final static String SharedPreferences_WEATHER_ALERT="SharedPreferences_WEATHER_ALERT";
    public final static String SharedPreferences_CONTEST_ID="SharedPreferences_CONTEST_ID";
    public final static String SharedPreferences_CROP_ID="SharedPreferences_CROP_ID";
    public final static String SharedPreferences_P_CROP_ID="SharedPreferences_P_CROP_ID";
    public final static String SharedPreferences_Field_ID="SharedPreferences_Field_ID";
    public final static String SharedPreferences_SEASON_ID="SharedPreferences_SEASON_ID";
    public final static String SharedPreferences_CROP_WEEK="SharedPreferences_CROP_WEEK";
    public final static String SharedPreferences_SET_CROP="SharedPreferences_SET_CROP";
    public final static String SharedPreferences_SEED_TYPES="SharedPreferences_SEED_TYPES";
    public final static String SharedPreferences_OPTIONS="SharedPreferences_OPTIONS";
    public final static String SharedPreferences_MOBILE_NO="SharedPreferences_MOBILE_NO";
    public final static String SharedPreferences_Latitude="SharedPreferences_Latitude";
    public final static String SharedPreferences_Longitude="SharedPreferences_Longitude";
    public final static String SharedPreferences_REWARD_POINT="SharedPreferences_REWARD_POINT";
    public final static String SharedPreferences_REWARD_LIST="SharedPreferences_REWARD_LIST";
    public final static String SharedPreferences_CONTEST = "SharedPreferences_CONTEST";
    public final static String SharedPreferences_VERIFY_OTP="SharedPreferences_VERIFY_OTP";
    public final static String SharedPreferences_LAST_SURVEY_ID="SharedPreferences_LAST_SURVEY_ID";
    public final static String SharedPreferences_SEASON_NAME="SharedPreferences_SEASON_NAME";
    public final static String SharedPreferences_Salah_Community="SharedPreferences_Salah_Community";
    public final static String SharedPreferences_Number_Change="SharedPreferences_Number_Change";
    /**
     * Second block of crop ids, "13" to "21" with no gaps, completing the run that the first block
     * takes from "1" to "12".
     */
    public final static String Tomato = "15";
    public final static String cabbage = "17";
    public final static String cauliflower = "18";
    public final static String Potato = "19";
    public final static String Onion = "20";
    public final static String Brinjal = "16";
    public final static String Castor = "13";
    public final static String Chilli = "14";
    public final static String SugarCane = "21";
    public final static String AUDIO_STEP="AUDIO_STEP";
    public final static String AUDIO_TEXT="AUDIO_TEXT";
    public final static String AUDIO_PLAY_IDS="AUDIO_PLAY_IDS";
    public final static String SharedPreferences_AUDIO_PATH="SharedPreferences_AUDIO_PATH";
    /**
     * Language names written in their own scripts, for display; they are not locale codes. The
     * codes below are in language_COUNTRY form, which Locale does not parse as a whole: new
     * Locale("hi_IN") yields a language "hi_in", so split at the underscore into new Locale("hi",
     * "IN"), or swap the underscore for a hyphen and call Locale.forLanguageTag.
     */
    public static final String Punajabi_Language ="ਪੰਜਾਬੀ";
    public static final String Marathi_Language = "मराठी";
    public static final String Hindi_Language = "हिंदी";
    public static final String Gujarati_Language ="ગુજરાતી";
    public static final String Punjabi_Language_code ="pa_IN";
    public static final String Marathi_Language_code = "mr_IN";
    public static final String Hindi_Language_code = "hi_IN";
    public static final String Gujarati_Language_code ="gu_IN";

    /**
     * Two forms of the same store listing: the market: scheme only resolves when an installed
     * store app handles it, and starting an activity for it otherwise throws
     * ActivityNotFoundException, while the https form opens in any browser and so can serve as the
     * fallback.
     */
    public static final String Rongo_App_Link="market://details?id=com.talrinex";
    public static final String Rongo_PlayStore_Link="https://play.google.com/store/apps/details?id=com.talrinex";

    public final static String SharedPreferences_Master_Crop_Detail="SharedPreferences_Master_Crop_Detail";
    public final static String SharedPreferences_Master_Crop_List="SharedPreferences_Master_Crop_List";
    public final static int REQUEST_CODE=100;
    public final static int REQUEST_CODE_UPDATE=1100;

    /**
     * Static nested holder, referenced as Constants.BROADCAST_RECEIVER.UPDATE_UI without an
     * instance; each value equals its field name and carries no dotted package prefix.
     */
    public static class BROADCAST_RECEIVER{

        public final static String AUDIO_RECORD_RECEIVER="AUDIO_RECORD_RECEIVER";
        public final static String NOTIFICATION_COUNT="NOTIFICATION_COUNT";
        public final static String UPDATE_COMMUNITY="UPDATE_COMMUNITY";
        public final static String UPDATE_CROP_INFO="UPDATE_CROP_INFO";
        public final static String UPDATE_REWARD="UPDATE_REWARD";
        public final static String UPDATE_STORY="UPDATE_STORY";
        public final static String UPDATE_UI="UPDATE_UI";

    }

    /**
     * Share types, all lowercase. SHARE.WEATHER and the outer WEATHER both hold "weather" yet are
     * separate fields, and EXPERT_RESPONCE holds "expert_response", which is the text that has to
     * match.
     */
    public static class SHARE{

        public final static String PF="pf";
        public final static String DAILY_QUIZ="daily_quiz";
        public final static String EXPERT_RESPONCE="expert_response";
        public final static String UPLOAD_PHOTO="upload_photo";
        public final static String WEEKLY_ADVISORY="weekly_advisory";
        public final static String GENERAL="general";
        public final static String WEATHER="weather";
        public final static String PESTICIDE="pesticide";

    }

    /**
     * Paths relative to the app's assets folder, the form AssetManager.open expects, with no
     * leading slash; those ending in "/" are folders to which a file name is appended directly.
     */
    public final static String ASSETS_PROGRESSIVE_FARMER_AVATER = "progressive_farmer_avater/";
    public final static String ASSETS_PROGRESSIVE_FARMER_ITEMS = "progressive_farmer_items/";
    /**
     * This, ASSETS_TRADE_NAME and ASSETS_ADVISORY_JSON_PATH end in an underscore rather than a
     * slash, so the caller appends a suffix to finish the file name: ASSETS_ADVISORY_JSON_PATH +
     * "3" gives "advisory_json/crop_3", to which any extension must still be added.
     */
    public final static String ASSETS_MANAGEMENT_INFO = "management_info/management_info_";
    public final static String ASSETS_TRADE_NAME = "trade_name/tradename_";
    public final static String ASSETS_ADVISORY_KEYWORD_PATH = "advisory_keyword/";
    public final static String ASSETS_ADVISORY_JSON_PATH = "advisory_json/crop_";
    public final static String ASSETS_ADVISORY_CROP_IMAGE_PATH = "advisory_image/crop/";
    public final static String ASSETS_ADVISORY_KEYWORD_IMAGE_PATH = "advisory_image/keyword/";
    public final static String ASSETS_ADVISORY_WEATHER_IMAGE_PATH = "advisory_image/weather/";
    /**
     * Unlike the image folders above, this value has no trailing slash, so a "/" must come before
     * any file name appended to it, or the name merges into the folder name.
     */
    public final static String ASSETS_QUIZ_IMAGE_PATH = "advisory_image/quiz";
    public final static String SharedPreferences_SelectedCropData = "SharedPreferences_SelectedCropData";
    public final static String SharedPreferences_SelectedCropBundle = "SharedPreferences_SelectedCropBundle";
    public final static String SharedPreferences_StateCityData = "SharedPreferences_StateCityData";
    public final static String SharedPreferences_HighRiskKeywordData = "SharedPreferences_HighRiskKeywordData";
    public final static String SharedPreferences_DropdownData = "SharedPreferences_DropdownData";
    public final static String SharedPreferences_PesticidesData = "SharedPreferences_PesticidesData";
    public final static String SharedPreferences_FertilizerInfo = "SharedPreferences_FertilizerInfo";
    public final static String SharedPreferences_seasonalPesticides = "SharedPreferences_seasonalPesticides";
    public final static String SharedPreferences_Savdhani = "SharedPreferences_Savdhani";
    public final static String SharedPreferences_WeeklyWeatherData = "SharedPreferences_WeeklyWeatherData";
    public final static String SharedPreferences_PageWiseGuide = "SharedPreferences_PageWiseGuide";
    public final static String SharedPreferences_Tips = "SharedPreferences_Tips";
    public final static String SharedPreferences_Reward_Items = "SharedPreferences_Reward_Items";
    public final static String SharedPreferences_JSON_KEYWORD = "SharedPreferences_JSON_KEYWORD";
    public final static String SharedPreferences_CROP_WEEK_DAY = "SharedPreferences_CROP_WEEK_DAY";
    public final static String SharedPreferences_Reward_feedback = "SharedPreferences_Reward_feedback";
    public final static String SharedPreferences_crop_advisory_progress= "SharedPreferences_crop_advisory_progress";
    public final static String SharedPreferences_SMARTLOOK_PROJECT_ID= "SharedPreferences_SMARTLOOK_PROJECT_ID";
    public final static String SharedPreferences_SMARTLOOK_API_KEY= "SharedPreferences_SMARTLOOK_API_KEY";
    public final static String SharedPreferences_SPIN_RESULT= "SharedPreferences_SPIN_RESULT";
    public final static String SharedPreferences_Quiz= "SharedPreferences_Quiz";
    public final static String SharedPreferences_Download_Pesticide= "SharedPreferences_Download_Pesticide";
    public final static String SharedPreferences_Session_End_Data = "SharedPreferences_Session_End_Data";
    public final static String SharedPreferences_season_feedback = "SharedPreferences_season_feedback" ;
    public final static String SharedPreferences_additional_content_path = "SharedPreferences_additional_content_path";
    public final static String SharedPreferences_thumbnail_path = "SharedPreferences_thumbnail_path";
    public final static String SharedPreferences_audio_enable = "SharedPreferences_audio_enable";
    public final static String SharedPreferences_audio_narration = "SharedPreferences_audio_narration";
    public final static String SharedPreferences_story_data = "SharedPreferences_story_data";
    public final static String SharedPreferences_share_data = "SharedPreferences_share_data";

    /**
     * Unprefixed and mixed case, unlike the keys around it; names compare case-sensitively, so
     * this exact text, capitals included, must be used wherever it is looked up.
     */
    public final static String MediaPrefs="TalriNex";
    public final static String SharedPreferences_CROP_FOCUSED_AREA="SharedPreferences_CROP_FOCUSED_AREA";
    public final static String SharedPreferences_ACTIVITY_WEEK="SharedPreferences_ACTIVITY_WEEK";
    public final static String SharedPreferences_ACTIVITY_WEEK_DAY="SharedPreferences_ACTIVITY_WEEK_DAY";
    public final static String SharedPreferences_USER_CROP_WEEK="SharedPreferences_USER_CROP_WEEK";
    public final static String SharedPreferences_USER_LAST_CROP_WEEK="SharedPreferences_USER_LAST_CROP_WEEK";
    public final static String SharedPreferences_organic_data="SharedPreferences_organic_data";
    public final static String SharedPreferences_organic_counter="SharedPreferences_organic_counter";
    public final static String SharedPreferences_kisan_count="SharedPreferences_kisan_count";
    public final static String SharedPreferences_crop_nudge_messages="SharedPreferences_crop_nudge_messages";
    /**
     * Network labels compared as text, "2G" and "Offline" with the case as written; NETWORK_TYPE
     * names one specific type, while the two SharedPreference_Network keys after it are storage
     * keys.
     */
    public final static String NETWORK_TYPE="2G";
    public final static String NETWORK_OFFLINE="Offline";
    public final static String SharedPreference_NetworkType="SharedPreference_NetworkType";
    public final static String SharedPreference_NetworkSpeed="SharedPreference_NetworkSpeed";
    /**
     * Package name of a text-to-speech engine, the form the android.speech.tts.TextToSpeech
     * constructor accepts as its engine argument; if that package is not installed, TextToSpeech
     * falls back to the default engine.
     */
    public final static String GOOGLE_TTS_ENGINE = "com.google.android.tts";

    /**
     * Share request codes 10101, 20202, 30303 and 40404, plus POST_QUESTION_CODE 111, are all
     * distinct and fit within 16 bits (at most 65535), as FragmentActivity.startActivityForResult
     * requires; onActivityResult receives the same number back to tell which launch returned.
     */
    public static final int WHATS_APP_SHARE_CODE = 10101;
    public static final int FACEBOOK_SHARE_CODE = 20202;
    public static final int MORE_SHARE_CODE = 30303;
    public static final int SMS_SHARE_CODE = 40404;
    public static final int POST_QUESTION_CODE = 111;


    /**
     * State name matched as exact text, with the space and capitals as written; "Uttar pradesh" or
     * "UttarPradesh" would not match.
     */
    public static final String UttarPradesh = "Uttar Pradesh";
    /**
     * Sort-order codes in three families; numbering restarts at 0 in each, so SORT_ALBUM_BY_TITLE,
     * SORT_MUSIC_BY_TITLE and SORT_ARTIST_BY_NAME are all 0, and a stored code means nothing
     * without knowing which list it belongs to.
     */
    public static final int SORT_ALBUM_BY_TITLE = 0;
    public static final int SORT_ALBUM_BY_DURATION = 1;
    public static final int SORT_ALBUM_BY_SONGS = 2;
    public static final int SORT_MUSIC_BY_TITLE = 0;
    public static final int SORT_MUSIC_BY_DATE_ADDED = 1;
    public static final int SORT_ARTIST_BY_NAME = 0;
    public static final int SORT_ARTIST_BY_ALBUMS = 1;
    public static final int SORT_ARTIST_BY_SONGS = 2;
    /**
     * Volume levels on the 0.0 to 1.0 scale that MediaPlayer.setVolume takes: 0.2f is one fifth of
     * full volume, matching the reduced playback allowed in AUDIO_NO_FOCUS_CAN_DUCK, and 1.0f
     * restores full level.
     */
    public static final float VOLUME_DUCK = 0.2f;
    public static final float VOLUME_NORMAL = 1.0f;

    /**
     * Remote base paths; each ends in "/", so a file name is appended directly, and a name that
     * itself begins with "/" would produce a doubled slash.
     */
    public static final String AUDIO_PATH_LINK="https://app.example/uploads/voice_recorded/";
    public static final String KEYWORD_IMAGE_PATH="https://app.example/assets/image/advisory/keyword/";
    public static final String MAIN_IMAGE_PATH="https://app.example/assets/image/advisory/";
    public static final String IMAGE_PATH_LINK="https://app.example//uploads//picture_taken/";
    public static final String SharedPreferences_IMAGE_PATH="SharedPreferences_IMAGE_PATH";

    public static final String SharedPreference_App_Version="SharedPreference_App_Version";
    public static final String SharedPreference_App_Update="SharedPreference_App_Update";
    public static final String SharedPreference_profile_picture="SharedPreference_profile_picture";
    public static final String SharedPreference_Salah_Counter="SharedPreference_Salah_Counter";
    public static final String SharedPreference_Salah_PostId="SharedPreference_Salah_PostId";

    public static final String PROFILE_IMAGE_PATH="https://app.example/uploads/profile/";
    public static final String SharedPreference_Invite_Msg ="SharedPreference_Invite_Msg";
    public static final String SharedPreference_Referral_Link ="SharedPreference_Referral_Link";
    public static final String SharedPreference_Referral_Image ="SharedPreference_Referral_Image";
    public static final String SharedPreference_Referral_code ="SharedPreference_Referral_code";
    public static final String SharedPreference_Referral_by ="SharedPreference_Referral_by";
    public static final String SharedPreference_invite_people_count ="SharedPreference_invite_people_count";
    public static final String SharedPreference_expert_callback_reason ="SharedPreference_expert_callback_reason";
    public static final String SharedPreferences_Number_Update_Dialog ="SharedPreferences_Number_Update_Dialog";
    public static final String SharedPreference_Reward_Visible = "SharedPreference_Reward_Visible";
    public static final String SharedPreference_DynamicLink = "SharedPreference_DynamicLink";
    public static final String SharedPreference_pending_expert_response = "SharedPreference_pending_expert_response";
    public static final String SharedPreference_created_on = "SharedPreference_created_on";
    public static final String SharedPreference_LastLoginTime = "SharedPreference_LastLoginTime";
    public static final String SharedPreference_community_interest = "SharedPreference_community_interest";
    /**
     * The key text uses a lowercase s, "SharedPreference_sowingDate", unlike the field name;
     * lookups go by this exact text, so anything stored under "SharedPreference_SowingDate" is a
     * different entry.
     */
    public static final String SharedPreference_SowingDate = "SharedPreference_sowingDate";
    public static final String SharedPreference_feedback_rating = "SharedPreference_feedback_rating";
    public static final String SharedPreference_feedback_alert = "SharedPreference_feedback_alert";
    public static final String SharedPreference_expert_response_callback_reason = "SharedPreference_expert_response_callback_reason";
    public static final String SharedPreferences_points_earned = "SharedPreferences_points_earned";
    public static final String SharedPreferences_How_Earn_Reward = "SharedPreferences_How_Earn_Reward";
    public static final String SharedPreferences_Rongo_Benefit = "SharedPreferences_Rongo_Benefit";
    public static final String SharedPreferences_Share_Point ="SharedPreferences_Share_Point" ;
    public static final String SharedPreference_Time_FOR_API_CALL = "SharedPreference_Time_FOR_API_CALL";
    public static final String SharedPreference_Last_Name = "SharedPreference_Last_Name";
    public static final String SharedPreference_First_Name = "SharedPreference_First_Name";
    /**
     * These hold text distinct from SharedPreferences_Latitude and SharedPreferences_Longitude
     * declared earlier, so a value saved under one pair is not visible through the other.
     */
    public static final String SharedPreference_Lat = "SharedPreference_Lat";
    public static final String SharedPreference_Long = "SharedPreference_Long";
    public static final String SharedPreference_Field_Bountry = "SharedPreference_Field_Bountry";
    public static final String SharedPreference_Field_Point = "SharedPreference_Field_Point";
    public static final String SharedPreference_Country = "SharedPreference_Country";
    public static final String SharedPreference_City = "SharedPreference_City";
    public static final String SharedPreference_New_City = "SharedPreference_New_City";
    public static final String SharedPreference_New_State = "SharedPreference_New_State";
    public static final String SharedPreference_DailyLogin_Date = "SharedPreference_DailyLogin_Date";
    public static final String SharedPreference_State = "SharedPreference_State";
    public static final String SharedPreferences_FCM_TOKEN = "SharedPreferences_FCM_TOKEN";
    public final static String SharedPreference_App_Location_Update = "SharedPreference_App_Location_Update";
    public static final String SharedPreference_Error_Log="SharedPreference_Error_Log";
    public static final String SharedPreference_Notification_Permission = "SharedPreference_Notification_Permission";
    /**
     * Event and parameter names in two styles: plain words with spaces or capitals ("Contact",
     * "Spent Credits", "Max. Rating Value") and EVENT_NAME_ forms; the exact spelling, spaces and
     * full stop included, is the value any consumer sees.
     */
    public static final String FB_EVENT_NAME_CONTACT = "Contact";
    public static final String FB_EVENT_NAME_ADDED_TO_WISHLIST = "EVENT_NAME_ADDED_TO_WISHLIST";
    public static final String FB_EVENT_NAME_INITIATED_CHECKOUT = "EVENT_NAME_INITIATED_CHECKOUT";
    public static final String FB_EVENT_NAME_ADDED_PAYMENT_INFO = "EVENT_NAME_ADDED_PAYMENT_INFO";
    public static final String FB_EVENT_NAME_EVENT_NAME_AD_CLICK = "EVENT_NAME_AD_CLICK";
    public static final String FB_EVENT_NAME_SCHEDULE = "EVENT_NAME_SCHEDULE";
    public static final String FB_EVENT_NAME_SEARCHED = "EVENT_NAME_SEARCHED";
    public static final String FB_EVENT_NAME_SUBMIT_APPLICATION = "EVENT_NAME_SUBMIT_APPLICATION";
    public static final String FB_EVENT_NAME_SUBSCRIBE = "EVENT_NAME_SUBSCRIBE";
    public static final String FB_EVENT_NAME_COMPLETED_TUTORIAL = "EVENT_NAME_COMPLETED_TUTORIAL";
    public static final String FB_EVENT_NAME_UNLOCKED_ACHIEVEMENT = "EVENT_NAME_UNLOCKED_ACHIEVEMENT";
    public static final String FB_EVENT_NAME_ACHIEVED_LEVEL = "EVENT_NAME_ACHIEVED_LEVEL";
    public static final String FB_EVENT_NAME_SPENT_CREDITS = "Spent Credits";
    public static final String FB_EVENT_NAME_ACTIVATED_APP = "Activate App";
    public static final String FB_EVENT_NAME_FIND_LOCATION = "Find Location";
    public static final String FB_EVENT_NAME_CUSTOMIZE_PRODUCT = "EVENT_NAME_CUSTOMIZE_PRODUCT";
    public static final String FB_EVENT_NAME_RATED ="Rate" ;
    public static final String FB_EVENT_NAME_VIEWED_CONTENT ="View content" ;
    public static final String FB_EVENT_NAME_REGISTRATION_METHOD ="Complete Registration" ;
    public static final String FB_EVENT_PARAM_MAX_RATING_VALUE ="Max. Rating Value" ;
    public static final String FB_EVENT_PARAM_REGISTRATION_METHOD ="Registration Method" ;
    public static final String FB_EVENT_PARAM_CONTENT ="Content" ;
    public static final String FB_EVENT_PARAM_CONTENT_TYPE ="Content Type" ;

   /**
    * PHASAL_DETAIL is lowercase while STORY_NAME is uppercase and begins with "STORY", so a
    * startsWith(STORY) test would catch STORY_NAME along with the STORY_ card types.
    */
   public static final String PHASAL_DETAIL = "phasal_detail";
   public static final String STORY_NAME = "STORY_NAME";
   public static final String SharedPreference_pf_avatar = "SharedPreference_pf_avatar";
   public static final String SharedPreferences_kamai_ke_jariye = "SharedPreferences_kamai_ke_jariye";

    public static final String SharedPreference_Phasal_Detail_Tour = "SharedPreference_Phasal_Detail_Tour";
    public static final String SharedPreference_Phasal_Tour  = "SharedPreference_Phasal_Tour";
    public static final String SharedPreference_nearby_disease  = "SharedPreference_nearby_disease";
    public static final String SharedPreferences_pf_data  = "SharedPreferences_pf_data";
    public static final String SharedPreferences_quiz_crop_id = "SharedPreferences_quiz_crop_id";
    public static final String SharedPreferences_quiz_play_date = "SharedPreferences_quiz_play_date";
    public static final String SharedPreferences_Salah_Tab = "SharedPreferences_Salah_Tab";
    public static final String SharedPreferences_season_end_crop_week = "SharedPreferences_season_end_crop_week";
    public static final String SharedPreferences_Tips_Count = "SharedPreferences_Tips_Count";
    public static final String SharedPreferences_Stage_Name = "SharedPreferences_Stage_Name";
    public static final String SharedPreference_Show_Add_Crop_Reward = "SharedPreference_Show_Add_Crop_Reward";
    public static final String SharedPreferences_crop_status = "SharedPreferences_crop_status";
    public static final String SharedPreference_Story_PostId = "SharedPreference_Story_PostId";
    public static final String SharedPreferences_best_practices_Banner="SharedPreferences_best_practices_Banner";
    public static final String SharedPreferences_kamai_ke_jariye_Banner="SharedPreferences_kamai_ke_jariye_Banner";
    public static final String SharedPreference_Community_Banner = "SharedPreference_Community_Banner";
    public static final String SharedPreferences_Pending_Reward = "SharedPreferences_Pending_Reward";
    public static final String SharedPreference_internet_radio = "SharedPreference_internet_radio";
    public static final String SharedPreferences_best_practices = "SharedPreferences_best_practices";
    public static final String SharedPreferences_ReportPost="SharedPreferences_ReportPost";
    public static final String SharedPreferences_ReportComment="SharedPreferences_ReportComment";
    public static final String SharedPreferences_assistant_faq="SharedPreferences_assistant_faq";
    public static final String SharedPreference_WeeklyUploadPhoto="SharedPreference_WeeklyUploadPhoto";
    public static final String SharedPreference_WhatsApp_Notif = "SharedPreference_WhatsApp_Notif";
    public static final String SharedPreferences_community_earned_rewards = "SharedPreferences_community_earned_rewards";
    public static final String SharedPreferences_crop_week_detail = "SharedPreferences_crop_week_detail";
    public static final String SharedPreference_pf_point_required = "SharedPreference_pf_point_required";
    public static final String SharedPreference_pf_reward_level = "SharedPreference_pf_reward_level";
    public static final String SharedPreferences_story_count = "SharedPreferences_story_count";
    public static final String SharedPreferences_story_savdhani_count = "SharedPreferences_story_savdhani_count";
    public static final String SharedPreferences_organic_story_count = "SharedPreferences_organic_story_count";
    public static final String SharedPreferences_organic_story_card_count = "SharedPreferences_organic_story_card_count";
    public static final String SharedPreferences_Weekly_Advisory = "SharedPreferences_Weekly_Advisory";
    public static final String SharedPreferences_Weekly_Crop_Question = "SharedPreferences_Weekly_Crop_Question";
    public static final String SharedPreferences_survey_post_position = "SharedPreferences_survey_post_position";
    public static final String SharedPreferences_is_survey_visible = "SharedPreferences_is_survey_visible";
    public static final String SharedPreferences_Earned_Reward = "SharedPreferences_Earned_Reward";
    /**
     * These two keys are camelCase with no prefix, like the offline data keys near the top, and
     * their text equals the field names exactly.
     */
    public static final String saveAdvisoryFeedback = "saveAdvisoryFeedback";
    public static final String saveExpertResponseFeedback = "saveExpertResponseFeedback";

}
