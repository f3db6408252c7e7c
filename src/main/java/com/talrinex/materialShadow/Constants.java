package com.talrinex.materialShadow;

/**
 * Some constant values that are not to be editted.
 */

public class Constants {

    /**
     * This is the int value of the user input for {pos} argument which indicates that the operation
     * is to be done and all the positions.
     * So whatever operation is done with this {pos} arg, will be applied to the shadow at all the positions.
     */
    public static final int POS_UPDATE_ALL = -1;
    /**
     * Default shadow settings; POS_UPDATE_ALL above applies an operation to every position.
     */
    public static final float DEFAULT_SHADOW_ALPHA = 0.99f;
    public static final int DEFAULT_ANIMATION_TIME = 300;
    public static final boolean DEFAULT_CALCULATE_ASYNC = true;
    public static final boolean DEFAULT_ANIMATE_SHADOW = true;
    public static final boolean DEFAULT_SHOW_WHEN_ALL_READY = true;
    public static final float DEFAULT_Y_OFFSET = 0;
    public static final float DEFAULT_X_OFFSET = 0;
}
