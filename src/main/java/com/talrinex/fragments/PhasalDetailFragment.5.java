package com.talrinex.fragments;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.talrinex.R;
import com.talrinex.activities.BestPractiseActivity;
import com.talrinex.activities.CropSelectionActivity;
import com.talrinex.activities.HomeActivity;
import com.talrinex.adapter.ChemicalNameAdapter;
import com.talrinex.controller.Functions;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.TalriNex;
import com.talrinex.controller.SharedPreferencesUtils;
import com.talrinex.data.ChemicalNameModel;
import com.talrinex.data.InsertHomeFeedData;
import com.talrinex.data.MasterCropData;
import com.talrinex.data.ProfileResultData;
import com.talrinex.database.AppDatabase;
import com.talrinex.services.RetrofitClient;
import com.talrinex.utilities.InternetConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This is the crop advisory screen. It shows advisory data for the selected crop, or a season-end
 * card when the crop is not found. It also logs CROP_ADVISORY_SCREEN_VISIT on every resume.
 */
public class PhasalDetailFragment extends Fragment implements InitInterface {


    ImageView ivPhasalIcon;
    SharedPreferences sharedPreferences;
    RecyclerView rcvCrop;
    TextView tvPhasalEndText, tvEndQuiz, tvEndPhotos, tvEndExpert;
    ImageView ivCropNext;
    JSONArray chemicalTradeName, organicTradeName;
    View view;
    String CropID = "";
    /**
     * This field is static, so every instance of this fragment shares a single HomeActivity
     * reference.
     */
    public static HomeActivity homeActivity;
    LinearLayout llTipInfoView, llChemicalTabView, llSavadhaniTabView, llSalahTabView, llPestDownload, llFertilizer,
            llCropAdvisoryTopCard, llSessionEnd, llInfoUnderstand;
    RelativeLayout relativeSessionEndCard;
    AppDatabase appDatabase;
    List<MasterCropData> masterCropList;
    SelectCropAdapter selectCropAdapter;
    MaterialCardView cardHealthStatus;

    List<MasterCropData> masterCropData = new ArrayList<>();

