// Stand-in for Google Places' autocomplete screen (no registry here serves the Places SDK). The
// search needs Google's servers, which this host can't reach, so it ends at once the way the real
// screen ends offline: RESULT_ERROR with a network-error Status, and the app's failure path runs.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra(Autocomplete.EXTRA_STATUS, new Status(CommonStatusCodes.NETWORK_ERROR, "Places can't be reached"));
        setResult(RESULT_ERROR, result);
        finish();
    }
}
