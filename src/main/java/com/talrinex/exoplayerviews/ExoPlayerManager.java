/*
 * Lazily builds one ExoPlayer and one PlayerView bound to it, and keeps both for the life of the
 * process. playStream, pausePlayer and resumePlayer all drive that single player. A player
 * listener added once in the constructor forwards the ended state to whichever callback was set
 * last.
 */
package com.talrinex.exoplayerviews;

import android.app.Activity;
import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * One ExoPlayer shared by the video screens. A screen shows it by putting getPlayerView()'s player
 * on its own PlayerView. The listener hears when a stream ends.
 */
public class ExoPlayerManager {

    /**
     * Stays null until the first getSharedInstance call, then holds the one instance for the
     * process.
     */
    private static ExoPlayerManager mInstance;

    private final ExoPlayer mPlayer;
    private final PlayerView mPlayerView;
    private CallBacks.playerCallBack mListener;

    private ExoPlayerManager(Context context) {
        mPlayer = new ExoPlayer.Builder(context).build();
        mPlayerView = new PlayerView(context);
        mPlayerView.setPlayer(mPlayer);
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // The null check lets a stream end without effect before any callback has been
                // set.
                if (playbackState == Player.STATE_ENDED && mListener != null) {
                    mListener.onPlayingEnd();
                }
            }
        });
    }

    public static ExoPlayerManager getSharedInstance(Activity activity) {
        if (mInstance == null) {
            // The application context is used so the player is not tied to the activity that first
            // asked for it.
            mInstance = new ExoPlayerManager(activity.getApplicationContext());
        }
        return mInstance;
    }

    public PlayerView getPlayerView() {
        return mPlayerView;
    }

    /** Replaces whatever was playing with this URL and starts it. */
    public void playStream(String urlToPlay) {
        mPlayer.setMediaItem(MediaItem.fromUri(urlToPlay));
        // prepare must come after setMediaItem so the new item is loaded; setPlayWhenReady(true)
        // then starts it once it is ready.
        mPlayer.prepare();
        mPlayer.setPlayWhenReady(true);
    }

    public void pausePlayer() {
        // Only the play-when-ready flag changes, so the item and position stay and resumePlayer
        // continues from there.
        mPlayer.setPlayWhenReady(false);
    }

    public void resumePlayer() {
        mPlayer.setPlayWhenReady(true);
    }

    public void setPlayerListener(CallBacks.playerCallBack listener) {
        // Only one callback is kept; each call replaces the previous one, and null turns the end
        // notification off.
        mListener = listener;
    }
}
