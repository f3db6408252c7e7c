/*
 * Shows a sharing screen where the user can invite others and share weather alerts, a community
 * post or general app content through several channels. Everything it displays comes from the
 * "TalriNex" shared preferences and the app database. The fragment keeps its HomeActivity from
 * onAttach. onCreateView then opens preferences and the database, calls init to bind views and
 * fill the reward counts, and calls setListener to attach the click handlers. setWeatherData fills
 * the weather card and stores image_path, alertName and advisory_image, which the weather share
 * click later combines; setCommunityData renders the first post the post DAO returns. All
 * debounced click handlers share one timestamp, mLastLongClick.
 */
package com.talrinex.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.controller.Constants;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GlideApp;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.LocationTranslateUtils;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.PostData;
import com.talrinex.data.ProblemRelatedData;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.InternetConnection;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * init and setListener from InitInterface are called by onCreateView right after the layout is
 * inflated, in that order.
 */
public class ShareFragment extends Fragment implements InitInterface {

    /**
     * Points back to this fragment and is assigned in onCreateView.
     */
    ShareFragment shareFragment;
    /**
     * Set only in onAttach when the host is a HomeActivity. Any other host leaves it null, and
     * onCreateView fails on its first use.
     */
    HomeActivity homeActivity;
    View view;

    TextView tvCropName, tvExpertSujav, txtQuestionRelated, tvShareWhatapp, tvShareCopy, tvSharefacebook, tvShareMore, tvSharePoint, tvSharePoints, tvSharePoints1, tvLocation, tvAlertTag, txtDate, tvWeatherShare, tvWeatherAlert, tvQuestionShare, tvInviteCount;
    ImageView ivCrop, ivWeather,ivSpeaker,ivPlayVideo;
    ImageView ivThumb;
    RoundedImageView ivCommunity;

    AppDatabase appDatabase;
    RecyclerView rcvCropHistory;
    SharedPreferences sharedPreferences;
    LinearLayout llShareView, llCommunityView, llWeatherShare;
    RelativeLayout rlShareView;
    /**
     * setWeatherData fills image_path and advisory_image, and the weather share click joins them
     * into one image address. While advisory_image is still empty, that click falls back to the
     * generic weather share.
     */
    String image_path, advisory_image = "", alertName = "";

