/*
 * Shows the detail screen for one weather alert. onCreate reads the optional "fromNotification"
 * and "weather_alert" extras, logs the screen, then calls init, setListener and bindData. bindData
 * fills three lists and the speech buttons from an advisory JSON cached in shared preferences. A
 * yes/no feedback card either posts the answer through Retrofit or, on 2G or with no connection,
 * queues it in the Room database; either way a bottom sheet opens afterwards. The reward points
 * shown on the screen and in the sheets are all read from one JSON string kept in the same
 * preferences.
 */
package com.talrinex.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.talrinex.R;
import com.talrinex.controller.Constants;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.TalriNex;
import com.talrinex.adapter.SymptomsAdapter;
import com.talrinex.adapter.TextAdvisesAdapter;
import com.talrinex.data.JankariFeedBackData;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.controller.Functions;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.views.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherDetailsActivity extends AppCompatActivity implements InitInterface {
    public AppCompatTextView txtNo, tvPointsAdvisoryFeedback;
    /**
     * Time of the last accepted tap, shared by txtNo, txtYes and the share button in
     * openThankYou(String). Functions.doubleTapCheck compares against it, so a quick second tap on
     * any of those views is ignored, not only on the view tapped first.
     */
    public long mLastLongClick = 0;
    public AppCompatTextView txtTitle;
    public SharedPreferences sharedPreferences;
    public AppCompatTextView txtYes;
    public MaterialCardView cardView;
    /**
     * Stays "N" unless the intent carries "fromNotification". When it is "Y", both back paths
     * start HomeActivity and clear the task instead of simply finishing.
     */
    public String fromNotification = "N";
    /**
     * Alert identifier from the intent. It is passed to analytics and screen tracking, and
     * bindData appends it to the stored alert list before matching advisory keys against it.
     */
    public String weather_alert = "";
    public AppDatabase appDatabase;
    public ImageView imgBack, imgPlay, imgPlaySalah, imgPlaySuzav;
    public ImageView imgAdvisoryImg;
    public LinearLayout linearLAXAN;
    public RecyclerView rvLaxan, rvSuzav, rvGeneralAdvise;
    public ProgressBar pbLaxan, pbSuzav, pb, pbSalah;
    public LinearLayout lineaeADVISE;
    public RelativeLayout relAdvise;
    public LinearLayout linearSUZAV;
    public NestedScrollView nsv;
    /**
     * image_path is the server folder read from the advisory JSON; advisory_image is the file name
     * of the matched alert. The online image load and the WhatsApp share both build the URL as
     * image_path + "/" + advisory_image.
     */
    public String image_path = "", advisory_image = "";
    public LinearLayout relLaxan, relSuzav;
    /**
     * Raw general advice strings given to the adapter. bindData clears the list before refilling
     * it, so calling it again does not duplicate entries.
     */
    public List<String> generalAdvisory = new ArrayList<>();
    public FrameLayout frameLayout;
    /**
     * Crop id read once in onCreate. It is sent with every feedback record, whether posted to the
     * server or queued locally.
     */
    public String p_crop_id = "";

    /**
     * Wraps the base context with LocaleManager before the activity uses it, so strings and
     * layouts resolve in the chosen language.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_details);
        // Must be opened before init, because init reads the reward JSON from these preferences to
        // fill tvPointsAdvisoryFeedback.
        sharedPreferences = getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("fromNotification")) {
                fromNotification = bundle.getString("fromNotification");
            }

            if (bundle.containsKey("weather_alert")) {
                weather_alert = bundle.getString("weather_alert");
            }
        }

        Functions.setFirebaseLogEventTrack(WeatherDetailsActivity.this,
                "App_Screen_Track",
                "Weather Detail",
                weather_alert, "");

        Functions.setUserScreenTrackEvent(appDatabase, "Weather Detail", weather_alert + "");

        // Read before the listeners and bindData run, since both feedback paths send p_crop_id.
        p_crop_id = Functions.getP_Crop_Id(sharedPreferences);
        // Order matters: init finds every view and sets the layout managers that setListener and
        // bindData use. Calling either of them first would dereference null fields.
        init();
        setListener();
        bindData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting the scroll defers it until the scroll view has been laid out, so every time the
        // screen resumes it shows the top of the content rather than the previous position.
        nsv.post(new Runnable() {
            @Override
            public void run() {
                nsv.fullScroll(View.FOCUS_UP);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification, the activity may have no screen behind it. HomeActivity is
        // therefore started with CLEAR_TOP and NEW_TASK, and finishAffinity closes this task.
        // Otherwise finish() returns to the caller. imgBack repeats the same logic.
        if (fromNotification.equalsIgnoreCase("Y")) {
            Intent intent = new Intent(WeatherDetailsActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finishAffinity();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        } else {
            finish();
        }
    }

    @Override
    public void init() {
        txtYes = findViewById(R.id.txtYes);
        cardView = findViewById(R.id.cardView);
        lineaeADVISE = findViewById(R.id.linearADVISE);
        linearLAXAN = findViewById(R.id.linearLAXAN);
        linearSUZAV = findViewById(R.id.linearSUZAV);
        pbLaxan = findViewById(R.id.pbLaxan);
        pbSuzav = findViewById(R.id.pbSuzav);
        pbSalah = findViewById(R.id.pbSalah);
        pb = findViewById(R.id.pb);
        relAdvise = findViewById(R.id.relAdvise);
        nsv = findViewById(R.id.nsv);
        txtNo = findViewById(R.id.txtNo);
        imgPlay = findViewById(R.id.imgPlay);
        imgPlaySuzav = findViewById(R.id.imgPlaySuzav);
        imgPlaySalah = findViewById(R.id.imgPlaySalah);
        frameLayout = findViewById(R.id.frameLayout);
        imgBack = findViewById(R.id.imgBack);
        imgAdvisoryImg = findViewById(R.id.imgAdvisoryImg);
        relLaxan = findViewById(R.id.relLaxan);
        relSuzav = findViewById(R.id.relSuzav);
        rvSuzav = findViewById(R.id.rvSuzav);
        rvGeneralAdvise = findViewById(R.id.rvGeneralAdvise);
        rvLaxan = findViewById(R.id.rvLaxan);
        txtTitle = findViewById(R.id.txtTitle);

        // All three lists scroll vertically. Their layout managers are set here because bindData
        // only attaches adapters.
        rvLaxan.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvSuzav.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvGeneralAdvise.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        tvPointsAdvisoryFeedback = findViewById(R.id.tvPointsAdvisoryFeedback);
        // Shows the feedback reward before any answer is given; the value comes from preferences
        // and is "0" when no reward JSON is stored.
        tvPointsAdvisoryFeedback.setText(getAdvisoryFeedbackRewardPoint());
    }

    /**
     * Parses the reward JSON stored under "SharedPreference_Reward" and returns its
     * "advisory_feedback" value. The result is "0" when the preference is empty, when the object
     * has no keys, or when parsing or getString throws; getString throws on a missing key, and
     * that exception is caught. Example: {"advisory_feedback":"5"} returns "5", {} returns "0",
     * and {"post_question":"3"} also returns "0" through the caught exception. The three getters
     * below follow the same steps with other keys.
     */
    public String getAdvisoryFeedbackRewardPoint() {
        String points = "0";
        try {
            String rewardString = sharedPreferences.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(rewardString)) {
                JSONObject jsonObject = new JSONObject(rewardString);
                if (jsonObject.length() > 0) {
                    points = jsonObject.getString("advisory_feedback");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return points;
    }

    /**
     * Same lookup with key "advisory_share". Its value is shown as the second reward in the sheet
     * opened by openThankYou().
     */
    public String getAdvisoryShareRewardPoint() {
        String points = "0";
        try {
            String rewardString = sharedPreferences.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(rewardString)) {
                JSONObject jsonObject = new JSONObject(rewardString);
                if (jsonObject.length() > 0) {
                    points = jsonObject.getString("advisory_share");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return points;
    }

    /**
     * Same lookup with key "people_invite". It is used in openThankYou(String) and in the success
     * dialog shown after a question is posted.
     */
    public String getInviteRewardPoint() {
        String points = "0";
        try {
            String rewardString = sharedPreferences.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(rewardString)) {
                JSONObject jsonObject = new JSONObject(rewardString);
                if (jsonObject.length() > 0) {
                    points = jsonObject.getString("people_invite");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return points;
    }

    /**
     * Same lookup with key "post_question". It is used in openThankYou(String) and passed to the
     * post-question success dialog in onActivityResult.
     */
    public String getPostQuestionRewardPoint() {
        String points = "0";
        try {
            String rewardString = sharedPreferences.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(rewardString)) {
                JSONObject jsonObject = new JSONObject(rewardString);
                if (jsonObject.length() > 0) {
                    points = jsonObject.getString("post_question");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return points;
    }

    /**
     * this method is used for bind the data on ui
     */
    public void bindData() {
        // Stored list of alert strings, with the current weather_alert appended. Every entry, old
        // or new, takes part in the key matching below.
        List<String> weatheralert1 = SharedPreferencesUtils.getArrayList(WeatherDetailsActivity.this, "SharedPreferences_WEATHER_ALERT");

        weatheralert1.add(weather_alert);

        if (!weatheralert1.isEmpty()) {
            try {
                Log.v("Weather-Alert1", "" + weather_alert);
                // The whole advisory is one JSON object. Alert keys map to objects, and top-level
                // "image_path" and "general_advice" entries sit beside them. If the preference is
                // unset, the default "" makes the JSONObject constructor throw JSONException,
                // which the catch at the end swallows. Nothing is then bound except the feedback
                // card visibility below it.
                JSONObject jsonWeatherAdvisory = new JSONObject(sharedPreferences.getString("SharedPreferences_WEATHER_ADVISORY", ""));

                Log.v("Weather-Alert2", "" + jsonWeatherAdvisory);
                if (jsonWeatherAdvisory.length() > 0) {
                    image_path = jsonWeatherAdvisory.optString("image_path");

                    // General advice does not depend on which alert matches. Each entry is kept
                    // raw for the adapter, while the Functions.fromHtml results are concatenated
                    // in order into g_str for speech. A missing or empty array leaves an empty
                    // adapter, and the section is then hidden below.
                    JSONArray advises = jsonWeatherAdvisory.optJSONArray("general_advice");
                    generalAdvisory.clear();
                    String g_str = "";
                    if (advises != null && advises.length() > 0) {
                        for (int i = 0; i < advises.length(); i++) {
                            g_str = g_str + Functions.fromHtml(advises.optString(i));
                            generalAdvisory.add(advises.optString(i));
                        }
                    }

                    TextAdvisesAdapter textAdvisesAdapter = new TextAdvisesAdapter(generalAdvisory, WeatherDetailsActivity.this);
                    rvGeneralAdvise.setAdapter(textAdvisesAdapter);

                    // When the crop week is "0" (also the default when unset), both the section
                    // and its list are shown. For any other week only the section header is shown,
                    // and rvGeneralAdvise keeps its current visibility until relAdvise is tapped.
                    if (sharedPreferences.getString("SharedPreferences_CROP_WEEK",
                            "0").equalsIgnoreCase("0")) {
                        if (generalAdvisory != null && generalAdvisory.size() > 0) {
                            lineaeADVISE.setVisibility(View.VISIBLE);
                            rvGeneralAdvise.setVisibility(View.VISIBLE);
                        } else {
                            lineaeADVISE.setVisibility(View.GONE);
                        }
                    } else {
                        if (generalAdvisory != null && generalAdvisory.size() > 0) {
                            lineaeADVISE.setVisibility(View.VISIBLE);
                        } else {
                            lineaeADVISE.setVisibility(View.GONE);
                        }
                    }

                    // Copied into an effectively final local so the anonymous listener can capture
                    // it. The first argument is 0 here, 1 for symptoms and 2 for management, each
                    // with its own progress bar and play button.
                    String finalG_str = g_str;
                    imgPlaySalah.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Functions.PlayTTSpeaker(0, finalG_str, pbSalah, imgPlaySalah);
                        }
                    });

                    // Each top-level key is compared with every alert entry using contains, so an
                    // alert matches when its string includes the key. Example: the alert
                    // "heavy_rain_alert" matches the key "heavy_rain". The break only leaves the
                    // inner loop, so later keys can match too and overwrite the title, lists,
                    // speech text and image. The last match in key iteration order decides what is
                    // shown.
                    Iterator<String> key = jsonWeatherAdvisory.keys();
                    while (key.hasNext()) {
                        String weatherKey = key.next();

                        JSONObject obj = jsonWeatherAdvisory.optJSONObject(weatherKey);
                        for (int i = 0; i < weatheralert1.size(); i++) {
                            if (weatheralert1.get(i).contains(weatherKey)) {
                                String title = obj.optString("display_name");

                                // optString returns "" when "display_name" is absent, which leaves
                                // the title blank rather than throwing.
                                txtTitle.setText(title);


                                String symptoms1 = "";
                                ArrayList<String> symptomsArray = new ArrayList<>();
                                // Built the same way as general advice: raw strings for
                                // SymptomsAdapter and concatenated fromHtml text for speech.
                                // getString throws JSONException on a bad entry, and the outer
                                // catch then ends binding for all remaining keys.
                                JSONArray symptoms = obj.optJSONArray("symptoms");
                                if (symptoms != null && symptoms.length() > 0) {
                                    for (int j = 0; j < symptoms.length(); j++) {
                                        symptoms1 = symptoms1 + Functions.fromHtml(symptoms.getString(j));
                                        symptomsArray.add(symptoms.getString(j));
                                    }
                                }

                                String finalSymptoms = symptoms1;
                                imgPlay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Functions.PlayTTSpeaker(1, finalSymptoms, pbLaxan, imgPlay);
                                    }
                                });

                                SymptomsAdapter symptomsAdapter = new SymptomsAdapter(symptomsArray, WeatherDetailsActivity.this);
                                rvLaxan.setAdapter(symptomsAdapter);
                                // Only the outer section is toggled here. rvLaxan itself keeps its
                                // visibility, and relLaxan changes it.
                                if (symptomsArray.size() > 0) {
                                    linearLAXAN.setVisibility(View.VISIBLE);
                                } else {
                                    linearLAXAN.setVisibility(View.GONE);
                                }


                                String management = "";
                                ArrayList<String> managementArray = new ArrayList<>();
                                // Management text is collected the same way as symptoms. Unlike
                                // symptoms, both the section and rvSuzav are toggled, so a matched
                                // alert with management text opens its list straight away.
                                JSONArray managements = obj.optJSONArray("management");
                                if (managements != null && managements.length() > 0) {
                                    for (int j = 0; j < managements.length(); j++) {
                                        management = management + Functions.fromHtml(managements.getString(j));
                                        managementArray.add(managements.getString(j));
                                    }
                                }

                                String finalManagement = management;
                                imgPlaySuzav.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Functions.PlayTTSpeaker(2, finalManagement, pbSuzav, imgPlaySuzav);
                                    }
                                });

                                TextAdvisesAdapter managementAdapter = new TextAdvisesAdapter(managementArray, WeatherDetailsActivity.this);
                                rvSuzav.setAdapter(managementAdapter);
                                if (managementArray.size() > 0) {
                                    linearSUZAV.setVisibility(View.VISIBLE);
                                    rvSuzav.setVisibility(View.VISIBLE);
                                } else {
                                    linearSUZAV.setVisibility(View.GONE);
                                    rvSuzav.setVisibility(View.GONE);
                                }

                                // An empty or missing "advisory_image" hides the whole image
                                // frame, so the image views are not touched.
                                advisory_image = obj.optString("advisory_image");
                                if (!TextUtils.isEmpty(advisory_image)) {
                                    frameLayout.setVisibility(View.VISIBLE);
                                    // Offline the image comes from bundled assets, online from the server
                                    try {
                                        Log.v("Weather-image", "" + image_path + "--" + advisory_image);

                                        if (!InternetConnection.checkConnection(this)) {
                                            String path = "advisory_image/weather/" + TalriNex.getSelectedCrop() + "/" + advisory_image;
                                            imgAdvisoryImg.setImageDrawable(Functions.getAssetsWeatherImage(this, path));
                                        } else {
                                            Functions.displayImage(image_path + "/" + advisory_image, imgAdvisoryImg);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Any exception while loading, such as a missing asset,
                                        // falls back to the bundled samany_salah drawable, so the
                                        // frame is never left empty.
                                        imgAdvisoryImg.setImageResource(R.drawable.samany_salah);
                                    }
                                } else {
                                    frameLayout.setVisibility(View.GONE);
                                }
                                break;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The card is shown only when the stored value equals "N", ignoring case. An unset
        // preference defaults to "Y" and hides it. Every feedback path writes "Y", so once the
        // answer is recorded the card stays hidden on later visits.
        if (sharedPreferences.getString("SharedPreferences_GIVEN_FEEDBACK_WEATHER_DETAIL",
                "Y").equalsIgnoreCase("N")) {
            cardView.setVisibility(View.VISIBLE);
        } else {
            cardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        // Records the answer "0". Reward points are added locally first, before any save
        // completes. On 2G or with no connection, the answer is queued in the database, the card
        // is marked answered and hidden, and openProblem runs at once. On other networks,
        // saveAdvisoryFeedback("0") does the same steps after the server replies.
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.updateRewardPoints(sharedPreferences, getAdvisoryFeedbackRewardPoint());
                if (InternetConnection.checkConnection(WeatherDetailsActivity.this)) {
                    String networkType = InternetConnection.getNetworkClass(WeatherDetailsActivity.this);
                    // A 2G link takes the same queued path as having no connection, so the answer
                    // is stored locally instead of being posted.
                    if (networkType.equalsIgnoreCase("2G")) {
                        ArrayList<JankariFeedBackData> jankariFeedBackDataArrayList = new ArrayList<>();

                        // The queued record carries the API method name "saveAdvisoryFeedback",
                        // the answer "0" and p_crop_id. The remaining fields are passed as 0 and
                        // "0".
                        jankariFeedBackDataArrayList.add(new JankariFeedBackData(0,
                                "saveAdvisoryFeedback",
                                "0",
                                p_crop_id,"0","0"));

                        appDatabase.jankariFeedbackDao().insertAll(jankariFeedBackDataArrayList);

                        SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                                "SharedPreferences_GIVEN_FEEDBACK_WEATHER_DETAIL",
                                "Y");
                        cardView.setVisibility(View.GONE);

                        openProblem();
                    } else {
                        saveAdvisoryFeedback("0");
                    }
                } else {
                    ArrayList<JankariFeedBackData> jankariFeedBackDataArrayList = new ArrayList<>();

                    jankariFeedBackDataArrayList.add(new JankariFeedBackData(0,
                            "saveAdvisoryFeedback",
                            "0",
                            p_crop_id,"0","0"));

                    appDatabase.jankariFeedbackDao().insertAll(jankariFeedBackDataArrayList);

                    SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                            "SharedPreferences_GIVEN_FEEDBACK_WEATHER_DETAIL",
                            "Y");
                    cardView.setVisibility(View.GONE);

                    openProblem();
                }
            }
        });

        // Mirrors txtNo with the answer "1". When queued, it opens openThankYou() with no
        // argument. The online path instead ends in openThankYou("Y") from saveAdvisoryFeedback,
        // so the sheet the user sees depends on the connection.
        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.updateRewardPoints(sharedPreferences, getAdvisoryFeedbackRewardPoint());
                if (InternetConnection.checkConnection(WeatherDetailsActivity.this)) {
                    String networkType = InternetConnection.getNetworkClass(WeatherDetailsActivity.this);
                    if (networkType.equalsIgnoreCase("2G")) {

                        ArrayList<JankariFeedBackData> jankariFeedBackDataArrayList = new ArrayList<>();

                        jankariFeedBackDataArrayList.add(new JankariFeedBackData(0,
                                "saveAdvisoryFeedback",
                                "1",
                                p_crop_id,"0","0"));

                        appDatabase.jankariFeedbackDao().insertAll(jankariFeedBackDataArrayList);

                        SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                                "SharedPreferences_GIVEN_FEEDBACK_WEATHER_DETAIL",
                                "Y");
                        cardView.setVisibility(View.GONE);

                        openThankYou();
                    } else {
                        saveAdvisoryFeedback("1");
                    }
                } else {
                    ArrayList<JankariFeedBackData> jankariFeedBackDataArrayList = new ArrayList<>();

                    jankariFeedBackDataArrayList.add(new JankariFeedBackData(0,
                            "saveAdvisoryFeedback",
                            "1",
                            p_crop_id,"0","0"));

                    appDatabase.jankariFeedbackDao().insertAll(jankariFeedBackDataArrayList);

                    SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                            "SharedPreferences_GIVEN_FEEDBACK_WEATHER_DETAIL",
                            "Y");
                    cardView.setVisibility(View.GONE);

                    openThankYou();
                }
            }
        });

        // Same navigation as onBackPressed: back to a fresh HomeActivity when opened from a
        // notification, otherwise finish.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromNotification.equalsIgnoreCase("Y")) {
                    Intent intent = new Intent(WeatherDetailsActivity.this, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finishAffinity();
                    overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                } else {
                    finish();
                }
            }
        });

        // Collapses rvLaxan if it is open. When opening it, the other two lists are closed, so
        // these three headers keep at most one list expanded. relSuzav and relAdvise follow the
        // same rule for their own lists.
        relLaxan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rvLaxan.getVisibility() == View.VISIBLE) {
                    rvLaxan.setVisibility(View.GONE);
                } else {
                    rvLaxan.setVisibility(View.VISIBLE);
                    rvGeneralAdvise.setVisibility(View.GONE);
                    rvSuzav.setVisibility(View.GONE);
                }
            }
        });

        relSuzav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rvSuzav.getVisibility() == View.VISIBLE) {
                    rvSuzav.setVisibility(View.GONE);
                } else {
                    rvLaxan.setVisibility(View.GONE);
                    rvGeneralAdvise.setVisibility(View.GONE);
                    rvSuzav.setVisibility(View.VISIBLE);
                }
            }
        });

        relAdvise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rvGeneralAdvise.getVisibility() == View.VISIBLE) {
                    rvGeneralAdvise.setVisibility(View.GONE);
                } else {
                    rvLaxan.setVisibility(View.GONE);
                    rvGeneralAdvise.setVisibility(View.VISIBLE);
                    rvSuzav.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * this method is used for show the bottom sheet that offers asking an expert
     */
    public void openProblem() {
        // The sheet shows the feedback reward, and its ask-expert button opens
        // PostQuestionActivity with keyword_id "0" for a result. onActivityResult then reacts to
        // POST_QUESTION_CODE.
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_problem, null);
        mBottomSheetDialog.setContentView(sheetView);
        ImageView ivBanner = sheetView.findViewById(R.id.ivBanner);

        ImageView imgClose = sheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        AppCompatTextView tvRewardPoint = sheetView.findViewById(R.id.tvRewardPoint);
        tvRewardPoint.setText(getAdvisoryFeedbackRewardPoint());

        AppCompatTextView txtAskExpert = sheetView.findViewById(R.id.txtAskExpert);

        txtAskExpert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                Intent intent = new Intent(WeatherDetailsActivity.this, PostQuestionActivity.class);
                intent.putExtra("keyword_id", "0");
                startActivityForResult(intent, Constants.POST_QUESTION_CODE);
            }
        });
        // sheetView has a parent container only after setContentView. The container's background
        // is set transparent so only the inflated layout's own background shows.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.show();
    }

    /**
     * Opened after a successful online answer. A "Y" argument, ignoring case, selects the
     * str_sujav_for_thank_you title; anything else selects str_share_with_issues. The offline SMS
     * note is visible only when checkConnectionForFasl returns false. The share button uses the
     * same double-tap guard as the feedback buttons before calling Functions.performShare.
     */
    public void openThankYou(String yes) {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_thank_you_dialog, null);
        mBottomSheetDialog.setContentView(sheetView);

        TextView txtOfflineSMS = sheetView.findViewById(R.id.txtOfflineSMS);
        if (InternetConnection.checkConnectionForFasl(WeatherDetailsActivity.this)) {
            txtOfflineSMS.setVisibility(View.GONE);
        } else {
            txtOfflineSMS.setVisibility(View.VISIBLE);
        }

        AppCompatTextView tvReportPoint = sheetView.findViewById(R.id.tvRewardPoint);
        tvReportPoint.setText(getPostQuestionRewardPoint());

        AppCompatTextView tvRewardNew = sheetView.findViewById(R.id.tvRewardNew);
        tvRewardNew.setText(getInviteRewardPoint());

        // This local txtTitle shadows the activity field, so only the sheet's title changes, not
        // the screen's.
        AppCompatTextView txtTitle = sheetView.findViewById(R.id.txtTitle);

        ImageView imgClose = sheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        AppCompatTextView txtEnter = sheetView.findViewById(R.id.txtEnter);
        txtEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.performShare(WeatherDetailsActivity.this, appDatabase);
                mBottomSheetDialog.dismiss();
            }
        });
        if (yes.equalsIgnoreCase("Y")) {
            txtTitle.setText(getString(R.string.str_sujav_for_thank_you));
        } else {
            txtTitle.setText(getString(R.string.str_share_with_issues));
        }
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                ((View) sheetView.getParent()).getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.show();
    }

    /**
     * Builds the sheet opened after a queued "yes" answer, with four share options and the
     * feedback and share rewards. Only Resources.NotFoundException is caught around the build;
     * other exceptions propagate.
     */
    public void openThankYou() {
        try {
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
            View sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_thank_you_savdhani_dialog, null);
            mBottomSheetDialog.setContentView(sheetView);

            AppCompatTextView tvRewardPoint = sheetView.findViewById(R.id.tvRewardPoint);
            tvRewardPoint.setText(getAdvisoryFeedbackRewardPoint());

            AppCompatTextView tvRewardNew = sheetView.findViewById(R.id.tvRewardNew);
            tvRewardNew.setText(getAdvisoryShareRewardPoint());

            ImageView imgClose = sheetView.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss();
                }
            });

            AppCompatTextView tvShareWhatapp = sheetView.findViewById(R.id.tvShareWhatapp);

            tvShareWhatapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // "Invite"/"WhatsApp" is tracked on every tap. When connected,
                        // "Invite"/"More" is tracked too, followed by the image share.
                        Functions.setUserScreenTrackEvent(appDatabase, "Invite", "WhatsApp");

                        if (InternetConnection.checkConnectionForFasl(WeatherDetailsActivity.this)) {
                            Functions.setUserScreenTrackEvent(appDatabase, "Invite", "More");

                            // Loads the advisory image as a bitmap and starts the WhatsApp intent
                            // only from onResourceReady, so nothing is sent until the bitmap has
                            // arrived. Offline, the generic performShare runs instead. Exceptions
                            // thrown while starting the load fall back to the default invite
                            // intent and show their message in a toast.
                            Glide
                                    .with(WeatherDetailsActivity.this)
                                    .asBitmap().load(image_path + "/" + advisory_image)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap>
                                                transition) {
                                            Intent share = new Intent(Intent.ACTION_SEND);
                                            share.setType("image/*");
                                            share.setPackage("com.whatsapp");
                                            share.putExtra(Intent.EXTRA_STREAM, Functions.getImageUri(WeatherDetailsActivity.this, bitmap));
                                            share.putExtra(Intent.EXTRA_TEXT, TalriNex.getReferralText(WeatherDetailsActivity.this));
                                            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(share);
                                        }
                                    });
                        } else {
                            Functions.performShare(WeatherDetailsActivity.this, appDatabase);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Functions.shareDefaultInviteIntent(WeatherDetailsActivity.this);
                        Toast.makeText(WeatherDetailsActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
            });

            AppCompatTextView tvShareCopy = sheetView.findViewById(R.id.tvShareCopy);
            tvShareCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // SMS share sends only the referral text; any exception is logged and the
                        // sheet stays open.
                        Functions.setUserScreenTrackEvent(appDatabase, "Invite", "SMS");
                        Functions.shareSMSIntent(WeatherDetailsActivity.this, TalriNex.getReferralText(WeatherDetailsActivity.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            AppCompatTextView tvSharefacebook = sheetView.findViewById(R.id.tvSharefacebook);
            tvSharefacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Functions.setUserScreenTrackEvent(appDatabase, "Invite", "Facebook");
                    Functions.shareFacebookIntent(WeatherDetailsActivity.this);
                }
            });

            AppCompatTextView tvShareMore = sheetView.findViewById(R.id.tvShareMore);
            tvShareMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Functions.performShare(WeatherDetailsActivity.this, appDatabase);
                }
            });

            // Same connectivity check as the WhatsApp button: the offline SMS note is visible only
            // without a connection.
            TextView txtOfflineSMS = sheetView.findViewById(R.id.txtOfflineSMS);
            if (InternetConnection.checkConnectionForFasl(WeatherDetailsActivity.this)) {
                txtOfflineSMS.setVisibility(View.GONE);
            } else {
                txtOfflineSMS.setVisibility(View.VISIBLE);
            }

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                    ((View) sheetView.getParent()).getLayoutParams();
            ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            mBottomSheetDialog.show();

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * this method is used for saving the feedback on server
     */
    public void saveAdvisoryFeedback(String isUseful) {
        // Logs the click with the answer, shows pb and posts the answer with season, language, app
        // version, device id, FCM token, user id, season id, crop week, crop id, "0" and isUseful.
        // The card is marked answered only after a reply whose body is a non-empty JSON object.
        Functions.setFirebaseLogEventTrack(WeatherDetailsActivity.this,
                "App_Click_Event",
                "Weather Detail",
                weather_alert,isUseful);

        Functions.showProgress(WeatherDetailsActivity.this, pb);
        RetrofitClient
                .getInstance()
                .getApi()
                .saveAdvisoryFeedback(
                        TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(),
                        TalriNex.getAppVersion(),
                        Functions.getDeviceid(WeatherDetailsActivity.this),
                        sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""),
                        SharedPreferencesUtils.getUserId(WeatherDetailsActivity.this),
                        sharedPreferences.getString("SharedPreferences_SEASON_ID", ""),
                        sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0"),
                        p_crop_id,
                        "0",
                        isUseful
                ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Functions.hideProgress(WeatherDetailsActivity.this, pb);
                try {
                    // A null body makes string() throw here. The catch then hides the progress
                    // again and leaves the card unanswered.
                    String s = response.body().string();
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.length() > 0) {
                            SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                                    "SharedPreferences_GIVEN_FEEDBACK_WEATHER_DETAIL",
                                    "Y");
                            cardView.setVisibility(View.GONE);

                            SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                                    "SharedPreference_IsAction",
                                    "Y");

                            // The card and preferences are already updated before this check. A
                            // status_code other than "0" therefore records the feedback but opens
                            // no sheet. With "0", the answer "1" opens openThankYou("Y") and any
                            // other answer opens openProblem.
                            String status_code = jsonObject.optString("status_code");
                            if (status_code.equalsIgnoreCase("0")) {
                                if (isUseful.equalsIgnoreCase("1")) {
                                    openThankYou("Y");
                                } else {
                                    openProblem();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Functions.hideProgress(WeatherDetailsActivity.this, pb);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure only the progress is hidden. The card stays visible and the
                // preference keeps its old value, so the user can answer again, although reward
                // points were already added in the click handler.
                Functions.hideProgress(WeatherDetailsActivity.this, pb);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The speech engine outlives this screen, so it is stopped here or speech would keep
        // playing after leaving.
        Functions.StopTTSpeaker();
        TTSAudioPlayer.getInstance().stopAll();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reacts only to RESULT_OK from PostQuestionActivity, which openProblem starts. A
        // cancelled question shows nothing, while a posted one opens the success dialog with the
        // post-question and invite rewards.
        if (requestCode == Constants.POST_QUESTION_CODE && resultCode == RESULT_OK) {
            Functions.openPostQuestionSuccessDialog(WeatherDetailsActivity.this,
                    appDatabase, getPostQuestionRewardPoint(), getInviteRewardPoint());
        }
    }
}
