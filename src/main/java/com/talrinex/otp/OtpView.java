/*
 * Shows the EditText's digits as a row of ITEM_COUNT rounded boxes. The constructor limits input
 * to numbers, caps the length at ITEM_COUNT, and hides the cursor and background. onDraw paints
 * every box, colours the first length boxes as filled, and draws the matching digit in each.
 */
package com.talrinex.otp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.talrinex.R;

/**
 * Digit entry drawn as one box per digit. It takes at most ITEM_COUNT digits.
 */
public class OtpView extends AppCompatEditText {

    private static final int ITEM_COUNT = 4;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(ITEM_COUNT)});
        setCursorVisible(false);
        // Removing the background drops the default underline, so the drawn boxes are the only
        // frame.
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Draws the boxes, the filled ones in the active colour, and each digit centred in its box.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the EditText never draws its own text; only what this
        // method paints appears.
        Editable text = getText();
        int length = text == null ? 0 : text.length();
        float gap = 8 * getResources().getDisplayMetrics().density;
        // For example, a 360 px view with no padding at density 2 gives a gap of 16 and a box
        // width of (360 − 48) / 4 = 78. The boxes then start at 0, 94, 188 and 282, and the last
        // ends at 360.
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (ITEM_COUNT - 1)) / ITEM_COUNT;
        // Insetting top and bottom by the stroke width keeps the outline from being clipped at the
        // view's edges.
        float top = getPaddingTop() + boxPaint.getStrokeWidth();
        float bottom = getHeight() - getPaddingBottom() - boxPaint.getStrokeWidth();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so subtracting half of descent + ascent centres the glyphs: an
        // ascent of −30 and a descent of 8 put the baseline 11 px below the box middle.
        float baseline = (top + bottom) / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < ITEM_COUNT; i++) {
            float left = getPaddingLeft() + i * (width + gap);
            box.set(left, top, left + width, bottom);
            boxPaint.setColor(ContextCompat.getColor(getContext(), i < length ? R.color.views_active : R.color.views_inactive));
            canvas.drawRoundRect(box, gap / 2, gap / 2, boxPaint);
            if (i < length) {
                canvas.drawText(text, i, i + 1, box.centerX(), baseline, textPaint);
            }
        }
    }
}
