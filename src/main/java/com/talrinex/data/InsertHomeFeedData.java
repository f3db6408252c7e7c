/*
 * Turns a home-feed JSON response into stored preferences and a ProfileResultData. insertData
 * first requires status_code "0" and a non-empty data object, then writes the top-level settings.
 * If the profile array has an entry, it copies that entry's fields into separate keys, builds
 * UserProfileData and ProfileResultData, and stores the result as Gson JSON. The nearby_disease
 * array is stored last whether or not a profile was present. The response arrives through the
 * constructor or the public jsonObject field.
 */
package com.talrinex.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Copies a home-feed response into the "TalriNex" SharedPreferences and builds a ProfileResultData
 * from the first profile entry.
 */
public class InsertHomeFeedData {

    /**
     * Set only when insertData finds a profile entry. It keeps the last built value between calls,
     * so a call that returns early leaves an older profile here.
     */
    UserProfileData userProfileData;

    /**
     * insertData passes this field into ProfileResultData as it stands. No code in this class
     * assigns it, so it carries whatever another class in the package put there, or null.
     */
    SeasonData seasonData;

    /**
     * The runnable reads this field while insertData runs, so the value at call time is what
     * gets stored.
     */
    public JSONObject jsonObject;

    /**
     * Only stores the response; nothing is parsed or written until insertData runs.
     */
    public InsertHomeFeedData(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * Returns null when status_code is not "0", when data or profile is absent or empty, or when
     * an exception is thrown before the result is built; otherwise it returns the same
     * ProfileResultData it stored. A one-slot array is used because the anonymous Runnable can
     * only read effectively final locals, so it writes its result into slot 0 instead.
     */
    public ProfileResultData insertData() {
        final ProfileResultData[] profileResultData = new ProfileResultData[1];

        // All parsing and preference writes run on the calling thread before insertData
        // returns whatever slot 0 holds.
        new Runnable() {

            @Override
            public void run() {

                try {

                    try {
                        // optString returns an empty string for a missing key, so a response
                        // without status_code fails the "0" check and returns before anything is
                        // stored. A null jsonObject throws here and is caught below.
                        String status = jsonObject.optString("status_code");

                        if (!status.equalsIgnoreCase("0"))
                            return;

                        JSONObject jsonObjectData = jsonObject.optJSONObject("data");

                        // A data object with zero keys counts as absent, so nothing is stored.
                        if (jsonObjectData == null || jsonObjectData.length() <= 0)
                            return;

                        // The same count is stored as a preference and later passed into
                        // ProfileResultData, so both hold one value.
                        String invite_people_count = jsonObjectData.optString("invite_people_count");
                        SharedPreferences prefs = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                        SharedPreferencesUtils.storeStateOfString(prefs, "SharedPreference_invite_people_count", "" + invite_people_count);

                        SharedPreferences prefs_version = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                        // The is_new_version_available value goes under the App_Version key. For
                        // an absent key optString gives an empty string, and that empty string is
                        // what gets passed on to be stored.
                        SharedPreferencesUtils.storeStateOfString(prefs_version, "SharedPreference_App_Version", "" + jsonObjectData.optString("is_new_version_available"));


                        SharedPreferences prefs_feedback_rating = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                        SharedPreferencesUtils.storeStateOfString(prefs_feedback_rating, "SharedPreference_feedback_rating", "" + jsonObjectData.optString("feedback_rating"));


                        SharedPreferences prefs_avtar = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                        SharedPreferencesUtils.storeStateOfString(prefs_avtar, "SharedPreference_pf_avatar", "" + jsonObjectData.optString("pf_avatar"));

                        // optJSONArray returns null both when profile is missing and when it is
                        // not an array, so either case skips the whole profile block.
                        JSONArray jsonProfileArray = jsonObjectData.optJSONArray("profile");
                        // Without a profile only the nearby diseases are stored
                        if (jsonProfileArray != null && jsonProfileArray.length() > 0) {

                            // All of these defaults are overwritten from the profile entry below,
                            // where optString and optInt supply "" and 0 for any absent key.
                            String survey_id = "";
                            String display_content_expiry = "";
                            String api_content_expiry = "";
                            String api_profile_expiry = "";
                            int pending_post_count = 0;
                            String rongoHelpLineNumber = "";
                            String rewardMessage = "";
                            String inviteMessage = "";
                            String expertResposnePost = "";
                            String profileImage = "";
                            String reward_point = "0";
                            String referredBy = "";


                            // This local shadows the jsonObject field, so from here to the end of
                            // the block every read comes from the first profile entry, not the
                            // whole response. Only index 0 is read, and later entries are ignored.
                            JSONObject jsonObject = jsonProfileArray.optJSONObject(0);
                            String created_on = jsonObject.optString("created_on");
                            String user_id = jsonObject.optString("user_id");
                            String app_version = jsonObject.optString("app_version");
                            String first_name = jsonObject.optString("first_name");
                            String last_name = jsonObject.optString("last_name");
                            String phone_number = jsonObject.optString("phone_number");
                            String status1 = jsonObject.optString("status");
                            String preference = jsonObject.optString("preference");
                            String consent = jsonObject.optString("consent");
                            String referral_code = jsonObject.optString("referral_code");
                            String location_city = jsonObject.optString("location_city");
                            String location_state = jsonObject.optString("location_state");
                            String location_area_city = jsonObject.optString("location_area_city");
                            String location_area_state = jsonObject.optString("location_area_state");
                            String location_area = jsonObject.optString("location_area");
                            String is_expert = jsonObject.optString("is_expert");
                            String profile_rank = jsonObject.optString("profile_rank");
                            String profile_picture = jsonObject.optString("profile_picture");
                            String is_audio_enable = jsonObject.optString("audio_narration");
                            String is_profile_reward_level = jsonObject.optString("pf_reward_level");
                            survey_id = jsonObject.optString("last_survey_id");
                            display_content_expiry = jsonObject.optString("display_content_expiry");
                            api_content_expiry = jsonObject.optString("api_content_expiry");
                            api_profile_expiry = jsonObject.optString("api_profile_expiry");
                            // optInt gives 0 when view_pending_count is missing or not numeric,
                            // which means the Salah_Tab write below is skipped.
                            pending_post_count = jsonObject.optInt("view_pending_count");
                            rongoHelpLineNumber = jsonObject.optString("helpline_number");
                            rewardMessage = jsonObject.optString("referral_message");
                            inviteMessage = jsonObject.optString("invite_note");
                            expertResposnePost = jsonObject.optString("expert_response_posts");
                            profileImage = jsonObject.optString("image_path");
                            reward_point = jsonObject.optString("reward_points");
                            referredBy = jsonObject.optString("referred_by");

                            SharedPreferences prefs1 = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                            SharedPreferencesUtils.storeStateOfString(prefs1, "SharedPreferences_MOBILE_NO", "" + phone_number);


                            SharedPreferences prefs_created_on = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                            SharedPreferencesUtils.storeStateOfString(prefs_created_on, "SharedPreference_created_on", created_on);


                            // Only a positive count writes "1". A zero count writes nothing, so a
                            // value stored by an earlier call stays as it was.
                            if (pending_post_count > 0) {
                                SharedPreferences as = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                                SharedPreferencesUtils.storeStateOfString(as, "SharedPreferences_Salah_Tab", "1");
                            }


                            // Only an audio_narration of "1" enables audio; a missing key, "0" or
                            // any other text stores false.
                            if (is_audio_enable.equalsIgnoreCase("1")) {
                                SharedPreferences as = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                                SharedPreferencesUtils.storeBoolean(as, "SharedPreferences_audio_enable", true);
                            } else {
                                SharedPreferences as = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                                SharedPreferencesUtils.storeBoolean(as, "SharedPreferences_audio_enable", false);
                            }


                            SharedPreferences prefs4 = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                            SharedPreferencesUtils.storeStateOfString(prefs4, "SharedPreference_Referral_Link", rewardMessage);


                            SharedPreferences prefs5 = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                            SharedPreferencesUtils.storeStateOfString(prefs5, "SharedPreference_Invite_Msg", inviteMessage);


                            SharedPreferences prefs6 = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                            SharedPreferencesUtils.storeStateOfString(prefs6, "SharedPreference_Story_PostId", expertResposnePost);


                            SharedPreferences prefs7 = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                            SharedPreferencesUtils.storeStateOfString(prefs7, "SharedPreferences_IMAGE_PATH", "" + profileImage);


                            SharedPreferences prefs9 = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                            // The int is stored as its decimal text, so a count of 3 is kept as
                            // "3" and readers must parse it back.
                            SharedPreferencesUtils.storeStateOfString(prefs9, "SharedPreference_Salah_Counter", "" + pending_post_count);


                            SharedPreferences prefs10 = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                            SharedPreferencesUtils.storeStateOfString(prefs10, "SharedPreference_RongoHelpLineNumber", "" + rongoHelpLineNumber);


                            SharedPreferences prefs11 = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                            SharedPreferencesUtils.storeStateOfString(prefs11, "SharedPreference_UserId", user_id);


                            SharedPreferences prefspf_reward_level = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                            SharedPreferencesUtils.storeStateOfString(prefspf_reward_level, "SharedPreference_pf_reward_level", is_profile_reward_level);


                            SharedPreferences prefspf_profile_picture = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                            SharedPreferencesUtils.storeStateOfString(prefspf_profile_picture, "SharedPreference_profile_picture", profile_picture);

                            SharedPreferences prefs_state = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                            SharedPreferencesUtils.storeStateOfString(prefs_state, "SharedPreference_User_State", location_state);

                            SharedPreferences prefs_city = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                            SharedPreferencesUtils.storeStateOfString(prefs_city, "SharedPreference_User_City", location_city);


                            SharedPreferences prefs_area = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                            SharedPreferencesUtils.storeStateOfString(prefs_area, "SharedPreference_User_Area", location_area);


                            SharedPreferences _code = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                            SharedPreferencesUtils.storeStateOfString(_code, "SharedPreference_Referral_code", referral_code);
                            SharedPreferences _referredby = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                            SharedPreferencesUtils.storeStateOfString(_referredby, "SharedPreference_Referral_by", referredBy);

                            SharedPreferences fn = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                            SharedPreferencesUtils.storeStateOfString(fn, "SharedPreference_First_Name", "" + first_name);

                            SharedPreferences ln = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                            SharedPreferencesUtils.storeStateOfString(ln, "SharedPreference_Last_Name", "" + last_name);

                            SharedPreferences rewardpoint = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                            SharedPreferencesUtils.storeStateOfString(rewardpoint, "SharedPreferences_REWARD_POINT", "" + reward_point);

                            // Eleven fields from the profile entry feed UserProfileData. They are
                            // all Strings, so their order here has to match that constructor's
                            // parameter order.
                            userProfileData = new UserProfileData(user_id, first_name, last_name, phone_number, status1, preference, location_city, location_state, location_area_city,
                                    location_area_state, location_area);

                            // Takes survey_id, the top-level invite_people_count, the expiry
                            // strings, the profile, seasonData and the pending count. Slot 0 is
                            // set only here, which is why every earlier return leaves the result
                            // null.
                            profileResultData[0] = new ProfileResultData(survey_id, invite_people_count, display_content_expiry, userProfileData, seasonData, pending_post_count, api_content_expiry, api_profile_expiry);

                            SharedPreferences profileResult = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                            // Gson serializes the very object held in slot 0, so the stored JSON
                            // describes the same object this call returns.
                            SharedPreferencesUtils.storeStateOfString(profileResult, "SharedPreference_profileResultData", new Gson().toJson(profileResultData[0]));
                        }

                        // Runs even when the profile block was skipped. If nearby_disease is
                        // missing, optJSONArray returns null and toString throws a
                        // NullPointerException. This inner catch absorbs it, so the earlier writes
                        // and slot 0 are kept and the stored disease list is left as it was.
                        try {
                            JSONArray nearby_disease_array = jsonObjectData.optJSONArray("nearby_disease");
                            SharedPreferences nearby_disease_prefs = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
                            SharedPreferencesUtils.storeStateOfString(nearby_disease_prefs, "SharedPreference_nearby_disease", "" + nearby_disease_array.toString());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.run();

        return profileResultData[0];

    }
}
