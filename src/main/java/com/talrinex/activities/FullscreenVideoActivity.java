/*
 * Plays a video full screen with the player held by the shared ExoPlayerManager and hides the
 * system bars shortly after start. onCreate takes the URI from the intent extras, attaches the
 * manager's player to this screen's PlayerView, starts the stream and registers itself for player
 * callbacks. The lifecycle methods pause playback on pause and destroy and resume it on resume.
 * The screen closes when playback ends or the fullscreen-exit button is tapped.
 */
package com.talrinex.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.PlayerView;
import com.talrinex.R;
import com.talrinex.exoplayerviews.CallBacks;
import com.talrinex.exoplayerviews.ExoPlayerManager;
import com.talrinex.controller.LocaleManager;
import com.talrinex.views.Log;

public class FullscreenVideoActivity extends AppCompatActivity implements CallBacks.playerCallBack {

    /**
     * Delay in milliseconds between the hide request and applying the fullscreen flags.
     */
    private static final int UI_ANIMATION_DELAY = 300;
    public PlayerView playerView;
    private String mVideoUri;
    private final Handler mHideHandler = new Handler();
    private View mContentView;
    /**
     * Sets immersive-sticky fullscreen flags: the status and navigation bars hide, the layout
     * keeps a stable size, and a swipe shows the bars only briefly.
     */
    private final Runnable mHidePart2Runnable = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            mContentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    };
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_video);
        mContentView = findViewById(R.id.enclosing_layout);
        playerView = (PlayerView) findViewById(R.id.player_view);
        Bundle b = getIntent().getExtras();
        if (b != null && b.containsKey("mVideoUri")) {
            // mVideoUri stays null when the extra is missing.
            mVideoUri = b.getString("mVideoUri");
        }
        Log.v("mVideoUri", mVideoUri);
        ExoPlayerManager exo = ExoPlayerManager.getSharedInstance(FullscreenVideoActivity.this);
        // Reuses the player owned by the manager's own PlayerView rather than building one, so
        // this view shows that same playback object.
        playerView.setPlayer(exo.getPlayerView().getPlayer());
        exo.playStream(mVideoUri);
        exo.setPlayerListener(this);

        View controlView = playerView.findViewById(R.id.exo_controller);
        ImageView fullScreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon);
        // On this screen the fullscreen control shows the exit icon, and its button finishes the
        // activity.
        fullScreenIcon.setImageResource(R.drawable.exo_controls_fullscreen_exit);
        View fullScreenButton = controlView.findViewById(R.id.exo_fullscreen_button);
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ExoPlayerManager exo = ExoPlayerManager.getSharedInstance(FullscreenVideoActivity.this);
        exo.pausePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        ExoPlayerManager exo = ExoPlayerManager.getSharedInstance(FullscreenVideoActivity.this);
        exo.pausePlayer();
    }

    @Override
    public void onPlayingEnd() {
        ExoPlayerManager exo = ExoPlayerManager.getSharedInstance(FullscreenVideoActivity.this);
        exo.pausePlayer();
        finish();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Trigger the initial hide() shortly after the activity has been
        // created.
        delayedHide();
    }

    @Override
    public void onResume() {
        super.onResume();
        ExoPlayerManager exo = ExoPlayerManager.getSharedInstance(FullscreenVideoActivity.this);
        exo.resumePlayer();
    }

    @Override
    public void onItemClickOnItem(Integer pos) {

    }

    private void hide() {
        mHideHandler.postDelayed(mHidePart2Runnable, UI_ANIMATION_DELAY);
    }

    /**
     * Drops any pending hide and schedules a fresh one, so the flags land about 100 plus 300 ms
     * after the call.
     */
    private void delayedHide() {
        mHideHandler.removeCallbacks(mHideRunnable);
        mHideHandler.postDelayed(mHideRunnable, 100);
    }
}
