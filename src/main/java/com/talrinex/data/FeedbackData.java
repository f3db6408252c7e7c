/*
 * Serializable record of one piece of user feedback: user id, optional rating, text and a local
 * recording path.
 */
package com.talrinex.data;

import java.io.Serializable;

public class FeedbackData implements Serializable {
    /**
     * Public and without accessors, so callers read and write it directly. It defaults to 0 with
     * the no-argument constructor.
     */
    public int _id;
    private String userid;
    private String rate;
    private String feedbackText;
    private String recording_local_path;

    public FeedbackData() {
    }

    /**
     * Leaves rate null; the five-argument form is the one to use when a rating exists.
     */
    public FeedbackData(int _id, String userid, String feedbackText, String recording_local_path) {
        this._id = _id;
        this.userid = userid;
        this.feedbackText = feedbackText;
        this.recording_local_path = recording_local_path;
    }

    /**
     * Same as the four-argument form plus rate, which sits between userid and feedbackText. Since
     * both are Strings, swapping them still compiles.
     */
    public FeedbackData(int _id, String userid, String rate, String feedbackText, String recording_local_path) {
        this._id = _id;
        this.userid = userid;
        this.rate = rate;
        this.feedbackText = feedbackText;
        this.recording_local_path = recording_local_path;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getFeedbackText() {
        return feedbackText;
    }

    public void setFeedbackText(String feedbackText) {
        this.feedbackText = feedbackText;
    }

    public String getRecording_local_path() {
        return recording_local_path;
    }

    public void setRecording_local_path(String recording_local_path) {
        this.recording_local_path = recording_local_path;
    }
}
