/*
 * Keeps one feedback entry with its row id, the feedback text and the crop week as an int, all
 * fixed at construction and read through getters.
 */
package com.talrinex.data;

public class PhsalFeedback {
    private int _id;
    private String givenFeedback;
    private int cropWeek;

    public PhsalFeedback(int _id, String givenFeedback, int cropWeek) {
        this._id = _id;
        this.givenFeedback = givenFeedback;
        this.cropWeek = cropWeek;
    }

    public int get_id() {
        return _id;
    }

    public String getGivenFeedback() {
        return givenFeedback;
    }

    public int getCropWeek() {
        return cropWeek;
    }
}
