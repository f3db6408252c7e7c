/*
 * Carries one advisory photo record whose five values are set only in the constructor. There are
 * getters but no setters, so an instance keeps its values.
 */
package com.talrinex.data;

public class AdvisoryPhotoData {
    private int _id;
    private String cropWeek;
    private String cropId;
    private String pcropId;
    /**
     * isPhoto is a String, not a boolean, and is returned exactly as given.
     */
    private String isPhoto;

    public AdvisoryPhotoData(int _id, String cropWeek, String cropId, String pcropId, String isPhoto) {
        this._id = _id;
        this.cropWeek = cropWeek;
        this.cropId = cropId;
        this.pcropId = pcropId;
        this.isPhoto = isPhoto;
    }

    public int get_id() {
        return _id;
    }

    public String getCropWeek() {
        return cropWeek;
    }

    public String getCropId() {
        return cropId;
    }

    public String getPcropId() {
        return pcropId;
    }

    public String getIsPhoto() {
        return isPhoto;
    }
}
