/*
 * Callbacks for a bottom bar: centre-button clicks, and item selection or reselection by index and
 * name.
 */
package com.talrinex.bottombar;

public interface SpaceOnClickListener {

    void onCentreButtonClick();

    void onItemClick(int itemIndex, String itemName);

    void onItemReselected(int itemIndex, String itemName);
}
