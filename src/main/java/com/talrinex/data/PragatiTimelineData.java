/*
 * Keeps one timeline week's values: health text, crop info, image names with their base path, and
 * a status. Every field except week can be read and replaced through a getter and setter.
 */
package com.talrinex.data;

import java.util.List;

/**
 * One week of the crop progress timeline in PragatiFragment. imagePath is the base for the image
 * names; an empty one means the names are local file paths.
 */
public class PragatiTimelineData {

    private String week;
    private String weekly_crop_health;
    private String crop_info;
    /**
     * The constructor and setImages store the caller's list itself, not a copy, so later changes
     * to that list show through getImages, and the field is null if null was passed.
     */
    private List<String> images;
    private String imagePath;
    private String status;

    /**
     * Takes week, health, info, images, imagePath and status in that order; five of them are
     * Strings, so swapping two still compiles.
     */
    public PragatiTimelineData(String week, String weekly_crop_health, String crop_info, List<String> images, String imagePath, String status) {
        this.week = week;
        this.weekly_crop_health = weekly_crop_health;
        this.crop_info = crop_info;
        this.images = images;
        this.imagePath = imagePath;
        this.status = status;
    }

    public String getWeekly_crop_health() {
        return weekly_crop_health;
    }

    public void setWeekly_crop_health(String weekly_crop_health) {
        this.weekly_crop_health = weekly_crop_health;
    }

    public String getCrop_info() {
        return crop_info;
    }

    public void setCrop_info(String crop_info) {
        this.crop_info = crop_info;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
