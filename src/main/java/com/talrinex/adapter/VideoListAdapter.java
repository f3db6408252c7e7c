/*
 * Shows one card per ParentData with its title and a thumbnail, and opens VideoPlayerActivity when
 * a card is tapped. The thumbnail comes from getCategory() on the first child item, loaded through
 * Glide with a placeholder drawable. A tap starts the player only when
 * InternetConnection.checkConnection passes, sending the row title and the adapter-wide type as
 * extras. Errors during binding, such as a row with no items, are caught and printed.
 */
package com.talrinex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.activities.VideoPlayerActivity;
import com.talrinex.controller.GlideApp;
import com.talrinex.expendableList.ChildData;
import com.talrinex.expendableList.ParentData;
import com.talrinex.utilities.InternetConnection;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder>{

    List<ParentData> dataSet;
    Activity context;
    /**
     * Passed unchanged as the "type" extra for every row.
     */
    String type;

    public VideoListAdapter(Activity context, List<ParentData> dataSet,String type) {
        this.context = context;
        this.dataSet = dataSet;
        this.type = type;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        //Inflate the layout, initialize the View Holder
        View v = layoutInflater.inflate(R.layout.video_list_item_layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
       try {

            holder.textView.setText(dataSet.get(position).getTitle());
            // get(0) throws on an empty items list and the cast throws if the item is not a
            // ChildData; the catch below absorbs both, and the row then has no click listener set.
            GlideApp.with(holder.itemView.getContext())
                    .load(((ChildData) dataSet.get(position).getItems().get(0)).getCategory())
                    .placeholder(R.drawable.placeholderbg)
                    .into(holder.imageView);

            ((ChildData) dataSet.get(position).getItems().get(0)).getVideo_url();

            // The listener is set again on every bind, so a recycled holder opens the title of the
            // row it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View operation) {

                    // When checkConnection returns false, the tap does nothing here.
                    if(InternetConnection.checkConnection(context)) {
                        Intent intent = new Intent(holder.itemView.getContext(), VideoPlayerActivity.class);
                        intent.putExtra("title", dataSet.get(position).getTitle());
                        intent.putExtra("type", type);

                        holder.itemView.getContext().startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Holds the title, rounded thumbnail and play icon of one video card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        RoundedImageView imageView;
        ImageView ivPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tvTitle);
            imageView = (RoundedImageView) itemView.findViewById(R.id.imageView);
            ivPlay = (ImageView) itemView.findViewById(R.id.ivPlay);
        }
    }
}
