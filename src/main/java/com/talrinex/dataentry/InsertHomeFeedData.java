/*
 * insertData walks the response in a fixed order: a status_code of "0", then data, then
 * data.result, whose app-level fields are stored first, followed by the profile object and then
 * the season object with its crops array. Preference writes happen as each value is read, so a
 * response is applied field by field rather than all at once. The profile and season parts become
 * UserProfileData and SeasonData in the instance fields, and each crop becomes a CropsData holding
 * its CropWeekDetails. All of it ends up in one ProfileResultData, which is saved as Gson JSON and
 * returned.
 */
package com.talrinex.dataentry;

import android.content.Context;
import android.text.TextUtils;

import com.talrinex.activities.TalriNex;
import com.talrinex.data.CropWeekDetails;
import com.talrinex.data.CropsData;
import com.talrinex.data.ProfileResultData;
import com.talrinex.data.SeasonData;
import com.talrinex.data.UserProfileData;
import com.talrinex.utilities.SharedPreferencesUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads one home feed response, writes selected fields to the private "TalriNex" preferences, and
 * builds a ProfileResultData from the rest.
 */
public class InsertHomeFeedData {
    /**
     * insertData reads this on every call; it must be non-null by then, since the first access is
     * jsonObject.optString.
     */
    public JSONObject jsonObject;
    /**
     * Set only when result.profile is present and non-empty; otherwise it stays at its previous
     * value, null on a new instance, and that value is what goes into ProfileResultData.
     */
    public UserProfileData userProfileData;
    /**
     * Same rule as userProfileData, keyed on result.season.
     */
    public SeasonData seasonData;

    /**
     * Only keeps the reference; no parsing or preference writes happen until insertData is called.
     */
    public InsertHomeFeedData(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * Returns null when the status, data or result checks fail, and writes no preferences in that
     * case; otherwise a ProfileResultData is returned even when profile and season are absent.
     * Calling it twice repeats every write.
     */
    public ProfileResultData insertData() {
        // optString turns a numeric 0 into "0" and a missing key into "", so both
        // {"status_code":0} and {"status_code":"0"} pass while a missing code falls through to
        // return null.
        if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
            JSONObject dataObject = jsonObject.optJSONObject("data");
            // An empty object {} is treated the same as a missing one.
            if (dataObject != null && dataObject.length() > 0) {
                JSONObject resultObject = dataObject.optJSONObject("result");
                if (resultObject != null && resultObject.length() > 0) {
                    String isNewVersionAvailable = resultObject.optString("is_new_version_available");
                    // optString gives "" for an absent key, so each of these writes overwrites an
                    // earlier stored value with an empty string when the response omits the field.
                    SharedPreferencesUtils.storeStateOfString(TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE), "SharedPreference_App_Version", isNewVersionAvailable);

                    String referralMessage = resultObject.optString("referral_message");
                    SharedPreferencesUtils.storeStateOfString(TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE), "SharedPreference_Referral_Link", referralMessage);

                    String inviteNote = resultObject.optString("invite_note");
                    SharedPreferencesUtils.storeStateOfString(TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE), "SharedPreference_Invite_Msg", inviteNote);

                    resultObject.optBoolean("update_advisory_content");

                    String imagePathMetadata = resultObject.optString("image_path");
                    SharedPreferencesUtils.storeStateOfString(TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE), "SharedPreferences_IMAGE_PATH", "" + imagePathMetadata);

                    // These five strings are not written to preferences on their own; they are
                    // kept only through the ProfileResultData JSON saved at the end.
                    String lastSurveyId = resultObject.optString("last_survey_id");

                    String invitePeopleCount = resultObject.optString("invite_people_count");
                    String displayContentExpiry = resultObject.optString("display_content_expiry");
                    String apiContentExpiry = resultObject.optString("api_content_expiry");
                    String apiProfileExpiry = resultObject.optString("api_profile_expiry");

                    // optInt yields 0 when view_pending_count is missing or not numeric, so the
                    // counter is stored as "0" in that case.
                    int salahPendingCount = resultObject.optInt("view_pending_count");

