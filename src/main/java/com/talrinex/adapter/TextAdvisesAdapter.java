/*
 * Renders a list of strings as advisory rows, where each string is either a JSON object or plain
 * text. onCreateViewHolder inflates list_item, the ViewHolder finds its views and hides both
 * sub-labels, and onBindViewHolder fills them for one position. A JSON object supplies the
 * "advisory" text, an optional "note" heading and a "chemical_usage" list, which becomes one
 * bullet row per entry inside llNoteView. Any other value is shown whole as the main text. A parse
 * error or missing key is caught and printed, leaving the row with whatever was set before the
 * failure.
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

public class TextAdvisesAdapter extends RecyclerView.Adapter<TextAdvisesAdapter.ViewHolder>{
    /**
     * Row sources, read by position on every bind; its size is the item count.
     */
    List<String> listdata;
    /**
     * Context for the bullet rows built during binding and for loading their font.
     */
    Activity activity;

    public TextAdvisesAdapter(List<String> listdata, Activity activity) {
        this.activity = activity;
        this.listdata = listdata;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View listItem= layoutInflater.inflate(R.layout.list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        try {

            // nextValue only reads the first value to learn its type: a JSON object takes the
            // structured branch, and anything else, such as bare text, falls to the plain-text
            // branch.
            Object json = new JSONTokener(listdata.get(position)).nextValue();
            if (json instanceof JSONObject) {
                JSONObject jsonObject = new JSONObject(listdata.get(position));
                int length = jsonObject.length();
                if(length >0) {
                    for (int i = 0; i < length; i++) {

                        // getString throws JSONException when a key is absent, so "advisory",
                        // "note" and "chemical_usage" must all be present or the catch below ends
                        // the bind.
                        if (!TextUtils.isEmpty(jsonObject.getString("advisory"))) {
                            holder.ivbullet.setVisibility(View.VISIBLE);
                            holder.tvManage.setVisibility(View.VISIBLE);
                            holder.tvManage.setText(Functions.getConvertHtml(jsonObject.getString("advisory")));
                        } else {
                            // INVISIBLE keeps the bullet's space in the layout, while GONE removes
                            // the text entirely.
                            holder.ivbullet.setVisibility(View.INVISIBLE);
                            holder.tvManage.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(jsonObject.getString("note"))) {
                            holder.tvSubManage.setVisibility(View.VISIBLE);
                            // The appended colon makes the note read as a heading for the usage
                            // bullets below it.
                            holder.tvSubManage.setText(Functions.getConvertHtml(jsonObject.getString("note"))+":");
                        } else {
                            holder.tvSubManage.setVisibility(View.GONE);
                        }

                        String mainnotitrim = jsonObject.getString("chemical_usage");
                        // Strips JSON array brackets and quotes, so ["Urea", "DAP"] becomes Urea,
                        // DAP before it is split.
                        String mainnoti = mainnotitrim.replace("[", "").replace("]", "").replace("\"", "");

                        // Holders are recycled, so earlier bullet rows must be removed or they
                        // would pile up under the new ones.
                        holder.llNoteView.removeAllViews();
                        if (!TextUtils.isEmpty(mainnoti)) {

                            holder.llNoteView.removeAllViews();
                            holder.llNoteView.invalidate();

                            // The regex absorbs spaces around each comma, so "Urea, DAP" gives the
                            // entries Urea and DAP.
                            List<String> noti = Arrays.asList(mainnoti.split("\\s*,\\s*"));
                            if (noti != null && noti.size() > 0) {

                                for (int l = 0; l < noti.size(); l++) {

                                    // Each entry gets its own horizontal row holding a bullet and
                                    // a label.
                                    LinearLayout llNoteTxt = new LinearLayout(activity);
                                    llNoteTxt.setOrientation(LinearLayout.HORIZONTAL);
                                    llNoteTxt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                                    //Bullet text
                                    TextView tvTapOnMsgBullet = new TextView(activity);
                                    tvTapOnMsgBullet.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
                                    tvTapOnMsgBullet.setTextSize(20);
                                    tvTapOnMsgBullet.setPadding(20, 2, 0, 0);
                                    Typeface tf = ResourcesCompat.getFont(activity, R.font.poppins_medium);
                                    tvTapOnMsgBullet.setTypeface(tf, Typeface.BOLD);
                                    tvTapOnMsgBullet.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                    // The entity renders as a bullet character.
                                    tvTapOnMsgBullet.setText(Html.fromHtml("&#8226;", Html.FROM_HTML_MODE_LEGACY));

                                    //Label Text
                                    TextView txtMsgForactionSubLable = new TextView(activity);
                                    txtMsgForactionSubLable.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
                                    txtMsgForactionSubLable.setTextSize(15);
                                    txtMsgForactionSubLable.setPadding(10, 0, 0, 4);

                                    Typeface tf1 = ResourcesCompat.getFont(activity, R.font.poppins_medium);
                                    txtMsgForactionSubLable.setTypeface(tf1, Typeface.NORMAL);
                                    txtMsgForactionSubLable.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                    txtMsgForactionSubLable.setText(noti.get(l));

                                    // Both views are inserted at index 0, so the bullet added
                                    // second ends up left of the label.
                                    llNoteTxt.addView(txtMsgForactionSubLable, 0);
                                    llNoteTxt.addView(tvTapOnMsgBullet, 0);
                                    holder.llNoteView.addView(llNoteTxt);
                                }
                            }
                        }
                    }
                }
            } else {
                // Plain-text rows hide the note and clear any bullet rows a recycled holder still
                // carries from a JSON row.
                holder.ivbullet.setVisibility(View.VISIBLE);
                holder.tvManage.setVisibility(View.VISIBLE);
                holder.tvSubManage.setVisibility(View.GONE);
                holder.llNoteView.removeAllViews();
                holder.tvManage.setText(Functions.getConvertHtml(listdata.get(position)));
            }

        } catch (Exception e) {
            // Errors are only printed, so a failed row keeps its partly bound or previous content.
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return listdata.size();
    }


    /**
     * Static holder for the views of one list_item row; binding never touches tvSubManage1, so it
     * stays hidden.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tvManage,tvSubManage,tvSubManage1;
        public ImageView ivbullet;
        public LinearLayout llNoteView;

        public ViewHolder(View itemView) {
            super(itemView);

            ivbullet = itemView.findViewById(R.id.ivbullet);
            tvManage = itemView.findViewById(R.id.tvManage);
            tvSubManage = itemView.findViewById(R.id.tvSubManage);
            // Hidden by default until a bind finds a non-empty note.
            tvSubManage.setVisibility(View.GONE);

            tvSubManage1 = itemView.findViewById(R.id.tvSubManage1);
            tvSubManage1.setVisibility(View.GONE);

            llNoteView = itemView.findViewById(R.id.llNoteView);
        }
    }
}
