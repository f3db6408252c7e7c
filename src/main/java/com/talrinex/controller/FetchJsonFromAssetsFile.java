/*
 * Static helpers that read bundled asset files into strings, mostly JSON, plus one that loads an
 * avatar image as a Drawable. Each text loader opens the asset, sizes a byte array from
 * available(), reads it in one call and closes the stream. It then passes the bytes through
 * Functions.convertCStringToJniSafeString before building a String. The advisory loaders build
 * paths from TalriNex's crop, season and language values and use assetExists to fall back to the
 * _hi file. Failures come back as return values, null from some loaders and an empty string from
 * others, rather than as exceptions.
 */
package com.talrinex.controller;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FetchJsonFromAssetsFile {



    /**
     * Probes by opening and immediately closing the asset. Any IOException, including one from
     * close, yields false, so a missing file and an unreadable one look the same.
     */
    public static boolean assetExists(@NonNull final Context context, @NonNull final String fileName){
        final AssetManager assetManager = context.getAssets();

        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(fileName);
            inputStream.close();
            return true;
        } catch (final IOException e) {
            return false;
        }
    }

    /**
     * Returns null, not an empty string, when the asset cannot be opened or read.
     */
    public static String getJsonFromAssets(Activity context, String fileName) {
        String jsonString;
        try {
            InputStream is = context.getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            jsonString = new String(Functions.convertCStringToJniSafeString(buffer));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return jsonString;
    }

    /**
     * Unlike assetExists, this checks only names listed directly under advisory_json/, comparing
     * each case-sensitively against the trimmed fileName. A name that includes a subfolder never
     * matches, and a failure to list propagates to the caller as IOException.
     */
    public static boolean filExists(Context activity,String fileName) throws IOException {
        Log.v("Assert-fileName", "" + fileName);
        boolean gassetName = false;
        AssetManager assetManager = activity.getAssets();
        String[] files = assetManager.list("advisory_json/");
        for (String gassetsName : files) {
            if(gassetsName.equals(fileName.trim())) {
                gassetName = true;
                break;
            }
        }
        return gassetName;
    }


    public static Drawable getFarmerAvaterAssetsImage(Activity activity) {
        InputStream ims = null;
        Drawable d = null;
        try {
            // The path embeds TalriNex.getUserRewardLevel(), so level 3 opens
            // progressive_farmer_avater//pf_avatar_3.png. If opening or decoding fails, the
            // exception is logged and null is returned.
            ims = activity.getAssets().open("progressive_farmer_avater//pf_avatar_" + TalriNex.getUserRewardLevel() + ".png");
            d = Drawable.createFromStream(ims, null);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    public static String loadAdvisoryJSONFromAsset(Context activity) {
        String json;
        try {
            String seasonName = TalriNex.getSeasonNameFunction();
            String selectedLanguage = TalriNex.getDefaultLanguage().trim();
            // Path pattern is advisory_json/crop_<crop>_advisory_<season>_<language>.json with the
            // language trimmed. For crop 2, season S and language en it is
            // advisory_json/crop_2_advisory_S_en.json, falling back to
            // advisory_json/crop_2_advisory_S_hi.json. Any failure returns an empty string,
            // whereas the two per-crop loaders below return null.
            String jsonFileUrl = "advisory_json/crop_" + TalriNex.getSelectedCrop() + "_advisory_" + seasonName + "_" + selectedLanguage + ".json";
            // Only the language-specific file is probed; if the _hi fallback is missing too, open
            // throws and the catch ends the method.
            boolean fileExist = assetExists(activity,jsonFileUrl);
            if (!fileExist)
                jsonFileUrl = "advisory_json/crop_" + TalriNex.getSelectedCrop() + "_advisory_" + seasonName + "_hi.json";
            Log.d("json-url-", "" + jsonFileUrl);
            InputStream is = activity.getAssets().open(jsonFileUrl);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(Functions.convertCStringToJniSafeString(buffer));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return json;
    }

    public static String loadCropAdvisoryJSONFromAsset(Context activity, String selected_crop) {
        String json;
        String seasonName = TalriNex.getSeasonNameFunction();
        String selectedLanguage = TalriNex.getDefaultLanguage().trim();
        try {
            // Only crop "1" keeps a season-specific file, with the season taken from
            // getSeasonNameForQuiz. Every other crop uses the season name all, so crop 4 in en
            // opens advisory_json/crop_4_advisory_all_en.json.
            if (!selected_crop.equalsIgnoreCase("1")) {
                seasonName = "all";
            } else {
                seasonName = TalriNex.getSeasonNameForQuiz(selected_crop);
            }
            String jsonFileUrl = "advisory_json/crop_" + selected_crop + "_advisory_" + seasonName + "_" + selectedLanguage + ".json";
            boolean fileExist = assetExists(activity, jsonFileUrl);
            if (!fileExist)
                jsonFileUrl = "advisory_json/crop_" + selected_crop + "_advisory_" + seasonName + "_hi.json";
            Log.d("json-url-", "" + jsonFileUrl);

            InputStream is = activity.getAssets().open(jsonFileUrl);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(Functions.convertCStringToJniSafeString(buffer));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    public static String loadQuizAdvisoryJSONFromAsset(Context activity, String selected_crop) {
        String json;
        try {
            // Same path scheme as loadCropAdvisoryJSONFromAsset, but here the season always comes
            // from getSeasonNameForQuiz, whatever the crop.
            String seasonName = TalriNex.getSeasonNameForQuiz(selected_crop);
            String selectedLanguage = TalriNex.getDefaultLanguage().trim();
            String jsonFileUrl = "advisory_json/crop_" + selected_crop + "_advisory_" + seasonName + "_" + selectedLanguage + ".json";
            boolean fileExist = assetExists(activity,jsonFileUrl);
            if (!fileExist)
                jsonFileUrl = "advisory_json/crop_" + selected_crop + "_advisory_" + seasonName + "_hi.json";
            Log.d("json-url-", "" + jsonFileUrl);
            InputStream is = activity.getAssets().open(jsonFileUrl);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(Functions.convertCStringToJniSafeString(buffer));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    public static String loadAdvisoryKeywordJSONFromAsset(Activity activity, String keyword) {
        String json;
        try {
            String language = TalriNex.getDefaultLanguage();
            // Keyword files sit in one folder per language: keyword pest in language en reads
            // advisory_keyword/en/pest.json, otherwise advisory_keyword/hi/pest.json. The language
            // is used untrimmed here, unlike in the advisory loaders.
            String jsonUrl = "advisory_keyword/" + language  + "/" + keyword + ".json";
            boolean exists= assetExists(activity,jsonUrl);
            if(!exists) {
                jsonUrl = "advisory_keyword/" + "hi" + "/" + keyword + ".json";
            }
            InputStream is = activity.getAssets().open(jsonUrl);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(Functions.convertCStringToJniSafeString(buffer));
        }
        catch (FileNotFoundException e) {
            return "";
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return json;
    }

    public static String tradeNameJSONFromAsset(Context context, String selectedLanguage) {
        String json;
        try {
            // There is no existence probe or fallback here, so a language without a
            // tradename_<language>.json asset simply yields an empty string.
            String jsonUrl = "trade_name/tradename_" + selectedLanguage + ".json";
            InputStream is = context.getAssets().open(jsonUrl);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(Functions.convertCStringToJniSafeString(buffer));
        }
        catch (FileNotFoundException e) {
            return "";
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return json;
    }

    public static String managementInfoJSONFromAsset(Context context, String selectedLanguage) {
        String json;
        try {
            // Same scheme as tradeNameJSONFromAsset, also with no fallback language.
            String jsonUrl = "management_info/management_info_" + selectedLanguage + ".json";
            InputStream is = context.getAssets().open(jsonUrl);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(Functions.convertCStringToJniSafeString(buffer));
        }
        catch (FileNotFoundException e) {
            return "";
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return json;
    }


    /**
     * These fixed-name root assets return null on read failure. Only IOException is caught, so any
     * unchecked exception from these steps reaches the caller.
     */
    public static String getMasterDropDownDataJSONFromAsset(Context activity) {
        String json;
        try {
            InputStream is = activity.getAssets().open("masterDropdownList.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(Functions.convertCStringToJniSafeString(buffer));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return json;
    }

    public static String getAllCropListJSONFromAsset(Context activity) {
        String json;
        try {
            InputStream is = activity.getAssets().open("allCropList.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(Functions.convertCStringToJniSafeString(buffer));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    public static String getInAppStoryJSONFromAsset(Context activity) {
        String json;
        try {
            InputStream is = activity.getAssets().open("inAppStorieData.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);

            is.close();

            json = new String(Functions.convertCStringToJniSafeString(buffer));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }
}
