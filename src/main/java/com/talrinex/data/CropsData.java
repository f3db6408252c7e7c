/*
 * Holds one crop record as plain strings plus a list of per-week details. Gson fills it through
 * the @SerializedName keys, or code builds it directly with one of the two long constructors.
 * Nothing here parses, validates or derives values, so dates, sizes, coordinates, counts and flags
 * stay as the text they arrived in, and every accessor reads or replaces a single field. The
 * object is mutable and unsynchronised, and its week list is shared by reference with whoever
 * passed it in or fetched it.
 */
package com.talrinex.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One crop of the user's profile. Field names equal the keys of a getProfileCrop "data" item, so
 * Gson fills it from the stored crop list; crop_week_detail becomes cropWeekDetailsLis.
 */
public class CropsData {
    /**
     * Each key repeats its field name, so renaming a field is safe only while its annotation keeps
     * the old key. Without the annotation, Gson falls back to the Java field name.
     */
    @SerializedName("field_id")
    private String field_id;
    @SerializedName("area_unit")
    private String area_unit;
    @SerializedName("geo_latitude")
    private String geo_latitude;
    @SerializedName("geo_longitude")
    private String geo_longitude;
    @SerializedName("geo_metadata")
    private String geo_metadata;
    @SerializedName("field_size")
    private String field_size;
    @SerializedName("p_crop_id")
    private String p_crop_id;
    /**
     * is_sowing_done is text too. Gson writes a JSON number or boolean into a String field as its
     * text, so a JSON true arrives here as "true" and callers have to compare strings.
     */
    @SerializedName("is_sowing_done")
    private String is_sowing_done;
    @SerializedName("expected_date_of_sowing")
    private String expected_date_of_sowing;
    @SerializedName("date_of_sowing")
    private String date_of_sowing;
    @SerializedName("seed_type")
    private String seed_type;
    /**
     * crop_in_days and crop_in_weeks are stored independently. Setting one never updates the
     * other, so code that changes the crop age has to keep both consistent itself.
     */
    @SerializedName("crop_in_days")
    private String crop_in_days;
    @SerializedName("crop_in_weeks")
    private String crop_in_weeks;
    @SerializedName("crop_id")
    private String crop_id;
    /**
     * This is the only key that differs from its field name. For example, {"crop_week_detail": []}
     * gives an empty list here, while a missing key leaves the field null, so readers should
     * handle both.
     */
    @SerializedName("crop_week_detail")
    private List<CropWeekDetails> cropWeekDetailsLis;
    @SerializedName("seed_metadata")
    private String seed_metadata;
    @SerializedName("crop_status")
    private String crop_status;
    @SerializedName("season_feedback")
    private String season_feedback;
    @SerializedName("season_end_crop_week")
    private String season_end_crop_week;
    /**
     * Only the 20-argument constructor sets it; nothing reads it back.
     */
    @SerializedName("field_name")
    private String field_name;

    /**
     * Gson and setter-based filling use this constructor; every field starts null.
     */
    public CropsData() {
    }

    /**
     * Sets every field except field_name, which stays null. All parameters but one are String, so
     * swapping two arguments still compiles and silently stores the values under the wrong keys.
     */
    public CropsData(String field_id, String area_unit, String geo_latitude, String geo_longitude, String geo_metadata, String field_size, String p_crop_id, String is_sowing_done, String expected_date_of_sowing, String date_of_sowing, String seed_type, String crop_in_days, String crop_in_weeks, String crop_id, List<CropWeekDetails> cropWeekDetailsLis, String seed_metadata, String crop_status, String season_feedback, String season_end_crop_week) {
        this.field_id = field_id;
        this.area_unit = area_unit;
        this.geo_latitude = geo_latitude;
        this.geo_longitude = geo_longitude;
        this.geo_metadata = geo_metadata;
        this.field_size = field_size;
        this.p_crop_id = p_crop_id;
        this.is_sowing_done = is_sowing_done;
        this.expected_date_of_sowing = expected_date_of_sowing;
        this.date_of_sowing = date_of_sowing;
        this.seed_type = seed_type;
        this.crop_in_days = crop_in_days;
        this.crop_in_weeks = crop_in_weeks;
        this.crop_id = crop_id;
        this.cropWeekDetailsLis = cropWeekDetailsLis;
        this.seed_metadata = seed_metadata;
        this.crop_status = crop_status;
        this.season_feedback = season_feedback;
        this.season_end_crop_week = season_end_crop_week;
    }

