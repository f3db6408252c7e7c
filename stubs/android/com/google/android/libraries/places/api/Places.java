// Stand-in for Google Places (no registry here serves the Places SDK): the members the app calls.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private static boolean initialized;

    private Places() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Sets only the flag, ignoring context and key.
     */
    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }
}
