/*
 * Plays an audio file from a path through a MediaPlayer and keeps a play/pause image button and a
 * progress bar in step with it. onPlayMedia is the entry point: it binds the button's click
 * listener to onPlay and hands off to startPlaying, which builds a fresh player and starts it once
 * prepared. The isPlaying and isPaused flags are shared by that listener, onPlay and stopPlaying,
 * and decide whether a tap pauses, resumes or reloads the file. startPlaying keeps the screen on
 * and stopPlaying clears that flag again.
 */
package com.talrinex.controller;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.talrinex.R;

public class AudioPlayerTask {

    public Activity activity = null;
    public ProgressBar progressBar = null;
    public MediaPlayer mMediaPlayer = null;
    public ImageView mPlayButton = null;
    /**
     * Tells the click listener whether a tap should pause; the listener flips it after each tap
     * and stopPlaying flips it again when a track ends.
     */
    public boolean isPlaying = false;
    /**
     * Set only by a pause in onPlay, so the next tap resumes the same player with start() instead
     * of reloading the file; cleared on resume and on stop.
     */
    private boolean isPaused = false;

    public AudioPlayerTask(Activity activity, ProgressBar progressBar, ImageView imageView) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.mPlayButton = imageView;
        mMediaPlayer = new MediaPlayer();
    }


    /**
     * Errors while loading or preparing are printed and swallowed, so a bad path leaves the
     * progress bar shown and, if the failure comes before the click listener is set, the button
     * keeps its previous listener.
     */
    public void onPlayMedia(final String filePath) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            // The previous player is released before being replaced so its native resources are
            // freed.
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            mMediaPlayer.setAudioAttributes(audioAttributes);

            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepare();

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    progressBar.setVisibility(View.GONE);
                    stopPlaying();
                }
            });

            // The listener passes the value before flipping it: after onPlayMedia isPlaying is
            // true, so the first tap pauses and sets it false, and the second tap sees false and
            // resumes.
            mPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPlay(isPlaying, filePath);
                    isPlaying = !isPlaying;
                }
            });

            // startPlaying releases the player prepared above and prepares a new one from the same
            // path.
            startPlaying(filePath);
            isPlaying = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the field and carries the listener's value; false resumes a paused
     * player or, when nothing is paused, reloads the file through startPlaying, while true pauses
     * and shows the audio icon.
     */
    public void onPlay(boolean isPlaying, String filePath) {
        if (!isPlaying) {
            if (isPaused) {
                mPlayButton.setImageResource(R.mipmap.pause);
                mMediaPlayer.start();
                isPaused = false;
            } else {
                startPlaying(filePath);
            }
        } else {
            mPlayButton.setImageResource(R.mipmap.audio);
            mMediaPlayer.pause();
            isPaused = true;
            progressBar.setVisibility(View.GONE);
        }
    }

    public void startPlaying(String fileName) {
        try {
            mPlayButton.setImageResource(R.mipmap.pause);
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(fileName);
            // Playback starts from the prepared listener, which also hides the progress bar and
            // shows the pause icon.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    progressBar.setVisibility(View.GONE);
                    mPlayButton.setImageResource(R.mipmap.pause);
                    mMediaPlayer.start();
                }
            });
            mMediaPlayer.prepare();

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    progressBar.setVisibility(View.GONE);
                    stopPlaying();
                }
            });

            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on completion of either player; stop() then reset() returns the player to idle, which
     * is why the next tap goes through startPlaying rather than start().
     */
    public void stopPlaying() {
        try {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (mPlayButton != null) {
                mPlayButton.setImageResource(R.mipmap.audio);
            }

            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
            }
            isPaused = false;

            // Flips rather than clears: reached from completion while isPlaying is true, it ends
            // false, so the next tap calls onPlay(false) and reloads the file.
            isPlaying = !isPlaying;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
