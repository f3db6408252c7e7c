/*
 * Pairs a keyword's display name with its id, both set by the constructor and read-only after,
 * with name first and keyword_id second in the argument list.
 */
package com.talrinex.data;

/**
 * One caution keyword in PragatiFragment: the text shown and its keyword id.
 */
public class PragatiSavadhaniData {

    private String name;
    private String keyword_id;

    public PragatiSavadhaniData(String name, String keyword_id) {
        this.name = name;
        this.keyword_id = keyword_id;
    }

    public String getName() {
        return name;
    }

    public String getKeyword_id() {
        return keyword_id;
    }
}
