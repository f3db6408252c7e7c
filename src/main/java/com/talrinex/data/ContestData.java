/*
 * Plain holder for one contest entry: an int _id plus seven String fields (cropId, cropWeek,
 * contestImage, contestId, contestTitle, contestDecs and contestType), each with a getter and
 * setter. There is a no-argument constructor and an all-fields constructor, and Serializable lets
 * an instance be written out whole.
 */
package com.talrinex.data;

import java.io.Serializable;

public class ContestData implements Serializable {

    private int _id;
    private String cropId;
    /**
     * cropWeek is a String here, while WeeklyAdvisoryData's cropWeek is read and bound as an int,
     * so comparing the two needs a conversion.
     */
    private String cropWeek;
    private String contestImage;
    private String contestId;
    private String contestTitle ;
    private String contestDecs;
    private String contestType;

    /**
     * Leaves _id at 0 and every String null until the setters run.
     */
    public ContestData() {
    }

    /**
     * Arguments follow the field order; swapping two String arguments still compiles but stores
     * the values in the wrong fields.
     */
    public ContestData(int _id, String cropId, String cropWeek, String contestImage, String contestId, String contestTitle, String contestDecs, String contestType) {
        this._id = _id;
        this.cropId = cropId;
        this.cropWeek = cropWeek;
        this.contestImage = contestImage;
        this.contestId = contestId;
        this.contestTitle = contestTitle;
        this.contestDecs = contestDecs;
        this.contestType = contestType;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getCropId() {
        return cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public String getCropWeek() {
        return cropWeek;
    }

    public void setCropWeek(String cropWeek) {
        this.cropWeek = cropWeek;
    }

    public String getContestImage() {
        return contestImage;
    }

    public void setContestImage(String contestImage) {
        this.contestImage = contestImage;
    }

    public String getContestId() {
        return contestId;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    public String getContestTitle() {
        return contestTitle;
    }

    public void setContestTitle(String contestTitle) {
        this.contestTitle = contestTitle;
    }

    public String getContestDecs() {
        return contestDecs;
    }

    public void setContestDecs(String contestDecs) {
        this.contestDecs = contestDecs;
    }

    public String getContestType() {
        return contestType;
    }

    public void setContestType(String contestType) {
        this.contestType = contestType;
    }
}
