package com.talrinex.fragments;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.adapter.ChemicalAdapter;
import com.talrinex.adapter.HighRiskSavdhaniAdapter;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.TalriNex;
import com.talrinex.data.DiasesData;
import com.talrinex.data.NutritionData;
import com.talrinex.data.PestData;
import com.talrinex.data.SavdhaniDataList;
import com.talrinex.database.AppDatabase;
import com.talrinex.views.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment showing crop advisory. It has an organic/chemical tab pair with text-to-speech
 * playback, and a warnings list of pests, diseases and nutrition ordered by high risk for the
 * selected state.
 */
public class PhasalDetailFragment extends Fragment implements InitInterface{
    AppDatabase appDatabase;
    RecyclerView rcvOrganic;
    LinearLayout llOrganicTab,llOrganicView,llChemicalView;
    /**
     * Static and shared by all instances. It must be set before any method here runs, as every
     * drawable, color and adapter uses it.
     */
    public static HomeActivity homeActivity;
    LinearLayout llChemicalTab;
    ImageView imgPlayChemical;
    ProgressBar pbChemical;
    TextView tvOrganic,tvOrganicReadMore,tvChemicalReadMore,tvChemical,tvNoChemical;
    RelativeLayout rlChemicalMid,rlChemicalAudio,rlPageSwipe;
    LinearLayout llOrganicHeight,llChemicalHeight,llChemicalTabGroup;
    RecyclerView rvChemical;
    JSONArray chemicalTradeName,organicTradeName;
    TextView tvNoSavdhani;
    RecyclerView rcvSavdhani;
    AppCompatTextView txtChecmicalName,txtOrganicName;
    SharedPreferences sharedPreferences;
    String keyword_image_path="";
    String chemicalAudioText="",organicAudioText="";
    List<SavdhaniDataList> highRiskData = new ArrayList<>();
    HighRiskSavdhaniAdapter highRiskSavdhaniAdapter;

