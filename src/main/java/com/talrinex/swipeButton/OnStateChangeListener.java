/*
 * SwipeButton only ever passes true.
 */
package com.talrinex.swipeButton;

/**
 * Told when a SwipeButton changes state; active is true once it has been swiped across.
 */
public interface OnStateChangeListener {
    void onStateChange(boolean active);
}
