/*
 * Fixed once built: the constructor takes all eleven values and only getters follow. It keeps two
 * groups of location fields, the plain city and state and the location_area city, state and area,
 * each with its own getter.
 */
package com.talrinex.data;

/**
 * The user's profile as parsed from a getProfile reply.
 */
public class UserProfileData {

    private String user_id;
    private String first_name;
    private String last_name;
    /**
     * Kept as text, so leading zeros or a country prefix survive exactly as received.
     */
    private String phone_number;
    private String status;
    private String preference;
    private String location_city;
    private String location_state;
    private String location_area_city;
    private String location_area_state;
    private String location_area;

    /**
     * Takes eleven strings in a fixed order. Swapping two neighbouring arguments, such as
     * location_city and location_state, still compiles but stores each value in the wrong field,
     * so callers must follow the field order exactly.
     */
    public UserProfileData(String user_id, String first_name, String last_name, String phone_number, String status, String preference,
                           String location_city, String location_state, String location_area_city, String location_area_state, String location_area) {
        this.user_id = user_id;
        this.first_name = first_name;
        this.last_name = last_name;
        this.phone_number = phone_number;
        this.status = status;
        this.preference = preference;
        this.location_city = location_city;
        this.location_state = location_state;
        this.location_area_city = location_area_city;
        this.location_area_state = location_area_state;
        this.location_area = location_area;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getLocation_city() {
        return location_city;
    }

    public String getLocation_state() {
        return location_state;
    }

    public String getLocation_area_city() {
        return location_area_city;
    }

    public String getLocation_area_state() {
        return location_area_state;
    }

    public String getLocation_area() {
        return location_area;
    }
}
