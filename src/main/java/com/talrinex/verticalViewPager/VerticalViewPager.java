/*
 * Makes the stock ViewPager page vertically without changing its paging logic. A page transformer
 * moves each page from its horizontal slot to a vertical one. Touch events are rescaled into the
 * swapped frame before the superclass handles them.
 */
package com.talrinex.verticalViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages up and down: touches reach the pager with x and y swapped, and each page
 * is moved from the horizontal position the pager gives it to the same place vertically.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(true, (page, position) -> {
            // For position 1 the pager places the page one width to the right. A translation of
            // -width cancels that offset, and +height puts the page one height below.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        });
    }

    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth(), height = getHeight();
        // The point keeps its fraction along each axis. On a 400x800 pager, (100, 600) becomes
        // (300, 200), and a second call turns it back into (100, 600).
        event.setLocation(event.getY() / height * width, event.getX() / width * height);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        // The event goes on to the children with its own coordinates.
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is not swapped back here. It ends with the pager and is not passed on to the
        // children.
        return super.onTouchEvent(swapXY(event));
    }
}
