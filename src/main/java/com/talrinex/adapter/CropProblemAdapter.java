/*
 * Lists the problem options as rows of text with a tick icon, ticking the row whose key matches
 * selectedKey case-insensitively. A tap sends that row's key to onSelected. The base onSelected
 * needs the activity to be a PostQuestionActivity; subclasses override it to send the key
 * somewhere else.
 */
package com.talrinex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.activities.PostQuestionActivity;
import com.talrinex.data.ProblemRelatedData;

import java.util.List;

/**
 * Grid of the problem_related options, each option's text with a tick on the selected key. A tap
 * goes to the question screen's getSelectedProblem; the screens that open a question from a
 * tapped option extend it through onSelected.
 */
public class CropProblemAdapter extends RecyclerView.Adapter<CropProblemAdapter.ViewHolder> {
    Activity activity;
    List<ProblemRelatedData> listdata;
    /**
     * This adapter never changes selectedKey, so a tap alone does not move the tick.
     */
    String selectedKey;

    public CropProblemAdapter(Activity activity, List<ProblemRelatedData> listdata, String selectedKey) {
        this.activity = activity;
        this.listdata = listdata;
        this.selectedKey = selectedKey;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_cropques_selection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String key = listdata.get(position).getKey();
        holder.textView.setText(listdata.get(position).getValue());
        // equalsIgnoreCase means "A" and "a" count as the same key. A null key throws here.
        holder.imgSelection.setImageResource(key.equalsIgnoreCase(selectedKey) ? R.mipmap.uria_selected : R.mipmap.uria_unselected);
        // The key is captured at each bind, so a recycled row reports the option it shows now.
        holder.itemView.setOnClickListener(v -> onSelected(key));
    }

    /**
     * A package-private hook for the subclasses. The cast throws ClassCastException when the
     * adapter was built with any other activity.
     */
    void onSelected(String key) {
        ((PostQuestionActivity) activity).getSelectedProblem(key);
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView textView;
        ImageView imgSelection;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.checkbox);
            imgSelection = itemView.findViewById(R.id.imgSelection);
        }
    }
}
