package com.talrinex.controller;

import android.app.NotificationChannel;
import android.view.WindowManager;

/**
 * Helper class for encapsulating some APIs that are not available in every Android version.
 */
public final class ApiHelper {

    /**
     * Does nothing.
     */
    public static void noOp() {
    }

    /**
     * See {@link android.app.NotificationChannel}
     */
    public static NotificationChannel createNotificationChannel(String id, CharSequence name,
                                                                int importance) {
        // NotificationChannel exists only from API 26, so callers must check the SDK level before
        // calling this.
        return new NotificationChannel(id, name, importance);
    }

    /**
     * See {@link WindowManager.LayoutParams#layoutInDisplayCutoutMode}
     */
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams,
                                                    int mode) {
        // This field exists only from API 28. Older devices need a version check before this call.
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}
