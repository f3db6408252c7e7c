/*
 * Describes one story card by keyword id, name, status, type, image and text, all Strings filled
 * through setters on an instance built by Java's default constructor, so every field reads null
 * until set.
 */
package com.talrinex.data;

/**
 * One card of a keyword story in RokdhamFragment: a stage image with the advisory text at the
 * same index.
 */
public class SavdhaniCardList {

    private String keyword_id;
    private String name;
    private String status;
    private String type;
    /**
     * image and text are set separately; nothing here keeps a pair taken from the same index in
     * step.
     */
    private String image;
    private String text;

    public String getKeyword_id() {
        return keyword_id;
    }

    public void setKeyword_id(String keyword_id) {
        this.keyword_id = keyword_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
