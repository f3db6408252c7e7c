package com.talrinex.fragments;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.card.MaterialCardView;
import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.adapter.StagesAdapter;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.CropWeekDetails;
import com.talrinex.data.CropsData;
import com.talrinex.data.PFTaskData;
import com.talrinex.database.AppDatabase;
import com.talrinex.utilities.DateUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import org.json.JSONObject;

/**
 * Fragment that shows the stage pager, the sowing-date header and the season cards for the crop
 * selected in TalriNex, built from the profile crop list stored in shared preferences.
 */
public class PhasalDetailFragment extends Fragment implements InitInterface {

    AppDatabase appDatabase;
    int cropWeek = 0;
    public static HomeActivity homeActivity;
    SharedPreferences sharedPreferences;
    PhasalDetailFragment phasalDetailFragment;

    StagesAdapter stagesAdapter;

    ViewPager stageViewPager;

    TextView tvSowingDate;
    TextView tvBuvayText;
    TextView tvWeekName;
    TextView tvStageName;

    View view;

    MaterialCardView cardHealthStatus;
    LinearLayout llSalahTabView;
    LinearLayout llChemicalTabView;
    LinearLayout llSavadhaniTabView;
    LinearLayout llCropTaskView;
    LinearLayout llTipInfoView;
    LinearLayout llSessionEnd;
    ImageView ivWeekPrevious;
    ImageView ivWeekNext;
    RelativeLayout relativeBuaiCard;
    RelativeLayout relativeSessionEndCard;
    TextView tvPhasalEndText;
    ImageView ivPhasalIcon;
    ScrollView nestedSV;
    boolean userInteraction = true;
    LinearLayout llFertilizer;
    LinearLayout llInfoUnderstand;
    LinearLayout llAdvisoryPoint;

    String season_id = "";
    String field_id = "";
    String p_crop_id = "";
    String sowingDate = "0000-00-00 00:00:00";
    String expectedSowingDate = "0000-00-00 00:00:00";

    List<CropWeekDetails> cropWeekDetails = new ArrayList<>();

