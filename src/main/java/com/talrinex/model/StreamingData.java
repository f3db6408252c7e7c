/*
 * Groups an expiry in seconds, a manifest URL string and two YTMedia arrays behind plain setters
 * and getters, with no checks.
 */
package com.talrinex.model;

public class StreamingData {
    /**
     * Stays 0 until it is set.
     */
    private long expiresInSeconds;

    private String hlsManifestUrl;

    private YTMedia[] formats;

    private YTMedia[] adaptiveFormats;

    public void setExpiresInSeconds(long seconds) {
        expiresInSeconds = seconds;
    }

    public long getExpiresInSeconds() {
        return expiresInSeconds;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array show through
     * getAdaptiveFormats.
     */
    public void setAdaptiveFormats(YTMedia[] ytMedias) {
        adaptiveFormats = ytMedias;
    }

    public YTMedia[] getAdaptiveFormats() {
        return adaptiveFormats;
    }

    public void setFormats(YTMedia[] ytMedias) {
        formats = ytMedias;
    }

    public YTMedia[] getFormats() {
        return formats;
    }

    public String getHlsManifestUrl() {
        return hlsManifestUrl;
    }

    public void setHlsManifestUrl(String url) {
        hlsManifestUrl = url;
    }
}
