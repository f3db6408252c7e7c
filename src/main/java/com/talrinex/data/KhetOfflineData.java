/*
 * Mutable record linking a field id, season and crop to coordinates and an address text.
 * Everything is set through setters after the empty constructor.
 */
package com.talrinex.data;

public class KhetOfflineData {
    /**
     * Reads 0 until setUid is called, while the String fields read null.
     */
    private int uid;
    private String fieldId;
    private String season_id;
    private String p_crop_id;
    /**
     * Latitude and longitude are strings, so any distance or map use must parse them and handle
     * null or malformed text.
     */
    private String latitude;
    private String longitude;
    private String khet_address;

    public KhetOfflineData() {
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getSeason_id() {
        return season_id;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    public String getP_crop_id() {
        return p_crop_id;
    }

    public void setP_crop_id(String p_crop_id) {
        this.p_crop_id = p_crop_id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getKhet_address() {
        return khet_address;
    }

    public void setKhet_address(String khet_address) {
        this.khet_address = khet_address;
    }
}
