/*
 * Draws a loading indicator of three dots whose sizes follow a shared phase value.
 * onAttachedToWindow starts an endless animator that sweeps the phase from 0 to 3 and redraws
 * after each step. onDraw sizes each dot by its distance from the phase, and onDetachedFromWindow
 * cancels the animator so no redraw is requested after detach.
 */
package com.talrinex.dotsLoading.linear;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.talrinex.R;

/**
 * Three dots in a row that grow and shrink one after another while the view is attached.
 */
public class LoadingScaly extends View {

    private static final int DOTS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public LoadingScaly(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.views_active));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is built on every attach, so a view that is detached and attached again
        // restarts from phase 0. One 1200 ms sweep gives each dot 400 ms.
        animator = ValueAnimator.ofFloat(0, DOTS);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * Dot i is largest when the phase passes i and smallest one dot away from it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Each dot gets an equal cell. For a 300 by 60 view, cell is 100 and maxRadius is min(100,
        // 60) / 2 = 30.
        float cell = getWidth() / (float) DOTS;
        float maxRadius = Math.min(cell, getHeight()) / 2;
        for (int i = 0; i < DOTS; i++) {
            // The distance wraps around the row: at phase 2.8, dot 0 is min(2.8, 0.2) = 0.2 away,
            // so it grows again while the last dot shrinks.
            float distance = Math.min(Math.abs(phase - i), DOTS - Math.abs(phase - i));
            // Scale runs from 1 at distance 0 down to 0.4 at distance 1 or more. At phase 0.5, dot
            // 0 gets 1 - 0.6 × 0.5 = 0.7 and dot 2, at distance 1.5, gets 0.4.
            float scale = 1f - 0.6f * Math.min(1f, distance);
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, maxRadius * scale, paint);
        }
    }
}
