/*
 * Single-choice list of seed types. The chosen entry is held as a SeedTypeData object and its row
 * shows the selected icon. A tap calls setSelection, which stores the entry and redraws every row.
 * onBindViewHolder then compares each row's key with the stored entry's key, ignoring case. The
 * selection may start as null, and then every row shows as unselected.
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
import com.talrinex.fragments.PragatiFragment;

import android.view.LayoutInflater;

import java.util.List;

public class PragatiSeedTypesAdapter extends RecyclerView.Adapter<PragatiSeedTypesAdapter.ViewHolder> {
    public List<SeedTypeData> listdata;
    public Fragment phasalFragment;
    /**
     * Compared by key, not by object identity. A different object whose key is "A1" still selects
     * a row whose key is "a1".
     */
    public SeedTypeData seedType;

    public PragatiSeedTypesAdapter(List<SeedTypeData> listdata, Fragment phasalFragment, SeedTypeData seedType) {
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

    public void setSelection(SeedTypeData seedType) {
        this.seedType = seedType;
        if (phasalFragment instanceof PragatiFragment) {
            PragatiFragment fragment = (PragatiFragment) phasalFragment;
        }
        // A full rebind is needed so the row that was selected before is switched back to the
        // unselected icon, not just the tapped row redrawn.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.textView.setText(listdata.get(position).getValue());
        // The null check comes first because the key comparison calls getKey on the stored entry.
        if (seedType != null) {
            if (listdata.get(position).getKey().equalsIgnoreCase(seedType.getKey())) {
                holder.imgSelection.setImageResource(R.mipmap.uria_selected);
            } else holder.imgSelection.setImageResource(R.mipmap.uria_unselected);
        } else holder.imgSelection.setImageResource(R.mipmap.uria_unselected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole entry is passed, so the stored selection carries both its key and its
                // value.
                setSelection(listdata.get(position));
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
