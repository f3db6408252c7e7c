/*
 * Shows a vertically swiped series of YouTube videos chosen by the intent extras title, type and
 * data, one page per video. onCreate reads the extras, wires the close and mute buttons and, if
 * the device is online, calls addData. addData fills videoList from JSON cached in
 * SharedPreferences, from a Retrofit request, or from a single entry built from data. The list
 * goes to MyAdapter on the VerticalViewPager, which creates one MyFragment per entry. Each
 * fragment loads its video id into a YouTubePlayerView and writes its name and description into
 * the static header views when it becomes the visible page.
 */
package com.talrinex.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.talrinex.R;
import com.talrinex.controller.Functions;
import com.talrinex.controller.TalriNex;
import com.talrinex.database.AppDatabase;
import com.talrinex.expendableList.ChildData;
import com.talrinex.expendableList.ParentData;
import com.talrinex.services.Api;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.verticalViewPager.VerticalViewPager;
import com.talrinex.views.Log;
import com.talrinex.views.ThumbGifView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoPlayerActivity extends AppCompatActivity {

    ThumbGifView ivSwipeGif;
    RelativeLayout rlNoInternetConnection;
    ViewPager2 videosViewPager;
    LinearLayout llMoreVideoView;
    /**
     * Static so the static nested MyFragment can reach the header; the visible page writes its own
     * name and description here.
     */
    static AppCompatTextView tvTitle, tvSubTitle;
    static VideoPlayerActivity activity;
    /**
     * The three intent extras, left as "" when a key is absent; data is the video id in the
     * default case and the search url and query when type is "333".
     */
    String title = "", data = "", type = "";
    VerticalViewPager viewPager;
    ArrayList<ParentData> parentData;
    SharedPreferences sharedPreferences;
    /**
     * The list the pager shows; addData or the network callback replace it with a new list rather
     * than adding to the old one.
     */
    List<ChildData> videoList;
    AppDatabase appDatabase;
    ImageView ivAudioIcon, ivArrowSlide;
    /**
     * Assigned only on API 23 and above, which is also the only case where the mute listener that
     * reads it is registered.
     */
    AudioManager audioManager = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        activity = this;
        // The private preferences file that holds the cached JSON read by addData and the stage
        // name sent by getYTSugesstions.
        sharedPreferences = getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(this);
        Functions.setUserScreenTrackEvent(appDatabase, "Video Player", "0");
        Functions.setFirebaseLogEventTrack(this, "APP_SCREEN_TRACK", "Video Player", "", "");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("title")) {
                title = bundle.getString("title");
            }
            if (bundle.containsKey("type")) {
                type = bundle.getString("type");
            }
            if (bundle.containsKey("data")) {
                data = bundle.getString("data");
            }
        }

        Log.v("", "url:-" + data);
        tvTitle = findViewById(R.id.tvTitle);
        tvSubTitle = findViewById(R.id.tvDecs);
        RoundedImageView ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivAudioIcon = findViewById(R.id.ivAudioIcon);
        // ADJUST_MUTE and ADJUST_UNMUTE only exist from API 23, so on older devices the icon keeps
        // its layout image and taps do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            int volume_level = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            // Music volume above 1 counts as audible; for example a level of 1 shows the off icon,
            // and a level of 5 shows the on icon.
            if (volume_level > 1) {
                ivAudioIcon.setImageResource(R.mipmap.audio);
            } else {
                ivAudioIcon.setImageResource(R.mipmap.audio_w_off);
            }
            ivAudioIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The live volume is read on every tap rather than kept in a flag, so a change
                    // made with the hardware keys still picks the right direction.
                    if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 1) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
                        ivAudioIcon.setImageResource(R.mipmap.audio_w_off);
                    } else {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
                        ivAudioIcon.setImageResource(R.mipmap.audio);
                    }
                }
            });
        }
        llMoreVideoView = findViewById(R.id.llMoreVideoView);
        ivSwipeGif = findViewById(R.id.ivSwipeGif);
        rlNoInternetConnection = findViewById(R.id.rlNoInternetConnection);
        videosViewPager = findViewById(R.id.viewPagerVideos);
        viewPager = (VerticalViewPager) findViewById(R.id.viewPager);
        // When offline only the banner is shown; addData is never called and nothing in this
        // activity retries later, so the pager stays empty.
        if (InternetConnection.checkConnection(this)) {
            rlNoInternetConnection.setVisibility(View.GONE);
            addData();
        } else {
            rlNoInternetConnection.setVisibility(View.VISIBLE);
        }

        ivArrowSlide = findViewById(R.id.ivArrowSlide);
        // The 30dp start offset is converted to pixels; at density 3.0 the arrow moves between
        // 90px and 0.
        float start = getResources().getDisplayMetrics().density * 30;
        float end = 0;
        ObjectAnimator docketSlide = ObjectAnimator.ofFloat(ivArrowSlide, "translationY", start, end);
        docketSlide.setDuration(700);
        // With infinite repeat and REVERSE mode the arrow slides 700 ms down and 700 ms back until
        // it is cancelled.
        docketSlide.setRepeatCount(ObjectAnimator.INFINITE);
        docketSlide.setRepeatMode(ObjectAnimator.REVERSE);
        docketSlide.setInterpolator(new DecelerateInterpolator());
        docketSlide.start();

        // After 5 seconds the hint stops; cancel leaves the arrow at whatever offset it has
        // reached rather than snapping it to the end value.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                docketSlide.cancel();
            }
        }, 5000);
    }

    /**
     * Chooses the source of videoList by the type extra and sets the pager adapter only when at
     * least one entry was produced.
     */
    void addData() {
        try {
            parentData = new ArrayList<>();
            videoList = new ArrayList<>();
            // Types "111" and "222" read the same JSON shape from two preference keys: an object
            // whose keys are titles, each holding an array of video objects. Only the key equal to
            // the title extra, ignoring case, is used. An empty or missing preference leaves
            // videoList empty, so no adapter is set.
            if (type.equalsIgnoreCase("111")) {
                String alertInfo = sharedPreferences.getString("SharedPreferences_best_practices", "");
                if (!TextUtils.isEmpty(alertInfo)) {
                    parentData = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(alertInfo);
                    if (jsonObject.length() > 0) {
                        Iterator x = jsonObject.keys();
                        while (x.hasNext()) {
                            String key = (String) x.next();
                            if (this.title.equalsIgnoreCase(key)) {
                                videoList = new ArrayList<>();
                                // The array is reparsed from the string form of the value; a value
                                // that is not an array makes JSONArray throw, and the outer catch
                                // leaves the pager without an adapter.
                                JSONArray jsonArray = new JSONArray("" + jsonObject.optString(key));
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.optJSONObject(i);
                                        // Every entry is named after the matching key; video_url
                                        // is stored as the url that the fragment later passes to
                                        // the player as a YouTube video id.
                                        videoList.add(new ChildData(key, object.optString("video_url"), object.optString("type"), object.optString("category"), object.optString("description")));
                                    }
                                    parentData.add(new ParentData(key, videoList));
                                }
                            }
                        }
                    }
                }
            } else if (type.equalsIgnoreCase("222")) {
                String alertInfo = sharedPreferences.getString("SharedPreferences_kamai_ke_jariye", "");
                if (!TextUtils.isEmpty(alertInfo)) {
                    parentData = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(alertInfo);
                    if (jsonObject.length() > 0) {
                        Iterator x = jsonObject.keys();
                        while (x.hasNext()) {
                            String key = (String) x.next();
                            if (this.title.equalsIgnoreCase(key)) {
                                videoList = new ArrayList<>();
                                JSONArray jsonArray = new JSONArray("" + jsonObject.optString(key));
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.optJSONObject(i);
                                        videoList.add(new ChildData(key, object.optString("video_url"), object.optString("type"), object.optString("category"), object.optString("description")));
                                    }
                                    parentData.add(new ParentData(key, videoList));
                                }
                            }
                        }
                    }
                }
            } else if (type.equalsIgnoreCase("333")) {
                // The request runs asynchronously, so videoList is still empty when the check
                // below runs and the adapter is set in the response callback instead.
                getYTSugesstions();
            } else {
                // Default case: one page, with data as the video id, "key" stored as its type, and
                // the title doubling as the description.
                videoList.add(new ChildData(title, data, "key", "", title));
                parentData.add(new ParentData(title, videoList));
            }
            if (!videoList.isEmpty()) {
                viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), videoList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the user's season, language, app version, id, crop, crop week and stage, and passes
     * the data extra as both the url and the query with an empty country.
     */
    public void getYTSugesstions() {
        Api api = RetrofitClient.getInstance().getApi();
        String season = TalriNex.getSeasonName();
        String lang = TalriNex.getDefaultLanguage();
        String versionCode = TalriNex.getAppVersion();
        String num = TalriNex.getUserId_2();
        String cropName = TalriNex.getSelectedCrop();
        String genWeek = TalriNex.getCurrentCropWeek();
        String gw = Functions.getEnglishCropName(sharedPreferences);
        String pregStage = sharedPreferences.getString("SharedPreferences_Stage_Name", "");
        String url = this.data;
        String query = this.data;
        String country = "";
        Call<ResponseBody> call = api.getYTSugesstions(season, lang, versionCode, num, cropName, genWeek,
                gw, pregStage, url, country, query);
        // Retrofit on Android delivers these callbacks on the main thread, which lets onResponse
        // set the pager adapter directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // For an unsuccessful response body() returns null; the resulting exception is
                    // caught below and the pager is left unchanged.
                    String responseData = response.body().string();
                    if (!TextUtils.isEmpty(responseData)) {
                        JSONObject jsonObject = new JSONObject(responseData);
                        if (jsonObject.length() > 0) {
                            // Expects {"data":[...]} where each element carries url, type,
                            // category and description.
                            JSONArray jsonArray = new JSONArray(jsonObject.optString("data"));
                            if (jsonArray.length() > 0) {
                                // Both lists are replaced only when the array has entries; an
                                // empty array keeps the empty list from addData, so the size check
                                // below skips the adapter.
                                parentData = new ArrayList<>();
                                videoList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.optJSONObject(i);

                                    // These locals shadow the activity's type and data fields,
                                    // which stay as the intent supplied them.
                                    String type = object.optString("type");
                                    String data = object.optString("url");
                                    String datasetName = object.optString("category");
                                    String description = object.optString("description");
                                    String tags = object.optString("tags");

                                    // Every page is named with the activity title, so the header
                                    // title is the same on each page and only the description
                                    // changes.
                                    videoList.add(new ChildData(title, data, type, datasetName, description));
                                }
                                parentData.add(new ParentData(title, videoList));
                            }
                        }
                    }
                    if (videoList.size() > 0) {
                        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), videoList));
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
     * The single-argument FragmentPagerAdapter constructor keeps the legacy mode that calls
     * setUserVisibleHint on each page, which MyFragment uses to update the header.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        List<ChildData> stringList = new ArrayList<>();

        public MyAdapter(FragmentManager fm, List<ChildData> stringList) {
            super(fm);
            // Keeps the caller's list itself; later reassignments of videoList create a new list
            // and need a new adapter to be shown.
            this.stringList = stringList;
        }

        @Override
        public int getCount() {
            return stringList.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (position <= getCount()) {
                // getItem runs only when a position's fragment is first created, so both tracking
                // events fire once per page per adapter rather than on each swipe back to it.
                Functions.setUserScreenTrackEvent(appDatabase, "Video Player Track", "" + stringList.get(position).getVideo_url());
                Functions.setFirebaseLogEventTrack(VideoPlayerActivity.this, "APP_SCREEN_TRACK", "Video Player Track", "" + stringList.get(position).getVideo_url(), "");
                return MyFragment.newInstance(stringList.get(position).getName(), stringList.get(position).getDescription(), stringList.get(position).getVideo_url());
            }
            return null;
        }
    }

    /**
     * Static with a no-argument constructor so the fragment manager can recreate it; all state
     * arrives through the arguments bundle set in newInstance.
     */
    public static class MyFragment extends Fragment {

        private static final String NAME = "name";
        private static final String DECS = "decs";
        private static final String URL = "url";
        String name, decs, url;
        WebView webView;
        ProgressBar mProgressBar;

        public static MyFragment newInstance(String name, String decs, String url) {

            MyFragment f = new MyFragment();

            Bundle args = new Bundle(1);
            args.putString(URL, url);
            args.putString(NAME, name);
            args.putString(DECS, decs);
            f.setArguments(args);

            return f;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (webView != null) {
                // Loading a blank page first stops any playing media before the view is torn down.
                webView.loadUrl("about:blank");

                webView.clearHistory();
                // NOTE: clears RAM cache, if you pass true, it will also clear the disk cache.
                // Probably not a great idea to pass true if you have other WebViews still alive.
                webView.clearCache(true);

                // Pausing and removing child views before destroy stops timers and detaches the
                // view tree, so destroy releases the WebView cleanly.
                webView.onPause();
                webView.removeAllViews();
                webView.destroy();

                // NULL out the reference so that you don't end up re-using it.
                webView = null;
            }
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The arguments are always set by newInstance, so getArguments is non-null here.
            name = getArguments().getString(NAME);
            decs = getArguments().getString(DECS);
            url = getArguments().getString(URL);
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            // The hint can arrive before onCreate has filled the fields, so the arguments are read
            // directly; the null check covers a header that the activity has not yet looked up.
            if (isVisibleToUser && tvTitle != null && getArguments() != null) {
                String n = getArguments().getString(NAME);
                if (!TextUtils.isEmpty(n)) {
                    tvTitle.setText("" + n);
                } else {
                    // An empty name falls back to a fixed string resource, so the header title is
                    // never left blank.
                    tvTitle.setText(tvTitle.getResources().getString(R.string.str_phasal_judi_jankari));
                }
                tvSubTitle.setText(getArguments().getString(DECS));
            }
        }

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater
                    .inflate(R.layout.yu_video_play, container, false);
            webView = rootView.findViewById(R.id.webView);
            mProgressBar = rootView.findViewById(R.id.progressBar);
            mProgressBar.setVisibility(View.VISIBLE);
            // Repeats the header update for a page that was already marked visible when its view
            // is built, such as the first page when the pager opens.
            if (getUserVisibleHint()) {
                if (!TextUtils.isEmpty(name)) {
                    tvTitle.setText("" + name);
                } else {
                    tvTitle.setText(getResources().getString(R.string.str_phasal_judi_jankari));
                }
                tvSubTitle.setText(decs);
            }
            YouTubePlayerView youTubePlayerView = rootView.findViewById(R.id.youtube_player_view);
            // Registers the player with the fragment's view lifecycle so the library can pause and
            // release it as the view stops and is destroyed.
            getViewLifecycleOwner().getLifecycle().addObserver(youTubePlayerView);

            // onReady fires once the player can accept commands; the url field holds the video id,
            // playback starts at 0 seconds, and the spinner stays visible if the player never
            // becomes ready.
            youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                    String videoId = url;
                    youTubePlayer.loadVideo(videoId, 0);
                    youTubePlayer.play();
                    mProgressBar.setVisibility(View.GONE);
                }
            });

            return rootView;
        }

        /**
         * Configures a WebView for embedded YouTube playback with autoplay and hides the given
         * progress bar once a page finishes loading.
         */
        public void bind(WebView webView, ProgressBar progressBar, String videoId) {
            try {
                StringBuilder src = new StringBuilder();
                // Query flags: autoplay=1 starts playback, modestbranding=1, showinfo=0,
                // controls=0 hides the player controls, and rel=0 limits related videos.
                src.append("https://www.youtube.com/embed/")
                        .append(videoId).append("")
                        .append("?")
                        .append("autoplay" + "=" + 1)
                        .append("&")
                        .append("modestbranding" + "=" + 1)
                        .append("&")
                        .append("showinfo" + "=" + 0)
                        .append("&")
                        .append("controls" + "=" + 0)
                        .append("&")
                        .append("rel" + "=" + 0);
                webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);

                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning false lets the WebView load every link itself instead of
                        // passing it to another app.
                        return false;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);


                    }
                });

                final WebSettings settings = webView.getSettings();
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                settings.getPluginState();
                settings.setPluginState(WebSettings.PluginState.ON);

                // JavaScript and DOM storage are required by the embedded YouTube player page to
                // run.
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setAllowFileAccess(true);
                settings.setJavaScriptEnabled(true);

                settings.setDisplayZoomControls(false);
                settings.setBuiltInZoomControls(true);
                settings.setDomStorageEnabled(true);
                // Allows the embedded video to autoplay without a tap from the user.
                settings.setMediaPlaybackRequiresUserGesture(false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Functions.setAudioView(this, true, "");
    }

}
