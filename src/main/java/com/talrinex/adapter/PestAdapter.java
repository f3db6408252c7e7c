/*
 * Lists pest entries as text rows. A tap dismisses the hosting bottom sheet, if one was given, and
 * opens SavdhaniDetailsActivity. That screen receives both the whole PestData entry and its
 * keyword id as extras.
 */
package com.talrinex.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.activities.SavdhaniDetailsActivity;
import com.talrinex.data.PestData;

import android.view.LayoutInflater;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class PestAdapter extends RecyclerView.Adapter<PestAdapter.ViewHolder> {
	public List<PestData> listdata;
	/**
	 * Null is allowed; the click handler only dismisses when a dialog was supplied.
	 */
	public BottomSheetDialog bottomSheetDialog;

	public PestAdapter(List<PestData> listdata, BottomSheetDialog bottomSheetDialog) {
		this.listdata = listdata;
		this.bottomSheetDialog = bottomSheetDialog;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_diases, parent, false);
		ViewHolder viewHolder = new ViewHolder(listItem);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


		// The row shows only the entry's name; everything else reaches the details screen through
		// the extras set on click.
		holder.textView.setText(listdata.get(position).getName());
		holder.textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bottomSheetDialog != null)
					bottomSheetDialog.dismiss();
				Intent intent = new Intent(holder.itemView.getContext(), SavdhaniDetailsActivity.class);
				// putExtra accepts an object only if it is Parcelable or Serializable, so PestData
				// must be one of these for this call to compile.
				intent.putExtra("pestdata", listdata.get(position));
				// The keyword id is also sent under "keyword_id", the same key the nutrition list
				// uses. The details screen can then read it the same way from either source.
				intent.putExtra("keyword_id", listdata.get(position).getKeyword_id());
				holder.itemView.getContext().startActivity(intent);
			}
		});


	}



	@Override
	public int getItemCount() {
		return listdata.size();
	} // view holder class

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public TextView textView;


		public ViewHolder(View itemView) {
			super(itemView);
			this.textView = (TextView) itemView.findViewById(R.id.txtNames);

		}
	}



}
