/*
 * Animation helper visible only inside the bottom bar package; it is a single ViewPropertyAnimator
 * call, started at once.
 */
package com.talrinex.bottombar;

import android.view.View;

class Utils {

    /**
     * Slides the view to the given vertical translation in 300 ms.
     */
    static void makeTranslationYAnimation(View view, float translationY) {
        view.animate().translationY(translationY).setDuration(300).start();
    }
}
