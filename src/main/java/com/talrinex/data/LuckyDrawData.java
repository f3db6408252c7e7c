/*
 * Serializable, read-only record of one submission: season, crop and crop week, a focus area,
 * coordinates and a list of image paths.
 */
package com.talrinex.data;

import java.io.Serializable;
import java.util.ArrayList;

public class LuckyDrawData implements Serializable {
    /**
     * Public with no getter, so callers use the field directly.
     */
    public int _id;
    private String seasonId;
    private String cropId;
    private String pcropId;
    private String crop_week;
    private String focus_area;
    private String latitude;
    private String longitude;
    /**
     * Kept as the reference passed in, not a copy. Serialization writes it too, which works
     * because ArrayList and String are both Serializable.
     */
    private ArrayList<String> imagesPath;

    public LuckyDrawData(int _id, String seasonId, String cropId, String pcropId, String crop_week, String focus_area, String latitude, String longitude, ArrayList<String> imagesPath) {
        this._id = _id;
        this.seasonId = seasonId;
        this.cropId = cropId;
        this.pcropId = pcropId;
        this.crop_week = crop_week;
        this.focus_area = focus_area;
        this.latitude = latitude;
        this.longitude = longitude;
        this.imagesPath = imagesPath;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getCropId() {
        return cropId;
    }

    public String getPcropId() {
        return pcropId;
    }

    public String getCrop_week() {
        return crop_week;
    }

    public String getFocus_area() {
        return focus_area;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this record.
     */
    public ArrayList<String> getImagesPath() {
        return imagesPath;
    }
}