    void setCropData(String selectedCrop) {
        try {
            com.talrinex.views.Log.v("cropID-", "cropId--" + selectedCrop);
            // The advisory path runs only when checkCropExits is true. Otherwise the screen
            // switches to the season-end card, and all advisory tabs are hidden.
            Boolean checkExits = Functions.checkCropExits(homeActivity, selectedCrop, sharedPreferences);
            if (checkExits) {
                setStageShimmer();
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_CROP_ID", selectedCrop);
                // The season-end week is the number of week entries for the crop. For example, 20
                // entries store "20".
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_season_end_crop_week", "" + Functions.getCropWeekDetailsList(homeActivity).size());
                // The user crop week and the last crop week both start at the same current week
                // value here.
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_USER_CROP_WEEK", String.valueOf(TalriNex.getCropWeekDaysFunction()));
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_USER_LAST_CROP_WEEK", String.valueOf(TalriNex.getCropWeekDaysFunction()));
                Functions.setProgressData(sharedPreferences);
                fetchDataFromAssetFileForWeeklyAdvisory(TalriNex.getCropWeekDaysFunction());
                displayData();
                llCropAdvisoryTopCard.setVisibility(View.VISIBLE);
                // After the data is displayed, the slider scrolls to the adapter's selected crop
                // position.
                rcvCrop.smoothScrollToPosition(selectCropAdapter.getSelectedCropPos());
            } else {
                setStageShimmerGone();
                llCropAdvisoryTopCard.setVisibility(View.GONE);
                llSessionEnd.setVisibility(View.VISIBLE);
                llSalahTabView.setVisibility(View.GONE);
                relativeSessionEndCard.setVisibility(View.GONE);
                llTipInfoView.setVisibility(View.GONE);
                setSessionEndData(selectedCrop);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void openChemicalNameDialog(String type) {
        try {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
            View bottomSheetView = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_dialog_chemical_name, null);
            bottomSheetDialog.setContentView(bottomSheetView);
            ImageView imgClose = bottomSheetView.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });

            ArrayList<ChemicalNameModel> chemicalNameModel = new ArrayList<>();
            // Type "1" lists chemical trade names; any other value lists organic ones. Each array
            // element is read with optString, so plain string elements work. An empty array gives
            // an empty list.
            if (type.equalsIgnoreCase("1")) {
                if (chemicalTradeName.length() > 0) {
                    for (int i = 0; i < chemicalTradeName.length(); i++) {
                        JSONObject jsonObject = chemicalTradeName.optJSONObject(i);
                        try {
                            chemicalNameModel.add(new ChemicalNameModel("" + chemicalTradeName.optString(i), ""));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            } else {
                if (organicTradeName.length() > 0) {
                    for (int i = 0; i < organicTradeName.length(); i++) {
                        JSONObject jsonObject = organicTradeName.optJSONObject(i);
                        try {
                            chemicalNameModel.add(new ChemicalNameModel("" + organicTradeName.optString(i), ""));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }

            RecyclerView rcvChemicalName = bottomSheetView.findViewById(R.id.rcvChemicalName);
            rcvChemicalName.setLayoutManager(new LinearLayoutManager(homeActivity));
            ChemicalNameAdapter chemicalNameAdapter = new ChemicalNameAdapter(chemicalNameModel, homeActivity, type);
            rcvChemicalName.setAdapter(chemicalNameAdapter);

            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) bottomSheetView.getParent()).getLayoutParams();
            // The content view's parent is the sheet container created by setContentView. Making
            // it transparent leaves only the inflated layout's own background visible.
            View viewParent = (View) bottomSheetView.getParent();
            viewParent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            bottomSheetDialog.show();
        } catch (Resources.NotFoundException exception) {
            exception.printStackTrace();
        }
    }

    void sendCropSelection() {

        try {
            Intent intent = new Intent(homeActivity, CropSelectionActivity.class);
            // These extras tell CropSelectionActivity that it was opened from this screen rather
            // than at launch.
            intent.putExtra("fromLaunch", "N");
            intent.putExtra("tab", "0");
            intent.putExtra("pageType", "phasal_detail");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCropView() {
        try {

            // An empty CropID falls back to the app's selected crop before the list is built.
            if (TextUtils.isEmpty(CropID)) {
                CropID = TalriNex.getSelectedCrop();
            }

            com.talrinex.views.Log.v("Crop-id:", "Crop-Slider-id-" + CropID + " - " + TalriNex.getSelectedCrop());
            masterCropData = new ArrayList<>();

            List<String> image = Functions.getSelectedCropIdList(sharedPreferences);

            // With no selected crops, the circle navigation is moved to item -1.
            if (image.size() == 0) {
                HomeActivity.mCircleNavigationView.changeCurrentItem(-1);
            }
            if (masterCropList != null && masterCropList.size() > 0) {
                for (int i = 0; i < masterCropList.size(); i++) {

                    if (image.contains(masterCropList.get(i).getCrop_id())) {
                        // If CropID is still empty after the fallback, the first selected crop in
                        // master-list order becomes CropID. That crop is added with flag "0", so
                        // no entry carries "1" on this pass.
                        if (TextUtils.isEmpty(CropID)) {
                            CropID = masterCropList.get(i).getCrop_id();
                            masterCropData.add(new MasterCropData(masterCropList.get(i).getCrop_name(), masterCropList.get(i).getCrop_id(),
                                    masterCropList.get(i).getSeason(), masterCropList.get(i).getLanguage(), masterCropList.get(i).getCrop_image(), masterCropList.get(i).getDisplay_name(),
                                    "0"));
                        }else if (masterCropList.get(i).getCrop_id().equalsIgnoreCase(CropID) ){
                            CropID = masterCropList.get(i).getCrop_id();
                            masterCropData.add(new MasterCropData(masterCropList.get(i).getCrop_name(), masterCropList.get(i).getCrop_id(),
                                    masterCropList.get(i).getSeason(), masterCropList.get(i).getLanguage(), masterCropList.get(i).getCrop_image(), masterCropList.get(i).getDisplay_name(),
                                    "1"));
                        }  else {
                            masterCropData.add(new MasterCropData(masterCropList.get(i).getCrop_name(), masterCropList.get(i).getCrop_id(),
                                    masterCropList.get(i).getSeason(), masterCropList.get(i).getLanguage(), masterCropList.get(i).getCrop_image(), masterCropList.get(i).getDisplay_name(),
                                    "0"));

                        }
                    }
                }
            }
            // setCropData is reached only when at least one selected crop matched the master list.
            // With none, the adapter and the screen are left as they were.
            if (masterCropData.size() > 0) {

                selectCropAdapter = new SelectCropAdapter(masterCropData);
                rcvCrop.setAdapter(selectCropAdapter);
                // The next arrow shows only when there are more than three crops.
                if (masterCropData.size() > 3) {
                    ivCropNext.setVisibility(View.VISIBLE);
                } else {
                    ivCropNext.setVisibility(View.GONE);
                }
                setCropData(CropID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            com.talrinex.views.Log.v("onResume2", "onResume");

            TalriNex.logVisitedPageTabEvent("CROP_ADVISORY_SCREEN_VISIT");
            Functions.setUserScreenTrackEvent(appDatabase, "CROP_ADVISORY_SCREEN_VISIT", "0");
            Functions.setFirebaseUserEventTrack("CROP_ADVISORY_SCREEN_VISIT");
            Functions.logScreenView(getActivity(), "CROP_ADVISORY_SCREEN_VISIT", "CROP_ADVISORY_SCREEN_VISIT");
            Functions.setFirebaseLogEventTrack(homeActivity, "APP_SCREEN_TRACK", "CROP_ADVISORY_SCREEN_VISIT", "", Functions.getCurrentDateTime());


            String SharedPreferences_SET_CROP = sharedPreferences.getString("SharedPreferences_SET_CROP", "");
            // If the stored SET_CROP differs from the selected crop, the user crop week is reset
            // to the current crop week. Otherwise the last saved crop week is restored, and it
            // defaults to the current week when none is stored.
            if (!SharedPreferences_SET_CROP.equalsIgnoreCase(TalriNex.getSelectedCrop())) {
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_USER_CROP_WEEK", TalriNex.getCurrentCropWeek());
            } else {
                String SharedPreferences_USER_LAST_CROP_WEEK = sharedPreferences.getString("SharedPreferences_USER_LAST_CROP_WEEK", TalriNex.getCurrentCropWeek());
                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_USER_CROP_WEEK", SharedPreferences_USER_LAST_CROP_WEEK);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Exceptions here are caught so that super.onDestroy() still runs. unregisterReceiver
            // throws if the receiver is not registered.
            Functions.setAudioView(homeActivity, true, "");
            getActivity().unregisterReceiver(UPDATE_CROP_INFO);
        } catch (Exception e) {
            e.printStackTrace();
        }


        super.onDestroy();
    }

    /**
     * With an empty cropId, the selected crop's season is ended on the server and then its harvest
     * info is saved. With a non-empty cropId, only harvest info is sent, and it goes out for the
     * selected crop rather than for cropId.
     */
    void setSessionEndData(String cropId) {
        try {
            if (TextUtils.isEmpty(cropId)) {
                cropId = TalriNex.getSelectedCrop();
                endCurrentSession(cropId);
                saveHarvestInfo(cropId);
            } else {
                saveHarvestInfo("");
            }

            llSalahTabView.setVisibility(View.GONE);
            llFertilizer.setVisibility(View.GONE);
            llChemicalTabView.setVisibility(View.GONE);
            llSavadhaniTabView.setVisibility(View.GONE);
            llPestDownload.setVisibility(View.GONE);
            cardHealthStatus.setVisibility(View.GONE);

            Functions.setFirebaseUserEventTrack("CROP_ADVISORY_SEASON_END_VISIT");
            Functions.setSelectedCrop(cropId,ivPhasalIcon);
            tvPhasalEndText.setText(getString(R.string.str_aapke) + " " + Functions.getCropName(homeActivity, cropId) + " " + getString(R.string.str_phasal_end_txts));

            // These views are looked up on every call, so each call replaces the click listeners
            // set earlier.
            LinearLayout llAddNewSession = view.findViewById(R.id.llAddNewSession);
            llAddNewSession.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCropSelection();
                }
            });

            LinearLayout llBestPractice = view.findViewById(R.id.llBestPractice);
            llBestPractice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(homeActivity, BestPractiseActivity.class);
                    intent.putExtra("tab", "0");
                    startActivity(intent);
                }
            });
            String crop_end_data = sharedPreferences.getString("SharedPreferences_Session_End_Data", null);
            // Nothing stored means the three season-end counters keep their layout text.
            if (TextUtils.isEmpty(crop_end_data)) {
            } else {
                JSONObject jObj = new JSONObject(crop_end_data);
                if (jObj.length() > 0) {
                    // The span covers the leading number only. For example, a quiz_response of "7"
                    // highlights characters 0 to 1. A missing key yields "", which gives an empty
                    // span of 0 to 0.
                    tvEndQuiz.setText(Functions.spannableStr(jObj.optString("quiz_response") + " " + getString(R.string.str_quiz_right_answer), 0, jObj.optString("quiz_response").toString().trim().length()));
                    tvEndExpert.setText(Functions.spannableStr(jObj.optString("expert_advice") + " " + getString(R.string.str_total_expert_salah), 0, jObj.optString("expert_advice").toString().trim().length()));
                    tvEndPhotos.setText(Functions.spannableStr(jObj.optString("upload_picture") + " " + getString(R.string.str_total_photo_darj), 0, jObj.optString("upload_picture").toString().trim().length()));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * An empty id falls back to TalriNex.getSelectedCrop(). As a result, setSessionEndData sends
     * harvest info for the selected crop on both of its branches.
     */
    void saveHarvestInfo(String cropid) {
        if (TextUtils.isEmpty(cropid)) {
            cropid = TalriNex.getSelectedCrop();
        }

        // Locale.US keeps the digits ASCII on any device locale. "hh" is the 12-hour field, so
        // 14:05:09 is written as 02:05:09.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
        String currentDateandTime = df.format(new Date(System.currentTimeMillis()));

        String currentCrop = cropid;
        // The call is fire-and-forget: both callbacks are empty, so neither success nor failure
        // changes the screen.
        RetrofitClient.getInstance().getApi().saveHarvestInfo(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(),
                currentCrop, TalriNex.getSelectedPCrop(), "yes", currentDateandTime).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    public void endCurrentSession(String sessionEndCropId) {
        com.talrinex.views.Log.v("sessionEndCropId", "sessionEndCropId--" + sessionEndCropId);

        RetrofitClient.getInstance().getApi().endCurrentCropSeason(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), TalriNex.getUserId_2(), sessionEndCropId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    llInfoUnderstand.setVisibility(View.GONE);
                    getProfileCrop(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    public void getProfile() {
        // The profile request is made only when checkConnectionForFasl reports a connection.
        if (InternetConnection.checkConnectionForFasl(homeActivity)) {
            RetrofitClient.getInstance().getApi().getProfile(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                    Functions.getDeviceid(homeActivity), TalriNex.getFCMToken(), TalriNex.getUserId_2()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null) {
                        if (response.isSuccessful()) {
                            String jsonString = "";
                            try {
                                // The body can be read only once, so it is taken into a string
                                // first. An empty body or an empty JSON object is skipped.
                                jsonString = response.body().string();
                                if (TextUtils.isEmpty(jsonString)) {

                                } else {
                                    JSONObject jsonObject = new JSONObject(jsonString);
                                    if (jsonObject.length() > 0) {
                                        ProfileResultData responseData = new InsertHomeFeedData(jsonObject).insertData();
                                        if (responseData != null) {
                                            // setCropView runs only when the parsed response
                                            // carries user profile data.
                                            if (responseData.getUserProfileData() != null) {
                                                TalriNex.getActivityWeekFunction();
                                                Functions.updateAdvisoryData(homeActivity);
                                                setCropView();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }
        // This runs right away whether or not the device is online. It does not wait for the
        // profile response above.
        getProfileCrop(true);
    }

    void downloadPesticideDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
        View bottomSheetView = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_dialog_prati_ekad, null);
        bottomSheetDialog.setContentView(bottomSheetView);
        ImageView imgClose = bottomSheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        LinearLayout llDAPTab = bottomSheetView.findViewById(R.id.llDAPTab);
        AppCompatTextView tvDAP = bottomSheetView.findViewById(R.id.tvDAP);
        LinearLayout llSSPTab = bottomSheetView.findViewById(R.id.llSSPTab);
        AppCompatTextView tvSSP = bottomSheetView.findViewById(R.id.tvSSP);

        // The DAP tab starts selected and its fertilizer data is shown when the sheet opens.
        llDAPTab.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_blue_right));
        tvDAP.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dava_t, 0, 0, 0);
        tvDAP.setTextColor(getResources().getColor(R.color.chem));
        llSSPTab.setBackground(null);
        tvSSP.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dava, 0, 0, 0);
        tvSSP.setTextColor(getResources().getColor(R.color.ekad));

        AppCompatTextView txtSSPTitle = bottomSheetView.findViewById(R.id.txtSSPTitle);
        AppCompatTextView txtUria = bottomSheetView.findViewById(R.id.txtUria);
        AppCompatTextView txtSSP = bottomSheetView.findViewById(R.id.txtSSP);
        AppCompatTextView txtPotas = bottomSheetView.findViewById(R.id.txtPotas);

        ViewGroup layoutRoot = bottomSheetView.findViewById(R.id.layoutRoot);
        ViewGroup layoutRoot1 = bottomSheetView.findViewById(R.id.layoutRoot1);

        setFertilizerData("DAP", txtSSPTitle, txtUria, txtSSP, txtPotas, layoutRoot, layoutRoot1);

        // Each tab click restyles both tabs as a pair, selected against unselected, and then
        // reloads the fertilizer data for that tab. These steps mirror the SSP handler below.
        llDAPTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llDAPTab.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_blue_right));
                tvDAP.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dava_t, 0, 0, 0);
                tvDAP.setTextColor(getResources().getColor(R.color.chem));
                llSSPTab.setBackground(null);
                tvSSP.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dava, 0, 0, 0);
                tvSSP.setTextColor(getResources().getColor(R.color.ekad));
                setFertilizerData("DAP", txtSSPTitle, txtUria, txtSSP, txtPotas, layoutRoot, layoutRoot1);

            }
        });

        llSSPTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSSPTab.setBackground(ContextCompat.getDrawable(homeActivity, R.drawable.rounded_blue_right));
                tvSSP.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dava_t, 0, 0, 0);
                tvSSP.setTextColor(getResources().getColor(R.color.chem));
                llDAPTab.setBackground(null);
                tvDAP.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dava, 0, 0, 0);
                tvDAP.setTextColor(getResources().getColor(R.color.ekad));
                setFertilizerData("SSP", txtSSPTitle, txtUria, txtSSP, txtPotas, layoutRoot, layoutRoot1);
            }
        });


        // As in openChemicalNameDialog, the sheet container is made transparent before show().
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) bottomSheetView.getParent()).getLayoutParams();
        View viewParent = (View) bottomSheetView.getParent();
        viewParent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        bottomSheetDialog.show();
    }

    /**
     * onReceive does nothing. This receiver is only unregistered in onDestroy.
     */
    BroadcastReceiver UPDATE_CROP_INFO = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };


}
