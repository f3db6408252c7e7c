/*
 * Thin wrappers over the platform permission calls. The is... checks only read the current grant
 * and never ask, and checkPermission asks without checking first, leaving the outcome to the
 * activity callback.
 */
package com.talrinex.controller;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * Asks for the permission; the answer arrives in the activity's onRequestPermissionsResult
     * with this request code.
     */
    public static void checkPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static boolean isCameraGranted(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * From Android 10 apps write their own and picked media without this permission, so it counts
     * as granted there.
     */
    public static boolean isWriteStorageGranted(Activity activity) {
        // Q is API 29; below it the runtime grant is read as usual.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
