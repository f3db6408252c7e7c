/*
 * Serializable, mutable record of one report: keyword, problem, picture area and description,
 * location and time, crop context (age, season, crop ids), a display name, a viewed flag, a local
 * recording path and a list of image paths. Values are stored as given and never parsed. They are
 * read or replaced one at a time through the accessors, or set all at once by the 16-argument
 * constructor.
 */
package com.talrinex.data;

import java.io.Serializable;
import java.util.ArrayList;

public class OfflineData implements Serializable {
    /**
     * Reads 0 after the empty constructor until set_id is called, while the other fields read
     * null.
     */
    private int _id;
    private String keyWord;
    private String problemRelated;
    private String picture_area;
    private String description;
    /**
     * Coordinates are strings, so consumers must parse them and cope with null or text that is not
     * a number.
     */
    private String latitude;
    private String longitude;
    private String created_on;
    /**
     * crop_age is raw text and is not derived here from created_on or any crop date.
     */
    private String crop_age;
    private String season_id;
    private String crop_id;
    private String p_crop_id;
    private String display_name;
    /**
     * is_viewd is a string flag that changes only through setIs_viewd; reading the record never
     * updates it.
     */
    private String is_viewd;
    private String recording_local_path;
    /**
     * The whole object serializes only if this list's elements are Serializable, which an
     * ArrayList of String satisfies.
     */
    private ArrayList<String> imagesPath;

    public OfflineData() {
    }

    /**
     * Every parameter after _id is a String except the final list, so the long run of strings must
     * be passed in exact field order. A shift by one still compiles and mislabels every field
     * after it. The list is kept by reference.
     */
    public OfflineData(int _id, String keyWord, String problemRelated, String picture_area, String description, String latitude, String longitude, String created_on, String crop_age, String season_id, String crop_id, String p_crop_id, String display_name, String is_viewd, String recording_local_path, ArrayList<String> imagesPath) {
        this._id = _id;
        this.keyWord = keyWord;
        this.problemRelated = problemRelated;
        this.picture_area = picture_area;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.created_on = created_on;
        this.crop_age = crop_age;
        this.season_id = season_id;
        this.crop_id = crop_id;
        this.p_crop_id = p_crop_id;
        this.display_name = display_name;
        this.is_viewd = is_viewd;
        this.recording_local_path = recording_local_path;
        this.imagesPath = imagesPath;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getProblemRelated() {
        return problemRelated;
    }

    public void setProblemRelated(String problemRelated) {
        this.problemRelated = problemRelated;
    }

    public String getPicture_area() {
        return picture_area;
    }

    public void setPicture_area(String picture_area) {
        this.picture_area = picture_area;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getCrop_age() {
        return crop_age;
    }

    public void setCrop_age(String crop_age) {
        this.crop_age = crop_age;
    }

    public String getSeason_id() {
        return season_id;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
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

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getIs_viewd() {
        return is_viewd;
    }

    public void setIs_viewd(String is_viewd) {
        this.is_viewd = is_viewd;
    }

    public String getRecording_local_path() {
        return recording_local_path;
    }

    public void setRecording_local_path(String recording_local_path) {
        this.recording_local_path = recording_local_path;
    }

    /**
     * Returns the live list, so adding a path through it changes this record and what gets
     * serialized.
     */
    public ArrayList<String> getImagesPath() {
        return imagesPath;
    }

    /**
     * Replaces the list reference without copying; passing null leaves the record with no image
     * list.
     */
    public void setImagesPath(ArrayList<String> imagesPath) {
        this.imagesPath = imagesPath;
    }
}
