/*
 * Declares the three calls a bar animation must offer, used in that order.
 */
package com.talrinex.droidspeech;

/**
 * Drives the bar animation of the recognition progress view: start, one step per frame, stop.
 */
public interface OnBarParamsAnimListener {
    void start();

    void animate();

    void stop();
}
