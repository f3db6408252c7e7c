/*
 * Keeps per-post feedback state for a user's crop as a serializable bean with an int _id and ten
 * String fields, set by the all-fields constructor or by setters. The getter and setter for the
 * expert-response flag reach a field whose name starts with a capital I, while every other
 * accessor matches its field name exactly.
 */
package com.talrinex.data;

import java.io.Serializable;

/**
 * Feedback tracking record per post. The fields have package access, so classes in
 * com.talrinex.data can change them without the setters. feedback_popup_shown_count is a String,
 * so incrementing it means parse, add and reformat, e.g. "2" to "3".
 */
public class PostFeedbackData implements Serializable {
    /**
     * As the only primitive, _id defaults to 0 rather than null when the no-arg constructor is
     * used.
     */
    int _id;
    String post_id;
    String user_id;
    String crop_id;
    String p_crop_id;
    String is_expert_comment;
    String Is_exeprt_response_viewed;
    String is_feedback_given;
    String feedback_popup_shown_count;
    String activity_day;
    String status;

    public PostFeedbackData() {
    }

    /**
     * Eleven parameters in field order. Every one after _id is a String, so swapping two of them
     * still compiles.
     */
    public PostFeedbackData(int _id, String post_id, String user_id, String crop_id, String p_crop_id, String is_expert_comment, String is_exeprt_response_viewed, String is_feedback_given, String feedback_popup_shown_count, String activity_day, String status) {
        this._id = _id;
        this.post_id = post_id;
        this.user_id = user_id;
        this.crop_id = crop_id;
        this.p_crop_id = p_crop_id;
        this.is_expert_comment = is_expert_comment;
        // Without a this prefix the left side still means the field, because the parameter differs
        // in case. Renaming the parameter to match the field exactly would turn this into a
        // self-assignment that leaves the field null.
        Is_exeprt_response_viewed = is_exeprt_response_viewed;
        this.is_feedback_given = is_feedback_given;
        this.feedback_popup_shown_count = feedback_popup_shown_count;
        this.activity_day = activity_day;
        this.status = status;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getIs_expert_comment() {
        return is_expert_comment;
    }

    public void setIs_expert_comment(String is_expert_comment) {
        this.is_expert_comment = is_expert_comment;
    }

    public String getIs_exeprt_response_viewed() {
        return Is_exeprt_response_viewed;
    }

    public void setIs_exeprt_response_viewed(String is_exeprt_response_viewed) {
        // Same case difference as in the constructor: the left side is the field and the right
        // side is the parameter.
        Is_exeprt_response_viewed = is_exeprt_response_viewed;
    }

    public String getIs_feedback_given() {
        return is_feedback_given;
    }

    public void setIs_feedback_given(String is_feedback_given) {
        this.is_feedback_given = is_feedback_given;
    }

    public String getFeedback_popup_shown_count() {
        return feedback_popup_shown_count;
    }

    public void setFeedback_popup_shown_count(String feedback_popup_shown_count) {
        this.feedback_popup_shown_count = feedback_popup_shown_count;
    }

    public String getActivity_day() {
        return activity_day;
    }

    public void setActivity_day(String activity_day) {
        this.activity_day = activity_day;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
