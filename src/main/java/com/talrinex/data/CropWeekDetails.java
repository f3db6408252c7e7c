/*
 * Maps one week entry of a JSON payload through Gson. Each field is tied to its key by
 * @SerializedName, and the getters and setters expose the fields with no conversion or checks.
 */
package com.talrinex.data;

import com.google.gson.annotations.SerializedName;

/**
 * One week of a profile crop, an item of its crop_week_detail list. Field names equal the payload
 * keys, so Gson fills it straight from a getProfileCrop reply.
 */
public class CropWeekDetails {

    /**
     * The annotations, not the Java names, decide the JSON keys. Renaming a field keeps parsing
     * working, while editing an annotation's string changes which key is read.
     */
    @SerializedName("crop_week")
    private int crop_week;
    @SerializedName("stage_id")
    private String stage_id;
    @SerializedName("stage_name")
    private String stage_name;
    @SerializedName("display_name")
    private String display_name;
    /**
     * crop_week is an int, while stage_start_week and stage_end_week are strings. Comparing a week
     * with a stage's bounds therefore needs a parse first.
     */
    @SerializedName("stage_start_week")
    private String stage_start_week;
    @SerializedName("stage_end_week")
    private String stage_end_week;
    /**
     * A key missing from the payload leaves this field at 0 and the string fields at null.
     */
    @SerializedName("is_new_stage")
    private int is_new_stage;

    public int getCrop_week() {
        return crop_week;
    }

    public void setCrop_week(int crop_week) {
        this.crop_week = crop_week;
    }

    public String getStage_id() {
        return stage_id;
    }

    public void setStage_id(String stage_id) {
        this.stage_id = stage_id;
    }

    public String getStage_name() {
        return stage_name;
    }

    public void setStage_name(String stage_name) {
        this.stage_name = stage_name;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getStage_start_week() {
        return stage_start_week;
    }

    public void setStage_start_week(String stage_start_week) {
        this.stage_start_week = stage_start_week;
    }

    public String getStage_end_week() {
        return stage_end_week;
    }

    public void setStage_end_week(String stage_end_week) {
        this.stage_end_week = stage_end_week;
    }

    public int getIs_new_stage() {
        return is_new_stage;
    }

    public void setIs_new_stage(int is_new_stage) {
        this.is_new_stage = is_new_stage;
    }
}
