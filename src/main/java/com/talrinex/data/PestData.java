/*
 * Pairs a pest keyword's name and id with its image name; the three values are set once by the
 * constructor and only read back through getters.
 */
package com.talrinex.data;

import java.io.Serializable;

/**
 * One pest keyword of a week's advisory: name, keyword_id and image_name (the file under the
 * week's keyword_image_path).
 */
public class PestData implements Serializable {

    private String name;
    private String keyword_id;
    private String image;

    /**
     * Argument order is name, keyword_id, image; all three are Strings, so a swapped pair still
     * compiles.
     */
    public PestData(String name, String keyword_id, String image) {
        this.name = name;
        this.keyword_id = keyword_id;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getKeyword_id() {
        return keyword_id;
    }

    public String getImage() {
        return image;
    }
}
