package com.talrinex.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class TrackUserData {
    @PrimaryKey
    private int uid;
    @ColumnInfo(name = "screen_name")
    private String screenName;
    @ColumnInfo(name = "activity_id")
    private String activityId;
    @ColumnInfo(name = "date_time")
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
