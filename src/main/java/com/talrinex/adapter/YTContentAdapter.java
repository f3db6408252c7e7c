/*
 * Shows YouTube videos in a RecyclerView. Each row of video_list_item_layout shows the entry's
 * description as its title and a thumbnail that Glide loads through GlideApp, from an image
 * address built on the video id that Functions.getYoutubeID takes out of the entry's URL. A tap
 * passes the description and URL to Functions.youtubeVideoPlayDialog. The list is read by
 * reference, and rows are created once and rebound on every scroll.
 */
package com.talrinex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.controller.Functions;
import com.talrinex.controller.GlideApp;
import com.talrinex.data.YTContentData;

import java.util.List;

/**
 * Suggested YouTube videos of a keyword or crop week: the video's thumbnail and description; a
 * tap plays it in the YouTube dialog.
 */
public class YTContentAdapter extends RecyclerView.Adapter<YTContentAdapter.ViewHolder> {
    /**
     * Serves both as Glide's lifecycle owner for the thumbnails and, cast to AppCompatActivity, as
     * the host of the play dialog, so it must in fact be an AppCompatActivity.
     */
    FragmentActivity activity;
    List<YTContentData> listdata;

    public YTContentAdapter(FragmentActivity activity, List<YTContentData> listdata) {
        this.activity = activity;
        this.listdata = listdata;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        YTContentData data = listdata.get(position);
        holder.tvTitle.setText(data.getDescription());
        GlideApp.with(activity).load("https://img.youtube.com/vi/" + Functions.getYoutubeID(data.getUrl()) + "/0.jpg")
                .placeholder(R.drawable.placeholderbg).into(holder.imageView);
        // The listener is set on every bind, so a recycled row plays the video now at its position
        // and not the one it showed before.
        holder.itemView.setOnClickListener(v -> Functions.youtubeVideoPlayDialog((AppCompatActivity) activity, data.getDescription(), data.getUrl()));
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RoundedImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
