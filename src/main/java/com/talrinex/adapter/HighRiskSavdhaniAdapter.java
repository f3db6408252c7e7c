/*
 * Binds each SavdhaniDataList item to a card with its name, a high-risk tag and a picture loaded
 * through GlideApp from imagePath plus the item's bitmap name. A tap passes the item's type and
 * keyword id to HomeActivity's static setKeywordDetail.
 */
package com.talrinex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.controller.GlideApp;
import com.talrinex.data.SavdhaniDataList;

import java.util.List;

/**
 * The week's pests, diseases and nutrient problems as cards: picture, name and, for type "1",
 * the high-risk tag. A tap opens the keyword's detail, with the alert tag for high risk.
 */
public class HighRiskSavdhaniAdapter extends RecyclerView.Adapter<HighRiskSavdhaniAdapter.ViewHolder> {
    Activity activity;
    List<SavdhaniDataList> listdata;
    String imagePath;

    public HighRiskSavdhaniAdapter(Activity activity, List<SavdhaniDataList> listdata, String imagePath) {
        this.activity = activity;
        this.listdata = listdata;
        this.imagePath = imagePath;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.high_risk_savdhani_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SavdhaniDataList data = listdata.get(position);
        holder.tvName.setText(data.getName());
        // Only type "1" shows the tag; a null or any other type hides it.
        holder.tvHighRisk.setVisibility("1".equals(data.getType()) ? View.VISIBLE : View.GONE);
        // GlideApp ties the load to the activity's lifecycle and shows the placeholder until the
        // image arrives. A new load into a recycled card's view replaces that view's previous
        // request.
        GlideApp.with(activity).load(imagePath + data.getBitmap()).placeholder(R.drawable.placeholderbg).into(holder.ivImage);
        // The item is captured at each bind, so the tap opens the keyword the card shows now. The
        // call is static, so the adapter needs no reference to HomeActivity.
        holder.itemView.setOnClickListener(v -> HomeActivity.setKeywordDetail(data.getType(), data.getKeyword_id()));
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvName, tvHighRisk;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvName = itemView.findViewById(R.id.tvName);
            tvHighRisk = itemView.findViewById(R.id.tvHighRisk);
        }
    }
}
