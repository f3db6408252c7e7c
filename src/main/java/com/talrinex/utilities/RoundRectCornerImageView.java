/*
 * Clips every draw of the image to a rounded rectangle the size of the view.
 */
package com.talrinex.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view clipped to a rectangle with 10 dp rounded corners.
 */
public class RoundRectCornerImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundRectCornerImageView(Context context) {
        super(context);
        // 10 dp converted to pixels for this screen.
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on each draw so the clip follows the current size.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip must be set before super draws the image, or the corners would not be cut.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
