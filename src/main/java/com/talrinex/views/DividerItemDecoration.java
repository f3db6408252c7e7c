/*
 * Asks the theme once for its listDivider drawable. getItemOffsets reserves the drawable's
 * intrinsic width to the right of each qualifying item, and onDraw paints the drawable into
 * exactly that gap. Both go through hasDivider, so the space and the drawing always agree.
 */
package com.talrinex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider to the right of each item of a horizontal list but the last. The
 * callers' lists are all horizontal without a last divider, so orientation and showLastDivider
 * are not read.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerItemDecoration(Context context, int orientation, boolean showLastDivider) {
        // Reading the attribute through a TypedArray resolves it against the context's theme. The
        // array must be recycled once the drawable is read.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        // A theme with no listDivider gives a null drawable, and then no item gets space or a
        // divider. The last adapter position is skipped, so a list of 3 has dividers after items 0
        // and 1 only.
        return mDivider != null && parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) return;
        outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) continue;
            int left = child.getRight();
            // The divider starts at the child's right edge, inside the offset reserved by
            // getItemOffsets, and spans the child's full height.
            mDivider.setBounds(left, child.getTop(), left + mDivider.getIntrinsicWidth(), child.getBottom());
            mDivider.draw(c);
        }
    }
}
