/*
 * Translates state and city names between English and Hindi by looking them up in a list of state
 * records loaded by init, matching names without regard to case. Each lookup returns its input
 * unchanged when the input is empty, the list is empty or no record matches, so init must run
 * first for any translation to happen. City lookups search only the cities listed under a matching
 * state.
 */
package com.talrinex.controller;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talrinex.data.StateCityDataModel;

import java.util.ArrayList;

public class LocationTranslateUtils {

    /**
     * Shared by all lookups; it starts empty and init replaces it as a whole.
     */
    public static ArrayList<StateCityDataModel> stateCityDataModels = new ArrayList<>();

    public static void init(Activity activity, SharedPreferences preferences) {
        stateCityDataModels = Functions.parseStateCityListData(activity, preferences);
    }

    public static String stateEnglishToHindi(final String state) {
        String stateName = state;
        if (!TextUtils.isEmpty(stateName)) {
            if (stateCityDataModels != null && !stateCityDataModels.isEmpty()) {
                for (StateCityDataModel stateCityDataModel : stateCityDataModels) {
                    // For example, punjab matches a record whose English name is Punjab, and that
                    // record's Hindi name is returned; the first match wins.
                    if (state.equalsIgnoreCase(stateCityDataModel.getState_english())) {
                        stateName = stateCityDataModel.getState_hindi();
                        break;
                    }
                }
            }
        }
        return stateName;
    }

    public static String cityEnglishToHindi(final String state, final String city) {
        String cityName = city;
        if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(cityName)) {
            if (stateCityDataModels != null && !stateCityDataModels.isEmpty()) {
                for (StateCityDataModel stateCityDataModel : stateCityDataModels) {
                    // A matching state with no matching city does not end the search, so later
                    // records with the same English state name are checked too. The input city is
                    // returned only when none of them match.
                    if (state.equalsIgnoreCase(stateCityDataModel.getState_english())) {
                        ArrayList<StateCityDataModel.CityListModel> cityListModel = stateCityDataModel.getCityList();
                        for (StateCityDataModel.CityListModel model : cityListModel) {
                            if (cityName.equalsIgnoreCase(model.getCity_english())) {
                                return model.getCity_hindi();
                            }
                        }
                    }
                }
            }
        }
        return cityName;
    }

    public static String getEnglishState(final String state) {
        String stateName = state;
        if (!TextUtils.isEmpty(stateName)) {
            if (stateCityDataModels != null && !stateCityDataModels.isEmpty()) {
                for (StateCityDataModel stateCityDataModel : stateCityDataModels) {
                    if (state.equalsIgnoreCase(stateCityDataModel.getState_hindi())) {
                        stateName = stateCityDataModel.getState_english();
                        break;
                    }
                }
            }
        }
        return stateName;
    }

    public static String getEnglishStateCity(final String state, final String city) {
        String cityName = city;
        if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(cityName)) {
            if (stateCityDataModels != null && !stateCityDataModels.isEmpty()) {
                for (StateCityDataModel stateCityDataModel : stateCityDataModels) {
                    // Mirrors cityEnglishToHindi, with Hindi names as keys and English names
                    // returned.
                    if (state.equalsIgnoreCase(stateCityDataModel.getState_hindi())) {
                        ArrayList<StateCityDataModel.CityListModel> cityListModel = stateCityDataModel.getCityList();
                        for (StateCityDataModel.CityListModel model : cityListModel) {
                            if (city.equalsIgnoreCase(model.getCity_hindi())) {
                                return model.getCity_english();
                            }
                        }
                    }
                }
            }
        }
        return cityName;
    }
}
