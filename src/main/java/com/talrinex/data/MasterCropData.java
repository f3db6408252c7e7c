/*
 * Holds one crop record as seven public String fields with accessors, so callers may read and
 * write a field directly or through its getter and setter, and both reach the same storage. Each
 * constructor only copies its arguments, with no checks, so nulls and empty strings are stored as
 * given. season and language are set only by the seven-argument constructor or by direct field
 * assignment, since they have getters but no setters.
 */
package com.talrinex.data;

public class MasterCropData {
    public String crop_id;
    public String crop_name;
    public String crop_image;
    public String display_name;
    public String status;
    public String season;
    public String language;

    /**
     * Leaves every field null.
     */
    public MasterCropData() {

    }

    /**
     * Parameters run crop_name before crop_id, the reverse of the field order. Both are String, so
     * passing them swapped compiles and silently stores each in the other's field.
     */
    public MasterCropData(String crop_name, String crop_id, String crop_image, String display_name, String status) {
        this.crop_id = crop_id;
        this.crop_name = crop_name;
        this.crop_image = crop_image;
        this.display_name = display_name;
        this.status = status;
    }

    /**
     * Argument order here is crop_name, crop_id, season, language, crop_image, display_name,
     * status, so season and language sit in the middle rather than at the end.
     */
    public MasterCropData(String crop_name, String crop_id, String season, String language, String crop_image, String display_name, String status) {
        this(crop_name, crop_id, crop_image, display_name, status);
        this.season = season;
        this.language = language;
    }

    public String getSeason() {
        return season;
    }

    public String getLanguage() {
        return language;
    }

    public String getCrop_id() {
        return crop_id;
    }

    public void setCrop_id(String crop_id) {
        this.crop_id = crop_id;
    }

    public String getCrop_name() {
        return crop_name;
    }

    public void setCrop_name(String crop_name) {
        this.crop_name = crop_name;
    }

    public String getCrop_image() {
        return crop_image;
    }

    public void setCrop_image(String crop_image) {
        this.crop_image = crop_image;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
