/*
 * Shows a list of local image paths, each as a rounded thumbnail with a delete button. Deleting
 * removes the path from the list and redraws every row. The list is the caller's own reference, so
 * deletions change it directly.
 */
package com.talrinex.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talrinex.R;
import com.talrinex.controller.Functions;

import android.view.LayoutInflater;

import java.util.List;

public class ThumbnailsAdapter extends RecyclerView.Adapter<ThumbnailsAdapter.ViewHolder> {
	public List<String> listdata;

	public ThumbnailsAdapter(List<String> listdata) {
		this.listdata = listdata;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_gallery_photo, parent, false);
		ViewHolder viewHolder = new ViewHolder(listItem);
		return viewHolder;
	}

	@Override
	public int getItemCount() {
		return listdata.size();
	}

	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

		String imgPath = listdata.get(position);
		// Every "/root" occurrence is stripped before loading, not only a leading one. For
		// example, "/root/storage/a.jpg" becomes "/storage/a.jpg". The list itself keeps the
		// original path.
		if (imgPath.contains("/root")) {
			imgPath = imgPath.replace("/root", "");
		}
		Functions.displayImageLocal(imgPath, holder.imgthumbnail);
		holder.imgDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// remove(Object) drops the first string equal to this path, so with duplicate
				// paths the earliest copy is removed.
				listdata.remove(listdata.get(position));
				// A full redraw is used because every row after the removed one moves up one
				// position.
				notifyDataSetChanged();
			}
		});
	}


	public static class ViewHolder extends RecyclerView.ViewHolder {
		public RoundedImageView imgthumbnail;
		public ImageView imgDelete;

		public ViewHolder(View itemView) {
			super(itemView);
			this.imgthumbnail = (RoundedImageView) itemView.findViewById(R.id.imgthumbnail);
			this.imgDelete = itemView.findViewById(R.id.imgDelete);

		}
	}

}
