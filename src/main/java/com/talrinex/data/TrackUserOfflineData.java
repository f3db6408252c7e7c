/*
 * Holds a user's tracking record kept while offline: user id, last login time, time spent in the
 * app, an action flag and a track-event string. The empty constructor leaves uid at 0, action
 * false and every string null; the setters fill them one by one.
 */
package com.talrinex.data;

public class TrackUserOfflineData {
    private int uid;
    private String userId;
    private String lastLoginTime;
    /**
     * Kept as text, so any arithmetic on time spent needs parsing first.
     */
    private String appTimeSpent;
    /**
     * A primitive boolean, so an unset flag reads false and can never be null.
     */
    private boolean action;
    private String userTrackEvent;

    public TrackUserOfflineData() {
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getAppTimeSpent() {
        return appTimeSpent;
    }

    public void setAppTimeSpent(String appTimeSpent) {
        this.appTimeSpent = appTimeSpent;
    }

    public boolean isAction() {
        return action;
    }

    public void setAction(boolean action) {
        this.action = action;
    }

    public String getUserTrackEvent() {
        return userTrackEvent;
    }

    public void setUserTrackEvent(String userTrackEvent) {
        this.userTrackEvent = userTrackEvent;
    }
}
