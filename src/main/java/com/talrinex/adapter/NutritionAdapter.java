/*
 * Shows nutrition entries as tappable text rows in a RecyclerView. Tapping a row closes the bottom
 * sheet that hosts the list, if there is one, and opens SavdhaniDetailsActivity with that entry's
 * keyword id. The constructor stores the list and dialog, and every bind and click reads them.
 */
package com.talrinex.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.activities.SavdhaniDetailsActivity;
import com.talrinex.data.NutritionData;

import android.view.LayoutInflater;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class NutritionAdapter extends RecyclerView.Adapter<NutritionAdapter.ViewHolder> {
    /**
     * Held by reference, so entries the caller adds or removes appear on the next bind or count
     * once the adapter is notified.
     */
    public List<NutritionData> listdata;
    /**
     * May be null when the list is not shown inside a bottom sheet, which is why the click handler
     * checks it before dismissing.
     */
    public BottomSheetDialog bottomSheetDialog;

    public NutritionAdapter(List<NutritionData> listdata,BottomSheetDialog bottomSheetDialog) {
        this.listdata = listdata;
        this.bottomSheetDialog=bottomSheetDialog;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_diases, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        holder.textView.setText(listdata.get(position).getName());
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is closed before the new screen starts, so it is already gone when the
                // user comes back.
                if (bottomSheetDialog != null)
                    bottomSheetDialog.dismiss();
                Intent intent = new Intent(holder.itemView.getContext(), SavdhaniDetailsActivity.class);
                // Only the keyword id travels, under "keyword_id"; the details screen gets nothing
                // else about the entry.
                intent.putExtra("keyword_id", listdata.get(position).getKeyword_id());
                holder.itemView.getContext().startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return listdata.size();
    } // view holder class

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;


        public ViewHolder(View itemView) {
            super(itemView);
            // The lookup happens once per holder, so each rebind of a recycled row reuses this
            // reference.
            this.textView = (TextView) itemView.findViewById(R.id.txtNames);

        }
    }



}
