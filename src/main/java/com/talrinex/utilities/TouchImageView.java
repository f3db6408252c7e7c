/*
 * Keeps one Matrix for the image. fitImage resets it to a centred fit whenever the drawable or the
 * view size changes, and pinch and drag gestures then post scale and translation onto it. After
 * every change, keepInside corrects the translation so the image never shows a gap inside the view
 * on an axis where it is larger. scale tracks the zoom relative to the fit, and MAX_SCALE bounds
 * it.
 */
package com.talrinex.utilities;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose image first fits the view and can then be pinched up to MAX_SCALE times
 * larger and dragged, never past its own edges.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final RectF bounds = new RectF();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted size; 1 is the fit.
     */
    private float scale = 1f;
    /**
     * Last touch position, used for the drag delta of the next move.
     */
    private float lastX, lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The image matrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped to 1..MAX_SCALE. At 3.5, a 1.5 pinch gives 5.25, which is clamped to 4,
                // so the matrix is scaled by 4 / 3.5 ≈ 1.14.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = newScale / scale;
                scale = newScale;
                // Scales about the pinch centre so the point between the fingers stays put.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Scales the image to fit the view, centred. Before the view has a size (as while the super
     * constructor sets an image) there is nothing to fit.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        if (getWidth() == 0 || drawable == null || drawable.getIntrinsicWidth() <= 0) return;
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // A fresh fit discards any zoom.
        scale = 1f;
        setImageMatrix(matrix);
    }

    /**
     * Centres the image on an axis where it is smaller than the view, and else shifts it back so
     * no gap shows at its edges.
     */
    private void keepInside() {
        Drawable drawable = getDrawable();
        bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bounds);
        // Where the image is larger than the view: a 1600 px wide image in a 1000 px view with its
        // left edge at 50 shifts by -50 to close the left gap. With its right edge at 900 it
        // shifts by +100 to close the right gap.
        float dx = bounds.width() <= getWidth() ? (getWidth() - bounds.width()) / 2 - bounds.left
                : Math.max(getWidth() - bounds.right, Math.min(0, -bounds.left));
        float dy = bounds.height() <= getHeight() ? (getHeight() - bounds.height()) / 2 - bounds.top
                : Math.max(getHeight() - bounds.bottom, Math.min(0, -bounds.top));
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning early here also keeps keepInside, which reads the drawable, from running
        // without one.
        if (getDrawable() == null) return false;
        // Every event is fed to the detector first, so isInProgress below reflects this event.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // One finger and no pinch: drag by the movement since the last event.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInside();
                }
                break;
        }
        // When the first finger lifts, lastX and lastY follow the remaining one (index 1), so the
        // next drag does not jump.
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        // Recorded on every event, including the down, so the first move measures from the touch
        // point.
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }
}
