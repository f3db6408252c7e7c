/*
 * Starts the image's Animatable drawable when the view joins a window and stops it before the view
 * leaves. Off-screen images therefore do not keep animating.
 */
package com.talrinex.views;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that plays its animated image (a GIF or an animation drawable) while it is
 * attached.
 */
public class ThumbGifView extends AppCompatImageView {

    public ThumbGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the drawable present at attach time is started. A drawable set later starts on the
        // next attach.
        if (getDrawable() instanceof Animatable) ((Animatable) getDrawable()).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The drawable is stopped before super runs, while the view is still attached.
        if (getDrawable() instanceof Animatable) ((Animatable) getDrawable()).stop();
        super.onDetachedFromWindow();
    }
}
