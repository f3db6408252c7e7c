// Stand-in for places-compat's Place (no registry here serves places-compat): the members the app calls.
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLng;

/**
 * Only two of the library's many methods.
 */
public interface Place {

    CharSequence getAddress();

    LatLng getLatLng();
}
