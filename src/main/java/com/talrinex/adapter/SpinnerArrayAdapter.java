/*
 * Adds nothing to ArrayAdapter: the context, row layout id and list go straight to its
 * constructor, which shows each string in the layout's TextView.
 */
package com.talrinex.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner over the caller's list of texts, one row per text in the given one-TextView layout.
 */
public class SpinnerArrayAdapter extends ArrayAdapter<String> {

    public SpinnerArrayAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }
}
