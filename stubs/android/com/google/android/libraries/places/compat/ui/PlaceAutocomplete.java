// Stand-in for places-compat's PlaceAutocomplete (no registry here serves places-compat): the
// members the app calls. It opens the same stand-in search screen as the Places widget, and reads
// the place chosen there.
package com.google.android.libraries.places.compat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;

public final class PlaceAutocomplete {

    public static final int MODE_FULLSCREEN = 1;
    public static final int RESULT_ERROR = AutocompleteActivity.RESULT_ERROR;

    private PlaceAutocomplete() {
    }

    public static Place getPlace(Context context, Intent intent) {
        return (Place) intent.getSerializableExtra("places/place");
    }

    public static Status getStatus(Context context, Intent intent) {
        return Autocomplete.getStatusFromIntent(intent);
    }

    public static class IntentBuilder {

        /**
         * The mode and the filter below are ignored, unlike in places-compat.
         */
        public IntentBuilder(int mode) {
        }

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            return this;
        }

        /**
         * Never throws, though places-compat does when Play services is missing or needs repair.
         */
        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(activity, AutocompleteActivity.class);
        }
    }
}
