/*
 * Builds a Material transient bar from the core_snackbar layout. make inflates the content, wraps
 * it with a FadeCallback and sets the display time; the caller then calls show(). FadeCallback is
 * package-visible so that the green variant can reuse it.
 */
package com.talrinex.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;
import com.talrinex.R;

/**
 * A snackbar whose content is the app's own layout; its message view has the id snackbar_text.
 * The bar is attached to the given parent as it is, without looking for a better one.
 */
public class CustomSnackbar extends BaseTransientBottomBar<CustomSnackbar> {

    /**
     * The constructor is private, so make is the only way to get an instance with its content and
     * callback wired together.
     */
    private CustomSnackbar(ViewGroup parent, View content, ContentViewCallback callback) {
        super(parent, content, callback);
    }

    public static CustomSnackbar make(ViewGroup parent, int duration) {
        // The view is not attached here (attachToRoot is false); it is only given the parent's
        // layout params. The base bar adds it to the parent when shown.
        View content = LayoutInflater.from(parent.getContext()).inflate(R.layout.core_snackbar, parent, false);
        CustomSnackbar snackbar = new CustomSnackbar(parent, content, new FadeCallback(content));
        snackbar.setDuration(duration);
        return snackbar;
    }

    /**
     * Fades the content in and out with the bar.
     */
    static class FadeCallback implements ContentViewCallback {
        private final View content;

        FadeCallback(View content) {
            this.content = content;
        }

        @Override
        public void animateContentIn(int delay, int duration) {
            // The start alpha is set before animating. Otherwise the content would be visible
            // during the delay before the fade-in starts.
            content.setAlpha(0f);
            content.animate().alpha(1f).setDuration(duration).setStartDelay(delay);
        }

        @Override
        public void animateContentOut(int delay, int duration) {
            content.setAlpha(1f);
            // delay and duration come from the base bar, so the fade runs in step with the bar's
            // own slide.
            content.animate().alpha(0f).setDuration(duration).setStartDelay(delay);
        }
    }
}
