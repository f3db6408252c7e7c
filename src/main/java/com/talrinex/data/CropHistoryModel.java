/*
 * Carries one crop record as ten private string fields set and read through accessors, with no
 * logic of its own. Dates, status and the sowing flag all stay as raw text, so no parsing, format
 * check or cross-field rule is applied here. With no explicit constructor, every field starts
 * null, and callers fill in only the fields they need.
 */
package com.talrinex.data;

import java.io.Serializable;

/**
 * Every field is a String, so an instance can go through Java serialization without extra
 * handling.
 */
public class CropHistoryModel implements Serializable {

    private String crop_id;
    private String p_crop_id;
    private String crop_status;
    private String user_id;
    /**
     * Dates are stored as plain strings in whatever format the caller supplies; comparing or
     * ordering them needs parsing elsewhere.
     */
    private String date_of_sowing;
    private String date_of_harvest;
    /**
     * The flag is text rather than a boolean, so callers must test it with string comparison and
     * handle null.
     */
    private String is_sowing_done;
    private String expected_date_of_sowing;
    private String date_of_season_end;
    private String last_crop_info;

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

    public String getCrop_status() {
        return crop_status;
    }

    public void setCrop_status(String crop_status) {
        this.crop_status = crop_status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDate_of_sowing() {
        return date_of_sowing;
    }

    public void setDate_of_sowing(String date_of_sowing) {
        this.date_of_sowing = date_of_sowing;
    }

    public String getDate_of_harvest() {
        return date_of_harvest;
    }

    public void setDate_of_harvest(String date_of_harvest) {
        this.date_of_harvest = date_of_harvest;
    }

    public String getIs_sowing_done() {
        return is_sowing_done;
    }

    public void setIs_sowing_done(String is_sowing_done) {
        this.is_sowing_done = is_sowing_done;
    }

    public String getExpected_date_of_sowing() {
        return expected_date_of_sowing;
    }

    public void setExpected_date_of_sowing(String expected_date_of_sowing) {
        this.expected_date_of_sowing = expected_date_of_sowing;
    }

    public String getDate_of_season_end() {
        return date_of_season_end;
    }

    public void setDate_of_season_end(String date_of_season_end) {
        this.date_of_season_end = date_of_season_end;
    }

    public void setLast_crop_info(String last_crop_info) {
        this.last_crop_info = last_crop_info;
    }
}
