/*
 * Converts a list of SurveyQuestionItemData to a JSON string with Gson and back, so the list can
 * be held as one string value; null maps straight to null in both directions.
 */
package com.talrinex.database;

import com.talrinex.data.SurveyQuestionItemData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class DataConverter implements Serializable {
    public String fromOptionValuesList(List<SurveyQuestionItemData> optionValues) {
        if (optionValues == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<SurveyQuestionItemData>>() {
        }.getType();
        String json = gson.toJson(optionValues, type);
        return json;
    }

    public List<SurveyQuestionItemData> toOptionValuesList(String optionValuesString) {
        if (optionValuesString == null) {
            return (null);
        }
        Gson gson = new Gson();
        // The TypeToken carries the generic element type, so Gson rebuilds SurveyQuestionItemData
        // objects rather than generic maps.
        Type type = new TypeToken<List<SurveyQuestionItemData>>() {
        }.getType();
        List<SurveyQuestionItemData> productCategoriesList = (List<SurveyQuestionItemData>) gson.fromJson(optionValuesString, type);
        return productCategoriesList;
    }
}
