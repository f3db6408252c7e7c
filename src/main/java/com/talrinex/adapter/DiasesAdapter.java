/*
 * Lists disease entries by name. Tapping a name closes the bottom sheet that holds the list, if
 * there is one, and opens SavdhaniDetailsActivity for that entry's keyword_id.
 */
package com.talrinex.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.activities.SavdhaniDetailsActivity;
import com.talrinex.data.DiasesData;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class DiasesAdapter extends RecyclerView.Adapter<DiasesAdapter.ViewHolder> {

    public List<DiasesData> listdata;
    /**
     * May be null. Then a tap just opens the details screen.
     */
    public BottomSheetDialog bottomSheetDialog;

    public DiasesAdapter(List<DiasesData> listdata, BottomSheetDialog bottomSheetDialog) {
        this.listdata = listdata;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_diases, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    /*
     * Below method will set the data to the views
     * */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the name is shown for each entry.
        holder.textView.setText(listdata.get(position).getName());

        // The listener is on the text view, not the whole row, so only taps on the name react.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the new screen starts, so it is not left open
                // underneath.
                if(bottomSheetDialog!=null)
                    bottomSheetDialog.dismiss();

                Intent intent = new Intent(holder.itemView.getContext(), SavdhaniDetailsActivity.class);
                // The entry's keyword_id travels in the intent under the extra key "keyword_id".
                intent.putExtra("keyword_id", listdata.get(position).getKeyword_id());
                // Starts the activity from the row's own context.
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return listdata.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.txtNames);
        }
    }
}