    /**
     * Returns a fresh fragment on each call with no arguments, so all content comes from
     * preferences and the database.
     */
    public static ShareFragment getInstance() {
        return new ShareFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The instanceof check means hosts other than HomeActivity leave homeActivity null instead
        // of failing a cast here.
        if (context instanceof HomeActivity) {
            homeActivity = (HomeActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once when the fragment is created, unlike the events in onResume, which fire on
        // every return to the screen.
        TalriNex.logVisitedPageTabEvent("Share");
    }

    @Override
    public void onResume() {
        super.onResume();
        // All tracking calls share one try, so an exception in any of them skips the remaining
        // calls but never stops the fragment from resuming.
        try {
            TalriNex.logVisitedPageTabEvent("SHARE_SCREEN_VISIT");
            Functions.setFirebaseUserEventTrack("SHARE_SCREEN_VISIT");
            Functions.logScreenView(getActivity(), "SHARE_SCREEN_VISIT", "SHARE_SCREEN_VISIT");
            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "SHARE_SCREEN_VISIT", "", "");
            // appDatabase is already set here because onCreateView runs before onResume in the
            // fragment lifecycle.
            Functions.setUserScreenTrackEvent(appDatabase, "SHARE_SCREEN_VISIT","0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init and the data setters call findViewById on this field, so it must be assigned before
        // init runs.
        view = inflater.inflate(R.layout.fragment_share, container, false);
        shareFragment = this;
        // Dereferences homeActivity, so the fragment must be hosted by HomeActivity. The
        // preferences file opened here supplies every stored value the screen reads.
        sharedPreferences = homeActivity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(homeActivity);
        Functions.setAudioFeature(homeActivity, "share");

        // init must come before setListener because the listeners are attached to views that init
        // looks up.
        init();
        setListener();
        return view;
    }

    @Override
    public void init() {
        ivSpeaker = view.findViewById(R.id.ivSpeaker);
        ivPlayVideo = view.findViewById(R.id.ivPlayVideo);
        ivThumb = view.findViewById(R.id.ivThumb);
        Functions.setShareBannerTag(ivThumb);
        // Called only after ivThumb is found, because it attaches its click listener to that view.
        setVideoBanner();

        tvSharePoint = view.findViewById(R.id.tvSharePoint);
        // This label and the next both show the same invite reward value; this one adds a leading
        // plus sign.
        tvSharePoint.setText("+" + RewardPoints.getInviteRewardPoint(sharedPreferences));
        tvSharePoints = view.findViewById(R.id.tvSharePoints);
        tvSharePoints.setText("" + RewardPoints.getInviteRewardPoint(sharedPreferences));
        tvSharePoints1 = view.findViewById(R.id.tvSharePoints1);
        // Multiplies the stored invite count by 50, so a stored "3" shows 150. The count is stored
        // as a string and must parse as an integer; otherwise parseInt throws, and with no try
        // here the exception leaves init.
        tvSharePoints1.setText("" + (Integer.parseInt(sharedPreferences.getString("SharedPreference_invite_people_count", "0")) * 50));


        tvShareWhatapp = view.findViewById(R.id.tvShareWhatapp);
        tvShareCopy = view.findViewById(R.id.tvShareCopy);
        tvSharefacebook = view.findViewById(R.id.tvSharefacebook);
        tvShareMore = view.findViewById(R.id.tvShareMore);
        // OR-ing in UNDERLINE_TEXT_FLAG keeps any paint flags the view already has.
        tvShareMore.setPaintFlags(tvShareMore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvInviteCount = view.findViewById(R.id.tvInviteCount);

        // Shows the stored count unchanged and defaults to "0" when no value exists.
        tvInviteCount.setText("" + sharedPreferences.getString("SharedPreference_invite_people_count", "0"));

        rlShareView = view.findViewById(R.id.rlShareView);
        llShareView = view.findViewById(R.id.llShareView);
        tvQuestionShare = view.findViewById(R.id.tvQuestionShare);
        tvQuestionShare.setPaintFlags(tvQuestionShare.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        llCommunityView = view.findViewById(R.id.llCommunityView);
        // The community and weather cards start hidden. setCommunityData and setWeatherData show
        // them only when there is content to display.
        llCommunityView.setVisibility(View.GONE);
        txtQuestionRelated = view.findViewById(R.id.txtQuestionRelated);
        txtDate = view.findViewById(R.id.txtDate);
        tvCropName = view.findViewById(R.id.tvCropName);
        ivCrop = view.findViewById(R.id.ivCrop);
        tvAlertTag = view.findViewById(R.id.tvAlertTag);
        tvExpertSujav = view.findViewById(R.id.tvExpertSujav);
        ivCommunity = view.findViewById(R.id.ivCommunity);
        ivWeather = view.findViewById(R.id.ivWeather);
        llWeatherShare = view.findViewById(R.id.llWeatherShare);
        llWeatherShare.setVisibility(View.GONE);
        tvWeatherShare = view.findViewById(R.id.tvWeatherShare);
        tvWeatherShare.setPaintFlags(tvWeatherShare.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvWeatherAlert = view.findViewById(R.id.tvWeatherAlert);
    }

    @Override
    public void setListener() {
        // Reads the weather message from the cached share data JSON. If an alert image is known,
        // it shares the alert name plus that message with the image; otherwise it uses the generic
        // weather share.
        tvWeatherShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Functions.setFirebaseUserEventTrack("SHARE_CARD_WEATHER_ACTION_CLICK");
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Share", "", "Weather Share");
                    String weather_temp = "";
                    // A missing key returns null, and TextUtils.isEmpty treats null as empty, so
                    // the message simply stays blank.
                    String share_path = sharedPreferences.getString("SharedPreferences_share_data", null);
                    if (!TextUtils.isEmpty(share_path)) {
                        JSONObject jData = new JSONObject(share_path);
                        if (jData.length() > 0) {
                            JSONObject jData1 = jData.optJSONObject("weather");
                            if (jData1 != null && jData1.length() > 0) {
                                weather_temp = jData1.optString("message");
                                String weather_img = jData1.optString("image");
                            }
                        }
                    }
                  // advisory_image is non-empty only after setWeatherData has matched an alert
                  // key. For example, image_path "p/" and advisory_image "a.png" give "p/a.png".
                  if (!TextUtils.isEmpty(advisory_image)){
                      String share_advisory_img = image_path + "" + advisory_image;
                      String slog = alertName +" "+weather_temp;
                      // The text is parsed as HTML and then turned into a plain string by
                      // concatenation, so the markup is removed before sharing.
                      Functions.shareCommunity(homeActivity, HtmlCompat.fromHtml(slog, HtmlCompat.FROM_HTML_MODE_LEGACY) + "", share_advisory_img);
                  }else {
                      Functions.shareFeatureNew(homeActivity, "weather");
                  }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Builds a share message from the first stored post: its description, the expert response
        // message from the cached share data, and the post's share link, joined with HTML line
        // breaks.
        tvQuestionShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    Functions.setFirebaseUserEventTrack("SHARE_CARD_COMMON_ACTION_CLICK");
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Share", "", "Community Share");
                    String community_temp = "";
                    String sCommonStr = sharedPreferences.getString("SharedPreferences_share_data", null);
                    if (!TextUtils.isEmpty(sCommonStr)) {
                        JSONObject jData = new JSONObject(sCommonStr);
                        if (jData.length() > 0) {
                            JSONObject jData1 = jData.optJSONObject("expert_response");
                            if (jData1 != null && jData1.length() > 0) {
                                community_temp = jData1.optString("message");
                                String comment_img = jData1.optString("image");
                            }
                        }
                    }
                    // If no post is stored, get(0) throws; the catch prints the stack trace and no
                    // share starts.
                    List<PostData> postData = appDatabase.postDao().getPosts();
                    // With message "M" and link "L", sPost is "<br><br>M<br>L", so after HTML
                    // parsing a blank line separates the description from the message.
                    String sPost = "<br><br>" + community_temp + "<br>" + postData.get(0).getShare_link();
                    String sDesc = "";
                    if (!TextUtils.isEmpty(postData.get(0).getDescription())) {
                        // The description gets a localized label prefix only when it is non-empty;
                        // otherwise the text starts with the line breaks.
                        sDesc = getActivity().getResources().getString(R.string.str_samsiya) + ": " + postData.get(0).getDescription();
                    }
                    String shareData = sDesc + sPost;
                    JSONArray jImageArray = new JSONArray(postData.get(0).getPicture_key());
                    // Only the first image key is shared. An empty array falls back to
                    // shareFeatureNew with the expert_response type.
                    if (jImageArray.length() > 0) {
                        Functions.shareCommunity(getActivity(), HtmlCompat.fromHtml(shareData, HtmlCompat.FROM_HTML_MODE_LEGACY) + "", "https://images.example//uploads//picture_taken/" + jImageArray.opt(0).toString());
                    }else {
                        Functions.shareFeatureNew(homeActivity, "expert_response");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // rlShareView and tvShareWhatapp run the same WhatsApp share and report the same tracking
        // events.
        rlShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five debounced handlers share mLastLongClick, so a tap that doubleTapCheck
                // rejects on one button also affects taps on the others. The timestamp is
                // refreshed only for taps that pass.
                if (Functions.doubleTapCheck(mLastLongClick))
                    return;
                // elapsedRealtime counts from boot and is not moved by wall-clock changes, so
                // changing the system time does not affect the debounce.
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.setFirebaseUserEventTrack("SHARE_CARD_WHATSAPP_ACTION_CLICK");
                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Share", "", "WhatsApp Share");
                Functions.shareWhatAppIntent(homeActivity, "general");
            }
        });
        tvShareWhatapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick))
                    return;
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.setFirebaseUserEventTrack("SHARE_CARD_WHATSAPP_ACTION_CLICK");
                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Share", "", "WhatsApp Share");
                Functions.shareWhatAppIntent(homeActivity, "general");
            }
        });

        tvShareCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick))
                    return;
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.setFirebaseUserEventTrack("SHARE_CARD_COMMON_ACTION_CLICK");
                // The copy option passes the referral text itself to the SMS share helper rather
                // than a share type string.
                Functions.shareSMSIntent(homeActivity, TalriNex.getReferralText(homeActivity));
            }
        });
        tvSharefacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick))
                    return;
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.setFirebaseUserEventTrack("SHARE_CARD_COMMON_ACTION_CLICK");
                Functions.shareFacebookIntent(homeActivity, "general");

            }
        });
        llShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick))
                    return;
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.setFirebaseUserEventTrack("SHARE_CARD_COMMON_ACTION_CLICK");
                // The generic share card passes "general", the same type the WhatsApp and Facebook
                // options use.
                Functions.shareFeatureNew(homeActivity, "general");
            }
        });
    }


    /**
     * Sends a reward credit request with a fixed amount of "20", and only when a connection is
     * available. Both callbacks are empty, so the outcome is neither shown nor retried.
     */
    public void creditRewardPoint() {
        try {
            if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                // enqueue runs the request asynchronously, so this method returns at once; any
                // exception thrown while building the call is caught below.
                RetrofitClient.getInstance().getApi().creditRewardPoint(TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(), "" + "20", "").enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each known share request code only writes a verbose log line. Neither resultCode nor data is
     * inspected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constants.WHATS_APP_SHARE_CODE) {
            Log.v("WHATS_APP_SHARE_CODE", "10101");
        }

        if (requestCode == Constants.FACEBOOK_SHARE_CODE) {
            Log.v("FACEBOOK_SHARE_CODE", "20202");
        }

        if (requestCode == Constants.SMS_SHARE_CODE) {
            Log.v("SMS_SHARE_CODE", "40404");
        }

        if (requestCode == Constants.MORE_SHARE_CODE) {
            Log.v("MORE_SHARE_CODE", "30303");
        }
    }

    /**
     * Fills the weather alert card from the cached weekly weather JSON and hides the card when the
     * string, its data object or the alert list is missing or empty.
     */
    void setWeatherData() {
        try {
            tvLocation = view.findViewById(R.id.tvLocation);
            // Shows the selected city and state translated through LocationTranslateUtils, joined
            // by a comma.
            tvLocation.setText(LocationTranslateUtils.cityEnglishToHindi(TalriNex.getSelectedState(), TalriNex.getSelectedCity()) + ", " + LocationTranslateUtils.stateEnglishToHindi(TalriNex.getSelectedState()));

            String weatherStr = sharedPreferences.getString("SharedPreferences_WeeklyWeatherData", "");
            if (!TextUtils.isEmpty(weatherStr)){
                JSONObject jRootObject = new JSONObject(weatherStr);
                JSONObject jData = jRootObject.optJSONObject("data");
                if (jData != null && jData.length() > 0) {
                    // Kept in a field so the weather share click can prepend it to advisory_image.
                    image_path = jData.optString("image_path");

                    List<String> alertWeather = new ArrayList<>();
                    JSONArray jWeatherAlert = jData.optJSONArray("weather_alert");
                    if (jWeatherAlert != null && jWeatherAlert.length() > 0){
                        llWeatherShare.setVisibility(View.VISIBLE);
                        // Only the first alert is kept, and it is saved under
                        // SharedPreferences_WEATHER_ALERT.
                        alertWeather.add(jWeatherAlert.optString(0));
                        SharedPreferencesUtils.saveArrayList(getActivity(), alertWeather, "SharedPreferences_WEATHER_ALERT");

                        JSONObject jAlertObject = jData.optJSONObject("weather_alert_data");
                        if (jAlertObject != null && jAlertObject.length() > 0){
                            if (alertWeather.size() > 0){
                                // Any key contained in the first alert string counts as a match,
                                // and each match overwrites the fields, so the last matching key
                                // iterated wins. For example, alert "heavy_rain" matches both keys
                                // "rain" and "heavy_rain".
                                Iterator<String> iter = jAlertObject.keys();
                                while (iter.hasNext()) {
                                    String key = iter.next();
                                    if (alertWeather.get(0).contains(key)) {
                                        JSONObject jAObject = jAlertObject.optJSONObject(key);
                                        alertName = jAObject.optString("display_name");
                                        advisory_image = jAObject.optString("advisory_image");
                                        tvWeatherAlert.setText(jAObject.optString("display_name") + "  " + getResources().getString(R.string.str_chetavani));
                                    }
                                }
                            }
                        }
                        // Loads image_path plus advisory_image with a progress placeholder. On
                        // error it shows the bundled weather image, which also covers the case
                        // where no key matched and advisory_image is empty.
                        GlideApp.with(getActivity()).load(image_path+""+advisory_image).error(R.mipmap.weather_share_img).placeholder(Functions.imageProgressLoader(getActivity())).into(ivWeather);
                    }else{
                        llWeatherShare.setVisibility(View.GONE);
                    }
                }else {
                    llWeatherShare.setVisibility(View.GONE);
                }

            }else{
                llWeatherShare.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the first stored post in the community card. The badge starts in the pending style
     * and switches to the answered style when a comment of the expert type is found.
     */
    void setCommunityData() {
        try {

            // The pending style is applied first so the badge is correct even when the post has no
            // comments or the list is empty.
            tvExpertSujav.setVisibility(View.VISIBLE);
            tvExpertSujav.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.clock_01, 0, 0, 0);
            tvExpertSujav.setText(homeActivity.getResources().getText(R.string.str_expert_sujav_pending));
            tvExpertSujav.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
            tvExpertSujav.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_new_selected));

            List<PostData> postData = appDatabase.postDao().getPosts();
            if (postData.size() > 0) {
                String post_id = postData.get(0).getPost_id();

                String crop_id = postData.get(0).getCrop_id();
                String crop_name = Functions.getCropName(homeActivity, crop_id);
                tvCropName.setText(crop_name+" ");
                Functions.setSelectedCrop(crop_id, ivCrop);
                String problem_id = postData.get(0).getProblem_related();
                String other = homeActivity.getResources().getString(R.string.str_other);
                String problem_name_temp = "";
                // Looks up the problem name by key. Keys "5" and "0" get the bare value; every
                // other key gets a localized suffix appended.
                List<ProblemRelatedData> mProblemRelateList = SharedPreferencesUtils.getProblemRelated(homeActivity, "SharedPreferences_OPTIONS");
                if (mProblemRelateList != null && mProblemRelateList.size() > 0) {
                    for (int ij = 0; ij < mProblemRelateList.size(); ij++) {
                        // The loop stops at the first matching key, so with duplicate keys the
                        // earliest entry is used.
                        if (problem_id.equalsIgnoreCase(mProblemRelateList.get(ij).getKey())) {
                            if (!problem_id.equalsIgnoreCase("5") && !problem_id.equalsIgnoreCase("0")) {
                                problem_name_temp = mProblemRelateList.get(ij).getValue() + "" + homeActivity.getResources().getString(R.string.str_samndhi);
                            } else {
                                problem_name_temp = mProblemRelateList.get(ij).getValue();
                            }
                            break;
                        }
                    }
                }
                if (!TextUtils.isEmpty(postData.get(0).getDescription())) {
                    txtQuestionRelated.setVisibility(View.VISIBLE);
                    txtQuestionRelated.setText(HtmlCompat.fromHtml("" + postData.get(0).getDescription(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                } else {
                    txtQuestionRelated.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(postData.get(0).getComments())) {
                    JSONArray jCommentArray = new JSONArray(postData.get(0).getComments());
                    if (jCommentArray.length() > 0) {
                        // The loop breaks on the first expert comment, and each earlier non-expert
                        // comment only resets the pending style. So types ["1","0"] end with the
                        // card visible and answered, while ["1","2"] leave it hidden and pending.
                        for (int i = 0; i < jCommentArray.length(); i++) {
                            String type = jCommentArray.optJSONObject(i).optString("type");
                            // type "0" marks an expert answer
                            if (type.equalsIgnoreCase("0")) {
                                llCommunityView.setVisibility(View.VISIBLE);
                                tvExpertSujav.setVisibility(View.VISIBLE);
                                tvExpertSujav.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.yes_t, 0, 0, 0);
                                tvExpertSujav.setText(homeActivity.getResources().getText(R.string.str_expert_sujav));
                                tvExpertSujav.setTextColor(homeActivity.getResources().getColor(R.color.white));
                                tvExpertSujav.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_green_expert));
                                break;
                            } else {
                                llCommunityView.setVisibility(View.GONE);
                                tvExpertSujav.setVisibility(View.VISIBLE);
                                tvExpertSujav.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.clock_01, 0, 0, 0);
                                tvExpertSujav.setText(homeActivity.getResources().getText(R.string.str_expert_sujav_pending));
                                tvExpertSujav.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                                tvExpertSujav.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_new_selected));

                            }
                        }
                    }

                }


                String pictureKey = postData.get(0).getPicture_key();
                // local paths are stored as a bracketed list, server keys as a JSON array
                if (pictureKey.contains("storage")) {
                    // Strips the brackets, splits on commas and uses only the first path. For
                    // "[/storage/a.jpg,/storage/b.jpg]" that is "/storage/a.jpg", and no image is
                    // set if that file does not exist.
                    List<String> image = new ArrayList<>(Arrays.asList(pictureKey.replace("[", "").replace("]", "").split(",")));
                    File imgFile = new File(image.get(0));
                    if (imgFile.exists()) {
                        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                        ivCommunity.setImageBitmap(myBitmap);
                    }
                } else {
                    // Server keys are parsed as a JSON array, and only the first entry is shown,
                    // through Functions.displayImage.
                    JSONArray jImageArray = new JSONArray(pictureKey);
                    if (jImageArray.length() > 0) {
                        String imagePath = "https://images.example//uploads//picture_taken/" + jImageArray.opt(0).toString();
                        Functions.displayImage(imagePath, ivCommunity);
                    }
                }

                // created_on must match yyyy-MM-dd HH:mm:ss in the US locale. A parse failure
                // jumps to the catch, which sets the placeholder image on ivCommunity.
                final SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                Calendar cal = Calendar.getInstance();
                cal.setTime(outputFormat.parse(postData.get(0).getCreated_on()));
                // Converts the creation time in milliseconds into the relative text that
                // Functions.setTimeAgoMyTopic produces.
                String createdDateFinal = Functions.setTimeAgoMyTopic(homeActivity, cal.getTimeInMillis());
                txtDate.setText(createdDateFinal);


            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in this method, including JSON and date parse errors, ends with the
            // placeholder image.
            ivCommunity.setImageResource(R.mipmap.placeholder);
        }
    }


    /**
     * Reads the share entry from the cached page guide JSON and, when it is present and non-empty,
     * makes the thumbnail open its video. Otherwise this method attaches no listener to the
     * thumbnail.
     */
    void setVideoBanner() {
        try {
            String share_path = sharedPreferences.getString("SharedPreferences_PageWiseGuide", "");
            if (!TextUtils.isEmpty(share_path)) {
                JSONObject jData = new JSONObject(share_path);
                if (jData.length() > 0) {
                    JSONObject jData1 = jData.optJSONObject("share");
                    if (jData1 != null && jData1.length() > 0) {
                        String title = jData1.optString("title");
                        String video = jData1.optString("video");
                        String type = jData1.optString("type");
                        String thumbnail = jData1.optString("thumbnail");
                        // The listener captures title, video and type as effectively final locals,
                        // so later changes to the stored guide do not affect a thumbnail that is
                        // already wired.
                        ivThumb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Functions.setFirebaseUserEventTrack("SHARE_VIDEOS_VISIT");
                                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Share",  video+"", "Video Play");
                                // Types other than youtube and local, compared ignoring case, only
                                // send the tracking events and open nothing.
                                if (type.equalsIgnoreCase("youtube")){
                                    Functions.youtubeVideoPlayDialog(homeActivity,title, video);
                                }else if(type.equalsIgnoreCase("local")){
                                    Functions.shortVideoPlayDialog(homeActivity,title, video);
                                }
                            }
                        });
                    }


                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shared by every debounced click handler and zero until the first accepted tap.
     */
    long mLastLongClick = 0;

}