    /**
     * Delegates to the 19-argument constructor first and only then sets field_name. The argument
     * order is the same, with field_name appended last.
     */
    public CropsData(String field_id, String area_unit, String geo_latitude, String geo_longitude, String geo_metadata, String field_size, String p_crop_id, String is_sowing_done, String expected_date_of_sowing, String date_of_sowing, String seed_type, String crop_in_days, String crop_in_weeks, String crop_id, List<CropWeekDetails> cropWeekDetailsLis, String seed_metadata, String crop_status, String season_feedback, String season_end_crop_week, String field_name) {
        this(field_id, area_unit, geo_latitude, geo_longitude, geo_metadata, field_size, p_crop_id, is_sowing_done, expected_date_of_sowing, date_of_sowing, seed_type, crop_in_days, crop_in_weeks, crop_id, cropWeekDetailsLis, seed_metadata, crop_status, season_feedback, season_end_crop_week);
        this.field_name = field_name;
    }

    /**
     * The accessors below neither check nor convert anything: whatever was stored, including null,
     * comes back unchanged.
     */
    public String getField_id() {
        return field_id;
    }

    public void setField_id(String field_id) {
        this.field_id = field_id;
    }

    public String getArea_unit() {
        return area_unit;
    }

    public void setArea_unit(String area_unit) {
        this.area_unit = area_unit;
    }

    public String getGeo_latitude() {
        return geo_latitude;
    }

    public void setGeo_latitude(String geo_latitude) {
        this.geo_latitude = geo_latitude;
    }

    public String getGeo_longitude() {
        return geo_longitude;
    }

    public void setGeo_longitude(String geo_longitude) {
        this.geo_longitude = geo_longitude;
    }

    public String getGeo_metadata() {
        return geo_metadata;
    }

    public void setGeo_metadata(String geo_metadata) {
        this.geo_metadata = geo_metadata;
    }

    public String getField_size() {
        return field_size;
    }

    public void setField_size(String field_size) {
        this.field_size = field_size;
    }

    public String getP_crop_id() {
        return p_crop_id;
    }

    public void setP_crop_id(String p_crop_id) {
        this.p_crop_id = p_crop_id;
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

    /**
     * date_of_sowing and expected_date_of_sowing are separate raw strings. No date format is
     * enforced here, and neither is filled from the other.
     */
    public String getDate_of_sowing() {
        return date_of_sowing;
    }

    public void setDate_of_sowing(String date_of_sowing) {
        this.date_of_sowing = date_of_sowing;
    }

    public String getSeed_type() {
        return seed_type;
    }

    public void setSeed_type(String seed_type) {
        this.seed_type = seed_type;
    }

    public String getCrop_in_days() {
        return crop_in_days;
    }

    public void setCrop_in_days(String crop_in_days) {
        this.crop_in_days = crop_in_days;
    }

    public String getCrop_in_weeks() {
        return crop_in_weeks;
    }

    public void setCrop_in_weeks(String crop_in_weeks) {
        this.crop_in_weeks = crop_in_weeks;
    }

    public String getCrop_id() {
        return crop_id;
    }

    public void setCrop_id(String crop_id) {
        this.crop_id = crop_id;
    }

    public String getSeed_metadata() {
        return seed_metadata;
    }

    public void setSeed_metadata(String seed_metadata) {
        this.seed_metadata = seed_metadata;
    }

    public String getCrop_status() {
        return crop_status;
    }

    public void setCrop_status(String crop_status) {
        this.crop_status = crop_status;
    }

    public String getSeason_feedback() {
        return season_feedback;
    }

    public void setSeason_feedback(String season_feedback) {
        this.season_feedback = season_feedback;
    }

    public String getSeason_end_crop_week() {
        return season_end_crop_week;
    }

    public void setSeason_end_crop_week(String season_end_crop_week) {
        this.season_end_crop_week = season_end_crop_week;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this crop's
     * week details.
     */
    public List<CropWeekDetails> getCropWeekDetailsLis() {
        return cropWeekDetailsLis;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here.
     */
    public void setCropWeekDetailsLis(List<CropWeekDetails> cropWeekDetailsLis) {
        this.cropWeekDetailsLis = cropWeekDetailsLis;
    }
}
