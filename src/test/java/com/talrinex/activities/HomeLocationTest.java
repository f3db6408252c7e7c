/*
 * Tests setting a place from home. A user made with an empty city and state sees the no-location
 * panel, and the assistant's weather prompt shows its no-location view. That view's update row
 * opens the state and city sheet. Picking state index 2 and city index 0 and then confirming must
 * start WeatherActivity, save the place and update the weather card.
 */
package com.talrinex.activities;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.controller.TalriNex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Home without a place: the assistant's weather answer offers the city/state sheet; the place picked is saved and the weather card shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class HomeLocationTest {
    @Test
    public void aPlacePickedOnHomeIsSavedAndShownOnTheWeatherCard() throws Exception {
        // An empty city and state leave the user without a place.
        make("", "");
        HomeActivity home = home();
        // With no place, no weather: the dashboard asks for the place instead.
        assertTrue(await(() -> home.findViewById(R.id.llNoLocationInfo).isShown()));
        Dialog assistant = assistant(home);
        RecyclerView prompts = assistant.findViewById(R.id.rcvPrompt);
        await(() -> prompts.getChildCount() > 1);
        tap(prompts.getChildAt(1));
        assertTrue(await(() -> assistant.findViewById(R.id.llNoLocation).getVisibility() == View.VISIBLE));
        tap(assistant.findViewById(R.id.llUpdateLocation));

        Dialog sheet = ShadowDialog.getLatestDialog();
        ((Spinner) sheet.findViewById(R.id.spinnerState)).setSelection(2);
        await(() -> HomeActivity.newState.equals("Maharashtra"));
        ((Spinner) sheet.findViewById(R.id.spinnerCity)).setSelection(0);
        await(() -> HomeActivity.newCity.equals("Pune"));
        tap(sheet.findViewById(R.id.tvLocationDarjKare));

        // Peeking first waits for the start without taking the intent, so the get below returns
        // it.
        assertTrue(await(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent weather = shadowOf(home).getNextStartedActivity();
        assertEquals(WeatherActivity.class.getName(), weather.getComponent().getClassName());
        // The city is read from TalriNex and the state from the profile, so both places the choice
        // is stored are checked.
        assertEquals("Pune", TalriNex.getSelectedCity());
        assertEquals("Maharashtra", profile().getString("location_state"));
        TextView card = home.findViewById(R.id.tvTodayWeatherTemp);
        // The card must end with the new city's displayed name, showing that it was refreshed with
        // the place just picked.
        assertTrue(await(() -> card.getText().toString().endsWith("पुणे")));
    }
}
