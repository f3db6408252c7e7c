/*
 * A row holding a group of survey questions under an int keyValue; the database's type converters
 * turn the question list into text.
 */
package com.talrinex.data;

import java.util.List;

public class SurveyQuestions {
    /**
     * Set only by the constructor; with no setters, a row's values stay fixed once it is built.
     */
    private int _id;
    private int keyValue;
    private List<SurveyQuestionItemData> surveyQuestionItemData;

    public SurveyQuestions(int _id, int keyValue, List<SurveyQuestionItemData> surveyQuestionItemData) {
        this._id = _id;
        this.keyValue = keyValue;
        this.surveyQuestionItemData = surveyQuestionItemData;
    }

    public int get_id() {
        return _id;
    }

    public int getKeyValue() {
        return keyValue;
    }

    public List<SurveyQuestionItemData> getSurveyQuestionItemData() {
        return surveyQuestionItemData;
    }
}
