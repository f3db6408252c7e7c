/*
 * Holds four strings that the constructor sets once and getters read back, with no setters or
 * checks.
 */
package com.talrinex.data;

/**
 * One crop-area choice (crop_area_focused of the master dropdown data): its key as type, and the
 * text, description and image shown for it. Saved as a Gson list in the preferences.
 */
public class CropAreaFocusedData {

    private String type;
    private String text;
    private String description;
    private String image;

    /**
     * Null arguments are stored as given, and the getters then return null.
     */
    public CropAreaFocusedData(String type, String text, String description, String image) {
        this.type = type;
        this.text = text;
        this.description = description;
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The image string is returned as stored, with no loading or validation.
     */
    public String getImage() {
        return image;
    }
}
