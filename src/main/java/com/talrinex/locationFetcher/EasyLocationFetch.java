/*
 * Blocks the calling thread for up to FIX_WAIT_SECONDS while one high-accuracy fix is requested,
 * then reverse-geocodes that fix to a single address line. Everything goes into a
 * GeoLocationModel. Fields whose step did not succeed keep the values GeoLocationModel gives them.
 */
package com.talrinex.locationFetcher;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Gets the current location from the fused location client and its address from Geocoder, in one
 * blocking call. The caller needs the location permission.
 */
public class EasyLocationFetch {

    /** The longest getLocationData waits for a fix. */
    private static final long FIX_WAIT_SECONDS = 4;

    /**
     * Serves both as the context for the location client and for the Geocoder.
     */
    private final Activity activity;

    /**
     * The key is for a web geocoding service. Geocoder needs none, so it is not used.
     */
    public EasyLocationFetch(Activity activity, String apiKey) {
        this.activity = activity;
    }

    /**
     * Waits up to FIX_WAIT_SECONDS for a fix. Without a fix, or when Geocoder finds no address,
     * the model's address is null. Any failure (no permission, no location service, no network for
     * Geocoder) is printed and gives such a model too.
     */
    public GeoLocationModel getLocationData() {
        GeoLocationModel model = new GeoLocationModel();
        try {
            // With no cancellation token passed, this request cannot be cancelled from here.
            Task<Location> task = LocationServices.getFusedLocationProviderClient(activity)
                    .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null);
            // Tasks.await may not run on the main thread, so the wait is a latch the task's
            // completion opens on whichever thread completes it.
            CountDownLatch done = new CountDownLatch(1);
            // The Runnable::run executor runs the listener on the thread that completes the task
            // rather than the main looper, so the latch can open even while the main thread is
            // waiting.
            task.addOnCompleteListener(Runnable::run, t -> done.countDown());
            // The timeout result is ignored. If the wait ran out, the task is still incomplete and
            // isSuccessful returns false.
            done.await(FIX_WAIT_SECONDS, TimeUnit.SECONDS);
            // A task that succeeded can still give a null location when no fix was available.
            Location location = task.isSuccessful() ? task.getResult() : null;
            if (location != null) {
                model.lattitude = location.getLatitude();
                model.longitude = location.getLongitude();
                // getFromLocation is a blocking lookup, asked here for at most one result, and it
                // runs on the caller's thread.
                List<Address> addresses = new Geocoder(activity, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    // Only the first line of the first address is kept.
                    model.address = addresses.get(0).getAddressLine(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The model is returned whether or not any step worked, so callers must check address for
        // null.
        return model;
    }
}
