/*
 * Pairs a group title with its child list. The list is kept by reference, so later changes the
 * caller makes show through getItems.
 */
package com.talrinex.expendableList;

import java.util.List;

/**
 * A titled group of ChildData items.
 */
public class ParentData {

    private String title;
    private List<ChildData> items;

    public ParentData(String title, List<ChildData> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<ChildData> getItems() {
        return items;
    }
}
