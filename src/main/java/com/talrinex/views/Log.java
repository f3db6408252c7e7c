/*
 * Forwards verbose and error messages unchanged to the platform logger.
 */
package com.talrinex.views;

/**
 * The app's log calls go through here to android.util.Log under the same tag.
 */
public class Log {

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
