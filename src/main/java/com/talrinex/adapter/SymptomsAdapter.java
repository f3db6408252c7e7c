/*
 * Binds a RecyclerView of strings, each either a JSON object with advisory, note and
 * chemical_usage keys or plain text. For a JSON row, the advisory fills tvManage beside the bullet
 * image, the note fills tvSubManage with a trailing colon, and each chemical_usage entry becomes a
 * bullet row built in code inside llNoteView. A string that fails to parse, an object missing one
 * of the keys, or an empty object falls back to showing the whole raw string as HTML in tvManage.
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

public class SymptomsAdapter extends RecyclerView.Adapter<SymptomsAdapter.ViewHolder> {
    /**
     * Each entry is either a JSON object string or plain advisory text, and the list is kept as
     * passed in, so getItemCount follows its current size.
     */
    private List<String> listdata;
    Activity activity;

    /**
     * The activity serves as the context for the views built in code and for loading the font.
     */
    public SymptomsAdapter(List<String> listdata, Activity activity) {
        this.activity = activity;
        this.listdata = listdata;

    }

    @Override
    public SymptomsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View listItem = layoutInflater.inflate(R.layout.list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // Text that is not a JSON object makes this constructor throw, and the catch then
            // shows the raw string.
            JSONObject jsonObject = new JSONObject(listdata.get(position));
            if (jsonObject.length() > 0) {
                for (int i = 0; i < jsonObject.length(); i++) {
                    // getString throws JSONException for a missing key, so an object lacking
                    // advisory, note or chemical_usage ends up in the catch and is shown as raw
                    // text.
                    if (!TextUtils.isEmpty(jsonObject.getString("advisory"))) {

                        holder.ivbullet.setVisibility(View.VISIBLE);
                        holder.tvManage.setVisibility(View.VISIBLE);
                        holder.tvManage.setText(Functions.getConvertHtml(jsonObject.getString("advisory")));
                    } else {
                        // INVISIBLE keeps the bullet's space in the layout, while GONE removes the
                        // advisory text entirely.
                        holder.ivbullet.setVisibility(View.INVISIBLE);
                        holder.tvManage.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(jsonObject.getString("note"))) {
                        holder.tvSubManage.setVisibility(View.VISIBLE);
                        holder.tvSubManage.setText(Functions.getConvertHtml(jsonObject.getString("note")) + ":");
                    } else {
                        holder.tvSubManage.setVisibility(View.GONE);
                    }

                    // Strip the JSON array brackets and quotes, leaving a comma-separated list
                    String values = jsonObject.getString("chemical_usage");
                    values = values.replace("[", "").replace("]", "").replace("\"", "");
                    // Holders are recycled, so the chemical rows of an earlier bound item must be
                    // removed first, or they would pile up under this one.
                    holder.llNoteView.removeAllViews();
                    holder.llNoteView.invalidate();
                    if (!TextUtils.isEmpty(values)) {
                        // The regex also drops spaces around each comma, so a stored value like
                        // ["A", "B"] becomes "A, B" and then the entries A and B. Because all
                        // brackets and quotes were stripped, a name holding a comma splits in two,
                        // and a name holding brackets or quotes loses them.
                        List<String> chemical_usageList = Arrays.asList(values.split("\\s*,\\s*"));
                        if (chemical_usageList != null && chemical_usageList.size() > 0) {
                            for (int l = 0; l < chemical_usageList.size(); l++) {
                                LinearLayout layout = new LinearLayout(activity);
                                layout.setOrientation(LinearLayout.HORIZONTAL);
                                LinearLayout.LayoutParams rprms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                layout.setLayoutParams(rprms);

                                TextView textView = new TextView(activity);
                                TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
                                textView.setLayoutParams(params);
                                // The bullet is drawn larger (20) and bold, while the chemical
                                // name below uses 15 and normal weight.
                                textView.setTextSize(20);
                                textView.setPadding(20, 2, 0, 0);
                                Typeface typeface = ResourcesCompat.getFont(activity, R.font.poppins_medium);
                                textView.setTypeface(typeface, Typeface.BOLD);
                                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                // Renders the HTML bullet entity as a single character.
                                textView.setText(Html.fromHtml("&#8226;", Html.FROM_HTML_MODE_LEGACY));
                                TextView txt = new TextView(activity);
                                TableLayout.LayoutParams paramss = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
                                txt.setLayoutParams(paramss);
                                txt.setTextSize(15);
                                txt.setPadding(10, 0, 0, 4);
                                Typeface typefa = ResourcesCompat.getFont(activity, R.font.poppins_medium);
                                txt.setTypeface(typefa, Typeface.NORMAL);
                                txt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                txt.setText(chemical_usageList.get(l));
                                // Both views are inserted at index 0, so the bullet added second
                                // lands before the name, giving bullet then name from left to
                                // right.
                                layout.addView(txt, 0);
                                layout.addView(textView, 0);
                                holder.llNoteView.addView(layout);


                            }
                        }
                    }
                }
            } else {
                // An empty object "{}" is shown as its raw text with the bullet, and the rows from
                // recycling are cleared.
                holder.ivbullet.setVisibility(View.VISIBLE);
                holder.tvManage.setVisibility(View.VISIBLE);
                holder.tvSubManage.setVisibility(View.GONE);
                holder.llNoteView.removeAllViews();
                holder.tvManage.setText(Functions.getConvertHtml(listdata.get(position)));

            }
        } catch (Exception e) {
            // Resets every part of the holder, so a recycled view never keeps the note or chemical
            // rows from the item it showed before.
            e.printStackTrace();
            holder.ivbullet.setVisibility(View.VISIBLE);
            holder.tvManage.setVisibility(View.VISIBLE);
            holder.tvSubManage.setVisibility(View.GONE);
            holder.llNoteView.removeAllViews();
            holder.tvManage.setText(Functions.getConvertHtml(listdata.get(position)));

        }

    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }


    /**
     * tvSubManage and tvSubManage1 start hidden; onBindViewHolder shows tvSubManage only for a
     * non-empty note and never touches tvSubManage1.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivbullet;
        public TextView tvManage, tvSubManage, tvSubManage1;
        public LinearLayout llNoteView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.ivbullet = (ImageView) itemView.findViewById(R.id.ivbullet);
            this.tvManage = (TextView) itemView.findViewById(R.id.tvManage);
            this.tvSubManage = (TextView) itemView.findViewById(R.id.tvSubManage);
            tvSubManage.setVisibility(View.GONE);
            this.tvSubManage1 = (TextView) itemView.findViewById(R.id.tvSubManage1);
            tvSubManage1.setVisibility(View.GONE);
            this.llNoteView = (LinearLayout) itemView.findViewById(R.id.llNoteView);

        }
    }
}
