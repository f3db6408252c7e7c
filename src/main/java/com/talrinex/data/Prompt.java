/*
 * Keeps one prompt's question text and action type, fixed by the constructor, plus a status that
 * callers change through setStatus.
 */
package com.talrinex.data;

/**
 * One prompt chip of the assistant sheet. status starts at "0", as Faq's does; "1" marks the
 * chip being read out.
 */
public class Prompt {

    private String question;
    private String actionType;
    private String status = "0";

    public Prompt(String question, String actionType) {
        this.question = question;
        this.actionType = actionType;
    }

    public String getQuestion() {
        return question;
    }

    public String getActionType() {
        return actionType;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Accepts any string; nothing here resets other prompts, so keeping a single chip at "1" is up
     * to the caller.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
