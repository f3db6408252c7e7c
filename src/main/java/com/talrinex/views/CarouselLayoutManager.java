/*
 * Rescales every laid-out child of a linear list after each full layout and after each horizontal
 * scroll step. The scale comes from how far the child's centre is from the list's horizontal
 * middle.
 */
package com.talrinex.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal LinearLayoutManager that shrinks items by their distance from the middle of the
 * list, so the centred item stands out; an item one list width away is drawn at 85%.
 */
public class CarouselLayoutManager extends LinearLayoutManager {

    public CarouselLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // A full layout places children without going through scrollHorizontallyBy, so they are
        // scaled here too.
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        float size = getWidth();
        if (size == 0) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // Distance is measured in list widths and capped at 1. With a width of 1000, a centre
            // at 500 gives 1.0, at 1000 gives 0.925, and at 1500 or beyond gives 0.85.
            float scale = 1f - 0.15f * Math.min(1f, Math.abs(size / 2f - childCentre) / size);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
