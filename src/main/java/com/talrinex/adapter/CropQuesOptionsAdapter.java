/*
 * Renders answer options for one crop question as text rows with a selected or unselected icon,
 * and handles taps according to field_type. In single mode the chosen text sits in selectedStr and
 * a tap only updates it and redraws. In multiple mode two lists are toggled together on each tap:
 * position strings and option texts. Both lists are then handed to
 * PragatiFragment.selectedMultiple.
 */
package com.talrinex.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.fragments.PragatiFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Option list for a crop question in PragatiFragment. "select" matches one option by its text,
 * ignoring case. "select_multiple" matches options by their position, stored as strings such as
 * "0" or "2". Any other field_type sets no selection icon.
 */
public class CropQuesOptionsAdapter extends RecyclerView.Adapter<CropQuesOptionsAdapter.ViewHolder> {

    public List<String> listdata;
    /**
     * The empty list is replaced by the one passed to the constructor.
     */
    public List<String> selectedStringsList = new ArrayList<>();

    public PragatiFragment phasalFragment;
    public String field_type = "";
    public String selectedStr = "";

    /**
     * Runs alongside selectedStringsList, holding option texts in the order they were tapped.
     */
    public List<String> selectedStringsListForNames;

    public CropQuesOptionsAdapter(List<String> listdata, PragatiFragment phasalFragment, String field_type, String selectedStr, List<String> selectedStringsList, List<String> selectedStringsListForNames) {
        this.listdata = listdata;
        this.phasalFragment = phasalFragment;
        this.field_type = field_type;
        // Lists are kept as given, so each toggle changes the caller's lists in place.
        this.selectedStringsList = selectedStringsList;
        this.selectedStr = selectedStr;
        this.selectedStringsListForNames = selectedStringsListForNames;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_cropques_selection, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    /*
     * Below method will set the data to the views
     * */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.textView.setText(listdata.get(position));

        if (field_type.equalsIgnoreCase("select")) {
            if (listdata.get(position).equalsIgnoreCase(selectedStr)) {
                holder.imgSelection.setImageResource(R.mipmap.uria_selected);
            } else {
                holder.imgSelection.setImageResource(R.mipmap.uria_unselected);
            }
        } else if (field_type.equalsIgnoreCase("select_multiple")) {
            // "" + position gives the stored form of the index, so position 2 is looked up as "2".
            if (selectedStringsList.contains("" + position)) {
                holder.imgSelection.setImageResource(R.mipmap.uria_selected);
            } else {
                holder.imgSelection.setImageResource(R.mipmap.uria_unselected);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other field_type ignores taps.
                if (field_type.equalsIgnoreCase("select")) {
                    singleSelection(listdata.get(position));
                } else if (field_type.equalsIgnoreCase("select_multiple")) {
                    multipleSelection(listdata.get(position), "" + position);
                }
            }
        });
    }

    /**
     * Only selectedStr changes here. The next bind compares each option's text with it, ignoring
     * case.
     */
    public void singleSelection(String dataId) {
        selectedStr = dataId;
        notifyDataSetChanged();
    }

    public void multipleSelection(String optionName, String dataId) {
        // In this mode selectedStr is overwritten with the index string, not the option text.
        selectedStr = dataId;
        // Toggles the index. For example, with ["0"] stored, tapping row 2 gives ["0","2"], and
        // tapping it again gives ["0"]. remove takes the String as an object, so it removes that
        // entry, not an index.
        if (selectedStringsList.contains(selectedStr)) {
            selectedStringsList.remove(selectedStr);
        } else {
            selectedStringsList.add(selectedStr);
        }

        // The option text is toggled on its own, by matching its text.
        if (selectedStringsListForNames.contains(optionName)) {
            selectedStringsListForNames.remove(optionName);
        } else {
            selectedStringsListForNames.add(optionName);
        }

        // The fragment receives the same list objects after both toggles, then every row is
        // redrawn.
        phasalFragment.selectedMultiple(selectedStringsList, selectedStringsListForNames);
        // Logs the current names at error level.
        Log.e("Selected MultiOption", "" + selectedStringsListForNames);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView textView;
        public ImageView imgSelection;

        public ViewHolder(View itemView) {
            super(itemView);
            this.textView = (AppCompatTextView) itemView.findViewById(R.id.checkbox);
            this.imgSelection = (ImageView) itemView.findViewById(R.id.imgSelection);
        }
    }
}
