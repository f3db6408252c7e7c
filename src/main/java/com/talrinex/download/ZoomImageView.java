/*
 * Adds nothing of its own: the constructor passes the context and attributes on to TouchImageView,
 * so all zoom and drag behaviour comes from there.
 */
package com.talrinex.download;

import android.content.Context;
import android.util.AttributeSet;

import com.talrinex.utilities.TouchImageView;

/**
 * The zoomable image of the download viewer: the same pinch-zoom and drag view as TouchImageView.
 */
public class ZoomImageView extends TouchImageView {

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
