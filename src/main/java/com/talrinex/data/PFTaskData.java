/*
 * Holds one task-progress record for a user's crop week as a serializable bean: an int _id and
 * nine String fields, filled by the all-fields constructor or by setters. The daily_quiz,
 * photo_upload and advisory_understand values are kept as text exactly as supplied, and nothing
 * here checks them.
 */
package com.talrinex.data;

import java.io.Serializable;

public class PFTaskData implements Serializable {
    /**
     * _id is the only primitive field, so the no-arg constructor leaves it 0 while every String
     * field starts null.
     */
    private int _id;
    private String user_id;
    private String crop_id;
    private String p_crop_id;
    private String crop_week;
    private String activity_week;
    /**
     * Stored as text, and nothing here limits it to particular values, so any such check belongs
     * to the caller.
     */
    private String daily_quiz;
    private String photo_upload;
    private String advisory_understand;
    /**
     * status is a plain String with no allowed set of values enforced here.
     */
    private String status;

    public PFTaskData() {
    }

    /**
     * Parameters follow field order. The nine Strings after _id share one type, so misordered
     * arguments compile without error.
     */
    public PFTaskData(int _id, String user_id, String crop_id, String p_crop_id, String crop_week, String activity_week, String daily_quiz, String photo_upload, String advisory_understand, String status) {
        this._id = _id;
        this.user_id = user_id;
        this.crop_id = crop_id;
        this.p_crop_id = p_crop_id;
        this.crop_week = crop_week;
        this.activity_week = activity_week;
        this.daily_quiz = daily_quiz;
        this.photo_upload = photo_upload;
        this.advisory_understand = advisory_understand;
        this.status = status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getP_crop_id() {
        return p_crop_id;
    }

    public void setP_crop_id(String p_crop_id) {
        this.p_crop_id = p_crop_id;
    }

    public String getCrop_week() {
        return crop_week;
    }

    public void setCrop_week(String crop_week) {
        this.crop_week = crop_week;
    }

    public String getActivity_week() {
        return activity_week;
    }

    public void setActivity_week(String activity_week) {
        this.activity_week = activity_week;
    }

    public String getDaily_quiz() {
        return daily_quiz;
    }

    public void setDaily_quiz(String daily_quiz) {
        this.daily_quiz = daily_quiz;
    }

    public String getPhoto_upload() {
        return photo_upload;
    }

    public void setPhoto_upload(String photo_upload) {
        this.photo_upload = photo_upload;
    }

    public String getAdvisory_understand() {
        return advisory_understand;
    }

    public void setAdvisory_understand(String advisory_understand) {
        this.advisory_understand = advisory_understand;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
