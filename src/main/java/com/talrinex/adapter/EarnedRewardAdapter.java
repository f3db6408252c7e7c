/*
 * Binds each RewardData to a row: the trimmed title, and an icon chosen from the reward's type
 * string. Every type not listed shares one default icon.
 */
package com.talrinex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.data.RewardData;

import java.util.ArrayList;

/**
 * The rewards the user has won: title and the icon of the reward's type, as in the pending list.
 */
public class EarnedRewardAdapter extends RecyclerView.Adapter<EarnedRewardAdapter.ViewHolder> {
    AppCompatActivity activity;
    /**
     * Held by reference, so the owner's later changes to the list show after it notifies the
     * adapter.
     */
    ArrayList<RewardData> listdata;

    public EarnedRewardAdapter(AppCompatActivity activity, ArrayList<RewardData> listdata) {
        this.activity = activity;
        this.listdata = listdata;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.earned_reward_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Trimmed, so leading or trailing spaces in the title do not shift the text.
        holder.tvTitle.setText(listdata.get(position).getRewardTitle().trim());
        String type = listdata.get(position).getType();
        // Types match case-insensitively, so "Jackpot" and "JACKPOT" get the same icon. A null
        // type throws here.
        if (type.equalsIgnoreCase("jackpot")) {
            holder.ivRewardIcon.setImageResource(R.mipmap.spin_icon_big);
        } else if (type.equalsIgnoreCase("recharge_coupon")) {
            holder.ivRewardIcon.setImageResource(R.mipmap.recharge_big);
        } else if (type.equalsIgnoreCase("expert_call")) {
            holder.ivRewardIcon.setImageResource(R.mipmap.e_call_big);
        } else if (type.equalsIgnoreCase("combo")) {
            holder.ivRewardIcon.setImageResource(R.mipmap.combo_big);
        } else if (type.equalsIgnoreCase("download_pesticide")) {
            holder.ivRewardIcon.setImageResource(R.mipmap.dava_ferti);
        } else {
            // Any other type, including one added later, shows the free icon.
            holder.ivRewardIcon.setImageResource(R.mipmap.free);
        }
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivRewardIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivRewardIcon = itemView.findViewById(R.id.ivRewardIcon);
        }
    }
}
