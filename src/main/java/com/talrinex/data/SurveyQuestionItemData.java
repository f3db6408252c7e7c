/*
 * Filled once through the constructor and only read afterwards. _id and id are stored but have no
 * getters in this class.
 */
package com.talrinex.data;

import java.util.List;

/**
 * One survey question of a getSurveyQuestions reply, kept in a SurveyQuestions row as Gson text.
 * field_type is "select" or "select_multiple".
 */
public class SurveyQuestionItemData {

    private int _id;
    private String id;
    private String question;
    private String field_type;
    /**
     * Stored as passed, not copied, so the caller's list and this question share any later change
     * to it.
     */
    private List<String> options;

    public SurveyQuestionItemData(int _id, String id, String question, String field_type, List<String> options) {
        this._id = _id;
        this.id = id;
        this.question = question;
        this.field_type = field_type;
        this.options = options;
    }

    public String getQuestion() {
        return question;
    }

    public String getField_type() {
        return field_type;
    }

    public List<String> getOptions() {
        return options;
    }
}
