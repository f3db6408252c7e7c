package com.talrinex.expendableList;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of ParentData titles; tapping a title shows its children's names below it, and tapping it
 * again hides them.
 */
public class ExpendRecyclerAdapter extends RecyclerView.Adapter<ExpendRecyclerAdapter.ViewHolder> {

    /** The parents, each followed by its children while it is expanded. */
    private final List<Object> rows = new ArrayList<>();

    public ExpendRecyclerAdapter(List<ParentData> parentData) {
        rows.addAll(parentData);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(viewType == 0 ? padding : 3 * padding, padding, padding, padding);
        return new ViewHolder(textView);
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof ParentData ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof ChildData) {
            holder.textView.setText(((ChildData) row).getName());
            holder.textView.setOnClickListener(null);
            return;
        }
        ParentData parentData = (ParentData) row;
        holder.textView.setText(parentData.getTitle());
        holder.textView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            int count = parentData.getItems().size();
            boolean expanded = at + 1 < rows.size() && rows.get(at + 1) instanceof ChildData;
            if (expanded) {
                rows.subList(at + 1, at + 1 + count).clear();
                notifyItemRangeRemoved(at + 1, count);
            } else {
                rows.addAll(at + 1, parentData.getItems());
                notifyItemRangeInserted(at + 1, count);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
