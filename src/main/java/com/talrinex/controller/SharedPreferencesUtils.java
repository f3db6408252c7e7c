package com.talrinex.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrinex.data.CropAreaFocusedData;
import com.talrinex.data.ProblemRelatedData;
import com.talrinex.data.SeedTypeData;
import com.talrinex.data.StageData;
import com.talrinex.data.SurveyQuestions;

import java.util.List;

/**
 * The list helpers always use the private "TalriNex" preferences file. The store* helpers write to
 * whichever preferences they are given.
 */
public class SharedPreferencesUtils {

    public static void storeStateOfString(SharedPreferences mediaPrefs, String prefsKeys, String prefsValue){
        SharedPreferences.Editor editor=mediaPrefs.edit();
        editor.putString(prefsKeys,prefsValue);
        // commit writes to disk synchronously and blocks the calling thread. Its boolean result is
        // ignored, so a failed write goes unnoticed.
        editor.commit();
    }

    public static void storeState(SharedPreferences mediaPrefs, String prefsKeys, int prefsValue){
        SharedPreferences.Editor editor=mediaPrefs.edit();
        editor.putInt(prefsKeys,prefsValue);
        editor.commit();
    }

    public static void storeStateLong(SharedPreferences mediaPrefs, String prefsKeys, long prefsValue){
        SharedPreferences.Editor editor=mediaPrefs.edit();
        editor.putLong(prefsKeys,prefsValue);
        editor.commit();
    }

    public static void storeBoolean(SharedPreferences mediaPrefs, String prefsKeys, boolean prefsValue){
        SharedPreferences.Editor editor=mediaPrefs.edit();
        editor.putBoolean(prefsKeys,prefsValue);
        editor.commit();
    }

    /**
     * Writes "" rather than removing the key, so after logout getUserId returns the same "" it
     * returns when no user was ever stored.
     */
    public static void logout(SharedPreferences mediaPrefs){
        SharedPreferences.Editor editor=mediaPrefs.edit();
        editor.putString("SharedPreference_UserId","");
        editor.commit();
    }

    /**
     * Returns "" when no user id has been stored.
     */
    public static String getUserId(Context context){
        SharedPreferences mediaPrefs=context.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        String userId = mediaPrefs.getString("SharedPreference_UserId","");
        return userId;
    }

    /** Function for save list into shared preference
     * @param c - Context
     * @param sa_list - save_list
     * @param key - key for save list
     */
    public static void saveList(Context c, List<String> sa_list, String key)
    {
        SharedPreferences sp = c.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        SharedPreferences.Editor e =  sp.edit();
        Gson gson = new Gson();
        // The list is stored as a JSON array string. A null list is stored as the text "null",
        // which reads back as null.
        String json = gson.toJson(sa_list);
        e.putString(key, json);
        e.commit();
    }

    /** Function for get list from shared preference
     * @param c - Context
     * @param key - key of the saved list
     * @return the saved list, or null if none is stored
     */
    public static List<String> getList(Context c, String key)
    {
        SharedPreferences sp= c.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // A missing key gives null here, and Gson turns null input into a null result. Callers
        // must check for null before use.
        String json = sp.getString(key, null);
        // The anonymous TypeToken subclass keeps the generic element type that erasure would
        // otherwise lose.
        java.lang.reflect.Type type = new TypeToken<List<String>>() {}.getType();
        // Stored text that is not valid JSON throws here. Nothing in this method catches it.
        return gson.fromJson(json, type);
    }


    /** Function for save list into shared preference
     * @param c - Context
     * @param sa_list - save_list
     * @param key - key for save list
     */
    public static void saveArrayList(Context c, List<String> sa_list, String key)
    {
        SharedPreferences sp = c.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        SharedPreferences.Editor e =  sp.edit();
        Gson gson = new Gson();
        String json = gson.toJson(sa_list);
        e.putString(key, json);
        e.commit();
    }

    /** Function for get list from shared preference
     * @param c - Context
     * @param key - key of the saved list
     * @return the saved list, or null if none is stored
     */
    public static List<String> getArrayList(Context c, String key)
    {
        SharedPreferences sp= c.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sp.getString(key, null);
        java.lang.reflect.Type type = new TypeToken<List<String>>() {}.getType();
        return gson.fromJson(json, type);
    }


