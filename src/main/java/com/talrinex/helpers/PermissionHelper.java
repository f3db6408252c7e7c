/*
 * Maps short keys such as "camera" to Android manifest permission names. It then checks or
 * requests those permissions through the AndroidX compat helpers, so callers pass keys rather than
 * raw permission strings.
 */
package com.talrinex.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class PermissionHelper {

    /**
     * Filled once in the static initializer, which registers four keys.
     */
    private static final Map<String, String> permissionMap = new HashMap<>();

    static {
        permissionMap.put("camera", Manifest.permission.CAMERA);
        permissionMap.put("storage", Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionMap.put("location", Manifest.permission.ACCESS_FINE_LOCATION);
        permissionMap.put("notification", Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Returns null for a key not in the map.
     */
    private static String getPermission(String key) {
        return permissionMap.get(key);
    }

    public static boolean has(Context ctx, String key) {
        return ContextCompat.checkSelfPermission(ctx, getPermission(key))
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Keys are translated in order, so perms[i] matches keys[i]. The outcome reaches the
     * activity's permission-result callback, tagged with requestCode.
     */
    public static void request(Activity activity, String[] keys, int requestCode) {
        String[] perms = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            perms[i] = getPermission(keys[i]);
        }
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }
}
