package com.talrinex.locationFetcher;

/**
 * A location fix and its address. The address is null when there was no fix or no address for it;
 * the coordinates are 0.0 when there was no fix.
 */
public class GeoLocationModel {

    String address;
    double lattitude;
    double longitude;

    public String getAddress() {
        return address;
    }

    public double getLattitude() {
        return lattitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
