package com.talrinex.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.talrinex.R;
import com.talrinex.activities.BestPractiseActivity;
import com.talrinex.activities.CropSelectionActivity;
import com.talrinex.activities.EarnMoreActivity;
import com.talrinex.activities.HomeActivity;
import com.talrinex.activities.NotificationActivity;
import com.talrinex.activities.PostDetailsActivity;
import com.talrinex.activities.PostQuestionActivity;
import com.talrinex.activities.ProfileActivity;
import com.talrinex.activities.WeatherActivity;
import com.talrinex.controller.FetchJsonFromAssetsFile;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GlideApp;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.CropHistoryModel;
import com.talrinex.data.CropWeekDetails;
import com.talrinex.data.CropsData;
import com.talrinex.data.DailyQuizStatusData;
import com.talrinex.data.MasterCropData;
import com.talrinex.data.PFTaskData;
import com.talrinex.data.PostData;
import com.talrinex.data.ProblemRelatedData;
import com.talrinex.data.StateCityDataModel;
import com.talrinex.data.TopSliderData;
import com.talrinex.database.AppDatabase;
import com.talrinex.activities.FieldMapDrawActivity;
import com.talrinex.network.InternetStateChecker;
import com.talrinex.progresStyle.CircularProgressIndicator;
import com.talrinex.services.RetrofitClient;
import com.talrinex.simpleTooltip.SimpleTooltip;
import com.talrinex.simpleTooltip.SimpleTooltipUtils;
import com.talrinex.speech.Speech;
import com.talrinex.speech.TextToSpeechCallback;
import com.talrinex.utilities.DateUtils;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.views.Log;
import com.talrinex.views.ProgressBarDialog;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements InitInterface, whose init binds views and whose setListener attaches click handlers.
 * onCreateView calls them in that order, because setListener dereferences the views that init
 * assigns. Most view fields below stay null until init runs, which is why several render methods
 * begin with a null check on one of them.
 */
public class PhasalFragment extends Fragment implements InitInterface {
    /**
     * Set by setWeatherData to the "image_path" string of the cached weather payload each time
     * that payload is rendered.
     */
    String image_path = "";
    /**
     * Assigned only in onAttach, and only when the host is a HomeActivity. Nearly every method
     * dereferences it for resources, intents and helpers, so hosting this fragment in another
     * activity leaves it null and those paths throw.
     */
    HomeActivity homeActivity;
    View view;
    /**
     * Both fields are first assigned in onCreate from getActivity and assigned again in
     * onCreateView from homeActivity. Both times they refer to the same preferences file,
     * "TalriNex", and to the same AppDatabase.getDatabase call, so either assignment serves the
     * same data.
     */
    SharedPreferences sharedPreferences;
    AppDatabase appDatabase;

    TextView txtDate, tvCropName, tvExpertSujav, tvQuestionList;
    TextView txtQuestionRelated;
    TextView tvWeatherAlert, tvTodayWeatherDate, tvTodayWeatherDistrict;
    TextView tvWeatherHumidity, tvWeatherWind, tvTodayWeatherTemp;
    TextView tvWeatherExpText;
    TextView txtUplaod, tvAlertTag, tvAudioSune, tvNudgeText, tvDiseaseAlert;
    AppCompatTextView tvUploadPhotoReward, tvAddCropReward, tvExpTime, tvCropAddText, tvCropSalahText;
    ImageView ivCommunity, ivNotification, ivSetting, ivTag, ivWeatherAlert;
    ImageView ivCamera, ivPicTag, ivNudgeIcon, ivWeatherIcon, ivWeatherWarning;
    ImageView ivCropAdd, ivFarmLocation, ivCropAdd1, ivCropAdd2, ivCropAdd3, ivRongoBenefit;

    RecyclerView rcvCropList;
    LinearLayout dotCropLayout;
    LinearLayout llAddNewSession, llBestPractice, llMoreEarn, llRongoBenefit;
    LinearLayout llChangeLocation, llNoLocationInfo, llNoLocation, llCropAdvisoryView;
    LinearLayout llRewardView, llWeatherInfo, llWeatherAlert, llRongoHelpLineNumber, llWeeklyQuesNudge, llDiseaseAlert;
    LinearLayout llBestPracticeView, llStoryView, llQuizView, llKisanView, llRokthamNudge;
    LinearLayout llAudioSune, llInAppStoryView, llOrganicView;

    RelativeLayout rlCropView, rlPhotoUpload, rlPhotoUploadView, rlAudioSune;
    RelativeLayout rlNoPhasalSalah, rlBannerTestimonal;
    RelativeLayout rlPhasalSalah, rlScrollUpAnim;

    MaterialCardView cardCommunityView, cardSessionEndType;

    ShimmerFrameLayout shimmerFrameLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    NestedScrollView nestedScroll;

    /**
     * Timestamp from SystemClock.elapsedRealtime of the last throttled action. The photo upload
     * views, the story, quiz and organic tiles, and setView all pass it to
     * Functions.doubleTapCheck and then overwrite it. They therefore share one throttle window: a
     * tap on one of them can make an immediate setView return early, and a setView can make an
     * immediate tap return early.
     */
    long mLastLongClick = 0;
    /**
     * Passed unchanged as the problem_related extra by askExpertDialog; nothing in this class
     * reassigns it.
     */
    String problem_related = "1";
    /**
     * Filled by setCommunityData from the first post in the database and read by the community
     * card's click listener, so the card opens whatever post was rendered last.
     */
    String crop_id = "", post_id = "";
    ProgressBarDialog progressBarDialog;
    InternetStateChecker checker;
    PhasalFragment phasalFragment;
    /**
     * Written by setWeeklyCropQuestion from the question object it displays; they stay empty
     * strings until a question supplies the input_type, info_text and info_type keys.
     */
    String infoText = "", infoType = "", inputType = "";
    /**
     * Replaced with a fresh instance on every playAudio. onPause, onDestroyView and onDestroy stop
     * it and set this field to null. playAudio checks for null before releasing, so playing again
     * after the fragment was paused still builds a new player.
     */
    MediaPlayer mediaPlayer;
    /**
     * True from the moment playAudio queues preparation until pauseAudio, the completion listener
     * or onPause clears it. The prepared listener reads it, so a clip whose preparation finishes
     * after a pause never starts.
     */
    boolean isPlaying;
    /**
     * Loaded in onCreateView through Functions.parseStateCityListData and searched by the two
     * English-to-local-name lookups that setWeatherData uses for the city label.
     */
    ArrayList<StateCityDataModel> stateCityDataModels = new ArrayList<>();

    /**
     * Factory with no arguments; each call builds a separate fragment with its own fields and
     * state.
     */
    public static PhasalFragment getInstance() {
        return new PhasalFragment( );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast happens only for a HomeActivity host, so any other host leaves homeActivity
        // null here instead of throwing a ClassCastException.
        if (context instanceof HomeActivity) {
            homeActivity = (HomeActivity) context;
        }
    }

