/*
 * Builds a story fragment whose content comes from a bundled asset instead of the usual source.
 * newInstance stores only the key. The overridden setUserStoryData loads the key's entry and turns
 * it into storyData with Gson. From the first card of the first story it assembles templateData,
 * then calls setStoryCardView. Any missing key, card or language entry throws, is printed, and
 * leaves the card unrendered.
 */
package com.talrinex.fragments;

import android.os.Bundle;

import com.google.gson.Gson;
import com.talrinex.controller.FetchJsonFromAssetsFile;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.StoryData;

import org.json.JSONObject;

/**
 * The dashboard's next-step story for a key of PhasalFragment.setInAppStory (add_crop,
 * add_sowing_date, view_advisory, post_question, play_quiz, verify_phone_number, share). It is
 * the in-app story card with its story from the key's entry of inAppStorieData.json instead of
 * the cached PF stories; the card's texts (in the app language, else hi) fill the template, its
 * media the background (a picture of story_bg/), and the key is the template's action.
 */
public class InAppNewStoryFragment extends InAppStoryFragment {
    private static final String STORY_KEY = "story_key";

    public static InAppNewStoryFragment newInstance(String storyKey) {
        InAppNewStoryFragment fragment = new InAppNewStoryFragment();
        Bundle args = new Bundle(2);
        // The template is left empty here because setUserStoryData builds templateData itself.
        args.putString("template", "");
        args.putString(STORY_KEY, storyKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    void setUserStoryData() {
        try {
            String storyKey = getArguments().getString(STORY_KEY);
            // getJSONObject throws when the asset has no entry for this key, which ends in the
            // catch.
            JSONObject payload = new JSONObject(FetchJsonFromAssetsFile.getInAppStoryJSONFromAsset(getActivity())).getJSONObject(storyKey);
            storyData = new Gson().fromJson(payload.toString(), StoryData.class).getStories();
            // The card description is itself a JSON string whose keys are language codes.
            JSONObject texts = new JSONObject(storyData.get(0).getCards().get(0).getCardDescription());
            // Falls back to "hi" when the app language has no entry; if "hi" is missing too,
            // getJSONObject throws.
            JSONObject card = texts.has(TalriNex.getDefaultLanguage()) ? texts.getJSONObject(TalriNex.getDefaultLanguage()) : texts.getJSONObject("hi");
            // optString turns a missing card field into "", so an incomplete card still renders,
            // only with blanks.
            templateData = new JSONObject().put("title", card.optString("card_title")).put("description", card.optString("card_meta"))
                    .put("action_text", card.optString("card_description")).put("action_type", storyKey)
                    .put("background_image", storyData.get(0).getCards().get(0).getCardMediaPath()).toString();
            setStoryCardView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
