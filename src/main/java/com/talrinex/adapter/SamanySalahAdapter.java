/*
 * Shows question-and-answer pairs from a list of SalahFaqModel entries, one row per entry, with
 * the question and answer in two text views. The list is stored at construction, and getItemCount
 * and each bind read it directly.
 */
package com.talrinex.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.model.SalahFaqModel;

import android.view.LayoutInflater;

import java.util.List;

public class SamanySalahAdapter extends RecyclerView.Adapter<SamanySalahAdapter.ViewHolder> {
    /**
     * Its size sets the row count, and each bind reads the entry at the bound position.
     */
    public List<SalahFaqModel> postData;
    public String imagePath;

    public SamanySalahAdapter(List<SalahFaqModel> postData, String imagePath) {
        this.imagePath = imagePath;
        this.postData = postData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_salah_faq, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Any exception while filling a row is printed and swallowed. That row then keeps its
        // views as inflated or recycled instead of stopping the list.
        try {
            holder.tvQuestion.setText(postData.get(position).getQuestion());
            holder.tvAnswer.setText(postData.get(position).getAnswer());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return postData.size();
    } // view holder class

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tvQuestion;
        public AppCompatTextView tvAnswer;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused on every rebind.
            this.tvQuestion = itemView.findViewById(R.id.tvQuestion);
            this.tvAnswer = itemView.findViewById(R.id.tvAnswer);
        }
    }



}
