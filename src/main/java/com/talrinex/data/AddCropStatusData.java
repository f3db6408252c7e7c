/*
 * Holds one crop's status record as plain mutable fields. It has a no-argument constructor plus a
 * getter and setter per field, with no checks or derived values, so fields can be set in any
 * order.
 */
package com.talrinex.data;

public class AddCropStatusData {
    /**
     * The only numeric field. It stays 0 until setIds is called.
     */
    private int ids;
    /**
     * Every text field stays null until its setter runs. The dates are kept as unparsed strings.
     */
    private String cropId;
    private String pcropIds;
    private String sessionId;
    private String fieldId;
    private String sowingDate;
    /**
     * sowingDone and status are strings, not booleans or enums, and nothing here restricts their
     * values.
     */
    private String sowingDone;
    private String sowingExpDate;
    private String sessionEnd;
    private String sessionEndTotal;
    private String status;

    /**
     * Leaves all fields at their defaults, to be filled through the setters.
     */
    public AddCropStatusData() {
    }

    public int getIds() {
        return ids;
    }

    public void setIds(int ids) {
        this.ids = ids;
    }

    public String getCropId() {
        return cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public String getPcropIds() {
        return pcropIds;
    }

    public void setPcropIds(String pcropIds) {
        this.pcropIds = pcropIds;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getSowingDate() {
        return sowingDate;
    }

    public void setSowingDate(String sowingDate) {
        this.sowingDate = sowingDate;
    }

    public String getSowingDone() {
        return sowingDone;
    }

    public void setSowingDone(String sowingDone) {
        this.sowingDone = sowingDone;
    }

    public String getSowingExpDate() {
        return sowingExpDate;
    }

    public void setSowingExpDate(String sowingExpDate) {
        this.sowingExpDate = sowingExpDate;
    }

    public String getSessionEnd() {
        return sessionEnd;
    }

    public void setSessionEnd(String sessionEnd) {
        this.sessionEnd = sessionEnd;
    }

    public String getSessionEndTotal() {
        return sessionEndTotal;
    }

    public void setSessionEndTotal(String sessionEndTotal) {
        this.sessionEndTotal = sessionEndTotal;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
