/*
 * Draws crop-area tiles for PhasalFragment, each with an image, a name label and an overlay icon,
 * and keeps one tile marked as chosen. The choice is held in selectedCropData. A tap sends that
 * row's item to setSelectedData, which saves it, passes it to PhasalFragment.getSelectedArea and
 * rebinds all rows. The selected tile shows white text on a seventy_black_opacity label with its
 * overlay visible. The others show black text on upload_photo with the overlay gone, which is also
 * how all tiles look when no choice is set.
 */
package com.talrinex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.controller.GlideApp;
import com.talrinex.data.CropAreaFocusedData;
import com.talrinex.fragments.PhasalFragment;
import com.talrinex.controller.Functions;

import androidx.core.content.ContextCompat;

import java.util.List;

public class CropAreaForPragatiAdapter extends RecyclerView.Adapter<CropAreaForPragatiAdapter.ViewHolder> {

    public List<CropAreaFocusedData> listdata;
    public PhasalFragment phasalFragment;
    /**
     * May be null, meaning no tile is highlighted. It is matched with equals.
     */
    public CropAreaFocusedData selectedCropData;

    public CropAreaForPragatiAdapter(PhasalFragment phasalFragment, List<CropAreaFocusedData> listdata, CropAreaFocusedData selectedCropData) {
        this.listdata = listdata;
        this.phasalFragment = phasalFragment;
        this.selectedCropData = selectedCropData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_crop_pragati, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    /*
     * Below method will set the data to the views
     * */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtName.setText(listdata.get(position).getText());

        GlideApp.with(holder.itemView.getContext())
                .load(listdata.get(position).getImage())
                .apply(Functions.getCropAreaPlaceholder(position))
                .into(holder.imgFasal);

        // Each branch sets the label background, text color and overlay visibility, so recycled
        // state from an earlier highlight never survives a bind.
        if (selectedCropData != null) {
            if (listdata.get(position).equals(selectedCropData)) {
                // Colors come from the fragment's own context.
                holder.txtName.setBackgroundColor(ContextCompat.getColor(phasalFragment.getContext(), R.color.seventy_black_opacity));
                holder.txtName.setTextColor(ContextCompat.getColor(phasalFragment.getContext(), R.color.white));
                holder.imgSelectedFasal.setVisibility(View.VISIBLE);
            } else {
                holder.txtName.setBackgroundColor(ContextCompat.getColor(phasalFragment.getContext(), R.color.upload_photo));
                holder.txtName.setTextColor(ContextCompat.getColor(phasalFragment.getContext(), android.R.color.black));
                holder.imgSelectedFasal.setVisibility(View.GONE);
            }
        } else {
            holder.txtName.setBackgroundColor(ContextCompat.getColor(phasalFragment.getContext(), R.color.upload_photo));
            holder.txtName.setTextColor(ContextCompat.getColor(phasalFragment.getContext(), android.R.color.black));
            holder.imgSelectedFasal.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item comes from the position fixed at bind time.
                setSelectedData(listdata.get(position));
            }
        });
    }

    /**
     * Saves the tapped item, hands it to the fragment, then redraws. For example, a tap on row 3
     * with row 1 chosen clears row 1's overlay and shows row 3's.
     */
    public void setSelectedData(CropAreaFocusedData selectedData) {
        selectedCropData = selectedData;
        phasalFragment.getSelectedArea(selectedCropData);

        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return listdata.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, so they shift if the list order changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has a distinct view type, so RecyclerView never rebinds a holder from one
        // position at another.
        return position;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView imgFasal;
        public TextView txtName;
        public ImageView imgSelectedFasal;

        public ViewHolder(View itemView) {
            super(itemView);
            this.txtName = (TextView) itemView.findViewById(R.id.txtName);
            // Overlay that the bind code toggles between VISIBLE and GONE.
            this.imgSelectedFasal = (ImageView) itemView.findViewById(R.id.imgSelectedFasal);
            this.imgFasal = (RoundedImageView) itemView.findViewById(R.id.imgFasal);
        }
    }


}
