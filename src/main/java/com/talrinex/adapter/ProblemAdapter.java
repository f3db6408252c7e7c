/*
 * Spinner adapter that shows each ProblemRelatedData's value text in R.layout.spinner_item rows.
 * It reuses a row view handed back by the list when one exists. Only getView is overridden; the
 * open dropdown uses ArrayAdapter's own getDropDownView.
 */
package com.talrinex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talrinex.R;
import com.talrinex.data.ProblemRelatedData;

import java.util.List;

public class ProblemAdapter extends ArrayAdapter<ProblemRelatedData> {
    public Context context;
    public List<ProblemRelatedData> items;

    public ProblemAdapter(Context context, List<ProblemRelatedData> items) {

        // Passing the same list to super makes ArrayAdapter's getCount and getItem agree with
        // items.
        super(context, R.layout.spinner_item, items);

        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when no recycled view is offered.
        if (convertView == null) {

            LayoutInflater layoutInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflator.inflate(R.layout.spinner_item, parent, false);
        }

        ProblemRelatedData station = items.get(position);

        // A null entry leaves the row as inflated or recycled, so a reused view keeps whatever
        // text it already had.
        if (station != null) {

            TextView txtTitle = (TextView) convertView.findViewById(R.id.txt);


            // This guard skips setting text when the layout has no R.id.txt view.
            if (txtTitle != null) {
                txtTitle.setText(station.getValue());
            }
        }

        return convertView;
    }
}
