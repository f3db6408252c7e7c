/*
 * Converts a list of SurveyQuestionItemData to a JSON string and back with Gson, passing null
 * through unchanged in both directions. Both methods build the same generic list type, so a string
 * written by one reads back with the other.
 */
package com.talrinex.controller;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrinex.data.SurveyQuestionItemData;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class DataConverter implements Serializable {

    public DataConverter(){

    }

    public String fromOptionValuesList(List<SurveyQuestionItemData> optionValues) {
        if (optionValues == null) {
            return (null);
        }
        else {
            Gson gson = new Gson();
            Type type = new TypeToken<List<SurveyQuestionItemData>>() {
            }.getType();
            String json = gson.toJson(optionValues, type);
            return json;
        }
    }



    public List<SurveyQuestionItemData> toOptionValuesList(String optionValuesString) {
        if (optionValuesString == null) {
            return (null);
        }
        else {
            Gson gson = new Gson();
            // Without this captured list type Gson would build generic maps for the elements
            // instead of SurveyQuestionItemData objects.
            Type type = new TypeToken<List<SurveyQuestionItemData>>() {
            }.getType();
            List<SurveyQuestionItemData> optionValuesList = gson.fromJson(optionValuesString, type);
            return optionValuesList;
        }
    }
}
