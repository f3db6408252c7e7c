/*
 * Carries one community post as the app shows and stores it: ids, keyword and problem fields,
 * picture and recording keys, counts, flags and poster details. Apart from the int row id every
 * value is a String, counts and yes/no flags included, so the class neither parses nor checks any
 * of them. Instances come from the empty constructor plus setters, or from one of two long
 * positional constructors that differ in which fields they fill. Because it is Serializable with
 * no declared serialVersionUID, changing its fields changes the computed identity and breaks
 * reading copies serialized before the change.
 */
package com.talrinex.data;

import java.io.Serializable;

public class PostData implements Serializable {
    /**
     * Row id of the local copy; the only int field, so it reads 0, not null, when never set.
     */
    private int _id;
    /**
     * Post id as text, kept apart from _id; the two are set independently and nothing here ties
     * one to the other.
     */
    private String post_id;
    /**
     * crop_id and p_crop_id are filled only by the longer constructor or their setters; the
     * shorter constructor leaves both null.
     */
    private String crop_id;
    private String p_crop_id;
    private String keyword;
    private String problem_related;
    private String picture_key;
    private String description;
    private String name;
    /**
     * likes and views hold counts as text, so any increment or comparison has to parse them
     * outside this class.
     */
    private String likes;
    private String views;
    private String vote_type;
    /**
     * is_commented and the other is_ fields are text flags; the class accepts any string in them.
     */
    private String is_commented;
    private String display_name;
    private String crop_age;
    private String created_on;
    private String is_viewd;
    private String comments;
    private String user_id;
    /**
     * recording_key and recording_local_path are separate values; setting one leaves the other as
     * it was.
     */
    private String recording_key;
    private String recording_local_path;
    private String posted_user_name;
    private String profile_picture;
    private String posted_user_location;
    private String post_type;
    private String share_link;
    private String is_expert;
    /**
     * This field and the five below it are filled only by the longer constructor or by their
     * setters.
     */
    private String is_community_visible;
    private String keyword_intensity_level;
    private String is_applied;
    private String is_crop_healthy;
    private String keyword_name;
    private String is_expert_comment;

    /**
     * Leaves _id at 0 and all text fields null, for code that fills the post field by field.
     */
    public PostData() {
    }

    /**
     * Fills twenty-five fields but skips crop_id and p_crop_id, which stay null, as do
     * is_community_visible, keyword_intensity_level, is_applied, is_crop_healthy, keyword_name and
     * is_expert_comment. Every parameter after _id is a String, so a swapped pair still compiles
     * and the arguments must follow this exact order.
     */
    public PostData(int _id, String post_id, String keyword, String problem_related, String picture_key, String description, String name, String likes, String views, String vote_type, String is_commented, String display_name, String crop_age, String created_on, String is_viewd, String comments, String user_id, String recording_key, String recording_local_path, String posted_user_name, String profile_picture, String posted_user_location, String post_type, String share_link, String is_expert) {
        this._id = _id;
        this.post_id = post_id;
        this.keyword = keyword;
        this.problem_related = problem_related;
        this.picture_key = picture_key;
        this.description = description;
        this.name = name;
        this.likes = likes;
        this.views = views;
        this.vote_type = vote_type;
        this.is_commented = is_commented;
        this.display_name = display_name;
        this.crop_age = crop_age;
        this.created_on = created_on;
        this.is_viewd = is_viewd;
        this.comments = comments;
        this.user_id = user_id;
        this.recording_key = recording_key;
        this.recording_local_path = recording_local_path;
        this.posted_user_name = posted_user_name;
        this.profile_picture = profile_picture;
        this.posted_user_location = posted_user_location;
        this.post_type = post_type;
        this.share_link = share_link;
        this.is_expert = is_expert;
    }

    /**
     * Fills every field, with crop_id and p_crop_id inserted right after post_id, so a call moved
     * over from the shorter constructor must shift every argument after post_id by two places and
     * then append the six trailing values. For example, keyword is the second String argument in
     * the shorter constructor but the fourth here.
     */
    public PostData(int _id, String post_id, String crop_id, String p_crop_id, String keyword, String problem_related, String picture_key, String description, String name, String likes, String views, String vote_type, String is_commented, String display_name, String crop_age, String created_on, String is_viewd, String comments, String user_id, String recording_key, String recording_local_path, String posted_user_name, String profile_picture, String posted_user_location, String post_type, String share_link, String is_expert, String is_community_visible, String keyword_intensity_level, String is_applied, String is_crop_healthy, String keyword_name, String is_expert_comment) {
        this._id = _id;
        this.post_id = post_id;
        this.crop_id = crop_id;
        this.p_crop_id = p_crop_id;
        this.keyword = keyword;
        this.problem_related = problem_related;
        this.picture_key = picture_key;
        this.description = description;
        this.name = name;
        this.likes = likes;
        this.views = views;
        this.vote_type = vote_type;
        this.is_commented = is_commented;
        this.display_name = display_name;
        this.crop_age = crop_age;
        this.created_on = created_on;
        this.is_viewd = is_viewd;
        this.comments = comments;
        this.user_id = user_id;
        this.recording_key = recording_key;
        this.recording_local_path = recording_local_path;
        this.posted_user_name = posted_user_name;
        this.profile_picture = profile_picture;
        this.posted_user_location = posted_user_location;
        this.post_type = post_type;
        this.share_link = share_link;
        this.is_expert = is_expert;
        this.is_community_visible = is_community_visible;
        this.keyword_intensity_level = keyword_intensity_level;
        this.is_applied = is_applied;
        this.is_crop_healthy = is_crop_healthy;
        this.keyword_name = keyword_name;
        this.is_expert_comment = is_expert_comment;
    }

