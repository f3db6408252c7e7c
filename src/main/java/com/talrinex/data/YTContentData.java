/*
 * Fixed video entry filled by its constructor. Only url and description have getters, so type and
 * tags cannot be read back through this class.
 */
package com.talrinex.data;

/**
 * One suggested video of a getYTSugesstions reply: type ("youtube"…), url, description and tags,
 * listed by YTContentAdapter.
 */
public class YTContentData {

    private String type;
    private String url;
    private String description;
    private String tags;

    public YTContentData(String type, String url, String description, String tags) {
        this.type = type;
        this.url = url;
        this.description = description;
        this.tags = tags;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
