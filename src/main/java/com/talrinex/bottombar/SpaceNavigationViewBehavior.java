/*
 * Coordinator behavior that lifts its child view above a visible snackbar and reacts to vertical
 * nested scrolls. On those scrolls it calls Utils.makeTranslationYAnimation with the child's
 * height when content scrolls one way and with zero when it scrolls the other. Snackbar tracking
 * sets the child's translationY directly, so both paths act on the same translation.
 */
package com.talrinex.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class SpaceNavigationViewBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public SpaceNavigationViewBehavior() {
    }

    /**
     * This form is used when the behavior is named in a layout XML attribute. The attributes are
     * ignored.
     */
    public SpaceNavigationViewBehavior(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, final V child, View dependency) {
        // Example: a 144 px snackbar resting at translation 0 gives -144, lifting the child by
        // 144. While the snackbar slides in from 200, 200 - 144 = 56, which min clamps to 0, so
        // the child never moves down.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // When the consumed vertical distance is zero, the child is left where it is.
        if (dyConsumed > 0) {
            //scroll down
            Utils.makeTranslationYAnimation(child,child.getHeight());
        } else if (dyConsumed < 0) {
            //scroll up
            Utils.makeTranslationYAnimation(child,0);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only a purely vertical scroll is accepted here. Axes that combine vertical and
        // horizontal fail the equality and are passed to super.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }
}
