/*
 * Shows a two-column grid of best-practice videos, grouped into sections, built from JSON cached
 * in the private "TalriNex" preferences. onCreate fetches fresh content through RetrofitClient
 * when online, or when offline with nothing cached, and otherwise goes straight to the cache. The
 * fetch callback writes the response's parts into preferences and then calls parseListData, which
 * reads only from preferences, so every list the RecyclerView shows comes from the cache. A
 * feedback bottom sheet and a five-second thank-you banner are also defined here.
 */
package com.talrinex.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talrinex.R;
import com.talrinex.adapter.VideoListAdapter;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.database.AppDatabase;
import com.talrinex.expendableList.ChildData;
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

public class BestPractiseActivity extends AppCompatActivity implements InitInterface {


    ImageView imgBack, ivSpeaker, ivMImage, ivMAudioPlay;

    RelativeLayout rlBack;
    LinearLayout llNoDataAvailable, llAudioView, llToastMsg;
    /**
     * Opened on the private "TalriNex" file; it holds both the cached JSON and the thumbnail base
     * path that parseListData joins into each item's image path.
     */
    SharedPreferences sharedPreferences;
    AppDatabase appDatabase;
    AppCompatTextView tvMTitle;
    RecyclerView rcvBestPractise;
    /**
     * Rebuilt from scratch on every parseListData call, so a refetch replaces the sections instead
     * of adding to them.
     */
    ArrayList<ParentData> parentData;
    MediaPlayer mediaPlayer;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is swapped before onCreate runs, so the layout and strings resolve
        // against the locale that LocaleManager returns.
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_practise);
        sharedPreferences=this.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase= AppDatabase.getDatabase(this);
        mediaPlayer=new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        // The screen name "Best Practise" and "0" are passed to Functions together with the
        // database opened just above.
        Functions.setUserScreenTrackEvent(appDatabase,"Best Practise","0");
        Functions.setAudioFeature(this,"best_practices");
        init();
        setListener();
        // When offline and the cache is empty, a fetch is still tried; if the call fails,
        // onFailure shows the no-data view instead of leaving a blank grid.
        if(InternetConnection.checkConnectionForFasl(this))
            getYTContent();
        else
        {
            if(TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_best_practices","")))
                getYTContent();
            else
                parseListData();
        }

    }

    @Override
    public void init() {
        imgBack=findViewById(R.id.imgBack);
        ivSpeaker=findViewById(R.id.ivSpeaker);
        llNoDataAvailable=findViewById(R.id.llNoDataAvailable);
        llAudioView=findViewById(R.id.llAudioView);
        // The audio strip and the thank-you banner start hidden; setThankView is what makes the
        // banner visible.
        llAudioView.setVisibility(View.GONE);
        ivMImage=findViewById(R.id.ivMImage);
        tvMTitle=findViewById(R.id.tvMTitle);
        ivMAudioPlay=findViewById(R.id.ivMAudioPlay);
        rlBack=findViewById(R.id.rlBack);
        rcvBestPractise=findViewById(R.id.rcvBestPractise);
        rcvBestPractise.setLayoutManager(new GridLayoutManager(this,2));
        // The spacing decoration is given the same 2 as the grid's span count.
        rcvBestPractise.addItemDecoration(new GridSpacingItemDecoration(2, 22, false));
        llToastMsg=findViewById(R.id.llToastMsg);
        llToastMsg.setVisibility(View.GONE);

    }

    @Override
    public void setListener() {
        // The back icon and its surrounding layout both just close the screen, so a tap anywhere
        // on the back area has the same effect.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    //Parse Video List Data
    void parseListData(){
        // Any JSON error lands in the catch and is only logged, leaving both the grid and the
        // no-data view as they were.
        try {
            parentData=new ArrayList<>();
            String data=sharedPreferences.getString("SharedPreferences_best_practices","");
            if(!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                if(jsonObject.length()>0) {
                    // Each top-level key becomes one section, named by the key, whose value must
                    // be a JSON array of video objects.
                    Iterator<String> iter = jsonObject.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        ArrayList<ChildData>childData=new ArrayList<>();
                        JSONArray jsonArray = new JSONArray("" + jsonObject.optString(key));
                        // Keys with an empty array are skipped, so no empty section headers are
                        // added.
                        if(jsonArray.length()>0){
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject1=jsonArray.optJSONObject(i);
                                // Thumbnail path is the stored base, a slash and the item's
                                // category plus ".png"; for base "thumbs" and category "seed" that
                                // gives "thumbs/seed.png". If no base was stored yet, the path
                                // starts with "/".
                                String thumb_Path=sharedPreferences.getString("SharedPreferences_thumbnail_path","")+"/"+jsonObject1.optString("category")+".png";
                                childData.add(new ChildData(key,jsonObject1.optString("video_url"),jsonObject1.optString("type"),thumb_Path,jsonObject1.optString("description")));
                            }
                            parentData.add(new ParentData(key,childData));
                        }
                    }
                }
                // Shows the no-data view both when the cache is empty and when every key held an
                // empty array.
                if(!parentData.isEmpty()) {
                    llNoDataAvailable.setVisibility(View.GONE);
                    rcvBestPractise.setAdapter(new VideoListAdapter(this,parentData,"111"));
                }
                else
                    llNoDataAvailable.setVisibility(View.VISIBLE);
            }
            else
               llNoDataAvailable.setVisibility(View.VISIBLE);
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    void getYTContent(){
        // Season, language, app version, user id, selected crop and current crop week all come
        // from TalriNex statics when the request is built. Retrofit runs the callbacks on the main
        // thread, so they touch views directly.
        RetrofitClient.getInstance().getApi().getYTContent(TalriNex.getSeasonName(),TalriNex.getDefaultLanguage(),TalriNex.getAppVersion(),  TalriNex.getUserId_2(), TalriNex.getSelectedCrop(),TalriNex.getCurrentCropWeek()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    String data=response.body().string();
                    if(!TextUtils.isEmpty(data)){
                        JSONObject jsonObject=new JSONObject(data);
                        // An empty body or an empty top-level object ends the callback without
                        // touching the views or the cache.
                        if(jsonObject.length()>0){
                            // The "data" field is read as a string and parsed again, so it works
                            // whether the server sends it as a nested object or as a JSON string.
                            JSONObject jsonObjectData=new JSONObject(jsonObject.optString("data"));
                            if (jsonObjectData.has("thumbnail_path")){
                                String thumb_Path=jsonObjectData.optString("thumbnail_path");
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences,"SharedPreferences_thumbnail_path",""+thumb_Path);
                            }
                            // An absent banner key clears the cached banner, but a present yet
                            // empty array keeps the previous value.
                            if(jsonObjectData.has("best_practices_banner")){
                                JSONArray jsonArrayBanner=jsonObjectData.optJSONArray("best_practices_banner");
                                if(jsonArrayBanner!=null && jsonArrayBanner.length()>0){
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences,"SharedPreferences_best_practices_Banner",""+jsonArrayBanner);
                                }
                            }
                            else
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences,"SharedPreferences_best_practices_Banner","");
                            // Same rule for the list itself: a missing key clears the cache to "",
                            // while an empty object leaves the old cached list in place for
                            // parseListData to show.
                            if(jsonObjectData.has("best_practices")){
                                JSONObject jsonObjectBestPractice=new JSONObject(jsonObjectData.optString("best_practices"));
                                if(jsonObjectBestPractice.length()>0){
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences,"SharedPreferences_best_practices",""+jsonObjectBestPractice);
                                }
                            }
                            else
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences,"SharedPreferences_best_practices","");

                            // These two keys are cached for another screen's use; unlike the
                            // best-practice keys, they are never cleared when absent.
                            if(jsonObjectData.has("kamai_ke_jariye")){
                                JSONObject jsonObjectBestPractice=new JSONObject(jsonObjectData.optString("kamai_ke_jariye"));
                                if(jsonObjectBestPractice.length()>0){
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences,"SharedPreferences_kamai_ke_jariye",""+jsonObjectBestPractice);
                                }
                            }
                            if(jsonObjectData.has("kamai_ke_jariye_banner")){
                                JSONArray jsonArrayBanner=jsonObjectData.optJSONArray("kamai_ke_jariye_banner");
                                if(jsonArrayBanner!=null && jsonArrayBanner.length()>0){
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences,"SharedPreferences_kamai_ke_jariye_Banner",""+jsonArrayBanner);
                                }
                            }

                            // Must run after the stores above, because parseListData reads only
                            // from preferences and would otherwise show the previous cache.
                            parseListData();
                        }

                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the cache is left as it is, and only the no-data view is
                // shown.
                llNoDataAvailable.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Functions.setAudioView(this,true,"");
    }

    void showFeedbackDialog(){
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(BestPractiseActivity.this);
        View view1 = getLayoutInflater().inflate(R.layout.bottom_practise_feedback_dialog, null);
        // The sheet uses an inflated layout whose buttons close it; with cancelling turned off
        // further down, tapping outside or pressing back cannot dismiss it.
        mBottomSheetDialog.setContentView(view1);

        ImageView ivClose = view1.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        AppCompatTextView tvHa=view1.findViewById(R.id.tvHa);
        AppCompatTextView tvNa=view1.findViewById(R.id.tvNa);
        // Both answers do the same thing: show the thank-you banner and close the sheet; which one
        // was tapped is not recorded.
        tvHa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setThankView();
                mBottomSheetDialog.dismiss();
            }
        });

        tvNa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setThankView();
                mBottomSheetDialog.dismiss();
            }
        });



        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) view1.getParent()).getLayoutParams();
        ((View) view1.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        mBottomSheetDialog.setCancelable(false);

        mBottomSheetDialog.show();
    }

    void setThankView(){
        llToastMsg.setVisibility(View.VISIBLE);
        // The Handler is tied to the calling thread's looper, here the main thread, so the hide
        // runs on the UI thread. Each call posts its own timer, so an earlier call can hide the
        // banner less than 5000 ms after a later one.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llToastMsg.setVisibility(View.GONE);
            }
        },5000);
    }


}
