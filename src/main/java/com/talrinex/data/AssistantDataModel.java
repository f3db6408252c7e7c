/*
 * Parses an assistant response into lists of Prompt and Faq objects plus an optional follow-up
 * prompt. As a side effect it stores a numbered text of all prompt questions in the "TalriNex"
 * SharedPreferences, and the getters hand back the lists that fromJson filled.
 */
package com.talrinex.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrinex.controller.Functions;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssistantDataModel {
    List<Prompt> prompts;
    List<Faq> faqs;
    String postQuestionPrompt;

    public AssistantDataModel(List<Prompt> prompts, List<Faq> faqs, String postQuestionPrompt) {
        this.prompts = prompts;
        this.faqs = faqs;
        this.postQuestionPrompt = postQuestionPrompt;
    }

    public List<Prompt> getPrompts() {
        return prompts;
    }

    public List<Faq> getFaqs() {
        return faqs;
    }

    public String getPostQuestionPrompt() {
        return postQuestionPrompt;
    }

    /**
     * Never throws, because any parse failure is caught and whatever was collected so far is
     * returned. A missing "prompts" array gives empty lists and skips the preference write, while
     * a missing "faq" array keeps the prompts and the stored speech text but returns no FAQs.
     */
    public static AssistantDataModel fromJson(String response) {
        List<Prompt> prompts = new ArrayList<>();
        List<Faq> faqs = new ArrayList<>();
        String postQuestionPrompt = "";
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray promptsArray = jsonObject.getJSONArray("prompts");

            String promptForSpeech="";
            for (int i = 0; i < promptsArray.length(); i++) {
                JSONObject promptObject = promptsArray.getJSONObject(i);

                // Each pass appends a space, the 1-based index, a space and the question after
                // Functions.fromHtml, so prompts "A" and "B" give " 1 A 2 B".
                promptForSpeech=promptForSpeech+" "+(i+1)+" "+ Functions.fromHtml(promptObject.getString("question"));
                prompts.add(new Prompt(
                        promptObject.getString("question"),
                        promptObject.getString("action_type")
                ));
            }
            SharedPreferences prefs = TalriNex.getInstance().getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
            SharedPreferencesUtils.storeStateOfString(prefs, "SharedPreference_AI_Voice_Text", ""+promptForSpeech);


            JSONArray faqArray = jsonObject.getJSONArray("faq");

            for (int i = 0; i < faqArray.length(); i++) {
                JSONObject faqObject = faqArray.getJSONObject(i);

                // The first Faq argument is always the constant "0" and the other four come from
                // the item. A missing key throws, which ends the loop with the earlier FAQs kept.
                faqs.add(new Faq(
                        "0",
                        faqObject.getString("question"),
                        faqObject.getString("description"),
                        faqObject.getString("type"),
                        faqObject.getString("metadata")
                ));
            }

            // post_question is optional, and without it the prompt stays an empty string instead
            // of null.
            if(jsonObject.has("post_question")) {
                JSONObject postQuestionObject = jsonObject.getJSONObject("post_question");
                postQuestionPrompt = postQuestionObject.getString("prompt");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new AssistantDataModel(prompts, faqs, postQuestionPrompt);
    }
}
