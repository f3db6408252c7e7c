// Stand-in for Google Places' autocomplete screen (no registry here serves the Places SDK, and
// Google's place search can't be reached from this host): a plain search over the list of places
// the phone's stand-ins know (com.talrinex.phone.KnownPlaces). The person types, the places whose
// names hold the text are listed, and a tap on one ends the screen with RESULT_OK and that place
// (name, address, coordinates) for Autocomplete.getPlaceFromIntent and the compat
// PlaceAutocomplete.getPlace; Back ends it with RESULT_CANCELED, as the library's screen does, also
// when nothing matched.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.talrinex.phone.KnownPlaces;

import java.util.List;
import java.util.Locale;

public class AutocompleteActivity extends Activity {

    /**
     * This screen never ends with this code, so no status extra is put and getStatusFromIntent
     * gives null; the library's screen returns it with a Status when the search fails.
     */
    public static final int RESULT_ERROR = 2;

    /** The hint and the no-match line, per language the app offers. */
    private static final String[][] WORDS = {
            {"hi", "जगह खोजें", "कोई जगह नहीं मिली"},
            {"gu", "સ્થળ શોધો", "કોઈ સ્થળ મળ્યું નહીં"},
            {"mr", "ठिकाण शोधा", "कोणतेही ठिकाण सापडले नाही"},
            {"en", "Search for a place", "No place found"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String language = Locale.getDefault().getLanguage();
        String[] words = WORDS[WORDS.length - 1];
        for (String[] w : WORDS) {
            words = w[0].equals(language) ? w : words;
        }
        int pad = dp(16);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setBackgroundColor(Color.WHITE);
        screen.setPadding(pad, pad, pad, pad);
        EditText query = new EditText(this);
        query.setId(android.R.id.edit);
        query.setSingleLine();
        query.setHint(words[1]);
        query.setTextColor(Color.BLACK);
        TextView none = new TextView(this);
        none.setId(android.R.id.empty);
        none.setText(words[2]);
        none.setTextColor(Color.DKGRAY);
        none.setPadding(0, pad, 0, pad);
        none.setVisibility(View.GONE);
        LinearLayout list = new LinearLayout(this);
        list.setId(android.R.id.list);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        screen.addView(query);
        screen.addView(none);
        screen.addView(scroll);
        setContentView(screen);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                List<KnownPlaces.Spot> found = KnownPlaces.matching(s.toString());
                list.removeAllViews();
                none.setVisibility(found.isEmpty() && s.length() > 0 ? View.VISIBLE : View.GONE);
                for (KnownPlaces.Spot spot : found) {
                    list.addView(row(spot, language));
                }
            }
        });
    }

    /** A listed place: its name over its address, as high as a finger, chosen by a tap. */
    private TextView row(KnownPlaces.Spot spot, String language) {
        TextView row = new TextView(this);
        row.setText(spot.name(language) + "\n" + spot.address());
        row.setTextColor(Color.BLACK);
        row.setMinHeight(dp(48));
        row.setPadding(0, dp(8), 0, dp(8));
        row.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, new Found(spot)));
            finish();
        });
        return row;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The chosen place, in the forms both the Places widget and places-compat hand over. */
    static final class Found extends Place implements com.google.android.libraries.places.compat.Place {
        private final String id, name, address;
        private final double lat, lng;

        Found(KnownPlaces.Spot spot) {
            // The id is a state/city key, not a Google place ID, so the library's place lookups
            // would not find it.
            id = spot.state + "/" + spot.city;
            name = spot.city;
            address = spot.address();
            lat = spot.lat;
            lng = spot.lng;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public LatLng getLatLng() {
            return new LatLng(lat, lng);
        }
    }
}
