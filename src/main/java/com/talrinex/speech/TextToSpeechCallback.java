/*
 * Callbacks for when spoken text starts, finishes or fails.
 */
package com.talrinex.speech;

/**
 * Hears how one Speech.say() went. Each method is called on the main thread.
 */
public interface TextToSpeechCallback {
    void onStart();

    void onCompleted();

    void onError();
}
