package com.talrinex.activities;

import com.talrinex.RegisteredUser;
import com.talrinex.controller.TalriNex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class GpsProbeTest {
    @Test
    public void probe() throws Exception {
        RegisteredUser.make("", "");
        WeatherActivity a = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> t = com.google.android.gms.location.LocationServices.getSettingsClient(a)
            .checkLocationSettings(new com.google.android.gms.location.LocationSettingsRequest.Builder().build());
        RegisteredUser.await(() -> t.isComplete());
        System.out.println("SETTINGS complete=" + t.isComplete() + " ex=" + (t.isComplete() ? t.getException() : null));
        com.google.android.gms.tasks.Task<android.location.Location> l = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(a).getLastLocation();
        RegisteredUser.await(() -> l.isComplete());
        System.out.println("LAST complete=" + l.isComplete() + " ex=" + (l.isComplete() ? l.getException() : null));
        System.out.println("sheet " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
