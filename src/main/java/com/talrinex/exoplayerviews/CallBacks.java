/*
 * Holds the callback interface that ExoPlayerManager notifies when its playback finishes.
 */
package com.talrinex.exoplayerviews;

/**
 * Callbacks of the shared video player.
 */
public class CallBacks {

    public interface playerCallBack {
        void onItemClickOnItem(Integer position);

        /** The stream played to its end. */
        void onPlayingEnd();
    }
}
