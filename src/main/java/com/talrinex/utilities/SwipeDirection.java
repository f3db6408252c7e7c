/*
 * Declares four swipe-direction constants; ordinal() follows declaration order from zero.
 */
package com.talrinex.utilities;

public enum SwipeDirection {
    all, left, right, none ;
}
