/*
 * Sets either the full text, or a cut text followed by a clickable label whose span swaps in the
 * full text when tapped.
 */
package com.talrinex.utilities;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.talrinex.R;

/**
 * Shows long text cut after MAX_LENGTH characters with a "more" link; tapping the link shows the
 * whole text.
 */
public class SeeMoreTextView extends AppCompatTextView {

    private static final int MAX_LENGTH = 150;

    public SeeMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(Activity activity, final String content) {
        // Text of 150 characters or fewer is shown whole, with no link.
        if (content.length() <= MAX_LENGTH) {
            setText(content);
            return;
        }
        // For example, 400 characters become the first 150 followed by the label.
        SpannableStringBuilder text = new SpannableStringBuilder(content.substring(0, MAX_LENGTH));
        int start = text.length();
        text.append(activity.getString(R.string.views_see_more));
        // The span covers only the appended label, so only it reacts to taps.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Replaces the whole text, which removes the label and its span.
                setText(content);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
        // Without LinkMovementMethod the span would not receive clicks.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
