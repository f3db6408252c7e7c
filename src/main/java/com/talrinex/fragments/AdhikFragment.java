/*
 * Shows and edits a farmer's settings screen: name and phone, state and district picked from a
 * cached state-to-district table, farm area, sowing or expected sowing date with seed type, farm
 * GPS location, app language, active crop and a referral code. Profile values come from the
 * profile held by Functions.getData(), or, when offline and a saved row exists, from the single
 * ProfileOfflineData row. Edits go to the server through updateSettings when a connection is found
 * and to that offline row otherwise. Location passes through a Dexter permission check, a Play
 * services settings check and the fused provider, then a background Geocoder thread turns it into
 * text that GeocoderHandler hands back. Most state lives in public fields shared by these steps,
 * so call order matters: openDatePicker sets fromDatePicker, openSeedTypes copies the picked date
 * into txtSowingDateDisplay, and updateSettings or setProfileOffline parse that displayed text.
 */
package com.talrinex.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.ui.PlaceAutocomplete;
import com.google.android.material.card.MaterialCardView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.talrinex.R;
import com.talrinex.activities.FeedbackActivity;
import com.talrinex.activities.HomeActivity;
import com.talrinex.controller.InitInterface;
import com.talrinex.controller.TalriNex;
import com.talrinex.adapter.CustomSpinnerAdapter;
import com.talrinex.adapter.SpinnerArrayAdapter;
import com.talrinex.adapter.SpinnerHintArrayAdapter;
import com.talrinex.adapter.SeedTypesAdapter;
import com.talrinex.data.CropAreaFocusedData;
import com.talrinex.data.CropsData;
import com.talrinex.data.KhetOfflineData;
import com.talrinex.data.ProblemRelatedData;
import com.talrinex.data.ProfileOfflineData;
import com.talrinex.data.ProfileResultData;
import com.talrinex.data.SeasonData;
import com.talrinex.data.SeedTypeData;
import com.talrinex.data.UserProfileData;
import com.talrinex.database.AppDatabase;
import com.talrinex.data.InsertHomeFeedData;
import com.talrinex.data.MasterCropData;
import com.talrinex.data.StateCityDataModel;
import com.talrinex.services.RetrofitClient;
import com.talrinex.controller.Functions;
import com.talrinex.utilities.InternetConnection;
import com.talrinex.controller.SharedPreferencesUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements InitInterface; onCreateView calls init and then setListener, and both work on the
 * view inflated there.
 */
public class AdhikFragment extends Fragment implements InitInterface {
    /**
     * Database handle set in onCreateView before init. The offline profile and farm-location
     * tables are each cleared with nukeTable before insertAll, so each holds at most one row, read
     * back with get(0).
     */
    public AppDatabase appDatabase;
    /**
     * Set only in onAttach, and only when the host is a HomeActivity. Almost every method uses it
     * as the context, so the fragment works only inside that activity.
     */
    public HomeActivity homeActivity;
    public View view;

    // Location Setting
    public FusedLocationProviderClient fusedLocationClient;
    public LocationManager locationManager;

    /**
     * Built in init and rebuilt by setLocationUpdate. checkGPSStatus hands it to the settings
     * client to ask whether the device settings fit a high-accuracy request.
     */
    public LocationSettingsRequest mLocationSettingsRequest; // for GPS setting
    public SettingsClient mSettingsClient; // for GPS setting
    public SharedPreferences sharedPreferences;

    /**
     * Counts successful state/district downloads in getMasterCityData. onCreate resets it to 0,
     * and once it is above 1 further downloads are skipped.
     */
    public int apiCount = 0;
    public AppCompatTextView txtFeedBack, tvAppVersion;
    public AppCompatEditText txtUserFirstName, txtUserLastName, txtNumber;
    /**
     * Time of the last accepted tap from SystemClock.elapsedRealtime. Several click listeners
     * share it, so Functions.doubleTapCheck can drop a quick second tap on any of those views, not
     * only on the same one.
     */
    public long mLastLongClick = 0;
    public AppCompatTextView txtSowingDate, txtDarjKare, txtCancel, txtBuaiTitle, txtSowingDateDisplay;
    /**
     * Today's date, refreshed on each openDatePicker call and used as the picker's starting day.
     */
    public int mYear = 0, mMonth = 0, mDay = 0;
    public ProgressBar progressBar;
    public ImageView imgArrow, imgArrow11, imgEditTop, ivLocationBanner;

    public ImageView imgPersonalJankariEdit, imgCancel;

    public RelativeLayout relBuvaiData, relArea;
    public AppCompatTextView txtPersonalDarjKare;
    /**
     * Set by accessLocation from the last known fix or by onActivityResult from a picked place.
     * updateFieldLocation, updateSettings and the offline farm-location row send them as strings
     * built by concatenation. 0.0 means no fix has been taken yet.
     */
    public double latitude = 0.0, longitude = 0.0;
    /**
     * address holds the geocoded text shown in txtAddress. city, state, area, country and pincode
     * are written from the Geocoder thread in getAddressFromLocation and sent by updateSettings.
     * sowingDate starts as the all-zero timestamp text, which the display code shows as it is
     * rather than reformatting.
     */
    public String address = "", city = "", state = "", area = "", country = "",
            sowingDate = "0000-00-00 00:00:00", field_id = "", pincode = "";
    public LinearLayout linearText, linearOtherContent, linearSaveData, linearDarj;
    public AppCompatTextView txtArea, imgEditTopClick;
    public AppCompatTextView txtAddress;

    public AppCompatEditText editTextSowingDate;
    public Spinner spinCity, spinState;
    public RelativeLayout rlCitySpinner, rlStateSpinner;
    /**
     * fromDatePicker becomes "Y" once openDatePicker sets a date. After that, updateSettings and
     * setProfileOffline derive both dates from the displayed text instead of sowingDate and
     * expectedSowingDate. is_sowing_done is compared, ignoring case, with "" and "no"; bindData
     * and offlineDataDisplay treat any other value as sowing done.
     */
    public String expectedSowingDate = "0000-00-00 00:00:00", fromDatePicker = "N",
            is_sowing_done = "", p_crop_id = "", field_size = "", season_id = "";
    public List<SeedTypeData> seedTypeData = new ArrayList<>();
    /**
     * State list parsed from the cached table. Entry i must come from entry i of the server's
     * result array, because parseJsonCity attaches cities by that index.
     */
    public ArrayList<StateCityDataModel> stateCityDataModels = new ArrayList<>();
    /**
     * Language code picked in the language spinner: "hi" for the first entry, "gu" for the second.
     */
    public String language = "hi";
    public RelativeLayout rlLocationView;
    public AppCompatTextView tvLocationText, tvLocationAddressEnter, tvLocationAddress;
    /**
     * Personal edit flag: "Y" after the edit icon is tapped, and "N" again once the edit is saved
     * online with a success status or saved offline.
     */
    public String personal = "N";
    public MaterialCardView cardLanguage;
    /**
     * English state and district names of the profile. The spinners show the state_hindi and
     * city_hindi labels, and their listeners map a picked label back here. "Other" marks a
     * free-text location with the address field shown.
     */
    public String newCity = "", newState = "";
    public RelativeLayout rlLangSpinner;
    public Spinner spinnerLang;
    /**
     * False until the crop spinner's first onItemSelected call, which Android delivers when the
     * spinner is first laid out. That first call is skipped, so opening the screen does not switch
     * the crop.
     */
    public boolean isCropSelect = false;
    public RelativeLayout rlCropSpinner;
    public Spinner spinnerCrop;
    public LinearLayout llReferralView, llReferralText;
    public AppCompatEditText edtReferralCode;
    public TextView tvReferralSubmit;
    /**
     * seedType holds the id passed to seedType(String) from the seed type sheet and is sent with
     * the next save. sowing and expsowing keep the last dates sent or saved.
     */
    public String seedType = "", expsowing = "", sowing = "";
    // sowing date and expected sowing date sent by updateSettings
    public String s = "0000-00-00 00:00:00";
    public String es = "0000-00-00 00:00:00";
    public AppCompatTextView tvRewardNew;
    public AppCompatTextView tvRewardPoint;
    public LinearLayout llRewardView;

    /**
     * Factory with no arguments. The fragment takes no bundle and reads everything from
     * preferences, the database and the host activity.
     */
    public static AdhikFragment getInstance() {
        AdhikFragment orderHistoryFragment = new AdhikFragment();
        return orderHistoryFragment;
    }

    public AdhikFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // homeActivity is set only for a HomeActivity host. onCreateView dereferences it right
        // away, so that host type is a precondition for everything below.
        if (context instanceof HomeActivity) {
            homeActivity = (HomeActivity) context;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.v("onItemClick", "Adhik :  onCreate");
        // Reset on every creation, so a new instance may download the state/district table again
        // through getMasterCityData.
        apiCount = 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_adhik, container, false);

        // Preferences and database must be ready before init, which reads both while filling the
        // screen.
        sharedPreferences = homeActivity.getSharedPreferences("TalriNex", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getDatabase(homeActivity);
        // Records two screen-view events: one through Functions' log helper and one screen-track
        // record written with the database.
        Functions.setFirebaseLogEventTrack(homeActivity, "App_Screen_Track", "Adhik (Setting)", "", "");
        Functions.setUserScreenTrackEvent(appDatabase, "Adhik (Setting)", "0");
        // init must come before setListener, because the listeners are attached to views that init
        // looks up.
        init();
        setListener();

        return view;
    }

    @Override
    public void init() {
        // Builds a high-accuracy request (priority 100) with a 10 s interval and a 2 s fastest
        // interval. The settings request built from it is what checkGPSStatus checks against;
        // setLocationUpdate repeats the same construction.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(homeActivity);
        locationManager = (LocationManager) homeActivity.getSystemService(Context.LOCATION_SERVICE);
        mSettingsClient = LocationServices.getSettingsClient(homeActivity); // for GPS
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(100); // high accuracy priority, for GPS
        mLocationRequest.setInterval(10000L);
        mLocationRequest.setFastestInterval(2000L);
        ArrayList<LocationRequest> requests = new ArrayList<LocationRequest>();
        requests.add(mLocationRequest);
        mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).build();

        tvRewardPoint = view.findViewById(R.id.tvRewardPoint);
        tvRewardNew = view.findViewById(R.id.tvRewardNew);

        // Both reward labels read the cached reward JSON. getWeeklyCropInfoRewardPoint falls back
        // to "0", so an empty cache shows "0" followed by the points word.
        tvRewardPoint.setText(getWeeklyCropInfoRewardPoint() + " " + homeActivity.getResources().getString(R.string.str_points));
        tvRewardNew.setText(getWeeklyCropInfoRewardPoint());

        relArea = view.findViewById(R.id.relArea);
        txtBuaiTitle = view.findViewById(R.id.txtBuaiTitle);
        linearText = view.findViewById(R.id.linearText);
        relBuvaiData = view.findViewById(R.id.relBuvaiData);
        linearOtherContent = view.findViewById(R.id.linearOtherContent);
        imgPersonalJankariEdit = view.findViewById(R.id.imgPersonalJankariEdit);
        txtFeedBack = view.findViewById(R.id.txtFeedBack);
        txtUserFirstName = view.findViewById(R.id.txtUserFirstName);
        txtUserLastName = view.findViewById(R.id.txtUserLastName);
        txtNumber = view.findViewById(R.id.txtNumber);
        progressBar = view.findViewById(R.id.progressBar);
        txtAddress = view.findViewById(R.id.txtAddress);

