/*
 * Converts between a list of strings and its JSON text with Gson, so the list can be kept as a
 * single string.
 */
package com.talrinex.controller;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ListConverters {

    public static ArrayList<String> fromString(String value) {
        // The TypeToken carries the generic element type, so Gson builds an ArrayList of String;
        // null or empty input yields null.
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String fromArrayLisr(ArrayList<String> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

}
