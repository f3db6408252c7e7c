/*
 * A custom view that paints a single bar whose height follows a settable level. setLevel stores
 * the value and invalidates the view, so the next onDraw repaints the bar at the new height from
 * the stored level.
 */
package com.talrinex.droidspeech;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * One bar of the recognition progress view: a rounded bar, centred vertically, whose height is a
 * share (level, 0 to 1) of the view's height. It is never shorter than it is wide.
 */
public class RecognitionBarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float level = 0f;

    public RecognitionBarView(Context context, int color) {
        super(context);
        paint.setColor(color);
    }

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        // The width is the floor, so a silent bar is still a round dot. For example, width 8 and
        // height 100 give a bar of 50 at level 0.5 and of 8 at level 0.
        float barHeight = Math.max(width, level * getHeight());
        float top = (getHeight() - barHeight) / 2;
        // A corner radius of half the width makes both ends fully round.
        canvas.drawRoundRect(0, top, width, top + barHeight, width / 2, width / 2, paint);
    }
}
