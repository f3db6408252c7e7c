/*
 * Shows a two-column grid of videos grouped by category key, built from a JSON object cached in
 * shared preferences under the kamai_ke_jariye entry. onCreate looks up the views and wires the
 * back buttons, then either fetches fresh content or renders the cache directly. getYTContent
 * stores several sections of the server's "data" object into the same preferences and then calls
 * parseListData, so the grid is always drawn from the stored copy rather than from the response
 * itself. parseListData touches views, so it may only run after init has looked them up.
 */
package com.talrinex.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.adapter.VideoListAdapter;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.database.AppDatabase;
import com.talrinex.expendableList.ChildData;
import com.talrinex.expendableList.ExpendRecyclerAdapter;
import com.talrinex.expendableList.ParentData;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.views.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EarnMoreActivity extends AppCompatActivity implements InitInterface {

    RecyclerView rcvEarnMore;
    ImageView imgBack, ivSpeaker;
    RelativeLayout rlBack;
    LinearLayout llNoDataAvailable;
    AppDatabase appDatabase;
    SharedPreferences sharedPreferences;
    ExpendRecyclerAdapter adapter;
    /**
     * Rebuilt from scratch on each parseListData call and holds one ParentData for each category
     * key that has at least one item.
     */
    ArrayList<ParentData> parentData;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleManager before anything is inflated, so this
        // screen's resources resolve against the returned context.
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_more);
        sharedPreferences = getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(EarnMoreActivity.this);
        Functions.setUserScreenTrackEvent(appDatabase,"Earn More","0");
        Functions.setAudioFeature(EarnMoreActivity.this, "kamai_ke_jariye");
        // init must come before setListener, because setListener attaches click handlers to the
        // views that init looks up.
        init();
        setListener();
        // Online, the content is always refetched. Offline, a fetch is still tried when the
        // kamai_ke_jariye entry is empty; otherwise the cached kamai_ke_jariye data is shown.
        if (InternetConnection.checkConnectionForFasl(this)) {
            getYTContent();
        } else {
            if (TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_kamai_ke_jariye", ""))) {
                getYTContent();
            } else {
                parseListData();
            }
        }
    }

    @Override
    public void init() {
        imgBack = (ImageView) findViewById(R.id.imgBack);
        ivSpeaker = (ImageView) findViewById(R.id.ivSpeaker);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        llNoDataAvailable = (LinearLayout) findViewById(R.id.llNoDataAvailable);
        rcvEarnMore = (RecyclerView) findViewById(R.id.rcvEarnMore);
        // Two columns; the span count of 2 given to the decoration on the next line must match
        // this so spacing lines up with the columns.
        rcvEarnMore.setLayoutManager(new GridLayoutManager(EarnMoreActivity.this, 2));
        rcvEarnMore.addItemDecoration(new GridSpacingItemDecoration(2, 22, false));
    }

    @Override
    public void setListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Expects the stored value to be a JSON object whose keys map to arrays of item objects. Keys
     * whose arrays are empty are skipped. If no key yields any items, or nothing is stored, the
     * no-data view is shown. Any parse error aborts the whole pass, and the catch leaves the views
     * as they were.
     */
    void parseListData() {
        try {
            String datValue = sharedPreferences.getString("SharedPreferences_kamai_ke_jariye", "");
            if (!TextUtils.isEmpty(datValue)) {
                parentData = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(datValue);
                if (jsonObject.length() > 0) {
                    Iterator iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String type = iterator.next().toString();
                        ArrayList<ChildData> childData1 = new ArrayList<>();
                        // The value is read as text and parsed again as an array; a value that is
                        // not array text throws and ends the pass.
                        JSONArray jsonObject1 = new JSONArray("" + jsonObject.optString(type));
                        if (jsonObject1.length() > 0) {
                            for (int i = 0; i < jsonObject1.length(); i++) {
                                JSONObject jsonObject12 = jsonObject1.optJSONObject(i);
                                // The banner path is the stored thumbnail path plus the item's
                                // category. For example, path "thumbs" and category "goat" give
                                // "thumbs/goat.png"; with no stored path this becomes "/goat.png".
                                String bannerImage = sharedPreferences.getString("SharedPreferences_thumbnail_path", "") + "/" + jsonObject12.optString("category") + ".png";
                                // The category key is passed as the first argument of every child,
                                // so each item carries its group name.
                                childData1.add(new ChildData(type, jsonObject12.optString("video_url"), jsonObject12.optString("type"), bannerImage, jsonObject12.optString("description")));
                            }
                            parentData.add(new ParentData(type,childData1));
                        }
                    }
                    if (!parentData.isEmpty()) {
                        llNoDataAvailable.setVisibility(View.GONE);
                        // A new adapter is set on each call and replaces any earlier one, so a
                        // refetch redraws the whole grid.
                        rcvEarnMore.setAdapter(new VideoListAdapter(EarnMoreActivity.this, parentData,"222"));
                    } else {
                        llNoDataAvailable.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                llNoDataAvailable.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Request arguments come from TalriNex getters: season, language, app version, user id,
     * selected crop and crop week. Retrofit runs the callback on Android's main thread, which lets
     * it touch views and call parseListData directly.
     */
    void getYTContent() {
        RetrofitClient.getInstance().getApi().getYTContent(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(), TalriNex.getSelectedCrop(), TalriNex.getCurrentCropWeek()).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // body() is null for an unsuccessful HTTP status. The resulting exception
                    // lands in the catch below, so nothing is stored or shown for that response.
                    String jsonResponse = response.body().string();
                    if (!TextUtils.isEmpty(jsonResponse)) {
                        JSONObject responseJson = new JSONObject(jsonResponse);
                        if (responseJson.length() > 0) {
                            // The "data" field is read as text and parsed again. If it is missing,
                            // optString gives an empty string, which fails to parse and ends in
                            // the catch.
                            JSONObject jsonObject = new JSONObject(responseJson.optString("data"));

                            if (jsonObject.has("thumbnail_path")) {
                                String thumbnailPath = jsonObject.optString("thumbnail_path");
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_thumbnail_path", "" + thumbnailPath);
                            }

                            if (jsonObject.has("best_practices_banner")) {
                                JSONArray bestPracticesBanner = jsonObject.optJSONArray("best_practices_banner");
                                if (bestPracticesBanner != null && bestPracticesBanner.length() > 0) {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_best_practices_Banner", "" + bestPracticesBanner);
                                }
                            }

                            // Sections are written only when present and non-empty, so otherwise
                            // the older cached value stays. best_practices is the exception: when
                            // the key is absent, its entry is cleared.
                            if (jsonObject.has("best_practices")) {
                                JSONObject obj = new JSONObject(jsonObject.optString("best_practices"));
                                if (obj.length() > 0) {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_best_practices", "" + obj);
                                }
                            } else {
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_best_practices", "");
                            }

                            // This is the entry parseListData reads. If the server omits it or
                            // sends it empty, the previously cached copy is what gets rendered.
                            if (jsonObject.has("kamai_ke_jariye")) {
                                JSONObject bestPracticesBanner = new JSONObject(jsonObject.optString("kamai_ke_jariye"));
                                if (bestPracticesBanner.length() > 0) {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_kamai_ke_jariye", "" + bestPracticesBanner);
                                }
                            }

                            if (jsonObject.has("kamai_ke_jariye_banner")) {
                                JSONArray kamaiKeJariyeBanner = jsonObject.optJSONArray("kamai_ke_jariye_banner");
                                if (kamaiKeJariyeBanner != null && kamaiKeJariyeBanner.length() > 0) {
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_kamai_ke_jariye_Banner", "" + kamaiKeJariyeBanner);
                                }
                            }

                            // Runs after every store above, so the banner paths it builds use the
                            // thumbnail path just saved.
                            parseListData();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure only the no-data view is shown; the grid is not rebuilt
                // from any existing cache here.
                llNoDataAvailable.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Functions.setAudioView(EarnMoreActivity.this,true,"");
    }
}
