package com.talrinex.data;

import java.util.List;

/**
 * One warning (pest, disease or nutrition keyword) of the high-risk list. status tells the source
 * ("1" pest, "2" disease, "3" nutrition), type "1" marks a high-risk keyword, and bitmap holds the
 * image file name.
 */
public class SavdhaniDataList {

    private String keyword_id;
    private String name;
    private String status;
    private String type;
    private String bitmap;
    /**
     * The list of cards for this keyword. The setter stores the caller's list itself and the
     * getter returns that same list, so a change made through either one shows in both.
     */
    private List<SavdhaniCardList> savdhaniCardLists;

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

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }

    public List<SavdhaniCardList> getSavdhaniCardLists() {
        return savdhaniCardLists;
    }

    public void setSavdhaniCardLists(List<SavdhaniCardList> savdhaniCardLists) {
        this.savdhaniCardLists = savdhaniCardLists;
    }
}