        txtArea = view.findViewById(R.id.txtArea);
        txtDarjKare = view.findViewById(R.id.txtDarjKare);
        linearSaveData = view.findViewById(R.id.linearSaveData);
        txtSowingDateDisplay = view.findViewById(R.id.txtSowingDateDisplay);
        txtSowingDate = view.findViewById(R.id.txtSowingDate);
        txtCancel = view.findViewById(R.id.txtCancel);
        linearDarj = view.findViewById(R.id.linearDarj);
        imgEditTopClick = view.findViewById(R.id.imgEditTopClick);
        imgEditTop = view.findViewById(R.id.imgEditTop);

        imgCancel = view.findViewById(R.id.imgCancel);
        txtPersonalDarjKare = view.findViewById(R.id.txtPersonalDarjKare);
        imgArrow11 = view.findViewById(R.id.imgArrow11);
        imgArrow = view.findViewById(R.id.imgArrow);
        tvAppVersion = view.findViewById(R.id.tvAppVersion);
        // The name and number fields start read-only; the edit icon's listener makes them
        // focusable, and the cancel icon's listener makes them read-only again.
        tvAppVersion.setText(TalriNex.getAppVersion());
        txtUserFirstName.setFocusableInTouchMode(false);
        txtUserLastName.setFocusableInTouchMode(false);
        txtNumber.setFocusableInTouchMode(false);


        rlCitySpinner = view.findViewById(R.id.rlCitySpinner);
        rlStateSpinner = view.findViewById(R.id.rlStateSpinner);
        spinState = view.findViewById(R.id.spinnerState);
        spinCity = view.findViewById(R.id.spinnerCity);
        // The spinners stay disabled outside personal edit mode; imgPersonalJankariEdit enables
        // them and a successful save disables them again.
        spinState.setEnabled(false);
        spinCity.setEnabled(false);
        // Also fills the profile views through bindData or offlineDataDisplay, so it runs after
        // every view those methods touch has been found above. When no table is cached and a
        // connection exists, it starts a download instead.
        parseStateCityListData();

        rlLocationView = view.findViewById(R.id.rlLocationView);
        tvLocationText = view.findViewById(R.id.tvLocationText);
        tvLocationAddressEnter = view.findViewById(R.id.tvLocationAddressEnter);
        tvLocationAddress = view.findViewById(R.id.tvLocationAddress);
        llRewardView = view.findViewById(R.id.llRewardView);
        ivLocationBanner = view.findViewById(R.id.ivLocationBanner);

