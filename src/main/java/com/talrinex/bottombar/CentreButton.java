/*
 * Image view with a transparent background tint and no elevation, whose touch handling clears the
 * pressed state whenever its superclass leaves an event unhandled.
 */
package com.talrinex.bottombar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.content.ContextCompat;

public class CentreButton extends AppCompatImageView {

    public CentreButton(Context context) {
        super(context);
        setBackgroundTintList(ColorStateList
                .valueOf(ContextCompat.getColor(context,android.R.color.transparent)));
        setElevation(0f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // The superclass result is returned unchanged. Only an unhandled event resets the pressed
        // look, and a finger lift also cancels any long press still pending.
        if (!handled) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                cancelLongPress();
            }
            setPressed(false);
        }
        return handled;
    }
}
