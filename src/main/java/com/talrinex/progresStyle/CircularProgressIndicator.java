/*
 * Draws a full ring in the inactive colour, then over it an arc in the active colour whose sweep
 * is currentProgress as a share of maxProgress. Each setter stores its value and calls invalidate,
 * so the next frame redraws the arc with the new sweep.
 */
package com.talrinex.progresStyle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talrinex.R;

/**
 * A ring whose arc, drawn clockwise from the top, shows the current progress out of the maximum.
 */
public class CircularProgressIndicator extends View {

    private double maxProgress = 100;
    private double currentProgress = 0;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.views_inactive));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.views_active));
    }

    public void setMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setCurrentProgress(double currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = progressPaint.getStrokeWidth() / 2;
        // Insetting by half the stroke keeps the stroke inside the view. Width and height are used
        // separately, so a view that is not square gets an ellipse.
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(rect, backgroundPaint);
        // Canvas angles start at three o'clock and grow clockwise, so −90 starts the arc at the
        // top. For example, current 25 of max 100 gives 360 × 25 / 100 = 90°, a quarter ring
        // ending at three o'clock.
        canvas.drawArc(rect, -90, (float) (360 * currentProgress / maxProgress), false, progressPaint);
    }
}
