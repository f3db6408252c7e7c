/*
 * Coordinates text-to-speech playback as a process-wide singleton. startAudio registers each audio
 * control under an identifier, in a TTSContentHolder that ties together its Activity, its icon,
 * its spinner and a TTSAudioPlayerTextToSpeech generator, which calls back through the Listener
 * methods. When loading completes for the identifier in currentTextToSpeech, playNow plays the
 * file at external storage plus the generator's FILENAME on a single shared MediaPlayer. A new tap
 * pauses whatever else is active, and a repeat tap on the active item toggles between pause and
 * play. The identifier "Welcome" is special: it is never played and it triggers no icon changes.
 */
package com.talrinex.activities;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.talrinex.R;
import com.talrinex.controller.TalriNex;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public class TTSAudioPlayer implements TTSAudioPlayerTextToSpeech.Listener{
    public static TTSAudioPlayer ttsAudioPlayer;



    /**
     * Identifier of the active item, or empty when none is active; each callback compares against
     * it to decide whether to touch playback or UI.
     */
    public String currentTextToSpeech = "";

    /**
     * Absolute path of the file loaded in mediaPlayer; a match means the paused player can resume
     * without reloading.
     */
    public String currentMediaPlayerFile = "";
    /**
     * Entries, together with their Activity and views, are removed after a permission error, and
     * by stopAll once their Activity is destroyed.
     */
    public HashMap<String , TTSContentHolder> textToSpeeches = new HashMap<>();


    private TTSAudioPlayer(){

    }

    /**
     * synchronized so that concurrent first calls still create a single instance.
     */
    public synchronized static TTSAudioPlayer getInstance(){
        if(ttsAudioPlayer == null){
            ttsAudioPlayer = new TTSAudioPlayer();
        }

        return ttsAudioPlayer;
    }


    public MediaPlayer mediaPlayer;

    /**
     * nextInt may be negative and % keeps the sign, so results lie between -9999998 and 9999998;
     * nextInt -123456789 gives "-3456801".
     */
    public static String createIdentifier(){
        return  ""+(new Random().nextInt()%9999999);
    }

    /**
     * Routes a tap: a repeat tap on the active identifier toggles playback, and a new identifier
     * pauses the old one and becomes active. A known identifier plays at once unless it is still
     * loading; an unknown one gets a new generator, and loadingCompleted later starts playback if
     * it is still active.
     */
    public void startAudio(Activity activity,String stringToRead,ImageView imageView,ProgressBar progressBar,String identifier){
        Log.v("MEDIA_NOW_PLAY","START AUDIO");
        if(!TextUtils.isEmpty(this.currentTextToSpeech)){
            if(currentTextToSpeech.equalsIgnoreCase(identifier)){
                //pause, or play unless text to speech is still loading
                if(mediaPlayer!=null && mediaPlayer.isPlaying()){
                    pauseNow();
                }else if(!textToSpeeches.get(identifier).playerTextToSpeech.isLoading()) {
                    playNow();
                }
                return;

            }else{
                // Pauses the shared player and resets the old item's icon to play before the
                // switch.
                pauseNow();//pause another one
            }
        }

        currentTextToSpeech = identifier;
        if(textToSpeeches.containsKey(identifier)){
            //already loaded before, play it again
            if(!textToSpeeches.get(identifier).playerTextToSpeech.isLoading()) {
                playNow();
            }
        }else{
            //first text to speech of this.
            textToSpeeches.put(identifier,new TTSContentHolder(imageView,progressBar,new TTSAudioPlayerTextToSpeech(identifier,stringToRead, this),activity));
        }
    }

    /**
     * Screens call this from onDestroy; afterwards currentTextToSpeech is cleared if its entry was
     * dropped, so a later tap starts fresh.
     */
    public void stopAll(){
        if(mediaPlayer!=null && mediaPlayer.isPlaying())pauseNow();
        // Screens call this from onDestroy, so the entries of destroyed screens are dropped here.
        for(Iterator<TTSContentHolder> iterator = textToSpeeches.values().iterator(); iterator.hasNext();){
            if(iterator.next().activity.isDestroyed())iterator.remove();
        }
        if(!textToSpeeches.containsKey(currentTextToSpeech))currentTextToSpeech = "";
    }

    /**
     * Keeps each item's views with the Activity whose UI thread must apply changes to them.
     */
    public class TTSContentHolder{
        public Activity activity;
        public ImageView imageView;
        public ProgressBar progressBar;
        public TTSAudioPlayerTextToSpeech playerTextToSpeech;


        public TTSContentHolder(ImageView imageView,ProgressBar progressBar,TTSAudioPlayerTextToSpeech textToSpeech,Activity activity){
            this.imageView = imageView;
            this.progressBar=progressBar;
            this.playerTextToSpeech = textToSpeech;
            this.activity=activity;
        }
    }


    /**
     * Updates the icon even when nothing is playing, so the completion listener can reset it after
     * playback ends.
     */
    private void pauseNow(){
        if(mediaPlayer!=null && mediaPlayer.isPlaying())
            mediaPlayer.pause();
        showPause(textToSpeeches.get(currentTextToSpeech));
    }

    private void playNow(){
        try{
            // "Welcome" never reaches the player; clearing currentTextToSpeech leaves no item
            // active.
            if(currentTextToSpeech.equalsIgnoreCase("Welcome")) {
                currentTextToSpeech = "";
                return;
            }
            Log.v("LINE_DEBUG","1");
            showPlay(textToSpeeches.get(currentTextToSpeech));
            final String fileName = Environment.getExternalStorageDirectory().getAbsolutePath()+textToSpeeches.get(currentTextToSpeech).playerTextToSpeech.FILENAME;
            // Same file as last time, so the paused player resumes where it stopped instead of
            // being prepared again.
            if(currentMediaPlayerFile.equalsIgnoreCase(fileName)){
                Log.v("MEDIA_NOW_PLAY",fileName);
                mediaPlayer.start();
                return;
            }else{
                currentMediaPlayerFile = fileName;
            }
            Uri uri = Uri.parse("file://"+ fileName);

            Log.v("LINE_DEBUG","4");
            // The first use creates the player and a completion listener that resets the icon;
            // later uses stop and reset it, because setDataSource needs the player in its idle
            // state.
            if(mediaPlayer == null){
                Log.v("LINE_DEBUG","6");
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Log.v("LINE_DEBUG","0");
                        pauseNow();

                    }
                });
            }else{
                mediaPlayer.stop();
                mediaPlayer.reset();
                Log.v("LINE_DEBUG","6");
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // From API 24 the file is opened through the content resolver as a file URI; older
            // versions pass the plain path.
            if(Build.VERSION.SDK_INT>=24) {
                AssetFileDescriptor afd = TalriNex.getInstance().getApplicationContext().getContentResolver().openAssetFileDescriptor(uri, "r");
                mediaPlayer.setDataSource(afd);
            }else{
                mediaPlayer.setDataSource(fileName);
            }
            // prepare blocks the calling thread until the file is ready, and only then does start
            // run.
            mediaPlayer.prepare();
            mediaPlayer.start();

        }catch(Exception e){
            e.printStackTrace();
            Log.v("LINE_DEBUG","7");
        }

    }

    /**
     * Each show method posts its work to the holder's Activity, because callbacks may arrive off
     * the UI thread; the "Welcome" check runs when the posted code executes, not when it is
     * posted.
     */
    private void showLoading(final TTSContentHolder ttsContentHolder){
        Log.v("TTSLOG","1");

        ttsContentHolder.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(currentTextToSpeech.equalsIgnoreCase("Welcome"))return;
                ttsContentHolder.imageView.setVisibility(View.INVISIBLE);
                ttsContentHolder.progressBar.setVisibility(View.VISIBLE);
            }
        });

    }

    private void showPause(final TTSContentHolder ttsContentHolder){
        Log.v("TTSLOG","3");

        ttsContentHolder.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(currentTextToSpeech.equalsIgnoreCase("Welcome"))return;
                ttsContentHolder.imageView.setVisibility(View.VISIBLE);
                ttsContentHolder.progressBar.setVisibility(View.INVISIBLE);
                ttsContentHolder.imageView.setImageResource(R.mipmap.play);
            }
        });

    }

    private void showPlay(final TTSContentHolder ttsContentHolder){
        Log.v("TTSLOG","2");

        ttsContentHolder.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(currentTextToSpeech.equalsIgnoreCase("Welcome"))return;
                ttsContentHolder.imageView.setVisibility(View.VISIBLE);
                ttsContentHolder.progressBar.setVisibility(View.INVISIBLE);
                ttsContentHolder.imageView.setImageResource(R.mipmap.pause);
            }
        });

    }

    @Override
    public void loadingStarted(String filename){
        // Shows the spinner only for the active item, so background loads don't disturb another
        // item's icon.
        if(filename.equalsIgnoreCase(currentTextToSpeech)){
            showLoading(textToSpeeches.get(filename));
        }
    }
    @Override
    public void loadingCompleted(String filename){
        // Finishing "Welcome" just clears the active item; nothing plays.
        if(filename.equalsIgnoreCase("Welcome")){
            currentTextToSpeech = "";
            Log.v("WelcomeText","Yes");
            return;
        }
        // If the user moved on during loading, the entry stays in the map, and a later tap on it
        // plays it directly.
        if(filename.equalsIgnoreCase(currentTextToSpeech)){
            Log.v("MEDIA_NOW_PLAY_3", "STarting Noq");
            playNow();
        }else{
            Log.v("MEDIA_NOW_PLAY_3", "Not Playing Noq");
        }
    }

    @Override
    public void loadingCompletedWithPermissionError(String filename) {
        //when permission error came stop it for now . .

        TTSContentHolder holder = textToSpeeches.remove(filename);
        if(holder != null) showPause(holder);
        if(filename.equalsIgnoreCase(currentTextToSpeech)) currentTextToSpeech = "";
    }
}