    /**
     * Fills the fertilizer amounts and the urea split for "DAP" (option_2) or any other type
     * (option_1). Each urea_breakup key adds one label row to breakupTab and one value row to
     * breakupTab1, so the two containers stay row-aligned.
     */
    void setFertilizerData(String type, TextView txtSSPTitle, TextView txtUria, TextView txtSSP, TextView txtPotas,
                           ViewGroup breakupTab, ViewGroup breakupTab1) {
        try {
            // Both containers are emptied first so repeated calls do not pile up rows. If the
            // stored JSON is missing or empty, they stay empty and the three amount texts keep
            // their old values.
            breakupTab.invalidate();
            breakupTab.removeAllViews();
            breakupTab1.invalidate();
            breakupTab1.removeAllViews();
            String fertilizerJsonData = sharedPreferences.getString("SharedPreferences_FertilizerInfo", "");
            if (!TextUtils.isEmpty(fertilizerJsonData)) {
                JSONObject jsonObject = new JSONObject(fertilizerJsonData);
                if (jsonObject.length() > 0) {
                    // Comparison ignores case, and every type other than DAP falls back to the SSP
                    // option.
                    if (type.equalsIgnoreCase("DAP")) {
                        txtSSPTitle.setText(R.string.str_d_a_p);

                        JSONObject jsonObject1 = jsonObject.optJSONObject("option_2");
                        txtUria.setText(jsonObject1.optString("urea"));
                        txtSSP.setText(jsonObject1.optString("dap"));
                        txtPotas.setText(jsonObject1.optString("mop"));

                        JSONObject jsonObjectUriaBArt = jsonObject1.optJSONObject("urea_breakup");
                        if (jsonObjectUriaBArt != null && jsonObjectUriaBArt.length() > 0) {
                            Iterator<String> dateIterator = jsonObjectUriaBArt.keys();
                            while (dateIterator.hasNext()) {
                                String key = dateIterator.next();
                                String sahiValue = jsonObjectUriaBArt.optString(key);
                                LinearLayout itemBreak1 = new LinearLayout(homeActivity);
                                itemBreak1.setOrientation(LinearLayout.VERTICAL);
                                TextView txtLabel = new TextView(homeActivity);
                                txtLabel.setText(key);
                                txtLabel.setTextSize(14f);
                                txtLabel.setPadding(0, 10, 0, 5);
                                txtLabel.setTypeface(ResourcesCompat.getFont(homeActivity, R.font.poppins_medium));
                                txtLabel.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                                itemBreak1.addView(txtLabel);
                                breakupTab.addView(itemBreak1);

                                LinearLayout itemBreak2 = new LinearLayout(homeActivity);
                                itemBreak2.setOrientation(LinearLayout.VERTICAL);
                                TextView txtLabel2 = new TextView(homeActivity);
                                txtLabel2.setText(sahiValue);
                                txtLabel2.setTextSize(14f);
                                txtLabel2.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                                txtLabel2.setPadding(0, 10, 0, 5);
                                txtLabel2.setTypeface(ResourcesCompat.getFont(homeActivity, R.font.poppins_medium));
                                txtLabel2.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                                itemBreak2.addView(txtLabel2);
                                breakupTab1.addView(itemBreak2);
                            }
                        }
                    } else {
                        txtSSPTitle.setText(getString(R.string.str_ssp));

                        JSONObject jsonObject1 = jsonObject.optJSONObject("option_1");
                        txtUria.setText(jsonObject1.optString("urea"));
                        txtSSP.setText(jsonObject1.optString("ssp"));
                        txtPotas.setText(jsonObject1.optString("mop"));

                        JSONObject jsonObjectUriaBArt = jsonObject1.optJSONObject("urea_breakup");
                        if (jsonObjectUriaBArt != null && jsonObjectUriaBArt.length() > 0) {
                            Iterator<String> dateIterator = jsonObjectUriaBArt.keys();
                            while (dateIterator.hasNext()) {
                                String key = dateIterator.next();
                                String sahiValue = jsonObjectUriaBArt.optString(key);
                                LinearLayout itemBreak1 = new LinearLayout(homeActivity);
                                itemBreak1.setOrientation(LinearLayout.VERTICAL);
                                TextView txtLabel = new TextView(homeActivity);
                                txtLabel.setText(key);
                                txtLabel.setTextSize(14f);
                                txtLabel.setPadding(0, 10, 0, 5);
                                txtLabel.setTypeface(ResourcesCompat.getFont(homeActivity, R.font.poppins_medium));
                                txtLabel.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                                itemBreak1.addView(txtLabel);
                                breakupTab.addView(itemBreak1);

                                LinearLayout itemBreak2 = new LinearLayout(homeActivity);
                                itemBreak2.setOrientation(LinearLayout.VERTICAL);
                                TextView txtLabel2 = new TextView(homeActivity);
                                txtLabel2.setText(sahiValue);
                                txtLabel2.setTextSize(14f);
                                txtLabel2.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                                txtLabel2.setPadding(0, 10, 0, 5);
                                txtLabel2.setTypeface(ResourcesCompat.getFont(homeActivity, R.font.poppins_medium));
                                txtLabel2.setTextColor(homeActivity.getResources().getColor(R.color.ekad));
                                itemBreak2.addView(txtLabel2);
                                breakupTab1.addView(itemBreak2);
                            }
                        }
                    }

                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    public void displayData() {
        try {
            // Refreshed from TalriNex on every call, so values changed on an earlier run do not
            // carry over.
            cropWeek = TalriNex.getCropWeekDaysFunction();
            com.talrinex.views.Log.v("phasal-crop-id:", "-Display-" + TalriNex.getSelectedCrop() + " - " + cropWeek);
            List<CropsData> cropsDataList = Functions.getProfileCropList(sharedPreferences);
            if (cropsDataList != null && !cropsDataList.isEmpty()) {
                for (int i = 0; i < cropsDataList.size(); i++) {
                    if (cropsDataList.get(i).getCrop_id().equalsIgnoreCase(TalriNex.getSelectedCrop())) {
                        p_crop_id = cropsDataList.get(i).getP_crop_id();
                        field_id = cropsDataList.get(i).getField_id();
                        String isSowingDone = cropsDataList.get(i).getIs_sowing_done();
                        sowingDate = cropsDataList.get(i).getDate_of_sowing();
                        expectedSowingDate = cropsDataList.get(i).getExpected_date_of_sowing();

                        // Rebuilt on every call, and each entry is a new object. Appending the
                        // season-end entry never touches the list returned by
                        // getCropWeekDetailsList.
                        cropWeekDetails = new ArrayList<>();
                        List<CropWeekDetails> cropWeeksList = Functions.getCropWeekDetailsList(homeActivity);
                        Log.v("@@@@@@@@@@@1", "@@@@@@@@@@@1-" + cropWeek + " - " + cropWeekDetails.size());
                        // A week of 0 is shown as week 1 with both arrows hidden. The field itself
                        // is overwritten, so the stored SharedPreferences_CROP_WEEK below also
                        // becomes 1.
                        if (cropWeek == 0) {
                            cropWeek = 1;
                            ivWeekPrevious.setVisibility(View.INVISIBLE);
                            ivWeekNext.setVisibility(View.INVISIBLE);
                        } else {
                            ivWeekPrevious.setVisibility(View.VISIBLE);
                        }
                        if (!cropWeeksList.isEmpty()) {
                            // Copies at most cropWeek entries and never more than the list holds.
                            // With cropWeek 5 and 20 weeks, entries 0 to 4 are copied. With
                            // cropWeek 25 and 20 weeks, all 20 are copied and the season-end entry
                            // below makes 21.
                            for (int j = 0; j < cropWeek && j < cropWeeksList.size(); j++) {
                                CropWeekDetails itmData = new CropWeekDetails();
                                itmData.setStage_id(cropWeeksList.get(j).getStage_id());
                                itmData.setCrop_week(cropWeeksList.get(j).getCrop_week());
                                itmData.setStage_name(cropWeeksList.get(j).getStage_name());
                                itmData.setDisplay_name(cropWeeksList.get(j).getDisplay_name());
                                itmData.setStage_start_week(cropWeeksList.get(j).getStage_start_week());
                                itmData.setStage_end_week(cropWeeksList.get(j).getStage_end_week());
                                itmData.setIs_new_stage(cropWeeksList.get(j).getIs_new_stage());
                                cropWeekDetails.add(itmData);
                            }
                        }
                        // Only "yes" and "no" are handled, ignoring case. Any other value leaves
                        // the sowing header and the cards as they were.
                        if (isSowingDone.equalsIgnoreCase("yes")) {
                            // "0000-00-00 00:00:00" marks a date that was never set and is treated
                            // like an empty one.
                            if (!TextUtils.isEmpty(sowingDate) && !sowingDate.equalsIgnoreCase("0000-00-00 00:00:00")) {
                                String cDate = Functions.converOneDateFormatToOther("yyyy-MM-dd hh:mm:ss"
                                        , "dd-MM-yyyy", sowingDate);
                                tvSowingDate.setText(": " + DateUtils.parseDateHindi(cDate,
                                        "dd-MM-yyyy", "dd MMMM yyyy"));
                                tvBuvayText.setText(getResources().getString(R.string.str_buvay) + "");

                                // These preferences are written only when sowing is done and a
                                // real sowing date exists.
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                                        "SharedPreference_sowingDate", sowingDate);
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                                        "SharedPreferences_Field_ID", season_id);
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                                        "SharedPreferences_P_CROP_ID", p_crop_id);
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                                        "SharedPreferences_CROP_WEEK", String.valueOf(cropWeek));
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                                        "SharedPreferences_crop_status", cropsDataList.get(i).getCrop_status());
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences,
                                        "SharedPreferences_season_feedback", cropsDataList.get(i).getSeason_feedback());
                                // The season counts as over once cropWeek reaches the number of
                                // known weeks. Only then is the extra closing entry appended.
                                if (cropWeek >= cropWeeksList.size()) {
                                    // Season is over: append a closing "Session End" stage
                                    CropWeekDetails sessionData = new CropWeekDetails();
                                    sessionData.setStage_id(sharedPreferences
                                            .getString("SharedPreferences_season_end_crop_week", "0"));
                                    // parseInt throws on a stored value that is not numeric. The
                                    // outer catch then skips everything after it, including the
                                    // pager setup and setTopSliderFeature.
                                    sessionData.setCrop_week(Integer.parseInt(sharedPreferences
                                            .getString("SharedPreferences_season_end_crop_week", "0")));
                                    sessionData.setStage_name("Session End");
                                    sessionData.setDisplay_name(getString(R.string.str_phasal_end_txt));
                                    sessionData.setStage_start_week(sharedPreferences
                                            .getString("SharedPreferences_season_end_crop_week", "0"));
                                    sessionData.setStage_end_week(sharedPreferences
                                            .getString("SharedPreferences_season_end_crop_week", "0"));
                                    sessionData.setIs_new_stage(1);
                                    cropWeekDetails.add(sessionData);
                                    ivWeekPrevious.setVisibility(View.VISIBLE);
                                    ivWeekNext.setVisibility(View.INVISIBLE);
                                    cardHealthStatus.setVisibility(View.GONE);
                                    llInfoUnderstand.setVisibility(View.GONE);
                                    relativeSessionEndCard.setVisibility(View.VISIBLE);
                                    relativeBuaiCard.setVisibility(View.GONE);
                                    llTipInfoView.setVisibility(View.GONE);
                                    Functions.setSelectedCrop(TalriNex.getSelectedCrop(), ivPhasalIcon);
                                    tvPhasalEndText.setText(getString(R.string.str_aapke)
                                            + Functions.getCropName(homeActivity, TalriNex.getSelectedCrop())
                                            + getString(R.string.str_phasal_end_txts));
                                } else {
                                    relativeSessionEndCard.setVisibility(View.GONE);
                                    relativeBuaiCard.setVisibility(View.GONE);
                                    llSalahTabView.setVisibility(View.VISIBLE);
                                    llFertilizer.setVisibility(View.VISIBLE);
                                    llChemicalTabView.setVisibility(View.VISIBLE);
                                    llSavadhaniTabView.setVisibility(View.VISIBLE);
                                    llTipInfoView.setVisibility(View.GONE);
                                    llSessionEnd.setVisibility(View.GONE);
                                    llCropTaskView.setVisibility(View.GONE);
                                    cardHealthStatus.setVisibility(View.VISIBLE);
                                    // View.setOnScrollChangeListener exists only from API 23.
                                    // Below that no listener is installed and the prompt's alpha
                                    // is never changed here.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        // The listener is installed on the main thread after 99
                                        // ms. Each call replaces any scroll listener already set
                                        // on nestedSV, so repeated displayData calls do not stack
                                        // listeners.
                                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Show the "understood" prompt once the user scrolls past the advisory
                                                nestedSV.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                                                    @Override
                                                    public void onScrollChange(View view, int x, int y, int oldScrollX, int oldScrollY) {
                                                        // Two thresholds: the prompt becomes opaque above
                                                        // 550 and transparent below 500. Between 500 and 550
                                                        // the alpha is left as it was, so small scrolls
                                                        // around one value do not make it flicker.
                                                        if (view.getScrollY() > 550) {
                                                            llInfoUnderstand.setAlpha(1f);
                                                            // This query runs on every scroll event past 550,
                                                            // not once per scroll gesture.
                                                            List<PFTaskData> pfTaskDataList = appDatabase.pfTaskDao()
                                                                    .getPFStatus(TalriNex.getActivityWeek());
                                                            if (pfTaskDataList != null && pfTaskDataList.size() > 0) {
                                                                // Order matters here. The first record that is
                                                                // understood and belongs to the selected crop hides
                                                                // both views and ends the loop. Otherwise the last
                                                                // record decides. For example, with records [other
                                                                // crop understood, selected crop not understood],
                                                                // both views end up visible.
                                                                for (int i = 0; i < pfTaskDataList.size(); i++) {
                                                                    if (pfTaskDataList.get(i).getAdvisory_understand()
                                                                            .equalsIgnoreCase("1")) {
                                                                        if (pfTaskDataList.get(i).getCrop_id()
                                                                                .equalsIgnoreCase(TalriNex.getSelectedCrop())) {
                                                                            llInfoUnderstand.setVisibility(View.GONE);
                                                                            llAdvisoryPoint.setVisibility(View.GONE);
                                                                            break;
                                                                        } else {
                                                                            llInfoUnderstand.setVisibility(View.VISIBLE);
                                                                            llAdvisoryPoint.setVisibility(View.GONE);
                                                                        }
                                                                    } else {
                                                                        llInfoUnderstand.setVisibility(View.VISIBLE);
                                                                        llAdvisoryPoint.setVisibility(View.VISIBLE);
                                                                    }
                                                                }
                                                            } else {
                                                                // The visibility check comes before the prompt is
                                                                // made visible. So on the first scroll event with no
                                                                // records only the prompt appears, and the advisory
                                                                // point joins it on a later event.
                                                                if (llInfoUnderstand.getVisibility() == View.VISIBLE) {
                                                                    llAdvisoryPoint.setVisibility(View.VISIBLE);
                                                                }
                                                                llInfoUnderstand.setVisibility(View.VISIBLE);
                                                            }
                                                        } else if (view.getScrollY() < 500) {
                                                            llInfoUnderstand.setAlpha(0f);
                                                        }
                                                    }
                                                });
                                            }
                                        }, 99);
                                    }
                                }
                            } else {
                                relativeBuaiCard.setVisibility(View.VISIBLE);
                                relativeSessionEndCard.setVisibility(View.GONE);
                            }
                        } else if (isSowingDone.equalsIgnoreCase("no")) {
                            if (!TextUtils.isEmpty(expectedSowingDate) && !expectedSowingDate.equalsIgnoreCase("0000-00-00 00:00:00")) {
                                String cDate = Functions.converOneDateFormatToOther("yyyy-MM-dd hh:mm:ss"
                                        , "dd-MM-yyyy"
                                        , expectedSowingDate);
                                tvSowingDate.setText(": " + DateUtils.parseDateHindi(cDate,
                                        "dd-MM-yyyy", "dd MMMM yyyy"));
                                tvBuvayText.setText(getResources().getString(R.string.str_exp_buvay) + "");
                                // These checks repeat the condition at 325, so inside this branch
                                // the inner else paths are not reached.
                                if (!TextUtils.isEmpty(expectedSowingDate)) {
                                    if (!expectedSowingDate.equalsIgnoreCase("0000-00-00 00:00:00")) {
                                        relativeSessionEndCard.setVisibility(View.GONE);
                                        long sowingMilli = Functions.covertToMili("yyyy-MM-dd hh:mm:ss", expectedSowingDate);
                                        Date currentDate = new Date();
                                        currentDate.setTime(System.currentTimeMillis());
                                        Date sowingDate = new Date();
                                        sowingDate.setTime(sowingMilli);
                                        long cD = Functions.getDaysDifference(currentDate, sowingDate);
                                        // The sowing card shows when the day difference between
                                        // now and the expected sowing date is 7 or less.
                                        if (cD <= 7) {
                                            relativeBuaiCard.setVisibility(View.VISIBLE);
                                        } else {
                                            relativeBuaiCard.setVisibility(View.GONE);
                                        }
                                    } else {
                                        relativeBuaiCard.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    relativeBuaiCard.setVisibility(View.VISIBLE);
                                }
                            } else {
                                relativeBuaiCard.setVisibility(View.VISIBLE);
                            }
                        }
                        if (cropWeekDetails != null && !cropWeekDetails.isEmpty()) {
                            // The header uses the last entry, which is the current week or the
                            // season-end entry. It prefers display_name and falls back to
                            // stage_name when that is empty.
                            if (!TextUtils.isEmpty(cropWeekDetails.get(cropWeekDetails.size() - 1).getDisplay_name())) {
                                tvStageName.setText(cropWeekDetails.get(cropWeekDetails.size() - 1).getDisplay_name());
                            } else {
                                tvStageName.setText(cropWeekDetails.get(cropWeekDetails.size() - 1).getStage_name());
                            }

                            String season = TalriNex.getSeasonNameForDispaly();
                            String suchnaType = "";
                            // Only "kharif" and "rabi" get a label. Any other season leaves the
                            // parentheses empty, as in "(  )".
                            if (season.equalsIgnoreCase("kharif")) {
                                suchnaType = homeActivity.getString(R.string.str_kharif_season);
                            } else if (season.equalsIgnoreCase("rabi")) {
                                suchnaType = homeActivity.getString(R.string.str_rabi_season);
                            }
                            tvWeekName.setText(Functions.getName(cropWeekDetails.get(cropWeekDetails.size() - 1).getCrop_week()) + "  " +
                                    homeActivity.getResources().getString(R.string.saptah) + " (" + suchnaType + ") ");

                            // The write happens only when the stored crop differs from the
                            // selected one.
                            if (!sharedPreferences.getString("SharedPreferences_SET_CROP", "")
                                    .equalsIgnoreCase(TalriNex.getSelectedCrop())) {
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences
                                        , "SharedPreferences_SET_CROP", TalriNex.getSelectedCrop());
                            }
                            // Cleared before the adapter and current item are set. Nothing in this
                            // method sets it back to true.
                            userInteraction = false;
                            stagesAdapter = new StagesAdapter(phasalDetailFragment, homeActivity, cropWeekDetails);
                            stageViewPager.setAdapter(stagesAdapter);
                            // The current page comes from TalriNex.getCurrentCropWeek(), not from
                            // cropWeek. A non-numeric value throws and lands in the outer catch.
                            stageViewPager.setCurrentItem(Integer.parseInt(TalriNex.getCurrentCropWeek()));
                            stagesAdapter.notifyDataSetChanged();

                            // setViewData runs only when there are more than two entries, and
                            // always with the index of the last one.
                            if (cropWeekDetails.size() > 2) {
                                setViewData(cropWeekDetails.size() - 1);
                            }
                        }
                        // Only the first profile crop matching the selected crop id is used.
                        break;
                    }
                }
            }
            // This runs even when no profile crop matched, but not after an exception above.
            setTopSliderFeature();
            if (cropWeekDetails != null && !cropWeekDetails.isEmpty()) {
                // Suggestions are keyed on the first entry's display name, not the current
                // stage's.
                String stageName = cropWeekDetails.get(0).getDisplay_name();
                getYTSugesstions(stageName, "");
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
}
