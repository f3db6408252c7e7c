/*
 * One static helper for random integers in an inclusive range.
 */
package com.talrinex.utilities;

import java.util.Random;

public class ServiceUtility {

    /**
     * A random int from min to max, both included.
     */
    public static int randInt(int min, int max) {
        // The bound max - min + 1 lets max itself be drawn.
        return new Random().nextInt((max - min) + 1) + min;
    }
}
