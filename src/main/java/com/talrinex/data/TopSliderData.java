/*
 * Mutable holder of five strings, all null until set; each getter returns exactly what its setter
 * stored. Because testimonial banners reuse these fields, code that reads id, type or data must
 * know which kind of page it holds.
 */
package com.talrinex.data;

/**
 * One page of a slider. The testimonial banners reuse its fields: id holds the farmer name, type
 * the testimonial text, image the picture URL and data the audio URL.
 */
public class TopSliderData {

    private String id;
    private String type;
    private String image;
    private String data;
    /**
     * This class gives status no fixed meaning; it is stored and returned unchanged.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
