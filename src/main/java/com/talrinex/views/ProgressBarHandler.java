/*
 * Adds a full-size, centred RelativeLayout holding a large indeterminate spinner to the activity's
 * content view, and keeps it hidden. show and hide toggle its visibility. Blocking is done with
 * the window's FLAG_NOT_TOUCHABLE, which hide always clears.
 */
package com.talrinex.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * A spinner laid over the centre of the activity's content. show(true) also blocks touches on the
 * window until hide().
 */
public class ProgressBarHandler {

    private final Activity activity;
    private final ProgressBar mProgressBar;

    private ProgressBarHandler(Activity activity) {
        this.activity = activity;
        // The activity's content view must already be set, or this lookup has nothing to add the
        // overlay to.
        ViewGroup layout = (ViewGroup) activity.findViewById(android.R.id.content);
        mProgressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
        mProgressBar.setIndeterminate(true);
        RelativeLayout rl = new RelativeLayout(activity);
        rl.setGravity(Gravity.CENTER);
        rl.addView(mProgressBar);
        // Each call adds another overlay to the same content view, so getInstance should run once
        // per activity.
        layout.addView(rl, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Starting hidden also clears any touch block left on the window.
        hide();
    }

    public static ProgressBarHandler getInstance(Activity activity) {
        return new ProgressBarHandler(activity);
    }

    public void show(boolean blockTouch) {
        mProgressBar.setVisibility(View.VISIBLE);
        if (blockTouch) {
            // The flag stays set until hide() clears it.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public void hide() {
        mProgressBar.setVisibility(View.INVISIBLE);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
