/*
 * Mutable record of one crop's progress on a given week and day, with a done flag, crop and pcrop
 * ids, an info type and a status. All values come through setters after the empty constructor;
 * until then _id is 0 and every string is null.
 */
package com.talrinex.data;

public class WeeklyCropInfo {
    private int _id;
    /**
     * Week and day are text here, while WeeklyAdvisoryData holds cropWeek as an int, so matching
     * the two means parsing this value first.
     */
    private String cropWeek;
    private String cropDay;
    /**
     * Text rather than boolean, so an unset value is null and differs from whatever done or
     * not-done string the writer stores.
     */
    private String isDone;
    private String cropId;
    private String pcropId;
    private String infoTypo;
    private String status;

    public WeeklyCropInfo() {
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getCropWeek() {
        return cropWeek;
    }

    public void setCropWeek(String cropWeek) {
        this.cropWeek = cropWeek;
    }

    public String getCropDay() {
        return cropDay;
    }

    public void setCropDay(String cropDay) {
        this.cropDay = cropDay;
    }

    public String getIsDone() {
        return isDone;
    }

    public void setIsDone(String isDone) {
        this.isDone = isDone;
    }

    public String getCropId() {
        return cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public String getPcropId() {
        return pcropId;
    }

    public void setPcropId(String pcropId) {
        this.pcropId = pcropId;
    }

    public String getInfoTypo() {
        return infoTypo;
    }

    public void setInfoTypo(String infoTypo) {
        this.infoTypo = infoTypo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
