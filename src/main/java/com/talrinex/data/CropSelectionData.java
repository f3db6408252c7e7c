/*
 * Holds six values fixed by the constructor, of which only the id, the display name and the
 * checked flag can be read back.
 */
package com.talrinex.data;

/**
 * One tile of the crop grid in CropSelectionActivity, built from a master crop.
 */
public class CropSelectionData {

    private String crop_name;
    private String crop_id;
    private String crop_image;
    private String display_name;
    private String status;
    /**
     * Set only in the constructor, so changing the checked state means building a new object.
     */
    private boolean isChecked;

    public CropSelectionData(String crop_name, String crop_id, String crop_image, String display_name, String status, boolean isChecked) {
        this.crop_name = crop_name;
        this.crop_id = crop_id;
        this.crop_image = crop_image;
        this.display_name = display_name;
        this.status = status;
        this.isChecked = isChecked;
    }

    public String getCrop_id() {
        return crop_id;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
