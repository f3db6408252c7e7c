/*
 * Holds one subtitle track's data as a mutable bean with public fields and matching accessors: a
 * base URL, a language code, a translatable flag, and a display name whose text sits in the nested
 * SubtitleName.
 */
package com.talrinex.model;

public class YTSubtitles {
    public String baseUrl;
    public SubtitleName name;
    public String languageCode;
    public boolean isTranslatable;

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public SubtitleName getName() {
        return name;
    }

    public boolean isTranslatable() {
        return isTranslatable;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setIsTranslatable(boolean isTranslatable) {
        this.isTranslatable = isTranslatable;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setName(SubtitleName name) {
        this.name = name;
    }

    /**
     * Because this is a non-static inner class, each SubtitleName instance needs an enclosing
     * YTSubtitles instance to be created.
     */
    public class SubtitleName {

        public String simpleText;

        public String getSimpleText() {
            return simpleText;
        }

        public void setSimpleText(String simpleText) {
            this.simpleText = simpleText;
        }
    }

}
