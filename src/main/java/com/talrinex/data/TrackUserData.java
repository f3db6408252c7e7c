/*
 * Records one screen visit: the screen name, an activity id and a date-time string, plus the int
 * uid. The empty constructor leaves uid at 0 and the strings null until their setters run.
 */
package com.talrinex.data;

public class TrackUserData {
    private int uid;
    private String screenName;
    private String activityId;
    /**
     * Plain text, never parsed or checked here, so its format is whatever the writer used.
     */
    private String dateTime;

    public TrackUserData() {
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
