/*
 * Plain holder filled once by its constructor and read through getters; nothing changes its fields
 * afterwards.
 */
package com.talrinex.expendableList;

/**
 * One video of a ParentData group: its name, link, type, category (a thumbnail or data-set name,
 * as the caller puts it) and description.
 */
public class ChildData {

    private String name;
    private String video_url;
    private String type;
    private String category;
    private String description;

    /**
     * Arguments are stored as given, nulls included, with no checks.
     */
    public ChildData(String name, String video_url, String type, String category, String description) {
        this.name = name;
        this.video_url = video_url;
        this.type = type;
        this.category = category;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }
}
