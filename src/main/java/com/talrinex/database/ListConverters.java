package com.talrinex.database;

import f.e.e.g0.a;
import f.e.e.k_2;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Unlike DataConverter, neither method here checks for null before passing the value on.
 */
public class ListConverters {

    public static String fromArrayLisr(ArrayList<String> list) {
        k_2 gson = new k_2();
        String json = gson.h(list);
        return json;
    }

    public static ArrayList<String> fromString(String value) {
        Type listType = new a<ArrayList<String>>() {
        }.getType();
        return (ArrayList<String>) new k_2().d(value, listType);
    }
}
