/*
 * Refits the font after every text change and every size change. resizeText lays the current text
 * out with a copy of the view's paint at falling sizes, and applies the first size whose layout
 * height fits the inner height.
 */
package com.talrinex.utilities;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shrinks its text, 1 px at a time down to 8 sp, until the text fits its size.
 * The text size it was created with is the largest it uses.
 */
public class AutoResizeTextView extends AppCompatTextView {

    /**
     * Upper bound, taken from the text size set at construction.
     */
    private float maxTextSize;
    private final float minTextSize;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        minTextSize = 8 * getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resizeText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resizeText();
    }

    private void resizeText() {
        // Inner box, inside the padding, that the text must fit.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Also true while the super constructor sets the first text, before maxTextSize is read.
        if (width <= 0 || height <= 0 || maxTextSize == 0) return;
        // A copy, so trial sizes do not touch the view's own paint.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        while (size > minTextSize) {
            paint.setTextSize(size);
            // Lays the text out at the inner width with the view's line spacing, to measure how
            // tall it gets.
            StaticLayout layout = StaticLayout.Builder.obtain(getText(), 0, getText().length(), paint, width)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .build();
            if (layout.getHeight() <= height) break;
            size--;
        }
        // When the loop stops at the minimum, this size is applied even if the text still
        // overflows, and it can be up to 1 px below minTextSize.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
