/*
 * Holds one question post as a serializable bean whose twelve fields are all Strings, filled
 * either through the all-fields constructor or one at a time through setters. Nothing is checked
 * or converted on the way in, so numbers, flags and the created_on time reach callers exactly as
 * they were supplied.
 */
package com.talrinex.data;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be written with Java serialization, and because every
 * field is a String, no field stands in the way of that.
 */
public class AapkeQuesData implements Serializable {
    private String post_id;
    private String post_type;
    private String crop_id;
    private String p_crop_id;
    private String problem_related;
    private String keyword_intensity_level;
    private String picture_key;
    private String is_commented;
    private String description;
    /**
     * crop_age is kept as text, so comparing or adding ages needs a parse first, e.g. "12" becomes
     * 12, and a null or non-numeric value makes Integer.parseInt throw.
     */
    private String crop_age;
    private String created_on;
    private String crop_status;

    /**
     * Leaves every field null, so a getter read before its setter returns null rather than an
     * empty string.
     */
    public AapkeQuesData() {
    }

    /**
     * All twelve parameters are Strings in field declaration order, so passing two of them in the
     * wrong order still compiles and silently stores each value in the other's field.
     */
    public AapkeQuesData(String post_id, String post_type, String crop_id, String p_crop_id, String problem_related, String keyword_intensity_level, String picture_key, String is_commented, String description, String crop_age, String created_on, String crop_status) {
        this.post_id = post_id;
        this.post_type = post_type;
        this.crop_id = crop_id;
        this.p_crop_id = p_crop_id;
        this.problem_related = problem_related;
        this.keyword_intensity_level = keyword_intensity_level;
        this.picture_key = picture_key;
        this.is_commented = is_commented;
        this.description = description;
        this.crop_age = crop_age;
        this.created_on = created_on;
        this.crop_status = crop_status;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getPost_type() {
        return post_type;
    }

    public void setPost_type(String post_type) {
        this.post_type = post_type;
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

    public String getProblem_related() {
        return problem_related;
    }

    public void setProblem_related(String problem_related) {
        this.problem_related = problem_related;
    }

    public String getKeyword_intensity_level() {
        return keyword_intensity_level;
    }

    public void setKeyword_intensity_level(String keyword_intensity_level) {
        this.keyword_intensity_level = keyword_intensity_level;
    }

    public String getPicture_key() {
        return picture_key;
    }

    public void setPicture_key(String picture_key) {
        this.picture_key = picture_key;
    }

    public String getIs_commented() {
        return is_commented;
    }

    public void setIs_commented(String is_commented) {
        this.is_commented = is_commented;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCrop_age() {
        return crop_age;
    }

    public void setCrop_age(String crop_age) {
        this.crop_age = crop_age;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getCrop_status() {
        return crop_status;
    }

    public void setCrop_status(String crop_status) {
        this.crop_status = crop_status;
    }
}
