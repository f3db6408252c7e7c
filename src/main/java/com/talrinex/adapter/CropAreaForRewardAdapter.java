/*
 * Lists crop areas for RewardActivity as tiles with an image, a name label and a selection
 * overlay, and tracks one chosen tile. The choice sits in selectedCropData. A tap calls
 * setSelectedData with the tapped item, which records it, forwards it to
 * RewardActivity.getSelectedArea and refreshes all rows. The chosen tile has a
 * seventy_black_opacity label, white text and a visible overlay. Unchosen tiles, and every tile
 * when the choice is null, have an upload_photo label, black text and no overlay.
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
import com.talrinex.activities.RewardActivity;
import com.talrinex.data.CropAreaFocusedData;
import com.talrinex.controller.Functions;

import androidx.core.content.ContextCompat;

import java.util.List;

public class CropAreaForRewardAdapter extends RecyclerView.Adapter<CropAreaForRewardAdapter.ViewHolder> {

    public List<CropAreaFocusedData> listdata;
    public RewardActivity rewardActivity;
    /**
     * Chosen item, or null for none. Compared to each row with equals.
     */
    public CropAreaFocusedData selectedCropData;

    public CropAreaForRewardAdapter(RewardActivity rewardActivity, List<CropAreaFocusedData> listdata, CropAreaFocusedData selectedCropData) {
        this.listdata = listdata;
        this.rewardActivity = rewardActivity;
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

        // Every branch writes the same three properties, so no earlier highlight is left behind
        // after a rebind.
        if (selectedCropData != null) {
            if (listdata.get(position).equals(selectedCropData)) {
                // Colors are looked up through the activity's base context.
                holder.txtName.setBackgroundColor(ContextCompat.getColor(rewardActivity.getBaseContext(), R.color.seventy_black_opacity));
                holder.txtName.setTextColor(ContextCompat.getColor(rewardActivity.getBaseContext(), R.color.white));
                holder.imgSelectedFasal.setVisibility(View.VISIBLE);
            } else {
                holder.txtName.setBackgroundColor(ContextCompat.getColor(rewardActivity.getBaseContext(), R.color.upload_photo));
                holder.txtName.setTextColor(ContextCompat.getColor(rewardActivity.getBaseContext(), android.R.color.black));
                holder.imgSelectedFasal.setVisibility(View.GONE);
            }
        } else {
            holder.txtName.setBackgroundColor(ContextCompat.getColor(rewardActivity.getBaseContext(), R.color.upload_photo));
            holder.txtName.setTextColor(ContextCompat.getColor(rewardActivity.getBaseContext(), android.R.color.black));
            holder.imgSelectedFasal.setVisibility(View.GONE);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the row's position as captured at bind time.
                setSelectedData(listdata.get(position));
            }
        });
    }

    /**
     * Records the tapped item, informs the activity, then redraws all rows. For example, tapping
     * row 0 after row 4 moves the overlay from row 4 to row 0.
     */
    public void setSelectedData(CropAreaFocusedData selectedData) {
        selectedCropData = selectedData;

        rewardActivity.getSelectedArea(selectedCropData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not tied to the item.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A separate view type per position, so holders are never recycled across positions.
        return position;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView imgFasal;
        public TextView txtName;
        public ImageView imgSelectedFasal;

        public ViewHolder(View itemView) {
            super(itemView);
            this.txtName = (TextView) itemView.findViewById(R.id.txtName);
            // Overlay icon, shown only while this row's item is the selected one.
            this.imgSelectedFasal = (ImageView) itemView.findViewById(R.id.imgSelectedFasal);
            this.imgFasal = (RoundedImageView) itemView.findViewById(R.id.imgFasal);
        }
    }


}
