/*
 * Each say() gets a fresh id such as speech_1, and only the latest id, text and callback are kept.
 * Engine progress events are posted to the main thread and matched against that id, so events from
 * a replaced or stopped text are dropped. Until onInit reports, a say() is only stored, and onInit
 * then either speaks it or ends it with an error. finish() is the one place a text ends, and it
 * clears the state before the callback runs.
 */
package com.talrinex.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * Reads text aloud through Android's TextToSpeech. One engine serves the whole app: init binds it
 * when the application starts, and a say() made before the engine is ready is spoken once it is.
 * Only one text is spoken at a time; a new say() replaces the one playing. Its callback hears start
 * and then done or error, on the main thread; a text stopped with stopTextToSpeech hears nothing.
 */
public class Speech {

    /**
     * Null until init runs, so getInstance returns null before that.
     */
    private static Speech instance;

    private final TextToSpeech textToSpeech;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Both flags are set by onInit. Ready allows speak(), and failed makes every later say() end
     * at once with an error.
     */
    private boolean isReady = false;
    private boolean initFailed = false;
    private Locale locale;
    /**
     * Only grows, so every id is new. The third say(), for example, gets speech_3.
     */
    private int utteranceCount = 0;
    /** The id, text and callback of the text being spoken; the id is null when nothing is. */
    private String utteranceId;
    private String utteranceText;
    private TextToSpeechCallback callback;

    private Speech(Context context) {
        textToSpeech = new TextToSpeech(context, this::onInit);
        // The engine calls these on its own thread; the callbacks run on the main thread.
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
                mainHandler.post(() -> {
                    // A start for a text that has already been replaced is ignored. onStart never
                    // clears the state; only finish does.
                    if (id.equals(utteranceId) && callback != null) {
                        callback.onStart();
                    }
                });
            }

            @Override
            public void onDone(String id) {
                mainHandler.post(() -> finish(id, true));
            }

            @Override
            public void onError(String id) {
                mainHandler.post(() -> finish(id, false));
            }
        });
    }

    private void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            initFailed = true;
            // A text queued before the failure ends with onError. With nothing queued, utteranceId
            // is null and finish returns.
            finish(utteranceId, false);
            return;
        }
        isReady = true;
        // A locale chosen before the engine was ready is applied now.
        if (locale != null) {
            textToSpeech.setLanguage(locale);
        }
        // Only the last say() made while waiting is spoken, since each one overwrote the stored
        // text.
        if (utteranceId != null) {
            speak();
        }
    }

    /** Binds the engine; called once from the Application. */
    public static void init(Context context) {
        if (instance == null) {
            instance = new Speech(context.getApplicationContext());
        }
    }

    public static Speech getInstance() {
        return instance;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
        if (isReady) {
            textToSpeech.setLanguage(locale);
        }
    }

    public void say(String text, TextToSpeechCallback callback) {
        // A new id makes any late event from the text it replaces a stale one.
        utteranceId = "speech_" + (++utteranceCount);
        utteranceText = text;
        this.callback = callback;
        if (isReady) {
            speak();
        } else if (initFailed) {
            // In this case the callback's onError runs before say() returns, on the caller's
            // thread.
            finish(utteranceId, false);
        }
    }

    /** True from say() until its text is done, fails or is stopped. */
    public boolean isSpeaking() {
        return utteranceId != null;
    }

    public void stopTextToSpeech() {
        // Cleared first, so any done or error the engine reports for the stopped text finds no
        // matching id.
        utteranceId = null;
        callback = null;
        textToSpeech.stop();
    }

    private void speak() {
        // QUEUE_FLUSH drops whatever the engine was playing or had queued. A rejected request ends
        // the text as an error right away.
        if (textToSpeech.speak(utteranceText, TextToSpeech.QUEUE_FLUSH, null, utteranceId) == TextToSpeech.ERROR) {
            finish(utteranceId, false);
        }
    }

    /** Ends the text with this id, if it is still the current one, and tells its callback. */
    private void finish(String id, boolean completed) {
        // For example, say A gets speech_1 and say B then gets speech_2. A's late onDone carries
        // speech_1 and is ignored, leaving B current.
        if (id == null || !id.equals(utteranceId)) {
            return;
        }
        // The state is cleared before the callback runs, so a say() made from inside onCompleted
        // or onError keeps its new id and callback.
        TextToSpeechCallback done = callback;
        utteranceId = null;
        callback = null;
        if (done != null) {
            if (completed) {
                done.onCompleted();
            } else {
                done.onError();
            }
        }
    }
}
