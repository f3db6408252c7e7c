/*
 * Callback interface through which one speech session reports its languages, sound level, partial
 * and final text, a close by the user and failures to its host.
 */
package com.talrinex.droidspeech;

import java.util.List;

/**
 * Hears a DroidSpeech voice input session. Every method is called on the main thread.
 */
public interface OnDSListener {
    /** The recognizer's current language and every language it offers, as "hi-IN" style tags. */
    void onDroidSpeechSupportedLanguages(String currentSpeechLanguage, List<String> supportedSpeechLanguages);

    /** The input level in dB, many times a second while listening. */
    void onDroidSpeechRmsChanged(float rmsChangedValue);

    /** What has been heard so far. */
    void onDroidSpeechLiveResult(String liveSpeechResult);

    /** What was said, once the user stopped speaking (and confirmed it, with one-step verify on). */
    void onDroidSpeechFinalResult(String finalSpeechResult);

    /** The user closed the progress view before a result. */
    void onDroidSpeechClosedByUser();

    /**
     * Receives a text describing why the session failed. The text is passed on as given, so a host
     * that shows it to the user gets it unchanged.
     */
    void onDroidSpeechError(String errorMsg);
}
