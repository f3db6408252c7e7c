/*
 * Holds an income value for a crop_id and seedType, along with an _id and a text field, all set
 * through the single five-argument constructor. _id, crop_id and seedType are private with getters
 * and setters, while income and text are public fields as well.
 */
package com.talrinex.data;

import java.io.Serializable;

public class IncomeData implements Serializable {
    private int _id;
    private String crop_id;
    private String seedType;
    public String income;
    public String text;

    /**
     * There is no no-argument constructor, so every instance is created with all five values; any
     * of the four Strings may be null.
     */
    public IncomeData(int _id, String crop_id, String seedType, String income, String text) {
        this._id = _id;
        this.crop_id = crop_id;
        this.seedType = seedType;
        this.income = income;
        this.text = text;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getCrop_id() {
        return crop_id;
    }

    public void setCrop_id(String crop_id) {
        this.crop_id = crop_id;
    }

    public String getSeedType() {
        return seedType;
    }

    public void setSeedType(String seedType) {
        this.seedType = seedType;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
