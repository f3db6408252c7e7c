/*
 * Binds a list of string entries to rows of manage_list_item. Each row has a bullet, an advisory
 * text, an optional note, and a bulleted list of usage items built at run time. onBindViewHolder
 * reads each entry in one of three ways. An empty entry takes its content from one of the two JSON
 * strings passed to the constructor. A JSON-object entry supplies its own advisory, note and
 * chemical_usage keys, and any other entry is shown whole through Functions.getConvertHtml. Usage
 * rows are new views added to llNoteView on each bind, and any exception while binding is caught
 * so the row still shows the entry's raw text.
 */
package com.talrinex.adapter;

import android.annotation.SuppressLint;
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
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.R;
import com.talrinex.controller.Functions;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SavdhaniManagementAdapter extends RecyclerView.Adapter<SavdhaniManagementAdapter.ViewHolder> {

    /**
     * Context used to create every view built during binding and to load the font, so it must stay
     * valid while the list is on screen.
     */
    Activity activity;
    /**
     * Held by reference, not copied. Its size is the item count, and each entry is read again on
     * every bind of its position.
     */
    List<String> listdata;
    /**
     * JSON object text whose "advisory" array fills the empty entries. It is parsed again on every
     * such bind, so a value that does not parse only fails there, inside the catch.
     */
    String chemicalInfo,organicInfo;
    /**
     * Stores the arguments as given and does no parsing. Bad JSON in any of them shows up only
     * when a row is bound.
     */
    public SavdhaniManagementAdapter(Activity activity, List<String> listdata,String chemicalInfo,String organicInfo) {
        this.activity = activity;
        this.listdata = listdata;
        this.chemicalInfo=chemicalInfo;
        this.organicInfo=organicInfo;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent so the row's layout params resolve, but does not attach it,
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.manage_list_item, parent, false);
        return new ViewHolder(view);
    }
    /**
     * Rebuilds the whole row on every call because holders are reused across positions. Any view
     * this method does not reset keeps whatever an earlier bind left on it. All three entry kinds
     * end up in the holder's tvManage, tvSubManage and ivbullet, with usage items appended to
     * llNoteView.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(SavdhaniManagementAdapter.ViewHolder holder, int position) {
        try {
           // An empty entry carries no data of its own. The first empty entry in listdata shows
           // chemicalInfo and any later empty entry shows organicInfo.
           if (TextUtils.isEmpty(listdata.get(position))){
               // Clears rows added by an earlier bind before either source below adds its own, so
               // rows never pile up across recycles.
               holder.llNoteView.removeAllViews();
               // indexOf compares by equals, so it finds the first entry equal to this one.
               // Example: for ["a", "", "", "b"], position 1 gets indexOf = 1 and shows
               // chemicalInfo, while position 2 also gets 1 and so shows organicInfo.
               if (listdata.indexOf(listdata.get(position))==position){
                   // If chemicalInfo does not parse as a JSON object, the exception skips the rest
                   // and lands in the catch at the end of the method.
                   JSONObject jsonObject=new JSONObject(chemicalInfo);
                   if (jsonObject.length()>0){
                       // optJSONArray gives null when the key is missing or is not an array. In
                       // that case nothing below runs, and tvManage and tvSubManage keep what they
                       // held before.
                       JSONArray jsonArray=jsonObject.optJSONArray("advisory");
                       if (jsonArray!=null && jsonArray.length()>0) {
                           for (int k = 0; k < jsonArray.length(); k++) {
                               // Each element is turned back into text with optString and parsed
                               // again. An element that is not an object, or the text of one,
                               // throws and ends the bind in the catch.
                               JSONObject chemicalJson = new JSONObject(jsonArray.optString(k));
                               // The first element fills the row's own text views. Each later
                               // element gets its own pair, added to llNoteView below the usage
                               // rows of the element before it.
                               TextView tvManage = holder.tvManage, tvSubManage = holder.tvSubManage;
                               if (k > 0) {
                                   tvManage = new TextView(activity);
                                   tvSubManage = new TextView(activity);
                                   tvSubManage.setTypeface(null, Typeface.BOLD);
                                   holder.llNoteView.addView(tvManage);
                                   holder.llNoteView.addView(tvSubManage);
                               }
                               // getString throws when a key is missing. So each element needs all
                               // three of advisory, note and chemical_usage, and an empty string
                               // is how a part is left out.
                               if (!TextUtils.isEmpty(chemicalJson.getString("advisory"))) {
                                   // ivbullet is a single view for the whole row. Each element
                                   // sets it again, so its final visibility follows the advisory
                                   // of the last element.
                                   holder.ivbullet.setVisibility(View.VISIBLE);
                                   tvManage.setVisibility(View.VISIBLE);
                                   tvManage.setText(Functions.getConvertHtml(chemicalJson.getString("advisory")));
                               } else {
                                   holder.ivbullet.setVisibility(View.INVISIBLE);
                                   tvManage.setVisibility(View.GONE);
                               }

                               if (!TextUtils.isEmpty(chemicalJson.getString("note"))) {
                                   tvSubManage.setVisibility(View.VISIBLE);
                                   // A colon is appended after the converted note, so an empty
                                   // note never shows a lone colon; that case hides the view
                                   // instead.
                                   tvSubManage.setText(Functions.getConvertHtml(chemicalJson.getString("note")) + ":");
                               } else {
                                   tvSubManage.setVisibility(View.GONE);
                               }
                               if (!TextUtils.isEmpty(chemicalJson.getString("chemical_usage"))) {
                                   // getString turns a JSON array into its JSON text. Stripping
                                   // brackets and quotes leaves a comma list: ["Spray A","Spray
                                   // B"] becomes Spray A,Spray B. Brackets or quotes inside an
                                   // item are removed too.
                                   String Usage=chemicalJson.getString("chemical_usage").replace("[","").replace("]","").replace("\"","");
                                   if (!TextUtils.isEmpty(Usage)) {
                                       // Splitting trims spaces around commas, and String.split
                                       // drops trailing empty pieces. So "a , b," gives ["a",
                                       // "b"], while "a,,b" gives an empty middle item that still
                                       // gets its own bullet row.
                                       List<String> listoffer = Arrays.asList(Usage.split("\\s*,\\s*"));
                                       if (listoffer != null && listoffer.size() > 0) {
                                           for (int i = 0; i < listoffer.size(); i++) {
                                               // Each usage item becomes one horizontal row: a
                                               // bullet text view followed by the item text.
                                               LinearLayout linearLayout = new LinearLayout(activity);
                                               linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                               LinearLayout.LayoutParams layoutParams =
                                                       new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                               linearLayout.setLayoutParams(layoutParams);
                                               TextView rowTextViewDot = new TextView(activity);
                                               // TableLayout.LayoutParams extends
                                               // LinearLayout.LayoutParams, so the horizontal
                                               // LinearLayout accepts it. Both sizes wrap their
                                               // content.
                                               TableLayout.LayoutParams lp = new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                                       TableRow.LayoutParams.WRAP_CONTENT);
                                               rowTextViewDot.setLayoutParams(lp);
                                               // setTextSize(float) is in scaled pixels, while
                                               // setPadding takes raw pixels. The 20 and 10 offsets
                                               // therefore vary in look across screen densities.
                                               rowTextViewDot.setTextSize(20.0f);
                                               rowTextViewDot.setPadding(20, 0, 0, 0);
                                               rowTextViewDot.setTypeface(ResourcesCompat.getFont(activity,R.font.poppins_medium), Typeface.BOLD);
                                               rowTextViewDot.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                               // Html.fromHtml turns the numeric entity into its
                                               // character, so the bullet is plain text styled like
                                               // any other TextView.
                                               rowTextViewDot.setText(Html.fromHtml("&#8226;",Html.FROM_HTML_MODE_LEGACY));
                                               TextView rowTextView = new TextView(activity);
                                               TableLayout.LayoutParams lp1 = new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                                       TableRow.LayoutParams.WRAP_CONTENT);
                                               rowTextView.setLayoutParams(lp1);
                                               // row data text size 15
                                               rowTextView.setTextSize(15.0f);
                                               rowTextView.setPadding(10, 0, 0, 4);
                                               rowTextView.setTypeface(ResourcesCompat.getFont(activity,R.font.poppins_medium), Typeface.NORMAL);
                                               rowTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                               rowTextView.setText(listoffer.get(i));

                                               // Both views are inserted at index 0, text first, so
                                               // the bullet ends up to the left of the text.
                                               linearLayout.addView(rowTextView, 0);
                                               linearLayout.addView(rowTextViewDot, 0);
                                               // Rows are appended after everything already in
                                               // llNoteView. Later advisory elements therefore
                                               // stack below this element's rows.
                                               holder.llNoteView.addView(linearLayout);
                                           }
                                       }
                                   }
                               }
                           }
                       }
                   }
               }
               else {
                   // Mirrors the chemicalInfo branch step for step, with organicInfo as the only
                   // source. A change to one branch has to be made in the other to keep the two
                   // kinds of row alike.
                   JSONObject jsonObject=new JSONObject(organicInfo);
                   if (jsonObject.length()>0){
                       JSONArray jsonArray=jsonObject.optJSONArray("advisory");
                       if (jsonArray!=null && jsonArray.length()>0) {
                           for (int k = 0; k < jsonArray.length(); k++) {
                        JSONObject chemicalJson = new JSONObject(jsonArray.optString(k));
                               TextView tvManage = holder.tvManage, tvSubManage = holder.tvSubManage;
                               if (k > 0) {
                                   tvManage = new TextView(activity);
                                   tvSubManage = new TextView(activity);
                                   tvSubManage.setTypeface(null, Typeface.BOLD);
                                   holder.llNoteView.addView(tvManage);
                                   holder.llNoteView.addView(tvSubManage);
                               }
                               if (!TextUtils.isEmpty(chemicalJson.getString("advisory"))) {
                                   holder.ivbullet.setVisibility(View.VISIBLE);
                                   tvManage.setVisibility(View.VISIBLE);
                                   tvManage.setText(Functions.getConvertHtml(chemicalJson.getString("advisory")));
                               } else {
                                   holder.ivbullet.setVisibility(View.INVISIBLE);
                                   tvManage.setVisibility(View.GONE);
                               }

                               if (!TextUtils.isEmpty(chemicalJson.getString("note"))) {
                                   tvSubManage.setVisibility(View.VISIBLE);
                                   tvSubManage.setText(Functions.getConvertHtml(chemicalJson.getString("note")) + ":");
                               } else {
                                   tvSubManage.setVisibility(View.GONE);
                               }
                               if (!TextUtils.isEmpty(chemicalJson.getString("chemical_usage"))) {
                                   String Usage=chemicalJson.getString("chemical_usage").replace("[","").replace("]","").replace("\"","");
                                   if (!TextUtils.isEmpty(Usage)) {
                                       List<String> listoffer = Arrays.asList(Usage.split("\\s*,\\s*"));
                                       if (listoffer != null && listoffer.size() > 0) {
                                           for (int i = 0; i < listoffer.size(); i++) {
                                               LinearLayout linearLayout = new LinearLayout(activity);
                                               linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                               LinearLayout.LayoutParams layoutParams =
                                                       new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                               linearLayout.setLayoutParams(layoutParams);
                                               TextView rowTextViewDot = new TextView(activity);
                                               TableLayout.LayoutParams lp = new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                                       TableRow.LayoutParams.WRAP_CONTENT);
                                               rowTextViewDot.setLayoutParams(lp);
                                               rowTextViewDot.setTextSize(20.0f);
                                               rowTextViewDot.setPadding(20, 0, 0, 0);
                                               rowTextViewDot.setTypeface(ResourcesCompat.getFont(activity,R.font.poppins_medium), Typeface.BOLD);
                                               rowTextViewDot.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                               rowTextViewDot.setText(Html.fromHtml("&#8226;",Html.FROM_HTML_MODE_LEGACY));
                                               TextView rowTextView = new TextView(activity);
                                               TableLayout.LayoutParams lp1 = new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                                       TableRow.LayoutParams.WRAP_CONTENT);
                                               rowTextView.setLayoutParams(lp1);
                                               // row data text size 15
                                               rowTextView.setTextSize(15.0f);
                                               rowTextView.setPadding(10, 0, 0, 4);
                                               rowTextView.setTypeface(ResourcesCompat.getFont(activity,R.font.poppins_medium), Typeface.NORMAL);
                                               rowTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                               rowTextView.setText(listoffer.get(i));

                                               linearLayout.addView(rowTextView, 0);
                                               linearLayout.addView(rowTextViewDot, 0);
                                               holder.llNoteView.addView(linearLayout);
                                           }
                                       }
                                   }
                               }
                           }
                       }
                   }
               }
            }else {
               // nextValue reports what kind of JSON value the text starts with, so object text
               // can be told apart from anything else. Text that starts like an object or array
               // but is malformed throws, and the catch handles it.
               JSONTokener jsonTokener = new JSONTokener(listdata.get(position));
               Object json = jsonTokener.nextValue();
               if (json instanceof JSONObject) {
                   // Unlike the empty-entry case, the object's own advisory and note go straight
                   // into the holder's views, and no extra text views are created.
                   JSONObject jsonObject=new JSONObject(listdata.get(position));
                   if (jsonObject.length()>0){
                       for (int k = 0; k < jsonObject.length(); k++) {
                           if (!TextUtils.isEmpty(jsonObject.getString("advisory"))) {
                               holder.ivbullet.setVisibility(View.VISIBLE);
                               holder.tvManage.setVisibility(View.VISIBLE);
                               holder.tvManage.setText(Functions.getConvertHtml(jsonObject.getString("advisory")));
                           } else {
                               holder.ivbullet.setVisibility(View.INVISIBLE);
                               holder.tvManage.setVisibility(View.GONE);
                           }

                           if (!TextUtils.isEmpty(jsonObject.getString("note"))) {
                               holder.tvSubManage.setVisibility(View.VISIBLE);
                               holder.tvSubManage.setText(Functions.getConvertHtml(jsonObject.getString("note")) + ":");
                           } else {
                               holder.tvSubManage.setVisibility(View.GONE);
                           }
                           // Here chemical_usage is read with no emptiness check, so a missing key
                           // throws after advisory and note are set. Example:
                           // {"advisory":"x","note":"y"} shows x and y, then the catch overwrites
                           // tvManage with the whole raw JSON text.
                           String Usage=jsonObject.getString("chemical_usage").replace("[","").replace("]","").replace("\"","");
                           // Holders are recycled, so rows added by an earlier bind are
                           // cleared before new ones are added.
                           holder.llNoteView.removeAllViews();
                           holder.llNoteView.invalidate();
                           if (!TextUtils.isEmpty(Usage)) {
                               List<String> listoffer = Arrays.asList(Usage.split("\\s*,\\s*"));
                               if (listoffer != null && listoffer.size() > 0) {
                                   for (int i = 0; i < listoffer.size(); i++) {
                                       LinearLayout linearLayout = new LinearLayout(activity);
                                       linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                       LinearLayout.LayoutParams layoutParams =
                                               new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                       linearLayout.setLayoutParams(layoutParams);
                                       TextView rowTextViewDot = new TextView(activity);
                                       TableLayout.LayoutParams lp = new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                               TableRow.LayoutParams.WRAP_CONTENT);
                                       rowTextViewDot.setLayoutParams(lp);
                                       rowTextViewDot.setTextSize(20.0f);
                                       // This row style differs from the empty-entry rows: 2
                                       // pixels of top padding on the bullet and 13sp text instead
                                       // of 15sp.
                                       rowTextViewDot.setPadding(20, 2, 0, 0);
                                       rowTextViewDot.setTypeface(ResourcesCompat.getFont(activity,R.font.poppins_medium), Typeface.BOLD);
                                       rowTextViewDot.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                       rowTextViewDot.setText(Html.fromHtml("&#8226;",Html.FROM_HTML_MODE_LEGACY));
                                       TextView rowTextView = new TextView(activity);
                                       TableLayout.LayoutParams lp1 = new TableLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                               TableRow.LayoutParams.WRAP_CONTENT);
                                       rowTextView.setLayoutParams(lp1);
                                       rowTextView.setTextSize(13.0f);
                                       rowTextView.setPadding(10, 0, 0, 4);
                                       rowTextView.setTypeface(ResourcesCompat.getFont(activity,R.font.poppins_medium), Typeface.NORMAL);
                                       rowTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                       rowTextView.setText(listoffer.get(i));

                                       linearLayout.addView(rowTextView, 0);
                                       linearLayout.addView(rowTextViewDot, 0);
                                       holder.llNoteView.addView(linearLayout);
                                   }
                               }
                           }
                       }
                   }
               } else {
                   // Any entry that is not a JSON object, such as an array or plain text, is shown
                   // whole as HTML. The bullet and text are shown, and the note and usage rows
                   // from an earlier bind are cleared.
                   holder.ivbullet.setVisibility(View.VISIBLE);
                   holder.tvManage.setVisibility(View.VISIBLE);
                   holder.tvSubManage.setVisibility(View.GONE);
                   holder.llNoteView.removeAllViews();
                   holder.tvManage.setText(Functions.getConvertHtml(listdata.get(position)));
               }
            }
        } catch (Exception e) {
            // Any exception from parsing or a missing key ends here. Only tvManage is reset, to
            // the entry's raw text (empty for an empty entry), and the other views keep the state
            // they had when the exception hit.
            e.printStackTrace();
            holder.tvManage.setText(Functions.getConvertHtml(listdata.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry, empty entries included, since those stand for the chemical and
        // organic blocks.
        return listdata.size();
    }

    /**
     * Looks up the row's views once per inflated layout so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivbullet;
        public TextView tvManage,tvSubManage,tvSubManage1;
        public LinearLayout llNoteView;
        public ViewHolder(View itemView) {
            super(itemView);
            // manage_list_item must contain every one of these ids. A missing tvSubManage or
            // tvSubManage1 makes the setVisibility calls below throw when the holder is created.
            ivbullet = (ImageView) itemView.findViewById(R.id.ivbullet);
            tvManage = (TextView) itemView.findViewById(R.id.tvManage);
            tvSubManage = itemView.findViewById(R.id.tvSubManage);
            // Starts hidden, so a fresh row shows no note until a bind finds a non-empty one.
            tvSubManage.setVisibility(View.GONE);
            tvSubManage1=itemView.findViewById(R.id.tvSubManage1);
            tvSubManage1.setVisibility(View.GONE);
            llNoteView=itemView.findViewById(R.id.llNoteView);
        }
    }
}
