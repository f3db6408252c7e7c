/*
 * Feeds a ViewPager with one card per CropWeekDetails entry. Each card shows the selected crop's
 * sowing or expected sowing date, the stage name and a week label with its season. Tapping the
 * change-date link passes a connection check and then opens a bottom-sheet picker, whose chosen
 * date waits in the cropyear, cropmonth and cropday fields until the user confirms it. Confirming
 * sends the date to saveSowingInfo, which decides "done" or "expected" by comparing it with the
 * current time and posts it. A zero status code then triggers getProfileCrop, which caches crop
 * data in shared preferences and asks the owning PhasalDetailFragment to reload and redraw.
 */
package com.talrinex.adapter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talrinex.R;
import com.talrinex.controller.Functions;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.CropWeekDetails;
import com.talrinex.data.CropsData;
import com.talrinex.fragments.PhasalDetailFragment;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.AutoResizeTextView;
import com.talrinex.utilities.DateUtils;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.views.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StagesAdapter extends PagerAdapter {
    Activity homeActivity;
    List<CropWeekDetails> cropWeekDetails;
    /**
     * Reassigned from the sheet's layout each time openSowingDate runs and handed on by
     * openDatePicker, so they point at the most recently opened sheet and are null until one has
     * been opened.
     */
    TextView tvSeasonValidation, tvSeasonValidationtxt;
    SharedPreferences sharedPreferences;
    /**
     * seasonName starts empty and changes only for a kharif or rabi display name, so any other
     * season keeps whatever an earlier card set, or stays empty.
     */
    String diasplaySeasonName, seasonName = "";
    /**
     * mYear, mMonth and mDay hold today's date as the first selection of openDatePicker, with
     * mMonth zero-based as Calendar.MONTH returns it.
     */
    int mYear = 0, mMonth = 0, mDay = 0, cropWeek = 0, cropCurrent = 0;
    /**
     * A cropday of 0 means no date has been picked yet. These fields are set to the picker's shown
     * date when a dialog opens, so an earlier pick from the same adapter does not carry over.
     */
    int cropyear, cropmonth, cropday = 0;
    /**
     * Receives the reload and redraw calls once getProfileCrop gets a response.
     */
    PhasalDetailFragment phasalDetailFragment;

    /**
     * The "TalriNex" preferences and the display season name are read once here, so every card
     * this adapter builds uses the season name from construction time.
     */
    public StagesAdapter(PhasalDetailFragment phasalDetailFragment, Activity homeActivity, List<CropWeekDetails> cropWeekDetails) {
        this.phasalDetailFragment = phasalDetailFragment;
        this.homeActivity = homeActivity;
        this.cropWeekDetails = cropWeekDetails;
        sharedPreferences = homeActivity.getSharedPreferences("TalriNex", Activity.MODE_PRIVATE);
        diasplaySeasonName = TalriNex.getSeasonNameForDispaly();
    }

    /**
     * Builds a fresh card on every call and returns the view itself as the page key, which
     * isViewFromObject compares by identity. An exception while filling the card is printed, and
     * the partly filled card is still added to the container.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflating with a null root drops the XML root's layout params, so container.addView
        // supplies default ones.
        final View view = LayoutInflater.from(homeActivity).inflate(R.layout.row_item_top_cards, null);
        try {
            AppCompatTextView tvSowingDate = view.findViewById(R.id.tvSowingDate);

            LinearLayout llSowingView = view.findViewById(R.id.llSowingView);
            String sowingDate = "";
            // Walks the whole profile list, so if several entries match the selected crop id the
            // last one wins. With no match or an empty list, sowingDate stays empty and
            // llSowingView keeps the visibility set in its layout.
            List<CropsData> modelList = Functions.getProfileCropList(sharedPreferences);
            if (modelList != null && modelList.size() > 0) {
                for (int i = 0; i < modelList.size(); i++) {
                    if (modelList.get(i).getCrop_id().equalsIgnoreCase(TalriNex.getSelectedCrop())) {
                        if (modelList.get(i).getIs_sowing_done().equalsIgnoreCase("yes")) {
                            llSowingView.setVisibility(View.VISIBLE);
                            // Stored dates use the yyyy-MM-dd hh:mm:ss pattern and are cut down to
                            // dd-MM-yyyy here, because that is the input pattern parseDateHindi is
                            // given below.
                            sowingDate = Functions.converOneDateFormatToOther("yyyy-MM-dd hh:mm:ss", "dd-MM-yyyy", modelList.get(i).getDate_of_sowing());
                        } else {
                            llSowingView.setVisibility(View.GONE);
                            sowingDate = Functions.converOneDateFormatToOther("yyyy-MM-dd hh:mm:ss", "dd-MM-yyyy", modelList.get(i).getExpected_date_of_sowing());
                        }
                    }
                }
            }
            // Re-renders the dd-MM-yyyy value as day, full month name and year.
            tvSowingDate.setText(DateUtils.parseDateHindi(sowingDate, "dd-MM-yyyy", "dd MMMM yyyy"));

            AppCompatTextView tvChangeSowingDate = view.findViewById(R.id.tvChangeSowingDate);
            // ORing in UNDERLINE_TEXT_FLAG keeps the paint flags already set and only adds the
            // underline.
            tvChangeSowingDate.setPaintFlags(tvChangeSowingDate.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvChangeSowingDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Functions.setFirebaseUserEventTrack("CROP_ADVISORY_SOWING_DATE_ACTION_CLICK");
                    Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "Crop Advisory", TalriNex.getUserId_2() + "", "Update Sowing Date");
                    // The picker opens only when checkConnection returns true, because confirming
                    // it leads straight to a network call; "1" chooses the prompt for an actual
                    // sowing date.
                    if (InternetConnection.checkConnection(homeActivity)) {
                        openSowingDate("1");
                    }
                }
            });
            AutoResizeTextView stageName = view.findViewById(R.id.stageName);
            // TextUtils.isEmpty treats null and "" alike, so either one falls back to stage_name.
            if (!TextUtils.isEmpty(cropWeekDetails.get(position).getDisplay_name())) {
                stageName.setText(cropWeekDetails.get(position).getDisplay_name());
            } else {
                stageName.setText(cropWeekDetails.get(position).getStage_name());
            }

            AppCompatTextView txtWeek = view.findViewById(R.id.txtWeek);
            // A crop week of 0 means the stage has no week number, so the label is hidden.
            if (cropWeekDetails.get(position).getCrop_week() != 0) {
                txtWeek.setVisibility(View.VISIBLE);
                if (diasplaySeasonName.equalsIgnoreCase("kharif")) {
                    seasonName = homeActivity.getString(R.string.str_kharif_season);
                } else {
                    if (diasplaySeasonName.equalsIgnoreCase("rabi")) {
                        seasonName = homeActivity.getString(R.string.str_rabi_season);
                    }
                }
                // The label is the week name from Functions.getName, two spaces, the "saptah"
                // string, then the season in parentheses.
                txtWeek.setText(Functions.getName(cropWeekDetails.get(position).getCrop_week()) + "  " + homeActivity.getResources().getString(R.string.saptah) + " (" + seasonName + ") ");
                // Hides the label once the card's week reaches the stored season end week: with an
                // end week of 20, week 19 shows and week 20 hides. The default "0" hides every
                // positive week when no end week is stored, and a non-numeric stored value throws
                // NumberFormatException, which the catch below prints.
                if (cropWeekDetails.get(position).getCrop_week() >= Integer.parseInt(sharedPreferences.getString("SharedPreferences_season_end_crop_week", "0"))) {
                    txtWeek.setVisibility(View.GONE);
                } else {
                    txtWeek.setVisibility(View.VISIBLE);
                }
            } else {
                txtWeek.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager treat every page as changed after
        // notifyDataSetChanged, so each card is destroyed and rebuilt through instantiateItem.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return cropWeekDetails.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * A type of "1" shows the prompt for an actual sowing date, and any other value shows the
     * prompt for an expected date. The same date handling and save path run in both cases.
     */
    void openSowingDate(final String type) {
        final BottomSheetDialog dialog = new BottomSheetDialog(homeActivity);
        View view = LayoutInflater.from(homeActivity).inflate(R.layout.sowing_date_dialog, null);
        dialog.setContentView(view);
        Functions.setAudioFeature(homeActivity, "crop_selection_sowing_date");
        AppCompatTextView txtYourSowingText = view.findViewById(R.id.txtYourSowingText);
        if (type.equalsIgnoreCase("1")) {
            txtYourSowingText.setText(R.string.str_apni_buvay_ki_date_darj_kare);
        } else {
            txtYourSowingText.setText(R.string.str_apni_expe_buvay_date_dark_kare);
        }
        ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout llSeasonValidation = view.findViewById(R.id.llSeasonValidation);
        // The season validation row starts hidden whenever a sheet opens.
        llSeasonValidation.setVisibility(View.GONE);
        tvSeasonValidation = view.findViewById(R.id.tvSeasonValidation);
        tvSeasonValidationtxt = view.findViewById(R.id.tvSeasonValidationtxt);
        Calendar cal = Calendar.getInstance();
        DatePicker datePicker = view.findViewById(R.id.datePicker);
        // Allow dates within one year before or after now
        datePicker.setMinDate(System.currentTimeMillis() - 31536000000L);
        datePicker.setMaxDate(System.currentTimeMillis() + 31536000000L);
        cropyear = datePicker.getYear();
        cropmonth = datePicker.getMonth();
        cropday = datePicker.getDayOfMonth();
        // This fires only when the user changes the date. Confirming the initially shown date
        // without touching the picker keeps the shown date set above.
        datePicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
                cropday = dayOfMonth;
                cropmonth = monthOfYear;
                cropyear = year;
            }
        });

        AppCompatTextView txtEnter = view.findViewById(R.id.txtEnter);
        txtEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cropday == 0) {
                    Toast.makeText(homeActivity, homeActivity.getResources().getString(R.string.str_date_darj_kare), Toast.LENGTH_SHORT).show();
                } else {
                    // Only the date fields are replaced, so the time of day stays at the current
                    // time. Calendar resolves all three fields together at getTime, which makes
                    // the order of the set calls irrelevant.
                    Calendar calendar = Calendar.getInstance(Locale.US);
                    calendar.set(Calendar.DATE, cropday);
                    calendar.set(Calendar.MONTH, cropmonth);
                    calendar.set(Calendar.YEAR, cropyear);

                    // Locale.US keeps the digits ASCII, producing the dd-MM-yyyy string that
                    // saveSowingInfo and Functions.covertToMili parse.
                    SimpleDateFormat curFormater = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                    String dateObj = curFormater.format(calendar.getTime());
                    saveSowingInfo(dateObj.toString().trim());

                    // The sheet closes as soon as the request is queued, before any response comes
                    // back.
                    dialog.dismiss();
                }

            }
        });

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        ((View) view.getParent()).setBackgroundColor(homeActivity.getResources().getColor(android.R.color.transparent));
        dialog.show();
    }

    /**
     * Opens a system date dialog preset to today. When the user picks a date, its season is
     * derived from the selected crop and the pick's month, and Functions.setCropDataSelection
     * receives the date, the edit text and the validation views of the last opened sowing sheet.
     */
    void openDatePicker(final AppCompatEditText edDate, final LinearLayout llSeasonValidation) {
        llSeasonValidation.setVisibility(View.GONE);
        final Calendar cal = Calendar.getInstance(Locale.US);
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DATE);
        DatePickerDialog dpd = new DatePickerDialog(homeActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance(Locale.US);
                calendar.set(Calendar.DATE, dayOfMonth);
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);

                SimpleDateFormat curFormater = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                String dateObj = curFormater.format(calendar.getTime());
                Log.v("monthOfYear: ", "" + String.valueOf(monthOfYear));
                // DatePicker months are zero-based, so one is added: June arrives as 5 and is
                // passed as "6".
                String sessionName = Functions.getSeasonNameArray(homeActivity, TalriNex.getSelectedCrop(), String.valueOf(monthOfYear + 1));
                android.util.Log.v("sessionName: ", "" + sessionName);
                Functions.setCropDataSelection(homeActivity, TalriNex.getSelectedCrop(), sharedPreferences, sessionName, dateObj, edDate, tvSeasonValidation, tvSeasonValidationtxt, llSeasonValidation);
            }
        }, mYear, mMonth, mDay);
        dpd.show();
        // An AlertDialog creates its buttons during show(), so they are restyled only after
        // dpd.show(); before it, getButton would return null.
        dpd.getButton(DatePickerDialog.BUTTON_POSITIVE).setMinHeight(200);
        dpd.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextSize(homeActivity.getResources().getDimension(com.intuit.sdp.R.dimen._8sdp));
        dpd.getButton(DatePickerDialog.BUTTON_POSITIVE).setText(R.string.str_thik_he);
        dpd.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextSize(homeActivity.getResources().getDimension(com.intuit.sdp.R.dimen._8sdp));
        dpd.getButton(DatePickerDialog.BUTTON_NEGATIVE).setText(R.string.str_rad_kare);
    }


    /**
     * Turns a dd-MM-yyyy date into the server's done/expected pair. A past date sends sowing done
     * "yes" with the date as the sowing date and the zero placeholder as the expected date. A date
     * later than now sends "no" with the two fields swapped.
     */
    void saveSowingInfo(final String sowingDateConv) {
        String sowingDone = "", sowingDate = "";
        String expected_date_of_sowing;
        long date = Functions.covertToMili("dd-MM-yyyy", sowingDateConv);
        // A past date means sowing is done; a future one is the expected sowing date
        if (System.currentTimeMillis() > date) {
            expected_date_of_sowing = "0000-00-00 00:00:00";
            sowingDone = "yes";
            sowingDate = Functions.converOneDateFormatToOther("dd-MM-yyyy", "yyyy-MM-dd hh:mm:ss", sowingDateConv);
        } else {

            sowingDone = "no";
            sowingDate = "0000-00-00 00:00:00";
            expected_date_of_sowing = Functions.converOneDateFormatToOther("dd-MM-yyyy", "yyyy-MM-dd hh:mm:ss", sowingDateConv);
        }
        // Written before the request is sent, so this flag changes even when the call fails or the
        // server returns a non-zero status.
        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Sowing_Done", sowingDone);
        RetrofitClient.getInstance()
                .getApi().saveSowingInfo(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(homeActivity), TalriNex.getFCMToken(),
                        TalriNex.getUserId_2(), TalriNex.getSeasonId(), TalriNex.getSelectedCrop(), sowingDone, sowingDate,
                        expected_date_of_sowing, "", TalriNex.getSelectedPCrop()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit's body() is null for a non-2xx response, which makes string()
                    // throw; the catch then prints the error, so no toast and no refresh happen.
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only a status_code of "0" counts as success. In that case the date is
                        // cached in its dd-MM-yyyy form, the API-call time is recorded, and the
                        // profile is refreshed without a crop view update.
                        if (jsonObject.length() > 0 && jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_sowingDate", sowingDateConv);
                            SharedPreferencesUtils.storeStateLong(sharedPreferences, "SharedPreference_Time_FOR_API_CALL", System.currentTimeMillis());
                            Toast.makeText(homeActivity, "" + homeActivity.getResources().getString(R.string.str_info_darj_ho_gaya_he), Toast.LENGTH_SHORT).show();
                            getProfileCrop(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure only hands the message to TalriNex.sendEmail; no preference
                // is changed beyond the flag already written.
                TalriNex.sendEmail(TalriNex.getInstance(), String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * Fetches the profile crop for the selected crop and activity week, and refreshes the cached
     * progress and crop data. When isCropUpdate is true, it also asks the fragment to rebuild its
     * crop view.
     */
    void getProfileCrop(final boolean isCropUpdate) {
        RetrofitClient.getInstance()
                .getApi().getProfileCrop(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(homeActivity), TalriNex.getFCMToken(), TalriNex.getUserId_2(), TalriNex.getSelectedCrop(), TalriNex.getActivityWeek()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.length() > 0) {
                            JSONObject jsonWeeklyTaskProgress = jsonObject.optJSONObject("weekly_task_progress");
                            if (jsonWeeklyTaskProgress != null && jsonWeeklyTaskProgress.length() > 0) {
                                // Progress is stored as its JSON text only when the object is
                                // present and non-empty; otherwise the earlier stored value stays.
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_crop_advisory_progress", jsonWeeklyTaskProgress + "");
                            }
                            // optString returns "" for a missing "data" key, and new JSONArray("")
                            // throws. The catch then skips the fragment refresh below.
                            JSONArray jsonArray = new JSONArray(jsonObject.optString("data"));
                            if (jsonArray.length() > 0) {
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_SelectedCropData", jsonArray + "");
                                Functions.setProgressData(sharedPreferences);
                            } else {
                                // An empty array clears the cached crop data, so data from an
                                // earlier crop does not remain.
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_SelectedCropData", "");
                            }
                        }

                    }
                    // These calls run after the preference writes above, and they also run when
                    // the body is empty.
                    phasalDetailFragment.fetchDataFromAssetFileForWeeklyAdvisory(TalriNex.getCropWeekDaysFunction());
                    phasalDetailFragment.displayData();
                    if (isCropUpdate) {
                        phasalDetailFragment.setCropView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }

}
