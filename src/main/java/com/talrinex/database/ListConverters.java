/*
 * Serializes a string list to a JSON array with Gson and parses such a string back into an
 * ArrayList; the TypeToken keeps the String element type for fromJson.
 */
package com.talrinex.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ListConverters {

    public static String fromArrayLisr(ArrayList<String> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }

    public static ArrayList<String> fromString(String value) {
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        return (ArrayList<String>) new Gson().fromJson(value, listType);
    }
}
