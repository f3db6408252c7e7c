/*
 * Serializable, read-only record of one user response tied to a crop, keyword and post, with its
 * URL type and an optional is_applied value.
 */
package com.talrinex.data;

import java.io.Serializable;

public class JankariFeedBackData implements Serializable {
    /**
     * The only field that can change after construction, written directly because it is public.
     */
    public int _id;
    private String typeURL;
    private String userResponse;
    private String p_crop_id;
    private String keyword_id;
    private String post_id;
    private String is_applied;

    /**
     * Leaves is_applied null, so getIs_applied returns null for records built this way.
     */
    public JankariFeedBackData(int _id, String typeURL, String userResponse, String p_crop_id, String keyword_id, String post_id) {
        this._id = _id;
        this.typeURL = typeURL;
        this.userResponse = userResponse;
        this.p_crop_id = p_crop_id;
        this.keyword_id = keyword_id;
        this.post_id = post_id;
    }

    /**
     * After this constructor the String fields cannot change, because the class has no setters.
     */
    public JankariFeedBackData(int _id, String typeURL, String userResponse, String p_crop_id, String keyword_id, String post_id, String is_applied) {
        this._id = _id;
        this.typeURL = typeURL;
        this.userResponse = userResponse;
        this.p_crop_id = p_crop_id;
        this.keyword_id = keyword_id;
        this.post_id = post_id;
        this.is_applied = is_applied;
    }

    public String getTypeURL() {
        return typeURL;
    }

    public String getUserResponse() {
        return userResponse;
    }

    public String getP_crop_id() {
        return p_crop_id;
    }

    public String getKeyword_id() {
        return keyword_id;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getIs_applied() {
        return is_applied;
    }
}
