/*
 * Swaps the paint's typeface for a Typeface object. The family string passed to the superclass is
 * never used by these overrides.
 */
package com.talrinex.views;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A TypefaceSpan that draws its range in the given Typeface rather than a named family.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface newType;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        newType = type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Drawing and measuring both set the same typeface. This keeps the measured width of the
        // range in line with the glyphs that are drawn.
        applyCustomTypeFace(ds, newType);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeFace(paint, newType);
    }

    private static void applyCustomTypeFace(Paint paint, Typeface tf) {
        // Only the typeface changes. Size, colour and the other paint settings stay as the
        // surrounding text set them.
        paint.setTypeface(tf);
    }
}
