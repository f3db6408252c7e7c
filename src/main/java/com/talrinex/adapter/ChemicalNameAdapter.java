/*
 * Shows a technical name and a common name for each ChemicalNameModel by looking up the model's
 * technical id in a trade-name JSON array loaded once in the constructor. Binding clears both text
 * views and then scans the whole array, so an id with no match leaves the row blank.
 */
package com.talrinex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.controller.Functions;
import com.talrinex.data.ChemicalNameModel;
import com.talrinex.views.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChemicalNameAdapter extends RecyclerView.Adapter<ChemicalNameAdapter.ViewHolder> {

    List<ChemicalNameModel> tradeNameModels;
    String type;
    Activity activity;
    JSONArray tradeName;

    public ChemicalNameAdapter(List<ChemicalNameModel> listdata, Activity activity, String type) {
        this.tradeNameModels = listdata;
        this.activity = activity;
        this.type = type;
        // Loaded once per adapter, so every bind scans this same array.
        tradeName = Functions.getChemicalOrganicTradeName("tradename");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.chemical_name_list_item, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Cleared first so a recycled row never keeps the previous model's names when no entry
        // matches.
        holder.tvTechnicalName.setText("");
        holder.tvName.setText("");
        try {
            Log.v("trade:",""+ tradeNameModels.get(position).getTechnical());
            for (int i =0;i<tradeName.length();i++){
                // Each element is reparsed from its string form; a match on "id" ignores case, and
                // if several entries match, the last one's names remain.
                JSONObject jsonObject = new JSONObject(tradeName.optString(i));
                if (jsonObject.optString("id").equalsIgnoreCase(tradeNameModels.get(position).getTechnical())){
                    holder.tvTechnicalName.setText(jsonObject.optString("technical"));
                    holder.tvName.setText(jsonObject.optString("normal"));
                }
            }
        }catch (Exception e){
            // Any parse failure stops the scan, leaving whatever names were set before it.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return tradeNameModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvTechnicalName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvTechnicalName = itemView.findViewById(R.id.tvTechnicalName);
        }

    }


}
