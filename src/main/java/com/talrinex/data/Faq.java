/*
 * Tile data is fixed at construction except status, the only field that can change afterwards.
 * Marking which tile is being read out therefore always goes through setStatus.
 */
package com.talrinex.data;

/**
 * One FAQ tile of the assistant sheet. status "1" marks the tile being read out.
 */
public class Faq {

    private String status;
    private String question;
    private String description;
    private String type;
    private String metadata;

    public Faq(String status, String question, String description, String type, String metadata) {
        this.status = status;
        this.question = question;
        this.description = description;
        this.type = type;
        this.metadata = metadata;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Accepts any string. Nothing here resets the other tiles, so the caller has to clear the
     * previous tile's status itself.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getQuestion() {
        return question;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getMetadata() {
        return metadata;
    }
}
