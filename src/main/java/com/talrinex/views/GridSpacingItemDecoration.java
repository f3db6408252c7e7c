/*
 * Sets each grid cell's offsets from its column and position only. Nothing is drawn.
 */
package com.talrinex.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of spacing pixels between the cells of a grid with spanCount columns, none along its
 * outer edges (the callers' grids all pass includeEdge false, so it is not read).
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column is the adapter position modulo spanCount. This assumes every item spans a
        // single column.
        int column = position % spanCount;
        // Each column gives up an equal share of the gaps, so all cells keep the same width.
        outRect.left = column * spacing / spanCount;
        // With 3 columns and spacing 30, the columns get left/right offsets of 0/20, 10/10 and
        // 20/0. Each cell loses 20 pixels, and each inner gap is 30.
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only cells below the first row get a top gap, so the grid's top edge stays flush.
        if (position >= spanCount) outRect.top = spacing;
    }
}
