// Stand-in for the phone's geocoder (android.location.Geocoder asks a Google service that this
// host lacks): a Robolectric shadow, listed in robolectric.properties, that names the point after
// the nearest of the places the phone's stand-ins know (com.talrinex.phone.KnownPlaces).
package com.talrinex.phone;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class ShadowGeocoder {

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (KnownPlaces.Spot spot : KnownPlaces.nearest(latitude, longitude, maxResults)) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, spot.address());
            address.setLocality(spot.city);
            address.setAdminArea(spot.state);
            // The country is always India, and only known places are named; the real geocoder
            // resolves any point through a service and may return none.
            address.setCountryName("India");
            address.setCountryCode("IN");
            address.setLatitude(spot.lat);
            address.setLongitude(spot.lng);
            found.add(address);
        }
        return found;
    }
}
