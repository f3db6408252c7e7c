/*
 * Stores one quiz answer saved offline, keyed by quiz id and placed by crop week, crop day, crop
 * id and pcropId, with the answer, its is_true mark and free-form metadata. Only a no-argument
 * constructor exists, so every value arrives through a setter.
 */
package com.talrinex.data;

import java.io.Serializable;

public class OfflineQuizData implements Serializable {
    private int _id;
    private String quizID;
    private String cropWeek;
    private String cropDay;
    private String cropId;
    private String pcropId;
    private String ansValue;
    /**
     * is_true is a String rather than a boolean, so the class accepts any text here and leaves its
     * meaning to the code that reads it.
     */
    private String is_true;
    private String metaData;

    /**
     * Starts with _id at 0 and all text fields null.
     */
    public OfflineQuizData() {
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getQuizID() {
        return quizID;
    }

    public void setQuizID(String quizID) {
        this.quizID = quizID;
    }

    public String getCropWeek() {
        return cropWeek;
    }

    public void setCropWeek(String cropWeek) {
        this.cropWeek = cropWeek;
    }

    public String getCropDay() {
        return cropDay;
    }

    public void setCropDay(String cropDay) {
        this.cropDay = cropDay;
    }

    public String getCropId() {
        return cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public String getPcropId() {
        return pcropId;
    }

    public void setPcropId(String pcropId) {
        this.pcropId = pcropId;
    }

    public String getAnsValue() {
        return ansValue;
    }

    public void setAnsValue(String ansValue) {
        this.ansValue = ansValue;
    }

    public String getIs_true() {
        return is_true;
    }

    public void setIs_true(String is_true) {
        this.is_true = is_true;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }
}
