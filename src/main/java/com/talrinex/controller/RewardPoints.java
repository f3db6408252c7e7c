/*
 * Reads per-activity reward point values from one JSON object stored as a string under
 * "SharedPreference_Reward" in the caller's SharedPreferences. Every getter reparses that string,
 * looks up its own key with getString and returns the value as text, so a stored number 10 comes
 * back as "10". Every getter falls back to "0" when the string is absent or empty, is not valid
 * JSON, is an empty object, or lacks its key, and it prints and swallows the failure. Nothing here
 * writes the string, so it must be stored elsewhere before any getter returns something other than
 * "0".
 */
package com.talrinex.controller;

import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Holds no state; each static getter repeats the same read, parse and lookup steps and differs
 * only in the key it reads.
 */
public class RewardPoints {

    /**
     * Keys inside the stored JSON object; a getter whose key is missing from the object returns
     * "0".
     */
    private static final String dailyLogin="daily_login";

    private static final String postQuestion="post_question";
    private static final String peopleInvite="people_invite";
    private static final String dailyQuiz="daily_quiz";
    private static final String uploadPicture="upload_picture";
    /**
     * Read by getSowingDateRewardPoint, whose name does not match this key.
     */
    private static final String sowingInfo="sowing_info";
    private static final String advisoryFeedback="advisory_feedback";
    private static final String advisoryShare="advisory_share";
    private static final String weeklyCropInfo="weekly_crop_info";
    /**
     * Read by getCropHealthRewardPoint.
     */
    private static final String weeklyCropHealth="weekly_crop_health";
    private static final String survey="survey";
    private static final String referral="referral";
    private static final String addField="add_field";




