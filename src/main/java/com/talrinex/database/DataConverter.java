package com.talrinex.database;

import com.talrinex.data.SurveyQuestionItemData;

import f.e.e.g0.a;
import f.e.e.k_2;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class DataConverter implements Serializable {
    /**
     * Null maps to null in both directions, so a missing list is never turned into an empty string
     * or an empty list.
     */
    public String fromOptionValuesList(List<SurveyQuestionItemData> optionValues) {
        if (optionValues == null) {
            return (null);
        }
        k_2 gson = new k_2();
        Type type = new a<List<SurveyQuestionItemData>>() {
        }.getType();
        String json = gson.i(optionValues, type);
        return json;
    }

    /**
     * Returns null for null input rather than an empty list, so callers must check for null.
     */
    public List<SurveyQuestionItemData> toOptionValuesList(String optionValuesString) {
        if (optionValuesString == null) {
            return (null);
        }
        k_2 gson = new k_2();
        Type type = new a<List<SurveyQuestionItemData>>() {
        }.getType();
        List<SurveyQuestionItemData> productCategoriesList = (List<SurveyQuestionItemData>) gson.d(optionValuesString, type);
        return productCategoriesList;
    }
}
