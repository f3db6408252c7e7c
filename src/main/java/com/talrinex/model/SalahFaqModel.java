package com.talrinex.model;

/**
 * One question and its answer in the general-advice FAQ list.
 */
public class SalahFaqModel {

    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