    public int get_id() {
        return _id;
    }

    /**
     * Overwrites the row id; nothing checks it against post_id.
     */
    public void set_id(int _id) {
        this._id = _id;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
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

    public String getKeyword() {
        return keyword;
    }

    /**
     * Setters store the given reference as is, null included, with no trimming or validation.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getProblem_related() {
        return problem_related;
    }

    public void setProblem_related(String problem_related) {
        this.problem_related = problem_related;
    }

    public String getPicture_key() {
        return picture_key;
    }

    public void setPicture_key(String picture_key) {
        this.picture_key = picture_key;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLikes() {
        return likes;
    }

    /**
     * Takes the count as text; a non-numeric string is accepted, since nothing in this class
     * parses it.
     */
    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getVote_type() {
        return vote_type;
    }

    public void setVote_type(String vote_type) {
        this.vote_type = vote_type;
    }

    public String getIs_commented() {
        return is_commented;
    }

    public void setIs_commented(String is_commented) {
        this.is_commented = is_commented;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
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

    public String getIs_viewd() {
        return is_viewd;
    }

    /**
     * is_viewd is set independently of views; marking a post viewed does not change the views
     * count here.
     */
    public void setIs_viewd(String is_viewd) {
        this.is_viewd = is_viewd;
    }

    public String getComments() {
        return comments;
    }

    /**
     * comments is a single String, not a collection, so each call replaces the whole value.
     */
    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRecording_key() {
        return recording_key;
    }

    public void setRecording_key(String recording_key) {
        this.recording_key = recording_key;
    }

    public String getRecording_local_path() {
        return recording_local_path;
    }

    /**
     * Only the path is replaced and recording_key is left untouched, so callers changing a
     * recording keep the two in step by setting both.
     */
    public void setRecording_local_path(String recording_local_path) {
        this.recording_local_path = recording_local_path;
    }

    public String getPosted_user_name() {
        return posted_user_name;
    }

    public void setPosted_user_name(String posted_user_name) {
        this.posted_user_name = posted_user_name;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public void setProfile_picture(String profile_picture) {
        this.profile_picture = profile_picture;
    }

    public String getPosted_user_location() {
        return posted_user_location;
    }

    public void setPosted_user_location(String posted_user_location) {
        this.posted_user_location = posted_user_location;
    }

    public String getPost_type() {
        return post_type;
    }

    public void setPost_type(String post_type) {
        this.post_type = post_type;
    }

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public String getIs_expert() {
        return is_expert;
    }

    public void setIs_expert(String is_expert) {
        this.is_expert = is_expert;
    }

    /**
     * The getters for the six fields that only the longer constructor fills return null on an
     * instance built with the shorter one unless a setter has run.
     */
    public String getIs_community_visible() {
        return is_community_visible;
    }

    public void setIs_community_visible(String is_community_visible) {
        this.is_community_visible = is_community_visible;
    }

    public String getKeyword_intensity_level() {
        return keyword_intensity_level;
    }

    public void setKeyword_intensity_level(String keyword_intensity_level) {
        this.keyword_intensity_level = keyword_intensity_level;
    }

    public String getIs_applied() {
        return is_applied;
    }

    public void setIs_applied(String is_applied) {
        this.is_applied = is_applied;
    }

    public String getIs_crop_healthy() {
        return is_crop_healthy;
    }

    public void setIs_crop_healthy(String is_crop_healthy) {
        this.is_crop_healthy = is_crop_healthy;
    }

    /**
     * keyword_name is stored apart from keyword; neither setter updates the other.
     */
    public String getKeyword_name() {
        return keyword_name;
    }

    public void setKeyword_name(String keyword_name) {
        this.keyword_name = keyword_name;
    }

    public String getIs_expert_comment() {
        return is_expert_comment;
    }

    public void setIs_expert_comment(String is_expert_comment) {
        this.is_expert_comment = is_expert_comment;
    }
}
