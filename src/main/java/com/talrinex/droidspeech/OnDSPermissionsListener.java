package com.talrinex.droidspeech;

/**
 * Hears the outcome of DroidSpeech's microphone permission request.
 */
public interface OnDSPermissionsListener {
    /** errorMsgIfAny is null when the permission was given. */
    void onDroidSpeechAudioPermissionStatus(boolean audioPermissionGiven, String errorMsgIfAny);
}
