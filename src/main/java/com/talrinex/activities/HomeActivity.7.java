package com.talrinex.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talrinex.R;
import com.talrinex.bottombar.SpaceNavigationView;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.RewardPoints;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.MasterCropData;
import com.talrinex.network.DroidListener;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.views.ProgressBarDialog;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen activity. Its dialogs use the static homeActivity as their context, so that field
 * must be set before any of them open.
 */
public class HomeActivity extends AppCompatActivity implements InitInterface, DroidListener {

    public static SharedPreferences sharedPreferences;
    public static SpaceNavigationView mCircleNavigationView;

    static Spinner spinState, spinCity;
    static RelativeLayout rlStateSpinner, rlCitySpinner;

    public static AppCompatTextView txtAddress;

    TextView tvTitleText;

    public static HomeActivity homeActivity;

    List<String> profileCropList;
    List<MasterCropData> masterCropList;

    LinearLayout llCropMainView, llNoCropView, llCropView, llAddCropView, llUploadPhotoView, llWeatherView,
            llExpertHelpView, llBestPracticeView, llRewardView, llCommunityView, llFaqView, llLocationView, llNoLocation;


    BottomSheetDialog mBottomSheetAiDialog;
    NestedScrollView nestedScrollAi;

    /**
     * Scrolls the bottom sheet's NestedScrollView to its end twice. The first pass runs after the
     * next layout, and the second runs 99 ms later, the same length as the fades below, so content
     * that grew in between is still reached.
     */
    void setScrollBottomView() {
        try {
            nestedScrollAi.post(new Runnable() {
                @Override
                public void run() {
                    nestedScrollAi.fullScroll(View.FOCUS_DOWN);
                    nestedScrollAi.smoothScrollTo(0, nestedScrollAi.getChildAt(0).getBottom());
                }
            });

            nestedScrollAi.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nestedScrollAi.fullScroll(View.FOCUS_DOWN);
                    nestedScrollAi.smoothScrollTo(0, nestedScrollAi.getBottom());
                }
            }, 99);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fades the view out and sets GONE only when the fade ends, so the view keeps its space during
     * the 99 ms animation. Its alpha is left at 0.
     */
    void setViewGoneAnim(final View view) {
        try {
            view.animate()
                    .alpha(0f)
                    .setDuration(99L)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setVisibility(View.GONE);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Alpha is reset to 0 first because a view hidden by setViewGoneAnim is left fully
     * transparent.
     */
    void setViewVisibleAnim(final View view) {
        try {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
            // Passing a null listener clears the end listener left by setViewGoneAnim, which would
            // otherwise set the view back to GONE once this fade-in finishes.
            view.animate()
                    .alpha(1f)
                    .setDuration(99L)
                    .setListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading view and fades out every content section, so only the loader stays visible
     * until setLoadingGoneAnim picks a section.
     */
    void setLoadingVisibleAnim(final View view) {
        try {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
            view.animate()
                    .alpha(1f)
                    .setDuration(99L)
                    .setListener(null);

            homeActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setViewGoneAnim(llCropMainView);
                    setViewGoneAnim(llUploadPhotoView);
                    setViewGoneAnim(llWeatherView);
                    setViewGoneAnim(llBestPracticeView);
                    setViewGoneAnim(llRewardView);
                    setViewGoneAnim(llCommunityView);
                    setViewGoneAnim(llExpertHelpView);
                    setViewGoneAnim(llFaqView);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fades out the loading view, then shows only the section named by actionType. Matching
     * ignores case. "expert" and "expert_helpline" both show llExpertHelpView, and an unknown type
     * shows nothing but still scrolls.
     */
    void setLoadingGoneAnim(final View view, final String actionType) {
        try {
            view.animate()
                    .alpha(0f)
                    .setDuration(99L)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setVisibility(View.GONE);

                            homeActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Either the crop list or the no-crop and add-crop views are
                                    // chosen before the fade-in, so the section appears in its
                                    // final state.
                                    if (actionType.equalsIgnoreCase("roktham_info")) {
                                        if (!profileCropList.isEmpty()) {
                                            llCropView.setVisibility(View.VISIBLE);
                                            llAddCropView.setVisibility(View.GONE);
                                            llNoCropView.setVisibility(View.GONE);
                                        } else {
                                            llCropView.setVisibility(View.GONE);
                                            llNoCropView.setVisibility(View.VISIBLE);
                                            llAddCropView.setVisibility(View.VISIBLE);
                                        }
                                        setViewVisibleAnim(llCropMainView);
                                    } else if (actionType.equalsIgnoreCase("post_question")) {
                                        setViewVisibleAnim(llUploadPhotoView);
                                    } else if (actionType.equalsIgnoreCase("expert")) {
                                        setViewVisibleAnim(llExpertHelpView);
                                    } else if (actionType.equalsIgnoreCase("community")) {
                                        setViewVisibleAnim(llCommunityView);
                                    } else if (actionType.equalsIgnoreCase("weather_info")) {
                                        // With no selected state, the no-location prompt is shown
                                        // in place of the location view.
                                        if (TextUtils.isEmpty(TalriNex.getSelectedState())){
                                            llNoLocation.setVisibility(View.VISIBLE);
                                            llLocationView.setVisibility(View.GONE);
                                        }else {
                                            llNoLocation.setVisibility(View.GONE);
                                            llLocationView.setVisibility(View.VISIBLE);
                                        }
                                        setViewVisibleAnim(llWeatherView);
                                    } else if (actionType.equalsIgnoreCase("expert_helpline")) {
                                        setViewVisibleAnim(llExpertHelpView);
                                    } else if (actionType.equalsIgnoreCase("reward_info")) {
                                        setViewVisibleAnim(llRewardView);
                                    } else if (actionType.equalsIgnoreCase("income_increase_info")) {
                                        setViewVisibleAnim(llBestPracticeView);
                                    } else if (actionType.equalsIgnoreCase("faq")) {
                                        setViewVisibleAnim(llFaqView);
                                    }

                                    // Runs after the section is made visible, so the scroll
                                    // includes its height.
                                    setScrollBottomView();

                                }
                            });
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the state and city picker sheet. The static spinner and address fields are reassigned
     * on every opening, so they always point at the views of the latest sheet.
     */
    void cityStateDialog() {
        final BottomSheetDialog cityDialog = new BottomSheetDialog(homeActivity);
        View dialog = LayoutInflater.from(homeActivity).inflate(R.layout.city_state_dialog, null);
        cityDialog.setContentView(dialog);

        AppCompatTextView tvTitle = dialog.findViewById(R.id.tvTitle);
        txtAddress = dialog.findViewById(R.id.txtAddress);

        rlCitySpinner = dialog.findViewById(R.id.rlCitySpinner);
        rlStateSpinner = dialog.findViewById(R.id.rlStateSpinner1);
        spinState = dialog.findViewById(R.id.spinnerState);
        spinCity = dialog.findViewById(R.id.spinnerCity);

        txtAddress.setOnClickListener(v -> onSearchCalled());

        setStateListData();

        AppCompatTextView tvLocationDarjKare = dialog.findViewById(R.id.tvLocationDarjKare);
        tvLocationDarjKare.setOnClickListener(v -> {
            cityDialog.dismiss();
            updateSettings();
        });

        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(view -> cityDialog.dismiss());

        // getParent() is only available after setContentView, so this step must follow it.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) dialog.getParent())
                .getLayoutParams();
        ((View) dialog.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent)); // set background transparent

        cityDialog.show();
    }

    /**
     * Opens the add-crop sheet. Only crops that are not already in profileCropList are listed, and
     * an empty profile list shows the whole master list.
     */
    void showAddCropDialog() {
        // Reset to a single empty entry so that a crop chosen in an earlier opening does not carry
        // over.
        cropId = new String[]{""};
        cropName = new String[]{""};
        masterCropList = Functions.getMasterCropList(sharedPreferences);
        List<MasterCropData> cropList = new ArrayList<>();

        if (!profileCropList.isEmpty()) {
            for (int i = 0; i < masterCropList.size(); i++) {
                if (!profileCropList.contains(masterCropList.get(i).getCrop_id())) {
                    cropList.add(new MasterCropData(masterCropList.get(i).getCrop_name(),
                            masterCropList.get(i).getCrop_id(),
                            masterCropList.get(i).getSeason(),
                            masterCropList.get(i).getLanguage(),
                            masterCropList.get(i).getCrop_image(),
                            masterCropList.get(i).getDisplay_name(),
                            "0"));
                }
            }
        } else {
            for (int i = 0; i < masterCropList.size(); i++) {
                cropList.add(new MasterCropData(masterCropList.get(i).getCrop_name(),
                        masterCropList.get(i).getCrop_id(),
                        masterCropList.get(i).getSeason(),
                        masterCropList.get(i).getLanguage(),
                        masterCropList.get(i).getCrop_image(),
                        masterCropList.get(i).getDisplay_name(),
                        "0"));
            }
        }

        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(homeActivity);
        View sheetView = getLayoutInflater().inflate(R.layout.add_crop_dialog, null);
        mBottomSheetDialog.setContentView(sheetView);

        ImageView ivClose = sheetView.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(v -> mBottomSheetDialog.dismiss());

        llDateView = sheetView.findViewById(R.id.llDateView);
        llDateView.setVisibility(View.GONE);

        tvTitleText = sheetView.findViewById(R.id.tvTitleText);

        TextView tvSowingPoints = sheetView.findViewById(R.id.tvSowingPoints);
        tvSowingPoints.setText("+" + RewardPoints.getSowingDateRewardPoint(sharedPreferences));
        rcvAddCrop = sheetView.findViewById(R.id.rcvAddCrop);
        rcvAddCrop.setLayoutManager(new LinearLayoutManager(this));
        rcvAddCrop.setAdapter(new AddCropAdapter(cropList));

        llSeasonValidation = sheetView.findViewById(R.id.llSeasonValidation);
        llSeasonValidation.setVisibility(View.GONE);

        tvSeasonValidation = sheetView.findViewById(R.id.tvSeasonValidation);
        tvSeasonValidationtxt = sheetView.findViewById(R.id.tvSeasonValidationtxt);

        DatePicker datePicker = sheetView.findViewById(R.id.datePicker);
        // Sowing dates are limited to 365 days either side of the time the sheet opens.
        datePicker.setMinDate(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(365));
        datePicker.setMaxDate(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(365));

        // monthOfYear is zero-based, so March is stored as 2.
        datePicker.setOnDateChangedListener((view1, year, monthOfYear, dayOfMonth) -> {
            cropday = dayOfMonth;
            cropmonth = monthOfYear;
            cropyear = year;
        });

        AppCompatTextView txtDarjKare = sheetView.findViewById(R.id.txtDarjKare);
        txtDarjKare.setOnClickListener(v -> {
            if (InternetConnection.checkConnection(HomeActivity.this)) {
                // Calendar.MONTH is also zero-based, so the stored month can be set unchanged.
                Calendar calendar = Calendar.getInstance(Locale.US);
                calendar.set(Calendar.DAY_OF_MONTH, cropday);
                calendar.set(Calendar.MONTH, cropmonth);
                calendar.set(Calendar.YEAR, cropyear);

                String dateSelected = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(calendar.getTime());
                // The season is looked up with the zero-based month as text, so March is passed as
                // "2".
                String seasonType = Functions.getSeasonNameArray(HomeActivity.this, cropId[0], String.valueOf(cropmonth));

                boolean isProceed = Functions.setCropDataSelection(HomeActivity.this, cropId[0], sharedPreferences,
                        seasonType, dateSelected, tvSeasonValidation, tvSeasonValidationtxt, llSeasonValidation);

                if (isProceed) {
                    mBottomSheetDialog.dismiss();
                    startNewSession(cropName[0], dateSelected.toString().trim(), cropId[0], "0");
                }
                mBottomSheetDialog.dismiss();
            }
        });

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent())
                .getLayoutParams();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent)); // set background transparent

        mBottomSheetDialog.show();
    }

    /**
     * Starts a crop season on the server. Whether the date is in the past or the future decides
     * which date field carries it, and the other field is sent as the all-zero placeholder.
     */
    void startNewSession(final String season, final String dateOfSowing, final String cropId, final String sessionEndCropId) {
        Functions.setFirebaseUserEventTrack("ADD_CROP_SUBMIT_ACTION_CLICK");

        final ProgressBarDialog progressBarDialog = new ProgressBarDialog(HomeActivity.this);
        progressBarDialog.showProgressDialogWithTitle(getResources().getString(R.string.app_name));

        if (InternetConnection.checkConnection(HomeActivity.this)) {
            String no_sowing_date;
            String crop_ready_date;
            String sowing_date;
            String crop_dead_date = "";

            // An empty sowing date sends "no" and both dates as "0000-00-00 00:00:00".
            if (TextUtils.isEmpty(dateOfSowing)) {
                no_sowing_date = "no";
                crop_ready_date = "0000-00-00 00:00:00";
                sowing_date = "0000-00-00 00:00:00";
            } else {
                long cropDateTimeStamp = Functions.covertToMili("dd-MM-yyyy", dateOfSowing);

                long currentTimeStamp = System.currentTimeMillis();

                // A date earlier than now counts as already sown. It is sent as crop_ready_date
                // with no_sowing_date set to "yes".
                if (currentTimeStamp > cropDateTimeStamp) {
                    no_sowing_date = "yes";
                    // The input has no time of day and "hh" is the 12-hour field, so midnight is
                    // written as "12:00:00", for example "dd-MM-yyyy" becomes "yyyy-MM-dd
                    // 12:00:00".
                    crop_ready_date = Functions.converOneDateFormatToOther("dd-MM-yyyy", "yyyy-MM-dd hh:mm:ss", dateOfSowing);
                    sowing_date = "0000-00-00 00:00:00";
                } else {
                    no_sowing_date = "no";
                    crop_ready_date = "0000-00-00 00:00:00";
                    sowing_date = Functions.converOneDateFormatToOther("dd-MM-yyyy", "yyyy-MM-dd hh:mm:ss", dateOfSowing);
                }
            }

            // The season argument receives the crop name passed in by the add-crop sheet.
            RetrofitClient.getInstance().getApi().startNewCropSeason(season, TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                    TalriNex.getUserId_2(), TalriNex.getSelectedPCrop(), sessionEndCropId, cropId, no_sowing_date, crop_ready_date, sowing_date, crop_dead_date)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                            // Only a successful response refreshes data, stores the crop id and
                            // resets the saved tab position to "0".
                            if (response != null) {
                                if (response.isSuccessful()) {
                                    TalriNex.callAPIs(HomeActivity.this, true);
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_CROP_ID", cropId);
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_tab_pos", "0");

                                    // Switching to the first tab and closing the dialogs waits 444
                                    // ms, after TalriNex.callAPIs has been started. Any exception
                                    // in this step is caught and printed.
                                    new Handler().postDelayed(() -> {
                                        try {
                                            mCircleNavigationView.changeCurrentItem(0);
                                            mBottomSheetAiDialog.dismiss();
                                            progressBarDialog.hideProgressDialogWithTitle();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }, 444);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // A failed call sends its message through TalriNex.sendEmail before
                            // the progress dialog is hidden.
                            TalriNex.sendEmail(TalriNex.getInstance(), t.getMessage().toString());
                            progressBarDialog.hideProgressDialogWithTitle();
                        }
                    });

        }
    }

    LinearLayout llSeasonValidation;
    RelativeLayout llDateView;
    RecyclerView rcvCrop, rcvAddCrop;
    TextView tvSeasonValidation, tvSeasonValidationtxt;
    /**
     * Written only by the picker's change listener and read when the add button is pressed.
     */
    int cropday, cropmonth, cropyear;
    /**
     * One-element arrays hold the crop chosen in the add-crop sheet. showAddCropDialog resets them
     * on each opening.
     */
    String[] cropId = new String[1];
    String[] cropName = new String[1];

    /**
     * Lists the master crops whose ids are in profileCropList, in master-list order, and ends with
     * an "Other" entry.
     */
    void setSelectedCropList() {
        masterCropList = Functions.getMasterCropList(sharedPreferences);
        List<MasterCropData> cropList = new ArrayList<>();

        if (!masterCropList.isEmpty()) {
            for (int i = 0; i < masterCropList.size(); i++) {
                if (profileCropList.contains(masterCropList.get(i).getCrop_id())) {
                    cropList.add(new MasterCropData(masterCropList.get(i).getCrop_name(),
                            masterCropList.get(i).getCrop_id(),
                            masterCropList.get(i).getSeason(),
                            masterCropList.get(i).getLanguage(),
                            masterCropList.get(i).getCrop_image(),
                            masterCropList.get(i).getDisplay_name(),
                            "0"));
                }
            }
        }
        // The "Other" entry has crop id "0" and empty name, season, language and image fields, and
        // it is always added last.
        cropList.add(new MasterCropData("",
                "0",
                "",
                "",
                "",
                getResources().getString(R.string.str_other),
                "0"));

        if (!cropList.isEmpty()) {
            rcvCrop.setAdapter(new SelectCropAdapter(cropList));
            llNoCropView.setVisibility(View.GONE);
        } else {
            llNoCropView.setVisibility(View.VISIBLE);
        }
    }
}
