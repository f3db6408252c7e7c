/*
 * Pairs a videoId with a url, both set by the constructor; there are no setters, but both fields
 * are public and can be reassigned directly.
 */
package com.talrinex.data;

import java.io.Serializable;

public class VideoData implements Serializable {
    public String videoId;
    public String url;

    public VideoData(String videoId, String url) {
        this.videoId = videoId;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoId() {
        return videoId;
    }
}
