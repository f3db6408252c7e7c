/*
 * Gson maps the JSON keys named in @SerializedName onto these fields, so the Java names can differ
 * from the payload keys. The payload's image_path has no field here, and Gson skips keys it has no
 * field for. Stories hold their cards, and every value arrives as a plain string that callers must
 * parse themselves.
 */
package com.talrinex.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A getUserStories payload ({image_path, stories:[…]}) as Gson reads it. action_param and
 * card_description are JSON text; card_duration is in milliseconds.
 */
public class StoryData {

    /**
     * Null when the payload has no stories key, because Gson leaves absent fields at their
     * default.
     */
    @SerializedName("stories")
    private List<Story> stories;

    public List<Story> getStories() {
        return stories;
    }

    public static class Story {

        @SerializedName("story_id")
        private String storyId;
        @SerializedName("story_type")
        private String storyType;
        @SerializedName("description")
        private String description;
        /**
         * Declared as String, so Gson keeps the text unparsed. If the payload sent a JSON object
         * here instead of a string, Gson would fail with a syntax error.
         */
        @SerializedName("action_param")
        private String actionParam;
        @SerializedName("cards")
        private List<Card> cards;
        /**
         * Not in the payload: "1" marks the story on screen.
         */
        private String storySelected;

        public String getStoryId() {
            return storyId;
        }

        public String getStoryType() {
            return storyType;
        }

        public String getDescription() {
            return description;
        }

        public String getActionParam() {
            return actionParam;
        }

        public List<Card> getCards() {
            return cards;
        }

        public void setStorySelected(String storySelected) {
            this.storySelected = storySelected;
        }
    }

    /**
     * One slide of a story. Nothing in this class changes it after Gson fills it.
     */
    public static class Card {

        @SerializedName("card_type")
        private String cardType;
        @SerializedName("card_media_type")
        private String cardMediaType;
        @SerializedName("card_media_path")
        private String cardMediaPath;
        @SerializedName("card_audio_path")
        private String cardAudioPath;
        /**
         * Stored as text, not a number: a value of "5000" has to be parsed before use and means
         * five seconds.
         */
        @SerializedName("card_duration")
        private String cardDuration;
        @SerializedName("card_description")
        private String cardDescription;

        public String getCardType() {
            return cardType;
        }

        public String getCardMediaType() {
            return cardMediaType;
        }

        public String getCardMediaPath() {
            return cardMediaPath;
        }

        public String getCardAudioPath() {
            return cardAudioPath;
        }

        public String getCardDuration() {
            return cardDuration;
        }

        public String getCardDescription() {
            return cardDescription;
        }
    }
}
