/*
 * Hides the trailing hint from the drop-down by reporting one item fewer than the list holds,
 * while getItem can still reach the hint by its position.
 */
package com.talrinex.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner whose last entry is a hint ("select state"): callers add() it after the real entries
 * and select position getCount(). The hint is left out of the count, so it shows in the closed
 * spinner but is not offered in the drop-down.
 */
public class SpinnerHintArrayAdapter extends ArrayAdapter<String> {

    public SpinnerHintArrayAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // Example: real entries A and B plus the hint make 3 items, so the count is 2; an empty
        // list stays 0 rather than -1.
        return count > 0 ? count - 1 : count;
    }
}
