/*
 * Draws a text label with a filled underline bar beneath it, both black normally and in the
 * bunai_yes colour when selected. The text and the bar thickness come from XML attributes in the
 * constructor and can be changed later through setters that trigger a redraw.
 */
package com.talrinex.utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talrinex.R;

public class CustomView extends View {

    private Paint viewPaint;
    private float underlineThickness; private String viewText;
    private boolean selected=false;

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPaint = new Paint();

        //get attributes as set in xml
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomView, 0, 0);
        try {
            viewText = typedArray.getString(R.styleable.CustomView_viewText);
            // Thickness defaults to 1 pixel when the attribute is absent; getDimension converts dp
            // or sp values to pixels.
            underlineThickness = typedArray.getDimension(R.styleable.CustomView_underlineThickness, 1);
        } finally {
            // Recycled in finally so the shared TypedArray is returned even if reading an
            // attribute throws.
            typedArray.recycle();
        }
    }
    public float getUnderlineThickness() {
        return underlineThickness;
    }
    public String getViewText() {
        return viewText;
    }

    /**
     * Draws the text and an underline below it, highlighted when selected.
     * @param canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        if(selected) {
            viewPaint.setColor(getResources().getColor(R.color.bunai_yes));
        }else viewPaint.setColor(Color.BLACK);
        viewPaint.setTextSize(50);
        // The baseline sits 20 px below the vertical centre: for a height of 100 the text baseline
        // is at y 70, starting 5 px from the left.
        canvas.drawText(viewText, 5, getMeasuredHeight()/2 + 20, viewPaint);
        if(selected) {
            viewPaint.setColor(getResources().getColor(R.color.bunai_yes));
        }else viewPaint.setColor(Color.BLACK);
        // The bar spans the full width and the bottom underlineThickness pixels, e.g. height 100
        // and thickness 4 fill y 96 to 100.
        canvas.drawRect(0, getMeasuredHeight()-underlineThickness, getMeasuredWidth() ,getMeasuredHeight(), viewPaint);
    }


    @Override
    public void setSelected(boolean selected) {
        this.selected =selected;
        invalidate();
        requestLayout();
    }


    public void setUnderlineThickness(float underlineThickness) {
        this.underlineThickness = underlineThickness;
        invalidate();
        requestLayout();
    }
    public void setViewText(String viewText) {
        this.viewText = viewText;
        invalidate();
        requestLayout();
    }

}
