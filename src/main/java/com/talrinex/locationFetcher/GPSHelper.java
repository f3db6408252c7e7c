package com.talrinex.locationFetcher;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;

import java.util.Map;

/**
 * Gets the location permission and the GPS switched on, asking the user where needed, and reports
 * each outcome to a GPSCallback.
 */
public class GPSHelper {

    public interface GPSCallback {
        void onPermissionGranted();

        void onPermissionDenied();

        void onGPSEnabled();

        void onGPSDisabled();
    }

    private static int requestCount = 0;

    private final AppCompatActivity activity;

    public GPSHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    /** Fine or coarse location counts as granted; without either, both are asked for. */
    public void checkLocationRequirements(GPSCallback callback) {
        if (isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            callback.onPermissionGranted();
            return;
        }
        launch(new ActivityResultContracts.RequestMultiplePermissions(),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                (Map<String, Boolean> result) -> {
                    if (result.containsValue(true)) {
                        callback.onPermissionGranted();
                    } else {
                        callback.onPermissionDenied();
                    }
                });
    }

    public boolean isGPSEnabled() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Checks the device's location settings for high accuracy. When they fall short and the user
     * can change them, the system dialog asks to; onGPSEnabled or onGPSDisabled follows its answer.
     */
    public void enableGPS(GPSCallback callback) {
        LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000).build();
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .build();
        LocationServices.getSettingsClient(activity).checkLocationSettings(settingsRequest)
                .addOnSuccessListener(activity, response -> callback.onGPSEnabled())
                .addOnFailureListener(activity, e -> {
                    if (e instanceof ResolvableApiException) {
                        launch(new ActivityResultContracts.StartIntentSenderForResult(),
                                new IntentSenderRequest.Builder(((ResolvableApiException) e).getResolution()).build(),
                                result -> {
                                    if (result.getResultCode() == Activity.RESULT_OK) {
                                        callback.onGPSEnabled();
                                    } else {
                                        callback.onGPSDisabled();
                                    }
                                });
                    } else {
                        callback.onGPSDisabled();
                    }
                });
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Registers straight on the activity's result registry, so a request can start at any point of
     * the activity's life; the registration is dropped once the answer is in.
     */
    @SuppressWarnings("unchecked")
    private <I, O> void launch(ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> callback) {
        ActivityResultLauncher<I>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("GPSHelper" + (++requestCount), contract, result -> {
            launcher[0].unregister();
            callback.onActivityResult(result);
        });
        launcher[0].launch(input);
    }
}
