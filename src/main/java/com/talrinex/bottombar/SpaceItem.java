/*
 * Holds a label and a drawable id, both fixed at construction; SpaceNavigationView reads them when
 * it inflates the item's view.
 */
package com.talrinex.bottombar;

/**
 * One item of the SpaceNavigationView: its name and its icon resource.
 */
public class SpaceItem {

    private String itemName;
    private int itemIcon;

    public SpaceItem(String itemName, int itemIcon) {
        this.itemName = itemName;
        this.itemIcon = itemIcon;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemIcon() {
        return itemIcon;
    }
}