    /**
     * masterCropList is loaded once in onCreateView. cropsDataList is reloaded from preferences by
     * many methods, and setCropDataView appends a placeholder entry with crop id "0" to the list
     * it stores here. A reader that does not reload therefore sees one extra item until the next
     * reload.
     */
    List<MasterCropData> masterCropList = new ArrayList<>();
    List<CropsData> cropsDataList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences and database are set here, before any view exists, because
        // getFirebaseNotification and appIntroTourDialog run from onCreate and both read or write
        // preferences.
        sharedPreferences = getActivity( ).getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(getActivity( ));
        // Opens a story dialog when the launching intent carries a "pageType" extra. It runs on
        // every creation of this fragment for as long as the activity keeps that intent.
        getFirebaseNotification( );
        if (InternetConnection.checkConnectionForFasl(getActivity( ))) {
            getUserVisibleHint( );
        }
        // The tour is shown while the stored flag is still "0". appIntroTourDialog writes "1" as
        // soon as it builds the dialog, so the tour appears once even if the user leaves it
        // halfway.
        if (sharedPreferences.getString("SharedPreference_App_Tour", "0").equalsIgnoreCase("0")) {
            appIntroTourDialog( );
        }
    }

    @Override
    public void onResume() {
        super.onResume( );
        // All five calls log the same screen name to different tracking sinks. Any exception is
        // only printed, so a tracking failure cannot interrupt onResume.
        try {
            TalriNex.logVisitedPageTabEvent("DASHBOARD_SCREEN_VISIT");
            Functions.setFirebaseUserEventTrack("DASHBOARD_SCREEN_VISIT");
            Functions.logScreenView(getActivity( ), "DASHBOARD_SCREEN_VISIT", "DASHBOARD_SCREEN_VISIT");
            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "DASHBOARD_SCREEN_VISIT", "", "");
            Functions.setUserScreenTrackEvent(appDatabase, "DASHBOARD_SCREEN_VISIT", "0");
        } catch (Exception e) {
            e.printStackTrace( );
        }
    }

    /**
     * Chooses one spoken greeting from cached state and gathers four inputs first. These are:
     * whether the first stored post has a comment of type "0"; today's maximum temperature and the
     * first alert's display name from the cached weekly weather; the keyword id of the first
     * nearby disease; and the first weekly question for the selected crop. A branch ladder then
     * picks the message and the view to highlight, and setSpeakVoice speaks it. Any exception,
     * such as a malformed JSON string or a non-numeric crop week, ends the method without
     * speaking.
     */
    void setAudioGreeting() {
        try {
            if (!TextUtils.isEmpty(TalriNex.getSelectedState( )) && TalriNex.getSelectedState( ).equalsIgnoreCase("other")) {
            }
            String weatherAlert = "", temp = "", commentExprt = "";
            String keyword_id = "";
            // Only element 0 of this list is examined here and in setCommunityData, so both
            // methods refer to the same post.
            List<PostData> postDataList = appDatabase.postDao( ).getPosts( );
            // Comment type "0" is the same value that setCommunityData renders with the
            // expert-advice style. The first such comment sets commentExprt and stops the loop.
            if ((!postDataList.isEmpty( ) && !TextUtils.isEmpty(postDataList.get(0).getComments( )))) {
                JSONArray commentArray = new JSONArray(postDataList.get(0).getComments( ));
                for (int i = 0; i < commentArray.length( ); i++) {
                    JSONObject object = commentArray.optJSONObject(i);
                    String type = object.optString("type");
                    if ("0".equalsIgnoreCase(type)) {
                        commentExprt = getString(R.string.str_audio_text_expert);
                        break;
                    }
                }
            }

            // The cached string is the whole weather response stored by getWeeklyWeather. If it
            // has no "data" object, the following lines throw and the catch at the end abandons
            // the greeting.
            String weeklyWeatherData = sharedPreferences.getString("SharedPreferences_WeeklyWeatherData", "");
            if (!TextUtils.isEmpty(weeklyWeatherData)) {
                JSONObject jsonObject = new JSONObject(weeklyWeatherData);
                JSONObject weatherObject = jsonObject.optJSONObject("data");
                JSONArray jsonArray = weatherObject.optJSONArray("weather_alert");
                JSONObject weatherAlertObject = weatherObject.optJSONObject("weather_alert_data");
                // Only the first alert string is matched. Every key of weather_alert_data that
                // occurs inside it as a substring overwrites weatherAlert. So with keys "rain" and
                // "heavy_rain" and the alert "heavy_rain_warning", both keys match and the one
                // iterated last supplies the display name.
                if (jsonArray != null && jsonArray.length( ) > 0 && weatherAlertObject != null) {
                    Iterator<String> i1 = weatherAlertObject.keys( );
                    while (i1.hasNext( )) {
                        String key1 = i1.next( );
                        if (jsonArray.optString(0).contains(key1)) {
                            JSONObject jb = weatherAlertObject.optJSONObject(key1);
                            weatherAlert = jb.optString("display_name");
                        }
                    }
                }
                JSONArray weather_data_array = weatherObject.optJSONArray("weather_data");
                if (weather_data_array != null) {
                    for (int i = 0; i < weather_data_array.length( ); i++) {
                        JSONObject jsonObjectData = weather_data_array.optJSONObject(i);
                        // Each entry's date is parsed and re-formatted before it is compared with
                        // today's string, so an entry written with a single-digit month or day
                        // still compares equal. A date that cannot be parsed throws ParseException
                        // and ends the greeting through the catch.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        Calendar calendar = Calendar.getInstance( );
                        String date_Cal = dateFormat.format(calendar.getTime( ));

                        Date dateFirst = format.parse(jsonObjectData.optString("date"));
                        String date_cal = format.format(dateFirst);
                        if (date_Cal.equalsIgnoreCase(date_cal)) {
                            // When several entries fall on today, the last one wins. The degree
                            // sign is appended here, so temp is either empty or a value ready to
                            // be spoken.
                            temp = jsonObjectData.optString("max") + "\u00b0C";
                        }
                    }
                }
            }
            // The nearby-disease cache is a JSON array, and only its first entry's keyword_id is
            // used; init shows the same entry on the disease alert.
            String mandi_disease = sharedPreferences.getString("SharedPreference_nearby_disease", "");
            if (!TextUtils.isEmpty(mandi_disease)) {
                JSONArray array = new JSONArray(mandi_disease);
                if (array.length( ) > 0) {
                    JSONObject jsonObject = array.optJSONObject(0);
                    keyword_id = jsonObject.optString("keyword_id");
                }
            }
            // Turns the stored crop week into the index used for the spoken week name and for
            // cropWeekDetailsList. Values above 2 are reduced by one, and everything else becomes
            // 1. For example "5" gives 4, while "2", "1" and "0" all give 1.
            int cropWeek = Integer.parseInt(TalriNex.getCurrentCropWeek( ));
            if (cropWeek > 2) {
                cropWeek = cropWeek - 1;
            } else {
                cropWeek = 1;
            }
            String weeklyQues = "", who_ever_sowing_first = "";
            List<CropWeekDetails> cropWeekDetailsList = Functions.getCropWeekDetailsList(homeActivity);

            // The list is reloaded from preferences here, so a placeholder entry appended by
            // setCropDataView is not part of the greeting decision.
            cropsDataList = Functions.getProfileCropList(sharedPreferences);
            if (cropsDataList != null && !cropsDataList.isEmpty( )) {
                who_ever_sowing_first = Functions.getCropName(homeActivity, cropsDataList.get(0).getCrop_id( ));
                // The advisory asset is loaded for TalriNex.getSelectedCrop, while
                // who_ever_sowing_first comes from the first profile crop, so the two can refer to
                // different crops.
                JSONObject cropAdvisoryObject = new JSONObject("" + FetchJsonFromAssetsFile.loadCropAdvisoryJSONFromAsset(homeActivity, TalriNex.getSelectedCrop( )));
                JSONObject weeklyObject = cropAdvisoryObject.optJSONObject("weekly_crop_task");
                // getWeeklyCropDayNew receives the weekly task object and the stored user crop
                // week and returns a comma-separated list of quoted question keys. For a result
                // such as "\"a\",\"b\"", the loop tries key a and then key b. The first key
                // present under "questions" supplies weeklyQues.
                String weeklyCrop = Functions.getWeeklyCropDayNew(weeklyObject.toString( ), sharedPreferences.getString("SharedPreferences_USER_CROP_WEEK", "0"));
                if (!TextUtils.isEmpty(weeklyCrop)) {
                    String[] cropSplit = weeklyCrop.split(",");
                    for (String cropItem : cropSplit) {
                        String cropWeekQuessionKey = cropItem.replace("\"", "");
                        JSONObject jsonObject1 = weeklyObject.optJSONObject("questions");
                        JSONObject jsonObject2 = jsonObject1.optJSONObject(cropWeekQuessionKey);
                        if (jsonObject2 != null) {
                            weeklyQues = jsonObject2.optString("question");
                            break;
                        }
                    }
                }
            }

            // With at least one stored post, the ladder checks in this order: an expert comment, a
            // missing temperature, a weather alert, then crops with a nearby disease or a weekly
            // question. The final else covers the case where the crop list is empty. Without
            // posts, the ladder starts from the temperature instead.
            if (!postDataList.isEmpty( )) {
                if (!TextUtils.isEmpty(commentExprt)) {
                    // A non-empty pending-response flag selects the expert message and scrolls to
                    // the bottom of the community card. Posting the scroll defers it until the
                    // scroll view has been laid out. Without the flag, the message about an
                    // answered question is anchored on the crop area.
                    String isPendingResponce = sharedPreferences.getString("SharedPreference_pending_expert_response", null);
                    View anchor = null;
                    String finalVoiceText = "";
                    if (isPendingResponce != null && !TextUtils.isEmpty(isPendingResponce)) {
                        finalVoiceText = getString(R.string.str_audio_text_expert);
                        nestedScroll.post(( ) -> nestedScroll.smoothScrollTo(0, cardCommunityView.getBottom( )));
                        anchor = getActivity( ).findViewById(R.id.cardCommunityView);
                    } else {
                        finalVoiceText = getString(R.string.str_audio_after_expert_responce);
                        anchor = getActivity( ).findViewById(R.id.llCropMainView);
                    }
                    setSpeakVoice(finalVoiceText, anchor);
                } else if (TextUtils.isEmpty(commentExprt) && TextUtils.isEmpty(temp)) {
                    // Reached when no expert comment exists. An empty temp means the weather cache
                    // had no entry for today, so the location prompt is spoken on the weather
                    // card.
                    View anchor = getActivity( ).findViewById(R.id.llWeatherInfo);
                    setSpeakVoice(getString(R.string.str_audio_text_location), anchor);
                } else if (TextUtils.isEmpty(commentExprt) && !TextUtils.isEmpty(weatherAlert)) {
                    View anchor = getActivity( ).findViewById(R.id.llWeatherInfo);
                    setSpeakVoice(getString(R.string.str_audio_text_weather_text1) + weatherAlert + getString(R.string.str_audio_text_weather_text2), anchor);
                } else if (TextUtils.isEmpty(commentExprt) && TextUtils.isEmpty(weatherAlert) && !cropsDataList.isEmpty( )) {
                    // Reached with no expert comment, a known temperature and no alert. A nearby
                    // disease takes priority over the weekly question; with neither, the generic
                    // no-post crop message is spoken.
                    if (!TextUtils.isEmpty(keyword_id)) {
                        View anchor = getActivity( ).findViewById(R.id.llCropMainView);
                        setSpeakVoice(getString(R.string.str_audio_text_nearbydiease_alert1) + who_ever_sowing_first + getString(R.string.str_audio_text_nearbydiease_alert2) + Functions.getKeywordName(homeActivity, keyword_id) + getString(R.string.str_audio_text_nearbydiease_alert3), anchor);
                    } else {
                        if (!TextUtils.isEmpty(weeklyQues) && !cropWeekDetailsList.isEmpty( )) {
                            View anchor = getActivity( ).findViewById(R.id.llCropMainView);
                            // cropWeek is used directly as an index into cropWeekDetailsList. A
                            // list with fewer entries than the computed week throws
                            // IndexOutOfBoundsException, and the catch ends the greeting.
                            String finalVoiceText = getString(R.string.str_audio_text_weeklyquestion_text1) + Functions.getName(cropWeek) + getString(R.string.str_audio_text_weeklyquestion_text2) + cropWeekDetailsList.get(cropWeek).getDisplay_name( ) + getString(R.string.str_audio_text_weeklyquestion_text3) + weeklyQues + getString(R.string.str_audio_text_weeklyquestion_text4);
                            setSpeakVoice(finalVoiceText, anchor);
                        } else {
                            View anchor = getActivity( ).findViewById(R.id.llCropMainView);
                            setSpeakVoice(getString(R.string.str_audio_no_post_crop), anchor);
                        }
                    }
                } else {
                    // Reached when the crop list is empty after the earlier branches failed. The
                    // crop-text message is spoken only if both lists have entries, and the no-crop
                    // message otherwise.
                    View anchor = getActivity( ).findViewById(R.id.llCropMainView);
                    String finalVoiceText = "";
                    if (!cropsDataList.isEmpty( ) && !cropWeekDetailsList.isEmpty( )) {
                        finalVoiceText = getString(R.string.str_audio_text_crop_text1) + Functions.getName(cropWeek) + getString(R.string.str_audio_text_crop_text2) + cropWeekDetailsList.get(cropWeek).getDisplay_name( ) + getString(R.string.str_audio_text_crop_text3) + weeklyQues + getString(R.string.str_audio_text_crop_text4);
                    } else {
                        finalVoiceText = getString(R.string.str_audio_text_no_crop);
                    }
                    setSpeakVoice(finalVoiceText, anchor);
                }
            } else {

                // Without posts, a missing temperature again leads to the location prompt. With a
                // temperature, the crop list decides between alert, disease, weekly question and
                // finally today's temperature.
                if (TextUtils.isEmpty(temp)) {
                    View anchor = getActivity( ).findViewById(R.id.llWeatherInfo);
                    setSpeakVoice(getString(R.string.str_audio_text_location), anchor);
                } else if (!TextUtils.isEmpty(temp)) {
                    if (!cropsDataList.isEmpty( )) {

                        if (!TextUtils.isEmpty(weatherAlert)) {
                            View anchor = getActivity( ).findViewById(R.id.llWeatherInfo);
                            setSpeakVoice(getString(R.string.str_audio_text_weather_text1) + weatherAlert + getString(R.string.str_audio_text_weather_text2), anchor);
                        } else if (!TextUtils.isEmpty(keyword_id)) {
                            View anchor = getActivity( ).findViewById(R.id.llCropMainView);
                            setSpeakVoice(getString(R.string.str_audio_text_nearbydiease_text1) + who_ever_sowing_first + getString(R.string.str_audio_text_nearbydiease_text2) + Functions.getKeywordName(homeActivity, keyword_id) + getString(R.string.str_audio_text_nearbydiease_text3), anchor);
                        } else if (!TextUtils.isEmpty(weeklyQues) && !cropWeekDetailsList.isEmpty( )) {
                            View anchor = getActivity( ).findViewById(R.id.llCropMainView);
                            String finalVoiceText = getString(R.string.str_audio_text_crop_text1) + Functions.getName(cropWeek) + getString(R.string.str_audio_text_crop_text2) + cropWeekDetailsList.get(cropWeek).getDisplay_name( ) + getString(R.string.str_audio_text_crop_text3) + weeklyQues + getString(R.string.str_audio_text_crop_text4);
                            setSpeakVoice(finalVoiceText, anchor);
                        } else {
                            // Last fallback for users with crops but no alert, disease or
                            // question: today's maximum temperature is spoken and the weather card
                            // is highlighted.
                            View anchor = getActivity( ).findViewById(R.id.llWeatherInfo);
                            setSpeakVoice(getString(R.string.str_audio_text_weather_temp1) + temp + getString(R.string.str_audio_text_weather_temp2), anchor);
                        }
                    } else {
                        View anchor = getActivity( ).findViewById(R.id.llCropMainView);
                        setSpeakVoice(getString(R.string.str_audio_no_post_crop), anchor);
                    }
                } else {
                    setCommonAudioLocation( );
                    setSpeakVoice("", null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace( );
        }
    }


    /**
     * Speaks after a 99 millisecond delay on the calling thread's looper, giving a scroll that was
     * just posted time to start before the tooltip measures its anchor. Empty text or a null
     * anchor, for example when findViewById found nothing, turns the call into a silent no-op.
     */
    void setSpeakVoice(String finalVoiceText, View anchor) {
        try {
            new Handler( ).postDelayed(() -> {
                if (!TextUtils.isEmpty(finalVoiceText) && anchor != null) {
                    speakWithTooltip(anchor, finalVoiceText, null);
                }
            }, 99);
        } catch (Exception e) {
            e.printStackTrace( );
        }
    }

    /**
     * Toggles speech. While the Speech singleton is speaking, a call only stops it and restores
     * the idle label, so a second press of the audio control acts as stop. Otherwise it shows a
     * modal tooltip with a black overlay around the anchor and starts speaking. On completion or
     * error it restores the label, dismisses the tooltip and runs onCompleted if one was given.
     */
    void speakWithTooltip(View anchorView, String finalVoiceText, Runnable onCompleted) {
        if (anchorView == null || TextUtils.isEmpty(finalVoiceText)) return;

        // --- If already speaking: stop ---
        if (Speech.getInstance( ).isSpeaking( )) {
            tvAudioSune.setText(getResources( ).getString(R.string.str_sune));
            Speech.getInstance( ).stopTextToSpeech( );
            return;
        }

        // --- Set speaking state ---
        tvAudioSune.setText(R.string.str_bandh_kare);

        // --- Tooltip setup ---
        SimpleTooltip tooltip = new SimpleTooltip.Builder(getActivity( ))
                .anchorView(anchorView)
                .animated(true)
                .showArrow(true)
                .arrowDirection(4)

                .arrowDrawable(R.mipmap.up_arrow)
                .setHeight(0)
                .setWidth(0)
                .overlayOffset(0f)
                .modal(true)
                .transparentOverlay(false)
                .overlayWindowBackgroundColor(Color.BLACK)
                .highlightShape(2)
                .cornerRadius(22)
                .overlayOffset(2)

                .build( );
        // The tooltip is shown before speech starts, so the highlight stays visible for the whole
        // utterance. The callbacks below capture this reference and dismiss the tooltip only if it
        // is still showing.
        tooltip.show( );

        // --- Start speech ---
        Speech.getInstance( ).say(finalVoiceText, new TextToSpeechCallback( ) {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                // Completion and error handle the UI identically. An utterance that fails
                // therefore still leaves the label and tooltip idle and still lets the caller's
                // follow-up run.
                tvAudioSune.setText(getResources( ).getString(R.string.str_sune));
                if (tooltip.isShowing( )) tooltip.dismiss( );
                if (onCompleted != null) onCompleted.run( );
            }

            @Override
            public void onError() {
                tvAudioSune.setText(getResources( ).getString(R.string.str_sune));
                if (tooltip.isShowing( )) tooltip.dismiss( );
                if (onCompleted != null) onCompleted.run( );
            }
        });
    }


    /**
     * First step of a four-step narration: the location on the weather card, then crops on
     * llCropMainView, then photo upload on cardHealthStatus, then the quiz on llCircleView. Each
     * step's onCompleted starts the next step, and onError stops the chain and resets the label.
     * The label keeps its speaking text until the last step completes. Every step first checks
     * whether speech is active and, if so, only stops it, which is how a press during the chain
     * ends it.
     */
    void setCommonAudioLocation() {
        try {
            String finalVoiceText = getString(R.string.str_audio_text_location);
            View anchor = getActivity( ).findViewById(R.id.llWeatherInfo);
            // STOP SPEECH IF ALREADY SPEAKING
            if (Speech.getInstance( ).isSpeaking( )) {
                tvAudioSune.setText(getResources( ).getString(R.string.str_sune));
                Speech.getInstance( ).stopTextToSpeech( );
                return;
            }

            // SPEECH STARTED → CHANGE TEXT TO "Bandh kare"
            tvAudioSune.setText(R.string.str_bandh_kare);

            SimpleTooltip tooltip = new SimpleTooltip.Builder(getActivity( ))
                    .anchorView(anchor)
                    .animated(true)
                    .showArrow(true)
                    .arrowDirection(4)
                    .arrowDrawable(R.mipmap.up_arrow)
                    .setHeight(0)
                    .setWidth(0)
                    .overlayOffset(0f)
                    .modal(true)
                    .transparentOverlay(false)
                    .overlayWindowBackgroundColor(Color.BLACK)
                    .highlightShape(2)
                    .cornerRadius(25)
                    .overlayOffset(9)
                    .build( );

            tooltip.show( );

            Speech.getInstance( ).say(finalVoiceText, new TextToSpeechCallback( ) {
                @Override
                public void onStart() {

                }

                @Override
                public void onCompleted() {
                    // The next step starts before this tooltip is dismissed. The next step builds
                    // its own tooltip, so the highlight moves without a gap.
                    setCommonAudioCrop( ); // Continue next audio

                    if (tooltip != null && tooltip.isShowing( )) tooltip.dismiss( );
                }

                @Override
                public void onError() {
                    tvAudioSune.setText(getResources( ).getString(R.string.str_sune));
                    if (tooltip != null && tooltip.isShowing( )) tooltip.dismiss( );
                }
            });

        } catch (Exception e) {
            e.printStackTrace( );
        }
    }

    void setCommonAudioCrop() {
        try {
            String finalVoiceText = getString(R.string.str_audio_text_common_crop);
            View anchor = getActivity( ).findViewById(R.id.llCropMainView);

            // STOP SPEECH IF ALREADY SPEAKING
            if (Speech.getInstance( ).isSpeaking( )) {
                tvAudioSune.setText(getResources( ).getString(R.string.str_sune));
                Speech.getInstance( ).stopTextToSpeech( );
                return;
            }

            // SPEECH STARTED → CHANGE TEXT TO "Bandh kare"
            tvAudioSune.setText(R.string.str_bandh_kare);

            SimpleTooltip tooltip = new SimpleTooltip.Builder(getActivity( ))
                    .anchorView(anchor)
                    .animated(true)
                    .showArrow(true)
                    .arrowDirection(4)
                    .arrowDrawable(R.mipmap.up_arrow)
                    .setHeight(0)
                    .setWidth(0)
                    .overlayOffset(0f)
                    .modal(true)
                    .transparentOverlay(false)
                    .overlayWindowBackgroundColor(Color.BLACK)
                    .highlightShape(2)
                    .cornerRadius(25)
                    .overlayOffset(9)
                    .build( );

            tooltip.show( );

            Speech.getInstance( ).say(finalVoiceText, new TextToSpeechCallback( ) {
                @Override
                public void onStart() {

                }

                @Override
                public void onCompleted() {
                    setCommonAudioExpert( ); // Continue next audio

                    if (tooltip != null && tooltip.isShowing( )) tooltip.dismiss( );
                }

                @Override
                public void onError() {
                    tvAudioSune.setText(getResources( ).getString(R.string.str_sune));
                    if (tooltip != null && tooltip.isShowing( )) tooltip.dismiss( );
                }
            });

        } catch (Exception e) {
            e.printStackTrace( );
        }
    }

    /**
     * Unlike the first two steps, this one first scrolls the anchor into view and waits 999
     * milliseconds before building the tooltip. The highlight is therefore drawn where the card
     * settles after the smooth scroll, not where it was before.
     */
    void setCommonAudioExpert() {
        try {
            String finalVoiceText = getString(R.string.str_audio_text_common_upload_photo);
            View anchor = getActivity( ).findViewById(R.id.cardHealthStatus);
            // The scroll is posted so it runs after any pending layout. The delayed block is
            // scheduled from inside that runnable, so the 999 milliseconds count from the start of
            // the scroll.
            nestedScroll.post(( ) -> {
                nestedScroll.smoothScrollTo(0, anchor.getTop( ));
                new Handler( ).postDelayed(() -> {
                    if (Speech.getInstance( ).isSpeaking( )) {
                        tvAudioSune.setText(getResources( ).getString(R.string.str_sune));
                        Speech.getInstance( ).stopTextToSpeech( );
                        return;
                    }

                    // SPEECH STARTED → CHANGE TEXT TO "Bandh kare"
                    tvAudioSune.setText(R.string.str_bandh_kare);
                    SimpleTooltip tooltip = new SimpleTooltip.Builder(getActivity( ))
                            .anchorView(anchor)
                            .animated(true)
                            .showArrow(true)
                            .arrowDirection(4)
                            .arrowDrawable(R.mipmap.up_arrow)
                            .setHeight(0)
                            .setWidth(0)
                            .overlayOffset(0f)
                            .modal(true)
                            .transparentOverlay(false)
                            .overlayWindowBackgroundColor(Color.BLACK)
                            .highlightShape(2)
                            .cornerRadius(25)
                            .overlayOffset(9)
                            .build( );
                    tooltip.show( );
                    Speech.getInstance( ).say(finalVoiceText, new TextToSpeechCallback( ) {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onCompleted() {
                            // Hands off to the final step. The tooltip is dismissed right after
                            // this call returns, because the next step only posts its work.
                            setCommonAudioStory( ); // Continue next audio
                            if (tooltip != null && tooltip.isShowing( )) tooltip.dismiss( );
                        }

                        @Override
                        public void onError() {
                            tvAudioSune.setText(getResources( ).getString(R.string.str_sune));
                            if (tooltip != null && tooltip.isShowing( )) tooltip.dismiss( );
                        }
                    });
                }, 999);
            });
        } catch (Exception e) {
            e.printStackTrace( );
        }
    }


    /**
     * Final step of the narration chain. Its callbacks reset the label instead of continuing,
     * which returns the audio control to its idle text.
     */
    void setCommonAudioStory() {
        try {
            String finalVoiceText = getString(R.string.str_audio_text_common_quiz);
            View anchor = getActivity( ).findViewById(R.id.llCircleView);
            nestedScroll.post(( ) -> {
                nestedScroll.smoothScrollTo(0, anchor.getTop( ));
                new Handler( ).postDelayed(() -> {
                    if (Speech.getInstance( ).isSpeaking( )) {
                        tvAudioSune.setText(getResources( ).getString(R.string.str_sune));
                        Speech.getInstance( ).stopTextToSpeech( );
                        return;
                    }

                    // SPEECH STARTED → CHANGE TEXT TO "Bandh kare"
                    tvAudioSune.setText(R.string.str_bandh_kare);
                    SimpleTooltip tooltip = new SimpleTooltip.Builder(getActivity( ))
                            .anchorView(anchor)
                            .animated(true)
                            .showArrow(true)
                            .arrowDirection(4)
                            .arrowDrawable(R.mipmap.up_arrow)
                            .setHeight(0)
                            .setWidth(0)
                            .overlayOffset(0f)
                            .modal(true)
                            .transparentOverlay(false)
                            .overlayWindowBackgroundColor(Color.BLACK)
                            .highlightShape(2)
                            .cornerRadius(25)
                            .overlayOffset(9)
                            .build( );
                    tooltip.show( );
                    Speech.getInstance( ).say(finalVoiceText, new TextToSpeechCallback( ) {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onCompleted() {
                            tvAudioSune.setText(getResources( ).getString(R.string.str_sune));
                            if (tooltip != null && tooltip.isShowing( )) tooltip.dismiss( );
                        }

                        @Override
                        public void onError() {
                            tvAudioSune.setText(getResources( ).getString(R.string.str_sune));
                            if (tooltip != null && tooltip.isShowing( )) tooltip.dismiss( );
                        }
                    });
                }, 999);
            });
        } catch (Exception e) {
            e.printStackTrace( );
        }
    }

    /**
     * Builds the screen in a fixed order: receivers, inflation, shared objects, init, setListener,
     * then the loading shimmer. setWeatherData posts its work to the main looper, so even when
     * init triggers setView, the weather render runs after this method returns. By then
     * setStageShimmer has started the shimmer, and the render hides it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // Both receivers are registered on the activity as not exported, so only broadcasts
            // sent from inside the app reach them. onDestroy unregisters them from homeActivity,
            // which is the same activity.
            ContextCompat.registerReceiver(getActivity( ), UPDATE_STORY, new IntentFilter("UPDATE_STORY"), ContextCompat.RECEIVER_NOT_EXPORTED);
            ContextCompat.registerReceiver(getActivity( ), UPDATE_UI, new IntentFilter("UPDATE_UI"), ContextCompat.RECEIVER_NOT_EXPORTED);
            // Inflated without attaching; the fragment manager attaches the returned view. If
            // anything below throws, the catch still returns this view, which may be only partly
            // bound.
            view = inflater.inflate(R.layout.fragment_phasal, container, false);
            progressBarDialog = new ProgressBarDialog(homeActivity);
            sharedPreferences = homeActivity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
            appDatabase = AppDatabase.getDatabase(homeActivity);
            // Stored so that init can check whether this instance is added and visible before it
            // calls setView.
            phasalFragment = PhasalFragment.this;
            mediaPlayer = new MediaPlayer( );
            Functions.setFirebaseUserEventTrack("DASHBOARD_SCREEN_VISIT");
            masterCropList = Functions.getMasterCropList(sharedPreferences);
            cropsDataList = Functions.getProfileCropList(sharedPreferences);


            checker = new InternetStateChecker.Builder(homeActivity)
                    .build( );
            // Must be loaded before any weather render, because the city label is translated
            // through this list.
            stateCityDataModels = Functions.parseStateCityListData(homeActivity, sharedPreferences);
            init( );
            setListener( );
            // When online, the shimmer starts here and setWeatherData stops it after rendering.
            // When offline, shimmerFrameLayout is still null at this point, so setStageShimmerGone
            // does nothing and the shimmer view keeps the visibility the layout gives it.
            boolean netPint = InternetConnection.checkConnectionForFasl(homeActivity);
            if (netPint) {
                setStageShimmer( );
            } else {
                setStageShimmerGone( );
            }
        } catch (Exception exp) {
            exp.printStackTrace( );
        }
        return view;
    }

    /**
     * Reads the host activity's launching intent. A "pageType" extra selects the story dialog to
     * open, and the accompanying "id" extra is first stored under a story-specific preference key.
     * The story and kisan keys are the same ones setEngementTools reads to draw its progress
     * rings.
     */
    void getFirebaseNotification() {
        try {
            Intent intent = getActivity( ).getIntent( );
            if (intent != null && intent.hasExtra("pageType")) {
                String pageType = intent.getStringExtra("pageType");
                String id = intent.getStringExtra("id");
                if (pageType.equalsIgnoreCase("rongo_story")) {
                    //Rongo Story
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_story_count", id);
                    // The dialog is shown through a new transaction from the fragment manager, and
                    // the tag passed to show lets the manager find it again.
                    FragmentTransaction ft = getFragmentManager( ).beginTransaction( );
                    VideoStorysFragment temp = VideoStorysFragment.newInstance( );
                    temp.show(ft, "story");
                } else if (pageType.equalsIgnoreCase("pf_story")) {
                    //PF Story
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_kisan_count", id);
                    // setInAppStory returns the next onboarding step key, such as "add_crop" or
                    // "share". A non-empty key opens InAppNewStoryFragment with that key;
                    // otherwise PFStoryFragment opens. The method is called twice, so it computes
                    // its key again for the dialog.
                    if (!TextUtils.isEmpty(setInAppStory( ).toString( ))) {
                        InAppNewStoryFragment dialog = InAppNewStoryFragment.newInstance(setInAppStory( ));
                        dialog.show(getFragmentManager( ).beginTransaction( ), "InAppNewStoryFragment");
                    } else {
                        FragmentTransaction ft = getFragmentManager( ).beginTransaction( );
                        PFStoryFragment temp = PFStoryFragment.newInstance( );
                        temp.show(ft, "ProgressiveFarmer");
                    }
                } else if (pageType.equalsIgnoreCase("jaivik_story")) {
                    //Organic Story
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_organic_counter", id);
                    FragmentTransaction ft = getFragmentManager( ).beginTransaction( );
                    OrangicFragment temp = OrangicFragment.newInstance( );
                    temp.show(ft, "organic");
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace( );
        }
    }


    /**
     * Opens the dialog named by the "STORY_NAME" extra of an UPDATE_STORY broadcast, with each
     * known name mapped to one dialog fragment. An unknown name does nothing. A broadcast without
     * the extra throws inside the try, and the exception is only printed.
     */
    BroadcastReceiver UPDATE_STORY = new BroadcastReceiver( ) {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    if (intent.getStringExtra("STORY_NAME").equalsIgnoreCase("STORY_CROP_HEALTH")) {
                        FragmentTransaction ft = getFragmentManager( ).beginTransaction( );
                        CropHealthFragment temp = CropHealthFragment.newInstance( );
                        temp.show(ft, "Crop Health");
                    } else if (intent.getStringExtra("STORY_NAME").equalsIgnoreCase("STORY_QUIZ")) {
                        FragmentTransaction ft = getFragmentManager( ).beginTransaction( );
                        QuizFragment temp = QuizFragment.newInstance("1");
                        temp.show(ft, "dialog");
                    } else if (intent.getStringExtra("STORY_NAME").equalsIgnoreCase("STORY")) {
                        FragmentTransaction ft = getFragmentManager( ).beginTransaction( );
                        VideoStorysFragment temp = VideoStorysFragment.newInstance( );
                        temp.show(ft, "story");
                    } else if (intent.getStringExtra("STORY_NAME").equalsIgnoreCase("STORY_SAVDHANI")) {
                        FragmentTransaction ft = getFragmentManager( ).beginTransaction( );
                        RokdhamFragment temp = RokdhamFragment.newInstance( );
                        temp.show(ft, "story");
                    } else if (intent.getStringExtra("STORY_NAME").equalsIgnoreCase("STORY_ORGANIC")) {
                        FragmentTransaction ft = getFragmentManager( ).beginTransaction( );
                        OrangicFragment temp = OrangicFragment.newInstance( );
                        temp.show(ft, "story");
                    } else if (intent.getStringExtra("STORY_NAME").equalsIgnoreCase("STORY_KISAN")) {
                        // Same selection as for a "pf_story" notification: a step key from
                        // setInAppStory opens InAppNewStoryFragment, and otherwise PFStoryFragment
                        // opens.
                        if (!TextUtils.isEmpty(setInAppStory( ).toString( ))) {
                            InAppNewStoryFragment dialog = InAppNewStoryFragment.newInstance(setInAppStory( ));
                            dialog.show(getFragmentManager( ).beginTransaction( ), "InAppNewStoryFragment");
                        } else {
                            FragmentTransaction ft = getFragmentManager( ).beginTransaction( );
                            PFStoryFragment temp = PFStoryFragment.newInstance( );
                            temp.show(ft, "ProgressiveFarmer");
                        }
                    } else if (intent.getStringExtra("STORY_NAME").equalsIgnoreCase("STORY_TEST")) {
                    }
                } catch (Exception e) {
                    e.printStackTrace( );
                }
            }
        }
    };

    /**
     * An UPDATE_UI broadcast re-renders the dashboard through setView, but only when online.
     * setView's double-tap throttle can still make it return early.
     */
    BroadcastReceiver UPDATE_UI = new BroadcastReceiver( ) {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                boolean isNetwork = InternetConnection.checkConnectionForFasl(homeActivity);
                if (isNetwork) {
                    setView(0);
                }
            } catch (Exception e) {
                e.printStackTrace( );
            }
        }
    };

    /**
     * Shows a text tooltip anchored on the audio control and reads the same text aloud. The
     * tooltip stays up until an outside touch or a press of the next button. Next stops speech,
     * dismisses the tooltip and hands control to the activity's speakWithTooltipAi. If speech is
     * already active, the call only stops it.
     */
    void speakWithTooltipSune() {
        String finalVoiceText = homeActivity.getResources( ).getString(R.string.str_high_sune);
        View anchor = llAudioSune;

        if (Speech.getInstance( ).isSpeaking( )) {
            Speech.getInstance( ).stopTextToSpeech( );
            return;
        }
        SimpleTooltip tooltip = new SimpleTooltip.Builder(homeActivity)
                .anchorView(anchor)
                .text(finalVoiceText)
                .gravity(Gravity.BOTTOM)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(false)
                .animationPadding(SimpleTooltipUtils.pxFromDp(0f))
                .contentView(R.layout.reward_tooltip_custom, R.id.tvText)
                .focusable(true)
                .showArrow(true)
                .arrowDirection(4)
                .transparentOverlay(false)
                .overlayWindowBackgroundColor(Color.BLACK)
                .highlightShape(2)
                .cornerRadius(5f)
                .overlayOffset(2)
                .build( );

        tooltip.show( );

        // btn_next is looked up in the custom content layout given to the builder, so that layout
        // must contain a view with this id or this line throws.
        tooltip.findViewById(R.id.btn_next).setOnClickListener(v -> {
            Speech.getInstance( ).stopTextToSpeech( );
            tooltip.dismiss( );
            homeActivity.speakWithTooltipAi( );
        });

        // The speech callbacks are empty: finishing the utterance does not advance the tour; only
        // the next button does.
        Speech.getInstance( ).say(finalVoiceText, new TextToSpeechCallback( ) {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Start of the guided tour chain: helpline, audio control, weather card, crop area, photo
     * upload, video section, then the activity's AI step. Each step's next button stops speech
     * before calling the following step, so the following step's isSpeaking check does not swallow
     * the call. A step returns early when its anchor view or its text is missing.
     */
    void speakWithTooltipHelplineTour() {
        String finalVoiceText = homeActivity.getResources( ).getString(R.string.str_high_helpline);
        View anchor = llRongoHelpLineNumber;
        if (anchor == null || TextUtils.isEmpty(finalVoiceText)) return;
        if (Speech.getInstance( ).isSpeaking( )) {
            Speech.getInstance( ).stopTextToSpeech( );
            return;
        }
        SimpleTooltip tooltip = new SimpleTooltip.Builder(homeActivity)
                .anchorView(anchor)
                .text(finalVoiceText)
                .gravity(Gravity.BOTTOM)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(false)
                .animationPadding(SimpleTooltipUtils.pxFromDp(22f))
                .contentView(R.layout.reward_tooltip_custom, R.id.tvText)
                .focusable(true)
                .showArrow(true)
                .arrowDirection(4)
                .transparentOverlay(false)
                .overlayWindowBackgroundColor(Color.BLACK)
                .highlightShape(2)
                .cornerRadius(44f)
                .overlayOffset(2)
                .build( );

        tooltip.show( );

        // Stops speech first, dismisses the tooltip if it is still showing, and then moves on to
        // the audio-control step.
        tooltip.findViewById(R.id.btn_next).setOnClickListener(v -> {
            Speech.getInstance( ).stopTextToSpeech( );
            if (tooltip.isShowing( )) {
                tooltip.dismiss( );
            }
            speakWithTooltipSuneTour( );
        });

        Speech.getInstance( ).say(finalVoiceText, new TextToSpeechCallback( ) {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Second tour step. It matches speakWithTooltipSune, except that next continues to the weather
     * step instead of handing control to the activity.
     */
    void speakWithTooltipSuneTour() {
        String finalVoiceText = homeActivity.getResources( ).getString(R.string.str_high_sune);
        View anchor = llAudioSune;

        if (Speech.getInstance( ).isSpeaking( )) {
            Speech.getInstance( ).stopTextToSpeech( );
            return;
        }
        SimpleTooltip tooltip = new SimpleTooltip.Builder(homeActivity)
                .anchorView(anchor)
                .text(finalVoiceText)
                .gravity(Gravity.BOTTOM)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(false)
                .animationPadding(SimpleTooltipUtils.pxFromDp(0f))
                .contentView(R.layout.reward_tooltip_custom, R.id.tvText)
                .focusable(true)
                .showArrow(true)
                .arrowDirection(4)
                .transparentOverlay(false)
                .overlayWindowBackgroundColor(Color.BLACK)
                .highlightShape(2)
                .cornerRadius(5f)
                .overlayOffset(2)
                .build( );

        tooltip.show( );

        tooltip.findViewById(R.id.btn_next).setOnClickListener(v -> {
            Speech.getInstance( ).stopTextToSpeech( );
            tooltip.dismiss( );
            speakWithTooltipWeather( );
        });

        Speech.getInstance( ).say(finalVoiceText, new TextToSpeechCallback( ) {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Third tour step, anchored on the weather card with a larger animation padding of 50 dp. Next
     * continues to the crop step.
     */
    void speakWithTooltipWeather() {
        String finalVoiceText = homeActivity.getResources( ).getString(R.string.str_high_weather);
        View anchor = llWeatherInfo;
        if (anchor == null || TextUtils.isEmpty(finalVoiceText)) return;
        if (Speech.getInstance( ).isSpeaking( )) {
            Speech.getInstance( ).stopTextToSpeech( );
            return;
        }
        SimpleTooltip tooltip = new SimpleTooltip.Builder(homeActivity)
                .anchorView(anchor)
                .text(finalVoiceText)
                .gravity(Gravity.BOTTOM)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(false)
                .animationPadding(SimpleTooltipUtils.pxFromDp(50f))
                .contentView(R.layout.reward_tooltip_custom, R.id.tvText)
                .focusable(true)
                .showArrow(true)
                .arrowDirection(4)
                .transparentOverlay(false)
                .overlayWindowBackgroundColor(Color.BLACK)
                .highlightShape(2)
                .cornerRadius(35f)
                .overlayOffset(0)
                .build( );

        tooltip.show( );

        tooltip.findViewById(R.id.btn_next).setOnClickListener(v -> {
            Speech.getInstance( ).stopTextToSpeech( );
            if (tooltip.isShowing( )) {
                tooltip.dismiss( );
            }
            speakWithTooltipCrop( );
        });

        Speech.getInstance( ).say(finalVoiceText, new TextToSpeechCallback( ) {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Fourth tour step. Its anchor is looked up in the activity rather than in this fragment's
     * view, so the step runs only while llCropMainView is part of the activity's current
     * hierarchy.
     */
    void speakWithTooltipCrop() {
        String finalVoiceText = homeActivity.getResources( ).getString(R.string.str_high_crop);
        View anchor = getActivity( ).findViewById(R.id.llCropMainView);
        if (anchor == null || TextUtils.isEmpty(finalVoiceText)) return;
        if (Speech.getInstance( ).isSpeaking( )) {
            Speech.getInstance( ).stopTextToSpeech( );
            return;
        }
        SimpleTooltip tooltip = new SimpleTooltip.Builder(homeActivity)
                .anchorView(anchor)
                .text(finalVoiceText)
                .gravity(Gravity.BOTTOM)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(false)
                .animationPadding(SimpleTooltipUtils.pxFromDp(22f))
                .contentView(R.layout.reward_tooltip_custom, R.id.tvText)
                .focusable(true)
                .showArrow(true)
                .arrowDirection(4)
                .transparentOverlay(false)
                .overlayWindowBackgroundColor(Color.BLACK)
                .highlightShape(2)
                .cornerRadius(33f)
                .overlayOffset(2)
                .build( );

        tooltip.show( );

        tooltip.findViewById(R.id.btn_next).setOnClickListener(v -> {
            Speech.getInstance( ).stopTextToSpeech( );
            if (tooltip.isShowing( )) {
                tooltip.dismiss( );
            }
            // Before the post-question step, the page scrolls so the community card's bottom edge
            // is in view. The next tooltip is built 99 milliseconds later, after the scroll has
            // begun.
            nestedScroll.post(( ) -> {
                nestedScroll.smoothScrollTo(0, cardCommunityView.getBottom( ));
            });
            new Handler( ).postDelayed(( ) -> {
                speakWithTooltipPostQues( );
            }, 99);

        });

        Speech.getInstance( ).say(finalVoiceText, new TextToSpeechCallback( ) {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {


            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Fifth tour step, anchored on rlPhotoUpload and placed above it with Gravity.TOP. Next
     * scrolls to the top of the video section and shows the video step 99 milliseconds later.
     */
    void speakWithTooltipPostQues() {
        String finalVoiceText = homeActivity.getResources( ).getString(R.string.str_high_post_ques);
        View anchor = getActivity( ).findViewById(R.id.rlPhotoUpload);
        if (anchor == null || TextUtils.isEmpty(finalVoiceText)) return;
        if (Speech.getInstance( ).isSpeaking( )) {
            Speech.getInstance( ).stopTextToSpeech( );
            return;
        }
        SimpleTooltip tooltip = new SimpleTooltip.Builder(homeActivity)
                .anchorView(anchor)
                .text(finalVoiceText)
                .gravity(Gravity.TOP)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(false)
                .animationPadding(SimpleTooltipUtils.pxFromDp(22f))
                .contentView(R.layout.reward_tooltip_custom, R.id.tvText)
                .focusable(true)
                .showArrow(true)
                .arrowDirection(4)
                .transparentOverlay(false)
                .overlayWindowBackgroundColor(Color.BLACK)
                .highlightShape(2)
                .cornerRadius(33f)
                .overlayOffset(0)
                .build( );

        tooltip.show( );

        tooltip.findViewById(R.id.btn_next).setOnClickListener(v -> {
            Speech.getInstance( ).stopTextToSpeech( );
            if (tooltip.isShowing( )) {
                tooltip.dismiss( );
            }
            nestedScroll.post(( ) -> {
                nestedScroll.smoothScrollTo(0, getActivity( ).findViewById(R.id.llYTVideoView).getTop( ));
            });
            new Handler( ).postDelayed(( ) -> {
                speakWithTooltipYTVideo( );
            }, 99);
        });

        Speech.getInstance( ).say(finalVoiceText, new TextToSpeechCallback( ) {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Last step of this chain; next hands control back to the activity's speakWithTooltipAi.
     */
    void speakWithTooltipYTVideo() {
        String finalVoiceText = homeActivity.getResources( ).getString(R.string.str_high_yt_video);
        View anchor = getActivity( ).findViewById(R.id.llYTVideoView);
        if (anchor == null || TextUtils.isEmpty(finalVoiceText)) return;
        if (Speech.getInstance( ).isSpeaking( )) {
            Speech.getInstance( ).stopTextToSpeech( );
            return;
        }
        SimpleTooltip tooltip = new SimpleTooltip.Builder(homeActivity)
                .anchorView(anchor)
                .text(finalVoiceText)
                .gravity(Gravity.BOTTOM)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(false)
                .modal(true)
                .animated(false)
                .animationPadding(SimpleTooltipUtils.pxFromDp(22f))
                .contentView(R.layout.reward_tooltip_custom, R.id.tvText) // inflate custom layout
                .focusable(true)
                .showArrow(true)
                .arrowDirection(4)
                .transparentOverlay(false)
                .overlayWindowBackgroundColor(Color.BLACK)
                .highlightShape(2)
                .cornerRadius(33f)
                .overlayOffset(0)
                .build( );
        tooltip.show( );
        tooltip.findViewById(R.id.btn_next).setOnClickListener(v -> {
            Speech.getInstance( ).stopTextToSpeech( );
            if (tooltip.isShowing( )) {
                tooltip.dismiss( );
            }
            homeActivity.speakWithTooltipAi( );
        });
        Speech.getInstance( ).say(finalVoiceText, new TextToSpeechCallback( ) {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Binds every view field from the inflated layout and sets initial visibilities. It attaches
     * the audio, disease-alert and pull-to-refresh handlers, and finally runs setView if this
     * fragment is added and visible. view must already be inflated. Views hidden here are shown
     * later by the render methods once their data is found.
     */
    @Override
    public void init() {
        rlScrollUpAnim = view.findViewById(R.id.rlScrollUpAnim);
        rlScrollUpAnim.setVisibility(View.GONE);
        nestedScroll = view.findViewById(R.id.nestedScroll);
        llRongoHelpLineNumber = view.findViewById(R.id.llRongoHelpLineNumber);
        llRewardView = view.findViewById(R.id.llRewardView);
        // tvRewardPoint is assigned before setRewardPoints runs, so the first call finds a
        // non-null view and writes the points.
        tvRewardPoint = view.findViewById(R.id.tvRewardPoint);
        setRewardPoints( );
        ivNotification = view.findViewById(R.id.ivNotification);
        ivSetting = view.findViewById(R.id.ivSetting);
        ivFarmLocation = view.findViewById(R.id.ivFarmLocation);
        // Users with a profile crop get the audio flag set to "1" here, so their audio press goes
        // straight to setAudioGreeting. For other users the flag starts at "0". Their first press
        // stores "1" and plays the common narration chain, and every later press plays
        // setAudioGreeting.
        if (!cropsDataList.isEmpty( )) {
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Ai_AUDIO", "1");
        }
        rlAudioSune = view.findViewById(R.id.rlAudioSune);
        llAudioSune = view.findViewById(R.id.llAudioSune);
        tvAudioSune = view.findViewById(R.id.tvAudioSune);
        llAudioSune.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View view) {
                if (sharedPreferences.getString("SharedPreference_Ai_AUDIO", "0").equalsIgnoreCase("0")) {

                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Ai_AUDIO", "1");
                    setCommonAudioLocation();
                } else {
                    setAudioGreeting( );
                }
            }
        });

        tvExpTime = view.findViewById(R.id.tvExpTime);
        // The expected answer time label reads "2" during working hours and "24" outside them,
        // followed by the localized hours suffix.
        if (Functions.isWithinWorkingHours( )) {
            tvExpTime.setText("2 " + getResources( ).getString(R.string.str_ghante_me));
        } else {
            tvExpTime.setText("24 " + getResources( ).getString(R.string.str_ghante_me));
        }
        tvUploadPhotoReward = view.findViewById(R.id.tvUploadPhotoReward);
        // Reward badges show the configured point values prefixed with "+", for example "+10" when
        // RewardPoints returns 10.
        tvUploadPhotoReward.setText("+" + RewardPoints.getUploadPictureRewardPoint(sharedPreferences));
        tvAddCropReward = view.findViewById(R.id.tvAddCropReward);
        tvAddCropReward.setText("+" + RewardPoints.getAdvisoryFeedbackRewardPoint(sharedPreferences));

        ivRongoBenefit = view.findViewById(R.id.ivRongoBenefit);
        Functions.setRongoBenefitLogo(ivRongoBenefit);

        llBestPractice = view.findViewById(R.id.llBestPractice);
        llMoreEarn = view.findViewById(R.id.llMoreEarn);
        llRongoBenefit = view.findViewById(R.id.llRongoBenefit);
        llNoLocationInfo = view.findViewById(R.id.llNoLocationInfo);
        llNoLocation = view.findViewById(R.id.llNoLocation);
        llChangeLocation = view.findViewById(R.id.llChangeLocation);
        llWeatherInfo = view.findViewById(R.id.llWeatherInfo);
        tvTodayWeatherTemp = view.findViewById(R.id.tvTodayWeatherTemp);
        ivWeatherAlert = view.findViewById(R.id.ivWeatherAlert);
        tvWeatherAlert = view.findViewById(R.id.tvWeatherAlert);
        llWeatherAlert = view.findViewById(R.id.llWeatherAlert);
        tvWeatherHumidity = view.findViewById(R.id.tvWeatherHumidity);
        tvWeatherWind = view.findViewById(R.id.tvWeatherWind);

        rlNoPhasalSalah = view.findViewById(R.id.rlNoPhasalSalah);
        rlNoPhasalSalah.setVisibility(View.GONE);
        rlPhasalSalah = view.findViewById(R.id.rlPhasalSalah);
        rlCropView = view.findViewById(R.id.rlCropView);
        rlCropView.setVisibility(View.GONE);
        ivCropAdd = view.findViewById(R.id.ivCropAdd);
        ivCropAdd1 = view.findViewById(R.id.ivCropAdd1);
        ivCropAdd2 = view.findViewById(R.id.ivCropAdd2);
        ivCropAdd3 = view.findViewById(R.id.ivCropAdd3);
        tvCropAddText = view.findViewById(R.id.tvCropAddText);
        tvCropSalahText = view.findViewById(R.id.tvCropSalahText);
        // One Animation instance drives both labels, so they blink in step.
        Animation animation = AnimationUtils.loadAnimation(homeActivity, R.anim.blink_animation);
        tvCropAddText.startAnimation(animation);
        tvCropSalahText.startAnimation(animation);
        dotCropLayout = view.findViewById(R.id.dotCropLayout);
        rcvCropList = view.findViewById(R.id.rcvCropList);
        rcvCropList.setLayoutManager(new LinearLayoutManager(homeActivity, LinearLayoutManager.HORIZONTAL, false));

        rlPhotoUpload = view.findViewById(R.id.rlPhotoUpload);
        rlPhotoUploadView = view.findViewById(R.id.rlPhotoUploadView);
        txtUplaod = view.findViewById(R.id.txtUplaod);
        ivCamera = view.findViewById(R.id.ivCamera);
        cardCommunityView = view.findViewById(R.id.cardCommunityView);
        cardCommunityView.setVisibility(View.GONE);
        txtQuestionRelated = view.findViewById(R.id.txtQuestionRelated);
        txtDate = view.findViewById(R.id.txtDate);
        tvCropName = view.findViewById(R.id.tvCropName);
        tvAlertTag = view.findViewById(R.id.tvAlertTag);
        tvWeatherExpText = view.findViewById(R.id.tvWeatherExpText);
        tvTodayWeatherDate = view.findViewById(R.id.tvTodayWeatherDate);
        tvTodayWeatherDistrict = view.findViewById(R.id.tvTodayWeatherDistrict);

        ivWeatherIcon = view.findViewById(R.id.ivWeatherIcon);
        ivWeatherWarning = view.findViewById(R.id.ivWeatherWarning);
        tvExpertSujav = view.findViewById(R.id.tvExpertSujav);
        tvQuestionList = view.findViewById(R.id.tvQuestionList);
        ivCommunity = view.findViewById(R.id.ivCommunity);
        ivTag = view.findViewById(R.id.ivTag);
        // Language code "gu" selects the Gujarati tag image; every other language falls back to
        // the Hindi one.
        String languageCode = TalriNex.getDefaultLanguage( );
        if (languageCode.equalsIgnoreCase("gu")) {
            ivTag.setImageResource(R.mipmap.tag_gu);
        } else {
            ivTag.setImageResource(R.mipmap.tag_hi);
        }
        cardSessionEndType = view.findViewById(R.id.cardSessionEndType);
        llAddNewSession = view.findViewById(R.id.llAddNewSession);
        llBestPracticeView = view.findViewById(R.id.llBestPracticeView);

        rlBannerTestimonal = view.findViewById(R.id.rlBannerTestimonal);
        rlBannerTestimonal.setVisibility(View.GONE);
        llCropAdvisoryView = view.findViewById(R.id.llCropAdvisoryView);
        llDiseaseAlert = view.findViewById(R.id.llDiseaseAlert);
        llDiseaseAlert.setVisibility(View.GONE);

        tvDiseaseAlert = view.findViewById(R.id.tvDiseaseAlert);
        llWeeklyQuesNudge = view.findViewById(R.id.llWeeklyQuesNudge);
        llRokthamNudge = view.findViewById(R.id.llRokthamNudge);
        llRokthamNudge.setVisibility(View.GONE);
        ivNudgeIcon = view.findViewById(R.id.ivNudgeIcon1);
        tvNudgeText = view.findViewById(R.id.tvNudgeText1);
        // Only the first entry of the cached nearby-disease array is shown. The alert becomes
        // visible only when the array is non-empty, and a malformed string is caught, so the alert
        // stays hidden.
        if (!TextUtils.isEmpty(sharedPreferences.getString("SharedPreference_nearby_disease", ""))) {
            try {
                JSONArray diseaseArray = new JSONArray(sharedPreferences.getString("SharedPreference_nearby_disease", ""));
                if (diseaseArray.length( ) > 0) {
                    llDiseaseAlert.setVisibility(View.VISIBLE);
                    JSONObject jsonObject1 = diseaseArray.optJSONObject(0);
                    String keyword_id = jsonObject1.optString("keyword_id"),
                            user_id = jsonObject1.optString("user_id"),
                            disease_centroid = jsonObject1.optString("disease_centroid"),
                            user_location = jsonObject1.optString("user_location"),
                            display_name = jsonObject1.optString("display_name");
                    // The label is underlined to look like a link. A click opens the keyword
                    // detail through HomeActivity's static setKeywordDetail, using the first
                    // entry's keyword id captured when the view was bound.
                    tvDiseaseAlert.setText("" + Functions.getKeywordName(homeActivity, keyword_id));
                    tvDiseaseAlert.setPaintFlags(tvDiseaseAlert.getPaintFlags( ) | Paint.UNDERLINE_TEXT_FLAG);
                    tvDiseaseAlert.setOnClickListener(new View.OnClickListener( ) {
                        @Override
                        public void onClick(View v) {
                            HomeActivity.setKeywordDetail("1", keyword_id);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace( );
            }
        }

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimaryDark);
        // When online, a refresh reruns callApis and hides the spinner after a fixed 2222
        // milliseconds, regardless of when the network calls finish. When offline, the spinner is
        // hidden at once.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener( ) {
            @Override
            public void onRefresh() {
                if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                    callApis( );
                    new Handler( ).postDelayed(new Runnable( ) {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 2222);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // Only logs when the upload view is attached or detached; it changes no state.
        rlPhotoUploadView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener( ) {
            @Override
            public void onViewAttachedToWindow(View view) {
                Log.e("ViewEvent", "View became VISIBLE!");
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                Log.e("ViewEvent", "View became HIDDEN!");
            }
        });
        nestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener( ) {


            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            }
        });

        // getUserVisibleHint is true unless setUserVisibleHint(false) was called on this fragment,
        // so a fragment that is not in a pager renders immediately. The throttle inside setView
        // still applies.
        if (phasalFragment.isAdded( ) && phasalFragment.getUserVisibleHint( )) {
            setView(0);
        }
    }

    /**
     * Builds the six-page full-screen intro tour. The shown flag is stored as "1" before the
     * dialog appears, and close, skip and finishing the last page each store it again. The counter
     * and the dot indicator follow the pager.
     */
    void appIntroTourDialog() {
        Dialog infodialog = new Dialog(homeActivity, R.style.NewDialog);
        infodialog.setContentView(R.layout.app_intro_tour_dialog);
        infodialog.setCanceledOnTouchOutside(true);
        infodialog.setCancelable(true);
        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_App_Tour", "1");
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams( );
        Window window = infodialog.getWindow( );
        lp.copyFrom(window.getAttributes( ));
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        ImageView imgClose = infodialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View view) {
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_App_Tour", "1");
                infodialog.dismiss( );

            }
        });

        // Six entries whose only content is their index. TourBannerAdapter chooses the image and
        // title from the page position, so this count decides how many of its pages appear.
        List<TopSliderData> tourData = new ArrayList<>( );
        for (int i = 0; i < 6; i++) {
            TopSliderData data = new TopSliderData( );
            data.setType("" + i);
            tourData.add(data);
        }
        ViewPager viewPagerTour = infodialog.findViewById(R.id.viewPagerTour);
        DotsIndicator dotTour = infodialog.findViewById(R.id.dotTour);
        TextView tvCount = infodialog.findViewById(R.id.tvCount);
        // The counter shows the one-based page over the total: "1/6" at the start and "6/6" on the
        // last page.
        tvCount.setText("1/" + tourData.size( ));
        viewPagerTour.addOnPageChangeListener(new ViewPager.OnPageChangeListener( ) {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvCount.setText("" + (position + 1) + "/" + tourData.size( ));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPagerTour.setAdapter(new TourBannerAdapter(tourData));
        dotTour.setViewPager(viewPagerTour);
        ImageView tvNextBtn = infodialog.findViewById(R.id.tvNextBtn);
        tvNextBtn.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                // position is the page after the current one. From index 0 to 4 the pager
                // advances. On index 5 the value equals the size 6, so the tour closes instead.
                int position = viewPagerTour.getCurrentItem( ) + 1;
                if (position < tourData.size( )) {
                    viewPagerTour.setCurrentItem(position);
                }
                if (position == tourData.size( )) {
                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_App_Tour", "1");
                    infodialog.dismiss( );
                }
            }
        });

        AppCompatTextView tvSkipBtn = infodialog.findViewById(R.id.tvSkipBtn);
        tvSkipBtn.setPaintFlags(tvSkipBtn.getPaintFlags( ) | Paint.UNDERLINE_TEXT_FLAG);
        tvSkipBtn.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_App_Tour", "1");
                infodialog.dismiss( );
            }
        });
        if (!infodialog.isShowing( )) {
            infodialog.show( );
        }

    }

    /**
     * Refresh path used by pull-to-refresh. Unlike setView, it is not throttled by mLastLongClick
     * and does not call TalriNex.getPosts().
     */
    void callApis() {
        try {
            // Runs the same renderers as setView in a different order. Cached weather is drawn
            // before getWeeklyWeather fetches fresh data, and the fetch redraws it when the
            // request succeeds.
            setRewardPoints( );
            setWeatherData( );
            getWeeklyWeather( );
            setEngementTools( );
            setCropDataView( );
            setCommunityData( );

            setTestimonalBanner( );
            TalriNex.checkForUpdate( );
        } catch (Exception e) {
            e.printStackTrace( );
        }
    }

    /**
     * The only place shimmerFrameLayout is assigned; until this runs, setStageShimmerGone finds it
     * null and does nothing.
     */
    void setStageShimmer() {
        shimmerFrameLayout = view.findViewById(R.id.weatherShimmerLayout);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer( );
    }

    /**
     * Called at the end of each weather render, including renders with no data, so the shimmer is
     * stopped by the first weather render that reaches the end of its block.
     */
    void setStageShimmerGone() {
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.stopShimmer( );
            shimmerFrameLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Assigned in init. setRewardPoints checks it for null, so it can run before init.
     */
    AppCompatTextView tvRewardPoint;

    /**
     * Shows the weekly question nudge for the selected crop and the current user crop week, and
     * also caches the weekly task object in preferences. The first key from getWeeklyCropDayNew
     * whose question object exists fills the nudge text and the input type, info text and info
     * type fields, and the method returns. If getString finds a key missing, it throws, and the
     * catch leaves the fields set so far as they are.
     */
    void setWeeklyCropQuestion() {
        try {
            String cropWeek = sharedPreferences.getString("SharedPreferences_USER_CROP_WEEK", "0");
            if (!TextUtils.isEmpty(TalriNex.getSelectedCrop( ))) {
                JSONObject cropAdvisoryObject = new JSONObject("" + FetchJsonFromAssetsFile.loadCropAdvisoryJSONFromAsset(homeActivity,
                        TalriNex.getSelectedCrop( )));
                JSONObject weeklyObject = cropAdvisoryObject.optJSONObject("weekly_crop_task");
                if (weeklyObject != null) {
                    if (weeklyObject.length( ) > 0) {
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Weekly_Crop_Question", "" + weeklyObject);
                        if (!TextUtils.isEmpty(weeklyObject.toString( ))) {
                            String weeklyCrop = Functions.getWeeklyCropDayNew(weeklyObject.toString( ), cropWeek);
                            if (!TextUtils.isEmpty(weeklyCrop)) {
                                String[] cropSplit = weeklyCrop.split(",");
                                for (String cropItem : cropSplit) {
                                    String cropWeekQuessionKey = cropItem.replace("\"", "");
                                    JSONObject jsonObject1 = weeklyObject.optJSONObject("questions");
                                    JSONObject jsonObject2 = jsonObject1.optJSONObject(cropWeekQuessionKey);
                                    if (!TextUtils.isEmpty(jsonObject2.toString( ))) {
                                        llWeeklyQuesNudge.setVisibility(View.VISIBLE);
                                        tvNudgeText.setText("" + jsonObject2.getString("question"));
                                        inputType = "" + jsonObject2.getString("input_type");
                                        infoText = "" + jsonObject2.getString("info_text");
                                        infoType = "" + jsonObject2.getString("info_type");
                                        return;
                                    }
                                }
                            }
                        } else {
                            llWeeklyQuesNudge.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace( );
        }
    }

    /**
     * Writes whatever Functions.updateRewardPoints returns for the stored preferences with "0" as
     * its second argument. The null check lets callApis and setView call this before init has
     * bound the view.
     */
    void setRewardPoints() {
        try {
            if (tvRewardPoint != null) {
                tvRewardPoint.setText(Functions.updateRewardPoints(sharedPreferences, "0"));
            }
        } catch (Exception exp) {
            exp.printStackTrace( );
        }
    }

    /**
     * Builds the testimonial carousel from the "testimonials" array in the cached benefits JSON.
     * TopSliderData's fields are reused: id holds the farmer name, type holds the testimonial
     * text, image holds the picture URL and data holds the audio URL. An empty or missing array
     * hides the banner, and the dots appear only when there is more than one testimonial.
     */
    void setTestimonalBanner() {
        try {
            if (rlBannerTestimonal != null) {
                ViewPager viewPagerTestimonal = view.findViewById(R.id.viewPagerTestimonal);
                DotsIndicator dotTestimonal = view.findViewById(R.id.dotTestimonal);
                List<TopSliderData> topSliderData = new ArrayList<>( );
                String testiomonalData = sharedPreferences.getString("SharedPreferences_Rongo_Benefit", "");
                if (!TextUtils.isEmpty(testiomonalData)) {
                    JSONObject jsonObject = new JSONObject(testiomonalData);
                    boolean isFlag = false;
                    if (jsonObject.length( ) > 0) {
                        isFlag = true;
                    }
                    if (isFlag) {
                        JSONArray jsonArray = jsonObject.optJSONArray("testimonials");
                        if (jsonArray != null && jsonArray.length( ) > 0) {
                            for (int i = 0; i < jsonArray.length( ); i++) {
                                JSONObject object = jsonArray.optJSONObject(i);
                                TopSliderData data = new TopSliderData( );
                                data.setId(object.optString("farmer_name"));
                                data.setType(object.optString("testimonial"));
                                data.setImage(object.optString("image"));
                                data.setData(object.optString("audio"));
                                topSliderData.add(data);
                            }
                        }
                    }
                }
                if (!topSliderData.isEmpty( )) {

                    rlBannerTestimonal.setVisibility(View.VISIBLE);
                    viewPagerTestimonal.setAdapter(new TestimonalBannerAdapter(topSliderData));
                    dotTestimonal.setViewPager(viewPagerTestimonal);
                    if (1 < topSliderData.size( )) {
                        dotTestimonal.setVisibility(View.VISIBLE);
                    } else {
                        dotTestimonal.setVisibility(View.GONE);
                    }
                } else {
                    rlBannerTestimonal.setVisibility(View.GONE);
                }

            }
        } catch (Exception exp) {
            exp.printStackTrace( );
        }
    }

    /**
     * Pager adapter for the testimonial carousel. Each page shows text, a name, an image and a
     * play control, and every page shares the fragment's single MediaPlayer.
     */
    public class TestimonalBannerAdapter extends PagerAdapter {
        List<TopSliderData> topSliderData;

        public TestimonalBannerAdapter(List<TopSliderData> topSliderDataList) {
            topSliderData = topSliderDataList;

        }

        @Override
        public int getCount() {
            return topSliderData.size( );
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int pos) {
            // Pages are inflated without a parent and added at index 0. The pager identifies each
            // page by the returned view, which isViewFromObject compares by identity.
            LayoutInflater layoutInflater = (LayoutInflater) getActivity( ).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.testiomonal_banner_items, null);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            tvTitle.setText(topSliderData.get(pos).getType( ));

            TextView tvUserName = view.findViewById(R.id.tvUserName);
            // The name is shown as " - " followed by the farmer name stored in the id field.
            tvUserName.setText(" - " + topSliderData.get(pos).getId( ));

            ImageView imageView = view.findViewById(R.id.imageView);
            // Glide shows a progress placeholder while the image loads and the placeholderbg
            // drawable if the load fails.
            GlideApp.with(getActivity( ))
                    .load(topSliderData.get(pos).getImage( ))
                    .error(R.drawable.placeholderbg)
                    .placeholder(Functions.imageProgressLoader(getActivity( )))
                    .into(imageView);

            ImageView ivMeLogo = view.findViewById(R.id.ivMeLogo);
            Functions.setRongoKisanLogo(ivMeLogo);
            ivMeLogo.setOnClickListener(new View.OnClickListener( ) {
                @Override
                public void onClick(View v) {
                }
            });

            RelativeLayout rlAudioPlay = view.findViewById(R.id.rlAudioPlay);
            ImageView ivPlay = view.findViewById(R.id.ivPlay);
            // The play control toggles on the fragment-wide isPlaying flag, not on a per-page
            // state. While any clip plays, a tap on any page pauses it. Taps while offline do
            // nothing.
            rlAudioPlay.setOnClickListener(new View.OnClickListener( ) {
                @Override
                public void onClick(View v) {
                    boolean isInternet = InternetConnection.checkConnection(homeActivity);
                    if (isInternet) {
                        try {
                            if (isPlaying) {
                                pauseAudio( );
                                ivPlay.setImageResource(R.mipmap.audio_w);
                            } else {
                                ivPlay.setImageResource(R.mipmap.pause);
                                playAudio(topSliderData.get(pos).getData( ));
                            }
                            // The completion listener is attached after playAudio has replaced
                            // mediaPlayer, so it lands on the new player. On completion it
                            // releases that player and restores the play icon of the page that
                            // started it.
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener( ) {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // Reset the button and the media player
                                    mediaPlayer.release( );
                                    isPlaying = false;
                                    ivPlay.setImageResource(R.mipmap.audio_w);
                                }
                            });

                        } catch (Exception exp) {
                            exp.printStackTrace( );
                        }
                    }
                }
            });
            // The page is added to the pager and returned as its own key, which destroyItem later
            // receives.
            ViewPager vp = (ViewPager) container;
            vp.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned as the key, so the pager does
            // not keep pages it has dropped.
            ViewPager vp = (ViewPager) container;
            View view = (View) object;
            vp.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Plays a testimonial from its URL. A fresh MediaPlayer is created for every play, so a paused
     * clip restarts from the beginning rather than resuming. The source is prepared
     * asynchronously, and start() runs only once it is ready. A failure to set the source is
     * printed and isPlaying stays false; a failure while preparing reaches the completion listener.
     */
    private void playAudio(String url) {
        try {
            Functions.setFirebaseUserEventTrack("DASHBOARD_TESTIMONIAL_CLICK");
            Log.v("audioUrl", "audioUrl==" + url);

            // Initialize a new MediaPlayer instance and set the data source
            if (mediaPlayer != null) {
                // The previous player is released before a new one is created, so only one player
                // holds media resources at a time. This is also why a paused clip restarts from
                // the beginning.
                mediaPlayer.release( );
            }
            mediaPlayer = new MediaPlayer( );
            mediaPlayer.setAudioAttributes(
                    new android.media.AudioAttributes.Builder( )
                            .setContentType(android.media.AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build( ));
            mediaPlayer.setDataSource(url);

            // The identity check ignores a prepared event from a player that has since been
            // replaced. The isPlaying check keeps a clip from starting if it was paused while it
            // was preparing.
            mediaPlayer.setOnPreparedListener(mp -> {
                if (isPlaying && mp == mediaPlayer) {
                    mp.start( );
                }
            });
            mediaPlayer.prepareAsync( );
            // Set only after prepareAsync is queued. If setDataSource throws, control jumps to the
            // catch and the flag stays false.
            isPlaying = true;
        } catch (Exception exp) {
            exp.printStackTrace( );
        }
    }

    /**
     * Pauses whichever clip is current and clears the flag, so the next tap builds a new player
     * and starts from the beginning.
     */
    private void pauseAudio() {
        mediaPlayer.pause( );
        isPlaying = false;
    }

    /**
     * Fills the crop carousel from the profile crop list. With crops, it shows the advice area and
     * the carousel, appends a placeholder entry as the add-crop tile, and draws the dots. Without
     * crops, it shows the no-advice prompt instead.
     */
    void setCropDataView() {
        try {
            // Returns early when called before init has bound the views.
            if (rlCropView == null) return;
            List<CropHistoryModel> model = new ArrayList<>( );
            String cropHistoryData = sharedPreferences.getString("SharedPreferences_SelectedCropData", null);
            if (!TextUtils.isEmpty(cropHistoryData)) {
                JSONArray cropHistoryArray = new JSONArray(cropHistoryData);
                if (cropHistoryArray.length( ) > 0) {
                    for (int k = 0; k < cropHistoryArray.length( ); k++) {
                        JSONObject jsonObject = cropHistoryArray.optJSONObject(k);
                        String crop_id = jsonObject.optString("crop_id");
                        // History entries with crop id "0" are skipped, and only entries whose
                        // is_sowing_done is "yes" are kept.
                        if (!"0".equalsIgnoreCase(crop_id)) {
                            String is_sowing_done = jsonObject.optString("is_sowing_done");
                            if ("yes".equalsIgnoreCase(is_sowing_done)) {
                                CropHistoryModel modelCrop = new CropHistoryModel( );
                                modelCrop.setP_crop_id(jsonObject.optString("p_crop_id"));
                                modelCrop.setUser_id(jsonObject.optString("user_id"));
                                modelCrop.setCrop_id(jsonObject.optString("crop_id"));
                                modelCrop.setIs_sowing_done(jsonObject.optString("is_sowing_done"));
                                modelCrop.setExpected_date_of_sowing(jsonObject.optString("expected_date_of_sowing"));
                                modelCrop.setDate_of_sowing(jsonObject.optString("date_of_sowing"));
                                modelCrop.setDate_of_harvest(jsonObject.optString("date_of_harvest"));
                                modelCrop.setDate_of_season_end(jsonObject.optString("date_of_season_end"));
                                modelCrop.setCrop_status(jsonObject.optString("crop_status"));
                                modelCrop.setLast_crop_info(jsonObject.optString("last_crop_info"));
                                model.add(modelCrop);
                            }
                        }
                    }
                }
            }
            cropsDataList = Functions.getProfileCropList(sharedPreferences);
            if (cropsDataList != null && !cropsDataList.isEmpty( )) {
                rlPhasalSalah.setVisibility(View.VISIBLE);
                rlCropView.setVisibility(View.VISIBLE);
                rlNoPhasalSalah.setVisibility(View.GONE);
                // The placeholder has crop id "0", which CropListAdapter renders as the
                // add-new-crop tile. With two profile crops, the adapter gets three items and
                // three dots are drawn.
                cropsDataList.add(new CropsData("", "", "", "", "", "", "", "", "", "", "", "", "", "0", null, "", "", "", "", ""));
                rcvCropList.setAdapter(new CropListAdapter(cropsDataList));
                addDots(cropsDataList.size( ), 0);
                rcvCropList.addOnScrollListener(new RecyclerView.OnScrollListener( ) {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager( );
                        // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION
                        // (-1) when no item is fully visible, for example mid-swipe between two
                        // items. addDots then highlights no dot until an item settles.
                        int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition( );
                        if (firstVisibleItemPosition != currentPosition) {
                            currentPosition = firstVisibleItemPosition;
                            addDots(cropsDataList.size( ), currentPosition);
                        }
                    }
                });
            } else {
                rlCropView.setVisibility(View.GONE);
                rlNoPhasalSalah.setVisibility(View.VISIBLE);
            }
        } catch (Exception exp) {
            exp.printStackTrace( );
        }
    }

    /**
     * Index of the dot last highlighted by the scroll listener. It is compared with the first
     * fully visible position, so the dots are rebuilt only when that position changes.
     */
    int currentPosition = 0;

    /**
     * Rebuilds the indicator from scratch: count dots of 25 by 25 pixels, with the one at
     * currentPosition widened to 52 and each given 8 pixel side margins. For count 3 and
     * currentPosition 1, the row is narrow, wide, narrow. The sizes are raw pixels, not dp.
     */
    void addDots(int count, int currentPosition) {
        dotCropLayout.removeAllViews( );
        for (int i = 0; i < count; i++) {
            View dot = new View(homeActivity);
            int widthi = 25;
            if (i == currentPosition) {
                widthi = 52;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthi, 25);
            params.setMargins(8, 0, 8, 0);
            dot.setLayoutParams(params);

            dot.setBackgroundResource(i == currentPosition ? R.drawable.indicator_selected : R.drawable.indicator_unselected);
            dotCropLayout.addView(dot);
        }
    }

    @Override
    public void setListener() {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed. The click is tracked and recorded through TalriNex.saveHelplineTrigger before
        // the dialer opens.
        llRongoHelpLineNumber.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(final View v) {
                try {
                    Functions.setFirebaseUserEventTrack("DASHBOARD_HELPLINE_ACTION_CLICK");
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Phasal", "Help Line number", "Help Line number");
                    TalriNex.saveHelplineTrigger( );
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:000-00000000"));
                    startActivity(callIntent);
                } catch (Exception exp) {
                    exp.printStackTrace( );
                }
            }
        });
        // The reward view switches the home navigation to item 2 instead of starting an activity.
        llRewardView.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(final View v) {
                Functions.setFirebaseUserEventTrack("DASHBOARD_REWARD_SCREEN_VISIT");
                // Switching tabs goes through HomeActivity's static navigation view, which must
                // already exist when this click fires.
                HomeActivity.mCircleNavigationView.changeCurrentItem(2);
            }
        });
        // Notification, farm map and profile screens are all started with the extra fromLaunch set
        // to "Y".
        ivNotification.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(final View view) {
                Intent intent = new Intent(homeActivity, NotificationActivity.class);
                intent.putExtra("fromLaunch", "Y");
                startActivity(intent);
            }
        });
        ivFarmLocation.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(homeActivity, FieldMapDrawActivity.class);
                intent.putExtra("fromLaunch", "Y");
                startActivity(intent);
            }
        });

        ivSetting.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(final View v) {
                Functions.setFirebaseUserEventTrack("DASHBOARD_PROFILE_SCREEN_VISIT");
                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Phasal", TalriNex.getUserId_2( ), "Profile");
                Intent intent = new Intent(homeActivity, ProfileActivity.class);
                intent.putExtra("fromLaunch", "Y");
                startActivity(intent);
            }
        });
        llAddNewSession.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(final View v) {
                Functions.setFirebaseUserEventTrack("DASHBOARD_ADD_CROP_SCREEN_VISIT");
                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Phasal", TalriNex.getUserId_2( ), "Add Crop");
                Intent intent = new Intent(homeActivity, CropSelectionActivity.class);
                intent.putExtra("tab", "0");
                startActivity(intent);
            }
        });
        // llBestPracticeView and llBestPractice both open BestPractiseActivity on tab "0"; only
        // this one also logs the user event.
        llBestPracticeView.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(final View v) {
                Functions.setFirebaseUserEventTrack("DASHBOARD_BEST_PRACTISE_ACTION_CLICK");
                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Phasal", TalriNex.getUserId_2( ), "Best Practise");
                Intent intent = new Intent(homeActivity, BestPractiseActivity.class);
                intent.putExtra("tab", "0");
                startActivity(intent);
            }
        });
        // The weather card, the no-location prompt and the change-location link all open
        // WeatherActivity with tab "3"; only their analytics labels differ.
        llWeatherInfo.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(final View v) {
                Functions.setFirebaseUserEventTrack("WEATHER_ADVISORY_SCREEN_VISIT");
                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Phasal", TalriNex.getUserId_2( ), "Weather");
                Intent intent = new Intent(homeActivity, WeatherActivity.class);
                intent.putExtra("tab", "3");
                startActivity(intent);
            }
        });
        llNoLocation.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(final View v) {
                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Phasal", TalriNex.getUserId_2( ), "Weather");
                Intent intent = new Intent(homeActivity, WeatherActivity.class);
                intent.putExtra("tab", "3");
                startActivity(intent);
            }
        });
        llChangeLocation.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(final View v) {
                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Phasal", TalriNex.getUserId_2( ), "Update Location");
                Intent intent = new Intent(homeActivity, WeatherActivity.class);
                intent.putExtra("tab", "3");
                startActivity(intent);
            }
        });
        llBestPractice.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(final View v) {
                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Phasal", TalriNex.getUserId_2( ), "Best Practise");
                Intent intent = new Intent(homeActivity, BestPractiseActivity.class);
                intent.putExtra("tab", "0");
                startActivity(intent);
            }
        });

        // Tapping the no-advice prompt stores tab position "0" and reloads the crop list. With
        // crops, it switches the home navigation to item 0. Otherwise it opens crop selection with
        // the same extras the add-crop tile uses.
        rlNoPhasalSalah.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(final View v) {
                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Phasal",
                        TalriNex.getUserId_2( ), "Crop Advisory");
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_tab_pos", "0");
                cropsDataList = Functions.getProfileCropList(sharedPreferences);
                if (cropsDataList.size( ) > 0) {
                    HomeActivity.mCircleNavigationView.changeCurrentItem(0);
                } else {
                    Intent intent = new Intent(homeActivity, CropSelectionActivity.class);
                    intent.putExtra("fromLaunch", "N");
                    intent.putExtra("tab", "0");
                    intent.putExtra("pageType", "phasal_detail");
                    startActivity(intent);
                }
            }
        });

        // Behaves the same as the no-advice prompt: tab position "0", then either the home
        // navigation's item 0 or crop selection.
        llCropAdvisoryView.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(final View v) {
                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Phasal",
                        TalriNex.getUserId_2( ), "Crop Advisory");
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_tab_pos", "0");

                cropsDataList = Functions.getProfileCropList(sharedPreferences);
                if (cropsDataList.size( ) > 0) {
                    HomeActivity.mCircleNavigationView.changeCurrentItem(0);
                } else {
                    Intent intent = new Intent(homeActivity, CropSelectionActivity.class);
                    intent.putExtra("fromLaunch", "N");
                    intent.putExtra("tab", "0");
                    intent.putExtra("pageType", "phasal_detail");
                    startActivity(intent);
                }
            }
        });


        // Earn more is tracked and then opens EarnMoreActivity on tab "0".
        llMoreEarn.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(final View v) {
                Functions.setFirebaseUserEventTrack("DASHBOARD_EARN_MORE_ACTION_CLICK");
                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Phasal", TalriNex.getUserId_2( ), "Earn More");
                Intent intent = new Intent(homeActivity, EarnMoreActivity.class);
                intent.putExtra("tab", "0");
                startActivity(intent);
            }
        });

        // All three photo-upload triggers share mLastLongClick, so Functions.doubleTapCheck
        // ignores a quick second tap on any of them before a second PostQuestionActivity launch.
        rlPhotoUpload.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(final View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime( );
                Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_DASHBOARD_VISIT");
                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Phasal", TalriNex.getUserId_2( ), "Photo Upload");
                askExpertDialog( );
            }
        });
        rlPhotoUploadView.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(final View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime( );
                Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_DASHBOARD_VISIT");
                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Phasal", TalriNex.getUserId_2( ), "Photo Upload");
                askExpertDialog( );

            }
        });
        txtUplaod.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(final View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime( );
                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Phasal", TalriNex.getUserId_2( ), "Photo upload");
                Functions.setFirebaseUserEventTrack("PHOTO_UPLOAD_DASHBOARD_VISIT");
                askExpertDialog( );
            }
        });

        llRongoBenefit.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(final View v) {
                Functions.setFirebaseUserEventTrack("RONGO_KNOW_MORE_ACTION_CLICK");
                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Phasal", TalriNex.getUserId_2( ), "Rongo Known More");
                boolean checkConnection = InternetConnection.checkConnection(homeActivity);
                if (checkConnection) {
                    try {
                        // The guide cache holds "rongo_know_more" as a JSON string nested inside
                        // JSON, so it is parsed a second time. A "youtube" type plays through the
                        // YouTube dialog and "local" through the short-video dialog; any other
                        // type does nothing.
                        String guideData = sharedPreferences.getString("SharedPreferences_PageWiseGuide", "");
                        if (!TextUtils.isEmpty(guideData)) {
                            JSONObject dataJsonObject = new JSONObject(guideData);
                            String str = dataJsonObject.optString("rongo_know_more");
                            if (!str.isEmpty( )) {
                                JSONObject jsonObject = new JSONObject(str);
                                if (jsonObject.length( ) > 0) {
                                    String title = jsonObject.optString("title");
                                    String video = jsonObject.optString("video");
                                    String type = jsonObject.optString("type");
                                    if (type.equalsIgnoreCase("youtube")) {
                                        Functions.youtubeVideoPlayDialog(homeActivity, title, video);
                                    } else if (type.equalsIgnoreCase("local")) {
                                        Functions.shortVideoPlayDialog(homeActivity, title, video);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace( );
                    }
                }
            }
        });
    }


    /**
     * Draws the engagement tiles 99 milliseconds later on the main looper. Every ring has a
     * maximum of 1.0. For the story, organic and kisan rings, a stored count above zero sets
     * progress 0.0, while zero, empty or the text "null" sets 1.0. The tile click handlers are
     * attached here too, and each call replaces the previous handlers.
     */
    void setEngementTools() {
        new Handler(Looper.getMainLooper( )).postDelayed(new Runnable( ) {
            @Override
            public void run() {
                try {
                    // The in-app story ring is always set to full progress.
                    CircularProgressIndicator inProgress = view.findViewById(R.id.inProgress);
                    inProgress.setMaxProgress(1.0);
                    inProgress.setCurrentProgress(1.0);
                    llInAppStoryView = view.findViewById(R.id.llInAppStoryView);
                    llInAppStoryView.setOnClickListener(new View.OnClickListener( ) {
                        @Override
                        public void onClick(final View v) {

                        }
                    });

                    CircularProgressIndicator storyProgress = view.findViewById(R.id.storyProgress);
                    storyProgress.setMaxProgress(1.0);
                    // Integer.parseInt throws on a non-numeric count, and the catch then skips
                    // every ring and listener after this point.
                    String storyCount = sharedPreferences.getString("SharedPreferences_story_count", "0");
                    if (!TextUtils.isEmpty(storyCount) && !"null".equalsIgnoreCase(storyCount)) {
                        int story = Integer.parseInt(storyCount);
                        if (story > 0) {
                            storyProgress.setCurrentProgress(0.0);
                        } else {
                            storyProgress.setCurrentProgress(1.0);
                        }
                    } else {
                        storyProgress.setCurrentProgress(1.0);
                    }
                    CircularProgressIndicator savdhaniProgress = view.findViewById(R.id.savdhaniProgress);
                    savdhaniProgress.setMaxProgress(1.0);
                    String savdhaniCount = sharedPreferences.getString("SharedPreferences_story_savdhani_count", "0");
                    if (!TextUtils.isEmpty(savdhaniCount) && !"null".equalsIgnoreCase(savdhaniCount)) {
                        savdhaniProgress.setCurrentProgress(0.0);
                    } else {
                        savdhaniProgress.setCurrentProgress(1.0);
                    }

                    CircularProgressIndicator organicProgress = view.findViewById(R.id.organicProgress);
                    organicProgress.setMaxProgress(1.0);
                    String organicCount = sharedPreferences.getString("SharedPreferences_organic_story_count", "");

                    if (!TextUtils.isEmpty(organicCount) && !"null".equalsIgnoreCase(organicCount)) {
                        if (Integer.parseInt(organicCount) > 0) {
                            organicProgress.setCurrentProgress(0.0);
                        } else {
                            organicProgress.setCurrentProgress(1.0);
                        }
                    } else {
                        organicProgress.setCurrentProgress(1.0);
                    }
                    CircularProgressIndicator pfProgress = view.findViewById(R.id.pfProgress);
                    pfProgress.setMaxProgress(1.0);
                    String kisanCount = sharedPreferences.getString("SharedPreferences_kisan_count", "0");
                    if (!TextUtils.isEmpty(kisanCount) && !"null".equalsIgnoreCase(kisanCount)) {
                        int story = Integer.parseInt(kisanCount);
                        if (story > 0) {
                            pfProgress.setCurrentProgress(0.0);
                        } else {
                            pfProgress.setCurrentProgress(1.0);
                        }
                    } else {
                        pfProgress.setCurrentProgress(1.0);
                    }
                    llOrganicView = view.findViewById(R.id.llOrganicView);
                    llOrganicView.setOnClickListener(new View.OnClickListener( ) {
                        @Override
                        public void onClick(final View v) {
                            if (Functions.doubleTapCheck(mLastLongClick)) {
                                return;
                            }
                            mLastLongClick = SystemClock.elapsedRealtime( );
                            // Organic stories open from the cache when it holds data. Otherwise
                            // they are fetched first and opened from the response.
                            boolean checkConnection = InternetConnection.checkConnection(homeActivity);
                            if (checkConnection) {
                                sendOrganicStory( );
                            }
                        }
                    });
                    llStoryView = view.findViewById(R.id.llStoryView);
                    llStoryView.setOnClickListener(new View.OnClickListener( ) {
                        @Override
                        public void onClick(final View v) {
                            if (Functions.doubleTapCheck(mLastLongClick)) {
                                return;
                            }
                            mLastLongClick = SystemClock.elapsedRealtime( );
                            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "et_Story",
                                    TalriNex.getUserId_2( ), "storys");
                            Functions.setUserScreenTrackEvent(appDatabase, "et_Story", TalriNex.getUserId_2( ));
                            // Cached story data opens the dialog directly. Without it,
                            // getUserStories fetches the data, caches it and opens the dialog
                            // itself.
                            String storyData = sharedPreferences.getString("SharedPreferences_story_data", null);
                            if (!TextUtils.isEmpty(storyData)) {
                                FragmentTransaction ft = getFragmentManager( ).beginTransaction( );
                                VideoStorysFragment temp = VideoStorysFragment.newInstance( );
                                temp.show(ft, "story");
                            } else {
                                getUserStories( );
                            }
                        }
                    });
                    llQuizView = view.findViewById(R.id.llQuizView);
                    llQuizView.setOnClickListener(new View.OnClickListener( ) {
                        @Override
                        public void onClick(final View v) {
                            if (Functions.doubleTapCheck(mLastLongClick)) {
                                return;
                            }
                            mLastLongClick = SystemClock.elapsedRealtime( );
                            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "et_Quiz",
                                    TalriNex.getUserId_2( ), "Quiz");
                            Functions.setUserScreenTrackEvent(appDatabase, "et_Quiz", TalriNex.getUserId_2( ));
                            FragmentTransaction ft = getFragmentManager( ).beginTransaction( );
                            QuizFragment temp = QuizFragment.newInstance("1");
                            temp.show(ft, "dialog");
                        }
                    });
                    llKisanView = view.findViewById(R.id.llKisanView);
                    llKisanView.setOnClickListener(new View.OnClickListener( ) {
                        @Override
                        public void onClick(final View v) {
                            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "et_Pf_Story",
                                    TalriNex.getUserId_2( ), "PF_Story");
                            Functions.setUserScreenTrackEvent(appDatabase, "et_Pf_Story", TalriNex.getUserId_2( ));

                            // Same step-key selection as for the "pf_story" notification.
                            if (!TextUtils.isEmpty(setInAppStory( ).toString( ))) {
                                InAppNewStoryFragment dialog = InAppNewStoryFragment.newInstance(setInAppStory( ));
                                dialog.show(getFragmentManager( ).beginTransaction( ), "InAppNewStoryFragment");
                            } else {
                                FragmentTransaction ft = getFragmentManager( ).beginTransaction( );
                                PFStoryFragment temp = PFStoryFragment.newInstance( );
                                temp.show(ft, "ProgressiveFarmer");
                            }
                        }
                    });

                    CircularProgressIndicator quizProgress = view.findViewById(R.id.quizProgress);
                    quizProgress.setMaxProgress(1.0);
                    // The quiz ring is empty when a daily quiz status row exists for the quiz
                    // crop's current week, day and p_crop_id, and full otherwise. The crop id
                    // defaults to "1". A non-numeric stored value throws, and the catch leaves the
                    // ring as it was.
                    int crop_id = Integer.parseInt(sharedPreferences.getString("SharedPreferences_quiz_crop_id", "1"));
                    int cropWeek = TalriNex.getCropWeekByCropID("" + crop_id);
                    int cropDay = TalriNex.getCropWeekDayByCropID("" + crop_id);
                    String p_crop_id = Functions.getPCropId(sharedPreferences, "" + crop_id);
                    List<DailyQuizStatusData> quizStatusData = appDatabase.dailyQuizStatusDao( ).getDailyQuizStatus("" + cropWeek, "" + cropDay, p_crop_id);
                    if (quizStatusData != null && !quizStatusData.isEmpty( )) {
                        quizProgress.setCurrentProgress(0.0);
                    } else {
                        quizProgress.setCurrentProgress(1.0);
                    }
                } catch (Exception exp) {
                    exp.printStackTrace( );
                }
            }
        }, 99);

    }

    /**
     * Returns the first unmet onboarding step as a key. The checks run in this order: crop added,
     * sowing done for the selected crop, this activity week's task row for advisory, photo and
     * quiz, then phone verification. It returns "share" when everything is done or no task row
     * exists. An exception returns whatever was set so far, possibly the empty string.
     */
    String setInAppStoryOLD() {
        String date = "";
        try {
            String MOBILE_NO = sharedPreferences.getString("SharedPreferences_MOBILE_NO", "");
            String VERIFY_OTP = sharedPreferences.getString("SharedPreferences_VERIFY_OTP", "N");

            // ck1: crop added, ck2: phone verified, ck3: sowing done for the selected crop
            boolean ck1 = false, ck2 = false, ck3 = false;
            cropsDataList = Functions.getProfileCropList(sharedPreferences);
            ck2 = !TextUtils.isEmpty(MOBILE_NO) && VERIFY_OTP.equalsIgnoreCase("Y");

            if (!cropsDataList.isEmpty( )) {
                ck1 = true;
                List<CropsData> cropsDataList = Functions.getProfileCropList(sharedPreferences);
                if (cropsDataList != null && cropsDataList.size( ) > 0) {
                    for (int i = 0; i < cropsDataList.size( ); i++) {
                        CropsData cropsData = cropsDataList.get(i);
                        // Without a break, the last crop whose id matches the selected crop
                        // decides ck3.
                        if (cropsData.getCrop_id( ).equalsIgnoreCase(TalriNex.getSelectedCrop( ))) {
                            ck3 = cropsData.getIs_sowing_done( ).equalsIgnoreCase("yes");
                        }
                    }
                }
            }
            if (!ck1) {
                date = "add_crop";
            } else if (!ck3) {
                date = "add_sowing_date";
            } else {
                PFTaskData taskData = appDatabase.pfTaskDao( ).getPFTaskCheck(TalriNex.getActivityWeek( ));
                if (taskData != null) {
                    if (taskData.getAdvisory_understand( ).equalsIgnoreCase("0")) {
                        date = "view_advisory";
                    } else if (taskData.getPhoto_upload( ).equalsIgnoreCase("0")) {
                        date = "post_question";
                    } else if (taskData.getDaily_quiz( ).equalsIgnoreCase("0")) {
                        date = "play_quiz";
                    } else if (!ck2) {
                        date = "verify_phone_number";
                    } else {
                        date = "share";
                    }
                } else {
                    date = "share";
                }
            }
        } catch (Exception e) {
            e.printStackTrace( );
        }
        return date;
    }

    /**
     * Same ordered checklist as setInAppStoryOLD, written with early returns. The first matching
     * crop decides sowing, and a selected crop missing from the list counts as not sown. Any
     * exception returns "share". For example, a sown selected crop with a task row whose advisory
     * flag is "1" and photo flag is "0" gives "post_question".
     */
    String setInAppStory() {
        try {
            String mobile = sharedPreferences.getString("SharedPreferences_MOBILE_NO", "");
            String otpFlag = sharedPreferences.getString("SharedPreferences_VERIFY_OTP", "N");
            boolean isMobile = !TextUtils.isEmpty(mobile);
            // Verification requires both a stored mobile number and the flag "Y"; a "Y" flag
            // without a number counts as unverified.
            boolean isOtpVerified = isMobile && "Y".equalsIgnoreCase(otpFlag);
            boolean isCropAdded = false;
            boolean isSowingDone = false;

            List<CropsData> cropsList = Functions.getProfileCropList(sharedPreferences);
            if (cropsList != null && !cropsList.isEmpty( )) {
                isCropAdded = true;
            }

            if (isCropAdded) {
                for (CropsData crop : cropsList) {
                    if (crop.getCrop_id( ).equalsIgnoreCase(TalriNex.getSelectedCrop( ))) {
                        isSowingDone = "yes".equalsIgnoreCase(crop.getIs_sowing_done( ));
                        break;
                    }
                }
            }

            if (!isCropAdded) {
                return "add_crop";
            }

            if (!isSowingDone) {
                return "add_sowing_date";
            }

            PFTaskData taskData = appDatabase.pfTaskDao( ).getPFTaskCheck(TalriNex.getActivityWeek( ));
            if (taskData == null) return "share";

            // Task flags are compared with equals, so only the exact string "0" marks a step as
            // pending, and a null flag counts as done.
            if ("0".equals(taskData.getAdvisory_understand( ))) return "view_advisory";
            if ("0".equals(taskData.getPhoto_upload( ))) return "post_question";
            if ("0".equals(taskData.getDaily_quiz( ))) return "play_quiz";
            if (!isOtpVerified) return "verify_phone_number";

            return "share";

        } catch (Exception e) {
            e.printStackTrace( );
            return "share";
        }
    }


    /**
     * Looks up the in-app story asset for the default language and the phone-verification bucket.
     * It then walks the entries for "day_" plus the activity day and stops at the first entry
     * whose condition_key satisfies checkConditionByJson. With isDialog true, that entry's
     * template goes to generateTemplate; with isDialog false, it stops at the same entry without
     * storing a template.
     */
    void setInAppStoryOLD(boolean isDialog) {
        try {
            String MOBILE_NO = sharedPreferences.getString("SharedPreferences_MOBILE_NO", "");
            String VERIFY_OTP = sharedPreferences.getString("SharedPreferences_VERIFY_OTP", "N");

            String vernacular = TalriNex.getActivityDayFunction( );

            String verify = "";
            String day = "day_" + vernacular;
            // A mobile number with the flag "Y" gives "otp_verified". Any other flag, or a missing
            // number, gives "otp_pending".
            if (!TextUtils.isEmpty(MOBILE_NO) && !VERIFY_OTP.equalsIgnoreCase("N")) {
                if (VERIFY_OTP.equalsIgnoreCase("Y")) {
                    verify = "otp_verified";
                } else {
                    verify = "otp_pending";
                }
            } else {
                verify = "otp_pending";
            }
            JSONObject jsonObject = new JSONObject(FetchJsonFromAssetsFile.getInAppStoryJSONFromAsset(TalriNex.mContext));
            JSONObject defaultObj = jsonObject.optJSONObject(TalriNex.getDefaultLanguage( ));
            JSONObject jsonObject3 = defaultObj.optJSONObject(verify);

            if (jsonObject3 != null && jsonObject3.length( ) > 0) {
                JSONArray jsonArray = jsonObject3.optJSONArray(day);
                if (jsonArray != null && jsonArray.length( ) > 0) {
                    for (int i = 0; i < jsonArray.length( ); i++) {
                        JSONObject jObject = jsonArray.optJSONObject(i);
                        String condition_key = jObject.optString("condition_key");
                        boolean checkCondition = checkConditionByJson(condition_key);
                        if (checkCondition) {
                            if (isDialog) {
                                generateTemplate(jObject.optJSONObject("template"));
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace( );
        }
    }

    /**
     * Evaluates a named user-state combination against live flags. s0 comes from
     * TalriNex.getLastSessionFunction, s1 means a verified mobile number, s2 a non-empty crop
     * list, sl3 more than one crop week day with crops present, and sl4 a stored last login time.
     * Each known key requires one exact combination. Unknown keys give false, and so does any
     * exception.
     */
    boolean checkConditionByJson(String key) {
        boolean isFlag = false;
        try {
            String MOBILE_NO = sharedPreferences.getString("SharedPreferences_MOBILE_NO", "");
            String VERIFY_OTP = sharedPreferences.getString("SharedPreferences_VERIFY_OTP", "N");

            boolean s1 = false, s2 = false, sl3 = false, sl4 = false, sl5 = false, s0 = false;
            cropsDataList = Functions.getProfileCropList(sharedPreferences);

            s0 = TalriNex.getLastSessionFunction( );
            if (!TextUtils.isEmpty(MOBILE_NO) && VERIFY_OTP.equalsIgnoreCase("Y")) {
                s1 = true;
            } else {
                s1 = false;
            }

            String session = sharedPreferences.getString("SharedPreference_LastLoginTime", "");
            if (!TextUtils.isEmpty(session)) {
                sl4 = true;
            } else {
                sl4 = false;
            }
            int cropWeekDays = 0;
            if (s0) {
                cropWeekDays = TalriNex.getCropWeekDaysFunction( );
            }

            if (!cropsDataList.isEmpty( )) {
                s2 = true;
                if (TalriNex.getCropWeekDaysFunction( ) > 1) {
                    sl3 = true;
                } else {
                    sl3 = false;
                }
            } else {
                s2 = false;
                sl3 = false;
            }

            PFTaskData pfTaskData = appDatabase.pfTaskDao( ).getPFTaskCheck(TalriNex.getActivityWeek( ));
            if (pfTaskData != null) {
                sl5 = pfTaskData.getPhoto_upload( ).equalsIgnoreCase("1") || pfTaskData.getAdvisory_understand( ).equalsIgnoreCase("1") || pfTaskData.getDaily_quiz( ).equalsIgnoreCase("1");
            }

            // For example, "new_no_otp_no_activity" needs no previous session, no verified phone,
            // no crops and no stored login time. A user who has only added a crop matches
            // "new_no_otp_crop_only" instead, provided a login time is stored and there is at most
            // one crop week day.
            if (key.equals("new_no_otp_no_activity")) {
                if (!s0 && !s1 && !s2 && !sl4) {
                    isFlag = true;
                }
            } else if (key.equals("new_no_otp_crop_only")) {
                if (!s0 && !s1 && s2 && !sl3 && sl4) {
                    isFlag = true;
                }
            } else if (key.equals("existing_no_otp_crop_with_sowing")) {
                if (s0 && !s1 && s2 && sl3) {
                    isFlag = true;
                }
            } else if (key.equals("existing_no_otp_crop_only")) {
                if (s0 && !s1 && s2 && !sl3) {
                    isFlag = true;
                }
            } else if (key.equals("new_yes_otp_no_activity")) {
                if (!s0 && s1 && !s2 && !sl4) {
                    isFlag = true;
                }
            } else if (key.equals("new_yes_otp_with_session")) {
                if (!s0 && s1 && !s2 && sl4) {
                    isFlag = true;
                }
            } else if (key.equals("new_yes_otp_crop_only")) {
                if (!s0 && s1 && s2 && !sl3) {
                    isFlag = true;
                }
            } else if (key.equals("new_yes_otp_crop_with_sowing")) {
                if (!s0 && s1 && s2 && sl3) {
                    isFlag = true;
                }
            } else if (key.equals("existing_yes_otp_no_activity")) {
                if (s0 && s1 && !s2 && !sl4) {
                    isFlag = true;
                }
            } else if (key.equals("existing_yes_otp_crop_only")) {
                if (s0 && s1 && s2 && !sl3) {
                    isFlag = true;
                }
            } else if (key.equals("existing_yes_otp_crop_with_sowing")) {
                if (s0 && s1 && s2 && sl3) {
                    isFlag = true;
                }
            } else {
                isFlag = false;
            }
        } catch (Exception e) {
            e.printStackTrace( );
        }
        return isFlag;
    }


    /**
     * Older condition set with the keys "otp_condition_1" to "otp_condition_6". Here s1 needs only
     * a mobile number. sl3 needs more than zero crop week days with crops present. sl4 needs a
     * previous session with more than zero crop week days. Within one key the alternatives are
     * combined with OR, and an unknown key returns false.
     */
    boolean checkCondition(String key) {
        boolean isFlag = false;
        try {
            String MOBILE_NO = sharedPreferences.getString("SharedPreferences_MOBILE_NO", "");
            boolean s1 = false, s2 = false, sl3 = false, sl4 = false, sl5 = false, s0 = false;
            cropsDataList = Functions.getProfileCropList(sharedPreferences);
            s0 = TalriNex.getLastSessionFunction( );
            if (!TextUtils.isEmpty(MOBILE_NO)) {
                s1 = true;
            } else {
                s1 = false;
            }
            if (s0 && TalriNex.getCropWeekDaysFunction( ) > 0) {
                sl4 = true;
            } else {
                sl4 = false;
            }
            if (!cropsDataList.isEmpty( )) {
                s2 = true;
                if (TalriNex.getCropWeekDaysFunction( ) > 0) {
                    sl3 = true;
                } else {
                    sl3 = false;
                }
            } else {
                s2 = false;
                sl3 = false;
            }
            PFTaskData pfTaskData = appDatabase.pfTaskDao( ).getPFTaskCheck(TalriNex.getActivityWeek( ));
            if (pfTaskData != null) {
                sl5 = pfTaskData.getPhoto_upload( ).equalsIgnoreCase("1") || pfTaskData.getAdvisory_understand( ).equalsIgnoreCase("1") || pfTaskData.getDaily_quiz( ).equalsIgnoreCase("1");
            }
            if (Objects.equals(key, "otp_condition_1")) {
                if (!s2 && !sl3 && !s1) {
                    isFlag = true;
                }
                if (!s2 && !sl3 && !s1) {
                    isFlag = true;
                }
            }

            if (Objects.equals(key, "otp_condition_2")) {
                if (s2 && !sl3 && s1) {
                    isFlag = true;
                }
                if (!s2 && !sl3 && s1) {
                    isFlag = true;
                }
            }
            if (Objects.equals(key, "otp_condition_3")) {
                if (s0 && !sl3 && s1) {
                    isFlag = true;
                }
                if (s2 && !sl3 && s1) {
                    isFlag = true;
                }
            }
            if (Objects.equals(key, "otp_condition_4")) {
                // "otp_condition_4" passes either for a returning user with a mobile number and
                // crop week days, or for any user with crops and crop week days whether or not a
                // number is stored.
                if (s0 && sl4 && s1) {
                    isFlag = true;
                }
                if (s2 && sl3) {
                    isFlag = true;
                }
            }
            if (Objects.equals(key, "otp_condition_5")) {
                if (sl4) {
                    isFlag = true;
                }
            }
            if (Objects.equals(key, "otp_condition_6")) {
                if (s0 && sl4) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace( );
        }

        return isFlag;
    }

    /**
     * Holds the template object last passed to generateTemplate; it stays null until a matching
     * in-app story entry is found with isDialog true.
     */
    JSONObject jsonStoryTempl = null;

    /**
     * Stores the given template in jsonStoryTempl. A null argument is stored first and then throws
     * on optString, which the catch prints, so the field ends up null.
     */
    void generateTemplate(JSONObject jsonObject) {
        try {
            jsonStoryTempl = jsonObject;
            String action = jsonStoryTempl.optString("action_type");

        } catch (Exception e) {
            e.printStackTrace( );
        }
    }


    /**
     * Opens the organic story dialog from cached data, or fetches the data when the cache is
     * empty. getOrganicStories calls back into this method after it stores a response.
     */
    void sendOrganicStory() {
        String organicData = sharedPreferences.getString("SharedPreferences_organic_data", null);
        if (!TextUtils.isEmpty(organicData)) {
            FragmentTransaction ft = getFragmentManager( ).beginTransaction( );
            OrangicFragment temp = OrangicFragment.newInstance( );
            temp.show(ft, "organic");
        } else {
            getOrganicStories( );
        }
    }


    /**
     * Stops playback when the fragment leaves the foreground and drops the player. Clearing
     * isPlaying keeps a late prepared event from starting audio, and the next play builds a new
     * player.
     */
    @Override
    public void onPause() {
        try {
            isPlaying = false;
            if (mediaPlayer != null) {
                mediaPlayer.stop( );
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace( );
        }
        super.onPause( );
    }

    /**
     * Same cleanup when the view is destroyed. The null check skips the stop when onPause has
     * already dropped the player.
     */
    @Override
    public void onDestroyView() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop( );
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace( );
        }
        super.onDestroyView( );
    }

    /**
     * Stops playback and unregisters both receivers. An IllegalArgumentException for a receiver
     * that is not registered is caught and printed, and super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop( );
                mediaPlayer = null;
            }
            homeActivity.unregisterReceiver(UPDATE_UI);
            homeActivity.unregisterReceiver(UPDATE_STORY);
        } catch (Exception e) {
            e.printStackTrace( );
        }
        super.onDestroy( );
    }

    /**
     * Renders the community card from the first stored post: its category label, description,
     * expert-answer status with a wait timer, and its first picture. It also sets the click
     * handlers for the question list and the card, and keeps the post and crop ids for the card
     * click. An empty post table hides the card.
     */
    void setCommunityData() {
        try {
            if (tvQuestionList == null) {
                return;
            }
            List<PostData> postDataList = appDatabase.postDao( ).getPosts( );
            tvQuestionList.setOnClickListener(new View.OnClickListener( ) {
                @Override
                public void onClick(final View v) {
                    Functions.setFirebaseUserEventTrack("COMMUNITY_SCREEN_VISIT");
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Phasal", TalriNex.getUserId_2( ), "Question List");
                    Functions.setUserScreenTrackEvent(appDatabase, "Phasal", TalriNex.getUserId_2( ));
                    Intent intent = new Intent(homeActivity, HomeActivity.class);
                    intent.putExtra("pageType", "community");
                    intent.putExtra("fromLaunch", "Y");
                    intent.putExtra("tab", "2");
                    startActivity(intent);
                }
            });
            AppCompatTextView txtQuestionType = view.findViewById(R.id.txtQuestionType);
            ImageView ivNoInternet = view.findViewById(R.id.ivNoInternet);
            ivNoInternet.setVisibility(View.GONE);
            LinearLayout llNoInternetView = view.findViewById(R.id.llNoInternetView);
            llNoInternetView.setVisibility(View.GONE);
            LinearLayout llTimerView = view.findViewById(R.id.llTimerView);
            llTimerView.setVisibility(View.GONE);
            AppCompatTextView tvExpMintueSlot = view.findViewById(R.id.tvExpMintueSlot);
            AppCompatTextView tvExpMintues = view.findViewById(R.id.tvExpMintues);
            if (postDataList.size( ) == 0) {
                cardCommunityView.setVisibility(View.GONE);
            } else {
                cardCommunityView.setVisibility(View.VISIBLE);
                PostData data = postDataList.get(0);
                post_id = data.getPost_id( );
                crop_id = data.getCrop_id( );
                String problemRelated = data.getProblem_related( );
                String questionTypeName = homeActivity.getResources( ).getString(R.string.str_other);
                // The category key is looked up in the options list cached under
                // "SharedPreferences_OPTIONS". Keys "5" and "0" show the option's value alone,
                // other keys append the str_samndhi suffix, and an unknown key keeps the generic
                // "other" label.
                List<ProblemRelatedData> problemRelatedDataList = SharedPreferencesUtils.getProblemRelated(homeActivity, "SharedPreferences_OPTIONS");
                if (problemRelatedDataList != null && problemRelatedDataList.size( ) > 0) {
                    for (int i = 0; i < problemRelatedDataList.size( ); i++) {
                        ProblemRelatedData problemRelatedData1 = problemRelatedDataList.get(i);
                        if (problemRelated.equalsIgnoreCase(problemRelatedData1.getKey( ))) {
                            if ("5".equalsIgnoreCase(problemRelated) || "0".equalsIgnoreCase(problemRelated)) {
                                questionTypeName = problemRelatedData1.getValue( );
                            } else {
                                questionTypeName = problemRelatedData1.getValue( ) + " " + homeActivity.getResources( ).getString(R.string.str_samndhi);
                            }
                            break;
                        }
                    }
                }
                txtQuestionType.setText("" + questionTypeName);

                txtQuestionRelated.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.getDescription( ))) {
                    txtQuestionRelated.setVisibility(View.VISIBLE);
                    txtQuestionRelated.setText(HtmlCompat.fromHtml(data.getDescription( ), HtmlCompat.FROM_HTML_MODE_LEGACY));
                }
                boolean isNetwork = InternetConnection.checkConnectionForFasl(homeActivity);
                // When offline, the badge keeps whatever text and style it already had. When
                // online, the loop stops at the first comment of type "0" with the expert-given
                // style, and each earlier comment of another type sets the pending style. Any type
                // "0" comment therefore yields the given style, and other comment types alone
                // yield pending. With no comments, the badge is made visible with its existing
                // text.
                if (isNetwork) {
                    tvExpertSujav.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(data.getComments( ))) {
                        JSONArray jsonArray = new JSONArray(data.getComments( ));
                        if (jsonArray.length( ) > 0) {
                            for (int i = 0; i < jsonArray.length( ); i++) {

                                JSONObject object = jsonArray.optJSONObject(i);
                                String commentType = object.optString("type");
                                if ("0".equalsIgnoreCase(commentType)) {
                                    tvExpertSujav.setVisibility(View.VISIBLE);
                                    tvExpertSujav.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.yes_t, 0, 0, 0);
                                    tvExpertSujav.setText(homeActivity.getResources( ).getText(R.string.str_expert_sujav));
                                    tvExpertSujav.setTextColor(homeActivity.getResources( ).getColor(R.color.white));
                                    tvExpertSujav.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_green_expert));
                                    break;
                                } else {
                                    tvExpertSujav.setVisibility(View.VISIBLE);
                                    tvExpertSujav.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.clock_01, 0, 0, 0);
                                    tvExpertSujav.setText(homeActivity.getResources( ).getText(R.string.str_expert_sujav_pending));
                                    tvExpertSujav.setTextColor(homeActivity.getResources( ).getColor(R.color.ekad));
                                    tvExpertSujav.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_new_selected));
                                }
                            }
                        }
                    }
                }
                try {
                    CharSequence cs1 = tvExpertSujav.getText( );
                    CharSequence cs2 = homeActivity.getResources( ).getText(R.string.str_expert_sujav_pending);
                    // The pending state is detected by comparing the badge's text with the pending
                    // string, so the timer appears only after the loop above set that text. When
                    // online, the timer shows the slot and minutes computed from the post's
                    // creation time; when offline, the no-internet view replaces it.
                    if (cs1.toString( ).equalsIgnoreCase(cs2.toString( ))) {
                        if (InternetConnection.checkConnection(homeActivity)) {
                            llTimerView.setVisibility(View.VISIBLE);
                            llNoInternetView.setVisibility(View.GONE);
                            ivNoInternet.setVisibility(View.GONE);
                            tvExpMintueSlot.setText(Functions.getTimeSlotFromPost(homeActivity, data.getCreated_on( ).toString( )));
                            tvExpMintues.setText(Functions.getTimeFromPost(homeActivity, data.getCreated_on( ).toString( )));
                        } else {
                            llTimerView.setVisibility(View.GONE);
                            llNoInternetView.setVisibility(View.VISIBLE);
                            ivNoInternet.setVisibility(View.VISIBLE);
                        }
                    }
                    String picture_Key = data.getPicture_key( );
                    // A picture key containing "storage" is a bracketed list of local file paths:
                    // "[a,b]" becomes the list a, b, and the first path is decoded if that file
                    // exists. Otherwise the key is a JSON array of stored names, and the first
                    // name is appended to the remote upload path. Any failure in this block shows
                    // the placeholder image.
                    if (picture_Key.contains("storage")) {
                        String picture_key = picture_Key.replace("[", "").replace("]", "");
                        List<String> liststring = new ArrayList<String>(Arrays.asList(picture_key.split(",")));
                        File file = new File(liststring.get(0));
                        if (file.exists( )) {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath( ));
                            ivCommunity.setImageBitmap(bitmap);
                        }
                    } else {
                        JSONArray jsonArray = new JSONArray(picture_Key);
                        if (jsonArray.length( ) > 0) {
                            String urlImage = "https://media-host.example//uploads//picture_taken/" + jsonArray.opt(0).toString( );
                            Functions.displayImage(urlImage, ivCommunity);
                        }
                    }
                } catch (Exception exp) {
                    exp.printStackTrace( );
                    ivCommunity.setImageResource(R.mipmap.placeholder);
                }
            }
            // The card listener reads post_id and crop_id when it is clicked, so it opens the post
            // most recently rendered by this method.
            cardCommunityView.setOnClickListener(new View.OnClickListener( ) {
                @Override
                public void onClick(final View v) {
                    Functions.setFirebaseUserEventTrack("COMMUNITY_SCREEN_VISIT");
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Phasal",
                            TalriNex.getUserId_2( ), "Community view");
                    Functions.setUserScreenTrackEvent(appDatabase, "Phasal", TalriNex.getUserId_2( ));
                    Intent intent = new Intent(homeActivity, PostDetailsActivity.class);
                    intent.putExtra("imagePath", "");
                    intent.putExtra("type", "1");
                    intent.putExtra("post_id", post_id);
                    intent.putExtra("crop_id", crop_id);
                    startActivity(intent);
                }
            });
        } catch (Exception exp) {
            exp.printStackTrace( );
        }
    }

    /**
     * Full dashboard refresh, throttled by Functions.doubleTapCheck through the shared
     * mLastLongClick, so a call right after another throttled action returns without rendering.
     * Local renders run first from cached data. Then getWeeklyWeather fetches and redraws the
     * weather, and TalriNex.getPosts and checkForUpdate run last.
     */
    void setView(int pos) {
        try {
            if (Functions.doubleTapCheck(mLastLongClick)) {
                return;
            }
            mLastLongClick = SystemClock.elapsedRealtime( );
            // The first run flips the reward-info flag to "1" and clears TalriNex.howToEarn. Later
            // runs leave both unchanged.
            boolean isFirstTym = "0".equalsIgnoreCase(sharedPreferences.getString("SharedPreference_Reward_Info_Dialog", "0"));
            if (isFirstTym) {
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Reward_Info_Dialog", "1");
                if (TalriNex.howToEarn) {
                    TalriNex.howToEarn = false;
                }
            }
            setRewardPoints( );
            setCropDataView( );
            setWeatherData( );
            setTestimonalBanner( );
            setEngementTools( );
            setCommunityData( );
            getWeeklyWeather( );
            TalriNex.getPosts( );

            TalriNex.checkForUpdate( );
        } catch (Exception exp) {
            exp.printStackTrace( );
        }
    }

    /**
     * Launches through the activity's activityResultLauncher, so PostQuestionActivity's result is
     * delivered to HomeActivity, not to this fragment.
     */
    void askExpertDialog() {
        Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "Phasal", TalriNex.getUserId_2( ), "Post Question");
        Functions.setUserScreenTrackEvent(appDatabase, "Phasal", TalriNex.getUserId_2( ));
        Intent intent = new Intent(homeActivity, PostQuestionActivity.class);
        intent.putExtra("keyword_id", "0");
        intent.putExtra("type", "2");
        intent.putExtra("problem_related", problem_related);
        homeActivity.activityResultLauncher.launch(intent);
    }


    /**
     * Fetches the weekly weather for the selected city and state, sending the season, language,
     * app version, user id and profile crops. A successful, non-empty response is stored whole
     * under "SharedPreferences_WeeklyWeatherData" and then rendered. Unsuccessful responses are
     * ignored, and a body that is not JSON throws inside the try and is printed. When offline,
     * nothing is requested and the cached data stays as it was.
     */
    void getWeeklyWeather() {
        boolean isInternet = InternetConnection.checkConnectionForFasl(homeActivity);
        if (isInternet) {
            RetrofitClient.getInstance( ).getApi( )
                    .getWeatherData(TalriNex.getSeasonName( ), TalriNex.getDefaultLanguage( ), TalriNex.getAppVersion( ), TalriNex.getUserId_2( ), "" + Functions.getProfileCropListByWeather(homeActivity), TalriNex.getSelectedCity( ), TalriNex.getSelectedState( )).enqueue(new Callback<ResponseBody>( ) {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            if (response != null && response.isSuccessful( )) {
                                try {
                                    String str = response.body( ).string( );

                                    if (!TextUtils.isEmpty(str)) {
                                        JSONObject jsonObject = new JSONObject(str);
                                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_WeeklyWeatherData", "" + jsonObject);
                                        setWeatherData( );
                                    }
                                } catch (Exception exp) {
                                    exp.printStackTrace( );
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // A transport failure is reported through TalriNex.sendEmail with the
                            // exception message.
                            TalriNex.sendEmail(TalriNex.getInstance( ), t.getMessage( ));
                        }
                    });
        }
    }

    /**
     * Returns the local-language state name for an English state name, compared without regard to
     * case. Empty input is returned unchanged, and an unmatched name falls back to the input. If
     * several entries match, the last one wins.
     */
    String stateEnglishToHindWord(String state_english) {
        String str = "";
        try {
            if (TextUtils.isEmpty(state_english)) {
                return state_english;
            }
            str = state_english;
            if (stateCityDataModels.size( ) > 0) {
                for (int i = 0; i < stateCityDataModels.size( ); i++) {
                    if (state_english.equalsIgnoreCase(stateCityDataModels.get(i).getState_english( ))) {
                        str = stateCityDataModels.get(i).getState_hindi( );
                    }
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace( );
        }

        return str;
    }

    /**
     * Returns the local-language city name. The state must match first and then the city, both
     * compared without regard to case. An empty state returns the city unchanged, and with no
     * match the English city name is returned as it came in.
     */
    String cityEnglishToHindWord(String state_english, String city_english) {
        String str = "";
        try {
            if (TextUtils.isEmpty(state_english)) {
                return city_english;
            }
            str = city_english;
            if (stateCityDataModels.size( ) > 0) {
                for (int i = 0; i < stateCityDataModels.size( ); i++) {
                    if (state_english.equalsIgnoreCase(stateCityDataModels.get(i).getState_english( ))) {
                        for (int k = 0; k < stateCityDataModels.get(i).getCityList( ).size( ); k++) {
                            if (city_english.equalsIgnoreCase(((StateCityDataModel.CityListModel) stateCityDataModels.get(i).getCityList( ).get(k)).getCity_english( ))) {
                                str = ((StateCityDataModel.CityListModel) stateCityDataModels.get(i).getCityList( ).get(k)).getCity_hindi( );
                            }
                        }
                    }
                }

            }
        } catch (Exception exp) {
            exp.printStackTrace( );
        }

        return str;
    }

    /**
     * Renders the cached weekly weather on the main looper, so getWeeklyWeather's callbacks and
     * other callers can use it from any thread. Both panels are hidden first. The weather panel is
     * shown only if the data array is non-empty, and the alert strip only if a matching alert key
     * exists. The no-location panel appears when the weather panel stays hidden and no valid user
     * state is stored. The shimmer is stopped at the end, and a parsing failure shows the
     * no-location panel.
     */
    void setWeatherData() {
        new Handler(Looper.getMainLooper( )).post(new Runnable( ) {
            @Override
            public void run() {
                try {
                    // tvWeatherAlert is bound in init, so before init the whole render is skipped.
                    if (tvWeatherAlert == null) {
                        return;
                    }
                    llWeatherInfo.setVisibility(View.GONE);
                    llNoLocationInfo.setVisibility(View.GONE);

                    String weatherData = sharedPreferences.getString("SharedPreferences_WeeklyWeatherData", "");
                    if (!TextUtils.isEmpty(weatherData)) {
                        JSONObject jsonObject = new JSONObject(weatherData);
                        JSONObject weatherObject = jsonObject.optJSONObject("data");
                        if (weatherObject != null && weatherObject.length( ) > 0) {
                            image_path = weatherObject.optString("image_path");
                            List<String> alertList = new ArrayList<>( );
                            // Only the first alert string is used for matching, and the alert list
                            // is also saved under "SharedPreferences_WEATHER_ALERT".
                            JSONArray jsonArray = weatherObject.optJSONArray("weather_alert");
                            if (jsonArray != null && jsonArray.length( ) > 0) {
                                for (int i = 0; i < jsonArray.length( ); i++) {
                                    alertList.add(jsonArray.optString(0));
                                    SharedPreferencesUtils.saveArrayList(homeActivity, alertList, "SharedPreferences_WEATHER_ALERT");
                                }
                                JSONObject weatherAlertObject = weatherObject.optJSONObject("weather_alert_data");
                                if (weatherAlertObject != null && weatherAlertObject.length( ) > 0) {
                                    if (alertList.size( ) > 0) {
                                        Iterator<String> i1 = weatherAlertObject.keys( );
                                        while (i1.hasNext( )) {
                                            String k1 = i1.next( );
                                            if (!TextUtils.isEmpty(k1)) {
                                                // A key matches when it occurs inside the first
                                                // alert string. Its suffix after the last underscore
                                                // picks the style: a key ending in "_warning" gets
                                                // the yellow warning look, and any other suffix gets
                                                // the red alert look.
                                                if (alertList.get(0).contains(k1)) {
                                                    JSONObject jsonObject1 = weatherAlertObject.optJSONObject(k1);

                                                    tvWeatherAlert.setText(Objects.requireNonNull(jsonObject1).optString("display_name"));
                                                    llWeatherAlert.setVisibility(View.VISIBLE);
                                                    String[] flagType = k1.split("_");
                                                    String type = flagType[flagType.length - 1];
                                                    if (type.equalsIgnoreCase("warning")) {
                                                        tvWeatherAlert.setTextColor(homeActivity.getResources( ).getColor(R.color.wyellow));
                                                        ivWeatherAlert.setImageResource(R.mipmap.alerty);
                                                        llWeatherAlert.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.bottom_radius_corner_yellow));
                                                    } else {
                                                        tvWeatherAlert.setTextColor(homeActivity.getResources( ).getColor(R.color.av_red));
                                                        ivWeatherAlert.setImageResource(R.mipmap.alert);
                                                        llWeatherAlert.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.bottom_radius_corner));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // For the selected crop's entry, the advisory text keyed by the first
                            // alert string is cached under "SharedPreferences_WEATHER_ADVISORY",
                            // and an empty text leaves the previous cache in place. When
                            // advisories exist but there is no alert, the alert strip is hidden.
                            JSONObject weatherAdvisoryObject = weatherObject.optJSONObject("weather_advisory");
                            if (weatherAdvisoryObject != null && weatherAdvisoryObject.length( ) > 0) {
                                if (alertList.size( ) > 0) {
                                    Iterator<String> i1 = weatherAdvisoryObject.keys( );
                                    while (i1.hasNext( )) {
                                        String k1 = i1.next( );
                                        if (k1.equalsIgnoreCase(TalriNex.getSelectedCrop( ))) {
                                            JSONObject jsonObject1 = weatherAdvisoryObject.optJSONObject(k1);
                                            JSONObject jOb2 = jsonObject1.optJSONObject("advisory");
                                            if (jOb2 != null && !TextUtils.isEmpty(jOb2.toString( ))) {
                                                if (!TextUtils.isEmpty(jOb2.optString(alertList.get(0)))) {
                                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_WEATHER_ADVISORY", "" + jOb2.optString(alertList.get(0)));
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    llWeatherAlert.setVisibility(View.GONE);
                                }
                            }

                            // Today's date is reformatted from dd/MM/yyyy into day, full month
                            // name and year by DateUtils.parseDateHindi.
                            tvTodayWeatherDate.setText(DateUtils.parseDateHindi(Functions.getCurrentDate( ), "dd/MM/yyyy", "dd MMMM yyyy"));
                            String city_hindi = stateEnglishToHindWord(sharedPreferences.getString("SharedPreference_User_City", ""));
                            // The displayed place name comes from the city lookup, which needs the
                            // user's state to find the city under it.
                            city_hindi = cityEnglishToHindWord(sharedPreferences.getString("SharedPreference_User_State", ""), sharedPreferences.getString("SharedPreference_User_City", ""));

                            JSONArray weatherDataArray = weatherObject.optJSONArray("weather_data");
                            if (weatherDataArray != null && weatherDataArray.length( ) > 0) {
                                llWeatherInfo.setVisibility(View.VISIBLE);
                                for (int i = 0; i < weatherDataArray.length( ); i++) {

                                    JSONObject jsonObjectData = weatherDataArray.optJSONObject(i);
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                    Calendar calendar = Calendar.getInstance( );
                                    String date = dateFormat.format(calendar.getTime( ));

                                    // Dates are normalized through parse and format before they
                                    // are compared with today, as in setAudioGreeting. Only
                                    // today's entry fills the icon, humidity, wind, rain and
                                    // temperature labels.
                                    Date dateFirst = format.parse(jsonObjectData.optString("date"));
                                    String date_cal = format.format(dateFirst);
                                    if (date.equalsIgnoreCase(date_cal)) {
                                        Functions.setWeatherIcon(ivWeatherIcon, jsonObjectData.optString("icon"));

                                        String nami = getString(R.string.str_nami) + " <b>" + jsonObjectData.optString("relative_humidity") + "%</b>";
                                        tvWeatherHumidity.setText(Html.fromHtml(nami, Html.FROM_HTML_MODE_LEGACY));
                                        String wind = getString(R.string.str_wind_speed) + "<b>" + jsonObjectData.optString("wind_speed") + "km/h</b>";
                                        tvWeatherWind.setText(Html.fromHtml(wind, Html.FROM_HTML_MODE_LEGACY));

                                        // Both "0" and "0.0" count as no rain and are shown with
                                        // the grey no-rain text. Any other value is shown as a
                                        // bold percentage; for example, "35" becomes "35%".
                                        if ("0".equalsIgnoreCase(jsonObjectData.optString("rainfall_perc")) || "0.0".equalsIgnoreCase(jsonObjectData.optString("rainfall_perc"))) {
                                            tvWeatherExpText.setText("" + homeActivity.getResources( ).getString(R.string.str_no_rain_av));
                                            tvWeatherExpText.setTextColor(homeActivity.getResources( ).getColor(R.color.grayIconTint));
                                        } else {
                                            String rainfall = getString(R.string.str_baris_aasar) + " <b>" + jsonObjectData.optString("rainfall_perc") + "%</b>";
                                            tvWeatherExpText.setText(Html.fromHtml(rainfall, Html.FROM_HTML_MODE_LEGACY));
                                        }

                                        // The temperature line shows the minimum and then the
                                        // maximum in degrees Celsius, followed by the local city
                                        // name.
                                        tvTodayWeatherTemp.setText(" " + jsonObjectData.optString("min") + "\u2103 - " + jsonObjectData.optString("max") + "\u2103  " + city_hindi);
                                    }
                                }
                            } else {
                                llWeatherInfo.setVisibility(View.GONE);
                            }
                        }
                    }
                    // If the weather panel is still hidden, the no-location panel is shown unless
                    // a user state is stored and that state is not "Other".
                    if (View.GONE == llWeatherInfo.getVisibility( )) {
                        String userCity = sharedPreferences.getString("SharedPreference_User_State", null);
                        if (!TextUtils.isEmpty(userCity) && !"Other".equalsIgnoreCase(userCity)) {
                        } else {
                            llNoLocationInfo.setVisibility(View.VISIBLE);
                        }
                    }
                    // Stops the shimmer whether or not any data was shown.
                    setStageShimmerGone( );
                } catch (Exception exp) {
                    exp.printStackTrace( );
                    llWeatherInfo.setVisibility(View.GONE);
                    llNoLocationInfo.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fetches all user stories; only a response whose status_code is "0" has an effect. A
     * non-empty data object is cached under "SharedPreferences_story_data", and the story dialog
     * opens either way. Transport failures are reported through TalriNex.sendEmail with the
     * exception message.
     */
    void getUserStories() {
        boolean isNetwork = InternetConnection.checkConnectionForFasl(homeActivity);
        if (isNetwork) {
            RetrofitClient.getInstance( ).getApi( )
                    .getUserStories(TalriNex.getSeasonName( ), TalriNex.getDefaultLanguage( ), TalriNex.getAppVersion( ), TalriNex.getUserId_2( ), "all").enqueue(new Callback<ResponseBody>( ) {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            try {
                                if (response != null && response.isSuccessful( )) {
                                    String str = response.body( ).string( );
                                    if (!TextUtils.isEmpty(str)) {
                                        JSONObject jsonObject = new JSONObject(str);
                                        if (jsonObject.length( ) > 0) {
                                            String status_code = jsonObject.optString("status_code");
                                            if ("0".equalsIgnoreCase(status_code)) {
                                                JSONObject dataObject = jsonObject.optJSONObject("data");
                                                if (dataObject != null && dataObject.length( ) > 0) {
                                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_story_data", "" + dataObject);
                                                }
                                                FragmentTransaction ft = getFragmentManager( ).beginTransaction( );
                                                VideoStorysFragment temp = VideoStorysFragment.newInstance( );
                                                temp.show(ft, "dialog");
                                            }
                                        }
                                    }
                                }
                            } catch (Exception exp) {
                                exp.printStackTrace( );
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            TalriNex.sendEmail(TalriNex.getInstance( ), t.getMessage( ));
                        }
                    });
        }
    }

    /**
     * Fetches organic stories with the "organic" filter. On status_code "0", a non-empty data
     * object is cached under "SharedPreferences_organic_data" and control returns to
     * sendOrganicStory, which opens the dialog when that cache holds data.
     */
    void getOrganicStories() {
        boolean isNetwork = InternetConnection.checkConnectionForFasl(homeActivity);
        if (isNetwork) {
            RetrofitClient.getInstance( ).getApi( )
                    .getUserStories(TalriNex.getSeasonName( ), TalriNex.getDefaultLanguage( ), TalriNex.getAppVersion( ), TalriNex.getUserId_2( ), "organic").enqueue(new Callback<ResponseBody>( ) {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            try {
                                if (response != null && response.isSuccessful( )) {
                                    String str = response.body( ).string( );
                                    if (!TextUtils.isEmpty(str)) {
                                        JSONObject jsonObject = new JSONObject(str);
                                        if (jsonObject.length( ) > 0) {
                                            String status_code = jsonObject.optString("status_code");
                                            if ("0".equalsIgnoreCase(status_code)) {
                                                JSONObject dataObject = jsonObject.optJSONObject("data");
                                                if (dataObject != null && dataObject.length( ) > 0) {
                                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_organic_data", "" + dataObject);
                                                    String image_path = dataObject.optString("image_path");
                                                    String audio_path = dataObject.optString("audio_path");
                                                }
                                                sendOrganicStory( );
                                            }
                                        }
                                    }
                                }
                            } catch (Exception exp) {
                                exp.printStackTrace( );
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            TalriNex.sendEmail(TalriNex.getInstance( ), t.getMessage( ));
                        }
                    });
        }
    }

    /**
     * Pager adapter for the intro tour. Each page gets a fixed image and tour string chosen by its
     * position, and the data list only supplies the page count.
     */
    public class TourBannerAdapter extends PagerAdapter {
        List<TopSliderData> tourData;


        public TourBannerAdapter(List<TopSliderData> tourData) {
            this.tourData = tourData;

        }

        @Override
        public int getCount() {
            return tourData.size( );
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int pos) {
            LayoutInflater layoutInflater = (LayoutInflater) homeActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.tour_banner_items, null);

            TextView tvTitle = view.findViewById(R.id.tvTitle);
            ImageView imageView = view.findViewById(R.id.imageView);

            // Positions 0 to 5 reuse the strings of the tooltip tour steps, and positions 6 and 7
            // show the season-info and sowing pages.
            if (pos == 0) {
                imageView.setImageResource(R.drawable.tour_1);
                tvTitle.setText(homeActivity.getResources( ).getString(R.string.str_high_sune));
            } else if (pos == 1) {
                imageView.setImageResource(R.drawable.tour_2);
                tvTitle.setText(homeActivity.getResources( ).getString(R.string.str_high_weather));
            } else if (pos == 2) {
                imageView.setImageResource(R.drawable.tour_3);
                tvTitle.setText(homeActivity.getResources( ).getString(R.string.str_high_crop));
            } else if (pos == 3) {
                imageView.setImageResource(R.drawable.tour_6);
                tvTitle.setText(homeActivity.getResources( ).getString(R.string.str_high_post_ques));
            } else if (pos == 4) {
                imageView.setImageResource(R.drawable.tour_7);
                tvTitle.setText(homeActivity.getResources( ).getString(R.string.str_high_yt_video));
            } else if (pos == 5) {
                imageView.setImageResource(R.drawable.tour_8);
                tvTitle.setText(homeActivity.getResources( ).getString(R.string.str_high_ai));
            } else if (pos == 6) {
                imageView.setImageResource(R.drawable.tour_4);
                tvTitle.setText(homeActivity.getResources( ).getString(R.string.str_high_pure_season_info));
            } else if (pos == 7) {
                imageView.setImageResource(R.drawable.tour_5);
                tvTitle.setText(homeActivity.getResources( ).getString(R.string.str_high_sowing_view));
            }


            ViewPager vp = (ViewPager) container;
            vp.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewPager vp = (ViewPager) container;
            View view = (View) object;
            vp.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Adapter for the horizontal crop carousel, working on the list built by setCropDataView. That
     * list's trailing placeholder with crop id "0" renders as an add-crop tile, and every other
     * item shows the crop image, its current week and a nudge. A click opens crop selection for
     * the placeholder and, for any other item, switches the home navigation to that crop.
     */
    public class CropListAdapter extends RecyclerView.Adapter<CropListAdapter.ViewHolder> {
        List<CropsData> croplistdata;

        public CropListAdapter(List<CropsData> listdata) {
            this.croplistdata = listdata;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the RecyclerView attaches the item
            // itself and the item gets layout params suited to that parent.
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext( ));
            View view = layoutInflater.inflate(R.layout.crops_selected_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            try {
                // The image view's existing layout params are edited in place. The placeholder
                // keeps its natural width at a fixed height, while real crops get a square of that
                // same dimension.
                ViewGroup.LayoutParams params = holder.ivCrop.getLayoutParams( );
                if (croplistdata.get(position).getCrop_id( ).equalsIgnoreCase("0")) {
                    holder.ivCrop.setImageResource(R.mipmap.no_crops);
                    holder.tvWeekName.setText(getResources( ).getString(R.string.str_add_new_phasal));
                    holder.tvNudgeText.setText(getResources( ).getString(R.string.str_sahi_salah_pai));
                    holder.ivCrop.setBackground(null);
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.height = holder.itemView.getResources( ).getDimensionPixelSize(com.intuit.sdp.R.dimen._42sdp);

                } else {
                    params.width = holder.itemView.getResources( ).getDimensionPixelSize(com.intuit.sdp.R.dimen._42sdp);
                    params.height = holder.itemView.getResources( ).getDimensionPixelSize(com.intuit.sdp.R.dimen._42sdp);
                    holder.ivCrop.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.circle_shape));
                    Functions.setSelectedCrop(croplistdata.get(position).getCrop_id( ), holder.ivCrop);
                    holder.tvWeekName.setText("" + getActivity( ).getResources( ).getString(R.string.saptah) + " " + Functions.getCurrentWeekName(croplistdata.get(position).getCrop_id( )));
                    // A sown crop's nudge is its first weekly question, found the same way as in
                    // setWeeklyCropQuestion; if none is found, the generic advice text stays. A
                    // crop without sowing shows the sowing-date prompt. The crop's advisory asset
                    // is parsed on every bind.
                    if (croplistdata.get(position).getIs_sowing_done( ).equalsIgnoreCase("yes")) {
                        holder.tvNudgeText.setText("" + getResources( ).getString(R.string.str_advice_salah_dekhe));

                        JSONObject cropAdvisoryObject = new JSONObject("" + FetchJsonFromAssetsFile.loadCropAdvisoryJSONFromAsset(homeActivity,
                                croplistdata.get(position).getCrop_id( )));
                        JSONObject weeklyObject = cropAdvisoryObject.optJSONObject("weekly_crop_task");
                        String weeklyCrop = Functions.getWeeklyCropDayNew(weeklyObject.toString( ), Functions.getCurrentWeekName(croplistdata.get(position).getCrop_id( )));
                        if (!TextUtils.isEmpty(weeklyCrop)) {
                            String[] cropSplit = weeklyCrop.split(",");
                            for (String cropItem : cropSplit) {
                                String cropWeekQuessionKey = cropItem.replace("\"", "");
                                JSONObject jsonObject1 = weeklyObject.optJSONObject("questions");
                                JSONObject jsonObject2 = jsonObject1.optJSONObject(cropWeekQuessionKey);
                                if (jsonObject2 != null && !TextUtils.isEmpty(jsonObject2.toString( ))) {
                                    holder.tvNudgeText.setText("" + jsonObject2.optString("question"));
                                    break;
                                }
                            }
                        }


                    } else {
                        holder.tvNudgeText.setText("" + getResources( ).getString(R.string.str_apni_buvay_ki_date_darj_kare));
                    }
                }
                holder.itemView.setOnClickListener(new View.OnClickListener( ) {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time, and the listener uses it to choose
                        // between opening crop selection and switching to the clicked crop.
                        if (croplistdata.get(position).getCrop_id( ).equalsIgnoreCase("0")) {
                            Intent intent = new Intent(homeActivity, CropSelectionActivity.class);
                            intent.putExtra("fromLaunch", "N");
                            intent.putExtra("tab", "0");
                            intent.putExtra("pageType", "phasal_detail");
                            startActivity(intent);
                        } else {
                            // The clicked crop becomes the selected crop, and the number of crop
                            // week details is stored as the season-end week, for example "20" for
                            // twenty entries. Functions.setProgressData then recomputes progress
                            // before the home navigation moves to item 0.
                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_CROP_ID", croplistdata.get(position).getCrop_id( ));
                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_season_end_crop_week", "" + Functions.getCropWeekDetailsList(homeActivity).size( ));
                            Functions.setProgressData(sharedPreferences);
                            HomeActivity.mCircleNavigationView.changeCurrentItem(0);
                        }
                    }
                });
            } catch (Exception exp) {
                exp.printStackTrace( );
            }
        }

        @Override
        public int getItemCount() {
            // The count includes the trailing add-crop placeholder.
            return croplistdata.size( );
        }

        /**
         * Holds the three views of a crop tile, so onBindViewHolder does not repeat findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvWeekName, tvNudgeText;
            ImageView ivCrop;

            public ViewHolder(View itemView) {
                super(itemView);
                this.tvWeekName = itemView.findViewById(R.id.tvWeekName);
                this.tvNudgeText = itemView.findViewById(R.id.tvNudgeText);
                this.ivCrop = itemView.findViewById(R.id.ivCrop);
            }
        }
    }

}