    /**
     * Fills the organic and chemical advisory tabs from the weekly-advisory preference. typeView
     * "1" selects the chemical tab; any other value selects organic.
     */
    void setChemicalTabData(String typeView) {
        try {
            if (typeView.equalsIgnoreCase("1")) {
                rlChemicalMid.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.bottom_corner_chem));
                llOrganicTab.setBackground(null);
                llChemicalTab.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_blue_right));
                tvOrganic.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                tvChemical.setTextColor(homeActivity.getResources().getColor(R.color.chem));
                llOrganicView.setVisibility(View.GONE);
                llChemicalView.setVisibility(View.VISIBLE);
            } else {
                rlChemicalMid.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.bottom_corner_org));
                llOrganicTab.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_blue_left));
                llChemicalTab.setBackground(null);
                tvOrganic.setTextColor(homeActivity.getResources().getColor(R.color.org));
                tvChemical.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                llOrganicView.setVisibility(View.VISIBLE);
                llChemicalView.setVisibility(View.GONE);
            }
            // Each tab click re-enters this method, which re-reads the preference, rebuilds the
            // adapters and installs these listeners again.
            llOrganicTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlChemicalMid.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.bottom_corner_org));
                    llOrganicTab.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_blue_left));
                    llChemicalTab.setBackground(null);
                    // Tab icons are set only by the click handlers, not by the initial call, so
                    // the first tab shown keeps the icons from the layout.
                    tvOrganic.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.organic_t, 0, 0, 0);
                    tvChemical.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dava, 0, 0, 0);
                    tvOrganic.setTextColor(getResources().getColor(R.color.org));
                    tvChemical.setTextColor(getResources().getColor(R.color.ekad));
                    llOrganicView.setVisibility(View.VISIBLE);
                    llChemicalView.setVisibility(View.GONE);
                    setChemicalTabData("0");
                }
            });

            llChemicalTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlChemicalMid.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.bottom_corner_chem));
                    llOrganicTab.setBackground(null);
                    llChemicalTab.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_blue_right));
                    tvOrganic.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.organic, 0, 0, 0);
                    tvChemical.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dava_t, 0, 0, 0);
                    tvOrganic.setTextColor(getResources().getColor(R.color.ekad));
                    tvChemical.setTextColor(getResources().getColor(R.color.chem));
                    llOrganicView.setVisibility(View.GONE);
                    llChemicalView.setVisibility(View.VISIBLE);
                    setChemicalTabData("1");
                }
            });
            String shared_data_for_loc = sharedPreferences.getString("SharedPreferences_Weekly_Advisory", null);
            if (shared_data_for_loc != null && shared_data_for_loc.length() > 0) {
                JSONObject jobj = new JSONObject(shared_data_for_loc);
                if (jobj.length() > 0) {
                    // the audio texts are rebuilt on every call, so start from empty
                    organicAudioText = "";
                    chemicalAudioText = "";
                    List<String> organicData = new ArrayList<>();
                    // organic_info is a key into the management_info object, not the advisory
                    // itself.
                    String organic_info = jobj.optString("organic_info");
                    if (!TextUtils.isEmpty(organic_info)) {
                        JSONObject jobjChemical = Functions.getChemicalOrganicInfo(sharedPreferences, "management_info");
                        if (jobjChemical != null && jobjChemical.length() > 0) {
                            JSONObject jobjOrganic = jobjChemical.optJSONObject(organic_info);
                            JSONArray jarrOrganic = jobjOrganic.optJSONArray("advisory");
                            if (jarrOrganic != null && jarrOrganic.length() > 0) {
                                for (int a = 0; a < jarrOrganic.length(); a++) {
                                    // Each entry is a JSON object held as a string. The raw string
                                    // goes to the adapter, and the parsed object feeds the audio
                                    // text from its advisory, note and chemical_usage fields.
                                    organicData.add(jarrOrganic.getString(a));
                                    JSONObject jObjAudio=new JSONObject(jarrOrganic.optString(a));
                                    organicAudioText +=Functions.getConvertHtml(jObjAudio.optString("advisory"));
                                    organicAudioText +=Functions.getConvertHtml(jObjAudio.optString("note"));
                                    organicAudioText +=Functions.getConvertHtml(jObjAudio.optString("chemical_usage"));
                                }
                            }

                            JSONArray jarrOrg = jobjOrganic.optJSONArray("tradename");
                            organicTradeName = jarrOrg;
                            if (jarrOrg != null && jarrOrg.length() > 0) {
                                // The trade-name label is shown only when the first entry is
                                // non-empty; an empty first entry leaves its visibility as it was.
                                if (!TextUtils.isEmpty(organicTradeName.getString(0)))
                                    txtOrganicName.setVisibility(View.VISIBLE);
                            } else {
                                txtOrganicName.setVisibility(View.GONE);
                            }
                        }
                    }
                    // The organic adapter is replaced on every call, even with an empty list. The
                    // chemical one below is replaced only when its array has entries.
                    ChemicalAdapter chemicalAdapter_o = new ChemicalAdapter(homeActivity, organicData);
                    rcvOrganic.setAdapter(chemicalAdapter_o);

                    JSONArray jarrChemical = jobj.optJSONArray("chemical_advisory");
                    List<String> chemicalData = new ArrayList<>();
                    if (jarrChemical != null && jarrChemical.length() > 0) {
                        for (int a = 0; a < jarrChemical.length(); a++) {
                            // Empty chemical entries are skipped; organic entries are not filtered
                            // this way.
                            if(!TextUtils.isEmpty(jarrChemical.getString(a))) {
                                chemicalData.add(jarrChemical.getString(a));
                                JSONObject jObjAudio=new JSONObject(jarrChemical.optString(a));
                                chemicalAudioText +=Functions.getConvertHtml(jObjAudio.optString("advisory"));
                                chemicalAudioText +=Functions.getConvertHtml(jObjAudio.optString("note"));
                                chemicalAudioText +=Functions.getConvertHtml(jObjAudio.optString("chemical_usage"));
                            }
                        }
                        ChemicalAdapter chemicalAdapter = new ChemicalAdapter(homeActivity, chemicalData);
                        rvChemical.setAdapter(chemicalAdapter);
                        JSONArray jarrChem = jobj.optJSONArray("chemical_tradename");
                        chemicalTradeName = jarrChem;
                        if (jarrChem != null && jarrChem.length() > 0) {
                            // Same rule as the organic label: an empty first trade name leaves the
                            // label's visibility unchanged.
                            if (!TextUtils.isEmpty(chemicalTradeName.getString(0)))
                                txtChecmicalName.setVisibility(View.VISIBLE);
                        } else {
                            txtChecmicalName.setVisibility(View.GONE);
                        }
                    }
                    // The single play button serves both tabs, so its listener is replaced on
                    // every call to speak the current tab's text. PlayTTSpeaker gets 0 with the
                    // chemical text and 1 with the organic text.
                    if (typeView.equalsIgnoreCase("1")) {
                        imgPlayChemical.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Functions.setFirebaseUserEventTrack("CROP_ADVISORY_CHEMICAL_ACTION_CLICK");
                                Functions.setUserScreenTrackEvent(appDatabase,"Crop Advisory","Chemical Audio");
                                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Phasal Detail","", "Chemical Audio");
                                pbChemical.setVisibility(View.VISIBLE);
                                Functions.PlayTTSpeaker(0, chemicalAudioText, pbChemical, imgPlayChemical);
                            }
                        });
                        if (chemicalData.size() > 0) {
                            tvNoChemical.setVisibility(View.GONE);
                            llChemicalView.setVisibility(View.VISIBLE);
                            tvChemicalReadMore.setVisibility(View.VISIBLE);
                            llChemicalTabGroup.setVisibility(View.VISIBLE);
                            rlChemicalAudio.setVisibility(View.VISIBLE);
                        } else {
                            rlChemicalAudio.setVisibility(View.GONE);
                            llChemicalTabGroup.setVisibility(View.VISIBLE);
                            tvNoChemical.setVisibility(View.VISIBLE);
                            llChemicalView.setVisibility(View.GONE);
                            tvChemicalReadMore.setVisibility(View.GONE);
                        }
                    } else {
                        imgPlayChemical.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Functions.setFirebaseUserEventTrack("CROP_ADVISORY_ORGANIC_ACTION_CLICK");
                                Functions.setUserScreenTrackEvent(appDatabase,"Crop Advisory","Organic Audio");
                                Functions.setFirebaseLogEventTrack(homeActivity, "APP_CLICK_TRACK", "Phasal Detail","", "Organic Audio");
                                pbChemical.setVisibility(View.VISIBLE);
                                Functions.PlayTTSpeaker(1, organicAudioText, pbChemical, imgPlayChemical);
                            }
                        });
                        if (!organicData.isEmpty()) {
                            tvNoChemical.setVisibility(View.GONE);
                            rlChemicalAudio.setVisibility(View.VISIBLE);
                            llChemicalTabGroup.setVisibility(View.VISIBLE);
                            llOrganicView.setVisibility(View.VISIBLE);
                            tvOrganicReadMore.setVisibility(View.VISIBLE);
                        } else {
                            rlChemicalAudio.setVisibility(View.GONE);
                            llChemicalTabGroup.setVisibility(View.VISIBLE);
                            tvNoChemical.setVisibility(View.VISIBLE);
                            llOrganicView.setVisibility(View.GONE);
                            tvOrganicReadMore.setVisibility(View.GONE);
                        }
                    }
                    // Height capping runs only when advisory data was present.
                    setHeightDynamic();
                } else {
                    // Stored JSON that is empty hides the tab group, while a missing preference
                    // keeps it visible. The placeholder icon at the end follows that choice.
                    rlChemicalAudio.setVisibility(View.GONE);
                    tvNoChemical.setVisibility(View.VISIBLE);
                    llChemicalTabGroup.setVisibility(View.GONE);
                }
            } else {
                rlChemicalAudio.setVisibility(View.GONE);
                tvNoChemical.setVisibility(View.VISIBLE);
                llChemicalTabGroup.setVisibility(View.VISIBLE);
            }
            // The gray placeholder is used when it shows inside the tab group, the plain one when
            // the group is hidden.
            if (llChemicalTabGroup.getVisibility() == View.VISIBLE) {
                tvNoChemical.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.holder_gray, 0, 0);
            } else {
                tvNoChemical.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.holder, 0, 0);
            }
        } catch (Exception e){
            // Any exception ends the method, leaving the views as far as they had been set.
            e.printStackTrace();
        }
    }

    /**
     * Caps both advisory boxes at 300 px after their next layout, and shows each "read more" only
     * when the content overflows.
     */
    void setHeightDynamic(){
        try {
            llOrganicHeight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so that the height change below, which causes another layout
                    // pass, does not run this listener again.
                    llOrganicHeight.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams layoutParams = llOrganicHeight.getLayoutParams();
                    // Layout params take raw pixels, not dp.
                    layoutParams.height = 300;
                    llOrganicHeight.setLayoutParams(layoutParams);
                    tvOrganicReadMore.setVisibility(View.VISIBLE);
                    // Resets the toggle to its collapsed label and unrotated state to match the
                    // 300 px height.
                    tvOrganicReadMore.setText(homeActivity.getResources().getString(R.string.str_readmore));
                    tvOrganicReadMore.setRotation(0);
                    // The measured height still holds the natural content height from the layout
                    // pass that fired this listener, not the 300 just requested. So "read more"
                    // shows only when content is taller than 290 px. Content measuring 450 is
                    // clipped to 300 with the link shown; content measuring 200 hides the link,
                    // though the box is still set to 300.
                    if(llOrganicHeight.getMeasuredHeight()>290){
                        llOrganicHeight.setLayoutParams(layoutParams);
                        tvOrganicReadMore.setVisibility(View.VISIBLE);
                    }else{
                        tvOrganicReadMore.setVisibility(View.GONE);
                    }
                }
            });
            llChemicalHeight.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Same one-shot rule as the organic box: removed before the height change so
                    // it runs once.
                    llChemicalHeight.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams layoutParams = llChemicalHeight.getLayoutParams();
                    layoutParams.height = 300;
                    llChemicalHeight.setLayoutParams(layoutParams);
                    tvChemicalReadMore.setVisibility(View.VISIBLE);
                    tvChemicalReadMore.setText(homeActivity.getResources().getString(R.string.str_readmore));
                    tvChemicalReadMore.setRotation(0);
                    if(llChemicalHeight.getMeasuredHeight()>290){
                        llChemicalHeight.setLayoutParams(layoutParams);
                        tvChemicalReadMore.setVisibility(View.VISIBLE);
                    }else{
                        tvChemicalReadMore.setVisibility(View.GONE);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the warnings list from the disease, pest and nutrition arrays of jobjnew and binds it
     * to rcvSavdhani. Any exception skips the adapter binding.
     */
    void setNewSavdhaniView(JSONObject jobjnew){
        try{
            highRiskData = new ArrayList<>();
            List<PestData> mPestData = new ArrayList<>();
            List<DiasesData> mDiseData=new ArrayList<>();
            List<NutritionData> mNutritionData=new ArrayList<>();
                keyword_image_path=jobjnew.optString("keyword_image_path");
                JSONArray jarrDiases=jobjnew.optJSONArray("disease");
                if(jarrDiases!=null&&jarrDiases.length()>0){
                    for(int c=0;c<jarrDiases.length();c++){
                        JSONObject jobjDiases=jarrDiases.optJSONObject(c);
                        String name=jobjDiases.optString("name");
                        String keyword_id=jobjDiases.optString("keyword_id");
                        String image_name=jobjDiases.optString("image_name");
                        mDiseData.add(new DiasesData(name,keyword_id,image_name));
                    }
                }
                JSONArray jarrPest=jobjnew.optJSONArray("pest");
                if(jarrPest!=null&&jarrPest.length()>0){
                    for(int c=0;c<jarrPest.length();c++){
                        JSONObject jobjPest=jarrPest.optJSONObject(c);
                        String name=jobjPest.optString("name");
                        String keyword_id=jobjPest.optString("keyword_id");
                        String image_name=jobjPest.optString("image_name");
                        mPestData.add(new PestData(name,keyword_id,image_name));
                    }
                }
                JSONArray jarrNutrition=jobjnew.optJSONArray("nutrition");
                if(jarrNutrition!=null&&jarrNutrition.length()>0){
                    for(int c=0;c<jarrNutrition.length();c++){
                        JSONObject jobjNutrition=jarrNutrition.optJSONObject(c);
                        String name=jobjNutrition.optString("name");
                        String keyword_id=jobjNutrition.optString("keyword_id");
                        String image_name=jobjNutrition.optString("image_name");
                        mNutritionData.add(new NutritionData(name,keyword_id,image_name));
                    }
                }
                // This is the default list, kept unless the stored keyword data holds a non-empty
                // high list for the selected state.
                highRiskData = getHighRiskData(mPestData,mDiseData,mNutritionData);
                // The sort below runs only when this preference is non-empty; otherwise the order
                // from getHighRiskData is kept as is.
                String shared_data = sharedPreferences.getString("SharedPreferences_HighRiskKeywordData", null);
                if(!TextUtils.isEmpty(shared_data)){
                    JSONObject jobj=new JSONObject(shared_data);
                    if(jobj.length()>0){
                        Iterator<String> itr=jobj.keys();
                        while (itr.hasNext()){
                            String stateId=itr.next();
                            // State keys are matched without regard to case. If more than one key
                            // matches, the last one reached rebuilds the list and wins.
                            if(stateId.equalsIgnoreCase(TalriNex.getSelectedState().toLowerCase())){
                                JSONObject Jobjstate=jobj.optJSONObject(stateId);
                                // "high" is read through optString, so it works whether it is
                                // stored as a JSON array or as a string holding one. A non-empty
                                // list replaces the one from getHighRiskData entirely.
                                JSONArray jarr=new JSONArray(Jobjstate.optString("high"));
                                if(jarr.length()>0){
                                    highRiskData = new ArrayList<>();
                                    List<String> keywordIdArr=new ArrayList<>();
                                    for (int c=0;c<jarr.length();c++){
                                        keywordIdArr.add(jarr.getString(c));
                                    }
                                    // The rebuilt order is pests, diseases, then nutrition, with
                                    // status "1", "2" and "3". The type is "1" when the keyword id
                                    // is in the state's high list, else "0".
                                    for (int c = 0; c < mPestData.size(); c++) {
                                        SavdhaniDataList list = new SavdhaniDataList();
                                        list.setName(mPestData.get(c).getName());
                                        list.setStatus("1");
                                        list.setBitmap(mPestData.get(c).getImage());
                                        list.setKeyword_id(mPestData.get(c).getKeyword_id());
                                        if(keywordIdArr.contains(mPestData.get(c).getKeyword_id())){
                                            list.setType("1");
                                        }else{
                                            list.setType("0");
                                        }
                                        highRiskData.add(list);
                                    }
                                    for (int c = 0; c < mDiseData.size(); c++) {
                                        SavdhaniDataList list = new SavdhaniDataList();
                                        list.setName(mDiseData.get(c).getName());
                                        list.setStatus("2");
                                        list.setKeyword_id(mDiseData.get(c).getKeyword_id());
                                        list.setBitmap(mDiseData.get(c).getImage());
                                        if(keywordIdArr.contains(mDiseData.get(c).getKeyword_id())){
                                            list.setType("1");
                                        }else{
                                            list.setType("0");
                                        }
                                        highRiskData.add(list);
                                    }
                                    for (int c = 0; c < mNutritionData.size(); c++) {
                                        SavdhaniDataList list = new SavdhaniDataList();
                                        list.setName(mNutritionData.get(c).getName());
                                        list.setStatus("3");
                                        list.setBitmap(mNutritionData.get(c).getImage());
                                        list.setKeyword_id(mNutritionData.get(c).getKeyword_id());
                                        if(keywordIdArr.contains(mNutritionData.get(c).getKeyword_id())){
                                            list.setType("1");
                                        }else{
                                            list.setType("0");
                                        }
                                        highRiskData.add(list);
                                    }
                                }
                            }
                        }
                    }
                    // high-risk entries (type "1") go first
                    Collections.sort(highRiskData, new Comparator<SavdhaniDataList>() {
                        @Override
                        public int compare(SavdhaniDataList o1, SavdhaniDataList o2) {
                            return o1.getType().compareTo(o2.getType());
                        }
                    });
                    // Sorting puts type "0" before "1", and this reverse flips the list so type
                    // "1" leads. Collections.sort is stable, so the reverse also flips the order
                    // within each group. For example, pests P1 and P2 of type "0" and disease D1
                    // of type "1" sort to P1, P2, D1 and end as D1, P2, P1.
                    Collections.reverse(highRiskData);
                }
                // With no entries the placeholder shows and the pager hides, but the adapter is
                // still set with the empty list.
                if(!highRiskData.isEmpty()) {
                    tvNoSavdhani.setVisibility(View.GONE);
                    rlPageSwipe.setVisibility(View.VISIBLE);
                    rcvSavdhani.setVisibility(View.VISIBLE);
                }
                else {
                    tvNoSavdhani.setVisibility(View.VISIBLE);
                    rlPageSwipe.setVisibility(View.GONE);
                }
                Log.v("highRisk-Size: ","highRisk == "+highRiskData.size());
                highRiskSavdhaniAdapter = new HighRiskSavdhaniAdapter(homeActivity, highRiskData,keyword_image_path);
                rcvSavdhani.setAdapter(highRiskSavdhaniAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
