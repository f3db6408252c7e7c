/*
 * Rows show each SeedTypeData value, with a selected or unselected icon chosen by comparing the
 * row's key with the stored string, ignoring case. A row tap passes that row's key to
 * setSelection, which updates the state, notifies the host and rebinds every row. The chosen key
 * lives only in this adapter and the host callback.
 */
package com.talrinex.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.data.SeedTypeData;
import com.talrinex.fragments.AdhikFragment;

import android.view.LayoutInflater;

import java.util.List;

/**
 * Single-choice seed type list. It keeps the chosen key as a string and reports each change to
 * AdhikFragment.
 */
public class SeedTypesAdapter extends RecyclerView.Adapter<SeedTypesAdapter.ViewHolder> {
    /**
     * Private, so the list can only be supplied through the constructor; the caller's reference is
     * kept as is.
     */
    private List<SeedTypeData> listdata;
    public Fragment phasalFragment;
    /**
     * Holds the chosen key. If null is passed in, equalsIgnoreCase returns false for every row, so
     * no row shows as selected.
     */
    public String seedType = "";

    public SeedTypesAdapter(List<SeedTypeData> listdata, Fragment phasalFragment, String seedType) {
        this.listdata = listdata;
        this.phasalFragment = phasalFragment;
        this.seedType = seedType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_seed_types, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    /**
     * Stores the key and redraws all rows. The fragment is told only when it is an AdhikFragment;
     * any other fragment just sees the redraw.
     */
    public void setSelection(String seedType) {
        this.seedType = seedType;
        if (phasalFragment instanceof AdhikFragment) {
            ((AdhikFragment)phasalFragment).seedType(seedType);
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.textView.setText(listdata.get(position).getValue());
        // Matching ignores case, so a stored "b2" selects a row whose key is "B2".
        if (listdata.get(position).getKey().equalsIgnoreCase(seedType)) {
            holder.imgSelection.setImageResource(R.mipmap.uria_selected);
        } else holder.imgSelection.setImageResource(R.mipmap.uria_unselected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the key string is passed, unlike a list that stores the whole entry.
                setSelection(listdata.get(position).getKey());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imgSelection;

        public ViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.txtSeedName);
            this.imgSelection = itemView.findViewById(R.id.imgSelection);
        }
    }

}
