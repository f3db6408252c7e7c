/*
 * Links one audio control to the shared TTSAudioPlayer. Each instance takes a fresh identifier at
 * construction, so each instance is its own entry in the player's map, and repeat clicks on the
 * same instance toggle pause and play. Both constructors log an "Audio" track event, locally and
 * to Firebase, when the listener is built, not when it is clicked. On a click the optional
 * callback runs first, then playback starts.
 */
package com.talrinex.activities;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.talrinex.database.AppDatabase;
import com.talrinex.controller.Functions;

public class TTSAudioPlayerClickListener implements View.OnClickListener{

    public Activity activity;
    public String contentString;
    public ImageView iv;
    public ProgressBar pb;
    public String identifier= "";
    public ClickCallback clickCallback;
    public AppDatabase appDatabase;
    /**
     * Lets a screen react to the tap with the same arguments that startAudio receives.
     */
    public interface ClickCallback{
        void callBack(Activity activity,String contentString,ImageView imageView,ProgressBar progressBar,String identifier);
    }
    public TTSAudioPlayerClickListener(Activity activity,String contentString,ImageView iv,ProgressBar pb, String trackId,ClickCallback clickCallback){
        identifier = TTSAudioPlayer.createIdentifier();
        this.activity = activity;
        this.contentString = contentString;
        this.iv = iv;
        this.pb = pb;
        this.clickCallback = clickCallback;
        appDatabase = AppDatabase.getDatabase(activity);
        // Runs at construction, so the event is recorded as soon as the listener is created, even
        // if it is never clicked.
        Functions.setUserScreenTrackEvent(appDatabase, "Audio", trackId);
        Functions.setFirebaseLogEventTrack(activity, "App_Click_Event", trackId, "",  "Audio");
    }

    /**
     * Same as the constructor above but without a callback, so clickCallback stays null and
     * onClick skips it.
     */
    public TTSAudioPlayerClickListener(Activity activity,String contentString,ImageView iv,ProgressBar pb, String trackId){
        identifier = TTSAudioPlayer.createIdentifier();
        this.activity = activity;
        this.contentString = contentString;
        this.iv = iv;
        this.pb = pb;
        appDatabase = AppDatabase.getDatabase(activity);
        Functions.setUserScreenTrackEvent(appDatabase, "Audio", trackId);
        Functions.setFirebaseLogEventTrack(activity, "App_Click_Event", trackId, "",  "Audio");
    }

    @Override
    public void onClick(View v) {
        // The callback runs before startAudio, so it sees the player's state from before this tap.
        if(clickCallback!=null){
            clickCallback.callBack(activity,contentString,iv,pb,identifier);
        }
        TTSAudioPlayer.getInstance().startAudio(activity,contentString,iv,pb,identifier);
    }
}
