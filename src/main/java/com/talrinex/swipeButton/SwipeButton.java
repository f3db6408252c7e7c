/*
 * Builds its look in code: a rounded track as the background and a 48 dp oval thumb as the only
 * child. onTouchEvent moves the thumb with the finger. On release it either snaps the thumb to the
 * end and sets active, or animates it back to the start. Nothing in this class clears active, so
 * once set, touches are no longer taken.
 */
package com.talrinex.swipeButton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.talrinex.R;

/**
 * A track with a round button at its start. Dragging the button past 85% of the track makes the
 * view active and tells the OnStateChangeListener; released earlier, the button slides back.
 */
public class SwipeButton extends RelativeLayout {

    private final View swipeButton;
    /**
     * Once true, onTouchEvent declines every touch.
     */
    private boolean active;
    private OnStateChangeListener onStateChangeListener;

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable track = new GradientDrawable();
        track.setCornerRadius(28 * density);
        track.setColor(ContextCompat.getColor(context, R.color.views_inactive));
        setBackground(track);

        GradientDrawable thumb = new GradientDrawable();
        thumb.setShape(GradientDrawable.OVAL);
        thumb.setColor(ContextCompat.getColor(context, R.color.views_active));
        swipeButton = new View(context);
        swipeButton.setBackground(thumb);
        LayoutParams params = new LayoutParams((int) (48 * density), (int) (48 * density));
        params.addRule(CENTER_VERTICAL);
        addView(swipeButton, params);
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (active) return false;
        // Rightmost x the thumb may take and still stay inside the track.
        float maxX = getWidth() - swipeButton.getWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the button starts a swipe.
                return event.getX() <= swipeButton.getX() + swipeButton.getWidth();
            case MotionEvent.ACTION_MOVE:
                // Centres the thumb under the finger, clamped between 0 and maxX.
                swipeButton.setX(Math.max(0, Math.min(maxX, event.getX() - swipeButton.getWidth() / 2f)));
                return true;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is judged the same way as a release.
            case MotionEvent.ACTION_CANCEL:
                // The test is on the thumb's right edge: on a 300 px track it must pass 255 px.
                if (swipeButton.getX() + swipeButton.getWidth() > getWidth() * 0.85f) {
                    swipeButton.setX(maxX);
                    active = true;
                    if (onStateChangeListener != null) onStateChangeListener.onStateChange(true);
                } else {
                    // Slides back over 200 ms, and the view stays inactive.
                    swipeButton.animate().x(0).setDuration(200).start();
                }
                return true;
        }
        return false;
    }
}
