/*
 * Checks the weather screen against the forecast the API client returns for the same place. It
 * compares the header's min/max text, the Hindi place names, the forecast list, the alert and the
 * advice list. A second test changes the place through the location sheet's two spinners and
 * expects the header, the forecast and the saved city preference to follow.
 */
package com.talrinex.activities;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.controller.TalriNex;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class WeatherActivityTest {
    /**
     * Reads a TextView's current text by id; used inside wait conditions so each poll sees the
     * latest text.
     */
    private static String text(WeatherActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Today's row of the stand-in's forecast for the city, as the header shows it. */
    private static String today(String city, String state) throws Exception {
        // Takes the first day of the forecast fetched with the same season, language and version
        // arguments and formats it like the header, e.g. min 24 and max 33 give "24℃ / 33℃".
        JSONObject day = data(api().getWeatherData(SEASON, "hi", VERSION, id, "[1]", city, state)).getJSONArray("weather_data").getJSONObject(0);
        return day.getInt("min") + "\u2103 / " + day.getInt("max") + "\u2103";
    }

    @Test
    public void showsTheForecastAlertAndCropAdviceOfTheUsersPlace() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        WeatherActivity a = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // The header is filled after a network reply, so the test waits for it to match rather
        // than reading it at once.
        assertTrue(await(() -> text(a, R.id.tvTodayWeatherMinMax).equals(today("Lucknow", "Uttar Pradesh"))));
        assertTrue(text(a, R.id.tvTodayWeatherDate).startsWith("लखनऊ, "));
        assertEquals("लखनऊ, उत्तर प्रदेश", text(a, R.id.tvWeatherLocation));
        assertTrue(((RecyclerView) a.findViewById(R.id.rcvWeather)).getAdapter().getItemCount() > 1);
        assertEquals("भारी बारिश", text(a, R.id.tvWeatherAlert));
        assertTrue(((RecyclerView) a.findViewById(R.id.rvGeneralAdvise)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void aPlacePickedInTheSheetIsSavedAndChangesTheForecast() throws Exception {
        make("Lucknow", "Uttar Pradesh");
        WeatherActivity a = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        tap(a.findViewById(R.id.tvUserLocationChange));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((Spinner) sheet.findViewById(R.id.spinnerState)).setSelection(2);
        // The city at index 0 must be Pune, which holds only once the state change has been taken
        // up, so the city is selected only after newState reads Maharashtra.
        await(() -> a.newState.equals("Maharashtra"));
        ((Spinner) sheet.findViewById(R.id.spinnerCity)).setSelection(0);
        await(() -> a.newCity.equals("Pune"));
        // Confirming the sheet must both reload the forecast for Pune and save the city, as the
        // checks below show.
        tap(sheet.findViewById(R.id.tvLocationDarjKare));

        assertTrue(await(() -> text(a, R.id.tvTodayWeatherDate).startsWith("पुणे, ")));
        assertEquals(today("Pune", "Maharashtra"), text(a, R.id.tvTodayWeatherMinMax));
        assertEquals("पुणे, महाराष्ट्र", text(a, R.id.tvWeatherLocation));
        assertEquals("Pune", prefs().getString("SharedPreference_User_City", ""));
    }
}