        // Order used to pick the farm-location card: a pending offline farm-location row comes
        // first, then the first crop's stored geo data. When that crop has no address, the reward
        // banner invites the user to add one. With no offline row and no crop at all, visibility
        // stays as laid out.
        List<KhetOfflineData> khetOfflineData = appDatabase.khetOfflineDao().getAll();
        if (khetOfflineData != null && khetOfflineData.size() > 0) {
            // These ids are reused by updateFieldLocation and by the offline row written from
            // updateKhetLocationDialog, so a new location is tied to the same season, crop and
            // field.
            season_id = khetOfflineData.get(0).getSeason_id();
            field_id = khetOfflineData.get(0).getFieldId();
            p_crop_id = khetOfflineData.get(0).getP_crop_id();
            llRewardView.setVisibility(View.GONE);
            ivLocationBanner.setVisibility(View.GONE);
            tvLocationText.setText(getString(R.string.str_farm_location));
            tvLocationAddress.setText(khetOfflineData.get(0).getKhet_address() + "\n" + khetOfflineData.get(0).getLatitude() + " - " + khetOfflineData.get(0).getLongitude());
        } else {
            // Only the first crop is inspected. A geo_metadata that is null or empty counts as no
            // location and shows the banner.
            List<CropsData> cropsDataList = Functions.getCropData(appDatabase, sharedPreferences);
            if (cropsDataList != null && cropsDataList.size() > 0) {
                field_id = cropsDataList.get(0).getField_id();
                p_crop_id = cropsDataList.get(0).getP_crop_id();
                if (cropsDataList.get(0).getGeo_metadata() != null &&
                        !cropsDataList.get(0).getGeo_metadata().equalsIgnoreCase("")) {
                    ivLocationBanner.setVisibility(View.GONE);
                    llRewardView.setVisibility(View.GONE);
                    tvLocationText.setText(getString(R.string.str_farm_location));
                    tvLocationAddress.setText(cropsDataList.get(0).getGeo_metadata() + "\n" + cropsDataList.get(0).getGeo_latitude() + " - " + cropsDataList.get(0).getGeo_longitude());
                } else {
                    llRewardView.setVisibility(View.VISIBLE);
                    ivLocationBanner.setVisibility(View.VISIBLE);
                }
            }
        }
        // Adding a farm location: quick second taps are dropped, then both location permissions
        // are requested together.
        tvLocationAddressEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                Dexter.withContext(homeActivity)
                        .withPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }

                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // With both granted, checkGPSStatus starts an asynchronous fix
                                // while the confirmation sheet opens at once. The sheet's Done
                                // button sends whatever latitude, longitude and area hold at the
                                // moment it is tapped.
                                if (report.areAllPermissionsGranted()) {
                                    checkGPSStatus();
                                    updateKhetLocationDialog();
                                }

                                // Any denial, permanent or not, opens this app's page in the
                                // system settings. checkGPSStatus is still called afterwards.
                                if (report.isAnyPermissionPermanentlyDenied() || report.getDeniedPermissionResponses().size() > 0) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", homeActivity.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                    checkGPSStatus();
                                }
                            }
                        }).check();
            }
        });
        cardLanguage = view.findViewById(R.id.cardLanguage);
        rlLangSpinner = view.findViewById(R.id.rlLangSpinner);
        spinnerLang = view.findViewById(R.id.spinnerLang);
        setLanguageSpinnerData();

        rlCropSpinner = view.findViewById(R.id.rlCropSpinner);
        spinnerCrop = view.findViewById(R.id.spinnerCrop);
        setCropSpinnerData();

        llReferralView = view.findViewById(R.id.llReferralView);
        llReferralText = view.findViewById(R.id.llReferralText);
        edtReferralCode = view.findViewById(R.id.edtReferralCode);
        tvReferralSubmit = view.findViewById(R.id.tvReferralSubmit);

        // Referral submission: an empty code only shows a prompt and a missing connection only
        // shows a message. Otherwise the code is logged as an event and sent with
        // submitReferralCode.
        tvReferralSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Functions.hideKeyboard(homeActivity);
                String referralCode = edtReferralCode.getText().toString().trim();
                if (!TextUtils.isEmpty(referralCode)) {
                    Functions.setFirebaseLogEventTrack(homeActivity, "App_Click_Event", "Adhik (Setting)", referralCode, "referralCode");
                    if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                        submitReferralCode(referralCode);
                    } else {
                        Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), TextUtils.htmlEncode(homeActivity.getResources().getString(R.string.no_connection)));
                    }
                } else {
                    Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), TextUtils.htmlEncode(homeActivity.getResources().getString(R.string.please_enter_referral)));
                }
            }
        });
    }

    /**
     * Fills the language spinner. The second language entry is offered only when the selected crop
     * id is "3"; for any other crop the list has a single entry, so every position maps to a code
     * through the labels below.
     */
    public void setLanguageSpinnerData() {
        ArrayList<String> languageList = new ArrayList<>();
        String selectedCropID = TalriNex.getSelectedCrop();
        if (selectedCropID.equalsIgnoreCase("3")) {
            languageList.add("हिंदी");
            languageList.add("ગુજરાતી");
        } else {
            languageList.add("हिंदी");
        }
        SpinnerArrayAdapter spinnerArrayAdapter = new SpinnerArrayAdapter(homeActivity, R.layout.spinner_item_list, languageList);
        spinnerLang.setAdapter(spinnerArrayAdapter);

        spinnerLang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Maps the first label to "hi" and the second to "gu". The preference and locale
                // are written only when the code differs from TalriNex's default, so the callback
                // Android sends on first layout does nothing when the spinner already shows the
                // default.
                String strLang = adapterView.getItemAtPosition(position).toString();
                if (!TextUtils.isEmpty(strLang)) {
                    if (strLang.equalsIgnoreCase("हिंदी")) {
                        language = "hi";
                    } else if (strLang.equalsIgnoreCase("ગુજરાતી")) {
                        language = "gu";
                    }
                    if (!TalriNex.getDefaultLanguage().equalsIgnoreCase(language)) {
                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Default_Language", language);
                        TalriNex.setNewLocale(homeActivity, language);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Preselects the entry that matches the default language. This runs after the listener is
        // attached, so the resulting callback also passes through the comparison above.
        if (TalriNex.getDefaultLanguage().equalsIgnoreCase("hi")) {
            spinnerLang.setSelection(0);
        } else if (TalriNex.getDefaultLanguage().equalsIgnoreCase("gu")) {
            spinnerLang.setSelection(1);
        }
    }

    /**
     * Fills the crop spinner with the profile's crops from getSelectedCropList and preselects the
     * one whose id equals TalriNex.getSelectedCrop. If several entries match, the last index wins.
     * With no crops, the spinner stays empty and no listener is set.
     */
    public void setCropSpinnerData() {
        List<MasterCropData> masterCropData = getSelectedCropList();
        if (masterCropData.size() > 0) {
            CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(homeActivity, masterCropData);
            spinnerCrop.setAdapter(adapter);
            for (int i = 0; i < masterCropData.size(); i++) {
                if (TalriNex.getSelectedCrop().equalsIgnoreCase(masterCropData.get(i).getCrop_id())) {
                    spinnerCrop.setSelection(i);
                }
            }

            spinnerCrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Skipped on the first callback (see isCropSelect). A later pick copies the
                    // chosen crop's sowing date, ids, sowing state, season end week, status and
                    // feedback into preferences. If getCropDataByID returns several rows, the last
                    // row's values remain. With no rows, nothing is written and no switch happens.
                    if (isCropSelect) {
                        List<CropsData> cropsData = Functions.getCropDataByID(masterCropData.get(position).getCrop_id());
                        if (cropsData.size() > 0) {
                            for (int i = 0; i < cropsData.size(); i++) {
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_sowingDate", cropsData.get(i).getDate_of_sowing());
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_CROP_ID", cropsData.get(i).getCrop_id());
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_P_CROP_ID", cropsData.get(i).getP_crop_id());
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Field_ID", cropsData.get(i).getField_id());
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Sowing_Done", cropsData.get(i).getIs_sowing_done());
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_season_end_crop_week", cropsData.get(i).getSeason_end_crop_week());
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_crop_status", cropsData.get(i).getCrop_status());
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_season_feedback", cropsData.get(i).getSeason_feedback());
                            }
                            // Crop id "3" keeps the current default language. Every other crop
                            // calls setCropSwitch with "hi": both inner branches pass "hi", one
                            // literally and one through a default that already equals "hi".
                            if (masterCropData.get(position).getCrop_id().equalsIgnoreCase("3")) {
                                TalriNex.setCropSwitch(homeActivity, TalriNex.getDefaultLanguage());
                            } else {
                                if (!TalriNex.getDefaultLanguage().equalsIgnoreCase("hi")) {
                                    TalriNex.setCropSwitch(homeActivity, "hi");
                                } else {
                                    TalriNex.setCropSwitch(homeActivity, TalriNex.getDefaultLanguage());
                                }
                            }
                        }
                    }
                    isCropSelect = true;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }
    }

    /**
     * Intersects the cached master crop list with the profile's crops by crop_id, keeping master
     * order. Each match becomes a new MasterCropData with the master's name, id, image and display
     * name plus the flag "1". A crop id repeated in the profile list yields a repeated entry.
     * Example: master ids 1, 2, 3 and profile ids 3, 1 give entries for 1 and then 3.
     */
    public List<MasterCropData> getSelectedCropList() {
        List<MasterCropData> cropListNew = new ArrayList<>();
        List<MasterCropData> masterCropList = Functions.getMasterCropList(sharedPreferences);
        List<CropsData> cropsDataList = Functions.getProfileCropData(sharedPreferences);

        for (int i = 0; i < masterCropList.size(); i++) {
            for (int j = 0; j < cropsDataList.size(); j++) {
                if (masterCropList.get(i).getCrop_id().equalsIgnoreCase(cropsDataList.get(j).getCrop_id())) {
                    cropListNew.add(new MasterCropData(masterCropList.get(i).getCrop_name(), masterCropList.get(i).getCrop_id(),
                            masterCropList.get(i).getCrop_image(), masterCropList.get(i).getDisplay_name(), "1"));
                }
            }
        }
        return cropListNew;
    }

    /**
     * Rebuilds the location client, manager, settings client and settings request with the same 10
     * s / 2 s high-accuracy request as init. It is called before each fresh location read; any
     * exception is only printed, leaving the previous objects in place.
     */
    public void setLocationUpdate() {
        try {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(homeActivity);
            locationManager = (LocationManager) homeActivity.getSystemService(Context.LOCATION_SERVICE);

            mSettingsClient = LocationServices.getSettingsClient(homeActivity); // for GPS

            LocationRequest mLocationRequest = new LocationRequest();
            mLocationRequest.setPriority(100); // high accuracy priority, for GPS
            mLocationRequest.setInterval(10000L);
            mLocationRequest.setFastestInterval(2000L);

            ArrayList<LocationRequest> requests = new ArrayList<LocationRequest>();
            requests.add(mLocationRequest);
            mLocationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the fused provider's last known location after a Dexter permission check and starts
     * reverse geocoding it. A null location does nothing. A fix with latitude exactly 0 leads to
     * another accessLocation call instead of geocoding.
     */
    public void accessLocation() {
        final int[] count = {0};

        Dexter.withContext(homeActivity)
                .withPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // Returns early only when neither fine nor coarse permission is held
                            // at platform level. The getLastLocation call below needs at least one
                            // of them.
                            if (ContextCompat.checkSelfPermission(homeActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(homeActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            fusedLocationClient.getLastLocation().addOnSuccessListener(homeActivity, new OnSuccessListener<Location>() {
                                @Override
                                public void onSuccess(Location location) {
                                    if (location != null) {
                                        latitude = location.getLatitude();
                                        longitude = location.getLongitude();
                                        // Stores the fix in the shared fields first, so
                                        // updateKhetLocationDialog and updateSettings send it. The
                                        // new GeocoderHandler later writes the geocoded text into
                                        // address and txtAddress.
                                        if (count[0] < 2 && latitude != 0) {
                                            setLocationUpdate();
                                            getAddressFromLocation(202, latitude, longitude, homeActivity, new GeocoderHandler());
                                        } else if (count[0] < 2) {
                                            accessLocation();
                                            count[0]++;
                                        }
                                    }
                                }
                            });

                        }
                    }


                }).check();
    }

    /**
     * With the GPS provider off, asks the Play services settings client whether the device
     * settings fit the request. On success the location is read; on failure the status code picks
     * the reaction. With GPS already on, the request is rebuilt and the location read directly.
     */
    public void checkGPSStatus() {
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Task<LocationSettingsResponse> locationSettingsResponseTask =
                    mSettingsClient.checkLocationSettings(mLocationSettingsRequest);
            locationSettingsResponseTask.addOnSuccessListener(homeActivity, new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                    accessLocation();
                }
            });

            locationSettingsResponseTask.addOnFailureListener(homeActivity, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // Treats the failure as an ApiException. Code 6 starts the system dialog under
                    // request code 202, which onActivityResult here answers. Code 8502 only logs,
                    // and any other code does nothing.
                    int statusCode = ((ApiException) e).getStatusCode();
                    switch (statusCode) {
                        case 6: // resolution required
                            try {
                                // Show the dialog by calling startResolutionForResult(), and check the
                                // result in onActivityResult().
                                ResolvableApiException rae = (ResolvableApiException) e;
                                rae.startResolutionForResult(homeActivity, 202);
                            } catch (IntentSender.SendIntentException sie) {
                                Log.i("TAGGING", "PendingIntent unable to execute request.");
                            }
                            break;
                        case 8502: // settings change unavailable
                            String errorMessageLocation = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                            Log.e("TAGGING_ERROR", errorMessageLocation);
                            break;
                    }
                }
            });

        } else {
            setLocationUpdate();
            accessLocation();
        }
    }

    /**
     * Receives the Geocoder thread's result. It is created on the main thread with the no-argument
     * Handler constructor, so handleMessage runs on that thread's looper and may touch views. The
     * constructor is private, so only this fragment creates one.
     */
    public class GeocoderHandler extends Handler {
        private GeocoderHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // getAddressFromLocation sends what 1 from both its success and fallback branches.
                // This case therefore gets either the built address or the fixed fallback sentence
                // and shows it in txtAddress; the default branch only clears address.
                case 1:
                    Bundle bundle = message.getData();
                    address = bundle.getString("address");
                    txtAddress.setText(address);
                    Log.v("locationAddress", address);
                    break;
                default:
                    address = "";

                    break;
            }
        }
    }

    /**
     * Reverse-geocodes one coordinate pair on a new thread with a US-locale Geocoder and posts the
     * text to handler. Besides the message, the thread writes the city, state, country, pincode
     * and area fields directly, and updateSettings and updateFieldLocation later read those
     * fields.
     */
    public void getAddressFromLocation(final int flag, final double latitude, final double longitude, final Context context, final Handler handler) {
        Thread thread = new Thread() {
            @Override
            public void run() {

                // Asks for at most one result and uses only the first address returned.
                Geocoder geocoder = new Geocoder(context, Locale.US);
                String result = null;
                try {
                    List<Address> list = geocoder.getFromLocation(
                            latitude, longitude, 1);
                    if (list != null && list.size() > 0) {
                        Address address = list.get(0);
                        StringBuilder sb = new StringBuilder();
                        // Appends address lines with indices below getMaxAddressLineIndex first,
                        // then thoroughfare, locality, admin area, country and postal code, each
                        // only when it is non-empty.
                        for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                            sb.append(address.getAddressLine(i));
                        }
                        if (!TextUtils.isEmpty(address.getThoroughfare())) {
                            sb.append(address.getThoroughfare());
                            sb.append(", ");
                        }
                        if (!TextUtils.isEmpty(address.getLocality())) {
                            sb.append(address.getLocality());
                            sb.append(", ");
                            // Locality and admin area also overwrite the city and state fields,
                            // which updateSettings sends beside newCity and newState.
                            city = address.getLocality();
                        }
                        if (!TextUtils.isEmpty(address.getAdminArea())) {
                            sb.append(address.getAdminArea());
                            sb.append(", ");
                            state = address.getAdminArea();
                        }
                        // The country gets a trailing ", " only when a postal code will follow it.
                        // Example: with no address lines or thoroughfare, locality A, admin area
                        // B, country C and postal code P give "A, B, C, P"; without P the text is
                        // "A, B, C".
                        if (!TextUtils.isEmpty(address.getCountryName())) {
                            country = address.getCountryName();
                            if (!TextUtils.isEmpty(address.getPostalCode())) {
                                sb.append(address.getCountryName());
                                sb.append(", ");
                            } else {
                                sb.append(address.getCountryName());
                                sb.append("");
                            }
                        }
                        if (!TextUtils.isEmpty(address.getPostalCode())) {
                            sb.append(address.getPostalCode());
                            sb.append("");
                            pincode = address.getPostalCode();

                        }
                        result = sb.toString();
                        // area keeps the whole text. It is sent as the farm address by
                        // updateFieldLocation and updateSettings and shown on the location card.
                        area = result;
                    }
                } catch (IOException e) {
                    Log.e("Location Address Loader", "Unable connect to Geocoder", e);
                } finally {
                    // Runs from finally, so a message is posted even when the lookup throws or
                    // finds nothing. In those cases result is still null and the fixed fallback
                    // sentence is sent instead.
                    Message message = Message.obtain();

                    message.setTarget(handler);
                    if (result != null) {
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("address", result);
                        message.setData(bundle);
                    } else {
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("address", " Unable to get address for this location.");
                        message.setData(bundle);
                    }
                    message.sendToTarget();
                }
            }
        };
        thread.start();
    }

    /**
     * Sends the farm location with the current season, crop and field ids and the geocoded area.
     * An HTTP success switches the card to the farm address view, shows a toast and calls
     * getProfile to refresh the cached profile. Failures are only logged.
     */
    public void updateFieldLocation() {
        RetrofitClient.getInstance().getApi().updateFieldLocation(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                Functions.getDeviceid(homeActivity), sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""),
                SharedPreferencesUtils.getUserId(homeActivity), season_id, p_crop_id, field_id, latitude + "", longitude + "", area).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The body is not read, so any successful HTTP status counts as saved here.
                if (response != null && response.isSuccessful()) {
                    llRewardView.setVisibility(View.GONE);
                    ivLocationBanner.setVisibility(View.GONE);
                    tvLocationText.setText(getString(R.string.str_farm_location));
                    tvLocationAddress.setText(area + "\n" + latitude + " - " + longitude);
                    Toast.makeText(homeActivity, "" + getResources().getString(R.string.str_info_darj_ho_gaya_he), Toast.LENGTH_SHORT).show();
                    getProfile();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.v("updateFieldLocation", t.getMessage());
            }
        });
    }

    /**
     * Confirmation sheet for the farm location. It shows an offline notice when no connection is
     * found. Outside taps and back do not close it; only Done or the close icon do.
     */
    public void updateKhetLocationDialog() {
        try {
            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(homeActivity);
            View sheetView = LayoutInflater.from(homeActivity).inflate(R.layout.khet_location_dialog, null);
            mBottomSheetDialog.setContentView(sheetView);

            TextView txtTitle = sheetView.findViewById(R.id.txtTitle);
            AppCompatTextView txtOfflineSMS = sheetView.findViewById(R.id.txtOfflineSMS);
            if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                txtOfflineSMS.setVisibility(View.GONE);
            } else {
                txtOfflineSMS.setVisibility(View.VISIBLE);
            }
            TextView tvDone = sheetView.findViewById(R.id.tvDone);
            tvDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reward points are added before the save path is chosen, so every Done tap
                    // adds them, whether the save goes online or offline.
                    Functions.updateRewardPoints(sharedPreferences, getWeeklyCropInfoRewardPoint());
                    Functions.setFirebaseLogEventTrack(homeActivity, "App_Click_Event", "Adhik (Setting)", latitude + " - " + longitude, "Farm Location");
                    if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                        updateFieldLocation();
                        mBottomSheetDialog.dismiss();
                    } else {
                        // Offline save: the location becomes the only row of the farm-location
                        // table, with a random uid, and init reads that row first on later visits.
                        // The card is updated at once, since there is no server reply to wait for.
                        KhetOfflineData khetOfflineData = new KhetOfflineData();
                        khetOfflineData.setUid((new Random()).nextInt());
                        khetOfflineData.setFieldId(field_id);
                        khetOfflineData.setSeason_id(season_id);
                        khetOfflineData.setP_crop_id(p_crop_id);
                        khetOfflineData.setLatitude(latitude + "");
                        khetOfflineData.setLongitude(longitude + "");
                        khetOfflineData.setKhet_address(area);
                        appDatabase.khetOfflineDao().nukeTable();
                        appDatabase.khetOfflineDao().insertAll(khetOfflineData);
                        llRewardView.setVisibility(View.GONE);
                        ivLocationBanner.setVisibility(View.GONE);
                        tvLocationText.setText(R.string.str_farm_location);
                        tvLocationAddress.setText(area + "\n" + latitude + " - " + longitude);
                        mBottomSheetDialog.dismiss();
                        Toast.makeText(homeActivity, "" + getResources().getString(R.string.str_info_darj_ho_gaya_he), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            ImageView imgClose = sheetView.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetDialog.dismiss();
                }
            });

            // The inflated view's parent is the sheet container made by setContentView. Its
            // background is cleared so only the inflated layout's own background shows; the same
            // step appears in the other sheets below.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();

            View bottomSheet = ((View) sheetView.getParent());
            bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            mBottomSheetDialog.setCanceledOnTouchOutside(false);
            mBottomSheetDialog.setCancelable(false);
            mBottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches weather for the stored crop id and crop week (week defaults to "0") and caches the
     * body as JSON text in preferences. A body that is not JSON is dropped by the catch, and
     * network failures are ignored.
     */
    public void getWeeklyWeather() {
        Log.e("getWeeklyWeather Api: ", "getWeeklyWeather");
        RetrofitClient.getInstance().getApi()
                .getWeeklyWeatherData(TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), SharedPreferencesUtils.getUserId(homeActivity),
                        sharedPreferences.getString("SharedPreferences_CROP_ID", ""), sharedPreferences.getString("SharedPreferences_CROP_WEEK", "0")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        JSONObject jsonObject;
                        String body = response.body().string();
                        if (!TextUtils.isEmpty(body)) {
                            jsonObject = new JSONObject(body);
                            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_WeeklyWeatherData", jsonObject.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Fills the profile views from the profile held by Functions.getData. The state and district
     * spinners each get a one-item list with the label for the stored English name, so they show
     * the value but offer no other choice until setStateListData replaces them in edit mode.
     */
    public void bindData() {
        ProfileResultData profileResponse = Functions.getData();
        if (profileResponse != null) {
            UserProfileData userProfileData = profileResponse.getUserProfileData();
            if (userProfileData != null) {
                txtUserFirstName.setText(userProfileData.getFirst_name());
                txtUserLastName.setText(userProfileData.getLast_name());
                txtNumber.setText(userProfileData.getPhone_number());
                try {
                    txtAddress.setText(userProfileData.getLocation_area());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                newState = userProfileData.getLocation_state();
                newCity = userProfileData.getLocation_city();
                Log.e("newCity1", "" + newState + " - " + newCity);
                // The address text is shown when either name is "Other"; this method only ever
                // shows it, never hides it.
                if (newState.equalsIgnoreCase("Other")) {
                    txtAddress.setVisibility(View.VISIBLE);
                }
                if (newCity.equalsIgnoreCase("Other")) {
                    txtAddress.setVisibility(View.VISIBLE);
                }
                ArrayList<String> listState = new ArrayList<>();
                listState.add(stateEnglishToHindWord(newState));
                SpinnerArrayAdapter spinnerArrayAdapter = new SpinnerArrayAdapter(homeActivity, R.layout.spinner_item_list, listState);
                spinState.setAdapter(spinnerArrayAdapter);

                ArrayList<String> list = new ArrayList<>();
                list.add(cityEnglishToHindWord(newState, newCity));
                SpinnerArrayAdapter arrayAdapterCity = new SpinnerArrayAdapter(homeActivity, R.layout.spinner_item_list, list);
                spinCity.setAdapter(arrayAdapterCity);

                SeasonData seasonData = profileResponse.getSeasonData();
                if (seasonData != null) {
                    season_id = seasonData.getSeason_id();
                    List<CropsData> cropsData = seasonData.getCropsDataList();
                    if (cropsData != null && cropsData.size() > 0) {
                        for (int i = 0; i < cropsData.size(); i++) {
                            // Only the crop whose id equals the stored crop id (default "1") fills
                            // these fields; a second matching crop would overwrite the first.
                            if (sharedPreferences.getString("SharedPreferences_CROP_ID", "1").equalsIgnoreCase(cropsData.get(i).getCrop_id())) {
                                sowingDate = cropsData.get(i).getDate_of_sowing();
                                expectedSowingDate = cropsData.get(i).getExpected_date_of_sowing();
                                field_size = cropsData.get(i).getField_size();
                                field_id = cropsData.get(i).getField_id();
                                is_sowing_done = cropsData.get(i).getIs_sowing_done();
                                p_crop_id = cropsData.get(i).getP_crop_id();
                                // An empty area unit shows a placeholder text. updateSettings and
                                // setProfileOffline map that text back to field size "0".
                                if (TextUtils.isEmpty(cropsData.get(i).getArea_unit())) {
                                    txtArea.setText(R.string.str_farm_agri);
                                } else {
                                    txtArea.setText(cropsData.get(i).getField_size());
                                }
                                // An is_sowing_done other than "" or "no" shows the actual sowing
                                // date, otherwise the expected one. Dates arrive as yyyy-MM-dd
                                // hh:mm:ss and are shown as dd-MM-yyyy; the all-zero placeholder
                                // is shown unconverted.
                                if (!is_sowing_done.equalsIgnoreCase("") && !is_sowing_done.equalsIgnoreCase("no")) {
                                    txtBuaiTitle.setText(getString(R.string.str_buvay));
                                    if (!sowingDate.equalsIgnoreCase("0000-00-00 00:00:00")) {
                                        txtSowingDateDisplay.setText(Functions.converOneDateFormatToOther("yyyy-MM-dd hh:mm:ss", "dd-MM-yyyy", sowingDate));
                                    } else {
                                        txtSowingDateDisplay.setText(sowingDate);
                                    }
                                } else {
                                    txtBuaiTitle.setText(getString(R.string.str_exp_buvay));
                                    if (!expectedSowingDate.equalsIgnoreCase("0000-00-00 00:00:00")) {
                                        txtSowingDateDisplay.setText(Functions.converOneDateFormatToOther("yyyy-MM-dd hh:mm:ss", "dd-MM-yyyy", expectedSowingDate));
                                    } else {
                                        txtSowingDateDisplay.setText(expectedSowingDate);
                                    }
                                }
                                Log.v("is_sowing_done", is_sowing_done);

                                // Mirrors the matched crop's values into preferences so later
                                // reads agree with the server copy just bound.
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_sowingDate", cropsData.get(i).getDate_of_sowing());
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_P_CROP_ID", cropsData.get(i).getP_crop_id());
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_Field_ID", cropsData.get(i).getField_id());
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Sowing_Done", cropsData.get(i).getIs_sowing_done());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same job as bindData, but reads the single saved ProfileOfflineData row; it is used when
     * offline and that row exists. Field size is shown as stored, with no placeholder for an empty
     * value. Any exception is printed and leaves the views filled up to that point.
     */
    public void offlineDataDisplay() {
        try {
            List<ProfileOfflineData> profileOfflineData = appDatabase.ProfileOfflineDao().getAll();
            if (profileOfflineData != null && profileOfflineData.size() > 0) {
                txtUserFirstName.setText(profileOfflineData.get(0).getFirstName());
                txtUserLastName.setText(profileOfflineData.get(0).getLastName());
                txtNumber.setText(profileOfflineData.get(0).getPhoneNumber());
                newState = profileOfflineData.get(0).getState();
                Log.e("newState", "" + newState);
                ArrayList<String> listState = new ArrayList<>();
                listState.add(stateEnglishToHindWord(newState));
                SpinnerArrayAdapter spinnerArrayAdapter = new SpinnerArrayAdapter(homeActivity, R.layout.spinner_item_list, listState);
                spinState.setAdapter(spinnerArrayAdapter);

                newCity = profileOfflineData.get(0).getCity();
                Log.e("newCity", "" + newCity);
                ArrayList<String> list = new ArrayList<>();
                list.add(cityEnglishToHindWord(newState, newCity));
                SpinnerArrayAdapter spinnerArrayAdapterCity = new SpinnerArrayAdapter(homeActivity, R.layout.spinner_item_list, list);
                spinCity.setAdapter(spinnerArrayAdapterCity);

                if (newState.equalsIgnoreCase("Other")) {
                    txtAddress.setVisibility(View.VISIBLE);
                }
                if (newCity.equalsIgnoreCase("Other")) {
                    txtAddress.setVisibility(View.VISIBLE);
                }

                txtArea.setText(profileOfflineData.get(0).getFieldSize());

                sowingDate = profileOfflineData.get(0).getSowingDate();
                expectedSowingDate = profileOfflineData.get(0).getExpectedSowingDate();
                field_size = profileOfflineData.get(0).getFieldSize();
                field_id = profileOfflineData.get(0).getFieldId();
                is_sowing_done = profileOfflineData.get(0).getIs_sowing_done();
                p_crop_id = profileOfflineData.get(0).getP_crop_id();
                if (!is_sowing_done.equalsIgnoreCase("") && !is_sowing_done.equalsIgnoreCase("no")) {
                    txtBuaiTitle.setText(getString(R.string.str_buvay));
                    if (!sowingDate.equalsIgnoreCase("0000-00-00 00:00:00")) {
                        txtSowingDateDisplay.setText(Functions.converOneDateFormatToOther("yyyy-MM-dd hh:mm:ss", "dd-MM-yyyy", sowingDate));
                    } else {
                        txtSowingDateDisplay.setText(sowingDate);
                    }
                } else {
                    txtBuaiTitle.setText(R.string.str_exp_buvay);
                    if (!expectedSowingDate.equalsIgnoreCase("0000-00-00 00:00:00")) {
                        txtSowingDateDisplay.setText(Functions.converOneDateFormatToOther("yyyy-MM-dd hh:mm:ss", "dd-MM-yyyy", expectedSowingDate));
                    } else {
                        txtSowingDateDisplay.setText(expectedSowingDate);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the profile, stores it through InsertHomeFeedData.insertData, then re-binds the
     * screen. Retrofit delivers the callback on the main thread, so the new Handler posts bindData
     * to that looper 100 ms later. Non-success responses, empty bodies and parse errors leave the
     * screen as it was.
     */
    public void getProfile() {
        RetrofitClient.getInstance().getApi()
                .getProfile(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(homeActivity),
                        sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), SharedPreferencesUtils.getUserId(homeActivity)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        JSONObject object = null;
                        String body = response.body().string();

                        if (!TextUtils.isEmpty(body)) {
                            object = new JSONObject(body);
                            if (object.length() > 0) {
                                InsertHomeFeedData insertHomeFeedData = new InsertHomeFeedData(object);
                                insertHomeFeedData.insertData();
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        bindData();
                                    }
                                }, 100);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.v("ASASAS", t.getMessage());
            }
        });
    }

    @Override
    public void setListener() {
        // Feedback opens FeedbackActivity with type "0" and post_id "0".
        txtFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                Functions.setFirebaseLogEventTrack(homeActivity, "App_Click_Event", "Adhik (Setting)", "", "FeedBack");
                Intent intent = new Intent(homeActivity, FeedbackActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("post_id", "0");
                startActivity(intent);
            }
        });
        // Opens the area sheet, guarded against quick second taps like the other rows.
        relArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                openEkarAreaDialog();
            }
        });
        // Enters personal edit mode. personal is set to "Y" before parseStateCityListData, which
        // then calls setStateListData to give the state spinner the full list. The other sections
        // and the language card are hidden, and the cursor is placed at the end of the first name.
        imgPersonalJankariEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personal = "Y";
                linearOtherContent.setVisibility(View.GONE);
                linearText.setVisibility(View.GONE);
                cardLanguage.setVisibility(View.GONE);
                spinState.setEnabled(true);
                spinCity.setEnabled(true);
                parseStateCityListData();

                imgPersonalJankariEdit.setVisibility(View.GONE);
                txtPersonalDarjKare.setVisibility(View.VISIBLE);
                txtUserFirstName.setFocusableInTouchMode(true);
                txtUserLastName.setFocusableInTouchMode(true);
                txtNumber.setFocusableInTouchMode(true);
                txtUserFirstName.requestFocus();
                txtUserFirstName.setSelection(txtUserFirstName.getText().toString().trim().length());
            }
        });
        // The date text opens the same date sheet as the row below, but without the quick-tap
        // guard.
        txtSowingDateDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSowingDate("Yes");
            }
        });

        relBuvaiData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Functions.doubleTapCheck(mLastLongClick)) {
                    return;
                }
                mLastLongClick = SystemClock.elapsedRealtime();
                openSowingDate("Yes");
            }
        });

        // Saving personal data: after validation, an online save goes through updateSettings,
        // which leaves edit mode only on a success status. An offline save leaves edit mode at
        // once and writes the offline row.
        txtPersonalDarjKare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (fieldsValidation()) {
                    if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                        Functions.hideKeyboard(homeActivity);
                        updateSettings();
                    } else {
                        try {
                            personal = "N";
                            linearOtherContent.setVisibility(View.VISIBLE);
                            linearText.setVisibility(View.VISIBLE);
                            spinState.setEnabled(false);
                            spinCity.setEnabled(false);
                            txtPersonalDarjKare.setVisibility(View.GONE);
                            imgPersonalJankariEdit.setVisibility(View.VISIBLE);
                            txtUserFirstName.clearFocus();
                            txtUserLastName.clearFocus();
                            txtNumber.clearFocus();
                            txtAddress.clearFocus();
                            setProfileOffline();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // Returns the name and number fields to read-only and hides linearDarj. It does not change
        // personal or the spinners.
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgEditTopClick.setVisibility(View.VISIBLE);
                linearDarj.setVisibility(View.GONE);
                txtUserFirstName.clearFocus();
                txtUserLastName.clearFocus();
                txtNumber.clearFocus();
                txtAddress.clearFocus();
                txtSowingDateDisplay.setEnabled(false);
                txtAddress.setEnabled(false);
                txtUserFirstName.setFocusableInTouchMode(false);
                txtUserLastName.setFocusableInTouchMode(false);
                txtNumber.setFocusableInTouchMode(false);
            }
        });

        // Picking an address uses InternetConnection.checkConnection, not checkConnectionForFasl
        // like the other paths. It then requests location permissions and opens place autocomplete
        // under request code 111; any denial opens this app's system settings page.
        txtAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InternetConnection.checkConnection(homeActivity)) {
                    Dexter.withContext(homeActivity)
                            .withPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    token.continuePermissionRequest();
                                }

                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        startAutocompleteActivity(111);
                                    }

                                    if (report.isAnyPermissionPermanentlyDenied() || report.getDeniedPermissionResponses().size() > 0) {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", homeActivity.getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                }
                            }).check();
                }
            }
        });
    }

    /**
     * Checks first name, last name, number, state and district, in that order. The first empty one
     * shows its message and returns false. Text fields are trimmed, so input of only spaces counts
     * as empty. State and district come from newState and newCity, which the value "Other"
     * satisfies.
     */
    public boolean fieldsValidation() {
        if (TextUtils.isEmpty(txtUserFirstName.getText().toString().trim())) {
            Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), getString(R.string.str_please_enter_first_name));
            return false;
        } else if (TextUtils.isEmpty(txtUserLastName.getText().toString().trim())) {
            Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), getString(R.string.str_please_enter_surname));
            return false;
        } else if (TextUtils.isEmpty(txtNumber.getText().toString().trim())) {
            Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), getString(R.string.str_please_enter_you_number));
            return false;
        } else if (TextUtils.isEmpty(newState)) {
            Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), getString(R.string.str_please_enter_state));
            return false;
        } else if (TextUtils.isEmpty(newCity)) {
            Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), getString(R.string.str_please_enter_jilla));
            return false;
        } else {
            return true;
        }
    }


    /**
     * Opens full-screen place autocomplete limited to country "IN"; the result comes back to
     * onActivityResult under requestCode. A repairable Play services problem shows the platform's
     * error dialog, and an unavailable one is only printed.
     */
    private void startAutocompleteActivity(int requestCode) {
        try {
            AutocompleteFilter typeFilter = new AutocompleteFilter.Builder()
                    .setCountry("IN")
                    .build();
            Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN)
                    .setFilter(typeFilter)
                    .build(homeActivity);

            startActivityForResult(intent, requestCode);
        } catch (GooglePlayServicesRepairableException e) {
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            googleApiAvailability.getErrorDialog(homeActivity, e.getConnectionStatusCode(), 0).show();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles two request codes: 202 from the location settings dialog started in checkGPSStatus,
     * and 111 from place autocomplete.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 202) {
            // Settings accepted: rebuild the request and read the location. Declined: open this
            // app's system settings page.
            if (resultCode == Activity.RESULT_OK) {
                setLocationUpdate();
                accessLocation();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", homeActivity.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                // The picked place's address is shown at once. If the place has coordinates, they
                // replace latitude and longitude and are geocoded again; the handler then
                // overwrites txtAddress and area with the geocoded text.
                Place place = PlaceAutocomplete.getPlace(homeActivity, data);
                txtAddress.setText(place.getAddress());
                LatLng latLng = place.getLatLng();
                if (latLng != null) {
                    latitude = latLng.latitude;
                    longitude = latLng.longitude;
                    getAddressFromLocation(requestCode, latitude, longitude, homeActivity, new GeocoderHandler());
                }
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                // Both error and cancel rebuild the state spinner from the table, which also
                // reselects newState and so rebuilds the district list.
                Status status = PlaceAutocomplete.getStatus(homeActivity, data);
                Log.v("AYAYAYYAYAA", status.getStatusMessage() + " : " + status + " : " + status.getStatusCode());
                Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), getString(R.string.str_not_find_location));
                setStateListData();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                setStateListData();
            }
        }
    }

    /**
     * Saves the edited profile as the only ProfileOfflineData row and mirrors names, state and
     * district labels and the sowing date into preferences. The date and field-size rules match
     * updateSettings.
     */
    public void setProfileOffline() {
        try {
            String sowingDateToSave = "0000-00-00 00:00:00";
            String expectedSowingDateToSave = "0000-00-00 00:00:00";
            // After a pick, the displayed dd-MM-yyyy text decides which date it is. A day whose
            // parsed time is before now marks sowing done and fills only the sowing date; any
            // other day fills only the expected date, and the other date keeps the zero
            // placeholder. Without a pick, both stored dates are kept.
            if (fromDatePicker.equalsIgnoreCase("Y")) {
                long sowingDateLong = Functions.covertToMili("dd-MM-yyyy", txtSowingDateDisplay.getText().toString().trim());
                if (System.currentTimeMillis() > sowingDateLong) {
                    is_sowing_done = "yes";
                    sowingDateToSave = Functions.converOneDateFormatToOther("dd-MM-yyyy", "yyyy-MM-dd hh:mm:ss", txtSowingDateDisplay.getText().toString().trim());
                } else {
                    is_sowing_done = "no";
                    expectedSowingDateToSave = Functions.converOneDateFormatToOther("dd-MM-yyyy", "yyyy-MM-dd hh:mm:ss", txtSowingDateDisplay.getText().toString().trim());
                }
            } else {
                sowingDateToSave = sowingDate;
                expectedSowingDateToSave = expectedSowingDate;
            }

            // Both placeholder texts mean no area was entered and become "0". Any other text is
            // stored as typed, including an empty one from a blank area sheet. Example: "2.5"
            // stays "2.5".
            if (txtArea.getText().toString().trim().equalsIgnoreCase(getString(R.string.str_land_for_farming))
                    || txtArea.getText().toString().trim().equalsIgnoreCase(getString(R.string.str_farm_agri))) {
                field_size = "0";
            } else {
                field_size = txtArea.getText().toString().trim();
            }
            sowing = sowingDateToSave;
            expsowing = expectedSowingDateToSave;
            ProfileOfflineData profileOfflineData = new ProfileOfflineData();
            profileOfflineData.setUid((new Random()).nextInt());
            profileOfflineData.setFirstName(txtUserFirstName.getText().toString().trim());
            profileOfflineData.setLastName(txtUserLastName.getText().toString().trim());
            profileOfflineData.setPhoneNumber(txtNumber.getText().toString().trim());
            profileOfflineData.setStatus("1");
            profileOfflineData.setCity(newCity);
            profileOfflineData.setState(newState);
            profileOfflineData.setCountry(country);
            profileOfflineData.setFieldId(field_id);
            profileOfflineData.setFieldSize(field_size);
            // The crop ids come from TalriNex's current selection, not from the p_crop_id field.
            profileOfflineData.setP_crop_id(TalriNex.getSelectedPCrop());
            profileOfflineData.setCrop_id(TalriNex.getSelectedCrop());
            profileOfflineData.setIs_sowing_done(is_sowing_done);
            profileOfflineData.setSowingDate(sowingDateToSave);
            profileOfflineData.setExpectedSowingDate(expectedSowingDateToSave);
            profileOfflineData.setSeedType(seedType);
            // Clearing the table first keeps at most one row, which offlineDataDisplay and
            // parseStateCityListData read with get(0).
            appDatabase.ProfileOfflineDao().nukeTable();
            appDatabase.ProfileOfflineDao().insertAll(profileOfflineData);
            Log.v("insert profileOffline:", "" + profileOfflineData.getSowingDate());
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_First_Name", txtUserFirstName.getText().toString().trim());

            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Last_Name", txtUserLastName.getText().toString().trim());

            // Stores the display labels, not the English names. A name missing from the table, or
            // an empty table, stores "".
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_State", stateEnglishToHindWord(newState));
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_City", cityEnglishToHindWord(newState, newCity));
            SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_sowingDate", sowing);
            Toast.makeText(homeActivity, "" + getResources().getString(R.string.str_info_darj_ho_gaya_he), Toast.LENGTH_SHORT).show();
            // Called after the sowing date preference is written.
            TalriNex.getCropWeekDaysFunction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Online counterpart of setProfileOffline. It derives the same dates and field size, keeps
     * them in s and es, and posts every profile, location and crop field in one request. The area
     * unit is always "acre" and the language code is passed twice. The progress bar shows for the
     * whole call and is hidden on response and on failure.
     */
    public void updateSettings() {
        Functions.showProgress(homeActivity, progressBar);

        s = "0000-00-00 00:00:00";
        es = "0000-00-00 00:00:00";
        if (fromDatePicker.equalsIgnoreCase("Y")) {
            long sowingDateLong = Functions.covertToMili("dd-MM-yyyy", txtSowingDateDisplay.getText().toString().trim());
            if (System.currentTimeMillis() > sowingDateLong) {
                is_sowing_done = "yes";
                s = Functions.converOneDateFormatToOther("dd-MM-yyyy", "yyyy-MM-dd hh:mm:ss", txtSowingDateDisplay.getText().toString().trim());
            } else {
                is_sowing_done = "no";
                es = Functions.converOneDateFormatToOther("dd-MM-yyyy", "yyyy-MM-dd hh:mm:ss", txtSowingDateDisplay.getText().toString().trim());
            }
        } else {
            s = sowingDate;
            es = expectedSowingDate;
        }

        if (txtArea.getText().toString().trim().equalsIgnoreCase(getString(R.string.str_land_for_farming))
                || txtArea.getText().toString().trim().equalsIgnoreCase(getString(R.string.str_farm_agri))) {
            field_size = "0";
        } else {
            field_size = txtArea.getText().toString().trim();
        }
        sowing = s;
        expsowing = es;
        RetrofitClient.getInstance().getApi()
                .updateSetting(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(homeActivity),
                        sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), TalriNex.getDefaultLanguage(), SharedPreferencesUtils.getUserId(homeActivity),
                        txtUserFirstName.getText().toString().trim(), txtUserLastName.getText().toString().trim(), txtNumber.getText().toString().trim(),
                        newCity, newState, country, latitude + "", longitude + "",
                        pincode, state, city, area, field_id, "acre", field_size,
                        p_crop_id, is_sowing_done, s, es, seedType, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Functions.hideProgress(homeActivity, progressBar);
                try {
                    // A null body throws here and is caught. Only a status_code of "0" counts as
                    // saved; other codes hide the progress bar and change nothing else.
                    String body = response.body().string();
                    if (!TextUtils.isEmpty(body)) {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.length() > 0) {
                            String status_code = jsonObject.optString("status_code");
                            if (status_code.equalsIgnoreCase("0")) {
                                // Leaves personal edit mode only if it was entered. Area and date
                                // saves reach this method with personal still "N" and skip this
                                // block.
                                if (personal.equalsIgnoreCase("Y")) {
                                    personal = "N";
                                    linearOtherContent.setVisibility(View.VISIBLE);
                                    linearText.setVisibility(View.VISIBLE);
                                    spinState.setEnabled(false);
                                    spinCity.setEnabled(false);
                                    txtPersonalDarjKare.setVisibility(View.GONE);
                                    imgPersonalJankariEdit.setVisibility(View.VISIBLE);
                                    rlCitySpinner.setVisibility(View.VISIBLE);
                                    txtUserFirstName.clearFocus();
                                    txtUserLastName.clearFocus();
                                    txtNumber.clearFocus();
                                    txtAddress.clearFocus();
                                }
                                // Stores the sent sowing date and the save time, then refreshes
                                // the profile and the weekly weather from the server.
                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_sowingDate", s);
                                SharedPreferencesUtils.storeStateLong(sharedPreferences, "SharedPreference_Time_FOR_API_CALL", System.currentTimeMillis());
                                Toast.makeText(homeActivity, "" + getResources().getString(R.string.str_info_darj_ho_gaya_he), Toast.LENGTH_SHORT).show();
                                TalriNex.getCropWeekDaysFunction();
                                getProfile();
                                getWeeklyWeather();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Functions.hideProgress(homeActivity, progressBar);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Functions.hideProgress(homeActivity, progressBar);
            }
        });
    }


    /**
     * Sheet for typing the farm area. txtArea is the channel to the save methods, which read the
     * area from it.
     */
    public void openEkarAreaDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
        View bottomSheetView = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_ekar_selection, null);
        bottomSheetDialog.setContentView(bottomSheetView);

        AppCompatTextView txtEnter = bottomSheetView.findViewById(R.id.txtEnter);
        AppCompatEditText editTextEkarArea = bottomSheetView.findViewById(R.id.editTextEkarArea);
        AutoCompleteTextView ediOption = bottomSheetView.findViewById(R.id.ediOption);
        ImageView imgClose = bottomSheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) bottomSheetView.getParent()).getLayoutParams();

        View bottomSheet = ((View) bottomSheetView.getParent());
        bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // Enter copies the trimmed text, even when empty, into txtArea and saves through
        // updateSettings or setProfileOffline, depending on the connection.
        txtEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                txtArea.setText(editTextEkarArea.getText().toString().trim());

                if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                    updateSettings();
                } else {
                    setProfileOffline();
                }


            }
        });
        bottomSheetDialog.show();
    }




    /**
     * First step of the date flow: this date sheet, then the seed type sheet (openSeedTypes), then
     * the save. Seed types cached in preferences are loaded first.
     */
    public void openSowingDate(String date_type) {
        List<SeedTypeData> seedTypeData1 = SharedPreferencesUtils.getSeedTypes(homeActivity, "SharedPreferences_SEED_TYPES");
        seedTypeData = seedTypeData1;

        // With no cached seed types, getMasterDropDownData fetches them in the background;
        // openSeedTypes reads the cache again when it opens, so a reply that arrives in time is
        // picked up there.
        if (seedTypeData==null || seedTypeData.size() <= 0){
            getMasterDropDownData();
        }

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
        View bottomSheetView = LayoutInflater.from(homeActivity).inflate(R.layout.sowing_date_dialog, null);
        bottomSheetDialog.setContentView(bottomSheetView);

        // Kept in a field because openSeedTypes reads it after this sheet is dismissed, so
        // openSeedTypes depends on this method having run first.
        editTextSowingDate = bottomSheetView.findViewById(R.id.editTextSowingDate);
        TextView txtEnter = bottomSheetView.findViewById(R.id.txtEnter);

        AppCompatTextView txtYourSowingText = bottomSheetView.findViewById(R.id.txtYourSowingText);


        ImageView imgClose = bottomSheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        // The prompt asks for the actual date only when is_sowing_done equals "yes", ignoring
        // case.
        if (is_sowing_done.equalsIgnoreCase("yes")) {
            txtYourSowingText.setText(R.string.str_apni_buvay_ki_date_darj_kare);
        } else {
            txtYourSowingText.setText(R.string.str_apni_expe_buvay_date_dark_kare);
        }


        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) bottomSheetView.getParent()).getLayoutParams();

        View bottomSheet = ((View) bottomSheetView.getParent());
        bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));


        editTextSowingDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker(editTextSowingDate, date_type);
            }
        });

        txtEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();

                // An empty date ends the flow once the sheet closes; nothing is saved.
                if (!TextUtils.isEmpty(editTextSowingDate.getText().toString().trim())) {
                    openSeedTypes(date_type);
                }
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Date picker that opens on today. A set date is written into editText as dd-MM-yyyy in US
     * locale and sets fromDatePicker to "Y", which the save methods check.
     */
    public void openDatePicker(final AppCompatEditText editText, final String date_type) {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        // Cancelling the picker leaves editText and fromDatePicker unchanged.
        DatePickerDialog datePickerDialog = new DatePickerDialog(homeActivity,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Starts from the current instant and replaces only day, year and month;
                        // the time of day is dropped by the format below.
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        newDate.set(Calendar.YEAR, year);
                        newDate.set(Calendar.MONTH, monthOfYear);
                        fromDatePicker = "Y";
                        SimpleDateFormat dateFormat =
                                new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                        String startDate = dateFormat.format(newDate.getTime());
                        editText.setText(startDate);

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();

        // The buttons are styled after show() because the dialog creates them only then; getButton
        // returns null before that.
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setMinHeight(200);
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(homeActivity.getResources().getDimension(R.dimen._8sdp));
        datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setText(R.string.str_thik_he);
        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextSize(homeActivity.getResources().getDimension(R.dimen._8sdp));
        datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setText(getString(R.string.str_rad_kare));
    }

    /**
     * Callback used by SeedTypesAdapter, which receives this fragment. The id is sent with the
     * next save.
     */
    public void seedType(String id) {
        seedType = id;
    }

    /**
     * Second sheet of the date flow. It lists the cached seed types and passes the current
     * seedType to the adapter. With none cached, the list stays empty and Enter still saves.
     */
    public void openSeedTypes(String date_type) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
        View bottomSheetView = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_dialog_seed_types, null);
        bottomSheetDialog.setContentView(bottomSheetView);

        TextView txtEnter = bottomSheetView.findViewById(R.id.txtEnter);

        RecyclerView rvSeedTypes = bottomSheetView.findViewById(R.id.rvSeedTypes);

        // Reads the cache again, so seed types fetched by openSowingDate's background call appear
        // here.
        List<SeedTypeData> seedTypeDataLast = SharedPreferencesUtils.getSeedTypes(homeActivity, "SharedPreferences_SEED_TYPES");
        seedTypeData = seedTypeDataLast;
        if (seedTypeData != null && seedTypeData.size() > 0) {
            rvSeedTypes.setLayoutManager(new LinearLayoutManager(homeActivity, LinearLayoutManager.VERTICAL, false));
            rvSeedTypes.setAdapter(new SeedTypesAdapter(seedTypeData, this, seedType));
        }

        ImageView imgClose = bottomSheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) bottomSheetView.getParent()).getLayoutParams();

        View bottomSheet = ((View) bottomSheetView.getParent());
        bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // Enter copies the date typed in the previous sheet into txtSowingDateDisplay, the text
        // that updateSettings and setProfileOffline parse, and then saves.
        txtEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                txtSowingDateDisplay.setText(editTextSowingDate.getText().toString().trim());

                if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                    updateSettings();
                } else {
                    setProfileOffline();
                }


            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Downloads dropdown data and caches four parts separately in preferences: rewards as JSON
     * text, seed types, problem options and crop focus areas. Only a status_code of "0" is used.
     * Each part is written only when present and non-empty, so a missing part leaves its older
     * cache in place.
     */
    public void getMasterDropDownData() {
        RetrofitClient.getInstance().getApi().getMasterDropdownData(TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                Functions.getDeviceid(homeActivity), sharedPreferences.getString("SharedPreferences_FCM_TOKEN", ""), SharedPreferencesUtils.getUserId(homeActivity)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    String body = "";
                    try {
                        body = response.body().string();
                        if (!TextUtils.isEmpty(body)) {
                            JSONObject object = new JSONObject(body);
                            if (object.length() > 0) {
                                String status_code = object.optString("status_code");
                                if (status_code.equalsIgnoreCase("0")) {
                                    JSONObject jsonData = object.optJSONObject("data");
                                    if (jsonData != null && jsonData.length() > 0) {
                                        JSONObject resultObject = jsonData.optJSONObject("result");
                                        if (resultObject != null && resultObject.length() > 0) {
                                            JSONArray rewardArray = resultObject.optJSONArray("rewards");
                                            if (rewardArray != null && rewardArray.length() > 0) {
                                                SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_REWARD_LIST", rewardArray + "");
                                            }
                                            JSONObject jsonObjectSeedType = resultObject.optJSONObject("seed_type");
                                            List<SeedTypeData> seedTypeData = new ArrayList<>();
                                            if (jsonObjectSeedType != null && jsonObjectSeedType.length() > 0) {
                                                // Each seed_type key becomes an id and its value the
                                                // label. Example: {"k1":"v1","k2":"v2"} gives two
                                                // SeedTypeData entries, ("k1","v1") and ("k2","v2").
                                                Iterator iKeysSeedType = jsonObjectSeedType.keys();
                                                while (iKeysSeedType.hasNext()) {
                                                    String keySeedType = (String) iKeysSeedType.next();
                                                    String valueSeedType = jsonObjectSeedType.optString(keySeedType);
                                                    seedTypeData.add(new SeedTypeData(keySeedType, valueSeedType));
                                                }
                                                SharedPreferencesUtils.saveSeedTypes(homeActivity, seedTypeData, "SharedPreferences_SEED_TYPES");
                                            }
                                            JSONObject jsonObjectProbRelated = resultObject.optJSONObject("problem_related");
                                            List<ProblemRelatedData> problemRelatedData = new ArrayList<>();
                                            if (jsonObjectProbRelated != null && jsonObjectProbRelated.length() > 0) {
                                                Iterator iKeysProbRelated = jsonObjectProbRelated.keys();
                                                while (iKeysProbRelated.hasNext()) {
                                                    String keyProbRelated = (String) iKeysProbRelated.next();
                                                    String valueProbRelated = jsonObjectProbRelated.optString(keyProbRelated);
                                                    problemRelatedData.add(new ProblemRelatedData(keyProbRelated, valueProbRelated));
                                                }
                                                SharedPreferencesUtils.saveProblemRelated(homeActivity, problemRelatedData, "SharedPreferences_OPTIONS");
                                            }
                                            JSONObject jsonObjectCropAreaFocus = resultObject.optJSONObject("crop_area_focused");
                                            List<CropAreaFocusedData> cropAreaFocusedData = new ArrayList<>();
                                            if (jsonObjectCropAreaFocus != null && jsonObjectCropAreaFocus.length() > 0) {
                                                Iterator iKeysCropArea = jsonObjectCropAreaFocus.keys();
                                                while (iKeysCropArea.hasNext()) {
                                                    String keyCropArea = (String) iKeysCropArea.next();
                                                    // Each crop_area_focused value is read as an object
                                                    // with text, description and image. A value that is
                                                    // not an object makes optJSONObject return null, the
                                                    // next line throws, and the catch ends parsing
                                                    // before this part is saved.
                                                    JSONObject jsonObjectCropAreaValue = jsonObjectCropAreaFocus.optJSONObject(keyCropArea);
                                                    String text = jsonObjectCropAreaValue.optString("text");
                                                    String description = jsonObjectCropAreaValue.optString("description");
                                                    String image = jsonObjectCropAreaValue.optString("image");
                                                    cropAreaFocusedData.add(new CropAreaFocusedData(keyCropArea, text, description, image));
                                                }
                                                SharedPreferencesUtils.saveCropArea(homeActivity, cropAreaFocusedData, "SharedPreferences_CROP_FOCUSED_AREA");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Parses the cached state/district JSON into stateCityDataModels, then fills the profile
     * views. When nothing is cached, it either downloads the table or shows the profile without
     * labels. It is called from init, from the edit icon, and again after getMasterCityData stores
     * a fresh table.
     */
    public void parseStateCityListData() {
        try {
            String strStateCityListData = sharedPreferences.getString("SharedPreferences_StateCityData", "");
            if (!TextUtils.isEmpty(strStateCityListData)) {
                JSONObject jsonObject = new JSONObject(strStateCityListData);
                JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                if (jsonObjectData != null && jsonObjectData.length() > 0) {
                    // The list is replaced only when the data object is present and non-empty;
                    // otherwise the earlier list stays.
                    stateCityDataModels = new ArrayList<>();
                    JSONArray jsonArray = jsonObjectData.optJSONArray("result");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjectKey = jsonArray.optJSONObject(i);
                            // Result entry i must produce exactly one state before its district
                            // object is parsed, because parseJsonCity attaches cities to list
                            // index i. Example: [{state:{S:"s"}, district:{D1:"d1", D2:"d2"}}]
                            // gives one model S with label "s", id "0" and cities D1 and D2.
                            JSONObject jsonStateList = jsonObjectKey.optJSONObject("state");
                            if (jsonStateList != null && jsonStateList.length() > 0) {
                                parseJsonState(i, jsonStateList);
                            }
                            JSONObject jsonStatesList = jsonObjectKey.optJSONObject("district");
                            if (jsonStatesList != null && jsonStatesList.length() > 0) {
                                parseJsonCity(i, jsonStatesList);
                            }
                        }
                    }
                }

                // With a table cached, the profile comes from the server copy when online,
                // otherwise from the offline row when one exists, falling back to bindData.
                if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                    bindData();
                } else {
                    List<ProfileOfflineData> profileOfflineData = appDatabase.ProfileOfflineDao().getAll();
                    if (profileOfflineData != null && profileOfflineData.size() > 0) {
                        offlineDataDisplay();
                    } else {
                        bindData();
                    }
                }

                // In edit mode, the one-item state spinner is replaced by the full list.
                if (personal.equalsIgnoreCase("Y")) {
                    setStateListData();
                }

            } else {
                // No cached table: when online, download it (getMasterCityData calls back here on
                // success). When offline, show the profile from the same sources as above, with
                // empty spinner labels since the lookups find no table.
                if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                    getMasterCityData();
                } else {
                    if (InternetConnection.checkConnectionForFasl(homeActivity)) {
                        bindData();
                    } else {
                        List<ProfileOfflineData> profileOfflineData = appDatabase.ProfileOfflineDao().getAll();
                        if (profileOfflineData != null && profileOfflineData.size() > 0) {
                            offlineDataDisplay();
                        } else {
                            bindData();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens a state object. Nested arrays and objects recurse; each primitive key becomes a
     * state with English name = key, label = value and id = position. One model is created per
     * call, so several primitive keys in one object all write into and append that same instance.
     */
    private void parseJsonState(int position, JSONObject jsonObject) {
        StateCityDataModel stateCityDataModel;
        stateCityDataModel = new StateCityDataModel();
        if (jsonObject != null) {
            Iterator<String> iterData = jsonObject.keys();
            while (iterData.hasNext()) {
                String mKey = iterData.next();
                try {
                    // get throws for a missing key, but keys come from the object's own iterator;
                    // the Throwable catch covers the remaining JSON errors per key.
                    if (jsonObject.get(mKey) instanceof JSONArray) {
                        JSONArray listArray = jsonObject.getJSONArray(mKey);
                        for (int i = 0; i < listArray.length(); i++) {
                            JSONObject mMapObject = listArray.getJSONObject(i);
                            parseJsonState(i, mMapObject);
                        }
                    } else if (jsonObject.get(mKey) instanceof JSONObject) {
                        JSONObject mJsonObject = jsonObject.getJSONObject(mKey);
                        parseJsonState(0, mJsonObject);
                    } else {
                        stateCityDataModel.setId(position + "");
                        stateCityDataModel.setState_english(mKey);
                        stateCityDataModel.setState_hindi(jsonObject.optString(mKey));
                        stateCityDataModels.add(stateCityDataModel);

                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the district list for state index position from primitive key/value pairs: English
     * name = key, label = value, id = position.
     */
    private void parseJsonCity(int position, JSONObject jsonObject) {
        ArrayList<StateCityDataModel.CityListModel> cityList = new ArrayList<>();
        StateCityDataModel.CityListModel cityListModel;
        if (jsonObject != null) {
            Iterator<String> iterData = jsonObject.keys();
            while (iterData.hasNext()) {
                String mKey = iterData.next();
                try {
                    if (jsonObject.get(mKey) instanceof JSONArray) {
                        JSONArray listArray = jsonObject.getJSONArray(mKey);
                        for (int i = 0; i < listArray.length(); i++) {
                            JSONObject mMapObject = listArray.getJSONObject(i);
                            parseJsonState(i, mMapObject);
                        }
                    } else if (jsonObject.get(mKey) instanceof JSONObject) {
                        JSONObject mJsonObject = jsonObject.getJSONObject(mKey);
                        parseJsonState(0, mJsonObject);
                    } else {
                        cityListModel = new StateCityDataModel.CityListModel();
                        cityListModel.setId(position + "");
                        cityListModel.setCity_english(mKey);
                        cityListModel.setCity_hindi(jsonObject.optString(mKey));
                        cityList.add(cityListModel);

                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Attaches the list, even when empty, to the state at the same index. A position with
            // no state throws here, and the caller's catch then stops the whole parse.
            stateCityDataModels.get(position).setCityList(cityList);
        }


    }

    /**
     * Returns the label of the state whose English name matches newState, or "" when the argument
     * is empty, the table is empty or nothing matches. The comparison reads the newState field,
     * and every caller here passes newState. The last match wins.
     */
    public String stateEnglishToHindWord(String strEnglishStateWord) {
        String strHindiStateWord = "";
        try {
            if (!TextUtils.isEmpty(strEnglishStateWord) && stateCityDataModels.size() > 0) {
                for (int i = 0; i < stateCityDataModels.size(); i++) {
                    if (newState.equalsIgnoreCase(stateCityDataModels.get(i).getState_english())) {
                        strHindiStateWord = stateCityDataModels.get(i).getState_hindi();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strHindiStateWord;
    }

    /**
     * Returns the label of the district named strEnglishWord inside the state named
     * strEnglishState, or "" when either is not found. Example: state S holding D1 with label "d1"
     * gives "d1" for (S, D1).
     */
    public String cityEnglishToHindWord(String strEnglishState, String strEnglishWord) {
        String strHindiCityWord = "";
        try {
            if (!TextUtils.isEmpty(strEnglishState) && stateCityDataModels.size() > 0) {
                for (int i = 0; i < stateCityDataModels.size(); i++) {
                    if (strEnglishState.equalsIgnoreCase(stateCityDataModels.get(i).getState_english())) {
                        for (int city = 0; city < stateCityDataModels.get(i).getCityList().size(); city++) {
                            if (strEnglishWord.equalsIgnoreCase(stateCityDataModels.get(i).getCityList().get(city).getCity_english())) {
                                strHindiCityWord = stateCityDataModels.get(i).getCityList().get(city).getCity_hindi();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strHindiCityWord;
    }

    /**
     * Replaces the state spinner with the full list of state labels plus a hint entry and wires
     * selection back to newState and the district spinner. It is used in edit mode and after the
     * autocomplete screen returns without a place.
     */
    public void setStateListData() {
        ArrayList<String> stateList = new ArrayList<>();
        for (int i = 0; i < stateCityDataModels.size(); i++) {
            stateList.add(stateCityDataModels.get(i).getState_hindi());
        }

        SpinnerHintArrayAdapter stateAdapter = new SpinnerHintArrayAdapter(homeActivity, R.layout.spinner_item_list, stateList);

        // The hint is appended after the states and the selection is set to the adapter's count.
        // The listener ignores the hint text, so that selection changes nothing.
        stateAdapter.add(getString(R.string.str_select_state));
        spinState.setAdapter(stateAdapter);
        spinState.setSelection(stateAdapter.getCount());
        spinState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String state = adapterView.getItemAtPosition(i).toString();
                if (!state.equalsIgnoreCase(getString(R.string.str_select_state))) {
                    // Picking the "Other" label hides the district spinner, shows the address
                    // field and sets both names to "Other". Any other label is mapped back to its
                    // English name. setCityListData runs in both cases.
                    if (state.equalsIgnoreCase(getString(R.string.str_other))) {
                        txtAddress.setVisibility(View.VISIBLE);
                        rlCitySpinner.setVisibility(View.GONE);
                        newCity = "Other";
                        newState = "Other";
                    } else {
                        rlCitySpinner.setVisibility(View.VISIBLE);
                        txtAddress.setVisibility(View.GONE);
                        for (int j = 0; j < stateCityDataModels.size(); j++) {
                            if (state.equalsIgnoreCase(stateCityDataModels.get(j).getState_hindi())) {
                                newState = stateCityDataModels.get(j).getState_english();
                            }
                        }
                    }
                    setCityListData(state);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Reselects the current state after the listener is attached. Android then delivers
        // onItemSelected, which rebuilds the district list for it. Example: newState equal to the
        // third entry's English name selects index 2.
        if (!TextUtils.isEmpty(newState)) {
            for (int i = 0; i < stateCityDataModels.size(); i++) {
                if (newState.equalsIgnoreCase(stateCityDataModels.get(i).getState_english())) {
                    spinState.setSelection(i);
                }
            }
        }
    }

    /**
     * Builds the district spinner for the state whose label is strSelectedState, with the district
     * hint appended last. The listener maps a picked label back to newCity; the "Other" label sets
     * "Other" and shows the address field.
     */
    public void setCityListData(String strSelectedState) {
        ArrayList<String> stateList = new ArrayList<>();
        for (int i = 0; i < stateCityDataModels.size(); i++) {
            if (strSelectedState.equalsIgnoreCase(stateCityDataModels.get(i).getState_hindi())) {
                for (int j = 0; j < stateCityDataModels.get(i).getCityList().size(); j++) {
                    stateList.add(stateCityDataModels.get(i).getCityList().get(j).getCity_hindi());
                }
            }
        }

        SpinnerHintArrayAdapter stateAdapter = new SpinnerHintArrayAdapter(homeActivity, R.layout.spinner_item_list, stateList);
        stateAdapter.add(getString(R.string.str_select_jila));
        spinCity.setAdapter(stateAdapter);
        spinCity.setSelection(stateAdapter.getCount());
        spinCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String city = adapterView.getItemAtPosition(i).toString();
                // The hint text is ignored, so the initial selection leaves newCity unchanged.
                if (!city.equalsIgnoreCase(getString(R.string.str_select_jila))) {
                    if (city.equalsIgnoreCase(getString(R.string.str_other))) {
                        txtAddress.setVisibility(View.VISIBLE);
                        newCity = "Other";
                    } else {
                        txtAddress.setVisibility(View.GONE);
                        for (int j = 0; j < stateCityDataModels.size(); j++) {
                            if (strSelectedState.equalsIgnoreCase(stateCityDataModels.get(j).getState_hindi())) {
                                for (int k = 0; k < stateCityDataModels.get(j).getCityList().size(); k++) {
                                    if (city.equalsIgnoreCase(stateCityDataModels.get(j).getCityList().get(k).getCity_hindi())) {
                                        newCity = stateCityDataModels.get(j).getCityList().get(k).getCity_english();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Preselects newCity within newState, using the district's index in that state's list;
        // when no district matches, the hint stays selected.
        for (int i = 0; i < stateCityDataModels.size(); i++) {
            if (newState.equalsIgnoreCase(stateCityDataModels.get(i).getState_english())) {
                for (int city = 0; city < stateCityDataModels.get(i).getCityList().size(); city++) {
                    if (newCity.equalsIgnoreCase(stateCityDataModels.get(i).getCityList().get(city).getCity_english())) {
                        spinCity.setSelection(city);
                    }
                }
            }
        }
        stateAdapter.notifyDataSetChanged();
    }

    /**
     * Downloads the state/district table unless apiCount is above 1. Once two downloads have
     * succeeded, further calls only log.
     */
    public void getMasterCityData() {
        if (apiCount > 1) {
            Log.e("getMasterCity Api: ", "return");
        } else {
            RetrofitClient.getInstance().getApi()
                    .getMasterCityData(TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(), Functions.getDeviceid(homeActivity)).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.isSuccessful()) {
                        try {
                            JSONObject object = null;
                            String body = response.body().string();
                            if (!TextUtils.isEmpty(body)) {
                                object = new JSONObject(body);
                                if (object.length() > 0) {
                                    String status_code = object.optString("status_code");
                                    if (status_code.equalsIgnoreCase("0")) {
                                        // A success status bumps apiCount, caches the JSON and
                                        // calls parseStateCityListData, which now finds the cache
                                        // and binds the profile instead of calling back here.
                                        apiCount++;
                                        SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreferences_StateCityData", object.toString());
                                        parseStateCityListData();
                                    }
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Reads "referral" from the cached reward JSON. It returns "0" when nothing is cached, or when
     * the key is missing, since getString throws and the catch leaves the default.
     */
    public String getReferralRewardPoint() {
        String referral = "0";
        try {
            String strRewardList = sharedPreferences.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(strRewardList)) {
                JSONObject jsonObject = new JSONObject(strRewardList);
                if (jsonObject.length() > 0) {
                    referral = jsonObject.getString("referral");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return referral;
    }

    /**
     * Reads "weekly_crop_info" from the same cached reward JSON, with the same "0" fallback for an
     * empty cache or a missing key.
     */
    public String getWeeklyCropInfoRewardPoint() {
        String weekly_crop_info = "0";
        try {
            String strRewardList = sharedPreferences.getString("SharedPreference_Reward", "");
            if (!TextUtils.isEmpty(strRewardList)) {
                JSONObject jsonObject = new JSONObject(strRewardList);
                if (jsonObject.length() > 0) {
                    weekly_crop_info = jsonObject.getString("weekly_crop_info");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return weekly_crop_info;
    }

    /**
     * Sends the referral code. On status_code "0", the referral section is hidden, referral reward
     * points are added, the code is stored and a thank-you sheet opens. Any other status shows the
     * server's status_message, HTML-encoded, in a snackbar.
     */
    public void submitReferralCode(String strRefCode) {
        RetrofitClient.getInstance().getApi().submitReferralCode(TalriNex.getSeasonName(), TalriNex.getDefaultLanguage(), TalriNex.getAppVersion(),
                SharedPreferencesUtils.getUserId(homeActivity), strRefCode).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String body = response.body().string();
                        if (!TextUtils.isEmpty(body)) {
                            JSONObject jsonObject = new JSONObject(body);
                            if (jsonObject.length() > 0) {
                                String status_code = jsonObject.optString("status_code");
                                // HTTP errors, unparsable bodies and network failures show nothing
                                // to the user.
                                if (status_code.equalsIgnoreCase("0")) {
                                    llReferralView.setVisibility(View.GONE);
                                    Functions.updateRewardPoints(sharedPreferences, getReferralRewardPoint());
                                    SharedPreferencesUtils.storeStateOfString(sharedPreferences, "SharedPreference_Referral_by", strRefCode + "");
                                    openReferralDhanyawad();
                                } else {
                                    String status_message = jsonObject.optString("status_message");
                                    Functions.showSnackBar(homeActivity.findViewById(android.R.id.content), TextUtils.htmlEncode(status_message));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Sheet shown after a referral code is accepted. The offline notice is hidden, outside taps do
     * not close it, and the close icon or back dismisses it.
     */
    public void openReferralDhanyawad() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(homeActivity);
        View bottomSheetView = LayoutInflater.from(homeActivity).inflate(R.layout.bottom_crop_info_dhanyawad, null);
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.setCanceledOnTouchOutside(false);


        AppCompatTextView txtOfflineSMS = bottomSheetView.findViewById(R.id.txtOfflineSMS);
        txtOfflineSMS.setVisibility(View.GONE);


        ImageView imgClose = bottomSheetView.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) bottomSheetView.getParent()).getLayoutParams();

        View bottomSheet = ((View) bottomSheetView.getParent());
        bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));


        bottomSheetDialog.show();
    }

    /**
     * Rebuilds the referral hint as one TextView: label text, a space, "$", a space, the referral
     * points, a space and the points word. Existing children are removed first, so repeated calls
     * do not stack views.
     */
    public void setReferralTextView() {
        try {
            if (null != llReferralText) {
                llReferralText.removeAllViews();
                llReferralText.invalidate();
            }
            TextView textView = new TextView(homeActivity);
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llParams.setMargins(2, 0, 2, 4);
            textView.setLayoutParams(llParams);
            textView.setText(getResources().getText(R.string.str_referral_code_text) + " $ " + getReferralRewardPoint() + " " +
                    homeActivity.getResources().getString(R.string.str_points));

            String textReferral = (String) textView.getText();
            int startSpan = getResources().getText(R.string.str_referral_code_text).length();
            int endSpan = startSpan;
            Spannable spannable = new SpannableString(textReferral);
            spannable.setSpan(new UnderlineSpan(), startSpan, endSpan, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.rgb(255, 69, 0)), startSpan, endSpan, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(.8f), startSpan, endSpan, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // the "$" placeholder is replaced by the reward icon
            int somePosition = textReferral.indexOf("$");
            // indexOf finds the first "$", which sits right after the label and a space when the
            // label itself has none. Example: a 10-character label puts "$" at index 11, so the
            // icon replaces characters 11 up to 12, exclusive.
            spannable.setSpan(new ImageSpan(homeActivity, R.mipmap.small_reward), somePosition, somePosition + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
            llReferralText.addView(textView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