                    String helpLineNumber = resultObject.optString("helpline_number");
                    SharedPreferencesUtils.storeStateOfString(TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE), "SharedPreference_Salah_Counter", "" + salahPendingCount);
                    // The tab flag is only ever set to "1" here, never cleared, so a later feed
                    // with a count of 0 leaves an earlier "1" in place.
                    if (salahPendingCount > 0) {
                        SharedPreferencesUtils.storeStateOfString(TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE), "SharedPreferences_Salah_Tab", "1");
                    }
                    SharedPreferencesUtils.storeStateOfString(TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE), "SharedPreference_RongoHelpLineNumber", "" + helpLineNumber);

                    // Start parsing profile object

                    JSONObject profileObject = resultObject.optJSONObject("profile");
                    // If profile is missing or empty, none of the profile preferences below are
                    // touched and userProfileData keeps its prior value.
                    if (profileObject != null && profileObject.length() > 0) {
                        String userId = profileObject.optString("user_id");
                        String firstName = profileObject.optString("first_name");
                        String lastName = profileObject.optString("last_name");
                        String phoneNumber = profileObject.optString("phone_number");
                        String status = profileObject.optString("status");
                        String preference = profileObject.optString("preference");
                        String locationCity = profileObject.optString("location_city");
                        String locationState = profileObject.optString("location_state");
                        String locationAreaCity = profileObject.optString("location_area_city");
                        String locationAreaState = profileObject.optString("location_area_state");
                        String locationArea = profileObject.optString("location_area");


                        String rewardPoints = profileObject.optString("reward_points");
                        profileObject.optString("reward_metadata");


                        // Only the state goes to preferences; the city and area fields are kept
                        // just in UserProfileData.
                        SharedPreferencesUtils.storeStateOfString(TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE), "SharedPreference_User_State", locationState);

                        String referralCode = profileObject.optString("referral_code");
                        SharedPreferencesUtils.storeStateOfString(TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE), "SharedPreference_Referral_code", referralCode);
                        String referredBy = profileObject.optString("referred_by");
                        SharedPreferencesUtils.storeStateOfString(TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE), "SharedPreference_Referral_by", referredBy);
                        SharedPreferencesUtils.storeStateOfString(TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE), "SharedPreference_First_Name", "" + firstName);
                        SharedPreferencesUtils.storeStateOfString(TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE), "SharedPreference_Last_Name", "" + lastName);
                        SharedPreferencesUtils.storeStateOfString(TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE), "SharedPreferences_REWARD_POINT", "" + rewardPoints);


                        // Referral code, referred-by and reward points are not part of this
                        // object; they exist only in the preferences written above.
                        userProfileData = new UserProfileData(userId, firstName, lastName, phoneNumber, status, preference, locationCity, locationState, locationAreaCity, locationAreaState, locationArea);
                    }

                    // Start parsing Season object

                    JSONObject seasonObject = resultObject.optJSONObject("season");
                    // Without a non-empty season object, no season preferences or crop defaults
                    // are written and seasonData is left unchanged.
                    if (seasonObject != null && seasonObject.length() > 0) {
                        String seasonID = seasonObject.optString("season_id");
                        String seasonName = seasonObject.optString("season_name");
                        String season_start_date = seasonObject.optString("season_start_date");
                        String season_end_date = seasonObject.optString("season_end_date");

                        SharedPreferencesUtils.storeStateOfString(TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE), "SharedPreferences_SEASON_ID", seasonID);
                        SharedPreferencesUtils.storeStateOfString(TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE), "SharedPreferences_SEASON_NAME", seasonName);

                        // Start parsing Crops object

                        JSONArray cropsArray = seasonObject.optJSONArray("crops");
                        // Created before the null check so SeasonData receives an empty list, not
                        // null, when crops is missing or empty.
                        ArrayList<CropsData> cropsDataArray = new ArrayList<CropsData>();
                        if (cropsArray != null && cropsArray.length() > 0) {

                            for (int i = 0; i < cropsArray.length(); i++) {
                                JSONObject crops = cropsArray.optJSONObject(i);

                                String fieldId = crops.optString("field_id");
                                String geoLatitude = crops.optString("geo_latitude");
                                String geoLongitude = crops.optString("geo_longitude");
                                String geo_metadata = crops.optString("geo_metadata");
                                String areaUnit = crops.optString("area_unit");
                                String fieldSize = crops.optString("field_size");
                                String p_crop_id = crops.optString("p_crop_id");
                                String isSowingDone = crops.optString("is_sowing_done");
                                String expectedDateOfSowing = crops.optString("expected_date_of_sowing");
                                String dateOfSowing = crops.optString("date_of_sowing");
                                String seedType = crops.optString("seed_type");
                                String cropDays = crops.optString("crop_in_days");
                                String cropInWeeks = crops.optString("crop_in_weeks");
                                String cropId = crops.optString("crop_id");
                                String seedMetadata = crops.optString("seed_metadata");
                                String crop_status = crops.optString("crop_status");
                                String season_feedback = crops.optString("season_feedback");
                                String season_end_crop_week = crops.optString("season_end_crop_week");
                                // An absent or empty value defaults to "0": a missing key gives ""
                                // from optString and becomes "0", while "12" is passed through as
                                // "12".
                                String seasonEnd_CropWeek = TextUtils.isEmpty(season_end_crop_week) ? "0" : season_end_crop_week;


                                ArrayList<CropWeekDetails> cropWeekDetailsData = new ArrayList<CropWeekDetails>();
                                try {
                                    // getJSONArray throws when crop_week_detail is missing or not
                                    // an array; the catch below logs it and the crop is still
                                    // added with whatever weeks were collected, possibly none.
                                    JSONArray cropWeekDetailsArr = crops.getJSONArray("crop_week_detail");
                                    if (cropWeekDetailsArr != null && cropWeekDetailsArr.length() > 0) {
                                        for (int j = 0; j < cropWeekDetailsArr.length(); j++) {
                                            JSONObject croWeekDetails = cropWeekDetailsArr.optJSONObject(j);

                                            // crop_week and is_new_stage are read as ints with 0
                                            // as the fallback; the stage fields stay strings
                                            // exactly as sent.
                                            int croCropWeek = croWeekDetails.optInt("crop_week", 0);
                                            String cropStageID = croWeekDetails.optString("stage_id");
                                            String cropStageName = croWeekDetails.optString("stage_name");
                                            String cropDisplayName = croWeekDetails.optString("display_name");
                                            String cropStageStartWeek = croWeekDetails.optString("stage_start_week");
                                            String cropStageEndWeek = croWeekDetails.optString("stage_end_week");
                                            int cropStageIsNewStage = croWeekDetails.optInt("is_new_stage", 0);

                                            cropWeekDetailsData.add(new CropWeekDetails(croCropWeek, cropStageID, cropStageName, cropDisplayName, cropStageStartWeek, cropStageEndWeek, cropStageIsNewStage));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                // Added after its week list is complete, so every CropsData holds
                                // all weeks parsed for that crop.
                                cropsDataArray.add(new CropsData(fieldId, areaUnit, geoLatitude, geoLongitude, geo_metadata, fieldSize, p_crop_id, isSowingDone, expectedDateOfSowing, dateOfSowing, seedType, cropDays, cropInWeeks, cropId, cropWeekDetailsData, seedMetadata, crop_status, season_feedback, seasonEnd_CropWeek));


                                if (i == 0) {  //store first crop as default selected crop when none is selected


                                    // Only the first crop in the array is a candidate, and crop_id
                                    // and p_crop_id from that same element are written as a pair,
                                    // so the two keys stay consistent.
                                    if (TextUtils.isEmpty(TalriNex.getSelectedCrop())) {

                                        SharedPreferencesUtils.storeStateOfString(TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE), "SharedPreferences_CROP_ID", cropId);
                                        SharedPreferencesUtils.storeStateOfString(TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE), "SharedPreferences_P_CROP_ID", p_crop_id);


                                    }
                              }
                            }
                        }


                        // Season name is not passed here; it is available only from
                        // SharedPreferences_SEASON_NAME.
                        seasonData = new SeasonData(seasonID, season_start_date, season_end_date, cropsDataArray);

                    }

                    // Built even when profile or season was absent, in which case the matching
                    // argument is whatever the field held, null on a fresh instance.
                    ProfileResultData profileResultData = new ProfileResultData(lastSurveyId, invitePeopleCount, displayContentExpiry, userProfileData, seasonData, salahPendingCount, apiContentExpiry, apiProfileExpiry);
                    String profileJson = new Gson().toJson(profileResultData);
                    // The whole result is saved as one JSON string under "profileResultData",
                    // replacing any earlier copy.
                    SharedPreferencesUtils.storeStateOfString(TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE), "profileResultData", profileJson);
                    return profileResultData;
                }
            }
        }
        return null;
    }
}
