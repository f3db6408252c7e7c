/*
 * Renders a list of advisory strings in a RecyclerView, one inflated advisory_list_item row per
 * entry. An entry that parses as a JSON object supplies an "advisory" headline beside a bullet
 * image, an optional "note" subheading, and a "chemical_usage" value that is split into bullet
 * rows built in code inside llNoteView. Any other entry, or an object missing one of those keys,
 * is shown as converted HTML in the headline view. Because holders are recycled, onBindViewHolder
 * resets visibility and clears generated rows before filling them.
 */
package com.talrinex.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.controller.Functions;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class ChemicalAdapter extends RecyclerView.Adapter<ChemicalAdapter.ViewHolder> {
    /**
     * Raw entries, each either JSON object text or plain text; the item count follows its size.
     */
    List<String> listdata;
    Activity activity;

    public ChemicalAdapter(Activity activity, List<String> listdata) {
        this.activity = activity;
        this.listdata = listdata;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem= layoutInflater.inflate(R.layout.advisory_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A recycled holder may still carry rows and visibility from a previous entry, so these
        // are reset to the plain-text defaults first.
        holder.llNoteView.removeAllViews();
        holder.ivbullet.setVisibility(View.VISIBLE);
        holder.tvManage.setVisibility(View.VISIBLE);
        holder.tvSubManage.setVisibility(View.GONE);
        try {
            // Anything that does not read as a JSON object goes to the else branch, while text
            // that fails to parse at all throws into the catch.
            Object json = new JSONTokener(listdata.get(position)).nextValue();
            if (json instanceof JSONObject){
                JSONObject object=new JSONObject(listdata.get(position));
                if (object.length()>0){
                    // The body never uses i, so each pass redoes the same work from the same keys;
                    // the removeAllViews below keeps repeated passes from stacking duplicate rows.
                    for (int i=0;i<object.length();i++){
                        // getString throws when a key is absent, which lands in the catch and
                        // replaces the headline with the whole raw entry.
                        if(!TextUtils.isEmpty(object.getString("advisory"))){
                           holder.ivbullet.setVisibility(View.VISIBLE);
                           holder.tvManage.setVisibility(View.VISIBLE);
                           holder.tvManage.setText(Functions.getConvertHtml(object.getString("advisory")));
                       }else {
                           holder.ivbullet.setVisibility(View.GONE);
                           holder.tvManage.setVisibility(View.GONE);
                       }
                        if(!TextUtils.isEmpty(object.getString("note"))){
                            holder.tvSubManage.setVisibility(View.VISIBLE);
                            // The note is shown with a colon appended, e.g. "Apply" becomes
                            // "Apply:".
                            holder.tvSubManage.setText(Functions.getConvertHtml(object.getString("note"))+":");
                        }else {
                            holder.tvSubManage.setVisibility(View.GONE);
                        }
                        // Strips list punctuation from the text form of the usage value, e.g.
                        // ["Urea", "DAP"] becomes Urea, DAP before splitting.
                        String text = object.getString("chemical_usage").replace("[", "").replace("]", "");
                        text=text.replace("\"","");
                        if (!TextUtils.isEmpty(text)){
                            holder.llNoteView.removeAllViews();
                            holder.llNoteView.invalidate();
                            // One bulleted row per comma-separated usage entry
                            List<String> noteList = Arrays.asList(text.split("\\s*,\\s*"));
                            // Only the first entry is checked, so text starting with a comma such
                            // as ",Urea" yields an empty first entry and no rows at all.
                            if (noteList!=null && noteList.size()>0 && !TextUtils.isEmpty(noteList.get(0))){
                                for (int k = 0 ; k < noteList.size() ; k++) {
                                    LinearLayout row = new LinearLayout(activity);
                                    row.setOrientation(LinearLayout.HORIZONTAL);
                                    row.setLayoutParams(new LinearLayout.LayoutParams
                                            (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                    TextView listItem = new TextView(activity);
                                    listItem.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
                                    listItem.setTextSize(20);
                                    listItem.setPadding(20,2,0,0);
                                    listItem.setTypeface(ResourcesCompat.getFont(activity, R.font.poppins_medium), Typeface.BOLD);
                                    listItem.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                    listItem.setText(Html.fromHtml("&#8226;", Html.FROM_HTML_MODE_LEGACY));
                                    TextView textview = new TextView(activity);
                                    textview.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
                                    textview.setPadding(14,0,0,2);
                                    textview.setTextSize(14);
                                    textview.setTypeface(ResourcesCompat.getFont(activity, R.font.poppins_regular), Typeface.NORMAL);
                                    textview.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                    textview.setText(Functions.fromHtml(noteList.get(k)));
                                    // Inserting the text at index 0 and then the bullet at index 0
                                    // leaves the bullet on the left and the text on its right.
                                    row.addView(textview, 0);
                                    row.addView(listItem,0);
                                    // Empty middle entries, such as the one between the commas in
                                    // "Urea,,DAP", are built but not attached.
                                    if (!TextUtils.isEmpty(noteList.get(k))){
                                        holder.llNoteView.addView(row);
                                    }
                                }
                            }
                        }
                    }
                }
            }else {
                holder.tvManage.setText(Functions.getConvertHtml(listdata.get(position)));
            }
        }catch (Exception e){
            // Fallback for parse errors and missing keys: the raw entry string goes into the
            // headline, with visibility left as it was set before the failure.
            e.printStackTrace();
            holder.tvManage.setText(Functions.getConvertHtml(listdata.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    /**
     * Caches the row's views; the note subheading starts hidden until a bound entry has a
     * non-empty note.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivbullet;
        public TextView tvManage,tvSubManage;
        public LinearLayout llNoteView;

        public ViewHolder(View itemView) {
            super(itemView);
            ivbullet=itemView.findViewById(R.id.ivbullet);
            tvManage= itemView.findViewById(R.id.tvManage);
            tvSubManage= itemView.findViewById(R.id.tvSubManage);
            tvSubManage.setVisibility(View.GONE);
            llNoteView= itemView.findViewById(R.id.llNoteView);
        }

    }


}
