/*
 * Receives long presses on a bar item, by index and name, or on the centre button.
 */
package com.talrinex.bottombar;

public interface SpaceOnLongClickListener {

    void onItemLongClick(int itemIndex, String itemName);

    void onCentreButtonLongClick();
}
