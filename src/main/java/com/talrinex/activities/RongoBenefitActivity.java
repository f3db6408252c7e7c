/*
 * Renders an information screen from two JSON documents cached in shared preferences: a page-wise
 * guide entry that drives an optional video card, and a benefit document holding banner image URLs
 * and testimonials. onCreate may enqueue a request for the benefit document, then finds the views,
 * wires them and renders whatever is already cached. When the request succeeds, its callback
 * stores the "data" object and renders again. Testimonials appear as ViewPager pages that all
 * share one MediaPlayer. The isPlaying flag decides whether a tap pauses or starts audio, and each
 * item's status string picks the icon a newly built page shows.
 */
package com.talrinex.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.card.MaterialCardView;
import com.talrinex.R;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GlideApp;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.LocaleManager;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.TopSliderData;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.InternetConnection;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RongoBenefitActivity extends AppCompatActivity implements InitInterface {

    ImageView imgBack, ivSpeaker, ivPlayVideo, ivThumb;
    RecyclerView rcvBanner;
    SharedPreferences sharedPreferences;

    RelativeLayout rlNoInternetConnection, rlBannerTestimonal;
    AppCompatTextView tvTryAgain;
    AppDatabase appDatabase;
    MaterialCardView materialCardView;

    /**
     * Single player shared by every testimonial page. playAudio replaces it on each start, and
     * onDestroy releases whichever instance is current.
     */
    MediaPlayer mediaPlayer;
    /**
     * True from onPrepared until a pause or completion. The tap handler checks only this flag, so
     * a tap on any page pauses the audio while something is playing, whichever page started it.
     */
    boolean isPlaying = false;

    ViewPager viewPagerTestimonal;
    TestimonalBannerAdapter testimonalBannerAdapter;
    DotsIndicator dotTestimonal;

    int currentPage =0;
    Runnable runnable;
    Handler handler = new Handler();

    /**
     * Gives the activity the context returned by LocaleManager.setLocale instead of the raw base,
     * so this activity's resources are resolved through that wrapped context.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rongo_benefit);
        // The same private preferences file that parseListData reads and getAboutRongoContent
        // writes to, under the guide and benefit keys.
        sharedPreferences = getSharedPreferences("TalriNex",MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(this);

        // An idle player exists from the start, so pauseAudio and onDestroy always have an
        // instance; playAudio releases it before creating its own.
        mediaPlayer = new MediaPlayer();

        Functions.setUserScreenTrackEvent(appDatabase,"Rongo Benefit","0");

        // The page key passed here is the same one parseListData looks up inside the page-wise
        // guide for the video card.
        Functions.setAudioFeature(this,"rongo_know_more");

        Functions.setFirebaseUserEventTrack("RONGO_KNOW_MORE_ACTION_CLICK");


        // Online, the benefit document is always fetched again to refresh the cache. Offline, a
        // request is made only when nothing is cached; otherwise the stored copy is shown without
        // any request.
        if (InternetConnection.checkConnectionForFasl(this)) {
            getAboutRongoContent();
        } else {
            if(TextUtils.isEmpty(sharedPreferences.getString("SharedPreferences_Rongo_Benefit","")))
                getAboutRongoContent();
        }

        // init must come before parseListData, which dereferences the views. The request enqueued
        // above reports back asynchronously, after onCreate has finished, so its second render
        // also finds the views set.
        init();
        setListener();
        parseListData();

    }

    @Override
    public void init() {
        imgBack = findViewById(R.id.imgBack);

        ivSpeaker = findViewById(R.id.ivSpeaker);
        rlNoInternetConnection = findViewById(R.id.rlNoInternetConnection);
        tvTryAgain = findViewById(R.id.tvTryAgain);
        materialCardView = findViewById(R.id.materialCardView);
        ivPlayVideo = findViewById(R.id.ivPlayVideo);
        ivThumb = findViewById(R.id.ivThumb);

        rcvBanner = findViewById(R.id.rcvBanner);
        // Vertical orientation makes the banner images stack one below another.
        rcvBanner.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        rlBannerTestimonal = findViewById(R.id.rlBannerTestimonal);
        viewPagerTestimonal = findViewById(R.id.viewPagerTestimonal);
        dotTestimonal = findViewById(R.id.dotTestimonal);
    }

    @Override
    public void setListener() {
        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Can run more than once: from onCreate with the cached data, and again after each successful
     * fetch. Every run builds fresh adapters, so the second run replaces the first. A JSON
     * exception anywhere stops the rest of the method, including the testimonial section, and is
     * only printed.
     */
    void parseListData(){
        try {
            // The guide is an object keyed by page, and this screen's entry is itself a JSON
            // string. With no guide cached, the card keeps whatever visibility the layout gives
            // it. With a guide but no entry, optString yields "" and the card is hidden.
            String pageWise = sharedPreferences.getString("SharedPreferences_PageWiseGuide", "");
            if (!TextUtils.isEmpty(pageWise)) {
                JSONObject jsonObject = new JSONObject(pageWise);
                String knowMore = jsonObject.optString("rongo_know_more");
                if(knowMore!=null & knowMore.length()>0){
                    JSONObject jsonObject_knowmore = new JSONObject(knowMore);
                    // An entry of "{}" parses to an object with zero keys and hides the card.
                    if(jsonObject_knowmore.length()>0){
                        materialCardView.setVisibility(View.VISIBLE);
                        ivPlayVideo.setVisibility(View.VISIBLE);
                        String title = jsonObject_knowmore.optString("title");
                        String video = jsonObject_knowmore.optString("video");
                        String type = jsonObject_knowmore.optString("type");
                        String thumbnail = jsonObject_knowmore.optString("thumbnail");

                        // Online thumbnail choice: a non-empty thumbnail URL is loaded directly.
                        // Otherwise a "youtube" type builds the image from the video id on
                        // YouTube's image host. For example, type "youtube" with an empty
                        // thumbnail takes the id from Functions.getYoutubeID(video). The play icon
                        // is hidden only in the "image" branch, which is reached only when the
                        // thumbnail is empty.
                        if(InternetConnection.checkConnectionForFasl(this)) {
                            if(!TextUtils.isEmpty(thumbnail)) {
                                GlideApp.with(TalriNex.getInstance())
                                        .load(thumbnail)
                                        .error(R.drawable.page_wise_rongo)
                                        .placeholder(Functions.imageProgressLoader(this))
                                        .into(ivThumb);
                            }else if (type.equalsIgnoreCase("youtube")) {
                                GlideApp.with(TalriNex.getInstance())
                                        .load("https://img.youtube.com/vi/" + Functions.getYoutubeID(video) + "/0.jpg")
                                        .placeholder(Functions.imageProgressLoader(this))
                                        .into(ivThumb);
                            } else if (type.equalsIgnoreCase("local")) {
                                GlideApp.with(TalriNex.getInstance())
                                        .load(thumbnail)
                                        .placeholder(Functions.imageProgressLoader(this))
                                        .into(ivThumb);
                            }else if (type.equalsIgnoreCase("image")){
                                GlideApp.with(TalriNex.getInstance())
                                        .load(thumbnail)
                                        .placeholder(Functions.imageProgressLoader(this))
                                        .into(ivThumb);
                                ivPlayVideo.setVisibility(View.GONE);
                            }

                        }else{
                            // Offline, a bundled drawable replaces the remote thumbnail and the
                            // play icon is hidden, but the click listener below is still attached.
                            ivThumb.setImageResource(R.drawable.page_wise_rongo);
                            ivPlayVideo.setVisibility(View.GONE);
                        }

                        // The tap is always logged, but only "youtube" and "local" types open a
                        // player dialog; any other type does nothing further. The title, video and
                        // type captured here are the locals read above.
                        ivThumb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Functions.setFirebaseUserEventTrack("RONGO_KNOWN_VIDEOS_VISIT");
                                Functions.setFirebaseLogEventTrack(RongoBenefitActivity.this, "APP_CLICK_TRACK",
                                        "Rongo know More","" + video,"Video Play");
                                if (type.equalsIgnoreCase("youtube")) {
                                    Functions.youtubeVideoPlayDialog(RongoBenefitActivity.this,title,video);
                                } else if (type.equalsIgnoreCase("local")) {
                                    Functions.shortVideoPlayDialog(RongoBenefitActivity.this,title,video);
                                }

                            }
                        });

                    }else{
                        materialCardView.setVisibility(View.GONE);
                    }
                }else{
                    materialCardView.setVisibility(View.GONE);
                }
            }

            // The benefit document is the "data" object stored by getAboutRongoContent, with a
            // "banner" array of image URLs and a "testimonials" array of objects.
            String aboutRongo = sharedPreferences.getString("SharedPreferences_Rongo_Benefit", "");
            if(!TextUtils.isEmpty(aboutRongo)){
                JSONObject jsonObject = new JSONObject(aboutRongo);
                if (jsonObject.length()>0 & jsonObject.length()>0){
                    List<String>bannerList = new ArrayList<>();
                    JSONArray jsonArray_banner = jsonObject.optJSONArray("banner");
                    // A missing or empty banner array leaves the list's visibility unchanged, so
                    // whatever the layout sets stays in effect.
                    if(jsonArray_banner!=null && jsonArray_banner.length()>0){
                        for (int i=0; i<jsonArray_banner.length(); i++){
                            bannerList.add(jsonArray_banner.optString(i));
                        }
                        if (bannerList.size()>0) {
                            rcvBanner.setVisibility(View.VISIBLE);
                            rcvBanner.setAdapter(new bannerAdapter(bannerList));
                        } else {
                            rcvBanner.setVisibility(View.GONE);
                        }
                    }

                    JSONArray jsonArray_testimonial = jsonObject.optJSONArray("testimonials");
                    if(jsonArray_testimonial!=null && jsonArray_testimonial.length()>0){
                        List<TopSliderData> topSliderDataList = new ArrayList<>();

                        // Each testimonial is mapped onto TopSliderData's generic fields: id holds
                        // the farmer name, type the quote, image the picture URL and data the
                        // audio URL. Status "0" marks an item as not playing.
                        for (int i=0; i<jsonArray_testimonial.length(); i++){
                            JSONObject object = jsonArray_testimonial.optJSONObject(i);

                            TopSliderData topSliderData = new TopSliderData();
                            topSliderData.setId(object.optString("farmer_name"));
                            topSliderData.setType(object.optString("testimonial"));
                            topSliderData.setImage(object.optString("image"));
                            topSliderData.setData(object.optString("audio"));
                            topSliderData.setStatus("0");

                            topSliderDataList.add(topSliderData);
                        }

                        if(topSliderDataList.size()>0){
                            rlBannerTestimonal.setVisibility(View.VISIBLE);
                            testimonalBannerAdapter = new TestimonalBannerAdapter(topSliderDataList);
                            viewPagerTestimonal.setAdapter(testimonalBannerAdapter);
                            dotTestimonal.setViewPager(viewPagerTestimonal);
                            // The dots are bound in every case but shown only when there is more
                            // than one page; a single testimonial gets no dots.
                            if(topSliderDataList.size()>1){
                                dotTestimonal.setVisibility(View.VISIBLE);
                            }else {
                                dotTestimonal.setVisibility(View.GONE);
                            }

                        }else{
                            rlBannerTestimonal.setVisibility(View.GONE);
                        }

                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void playAudio(String url) {
        try {
            // A new player is created for every play, after releasing the previous one. Preparing
            // is asynchronous; playback starts and isPlaying is set once the player is prepared.
            // On any exception isPlaying keeps its previous value.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
            );
            // A URL data source streams the audio. prepareAsync returns at once, and the listener
            // set above starts playback when buffering is done.
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    isPlaying = true;
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception ie) {
            ie.printStackTrace();
        }
    }

    /**
     * Pauses whichever player is current and clears the flag without releasing it. The next start
     * goes through playAudio, which releases it and builds a new one.
     */
    private void pauseAudio() {
        mediaPlayer.pause();
        isPlaying = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared audio view first, then releases the current testimonial player.
        Functions.setAudioView(this, true,"");
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * The request carries season, language, app version, user id, selected crop and crop week from
     * app-wide getters. On a response, the top-level "data" field is parsed as an object and
     * stored as a string under the benefit key, and the screen is then rendered again. A non-empty
     * body holding an empty object stores nothing but still re-renders from the older cache. An
     * unsuccessful response has a null body, and the resulting exception is caught and printed.
     */
    public void getAboutRongoContent() {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getAboutRongoContent(TalriNex.getSeasonName(),TalriNex.getDefaultLanguage(),TalriNex.getAppVersion(),
                TalriNex.getUserId_2(), TalriNex.getSelectedCrop(), TalriNex.getCurrentCropWeek());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String pageWiseGuide = response.body().string();
                    if(!TextUtils.isEmpty(pageWiseGuide)){
                        JSONObject jsonObject = new JSONObject(pageWiseGuide);
                        if(jsonObject.length()>0){
                            JSONObject jsonObject_data = new JSONObject(jsonObject.optString("data"));
                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Rongo_Benefit", "" + jsonObject_data);
                        }
                        parseListData();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure leaves both the cache and the screen as they were.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * One row per banner URL in the vertical list built by parseListData.
     */
    public class bannerAdapter extends RecyclerView.Adapter<bannerAdapter.ViewHolder> {
        List<String>listdata;

        public bannerAdapter(List<String> listdata) {
            this.listdata = listdata;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageView);
            }
        }

        @NonNull
        @Override
        public bannerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item_list,parent,false);
            return new bannerAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // Glide keeps every variant on disk and uses the memory cache, so rebinding a
            // scrolled-back row can reuse the image; a failed load shows a placeholder background.
            GlideApp.with(RongoBenefitActivity.this)
                    .load(listdata.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .error(R.drawable.placeholderbg)
                    .placeholder(Functions.imageProgressLoader(RongoBenefitActivity.this))
                    .into(holder.imageView);

        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }
    }

    /**
     * One page per testimonial. Every page's tap handler works on the activity's single player and
     * isPlaying flag, not on a player of its own.
     */
    public class TestimonalBannerAdapter extends PagerAdapter {

        List<TopSliderData> topSliderData;

        public TestimonalBannerAdapter(List<TopSliderData> topSliderData) {
            this.topSliderData = topSliderData;
        }

        @Override
        public int getCount() {
            return topSliderData.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and added to the container by hand, because a PagerAdapter
            // must attach the page itself and return a key. Here the key is the view itself, which
            // is why isViewFromObject compares identity.
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.testiomonal_banner_items, null);

            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvUserName = view.findViewById(R.id.tvUserName);

            tvTitle.setText(topSliderData.get(position).getType());
            // The farmer name appears after a dash prefix, e.g. " - " followed by the name.
            tvUserName.setText(" - "+topSliderData.get(position).getId());

            ImageView imageView = view.findViewById(R.id.imageView);
            GlideApp.with(RongoBenefitActivity.this)
                    .load(topSliderData.get(position).getImage())
                    .error(R.drawable.placeholderbg)
                    .placeholder(Functions.imageProgressLoader(RongoBenefitActivity.this))
                    .into(imageView);

            ImageView ivMeLogo = view.findViewById(R.id.ivMeLogo);
            Functions.setRongoKisanLogo(ivMeLogo);
            // The logo listener has an empty body, so taps on the logo do nothing.
            ivMeLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            RelativeLayout rlAudioPlay = view.findViewById(R.id.rlAudioPlay);
            ImageView ivPlay = view.findViewById(R.id.ivPlay);
            // Works only with a connection. While audio plays, the tap pauses it and shows the
            // play icon. Otherwise this page's status becomes "1" and every other page's becomes
            // "0": tapping page 2 of 3 gives 0,1,0. This page then shows the pause icon and
            // streams its own audio URL.
            rlAudioPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (InternetConnection.checkConnection(RongoBenefitActivity.this)) {
                        try {
                            if (isPlaying) {
                                pauseAudio();
                                ivPlay.setImageResource(R.mipmap.audio_w);
                            } else {
                                // Only the tapped testimonial is marked as playing
                                for (int i = 0; i < topSliderData.size(); i++) {
                                    if (i == position) {
                                        topSliderData.get(i).setStatus("1");
                                    } else {
                                        topSliderData.get(i).setStatus("0");
                                    }
                                }

                                ivPlay.setImageResource(R.mipmap.pause);
                                playAudio(topSliderData.get(position).getData());
                            }
                            // Set after playAudio, so on the start branch it lands on the newly
                            // created player, and on the pause branch on the paused one. When
                            // playback finishes, the handler clears the flag, releases that player
                            // and restores this page's play icon.
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    isPlaying = false;
                                    mediaPlayer.release();
                                    ivPlay.setImageResource(R.mipmap.audio_w);
                                }
                            });

                            // PagerAdapter's default getItemPosition keeps existing pages, so
                            // their views are not rebuilt. The new statuses show only on pages
                            // instantiated later, such as one scrolled back into range.
                            TestimonalBannerAdapter.this.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // A newly built page takes its icon from status: "0" shows the plain audio icon, and
            // any other value shows pause.
            if (topSliderData.get(position).getStatus().equalsIgnoreCase("0")) {
                ivPlay.setImageResource(R.mipmap.audio);
            } else {
                ivPlay.setImageResource(R.mipmap.pause);
            }

            container.addView(view,0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page view that instantiateItem added, since that view is the key the
            // pager passes back.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
