/*
 * Feeds a spinner from a list of MasterCropData, drawing each entry as an icon beside its display
 * name. A crop with an image URL gets it through Glide. Otherwise crop ids "1", "2" and "3" fall
 * back to the bundled maize, rice and cotton images.
 */
package com.talrinex.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinex.R;
import com.talrinex.controller.GlideApp;
import com.talrinex.data.MasterCropData;
import com.talrinex.controller.Functions;

import java.util.List;

public class CustomSpinnerAdapter extends BaseAdapter {
    public List<MasterCropData> masterCropList;
    public LayoutInflater inflter;
    public Activity context;

    public CustomSpinnerAdapter(Activity context, List<MasterCropData> masterCropList) {
        inflter = (LayoutInflater.from(context));
        this.context = context;
        this.masterCropList = masterCropList;
    }

    @Override
    public int getCount() {
        // One row per crop in the list.
        return masterCropList.size();
    }

    @Override
    public Object getItem(int i) {
        // Always returns null, so a selected crop has to be read from masterCropList by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Always returns 0, for every row.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the view passed in is not reused.
        View rowView = inflter.inflate(R.layout.custom_spinner_items, null);
        final ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView);
        final TextView textView = (TextView) rowView.findViewById(R.id.textView);

        if (!TextUtils.isEmpty(masterCropList.get(position).getCrop_image())) {
            GlideApp.with(context)
                    .load(masterCropList.get(position).getCrop_image())
                    .apply(Functions.getPlaceholder(masterCropList.get(position).getCrop_id()))
                    .into(imageView);
        } else if (masterCropList.get(position).getCrop_id().equalsIgnoreCase("1")) {
            imageView.setImageResource(R.mipmap.maize);
        } else if (masterCropList.get(position).getCrop_id().equalsIgnoreCase("2")) {
            imageView.setImageResource(R.mipmap.rice);
        } else if (masterCropList.get(position).getCrop_id().equalsIgnoreCase("3")) {
            imageView.setImageResource(R.mipmap.cotton);
        }
        textView.setText(masterCropList.get(position).getDisplay_name());

        return rowView;
    }

}
