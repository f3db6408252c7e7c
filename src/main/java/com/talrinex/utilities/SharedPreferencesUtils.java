/*
 * Persists small values and typed lists in Android SharedPreferences. The scalar writers put one
 * int, long or String under a key in whatever prefs object the caller supplies. Each list writer
 * turns its list into JSON text with Gson and stores that text under the caller's key; the
 * matching getter reads the text back and parses it into the same element type. Each write opens
 * its own Editor and commits it before returning, so the only ordering needed is that a key is
 * written before it is read.
 */
package com.talrinex.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrinex.data.CropAreaFocusedData;
import com.talrinex.data.ProblemRelatedData;
import com.talrinex.data.SeedTypeData;
import com.talrinex.data.StageData;
import com.talrinex.data.SurveyQuestions;
import com.talrinex.data.VideoData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Every list save/get pair here uses the "TalriNex" file with mode 0, while storeState*,
 * storeStateLong and logout write to whatever prefs the caller passes. All keys in a file share
 * one namespace, so a list saved under a key replaces any earlier value of another type there, and
 * a later getInt or getLong on that key throws ClassCastException.
 */
public class SharedPreferencesUtils {

    /**
     * Uses putInt, so the key must later be read with getInt on the same prefs; calling
     * storeStateLong on that key would replace the int with a long.
     */
    public static void storeState(SharedPreferences prefs, String storeKey, int state) {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt(storeKey, state);
        // commit writes to storage on the calling thread before it returns; its success boolean is
        // discarded here and in every other writer below.
        prefsEditor.commit();
    }

    /**
     * With prefs opened on "TalriNex" and key "SharedPreference_UserId", this is the write that
     * getUserId later reads back.
     */
    public static void storeStateOfString(SharedPreferences prefs, String storeKey, String state) {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString(storeKey, state);
        prefsEditor.commit();
    }

    /**
     * Same flow as storeState but with putLong, so a value such as 3000000000L keeps all its
     * digits, which an int could not hold.
     */
    public static void storeStateLong(SharedPreferences prefs, String storeKey, long state) {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putLong(storeKey, state);
        prefsEditor.commit();
    }

    /**
     * Writes "" rather than removing the key, so after logout getUserId returns the same "" it
     * returns when no user was ever stored. This only clears what getUserId reads when prefs is
     * the "TalriNex" file.
     */
    public static void logout(SharedPreferences prefs) {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString("SharedPreference_UserId", "");
        prefsEditor.commit();
    }

    /**
     * Always reads the "TalriNex" file, no matter which prefs object storeState was given.
     */
    public static String getUserId(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, the same name and mode every list method opens, so all
        // of them share one file.
        SharedPreferences prefs = context.getSharedPreferences("TalriNex", 0);
        String userId = prefs.getString("SharedPreference_UserId", "");
        return userId;
    }

    /**
     * The whole list is stored as the single String from jsonConverter.toJson under key. A new
     * Gson is built on every call.
     */
    public static void saveSurveyQuestions(Context context, List<SurveyQuestions> surveyQuestions, String key) {
        SharedPreferences prefs = context.getSharedPreferences("TalriNex", 0);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        Gson jsonConverter = new Gson();
        // A list of two elements becomes one JSON array string holding two objects; an empty list
        // becomes "[]", which reads back as an empty list rather than null.
        String SurveyQuestionsString = jsonConverter.toJson(surveyQuestions);
        prefsEditor.putString(key, SurveyQuestionsString);
        prefsEditor.commit();
    }

    /**
     * If nothing was saved under key, getString yields null and that null is what
     * converter.fromJson receives. The empty anonymous subclass {} keeps List<SurveyQuestions> in its class
     * signature, which List.class alone could not carry. The other getters follow the same
     * pattern.
     */
    public static List<SurveyQuestions> getSurveeyQuestions(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("TalriNex", 0);
        Gson converter = new Gson();
        // Gson's fromJson returns null for null input, so callers get null, not an empty list, for
        // a key that was never saved.
        String surveyQuestionsString = prefs.getString(key, null);
        // Gson builds an ArrayList for the List type; a stored string that is not a JSON array
        // makes fromJson throw JsonSyntaxException.
        List<SurveyQuestions> surveyQuestions = converter.fromJson(surveyQuestionsString, new TypeToken<List<SurveyQuestions>>() {
        }.getType());
        return surveyQuestions;
    }

    /**
     * Same one-String JSON scheme as saveSurveyQuestions, for CropAreaFocusedData elements;
     * getCropArea reads it back.
     */
    public static void saveCropArea(Context context, List<CropAreaFocusedData> cropAreaFocusedData, String key) {
        SharedPreferences prefs = context.getSharedPreferences("TalriNex", 0);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        Gson jsonConverter = new Gson();
        String SurveyQuestionsString = jsonConverter.toJson(cropAreaFocusedData);
        prefsEditor.putString(key, SurveyQuestionsString);
        prefsEditor.commit();
    }

    /**
     * Gson fills fields by matching JSON names and ignores unknown ones, so reading a key written
     * by a different save method can return objects with default fields instead of failing.
     */
    public static List<CropAreaFocusedData> getCropArea(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("TalriNex", 0);
        Gson converter = new Gson();
        String surveyQuestionsString = prefs.getString(key, null);
        List<CropAreaFocusedData> cropAreaFocusedData = converter.fromJson(surveyQuestionsString, new TypeToken<List<CropAreaFocusedData>>() {
        }.getType());
        return cropAreaFocusedData;
    }

