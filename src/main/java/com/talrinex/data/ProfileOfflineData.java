/*
 * Stores the user's profile as kept offline: name, phone, location, the field with its size and
 * area unit, the crop and its sowing state, season feedback and the app language. Everything is
 * text except the int uid, and the class is filled only through setters after its empty
 * constructor. Dates such as sowingDate are plain Strings, so no format is enforced here.
 */
package com.talrinex.data;

public class ProfileOfflineData {
    /**
     * The one int field; it reads 0 until setUid runs, while every String field reads null.
     */
    private int uid;
    private String firstName;
    private String lastName;
    private String phoneNumber;
    private String status;
    private String city;
    private String state;
    private String country;
    private String fieldId;
    /**
     * fieldSize carries no unit of its own; area_unit is stored separately and is needed alongside
     * it to read the number.
     */
    private String fieldSize;
    /**
     * p_crop_id and crop_id are independent fields; setting one leaves the other unchanged.
     */
    private String p_crop_id;
    private String crop_id;
    /**
     * is_sowing_done is a text flag, and sowingDate and expectedSowingDate are both kept; nothing
     * here clears one when another is set.
     */
    private String is_sowing_done;
    private String sowingDate;
    private String expectedSowingDate;
    private String seedType;
    private String area_unit;
    private String crop_status;
    /**
     * season_feedback and season_end_crop_week are Strings, so a week number is stored as text.
     */
    private String season_feedback;
    private String season_end_crop_week;
    private String app_language;

    /**
     * Builds an empty profile; the caller sets each field it has.
     */
    public ProfileOfflineData() {
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getFieldSize() {
        return fieldSize;
    }

    /**
     * Accepts any text, including a value that is not a number.
     */
    public void setFieldSize(String fieldSize) {
        this.fieldSize = fieldSize;
    }

    public String getP_crop_id() {
        return p_crop_id;
    }

    public void setP_crop_id(String p_crop_id) {
        this.p_crop_id = p_crop_id;
    }

    public String getCrop_id() {
        return crop_id;
    }

    public void setCrop_id(String crop_id) {
        this.crop_id = crop_id;
    }

    public String getIs_sowing_done() {
        return is_sowing_done;
    }

    public void setIs_sowing_done(String is_sowing_done) {
        this.is_sowing_done = is_sowing_done;
    }

    public String getSowingDate() {
        return sowingDate;
    }

    /**
     * Stores the date text unchanged; parsing and format are left to callers.
     */
    public void setSowingDate(String sowingDate) {
        this.sowingDate = sowingDate;
    }

    public String getExpectedSowingDate() {
        return expectedSowingDate;
    }

    public void setExpectedSowingDate(String expectedSowingDate) {
        this.expectedSowingDate = expectedSowingDate;
    }

    public String getSeedType() {
        return seedType;
    }

    public void setSeedType(String seedType) {
        this.seedType = seedType;
    }

    public String getArea_unit() {
        return area_unit;
    }

    public void setArea_unit(String area_unit) {
        this.area_unit = area_unit;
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

    public String getApp_language() {
        return app_language;
    }

    /**
     * Stores the language value as given; nothing here maps or checks it.
     */
    public void setApp_language(String app_language) {
        this.app_language = app_language;
    }
}
