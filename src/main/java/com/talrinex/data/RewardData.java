/*
 * Collects one reward's id, title, description, status, type, metadata and crop week, all set one
 * by one, since the class declares no constructor and so gets Java's default one.
 */
package com.talrinex.data;

/**
 * One reward of the pending or earned lists in RewardFragment, filled by hand from the reward
 * replies and the offline reward rows.
 */
public class RewardData {

    /**
     * Stays 0 until set_id runs; it can be written but has no getter here.
     */
    private int _id;
    private String rewardId;
    private String rewardTitle;
    private String description;
    private String status;
    private String type;
    private String metadata;
    /**
     * Crop week is kept as text and, like _id, can only be set here.
     */
    private String cropWeek;

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getRewardId() {
        return rewardId;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Setters accept any string, null included, with no checks.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setCropWeek(String cropWeek) {
        this.cropWeek = cropWeek;
    }
}
