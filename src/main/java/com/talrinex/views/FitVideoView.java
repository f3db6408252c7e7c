/*
 * Overrides measuring so the view takes the size its parent offers on each axis and ignores the
 * video's dimensions.
 */
package com.talrinex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that fills the whole space its layout gives it instead of keeping the video's
 * aspect ratio.
 */
public class FitVideoView extends VideoView {

    public FitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, getDefaultSize gives the spec's size for EXACTLY and AT_MOST specs,
        // and 0 for UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
