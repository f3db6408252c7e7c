/*
 * Binds ExpertResponceModel items to rows in list order, showing the author's name, the comment
 * text and a relative time. The rows have no click handling.
 */
package com.talrinex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.controller.Functions;
import com.talrinex.data.ExpertResponceModel;

import java.util.List;

/**
 * The comments under a question: who wrote it (the expert for type "0"), the text and how long
 * ago.
 */
public class SalahQuestionDetailsAdapter extends RecyclerView.Adapter<SalahQuestionDetailsAdapter.ViewHolder> {
    AppCompatActivity activity;
    List<ExpertResponceModel> expertResponceModels;

    public SalahQuestionDetailsAdapter(AppCompatActivity activity, List<ExpertResponceModel> expertResponceModels) {
        this.activity = activity;
        this.expertResponceModels = expertResponceModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.salah_question_details_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ExpertResponceModel model = expertResponceModels.get(position);
        // Type "0" shows the fixed expert label in place of the poster's name, the same type
        // CommunityAdapter treats as an expert answer.
        holder.tvName.setText("0".equals(model.getType()) ? activity.getString(R.string.str_rongo_expert) : model.getPosted_user_name());
        // The comment text goes through Functions.fromHtml, so markup in it is turned into styled
        // text instead of showing as raw tags.
        holder.tvComment.setText(Functions.fromHtml(model.getComment_text()));
        // created_on must follow yyyy-MM-dd HH:mm:ss, the pattern given to covertToMili.
        // setTimeAgoMyTopic then turns the milliseconds into an elapsed-time label.
        holder.txtDate.setText(Functions.setTimeAgoMyTopic(activity, Functions.covertToMili("yyyy-MM-dd HH:mm:ss", model.getCreated_on())));
    }

    @Override
    public int getItemCount() {
        return expertResponceModels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvComment, txtDate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvComment = itemView.findViewById(R.id.tvComment);
            txtDate = itemView.findViewById(R.id.txtDate);
        }
    }
}
