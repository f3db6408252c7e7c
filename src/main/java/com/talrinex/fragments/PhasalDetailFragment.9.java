package com.talrinex.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonArray;
import com.talrinex.R;
import com.talrinex.activities.HomeActivity;
import com.talrinex.adapter.MyPagerAdapter;
import com.talrinex.adapter.YTContentAdapter;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.DiasesData;
import com.talrinex.data.NutritionData;
import com.talrinex.data.PestData;
import com.talrinex.data.SavdhaniDataList;
import com.talrinex.data.TopSliderData;
import com.talrinex.data.YTContentData;
import com.talrinex.services.RetrofitClient;
import com.talrinex.views.CarouselLayoutManager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhasalDetailFragment extends Fragment implements InitInterface {

    public static HomeActivity homeActivity;

    LinearLayout llYTContentView;
    SharedPreferences sharedPreferences;
    View view;

    Toolbar toolbar;

    ViewPager stageViewPager;
    RecyclerView rcvMyPager,rcvYTContent;

    int mYear = 0, mMonth = 0, mDay = 0;
    int cropday = 0, cropmonth,cropyear;
    TextView tvSeasonValidation, tvSeasonValidationtxt;

    String image_path = "";

    List<String> generalAdvisory = new ArrayList<>();
    List<SavdhaniDataList> highRiskData = new ArrayList<>();
    List<YTContentData> ytContentData = new ArrayList<>();


    /**
     * Flattens the three risk lists into one list in a fixed order: pests, then diseases, then
     * nutrition. The status code records the source ("1" pest, "2" disease, "3" nutrition), and
     * type is always "0". The local list shadows the field of the same name, so the caller must
     * assign the result itself. Empty inputs give an empty list.
     */
    List<SavdhaniDataList> getHighRiskData(List<PestData> mPestData ,List<DiasesData> mDiaseData,List<NutritionData> mNutritionData){
        List<SavdhaniDataList> highRiskData = new ArrayList<>();
        for (int i = 0; i < mPestData.size(); i++) {
            SavdhaniDataList mSavdhaniDataList = new SavdhaniDataList();
            mSavdhaniDataList.setName(mPestData.get(i).getName());
            mSavdhaniDataList.setStatus("1");
            mSavdhaniDataList.setKeyword_id(mPestData.get(i).getKeyword_id());
            mSavdhaniDataList.setType("0");
            mSavdhaniDataList.setBitmap(mPestData.get(i).getImage());
            highRiskData.add(mSavdhaniDataList);
        }
        for (int i = 0; i < mDiaseData.size(); i++) {
            SavdhaniDataList mSavdhaniDataList = new SavdhaniDataList();
            mSavdhaniDataList.setName(mDiaseData.get(i).getName());
            mSavdhaniDataList.setStatus("2");
            mSavdhaniDataList.setKeyword_id(mDiaseData.get(i).getKeyword_id());
            mSavdhaniDataList.setType("0");
            mSavdhaniDataList.setBitmap(mDiaseData.get(i).getImage());
            highRiskData.add(mSavdhaniDataList);
        }
        for (int i = 0; i < mNutritionData.size(); i++) {
            SavdhaniDataList mSavdhaniDataList = new SavdhaniDataList();
            mSavdhaniDataList.setName(mNutritionData.get(i).getName());
            mSavdhaniDataList.setStatus("3");
            mSavdhaniDataList.setKeyword_id(mNutritionData.get(i).getKeyword_id());
            mSavdhaniDataList.setType("0");
            mSavdhaniDataList.setBitmap(mNutritionData.get(i).getImage());
            highRiskData.add(mSavdhaniDataList);
        }
        return highRiskData;
    }

    // Make the full view sticky
    void topSticky(){

        //Toolbar layout params change
       FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        params.height = ((int) Functions.convertDpToPixel(145, homeActivity));

        toolbar.setLayoutParams(params);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stageViewPager.getLayoutParams();
        layoutParams.height = (int) Functions.convertDpToPixel(95, homeActivity);
        layoutParams.setMargins(0,(int) Functions.convertDpToPixel(10, homeActivity),0,0);
        stageViewPager.setLayoutParams(layoutParams);
    }

    void bindData(List<String> stageName,List<String> stageImg){
        rcvMyPager.setLayoutManager(new CarouselLayoutManager(homeActivity, CarouselLayoutManager.HORIZONTAL, false));
        rcvMyPager.setAdapter(new MyPagerAdapter(homeActivity, stageName,stageImg, image_path));
    }

    /**
     * Returns -1 when no item is fully visible, for example mid-scroll. The cast only works if the
     * layout manager set in bindData is a LinearLayoutManager, so bindData must run first.
     */
    int getCurrentItem(){
        return ((LinearLayoutManager)rcvMyPager.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    void setCurrentItem(int pos, boolean anim){
        if(anim) rcvMyPager.smoothScrollToPosition(pos);
        else rcvMyPager.scrollToPosition(pos);
    }

    /**
     * A flag of "1" picks the prompt for an entered sowing date; any other value picks the
     * expected-date prompt. An isPoint of "1" shows the reward badge and awards the points on
     * Enter.
     */
    void openSowingDate(String flag, String isPoint) {
        //for Bottom sheet dialog
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
        final View dialogView = LayoutInflater.from(homeActivity).inflate(
                R.layout.sowing_date_dialog, null);
        bottomSheetDialog.setContentView(dialogView);

        // When the standard sheet view is not found, the dialog view's parent is used as the sheet
        // instead.
        View view = bottomSheetDialog.findViewById(com.karumi.dexter.R.id.design_bottom_sheet);
        if (view != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
            behavior.setHideable(true);
            behavior.setPeekHeight(0);

            view.getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            view.requestLayout();
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {

                    try {
                        bottomSheetDialog.dismiss();
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            bottomSheetDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        } else {
            //for dialog create
            BottomSheetBehavior<View> bse = BottomSheetBehavior.from((View) dialogView.getParent());

            bse.setHideable(true);
            bse.setState(BottomSheetBehavior.STATE_EXPANDED);
            bse.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {

                    try {
                        bottomSheetDialog.dismiss();
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            bottomSheetDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }

        //for audio
        Functions.setAudioFeature(homeActivity, "crop_selection_sowing_date");

        LinearLayout llSeasonValidation = dialogView.findViewById(R.id.llSeasonValidation);
        llSeasonValidation.setVisibility(View.GONE);
        tvSeasonValidation = dialogView.findViewById(R.id.tvSeasonValidation);
        tvSeasonValidationtxt = dialogView.findViewById(R.id.tvSeasonValidationtxt);

        LinearLayout llPointView = dialogView.findViewById(R.id.llPointView);
        TextView tvSowingPoints = dialogView.findViewById(R.id.tvSowingPoints);
        tvSowingPoints.setText("+" + RewardPoints.getSowingDateRewardPoint(sharedPreferences));

        if (isPoint.equalsIgnoreCase("1")) {
            llPointView.setVisibility(View.VISIBLE);
        } else {
            llPointView.setVisibility(View.GONE);
        }


        AppCompatTextView txtYourSowingText =  dialogView.findViewById(R.id.txtYourSowingText);
        if (flag.equalsIgnoreCase("1")) {
            txtYourSowingText.setText(R.string.str_apni_buvay_ki_date_darj_kare);
        } else {
            txtYourSowingText.setText(R.string.str_apni_expe_buvay_date_dark_kare);
        }

        Calendar mCurrentDate = Calendar.getInstance();

        // Allow dates within one year before or after today
        DatePicker datePicker = dialogView.findViewById(R.id.datePicker);
        // 31536000000 ms is 365 × 24 × 3600 × 1000, i.e. 365 days either side of the current time.
        datePicker.setMinDate(System.currentTimeMillis() - 31536000000L);
        datePicker.setMaxDate(System.currentTimeMillis() + (31536000000L));

        // cropday, cropmonth and cropyear change only here, so they are set only when the user
        // moves the picker. They are fields, so a value from an earlier opening of the sheet stays
        // in place. cropmonth is 0-based, like Calendar.MONTH.
        datePicker.setOnDateChangedListener((view12, year, monthOfYear, dayOfMonth) -> {
            cropday = dayOfMonth;
            cropmonth = (monthOfYear);
            cropyear = year;
        });

        ImageView imgClose = dialogView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        AppCompatTextView txtEnter = dialogView.findViewById(R.id.txtEnter);
        txtEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cropday of 0 means the picker was never moved, so only the prompt toast is
                // shown.
                if (cropday == 0) {
                    Toast.makeText(
                            homeActivity,
                            homeActivity.getResources().getString(R.string.str_date_darj_kare), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Calendar selectedCalendar = Calendar.getInstance(Locale.US);
                    selectedCalendar.set(Calendar.DAY_OF_MONTH, cropday);
                    selectedCalendar.set(Calendar.MONTH, cropmonth);
                    selectedCalendar.set(Calendar.YEAR, cropyear);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy",Locale.US);
                    String selectedDate = simpleDateFormat.format(selectedCalendar.getTime());
                    saveSowingInfo(selectedDate.toString().trim());

                    // The 75 points are added as soon as the save request is queued, without
                    // waiting for the server's reply.
                    if (isPoint.equalsIgnoreCase("1")) {
                        Functions.updateRewardPoints(sharedPreferences, "75");
                    }
                    bottomSheetDialog.dismiss();
                }
            }
        });

        View bottomSheetInternal = ((View) dialogView.getParent());
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheetInternal.getLayoutParams();

        // Clearing the parent's background lets the layout's own shape show through.
        bottomSheetInternal.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();

    }

    /**
     * The dialog opens on today's date. The season is looked up from the picked month plus one,
     * because DatePicker months are 0-based. For example, June arrives as 5 and is passed as "6".
     */
    void openDatePicker(AppCompatEditText aecCropSowingDate, LinearLayout llSeasonValidation) {
        llSeasonValidation.setVisibility(View.GONE);
        Calendar mCurrentDate = Calendar.getInstance(Locale.US);
        mYear = mCurrentDate.get(Calendar.YEAR);
        mMonth
                = mCurrentDate.get(Calendar.MONTH);
        mDay = mCurrentDate.get
                (Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                homeActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view,
                                  int year,
                                  int monthOfYear,
                                  int dayOfMonth) {
                Calendar selectedCalendar = Calendar.getInstance(Locale.US);
                selectedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                selectedCalendar.set(Calendar.YEAR, year);
                selectedCalendar.set(Calendar.MONTH, monthOfYear);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy",Locale.US);

                String selectedDate = simpleDateFormat.format(selectedCalendar.getTime());
                com.talrinex.views.Log.v("monthOfYear: ", "" + String.valueOf(monthOfYear));
                String sessionName = Functions.getSeasonNameArray(homeActivity, TalriNex.getSelectedCrop(), String.valueOf(monthOfYear + 1));
                Log.v("sessionName: ", "" + sessionName);
                Functions.setCropDataSelection(homeActivity, TalriNex.getSelectedCrop(), sharedPreferences, sessionName, selectedDate, aecCropSowingDate, tvSeasonValidation, tvSeasonValidationtxt, llSeasonValidation);

            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();

        // Buttons are only available once show() has run. Setting them before that would hit null.
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setMinHeight(200);
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextSize(homeActivity.getResources().getDimension(com.intuit.sdp.R.dimen._8sdp));
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setText(R.string.str_thik_he);

        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextSize(homeActivity.getResources().getDimension(com.intuit.sdp.R.dimen._8sdp));
        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setText(getString(R.string.str_rad_kare));

    }

    /**
     * Exactly one of previousDate and futureDate carries the date, in "yyyy-MM-dd hh:mm:ss" form.
     * The other gets the all-zero placeholder. A date earlier than the current time sends "yes"
     * and fills previousDate; anything else sends "no" and fills futureDate.
     */
    void saveSowingInfo(String sowingDate) {
        String isSowingDateFuture = "";
        String previousDate = "";
        String futureDate = "";

        long selected = Functions.covertToMili("dd-MM-yyyy", sowingDate);

        if (System.currentTimeMillis() > selected) {
            isSowingDateFuture = "yes";
            previousDate = Functions.converOneDateFormatToOther("dd-MM-yyyy", "yyyy-MM-dd hh:mm:ss", sowingDate);
            futureDate = "0000-00-00 00:00:00";
        } else {
            isSowingDateFuture = "no";
            futureDate = Functions.converOneDateFormatToOther("dd-MM-yyyy", "yyyy-MM-dd hh:mm:ss", sowingDate);
            previousDate = "0000-00-00 00:00:00";
        }

        // This is stored before the request, so it is kept even if the call fails or the server
        // rejects it.
        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Sowing_Done", isSowingDateFuture);
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().saveSowingInfo(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(homeActivity), TalriNex.getFCMToken(), TalriNex.getUserId_2(), TalriNex.getSeasonId(), TalriNex.getSelectedCrop(), isSowingDateFuture, previousDate, futureDate, "", TalriNex.getSelectedPCrop());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body throws here, and the catch below swallows it. Nothing is stored
                    // in that case.
                    String apiResponse = response.body().string();
                    if (!TextUtils.isEmpty(apiResponse)) {
                        JSONObject jsonObject = new JSONObject(apiResponse);
                        if (jsonObject.length() > 0) {
                            String statusCode = jsonObject.optString("status_code");
                            // Only status_code "0" commits the date and the API-call timestamp,
                            // shows the toast and refreshes the profile crop.
                            if (statusCode.equalsIgnoreCase("0")) {
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_sowingDate", sowingDate);
                                SharedPreferencesUtils.storeStateLong(sharedPreferences, "SharedPreference_Time_FOR_API_CALL", System.currentTimeMillis());
                                Toast.makeText(
                                        homeActivity, "" + getResources().getString(R.string.str_info_darj_ho_gaya_he),
                                        Toast.LENGTH_SHORT).show();
                                getProfileCrop(false);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A throwable with no message would throw here, inside the callback.
                TalriNex.sendEmail(TalriNex.getInstance(), t.getMessage().toString());
            }
        });

    }

    // get profile crop
    public void getProfileCrop(boolean isCropUpdate) {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApi().getProfileCrop(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(homeActivity), TalriNex.getFCMToken(), TalriNex.getUserId_2(), TalriNex.getSelectedCrop(), TalriNex.getActivityWeek());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String apiResponse = response.body().string();
                    if (!TextUtils.isEmpty(apiResponse)) {
                        JSONObject jsonObject = new JSONObject(apiResponse);
                        if (jsonObject.length() > 0) {

                            JSONObject Progressjsonobject = jsonObject.optJSONObject("weekly_task_progress");
                            // Progress is saved only when the object is present and non-empty.
                            // Otherwise the previous value stays.
                            if (Progressjsonobject != null && Progressjsonobject.length() > 0) {
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_crop_advisory_progress", Progressjsonobject + "");
                            }

                            // An absent "data" key makes optString return "", and new
                            // JSONArray("") throws. The weekly advisory and displayData are then
                            // skipped.
                            JSONArray jsonArray = new JSONArray(jsonObject.optString("data"));
                            if (jsonArray.length() > 0) {
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_SelectedCropData", jsonArray + "");
                                Functions.setProgressData(sharedPreferences);
                            } else {
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_SelectedCropData", "");
                            }
                        }
                    }

                    // These run after a parsed response, including an empty body. They do not run
                    // after an exception or a network failure, where nothing happens at all.
                    fetchDataFromAssetFileForWeeklyAdvisory(TalriNex.getCropWeekDaysFunction());

                    displayData();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * The keyword ids come from the highRiskData field. With no entries the parameter is sent as
     * an empty string rather than "[]".
     */
    public void getYTSugesstions(String stage,String keyword){
        JsonArray array = new JsonArray();
        if(highRiskData.size() > 0){
            for (int i = 0; i < highRiskData.size(); i++) {
                array.add(highRiskData.get(i).getKeyword_id());
            }
        }
        String keyword_ids = array.isEmpty() ? "" : array.toString();
        Call<ResponseBody> mapiCall = RetrofitClient.getInstance().getApi().getYTSugesstions(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(),
                TalriNex.getSelectedCrop(), TalriNex.getCurrentCropWeek(), Functions.getEnglishCropName(sharedPreferences),
                stage, keyword, "", keyword_ids);
        mapiCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Each response replaces the list, so results never pile up across calls.
                    ytContentData = new ArrayList<>();
                    String apiResponse = response.body().string();
                    if (!TextUtils.isEmpty(apiResponse)) {
                        JSONObject jsonObject = new JSONObject(apiResponse);
                        if (jsonObject.length() > 0) {
                            JSONArray mJsonArray = new JSONArray(jsonObject.optString("data"));
                            if (mJsonArray.length() > 0) {
                                // Show at most three suggestions
                                for (int i = 0; i < mJsonArray.length(); i++) {
                                    if(i == 3)break;
                                    JSONObject mJsonObject1 = mJsonArray.optJSONObject(i);
                                    String type = mJsonObject1.optString("type");
                                    String url = mJsonObject1.optString("url");
                                    String description = mJsonObject1.optString("description");
                                    String tags = mJsonObject1.optString("tags");
                                    ytContentData.add(new YTContentData(type,url,description,tags));
                                }
                            }
                        }
                    }
                    // The section is visible only when at least one item parsed. Any parse error
                    // or network failure hides it.
                    if(ytContentData.size() > 0){
                        llYTContentView.setVisibility(View.VISIBLE);
                        rcvYTContent.setAdapter(new YTContentAdapter(homeActivity,ytContentData));
                    } else {
                        llYTContentView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    llYTContentView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                llYTContentView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only positions 0 and 1 get an image and title. Any later position inflates the bare layout,
     * so getCount above 2 shows blank pages.
     */
    public class TourBannerAdapter extends PagerAdapter {
        List<TopSliderData> tourData;

        public TourBannerAdapter(final List<TopSliderData> tourData) {
            this.tourData = tourData;
        }

        @Override
        public int getCount() {
            return tourData.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            LayoutInflater layoutInflater = (LayoutInflater) homeActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.tour_banner_items, null);
            TextView txtTitle = view.findViewById(R.id.tvTitle);
            ImageView imageView = view.findViewById(R.id.imageView);
            if (position == 0) {
                imageView.setImageResource(R.drawable.tour_4);
                txtTitle.setText(homeActivity.getResources().getString(R.string.str_high_pure_season_info));
            } else if (position == 1) {
                imageView.setImageResource(R.drawable.tour_5);
                txtTitle.setText(homeActivity.getResources().getString(R.string.str_high_sowing_view));
            }
            ((ViewPager) container).addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            // Pages are their own key objects, so an identity check is enough.
            return view == object;
        }
    }

}
