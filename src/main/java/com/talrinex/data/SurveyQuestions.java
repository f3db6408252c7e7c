package com.talrinex.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

@Entity
public class SurveyQuestions {
    @PrimaryKey(autoGenerate = true)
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
