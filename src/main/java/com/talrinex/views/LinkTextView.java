/*
 * Sets the paint's underline flag once, when the view is built from XML.
 */
package com.talrinex.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view drawn underlined, as a link.
 */
public class LinkTextView extends AppCompatTextView {

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // OR-ing keeps the flags the paint already has, such as anti-aliasing, instead of
        // replacing them.
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
