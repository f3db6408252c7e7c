/*
 * Turns a text string into speech for a Listener. It writes the speech as a WAV file named after
 * the utterance id under external storage and also speaks it aloud. The constructor builds the
 * TextToSpeech engine with this object as its init listener. On a successful onInit the code asks
 * for storage permissions (through Dexter on API 23 and up), sets locale, pitch and rate, and
 * marks loading started. The synthesis callbacks or a permission denial then clear the shared
 * isLoading flag and report back to the Listener by utterance id.
 */
package com.talrinex.activities;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.talrinex.controller.TalriNex;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class TTSAudioPlayerTextToSpeech implements TextToSpeech.OnInitListener {
    /**
     * Set true by a successful onInit; set false by an utterance callback or a permission error.
     * Read through isLoading().
     */
    public boolean isLoading = false;
    public TextToSpeech textToSpeech;
    public String utteranceId = "";
    public String ttsStringContent = "";
    /**
     * Built from the id in the constructor: id "42" gives "/42.wav", which loadContentInTTS
     * appends to the external storage root path.
     */
    public String FILENAME = "";

    public Listener listener;

    public TTSAudioPlayerTextToSpeech(String id, String stringContent, Listener listener) {
        this.utteranceId = id;
        this.ttsStringContent = stringContent;
        FILENAME = "/" + utteranceId + ".wav";
        // The engine binds asynchronously, so onInit runs later; the locale, pitch and rate set
        // below are applied again there once the engine is ready.
        textToSpeech = new TextToSpeech(TalriNex.getInstance().getApplicationContext(),
                this,
                "com.google.android.tts");

        // A default language of "gu" (any case) selects the Gujarati locale; every other value
        // falls back to Hindi.
        if (TalriNex.getDefaultLanguage().equalsIgnoreCase("gu"))
            textToSpeech.setLanguage(new Locale("gu_IN"));
        else
            textToSpeech.setLanguage(new Locale("hi_IN"));
        textToSpeech.setPitch(0.8f);
        textToSpeech.setSpeechRate(0.8f);

        this.listener = listener;

    }
    /**
     * Runtime permission prompts exist only from API 23, so older devices go straight to loading;
     * newer ones load only after Dexter reports the result.
     */
    public void accessPermisson() {
        if (Build.VERSION.SDK_INT >= 23) {
            Dexter.withContext(TalriNex.getInstance().getApplicationContext())
                    .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // check if all permissions are granted
                            if (report.areAllPermissionsGranted()) {
                               // Loading starts only when every requested permission is granted;
                               // the checks below run in the same callback and can still report an
                               // error.
                               loadContentInTTS();
                            }

                            // check for permanent denial of any permission
                            if (report.isAnyPermissionPermanentlyDenied()) {

                                isLoading = false;
                                listener.loadingCompletedWithPermissionError(utteranceId);

                            }
                            else if(report.getDeniedPermissionResponses().size()>0){

                                isLoading = false;
                                listener.loadingCompletedWithPermissionError(utteranceId);

                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(
                                List<PermissionRequest> permissions, PermissionToken token) {
                            // Continues the request so the system dialog appears without any
                            // rationale screen first.
                            token.continuePermissionRequest();

                        }
                    })

                    .check();
        } else {
            loadContentInTTS();
        }
    }
    public boolean isLoading() {
        return this.isLoading;
    }
    public void loadContentInTTS() {
        try {
            // Any file already at this path is deleted first, so the synthesized output does not
            // land on an older recording.
            String newString = Environment.getExternalStorageDirectory().getAbsolutePath() + FILENAME;
            File file = new File(newString);
            if (file.exists()) {
                file.delete();
            }
            Bundle bundle = new Bundle();
            // The utterance id goes in the bundle and as the last argument, so the progress
            // callbacks receive this player's id.
            bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
                    utteranceId);
            textToSpeech.synthesizeToFile(
                    ttsStringContent,
                    bundle,
                    file,
                    utteranceId);

            // Both onDone and onError clear loading, so the Listener gets loadingCompleted whether
            // synthesis succeeded or failed.
            textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onDone(String s) {
                    Log.v("ISHETEE", "DONE" + s + " " + ttsStringContent);
                    setLoading(false);
                }

                @Override
                public void onError(String s) {
                    Log.v("ISHETEE", "NO" + s + " " + ttsStringContent);
                    setLoading(false);
                }

                @Override
                public void onStart(String s) {
                    Log.v("ISHETEE", "START" + s);

                }
            });
            // Speaks aloud only when the engine is idle; if it is already speaking, the engine is
            // stopped and shut down instead.
            if (!textToSpeech.isSpeaking()) {

                textToSpeech
                        .speak(
                                ttsStringContent,
                                TextToSpeech.QUEUE_ADD,
                                null,
                                null);


            } else {
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
        } catch (Exception ex) {
            // Exceptions from file or engine calls are printed and swallowed, so this path sends
            // nothing to the Listener.
            ex.printStackTrace();
        }
    }
    @Override
    public void onInit(int status) {
        // Any other status leaves isLoading false and calls no Listener method.
        if (status == TextToSpeech.SUCCESS) {
            accessPermisson();
            if (TalriNex.getDefaultLanguage().equalsIgnoreCase("gu"))
                textToSpeech.setLanguage(new Locale("gu_IN"));
            else
                textToSpeech.setLanguage(new Locale("hi_IN"));
            textToSpeech.setPitch(0.8f);
            textToSpeech.setSpeechRate(0.8f);
            // Only the result for the language-plus-country locale decides the fallback.
            // Unsupported and missing-data results both switch to hi-IN and show a toast.
            int result;
            textToSpeech.setLanguage(new Locale("hi_IN"));
            if (TalriNex.getDefaultLanguage().equalsIgnoreCase("gu"))
                result =  textToSpeech.setLanguage(new Locale("gu", "IN"));
            else
                result =  textToSpeech.setLanguage(new Locale("hi", "IN"));

            if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
                textToSpeech.setLanguage(new Locale("hi", "IN"));
                Toast.makeText(TalriNex.getInstance().getApplicationContext(), "tts does not support the Locale/language specified", Toast.LENGTH_SHORT).show();
            }
            if (result == TextToSpeech.LANG_MISSING_DATA) {
                textToSpeech.setLanguage(new Locale("hi", "IN"));
                Toast.makeText(TalriNex.getInstance().getApplicationContext(), "tts is missing the data required for the locale/language specified", Toast.LENGTH_SHORT).show();
            }
            // Notifies loadingStarted, even when the permission flow above has already finished.
            setLoading(true);
        }
    }

    /**
     * Stores the flag and calls the matching Listener method: true leads to loadingStarted, false
     * to loadingCompleted.
     */
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        if (isLoading) {
            listener.loadingStarted(utteranceId);
        } else {
            listener.loadingCompleted(utteranceId);
        }
    }

    /**
     * Every callback carries the utterance id, so one Listener can track several players.
     */
    public interface Listener {
        void loadingStarted(String utteranceId);
        void loadingCompleted(String utteranceId);
        void loadingCompletedWithPermissionError(String utteranceId);
    }
}
