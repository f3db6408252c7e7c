/*
 * Holds one state with its two names and its cities; each city is a nested CityListModel with its
 * own id and two names. The ids are only written here, while the names and the city list are read
 * back for display.
 */
package com.talrinex.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One state of the master state/city list, with its English and Hindi names and its cities.
 */
public class StateCityDataModel {

    private String id;
    private String state_english;
    private String state_hindi;
    /**
     * Starts as an empty list rather than null, so getCityList never returns null before
     * setCityList runs.
     */
    private ArrayList<CityListModel> cityList = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public String getState_english() {
        return state_english;
    }

    public void setState_english(String state_english) {
        this.state_english = state_english;
    }

    public String getState_hindi() {
        return state_hindi;
    }

    public void setState_hindi(String state_hindi) {
        this.state_hindi = state_hindi;
    }

    public ArrayList<CityListModel> getCityList() {
        return cityList;
    }

    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list do not
     * reach this state. A null argument throws NullPointerException.
     */
    public void setCityList(List<CityListModel> cityList) {
        this.cityList = new ArrayList<>(cityList);
    }

    /**
     * A static nested class, so a city holds no reference to its state and can be built on its
     * own.
     */
    public static class CityListModel {

        private String id;
        private String city_english;
        private String city_hindi;

        public void setId(String id) {
            this.id = id;
        }

        public String getCity_english() {
            return city_english;
        }

        public void setCity_english(String city_english) {
            this.city_english = city_english;
        }

        public String getCity_hindi() {
            return city_hindi;
        }

        public void setCity_hindi(String city_hindi) {
            this.city_hindi = city_hindi;
        }
    }
}
