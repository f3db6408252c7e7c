// Stand-in for Google Places' Place (no registry here serves the Places SDK): the members the app calls.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place implements java.io.Serializable {

    /**
     * Only four of the library's many fields.
     */
    public enum Field { ID, NAME, ADDRESS, LAT_LNG }

    public abstract String getId();

    public abstract String getName();

    public abstract String getAddress();

    public abstract LatLng getLatLng();
}
