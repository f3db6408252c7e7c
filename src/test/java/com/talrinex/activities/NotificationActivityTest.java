/*
 * Launches the app with a weather notification's extras and checks that WeatherActivity opens with
 * the alert id. It then opens Home's bell and checks that NotificationActivity lists that one
 * notification with its title and message. Under Robolectric the bell tap only records an intent,
 * so the test builds NotificationActivity from that intent itself. The saved notification links
 * the two halves: the launch stores it and the list reads it back.
 */
package com.talrinex.activities;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.controller.TalriNex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A weather notification tapped opens the weather screen, and the dashboard's bell then lists it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class NotificationActivityTest {
    @Test
    public void aTappedWeatherNotificationOpensTheWeatherAndIsListedUnderTheBell() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        Bundle tap = new Bundle();
        tap.putString("type", "weather");
        tap.putString("id", "12");
        tap.putString("title", "Heavy rain ahead");
        tap.putString("message", "Drain the field");
        launch(tap);
        Activity weather = next(5000);
        assertEquals(WeatherActivity.class, weather.getClass());
        // The notification's id must reach WeatherActivity under the "weather_alert" extra.
        assertEquals("12", weather.getIntent().getStringExtra("weather_alert"));
        weather.finish();

        HomeActivity home = home();
        tap(home.findViewById(R.id.ivNotification));
        Intent bell = shadowOf(home).getNextStartedActivity();
        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class, bell).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcvNotification);
        // Rows bind asynchronously, so await polls until exactly one row exists; a second stored
        // notification would fail this.
        assertTrue(await(() -> rows.getChildCount() == 1));
        assertEquals("Heavy rain ahead", ((TextView) rows.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Drain the field", ((TextView) rows.getChildAt(0).findViewById(R.id.tvDecs)).getText().toString());
        // tap's result must be true, so the row's view has to accept the click.
        assertTrue(tap(rows.getChildAt(0).findViewById(R.id.llNotificationView)));
    }
}
