/*
 * Carries one week's crop progress for a user as a serializable bean of ten String fields, set
 * through the all-fields constructor or individual setters and read back through getters. Week
 * numbers, the task count and the is_ flags are all stored as text, so callers have to parse them
 * or compare them as strings.
 */
package com.talrinex.data;

import java.io.Serializable;

public class CropProgressStatus implements Serializable {

    private String user_id;
    private String activity_week;
    /**
     * weekly_task_count is text, so arithmetic needs a parse first, e.g. "4" to 4, and a null or
     * non-numeric value makes Integer.parseInt throw.
     */
    private String weekly_task_count;
    private String crop_id;
    private String p_crop_id;
    private String crop_week;
    private String is_health_check_done;
    private String is_understood;
    private String is_quiz_played;
    private String is_pending_action;

    /**
     * Every field starts as null here, so a flag compared with equals should be checked by calling
     * equals on the constant rather than on the field.
     */
    public CropProgressStatus() {
    }

    /**
     * Ten String parameters in declaration order. Because the types all match, swapping
     * activity_week and crop_week would still compile and silently store the wrong weeks.
     */
    public CropProgressStatus(String user_id, String activity_week, String weekly_task_count, String crop_id, String p_crop_id, String crop_week, String is_health_check_done, String is_understood, String is_quiz_played, String is_pending_action) {
        this.user_id = user_id;
        this.activity_week = activity_week;
        this.weekly_task_count = weekly_task_count;
        this.crop_id = crop_id;
        this.p_crop_id = p_crop_id;
        this.crop_week = crop_week;
        this.is_health_check_done = is_health_check_done;
        this.is_understood = is_understood;
        this.is_quiz_played = is_quiz_played;
        this.is_pending_action = is_pending_action;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getActivity_week() {
        return activity_week;
    }

    public void setActivity_week(String activity_week) {
        this.activity_week = activity_week;
    }

    public String getWeekly_task_count() {
        return weekly_task_count;
    }

    public void setWeekly_task_count(String weekly_task_count) {
        this.weekly_task_count = weekly_task_count;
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

    public String getIs_health_check_done() {
        return is_health_check_done;
    }

    public void setIs_health_check_done(String is_health_check_done) {
        this.is_health_check_done = is_health_check_done;
    }

    public String getIs_understood() {
        return is_understood;
    }

    public void setIs_understood(String is_understood) {
        this.is_understood = is_understood;
    }

    public String getIs_quiz_played() {
        return is_quiz_played;
    }

    public void setIs_quiz_played(String is_quiz_played) {
        this.is_quiz_played = is_quiz_played;
    }

    public String getIs_pending_action() {
        return is_pending_action;
    }

    public void setIs_pending_action(String is_pending_action) {
        this.is_pending_action = is_pending_action;
    }
}
