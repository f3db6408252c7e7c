/*
 * Shows a row of crop areas, each with its name and a Glide-loaded image, and highlights the one
 * currently chosen. The choice is kept in selectedCropData. A tap on a row passes that row's item
 * to setSelectedData, which stores it, reports it to PostQuestionActivity.getSelectedArea and
 * redraws every row so the highlight moves. Rows are matched to the choice with equals, and a null
 * choice draws every row as unselected.
 */
package com.talrinex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.controller.GlideApp;
import com.talrinex.activities.PostQuestionActivity;
import com.talrinex.data.CropAreaFocusedData;
import com.talrinex.controller.Functions;

import androidx.core.content.ContextCompat;

import java.util.List;

public class CropAreaAdapter extends RecyclerView.Adapter<CropAreaAdapter.ViewHolder> {

    public List<CropAreaFocusedData> listdata;
    public PostQuestionActivity postQuestionActivity;
    /**
     * Current choice, which may be null. It is seeded by the constructor and replaced on each tap.
     */
    public CropAreaFocusedData selectedCropData;
    public List<String> fromSdcard;


    public CropAreaAdapter(PostQuestionActivity postQuestionActivity, List<CropAreaFocusedData> listdata, CropAreaFocusedData selectedCropData, List<String> fromSdcard) {
        this.listdata = listdata;
        this.postQuestionActivity = postQuestionActivity;
        this.selectedCropData = selectedCropData;
        this.fromSdcard = fromSdcard;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_fasal_types, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    /*
     * Below method will set the data to the views
     * */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every field is set again on each bind, because notifyDataSetChanged rebinds all rows
        // after a tap.
        holder.txtName.setText(listdata.get(position).getText());

        GlideApp.with(holder.itemView.getContext())
                .load(listdata.get(position).getImage())
                .apply(Functions.getCropAreaPlaceholder(position))
                .into(holder.imgFasal);

        // Text and border colors are set in every branch, so a row that was highlighted is reset
        // when it is rebound.
        if (selectedCropData != null) {
            if (listdata.get(position).equals(selectedCropData)) {
                holder.txtName.setTextColor(ContextCompat.getColor(postQuestionActivity, R.color.bunai_yes));
                holder.imgFasal.setBorderColor(ContextCompat.getColor(postQuestionActivity, R.color.bunai_yes));
            } else {
                holder.txtName.setTextColor(ContextCompat.getColor(postQuestionActivity, R.color.ekad));
                holder.imgFasal.setBorderColor(ContextCompat.getColor(postQuestionActivity, R.color.grey_300));
            }
        } else {
            holder.txtName.setTextColor(ContextCompat.getColor(postQuestionActivity, R.color.ekad));
            holder.imgFasal.setBorderColor(ContextCompat.getColor(postQuestionActivity, R.color.grey_300));
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound. A new listener replaces the
                // old one on each bind.
                setSelectedData(listdata.get(position));

            }
        });
    }

    /**
     * Stores the new choice, tells the activity, then redraws all rows. For example, tapping row 2
     * while row 0 was chosen sends row 2's item to getSelectedArea and recolors both rows.
     */
    public void setSelectedData(CropAreaFocusedData selectedData) {
        selectedCropData = selectedData;
        postQuestionActivity.getSelectedArea(selectedCropData);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes if the list order changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder created for one position is never reused
        // at another.
        return position;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView imgFasal;
        public TextView txtName;

        public ViewHolder(View itemView) {
            super(itemView);
            this.txtName = (TextView) itemView.findViewById(R.id.txtName);
            this.imgFasal = (RoundedImageView) itemView.findViewById(R.id.imgFasal);
        }
    }


}
