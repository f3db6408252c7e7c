/*
 * Same construction as CustomSnackbar, but with the core_snackbar_green layout. It shares that
 * class's fade-in and fade-out.
 */
package com.talrinex.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.talrinex.R;

/**
 * Same as CustomSnackbar with the green layout; its message view has the id snackbar_text_green.
 */
public class CustomSnackbarGreen extends BaseTransientBottomBar<CustomSnackbarGreen> {

    private CustomSnackbarGreen(ViewGroup parent, View content) {
        // The callback must wrap the same content view the base bar shows, or the fade would act
        // on a different view.
        super(parent, content, new CustomSnackbar.FadeCallback(content));
    }

    public static CustomSnackbarGreen make(ViewGroup parent, int duration) {
        View content = LayoutInflater.from(parent.getContext()).inflate(R.layout.core_snackbar_green, parent, false);
        CustomSnackbarGreen snackbar = new CustomSnackbarGreen(parent, content);
        snackbar.setDuration(duration);
        return snackbar;
    }
}
