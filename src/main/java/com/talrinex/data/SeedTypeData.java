/*
 * Fixed key/value pair: the constructor sets both fields and nothing changes them afterwards, so a
 * dropdown can show value and keep key.
 */
package com.talrinex.data;

/**
 * One seed_type choice of the master dropdown data: its key and the text shown.
 */
public class SeedTypeData {

    private String key;
    private String value;

    public SeedTypeData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
