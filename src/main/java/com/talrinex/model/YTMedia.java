package com.talrinex.model;

/**
 * One stream format of a video, the element type of StreamingData's format arrays.
 */
public class YTMedia {
}
