/*
 * Holds one advisory status record fixed at construction. Six values go in through the constructor
 * and come out through getters, and there are no setters.
 */
package com.talrinex.data;

public class AdvisoryStatusData {
    private int _id;
    private String cropWeek;
    /**
     * isDone and isHealth are kept as strings and returned exactly as given, with no parsing.
     */
    private String isDone;
    private String cropId;
    private String pcropId;
    private String isHealth;

    public AdvisoryStatusData(int _id, String cropWeek, String isDone, String cropId, String pcropId, String isHealth) {
        this._id = _id;
        this.cropWeek = cropWeek;
        this.isDone = isDone;
        this.cropId = cropId;
        this.pcropId = pcropId;
        this.isHealth = isHealth;
    }

    public int get_id() {
        return _id;
    }

    public String getCropWeek() {
        return cropWeek;
    }

    public String getIsDone() {
        return isDone;
    }

    public String getCropId() {
        return cropId;
    }

    public String getPcropId() {
        return pcropId;
    }

    public String getIsHealth() {
        return isHealth;
    }
}
