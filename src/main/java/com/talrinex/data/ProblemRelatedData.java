/*
 * Pairs a problem_related key with its display text; both are set once by the constructor and only
 * read afterwards.
 */
package com.talrinex.data;

/**
 * One problem_related choice of the master dropdown data: its key and the text shown.
 */
public class ProblemRelatedData {

    private String key;
    private String value;

    public ProblemRelatedData(String key, String value) {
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
