// Stand-in for the phone's Google Play services location (the fused location provider and its
// settings check), which this host lacks: a Robolectric shadow of LocationServices, listed in
// robolectric.properties, whose clients answer from the platform's LocationManager (the
// application's). So the phone's location is what whoever runs the app gives it there, the way
// Robolectric sets it (ShadowLocationManager.simulateLocation / setLastKnownLocation).
package com.talrinex.phone;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;

@Implements(LocationServices.class)
public class ShadowLocationServices {

    /** getLastLocation and getCurrentLocation: the newest fix of an enabled provider (null without one); requestLocationUpdates: the providers' next fixes. */
    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        LocationManager manager = phone(activity);
        // getCurrentLocation gives the newest stored fix, not a new one, and its priority and
        // cancellation arguments are ignored; the real client may wait for a fresh fix.
        return Members.of(FusedLocationProviderClient.class, (name, args) ->
                name.equals("getLastLocation") || name.equals("getCurrentLocation") ? Tasks.forResult(current(manager))
                        : name.equals("requestLocationUpdates") && args[1] instanceof LocationCallback
                        ? follow(manager, (LocationRequest) args[0], (LocationCallback) args[1], (Looper) args[2]) : Members.UNSERVED);
    }

    /** checkLocationSettings: met while location is on; else it fails as where the person can't change them. */
    @Implementation
    protected static SettingsClient getSettingsClient(Activity activity) {
        LocationManager manager = phone(activity);
        // Only whether location is on counts; the settings request passed in is not read.
        return Members.of(SettingsClient.class, (name, args) -> !name.equals("checkLocationSettings") ? Members.UNSERVED
                : manager.isLocationEnabled() ? Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, null)))
                : Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE))));
    }

    /** The application's LocationManager: Robolectric gives each context its own, and the phone has one. */
    private static LocationManager phone(Context context) {
        return context.getApplicationContext().getSystemService(LocationManager.class);
    }

    private static Location current(LocationManager manager) {
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            newest = fix != null && (newest == null || fix.getTime() > newest.getTime()) ? fix : newest;
        }
        return newest;
    }

    /** Each next fix of an enabled provider goes to the callback on the looper, up to the request's number of updates. */
    private static Task<Void> follow(LocationManager manager, LocationRequest request, LocationCallback callback, Looper looper) {
        LocationListener listener = new LocationListener() {
            private int left = request.getMaxUpdates();

            @Override
            public void onLocationChanged(Location fix) {
                if (--left <= 0) {
                    manager.removeUpdates(this);
                }
                callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
            }
        };
        // Each enabled provider reports on its own, so fixes from several providers all reach the
        // callback, where the fused provider merges them. removeLocationUpdates is not served.
        for (String provider : manager.getProviders(true)) {
            manager.requestLocationUpdates(provider, request.getIntervalMillis(), 0f, listener, looper);
        }
        return Tasks.forResult(null);
    }
}
