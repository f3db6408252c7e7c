/*
 * Bundles the getProfile values: survey id, invite count, content and profile expiry times,
 * pending view count, and the nested user profile and season objects.
 */
package com.talrinex.data;

/**
 * The parsed getProfile result. It is stored as Gson text in the preferences and read back with
 * the same class, so its field names only need to stay stable.
 */
public class ProfileResultData {

    private String last_survey_id;
    private String invite_people_count;
    private String display_content_expiry;
    private UserProfileData userProfileData;
    private SeasonData seasonData;
    /**
     * The one int field; Gson leaves it 0 when the stored text lacks it, whereas missing String
     * and object fields come back null.
     */
    private int view_pending_count;
    private String api_content_expiry;
    private String api_profile_expiry;

    /**
     * Takes eight positional arguments; the five Strings can be swapped without a compile error,
     * so the order must match the parameter list.
     */
    public ProfileResultData(String last_survey_id, String invite_people_count, String display_content_expiry, UserProfileData userProfileData,
                             SeasonData seasonData, int view_pending_count, String api_content_expiry, String api_profile_expiry) {
        this.last_survey_id = last_survey_id;
        this.invite_people_count = invite_people_count;
        this.display_content_expiry = display_content_expiry;
        this.userProfileData = userProfileData;
        this.seasonData = seasonData;
        this.view_pending_count = view_pending_count;
        this.api_content_expiry = api_content_expiry;
        this.api_profile_expiry = api_profile_expiry;
    }

    /**
     * Replaces last_survey_id in memory; the stored preference text changes only when the object
     * is written again.
     */
    public void setLast_survey_id(String last_survey_id) {
        this.last_survey_id = last_survey_id;
    }

    public String getInvite_people_count() {
        return invite_people_count;
    }

    public UserProfileData getUserProfileData() {
        return userProfileData;
    }

    public SeasonData getSeasonData() {
        return seasonData;
    }

    public int getView_pending_count() {
        return view_pending_count;
    }

    public String getApi_content_expiry() {
        return api_content_expiry;
    }
}