    /**
     * Writes the same JSON shape as saveList, so getArrayList and getList can each read what
     * either of these two methods saved.
     */
    public static void saveArrayList(Context context, List<String> cropAreaFocusedData, String key) {
        SharedPreferences prefs = context.getSharedPreferences("TalriNex", 0);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        Gson jsonConverter = new Gson();
        String SurveyQuestionsString = jsonConverter.toJson(cropAreaFocusedData);
        prefsEditor.putString(key, SurveyQuestionsString);
        prefsEditor.commit();
    }

    /**
     * Stores VideoData elements; getVideosData must be given the same key to recover them.
     */
    public static void saveVideos(Context context, List<VideoData> cropAreaFocusedData, String key) {
        SharedPreferences prefs = context.getSharedPreferences("TalriNex", 0);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        Gson jsonConverter = new Gson();
        String SurveyQuestionsString = jsonConverter.toJson(cropAreaFocusedData);
        prefsEditor.putString(key, SurveyQuestionsString);
        prefsEditor.commit();
    }

    /**
     * Each element is a fresh VideoData built by Gson, so changing the returned list leaves the
     * stored JSON untouched until saveVideos is called again.
     */
    public static List<VideoData> getVideosData(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("TalriNex", 0);
        Gson converter = new Gson();
        String surveyQuestionsString = prefs.getString(key, null);
        List<VideoData> cropAreaFocusedData = converter.fromJson(surveyQuestionsString, new TypeToken<List<VideoData>>() {
        }.getType());
        return cropAreaFocusedData;
    }

    /**
     * A saved ["a","b"] comes back as a two-element list in the same order.
     */
    public static List<String> getArrayList(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("TalriNex", 0);
        Gson converter = new Gson();
        String surveyQuestionsString = prefs.getString(key, null);
        List<String> cropAreaFocusedData = converter.fromJson(surveyQuestionsString, new TypeToken<List<String>>() {
        }.getType());
        return cropAreaFocusedData;
    }

    /**
     * Overwriting the key replaces the whole list, because nothing here appends to what is already
     * stored.
     */
    public static void saveProblemRelated(Context context, List<ProblemRelatedData> problemRelatedDataList, String key) {
        SharedPreferences prefs = context.getSharedPreferences("TalriNex", 0);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        Gson jsonConverter = new Gson();
        String SurveyQuestionsString = jsonConverter.toJson(problemRelatedDataList);
        prefsEditor.putString(key, SurveyQuestionsString);
        prefsEditor.commit();
    }

    /**
     * To add an item, a caller must get this list, handle the null case, change the list and pass
     * it whole to saveProblemRelated.
     */
    public static List<ProblemRelatedData> getProblemRelated(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("TalriNex", 0);
        Gson converter = new Gson();
        String seedTypes = prefs.getString(key, null);
        List<ProblemRelatedData> problemRelated = converter.fromJson(seedTypes, new TypeToken<List<ProblemRelatedData>>() {
        }.getType());
        return problemRelated;
    }

    /**
     * Null elements in the list are written as JSON null and come back as null entries.
     */
    public static void saveList(Context context, List<String> problemRelatedDataList, String key) {
        SharedPreferences prefs = context.getSharedPreferences("TalriNex", 0);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        Gson jsonConverter = new Gson();
        String SurveyQuestionsString = jsonConverter.toJson(problemRelatedDataList);
        prefsEditor.putString(key, SurveyQuestionsString);
        prefsEditor.commit();
    }

    /**
     * With no saved value the result is null, so a caller that iterates it must check for null
     * first.
     */
    public static List<String> getList(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("TalriNex", 0);
        Gson converter = new Gson();
        String seedTypes = prefs.getString(key, null);
        List<String> problemRelated = converter.fromJson(seedTypes, new TypeToken<List<String>>() {
        }.getType());
        return problemRelated;
    }

    /**
     * The key selects the slot, so different keys keep separate SeedTypeData lists in the same
     * file.
     */
    public static void saveSeedTypes(Context context, List<SeedTypeData> seedTypeData, String key) {
        SharedPreferences prefs = context.getSharedPreferences("TalriNex", 0);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        Gson jsonConverter = new Gson();
        String SurveyQuestionsString = jsonConverter.toJson(seedTypeData);
        prefsEditor.putString(key, SurveyQuestionsString);
        prefsEditor.commit();
    }

    /**
     * Fields missing from the stored JSON are left at the defaults Gson gives them, so JSON that
     * lacks a field still loads.
     */
    public static List<SeedTypeData> getSeedTypes(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("TalriNex", 0);
        Gson converter = new Gson();
        String seedTypes = prefs.getString(key, null);
        List<SeedTypeData> seedTypeData = converter.fromJson(seedTypes, new TypeToken<List<SeedTypeData>>() {
        }.getType());
        return seedTypeData;
    }

    /**
     * Like the other writers, this rewrites the key's entire value in a single commit.
     */
    public static void saveStageData(Context context, List<StageData> stageData, String key) {
        SharedPreferences prefs = context.getSharedPreferences("TalriNex", 0);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        Gson jsonConverter = new Gson();
        String SurveyQuestionsString = jsonConverter.toJson(stageData);
        prefsEditor.putString(key, SurveyQuestionsString);
        prefsEditor.commit();
    }

    /**
     * The result is null, an empty list, or the saved elements in their saved order.
     */
    public static List<StageData> getStageData(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("TalriNex", 0);
        Gson converter = new Gson();
        String seedTypes = prefs.getString(key, null);
        List<StageData> seedTypeData = converter.fromJson(seedTypes, new TypeToken<List<StageData>>() {
        }.getType());
        return seedTypeData;
    }
}