    /** Function for save list into shared preference
     * @param c - Context
     * @param sa_list - save_list
     * @param key - key for save list
     */
    public static void saveSurveyQuestions(Context c, List<SurveyQuestions> sa_list, String key)
    {
        SharedPreferences sp = c.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        SharedPreferences.Editor e =  sp.edit();
        Gson gson = new Gson();
        String json = gson.toJson(sa_list);
        e.putString(key, json);
        e.commit();
    }

    /** Function for get list from shared preference
     * @param c - Context
     * @param key - key of the saved list
     * @return the saved list, or null if none is stored
     */
    public static List<SurveyQuestions> getSurveeyQuestions(Context c, String key)
    {
        SharedPreferences sp= c.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sp.getString(key, null);
        java.lang.reflect.Type type = new TypeToken<List<SurveyQuestions>>() {}.getType();
        return gson.fromJson(json, type);
    }


    /** Function for save list into shared preference
     * @param c - Context
     * @param sa_list - save_list
     * @param key - key for save list
     */
    public static void saveCropArea(Context c, List<CropAreaFocusedData> sa_list, String key)
    {
        // Saving a different list type under a key already in use overwrites the old value.
        // Reading it back with another getter then yields wrong elements or throws.
        SharedPreferences sp = c.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        SharedPreferences.Editor e =  sp.edit();
        Gson gson = new Gson();
        String json = gson.toJson(sa_list);
        e.putString(key, json);
        e.commit();
    }

    /** Function for get list from shared preference
     * @param c - Context
     * @param key - key of the saved list
     * @return the saved list, or null if none is stored
     */
    public static List<CropAreaFocusedData> getCropArea(Context c, String key)
    {
        SharedPreferences sp= c.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sp.getString(key, null);
        // The element type here must match the type used when saving under this key.
        java.lang.reflect.Type type = new TypeToken<List<CropAreaFocusedData>>() {}.getType();
        return gson.fromJson(json, type);
    }


    /** Function for save list into shared preference
     * @param c - Context
     * @param sa_list - save_list
     * @param key - key for save list
     */
    public static void saveSeedTypes(Context c, List<SeedTypeData> sa_list, String key)
    {
        SharedPreferences sp = c.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        SharedPreferences.Editor e =  sp.edit();
        Gson gson = new Gson();
        String json = gson.toJson(sa_list);
        e.putString(key, json);
        e.commit();
    }

    /** Function for get list from shared preference
     * @param c - Context
     * @param key - key of the saved list
     * @return the saved list, or null if none is stored
     */
    public static List<SeedTypeData> getSeedTypes(Context c, String key)
    {
        SharedPreferences sp= c.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sp.getString(key, null);
        java.lang.reflect.Type type = new TypeToken<List<SeedTypeData>>() {}.getType();
        return gson.fromJson(json, type);
    }


    /** Function for save list into shared preference
     * @param c - Context
     * @param sa_list - save_list
     * @param key - key for save list
     */
    public static void saveProblemRelated(Context c, List<ProblemRelatedData> sa_list, String key)
    {
        SharedPreferences sp = c.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        SharedPreferences.Editor e =  sp.edit();
        Gson gson = new Gson();
        String json = gson.toJson(sa_list);
        e.putString(key, json);
        e.commit();
    }

    /** Function for get list from shared preference
     * @param c - Context
     * @param key - key of the saved list
     * @return the saved list, or null if none is stored
     */
    public static List<ProblemRelatedData> getProblemRelated(Context c, String key)
    {
        SharedPreferences sp= c.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sp.getString(key, null);
        java.lang.reflect.Type type = new TypeToken<List<ProblemRelatedData>>() {}.getType();
        return gson.fromJson(json, type);
    }


    /** Function for save list into shared preference
     * @param c - Context
     * @param sa_list - save_list
     * @param key - key for save list
     */
    public static void saveStageData(Context c, List<StageData> sa_list, String key)
    {
        SharedPreferences sp = c.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        SharedPreferences.Editor e =  sp.edit();
        Gson gson = new Gson();
        String json = gson.toJson(sa_list);
        e.putString(key, json);
        e.commit();
    }

    /** Function for get list from shared preference
     * @param c - Context
     * @param key - key of the saved list
     * @return the saved list, or null if none is stored
     */
    public static List<StageData> getStageData(Context c, String key)
    {
        SharedPreferences sp= c.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sp.getString(key, null);
        java.lang.reflect.Type type = new TypeToken<List<StageData>>() {}.getType();
        return gson.fromJson(json, type);
    }


}