    /**
     * Example: with {"daily_login":"5","survey":"2"} stored, this returns "5".
     */
    public static String getDailyLoginPoint(SharedPreferences prefs_reward){
        // Default returned on every failure path, since the assignment below runs only after
        // getString succeeds.
        String dailyLoginPoint="0";
        try {
            // An absent preference yields "", which the isEmpty check turns into the "0" default
            // without parsing.
            String rewardPoints = prefs_reward.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(rewardPoints)) {
                JSONObject json = new JSONObject(rewardPoints);
                // An empty object {} skips the lookup and keeps "0".
                if (json.length()>0) {
                    dailyLoginPoint = json.getString(dailyLogin);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return dailyLoginPoint;
    }

    /**
     * Same steps as getDailyLoginPoint, reading "post_question".
     */
    public static String getPostQuestionRewardPoint(SharedPreferences prefs_reward){
        String postQuestionPoint="0";
        try {
            String rewardPoints = prefs_reward.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(rewardPoints)) {
                JSONObject json = new JSONObject(rewardPoints);
                if (json.length()>0) {
                    postQuestionPoint = json.getString(postQuestion);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return postQuestionPoint;
    }

    /**
     * Same steps as getDailyLoginPoint, reading "people_invite".
     */
    public static String getInviteRewardPoint(SharedPreferences prefs_reward){
        String invitePoint="0";
        try {
            String rewardPoints = prefs_reward.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(rewardPoints)) {
                JSONObject json = new JSONObject(rewardPoints);
                if (json.length()>0) {
                    invitePoint = json.getString(peopleInvite);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return invitePoint;
    }

    /**
     * Same steps as getDailyLoginPoint, reading "daily_quiz".
     */
    public static String getDailyQuizRewardPoint(SharedPreferences prefs_reward){
        String dailyQuizPoint="0";
        try {
            String rewardPoints = prefs_reward.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(rewardPoints)) {
                JSONObject json = new JSONObject(rewardPoints);
                if (json.length()>0) {
                    dailyQuizPoint = json.getString(dailyQuiz);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return dailyQuizPoint;
    }

    /**
     * Same steps as getDailyLoginPoint, reading "upload_picture".
     */
    public static String getUploadPictureRewardPoint(SharedPreferences prefs_reward){
        String uploadPicturePoint="0";
        try {
            String rewardPoints = prefs_reward.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(rewardPoints)) {
                JSONObject json = new JSONObject(rewardPoints);
                if (json.length()>0) {
                    uploadPicturePoint = json.getString(uploadPicture);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return uploadPicturePoint;
    }

    /**
     * Same steps as getDailyLoginPoint, reading "sowing_info" rather than a key named after sowing
     * dates.
     */
    public static String getSowingDateRewardPoint(SharedPreferences prefs_reward){
        String sowingDatePoint="0";
        try {
            String rewardPoints = prefs_reward.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(rewardPoints)) {
                JSONObject json = new JSONObject(rewardPoints);
                if (json.length()>0) {
                    sowingDatePoint = json.getString(sowingInfo);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return sowingDatePoint;
    }

    /**
     * Same steps as getDailyLoginPoint, reading "advisory_feedback".
     */
    public static String getAdvisoryFeedbackRewardPoint(SharedPreferences prefs_reward){
        String advisoryFeedbackPoint="0";
        try {
            String rewardPoints = prefs_reward.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(rewardPoints)) {
                JSONObject json = new JSONObject(rewardPoints);
                if (json.length()>0) {
                    advisoryFeedbackPoint = json.getString(advisoryFeedback);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return advisoryFeedbackPoint;
    }

    /**
     * Same steps as getDailyLoginPoint, reading "advisory_share".
     */
    public static String getAdvisoryShareRewardPoint(SharedPreferences prefs_reward){
        String advisorySharePoint="0";
        try {
            String rewardPoints = prefs_reward.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(rewardPoints)) {
                JSONObject json = new JSONObject(rewardPoints);
                if (json.length()>0) {
                    advisorySharePoint = json.getString(advisoryShare);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return advisorySharePoint;
    }

    /**
     * Same steps as getDailyLoginPoint, reading "weekly_crop_info".
     */
    public static String getWeeklyCropInfoRewardPoint(SharedPreferences prefs_reward){
        String cropInfoPoint="0";
        try {
            String rewardPoints = prefs_reward.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(rewardPoints)) {
                JSONObject json = new JSONObject(rewardPoints);
                if (json.length()>0) {
                    cropInfoPoint = json.getString(weeklyCropInfo);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return cropInfoPoint;
    }

    /**
     * Same steps as getDailyLoginPoint, reading "weekly_crop_health".
     */
    public static String getCropHealthRewardPoint(SharedPreferences prefs_reward){
        String cropHealthPoint="0";
        try {
            String rewardPoints = prefs_reward.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(rewardPoints)) {
                JSONObject json = new JSONObject(rewardPoints);
                if (json.length()>0) {
                    cropHealthPoint = json.getString(weeklyCropHealth);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return cropHealthPoint;
    }

    /**
     * Example: with only {"daily_login":"5"} stored, getString for "survey" throws, the catch
     * prints it, and "0" is returned.
     */
    public static String getSurveyRewardPoint(SharedPreferences prefs_reward){
        String surveyRewardPoint="0";
        try {
            String rewardPoints = prefs_reward.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(rewardPoints)) {
                JSONObject json = new JSONObject(rewardPoints);
                if (json.length()>0) {
                    surveyRewardPoint = json.getString(survey);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return surveyRewardPoint;
    }

    /**
     * Same steps as getDailyLoginPoint, reading "referral".
     */
    public static String getReferralRewardPoint(SharedPreferences prefs_reward){
        String referralPoint="0";
        try {
            String rewardPoints = prefs_reward.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(rewardPoints)) {
                JSONObject json = new JSONObject(rewardPoints);
                if (json.length()>0) {
                    referralPoint = json.getString(referral);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return referralPoint;
    }


    /**
     * Same steps as getDailyLoginPoint, reading "add_field"; the object is parsed again here, so a
     * change to the stored string shows up on the next call.
     */
    public static String getAddFieldRewardPoint(SharedPreferences prefs_reward){
        String addFieldPoint="0";
        try {
            String rewardPoints = prefs_reward.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(rewardPoints)) {
                JSONObject json = new JSONObject(rewardPoints);
                if (json.length()>0) {
                    addFieldPoint = json.getString(addField);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return addFieldPoint;
    }

}
