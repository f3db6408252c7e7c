/*
 * Option list for one question whose mode comes from field_type. In "select" mode one choice is
 * tracked by its text; in "select_multiple" mode choices are toggled and tracked by row position.
 * Each tap updates the adapter's state, reports the full choice to PhasalFragment through
 * selecteSingle or selecteMultiple, and redraws every row so the icons match. Other field_type
 * values show the text without changing the icon and ignore taps.
 */
package com.talrinex.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.fragments.PhasalFragment;

import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public class QuestionOptionsAdapter extends RecyclerView.Adapter<QuestionOptionsAdapter.ViewHolder> {
	public List<String> listdata;
	public PhasalFragment phasalFragment;
	/**
	 * Expected to be "select" or "select_multiple"; both checks compare ignoring case.
	 */
	public String field_type = "";
	/**
	 * In single mode, holds the chosen option's text. Any row whose text equals it, ignoring case,
	 * shows as selected.
	 */
	public String selectedStr = "";
	/**
	 * Holds the chosen rows as position strings, such as "0" and "2". The constructor replaces
	 * this default with the caller's list, so the caller's list is the one toggled.
	 */
	public List<String> selectedStringsList = new ArrayList<>();
	/**
	 * Holds the titles of the chosen rows alongside selectedStringsList. It has no default, so the
	 * constructor must receive a list before multi mode is used.
	 */
	public List<String> selectedStringsListForNames;

	public QuestionOptionsAdapter(List<String> listdata, PhasalFragment phasalFragment, String field_type, String selectedStr, List<String> selectedStringsList, List<String> selectedStringsListForNames) {
		this.listdata = listdata;
		this.phasalFragment = phasalFragment;
		this.field_type = field_type;
		this.selectedStringsList = selectedStringsList;
		this.selectedStr = selectedStr;
		this.selectedStringsListForNames = selectedStringsListForNames;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_questions_selection, parent, false);
		ViewHolder viewHolder = new ViewHolder(listItem);
		return viewHolder;
	}

	@Override
	public int getItemCount() {
		return listdata.size();
	}

	/**
	 * Toggles a row in both lists. With nothing chosen, tapping row 2 titled "Rust" adds "2" and
	 * "Rust"; tapping it again removes both. The lists are toggled separately, so two rows with
	 * the same title share a single entry in the names list.
	 */
	public void multipleSelection(String multiTitle, String selectedStr) {
		this.selectedStr = selectedStr;
		// The argument is a String, so remove(Object) is chosen: it removes by value, not by
		// index.
		if (selectedStringsList.contains(this.selectedStr))
			selectedStringsList.remove(this.selectedStr);
		else selectedStringsList.add(this.selectedStr);

		if (selectedStringsListForNames.contains(multiTitle))
			selectedStringsListForNames.remove(multiTitle);
		else selectedStringsListForNames.add(multiTitle);

		// The fragment receives the same list objects after every toggle, not copies.
		phasalFragment.selecteMultiple(selectedStringsList, selectedStringsListForNames);
		notifyDataSetChanged();
	}

	public void singleSelection(String selectedStr) {
		this.selectedStr = selectedStr;
		// Single mode reports only the text; the previous choice is simply replaced.
		phasalFragment.selecteSingle(selectedStr);
		notifyDataSetChanged();
	}


	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
		holder.textView.setText(listdata.get(position));

		/*It is showing single selection and multiple selection icons*/
		if (field_type.equalsIgnoreCase("select")) {
			if (listdata.get(position).equalsIgnoreCase(selectedStr)) {
				holder.imgSelection.setImageResource(R.mipmap.uria_selected);
			} else holder.imgSelection.setImageResource(R.mipmap.uria_unselected);
		} else if (field_type.equalsIgnoreCase("select_multiple")) {
			// Building the string with "" + position matches the form that multipleSelection
			// stores, so row 3 is found as "3".
			if (selectedStringsList.contains("" + position)) {
				holder.imgSelection.setImageResource(R.mipmap.uria_selected);
			} else holder.imgSelection.setImageResource(R.mipmap.uria_unselected);
		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (field_type.equalsIgnoreCase("select")) {
					singleSelection(listdata.get(position));
				} else if (field_type.equalsIgnoreCase("select_multiple")) {
					// The title goes to the names list and the position string goes to the
					// selection list.
					multipleSelection(listdata.get(position), "" + position);
				}

			}
		});
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public AppCompatTextView textView;
		public ImageView imgSelection;

		public ViewHolder(View itemView) {
			super(itemView);
			this.textView = itemView.findViewById(R.id.checkbox);
			this.imgSelection = itemView.findViewById(R.id.imgSelection);
		}
	}

}
