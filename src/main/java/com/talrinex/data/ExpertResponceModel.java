/*
 * Carries one comment as flat strings. Flags such as is_expert or is_useful and the likes count
 * are also held as text rather than booleans or numbers. The object can be filled field by field
 * through setters after the no-argument constructor, or in one call through the 15- or 23-argument
 * constructor, where the longer one reuses the shorter. Nothing is validated or derived, so
 * callers own the meaning and format of every value.
 */
package com.talrinex.data;

/**
 * One comment or expert answer under a community post. The server's comment keys fill it through
 * the setters; a comment just typed is built with the full constructor (the first 15 arguments in
 * the older order, then the local recording path and the newer fields).
 */
public class ExpertResponceModel {

    private String posted_user_name;
    private String comment_id;
    private String post_id;
    private String type;
    private String user_id;
    private String comment_text;
    private String is_action_required;
    private String is_applied;
    private String not_applied_reason;
    private String is_useful;
    private String not_useful_reason;
    private String created_on;
    /**
     * likes is a string, so code that increments it must parse it first and write the new text
     * back with setLikes.
     */
    private String likes;
    private String vote_type;
    private String is_expert;
    private String recording_local_path;
    private String recording_key;
    private String comment_text_chemical_info;
    private String comment_text_organic_info;
    private String keyword_advisory;
    private String picture_key;
    private String profile_picture;
    private String metadata;

    /**
     * Every field starts null, and callers then fill what the server sent through the setters.
     */
    public ExpertResponceModel() {
    }

    /**
     * Fills only the first 15 fields; recording_local_path through metadata stay null until set.
     */
    public ExpertResponceModel(String posted_user_name, String comment_id, String post_id, String type, String user_id, String comment_text, String is_action_required, String is_applied, String not_applied_reason, String is_useful, String not_useful_reason, String created_on, String likes, String vote_type, String is_expert) {
        this.posted_user_name = posted_user_name;
        this.comment_id = comment_id;
        this.post_id = post_id;
        this.type = type;
        this.user_id = user_id;
        this.comment_text = comment_text;
        this.is_action_required = is_action_required;
        this.is_applied = is_applied;
        this.not_applied_reason = not_applied_reason;
        this.is_useful = is_useful;
        this.not_useful_reason = not_useful_reason;
        this.created_on = created_on;
        this.likes = likes;
        this.vote_type = vote_type;
        this.is_expert = is_expert;
    }

    /**
     * Calls the 15-argument constructor first, then assigns the eight newer fields. Every
     * parameter is a String, so an argument placed one slot off still compiles and lands under the
     * wrong field.
     */
    public ExpertResponceModel(String posted_user_name, String comment_id, String post_id, String type, String user_id, String comment_text, String is_action_required, String is_applied, String not_applied_reason, String is_useful, String not_useful_reason, String created_on, String likes, String vote_type, String is_expert, String recording_local_path, String recording_key, String comment_text_chemical_info, String comment_text_organic_info, String keyword_advisory, String picture_key, String profile_picture, String metadata) {
        this(posted_user_name, comment_id, post_id, type, user_id, comment_text, is_action_required, is_applied, not_applied_reason, is_useful, not_useful_reason, created_on, likes, vote_type, is_expert);
        this.recording_local_path = recording_local_path;
        this.recording_key = recording_key;
        this.comment_text_chemical_info = comment_text_chemical_info;
        this.comment_text_organic_info = comment_text_organic_info;
        this.keyword_advisory = keyword_advisory;
        this.picture_key = picture_key;
        this.profile_picture = profile_picture;
        this.metadata = metadata;
    }

    /**
     * The getters and setters below read and replace single fields without checks; a null passed
     * in is stored and returned as null.
     */
    public String getPosted_user_name() {
        return posted_user_name;
    }

    public void setPosted_user_name(String posted_user_name) {
        this.posted_user_name = posted_user_name;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getComment_text() {
        return comment_text;
    }

    public void setComment_text(String comment_text) {
        this.comment_text = comment_text;
    }

    public String getIs_action_required() {
        return is_action_required;
    }

    public void setIs_action_required(String is_action_required) {
        this.is_action_required = is_action_required;
    }

    /**
     * is_applied, is_useful and is_expert are kept as text. This class never compares them, so
     * deciding what counts as true is up to the caller.
     */
    public void setIs_applied(String is_applied) {
        this.is_applied = is_applied;
    }

    public void setNot_applied_reason(String not_applied_reason) {
        this.not_applied_reason = not_applied_reason;
    }

    public void setIs_useful(String is_useful) {
        this.is_useful = is_useful;
    }

    public String getNot_useful_reason() {
        return not_useful_reason;
    }

    public void setNot_useful_reason(String not_useful_reason) {
        this.not_useful_reason = not_useful_reason;
    }

    /**
     * created_on is raw text; no date format is enforced or parsed here.
     */
    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    /**
     * vote_type is stored as received with no link to likes, so the two must be updated
     * separately.
     */
    public String getVote_type() {
        return vote_type;
    }

    public void setVote_type(String vote_type) {
        this.vote_type = vote_type;
    }

    public void setIs_expert(String is_expert) {
        this.is_expert = is_expert;
    }

    public String getRecording_local_path() {
        return recording_local_path;
    }

    public void setRecording_local_path(String recording_local_path) {
        this.recording_local_path = recording_local_path;
    }

    /**
     * recording_key is separate from recording_local_path, and setting one leaves the other as it
     * was.
     */
    public String getRecording_key() {
        return recording_key;
    }

    public void setRecording_key(String recording_key) {
        this.recording_key = recording_key;
    }

    /**
     * The chemical and organic texts are independent of comment_text; neither is built from it
     * here.
     */
    public String getComment_text_chemical_info() {
        return comment_text_chemical_info;
    }

    public void setComment_text_chemical_info(String comment_text_chemical_info) {
        this.comment_text_chemical_info = comment_text_chemical_info;
    }

    public String getComment_text_organic_info() {
        return comment_text_organic_info;
    }

    public void setComment_text_organic_info(String comment_text_organic_info) {
        this.comment_text_organic_info = comment_text_organic_info;
    }

    public String getKeyword_advisory() {
        return keyword_advisory;
    }

    public void setKeyword_advisory(String keyword_advisory) {
        this.keyword_advisory = keyword_advisory;
    }

    public String getPicture_key() {
        return picture_key;
    }

    public void setPicture_key(String picture_key) {
        this.picture_key = picture_key;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public void setProfile_picture(String profile_picture) {
        this.profile_picture = profile_picture;
    }

    /**
     * Metadata is stored as given, and this class never parses it.
     */
    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }
}
