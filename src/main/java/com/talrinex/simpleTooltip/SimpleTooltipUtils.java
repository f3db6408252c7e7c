/*
 * Converts dp to pixels with the system display density. For example, 4dp at density 2.0 gives
 * 8px.
 */
package com.talrinex.simpleTooltip;

import android.content.res.Resources;

public class SimpleTooltipUtils {

    public static float pxFromDp(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
