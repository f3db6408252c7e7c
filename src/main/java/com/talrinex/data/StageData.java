package com.talrinex.data;

/**
 * Element type of the stage list that SharedPreferencesUtils saves and reads as Gson text.
 */
public class StageData {
}
