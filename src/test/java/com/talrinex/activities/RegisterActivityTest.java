/*
 * Drives the registration screen end to end: it loads the state and district lists, fills in a
 * name and a phone number, picks the first state and the last district, searches for a place by
 * typing a prefix, and submits. Once a user id exists, it checks the location fields stored in the
 * profile.
 */
package com.talrinex.activities;

import static com.talrinex.AppRun.*;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;

import com.talrinex.R;
import com.talrinex.controller.TalriNex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Register: a place outside the listed districts ("Other") is searched for, and the registration carries it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TalriNex.class)
public class RegisterActivityTest {

    @Test
    public void aPlaceOutsideTheListIsTypedChosenAndSent() throws Exception {
        host();
        TalriNex.getMasterDropDownData();
        // The spinners need the state-city data, so the screen is built only after that preference
        // key exists.
        until(() -> prefs().contains("SharedPreferences_StateCityData"));
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.editTextFirstName)).setText("Ramesh");
        ((EditText) a.findViewById(R.id.editTextPhonenumber)).setText("9" + (100000000 + System.nanoTime() % 800000000));
        pick(a.findViewById(R.id.spinnerState), 0);
        Spinner districts = a.findViewById(R.id.spinnerCity);
        // The last district entry is the one expected to be stored as location_city "Other", which
        // leads to the typed-place search.
        pick(districts, districts.getCount() - 1);
        tap(a.findViewById(R.id.txtAddress));
        choosePlace(a, "Luck");
        tap(a.findViewById(R.id.txtRegister));

        // Registration finishes asynchronously, so the profile is read only after a user id has
        // been set.
        until(() -> !TalriNex.getUserId_2().isEmpty());
        assertEquals("Lucknow, Uttar Pradesh, India", profile().getString("location_area"));
        assertEquals("26.8467", profile().getString("geo_latitude"));
        assertEquals("Other", profile().getString("location_city"));
    }
}
